/*
 * Binds the four TextViews of BillingInfoAdapter.OneHolder from its item view by resource id and
 * releases them again; the constructor does the lookups and unbind clears every field.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class BillingInfoAdapter$OneHolder_ViewBinding implements Unbinder {
  private BillingInfoAdapter.OneHolder target;

  /**
   * Each lookup fails with an exception naming the field if the id is missing from source or is
   * not a TextView.
   */
  public BillingInfoAdapter$OneHolder_ViewBinding(BillingInfoAdapter.OneHolder target, View source) {
    this.target = target;

    target.carNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'carNumber'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.tv_car_code = Utils.findRequiredViewAsType(source, R.id.tv_car_code, "field 'tv_car_code'", TextView.class);
    target.tv_type_code = Utils.findRequiredViewAsType(source, R.id.tv_type_code, "field 'tv_type_code'", TextView.class);
  }

  @Override
  public void unbind() {
    BillingInfoAdapter.OneHolder target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carNumber = null;
    target.orderNumber = null;
    target.tv_car_code = null;
    target.tv_type_code = null;
  }
}
