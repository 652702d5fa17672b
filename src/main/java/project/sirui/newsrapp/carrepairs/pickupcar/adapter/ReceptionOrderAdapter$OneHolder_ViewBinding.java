/*
 * Looks up and stores the views of the first holder in the reception order adapter, taking each
 * one from the holder's item view by resource id. The constructor runs once per holder: it keeps
 * the holder and fills its view fields, stopping with an exception named after the field if an id
 * is missing or has the wrong widget type. unbind() clears the same fields and drops the holder
 * reference. It may be called only once per binding; a second call throws IllegalStateException.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class ReceptionOrderAdapter$OneHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder, set in the constructor and set to null by unbind(); null is the marker that
   * the bindings were already cleared.
   */
  private  ReceptionOrderAdapter.OneHolder target;

  /**
   * Every lookup below is against source, so source must be the inflated layout that contains all
   * of these ids. Any field the layout lacks makes construction fail rather than leaving that
   * field null.
   */
  public ReceptionOrderAdapter$OneHolder_ViewBinding(ReceptionOrderAdapter.OneHolder target, View source) {
    this.target = target;

    // The quoted text is only used in the exception message when the id is not found or the view
    // cannot be cast to the given class.
    target.internalRadio = Utils.findRequiredViewAsType(source, R.id.internal_radio, "field 'internalRadio'", RadioButton.class);
    target.externalRadio = Utils.findRequiredViewAsType(source, R.id.external_radio, "field 'externalRadio'", RadioButton.class);
    target.vinInput = Utils.findRequiredViewAsType(source, R.id.vin_input, "field 'vinInput'", EditText.class);
    target.vinScan = Utils.findRequiredViewAsType(source, R.id.vin_scan, "field 'vinScan'", ImageButton.class);
    target.drivingLicenceInput = Utils.findRequiredViewAsType(source, R.id.driving_licence_input, "field 'drivingLicenceInput'", TextView.class);
    target.approachTimeInput = Utils.findRequiredViewAsType(source, R.id.approach_time_input, "field 'approachTimeInput'", TextView.class);
    target.approachTimeScan = Utils.findRequiredViewAsType(source, R.id.approach_time_scan, "field 'approachTimeScan'", ImageButton.class);
    target.customerInformationInput = Utils.findRequiredViewAsType(source, R.id.customer_information_input, "field 'customerInformationInput'", TextView.class);
    target.customerInformationScan = Utils.findRequiredViewAsType(source, R.id.customer_information_scan, "field 'customerInformationScan'", ImageButton.class);
    target.licensePlateNumberInput = Utils.findRequiredViewAsType(source, R.id.license_plate_number_input, "field 'licensePlateNumberInput'", EditText.class);
    target.licensePlateNumberScan = Utils.findRequiredViewAsType(source, R.id.license_plate_number_scan, "field 'licensePlateNumberScan'", ImageButton.class);
    target.carModelTxt = Utils.findRequiredViewAsType(source, R.id.car_model_txt, "field 'carModelTxt'", TextView.class);
    target.restFuelInput = Utils.findRequiredViewAsType(source, R.id.rest_fuel_input, "field 'restFuelInput'", TextView.class);
    target.restFuelDropdown = Utils.findRequiredViewAsType(source, R.id.rest_fuel_dropdown, "field 'restFuelDropdown'", ImageButton.class);
    target.mileageInput = Utils.findRequiredViewAsType(source, R.id.mileage_input, "field 'mileageInput'", EditText.class);
    target.mileageSetting = Utils.findRequiredViewAsType(source, R.id.mileage_setting, "field 'mileageSetting'", ImageButton.class);
    target.appointment = Utils.findRequiredViewAsType(source, R.id.appointment, "field 'appointment'", TextView.class);
    // These plate-number and code fields use snake_case names but are bound the same way as the
    // camelCase ones above.
    target.tv_plate_number_title = Utils.findRequiredViewAsType(source, R.id.tv_plate_number_title, "field 'tv_plate_number_title'", TextView.class);
    target.tv_plate_number = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tv_plate_number'", TextView.class);
    target.tv_plate_number_edit = Utils.findRequiredViewAsType(source, R.id.tv_plate_number_edit, "field 'tv_plate_number_edit'", TextView.class);
    target.tv_car_code = Utils.findRequiredViewAsType(source, R.id.tv_car_code, "field 'tv_car_code'", TextView.class);
    target.tv_type_code = Utils.findRequiredViewAsType(source, R.id.tv_type_code, "field 'tv_type_code'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local and the field is nulled before any clearing. A repeat call
    // then finds null and throws instead of clearing twice.
    ReceptionOrderAdapter.OneHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the view tree.
    target.internalRadio = null;
    target.externalRadio = null;
    target.vinInput = null;
    target.vinScan = null;
    target.drivingLicenceInput = null;
    target.approachTimeInput = null;
    target.approachTimeScan = null;
    target.customerInformationInput = null;
    target.customerInformationScan = null;
    target.licensePlateNumberInput = null;
    target.licensePlateNumberScan = null;
    target.carModelTxt = null;
    target.restFuelInput = null;
    target.restFuelDropdown = null;
    target.mileageInput = null;
    target.mileageSetting = null;
    target.appointment = null;
    target.tv_plate_number_title = null;
    target.tv_plate_number = null;
    target.tv_plate_number_edit = null;
    target.tv_car_code = null;
    target.tv_type_code = null;
  }
}
