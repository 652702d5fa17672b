/*
 * Text field whose dropdown filtering runs on any input, even empty text, because enoughToFilter
 * always returns true.
 */
package project.sirui.newsrapp.carrepairs.washcar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * 满足任意输入框输入任意字符都可匹配出来的下拉框
 */

public class AutoCompleteTextView extends AppCompatAutoCompleteTextView {
    
    public AutoCompleteTextView(Context context) {
        super(context);
    }

    public AutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * Returning true skips the base class's minimum-character threshold check.
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }
}
