/*
 * Binds the order-header row holder of BillingInfoAdapter2: the constructor looks up the plate and
 * order-number TextViews in the row view and stores them in the holder, and unbind clears them.
 * ButterKnife.bind in the holder's constructor finds this class by its name.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class BillingInfoAdapter2$OneHolder_ViewBinding implements Unbinder {
  private BillingInfoAdapter2.OneHolder target;

  public BillingInfoAdapter2$OneHolder_ViewBinding(BillingInfoAdapter2.OneHolder target,
      View source) {
    this.target = target;

    target.carNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'carNumber'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    BillingInfoAdapter2.OneHolder target = this.target;
    // A second unbind throws, because the first call has already set the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carNumber = null;
    target.orderNumber = null;
  }
}
