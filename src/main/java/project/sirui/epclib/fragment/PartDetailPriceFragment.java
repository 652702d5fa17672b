/*
 * Shows the price entries for one part in a lazily loaded tab, fetched by a single unpaged request
 * keyed by part code and brand code. Load-more is turned off. First visibility, pull-to-refresh
 * and notifyRefresh all call httpEpcOeSearchPrice, whose success handler replaces the adapter data
 * as a whole. The subscription is kept in a field so notifyRefresh can dispose a request that has
 * not finished before it sends a new one.
 */
package project.sirui.epclib.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import project.sirui.commonlib.base.BaseLazyFragment;
import project.sirui.commonlib.net.datafilter.ApiDataSubscriber;
import project.sirui.commonlib.net.datafilter.ErrorInfo;
import project.sirui.commonlib.widget.StateLayout;
import project.sirui.epclib.R;
import project.sirui.epclib.adapter.PartDetailPriceAdapter;
import project.sirui.epclib.entity.EpcOeSearchPrice;
import project.sirui.epclib.entity.LocalPartDetail;
import project.sirui.epclib.net.HttpManager;

public class PartDetailPriceFragment extends BaseLazyFragment {

    private SmartRefreshLayout refresh_layout;
    private StateLayout state_layout;
    private RecyclerView recycler_view;

    private PartDetailPriceAdapter mAdapter;
    private LocalPartDetail mData;

    public static PartDetailPriceFragment newInstance(LocalPartDetail data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        PartDetailPriceFragment fragment = new PartDetailPriceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.epc_fragment_part_detail_price;
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            // mData stays null without arguments, and httpEpcOeSearchPrice reads it, so the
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
        // The request goes out only on first visibility; onVisibleToUser is empty, so later visits
        // keep the loaded prices.
        state_layout.showLoadingView();
        httpEpcOeSearchPrice();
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
        // The response is a plain list with no pages, so only pull-to-refresh stays enabled.
        refresh_layout.setEnableLoadMore(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PartDetailPriceAdapter();
        recycler_view.setAdapter(mAdapter);
        refresh_layout.setOnRefreshListener(refreshLayout -> httpEpcOeSearchPrice());
    }

    public void notifyRefresh() {
        // The field is null before the first request. The refresh animation is ended and the
        // running request is disposed, so its response cannot overwrite the data requested next.
        if (httpEpcOeSearchPrice != null) {
            refresh_layout.finishRefresh(0);
            httpEpcOeSearchPrice.dispose();
        }
        // Old prices are cleared and the loading view is shown while the new request runs.
        mAdapter.getData().clear();
        recycler_view.scrollToPosition(0);
        mAdapter.notifyDataSetChanged();
        state_layout.showLoadingView();
        httpEpcOeSearchPrice();
    }

    private ApiDataSubscriber<List<EpcOeSearchPrice>> httpEpcOeSearchPrice;

    private void httpEpcOeSearchPrice() {
        Map<String, Object> map = new HashMap<>();
        // The part code is sent under the key "oe"; only code and brand code are sent.
        map.put("oe", mData.getCode());
        map.put("brandCode", mData.getBrandCode());
        httpEpcOeSearchPrice = HttpManager.epcOeSearchPrice(map)
                .subscribeWith(new ApiDataSubscriber<List<EpcOeSearchPrice>>(this) {
                    @Override
                    protected void onSuccess(String message, List<EpcOeSearchPrice> body) {
                        refresh_layout.finishRefresh(0);
                        // setData replaces the list rather than appending, so a repeated refresh
                        // does not duplicate entries.
                        mAdapter.setData(body);
                        mAdapter.notifyDataSetChanged();
                        if (mAdapter.getData().size() == 0) {
                            state_layout.showEmptyView();
                        } else {
                            state_layout.showContentView();
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo<List<EpcOeSearchPrice>> error) {
                        // The refresh animation is always ended. The error view is shown only when
                        // no prices are on screen; otherwise the existing list stays and the base
                        // subscriber's handling runs.
                        refresh_layout.finishRefresh(0);
                        if (mAdapter.getData().size() == 0) {
                            state_layout.showErrorView(error);
                        } else {
                            super.onError(error);
                        }
                    }
                });
    }
}
