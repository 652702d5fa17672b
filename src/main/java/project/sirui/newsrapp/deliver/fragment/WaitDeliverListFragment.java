/*
 * Shows a paged list of goods waiting to ship, grouped by business document, and lets the user
 * check items and go on to a shipping registration screen. Every query goes through
 * httpWaitSendList, which builds the request from the search box text, the filter held in
 * mDeliverFilter and a stored depot string, then replaces (page 1) or appends to the adapter's
 * data. mPageIndex is shared paging state: it is reset to 1 on a first-page result and advanced
 * after each non-empty page, so load-more asks for the next page. The search button, the filter
 * screen result, a scan result and the static IS_REFRESH flag all end in notifyRefresh, which
 * clears the list before reloading page one, and a scan can also auto-select its single item and
 * open registration.
 */
package project.sirui.newsrapp.deliver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseLazyFragment;
import project.sirui.newsrapp.deliver.DeliverFilterActivity;
import project.sirui.newsrapp.deliver.DeliverListActivity;
import project.sirui.newsrapp.deliver.DeliverRegisterFormActivity;
import project.sirui.newsrapp.deliver.adapter.WaitDeliverListAdapter;
import project.sirui.newsrapp.deliver.bean.DeliverFilter;
import project.sirui.newsrapp.deliver.bean.WaitSend;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.widget.StateLayout;

/**
 * description： 待发货 界面
 */
public class WaitDeliverListFragment extends BaseLazyFragment implements View.OnClickListener {

    private EditText et_search;
    private ImageView iv_search_filter;
    private ImageView iv_search;
    private ImageView iv_scanner;
    private SmartRefreshLayout refresh_layout;
    private StateLayout state_layout;
    private RecyclerView recycler_view;
    private Button bt_deliver_register;

    /**
     * Starts empty and is replaced only by a non-null filter returned from the filter screen; its
     * values go into every query, load-more pages included.
     */
    private DeliverFilter mDeliverFilter = new DeliverFilter();

    /**
     * Next page to request on load-more. Example: page 1 returns 20 rows, so the first-page branch
     * sets this to 1 and the append step raises it to 2; load-more then requests page 2 and, if
     * rows come back, it becomes 3. An empty page leaves it unchanged.
     */
    private int mPageIndex = 1;

    private LinearLayoutManager layoutManager;
    private WaitDeliverListAdapter mAdapter;
    /**
     * Static, so it is shared by every instance and can be set from outside; onVisibleToUser
     * reloads once when it is true and then clears it.
     */
    public static boolean IS_REFRESH; //静态开关，用于判断刷新

    public WaitDeliverListFragment() {
    }

    public static WaitDeliverListFragment newInstance() {
        return new WaitDeliverListFragment();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_wait_deliver_list;
    }

    @Override
    protected void init() {
        // Order matters: views must be found before initDatas touches iv_search, and
        // initRecyclerView creates mAdapter, which notifyRefresh checks for null.
        initViews();
        initDatas();
        initListeners();
        initRecyclerView();
    }

    @Override
    protected void onFirstVisibleToUser() {
        // The first query waits until the fragment is first shown rather than running in init.
        httpWaitSendList(1); // 查待发货商品列表数据
    }

    @Override
    protected void onVisibleToUser() {
        // Cleared after the reload so one request to refresh causes only one reload.
        if (IS_REFRESH) {
            this.notifyRefresh();
            IS_REFRESH = false;
        }
    }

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
        bt_deliver_register = findViewById(R.id.bt_deliver_register);
        bt_deliver_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_search_filter://搜索框内容过滤
                Intent intent = new Intent(getContext(), DeliverFilterActivity.class);
                // The chosen filter comes back in onActivityResult under WAIT_DELIVER_FILTER.
                startActivityForResult(intent, Constants.RequestCode.WAIT_DELIVER_FILTER);
                break;

            case R.id.iv_search:
                notifyRefresh();
                break;

            case R.id.iv_scanner: //扫码
                // The camera scanner opens only from the permission callback; its result returns
                // under SCANNER.
                CommonUtils.givePermission(getContext(),
                        granted -> startActivityForResult(new Intent(getContext(), CaptureActivity.class), Constants.RequestCode.SCANNER),
                        "android.permission.CAMERA");

                break;
            case R.id.bt_deliver_register: //进入发货登记
                // Registration is allowed only when the menu right lookup for this code returns
                // true; otherwise a toast refuses it.
                if (RequestDictionaries.getInstance().getMenuRight("41902")) {
                    List<String> checkedList = mAdapter.getCheckedList();
                    if (checkedList.size() == 0) {
                        showToast("请选择发货商品！");
                    } else {
                        Intent intent1 = new Intent(getContext(), DeliverRegisterFormActivity.class);  //直接进发货登记页面
                        intent1.putExtra("com.DeliverRegisterFormActivity.from.key", 0);
                        // The checked list is cast to Serializable so it can travel as an Intent
                        // extra; the 0 extra sets where the form was opened from.
                        intent1.putExtra("com.DeliverRegisterFormActivity.bill.list", (Serializable) checkedList);
                        startActivity(intent1);
                    }
                } else {
                    showToast("您没有此权限不能操作！");
                }
                break;
        }
    }

    private void initListeners() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the search and filter icons always track whether the
                // box is empty.
                setSearchIcon(s.toString());
            }
        });
    }

    private void initDatas() {
        // Applies the icon state to whatever text the field holds before any edit happens.
        String searchText = et_search.getText().toString();
        setSearchIcon(searchText);
    }

    // 初始化 RecyclerView
    private void initRecyclerView() {
        mAdapter = new WaitDeliverListAdapter();
        layoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(mAdapter);

        // Pull-to-refresh always reloads page 1, while load-more requests the page held in
        // mPageIndex.
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                WaitDeliverListFragment.this.httpWaitSendList(mPageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                WaitDeliverListFragment.this.httpWaitSendList(1);
            }
        });

        //添加item 子控件点击监听
        mAdapter.setOnItemChildClickListener((adapter, v, groupPosition, subPosition) -> {
            switch (v.getId()) {
                case R.id.cb_group_check:
                    CheckBox checkBox = (CheckBox) v;
                    // A group may be checked only if no other document is already selected, and
                    // then only if its items share one shipping type; each refusal shows its own
                    // toast.
                    if (adapter.isSameGroupCheck(groupPosition)) {
                        if(adapter.isCanCheckGroup(groupPosition)){
                            adapter.setCheckedGroup(groupPosition, checkBox.isChecked());
                        }else{
                            showToast("选择中存在不同「发货类型」的数据，不能同时选择！");
                        }
                    } else {
                        showToast("已经选择其他业务单！");
                    }
                    // Redraws even when the change was refused, so a checkbox that toggled itself
                    // on click is reset to the adapter's state.
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.ll_sub_item:
                case R.id.cb_sub_check:
                    // The row and its checkbox act alike: the new state is the inverse of the
                    // stored bean flag, not read from the view.
                    WaitSend.WaitSendSub subBean = adapter.getData().get(groupPosition).getSendSubList().get(subPosition);
                    if (adapter.isSameGroupCheck(groupPosition)) {
                        if(adapter.isSameFreightTypeCheck(groupPosition, subPosition)){
                            adapter.setCheckedSub(groupPosition, subPosition, !subBean.isChecked());
                        }else{
                            showToast("不同「发货类型」的数据，不能同时选择！");
                        }
                    } else {
                        showToast("已经选择其他业务单！");
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.iv_group_expand: // 点击展开或者隐藏的图标
                    // At most one group is expanded at a time; -1 means none.
                    int preExpandGroup = adapter.getExpandPosition();

                    if (preExpandGroup == groupPosition) {
                        //收缩当前groupItem
                        adapter.setExpandPosition(-1);
                        //刷新动画，GroupItem 收缩折叠
                        adapter.notifyItemRangeRemoved(groupPosition + 1, adapter.getData().get(groupPosition).getSendSubList().size());

                    } else {
                        //展开点击的Item
                        adapter.setExpandPosition(groupPosition);
                        // Collapses the previously open group and refreshes its row so its expand
                        // icon changes too.
                        if (preExpandGroup != -1) {
                            //刷新动画，之前展开的GroupItem 折叠，它自己展开折叠的图标也变化。
                            adapter.notifyItemRangeRemoved(preExpandGroup + 1, adapter.getData().get(preExpandGroup).getSendSubList().size());
                            adapter.notifyItemChanged(preExpandGroup);
                        }
                        //刷新动画，新展开GroupItem的SubItem插入
                        adapter.notifyItemRangeInserted(groupPosition + 1, adapter.getData().get(groupPosition).getSendSubList().size());
                    }
                    //刷新本身的展开状态变化
                    adapter.notifyItemChanged(groupPosition);

                    // Scrolls only when a different group was opened, placing it at the top with
                    // offset 0.
                    if (preExpandGroup != groupPosition) {
                        // 滚动到置顶位置
                        layoutManager.scrollToPositionWithOffset(groupPosition, 0);
                    }
                    break;
            }
        });
    }

    // 设置搜索框的
    private void setSearchIcon(String s) {
        // Empty text shows the filter icon, any text shows the search icon, so exactly one of the
        // two is visible.
        if (TextUtils.isEmpty(s)) {
            iv_search.setVisibility(View.GONE);
            iv_search_filter.setVisibility(View.VISIBLE);
        } else {
            iv_search.setVisibility(View.VISIBLE);
            iv_search_filter.setVisibility(View.GONE);
        }
    }

    /**
     * 处理PDA扫描结果
     */
    public void pdaScan(String result) {
        BusinessUtils.filterScanResultBridge(result, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String rawContent, Map<String, String> resultData, int scanCodeType) {
                // Pulls the document number out of the scan data using the two labels, puts it in
                // the search box and reloads with auto jump on.
                String invNo = BusinessUtils.filterScanResult(rawContent, resultData, "单据号", "业务单位");
                et_search.setText(invNo);
                notifyRefresh(true);
            }
        });
    }

    private void notifyRefresh() {
        notifyRefresh(false);
    }

    /**
     * 刷新数据
     * @param isAutoJump 扫码自动跳转
     */
    private void notifyRefresh(boolean isAutoJump){
        // 更新一下列表
        if (null != mAdapter) {
            // Clears rows, resets paging and scrolls to the top before the request, so old rows
            // are not shown while page 1 loads.
            mAdapter.getData().clear();
            mPageIndex = 1;
            recycler_view.smoothScrollToPosition(0);
            mAdapter.notifyDataSetChanged();
            httpWaitSendList(1, isAutoJump);
        }
    }

    /**
     * 根据页码查询数据
     */
    private void httpWaitSendList(int pageIndex) {
        httpWaitSendList(pageIndex, false);
    }

    /**
     * 根据页码查询数据
     * @param isAutoJump 扫码自动跳转到登记页面
     */
    private void httpWaitSendList(final int pageIndex, final boolean isAutoJump){
        final ParamsBuilder builder = ParamsBuilder.create();
        builder.put("key", et_search.getText().toString().trim());
        builder.put("BillPurchaseNo", mDeliverFilter.getBillPurchaseNo());
        builder.put("StartDate", mDeliverFilter.getStartDate());
        builder.put("EndDate", mDeliverFilter.getEndDate());
        builder.put("Type", mDeliverFilter.getOrderType());
        builder.put("VendorType", mDeliverFilter.getVendorType());
        builder.put("VendorName", mDeliverFilter.getVendorName());
        builder.put("VendorInno", mDeliverFilter.getVendorInno());
        builder.put("TransLine", mDeliverFilter.getTransLine());
        builder.put("LogisticsCompany", mDeliverFilter.getLogisticsCompany());
        builder.put("LogisticsName", mDeliverFilter.getLogisticsName());
        // Depot string stored in shared preferences, empty when none was saved.
        String str = SharedPreferencesUtil.getData(getContext(), "MgeDepotStr", "");
        builder.put("MgeDepotStr", str);
        // The size 20 is matched by the "fewer than 20" checks in the response handler that decide
        // whether more pages exist.
        builder.put("PageSize", 20);
        builder.put("PageIndex", pageIndex);
        String params = builder.build();

        RequestUtils.requestGet(tag, "GetWaitSendList", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {

                // Gson maps the JSON array onto the list; the result can be null, which the checks
                // below allow for.
                List<WaitSend> list = new Gson().fromJson(response, new TypeToken<List<WaitSend>>(){}.getType());

                if(null == list || list.size() == 0){
                    showToast("没有查到数据");
                }

                // A first-page result replaces the list. Example: 12 rows returned, fewer than 20,
                // so no-more-data is set and load-more stays off. Selection is reset to none and
                // the first group is expanded.
                if (pageIndex == 1) {
                    //刷新完成
                    refresh_layout.finishRefresh(0);
                    refresh_layout.setNoMoreData(list == null || list.size() < 20);
                    mAdapter.getData().clear();
                    mPageIndex = 1;
                    mAdapter.setLastCheckedGroupPosition(-1);
                    mAdapter.setExpandPosition(0);
                } else {
                    // On later pages a short or missing page ends load-more for good; a full page
                    // allows another.
                    if (null == list || list.size() < 20) {
                        //没有更多数据，也完成本次加载
                        refresh_layout.finishLoadMoreWithNoMoreData();
                    } else {
                        //正常加载完本页
                        refresh_layout.finishLoadMore(0);
                    }
                }
                if (null != list && list.size() > 0) {
                    mAdapter.getData().addAll(list);
                    // Only a non-empty page advances the page index.
                    mPageIndex++;
                    // The total count is taken from the first row and reported only when the host
                    // is the deliver list activity.
                    if(getActivity() instanceof DeliverListActivity){
                        ((DeliverListActivity) requireActivity()).setWaitTotalNumber(list.get(0).getCount()); // 给总数赋值
                    }
                }

                // Chooses the empty view or the content view from the whole list, not just this
                // page.
                if (mAdapter.getData().size() == 0) {
                    // 未刷新到任何数据
                    state_layout.showEmptyView();
                } else {
                    state_layout.showContentView();
                }

                mAdapter.notifyDataSetChanged();

                //扫码单据自动触发选择效果并进登记页面(只支持有且仅有1个单据且其中仅有1个商品)
                if(isAutoJump && mAdapter.getData().size() == 1 && mAdapter.getData().get(0).getSendSubList().size() == 1){
                    // Runs only for exactly one document holding exactly one item; it checks that
                    // group and clicks the register button, so the permission and empty-selection
                    // checks still apply.
                    mAdapter.setCheckedGroup(0, true);
                    bt_deliver_register.performClick();
                }
            }

            @Override
            public void onError(int id, String msg) {
                // Ends the refresh or load-more as failed; the error view is shown only when no
                // rows exist, so rows already loaded stay visible.
                if (pageIndex == 1) {
                    // 处理加载失败的情况
                    refresh_layout.finishRefresh(false);
                } else {
                    refresh_layout.finishLoadMore((false));
                }

                if (mAdapter.getData().size() == 0) {
                    state_layout.showEmptyOrErrorView(msg);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constants.RequestCode.SCANNER: //手机摄像头 扫码
                    if (null == data) {
                        return;
                    }
                    // The scanner returns its text under "result"; a missing or empty text is
                    // ignored.
                    String result = data.getStringExtra("result");
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    pdaScan(result);
                    break;
                case Constants.RequestCode.WAIT_DELIVER_FILTER://单据筛选页
                    if (null == data) {
                        return;
                    }
                    DeliverFilter filter = (DeliverFilter) data.getSerializableExtra("com.DeliverFilterActivity.deliverFilter");
                    // A null filter keeps the previous one, but the list is still reloaded.
                    if (null != filter) {
                        mDeliverFilter = filter;
                    }
                    notifyRefresh();
                    break;
            }
        }
    }
}
