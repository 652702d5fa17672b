/*
 * Lists packing orders from the GetPackUpList service page by page, lets the user narrow them by
 * filter screen, status popup, search box or barcode scan, and opens a packing screen for one row
 * or for several checked rows. Filter state lives in mPackFilter and the search box text;
 * httpPackList reads both, fills mPackUpList behind the adapter and advances mPageIndex for
 * load-more. Checkbox selection is held against the first checked row, so every later pick must
 * share its vendor, collection type and delivery method. Opening packing goes through
 * httpPackUpInfo, which either asks whether to join an existing packing or saves the order's id
 * and number and starts PackingActivity. Returning with RESULT_OK from that screen or from the
 * filter screen reloads page 1.
 */
package project.sirui.newsrapp.putpackage;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.RecyclerPopupWindow;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.putpackage.adapter.PutPackageAdapter;
import project.sirui.newsrapp.putpackage.bean.PackFilter;
import project.sirui.newsrapp.putpackage.bean.PackUp;
import project.sirui.newsrapp.putpackage.bean.PackUpInfo;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.widget.StateLayout;

/**
 * The activity is its own click listener, so every view wired in initViews is handled by the one
 * switch in onClick.
 */
public class PutPackageActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_back, tv_confirm, tv_status;
    private ImageView iv_search_filter, iv_search, iv_scanner;
    private EditText et_search;
    private StateLayout state_layout;
    private SmartRefreshLayout refresh_layout;
    private RecyclerView recycler_view;

    private PutPackageAdapter mAdapter;
    private List<PackUp> mPackUpList = new ArrayList<>();
    private PackFilter mPackFilter = new PackFilter();
    /**
     * The popup position is stored directly as the filter status, and tv_status shows
     * orderStatus[status], so a status must stay within 0..2 to index this array.
     */
    private String[] orderStatus = new String[]{"全部", "未完", "已完"};
    /**
     * Next page to request on load-more: page 1 resets it to 1 and each non-empty page adds one,
     * so after a first page of 20 rows load-more asks for page 2.
     */
    private int mPageIndex = 1;

    //扫描枪
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
    /**
     * Built in scanMethods and registered only between onResume and onPause, so scanner broadcasts
     * reach this screen only while it is in the foreground.
     */
    private BroadcastReceiver mReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put_package);

        // initViews must run first because the later steps use the views it finds; initDatas sets
        // the default filter before the first request reads it, and initRecyclerView creates
        // mAdapter, which the request callbacks use.
        initViews();
        initListeners();
        initDatas();
        initRecyclerView();

        scanMethods();
        httpPackList(1);

    }

    private void initViews() {
        tv_back = findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);

        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        // The search box gets no click listener; its text changes are watched in initListeners to
        // swap the search and filter icons.
        et_search = findViewById(R.id.et_search);

        iv_search_filter = findViewById(R.id.iv_search_filter);
        iv_search_filter.setOnClickListener(this);

        iv_search = findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);

        iv_scanner = findViewById(R.id.iv_scanner);
        iv_scanner.setOnClickListener(this);

        tv_status = findViewById(R.id.tv_status);
        tv_status.setOnClickListener(this);

        refresh_layout = findViewById(R.id.refresh_layout);

        state_layout = findViewById(R.id.state_layout);

        recycler_view = findViewById(R.id.recycler_view);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back://返回
                finish();
                break;

            case R.id.tv_confirm://确定
                // Confirming and tapping a row both require the same menu right before any packing
                // screen opens.
                if (RequestDictionaries.getInstance().getMenuRight("309101")) {
                    // The adapter returns the checked orders as one string, which is passed on as
                    // BillPurchaseNoList; an empty value means nothing is checked.
                    String durchaseNo = mAdapter.getChecked();
                    if (TextUtils.isEmpty(durchaseNo)) {
                        showToast("请选择单据！");
                        return;
                    }
                    // PurchaseID 0 asks for an ordinary packing; a server-supplied id is sent only
                    // after the user agrees to join in showJoinTipDialog.
                    httpPackUpInfo(durchaseNo, 0);

                } else {
                    showToast("您没有此权限不能操作！");
                }
                break;

            case R.id.iv_search_filter://筛选
                Intent intent = new Intent(PutPackageActivity.this, PackFilterActivity.class);
                // The current filter is passed in so the filter screen starts from it; the edited
                // filter returns under PACK_FILTER in onActivityResult.
                intent.putExtra("com.PackFilterActivity.packFilter", mPackFilter);
                startActivityForResult(intent, Constants.RequestCode.PACK_FILTER);
                break;

            case R.id.tv_status://状态
                showStatusPopView((TextView) view);
                break;

            case R.id.iv_search://搜索
                // A search always restarts at page 1, sending the trimmed box text as "key"
                // together with the filter.
                httpPackList(1);
                break;

            case R.id.iv_scanner://二维码扫描

                // Camera permission is requested first; the decoded text returns under the SCANNER
                // request code and goes through pdaScan like a hardware scan.
                CommonUtils.givePermission(PutPackageActivity.this, aBoolean -> startActivityForResult(new Intent(
                        PutPackageActivity.this, CaptureActivity.class), Constants.RequestCode.SCANNER), Manifest.permission.CAMERA);
                break;

        }
    }

    private void initListeners() {
        //监听输入框
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setSearchIcon(s.toString());
            }
        });

    }

    private void initDatas() {
        // Matches the icons to whatever text the box starts with, since the watcher only reacts to
        // later changes.
        setSearchIcon(et_search.getText().toString());

        //初始未完
        tv_status.setText(orderStatus[1]);

        //初始化，未完状态
        mPackFilter.setStatus(1);
        // Default range runs from two days before today up to today, alongside status 1, which
        // matches the "未完" label set just above.
        mPackFilter.setStartDate(CommonUtils.formatDiffer(Calendar.DAY_OF_YEAR, -2));
        mPackFilter.setEndDate(CommonUtils.getCurrentDate());

    }

    private void initRecyclerView() {
        // The adapter is built on mPackUpList, which httpPackList clears and appends to before
        // calling notifyDataSetChanged.
        mAdapter = new PutPackageAdapter(mPackUpList);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter);

        //上下拉加载
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                httpPackList(1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPageIndex was already advanced by the previous successful page, so this
                // requests the following page.
                httpPackList(mPageIndex);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (RequestDictionaries.getInstance().getMenuRight("309101")) {
                PackUp packUp = mAdapter.getData().get(position);
                //点击列表，为普通装箱，PurchaseID传0
                if (!"已完".equals(packUp.getStatusName())) {
                    httpPackUpInfo(packUp.getBillPurchaseNo(), 0);

                }
            } else {
                showToast("您没有此权限不能操作！");
            }

        });

        //列表选择框
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PackUp packUp = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.cb_check:
                    // Unchecking a row; if no row is left checked, the anchor is reset to -1 so
                    // the next checked row becomes the new reference.
                    if (packUp.isChecked()) {
                        packUp.setChecked(false);
                        //判断全部没有check
                        boolean isChecked = false;
                        for (PackUp pp : mAdapter.getData()) {
                            if (pp.isChecked()) {
                                isChecked = true;
                                break;
                            }
                        }
                        if (!isChecked) {
                            mAdapter.setFistCheckedPosition(-1);
                        }
                        adapter.notifyDataSetChanged();
                        return;
                    }

                    // 如果position为-1，为第一个，不提示
                    if (mAdapter.getFistCheckedPosition() == -1) {
                        mAdapter.setFistCheckedPosition(position);
                        packUp.setChecked(true);
                        adapter.notifyDataSetChanged();
                        return;
                    }

                    // 添加同一单位的单据进去，第一个选中的后面的要跟第一个单位一样
                    PackUp oldPackUp = mAdapter.getData().get(mAdapter.getFistCheckedPosition());

                    // 单位一致才能装箱
                    if (!oldPackUp.getVendorName().equals(packUp.getVendorName())) {
                        showToast("请选择相同单位的数据！");
                        // The row's flag was never set, so redrawing shows its checkbox unchecked
                        // again.
                        adapter.notifyDataSetChanged();
                        return;
                    }

                    // 代收和非代收不能在一起装箱
                    if ("代收".equals(oldPackUp.getPayCode()) != "代收".equals(packUp.getPayCode())) {
                        showToast("代收和非代收的单据，不能一起装箱！");
                        adapter.notifyDataSetChanged();
                        return;
                    }

                    //提货方式一致才能装箱
                    if (!oldPackUp.getSendType().equals(packUp.getSendType())) {
                        showToast("请选择相同提货方式的数据！");
                        adapter.notifyDataSetChanged();
                        return;
                    }

                    //确认当前单据收货地址是否一致
                    if (oldPackUp.getSHAddr().equals(packUp.getSHAddr())) {
                        packUp.setChecked(true);
                        adapter.notifyDataSetChanged();
                    } else {
                        showCheckTipDialog(packUp);
                        adapter.notifyDataSetChanged();
                    }

                    break;
            }
        });

    }

    /**
     * 根据输入框内容显示搜索图标(搜索/筛选)
     *
     * @param text 输入框内容
     */
    private void setSearchIcon(String text) {
        // Exactly one of the two icons is visible: the filter icon for an empty box, the search
        // icon once text is typed.
        if (TextUtils.isEmpty(text)) {
            iv_search.setVisibility(View.GONE);
            iv_search_filter.setVisibility(View.VISIBLE);
        } else {
            iv_search.setVisibility(View.VISIBLE);
            iv_search_filter.setVisibility(View.GONE);
        }

    }


    /**
     * 选择状态，全部/未完/已完
     *
     * @param v textView
     */
    private void showStatusPopView(TextView v) {
        // The popup preselects the current status; picking one stores its position as the new
        // status, clears the rows and reloads page 1.
        new RecyclerPopupWindow<String>(PutPackageActivity.this).setData(orderStatus)
                .setSelected(mPackFilter.getStatus())
                .setOnItemClickListener((window, adapter, view, position) -> {
                    window.dismiss();
                    mPackFilter.setStatus(position);
                    v.setText(orderStatus[position]);

                    // Rows are cleared before the request so stale orders of the old status are
                    // not shown while it runs.
                    mPackUpList.clear();
                    mPageIndex = 1;
                    recycler_view.smoothScrollToPosition(0);
                    mAdapter.notifyDataSetChanged();
                    httpPackList(1);
                }).show(v);
    }

    /**
     * 弹出提示框
     */
    private void showCheckTipDialog(PackUp packUp) {
        // Asks whether to check a row for the same vendor whose delivery address differs from the
        // anchor's; only "确定" checks it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        ImageView iv_dele = dialog.getView(R.id.cancel_image_view);
        iv_dele.setOnClickListener(view -> dialog.dismiss());

        TextView tv_title = dialog.getView(R.id.titlename);
        tv_title.setText("提示信息");

        TextView tv_message = dialog.getView(R.id.deteleneirong);
        tv_message.setText("同一客户但收货地址不同，是否选择？");

        TextView tv_no = dialog.getView(R.id.shehequxiao);
        tv_no.setText("取消");
        TextView tv_yes = dialog.getView(R.id.shehequeren);
        tv_yes.setText("确定");

        //取消
        tv_no.setOnClickListener(v -> {
            dialog.dismiss();
            // Redraw so the row's checkbox appears unchecked, since cancelling leaves the flag
            // false.
            mAdapter.notifyDataSetChanged();
        });

        //添加
        tv_yes.setOnClickListener(v -> {
            dialog.dismiss();
            packUp.setChecked(true);
            mAdapter.notifyDataSetChanged();
        });

        dialog.show();
    }


    /**
     * 弹出提示框
     *
     * @param codes 订单号
     */
    private void showJoinTipDialog(String codes, PackUpInfo packUpInfo) {
        // Shown when the server sets the tip flag; "加入" repeats httpPackUpInfo for the same orders
        // with the PurchaseID the server returned instead of 0.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        ImageView iv_dele = dialog.getView(R.id.cancel_image_view);
        iv_dele.setOnClickListener(view -> dialog.dismiss());

        TextView tv_title = dialog.getView(R.id.titlename);
        tv_title.setText("提示信息");

        TextView tv_message = dialog.getView(R.id.deteleneirong);
        tv_message.setText("此单据存在装箱打包数据，您不是打包人，是否加入？");

        TextView tv_no = dialog.getView(R.id.shehequxiao);
        tv_no.setText("取消");
        TextView tv_yes = dialog.getView(R.id.shehequeren);
        tv_yes.setText("加入");

        tv_no.setOnClickListener(v -> dialog.dismiss());
        tv_yes.setOnClickListener(v -> {
            dialog.dismiss();
            httpPackUpInfo(codes, packUpInfo.getPurchaseID());
        });

        dialog.show();
    }

    /**
     * 刷新列表
     */
    private void notifyRefresh() {
        // Does nothing until initRecyclerView has created the adapter; otherwise clears the rows,
        // scrolls to the top and reloads page 1.
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mPageIndex = 1;
            recycler_view.smoothScrollToPosition(0);
            mAdapter.notifyDataSetChanged();
            httpPackList(1);

        }

    }

    /**
     * 装箱列表 GetPackUpList
     *
     * @param index 页索引
     */
    private void httpPackList(int index) {

        // Plain loads never auto-open a row; only scans pass true.
        httpPackList(index, false);
    }

    /**
     * 装箱列表 GetPackUpList
     *
     * @param index 页索引
     */
    private void httpPackList(int index, boolean isSingleEntry) {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("key", et_search.getText().toString().trim());
        builder.put("BillPurchaseNo", mPackFilter.getBillPurchaseNo());
        builder.put("StartDate", mPackFilter.getStartDate());
        builder.put("EndDate", mPackFilter.getEndDate());
        builder.put("VendorType", mPackFilter.getVendorType());
        // VendorType 1 with the name "全部" sends an empty VendorName; every other combination sends
        // the stored name.
        builder.put("VendorName", mPackFilter.getVendorType() == 1 && "全部".equals(mPackFilter.getVendorName()) ?
                "" : mPackFilter.getVendorName());
        builder.put("Status", mPackFilter.getStatus());
        builder.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
        // Page size 20 is the threshold below: a page with fewer rows is taken as the last one.
        builder.put("PageSize", 20);
        builder.put("PageIndex", index);

        String infoParams = builder.build();
        RequestUtils.requestGet(tag, "GetPackUpList", infoParams, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String data, int what) {
                List<PackUp> result = new Gson().fromJson(data, new TypeToken<List<PackUp>>() {
                }.getType());

                // The toast appears for any empty reply, including an empty load-more page.
                if (result == null || result.size() == 0) {
                    showToast("没有查到数据");
                }
                // Page 1 replaces the list and clears the checkbox anchor; for example 7 rows back
                // turn load-more off, leave 7 rows and set mPageIndex to 2.
                if (index == 1) {
                    refresh_layout.finishRefresh(0);
                    refresh_layout.setNoMoreData(result == null || result.size() < 20);

                    mPackUpList.clear();

                    mPageIndex = 1;
                    mAdapter.setFistCheckedPosition(-1);

                } else {
                    // A short or missing later page ends load-more for good until the next refresh
                    // re-enables it via setNoMoreData.
                    if (result == null || result.size() < 20) {
                        refresh_layout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    } else {
                        refresh_layout.finishLoadMore(0);
                    }
                }
                // The page counter advances only when rows arrive, so an empty page leaves the
                // next request pointing at the same index.
                if (result != null && result.size() > 0) {
                    mPackUpList.addAll(result);
                    mPageIndex++;
                }

                if (mAdapter.getData().size() == 0) {
                    state_layout.showEmptyView();
                } else {
                    state_layout.showContentView();
                }

                mAdapter.notifyDataSetChanged();

                //只有一条数据，自动点击
                if (isSingleEntry && mPackUpList.size() == 1) {
                    mAdapter.setOnItemClick(null, 0);
                }
            }

            @Override
            public void onError(int what, String msg) {
                // Ends the spinner as failed; the error view replaces the list only when no rows
                // are shown, so rows already loaded stay visible.
                if (index == 1) {
                    //传入false表示刷新失败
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
     * 装箱时单据信息 GetPackUpInfo
     *
     * @param purchaseNo 单号
     */
    private void httpPackUpInfo(String purchaseNo, int purchaseID) {
        // purchaseNo can hold several checked orders from the adapter or a single row's number.
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("BillPurchaseNoList", purchaseNo);
        builder.put("PurchaseID", purchaseID);

        String infoParams = builder.build();
        RequestUtils.requestGet(tag, "GetPackUpInfo", infoParams, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String data, int what) {
                PackUpInfo packUpInfo = new Gson().fromJson(data, new TypeToken<PackUpInfo>() {
                }.getType());
                // An empty or unparsable reply leaves the screen unchanged.
                if (packUpInfo == null) {
                    return;
                }

                // IsTipOpen 提示是否打开
                if (packUpInfo.isTipOpen()) {
                    showJoinTipDialog(purchaseNo, packUpInfo);

                } else {
                    SharedPreferencesUtil.saveData(ctx, "pack_PurchaseID_int", packUpInfo.getPurchaseID());
                    SharedPreferencesUtil.saveData(ctx, "pack_PurchaseNo_String", packUpInfo.getPurchaseNo());
                    Intent intent = new Intent(PutPackageActivity.this, PackingActivity.class);
                    intent.putExtra("com.PackingActivity.data.object", packUpInfo);
                    startActivityForResult(intent, Constants.RequestCode.PACK_REFRESH);
                }
            }

            @Override
            public void onError(int what, String msg) {

            }
        });

    }

    /**
     * 扫描枪
     */
    private void scanMethods() {
        // Only builds the receiver; registering it is left to onResume.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String result = intent.getStringExtra("SCAN_BARCODE1");// 读取条码
                String state = intent.getStringExtra("SCAN_STATE");// 读取是否扫描成功
                // Only broadcasts whose state is "ok" are passed on; the barcode comes from the
                // SCAN_BARCODE1 extra.
                if ("ok".equals(state)) {
                    pdaScan(result);
                }
            }
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReceiver != null) {
            registerReceiver(mReceiver, mFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    /**
     * ALPS 扫描枪广播
     *
     * @param result 扫描返回值
     */
    @Override
    public void alpsReceive(String result) {
        super.alpsReceive(result);
        // Empty or null ALPS results are dropped before parsing.
        if (result == null || "".equals(result)) {
            return;
        }
        pdaScan(result);
    }

    /**
     * 扫描条码
     *
     * @param result 返回字符串
     */
    private void pdaScan(String result) {
        // Hardware broadcasts, ALPS results and camera scans all end here.
        BusinessUtils.filterScanResultBridge(result, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String result, Map<String, String> allCommandsMap,
                                 int commandsCount) {
                //只有一条结果时可直接跳装箱界面
                String value1 = BusinessUtils.filterScanResult(result, allCommandsMap, "单据号", "配件条码", "配件编码",
                        "编码");
                // Setting the text fires the watcher, which swaps to the search icon; the reload
                // then uses it as "key" with auto-open on for a single hit.
                et_search.setText(value1);
                httpPackList(1, true);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.RequestCode.SCANNER:
                    if (data == null) {
                        return;
                    }
                    //二维码扫描返回
                    String result = data.getStringExtra("result");
                    pdaScan(result);
                    break;

                case Constants.RequestCode.PACK_FILTER://筛选设置
                    if (data == null) {
                        return;
                    }
                    PackFilter resultFilter = (PackFilter) data.getSerializableExtra(
                            "com.PackFilterActivity.packFilter");
                    if (resultFilter != null) {
                        // The returned filter replaces the whole current one, so its status also
                        // drives the status label before page 1 reloads.
                        mPackFilter = resultFilter;
                        tv_status.setText(orderStatus[mPackFilter.getStatus()]);
                        notifyRefresh();
                    }
                    break;

                case Constants.RequestCode.PACK_REFRESH://单个装箱返回
                    // Coming back from packing with RESULT_OK reloads page 1, so packed orders
                    // show their new state.
                    notifyRefresh();
                    break;

            }

        }

    }
}
