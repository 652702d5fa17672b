/*
 * Shows one of three statistics reports (purchase, sale or goods), chosen by the
 * "statistics_which" intent extra, as a paged list with a header row, a totals footer and filter
 * controls. onCreate builds the sort-code maps, resolves the branch, lays out columns according to
 * getMenuRight("99901"), restores saved filters from SharedPreferences and sends the first
 * request. Every request path fills the one shared StatisticsRequestBean, turns it into JSON with
 * getPurchaseJson and encrypts it with AesActivity. The reply is decrypted into a bean that
 * RecyclerViewAdapter renders. Header pickers, the filter dialog, the search box and
 * pull-to-refresh resend page one, while load-more appends later pages to the bean kept from the
 * last page-one reply.
 */
package project.sirui.newsrapp.statistics;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.statistics.bean.CorpJsonBean;
import project.sirui.newsrapp.statistics.bean.StatisticsGoodsBean;
import project.sirui.newsrapp.statistics.bean.StatisticsPurchaseResponseBean;
import project.sirui.newsrapp.statistics.bean.StatisticsRequestBean;
import project.sirui.newsrapp.statistics.bean.StatisticsSaleBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Most methods branch on stringExtra, comparing it with "statistics-purchase", "statistics-sale"
 * and "statistics-goods". None of these if-chains has a final else, so any other value, including
 * a missing extra, leaves the screen with no title, no columns and no request.
 */
public class StatisticsQueryActivity extends BaseActivity {
    private static final String FROM_LOW_TO_HEIGHT = "升序";
    private static final String FROM_HEIGHT_TO_LOW = "降序";
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    /**
     * Footer row of totals. addBottomView fills it with one TextView per column, and
     * setBottomViewData later writes into those children by index, so the number of children fixes
     * how many values each footer update needs.
     */
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.title_right)
    LinearLayout titleRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Header row of column titles that addRecyclerTitle fills once from the report's title array.
     * It is never rebuilt, so titles chosen in showRightContent stay for the life of the screen.
     */
    @BindView(R.id.recyclerView_title)
    LinearLayout recyclerViewTitle;
    /**
     * Pull-to-refresh container around the list; setupListView installs its header view and its
     * refresh and load-more listeners.
     */
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Date wheel popup. showPop builds a new instance on each tap and the OK handler dismisses it
     * before it checks the picked date.
     */
    private PopupWindow popupWindow;
    /**
     * Column titles per report. Their lengths size the footer arrays: 4 for purchase, 5 for sale
     * and goods. When getMenuRight("99901") is false, showRightContent replaces each one with a
     * two-entry array.
     */
    String[] purchaseTitleArray = new String[]{"数量", "含税额", "除税额", "预售额"};
    String[] saleTitleArray = new String[]{"数量", "销售额", "销售成本", "销售毛利", "毛利率"};
    String[] goodsTitleArray = new String[]{"品种数", "库存数", "含税额", "除税额", "含税额比"};
    /**
     * Grouping choices. The position of the chosen label is sent as GroupType, so reordering an
     * array changes what saved labels and sent values mean. For example "仓库" is index 8 in
     * purchaseClassify and saleClassify but index 3 in goodsClassify.
     */
    String[] purchaseClassify = new String[]{"分店", "供应商名称", "供应商性质", "供应商分区", "支付方式", "发票类型", "业务员", "制单人", "仓库", "配件","日期","年月"};
    String[] saleClassify = new String[]{"分店", "客户名称", "客户性质", "客户分区", "支付方式", "发票类型", "业务员", "制单人", "仓库", "配件","日期","年月"};
    String[] goodsClassify = new String[]{"分店", "配件", "配件性质", "仓库", "预警级别", "供应商名称"};
    /**
     * Active classify list searched by getClassifyPosition and shown by the classify pickers. It
     * starts as goodsClassify, and showRightContent swaps in the report's own array before any
     * picker or request reads it.
     */
    private String[] strings = goodsClassify;
    /**
     * Report key read from the intent in onCreate. If the extra is missing it is null, and no
     * report branch anywhere in the class matches.
     */
    private String stringExtra;
    private TextView classifyContent;
    /**
     * Selected branch. Its CorpID is sent as CorpIDStr and its name decides the "全部" case in
     * getPurchaseJson. It starts as the first entry of branchData, getDefaultCorpID may replace
     * it, and both branch pickers set it.
     */
    CorpJsonBean corpSelectBean;
    /**
     * Branch list loaded from CommonUtils.getBranchData under "CorpJson". When it is null,
     * corpSelectBean stays a freshly constructed CorpJsonBean.
     */
    private List<CorpJsonBean> branchData;
    private TextView branchNameContent;
    private LinearLayout searchLinearLayout;
    /**
     * Tells the popup's OK handler which field to write: 1 means the start date, 2 the end date.
     * The two date tap listeners set it just before calling showPop.
     */
    private int type;

    /**
     * pageIndex is recomputed from requestBean at each load-more rather than counted here.
     * pageSize 20 is what every page-one request sends.
     */
    private int pageIndex = 1, pageSize = 20;
    /**
     * One mutable request shared by every request path. Each path overwrites only some fields, so
     * the rest (dates, audit group, date type, IsSum) carry over from whichever path set them
     * last.
     */
    private StatisticsRequestBean requestBean;
    /**
     * Single adapter for all three reports; it reads only the bean that matches stringExtra.
     */
    RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Search box. getPurchaseJson sends its text as ClassName in every request, whatever the
     * report.
     */
    private ClearEditText osListContent;
    private ImageButton osListSearch;
    private ImageButton osListScan;
    private TextView osListCheck;

    /**
     * Left empty; the views are looked up in onCreate, after setContentView and ButterKnife.bind.
     */
    @Override
    protected void initView() {

    }

    private String status = "2";//2:已审核
    private String dateType = "0";//默认日期类型为订货日期

    /**
     * Fallback classify label when nothing is saved. "分店" is index 0 in all three classify arrays,
     * so with no saved choice GroupType is 0.
     */
    private String defaultClassify = "分店";
    /**
     * Header sort label. saveDefaultBacklog saves whatever text it shows.
     */
    private TextView sortContent;


    /**
     * Sort labels per report. The initSort*Data methods give each label the code position + 1, so
     * descending entries get odd codes and ascending ones even codes. For example "除税额升序" is index
     * 5 in sortPurchase and gets code 6.
     */
    private String[] sortPurchase = {"数量降序", "数量升序", "含税额降序", "含税额升序", "除税额降序", "除税额升序","预售额降序", "预售额升序"};
    private String[] sortSale = {"数量降序", "数量升序", "销售额降序", "销售额升序", "销售成本降序", "销售成本升序", "销售毛利降序", "销售毛利升序", "毛利率降序", "毛利率升序"};
    private String[] sortGoods = {"品种数降序", "品种数升序", "库存数降序", "库存数升序", "含税额降序", "含税额升序","除税额降序", "除税额升序","含税额比降序", "含税额比升序"};
    /**
     * List shown by the header sort picker. showRightContent points it at the report's sort array,
     * which may have been shortened.
     */
    private String[] sortArray = sortPurchase;

    /**
     * Label-to-code maps. onCreate builds them from the full arrays before showRightContent can
     * shorten those arrays, so a shortened list still resolves to the original codes. "预售额降序" is
     * index 2 of the shortened purchase list yet maps to 7.
     */
    private Map<String, Integer> sortPurchaseMap, sortSaleMap, sortGoodsMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The maps are filled before setDefaultRequestData, which looks up the saved sort label in
        // them. getBacklogPosition unboxes the looked-up value, so a label with no entry would
        // throw.
        sortPurchaseMap = new HashMap<>();
        sortSaleMap = new HashMap<>();
        sortGoodsMap = new HashMap<>();
        initSortPurchaseData();
        initSortSaleData();
        initSortGoodsData();
        setContentView(R.layout.activity_statistics_query_base);
        ButterKnife.bind(this);
        // The search box is found before the first request is built, because getPurchaseJson reads
        // its text for ClassName.
        osListContent = findViewById(R.id.yanshourukuneirong);
        osListSearch = findViewById(R.id.ysrksousuo);
        osListScan = findViewById(R.id.ysrksaomiao);
        osListCheck = findViewById(R.id.ysrkchazhao);
        // Looked up before showRightContent, because refreshHeader shows or hides this bar.
        searchLinearLayout = findViewById(R.id.searchLinearLayout);
        branchData = CommonUtils.getBranchData(this, "CorpJson", true);
        corpSelectBean = new CorpJsonBean();
        // Without branch data corpSelectBean keeps the empty bean. Otherwise the first branch is
        // the default until getDefaultCorpID finds an earlier "全部" entry or a CorpID match.
        if (branchData != null) {
            corpSelectBean = branchData.get(0);
        }
        // Called for its effect on corpSelectBean. The returned name is only used by the dialog's
        // Reset button.
        getDefaultCorpID();
        stringExtra = getIntent().getStringExtra("statistics_which");
        // Must run before setDefaultRequestData. It picks the classify array that
        // getClassifyPosition searches, and it creates the header TextViews that refreshHeader and
        // the pickers write to.
        showRightContent();
        // Builds requestBean from saved settings and sends the first page-one request for the
        // report.
        setDefaultRequestData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerViewAdapter = new RecyclerViewAdapter();
        recyclerView.setAdapter(recyclerViewAdapter);
        // Installs only the title-bar listener; the dialog itself is built anew on every tap.
        dialogData();
        back.setOnClickListener(v -> finish());
        setupListView();
        init();
    }

    private void init() {
        // All three TextWatcher callbacks run the same test, so the buttons match the box before,
        // during and after each edit. Empty shows the search icon, any text shows the check
        // button, and the scan button stays hidden in both cases.
        osListContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (osListContent.length() < 1) {
                    osListSearch.setVisibility(View.VISIBLE);
                    osListCheck.setVisibility(View.GONE);
                    osListScan.setVisibility(View.GONE);
                } else {
                    osListSearch.setVisibility(View.GONE);
                    osListCheck.setVisibility(View.VISIBLE);
                    osListScan.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (osListContent.length() < 1) {
                    osListSearch.setVisibility(View.VISIBLE);
                    osListCheck.setVisibility(View.GONE);
                    osListScan.setVisibility(View.GONE);
                } else {
                    osListSearch.setVisibility(View.GONE);
                    osListCheck.setVisibility(View.VISIBLE);
                    osListScan.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (osListContent.length() < 1) {
                    osListSearch.setVisibility(View.VISIBLE);
                    osListCheck.setVisibility(View.GONE);
                    osListScan.setVisibility(View.GONE);
                } else {
                    osListSearch.setVisibility(View.GONE);
                    osListCheck.setVisibility(View.VISIBLE);
                    osListScan.setVisibility(View.GONE);
                }
            }
        });
        // Resends the current requestBean, whose ClassName comes from the box text through
        // getPurchaseJson. Goods has no branch here; its search bar is kept hidden by
        // refreshHeader.
        osListCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("statistics-purchase".equals(stringExtra)) {
                    PurchaseGetList(requestBean);
                } else if ("statistics-sale".equals(stringExtra)) {
                    SaleGitList(requestBean);
                }
            }
        });
    }

    /**
     * Walks branchData in order and stops at the first entry that is either named "全部", which
     * selects the first entry, or whose CorpID equals the saved "CorpID" preference parsed as an
     * int, which selects that entry. If neither is found, corpSelectBean keeps its value. Returns
     * the selected name. For example, branches [全部, A(3), B(5)] with "5" saved stop at index 0 and
     * select 全部, because that test comes first.
     */
    private String getDefaultCorpID() {
        String data = SharedPreferencesUtil.getData(this, "CorpID", "");
        if (branchData != null) {
            for (int i = 0; i < branchData.size(); i++) {
                if ("全部".equals(branchData.get(i).getCorpName())) {
                    corpSelectBean = new CorpJsonBean();
                    if (branchData != null) {
                        corpSelectBean = branchData.get(0);
                    }
                    break;
                } else {
                    if (Integer.parseInt(data) == branchData.get(i).getCorpID()) {
                        corpSelectBean = new CorpJsonBean();
                        if (branchData != null) {
                            corpSelectBean = branchData.get(i);
                        }
                        break;
                    }
                }
            }
        }
        return corpSelectBean.getCorpName();
    }

    /**
     * Rebuilds requestBean from saved settings. popupWindowDefaultData restores status and
     * dateType, getFirstRequestDate sets the date range, and the saved classify and sort labels
     * become the classify position and the order type. The sort default is the report's first sort
     * label, whose code is 1. The shared fields are then set and the report's own request is sent
     * for page 1 with totals requested.
     */
    private void setDefaultRequestData() {
        requestBean = new StatisticsRequestBean();
        if ("statistics-purchase".equals(stringExtra)) {
            popupWindowDefaultData("statistics-purchase");
            getFirstRequestDate("statistics-purchase");
            // For example, if "purchase-classify" holds "业务员", getClassifyPosition returns 6. A
            // saved label that is not in strings gives -1.
            requestBean.setClassifyPosition(getClassifyPosition(strings, SharedPreferencesUtil.getData(this, "purchase-classify", defaultClassify)));
            requestBean.setOrderType(getBacklogPosition(sortPurchaseMap, SharedPreferencesUtil.getData(this, "purchase-backlog", sortPurchase[0])));
        } else if ("statistics-sale".equals(stringExtra)) {
            popupWindowDefaultData("statistics-sale");
            getFirstRequestDate("statistics-sale");
            requestBean.setClassifyPosition(getClassifyPosition(strings, SharedPreferencesUtil.getData(this, "sale-classify", defaultClassify)));
            requestBean.setOrderType(getBacklogPosition(sortSaleMap, SharedPreferencesUtil.getData(this, "sale-backlog", sortSale[0])));
        } else if ("statistics-goods".equals(stringExtra)) {
            popupWindowDefaultData("statistics-goods");
            getFirstRequestDate("statistics-goods");
            requestBean.setClassifyPosition(getClassifyPosition(strings, SharedPreferencesUtil.getData(this, "goods-classify", defaultClassify)));
            requestBean.setOrderType(getBacklogPosition(sortGoodsMap, SharedPreferencesUtil.getData(this, "goods-backlog", sortGoods[0])));
        }
        // Sent as CorpIDStr unless the selected branch is named "全部", in which case
        // getPurchaseJson sends all branches instead.
        requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
        // status and dateType are kept as strings and parsed here. Their defaults are "2" and "0"
        // unless popupWindowDefaultData replaced them.
        requestBean.setAuditGroup(Integer.parseInt(status));
        requestBean.setDateType(Integer.parseInt(dateType));
        requestBean.setSum(true);
        requestBean.setPageIndex(1);
        requestBean.setPageSize(pageSize);
        if ("statistics-purchase".equals(stringExtra)) {
            purchaseRequest();
        } else if ("statistics-sale".equals(stringExtra)) {
            saleRequest();
        } else if ("statistics-goods".equals(stringExtra)) {
            goodsRequest();
        }
    }

    /**
     * Sends page one of the goods report to GetStockStatistic. On failure the list is emptied and
     * the footer blanked. On success the totals refresh the footer and the reply is kept in
     * tempGoodsBean, which later load-more pages extend.
     */
    private void goodsRequest() {
        JSONObject jsonObject = getPurchaseJson(requestBean);
        RequestUtils.requestGet(tag, "GetStockStatistic", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String msg) {
                super.onError(call, e, id, msg);
                // A null bean makes getItemCount return 0, so notifyDataSetChanged empties the
                // list.
                recyclerViewAdapter.setGoodsData(null);
                recyclerViewAdapter.notifyDataSetChanged();
                refreshBottomErrorData(goodsTitleArray.length);
            }

            @Override
            public void onResponse(String response, int id) {
                String decrypt = AesActivity.decrypt(response);
                StatisticsGoodsBean goodsData = new Gson().fromJson(decrypt, new TypeToken<StatisticsGoodsBean>() {
                }.getType());
                // If Gson yields null, for example for empty decrypted text, the list, footer and
                // tempGoodsBean are all left unchanged.
                if (goodsData != null) {
                    StatisticsGoodsBean.SumBean sum = goodsData.getSum();
                    if (sum != null) {
                        refreshGoodsData(sum);
                    }
                    // Replacing the kept bean restarts load-more from this reply.
                    tempGoodsBean = goodsData;
                    recyclerViewAdapter.setGoodsData(goodsData);
                    recyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds the goods footer cells. The first is the "合计:" label and the rest are sums formatted
     * to two decimals. When getMenuRight("99901") is false the footer is hidden instead;
     * showRightContent never adds its cells in that case.
     */
    final void refreshGoodsData(StatisticsGoodsBean.SumBean sumBean) {
        String[] data = new String[goodsTitleArray.length];
        if (RequestDictionaries.getInstance().getMenuRight("99901")) {
            data[0] = "合计:";
            data[1] = CommonUtils.keepTwoDecimal2(sumBean.getSumQty());
            data[2] = CommonUtils.keepTwoDecimal2(sumBean.getSumCur());
            data[3] = CommonUtils.keepTwoDecimal2(sumBean.getSumCb());
            data[4] = CommonUtils.keepTwoDecimal2(sumBean.getCurPercent());
            setBottomViewData(bottom, data);
        } else {
            bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as goodsRequest against GetSellStatistic. The reply replaces tempSaleBean, the
     * base that sale load-more appends to.
     */
    private void saleRequest() {
        JSONObject jsonObject = getPurchaseJson(requestBean);
        RequestUtils.requestGet(tag, "GetSellStatistic", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String msg) {
                super.onError(call, e, id, msg);
                recyclerViewAdapter.setSaleData(null);
                recyclerViewAdapter.notifyDataSetChanged();
                refreshBottomErrorData(saleTitleArray.length);
            }

            @Override
            public void onResponse(String response, int id) {
                String decrypt = AesActivity.decrypt(response);
                StatisticsSaleBean saleData = new Gson().fromJson(decrypt, new TypeToken<StatisticsSaleBean>() {
                }.getType());
                if (saleData != null) {
                    StatisticsSaleBean.SumBean sum = saleData.getSum();
                    if (sum != null) {
                        refreshSaleData(sum);
                    }
                    tempSaleBean = saleData;
                    recyclerViewAdapter.setSaleData(saleData);
                    recyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The last cell gets ProfitLv exactly as the server sent it, because setBottomViewData shows
     * the last sale cell unformatted. The other four are rounded by keepTwoDecimal2 here and
     * formatted with Tools.formatNum there.
     */
    final void refreshSaleData(StatisticsSaleBean.SumBean sumBean) {
        String[] data = new String[saleTitleArray.length];
        if (RequestDictionaries.getInstance().getMenuRight("99901")) {
            data[0] = CommonUtils.keepTwoDecimal2(sumBean.getSumQty());
            data[1] = CommonUtils.keepTwoDecimal2(sumBean.getSumCur());
            data[2] = CommonUtils.keepTwoDecimal2(sumBean.getSumCb());
            data[3] = CommonUtils.keepTwoDecimal2(sumBean.getProfit());
            data[4] = sumBean.getProfitLv();
            setBottomViewData(bottom, data);
        } else {
            bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as the other page-one requests, against GetReceiptStatistic. Unlike the sale and
     * goods versions, it also calls closeDialog() after every reply it receives, whether or not
     * the body parsed.
     */
    private void purchaseRequest() {
        JSONObject jsonObject = getPurchaseJson(requestBean);
        RequestUtils.requestGet(tag, "GetReceiptStatistic", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String msg) {
                super.onError(call, e, id, msg);
                recyclerViewAdapter.setData(null);
                recyclerViewAdapter.notifyDataSetChanged();
                refreshBottomErrorData(purchaseTitleArray.length);
            }

            @Override
            public void onResponse(String response, int id) {
                String decrypt = AesActivity.decrypt(response);
                StatisticsPurchaseResponseBean data = new Gson().fromJson(decrypt, new TypeToken<StatisticsPurchaseResponseBean>() {
                }.getType());
                if (data != null) {
                    StatisticsPurchaseResponseBean.SumBean sum = data.getSum();
                    if (sum != null) {
                        refreshBottomData(sum);
                    }
                    tempPurchaseBean = data;
                    recyclerViewAdapter.setData(data);
                    recyclerViewAdapter.notifyDataSetChanged();
                }
                closeDialog();
            }
        });
    }

    /**
     * Turns the saved date choice into requestBean's range. The seven flags are tested in a fixed
     * order and the first true one wins, so CurrentDay beats the rest if several were saved true;
     * with none true the range is today to today. Only the calendar choice uses stored date
     * strings; the others are recomputed from today.
     */
    private void getFirstRequestDate(String tag) {
        boolean currentDay = getDefaultDateData(tag, "CurrentDay");
        boolean yesterday = getDefaultDateData(tag, "Yesterday");
        boolean currentWeek = getDefaultDateData(tag, "CurrentWeek");
        boolean currentMonth = getDefaultDateData(tag, "CurrentMonth");
        boolean currentQuarter = getDefaultDateData(tag, "CurrentQuarter");
        boolean currentYear = getDefaultDateData(tag, "CurrentYear");
        boolean calendar = getDefaultDateData(tag, "Calendar");
        if (currentDay) {
            //当天
            requestBean.setStartDateStr(CommonUtils.getCurrentDate());
            requestBean.setEndDateStr(CommonUtils.getCurrentDate());
        } else if (yesterday) {
            //昨天
            requestBean.setStartDateStr(CommonUtils.getYesterday());
            requestBean.setEndDateStr(CommonUtils.getYesterday());
        } else if (currentWeek) {
            //本周
            requestBean.setStartDateStr(CommonUtils.getThisWeekStart());
            requestBean.setEndDateStr(CommonUtils.getThisWeekEnd());
        } else if (currentMonth) {
            //本月
            requestBean.setStartDateStr(CommonUtils.getThisMonthStart());
            requestBean.setEndDateStr(CommonUtils.getThisMonthEnd());
        } else if (currentQuarter) {
            //本季度
            requestBean.setStartDateStr(CommonUtils.getThisQuarterStart());
            requestBean.setEndDateStr(CommonUtils.getThisQuarterEnd());
        } else if (currentYear) {
            //本年度
            requestBean.setStartDateStr(CommonUtils.getThisYearStart());
            requestBean.setEndDateStr(CommonUtils.getThisYearEnd());
        } else if (calendar) {
            //日历
            String startDate = CommonUtils.getStatisticsDefaultData(this, tag, "StartDate", "");
            String endDate = CommonUtils.getStatisticsDefaultData(this, tag, "EndDate", "");
            requestBean.setStartDateStr(startDate);
            requestBean.setEndDateStr(endDate);
        } else {
            //当前日期
            requestBean.setStartDateStr(CommonUtils.getCurrentDate());
            requestBean.setEndDateStr(CommonUtils.getCurrentDate());
        }
    }

    /**
     * Installs the title-bar listener that opens the full filter dialog. Each tap inflates a fresh
     * dialog, restores its controls from saved settings and wires them. Nothing is sent until
     * Submit, but picking a branch or a classify inside the dialog updates corpSelectBean or saves
     * the label at once.
     */
    private void dialogData() {

        titleRight.setOnClickListener(v -> {
            final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.dialog2)
                    .setContentView(R.layout.statistics_dialog)
                    .fullWidth()
                    .create();
            alertDialog.show();
            View classifyItem = alertDialog.findViewById(R.id.classify_name);
            // Taps on the blank area above and the strip below close the dialog without applying
            // anything.
            alertDialog.findViewById(R.id.title_blank).setOnClickListener(v1 -> alertDialog.dismiss());
            alertDialog.findViewById(R.id.popupWindow_bottom).setOnClickListener(v1 -> alertDialog.dismiss());
            if ("statistics-purchase".equals(stringExtra)) {
                // Reloads status and dateType from the saved JSON so that the audit and date-type
                // radios below show the stored choice.
                popupWindowDefaultData("statistics-purchase");
            } else if ("statistics-sale".equals(stringExtra)) {
                popupWindowDefaultData("statistics-sale");
            } else if ("statistics-goods".equals(stringExtra)) {
                popupWindowDefaultData("statistics-goods");
            }

            LinearLayout linearLayout = alertDialog.findViewById(R.id.ll_main);
            View branchItem = alertDialog.findViewById(R.id.branch_name);
            TextView branchNameContent = branchItem.findViewById(R.id.select_content);
            if ("statistics-purchase".equals(stringExtra)) {
                // The label comes from the saved branch name and falls back to the current
                // branch's name.
                branchNameContent.setText(SharedPreferencesUtil.getData(this, "purchase-branch-name", corpSelectBean.getCorpName()));
            } else if ("statistics-sale".equals(stringExtra)) {
                branchNameContent.setText(SharedPreferencesUtil.getData(this, "sale-branch-name", corpSelectBean.getCorpName()));
            } else if ("statistics-goods".equals(stringExtra)) {
                branchNameContent.setText(SharedPreferencesUtil.getData(this, "goods-branch-name", corpSelectBean.getCorpName()));
            }
            ImageView branchNameContentMore = branchItem.findViewById(R.id.select_content_more);
            branchNameContentMore.setOnClickListener(v12 -> {
                // Choosing a branch here changes corpSelectBean and its saved name at once, even
                // if the dialog is then dismissed without Submit.
                BottomPopView.getInstance().bottomPopupWindow(this, CommonUtils.listToArray(branchData), branchNameContentMore, (parent, view, position, id, popupWindow1) -> {
                    corpSelectBean = branchData.get(position);
                    saveDefaultBranchName();
                    branchNameContent.setText(corpSelectBean.getCorpName());
                    popupWindow1.dismiss();
                });
            });


            RadioButton financialAuditAll = alertDialog.findViewById(R.id.financial_audit_all);
            RadioButton financialAuditUnchecked = alertDialog.findViewById(R.id.financial_audit_unchecked);
            RadioButton financialAuditChecked = alertDialog.findViewById(R.id.financial_audit_checked);
            // status "0", "1" and "2" select all, unchecked and checked. Any other string leaves
            // all three radios unchecked.
            if ("0".equals(status)) {
                financialAuditAll.setChecked(true);
            } else if ("1".equals(status)) {
                financialAuditUnchecked.setChecked(true);
            } else if ("2".equals(status)) {
                financialAuditChecked.setChecked(true);
            }
            RadioButton orderDate = alertDialog.findViewById(R.id.order_date);
            RadioButton financialDate = alertDialog.findViewById(R.id.financial_date);
            // dateType "0" selects the order date and "1" the financial date. Other values leave
            // both unchecked, and getJsonObject then sends 0.
            if ("0".equals(dateType)) {
                orderDate.setChecked(true);
            } else if ("1".equals(dateType)) {
                financialDate.setChecked(true);
            }
            RadioGroup appointDate1 = alertDialog.findViewById(R.id.appoint_date1);
            RadioGroup appointDate2 = alertDialog.findViewById(R.id.appoint_date2);
            RadioButton appointDate1CurrentDay = alertDialog.findViewById(R.id.appoint_date1_current_day);
            RadioButton appointDate1Yesterday = alertDialog.findViewById(R.id.appoint_date1_yesterday);
            RadioButton appointDate1CurrentWeek = alertDialog.findViewById(R.id.appoint_date1_current_week);
            RadioButton appointDate2CurrentMonth = alertDialog.findViewById(R.id.appoint_date2_current_month);
            RadioButton appointDate2CurrentQuarter = alertDialog.findViewById(R.id.appoint_date2_current_quarter);
            RadioButton appointDate2CurrentYear = alertDialog.findViewById(R.id.appoint_date2_current_year);
            RadioButton appointDate2Calendar = alertDialog.findViewById(R.id.appoint_date2_calendar);
            LinearLayout date = alertDialog.findViewById(R.id.date);
            // The custom-range row starts hidden with today's date in both fields.
            // getDefaultPopupWindowData reveals it and loads the stored range only when the
            // calendar choice was saved.
            date.setVisibility(View.GONE);
            TextView startDate = alertDialog.findViewById(R.id.start_date);
            startDate.setText(CommonUtils.getCurrentDate());
            TextView endDate = alertDialog.findViewById(R.id.end_date);
            endDate.setText(CommonUtils.getCurrentDate());
            // type tells the popup's OK handler which field to write. The window is dimmed here,
            // and the popup's dismiss listener lightens it again.
            startDate.setOnClickListener(v13 -> {
                type = 1;
                showPop(startDate, endDate, classifyItem);
                Tools.makeWindowDark(this);
            });
            endDate.setOnClickListener(v14 -> {
                type = 2;
                showPop(startDate, endDate, classifyItem);
                Tools.makeWindowDark(this);
            });

            if ("statistics-purchase".equals(stringExtra)) {
                getDefaultPopupWindowData("statistics-purchase", appointDate1CurrentDay, appointDate1Yesterday, appointDate1CurrentWeek, appointDate2CurrentMonth, appointDate2CurrentQuarter, appointDate2CurrentYear, appointDate2Calendar, date, startDate, endDate);
            } else if ("statistics-sale".equals(stringExtra)) {
                getDefaultPopupWindowData("statistics-sale", appointDate1CurrentDay, appointDate1Yesterday, appointDate1CurrentWeek, appointDate2CurrentMonth, appointDate2CurrentQuarter, appointDate2CurrentYear, appointDate2Calendar, date, startDate, endDate);
            } else if ("statistics-goods".equals(stringExtra)) {
                getDefaultPopupWindowData("statistics-goods", appointDate1CurrentDay, appointDate1Yesterday, appointDate1CurrentWeek, appointDate2CurrentMonth, appointDate2CurrentQuarter, appointDate2CurrentYear, appointDate2Calendar, date, startDate, endDate);
            }
            //互斥按钮
            setDefaultClick1(appointDate1CurrentDay, appointDate1Yesterday, appointDate1CurrentWeek, appointDate2CurrentMonth, appointDate2CurrentQuarter, appointDate2CurrentYear, appointDate2Calendar, date, appointDate2);
            // The seven date radios sit in two RadioGroups, and Android keeps a choice exclusive
            // only within one group. These listeners clear the other group on every click, so only
            // one of the seven stays checked.
            setDefaultClick2(appointDate1CurrentDay, appointDate1Yesterday, appointDate1CurrentWeek, appointDate2CurrentMonth, appointDate2CurrentQuarter, appointDate2CurrentYear, appointDate2Calendar, date, appointDate1, appointDate2);

            // This is the dialog's own classify TextView; it shadows the header field of the same
            // name inside this listener.
            TextView classifyContent = classifyItem.findViewById(R.id.select_content);
            if ("statistics-purchase".equals(stringExtra)) {
                classifyContent.setText(SharedPreferencesUtil.getData(this, "purchase-classify", defaultClassify));
            } else if ("statistics-sale".equals(stringExtra)) {
                classifyContent.setText(SharedPreferencesUtil.getData(this, "sale-classify", defaultClassify));
            } else if ("statistics-goods".equals(stringExtra)) {
                classifyContent.setText(SharedPreferencesUtil.getData(this, "goods-classify", defaultClassify));
            }
            ImageView classifyContentMore = classifyItem.findViewById(R.id.select_content_more);
            // The picked label is saved under the report's key and shown at once, before Submit.
            classifyContentMore.setOnClickListener(v15 -> BottomPopView.getInstance().bottomPopupWindow(this, strings, classifyContentMore, (parent, view, position, id, popupWindow1) -> {
                if ("statistics-purchase".equals(stringExtra)) {
                    SharedPreferencesUtil.saveData(this, "purchase-classify", strings[position]);
                } else if ("statistics-sale".equals(stringExtra)) {
                    SharedPreferencesUtil.saveData(this, "sale-classify", strings[position]);
                } else if ("statistics-goods".equals(stringExtra)) {
                    SharedPreferencesUtil.saveData(this, "good-classify", strings[position]);
                }
                classifyContent.setText(strings[position]);
                popupWindow1.dismiss();
            }));

            Button reset = alertDialog.findViewById(R.id.reset);
            // Reset only restores the controls: today, checked audit, order date, default classify
            // and getDefaultCorpID's branch name. Nothing is saved or sent until Submit.
            // getDefaultCorpID also resets corpSelectBean as a side effect.
            reset.setOnClickListener(v16 -> {
                branchNameContent.setText(getDefaultCorpID());
                financialAuditChecked.setChecked(true);
                orderDate.setChecked(true);
                appointDate1CurrentDay.setChecked(true);//默认日期选择：当天
                setDefaultFirstClick1(appointDate2CurrentMonth, appointDate2CurrentQuarter, appointDate2CurrentYear, appointDate2Calendar);
                date.setVisibility(View.GONE);
                startDate.setText(CommonUtils.getCurrentDate());
                endDate.setText(CommonUtils.getCurrentDate());
                classifyContent.setText(defaultClassify);
            });
            Button submit = alertDialog.findViewById(R.id.submit);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Labels and date flags are saved before the dialog closes so the stored state
                    // matches the radios. getJsonObject then copies the controls into requestBean,
                    // which the report request below reads. The date tag falls back to purchase
                    // for any key that is neither goods nor sale.
                    saveDefaultBranchClassifyData(branchNameContent, classifyContent);
                    saveDate(appointDate1CurrentDay, appointDate1Yesterday, appointDate1CurrentWeek, appointDate2CurrentMonth,
                            appointDate2CurrentQuarter, appointDate2CurrentYear, appointDate2Calendar, startDate, endDate,
                            "statistics-goods".equals(stringExtra) ? "statistics-goods" : "statistics-sale".equals(stringExtra) ? "statistics-sale" : "statistics-purchase");
                    alertDialog.dismiss();
                    getJsonObject(corpSelectBean, financialAuditAll, financialAuditUnchecked, financialAuditChecked, orderDate, financialDate,
                            appointDate1CurrentDay, appointDate1Yesterday, appointDate1CurrentWeek, appointDate2CurrentMonth,
                            appointDate2CurrentQuarter, appointDate2CurrentYear, appointDate2Calendar, startDate, endDate,
                            classifyContent, strings);
                    if ("statistics-purchase".equals(stringExtra)) {
                        purchaseRequest();
                    } else if ("statistics-sale".equals(stringExtra)) {
                        saleRequest();
                    } else if ("statistics-goods".equals(stringExtra)) {
                        goodsRequest();
                    }
                }
            });


        });

    }


    /**
     * Persists the dialog's branch and classify labels as text. Later code matches the classify
     * label against the classify arrays and uses the branch name only as display text.
     */
    final void saveDefaultBranchClassifyData(TextView branchNameContent, TextView classifyContent) {
        if ("statistics-purchase".equals(stringExtra)) {
            SharedPreferencesUtil.saveData(this, "purchase-branch-name", branchNameContent.getText().toString());
            SharedPreferencesUtil.saveData(this, "purchase-classify", classifyContent.getText().toString());
        } else if ("statistics-sale".equals(stringExtra)) {
            SharedPreferencesUtil.saveData(this, "sale-branch-name", branchNameContent.getText().toString());
            SharedPreferencesUtil.saveData(this, "sale-classify", classifyContent.getText().toString());
        } else if ("statistics-goods".equals(stringExtra)) {
            SharedPreferencesUtil.saveData(this, "goods-branch-name", branchNameContent.getText().toString());
            SharedPreferencesUtil.saveData(this, "goods-classify", classifyContent.getText().toString());
        }
    }

    /**
     * Fills the purchase footer. When getMenuRight("99901") is true, the four cells are the
     * quantity, tax-inclusive, tax-exclusive and pre-sale sums, matching the full
     * purchaseTitleArray. Otherwise showRightContent has shrunk the array to two titles, and only
     * quantity and pre-sale are written.
     */
    final void refreshBottomData(StatisticsPurchaseResponseBean.SumBean sumBean) {
        String[] data = new String[purchaseTitleArray.length];
        if (RequestDictionaries.getInstance().getMenuRight("99901")) {
            data[0] = CommonUtils.keepTwoDecimal2(sumBean.getSumQty());
            data[1] = CommonUtils.keepTwoDecimal2(sumBean.getSumIprc());
            data[2] = CommonUtils.keepTwoDecimal2(sumBean.getSumNiprc());
            data[3] = CommonUtils.keepTwoDecimal2(sumBean.getSumOprc());
        } else {
            data[0] = CommonUtils.keepTwoDecimal2(sumBean.getSumQty());
            data[1] = CommonUtils.keepTwoDecimal2(sumBean.getSumOprc());
        }
        setBottomViewData(bottom, data);
    }


    /**
     * Blanks the footer after a failed request. Lengths 4 and 5, the lengths of the full title
     * arrays, get an empty string in every cell. Any other length passes the array through as
     * allocated.
     */
    final void refreshBottomErrorData(int arrayLength) {
        String[] data = new String[arrayLength];
        if (arrayLength == 4) {
            data[0] = "";
            data[1] = "";
            data[2] = "";
            data[3] = "";
        } else if (arrayLength == 5) {
            data[0] = "";
            data[1] = "";
            data[2] = "";
            data[3] = "";
            data[4] = "";
        }
        setBottomViewData(bottom, data);
    }

    /**
     * 查询面板默认数据
     */
    private void getDefaultPopupWindowData(String tag, RadioButton appointDate1CurrentDay, RadioButton appointDate1Yesterday, RadioButton appointDate1CurrentWeek, RadioButton appointDate2CurrentMonth, RadioButton appointDate2CurrentQuarter, RadioButton appointDate2CurrentYear, RadioButton appointDate2Calendar, LinearLayout date, TextView startDate, TextView endDate) {
        // Uses the same first-true-wins order as getFirstRequestDate, so the radio shown matches
        // the range that order selects. The calendar case also reveals the range row and loads the
        // stored dates into it.
        boolean currentDay = getDefaultDateData(tag, "CurrentDay");
        boolean yesterday = getDefaultDateData(tag, "Yesterday");
        boolean currentWeek = getDefaultDateData(tag, "CurrentWeek");
        boolean currentMonth = getDefaultDateData(tag, "CurrentMonth");
        boolean currentQuarter = getDefaultDateData(tag, "CurrentQuarter");
        boolean currentYear = getDefaultDateData(tag, "CurrentYear");
        boolean calendar = getDefaultDateData(tag, "Calendar");
        if (currentDay) {
            //当天
            appointDate1CurrentDay.setChecked(true);
        } else if (yesterday) {
            //昨天
            appointDate1Yesterday.setChecked(true);
        } else if (currentWeek) {
            //本周
            appointDate1CurrentWeek.setChecked(true);
        } else if (currentMonth) {
            //本月
            appointDate2CurrentMonth.setChecked(true);
        } else if (currentQuarter) {
            //本季度
            appointDate2CurrentQuarter.setChecked(true);
        } else if (currentYear) {
            //本年度
            appointDate2CurrentYear.setChecked(true);
        } else if (calendar) {
            //日历
            appointDate2Calendar.setChecked(true);
            date.setVisibility(View.VISIBLE);
            String startDateStr = CommonUtils.getStatisticsDefaultData(this, tag, "StartDate", "");
            String endDateStr = CommonUtils.getStatisticsDefaultData(this, tag, "EndDate", "");
            startDate.setText(startDateStr);
            endDate.setText(endDateStr);
        } else {
            //当前日期
            appointDate1CurrentDay.setChecked(true);
        }
    }

    /**
     * 读取SharedPreferences中保存的日期选项是否选中
     *
     * @param tag  统计类型
     * @param name 日期选项名称
     */
    private boolean getDefaultDateData(String tag, String name) {
        // The preference key is the option name plus a report suffix; for example "Calendar" for
        // sales reads "CalendarSale". An unknown tag returns false without reading anything.
        Boolean data = false;
        if ("statistics-purchase".equals(tag)) {
            data = SharedPreferencesUtil.getData(this, name + "Purchase", false);
        } else if ("statistics-sale".equals(tag)) {
            data = SharedPreferencesUtil.getData(this, name + "Sale", false);
        } else if ("statistics-goods".equals(tag)) {
            data = SharedPreferencesUtil.getData(this, name + "Goods", false);
        }
        return data;
    }

    /**
     * 保存日期参数
     */
    final void saveDate(RadioButton appointDate1CurrentDay, RadioButton appointDate1Yesterday, RadioButton appointDate1CurrentWeek, RadioButton appointDate2CurrentMonth, RadioButton appointDate2CurrentQuarter, RadioButton appointDate2CurrentYear, RadioButton appointDate2Calendar, TextView startDate, TextView endDate, String tag) {
        // Writes one true flag for the checked radio and false for the other six, so the next read
        // finds a single choice, and stores start and end strings beside them. If no radio is
        // checked, nothing is written and the previous choice stays.
        if (appointDate1CurrentDay.isChecked()) {
            //当天
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentDay", true);
            CommonUtils.setStatisticsBooleanData(this, tag, "Yesterday", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentWeek", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentMonth", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentQuarter", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentYear", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "Calendar", false);
            CommonUtils.saveStatisticsDefaultData(this, tag, "StartDate", CommonUtils.getCurrentDate());
            CommonUtils.saveStatisticsDefaultData(this, tag, "EndDate", CommonUtils.getCurrentDate());
        } else if (appointDate1Yesterday.isChecked()) {
            //昨天
            CommonUtils.setStatisticsBooleanData(this, tag, "Yesterday", true);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentDay", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentWeek", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentMonth", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentQuarter", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentYear", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "Calendar", false);
            CommonUtils.saveStatisticsDefaultData(this, tag, "StartDate", CommonUtils.getYesterday());
            CommonUtils.saveStatisticsDefaultData(this, tag, "EndDate", CommonUtils.getCurrentDate());
        } else if (appointDate1CurrentWeek.isChecked()) {
            //本周
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentWeek", true);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentDay", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "Yesterday", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentMonth", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentQuarter", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentYear", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "Calendar", false);
            CommonUtils.saveStatisticsDefaultData(this, tag, "StartDate", CommonUtils.getThisWeekStart());
            CommonUtils.saveStatisticsDefaultData(this, tag, "EndDate", CommonUtils.getThisWeekEnd());
        } else if (appointDate2CurrentMonth.isChecked()) {
            //本月
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentMonth", true);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentDay", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "Yesterday", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentWeek", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentQuarter", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentYear", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "Calendar", false);
            CommonUtils.saveStatisticsDefaultData(this, tag, "StartDate", CommonUtils.getThisMonthStart());
            CommonUtils.saveStatisticsDefaultData(this, tag, "EndDate", CommonUtils.getThisWeekEnd());
        } else if (appointDate2CurrentQuarter.isChecked()) {
            //本季度
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentQuarter", true);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentDay", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "Yesterday", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentWeek", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentMonth", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentYear", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "Calendar", false);
            CommonUtils.saveStatisticsDefaultData(this, tag, "StartDate", CommonUtils.getThisQuarterStart());
            CommonUtils.saveStatisticsDefaultData(this, tag, "EndDate", CommonUtils.getThisQuarterEnd());
        } else if (appointDate2CurrentYear.isChecked()) {
            //本年度
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentYear", true);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentDay", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "Yesterday", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentWeek", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentMonth", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentQuarter", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "Calendar", false);
            CommonUtils.saveStatisticsDefaultData(this, tag, "StartDate", CommonUtils.getThisYearStart());
            CommonUtils.saveStatisticsDefaultData(this, tag, "EndDate", CommonUtils.getThisYearEnd());
        } else if (appointDate2Calendar.isChecked()) {
            //日历
            CommonUtils.setStatisticsBooleanData(this, tag, "Calendar", true);
            // The calendar choice stores the two fields' text exactly as it is displayed.
            CommonUtils.saveStatisticsDefaultData(this, tag, "StartDate", startDate.getText().toString());
            CommonUtils.saveStatisticsDefaultData(this, tag, "EndDate", endDate.getText().toString());
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentDay", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "Yesterday", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentWeek", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentMonth", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentQuarter", false);
            CommonUtils.setStatisticsBooleanData(this, tag, "CurrentYear", false);
        }
    }

    private void popupWindowDefaultData(String tag) {
        // Restores status and dateType from the report's saved "StatisticsReJson" string. With
        // nothing saved, the fields keep their current values, which start as "2" and "0".
        String json = CommonUtils.getStatisticsDefaultData(this, tag, "StatisticsReJson", "");
        if ("".equals(json)) {
            return;
        }
        status = CommonUtils.getJsonParserField(json, "Status");
        dateType = CommonUtils.getJsonParserField(json, "DateType");
    }

    /**
     * Copies the dialog's controls into requestBean and returns the resulting JSON. The audit
     * group and date type default to 0, so the "all" and order-date radios need no test of their
     * own. With no date radio checked, both dates become empty strings. The classify position is
     * found by label (-1 if absent). The order type comes from the saved sort label, so the dialog
     * never changes sorting.
     */
    final JSONObject getJsonObject(CorpJsonBean corpSelectBean, RadioButton financialAuditAll, RadioButton financialAuditUnchecked, RadioButton financialAuditChecked, RadioButton orderDate, RadioButton financialDate,
                                   RadioButton appointDate1CurrentDay, RadioButton appointDate1Yesterday, RadioButton appointDate1CurrentWeek, RadioButton appointDate2CurrentMonth,
                                   RadioButton appointDate2CurrentQuarter, RadioButton appointDate2CurrentYear, RadioButton appointDate2Calendar, TextView startDate, TextView endDate, TextView classifyContent, String[] strings) {
        int branchNameContentInt = corpSelectBean.getCorpID();
        int financialAuditInt = 0;//审核组，默认全部:0、未审核:1、已审核:2
        if (financialAuditUnchecked.isChecked()) {
            financialAuditInt = 1;
        } else if (financialAuditChecked.isChecked()) {
            financialAuditInt = 2;
        }
        int dateTypeInt = 0;//日期类型，订货日期为0，财务日期为1
        if (orderDate.isChecked()) {
            dateTypeInt = 0;
        } else if (financialDate.isChecked()) {
            dateTypeInt = 1;
        }
        String startDateStr = "";
        String endDateStr = "";
        if (appointDate1CurrentDay.isChecked()) {
            startDateStr = CommonUtils.getCurrentDate();
            endDateStr = CommonUtils.getCurrentDate();
        } else if (appointDate1Yesterday.isChecked()) {
            startDateStr = CommonUtils.getYesterday();
            endDateStr = CommonUtils.getYesterday();
        } else if (appointDate1CurrentWeek.isChecked()) {
            startDateStr = CommonUtils.getThisWeekStart();
            endDateStr = CommonUtils.getThisWeekEnd();
        } else if (appointDate2CurrentMonth.isChecked()) {
            startDateStr = CommonUtils.getThisMonthStart();
            endDateStr = CommonUtils.getThisMonthEnd();
        } else if (appointDate2CurrentQuarter.isChecked()) {
            startDateStr = CommonUtils.getThisQuarterStart();
            endDateStr = CommonUtils.getThisQuarterEnd();
        } else if (appointDate2CurrentYear.isChecked()) {
            startDateStr = CommonUtils.getThisYearStart();
            endDateStr = CommonUtils.getThisYearEnd();
        } else if (appointDate2Calendar.isChecked()) {
            startDateStr = startDate.getText().toString();
            endDateStr = endDate.getText().toString();
        }
        int classifyContentInt = -1;
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].equals(classifyContent.getText().toString())) {
                classifyContentInt = i;
                break;
            }
        }
        requestBean.setBranchNameContentInt(branchNameContentInt);
        requestBean.setAuditGroup(financialAuditInt);
        requestBean.setDateType(dateTypeInt);
        requestBean.setStartDateStr(startDateStr);
        requestBean.setEndDateStr(endDateStr);
        requestBean.setClassifyPosition(classifyContentInt);
        requestBean.setSum(true);
        requestBean.setPageIndex(1);
        requestBean.setPageSize(pageSize);
        if ("statistics-purchase".equals(stringExtra)) {
            requestBean.setOrderType(getBacklogPosition(sortPurchaseMap, SharedPreferencesUtil.getData(this, "purchase-backlog", sortPurchase[0])));
        } else if ("statistics-sale".equals(stringExtra)) {
            requestBean.setOrderType(getBacklogPosition(sortSaleMap, SharedPreferencesUtil.getData(this, "sale-backlog", sortSale[0])));
        } else if ("statistics-goods".equals(stringExtra)) {
            requestBean.setOrderType(getBacklogPosition(sortGoodsMap, SharedPreferencesUtil.getData(this, "goods-backlog", sortGoods[0])));
        }
        return getPurchaseJson(requestBean);
    }


    /**
     * 第二组日期按钮（本月、本季度、本年度、日历）的点击
     */
    private void setDefaultClick2(RadioButton appointDate1CurrentDay, RadioButton appointDate1Yesterday, RadioButton appointDate1CurrentWeek, RadioButton appointDate2CurrentMonth, RadioButton appointDate2CurrentQuarter, RadioButton appointDate2CurrentYear, RadioButton appointDate2Calendar, LinearLayout date, RadioGroup appointDate1, RadioGroup appointDate2) {
        // Each second-group button clears group one through its RadioGroup and again by unchecking
        // its three buttons directly, then hides the range row. Only the calendar button also
        // clears its own group before checking itself and showing the row.
        appointDate2CurrentMonth.setOnClickListener(v -> {
            appointDate1.clearCheck();
            appointDate2CurrentMonth.setChecked(true);
            setDefaultFirstClick2(appointDate1CurrentDay, appointDate1Yesterday, appointDate1CurrentWeek);
            date.setVisibility(View.GONE);
        });
        appointDate2CurrentQuarter.setOnClickListener(v -> {
            appointDate1.clearCheck();
            appointDate2CurrentQuarter.setChecked(true);
            setDefaultFirstClick2(appointDate1CurrentDay, appointDate1Yesterday, appointDate1CurrentWeek);
            date.setVisibility(View.GONE);
        });
        appointDate2CurrentYear.setOnClickListener(v -> {
            appointDate1.clearCheck();
            appointDate2CurrentYear.setChecked(true);
            setDefaultFirstClick2(appointDate1CurrentDay, appointDate1Yesterday, appointDate1CurrentWeek);
            date.setVisibility(View.GONE);
        });
        appointDate2Calendar.setOnClickListener(v -> {
            appointDate1.clearCheck();
            appointDate2.clearCheck();
            appointDate2Calendar.setChecked(true);
            setDefaultFirstClick2(appointDate1CurrentDay, appointDate1Yesterday, appointDate1CurrentWeek);
            date.setVisibility(View.VISIBLE);
        });
    }

    /**
     * 取消第一组日期按钮的选中
     */
    private void setDefaultFirstClick2(RadioButton appointDate1CurrentDay, RadioButton appointDate1Yesterday, RadioButton appointDate1CurrentWeek) {
        // Direct unchecks on top of clearCheck, so group one ends up empty however its buttons
        // were checked.
        appointDate1CurrentDay.setChecked(false);
        appointDate1Yesterday.setChecked(false);
        appointDate1CurrentWeek.setChecked(false);
    }

    /**
     * 第一组日期按钮（当天、昨天、本周）的点击
     */
    private void setDefaultClick1(RadioButton appointDate1CurrentDay, RadioButton appointDate1Yesterday, RadioButton appointDate1CurrentWeek, RadioButton appointDate2CurrentMonth, RadioButton appointDate2CurrentQuarter, RadioButton appointDate2CurrentYear, RadioButton appointDate2Calendar, LinearLayout date, RadioGroup appointDate2) {
        // Mirror of setDefaultClick2 for the first group. Each button checks itself, clears group
        // two, unchecks all four second-group buttons (calendar included) and hides the custom
        // range.
        appointDate1CurrentDay.setOnClickListener(v -> {
            appointDate1CurrentDay.setChecked(true);
            appointDate2.clearCheck();
            setDefaultFirstClick1(appointDate2CurrentMonth, appointDate2CurrentQuarter, appointDate2CurrentYear, appointDate2Calendar);
            date.setVisibility(View.GONE);
        });
        appointDate1Yesterday.setOnClickListener(v -> {
            appointDate2.clearCheck();
            appointDate1Yesterday.setChecked(true);
            setDefaultFirstClick1(appointDate2CurrentMonth, appointDate2CurrentQuarter, appointDate2CurrentYear, appointDate2Calendar);
            date.setVisibility(View.GONE);
        });
        appointDate1CurrentWeek.setOnClickListener(v -> {
            appointDate2.clearCheck();
            appointDate1CurrentWeek.setChecked(true);
            setDefaultFirstClick1(appointDate2CurrentMonth, appointDate2CurrentQuarter, appointDate2CurrentYear, appointDate2Calendar);
            date.setVisibility(View.GONE);
        });
    }

    /**
     * 取消第二组日期按钮的选中
     */
    private void setDefaultFirstClick1(RadioButton appointDate2CurrentMonth, RadioButton appointDate2CurrentQuarter, RadioButton appointDate2CurrentYear, RadioButton appointDate2Calendar) {
        // Used by Reset as well as by first-group clicks. Unchecking all four ensures no
        // second-group choice stays checked next to the first-group one.
        appointDate2CurrentMonth.setChecked(false);
        appointDate2CurrentQuarter.setChecked(false);
        appointDate2CurrentYear.setChecked(false);
        appointDate2Calendar.setChecked(false);
    }

    private void showRightContent() {
        // Cleared first, so an unknown key leaves the title empty.
        title.setText("");
        if ("statistics-purchase".equals(stringExtra)) {
            title.setText(R.string.statistics_purchase);
            // When getMenuRight("99901") is false, purchase keeps a footer but with only two
            // cells, while sale and goods hide their footers. All three shrink their titles and
            // sort lists to the two columns still shown.
            if (!RequestDictionaries.getInstance().getMenuRight("99901")) {
                purchaseTitleArray = new String[]{"数量", "预售额"};
                sortPurchase = new String[]{"数量降序", "数量升序", "预售额降序", "预售额升序"};
            }
            addRecyclerTitle(purchaseTitleArray);
            addBottomView(purchaseTitleArray);
            strings = purchaseClassify;
            sortArray = sortPurchase;
        } else if ("statistics-sale".equals(stringExtra)) {
            title.setText(R.string.statistics_sale);
            if (RequestDictionaries.getInstance().getMenuRight("99901")) {
                addBottomView(saleTitleArray);
            } else {
                saleTitleArray = new String[]{"数量", "销售额"};
                bottom.setVisibility(View.GONE);
                sortSale = new String[]{"数量降序", "数量升序", "销售额降序", "销售额升序"};
            }
            addRecyclerTitle(saleTitleArray);
            strings = saleClassify;
            sortArray = sortSale;
        } else if ("statistics-goods".equals(stringExtra)) {
            title.setText(R.string.statistics_goods);
            if (RequestDictionaries.getInstance().getMenuRight("99901")) {
                addBottomView(goodsTitleArray);
            } else {
                goodsTitleArray = new String[]{"品种数", "库存数"};
                bottom.setVisibility(View.GONE);
                sortGoods = new String[]{"品种数降序", "品种数升序", "库存数降序", "库存数升序"};
            }
            addRecyclerTitle(goodsTitleArray);
            // Goods hides the filter dialog's trigger. INVISIBLE keeps its space in the title bar,
            // and an invisible view receives no clicks.
            titleRight.setVisibility(View.INVISIBLE);
            strings = goodsClassify;
            sortArray = sortGoods;
        }
        // Runs after strings and sortArray are chosen, because the pickers it wires read both.
        setHeaderData();
    }

    private void setHeaderData() {
        // Wires the branch, classify and sort pickers on the main screen and ends with
        // refreshHeader to show the saved labels. Each pick updates requestBean and resends page
        // one, so any extra pages already loaded are replaced.
        View branchItem = findViewById(R.id.branch_name);
        branchNameContent = branchItem.findViewById(R.id.select_content);
        branchNameContent.setGravity(Gravity.CENTER_VERTICAL);
        ImageView branchNameContentMore = branchItem.findViewById(R.id.select_content_more);
        branchNameContentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomPopView.getInstance().bottomPopupWindow(StatisticsQueryActivity.this, CommonUtils.listToArray(branchData), branchNameContentMore, new BottomPopView.BottomPopViewCallBack() {
                    @Override
                    public void callBack(AdapterView<?> parent, View view, int position, long id, PopupWindow popupWindow) {
                        // corpSelectBean and its saved name are updated first, because the request
                        // below and getPurchaseJson's "全部" test both read corpSelectBean.
                        corpSelectBean = branchData.get(position);
                        saveDefaultBranchName();
                        branchNameContent.setText(corpSelectBean.getCorpName());
                        popupWindow.dismiss();
                        if ("statistics-purchase".equals(stringExtra)) {
                            requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                            // The classify position is taken from the header's displayed label, so
                            // the request groups by what the user sees.
                            requestBean.setClassifyPosition(getClassifyPosition(purchaseClassify, classifyContent.getText().toString()));
                            requestBean.setSum(true);
                            requestBean.setPageIndex(1);
                            requestBean.setPageSize(pageSize);
                            requestBean.setOrderType(getBacklogPosition(sortPurchaseMap, SharedPreferencesUtil.getData(StatisticsQueryActivity.this, "purchase-backlog", sortPurchase[0])));
                            JSONObject jsonObject = getPurchaseJson(requestBean);
                            // Same callbacks as purchaseRequest without closeDialog. The reply
                            // replaces tempPurchaseBean, so load-more continues from this page.
                            RequestUtils.requestGet(tag, "GetReceiptStatistic", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id, String msg) {
                                    super.onError(call, e, id, msg);
                                    recyclerViewAdapter.setData(null);
                                    recyclerViewAdapter.notifyDataSetChanged();
                                    refreshBottomErrorData(purchaseTitleArray.length);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    String decrypt = AesActivity.decrypt(response);
                                    StatisticsPurchaseResponseBean data = new Gson().fromJson(decrypt, new TypeToken<StatisticsPurchaseResponseBean>() {
                                    }.getType());
                                    if (data != null) {
                                        StatisticsPurchaseResponseBean.SumBean sum = data.getSum();
                                        if (sum != null) {
                                            refreshBottomData(sum);
                                        }
                                        tempPurchaseBean = data;
                                        recyclerViewAdapter.setData(data);
                                        recyclerViewAdapter.notifyDataSetChanged();
                                    }

                                }
                            });
                        } else if ("statistics-sale".equals(stringExtra)) {
                            requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                            requestBean.setPageIndex(1);
                            requestBean.setPageSize(pageSize);
                            // The header label is looked up in saleClassify, which for sales is
                            // the same array as strings.
                            requestBean.setClassifyPosition(getClassifyPosition(saleClassify, classifyContent.getText().toString()));
                            requestBean.setOrderType(getBacklogPosition(sortSaleMap, SharedPreferencesUtil.getData(StatisticsQueryActivity.this, "sale-backlog", sortSale[0])));
                            JSONObject jsonObject = getPurchaseJson(requestBean);
                            RequestUtils.requestGet(tag, "GetSellStatistic", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id, String msg) {
                                    super.onError(call, e, id, msg);
                                    recyclerViewAdapter.setSaleData(null);
                                    recyclerViewAdapter.notifyDataSetChanged();
                                    refreshBottomErrorData(saleTitleArray.length);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    String decrypt = AesActivity.decrypt(response);
                                    StatisticsSaleBean data = new Gson().fromJson(decrypt, new TypeToken<StatisticsSaleBean>() {
                                    }.getType());
                                    if (data != null) {
                                        StatisticsSaleBean.SumBean sum = data.getSum();
                                        if (sum != null) {
                                            refreshSaleData(sum);
                                        }
                                        tempSaleBean = data;
                                        recyclerViewAdapter.setSaleData(data);
                                        recyclerViewAdapter.notifyDataSetChanged();
                                    }

                                }
                            });
                        } else if ("statistics-goods".equals(stringExtra)) {
                            requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                            requestBean.setPageIndex(1);
                            requestBean.setPageSize(pageSize);
                            // Goods branch changes keep the classify shown in the header and
                            // resend page one to GetStockStatistic.
                            requestBean.setClassifyPosition(getClassifyPosition(goodsClassify, classifyContent.getText().toString()));
                            requestBean.setOrderType(getBacklogPosition(sortGoodsMap, SharedPreferencesUtil.getData(StatisticsQueryActivity.this, "goods-backlog", sortGoods[0])));
                            JSONObject jsonObject = getPurchaseJson(requestBean);
                            RequestUtils.requestGet(tag, "GetStockStatistic", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id, String msg) {
                                    super.onError(call, e, id, msg);
                                    recyclerViewAdapter.setGoodsData(null);
                                    recyclerViewAdapter.notifyDataSetChanged();
                                    refreshBottomErrorData(goodsTitleArray.length);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    String decrypt = AesActivity.decrypt(response);
                                    StatisticsGoodsBean goodsData = new Gson().fromJson(decrypt, new TypeToken<StatisticsGoodsBean>() {
                                    }.getType());
                                    if (goodsData != null) {
                                        StatisticsGoodsBean.SumBean sum = goodsData.getSum();
                                        if (sum != null) {
                                            refreshGoodsData(sum);
                                        }
                                        tempGoodsBean = goodsData;
                                        recyclerViewAdapter.setGoodsData(goodsData);
                                        recyclerViewAdapter.notifyDataSetChanged();
                                    }

                                }
                            });
                        }
                    }
                });
            }
        });
        View classifyItem = findViewById(R.id.classify);
        classifyContent = classifyItem.findViewById(R.id.select_content);
        classifyContent.setGravity(Gravity.CENTER_VERTICAL);
        ImageView classifyContentMore = classifyItem.findViewById(R.id.select_content_more);
        classifyContentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomPopView.getInstance().bottomPopupWindow(StatisticsQueryActivity.this, strings, classifyContentMore, new BottomPopView.BottomPopViewCallBack() {
                    @Override
                    public void callBack(AdapterView<?> parent, View view, int position, long id, PopupWindow popupWindow) {
                        // The label is saved before the request so refreshHeader restores it on
                        // the next launch.
                        if ("statistics-purchase".equals(stringExtra)) {
                            SharedPreferencesUtil.saveData(StatisticsQueryActivity.this, "purchase-classify", strings[position]);
                        } else if ("statistics-sale".equals(stringExtra)) {
                            SharedPreferencesUtil.saveData(StatisticsQueryActivity.this, "sale-classify", strings[position]);
                        } else if ("statistics-goods".equals(stringExtra)) {
                            SharedPreferencesUtil.saveData(StatisticsQueryActivity.this, "goods-classify", strings[position]);
                        }
                        classifyContent.setText(strings[position]);
                        popupWindow.dismiss();
                        if ("statistics-purchase".equals(stringExtra)) {
                            // Purchase groupings that filter by a name (supplier name, nature or
                            // zone, salesman, creator, warehouse, part) show the search bar with a
                            // matching hint, and for 配件 the hint also asks for name or code. Other
                            // groupings hide the bar, but any text already typed stays and is
                            // still sent as ClassName.
                            if ("供应商名称".equals(classifyContent.getText().toString()) ||
                                    "供应商性质".equals(classifyContent.getText().toString()) ||
                                    "供应商分区".equals(classifyContent.getText().toString()) ||
                                    "业务员".equals(classifyContent.getText().toString()) ||
                                    "制单人".equals(classifyContent.getText().toString()) ||
                                    "仓库".equals(classifyContent.getText().toString()) ||
                                    "配件".equals(classifyContent.getText().toString())) {
                                searchLinearLayout.setVisibility(View.VISIBLE);
                                osListContent.setHint("请输入" + classifyContent.getText().toString());
                                if ("配件".equals(classifyContent.getText().toString())) {
                                    osListContent.setHint("请输入" + classifyContent.getText().toString() + "名称/编码");
                                }
                            } else {
                                searchLinearLayout.setVisibility(View.GONE);
                            }
                            requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                            requestBean.setClassifyPosition(getClassifyPosition(purchaseClassify, strings[position]));
                            requestBean.setPageIndex(1);
                            requestBean.setPageSize(pageSize);
                            requestBean.setOrderType(getBacklogPosition(sortPurchaseMap, SharedPreferencesUtil.getData(StatisticsQueryActivity.this, "purchase-backlog", sortPurchase[0])));
                            // Sent through PurchaseGetList, which takes the bean as an argument
                            // and never calls closeDialog.
                            PurchaseGetList(requestBean);

                        } else if ("statistics-sale".equals(stringExtra)) {
                            // Sales uses the same rule with customer groupings in place of
                            // supplier ones.
                            if ("客户名称".equals(classifyContent.getText().toString()) ||
                                    "客户性质".equals(classifyContent.getText().toString()) ||
                                    "客户分区".equals(classifyContent.getText().toString()) ||
                                    "业务员".equals(classifyContent.getText().toString()) ||
                                    "制单人".equals(classifyContent.getText().toString()) ||
                                    "仓库".equals(classifyContent.getText().toString()) ||
                                    "配件".equals(classifyContent.getText().toString())) {
                                searchLinearLayout.setVisibility(View.VISIBLE);

                                osListContent.setHint("请输入" + classifyContent.getText().toString());
                                if ("配件".equals(classifyContent.getText().toString())) {
                                    osListContent.setHint("请输入" + classifyContent.getText().toString() + "名称/编码");
                                }
                            } else {
                                searchLinearLayout.setVisibility(View.GONE);
                            }
                            requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                            requestBean.setClassifyPosition(getClassifyPosition(saleClassify, strings[position]));
                            requestBean.setPageIndex(1);
                            requestBean.setPageSize(pageSize);
                            requestBean.setOrderType(getBacklogPosition(sortSaleMap, SharedPreferencesUtil.getData(StatisticsQueryActivity.this, "sale-backlog", sortSale[0])));
                            SaleGitList(requestBean);
                        } else if ("statistics-goods".equals(stringExtra)) {
                            // Goods leaves the search bar as it is; refreshHeader keeps it hidden
                            // for this report.
                            requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                            requestBean.setClassifyPosition(getClassifyPosition(goodsClassify, strings[position]));
                            requestBean.setPageIndex(1);
                            requestBean.setPageSize(pageSize);
                            requestBean.setOrderType(getBacklogPosition(sortGoodsMap, SharedPreferencesUtil.getData(StatisticsQueryActivity.this, "goods-backlog", sortGoods[0])));
                            JSONObject jsonObject = getPurchaseJson(requestBean);
                            RequestUtils.requestGet(tag, "GetStockStatistic", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id, String msg) {
                                    super.onError(call, e, id, msg);
                                    recyclerViewAdapter.setGoodsData(null);
                                    recyclerViewAdapter.notifyDataSetChanged();
                                    refreshBottomErrorData(goodsTitleArray.length);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    String decrypt = AesActivity.decrypt(response);
                                    StatisticsGoodsBean goodsData = new Gson().fromJson(decrypt, new TypeToken<StatisticsGoodsBean>() {
                                    }.getType());
                                    if (goodsData != null) {
                                        StatisticsGoodsBean.SumBean sum = goodsData.getSum();
                                        if (sum != null) {
                                            refreshGoodsData(sum);
                                        }
                                        tempGoodsBean = goodsData;
                                        recyclerViewAdapter.setGoodsData(goodsData);
                                        recyclerViewAdapter.notifyDataSetChanged();
                                    }
                                }
                            });

                        }
                    }
                });
            }
        });
        View sortItem = findViewById(R.id.sort_layout);
        sortContent = sortItem.findViewById(R.id.select_content);
        sortContent.setGravity(Gravity.CENTER_VERTICAL);
        sortContent.setText("");
        // The hint is wrapped in a 12dp AbsoluteSizeSpan (the true flag means dip) that covers the
        // whole string, so it draws at that fixed size whatever the view's text size.
        SpannableString ss = new SpannableString("请选择排序方式");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sortContent.setHint(new SpannedString(ss));
        ImageView sortContentMore = sortItem.findViewById(R.id.select_content_more);
        // saveDefaultBacklog reads sortContent, so the text is set before saving. The order code
        // then comes from the picked label through the report's map; for example "毛利率升序" in sales
        // gives 10.
        sortContentMore.setOnClickListener(v -> BottomPopView.getInstance().bottomPopupWindow(this, sortArray, sortContentMore, (parent, view, position, id, popupWindow1) -> {
            sortContent.setText(sortArray[position]);
            saveDefaultBacklog();
            if ("statistics-purchase".equals(stringExtra)) {
                requestBean.setOrderType(getBacklogPosition(sortPurchaseMap, sortArray[position]));
                requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                requestBean.setClassifyPosition(getClassifyPosition(purchaseClassify, classifyContent.getText().toString()));
                requestBean.setPageIndex(1);
                requestBean.setPageSize(pageSize);
                purchaseRequest();
            } else if ("statistics-sale".equals(stringExtra)) {
                requestBean.setOrderType(getBacklogPosition(sortSaleMap, sortArray[position]));
                requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                requestBean.setClassifyPosition(getClassifyPosition(saleClassify, classifyContent.getText().toString()));
                requestBean.setPageIndex(1);
                requestBean.setPageSize(pageSize);
                saleRequest();
            } else if ("statistics-goods".equals(stringExtra)) {
                requestBean.setOrderType(getBacklogPosition(sortGoodsMap, sortArray[position]));
                requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                requestBean.setClassifyPosition(getClassifyPosition(goodsClassify, classifyContent.getText().toString()));
                requestBean.setPageIndex(1);
                requestBean.setPageSize(pageSize);
                goodsRequest();
            }
            if (popupWindow1 != null) {
                popupWindow1.dismiss();
            }
        }));

        // Runs last because it writes into the three TextViews found above.
        refreshHeader();
    }

    /**
     * Purchase request with the caller's bean, used by the search box and the classify picker. Its
     * error and success handling match purchaseRequest, except that it never calls closeDialog.
     */
    private void PurchaseGetList(StatisticsRequestBean requestBean) {
        JSONObject jsonObject = getPurchaseJson(requestBean);
        RequestUtils.requestGet(tag, "GetReceiptStatistic", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String msg) {
                super.onError(call, e, id, msg);
                recyclerViewAdapter.setData(null);
                recyclerViewAdapter.notifyDataSetChanged();
                refreshBottomErrorData(purchaseTitleArray.length);
            }

            @Override
            public void onResponse(String response, int id) {
                String decrypt = AesActivity.decrypt(response);
                StatisticsPurchaseResponseBean data = new Gson().fromJson(decrypt, new TypeToken<StatisticsPurchaseResponseBean>() {
                }.getType());
                if (data != null) {
                    StatisticsPurchaseResponseBean.SumBean sum = data.getSum();
                    if (sum != null) {
                        refreshBottomData(sum);
                    }
                    tempPurchaseBean = data;
                    recyclerViewAdapter.setData(data);
                    recyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sale counterpart of PurchaseGetList. It sends the given bean to GetSellStatistic and
     * replaces tempSaleBean on success.
     */
    private void SaleGitList(StatisticsRequestBean requestBean) {
        JSONObject jsonObject = getPurchaseJson(requestBean);
        RequestUtils.requestGet(tag, "GetSellStatistic", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String msg) {
                super.onError(call, e, id, msg);
                recyclerViewAdapter.setSaleData(null);
                recyclerViewAdapter.notifyDataSetChanged();
                refreshBottomErrorData(saleTitleArray.length);
            }

            @Override
            public void onResponse(String response, int id) {
                String decrypt = AesActivity.decrypt(response);
                StatisticsSaleBean data = new Gson().fromJson(decrypt, new TypeToken<StatisticsSaleBean>() {
                }.getType());
                if (data != null) {
                    StatisticsSaleBean.SumBean sum = data.getSum();
                    if (sum != null) {
                        refreshSaleData(sum);
                    }
                    tempSaleBean = data;
                    recyclerViewAdapter.setSaleData(data);
                    recyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Stores only the selected branch's name under the report's key. On a later launch
     * corpSelectBean still comes from getDefaultCorpID, while this name is what the header and
     * dialog display.
     */
    private void saveDefaultBranchName() {
        if ("statistics-purchase".equals(stringExtra)) {
            SharedPreferencesUtil.saveData(this, "purchase-branch-name", corpSelectBean.getCorpName());
        } else if ("statistics-sale".equals(stringExtra)) {
            SharedPreferencesUtil.saveData(this, "sale-branch-name", corpSelectBean.getCorpName());
        } else if ("statistics-goods".equals(stringExtra)) {
            SharedPreferencesUtil.saveData(this, "goods-branch-name", corpSelectBean.getCorpName());
        }
    }

    /**
     * Saves the sort label currently displayed; getBacklogPosition later maps it back to an order
     * code.
     */
    private void saveDefaultBacklog() {
        if ("statistics-purchase".equals(stringExtra)) {
            SharedPreferencesUtil.saveData(this, "purchase-backlog", sortContent.getText().toString());
        } else if ("statistics-sale".equals(stringExtra)) {
            SharedPreferencesUtil.saveData(this, "sale-backlog", sortContent.getText().toString());
        } else if ("statistics-goods".equals(stringExtra)) {
            SharedPreferencesUtil.saveData(this, "goods-backlog", sortContent.getText().toString());
        }
    }

    /**
     * Exact-match linear search that returns the first matching index, or -1. For example "配件" in
     * saleClassify gives 9.
     */
    private int getClassifyPosition(String[] arrays, String classifyContent) {
        for (int i = 0; i < arrays.length; i++) {
            if (arrays[i].equals(classifyContent)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The map value is an Integer unboxed to int, so the label must be a key. A missing one yields
     * null, and unboxing it throws NullPointerException.
     */
    private int getBacklogPosition(Map<String, Integer> sortMap, String sortContent) {
        return sortMap.get(sortContent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tears down the shared BottomPopView each time the screen pauses, not only when it is
        // destroyed.
        BottomPopView.getInstance().onDestroy();
    }

    @Override
    protected void initData() {

    }

    /**
     * Shows the saved branch, classify and sort labels in the header. An unsaved sort gives empty
     * text, so the small hint appears. For purchase and sale the search bar appears only for
     * groupings that filter by name, as in the classify picker; goods always hides it.
     */
    final void refreshHeader() {
        if ("statistics-purchase".equals(stringExtra)) {
            branchNameContent.setText(SharedPreferencesUtil.getData(this, "purchase-branch-name", corpSelectBean.getCorpName()));
            classifyContent.setText(SharedPreferencesUtil.getData(this, "purchase-classify", defaultClassify));
            sortContent.setText(SharedPreferencesUtil.getData(this, "purchase-backlog", ""));
            if ("供应商名称".equals(classifyContent.getText().toString()) ||
                    "供应商性质".equals(classifyContent.getText().toString()) ||
                    "供应商分区".equals(classifyContent.getText().toString()) ||
                    "业务员".equals(classifyContent.getText().toString()) ||
                    "制单人".equals(classifyContent.getText().toString()) ||
                    "仓库".equals(classifyContent.getText().toString()) ||
                    "配件".equals(classifyContent.getText().toString())) {
                searchLinearLayout.setVisibility(View.VISIBLE);
                osListContent.setHint("请输入" + classifyContent.getText().toString());
                if ("配件".equals(classifyContent.getText().toString())) {
                    osListContent.setHint("请输入" + classifyContent.getText().toString() + "名称/编码");
                }
            } else {
                searchLinearLayout.setVisibility(View.GONE);
            }
        } else if ("statistics-sale".equals(stringExtra)) {
            branchNameContent.setText(SharedPreferencesUtil.getData(this, "sale-branch-name", corpSelectBean.getCorpName()));
            classifyContent.setText(SharedPreferencesUtil.getData(this, "sale-classify", defaultClassify));
            sortContent.setText(SharedPreferencesUtil.getData(this, "sale-backlog", ""));
            if ("客户名称".equals(classifyContent.getText().toString()) ||
                    "客户性质".equals(classifyContent.getText().toString()) ||
                    "客户分区".equals(classifyContent.getText().toString()) ||
                    "业务员".equals(classifyContent.getText().toString()) ||
                    "制单人".equals(classifyContent.getText().toString()) ||
                    "仓库".equals(classifyContent.getText().toString()) ||
                    "配件".equals(classifyContent.getText().toString())) {
                searchLinearLayout.setVisibility(View.VISIBLE);
                osListContent.setHint("请输入" + classifyContent.getText().toString());
                if ("配件".equals(classifyContent.getText().toString())) {
                    osListContent.setHint("请输入" + classifyContent.getText().toString() + "名称/编码");
                }
            } else {
                searchLinearLayout.setVisibility(View.GONE);
            }
        } else if ("statistics-goods".equals(stringExtra)) {
            searchLinearLayout.setVisibility(View.GONE);
            branchNameContent.setText(SharedPreferencesUtil.getData(this, "goods-branch-name", corpSelectBean.getCorpName()));
            classifyContent.setText(SharedPreferencesUtil.getData(this, "goods-classify", defaultClassify));
            sortContent.setText(SharedPreferencesUtil.getData(this, "goods-backlog", ""));
        }
    }

    /**
     * Adds one equal-width cell per title: zero width with weight 1 splits the row evenly. The
     * first goods cell, which holds the "合计:" label, uses the header title colour #FF778087; every
     * other cell uses #FFFF6486.
     */
    private void addBottomView(String[] titleArray) {
        for (int i = 0; i < titleArray.length; i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            if (i == 0 && "statistics-goods".equals(stringExtra)) {
                textView.setTextColor(Color.parseColor("#FF778087"));
            } else {
                textView.setTextColor(Color.parseColor("#FFFF6486"));
            }
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText("");
            textView.setTextSize(14);
            textView.setSingleLine(true);
            bottom.addView(textView);
        }
    }

    /**
     * Writes data into the footer cells by index, looping over the row's children, so data needs
     * at least as many entries as there are cells. Goods shows cell 0 as is (the label) and blanks
     * the last; sale shows the last as is (the rate string); all other cells go through
     * Tools.formatNum. An empty footer is skipped.
     */
    private void setBottomViewData(LinearLayout linearLayout, String[] data) {
        if (linearLayout != null && linearLayout.getChildCount() > 0) {
            int childCount = linearLayout.getChildCount();
            int screenWidth = CommonUtils.getScreenWidth(SystemApplication.getInstance().getApplicationContext());
            int width = (screenWidth / data.length);
            for (int i = 0; i < childCount; i++) {
                TextView view = (TextView) linearLayout.getChildAt(i);
                if ("statistics-goods".equals(stringExtra)) {
                    if (i == 0) {
                        view.setText((data[i]));
                    } else {
                        view.setText(Tools.formatNum(data[i],false));
                        if (i == childCount - 1) {
                            view.setText("");
                        }
                    }
                } else if ("statistics-sale".equals(stringExtra)) {
                    if (i == childCount - 1) {
                        view.setText((data[i]));
                    } else {
                        view.setText(Tools.formatNum(data[i],false));
                    }
                } else {
                    view.setText(Tools.formatNum(data[i],false));
                }
            }
        }
    }

    /**
     * Builds the header titles with the same weight-1 layout as the footer, so each title sits
     * over its footer cell.
     */
    private void addRecyclerTitle(String[] titleArray) {
        for (int i = 0; i < titleArray.length; i++) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(titleArray[i]);
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#FF778087"));
            textView.setSingleLine(true);
            recyclerViewTitle.addView(textView);
        }
    }


    /**
     * Holds one bean per report and reads only the one that matches stringExtra. Each setter is
     * followed by notifyDataSetChanged at its call sites.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter {

        private RecyclerView.ViewHolder viewHolder;
        private StatisticsPurchaseResponseBean data;
        private StatisticsSaleBean saleData;
        private StatisticsGoodsBean goodsData;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every position has view type 0: position 0 explicitly and the rest through
            // RecyclerView.Adapter's default, which is also 0. So this branch always runs and the
            // holder is picked by report; an unknown report returns null.
            if (viewType == 0) {
                if ("statistics-purchase".equals(stringExtra)) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_statistics_recycler_item, parent, false);
                    viewHolder = new ViewHolderPurchase(view);
                    return viewHolder;
                } else if ("statistics-sale".equals(stringExtra)) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_statistics_recycler_item2, parent, false);
                    viewHolder = new ViewHolderSale(view);
                    return viewHolder;
                } else if ("statistics-goods".equals(stringExtra)) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_statistics_recycler_item2, parent, false);
                    viewHolder = new ViewHolderGoods(view);
                    return viewHolder;
                }
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder's class, fixed at creation by stringExtra, decides which bean and binder
            // are used.
            if (holder instanceof ViewHolderPurchase) {
                purchaseHandle((ViewHolderPurchase) holder, position, data);
            } else if (holder instanceof ViewHolderSale) {
                saleHandle((ViewHolderSale) holder, position, saleData);
            } else if (holder instanceof ViewHolderGoods) {
                goodsHandle((ViewHolderGoods) holder, position, goodsData);
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // Counts the detail list of the active report's bean; a null bean or a null list
            // counts as 0.
            if ("statistics-purchase".equals(stringExtra)) {
                List<StatisticsPurchaseResponseBean.DetailBean> detail = new ArrayList<>();
                if (data != null) {
                    detail = data.getDetail();
                }
                return detail != null ? detail.size() : 0;
            } else if ("statistics-sale".equals(stringExtra)) {
                List<StatisticsSaleBean.DetailBean> detail = new ArrayList<>();
                if (saleData != null) {
                    detail = saleData.getDetail();
                }
                return detail != null ? detail.size() : 0;
            } else if ("statistics-goods".equals(stringExtra)) {
                List<StatisticsGoodsBean.DetailBean> detail = new ArrayList<>();
                if (goodsData != null) {
                    detail = goodsData.getDetail();
                }
                return detail != null ? detail.size() : 0;
            }
            return 0;
        }

        public void setData(StatisticsPurchaseResponseBean data) {
            this.data = data;
        }

        void setSaleData(StatisticsSaleBean saleData) {
            this.saleData = saleData;
        }

        void setGoodsData(StatisticsGoodsBean goodsData) {
            this.goodsData = goodsData;
        }

    }


    /**
     * Purchase row: group name, an optional part column (number, brand, factory) and four figures
     * bound by ButterKnife.
     */
    static class ViewHolderPurchase extends RecyclerView.ViewHolder {
        @BindView(R.id.line)
        View line;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.third_column)
        LinearLayout thirdColumn;
        @BindView(R.id.partNo)
        TextView partNo;
        @BindView(R.id.brand)
        TextView brand;
        @BindView(R.id.factory)
        TextView factory;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.include_tax)
        TextView includeTax;
        @BindView(R.id.expect_tax)
        TextView expectTax;
        @BindView(R.id.pre_sale)
        TextView preSale;

        private ViewHolderPurchase(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sale row inflated from activity_statistics_recycler_item2. It adds a gross-rate cell and a
     * tax-exclusive margin line.
     */
    static class ViewHolderSale extends RecyclerView.ViewHolder {
        @BindView(R.id.line)
        View line;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.third_column)
        LinearLayout thirdColumn;
        @BindView(R.id.partNo)
        TextView partNo;
        @BindView(R.id.brand)
        TextView brand;
        @BindView(R.id.factory)
        TextView factory;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.sale_amount)
        TextView saleAmount;
        @BindView(R.id.sale_cost)
        TextView saleCost;
        @BindView(R.id.sale_gross)
        TextView saleGross;
        @BindView(R.id.gross_rate)
        TextView grossRate;
        @BindView(R.id.tv_gross_profit)
        TextView tv_gross_profit;

        private ViewHolderSale(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Reuses the sale row layout without binding its gross-profit line. goodsHandle fills number,
     * saleAmount, saleCost, saleGross and grossRate with PartInnoCount, SumQty, SumCur, SumCb and
     * CurPercent.
     */
    static class ViewHolderGoods extends RecyclerView.ViewHolder {
        @BindView(R.id.line)
        View line;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.third_column)
        LinearLayout thirdColumn;
        @BindView(R.id.partNo)
        TextView partNo;
        @BindView(R.id.brand)
        TextView brand;
        @BindView(R.id.factory)
        TextView factory;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.sale_amount)
        TextView saleAmount;
        @BindView(R.id.sale_cost)
        TextView saleCost;
        @BindView(R.id.sale_gross)
        TextView saleGross;
        @BindView(R.id.gross_rate)
        TextView grossRate;

        private ViewHolderGoods(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Binds one goods row. Rows with GroupID 1, which is the index of 配件 in goodsClassify, show
     * the part column. Other rows hide it and give the divider a height of 1dp with a 6dp top
     * margin. When getMenuRight("99901") is false, only the first two figures are shown.
     */
    private void goodsHandle(ViewHolderGoods holder, int position, StatisticsGoodsBean data) {
        if (data != null) {
            List<StatisticsGoodsBean.DetailBean> detail = data.getDetail();
            if (detail != null && detail.size() > 0) {
                StatisticsGoodsBean.DetailBean detailBean = detail.get(position);
                if (detailBean != null) {
                    if (detailBean.getGroupID() == 1) {
                        holder.thirdColumn.setVisibility(View.VISIBLE);
                        holder.partNo.setText(detailBean.getPartNo());
                        holder.brand.setText(detailBean.getBrand());
                        holder.factory.setText(detailBean.getFactory());
                    } else {
                        holder.thirdColumn.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(this, 1));
                        layoutParams.setMargins(0, CommonUtils.dip2px(this, 6), 0, 0);
                        holder.line.setLayoutParams(layoutParams);
                    }
                    int screenWidth = CommonUtils.getScreenWidth(SystemApplication.getInstance().getApplicationContext());
                    int width = (screenWidth / goodsTitleArray.length);
                    holder.name.setText(detailBean.getGroupName());
                    unitConversion(detailBean.getPartInnoCount(), holder.number);
                    unitConversion(detailBean.getSumQty(), holder.saleAmount);
                    if (!RequestDictionaries.getInstance().getMenuRight("99901")) {
                        holder.saleCost.setVisibility(View.GONE);
                        holder.saleGross.setVisibility(View.GONE);
                        holder.grossRate.setVisibility(View.GONE);
                    } else {
                        unitConversion(detailBean.getSumCur(), holder.saleCost);
                        unitConversion(detailBean.getSumCb(), holder.saleGross);
                        // CurPercent is scaled by 100 before rounding, so a ratio of 0.25 appears
                        // as 25 in keepTwoDecimal2's format followed by %. A result of exactly "0"
                        // is shown without the sign.
                        String s = CommonUtils.keepTwoDecimal2(detailBean.getCurPercent() * 100);
                        if ("0".equals(s)) {
                            holder.grossRate.setText("0");
                        } else {
                            holder.grossRate.setText(s + "%");
                        }
                    }
                }
            }
        }
    }


    /**
     * Binds one sale row. GroupID 9 matches the index of 配件 in saleClassify and shows the part
     * column. When getMenuRight("99901") is false, the cost, margin, rate and tax-exclusive margin
     * views are hidden. Otherwise both profit rates are shown as sent, the second prefixed with
     * "除税毛利率:".
     */
    private void saleHandle(ViewHolderSale holder, int position, StatisticsSaleBean data) {
        if (data != null) {
            List<StatisticsSaleBean.DetailBean> detail = data.getDetail();
            if (detail != null && detail.size() > 0) {
                StatisticsSaleBean.DetailBean detailBean = detail.get(position);
                if (detailBean != null) {
                    if (detailBean.getGroupID() == 9) {
                        holder.thirdColumn.setVisibility(View.VISIBLE);
                        holder.partNo.setText(detailBean.getPartNo());
                        holder.brand.setText(detailBean.getBrand());
                        holder.factory.setText(detailBean.getFactory());
                    } else {
                        holder.thirdColumn.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(this, 1));
                        layoutParams.setMargins(0, CommonUtils.dip2px(this, 6), 0, 0);
                        holder.line.setLayoutParams(layoutParams);
                    }
                    holder.name.setText(detailBean.getGroupName());
                    int screenWidth = CommonUtils.getScreenWidth(SystemApplication.getInstance().getApplicationContext());
                    int width = (screenWidth / saleTitleArray.length);
                    unitConversion(detailBean.getSumQty(), holder.number);
                    unitConversion(detailBean.getSumCur(), holder.saleAmount);
                    if (!RequestDictionaries.getInstance().getMenuRight("99901")) {
                        holder.saleCost.setVisibility(View.GONE);
                        holder.saleGross.setVisibility(View.GONE);
                        holder.grossRate.setVisibility(View.GONE);
                        holder.tv_gross_profit.setVisibility(View.GONE);
                    } else {
                        unitConversion(detailBean.getSumCb(), holder.saleCost);
                        unitConversion(detailBean.getProfit(), holder.saleGross);
                        holder.grossRate.setText(detailBean.getProfitLv());
                        holder.tv_gross_profit.setText(String.format(Locale.getDefault(),"除税毛利率:%s", detailBean.getHProfitLv()));
                    }
                }
            }
        }
    }

    /**
     * Binds one purchase row; GroupID 9 likewise matches 配件 in purchaseClassify. Quantity and
     * pre-sale are always shown, and the tax-inclusive and tax-exclusive sums only when
     * getMenuRight("99901") is true. That matches the two-column header showRightContent builds
     * otherwise.
     */
    private void purchaseHandle(ViewHolderPurchase holder, int position, StatisticsPurchaseResponseBean data) {
        if (data != null) {
            List<StatisticsPurchaseResponseBean.DetailBean> detail = data.getDetail();
            if (detail != null && detail.size() > 0) {
                StatisticsPurchaseResponseBean.DetailBean detailBean = detail.get(position);
                if (detailBean != null) {
                    if (detailBean.getGroupID() == 9) {
                        holder.thirdColumn.setVisibility(View.VISIBLE);
                        holder.partNo.setText(detailBean.getPartNo());
                        holder.brand.setText(detailBean.getBrand());
                        holder.factory.setText(detailBean.getFactory());
                    } else {
                        holder.thirdColumn.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(this, 1));
                        layoutParams.setMargins(0, CommonUtils.dip2px(this, 6), 0, 0);
                        holder.line.setLayoutParams(layoutParams);
                    }
                    int screenWidth = CommonUtils.getScreenWidth(SystemApplication.getInstance().getApplicationContext());
                    int width = (screenWidth / purchaseTitleArray.length);
                    unitConversion(detailBean.getSumQty(), holder.number);
                    if (!RequestDictionaries.getInstance().getMenuRight("99901")) {
                        holder.includeTax.setVisibility(View.GONE);
                        holder.expectTax.setVisibility(View.GONE);
                    } else {
                        unitConversion(detailBean.getSumIprc(), holder.includeTax);
                        unitConversion(detailBean.getSumNiprc(), holder.expectTax);
                    }
                    unitConversion(detailBean.getSumOprc(), holder.preSale);
                    holder.name.setText(detailBean.getGroupName());

                }
            }
        }
    }


    /**
     * Rounds to two decimals with keepTwoDecimal2, then passes the string to Tools.formatNum for
     * display.
     */
    private void unitConversion(double originStr, TextView textView) {
        String amount = CommonUtils.keepTwoDecimal2(originStr);
        textView.setText(Tools.formatNum(amount,false));
    }


    /**
     * Wheels of the date popup. initWheelView rebinds them on each showPop, and
     * startScrollListener reads them.
     */
    private WheelView wlStartYear;
    private WheelView wlStartMonth;
    private WheelView wlStartDay;
    /**
     * Year and month the day wheel is sized for, kept in step by the year and month change
     * listeners.
     */
    private int curYear;
    private int curMonth;
    /**
     * Live preview in the popup, updated whenever a wheel stops scrolling.
     */
    private TextView tvStartTime;


    /**
     * 弹窗
     *
     * @param tv_start_time
     * @param tv_end_time
     * @param selectClassify
     */
    private void showPop(TextView tv_start_time, TextView tv_end_time, View selectClassify) {
        // Opens the date wheel popup below the given anchor. nYear is reset to 0 so that OK
        // without any scrolling writes today's date as "yyyy-MM-dd". After a scroll, OK builds the
        // date from nYear, nMonth and nDay and checks it against the other field before writing.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_term_select, null);
        tvStartTime = view.findViewById(R.id.tv_start_time);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        //点击外部popueWindow消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(000000000));
        popupWindow.setOutsideTouchable(true);// 设置非PopupWindow区域可触摸
        //滚轮
        initWheelView(view);
        nYear = 0;
        // Lightens the window that the date tap listeners dimmed, however the popup closes.
        popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(this));
        // 确定按钮
        tv_ok.setOnClickListener(v -> {
            // The popup closes before validation, so a rejected date simply leaves the field's old
            // text.
            popupWindow.dismiss();
            if (type == 1) {
                if (nYear == 0) {
                    tv_start_time.setText((new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new Date()));
                } else {
                    // Month and day are not zero-padded here, unlike the "yyyy-MM-dd" text used
                    // when nothing was scrolled.
                    String newTime = nYear + "-" + nMonth + "-" + nDay;
                    int dateFlag;
                    if (tv_end_time != null) {
                        dateFlag = CommonUtils.compareToDate(newTime, tv_end_time.getText().toString());
                    } else {
                        dateFlag = CommonUtils.compareToDate(newTime, "0000-00-00");
                    }
                    // A compareToDate result of 1 is treated as the start being after the end; the
                    // start field then keeps its old text.
                    if (dateFlag == 1) {
                        Toast.makeText(this, "开始日期大于结束日期,", Toast.LENGTH_SHORT).show();
                    } else {
                        tv_start_time.setText(newTime);
                    }
                }
            } else {
                if (type == 2) {
                    if (nYear == 0) {
                        tv_end_time.setText((new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new Date()));
                    } else {
                        String newTime = nYear + "-" + nMonth + "-" + nDay;
                        int dateFlag;
                        if (tv_start_time != null) {
                            dateFlag = CommonUtils.compareToDate(newTime, tv_start_time.getText().toString());
                        } else {
                            dateFlag = CommonUtils.compareToDate(newTime, "0000-00-00");
                        }
                        // A result of -1 is treated as the end being before the start; the end
                        // field then keeps its old text.
                        if (dateFlag == -1) {
                            showToast("结束日期小于开始日期");
                        } else {
                            tv_end_time.setText(newTime);
                        }
                    }
                }
            }
        });
        // Drops the popup down from the anchor with no offsets and default gravity.
        PopupWindowCompat.showAsDropDown(popupWindow, selectClassify, 0, 0, 0);
    }

    /**
     * 初始化日期滚轮
     */
    private void initWheelView(View view) {
        // Sets up year (2000–2100), month and day wheels at today's date. Wheel positions are
        // zero-based, so the year index is year - 2000 and the month index month - 1. The change
        // listeners keep curYear and curMonth current and rebuild the day wheel to the month's
        // length.
        final Calendar c = Calendar.getInstance();
        curYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the + 1.
        curMonth = c.get(Calendar.MONTH) + 1;
        int curDate = c.get(Calendar.DATE);

        wlStartYear = (WheelView) view.findViewById(R.id.wl_start_year);
        wlStartMonth = (WheelView) view.findViewById(R.id.wl_start_month);
        wlStartDay = (WheelView) view.findViewById(R.id.wl_start_day);

        NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(this, 2000, 2100);
        wheelAdapter.setLabel(" ");
        wlStartYear.setViewAdapter(wheelAdapter);
        wheelAdapter.setTextColor(R.color.black);
        wheelAdapter.setTextSize(20);
        // Cyclic wheels wrap from the last value back to the first.
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            curYear = newValue + 2000;
            initStartDayAdapter();//年改变了，重新设置日
        });

        wheelAdapter = new NumericWheelAdapter(this, 1, 12, "%02d");
        wheelAdapter.setLabel(" ");
        wlStartMonth.setViewAdapter(wheelAdapter);
        wheelAdapter.setTextColor(R.color.black);
        wheelAdapter.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            curMonth = newValue + 1;
            initStartDayAdapter();//月改变了，重新设置日
        });
        // The day adapter must exist before the day wheel's current item is set below.
        initStartDayAdapter();
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDate - 1);
    }

    /**
     * When any wheel stops, reads the year and month from the wheels, derives nDay with
     * setCorrectDay and previews the date. The OK handler uses these n-fields.
     */
    final OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            setCorrectDay();
            String newTime = nYear + "-" + nMonth + "-" + nDay;
            tvStartTime.setText(newTime);
        }
    };

    /**
     * 修改day滚轮
     */
    private void initStartDayAdapter() {
        // Rebuilds the day wheel for curYear and curMonth using getDay, for example 28 entries for
        // February of a common year, and adds the shared scroll listener to it again.
        NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(this, 1, getDay(curYear, curMonth), "%02d");
        wheelAdapter.setLabel(" ");
        wlStartDay.setViewAdapter(wheelAdapter);
        wheelAdapter.setTextColor(R.color.black);
        wheelAdapter.setTextSize(20);
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * 根据月份修正选中的日
     */
    private void setCorrectDay() {
        // Derives nDay from the day wheel's zero-based index, wrapping indexes past the month's
        // end back to the start. For February, an index over 27 wraps modulo 29 in leap years or
        // 28 otherwise; for example index 29 in a common year gives 29 % 28 + 1 = 2. Thirty-day
        // months wrap at index 30, which gives 1.
        int maxDay = wlStartDay.getCurrentItem();
        //闰年为1，平年为0
        int year = (nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0 ? 1 : 0;

        // The Gregorian leap rule decides February's length, the same test getDay uses, so the
        // corrected day agrees with the day wheel's length.
        switch (nMonth) {
            case 1:
                //1月份
            case 3:
                //3月份
            case 5:
                //5月份
            case 10:
                //10月份
            case 12:
                //12月份
            case 7:
                //7月份
            case 8:
                //8月份
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 2:
                //2月份
                if (maxDay > 27) {
                    if (year == 1) {
                        nDay = maxDay % 29 + 1;
                    } else {
                        nDay = maxDay % 28 + 1;
                    }
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            default:
                //其他月份
                if (maxDay > 29) {
                    nDay = maxDay % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
        }
    }

    /**
     * Days in a month: 31 for months 1, 3, 5, 7, 8, 10 and 12, 29 or 28 for February by the leap
     * test, and 30 for every other value, including out-of-range months.
     */
    public int getDay(int year, int month) {
        // 闰年为1，平年为0
        int isLeap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 1 : 0;

        switch (month) {
            case 1:
                //1月份
            case 3:
                //3月份
            case 5:
                //5月份
            case 10:
                //10月份
            case 12:
                //12月份
            case 7:
                //7月份
            case 8:
                //8月份
                return 31;
            case 2:
                //2月份
                if (isLeap == 1) {
                    return 29;
                }
                return 28;
            default:
                return 30;
        }
    }


    /**
     * Date picked in the popup. nYear 0 means no wheel has stopped since showPop opened.
     */
    private int nYear, nMonth, nDay;// 开始日期


    /**
     * Last page-one reply per report, set by every page-one path. Load-more appends later pages to
     * its detail list in place and points the adapter back at it.
     */
    StatisticsPurchaseResponseBean tempPurchaseBean;
    StatisticsSaleBean tempSaleBean;
    StatisticsGoodsBean tempGoodsBean;

    /**
     * Configures pull-to-refresh and load-more. Both spinners stop on a fixed one-second timer,
     * independent of the request. Refresh clears the list, resets requestBean to page one with
     * totals and replaces the temp bean; load-more asks for the next page without totals and
     * appends it.
     */
    private void setupListView() {
        ProgressLayout headerView = new ProgressLayout(this); // 使用自定义的HeaderView
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(refreshLayout::finishRefreshing, 1000);        // 下拉刷新
                pageIndex = 1;
                if ("statistics-purchase".equals(stringExtra)) {
                    // An empty bean clears the rows at once while the request is in flight.
                    recyclerViewAdapter.setData(new StatisticsPurchaseResponseBean());
                    recyclerViewAdapter.notifyDataSetChanged();
                    requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                    requestBean.setClassifyPosition(getClassifyPosition(purchaseClassify, classifyContent.getText().toString()));
                    requestBean.setPageIndex(1);
                    requestBean.setPageSize(pageSize);
                    requestBean.setSum(true);
                    requestBean.setOrderType(getBacklogPosition(sortPurchaseMap, SharedPreferencesUtil.getData(StatisticsQueryActivity.this, "purchase-backlog", sortPurchase[0])));
                    JSONObject jsonObject = getPurchaseJson(requestBean);
                    purchaseRefreshRequest(jsonObject, "GetReceiptStatistic");
                } else if ("statistics-sale".equals(stringExtra)) {
                    requestBean.setOrderType(getBacklogPosition(sortSaleMap, SharedPreferencesUtil.getData(StatisticsQueryActivity.this, "sale-backlog", sortSale[0])));
                    recyclerViewAdapter.setSaleData(new StatisticsSaleBean());
                    recyclerViewAdapter.notifyDataSetChanged();
                    requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                    requestBean.setClassifyPosition(getClassifyPosition(saleClassify, classifyContent.getText().toString()));
                    requestBean.setPageIndex(1);
                    requestBean.setPageSize(pageSize);
                    requestBean.setSum(true);
                    JSONObject jsonObject = getPurchaseJson(requestBean);
                    saleRefreshRequest(jsonObject, "GetSellStatistic");
                } else if ("statistics-goods".equals(stringExtra)) {
                    requestBean.setOrderType(getBacklogPosition(sortGoodsMap, SharedPreferencesUtil.getData(StatisticsQueryActivity.this, "goods-backlog", sortGoods[0])));
                    recyclerViewAdapter.setGoodsData(new StatisticsGoodsBean());
                    recyclerViewAdapter.notifyDataSetChanged();
                    requestBean.setPageIndex(1);
                    requestBean.setPageSize(pageSize);
                    requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                    requestBean.setClassifyPosition(getClassifyPosition(goodsClassify, classifyContent.getText().toString()));
                    requestBean.setSum(true);
                    JSONObject jsonObject = getPurchaseJson(requestBean);
                    goodsRefreshRequest(jsonObject, "GetStockStatistic");
                }
            }

            // Refresh variant of goodsRequest that takes a prepared JSON body and endpoint; a
            // successful reply replaces tempGoodsBean.
            private void goodsRefreshRequest(JSONObject jsonObject, String url) {
                RequestUtils.requestGet(tag, url, AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String msg) {
                        super.onError(call, e, id, msg);
                        recyclerViewAdapter.setGoodsData(null);
                        recyclerViewAdapter.notifyDataSetChanged();
                        refreshBottomErrorData(goodsTitleArray.length);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String decrypt = AesActivity.decrypt(response);
                        StatisticsGoodsBean data = new Gson().fromJson(decrypt, new TypeToken<StatisticsGoodsBean>() {
                        }.getType());
                        if (data != null) {
                            StatisticsGoodsBean.SumBean sum = data.getSum();
                            if (sum != null) {
                                refreshGoodsData(sum);
                            }
                            tempGoodsBean = null;
                            tempGoodsBean = data;
                            recyclerViewAdapter.setGoodsData(data);
                            recyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            // Refresh variant for sales; the reply replaces tempSaleBean and the footer totals.
            private void saleRefreshRequest(JSONObject jsonObject, String url) {
                RequestUtils.requestGet(tag, url, AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String msg) {
                        super.onError(call, e, id, msg);
                        recyclerViewAdapter.setSaleData(null);
                        recyclerViewAdapter.notifyDataSetChanged();
                        refreshBottomErrorData(saleTitleArray.length);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String decrypt = AesActivity.decrypt(response);
                        StatisticsSaleBean data = new Gson().fromJson(decrypt, new TypeToken<StatisticsSaleBean>() {
                        }.getType());
                        if (data != null) {
                            StatisticsSaleBean.SumBean sum = data.getSum();
                            if (sum != null) {
                                refreshSaleData(sum);
                            }
                            tempSaleBean = null;
                            tempSaleBean = data;
                            recyclerViewAdapter.setSaleData(data);
                            recyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }


            // Refresh variant for purchases. Like PurchaseGetList, it does not call closeDialog.
            private void purchaseRefreshRequest(JSONObject jsonObject, String url) {
                RequestUtils.requestGet(tag, url, AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String msg) {
                        super.onError(call, e, id, msg);
                        recyclerViewAdapter.setData(null);
                        recyclerViewAdapter.notifyDataSetChanged();
                        refreshBottomErrorData(purchaseTitleArray.length);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String decrypt = AesActivity.decrypt(response);
                        StatisticsPurchaseResponseBean data = new Gson().fromJson(decrypt, new TypeToken<StatisticsPurchaseResponseBean>() {
                        }.getType());
                        if (data != null) {
                            StatisticsPurchaseResponseBean.SumBean sum = data.getSum();
                            if (sum != null) {
                                refreshBottomData(sum);
                            }
                            tempPurchaseBean = data;
                            recyclerViewAdapter.setData(data);
                            recyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }


            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(refreshLayout::finishLoadmore, 1000);    // 上拉加载更多
                // With no page-one reply for this report there is nothing to append to, so
                // load-more only stops its spinner.
                if (("statistics-purchase".equals(stringExtra) ? tempPurchaseBean : "statistics-sale".equals(stringExtra) ? tempSaleBean : tempGoodsBean) == null) {
                    return;
                }
                // pageIndex follows the page requestBean last asked for, so load-more continues
                // from the last page-one reload (refresh, filter, sort or branch). IsSum is sent
                // false for extra pages, and these callbacks never touch the footer, so the totals
                // stay those of the first page.
                pageIndex = requestBean.getPageIndex() + 1;
                if ("statistics-purchase".equals(stringExtra)) {
                    requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                    requestBean.setClassifyPosition(getClassifyPosition(purchaseClassify, classifyContent.getText().toString()));
                    requestBean.setPageIndex(pageIndex);
                    // The literal 20 equals pageSize, so later pages line up with the first page's
                    // size.
                    requestBean.setPageSize(20);
                    requestBean.setSum(false);
                    requestBean.setOrderType(getBacklogPosition(sortPurchaseMap, SharedPreferencesUtil.getData(StatisticsQueryActivity.this, "purchase-backlog", sortPurchase[0])));
                    JSONObject jsonObject = getPurchaseJson(requestBean);
                    purchaseLoadMoreRequest(jsonObject, "GetReceiptStatistic");
                } else if ("statistics-sale".equals(stringExtra)) {
                    requestBean.setOrderType(getBacklogPosition(sortSaleMap, SharedPreferencesUtil.getData(StatisticsQueryActivity.this, "sale-backlog", sortSale[0])));
                    requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                    requestBean.setClassifyPosition(getClassifyPosition(saleClassify, classifyContent.getText().toString()));
                    requestBean.setPageIndex(pageIndex);
                    requestBean.setPageSize(20);
                    requestBean.setSum(false);
                    JSONObject jsonObject = getPurchaseJson(requestBean);
                    saleLoadMoreRequest(jsonObject, "GetSellStatistic");
                } else if ("statistics-goods".equals(stringExtra)) {
                    requestBean.setOrderType(getBacklogPosition(sortGoodsMap, SharedPreferencesUtil.getData(StatisticsQueryActivity.this, "goods-backlog", sortGoods[0])));
                    requestBean.setBranchNameContentInt(corpSelectBean.getCorpID());
                    requestBean.setClassifyPosition(getClassifyPosition(goodsClassify, classifyContent.getText().toString()));
                    requestBean.setPageIndex(pageIndex);
                    requestBean.setPageSize(20);
                    requestBean.setSum(false);
                    JSONObject jsonObject = getPurchaseJson(requestBean);
                    goodsLoadMoreRequest(jsonObject, "GetStockStatistic");
                }
            }

            // Sends the next goods page and appends its rows to tempGoodsBean.
            private void goodsLoadMoreRequest(JSONObject jsonObject, String url) {
                // A failed page is asked again by the next load-more.
                final int page = requestBean.getPageIndex();
                RequestUtils.requestGet(tag, url, AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Rolls back only if requestBean still points at this page, because a
                        // page-one reload in between has set it to 1 and must not be undone. For
                        // example, if page 3 fails the index returns to 2, and the next load-more
                        // asks for 3 again. Both onError overloads do this.
                        if (requestBean.getPageIndex() == page) requestBean.setPageIndex(page - 1);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String msg) {
                        super.onError(call, e, id, msg);
                        if (requestBean.getPageIndex() == page) requestBean.setPageIndex(page - 1);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String decrypt = AesActivity.decrypt(response);
                        StatisticsGoodsBean data = new Gson().fromJson(decrypt, new TypeToken<StatisticsGoodsBean>() {
                        }.getType());
                        if (data != null) {
                            List<StatisticsGoodsBean.DetailBean> detail = tempGoodsBean.getDetail();
                            List<StatisticsGoodsBean.DetailBean> detail1 = data.getDetail();
                            // Appends to the list inside tempGoodsBean, so the adapter, set again
                            // to the same bean, sees old and new rows together.
                            detail.addAll(detail.size(), detail1);
                            recyclerViewAdapter.setGoodsData(tempGoodsBean);
                            recyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            // Sale counterpart of goodsLoadMoreRequest. It appends to tempSaleBean's detail list
            // and rolls back the page on error in the same way.
            private void saleLoadMoreRequest(JSONObject jsonObject, String url) {
                // A failed page is asked again by the next load-more.
                final int page = requestBean.getPageIndex();
                RequestUtils.requestGet(tag, url, AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (requestBean.getPageIndex() == page) requestBean.setPageIndex(page - 1);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String msg) {
                        super.onError(call, e, id, msg);
                        if (requestBean.getPageIndex() == page) requestBean.setPageIndex(page - 1);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String decrypt = AesActivity.decrypt(response);
                        StatisticsSaleBean data = new Gson().fromJson(decrypt, new TypeToken<StatisticsSaleBean>() {
                        }.getType());
                        if (data != null) {
                            List<StatisticsSaleBean.DetailBean> detail1 = data.getDetail();
                            List<StatisticsSaleBean.DetailBean> detail = tempSaleBean.getDetail();
                            detail.addAll(detail.size(), detail1);
                            recyclerViewAdapter.setSaleData(tempSaleBean);
                            recyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                });

            }


            // Purchase counterpart of goodsLoadMoreRequest. It appends to tempPurchaseBean's
            // detail list and rolls back the page on error in the same way.
            private void purchaseLoadMoreRequest(JSONObject jsonObject, String url) {
                // A failed page is asked again by the next load-more.
                final int page = requestBean.getPageIndex();
                RequestUtils.requestGet(tag, url, AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (requestBean.getPageIndex() == page) requestBean.setPageIndex(page - 1);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String msg) {
                        super.onError(call, e, id, msg);
                        if (requestBean.getPageIndex() == page) requestBean.setPageIndex(page - 1);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String decrypt = AesActivity.decrypt(response);
                        StatisticsPurchaseResponseBean data = new Gson().fromJson(decrypt, new TypeToken<StatisticsPurchaseResponseBean>() {
                        }.getType());
                        if (data != null) {
                            List<StatisticsPurchaseResponseBean.DetailBean> detail1 = data.getDetail();
                            List<StatisticsPurchaseResponseBean.DetailBean> detail = tempPurchaseBean.getDetail();
                            detail.addAll(detail.size(), detail1);
                            recyclerViewAdapter.setData(tempPurchaseBean);
                            recyclerViewAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }


        });
    }

    /**
     * Maps each goods sort label to its order code, position + 1: descending codes are odd and
     * ascending codes even. For example "含税额比升序" gives 10.
     */
    private void initSortGoodsData() {
        sortGoodsMap.put(sortGoods[0], 1);
        sortGoodsMap.put(sortGoods[1], 2);
        sortGoodsMap.put(sortGoods[2], 3);
        sortGoodsMap.put(sortGoods[3], 4);
        sortGoodsMap.put(sortGoods[4], 5);
        sortGoodsMap.put(sortGoods[5], 6);
        sortGoodsMap.put(sortGoods[6], 7);
        sortGoodsMap.put(sortGoods[7], 8);
        sortGoodsMap.put(sortGoods[8], 9);
        sortGoodsMap.put(sortGoods[9], 10);

    }

    /**
     * Same scheme for sales; for example "销售成本降序" gives 5.
     */
    private void initSortSaleData() {
        sortSaleMap.put(sortSale[0], 1);
        sortSaleMap.put(sortSale[1], 2);
        sortSaleMap.put(sortSale[2], 3);
        sortSaleMap.put(sortSale[3], 4);
        sortSaleMap.put(sortSale[4], 5);
        sortSaleMap.put(sortSale[5], 6);
        sortSaleMap.put(sortSale[6], 7);
        sortSaleMap.put(sortSale[7], 8);
        sortSaleMap.put(sortSale[8], 9);
        sortSaleMap.put(sortSale[9], 10);

    }

    /**
     * Same scheme for purchases over eight labels, so codes run from 1 to 8.
     */
    private void initSortPurchaseData() {
        sortPurchaseMap.put(sortPurchase[0], 1);
        sortPurchaseMap.put(sortPurchase[1], 2);
        sortPurchaseMap.put(sortPurchase[2], 3);
        sortPurchaseMap.put(sortPurchase[3], 4);
        sortPurchaseMap.put(sortPurchase[4], 5);
        sortPurchaseMap.put(sortPurchase[5], 6);
        sortPurchaseMap.put(sortPurchase[6], 7);//预售额降序
        sortPurchaseMap.put(sortPurchase[7], 8);//预售额升序
    }

    /**
     * Serialises requestBean plus session values from SharedPreferences into the request body; the
     * search box text is always sent as ClassName. CorpIDStr holds the selected CorpID, or, when
     * the selected branch is named "全部", whatever CommonUtils.listToArrayAll builds from all
     * branches. The top-level CorpID is the saved preference, not the selection. A JSONException
     * is printed and the partly filled object is returned.
     */
    public JSONObject getPurchaseJson(StatisticsRequestBean requestBean) {
        JSONObject json = new JSONObject();
        try {
            json.put("DateType", requestBean.getDateType());
            json.put("StartDate", requestBean.getStartDateStr());
            json.put("EndDate", requestBean.getEndDateStr());
            json.put("Status", requestBean.getAuditGroup());
            json.put("GroupType", requestBean.getClassifyPosition());
            json.put("OrderType", requestBean.getOrderType());
            json.put("IsSum", requestBean.isSum());
            json.put("ClassName", osListContent.getText().toString());

            if ("全部".equals(corpSelectBean.getCorpName())) {
                json.put("CorpIDStr", CommonUtils.listToArrayAll(branchData));
            } else {
                json.put("CorpIDStr", requestBean.getBranchNameContentInt());
            }
            json.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            json.put("PageIndex", requestBean.getPageIndex());
            json.put("PageSize", requestBean.getPageSize());
            json.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            json.put("UserName", SharedPreferencesUtil.getData(this, "UserName", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }



}
