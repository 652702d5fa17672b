/*
 * Shows a paged list of interchangeable parts for the part passed in arguments, requesting the
 * local interchangeable endpoint by code, code type and page number. Loading starts when the
 * fragment first becomes visible; pull-to-refresh and notifyRefresh fetch page 1 again, and
 * load-more fetches the page held in mPage. Every response goes through one callback that decides
 * from the requested page whether to replace or append rows and whether more pages remain, then
 * picks the empty, content or error view from the resulting list.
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
import project.sirui.epclib.adapter.PartDetailLocalInterchangeableAdapter;
import project.sirui.epclib.entity.EpcPartLocalInterchangeable;
import project.sirui.epclib.entity.LocalPartDetail;
import project.sirui.epclib.net.HttpManager;

//互换件信息
public class PartDetailLocalInterchangeableFragment extends BaseLazyFragment {

    public static PartDetailLocalInterchangeableFragment newInstance(LocalPartDetail data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        PartDetailLocalInterchangeableFragment fragment = new PartDetailLocalInterchangeableFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    private SmartRefreshLayout refresh_layout;
    private StateLayout state_layout;

    private RecyclerView recycler_view;

    /**
     * Next page for load-more to request; set back to 1 on a page-1 success and advanced only when
     * a response actually brings rows.
     */
    private int mPage = 1;
    private ApiDataSubscriber<Page<EpcPartLocalInterchangeable>> httpEpcPartLocalInterchangeable;

    private LocalPartDetail mData;

    private PartDetailLocalInterchangeableAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.epc_fragment_part_detail_price;
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            mData = (LocalPartDetail) getArguments().getSerializable("data");
        }
        initViews();
        initRecyclerView();
    }

    @Override
    protected void onFirstVisibleToUser() {
        state_layout.showLoadingView();
        httpEpcPartLocalInterchangeable(1);
    }

    @Override
    protected void onVisibleToUser() {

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
        mAdapter = new PartDetailLocalInterchangeableAdapter();
        recycler_view.setAdapter(mAdapter);
        // Load-more asks for mPage, the next page not yet fetched; refresh always starts again
        // from page 1.
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                httpEpcPartLocalInterchangeable(mPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                httpEpcPartLocalInterchangeable(1);
            }
        });
    }

    /**
     * Stops both the refresh and load-more animations and disposes any running request so its
     * callback cannot mix old pages into the reset list, then clears the rows and reloads page 1
     * from the top.
     */
    public void notifyRefresh() {
        if (httpEpcPartLocalInterchangeable != null) {
            refresh_layout.finishRefresh(0);
            refresh_layout.finishLoadMore(0);
            httpEpcPartLocalInterchangeable.dispose();
        }
        mPage = 1;
        mAdapter.getData().clear();
        recycler_view.scrollToPosition(0);
        mAdapter.notifyDataSetChanged();
        state_layout.showLoadingView();
        httpEpcPartLocalInterchangeable(1);
    }

    private void httpEpcPartLocalInterchangeable(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", mData.getCode());
        map.put("codeType", mData.getCodeType());
        map.put("page", page);
        httpEpcPartLocalInterchangeable = HttpManager
                .epcPartLocalInterchangeable(map)
                .subscribeWith(new ApiDataSubscriber<Page<EpcPartLocalInterchangeable>>(this) {
                    @Override
                    protected void onSuccess(String message, Page<EpcPartLocalInterchangeable> data) {
                        // Page 1 clears the old rows only here, on success, so a refresh keeps
                        // showing the previous list until the new one arrives. No more data is
                        // flagged when the response is null or page 1 is already the last page.
                        if (page == 1) {
                            refresh_layout.finishRefresh(0);
                            refresh_layout.setNoMoreData(data == null || page >= data.getTotalPage());
                            mAdapter.getData().clear();
                            mPage = 1;
                        } else if (data != null && page < data.getTotalPage()) {
                            refresh_layout.finishLoadMore(0);
                        } else {
                            refresh_layout.finishLoadMoreWithNoMoreData();
                        }

                        // Trace: page 1 returns 10 rows, so mPage goes from 1 to 2 and the next
                        // load-more asks for page 2. An empty or null page leaves mPage unchanged,
                        // so a later load-more asks for the same page again.
                        if (data != null && data.getRows() != null && data.getRows().size() > 0) {
                            mAdapter.getData().addAll(data.getRows());
                            mPage++;
                        }

                        if (mAdapter.getData().size() == 0) {
                            state_layout.showEmptyView();
                        } else {
                            state_layout.showContentView();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(ErrorInfo<Page<EpcPartLocalInterchangeable>> error) {
                        // Passing false ends the refresh or load-more gesture as failed; mPage is
                        // not touched, so the same page is requested on the next try.
                        if (page == 1) {
                            refresh_layout.finishRefresh(false);
                        } else {
                            refresh_layout.finishLoadMore(false);
                        }
                        // An error on an empty list shows the error view; otherwise the rows
                        // already shown stay and the error goes to the base subscriber's handling.
                        if (mAdapter.getData().size() == 0) {
                            state_layout.showErrorView(error);
                        } else {
                            super.onError(error);
                        }
                    }
                });
    }

}
