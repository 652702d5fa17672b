/*
 * Shows a paged list of delivery orders fetched from the GetSendList request, using the search
 * text, a DeliverFilter returned by the filter screen and a stored depot string as criteria.
 * Typing only swaps the search and filter icons; a reload happens when the search icon is tapped,
 * a filter comes back, a camera or PDA scan fills the search box, or the list is pulled. Each
 * reload clears the rows, resets the page counter to 1 and requests page 1, while load-more
 * requests the next page. The static IS_REFRESH flag makes the list reload the next time the
 * fragment becomes visible. Tapping a row opens the register form in a mode chosen by the order
 * status.
 */
package project.sirui.newsrapp.deliver.fragment;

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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.lang.reflect.Type;
import java.util.List;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseLazyFragment;
import project.sirui.newsrapp.deliver.DeliverFilterActivity;
import project.sirui.newsrapp.deliver.DeliverListActivity;
import project.sirui.newsrapp.deliver.DeliverRegisterFormActivity;
import project.sirui.newsrapp.deliver.adapter.DeliverOrderListAdapter;
import project.sirui.newsrapp.deliver.bean.DeliverFilter;
import project.sirui.newsrapp.deliver.bean.SendOrder;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.widget.StateLayout;

public class DeliverOrderListFragment extends BaseLazyFragment implements View.OnClickListener {

    private EditText et_search;
    private ImageView iv_search_filter;
    private ImageView iv_search, iv_scanner;

    private SmartRefreshLayout refresh_layout;
    private StateLayout state_layout;
    private RecyclerView recycler_view;

    private LinearLayoutManager layoutManager;
    private DeliverOrderListAdapter mAdapter;

    /**
     * Criteria sent with every request; only a non-null filter from the filter screen replaces it.
     */
    private DeliverFilter mDeliverFilter = new DeliverFilter();

    /**
     * Page that load-more will request next. notifyRefresh and a page-1 success reset it to 1, and
     * each non-empty page adds one, so after page 1 returns 20 rows it becomes 2.
     */
    private int mPageIndex = 1;
    /**
     * Public and static, so it is shared by all instances and can be set from outside; a
     * visibility callback that finds it true reloads and clears it.
     */
    public static boolean IS_REFRESH = false;

    public static DeliverOrderListFragment newInstance() {
        return new DeliverOrderListFragment();
    }

    @Override
    protected void init() {
        // Views must be found before initDatas and initListeners use et_search and the icons, and
        // the adapter must exist before the request callback fills it.
        initViews();
        initDatas();
        initListeners();
        initRecyclerView();
        // Passing init as true suppresses the "no data" toast on the first load; the flag is
        // cleared because this load already fetches fresh data.
        httpSendList(1, true);
        IS_REFRESH = false;
    }

    @Override
    protected void onFirstVisibleToUser() {
        if (IS_REFRESH) {
            notifyRefresh();
            IS_REFRESH = false;
        }
    }

    @Override
    protected void onVisibleToUser() {
        if (IS_REFRESH) {
            notifyRefresh();
            IS_REFRESH = false;
        }
    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_deliver_order_list;
    }

    /**
     * findViewById 放在这里
     */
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
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_search_filter: {
                Intent intent = new Intent(getContext(), DeliverFilterActivity.class);
                startActivityForResult(intent, Constants.RequestCode.WAIT_DELIVER_FILTER);
            }
            break;
            case R.id.iv_search: {
                notifyRefresh();
            }
            break;
            case R.id.iv_scanner: {
                // The scanner opens only from the permission callback; its result returns to
                // onActivityResult under SCANNER.
                CommonUtils.givePermission(getContext(), aBoolean -> {
                    Intent intent = new Intent(getContext(), CaptureActivity.class);
                    startActivityForResult(intent, Constants.RequestCode.SCANNER);
                }, Manifest.permission.CAMERA);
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
                setSearchIcon(s.toString());
            }
        });
    }

    private void initDatas() {
        setSearchIcon(et_search.getText().toString());
    }

    private void initRecyclerView() {
        mAdapter = new DeliverOrderListAdapter();

        layoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(mAdapter);

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests mPageIndex, which already points one past the last page loaded.
                httpSendList(mPageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // No clear is needed here because a page-1 success clears the old rows before
                // adding the new ones.
                httpSendList(1);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> setOnItemClick(position));
    }

    private void setOnItemClick(final int position) {
        SendOrder item = mAdapter.getData().get(position);
        Intent intent = new Intent(getContext(), DeliverRegisterFormActivity.class);
        // Status 1 opens the form in mode 1, and every other status opens it in mode 2.
        if (item.getStatus() == 1) {
            intent.putExtra("com.DeliverRegisterFormActivity.from.key", 1);
        } else {
            intent.putExtra("com.DeliverRegisterFormActivity.from.key", 2);
        }
        intent.putExtra("com.DeliverRegisterFormActivity.freight.id", item.getFreightID());
        intent.putExtra("com.DeliverRegisterFormActivity.freight.no", item.getFreightNo());
        startActivity(intent);
    }

    private void setSearchIcon(final String text) {
        // Exactly one of the two icons is visible: the filter icon while the box is empty, the
        // search icon once it holds text.
        if (TextUtils.isEmpty(text)) {
            iv_search.setVisibility(View.GONE);
            iv_search_filter.setVisibility(View.VISIBLE);
        } else {
            iv_search.setVisibility(View.VISIBLE);
            iv_search_filter.setVisibility(View.GONE);
        }
    }

    public void pdaScan(final String code) {
        // The filtered scan result becomes the search text, and jump is true so that a single
        // matching order opens directly.
        BusinessUtils.filterScanResultBridge(code, (s, m, k) -> {
            et_search.setText(BusinessUtils.filterScanResult(s, m, "单据号", "业务单位"));
            notifyRefresh(true);
        });
    }

    private void notifyRefresh() {
        notifyRefresh(false);
    }

    private void notifyRefresh(boolean jump) {
        // mAdapter is null until initRecyclerView has run, and then nothing is reloaded.
        if (mAdapter != null) {
            // Rows are cleared and the list is scrolled to the top before the request, so stale
            // orders disappear at once.
            mAdapter.getData().clear();
            mPageIndex = 1;
            recycler_view.smoothScrollToPosition(0);
            mAdapter.notifyDataSetChanged();
            // init is false, so an empty result shows the "no data" toast.
            httpSendList(1, false, jump);
        }
    }

    private void httpSendList(final int pageIndex) {
        httpSendList(pageIndex, false);
    }

    private void httpSendList(final int pageIndex, final boolean init) {
        httpSendList(pageIndex, init, false);
    }

    /**
     * Builds the query from the trimmed search text, the filter fields and the stored depot
     * string, with a fixed page size of 20.
     */
    private void httpSendList(final int pageIndex, final boolean init, final boolean jump) {
        ParamsBuilder builder = ParamsBuilder.create();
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
        // Reads the depot string from shared preferences and sends an empty string when none is
        // stored.
        builder.put("MgeDepotStr", SharedPreferencesUtil.getData(getContext(), "MgeDepotStr", ""));
        builder.put("PageSize", 20);
        builder.put("PageIndex", pageIndex);
        String params = builder.build();

        RequestUtils.requestGet(tag, "GetSendList", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(final String data, final int msgCode) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<SendOrder>>() {
                }.getType();
                List<SendOrder> list = gson.fromJson(data, type);
                // An empty or null page shows the toast, except on the first load.
                if (!init && (list == null || list.size() == 0)) {
                    showToast("没有查到发货单数据！");
                }
                // For page 1, the refresh is finished and the old rows are dropped, so the new
                // page replaces the list instead of being appended.
                if (pageIndex == 1) {
                    refresh_layout.finishRefresh(0);
                    // Fewer than 20 rows marks the last page; for example, 13 rows turns load-more
                    // off.
                    refresh_layout.setNoMoreData(list == null || list.size() < 20);
                    mAdapter.getData().clear();
                    mPageIndex = 1;
                } else {
                    // The same 20-row rule ends load-more on later pages: a full page leaves it
                    // enabled and a short or null page stops it.
                    if (list == null || list.size() < 20) {
                        refresh_layout.finishLoadMoreWithNoMoreData();
                    } else {
                        refresh_layout.finishLoadMore(0);
                    }
                }
                // The counter advances only when rows arrived, so an empty page is not skipped
                // over next time.
                if (list != null && list.size() > 0) {
                    mAdapter.getData().addAll(list);
                    mPageIndex += 1;
                    // The total comes from the first row's count field and is passed only when the
                    // host is a DeliverListActivity.
                    if (getActivity() instanceof DeliverListActivity) {
                        ((DeliverListActivity) requireActivity()).setOrderTotalNumber(list.get(0).getCount());
                    }
                }
                // Empty and content views are chosen from all rows held, not just this page.
                if (mAdapter.getData().size() == 0) {
                    state_layout.showEmptyView();
                } else {
                    state_layout.showContentView();
                }
                mAdapter.notifyDataSetChanged();
                // With jump set, the form opens automatically only when exactly one row is in the
                // list.
                if (jump && mAdapter.getData().size() == 1) {
                    setOnItemClick(0);
                }
            }

            @Override
            public void onError(final int errorCode, final String errorMsg) {
                // Finishes whichever animation matches the request, marked as failed.
                if (pageIndex == 1) {
                    refresh_layout.finishRefresh(false);
                } else {
                    refresh_layout.finishLoadMore(false);
                }
                // Rows already shown stay after an error; the error view appears only when the
                // list is empty.
                if (mAdapter.getData().size() == 0) {
                    state_layout.showEmptyOrErrorView(errorMsg);
                }
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constants.RequestCode.WAIT_DELIVER_FILTER: {
                    if (data == null) {
                        return;
                    }
                    DeliverFilter filter = (DeliverFilter) data.getSerializableExtra("com.DeliverFilterActivity.deliverFilter");
                    if (filter != null) {
                        // A null filter keeps the current criteria, but the list is still
                        // reloaded.
                        mDeliverFilter = filter;
                    }
                    notifyRefresh();
                }
                break;
                case Constants.RequestCode.SCANNER: {
                    if (data == null) {
                        return;
                    }
                    // The code is read from the "result" extra, and an empty code triggers no
                    // search.
                    String code = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(code)) {
                        pdaScan(code);
                    }
                }
                break;
            }
        }
    }
}
