/*
 * Looks up and stores the views of the third holder in the reception order adapter by resource id,
 * taking each one from the holder's item view. Construction fills every field or throws on the
 * first id that is missing or has the wrong widget type. unbind() nulls the same fields in the
 * same order and then refuses any later call. Each field set in the constructor has a matching
 * null in unbind(), so adding a view means editing both places.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class ReceptionOrderAdapter$ThreeHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind(); null means the bindings are cleared.
   */
  private  ReceptionOrderAdapter.ThreeHolder target;

  /**
   * source must be the inflated layout that contains every id below. A missing id makes
   * construction fail, so no field is left partly bound.
   */
  public ReceptionOrderAdapter$ThreeHolder_ViewBinding(ReceptionOrderAdapter.ThreeHolder target, View source) {
    this.target = target;

    target.vehicleCheckLayout = Utils.findRequiredViewAsType(source, R.id.vehicle_check_layout, "field 'vehicleCheckLayout'", LinearLayout.class);
    target.vehicleCheck = Utils.findRequiredViewAsType(source, R.id.vehicle_check, "field 'vehicleCheck'", TextView.class);
    target.checkCarRecord = Utils.findRequiredViewAsType(source, R.id.check_car_record, "field 'checkCarRecord'", TextView.class);
    target.sendPerson = Utils.findRequiredViewAsType(source, R.id.send_person, "field 'sendPerson'", EditText.class);
    target.sendPersonCertificate = Utils.findRequiredViewAsType(source, R.id.send_person_certificate, "field 'sendPersonCertificate'", EditText.class);
    target.sendPersonCertificateScan = Utils.findRequiredViewAsType(source, R.id.send_person_certificate_scan, "field 'sendPersonCertificateScan'", ImageButton.class);
    target.sendPersonPhone = Utils.findRequiredViewAsType(source, R.id.send_person_phone, "field 'sendPersonPhone'", EditText.class);
    target.planDate = Utils.findRequiredViewAsType(source, R.id.plan_date, "field 'planDate'", TextView.class);
    target.planDateSelect = Utils.findRequiredViewAsType(source, R.id.plan_date_select, "field 'planDateSelect'", ImageButton.class);
    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", EditText.class);
    target.receiverMore = Utils.findRequiredViewAsType(source, R.id.receiver_more, "field 'receiverMore'", ImageButton.class);
    target.manufacturerWarranty = Utils.findRequiredViewAsType(source, R.id.manufacturer_warranty, "field 'manufacturerWarranty'", TextView.class);
    target.manufacturerWarrantyMore = Utils.findRequiredViewAsType(source, R.id.manufacturer_warranty_more, "field 'manufacturerWarrantyMore'", ImageButton.class);
    // The field name and the id differ here: warrantyCompany and warrantyCompanyMore are filled
    // from the insurance_company ids. Renaming either side needs the other kept in step.
    target.warrantyCompany = Utils.findRequiredViewAsType(source, R.id.insurance_company, "field 'warrantyCompany'", TextView.class);
    target.warrantyCompanyMore = Utils.findRequiredViewAsType(source, R.id.insurance_company_more, "field 'warrantyCompanyMore'", ImageButton.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    // orderPriceLayout, orderPrice, orderPrice2 and orderPriceMore are four separate views looked
    // up by four separate ids.
    target.orderPriceLayout = Utils.findRequiredViewAsType(source, R.id.order_price_layout, "field 'orderPriceLayout'", LinearLayout.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.orderPrice2 = Utils.findRequiredViewAsType(source, R.id.order_price2, "field 'orderPrice2'", TextView.class);
    target.orderPriceMore = Utils.findRequiredViewAsType(source, R.id.order_price_more, "field 'orderPriceMore'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target first makes a second unbind() throw
    // IllegalStateException instead of silently repeating the work.
    ReceptionOrderAdapter.ThreeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from keeping views from this layout reachable after
    // unbind.
    target.vehicleCheckLayout = null;
    target.vehicleCheck = null;
    target.checkCarRecord = null;
    target.sendPerson = null;
    target.sendPersonCertificate = null;
    target.sendPersonCertificateScan = null;
    target.sendPersonPhone = null;
    target.planDate = null;
    target.planDateSelect = null;
    target.receiver = null;
    target.receiverMore = null;
    target.manufacturerWarranty = null;
    target.manufacturerWarrantyMore = null;
    target.warrantyCompany = null;
    target.warrantyCompanyMore = null;
    target.remark = null;
    target.orderPriceLayout = null;
    target.orderPrice = null;
    target.orderPrice2 = null;
    target.orderPriceMore = null;
  }
}
