/*
 * Shows one stocktake line (a part at a depot and bin) fetched with GetTakeStockSub, with its book
 * figures in the header views and its per-counter detail rows in a RecyclerView, where the user
 * adds, saves, deletes, prints and rescans bin locations. getIntentData fixes mFromKey and
 * mEditInventory first, and every request reads its IDs from them. Each load replaces mData, which
 * most handlers read, so those handlers return early until the first load lands. Saves go save →
 * httpAddOrEdit → EditStocksAgent or AddStocks, then post an EventBus message and usually reload.
 * Deletes pass StocksCheck first, and scanner results (PDA key or camera) reach pdaScan through
 * mClickItem.
 */
package project.sirui.newsrapp.inventorykeeper.inventory;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.math.RoundingMode;
import java.util.ArrayList;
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
import project.sirui.newsrapp.event.EventBusUtils;
import project.sirui.newsrapp.event.EventMessage;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.AddRuKuBean;
import project.sirui.newsrapp.inventorykeeper.inventory.adapter.EditInventoryAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddStocksBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.EditInventory;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.ICallback;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.TakeStockSub;
import project.sirui.newsrapp.inventorykeeper.inventory.dfragment.AdjustIprcDFragment;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.RecyclerPopupWindow;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.ConvertUtils;
import project.sirui.newsrapp.utils.tool.GsonUtils;
import project.sirui.newsrapp.utils.tool.PdaUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.widget.RecyclerSmoothScroller;

/**
 * Subscribes to EventBus (isRegisterEvent returns true) so that an EDIT_PART_DETAIL message
 * reloads the line. It posts EDIT_INVENTORY after saves and DELETE_INVENTORY after deleting the
 * whole line.
 */
public class EditInventoryActivity extends BaseActivity {

    /**
     * Intent extra key for the Serializable EditInventory. It supplies PurchaseID, SubPKID,
     * PartInno, Depot, Ware and ProductNo for every request.
     */
    public static final String EDIT_INVENTORY = "EditInventory";

    /**
     * The two FROM_KEY values select the IO-date or purchase-price header block, the StocksType
     * sent to AddStocks, the print type, and whether "调整进价" appears in the menu.
     */
    public static final int FROM_INVENTORY = 0;
    public static final int FROM_DAY_INVENTORY = 1;
    /**
     * PDA and REQUEST_CODE_WARE are passed to pdaScan as the scan source. Only PDA makes pdaScan
     * scroll to the updated row.
     */
    private static final int PDA = 2;
    private static final int REQUEST_CODE_WARE = 3;

    public static final String FROM_KEY = "fromKey";
    /**
     * Defaults to FROM_INVENTORY when the intent carries no FROM_KEY extra.
     */
    private int mFromKey;// 0:盘点；1:日盘点
    private EditInventory mEditInventory;
    /**
     * The line from the latest GetTakeStockSub response. It stays null until the first response
     * and is replaced on every reload, so its details and IDs are current only after a load.
     */
    private TakeStockSub mData;
    /**
     * The detail row that the next scan result applies to. The PDA listener sets it (last editable
     * row) and so does the row's scan button, just before the camera opens.
     */
    private TakeStockSub.Detail mClickItem;

    /**
     * Popup order matches these indexes. filterByType compares tv_type's text against these
     * literals, so they must stay in sync.
     */
    private final String[] types = new String[]{"全部", "自盘", "他盘"};

    private TextView tv_back;
    private TextView tv_title;
    private ImageView iv_more;

    private TextView tv_part_no;

    private TextView tv_brand;
    private TextView tv_factory;
    private TextView tv_part_name;
    private TextView tv_partno_a;
    private TextView tv_model;
    private TextView tv_stype;
    private TextView tv_inventory_date;
    private TextView tv_io_date;// 出入库日期

    private LinearLayout ll_io_info;

    private TextView tv_product_no;

    // QTY=等于帐面数量   PI_QTY=点仓时库存

    // 帐面数据
    private TextView tv_qty;
    private TextView tv_depot;
    private TextView tv_ware;
    private TextView tv_property;

    // 盘点数据
    private TextView tv_pd_qty;
    private TextView tv_my_his_qty;

    // 点仓信息
    private TextView tv_pi_qty;
    private TextView tv_pi_curr;
    private LinearLayout ll_pi_curr;

    private TextView tv_type;

    private RecyclerView recycler_view;
    /**
     * Draggable add button, limited to vertical movement in initViews.
     */
    private MoveView iv_add;

    private EditInventoryAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * One scroller reused for every programmatic scroll. Callers set the target position, then
     * pass it to layoutManager.startSmoothScroll.
     */
    private RecyclerSmoothScroller mRecyclerSmoothScroller;

    /**
     * Value of parameter A025, filled asynchronously in initDatas. While it is still null,
     * "1".equals fails, so save does not require a bin for intact stock.
     */
    private String paraValue;
    /**
     * Rebuilt from scratch each time the more-menu opens, so the entries reflect the current
     * mData.
     */
    private final List<String> mores = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_inventory);
        getIntentData();

        initViews();
        initListeners();
        initRecyclerView();
        initDatas();

        httpGetTakeStockSub();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventMessage<Object> message) {
        super.onEventBus(message);
        if (message.getCode() == Constants.EventCode.EDIT_PART_DETAIL) {
            httpGetTakeStockSub();
        }
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    /**
     * mEditInventory is read later without null checks, so callers must put both extras. A missing
     * FROM_KEY yields 0, the stocktake mode.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        mFromKey = intent.getIntExtra(FROM_KEY, 0);
        mEditInventory = (EditInventory) intent.getSerializableExtra(EDIT_INVENTORY);
    }

    private void initViews() {
        tv_back = findViewById(R.id.tv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_more = findViewById(R.id.iv_more);

        tv_part_no = findViewById(R.id.tv_part_no);

        tv_brand = findViewById(R.id.tv_brand);
        tv_factory = findViewById(R.id.tv_factory);
        tv_part_name = findViewById(R.id.tv_part_name);

        tv_partno_a = findViewById(R.id.tv_partno_a);
        tv_model = findViewById(R.id.tv_model);
        tv_stype = findViewById(R.id.tv_stype);
        tv_inventory_date = findViewById(R.id.tv_inventory_date);

        tv_io_date = findViewById(R.id.tv_io_date);
        ll_io_info = findViewById(R.id.ll_io_info);

        tv_product_no = findViewById(R.id.tv_product_no);

        tv_qty = findViewById(R.id.tv_qty);
        tv_depot = findViewById(R.id.tv_depot);
        tv_ware = findViewById(R.id.tv_ware);
        tv_property = findViewById(R.id.tv_property);

        tv_pd_qty = findViewById(R.id.tv_pd_qty);
        tv_my_his_qty = findViewById(R.id.tv_my_his_qty);

        tv_pi_qty = findViewById(R.id.tv_pi_qty);
        tv_pi_curr = findViewById(R.id.tv_pi_curr);
        ll_pi_curr = findViewById(R.id.ll_pi_curr);

        tv_type = findViewById(R.id.tv_type);

        recycler_view = findViewById(R.id.recycler_view);
        iv_add = findViewById(R.id.iv_add);

        iv_add.setMoveType(MoveView.MoveType.TOP_BOTTOM);
    }

    private void initListeners() {
        tv_back.setOnClickListener(v -> finish());
        // The menu is built from mData, so it stays closed until the first load.
        iv_more.setOnClickListener(v -> {
            if (mData == null) {
                return;
            }
            showMorePopupWindow(iv_more);
        });
        // Opens part details for this line's PartInno, with the formatted ware property and Lxtype
        // 1, under the extra key "pjxq".
        tv_part_no.setOnClickListener(v -> {
            if (mData == null) {
                return;
            }
            PartDetailsBean info = new PartDetailsBean();
            info.setsWareProperty(CommonUtils.formatProperty(mData.getsWareProperty()));
            info.setPartInno(mData.getPartInno());
            info.setLxtype(1);
            Intent intent = new Intent(this, PartsDetailActivity.class);
            intent.putExtra("pjxq", info);
            startActivity(intent);
        });
        tv_type.setOnClickListener(v -> showTypePopupWindow(tv_type));
        // Keeps at most one unsaved row (PKID 0). If one exists, the list scrolls to it instead of
        // adding another. Example: rows with PKIDs [12, 0] scroll to index 1; rows [12, 15] get a
        // default row appended at index 2 and scroll there.
        iv_add.setOnClickListener(v -> {
            if (mData == null) {
                return;
            }
            int selectPosition = -1;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                TakeStockSub.Detail detail = mAdapter.getData().get(i);
                if (detail.getPKID() == 0) {
                    selectPosition = i;
                    break;
                }
            }
            if (selectPosition == -1) {
                mAdapter.getData().add(getDefaultTakeStockSubDetail());
                mAdapter.notifyDataSetChanged();
                mRecyclerSmoothScroller.smoothScrollToPosition(mAdapter.getData().size() - 1, -1);
            } else {
                mRecyclerSmoothScroller.smoothScrollToPosition(selectPosition, -1);
            }
            // The target was set on the shared scroller in either branch; this starts the scroll.
            layoutManager.startSmoothScroll(mRecyclerSmoothScroller);
        });

        // Counts editable rows and records the last one in mClickItem. The scan applies only when
        // exactly one row is editable, so a scan never lands on an ambiguous row. mClickItem is
        // overwritten even when the count is not 1.
        PdaUtils.getInstance().addListener(this, (keyCode, scanResult) -> {
            // 如果只有页面一条可编辑明细, 才允许pda操作
            int size = 0;
            for (TakeStockSub.Detail detail : mAdapter.getData()) {
                if (mAdapter.isCanEdit(detail)) {
                    size++;
                    mClickItem = detail;
                }
            }
            if (size == 1) {
                pdaScan(scanResult, PDA);
            }
        });
    }

    /**
     * The adapter receives mFromKey so its rows can differ between the two modes.
     */
    private void initRecyclerView() {
        mAdapter = new EditInventoryAdapter(mFromKey);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerSmoothScroller = new RecyclerSmoothScroller(this);
        recycler_view.setLayoutManager(layoutManager);
        // Posted so the RecyclerView has been measured. The blank footer is the view height minus
        // 235dp, which lets the last row scroll to the top. Example: 900px high at density 3 gives
        // 900 − 705 = 195px. A result of zero or less adds no footer.
        recycler_view.post(() -> {
            TextView footView = new TextView(this);
            int height = recycler_view.getHeight() - DensityUtil.dp2px(235);
            if (height <= 0) {
                return;
            }
            footView.setHeight(height);
            mAdapter.addFooterView(footView);
        });
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            TakeStockSub.Detail item = mAdapter.getData().get(position);
            // Camera scanning needs the CAMERA permission. mClickItem is set here so
            // onActivityResult knows which row the scanned bin belongs to.
            if (id == R.id.iv_scan_ware) {
                CommonUtils.givePermission(this, o -> {
                    mAdapter.notifyItemChangedBg(position);
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent, Constants.RequestCode.CAMERA);
                    mClickItem = item;
                }, Manifest.permission.CAMERA);
            } else if (id == R.id.bt_delete) {
                // Unsaved rows exist only locally, so their deletion skips the permission checks.
                if (item.getPKID() == 0) {
                    showDeleteItemDialog(item, position);
                    return;
                }
                // 先达到item的权限，再判断是不是自己的明细
                if (mAdapter.isHasDeletePermission()) {
                    // 不是自己明细，且无权限操作其他人明细，不能编辑删除保存
                    if (mAdapter.isSelf(item) || mAdapter.isHasUpdateOtherPermission()) {
                        showDeleteItemDialog(item, position);
                        return;
                    }
                    showToast("您没有修改他人单据的权限！");
                    return;
                }
                showToast("您没有权限，不能操作！");
            } else if (id == R.id.bt_print) {
                jumpPrintDetail(item);
            } else if (id == R.id.bt_save) {
                if (mAdapter.isSelf(item) || mAdapter.isHasUpdateOtherPermission()) {
                    mAdapter.notifyItemChangedBg(position);
                    save(item, agentPKID -> {
                        httpGetTakeStockSub(agentPKID);
                    });
                    return;
                }
                showToast("您没有修改他人单据的权限！");
            } else if (id == R.id.bt_save_close) {
                if (mAdapter.isSelf(item) || mAdapter.isHasUpdateOtherPermission()) {
                    save(item, agentPKID -> finish());
                    return;
                }
                showToast("您没有修改他人单据的权限！");
            }
        });
    }

    private void initDatas() {
        tv_part_no.setTextColor(ContextCompat.getColor(this, R.color.colorStartGradient));
        // Fetches parameter A025 for save's bin check. The call is asynchronous, so saves made
        // before it returns see paraValue as null.
        RequestOutPutStorage.getInstance().getParameter(tag, "A025", "0", bean -> paraValue = bean.getParaValue());
        if (mFromKey == FROM_INVENTORY) {// 0:盘点；1:日盘点
            ll_pi_curr.setVisibility(View.VISIBLE);
            ll_io_info.setVisibility(View.GONE);
        } else {
            ll_pi_curr.setVisibility(View.GONE);
            // Day inventory shows the IO date, which requires the EditInventory extra to carry a
            // DayClearScanBean.
            ll_io_info.setVisibility(View.VISIBLE);

            // 出入库日期
            tv_io_date.setText(CommonUtils.formatToDate(mEditInventory.getDayClearScanBean().getIODate()));
        }
    }

    // 没有PKID的明细的默认数据
    private TakeStockSub.Detail getDefaultTakeStockSubDetail() {
        // Prefills the new row with the user name stored under "UserName" and the line's depot,
        // formatted property and ware. It reads mData, so it runs only after a load.
        TakeStockSub.Detail detail = new TakeStockSub.Detail();
        String s = SharedPreferencesUtil.getData(this, "UserName", "").toString();
        detail.setsAgenter(s);

        detail.setPDDepot(mData.getDepot());
        detail.setPDWareProperty(CommonUtils.formatProperty(mData.getsWareProperty()));
        detail.setPDWare(mData.getWare());
        return detail;
    }

    /**
     * Validates the row, then sends it through httpAddOrEdit, either directly or after a
     * confirmation dialog. iCallback receives the saved AgentPKID. Each failed check shows a toast
     * and stops without a request.
     */
    private void save(TakeStockSub.Detail item, ICallback<Integer> iCallback) {
        TakeStockSub item2 = mData;
        // 数量不能为空，仓库不能为空，调整货位不能为空
        if (TextUtils.isEmpty(item.getPDQty())) {
            showToast("请录入实盘数！");
            return;
        }
        if (TextUtils.isEmpty(item.getPDDepot())) {
            showToast("请选择仓库！");
            return;
        }
        // Intact ("完好") stock needs a bin only when A025 is "1". Any other property always needs
        // one.
        if ("完好".equals(item.getPDWareProperty())) {
            // A025是判断完好商品条码需不需要调整货位的，如果A025=1
            if ("1".equals(paraValue)) {
                // 完好商品货位不能为空
                if (TextUtils.isEmpty(item.getPDWare())) {
                    showToast("调整货位不能为空");
                    return;
                }
            }
        } else {
            // 残次件货位不能为空
            if (TextUtils.isEmpty(item.getPDWare())) {
                showToast("调整货位不能为空");
                return;
            }
        }

        // 处理流程：
        // 1.如果此件商品只有当前一条盘点明细，且实盘数不等于帐面数：帐面数大于0而实盘数为0，或实盘数为负数时，先弹框提示，确定后再保存；
        // 2.如果有多条盘点明细，实盘数必须大于0；
        // 3.其余情况走正常保存流程；
        double qty = ConvertUtils.string2Double(item2.getQty());
        double pdQty = ConvertUtils.string2Double(item.getPDQty());

        // Counts saved rows, plus this row if it is new. Example: one saved row plus an unsaved
        // one gives 2, so only positive counts are accepted. Editing the only saved row gives 1.
        int size = 0;
        List<TakeStockSub.Detail> ls = item2.getDetail();
        for (TakeStockSub.Detail detail : ls) {
            if (detail.getPKID() > 0) {
                size++;
            }
        }
        if (item.getPKID() <= 0) {
            size++;
        }
        // Single-row case: with qty 10 and pdQty 0 the user must confirm a zero count, and with
        // pdQty −3 a negative count. Equal values such as 0/0, or qty 5 with pdQty 7, save
        // directly. A negative count is allowed here after confirmation but rejected when several
        // rows exist.
        if (size <= 1) {
            if (qty != pdQty) {
                if (qty > 0 && pdQty == 0) {
                    showTipsDialog((ICallback<?>) o -> httpAddOrEdit(item, iCallback));
                    return;
                } else if (pdQty < 0) {
                    showTips2Dialog((ICallback<?>) o -> httpAddOrEdit(item, iCallback));
                    return;
                }
            }
        } else {
            if (pdQty <= 0) {
                showToast("数量不能小于等于0！");
                return;
            }
        }
        httpAddOrEdit(item, iCallback);
    }

    // 输入确认数量后，对比帐面数量，提示
    private void showTipsDialog(ICallback<?> iCallback) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();

        TextView titlename = (TextView) alertDialog.getView(R.id.titlename);
        TextView deteleneirong = (TextView) alertDialog.getView(R.id.deteleneirong);

        ImageView cancelImV = (ImageView) alertDialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = (TextView) alertDialog.getView(R.id.shehequxiao);
        TextView shehequeren = (TextView) alertDialog.getView(R.id.shehequeren);
        titlename.setText("提示信息");
        deteleneirong.setText("您确认实盘数为0吗？");
        shehequxiao.setText("取消");
        shehequeren.setText("确定");

        cancelImV.setOnClickListener(v -> alertDialog.dismiss());
        shehequxiao.setOnClickListener(v -> alertDialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            alertDialog.dismiss();
            iCallback.callback(null);
        });
        alertDialog.show();
    }

    // 输入确认数量后，实盘数量为负数，提示
    private void showTips2Dialog(ICallback<?> iCallback) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();

        TextView titlename = (TextView) alertDialog.getView(R.id.titlename);
        TextView deteleneirong = (TextView) alertDialog.getView(R.id.deteleneirong);

        ImageView cancelImV = (ImageView) alertDialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = (TextView) alertDialog.getView(R.id.shehequxiao);
        TextView shehequeren = (TextView) alertDialog.getView(R.id.shehequeren);
        titlename.setText("提示信息");
        deteleneirong.setText("您确认实盘数为负数吗？");
        shehequxiao.setText("取消");
        shehequeren.setText("确定");

        cancelImV.setOnClickListener(v -> alertDialog.dismiss());
        shehequxiao.setOnClickListener(v -> alertDialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            alertDialog.dismiss();
            iCallback.callback(null);
        });
        alertDialog.show();
    }

    /**
     * "删除" is offered only for a line already saved (PKID > 0). "调整进价" is offered only in
     * stocktake mode, and "打印标签" always.
     */
    private void showMorePopupWindow(ImageView iv) {
        mores.clear();
        TakeStockSub item = mData;
        if (item.getPKID() > 0) {
            mores.add("删除");
        }
        mores.add("打印标签");
        if (mFromKey == FROM_INVENTORY) {// 0:盘点；1:日盘点
            mores.add("调整进价");
        }

        // 除收货，删除，判断其他组合按钮权限:点仓数量:Menue_99901;调整进价:Menue_41218
        new RecyclerPopupWindow<String>(this)
                .setData(mores)
                .setOnItemClickListener((popupWindow, adapter, view, pos) -> {
                    popupWindow.dismiss();
                    switch (mores.get(pos)) {
                        case "删除":
                            if (mAdapter.isHasDeletePermission()) {
                                String s = SharedPreferencesUtil.getData(this, "UserName", "").toString();
                                // Ownership here compares the line's operator with the stored user
                                // name, unlike rows, which use mAdapter.isSelf.
                                if (mData.getOperator().equals(s) || mAdapter.isHasUpdateOtherPermission()) {
                                    showDeleteDetailDialog();
                                    return;
                                }
                                showToast("您没有修改他人单据的权限！");
                                return;
                            }
                            showToast("您没有权限，不能操作！");
                            break;
                        case "打印标签":
                            jumpPrintTab();
                            break;
                        case "调整进价":
                            // Price adjustment requires the update permission and both menu rights
                            // named in the comment above.
                            if (mAdapter.isHasUpdatePermission() && RequestDictionaries.getInstance().getMenuRight("99901") && RequestDictionaries.getInstance().getMenuRight("41218")) {
                                AdjustIprcDFragment.newInstance()
                                        .setData(mData, mEditInventory.getDayClearScanBean())
                                        .setOnEditSuccessListener(dayClearScanBean -> {
                                            // The edited scan bean is stored back into
                                            // mEditInventory and broadcast with it, and the line
                                            // is reloaded so the header shows the new prices.
                                            mEditInventory.setDayClearScanBean(dayClearScanBean);
                                            EventBusUtils.post(new EventMessage<>(Constants.EventCode.EDIT_INVENTORY, mEditInventory));
                                            httpGetTakeStockSub();
                                        })
                                        .show(getSupportFragmentManager());
                                return;
                            }
                            showToast("您没有权限，不能操作");
                            break;
                    }
                })
                .show(iv);
    }

    /**
     * Writes the chosen label into tv_type and reloads. filterByType reads that text when the new
     * data arrives.
     */
    private void showTypePopupWindow(TextView view) {
        new RecyclerPopupWindow<String>(this)
                .setData(types)
                .setOnItemClickListener((popupWindow, adapter, view1, pos) -> {
                    popupWindow.dismiss();
                    view.setText(types[pos]);
                    // 更新列表
                    notifyRefresh();
                }).show(view);
    }

    /**
     * After confirmation, the delete runs only once StocksCheck (operateType 4, with this line's
     * PKID) has passed or the user has accepted its message.
     */
    private void showDeleteDetailDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();

        TextView titlename = (TextView) alertDialog.getView(R.id.titlename);
        TextView deteleneirong = (TextView) alertDialog.getView(R.id.deteleneirong);

        ImageView cancelImV = (ImageView) alertDialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = (TextView) alertDialog.getView(R.id.shehequxiao);
        TextView shehequeren = (TextView) alertDialog.getView(R.id.shehequeren);
        titlename.setText("删除确认");
        deteleneirong.setText("您确定要删除此明细吗?");

        cancelImV.setOnClickListener(v -> alertDialog.dismiss());
        shehequxiao.setOnClickListener(v -> alertDialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            alertDialog.dismiss();
            httpStocksCheck(4, mData.getPKID(), 0, (ICallback<String>) o -> httpDeleteStocksDetail());
        });
        alertDialog.show();
    }

    /**
     * Shows the message text returned by StocksCheck. Only the confirm button runs the callback,
     * so cancelling aborts the delete.
     */
    private void showStocksCheckDialog(String msg, ICallback<?> iCallback) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();

        TextView titlename = (TextView) alertDialog.getView(R.id.titlename);
        TextView deteleneirong = (TextView) alertDialog.getView(R.id.deteleneirong);

        ImageView cancelImV = (ImageView) alertDialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = (TextView) alertDialog.getView(R.id.shehequxiao);
        TextView shehequeren = (TextView) alertDialog.getView(R.id.shehequeren);
        titlename.setText("提示");
        deteleneirong.setText(msg);

        cancelImV.setOnClickListener(v -> alertDialog.dismiss());
        shehequxiao.setOnClickListener(v -> alertDialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            alertDialog.dismiss();
            iCallback.callback(null);
        });
        alertDialog.show();
    }

    private void showDeleteItemDialog(TakeStockSub.Detail item, int pos) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();

        TextView titlename = (TextView) alertDialog.getView(R.id.titlename);
        TextView deteleneirong = (TextView) alertDialog.getView(R.id.deteleneirong);

        ImageView cancelImV = (ImageView) alertDialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = (TextView) alertDialog.getView(R.id.shehequxiao);
        TextView shehequeren = (TextView) alertDialog.getView(R.id.shehequeren);
        titlename.setText("删除确认");
        deteleneirong.setText("您确定要删除此明细吗?");

        cancelImV.setOnClickListener(v -> alertDialog.dismiss());
        shehequxiao.setOnClickListener(v -> alertDialog.dismiss());
        shehequeren.setOnClickListener(v -> {
            alertDialog.dismiss();
            // Unsaved rows are removed locally. When it is the only row, it is replaced by a fresh
            // default row so the list never becomes empty.
            if (item.getPKID() == 0) {// 未保存
                if (mAdapter.getData().size() == 1) {
                    // 点添加多一个，并刷新
                    mAdapter.getData().remove(pos);
                    mAdapter.getData().add(getDefaultTakeStockSubDetail());
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                mAdapter.remove(pos);
                return;
            }
            // 已保存
            httpStocksCheck(5, mData.getPKID(), item.getPKID(), (ICallback<String>) o -> httpDeleteStocksAgent(item));
        });
        alertDialog.show();
    }

    /**
     * A saved line prints a check-order label for its counted quantity, floored. Example: PDQty
     * "3.7" prints 3. An unsaved line prints part barcodes for the floored book quantity, which
     * must be at least 1. Example: Qty "0.5" floors to 0 and shows the shortage toast.
     */
    private void jumpPrintTab() {
        TakeStockSub item = mData;
        PrintJumpBean printJumpBean = new PrintJumpBean();
        if (item.getPKID() > 0) {
            // fromKey=0:盘点 fromKey=1:日盘点
            int iPDQty = BigDecimalUtils.newBigDecimal(item.getPDQty()).setScale(0, RoundingMode.FLOOR).intValue();
            if (mFromKey == FROM_INVENTORY) {
                printJumpBean.setType("CheckOrder");
            } else {
                printJumpBean.setType("DayCheckOrder");
            }
            printJumpBean.setPurchaseID(item.getPurchaseID());
            printJumpBean.setPurchaseNo(item.getPurchaseNo());
            printJumpBean.setPurchasePKID(item.getPKID());
            printJumpBean.setWarePKID(item.getWarePKID());
            printJumpBean.setQty(iPDQty);
            printJumpBean.setDepot(item.getDepot());
            printJumpBean.setWare(item.getWare());
            printJumpBean.setWhichTab("EntranceSecond");
            Intent intent = new Intent(this, PrintSettingActivity.class);
            // With print permission the print screen opens all tabs with Barcode preselected.
            // Otherwise only the Barcode tab is passed.
            if (mAdapter.isHasPrintPermission()) {
                intent.putExtra("TabName", "AllPage");
                intent.putExtra("SelectTabName", "Barcode");
            } else {
                intent.putExtra("TabName", "Barcode");
            }
            intent.putExtra("PrintData", printJumpBean);
            startActivity(intent);
            return;
        }
        // 入库标签
        int iQTY = BigDecimalUtils.newBigDecimal(item.getQty()).setScale(0, RoundingMode.FLOOR).intValue();
        if (iQTY <= 0) {// 库存数不足,无法打印
            showToast("库存数不足, 无法打印");
            return;
        }
        printJumpBean.setType("part_code");
        // With no saved order, the part's PartInno fills both the purchase ID and the purchase
        // PKID.
        printJumpBean.setPurchaseID(item.getPartInno());
        printJumpBean.setPurchasePKID(item.getPartInno());
        printJumpBean.setWarePKID(item.getWarePKID());
        printJumpBean.setQty(iQTY);
        printJumpBean.setDepot(item.getDepot());
        printJumpBean.setWare(item.getWare());
        printJumpBean.setWhichTab("EntranceSecond");
        Intent intent = new Intent(this, PrintSettingActivity.class);
        intent.putExtra("TabName", "Barcode");
        intent.putExtra("PrintData", printJumpBean);
        startActivity(intent);
    }

    /**
     * Prints a label for one saved row using the parent's order ID and number with the row's PKID,
     * floored count and counted depot and bin. Unsaved rows (PKID 0) only get a toast.
     */
    private void jumpPrintDetail(TakeStockSub.Detail detail) {
        if (detail.getPKID() == 0) {
            showToast("请先保存！");
            return;
        }

        TakeStockSub parent = mData;
        int qty = BigDecimalUtils.newBigDecimal(detail.getPDQty()).setScale(0, RoundingMode.FLOOR).intValue();
        PrintJumpBean printJumpBean = new PrintJumpBean();
        if (mFromKey == FROM_INVENTORY) {// 0:盘点；1:日盘点
            printJumpBean.setType("CheckOrder");
        } else {
            printJumpBean.setType("DayCheckOrder");
        }
        printJumpBean.setPurchaseID(parent.getPurchaseID());
        printJumpBean.setPurchaseNo(parent.getPurchaseNo());
        printJumpBean.setPurchasePKID(detail.getPKID());
        printJumpBean.setWarePKID(detail.getWarePKID());
        printJumpBean.setQty(qty);
        printJumpBean.setWare(detail.getPDWare());
        printJumpBean.setDepot(detail.getPDDepot());
        printJumpBean.setWhichTab("EntranceSecond");
        Intent intent = new Intent(this, PrintSettingActivity.class);
        intent.putExtra("TabName", "Barcode");
        intent.putExtra("PrintData", printJumpBean);
        startActivity(intent);
    }

    /**
     * A saved line keeps its stored PDIprc. A new line uses the same price as getIprcByCondition.
     */
    private String getPDIprcByCondition() {
        TakeStockSub item = mData;
        return item.getPKID() > 0 ? item.getPDIprc() : getIprcOrNIprc();
    }

    private String getIprcByCondition() {
        TakeStockSub item = mData;
        return item.getPKID() > 0 ? item.getIprc() : getIprcOrNIprc();
    }

    /**
     * Picks NIprc when UseNCbPrc is 1 and Iprc otherwise, for both price fields of a new line.
     */
    private String getIprcOrNIprc() {
        TakeStockSub item = mData;
        String Iprc = "";
        if (item.getUseNCbPrc() == 1) {
            Iprc = item.getNIprc();
        } else {
            Iprc = item.getIprc();
        }
        return Iprc;
    }

    /**
     * Title says add or edit depending on whether the line's PKID is 0.
     */
    private void setData(TakeStockSub item) {
        if (item.getPKID() == 0) {//点仓明细的PKID
            tv_title.setText("添加盘点商品");
        } else {
            tv_title.setText("编辑盘点商品");
        }

        tv_part_no.setText(item.getPartNo());

        tv_brand.setText(item.getBrand());
        tv_factory.setText(item.getFactory());
        tv_part_name.setText(item.getNameC());

        tv_partno_a.setText(item.getPartNo_A());
        tv_model.setText(item.getModel());
        tv_stype.setText(item.getSType());
        tv_inventory_date.setText(CommonUtils.formatDate2(item.getInventoryDate()));

        tv_product_no.setText(item.getProductNo());

        tv_depot.setText(item.getDepot());
        tv_ware.setText(item.getWare());
        String property = CommonUtils.formatProperty(item.getsWareProperty());
        tv_property.setText(property);

        // ShowStatusStr 0 hides all three counts as "--". Status 1 hides only my quantity and 2
        // only his. Example: status 1 shows the count and "--/5"; status 3 shows everything.
        String pd_qty = item.getShowStatusStr() == 0 ? "--" : item.getPDQty();
        String my_qty = (item.getShowStatusStr() == 0 || item.getShowStatusStr() == 1) ? "--" : item.getMyQty();
        String his_qty = (item.getShowStatusStr() == 0 || item.getShowStatusStr() == 2) ? "--" : item.getHisQty();

        tv_pd_qty.setText(pd_qty);
        String my_his_qty = String.format(Locale.getDefault(), "%s/%s", my_qty, his_qty);
        tv_my_his_qty.setText(my_his_qty);

        // 数量和点仓数量判断是否有查看帐面的权限，没有的话显示无权查看，有则反之
        boolean ishasCheckQtyPermission = mAdapter.isHasCheckQtyPermission();
        if (ishasCheckQtyPermission) {
            tv_qty.setText(item.getQty());
            tv_pi_qty.setText(item.getPIQty());
        } else {
            tv_qty.setText("无权查看");
            tv_pi_qty.setText("无权查看");
        }
        // 点仓币种需要判断数量权限和Menue_99901权限
        if (ishasCheckQtyPermission && RequestDictionaries.getInstance().getMenuRight("99901")) {
            tv_pi_curr.setText(item.getPICurr());
        } else {
            tv_pi_curr.setText("无权查看");
        }
    }

    /**
     * "全部" returns the input list itself. "自盘" keeps rows where mAdapter.isSelf is true, and "他盘"
     * keeps the rest, in a new list.
     */
    private List<TakeStockSub.Detail> filterByType(List<TakeStockSub.Detail> data) {
        String type = tv_type.getText().toString();
        if ("全部".equals(type)) {
            return data;
        }

        List<TakeStockSub.Detail> list = new ArrayList<>();
        for (TakeStockSub.Detail detail : data) {
            if ("自盘".equals(type)) {
                if (mAdapter.isSelf(detail)) {
                    list.add(detail);
                }
            } else if ("他盘".equals(type)) {
                if (!mAdapter.isSelf(detail)) {
                    list.add(detail);
                }
            }
        }
        return list;
    }

    /**
     * Clears the rows and scrolls to the top at once, so old rows are not shown under the new
     * filter while the request runs.
     */
    private void notifyRefresh() {
        mAdapter.getData().clear();
        recycler_view.scrollToPosition(0);
        mAdapter.notifyDataSetChanged();
        httpGetTakeStockSub();
    }

    // 获取盘点商品明细
    private void httpGetTakeStockSub() {
        httpGetTakeStockSub(0);
    }

    /**
     * agentPKID greater than 0 names a row to highlight and scroll to after loading. 0 just
     * reloads.
     */
    private void httpGetTakeStockSub(int agentPKID) {
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("PurchaseID", mEditInventory.getDayClearScanBean().getPurchaseID());
        paramsBuilder.put("SubPKID", mEditInventory.getSubPKID());
        paramsBuilder.put("PartInno", mEditInventory.getPartInno());
        paramsBuilder.put("Depot", mEditInventory.getDepot());
        paramsBuilder.put("Ware", mEditInventory.getWare());
        paramsBuilder.put("ProductNo", mEditInventory.getProductNo());
        paramsBuilder.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
        String params = paramsBuilder.build();
        RequestUtils.requestGet(tag, "GetTakeStockSub", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String result, int retCode) {
                List<TakeStockSub> dayClearScanBeans = (List<TakeStockSub>) GsonUtils.fromJson(result, new TypeToken<List<TakeStockSub>>() {
                }.getType());
                // Only the first element of the response is used; it becomes mData and fills the
                // header.
                TakeStockSub item = dayClearScanBeans.get(0);
                mData = item;

                setData(item);

                // 根据类型过滤
                mAdapter.setSelectedPosition(-1);
                mAdapter.setData(filterByType(item.getDetail()));
                // An empty or fully filtered list gets one default row, so there is always a row
                // to fill in.
                if (mAdapter.getData().size() == 0) {
                    mAdapter.getData().add(getDefaultTakeStockSubDetail());
                }
                mAdapter.notifyDataSetChanged();

                if (agentPKID <= 0) {
                    return;
                }
                // If the saved row is hidden by the current filter, pos stays −1 and nothing is
                // highlighted.
                int pos = -1;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    TakeStockSub.Detail detail = mAdapter.getData().get(i);
                    if (agentPKID == detail.getPKID()) {
                        pos = i;
                        break;
                    }
                }
                if (pos == -1) {
                    return;
                }
                mAdapter.notifyItemChangedBg(pos);
                mRecyclerSmoothScroller.smoothScrollToPosition(pos, -1);
                layoutManager.startSmoothScroll(mRecyclerSmoothScroller);
            }
        });
    }

    /**
     * Only a line with both a PurchaseID and its own PKID is edited. A line missing either goes to
     * AddStocks, which creates the order and line on the server and returns their IDs.
     */
    private void httpAddOrEdit(TakeStockSub.Detail item, ICallback<Integer> iCallback) {
        TakeStockSub item2 = mData;
        if (item2.getPurchaseID() > 0 && item2.getPKID() > 0) {
            httpEditStocksAgent(item, iCallback);
            return;
        }
        httpAddStocks(item, iCallback);
    }

    // 编辑盘点商品明细
    private void httpEditStocksAgent(TakeStockSub.Detail item, ICallback<Integer> iCallback) {
        EditInventory bn = mEditInventory;
        TakeStockSub item2 = mData;
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("PurchaseID", item2.getPurchaseID());
        paramsBuilder.put("SubPKID", item2.getPKID());
        paramsBuilder.put("AgentPKID", item.getPKID());
        paramsBuilder.put("Depot", item2.getDepot());
        paramsBuilder.put("Ware", item2.getWare());
        // An empty ware property is sent as intact ("完好"). The same default applies to
        // PDWareProperty below.
        String sWareProperty = !TextUtils.isEmpty(item2.getsWareProperty()) ? item2.getsWareProperty() : "完好";
        paramsBuilder.put("sWareProperty", sWareProperty);
        // The edit sends mData's stored PDIprc unchanged, unlike AddStocks, which may fall back to
        // the purchase price.
        String PDIprc = item2.getPDIprc();
        paramsBuilder.put("PDIprc", PDIprc);
        paramsBuilder.put("PDQty", item.getPDQty());
        paramsBuilder.put("PDDepot", item.getPDDepot());
        paramsBuilder.put("PDWare", item.getPDWare());
        String PDWareProperty = !TextUtils.isEmpty(item.getPDWareProperty()) ? item.getPDWareProperty() : "完好";
        paramsBuilder.put("PDWareProperty", PDWareProperty);
        paramsBuilder.put("ProductNo", item2.getProductNo());
        paramsBuilder.put("SubRemarks", item.getRemarks());
        String params = paramsBuilder.build();
        RequestUtils.requestPost(tag, "EditStocksAgent", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String result, int retCode) {
                List<AddRuKuBean> addRuKuBeans = (List<AddRuKuBean>) GsonUtils.fromJson(result, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                AddRuKuBean addRuKuBean = addRuKuBeans.get(0);
                showToast("成功");

                // Posts EDIT_INVENTORY without a payload, then passes the returned AgentPKID to
                // the caller's callback.
                EventBusUtils.post(new EventMessage<>(Constants.EventCode.EDIT_INVENTORY));
                if (iCallback != null) {
                    iCallback.callback(addRuKuBean.getAgentPKID());
                }
            }
        });
    }

    private void httpAddStocks(TakeStockSub.Detail item, ICallback<Integer> iCallback) {
        EditInventory bn = mEditInventory;
        TakeStockSub item2 = mData;
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("PurchaseID", bn.getDayClearScanBean().getPurchaseID());
        // StocksType 0 means stocktake. Day inventory sends 1 plus the IO date from the scan bean.
        if (mFromKey == FROM_INVENTORY) {// 0:盘点；1:日盘点
            paramsBuilder.put("StocksType", 0);
        } else {
            paramsBuilder.put("StocksType", 1);
            paramsBuilder.put("IODate", bn.getDayClearScanBean().getIODate());
        }

        // Zero agent and line PKIDs create a new row and line on the server.
        paramsBuilder.put("AgentPKID", 0);
        paramsBuilder.put("SubPKID", 0);
        paramsBuilder.put("ProductNo", item2.getProductNo());
        String Iprc = getIprcByCondition();
        paramsBuilder.put("Iprc", Iprc);
        paramsBuilder.put("sAgenters", bn.getDayClearScanBean().getSAgenters());
        paramsBuilder.put("PurchaseDate", bn.getDayClearScanBean().getPurchaseDate());
        paramsBuilder.put("Depot", item2.getDepot());
        paramsBuilder.put("Ware", item2.getWare());
        paramsBuilder.put("PartInno", item2.getPartInno());
        String sWareProperty = !TextUtils.isEmpty(item2.getsWareProperty()) ? item2.getsWareProperty() : "完好";
        paramsBuilder.put("sWareProperty", sWareProperty);
        String pd_Iprc = getPDIprcByCondition();
        paramsBuilder.put("PDIprc", pd_Iprc);
        paramsBuilder.put("PDQty", item.getPDQty());
        paramsBuilder.put("PDWare", item.getPDWare());
        paramsBuilder.put("PDDepot", item.getPDDepot());
        String PDWareProperty = !TextUtils.isEmpty(item.getPDWareProperty()) ? item.getPDWareProperty() : "完好";
        paramsBuilder.put("PDWareProperty", PDWareProperty);
        paramsBuilder.put("SubRemarks", item.getRemarks());
        String params = paramsBuilder.build();
        RequestUtils.requestPost(tag, "AddStocks", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String result, int retCode) {
                showToast("成功");
                List<AddStocksBean> addStocksBeans = (List<AddStocksBean>) GsonUtils.fromJson(result, new TypeToken<List<AddStocksBean>>() {
                }.getType());
                AddStocksBean addStocksBean = addStocksBeans.get(0);
                int purchaseID = addStocksBean.getPurchaseID();
                String purchaseNo = addStocksBean.getPurchaseNo();
                int subPKID = addStocksBean.getSubPKID();

                // Copies the new PurchaseID and line PKID into mData and mEditInventory. The next
                // save then takes the edit path, and reloads query the created line.
                mData.setPurchaseID(purchaseID);
                mData.setPKID(subPKID);

                mEditInventory.getDayClearScanBean().setPurchaseID(purchaseID);
                mEditInventory.getDayClearScanBean().setPurchaseNo(purchaseNo);
                mEditInventory.setSubPKID(subPKID);

                // Unlike the edit path, this broadcasts the updated EditInventory as the payload.
                EventBusUtils.post(new EventMessage<>(Constants.EventCode.EDIT_INVENTORY, mEditInventory));
                if (iCallback != null) {
                    iCallback.callback(addStocksBean.getAgentPKID());
                }
            }
        });
    }

    // 删除单个盘点明细
    private void httpDeleteStocksAgent(TakeStockSub.Detail item) {
        // Deletes one saved row by its PKID within the current line, then broadcasts and reloads
        // with no highlight.
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("PurchaseID", mEditInventory.getDayClearScanBean().getPurchaseID());
        paramsBuilder.put("AgentPKID", item.getPKID());
        paramsBuilder.put("SubPKID", mData.getPKID());
        String params = paramsBuilder.build();
        RequestUtils.requestPost(tag, "DeleteStocksAgent", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String result, int retCode) {
                showToast("删除成功");
                EventBusUtils.post(new EventMessage<>(Constants.EventCode.EDIT_INVENTORY));
                httpGetTakeStockSub();
            }
        });
    }

    // 删除整个盘点
    private void httpDeleteStocksDetail() {
        // Deletes the whole line, posts DELETE_INVENTORY and closes the screen.
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("PurchaseID", mEditInventory.getDayClearScanBean().getPurchaseID());
        paramsBuilder.put("SubPKID", mData.getPKID());
        String params = paramsBuilder.build();
        RequestUtils.requestPost(tag, "DeleteStocksDetail", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String result, int retCode) {
                showToast("删除成功");
                EventBusUtils.post(new EventMessage<>(Constants.EventCode.DELETE_INVENTORY));
                finish();
            }
        });
    }

    // 操作前检查盘点状态，有提示信息时先弹框确认
    private void httpStocksCheck(int operateType, int subPKID, int agentPKID, ICallback<String> iCallback) {
        // Operation types map to CheckType: 1→1, 2→3, and 3, 4 and 5→2. Only 4 and 5 send SubPKID,
        // and only 5 sends AgentPKID. In this activity only 4 (whole line) and 5 (single row) are
        // called.
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("PurchaseID", mEditInventory.getDayClearScanBean().getPurchaseID());
        if (operateType == 4// 4:删除整个盘点
                || operateType == 5) {// 5:删除单个明细
            paramsBuilder.put("SubPKID", subPKID);
        }

        if (operateType == 5) {// 5:删除单个明细
            paramsBuilder.put("AgentPKID", agentPKID);
        }

        if (operateType == 1) {
            paramsBuilder.put("CheckType", 1);//1
        } else if (operateType == 2) {
            paramsBuilder.put("CheckType", 3);//3
        } else if (operateType == 3
                || operateType == 4
                || operateType == 5) {
            paramsBuilder.put("CheckType", 2);//2
        }
        paramsBuilder.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
        String params = paramsBuilder.build();
        RequestUtils.requestPost(tag, "StocksCheck", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String result, int retCode) {
                // An empty server reply means no warning, so the action proceeds at once. Any text
                // is shown first, and the action runs only if the user confirms.
                if (TextUtils.isEmpty(result)) {
                    if (iCallback != null) {
                        iCallback.callback(result);
                    }
                    return;
                }
                showStocksCheckDialog(result, o -> {
                    if (iCallback != null) {
                        iCallback.callback(result);
                    }
                });
            }
        });
    }

    /**
     * Extracts the "货位" field from the scan and writes it to mClickItem's PDWare, only if the
     * adapter allows editing that row's bin. Only PDA scans scroll to the row. indexOf returns −1
     * when the row is no longer in the list, for example after a reload.
     */
    private void pdaScan(String content, int fromKey) {
        BusinessUtils.filterScanResultBridge(content, (sPartNo, filterResultMap, upc) -> {
            String ware = BusinessUtils.filterScanResult(content, filterResultMap, "货位");
            if (mAdapter.isCanEditWare(mClickItem)) {
                // 更新本地数据
                mClickItem.setPDWare(ware);
                mAdapter.notifyDataSetChanged();
                if (fromKey == PDA) {
                    int pos = mAdapter.getData().indexOf(mClickItem);
                    if (pos == -1) {
                        return;
                    }
                    mRecyclerSmoothScroller.smoothScrollToPosition(pos, -1);
                    layoutManager.startSmoothScroll(mRecyclerSmoothScroller);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera screen returns the decoded text under the extra "result". It is handled like
        // a PDA scan but without scrolling.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.CAMERA) {
            if (data == null) {
                return;
            }
            String content = data.getStringExtra("result");
            pdaScan(content, REQUEST_CODE_WARE);
        }
    }
}
