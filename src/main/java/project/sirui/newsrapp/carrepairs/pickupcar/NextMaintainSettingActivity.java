/*
 * Sets up the next maintenance for a repair order. It reads the order number, mileage figures,
 * customer id and receive date from the launching Intent. It asks the server (CalcNextDistance)
 * for the next maintenance date and mileage and lets the user adjust them. The two checkboxes pick
 * the calculation mode, and the month field is editable only in the second mode. Turning the
 * switch on reveals the next-maintenance section and runs a first calculation; edits to the month
 * field then recalculate. Save validates only while the switch is on, then stores the values in
 * shared preferences directly when there is no repair number, or after posting them to
 * SaveNextDistance.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.CalDistanceBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Implements OnDateSetListener so the picker built in TimeDialog reports the chosen time back to
 * onDateSet.
 */
public class NextMaintainSettingActivity extends BaseActivity implements OnDateSetListener {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.radio1)
    CheckBox radio1;
    @BindView(R.id.radio2)
    CheckBox radio2;
    @BindView(R.id.month)
    EditText month;
    @BindView(R.id.radioGroup)
    LinearLayout radioGroup;
    @BindView(R.id.switch_button)
    Switch switchButton;
    @BindView(R.id.maintain_date_input)
    TextView maintainDateInput;
    @BindView(R.id.maintain_date_image)
    ImageButton maintainDateImage;
    @BindView(R.id.next_mileage)
    EditText nextMileage;
    @BindView(R.id.next_layout)
    LinearLayout nextLayout;
    @BindView(R.id.save)
    TextView save;
    private TimePickerDialog mDialogAll;
    private String repairNo = "";
    /**
     * Intent extra defaulting to 0; it only prefills the mileage field, while calculation requests
     * send mileageIn instead.
     */
    private int walkDistance;
    private int xCustomerID;
    private String receiveDate;
    private String mileageIn;
    /**
     * Mirrors the switch; save runs its date and mileage checks only while this is true.
     */
    private boolean selectSwitchButton = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_maintain_setting);
        ButterKnife.bind(this);
        // Starts in the first mode with the month field disabled and the next-maintenance section
        // hidden until the switch is turned on.
        radio1.setChecked(true);
        nextLayout.setVisibility(View.GONE);
        month.setEnabled(false);
        setClickLis();
        Intent intent = getIntent();
        repairNo = intent.getStringExtra("RepairNo");
        walkDistance = intent.getIntExtra("WalkDistance", 0);
        xCustomerID = intent.getIntExtra("XCustomerID", 0);
        receiveDate = intent.getStringExtra("ReceiveDate");
        mileageIn = intent.getStringExtra("MileageIn");
        maintainDateInput.setText(CommonUtils.formatDate(receiveDate));
        // Prefills the mileage, e.g. 5000 shows as "5000"; the first server reply after the switch
        // is turned on replaces it.
        nextMileage.setText(String.format(Locale.getDefault(), "%d", walkDistance));
        // The picker must exist before the date image is clicked, because onViewClicked calls
        // mDialogAll.show with no null check.
        TimeDialog();
    }

    /**
     * The two checkboxes are made to act as one exclusive choice by hand: each click checks its
     * own box, unchecks the other and sets whether months may be typed.
     */
    private void setClickLis() {
        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radio2.setChecked(false);
                radio1.setChecked(true);
                month.setEnabled(false);
            }
        });

        radio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radio2.setChecked(true);
                radio1.setChecked(false);
                month.setEnabled(true);
            }
        });

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectSwitchButton = true;
                    nextLayout.setVisibility(View.VISIBLE);
                    // An empty month field is sent as "0"; isFirst=true lets the reply overwrite
                    // the mileage field as well as the date.
                    calcMaintain("".equals(month.getText().toString()) ? "0" : month.getText().toString(), true);
                } else {
                    // Turning the switch off only hides the section; the shown values are still
                    // stored or sent on save.
                    nextLayout.setVisibility(View.GONE);
                    selectSwitchButton = false;
                }
            }
        });

        month.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends a server request on every edit, with isFirst=false so only the date is
                // refreshed and a mileage the user typed is kept; deleting all digits sends "0".
                calcMaintain("".equals(s.toString()) ? "0" : s.toString(), false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.back, R.id.maintain_date_image, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.maintain_date_image:
                mDialogAll.show(getSupportFragmentManager(), "all");
                break;
            case R.id.save:
                // These checks apply only with the switch on; each failure shows a toast and
                // returns without saving.
                if (selectSwitchButton) {
                    if ("".equals(maintainDateInput.getText().toString())) {
                        showToast("下次保养日期不能为空，请检查");
                        return;
                    }
                    // A result of 1 from compareToDate(current date, chosen date) blocks saving.
                    if (CommonUtils.compareToDate(CommonUtils.getCurrentDate(), maintainDateInput.getText().toString())
                            == 1) {
                        showToast("下次保养日期不能小于当前日期");
                        return;
                    }
                    // Only the exact text "0" is rejected, so input such as "00" passes.
                    if ("".equals(nextMileage.getText().toString()) || "0".equals(nextMileage.getText().toString())) {
                        showToast("下次保养里程不能为空或0，请检查");
                        return;
                    }
                }
                // Without a repair number nothing is sent and the four values go straight to
                // shared preferences. A missing "RepairNo" extra leaves repairNo null, which does
                // not equal "", so that case takes the server path.
                if ("".equals(repairNo)) {
                    // The mode is stored as 0 for the first checkbox and 1 otherwise, the same
                    // encoding getMaintainJson sends.
                    SharedPreferencesUtil.saveData(this, "CalcWalDistanceMode", radio1.isChecked() ? 0 : 1);
                    SharedPreferencesUtil.saveData(this, "MaintainDistance", nextMileage.getText().toString());
                    SharedPreferencesUtil.saveData(this, "iMonths", "".equals(month.getText().toString()) ? "0"
                            : month.getText().toString());
                    SharedPreferencesUtil.saveData(this, "MaintainDate", maintainDateInput.getText().toString());
                    finish();
                }else {
                    saveMaintainInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the encrypted values; the same four preferences are stored and the screen closes only
     * inside onResponse, so nothing is saved locally unless a response arrives.
     */
    private void saveMaintainInfo(){
        JSONObject maintainJson = getMaintainJson();
        String encryptStr = AesActivity.encrypt(maintainJson.toString());
        RequestUtils.requestPost(tag, "SaveNextDistance", encryptStr, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The decrypted reply is not read; reaching onResponse is what triggers the save.
                AesActivity.decrypt(response);
                SharedPreferencesUtil.saveData(ctx, "CalcWalDistanceMode", radio1.isChecked() ? 0 : 1);
                SharedPreferencesUtil.saveData(ctx, "MaintainDistance", nextMileage.getText().toString());
                SharedPreferencesUtil.saveData(ctx, "iMonths", "".equals(month.getText().toString()) ? "0"
                        : month.getText().toString());
                SharedPreferencesUtil.saveData(ctx, "MaintainDate", maintainDateInput.getText().toString());


                finish();
            }
        });
    }


    /**
     * Builds the SaveNextDistance body from the four session values in shared preferences, plus
     * the order number and the on-screen mode, mileage, months and date, all read at call time. A
     * JSONException is only printed, and the object is returned with whatever keys were put before
     * it.
     */
    public JSONObject getMaintainJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("RepairNo", repairNo);
            jsonObject.put("CalcWalDistanceMode", radio1.isChecked() ? 0 : 1);
            jsonObject.put("MaintainDistance", nextMileage.getText().toString());
            jsonObject.put("iMonths", "".equals(month.getText().toString()) ? "0"
                    : month.getText().toString());
            jsonObject.put("MaintainDate", maintainDateInput.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * month is the months text, or "0" when empty. The reply is decrypted and parsed as a list,
     * and only its first element is used. A null or empty list, or a null first element, leaves
     * the fields as they are.
     */
    private void calcMaintain(String month, final boolean isFirst) {
        JSONObject jsonObject = getCalcMaintainJson(month);
        String struStr = jsonObject.toString();
        String encryptStr = AesActivity.encrypt(struStr);
        RequestUtils.requestGet(tag, "CalcNextDistance", encryptStr, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String decrypt = AesActivity.decrypt(response);
                Gson gson = new Gson();
                List<CalDistanceBean> beans = gson.fromJson(decrypt, new TypeToken<ArrayList<CalDistanceBean>>() {
                }.getType());
                if (beans != null) {
                    if (beans.size() > 0) {
                        CalDistanceBean bean = beans.get(0);
                        if (bean != null) {
                            maintainDateInput.setText(bean.getNextMainDate());
                            if (isFirst) {
                                nextMileage.setText(CommonUtils.keepTwoDecimal2(bean.getNextMainDistance()));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * bDistance and bMonth mirror the two checkboxes. WalkDistance takes the MileageIn extra, sent
     * as 0 when it is the empty string; ReceiveDate is sent as received, not as the formatted text
     * shown on screen.
     */
    private JSONObject getCalcMaintainJson(String month) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("bDistance", radio1.isChecked());
            jsonObject.put("bMonth", radio2.isChecked());
            jsonObject.put("RepairNo", repairNo);
            jsonObject.put("WalkDistance", "".equals(mileageIn) ? 0 : mileageIn);
            jsonObject.put("XCustomerID", xCustomerID);
            jsonObject.put("iMonths", month);
            jsonObject.put("ReceiveDate", receiveDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * The picker spans 100 years either side of now. Starting with 100L makes the product long, so
     * 100 × 365 × 24 × 60 × 60 × 1000 = 3,153,600,000,000 ms does not overflow int. Cyclic wheels
     * wrap around at their ends.
     */
    private void TimeDialog() {
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("时间选择器")
                .setCyclic(true)
                .setMinMillseconds(System.currentTimeMillis() - 100L * 365 * 24 * 60 * 60 * 1000)
                .setMaxMillseconds(System.currentTimeMillis() + 100L * 365 * 24 * 60 * 60 * 1000)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.home_round_progress_bar_blue))
                .setType(Type.ALL)
                .setWheelItemTextSize(16)
                .build();
    }

    /**
     * Overwrites the date from the receive date or the server with the picked time; the save
     * checks then test this text.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String text = getDateToString(millseconds);
        maintainDateInput.setText(text);
    }


    /**
     * Formats in the device's default time zone as yyyy-MM-dd HH:mm:ss, so the picked seconds are
     * part of the stored date.
     */
    private String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
