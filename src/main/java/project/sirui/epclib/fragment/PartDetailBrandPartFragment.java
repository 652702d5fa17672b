/*
 * Loads, for the part passed in arguments, a list of groups from the brand part search endpoint
 * keyed by its OE code and brand code, and shows the group names as selectable tags in a
 * FoldFlowLayout above a list of the selected group's rows. The first request starts when the
 * fragment first becomes visible; pull-to-refresh and notifyRefresh repeat it. Each successful
 * response replaces the tags and selects the first group, whose rows fill the list; picking
 * another tag swaps the list to that group's rows. The whole result arrives in one response, so
 * load-more is turned off.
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
import project.sirui.epclib.adapter.PartDetailBrandPartAdapter;
import project.sirui.epclib.adapter.PartDetailBrandPartBrandAdapter;
import project.sirui.epclib.entity.EpcBrandPartSearchPart;
import project.sirui.epclib.entity.LocalPartDetail;
import project.sirui.epclib.net.HttpManager;
import project.sirui.epclib.widget.FoldFlowLayout;

//换件信息
public class PartDetailBrandPartFragment extends BaseLazyFragment {

    public static PartDetailBrandPartFragment newInstance(LocalPartDetail data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        PartDetailBrandPartFragment fragment = new PartDetailBrandPartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    private SmartRefreshLayout refresh_layout;
    private StateLayout state_layout;

    private FoldFlowLayout<EpcBrandPartSearchPart> fold_flow_layout;

    private RecyclerView recycler_view;

    /**
     * Kept so notifyRefresh can dispose a request still in flight before it starts a new one.
     */
    private ApiDataSubscriber<List<EpcBrandPartSearchPart>> httpEpcBrandPartSearchPart;

    /**
     * Part whose code and brand code form the request; read from the arguments in init, so it
     * stays null if no arguments were set.
     */
    private LocalPartDetail mData;

    private PartDetailBrandPartAdapter mAdapter;
    private PartDetailBrandPartBrandAdapter mBrandAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.epc_fragment_part_detail_vehicle_series;
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            mData = (LocalPartDetail) getArguments().getSerializable("data");
        }
        initViews();
        initRecyclerViewBrand();
        initRecyclerView();
    }

    @Override
    protected void onFirstVisibleToUser() {
        state_layout.showLoadingView();
        httpEpcBrandPartSearchPart();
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
        fold_flow_layout = findViewById(R.id.fold_flow_layout);
        recycler_view = findViewById(R.id.recycler_view);
    }

    private void initRecyclerViewBrand() {
        // Tags reuse the common-brand item layout with its delete icon hidden; the text's selected
        // state follows the layout's selected position, and only taps on the text are passed to
        // the child click listener.
        fold_flow_layout.setAdapter(new FoldAdapter<EpcBrandPartSearchPart>() {
            @Override
            public View getView(FlowLayout parent, int position, EpcBrandPartSearchPart itemData) {
                View view = getLayoutInflater().inflate(R.layout.epc_item_header_brand_common_use, fold_flow_layout, false);
                TextView tv_content = view.findViewById(R.id.tv_content);
                ImageView iv_delete = view.findViewById(R.id.iv_delete);
                iv_delete.setVisibility(View.GONE);
                tv_content.setText(itemData.getGroupName());
                tv_content.setSelected(getSelectedPosition() == position);
                addOnClickListener(tv_content, position);
                return view;
            }
        });
        fold_flow_layout.setOnItemChildClickListener((view, position) -> {
            if (view.getId() == R.id.tv_content) {
                setSelectedData(position);
            }
        });
    }

    private void initRecyclerView() {
        refresh_layout.setEnableLoadMore(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PartDetailBrandPartAdapter();
        recycler_view.setAdapter(mAdapter);
        refresh_layout.setOnRefreshListener(refreshLayout -> httpEpcBrandPartSearchPart());
        // The adapter holds the selected group's rows, put there by setSelectedData, which is why
        // the cast to Rows holds; only taps on the OE code open the part check detail.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            EpcBrandPartSearchPart.Rows data = (EpcBrandPartSearchPart.Rows) adapter.getData().get(position);
            if (view.getId() == R.id.tv_part_oe) {
                PartCheckDetailActivity.start(data);
            }
        });
    }

    /**
     * Positions outside the tag list are ignored, so selecting position 0 of an empty result
     * changes neither the tags nor the rows in the list.
     */
    private void setSelectedData(int position) {
        if (position < fold_flow_layout.getData().size()) {
            EpcBrandPartSearchPart data = fold_flow_layout.getData().get(position);
            fold_flow_layout.setSelectedPosition(position);
            fold_flow_layout.notifyDataSetChanged();

            mAdapter.setData(data.getRows());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A result with a single group that is null or has no rows is emptied, so onSuccess sees size
     * 0 and shows the empty view instead of one tag with nothing under it; results with two or
     * more groups are left as they are.
     */
    private void removeOnlyAll(List<EpcBrandPartSearchPart> data) {
        if (data != null && data.size() == 1) {
            EpcBrandPartSearchPart part = data.get(0);
            if (part == null || part.getRows() == null || part.getRows().size() == 0) {
                data.remove(0);
            }
        }
    }

    /**
     * Order matters: the running request is disposed first so its late callback cannot overwrite
     * the new load, then the list is cleared and scrolled to the top before the loading view and a
     * fresh request.
     */
    public void notifyRefresh() {
        if (httpEpcBrandPartSearchPart != null) {
            refresh_layout.finishRefresh(0);
            httpEpcBrandPartSearchPart.dispose();
        }
        mAdapter.getData().clear();
        recycler_view.scrollToPosition(0);
        mAdapter.notifyDataSetChanged();
        state_layout.showLoadingView();
        httpEpcBrandPartSearchPart();
    }

    /**
     * Each call replaces the stored subscriber; the map carries no page number because the whole
     * list comes back at once.
     */
    private void httpEpcBrandPartSearchPart() {
        Map<String, Object> map = new HashMap<>();
        map.put("oeCode", mData.getCode());
        map.put("brandCode", mData.getBrandCode());
        httpEpcBrandPartSearchPart = HttpManager
                .epcBrandPartSearchPart(map)
                .subscribeWith(new ApiDataSubscriber<List<EpcBrandPartSearchPart>>(this) {
                    @Override
                    protected void onSuccess(String message, List<EpcBrandPartSearchPart> data) {
                        refresh_layout.finishRefresh(0);
                        // Trimmed before it goes to the tag layout, so the size check below sees
                        // the trimmed list.
                        removeOnlyAll(data);
                        fold_flow_layout.setData(data);
                        fold_flow_layout.notifyDataSetChanged();
                        setSelectedData(0);

                        if (fold_flow_layout.getData().size() == 0) {
                            state_layout.showEmptyView();
                        } else {
                            state_layout.showContentView();
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo<List<EpcBrandPartSearchPart>> error) {
                        refresh_layout.finishRefresh(0);
                        if (fold_flow_layout.getData().size() == 0) {
                            state_layout.showErrorView(error);
                        } else {
                            super.onError(error);
                        }
                    }
                });
    }

}
