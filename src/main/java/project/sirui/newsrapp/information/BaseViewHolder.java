/*
 * RecyclerView holder that caches child views by id and forwards child clicks to the adapter's
 * item-child listener with a position that excludes header rows. setAdapter must be called before
 * any click or getClickPosition call, because both read the adapter.
 */
package project.sirui.newsrapp.information;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cache from view id to view, filled lazily by bind so each child is searched for only once
     * while it is found.
     */
    private final SparseArray<View> views = new SparseArray<>();
    @Deprecated
    private View convertView;
    private BaseRecyclerViewAdapter adapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.convertView = itemView;
    }

    /**
     * 点击后，获取当前item的position
     */
    public int getClickPosition() {
        // Example: with 2 headers, layout position 5 gives data position 3. Positions that fall
        // inside the header area return 0.
        if (this.getLayoutPosition() >= adapter.getHeaderLayoutCount()) {
            return this.getLayoutPosition() - adapter.getHeaderLayoutCount();
        }
        return 0;
    }

    public BaseViewHolder setAdapter(BaseRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * 查找组件
     *
     * @param <T>      组件类型
     * @param viewId   id
     * @return T extends View
     */
    public <T extends View> T bind(@IdRes int viewId) {
        View bindView = views.get(viewId);
        if (bindView == null) {
            bindView = itemView.findViewById(viewId);
            views.put(viewId, bindView);
        }
        // Unchecked cast; asking for the wrong view type fails with ClassCastException at the
        // caller's assignment.
        return (T) bindView;
    }

    public BaseViewHolder addOnClickListener(@IdRes int viewId) {
        return addOnClickListener(bind(viewId));
    }

    /**
     * 添加单独的点击事件
     */
    public BaseViewHolder addOnClickListener(View view) {
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(v -> {
                // The listener is read when the click happens, so one set on the adapter after
                // binding still takes effect.
                if (adapter.getOnItemChildClickListener() != null)
                    adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, getClickPosition());
            });
        }
        return this;
    }
}
