/*
 * Keeps one car in vehicleInfo from start to save. onCreate fills the form from the launching
 * intent and, for an existing car, from the GetCarInfo reply. While the user edits, pickers write
 * either into form fields (dates, choice lists, scans) or straight into vehicleInfo (customer
 * vendor number, car-type codes from a decoded VIN or the factory list). Saving checks the two
 * required fields, lets readForm copy the form over vehicleInfo, posts each bean field Gson
 * serialises to SaveCarInfo, and hands the reply to afterSave, which picks the next screen and
 * closes this one. The form and vehicleInfo only agree right after readForm runs.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.telnero.vehicle.model.VehicleOcrKeyDatas;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VehicleInfoBean;
import project.sirui.newsrapp.carrepairs.washcar.WashCarOrderActivity;
import project.sirui.newsrapp.carrepairs.washcar.bean.Car;
import project.sirui.newsrapp.carrepairs.washcar.bean.Stereotype;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.db.VendorBeanUtils;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.information.RetrofitManager;
import project.sirui.newsrapp.information.WrapperRspEntity;
import project.sirui.newsrapp.information.im.config.YJLImApi;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.my.AddCustomerActivity;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.sale.bean.ResponseAddCustomerBean;
import project.sirui.newsrapp.utils.tool.GsonUtils;
import project.sirui.newsrapp.utils.tool.OCRUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.vehiclefile.activity.FactoryVehicleListActivity;
import project.sirui.newsrapp.vehiclefile.bean.CarTypeTree;
import project.sirui.newsrapp.widget.DecimalEditText;
import project.sirui.newsrapp.widget.PriceEditText;

/**
 * 车辆信息: adds a car or edits the one named by the "XCustomerID" extra (loaded with GetCarInfo)
 * and saves it with SaveCarInfo. How it ends depends on how it was opened:
 * <ul>
 * <li>for a result (request 6011 from the reception, wash and vehicle-file screens; "type" 2 marks
 * an edit): RESULT_OK with the saved car as the Serializable "intent_car_info" (VehicleInfoBean);</li>
 * <li>from the car search of a new order ("which_car", with the typed or scanned "vin"/"plate" or
 * the driving-licence scan "RECOG_RESULT_HASHMAP"): it goes on to the reception order
 * ("pick_up_car") or the wash order with the new car;</li>
 * <li>from the reception order's plate button (which closed that order): it opens the reception
 * order again for the car.</li>
 * </ul>
 */
public class EditVehicleInfoActivity extends BaseActivity {

    /**
     * onActivityResult tells the five pickers apart by these codes, so each must stay distinct.
     */
    private static final int REQUEST_CODE_VIN = 101;
    private static final int REQUEST_CODE_PLATE = 102;
    private static final int REQUEST_CODE_VEHICLE = 103;
    private static final int REQUEST_CODE_CUSTOMER = 104;
    private static final int REQUEST_CODE_CAR_TYPE = 105;

    TextView back;
    TextView name;
    TextView save;
    EditText customerNameInput;
    TextView customerTypeInput;
    EditText carOwnerNameInput;
    TextView genderInput;
    ImageButton genderImage;
    TextView IDTypeInput;
    ImageButton IDTypeImage;
    EditText IDNumberInput;
    TextView birthdayInput;
    EditText phoneInput;
    EditText plateNumberInput;
    ImageButton plateNumberImage;
    EditText vinInput;
    TextView carBodyColorInput;
    EditText tyreSizeInput;
    TextView vehicleLicenseValidityInput;
    ImageButton vehicleLicenseValidityImage;
    ImageButton ib_vin;
    ImageButton birth_image;
    TextView tv_stereotype;
    RelativeLayout rl_stereotype;
    TextView tv_apply_model;
    TextView tv_brand;
    TextView tv_model;
    TextView tv_year;
    TextView tv_displacement;
    TextView tv_transmission;
    TextView tv_stereotype_error;
    EditText address;
    LinearLayout linearLayout;
    EditText displacement;
    EditText transmissionNumber;
    EditText theEngineNumber;
    ClearEditText et_vehicle_type;
    ImageView iv_vehicle_type;
    ClearEditText usingNature;
    ImageView iv_using_nature;
    TextView theRegistrationDate;
    ImageButton theRegistrationDateChoose;
    ImageButton scan;
    TextView nameNew;
    ImageButton ib_customer_name_select;
    TextView customer_name_must;
    TextView vin_must;
    TextView tv_vehicle;
    ClearEditText et_in_color;
    ImageView iv_in_color;
    TextView tv_insure_company;
    TextView tv_insure_s_date;
    TextView tv_insure_e_date;
    CheckBox cb_same_vendor;
    TextView tv_price_mark;
    CheckBox cb_use_b_rate;
    CheckBox cb_use_t_rate;
    ClearEditText et_fuel_type;
    ImageView iv_fuel_type;
    ClearEditText et_buy_purpose;
    ImageView iv_buy_purpose;
    ClearEditText et_buy_source;
    ImageView iv_buy_source;
    TextView tv_purchase_date;
    TextView tv_make_date;
    TextView tv_log_date;
    TextView tv_check_month;
    ClearEditText et_drive_type;
    ImageView iv_drive_type;
    ClearEditText et_oil_type;
    ImageView iv_oil_type;
    ClearEditText et_remark;
    ClearEditText et_car_no;
    ClearEditText et_key_no;
    ClearEditText et_audio_pwd;
    PriceEditText et_work_price;
    DecimalEditText et_work_discount;
    DecimalEditText et_part_discount;
    DecimalEditText et_b_rate;
    DecimalEditText et_t_rate;
    DecimalEditText et_check_month_inter_val;
    RelativeLayout rl_root;
    LinearLayout ll_high;

    /**
     * The chosen text itself is stored and sent as the value, so renaming a label changes what
     * gets saved.
     */
    private final String[] genders = {"男", "女"};
    private final String[] idTypes = {"身份证", "护照", "军官证", "驾驶证", "其他"};
    private final String[] bodyColors = {"白色", "黑色", "银色", "灰色", "红色", "蓝色", "金色", "棕色", "绿色", "黄色", "其他"};

    /**
     * The car being edited; a new car starts empty with CustomerID 0, which SaveCarInfo takes as
     * "add".
     */
    private VehicleInfoBean vehicleInfo = new VehicleInfoBean();
    /**
     * From the "type" extra, 0 when absent. A value of 2 makes afterSave return a result even when
     * this screen was not started for one.
     */
    private int type;
    /**
     * 0 means a new car. Any other value triggers GetCarInfo in onCreate and is the fallback id on
     * save.
     */
    private int xCustomerID;
    /**
     * Null or "pick_up_car" leads afterSave to the reception order; any other value leads to the
     * wash order.
     */
    private String whichCar;
    /**
     * Created on the first customer search and reused after that.
     */
    private VendorBeanUtils vendorBeanUtils;
    /**
     * The last car type the VIN decoded to; null until 定型 succeeds.
     */
    private Stereotype stereotype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_vehicle_info);
        // ButterKnife.bind has to follow setContentView, because it looks the views up in the
        // layout just set.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        xCustomerID = intent.getIntExtra("XCustomerID", 0);
        whichCar = intent.getStringExtra("which_car");
        // Vendor number of the car's customer. For an existing car, the bean loaded by httpCarInfo
        // replaces this one, vendor number included.
        vehicleInfo.setVendorInno(intent.getIntExtra("VendorInNo", 0));

        name.setText(xCustomerID == 0 ? "新增车辆" : "车辆信息");
        birth_image.setOnClickListener(v -> chooseDate(birthdayInput));
        tv_insure_s_date.setOnClickListener(v -> chooseDate(tv_insure_s_date));
        tv_insure_e_date.setOnClickListener(v -> chooseDate(tv_insure_e_date));
        tv_purchase_date.setOnClickListener(v -> chooseDate(tv_purchase_date));
        tv_make_date.setOnClickListener(v -> chooseDate(tv_make_date));
        tv_log_date.setOnClickListener(v -> chooseDate(tv_log_date));
        tv_check_month.setOnClickListener(v -> chooseDate(tv_check_month));
        // Both VIN-decode panels stay hidden until a 定型 lookup shows one of them.
        rl_stereotype.setVisibility(View.GONE);
        tv_stereotype_error.setVisibility(View.GONE);

        String vin = intent.getStringExtra("vin");
        if (!TextUtils.isEmpty(vin)) {
            vinInput.setText(vin);
        }
        String plate = intent.getStringExtra("plate");
        if (!TextUtils.isEmpty(plate)) {
            plateNumberInput.setText(plate);
        }
        // This runs after the vin and plate extras, so a licence scan that read a plate or a VIN
        // overrides them.
        Object recog = intent.getSerializableExtra(VehicleOcrKeyDatas.RECOG_RESULT_HASHMAP);
        if (recog instanceof HashMap) {
            setRecogResult((HashMap<?, ?>) recog);
        }

        // The reply comes later, and setCarInfo then overwrites the plate, the VIN and the other
        // form fields filled above.
        if (xCustomerID != 0) {
            httpCarInfo();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                // Nothing is sent unless both required fields are filled.
                if (isPassValid()) {
                    httpSaveCarInfo();
                }
                break;
            case R.id.gender_image:
                choose(genders, genderImage, genderInput);
                break;
            case R.id.ID_type_image:
                choose(idTypes, IDTypeImage, IDTypeInput);
                break;
            case R.id.iv_body_color:
                // The colour list is anchored on the colour field itself, which is also where the
                // pick is written.
                choose(bodyColors, carBodyColorInput, carBodyColorInput);
                break;
            case R.id.plate_number_image:
                OCRUtils.startPlateScan(this, REQUEST_CODE_PLATE);
                break;
            case R.id.ib_vin:
                OCRUtils.startVinScan(this, REQUEST_CODE_VIN);
                break;
            case R.id.scan:
                // 行驶证识别
                OCRUtils.startVehicleScan(this, 2, REQUEST_CODE_VEHICLE);
                break;
            case R.id.vehicle_license_validity_image:
                chooseDate(vehicleLicenseValidityInput);
                break;
            case R.id.theRegistrationDateChoose:
                chooseDate(theRegistrationDate);
                break;
            case R.id.tv_apply_model:
                // stereotype is null before any lookup and during or after a failed one, so in
                // those cases the factory car-type list opens instead.
                if (stereotype != null) {
                    // 应用定型车型
                    vehicleInfo.setCarCode(stereotype.getBrand());
                    vehicleInfo.setTypeCode(stereotype.getSeries());
                    vehicleInfo.setStype(stereotype.getModel());
                    vehicleInfo.setTypeOfYear(stereotype.getYear());
                    // The decoded displacement goes into the form field, so readForm later saves
                    // it as ExhaustQty. Brand, series, model and year go only into vehicleInfo,
                    // because the form has no fields for them.
                    displacement.setText(stereotype.getDisplacement());
                    tv_vehicle.setText(carTypeText());
                } else {
                    // Without a decoded VIN the car type is picked from the factory car types.
                    Intent typeIntent = new Intent(this, FactoryVehicleListActivity.class);
                    typeIntent.putExtra(FactoryVehicleListActivity.FROM_KEY, FactoryVehicleListActivity.FROM_SELECT);
                    startActivityForResult(typeIntent, REQUEST_CODE_CAR_TYPE);
                }
                break;
            case R.id.tv_stereotype:
                httpStereotype();
                break;
            case R.id.nameNew:
                // 新增客户
                Intent customerIntent = new Intent(this, AddCustomerActivity.class);
                customerIntent.putExtra("Provider", "Provider_V2");
                startActivityForResult(customerIntent, REQUEST_CODE_CUSTOMER);
                break;
            case R.id.ib_customer_name_select:
                chooseCustomer();
                break;
        }
    }

    /**
     * Picks one of the given texts from the bottom list into the target.
     */
    private void choose(String[] items, View anchor, TextView target) {
        BottomPopView.getInstance().bottomPopupWindow(this, items, anchor, (parent, view, position, id, popupWindow) -> {
            // position indexes the same items array that was shown, so the text written is exactly
            // the row tapped.
            target.setText(items[position]);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Picks a date into the target as yyyy-MM-dd, starting from the date it shows.
     */
    private void chooseDate(TextView target) {
        Calendar calendar = Calendar.getInstance();
        String text = target.getText().toString().trim();
        // A shorter text opens on today's date. All three numbers are parsed before calendar.set
        // is called, so one unreadable part leaves the whole calendar at today.
        if (text.length() >= 10) {
            try {
                // Calendar months count from 0, so a month written as 07 is set as 6.
                calendar.set(Integer.parseInt(text.substring(0, 4)), Integer.parseInt(text.substring(5, 7)) - 1,
                        Integer.parseInt(text.substring(8, 10)));
            } catch (NumberFormatException ignored) {
            }
        }
        // The picker hands back the zero-based month, so month + 1 is written. Month 6 is shown as
        // 07, and padding keeps the text in the ten-character form read above.
        new DatePickerDialog(this, (datePicker, year, month, day) ->
                target.setText(String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Customers whose name, pinyin code or number hold the typed customer name, from the
     * customers kept on the phone.
     */
    private void chooseCustomer() {
        if (vendorBeanUtils == null) {
            vendorBeanUtils = new VendorBeanUtils();
        }
        // Filters on the typed customer name and the stored "ZTName" value, which is empty when
        // unset. An empty result shows 没有数据 and opens no list.
        List<VendorBean> vendors = vendorBeanUtils.queryAllVendorBean(customerNameInput.getText().toString().trim(),
                SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        if (vendors == null || vendors.size() == 0) {
            showToast("没有数据");
            return;
        }
        List<String> names = new ArrayList<>();
        // names is built in the same order as vendors, so the tapped position maps back to the
        // right vendor.
        for (VendorBean vendor : vendors) {
            names.add(vendor.getNameC());
        }
        BottomPopView.getInstance().bottomPopupWindow(this, names, ib_customer_name_select, (parent, view, position, id, popupWindow) -> {
            VendorBean vendor = vendors.get(position);
            // This vendor number is what SaveCarInfo will send. The phone is filled only when the
            // field is empty, taking the mobile first and TelNo when there is no mobile.
            vehicleInfo.setVendorInno(vendor.getVendorinno());
            customerNameInput.setText(vendor.getNameC());
            if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                phoneInput.setText(!TextUtils.isEmpty(vendor.getMobile()) ? vendor.getMobile() : vendor.getTelNo());
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 定型: decodes the VIN through the basic service (open/vin) and shows the car type it names,
     * which tv_apply_model then writes into the car; a failure shows its message instead.
     */
    private void httpStereotype() {
        String vin = vinInput.getText().toString().trim();
        if (TextUtils.isEmpty(vin)) {
            showToast("请输入VIN码");
            return;
        }
        // Cleared before the request so that a pending or failed lookup cannot leave the previous
        // VIN's car type for tv_apply_model to apply.
        stereotype = null;
        RetrofitManager.getInstance(this).createReq(YJLImApi.class).stereotype(vin).enqueue(new Callback<WrapperRspEntity<List<Stereotype>>>() {
            @Override
            public void onResponse(Call<WrapperRspEntity<List<Stereotype>>> call, Response<WrapperRspEntity<List<Stereotype>>> response) {
                WrapperRspEntity<List<Stereotype>> body = response.body();
                // Retrofit gives a null body for a non-2xx reply, hence the null checks. Only the
                // first decoded car type is used.
                if (response.isSuccessful() && body != null && body.getData() != null && body.getData().size() > 0) {
                    showStereotype(body.getData().get(0));
                } else {
                    // The server's message is shown when it has one; otherwise the fixed text is
                    // shown.
                    showStereotypeError(body != null && !TextUtils.isEmpty(body.getMessage()) ? body.getMessage() : "未查询到车型信息");
                }
            }

            @Override
            public void onFailure(Call<WrapperRspEntity<List<Stereotype>>> call, Throwable t) {
                showStereotypeError("网络请求失败，请检查网络");
            }
        });
    }

    private void showStereotype(Stereotype result) {
        stereotype = result;
        rl_stereotype.setVisibility(View.VISIBLE);
        tv_stereotype_error.setVisibility(View.GONE);
        tv_brand.setText(text(result.getBrand()));
        // Series and model are joined with a space and trimmed, so a missing series shows only the
        // model.
        tv_model.setText((text(result.getSeries()) + " " + text(result.getModel())).trim());
        tv_year.setText(text(result.getYear()));
        tv_displacement.setText(text(result.getDisplacement()));
        tv_transmission.setText(text(result.getTransmission()));
    }

    private void showStereotypeError(String message) {
        rl_stereotype.setVisibility(View.GONE);
        tv_stereotype_error.setVisibility(View.VISIBLE);
        tv_stereotype_error.setText(message);
    }

    /**
     * Turns null into an empty string so joined texts never show "null".
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * 行驶证识别结果: the plate and the VIN are taken when they were read.
     */
    private void setRecogResult(HashMap<?, ?> hashMap) {
        // Reads the keys "carNum" and "vin". A missing or empty entry leaves that field as it was.
        Object carNum = hashMap.get("carNum");
        if (carNum != null && !TextUtils.isEmpty(carNum.toString())) {
            plateNumberInput.setText(carNum.toString());
        }
        Object vin = hashMap.get("vin");
        if (vin != null && !TextUtils.isEmpty(vin.toString())) {
            vinInput.setText(vin.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no Intent, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_VIN:
                // Each picker uses its own extra name: "vinResult" for the VIN scan and "result"
                // for the plate scan.
                vinInput.setText(data.getStringExtra("vinResult"));
                break;
            case REQUEST_CODE_PLATE:
                plateNumberInput.setText(data.getStringExtra("result"));
                break;
            case REQUEST_CODE_VEHICLE:
                Object recog = data.getSerializableExtra(VehicleOcrKeyDatas.RECOG_RESULT_HASHMAP);
                // RECOG_CODE defaults to -1 when absent, so only an explicit 0 together with a
                // HashMap counts as a successful read.
                if (data.getIntExtra(VehicleOcrKeyDatas.RECOG_CODE, -1) == 0 && recog instanceof HashMap) {
                    setRecogResult((HashMap<?, ?>) recog);
                } else {
                    showToast("识别失败，请重新识别");
                }
                break;
            case REQUEST_CODE_CAR_TYPE:
                // A null pick leaves the car type unchanged.
                CarTypeTree carType = (CarTypeTree) data.getSerializableExtra(FactoryVehicleListActivity.RESULT_DATA);
                if (carType != null) {
                    vehicleInfo.setCarCode(carType.getCarCode());
                    vehicleInfo.setTypeCode(carType.getTypeCode());
                    vehicleInfo.setStype(carType.getSType());
                    vehicleInfo.setTypeOfYear(carType.getTypeOfYear());
                    tv_vehicle.setText(carTypeText());
                }
                break;
            case REQUEST_CODE_CUSTOMER:
                ResponseAddCustomerBean customer = data.getParcelableExtra(AddCustomerActivity.INTENT_RESULT);
                if (customer != null) {
                    try {
                        // VendorInno arrives as text. A value that is not a number keeps the
                        // previous vendor number, while the new name is still shown.
                        vehicleInfo.setVendorInno(Integer.parseInt(customer.getVendorInno()));
                    } catch (NumberFormatException ignored) {
                    }
                    customerNameInput.setText(customer.getNameC());
                }
                break;
        }
    }

    /**
     * Joins brand, series, model and year with single spaces and trims only the ends. For example,
     * brand "A", series null, model "B" and year null give "A" + " " + "" + " " + "B" + " " + "" =
     * "A  B ", which trims to "A  B" with the inner double space kept.
     */
    private String carTypeText() {
        return (text(vehicleInfo.getCarCode()) + " " + text(vehicleInfo.getTypeCode()) + " "
                + text(vehicleInfo.getStype()) + " " + text(vehicleInfo.getTypeOfYear())).trim();
    }

    /**
     * 获取车辆信息
     */
    private void httpCarInfo() {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("XCustomerID", xCustomerID);
        // The reply is read as a JSON list and only its first car is used. An empty list, or a
        // null first entry, leaves the form and vehicleInfo as they were.
        RequestUtils.requestGet(tag, "GetCarInfo", builder.build(), new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                List<VehicleInfoBean> list = GsonUtils.fromJson(response, new TypeToken<List<VehicleInfoBean>>() {
                }.getType());
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    // Replaces the bean built in onCreate entirely, so its CustomerID and car-type
                    // codes become the basis of the later save.
                    vehicleInfo = list.get(0);
                    setCarInfo(vehicleInfo);
                }
            }
        });
    }

    /**
     * Fills only the views listed here; views such as customerTypeInput keep whatever they held
     * before.
     */
    private void setCarInfo(VehicleInfoBean bean) {
        customerNameInput.setText(bean.getVendorName());
        carOwnerNameInput.setText(bean.getDrivingOwner());
        genderInput.setText(bean.getSex());
        IDTypeInput.setText(bean.getIDCardType());
        IDNumberInput.setText(bean.getIDCardNo());
        birthdayInput.setText(bean.getBirthDay());
        phoneInput.setText(bean.getMobile());
        plateNumberInput.setText(bean.getLogNo());
        vinInput.setText(bean.getVIN());
        carBodyColorInput.setText(bean.getBodyColor());
        tyreSizeInput.setText(bean.getsTyreModel());
        vehicleLicenseValidityInput.setText(bean.getDrivingDate());
        address.setText(bean.getAddr());
        displacement.setText(bean.getExhaustQty());
        transmissionNumber.setText(bean.getMissionNo());
        theEngineNumber.setText(bean.getEngineNo());
        et_vehicle_type.setText(bean.getCarType());
        usingNature.setText(bean.getBuyKind());
        theRegistrationDate.setText(bean.getRegDate());
        // carTypeText reads vehicleInfo rather than bean, so the car type shown matches bean only
        // because httpCarInfo passes vehicleInfo itself.
        tv_vehicle.setText(carTypeText());
        et_in_color.setText(bean.getInColor());
        tv_insure_company.setText(bean.getInsureName());
        tv_insure_s_date.setText(bean.getInsureSDate());
        tv_insure_e_date.setText(bean.getInsureEDate());
        cb_same_vendor.setChecked(bean.isbSameVendor());
        tv_price_mark.setText(bean.getPriceMark());
        cb_use_b_rate.setChecked(bean.isbUseBRate());
        cb_use_t_rate.setChecked(bean.isbUseTRate());
        et_b_rate.setText(bean.getModules());
        et_t_rate.setText(bean.getTModules());
        et_fuel_type.setText(bean.getFuelType());
        et_buy_purpose.setText(bean.getBuyPurpose());
        et_buy_source.setText(bean.getBuySource());
        tv_purchase_date.setText(bean.getPurchaseDate());
        tv_make_date.setText(bean.getMakeDate());
        tv_log_date.setText(bean.getLogDate());
        tv_check_month.setText(bean.getCheckMonth());
        et_check_month_inter_val.setText(bean.getCheckMonthInterVal());
        et_drive_type.setText(bean.getDriveType());
        et_oil_type.setText(bean.getOilType());
        et_remark.setText(bean.getRemarks());
        et_car_no.setText(bean.getCarNo());
        et_key_no.setText(bean.getKeyNo());
        et_audio_pwd.setText(bean.getAudioPWD());
        et_work_price.setText(bean.getWorkPrice());
        et_work_discount.setText(bean.getWorkDiscount());
        et_part_discount.setText(bean.getPartDiscount());
    }

    /**
     * The customer name and the plate number are required.
     */
    private boolean isPassValid() {
        // Values are trimmed, so a field holding only spaces counts as empty. The checks stop at
        // the first missing field, so only one toast appears.
        if (TextUtils.isEmpty(customerNameInput.getText().toString().trim())) {
            showToast("请输入客户名称！");
            return false;
        }
        if (TextUtils.isEmpty(plateNumberInput.getText().toString().trim())) {
            showToast("请输入车牌号！");
            return false;
        }
        return true;
    }

    /**
     * Trimmed text; an empty view gives "".
     */
    private static String value(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * Copies the form into the car being edited.
     */
    private void readForm() {
        // bean is vehicleInfo itself, so these setters change the car that is sent. Values the
        // form lacks, such as CustomerID, the vendor number and the car-type codes, keep what the
        // lookups or the load put there.
        VehicleInfoBean bean = vehicleInfo;
        bean.setVendorName(value(customerNameInput));
        bean.setDrivingOwner(value(carOwnerNameInput));
        bean.setSex(value(genderInput));
        bean.setIDCardType(value(IDTypeInput));
        bean.setIDCardNo(value(IDNumberInput));
        bean.setBirthDay(value(birthdayInput));
        bean.setMobile(value(phoneInput));
        bean.setLogNo(value(plateNumberInput));
        bean.setVIN(value(vinInput));
        bean.setBodyColor(value(carBodyColorInput));
        bean.setsTyreModel(value(tyreSizeInput));
        bean.setDrivingDate(value(vehicleLicenseValidityInput));
        bean.setAddr(value(address));
        bean.setExhaustQty(value(displacement));
        bean.setMissionNo(value(transmissionNumber));
        bean.setEngineNo(value(theEngineNumber));
        bean.setCarType(value(et_vehicle_type));
        bean.setBuyKind(value(usingNature));
        bean.setRegDate(value(theRegistrationDate));
        bean.setInColor(value(et_in_color));
        bean.setInsureName(value(tv_insure_company));
        bean.setInsureSDate(value(tv_insure_s_date));
        bean.setInsureEDate(value(tv_insure_e_date));
        bean.setbSameVendor(cb_same_vendor.isChecked());
        bean.setPriceMark(value(tv_price_mark));
        bean.setbUseBRate(cb_use_b_rate.isChecked());
        bean.setbUseTRate(cb_use_t_rate.isChecked());
        bean.setModules(value(et_b_rate));
        bean.setTModules(value(et_t_rate));
        bean.setFuelType(value(et_fuel_type));
        bean.setBuyPurpose(value(et_buy_purpose));
        bean.setBuySource(value(et_buy_source));
        bean.setPurchaseDate(value(tv_purchase_date));
        bean.setMakeDate(value(tv_make_date));
        bean.setLogDate(value(tv_log_date));
        bean.setCheckMonth(value(tv_check_month));
        bean.setCheckMonthInterVal(value(et_check_month_inter_val));
        bean.setDriveType(value(et_drive_type));
        bean.setOilType(value(et_oil_type));
        bean.setRemarks(value(et_remark));
        bean.setCarNo(value(et_car_no));
        bean.setKeyNo(value(et_key_no));
        bean.setAudioPWD(value(et_audio_pwd));
        bean.setWorkPrice(value(et_work_price));
        bean.setWorkDiscount(value(et_work_discount));
        bean.setPartDiscount(value(et_part_discount));
    }

    /**
     * 保存车辆信息. The car goes as its VehicleInfoBean fields plus XCustomerID, 0 for a new car.
     * The reply is the saved car (as GetCarInfo gives it); when it has none, the car as sent is
     * kept with the id the reply names.
     */
    private void httpSaveCarInfo() {
        // Runs first so the latest form text is what gets serialised below.
        readForm();
        ParamsBuilder builder = ParamsBuilder.create();
        // A new car gives 0 from both sources, so 0 is sent. For an existing car whose GetCarInfo
        // reply never arrived, the "XCustomerID" extra is used.
        builder.put("XCustomerID", vehicleInfo.getCustomerID() != 0 ? vehicleInfo.getCustomerID() : xCustomerID);
        // Every VehicleInfoBean field goes by its own name, as GetCarInfo returns it.
        for (Map.Entry<String, JsonElement> entry : new Gson().toJsonTree(vehicleInfo).getAsJsonObject().entrySet()) {
            builder.put(entry.getKey(), entry.getValue());
        }
        RequestUtils.requestPost(tag, "SaveCarInfo", builder.build(), new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                List<VehicleInfoBean> list = null;
                try {
                    // A reply that is not a car list is caught here and handled by the fallback
                    // below.
                    list = GsonUtils.fromJson(response, new TypeToken<List<VehicleInfoBean>>() {
                    }.getType());
                } catch (RuntimeException ignored) {
                }
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    vehicleInfo = list.get(0);
                } else if (vehicleInfo.getCustomerID() == 0 && !TextUtils.isEmpty(response)) {
                    try {
                        vehicleInfo.setCustomerID(Integer.parseInt(response.trim()));
                    } catch (NumberFormatException ignored) {
                    }
                }
                // The toast and afterSave run in all three outcomes, even when the reply gave no
                // id.
                showToast("保存成功！");
                afterSave();
            }
        });
    }

    private void afterSave() {
        // getCallingActivity is non-null only when this screen was started for a result. So a
        // waiting caller gets the car back before the which_car routing is even looked at.
        if (type == 2 || getCallingActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("intent_car_info", vehicleInfo);
            setResult(RESULT_OK, intent);
        } else if (whichCar != null && !"pick_up_car".equals(whichCar)) {
            // The wash order receives a Car that copies only the fields set here from the saved
            // bean.
            Car car = new Car();
            car.setCustomerID(vehicleInfo.getCustomerID());
            car.setVendorInno(vehicleInfo.getVendorInno());
            car.setVendorName(vehicleInfo.getVendorName());
            car.setCustomerName(vehicleInfo.getCustomerName());
            car.setLogNo(vehicleInfo.getLogNo());
            car.setVIN(vehicleInfo.getVIN());
            car.setDrivingNo(vehicleInfo.getDrivingNo());
            car.setMobile(vehicleInfo.getMobile());
            car.setTypeCode(vehicleInfo.getTypeCode());
            Intent intent = new Intent(this, WashCarOrderActivity.class);
            intent.putExtra("carInfo", car);
            startActivity(intent);
        } else {
            // The reception order receives only the id, so a new car whose id is still 0 is opened
            // with 0.
            Intent intent = new Intent(this, ReceptionOrderActivity.class);
            intent.putExtra("XCustomerID", vehicleInfo.getCustomerID());
            startActivity(intent);
        }
        // Every branch closes this screen after routing.
        finish();
    }
}
