/*
 * Connects AssociatedCompanies' eight view fields to the views with matching ids under a root
 * view. Clicks on the back, scan and submit views are sent to onViewClicked through debouncing
 * listeners. The one-argument constructor searches the activity window's decor view. unbind nulls
 * the fields, detaches the three listeners and throws IllegalStateException if it is called again.
 */
package project.sirui.newsrapp.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.CustomViewPager;

public class AssociatedCompanies_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set to null on unbind, and that null marks the bindings as
     * cleared.
     */
    private AssociatedCompanies target;

    /**
     * This field and the next two keep the clickable views only so that unbind can remove their
     * listeners.
     */
    private View viewback;

    private View viewscanimage;

    private View viewsubmit;

    /**
     * Every id is a required lookup, so this must run after the activity has set its content view.
     */
    public AssociatedCompanies_ViewBinding(AssociatedCompanies target) {
        this(target, target.getWindow().getDecorView());
    }

    public AssociatedCompanies_ViewBinding(final AssociatedCompanies target, View source) {
        this.target = target;

        View view;
        // These three views have no click handler, so each is found and cast with a single call.
        target.headlayout = Utils.findRequiredViewAsType(source, R.id.headlayout, "field 'headlayout'", LinearLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        // A clickable view is found, cast, stored and given a listener, in that order. The scan
        // and submit views below follow the same steps.
        view = Utils.findRequiredView(source, R.id.cjback, "field 'cJBack' and method 'onViewClicked'");
        target.cJBack = Utils.castView(view, R.id.cjback, "field 'cJBack'", TextView.class);
        viewback = view;
        // The debouncing listener drops repeat clicks that arrive before the previous click has
        // been posted back, so a double tap on submit registers only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cJName = Utils.findRequiredViewAsType(source, R.id.cjname, "field 'cJName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.scanimage, "field 'scanimage' and method 'onViewClicked'");
        target.scanimage = Utils.castView(view, R.id.scanimage, "field 'scanimage'", ImageButton.class);
        viewscanimage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.getAssociatedCompanies = Utils.findRequiredViewAsType(source, R.id.getAssociatedCompanies, "field 'getAssociatedCompanies'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        viewsubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading into a local before clearing the field makes any later call fail at the null
        // check.
        AssociatedCompanies target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headlayout = null;
        target.viewpager = null;
        target.tablayout = null;
        target.cJBack = null;
        target.cJName = null;
        target.scanimage = null;
        target.getAssociatedCompanies = null;
        target.submit = null;

        // The listeners are removed after the fields are nulled. The views themselves are not
        // touched apart from losing their listeners.
        viewback.setOnClickListener(null);
        viewback = null;
        viewscanimage.setOnClickListener(null);
        viewscanimage = null;
        viewsubmit.setOnClickListener(null);
        viewsubmit = null;
    }
}
