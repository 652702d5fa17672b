/*
 * Lists the parts of the host PackingActivity's bill that are still waiting to be packed, and
 * opens a part's detail screen when its part number is tapped. The fragment holds no data of its
 * own: notifyRefresh copies the activity's wait list each time the fragment becomes visible,
 * optionally filtered by the activity's search text. It reuses the same layout as the packed list.
 */
package project.sirui.newsrapp.putpackage.fragment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseLazyFragment;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.putpackage.PackingActivity;
import project.sirui.newsrapp.putpackage.adapter.WaitPutAdapter;
import project.sirui.newsrapp.putpackage.bean.PackUpInfo;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * 待装箱界面
 */
public class WaitPutFragment extends BaseLazyFragment {
    private RecyclerView recycler_view;
    private WaitPutAdapter mAdapter;

    public static WaitPutFragment newInstance() {
        return new WaitPutFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_put;
    }

    @Override
    protected void init() {
        recycler_view = findViewById(R.id.recycler_view);

        mAdapter = new WaitPutAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(mAdapter);

        // Unlike the packed list, rows here have no children, so the listener gets only the row
        // position.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_part_no:
                    // The position indexes the adapter's current data, which may be a filtered
                    // subset of the bill's wait list, so the entry is read from the adapter rather
                    // than from the bill.
                    PackUpInfo.WaitPackUp waitPackUp = mAdapter.getData().get(position);
                    PartDetailsBean partDetailsBean = new PartDetailsBean();
                    String sWareProperty = CommonUtils.formatProperty(waitPackUp.getsWareProperty());
                    partDetailsBean.setsWareProperty(sWareProperty);
                    partDetailsBean.setPartInno(waitPackUp.getPartInno());
                    // Builds the same detail request as the packed list: formatted ware property,
                    // part inner number and type 1.
                    partDetailsBean.setLxtype(1);
                    Intent pjxq = new Intent(getContext(), PartsDetailActivity.class);
                    pjxq.putExtra("pjxq", partDetailsBean);
                    startActivity(pjxq);
                    break;
            }
        });
    }


    /**
     * Refreshing both on first display and on every later display keeps the list in step with the
     * activity's bill and search text whenever this tab is shown.
     */
    @Override
    protected void onFirstVisibleToUser() {
        notifyRefresh();
    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void onVisibleToUser() {
        notifyRefresh();
    }

    /**
     * With no bill, the list is emptied. With an empty search, every waiting part is shown.
     * Otherwise, only parts whose barcode, part number or part name contains the search text are
     * kept, using a case-sensitive substring test; for example, "AB" keeps part number "XAB9" but
     * not "xab9".
     */
    public void notifyRefresh() {
        if (getActivity() instanceof PackingActivity) {
            PackingActivity packingActivity = (PackingActivity) getActivity();
            String searchContent = packingActivity.getSearchContent();
            PackUpInfo packUpInfo = packingActivity.getPackUpInfo();
            if (packUpInfo == null) {
                mAdapter.setData(null);
            } else {
                List<PackUpInfo.WaitPackUp> dataList = new ArrayList<>();
                if (TextUtils.isEmpty(searchContent)) {
                    dataList.addAll(packUpInfo.getWaitPackUpList());
                } else {
                    for (PackUpInfo.WaitPackUp waitPackUp : packUpInfo.getWaitPackUpList()) {
                        if (waitPackUp.getBarCode().contains(searchContent) ||
                                waitPackUp.getPartNo().contains(searchContent) ||
                                waitPackUp.getPartName().contains(searchContent)) {
                            dataList.add(waitPackUp);
                        }
                    }
                }
                mAdapter.setData(dataList);
            }
            // Runs in both branches so that a cleared or rebuilt list is drawn.
            mAdapter.notifyDataSetChanged();
        }
    }
}
