/*
 * Wires MyCustomerActivity's BindView fields to views found by id, and clears them on unbind, in
 * the ButterKnife Unbinder form.
 */
package project.sirui.newsrapp.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.my.view.xtabview.XTabLayout;

public class MyCustomerActivity_ViewBinding implements Unbinder {
  private MyCustomerActivity target;

  public MyCustomerActivity_ViewBinding(MyCustomerActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public MyCustomerActivity_ViewBinding(MyCustomerActivity target, View source) {
    this.target = target;

    // Each lookup names its field for the error raised when the view is missing or of another
    // type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", XTabLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.searchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRv'", RelativeLayout.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.bar_right, "field 'tvRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCustomerActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.barTitle = null;
    target.searchRv = null;
    target.barBack = null;
    target.tvRight = null;
  }
}
