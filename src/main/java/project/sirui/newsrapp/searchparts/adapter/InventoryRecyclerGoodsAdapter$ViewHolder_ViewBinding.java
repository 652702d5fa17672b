/*
 * Connects each @BindView field of InventoryRecyclerGoodsAdapter.ViewHolder to its view inside the
 * inflated item layout, and clears those fields again on unbind. The constructor looks up every id
 * under source. ButterKnife's Utils.findRequiredView throws IllegalStateException, naming the
 * field, when an id is missing. findRequiredViewAsType also casts the view to the declared widget
 * type. unbind works once: it drops the target reference before clearing, so a second call throws.
 */
package project.sirui.newsrapp.searchparts.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.ExtensionListView;

public class InventoryRecyclerGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written; set to null in unbind, where it also serves as the guard
   * against unbinding twice.
   */
  private InventoryRecyclerGoodsAdapter.ViewHolder target;

  public InventoryRecyclerGoodsAdapter$ViewHolder_ViewBinding(InventoryRecyclerGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is relative to source, the item view passed to ViewHolder; a layout without one
    // of these ids fails here rather than later with a null field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The section headers are bound as plain View; the ViewHolder constructor then finds the title
    // text and arrow image inside each header by shared child ids.
    target.inventoryNumberLayout = Utils.findRequiredView(source, R.id.inventory_number_layout, "field 'inventoryNumberLayout'");
    target.inventoryDepotLayout = Utils.findRequiredView(source, R.id.inventory_depot_layout, "field 'inventoryDepotLayout'");
    target.partOutPriceLayout = Utils.findRequiredView(source, R.id.part_out_price_layout, "field 'partOutPriceLayout'");
    target.otherInformationLayout = Utils.findRequiredView(source, R.id.other_information_layout, "field 'otherInformationLayout'");
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    target.costPriceValue = Utils.findRequiredViewAsType(source, R.id.cost_price_value, "field 'costPriceValue'", EditText.class);
    target.inventoryNumberContent = Utils.findRequiredViewAsType(source, R.id.inventory_number_content, "field 'inventoryNumberContent'", LinearLayout.class);
    target.checkBoxLayout = Utils.findRequiredViewAsType(source, R.id.checkbox_prices_layout, "field 'checkBoxLayout'", LinearLayout.class);
    target.partNameValue = Utils.findRequiredViewAsType(source, R.id.part_name_value, "field 'partNameValue'", EditText.class);
    target.iv_scan_ware = Utils.findRequiredViewAsType(source, R.id.iv_scan_ware, "field 'iv_scan_ware'", ImageView.class);
    target.inventoryDepotContent = Utils.findRequiredViewAsType(source, R.id.inventory_depot_content, "field 'inventoryDepotContent'", LinearLayout.class);
    target.partOutPriceContent = Utils.findRequiredViewAsType(source, R.id.part_out_price_content, "field 'partOutPriceContent'", LinearLayout.class);
    target.factoryProtectValue = Utils.findRequiredViewAsType(source, R.id.factory_protect_value, "field 'factoryProtectValue'", EditText.class);
    target.productNumber = Utils.findRequiredViewAsType(source, R.id.product_number, "field 'productNumber'", EditText.class);
    target.partCodeValue = Utils.findRequiredViewAsType(source, R.id.part_code_value, "field 'partCodeValue'", EditText.class);
    target.sycUpdate = Utils.findRequiredViewAsType(source, R.id.syc_update, "field 'sycUpdate'", CheckBox.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'selectAll'", CheckBox.class);
    target.listViewSelectAll = Utils.findRequiredViewAsType(source, R.id.list_view_select_all, "field 'listViewSelectAll'", CheckBox.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ExtensionListView.class);
    target.sycUpdateContent = Utils.findRequiredViewAsType(source, R.id.syc_update_content, "field 'sycUpdateContent'", LinearLayout.class);
    target.otherInformationContent = Utils.findRequiredViewAsType(source, R.id.other_information_content, "field 'otherInformationContent'", LinearLayout.class);
    // These two containers are bound as plain View because both hold children with the same ids
    // (select_content, select_content_more), which ViewHolder resolves inside each container
    // separately.
    target.partDepotLayout = Utils.findRequiredView(source, R.id.part_depot_layout, "field 'partDepotLayout'");
    target.partPropertyLayout = Utils.findRequiredView(source, R.id.part_property_layout, "field 'partPropertyLayout'");
  }

  @Override
  public void unbind() {
    InventoryRecyclerGoodsAdapter.ViewHolder target = this.target;
    // Reaching here with target null means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the holder is released even if a caller keeps
    // this Unbinder.
    this.target = null;

    // Only the @BindView fields are reset; the views ViewHolder finds itself (title images, depot
    // and property selectors) are not touched here.
    target.scrollView = null;
    target.inventoryNumberLayout = null;
    target.inventoryDepotLayout = null;
    target.partOutPriceLayout = null;
    target.otherInformationLayout = null;
    target.number = null;
    target.costPriceValue = null;
    target.inventoryNumberContent = null;
    target.checkBoxLayout = null;
    target.partNameValue = null;
    target.iv_scan_ware = null;
    target.inventoryDepotContent = null;
    target.partOutPriceContent = null;
    target.factoryProtectValue = null;
    target.productNumber = null;
    target.partCodeValue = null;
    target.sycUpdate = null;
    target.selectAll = null;
    target.listViewSelectAll = null;
    target.listView = null;
    target.sycUpdateContent = null;
    target.otherInformationContent = null;
    target.partDepotLayout = null;
    target.partPropertyLayout = null;
  }
}
