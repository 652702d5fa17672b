/*
 * Shows cash statistics as an expandable list for one branch or for the combined entry named "全部",
 * loaded from the server page by page. onCreate binds the views, reads the branch list through
 * CommonUtils, chooses the starting branch and requests page 1. The adapter wraps adapterListBean,
 * which every response changes in place. refreshType tells the shared response handler to replace
 * the shown list (pull-down or branch change), append after pruning (load more) or simply add
 * (first load). type holds the current page number and is rolled back when a load-more request
 * fails. Tapping a child row opens CustomerDetailActivity for that row's ID.
 */
package project.sirui.newsrapp.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.RefreshListenerAdapter;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.base.view.twinklingrefreshview.header.progresslayout.ProgressLayout;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.my.CustomerDetailActivity;
import project.sirui.newsrapp.my.bean.CustomerId;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.statistics.adapter.CashStatisticalAdapter;
import project.sirui.newsrapp.statistics.bean.CashStatisticalBean;
import project.sirui.newsrapp.statistics.bean.CorpJsonBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

//现款统计
public class CashStatisticalActivity extends BaseActivity implements CashStatisticalAdapter.Callback{


    //返回
    @BindView(R.id.cjback)
    TextView back;
    //名称
    @BindView(R.id.cjname)
    TextView name;
    //网点
    @BindView(R.id.branchoffice)
    TextView branchOffice;
    //点击显示网点
    @BindView(R.id.branchofficecheck)
    TextView branchOfficeCheck;
    /**
     * Groups with child rows; the default indicator is removed in onCreate, and every group is
     * expanded after each successful load.
     */
    @BindView(R.id.jianhuosaomalist)
    ExpandableListView scanList;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Selected branch; its name decides whether CorpIDStr is a joined list or a single ID, and its
     * CorpID is passed to every request.
     */
    private CorpJsonBean corpSelectBean;

    private CashStatisticalAdapter adapter;
    /**
     * May be null; the code then falls back to a blank CorpJsonBean for the selection.
     */
    private List<CorpJsonBean> branchData;
    private Gson gson = new Gson();
    /**
     * listBean holds only the last parsed page, while adapterListBean is the list shown by the
     * adapter and grows across pages.
     */
    private List<CashStatisticalBean> listBean = new ArrayList<>();
    private List<CashStatisticalBean> adapterListBean = new ArrayList<>();
    //下拉刷新类型,默认为“0”
    private int refreshType = 0;
    /**
     * Page index sent as PageIndex: starts at 1, is reset to 1 on pull-down or branch change, and
     * is raised before load more. Example: at page 3, load more sets 4, and if that request fails
     * onError sets it back to 3.
     */
    private int type = 1;



    /**
     * Left empty; all setup runs in onCreate.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_statistical);
        ButterKnife.bind(this);
        scanList.setGroupIndicator(null);
        setupListView();
        // If branchData is null, corpSelectBean becomes an empty bean, so the getCorpID and
        // getCorpName calls that follow still have an object.
        branchData = CommonUtils.getBranchData(this, "CorpJson", true);
        corpSelectBean = branchData != null ? branchData.get(0) : new CorpJsonBean();
        // getDefaultCorpID may replace corpSelectBean, so the request on the next line uses the
        // branch it picked.
        branchOffice.setText(getDefaultCorpID());
        listGetServer(corpSelectBean.getCorpID(), type);
        // The adapter receives the same list object the callbacks change, so notifyDataSetChanged
        // alone is enough to show new data.
        adapter = new CashStatisticalAdapter((ArrayList) adapterListBean, this, this);
        scanList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    //下拉上拉刷新
    private void setupListView() {
        refreshLayout = findViewById(R.id.refresh);
        ProgressLayout headerView = new ProgressLayout(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshView) {
                // Pull-down waits 2 seconds, then asks for page 1 in replace mode;
                // finishRefreshing runs right after the request is sent, and the callbacks call it
                // again when the reply arrives.
                new Handler().postDelayed(() -> {
                    refreshType = 1;
                    type = 1;
                    listGetServer(corpSelectBean.getCorpID(), 1);
                    refreshView.finishRefreshing();
                }, 2000);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshView) {
                // The page is advanced before the request so the server receives the next page;
                // onError undoes this step.
                type = type + 1;
                refreshType = 2;
                listGetServer(corpSelectBean.getCorpID(), type);
            }
        });
    }


    /**
     * Walks branchData in order and stops at the first entry that is either named "全部" or has a
     * CorpID equal to the stored CorpID. Example: for [全部, A(5), B(7)] with 7 stored, it stops at
     * index 0 and selects entry 0. For [A(5), B(7)] it selects B. If nothing matches, the current
     * selection stays, and its name is returned.
     */
    private String getDefaultCorpID() {
        String sharedCorpId = SharedPreferencesUtil.getData(this, "CorpID", "");
        if (branchData != null) {
            for (int i = 0; i < branchData.size(); i++) {
                if ("全部".equals(branchData.get(i).getCorpName())) {
                    corpSelectBean = branchData != null ? branchData.get(0) : new CorpJsonBean();
                    break;
                } else if (Integer.parseInt(sharedCorpId) == branchData.get(i).getCorpID()) {
                    corpSelectBean = branchData != null ? branchData.get(i) : new CorpJsonBean();
                    break;
                }
            }
        }
        return corpSelectBean.getCorpName();
    }



    /**
     * Builds the JSON parameters, encrypts them with AesActivity and sends a GetRPTotalStatistic
     * request; the callbacks use refreshType, set beforehand by the caller, to decide how the
     * result changes the shown list.
     */
    private void listGetServer(int corpID, int pageIndex) {
        JSONObject params = new JSONObject();
        try {
            // For the combined entry, the entry is taken out of branchData while the ID string is
            // built, so only real branches are joined, and is then put back at index 0. If
            // branchData is null or empty, CorpIDStr is not sent at all.
            if (corpSelectBean.getCorpName() != null && "全部".equals(corpSelectBean.getCorpName())) {
                if (branchData != null && branchData.size() > 0) {
                    branchData.remove(corpSelectBean);
                    String corpIDStr = CommonUtils.listToArrayAll(branchData);//参数拼接
                    params.put("CorpIDStr", corpIDStr);
                    branchData.add(0, corpSelectBean);
                }
            } else {
                params.put("CorpIDStr", corpID);
            }
            // PageIndex goes out as a number and PageSize as the string "20".
            params.put("PageIndex", pageIndex);
            params.put("PageSize", "20");
            params.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "").toString());
            params.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            params.put("UserName", SharedPreferencesUtil.getData(this, "UserName", ""));
            params.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            params.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.requestGet(tag, "GetRPTotalStatistic", AesActivity.encrypt(params.toString()), new StringCallback() {


            // Both error overloads do the same thing: undo the page step of a failed load more,
            // clear the shown list on a failed pull-down, and stop both refresh indicators.
            @Override
            public void onError(Call call, Exception e, int id, String errorMsg) {
                super.onError(call, e, id, errorMsg);
                if (refreshType == 2) CashStatisticalActivity.this.type = CashStatisticalActivity.this.type - 1;
                if (refreshType == 1) {//下拉时
                    if (adapterListBean != null && adapterListBean.size() > 0) {
                        adapterListBean.clear();
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (refreshType == 2) CashStatisticalActivity.this.type = CashStatisticalActivity.this.type - 1;

                if (refreshType == 1) {//下拉时
                    if (adapterListBean != null && adapterListBean.size() > 0) {
                        adapterListBean.clear();
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onResponse(String response, int code) {
                // The reply is decrypted, then parsed by Gson as a JSON array of
                // CashStatisticalBean.
                String beanCurrent = AesActivity.decrypt(response);
                if (listBean != null && listBean.size() > 0) {
                    listBean.clear();
                }
                listBean = gson.fromJson(beanCurrent, new TypeToken<List<CashStatisticalBean>>() {
                }.getType());

                if (refreshType == 1) {//下拉刷新
                    adapterListBean.clear();
                    adapterListBean.addAll(listBean);
                } else if (refreshType == 2) {//上拉更多加载
                    for (int i = 0; i < adapterListBean.size(); i++) {
                        if ("往来单位欠款".equals(adapterListBean.get(i).getGroupName()))
                            adapterListBean.remove(i);
                    }
                    adapterListBean.addAll(listBean);
                } else if (refreshType == 0) {//0:加载
                    adapterListBean.addAll(listBean);
                }
                // Expands each group the adapter reports, so groups added by this page also appear
                // opened.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    scanList.expandGroup(i);
                }
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
                closeDialog();
            }

        });
    }

    /**
     * Back closes the screen. The branch control opens a bottom popup of branch names; the chosen
     * branch is shown, saved under "branch-name", and the list is reloaded from page 1.
     */
    @OnClick({R.id.cjback, R.id.branchofficecheck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cjback:
                finish();
                break;
            case R.id.branchofficecheck:
                BottomPopView.getInstance().bottomPopupWindow(this, CommonUtils.listToArray(branchData), branchOfficeCheck, (popView, anchorView, position, id, popupWindow) -> {
                    corpSelectBean = branchData.get(position);
                    if ("全部".equals(corpSelectBean.getCorpName())) {
                        listGetServer(corpSelectBean.getCorpID(), 1);
                    } else {
                        listGetServer(corpSelectBean.getCorpID(), 1);
                    }
                    branchOffice.setText(corpSelectBean.getCorpName());
                    SharedPreferencesUtil.saveData(this, "branch-name", corpSelectBean.getCorpName());
                    popupWindow.dismiss();
                    // Replace mode and page 1, so the reply replaces the previous branch's rows.
                    refreshType = 1;
                    type = 1;
                    listGetServer(corpSelectBean.getCorpID(), 1);
                });
                break;
        }
    }

    /**
     * Finds child row index in group position, then passes that row's ID in a CustomerId named
     * "arrears", together with the "arrearsactivity" marker extra, to CustomerDetailActivity.
     */
    @Override
    public void childDelete(int position, int index) {
        List<CashStatisticalBean.RPTotalListBean> children = adapterListBean.get(position).getRPTotalList();
        CustomerId customerBean = new CustomerId();
        customerBean.setId(children.get(index).getID());
        customerBean.setName("arrears");
        Intent intent = new Intent();
        intent.setClass(this, CustomerDetailActivity.class);
        intent.putExtra("arrearsactivity", "arrearsactivity");
        intent.putExtra("customerbean",customerBean);
        startActivity(intent);
    }

}
