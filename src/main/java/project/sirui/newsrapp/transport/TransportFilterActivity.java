/*
 * Collects filter criteria for the transport order list and returns them to the caller as a
 * TransportFilter in the result intent. Widgets are bound in onCreate and given defaults. Clicks
 * open date pickers, bottom pop-up lists, a camera scanner or a search screen, and the search and
 * scan picks come back through onActivityResult. Vendor and logistics IDs are written into
 * mTransportFilter as soon as they are chosen. The text fields, dates, day part and order type are
 * copied only when confirm is pressed. A document number can also arrive from a hardware scanner
 * broadcast or from alpsReceive, and both paths end in pdaScan.
 */
package project.sirui.newsrapp.transport;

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
import android.widget.LinearLayout;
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
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.searchparts.SearchActivity;
import project.sirui.newsrapp.statistics.bean.CorpJsonBean;
import project.sirui.newsrapp.transport.bean.TransportFilter;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 *  转运单筛选条件页面
 */
public class TransportFilterActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_back;
    private ClearEditText et_code;
    private ImageView iv_scanner;
    private TextView tv_start_date;
    private TextView tv_end_date;
    private TextView tv_day_time;
    private CheckBox cb_vendor;
    private CheckBox cb_business_branch;
    private TextView tv_purchase_title;
    private TextView tv_purchase_unit;
    private CheckBox cb_contain_send;
    private LinearLayout ll_logistics_company;
    private TextView tv_logistics_company;
    private ClearEditText et_deliver_route;
    private TextView tv_type;
    /**
     * Holds the IDs picked so far (vendor, logistics company); the remaining fields are filled
     * only on confirm, and the whole object is then put into the result under
     * INTENT_DELIVER_FILTER.
     */
    private TransportFilter mTransportFilter = new TransportFilter();
    private Button bt_cancel;
    private Button bt_confirm;
    public static final String INTENT_DELIVER_FILTER = "com.DeliverFilterActivity.deliverFilter";
    /**
     * Decides which picker tv_purchase_unit opens: 0 launches the search screen, 1 shows the
     * branch list from branchData.
     */
    private int mVendorType = 0;//业务单位类型 0:业务单位 1:业务分店
    private boolean isContainSend = false;//是否包含配送信息
    /**
     * Only the index of the chosen entry leaves this screen, as the order type; 0 ("全部") is the
     * default.
     */
    private String[] orderType = {"全部","销售出库","采购退货","其它出库","调拨出库","调入退货"};
    private int orderTypePosition = 0;
    /**
     * The chosen entry's text selects the time suffixes in formatDayTime, so these strings must
     * match the cases there.
     */
    private String[] dayTime = {"全天","上午","下午"};
    private int dayTimePosition = 0;
    private BroadcastReceiver mReceiver;
    /**
     * Broadcast action of the hardware scanner; the receiver built in scanMethods listens for it
     * only between onResume and onPause.
     */
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_filter);
        initViews();
        // initDatas must run after initViews, since it writes into the views found there and
        // setVendorType touches the check boxes.
        initDatas();
        // Only builds the receiver; it is registered in onResume, which runs after onCreate.
        scanMethods();
    }

    private void initViews() {
        tv_back = findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);

        et_code = findViewById(R.id.et_code);
        iv_scanner = findViewById(R.id.iv_scanner);
        iv_scanner.setOnClickListener(this);

        tv_start_date = findViewById(R.id.tv_start_date);
        tv_start_date.setOnClickListener(this);

        tv_end_date = findViewById(R.id.tv_end_date);
        tv_end_date.setOnClickListener(this);

        tv_day_time = findViewById(R.id.tv_day_time);
        tv_day_time.setOnClickListener(this);

        cb_vendor = findViewById(R.id.cb_vendor);
        cb_vendor.setOnClickListener(this);
        cb_business_branch = findViewById(R.id.cb_business_branch);
        cb_business_branch.setOnClickListener(this);

        tv_purchase_title = findViewById(R.id.tv_purchase_title);
        tv_purchase_unit = findViewById(R.id.tv_purchase_unit);
        tv_purchase_unit.setOnClickListener(this);

        cb_contain_send = findViewById(R.id.cb_contain_send);
        cb_contain_send.setOnClickListener(this);
        ll_logistics_company = findViewById(R.id.ll_logistics_company);

        tv_logistics_company = findViewById(R.id.tv_logistics_company);
        tv_logistics_company.setOnClickListener(this);

        et_deliver_route = findViewById(R.id.et_deliver_route);

        tv_type = findViewById(R.id.tv_type);
        tv_type.setOnClickListener(this);

        bt_cancel = findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(this);
        bt_confirm = findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
            case R.id.bt_cancel:
                this.finish();
                break;
            case R.id.iv_scanner://扫码
                // The capture screen starts only after the camera permission is granted through
                // CommonUtils.givePermission; its result comes back under
                // Constants.RequestCode.SCANNER.
                CommonUtils.givePermission(TransportFilterActivity.this, v1 -> startActivityForResult(new Intent(TransportFilterActivity.this, CaptureActivity.class), Constants.RequestCode.SCANNER), Manifest.permission.CAMERA);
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
            case R.id.cb_vendor:
                setVendorType(0);
                break;
            case R.id.cb_business_branch:
                setVendorType(1);
                break;
            case R.id.tv_purchase_unit:
                // Business unit: the search screen returns a VendorBean that onActivityResult
                // handles under PACK_UNIT.
                if(mVendorType == 0){
                    Intent intent = new Intent(TransportFilterActivity.this, SearchActivity.class);
                    intent.putExtra("pack_type", "pack_custom_and_provider");
                    startActivityForResult(intent, Constants.RequestCode.PACK_UNIT);
                } else {
                    // Branch: picks from the list loaded in initDatas, and the chosen branch's
                    // corp ID becomes the vendor ID right away; a null or empty list only shows a
                    // toast.
                    if(branchData != null && branchData.size() != 0){
                        BottomPopView.getInstance().bottomPopupWindow(TransportFilterActivity.this,
                                CommonUtils.listToArray(branchData),
                                (TextView) v,
                                (parent, p_view, position, id, window) -> {
                                    CorpJsonBean branchBean = branchData.get(position);
                                    tv_purchase_unit.setText(branchBean.getCorpName());
                                    mTransportFilter.setVendorInno(branchBean.getCorpID());
                                    window.dismiss();
                                });
                    } else {
                        showToast("暂无数据！");
                    }
                }
                break;
            case R.id.cb_contain_send:
                // Toggles from the stored flag rather than the box state, so the flag and the
                // logistics row visibility stay in step.
                setContainSend(!isContainSend);
                break;
            case R.id.tv_logistics_company:
                Intent intent = new Intent(this, SearchActivity.class);
                // The logistics search result is handled in onActivityResult under
                // Constants.RequestCode.DELIVER.
                intent.putExtra("deliver", "deliver_logistics");
                startActivityForResult(intent, Constants.RequestCode.DELIVER);
                break;
            case R.id.tv_type:
                showTypePopView((TextView) v);
                break;
            case R.id.bt_confirm:
                mTransportFilter.setBillPurchaseNo(et_code.getText().toString().trim());
                // Each date gets the day-part time appended; for "上午" the start becomes the start
                // date plus " 00:00:00" and the end becomes the end date plus " 12:00:00".
                mTransportFilter.setStartDate(tv_start_date.getText().toString() + formatDayTime()[0]);
                mTransportFilter.setEndDate(tv_end_date.getText().toString() + formatDayTime()[1]);
                mTransportFilter.setVendorType(mVendorType);
                mTransportFilter.setOrderType(orderTypePosition);
                // The vendor name is the visible text, while the vendor ID was already set when it
                // was picked, or reset to 0 by setVendorType.
                mTransportFilter.setVendorName(tv_purchase_unit.getText().toString().trim());
                mTransportFilter.setLogisticsName(tv_logistics_company.getText().toString().trim());
                mTransportFilter.setTransLine(et_deliver_route.getText().toString().trim());
                mTransportFilter.setContainSend(isContainSend);

                Intent callback = new Intent();
                callback.putExtra(INTENT_DELIVER_FILTER,mTransportFilter);
                // The caller receives a filter only with RESULT_OK; back and cancel finish without
                // setting a result.
                setResult(RESULT_OK, callback);
                finish();
                break;
            default:break;
        }
    }

    /**
     * Branch list loaded once in initDatas and read by the branch picker in onClick.
     */
    private List<CorpJsonBean> branchData;
    private void initDatas() {
        // Both date fields must hold yyyy-MM-dd text, because showTimeDialog parses them through
        // formatTimeMillis to position the picker.
        tv_start_date.setText(CommonUtils.formatDiffer(6, -2));
        tv_end_date.setText(CommonUtils.getCurrentDate());
        tv_day_time.setText(dayTime[dayTimePosition]);
        tv_type.setText(orderType[orderTypePosition]);
        // Applying the defaults through the setters also checks the matching box, sets the title
        // and icon, and hides or shows the logistics row.
        setVendorType(mVendorType);
        setContainSend(isContainSend);
        branchData = CommonUtils.getBranchData(this, "AllCorpJson",true);
    }

    /**
     *  0:开始时间  1:结束时间
     */
    private void showTimeDialog(final int type){
        // The picker opens on the date already shown in the chosen field.
        long time = (type == 0) ? formatTimeMillis(tv_start_date.getText().toString()) : formatTimeMillis(tv_end_date.getText().toString());
        // The wheel spans about 100 years either side of now: 100L * 365 * 24 * 60 * 60 * 1000 is
        // 3,153,600,000,000 ms, beyond the int range, so the long literal is required.
        TimePickerDialog timePickerDialog = new TimePickerDialog.Builder()
                .setCancelStringId("取消").setSureStringId("确定")// 设置按钮文字
                .setTitleStringId(type == 0 ? "开始日期" : "结束日期")// 设置标题文字
                .setCyclic(true)//设置是否循环滚动
                .setMinMillseconds(System.currentTimeMillis() - 100L * 365 * 24 * 60 * 60 * 1000)//设置滚动范围：最小值时间戳（毫秒）
                .setMaxMillseconds(System.currentTimeMillis() + 100L * 365 * 24 * 60 * 60 * 1000)//设置滚动范围：最大值时间戳（毫秒）
                .setCurrentMillseconds(time)//设置当前时间戳（毫秒）
                .setThemeColor(getResources().getColor(R.color.home_round_progress_bar_blue))//设置按钮颜色值，颜色值
                .setType(Type.YEAR_MONTH_DAY)//设置显示内容
                .setWheelItemTextSize(16)//设置滚轮文字大小
                .setCallBack((timePickerView,millseconds) -> {
                    // The picked millis are formatted back to yyyy-MM-dd, the same pattern
                    // formatTimeMillis parses.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    String date = format.format(new Date(millseconds));
                    // A new start date is compared with the current end date, and a new end date
                    // with the current start date; a compareToDate result of -1 rejects the pick
                    // with a toast and leaves the field unchanged.
                    if(type == 0){
                        int result = CommonUtils.compareToDate(tv_end_date.getText().toString(), date);
                        if(result == -1){
                            showToast("开始日期大于结束日期");
                        }else {
                            tv_start_date.setText(date);
                        }
                    }else {
                        int result = CommonUtils.compareToDate(date,tv_start_date.getText().toString());
                        if(result == -1){
                            showToast("结束日期小于开始日期");
                        }else {
                            tv_end_date.setText(date);
                        }
                    }
                })
                .build();
        timePickerDialog.show(getSupportFragmentManager(),"PackFilterActivity");
    }

    /**
     *  转换时间戳
     */
    private long formatTimeMillis(String date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date data = null;
        try {
            data = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unparsable text falls back to the current time, so the picker still opens, on today.
        if(data == null){
            return System.currentTimeMillis();
        }else {
            return data.getTime();
        }
    }

    /**
     *  0:业务单位  1:业务分店
     */
    private void setVendorType(int type){
        // Switching type clears the shown unit and resets the vendor ID to 0, so an ID chosen
        // under the other type is not carried over.
        mVendorType = type;
        cb_vendor.setChecked(type == 0);
        cb_business_branch.setChecked(type == 1);
        tv_purchase_unit.setText("");
        mTransportFilter.setVendorInno(0);
        // Only 0 and 1 change the title and icon; any other value just unchecks both boxes.
        switch (type){
            case 0:
                tv_purchase_title.setText("业务单位");
                tv_purchase_unit.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_search,0);
                break;
            case 1:
                tv_purchase_title.setText("业务分店");
                tv_purchase_unit.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_more,0);
                break;
        }
    }

    private void setContainSend(boolean check){
        // The logistics company row is visible only while the flag is true.
        ll_logistics_company.setVisibility(check ? View.VISIBLE : View.GONE);
        isContainSend = check;
    }

    private void showTypePopView(TextView type){
        BottomPopView.getInstance().bottomPopupWindow(this,
                orderType,
                type,
                (parent, view, position, id, popupWindow) -> {
                    // The stored index is what confirm sends as the order type; the pop-up is
                    // closed through the BottomPopView singleton instead of the window passed in.
                    orderTypePosition = position;
                    type.setText(orderType[position]);
                    BottomPopView.getInstance().onDestroy();
                });
    }

    private void showDayTimePopView(TextView time){
        BottomPopView.getInstance().bottomPopupWindow(this,
                dayTime,
                time,
                (parent, view, position, id, popupWindow) -> {
                    dayTimePosition = position;
                    time.setText(dayTime[position]);
                    BottomPopView.getInstance().onDestroy();
                });
    }

    private String[] formatDayTime(){
        // The defaults are the whole-day bounds and are used as they are for "全天"; the morning
        // ends and the afternoon starts at the same 12:00:00.
        String[] time = {" 00:00:00"," 23:59:59"};
        switch (dayTime[dayTimePosition]){
            case "全天":
                break;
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

    /**
     * 扫码
     */
    private void scanMethods(){
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only scans whose SCAN_STATE extra is "ok" are used; the code itself comes from
                // SCAN_BARCODE1.
                String scanResult_1 =intent.getStringExtra("SCAN_BARCODE1");
                String scanStatus = intent.getStringExtra("SCAN_STATE");
                if("ok".equals(scanStatus)) {
                    pdaScan(scanResult_1);
                }
            }
        };
    }

    @Override
    public void alpsReceive(String code) {
        super.alpsReceive(code);
        // Null or empty codes from the base class are dropped.
        if(code != null && !"".equals(code)){
            pdaScan(code);
        }
    }

    private void pdaScan(String scanResult_1){
        // The raw scan goes through BusinessUtils.filterScanResultBridge, and the document-number
        // field is filled with the value it reports under the key "单据号".
        BusinessUtils.filterScanResultBridge(scanResult_1, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String code, Map<String, String> scanMap, int infoCount) {
                et_code.setText(BusinessUtils.filterScanResult(code, scanMap, "单据号"));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns are ignored, and each case also stops on a missing intent or a missing
        // extra.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case Constants.RequestCode.SCANNER:
                    if(data == null) return;
                    String code = data.getStringExtra("result");
                    if(TextUtils.isEmpty(code)) return;
                    pdaScan(code);
                    break;
                case Constants.RequestCode.PACK_UNIT:
                    if(data == null) return;
                    // The unit search returns a VendorBean under "pack_type"; its name is shown
                    // and its vendor inno becomes the filter's vendor ID.
                    VendorBean vendor = data.getParcelableExtra("pack_type");
                    if(vendor == null) return;
                    String name = vendor.getNameC();
                    tv_purchase_unit.setText(name);
                    mTransportFilter.setVendorInno(vendor.getVendorinno());
                    break;
                case Constants.RequestCode.DELIVER:
                    if(data == null) return;
                    // The logistics search returns its VendorBean under "intent_result", a
                    // different key from the unit search.
                    VendorBean vendorLogistics = data.getParcelableExtra("intent_result");
                    if(vendorLogistics == null) return;
                    String logistics = vendorLogistics.getNameC();
                    tv_logistics_company.setText(logistics);
                    mTransportFilter.setLogisticsCompany(vendorLogistics.getVendorinno());
                default:break;
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (mReceiver != null){
            // Registered while the screen is visible and unregistered in onPause, so only the
            // foreground screen reacts to hardware scans.
            registerReceiver(mReceiver, mFilter);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (mReceiver != null){
            unregisterReceiver(mReceiver);
        }
    }

}
