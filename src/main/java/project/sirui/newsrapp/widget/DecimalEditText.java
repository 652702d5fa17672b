/*
 * Restricts the numbers a user can type. The constructor reads limits from XML attributes, applies
 * a type preset, picks a keyboard and adds a TextWatcher. Each focused user edit is trimmed to
 * decimalLimit decimals, then either cut to integerLimit integer digits or, when maxNumber is set,
 * clamped to it, and then passed to the listener. The setText override raises the inherited
 * isValueChange flag, so the next text change skips these checks once.
 */
package project.sirui.newsrapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.ConvertUtils;

/**
 * 限制数量范围的输入框
 *
 * @NAME: DecimalEditText
 */
public class DecimalEditText extends ClearEditText {


    /**
     * Codes for the edit_type attribute and for setDecimalType. Any value without a preset,
     * TYPE_NULL included, leaves the limits as they are.
     */
    public static final int TYPE_NULL = 0;
    public static final int TYPE_PRICE = 2;
    public static final int TYPE_DISCOUNT = 6;

    @IntDef({TYPE_NULL,
            TYPE_PRICE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DecimalType {

    }




    //限制整数部分长度
    protected int integerLimit = 9;
    //限制小数部分长度
    protected int decimalLimit;
    //数值最大值
    protected String maxNumber = null;

    protected int decimalType;


    private OnInputChangedListener onInputChangedListener;


    public interface OnInputChangedListener {

        void onInputChanged(CharSequence text);
    }


    private final TextWatcher textWatcher;

    public DecimalEditText(Context context) {
        this(context, null);
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecimalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DecimalEditText, 0, 0);
        decimalType = typedArray.getInt(R.styleable.DecimalEditText_edit_type, getDefaultDecimalType());
        // The preset is applied before decimal_limit is read, and the current decimalLimit serves
        // as that read's default. So an explicit decimal_limit overrides the preset: TYPE_PRICE
        // with decimal_limit 3 ends up with 3 decimals.
        setDecimalType(decimalType);
        decimalLimit = typedArray.getInt(R.styleable.DecimalEditText_decimal_limit, decimalLimit);
        integerLimit = typedArray.getInt(R.styleable.DecimalEditText_integer_limit, integerLimit);
        typedArray.recycle();
        setLines(1);
        // The keyboard is chosen once, from the limits read above; a later setDecimalLimit does
        // not change it.
        setInputTypeByLimit();
        textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only user edits in a focused field are checked. A change right after setText, or
                // one made without focus, takes the else branch instead.
                if (!isValueChange && hasFocus()) {
                    CharSequence finalText = CommonUtils.setDecimalLimit(DecimalEditText.this, s, decimalLimit);
                    if (maxNumber == null) {
                        // With no maximum, only the integer part is cut. With integerLimit 9,
                        // "1234567890.5" splits into "1234567890" and "5" and becomes
                        // "123456789.5". String.split drops a trailing empty part, so
                        // "1234567890." comes back without its dot.
                        String[] strArr = finalText.toString().split("\\.");
                        if (strArr[0].length() > integerLimit) {
                            finalText = strArr[0].substring(0, integerLimit);
                            if (strArr.length == 2) {
                                finalText += ("." + strArr[1]);
                            }
                            // This setText raises isValueChange, so the nested change it causes
                            // skips the checks and only moves the cursor to the end.
                            setText(finalText);
                        }
                    } else if (ConvertUtils.string2Double(finalText.toString()) > ConvertUtils.string2Double(maxNumber)) {
                        finalText = maxNumber;
                        setText(maxNumber);
                    }
                    if (onInputChangedListener != null)
                        onInputChangedListener.onInputChanged(finalText);
                } else {
                    isValueChange = false;
                    if (hasFocus()) {
                        setSelection(s.length());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        addTextChangedListener(textWatcher);

    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        // textWatcher is still null while the parent constructor runs, so any text set there does
        // not raise the flag before the watcher exists.
        if (textWatcher != null)
            isValueChange = true;
        super.setText(text, type);
    }

    /**
     * 设置最大值
     *
     * @param maxNumber
     */
    public void setMaxNumber(String maxNumber) {
        // Null or empty becomes "0", which then clamps any positive entry to 0. Only
        // setDecimalType(TYPE_PRICE) sets the maximum back to null.
        this.maxNumber = TextUtils.isEmpty(maxNumber) ? "0" : maxNumber;
    }

    public BigDecimal getMaxNumber() {
        // With no maximum set, one is built from the limits: integerLimit 9 and decimalLimit 2
        // give 999999999.99.
        return BigDecimalUtils.newBigDecimal(maxNumber == null ? getDefaultMaxNumber() : maxNumber);
    }

    public int getIntegerLimit() {
        return integerLimit;
    }

    public void setIntegerLimit(int integerLimit) {
        this.integerLimit = integerLimit;
    }

    public void setDecimalLimit(int decimalLimit) {
        this.decimalLimit = decimalLimit;
    }


    public void setOnInputChangedListener(OnInputChangedListener onInputChangedListener) {
        this.onInputChangedListener = onInputChangedListener;
    }

    /**
     * Called from the constructor before a subclass's own fields are set, so an override should
     * return a constant.
     */
    protected int getDefaultDecimalType() {
        return TYPE_NULL;
    }

    //设置类型
    public void setDecimalType(@DecimalType int decimalType) {
        this.decimalType = decimalType;
        if (decimalType == TYPE_PRICE) {
            decimalLimit = 2;
            maxNumber = null;
        } else if (decimalType == TYPE_DISCOUNT) {
            decimalLimit = 4;
            maxNumber = "1";
        }
    }

    /**
     * 判断是否能输入小数位
     */
    private void setInputTypeByLimit() {
        if (decimalLimit == 0) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }


    private String getDefaultMaxNumber() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < integerLimit; i++) {
            builder.append("9");
        }
        for (int i = 0; i < decimalLimit; i++) {
            if (i == 0) {
                // The dot is added only before the first decimal digit, so decimalLimit 0 gives a
                // whole number such as 999999999.
                builder.append(".");
            }
            builder.append("9");
        }

        return builder.toString();
    }

}
