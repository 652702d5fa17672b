package project.sirui.newsrapp.my.view.xtabview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The customer screens' tab strip: a material TabLayout whose indicator is as wide as the tab's
 * text. Its Tab and OnTabSelectedListener are TabLayout's.
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabIndicatorFullWidth(false);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTabIndicatorFullWidth(false);
    }
}
