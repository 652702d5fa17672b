/*
 * Binds the row views of PartsPanDianListActivity.ViewHolderCheck to the views of one inflated
 * list row, and releases them again. The constructor looks up each required view by id inside the
 * row's root view and stores it in the matching holder field. unbind reverses this by setting
 * every field to null. Binding happens when the holder's own constructor calls ButterKnife.bind.
 */
package project.sirui.newsrapp.searchparts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class PartsPanDianListActivity$ViewHolderCheck_ViewBinding implements Unbinder {
  private PartsPanDianListActivity.ViewHolderCheck target;

  /**
   * findRequiredViewAsType fails with the quoted field description if a view is missing or has
   * another type, so a layout without any one of these ids breaks at bind time rather than later
   * in getView.
   */
  public PartsPanDianListActivity$ViewHolderCheck_ViewBinding(
      PartsPanDianListActivity.ViewHolderCheck target, View source) {
    this.target = target;

    target.partNo = Utils.findRequiredViewAsType(source, R.id.tv_part_no, "field 'partNo'", TextView.class);
    target.nameC = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'nameC'", TextView.class);
    target.sWareProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'sWareProperty'", TextView.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'brand'", TextView.class);
    target.factory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'factory'", TextView.class);
    target.depot = Utils.findRequiredViewAsType(source, R.id.tv_depot, "field 'depot'", TextView.class);
    target.ware = Utils.findRequiredViewAsType(source, R.id.tv_ware, "field 'ware'", TextView.class);
    target.sType = Utils.findRequiredViewAsType(source, R.id.tv_stype, "field 'sType'", TextView.class);
    target.qty = Utils.findRequiredViewAsType(source, R.id.tv_qty, "field 'qty'", TextView.class);
    target.vQty = Utils.findRequiredViewAsType(source, R.id.tv_v_qty, "field 'vQty'", TextView.class);
    target.checkShow = Utils.findRequiredViewAsType(source, R.id.tv_b_stock, "field 'checkShow'", TextView.class);
    target.tv_has_image = Utils.findRequiredViewAsType(source, R.id.tv_b_image, "field 'tv_has_image'", TextView.class);
    target.tv_partno_a = Utils.findRequiredViewAsType(source, R.id.tv_partno_a, "field 'tv_partno_a'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.tv_inventory_date = Utils.findRequiredViewAsType(source, R.id.tv_inventory_date, "field 'tv_inventory_date'", TextView.class);
    target.tv_product_no = Utils.findRequiredViewAsType(source, R.id.tv_product_no, "field 'tv_product_no'", TextView.class);
  }

  @Override
  public void unbind() {
    PartsPanDianListActivity.ViewHolderCheck target = this.target;
    // target is cleared before the fields are, so a second unbind call fails at this check instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views so they can be collected.
    target.partNo = null;
    target.nameC = null;
    target.sWareProperty = null;
    target.brand = null;
    target.factory = null;
    target.depot = null;
    target.ware = null;
    target.sType = null;
    target.qty = null;
    target.vQty = null;
    target.checkShow = null;
    target.tv_has_image = null;
    target.tv_partno_a = null;
    target.tv_model = null;
    target.tv_inventory_date = null;
    target.tv_product_no = null;
  }
}
