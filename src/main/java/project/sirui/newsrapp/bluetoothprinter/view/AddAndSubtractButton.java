/*
 * Provides a quantity picker with decrease and increase buttons around a numeric text field,
 * keeping the amount between 1 and a settable cap for button clicks. Button clicks, setAmount and
 * typing all change the field's text. The TextWatcher callback then parses that text into the
 * amount field, clamps it to the cap and notifies the listener. getAmount reads the text directly
 * rather than the cached amount.
 */
package project.sirui.newsrapp.bluetoothprinter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import project.sirui.newsrapp.R;

/**
 * 数量增减按钮
 */
public class AddAndSubtractButton extends LinearLayout implements View.OnClickListener, TextWatcher {
    private EditText etAmount;
    private Button btnDecrease, btnIncrease;
    private OnAmountChangeListener mListener;
    /**
     * Last value parsed from the text field. It starts at 1, and the decrease button never takes
     * it below 1, though typed text or setAmount can.
     */
    private int amount = 1;
    /**
     * Upper bound applied to both typed values and the increase button.
     */
    private int goodsStorage = 999999999;//最大数量

    public AddAndSubtractButton(Context context) {
        this(context, null);
    }

    public AddAndSubtractButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = findViewById(R.id.etAmount);
        btnDecrease = findViewById(R.id.btnDecrease);
        btnIncrease = findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AddAndSubtractButton);
        // Text sizes are read by styleable index as pixel sizes, defaulting to 12 px; a zero
        // result leaves the layout's own size in place.
        int textSize = a.getDimensionPixelSize(2, 12);
        int btnTextSize = a.getDimensionPixelSize(0, 12);
        String typeface = a.getString(3);
        a.recycle();
        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }
        if (textSize != 0) {
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (!"".equals(typeface)) {
            etAmount.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field leaves amount at its previous value and does not notify the listener.
        if (s.toString().isEmpty()) return;
        try {
            amount = Integer.valueOf(s.toString());
        } catch (NumberFormatException e) {
            // Digits beyond the int range are replaced by the upper bound.
            if (s.toString().matches("\\d+")) etAmount.setText(goodsStorage + "");
            return;
        }
        // Replacing the text with the cap re-enters this method, which then parses the cap and
        // notifies the listener. For example, with a cap of 50, typing 80 gives the text 50 and
        // one callback with 50.
        if (amount > goodsStorage) {
            etAmount.setText(goodsStorage + "");
        } else {
            if (mListener != null) mListener.onAmountChange(AddAndSubtractButton.this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 设置最大数量
     */
    public void setGoodsStorage(int goodsStorage) {
        // The current text is not rechecked, so the new cap takes effect from the next edit or
        // click.
        this.goodsStorage = goodsStorage;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDecrease:
                // setText re-enters afterTextChanged, which stores the same value and notifies the
                // listener; the call at the end of this method then notifies again.
                if (amount > 1) etAmount.setText(((--amount) + ""));
                break;
            case R.id.btnIncrease:
                if (amount < goodsStorage)
                    etAmount.setText(((++amount) + ""));
                break;
            default:
                break;
        }
        etAmount.clearFocus();
        // This also runs when no step was taken, such as pressing decrease at 1, so the listener
        // gets the current amount on every click.
        if (mListener != null) mListener.onAmountChange(this, amount);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 获取当前输入数量
     */
    public int getAmount() {
        // Reads the text rather than the amount field, so an empty or non-numeric box yields 0
        // while the field keeps the last parsed value.
        int amount = 0;
        try {
            amount = Integer.parseInt(etAmount.getText().toString());
        } catch (Exception e) {
        }
        return amount;
    }

    public void setAmount(int amount) {
        // Goes through the text watcher, so values above the cap are clamped and the listener is
        // notified.
        etAmount.setText(amount + "");
    }

    /**
     * Enables or disables the text field and both buttons together.
     */
    public void selectClick(boolean isEnabled){
        if (isEnabled){
            etAmount.setEnabled(true);
            btnDecrease.setEnabled(true);
            btnIncrease.setEnabled(true);
        }else{
            etAmount.setEnabled(false);
            btnDecrease.setEnabled(false);
            btnIncrease.setEnabled(false);
        }
    }
}
