/*
 * A popup window that stretches its width to match its parent, fits its height to its content, and
 * keeps the Context it was created with.
 */
package project.sirui.newsrapp.repaircase.popup;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class RecyclerPopupWindow<T> extends PopupWindow {

    private Context mContext;

    public RecyclerPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
