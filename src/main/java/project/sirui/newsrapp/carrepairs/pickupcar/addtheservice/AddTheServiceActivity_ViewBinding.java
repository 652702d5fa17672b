/*
 * Binds AddTheServiceActivity's five view fields to views found by id in a source view, which by
 * default is the window's decor view. It also wires clicks on the back view to onViewClicked, and
 * unbind undoes all of this. Every lookup is required, so a missing id or a wrong view type throws
 * during construction.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.CustomViewPager;

public class AddTheServiceActivity_ViewBinding implements Unbinder {
  private AddTheServiceActivity target;

  /**
   * Keeps the back view so that unbind can detach its click listener.
   */
  private View view7f0802c6;

  public AddTheServiceActivity_ViewBinding(AddTheServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTheServiceActivity_ViewBinding(final AddTheServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cjBack, "field 'cjBack' and method 'onViewClicked'");
    target.cjBack = Utils.castView(view, R.id.cjBack, "field 'cjBack'", TextView.class);
    view7f0802c6 = view;
    // The debouncing listener ignores repeated clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.cjname = Utils.findRequiredViewAsType(source, R.id.cjname, "field 'cjname'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.cgrlMain = Utils.findRequiredViewAsType(source, R.id.cgrl_main, "field 'cgrlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddTheServiceActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cjBack = null;
    target.cjname = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.cgrlMain = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    view7f0802c6.setOnClickListener(null);
    view7f0802c6 = null;
  }
}
