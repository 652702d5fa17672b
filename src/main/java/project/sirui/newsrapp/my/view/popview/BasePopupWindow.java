package project.sirui.newsrapp.my.view.popview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Base of the app's popups: the subclass names its layout, finds its views and handles clicks
 * (every view given this as OnClickListener reaches onItemClick). show() puts it where
 * getShowLocation says and dims the activity behind it (the covering layer) until it is dismissed.
 */
public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener, ICoveringLayer {

    protected Context mContext;

    public BasePopupWindow(Context context, int width, int height) {
        super(width, height);
        this.mContext = context;
        setContentView(LayoutInflater.from(context).inflate(getContentViewLayoutId(), null));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(this::hideCoveringLayer);
        findViews();
        setListener();
        initViewDrawableSelectCache();
    }

    /** The popup's layout. */
    protected abstract int getContentViewLayoutId();

    /** Where show() places the popup. */
    protected abstract ShowLocation getShowLocation();

    protected abstract void findViews();

    protected abstract void setListener();

    protected abstract void initViewDrawableSelectCache();

    /** A click on a view that has this popup as its OnClickListener. */
    protected abstract void onItemClick(View v, PopupWindow popupWindow);

    /** Runs just before the popup shows; puts up the covering layer. */
    protected void onShowPre() {
        showCoveringLayer();
    }

    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }

    public void show() {
        onShowPre();
        ShowLocation location = getShowLocation();
        showAtLocation(location.parent, location.gravity, location.x, location.y);
    }

    @Override
    public void onClick(View v) {
        onItemClick(v, this);
    }

    @Override
    public void showCoveringLayer() {
        if (mContext instanceof Activity) {
            Tools.makeWindowDark((Activity) mContext);
        }
    }

    @Override
    public void hideCoveringLayer() {
        if (mContext instanceof Activity) {
            Tools.makeWindowLight((Activity) mContext);
        }
    }

    /** A parent view (any view of the window), a Gravity and an offset, as for showAtLocation. */
    public static class ShowLocation {
        final View parent;
        final int gravity;
        final int x;
        final int y;

        public ShowLocation(View parent, int gravity, int x, int y) {
            this.parent = parent;
            this.gravity = gravity;
            this.x = x;
            this.y = y;
        }
    }
}
