/*
 * Centered dialog, 85% of the screen wide, that asks for a package count prefilled with 1 and
 * hands a validated integer to a listener when Complete is tapped, while Cancel only dismisses.
 * The setters return the dialog, so a caller can chain setNumber and setOnCompleteClickListener
 * before showing it.
 */
package project.sirui.newsrapp.putpackage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class CompleteDialog extends Dialog {

    private final EditText et_number;
    private final Button bt_cancel;
    private final Button bt_complete;

    private OnCompleteClickListener onCompleteClickListener;

    public CompleteDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_complete);
        et_number = findViewById(R.id.et_number);
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_complete = findViewById(R.id.bt_complete);

        et_number.setText("1");

        bt_cancel.setOnClickListener(view -> dismiss());
        // Validation runs only when a listener is set; without one the button does nothing. Empty
        // text shows a toast asking for the count and zero shows a toast saying it can't be zero.
        // Otherwise the parsed value goes to the listener. The dialog is not dismissed here, so
        // the listener gets the dialog to close it itself.
        bt_complete.setOnClickListener(view -> {
            if (onCompleteClickListener != null) {
                String trim = et_number.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    CommonUtils.showToast(context, "请输入打包件数！");
                } else {
                    if (Integer.parseInt(trim) == 0) {
                        CommonUtils.showToast(context, "打包件数不能为0 ！");
                    } else {
                        onCompleteClickListener.onComplete(this, bt_complete, Integer.parseInt(trim));
                    }
                }
            }
        });

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Width is 85% of the screen width, truncated to int, for example 1080 px gives 918
            // px.
            lp.width = (int) (CommonUtils.getScreenWidth(context) * 0.85);
            window.setAttributes(lp);
        }

    }

    public CompleteDialog setNumber(int number) {
        if (et_number != null) et_number.setText(String.valueOf(number));
        return this;
    }

    public CompleteDialog setOnCompleteClickListener(OnCompleteClickListener listener) {
        this.onCompleteClickListener = listener;
        return this;
    }

    public interface OnCompleteClickListener {
        void onComplete(CompleteDialog dialog, View view, int number);
    }

}
