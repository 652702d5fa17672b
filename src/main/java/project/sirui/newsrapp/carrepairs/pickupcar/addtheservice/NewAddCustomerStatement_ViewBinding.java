/*
 * Binds NewAddCustomerStatement's views by id and sends clicks on back and save to its
 * onViewClicked. The constructor looks up each required view, casts it, and stores it in the
 * activity's fields. The two View fields keep the back and save views so unbind can remove their
 * listeners. unbind clears every field and works only once.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class NewAddCustomerStatement_ViewBinding implements Unbinder {
  private NewAddCustomerStatement target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131231025;

  /**
   * Holds the save view so unbind can remove its click listener.
   */
  private View view2131233213;

  /**
   * Searches from the window's decor view, so the layout must already be set. onCreate calls
   * setContentView before ButterKnife.bind to meet this.
   */
  public NewAddCustomerStatement_ViewBinding(NewAddCustomerStatement target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewAddCustomerStatement_ViewBinding(final NewAddCustomerStatement target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view2131231025 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on save starts
    // one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view2131233213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.costName = Utils.findRequiredViewAsType(source, R.id.cost_name, "field 'costName'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
  }

  @Override
  public void unbind() {
    NewAddCustomerStatement target = this.target;
    // A second unbind call fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.name = null;
    target.save = null;
    target.costName = null;
    target.price = null;
    target.remark = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131233213.setOnClickListener(null);
    view2131233213 = null;
  }
}
