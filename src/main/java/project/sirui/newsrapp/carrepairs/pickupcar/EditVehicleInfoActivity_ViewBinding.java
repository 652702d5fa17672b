/*
 * Connects the views of an already inflated vehicle-information screen to fields of an
 * EditVehicleInfoActivity, and routes clicks on fourteen of those views to the activity's single
 * onViewClicked method. The constructor looks up each view by id under a root view and casts it to
 * the field's declared type. For each clickable view it also installs a debounced listener and
 * keeps its own private reference to that view. unbind reverses this: it clears the activity's
 * view fields, detaches each stored listener and drops the stored views, and it may run only once
 * per binding.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.widget.DecimalEditText;
import project.sirui.newsrapp.widget.PriceEditText;

/**
 * Implements Unbinder so the activity can keep this object and later release every binding it made
 * through a single unbind call.
 */
public class EditVehicleInfoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, non-null from construction until unbind; unbind treats a null value here
     * as proof that it has already run.
     */
    private EditVehicleInfoActivity target;

    /**
     * Views that get a click listener below, kept so that unbind can reach them to remove the
     * listener, including the one view that has no field on the activity. Each is assigned once in
     * the constructor and nulled in unbind.
     */
    private View view7f080131;
    private View view7f0809bd;
    private View view7f080490;
    private View view7f080016;
    private View view7f08083f;
    private View view7f080d29;
    private View view7f0804dd;
    private View view7f080c8d;
    private View view7f080b77;
    private View view7f080af8;
    private View view7f0809cd;
    private View view7f0806d2;
    private View view7f0804d7;
    private View view7f08054d;

    /**
     * Searches from the activity window's decor view, so the activity's content view must already
     * be set before this runs; otherwise the required lookups below fail and construction throws.
     */
    public EditVehicleInfoActivity_ViewBinding(EditVehicleInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binding stops at the first id that is absent from source or whose view is not of the
     * expected class. The exception thrown then includes the quoted description string, so the
     * layout ids and the activity's field types must be changed together.
     */
    public EditVehicleInfoActivity_ViewBinding(final EditVehicleInfoActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the untyped lookup result so the same instance
        // can be both cast into the activity field and saved for unbind.
        View view;
        // Clickable views are fetched in two steps instead of with findRequiredViewAsType, because
        // the listener and the stored reference need the View while the field needs the cast type.
        // Here back ends up as a TextView in target.back and as a plain View in the private
        // reference.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
        view7f080131 = view;
        // DebouncingOnClickListener calls doClick only while an enabled flag shared by all its
        // instances is set, and it clears that flag until the main thread runs its next posted
        // task. So a quick double tap on back, or a tap on back followed at once by a tap on save,
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click handler in this constructor forwards to this same method with the
                // clicked view, so onViewClicked has to tell the fourteen sources apart from p0
                // itself.
                target.onViewClicked(p0);
            }
        });
        // Views that only need a field are found and cast in one call. No listener or private
        // reference is kept for them, so unbind only has to null the field.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
        view7f0809bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.customerNameInput = Utils.findRequiredViewAsType(source, R.id.customer_name_input, "field 'customerNameInput'", EditText.class);
        target.customerTypeInput = Utils.findRequiredViewAsType(source, R.id.customer_type_input, "field 'customerTypeInput'", TextView.class);
        target.carOwnerNameInput = Utils.findRequiredViewAsType(source, R.id.car_owner_name_input, "field 'carOwnerNameInput'", EditText.class);
        target.genderInput = Utils.findRequiredViewAsType(source, R.id.gender_input, "field 'genderInput'", TextView.class);
        // The image button next to the gender text receives the click handler, not genderInput
        // itself, so this binding forwards no taps from the gender text view.
        view = Utils.findRequiredView(source, R.id.gender_image, "field 'genderImage' and method 'onViewClicked'");
        target.genderImage = Utils.castView(view, R.id.gender_image, "field 'genderImage'", ImageButton.class);
        view7f080490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.IDTypeInput = Utils.findRequiredViewAsType(source, R.id.ID_type_input, "field 'IDTypeInput'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ID_type_image, "field 'IDTypeImage' and method 'onViewClicked'");
        target.IDTypeImage = Utils.castView(view, R.id.ID_type_image, "field 'IDTypeImage'", ImageButton.class);
        view7f080016 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.IDNumberInput = Utils.findRequiredViewAsType(source, R.id.ID_number_input, "field 'IDNumberInput'", EditText.class);
        target.birthdayInput = Utils.findRequiredViewAsType(source, R.id.birthday_input, "field 'birthdayInput'", TextView.class);
        target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", EditText.class);
        target.plateNumberInput = Utils.findRequiredViewAsType(source, R.id.plate_number_input, "field 'plateNumberInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.plate_number_image, "field 'plateNumberImage' and method 'onViewClicked'");
        target.plateNumberImage = Utils.castView(view, R.id.plate_number_image, "field 'plateNumberImage'", ImageButton.class);
        view7f08083f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vinInput = Utils.findRequiredViewAsType(source, R.id.vin_input, "field 'vinInput'", EditText.class);
        target.carBodyColorInput = Utils.findRequiredViewAsType(source, R.id.car_body_color_input, "field 'carBodyColorInput'", TextView.class);
        target.tyreSizeInput = Utils.findRequiredViewAsType(source, R.id.tyre_size_input, "field 'tyreSizeInput'", EditText.class);
        target.vehicleLicenseValidityInput = Utils.findRequiredViewAsType(source, R.id.vehicle_license_validity_input, "field 'vehicleLicenseValidityInput'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vehicle_license_validity_image, "field 'vehicleLicenseValidityImage' and method 'onViewClicked'");
        target.vehicleLicenseValidityImage = Utils.castView(view, R.id.vehicle_license_validity_image, "field 'vehicleLicenseValidityImage'", ImageButton.class);
        view7f080d29 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_vin, "field 'ib_vin' and method 'onViewClicked'");
        target.ib_vin = Utils.castView(view, R.id.ib_vin, "field 'ib_vin'", ImageButton.class);
        view7f0804dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // birth_image is bound as a field only; unlike the neighbouring image buttons, it receives
        // no click listener from this binding.
        target.birth_image = Utils.findRequiredViewAsType(source, R.id.birth_image, "field 'birth_image'", ImageButton.class);
        // Here the text view tv_stereotype is the click source, while the rl_stereotype layout
        // bound just after it is only stored.
        view = Utils.findRequiredView(source, R.id.tv_stereotype, "field 'tv_stereotype' and method 'onViewClicked'");
        target.tv_stereotype = Utils.castView(view, R.id.tv_stereotype, "field 'tv_stereotype'", TextView.class);
        view7f080c8d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_stereotype = Utils.findRequiredViewAsType(source, R.id.rl_stereotype, "field 'rl_stereotype'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_apply_model, "field 'tv_apply_model' and method 'onViewClicked'");
        target.tv_apply_model = Utils.castView(view, R.id.tv_apply_model, "field 'tv_apply_model'", TextView.class);
        view7f080b77 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
        target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
        target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
        target.tv_displacement = Utils.findRequiredViewAsType(source, R.id.tv_displacement, "field 'tv_displacement'", TextView.class);
        target.tv_transmission = Utils.findRequiredViewAsType(source, R.id.tv_transmission, "field 'tv_transmission'", TextView.class);
        target.tv_stereotype_error = Utils.findRequiredViewAsType(source, R.id.tv_stereotype_error, "field 'tv_stereotype_error'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.displacement = Utils.findRequiredViewAsType(source, R.id.displacement, "field 'displacement'", EditText.class);
        target.transmissionNumber = Utils.findRequiredViewAsType(source, R.id.transmissionNumber, "field 'transmissionNumber'", EditText.class);
        target.theEngineNumber = Utils.findRequiredViewAsType(source, R.id.theEngineNumber, "field 'theEngineNumber'", EditText.class);
        // ClearEditText, PriceEditText and DecimalEditText are project widget classes. The cast
        // checks the inflated view's class, so the layout must declare these types, or subclasses
        // of them, for these ids, or binding throws.
        target.et_vehicle_type = Utils.findRequiredViewAsType(source, R.id.et_vehicle_type, "field 'et_vehicle_type'", ClearEditText.class);
        target.iv_vehicle_type = Utils.findRequiredViewAsType(source, R.id.iv_vehicle_type, "field 'iv_vehicle_type'", ImageView.class);
        target.usingNature = Utils.findRequiredViewAsType(source, R.id.usingNature, "field 'usingNature'", ClearEditText.class);
        target.iv_using_nature = Utils.findRequiredViewAsType(source, R.id.iv_using_nature, "field 'iv_using_nature'", ImageView.class);
        target.theRegistrationDate = Utils.findRequiredViewAsType(source, R.id.theRegistrationDate, "field 'theRegistrationDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.theRegistrationDateChoose, "field 'theRegistrationDateChoose' and method 'onViewClicked'");
        target.theRegistrationDateChoose = Utils.castView(view, R.id.theRegistrationDateChoose, "field 'theRegistrationDateChoose'", ImageButton.class);
        view7f080af8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onViewClicked'");
        target.scan = Utils.castView(view, R.id.scan, "field 'scan'", ImageButton.class);
        view7f0809cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // nameNew is a TextView that is given a click handler, so onViewClicked receives taps from
        // text views as well as from image buttons.
        view = Utils.findRequiredView(source, R.id.nameNew, "field 'nameNew' and method 'onViewClicked'");
        target.nameNew = Utils.castView(view, R.id.nameNew, "field 'nameNew'", TextView.class);
        view7f0806d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_customer_name_select, "field 'ib_customer_name_select' and method 'onViewClicked'");
        target.ib_customer_name_select = Utils.castView(view, R.id.ib_customer_name_select, "field 'ib_customer_name_select'", ImageButton.class);
        view7f0804d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.customer_name_must = Utils.findRequiredViewAsType(source, R.id.customer_name_must, "field 'customer_name_must'", TextView.class);
        target.vin_must = Utils.findRequiredViewAsType(source, R.id.vin_must, "field 'vin_must'", TextView.class);
        target.tv_vehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'tv_vehicle'", TextView.class);
        target.et_in_color = Utils.findRequiredViewAsType(source, R.id.et_in_color, "field 'et_in_color'", ClearEditText.class);
        target.iv_in_color = Utils.findRequiredViewAsType(source, R.id.iv_in_color, "field 'iv_in_color'", ImageView.class);
        target.tv_insure_company = Utils.findRequiredViewAsType(source, R.id.tv_insure_company, "field 'tv_insure_company'", TextView.class);
        target.tv_insure_s_date = Utils.findRequiredViewAsType(source, R.id.tv_insure_s_date, "field 'tv_insure_s_date'", TextView.class);
        target.tv_insure_e_date = Utils.findRequiredViewAsType(source, R.id.tv_insure_e_date, "field 'tv_insure_e_date'", TextView.class);
        // The check boxes bound here get no listener from this binding; only their references are
        // stored on the activity.
        target.cb_same_vendor = Utils.findRequiredViewAsType(source, R.id.cb_same_vendor, "field 'cb_same_vendor'", CheckBox.class);
        target.tv_price_mark = Utils.findRequiredViewAsType(source, R.id.tv_price_mark, "field 'tv_price_mark'", TextView.class);
        target.cb_use_b_rate = Utils.findRequiredViewAsType(source, R.id.cb_use_b_rate, "field 'cb_use_b_rate'", CheckBox.class);
        target.cb_use_t_rate = Utils.findRequiredViewAsType(source, R.id.cb_use_t_rate, "field 'cb_use_t_rate'", CheckBox.class);
        target.et_fuel_type = Utils.findRequiredViewAsType(source, R.id.et_fuel_type, "field 'et_fuel_type'", ClearEditText.class);
        target.iv_fuel_type = Utils.findRequiredViewAsType(source, R.id.iv_fuel_type, "field 'iv_fuel_type'", ImageView.class);
        target.et_buy_purpose = Utils.findRequiredViewAsType(source, R.id.et_buy_purpose, "field 'et_buy_purpose'", ClearEditText.class);
        target.iv_buy_purpose = Utils.findRequiredViewAsType(source, R.id.iv_buy_purpose, "field 'iv_buy_purpose'", ImageView.class);
        target.et_buy_source = Utils.findRequiredViewAsType(source, R.id.et_buy_source, "field 'et_buy_source'", ClearEditText.class);
        target.iv_buy_source = Utils.findRequiredViewAsType(source, R.id.iv_buy_source, "field 'iv_buy_source'", ImageView.class);
        target.tv_purchase_date = Utils.findRequiredViewAsType(source, R.id.tv_purchase_date, "field 'tv_purchase_date'", TextView.class);
        target.tv_make_date = Utils.findRequiredViewAsType(source, R.id.tv_make_date, "field 'tv_make_date'", TextView.class);
        target.tv_log_date = Utils.findRequiredViewAsType(source, R.id.tv_log_date, "field 'tv_log_date'", TextView.class);
        target.tv_check_month = Utils.findRequiredViewAsType(source, R.id.tv_check_month, "field 'tv_check_month'", TextView.class);
        target.et_drive_type = Utils.findRequiredViewAsType(source, R.id.et_drive_type, "field 'et_drive_type'", ClearEditText.class);
        target.iv_drive_type = Utils.findRequiredViewAsType(source, R.id.iv_drive_type, "field 'iv_drive_type'", ImageView.class);
        target.et_oil_type = Utils.findRequiredViewAsType(source, R.id.et_oil_type, "field 'et_oil_type'", ClearEditText.class);
        target.iv_oil_type = Utils.findRequiredViewAsType(source, R.id.iv_oil_type, "field 'iv_oil_type'", ImageView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", ClearEditText.class);
        target.et_car_no = Utils.findRequiredViewAsType(source, R.id.et_car_no, "field 'et_car_no'", ClearEditText.class);
        target.et_key_no = Utils.findRequiredViewAsType(source, R.id.et_key_no, "field 'et_key_no'", ClearEditText.class);
        target.et_audio_pwd = Utils.findRequiredViewAsType(source, R.id.et_audio_pwd, "field 'et_audio_pwd'", ClearEditText.class);
        target.et_work_price = Utils.findRequiredViewAsType(source, R.id.et_work_price, "field 'et_work_price'", PriceEditText.class);
        target.et_work_discount = Utils.findRequiredViewAsType(source, R.id.et_work_discount, "field 'et_work_discount'", DecimalEditText.class);
        target.et_part_discount = Utils.findRequiredViewAsType(source, R.id.et_part_discount, "field 'et_part_discount'", DecimalEditText.class);
        target.et_b_rate = Utils.findRequiredViewAsType(source, R.id.et_b_rate, "field 'et_b_rate'", DecimalEditText.class);
        target.et_t_rate = Utils.findRequiredViewAsType(source, R.id.et_t_rate, "field 'et_t_rate'", DecimalEditText.class);
        target.et_check_month_inter_val = Utils.findRequiredViewAsType(source, R.id.et_check_month_inter_val, "field 'et_check_month_inter_val'", DecimalEditText.class);
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        target.ll_high = Utils.findRequiredViewAsType(source, R.id.ll_high, "field 'll_high'", LinearLayout.class);
        // iv_body_color is wired for clicks only. No activity field receives it, so the private
        // reference saved below is the only handle unbind has for removing its listener.
        view = Utils.findRequiredView(source, R.id.iv_body_color, "method 'onViewClicked'");
        view7f08054d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called at most once. Afterwards the activity's bound fields are null and must not be
     * dereferenced.
     */
    @Override
    public void unbind() {
        EditVehicleInfoActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException rather than
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The instance field is cleared before any other step runs, so if a later step threw, a
        // retry would hit the guard instead of repeating the work.
        this.target = null;

        // Nulling these fields drops the activity's references to the view tree. Any activity code
        // that reads one of these fields after unbind gets null.
        target.back = null;
        target.name = null;
        target.save = null;
        target.customerNameInput = null;
        target.customerTypeInput = null;
        target.carOwnerNameInput = null;
        target.genderInput = null;
        target.genderImage = null;
        target.IDTypeInput = null;
        target.IDTypeImage = null;
        target.IDNumberInput = null;
        target.birthdayInput = null;
        target.phoneInput = null;
        target.plateNumberInput = null;
        target.plateNumberImage = null;
        target.vinInput = null;
        target.carBodyColorInput = null;
        target.tyreSizeInput = null;
        target.vehicleLicenseValidityInput = null;
        target.vehicleLicenseValidityImage = null;
        target.ib_vin = null;
        target.birth_image = null;
        target.tv_stereotype = null;
        target.rl_stereotype = null;
        target.tv_apply_model = null;
        target.tv_brand = null;
        target.tv_model = null;
        target.tv_year = null;
        target.tv_displacement = null;
        target.tv_transmission = null;
        target.tv_stereotype_error = null;
        target.address = null;
        target.linearLayout = null;
        target.displacement = null;
        target.transmissionNumber = null;
        target.theEngineNumber = null;
        target.et_vehicle_type = null;
        target.iv_vehicle_type = null;
        target.usingNature = null;
        target.iv_using_nature = null;
        target.theRegistrationDate = null;
        target.theRegistrationDateChoose = null;
        target.scan = null;
        target.nameNew = null;
        target.ib_customer_name_select = null;
        target.customer_name_must = null;
        target.vin_must = null;
        target.tv_vehicle = null;
        target.et_in_color = null;
        target.iv_in_color = null;
        target.tv_insure_company = null;
        target.tv_insure_s_date = null;
        target.tv_insure_e_date = null;
        target.cb_same_vendor = null;
        target.tv_price_mark = null;
        target.cb_use_b_rate = null;
        target.cb_use_t_rate = null;
        target.et_fuel_type = null;
        target.iv_fuel_type = null;
        target.et_buy_purpose = null;
        target.iv_buy_purpose = null;
        target.et_buy_source = null;
        target.iv_buy_source = null;
        target.tv_purchase_date = null;
        target.tv_make_date = null;
        target.tv_log_date = null;
        target.tv_check_month = null;
        target.et_drive_type = null;
        target.iv_drive_type = null;
        target.et_oil_type = null;
        target.iv_oil_type = null;
        target.et_remark = null;
        target.et_car_no = null;
        target.et_key_no = null;
        target.et_audio_pwd = null;
        target.et_work_price = null;
        target.et_work_discount = null;
        target.et_part_discount = null;
        target.et_b_rate = null;
        target.et_t_rate = null;
        target.et_check_month_inter_val = null;
        target.rl_root = null;
        target.ll_high = null;

        // Each anonymous listener captured the final target parameter, so removing it from its
        // view breaks the view-to-activity reference. The stored view reference is then dropped as
        // well.
        view7f080131.setOnClickListener(null);
        view7f080131 = null;
        view7f0809bd.setOnClickListener(null);
        view7f0809bd = null;
        view7f080490.setOnClickListener(null);
        view7f080490 = null;
        view7f080016.setOnClickListener(null);
        view7f080016 = null;
        view7f08083f.setOnClickListener(null);
        view7f08083f = null;
        view7f080d29.setOnClickListener(null);
        view7f080d29 = null;
        view7f0804dd.setOnClickListener(null);
        view7f0804dd = null;
        view7f080c8d.setOnClickListener(null);
        view7f080c8d = null;
        view7f080b77.setOnClickListener(null);
        view7f080b77 = null;
        view7f080af8.setOnClickListener(null);
        view7f080af8 = null;
        view7f0809cd.setOnClickListener(null);
        view7f0809cd = null;
        view7f0806d2.setOnClickListener(null);
        view7f0806d2 = null;
        view7f0804d7.setOnClickListener(null);
        view7f0804d7 = null;
        // This view has no field on the activity, so this is the only place where its listener can
        // be removed.
        view7f08054d.setOnClickListener(null);
        view7f08054d = null;
    }
}
