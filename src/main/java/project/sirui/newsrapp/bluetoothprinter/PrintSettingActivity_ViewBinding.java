/*
 * Binds PrintSettingActivity's back, title, print, tabLayout and viewPager fields to views found
 * under a root view. Back and print are wired to onViewClicked through debouncing listeners.
 * unbind clears the fields and both listeners, and a second call throws IllegalStateException.
 */
package project.sirui.newsrapp.bluetoothprinter;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import project.sirui.newsrapp.R;

public class PrintSettingActivity_ViewBinding implements Unbinder {
    private PrintSettingActivity target;

    /**
     * Keeps the back view so unbind can detach its listener after the activity's back field has
     * been nulled.
     */
    private View view7f080131;
    private View view7f08085e;

    /**
     * Searches the window's decor view, so the content view must be set before this runs.
     */
    public PrintSettingActivity_ViewBinding(PrintSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrintSettingActivity_ViewBinding(final PrintSettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
        view7f080131 = view;
        // Taps on back and print both reach onViewClicked, which tells them apart by view id.
        // Rapid repeated taps are collapsed into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.print, "field 'print' and method 'onViewClicked'");
        target.print = Utils.castView(view, R.id.print, "field 'print'", TextView.class);
        view7f08085e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // A view of another type at tab_layout or view_pager makes the cast throw during binding.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PrintSettingActivity target = this.target;
        // The null check makes unbind one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.print = null;
        target.tabLayout = null;
        target.viewPager = null;

        // The listeners are cleared through the kept view fields, because the activity's back and
        // print fields are already null at this point.
        view7f080131.setOnClickListener(null);
        view7f080131 = null;
        view7f08085e.setOnClickListener(null);
        view7f08085e = null;
    }
}
