/*
 * Lists orders waiting to be packed in a paged, pull-to-refresh list, lets the user check several
 * compatible orders, and opens a packing screen for them. The search text, the PackFilter returned
 * by the filter screen and the status popup all feed httpPackList, which fetches pages of 20 rows
 * and appends them to mPackUpList, the list handed to the adapter. Checking orders compares each
 * new pick against the item at the adapter's first-checked index, so that index is reset whenever
 * page 1 replaces the list. Opening orders goes through httpPackUpInfo, which either asks to join
 * an existing packing or saves the purchase ID and number to preferences and starts
 * PackingActivity; an OK result from that screen reloads the list through notifyRefresh.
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
import android.widget.Button;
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
import java.util.List;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BaseLazyFragment;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.RecyclerPopupWindow;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.putpackage.PackFilterActivity;
import project.sirui.newsrapp.putpackage.PackingActivity;
import project.sirui.newsrapp.putpackage.adapter.PutPackageAdapter;
import project.sirui.newsrapp.putpackage.bean.PackFilter;
import project.sirui.newsrapp.putpackage.bean.PackUp;
import project.sirui.newsrapp.putpackage.bean.PackUpInfo;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.widget.StateLayout;

public class WaitPutPackageFragment extends BaseLazyFragment implements View.OnClickListener {
    private EditText et_search;
    private ImageView iv_search, iv_search_filter, iv_scanner;
    private TextView tv_status;
    private SmartRefreshLayout refresh_layout;
    private RecyclerView recycler_view;
    private StateLayout state_layout;
    private Button bt_start_package;

    private PutPackageAdapter mAdapter;
    /**
     * Passed to the adapter at construction; httpPackList clears it on page 1 and appends each
     * page's rows, then notifies the adapter.
     */
    private List<PackUp> mPackUpList = new ArrayList<>();

    /**
     * Query filters sent with every list request; replaced wholesale by the filter screen's
     * result, and its status value doubles as an index into orderStatus.
     */
    private PackFilter mPackFilter = new PackFilter();
    /**
     * Status labels, indexed by the same value that the popup position, PackFilter status and the
     * Status request parameter use, so the order of entries matters.
     */
    private String[] orderStatus = new String[]{"全部", "未完", "已完"};
    /**
     * Page that the next load-more requests; set back to 1 on refresh and advanced only after a
     * page that returned rows.
     */
    private int mPageIndex = 1;

    public static WaitPutPackageFragment newInstance() {
        Bundle args = new Bundle();
        WaitPutPackageFragment fragment = new WaitPutPackageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        // Order matters: views must be found before listeners and data use them, and mAdapter
        // exists only after initRecyclerView, so notifyRefresh does nothing if called earlier.
        initViews();
        initListeners();
        initDatas();
        initRecyclerView();
    }

    private void initViews() {
        et_search = (EditText) findViewById(R.id.et_search);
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
        bt_start_package = findViewById(R.id.bt_start_package);
        bt_start_package.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_filter:
                // The chosen filter comes back in onActivityResult under PACK_FILTER.
                startActivityForResult(new Intent(getContext(), PackFilterActivity.class), Constants.RequestCode.PACK_FILTER);
                break;
            case R.id.iv_search:
                // This icon is visible only while the search box has text; it reloads from page 1
                // with that text as the Key parameter.
                httpPackList(1);
                break;
            case R.id.tv_status:
                showStatusPopView((TextView) v);
                break;
            case R.id.iv_scanner:
                // The scanner opens from the permission callback; its result returns under SCANNER
                // and is handled like a hardware scan by pdaScan.
                CommonUtils.givePermission(getContext(), granted -> {
                    startActivityForResult(new Intent(getContext(), CaptureActivity.class), Constants.RequestCode.SCANNER);
                }, Manifest.permission.CAMERA);
                break;
            case R.id.bt_start_package:
                // Starting a package needs this menu right; getChecked yields the checked orders'
                // codes as one string, empty when none are checked, and purchase ID 0 is sent for
                // a new packing.
                if (RequestDictionaries.getInstance().getMenuRight("309101")) {
                    String codes = mAdapter.getChecked();
                    if (TextUtils.isEmpty(codes)) {
                        showToast("请选择单据！");
                    } else {
                        this.httpPackUpInfo(codes, 0);
                    }
                } else {
                    showToast("您没有此权限不能操作！");
                }
                break;
        }
    }

    private void initListeners() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit so the search and filter icons follow whether the box is
                // empty.
                setSearchIcon(s.toString());
            }
        });
    }

    private void initDatas() {
        // Sets the icons for the initial text, since the watcher fires only on later edits.
        setSearchIcon(et_search.getText().toString());
        tv_status.setText(orderStatus[1]);
        mPackFilter.reset();
    }

    private void initRecyclerView() {
        mAdapter = new PutPackageAdapter(mPackUpList);
        recycler_view.setLayoutManager(new LinearLayoutManager(requireContext()));
        recycler_view.setAdapter(mAdapter);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses mPageIndex, which advances only after a non-empty page, so a failed or
                // empty load-more asks for the same page again next time.
                httpPackList(mPageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                httpPackList(1);
            }
        });
        // Orders whose status name equals the finished label reopen their existing packing by
        // PackUpPurchaseID with no right check; every other order needs the menu right and is
        // opened with purchase ID 0.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PackUp packUp = mAdapter.getData().get(position);
            String purchaseNos = packUp.getBillPurchaseNo();
            if ("已完".equals(packUp.getStatusName())) {
                httpPackUpInfo(purchaseNos, packUp.getPackUpPurchaseID());
            } else {
                if (RequestDictionaries.getInstance().getMenuRight("309101")) {
                    httpPackUpInfo(purchaseNos, 0);
                } else {
                    showToast("您没有此权限不能操作！");
                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PackUp packUp = mAdapter.getData().get(position);
            if (view.getId() == R.id.cb_check) {
                // When unchecking leaves nothing checked, the first-checked index goes back to -1
                // so the next pick becomes the new reference item.
                if (packUp.isChecked()) {
                    packUp.setChecked(false);
                    boolean isCheck = false;
                    for (PackUp pack : mAdapter.getData()) {
                        if (pack.isChecked()) {
                            isCheck = true;
                            break;
                        }
                    }
                    if (!isCheck) mAdapter.setFistCheckedPosition(-1);
                    adapter.notifyDataSetChanged();
                } else {
                    int fistPosition = mAdapter.getFistCheckedPosition();
                    // With nothing checked, this pick becomes the reference that later picks are
                    // compared against.
                    if (fistPosition == -1) {
                        mAdapter.setFistCheckedPosition(position);
                        packUp.setChecked(true);
                        adapter.notifyDataSetChanged();
                    } else {
                        PackUp firstItem = mAdapter.getData().get(mAdapter.getFistCheckedPosition());
                        // A later pick must match the reference on vendor name, on collection type
                        // and on send type; a rejected pick keeps its unchecked flag and
                        // notifyDataSetChanged redraws the row from it.
                        if (!firstItem.getVendorName().equals(packUp.getVendorName())) {
                            showToast("请选择相同单位的数据！");
                            adapter.notifyDataSetChanged();
                        } else if (!("代收".equals(firstItem.getPayCode()) == "代收".equals(packUp.getPayCode()))) {
                            showToast("代收和非代收的单据，不能一起装箱！");
                            adapter.notifyDataSetChanged();
                        } else if (!firstItem.getSendType().equals(packUp.getSendType())) {
                            showToast("请选择相同提货方式的数据！");
                            adapter.notifyDataSetChanged();
                        } else if (firstItem.getSHAddr().equals(packUp.getSHAddr())) {
                            packUp.setChecked(true);
                            adapter.notifyDataSetChanged();
                        } else {
                            showCheckTipDialog(packUp);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    private void setSearchIcon(String editable) {
        // Exactly one of the two icons shows: filter when the box is empty, search otherwise.
        if (TextUtils.isEmpty(editable)) {
            iv_search.setVisibility(View.GONE);
            iv_search_filter.setVisibility(View.VISIBLE);
        } else {
            iv_search.setVisibility(View.VISIBLE);
            iv_search_filter.setVisibility(View.GONE);
        }
    }

    private void showStatusPopView(TextView textView) {
        // The popup preselects the current status; picking one stores its position as the status,
        // updates the label and reloads from page 1.
        new RecyclerPopupWindow<>(requireContext())
                .setData(orderStatus)
                .setSelected(mPackFilter.getStatus())
                .setOnItemClickListener((popupWindow, adapter, view, position) -> {
                    popupWindow.dismiss();
                    mPackFilter.setStatus(position);
                    textView.setText(orderStatus[position]);
                    notifyRefresh();
                })
                .show(textView);
    }

    /**
     * Only the confirm button checks the order; cancel and the close icon leave it unchecked, and
     * cancel also redraws the list.
     */
    private void showCheckTipDialog(PackUp packUp) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        ImageView iv_cancel = dialog.getView(R.id.cancel_image_view);
        iv_cancel.setOnClickListener(v -> dialog.dismiss());

        TextView titelName = dialog.getView(R.id.titlename);
        titelName.setText("提示信息");

        TextView tv_content = dialog.getView(R.id.deteleneirong);
        tv_content.setText("同一客户但收货地址不同，是否选择？");

        TextView shehequxiao = dialog.getView(R.id.shehequxiao);
        shehequxiao.setText("取消");
        TextView shehequeren = dialog.getView(R.id.shehequeren);
        shehequeren.setText("确定");
        shehequxiao.setOnClickListener(v -> {
            dialog.dismiss();
            mAdapter.notifyDataSetChanged();
        });
        shehequeren.setOnClickListener(v -> {
            dialog.dismiss();
            packUp.setChecked(true);
            mAdapter.notifyDataSetChanged();
        });
        dialog.show();
    }

    /**
     * Shown when GetPackUpInfo sets its tip flag; joining repeats the request with the PurchaseID
     * from that response, and the second response then decides whether the packing screen opens.
     */
    private void showJoinTipDialog(String codes, PackUpInfo packUpInfo) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        ImageView iv_cancel = dialog.getView(R.id.cancel_image_view);
        iv_cancel.setOnClickListener(v -> dialog.dismiss());

        TextView titelName = dialog.getView(R.id.titlename);
        titelName.setText("提示信息");

        TextView tv_content = dialog.getView(R.id.deteleneirong);
        tv_content.setText("此单据存在装箱打包数据，您不是打包人，是否加入？");

        TextView shehequxiao = dialog.getView(R.id.shehequxiao);
        shehequxiao.setText("取消");
        TextView shehequeren = dialog.getView(R.id.shehequeren);
        shehequeren.setText("加入");
        shehequxiao.setOnClickListener(v -> {
            dialog.dismiss();
        });
        shehequeren.setOnClickListener(v -> {
            dialog.dismiss();
            httpPackUpInfo(codes, packUpInfo.getPurchaseID());
        });
        dialog.show();
    }

    /**
     * Skipped until the adapter exists; clears the rows, resets paging, scrolls to the top and
     * shows the loading view before requesting page 1.
     */
    public void notifyRefresh() {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mPageIndex = 1;
            recycler_view.scrollToPosition(0);
            mAdapter.notifyDataSetChanged();
            state_layout.showLoadingView();
            httpPackList(mPageIndex);
        }
    }

    private void httpPackList(int pageIndex) {
        // Ordinary loads never auto-open a single result; only pdaScan passes true.
        this.httpPackList(pageIndex, false);
    }

    private void httpPackList(int pageIndex, boolean isScan) {
        ParamsBuilder builder = ParamsBuilder.create();
        // Key is the trimmed search text, the rest comes from mPackFilter, and MgeDepotStr is read
        // from preferences with an empty default.
        builder.put("Key", et_search.getText().toString().trim());
        builder.put("PurchaseNo", mPackFilter.getBillPurchaseNo());
        builder.put("StartDate", mPackFilter.getStartDate());
        builder.put("EndDate", mPackFilter.getEndDate());
        builder.put("VendorType", mPackFilter.getVendorType());
        builder.put("VendorName", mPackFilter.getVendorName());
        builder.put("Status", mPackFilter.getStatus());
        builder.put("MgeDepotStr", SharedPreferencesUtil.getData(getContext(), "MgeDepotStr", ""));
        // The page size of 20 must match the size < 20 checks below that decide there is no more
        // data.
        builder.put("PageSize", 20);
        builder.put("PageIndex", pageIndex);

        RequestUtils.requestGet(tag, "GetPackUpList", builder.build(), new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String data, int code) {
                List<PackUp> packUpList = new Gson().fromJson(data, new TypeToken<List<PackUp>>() {
                }.getType());
                // Page 1 replaces the list, so the list and the first-checked index are reset; old
                // positions would point at different rows. Example: 20 rows leaves load-more
                // enabled and mPageIndex becomes 2; 7 rows marks no more data.
                if (pageIndex == 1) {
                    refresh_layout.finishRefresh(0);
                    refresh_layout.setNoMoreData(packUpList == null || packUpList.size() < 20);
                    mPackUpList.clear();
                    mPageIndex = 1;
                    mAdapter.setFistCheckedPosition(-1);
                } else if (packUpList == null || packUpList.size() < 20) {
                    refresh_layout.finishLoadMoreWithNoMoreData();
                } else {
                    refresh_layout.finishLoadMore(0);
                }
                // A null or empty page leaves mPageIndex unchanged, so paging never skips ahead
                // past missing data.
                if (packUpList != null && packUpList.size() > 0) {
                    mPackUpList.addAll(packUpList);
                    mPageIndex++;
                }
                if (mAdapter.getData().size() == 0) {
                    state_layout.showEmptyView();
                } else {
                    state_layout.showContentView();
                }
                mAdapter.notifyDataSetChanged();
                // A scan that yields exactly one order opens it directly
                if (isScan) {
                    // Fires only when the whole list, not just this page, holds exactly one order,
                    // reusing the item click handler for position 0.
                    if (mPackUpList.size() == 1) {
                        mAdapter.setOnItemClick(null, 0);
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // A failure ends the matching refresh or load-more as failed and keeps the rows
                // and page index; the empty or error view appears only when no rows are shown.
                if (pageIndex == 1) {
                    refresh_layout.finishRefresh(false);
                } else {
                    refresh_layout.finishLoadMore(false);
                }
                if (mAdapter.getData().size() == 0) state_layout.showEmptyOrErrorView(errorMsg);
            }
        });
    }

    private void httpPackUpInfo(String codes, int purchaseID) {
        ParamsBuilder builder = ParamsBuilder.create();
        // codes is the joined list of order numbers; purchaseID is 0 for a new packing or an
        // existing packing's ID.
        builder.put("BillPurchaseNoList", codes);
        builder.put("PurchaseID", purchaseID);
        RequestUtils.requestGet(tag, "GetPackUpInfo", builder.build(), new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String data, int code) {
                PackUpInfo packUpInfo = new Gson().fromJson(data, new TypeToken<PackUpInfo>() {
                }.getType());
                // A response that parses to null is ignored and nothing opens.
                if (packUpInfo == null) return;
                if (packUpInfo.isTipOpen()) {
                    showJoinTipDialog(codes, packUpInfo);
                } else {
                    // The purchase ID and number are saved to preferences before PackingActivity
                    // starts; it is started for PACK_REFRESH so an OK return reloads the list.
                    SharedPreferencesUtil.saveData(getContext(), "pack_PurchaseID_int", packUpInfo.getPurchaseID());
                    SharedPreferencesUtil.saveData(getContext(), "pack_PurchaseNo_String", packUpInfo.getPurchaseNo());
                    Intent intent = new Intent(getContext(), PackingActivity.class);
                    intent.putExtra("com.PackingActivity.data.object", packUpInfo);
                    startActivityForResult(intent, Constants.RequestCode.PACK_REFRESH);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    public void pdaScan(String result) {
        // The bridge splits the raw scan into two values and filterScanResult picks the search key
        // from them; setting the box text also swaps the icons through the watcher before page 1
        // loads with scan handling on.
        BusinessUtils.filterScanResultBridge(result, (value1, value2, type) -> {
            String key = BusinessUtils.filterScanResult(value1, value2, "单据号", "配件条码", "配件编码", "编码");
            et_search.setText(key);
            this.httpPackList(1, true);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled scan, filter or packing screen changes
        // nothing, including no reload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constants.RequestCode.SCANNER:
                    if (data == null) return;
                    String result = data.getStringExtra("result");
                    this.pdaScan(result);
                    break;
                case Constants.RequestCode.PACK_FILTER:
                    if (data == null) return;
                    // The returned filter replaces the current one entirely; its status must be 0
                    // to 2 because it indexes orderStatus for the label.
                    PackFilter packFilter = (PackFilter) data.getSerializableExtra("com.PackFilterActivity.packFilter");
                    if (packFilter != null) {
                        mPackFilter = packFilter;
                        tv_status.setText(orderStatus[packFilter.getStatus()]);
                        notifyRefresh();
                    }
                    break;
                case Constants.RequestCode.PACK_REFRESH:
                    notifyRefresh();
                    break;
            }
        }
    }

    /**
     * Left empty, so becoming visible starts no load from this class.
     */
    @Override
    protected void onFirstVisibleToUser() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_wait_put_package;
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }
}
