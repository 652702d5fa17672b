/*
 * Shows a centered modal dialog with a title, one number input and two buttons, and sizes it to
 * 85% of the screen width in the constructor. The constructor sets the content view and looks up
 * all views before any setter runs, so the setters can be chained right after `new`; each one
 * returns the dialog itself. Every text change in the input is handed to
 * CommonUtils.setPriceLimit. Button listeners receive the dialog, so they can read the value with
 * getNumberStr or getNumber and then dismiss it.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class NumberDialog extends Dialog{

    private TextView tv_title;
    private EditText et_number;
    private TextView tv_left,tv_right;

    public NumberDialog(Context context) {
        super(context, R.style.dialog);
        // The layout must be set before initViews, because findViewById searches the dialog's
        // content view.
        setContentView(R.layout.dialog_number);
        initViews();
        initListeners();

        Window window = getWindow();
        if(window != null){
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // 设置宽度为屏幕宽度的85%
            params.width = (int)(0.85*CommonUtils.getScreenWidth(context));
            // With a screen width of 1080 the dialog becomes 918 wide; for 0.85 * 1366 = 1161.1,
            // the int cast drops the fraction, giving 1161.
            window.setAttributes(params);
        }
    }

    private void initViews() {
        tv_title = findViewById(R.id.tv_title);
        et_number = findViewById(R.id.et_number);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
    }

    private void initListeners() {
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the one caused by setNumber, and passes both the
                // field and its current text.
                CommonUtils.setPriceLimit(et_number,s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 设置标题
     */
    public NumberDialog setTitleText(CharSequence charSequence){
        // tv_title is null only if the layout lacks that id; the call then does nothing but still
        // returns the dialog.
        if(tv_title != null){
            tv_title.setText(charSequence);
        }
        return this;
    }

    /**
     * 设置数字
     */
    public NumberDialog setNumber(String number){
        if(et_number != null){
            et_number.setText(number);
            // Puts the cursor after the last character. number must not be null, because its
            // length is read here.
            et_number.setSelection(number.length());
        }
        return this;
    }

    /**
     * 设置左侧按钮文本（默认为实现关闭弹窗）
     */
    public NumberDialog setLeftBtn(CharSequence text){
        // The default listener ignores its dialog argument and closes this dialog directly.
        setLeftBtn(text, new OnClickListener() {
            @Override
            public void onClick(View view, NumberDialog dialog) {
                NumberDialog.this.dismiss();
            }
        });
        return this;
    }

    /**
     * 设置左侧按钮文本和点击事件
     */
    public NumberDialog setLeftBtn(CharSequence text, final OnClickListener onClickListener){
        if(tv_left != null){
            tv_left.setText(text);
            // This replaces any earlier listener on the button; with a null listener, a click does
            // nothing.
            tv_left.setOnClickListener(view -> {
                if(onClickListener != null){
                    onClickListener.onClick(view,NumberDialog.this);
                }
            });
        }
        return this;
    }

    /**
     * 设置右侧按钮文本（默认为实现关闭弹窗）
     */
    public NumberDialog setRightBtn(CharSequence text){
        // Same default as the left button: a click only closes the dialog.
        setRightBtn(text, new OnClickListener() {
            @Override
            public void onClick(View view, NumberDialog dialog) {
                NumberDialog.this.dismiss();
            }
        });
        return this;
    }

    /**
     * 设置右侧按钮文本和点击事件
     */
    public NumberDialog setRightBtn(CharSequence text, final OnClickListener onClickListener){
        if(tv_right != null){
            tv_right.setText(text);
            tv_right.setOnClickListener(view -> {
                if(onClickListener != null){
                    onClickListener.onClick(view,NumberDialog.this);
                }
            });
        }
        return this;
    }

    /**
     * The dialog is passed along so that one listener object can be shared by the buttons and
     * still reach the input.
     */
    public interface OnClickListener{
        void onClick(View view, NumberDialog dialog);
    }

    /**
     * 获取金额String类型，无则返回""
     */
    public String getNumberStr(){
        if(et_number.getText() == null){
            return "";
        }else {
            // Surrounding spaces are removed, so "  12.5 " gives "12.5".
            return et_number.getText().toString().trim();
        }
    }

    /**
     * 获取金额double类型，解析失败则返回0
     */
    public double getNumber(){
        String price = getNumberStr();
        // Empty or all-space input returns 0 without parsing.
        if(TextUtils.isEmpty(price)){
            return 0;
        }
        try {
            // "12.50" gives 12.5, and "abc" falls to the catch and gives 0. A result of 0
            // therefore cannot tell bad input from a typed zero.
            return Double.parseDouble(price);
        }catch (NumberFormatException e){
            return 0;
        }
    }

}
