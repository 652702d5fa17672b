/*
 * Keeps ClearEditText's clear icon and limits input with two filters.
 */
package project.sirui.commonlib.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * Input for a VIN: at most 17 characters, letters turned to capitals.
 */
public class VinEditText extends ClearEditText {
    public static final int VIN_LENGTH = 17;

    public VinEditText(Context context) {
        this(context, null);
    }

    public VinEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VinEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setFilters replaces any filters from the layout, such as maxLength. AllCaps runs before
        // the length cut, so a pasted 20-character value keeps its first 17 characters, in
        // capitals.
        setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(VIN_LENGTH)});
    }
}
