/*
 * Loading dialog built on LoadingDailog. Builder.create inflates R.layout.loading and uses its
 * TextView both as the message and as the background for the given AnimationDrawable. It starts
 * that animation and makes the window full width and full screen. setListener is optional; once
 * called, Back dismisses the dialog and finishes the host activity.
 */
package project.sirui.newsrapp.base.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;

import project.sirui.newsrapp.R;

public class LoadingDialog1 extends LoadingDailog {

    /**
     * Kept so setListener can finish the host; it must be an Activity, or the cast fails.
     */
    private Context context;
    public LoadingDialog1(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * Used only by Builder.create, always with R.style.dialog.
     */
    private LoadingDialog1(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    public void setListener(){
        // Returns false, so the Back event is not consumed and normal dialog handling still runs
        // after the dismiss and finish.
        setOnKeyListener((dialog, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_BACK){
                // 退出
                if (dialog!= null) {
                    dialog.dismiss();
                }
                if(context!=null){
                    ((Activity)context).finish();
                }
            }
            return false;
        });
    }

    /**
     * 自定义 Dialog Builder
     */
    public static class Builder {
        private Context context;
        private String message;
        private boolean isShowMessage = true;
        /**
         * With these defaults, neither Back nor an outside touch cancels the dialog unless the
         * setters change them.
         */
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;
        private TextView textView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean isShowMessage) {
            this.isShowMessage = isShowMessage;
            return this;
        }


        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        /**
         * anim must be non-null, since isRunning is called on it; it is started here if it is not
         * already running.
         */
        public LoadingDialog1 create(AnimationDrawable anim) {
            LayoutInflater inflater = LayoutInflater.from(context);
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.loading, null);
            LoadingDialog1 loadingDialog = new LoadingDialog1(context, R.style.dialog);
            loadingDialog.setContentView(view);

            loadingDialog.setCancelable(isCancelable);
            loadingDialog.setCanceledOnTouchOutside(isCancelOutside);

            textView = (TextView) view.findViewById(R.id.text);
     // 加载动画
            textView.setBackgroundDrawable(anim);
            // Hiding the message clears the text even when one was set; showing it with a null
            // message keeps whatever text the layout has.
            if (!isShowMessage) {
                textView.setText(null);
            } else if (message != null) {
                textView.setText(message);
            }
            if (!anim.isRunning()) {
                anim.start();
            }
            Window window = loadingDialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                // Sets the panel window type and the full-screen flag only when getWindow returns
                // a window.
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            return loadingDialog;

        }


    }
}
