/*
 * Shows a loading dialog with an optional title and a frame animation taken from the image view's
 * background. The animation starts when the window gains focus and stops in onStop. The title must
 * be set before the first show, since initData copies it only in onCreate.
 */
package project.sirui.newsrapp.information.message;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import project.sirui.newsrapp.R;

/**
 * 自定义弹窗-加载中
 *
 */
public class YJLDialogLoading extends Dialog {
    private Context mContext;
    private TextView titleTV;
    private String titleStr;
    private AnimationDrawable loadingAnimation;
    private ImageView view_yjl_dialog_loading_image;


    public YJLDialogLoading(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_yjl_dialog_loading);
        // Touches outside no longer close the dialog, but the back key still can, because
        // cancelable stays at the Dialog default.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }

    private void initView() {
        titleTV = (TextView) findViewById(R.id.view_yjl_dialog_loading_title);
        view_yjl_dialog_loading_image = (ImageView) findViewById(R.id.view_yjl_dialog_loading_image);
        // The cast needs the image's background in the layout to be an AnimationDrawable; any
        // other drawable throws ClassCastException here.
        loadingAnimation = (AnimationDrawable) view_yjl_dialog_loading_image.getBackground();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    private void initData() {
        if (titleStr != null) {
            titleTV.setText(titleStr);
        }

    }

    public void setTitle(String str) {
        titleStr = str;
    }

}
