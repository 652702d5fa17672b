/*
 * LinearLayout meant for XML inflation: every constructor takes an AttributeSet and forwards it to
 * init. It declares an int statusBarHeight field and a type field that starts at 0.
 */
package project.sirui.newsrapp.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Suppresses unused warnings for the whole class, fields included.
 */
@SuppressWarnings("unused")
public class StatusBarHeightView extends LinearLayout {

    private int statusBarHeight;

    private int type = 0;

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

    }
}
