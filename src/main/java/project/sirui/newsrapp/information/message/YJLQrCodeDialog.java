/*
 * Shows a dialog at the bottom of the screen with a save-image action and, when enabled, an
 * identify-code action with its divider line. The fluent setters return the dialog so calls can be
 * chained before show. Each action dismisses the dialog first and then calls its listener if one
 * is set. The window gets a bottom gravity and a bottom animation style, and it is stretched to
 * the full display width.
 */
package project.sirui.newsrapp.information.message;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import project.sirui.newsrapp.R;

public class YJLQrCodeDialog extends Dialog {

    private boolean isQrCode;

    private OnCodeListener onCodeListener;
    private OnSaveImageListener onSaveImageListener;

    private TextView tv_identify_code;
    private View view_line;
    private TextView tv_save_image;

    public YJLQrCodeDialog(Context context) {
        super(context, R.style.dialog);
    }


    public interface OnCodeListener {
        void onClick();
    }

    public interface OnSaveImageListener {
        void onClick();
    }

    /**
     * This flag is read only in onCreate, so changing it after the first show does not change
     * which views are visible.
     */
    public YJLQrCodeDialog setQrCodeVisible(boolean isQrCode) {
        this.isQrCode = isQrCode;
        return this;
    }

    public YJLQrCodeDialog setOnCodeListener(OnCodeListener onCodeListener) {
        this.onCodeListener = onCodeListener;
        return this;
    }

    public YJLQrCodeDialog setOnSaveImageListener(OnSaveImageListener onSaveImageListener) {
        this.onSaveImageListener = onSaveImageListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_yjl_dialog_qr_code);
        tv_identify_code = findViewById(R.id.tv_identify_code);
        view_line = findViewById(R.id.view_line);
        tv_save_image = findViewById(R.id.tv_save_image);

        if (isQrCode) {
            view_line.setVisibility(View.VISIBLE);
            tv_identify_code.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
            tv_identify_code.setVisibility(View.GONE);
        }

        // The listener fields are read at click time, so listeners can be set or replaced after
        // the dialog is shown. With a null listener a click only dismisses.
        tv_identify_code.setOnClickListener(v -> {
            dismiss();
            if (onCodeListener != null) {
                onCodeListener.onClick();
            }
        });

        tv_save_image.setOnClickListener(v -> {
            dismiss();
            if (onSaveImageListener != null) {
                onSaveImageListener.onClick();
            }
        });

        Window win = this.getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.dialogBottom);
            WindowManager m = win.getWindowManager();
            Display d = m.getDefaultDisplay();
            Point p = new Point();
            d.getSize(p);
            // The width comes from the default display's size in pixels, for example 1080 on a
            // 1080 × 2340 display. An explicit pixel width makes the dialog span edge to edge.
            lp.width = p.x;
            win.setAttributes(lp);
        }

    }

}
