/*
 * Lists the consumption projects of the member card whose number comes from the host
 * WashAddServiceActivity, and lets the user pick them. Picked projects are appended to the
 * preference list "countProject", the same list ConsumptionOrderActivity loads into its adapter.
 * onCreateView starts a refresh, whose listener clears the search box and requests the card info.
 * The response is kept in mData and its consume list is shown without the already-picked items.
 * Typing filters mData's list by JobNo or JobName, and picked items are removed again. The host
 * casts require this fragment to sit inside WashAddServiceActivity.
 */
package project.sirui.newsrapp.carrepairs.washcar;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.RefreshListenerAdapter;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.base.view.twinklingrefreshview.header.progresslayout.ProgressLayout;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VipCardInfoBean;
import project.sirui.newsrapp.carrepairs.washcar.adapter.CountProjectAdapter;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.utils.tool.AppManager;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class CountProjectFragment extends Fragment {
    private TextView                    tv_car_number;
    private EditText                    et_search_project;
    private TwinklingRefreshLayout      twinkling_refresh_layout;
    private RecyclerView                recycler_view;
    private CountProjectAdapter         mAdapter;
    /**
     * Last card response; while it is null, or its list is empty, typing in the search box changes
     * nothing.
     */
    private VipCardInfoBean             mData;

    public static CountProjectFragment newInstance() {
        return new CountProjectFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_count_project, container, false);
        initViews(view);
        initRecyclerView();
        WashAddServiceActivity mActivity = (WashAddServiceActivity) getActivity();
        tv_car_number.setText(mActivity.getCardNo());
        // Triggers the refresh listener below, which performs the first load.
        twinkling_refresh_layout.startRefresh();
        return view;
    }

    private void initViews(View view) {
        tv_car_number = (TextView) view.findViewById(R.id.tv_car_number);
        et_search_project = (EditText) view.findViewById(R.id.et_search_project);
        et_search_project.addTextChangedListener(textWatcher);
        twinkling_refresh_layout = (TwinklingRefreshLayout) view.findViewById(R.id.twinkling_refresh_layout);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String key = s.toString().trim();
            if (mData == null || mData.getConsumeList().size() == 0) return;
            if(TextUtils.isEmpty(key)) {
                // An empty key restores the full consume list.
                mAdapter.setData(mData.getConsumeList());
            }else{
                List<VipCardInfoBean.ConsumeListBean> searchList = new ArrayList<>();
                // The key is upper-cased, then an item is kept when its JobNo or JobName contains
                // that key.
                key = key.toUpperCase();
                for (VipCardInfoBean.ConsumeListBean bean : mData.getConsumeList()) {
                    if ( bean.getJobNo().contains(key) || bean.getJobName().contains(key) ) {
                        searchList.add(bean);
                    }
                }
                mAdapter.setData(searchList);
            }
            // Picked items are removed from whichever list is now shown before the redraw.
            setSelectedData();
            mAdapter.notifyDataSetChanged();
        }
    };

    private void initRecyclerView() {
        twinkling_refresh_layout.setHeaderView(new ProgressLayout(getContext()));
        twinkling_refresh_layout.setOverScrollRefreshShow(false);
        twinkling_refresh_layout.setEnableLoadmore(false);
        twinkling_refresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Clearing the search box fires afterTextChanged, so any old filter is dropped
                // before the new response replaces the list.
                et_search_project.getText().clear();
                requestCountProjectPerson();
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CountProjectAdapter();
        recycler_view.setAdapter(mAdapter);
        // A click appends the row's item to the saved "countProject" list and removes the row.
        // Later loads filter that item out, so it is not offered again.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<VipCardInfoBean.ConsumeListBean> selectedList = SharedPreferencesUtil.
                    getDataList(getContext(), "countProject", VipCardInfoBean.ConsumeListBean.class);
            selectedList.add(mAdapter.getData().get(position));
            SharedPreferencesUtil.saveDataList(getContext(),"countProject",selectedList);
            mAdapter.remove(position);
        });
    }

    /**
     * Matches on PKID. For each saved item, the first shown row with the same PKID is removed, and
     * the break stops iterating a list that was just changed. Nothing happens when the saved list
     * is empty.
     */
    private void setSelectedData() {
        List<VipCardInfoBean.ConsumeListBean> allList = SharedPreferencesUtil.
                getDataList(getContext(), "countProject", VipCardInfoBean.ConsumeListBean.class);
        if (allList.size() == 0) return;
        for (VipCardInfoBean.ConsumeListBean bean : allList) {
            int pkid = bean.getPKID();
            for (VipCardInfoBean.ConsumeListBean iterator : mAdapter.getData()) {
                if (pkid == iterator.getPKID()) {
                    mAdapter.getData().remove(iterator);
                    break;
                }
            }
        }
    }

    private View emptyView = null;
    /**
     * Returns null when rows exist. Otherwise it inflates one empty view on first use and reuses
     * it, updating only its text.
     */
    private View getEmptyView(CharSequence text) {
        if (mAdapter.getData().size() > 0) return null;
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) recycler_view.getParent(), false);
        }
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText(text);
        return emptyView;

    }


    private void requestCountProjectPerson() {
        WashAddServiceActivity mActivity = (WashAddServiceActivity) getActivity();
        // Uses the host's request tag and card number, so the request is tied to the host
        // activity.
        RequestDictionaries.getInstance().requestVIPCardInfo(mActivity.tag, mActivity.getCardNo(), new RequestDictionaries.ResponseCallBack<VipCardInfoBean>() {
            @Override
            public void onSuccess(VipCardInfoBean bean, int requestCode) {
                twinkling_refresh_layout.finishRefreshing();
                mData = bean;
                mAdapter.setData(mData.getConsumeList());
                setSelectedData();
                mAdapter.setEmptyView(getEmptyView("该会员卡暂无相关项目~"));
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorType, String msg) {
                // On error the loading dialog of the current activity is closed, the refresh stops
                // and the error message is shown in the empty view.
                BaseActivity activity = (BaseActivity) AppManager.getAppManager().currentActivity();
                if (activity != null) {
                    activity.closeDialog();
                }
                twinkling_refresh_layout.finishRefreshing();
                mAdapter.setEmptyView(getEmptyView(msg));
            }
        });
    }
}
