/*
 * Attaches the eight row views of one repair-order list item, seven TextViews and one
 * LinearLayout, to the holder's fields by resource id, and detaches them again on unbind. The
 * constructor looks up each id under source with Utils.findRequiredViewAsType. That call throws
 * IllegalStateException naming the field when a view is missing or has another type, so the row
 * layout must contain all eight ids.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.maintenancerecord;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class TheRepairOrderHistoryFragment$ViewHolder_ViewBinding implements Unbinder {
  private TheRepairOrderHistoryFragment.ViewHolder target;

  public TheRepairOrderHistoryFragment$ViewHolder_ViewBinding(
      TheRepairOrderHistoryFragment.ViewHolder target, View source) {
    this.target = target;

    target.repairNO = Utils.findRequiredViewAsType(source, R.id.repairNO, "field 'repairNO'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.tv_mileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tv_mileage'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TheRepairOrderHistoryFragment.ViewHolder target = this.target;
    // The target is read and then cleared before the fields are nulled, so a second unbind call
    // fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repairNO = null;
    target.price = null;
    target.time = null;
    target.operator = null;
    target.status = null;
    target.sign = null;
    target.tv_mileage = null;
    target.layout = null;
  }
}
