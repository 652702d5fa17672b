/*
 * Shows a searchable, paged list of vehicle records fetched from "GetCarInfoList", 20 per request.
 * Pull-to-refresh asks for page 1 and load-more asks for mPage. Each response either rebuilds the
 * adapter (page 1) or appends to it, and moves mPage forward. That page counter is shared state
 * between the refresh listener and the response callback. The search button and a successful
 * return from the vehicle editor both go through notifyRefresh, which clears the list and reloads
 * page 1.
 */
package project.sirui.newsrapp.vehiclefile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseTitleActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.EditVehicleInfoActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.utils.tool.GsonUtils;
import project.sirui.newsrapp.vehiclefile.adapter.VehicleFileListAdapter;
import project.sirui.newsrapp.vehiclefile.bean.VehicleInfo;
import project.sirui.newsrapp.widget.StateLayout;

/**
 * @describe 车辆档案
 */

public class VehicleFileListActivity extends BaseTitleActivity {
    /**
     * Index of the next page to request on load-more. A page-1 response resets it to 1, and any
     * response carrying at least one record increments it, so after an empty page the next
     * load-more asks for the same page again.
     */
    private int mPage = 1;

    private VehicleFileListAdapter mAdapter;
    private SmartRefreshLayout refresh_layout;
    private StateLayout state_layout;
    private RecyclerView recycler_view;

    private ImageView iv_search;
    private ClearEditText et_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_file_list);

        setTitleText("车辆档案");
        setLeftBtn(R.drawable.ic_back_white);
        // The add button opens the vehicle editor for a result only when the menu permission check
        // for "11100501" passes; otherwise it only shows the no-permission toast.
        setRightBtn(R.drawable.purchase_more, v -> {
            if (RequestDictionaries.getInstance().getMenuRight("11100501")) {
                startActivityForResult(new Intent(
                        VehicleFileListActivity.this, EditVehicleInfoActivity.class),
                        Constants.RequestCode.CAR_INFO);
            } else {
                showToast(getString(R.string.no_permission));
            }
        });

        initViews();
        initListeners();
        initRecyclerView();
        // 刷新列表
        state_layout.showLoadingView();
        // The first load asks for page 1, whose response clears the adapter and resets mPage.
        httpGetCarInfoList(1);
    }

    private void initViews() {
        et_search = findViewById(R.id.et_search);
        iv_search = findViewById(R.id.iv_search);

        refresh_layout = findViewById(R.id.refresh_layout);
        state_layout = findViewById(R.id.state_layout);
        recycler_view = findViewById(R.id.recycler_view);
    }

    private void initListeners() {
        iv_search.setOnClickListener(v -> {
            // Search needs at least two characters after trimming. httpGetCarInfoList applies the
            // same rule to decide whether to send Key, so shorter text gives an unfiltered list.
            if (et_search.getText().toString().trim().length() < 2) {
                showToast("查询长度不能小于2位！");
            } else {
                notifyRefresh();
            }
        });
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(VehicleFileListActivity.this));
        mAdapter = new VehicleFileListAdapter();
        recycler_view.setAdapter(mAdapter);

        // Load-more passes mPage unchanged because, after each non-empty response, mPage already
        // points at the first page not yet loaded.
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                httpGetCarInfoList(mPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                httpGetCarInfoList(1);
            }
        });
    }

    /**
     * 刷新页面
     */
    private void notifyRefresh() {
        // Stops any running refresh or load-more animation and empties the list before the
        // request, so the loading view replaces stale rows while page 1 is fetched.
        refresh_layout.finishRefresh(0);
        refresh_layout.finishLoadMore(0);
        mAdapter.getData().clear();
        recycler_view.scrollToPosition(0);
        mAdapter.notifyDataSetChanged();

        state_layout.showLoadingView();
        httpGetCarInfoList(1);
    }


    private void httpGetCarInfoList(final int page) {
        ParamsBuilder builder = ParamsBuilder.create();
        // Key is sent only for a trimmed text of two or more characters. For example, "A" left in
        // the box gives the full list on pull-to-refresh.
        if (et_search.getText().toString().trim().length() >= 2) {
            builder.put("Key", et_search.getText().toString().trim());
        }
        builder.put("PageSize", 20);
        builder.put("PageIndex", page);
        String params = builder.build();

        RequestUtils.requestGet(tag, "GetCarInfoList", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int code) {
                List<VehicleInfo> list = GsonUtils.fromJson(
                        response, new TypeToken<List<VehicleInfo>>() {
                        }.getType());

                // Load-more is always finished on success. The refresh indicator, the clearing of
                // rows and the reset of mPage apply only to page-1 responses.
                refresh_layout.finishLoadMore(0);
                if (page == 1) {
                    refresh_layout.finishRefresh(0);
                    mAdapter.getData().clear();
                    mPage = 1;
                }

                // Worked example: page 1 returns 20 rows, so mPage goes from 1 to 2 and the next
                // load-more requests page 2. If page 2 returns nothing, mPage stays at 2.
                if (list != null && list.size() > 0) {
                    mAdapter.getData().addAll(list);
                    mPage++;
                }

                if (mAdapter.getData().size() == 0) {
                    state_layout.showEmptyView();
                } else {
                    state_layout.showContentView();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // On failure, only the indicator matching the request is marked failed and rows
                // already shown stay. The error or empty view appears only when the list holds
                // nothing.
                if (page == 1) {
                    refresh_layout.finishRefresh(false);
                } else {
                    refresh_layout.finishLoadMore(false);
                }

                if (mAdapter.getData().size() == 0) {
                    state_layout.showEmptyOrErrorView(message);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the editor started for CAR_INFO reports RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == Constants.RequestCode.CAR_INFO) {
            notifyRefresh();
        }
    }
}
