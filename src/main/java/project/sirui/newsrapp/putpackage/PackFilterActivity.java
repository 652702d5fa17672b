/*
 * Edits the filter for the packing-order list and returns it to the caller. onCreate takes a
 * PackFilter from the launching intent, or makes a reset one, and initDatas fills the form from
 * it. The user then sets the order number, a date range, a business unit or a branch, and a
 * status, and confirm writes these back into the same object and returns it with RESULT_OK. The
 * order number can also come from the camera scanner, a scanner broadcast or alpsReceive, and all
 * three feed pdaScan.
 */
package project.sirui.newsrapp.putpackage;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.putpackage.bean.PackFilter;
import project.sirui.newsrapp.searchparts.SearchActivity;
import project.sirui.newsrapp.statistics.bean.CorpJsonBean;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * 装箱打包 条件筛选界面
 */
public class PackFilterActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_back;
    private EditText et_purchase_code;
    private ImageView iv_scanner;
    private TextView tv_start_date;
    private TextView tv_end_date;
    private CheckBox cb_vendor;
    private CheckBox cb_business_branch;
    private TextView tv_purchase_title;//往来单位或者业务分店
    private TextView tv_purchase_unit;
    private TextView tv_status;
    private Button bt_cancel;
    private Button bt_confirm;

    private PackFilter mPackFilter;
    private int mVendorType;//0=往来单位，1=业务分店
    /**
     * Index into orderStatus, and the value stored as the filter's status. It must be 0, 1 or 2
     * because initDatas and showStatusPopView index orderStatus with it.
     */
    private int mStatusPosition;
    /**
     * Position in this array is the status code: 0 shows all, 1 unfinished, 2 finished.
     */
    private String[] orderStatus = new String[]{"全部", "未完", "已完"};
    private List<CorpJsonBean> branchData;//业务分店（机构）
    /**
     * Key used both for the filter that comes in with the launching intent and for the one
     * returned in the result intent.
     */
    public static final String INTENT_PACK_FILTER = "com.PackFilterActivity.packFilter";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the caller passed no filter, and then the default one below is used.
        mPackFilter = (PackFilter) getIntent().getSerializableExtra(INTENT_PACK_FILTER);
        if (mPackFilter == null) {
            mPackFilter = new PackFilter();
            mPackFilter.reset();
        }
        setContentView(R.layout.activity_pack_filter);
        // initViews must run before initDatas, because initDatas writes into the views it looks
        // up.
        initViews();
        initDatas();
        // Only builds the broadcast receiver; onResume registers it, after onCreate has finished.
        scanMethods();

        //机构
        branchData = CommonUtils.getBranchData(this, "AllCorpJson", true);
    }

    private void initViews() {
        tv_back = findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);
        et_purchase_code = findViewById(R.id.et_purchase_code);
        iv_scanner = findViewById(R.id.iv_scanner);
        iv_scanner.setOnClickListener(this);
        tv_start_date = findViewById(R.id.tv_start_date);
        tv_start_date.setOnClickListener(this);
        tv_end_date = findViewById(R.id.tv_end_date);
        tv_end_date.setOnClickListener(this);
        cb_vendor = findViewById(R.id.cb_vendor);
        cb_vendor.setOnClickListener(this);
        cb_business_branch = findViewById(R.id.cb_business_branch);
        cb_business_branch.setOnClickListener(this);
        tv_purchase_title = findViewById(R.id.tv_purchase_title);
        tv_purchase_unit = findViewById(R.id.tv_purchase_unit);
        tv_purchase_unit.setOnClickListener(this);
        tv_status = findViewById(R.id.tv_status);
        tv_status.setOnClickListener(this);
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(this);
        bt_confirm = findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.bt_confirm:
                // Values are copied from the screen only here, so choices made earlier stay on
                // screen and don't reach the filter until confirm. Dates are kept as the displayed
                // yyyy-MM-dd text.
                if (mPackFilter != null) {
                    mPackFilter.setBillPurchaseNo(et_purchase_code.getText().toString().trim());
                    mPackFilter.setStartDate(tv_start_date.getText().toString());
                    mPackFilter.setEndDate(tv_end_date.getText().toString());
                    mPackFilter.setVendorType(mVendorType);
                    mPackFilter.setVendorName(tv_purchase_unit.getText().toString().trim());
                    mPackFilter.setStatus(mStatusPosition);
                }
                Intent filterData = new Intent();
                // Returns the same filter object that came in, now updated, or the new default
                // one.
                filterData.putExtra(INTENT_PACK_FILTER, mPackFilter);
                setResult(RESULT_OK, filterData);
                finish();
                break;
            case R.id.cb_business_branch:
                // Both checkboxes go through setVendorType, so the two stay mutually exclusive and
                // the unit name is cleared on every switch.
                setVendorType(1);
                break;
            case R.id.cb_vendor:
                setVendorType(0);
                break;
            case R.id.iv_scanner:
                // Opens the camera scanner only once the CAMERA permission is granted; the scanned
                // text comes back in onActivityResult under SCANNER.
                CommonUtils.givePermission(this,
                        granted -> startActivityForResult(new Intent(this, CaptureActivity.class),
                                Constants.RequestCode.SCANNER), Manifest.permission.CAMERA);
                break;

            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_end_date:
                showTimeDialog(1);
                break;
            case R.id.tv_purchase_unit:
                // Type 0 (business unit) is picked in SearchActivity and comes back under
                // PACK_UNIT; type 1 (branch) is picked from a popup of branchData.
                if (mVendorType == 0) {
                    Intent intent = new Intent(PackFilterActivity.this, SearchActivity.class);
                    intent.putExtra("pack_type", "pack_custom_and_provider");
                    startActivityForResult(intent, Constants.RequestCode.PACK_UNIT);
                } else {
                    if (branchData == null || branchData.size() == 0) {
                        showToast("暂无数据！");
                    } else {
                        BottomPopView.getInstance()
                                .bottomPopupWindow(this, CommonUtils.listToArray(branchData), tv_purchase_unit,
                                        (parent, view, position, id, popWindow) -> {
                                            // Only the branch name is kept; confirm passes this
                                            // text on as the vendor name.
                                            tv_purchase_unit.setText(branchData.get(position).getCorpName());
                                            popWindow.dismiss();
                                        });
                    }
                }
                break;
            case R.id.tv_start_date:
                showTimeDialog(0);
                break;
            case R.id.tv_status:
                showStatusPopView((TextView) v);
                break;
            default:
                break;
        }
    }

    private void initDatas() {
        // Defaults for a fresh filter; the filter's own dates below replace them only when they
        // are non-empty.
        tv_start_date.setText(CommonUtils.formatDiffer(Calendar.DAY_OF_YEAR, -2));
        tv_end_date.setText(CommonUtils.getCurrentDate());

        if (mPackFilter != null) {
            et_purchase_code.setText(mPackFilter.getBillPurchaseNo());
            if (!TextUtils.isEmpty(mPackFilter.getStartDate())) {
                tv_start_date.setText(mPackFilter.getStartDate());
            }
            if (!TextUtils.isEmpty(mPackFilter.getEndDate())) {
                tv_end_date.setText(mPackFilter.getEndDate());
            }
            // Must run before the name is restored, because setVendorType clears tv_purchase_unit.
            setVendorType(mPackFilter.getVendorType());
            tv_purchase_unit.setText(mPackFilter.getVendorName());
            mStatusPosition = mPackFilter.getStatus();
            // Throws if the incoming status is outside 0 to 2.
            tv_status.setText(orderStatus[mPackFilter.getStatus()]);
        }
    }

    /**显示往来单位或者业务分店*/
    private void setVendorType(int type) {
        mVendorType = type;
        cb_vendor.setChecked(type == 0);
        cb_business_branch.setChecked(type == 1);
        // Clears a name picked for the other type, so a business unit name is never sent as a
        // branch, or the other way round.
        tv_purchase_unit.setText("");
        switch (type) {
            case 0:
                tv_purchase_title.setText("业务单位");
                tv_purchase_unit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search, 0);
                break;
            case 1:
                tv_purchase_title.setText("业务分店");
                tv_purchase_unit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more, 0);
            default:
                break;
        }
    }

    /***
     * 显示日历(开始结束日期)
     * @param type 0=开始日期，1=结束日期
     */
    private void showTimeDialog(int type) {
        String dateText;
        if (type == 0) {
            dateText = tv_start_date.getText().toString();
        } else {
            dateText = tv_end_date.getText().toString();
        }
        // The picker opens on the date now shown; text that doesn't parse opens it on the current
        // time.
        long changeTime = formatTimeMillis(dateText);
        // The range is about 100 years either side of now. The long cast matters:
        // 100*365*24*3600*1000 is 3,153,600,000,000, far beyond int's 2,147,483,647, so it would
        // overflow in int arithmetic.
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId(type == 0 ? "开始日期" : "结束日期")
                .setCyclic(true)
                .setMinMillseconds(System.currentTimeMillis() - (long) 100 * 365 * 24 * 3600 * 1000)
                .setMaxMillseconds(System.currentTimeMillis() + (long) 100 * 365 * 24 * 3600 * 1000)
                .setCurrentMillseconds(changeTime)
                .setThemeColor(getResources().getColor(R.color.home_round_progress_bar_blue))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextSize(16)
                .setCallBack((timePickerView, millseconds) -> {
                    // Formats with the same yyyy-MM-dd pattern that formatTimeMillis parses, so a
                    // picked date reads back correctly when the dialog reopens.
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    String time = sf.format(new Date(millseconds));
                    if (type == 0) {
                        // A result of -1 is taken to mean the picked start is after the current
                        // end. The pick is then refused with a toast and the field keeps its old
                        // value.
                        int result = CommonUtils.compareToDate(tv_end_date.getText().toString(), time);
                        if (result == -1) {
                            showToast("开始日期大于结束日期");
                        } else {
                            tv_start_date.setText(time);
                        }
                    } else {
                        // Same rule seen from the end side: an end earlier than the current start
                        // is refused and the field is left unchanged.
                        int result = CommonUtils.compareToDate(time, tv_start_date.getText().toString());
                        if (result == -1) {
                            showToast("结束日期小于开始日期");
                        } else {
                            tv_end_date.setText(time);
                        }
                    }
                })
                .build();
        String tag = "PackFilterActivity";
        mDialogYearMonthDay.show(getSupportFragmentManager(), tag);
    }

    private void showStatusPopView(TextView view) {
        new BaseRecycleDialog<String>(this)
                .setData(orderStatus)
                .setOnItemClickListener((adapter, view1, position) -> {
                    // Stored here and shown at once, but only written to the filter on confirm.
                    mStatusPosition = position;
                    view.setText(orderStatus[position]);
                })
                .show();

    }

    /**
     * Broadcast action listened for while the screen is in the foreground; see onResume and
     * onPause.
     */
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
    private BroadcastReceiver mReceiver;

    private void scanMethods() {
        // Only created here. Registration happens in onResume and removal in onPause, so scans
        // reach this screen only while it is visible.
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String msg = intent.getStringExtra("SCAN_BARCODE1");
                String status = intent.getStringExtra("SCAN_STATE");
                // Only scans reported as "ok" are used; the barcode text is read from
                // SCAN_BARCODE1.
                if ("ok".equals(status)) {

                    pdaScan(msg);
                }
            }
        };
    }

    @Override
    public void alpsReceive(String result) {
        super.alpsReceive(result);
        // Null and empty scan results are ignored.
        if (result != null && !"".equals(result)) {

            pdaScan(result);
        }
    }

    private void pdaScan(String result) {
        // Whatever the scan source, only the field named "单据号" from the parsed result goes into
        // the order-number box.
        BusinessUtils.filterScanResultBridge(result, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String data, Map<String, String> map, int type) {
                et_purchase_code.setText(BusinessUtils.filterScanResult(data, map, "单据号"));
            }
        });
    }

    /**格式化string-->long时间*/
    private long formatTimeMillis(String timeStr) {
        // Parses the yyyy-MM-dd text shown in the date fields.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date1 = null;
        try {
            date1 = format.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timeMillis = 0;
        // A failed parse leaves date1 null; for example, empty text falls back to the current
        // time.
        if (date1 == null) {
            timeMillis = System.currentTimeMillis();
        } else {
            timeMillis = date1.getTime();
        }
        return timeMillis;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.RequestCode.PACK_UNIT:
                    if (data == null) return;
                    // Read under "pack_type", the same key this screen puts on the intent when it
                    // starts SearchActivity.
                    VendorBean mVendorBean = data.getParcelableExtra("pack_type");
                    if (mVendorBean == null) {
                        return;
                    }
                    String nameC = mVendorBean.getNameC();
                    tv_purchase_unit.setText(nameC);
                    break;
                case Constants.RequestCode.SCANNER:
                    if (data == null) return;
                    // The camera scanner's text is read from "result"; an empty result is dropped
                    // before parsing.
                    String result = data.getStringExtra("result");
                    if (TextUtils.isEmpty(result)) return;
                    pdaScan(result);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReceiver != null) {
            // Paired with onPause so the receiver is registered only once per resume.
            registerReceiver(mReceiver, mFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }
}
