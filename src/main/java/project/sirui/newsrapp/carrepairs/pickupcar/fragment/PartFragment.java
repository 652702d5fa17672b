/*
 * Lists RepairInfoBean.PartListBean items vertically through PartAdapter. init must run first to
 * create the view and adapter; after that, each setData call swaps the list and refreshes all rows
 * with notifyDataSetChanged.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseLazyFragment;
import project.sirui.newsrapp.carrepairs.pickupcar.adapter.PartAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.RepairInfoBean;

/** 维修单详情-配件列表 */
public class PartFragment extends BaseLazyFragment {

    private RecyclerView recycler_view;
    private PartAdapter mAdapter;

    public static PartFragment newInstance() {
        return new PartFragment();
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
        // Lays the rows out vertically using the fragment's context.
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PartAdapter();
        recycler_view.setAdapter(mAdapter);
    }

    public void setData(List<RepairInfoBean.PartListBean> list){
        // A call before init finds mAdapter null and is ignored, so the caller must send the list
        // again later.
        if(mAdapter != null){
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // Uses the same layout as the project list; only the adapter differs.
        return R.layout.fragment_repair_order_project;
    }

    /**
     * No loading on first or later visibility; the host supplies data.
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
