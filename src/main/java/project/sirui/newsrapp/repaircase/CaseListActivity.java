/*
 * Shows a paged list of repair cases from the GetRepairCaseList endpoint, filtered by a search
 * key, a car code and a type code. onCreate wires the views, listeners, list and PDA scan
 * receiver, then loads page 1. Pull-to-refresh, the search button, filter picks, scans and returns
 * from the add/edit screen all reload page 1, while load-more asks for mPageIndex. Filtering uses
 * two popups: the first lists car groups from GetTreeCarTypeList, cached in mCarTypes, and sets
 * mCarCode; the second lists that group's types and sets mTypeCode. The scan receiver is
 * registered in onResume and unregistered in onPause.
 */
package project.sirui.newsrapp.repaircase;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.lang.reflect.Method;
import java.util.List;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.repaircase.activity.AddEditCaseActivity;
import project.sirui.newsrapp.repaircase.adapter.CaseListAdapter;
import project.sirui.newsrapp.repaircase.adapter.PopupCaseTypeAdapter;
import project.sirui.newsrapp.repaircase.bean.RepairCase;
import project.sirui.newsrapp.repaircase.bean.TreeCarType;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CloneUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.widget.StateLayout;

public class CaseListActivity extends BaseActivity {

    // bar
    private TextView tv_back;
    private TextView tv_create;
    // search bar
    private TextView tv_type_filter;
    private ClearEditText et_search;
    private ImageView iv_search_filter;
    private ImageView iv_search;
    private ImageView iv_scanner;
    private SmartRefreshLayout refresh_layout;
    private StateLayout state_layout;
    private RecyclerView recycler_view;
    private CaseListAdapter mAdapter;
    // 筛选条件
    private int mGroupPosition = 0;
    /**
     * Null until a group is picked and sent as is; choosing "全部" sets it to "" instead.
     */
    private String mCarCode;
    private String mTypeCode;
    // 车型列表缓存
    private List<TreeCarType> mCarTypes = null;
    // 初始页
    private int mPageIndex = 1;
    /**
     * Most recent second-level popup, kept so that dismissing the first-level popup can close it
     * too.
     */
    private PopupWindow mChildPopupWindow;
    // 扫描
    private BroadcastReceiver mReceiver;
    /**
     * Broadcast action the PDA scanner sends; mReceiver is registered with this filter in
     * onResume.
     */
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_list);
        initViews();
        initListeners();
        initRecyclerView();
        scanMethods();
        // The loading view stays until the first response, whose callback swaps in the content,
        // empty or error view.
        state_layout.showLoadingView();
        httpGetRepairCaseList(1);
    }

    /**
     * 初始化views
     */
    private void initViews() {
        tv_back = findViewById(R.id.tv_back);
        tv_create = findViewById(R.id.tv_create);
        tv_type_filter = findViewById(R.id.tv_type_filter);
        et_search = findViewById(R.id.et_search);
        iv_search_filter = findViewById(R.id.iv_search_filter);
        iv_search = findViewById(R.id.iv_search);
        iv_scanner = findViewById(R.id.iv_scanner);
        refresh_layout = findViewById(R.id.refresh_layout);
        state_layout = findViewById(R.id.state_layout);
        recycler_view = findViewById(R.id.recycler_view);
    }

    /**
     * 事件监听器
     */
    private void initListeners() {
        tv_back.setOnClickListener(v -> {
            finish();
        });

        tv_create.setOnClickListener(v -> {
            // A menu-right code gates creation; the result code CASE_LIST_INFO makes
            // onActivityResult reload page 1 after a successful save.
            if (RequestDictionaries.getInstance().getMenuRight("11003501")) {
                Intent intent = new Intent(CaseListActivity.this, AddEditCaseActivity.class);
                intent.putExtra("type", AddEditCaseActivity.TYPE_ADD);
                startActivityForResult(intent, Constants.RequestCode.CASE_LIST_INFO);
            } else {
                showToast("您没有此权限不能操作！");
            }
        });

        tv_type_filter.setOnClickListener(v -> {
            httpGetTreeCarTypeList(v);
        });

        iv_search.setOnClickListener(v -> {
            String pass = et_search.getText().toString().trim();
            // Search runs only for an empty key or a trimmed key of 3 or more characters;
            // otherwise only a toast is shown.
            if (isPassValid()) {
                httpGetRepairCaseList(1);
            } else {
                showToast("查询条件长度不能小于3位！");
            }
        });

        iv_scanner.setOnClickListener(v -> {
            // The camera permission is obtained first; the scanned text comes back through
            // onActivityResult under Constants.RequestCode.SCANNER.
            CommonUtils.givePermission(this, result -> {
                Intent scanner = new Intent(CaseListActivity.this, CaptureActivity.class);
                startActivityForResult(scanner, Constants.RequestCode.SCANNER);
            }, Manifest.permission.CAMERA);
        });

    }

    /**
     * 创建RecyclerView
     */
    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CaseListAdapter();
        recycler_view.setAdapter(mAdapter);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPageIndex already points at the next unfetched page, so the same field both
                // drives and is advanced by load-more.
                httpGetRepairCaseList(mPageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // An invalid search condition only gets a warning; the request then drops the key
                if (!isPassValid()) {
                    showToast("查询条件长度不能小于3位！");
                }
                httpGetRepairCaseList(1);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // A row tap opens the case in TYPE_CHECK mode by its PKID. A delete tap is gated by
            // its own menu right and then asks for confirmation before any request is sent.
            if (id == R.id.ll_item) {
                RepairCase rc = mAdapter.getData().get(position);
                // 编辑案例
                Intent intent = new Intent(CaseListActivity.this, AddEditCaseActivity.class);
                intent.putExtra("type", AddEditCaseActivity.TYPE_CHECK);
                intent.putExtra("intent_id", rc.getPKID());
                startActivityForResult(intent, Constants.RequestCode.CASE_LIST_INFO);
            } else if (id == R.id.tv_delete) {// 删除
                if (RequestDictionaries.getInstance().getMenuRight("11003503")) {
                    showDeleteDialog(position);
                } else {
                    showToast("您没有此权限不能操作！");
                }
            }
        });
    }

    /**
     * 选择车型
     *
     * @param parentView  View
     * @param cacheParent 父类的PopupWindow，用于同时隐藏
     */
    private void showPopup(View parentView, PopupWindow cacheParent, boolean showSelf, List<TreeCarType> carType) {
        // The deep clone lets the "全部" row be inserted at index 0 without changing the cached
        // mCarTypes. As a result, popup positions are one higher than positions in the source
        // list.
        List<TreeCarType> dataList = CloneUtils.deepClone(carType, TreeCarType.class);
        TreeCarType treeCarType = new TreeCarType();
        treeCarType.setShowName("全部");
        dataList.add(0, treeCarType);
        PopupWindow window = new PopupWindow();
        // Only the second-level window is remembered; the first-level window is reached through
        // its own dismiss listener.
        if (!showSelf) {
            mChildPopupWindow = window;
        }
        View popupView = getLayoutInflater().inflate(R.layout.popup_case_type_filter, null);
        popupView.setBackgroundResource(showSelf ? R.drawable.bg_popup : R.drawable.bg_popup_2);
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PopupCaseTypeAdapter mPopupAdapter = new PopupCaseTypeAdapter();
        // Only the first level restores the earlier choice; the child list opens with the
        // adapter's default selection.
        if (showSelf) {
            mPopupAdapter.setSelectedPosition(mGroupPosition);
        }
        mPopupAdapter.setData(dataList);
        recyclerView.setAdapter(mPopupAdapter);
        mPopupAdapter.setOnItemClickListener((adapter, view, position) -> {
            TreeCarType type = dataList.get(position);
            mPopupAdapter.setSelectedPosition(position);
            mPopupAdapter.notifyDataSetChanged();
            // 如果点击的是选择车型
            if (showSelf) {
                mGroupPosition = position;
                tv_type_filter.setText(type.getShowName());
                mTypeCode = "";
                if (position == 0) {
                    mCarCode = "";
                    window.dismiss();
                } else {
                    mCarCode = type.getShowName();
                    // 弹出子窗口
                    showPopup(view, window, false, dataList.get(position).getCarType());
                }
            } else {
                // In the child popup, row 0 clears the type filter and any other row stores its
                // name. Both windows are then closed, the parent through cacheParent.
                if (position == 0) {// 全部
                    mTypeCode = "";
                } else {
                    mTypeCode = type.getShowName();
                }
                // 此窗口隐藏
                cacheParent.dismiss();
                window.dismiss();
            }
            // Every pick, at either level, restarts the list from page 1 with the updated codes.
            httpGetRepairCaseList(1);
        });

        // 此弹窗取消显示，触发子弹窗收起
        window.setOnDismissListener(() -> {
            // Only the first-level window has this duty. Closing it by an outside touch would
            // otherwise leave the child popup showing.
            if (showSelf && mChildPopupWindow != null && mChildPopupWindow.isShowing()) {
                mChildPopupWindow.dismiss();
            }
        });

        // 根据原始内容大小，计算最大显示高度
        int dp = 17 + 17;
        for (int i = 0; i < mPopupAdapter.getData().size(); i++) {
            int def = 44;
            dp += def;
        }
        int maxAvailableHeight = getMaxAvailableHeight(window, parentView, 0, false);
        int min = Math.min(maxAvailableHeight, DensityUtil.dp2px(dp));
        window.setWidth(DensityUtil.dp2px(126));
        window.setHeight(min);
        window.setOutsideTouchable(true);
        // Only the first-level popup is focusable; the child is shown without focus.
        window.setFocusable(showSelf);
        window.setContentView(popupView);
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.transparent)));//不能少，否则点击外部无法dismiss
        if (showSelf) {
            // Both levels anchor on tv_type_filter. The child is shifted right by the width of the
            // tapped row so it sits beside the first list instead of covering it.
            PopupWindowCompat.showAsDropDown(window, tv_type_filter, 0, 0, Gravity.NO_GRAVITY);
        } else {
            PopupWindowCompat.showAsDropDown(window, tv_type_filter, parentView.getWidth(), 0, Gravity.BOTTOM);
        }
    }

    /**
     * 是否删除
     */
    private void showDeleteDialog(int position) {
        // The delete request uses the position captured when this dialog was built, so the list
        // should not change while the dialog is open.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        ImageView tv_cancle = dialog.getView(R.id.cancel_image_view);
        tv_cancle.setOnClickListener(v -> {
            dialog.dismiss();
        });
        TextView tv_title = dialog.getView(R.id.titlename);
        tv_title.setText("提示信息");
        TextView tv_content = (TextView) dialog.getView(R.id.deteleneirong);
        tv_content.setText("您确定删除此案例吗？");
        TextView tv_cancel = dialog.getView(R.id.shehequxiao);
        tv_cancel.setText("取消");
        TextView tv_confirm = dialog.getView(R.id.shehequeren);
        tv_confirm.setText("确定");
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        tv_confirm.setOnClickListener(v -> {
            dialog.dismiss();
            httpDeleteRepairCaseInfo(position);
        });
        dialog.show();
    }

    /**
     * getMaxAvailableHeight 兼容方法：旧版本通过反射调用三参数方法
     */
    private int getMaxAvailableHeight(PopupWindow window, View anchorView, int yOffset, boolean ignoreBottomDecorations) {
        // Any reflection failure is swallowed and falls through to the public two-argument
        // overload, which ignores ignoreBottomDecorations.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            try {
                Method method = PopupWindow.class.getDeclaredMethod("getMaxAvailableHeight", View.class, int.class, boolean.class);
                if (method != null) {
                    return (int) method.invoke(window, anchorView, yOffset, ignoreBottomDecorations);
                }
            } catch (Exception e) {
            }
            return window.getMaxAvailableHeight(anchorView, yOffset);
        } else {
            // On newer releases the three-argument overload is public, so it is called directly.
            return window.getMaxAvailableHeight(anchorView, yOffset, ignoreBottomDecorations);
        }
    }

    /**
     * 获取车型数据
     *
     * @param view
     */
    private void httpGetTreeCarTypeList(View view) {
        // The tree is fetched only while the cache is null or empty, so later taps reuse it. On an
        // error nothing is shown and no popup opens.
        if (mCarTypes == null || mCarTypes.size() == 0) {
            String build = ParamsBuilder.create().build();
            RequestUtils.requestGet(tag, "GetTreeCarTypeList", build, new RequestUtils.ResponseCallBack() {
                @Override
                public void onSuccess(String response, int total) {
                    Gson gson = new Gson();
                    List<TreeCarType> typeList = gson.fromJson(response, new TypeToken<List<TreeCarType>>() {
                    }.getType());
                    // The parsed list is cached before showing so the next tap skips the request.
                    mCarTypes = typeList;
                    showPopup(view, null, true, typeList);
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        } else {
            showPopup(view, null, true, mCarTypes);
        }
    }

    /**
     * Query conditions are empty or not shorter than 3 characters
     */
    private boolean isPassValid() {
        String pass = et_search.getText().toString().trim();
        // Trimmed length is checked, so "ab" fails, while "" and "abc" pass; an empty key means no
        // key filter.
        return pass.length() >= 3 || pass.length() == 0;
    }

    /**
     * 获取列表
     *
     * @param pageIndex
     */
    private void httpGetRepairCaseList(int pageIndex) {
        String pass = et_search.getText().toString().trim();
        // An invalid key is sent as an empty Key rather than blocking the request, so refresh
        // still returns unfiltered results.
        if (!isPassValid()) {// 查询条件不合格就不检索
            pass = "";
        }
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("Key", pass);
        builder.put("CarCode", mCarCode);
        builder.put("TypeCode", mTypeCode);
        // The page size of 20 is also the end-of-data test below: any page shorter than 20 means
        // there are no more pages.
        builder.put("PageSize", 20);
        builder.put("PageIndex", pageIndex);
        String build = builder.build();
        RequestUtils.requestGet(tag, "GetRepairCaseList", build, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int total) {
                Gson gson = new Gson();
                List<RepairCase> repairCaseList = gson.fromJson(response, new TypeToken<List<RepairCase>>() {
                }.getType());
                if (repairCaseList == null || repairCaseList.size() == 0) {
                    showToast("没有查到数据");
                }
                // 添加数据
                if (pageIndex == 1) {
                    refresh_layout.finishRefresh(0);
                    refresh_layout.setNoMoreData(repairCaseList == null || repairCaseList.size() < 20);
                    mAdapter.getData().clear();
                    mPageIndex = 1;
                } else {
                    if (repairCaseList == null || repairCaseList.size() < 20) {
                        refresh_layout.finishLoadMoreWithNoMoreData();
                    } else {
                        refresh_layout.finishLoadMore(0);
                    }
                }
                // mPageIndex advances only when rows arrived, so an empty page is requested again
                // on the next load-more.
                if (repairCaseList != null && repairCaseList.size() > 0) {
                    mAdapter.getData().addAll(repairCaseList);
                    mPageIndex++;
                }
                // The empty or content state is judged on the whole accumulated list, not just
                // this page.
                if (mAdapter.getData().size() == 0) {
                    state_layout.showEmptyView();
                } else {
                    state_layout.showContentView();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                // A failed page leaves mPageIndex and the rows already shown unchanged, and the
                // error view appears only when nothing is listed.
                if (pageIndex == 1) {
                    refresh_layout.finishRefresh(false);
                } else {
                    refresh_layout.finishLoadMore(false);
                }
                if (mAdapter.getData().size() == 0) {
                    state_layout.showEmptyOrErrorView(msg);
                }
            }
        });
    }

    /**
     * 删除案例
     *
     * @param position
     */
    private void httpDeleteRepairCaseInfo(int position) {
        // The case is read by adapter position at call time, and on success the same position is
        // removed locally instead of reloading the list.
        RepairCase repairCase = mAdapter.getData().get(position);

        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PKID", repairCase.getPKID());
        String build = builder.build();
        RequestUtils.requestPost(tag, "DeleteRepairCaseInfo", build, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int total) {
                showToast("删除成功！");
                mAdapter.remove(position);
            }
        });

    }

    /**
     * PDA 扫描
     */
    private void scanMethods() {
        // The receiver is built once here. It forwards the barcode only when the scanner reports
        // the state "ok", and the lifecycle methods below handle its registration.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String result = intent.getStringExtra("SCAN_BARCODE1");// 扫码结果
                String status = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(status)) {
                    pdaScan(result);
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 注册广播
        if (mReceiver != null) {
            // Registration in onResume is paired with unregistration in onPause, so scans are
            // handled only while this screen is in the foreground.
            registerReceiver(mReceiver, mFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 注销广播
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    /**
     * alps
     * 扫码回传
     *
     * @param data
     */
    @Override
    public void alpsReceive(String data) {
        super.alpsReceive(data);
        if (data != null && !"".equals(data)) {
            ;
        }
    }

    /**
     * 扫描结果处理
     *
     * @param result
     */
    private void pdaScan(String result) {
        // The bridge callback hands the scan to BusinessUtils.filterScanResult with the labels
        // listed. Its result becomes the search text, and the list reloads from page 1.
        BusinessUtils.filterScanResultBridge(result, (res, num, message) -> {
            String filter = BusinessUtils.filterScanResult(res, num, "单据号", "配件条码", "配件编码", "编码");
            et_search.setText(filter);
            httpGetRepairCaseList(1);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A scan reads the "result" extra and goes through the
        // same path as a PDA scan. A return from the add/edit screen reloads page 1 so created or
        // edited cases appear.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.RequestCode.SCANNER: // 扫码
                    if (data == null) {
                        return;
                    }
                    String result = data.getStringExtra("result");
                    pdaScan(result);
                    break;
                case Constants.RequestCode.CASE_LIST_INFO:
                    httpGetRepairCaseList(1);
                    break;
            }
        }
    }

}
