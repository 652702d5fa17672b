/*
 * Looks up each of the nineteen views of the customer message row by id, checks it against the
 * declared type, and stores it in the matching OneHolder field. unbind then sets all of those
 * fields back to null. Every lookup is required, so a row layout without one of the ids fails in
 * the constructor, and the error names the field from its description string. The target reference
 * doubles as a flag: once unbind clears it, the binding is finished and a second unbind throws.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class ConsumptionOrderAdapter$OneHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which marks this binding as cleared.
   */
  private ConsumptionOrderAdapter.OneHolder target;

  /**
   * source is the inflated row view; the lookups run in field order, and the first missing or
   * wrongly typed view stops construction with an error.
   */
  public ConsumptionOrderAdapter$OneHolder_ViewBinding(ConsumptionOrderAdapter.OneHolder target,
      View source) {
    this.target = target;

    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    target.customerCarNumber = Utils.findRequiredViewAsType(source, R.id.customer_carNumber, "field 'customerCarNumber'", TextView.class);
    target.customerVin = Utils.findRequiredViewAsType(source, R.id.customer_vin, "field 'customerVin'", TextView.class);
    target.customerModel = Utils.findRequiredViewAsType(source, R.id.customer_model, "field 'customerModel'", TextView.class);
    target.customerVipCard = Utils.findRequiredViewAsType(source, R.id.customer_vip_card, "field 'customerVipCard'", TextView.class);
    target.workOrderNumber = Utils.findRequiredViewAsType(source, R.id.work_order_number, "field 'workOrderNumber'", TextView.class);
    target.workOrderType = Utils.findRequiredViewAsType(source, R.id.work_order_type, "field 'workOrderType'", TextView.class);
    target.workOrderOperator = Utils.findRequiredViewAsType(source, R.id.work_order_operator, "field 'workOrderOperator'", TextView.class);
    target.workOrderDate = Utils.findRequiredViewAsType(source, R.id.work_order_date, "field 'workOrderDate'", TextView.class);
    target.selectDown = Utils.findRequiredViewAsType(source, R.id.select_down, "field 'selectDown'", TextView.class);
    target.pickUpSendPeople = Utils.findRequiredViewAsType(source, R.id.pick_up_send_people, "field 'pickUpSendPeople'", TextView.class);
    target.pickUpSendPeoplePhone = Utils.findRequiredViewAsType(source, R.id.pick_up_send_people_phone, "field 'pickUpSendPeoplePhone'", TextView.class);
    target.pickUpMileage = Utils.findRequiredViewAsType(source, R.id.pick_up_mileage, "field 'pickUpMileage'", TextView.class);
    target.pickUpRepairDate = Utils.findRequiredViewAsType(source, R.id.pick_up_repair_date, "field 'pickUpRepairDate'", TextView.class);
    target.pickUpFinishDate = Utils.findRequiredViewAsType(source, R.id.pick_up_finish_date, "field 'pickUpFinishDate'", TextView.class);
    target.pickUpReceiver = Utils.findRequiredViewAsType(source, R.id.pick_up_receiver, "field 'pickUpReceiver'", TextView.class);
    target.pickUpRemark = Utils.findRequiredViewAsType(source, R.id.pick_up_remark, "field 'pickUpRemark'", TextView.class);
    // The collapsible pick-up section, looked up as a LinearLayout; OneHolder's selectDown click
    // handler toggles it.
    target.pickUpLayout = Utils.findRequiredViewAsType(source, R.id.pick_up_layout, "field 'pickUpLayout'", LinearLayout.class);
    // Typed lookup; a view of another class under this id fails the cast check here, not later
    // when the adapter is attached.
    target.expandList = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'expandList'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    // The target goes into a local first so the field can be cleared before the holder fields are
    // nulled; a second call sees null and throws.
    ConsumptionOrderAdapter.OneHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.customerName = null;
    target.customerCarNumber = null;
    target.customerVin = null;
    target.customerModel = null;
    target.customerVipCard = null;
    target.workOrderNumber = null;
    target.workOrderType = null;
    target.workOrderOperator = null;
    target.workOrderDate = null;
    target.selectDown = null;
    target.pickUpSendPeople = null;
    target.pickUpSendPeoplePhone = null;
    target.pickUpMileage = null;
    target.pickUpRepairDate = null;
    target.pickUpFinishDate = null;
    target.pickUpReceiver = null;
    target.pickUpRemark = null;
    target.pickUpLayout = null;
    target.expandList = null;
  }
}
