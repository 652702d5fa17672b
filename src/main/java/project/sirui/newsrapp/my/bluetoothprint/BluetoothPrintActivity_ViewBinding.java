/*
 * Wires BluetoothPrintActivity's annotated view fields to views in its layout and routes
 * back-control clicks to onViewClicked. unbind reverses this: it nulls the fields and detaches the
 * listener. The one-argument constructor searches the window's decor view, so it only finds views
 * after setContentView has run. Each lookup is required, so a missing id fails binding instead of
 * leaving a null field.
 */
package project.sirui.newsrapp.my.bluetoothprint;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.CustomViewPager;

public class BluetoothPrintActivity_ViewBinding implements Unbinder {
  private BluetoothPrintActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View cjBackView;

  public BluetoothPrintActivity_ViewBinding(BluetoothPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothPrintActivity_ViewBinding(final BluetoothPrintActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the text names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.cjBack, "field 'cjBack' and method 'onViewClicked'");
    target.cjBack = Utils.castView(view, R.id.cjBack, "field 'cjBack'", TextView.class);
    cjBackView = view;
    // The debouncing listener drops a repeated click that arrives in the same moment, so finish is
    // not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    BluetoothPrintActivity target = this.target;
    // A second unbind throws, since target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cjBack = null;
    target.cjname = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.cgrlMain = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    cjBackView.setOnClickListener(null);
    cjBackView = null;
  }
}
