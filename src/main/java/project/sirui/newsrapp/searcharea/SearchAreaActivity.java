/*
 * Runs a bar code search over parts waiting to be sorted into check areas, shows the results as
 * part groups with one row per detail, and lets the user submit a sorted quantity for each detail.
 * A search can start from typed text, from the camera screen returned in onActivityResult, or from
 * the PDA scanner listener, and every scan goes through pdaScan into notifyRefresh. Pages come
 * from httpGetPickingToCheckArea, which shares mPageIndex and mSearchGeneration with its callbacks
 * so that stale responses are dropped. After a save, httpSavePickingToCheckArea updates the
 * matching detail in place through refreshWaitPickingQty.
 */
package project.sirui.newsrapp.searcharea;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseTitleActivity;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.searcharea.adapter.SearchAreaAdapter;
import project.sirui.newsrapp.searcharea.bean.PickingToCheckArea;
import project.sirui.newsrapp.searcharea.bean.SavePickingToCheckArea;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.ConvertUtils;
import project.sirui.newsrapp.utils.tool.GsonUtils;
import project.sirui.newsrapp.utils.tool.PdaUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.widget.StateLayout;

public class SearchAreaActivity extends BaseTitleActivity {
    private static final int REQUEST_CODE_BAR_CODE = 0x4;

    private ClearEditText et_bar_code;
    private ImageView iv_scan_bar_code;
    private CheckBox cb_bar_fuzzy;
    private Button bt_search;
    private SmartRefreshLayout refresh_layout;
    private StateLayout state_layout;
    private RecyclerView recycler_view;
    private Button bt_scanner;

    private SearchAreaAdapter mAdapter;
    /**
     * Next page to request. It starts at 1 and grows only when a non-empty page arrives, so after
     * one page of 20 rows it is 2, and an empty page 2 leaves it at 2 for the next load-more.
     */
    private int mPageIndex = 1;
    /**
     * Counts page 1 requests. A response whose count no longer matches belongs to an older search.
     */
    private int mSearchGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_area);
        setTitleText("二次分拣");
        setLeftBtn(R.drawable.ic_back_white);

        // Views are looked up first because the listener and list setup below use them.
        initViews();
        initListeners();
        initRecyclerView();
    }

    private void initViews() {
        et_bar_code = findViewById(R.id.et_bar_code);
        iv_scan_bar_code = findViewById(R.id.iv_scan_bar_code);
        cb_bar_fuzzy = findViewById(R.id.cb_bar_fuzzy);
        bt_search = findViewById(R.id.bt_search);

        refresh_layout = findViewById(R.id.refresh_layout);
        state_layout = findViewById(R.id.state_layout);
        recycler_view = findViewById(R.id.recycler_view);
        bt_scanner = findViewById(R.id.bt_scanner);
    }

    private void initListeners() {
        // The camera icon and the bottom scanner button do the same thing: they ask for the camera
        // permission and then open the capture screen, whose text comes back in onActivityResult.
        iv_scan_bar_code.setOnClickListener(v ->
                CommonUtils.givePermission(this, granted ->
                        startActivityForResult(new Intent(SearchAreaActivity.this, CaptureActivity.class), REQUEST_CODE_BAR_CODE), Manifest.permission.CAMERA));

        bt_search.setOnClickListener(v -> {
            if (isPassValid()) {
                notifyRefresh();
            }
        });

        bt_scanner.setOnClickListener(v ->
                CommonUtils.givePermission(this, granted ->
                        startActivityForResult(new Intent(SearchAreaActivity.this, CaptureActivity.class), REQUEST_CODE_BAR_CODE), Manifest.permission.CAMERA));
        // Hardware scanner text follows the same path as camera results.
        PdaUtils.getInstance().addListener(this, (sourcesClass, text) -> pdaScan(text));
    }

    private void initRecyclerView() {
        mAdapter = new SearchAreaAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter);

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the stored next page and does not change the search
                // generation, so it counts as part of the current search.
                httpGetPickingToCheckArea(mPageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull to refresh asks for page 1 without clearing first; the success callback
                // clears the rows only when that page arrives.
                httpGetPickingToCheckArea(1);
            }
        });

        mAdapter.setOnItemChildClickListener((a, view, position, subPosition) -> {
            PickingToCheckArea group = a.getData().get(position);
            int id = view.getId();
            // Header part number views are registered with subPosition -1, so only the add button
            // reads a detail index.
            if (id == R.id.tv_part_no) {//配件图号
                PartDetailsBean partDetailsBean = new PartDetailsBean();
                partDetailsBean.setsWareProperty(CommonUtils.formatProperty(group.getsWareProperty()));
                partDetailsBean.setPartInno(group.getPartInno());
                partDetailsBean.setLxtype(1);
                Intent intent = new Intent(SearchAreaActivity.this, PartsDetailActivity.class);
                intent.putExtra("pjxq", partDetailsBean);
                startActivity(intent);
            } else if (id == R.id.iv_sub_add) {//添加
                PickingToCheckArea.Detail sub = group.getDetailList().get(subPosition);
                // The quantity already typed into the row's field is checked before anything is
                // sent.
                if (isPassAddValid(sub)) {
                    httpSavePickingToCheckArea(position, subPosition);
                }
            }
        });
    }

    private boolean isPassValid() {
        // The text is trimmed before the length check, so "A " becomes "A" with length 1 and is
        // rejected.
        if (et_bar_code.getText().toString().trim().length() < 2) {
            showToast("条码/编码长度不能小于2位！");
            et_bar_code.requestFocus();
            return false;
        }
        return true;
    }

    private boolean isPassAddValid(PickingToCheckArea.Detail sub) {
        // Zero, negative, or whatever string2Double returns for unparseable text when that is at
        // most 0 are all rejected.
        if (ConvertUtils.string2Double(sub.getInputQty()) <= 0) {
            showToast("请输入分拣数量！");
            return false;
        }
        return true;
    }

    /**
     * 分拣后刷新可分拣数量
     */
    private void refreshWaitPickingQty(PickingToCheckArea group, PickingToCheckArea.Detail sub, String waitPickingQty) {
        // A remaining quantity of 0 drops the detail row, and drops the whole group once its last
        // detail is gone; otherwise the row keeps the new remaining quantity and its input is
        // reset to it.
        if (ConvertUtils.string2Double(waitPickingQty) == 0) {
            group.getDetailList().remove(sub);
            if (group.getDetailList().size() == 0) {
                mAdapter.getData().remove(group);
            }
        } else {
            sub.setWaitPickingQty(waitPickingQty);
            sub.setInputQty(waitPickingQty);
        }
        // Removing a row shifts every flattened position after it, so the whole list is redrawn.
        mAdapter.notifyDataSetChanged();
    }

    private void notifyRefresh() {
        // Rows are cleared at once so the old results are not shown while the new search is
        // loading.
        mAdapter.getData().clear();
        recycler_view.scrollToPosition(0);
        mAdapter.notifyDataSetChanged();
        mPageIndex = 1;
        state_layout.showLoadingView();
        httpGetPickingToCheckArea(mPageIndex);
    }

    /**
     * http 查询分拣统计清单
     * pageIndex 页码
     */
    private void httpGetPickingToCheckArea(int pageIndex) {
        if (pageIndex == 1) {
            // Only page 1 starts a new search. For example, search A is sent as generation 1 and
            // search B as generation 2; when A's reply arrives, 1 is no longer 2 and the reply is
            // ignored.
            mSearchGeneration++;
        }
        final int generation = mSearchGeneration;
        // The field is read on every call, so load-more sends whatever text is in the field at
        // that moment.
        String barCode = et_bar_code.getText().toString().trim();
        ParamsBuilder params = ParamsBuilder.create();
        params.put("BarCode", barCode);
        params.put("BarCodeLike", cb_bar_fuzzy.isChecked());
        params.put("DepotRightStr", SharedPreferencesUtil.getData(this, "DepotStr", ""));
        params.put("PageIndex", pageIndex);
        params.put("PageSize", 20);

        String param = params.build();
        RequestUtils.requestGet(tag, "GetPickingToCheckArea", param, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String data, int code) {
                // Both refresh indicators are stopped before the staleness check, so a dropped
                // reply still ends the spinner.
                refresh_layout.finishRefresh(0);
                refresh_layout.finishLoadMore(0);
                if (generation != mSearchGeneration) {
                    return;
                }

                List<PickingToCheckArea> list = GsonUtils.fromJson(data, new TypeToken<List<PickingToCheckArea>>() {
                }.getType());
                // Page 1 replaces the current rows and restarts the counter, so a pull to refresh
                // does not append a second copy.
                if (pageIndex == 1) {
                    mAdapter.getData().clear();
                    mPageIndex = 1;
                }
                if (list != null && list.size() > 0) {
                    mAdapter.getData().addAll(list);
                    mPageIndex++;
                }
                // The empty view is chosen from the total row count, not from this page, so an
                // empty later page keeps the rows already shown.
                if (mAdapter.getData().size() == 0) {
                    state_layout.showEmptyView();
                } else {
                    state_layout.showContentView();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errn, String message) {
                super.onError(errn, message);
                refresh_layout.finishRefresh(0);
                refresh_layout.finishLoadMore(0);
                // The error view is shown only for the current search and only when no rows are
                // shown, so a failed load-more leaves the loaded rows visible.
                if (generation == mSearchGeneration && mAdapter.getData().size() == 0) {
                    state_layout.showEmptyOrErrorView(message);
                }
            }
        });
    }

    /**
     * 添加快捷验货（分拣）
     */
    private void httpSavePickingToCheckArea(int groupPosition, int subPosition) {
        // The group and detail objects are captured now, and the callback updates these same
        // objects instead of looking them up again by position.
        PickingToCheckArea group = mAdapter.getData().get(groupPosition);
        PickingToCheckArea.Detail sub = group.getDetailList().get(subPosition);

        ParamsBuilder params = ParamsBuilder.create();
        params.put("CheckArea", sub.getCheckArea());
        params.put("PurchaseID", sub.getPurchaseID());
        params.put("PurchaseNo", sub.getPurchaseNo());
        params.put("EmergeType", sub.getEmergeType());
        params.put("sEmergeType", sub.getsEmergeType());
        params.put("PartInno", group.getPartInno());
        params.put("sWareProperty", group.getsWareProperty());
        params.put("Qty", sub.getInputQty());

        String param = params.build();
        RequestUtils.requestPost(tag, "SavePickingToCheckArea", param, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String data, int code) {
                SavePickingToCheckArea savePickingToCheckArea = GsonUtils.fromJson(data, new TypeToken<SavePickingToCheckArea>() {
                }.getType());
                // An empty ErrMsg means success; either way the remaining quantity from the reply
                // is applied to the row.
                if (TextUtils.isEmpty(savePickingToCheckArea.getErrMsg())) {
                    showToast("分拣成功");
                } else {
                    showToast(savePickingToCheckArea.getErrMsg());
                }
                refreshWaitPickingQty(group, sub, savePickingToCheckArea.getWaitCheckAreaQty());
            }
        });
    }

    private void pdaScan(String text) {
        // The part bar code text that BusinessUtils returns is put into the field, and fuzzy
        // matching is turned off so the scanned code is sent with BarCodeLike false.
        BusinessUtils.filterScanResultBridge(text, (scanText, lineType, alertMsg) -> {
            String data = BusinessUtils.filterScanResult(scanText, lineType, "配件条码");
            et_bar_code.setText(data);
            cb_bar_fuzzy.setChecked(false);
            if (isPassValid()) {
                notifyRefresh();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the scan request is used, and its "result" extra goes
        // through pdaScan like a hardware scan.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_BAR_CODE) {
            if (data == null) {
                return;
            }
            String result = data.getStringExtra("result");
            pdaScan(result);
        }
    }
}
