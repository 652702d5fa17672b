/*
 * Extends EditText with a clear icon drawn as the right compound drawable. The constructor reads
 * one styled attribute and then calls init, which picks the icon, sizes it, hides it and registers
 * the view as its own focus and text listener. From then on onFocusChange and onTextChanged show
 * the icon only while the field is focused and holds text. onTouchEvent treats a finger lift
 * inside the icon's band as a tap: it clears the text, notifies the optional OnClearClickListener
 * and switches off the soft keyboard on focus, while any other lift switches it back on.
 */
package project.sirui.newsrapp.inventorykeeper.picking.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Method;

import project.sirui.newsrapp.R;

/**
 * 搜索框带清除按钮的EditText
 */

public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable mClearDrawable;
    /**
     * Drawable read from the styled attribute; init only checks it for null, to choose between two
     * built-in icon resources.
     */
    private Drawable clearDrawable;
    /**
     * Set to true when the clear icon is tapped; nothing in this class sets it back to false.
     */
    protected boolean isValueChange = false;//text值是否发生变化

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, android.R.attr.editTextStyle);

        // The TypedArray is recycled straight after the one drawable is read, and init has to run
        // after this because it checks clearDrawable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText, defStyleAttr, 0);
        clearDrawable = typedArray.getDrawable(5);
        typedArray.recycle();
        init();
    }

    private void init() {
        // 获取EditText的DrawableEnd,即右面的图标
        mClearDrawable = getCompoundDrawables()[2];
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 2 is
        // the right-side icon. An icon placed there in layout XML is kept as it is; only when that
        // slot is empty is a resource chosen here.
        if (mClearDrawable == null) {
            if (clearDrawable != null) {
                mClearDrawable = getResources().getDrawable(R.drawable.search_clear);
            } else {
                mClearDrawable = getResources().getDrawable(R.drawable.popup_closed);
            }
        }
        // setCompoundDrawables draws a drawable at its current bounds, so without this the icon
        // would have zero size; a 48×48 px drawable, for example, gets bounds (0, 0, 48, 48).
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // The icon starts hidden. Because the view is its own focus listener, a later
        // setOnFocusChangeListener call from another class replaces it and stops the focus-driven
        // show and hide.
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在  EditText的宽度 -
     * margin -
     * 图标到EditText的右边距 -
     * 图标的宽度
     * 和
     * EditText的宽度 - margin
     * 之间我们就算点击了图标
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift is tested, so a tap counts where it ends; down and move events go
        // straight to EditText.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right slot is null while the icon is hidden, so a tap over the icon area then
            // does nothing special.
            Drawable drawable = getCompoundDrawables()[2];
            // 这里没有考虑边距 需要的自己加上
            boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth())) &&
                    (event.getX() < ((getWidth() - getPaddingRight())));
            // The hit band lies strictly between width − paddingRight − iconWidth and width −
            // paddingRight, using the icon's intrinsic width; with width 400, paddingRight 20 and
            // a 48 px icon, a lift counts when 332 < x < 380. Clearing the text fires
            // onTextChanged with empty text, which hides the icon again.
            if (drawable != null && isInnerWidth) {
                //判断是否变化
                isValueChange = true;
                // 重置文本操作
                this.getText().clear();
                // 做想做的其他事情
                if (onClearClickListener != null) {
                    // The text is already empty here, so the listener always receives position 0
                    // and an empty string.
                    onClearClickListener.onClearClick(0, getText().toString());
                }
                //进行隐藏
                setShowSoftInput(false);
                // After a clear tap, focus no longer opens the soft keyboard, and any other lift
                // turns it back on. The event is still passed to EditText, so focus and cursor
                // handling keep working.
                return super.onTouchEvent(event);
            } else {
                setShowSoftInput(true);
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // With focus the icon follows the text; losing focus always hides it, even when text
        // remains.
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        // Keeps the left, top and bottom drawables and swaps only the right one; null removes it,
        // and that null is what onTouchEvent tests.
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every text change, including setText and the clear in onTouchEvent, so the icon
        // disappears as soon as the field is empty.
        setClearIconVisible(isFocused() && s.length() > 0);
    }

    /**
     * Optional; while it is null, a clear tap only empties the text.
     */
    private OnClearClickListener onClearClickListener;

    public void setOnClearClickListener(OnClearClickListener onClearClickListener) {
        this.onClearClickListener = onClearClickListener;
    }

    /**
     * Required by TextWatcher; all the work happens in onTextChanged, none before or after the
     * change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface OnClearClickListener {
        void onClearClick(int position, String data);
    }

    /**
     * 点击软键盘是否显示方法
     */
    private void setShowSoftInput(boolean isShow) {
        try {
            Class<EditText> cls = EditText.class;
            // setShowSoftInputOnFocus is looked up on EditText by reflection and invoked on this
            // view. Any failure, such as the method not being found, is printed and ignored, which
            // leaves the keyboard behaviour as it was.
            Method method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(ClearEditText.this, isShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
