/*
 * Shows the paged list of items waiting for delivery, grouped as a three-level tree (top-level
 * entry, vendor, single delivery item), and lets the user move any branch into the transport car.
 * Every list load goes through httpWaitDeliveryList, which sends the search text, the current
 * TransportFilter and a page index to GetWaitDeliveryList and merges the reply into the adapter.
 * Adding calls CreateWaitDeliveryInfo and then removes the matching rows locally instead of
 * reloading. The pending and car counts are kept on the host TransportListActivity. Camera scans,
 * PDA scans and the filter screen all end in a refresh from page 1.
 */
package project.sirui.newsrapp.transport.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseLazyFragment;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.transport.TransportFilterActivity;
import project.sirui.newsrapp.transport.TransportListActivity;
import project.sirui.newsrapp.transport.adapter.WaitTransportListAdapter;
import project.sirui.newsrapp.transport.bean.TransportFilter;
import project.sirui.newsrapp.transport.bean.WaitDelivery;
import project.sirui.newsrapp.transport.bean.WaitDelivery.VendorList;
import project.sirui.newsrapp.transport.bean.WaitDelivery.VendorList.DeliverySubList;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.widget.StateLayout;

/**
 * 物流配送-配送-待配送列表
 */
public class WaitTransportListFragment extends BaseLazyFragment implements View.OnClickListener {

    /** 是否需要刷新列表 */
    public static boolean IS_REFRESH = false;

    /**
     * Its trimmed text is sent as the Key parameter of every list request, and whether it is empty
     * decides which of the search and filter icons is shown.
     */
    private EditText et_search;        //搜索框
    private ImageView iv_search;       //搜索按钮
    private ImageView iv_scanner;      //扫描按钮
    private ImageView iv_search_filter;//筛选按钮

    private SmartRefreshLayout refresh_layout;
    private WaitTransportListAdapter mAdapter;

    /**
     * Starts as a default filter and is replaced only by a non-null filter returned from the
     * filter screen; every list request reads its fields.
     */
    private TransportFilter mTransportFilter = new TransportFilter();
    private StateLayout state_layout;
    private RecyclerView recycler_view;
    /**
     * Next page to ask for on load-more: set back to 1 on refresh and raised by one only after a
     * non-empty page arrives, so an empty page is asked for again on the next load-more.
     */
    private int mPageIndex = 1;

    public static WaitTransportListFragment newInstance() {
        return new WaitTransportListFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_wait_transport_list;
    }

    @Override
    protected void init() {
        initViews();
        initListeners();
        initRecyclerView();
        // The TextWatcher only fires on later edits, so this call makes the icons match whatever
        // text the box already holds.
        setSearchIcon(et_search.getText().toString());
    }

    /**首次可见时加载*/
    @Override
    protected void onFirstVisibleToUser() {
        //加载数据
        httpWaitDeliveryList(1);
    }

    /**视图对用户可见时调用*/
    @Override
    protected void onVisibleToUser() {
        //需要刷新列表
        if (IS_REFRESH) {
            // The flag is static so other code can ask for a reload without holding this instance;
            // it is cleared right after so later visits do not reload again.
            notifyRefresh();
            IS_REFRESH = false;
        }
    }

    /**视图对用户不可见时调用*/
    @Override
    protected void onInvisibleToUser() {
    }

    private void initViews() {
        et_search = findViewById(R.id.et_search);
        iv_search_filter = findViewById(R.id.iv_search_filter);
        iv_search_filter.setOnClickListener(this);
        iv_search = findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        iv_scanner = findViewById(R.id.iv_scanner);
        iv_scanner.setOnClickListener(this);
        refresh_layout = findViewById(R.id.refresh_layout);
        state_layout = findViewById(R.id.state_layout);
        recycler_view = findViewById(R.id.recycler_view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scanner:
                //1.动态权限检测
                CommonUtils.givePermission(getContext(), granted -> {
                    //2.扫描
                    Intent intent = new Intent(getContext(), CaptureActivity.class);
                    startActivityForResult(intent, Constants.RequestCode.SCANNER);
                }, Manifest.permission.CAMERA);
                break;
            case R.id.iv_search:
                // This icon is visible only while the search text is non-empty, so the refresh
                // always runs with a keyword.
                notifyRefresh();
                break;
            case R.id.iv_search_filter:
                // The chosen filter comes back through onActivityResult under WAIT_DELIVER_FILTER.
                startActivityForResult(new Intent(getContext(), TransportFilterActivity.class), Constants.RequestCode.WAIT_DELIVER_FILTER);
                break;
        }
    }

    private void initListeners() {
        //监听搜索内容的改变
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setSearchIcon(s.toString());
            }
        });
    }

    private void initRecyclerView() {
        //初始化RecyclerView
        mAdapter = new WaitTransportListAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(mAdapter);

        //初始化SmartRefreshLayout
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh does not clear the adapter here; the page-1 branch of the
                // success callback clears it once the reply arrives.
                httpWaitDeliveryList(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after two full pages of 20 rows mPageIndex is 3, so load-more asks
                // for page 3.
                httpWaitDeliveryList(mPageIndex);
            }
        });

        //监听RecyclerView的子View点击事件
        mAdapter.setOnItemChildClickListener((adapter, view, posGroup, posSub, posSub2) -> {
            // posGroup indexes the top-level entry, posSub the vendor inside it and posSub2 the
            // delivery item inside that vendor.
            WaitDelivery item = adapter.getData().get(posGroup);
            switch (view.getId()) {
                case R.id.iv_group_add:
                    // Each of the three add buttons checks the same menu right first and shows a
                    // toast instead of sending when it is missing.
                    if (RequestDictionaries.getInstance().getMenuRight("42302")) {
                        List<DeliverySubList> listChild = new ArrayList<>();
                        // Type 0 adds the whole entry, so the delivery items of all its vendors
                        // are flattened into one list for a single request.
                        for (VendorList vendor : item.getVendorList()) {
                            listChild.addAll(vendor.getDeliverySubList());
                        }
                        httpAddToTransportCar(0, listChild, posGroup, posSub, posSub2);
                    } else showToast("您没有此权限不能操作！");
                    break;
                case R.id.iv_group_expand:
                    // Collapse state lives on the data item, so it survives the full notify that
                    // redraws the tree.
                    item.setClose(!item.isClose());
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.iv_sub_add:
                    if (RequestDictionaries.getInstance().getMenuRight("42302")) {
                        VendorList vendor = item.getVendorList().get(posSub);
                        // Type 1 sends every delivery item of one vendor.
                        httpAddToTransportCar(1, vendor.getDeliverySubList(), posGroup, posSub, posSub2);
                    } else showToast("您没有此权限不能操作！");
                    break;
                case R.id.iv_sub2_add:
                    if (RequestDictionaries.getInstance().getMenuRight("42302")) {
                        VendorList vendor2 = item.getVendorList().get(posSub);
                        List<DeliverySubList> listChild2 = new ArrayList<>();
                        // Type 2 wraps the single chosen item in a new list because the request
                        // always takes a list.
                        listChild2.add(vendor2.getDeliverySubList().get(posSub2));
                        httpAddToTransportCar(2, listChild2, posGroup, posSub, posSub2);
                    } else showToast("您没有此权限不能操作！");
                    break;
                case R.id.iv_sub_expand:
                    VendorList vendor = item.getVendorList().get(posSub);
                    vendor.setClose(!vendor.isClose());
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        });

    }

    private void setSearchIcon(String searchText) {
        //设置搜索内容改变后的显示样式
        if (TextUtils.isEmpty(searchText)) {
            iv_search.setVisibility(View.GONE);
            iv_search_filter.setVisibility(View.VISIBLE);
        } else {
            iv_search.setVisibility(View.VISIBLE);
            iv_search_filter.setVisibility(View.GONE);
        }
    }

    private void setWaitTotalNumber(int number) {
        //设置物流配送-配送-待配送列表的项目数
        if (getActivity() instanceof TransportListActivity) {
            TransportListActivity activity = (TransportListActivity) requireActivity();
            activity.setWaitTotalNumber(number);
        }
    }

    private int getWaitTotalNumber() {
        //获取物流配送-配送-待配送列表的项目数
        int number = 0;
        if (getActivity() instanceof TransportListActivity) {
            TransportListActivity activity = (TransportListActivity) requireActivity();
            number = activity.getWaitTotalNumber();
        }
        return number;
    }

    private void notifyRefresh() {
        notifyRefresh(false);
    }

    private void notifyRefresh(boolean isAutoAdd) {
        //当前页面刷新【同时是否在结果唯一时自动加入送货车】
        if (null != mAdapter) {
            // Rows are cleared before the request so stale results vanish at once, and the count
            // is zeroed until the first page reports the new total.
            mAdapter.getData().clear();
            mPageIndex = 1;
            recycler_view.smoothScrollToPosition(0);
            mAdapter.notifyDataSetChanged();
            //设置待配送的项目数为0
            setWaitTotalNumber(0);
            // isAutoAdd is true only on the scan path through pdaScan, where a single match is
            // added to the car without a tap.
            httpWaitDeliveryList(1, isAutoAdd);
        }
    }

    private void httpWaitDeliveryList(final int pageIndex) {
        httpWaitDeliveryList(pageIndex, false);
    }

    private void httpWaitDeliveryList(final int pageIndex, final boolean isAutoAdd) {
        //获取物流配送-配送-待配送列表
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("Key", et_search.getText().toString().trim());
        builder.put("BillPurchaseNo", mTransportFilter.getBillPurchaseNo());
        builder.put("StartDate", mTransportFilter.getStartDate());
        builder.put("EndDate", mTransportFilter.getEndDate());
        builder.put("Type", mTransportFilter.getOrderType());
        builder.put("VendorType", mTransportFilter.getVendorType());
        builder.put("VendorName", mTransportFilter.getVendorName());
        builder.put("VendorInno", mTransportFilter.getVendorInno());
        builder.put("TransLine", mTransportFilter.getTransLine());
        builder.put("IsContainSend", mTransportFilter.isContainSend());
        // Logistics company and name are sent only when sent items are included; otherwise those
        // keys are left out.
        if (mTransportFilter.isContainSend()) {
            builder.put("LogisticsCompany", mTransportFilter.getLogisticsCompany());
            builder.put("LogisticsName", mTransportFilter.getLogisticsName());
        }
        // The depot string is read from SharedPreferences with an empty default.
        builder.put("MgeDepotStr", SharedPreferencesUtil.getData(getContext(), "MgeDepotStr", ""));
        builder.put("PageIndex", pageIndex);
        // The page size of 20 is the same threshold the callback uses to decide whether more pages
        // exist.
        builder.put("PageSize", 20);
        String params = builder.build();
        RequestUtils.requestGet(tag, "GetWaitDeliveryList", params, new RequestUtils.ResponseCallBack() {

            @Override
            public void onSuccess(String response, int tag) {
                List<WaitDelivery> list = new Gson().fromJson(response, new TypeToken<List<WaitDelivery>>() {
                }.getType());
                // The toast also appears when a load-more page comes back empty, not only on the
                // first page.
                if (null == list || list.size() == 0) {
                    showToast("没有查到数据");
                }
                // Page 1 clears the adapter even after notifyRefresh already did, because
                // pull-to-refresh reaches here without clearing. With 7 rows no more data is
                // allowed; with 20 rows load-more stays enabled.
                if (pageIndex == 1) {
                    refresh_layout.finishRefresh(0);
                    refresh_layout.setNoMoreData(null == list || list.size() < 20);
                    mAdapter.getData().clear();
                    mPageIndex = 1;
                } else {
                    // A full page of 20 means another page may exist; anything shorter, or null,
                    // ends loading more.
                    if (null != list && list.size() >= 20) {
                        refresh_layout.finishLoadMore(0);
                    } else {
                        refresh_layout.finishLoadMoreWithNoMoreData();
                    }
                }

                if (null != list && list.size() > 0) {
                    mAdapter.getData().addAll(list);
                    // Counted from the page just added: page 1 with rows leaves mPageIndex at 2.
                    mPageIndex = mPageIndex + 1;
                    // The total is taken from the count field of the first returned entry of the
                    // latest page.
                    setWaitTotalNumber(list.get(0).getCount());
                }
                if (mAdapter.getData().size() == 0) {
                    state_layout.showEmptyView();
                } else {
                    state_layout.showContentView();
                }
                mAdapter.notifyDataSetChanged();

                //扫描搜索后结果只有一项时，自动将其加入送货车
                if (isAutoAdd && mAdapter.getData().size() == 1 && mAdapter.getData().get(0).getVendorList().size() == 1 && mAdapter.getData().get(0).getVendorList().get(0).getDeliverySubList().size() == 1) {
                    if (RequestDictionaries.getInstance().getMenuRight("42302")) {
                        List<DeliverySubList> listChild = new ArrayList<>();
                        listChild.add(mAdapter.getData().get(0).getVendorList().get(0).getDeliverySubList().get(0));
                        httpAddToTransportCar(2, listChild, 0, 0, 0);
                    } else showToast("您没有此权限不能操作！");
                }

            }

            @Override
            public void onError(int error, String msg) {
                // A failed request stops the spinner as failed but keeps rows already loaded; the
                // error view appears only when the list is empty.
                if (pageIndex == 1) {
                    refresh_layout.finishRefresh(false);
                } else {
                    refresh_layout.finishLoadMore(false);
                }
                if (mAdapter.getData().size() == 0) {
                    state_layout.showEmptyOrErrorView(msg);
                }
            }
        });
    }

    private void httpAddToTransportCar(final int type, List<DeliverySubList> listChild, final int posGroup, final int posSub, final int posSub2) {
        //将待配送项目添加至送货车
        ParamsBuilder builder = ParamsBuilder.create();
        // A new delivery record is built with zero or null fields, the current time as purchase
        // and departure time, and the user's name and phone from SharedPreferences.
        builder.put("PurchaseID", 0);
        builder.put("PurchaseNo", "");
        builder.put("PurchaseDate", CommonUtils.getCurrentTime2());
        builder.put("DeliveryMan", SharedPreferencesUtil.getData(Utils.getContext(), "UserName", ""));
        builder.put("DeliveryTelNo", SharedPreferencesUtil.getData(Utils.getContext(), "Phone", ""));
        builder.put("DeliveryCount", 0);
        builder.put("DeliveryCharge", 0);
        builder.put("DeliveryLine", null);
        builder.put("Remarks", null);
        builder.put("CarID", null);
        builder.put("Prepaer", null);
        builder.put("Packer", null);
        builder.put("GoTime", CommonUtils.getCurrentTime2());
        builder.put("GoRemarks", null);
        builder.put("Status", 0);
        builder.put("IsGetWaitDeliveryInfo", false);
        builder.put("DeliverySubList", listChild);
        String params = builder.build();
        RequestUtils.requestPost(tag, "CreateWaitDeliveryInfo", params, new RequestUtils.ResponseCallBack() {

            @Override
            public void onSuccess(String response, int tag) {
                // Marks the transport car list so it reloads the next time it becomes visible.
                MyTransportCarListFragment.IS_REFRESH = true;
                showToast("已加入送货车！");
                // The count is read before the rows are removed, while the positions still point
                // at the items that were added.
                int number = mAdapter.getNumber(type, posGroup, posSub, posSub2);
                if (getActivity() instanceof TransportListActivity) {
                    TransportListActivity activity = (TransportListActivity) requireActivity();
                    // The same number is moved from the pending count to the car count on the host
                    // activity.
                    activity.setWaitTotalNumber(activity.getWaitTotalNumber() - number);
                    activity.setTransportCarTotalNumber(activity.getTransportCarTotalNumber() + number);
                }
                // The rows are removed locally by type instead of refetching the page; type 0
                // drops the whole entry.
                if (type == 0) {
                    mAdapter.getData().remove(posGroup);
                } else if (1 == type) {
                    mAdapter.removeSubItemAndUpdateData(posGroup, posSub);
                } else if (2 == type) {
                    mAdapter.removeSub2ItemAndUpdateData(posGroup, posSub, posSub2);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int error, String msg) {
            }
        });
    }

    /**
     * Cleans the scanned text, puts it into the search box and refreshes with auto-add, so a
     * unique match goes straight into the car.
     */
    public void pdaScan(String result) {
        //Pda直接扫描搜索的结果
        BusinessUtils.filterScanResultBridge(result, (result2, map, type) ->  {
            et_search.setText(BusinessUtils.filterScanResult(result2, map, "单据号", "业务单位"));
            notifyRefresh(true);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled scan or filter, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constants.RequestCode.WAIT_DELIVER_FILTER:
                    //接收物流配送筛选功能的结果值
                    if (null == data) return;
                    // The extra key must match the one the filter screen uses when it returns its
                    // result.
                    TransportFilter filter = (TransportFilter) data.getSerializableExtra("com.DeliverFilterActivity.deliverFilter");
                    // A missing filter keeps the previous one, but the list is still refreshed.
                    if (null != filter) this.mTransportFilter = filter;
                    notifyRefresh();
                    break;
                case Constants.RequestCode.SCANNER:
                    //接收扫描按钮的结果值
                    if (null == data) return;
                    String result = data.getStringExtra("result");
                    // An empty scan result ends here without touching the search box.
                    if (TextUtils.isEmpty(result)) return;
                    pdaScan(result);
                    break;
            }
        }
    }
}
