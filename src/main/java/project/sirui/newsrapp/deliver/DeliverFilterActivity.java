/*
 * Lets the user build a filter for delivery orders and returns it to the calling screen as a
 * DeliverFilter when bt_confirm is tapped. Vendor and logistics ids are written into
 * mDeliverFilter as soon as they are picked from SearchActivity results or the branch popup, while
 * the order code, dates, names and route are copied from the views only on confirm. The vendor
 * mode (business unit or branch) decides how tv_purchase_unit is filled, and switching it clears
 * any earlier pick. Order codes can be typed, read by the camera capture screen, or come from a
 * hardware scanner through a broadcast receiver or the BaseActivity hook; all three paths go
 * through pdaScan.
 */
package project.sirui.newsrapp.deliver;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.deliver.bean.DeliverFilter;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.searchparts.SearchActivity;
import project.sirui.newsrapp.statistics.bean.CorpJsonBean;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * 发货单筛选界面
 */
public class DeliverFilterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key under which the confirmed DeliverFilter is put on the result Intent passed to
     * setResult.
     */
    public static final String INTENT_DELIVER_FILTER = "com.DeliverFilterActivity.deliverFilter";
    //界面控件
    private TextView tv_back;
    private TextView tv_purchase_title;
    private TextView tv_purchase_unit;
    private TextView tv_logistics_company;
    private TextView tv_start_date;
    private TextView tv_end_date;
    private TextView tv_day_time;
    private TextView tv_type;
    private Button bt_cancel;
    private Button bt_confirm;
    private CheckBox cb_vendor;
    private CheckBox cb_business_branch;
    private ImageView iv_scanner;
    private ClearEditText et_code;
    private ClearEditText et_deliver_route;
    /**
     * Holds the picked ids between sub-screen results; the text fields are added only in the
     * bt_confirm branch.
     */
    private DeliverFilter mDeliverFilter = new DeliverFilter();
    /**
     * 0 picks a business unit through SearchActivity and 1 picks a branch from branchData;
     * setVendorType keeps this value and both check boxes in step.
     */
    private int mVendorType = 0;
    /**
     * The selected index, not the text, is sent as the order type, so index 0 "全部" is the
     * unfiltered choice and reordering entries changes the values sent.
     */
    private String[] orderType = {"全部", "销售出库", "采购退货", "其它出库", "调拨出库", "调入退货"};
    private int orderTypePosition = 0;
    /**
     * formatDayTime matches on the text of the selected entry, so these strings must equal the
     * case labels there.
     */
    private String[] dayTime = {"全天", "上午", "下午"};
    private int dayTimePosition = 0;
    //数据
    private List<CorpJsonBean> branchData;
    //条码广播
    private BroadcastReceiver mReceiver;
    /**
     * Action the scanner receiver listens for; the receiver is registered only between onResume
     * and onPause.
     */
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_filter);
        // initViews must run first because initDatas writes into the views and setVendorType
        // touches the check boxes.
        initViews();
        initDatas();
        scanMethods();
    }

    private void initViews() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);
        et_code = (ClearEditText) findViewById(R.id.et_code);
        iv_scanner = (ImageView) findViewById(R.id.iv_scanner);
        iv_scanner.setOnClickListener(this);
        tv_start_date = (TextView) findViewById(R.id.tv_start_date);
        tv_start_date.setOnClickListener(this);
        tv_end_date = (TextView) findViewById(R.id.tv_end_date);
        tv_end_date.setOnClickListener(this);
        tv_day_time = (TextView) findViewById(R.id.tv_day_time);
        tv_day_time.setOnClickListener(this);
        cb_vendor = (CheckBox) findViewById(R.id.cb_vendor);
        cb_vendor.setOnClickListener(this);
        cb_business_branch = (CheckBox) findViewById(R.id.cb_business_branch);
        cb_business_branch.setOnClickListener(this);
        tv_purchase_title = (TextView) findViewById(R.id.tv_purchase_title);
        tv_purchase_unit = (TextView) findViewById(R.id.tv_purchase_unit);
        tv_purchase_unit.setOnClickListener(this);
        tv_logistics_company = (TextView) findViewById(R.id.tv_logistics_company);
        tv_logistics_company.setOnClickListener(this);
        et_deliver_route = (ClearEditText) findViewById(R.id.et_deliver_route);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_type.setOnClickListener(this);
        bt_cancel = (Button) findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(this);
        bt_confirm = (Button) findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.bt_confirm:
                //回传信息
                mDeliverFilter.setBillPurchaseNo(et_code.getText().toString().trim());
                // formatDayTime builds a new array on each call, giving the start suffix here and
                // the end suffix below; for "下午" the start becomes the shown date followed by "
                // 12:00:00".
                mDeliverFilter.setStartDate(tv_start_date.getText().toString() + formatDayTime()[0]);
                mDeliverFilter.setEndDate(tv_end_date.getText().toString() + formatDayTime()[1]);
                mDeliverFilter.setVendorType(mVendorType);
                mDeliverFilter.setOrderType(orderTypePosition);
                mDeliverFilter.setVendorName(tv_purchase_unit.getText().toString().trim());
                mDeliverFilter.setLogisticsName(tv_logistics_company.getText().toString().trim());
                mDeliverFilter.setTransLine(et_deliver_route.getText().toString().trim());

                Intent intent = new Intent();
                intent.putExtra(INTENT_DELIVER_FILTER, mDeliverFilter);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_scanner:
                //跳转至扫码界面
                CommonUtils.givePermission(this, granted -> {
                    // The capture screen is started only inside the permission callback, after the
                    // camera permission request.
                    startActivityForResult(new Intent(DeliverFilterActivity.this, CaptureActivity.class), Constants.RequestCode.SCANNER);
                }, Manifest.permission.CAMERA);
                break;
            case R.id.tv_purchase_unit:
                // Vendor mode chooses the picker; mode 0 gets its result back in onActivityResult
                // under PACK_UNIT.
                if (mVendorType == 0) {
                    //供应商
                    Intent searchIntent = new Intent(this, SearchActivity.class);
                    searchIntent.putExtra("pack_type", "pack_custom_and_provider");
                    startActivityForResult(searchIntent, Constants.RequestCode.PACK_UNIT);
                } else {
                    //分店
                    if (branchData == null || branchData.size() == 0) {
                        showToast("暂无数据！");
                        return;
                    }
                    BottomPopView.getInstance().bottomPopupWindow(DeliverFilterActivity.this, CommonUtils.listToArray(branchData), tv_purchase_unit, (parent, view, position, id, popWindow) -> {
                        // The popup position indexes branchData directly, so the array passed to
                        // the popup must keep branchData's order.
                        CorpJsonBean corpJsonBean = branchData.get(position);
                        tv_purchase_unit.setText(corpJsonBean.getCorpName());
                        mDeliverFilter.setVendorInno(corpJsonBean.getCorpID());
                        popWindow.dismiss();
                    });
                }
                break;
            case R.id.tv_logistics_company:
                Intent intent1 = new Intent(this, SearchActivity.class);
                intent1.putExtra("deliver", "deliver_logistics");
                startActivityForResult(intent1, Constants.RequestCode.DELIVER);
                break;
            case R.id.cb_vendor:
                //供应商
                setVendorType(0);
                break;
            case R.id.cb_business_branch:
                //其他分店
                setVendorType(1);
                break;
            case R.id.tv_start_date:
                showTimeDialog(0);
                break;
            case R.id.tv_end_date:
                showTimeDialog(1);
                break;
            case R.id.tv_day_time:
                showDayTimePopView((TextView) v);
                break;
            case R.id.tv_type:
                showTypePopView((TextView) v);
                break;
            default:
                break;
        }
    }

    private void initDatas() {
        // Default range ends on the current date; the day-time part and order type start at index
        // 0.
        tv_start_date.setText(CommonUtils.formatDiffer(6, -2));
        tv_end_date.setText(CommonUtils.getCurrentDate());
        tv_day_time.setText(dayTime[dayTimePosition]);
        tv_type.setText(orderType[orderTypePosition]);
        // Applies the starting mode, which also sets the title and icon and clears the unit field.
        setVendorType(mVendorType);
        //初始化数据
        branchData = CommonUtils.getBranchData(this, "AllCorpJson", true);
    }

    private void showTimeDialog(int type) {
        long currentTime;
        // The picker opens on the date currently shown; text that cannot be parsed falls back to
        // now in formatTimeMillis.
        if (type == 0) currentTime = formatTimeMillis(tv_start_date.getText().toString());
        else currentTime = formatTimeMillis(tv_end_date.getText().toString());
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder();
        builder.setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId(type == 0 ? "开始日期" : "结束日期")
                .setCyclic(true)
                .setMinMillseconds(System.currentTimeMillis() - (long) 365 * 1000 * 60 * 60 * 24 * 100)
                .setMaxMillseconds(System.currentTimeMillis() + (long) 365 * 1000 * 60 * 60 * 24 * 100)
                .setCurrentMillseconds(currentTime)
                .setThemeColor(getResources().getColor(R.color.home_round_progress_bar_blue))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextSize(16)
                .setCallBack((timePickerView, millseconds12) -> {
                    // Same pattern as formatTimeMillis parses, so the stored text can be read back
                    // when the dialog opens again.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    String time = sdf.format(new Date(millseconds12));
                    if (type == 0) {
                        String endDate = tv_end_date.getText().toString();
                        // A new start date is checked against the current end date; when
                        // compareToDate returns -1 the field keeps its old value and only a toast
                        // is shown.
                        if (CommonUtils.compareToDate(endDate, time) == -1) {
                            showToast("开始日期大于结束日期");
                        } else {
                            tv_start_date.setText(time);
                        }
                    } else {
                        String startDate = tv_start_date.getText().toString();
                        // Mirror check for the end date, with the picked end as the first argument
                        // and the current start as the second.
                        if (CommonUtils.compareToDate(time, startDate) == -1) {
                            showToast("结束日期小于开始日期");
                        } else {
                            tv_end_date.setText(time);
                        }
                    }
                });
        TimePickerDialog build = builder.build();
        build.show(getSupportFragmentManager(), "PackFilterActivity");
    }

    private long formatTimeMillis(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A failed parse leaves date null and returns the current time instead of throwing.
        return date == null ? System.currentTimeMillis() : date.getTime();
    }

    /**
     * Switching mode always drops the earlier unit, because a vendor id and a branch id are stored
     * in the same setVendorInno field.
     */
    private void setVendorType(int type) {
        mVendorType = type;
        cb_vendor.setChecked(type == 0);
        cb_business_branch.setChecked(type == 1);
        //清除控件状态
        tv_purchase_unit.setText("");
        // Reset to 0 so an id from the other mode is not sent with an empty name.
        mDeliverFilter.setVendorInno(0);
        switch (mVendorType) {
            case 0:
                tv_purchase_title.setText("业务单位");
                // The search icon marks mode 0, which opens a search screen; the "more" icon marks
                // mode 1, which opens a list popup.
                tv_purchase_unit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search, 0);
                break;
            case 1:
                tv_purchase_title.setText("业务分店");
                tv_purchase_unit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more, 0);
                break;
            default:
                break;
        }
    }

    private void showTypePopView(TextView tvType) {
        BottomPopView.getInstance().bottomPopupWindow(DeliverFilterActivity.this, orderType, tvType, (parent, view, position, id, popWindow) -> {
            // The stored position is what bt_confirm sends as the order type.
            orderTypePosition = position;
            tvType.setText(orderType[orderTypePosition]);
            BottomPopView.getInstance().onDestroy();
        });
    }

    private void showDayTimePopView(TextView tvTime) {
        BottomPopView.getInstance().bottomPopupWindow(DeliverFilterActivity.this, dayTime, tvTime, (parent, view, position, id, popWindow) -> {
            dayTimePosition = position;
            tvTime.setText(dayTime[dayTimePosition]);
            BottomPopView.getInstance().onDestroy();
        });
    }

    private String[] formatDayTime() {
        // Full-day suffixes are the default, so "全天" needs no case; each suffix starts with a
        // space so it can be appended straight to a yyyy-MM-dd date.
        String[] time = {" 00:00:00", " 23:59:59"};
        switch (dayTime[dayTimePosition]) {
            case "上午":
                time[0] = " 00:00:00";
                time[1] = " 12:00:00";
                break;
            case "下午":
                time[0] = " 12:00:00";
                time[1] = " 23:59:59";
                break;
        }
        return time;
    }

    /*条码记录仪*/
    private void scanMethods() {
        // Created once in onCreate; onResume registers it and onPause removes it.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String barcodeData = intent.getStringExtra("SCAN_BARCODE1");
                String scanState = intent.getStringExtra("SCAN_STATE");
                // Any scan state other than "ok" is ignored and the barcode is not used.
                if ("ok".equals(scanState)) {
                    pdaScan(barcodeData);
                }
            }
        };
    }

    @Override
    public void alpsReceive(String scannerCode) {
        super.alpsReceive(scannerCode);
        // Null or empty codes from the base scanner hook are dropped before filtering.
        if (scannerCode == null || "".equals(scannerCode)) return;
        pdaScan(scannerCode);
    }

    /*PDA扫描*/
    private void pdaScan(String scannerCode) {
        BusinessUtils.filterScanResultBridge(scannerCode, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String filterRule, Map<String, String> filterMap, int numericType) {
                // The filtered value for the "单据号" field goes into the order-code box; it reaches
                // the filter only when the user confirms.
                et_code.setText(BusinessUtils.filterScanResult(filterRule, filterMap, "单据号"));
            }
        });
    }
    /*PDA扫描*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed sub-screen leaves every field and id as it was.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case Constants.RequestCode.SCANNER:
                //扫码结果
                if (data == null) return;
                String scanResult = data.getStringExtra("result");
                if (TextUtils.isEmpty(scanResult)) return;
                // Camera results go through the same filtering as hardware scans.
                pdaScan(scanResult);
                break;
            case Constants.RequestCode.PACK_UNIT:
                //业务单位
                if (data == null) return;
                VendorBean pack_type = data.getParcelableExtra("pack_type");
                if (pack_type == null) return;
                String nameC = pack_type.getNameC();
                tv_purchase_unit.setText(nameC);
                // The display name goes to the view and the id goes straight into the filter; the
                // name is copied again from the view on confirm.
                mDeliverFilter.setVendorInno(pack_type.getVendorinno());
                break;
            case Constants.RequestCode.DELIVER:
                //物流公司
                if (data == null) return;
                VendorBean intentResult = data.getParcelableExtra("intent_result");
                if (intentResult == null) return;
                String nameC1 = intentResult.getNameC();
                tv_logistics_company.setText(nameC1);
                // The logistics id is stored now; tv_logistics_company's text becomes the
                // logistics name only on confirm.
                mDeliverFilter.setLogisticsCompany(intentResult.getVendorinno());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration lasts only while the screen is in the foreground, paired with the
        // unregister in onPause.
        if (mReceiver != null) registerReceiver(mReceiver, mFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReceiver != null) unregisterReceiver(mReceiver);
    }
}
