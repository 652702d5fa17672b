/*
 * EditText that limits decimal input with one InputFilter. A lone "." typed into empty text
 * becomes "0.". Input is refused once the text is already longer than 11 characters. Digits after
 * the point are capped at mDecimalNumber, which defaults to 2 and can be set from index 0 of the
 * DecimalEditTextOld styleable.
 */
package project.sirui.newsrapp.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import project.sirui.newsrapp.R;

/**
 * 过时类
 */
@Deprecated
public class DecimalEditText extends AppCompatEditText {

    private static final int DEFAULT_DECIMAL_NUMBER = 2;//默认小数位为两位

    private int mDecimalNumber = DEFAULT_DECIMAL_NUMBER;

    {
        init();
    }

    public DecimalEditText(Context context) {
        this(context, null, R.attr.editTextStyle);
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public DecimalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DecimalEditTextOld);
        mDecimalNumber = ta.getInt(0, DEFAULT_DECIMAL_NUMBER);
        ta.recycle();
    }

    private void init() {
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String str = dest.toString();
            if (".".equals(source.toString()) && str.length() == 0) //第一位输入的小数点补零
                return "0.";
            // Checks the existing text, so a 12th character is accepted and a 13th is not.
            if (str.length() > 11)
                return "";
            if(str.contains(".")){
                // Example: in "12.3" the point is at index 2 and mDecimalNumber is 2. Typing at
                // dend 4 gives 4-2=2, which is below 3, so "12.34" is allowed; typing at dend 5
                // gives 3, which is rejected.
                if((dend - str.indexOf(".")) >= (mDecimalNumber+1)) //不能输入过多小数位
                    return "";
            }
            return null;
        }});
    }

    public int getDecimalNumber() {
        return mDecimalNumber;
    }

    public void setDecimalNumber(int decimalNumber) {
        this.mDecimalNumber = decimalNumber;
    }
}
