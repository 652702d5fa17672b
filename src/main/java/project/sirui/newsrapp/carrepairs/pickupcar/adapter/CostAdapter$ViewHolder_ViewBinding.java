/*
 * Fills the six text fields of CostAdapter.ViewHolder from a cost row by id and empties them again
 * on unbind. The lookups are required, so a row layout lacking any of these ids fails at
 * construction.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class CostAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CostAdapter.ViewHolder target;

  /**
   * source is the inflated cost_item row that CostAdapter.getView creates.
   */
  public CostAdapter$ViewHolder_ViewBinding(CostAdapter.ViewHolder target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.workMoney = Utils.findRequiredViewAsType(source, R.id.work_money, "field 'workMoney'", TextView.class);
    target.supplyMoney = Utils.findRequiredViewAsType(source, R.id.supply_money, "field 'supplyMoney'", TextView.class);
    target.setMoney = Utils.findRequiredViewAsType(source, R.id.set_money, "field 'setMoney'", TextView.class);
    target.otherMoney = Utils.findRequiredViewAsType(source, R.id.other_money, "field 'otherMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    CostAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.total = null;
    target.workMoney = null;
    target.supplyMoney = null;
    target.setMoney = null;
    target.otherMoney = null;
  }
}
