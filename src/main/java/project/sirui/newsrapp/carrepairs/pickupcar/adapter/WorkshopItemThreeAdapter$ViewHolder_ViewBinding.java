/*
 * Looks up the ten TextViews of one WorkshopItemThreeAdapter row by id inside the row view and
 * stores them in the holder's fields. unbind later clears those fields. The constructor does every
 * lookup at once, so a layout missing an id, or holding another view type under it, fails as soon
 * as the holder is built.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class WorkshopItemThreeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private WorkshopItemThreeAdapter.ViewHolder target;

  public WorkshopItemThreeAdapter$ViewHolder_ViewBinding(WorkshopItemThreeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: it throws if the id is absent or the view is not a TextView, and
    // the quoted field name goes into the error message.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
    target.factory = Utils.findRequiredViewAsType(source, R.id.factory, "field 'factory'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.gotNumber = Utils.findRequiredViewAsType(source, R.id.got_number, "field 'gotNumber'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkshopItemThreeAdapter.ViewHolder target = this.target;
    // The check runs before anything is cleared, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the holder is no longer tied to this binding even though
    // its fields are nulled afterwards.
    this.target = null;

    target.type = null;
    target.name = null;
    target.brand = null;
    target.factory = null;
    target.number = null;
    target.price = null;
    target.gotNumber = null;
    target.amount = null;
    target.remark = null;
    target.sign = null;
  }
}
