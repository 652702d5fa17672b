/*
 * Runs one stock-count order, either a full inventory count or a day-clearance count as chosen by
 * mFromKey. It covers browsing the order's wares, scanning and counting parts, moving, repricing,
 * submitting, recalling, auditing and deleting. mStock holds the order as GetTakeStockInfo last
 * returned it, and most write requests end in httpGetTakeStockInfo, which replaces mStock, redraws
 * the header through setData and rebuilds the grouped list through reassembleData. A PurchaseID of
 * 0 marks an order that exists only on this screen; AddStocks, the reprice dialog and the add-part
 * screen's result store the ID the server returns, so later requests reach the created order.
 * Camera scans, hardware scans and typed codes meet in pdaScan and httpGetPartInfoByBarCode, which
 * reload the chosen ware and then edit or add the matching row. Actions are gated by menu rights,
 * by isOrderWaitSubmitForMe and by operator or sAgenters checks, and a StocksCheck round trip runs
 * before submit, audit and deletes.
 */
package project.sirui.newsrapp.inventorykeeper.inventory;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.umeng.analytics.MobclickAgent;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.carrepairs.washcar.view.MoveView;
import project.sirui.newsrapp.convenientinventory.activity.AddInventoryPartActivity;
import project.sirui.newsrapp.convenientinventory.bean.FastTakeStockPart;
import project.sirui.newsrapp.convenientinventory.bean.StockDetail;
import project.sirui.newsrapp.convenientinventory.dfragment.MoveInventoryDFragment;
import project.sirui.newsrapp.event.EventBusUtils;
import project.sirui.newsrapp.event.EventMessage;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.inventorykeeper.dayinventory.NewAddRqPd;
import project.sirui.newsrapp.inventorykeeper.inventory.adapter.AddInventoryAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddStocksBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.EditInventory;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.ICallback;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.ResponsePeopleBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.TakeStockInfo;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.VerifyStocksTip;
import project.sirui.newsrapp.inventorykeeper.inventory.dfragment.AdjustIprcDFragment;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetParameterBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.OperatorAdapter;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.searchparts.CheckActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.GsonUtils;
import project.sirui.newsrapp.utils.tool.PdaUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * 盘点跟日清
 */
public class AddInventory2Activity extends BaseActivity {

    /**
     * FROM_KEY selects the mode (FROM_INVENTORY 0 by default, FROM_DAY_INVENTORY 1), PURCHASE_ID
     * names an existing order, and SEARCH_BEAN carries the header for a new one; getIntentData
     * reads SEARCH_BEAN only when PURCHASE_ID is 0 or absent.
     */
    public static final String FROM_KEY = "fromKey";
    public static final String PURCHASE_ID = "purchaseId";
    public static final int FROM_INVENTORY = 0;
    public static final int FROM_DAY_INVENTORY = 1;
    public static final String SEARCH_BEAN = "searchBean";
    public static final String AUTO_OPEN_SCAN = "auto_open_scan";

    /**
     * Routing code for pdaScan meaning "count the scanned part". It is never passed to
     * startActivityForResult, but it must stay distinct from REQUEST_CODE_WARE,
     * REQUEST_CODE_BAR_CODE and REQUEST_CODE_SEARCH (3, 4, 5), which pdaScan also branches on.
     */
    private static final int PDA = 2;

    /**
     * The order being shown. httpGetTakeStockInfo replaces the whole object on each successful
     * load, so code that needs current values reads mStock again instead of holding an older
     * TakeStockInfo. Only PurchaseID is patched in place, when a create or edit returns a new ID.
     */
    private TakeStockInfo mStock;
    private AddInventoryAdapter mAdapter;
    private int mFromKey;
    /**
     * True while the scan panel is open. Besides the layout it changes the load:
     * httpGetTakeStockInfo sends it as IsAllStock, and the PDA listener counts parts only while it
     * is set.
     */
    private boolean startScan = false;
    /**
     * True sorts wares ascending by ware name in reassembleData, false descending; setWareSort
     * keeps the header icon in step.
     */
    private boolean wareSort;
    /**
     * Value of parameter A058, filled asynchronously in initDatas. Until the answer arrives it is
     * null, and the count, edit and reprice checks treat null like any value other than "0", so
     * they fall back to their isStocks and Qty/VQty tests.
     */
    private String paraValue;
    /**
     * Kept so that the EditTakeStock success handler can close the header dialog it was opened
     * from.
     */
    private AlertDialog editOrderDialog;
    /**
     * One-shot switch for the ware suggestion popup. Code that writes et_ware itself clears it
     * first, so the TextWatcher does not open suggestions for the written text.
     * showWarePopupWindow then sets it back to true, so the next user edit shows suggestions
     * again.
     */
    private boolean isShowWarePopupWindow = true;
    /**
     * Local ware table that the suggestion popup queries by text, depot and stored ZTName.
     */
    private final WareBeanUtils wareBeanUtils = new WareBeanUtils();
    private LinearLayoutManager layoutManager;
    private boolean mAutoOpenScan;

    /**
     * Order matters here. getIntentData must run first because the adapter and initDatas read
     * mFromKey and mStock, and views must be bound before listeners and the list are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_inventory2);
        getIntentData();
        initViews();
        initListeners();
        initRecyclerView();
        initDatas();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventMessage<Object> msg) {
        super.onEventBus(msg);
        switch (msg.getCode()) {
            case Constants.EventCode.EDIT_PART_DETAIL:
                httpGetTakeStockInfo();
                break;
            case Constants.EventCode.EDIT_INVENTORY:
                if (msg.getData() instanceof EditInventory) {
                    EditInventory editInventory = (EditInventory) msg.getData();
                    mStock.setPurchaseID(editInventory.getDayClearScanBean().getPurchaseID());
                }
                httpGetTakeStockInfo();
                break;
            case Constants.EventCode.DELETE_INVENTORY:
                deleteStocksDetail();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While scanning, back only leaves scan mode. setScanStatus(false) runs before the reload
        // so the request goes out with IsAllStock false; a new order has nothing on the server, so
        // its list is just cleared.
        if (startScan) {
            recycler_view.scrollToPosition(0);
            setScanStatus(false);
            if (isAddNewOrder()) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            } else {
                httpGetTakeStockInfo();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Posts FINISH_INVENTORY on every close, including the closes that follow audit, order
        // delete, jumpCheckPart and the new-order dialog's dismiss.
        EventBusUtils.post(new EventMessage<>(Constants.EventCode.FINISH_INVENTORY));
        super.finish();
    }

    private void getIntentData() {
        mFromKey = getIntent().getIntExtra(FROM_KEY, FROM_INVENTORY);
        int purchaseId = getIntent().getIntExtra(PURCHASE_ID, 0);
        mAutoOpenScan = getIntent().getBooleanExtra(AUTO_OPEN_SCAN, false);
        // With no PURCHASE_ID the order is built locally from the SearchBean extra (depot, dates,
        // remarks, agents), so a SearchBean is required on this path. The logged-in UserName
        // becomes the operator and both status fields are 0, so isOrderWaitSubmitForMe is true and
        // scanning can start before anything is saved.
        if (purchaseId == 0) {
            SearchBean searchBean = (SearchBean) getIntent().getSerializableExtra(SEARCH_BEAN);
            mStock = new TakeStockInfo();
            mStock.setPurchaseID(0);
            mStock.setDepot(searchBean.getCangku());
            mStock.setPurchaseDate(searchBean.getStartdata());
            mStock.setIODate(searchBean.getEnddata());
            mStock.setRemarks(searchBean.getRemarks());
            mStock.setsAgenters(searchBean.getJingbanren());
            mStock.setOperator(SharedPreferencesUtil.getData(this, "UserName", "").toString());
            mStock.setStatus(0);
            mStock.setiSubmitStatus(0);
        } else {
            // For an existing order only the ID is known here; operator, status and the other
            // fields keep their defaults until the first httpGetTakeStockInfo fills mStock.
            mStock = new TakeStockInfo();
            mStock.setPurchaseID(purchaseId);
        }
    }

    private ImageView iv_print, iv_new_add, iv_edit, iv_delete;
    private TextView tv_status, tv_order_code, tv_date, tv_add_inventory;
    private TextView tv_depot, tv_title, tv_back, tv_io_date;
    private TextView tv_ware_sort, tv_add;
    private Button bt_search, bt_cancel, bt_confirm, bt_submit, bt_audit, bt_recall, bt_start_scan;
    private RecyclerView recycler_view;
    private EditText et_bar_code, et_ware;
    private ClearEditText et_number;
    private CheckBox cb_by_scanner, cb_empty_ware;
    private ImageView iv_scan, iv_scan_bar_code, iv_scan_ware;
    private TextView tv_total_ware, tv_total_part;
    private LinearLayout ll_no_scanner, ll_scanner, ll_io_info;
    private ClearEditText et_search;
    private LinearLayout ll_search;
    private ImageView iv_search, iv_search_scan;
    private MoveView mv_search;
    private LinearLayout ll_order_info;
    private ImageView iv_info_more;

    /**
     * Binds every view field; it must run before initListeners and initRecyclerView, which use
     * these references.
     */
    private void initViews() {
        tv_back = findViewById(R.id.tv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_edit = findViewById(R.id.iv_edit);
        iv_delete = findViewById(R.id.iv_delete);
        iv_print = findViewById(R.id.iv_print);
        iv_new_add = findViewById(R.id.iv_new_add);
        ll_no_scanner = findViewById(R.id.ll_no_scanner);
        ll_scanner = findViewById(R.id.ll_scanner);
        tv_order_code = findViewById(R.id.tv_order_code);
        tv_status = findViewById(R.id.tv_status);
        ll_order_info = findViewById(R.id.ll_order_info);
        iv_info_more = findViewById(R.id.iv_info_more);
        tv_date = findViewById(R.id.tv_date);
        ll_io_info = findViewById(R.id.ll_io_info);
        tv_io_date = findViewById(R.id.tv_io_date);
        tv_depot = findViewById(R.id.tv_depot);
        tv_ware_sort = findViewById(R.id.tv_ware_sort);
        tv_add = findViewById(R.id.tv_add);
        ll_search = findViewById(R.id.ll_search);
        et_search = findViewById(R.id.et_search);
        iv_search = findViewById(R.id.iv_search);
        iv_search_scan = findViewById(R.id.iv_search_scan);
        mv_search = findViewById(R.id.mv_search);
        recycler_view = findViewById(R.id.recycler_view);
        iv_scan = findViewById(R.id.iv_scan);
        bt_recall = findViewById(R.id.bt_recall);
        bt_start_scan = findViewById(R.id.bt_start_scan);
        bt_submit = findViewById(R.id.bt_submit);
        bt_audit = findViewById(R.id.bt_audit);
        et_ware = findViewById(R.id.et_ware);
        iv_scan_ware = findViewById(R.id.iv_scan_ware);
        cb_empty_ware = findViewById(R.id.cb_empty_ware);
        et_bar_code = findViewById(R.id.et_bar_code);
        iv_scan_bar_code = findViewById(R.id.iv_scan_bar_code);
        et_number = findViewById(R.id.et_number);
        cb_by_scanner = findViewById(R.id.cb_by_scanner);
        tv_add_inventory = findViewById(R.id.tv_add_inventory);
        bt_search = findViewById(R.id.bt_search);
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_confirm = findViewById(R.id.bt_confirm);
        tv_total_ware = findViewById(R.id.tv_total_ware);
        tv_total_part = findViewById(R.id.tv_total_part);
    }

    /**
     * Owner checks come in two strengths. Header edit, header delete and row delete accept only
     * the operator. Scan, recall, submit and the other row actions also accept a user named in
     * sAgenters. isHasUpdateOtherPermission waives either check.
     */
    private void initListeners() {
        //返回
        tv_back.setOnClickListener(v -> onBackPressed());
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the search box re-filters the loaded order locally through
                // iv_search, with no request; the box being cleared by httpGetTakeStockInfo also
                // lands here.
                iv_search.performClick();
            }
        });

        iv_edit.setOnClickListener(v -> {
            // A new order has no saved header to edit, so the tap is ignored without a message.
            if (isAddNewOrder()) {
                return;
            }
            // Gate order: the order must be waiting for submission, then the edit right must be
            // held, then ownership is checked; each failure shows its own toast.
            if (isOrderWaitSubmitForMe()) {
                //编辑权限
                if (isHasUpdatePermission()) {
                    //判断是否是自己的单据
                    String userId = SharedPreferencesUtil.getData(AddInventory2Activity.this, "UserName", "").toString();
                    if (!mStock.getOperator().equals(userId) && !isHasUpdateOtherPermission()) {
                        showToast("您没有修改他人单据的权限！");
                    } else {
                        showEditOrderDialog();
                    }
                } else {
                    showToast("您没有权限，不能操作！");
                }
            } else {
                showToast("单据已提交，不能操作！");
            }
        });
        iv_delete.setOnClickListener(view -> {
            if (isAddNewOrder()) {
                return;
            }
            // Same ladder as edit, but with the delete right, and confirmation runs StocksCheck
            // type 3 before DeleteStocks.
            if (isOrderWaitSubmitForMe()) {
                //删除权限
                if (isHasDeletePermission()) {
                    //判断是否是自己的单据
                    String userId = SharedPreferencesUtil.getData(AddInventory2Activity.this, "UserName", "").toString();
                    if (!mStock.getOperator().equals(userId) && !isHasUpdateOtherPermission()) {
                        showToast("您没有修改他人单据的权限！");
                    } else {
                        showDeleteOrderDialog();
                    }
                } else {
                    showToast("您没有权限，不能操作！");
                }
            } else {
                showToast("单据已提交，不能操作！");
            }
        });
        iv_print.setOnClickListener(v -> {
            //打印
            jumpPrint();
        });
        iv_new_add.setOnClickListener(v -> {
            //创建盘点单
            jumpAddNewInventory();
        });
        iv_info_more.setOnClickListener(v -> {
            // Toggles the extra header rows and flips the arrow icon to match.
            if (ll_order_info.getVisibility() == View.VISIBLE) {
                ll_order_info.setVisibility(View.GONE);
                iv_info_more.setImageResource(R.drawable.ic_arrow_bottom);
            } else {
                ll_order_info.setVisibility(View.VISIBLE);
                iv_info_more.setImageResource(R.drawable.ic_arrow_top);
            }
        });
        et_ware.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for typed text and for text set in code; callers that set et_ware
                // themselves clear isShowWarePopupWindow first.
                showWarePopupWindow(s.toString());
            }
        });
        iv_scan_bar_code.setOnClickListener(v -> {
            // Camera permission is requested first; the decoded text returns in onActivityResult
            // under REQUEST_CODE_BAR_CODE and is routed through pdaScan.
            CommonUtils.givePermission(AddInventory2Activity.this, permission -> {
                startActivityForResult(new Intent(AddInventory2Activity.this, CaptureActivity.class), REQUEST_CODE_BAR_CODE);
            }, Manifest.permission.CAMERA);
        });
        iv_scan_ware.setOnClickListener(v -> {
            // As for the bar-code camera, but the result comes back under REQUEST_CODE_WARE and is
            // handled as a ware code.
            CommonUtils.givePermission(AddInventory2Activity.this, permission -> {
                startActivityForResult(new Intent(AddInventory2Activity.this, CaptureActivity.class), REQUEST_CODE_WARE);
            }, Manifest.permission.CAMERA);
        });
        cb_empty_ware.setOnCheckedChangeListener((compoundButton, b) -> {
            // Checked means the whole depot, so loads and lookups send an empty Ware. Clearing the
            // text passes through showWarePopupWindow's empty branch, which closes any popup and
            // sets isShowWarePopupWindow back to true.
            if (b) {
                isShowWarePopupWindow = false;
                et_ware.setText("");
                BusinessUtils.setViewEnabled(false, et_ware);
            } else {
                BusinessUtils.setViewEnabled(true, et_ware);
            }
        });
        bt_search.setOnClickListener(v -> {
            //查询
            if (isPassValid(true)) {
                // Query needs only a ware, or the whole-depot box, before reloading; the bar code
                // is not checked here.
                httpGetTakeStockInfo();
            }
        });
        cb_by_scanner.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Runs for user taps and for setChecked calls alike: counting by scanner locks the
            // quantity at 1 per scan, and unchecking unlocks et_number for manual entry.
            BusinessUtils.setViewEnabled(!isChecked, et_number);
            if (isChecked) {
                et_number.setText("1");
            }
        });
        // Only user taps reach this click listener, so the stored per-mode preference changes only
        // when the user toggles the box, not when initDatas or bt_cancel call setChecked.
        cb_by_scanner.setOnClickListener(v -> setByScanner(cb_by_scanner.isChecked()));
        tv_add_inventory.setOnClickListener(v -> jumpAddInventoryPart());
        bt_cancel.setOnClickListener(v -> {
            // Resets manual entry. setChecked(true) also relocks et_number at 1 through the change
            // listener, without touching the stored preference.
            et_bar_code.getText().clear();
            cb_by_scanner.setChecked(true);
            et_bar_code.requestFocus();
        });
        bt_confirm.setOnClickListener(v -> {
            // Manual confirm looks the code up with isScan false. Validation failures therefore
            // show prompts, and the count is made whatever cb_by_scanner says, using the quantity
            // in et_number.
            if (isPassScanValid(true)) {
                String barCode = et_bar_code.getText().toString().trim();
                httpGetPartInfoByBarCode(barCode, false);
            }
        });
        //货位排序
        tv_ware_sort.setOnClickListener(v -> {
            // Flipping the direction re-sorts from mStock locally, and the current search text is
            // applied again.
            setWareSort(!wareSort);
            List<TakeStockInfo.Ware> wareList = reassembleData(mStock.getWareList());
            mAdapter.setData(wareList);
            mAdapter.notifyDataSetChanged();
        });
        tv_add.setOnClickListener(v -> jumpCheckPart());
        //搜索
        iv_search.setOnClickListener(v -> {
            // Jumps to the top before swapping in the filtered list, so the view is not left
            // scrolled past the end of a shorter list.
            recycler_view.scrollToPosition(0);
            List<TakeStockInfo.Ware> wareList = reassembleData(mStock.getWareList());
            mAdapter.setData(wareList);
            mAdapter.notifyDataSetChanged();
        });
        iv_search_scan.setOnClickListener(v -> {
            // The camera result comes back under SCAN_SEARCH and ends up written into the search
            // box.
            CommonUtils.givePermission(AddInventory2Activity.this, permission -> {
                startActivityForResult(new Intent(AddInventory2Activity.this, CaptureActivity.class), Constants.RequestCode.SCAN_SEARCH);
            }, Manifest.permission.CAMERA);
        });
        mv_search.setOnClickListener(v -> {
            // The search bar's visibility also steers PDA scans: while it is shown and scan mode
            // is off, scans fill the search box instead of counting.
            if (ll_search.getVisibility() == View.VISIBLE) {
                ll_search.setVisibility(View.GONE);
            } else {
                ll_search.setVisibility(View.VISIBLE);
            }
        });
        //扫描
        iv_scan.setOnClickListener(v -> {
            // Camera scan while counting; the result reaches pdaScan with PDA, the same path a
            // hardware scan takes.
            CommonUtils.givePermission(AddInventory2Activity.this, permission -> {
                startActivityForResult(new Intent(AddInventory2Activity.this, CaptureActivity.class), Constants.RequestCode.SCANNER);
            }, Manifest.permission.CAMERA);
        });
        //打开扫描
        bt_start_scan.setOnClickListener(v -> {
            if (isOrderWaitSubmitForMe()) {
                //打开扫描权限
                if (isHasUpdatePermission()) {
                    String userId = SharedPreferencesUtil.getData(AddInventory2Activity.this, "UserName", "").toString();
                    // userId has to be one of the comma-separated names in sAgenters.
                    if (!mStock.getOperator().equals(userId)
                            && !Arrays.asList(mStock.getsAgenters().split(",")).contains(userId)
                            && !isHasUpdateOtherPermission()) {
                        showToast("您没有修改他人单据的权限！");
                    } else {
                        // Opening scan mode only changes the layout and startScan; the next reload
                        // sends IsAllStock true.
                        setScanStatus(true);
                    }
                } else {
                    showToast("您没有权限，不能操作！");
                }
            } else {
                showToast("单据已提交，不能操作！");
            }
        });
        //撤回
        bt_recall.setOnClickListener(v -> {
            //判断是否是自己的单据
            String userId = SharedPreferencesUtil.getData(AddInventory2Activity.this, "UserName", "").toString();
            // Recall is not gated on order status here; setData decides when bt_recall is visible.
            if (!mStock.getOperator().equals(userId)
                    && !Arrays.asList(mStock.getsAgenters().split(",")).contains(userId)
                    && !isHasUpdateOtherPermission()) {
                showToast("您没有修改他人单据的权限！");
            } else {
                showRecallOrderDialog();
            }
        });
        //提交
        bt_submit.setOnClickListener(v -> {
            // A PurchaseID of 0 means nothing has been saved yet, so there is nothing to submit.
            if (!isAddNewOrder()) {
                String userId = SharedPreferencesUtil.getData(AddInventory2Activity.this, "UserName", "").toString();
                if (!mStock.getOperator().equals(userId)
                        && !Arrays.asList(mStock.getsAgenters().split(",")).contains(userId)
                        && !isHasUpdateOtherPermission()) {
                    showToast("您没有修改他人单据的权限！");
                } else {
                    showSubmitOrderDialog();
                }
            } else {
                showToast("列表无数据，不能提交");
            }
        });
        //审核
        bt_audit.setOnClickListener(v -> {
            //审核权限
            if (isHasAuditPermission()) {
                // Audit first fetches VerifyStocksTip so the confirmation can summarise the order;
                // StocksCheck and VerifyStocks follow only after the user confirms.
                httpVerifyStocksTip(new ICallback<VerifyStocksTip>() {
                    @Override
                    public void callback(VerifyStocksTip data) {
                        showAuditOrderDialog(data);
                    }
                });
            } else {
                showToast("您无权限审核单据");
            }
        });
        PdaUtils.getInstance().addListener(this, (input, result) -> {
            // Hardware scans are accepted only while the order waits for submission. In scan mode
            // they count a part; otherwise, with the search bar open, they fill the search box;
            // with neither, the user is told to open the scan panel.
            if (isOrderWaitSubmitForMe()) {
                if (startScan) {
                    pdaScan(result, PDA);
                } else if (ll_search.getVisibility() == View.VISIBLE) {
                    pdaScan(result, REQUEST_CODE_SEARCH);
                } else {
                    showToast("请先打开扫描框");
                }
            } else {
                showToast("单据已提交，不能操作");
            }
        });
    }

    @SuppressLint("RestrictedApi")
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        // The adapter is built with mFromKey, so getIntentData must already have run.
        mAdapter = new AddInventoryAdapter(mFromKey);
        recycler_view.setLayoutManager(layoutManager);
        TextView footerView = new TextView(this);
        // The blank footer is the screen height less 232dp, which leaves room for
        // scrollToPositionWithOffset(position, 0) to bring even the last group to the top.
        footerView.setHeight(CommonUtils.getScreenHeight(this) - DensityUtil.dp2px(232));
        mAdapter.addFooterView(footerView);
        recycler_view.setAdapter(mAdapter);
        //展开组监听
        mAdapter.setOnItemChildClickListener((adapter, view, position, abPosition) -> {
            // One handler serves the group header and every row button. position is the group's
            // index in getData(), and abPosition indexes that group's partList.
            int viewId = view.getId();
            TakeStockInfo.Ware wareBean = mAdapter.getData().get(position);
            if (viewId == R.id.ll_group) {
                int expandIndex = adapter.getExpandPosition();
                // Only one group is open at a time, tracked by the adapter's expand position (-1
                // for none). Tapping the open group removes its part rows. Tapping another group
                // first removes the open group's rows, if that index still exists, then inserts
                // the new group's rows.
                if (expandIndex == position) {
                    adapter.setExpandPosition(-1);
                    adapter.notifyItemRangeRemoved(position + 1, wareBean.getPartList().size());
                } else {
                    adapter.setExpandPosition(position);
                    // Example: group 1 is open with 3 parts and group 4 is tapped. Items 2 to 4
                    // are removed, which moves group 4 to adapter position 4, so its parts are
                    // inserted from 5, which is position + 1.
                    if (expandIndex != -1 && expandIndex < adapter.getData().size()) {
                        adapter.notifyItemRangeRemoved(expandIndex + 1, adapter.getData().get(expandIndex).getPartList().size());
                        adapter.notifyItemChanged(expandIndex);
                    }
                    adapter.notifyItemRangeInserted(position + 1, wareBean.getPartList().size());
                }
                adapter.notifyItemChanged(position);
                //滑动到指定位置
                if (expandIndex != position) {
                    // A newly opened group is scrolled to the top; collapsing leaves the scroll
                    // where it is.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            } else if (viewId == R.id.ll_sub_item) {
                TakeStockInfo.Ware.Part partBean = wareBean.getPartList().get(abPosition);
                //判断是否是自己的单据
                String userId = SharedPreferencesUtil.getData(AddInventory2Activity.this, "UserName", "").toString();
                // Editing a row's count by hand needs the waiting-for-submission state, the edit
                // right, the no-force right and the owner-or-agent check, and then validEditItem's
                // stock checks.
                if (isOrderWaitSubmitForMe()) {
                    if (isHasUpdatePermission()) {
                        if (isHasNoForcePermission()) {
                            if (!mStock.getOperator().equals(userId)
                                    && !Arrays.asList(mStock.getsAgenters().split(",")).contains(userId)
                                    && !isHasUpdateOtherPermission()) {
                                showToast("您没有修改他人单据的权限！");
                            } else {
                                validEditItem(partBean);
                            }
                        } else {
                            showToast("请使用扫描盘点！");
                        }
                    } else {
                        showToast("您没有权限，不能操作！");
                    }
                } else {
                    showToast("单据已提交，不能操作！");
                }
            } else if (viewId == R.id.tv_part_code) {
                TakeStockInfo.Ware.Part partBean = wareBean.getPartList().get(abPosition);
                // Opens the part detail screen by PartInno with the row's property formatted; this
                // needs no order state and no right.
                PartDetailsBean partDetailsBean = new PartDetailsBean();
                partDetailsBean.setsWareProperty(CommonUtils.formatProperty(partBean.getsWareProperty()));
                partDetailsBean.setPartInno(partBean.getPartInno());
                partDetailsBean.setLxtype(1);
                Intent intent = new Intent(AddInventory2Activity.this, PartsDetailActivity.class);
                intent.putExtra("pjxq", partDetailsBean);
                startActivity(intent);
            } else if (viewId == R.id.tv_move_in) {
                TakeStockInfo.Ware.Part partBean = wareBean.getPartList().get(abPosition);
                //移入权限
                if (isOrderWaitSubmitForMe()) {
                    // Move-in and move-out both require right 41101 in either mode, on top of the
                    // waiting-for-submission state and the ownership check.
                    if (RequestDictionaries.getInstance().getMenuRight("41101")) {
                        //判断是否是自己的单据
                        String userId = SharedPreferencesUtil.getData(AddInventory2Activity.this, "UserName", "").toString();
                        if (!mStock.getOperator().equals(userId)
                                && !Arrays.asList(mStock.getsAgenters().split(",")).contains(userId)
                                && !isHasUpdateOtherPermission()) {
                            showToast("您没有修改他人单据的权限！");
                        } else {
                            AddInventoryPartActivity.Info info = new AddInventoryPartActivity.Info();
                            info.depot = partBean.getDepot();
                            info.ware = partBean.getWare();
                            // The add screen is prefilled with this row's depot, ware and PKID; a
                            // row without a bar code passes its part number as the code.
                            info.barCode = TextUtils.isEmpty(partBean.getBarCode()) ? partBean.getPartNo() : partBean.getBarCode();
                            info.stocksSubPKID = partBean.getPKID();
                            Intent intent = new Intent(AddInventory2Activity.this, AddInventoryPartActivity.class);
                            // This entry passes fromKey 1 along with the row's stocksSubPKID,
                            // while jumpAddInventoryPart passes 0 along with the order header;
                            // type is 0 for inventory and 1 for day clearance.
                            intent.putExtra("fromKey", 1);
                            intent.putExtra("type", mFromKey == FROM_INVENTORY ? 0 : 1);
                            intent.putExtra("intent_info", info);
                            // The result comes back under REQUEST_ADD_INVENTORY, where a returned
                            // PurchaseID is stored before the reload.
                            startActivityForResult(intent, REQUEST_ADD_INVENTORY);
                        }
                    } else {
                        showToast("您没有权限，不能操作！");
                    }
                } else {
                    showToast("单据已提交，不能操作！");
                }
            } else if (viewId == R.id.tv_move_out) {
                // Move-out runs these checks before reading the part; showMoveInventoryDFragment
                // adds the stock check and the server check.
                if (isOrderWaitSubmitForMe()) {
                    if (RequestDictionaries.getInstance().getMenuRight("41101")) {
                        //判断是否是自己的单据
                        String userId = SharedPreferencesUtil.getData(AddInventory2Activity.this, "UserName", "").toString();
                        if (!mStock.getOperator().equals(userId)
                                && !Arrays.asList(mStock.getsAgenters().split(",")).contains(userId)
                                && !isHasUpdateOtherPermission()) {
                            showToast("您没有修改他人单据的权限！");
                        } else {
                            TakeStockInfo.Ware.Part partBean = wareBean.getPartList().get(abPosition);
                            showMoveInventoryDFragment(partBean);
                        }
                    } else {
                        showToast("您没有权限，不能操作！");
                    }
                } else {
                    showToast("单据已提交，不能操作!");
                }
            } else if (viewId == R.id.tv_print_label) {
                // Label printing is allowed in any order state; jumpPrintTab chooses the data
                // source and the tabs.
                jumpPrintTab(wareBean.getPartList().get(abPosition));
            } else if (viewId == R.id.tv_sub_move) {
                //盘点权限
                TakeStockInfo.Ware.Part partBean = wareBean.getPartList().get(abPosition);
                if (isOrderWaitSubmitForMe()) {
                    if (isHasUpdatePermission() && isHasCheckQtyPermission()) {
                        // One-tap counting needs both the edit right and the count-quantity right.
                        // A row whose Qty is zero or negative passes without further rights, so
                        // Qty "0" passes, while Qty "5" also needs the no-force right; without it
                        // the user is told to scan.
                        if (CommonUtils.stringTwoDouble(partBean.getQty()) <= 0 || isHasNoForcePermission()) {
                            //判断是否是自己的单据
                            String userId = SharedPreferencesUtil.getData(AddInventory2Activity.this, "UserName", "").toString();
                            if (!mStock.getOperator().equals(userId)
                                    && !Arrays.asList(mStock.getsAgenters().split(",")).contains(userId)
                                    && !isHasUpdateOtherPermission()) {
                                showToast("您没有修改他人单据的权限！");
                            } else {
                                validAddStocks(partBean);
                            }
                        } else {
                            showToast("请使用扫描盘点！");
                        }

                    } else {
                        showToast("您没有权限，不能操作！");
                    }
                } else {
                    showToast("单据已提交，不能操作！");
                }
            } else if (viewId == R.id.tv_sub_remove) {
                TakeStockInfo.Ware.Part partBean = wareBean.getPartList().get(abPosition);
                // Row delete takes the delete right and the operator-only check, then the confirm
                // dialog runs StocksCheck type 4.
                if (isOrderWaitSubmitForMe()) {
                    if (isHasDeletePermission()) {
                        String userId = SharedPreferencesUtil.getData(AddInventory2Activity.this, "UserName", "").toString();
                        //判断是否是自己的单据
                        if (!mStock.getOperator().equals(userId) && !isHasUpdateOtherPermission()) {
                            showToast("您没有修改他人单据的权限！");
                        } else {
                            showDeleteItemDialog(partBean.getPKID());
                        }
                    } else {
                        showToast("您没有权限，不能操作！");
                    }
                } else {
                    showToast("单据已提交，不能操作！");
                }
            } else if (viewId == R.id.tv_adjust_iprc) {
                if (isOrderWaitSubmitForMe()) {
                    TakeStockInfo.Ware.Part partBean = wareBean.getPartList().get(abPosition);
                    //判断是否是自己的单据
                    String userId = SharedPreferencesUtil.getData(AddInventory2Activity.this, "UserName", "").toString();
                    // Repricing needs the edit right plus rights 99901 and 41218, and these are
                    // checked before ownership.
                    if (isHasUpdatePermission() && RequestDictionaries.getInstance().getMenuRight("99901")
                            && RequestDictionaries.getInstance().getMenuRight("41218")) {
                        if (!mStock.getOperator().equals(userId)
                                && !Arrays.asList(mStock.getsAgenters().split(",")).contains(userId)
                                && !isHasUpdateOtherPermission()) {
                            showToast("您没有修改他人单据的权限");
                        } else {
                            validShowAdjustIprcDFragment(partBean);
                        }
                    } else {
                        showToast("您没有权限，不能操作");
                    }
                } else {
                    showToast("单据已提交，不能操作！");
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void initDatas() {
        //设置日清
        if (mFromKey == FROM_INVENTORY) {
            // The IO-date row is shown only for day clearance.
            ll_io_info.setVisibility(View.GONE);
        } else {
            ll_io_info.setVisibility(View.VISIBLE);
        }
        //参数A058
        RequestOutPutStorage.getInstance().getParameter(tag, "A058", "0",
                (ResponseGetParameterBean responseGetParameterBean) -> paraValue = responseGetParameterBean.getParaValue());
        // The screen starts out of scan mode; the stored isInventoryScan preference below may
        // reopen it.
        setScanStatus(false);
        // setChecked fires the change listener, which applies the stored per-mode choice to
        // et_number, but not the click listener, so nothing is saved again.
        cb_by_scanner.setChecked(isByScanner());
        //搜索
        ll_search.setVisibility(View.GONE);
        mv_search.setMoveType(MoveView.MoveType.TOP_BOTTOM);
        // Wares start in ascending order.
        setWareSort(true);
        boolean openScan = (boolean) SharedPreferencesUtil.getData(this, "isInventoryScan", false);
        // A new order has nothing to load, so the header is drawn from the intent data at once. An
        // existing order opens scan mode only after the load, so the permission and owner checks
        // behind bt_start_scan see the server's status and operator.
        if (isAddNewOrder()) {
            setData();
            if (openScan) {
                bt_start_scan.performClick();
            }
        } else {
            httpGetTakeStockInfo(data -> {
                if (openScan) {
                    bt_start_scan.performClick();
                }
            });
        }
    }

    private boolean isAddNewOrder() {
        // PurchaseID 0 marks an order not yet saved; AddStocks and the other create paths replace
        // it with the server's ID.
        return mStock.getPurchaseID() == 0;
    }

    @SuppressLint("RestrictedApi")
    private void setScanStatus(boolean status) {
        startScan = status;
        if (status) {
            ll_no_scanner.setVisibility(View.GONE);
            ll_scanner.setVisibility(View.VISIBLE);
            bt_start_scan.setVisibility(View.GONE);
            bt_submit.setBackgroundResource(R.drawable.shape_all_22_gradient);
            //搜索
            mv_search.setVisibility(View.GONE);
            iv_scan.setVisibility(View.VISIBLE);
            //编辑
            iv_edit.setVisibility(View.GONE);
            iv_delete.setVisibility(View.GONE);
            //打印
            iv_print.setVisibility(View.GONE);
            //添加
            iv_new_add.setVisibility(View.GONE);
        } else {
            ll_no_scanner.setVisibility(View.VISIBLE);
            ll_scanner.setVisibility(View.GONE);
            bt_start_scan.setVisibility(View.VISIBLE);
            bt_submit.setBackgroundResource(R.drawable.shape_right_top_bottom_22_gradient);
            //搜索
            mv_search.setVisibility(View.VISIBLE);
            iv_scan.setVisibility(View.GONE);
            //编辑
            iv_edit.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.VISIBLE);
            //打印
            iv_print.setVisibility(View.VISIBLE);
            //添加
            iv_new_add.setVisibility(View.VISIBLE);
        }
        String title = "";
        if (mFromKey == FROM_INVENTORY) {
            title = "库存盘点扫描";
        } else {
            title = "日清盘点扫描";
        }
        if (status) {
            title += "中";
        }
        tv_title.setText(title);
    }

    private void setWareSort(boolean status) {
        // Only records the direction and swaps the header icon; the caller re-sorts the list.
        wareSort = status;
        tv_ware_sort.setCompoundDrawablesWithIntrinsicBounds(0, 0, status ? R.drawable.ic_sort_top : R.drawable.ic_sort_bottom, 0);
    }

    /**
     * 重新组装数据
     */
    private List<TakeStockInfo.Ware> reassembleData(List<TakeStockInfo.Ware> wareList) {
        // Builds the list the adapter shows without reordering mStock's list. Each ware goes
        // through clone(), a ware whose clone throws is dropped, and the search filter's
        // setPartList acts on the returned objects.
        List<TakeStockInfo.Ware> realData = new ArrayList<>();
        for (TakeStockInfo.Ware ware : wareList) {
            try {
                realData.add(ware.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // With search text, a part stays when its part number, name or bar code contains the text
        // (case-sensitive), and wares with no matching part or a null partList are dropped.
        // Example: searching 12 keeps parts numbered A123 and 120 and removes a ware whose parts
        // match nothing.
        String search = et_search.getText().toString().trim();
        if (!TextUtils.isEmpty(search)) {
            List<TakeStockInfo.Ware> searchData = new ArrayList<>();
            for (TakeStockInfo.Ware ware : realData) {
                List<TakeStockInfo.Ware.Part> partList = ware.getPartList();
                if (partList == null) {
                    continue;
                }
                List<TakeStockInfo.Ware.Part> subPartList = new ArrayList<>();
                for (TakeStockInfo.Ware.Part part : partList) {
                    if (part.getPartNo().contains(search)
                            || part.getNameC().contains(search)
                            || part.getBarCode().contains(search)) {
                        subPartList.add(part);
                    }
                }
                if (subPartList.size() > 0) {
                    ware.setPartList(subPartList);
                    searchData.add(ware);
                }
            }
            realData = searchData;
        }
        // Sorting is by ware name only, ascending when wareSort is true and descending otherwise,
        // and it runs after filtering.
        Collections.sort(realData, (o1, o2) -> {
            if (wareSort) {
                return o1.getWare().compareTo(o2.getWare());
            } else {
                return o2.getWare().compareTo(o1.getWare());
            }
        });
        return realData;
    }

    private boolean isByScanner() {
        // Each mode keeps its own stored scanner choice, is_by_scanner_2 for inventory and
        // is_by_scanner_3 for day clearance; setByScanner writes the same keys.
        if (mFromKey == FROM_INVENTORY) {
            return CommonUtils.isByScanner("is_by_scanner_2");
        } else {
            return CommonUtils.isByScanner("is_by_scanner_3");
        }
    }

    private void setByScanner(boolean isChecked) {
        if (mFromKey == FROM_INVENTORY) {
            CommonUtils.setByScanner("is_by_scanner_2", isChecked);
        } else {
            CommonUtils.setByScanner("is_by_scanner_3", isChecked);
        }
    }

    private boolean isHasBillOrUpdatePermissionByOrderCode() {
        if (mStock.getPurchaseID() == 0) {
            if (!isHasBillPermission()) {
                return false;
            }
        } else {
            if (!isHasUpdatePermission()) {
                return false;
            }
        }
        return true;
    }

    //制单权限
    private boolean isHasBillPermission() {
        // Each right check below returns the first code for FROM_INVENTORY and the second for day
        // clearance, so the same button follows a different right in each mode.
        return mFromKey == FROM_INVENTORY ?
                RequestDictionaries.getInstance().getMenuRight("41201")
                : RequestDictionaries.getInstance().getMenuRight("41801");
    }

    //编辑权限
    private boolean isHasUpdatePermission() {
        return mFromKey == FROM_INVENTORY ?
                RequestDictionaries.getInstance().getMenuRight("41202")
                : RequestDictionaries.getInstance().getMenuRight("41802");
    }

    //删除权限
    private boolean isHasDeletePermission() {
        return mFromKey == FROM_INVENTORY ?
                RequestDictionaries.getInstance().getMenuRight("41203") :
                RequestDictionaries.getInstance().getMenuRight("41803");
    }

    private boolean isHasPrintPermission() {
        return mFromKey == FROM_INVENTORY ?
                RequestDictionaries.getInstance().getMenuRight("41204")
                : RequestDictionaries.getInstance().getMenuRight("41804");
    }

    private boolean isHasAuditPermission() {
        return mFromKey == FROM_INVENTORY ?
                RequestDictionaries.getInstance().getMenuRight("41206")
                : RequestDictionaries.getInstance().getMenuRight("41806");
    }

    /**
     * Without this right, counts can change only by scanning: manual row edits and tv_add are
     * refused, and one-tap counts work only on rows with Qty at or below zero.
     */
    private boolean isHasNoForcePermission() {
        return mFromKey == FROM_INVENTORY ?
                RequestDictionaries.getInstance().getMenuRight("41216")
                : RequestDictionaries.getInstance().getMenuRight("41816");
    }

    /**
     * Consulted only by the two date fields of the header edit dialog.
     */
    private boolean isHasUpdateBillDatePermission() {
        return mFromKey == FROM_INVENTORY ?
                RequestDictionaries.getInstance().getMenuRight("41229")
                : RequestDictionaries.getInstance().getMenuRight("41829");
    }

    private boolean isHasCheckQtyPermission() {
        return mFromKey == FROM_INVENTORY ?
                RequestDictionaries.getInstance().getMenuRight("41233")
                : RequestDictionaries.getInstance().getMenuRight("41833");
    }

    /**
     * Waives the owner and agent checks used throughout this screen; it does not replace any of
     * the rights themselves.
     */
    private boolean isHasUpdateOtherPermission() {
        return mFromKey == FROM_INVENTORY ?
                RequestDictionaries.getInstance().getMenuRight("41234")
                : RequestDictionaries.getInstance().getMenuRight("41834");
    }

    /**
     * Opens the add-part screen for the current ware and bar code. The whole order header goes
     * with it, including PurchaseID, which is still 0 for an order not yet saved.
     */
    private void jumpAddInventoryPart() {
        if (isPassValid(true)) {
            AddInventoryPartActivity.Info info = new AddInventoryPartActivity.Info();
            info.depot = tv_depot.getText().toString();
            info.ware = et_ware.getText().toString().trim();
            info.barCode = et_bar_code.getText().toString().trim();
            info.purchaseID = mStock.getPurchaseID();
            info.remark = mStock.getRemarks();
            info.purchaseDate = mStock.getPurchaseDate();
            info.iODate = mStock.getIODate();
            info.sAgenters = mStock.getsAgenters();
            info.operator = mStock.getOperator();
            Intent intent = new Intent(AddInventory2Activity.this, AddInventoryPartActivity.class);
            intent.putExtra("fromKey", 0);
            intent.putExtra("type", mFromKey == FROM_INVENTORY ? 0 : 1);
            intent.putExtra("intent_info", info);
            startActivityForResult(intent, REQUEST_ADD_INVENTORY);
        }
    }

    private void jumpAddNewInventory() {
        // Creating a fresh order needs the bill right; the mode decides which creation screen
        // opens.
        if (isHasBillPermission()) {
            Intent intent = mFromKey == FROM_INVENTORY ? new Intent(this, AddNewInventory.class) : new Intent(this, NewAddRqPd.class);
            startActivity(intent);
        } else {
            showToast("您没有权限，不能操作！");
        }
    }

    private void jumpCheckPart() {
        // tv_add hands the order header to the part-check screen under mode-specific extra keys
        // and then closes this screen, which also posts FINISH_INVENTORY.
        if (isOrderWaitSubmitForMe()) {
            if (isHasUpdatePermission()) {
                if (isHasNoForcePermission()) {
                    String userId = SharedPreferencesUtil.getData(AddInventory2Activity.this, "UserName", "").toString();
                    if (!mStock.getOperator().equals(userId)
                            && !Arrays.asList(mStock.getsAgenters().split(",")).contains(userId)
                            && !isHasUpdateOtherPermission()) {
                        showToast("您没有修改他人单据的权限！");
                    } else {
                        DayClearScanBean dayClearScanBean = getDayClearScanBean();
                        Intent intent = new Intent(AddInventory2Activity.this, CheckActivity.class);
                        if (mFromKey == FROM_INVENTORY) {
                            intent.putExtra("AddInventoryActivity", "AddInventoryActivity");
                            intent.putExtra("PandianBean", dayClearScanBean);
                        } else {
                            intent.putExtra("dayClearCheck", "dayClearCheck");
                            intent.putExtra("RiqingBean", dayClearScanBean);
                        }
                        intent.putExtra("Deport", tv_depot.getText().toString());
                        startActivity(intent);
                        finish();
                    }
                } else {
                    showToast("请使用扫描盘点！");
                }
            } else {
                showToast("您没有权限，不能操作！");
            }
        } else {
            showToast("单据已经提交，不能操作！");
        }
    }

    private void jumpPrintTab(TakeStockInfo.Ware.Part partBean) {
        PrintJumpBean printJumpBean = new PrintJumpBean();
        // Rows already in this order (isStocks 0 or 1) print as order lines with the counted
        // PDQty; other rows print as part codes with the book Qty and need at least 1. Quantities
        // are floored, so PDQty "3.7" prints 3, while Qty "0.5" floors to 0 and stops with a
        // toast.
        if (partBean.getIsStocks() == 0 || partBean.getIsStocks() == 1) {
            int mQty = BigDecimalUtils.newBigDecimal(partBean.getPDQty()).setScale(0, BigDecimal.ROUND_FLOOR).intValue();
            if (mFromKey == FROM_INVENTORY) {
                printJumpBean.setType("CheckOrder");
            } else {
                printJumpBean.setType("DayCheckOrder");
            }
            printJumpBean.setPurchaseID(mStock.getPurchaseID());
            printJumpBean.setPurchaseNo(mStock.getPurchaseNo());
            printJumpBean.setPurchasePKID(partBean.getPKID());
            printJumpBean.setWarePKID(partBean.getWarePKID());
            printJumpBean.setQty(mQty);
            printJumpBean.setDepot(partBean.getDepot());
            printJumpBean.setWare(partBean.getWare());
            printJumpBean.setWhichTab("EntranceSecond");
            Intent intent = new Intent(AddInventory2Activity.this, PrintSettingActivity.class);
            // With the print right the full print page opens on its Barcode tab; without it only
            // the Barcode tab is offered.
            if (isHasPrintPermission()) {
                intent.putExtra("TabName", "AllPage");
                intent.putExtra("SelectTabName", "Barcode");
            } else {
                intent.putExtra("TabName", "Barcode");
            }
            intent.putExtra("PrintData", printJumpBean);
            startActivity(intent);
        } else {
            int qty = BigDecimalUtils.newBigDecimal(partBean.getQty()).setScale(0, BigDecimal.ROUND_FLOOR).intValue();
            if (qty <= 0) {
                showToast("库存数不足, 无法打印");
                return;
            }
            printJumpBean.setType("part_code");
            // For a part-code print, both PurchaseID and PurchasePKID carry the row's PartInno.
            printJumpBean.setPurchaseID(partBean.getPartInno());
            printJumpBean.setPurchasePKID(partBean.getPartInno());
            printJumpBean.setWarePKID(partBean.getWarePKID());
            printJumpBean.setQty(qty);
            printJumpBean.setDepot(partBean.getDepot());
            printJumpBean.setWare(partBean.getWare());
            printJumpBean.setWhichTab("EntranceSecond");
            Intent intent = new Intent(AddInventory2Activity.this, PrintSettingActivity.class);
            intent.putExtra("TabName", "Barcode");
            intent.putExtra("PrintData", printJumpBean);
            startActivity(intent);
        }
    }

    private void jumpPrint() {
        // Whole-order printing needs a saved order; for a new one the tap does nothing.
        if (isAddNewOrder()) {
            return;
        }
        PrintJumpBean printJumpBean = new PrintJumpBean();
        if (mFromKey == FROM_INVENTORY) {
            printJumpBean.setType("CheckOrder");
        } else {
            printJumpBean.setType("DayCheckOrder");
        }
        printJumpBean.setPurchaseID(mStock.getPurchaseID());
        printJumpBean.setPurchaseNo(mStock.getPurchaseNo());
        printJumpBean.setQty(0);
        printJumpBean.setWhichTab("EntranceFirst");
        Intent intent = new Intent(AddInventory2Activity.this, PrintSettingActivity.class);
        if (isHasPrintPermission()) {
            intent.putExtra("TabName", "AllPage");
        } else {
            intent.putExtra("TabName", "Barcode");
        }
        intent.putExtra("PrintData", printJumpBean);
        startActivity(intent);
    }

    /**
     * 验证是否可调价
     */
    private void validShowAdjustIprcDFragment(TakeStockInfo.Ware.Part partBean) {
        // Same stock gate as validAddStocks. The reprice dialog may return a different order ID,
        // so its success handler stores that PurchaseID before reloading.
        if (partBean.getIsStocks() == 2) {
            showToast("当前记录在其他盘点单中，请检查！");
        } else if ("0".equals(paraValue) || partBean.getIsStocks() != -1 || CommonUtils.stringTwoDouble(partBean.getQty()) == CommonUtils.stringTwoDouble(partBean.getVQty())) {
            AdjustIprcDFragment.newInstance()
                    .setData(partBean, getDayClearScanBean())
                    .setOnEditSuccessListener(data -> {
                        mStock.setPurchaseID(data.getPurchaseID());
                        httpGetTakeStockInfo();
                    })
                    .show(getSupportFragmentManager());
        } else {
            showToast("账面数和动态数不相等，不能盘点！");
        }
    }

    private DayClearScanBean getDayClearScanBean() {
        // Snapshot of the current header for the screens and dialogs that work on this order; it
        // is built fresh from mStock on each call.
        DayClearScanBean bean = new DayClearScanBean();
        bean.setPurchaseID(mStock.getPurchaseID());
        bean.setPurchaseNo(mStock.getPurchaseNo());
        bean.setPurchaseDate(mStock.getPurchaseDate());
        bean.setIODate(mStock.getIODate());
        bean.setDepot(mStock.getDepot());
        bean.setOperator(mStock.getOperator());
        bean.setSAgenters(mStock.getsAgenters());
        bean.setRemarks(mStock.getRemarks());
        return bean;
    }

    /**
     * One-tap count of a row. A row with isStocks 2 is blocked. Otherwise the count passes when
     * A058 is "0", when isStocks is not -1, or when Qty equals VQty. Rows already in this user's
     * order are edited and others added, both in mode 1, so PDQty is computed rather than read
     * from et_number.
     */
    private void validAddStocks(TakeStockInfo.Ware.Part partBean) {
        if (partBean.getIsStocks() == 2) {
            showToast("当前记录在其他盘点单中，请检查！");
        } else if ("0".equals(paraValue) || partBean.getIsStocks() != -1 || CommonUtils.stringTwoDouble(partBean.getQty()) == CommonUtils.stringTwoDouble(partBean.getVQty())) {
            if (isExistSelfOrder(partBean)) {
                // isExistSelfOrder sends isStocks 0 or 1 to the edit request and other rows to the
                // add request; isStocks 2 has already been refused above.
                httpEditStocksAgent(partBean, false, 1);
            } else {
                httpAddStocks(partBean, false, 1);
            }
        } else {
            showToast("账面数和动态数不相等，不能盘点！");
        }
    }

    /**
     * 验证是否可编辑数量
     */
    private void validEditItem(TakeStockInfo.Ware.Part partBean) {
        // No activity result is requested; this screen refreshes only through the EDIT_INVENTORY
        // and EDIT_PART_DETAIL events handled in onEventBus.
        if (partBean.getIsStocks() == 2) {
            showToast("当前记录在其他盘点单中，请检查！");
        } else if ("0".equals(paraValue) || partBean.getIsStocks() != -1 || CommonUtils.stringTwoDouble(partBean.getQty()) == CommonUtils.stringTwoDouble(partBean.getVQty())) {
            int from = mFromKey == FROM_INVENTORY ? 0 : 1;
            EditInventory data = new EditInventory();
            data.setSubPKID(partBean.getPKID());
            data.setPartInno(partBean.getPartInno());
            data.setProductNo(partBean.getProductNo());
            data.setDepot(partBean.getDepot());
            data.setWare(partBean.getWare());
            data.setDayClearScanBean(getDayClearScanBean());
            Intent intent = new Intent(AddInventory2Activity.this, EditInventoryActivity.class);
            intent.putExtra("fromKey", from);
            intent.putExtra("EditInventory", data);
            startActivity(intent);
        } else {
            showToast("账面数和动态数不相等，不能盘点！");
        }
    }

    private void showMoveInventoryDFragment(TakeStockInfo.Ware.Part part) {
        Gson gson = new Gson();
        // The row becomes a FastTakeStockPart by a Gson round trip, so only fields whose JSON
        // names match are carried over.
        FastTakeStockPart bean = gson.fromJson(gson.toJson(part), FastTakeStockPart.class);
        // Moving needs a row outside other orders and a dynamic quantity above zero. The server's
        // StocksMoveCheck must then succeed before the move dialog opens, and a finished move
        // reloads the order.
        if (bean.getIsStocks() == 2) {
            showToast("当前记录在其他盘点单中，请检查！");
        } else if (CommonUtils.stringTwoDouble(bean.getVQty()) <= 0) {
            showToast("库存动态数小于等于0，不能移仓！");
        } else {
            httpStocksMoveCheck(bean.getPKID(), new ICallback() {
                @Override
                public void callback(Object data) {
                    MoveInventoryDFragment.newInstance(mFromKey == FROM_INVENTORY ? 0 : 1)
                            .setData(bean)
                            .setOnMoveSuccessListener(() -> httpGetTakeStockInfo())
                            .show(getSupportFragmentManager());
                }
            });
        }
    }

    /**
     * 展示货位弹出框
     */
    private void showWarePopupWindow(String search) {
        // Suggests wares from the local table that match the typed text, the shown depot and the
        // stored ZTName. Any earlier popup is destroyed first, so only one is open. Picking a ware
        // writes it with the switch cleared, so the write does not reopen suggestions.
        if (!TextUtils.isEmpty(search) && isShowWarePopupWindow) {
            String depot = tv_depot.getText().toString();
            List<WareBean> wareBeanes = wareBeanUtils.accordingToDepotQuery(search, depot, SharedPreferencesUtil.getData(AddInventory2Activity.this, "ZTName", ""));
            List<String> list = new ArrayList<>();
            for (WareBean bean : wareBeanes) {
                list.add(bean.getWare());
            }
            BottomPopView.getInstance().onDestroy();
            BottomPopView.getInstance().bottomPopupWindow(this, list, et_ware,
                    (view, anchorView, position, positionId, popupWindow) -> {
                        popupWindow.dismiss();
                        String ware = list.get(position);
                        isShowWarePopupWindow = false;
                        et_ware.setText(ware);
                        et_ware.setSelection(ware.length());
                    });
        } else {
            // Empty text, or a write made with the switch cleared, closes the popup and re-arms
            // the switch.
            isShowWarePopupWindow = true;
            BottomPopView.getInstance().onDestroy();
        }
    }

    private void showTipsDialog(final View.OnClickListener onClickListener) {
        final AlertDialog dialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();
        TextView titlename = dialog.getView(R.id.titlename);
        TextView deteleneirong = dialog.getView(R.id.deteleneirong);
        ImageView cancelImageView = dialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = dialog.getView(R.id.shehequxiao);
        TextView shehequeren = dialog.getView(R.id.shehequeren);
        titlename.setText("提示信息");
        deteleneirong.setText("您确认实盘数为负数吗?");
        shehequxiao.setText("取消");
        shehequeren.setText("确定");
        cancelImageView.setOnClickListener(v -> dialog.dismiss());
        shehequxiao.setOnClickListener(v -> dialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            dialog.dismiss();
            onClickListener.onClick(v);
        });
        dialog.show();
    }

    private void showTips2Dialog(final View.OnClickListener onClickListener) {
        final AlertDialog dialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();
        TextView titlename = dialog.getView(R.id.titlename);
        TextView deteleneirong = dialog.getView(R.id.deteleneirong);
        ImageView cancelImageView = dialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = dialog.getView(R.id.shehequxiao);
        TextView shehequeren = dialog.getView(R.id.shehequeren);
        titlename.setText("提示信息");
        deteleneirong.setText("您确认实盘数为0吗？");
        shehequxiao.setText("取消");
        shehequeren.setText("确定");
        cancelImageView.setOnClickListener(v -> dialog.dismiss());
        shehequxiao.setOnClickListener(v -> dialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            dialog.dismiss();
            onClickListener.onClick(v);
        });
        dialog.show();
    }

    private void showNoFoundDialog() {
        // Shown when a part found by code has no row in the current ware; confirming opens the
        // add-part screen with the same ware and bar code.
        final AlertDialog dialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();
        TextView titlename = dialog.getView(R.id.titlename);
        TextView deteleneirong = dialog.getView(R.id.deteleneirong);
        ImageView cancelImageView = dialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = dialog.getView(R.id.shehequxiao);
        TextView shehequeren = dialog.getView(R.id.shehequeren);
        titlename.setText("提示信息");
        deteleneirong.setText("扫描商品不在此货位，是否向当前货位加入此商品？");
        shehequxiao.setText("取消");
        shehequeren.setText("确定");
        cancelImageView.setOnClickListener(v -> dialog.dismiss());
        shehequxiao.setOnClickListener(v -> dialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            dialog.dismiss();
            jumpAddInventoryPart();
        });
        dialog.show();
    }

    private void showNewAddOrderDialog() {
        // Called from deleteStocksDetail when the order has no rows left or no longer has an ID.
        // Every way of closing the dialog finishes this screen through the dismiss listener,
        // including Yes after the creation screen is launched.
        final AlertDialog dialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();
        TextView titlename = dialog.getView(R.id.titlename);
        TextView deteleneirong = dialog.getView(R.id.deteleneirong);
        ImageView cancelImageView = dialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = dialog.getView(R.id.shehequxiao);
        TextView shehequeren = dialog.getView(R.id.shehequeren);
        if (mFromKey == FROM_INVENTORY) {
            titlename.setText("创建盘点单");
            deteleneirong.setText("是否新创建盘点单?");
        } else {
            titlename.setText("创建日盘单");
            deteleneirong.setText("是否新创建日盘单?");
        }
        shehequxiao.setText("否");
        shehequeren.setText("是");
        cancelImageView.setOnClickListener(v -> dialog.dismiss());
        shehequxiao.setOnClickListener(v -> dialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            dialog.dismiss();
            jumpAddNewInventory();
        });
        dialog.setOnDismissListener(dialog1 -> {
            finish();
        });
        dialog.show();
    }

    private void showDeleteItemDialog(final int itemPKID) {
        // Row delete runs StocksCheck type 4 (sent as CheckType 2 with the row's SubPKID) before
        // DeleteStocksDetail.
        final AlertDialog dialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();
        TextView titlename = dialog.getView(R.id.titlename);
        TextView deteleneirong = dialog.getView(R.id.deteleneirong);
        ImageView cancelImageView = dialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = dialog.getView(R.id.shehequxiao);
        TextView shehequeren = dialog.getView(R.id.shehequeren);
        titlename.setText("删除确认");
        deteleneirong.setText("您确定要删除此明细吗?");
        cancelImageView.setOnClickListener(v -> dialog.dismiss());
        shehequxiao.setOnClickListener(v -> dialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            dialog.dismiss();
            int checkType = 4;
            httpStocksCheck(checkType, itemPKID, 0, new ICallback<String>() {
                @Override
                public void callback(String data) {
                    httpDeleteStocksDetail(itemPKID);
                }
            });
        });
        dialog.show();
    }

    private void showAuditOrderDialog(VerifyStocksTip data) {
        // Audit chain: the VerifyStocksTip fetched before this dialog, then StocksCheck type 1,
        // then a warning dialog if the server returned text, then VerifyStocks, which closes the
        // screen on success.
        final AlertDialog dialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();
        TextView titlename = dialog.getView(R.id.titlename);
        TextView deteleneirong = dialog.getView(R.id.deteleneirong);
        ImageView cancelImageView = dialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = dialog.getView(R.id.shehequxiao);
        TextView shehequeren = dialog.getView(R.id.shehequeren);
        titlename.setText("审核确认");
        // The body is the server's tip rendered by BusinessUtils with the count-quantity right
        // passed in, and it is left-aligned because it can run to several lines.
        deteleneirong.setText(BusinessUtils.getVerifyStocksSpan(data, isHasCheckQtyPermission()).create());
        deteleneirong.setGravity(Gravity.START);
        cancelImageView.setOnClickListener(v -> dialog.dismiss());
        shehequxiao.setOnClickListener(v -> dialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            dialog.dismiss();
            final int checkType = 1;
            httpStocksCheck(checkType, 0, 0, new ICallback<String>() {
                @Override
                public void callback(String data) {
                    MobclickAgent.onEvent(AddInventory2Activity.this, "Event_Total_Check_Detail_Audit");
                    httpVerifyStocks();
                }
            });
        });
        dialog.show();
    }

    private void showRecallOrderDialog() {
        // Recall goes straight to ReturnStocks after confirmation, with no StocksCheck step.
        final AlertDialog dialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();
        TextView titlename = dialog.getView(R.id.titlename);
        TextView deteleneirong = dialog.getView(R.id.deteleneirong);
        ImageView cancelImageView = dialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = dialog.getView(R.id.shehequxiao);
        TextView shehequeren = dialog.getView(R.id.shehequeren);
        titlename.setText("撤回确认");
        deteleneirong.setText("您确定要撤回此单据吗?");
        cancelImageView.setOnClickListener(v -> dialog.dismiss());
        shehequxiao.setOnClickListener(v -> dialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            dialog.dismiss();
            MobclickAgent.onEvent(this, "Event_Total_Check_Detail_Submit");
            httpReturnStocks();
        });
        dialog.show();
    }

    private void showSubmitOrderDialog() {
        // Submit runs StocksCheck type 2 (sent as CheckType 3) before ConfirmStocks.
        final AlertDialog dialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();
        TextView titlename = dialog.getView(R.id.titlename);
        TextView deteleneirong = dialog.getView(R.id.deteleneirong);
        ImageView cancelImageView = dialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = dialog.getView(R.id.shehequxiao);
        TextView shehequeren = dialog.getView(R.id.shehequeren);
        titlename.setText("提交确认");
        deteleneirong.setText("您确定要提交此单据吗?");
        cancelImageView.setOnClickListener(v -> dialog.dismiss());
        shehequxiao.setOnClickListener(v -> dialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            dialog.dismiss();
            final int checkType = 2;
            httpStocksCheck(checkType, 0, 0, new ICallback<String>() {
                @Override
                public void callback(String data) {
                    MobclickAgent.onEvent(AddInventory2Activity.this, "Event_Total_Check_Detail_Submit");
                    httpConfirmStocks();
                }
            });
        });
        dialog.show();
    }

    private void showDeleteOrderDialog() {
        // Order delete runs StocksCheck type 3 (sent as CheckType 2) before DeleteStocks.
        final AlertDialog dialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();
        TextView titlename = dialog.getView(R.id.titlename);
        TextView deteleneirong = dialog.getView(R.id.deteleneirong);
        ImageView cancelImageView = dialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = dialog.getView(R.id.shehequxiao);
        TextView shehequeren = dialog.getView(R.id.shehequeren);
        titlename.setText("删除确认");
        deteleneirong.setText("您确认要删除此单据吗?");
        cancelImageView.setOnClickListener(v -> dialog.dismiss());
        shehequxiao.setOnClickListener(v -> dialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            dialog.dismiss();
            final int checkType = 3;
            httpStocksCheck(checkType, 0, 0, new ICallback<String>() {
                @Override
                public void callback(String data) {
                    //删除单据
                    httpDeleteStocks();
                }
            });
        });
        dialog.show();
    }

    private void showStocksCheckDialog(String stocksCheck, ICallback<?> iCallback) {
        // Shows StocksCheck's warning text. Only the confirm button continues, and it calls back
        // with null.
        final AlertDialog dialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();
        TextView titlename = dialog.getView(R.id.titlename);
        TextView deteleneirong = dialog.getView(R.id.deteleneirong);
        ImageView cancelImageView = dialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = dialog.getView(R.id.shehequxiao);
        TextView shehequeren = dialog.getView(R.id.shehequeren);
        titlename.setText("提示");
        deteleneirong.setText(stocksCheck);
        cancelImageView.setOnClickListener(v -> dialog.dismiss());
        shehequxiao.setOnClickListener(v -> dialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            dialog.dismiss();
            iCallback.callback(null);
        });
        dialog.show();
    }

    private void showEditOrderDialog() {
        // Edits the saved header's agents, remarks and dates. The IO-date row is shown only for
        // day clearance, and httpEditTakeStock sends IODate only in that mode. Dates are sent as
        // the yyyy-MM-dd text shown in the fields.
        TakeStockInfo stock = mStock;
        editOrderDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.bjrqpandian)
                .setWidthAbdHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        ImageView cancelImageView = editOrderDialog.getView(R.id.cancel_image_view);
        TextView titlename = editOrderDialog.getView(R.id.titlename);
        LinearLayout balanceDate = editOrderDialog.getView(R.id.balance_date);
        TextView bjenddata = editOrderDialog.getView(R.id.bjenddata);
        TextView bjpandianmingziquxiao = editOrderDialog.getView(R.id.bjpandianmingziquxiao);
        TextView bjstartdata = editOrderDialog.getView(R.id.bjstartdata);
        RelativeLayout jingbanrendianji = editOrderDialog.getView(R.id.jingbanrendianji);
        ClearEditText rqjingbanren = editOrderDialog.getView(R.id.rqjingbanren);
        ClearEditText rqsmbeizhu = editOrderDialog.getView(R.id.rqsmbeizhu);
        TextView bjckdeport = editOrderDialog.getView(R.id.bjckdeport);
        TextView rqpdjbrqueding = editOrderDialog.getView(R.id.rqpdjbrqueding);
        if (mFromKey == FROM_INVENTORY) {
            titlename.setText("编辑盘点单");
            balanceDate.setVisibility(View.GONE);
        } else {
            titlename.setText("编辑日清盘点单");
            balanceDate.setVisibility(View.VISIBLE);
            bjenddata.setText(CommonUtils.formatToDate(stock.getIODate()));
        }
        bjstartdata.setText(CommonUtils.formatToDate(stock.getPurchaseDate()));
        rqjingbanren.setText(stock.getsAgenters());
        rqsmbeizhu.setText(stock.getRemarks());
        bjckdeport.setText(stock.getDepot());
        cancelImageView.setOnClickListener(v -> {
            editOrderDialog.dismiss();
            Tools.makeWindowLight(this);
        });
        bjstartdata.setOnClickListener(v -> {
            // The date fields open the picker only with the bill-date right; otherwise they only
            // show a toast.
            if (isHasUpdateBillDatePermission()) {
                showTimeDialog(bjstartdata);
            } else {
                showToast("您没有权限，不能操作！");
            }
        });
        bjenddata.setOnClickListener(v -> {
            if (isHasUpdateBillDatePermission()) {
                showTimeDialog(bjenddata);
            } else {
                showToast("您没有权限，不能操作！");
            }
        });
        bjpandianmingziquxiao.setOnClickListener(v -> {
            editOrderDialog.dismiss();
            Tools.makeWindowLight(this);
        });
        rqpdjbrqueding.setOnClickListener(v -> {
            String agenters = rqjingbanren.getText().toString().trim();
            String remark = rqsmbeizhu.getText().toString().trim();
            String purchaseDate = bjstartdata.getText().toString();
            String ioDate = bjenddata.getText().toString();
            httpEditTakeStock(agenters, remark, purchaseDate, ioDate);
        });
        // Tapping the agent row loads the agents for the shown depot and opens the multi-select
        // popup under the field.
        jingbanrendianji.setOnClickListener(v -> {
            String depot = bjckdeport.getText().toString();
            httpGetAgenterList(rqjingbanren, depot);
        });
        editOrderDialog.show();
    }

    private void showTimeDialog(TextView textView) {
        // The picker starts on the field's current date, or on now if the text does not parse, and
        // allows a fixed span on either side of now. The choice is written back as yyyy-MM-dd.
        long timeMillis = formatTimeMillis(textView.getText().toString());
        new TimePickerDialog.Builder()
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("请选择时间")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 3153600000000L)
                .setMaxMillseconds(System.currentTimeMillis() + 3153600000000L)
                .setCurrentMillseconds(timeMillis)
                .setThemeColor(getResources().getColor(R.color.home_round_progress_bar_blue))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextSize(16)
                .setCallBack((timePickerView, millSecond) -> {
                    textView.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millSecond)));
                })
                .build().show(getSupportFragmentManager(), this.getClass().getName());
    }

    private void showAgenterPopup(ClearEditText rqjingbanren, List<ResponsePeopleBean> mList) {
        //经办人选择弹窗
        View contentView = getLayoutInflater().inflate(R.layout.jingbanrenpop, null);
        contentView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        //设置pop窗口参数
        PopupWindow popupWindow = new PopupWindow(contentView, 400, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置点击外部消失
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置可触摸
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(rqjingbanren);
        //初始化控件
        ListView lv_list = (ListView) contentView.findViewById(R.id.lv_list);
        TextView jingbanrenpopquxiao = (TextView) contentView.findViewById(R.id.jingbanrenpopquxiao);
        jingbanrenpopquxiao.setOnClickListener(view -> popupWindow.dismiss());
        OperatorAdapter adapter = new OperatorAdapter(this);
        adapter.setList(mList);
        lv_list.setAdapter(adapter);
        StringBuilder sb = new StringBuilder();
        lv_list.setOnItemClickListener((parent, view, position, id) -> {
            mList.get(position).setType(!mList.get(position).getType());
            sb.delete(0, sb.length());
            for (int i = 0; i < mList.size(); i++) {
                ResponsePeopleBean bean = mList.get(i);
                if (bean.getType()) {
                    sb.append(bean.getSPerName()).append(",");
                }
            }
            // Removes the comma that the loop leaves after the last name; with nothing flagged the
            // field becomes empty.
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',') {
                sb.deleteCharAt(sb.length() - 1);
            }
            rqjingbanren.setText(sb.toString());
            adapter.notifyDataSetChanged();
        });
    }

    private long formatTimeMillis(String timeStr) {
        // Parses yyyy-MM-dd text; a parse error or a null result falls back to the current time
        // instead of failing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date parse = null;
        try {
            parse = format.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (parse == null) {
            return System.currentTimeMillis();
        }
        return parse.getTime();
    }

    /**
     * Request codes for startActivityForResult. BAR_CODE, WARE and SEARCH also serve as pdaScan
     * routing codes, alongside PDA.
     */
    private static final int REQUEST_ADD_INVENTORY = 10;
    private static final int REQUEST_CODE_WARE = 3;
    private static final int REQUEST_CODE_BAR_CODE = 4;
    private static final int REQUEST_CODE_SEARCH = 5;

    /**
     * PDA 扫描
     */
    private void pdaScan(String result, int requestCode) {
        // Common entry for camera and PDA results. filterScanResultBridge splits the raw text into
        // a bar code and a field map, and requestCode then decides what the code means.
        BusinessUtils.filterScanResultBridge(result, (barCode, scanMap, scanType) -> {
            // PDA: counts the scanned part directly, as a scan.
            if (requestCode == PDA) {
                //扫描配件条码
                httpGetPartInfoByBarCode(barCode, true);
            } else if (requestCode == REQUEST_CODE_BAR_CODE) {
                // Bar-code field: takes the part-bar-code entry from the map, fills the field, and
                // looks it up silently when both ware and code are present.
                String partBarCode = BusinessUtils.filterScanResult(result, scanMap, "配件条码");
                et_bar_code.setText(partBarCode);
                if (isPassScanValid(false)) {
                    httpGetPartInfoByBarCode(partBarCode, true);
                }
            } else if (requestCode == REQUEST_CODE_WARE) {
                // Ware scan: switches off whole-depot mode, writes the ware with suggestions
                // suppressed, drops any bar code and reloads that ware.
                String wareCode = BusinessUtils.filterScanResult(result, scanMap, "货位");
                cb_empty_ware.setChecked(false);
                isShowWarePopupWindow = false;
                et_ware.setText(wareCode);
                et_bar_code.setText("");
                if (isPassValid(false)) {
                    httpGetTakeStockInfo();
                }
            } else if (requestCode == REQUEST_CODE_SEARCH) {
                String code = BusinessUtils.filterScanResult(result, scanMap, "条码", "配件条码");
                // Search scan: writing the box triggers its TextWatcher, which refilters the list.
                et_search.setText(code);
            }
        });
    }

    private void setAuditButtonVisibility() {
        // The audit button stays hidden without the audit right, even on orders that are ready for
        // audit.
        if (isHasAuditPermission()) {
            bt_audit.setVisibility(View.VISIBLE);
        } else {
            bt_audit.setVisibility(View.GONE);
        }
    }

    private void setData() {
        // Draws the header and decides which buttons show. Status 1 reads as awaiting audit while
        // Verifier is empty and as audited otherwise; any other status reads as awaiting
        // submission. The totals show the ware count and the part count.
        TakeStockInfo stock = mStock;
        tv_order_code.setText(stock.getPurchaseNo());
        tv_date.setText(CommonUtils.formatToDate(stock.getPurchaseDate()));
        tv_io_date.setText(CommonUtils.formatToDate(stock.getIODate()));
        tv_depot.setText(stock.getDepot());
        tv_total_ware.setText(SpannableStringUtils.getBuilder("货位：")
                .append(String.valueOf(stock.getWareCount())).setForegroundColorRes(R.color.colorText1)
                .append("个").create());
        tv_total_part.setText(SpannableStringUtils.getBuilder("品种：")
                .append(String.valueOf(stock.getPartInnoCount())).setForegroundColorRes(R.color.colorText1)
                .append("种").create());
        //状态
        if (stock.getStatus() == 1) {
            if (TextUtils.isEmpty(stock.getVerifier())) {
                tv_status.setText("待审核");
            } else {
                tv_status.setText("已审核");
            }
        } else {
            tv_status.setText("待提交");
        }
        // The my flag below reduces to: the operator is this user, or sAgenters does not contain
        // this user, or the status is neither 0 nor 2. Only an agent who is not the operator, on
        // an order in status 0 or 2, reaches the sAgenters branch, where iSubmitStatus chooses
        // between submit and recall.
        String userId = SharedPreferencesUtil.getData(AddInventory2Activity.this, "UserName", "").toString();
        //是否是自己的单据
        //  单据不是自己的，经办人包含自己，并且状态是待提交时，不按自己的单据处理
        boolean my = !(!stock.getOperator().equals(userId)
                && ((stock.getOperator().equals(userId) || stock.getsAgenters().contains(userId))
                && (stock.getStatus() == 0 || stock.getStatus() == 2)));
        //如果是我的单据
        if (my) {
            //状态
            if (stock.getStatus() == 1) {
                // In status 1 scan mode is turned off and start-scan is hidden; recall and audit
                // are offered only while Verifier is empty.
                setScanStatus(false);
                if (TextUtils.isEmpty(stock.getVerifier())) {
                    bt_submit.setVisibility(View.GONE);
                    bt_recall.setVisibility(View.VISIBLE);
                    setAuditButtonVisibility();
                } else {
                    bt_submit.setVisibility(View.GONE);
                    bt_recall.setVisibility(View.GONE);
                    bt_audit.setVisibility(View.GONE);
                }
                bt_start_scan.setVisibility(View.GONE);
            } else if (stock.getStatus() == 0 || stock.getStatus() == 2) {
                bt_submit.setVisibility(View.VISIBLE);
                bt_recall.setVisibility(View.GONE);
                bt_audit.setVisibility(View.GONE);
                bt_start_scan.setVisibility(View.VISIBLE);
                // setScanStatus(startScan) reapplies the current mode, so the header icons match
                // it after a reload.
                setScanStatus(startScan);
            }
        } else if (stock.getsAgenters().contains(userId)) {
            if (stock.getiSubmitStatus() == 0) {
                bt_submit.setVisibility(View.VISIBLE);
                bt_recall.setVisibility(View.GONE);
                bt_audit.setVisibility(View.GONE);
                bt_start_scan.setVisibility(View.VISIBLE);
                setScanStatus(startScan);
            } else if (stock.getiSubmitStatus() == 1
                    || stock.getiSubmitStatus() == 2) {
                setScanStatus(false);
                bt_submit.setVisibility(View.GONE);
                bt_recall.setVisibility(View.VISIBLE);
                setAuditButtonVisibility();
                bt_start_scan.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Overloads, in order: no highlight and no callback, a callback only, a highlight only; all of
     * them reach the four-argument form.
     */
    private void httpGetTakeStockInfo() {
        httpGetTakeStockInfo(null, null);
    }

    private void httpGetTakeStockInfo(CallBack callBack) {
        httpGetTakeStockInfo(null, callBack);
    }

    private void httpGetTakeStockInfo(TakeStockInfo.Ware.Part part) {
        httpGetTakeStockInfo(part, null);
    }

    private void httpGetTakeStockInfo(TakeStockInfo.Ware.Part highlightData, CallBack callBack) {
        // Whole-depot mode sends an empty Ware. The search box is cleared before the request so
        // the new list is not filtered by old text, and clearing it also refilters the old data
        // through the TextWatcher at once.
        String ware = cb_empty_ware.isChecked() ? "" : et_ware.getText().toString().trim();
        et_search.getText().clear();
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mStock.getPurchaseID());
        builder.put("StocksType", mFromKey == FROM_INVENTORY ? 0 : 1);
        builder.put("Ware", ware);
        // IsAllStock follows startScan, which is why callers change the scan mode before
        // reloading.
        builder.put("IsAllStock", startScan);
        builder.put("Depot", mStock.getDepot());
        builder.put("PurchaseDate", mStock.getPurchaseDate());
        builder.put("Operator", mStock.getOperator());
        builder.put("IODate", mStock.getIODate());
        builder.put("sAgenters", mStock.getsAgenters());
        builder.put("Remarks", mStock.getRemarks());
        builder.put("bShowDetail", true);
        if (isHasAuditPermission()) {
            builder.put("bVerifi", true);
        } else {
            builder.put("bVerifi", false);
        }
        String parameter = builder.build();
        RequestUtils.requestGet(tag, "GetTakeStockInfo", parameter, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                TakeStockInfo data = GsonUtils.fromJson(response, new TypeToken<TakeStockInfo>() {
                }.getType());
                // A response that does not parse leaves mStock and the list untouched and skips
                // the callback.
                if (data == null) {
                    return;
                }
                // Steps run in this order: replace mStock, redraw the header, rebuild the filtered
                // and sorted list, then set the highlight and scroll to it. The callback runs last
                // and sees the new mStock.
                mStock = data;
                setData();
                List<TakeStockInfo.Ware> wareList = reassembleData(data.getWareList());
                mAdapter.setData(wareList);
                mAdapter.setStock(data);
                mAdapter.setHighlightData(highlightData);
                mAdapter.notifyDataSetChanged();
                scrollToHighlightData();
                if (callBack != null) {
                    callBack.callBack(data);
                }
            }
        });
    }

    public interface CallBack {
        /**
         * Called after a successful load with the parsed order.
         */
        void callBack(TakeStockInfo data);
    }

    public void scrollToHighlightData() {
        //滚动到高亮显示位置
        int position = -1;
        if (mAdapter.getHighlightData() != null) {
            outer:
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                TakeStockInfo.Ware ware = mAdapter.getData().get(i);
                for (int j = 0; j < ware.getPartList().size(); j++) {
                    TakeStockInfo.Ware.Part part = ware.getPartList().get(j);
                    if (mAdapter.isSamePartByHighlight(part)) {
                        //展开组
                        mAdapter.setExpandPosition(i);
                        position = i + j + 1;
                        break outer;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        if (position != -1) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    private void httpGetAgenterList(ClearEditText et_agenter, String depot) {
        // Loads the agents for the depot, with the stored MgeDepotStr sent along, and opens the
        // picker with them.
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("Depot", depot);
        builder.put("MgeDepotStr", SharedPreferencesUtil.getData(AddInventory2Activity.this, "MgeDepotStr", ""));
        String parameter = builder.build();
        RequestUtils.requestGet(tag, "GetAgenterList", parameter, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                List<ResponsePeopleBean> data = GsonUtils.fromJson(response, new TypeToken<List<ResponsePeopleBean>>() {
                }.getType());
                showAgenterPopup(et_agenter, data);
            }
        });
    }

    /**
     * 编辑盘点单
     */
    private void httpEditTakeStock(String agenters, String remark, String purchaseDate, String ioDate) {
        // Sends only the editable header fields; success closes the edit dialog and reloads.
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mStock.getPurchaseID());
        builder.put("sAgenters", agenters);
        builder.put("Remarks", remark);
        builder.put("PurchaseDate", purchaseDate);
        if (mFromKey == FROM_DAY_INVENTORY) {
            builder.put("IODate", ioDate);
        }
        String parameter = builder.build();
        RequestUtils.requestPost(tag, "EditTakeStock", parameter, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                showToast("指派成功");
                if (editOrderDialog != null) {
                    editOrderDialog.dismiss();
                    Tools.makeWindowLight(AddInventory2Activity.this);
                }
                //刷新数据
                httpGetTakeStockInfo();
            }
        });
    }

    /**
     * 审核
     */
    private void httpVerifyStocks() {
        // Audit success closes the screen without reloading.
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mStock.getPurchaseID());
        String parameter = builder.build();
        RequestUtils.requestPost(tag, "VerifyStocks", parameter, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                showToast("审核成功");
                finish();
            }
        });
    }

    /**
     * 撤回
     */
    private void httpReturnStocks() {
        // Recall success reloads the order so the header and buttons reflect the server's new
        // state.
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mStock.getPurchaseID());
        String parameter = builder.build();
        RequestUtils.requestPost(tag, "ReturnStocks", parameter, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                showToast("撤回成功");
                //刷新数据
                httpGetTakeStockInfo();
            }
        });
    }

    /**
     * 提交
     */
    private void httpConfirmStocks() {
        // Submit success leaves scan mode before reloading, so the request goes out with
        // IsAllStock false.
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mStock.getPurchaseID());
        String parameter = builder.build();
        RequestUtils.requestPost(tag, "ConfirmStocks", parameter, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                showToast("提交成功");
                //取消扫描
                setScanStatus(false);
                //刷新数据
                httpGetTakeStockInfo();
            }
        });
    }

    /**
     * 删除单据
     */
    private void httpDeleteStocks() {
        // Deletes the whole order, with AgentPKID and SubPKID 0. Success closes the screen, and so
        // does the error 单据已删除, since the order is gone either way.
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mStock.getPurchaseID());
        builder.put("AgentPKID", 0);
        builder.put("SubPKID", 0);
        String parameter = builder.build();
        RequestUtils.requestPost(tag, "DeleteStocks", parameter, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                showToast("删除成功");
                //直接关闭页面
                finish();
            }

            @Override
            public void onError(int id, String errMsg) {
                super.onError(id, errMsg);
                if ("单据已删除".equals(errMsg)) {
                    finish();
                }
            }
        });
    }

    /**
     * 是待我提交
     */
    private boolean isOrderWaitSubmitForMe() {
        // True only when status is 0 or 2 and iSubmitStatus is 0. Example: status 2 with
        // iSubmitStatus 1 gives false, so every action guarded by this check shows the
        // already-submitted message.
        int status = mStock.getStatus();
        int isSubmit = mStock.getiSubmitStatus();
        //待提交状态单据才可以编辑
        return (status == 0 || status == 2) && isSubmit == 0;
    }

    /**
     * 是已存在自己的单据
     */
    private boolean isExistSelfOrder(TakeStockInfo.Ware.Part part) {
        // isStocks 0 or 1 marks a row already in this order, so counts on it go through
        // EditStocksAgent. Callers refuse 2, a row held by another order, before this test.
        return part.getIsStocks() == 0 || part.getIsStocks() == 1;
    }

    /**
     * 是否可以通过
     */
    private boolean isPassValid(boolean isPrompt) {
        // Only the ware is required, and not even that in whole-depot mode; isPrompt false keeps
        // scans silent.
        String ware = et_ware.getText().toString().trim();
        String barCode = et_bar_code.getText().toString().trim();
        //验证货位
        if (!cb_empty_ware.isChecked() && TextUtils.isEmpty(ware)) {
            if (isPrompt) {
                showToast("请选择或扫描货位！");
                et_ware.requestFocus();
            }
            return false;
        }
        return true;
    }

    /**
     * 是否可以扫描
     */
    private boolean isPassScanValid(boolean isPrompt) {
        // Scan confirmation needs the ware, or whole-depot mode, and a non-empty bar code;
        // isPrompt false suppresses the toasts and the focus changes.
        String depot = tv_depot.getText().toString();
        String ware = et_ware.getText().toString().trim();
        String barCode = et_bar_code.getText().toString().trim();
        //验证货位
        if (!cb_empty_ware.isChecked() && TextUtils.isEmpty(ware)) {
            if (isPrompt) {
                showToast("请选择或扫描货位！");
                et_ware.requestFocus();
            }
            return false;
        }
        //验证配件条码
        if (TextUtils.isEmpty(barCode)) {
            if (isPrompt) {
                showToast("条码不能为空，请输入！");
                et_bar_code.requestFocus();
            }
            return false;
        }
        return true;
    }

    /**
     * 通过配件条码获取配件信息
     */
    private void httpGetPartInfoByBarCode(String barCode, boolean isScan) {
        // Main lookup for scanned and typed codes, gated on the bill right. The first result
        // drives the rest: a ware code switches the ware and clears the bar code, a part bar code
        // replaces the field, and for scans or scanner mode the quantity becomes NQty with two
        // decimals. The order is reloaded for that ware before matching, so the match uses fresh
        // rows.
        if (!isHasBillPermission()) {
            showToast("您没有权限，不能操作！");
            return;
        }
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("BarCode", barCode);
        builder.put("Depot", tv_depot.getText().toString());
        builder.put("bWare", true);
        if (mFromKey == FROM_DAY_INVENTORY) {
            builder.put("IODate", mStock.getIODate());
        }
        String parameter = builder.build();
        RequestUtils.requestGet(tag, "GetPartInfoByBarCode", parameter, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                List<ResponseGetPartInfoByBarCodeBean> dataList = GsonUtils.fromJson(response, new TypeToken<List<ResponseGetPartInfoByBarCodeBean>>() {
                }.getType());
                if (dataList == null || dataList.size() <= 0) {
                    return;
                }
                ResponseGetPartInfoByBarCodeBean data = dataList.get(0);
                if (data.isBWare()) {
                    cb_empty_ware.setChecked(false);
                    isShowWarePopupWindow = false;
                    et_ware.setText(data.getWare());
                    et_bar_code.setText("");
                }
                if (data.isBPartBarCode()) {
                    //更新条码
                    et_bar_code.setText(data.getBarCode());
                }
                if (isScan || cb_by_scanner.isChecked()) {
                    et_number.setText(CommonUtils.keepTwoDecimal2(data.getNQty()));
                }
                //查询盘点单
                if (!isPassValid(!isScan)) {
                    return;
                }
                // After the reload the ware and bar code are checked again. A scanned ware code
                // emptied et_bar_code above, so unless bPartBarCode refilled it the flow stops
                // here with the ware loaded and nothing counted.
                httpGetTakeStockInfo(takeStockInfo -> {
                    //验证货位和条码
                    if (!isPassScanValid(!isScan)) {
                        return;
                    }
                    String qtyTemp = et_number.getText().toString().trim();
                    // A quantity of 0 is raised to 1 before counting.
                    if (CommonUtils.stringTwoDouble(qtyTemp) == 0) {
                        et_number.setText("1");
                    }
                    findPartInfoByCondition(data, isScan);
                });
            }
        });
    }

    /**
     * 根据手动、扫描查找
     */
    private void findPartInfoByCondition(ResponseGetPartInfoByBarCodeBean data, boolean isScan) {
        // A scan counts only in scanner mode; otherwise it leaves the code, quantity and list
        // filled in, and the user can adjust the quantity and press confirm. Typed confirmations
        // always count.
        if (isScan) {
            //扫描时仅在勾选按扫描时处理
            if (cb_by_scanner.isChecked()) {
                findPartInfoByBarCode(data, isScan);
            }
        } else {
            findPartInfoByBarCode(data, isScan);
        }
    }

    /**
     * 通过条码获取配件
     */
    private void findPartInfoByBarCode(ResponseGetPartInfoByBarCodeBean data, boolean isScan) {
        // No row means the part is not in this ware, so the user is offered to add it. Rows of
        // another order are refused; rows in this order are edited and others added, both in mode
        // 0 with the quantity from et_number.
        TakeStockInfo.Ware.Part part = findPartInfoByBarCode(data);
        if (part == null) {
            showNoFoundDialog();
        } else {
            if (part.getIsStocks() == 2) {
                showToast("当前记录在其他盘点单中，请检查！");
            } else if (isExistSelfOrder(part)) {
                //已存在自己的记录
                httpEditStocksAgent(part, isScan, 0);
            } else {
                //不存在自己的记录
                httpAddStocks(part, isScan, 0);
            }
        }
    }

    private TakeStockInfo.Ware.Part findPartInfoByBarCode(ResponseGetPartInfoByBarCodeBean data) {
        // Picks the row a scan should count. Candidates share PartInno and the ware in use (empty
        // in whole-depot mode), and also the property when bWareProperty is set. They rank as
        // follows: isStocks 0, or 1 with negative PIQty, first; then -1; then the last isStocks 1
        // row with PIQty at or above zero; then 2. The result is null when nothing matches.
        String ware = cb_empty_ware.isChecked() ? "" : et_ware.getText().toString().trim();
        List<TakeStockInfo.Ware.Part> waitSubmitOrderList = new ArrayList<>();
        List<TakeStockInfo.Ware.Part> myOrderList = new ArrayList<>();
        List<TakeStockInfo.Ware.Part> hasYOrderList = new ArrayList<>();
        List<TakeStockInfo.Ware.Part> hasXOrderList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            TakeStockInfo.Ware wareBean = mAdapter.getData().get(i);
            for (int j = 0; j < wareBean.getPartList().size(); j++) {
                TakeStockInfo.Ware.Part partBean = wareBean.getPartList().get(j);
                if (data.getPartInno() == partBean.getPartInno()) {
                    if (CommonUtils.equals(ware, partBean.getWare())) {
                        boolean same = true;
                        //如果判断属性
                        if (data.isBWareProperty()) {
                            if (!data.getSWareProperty().equals(partBean.getsWareProperty())) {
                                same = false;
                            }
                        }
                        if (same) {
                            double qty = CommonUtils.stringTwoDouble(partBean.getPIQty());
                            if (partBean.getIsStocks() == 0 || (partBean.getIsStocks() == 1 && qty < 0)) {
                                waitSubmitOrderList.add(partBean);
                            } else if (partBean.getIsStocks() == 1 && qty >= 0) {
                                myOrderList.add(partBean);
                            } else if (partBean.getIsStocks() == -1) {
                                hasYOrderList.add(partBean);
                            } else if (partBean.getIsStocks() == 2) {
                                hasXOrderList.add(partBean);
                            }
                        }
                    }
                }
            }
        }
        // Example: rows isStocks 1 (PIQty 2), -1 and 1 (PIQty 5) give the -1 row. Without that
        // row, the PIQty 5 row wins, being the last of the two.
        if (waitSubmitOrderList.size() > 0) {
            return waitSubmitOrderList.get(0);
        } else if (hasYOrderList.size() > 0) {
            return hasYOrderList.get(0);
        } else if (myOrderList.size() > 0) {
            //如果自己单据存在多个,以最后一个为准
            return myOrderList.get(myOrderList.size() - 1);
        } else if (hasXOrderList.size() > 0) {
            return hasXOrderList.get(0);
        }
        return null;
    }

    /**
     * Price sent for the counted line: a row already in this order keeps its saved PDIprc, and
     * other rows use the cost from getIprcOrNIprc.
     */
    public static String getPDIprcByCondition(TakeStockInfo.Ware.Part part) {
        if (part.getIsStocks() == 0 || part.getIsStocks() == 1) {
            return part.getPDIprc();
        } else {
            return getIprcOrNIprc(part);
        }
    }

    /**
     * Same rule for Iprc: saved value for rows in this order, getIprcOrNIprc otherwise.
     */
    public static String getIprcByCondition(TakeStockInfo.Ware.Part part) {
        if (part.getIsStocks() == 0 || part.getIsStocks() == 1) {
            return part.getIprc();
        } else {
            return getIprcOrNIprc(part);
        }
    }

    /**
     * UseNCbPrc 1 selects NIprc; any other value selects Iprc.
     */
    private static String getIprcOrNIprc(TakeStockInfo.Ware.Part part) {
        if (part.getUseNCbPrc() == 1) {
            return part.getNIprc();
        }
        return part.getIprc();
    }

    /**
     * 编辑配件明细
     */
    private void httpEditStocksAgent(TakeStockInfo.Ware.Part part, boolean isScan, int mode) {
        // Updates a row already in this order. Mode 0 sends et_number as PDQty; mode 1 sends a
        // computed PDQty with IsPDEqual 1; any other mode sends no PDQty.
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mStock.getPurchaseID());
        builder.put("AgentPKID", 0);
        builder.put("SubPKID", part.getPKID());
        builder.put("Iprc", getIprcByCondition(part));
        builder.put("PDIprc", getPDIprcByCondition(part));
        if (mode == 0) {
            builder.put("PDQty", et_number.getText().toString());
        } else if (mode == 1) {
            // Example: Qty 10, HisQty 2 and MyQty 3 give PDQty (10 - 2) - 3 = 5.
            builder.put("PDQty", BigDecimalUtils.subtract(BigDecimalUtils.subtract(part.getQty(), part.getHisQty()).toString(), part.getMyQty()));
            builder.put("IsPDEqual", 1);
        }
        builder.put("Depot", part.getDepot());
        builder.put("Ware", part.getWare());
        builder.put("sWareProperty", CommonUtils.formatProperty(part.getsWareProperty()));
        builder.put("PDDepot", part.getPDDepot());
        builder.put("PDWare", part.getPDWare());
        builder.put("PDWareProperty", CommonUtils.formatProperty(part.getPDWareProperty()));
        builder.put("ProductNo", part.getProductNo());
        builder.put("SubRemarks", part.getSubRemarks());
        String parameter = builder.build();
        RequestUtils.requestPost(tag, "EditStocksAgent", parameter, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                showToast("成功");
                // Mode 0 is the scan and confirm flow: speak on scans, reset the code and
                // quantity, and reload with the row highlighted. Mode 1 only reloads.
                if (mode == 0) {
                    if (isScan) {
                        AudioUtils.getInstance().speakText("正确");
                    }
                    //清空配件条码
                    et_bar_code.setText("");
                    //数量重设为1
                    et_number.setText("1");
                    //更新扫描后的配件
                    httpGetTakeStockInfo(part);
                } else if (mode == 1) {
                    //刷新数据
                    httpGetTakeStockInfo();
                }
            }

            @Override
            public void onError(int id, String errMsg) {
                super.onError(id, errMsg);
                // super.onError runs first; a scan additionally speaks the error word.
                if (isScan) {
                    AudioUtils.getInstance().speakText("错误");
                }
            }
        });
    }

    /**
     * 新增配件
     */
    private void httpAddStocks(TakeStockInfo.Ware.Part part, boolean isScan, int mode) {
        // Adds a row to the order, and the server creates the order when PurchaseID is 0. Day
        // clearance also sends StocksType 1 and IODate. The counted ware and property are the
        // row's own.
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mStock.getPurchaseID());
        if (mFromKey == FROM_INVENTORY) {
            builder.put("StocksType", 0);
        } else {
            builder.put("StocksType", 1);
            builder.put("IODate", mStock.getIODate());
        }
        builder.put("Iprc", getIprcByCondition(part));
        builder.put("PDIprc", getPDIprcByCondition(part));
        if (mode == 0) {
            builder.put("PDQty", et_number.getText().toString());
        } else if (mode == 1) {
            // Same computed quantity as in the edit request, but without IsPDEqual.
            builder.put("PDQty", BigDecimalUtils.subtract(BigDecimalUtils.subtract(part.getQty(), part.getHisQty()).toString(), part.getMyQty()));
        }
        builder.put("sAgenters", mStock.getsAgenters());
        builder.put("PurchaseDate", mStock.getPurchaseDate());
        builder.put("Depot", mStock.getDepot());
        builder.put("Remarks", mStock.getRemarks());
        builder.put("PartInno", part.getPartInno());
        builder.put("PDWare", part.getWare());
        builder.put("Ware", part.getWare());
        builder.put("PDWareProperty", CommonUtils.formatProperty(part.getsWareProperty()));
        builder.put("sWareProperty", CommonUtils.formatProperty(part.getsWareProperty()));
        builder.put("AgentPKID", 0);
        builder.put("SubPKID", 0);
        builder.put("ProductNo", part.getProductNo());
        builder.put("SubRemarks", part.getSubRemarks());

        String parameter = builder.build();
        RequestUtils.requestPost(tag, "AddStocks", parameter, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                showToast("成功");
                List<AddStocksBean> dataList = GsonUtils.fromJson(response, new TypeToken<List<AddStocksBean>>() {
                }.getType());
                // The first entry of the response carries the order's ID. For a new order it
                // replaces 0, so the reload and later requests target the created order.
                mStock.setPurchaseID(dataList.get(0).getPurchaseID());
                if (mode == 0) {
                    if (isScan) {
                        AudioUtils.getInstance().speakText("正确");
                    }
                    //清空配件条码
                    et_bar_code.setText("");
                    //数量重设为1
                    et_number.setText("1");
                    //更新扫描后的配件
                    httpGetTakeStockInfo(part);
                } else if (mode == 1) {
                    //刷新数据
                    httpGetTakeStockInfo();
                }
            }

            @Override
            public void onError(int id, String errMsg) {
                super.onError(id, errMsg);
                if (isScan) {
                    AudioUtils.getInstance().speakText("错误");
                }
            }
        });
    }

    /**
     * 验证是否可移仓
     */
    private void httpStocksMoveCheck(int subPKID, final ICallback<?> iCallback) {
        // Server check before a move; the callback runs only on success, with null.
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mStock.getPurchaseID());
        builder.put("SubPKID", subPKID);
        String parameter = builder.build();
        RequestUtils.requestPost(tag, "StocksMoveCheck", parameter, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                iCallback.callback(null);
            }
        });
    }

    /**
     * 删除配件明细
     */
    private void httpDeleteStocksDetail(int subPKID) {
        // Deletes one row, then lets deleteStocksDetail decide whether the order still has rows.
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mStock.getPurchaseID());
        builder.put("SubPKID", subPKID);
        String parameter = builder.build();
        RequestUtils.requestPost(tag, "DeleteStocksDetail", parameter, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                showToast("删除成功");
                deleteStocksDetail();
            }
        });
    }

    private void deleteStocksDetail() {
        // Counts this order's own rows (isStocks 0 or 1) in mStock, which still holds the rows
        // loaded before the delete, and stops counting at 2. With more than one, it reloads and
        // offers a new order only if the reload left PurchaseID at 0. With one or none, the
        // new-order dialog opens at once, and closing it ends the screen.
        int count = 0;
        for (TakeStockInfo.Ware ware : mStock.getWareList()) {
            for (TakeStockInfo.Ware.Part part : ware.getPartList()) {
                if (isExistSelfOrder(part)) {
                    if (++count > 1) {
                        break;
                    }
                }
            }
            if (count > 1) {
                break;
            }
        }
        if (count > 1) {
            httpGetTakeStockInfo(data -> {
                if (isAddNewOrder()) {
                    showNewAddOrderDialog();
                }
            });
        } else {
            showNewAddOrderDialog();
        }
    }

    /**
     * 单据审核提示
     */
    private void httpVerifyStocksTip(ICallback<VerifyStocksTip> iCallback) {
        // Fetches the audit summary that the audit confirmation dialog displays.
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mStock.getPurchaseID());
        String parameter = builder.build();
        RequestUtils.requestPost(tag, "VerifyStocksTip", parameter, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                VerifyStocksTip data = GsonUtils.fromJson(response, new TypeToken<VerifyStocksTip>() {
                }.getType());
                iCallback.callback(data);
            }
        });
    }

    /**
     * 单据操作校验
     *
     * @param checkType 1.审核 2.提交 3.删除单据 4/5.删除明细
     * @param subPKID   SubPKID
     * @param agentPKID AgentPKID
     */
    private void httpStocksCheck(int checkType, int subPKID, int agentPKID, final ICallback<String> iCallback) {
        // Maps the local checkType to the server's CheckType: 1 stays 1, 2 becomes 3, and 3, 4 and
        // 5 become 2. SubPKID is sent for 4 and 5, and AgentPKID for 5 only. An empty response
        // continues at once; any text is shown first and continues only on confirm, passing that
        // text on.
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseID", mStock.getPurchaseID());
        if (checkType == 4 || checkType == 5) {
            builder.put("SubPKID", subPKID);
        }
        if (checkType == 5) {
            builder.put("AgentPKID", agentPKID);
        }
        if (checkType == 1) {
            builder.put("CheckType", 1);
        } else if (checkType == 2) {
            builder.put("CheckType", 3);
        } else if (checkType == 3 || checkType == 4 || checkType == 5) {
            builder.put("CheckType", 2);
        }
        builder.put("MgeDepotStr", SharedPreferencesUtil.getData(AddInventory2Activity.this, "MgeDepotStr", ""));
        String parameter = builder.build();
        RequestUtils.requestPost(tag, "StocksCheck", parameter, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                if (TextUtils.isEmpty(response)) {
                    if (iCallback != null) {
                        iCallback.callback(response);
                    }
                } else {
                    //对话框提示
                    showStocksCheckDialog(response, new ICallback() {
                        @Override
                        public void callback(Object data) {
                            if (iCallback != null) {
                                iCallback.callback(response);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled add-part screen triggers no reload. Scan
     * results without data are ignored, and each scan result is routed through pdaScan with its
     * meaning.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            //搜索框扫描
            case Constants.RequestCode.SCAN_SEARCH: {
                if (data == null) {
                    return;
                }
                String scanResult = data.getStringExtra("result");
                pdaScan(scanResult, REQUEST_CODE_SEARCH);
                break;
            }
            //配件扫描
            case Constants.RequestCode.SCANNER: {
                if (data == null) {
                    return;
                }
                String scanResult = data.getStringExtra("result");
                // The camera scanner is routed as PDA, so it counts parts exactly like a hardware
                // scan.
                pdaScan(scanResult, PDA);
                break;
            }
            case REQUEST_CODE_BAR_CODE: {
                if (data == null) {
                    return;
                }
                String scanResult = data.getStringExtra("result");
                pdaScan(scanResult, requestCode);
                break;
            }
            case REQUEST_CODE_WARE: {
                if (data == null) {
                    return;
                }
                String scanResult = data.getStringExtra("result");
                pdaScan(scanResult, requestCode);
                break;
            }
            case REQUEST_ADD_INVENTORY: {
                if (data != null) {
                    StockDetail detailBean = (StockDetail) data.getSerializableExtra("result_data");
                    if (detailBean != null) {
                        // The add-part screen may have created the order, so its PurchaseID is
                        // kept before reloading.
                        mStock.setPurchaseID(detailBean.getPurchaseID());
                    }
                }
                httpGetTakeStockInfo();
            }
        }
    }

    public static boolean isHasOtherAgenter(String operator, String sAgenters) {
        return false;
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }
}
