/*
 * Shows one of three finance statistics screens, picked by the "statistics_which" intent extra:
 * receipts from GetARStatistic, payments from GetAPStatistic, or a company income statement from
 * GetIncomeStatementStatistic. onCreate loads the branch list and the mode, builds the title, the
 * column header and the footer, and then setDefaultRequestData fills the shared requestBean from
 * saved preferences and sends the first query. Later queries start from that same requestBean: the
 * header pickers, the filter dialog's submit, pull-to-refresh and load-more each overwrite some of
 * its fields, convert it with getJson, encrypt it with AesActivity, and decrypt the reply into a
 * StatisticsPaymentResponseBean. That bean is cached for paging and handed to the inner
 * RecyclerViewAdapter. Filter choices are written to SharedPreferences under mode-specific keys,
 * so the next visit restores them.
 */
package project.sirui.newsrapp.statistics;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import project.sirui.newsrapp.base.view.twinklingrefreshview.RefreshListenerAdapter;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.base.view.twinklingrefreshview.header.progresslayout.ProgressLayout;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.customview.wheelview.OnWheelScrollListener;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.statistics.bean.CorpJsonBean;
import project.sirui.newsrapp.statistics.bean.StatisticsPaymentResponseBean;
import project.sirui.newsrapp.statistics.bean.StatisticsRequestBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * 财务收款、付款及经营状况统计页面
 */

public class FinanceProceedPaymentActivity extends BaseActivity {

    /**
     * The annotated views below are injected by ButterKnife.bind in onCreate, so they stay null
     * until that call has run.
     */
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    LinearLayout titleRight;
    @BindView(R.id.classify_layout)
    LinearLayout classifyLayout;
    @BindView(R.id.recyclerView_title)
    LinearLayout recyclerViewTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Footer row whose TextView children are created by addBottomView and filled by
     * setBottomViewData; showRightContent hides it in income-statement mode.
     */
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Header labels for branch, classification and sort, looked up in setHeaderData, plus the
     * label inside the date popup that mirrors the wheels, looked up in showPop.
     */
    private TextView branchNameContent, classifyContent, sortContent, tvStartTime;
    /**
     * Date-picker popup; showPop builds a new one on each open, and the OK handler dismisses this
     * field's current instance.
     */
    private PopupWindow popupWindow;
    private WheelView wlStartYear, wlStartMonth, wlStartDay;
    /**
     * Date assembled from the wheels when a scroll finishes. showPop resets nYear to 0, and the OK
     * handler reads 0 as "no scroll yet" and uses today instead.
     */
    private int nYear, nMonth, nDay;
    /**
     * Set by the dialog's start and end date click handlers just before showPop, so the shared OK
     * handler knows which text view receives the picked date.
     */
    private int type;   //1表示开始时间  2表示结束时间
    /**
     * Branch list read once in onCreate. Element 0 is the default selection, and getJson briefly
     * removes and reinserts the selected "all" entry while it builds the ID list.
     */
    private List<CorpJsonBean> branchData;//分店选择数据列表
    /**
     * Currently selected branch, shared by the header picker, the dialog picker, the reset button
     * and every request; its CorpID goes into requestBean before each send.
     */
    CorpJsonBean corpSelectBean;//分店选择

    /**
     * Column headers for each mode. Their length also sizes the footer arrays, so every footer
     * array built here has two entries.
     */
    String[] proceedTitleArray = {"分类名称", "金额"};

    String[] paymentTitleArray = {"分类名称", "金额"};

    String[] gainAndLossTitleArray = {"标题", "金额"};

    /**
     * The position of the chosen name in this array is sent as GroupType, so reordering the
     * entries changes what the server is asked for. Both arrays hold eight entries.
     */
    String[] proceedClassify = {"分店", "支付方式", "收款日期", "收银员", "付款单位", "业务类型", "年", "年月"};//流水方式
    String[] paymentClassify = {"分店", "支付方式", "付款日期", "收银员", "付款单位", "业务类型", "年", "年月"};//支出方式

    /**
     * Classification names offered by the pickers. showRightContent swaps in the payment list or
     * sets it to null in income-statement mode.
     */
    private String[] strings = proceedClassify;//流水默认列表，动态改变

    /**
     * getBacklogPosition turns an entry into OrderType 1 or 2; an empty or unknown label gives 0.
     */
    private String[] sortArray = {"金额降序", "金额升序"};
    /**
     * Single request object reused by every query path. Each path overwrites only some fields, so
     * values such as the dates and OrderType carry over from earlier queries.
     */
    private StatisticsRequestBean requestBean;
    /**
     * Last parsed payment reply, kept so load-more can append pages to its detail list. The
     * income-statement mode also caches its reply here.
     */
    private StatisticsPaymentResponseBean tempPaymentBean;
    /**
     * Last parsed receipts reply, extended in place by load-more.
     */
    private StatisticsPaymentResponseBean tempProceedBean;
    /**
     * Page the list has reached. Filter changes and refresh set it back to 1, load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Income-statement "amounts only" checkbox state. getJson sends it as GroupType 1 or 0 in that
     * mode instead of a classification position.
     */
    boolean showAmountChecked = false;
    /**
     * Request tag passed to RequestUtils with every call, taken from the runtime class name.
     */
    String tag = getClass().getSimpleName();
    RecyclerViewAdapter recyclerViewAdapter;


    /**
     * Mode string from the intent. Most methods compare it against the three literals, and any
     * other value skips every mode-specific branch.
     */
    String stringExtra;

    /**
     * Year and month the day wheel is sized for; the month is 1-based, and the wheel change
     * listeners update both.
     */
    private int curMonth;
    private int curYear;
    /**
     * Classification label used when no saved choice exists and when the dialog is reset.
     */
    private String defaultClassify = "支付方式";



    /**
     * The order of calls matters. The views must be bound before anything touches them, branchData
     * must be loaded before the default branch is chosen, and stringExtra must be read before
     * showRightContent picks the classify list that setDefaultRequestData reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_query_base);
        ButterKnife.bind(this);
        branchData = CommonUtils.getBranchData(this, "CorpJson", true);
        // Starts from the first branch in the list; getDefaultCorpID may then replace the choice
        // with the logged-in branch.
        corpSelectBean = branchData != null ? branchData.get(0) : new CorpJsonBean();
        // The returned name is not used here; the call runs for the corpSelectBean it assigns.
        getDefaultCorpID();
        stringExtra = getIntent().getStringExtra("statistics_which");
        // Sets the title, column header, footer cells and the strings array, and wires the header
        // pickers.
        showRightContent();
        setDefaultRequestData();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerViewAdapter = new RecyclerViewAdapter();
        recyclerView.setAdapter(recyclerViewAdapter);
        // Only registers the click listener on titleRight; the filter dialog itself is built on
        // each tap.
        dialogData();
        back.setOnClickListener(v -> finish());
        setupListView();
    }

    /**
     * Scans branchData in order and stops at the first decision. An entry named "全部" selects
     * element 0, and a branch whose CorpID equals the saved CorpID is selected instead. With [全部,
     * A(3), B(5)] and saved ID 5, the first entry already matches "全部", so element 0 is chosen. If
     * neither case is met, corpSelectBean keeps its value. The dialog's reset button uses the
     * returned name.
     */
    private String getDefaultCorpID() {
        String CorpID = SharedPreferencesUtil.getData(this, "CorpID", "");
        if (branchData != null) {
            for (int i = 0; i < branchData.size(); i++) {
                if ("全部".equals(branchData.get(i).getCorpName())) {
                    corpSelectBean = branchData != null ? branchData.get(0) : new CorpJsonBean();
                    break;
                } else {
                    // The saved CorpID must be decimal digits here, because Integer.parseInt
                    // throws NumberFormatException for any other text, including the empty
                    // default.
                    if (Integer.parseInt(CorpID) == branchData.get(i).getCorpID()) {
                        corpSelectBean = branchData != null ? branchData.get(i) : new CorpJsonBean();
                        break;
                    }
                }
            }
        }
        return corpSelectBean.getCorpName();
    }

    /**
     * Rebuilds requestBean from scratch, fills its dates, classification and sort from the mode's
     * saved preferences, sets the branch, and sends the first query for the mode. In
     * income-statement mode the classification and sort are left at the bean's defaults, because
     * getJson sends showAmountChecked as GroupType in that mode.
     */
    private void setDefaultRequestData() {
        requestBean = new StatisticsRequestBean();
        if ("Finance_Proceed".equals(stringExtra)) {
            getFirstRequestDate("Finance_Proceed");
            // The saved label is looked up in strings, which showRightContent has already set for
            // this mode; a label that is not in the list gives -1.
            requestBean.setClassifyPosition(getClassifyPosition(strings, SharedPreferencesUtil.getData(this, "proceed-finance-classify", defaultClassify)));
            requestBean.setPageIndex(1);
            requestBean.setPageSize(pageSize);
            // With no saved sort the default "" matches nothing, so OrderType becomes 0.
            requestBean.setOrderType(getBacklogPosition(sortArray, SharedPreferencesUtil.getData(this, "proceed-finance-backlog", "")));
        } else if ("Finance_Payment".equals(stringExtra)) {
            getFirstRequestDate("Finance_Payment");
            requestBean.setClassifyPosition(getClassifyPosition(strings, SharedPreferencesUtil.getData(this, "payment-finance-classify", defaultClassify)));
            requestBean.setPageIndex(1);
            requestBean.setPageSize(pageSize);
            requestBean.setOrderType(getBacklogPosition(sortArray, SharedPreferencesUtil.getData(this, "payment-finance-backlog", "")));
        } else if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
            //这里不用分类,也不用排序
            getFirstRequestDate("Finance_Stage_Gain_Loss_goods");
        }
        // Runs for every mode, after the dates and before any request is built.
        requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
        if ("Finance_Proceed".equals(stringExtra)) {
            JSONObject currentDayJson = getJson(requestBean);
            // The JSON is encrypted before sending, and the reply is decrypted before parsing. On
            // failure the receipts list is emptied and the footer cells are blanked.
            RequestUtils.requestGet(tag, "GetARStatistic", AesActivity.encrypt(currentDayJson.toString()), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id, String errorCode) {
                    super.onError(call, e, id, errorCode);
                    recyclerViewAdapter.setData(null);
                    recyclerViewAdapter.notifyDataSetChanged();
                    // Clears the footer so it does not keep totals from an earlier query.
                    refreshBottomErrorData(proceedTitleArray.length);
                }

                @Override
                public void onResponse(String response, int id) {
                    String decrypt = AesActivity.decrypt(response);
                    analysisResponse(decrypt);
                }
            });
        } else if ("Finance_Payment".equals(stringExtra)) {
            JSONObject currentDayJson = getJson(requestBean);
            RequestUtils.requestGet(tag, "GetAPStatistic", AesActivity.encrypt(currentDayJson.toString()), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id, String errorCode) {
                    super.onError(call, e, id, errorCode);
                    recyclerViewAdapter.setPaymentData(null);
                    recyclerViewAdapter.notifyDataSetChanged();
                    refreshBottomErrorData(paymentTitleArray.length);
                }

                @Override
                public void onResponse(String response, int id) {
                    String decrypt = AesActivity.decrypt(response);
                    analysisPaymentResponse(decrypt);
                }
            });
        } else if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
            JSONObject currentDayJson = getJson(requestBean);
            RequestUtils.requestGet(tag, "GetIncomeStatementStatistic", AesActivity.encrypt(currentDayJson.toString()), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id, String errorCode) {
                    super.onError(call, e, id, errorCode);
                    recyclerViewAdapter.setGainAndLossData(null);
                    recyclerViewAdapter.notifyDataSetChanged();
                    refreshBottomErrorData(gainAndLossTitleArray.length);
                }

                @Override
                public void onResponse(String response, int id) {
                    String decrypt = AesActivity.decrypt(response);
                    analysisGainResponse(decrypt);
                }
            });
        }
    }


    /**
     * Parses a decrypted payment reply with Gson. When parsing yields an object, it writes the
     * footer label and total, caches the bean for load-more, and refreshes the list.
     */
    void analysisPaymentResponse(String decrypt) {
        Gson gson = new Gson();
        StatisticsPaymentResponseBean paymentResponseBean = gson.fromJson(decrypt, new TypeToken<StatisticsPaymentResponseBean>() {
        }.getType());
        if (paymentResponseBean != null) {
            String[] s = new String[(paymentTitleArray.length)];
            s[0] = getResources().getString(R.string.statistics_count);
            // The payment total gets the currency symbol from getCurrentDollar; the receipts and
            // income-statement totals are shown without it.
            s[1] = CommonUtils.getCurrentDollar() + CommonUtils.keepTwoDecimal2(paymentResponseBean.getSum());
            setBottomViewData(bottom, s);
            // Load-more appends later pages to this object's detail list, so the whole list
            // accumulates in the cache.
            this.tempPaymentBean = paymentResponseBean;//缓存这个对象
            recyclerViewAdapter.setPaymentData(paymentResponseBean);
            recyclerViewAdapter.notifyDataSetChanged();

        }
        // Runs whether or not parsing yielded a bean.
        closeDialog();
    }

    /**
     * Receipts version of analysisPaymentResponse: same footer label and cache handling, but the
     * total has no currency prefix and closeDialog is not called.
     */
    void analysisResponse(String decrypt) {
        Gson gson = new Gson();
        StatisticsPaymentResponseBean paymentResponseBean = gson.fromJson(decrypt, new TypeToken<StatisticsPaymentResponseBean>() {
        }.getType());
        if (paymentResponseBean != null) {
            String[] s = new String[(proceedTitleArray.length)];
            s[0] = getResources().getString(R.string.statistics_count);
            s[1] = CommonUtils.keepTwoDecimal2(paymentResponseBean.getSum());
            setBottomViewData(bottom, s);
            // Load-more in receipts mode extends this cached object's detail list.
            this.tempProceedBean = paymentResponseBean;//缓存这个对象
            recyclerViewAdapter.setData(paymentResponseBean);
            recyclerViewAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Reads the seven saved range flags for the mode, and the first true flag in this order sets
     * requestBean's dates. If both CurrentWeek and Calendar were saved as true, the week range
     * wins. If no flag is set, the range is today to today. Only the Calendar case reads the saved
     * StartDate and EndDate, with "" as the default.
     */
    private void getFirstRequestDate(String which) {
        boolean currentDay = getDefaultDateData(which, "CurrentDay");
        boolean yesterday = getDefaultDateData(which, "Yesterday");
        boolean currentWeek = getDefaultDateData(which, "CurrentWeek");
        boolean currentMonth = getDefaultDateData(which, "CurrentMonth");
        boolean currentQuarter = getDefaultDateData(which, "CurrentQuarter");
        boolean currentYear = getDefaultDateData(which, "CurrentYear");
        boolean calendar = getDefaultDateData(which, "Calendar");
        if (currentDay) {
            requestBean.setStartDateStr(CommonUtils.getCurrentDate());
            requestBean.setEndDateStr(CommonUtils.getCurrentDate());
        } else if (yesterday) {
            requestBean.setStartDateStr(CommonUtils.getYesterday());
            requestBean.setEndDateStr(CommonUtils.getYesterday());
        } else if (currentWeek) {
            requestBean.setStartDateStr(CommonUtils.getThisWeekStart());
            requestBean.setEndDateStr(CommonUtils.getThisWeekEnd());
        } else if (currentMonth) {
            requestBean.setStartDateStr(CommonUtils.getThisMonthStart());
            requestBean.setEndDateStr(CommonUtils.getThisMonthEnd());
        } else if (currentQuarter) {
            requestBean.setStartDateStr(CommonUtils.getThisQuarterStart());
            requestBean.setEndDateStr(CommonUtils.getThisQuarterEnd());
        } else if (currentYear) {
            requestBean.setStartDateStr(CommonUtils.getThisYearStart());
            requestBean.setEndDateStr(CommonUtils.getThisYearEnd());
        } else if (calendar) {
            // If no dates were ever saved, both strings come back empty and are sent as they are.
            String startDate = CommonUtils.getStatisticsDefaultData(this, which, "StartDate", "");
            String endDate = CommonUtils.getStatisticsDefaultData(this, which, "EndDate", "");
            requestBean.setStartDateStr(startDate);
            requestBean.setEndDateStr(endDate);
        } else {
            requestBean.setStartDateStr(CommonUtils.getCurrentDate());
            requestBean.setEndDateStr(CommonUtils.getCurrentDate());
        }
    }

    //弹窗设置数据动作
    private void dialogData() {
        // Each tap builds a new dialog, and its views are local variables captured by the
        // listeners below, so nothing carries over between openings except the fields and
        // preferences.
        titleRight.setOnClickListener(v -> {
            AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog2).setContentView(R.layout.statistics_dialog)
                    .fullWidth()
                    .create();
            dialog.show();
            // Tapping the blank margin or the bottom strip closes the dialog without sending a
            // query.
            dialog.findViewById(R.id.title_blank).setOnClickListener(v13 -> dialog.dismiss());
            dialog.findViewById(R.id.popupWindow_bottom).setOnClickListener(v14 -> dialog.dismiss());
            //这个是main
            LinearLayout llMain = (LinearLayout) dialog.findViewById(R.id.ll_main);
            //这里开始  下面是分店名称
            View branchName = dialog.findViewById(R.id.branch_name);
            // The branch label shows the current selection in all three modes.
            TextView branchContent = (TextView) branchName.findViewById(R.id.select_content);
            if ("Finance_Proceed".equals(stringExtra)) {
                branchContent.setText(corpSelectBean.getCorpName());
            } else if ("Finance_Payment".equals(stringExtra)) {
                branchContent.setText(corpSelectBean.getCorpName());
            } else if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
                branchContent.setText(corpSelectBean.getCorpName());
            }
            ImageView branchContentMore = (ImageView) branchName.findViewById(R.id.select_content_more);
            branchContentMore.setOnClickListener(v15 -> {
                // Picking here replaces corpSelectBean and saves the name at once, so the new
                // branch stays selected even if the dialog is then closed without submitting.
                BottomPopView.getInstance().bottomPopupWindow(FinanceProceedPaymentActivity.this, CommonUtils.listToArray(branchData), branchContentMore, (parent, view, position, id, popupWindow) -> {
                    corpSelectBean = branchData.get(position);
                    if ("Finance_Proceed".equals(stringExtra)) {
                        SharedPreferencesUtil.saveData(this, "proceed-finance-branch-name", corpSelectBean.getCorpName());
                    } else if ("Finance_Payment".equals(stringExtra)) {
                        SharedPreferencesUtil.saveData(this, "payment-finance-branch-name", corpSelectBean.getCorpName());
                    } else if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
                        SharedPreferencesUtil.saveData(this, "gain-loss-finance-branch-name", corpSelectBean.getCorpName());
                    }
                    branchContent.setText(corpSelectBean.getCorpName());
                    popupWindow.dismiss();
                });
            });

            //下面是指定日期1和指定日期2
            RadioGroup rgAppointDate1 = (RadioGroup) dialog.findViewById(R.id.appoint_date1);
            RadioGroup rgAppointDate2 = (RadioGroup) dialog.findViewById(R.id.appoint_date2);
            RadioButton rbCurrentDay = (RadioButton) dialog.findViewById(R.id.appoint_date1_current_day);
            RadioButton rbYesterday = (RadioButton) dialog.findViewById(R.id.appoint_date1_yesterday);
            RadioButton rbCurrentWeek = (RadioButton) dialog.findViewById(R.id.appoint_date1_current_week);
            RadioButton rbCurrentMonth = (RadioButton) dialog.findViewById(R.id.appoint_date2_current_month);//本月
            RadioButton rbCurrentQuarter = (RadioButton) dialog.findViewById(R.id.appoint_date2_current_quarter);//本季度
            RadioButton rbCurrentYear = (RadioButton) dialog.findViewById(R.id.appoint_date2_current_year);
            RadioButton rbCalendar = (RadioButton) dialog.findViewById(R.id.appoint_date2_calendar);

            // The audit and count-date sections are hidden in every mode.
            LinearLayout llFinance = (LinearLayout) dialog.findViewById(R.id.finance_audit);
            llFinance.setVisibility(View.GONE);
            LinearLayout llInformation = (LinearLayout) dialog.findViewById(R.id.count_date);
            llInformation.setVisibility(View.GONE);
            //指定日期布局
            LinearLayout appointDateLayout = (LinearLayout) dialog.findViewById(R.id.appoint_date_layout);
            View classifyName = dialog.findViewById(R.id.classify_name);
            LinearLayout llDate = (LinearLayout) dialog.findViewById(R.id.date);
            // Both date fields start at today, and the mode branch below may overwrite them with
            // saved dates.
            TextView startDate = (TextView) dialog.findViewById(R.id.start_date);
            startDate.setText(CommonUtils.getCurrentDate());
            TextView endDate = (TextView) dialog.findViewById(R.id.end_date);
            endDate.setText(CommonUtils.getCurrentDate());
            // type must be set before showPop, because the popup's OK handler reads it. The branch
            // row is the anchor the popup drops down from.
            startDate.setOnClickListener(v12 -> {
                type = 1;
                showPop(startDate, endDate, branchName);
                // The window is dimmed here, and the popup's dismiss listener lightens it again.
                Tools.makeWindowDark(this);
            });
            endDate.setOnClickListener(v16 -> {
                type = 2;
                showPop(startDate, endDate, branchName);
                Tools.makeWindowDark(this);
            });

            //下面是只统计数量的。gain-loss
            RelativeLayout showAlertLayout = (RelativeLayout) dialog.findViewById(R.id.show_amount_layout);
            LinearLayout classifyLayout = (LinearLayout) dialog.findViewById(R.id.classify_layout);
            CheckBox showAlertBtn = (CheckBox) dialog.findViewById(R.id.show_amount);
            // Receipts and payments use the preset range radios and show the custom date row only
            // when Calendar is chosen. Income-statement mode shows the date fields and the
            // "amounts only" checkbox and hides the presets and the classification.
            if ("Finance_Proceed".equals(stringExtra)) {
                //显示指定日期布局
                appointDateLayout.setVisibility(View.VISIBLE);
                llDate.setVisibility(View.GONE);
                showAlertLayout.setVisibility(View.GONE);
                classifyLayout.setVisibility(View.VISIBLE);
                getDefaultPopupWindowData("Finance_Proceed", rbCurrentDay, rbYesterday, rbCurrentWeek, rbCurrentMonth, rbCurrentQuarter, rbCurrentYear, rbCalendar, llDate, startDate, endDate);
            } else if ("Finance_Payment".equals(stringExtra)) {
                appointDateLayout.setVisibility(View.VISIBLE);
                llDate.setVisibility(View.GONE);
                showAlertLayout.setVisibility(View.GONE);
                classifyLayout.setVisibility(View.VISIBLE);
                getDefaultPopupWindowData("Finance_Payment", rbCurrentDay, rbYesterday, rbCurrentWeek, rbCurrentMonth, rbCurrentQuarter, rbCurrentYear, rbCalendar, llDate, startDate, endDate);
            } else if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
                appointDateLayout.setVisibility(View.GONE);
                llDate.setVisibility(View.VISIBLE);
                showAlertLayout.setVisibility(View.VISIBLE);
                classifyLayout.setVisibility(View.GONE);
                showAlertBtn.setChecked(showAmountChecked);
                // Income-statement mode restores the last saved dates, with today as the default
                // for each.
                String startDate1 = CommonUtils.getStatisticsDefaultData(this, stringExtra, "StartDate", CommonUtils.getCurrentDate());
                String endDate1 = CommonUtils.getStatisticsDefaultData(this, stringExtra, "EndDate", CommonUtils.getCurrentDate());
                startDate.setText(startDate1);
                endDate.setText(endDate1);
            }
            // Registers click handlers that keep only one option checked across the two
            // RadioGroups.
            setDefaultClick1(rbCurrentDay, rbYesterday, rbCurrentWeek, rbCurrentMonth, rbCurrentQuarter, rbCurrentYear, rbCalendar, llDate, rgAppointDate2);
            setDefaultClick2(rbCurrentDay, rbYesterday, rbCurrentWeek, rbCurrentMonth, rbCurrentQuarter, rbCurrentYear, rbCalendar, llDate, rgAppointDate1, rgAppointDate2);
            // This local classifyContent belongs to the dialog and hides the field of the same
            // name; submit copies its text into the header field.
            TextView classifyContent = (TextView) classifyName.findViewById(R.id.select_content);
            if ("Finance_Proceed".equals(stringExtra)) {
                classifyContent.setText(SharedPreferencesUtil.getData(this, "proceed-finance-classify", defaultClassify));
            } else if ("Finance_Payment".equals(stringExtra)) {
                classifyContent.setText(SharedPreferencesUtil.getData(this, "payment-finance-classify", defaultClassify));
            } else if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
                classifyContent.setText(SharedPreferencesUtil.getData(this, "gain-loss-finance-classify", defaultClassify));
            }
            ImageView classifyContentMore = (ImageView) classifyName.findViewById(R.id.select_content_more);
            classifyContentMore.setOnClickListener(v1 -> {
                // The dialog's classification picker only saves the choice and updates the label;
                // no query runs until submit.
                BottomPopView.getInstance().bottomPopupWindow(FinanceProceedPaymentActivity.this, strings, classifyContentMore, (parent, view, position, id, popupWindow) -> {
                    //跳转不同的界面做不同的
                    if ("Finance_Proceed".equals(stringExtra)) {
                        SharedPreferencesUtil.saveData(this, "proceed-finance-classify", strings[position]);
                    } else if ("Finance_Payment".equals(stringExtra)) {
                        SharedPreferencesUtil.saveData(this, "payment-finance-classify", strings[position]);
                    } else if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
                        SharedPreferencesUtil.saveData(this, "gain-loss-finance-classify", strings[position]);
                    }
                    classifyContent.setText(strings[position]);
                    popupWindow.dismiss();
                });
            });
            Button bReset = (Button) dialog.findViewById(R.id.reset);
            // Reset only restores the dialog's controls and sends nothing. It does change the
            // selection, because getDefaultCorpID assigns corpSelectBean as well as returning the
            // name.
            bReset.setOnClickListener(v17 -> {
                branchContent.setText(getDefaultCorpID());
                startDate.setText(CommonUtils.getCurrentDate());
                endDate.setText(CommonUtils.getCurrentDate());//结束时间
                if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
                    appointDateLayout.setVisibility(View.GONE);
                    llDate.setVisibility(View.VISIBLE);
                    showAlertLayout.setVisibility(View.VISIBLE);
                    classifyLayout.setVisibility(View.GONE);
                    showAlertBtn.setChecked(false);
                } else {
                    // Checks today and unchecks every option of the second group, matching what a
                    // tap on "today" does.
                    rbCurrentDay.setChecked(true);//今天
                    setDefaultFirstClick1(rbCurrentMonth, rbCurrentQuarter, rbCurrentYear, rbCalendar);
                    llDate.setVisibility(View.GONE);//日历布局
                    classifyContent.setText(defaultClassify);//默认分类列表
                }
            });
            Button bSubmit = (Button) dialog.findViewById(R.id.submit);
            // Builds the query for the mode from the dialog's controls, saves the range choice,
            // and sends the request. It then copies the dialog's classification and branch into
            // the header, resets paging and closes the dialog. The header copy matters because
            // refresh and load-more later rebuild GroupType from the header text.
            bSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CorpJsonBean corpJsonBean = corpSelectBean;
                    JSONObject currentDayJson = null;
                    if ("Finance_Proceed".equals(stringExtra)) {
                        // getJsonObject also writes the dates, branch, classification and sort
                        // into requestBean, so later refresh and load-more calls reuse them.
                        currentDayJson = getJsonObject(corpJsonBean, rbCurrentDay, rbYesterday, rbCurrentWeek, rbCurrentMonth, rbCurrentQuarter, rbCurrentYear, rbCalendar, startDate, endDate, classifyContent, proceedClassify);
                        // Saving the checked option is what lets getFirstRequestDate and
                        // getDefaultPopupWindowData restore it on the next visit.
                        saveDate(rbCurrentDay, rbYesterday, rbCurrentWeek, rbCurrentMonth, rbCurrentQuarter, rbCurrentYear, rbCalendar, startDate, endDate, "Finance_Proceed");
                        RequestUtils.requestGet(tag, "GetARStatistic", AesActivity.encrypt(currentDayJson.toString()), new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id, String errorCode) {
                                super.onError(call, e, id, errorCode);
                                recyclerViewAdapter.setData(null);
                                recyclerViewAdapter.notifyDataSetChanged();
                                refreshBottomErrorData(proceedTitleArray.length);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                String decrypted = AesActivity.decrypt(response);
                                analysisResponse(decrypted);
                            }
                        });
                    } else if ("Finance_Payment".equals(stringExtra)) {
                        currentDayJson = getJsonObject(corpJsonBean, rbCurrentDay, rbYesterday, rbCurrentWeek, rbCurrentMonth, rbCurrentQuarter, rbCurrentYear, rbCalendar, startDate, endDate, classifyContent, paymentClassify);
                        saveDate(rbCurrentDay, rbYesterday, rbCurrentWeek, rbCurrentMonth, rbCurrentQuarter, rbCurrentYear, rbCalendar, startDate, endDate, "Finance_Payment");
                        RequestUtils.requestGet(tag, "GetAPStatistic", AesActivity.encrypt(currentDayJson.toString()), new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id, String errorCode) {
                                super.onError(call, e, id, errorCode);
                                recyclerViewAdapter.setPaymentData(null);
                                recyclerViewAdapter.notifyDataSetChanged();
                                refreshBottomErrorData(paymentTitleArray.length);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                String decrypted = AesActivity.decrypt(response);
                                analysisPaymentResponse(decrypted);
                            }
                        });
                    } else if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
                        // showAmountChecked must be updated before getJson, because getJson reads
                        // the field to choose GroupType in this mode.
                        showAmountChecked = showAlertBtn.isChecked();
                        // In this mode the dates come straight from the text fields, trimmed, with
                        // no preset ranges involved.
                        requestBean.setStartDateStr(startDate.getText().toString().trim());
                        requestBean.setEndDateStr(endDate.getText().toString().trim());
                        requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                        requestBean.setPageIndex(1);
                        requestBean.setPageSize(pageSize);
                        JSONObject currentDayJson2 = getJson(requestBean);
                        saveDate(rbCurrentDay, rbYesterday, rbCurrentWeek, rbCurrentMonth, rbCurrentQuarter, rbCurrentYear, rbCalendar, startDate, endDate, "Finance_Stage_Gain_Loss_goods");
                        RequestUtils.requestGet(tag, "GetIncomeStatementStatistic", AesActivity.encrypt(currentDayJson2.toString()), new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id, String errorCode) {
                                super.onError(call, e, id, errorCode);
                                recyclerViewAdapter.setGainAndLossData(null);
                                recyclerViewAdapter.notifyDataSetChanged();
                                refreshBottomErrorData(gainAndLossTitleArray.length);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                String decrypted = AesActivity.decrypt(response);
                                analysisGainResponse(decrypted);
                            }
                        });
                    }
                    // Both header labels are written after the request is sent; the reply
                    // callbacks do not read them.
                    FinanceProceedPaymentActivity.this.classifyContent.setText(classifyContent.getText());
                    branchNameContent.setText(corpSelectBean.getCorpName());
                    // The next load-more then asks for page 2.
                    pageIndex = 1;
                    dialog.dismiss();
                }

            });
        });
    }

    /**
     * Builds a footer array of the given length and sets it to empty strings only when the length
     * is 2; for any other length the entries stay null. Every caller passes one of the two-entry
     * title arrays.
     */
    void refreshBottomErrorData(int length) {
        String[] s = new String[length];
        if (length == 2) {
            s[0] = "";
            s[1] = "";
        }
        setBottomViewData(bottom, s);
    }


    /**
     * Checks the dialog radio that matches the mode's saved range, testing the flags in the same
     * priority order as getFirstRequestDate, so the dialog opens on the range the last query used.
     * For Calendar it also shows the date row and fills in the saved dates, empty if none were
     * saved. If no flag is set, "today" is checked.
     */
    private void getDefaultPopupWindowData(String which, RadioButton rbCurrentDay, RadioButton rbYesterday, RadioButton rbCurrentWeek, RadioButton rbCurrentMonth, RadioButton rbCurrentQuarter, RadioButton rbCurrentYear, RadioButton rbCalendar, LinearLayout llDate, TextView startDate, TextView endDate) {
        boolean currentDay = getDefaultDateData(which, "CurrentDay");
        boolean yesterday = getDefaultDateData(which, "Yesterday");
        boolean currentWeek = getDefaultDateData(which, "CurrentWeek");
        boolean currentMonth = getDefaultDateData(which, "CurrentMonth");
        boolean currentQuarter = getDefaultDateData(which, "CurrentQuarter");
        boolean currentYear = getDefaultDateData(which, "CurrentYear");
        boolean calendar = getDefaultDateData(which, "Calendar");
        if (currentDay) {
            rbCurrentDay.setChecked(true);//今天
        } else if (yesterday) {
            rbYesterday.setChecked(true);
        } else if (currentWeek) {
            rbCurrentWeek.setChecked(true);//这周
        } else if (currentMonth) {
            rbCurrentMonth.setChecked(true);//本月
        } else if (currentQuarter) {
            rbCurrentQuarter.setChecked(true);//季度
        } else if (currentYear) {
            rbCurrentYear.setChecked(true);//今年
        } else if (calendar) {
            rbCalendar.setChecked(true);//日历
            llDate.setVisibility(View.VISIBLE);
            String startDateStr = CommonUtils.getStatisticsDefaultData(this, which, "StartDate", "");
            String endDateStr = CommonUtils.getStatisticsDefaultData(this, which, "EndDate", "");
            startDate.setText(startDateStr);//开始时间
            endDate.setText(endDateStr);//结束时间
        } else {
            rbCurrentDay.setChecked(true);//今天
        }
    }

    /**
     * Builds the preference key from the range key and a mode suffix: for example
     * ("Finance_Payment", "CurrentWeek") reads "CurrentWeekPayment". Missing keys read as false,
     * and an unknown mode returns false without reading anything.
     */
    private boolean getDefaultDateData(String which, String key) {
        if ("Finance_Proceed".equals(which)) {
            return SharedPreferencesUtil.getData(this, key + "Proceed", false);
        } else if ("Finance_Payment".equals(which)) {
            return SharedPreferencesUtil.getData(this, key + "Payment", false);
        } else if ("Finance_Stage_Gain_Loss_goods".equals(which)) {
            return SharedPreferencesUtil.getData(this, key + "GainAndLoss", false);
        }
        return false;
    }


    /**
     * Records which range option is checked by setting its flag true and the other six false, and
     * stores a start and end date for the mode. For the presets the stored dates are computed from
     * today. For Calendar they are the text fields. If no option is checked, only the two text
     * fields are saved and the flags keep their old values.
     */
    void saveDate(
            RadioButton rbCurrentDay,
            RadioButton rbYesterday,
            RadioButton rbCurrentWeek,
            RadioButton rbCurrentMonth,
            RadioButton rbCurrentQuarter,
            RadioButton rbCurrentYear,
            RadioButton rbCalendar,
            TextView startDate,
            TextView endDate,
            String which) {

        if (rbCurrentDay.isChecked()) {
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentDay", true);
            CommonUtils.setStatisticsBooleanData(this, which, "Yesterday", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentWeek", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentMonth", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentQuarter", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentYear", false);
            CommonUtils.setStatisticsBooleanData(this, which, "Calendar", false);
            CommonUtils.saveStatisticsDefaultData(this, which, "StartDate", CommonUtils.getCurrentDate());
            CommonUtils.saveStatisticsDefaultData(this, which, "EndDate", CommonUtils.getCurrentDate());
        } else if (rbYesterday.isChecked()) {
            // The stored EndDate for this option is today's date, while getJsonObject queries
            // yesterday for both ends; the stored pair is read back only when the Calendar flag is
            // set or in income-statement mode.
            CommonUtils.setStatisticsBooleanData(this, which, "Yesterday", true);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentDay", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentWeek", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentMonth", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentQuarter", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentYear", false);
            CommonUtils.setStatisticsBooleanData(this, which, "Calendar", false);
            CommonUtils.saveStatisticsDefaultData(this, which, "StartDate", CommonUtils.getYesterday());
            CommonUtils.saveStatisticsDefaultData(this, which, "EndDate", CommonUtils.getCurrentDate());

        } else if (rbCurrentWeek.isChecked()) {
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentWeek", true);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentDay", false);
            CommonUtils.setStatisticsBooleanData(this, which, "Yesterday", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentMonth", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentQuarter", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentYear", false);
            CommonUtils.setStatisticsBooleanData(this, which, "Calendar", false);
            CommonUtils.saveStatisticsDefaultData(this, which, "StartDate", CommonUtils.getThisWeekStart());
            CommonUtils.saveStatisticsDefaultData(this, which, "EndDate", CommonUtils.getThisWeekEnd());
        } else if (rbCurrentMonth.isChecked()) {
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentMonth", true);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentDay", false);
            CommonUtils.setStatisticsBooleanData(this, which, "Yesterday", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentWeek", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentQuarter", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentYear", false);
            CommonUtils.setStatisticsBooleanData(this, which, "Calendar", false);
            CommonUtils.saveStatisticsDefaultData(this, which, "StartDate", CommonUtils.getThisMonthStart());
            CommonUtils.saveStatisticsDefaultData(this, which, "EndDate", CommonUtils.getThisMonthEnd());
        } else if (rbCurrentQuarter.isChecked()) {
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentQuarter", true);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentDay", false);
            CommonUtils.setStatisticsBooleanData(this, which, "Yesterday", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentWeek", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentMonth", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentYear", false);
            CommonUtils.setStatisticsBooleanData(this, which, "Calendar", false);
            CommonUtils.saveStatisticsDefaultData(this, which, "StartDate", CommonUtils.getThisQuarterStart());
            CommonUtils.saveStatisticsDefaultData(this, which, "EndDate", CommonUtils.getThisQuarterEnd());
        } else if (rbCurrentYear.isChecked()) {
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentYear", true);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentDay", false);
            CommonUtils.setStatisticsBooleanData(this, which, "Yesterday", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentWeek", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentMonth", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentQuarter", false);
            CommonUtils.setStatisticsBooleanData(this, which, "Calendar", false);
            CommonUtils.saveStatisticsDefaultData(this, which, "StartDate", CommonUtils.getThisYearStart());
            CommonUtils.saveStatisticsDefaultData(this, which, "EndDate", CommonUtils.getThisYearEnd());
        } else if (rbCalendar.isChecked()) {
            // Custom dates are saved exactly as shown in the two text fields.
            CommonUtils.setStatisticsBooleanData(this, which, "Calendar", true);
            CommonUtils.saveStatisticsDefaultData(this, which, "StartDate", startDate.getText().toString());
            CommonUtils.saveStatisticsDefaultData(this, which, "EndDate", endDate.getText().toString());
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentDay", false);
            CommonUtils.setStatisticsBooleanData(this, which, "Yesterday", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentWeek", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentMonth", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentQuarter", false);
            CommonUtils.setStatisticsBooleanData(this, which, "CurrentYear", false);
        } else {
            CommonUtils.saveStatisticsDefaultData(this, which, "StartDate", startDate.getText().toString());
            CommonUtils.saveStatisticsDefaultData(this, which, "EndDate", endDate.getText().toString());
        }

    }

    /**
     * Turns the dialog's state into requestBean values and returns the JSON for them. The checked
     * radio decides the dates, with the text fields used for Calendar or when nothing is checked.
     * The classification label is looked up in finance, so "收银员" in proceedClassify gives
     * GroupType 3, and an unknown label gives -1. The page is reset to 1, and the sort comes from
     * the saved preference of the current mode.
     */
    JSONObject getJsonObject(
            CorpJsonBean corpJsonBean,
            RadioButton rbCurrentDay,
            RadioButton rbYesterday,
            RadioButton rbCurrentWeek,
            RadioButton rbCurrentMonth,
            RadioButton rbCurrentQuarter,
            RadioButton rbCurrentYear,
            RadioButton rbCalendar,
            TextView startDate,
            TextView endDate,
            TextView classifyContent,
            String[] finance) {
        int corpID = corpJsonBean.getCorpID();
        String startDateStr;
        String endDateStr;
        if (rbCurrentDay.isChecked()) {
            startDateStr = CommonUtils.getCurrentDate();
            endDateStr = CommonUtils.getCurrentDate();
        } else if (rbYesterday.isChecked()) {
            startDateStr = CommonUtils.getYesterday();
            endDateStr = CommonUtils.getYesterday();
        } else if (rbCurrentWeek.isChecked()) {
            startDateStr = CommonUtils.getThisWeekStart();
            endDateStr = CommonUtils.getThisWeekEnd();
        } else if (rbCurrentMonth.isChecked()) {
            startDateStr = CommonUtils.getThisMonthStart();
            endDateStr = CommonUtils.getThisMonthEnd();
        } else if (rbCurrentQuarter.isChecked()) {
            startDateStr = CommonUtils.getThisQuarterStart();
            endDateStr = CommonUtils.getThisQuarterEnd();
        } else if (rbCurrentYear.isChecked()) {
            startDateStr = CommonUtils.getThisYearStart();
            endDateStr = CommonUtils.getThisYearEnd();
        } else if (rbCalendar.isChecked()) {
            startDateStr = startDate.getText().toString();
            endDateStr = endDate.getText().toString();
        } else {
            startDateStr = startDate.getText().toString();
            endDateStr = endDate.getText().toString();
        }
        // Duplicates getClassifyPosition: the first matching index, or -1 when the label or the
        // array is missing.
        int i = -1;
        if (finance != null) {
            for (int j = 0; j < finance.length; j++) {
                if (finance[j].equals(classifyContent.getText().toString())) {
                    i = j;
                    break;
                }
            }
        }
        requestBean.setBranchNameContentInt(corpID);
        requestBean.setStartDateStr(startDateStr);
        requestBean.setEndDateStr(endDateStr);
        requestBean.setClassifyPosition(i);
        requestBean.setPageIndex(1);
        requestBean.setPageSize(pageSize);
        // Income-statement mode leaves OrderType as it was, since that mode has no sort picker.
        if ("Finance_Proceed".equals(stringExtra)) {
            requestBean.setOrderType(getBacklogPosition(sortArray, SharedPreferencesUtil.getData(this, "proceed-finance-backlog", "")));
        } else if ("Finance_Payment".equals(stringExtra)) {
            requestBean.setOrderType(getBacklogPosition(sortArray, SharedPreferencesUtil.getData(this, "payment-finance-backlog", "")));
        }
        return getJson(requestBean);
    }

    //这是第二组条件点击
    private void setDefaultClick2(RadioButton rbCurrentDay, RadioButton rbYesterday, RadioButton rbCurrentWeek, RadioButton rbCurrentMonth, RadioButton rbCurrentQuarter, RadioButton rbCurrentYear, RadioButton rbCalendar, LinearLayout llDate, RadioGroup rgAppointDate1, RadioGroup rgAppointDate2) {
        // Handlers for the month, quarter, year and calendar options. Each one clears the first
        // group through clearCheck and by unchecking its buttons directly, then checks itself. The
        // month, quarter and year options hide the custom date row, and Calendar shows it.
        // Calendar also clears the second group before checking itself.
        rbCurrentMonth.setOnClickListener(v -> {
            rgAppointDate1.clearCheck();
            rbCurrentMonth.setChecked(true);
            setDefaultFirstClick2(rbCurrentDay, rbYesterday, rbCurrentWeek);
            llDate.setVisibility(View.GONE);
        });
        rbCurrentQuarter.setOnClickListener(v -> {
            rgAppointDate1.clearCheck();
            rbCurrentQuarter.setChecked(true);
            setDefaultFirstClick2(rbCurrentDay, rbYesterday, rbCurrentWeek);
            llDate.setVisibility(View.GONE);
        });
        rbCurrentYear.setOnClickListener(v -> {
            rgAppointDate1.clearCheck();
            rbCurrentYear.setChecked(true);
            setDefaultFirstClick2(rbCurrentDay, rbYesterday, rbCurrentWeek);
            llDate.setVisibility(View.GONE);
        });
        rbCalendar.setOnClickListener(v -> {
            rgAppointDate1.clearCheck();
            rgAppointDate2.clearCheck();
            rbCalendar.setChecked(true);
            setDefaultFirstClick2(rbCurrentDay, rbYesterday, rbCurrentWeek);
            llDate.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Unchecks the three first-group options one by one, alongside the clearCheck on their group.
     */
    private void setDefaultFirstClick2(RadioButton rbCurrentDay, RadioButton rbYesterday, RadioButton rbCurrentWeek) {
        rbCurrentDay.setChecked(false);
        rbYesterday.setChecked(false);
        rbCurrentWeek.setChecked(false);
    }


    //这是第一组点击条件
    private void setDefaultClick1(RadioButton rbCurrentDay, RadioButton rbYesterday, RadioButton rbCurrentWeek, RadioButton rbCurrentMonth, RadioButton rbCurrentQuarter, RadioButton rbCurrentYear, RadioButton rbCalendar, LinearLayout llDate, RadioGroup rgAppointDate2) {
        // Handlers for today, yesterday and this week. Each one clears the second group and
        // explicitly unchecks month, quarter, year and calendar, then hides the custom date row,
        // since those ranges need no typed dates.
        rbCurrentDay.setOnClickListener(v -> {
            rbCurrentDay.setChecked(true);
            rgAppointDate2.clearCheck();
            setDefaultFirstClick1(rbCurrentMonth, rbCurrentQuarter, rbCurrentYear, rbCalendar);
            llDate.setVisibility(View.GONE);
        });
        rbYesterday.setOnClickListener(v -> {
            rgAppointDate2.clearCheck();
            rbYesterday.setChecked(true);
            setDefaultFirstClick1(rbCurrentMonth, rbCurrentQuarter, rbCurrentYear, rbCalendar);
            llDate.setVisibility(View.GONE);
        });
        rbCurrentWeek.setOnClickListener(v -> {
            rgAppointDate2.clearCheck();
            rbCurrentWeek.setChecked(true);
            setDefaultFirstClick1(rbCurrentMonth, rbCurrentQuarter, rbCurrentYear, rbCalendar);
            llDate.setVisibility(View.GONE);
        });
    }

    /**
     * Unchecks the four second-group options directly.
     */
    private void setDefaultFirstClick1(RadioButton rbCurrentMonth, RadioButton rbCurrentQuarter, RadioButton rbCurrentYear, RadioButton rbCalendar) {
        rbCurrentMonth.setChecked(false);
        rbCurrentQuarter.setChecked(false);
        rbCurrentYear.setChecked(false);
        rbCalendar.setChecked(false);
    }


    //这是右侧标题显示,应该判断什么情况显示什么内容
    private void showRightContent() {
        // Sets the title, column header, footer cells and classify list for the mode.
        // Income-statement mode hides the footer and the classification strip and sets strings to
        // null. With an unrecognised mode the title stays empty and strings keeps the receipts
        // list. setHeaderData runs last in every case.
        title.setText("");
        if ("Finance_Proceed".equals(stringExtra)) {
            title.setText(R.string.statistics_proceed);
            addRecyclerTitle(proceedTitleArray);
            addBottomView(proceedTitleArray);
            strings = proceedClassify;
        } else if ("Finance_Payment".equals(stringExtra)) {
            title.setText(R.string.statistics_payment);
            addRecyclerTitle(paymentTitleArray);
            addBottomView(paymentTitleArray);
            strings = paymentClassify;
        } else if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
            title.setText("财务类-公司经营状况");
            addRecyclerTitle(gainAndLossTitleArray);
            bottom.setVisibility(View.GONE);
            classifyLayout.setVisibility(View.GONE);
            // The pickers therefore have no classification list in this mode.
            strings = null;
        }
        setHeaderData();
    }

    //设置头部筛选条件的初始数据和点击事件
    private void setHeaderData() {
        // Looks up the three header pickers and wires them. Choosing a branch or a classification
        // saves it, resets paging and re-sends the query for the mode with the other filters
        // unchanged. Choosing a sort does the same for receipts and payments only. refreshHeader
        // runs at the end, after all three labels are assigned, to show the saved values.
        View branchName = findViewById(R.id.branch_name);
        branchNameContent = (TextView) branchName.findViewById(R.id.select_content);
        branchNameContent.setGravity(Gravity.CENTER_VERTICAL);
        ImageView branchNameContentMore = (ImageView) branchName.findViewById(R.id.select_content_more);
        branchNameContentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomPopView.getInstance().bottomPopupWindow(FinanceProceedPaymentActivity.this, CommonUtils.listToArray(branchData), branchNameContentMore, new BottomPopView.BottomPopViewCallBack() {
                    @Override
                    public void callBack(AdapterView<?> parent, View view, int position, long id, PopupWindow popupWindow) {
                        // The same shared selection the dialog uses, so the dialog opens on this
                        // branch next time.
                        corpSelectBean = branchData.get(position);
                        if ("Finance_Proceed".equals(stringExtra)) {
                            SharedPreferencesUtil.saveData(FinanceProceedPaymentActivity.this, "proceed-finance-branch-name", corpSelectBean.getCorpName());
                        } else if ("Finance_Payment".equals(stringExtra)) {
                            SharedPreferencesUtil.saveData(FinanceProceedPaymentActivity.this, "payment-finance-branch-name", corpSelectBean.getCorpName());
                        } else if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
                            SharedPreferencesUtil.saveData(FinanceProceedPaymentActivity.this, "gain-loss-finance-branch-name", corpSelectBean.getCorpName());
                        }

                        branchNameContent.setText(corpSelectBean.getCorpName());
                        popupWindow.dismiss();
                        pageIndex = 1;
                        if ("Finance_Proceed".equals(stringExtra)) {
                            requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                            // The classification is recomputed from the header label, so a label
                            // that is not in the list is sent as -1.
                            requestBean.setClassifyPosition(getClassifyPosition(proceedClassify, classifyContent.getText().toString()));
                            requestBean.setPageIndex(1);
                            requestBean.setPageSize(pageSize);
                            JSONObject currentDayJson = getJson(requestBean);
                            RequestUtils.requestGet(tag, "GetARStatistic", AesActivity.encrypt(currentDayJson.toString()), new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id, String errorCode) {
                                    super.onError(call, e, id, errorCode);
                                    recyclerViewAdapter.setData(null);
                                    recyclerViewAdapter.notifyDataSetChanged();
                                    refreshBottomErrorData(proceedTitleArray.length);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    String decrypt = AesActivity.decrypt(response);
                                    analysisResponse(decrypt);
                                }
                            });
                        } else if ("Finance_Payment".equals(stringExtra)) {
                            requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                            requestBean.setPageIndex(1);
                            requestBean.setPageSize(pageSize);
                            requestBean.setClassifyPosition(getClassifyPosition(paymentClassify, classifyContent.getText().toString()));
                            JSONObject currentDayJson = getJson(requestBean);
                            RequestUtils.requestGet(tag, "GetAPStatistic", AesActivity.encrypt(currentDayJson.toString()), new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id, String errorCode) {
                                    super.onError(call, e, id, errorCode);
                                    recyclerViewAdapter.setPaymentData(null);
                                    recyclerViewAdapter.notifyDataSetChanged();
                                    refreshBottomErrorData(paymentTitleArray.length);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    String decrypt = AesActivity.decrypt(response);
                                    analysisPaymentResponse(decrypt);
                                }
                            });
                        } else if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
                            requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                            requestBean.setPageIndex(1);
                            requestBean.setPageSize(pageSize);
                            JSONObject currentDayJson = getJson(requestBean);
                            RequestUtils.requestGet(tag, "GetIncomeStatementStatistic", AesActivity.encrypt(currentDayJson.toString()), new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id, String errorCode) {
                                    super.onError(call, e, id, errorCode);
                                    recyclerViewAdapter.setGainAndLossData(null);
                                    recyclerViewAdapter.notifyDataSetChanged();
                                    refreshBottomErrorData(gainAndLossTitleArray.length);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    String decrypt = AesActivity.decrypt(response);
                                    analysisGainResponse(decrypt);
                                }
                            });
                        }
                    }
                });
            }
        });
        View classify = findViewById(R.id.classify);
        classifyContent = (TextView) classify.findViewById(R.id.select_content);
        classifyContent.setGravity(Gravity.CENTER_VERTICAL);
        ImageView classifyContentMore = (ImageView) classify.findViewById(R.id.select_content_more);
        classifyContentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomPopView.getInstance().bottomPopupWindow(FinanceProceedPaymentActivity.this, strings, classifyContentMore, new BottomPopView.BottomPopViewCallBack() {
                    @Override
                    public void callBack(AdapterView<?> parent, View view, int position, long id, PopupWindow popupWindow) {
                        if ("Finance_Proceed".equals(stringExtra)) {
                            SharedPreferencesUtil.saveData(FinanceProceedPaymentActivity.this, "proceed-finance-classify", strings[position]);
                        } else if ("Finance_Payment".equals(stringExtra)) {
                            SharedPreferencesUtil.saveData(FinanceProceedPaymentActivity.this, "payment-finance-classify", strings[position]);
                        } else if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
                            SharedPreferencesUtil.saveData(FinanceProceedPaymentActivity.this, "gain-loss-finance-classify", strings[position]);
                        }

                        classifyContent.setText(strings[position]);
                        popupWindow.dismiss();
                        pageIndex = 1;
                        if ("Finance_Proceed".equals(stringExtra)) {
                            requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                            // The label is looked up by name in the mode's own array, so the
                            // position is the same whether strings or proceedClassify is searched.
                            requestBean.setClassifyPosition(getClassifyPosition(proceedClassify, strings[position]));
                            requestBean.setPageIndex(1);
                            requestBean.setPageSize(pageSize);
                            JSONObject currentDayJson = getJson(requestBean);
                            RequestUtils.requestGet(tag, "GetARStatistic", AesActivity.encrypt(currentDayJson.toString()), new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id, String errorCode) {
                                    super.onError(call, e, id, errorCode);
                                    recyclerViewAdapter.setData(null);
                                    recyclerViewAdapter.notifyDataSetChanged();
                                    refreshBottomErrorData(proceedTitleArray.length);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    String decrypt = AesActivity.decrypt(response);
                                    analysisResponse(decrypt);
                                }
                            });
                        } else if ("Finance_Payment".equals(stringExtra)) {
                            requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                            requestBean.setClassifyPosition(getClassifyPosition(paymentClassify, strings[position]));
                            requestBean.setPageIndex(1);
                            requestBean.setPageSize(pageSize);
                            JSONObject currentDayJson = getJson(requestBean);
                            RequestUtils.requestGet(tag, "GetAPStatistic", AesActivity.encrypt(currentDayJson.toString()), new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id, String errorCode) {
                                    super.onError(call, e, id, errorCode);
                                    recyclerViewAdapter.setPaymentData(null);
                                    recyclerViewAdapter.notifyDataSetChanged();
                                    refreshBottomErrorData(paymentTitleArray.length);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    String decrypt = AesActivity.decrypt(response);
                                    analysisPaymentResponse(decrypt);
                                }
                            });
                        } else if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
                            requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                            requestBean.setPageIndex(1);
                            requestBean.setPageSize(pageSize);
                            JSONObject currentDayJson = getJson(requestBean);
                            RequestUtils.requestGet(tag, "GetIncomeStatementStatistic", AesActivity.encrypt(currentDayJson.toString()), new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id, String errorCode) {
                                    super.onError(call, e, id, errorCode);
                                    recyclerViewAdapter.setGainAndLossData(null);
                                    recyclerViewAdapter.notifyDataSetChanged();
                                    refreshBottomErrorData(gainAndLossTitleArray.length);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    String decrypt = AesActivity.decrypt(response);
                                    analysisGainResponse(decrypt);
                                }
                            });
                        }
                    }
                });
            }
        });

        View sortLayout = findViewById(R.id.sort_layout);
        sortContent = (TextView) sortLayout.findViewById(R.id.select_content);
        sortContent.setGravity(Gravity.CENTER_VERTICAL);
        // Leaves the text empty so the hint shows; refreshHeader fills in the saved sort
        // afterwards if one exists.
        sortContent.setText("");
        SpannableString spannableString = new SpannableString("请选择排序方式");
        // 12 with dip set to true means the hint is drawn at 12 dp, independent of the label's own
        // text size.
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(textSize, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sortContent.setHint(new SpannedString(spannableString));
        ImageView sortContentMore = (ImageView) sortLayout.findViewById(R.id.select_content_more);
        // The selection is saved and sent as a 1-based OrderType. Income-statement mode only
        // updates the label and sends nothing.
        sortContentMore.setOnClickListener(v -> BottomPopView.getInstance().bottomPopupWindow(FinanceProceedPaymentActivity.this, sortArray, sortContentMore, (parent, view, position, id, popupWindow) -> {
            sortContent.setText(sortArray[position]);
            if ("Finance_Proceed".equals(stringExtra)) {
                SharedPreferencesUtil.saveData(FinanceProceedPaymentActivity.this, "proceed-finance-backlog", sortArray[position]);
                requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                requestBean.setClassifyPosition(getClassifyPosition(proceedClassify, classifyContent.getText().toString()));
                requestBean.setOrderType(getBacklogPosition(sortArray, sortArray[position]));
                requestBean.setPageIndex(1);
                pageIndex = 1;
                requestBean.setPageSize(pageSize);
                JSONObject currentDayJson = getJson(requestBean);
                RequestUtils.requestGet(tag, "GetARStatistic", AesActivity.encrypt(currentDayJson.toString()), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String errorCode) {
                        super.onError(call, e, id, errorCode);
                        recyclerViewAdapter.setData(null);
                        recyclerViewAdapter.notifyDataSetChanged();
                        refreshBottomErrorData(proceedTitleArray.length);
                    }

                    // Unlike analysisResponse, this handler does not touch the footer when data
                    // arrives, and it blanks the footer when parsing yields null.
                    @Override
                    public void onResponse(String response, int id) {
                        String decrypted = AesActivity.decrypt(response);
                        Gson gson = new Gson();
                        StatisticsPaymentResponseBean paymentResponseBean = gson.fromJson(decrypted, new TypeToken<StatisticsPaymentResponseBean>() {
                        }.getType());
                        if (paymentResponseBean != null) {
                            tempProceedBean = paymentResponseBean;//缓存这个对象
                            recyclerViewAdapter.setData(paymentResponseBean);
                            recyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            recyclerViewAdapter.setData(null);
                            recyclerViewAdapter.notifyDataSetChanged();
                            refreshBottomErrorData(proceedTitleArray.length);
                        }
                    }
                });
            } else if ("Finance_Payment".equals(stringExtra)) {
                SharedPreferencesUtil.saveData(FinanceProceedPaymentActivity.this, "payment-finance-backlog", sortArray[position]);
                requestBean.setOrderType(getBacklogPosition(sortArray, sortArray[position]));
                requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                requestBean.setClassifyPosition(getClassifyPosition(paymentClassify, classifyContent.getText().toString()));
                requestBean.setPageIndex(1);
                pageIndex = 1;
                requestBean.setPageSize(pageSize);
                JSONObject currentDayJson = getJson(requestBean);
                RequestUtils.requestGet(tag, "GetAPStatistic", AesActivity.encrypt(currentDayJson.toString()), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String errorCode) {
                        super.onError(call, e, id, errorCode);
                        recyclerViewAdapter.setPaymentData(null);
                        recyclerViewAdapter.notifyDataSetChanged();
                        refreshBottomErrorData(paymentTitleArray.length);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String decrypted = AesActivity.decrypt(response);
                        Gson gson = new Gson();
                        StatisticsPaymentResponseBean paymentResponseBean = gson.fromJson(decrypted, new TypeToken<StatisticsPaymentResponseBean>() {
                        }.getType());
                        if (paymentResponseBean != null) {
                            tempPaymentBean = paymentResponseBean;//缓存这个对象
                            recyclerViewAdapter.setPaymentData(paymentResponseBean);
                            recyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            recyclerViewAdapter.setPaymentData(null);
                            recyclerViewAdapter.notifyDataSetChanged();
                            refreshBottomErrorData(paymentTitleArray.length);
                        }
                    }
                });
            }
            // Dismisses the picker that delivered the choice, if the callback passed one.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }));
        // Has to run after all three header labels have been looked up, since it writes into each
        // of them.
        refreshHeader();
    }

    /**
     * Linear search that returns the first index whose entry equals the label, or -1 when nothing
     * matches or the array is null. For example, "业务类型" in paymentClassify gives 5.
     */
    private int getClassifyPosition(String[] classify, String classifyContent) {
        int position = -1;
        if (classify != null) {
            for (int i = 0; i < classify.length; i++) {
                if (classify[i].equals(classifyContent)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * 1-based variant of the lookup: "金额降序" gives 1, "金额升序" gives 2, and an empty or unknown label
     * gives 0, which is sent as the OrderType for "no sort chosen".
     */
    private int getBacklogPosition(String[] sortArray, String sortContent) {
        int sort = 0;
        if (sortArray != null) {
            for (int i = 0; i < sortArray.length; i++) {
                if (sortArray[i].equals(sortContent)) {
                    sort = i + 1;
                    break;
                }
            }
        }
        return sort;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the shared bottom picker whenever the screen loses focus.
        BottomPopView.getInstance().onDestroy();
    }

    void refreshHeader() {
        // Restores the header labels from the saved classification and sort for the mode. The
        // branch label is taken from corpSelectBean, not from the saved branch name.
        // Income-statement mode leaves the sort label empty.
        if ("Finance_Proceed".equals(stringExtra)) {
            branchNameContent.setText(corpSelectBean.getCorpName());
            classifyContent.setText(SharedPreferencesUtil.getData(this, "proceed-finance-classify", defaultClassify));
            sortContent.setText(SharedPreferencesUtil.getData(this, "proceed-finance-backlog", ""));
        } else if ("Finance_Payment".equals(stringExtra)) {
            branchNameContent.setText(corpSelectBean.getCorpName());
            classifyContent.setText(SharedPreferencesUtil.getData(this, "payment-finance-classify", defaultClassify));
            sortContent.setText(SharedPreferencesUtil.getData(this, "payment-finance-backlog", ""));
        } else if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
            branchNameContent.setText(corpSelectBean.getCorpName());
            classifyContent.setText(SharedPreferencesUtil.getData(this, "gain-loss-finance-classify", defaultClassify));
        }
    }

    /**
     * @param titles 设置这几个条目
     */
    private void addBottomView(String[] titles) {
        // Adds one weighted, empty TextView per title, so the cells share the footer width
        // equally. The first cell is left-aligned in one fixed colour, and the rest are
        // right-aligned in another.
        for (int i = 0; i < titles.length; i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            if (i == 0) {
                textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                textView.setTextColor(Color.parseColor("#FF778087"));
            } else {
                textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                textView.setTextColor(Color.parseColor("#FFFF6486"));
            }
            textView.setLayoutParams(textParam);
            textView.setText("");
            textView.setTextSize(14);
            textView.setSingleLine(true);
            bottom.addView(textView);
        }
    }

    private void setBottomViewData(LinearLayout bottom, String[] titles) {

        // Each footer cell is fitted to an equal share of the screen width: 1080 px across two
        // titles gives 540 px per cell. The loop indexes titles by child position, so titles must
        // have at least as many entries as the footer has children.
        if (bottom != null) {
            if (bottom.getChildCount() > 0) {
                int childCount = bottom.getChildCount();
                int width = (CommonUtils.getScreenWidth(SystemApplication.getInstance().getApplicationContext())) / titles.length;
                for (int i = 0; i < childCount; i++) {
                    TextView childAt = (TextView) bottom.getChildAt(i);
                    CommonUtils.adjustTextSize(FinanceProceedPaymentActivity.this, childAt, width, titles[i], 14);
                }
            }
        }
    }

    //动态加载 RecyclerTitle标题
    private void addRecyclerTitle(String[] recyclerTitle) {
        // Adds one weighted TextView per title. Only the first is start-aligned and only the last
        // is end-aligned, so with two titles the columns sit at opposite edges, and any middle
        // ones keep the default gravity.
        for (int i = 0; i < recyclerTitle.length; i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            if (i == 0) {
                textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
            if (i == recyclerTitle.length - 1) {
                textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            }
            textView.setLayoutParams(textParam);
            textView.setText(recyclerTitle[i]);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#FF778087"));
            textView.setSingleLine(true);
            recyclerViewTitle.addView(textView);
        }
    }


    /**
     * Serialises requestBean together with session values from preferences. GroupType is the
     * checkbox flag in income-statement mode and the classification position otherwise. CorpIDStr
     * is the selected branch ID, or, when the "all" entry is selected, the list of every other
     * branch built by listToArrayAll. Any JSONException is printed, and the object is returned as
     * far as it was filled.
     */
    public JSONObject getJson(StatisticsRequestBean requestBean) {
        JSONObject jsonArray = new JSONObject();
        try {
            jsonArray.put("StartDate", requestBean.getStartDateStr());
            jsonArray.put("EndDate", requestBean.getEndDateStr());
            if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
                jsonArray.put("GroupType", (showAmountChecked ? 1 : 0));//这个只是条用于只统计数量
            } else {
                jsonArray.put("GroupType", requestBean.getClassifyPosition());
            }
            if (getString(R.string.statistics_all).equals(corpSelectBean.getCorpName())) {
                if (branchData != null) {
                    if (branchData.size() > 0) {
                        // The "all" entry is removed so it is not part of the list, then put back
                        // at index 0; it ends up first wherever it was before.
                        branchData.remove(corpSelectBean);
                        jsonArray.put("CorpIDStr", CommonUtils.listToArrayAll(branchData));
                        branchData.add(0, corpSelectBean);
                    }
                }
            } else {
                jsonArray.put("CorpIDStr", requestBean.getBranchNameContentInt());
            }
            jsonArray.put("OrderType", requestBean.getOrderType());
            // These session fields are read from preferences on every call, so a change to the
            // stored login shows up in the next request.
            jsonArray.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonArray.put("PageIndex", requestBean.getPageIndex());
            jsonArray.put("PageSize", requestBean.getPageSize());
            jsonArray.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonArray.put("UserName", SharedPreferencesUtil.getData(this, "UserName", ""));
            jsonArray.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonArray.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Left empty; all setup happens in onCreate.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }


    /**
     * Holds the receipts reply in data and the payment or income-statement reply in paymentData,
     * and chooses the row holder by mode. The same row layout is used for all modes. The item
     * count is the size of the current mode's detail list.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter {

        /**
         * Keeps only the most recently created holder.
         */
        private RecyclerView.ViewHolder viewHolder;
        private StatisticsPaymentResponseBean data;

        private StatisticsPaymentResponseBean paymentData;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row reaches this branch, because getItemViewType yields 0 for all positions.
            if (viewType == 0) {
                View inflate;
                if ("Finance_Proceed".equals(stringExtra)) {
                    inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_statistics_recycler_item3, parent, false);
                    viewHolder = new ViewHolderProceed(inflate);
                    return viewHolder;
                } else if ("Finance_Payment".equals(stringExtra)) {
                    inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_statistics_recycler_item3, parent, false);
                    viewHolder = new ViewHolderPayment(inflate);
                    return viewHolder;
                } else if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
                    inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_statistics_recycler_item3, parent, false);
                    viewHolder = new ViewHolderGainAndLoss(inflate);
                    return viewHolder;
                }
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Dispatch is by holder class; each handler re-checks the bean and its detail list
            // before reading the row.
            if (holder instanceof ViewHolderProceed) {
                ViewHolderProceed holder1 = (ViewHolderProceed) holder;
                proceedHandle(holder1, position, data);
                return;
            } else if (holder instanceof ViewHolderPayment) {
                paymentHandle((ViewHolderPayment) holder, position, paymentData);
                return;
            } else if (holder instanceof ViewHolderGainAndLoss) {
                gainAndLossHandle((ViewHolderGainAndLoss) holder, position, paymentData);
                return;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The default type from RecyclerView.Adapter is also 0, so every position reports type
            // 0.
            if (position == 0) return 0;
            return super.getItemViewType(position);
        }

        /**
         * Counts the detail list of the bean for the mode, and returns 0 when the bean or its list
         * is null, as it is after a failed request sets the data to null.
         */
        @Override
        public int getItemCount() {
            if ("Finance_Proceed".equals(stringExtra)) {
                List<StatisticsPaymentResponseBean.DetailBean> detail = new ArrayList<>();
                int count = 0;
                if (data != null)
                    detail = data.getDetail();
                if (detail != null)
                    count = detail.size();
                return count;
            } else if ("Finance_Payment".equals(stringExtra)) {
                List<StatisticsPaymentResponseBean.DetailBean> detail = new ArrayList<>();
                int count = 0;
                if (paymentData != null)
                    detail = paymentData.getDetail();
                if (detail != null)
                    count = detail.size();
                return count;
            } else if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
                List<StatisticsPaymentResponseBean.DetailBean> detail = new ArrayList<>();
                int count = 0;
                if (paymentData != null)
                    detail = paymentData.getDetail();
                if (detail != null)
                    count = detail.size();
                return count;
            }
            return 0;
        }


        public void setData(StatisticsPaymentResponseBean data) {
            this.data = data;
        }

        void setPaymentData(StatisticsPaymentResponseBean data) {
            this.paymentData = data;
        }

        /**
         * Shares paymentData with the payment mode; only one mode is active per screen, so the two
         * never hold data at the same time.
         */
        void setGainAndLossData(StatisticsPaymentResponseBean data) {
            this.paymentData = data;
        }

    }

    /**
     * Fills an income-statement row. Rows whose name contains one of the section markers 一、
     * through 五、 are headings and get a blank amount. Other rows show the amount with two
     * decimals, fitted into half the screen width minus 20 px.
     */
    private void gainAndLossHandle(ViewHolderGainAndLoss holder, int position, StatisticsPaymentResponseBean responseBean) {
        if (responseBean != null) {
            List<StatisticsPaymentResponseBean.DetailBean> detail = responseBean.getDetail();
            if (detail != null) {
                if (detail.size() > 0) {
                    StatisticsPaymentResponseBean.DetailBean detailBean = detail.get(position);
                    if (detailBean != null) {
                        // On a 1080 px wide screen this is 1080 / 2 - 20 = 520 px.
                        int width = (CommonUtils.getScreenWidth(SystemApplication.getInstance().getApplicationContext())) / 2 - 20;
                        holder.name.setText(detailBean.getName());
                        //一级标题行（一、二、...）不显示金额
                        if (!detailBean.getName().contains("一、") && !detailBean.getName().contains("二、")
                                && !detailBean.getName().contains("三、") && !detailBean.getName().contains("四、")
                                && !detailBean.getName().contains("五、")) {
                            CommonUtils.adjustTextSize(FinanceProceedPaymentActivity.this, holder.value, width, CommonUtils.keepStringTwoDecimal(detailBean.getSumAmount()), 14);
                        } else {
                            holder.value.setText("");
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills a payment row with its amount, fitted to half the screen width minus 20 px, and its
     * name. The icon is chosen after the name is set, because setItemPicture reads the name back
     * from the view.
     */
    private void paymentHandle(ViewHolderPayment holder, int position, StatisticsPaymentResponseBean responseBean) {
        if (responseBean != null) {
            List<StatisticsPaymentResponseBean.DetailBean> detail = responseBean.getDetail();
            if (detail != null) {
                if (detail.size() > 0) {
                    StatisticsPaymentResponseBean.DetailBean detailBean = detail.get(position);
                    if (detailBean != null) {
                        int width = (CommonUtils.getScreenWidth(SystemApplication.getInstance().getApplicationContext())) / 2 - 20;
                        CommonUtils.adjustTextSize(FinanceProceedPaymentActivity.this, holder.value, width, CommonUtils.keepStringTwoDecimal(detailBean.getSumAmount()), 14);
                        holder.name.setText(detailBean.getName());
                        setItemPicture(holder.name);
                    }
                }
            }
        }
    }

    /**
     * Receipts counterpart of paymentHandle, with the same width rule and the same order: name
     * first, then icon.
     */
    private void proceedHandle(ViewHolderProceed holder1, int position, StatisticsPaymentResponseBean data) {
        if (data != null) {
            List<StatisticsPaymentResponseBean.DetailBean> detail = data.getDetail();
            if (detail != null) {
                if (detail.size() > 0) {
                    StatisticsPaymentResponseBean.DetailBean detailBean = detail.get(position);
                    if (detailBean != null) {
                        int width = (CommonUtils.getScreenWidth(SystemApplication.getInstance().getApplicationContext())) / 2 - 20;
                        CommonUtils.adjustTextSize(FinanceProceedPaymentActivity.this, holder1.value, width, CommonUtils.keepStringTwoDecimal(detailBean.getSumAmount()), 14);
                        holder1.name.setText(detailBean.getName());
                        setItemPicture(holder1.name);
                    }
                }
            }
        }
    }

    /**
     * 根据支付方式名称设置左侧图标
     */
    private void setItemPicture(TextView titlePay) {
        // Chooses the left icon by exact match on the displayed payment-method name, with a
        // generic icon for anything else. Every branch sets a drawable, so a recycled row never
        // keeps the icon of its previous item.
        if ("微信".equals(titlePay.getText().toString())) {
            titlePay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.wechat_icon), null, null, null);
        } else if ("支付宝".equals(titlePay.getText().toString())) {
            titlePay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.alipay_icon), null, null, null);
        } else if ("银联账户".equals(titlePay.getText().toString())) {
            titlePay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.unionpay_icon), null, null, null);
        } else if ("现金".equals(titlePay.getText().toString())) {
            titlePay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cashpay_icon), null, null, null);
        } else if ("转账".equals(titlePay.getText().toString())) {
            titlePay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.transferpay_icon), null, null, null);
        } else if ("代收".equals(titlePay.getText().toString())) {
            titlePay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cellectionpay_icon), null, null, null);
        } else if ("银行账户".equals(titlePay.getText().toString())) {
            titlePay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.bankaccountpay_icon), null, null, null);
        } else {
            titlePay.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.otherpay_icon), null, null, null);
        }
    }

    /**
     * The three holder types bind the same two views from the same layout; they differ only so
     * onBindViewHolder can tell the modes apart.
     */
    static class ViewHolderProceed extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.value)
        TextView value;

        private ViewHolderProceed(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderPayment extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.value)
        TextView value;

        private ViewHolderPayment(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderGainAndLoss extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.value)
        TextView value;
        private ViewHolderGainAndLoss(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Opens the wheel date picker under the given anchor. The window is focusable and dismissible
     * by an outside touch, and its dismiss listener lightens the window again. OK writes either
     * into the start or the end field, depending on type. A picked start after the end, or an end
     * before the start, is rejected with a toast, and the field keeps its old text.
     */
    private void showPop(final TextView tv_star, final TextView tv_end,
                         View parent) {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.pop_term_select, null);
        tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        initWheelView(view);
        // Reset after the wheels are set up, so until a scroll finishes, OK writes today's date in
        // yyyy-MM-dd form.
        nYear = 0;
        popupWindow.setOnDismissListener(() -> {
            Tools.makeWindowLight(FinanceProceedPaymentActivity.this);
        });

        //点击确定事件
        tv_ok.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (type == 1) {
                if (nYear == 0) {
                    tv_star.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
                } else {
                    StringBuilder sb = new StringBuilder();
                    // Month and day are appended without zero padding, so single-digit values give
                    // a shorter string than the padded yyyy-MM-dd text used for today.
                    sb.append(nYear).append("-").append(nMonth).append("-").append(nDay);
                    // A compareToDate result of 1 is taken to mean the new start lies after the
                    // current end. If the end view is null, the new start is compared with
                    // "0000-00-00".
                    if (CommonUtils.compareToDate(sb.toString(), tv_end != null ? tv_end.getText().toString() : "0000-00-00") == 1) {
                        showToast("开始日期大于结束日期");
                    } else {
                        tv_star.setText(sb);
                    }
                }
            } else if (type == 2) {
                if (nYear == 0) {
                    tv_end.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(nYear).append("-").append(nMonth).append("-").append(nDay);
                    // A result of -1 is taken to mean the new end lies before the current start.
                    if (CommonUtils.compareToDate(sb.toString(), tv_star != null ? tv_star.getText().toString() : "0000-00-00") == -1) {
                        showToast("结束日期小于开始日期");
                    } else {
                        tv_end.setText(sb);
                    }
                }
            }
        });
        // Drops the popup directly below the anchor with no offset and no gravity adjustment.
        PopupWindowCompat.showAsDropDown(popupWindow, parent, 0, 0, 0);
    }

    /**
     * Sets up the year wheel for 2000 to 2100 (value = index + 2000) and the month wheel for 1 to
     * 12 (value = index + 1), both cyclic. Any change of year or month rebuilds the day wheel for
     * the new month length. All three wheels start on today.
     */
    @SuppressLint("ResourceAsColor")
    private void initWheelView(View v) {

        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to match the 1-based month used by getDay.
        curMonth = calendar.get(Calendar.MONTH) + 1;
        int curDate = calendar.get(Calendar.DAY_OF_MONTH);

        wlStartYear = (WheelView) v.findViewById(R.id.wl_start_year);
        wlStartMonth = (WheelView) v.findViewById(R.id.wl_start_month);
        wlStartDay = (WheelView) v.findViewById(R.id.wl_start_day);

        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 2000, 2100);
        numericWheelAdapter1.setLabel(" ");
        wlStartYear.setViewAdapter(numericWheelAdapter1);
        numericWheelAdapter1.setTextColor(R.color.black);
        numericWheelAdapter1.setTextSize(20);
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            // Index 24 on the year wheel gives 2024, and the day range is rebuilt for that year.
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
        // The day wheel needs an adapter before setCurrentItem can place it, so it is built here
        // for the current year and month.
        initStartDayAdapter();

        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        // Day index is day - 1, so the 15th is index 14.
        wlStartDay.setCurrentItem(curDate - 1);
    }

    private void initStartDayAdapter() {
        // The day range is 1 to the month length from getDay, so February gets 28 or 29 entries
        // depending on curYear.
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this, 1, getDay(curYear, curMonth), "%02d");
        numericWheelAdapter3.setLabel(" ");
        wlStartDay.setViewAdapter(numericWheelAdapter3);
        numericWheelAdapter3.setTextColor(R.color.black);
        numericWheelAdapter3.setTextSize(20);
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * When any wheel stops, the date is rebuilt from all three wheels and shown in the popup
     * label.
     */
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // nYear and nMonth must be set before setCorrectDay, which reads both.
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            setCorrectDay();
            StringBuilder sb = new StringBuilder();
            sb.append(nYear).append("-").append(nMonth).append("-").append(nDay);
            tvStartTime.setText(sb);
        }
    };

    /**
     * Turns the zero-based day index into a day number that fits nMonth, and nMonth must be set
     * before the call. An index past the month's end wraps around. In February of a year not
     * divisible by 4, index 29 gives 29 % 28 + 1 = 2. In a 30-day month, index 30 gives 30 % 30 +
     * 1 = 1. A year counts as leap here by the Gregorian rule.
     */
    private void setCorrectDay() {

        int _day = wlStartDay.getCurrentItem();
        int _year = nYear;
        boolean isLeapYear = (_year % 4 == 0 && _year % 100 != 0) || _year % 400 == 0;
        switch (nMonth) {
            case 1: // 1, 3, 5, 7, 8, 10, 12月都是31天
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 2: // 2月特殊，28或29天
                // Indices 0 to 27 exist in every February, so only larger ones need the wrap.
                if (_day > 27) {
                    if (isLeapYear) {
                        nDay = (_day % 29) + 1;
                    } else {
                        nDay = (_day % 28) + 1;
                    }
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;

            default:// 4，6，9，11 都是30天
                if (_day > 29) {
                    nDay = (_day % 30) + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
        }
    }

    /**
     * Days in the month. February has 29 in a leap year and 28 otherwise. Every month that
     * is neither a 31-day month nor 2 gets 30.
     */
    public int getDay(int year, int month) {
        // The 31-day months are listed explicitly; any other value, including one outside 1 to 12,
        // falls through to 30.
        switch (month) {
            case 1: // 1, 3, 5, 7, 8, 10, 12月都是31天
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2: // 2月特殊，28或29天

                boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
                if (isLeapYear) {
                    return 29;
                }
                return 28;
            default:// 4，6，9，11 都是30天
                return 30;
        }
    }

    /**
     * Sets up pull-to-refresh and load-more on the list. Refresh empties the list, reapplies the
     * header's branch, classification and saved sort at page 1, and re-queries. Load-more requests
     * the next page: receipts and payments append it to the cached reply, and income-statement
     * mode replaces the cached rows with it.
     */
    private void setupListView() {
        ProgressLayout header = new ProgressLayout(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The spinner is stopped after a fixed 1000 ms, whether or not the reply has
                // arrived.
                new Handler().postDelayed(refreshLayout::finishRefreshing, 1000);
                pageIndex = 1;
                if ("Finance_Proceed".equals(stringExtra)) {
                    // A blank bean replaces the old rows while the new query runs.
                    recyclerViewAdapter.setData(new StatisticsPaymentResponseBean());
                    recyclerViewAdapter.notifyDataSetChanged();
                    requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                    requestBean.setClassifyPosition(getClassifyPosition(proceedClassify, classifyContent.getText().toString()));
                    requestBean.setPageIndex(1);
                    requestBean.setPageSize(pageSize);
                    requestBean.setOrderType(getBacklogPosition(sortArray, SharedPreferencesUtil.getData(FinanceProceedPaymentActivity.this, "proceed-finance-backlog", "")));
                    JSONObject currentDayJson = getJson(requestBean);
                    RequestUtils.requestGet(tag, "GetARStatistic", AesActivity.encrypt(currentDayJson.toString()), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, String errorCode) {
                            super.onError(call, e, id, errorCode);
                            recyclerViewAdapter.setData(null);
                            recyclerViewAdapter.notifyDataSetChanged();
                            refreshBottomErrorData(proceedTitleArray.length);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            String decrypted = AesActivity.decrypt(response);
                            analysisResponse(decrypted);
                        }
                    });
                } else if ("Finance_Payment".equals(stringExtra)) {
                    recyclerViewAdapter.setPaymentData(new StatisticsPaymentResponseBean());
                    recyclerViewAdapter.notifyDataSetChanged();
                    requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                    requestBean.setClassifyPosition(getClassifyPosition(paymentClassify, classifyContent.getText().toString()));
                    requestBean.setPageIndex(1);
                    requestBean.setPageSize(pageSize);
                    requestBean.setOrderType(getBacklogPosition(sortArray, SharedPreferencesUtil.getData(FinanceProceedPaymentActivity.this, "payment-finance-backlog", "")));
                    JSONObject currentDayJson = getJson(requestBean);
                    RequestUtils.requestGet(tag, "GetAPStatistic", AesActivity.encrypt(currentDayJson.toString()), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, String errorCode) {
                            super.onError(call, e, id, errorCode);
                            recyclerViewAdapter.setPaymentData(null);
                            recyclerViewAdapter.notifyDataSetChanged();
                            refreshBottomErrorData(paymentTitleArray.length);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            String decrypted = AesActivity.decrypt(response);
                            analysisPaymentResponse(decrypted);
                        }
                    });
                } else if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
                    recyclerViewAdapter.setGainAndLossData(new StatisticsPaymentResponseBean());
                    recyclerViewAdapter.notifyDataSetChanged();
                    // The dates and the checkbox state from the last submit are kept; only the
                    // paging and the branch are rewritten.
                    requestBean.setPageIndex(1);
                    requestBean.setPageSize(pageSize);
                    requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                    JSONObject currentDayJson = getJson(requestBean);
                    RequestUtils.requestGet(tag, "GetIncomeStatementStatistic", AesActivity.encrypt(currentDayJson.toString()), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, String errorCode) {
                            super.onError(call, e, id, errorCode);
                            recyclerViewAdapter.setGainAndLossData(null);
                            recyclerViewAdapter.notifyDataSetChanged();
                            refreshBottomErrorData(gainAndLossTitleArray.length);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            String decrypted = AesActivity.decrypt(response);
                            analysisGainResponse(decrypted);
                        }
                    });
                }
            }

            // Returns early when nothing is cached yet: the receipts cache in receipts mode, the
            // payment cache in the other two. Otherwise it advances pageIndex and sends the
            // current filters with that page.
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(refreshLayout::finishLoadmore, 1000);
                if (("Finance_Proceed".equals(stringExtra) ? tempProceedBean : tempPaymentBean) == null) {
                    return;
                }
                pageIndex++;
                // Captured so a late failure only steps back the page it asked for. If page 3 is
                // requested and a refresh sets pageIndex to 1 before the failure arrives, 1
                // differs from 3 and nothing is undone.
                final int requestedPage = pageIndex;
                if ("Finance_Proceed".equals(stringExtra)) {
                    requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                    requestBean.setClassifyPosition(getClassifyPosition(proceedClassify, classifyContent.getText().toString()));
                    requestBean.setPageIndex(pageIndex);
                    requestBean.setPageSize(pageSize);
                    requestBean.setOrderType(getBacklogPosition(sortArray, SharedPreferencesUtil.getData(FinanceProceedPaymentActivity.this, "proceed-finance-backlog", "")));
                    JSONObject currentDayJson = getJson(requestBean);

                    RequestUtils.requestGet(tag, "GetARStatistic", AesActivity.encrypt(currentDayJson.toString()), new StringCallback() {
                        // A failed page leaves the shown rows as they are and steps pageIndex
                        // back, so the next load-more asks for it again.
                        @Override
                        public void onError(Call call, Exception e, int id, String errorCode) {
                            super.onError(call, e, id, errorCode);
                            if (pageIndex == requestedPage) {
                                pageIndex--;
                            }
                        }

                        // The callback's other onError overload, without an error code, gets the
                        // same rollback, so a failure reported through either signature undoes the
                        // page step.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            if (pageIndex == requestedPage) {
                                pageIndex--;
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            String decrypted = AesActivity.decrypt(response);
                            Gson gson = new Gson();
                            StatisticsPaymentResponseBean statisticsPaymentResponseBean = gson.fromJson(decrypted, new TypeToken<StatisticsPaymentResponseBean>() {
                            }.getType());
                            if (statisticsPaymentResponseBean != null) {
                                List<StatisticsPaymentResponseBean.DetailBean> list = statisticsPaymentResponseBean.getDetail();
                                List<StatisticsPaymentResponseBean.DetailBean> detailBeans = FinanceProceedPaymentActivity.this.tempProceedBean.getDetail();
                                // Appends to the cached bean's own list, so tempProceedBean keeps
                                // growing across pages and is re-set on the adapter as a whole.
                                detailBeans.addAll(detailBeans.size(), list);
                                FinanceProceedPaymentActivity.this.recyclerViewAdapter.setData(FinanceProceedPaymentActivity.this.tempProceedBean);
                                FinanceProceedPaymentActivity.this.recyclerViewAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else if ("Finance_Payment".equals(stringExtra)) {
                    requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                    requestBean.setClassifyPosition(getClassifyPosition(paymentClassify, classifyContent.getText().toString()));
                    requestBean.setPageIndex(pageIndex);
                    requestBean.setPageSize(pageSize);
                    requestBean.setOrderType(getBacklogPosition(sortArray, SharedPreferencesUtil.getData(FinanceProceedPaymentActivity.this, "payment-finance-backlog", "")));
                    JSONObject currentDayJson = getJson(requestBean);
                    RequestUtils.requestGet(tag, "GetAPStatistic", AesActivity.encrypt(currentDayJson.toString()), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, String errorCode) {
                            super.onError(call, e, id, errorCode);
                            if (pageIndex == requestedPage) {
                                pageIndex--;
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            if (pageIndex == requestedPage) {
                                pageIndex--;
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            String decrypted = AesActivity.decrypt(response);
                            Gson gson = new Gson();
                            StatisticsPaymentResponseBean statisticsPaymentResponseBean = gson.fromJson(decrypted, new TypeToken<StatisticsPaymentResponseBean>() {
                            }.getType());
                            if (statisticsPaymentResponseBean != null) {
                                List<StatisticsPaymentResponseBean.DetailBean> list = statisticsPaymentResponseBean.getDetail();
                                List<StatisticsPaymentResponseBean.DetailBean> detailBeans = FinanceProceedPaymentActivity.this.tempPaymentBean.getDetail();
                                // Same in-place append for payments; the cache holds every page
                                // fetched since the last reset.
                                detailBeans.addAll(detailBeans.size(), list);
                                FinanceProceedPaymentActivity.this.recyclerViewAdapter.setPaymentData(FinanceProceedPaymentActivity.this.tempPaymentBean);
                                FinanceProceedPaymentActivity.this.recyclerViewAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else if ("Finance_Stage_Gain_Loss_goods".equals(stringExtra)) {
                    requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                    requestBean.setPageIndex(pageIndex);
                    requestBean.setPageSize(pageSize);
                    JSONObject currentDayJson = getJson(requestBean);
                    RequestUtils.requestGet(tag, "GetIncomeStatementStatistic", AesActivity.encrypt(currentDayJson.toString()), new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, String errorCode) {
                            super.onError(call, e, id, errorCode);
                            if (pageIndex == requestedPage) {
                                pageIndex--;
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            if (pageIndex == requestedPage) {
                                pageIndex--;
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            String decrypted = AesActivity.decrypt(response);
                            Gson gson = new Gson();
                            StatisticsPaymentResponseBean statisticsPaymentResponseBean = gson.fromJson(decrypted, new TypeToken<StatisticsPaymentResponseBean>() {
                            }.getType());
                            if (statisticsPaymentResponseBean != null) {
                                // In income-statement mode the cached rows are cleared and
                                // replaced by the new page's rows instead of being appended to.
                                List<StatisticsPaymentResponseBean.DetailBean> list = FinanceProceedPaymentActivity.this.tempPaymentBean.getDetail();
                                List<StatisticsPaymentResponseBean.DetailBean> detailBeans = statisticsPaymentResponseBean.getDetail();
                                list.clear();
                                list.addAll(detailBeans);
                                FinanceProceedPaymentActivity.this.recyclerViewAdapter.setGainAndLossData(FinanceProceedPaymentActivity.this.tempPaymentBean);
                                FinanceProceedPaymentActivity.this.recyclerViewAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Parses an income-statement reply, writes the footer total without a currency prefix, caches
     * the bean in tempPaymentBean for load-more, refreshes the list, and calls closeDialog whether
     * or not parsing yielded a bean. The footer is hidden in this mode, but its cells are still
     * written.
     */
    void analysisGainResponse(String decrypted) {
        Gson gson = new Gson();
        StatisticsPaymentResponseBean paymentResponseBean = gson.fromJson(decrypted, new TypeToken<StatisticsPaymentResponseBean>() {
        }.getType());
        if (paymentResponseBean != null) {
            String[] s = new String[(gainAndLossTitleArray.length)];
            s[0] = getResources().getString(R.string.statistics_count);
            s[1] = CommonUtils.keepTwoDecimal2(paymentResponseBean.getSum());
            setBottomViewData(bottom, s);
            this.tempPaymentBean = paymentResponseBean;//缓存这个对象
            recyclerViewAdapter.setGainAndLossData(paymentResponseBean);
            recyclerViewAdapter.notifyDataSetChanged();
        }
        closeDialog();
    }
}
