/*
 * Drives a quick stock-count screen. The user picks a depot and a ware location (or the empty-ware
 * option), plus optional day and status filters. The activity then loads matching part records
 * from GetFastTakeStockPart into a list and shows the current count order's totals in a bottom
 * bar. Barcodes arrive from the PDA listener, the camera scanner or the confirm button; each is
 * resolved through GetPartInfoByBarCode, the list is reloaded for that part, and a matching record
 * is registered with AddStocks. mStock is the shared order state: its PurchaseID (0 for no order
 * yet) goes into the order requests and is replaced after reloads, submits, audits and adds. Row
 * actions first refetch their single record, then check its IsStocks status and menu rights before
 * opening the edit, move or print screens.
 */
package project.sirui.newsrapp.convenientinventory;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.convenientinventory.activity.AddInventoryPartActivity;
import project.sirui.newsrapp.convenientinventory.adapter.ConvenientInventoryListAdapter;
import project.sirui.newsrapp.convenientinventory.bean.FastTakeStock;
import project.sirui.newsrapp.convenientinventory.bean.FastTakeStockPart;
import project.sirui.newsrapp.convenientinventory.bean.StockDetail;
import project.sirui.newsrapp.convenientinventory.dfragment.AuditTableDFragment;
import project.sirui.newsrapp.convenientinventory.dfragment.EditInventoryDFragment;
import project.sirui.newsrapp.convenientinventory.dfragment.MoveInventoryDFragment;
import project.sirui.newsrapp.event.EventMessage;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.inventorykeeper.inventory.AddInventory2Activity;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddStocksBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.ICallback;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.TakeStockInfo;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.VerifyStocksTip;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.ConvertUtils;
import project.sirui.newsrapp.utils.tool.GsonUtils;
import project.sirui.newsrapp.utils.tool.PdaUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;
import project.sirui.newsrapp.widget.StateLayout;

/**
 * 盘点单列表
 */
public class ConvenientInventoryListActivity extends BaseActivity {

	/**
	 * Request codes passed to startActivityForResult and routed back through onActivityResult; PDA
	 * is not a request code but the tag pdaScan uses for hardware-scanner input, so all four
	 * values must stay distinct.
	 */
	private static final int REQUEST_CODE_WARE = 3;
	private static final int REQUEST_CODE_BAR_CODE = 4;

	private static final int PDA = 2;
	private static final int REQUEST_ADD_INVENTORY = 10;

	/**
	 * Index 0 shows a blank label, and the chosen index is sent unchanged as StocksStatus, so the
	 * order of this array is part of the request; the default index 2 is written to the label in
	 * initDatas.
	 */
	private final String[] inventoryStatuses = {"空", "已盘", "未盘",};
	private int inventoryStatusPosition = 2;

	/**
	 * The chosen position is remapped before sending: 1 sends OutInStatus 3, 2 sends 1, 3 sends 2,
	 * and 0 sends 0.
	 */
	private final String[] inOutStatuses = {"空", "出入都有", "出过库", "入过库",};
	private int inOutStatusPosition = 0;

	/**
	 * One-shot flag: code that sets et_ware programmatically clears it so the resulting
	 * afterTextChanged does not open the ware popup; showWarePopupWindow sets it back to true
	 * whenever it returns early.
	 */
	private boolean isShowWarePopupWindow = true;
	private final WareBeanUtils wareBeanUtils = new WareBeanUtils();

	/**
	 * Current count order as last returned by the server; PurchaseID 0 means no order exists yet,
	 * which hides the bottom bar and selects the new-order permission check.
	 */
	private FastTakeStock mStock = new FastTakeStock();

	/**
	 * Value of parameter A058, filled asynchronously in initDatas; until it arrives it is null,
	 * which does not equal "0", so the book-versus-dynamic quantity checks apply by default.
	 */
	private String stockCheckDynamicQtyParam;

	// 仓库
	private TextView tv_depot;
	// 货位
	private EditText et_ware;
	private ImageView iv_scan_ware;
	private CheckBox cb_empty_ware;
	// 配件条码
	private EditText et_bar_code;
	private ImageView iv_scan_bar_code;

	private TextView tv_add_inventory;
	private Button bt_search, bt_cancel, bt_confirm;

	private StateLayout state_layout;
	private RecyclerView recycler_view;

	// 底部单据信息
	private LinearLayout ll_bottom;
	private TextView tv_purchase_no, tv_ware_count, tv_part_inno_count, tv_sum_count;
	private Button bt_edit_order, bt_submit_order, bt_audit;

	// 筛选条件
	private CheckBox cb_filter_info, cb_by_scanner;
	private EditText et_day;
	private TextView tv_inventory_status, tv_in_out_status;
	private ConvenientInventoryListAdapter mAdapter;
	private ClearEditText et_number;
	private TextView tv_back;

	private LinearLayoutManager layoutManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convenient_inventory_list);

		// Views must be bound before listeners and the adapter are attached, and initDatas fills
		// the depot label that the first request reads.
		initViews();
		initListeners();
		initRecyclerView();
		initDatas();

		// Initial load with bShowDetail false, which leaves PurchaseID and the filter fields out
		// of the request; a "no data" error in this mode only hides the bottom bar and clears
		// isErrorToast.
		httpGetFastTakeStockPart(false);
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(EventMessage<Object> event) {
		super.onEventBus(event);
		// Edit and finish events trigger a detailed reload so the list and order totals reflect
		// changes made on other screens; other codes are left to the base class.
		int code = event.getCode();
		if (code == Constants.EventCode.EDIT_PART_DETAIL || code == Constants.EventCode.FINISH_INVENTORY) {
			httpGetFastTakeStockPart(true);
		}
	}

	private void initViews() {
		tv_back = findViewById(R.id.tv_back);

		tv_depot = findViewById(R.id.tv_depot);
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

		state_layout = findViewById(R.id.state_layout);
		recycler_view = findViewById(R.id.recycler_view);

		ll_bottom = findViewById(R.id.ll_bottom);
		tv_purchase_no = findViewById(R.id.tv_purchase_no);
		tv_ware_count = findViewById(R.id.tv_ware_count);
		tv_part_inno_count = findViewById(R.id.tv_part_inno_count);
		tv_sum_count = findViewById(R.id.tv_sum_count);

		bt_edit_order = findViewById(R.id.bt_edit_order);
		bt_submit_order = findViewById(R.id.bt_submit_order);
		bt_audit = findViewById(R.id.bt_audit);

		cb_filter_info = findViewById(R.id.cb_filter_info);
		et_day = findViewById(R.id.et_day);
		tv_inventory_status = findViewById(R.id.tv_inventory_status);
		tv_in_out_status = findViewById(R.id.tv_in_out_status);
	}

	private void initListeners() {

		tv_back.setOnClickListener(v -> finish());

		tv_depot.setOnClickListener(v -> showDepotDialog());

		et_ware.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Typing a new ware location invalidates the shown rows, so the list is cleared
				// and the matching-ware popup is rebuilt for the new text.
				clearAdapter();
				showWarePopupWindow(s.toString());
			}
		});

		// The camera scan starts only after the CAMERA permission is granted; its result returns
		// through onActivityResult under REQUEST_CODE_WARE.
		iv_scan_ware.setOnClickListener(v -> CommonUtils.givePermission(ConvenientInventoryListActivity.this, g -> {
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivityForResult(intent, REQUEST_CODE_WARE);
		}, Manifest.permission.CAMERA));

		cb_empty_ware.setOnCheckedChangeListener((buttonView, isChecked) -> {
			// Checking empty-ware clears and disables the ware field; the flag is cleared first so
			// the programmatic setText("") does not reopen the popup, and isPassValid then skips
			// the ware-required check.
			clearAdapter();
			if (isChecked) {
				isShowWarePopupWindow = false;
				et_ware.setText("");
				BusinessUtils.setViewEnabled(false, et_ware);
			} else {
				BusinessUtils.setViewEnabled(true, et_ware);
			}
		});

		et_bar_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any barcode change clears the list, including the clear done after a successful
				// registration, which the follow-up reload then repopulates.
				clearAdapter();
			}
		});

		iv_scan_bar_code.setOnClickListener(v -> CommonUtils.givePermission(ConvenientInventoryListActivity.this, g -> {
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivityForResult(intent, REQUEST_CODE_BAR_CODE);
		}, Manifest.permission.CAMERA));

		tv_add_inventory.setOnClickListener(v -> jumpAddInventoryPart());

		cb_by_scanner.setOnCheckedChangeListener((buttonView, isChecked) -> {
			// Scanner mode locks the quantity field at 1 and persists the choice under key
			// is_by_scanner_1, which initDatas reads back on the next start.
			BusinessUtils.setViewEnabled(!isChecked, et_number);
			if (isChecked) {
				et_number.setText("1");
			}
			CommonUtils.setByScanner("is_by_scanner_1", isChecked);
		});

		bt_cancel.setOnClickListener(v -> {
			// Cancel returns to scanner mode, which through the listener above also resets the
			// quantity to 1.
			et_bar_code.getText().clear();
			cb_by_scanner.setChecked(true);
			et_bar_code.requestFocus();
		});

		bt_confirm.setOnClickListener(v -> {
			// Manual confirm validates depot, ware, filters and barcode with toasts, then resolves
			// the typed barcode with isConnectScanner false, so there is no voice feedback and the
			// match search runs whatever the scanner mode.
			if (isPassScanValid(true)) {
				httpGetPartInfoByBarCode(et_bar_code.getText().toString().trim(), false);
			}
		});

		et_day.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Day changes only affect results while filtering is on, so the list is cleared
				// only then.
				if (cb_filter_info.isChecked()) {
					clearAdapter();
				}
			}
		});

		// 盘点状态
		tv_inventory_status.setOnClickListener(v -> showInventoryStatusDialog());
		// 出入状态
		tv_in_out_status.setOnClickListener(v -> showInOutDialog());

		bt_search.setOnClickListener(v -> goSearch());

		tv_purchase_no.setOnClickListener(v -> jumpAddInventory());

		bt_edit_order.setOnClickListener(v -> jumpAddInventory());

		bt_submit_order.setOnClickListener(v -> showSubmitOrderDialog());

		// 审核
		bt_audit.setOnClickListener(v -> httpVerifyStocksTip(t -> showAuditTableDFragment(t, g -> showAuditOrderDialog(t, null))));

		// Hardware scanner results go through pdaScan with the PDA tag, which treats every such
		// scan as a part barcode.
		PdaUtils.getInstance().addListener(this, (cls, barcode) -> pdaScan(barcode, PDA));

	}

	private void initRecyclerView() {
		layoutManager = new LinearLayoutManager(this);
		recycler_view.setLayoutManager(layoutManager);
		mAdapter = new ConvenientInventoryListAdapter();

		// 底部占位布局
		TextView headerView = new TextView(this);
		// A footer sized to the screen height minus 232dp lets scrollToPositionWithOffset bring
		// even the last rows to the top; for example, a 1920px screen at 3x density gets a footer
		// of 1920 - 696 = 1224px.
		int height = CommonUtils.getScreenHeight(this) - DensityUtil.dp2px(232);
		headerView.setHeight(height);
		mAdapter.addFooterView(headerView);

		recycler_view.setAdapter(mAdapter);

		mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			FastTakeStockPart item = mAdapter.getData().get(position);
			int viewId = view.getId();
			if (viewId == R.id.ll_item) {
				showEditInventoryDFragment(item);
			} else if (viewId == R.id.tv_part_code) {
				// 配件详情
				PartDetailsBean partDetailsBean = new PartDetailsBean();
				// Part detail falls back to the ware property 完好 when the record has none; Lxtype
				// 1 is passed as is.
				partDetailsBean.setsWareProperty(TextUtils.isEmpty(item.getsWareProperty()) ? "完好" : item.getsWareProperty());
				partDetailsBean.setPartInno(item.getPartInno());
				partDetailsBean.setLxtype(1);
				Intent intent = new Intent(this, PartsDetailActivity.class);
				intent.putExtra("pjxq", partDetailsBean);
				startActivity(intent);
			} else if (viewId == R.id.tv_move_in) {
				// 移入
				if (RequestDictionaries.getInstance().getMenuRight("41101")) {
					AddInventoryPartActivity.Info info = new AddInventoryPartActivity.Info();
					info.depot = item.getDepot();
					info.ware = item.getWare();
					info.barCode = TextUtils.isEmpty(item.getBarCode()) ? item.getPartNo() : item.getBarCode();
					info.stocksSubPKID = item.getPKID();
					Intent intent = new Intent(this, AddInventoryPartActivity.class);
					intent.putExtra("fromKey", 1);
					intent.putExtra("type", 2);
					intent.putExtra("intent_info", info);
					startActivityForResult(intent, REQUEST_ADD_INVENTORY);
				} else {
					showToast("您没有权限，不能操作！");
				}
			} else if (viewId == R.id.tv_move_out) {
				// 移仓
				showMoveInventoryDFragment(item);
			} else if (viewId == R.id.tv_print_label) {
				// 打印标签
				print(item);
			} else if (viewId == R.id.tv_sub_move) {
				// 盘平
				validAddStocks(item);
			}
		});

	}

	private void initDatas() {
		String[] depots = getDepots();
		// The saved depot is restored only if it is still among the depots the user manages,
		// otherwise the first one is used; with no depots the label stays empty and isPassValid
		// will ask for one.
		if (depots.length > 0) {
			String depot = SharedPreferencesUtil.getData(this, "inventory_depot", "");
			if (Arrays.asList(depots).contains(depot)) {
				tv_depot.setText(depot);
			} else {
				tv_depot.setText(depots[0]);
			}
		}

		cb_by_scanner.setChecked(CommonUtils.isByScanner("is_by_scanner_1"));
		ll_bottom.setVisibility(View.GONE);

		// 查询 A058
		RequestOutPutStorage.getInstance().getParameter(tag, "A058", "0", bean -> stockCheckDynamicQtyParam = bean.getParaValue());

		// 是否使用审核按钮
		if (RequestDictionaries.getInstance().getMenuRight("41206")) {
			bt_submit_order.setVisibility(View.GONE);
			bt_audit.setVisibility(View.VISIBLE);
		} else {
			bt_submit_order.setVisibility(View.VISIBLE);
			bt_audit.setVisibility(View.GONE);
		}

		tv_inventory_status.setText(inventoryStatuses[inventoryStatusPosition]);
	}

	// 新单需有开单权限，已有单据需有修改权限
	private boolean isHasBillOrUpdatePermissionByOrderCode() {
		// Which right is checked depends only on whether mStock already holds an order.
		if (mStock.getPurchaseID() == 0) {
			if (!RequestDictionaries.getInstance().getMenuRight("41201")) {
				return false;
			}
		} else {
			if (!RequestDictionaries.getInstance().getMenuRight("41202")) {
				return false;
			}
		}
		return true;
	}

	// 有权限放入库和盘点登记
	private boolean isHasPermission(FastTakeStockPart item) {
		// Requires both 41201 and 41233, and a record with a positive book quantity also needs
		// 41216; for example, Qty "3" without 41216 fails while Qty "0" passes.
		if (!RequestDictionaries.getInstance().getMenuRight("41201")) {
			return false;
		}

		if (!RequestDictionaries.getInstance().getMenuRight("41233")) {
			return false;
		}

		if (CommonUtils.stringTwoDouble(item.getQty()) > 0) {
			return RequestDictionaries.getInstance().getMenuRight("41216");
		}

		return true;
	}

	// 跳转到盘点单编辑页面
	private void jumpAddInventory() {
		// Opens the order editor with the current PurchaseID, which is 0 when no order exists.
		Intent intent = new Intent();
		intent.setClass(this, AddInventory2Activity.class);
		intent.putExtra("fromKey", 0);
		intent.putExtra("purchaseId", mStock.getPurchaseID());
		startActivity(intent);
	}

	// 按当前条件检索
	private void goSearch() {
		// The detailed reload runs only after validation passes, and the keyboard is hidden first.
		if (isPassValid(true)) {
			CommonUtils.hideInput(this);
			notifyRefresh();
		}
	}

	/**
	 * 打印标签：本单中的记录按盘点数打印，其他记录按账面数打印
	 */
	private void print(FastTakeStockPart item) {
		PrintJumpBean jumpBean = new PrintJumpBean();
		// Records in this order print their counted quantity PDQty floored to an int, so "2.7"
		// prints 2; the full print-settings tab set is offered only with right 41204.
		if (item.getIsStocks() == 0 || item.getIsStocks() == 1) {
			int PDQty = BigDecimalUtils.newBigDecimal(item.getPDQty()).setScale(0, BigDecimal.ROUND_FLOOR).intValue();
			jumpBean.setType("CheckOrder");
			jumpBean.setPurchaseID(mStock.getPurchaseID());
			jumpBean.setPurchaseNo(mStock.getPurchaseNo());
			jumpBean.setPurchasePKID(item.getPKID());
			jumpBean.setWarePKID(item.getWarePKID());
			jumpBean.setQty(PDQty);
			jumpBean.setDepot(item.getDepot());
			jumpBean.setWare(item.getWare());
			jumpBean.setWhichTab("EntranceSecond");

			Intent intent = new Intent(this, PrintSettingActivity.class);
			if (RequestDictionaries.getInstance().getMenuRight("41204")) {
				intent.putExtra("TabName", "AllPage");
				intent.putExtra("SelectTabName", "Barcode");
			} else {
				intent.putExtra("TabName", "Barcode");
			}
			intent.putExtra("PrintData", jumpBean);
			startActivity(intent);
		} else {
			// Other records print the book quantity floored, so "0.5" becomes 0 and is refused;
			// PartInno fills both ID fields of the jump bean.
			int qty = BigDecimalUtils.newBigDecimal(item.getQty()).setScale(0, BigDecimal.ROUND_FLOOR).intValue();
			// 跳转打印页面 Type = "part_code"  (有库存就可以等比打印 没有的话直接提示)
			if (qty <= 0) {
				showToast("库存数不足, 无法打印");
				return;
			}
			jumpBean.setType("part_code");
			jumpBean.setPurchaseID(item.getPartInno());
			jumpBean.setPurchasePKID(item.getPartInno());
			jumpBean.setWarePKID(item.getWarePKID());
			jumpBean.setQty(qty);
			jumpBean.setDepot(item.getDepot());
			jumpBean.setWare(item.getWare());
			jumpBean.setWhichTab("EntranceSecond");

			Intent intent = new Intent(this, PrintSettingActivity.class);
			intent.putExtra("TabName", "Barcode");
			intent.putExtra("PrintData", jumpBean);
			startActivity(intent);

		}
	}

	// 手动更新 实盘数
	private void updateLocalData(FastTakeStockPart itemData) {
		// Replaces the first row with the same PartInno, depot, ware and product number with the
		// refreshed object, so the row shows server values before a dialog opens; if no row
		// matches, the list is unchanged.
		int size = mAdapter.getData().size();
		for (int i = 0; i < size; i++) {
			FastTakeStockPart item = mAdapter.getData().get(i);
			if (item.getPartInno() == itemData.getPartInno()
					&& CommonUtils.equals(item.getDepot(), itemData.getDepot())
					&& CommonUtils.equals(item.getWare(), itemData.getWare())
					&& CommonUtils.equals(item.getProductNo(), itemData.getProductNo())) {
				mAdapter.getData().set(i, itemData);
				mAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * 获取仓库信息
	 */
	private String[] getDepots() {
		return CommonUtils.getSelectMgeDepot();
	}

	private void showEditInventoryDFragment(FastTakeStockPart item) {

		// 刷新单条
		httpGetFastTakeStockPart(item, newItem -> {

			// 手动刷新 实盘数
			updateLocalData(newItem);

			// Checks run in order and the first failure wins: a record in another order, then
			// (unless A058 is "0") an uncounted IsStocks -1 record whose book Qty differs from
			// dynamic VQty, then rights 41201 and 41216.
			if (newItem.getIsStocks() == 2) {
				showToast("当前记录在其他盘点单中，请检查！");

			} else if (!"0".equals(stockCheckDynamicQtyParam) &&
					newItem.getIsStocks() == -1 && CommonUtils.stringTwoDouble(newItem.getQty()) != CommonUtils.stringTwoDouble(newItem.getVQty())) {
				showToast("账面数和动态数不相等，不能盘点！");

			} else if (!RequestDictionaries.getInstance().getMenuRight("41201")) {
				showToast("您没有权限，不能操作！");

			} else if (!RequestDictionaries.getInstance().getMenuRight("41216")) {
				showToast("请使用扫描盘点！");

			} else {
				TakeStockInfo takeStockInfo = new TakeStockInfo();
				takeStockInfo.setOperator(SharedPreferencesUtil.getData(Utils.getContext(), "UserName", "").toString());
				// A new order takes the current time and the logged-in user as agent; an existing
				// order keeps its own date, remarks and agent.
				if (mStock.getPurchaseID() == 0) {
					takeStockInfo.setPurchaseDate(CommonUtils.getCurrentTime());
					takeStockInfo.setsAgenters(SharedPreferencesUtil.getData(Utils.getContext(), "UserName", "").toString());
				} else {
					takeStockInfo.setPurchaseDate(mStock.getPurchaseDate());
					takeStockInfo.setRemarks(mStock.getRemarks());
					takeStockInfo.setsAgenters(mStock.getsAgenters());
				}

				// On success the returned purchaseId is stored before the detailed reload, so the
				// reload targets the order the edit may have just created.
				EditInventoryDFragment.newInstance(2)
						.setData(newItem, mStock.getPurchaseID())
						.setTakeStockInfo(takeStockInfo)
						.setOnEditSuccessListener(purchaseId -> {
							// 完成以后刷新单据号
							mStock.setPurchaseID(purchaseId);
							httpGetFastTakeStockPart(true);
						})
						.show(getSupportFragmentManager());
			}
		});
	}

	private void validAddStocks(FastTakeStockPart item) {

		// 刷新单条
		httpGetFastTakeStockPart(item, newItem -> {

			// 手动刷新 实盘数
			updateLocalData(newItem);

			// These are the same ordered checks as editing, with three differences: both 41201 and
			// 41233 are needed, and 41216 is required only when the book Qty is positive, matching
			// isHasPermission.
			if (newItem.getIsStocks() == 2) {
				showToast("当前记录在其他盘点单中，请检查！");

			} else if (!"0".equals(stockCheckDynamicQtyParam) &&
					(newItem.getIsStocks() == 0 || newItem.getIsStocks() == -1) &&
					CommonUtils.stringTwoDouble(newItem.getQty()) != CommonUtils.stringTwoDouble(newItem.getVQty())) {
				// The same book-versus-dynamic check, but here it is applied to records with
				// IsStocks 0 or -1.
				showToast("账面数和动态数不相等，不能盘点！");

			} else if (!RequestDictionaries.getInstance().getMenuRight("41201") ||
					!RequestDictionaries.getInstance().getMenuRight("41233")) {
				showToast("您没有权限，不能操作！");

			} else if (CommonUtils.stringTwoDouble(newItem.getQty()) > 0 &&
					!RequestDictionaries.getInstance().getMenuRight("41216")) {
				showToast("请使用扫描盘点！");

			} else {
				// operate 1 posts PDQty as Qty minus PDQty, so Qty 5 and PDQty 3 send 2, and then
				// reloads with this record highlighted.
				httpAddStocks(newItem, false, 1);
			}

		});
	}

	private void showMoveInventoryDFragment(FastTakeStockPart item) {

		httpGetFastTakeStockPart(item, newItem -> {

			// 手动刷新 实盘数
			updateLocalData(newItem);

			// Moving out is refused when the record was already counted to a different quantity:
			// not IsStocks -1, PDQty nonzero and unequal to Qty. For example, Qty 4 with PDQty 3
			// is blocked, while PDQty 0 is not. The dynamic quantity must also be positive and
			// right 41101 held.
			if (newItem.getIsStocks() == 2) {
				showToast("当前记录在其他盘点单中，请检查！");

			} else if (newItem.getIsStocks() != -1 &&
					CommonUtils.stringTwoDouble(newItem.getPDQty()) != 0 && CommonUtils.stringTwoDouble(newItem.getQty()) != CommonUtils.stringTwoDouble(newItem.getPDQty())) {
				showToast("实盘数变动，不能移出！");

			} else if (CommonUtils.stringTwoDouble(newItem.getVQty()) <= 0) {
				showToast("库存动态数小于等于0，不能移仓！");

			} else if (!RequestDictionaries.getInstance().getMenuRight("41101")) {
				showToast("您没有权限，不能操作！");

			} else {
				MoveInventoryDFragment.newInstance(2)
						.setData(newItem)
						.setOnMoveSuccessListener(() -> httpGetFastTakeStockPart(true))
						.show(getSupportFragmentManager());
			}

		});
	}

	/**
	 * 修改仓库 刷新本单数据
	 */
	private void showDepotDialog() {
		// Switching depot goes through showToggleOrderDialog so a pending order can be submitted
		// or audited first; picking the same depot does nothing.
		String[] depots = getDepots();
		if (depots.length == 0) {
			showToast("该员工没有管辖的仓库！");
		} else {
			new BaseRecycleDialog<String>(this).setData(depots)
					.setOnItemClickListener((adapter, view, position) -> showToggleOrderDialog(v -> {
						String depot = tv_depot.getText().toString();
						String newDepot = depots[position];
						if (!depot.equals(newDepot)) {
							tv_depot.setText(newDepot);
							// The ware is cleared without a popup, and mStock is reset to an empty
							// order so the non-detail reload starts with no PurchaseID.
							isShowWarePopupWindow = false;
							et_ware.setText("");
							SharedPreferencesUtil.saveData(this, "inventory_depot", newDepot);
							ll_bottom.setVisibility(View.GONE);
							mStock = new FastTakeStock();
							notifyRefresh(false);
						}
					})).show();
		}
	}

	/**
	 * 根据盘点状态搜索
	 */
	private void showInventoryStatusDialog() {
		new BaseRecycleDialog<String>(this).setData(inventoryStatuses)
				.setOnItemClickListener((adapter, view, position) -> {
					// Filter changes clear the list only while filtering is on. Index 0 blanks the
					// label, which isPassValid treats as no status chosen, although the index is
					// still sent as StocksStatus.
					if (cb_filter_info.isChecked()) {
						clearAdapter();
					}
					inventoryStatusPosition = position;
					if (position == 0) {
						tv_inventory_status.setText("");
					} else {
						tv_inventory_status.setText(inventoryStatuses[position]);
					}
				}).show();
	}

	/**
	 * 根据异动状态搜索
	 */
	private void showInOutDialog() {
		new BaseRecycleDialog<String>(this).setData(inOutStatuses)
				.setOnItemClickListener((adapter, view, position) -> {
					// Same handling as the inventory status, except that the stored position is
					// remapped when the request is built.
					if (cb_filter_info.isChecked()) {
						clearAdapter();
					}
					inOutStatusPosition = position;
					if (position == 0) {
						tv_in_out_status.setText("");
					} else {
						tv_in_out_status.setText(inOutStatuses[position]);
					}
				}).show();
	}

	/**
	 * 添加盘点行
	 */

	private void jumpAddInventoryPart() {
		// Requires a valid depot and ware (or empty-ware). The typed barcode and current
		// PurchaseID are passed with fromKey 0, and onActivityResult stores any PurchaseID the add
		// screen returns.
		if (isPassValid(true)) {
			AddInventoryPartActivity.Info info = new AddInventoryPartActivity.Info();
			info.depot = tv_depot.getText().toString();
			info.ware = et_ware.getText().toString().trim();
			info.barCode = et_bar_code.getText().toString().trim();
			info.purchaseID = mStock.getPurchaseID();
			Intent intent = new Intent(this, AddInventoryPartActivity.class);
			intent.putExtra("fromKey", 0);
			intent.putExtra("type", 2);
			intent.putExtra("intent_info", info);
			startActivityForResult(intent, REQUEST_ADD_INVENTORY);

		}
	}

	private void showNoFoundDialog() {
		// Shown when no list row matches the scanned part and the server did not report the part
		// in this ware; confirming reuses jumpAddInventoryPart with the current fields.
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setContentView(R.layout.shehedialog)
				.fullWidth()
				.create();
		TextView tv_title = alertDialog.getView(R.id.titlename);
		TextView tv_content = alertDialog.getView(R.id.deteleneirong);
		ImageView iv_close = alertDialog.getView(R.id.cancel_image_view);
		TextView tv_cancel = alertDialog.getView(R.id.shehequxiao);
		TextView tv_confirm = alertDialog.getView(R.id.shehequeren);

		tv_title.setText("提示信息");
		tv_content.setText("扫描商品不在此货位，是否向当前货位加入此商品？");
		tv_cancel.setText("取消");
		tv_confirm.setText("确定");
		iv_close.setOnClickListener(v -> alertDialog.dismiss());
		tv_cancel.setOnClickListener(v -> alertDialog.dismiss());
		tv_confirm.setOnClickListener(v -> {
			alertDialog.dismiss();
			// 跳转到添加盘点行页面
			jumpAddInventoryPart();
		});

		alertDialog.show();
	}

	private void showSubmitOrderDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setContentView(R.layout.shehedialog)
				.fullWidth()
				.create();
		TextView tv_title = alertDialog.getView(R.id.titlename);
		TextView tv_content = alertDialog.getView(R.id.deteleneirong);
		ImageView iv_close = alertDialog.getView(R.id.cancel_image_view);
		TextView tv_cancel = alertDialog.getView(R.id.shehequxiao);
		TextView tv_confirm = alertDialog.getView(R.id.shehequeren);

		tv_title.setText("提交确认");
		tv_content.setText("您确定要提交此单据吗?");

		iv_close.setOnClickListener(v -> alertDialog.dismiss());
		tv_cancel.setOnClickListener(v -> alertDialog.dismiss());
		tv_confirm.setOnClickListener(v -> {
			alertDialog.dismiss();
			// A null toggle listener means that after submission the order is reset and the screen
			// reloads in place.
			httpConfirmStocks(null);
		});

		alertDialog.show();
	}

	private void showAuditTableDFragment(VerifyStocksTip tip, ICallback<?> callback) {
		// With no unfinished wares the callback runs at once with null; otherwise a spoken prompt
		// plays, and the fragment calls the same callback once the user confirms.
		if (tip.getWareList() == null || tip.getWareList().size() == 0) {
			callback.callback(null);

		} else {
			// 存在未盘点完的货位
			AudioUtils.getInstance().speakText("有货位未盘点完，请确认");
			AuditTableDFragment.newInstance()
					.setData(tip.getWareList())
					.setOnAuditListener(callback)
					.show(getSupportFragmentManager());
		}
	}

	/**
	 * 审核时的提示框
	 */
	private void showAuditOrderDialog(VerifyStocksTip tip, View.OnClickListener toggleListener) {
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setContentView(R.layout.shehedialog)
				.fullWidth()
				.create();
		TextView tv_title = alertDialog.getView(R.id.titlename);
		TextView tv_content = alertDialog.getView(R.id.deteleneirong);

		ImageView iv_close = alertDialog.getView(R.id.cancel_image_view);
		TextView tv_cancel = alertDialog.getView(R.id.shehequxiao);
		TextView tv_confirm = alertDialog.getView(R.id.shehequeren);

		tv_title.setText("审核确认");

		// The message is built from the tip, with right 41233 passed in to shape its content.
		tv_content.setText(BusinessUtils.getVerifyStocksSpan(tip, RequestDictionaries.getInstance().getMenuRight("41233")).create());
		tv_content.setGravity(Gravity.START);

		iv_close.setOnClickListener(v -> alertDialog.dismiss());
		tv_cancel.setOnClickListener(v -> alertDialog.dismiss());
		tv_confirm.setOnClickListener(v -> {
			alertDialog.dismiss();

			// An analytics event is recorded before the audit request is sent.
			MobclickAgent.onEvent(ConvenientInventoryListActivity.this, "Event_Total_Check_Detail_Audit");

			// 审核
			httpVerifyStocks(toggleListener);
		});

		alertDialog.show();
	}

	/**
	 * 切换本单要弹框提示
	 */
	private void showToggleOrderDialog(View.OnClickListener toggleListener) {
		// With no order there is nothing to finish, so the pending action runs directly.
		if (mStock.getPurchaseID() == 0) {
			toggleListener.onClick(null);
			return;
		}

		boolean isAudit = bt_audit.getVisibility() == View.VISIBLE;
		String content = isAudit ? "当前盘点单未审核，是否审核?" : "当前盘点单未提交，是否提交?";
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setContentView(R.layout.shehedialog)
				.fullWidth()
				.create();
		TextView tv_title = alertDialog.getView(R.id.titlename);
		TextView tv_content = alertDialog.getView(R.id.deteleneirong);
		ImageView iv_close = alertDialog.getView(R.id.cancel_image_view);
		TextView tv_cancel = alertDialog.getView(R.id.shehequxiao);
		TextView tv_confirm = alertDialog.getView(R.id.shehequeren);

		tv_title.setText("提示信息");
		tv_content.setText(content);

		iv_close.setOnClickListener(v -> alertDialog.dismiss());
		// Cancel runs the pending action without finishing the order, while the close icon
		// abandons both.
		tv_cancel.setOnClickListener(v -> {
			alertDialog.dismiss();
			toggleListener.onClick(null);
		});
		tv_confirm.setOnClickListener(v -> {
			alertDialog.dismiss();
			// Confirm finishes the order first and passes the listener on, so the pending action
			// runs only after a successful submit or audit.
			if (isAudit) {
				httpVerifyStocksTip(tip -> showAuditTableDFragment(tip, g -> showAuditOrderDialog(tip, toggleListener)));
			} else {
				httpConfirmStocks(toggleListener);
			}
		});

		alertDialog.show();
	}

	/**
	 * 弹出匹配的货位列表
	 */
	private void showWarePopupWindow(String ware) {
		// Empty text or a programmatic change only closes any popup and re-arms the flag, so the
		// next user edit shows suggestions again.
		if (TextUtils.isEmpty(ware) || !isShowWarePopupWindow) {
			isShowWarePopupWindow = true;
			BottomPopView.getInstance().onDestroy();
			return;
		}

		String depot = tv_depot.getText().toString();
		// Matches are looked up locally by the typed ware, the depot and the ZTName value stored
		// in preferences.
		List<WareBean> warehouseBeen = wareBeanUtils.accordingToDepotQuery(ware, depot,
				SharedPreferencesUtil.getData(this, "ZTName", ""));
		List<String> wares = new ArrayList<>();
		for (WareBean warehouseBean : warehouseBeen) {
			wares.add(warehouseBean.getWare());
		}

		// Any previous popup is destroyed before the new one is shown, so at most one is open.
		BottomPopView.getInstance().onDestroy();
		BottomPopView.getInstance().bottomPopupWindow(this, wares, et_ware, (parent, view, position, id, onDismiss) -> {
			onDismiss.dismiss();
			String stringName = wares.get(position);
			// Picking a suggestion sets the text without reopening the popup and moves the cursor
			// to the end.
			isShowWarePopupWindow = false;
			et_ware.setText(stringName);
			et_ware.setSelection(stringName.length());
		});
	}

	private CharSequence formatOrderStr(String text, int count) {
		// Appends the count in colorText1 after the label, so "货位：" with 5 gives "货位：5".
		return SpannableStringUtils.getBuilder(text)
				.append(String.valueOf(count))
				.setForegroundColorRes(R.color.colorText1).create();
	}

	// ************* 条件判断 **************

	// 是否为本盘点单中的记录
	private boolean isExistSelfOrder(FastTakeStockPart item) {
		// httpAddStocks uses this to decide whether the PD location fields come from the record's
		// PD values or its own location.
		return item.getIsStocks() == 0 || item.getIsStocks() == 1;
	}

	private boolean isPassValid(boolean isToast) {
		// Checks return at the first failure; passing isToast false keeps scanner-driven checks
		// silent.
		String depot = tv_depot.getText().toString();
		String ware = et_ware.getText().toString().trim();

		// 仓库不能为空
		if (TextUtils.isEmpty(depot)) {
			if (isToast) {
				showToast("请选择仓库！");
			}
			return false;
		}

		// 货位不能为空
		if (!cb_empty_ware.isChecked() && TextUtils.isEmpty(ware)) {
			if (isToast) {
				showToast("请选择或扫描货位！");
				et_ware.requestFocus();
			}
			return false;
		}

		if (cb_filter_info.isChecked()) {
			String day = et_day.getText().toString().trim();
			String inventoryStatus = tv_inventory_status.getText().toString().trim();
			String inOutStatus = tv_in_out_status.getText().toString().trim();

			// A day count that converts to 0 is replaced with "1" before the request; this side
			// effect happens even if a later check fails.
			if (ConvertUtils.string2Int(day) == 0) {
				et_day.setText("1");
			}

			// Filtering needs at least one of the two statuses, so both labels blank (index 0)
			// fails.
			if (TextUtils.isEmpty(inventoryStatus) && TextUtils.isEmpty(inOutStatus)) {
				if (isToast) {
					showToast("请选择盘点状态或者出入状态！");
				}
				return false;
			}
		}

		return true;
	}

	private boolean isPassScanValid(boolean isToast) {
		String barCode = et_bar_code.getText().toString().trim();

		// Location checks run first, so a missing depot is reported before a missing barcode.
		if (!isPassValid(isToast)) {
			return false;
		}

		if (TextUtils.isEmpty(barCode)) {
			if (isToast) {
				showToast("条码不能为空，请输入！");
				et_bar_code.requestFocus();
			}
			return false;
		}

		return true;
	}

	// ****************************************

	/**
	 * 滚动到高亮的记录
	 */
	public void scrollToHighlightData() {

		// Finds the first row the adapter treats as the same part as the highlighted one and
		// scrolls it to the top; with no highlight or no match the scroll position is left alone.
		int currentPosition = -1;

		if (mAdapter.getHighlightData() != null) {
			for (int index = 0; index < mAdapter.getData().size(); index++) {
				FastTakeStockPart item = mAdapter.getData().get(index);
				if (mAdapter.isSamePartByHighlight(item)) {
					currentPosition = index;
					break;
				}
			}
		}

		if (currentPosition != -1) {
			layoutManager.scrollToPositionWithOffset(currentPosition, 0);
		}

	}

	private void clearAdapter() {
		// The adapter's list is cleared in place and the view is reset to the first row.
		mAdapter.getData().clear();
		recycler_view.scrollToPosition(0);
		mAdapter.notifyDataSetChanged();
	}

	private void setOrderData(FastTakeStock data) {
		// A null order leaves the bottom bar text as it was.
		if (data == null) {
			return;
		}
		tv_purchase_no.setText(data.getPurchaseNo());
		tv_ware_count.setText(formatOrderStr("货位：", data.getWareCount()));
		tv_part_inno_count.setText(formatOrderStr("品种：", data.getPartInnoCount()));
		tv_sum_count.setText(formatOrderStr("记录数：", data.getSumCount()));
	}

	/**
	 * 确认提交盘点单
	 */
	private void httpConfirmStocks(View.OnClickListener toggleListener) {
		ParamsBuilder builder = ParamsBuilder.create();
		builder.put("PurchaseID", mStock.getPurchaseID());
		String params = builder.build();
		RequestUtils.requestPost(tag, "ConfirmStocks", params, new RequestUtils.ResponseCallBack() {
			@Override
			public void onSuccess(String response, int errCode) {
				showToast("提交成功");
				// Without a pending action, the submitted order is dropped locally and the screen
				// reloads with detail; with one, that action (such as the depot switch) runs
				// instead and does its own refresh.
				if (toggleListener == null) {
					mStock = new FastTakeStock();
					ll_bottom.setVisibility(View.GONE);
					notifyRefresh(true);
				} else {
					toggleListener.onClick(null);
				}
			}
		});

	}

	private void notifyRefresh() {
		notifyRefresh(true);
	}

	// 整单刷新
	private void notifyRefresh(boolean isShowBottom) {
		// Clearing before the request means that if the request fails, no earlier rows remain on
		// screen.
		clearAdapter();
		httpGetFastTakeStockPart(isShowBottom);
	}

	/**
	 * Receives the parsed order after a list reload; on a "no data" error in detail mode it gets
	 * an empty FastTakeStock instead.
	 */
	public interface CallBack {
		void callBack(FastTakeStock data);
	}

	private void httpGetFastTakeStockPart(boolean bShowDetail) {
		// These overloads all end in the four-argument version; StockPartInno -1 means no part
		// filter and a null highlight means no scroll target.
		httpGetFastTakeStockPart(null, bShowDetail, null);
	}

	private void httpGetFastTakeStockPart(boolean bShowDetail, CallBack callBack) {
		httpGetFastTakeStockPart(null, bShowDetail, callBack);
	}

	private void httpGetFastTakeStockPart(boolean bShowDetail, int StockPartInno, CallBack callBack) {
		httpGetFastTakeStockPart(null, bShowDetail, StockPartInno, callBack);
	}

	private void httpGetFastTakeStockPart(FastTakeStockPart highlightData, boolean bShowDetail) {
		httpGetFastTakeStockPart(highlightData, bShowDetail, null);
	}

	private void httpGetFastTakeStockPart(FastTakeStockPart highlightData, boolean bShowDetail, CallBack callBack) {
		httpGetFastTakeStockPart(highlightData, bShowDetail, -1, callBack);
	}

	/**
	 * Builds the list request from the current screen state. In detail mode it adds PurchaseID,
	 * plus StockDay, StocksStatus and the remapped OutInStatus when filtering is on. Depot, ware,
	 * the empty-ware flag, MgeDepotStr and bShowDetail are sent in every case, and StockPartInno
	 * whenever it is not -1.
	 */
	private void httpGetFastTakeStockPart(FastTakeStockPart highlightData, boolean bShowDetail, int StockPartInno, CallBack callBack) {
		String depot = tv_depot.getText().toString();
		String ware = et_ware.getText().toString().trim();
		et_bar_code.getText().toString().trim();
		String stockDay = et_day.getText().toString();

		ParamsBuilder builder = ParamsBuilder.create();
		if (bShowDetail) {
			builder.put("PurchaseID", mStock.getPurchaseID());

			if (cb_filter_info.isChecked()) {
				// OutInStatus 1：出过库 2：入过库 3：出入都有
				int OutInStatus = 0;
				// Array position 1 sends 3, 2 sends 1 and 3 sends 2, so choosing the second listed
				// option (index 2) sends 1.
				if (inOutStatusPosition != 0) {
					if (inOutStatusPosition == 1) {
						OutInStatus = 3;
					} else if (inOutStatusPosition == 2) {
						OutInStatus = 1;
					} else if (inOutStatusPosition == 3) {
						OutInStatus = 2;
					}
				}

				builder.put("StockDay", stockDay);
				builder.put("StocksStatus", inventoryStatusPosition);
				builder.put("OutInStatus", OutInStatus);
			}
		}

		builder.put("bShowDetail", bShowDetail);
		builder.put("Depot", depot);
		builder.put("Ware", ware);
		builder.put("IsNullWare", cb_empty_ware.isChecked());
		if (StockPartInno != -1) {
			builder.put("StockPartInno", StockPartInno);
		}
		builder.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));

		String params = builder.build();

		RequestUtils.requestGet(tag, "GetFastTakeStockPart", params, new RequestUtils.ResponseCallBack() {
			@Override
			public void onSuccess(String response, int errCode) {
				// The content view is shown before parsing, so an unparsable body leaves the
				// previous list and mStock untouched.
				state_layout.showContentView();

				FastTakeStock result = GsonUtils.fromJson(response, new TypeToken<FastTakeStock>() {
				}.getType());
				if (result == null) return;

				// The response replaces the whole order state, including the PurchaseID that later
				// requests reuse.
				mStock = result;

				if (mStock.getPurchaseID() == 0) {
					ll_bottom.setVisibility(View.GONE);
				} else {
					ll_bottom.setVisibility(View.VISIBLE);
				}

				setOrderData(result);
				// The highlight is set before the data so scrollToHighlightData can find its row,
				// and the callback runs last, once the list is in place.
				mAdapter.setHighlightData(highlightData);
				mAdapter.setData(result.getPartList());
				mAdapter.notifyDataSetChanged();

				scrollToHighlightData();

				if (callBack != null) {
					callBack.callBack(result);
				}

			}

			@Override
			public void onError(int errCode, String errMsg) {
				super.onError(errCode, errMsg);
				// Only the "no data" message gets this handling. In detail mode the empty view
				// appears only if the list is already empty, and the callback still runs with an
				// empty order so barcode flows continue. Otherwise the bottom bar is hidden and
				// isErrorToast is cleared.
				if (errMsg != null && errMsg.startsWith("没有查到数据")) {

					if (bShowDetail) {
						if (mAdapter.getData().size() == 0) {
							state_layout.showEmptyOrErrorView(errMsg);
						}

						if (callBack != null) {
							callBack.callBack(new FastTakeStock());
						}

					} else {
						ll_bottom.setVisibility(View.GONE);
						isErrorToast = false;
					}
				}
			}
		});
	}

	/**
	 * 刷新单条
	 */
	private void httpGetFastTakeStockPart(FastTakeStockPart item, OnSuccessCallBack callBack) {
		// Queries one record by part, depot, ware, product number and barcode under the current
		// order; only the first returned record is handed on, and the order totals are refreshed
		// as well. An empty or unparsable response never calls the callback, so the requested
		// action simply does not open.
		ParamsBuilder builder = ParamsBuilder.create();
		builder.put("PurchaseID", mStock.getPurchaseID());
		builder.put("bShowDetail", true);
		builder.put("PartInno", item.getPartInno());
		builder.put("Depot", item.getDepot());
		builder.put("Ware", item.getWare());
		builder.put("ProductNo", item.getProductNo());
		builder.put("BarCode", item.getBarCode());
		builder.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
		String params = builder.build();

		RequestUtils.requestGet(tag, "GetFastTakeStockPart", params, new RequestUtils.ResponseCallBack() {
			@Override
			public void onSuccess(String response, int errCode) {
				FastTakeStock result = GsonUtils.fromJson(response, new TypeToken<FastTakeStock>() {
				}.getType());
				if (result == null) {
					return;
				}
				if (result.getPartList() != null && result.getPartList().size() > 0) {
					setOrderData(result);
					callBack.onSuccess(result.getPartList().get(0));
				}

			}
		});
	}

	/**
	 * 审核盘点单
	 */
	private void httpVerifyStocks(View.OnClickListener toggleListener) {
		ParamsBuilder builder = ParamsBuilder.create();
		// AutoConfirm 1 is sent with the audit, and success handling mirrors httpConfirmStocks.
		builder.put("PurchaseID", mStock.getPurchaseID());
		builder.put("AutoConfirm", 1);
		String params = builder.build();
		RequestUtils.requestPost(tag, "VerifyStocks", params, new RequestUtils.ResponseCallBack() {
			@Override
			public void onSuccess(String response, int errCode) {
				showToast("审核成功");
				if (toggleListener == null) {
					mStock = new FastTakeStock();
					ll_bottom.setVisibility(View.GONE);
					notifyRefresh(true);
				} else {
					toggleListener.onClick(null);
				}
			}
		});

	}

	/**
	 * 根据盘点状态获取盘点价
	 */
	public static String getPDIprcByCondition(FastTakeStockPart itemData) {
		// Records in this order (IsStocks 0 or 1) use their stored count price; all others fall
		// back to Iprc or NIprc.
		return itemData.getIsStocks() == 0 || itemData.getIsStocks() == 1
				? itemData.getPDIprc() : getIprcOrNIprc(itemData);
	}

	/**
	 * 根据盘点状态获取入库价
	 */
	public static String getIprcByCondition(FastTakeStockPart itemData) {
		// Same split, but records in this order return their pre-count price PDBeforeIprc.
		return itemData.getIsStocks() == 0 || itemData.getIsStocks() == 1
				? itemData.getPDBeforeIprc() : getIprcOrNIprc(itemData);
	}

	// 根据单价是否更新获取iprc 或 niprc
	private static String getIprcOrNIprc(FastTakeStockPart itemData) {
		// UseNCbPrc 1 selects NIprc and any other value selects Iprc.
		return itemData.getUseNCbPrc() == 1 ? itemData.getNIprc() : itemData.getIprc();
	}

	// 扫码盘点登记 || 直接盘平
	private void httpAddStocks(FastTakeStockPart item, boolean isConnectScanner, int operate) {
		// operate 0 registers a scan with the quantity typed in et_number, and operate 1 levels
		// the record by sending Qty minus PDQty. Both send StocksType 0, IsFastTake true and the
		// current time as PurchaseDate.
		ParamsBuilder builder = ParamsBuilder.create();
		builder.put("PurchaseID", mStock.getPurchaseID());
		builder.put("sAgenters", SharedPreferencesUtil.getData(Utils.getContext(), "UserName", ""));
		builder.put("StocksType", 0);
		builder.put("SubPKID", item.getPKID());
		builder.put("ProductNo", item.getProductNo());
		builder.put("PurchaseDate", CommonUtils.getCurrentTime());
		builder.put("PartInno", item.getPartInno());
		builder.put("Qty", item.getQty());
		builder.put("VQty", item.getVQty());
		builder.put("Depot", item.getDepot());
		builder.put("Ware", item.getWare());
		builder.put("sWareProperty", item.getsWareProperty());

		builder.put("Iprc", getIprcByCondition(item));
		builder.put("PDIprc", getPDIprcByCondition(item));
		if (operate == 0) {
			// 扫码盘点登记
			builder.put("PDQty", et_number.getText().toString());
			builder.put("SubRemarks", "移动端随手盘中扫码盘点商品");

		} else if (operate == 1) {
			// 直接盘平
			builder.put("PDQty", BigDecimalUtils.subtract(item.getQty(), item.getPDQty()));
			builder.put("SubRemarks", "移动端随手盘直接盘平商品");
		}

		if (isExistSelfOrder(item)) {
			// 本单中已有的记录沿用其盘点货位
			builder.put("PDDepot", item.getPDDepot());
			builder.put("PDWare", item.getPDWare());
			builder.put("PDWareProperty", item.getPDWareProperty());
		} else {
			// 其他情况以记录自身的仓库货位为主
			builder.put("PDDepot", item.getDepot());
			builder.put("PDWare", item.getWare());
			builder.put("PDWareProperty", item.getsWareProperty());
		}

		builder.put("IsFastTake", true);

		String params = builder.build();
		RequestUtils.requestPost(tag, "AddStocks", params, new RequestUtils.ResponseCallBack() {
			@Override
			public void onSuccess(String response, int errCode) {
				List<AddStocksBean> dataList = new Gson().fromJson(response, new TypeToken<List<AddStocksBean>>() {
				}.getType());
				// The first entry of the response carries the order ID, which becomes current;
				// when PurchaseID was 0, this is the order used from then on.
				mStock.setPurchaseID(dataList.get(0).getPurchaseID());
				showToast("成功");

				// After a scan, the barcode is cleared and the quantity reset to 1 for the next
				// one; both paths reload with detail and highlight the registered record.
				if (operate == 0) {
					if (isConnectScanner) {
						AudioUtils.getInstance().speakText("正确");
					}
					et_bar_code.setText("");
					et_number.setText("1");
					httpGetFastTakeStockPart(item, true);

				} else if (operate == 1) {
					httpGetFastTakeStockPart(item, true);
				}

			}

			@Override
			public void onError(int errCode, String errMsg) {
				super.onError(errCode, errMsg);
				// Spoken feedback, 正确 on success and 错误 on failure, is given only for
				// scanner-driven input.
				if (isConnectScanner) {
					AudioUtils.getInstance().speakText("错误");
				}

			}
		});
	}

	/**
	 * 根据条码获取配件信息
	 */
	private void httpGetPartInfoByBarCode(String barCode, boolean isConnectScanner) {
		// Right 41201 and a chosen depot are required before any request is made.
		if (!RequestDictionaries.getInstance().getMenuRight("41201")) {
			showToast("对不起，您无此权限");
			return;
		}

		if (TextUtils.isEmpty(tv_depot.getText().toString())) {
			showToast("请选择仓库！");
			return;
		}

		ParamsBuilder builder = ParamsBuilder.create();
		builder.put("BarCode", barCode);
		builder.put("Depot", tv_depot.getText().toString());
		builder.put("bWare", true);
		String params = builder.build();
		RequestUtils.requestGet(tag, "GetPartInfoByBarCode", params, new RequestUtils.ResponseCallBack() {
			@Override
			public void onSuccess(String response, int errCode) {

				List<ResponseGetPartInfoByBarCodeBean> data = GsonUtils.fromJson(response, new TypeToken<List<ResponseGetPartInfoByBarCodeBean>>() {
				}.getType());
				if (data == null || data.size() <= 0) return;

				ResponseGetPartInfoByBarCodeBean partInfoByBarCodeBean = data.get(0);

				// 是否带出货位
				if (partInfoByBarCodeBean.isBWare()) {
					cb_empty_ware.setChecked(false);
					isShowWarePopupWindow = false;
					et_ware.setText(partInfoByBarCodeBean.getWare());
					et_bar_code.setText("");
				}
				// 是否带出配件条码
				if (partInfoByBarCodeBean.isBPartBarCode()) {
					et_bar_code.setText(partInfoByBarCodeBean.getBarCode());
				}
				// 是否带出数量
				if (isConnectScanner || cb_by_scanner.isChecked()) {
					et_number.setText(CommonUtils.keepTwoDecimal2(partInfoByBarCodeBean.getNQty()));
				}

				// The location is validated after the ware may have been filled from the barcode,
				// and toasts are suppressed for scanner input.
				if (!isPassValid(!isConnectScanner)) return;

				// 获取最新配件信息
				httpGetFastTakeStockPart(true, partInfoByBarCodeBean.getPartInno(), result -> {
					if (!isPassScanValid(!isConnectScanner)) return;

					if (CommonUtils.stringTwoDouble(et_number.getText().toString().trim()) == 0) {
						et_number.setText("1");
					}

					// 查找匹配的记录并盘点
					findPartInfoByCondition(partInfoByBarCodeBean, isConnectScanner);
				});

			}
		});
	}

	private void findPartInfoByCondition(ResponseGetPartInfoByBarCodeBean partInfoBean, boolean isConnectScanner) {
		// Manual confirm always searches; scanner input searches only while scanner mode is on and
		// otherwise just fills the fields.
		if (!isConnectScanner) {
			// 直接搜索
			findPartInfoByBarCode(partInfoBean, isConnectScanner);
		} else {
			// 连接扫描
			if (cb_by_scanner.isChecked()) {
				findPartInfoByBarCode(partInfoBean, isConnectScanner);
			}
		}
	}

	// 判断此配件是否存在 并直接盘点
	private void findPartInfoByBarCode(ResponseGetPartInfoByBarCodeBean partInfoBean, boolean isConnectScanner) {
		// With no match, a server-reported presence in this ware means the row was filtered out by
		// day or status; otherwise the user is offered to add it. A match in another order
		// (IsStocks 2) is refused, and any other match is registered with operate 0.
		FastTakeStockPart findPart = findPartInfoByBarCode(partInfoBean);
		if (findPart == null) {
			if (mStock.isExistWare()) {
				showToast("扫描商品在指定货位中存在，但不符合天数和状态条件！");
			} else {
				showNoFoundDialog();
			}
		} else {
			if (findPart.getIsStocks() == 2) {
				showToast("当前记录在其他盘点单中，请检查！");
			} else {
				// 登记单据
				httpAddStocks(findPart, isConnectScanner, 0);
			}
		}
	}

	// 从当前列表中筛选匹配的配件记录
	private FastTakeStockPart findPartInfoByBarCode(ResponseGetPartInfoByBarCodeBean partInfoBean) {
		// 是否是空货位
		String ware = cb_empty_ware.isChecked() ? "" : et_ware.getText().toString().trim();
		// Rows must match the part, the current ware ("" in empty-ware mode) and, when the barcode
		// result carries a ware property, that property too.
		List<FastTakeStockPart> currentList = new ArrayList<>();
		List<FastTakeStockPart> otherList = new ArrayList<>();
		List<FastTakeStockPart> other2List = new ArrayList<>();
		List<FastTakeStockPart> other3List = new ArrayList<>();
		for (int i = 0; i < mAdapter.getData().size(); i++) {
			FastTakeStockPart item = mAdapter.getData().get(i);
			// 判断配件信息和货位是否相同
			if (partInfoBean.getPartInno() == item.getPartInno() &&
					CommonUtils.equals(ware, item.getWare()) &&
					(!partInfoBean.isBWareProperty() || partInfoBean.getSWareProperty().equals(item.getsWareProperty()))) {

				double PIQty = CommonUtils.stringTwoDouble(item.getPIQty());

				// Rows are bucketed by IsStocks and PIQty: 0, or 1 with negative PIQty, go into
				// currentList; 1 with PIQty >= 0 into otherList; -1 into other2List; 2 into
				// other3List.
				if (item.getIsStocks() == 0 || (item.getIsStocks() == 1 && PIQty < 0)) {
					currentList.add(item);

				} else if (item.getIsStocks() == 1 && PIQty >= 0) {
					otherList.add(item);

				} else if (item.getIsStocks() == -1) {
					// 可以登记本单中未登记过的
					other2List.add(item);

				} else if (item.getIsStocks() == 2) {
					other3List.add(item);
				}
			}
		}

		// Priority is currentList, then other2List, then otherList, then other3List, taking the
		// first entry except in otherList, where the last is taken. For example, rows [IsStocks 1
		// with PIQty 0, IsStocks -1] return the -1 row; null is returned when nothing matches.
		if (currentList.size() > 0) {
			return currentList.get(0);
		} else if (other2List.size() > 0) {
			return other2List.get(0);
		} else if (otherList.size() > 0) {
			return otherList.get(otherList.size() - 1);
		} else if (other3List.size() > 0) {
			return other3List.get(0);
		} else {
			return null;
		}
	}

	/**
	 * 移动端盘点-审核提示
	 */
	private void httpVerifyStocksTip(ICallback<VerifyStocksTip> callback) {
		// Fetches the audit tip for the current order and managed depots, and passes the parsed
		// result straight to the callback.
		ParamsBuilder builder = ParamsBuilder.create();
		builder.put("PurchaseID", mStock.getPurchaseID());
		builder.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
		String params = builder.build();

		RequestUtils.requestPost(tag, "VerifyStocksTip", params, new RequestUtils.ResponseCallBack() {
			@Override
			public void onSuccess(String response, int errCode) {
				VerifyStocksTip result = GsonUtils.fromJson(response, new TypeToken<VerifyStocksTip>() {
				}.getType());
				callback.callback(result);

			}
		});

	}

	// ************** 监听方法 *****************

	// 判断扫描结果
	private void pdaScan(String barcode, int requestCode) {
		// The bridge filters the raw scan, and requestCode decides how the filtered code is used.
		BusinessUtils.filterScanResultBridge(barcode, (barCode, codes, resultType) -> {
			if (requestCode == PDA) {
				// 配件条码
				httpGetPartInfoByBarCode(barCode, true);

			} else if (requestCode == REQUEST_CODE_WARE) {
				// 扫描货位，切换到该货位，并刷新列表
				String ware = BusinessUtils.filterScanResult(barCode, codes, "货位");
				// A ware scan switches location, turns empty-ware off without a popup and clears
				// the barcode, then reloads silently only if the location is valid.
				cb_empty_ware.setChecked(false);
				isShowWarePopupWindow = false;
				et_ware.setText(ware);
				et_bar_code.setText("");
				// 刷新列表
				if (isPassValid(false)) {
					notifyRefresh();
				}

			} else if (requestCode == REQUEST_CODE_BAR_CODE) {
				// 扫描配件条码
				String partBarCode = BusinessUtils.filterScanResult(barCode, codes, "配件条码");
				// A camera part-barcode scan is resolved as scanner input (voice feedback,
				// quantity from the barcode) once the fields validate silently.
				et_bar_code.setText(partBarCode);
				if (isPassScanValid(false)) {
					httpGetPartInfoByBarCode(partBarCode, true);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, including from the add screen, so no reload happens then.
		if (resultCode != Activity.RESULT_OK) return;
		switch (requestCode) {
			case REQUEST_CODE_BAR_CODE:
				if (data == null) return;
				String result = data.getStringExtra("result");
				pdaScan(result, requestCode);
				break;

			case REQUEST_CODE_WARE:
				if (data == null) return;
				result = data.getStringExtra("result");
				pdaScan(result, requestCode);
				break;

			case REQUEST_ADD_INVENTORY:
				// 添加盘点后
				if (data != null) {
					// The returned StockDetail may carry a new PurchaseID, which is stored before
					// the detailed reload so the reload targets that order.
					StockDetail item = (StockDetail) data.getSerializableExtra("result_data");
					if (item != null) {
						mStock.setPurchaseID(item.getPurchaseID());
					}
				}
				httpGetFastTakeStockPart(true);
				break;

		}
	}

	@Override
	protected boolean isRegisterEvent() {
		return true;
	}

	/**
	 * Receives the single refreshed record from the one-record query.
	 */
	private interface OnSuccessCallBack {
		void onSuccess(FastTakeStockPart data);
	}
}
