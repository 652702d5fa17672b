/*
 * Shows a clear icon in the right compound-drawable slot only while the field is focused and not
 * empty. A focus listener and a text watcher keep that slot in step, and onTouchEvent turns an
 * ACTION_UP inside the icon's column into clear(). The hasFocus field carries the focus state from
 * the focus listener to the text watcher.
 */
package project.sirui.commonlib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import project.sirui.commonlib.R;

/**
 * EditText with a clear icon at its right end, shown while it has focus and text. Tapping the
 * icon calls clear(), which empties the text and tells the clear listener.
 */
public class ClearEditText extends AppCompatEditText {
    protected OnClearClickListener onClearClickListener;
    /**
     * The icon is kept here even while hidden, because hiding removes it from the compound
     * drawables.
     */
    private Drawable mClearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // An end drawable given in the layout becomes the icon; the library's default is loaded
        // only when there is none.
        mClearDrawable = getCompoundDrawablesRelative()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.common_ic_clear);
        }
        if (mClearDrawable != null) {
            // setCompoundDrawables needs bounds, so the icon is sized once here to its intrinsic
            // width and height.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        // This takes the view's single focus-change listener slot, so a caller who sets its own
        // listener replaces this behaviour.
        setOnFocusChangeListener((v, focus) -> {
            hasFocus = focus;
            setClearIconVisible(focus && length() > 0);
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without focus the icon stays hidden, even when text is set from code.
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from the start of the right compound padding to the inner edge of
            // the right padding. With width 300, total right padding 60 and right padding 12, x
            // between 240 and 288 is accepted.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                clear();
                // The UP is consumed, so the base class does not treat it as a tap on the text.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void clear() {
        if (getText() != null) {
            getText().clear();
        }
        if (onClearClickListener != null) {
            // The listener receives the text after clearing.
            onClearClickListener.onClearClick(getText() == null ? "" : getText().toString());
        }
    }

    /**
     * Only the right slot changes; the other three drawables are kept.
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    public void setOnClearClickListener(OnClearClickListener onClearClickListener) {
        this.onClearClickListener = onClearClickListener;
    }

    public interface OnClearClickListener {
        void onClearClick(String text);
    }
}
