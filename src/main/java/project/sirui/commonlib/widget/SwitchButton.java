/*
 * Adds no behaviour of its own. Each constructor passes its arguments straight to SwitchCompat, so
 * the look comes from the theme and the layout attributes.
 */
package project.sirui.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch; isChecked, setChecked and setOnCheckedChangeListener come from SwitchCompat.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
