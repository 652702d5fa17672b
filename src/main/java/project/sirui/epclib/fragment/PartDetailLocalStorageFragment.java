/*
 * Shows a paged list of local stock entries for one part inside a lazily loaded tab. The part
 * arrives as a serialized LocalPartDetail in the arguments and is read in init before the views
 * are wired. The first request goes out only when the tab first becomes visible. Pull-to-refresh
 * and notifyRefresh ask for page 1 and load-more asks for mPage, and one success handler either
 * replaces or appends rows and advances mPage. The latest subscription is kept in a field so
 * notifyRefresh can dispose it before it starts again.
 */
package project.sirui.epclib.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import project.sirui.commonlib.base.BaseLazyFragment;
import project.sirui.commonlib.entity.Page;
import project.sirui.commonlib.net.datafilter.ApiDataSubscriber;
import project.sirui.commonlib.net.datafilter.ErrorInfo;
import project.sirui.commonlib.widget.StateLayout;
import project.sirui.epclib.R;
import project.sirui.epclib.adapter.PartDetailLocalStorageAdapter;
import project.sirui.epclib.entity.EpcPartLocalStorage;
import project.sirui.epclib.entity.LocalPartDetail;
import project.sirui.epclib.net.HttpManager;

public class PartDetailLocalStorageFragment extends BaseLazyFragment {

    private SmartRefreshLayout refresh_layout;
    private StateLayout state_layout;
    private RecyclerView recycler_view;

    /**
     * Next page to request: it starts at 1 and is incremented after each response that carries
     * rows, so once page 1 returns rows it is 2 and load-more asks for page 2.
     */
    private int mPage = 1;
    private PartDetailLocalStorageAdapter mAdapter;
    private LocalPartDetail mData;

    public static PartDetailLocalStorageFragment newInstance(LocalPartDetail data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        PartDetailLocalStorageFragment fragment = new PartDetailLocalStorageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        // Shares its layout with PartDetailPriceFragment; the layout must hold the refresh_layout,
        // state_layout and recycler_view ids that initViews looks up.
        return R.layout.epc_fragment_part_detail_price;
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            // mData stays null when no arguments were set, and every request reads mData, so the
            // fragment should be built through newInstance.
            mData = (LocalPartDetail) getArguments().getSerializable("data");
        }
        initViews();
        initRecyclerView();
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onFirstVisibleToUser() {
        // Loading starts only on first visibility; onVisibleToUser is empty, so returning to the
        // tab does not reload.
        state_layout.showLoadingView();
        httpEpcPartLocalStorage(1);
    }

    @Override
    protected void onInvisibleToUser() {

    }

    private void initViews() {
        refresh_layout = findViewById(R.id.refresh_layout);
        state_layout = findViewById(R.id.state_layout);
        recycler_view = findViewById(R.id.recycler_view);
    }

    private void initRecyclerView() {
        state_layout.bindRefreshLayout(refresh_layout);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PartDetailLocalStorageAdapter();
        recycler_view.setAdapter(mAdapter);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPage has already moved past the last page that returned rows, so this requests
                // the following page.
                httpEpcPartLocalStorage(mPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                httpEpcPartLocalStorage(1);
            }
        });
    }

    public void notifyRefresh() {
        // The field is null until the first request. The refresh and load-more animations are
        // ended before disposing, so the response of the old request cannot land in the list
        // cleared below.
        if (httpEpcPartLocalStorage != null) {
            refresh_layout.finishRefresh(0);
            refresh_layout.finishLoadMore(0);
            httpEpcPartLocalStorage.dispose();
        }
        // Paging is reset and the list is cleared before the loading view shows, so entries from
        // the previous query are not left on screen.
        mPage = 1;
        mAdapter.getData().clear();
        recycler_view.scrollToPosition(0);
        mAdapter.notifyDataSetChanged();
        state_layout.showLoadingView();
        httpEpcPartLocalStorage(1);
    }

    private ApiDataSubscriber<Page<EpcPartLocalStorage>> httpEpcPartLocalStorage;

    private void httpEpcPartLocalStorage(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", mData.getCode());
        map.put("codeType", mData.getCodeType());
        map.put("brandCode", mData.getBrandCode());
        // These filter values are fixed for every request; only page changes between calls.
        map.put("stockStatus", 0);
        map.put("brand", 0);
        map.put("model", 2);
        map.put("page", page);
        httpEpcPartLocalStorage = HttpManager.epcPartLocalStorage(map)
                .subscribeWith(new ApiDataSubscriber<Page<EpcPartLocalStorage>>(this) {
                    @Override
                    protected void onSuccess(String message, Page<EpcPartLocalStorage> body) {
                        // Page 1 replaces the list, and mPage is reset so the append below leaves
                        // it at 2. No-more-data is set when body is null or totalPage is at most
                        // 1; with totalPage 3, load-more stays enabled.
                        if (page == 1) {
                            refresh_layout.finishRefresh(0);
                            refresh_layout.setNoMoreData(body == null || page >= body.getTotalPage());
                            mAdapter.getData().clear();
                            mPage = 1;
                        } else {
                            // On a later page, page 2 of 3 keeps load-more open, while page 3 of 3
                            // or a null body ends it.
                            if (body != null && page < body.getTotalPage()) {
                                refresh_layout.finishLoadMore(0);
                            } else {
                                refresh_layout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // mPage advances only when rows arrived, so an empty page leaves it
                        // unchanged and the next load-more asks for the same page again.
                        if (body != null && body.getRows() != null && body.getRows().size() > 0) {
                            mAdapter.getData().addAll(body.getRows());
                            mPage++;
                        }
                        // The empty view depends on the whole accumulated list, not on this
                        // response alone.
                        if (mAdapter.getData().size() == 0) {
                            state_layout.showEmptyView();
                        } else {
                            state_layout.showContentView();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(ErrorInfo<Page<EpcPartLocalStorage>> error) {
                        // Ends whichever animation this request started and marks it as failed.
                        if (page == 1) {
                            refresh_layout.finishRefresh(false);
                        } else {
                            refresh_layout.finishLoadMore(false);
                        }
                        // The error view replaces the list only when nothing is shown; otherwise
                        // rows already loaded stay visible and the base subscriber's own error
                        // handling runs.
                        if (mAdapter.getData().size() == 0) {
                            state_layout.showErrorView(error);
                        } else {
                            super.onError(error);
                        }
                    }
                });
    }
}
