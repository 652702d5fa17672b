/*
 * Shows a vertical list of RepairInfoBean.BalanceOtherListBean entries through OtherAdapter. init
 * builds the RecyclerView and adapter, and setData later replaces the adapter's list and redraws
 * every row.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseLazyFragment;
import project.sirui.newsrapp.carrepairs.pickupcar.adapter.OtherAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.RepairInfoBean;

/** 维修单详情-其他列表 */
public class OtherFragment extends BaseLazyFragment {

    private RecyclerView recycler_view;
    private OtherAdapter mAdapter;

    public static OtherFragment newInstance() {
        return new OtherFragment();
    }

    @Override
    protected void init() {
        initViews();
        initRecyclerView();
    }

    private void initViews() {
        recycler_view = findViewById(R.id.recycler_view);

    }

    private void initRecyclerView() {
        // LinearLayoutManager defaults to a vertical, top-to-bottom list.
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new OtherAdapter();
        recycler_view.setAdapter(mAdapter);
    }

    public void setData(List<RepairInfoBean.BalanceOtherListBean> list){
        // The adapter exists only after init; data passed earlier is dropped, not stored.
        if(mAdapter != null){
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // Shares its layout with the other repair-order list fragments, so that layout must
        // contain recycler_view.
        return R.layout.fragment_repair_order_project;
    }

    /**
     * The lazy-visibility hooks do nothing here; rows appear only through setData.
     */
    @Override
    protected void onFirstVisibleToUser() {

    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

}
