/*
 * Lists pack-up orders page by page from GetPackUpInfoList, filtered by the search text, a
 * PackFilter returned by PackFilterActivity and the stored MgeDepotStr. Tapping an order fetches
 * it with GetPackUpInfo and opens PackingActivity. Every list load goes through
 * httpGetPackUpInfoList, which shares mPageIndex with the refresh layout: pull-to-refresh asks for
 * page 1, load-more asks for mPageIndex, and each non-empty page advances it. The search icon, a
 * new filter and camera or PDA scans all end in notifyRefresh, which clears the list before
 * loading page 1. Opening an order first asks for a join confirmation when the server sets the tip
 * flag.
 */
package project.sirui.newsrapp.putpackage.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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

import java.util.List;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseLazyFragment;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.putpackage.PackFilterActivity;
import project.sirui.newsrapp.putpackage.PackingActivity;
import project.sirui.newsrapp.putpackage.adapter.PackageOrderAdapter;
import project.sirui.newsrapp.putpackage.bean.PackFilter;
import project.sirui.newsrapp.putpackage.bean.PackUpInfo;
import project.sirui.newsrapp.putpackage.bean.PackUpOrderInfo;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.GsonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.widget.StateLayout;

public class PackageOrderFragment extends BaseLazyFragment {

    private ClearEditText et_search;
    private ImageView iv_search_filter;
    private ImageView iv_search;
    private ImageView iv_scanner;
    private SmartRefreshLayout refresh_layout;
    private StateLayout state_layout;
    private RecyclerView recycler_view;

    /**
     * Active filter. It is reset in initDatas and replaced as a whole by the object returned from
     * the filter screen.
     */
    private PackFilter mPackFilter = new PackFilter();
    private PackageOrderAdapter mAdapter;

    /**
     * Next page to request. It starts at 1, rises after each page that returns rows and goes back
     * to 1 on a full reload.
     */
    private int mPageIndex = 1;

    public static PackageOrderFragment newInstance() {
        Bundle args = new Bundle();
        PackageOrderFragment fragment = new PackageOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The visibility hooks load nothing. Loading is driven by notifyRefresh and the refresh layout
     * gestures.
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

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_package_order;
    }

    @Override
    protected void init() {
        // Views must be bound before the recycler, initial data and listeners use them, so this
        // order is required.
        initViews();
        initRecyclerView();
        initDatas();
        initListeners();
    }

    private void initViews() {
        et_search = findViewById(R.id.et_search);
        iv_search_filter = findViewById(R.id.iv_search_filter);
        iv_search = findViewById(R.id.iv_search);
        iv_scanner = findViewById(R.id.iv_scanner);
        refresh_layout = findViewById(R.id.refresh_layout);
        state_layout = findViewById(R.id.state_layout);
        recycler_view = findViewById(R.id.recycler_view);
    }

    private void initRecyclerView() {
        mAdapter = new PackageOrderAdapter();

        recycler_view.setLayoutManager(new LinearLayoutManager(requireContext()));
        recycler_view.setAdapter(mAdapter);

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always asks for page 1, and onSuccess replaces the rows for page 1
                // instead of appending.
                httpGetPackUpInfoList(1);
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the first page not yet received.
                httpGetPackUpInfoList(mPageIndex);
            }
        });

        // Orders with the finished status "已完" open for anyone. Other orders need menu right
        // 309102, or else a no-permission toast is shown. Both paths fetch details with the bill
        // number and purchase ID.
        mAdapter.setOnItemClickListener((BaseRecyclerViewAdapter.OnItemClickListener<PackUpOrderInfo>) (adapter, view, position) -> {
            PackUpOrderInfo packUpOrderInfo = mAdapter.getData().get(position);
            String code = packUpOrderInfo.getBillPurchaseNo();
            if ("已完".equals(packUpOrderInfo.getStatusName())) httpPackUpInfo(code, packUpOrderInfo.getPurchaseID());
            else {
                if (RequestDictionaries.getInstance().getMenuRight("309102")) {
                    httpPackUpInfo(code, packUpOrderInfo.getPurchaseID());
                } else {
                    showToast("您没有此权限不能操作！");
                }
            }
        });


    }

    private void initDatas() {
        // The search field starts empty, so the filter icon shows and the search icon is hidden.
        setSearchIcon(et_search.getText().toString());
        mPackFilter.reset();
    }

    private void initListeners() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setSearchIcon(editable.toString());
            }
        });
        iv_search_filter.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), PackFilterActivity.class), Constants.RequestCode.PACK_FILTER));
        iv_search.setOnClickListener(v-> notifyRefresh());
        iv_scanner.setOnClickListener(v-> CommonUtils.givePermission(getContext(), aBoolean -> {
            startActivityForResult(new Intent(getContext(), CaptureActivity.class), Constants.RequestCode.SCANNER);
        }, Manifest.permission.CAMERA));
    }

    /**
     * Empty text shows the filter icon and hides the search icon, and any text swaps them. The
     * filter screen can therefore be reached only while the field is empty, and a keyword is
     * searched through the search icon.
     */
    private void setSearchIcon(String s) {
        if (TextUtils.isEmpty(s)) {
            iv_search.setVisibility(View.GONE);
            iv_search_filter.setVisibility(View.VISIBLE);
        } else {
            iv_search.setVisibility(View.VISIBLE);
            iv_search_filter.setVisibility(View.GONE);
        }
    }

    /**
     * Shown when the server reports that the order already has packing data from another packer.
     * "Join" dismisses the dialog and repeats GetPackUpInfo for the same order, and the close icon
     * and "cancel" only dismiss it.
     */
    private void showJoinTipDialog(String code, PackUpInfo packUpInfo) {
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();

        ((ImageView) dialog.getView(R.id.cancel_image_view)).setOnClickListener(view -> dialog.dismiss());

        ((TextView) dialog.getView(R.id.titlename)).setText("提示信息");
        ((TextView) dialog.getView(R.id.deteleneirong)).setText("此单据存在装箱打包数据，您不是打包人，是否加入？");

        TextView shehequxiao = dialog.getView(R.id.shehequxiao);
        shehequxiao.setText("取消");
        TextView shehequeren = dialog.getView(R.id.shehequeren);
        shehequeren.setText("加入");

        shehequxiao.setOnClickListener(v -> dialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            dialog.dismiss();
            httpPackUpInfo(code, packUpInfo.getPurchaseID());
        });

        dialog.show();
    }

    public void notifyRefresh() {
        notifyRefresh(false);
    }

    /**
     * Clears the rows, resets the page to 1, scrolls to the top and shows the loading view before
     * requesting page 1. With isAutoJump, a result holding exactly one row opens that row as if
     * tapped. Before initRecyclerView has run, mAdapter is null and nothing happens.
     */
    public void notifyRefresh(boolean isAutoJump) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mPageIndex = 1;
            recycler_view.scrollToPosition(0);
            mAdapter.notifyDataSetChanged();
            state_layout.showLoadingView();
            httpGetPackUpInfoList(mPageIndex, isAutoJump);
        }
    }

    private void httpGetPackUpInfoList(int page) {
        httpGetPackUpInfoList(page ,false);
    }

    /**
     * Sends the trimmed search text as Key, the filter fields, the saved MgeDepotStr, PageSize 20
     * and the page number.
     */
    private void httpGetPackUpInfoList(final int page, final boolean isAutoJump) {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("Key", et_search.getText().toString().trim());
        builder.put("PurchaseNo", mPackFilter.getBillPurchaseNo());
        builder.put("StartDate", mPackFilter.getStartDate());
        builder.put("EndDate", mPackFilter.getEndDate());
        builder.put("VendorType", mPackFilter.getVendorType());
        builder.put("VendorName", mPackFilter.getVendorName());
        builder.put("Status", mPackFilter.getStatus());
        builder.put("MgeDepotStr", SharedPreferencesUtil.getData(getContext(), "MgeDepotStr", ""));
        builder.put("PageSize", 20);
        builder.put("PageIndex", page);
        String params = builder.build();
        RequestUtils.requestGet(tag, "GetPackUpInfoList", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String result, int id) {
                // Both refresh and load-more are finished at once, whichever gesture started the
                // request.
                refresh_layout.finishRefresh(0);
                refresh_layout.finishLoadMore(0);
                List<PackUpOrderInfo> list = GsonUtils.fromJson(result, new TypeToken<List<PackUpOrderInfo>>(){}.getType());
                // A page-1 result replaces the existing rows, so reloads don't duplicate them, and
                // it realigns the counter before it is advanced.
                if (page == 1) {
                    mAdapter.getData().clear();
                    mPageIndex = 1;
                }
                // The counter rises only when rows arrive, so an empty page leaves load-more
                // asking for the same page again. For example, after pages 1 and 2 each return
                // rows, mPageIndex is 3.
                if (list != null && list.size() > 0) {
                    mAdapter.getData().addAll(list);
                    mPageIndex++;
                }
                if (mAdapter.getData().size() == 0) state_layout.showEmptyView();
                else state_layout.showContentView();
                mAdapter.notifyDataSetChanged();
                // Auto-jump opens the only row through the adapter's normal item-click path, so
                // the permission check above still applies.
                if (isAutoJump && mAdapter.getData().size() == 1) mAdapter.setOnItemClick(null, 0);
            }

            @Override
            public void onError(int id, String msg) {
                super.onError(id, msg);
                refresh_layout.finishRefresh(0);
                refresh_layout.finishLoadMore(0);
                // On error, rows already shown stay on screen. Only an empty list switches to the
                // empty-or-error view with the message.
                if (mAdapter.getData().size() == 0) state_layout.showEmptyOrErrorView(msg);
            }
        });
    }

    private void httpPackUpInfo(final String code, int purchaseID) {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("BillPurchaseNoList", code);
        builder.put("PurchaseID", purchaseID);
        String params = builder.build();
        RequestUtils.requestGet(tag, "GetPackUpInfo", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String result, int id) {
                // Parsed with a plain Gson instance. A null result does nothing.
                PackUpInfo packUpInfo = new Gson().fromJson(result, new TypeToken<PackUpInfo>(){}.getType());
                if (packUpInfo == null) return;
                if (packUpInfo.isTipOpen()) {
                    showJoinTipDialog(code, packUpInfo);
                } else {
                    // The purchase ID and number are saved to shared preferences under the pack_
                    // keys before PackingActivity starts with the PackUpInfo extra and request
                    // code PACK_REFRESH.
                    SharedPreferencesUtil.saveData(getContext(), "pack_PurchaseID_int", packUpInfo.getPurchaseID());
                    SharedPreferencesUtil.saveData(getContext(), "pack_PurchaseNo_String", packUpInfo.getPurchaseNo());
                    Intent intent = new Intent(getContext(), PackingActivity.class);
                    intent.putExtra("com.PackingActivity.data.object", packUpInfo);
                    startActivityForResult(intent, Constants.RequestCode.PACK_REFRESH);
                }
            }

            @Override
            public void onError(int id, String msg) {

            }
        });
    }

    /**
     * The raw scan goes through BusinessUtils with four field labels: bill number, part barcode,
     * part code and code. The extracted text becomes the search keyword, and the list reloads with
     * auto-jump so a single match opens directly.
     */
    public void pdaScan(String result) {
        String[] strings = new String[]{"单据号","配件条码","配件编码","编码"};
        BusinessUtils.filterScanResultBridge(result, (strings1, sArray, integer) -> {
            et_search.setText(BusinessUtils.filterScanResult(strings1, sArray, strings[0], strings[1], strings[2], strings[3]));
            notifyRefresh(true);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A filter result replaces mPackFilter and reloads the
        // list, and a camera scan follows the same path as a PDA scan. Null data ends handling
        // early.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constants.RequestCode.PACK_FILTER:
                    if (data == null) return;
                    PackFilter packFilter = (PackFilter) data.getSerializableExtra("com.PackFilterActivity.packFilter");
                    if (packFilter != null) {
                        mPackFilter = packFilter;
                        notifyRefresh();
                    }
                    break;
                case Constants.RequestCode.SCANNER:
                    if (data == null) return;
                    String result = data.getStringExtra("result");
                    pdaScan(result);
                    break;
            }
        }
    }

}
