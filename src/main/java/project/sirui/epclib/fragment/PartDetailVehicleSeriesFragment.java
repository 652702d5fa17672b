/*
 * Shows the vehicle series that use a part's code, grouped by brand. On first visibility,
 * pull-to-refresh or notifyRefresh it requests the series and shows the brand groups as selectable
 * chips in the fold flow layout. The recycler view lists the child rows of the selected brand.
 * Tapping a chip swaps the list to that brand. Tapping a row's part-image button requests the
 * structure tree for that row's brand and vmid, then opens either the image page directly or a
 * chooser. The series subscription is kept in a field so notifyRefresh can dispose an in-flight
 * request before starting a new one.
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
import java.util.Map;

import project.sirui.commonlib.base.BaseLazyFragment;
import project.sirui.commonlib.net.datafilter.ApiDataSubscriber;
import project.sirui.commonlib.net.datafilter.ErrorInfo;
import project.sirui.commonlib.widget.StateLayout;
import project.sirui.commonlib.widget.flowlayout.FlowLayout;
import project.sirui.commonlib.widget.flowlayout.FoldAdapter;
import project.sirui.epclib.R;
import project.sirui.epclib.activity.ImagePartActivity;
import project.sirui.epclib.activity.VehicleAndPartCheckActivity;
import project.sirui.epclib.adapter.PartDetailVehicleSeriesBrandAdapter;
import project.sirui.epclib.adapter.PartDetailVehicleSeriesVehicleAdapter;
import project.sirui.epclib.entity.EpcOeSearchVehicleSeries;
import project.sirui.epclib.entity.EpcStructureTreeKeywordGroup;
import project.sirui.epclib.entity.LocalPartDetail;
import project.sirui.epclib.net.HttpManager;
import project.sirui.epclib.widget.FoldFlowLayout;

/**
 * 零部件详情-适用车系-内容
 */
public class PartDetailVehicleSeriesFragment extends BaseLazyFragment {
    private StateLayout state_layout;
    private FoldFlowLayout<EpcOeSearchVehicleSeries.Rows> fold_flow_layout;
    private RecyclerView recycler_view;
    private SmartRefreshLayout refresh_layout;
    /**
     * Part passed in through newInstance under the key "data". Its code is sent as oeCode and as
     * keyword, so both requests need it to be non-null.
     */
    private LocalPartDetail mData;
    private PartDetailVehicleSeriesVehicleAdapter mAdapter;
    private PartDetailVehicleSeriesBrandAdapter mBrandAdapter;
    /**
     * Holds only the latest series subscription, because each call replaces it. Only that request
     * can be cancelled by notifyRefresh.
     */
    private ApiDataSubscriber<EpcOeSearchVehicleSeries> httpEpcOeSearchVehicleSeries;

    /**
     * The part goes into the arguments Bundle rather than a field, so init can read it back from
     * getArguments.
     */
    public static PartDetailVehicleSeriesFragment newInstance(LocalPartDetail data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        PartDetailVehicleSeriesFragment fragment = new PartDetailVehicleSeriesFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.epc_fragment_part_detail_vehicle_series;
    }


    @Override
    protected void init() {
        // Arguments exist only when the fragment was built through newInstance. Without them mData
        // stays null, and the first request has no code to send.
        if (getArguments() != null)
            mData = (LocalPartDetail) getArguments().getSerializable("data");

        // The views are looked up first because both setup methods below configure them.
        initViews();
        initRecyclerViewBrand();
        initRecyclerView();
    }

    @Override
    protected void onFirstVisibleToUser() {
        // The loading view stays up until onSuccess switches to content or empty, or onError
        // switches to the error view.
        state_layout.showLoadingView();
        httpEpcOeSearchVehicleSeries();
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
        fold_flow_layout.setAdapter(new FoldAdapter<EpcOeSearchVehicleSeries.Rows>() {
            @Override
            public View getView(FlowLayout flowLayout, int position, EpcOeSearchVehicleSeries.Rows item) {
                // The chip is inflated against fold_flow_layout for its layout params but not
                // attached, because getView returns it to the adapter.
                View view = getLayoutInflater().inflate(R.layout.epc_item_header_brand_common_use, fold_flow_layout, false);
                TextView tv_content = view.findViewById(R.id.tv_content);
                ImageView iv_delete = view.findViewById(R.id.iv_delete);
                // The shared brand-chip layout has a delete icon. It is hidden because chips here
                // only select a brand.
                iv_delete.setVisibility(View.GONE);

                tv_content.setText(item.getBrandName());
                // The chip is highlighted only at the position last stored by setSelectedData.
                tv_content.setSelected(getSelectedPosition() == position);
                // Registers the text as a child-click target for this position. The listener set
                // on fold_flow_layout below receives that position.
                addOnClickListener(tv_content, position);
                return view;
            }
        });

        fold_flow_layout.setOnItemChildClickListener((view, position) -> {
            if (view.getId() == R.id.tv_content) {//品牌
                setSelectedData(position);
            }
        });

    }


    private void initRecyclerView() {
        // Only pull-to-refresh is used, because one response carries the whole list and there is
        // no paging.
        refresh_layout.setEnableLoadMore(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PartDetailVehicleSeriesVehicleAdapter();
        recycler_view.setAdapter(mAdapter);

        // A pull-to-refresh reloads without clearing. If it fails while chips are present, onError
        // keeps the old content and uses the default error handling.
        refresh_layout.setOnRefreshListener(refreshLayout -> httpEpcOeSearchVehicleSeries());


        /**
         * 点击事件
         */
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The list items are ChildRows of the selected brand group, as placed there by
            // setSelectedData.
            EpcOeSearchVehicleSeries.Rows.ChildRows childRows = (EpcOeSearchVehicleSeries.Rows.ChildRows) adapter.getData().get(position);

            if (view.getId() == R.id.tv_part_image) {
                httpEpcStructureTreeKeywordGroup(childRows);
            }

        });


    }

    /**
     * 刷新数据
     *
     * @param position 品牌
     */
    private void setSelectedData(int position) {
        // Out-of-range positions are ignored. For example, position 0 after an empty response
        // changes neither the selection nor the vehicle list.
        if (position < fold_flow_layout.getData().size()) {
            EpcOeSearchVehicleSeries.Rows rows = fold_flow_layout.getData().get(position);
            // The new selection is stored before notifying, so the chips redraw with the right
            // highlight. The vehicle list is then replaced with that group's child rows.
            fold_flow_layout.setSelectedPosition(position);
            fold_flow_layout.notifyDataSetChanged();
            mAdapter.setData(rows.getRows());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 移除唯一不合规数据
     */
    private void removeOnlyAll(EpcOeSearchVehicleSeries data) {
        // Only a response with exactly one brand group is touched. That group is removed when it
        // is null or has no child rows, so the empty view shows instead of a lone chip with no
        // vehicles. With two or more groups, empty ones are kept.
        if (data == null || data.getRows() == null)
            return;

        if (data.getRows().size() == 1) {
            EpcOeSearchVehicleSeries.Rows rows = data.getRows().get(0);
            if (rows == null || rows.getRows() == null || rows.getRows().size() == 0) {
                data.getRows().remove(0);
            }
        }
    }

    /**
     * 刷新页面
     */
    public void notifyRefresh() {
        // The refresh and load-more indicators are closed here because a disposed request reports
        // neither success nor error. Disposing also stops an older response from overwriting the
        // new one.
        if (httpEpcOeSearchVehicleSeries != null) {
            refresh_layout.finishRefresh(0);
            refresh_layout.finishLoadMore(0);
            httpEpcOeSearchVehicleSeries.dispose();
        }

        // The current vehicles are cleared and the list scrolled to the top, so stale rows don't
        // show behind the loading view.
        mAdapter.getData().clear();
        recycler_view.scrollToPosition(0);
        mAdapter.notifyDataSetChanged();

        state_layout.showLoadingView();
        httpEpcOeSearchVehicleSeries();
    }

    /**
     * 获取OE码查询车系数据列表数据
     */
    private void httpEpcOeSearchVehicleSeries() {
        Map<String, Object> params = new HashMap<>();
        params.put("oeCode", mData.getCode());//此处默认只会传mData.code值

        httpEpcOeSearchVehicleSeries = HttpManager.epcOeSearchVehicleSeries(params)
                .subscribeWith(new ApiDataSubscriber<EpcOeSearchVehicleSeries>(this) {
                    @Override
                    protected void onSuccess(String responseDataString, EpcOeSearchVehicleSeries data) {
                        // The pull-to-refresh indicator closes with zero delay.
                        refresh_layout.finishRefresh(0);
                        if (data != null) {
                            removeOnlyAll(data);
                            // When data is null the previous chips are kept, and the size check
                            // below decides between the empty and content views.
                            fold_flow_layout.setData(data.getRows());
                        }

                        fold_flow_layout.notifyDataSetChanged();
                        // Every successful load resets the selection to the first brand, even if
                        // the user had picked another one.
                        setSelectedData(0);//默认都是显示第一个数据

                        if (fold_flow_layout.getData().size() == 0) {
                            state_layout.showEmptyView();
                        } else {
                            state_layout.showContentView();
                        }
                    }

                    @Override
                    protected void onError(ErrorInfo<EpcOeSearchVehicleSeries> error) {
                        refresh_layout.finishRefresh(0);

                        // The full-page error view is shown only when no chips are loaded.
                        // Otherwise the default handling runs and the existing content stays.
                        if (fold_flow_layout.getData().size() == 0) {
                            state_layout.showErrorView(error);
                        } else {
                            super.onError(error);
                        }
                    }
                });
    }

    /**
     * 根据品牌、车型与OE码，获取零部件树数据
     */
    private void httpEpcStructureTreeKeywordGroup(EpcOeSearchVehicleSeries.Rows.ChildRows item) {
        Map<String, Object> params = new HashMap<>();

        params.put("brandCode", item.getBrandCode());
        params.put("vmid", item.getVmid());


        params.put("keyword", mData.getCode());
        // The dialog is shown before the request starts.
        showDialog();
        HttpManager.epcStructureTreeKeywordGroup(params)
                .subscribe(new ApiDataSubscriber<EpcStructureTreeKeywordGroup>(this) {
                    @Override
                    protected void onSuccess(String responseDataString, EpcStructureTreeKeywordGroup data) {
                        // Routing rule: with no parts nothing opens. With exactly one part, the
                        // first group opens in ImagePartActivity directly. With more,
                        // VehicleAndPartCheckActivity opens with the full result and the clicked
                        // row.
                        if (data != null && data.getParts() != null && data.getParts().size() != 0) {
                            if (data.getParts().size() == 1) {
                                ImagePartActivity.start(data.getGroup().get(0));//直接跳转
                            } else {
                                VehicleAndPartCheckActivity.start(data, item);//通过弹框选择
                            }
                        }
                    }
                });
    }

}
