/*
 * Shows replacement parts for one part as groups: a foldable flow of group-name chips above a list
 * holding the rows of the selected group. One request keyed by oeCode and brandCode fills the flow
 * layout with groups, and then selects the first group, which fills the list. Tapping a chip
 * selects that group, and tapping a row's OE code opens PartCheckDetailActivity for that row.
 * First visibility, pull-to-refresh and notifyRefresh all use httpEpcOeSearchPrice, whose
 * subscription is kept in httpEpcOeSearchReplacePart so that it can be disposed.
 */
package project.sirui.epclib.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import project.sirui.commonlib.widget.flowlayout.FlowLayout;
import project.sirui.commonlib.widget.flowlayout.FoldAdapter;
import project.sirui.epclib.R;
import project.sirui.epclib.activity.PartCheckDetailActivity;
import project.sirui.epclib.adapter.PartDetailReplacePartAdapter;
import project.sirui.epclib.adapter.PartDetailReplacePartBrandAdapter;
import project.sirui.epclib.entity.EpcOeSearchReplacePart;
import project.sirui.epclib.entity.LocalPartDetail;
import project.sirui.epclib.net.HttpManager;
import project.sirui.epclib.widget.FoldFlowLayout;

public class PartDetailReplacePartFragment extends BaseLazyFragment {

    private SmartRefreshLayout refresh_layout;
    private FoldFlowLayout<EpcOeSearchReplacePart> fold_flow_layout;
    private StateLayout state_layout;
    private RecyclerView recycler_view;

    private PartDetailReplacePartAdapter mAdapter;
    private PartDetailReplacePartBrandAdapter mBrandAdapter;
    private LocalPartDetail mData;

    public static PartDetailReplacePartFragment newInstance(LocalPartDetail data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        PartDetailReplacePartFragment fragment = new PartDetailReplacePartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        // Besides the refresh, state and recycler views, this layout must hold fold_flow_layout.
        return R.layout.epc_fragment_part_detail_vehicle_series;
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            // mData stays null without arguments, and the request reads it, so the fragment should
            // be built through newInstance.
            mData = (LocalPartDetail) getArguments().getSerializable("data");
        }
        initViews();
        initRecyclerViewBrand();
        initRecyclerView();
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onFirstVisibleToUser() {
        state_layout.showLoadingView();
        httpEpcOeSearchPrice();
    }

    @Override
    protected void onInvisibleToUser() {

    }

    private void initViews() {
        refresh_layout = findViewById(R.id.refresh_layout);
        state_layout = findViewById(R.id.state_layout);
        fold_flow_layout = findViewById(R.id.fold_flow_layout);
        recycler_view = findViewById(R.id.recycler_view);
    }

    private void initRecyclerViewBrand() {
        fold_flow_layout.setAdapter(new FoldAdapter<EpcOeSearchReplacePart>() {

            @Override
            public View getView(FlowLayout parent, int position, EpcOeSearchReplacePart data) {
                // One chip is inflated per group and its delete icon is hidden. Its selected state
                // comes from the flow layout's selected position, so only the chosen group is
                // highlighted after notifyDataSetChanged.
                View view = getLayoutInflater().inflate(R.layout.epc_item_header_brand_common_use,
                        fold_flow_layout, false);
                TextView tv_content = view.findViewById(R.id.tv_content);
                ImageView iv_delete = view.findViewById(R.id.iv_delete);
                iv_delete.setVisibility(View.GONE);
                tv_content.setText(data.getGroupName());
                tv_content.setSelected(getSelectedPosition() == position);
                // Routes taps on the chip text to the child click listener registered below,
                // together with the chip's position.
                addOnClickListener(tv_content, position);

                return view;
            }
        });
        fold_flow_layout.setOnItemChildClickListener((view, position) -> {
            if (view.getId() == R.id.tv_content) {
                // Only taps on the chip text switch the group shown in the list.
                setSelectedData(position);
            }
        });
    }

    private void initRecyclerView() {
        refresh_layout.setEnableLoadMore(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PartDetailReplacePartAdapter();
        recycler_view.setAdapter(mAdapter);
        refresh_layout.setOnRefreshListener(refreshLayout -> httpEpcOeSearchPrice());

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The list holds the Rows of the currently selected group, so the item is cast to that
            // type.
            EpcOeSearchReplacePart.Rows data = (EpcOeSearchReplacePart.Rows) adapter.getData().get(position);
            if (view.getId() == R.id.tv_part_oe) {
                PartCheckDetailActivity.start(data);
            }
        });
    }

    private void setSelectedData(int position) {
        // Guards against positions past the group count. With no groups, setSelectedData(0)
        // changes nothing.
        if (position < fold_flow_layout.getData().size()) {
            EpcOeSearchReplacePart data = fold_flow_layout.getData().get(position);
            fold_flow_layout.setSelectedPosition(position);
            fold_flow_layout.notifyDataSetChanged();
            // The list shows the selected group's rows in place of the previous contents.
            mAdapter.setData(data.getRows());
            mAdapter.notifyDataSetChanged();
        }
    }

    private void removeOnlyAll(List<EpcOeSearchReplacePart> data) {
        // When the server returns exactly one group that is null or has no rows, the group is
        // dropped, so the chip bar stays empty and the empty view shows. For example, a single
        // group with 0 rows becomes an empty list, but two groups are kept even if both are empty.
        if (data != null && data.size() == 1) {
            EpcOeSearchReplacePart part = data.get(0);
            if (part == null || part.getRows() == null || part.getRows().size() == 0) {
                data.remove(0);
            }
        }
    }

    public void notifyRefresh() {
        // The field is null before the first request. The refresh animation is ended and the
        // running request is disposed, so its response cannot overwrite the next one.
        if (httpEpcOeSearchReplacePart != null) {
            refresh_layout.finishRefresh(0);
            httpEpcOeSearchReplacePart.dispose();
        }
        // Only the rows list is cleared here; the group chips stay until the new response replaces
        // them.
        mAdapter.getData().clear();
        recycler_view.scrollToPosition(0);
        mAdapter.notifyDataSetChanged();
        state_layout.showLoadingView();
        httpEpcOeSearchPrice();
    }
    private ApiDataSubscriber<List<EpcOeSearchReplacePart>> httpEpcOeSearchReplacePart;

    private void httpEpcOeSearchPrice() {
        Map<String, Object> map = new HashMap<>();
        // The part code is sent under the key "oeCode" together with the brand code.
        map.put("oeCode", mData.getCode());
        map.put("brandCode", mData.getBrandCode());
        httpEpcOeSearchReplacePart = HttpManager.epcOeSearchReplacePart(map)
                .subscribeWith(new ApiDataSubscriber<List<EpcOeSearchReplacePart>>(this) {
            @Override
            protected void onSuccess(String message, List<EpcOeSearchReplacePart> body) {
                refresh_layout.finishRefresh(0);
                // The order matters: prune a lone empty group, install the groups, then select
                // group 0. That highlights the first chip and loads its rows.
                removeOnlyAll(body);
                fold_flow_layout.setData(body);
                fold_flow_layout.notifyDataSetChanged();
                setSelectedData(0);
                // The empty view depends on the number of groups, not on the rows of the selected
                // group.
                if (fold_flow_layout.getData().size() == 0) {
                    state_layout.showEmptyView();
                } else {
                    state_layout.showContentView();
                }
            }

            @Override
            protected void onError(ErrorInfo<List<EpcOeSearchReplacePart>> error) {
                refresh_layout.finishRefresh(0);
                // The error view is shown only when no groups are on screen; otherwise the chips
                // and rows already loaded stay, and the base subscriber's handling runs.
                if (fold_flow_layout.getData().size() == 0) {
                    state_layout.showErrorView(error);
                } else {
                    super.onError(error);
                }
            }
        });
    }
}
