/*
 * Dialog for entering a barcode by typing or scanning, choosing a box and giving a quantity. Box
 * taps and the confirm tap go to two listeners, and the caller does all lookups. The camera icon
 * starts a capture activity from the hosting BaseActivity with request code SCAN_DIALOG, so that
 * activity's result handler must pass the decoded code back through setBarCodeText. A "by scanner"
 * checkbox locks the quantity at 1, and user taps on it save its state under the key
 * is_by_scanner_7. Tapping outside does not close the dialog.
 */
package project.sirui.newsrapp.putpackage.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.Locale;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class ScannerDialog extends Dialog {

    private final TextView tv_box;
    private final TextView tv_create_box;
    private final ImageView iv_scanner;
    private final EditText et_search;
    private final EditText et_number;
    private final CheckBox cb_by_scanner;
    private final Button bt_cancel;
    private final Button bt_confirm;

    /**
     * Values passed to OnSelectBoxListener: tapping the current box label reports TYPE_REPLACE and
     * tapping the create-box label reports TYPE_CREATE.
     */
    public static final int TYPE_CREATE = 1;
    public static final int TYPE_REPLACE = 2;

    private OnConfirmClickListener onConfirmClickListener;
    private OnSelectBoxListener onSelectBoxListener;

    public interface OnSelectBoxListener {
        void onSelect(View v, int type);
    }

    public interface OnConfirmClickListener {
        void confirmClick(View v, String barCode);
    }

    public ScannerDialog(Context context) {
        super(context, R.style.dialog);

        setContentView(R.layout.dialog_scanner);
        setCanceledOnTouchOutside(false);
        tv_box = findViewById(R.id.tv_box);
        tv_create_box = findViewById(R.id.tv_create_box);
        et_search = findViewById(R.id.et_search);
        iv_scanner = findViewById(R.id.iv_scanner);
        et_number = findViewById(R.id.et_number);
        cb_by_scanner = findViewById(R.id.cb_by_scanner);
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_confirm = findViewById(R.id.bt_confirm);

        // With menu right 309116 the checkbox is editable and restores the saved choice. Without
        // it the checkbox is disabled and forced checked. The checked-change listener is attached
        // later, so this initial setChecked does not run byScanCheckedChange.
        if (RequestDictionaries.getInstance().getMenuRight("309116")) {
            cb_by_scanner.setEnabled(true);
            cb_by_scanner.setChecked(CommonUtils.isByScanner("is_by_scanner_7"));
        } else {
            cb_by_scanner.setEnabled(false);
            cb_by_scanner.setChecked(true);
        }

        tv_box.setOnClickListener(view -> {
            if (onSelectBoxListener != null) onSelectBoxListener.onSelect(view, TYPE_REPLACE);
        });

        tv_create_box.setOnClickListener(view -> {
            if (onSelectBoxListener != null) onSelectBoxListener.onSelect(view, TYPE_CREATE);
        });

        // The checked-change listener reacts to every state change, programmatic ones included, to
        // update the quantity field. The click listener stores the state only when the user taps.
        cb_by_scanner.setOnCheckedChangeListener((buttonView, isChecked) -> byScanCheckedChange(isChecked));
        cb_by_scanner.setOnClickListener(view -> {
            CommonUtils.setByScanner("is_by_scanner_7", cb_by_scanner.isChecked());
        });

        // Once camera permission is granted, the context is cast to BaseActivity, so the dialog
        // must be created with one. The scan result is delivered to that activity, not to the
        // dialog.
        iv_scanner.setOnClickListener(view -> CommonUtils.givePermission(context, aBoolean -> {
            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.startActivityForResult(new Intent(baseActivity, CaptureActivity.class), Constants.RequestCode.SCAN_DIALOG);
        }, Manifest.permission.CAMERA));

        bt_cancel.setOnClickListener(view -> dismiss());
        // Passes the trimmed barcode text. The quantity and box are read by the caller through
        // getNumber and its own state.
        bt_confirm.setOnClickListener(view -> onConfirmClickListener.confirmClick(view, et_search.getText().toString().trim()));

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = (int) (CommonUtils.getScreenWidth(context) * 0.85);
            window.setAttributes(lp);
        }
    }

    /**
     * Checked resets the quantity to 1, gives it a white background and makes it unfocusable so it
     * cannot be edited. Unchecked restores the bordered background and focus and keeps the current
     * value.
     */
    private void byScanCheckedChange(boolean isChecked) {
        if (isChecked) {
            et_number.setText("1");
            et_number.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            et_number.setFocusable(false);
        } else {
            et_number.setBackgroundResource(R.drawable.shape_all_40_1_99aab2b7);
            et_number.setFocusable(true);
            et_number.setFocusableInTouchMode(true);
        }
    }

    public boolean isByScan() {
        return cb_by_scanner.isChecked();
    }

    public void setBarCodeText(String code) {
        if (et_search != null) {
            et_search.setText(code);
            // Moves the caret to the end of the new text. code must be non-null because its length
            // is read.
            et_search.setSelection(code.length());
        }
    }

    public String getBarCodeText() {
        return et_search.getText().toString().trim();
    }

    public void setNumber(int number) {
        if (et_number != null) et_number.setText(String.valueOf(number));
    }

    /**
     * Empty text gives 0. Any other text is converted by CommonUtils.stringTwoDouble, and the
     * result is returned as a double even though setNumber takes an int.
     */
    public double getNumber() {
        String number = et_number.getText().toString();
        return TextUtils.isEmpty(number) ? 0 : CommonUtils.stringTwoDouble(number);
    }

    /**
     * If name and code are both empty, the label shows the new-box text "新箱". Otherwise it shows
     * the name with the code in parentheses, for example name "A1" and code "07" give "A1(07)",
     * and an empty code gives just "A1".
     */
    public void setBox(String boxName, String boxCode) {
        if (TextUtils.isEmpty(boxName) && TextUtils.isEmpty(boxCode)) setBox("新箱");
        else setBox(String.format(Locale.getDefault(), "%s%s", boxName, TextUtils.isEmpty(boxCode) ? "" : "(" + boxCode + ")"));
    }

    public void setBox(CharSequence charSequence) {
        if (tv_box != null) tv_box.setText(charSequence);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    public void setOnSelectBoxListener(OnSelectBoxListener listener) {
        this.onSelectBoxListener = listener;
    }

}
