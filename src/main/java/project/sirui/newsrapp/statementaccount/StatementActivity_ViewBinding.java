/*
 * Binds StatementActivity's back button, tab bar, pager and badge to its fields by id, and unbind
 * clears them again.
 */
package project.sirui.newsrapp.statementaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.CustomViewPager;

public class StatementActivity_ViewBinding implements Unbinder {
    private StatementActivity target;

    public StatementActivity_ViewBinding(StatementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required; a missing id or a wrong widget type throws with the quoted field
     * description.
     */
    public StatementActivity_ViewBinding(StatementActivity target, View source) {
        this.target = target;

        target.myBack = Utils.findRequiredViewAsType(source, R.id.my_back, "field 'myBack'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
        target.cornerMark = Utils.findRequiredViewAsType(source, R.id.corner_mark, "field 'cornerMark'", TextView.class);
    }

    /**
     * Allowed once; a second call throws because target is already null. No listeners are attached
     * here, so only the fields are cleared.
     */
    @Override
    public void unbind() {
        StatementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myBack = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.cornerMark = null;
    }
}
