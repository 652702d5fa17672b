/*
 * Connects each view field of a StockOutScanAdapterRecycler.ViewHolder to a child of the row view,
 * and later releases those fields. The constructor runs once per holder and fills every field from
 * the inflated source view by resource id. unbind then sets the same fields to null, and it can
 * run only once because it drops its reference to the holder as it starts.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import project.sirui.newsrapp.R;

public class StockOutScanAdapterRecycler$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind resets it to null, which is how a
   * second unbind call is detected.
   */
  private StockOutScanAdapterRecycler.ViewHolder target;

  /**
   * Each lookup uses ButterKnife's required-view helper, which throws an exception naming the
   * quoted field if the id is absent from source or the view is not of the given class. A layout
   * change that drops or retypes any of these ids therefore fails here, at binding, rather than
   * later.
   */
  public StockOutScanAdapterRecycler$ViewHolder_ViewBinding(StockOutScanAdapterRecycler.ViewHolder target,
      View source) {
    this.target = target;

    target.completeSign = Utils.findRequiredViewAsType(source, R.id.wanchengbiaoshi, "field 'completeSign'", TextView.class);
    target.businessRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'businessRemark'", TextView.class);
    target.dynamicNoValue = Utils.findRequiredViewAsType(source, R.id.dynamic_no_value, "field 'dynamicNoValue'", TextView.class);
    target.partNo = Utils.findRequiredViewAsType(source, R.id.tv_part_no, "field 'partNo'", TextView.class);
    target.nameC = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'nameC'", TextView.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'brand'", TextView.class);
    target.factory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'factory'", TextView.class);
    target.tv_partno_a = Utils.findRequiredViewAsType(source, R.id.tv_partno_a, "field 'tv_partno_a'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.depot = Utils.findRequiredViewAsType(source, R.id.tv_depot, "field 'depot'", TextView.class);
    target.ware = Utils.findRequiredViewAsType(source, R.id.tv_ware, "field 'ware'", TextView.class);
    target.sWareProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'sWareProperty'", TextView.class);
    target.tv_stype = Utils.findRequiredViewAsType(source, R.id.tv_stype, "field 'tv_stype'", TextView.class);
    target.qty = Utils.findRequiredViewAsType(source, R.id.Qty, "field 'qty'", TextView.class);
    target.pickingQty = Utils.findRequiredViewAsType(source, R.id.PickingQty, "field 'pickingQty'", TextView.class);
    target.zcQty = Utils.findRequiredViewAsType(source, R.id.ZCQty, "field 'zcQty'", TextView.class);
    target.tcQty = Utils.findRequiredViewAsType(source, R.id.TCQty, "field 'tcQty'", TextView.class);
    target.transitNumber = Utils.findRequiredViewAsType(source, R.id.transitNumber, "field 'transitNumber'", TextView.class);
    target.terminationNumber = Utils.findRequiredViewAsType(source, R.id.termination_number, "field 'terminationNumber'", TextView.class);
    // Unlike the text fields above, these targets are a Button, LinearLayouts and the swipe menu
    // container, so the layout must give these ids exactly those types.
    target.overallAcceptance = Utils.findRequiredViewAsType(source, R.id.overall_acceptance, "field 'overallAcceptance'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeMenuLayout.class);
    target.clickItem = Utils.findRequiredViewAsType(source, R.id.click_item, "field 'clickItem'", LinearLayout.class);
    target.printButton = Utils.findRequiredViewAsType(source, R.id.printbutton, "field 'printButton'", LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    StockOutScanAdapterRecycler.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder referencing the row's views; any code that reads these
    // fields after unbind gets null.
    target.completeSign = null;
    target.businessRemark = null;
    target.dynamicNoValue = null;
    target.partNo = null;
    target.nameC = null;
    target.brand = null;
    target.factory = null;
    target.tv_partno_a = null;
    target.tv_model = null;
    target.depot = null;
    target.ware = null;
    target.sWareProperty = null;
    target.tv_stype = null;
    target.qty = null;
    target.pickingQty = null;
    target.zcQty = null;
    target.tcQty = null;
    target.transitNumber = null;
    target.terminationNumber = null;
    target.overallAcceptance = null;
    target.btnDelete = null;
    target.swipe = null;
    target.clickItem = null;
    target.printButton = null;
  }
}
