/*
 * Shows a paged, filterable list of unsettled receivable and payable balances for a branch and
 * trading counterpart, with totals in the footer. loadData runs setDefaultData first, because that
 * creates the adapter and the listeners, and then requests page 1. Search, pull-to-refresh and
 * load-more all go through requestData. requestData builds its JSON from the current filter
 * widgets via getJson, encrypts it, and appends each decrypted page to detailList. The date popup
 * and the vendor lookup write their picks back into the same filter views that getJson reads.
 * Clicking a row opens the reconciliation screen with those filters copied into a CheckSearchBean.
 */
package project.sirui.newsrapp.statementaccount.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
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
import project.sirui.newsrapp.base.fragment.BasePagerFragment;
import project.sirui.newsrapp.home.customview.wheelview.OnWheelScrollListener;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.home.db.VendorBeanUtils;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.information.message.UiHelper;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.searchparts.SearchActivity;
import project.sirui.newsrapp.statementaccount.CheckTheReconciliation;
import project.sirui.newsrapp.statementaccount.StatementActivity;
import project.sirui.newsrapp.statementaccount.adapter.UnsettledAdapter;
import project.sirui.newsrapp.statementaccount.bean.CheckSearchBean;
import project.sirui.newsrapp.statementaccount.bean.GetArrearsListBean;
import project.sirui.newsrapp.statistics.bean.CorpJsonBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;
import project.sirui.newsrapp.widget.StateLayout;

public class UnsettledFragment extends BasePagerFragment implements UnsettledAdapter.Callback {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The label text is compared against entry 0 in getJson and ProjectItemClick, so entry 0 sends
     * DateType 0 and any other label sends 1.
     */
    public static final String[] BUSINESS_DATE_ARRAY = new String[]{"业务时间", "财务时间"};
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.state_layout)
    StateLayout state_layout;
    @BindView(R.id.branch_select_content)                            // 分公司
    TextView branchSelectContent;
    @BindView(R.id.branch_select_content_more)
    ImageView branchSelectContentMore;
    @BindView(R.id.business_date)                                   // 业务时间/财务时间
    TextView businessDate;
    @BindView(R.id.vendor_select_content_more)                      // 往来单位
    ImageView vendorSelectContentMore;
    @BindView(R.id.vendor_select_content)
    TextView vendorSelectContent;
    @BindView(R.id.tv_find_type)
    TextView tvFindType;
    @BindView(R.id.virtual_check_box)                               // 含核销
    CheckBox virtualCheckBox;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.total_get)
    TextView totalGet;
    @BindView(R.id.total_to)
    TextView totalTo;
    @BindView(R.id.total_owe)
    TextView totalOwe;
    @BindView(R.id.footer_layout)
    LinearLayout footerLayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.clear_condition)
    TextView clearCondition;
    @BindView(R.id.date)
    LinearLayout date;
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.end_date)
    TextView endDate;
    private String mParam1;
    private String mParam2;
    /**
     * Holds the branch whose CorpID goes into SelCorpID; a CorpID of 0 makes getJson send the ids
     * of every branch instead.
     */
    private CorpJsonBean corpSelectBean;// 分公司选择实体
    private UnsettledAdapter adapter;
    private VendorBeanUtils vendorBeanUtils;
    private List<CorpJsonBean> branchData;
    /**
     * Set by a popup pick or by the result from SearchActivity, and cleared whenever the field is
     * typed into or emptied; when it is null, getJson sends DZVendorInno 0.
     */
    private VendorBean vendorData;          // 往来单位
    private List<GetArrearsListBean.Detail> detailList = new ArrayList<>();
    /**
     * customerData and temps are filled together by searchVendor2, so a popup position indexes
     * both the vendor bean and its display name.
     */
    private List<VendorBean> customerData = new ArrayList<>();  // 往来单位数据集合
    private ArrayList<String> temps = new ArrayList<>();
    /**
     * Set just before the vendor field's text is changed in code, so the TextWatcher skips a new
     * lookup for that one change and then resets the flag.
     */
    private boolean isVendorSelect = false; // 是否选过往来单位
    /**
     * 1-based page number; load-more raises it before requesting, and a failed load-more puts it
     * back down.
     */
    private int index = 1;                  // 当前第几页
    private int pageSize = 20;              // 页面大小
    private String tag = UnsettledFragment.class.getSimpleName();
    Unbinder unbinder;
    private String[] findTypes = new String[]{"全部", "应收", "应付"};
    private int mFindType = -1;// 查询类型（-1：全部，1：应付，0：应收）
    private int type;//1:开始时间 2：结束时间
    /**
     * First element of the last successful response; ProjectItemClick checks its ErrNum before
     * opening details.
     */
    private GetArrearsListBean bean;
    /**
     * nYear stays 0 until the user scrolls a wheel in the current popup, and the confirm button
     * uses that to choose between today's date and the wheel values.
     */
    private int nYear, nMonth, nDay, curYear, curMonth; //定义的全局日期变量
    private PopupWindow popupWindow;                    //PopupWindow对象  
    private WheelView wlStartYear, wlStartMonth, wlStartDay;//年、月、日的wheelView控件  
    /**
     * The popup's own preview label; the scroll listener writes the live pick here, not into the
     * filter fields.
     */
    private TextView tvStartTime;


    public UnsettledFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_unsettled, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Unbinds the views and cancels requests issued under this fragment's tag, so late callbacks
     * are not delivered for this tag.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The two strings travel in the arguments bundle and are read back in onCreate.
     */
    public static UnsettledFragment newInstance(String param1, String param2) {
        UnsettledFragment fragment = new UnsettledFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before anything else touches adapter, since it creates the adapter and attaches the
     * vendor watcher and the refresh listeners. Defaults: find type "全部" (mFindType -1), the first
     * branch, business time, and the 含核销 box checked.
     */
    private void setDefaultData() {
        setFindType(0);
        // 分公司
        branchData = CommonUtils.getCorpBranchData(getContext(), "RecePayCorpStr", true);
        corpSelectBean = branchData != null ? branchData.get(0) : new CorpJsonBean();
        branchSelectContent.setText(corpSelectBean.getCorpName());
        // 业务/财务时间
        businessDate.setText(BUSINESS_DATE_ARRAY[0]);
        // 默认选中含核销
        virtualCheckBox.setChecked(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UnsettledAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);

        vendorSelectContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field drops any chosen vendor, so the request falls back to
                // DZVendorInno 0.
                if ("".equals(s.toString())) {
                    BottomPopView.getInstance().onDestroy();
                    vendorData = null;
                } else {
                    if (isVendorSelect) {
                        BottomPopView.getInstance().onDestroy();
                        isVendorSelect = false;
                    } else {
                        // Free typing starts a new local lookup; the earlier pick is discarded
                        // because the text no longer matches it.
                        vendorData = null;// 如果选过往来单位现在又改变了，则这里要清空为之前选过的不能用了
                        searchVendor2(s.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // requestData appends the new rows to detailList, so earlier pages stay on screen.
                index++;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts over: page 1 and an empty list before the request.
                index = 1;
                detailList.clear();
                adapter.notifyDataSetChanged();
                requestData();
            }
        });
    }

    @OnClick({R.id.branch_select_content_more,
            R.id.business_date,
            R.id.vendor_select_content_more,
            R.id.search,
            R.id.tv_find_type,
            R.id.clear_condition,
            R.id.start_date,
            R.id.end_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.branch_select_content_more:// 分公司
                // The popup index maps straight into branchData, so the popup items must keep
                // branchData's order.
                BottomPopView.getInstance().bottomPopupWindow(getContext(), CommonUtils.listToArray(branchData), branchSelectContentMore, (parent, view1, position, id, popupWindow) -> {
                    corpSelectBean = branchData.get(position);
                    branchSelectContent.setText(corpSelectBean.getCorpName());
                    popupWindow.dismiss();
                });
                break;

            case R.id.business_date:    // 业务/财务时间
                BottomPopView.getInstance().bottomPopupWindow(getContext(), BUSINESS_DATE_ARRAY, businessDate, (parent, view12, position, id, popupWindow) -> {
                    businessDate.setText(BUSINESS_DATE_ARRAY[position]);
                    popupWindow.dismiss();
                });
                break;

            case R.id.vendor_select_content_more:// 往来单位
                Intent intent = new Intent();
                intent.setClass(getContext(), SearchActivity.class);
                intent.putExtra("VendorAll", "VendorAll");
                getActivity().getIntent().putExtra("Which_Fragment", "UnsettledFragment");
                // Request code 11 is the one onActivityResult checks for the chosen vendor.
                startActivityForResult(intent, 11);
                break;

            case R.id.tv_find_type:
                BottomPopView.getInstance().bottomPopupWindow(getContext(), findTypes, tvFindType, (parent, view1, position, id, popupWindow) -> {
                    setFindType(position);
                    popupWindow.dismiss();
                });
                break;

            case R.id.search:// 搜索
                // A new search restarts paging at 1 with 20 rows and clears the list, so results
                // for the old filters are not mixed with the new ones.
                index = 1;
                pageSize = 20;
                detailList.clear();
                adapter.notifyDataSetChanged();
                requestData();
                break;

            case R.id.clear_condition:// 清空条件

                corpSelectBean = branchData != null ? branchData.get(0) : new CorpJsonBean();
                branchSelectContent.setText(corpSelectBean.getCorpName());

                vendorSelectContent.setText("");
                vendorData = null;

                // Empty date strings are sent as StartTime and EndTime by getJson.
                startDate.setText("");
                endDate.setText("");

                businessDate.setText(BUSINESS_DATE_ARRAY[0]);
                virtualCheckBox.setChecked(true);

                setFindType(0);
                break;

            case R.id.start_date:
                // type tells the popup's confirm handler which field to fill: 1 for start, 2 for
                // end.
                type = 1;
                showPop(startDate, endDate, date);
                Tools.makeWindowDark(getActivity());
                break;
            case R.id.end_date:
                type = 2;
                showPop(startDate, endDate, date);
                Tools.makeWindowDark(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Maps the popup position to the server's ReceMark: 0→-1 (全部), 1→0 (应收), 2→1 (应付). Any other
     * position changes the label only.
     */
    private void setFindType(int position) {
        tvFindType.setText(findTypes[position]);
        switch (position) {
            case 0:
                mFindType = -1;
                break;
            case 1:
                mFindType = 0;
                break;
            case 2:
                mFindType = 1;
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            if (data != null) {
                vendorData = data.getParcelableExtra("VendorData");
                // The flag is raised before setText, so the TextWatcher sees it and does not run a
                // lookup on the vendor's own name.
                isVendorSelect = true;
                vendorSelectContent.setText(vendorData.getNameC());
                getActivity().getIntent().putExtra("Which_Fragment", "UnsettledFragment");
            }
        }
    }

    /**
     * Uses the current index and filters. requestedIndex is captured so that a late error rolls
     * back only the page that actually failed. Example: if loading page 3 fails while index is
     * still 3, index returns to 2 and the next load-more asks for page 3 again.
     */
    private void requestData() {
        final StatementActivity activity = (StatementActivity) getActivity();
        JSONObject json = getJson(index);
        final int requestedIndex = index;
        final String jsonStr = AesActivity.encrypt(json.toString());
        RequestUtils.requestGet(tag, "GetArrearsList", jsonStr, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String content) {
                super.onError(call, e, id, content);
                if (requestedIndex > 1 && index == requestedIndex) {
                    index = requestedIndex - 1;
                }
                // Both finish calls run because the same callback serves refresh and load-more.
                refresh.finishRefresh(0);
                refresh.finishLoadMore(0);
                // With the host still attached, a failure clears the rows and sets all three
                // totals to 0. The list is then empty, so the error view with the server content
                // is shown.
                if (activity != null) {
                    detailList.clear();
                    adapter.setData(detailList);
                    adapter.notifyDataSetChanged();
                    totalGet.setText(String.format("%s", 0));
                    totalTo.setText(String.format("%s", 0));
                    totalOwe.setText(String.format("%s", 0));
                }
                if (detailList.size() == 0) {
                    state_layout.showEmptyOrErrorView(content);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (requestedIndex > 1 && index == requestedIndex) {
                    index = requestedIndex - 1;
                }
                refresh.finishRefresh(0);
                refresh.finishLoadMore(0);
            }

            @Override
            public void onResponse(String response, int id) {
                state_layout.showContentView();
                refresh.finishRefresh(0);
                refresh.finishLoadMore(0);

                // The reply is encrypted like the request. After decryption it parses as a list
                // whose first element carries the totals and this page's detail rows.
                String s = AesActivity.decrypt(response);
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<GetArrearsListBean>>() {
                }.getType();
                List<GetArrearsListBean> mList = gson.fromJson(s, type);
                // An empty or null list leaves the current rows and totals unchanged.
                if (mList != null && mList.size() > 0) {
                    bean = mList.get(0);
                    totalGet.setText(String.format("%s", CommonUtils.keepTwoDecimal2(bean.getSumReceCurr())));// 总共应收
                    totalTo.setText(String.format("%s", CommonUtils.keepTwoDecimal2(bean.getSumPayCurr())));// 总共应付
                    totalOwe.setText(String.format("%s", CommonUtils.keepTwoDecimal2(bean.getSumArrear())));// 总共未收/应付

                    List<GetArrearsListBean.Detail> detail = bean.getDetail();
                    // Rows are appended rather than replaced; callers that want a fresh list clear
                    // detailList before calling requestData.
                    detailList.addAll(detail);

                    adapter.setData(detailList);
                    adapter.notifyDataSetChanged();
                }
            }

        });

    }

    /**
     * 获取子公司的id集合
     *
     * @return
     */
    private String getSearchCorpId() {
        // Collects every branch CorpID except 0 and passes them to UiHelper.setSpace with a comma
        // separator. getJson uses the result when the selected branch has CorpID 0.
        List<String> list = new ArrayList<>();
        for (CorpJsonBean corpJsonBean : branchData != null ? branchData : new ArrayList<CorpJsonBean>()) {
            if (corpJsonBean.getCorpID() != 0) {
                list.add(String.valueOf(corpJsonBean.getCorpID()));
            }
        }
        return UiHelper.setSpace(",", list);
    }

    private JSONObject getJson(int index) {
        JSONObject json = new JSONObject();
        try {
            // A selected branch with id 0 is turned into the id list of all branches, not sent as
            // 0.
            if (corpSelectBean.getCorpID() == 0) {
                json.put("SelCorpID", getSearchCorpId());
            } else {
                json.put("SelCorpID", String.valueOf(corpSelectBean.getCorpID()));//分公司id
            }
            json.put("DZVendorInno", vendorData != null ? vendorData.getVendorinno() : 0);//往来单位id
            // DateType is 0 only when the label equals BUSINESS_DATE_ARRAY[0]; any other label
            // text gives 1.
            json.put("DateType", BUSINESS_DATE_ARRAY[0].equals(businessDate.getText().toString()) ? 0 : 1);// 业务/财务时间
            json.put("bACurr", virtualCheckBox.isChecked() ? 1 : 0);// 是否含核销
            json.put("StartTime", startDate.getText().toString());//开始时间
            json.put("EndTime", endDate.getText().toString());//结束时间
            json.put("PageIndex", index);                           //页码
            json.put("PageSize", pageSize);
            // Carries the value set by setFindType: -1, 0 or 1.
            json.put("ReceMark", mFindType);

            // The session values come from SharedPreferences with an empty-string default;
            // Operator reuses the stored UserName.
            json.put("ZTName", SharedPreferencesUtil.getData(getContext(), "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(getContext(), "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(getContext(), "LoginID", ""));
            json.put("UserName", SharedPreferencesUtil.getData(getContext(), "UserName", ""));
            json.put("Operator", SharedPreferencesUtil.getData(getContext(), "UserName", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(getContext(), "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The tvStartTime parameter hides the field of the same name. Inside the confirm lambda it
     * means the start-date filter view, while this.tvStartTime is the popup's preview label. A new
     * popup and new wheels are built on every call.
     */
    private void showPop(TextView tvStartTime, TextView endDate, LinearLayout llStartDate) {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_term_select, null);
        this.tvStartTime = popView.findViewById(R.id.tv_start_time);
        TextView tvCommit = popView.findViewById(R.id.tv_ok);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        initWheelView(popView);
        // Reset per popup, so confirming without scrolling fills the target field with today's
        // date in yyyy-MM-dd form.
        nYear = 0;
        // Undoes the dimming that onViewClicked applies after showing the popup, however the popup
        // is closed.
        popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(getActivity()));
        tvCommit.setOnClickListener(view -> {
            popupWindow.dismiss();
            String endTime;
            if (type == 1) {//开始时间
                if (nYear == 0) {//手机默认时间
                    tvStartTime.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
                } else {//滚轮滚动之后的时间
                    // Wheel values are joined without zero padding, e.g. year 2024, month 3, day 5
                    // gives "2024-3-5". The pick is kept only if CommonUtils.compareToDate does
                    // not return 1 against the end date; otherwise a toast is shown.
                    endTime = nYear + "-" + nMonth + "-" + nDay;
                    if (CommonUtils.compareToDate(endTime, endDate != null ? endDate.getText().toString() : "0000-00-00") == 1) {
                        CommonUtils.showToast(getContext(), "开始日期大于结束日期");
                    } else {
                        tvStartTime.setText(endTime);
                    }
                }
            } else if (type == 2) {//结束时间
                if (nYear == 0) {
                    endDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
                } else {
                    endTime = nYear + "-" + nMonth + "-" + nDay;
                    // The end date is rejected with a toast when compareToDate returns -1 against
                    // the start date.
                    if (CommonUtils.compareToDate(endTime, tvStartTime != null ? tvStartTime.getText().toString() : "0000-00-00") == -1) {
                        CommonUtils.showToast(getContext(), "结束日期小于开始日期");
                    } else {
                        endDate.setText(endTime);
                    }
                }
            }
        });
        popupWindow.showAtLocation(llStartDate, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * The year wheel covers 2000–2100, so item index = year − 2000; month index = month − 1 and
     * day index = day − 1. The changing listeners keep curYear and curMonth current so the day
     * wheel can be rebuilt with the right length.
     */
    private void initWheelView(View view) {
        Calendar c = Calendar.getInstance();
        curYear = c.get(Calendar.YEAR);
        curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int curDay = c.get(Calendar.DATE);

        wlStartYear = view.findViewById(R.id.wl_start_year);
        wlStartMonth = view.findViewById(R.id.wl_start_month);
        wlStartDay = view.findViewById(R.id.wl_start_day);
        NumericWheelAdapter numericWheelAdapterStartYear = new NumericWheelAdapter(getContext(), 2000, 2100);
        numericWheelAdapterStartYear.setLabel(" ");
        wlStartYear.setViewAdapter(numericWheelAdapterStartYear);
        numericWheelAdapterStartYear.setTextColor(R.color.black);
        numericWheelAdapterStartYear.setTextSize(20);
        wlStartYear.setCyclic(true);//可循环滚动
        wlStartYear.addScrollingListener(startScrollListener);
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            curYear = newValue + 2000;//年份变化随时记录
            initStartDayAdapter();
        });

        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(getContext(), 1, 12, "%02d");
        monthAdapter.setLabel(" ");
        wlStartMonth.setViewAdapter(monthAdapter);
        monthAdapter.setTextColor(R.color.black);
        monthAdapter.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            curMonth = newValue + 1;//月份变化随时记录
            initStartDayAdapter();
        });
        // The day adapter has to exist with today's month length before setCurrentItem places the
        // day wheel on today's date.
        initStartDayAdapter();


        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDay - 1);
    }

    private void initStartDayAdapter() {      //给日期的选择器设置数据源和监听方法
        // The day count comes from getDay, e.g. curYear 2024 with curMonth 2 gives 29 items.
        NumericWheelAdapter numericWheelAdapterStartDay = new NumericWheelAdapter(getContext(), 1, getDay(curYear, curMonth), "%02d");
        numericWheelAdapterStartDay.setLabel(" ");
        wlStartDay.setViewAdapter(numericWheelAdapterStartDay);
        numericWheelAdapterStartDay.setTextColor(R.color.black);
        numericWheelAdapterStartDay.setTextSize(20);
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * Returns the day count for month 1–12. Leap years follow the Gregorian rule, so
     * getDay(2024, 2) is 29 and getDay(2023, 2) is 28.
     */
    public int getDay(int year, int month) {      //计算月的天数的函数
        int day = 30;
        boolean flag = false;
        // Gives 0 for a Gregorian leap year and 1 otherwise, which the switch turns into flag.
        switch ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 0 : 1) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }

        return day;
    }

    /**
     * 监听滚轮选择事件
     */
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            nYear = wlStartYear.getCurrentItem() + 2000;//wheel.getCurrentItem()从0开始
            nMonth = wlStartMonth.getCurrentItem() + 1;
            setCorrectDay();
            String endTime = nYear + "-" + nMonth + "-" + nDay;
            tvStartTime.setText(endTime);
        }
    };

    /**
     * Turns the day wheel index into a day number that fits nMonth. Indexes past the month's end
     * wrap around by modulo, e.g. April with index 30 gives 30 % 30 + 1 = 1; February of a common
     * year with index 28 gives 28 % 28 + 1 = 1; in a leap year it gives 28 % 29 + 1 = 29.
     */
    private void setCorrectDay() {//設置天的範圍，例如4，6，9，11月是30天，2月平年28天，2月閏年29天
        int nSelDay = wlStartDay.getCurrentItem();
        boolean bLeap = false;
        if ((nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0) {
            bLeap = true;
        } else {
            bLeap = false;
        }

        switch (nMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                nDay = (nSelDay + 1);
                break;
            case 2:
                if (nSelDay > 27) {
                    nDay = bLeap ? (nSelDay % 29 + 1) : (nSelDay % 28 + 1);
                } else {
                    nDay = (nSelDay + 1);
                }
                break;
            default:
                if (nSelDay > 29) {
                    nDay = (nSelDay % 30 + 1);
                } else {
                    nDay = (nSelDay + 1);
                }
                break;
        }
    }

    /**
     * Searches the local vendor store by keyword and the stored ZTName, keeps at most the first 50
     * matches, and shows their names in a popup under the vendor field. Any earlier popup is
     * closed first.
     */
    private void searchVendor2(CharSequence keyword) {
        BottomPopView.getInstance().onDestroy();
        if (vendorBeanUtils == null) vendorBeanUtils = new VendorBeanUtils();
        if (customerData != null) customerData.clear();
        temps.clear();
        List<VendorBean> vendorBeans = vendorBeanUtils.queryAllVendorBean2(keyword.toString(), SharedPreferencesUtil.getData(getContext(), "ZTName", "").toString());
        int count = 0;
        if (vendorBeans != null && vendorBeans.size() != 0) {
            // Caps the list at 50 entries, e.g. 120 matches give a 50-item popup and 7 matches
            // give 7.
            if (vendorBeans.size() > 50) count = 50;
            else count = vendorBeans.size();
            for (int i = 0; i < count; i++) {
                VendorBean bean = vendorBeans.get(i);
                temps.add(bean.getNameC());
                customerData.add(bean);
            }
            if (temps.size() == 0) {
                BottomPopView.getInstance().onDestroy();
                CommonUtils.showToast(getActivity(), R.string.no_content);
                return;
            }
            String[] arr = new String[temps.size()];
            BottomPopView.getInstance().bottomPopupWindow(getContext(), temps.toArray(arr), vendorSelectContent, new BottomPopView.BottomPopViewCallBack() {
                @Override
                public void callBack(AdapterView<?> parent, View view, int position, long id, PopupWindow popupWindow) {
                    vendorData = customerData.get(position);
                    // The flag is raised before setText, so the watcher does not search again for
                    // the name it is given.
                    isVendorSelect = true;
                    if (popupWindow != null) popupWindow.dismiss();
                    vendorSelectContent.setText(temps.get(position));
                }
            });
        } else {
            CommonUtils.showToast(getContext(), R.string.no_content);
        }
    }

    @Override
    public void ProjectItemClick(GetArrearsListBean.Detail detail) {
        if (bean != null && bean.getErrNum() == 0) {
            CheckSearchBean searchBean = new CheckSearchBean();
            // TimeType follows the label text; a label matching neither entry leaves TimeType
            // unset in the bean.
            if ("业务时间".equals(businessDate.getText().toString())) {
                searchBean.setTimeType(0);
            } else if ("财务时间".equals(businessDate.getText().toString())) {
                searchBean.setTimeType(1);
            }
            if (virtualCheckBox.isChecked()) {
                searchBean.setbACurr(true);
            } else {
                searchBean.setbACurr(false);
            }
            searchBean.setStartTime(startDate.getText().toString());
            searchBean.setEndTime(endDate.getText().toString());
            searchBean.setBranchName(branchSelectContent.getText().toString());
            searchBean.setBranchID(corpSelectBean != null ? corpSelectBean.getCorpID() : 0);
            searchBean.setWithTheUnitName(detail.getVendorName());
            searchBean.setWithTheUnitID(detail != null ? detail.getDZVendorInno() : 0);

            Intent intent = new Intent(getActivity(), CheckTheReconciliation.class);
            intent.putExtra("Reconciliation", "CheckTheReconciliation");
            intent.putExtra("PurchaseID", detail.getRecePayPKIDs());
            intent.putExtra("searchBean", searchBean);
            startActivity(intent);
        } else {
            CommonUtils.showToast(getActivity(), bean.getErrMsg());
        }
    }

    @Override
    public void loadData() {
        setDefaultData();
        index = 1;
        detailList.clear();
        adapter.setData(detailList);
        adapter.notifyDataSetChanged();
        requestData();
    }

}
