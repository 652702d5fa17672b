/*
 * Collects the filters for a statement list and opens that list with them. The filters are branch,
 * document number (typed or scanned), start and end date, vendor, status, operator and
 * counterpart. Popups and child activities write their picks into the views and into
 * corpSelectBean, vendorData and dataBean. Submit reads all of it into a StatementRequestBean
 * through getJson, sends it encrypted, and on response opens a new StatementActivity with that
 * bean. The date popup's three wheels share nYear/nMonth/nDay with its OK button, and type picks
 * which date OK writes. Scans from the camera, a broadcast receiver and alpsReceive all end in
 * requestSiteOrNot.
 */
package project.sirui.newsrapp.statementaccount;

import static project.sirui.newsrapp.statementaccount.fragment.StatementOrderFragment.STATUS_ARRAY;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.wheelview.OnWheelScrollListener;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.information.message.UiHelper;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesPersonBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.searchparts.SearchActivity;
import project.sirui.newsrapp.statementaccount.bean.StatementRequestBean;
import project.sirui.newsrapp.statistics.bean.CorpJsonBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AppManager;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

public class StatementSearchActivity extends BaseActivity {

    @BindView(R.id.back) TextView back;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.branch_name_content) TextView branchNameContent;
    @BindView(R.id.branch_name_more) ImageButton branchNameMore;
    @BindView(R.id.order_number_content) EditText orderNumberContent;
    @BindView(R.id.order_number_scan) ImageButton orderNumberScan;
    @BindView(R.id.start_date_layout) LinearLayout startDateLayout;
    @BindView(R.id.start_date) TextView startDate;
    @BindView(R.id.date) LinearLayout date;
    @BindView(R.id.end_layout) LinearLayout endDateLayout;
    @BindView(R.id.end_date) TextView endDate;
    @BindView(R.id.vendor_content) TextView vendorContent;
    @BindView(R.id.vendor_content_search) ImageButton vendorContentSearch;
    @BindView(R.id.status_content) TextView statusContent;
    @BindView(R.id.status_more) ImageButton statusMore;
    @BindView(R.id.operator_content) TextView operatorContent;
    @BindView(R.id.operator_more) ImageButton operatorMore;
    @BindView(R.id.opponent) EditText opponent;
    @BindView(R.id.clear_condition) TextView clearCondition;
    @BindView(R.id.submit) TextView submit;
    /**
     * Date last settled on the wheels, written by startScrollListener; showPop resets nYear to 0,
     * so a year of 0 means the wheels were not scrolled since the popup opened.
     */
    private int nYear;
    private int nMonth;
    private int nDay;
    /**
     * 1 makes the popup's OK button write the start date, 2 the end date; onViewClicked sets it
     * before calling showPop.
     */
    private int type;   // 条件筛选弹框上的起始时间与结束时间的标识
    private PopupWindow popupWindow;    // 日期选择弹框
    private WheelView wlStartYear;  // 年
    private WheelView wlStartMonth; // 月
    private WheelView wlStartDay;   // 日
    private TextView tvStartTime;
    /**
     * Year and month (1-based) the day wheel is sized for; the year and month changing listeners
     * update them before rebuilding the day adapter.
     */
    private int curYear;
    private int curMonth;
    /**
     * May be null; setDefaultData, clearCondition and getSearchCorpId all check for that before
     * use.
     */
    private List<CorpJsonBean> branchData;    // 分公司数据
    private CorpJsonBean corpSelectBean;
    private BroadcastReceiver mReceiver;
    DictionariesPersonBean.DataBean dataBean;   // 操作人
    VendorBean vendorData;   // 客户


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement_search);
        ButterKnife.bind(this);

        // Runs after ButterKnife.bind because it writes into bound views.
        setDefaultData();

        scanMethods();
    }

    private void setDefaultData() {
        branchData = CommonUtils.getCorpBranchData(this, "RecePayCorpStr", true);
        // Element 0 of branchData is the default branch; a null list falls back to an empty
        // CorpJsonBean, so later reads of corpSelectBean never meet null.
        corpSelectBean = branchData != null ? branchData.get(0) : new CorpJsonBean();
        branchNameContent.setText(corpSelectBean.getCorpName());
        // Starts on STATUS_ARRAY[1], which getStatus maps to 4, while clearCondition resets to
        // STATUS_ARRAY[0], which maps to 0.
        statusContent.setText(STATUS_ARRAY[1]);
        // Dates start blank, so getJson sends empty start and end strings until a date is picked
        // or the conditions are cleared.
        startDate.setText("");
        endDate.setText("");
    }

    @OnClick({R.id.back, R.id.branch_name_more, R.id.order_number_scan, R.id.start_date_layout, R.id.end_layout,
            R.id.status_more, R.id.operator_more, R.id.clear_condition, R.id.submit, R.id.vendor_content_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.branch_name_more:
                // The row index chosen in the popup is used directly as an index into branchData.
                BottomPopView.getInstance().bottomPopupWindow(this, CommonUtils.listToArray(branchData), branchNameMore, (adapterView, view1, which, id, popupWindow) -> {
                    corpSelectBean = branchData.get(which);
                    branchNameContent.setText(corpSelectBean.getCorpName());
                    popupWindow.dismiss();
                });
                break;
            case R.id.order_number_scan:
                // The camera activity starts only through the permission callback; its result
                // comes back with request code 1.
                CommonUtils.givePermission(this, o -> startActivityForResult(new Intent(this, CaptureActivity.class), 1), Manifest.permission.CAMERA);
                break;
            case R.id.start_date_layout:
                // type must be set before showPop, because the OK listener reads it when clicked;
                // the popup's dismiss listener undoes makeWindowDark.
                type = 1;
                showPop(startDate, endDate, date);
                Tools.makeWindowDark(this);
                break;
            case R.id.end_layout:
                type = 2;
                showPop(startDate, endDate, date);
                Tools.makeWindowDark(this);
                break;
            case R.id.status_more:
                BottomPopView.getInstance().bottomPopupWindow(this, STATUS_ARRAY, statusMore, new BottomPopView.BottomPopViewCallBack() {
                    @Override
                    public void callBack(AdapterView<?> adapterView, View view, int which, long id, PopupWindow popupWindow) {
                        statusContent.setText(STATUS_ARRAY[which]);
                        popupWindow.dismiss();
                    }
                });
                break;
            case R.id.operator_more:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("operator2", "operator2");
                // Request code 97 is matched in onActivityResult, which reads the "operatorData"
                // parcelable from the result.
                startActivityForResult(intent, 97);
                break;
            case R.id.vendor_content_search:
                Intent intent1 = new Intent();
                intent1.setClass(this, SearchActivity.class);
                intent1.putExtra("VendorAll", "VendorAll");
                // Request code 11 is matched in onActivityResult, which reads the "VendorData"
                // parcelable from the result.
                startActivityForResult(intent1, 11);
                break;
            case R.id.clear_condition:
                clearCondition();
                break;
            case R.id.submit:
                submitData();
                break;
        }
    }

    /**
     * Resets every filter; unlike setDefaultData it fills both dates from CommonUtils helpers
     * instead of leaving them blank.
     */
    private void clearCondition() {
        orderNumberContent.setText("");
        startDate.setText(CommonUtils.getCurrentDateFirstDay());
        endDate.setText(CommonUtils.getCurrentDate());
        vendorContent.setText("");
        statusContent.setText(STATUS_ARRAY[0]);
        operatorContent.setText("");
        opponent.setText("");

        // Same branch fallback as setDefaultData: element 0 of branchData, or an empty bean when
        // the list is null.
        corpSelectBean = branchData != null ? branchData.get(0) : new CorpJsonBean();
        branchNameContent.setText(corpSelectBean.getCorpName());
    }

    private void submitData() {
        requestData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 供应商
        if (requestCode == 11 && data != null) {
            vendorData = data.getParcelableExtra("VendorData");
            vendorContent.setText(vendorData.getNameC());
        }
        // 操作人员
        if (requestCode == 97 && data != null) {
            dataBean = data.getParcelableExtra("operatorData"); // 员工
            operatorContent.setText(dataBean.getName());
        }
        // 扫一扫
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            String result = data.getStringExtra("result");
            // Camera results take the same path as the hardware scanner's results.
            requestSiteOrNot(result);
        }
    }

    /**
     * Each call inflates a new view and PopupWindow and rebinds the wheel fields to it; the date
     * argument serves only as the anchor for showAtLocation.
     */
    private void showPop(TextView oneStartTime, TextView oneEndTime, LinearLayout date) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_term_select, null);
        tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);

        //宽高
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);

        initWheelView(view);
        // Cleared after initWheelView has positioned the wheels on today, so pressing OK without
        // scrolling takes the nYear == 0 branch.
        nYear = 0;

        popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(StatementSearchActivity.this));
        tvOk.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (type == 1) {
                // No wheel was scrolled, so today's date is written as yyyy-MM-dd.
                if (nYear == 0)
                    oneStartTime.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
                else {
                    // Built without padding: year 2024, month 3, day 5 gives "2024-3-5", while the
                    // today path gives "2024-03-05".
                    String startTime = nYear + "-" + nMonth + "-" + nDay;
                    int comParedCount = CommonUtils.compareToDate(startTime, oneEndTime != null ? oneEndTime.getText().toString() : "0000-00-00");
                    // A compareToDate result of 1 is taken as start after end: the toast shows and
                    // the start date keeps its old text.
                    if (comParedCount == 1) {
                        showToast("开始日期大于结束日期");
                    } else oneStartTime.setText(startTime);
                }
            } else if (type == 2) {
                if (nYear == 0)
                    oneEndTime.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
                else {
                    String endTime = nYear + "-" + nMonth + "-" + nDay;
                    int comParedCount = CommonUtils.compareToDate(endTime, oneStartTime != null ? oneStartTime.getText().toString() : "0000-00-00");
                    // A result of -1 is taken as end before start: the toast shows and the end
                    // date keeps its old text.
                    if (comParedCount == -1) {
                        showToast("结束日期小于开始日期");
                    } else oneEndTime.setText(endTime);
                }
            }
        });

        popupWindow.showAtLocation(date, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * One listener is shared by all three wheels; when any wheel finishes scrolling it reads all
     * three, so the date stays consistent whichever wheel moved.
     */
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // The year adapter starts at 2000, so item index 24 means 2024; the month adapter
            // starts at 1, so index 0 means January.
            nYear = wlStartYear.getCurrentItem() + 2000;    // getCurrentItem获取的实际是数据集合的索引值
            nMonth = wlStartMonth.getCurrentItem() + 1;
            // Must follow the nYear and nMonth assignments, because setCorrectDay reads both to
            // pick the month length.
            setCorrectDay();

            String strName = nYear + "-" + nMonth + "-" + nDay;

            // Shows the pending date in the popup header before OK is pressed.
            tvStartTime.setText(strName);
        }
    };

    private void initWheelView(View view) {
        Calendar c = Calendar.getInstance();
        curYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to match the 1-based curMonth used by getDay.
        curMonth = c.get(Calendar.MONTH)+1;
        int curDate = c.get(Calendar.DATE);

        wlStartYear = (WheelView) view.findViewById(R.id.wl_start_year);
        wlStartMonth = (WheelView) view.findViewById(R.id.wl_start_month);
        wlStartDay = (WheelView) view.findViewById(R.id.wl_start_day);

        // Years 2000 to 2100; item index = year − 2000, the offset that onScrollingFinished and
        // the changing listener undo.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 2000, 2100);
        numericWheelAdapter1.setLabel(" ");
        wlStartYear.setViewAdapter(numericWheelAdapter1);
        numericWheelAdapter1.setTextColor(R.color.black);// 设置字体颜色
        numericWheelAdapter1.setTextSize(20);// 设置字体大小
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);
        // Moving the year wheel resizes the day wheel, so February switches between 28 and 29
        // days.
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            curYear = newValue + 2000;
            initStartDayAdapter();
        });

        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel(" ");
        wlStartMonth.setViewAdapter(numericWheelAdapter2);
        numericWheelAdapter2.setTextColor(R.color.black);
        numericWheelAdapter2.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            curMonth = newValue + 1;
            initStartDayAdapter();
        });

        // The day adapter is built for today's year and month before setCurrentItem puts the day
        // wheel on today.
        initStartDayAdapter();

        // Today 2024-03-05 puts the wheels on items 24, 2 and 4.
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDate - 1);
    }

    private void initStartDayAdapter() {
        // Day wheel covers 1 to getDay(curYear, curMonth); a new adapter replaces the old one on
        // each year or month change.
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this, 1, getDay(curYear, curMonth), "%02d");
        numericWheelAdapter3.setLabel(" ");
        wlStartDay.setViewAdapter(numericWheelAdapter3);
        numericWheelAdapter3.setTextColor(R.color.black);
        numericWheelAdapter3.setTextSize(20);
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * Turns the day wheel's index into nDay, wrapping indexes past the end of nMonth with a
     * modulo, and reads nYear and nMonth as set just before.
     */
    private void setCorrectDay() {
        int curDateItem = wlStartDay.getCurrentItem();
        // Leap years follow the Gregorian rule here, the same rule getDay uses.
        boolean bIsLeap = false;
        if ((nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0)
            bIsLeap = true;

        switch (nMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 2:
                // Index 28 in February gives 28 % 28 + 1 = 1 in a common year and 28 % 29 + 1 = 29
                // in a leap year; indexes up to 27 map to days 1–28.
                if (curDateItem > 27) {
                    if (bIsLeap) {
                        nDay = curDateItem % 29 + 1;
                    } else {
                        nDay = curDateItem % 28 + 1;
                    }
                } else
                    nDay = wlStartDay.getCurrentItem() + 1;
                break;
            default:
                // For 30-day months index 30 wraps to 30 % 30 + 1 = 1; index 29 stays day 30.
                if (curDateItem > 29)
                    nDay = curDateItem % 30 + 1;
                else
                    nDay = wlStartDay.getCurrentItem() + 1;
                break;
        }
    }

    /**
     * Days in the month for the day wheel, with the same Gregorian leap rule. For example,
     * getDay(2024, 2) returns 29.
     */
    public int getDay(int year, int month) {
        // Divisible by 4 but not by 100, or divisible by 400: 1900 gives 28 days in February, 2000
        // gives 29.
        int iIsLeap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 1 : 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                return iIsLeap == 1 ? 29 : 28;
            default:
                return 30;
        }
    }

    private void requestData() {
        // The bean is serialized with Gson, encrypted, and sent as GetStatementsList; onResponse
        // does not read the response text and passes the same request bean on.
        StatementRequestBean statementRequestBean = getJson();
        String json = new Gson().toJson(statementRequestBean);
        RequestUtils.requestGet(tag, "GetStatementsList", AesActivity.encrypt(json), new StringCallback() {
            @Override
            public void onResponse(String s, int i) {
                toNextPage(statementRequestBean);
            }
        });
    }

    private void toNextPage(StatementRequestBean statementRequestBean) {
        // Finishes any StatementActivity already open before starting a new one that carries the
        // fragment name and the condition bean, then finishes this screen.
        AppManager.getAppManager().finishActivity(StatementActivity.class);
        Intent intent = new Intent(this, StatementActivity.class);
        intent.putExtra("Which_Fragment", "StatementOrderFragment");
        intent.putExtra("Bill_Condition", statementRequestBean);
        startActivity(intent);

        // 关闭当前页面
        finish();
    }

    /**
     * Collects every non-zero corp ID in branchData and passes the list with "," to
     * UiHelper.setSpace; with IDs 0, 12 and 15 only 12 and 15 are passed.
     */
    private String getSearchCorpId() {
        ArrayList<String> data = new ArrayList<>();
        if (branchData != null)
        for(CorpJsonBean corpJsonBean : branchData) {
            if (corpJsonBean.getCorpID() != 0)
                data.add(String.valueOf(corpJsonBean.getCorpID()));
        }
        return UiHelper.setSpace(",", data);
    }

    private StatementRequestBean getJson() {
        StatementRequestBean statementRequestBean = new StatementRequestBean();
        statementRequestBean.setBACurr(1);
        // A selected branch with a non-zero ID is sent alone; otherwise the request carries all
        // branch IDs from getSearchCorpId.
        if (corpSelectBean != null && corpSelectBean.getCorpID() != 0)
            statementRequestBean.setSelCorpID(String.valueOf(corpSelectBean.getCorpID()));
        else
            statementRequestBean.setSelCorpID(getSearchCorpId());
        // 0 stands for no vendor when none has been picked.
        statementRequestBean.setVendorInno(vendorData != null ? vendorData.getVendorinno() : 0);
        statementRequestBean.setPurchaseNo(orderNumberContent.getText().toString());
        statementRequestBean.setStatus(getStatus());
        statementRequestBean.setStartTime(startDate.getText().toString());
        statementRequestBean.setEndTime(endDate.getText().toString());
        // The operator filter is sent by name and is empty when no operator was picked.
        statementRequestBean.setHandler(dataBean != null ? dataBean.getName() : "");
        statementRequestBean.setCustMan(opponent.getText().toString());
        // Always asks for the first page of 20; paging beyond that is left to the receiving
        // screen.
        statementRequestBean.setPageIndex(1);
        statementRequestBean.setPageSize(20);
        // Session values come from shared preferences, with "0" or "" as the defaults when a key
        // is absent.
        statementRequestBean.setCorpID(SharedPreferencesUtil.getData(this, "CorpID", "0").toString());
        statementRequestBean.setZTName(SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        statementRequestBean.setUserName(SharedPreferencesUtil.getData(this, "UserName", "").toString());
        statementRequestBean.setLoginID(SharedPreferencesUtil.getData(this, "LoginID", "").toString());
        statementRequestBean.setPhoneMac(SharedPreferencesUtil.getData(this, "PhoneMac", "").toString());

        return statementRequestBean;
    }

    /**
     * Maps the displayed status to a request code: index 0 or any unmatched text gives 0, and
     * indexes 1 to 5 give 4, 5, 1, 2 and 3, so STATUS_ARRAY[2] sends 5.
     */
    private int getStatus() {
        int status = 0;
        if (!STATUS_ARRAY[0].equals(statusContent.getText().toString())) {
            if (STATUS_ARRAY[1].equals(statusContent.getText().toString()))
                status = 4;
            else if (STATUS_ARRAY[2].equals(statusContent.getText().toString()))
                status = 5;
            else if (STATUS_ARRAY[3].equals(statusContent.getText().toString()))
                status = 1;
            else if (STATUS_ARRAY[4].equals(statusContent.getText().toString()))
                status = 2;
            else if (STATUS_ARRAY[5].equals(statusContent.getText().toString()))
                status = 3;
        }
        return status;
    }

    /**
     * 注册扫码枪扫描结果广播
     */
    private void scanMethods() {
        // The receiver handles this broadcast action and reads the barcode and a state extra; only
        // a state of "ok" is processed.
        IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String str = intent.getStringExtra("SCAN_BARCODE1");
                String status = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(status)) {
                    requestSiteOrNot(str);//处理扫描结果（在界面上显示）
                }
            }
        };
        // Registered in onCreate and unregistered in onDestroy, so the receiver is live for the
        // activity's whole lifetime.
        this.registerReceiver(mReceiver, mFilter);
    }

    @Override
    public void alpsReceive(String result) {
        super.alpsReceive(result);
        // Null and empty scan results are ignored here.
        if (!"".equals(result) && result != null)
            requestSiteOrNot(result);
    }

    // 处理扫描结果，填入单据号
    public void requestSiteOrNot(String result) {
        // The filter callback extracts the field labelled 单据号 and puts it in the order number box;
        // it does not submit the search.
        BusinessUtils.filterScanResultBridge(result, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String flag, Map<String, String> map, int number) {
                orderNumberContent.setText(BusinessUtils.filterScanResult(flag, map, "单据号"));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(mReceiver);
    }
}
