/*
 * A price input that starts with the TYPE_PRICE preset (two decimals, no maximum) and reports an
 * empty field as "0".
 */
package project.sirui.newsrapp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import project.sirui.newsrapp.utils.tool.BusinessUtils;

/**
 * 自定义价格输入框
 *
 * @NAME: PriceEditText
 */
public class PriceEditText extends DecimalEditText {


    private boolean mEditEnabled = true;


    public PriceEditText(Context context) {
        this(context, null);
    }

    public PriceEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    public void setEditEnabled(boolean enable) {
        this.mEditEnabled = enable;
        // Stores the flag and leaves the actual enabled state to BusinessUtils.setViewEnabled.
        BusinessUtils.setViewEnabled(enable,this);
    }

    public String getPrice() {
        // Returns the raw text without formatting, so "12.5" stays "12.5"; only an empty field
        // becomes "0".
        String price = getText().toString();
        if (TextUtils.isEmpty(price))
            price = "0";
        return price;
    }


    @Override
    protected int getDefaultDecimalType() {
        return DecimalEditText.TYPE_PRICE;
    }

}
