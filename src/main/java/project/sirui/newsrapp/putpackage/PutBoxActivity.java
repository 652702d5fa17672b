/*
 * Drives the packing screen for one purchase order. It lists the parts still to pack and those
 * already packed into one box. The user can add parts by barcode, edit quantities, delete rows or
 * the whole box, and print a box label. State is shared through SharedPreferences keys, chiefly
 * pack_PurchaseID_int, pack_PurchaseNo_String and pack_iFromPKID_int, which each request reads and
 * which a successful save or delete rewrites. Barcodes from the scanner broadcast, alpsReceive or
 * the camera all pass through pdaScan, and each successful save or delete reloads the part list
 * via GetOverPackUpList, replacing mOverList, the adapter data and both totals.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.MultipleDialog;
import project.sirui.newsrapp.bluetoothprinter.PrintRepairActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.carrepairs.washcar.view.MoveView;
import project.sirui.newsrapp.event.EventBusUtils;
import project.sirui.newsrapp.event.EventMessage;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.GetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.putpackage.adapter.PutBoxAdapter;
import project.sirui.newsrapp.putpackage.bean.PackUpInfo;
import project.sirui.newsrapp.putpackage.bean.SavePackUpInfo;
import project.sirui.newsrapp.putpackage.dialog.ScannerDialog;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 装箱界面
 */
public class PutBoxActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Boolean extra that defaults to true when absent, so a caller opening an existing box must
     * pass false together with INTENT_DATA and INTENT_DATA_OVER_POSITION.
     */
    public static final String INTENT_IS_NEW_ADD = "com.PutBoxActivity.isNewAdd";
    /**
     * 已有箱号跳转时必传，已有箱中点击装箱时的该项对象
     */
    public static final String INTENT_DATA = "com.PutBoxActivity.data.object";
    /**
     * 对应INTENT_DATA的position值
     */
    public static final String INTENT_DATA_OVER_POSITION = "com.PutBoxActivity.data.over.position";

    private TextView tv_back;
    private LinearLayout ll_box_code;
    private TextView tv_choose_box;
    private TextView tv_delete;
    private TextView tv_title;
    private TextView tv_box_code;
    private EditText et_search;
    private ImageView iv_search, iv_scanner;
    private SmartRefreshLayout refresh_layout;
    private RecyclerView recycler_view;
    private LinearLayout ll_number;
    private TextView tv_total_number;
    private TextView tv_total_put;
    private Button bt_print;
    private Button bt_scanner;
    private Button bt_complete;
    /**
     * Floating add button; initViews restricts its dragging to up and down.
     */
    private MoveView iv_add;

    /**
     * Read once in onCreate; onActivityResult restores a box title from preferences only when this
     * is true.
     */
    private boolean isNewAdd;
    private PutBoxAdapter mAdapter;
    /**
     * Full, unfiltered part list from the last GetOverPackUpList answer. The adapter may hold a
     * filtered copy from filterSearchData, so searching and the existing-quantity lookup both read
     * this list rather than the adapter's.
     */
    private List<PackUpInfo.PackUpDtl.OverPackUp> mOverList = new ArrayList<>();
    /**
     * Built on the first showScannerDialog call and reused afterwards; it stays null until then,
     * which the callbacks check before using it.
     */
    private ScannerDialog scannerDialog;
    /**
     * Order header from INTENT_DATA. It supplies the box list when opening an existing box, the
     * bill numbers on every save, and the binding fields sent while no PurchaseID is stored.
     */
    private PackUpInfo mPackUpInfo;

    /**
     * Built in scanMethods and registered only while the screen is resumed; it stays null if
     * onCreate returned early.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Only broadcasts carrying this action reach mReceiver.
     */
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNewAdd = getIntent().getBooleanExtra(INTENT_IS_NEW_ADD, true);
        mPackUpInfo = (PackUpInfo) getIntent().getSerializableExtra(INTENT_DATA);
        // Without INTENT_DATA the method returns before the layout, views or receiver are set up,
        // leaving a blank screen; onResume and onPause then skip the still-null receiver.
        if (null == mPackUpInfo) return;
        setContentView(R.layout.activity_put_box);

        // Views must be bound first, because the adapter, listeners and box header setup all use
        // the fields initViews fills.
        initViews();
        initRecyclerView();
        initListeners();
        scanMethods();
        if (isNewAdd) {
            // 新箱
            createNewBox();
        } else {
            // 已有箱
            int position = getIntent().getIntExtra(INTENT_DATA_OVER_POSITION, 0);
            // The position extra defaults to 0, so a missing extra opens the first box of the
            // order. The box PKID is stored before the request because GetOverPackUpList reads it
            // from preferences.
            PackUpInfo.PackUpDtl data = mPackUpInfo.getPackUpDtlList().get(position);
            SharedPreferencesUtil.saveData(this, "pack_iFromPKID_int", data.getPKID());
            setBoxNoAndName(data.getsPAPurchaseNo(), data.getsPAName());
            // 请求网络
            httpGetPackUpPartList(false);
        }
    }

    @Override
    public void finish() {
        // Dismissing the scanner dialog first stops it outliving the activity window; this runs
        // for every finish call, including those made from request callbacks.
        if (null != scannerDialog && scannerDialog.isShowing()) {
            scannerDialog.dismiss();
        }
        super.finish();
    }

    /**
     * Binds the views and routes clicks of back, choose-box, delete, search, camera, print,
     * scanner, complete and add to onClick.
     */
    private void initViews() {
        tv_back = findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);
        // 根据请求返回箱号
        ll_box_code = findViewById(R.id.ll_box_code);
        tv_choose_box = findViewById(R.id.tv_choose_box);
        tv_choose_box.setOnClickListener(this);
        tv_delete = findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_box_code = findViewById(R.id.tv_box_code);
        et_search = findViewById(R.id.et_search);
        iv_search = findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        iv_scanner = findViewById(R.id.iv_scanner);
        iv_scanner.setOnClickListener(this);

        refresh_layout = findViewById(R.id.refresh_layout);
        recycler_view = findViewById(R.id.recycler_view);

        ll_number = findViewById(R.id.ll_number);
        tv_total_number = findViewById(R.id.tv_total_number);
        tv_total_put = findViewById(R.id.tv_total_put);
        bt_print = findViewById(R.id.bt_print);
        bt_print.setOnClickListener(this);
        bt_scanner = findViewById(R.id.bt_scanner);
        bt_scanner.setOnClickListener(this);
        bt_complete = findViewById(R.id.bt_complete);
        bt_complete.setOnClickListener(this);
        iv_add = findViewById(R.id.iv_add);
        iv_add.setOnClickListener(this);
        iv_add.setMoveType(MoveView.MoveType.TOP_BOTTOM);
    }

    /**
     * Dispatches all view clicks. Print, add and whole-box delete each check a menu right code
     * from RequestDictionaries first and only show a toast when it is missing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_complete:
                // Complete saves the rows currently in the adapter, which after a search is the
                // filtered subset, not necessarily every part in mOverList.
                List<PackUpInfo.PackUpDtl.OverPackUp> list = mAdapter.getData();
                if (list.size() == 0) {
                    showToast("暂无数据！");
                    break;
                }
                // Validation stops at the first row whose quantity is empty or parses to 0, and
                // that one row blocks the whole save. Nothing is sent until every row passes, and
                // the save uses isScan false, so there is no voice feedback and no highlighted row
                // afterwards.
                for (PackUpInfo.PackUpDtl.OverPackUp item : mAdapter.getData()) {
                    if (TextUtils.isEmpty(item.getInputQty())) {
                        showToast("商品中存在未输入的装箱数量！");
                        return;
                    }
                    if (CommonUtils.stringTwoDouble(item.getInputQty()) == 0) {
                        showToast("装箱数量不能为0 ！");
                        return;
                    }
                }
                // 主界面点击完成按钮
                httpSavePackUpInfo(list, false);
                break;
            case R.id.bt_print:
                if (RequestDictionaries.getInstance().getMenuRight("309104")) {
                    int iPartQty = BigDecimalUtils.newBigDecimal(String.valueOf(mAdapter.getOverTotalNumber()))
                            .setScale(0, RoundingMode.FLOOR).intValue();
                    String boxNo = tv_box_code.getText().toString().trim();
                    Intent it = new Intent(PutBoxActivity.this, PrintRepairActivity.class);
                    PrintJumpBean bean = new PrintJumpBean();
                    bean.setType("PutBoxPrint");
                    // The print purchase ID is the current box PKID from pack_iFromPKID_int, not
                    // pack_PurchaseID_int.
                    bean.setPurchaseID((int) SharedPreferencesUtil.getData(PutBoxActivity.this, "pack_iFromPKID_int", 0));
                    // The label number joins the stored purchase number and the shown box number
                    // with an underscore; for example, purchase P01 and box 3 give P01_3.
                    bean.setPurchaseNo(SharedPreferencesUtil.getData(PutBoxActivity.this, "pack_PurchaseNo_String", "") + "_" + boxNo);
                    it.putExtra("PrintData", bean);
                    bean.setQty(1);
                    startActivity(it);
                } else {
                    showToast("您没有此权限不能操作！");
                }
                break;
            case R.id.bt_scanner:
                showScannerDialog();
                break;
            case R.id.iv_add:
                // 新增
                if (RequestDictionaries.getInstance().getMenuRight("309116")) {
                    // The current title and box number are saved so onActivityResult can read them
                    // back after AddPutBoxGoodsActivity returns; for a new box the saved title is
                    // an empty string.
                    SharedPreferencesUtil.saveData(ctx, "pack_sPAName_String", tv_title.getText().toString());
                    SharedPreferencesUtil.saveData(ctx, "pack_PAPurchaseNo_String", tv_box_code.getText().toString());
                    Intent i = new Intent(PutBoxActivity.this, AddPutBoxGoodsActivity.class);
                    i.putExtra("com.AddPutBoxGoodsActivity.data.object", mPackUpInfo);
                    // The ADD_CHECK_WAIT_BOX result leads back into onActivityResult, which
                    // reloads the part list.
                    startActivityForResult(i, Constants.RequestCode.ADD_CHECK_WAIT_BOX);
                } else {
                    showToast("您没有此权限不能操作！");
                }
                break;
            case R.id.iv_scanner:
                // Camera scanning starts only once the CAMERA permission is granted; its text
                // comes back under Constants.RequestCode.SCANNER.
                CommonUtils.givePermission(PutBoxActivity.this, o -> {
                    Intent intent = new Intent(PutBoxActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, Constants.RequestCode.SCANNER);
                }, Manifest.permission.CAMERA);
                break;
            case R.id.iv_search:
                // Clearing the scan item drops any marked row before the list is refiltered from
                // mOverList.
                mAdapter.setScanData(null);
                mAdapter.setData(filterSearchData());
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_choose_box:
                // Fetches the boxes of the stored purchase and, if there are any, lets the user
                // switch to one of them.
                httpGetPackUpDtlList();
                break;
            case R.id.tv_delete:
                // Whole-box delete (type 2) asks for confirmation first, unlike the per-row delete
                // in initRecyclerView, which sends type 3 at once.
                if (RequestDictionaries.getInstance().getMenuRight("309103")) {
                    if (mAdapter.getData().size() == 0) {
                        showToast("暂无数据！");
                        break;
                    }
                    showDeleteDialog(2);
                } else {
                    CommonUtils.showToast(this, "您没有此权限不能操作！");
                }
                break;
        }
    }

    private void initListeners() {
        // Every edit refilters immediately, so pdaScan writing a scanned code into et_search also
        // filters the list.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mAdapter.setScanData(null);
                mAdapter.setData(filterSearchData());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The adapter starts empty and gets rows once GetOverPackUpList answers. Pull-to-refresh
     * repeats that request with needFinish false, so it never closes the screen.
     */
    private void initRecyclerView() {
        mAdapter = new PutBoxAdapter();

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter);

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 刷新
                httpGetPackUpPartList(false);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter baseRecyclerViewAdapter, View view, int position) {
                // Position indexes the adapter's current, possibly filtered, data, not mOverList.
                PackUpInfo.PackUpDtl.OverPackUp item = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_delete:
                        // 删除
                        if (RequestDictionaries.getInstance().getMenuRight("309103")) {
                            // Deletes only this row's part and ware property; after success the
                            // list reloads with needFinish true, which closes the screen if the
                            // box has become empty.
                            httpDeletePackUpInfo(3, item);
                        } else {
                            CommonUtils.showToast(ctx, "您没有此权限不能操作");
                        }
                        break;
                }
            }
        });
    }


    /**
     * 进入界面需要根据外部点击的装箱查看：自动打开配件扫码框
     */
    private void autoOpenScan() {
        boolean autoOpenScan = (boolean) SharedPreferencesUtil.getData(this, "isPutPackageScan", false);
        if (autoOpenScan) {
            bt_scanner.performClick();
        }
    }

    /**
     * Always builds a new list from mOverList, so a search never edits the master list. Matching
     * is a case-sensitive substring test on barcode, part number or part name; for example,
     * searching "12" keeps a row with part number A123. An empty or blank search copies every row.
     */
    private List<PackUpInfo.PackUpDtl.OverPackUp> filterSearchData() {
        List<PackUpInfo.PackUpDtl.OverPackUp> data = new ArrayList<>();
        String searchText = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(searchText)) {
            data.addAll(mOverList);
        } else {
            for (PackUpInfo.PackUpDtl.OverPackUp item : mOverList) {
                if (item.getBarCode().contains(searchText) || item.getPartNo().contains(searchText) || item.getPartName().contains(searchText)) {
                    data.add(item);
                }
            }

        }
        return data;
    }

    /**
     * Shown only after a scan save reports bEnd. Confirming posts PACKING_COMPLETE on the event
     * bus and closes this screen; cancel only closes the dialog.
     */
    private void showCompleteConfirmDialog() {
        new MultipleDialog(this)
                .setTitleText("扫码完成")
                .setContentText("此单已全部扫码完毕！")
                .setContentColor(R.color.textcolor)
                .addSolidBtn("完工确认", dialog -> {
                    dialog.dismiss();
                    EventBusUtils.post(new EventMessage<>(Constants.EventCode.PACKING_COMPLETE));
                    finish();
                })
                .addHollowBtn("取消")
                .show();
    }

    /**
     * 删除提示框 删除介绍行，type = 2; 删除介绍行配件 type = 3;
     */
    private void showDeleteDialog(int type) {
        // The type is passed unchanged to httpDeletePackUpInfo with no item, so callers must use
        // type 2 here, since type 3 reads fields from the item.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();

        ImageView cancel_image_view = dialog.getView(R.id.cancel_image_view);
        cancel_image_view.setOnClickListener(view -> dialog.dismiss());
        TextView titlename = dialog.getView(R.id.titlename);
        titlename.setText("提示信息");
        TextView deteleneirong = dialog.getView(R.id.deteleneirong);
        deteleneirong.setText("您确定要删除吗？");
        TextView shehequxiao = dialog.getView(R.id.shehequxiao);
        shehequxiao.setText("取消");
        TextView shehequeren = dialog.getView(R.id.shehequeren);
        shehequeren.setText("确定");
        shehequxiao.setOnClickListener(view -> dialog.dismiss());
        shehequeren.setOnClickListener(view -> {
            // 网络请求删除
            dialog.dismiss();
            httpDeletePackUpInfo(type, null);
        });
        dialog.show();
    }

    /**
     * 网络请求-DeletePackUpInfo（删除介绍行或介绍行配件）
     *
     * @param type 删除介绍行 | 2
     *             删除介绍行配件 | 3
     */
    private void httpDeletePackUpInfo(int type, PackUpInfo.PackUpDtl.OverPackUp item) {
        // All IDs come from preferences rather than fields, so the request targets whichever
        // purchase and box were stored last.
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", SharedPreferencesUtil.getData(this, "pack_PurchaseID_int", 0));
        // BillPurchaseNo 传空
        builder.put("BillPurchaseNo", "");
        builder.put("iEmergeType", 0);
        builder.put("iFromPKID", SharedPreferencesUtil.getData(this, "pack_iFromPKID_int", 0));
        // Only a row delete narrows the request to one part and ware property, and in that case
        // item must be non-null.
        if (type == 3) {
            builder.put("PartInno", item.getPartInno());
            builder.put("sWareProperty", item.getsWareProperty());
        }
        builder.put("Type", type);
        String paramsJson = builder.build();
        RequestUtils.requestPost(tag, "DeletePackUpInfo",
                paramsJson, new RequestUtils.ResponseCallBack() {
                    @Override
                    public void onSuccess(String response, int id) {
                        // 返回 0 时清空采购单信息
                        if ("0".equals(response)) {
                            // With the stored ID back at 0, the next save is treated as having no
                            // PurchaseID and sends the binding fields again; see
                            // getSavePackUpInfoParams.
                            SharedPreferencesUtil.saveData(ctx, "pack_PurchaseID_int", 0);
                            SharedPreferencesUtil.saveData(ctx, "pack_PurchaseNo_String", "");
                        }
                        // Raises the same static refresh flag on PackingActivity that every
                        // successful save sets, whether or not the purchase was cleared.
                        PackingActivity.IS_REFRESH = true;
                        // Deleting the whole box closes the screen; deleting a row reloads the
                        // list and closes the screen only when no rows remain.
                        if (type == 2) {
                            finish();
                        } else {
                            httpGetPackUpPartList(true);
                        }
                    }

                    @Override
                    public void onError(int id, String errMsg) {
                    }
                });
    }

    /**
     * 网络请求-GetOverPackUpList（装箱-获取已装箱和未装箱的配件列表）
     *
     * @param needFinish 删除一个配件后，如果没数据，关闭界面
     */
    private void httpGetPackUpPartList(boolean needFinish) {
        // Plain reload with no scanned part to mark.
        httpGetPackUpPartList(needFinish, null);
    }

    /**
     * 网络请求-GetOverPackUpList（装箱-获取已装箱和未装箱的配件列表）
     */
    private void httpGetPackUpPartList(boolean needFinish, PackUpInfo.PackUpDtl.OverPackUp isScanItem) {
        // Lists parts for the stored purchase and box; for a new box pack_iFromPKID_int is 0.
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", SharedPreferencesUtil.getData(this, "pack_PurchaseID_int", 0));
        builder.put("iFromPKID", SharedPreferencesUtil.getData(this, "pack_iFromPKID_int", 0));
        String paramsJson = builder.build();
        RequestUtils.requestGet(tag, "GetOverPackUpList",
                paramsJson, new RequestUtils.ResponseCallBack() {
                    @Override
                    public void onSuccess(String response, int id) {
                        // Ends the pull-to-refresh spinner at once, even when the load was not
                        // started by a pull.
                        refresh_layout.finishRefresh(0);
                        List<PackUpInfo.PackUpDtl.OverPackUp> list = new Gson().fromJson(response, new TypeToken<List<PackUpInfo.PackUpDtl.OverPackUp>>() {
                        }.getType());
                        // A null parse result is treated as an empty part list, which shows a
                        // toast.
                        if (null == list) list = new ArrayList<>();
                        if (list.size() == 0) showToast("暂无数据！");
                        // mOverList and the adapter receive the same new list, dropping any search
                        // filter even though the search text stays in et_search.
                        mOverList = list;
                        mAdapter.setData(list);
                        // isScanItem is the part just saved from a scan, handed to the adapter for
                        // its row; null clears any earlier one.
                        mAdapter.setScanData(isScanItem);
                        mAdapter.notifyDataSetChanged();
                        // Both totals are recomputed from the adapter's new data and shown with
                        // two decimals; the packed total gets a 件 suffix.
                        tv_total_number.setText(String.format(Locale.getDefault(), "%s", CommonUtils.keepTwoDecimal2(mAdapter.getWaitTotalNumber())));
                        tv_total_put.setText(String.format(Locale.getDefault(), "%s件", CommonUtils.keepTwoDecimal2(mAdapter.getOverTotalNumber())));
                        // Only the row-delete path passes needFinish true, so only that path
                        // closes the screen on an empty list.
                        if (needFinish && mAdapter.getData().size() == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(int id, String errMsg) {
                        // A failed load only stops the spinner and keeps the old list and totals.
                        refresh_layout.finishRefresh(false);
                    }
                });
    }

    /**
     * 网络请求-GetPackUpDtlList（装箱-箱单列表）
     */
    private void httpGetPackUpDtlList() {
        // Requests the boxes already saved under the stored PurchaseID. A null or empty answer
        // only shows a toast; otherwise the user picks a box in showChoosePackDialog.
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", SharedPreferencesUtil.getData(this, "pack_PurchaseID_int", 0));
        String paramsJson = builder.build();
        RequestUtils.requestGet(tag, "GetPackUpDtlList",
                paramsJson, new RequestUtils.ResponseCallBack() {
                    @Override
                    public void onSuccess(String response, int id) {
                        List<PackUpInfo.PackUpDtl> list = new Gson().fromJson(response, new TypeToken<List<PackUpInfo.PackUpDtl>>() {
                        }.getType());
                        if (null == list || list.size() == 0) {
                            showToast("暂无数据！");
                        } else {
                            showChoosePackDialog(list);
                        }
                    }

                    @Override
                    public void onError(int id, String errMsg) {
                    }
                });
    }

    /**
     * 网络请求-GetPartInfoByBarCode（根据条码获取配件信息）
     * 扫码枪查看是否有配件,有则保存信息
     */
    private void httpGetPartInfoByBarCode(String barcode, boolean isScan) {
        // Looks up the barcode and, on a hit, saves that part straight away. isScan marks the
        // hardware scan path, which also sets the quantity to one and drives voice feedback.
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("BarCode", barcode);
        String paramsJson = builder.build();
        RequestUtils.requestGet(tag, "GetPartInfoByBarCode",
                paramsJson, new RequestUtils.ResponseCallBack() {
                    @Override
                    public void onSuccess(String response, int id) {
                        List<GetPartInfoByBarCodeBean> list = new Gson().fromJson(response, new TypeToken<List<GetPartInfoByBarCodeBean>>() {
                        }.getType());
                        // When the barcode maps to several parts, only the first returned match is
                        // used.
                        if (null != list && list.size() > 0) {
                            GetPartInfoByBarCodeBean gbean = list.get(0);
                            // The quantity comes from the scanner dialog, so a result arriving
                            // while the dialog was never built is dropped.
                            if (null == scannerDialog) return;
                            // A hardware scan always packs one unit, overwriting any number typed
                            // in the dialog; a manual confirm keeps the typed number.
                            if (isScan) scannerDialog.setNumber(1);

                            List<PackUpInfo.PackUpDtl.OverPackUp> checkList = new ArrayList<>();
                            PackUpInfo.PackUpDtl.OverPackUp item = new PackUpInfo.PackUpDtl.OverPackUp();
                            item.setPartInno(gbean.getPartInno());
                            item.setPartNo(gbean.getPartNo());
                            // An empty ware property defaults to 完好, and this value is also the
                            // one getExistingNumber matches on.
                            item.setsWareProperty(TextUtils.isEmpty(gbean.getSWareProperty()) ?
                                    "完好" : gbean.getSWareProperty());
                            // The quantity sent is the new total for the part, not an increment.
                            // For example, dialog number 1 plus 3 already packed gives 4, which is
                            // saved as OverPackUpQty.
                            item.setInputQty(BigDecimalUtils.add(String.valueOf(scannerDialog.getNumber()),
                                    String.valueOf(getExistingNumber(item))).toString());
                            checkList.add(item);
                            // 扫码保存
                            httpSavePackUpInfo(checkList, isScan);
                        } else {
                            showToast("暂无数据！");
                        }
                    }

                    @Override
                    public void onError(int id, String errMsg) {
                        if (isScan) {
                            // Voice feedback is given only on the hardware scan path.
                            AudioUtils.getInstance().speakText("错误");
                        }
                    }
                });
    }

    /**
     * Returns the packed quantity of the first row in mOverList whose PartInno and ware property
     * both match, or 0 when the list is empty or nothing matches. It reads the full list, so a
     * search filter does not hide matches.
     */
    private double getExistingNumber(PackUpInfo.PackUpDtl.OverPackUp item) {
        if (mOverList.size() == 0) return 0;
        for (int i = 0; i < mOverList.size(); i++) {
            PackUpInfo.PackUpDtl.OverPackUp over = mOverList.get(i);
            if (item.getPartInno() == over.getPartInno()
                    && item.getsWareProperty().equals(over.getsWareProperty())) {
                return over.getOverPackUpQty();
            }
        }
        return 0;
    }

    /**
     * 网络请求-SavePackUpInfo（保存装箱信息）
     */
    private void httpSavePackUpInfo(List<PackUpInfo.PackUpDtl.OverPackUp> checkList, boolean isScan) {
        // Posts the parts to pack. The same call serves the complete button (all shown rows,
        // isScan false), the dialog confirm (one part, false) and hardware scans (one part, true).
        RequestUtils.requestPost(tag, "SavePackUpInfo",
                getSavePackUpInfoParams(checkList), new RequestUtils.ResponseCallBack() {
                    @Override
                    public void onSuccess(String response, int id) {
                        List<SavePackUpInfo> savePackUpInfoList = new Gson().fromJson(response, new TypeToken<List<SavePackUpInfo>>() {
                        }.getType());
                        // A null or empty answer is ignored silently, with no toast, voice or
                        // reload.
                        if (null == savePackUpInfoList || savePackUpInfoList.size() == 0) {
                            return;
                        }
                        showToast("成功！");
                        // The barcode field is cleared so the next entry starts fresh; the dialog
                        // number is left unchanged.
                        if (null != scannerDialog) scannerDialog.setBarCodeText("");
                        SavePackUpInfo bean = savePackUpInfoList.get(0);
                        // 保存操作返回的采购单号，箱号界面显示，后面保存用到的 PurchaseID
                        SharedPreferencesUtil.saveData(ctx, "pack_PurchaseID_int", bean.getPurchaseID());
                        SharedPreferencesUtil.saveData(ctx, "pack_PurchaseNo_String", bean.getPurchaseNo());
                        // Storing the returned iFromPKID means a save into a new box (PKID 0) ties
                        // later saves, reloads and prints to the box in the answer.
                        SharedPreferencesUtil.saveData(ctx, "pack_iFromPKID_int", bean.getiFromPKID());
                        // The box header is only updated when the answer carries a box name;
                        // otherwise the current header stays.
                        if (!TextUtils.isEmpty(bean.getsPAName())) {
                            // 不为空 设置箱号
                            setBoxNoAndName(bean.getPAPurchaseNo(), bean.getsPAName());
                            if (null != scannerDialog) scannerDialog.setBox(bean.getPAPurchaseNo(), bean.getsPAName());
                        }
                        // 扫码完工 提示框
                        if (isScan) {
                            // bEnd on the first answer row chooses between the 完成 voice plus the
                            // completion dialog and the 正确 voice.
                            if (bean.isbEnd()) {
                                AudioUtils.getInstance().speakText("完成");
                                showCompleteConfirmDialog();
                            } else {
                                AudioUtils.getInstance().speakText("正确");
                            }
                        }
                        // 入库之后通知标记箱号状态更改，刷新列表
                        PackingActivity.IS_REFRESH = true;
                        // 扫码 入库成功后 回显配件单 高亮第一项
                        if (isScan) {
                            // Scan saves reload with the saved part so its row can be marked;
                            // checkList holds exactly one item on this path.
                            httpGetPackUpPartList(false, checkList.get(0));
                        } else {
                            httpGetPackUpPartList(false);
                        }
                    }

                    @Override
                    public void onError(int id, String errMsg) {
                        // Save failures are silent apart from the 错误 voice on the scan path.
                        if (isScan) AudioUtils.getInstance().speakText("错误");
                    }
                });
    }

    /**
     * Builds the SavePackUpInfo JSON from the stored purchase, box and the header's bill numbers.
     * When pack_PurchaseID_int is 0, because no save has stored an ID yet or a delete cleared it,
     * the vendor, payment, shipping, receiver and bill-list fields of mPackUpInfo are added as
     * well. Each row becomes a map whose OverPackUpQty is the row's input quantity string as it
     * stands.
     */
    private String getSavePackUpInfoParams(List<PackUpInfo.PackUpDtl.OverPackUp> checkList) {
        ParamsBuilder builder = ParamsBuilder.create();
        int pack_PurchaseID = (int) SharedPreferencesUtil.getData(this, "pack_PurchaseID_int", 0);
        builder.put("PurchaseID", pack_PurchaseID);
        builder.put("PurchaseNo", SharedPreferencesUtil.getData(this, "pack_PurchaseNo_String", ""));
        builder.put("iFromPKID", SharedPreferencesUtil.getData(this, "pack_iFromPKID_int", 0));
        builder.put("BillPurchaseNoList", mPackUpInfo.getBillPurchaseNo());
        if (pack_PurchaseID == 0) {
            // 若无ID则需绑定
            builder.put("VendorInno", mPackUpInfo.getVendorInno());
            builder.put("RemeID", mPackUpInfo.getRemeID());
            builder.put("PayCode", mPackUpInfo.getPayCode());
            builder.put("SendType", mPackUpInfo.getSendType());
            builder.put("SHMan", mPackUpInfo.getSHMan());
            builder.put("SHMobile", mPackUpInfo.getSHMobile());
            builder.put("SHAddr", mPackUpInfo.getSHAddr());
            builder.put("LogisticsCompany", mPackUpInfo.getLogisticsCompany());
            builder.put("PackUpBillList", mPackUpInfo.getPackUpBillList());
        }
        List<Map<String, Object>> packUpPartList = new ArrayList<>();
        for (PackUpInfo.PackUpDtl.OverPackUp item : checkList) {
            Map<String, Object> map = new HashMap<>();
            map.put("PartInno", item.getPartInno());
            map.put("PartNo", item.getPartNo());
            map.put("sWareProperty", item.getsWareProperty());
            map.put("OverPackUpQty", item.getInputQty());
            packUpPartList.add(map);
        }
        builder.put("PackUpPartList", packUpPartList);
        return builder.build();
    }


    /**
     * Each row shows the box number and part name separated by four spaces. Picking one switches
     * the screen to that box by updating the header, the stored PKID and the open scanner dialog,
     * then reloads its parts.
     */
    private void showChoosePackDialog(List<PackUpInfo.PackUpDtl> list) {
        new BaseRecycleDialog<PackUpInfo.PackUpDtl>(this)
                .setData(list)
                .setOnItemViewListener((helper, view, position) -> {
                    String sPAPurchaseNo = list.get(position).getsPAPurchaseNo();
                    String partName = list.get(position).getPartName();
                    view.setText(String.format(Locale.getDefault(),
                            "%s    %s", sPAPurchaseNo, partName));
                })
                .setOnItemClickListener((adapter, view, position) -> {
                    // 选择已有箱号
                    String sPAPurchaseNo = list.get(position).getsPAPurchaseNo();
                    setBoxNoAndName(sPAPurchaseNo, list.get(position).getsPAName());
                    SharedPreferencesUtil.saveData(ctx, "pack_iFromPKID_int", list.get(position).getPKID());
                    if (null != scannerDialog) {
                        scannerDialog.setBox(sPAPurchaseNo, list.get(position).getsPAName());
                    }
                    // 请求网络-GetOverPackUpList（装箱-获取已装箱和未装箱的配件列表）
                    httpGetPackUpPartList(false);
                })
                .show();
    }

    /**
     * Resets the screen to an unsaved box: the title is emptied, the box number and print button
     * are hidden, and PKID 0 is stored so the next save and reload target no existing box.
     */
    private void createNewBox() {
        tv_title.setText("");
        // 如果新箱则隐藏箱号
        ll_box_code.setVisibility(View.GONE);
        bt_print.setVisibility(View.GONE);
        SharedPreferencesUtil.saveData(this, "pack_iFromPKID_int", 0);
    }

    /**
     * 设置箱号和箱名称
     */
    private void setBoxNoAndName(String sPAPurchaseNo, String sPAName) {
        // Counterpart of createNewBox: fills and shows the box row and shows the print button
        // again.
        tv_title.setText(sPAName);
        ll_box_code.setVisibility(View.VISIBLE);
        tv_box_code.setText(sPAPurchaseNo);
        bt_print.setVisibility(View.VISIBLE);
    }

    /**
     * Listeners are attached only when the dialog is first built. Every open then clears the
     * barcode, sets the number to 1 and copies the current box number and title into the dialog.
     */
    private void showScannerDialog() {
        if (null == scannerDialog) {
            scannerDialog = new ScannerDialog(this);
            scannerDialog.setOnSelectBoxListener((view, id) -> {
                // id 1 switches to a new box: the header is reset, PKID 0 is stored, and the
                // master list and adapter data are emptied locally without a request. id 2 lets
                // the user pick an existing box.
                if (id == 1) {
                    showToast("新箱");
                    // 新箱
                    scannerDialog.setBox("新箱");
                    createNewBox();
                    mOverList.clear();
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                } else if (id == 2) {
                    // 已有箱号
                    httpGetPackUpDtlList();
                }
            });
            scannerDialog.setOnConfirmClickListener((view, barcode) -> {
                // A manual confirm needs a barcode and a non-zero number, then saves through the
                // non-scan path with isScan false.
                if (TextUtils.isEmpty(barcode)) {
                    showToast("请输入条码！");
                } else if (scannerDialog.getNumber() == 0) {
                    showToast("请输入数量！");
                } else {
                    httpGetPartInfoByBarCode(barcode, false);
                }
            });
        }
        scannerDialog.setBarCodeText("");
        scannerDialog.setNumber(1);
        scannerDialog.setBox(tv_box_code.getText().toString(), tv_title.getText().toString());
        scannerDialog.show();
    }

    private boolean isScannerShowing() {
        // True only after the dialog was built and while it is on screen.
        return null != scannerDialog && scannerDialog.isShowing();
    }


    /**
     * 扫码枪
     */
    private void scanMethods() {
        // Only a SCAN_STATE of ok forwards the SCAN_BARCODE1 text to pdaScan; other broadcasts are
        // ignored.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String barcode = intent.getStringExtra("SCAN_BARCODE1");
                String ok = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(ok)) {
                    //获取扫描到的数据要做的事情
                    pdaScan(barcode);
                }
            }
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registered while the screen is in front and unregistered in onPause, so scanner
        // broadcasts reach only the visible screen.
        if (null != mReceiver) {
            registerReceiver(mReceiver, mFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mReceiver) {
            unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void alpsReceive(String barcode) {
        super.alpsReceive(barcode);
        // Barcodes from the BaseActivity alps path; null or empty ones are dropped.
        if (barcode != null && !"".equals(barcode)) {
            //扫描完成的内容处理
            pdaScan(barcode);
        }
    }

    /**
     * Single entry for every barcode source. With the scanner dialog open, the filtered text goes
     * into its barcode field, and in by-scan mode it is looked up and saved at once; otherwise the
     * user confirms by hand. With the dialog closed, the part barcode, code or name is picked out
     * of the result and written to et_search, whose watcher filters the list.
     */
    private void pdaScan(String barcode) {
        // 扫描枪
        BusinessUtils.filterScanResultBridge(barcode, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String rst, Map<String, String> param, int mode) {
                if (isScannerShowing()) {
                    scannerDialog.setBarCodeText(rst);

                    // 扫码模式下直接按条码请求配件信息
                    if (scannerDialog.isByScan()) {
                        httpGetPartInfoByBarCode(rst, true);
                    }
                } else {
                    et_search.setText(BusinessUtils.filterScanResult(rst, param,
                            "配件条码", "配件编码", "编码", "配件名称", "名称"));
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case Constants.RequestCode.ADD_CHECK_WAIT_BOX:
                // Only a new box that still has no title uses the values saved before
                // AddPutBoxGoodsActivity was launched. A non-empty saved name shows that box, and
                // an empty one keeps the new-box layout; the list reloads in both cases.
                if (isNewAdd && TextUtils.isEmpty(tv_title.getText().toString())) {
                    String boxTitle = SharedPreferencesUtil.getData(this, "pack_sPAName_String", "");
                    if (!TextUtils.isEmpty(boxTitle)) {
                        // 第一次新增不为空时显示 | 如果未新增则为空
                        String boxCode = SharedPreferencesUtil.getData(this, "pack_PAPurchaseNo_String", "");
                        setBoxNoAndName(boxCode, boxTitle);
                    } else {
                        // 新增为空不显示
                        createNewBox();
                    }
                }
                httpGetPackUpPartList(false);
                break;
            case Constants.RequestCode.SCAN_DIALOG:
            case Constants.RequestCode.SCANNER:
                // Camera and dialog scans return their text in the result extra and then go
                // through pdaScan, like hardware scans.
                if (data == null) return;
                String content = data.getStringExtra("result");
                pdaScan(content);
                break;
        }
    }

}
