/*
 * Shows a confirm dialog with a title and two buttons, inflated from view_yjl_dialog. Callers set
 * the title, button texts and listeners first. onCreate runs on the first show: it copies the
 * stored strings onto the views and wires the clicks, so text set after that never reaches an
 * existing dialog. Each button runs its listener, if one is set, and then dismisses. Each time the
 * window gains focus it is resized: its width is set to a fixed share of the screen width and its
 * height is capped at 70% of the screen height.
 */
package project.sirui.newsrapp.information.message;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import project.sirui.newsrapp.R;

/**
 * 自定义弹窗
 *
 */
public class YJLDialog extends Dialog {
    private Context mContext;
    private Button yes;
    private Button no;
    private TextView titleTV;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    private String titleStr;
    private String yesStr;
    private String noStr;


    public YJLDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * A null text keeps the earlier stored text, or the layout's own text if none was stored. The
     * listener is replaced even when null, and then a click only dismisses.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public interface onYesOnclickListener {
        public void onYesOnclick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    /**
     * The order matters here: initView must find the views before initData writes into them and
     * before initEvent attaches the listeners.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_yjl_dialog);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            return;
        }

        setWidth();
        setHeight();

    }

    private void setHeight() {

        Window dialogWindow = this.getWindow();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        int decorViewHeight = dialogWindow.getDecorView().getHeight();
        //1最多占用屏幕的百分70
        if (decorViewHeight >= (int) (dm.heightPixels * 0.7)) {
            // On a 2000 px tall screen the cap is 1400 px. A 1500 px decor view is clamped to
            // 1400, while a 1200 px one keeps its own height.
            params.height = (int) (dm.heightPixels * 0.7);
        }

        dialogWindow.setAttributes(params);
    }

    private void setWidth() {

        Window dialogWindow = this.getWindow();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The width is 295/375 of the screen width. On a 1080 px wide screen that is 1080 × 295 /
        // 375 = 849.6, which the cast truncates to 849 px.
        int targetWidth = (int) (dm.widthPixels * 295.0 / 375.0);
        lp.width = targetWidth;

        dialogWindow.setAttributes(lp);
    }

    private void initView() {
        yes = (Button) findViewById(R.id.view_yjl_dialog_submit);
        no = (Button) findViewById(R.id.view_yjl_dialog_cancel);
        titleTV = (TextView) findViewById(R.id.view_yjl_dialog_title);
    }

    private void initData() {
        if (titleStr != null) {
            titleTV.setText(titleStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }

    }

    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesOnclick();
                }
                dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
                dismiss();
            }
        });
    }

    /**
     * This takes a String, so String arguments resolve here instead of to Dialog's CharSequence
     * setTitle. It only stores the text for the custom title view, and the text is applied once in
     * onCreate.
     */
    public void setTitle(String str) {
        titleStr = str;
    }

}
