/*
 * Presents RepairInfoBean.StatementListBean items in a vertical list via StatementAdapter. init
 * creates the view and adapter; setData, which works only after that, replaces the data and
 * redraws every row.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseLazyFragment;
import project.sirui.newsrapp.carrepairs.pickupcar.adapter.StatementAdapter;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.RepairInfoBean;

public class StatementFragment extends BaseLazyFragment {

    private RecyclerView recycler_view;
    private StatementAdapter mAdapter;

    public static StatementFragment newInstance() {
        return new StatementFragment();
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
        // Rows stack vertically in the order the list holds them.
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new StatementAdapter();
        recycler_view.setAdapter(mAdapter);
    }

    public void setData(List<RepairInfoBean.StatementListBean> list){
        // Before init, mAdapter is null and the list is discarded.
        if(mAdapter != null){
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // Reuses the project-list layout, which supplies the recycler_view id looked up in
        // initViews.
        return R.layout.fragment_repair_order_project;
    }

    /**
     * No work on visibility changes; the host pushes rows through setData.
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
