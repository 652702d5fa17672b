/*
 * Lets the user filter receivable and payable documents and add chosen ones to a statement, one
 * document per request. onCreate fills default filters from the stored branch list and the
 * launching intent, then runs a first search. Each search collects the filter views into getJson,
 * encrypts the result and sends it as GetRecepayList; the decrypted list is shown through
 * BillsSearchAdapter. itemClick checks that a document belongs to the logged-in store, then
 * addItem posts ADDStatementsDtl and searches again. The date popup shares nYear, nMonth and nDay
 * between the wheel scroll listener and the OK handler, and the type field must be set before the
 * popup opens.
 */
package project.sirui.newsrapp.statementaccount;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.customview.wheelview.OnWheelScrollListener;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.information.message.UiHelper;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.statementaccount.adapter.BillsSearchAdapter;
import project.sirui.newsrapp.statementaccount.bean.CreateStatementsBean;
import project.sirui.newsrapp.statementaccount.bean.GetRecepayListBean;
import project.sirui.newsrapp.statementaccount.bean.OrderBillFilterBean;
import project.sirui.newsrapp.statementaccount.fragment.UnsettledFragment;
import project.sirui.newsrapp.statistics.bean.CorpJsonBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * effect : 对账单据搜索页面
 */
public class BillsDocumentSearchActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.branch_select_content)
    TextView branchSelectContent;
    @BindView(R.id.branch_select_content_more)
    ImageView branchSelectContentMore;
    @BindView(R.id.business_date)
    TextView businessDate;
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.type_content)
    TextView typeContent;
    @BindView(R.id.type_more)
    ImageView typeMore;
    @BindView(R.id.order_number_text)
    EditText orderNumberText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.open_list)
    TextView openList;
    @BindView(R.id.vendor_select_content)
    TextView vendorSelectContent;
    @BindView(R.id.virtual_check_box)
    CheckBox virtualCheckBox;
    @BindView(R.id.clear_condition)
    TextView clearCondition;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.edit_document)
    TextView editDocument;
    @BindView(R.id.edit_document_number)
    TextView editDocumentNumber;
    /**
     * Used only as the parent view for showAtLocation when the date popup opens.
     */
    @BindView(R.id.date)
    LinearLayout date;
    /**
     * 条件选择数据
     */
    private final static String[] STATUS_ARRAY = new String[]{"全部", "应收", "应付"};
    /**
     * 数据适配器
     */
    private BillsSearchAdapter adapter;
    /**
     * 公司门店数据
     */
    private List<CorpJsonBean> branchData;
    /**
     * pop view 的实例
     */
    private PopupWindow popupWindow;
    /**
     * 具体公司数据实体类
     */
    private CorpJsonBean corpSelectBean;
    /**
     * Taken from the "DZVendorInno" intent extra (0 when absent) and sent unchanged with every
     * search.
     */
    private int vendorInno;
    /**
     * Taken from the "PurchaseID" intent extra (0 when absent); it identifies the statement that
     * addItem adds documents to.
     */
    private int purchaseID;
    /**
     * 已添加单据的数量
     */
    private int itemNumber = 0;
    /**
     * 显示滚轮选中的日期
     */
    private TextView tvStartTime;
    /**
     * Kept in a field so the dialog's own click listeners can reach it to dismiss it.
     */
    private AlertDialog alertDialog4;
    /**
     * 选中的单据
     */
    private List<OrderBillFilterBean> pKidList = new ArrayList<>();
    /**
     * 1 means the start date and 2 the end date; the OK handler reads it when OK is pressed, and
     * any other value makes OK only close the popup.
     */
    private int type; //点击的是开始时间还是结束时间
    /**
     * Month is 1-based here; both values set the day wheel's range in initStartDayAdapter and are
     * updated by the wheel changing listeners.
     */
    private int curYear, curMonth;
    /**
     * Wheel indexes are offsets: year index = year − 2000, month index = month − 1, day index =
     * day − 1.
     */
    private WheelView wlStartYear, wlStartMonth, wlStartDay;
    //选择的日期
    private int nYear, nMonth, nDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before setDefaultData writes to them, and defaults must exist before
        // requestData reads them into the query.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bills_document_search);
        ButterKnife.bind(this);
        setDefaultData();
        requestData();
    }

    private void setDefaultData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BillsSearchAdapter(this);
        recyclerView.setAdapter(adapter);
        // The first entry of the stored branch list becomes the default branch; if the list is
        // null, a new empty CorpJsonBean is used instead.
        branchData = CommonUtils.getCorpBranchData(this, "RecePayCorpStr", true);
        corpSelectBean = branchData != null ? branchData.get(0) : new CorpJsonBean();
        branchSelectContent.setText(corpSelectBean.getCorpName());
        businessDate.setText(UnsettledFragment.BUSINESS_DATE_ARRAY[0]);
        startDate.setText(CommonUtils.getCurrentDate());
        endDate.setText(CommonUtils.getCurrentDate());
        typeContent.setText(STATUS_ARRAY[0]);
        // Checked by default, so the first query sends bACurr = 1.
        virtualCheckBox.setChecked(true);

        // Vendor and statement come from the caller; missing int extras give 0 and missing string
        // extras leave the text null.
        Intent intent = getIntent();
        vendorInno = intent.getIntExtra("DZVendorInno", 0);
        String purchaseNo = intent.getStringExtra("PurchaseNo");

        purchaseID = intent.getIntExtra("PurchaseID", 0);
        String vendorName = intent.getStringExtra("vendorName");
        vendorSelectContent.setText(vendorName);
        orderNumber.setText(purchaseNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume replaces the list with the "PKIDs" parcelable extra from the launching
        // intent.
        pKidList.clear();
        //得到传递过来的数据
        pKidList = getIntent().getParcelableArrayListExtra("PKIDs");
    }

    @OnClick({R.id.back, R.id.branch_select_content_more, R.id.business_date, R.id.clear_condition, R.id.edit_document,
            R.id.open_list, R.id.search, R.id.type_more, R.id.start_date, R.id.end_date})
    public void onViewClicked(View view) {
        // Filter selectors only change the shown labels; only the search button (and onCreate)
        // starts a new query.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.branch_select_content_more:
                selectorBranch();
                break;
            case R.id.business_date:
                selectorBusiness();
                break;
            case R.id.clear_condition:
                clearData();
                break;
            case R.id.edit_document:
                finish();
                break;
            case R.id.open_list:
                // Opens StatementActivity on its "StatementOrderFragment" page and closes this
                // screen, so back does not return here.
                Intent intent = new Intent(this, StatementActivity.class);
                intent.putExtra("Which_Fragment", "StatementOrderFragment");
                startActivity(intent);
                finish();
                break;
            case R.id.search:
                requestData();
                break;
            case R.id.start_date:
                // type is set before showPop so that the OK handler, which reads it later, knows
                // which field to write.
                type = 1;
                showPop(startDate, endDate, date);
                // Dims the window behind the popup; the dismiss listener set in showPop restores
                // it.
                Tools.makeWindowDark(this);
                break;
            case R.id.end_date:
                type = 2;
                showPop(startDate, endDate, date);
                Tools.makeWindowDark(this);
                break;
            case R.id.type_more:
                selectorType();
                break;
            default:
                break;
        }
    }

    /**
     * effect : 清空筛选条件
     */
    private void clearData() {
        // Restores the same defaults as setDefaultData but keeps the vendor and statement taken
        // from the intent, and also empties the document number box; it does not run a search.
        corpSelectBean = branchData != null ? branchData.get(0) : new CorpJsonBean();
        branchSelectContent.setText(corpSelectBean.getCorpName());
        businessDate.setText(UnsettledFragment.BUSINESS_DATE_ARRAY[0]);
        startDate.setText(CommonUtils.getCurrentDate());
        endDate.setText(CommonUtils.getCurrentDate());
        typeContent.setText(STATUS_ARRAY[0]);
        virtualCheckBox.setChecked(true);
        orderNumberText.setText("");
    }

    /**
     * effect : 数据请求
     */
    private void requestData() {
        // Sends the query AES-encrypted through AesActivity as a GET to "GetRecepayList", tagged
        // with this activity's tag.
        JSONObject json = getJson();
        RequestUtils.requestGet(tag, "GetRecepayList", AesActivity.encrypt(json.toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String response) {
                // On a failed request the list is emptied so that results from an earlier search
                // do not stay on screen.
                super.onError(call, e, id, response);
                adapter.setData(null);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is decrypted and then parsed as a JSON array of GetRecepayListBean.
                String decryptResult = AesActivity.decrypt(response);
                Gson gson = new Gson();
                List<GetRecepayListBean> data = gson.fromJson(decryptResult, new TypeToken<ArrayList<GetRecepayListBean>>() {
                }.getType());
                // A null or empty result clears the previous list from the screen.
                if (data != null && data.size() > 0) {
                    adapter.setData(data);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setData(null);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * effect : 选择了全部时，拼接所有门店的 ID
     */
    private String getSearchCorpId() {
        // Collects every branch ID except 0 as strings and passes them to UiHelper.setSpace with a
        // comma separator; this value is sent when the selected branch has ID 0.
        List<String> list = new ArrayList<>();
        if (branchData != null) {
            for (CorpJsonBean bean : branchData) {
                // ID 0 is the value getJson treats as the choice that needs all branches, so it is
                // left out of the ID list itself.
                if (bean.getCorpID() != 0) {
                    list.add(String.valueOf(bean.getCorpID()));
                }
            }
        }
        return UiHelper.setSpace(",", list);
    }

    /**
     * effect : 返回Json
     *
     * @return 请求参数
     */
    private JSONObject getJson() {
        // All filter values are read from the displayed views, so the label text is the only
        // filter state; the login context comes from SharedPreferences with "" as default.
        JSONObject object = new JSONObject();
        try {
            // A selected branch with ID 0 makes the query cover every non-zero branch ID;
            // otherwise only the selected branch ID is sent.
            if (corpSelectBean.getCorpID() == 0) {
                object.put("SelCorpID", getSearchCorpId());
            } else {
                object.put("SelCorpID", String.valueOf(corpSelectBean.getCorpID()));
            }
            object.put("DZVendorInno", vendorInno);
            // DateType is 0 when the label equals the first business-date option and 1 for any
            // other label.
            object.put("DateType", UnsettledFragment.BUSINESS_DATE_ARRAY[0].equals(businessDate.getText().toString()) ? 0 : 1);
            object.put("bACurr", virtualCheckBox.isChecked() ? 1 : 0);
            // Dates are sent exactly as displayed, either zero-padded from the defaults or
            // unpadded from the wheels.
            object.put("StartTime", startDate.getText().toString());
            object.put("EndTime", endDate.getText().toString());
            object.put("BillPurchaseNo", orderNumberText.getText().toString());
            object.put("ReceMark", getType());
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * effect : 获取选中的收支类型编号
     *
     * @return 全部 -1，应收 0，应付 1
     */
    private int getType() {
        // Maps the type label back to a code. Every label this class writes comes from
        // STATUS_ARRAY, so the initial 0 is returned only if the text matches none of the three
        // options.
        int type = 0;
        if (STATUS_ARRAY[0].equals(typeContent.getText().toString())) {
            type = -1;
        } else if (STATUS_ARRAY[1].equals(typeContent.getText().toString())) {
            type = 0;
        } else if (STATUS_ARRAY[2].equals(typeContent.getText().toString())) {
            type = 1;
        }
        return type;
    }

    /**
     * 选择日期
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @param popParent pop 的父布局
     */
    private void showPop(final TextView startDate, final TextView endDate, LinearLayout popParent) {
        // A new popup and new wheels are built on each call. The focusable window with a
        // transparent background and outside touch enabled closes when the user taps outside it.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_term_select, null);
        tvStartTime = popView.findViewById(R.id.tv_start_time);
        TextView tvOK = popView.findViewById(R.id.tv_ok);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        initWheelView(popView);
        // Set after initWheelView so that each new popup starts with nYear at 0, whatever the
        // previous popup left behind.
        nYear = 0;
        popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(BillsDocumentSearchActivity.this));
        // The popup is dismissed before validation, so the window brightens again even when the
        // chosen date is rejected.
        tvOK.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (type == 1) {
                // nYear stays 0 until some wheel scroll finishes in this popup. Until then, OK
                // writes today's date instead of a wheel value.
                if (nYear == 0) {
                    startDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
                } else {
                    // The wheel date is built without padding: month 3 and day 5 become "3" and
                    // "5", while the today fallback above is formatted as two-digit "MM-dd".
                    String startDateData = nYear + "-" + nMonth + "-" + nDay;
                    int index = CommonUtils.compareToDate(startDateData, endDate != null ? endDate.getText().toString() : "0000-00-00");
                    // A compareToDate result of 1 rejects the start date and keeps the old text.
                    if (index == 1) {
                        Toast.makeText(this, "开始日期大于结束日期", Toast.LENGTH_SHORT).show();
                        showToast("开始日期大于结束日期");
                    } else {
                        startDate.setText(startDateData);
                    }
                }
            } else if (type == 2) {
                if (nYear == 0) {
                    endDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
                } else {
                    String endDateData = nYear + "-" + nMonth + "-" + nDay;
                    int indexs = CommonUtils.compareToDate(endDateData, startDate != null ? startDate.getText().toString() : "0000-00-00");
                    // A compareToDate result of −1 rejects the end date and keeps the old text.
                    if (indexs == -1) {
                        showToast("结束日期小于开始日期");
                    } else {
                        endDate.setText(endDateData);
                    }
                }
            }
        });
        // Opens full width at the bottom of the window, anchored on the date layout passed in.
        popupWindow.showAtLocation(popParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 初始化时间日期控件以及转轮滚动事件
     *
     * @param view pop view
     */
    private void initWheelView(View view) {
        // Sets up the year wheel for 2000–2100 and the month wheel for 1–12, both looping. Their
        // changing listeners update curYear and curMonth and rebuild the day adapter so that the
        // day range follows the shown month. Finally all three wheels are moved to today.
        Calendar c = Calendar.getInstance();
        curYear = c.get(Calendar.YEAR);
        curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);
        wlStartYear = view.findViewById(R.id.wl_start_year);
        wlStartMonth = view.findViewById(R.id.wl_start_month);
        wlStartDay = view.findViewById(R.id.wl_start_day);

        //2000
        NumericWheelAdapter wlyear1 = new NumericWheelAdapter(this, 2000, 2100);
        wlyear1.setLabel(" ");//设置单位，如果不设置为空的字符串
        wlStartYear.setViewAdapter(wlyear1);
        wlyear1.setTextColor(R.color.black);
        wlyear1.setTextSize(20);
        wlStartYear.setCyclic(true);//是否可循环滑动
        wlStartYear.addScrollingListener(startScrollListener);
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            // Converts the wheel index back to a year; index 24 gives year 2024, for example.
            curYear = newValue + 2000;
            initStartDayAdapter();
        });
        //1,12
        NumericWheelAdapter wlmonth1 = new NumericWheelAdapter(this, 1, 12, "%02d");
        wlmonth1.setLabel(" ");
        wlStartMonth.setViewAdapter(wlmonth1);
        wlmonth1.setTextColor(R.color.black);
        wlmonth1.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            // Index 1 gives month 2, so the rebuilt day wheel runs 1–28, or 1–29 in a leap year.
            curMonth = newValue + 1;
            initStartDayAdapter();
        });
        //1,31
        initStartDayAdapter();
        // Items are selected only after all adapters exist; the day wheel's range is built for
        // today's month, so today's day index is always inside it.
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1); // 显示时要+1，个人习惯从1开始..
        wlStartDay.setCurrentItem(curDate - 1);
    }

    /**
     * 添加日期——适配器
     */
    private void initStartDayAdapter() {
        // Replaces the day adapter with the range 1..getDay(curYear, curMonth). The current day
        // index is not clamped here; setCorrectDay folds it when the wheels stop.
        NumericWheelAdapter wlday = new NumericWheelAdapter(this, 1, getDay(curYear, curMonth), "%02d");
        wlday.setLabel(" ");
        wlStartDay.setViewAdapter(wlday);
        wlday.setTextColor(R.color.black);
        wlday.setTextSize(20);
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * 滚轮停止事件
     */
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        // Nothing happens when scrolling starts; only the finish event updates the chosen date.
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            setCorrectDay();
            String str = nYear + "-" + nMonth + "-" + nDay;
            tvStartTime.setText(str);
        }
    };

    /**
     * 计算最大日子数，闰年平年，2至12月
     */
    private void setCorrectDay() {
        // Folds an out-of-range day index back into the month: in a 28-day February, index 29 (day
        // 30) gives 29 % 28 + 1 = 2, and in a 30-day month, index 30 gives 30 % 30 + 1 = 1.
        int currentDay = wlStartDay.getCurrentItem();
        // Here leap years follow the Gregorian rule. This matches the rule getDay uses
        // for the day wheel's range.
        boolean isLeap = (nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0;
        switch (nMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                // In 31-day months every index 0–30 is valid, so the day is index + 1.
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 2:
                // Indexes 0–27 are days 1–28, which are valid in every February; only higher
                // indexes need folding.
                if (currentDay > 27) {
                    if (isLeap) {
                        nDay = currentDay % 29 + 1;
                    } else {
                        nDay = currentDay % 28 + 1;
                    }
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            default:
                // Covers months 4, 6, 9 and 11; only index 30 (day 31) is out of range there.
                if (currentDay > 29) {
                    nDay = currentDay % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
        }
    }

    /**
     * 获取每月的天数
     *
     * @param year  year
     * @param month month
     * @return the number of days in this month
     */
    public int getDay(int year, int month) {
        // Gregorian leap rule: 1900 is not a leap year (divisible by 100 but not by 400), so
        // February has 28 days; 2000 is a leap year, so February has 29. Any month outside 1–12
        // gets 30 days.
        boolean isLeap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        int dayOfMonth;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayOfMonth = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                dayOfMonth = 30;
                break;
            case 2:
                dayOfMonth = isLeap ? 29 : 28;
                break;
            default:
                dayOfMonth = 30;
        }
        return dayOfMonth;
    }

    /**
     * effect : 选择收支类型
     */
    private void selectorType() {
        // Shows the three type options anchored to the arrow; the picked label is what getType
        // later turns into ReceMark.
        BottomPopView.getInstance().bottomPopupWindow(this, STATUS_ARRAY, typeMore, (parent, view, position, id, popupWindow) -> {
            typeContent.setText(STATUS_ARRAY[position]);
            popupWindow.dismiss();
        });
    }

    /**
     * effect : 选择营业时间
     */
    private void selectorBusiness() {
        // The picked label is what getJson later compares to decide DateType.
        BottomPopView.getInstance().bottomPopupWindow(this, UnsettledFragment.BUSINESS_DATE_ARRAY, businessDate, (parent, view, position, id, popupWindow) -> {
            businessDate.setText(UnsettledFragment.BUSINESS_DATE_ARRAY[position]);
            popupWindow.dismiss();
        });
    }

    /**
     * effect : 切换公司门店
     */
    private void selectorBranch() {
        // The tapped position is used directly as an index into branchData, so the array from
        // listToArray must keep the list's order.
        BottomPopView.getInstance().bottomPopupWindow(this, CommonUtils.listToArray(branchData), branchSelectContentMore, (parent, view, position, id, popupWindow) -> {
            corpSelectBean = branchData.get(position);
            branchSelectContent.setText(corpSelectBean.getCorpName());
            popupWindow.dismiss();
        });
    }

    /**
     * effect : 点击了单据列表
     *
     * @param detailsBean 单据信息
     */
    public void itemClick(GetRecepayListBean detailsBean) {
        // A document counts as the store's own in two cases. When HSCorpID equals the login
        // CorpID, the document's HsCorpID must match it; otherwise the document's CorpID must
        // equal the login CorpID. For example, HSCorpID 5 with CorpID "8" accepts a document whose
        // CorpID is 8 and rejects one whose CorpID is 9.
        int hdCorpId = (int) SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "HSCorpID", 0);
        String corpId = SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "CorpID", "0");
        if ((hdCorpId == Integer.parseInt(corpId) && hdCorpId == detailsBean.getHsCorpID()) ||
                (hdCorpId != Integer.parseInt(corpId) && Integer.parseInt(corpId) == detailsBean.getCorpID())) {
            //本店单据，可以添加
            addItem(detailsBean);
        } else {
            //他店业务单据，不能对账
            OperationAllDialog();
        }


    }


    private void OperationAllDialog() {
        // Builds a one-button notice from the shehedialog layout: the cancel text is hidden, and
        // both the confirm text and the close icon dismiss the dialog.
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        ImageView fbd = alertDialog4.getView(R.id.cancel_image_view);
        fbd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog4.dismiss();
            }
        });
        TextView BranchNameTV = alertDialog4.getView(R.id.shehequxiao);
        BranchNameTV.setVisibility(View.GONE);
        TextView BranchNameTV2 = alertDialog4.getView(R.id.shehequeren);
        BranchNameTV2.setOnClickListener((v) -> alertDialog4.dismiss());
        TextView BranchNameTV3 = alertDialog4.getView(R.id.titlename);
        BranchNameTV3.setText("提示");
        TextView BranchNameTV31 = alertDialog4.getView(R.id.deteleneirong);
        BranchNameTV31.setText("他店业务单据，不能对账！");
        alertDialog4.show();
    }

    /**
     * effect : 添加条目
     *
     * @param detailsBean 单据信息
     */
    private void addItem(GetRecepayListBean detailsBean) {
        // Posts the encrypted request to "ADDStatementsDtl". When errNum is 0, it counts the
        // document, shows the count badge and searches again. When errNum is 1 or 2, it shows the
        // server message. A null reply or any other errNum changes nothing on screen.
        JSONObject json = getItemJson(detailsBean);
        RequestUtils.requestPost(tag, "ADDStatementsDtl", AesActivity.encrypt(json.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                closeDialog();
                String decryptResult = AesActivity.decrypt(response);
                Gson gson = new Gson();
                CreateStatementsBean data = gson.fromJson(decryptResult, new TypeToken<CreateStatementsBean>() {
                }.getType());
                if (data != null) {
                    int errNum = data.getErrNum();
                    if (errNum == 0) {
                        showToast("添加成功");
                        // Counts only successful additions made while this activity instance is
                        // alive; the count starts at 0 each time the screen opens.
                        itemNumber++;
                        editDocumentNumber.setVisibility(View.VISIBLE);
                        editDocumentNumber.setText(String.format(Locale.getDefault(), "%d", itemNumber));
                        // 重新请求最新的数据
                        requestData();
                    } else if (1 == errNum || 2 == errNum) {
                        showToast(data.getErrorMsg());
                    }
                }
            }
        });
    }

    /**
     * effect : 添加条目的请求参数
     *
     * @return json
     */
    private JSONObject getItemJson(GetRecepayListBean detailsBean) {
        // Each request carries a single document PKID under "RecePayPKIDs" together with the
        // statement's PurchaseID; CorpID falls back to "0" here rather than "".
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", purchaseID);
            object.put("RecePayPKIDs", detailsBean.getPKID());
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "0"));
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
