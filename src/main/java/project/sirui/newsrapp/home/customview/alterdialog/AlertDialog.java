package project.sirui.newsrapp.home.customview.alterdialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import project.sirui.newsrapp.R;

/**
 * The app's own dialog: a layout set through the Builder, views looked up by id with
 * {@link #getView(int)} (cached), click listeners bound by id, and the window size
 * (full width, full height, or given) and position (centre or bottom) set by the Builder.
 */
public class AlertDialog extends Dialog {

    private final SparseArray<View> mViews = new SparseArray<>();
    private View mContentView;

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mContentView = view;
        mViews.clear();
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, null));
    }

    /**
     * The view with this id in the dialog's layout, cast to the type the caller assigns it to.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mContentView != null ? mContentView.findViewById(viewId) : findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        return (T) view;
    }

    public void setOnclickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static class Builder {
        private final Context mContext;
        private final int mThemeResId;
        private int mLayoutResId;
        private View mView;
        private final SparseArray<View.OnClickListener> mClickListeners = new SparseArray<>();
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mFromBottom;

        public Builder(Context context) {
            this(context, R.style.dialog);
        }

        public Builder(Context context, int themeResId) {
            this.mContext = context;
            this.mThemeResId = themeResId;
        }

        public Builder setContentView(int layoutResId) {
            this.mView = null;
            this.mLayoutResId = layoutResId;
            return this;
        }

        public Builder setContentView(View view) {
            this.mView = view;
            this.mLayoutResId = 0;
            return this;
        }

        public Builder setOnclickListener(int viewId, View.OnClickListener listener) {
            mClickListeners.put(viewId, listener);
            return this;
        }

        /** The dialog fills the screen's width. */
        public Builder fullWidth() {
            mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /** The dialog fills the screen's height. */
        public Builder fullhight() {
            mHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /** The dialog is as high as its content. */
        public Builder wachhight() {
            mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            return this;
        }

        /** Shows the dialog at the bottom of the screen instead of the centre. */
        public Builder fromBottom(boolean isFromBottom) {
            mFromBottom = isFromBottom;
            return this;
        }

        public Builder setWidthAbdHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(mContext, mThemeResId);
            if (mView != null) {
                dialog.setContentView(mView);
            } else if (mLayoutResId != 0) {
                dialog.setContentView(LayoutInflater.from(mContext).inflate(mLayoutResId, null));
            }
            for (int i = 0; i < mClickListeners.size(); i++) {
                dialog.setOnclickListener(mClickListeners.keyAt(i), mClickListeners.valueAt(i));
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(mFromBottom ? Gravity.BOTTOM : Gravity.CENTER);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidth;
                params.height = mHeight;
                window.setAttributes(params);
            }
            return dialog;
        }
    }
}
