/*
 * Caches a root view's children by id, so each id is normally searched in the view tree only once.
 * unFindViewById drops both the cache and the root, and findViewById must not be called after it.
 */
package project.sirui.newsrapp.base;

import android.util.SparseArray;
import android.view.View;

public class BaseFViewHolder {

    private View mConvertView;
    private SparseArray<View> views;

    public BaseFViewHolder(View convertView) {
        mConvertView = convertView;
        views = new SparseArray<>();
    }

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T findViewById(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A null result is stored too, but get cannot tell it from a missing key, so an absent
            // id is searched again on every call.
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void unFindViewById() {
        if (views != null) {
            views.clear();
            views = null;
        }
        mConvertView = null;
    }
}
