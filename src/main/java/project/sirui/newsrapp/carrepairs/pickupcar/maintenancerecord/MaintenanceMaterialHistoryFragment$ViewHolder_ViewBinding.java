/*
 * Connects a row holder's eleven view fields to the widgets inside one inflated list row, and
 * disconnects them again. The constructor looks up each widget by its resource id and casts it to
 * the field's type. unbind clears every field and the stored holder, so the row's views can no
 * longer be reached through this object.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.maintenancerecord;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class MaintenanceMaterialHistoryFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MaintenanceMaterialHistoryFragment.ViewHolder target;

  /**
   * Every lookup is required: a row layout that lacks one of these ids, or holds a widget of
   * another type, fails here rather than later when text is set.
   */
  public MaintenanceMaterialHistoryFragment$ViewHolder_ViewBinding(
      MaintenanceMaterialHistoryFragment.ViewHolder target, View source) {
    this.target = target;

    target.pkid = Utils.findRequiredViewAsType(source, R.id.pkid, "field 'pkid'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.repairNO = Utils.findRequiredViewAsType(source, R.id.repairNO, "field 'repairNO'", TextView.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
    target.factory = Utils.findRequiredViewAsType(source, R.id.factory, "field 'factory'", TextView.class);
    target.discountPrice = Utils.findRequiredViewAsType(source, R.id.discount_price, "field 'discountPrice'", TextView.class);
    target.workMoney = Utils.findRequiredViewAsType(source, R.id.work_money, "field 'workMoney'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MaintenanceMaterialHistoryFragment.ViewHolder target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pkid = null;
    target.name = null;
    target.repairNO = null;
    target.brand = null;
    target.factory = null;
    target.discountPrice = null;
    target.workMoney = null;
    target.time = null;
    target.remark = null;
    target.sign = null;
    target.layout = null;
  }
}
