/*
 * Looks up the activity's views by ID, stores them in its fields and sends clicks on back and
 * print to onViewClicked. DebouncingOnClickListener drops a click that arrives right after another
 * one. unbind reverses everything: it clears the fields and removes both click listeners, and it
 * works only once.
 */
package project.sirui.newsrapp.searchparts;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import project.sirui.newsrapp.R;

public class TabBaseActivity_ViewBinding implements Unbinder {
  private TabBaseActivity target;

  /**
   * Kept so unbind can remove the click listener from the view later.
   */
  private View view7f080131;

  private View view7f08085e;

  public TabBaseActivity_ViewBinding(TabBaseActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TabBaseActivity_ViewBinding(final TabBaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is not in the layout, so a missing view fails at bind time
    // rather than on first use.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view7f080131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.print, "field 'print' and method 'onViewClicked'");
    target.print = Utils.castView(view, R.id.print, "field 'print'", TextView.class);
    view7f08085e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TabBaseActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.print = null;
    target.tabLayout = null;
    target.viewPager = null;

    view7f080131.setOnClickListener(null);
    view7f080131 = null;
    view7f08085e.setOnClickListener(null);
    view7f08085e = null;
  }
}
