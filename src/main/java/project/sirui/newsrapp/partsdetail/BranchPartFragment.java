/*
 * Shows the current part's stock at each branch as a list. onAttach takes the part record from the
 * hosting PartsDetailActivity, and onCreateView starts the stock request with that record and
 * binds a BranchAdapter to the shared list. The request callback refills that list in place and
 * tells the adapter to redraw. The pull-to-refresh layout only plays its animation; refreshing or
 * loading more never repeats the request.
 */
package project.sirui.newsrapp.partsdetail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.RefreshListenerAdapter;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.base.view.twinklingrefreshview.header.progresslayout.ProgressLayout;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.BranchAdapter;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;
import project.sirui.newsrapp.network.retrofit.ShellTools;
import project.sirui.newsrapp.partsdetail.bean.BranchKCBean;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;

/**
 * 分店配件信息界面
 */

public class BranchPartFragment extends Fragment {
    /**
     * The adapter is given this same list instance, so onNext must change it in place rather than
     * replace it, or the adapter would keep drawing the old object.
     */
    private List<BranchKCBean> getFdKcMessageList = new ArrayList<>();
    private PartDetailsBean pJXqBeans;
    private BranchAdapter historyAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fendianpeijian_fragment, container, false);
        service();
        ListView pFdList = view.findViewById(R.id.fdlist);
        setupListView(view);//下拉刷新控件
        historyAdapter = new BranchAdapter(getActivity(), getFdKcMessageList);
        pFdList.setAdapter(historyAdapter);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a PartsDetailActivity or the cast throws. onAttach runs before
        // onCreateView, so the part record is set by the time service() reads it.
        pJXqBeans = ((PartsDetailActivity) context).getPartDetails();
    }

    /**
     * 获取各分店配件库存信息
     */
    private void service() {
            ShellTools.getInstance().getCorpStockList(getActivity(), pJXqBeans).subscribe(new CustomSubscribe<List<BranchKCBean>>() {
                @Override
                public void onNext(final List<BranchKCBean> entity) {
                    if (entity != null) {
                        // This is true only for a non-empty list. For example, 3 old rows and 5
                        // returned rows give clear then addAll, leaving 5 rows. A null response
                        // keeps the old rows but still triggers a redraw.
                        boolean isClear = getFdKcMessageList != null && (getFdKcMessageList != null ? getFdKcMessageList.size() : 0) > 0;
                        if (isClear) {
                            getFdKcMessageList.clear();
                        }
                        if (getFdKcMessageList != null) {
                            getFdKcMessageList.addAll(entity);
                        }
                    }
                    historyAdapter.notifyDataSetChanged();
                }
            });
    }

    /**
     * 设置下拉刷新控件的属性值
     * *
     */
    private void setupListView(View view) {
        TwinklingRefreshLayout PeijianRefresh = view.findViewById(R.id.refresh);
        //设置头部
        ProgressLayout header = new ProgressLayout(getActivity());
        PeijianRefresh.setHeaderView(header);
        PeijianRefresh.setOverScrollRefreshShow(false);
        PeijianRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A Handler with no looper argument posts to the calling thread's looper. The
                // layout just ends its animation after 2000 ms without fetching anything.
                new Handler().postDelayed(refreshLayout::finishRefreshing, 2000);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(refreshLayout::finishLoadmore, 2000);
            }
        });
    }
}
