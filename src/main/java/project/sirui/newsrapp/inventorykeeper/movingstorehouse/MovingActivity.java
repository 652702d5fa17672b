/*
 * Drives one stock-move order: it loads the order by PurchaseID, lists its detail lines and lets
 * the user submit, withdraw, review, delete or edit it, gated by menu rights and often by who
 * operates the order. A scan mode shows a search panel whose depot, location and barcode fields
 * page through movable stock; saving the entered quantities posts them and reloads the returned
 * order. Scanner results arrive by broadcast, registered only between onResume and onPause, or
 * through alpsReceive, and pdaScan routes them by which view is showing. With FROM_OTHER_MOVE the
 * screen opens into a locked search and returns the moved total.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.carrepairs.washcar.view.MoveView;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.customview.wheelview.OnWheelScrollListener;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.adapter.MovingAdapterRecycler;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.adapter.MovingSearchAdapter;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DeleteMoveStoreHouseDetailRequestBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.MoveStoreHouseBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.MoveStoreInfoBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.MoveStorePartBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.MovingBatchBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.MovingPartQtyBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestNeedJsonObject;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestGetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickingDetail;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.PopAdapter;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.searchparts.CheckActivity;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Acts as the Callback of MovingAdapterRecycler, so the detail list reports part-detail taps, line
 * deletes, line edits and line printing back to click, deleteDetail, itemClick and printButton
 * below.
 */
public class MovingActivity extends BaseActivity implements MovingAdapterRecycler.Callback {

    /**
     * The five request codes tag camera scans started with startActivityForResult.
     * onActivityResult and requestSiteOrNot use the same code to decide whether a scan filters the
     * detail list (1), looks up a barcode in scan mode (2), fills the target location (3), fills
     * the part barcode (4) or fills the location in the line edit dialog (5).
     */
    private final static int REQUEST_QR_CODE = 1;
    private final static int REQUEST_QR_CODE2 = 2;
    private static final int REQUEST_CODE_WARE = 3;
    private static final int REQUEST_CODE_BAR_CODE = 4;
    private static final int REQUEST_CODE_WARE_DETAIL = 5;
    /**
     * FROM_KEY carries the caller's mode. When it equals FROM_OTHER_MOVE the intent must also
     * carry a serializable picking detail under PICKING_GROUP_DETAIL, because initData reads its
     * depot, location and codes without a null check.
     */
    public static final String FROM_KEY = "fromKey";
    public static final int FROM_OTHER_MOVE = 1;
    public static final String PICKING_GROUP_DETAIL = "PickingDetail.GroupDetail.Detail";
    /**
     * These labels double as state: showStatus writes either the withdraw label or the submit text
     * onto submitOrder, and the submit_order click compares the current label with SUBMIT_TXT to
     * choose between submitting and withdrawing.
     */
    public static final String WITHDRAW_TXT = "撤销";
    public static final String SUBMIT_TXT = "提交";
    public static final String REVIEW_TXT = "审核";
    public static final String AUTO_OPEN_SCAN = "auto_open_scan";
    /**
     * Internal keys passed to showPopupWindow; they pick the confirmation title and message and
     * which server endpoint the OK button calls.
     */
    private static final String SUBMIT = "submit";
    private static final String WITHDRAW = "withdraw";
    private static final String REVIEW = "review";
    /**
     * Status value at which showStatus treats the order as submitted; the gating checks elsewhere
     * compare the order status with the same literal "1" to refuse edits.
     */
    private static final String STATUS = "1";
    /**
     * Extra key under which the summed move quantity, as a decimal string, goes back to the caller
     * in FROM_OTHER_MOVE mode.
     */
    public static final String RESULT_MOVE_QTY = "result_move_qty";
    /**
     * 来源
     */
    private int mFromKey;
    /**
     * Last order loaded by requestData; it is null until the first response, so the gating
     * handlers check it before reading its status and operator.
     */
    private MoveStoreInfoBean moveStoreInfoBean;
    /**
     * 点击右上角编辑按钮的PopupWindow
     */

    private PopupWindow popupWindow1;
    /**
     * 删除移仓单的PopupWindow
     */
    private PopupWindow popupWindow5;
    /**
     * 删除后询问是否新建移仓单的PopupWindow
     */
    private PopupWindow popupWindow6;
    /**
     * CheckBean集合
     */
    private List<CheckBean> checkBeenList = new ArrayList<>();
    /**
     * 移仓单明细
     */
    private List<MoveStoreInfoBean.DetailBean> data = new ArrayList<>();
    /**
     * Holds the current order id for submitAndReviewOrderRequest, the print button and the header
     * edit; the save, batch-move and start-up paths that adopt a new purchaseID also replace this
     * bean so the two agree.
     */
    private MoveStoreHouseBean bean;
    /**
     * PopupWindow上控件及数据填充
     */
    private TextView moveDetailTargetWarehouseEditText;
    private TextView moveDetailPartsPropertyEditText;
    private TextView dateCheckTextView;
    /**
     * Adapter of the detail list; it is handed the current data list after each reload, sort,
     * search or delete, followed by a full notifyDataSetChanged.
     */
    private MovingAdapterRecycler adapter;
    private ImageButton printButton;
    private AlertDialog alertDialog;
    /**
     * Choices shared by the line edit dialog: the depot and property pickers fill it before
     * bottomPopupWindow, and the target location watcher refills it. Each user clears it first, so
     * old entries never mix in.
     */
    private List<String> temps = new ArrayList<>();
    /**
     * Last location picked from the scanWare popup. The scanWare watcher returns early when the
     * text equals it, so writing the pick back into the field does not open the popup again;
     * onResume clears it.
     */
    private String selectWare = "";
    /**
     * 提交或者撤销橙色按钮显示问题
     */
    private String status = "";
    /**
     * One-shot skip flag: requestSiteOrNot sets it to false just before writing a scanned location
     * into the edit dialog, and the dialog's location watcher resets it to true and returns, so a
     * scanned value does not open the suggestion popup.
     */
    private boolean isShowWarePopupWindow = true;
    /**
     * Skip flag consumed by the scanWare watcher, which resets it and skips showing the suggestion
     * popup once.
     */
    private boolean isScan = false;
    /**
     * Next page to request from GetBatchMoveStorePart. Page 1 resets it to 1 and each non-empty
     * page adds one, so after two full pages of 20 rows it is 3 and load-more asks for page 3.
     */
    private int mPage = 1;

    /**
     * 日期选择器使用
     */
    private int nYear, nMonth, nDay;
    private WheelView wlStartYear, wlStartMonth, wlStartDay;
    private TextView tvStartTime;
    private WareBeanUtils wareBeanUtils;
    private WarePropertyUtils warePropertyUtils;
    /**
     * Year and month used to size the day wheel; the year and month wheel listeners update them
     * and rebuild the day adapter.
     */
    private int curYear, curMonth;
    //扫描结果的状态字符串，确定是否为ok
    private String scanStatus;
    //扫描出来的结果
    private String scanResult;
    //广播
    private BroadcastReceiver mReceiver;
    //过滤器
    private IntentFilter mFilter;
    /**
     * Turns true once a scan or search moves matching lines to the top of the list and is not set
     * back to false in this class; the public getter exposes it.
     */
    private boolean backgroundColor = false;
    /**
     * 删除的时候用来区分：单个删除与批量删除
     */
    private boolean isAllDeleteType = false;
    /**
     * Current order id as a string; "0" marks a new, unsaved order and is checked by the print,
     * edit, delete, submit, review and scan handlers before they act.
     */
    private String purchaseID;
    private String purchaseNo;
    private TextView saleup, saledown;
    @BindView(R.id.moving_storehouse_listView)
    RecyclerView listView;
    private Context mContext;
    /**
     * Picking line that launched FROM_OTHER_MOVE mode; only initData reads it, to prefill and lock
     * the search fields.
     */
    private PickingDetail.GroupDetail.Detail mPickDetail;
    @BindView(R.id.scan_bar_code)
    EditText scanBarCode;
    @BindView(R.id.cb_bar_fuzzy)
    CheckBox cb_bar_fuzzy;
    @BindView(R.id.scan_ware)
    EditText scanWare;
    @BindView(R.id.search_text_view)
    TextView mSearchTextView;
    @BindView(R.id.scan_encode_txt)
    ClearEditText mScanEncodeTxt;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    private MovingSearchAdapter mSearchAdapter;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.iv_scan_bar_code)
    ImageView iv_scan_bar_code;
    @BindView(R.id.scan_depot)
    TextView scanDepot;
    @BindView(R.id.scan_depot_more)
    ImageView scanDepotMore;
    @BindView(R.id.iv_scan_ware)
    ImageView iv_scan_ware;
    @BindView(R.id.bt_close)
    Button bt_close;
    @BindView(R.id.bt_save)
    Button bt_save;
    @BindView(R.id.ll_default)
    LinearLayout ll_default;
    @BindView(R.id.bt_search)
    Button bt_search;
    @BindView(R.id.add_parts)
    LinearLayout addParts;
    @BindView(R.id.add_current)
    ImageButton addCurrent;
    @BindView(R.id.delete_current)
    ImageButton deleteCurrent;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.abl_head)
    AppBarLayout appBarLayout;
    @BindView(R.id.cjname)
    TextView cjName;
    @BindView(R.id.edit_parts)
    ImageButton editParts;
    @BindView(R.id.floating_button)
    MoveView floatingButton;
    @BindView(R.id.head_background)
    ImageView headBackground;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.head_list_status)
    TextView headListStatus;
    @BindView(R.id.how_many_item)
    TextView howManyItem;
    @BindView(R.id.how_many_piece)
    TextView howManyPiece;
    @BindView(R.id.moving_back)
    ImageView movingBack;
    @BindView(R.id.moving_date)
    TextView movingDate;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.order_head_content_layout)
    LinearLayout orderHeadContentLayout;
    @BindView(R.id.order_head_layout)
    LinearLayout orderHeadLayout;
    @BindView(R.id.review_order)
    TextView reviewOrder;
    @BindView(R.id.scan_encode)
    ImageButton scanEncode;
    @BindView(R.id.scan_image_button)
    ImageButton scanImageButton;
    @BindView(R.id.scan_text_view)
    TextView scanTextView;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.submit_ok)
    TextView submitOk;
    @BindView(R.id.submit_order)
    TextView submitOrder;
    @BindView(R.id.title_first_show)
    LinearLayout titleFirstShow;
    @BindView(R.id.title_second_show)
    LinearLayout titleSecondShow;

    @BindView(R.id.order_by_goods_allocation)
    TextView orderByGoodsAllocation;
    @BindView(R.id.order_by_parts_encode)
    TextView orderByPartsEncode;
    /**
     * 决定是否按货位排序
     */
    private boolean isGoodsOrder = true;
    /**
     * 编码排序
     */
    private boolean isEncodeOrder = true;
    /**
     * 是否是严格模式（A025）
     */
    private String paraValue;


    /**
     * Registration here pairs with the unregister in onPause, so the scanner broadcast reaches the
     * screen only while it is in the foreground. selectWare is cleared so the next location typed
     * can show suggestions again, and the strict-mode parameter is re-read because
     * checkSubmitCondition depends on it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mContext.registerReceiver(mReceiver, mFilter);
        //请求扫描A025：是否严格模式
        selectWare = "";
        requestIsStrictMode(tag);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay paired with the register call in onResume; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        mContext.unregisterReceiver(mReceiver);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the two popups this activity keeps references to, so their windows do not
        // outlive it, and releases the local database helpers if they were created.
        super.onDestroy();
        if (popupWindow6 != null) {
            popupWindow6.dismiss();
        }
        if (popupWindow5 != null) {
            popupWindow5.dismiss();
        }
        if (warePropertyUtils != null) {
            warePropertyUtils.onDestroy();
        }
        if (wareBeanUtils != null) {
            wareBeanUtils.onDestroy();
        }
    }

    @Override
    protected void initView() {
        // The layout must be set and ButterKnife bound before any @BindView field is touched,
        // which the receiver setup and setViewVisibility below rely on; printButton is looked up
        // by hand because it has no binding.
        setContentView(R.layout.moveing_activity);
        printButton = findViewById(R.id.printbutton);
        ButterKnife.bind(this);
        mContext = this;
        // The receiver reads the barcode from SCAN_BARCODE1 and the result from SCAN_STATE; only a
        // state of "ok" passes the barcode on to pdaScan, and failed reads are dropped.
        mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(scanStatus)) {
                    pdaScan();
                }
            }
        };
        saledown = findViewById(R.id.saledown);
        saleup = findViewById(R.id.saleup);
        // Restricts dragging of the floating search toggle to the vertical axis.
        floatingButton.setMoveType(MoveView.MoveType.TOP_BOTTOM);
        // Starts with the detail list shown and the search result panel hidden.
        setViewVisibility(false);
    }

    /**
     * Second scanner entry point, for devices that deliver a decoded string directly; null and
     * empty results are ignored, others take the same pdaScan route as broadcasts.
     */
    @Override
    public void alpsReceive(String qrResult) {
        super.alpsReceive(qrResult);
        if (!"".equals(qrResult) && qrResult != null) {
            scanResult = qrResult;
            pdaScan();
        }
    }

    /**
     * true shows the search result panel (refresh layout, result list and its button bar) and
     * hides the detail list, empty-state panel and add-parts bar; false does the reverse. The
     * detail list uses INVISIBLE rather than GONE, so it keeps its place in the layout.
     */
    private void setViewVisibility(boolean bShow) {
        listView.setVisibility(bShow ? View.INVISIBLE : View.VISIBLE);
        ll_default.setVisibility(bShow ? View.GONE : View.VISIBLE);
        refresh_layout.setVisibility(bShow ? View.VISIBLE : View.INVISIBLE);
        rv_search.setVisibility(bShow ? View.VISIBLE : View.INVISIBLE);
        ll_search.setVisibility(bShow ? View.VISIBLE : View.GONE);
        addParts.setVisibility(bShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Routes a hardware scan by screen state. An open line edit dialog takes the scan as its
     * target location. Otherwise, while scanTextView is visible (normal mode; openScanning hides
     * it, and so does showStatus for a reviewed order), the scan filters the detail list only if
     * the search box is open. With scanTextView hidden the scan is looked up as a barcode for the
     * scan-mode search.
     */
    private void pdaScan() {
        if (alertDialog != null && alertDialog.isShowing()) {
            requestSiteOrNot(scanResult, REQUEST_CODE_WARE_DETAIL);
            return;
        }
        if (scanTextView.isShown()) {
            if (searchLayout.isShown()) {
                //搜索扫描
                requestSiteOrNot(scanResult, REQUEST_QR_CODE);
            } else {
                showToast("请先打开扫描框");
            }
        } else {
            requestSiteOrNot(scanResult, REQUEST_QR_CODE2);
        }
    }

    /**
     * Passes the raw scan through BusinessUtils.filterScanResultBridge and, in its callback, uses
     * the returned code and key map according to requestCode. The location and barcode branches
     * pull the matching field out with filterScanResult and start a page-1 search only when a
     * target location is present, because httpGetMoveStorePart refuses to search without one in
     * normal mode.
     */
    public void requestSiteOrNot(String qrResult, int requestCode) {
        BusinessUtils.filterScanResultBridge(qrResult, (code, msg, type) -> {
            if (requestCode == REQUEST_QR_CODE) {
                updateData(code, msg);
            } else if (requestCode == REQUEST_QR_CODE2) {
                httpGetPartInfoByBarCode(code);
            } else if (requestCode == REQUEST_CODE_WARE) {//货位
                scanWare.setText(BusinessUtils.filterScanResult(code, msg, "货位"));
                if (!TextUtils.isEmpty(scanWare.getText().toString().trim())) {
                    httpGetMoveStorePart(1);
                }
            } else if (requestCode == REQUEST_CODE_BAR_CODE) {//配件条码
                scanBarCode.setText(BusinessUtils.filterScanResult(code, msg, "配件条码"));
                // An exact barcode was scanned, so fuzzy matching is switched off before the
                // search.
                cb_bar_fuzzy.setChecked(false);
                if (!TextUtils.isEmpty(scanWare.getText().toString().trim())) {
                    httpGetMoveStorePart(1);
                }
            } else if (requestCode == REQUEST_CODE_WARE_DETAIL) {//alertDialog设置货位
                if (alertDialog != null && alertDialog.isShowing()) {
                    EditText warehouse = alertDialog.getView(R.id.move_detail_target_goods_allocation_editText);
                    // Set to false before setText so the dialog's location watcher skips this one
                    // change and shows no suggestion popup for a scanned value.
                    isShowWarePopupWindow = false;
                    warehouse.setText(BusinessUtils.filterScanResult(code, msg, "货位"));
                }
            }

        });
    }

    private void scanDataRequest(String scanResult, Map<String, String> map) {
        isScan = true;
        if (scanResult != null && scanResult.contains(":")) {
            if ("".equals(scanWare.getText().toString())) {
                String ware = BusinessUtils.filterScanResult(scanResult, map, "货位");
                scanWare.setText(ware);

            } else {
                String code = BusinessUtils.filterScanResult(scanResult, map, "配件条码");
                scanBarCode.setText(code);
                scanDeal(scanResult, "");
            }
        } else {
            if ("".equals(scanWare.getText().toString())) {
                scanWare.setText(scanResult);
            } else if (!"".equals(scanWare.getText().toString())) {
                scanBarCode.setText(scanResult);
                scanDeal(scanResult, "");
            } else {
                scanWare.setText(scanResult);
            }
        }
    }

    /**
     * Builds the barcode lookup for the submit_ok flow, with BWare "false" and the currently
     * selected depot; isOK is passed along so only the "isOK" caller goes on to the batch move.
     */
    private void scanDeal(String scanResult, String isOK) {
        RequestGetPartInfoByBarCodeBean bean = new RequestGetPartInfoByBarCodeBean();
        bean.setBarCode(scanResult);
        bean.setBWare("false");
        bean.setDepot(scanDepot.getText().toString());
        requestScanResult(isOK, bean);
    }

    /**
     * Uses only the first part returned; an empty or null list ends the flow with no message,
     * while a request error shows the message and speaks an error prompt.
     */
    private void requestScanResult(String isOK, RequestGetPartInfoByBarCodeBean bean) {
        RequestOutPutStorage.getInstance().requestGetPartInfoByBarCode(tag, bean, new RequestOutPutStorage.GetPartInfoByBarCodeInterface() {
            @Override
            public void callBack(List<ResponseGetPartInfoByBarCodeBean> beanList) {
                if (beanList != null && beanList.size() > 0) {
                    ResponseGetPartInfoByBarCodeBean dataBean = beanList.get(0);
                    requestGetPartVQty(dataBean, isOK);
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
                AudioUtils.getInstance().speakText("错误");
            }
        });
    }

    /**
     * Filters the scan down to a barcode or part code, shows it in the search box, then moves each
     * detail line whose PartNo or BarCode contains that text (carriage returns removed) to the
     * top, keeping the relative order of both groups. With lines [A, B, C] and matches B and C,
     * data becomes [B, C, A]. When nothing matches, only a toast is shown and the list is left as
     * it was.
     */
    private void updateData(String qrResult, Map<String, String> map) {
        String ware = BusinessUtils.filterScanResult(qrResult, map, "条码", "配件条码", "配件编码");
        mScanEncodeTxt.setText(ware);
        String s = mScanEncodeTxt.getText().toString();
        if (data != null) {
            List<MoveStoreInfoBean.DetailBean> tempData = new ArrayList<>();
            // Removing through the iterator is required here; removing from data inside a for-each
            // loop would throw ConcurrentModificationException.
            for (Iterator<MoveStoreInfoBean.DetailBean> it = data.iterator(); it.hasNext(); ) {
                MoveStoreInfoBean.DetailBean bean = it.next();
                if (bean != null && (bean.getPartNo().contains(s.replace("\r", "")) || bean.getBarCode().contains(s.replace("\r", "")))) {
                    tempData.add(bean);
                    it.remove();
                }
            }
            if (tempData.size() == 0) {
                Toast.makeText(mContext, "没有匹配到数据", Toast.LENGTH_SHORT).show();
                return;
            } else if (adapter != null) {
                backgroundColor = true;
                data.addAll(0, tempData);
                adapter.setList(data);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Checks the part's quantity through GetPartVQty with an encrypted payload and decrypts the
     * reply before parsing it as a list. The batch move runs only when the list is non-empty and
     * isOK is "isOK"; errors only speak an error prompt.
     */
    private void requestGetPartVQty(ResponseGetPartInfoByBarCodeBean bean, String isOK) {
        String jsonValue = getVQtyJson(bean);
        RequestUtils.requestGet(tag, "GetPartVQty", jsonValue, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String errorMsg) {
                super.onError(call, e, id, errorMsg);
                AudioUtils.getInstance().speakText("错误");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                AudioUtils.getInstance().speakText("错误");
            }

            @Override
            public void onResponse(String response, int id) {
                String decrypt = AesActivity.decrypt(response);
                Gson gson = new Gson();
                List<MovingPartQtyBean> beanList = gson.fromJson(decrypt, new TypeToken<ArrayList<MovingPartQtyBean>>() {
                }.getType());
                if (beanList != null && beanList.size() > 0) {
                    MovingPartQtyBean vQtyBean = beanList.get(0);
                    if ("isOK".equals(isOK)) {
                        requestBatchMoveStore(bean);
                    }
                }
            }
        });
    }

    /**
     * Asks the server what a scanned code identifies. The response flags tell whether it matched a
     * location, a part barcode or both, and each matched field is filled. A page-1 search follows
     * whenever a target location is present, so a location scan followed by a part scan yields a
     * search for that part at that location.
     */
    private void httpGetPartInfoByBarCode(String scanCode) {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("BarCode", scanCode);
        String params = builder.build();
        RequestUtils.requestGet(tag, "GetPartInfoByBarCode", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                List<ResponseGetPartInfoByBarCodeBean> list = new Gson().fromJson(response, new TypeToken<List<ResponseGetPartInfoByBarCodeBean>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    ResponseGetPartInfoByBarCodeBean bean = list.get(0);
                    if (bean.isBWare()) {
                        scanWare.setText(bean.getWare());
                    }
                    if (bean.isBPartBarCode()) {
                        scanBarCode.setText(bean.getBarCode());
                        cb_bar_fuzzy.setChecked(false);
                    }
                    if (!TextUtils.isEmpty(scanWare.getText().toString().trim())) {
                        httpGetMoveStorePart(1);
                    }
                }
            }
        });
    }

    /**
     * Searches movable stock for the chosen depot, target location and barcode, 20 rows per page.
     * A depot is always required; a target location is required except in FROM_OTHER_MOVE mode,
     * where the fields come from the picking line.
     */
    private void httpGetMoveStorePart(int page) {
        String depot = scanDepot.getText().toString();
        String ware = scanWare.getText().toString().trim();
        String code = scanBarCode.getText().toString().trim();
        if (TextUtils.isEmpty(depot)) {
            showToast("请选择目标仓库");
            return;
        }
        if (mFromKey != FROM_OTHER_MOVE) {
            if (TextUtils.isEmpty(ware)) {
                showToast("请输入目标货位");
                return;
            }
        }
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("depot", depot);
        builder.put("ware", ware);
        builder.put("BarCode", code);
        // BarCodeLike sends the fuzzy checkbox state, so an unchecked box asks for exact barcode
        // matches.
        builder.put("BarCodeLike", cb_bar_fuzzy.isChecked());
        builder.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
        builder.put("ScanPart", true);
        builder.put("PageIndex", page);
        builder.put("PageSize", 20);
        String params = builder.build();
        RequestUtils.requestGet(tag, "GetBatchMoveStorePart", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                List<MoveStorePartBean> list = new Gson().fromJson(response, new TypeToken<List<MoveStorePartBean>>() {
                }.getType());
                // This toast also appears when a later page comes back empty.
                if (list == null || list.size() == 0) {
                    showToast("没有查到数据");
                }
                // Page 1 replaces the results: it stops the refresh spinner, disables load-more
                // when fewer than 20 rows came back, clears old results and resets mPage. Later
                // pages only stop the load-more spinner, marking the end when fewer than 20 rows
                // arrive. Example: 20 rows on page 1 leave load-more on; 7 rows on page 2 end it.
                if (page == 1) {
                    refresh_layout.finishRefresh(0);
                    boolean isNoMoreData = false;
                    if (list == null || list.size() < 20) {
                        isNoMoreData = true;
                    }
                    refresh_layout.setNoMoreData(isNoMoreData);
                    mSearchAdapter.getData().clear();
                    mPage = 1;
                } else {
                    if (list != null && list.size() >= 20) {
                        refresh_layout.finishLoadMore(0);
                    } else {
                        refresh_layout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (list != null && list.size() > 0) {
                    // mPage is still 1 only for the first non-empty page after a reset, so the
                    // panel is switched on once per fresh search.
                    if (mPage == 1) {
                        setViewVisibility(true);
                    }
                    mSearchAdapter.getData().addAll(list);
                    mPage++;
                }
                mSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int id, String errorMsg) {
                // Both spinners are stopped because the same callback serves a first-page search
                // and a load-more.
                refresh_layout.finishRefresh(false);
                refresh_layout.finishLoadMore(false);
            }
        });
    }

    /**
     * Collects every stock row in the search results whose entered move quantity is above zero
     * into one line (part, quantity, source depot, location and property) and sums the quantities
     * as decimal strings with BigDecimalUtils, so 1.5 and 2 give "3.5". Nothing entered means a
     * toast and no request. All lines go to the current target depot and location under the
     * current order, which may still be unsaved.
     */
    private void httpBatchSaveMoveStoreDetail() {
        List<Map<String, Object>> list = new ArrayList<>();
        String tempMoveQtyTotal = "0";
        for (MoveStorePartBean bean : mSearchAdapter.getData()) {
            for (MoveStorePartBean.PartStockList stockList : bean.getPartStockList()) {
                double mQty = CommonUtils.stringTwoDouble(stockList.getMoveQty());
                if (mQty > 0) {
                    tempMoveQtyTotal = BigDecimalUtils.add(String.valueOf(stockList.getMoveQty()), tempMoveQtyTotal).toString();
                    Map<String, Object> map = new HashMap<>();
                    map.put("PartInno", bean.getPartInno());
                    map.put("Qty", stockList.getMoveQty());
                    map.put("SDepot", stockList.getDepot());
                    map.put("SWare", stockList.getWare());
                    map.put("sWareProperty", stockList.getsWareProperty());
                    list.add(map);
                }
            }
        }
        if (list.size() == 0) {
            showToast("请输入移出数量");
            return;
        }
        String depot = scanDepot.getText().toString();
        String ware = scanWare.getText().toString().trim();
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
        builder.put("PurchaseID", purchaseID);
        builder.put("PurchaseNo", purchaseNo);
        builder.put("TDepot", depot);
        builder.put("TWare", ware);
        builder.put("MoveStoreDetailList", list);
        // AutoConfirm is 1 only in FROM_OTHER_MOVE mode and 0 otherwise.
        builder.put("AutoConfirm", mFromKey != FROM_OTHER_MOVE ? 0 : 1);
        String params = builder.build();
        // An effectively final copy is needed because the anonymous callback below reads the
        // total.
        String finalTempMoveQtyTotal = tempMoveQtyTotal;
        RequestUtils.requestPost(tag, "BatchSaveMoveStoreDetail", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                // In FROM_OTHER_MOVE mode the caller gets the total under RESULT_MOVE_QTY and the
                // screen closes. Otherwise the panel is hidden and the order id and number from
                // the response become current, so the first save of a new order adopts the order
                // the server returns, before the order is reloaded.
                if (mFromKey == FROM_OTHER_MOVE) {
                    showToast("移仓成功");
                    Intent data = new Intent();
                    data.putExtra(RESULT_MOVE_QTY, finalTempMoveQtyTotal);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    setViewVisibility(false);
                    MovingBatchBean vQtyBean = new Gson().fromJson(response, new TypeToken<MovingBatchBean>() {
                    }.getType());
                    if (vQtyBean != null) {
                        if (!TextUtils.isEmpty(vQtyBean.getMessage())) {
                            showToast(vQtyBean.getMessage());
                        }
                        purchaseID = vQtyBean.getPurchaseID() + "";
                        purchaseNo = vQtyBean.getPurchaseNo();
                        bean = new MoveStoreHouseBean();
                        bean.setPurchaseID(purchaseID);
                        requestData(purchaseID);
                    }
                }
            }
        });
    }

    /**
     * Posts the encrypted BatchMoveStore request for one part. On success it clears the barcode
     * and resets the depot to the first managed depot or to empty, which hides the result panel
     * through the depot watcher. The decrypted response supplies the order id and number that
     * become current before the order is reloaded.
     */
    private void requestBatchMoveStore(ResponseGetPartInfoByBarCodeBean dataBean) {
        String jsonString = getBatchMoveStoreJson(dataBean);
        RequestUtils.requestPost(tag, "BatchMoveStore", jsonString, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String errorMsg) {
                super.onError(call, e, id, errorMsg);
                AudioUtils.getInstance().speakText("错误");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                AudioUtils.getInstance().speakText("错误");
            }

            @Override
            public void onResponse(String response, int id) {
                scanBarCode.setText("");
                //添加默认仓库
                String[] split = CommonUtils.getSelectMgeDepot();
                if (split.length > 0) {
                    scanDepot.setText(split[0]);
                } else {
                    scanDepot.setText("");
                }
                String decrypt = AesActivity.decrypt(response);
                MovingBatchBean vQtyBean = new Gson().fromJson(decrypt, new TypeToken<MovingBatchBean>() {
                }.getType());
                if (vQtyBean != null) {
                    purchaseID = vQtyBean.getPurchaseID() + "";
                    purchaseNo = vQtyBean.getPurchaseNo();
                    bean = new MoveStoreHouseBean();
                    bean.setPurchaseID(purchaseID);
                    requestData(purchaseID);
                }
            }
        });
    }

    /**
     * Builds the encrypted BatchMoveStore payload from the current order, the part, the target
     * fields, the order remarks and the login values kept in shared preferences. An empty
     * purchaseID is sent as 0, so the request for a new order carries a numeric id. A null part
     * yields null instead of a payload.
     */
    private String getBatchMoveStoreJson(ResponseGetPartInfoByBarCodeBean dataBean) {
        if (dataBean == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", "".equals(purchaseID) ? 0 : purchaseID);
            jsonObject.put("PurchaseNo", purchaseNo);
            jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
            jsonObject.put("PartInno", dataBean.getPartInno());
            jsonObject.put("TDepot", scanDepot.getText().toString());
            jsonObject.put("TWare", scanWare.getText().toString());
            jsonObject.put("Remarks", moveStoreInfoBean != null ? moveStoreInfoBean.getRemarks() : "");
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "0"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "0"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return AesActivity.encrypt(jsonObject.toString());
    }

    /**
     * Same login and target fields as the batch-move payload, without order id, number and
     * remarks, encrypted for the GetPartVQty query.
     */
    private String getVQtyJson(ResponseGetPartInfoByBarCodeBean dataBean) {
        if (dataBean == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
            jsonObject.put("PartInno", dataBean.getPartInno());
            jsonObject.put("TDepot", scanDepot.getText().toString());
            jsonObject.put("TWare", scanWare.getText().toString());
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "0"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "0"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return AesActivity.encrypt(jsonObject.toString());
    }

    /**
     * Reads the launch mode first; FROM_KEY defaults to -1, which selects the normal order screen.
     */
    @Override
    protected void initData() {
        /**
         * 判断是从哪里来的请求数据
         */
        Intent mIntent = getIntent();
        mFromKey = mIntent.getIntExtra(FROM_KEY, -1);
        if (mFromKey == FROM_OTHER_MOVE) {
            mPickDetail = (PickingDetail.GroupDetail.Detail) mIntent.getSerializableExtra(PICKING_GROUP_DETAIL);
            // openScanning sets the depot to the first managed depot, so the picking line's depot
            // must be written after it to win. These setText calls run before clickEvent adds the
            // field watchers, so they neither hide the panel nor open the location popup; moving
            // clickEvent earlier would change that.
            openScanning();
            scanDepot.setText(mPickDetail.getDepot());
            scanWare.setText(mPickDetail.getWare());
            // The part number stands in when the picking line has no barcode.
            scanBarCode.setText(TextUtils.isEmpty(mPickDetail.getBarCode()) ? mPickDetail.getPartNo() : mPickDetail.getBarCode());
            setViewVisibility(true);
            scanDepotMore.setVisibility(View.GONE);
            iv_scan_ware.setVisibility(View.GONE);
            iv_scan_bar_code.setVisibility(View.GONE);
            BusinessUtils.setViewEnabled(false, scanWare, scanBarCode);
            httpGetMoveStorePart(1);
        } else {
            // A PurchaseID extra other than the empty string becomes the current order; the delete
            // flow restarts this screen with "0", which marks a new, unsaved order.
            if (!"".equals(getIntent().getStringExtra("PurchaseID"))) {
                purchaseID = getIntent().getStringExtra("PurchaseID");
                bean = new MoveStoreHouseBean();
                bean.setPurchaseID(purchaseID);
            }


            Intent intent = getIntent();
            // When the order list opens this screen it passes the order as a Parcelable; a missing
            // one falls back to an empty bean and the id "0".
            if ("MoveWareHouseActivity".equals(intent.getStringExtra("MoveWareHouseActivity"))) {
                bean = (MoveStoreHouseBean) intent.getParcelableExtra("edit_list");
                if (bean != null) {
                    purchaseID = bean.getPurchaseID();
                } else {
                    bean = new MoveStoreHouseBean();
                    purchaseID = "0";
                }
            }
            //是否自动打开扫描
            autoOpenScan = getIntent().getBooleanExtra(AUTO_OPEN_SCAN, false);
            // The order is loaded only when one exists. With autoOpenScan the load ends by
            // clicking scanTextView, so the usual permission checks still decide whether scan mode
            // opens.
            if (!"0".equals(purchaseID)) {
                requestData(purchaseID, autoOpenScan);
            }
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        // The adapter gets this activity both as context and as its Callback.
        adapter = new MovingAdapterRecycler(this, this);    //适配器
        listView.setAdapter(adapter);

        rv_search.setLayoutManager(new LinearLayoutManager(this));
        mSearchAdapter = new MovingSearchAdapter();
        rv_search.setAdapter(mSearchAdapter);
        // Listeners are attached last, after the initial field values above are set.
        clickEvent();
    }

    private void clickEvent() {
        /**
         * 搜索
         */
        bt_search.setOnClickListener(v -> httpGetMoveStorePart(1));
        // Load-more asks for mPage, the next page after the ones already shown.
        refresh_layout.setOnLoadMoreListener(refreshLayout -> httpGetMoveStorePart(mPage));
        /**
         * 扫描界面关闭/搜索界面关闭
         */
        bt_close.setOnClickListener(v -> {
            if (mFromKey == FROM_OTHER_MOVE) {
                finish();
            } else {
                setViewVisibility(false);
            }
        });
        /**
         * 保存
         */
        bt_save.setOnClickListener(v -> {
            httpBatchSaveMoveStoreDetail();
        });
        /**
         * 扫描货位
         */
        iv_scan_ware.setOnClickListener(v -> CommonUtils.givePermission(this, isGranted -> startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE_WARE), "android.permission.CAMERA"));
        /**
         * 扫描配件条码
         */
        iv_scan_bar_code.setOnClickListener(v -> CommonUtils.givePermission(this, isGranted -> startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE_BAR_CODE), "android.permission.CAMERA"));
        /**
         * 打印条码
         */

        printButton.setOnClickListener(v -> {
            if (!"0".equals(purchaseID)) {
                PrintJumpBean printJumpBean = new PrintJumpBean();
                printJumpBean.setType("MovingOrder");
                printJumpBean.setPurchaseID(Integer.valueOf(bean.getPurchaseID()));
                printJumpBean.setPurchaseNo(bean.getPurchaseNo());
                printJumpBean.setWhichTab("EntranceFirst");
                printJumpBean.setQty(0);
                if (RequestDictionaries.getInstance().getMenuRight("41104")) {
                    MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
                    Intent intent = new Intent(this, PrintSettingActivity.class);
                    intent.putExtra("TabName", "AllPage");
                    intent.putExtra("PrintData", printJumpBean);
                    startActivity(intent);
                } else {
                    MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
                    Intent intent = new Intent(this, PrintSettingActivity.class);
                    intent.putExtra("TabName", "Barcode");
                    intent.putExtra("PrintData", printJumpBean);
                    startActivity(intent);
                }
            } else {
                showToast(getString(R.string.moving_no_order));
            }
        });
        /**
         * 右上角编辑
         */
        editParts.setOnClickListener(v -> {
            if (!"0".equals(purchaseID)) {
                if (moveStoreInfoBean != null && !"1".equals(moveStoreInfoBean.getStatus())) {
                    if (isHasUpdatePermission()) {
                        String userName = SharedPreferencesUtil.getData(this, "UserName", "");
                        if (!moveStoreInfoBean.getOperator().equals(userName) && !isHasUpdateOtherPermission()) {
                            showToast(getString(R.string.no_other_permission));
                        } else {
                            Tools.makeWindowDark(MovingActivity.this);
                            editPopupWindow();
                            MobclickAgent.onEvent(MovingActivity.this, "Event_Move_Detail_Edit");
                        }
                    } else {
                        showToast(getString(R.string.no_permission));
                    }
                } else {
                    showToast(getString(R.string.is_submit));
                }
            } else {
                showToast(getString(R.string.moving_no_order));
            }
        });
        /**
         * 添加配件
         */
        addParts.setOnClickListener(v -> {
            /**
             * 这个是手机移动的时候是否有单号的界面状态
             */
            if (!"0".equals(purchaseID)) {
                if (moveStoreInfoBean != null && !"1".equals(moveStoreInfoBean.getStatus())) {
                    if (isHasUpdatePermission()) {
                        String userName = SharedPreferencesUtil.getData(this, "UserName", "");
                        if (!moveStoreInfoBean.getOperator().equals(userName) && !isHasUpdateOtherPermission()) {
                            showToast(getString(R.string.no_other_permission));
                        } else {
                            MobclickAgent.onEvent(MovingActivity.this, "Event_Move_Detail_Add_Parts");
                            Intent intent = new Intent();
                            intent.setClass(MovingActivity.this, CheckActivity.class);
                            intent.putExtra("PurchaseID", purchaseID);
                            intent.putExtra("PurchaseNo", purchaseNo);
                            intent.putExtra("MovingActivity", "MovingActivity");
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        showToast(getString(R.string.no_permission));
                    }
                } else {
                    showToast(getString(R.string.is_submit));
                }
            } else {
                if (isHasUpdatePermission()) {
                    Intent intent = new Intent();
                    intent.setClass(MovingActivity.this, CheckActivity.class);
                    intent.putExtra("MoveTheStoreHouse", "MoveTheStoreHouse");
                    startActivity(intent);
                    finish();
                } else {
                    showToast(getString(R.string.no_permission));
                }
            }

        });
        /**
         * 添加当前移仓单
         */
        addCurrent.setOnClickListener(v -> {
            if (isHasBillPermission()) {
                //这个是pc端的权限：41101 新建仓库移载单与配件添加无关
                MobclickAgent.onEvent(this, "Event_Move_Advanced_Add");
                Intent intent = new Intent();
                intent.setClass(this, CheckActivity.class);
                intent.putExtra("MoveTheStoreHouse", "MoveTheStoreHouse");
                startActivity(intent);
                finish();
            } else {
                showToast(getString(R.string.no_permission));
            }


        });
        /**
         * 删除当前移仓单
         */
        deleteCurrent.setOnClickListener(v -> {
            if (!"0".equals(purchaseID)) {
                if (moveStoreInfoBean != null && !"1".equals(moveStoreInfoBean.getStatus())) {
                    if (isHasDeletePermission()) {
                        String userName = SharedPreferencesUtil.getData(this, "UserName", "");
                        if (!moveStoreInfoBean.getOperator().equals(userName) && !isHasUpdateOtherPermission()) {
                            showToast(getString(R.string.no_other_permission));
                        } else {
                            Tools.makeWindowDark(MovingActivity.this);
                            deleteAllDetail();
                        }
                    } else {
                        showToast(getString(R.string.no_permission));
                    }
                } else {
                    showToast(getString(R.string.is_submit));
                }
            } else {
                showToast(getString(R.string.moving_no_order));
            }
        });
        /**
         * 搜索扫描码
         */
        scanEncode.setOnClickListener(v -> CommonUtils.givePermission(this, isGranted -> startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_QR_CODE), "android.permission.CAMERA"));

        /**
         * 输入配件编码....
         */
        mScanEncodeTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        /**
         * 搜索的那个放大镜
         */
        mSearchTextView.setOnClickListener(v -> {
            //收键盘
            CommonUtils.hideInput(MovingActivity.this);
            searchData(mScanEncodeTxt.getText().toString(), new ArrayList<MoveStoreInfoBean.DetailBean>());
            MobclickAgent.onEvent(MovingActivity.this, "Event_Move_Detail_Search");
        });
        /**
         * 列表上下切换
         */
        orderHeadLayout.setOnClickListener(v -> {
            if (orderHeadContentLayout.isShown()) {
                orderHeadContentLayout.setVisibility(View.GONE);
                saledown.setVisibility(View.VISIBLE);
                saleup.setVisibility(View.GONE);
            } else {
                orderHeadContentLayout.setVisibility(View.VISIBLE);
                saleup.setVisibility(View.VISIBLE);
                saledown.setVisibility(View.GONE);
            }
        });
        /**
         * 显示/隐藏搜索框
         */
        floatingButton.setOnClickListener(v -> {
            if (searchLayout.isShown()) {
                searchLayout.setVisibility(View.GONE);
            } else {
                searchLayout.setVisibility(View.VISIBLE);
            }
            //展开头部
            CoordinatorLayout.LayoutParams param = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behaviors = param.getBehavior();
            if (behaviors instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) behaviors;
                if (behavior.getTopAndBottomOffset() != 0) {
                    behavior.setTopAndBottomOffset(0);
                }
            }

        });
        // Any change of depot hides the result panel, so results from a previous search are not
        // shown against a new depot.
        scanDepot.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setViewVisibility(false);
            }
        });
        // Any change of the barcode hides the result panel for the same reason.
        scanBarCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setViewVisibility(false);
            }
        });
        /**
         * 目标货位值发生改变
         */
        scanWare.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Offers matching target locations from the local location table while the user types.
            // Every change first hides the result panel and closes any open suggestion popup.
            // There are no suggestions for an empty field or for the value just picked
            // (selectWare), a toast when nothing matches, and one skipped popup when isScan is
            // set. Matching is by substring, so "A1" offers both "A10" and "BA1".
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setViewVisibility(false);
                BottomPopView.getInstance().onDestroy();
                // 目标货位数据查询
                if ("".equals(s.toString())) {
                    return;
                }
                if (selectWare.equals(s.toString())) {
                    return;
                }
                // This local list hides the temps field, so the line edit dialog's choices are not
                // disturbed.
                final List<String> temps = new ArrayList<>();
                if (wareBeanUtils == null) {
                    wareBeanUtils = new WareBeanUtils();
                }
                List<WareBean> wareBeen = wareBeanUtils.accordingToDepotQuery(s.toString(), scanDepot.getText().toString(), SharedPreferencesUtil.getData(MovingActivity.this, "ZTName", ""));
                for (int i = 0; i < wareBeen.size(); i++) {
                    WareBean wareBean = wareBeen.get(i);
                    if (wareBean != null) {
                        String ware = wareBean.getWare();
                        if (ware.contains(s.toString())) {
                            temps.add(ware);
                        }
                    }
                }
                if (temps.size() == 0) {
                    CommonUtils.showToast(MovingActivity.this, R.string.no_content);
                    return;
                }
                if (isScan) {
                    isScan = false;
                    return;
                }
                String[] res = new String[temps.size()];
                BottomPopView.getInstance().bottomPopupWindow(MovingActivity.this, temps.toArray(res), scanWare, (parent, view, position, id, window) -> {
                    // selectWare is set before setText so the change this causes returns at the
                    // selectWare check above.
                    selectWare = res[position];
                    scanWare.setText(selectWare);
                    CommonUtils.setSelectionEnd(scanWare);
                    if (window != null) {
                        window.dismiss();
                    }

                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

    }

    /**
     * @return 创建单据的权限
     */
    private boolean isHasBillPermission() {
        return RequestDictionaries.getInstance().getMenuRight("41101");
    }

    /**
     * @return 更新单据的权限
     */
    private boolean isHasUpdatePermission() {
        return RequestDictionaries.getInstance().getMenuRight("41102");
    }

    /**
     * @return 删除单据的权限
     */
    private boolean isHasDeletePermission() {
        return RequestDictionaries.getInstance().getMenuRight("41103");
    }

    /**
     * @return 审核单据的权限
     */
    private boolean isHasAuditPermission() {
        return RequestDictionaries.getInstance().getMenuRight("41106");
    }

    /**
     * @return 修改别人单据的权限
     */
    private boolean isHasUpdateOtherPermission() {
        return RequestDictionaries.getInstance().getMenuRight("41134");
    }

    /**
     * Moves each detail line whose PartNo, NameC, NameE, Zjf, Wbh or BarCode contains s (carriage
     * returns removed) to the front of the list, keeping their original order, and marks the list
     * as highlighted. Example: searching "12" in [X, Y12, Z] gives [Y12, X, Z]. A toast reports
     * when nothing matches.
     */
    private void searchData(String s, List<MoveStoreInfoBean.DetailBean> detailBeans) {
        if (this.data != null) {
            for (Iterator<MoveStoreInfoBean.DetailBean> it = this.data.iterator(); it.hasNext(); ) {
                MoveStoreInfoBean.DetailBean detailBean = it.next();
                if (detailBean != null && (detailBean.getPartNo().contains(s != null ? s.replace("\r", "") : "") || detailBean.getNameC().contains(s.replace("\r", "")) || detailBean.getNameE().contains(s.replace("\r", "")) || detailBean.getZjf().contains(s.replace("\r", "")) || detailBean.getWbh().contains(s.replace("\r", "")) || detailBean.getBarCode().contains(s.replace("\r", "")))) {
                    detailBeans.add(detailBean);
                    it.remove();
                }
            }
        }
        if (detailBeans == null || detailBeans.size() == 0) {
            //没有搜索到数据
            Toast.makeText(MovingActivity.this, "没有搜索到数据", Toast.LENGTH_SHORT).show();
        } else {
            if (adapter != null && this.data != null) {
                this.data.addAll(0, detailBeans);
                backgroundColor = true;
                adapter.setList(this.data);
                adapter.notifyDataSetChanged();
            } else {
                //没有搜索到数据
                Toast.makeText(MovingActivity.this, "没有搜索到数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Lets callers read the highlight flag set by updateData and searchData.
     */
    public boolean isBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Handles only successful camera scans that return an intent, and hands the "result" extra to
     * requestSiteOrNot with the same request code. Scans into the location or barcode field first
     * hide the result panel, since the search they may trigger replaces it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE && intent != null) {
            requestSiteOrNot(intent.getStringExtra("result"), REQUEST_QR_CODE);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE2 && intent != null) {
            requestSiteOrNot(intent.getStringExtra("result"), REQUEST_QR_CODE2);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_WARE && intent != null) {
            setViewVisibility(false);
            requestSiteOrNot(intent.getStringExtra("result"), REQUEST_CODE_WARE);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_BAR_CODE && intent != null) {
            setViewVisibility(false);
            requestSiteOrNot(intent.getStringExtra("result"), REQUEST_CODE_BAR_CODE);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_WARE_DETAIL && intent != null) {
            requestSiteOrNot(intent.getStringExtra("result"), REQUEST_CODE_WARE_DETAIL);
        }
    }

    /**
     * 删除整个移仓单的确认框
     */
    private void deleteAllDetail() {
        View contentView = getLayoutInflater().inflate(R.layout.submit_and_check_order_popupwindow, null);
        popupWindow5 = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow5.setBackgroundDrawable(new ColorDrawable());
        popupWindow5.setFocusable(true);
        popupWindow5.setOutsideTouchable(true);
        popupWindow5.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popupWindow5.setOnDismissListener(() -> Tools.makeWindowLight(this));
        TextView titleTips = contentView.findViewById(R.id.tips_title);
        titleTips.setText("删除提示");
        TextView messageTips = contentView.findViewById(R.id.message_tips);
        messageTips.setText("您确定要删除此单据吗");
        TextView okSubmitOrder = contentView.findViewById(R.id.ok_submit_order);
        okSubmitOrder.setText("确定");
        TextView cancelOrderButton = contentView.findViewById(R.id.cancel_order);
        cancelOrderButton.setText("取消");
        contentView.findViewById(R.id.cancel_image_view).setOnClickListener(v -> popupWindow5.dismiss());
        cancelOrderButton.setOnClickListener(v -> popupWindow5.dismiss());
        okSubmitOrder.setOnClickListener(v -> {
            isAllDeleteType = true;
            okSubmitOrder.setClickable(false);
            //友盟自定义事件：移仓单删除
            MobclickAgent.onEvent(this, "Event_Move_Detail_Delete");
            submitRequest();
        });
    }


    /**
     * Handles the buttons bound through ButterKnife; each case below is one of them.
     */
    @OnClick({R.id.moving_back, R.id.scan_text_view, R.id.submit_order, R.id.review_order, R.id.order_by_goods_allocation,
            R.id.order_by_parts_encode, R.id.scan_image_button, R.id.submit_ok, R.id.scan_depot_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_depot_more:
                // The depot picker lists the depots the user manages; choosing one writes it into
                // scanDepot, which also hides the result panel through the depot watcher.
                String[] value = CommonUtils.getSelectMgeDepot();
                if (value.length > 0) {
                    BottomPopView.getInstance().bottomPopupWindow(this, value, view, (parent, view1, position, id, window) -> {
                        scanDepot.setText(value[position]);
                        if (window != null) {
                            window.dismiss();
                        }
                    });
                } else {
                    showToast("该员工没有管辖的仓库");
                }
                break;
            /**
             * 退出界面
             */
            case R.id.moving_back:
                // The title text "移仓扫描中" is written only by openScanning in normal mode, so it
                // marks scan mode; back then leaves scan mode instead of the screen.
                if ("移仓扫描中".equals(cjName.getText().toString())) {
                    closeScanning();
                } else {
                    finish();
                }
                break;
            /**
             * 提交或者撤销
             */
            case R.id.submit_order:
                // The button label set by showStatus picks the action: SUBMIT_TXT submits,
                // anything else withdraws. Submitting requires being the order's operator or
                // having the right to change others' orders; withdrawing also needs menu right
                // 41149. A missing user name or order counts as not being the operator.
                if (!"0".equals(purchaseID)) {
                    if (SUBMIT_TXT.equals(submitOrder.getText().toString())) {
                        String userName = SharedPreferencesUtil.getData(this, "UserName", "");
                        if ((userName == null || moveStoreInfoBean == null || !userName.equals(moveStoreInfoBean.getOperator())) && !isHasUpdateOtherPermission()) {
                            showToast(getString(R.string.no_other_permission));
                            return;
                        }
                        Tools.makeWindowDark(MovingActivity.this);
                        showPopupWindow(SUBMIT);
                    } else {
                        if (RequestDictionaries.getInstance().getMenuRight("41149")) {
                            String userName = SharedPreferencesUtil.getData(this, "UserName", "");
                            if ((userName == null || moveStoreInfoBean == null || !userName.equals(moveStoreInfoBean.getOperator())) && !isHasUpdateOtherPermission()) {
                                showToast(getString(R.string.no_other_permission));
                                return;
                            }
                            Tools.makeWindowDark(MovingActivity.this);
                            showPopupWindow(WITHDRAW);
                        } else {
                            showToast(getString(R.string.no_permission));
                        }
                    }
                } else {
                    showToast(getString(R.string.moving_no_order));
                }
                break;
            /**
             * 审核界面
             */
            case R.id.review_order:
                // Review only needs an existing order and the audit right.
                if (!"0".equals(purchaseID)) {
                    if (isHasAuditPermission()) {
                        Tools.makeWindowDark(MovingActivity.this);
                        //这个是审核
                        showPopupWindow(REVIEW);
                    } else {
                        showToast(getString(R.string.no_other_permission));
                    }
                } else {
                    showToast(getString(R.string.moving_no_order));
                }
                break;
            /**
             * 按货位排序
             */
            case R.id.order_by_goods_allocation:
                // The first tap sorts lines by target location ascending, the next reverses the
                // current order, and so on: [B, A, C] becomes [A, B, C], then [C, B, A]. The
                // location and part-number toggles keep separate flags, so a tap may reverse an
                // order set by the other sort.
                if (data != null && data.size() > 0) {
                    if (isGoodsOrder) {
                        Collections.sort(data, (o1, o2) -> (o1.getTWare().compareTo(o2.getTWare())));
                        isGoodsOrder = false;
                    } else {
                        Collections.reverse(data);
                        isGoodsOrder = true;
                    }
                    if (adapter != null) {
                        adapter.setList(data);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            /**
             * 订单做按配件编码排序
             */
            case R.id.order_by_parts_encode:
                // Same toggle as the location sort, keyed on part number with its own flag.
                if (data != null && data.size() > 0) {
                    if (isEncodeOrder) {
                        Collections.sort(data, (o1, o2) -> (o1.getPartNo().compareTo(o2.getPartNo())));
                        isEncodeOrder = false;
                    } else {
                        Collections.reverse(data);
                        isEncodeOrder = true;
                    }
                    if (this.adapter != null) {
                        adapter.setList(data);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            /**
             * 相机界面
             */
            case R.id.scan_image_button:
                // A depot must be chosen first because the search that follows a barcode scan
                // refuses to run without one.
                if ("".equals(scanDepot.getText().toString())) {
                    showToast("请选择仓库");
                    return;
                }
                CommonUtils.givePermission(this, isGranted -> startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_QR_CODE2), "android.permission.CAMERA");
                break;
            case R.id.submit_ok:
                // checkSubmitCondition returns true to stop; otherwise the barcode is looked up
                // and, with "isOK", checked through GetPartVQty and moved with BatchMoveStore.
                if (checkSubmitCondition()) return;
                scanDeal(scanBarCode.getText().toString(), "isOK");
                break;
            case R.id.scan_text_view:
                // Expands the header first, then opens scan mode: a new order needs only the
                // update right, while an existing one also must not have status "1" and must
                // belong to the user unless they may change others' orders.
                scrollHidePart();
                if ("0".equals(purchaseID)) {
                    if (isHasUpdatePermission()) {
                        openScanning();
                    } else {
                        showToast(getString(R.string.is_submit));
                    }
                } else if (moveStoreInfoBean != null && !"1".equals(moveStoreInfoBean.getStatus())) {
                    if (isHasUpdatePermission()) {
                        String userName = SharedPreferencesUtil.getData(this, "UserName", "");
                        if (!moveStoreInfoBean.getOperator().equals(userName) && !isHasUpdateOtherPermission()) {
                            showToast(getString(R.string.no_other_permission));
                        } else {
                            openScanning();
                        }
                    } else {
                        showToast(getString(R.string.no_permission));
                    }
                } else {
                    showToast(getString(R.string.is_submit));
                }

                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the scan submit must stop: an empty depot or barcode always blocks, and an
     * empty target location blocks only in strict mode, when parameter A025 came back as "1".
     * Before that answer arrives paraValue is null and the location check is off.
     */
    private boolean checkSubmitCondition() {
        if ("".equals(scanDepot.getText().toString())) {
            showToast("仓库不允许为空");
            return true;
        }
        if ("".equals(scanBarCode.getText().toString())) {
            showToast("条码/编码不允许为空");
            return true;
        }
        if ("1".equals(paraValue)) {
            if ("".equals(scanWare.getText().toString())) {
                showToast("货位不能为空，请输入");
                return true;
            }
        }
        return false;
    }


    /**
     * In FROM_OTHER_MOVE mode back behaves normally; otherwise it closes scan mode first and only
     * leaves the screen when not scanning.
     */
    @Override
    public void onBackPressed() {
        if (mFromKey == FROM_OTHER_MOVE) {
            super.onBackPressed();
        } else if ("移仓扫描中".equals(cjName.getText().toString())) {
            closeScanning();
        } else {
            finish();
        }
    }

    /**
     * Launch flag from AUTO_OPEN_SCAN; initData copies it and passes it to the first order load.
     */
    private boolean autoOpenScan;

    /**
     * 扫描界面
     */
    private void openScanning() {
        titleFirstShow.setVisibility(View.GONE);
        titleSecondShow.setVisibility(View.VISIBLE);
        scanImageButton.setVisibility(View.GONE);
        scanTextView.setVisibility(View.GONE);
        sortLayout.setVisibility(View.GONE);
        submitOk.setVisibility(View.GONE);
        if (mFromKey == FROM_OTHER_MOVE) {
            cjName.setText("他仓移入");
            bt_save.setText("确定移入");
        } else {
            cjName.setText("移仓扫描中");
            bt_save.setText("保存");
        }
        editParts.setVisibility(View.GONE);
        deleteCurrent.setVisibility(View.GONE);
        printButton.setVisibility(View.GONE);
        addCurrent.setVisibility(View.GONE);
        //添加默认仓库
        String[] split = CommonUtils.getSelectMgeDepot();
        if (split.length > 0) {
            scanDepot.setText(split[0]);
        }
    }

    /**
     * 关闭扫描
     */
    private void closeScanning() {
        titleFirstShow.setVisibility(View.VISIBLE);
        titleSecondShow.setVisibility(View.GONE);
        scanImageButton.setVisibility(View.GONE);
        scanTextView.setVisibility(View.VISIBLE);
        sortLayout.setVisibility(View.VISIBLE);
        submitOk.setVisibility(View.GONE);
        editParts.setVisibility(View.VISIBLE);
        deleteCurrent.setVisibility(View.VISIBLE);
        printButton.setVisibility(View.VISIBLE);
        addCurrent.setVisibility(View.VISIBLE);
        cjName.setText("移仓中");
        headBackground.setBackgroundResource(R.color.colorTheme);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(this, 114));
        headBackground.setLayoutParams(layoutParams);
        setViewVisibility(false);
    }

    /**
     * 展开头部
     */
    private void scrollHidePart() {
        CoordinatorLayout.LayoutParams param = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behaviors = param.getBehavior();
        if (behaviors instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) behaviors;
            if (behavior.getTopAndBottomOffset() != 0) {
                behavior.setTopAndBottomOffset(0);
            }
        }
    }

    /**
     * One confirmation layout serves submit, withdraw and review; view selects its text and the
     * endpoint. The OK button is disabled while the request runs and enabled again on error or
     * success, so it cannot send twice. After success, submit and withdraw reload the order so the
     * button label flips, while review closes the screen.
     */
    private void showPopupWindow(final String view) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.submit_and_check_order_popupwindow, null);
        TextView cancelOrderButton = contentView.findViewById(R.id.cancel_order);
        final TextView okSubmitOrder = contentView.findViewById(R.id.ok_submit_order);
        TextView messageTips = contentView.findViewById(R.id.message_tips);
        TextView titleTips = contentView.findViewById(R.id.tips_title);
        if (SUBMIT.equals(view)) {
            titleTips.setText(SUBMIT_TXT + "提示");
            messageTips.setText("您确定要提交此移仓单？");
        } else if (WITHDRAW.equals(view)) {
            titleTips.setText(WITHDRAW_TXT + "提示");
            messageTips.setText("您确定要" + WITHDRAW_TXT + "此移仓单？");
        } else if (REVIEW.equals(view)) {
            titleTips.setText(REVIEW_TXT + "提示");
            messageTips.setText("您确定要" + REVIEW_TXT + "此移仓单？");
        }
        final PopupWindow popupWindow = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(this));
        cancelOrderButton.setOnClickListener(v -> popupWindow.dismiss());
        contentView.findViewById(R.id.cancel_image_view).setOnClickListener(v -> popupWindow.dismiss());
        okSubmitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okSubmitOrder.setClickable(false);
                //判断区分点击了哪个功能按钮
                if (SUBMIT.equals(view)) {
                    submitAndReviewOrderRequest("SubmitMoveStore", new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, String errorMsg) {
                            super.onError(call, e, id, errorMsg);
                            okSubmitOrder.setClickable(true);

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            okSubmitOrder.setClickable(true);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Toast.makeText(MovingActivity.this, getResources().getString(R.string.submit_succeed), Toast.LENGTH_SHORT).show();
                            requestData(purchaseID);
                            popupWindow.dismiss();
                            //友盟自定义事件：移仓单提交
                            MobclickAgent.onEvent(MovingActivity.this, "Event_Move_Detail_Submit");
                            okSubmitOrder.setClickable(true);
                        }
                    });
                } else if (REVIEW.equals(view)) {
                    //调审核接口
                    submitAndReviewOrderRequest("ConfirmMoveStore", new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, String errorMsg) {
                            super.onError(call, e, id, errorMsg);
                            okSubmitOrder.setClickable(true);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            okSubmitOrder.setClickable(true);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Toast.makeText(MovingActivity.this, "审核成功", Toast.LENGTH_SHORT).show();
                            popupWindow.dismiss();
                            //友盟自定义事件：移仓单审核
                            MobclickAgent.onEvent(MovingActivity.this, "Event_Move_Detail_Audit");
                            okSubmitOrder.setClickable(true);
                            finish();
                        }
                    });
                } else if (WITHDRAW.equals(view)) {
                    //调撤销的接口
                    submitAndReviewOrderRequest("ReturnMoveStore", new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id, String errorMsg) {
                            super.onError(call, e, id, errorMsg);
                            okSubmitOrder.setClickable(true);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            okSubmitOrder.setClickable(true);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Toast.makeText(MovingActivity.this, "撤销成功", Toast.LENGTH_SHORT).show();
                            requestData(purchaseID);
                            popupWindow.dismiss();
                            //友盟自定义事件：移仓单撤销
                            MobclickAgent.onEvent(MovingActivity.this, "Event_Move_Detail_Cancel");
                            okSubmitOrder.setClickable(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the order id from bean, not from purchaseID, with the login values, encrypted and
     * posted to url; callers depend on bean holding the current order.
     */
    private void submitAndReviewOrderRequest(String url, project.sirui.newsrapp.network.okhttputils.callback.Callback callback) {
        JSONObject para = new JSONObject();
        try {
            para.put("PurchaseID", bean.getPurchaseID());
            para.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            para.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            para.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            para.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            para.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestData(url, AesActivity.encrypt(para.toString()), callback);
    }

    /**
     * 用于删除
     *
     */
    public void submitRequest() {
        JSONObject para = new JSONObject();
        try {
            para.put("PurchaseID", purchaseID);
            para.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            para.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            para.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            para.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            para.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is "=" followed by the encrypted JSON, sent as form-urlencoded, the same shape
        // requestData(url, str, callback) uses.
        OkHttpUtils.postString().tag(tag).url(SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "") + "DeleteMoveStore")
                .content("=" + AesActivity.encrypt(para.toString()))
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (isAllDeleteType) {
                            finish();
                        } else {
                            //弹出窗口
                            View contentView = getLayoutInflater().inflate(R.layout.submit_and_check_order_popupwindow, null);
                            popupWindow6 = new PopupWindow(contentView,
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
                            popupWindow6.setBackgroundDrawable(new ColorDrawable());
                            popupWindow6.setFocusable(true);
                            popupWindow6.setOutsideTouchable(true);
                            popupWindow6.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            TextView titleTips = contentView.findViewById(R.id.tips_title);
                            TextView messageTips = contentView.findViewById(R.id.message_tips);
                            titleTips.setText("创建移仓单");
                            messageTips.setText("是否新创建移仓单？");
                            TextView okSubmitOrder = contentView.findViewById(R.id.ok_submit_order);
                            okSubmitOrder.setText("是");
                            TextView cancelOrderButton = contentView.findViewById(R.id.cancel_order);
                            cancelOrderButton.setText("否");
                            cancelOrderButton.setOnClickListener(v -> {
                                finish();
                            });
                            okSubmitOrder.setOnClickListener(v -> {
                                //关闭当前界面，进入新的移仓单界面
                                if (isHasBillPermission()) {
                                    Intent salesIntent = new Intent(MovingActivity.this, MovingActivity.class);
                                    salesIntent.putExtra("PurchaseID", "0");
                                    startActivity(salesIntent);
                                    finish();
                                } else {
                                    Toast.makeText(MovingActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });
                        }

                    }
                });
    }


    /**
     * "提交"，"撤销"，"审核"三个STATUS适配
     *
     */
    private void showStatus(String status) {
        submitOrder.setVisibility(View.VISIBLE);
        reviewOrder.setVisibility(View.VISIBLE);
        scanTextView.setVisibility(View.VISIBLE);
        if (isHasAuditPermission()) {
            reviewOrder.setVisibility(View.VISIBLE);
            reviewOrder.setText(REVIEW_TXT);
        } else {
            reviewOrder.setVisibility(View.GONE);
        }
        if (STATUS.equals(status)) {
            // moveStoreInfoBean is non-null here because requestData calls this only after loading
            // it.
            if (TextUtils.isEmpty(moveStoreInfoBean.getVerifier())) {
                submitOrder.setText(WITHDRAW_TXT);
            } else {
                submitOrder.setVisibility(View.GONE);
                reviewOrder.setVisibility(View.GONE);
                scanTextView.setVisibility(View.GONE);
            }
        } else {
            submitOrder.setText("提交");
        }
    }

    /**
     * Exposes the last loaded order status.
     */
    public String getStatus() {
        return status;
    }

    /**
     * 右上角编辑
     */
    private void editPopupWindow() {
        View editMoveView = getLayoutInflater().inflate(R.layout.bjycpop, null);
        popupWindow1 = new PopupWindow(editMoveView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        //解决与键盘交互
        popupWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow1.setBackgroundDrawable(new ColorDrawable());
        popupWindow1.setFocusable(true);
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popupWindow1.setOnDismissListener(() -> Tools.makeWindowLight(MovingActivity.this));
        TextView cancelPopupButton = editMoveView.findViewById(R.id.bjpandianmingziquxiao);
        TextView editMoveStoreHouse = editMoveView.findViewById(R.id.edit_move_store_house);
        final EditText remarkTextView = editMoveView.findViewById(R.id.remark_text_view);
        if (moveStoreInfoBean != null) {
            remarkTextView.setText(moveStoreInfoBean.getRemarks());
        }
        remarkTextView.setOnClickListener(v -> {
            CommonUtils.showSoftInputFromWindow(MovingActivity.this, remarkTextView);
        });
        dateCheckTextView = editMoveView.findViewById(R.id.date_check_text_view);
        // moveStoreInfoBean is read without a null check; the edit button reaches this only after
        // checking it.
        dateCheckTextView.setText(CommonUtils.getDate(moveStoreInfoBean.getPurchaseDate()));
        dateCheckTextView.setOnClickListener(v -> {
            if (RequestDictionaries.getInstance().getMenuRight("41129")) {
                showPop();
            } else {
                Toast.makeText(MovingActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
            }
        });
        cancelPopupButton.setOnClickListener(v -> popupWindow1.dismiss());
        editMoveView.findViewById(R.id.cancel_image_view).setOnClickListener(v -> popupWindow1.dismiss());
        /**
         * 编辑移仓单界面
         */
        editMoveStoreHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMoveStoreHouse.setClickable(false);
                JSONObject para = new JSONObject();
                try {
                    para.put("PurchaseID", bean.getPurchaseID());
                    para.put("PurchaseNo", bean.getPurchaseNo());
                    para.put("PurchaseDate", dateCheckTextView.getText());
                    para.put("Remarks", "".equals(remarkTextView.getText().toString()) ? bean.getRemarks() : remarkTextView.getText().toString());
                    //当点击修改编辑时，修改的人的信息显示的时刚才选择项目的操作人，而不是登录人
                    para.put("Operator", moveStoreInfoBean.getOperator());
                    para.put("ZTName", SharedPreferencesUtil.getData(MovingActivity.this, "ZTName", ""));
                    para.put("CorpID", SharedPreferencesUtil.getData(MovingActivity.this, "CorpID", ""));
                    para.put("LoginID", SharedPreferencesUtil.getData(MovingActivity.this, "LoginID", ""));
                    para.put("PhoneMac", SharedPreferencesUtil.getData(MovingActivity.this, "PhoneMac", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String url = SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "") + "SaveMoveStore";
                OkHttpUtils.postString().tag(tag).url(url)
                        .content("=" + AesActivity.encrypt(para.toString()))
                        .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id, String errorMsg) {
                                super.onError(call, e, id, errorMsg);
                                editMoveStoreHouse.setClickable(true);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                                editMoveStoreHouse.setClickable(true);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                popupWindow1.dismiss();
                                Toast.makeText(MovingActivity.this, "编辑成功", Toast.LENGTH_SHORT).show();
                                requestData(purchaseID);
                                editMoveStoreHouse.setClickable(true);
                            }
                        });
            }
        });
    }

    /**
     * 点击明细时弹出的编辑alertDialog
     *
     * @param detailBean
     */
    private void queryAndShowPopupWindow(final MoveStoreInfoBean.DetailBean detailBean) {
        alertDialog = new AlertDialog.Builder(this).setContentView(R.layout.moving_detail_click_item)
                .fullWidth()
                .fullhight()
                .create();
        alertDialog.show();
        alertDialog.setOnDismissListener(dialog -> {
            Tools.makeWindowLight(MovingActivity.this);
        });
        alertDialog.findViewById(R.id.target_depot).setOnClickListener(v -> {
            // Target depot choices are the managed depots; the property choices below come from
            // the local property table. Both reuse temps and bottomPopupWindow.
            temps.clear();
            List<String> strings = Arrays.asList(CommonUtils.getSelectMgeDepot());
            temps.addAll(strings);
            bottomPopupWindow("targetDepot", v);
        });
        alertDialog.findViewById(R.id.parts_property_search).setOnClickListener(v -> {

            temps.clear();
            warePropertyUtils = new WarePropertyUtils();
            List<WareProperty> wareProperties = warePropertyUtils.queryAllWareProperty(SharedPreferencesUtil.getData(MovingActivity.this, "ZTName", ""));
            for (int i = 0; i < wareProperties.size(); i++) {
                WareProperty wareProperty = wareProperties.get(i);
                if (wareProperty != null) {
                    temps.add(wareProperty.getName());
                }
            }
            bottomPopupWindow("partsPropertySearch", v);
        });

        TextView cancelButton = alertDialog.findViewById(R.id.pandianmingziquxiao);
        TextView createOrderButton = alertDialog.findViewById(R.id.create_move_store_order);

        TextView tv_encode_view = alertDialog.findViewById(R.id.move_detail_encode);
        tv_encode_view.setText(detailBean.getPartNo());
        TextView tv_parts_name_view = alertDialog.findViewById(R.id.move_detail_parts_name);
        tv_parts_name_view.setText(detailBean.getNameC());
        TextView tv_move_store_house_view = alertDialog.findViewById(R.id.move_detail_store_house);
        tv_move_store_house_view.setText(detailBean.getSDepot());
        TextView tv_goods_allocation_view = alertDialog.findViewById(R.id.move_detail_goods_allocation);
        tv_goods_allocation_view.setText(detailBean.getSWare());
        TextView dynamicTextView = alertDialog.findViewById(R.id.move_detail_dynamic);
        dynamicTextView.setText(CommonUtils.keepTwoDecimal2(detailBean.getSourceVQty()));
        TextView batchTextView = alertDialog.findViewById(R.id.move_detail_batch);
        batchTextView.setText(detailBean.getProductNo());
        final EditText moveDetailNumberEditText = alertDialog.findViewById(R.id.move_detail_number_editText);
        moveDetailNumberEditText.setText(CommonUtils.keepTwoDecimal2(detailBean.getQty()));
        //目标仓库赋值
        moveDetailTargetWarehouseEditText = alertDialog.findViewById(R.id.move_detail_target_warehouse_editText);
        moveDetailTargetWarehouseEditText.setText(detailBean.getTDepot());
        moveDetailPartsPropertyEditText = alertDialog.findViewById(R.id.move_detail_parts_property_editText);
        moveDetailPartsPropertyEditText.setText(detailBean.getTWareProperty());
        final EditText moveDetailNotesEditText = alertDialog.findViewById(R.id.move_detail_notes_editText);
        moveDetailNotesEditText.setText(detailBean.getRemarks());
        cancelButton.setOnClickListener(v -> alertDialog.dismiss());

        /**
         * 目标货位
         */
        final EditText moveDetailTargetGoodsAllocationEditText = alertDialog.findViewById(R.id.move_detail_target_goods_allocation_editText);
        ImageView wareScanImage = alertDialog.findViewById(R.id.iv_ware_scan);
        moveDetailTargetGoodsAllocationEditText.setText(detailBean.getTWare());

        createOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //数据校验
                if (checkData(moveDetailNumberEditText, moveDetailTargetGoodsAllocationEditText, detailBean))
                    return;
                // Refuses to save when target depot and property still equal the line's target
                // values and the target location equals the line's source location.
                if (moveDetailTargetWarehouseEditText.getText().toString().equals(detailBean.getTDepot()) && moveDetailPartsPropertyEditText.getText().toString().equals(detailBean.getTWareProperty()) && moveDetailTargetGoodsAllocationEditText.getText().toString().equals(detailBean.getSWare())) {
                    Toast.makeText(MovingActivity.this, "目标仓库,配件性质和目标货位不能与原来相同，请修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                MobclickAgent.onEvent(MovingActivity.this, "Event_Move_Detail_Item_Edit");
                JSONObject para = new JSONObject();
                try {
                    //用于填充后台需要但是没有传递的参数
                    if ("".equals(purchaseID) || purchaseID == null) {
                        purchaseID = "0";
                    }
                    para.put("PurchaseID", purchaseID);
                    para.put("PurchaseNo", purchaseNo);
                    para.put("Remarks", moveDetailNotesEditText.getText().toString());
                    para.put("Operator", SharedPreferencesUtil.getData(MovingActivity.this, "UserName", ""));
                    para.put("ZTName", SharedPreferencesUtil.getData(MovingActivity.this, "ZTName", ""));
                    para.put("CorpID", SharedPreferencesUtil.getData(MovingActivity.this, "CorpID", ""));
                    para.put("LoginID", SharedPreferencesUtil.getData(MovingActivity.this, "LoginID", ""));
                    para.put("PhoneMac", SharedPreferencesUtil.getData(MovingActivity.this, "PhoneMac", ""));
                    //带的数据本身的信息
                    para.put("PKID", detailBean.getPKID());
                    para.put("PartInno", detailBean.getPartInno());
                    para.put("Qty", moveDetailNumberEditText.getText().toString());
                    para.put("SDepot", detailBean.getSDepot());
                    para.put("SWare", detailBean.getSWare());
                    para.put("sWareProperty", detailBean.getSWareProperty());
                    para.put("TDepot", moveDetailTargetWarehouseEditText.getText().toString());
                    para.put("TWare", moveDetailTargetGoodsAllocationEditText.getText().toString());
                    para.put("TWareProperty", moveDetailPartsPropertyEditText.getText().toString());
                    para.put("StockPKID", detailBean.getStockPKID());
                    para.put("StockFlags", detailBean.getStockFlags());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String url = SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "") + "SaveMoveStoreDetail";
                OkHttpUtils.postString().tag(tag).url(url)
                        .content("=" + AesActivity.encrypt(para.toString()))
                        .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                alertDialog.dismiss();
                                Tools.makeWindowLight(MovingActivity.this);
                                requestData(purchaseID);
                            }
                        });
            }
        });


        // Suggests target locations for the chosen depot and property. The one-shot
        // isShowWarePopupWindow flag skips a scanned value, a property is required first, and str
        // remembers the last pick so writing it back does not reopen the popup. Unlike the main
        // location field this matches by prefix, so "A1" offers "A10" but not "BA1".
        moveDetailTargetGoodsAllocationEditText.addTextChangedListener(new TextWatcher() {
            String str = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isShowWarePopupWindow) {
                    isShowWarePopupWindow = true;
                    return;
                }
                if ("".equals(moveDetailPartsPropertyEditText.getText().toString())) {
                    Toast.makeText(MovingActivity.this, "配件性质不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(s.toString())) {
                    return;
                }
                if (temps != null) {
                    temps.clear();
                }
                if (str.equals(s.toString())) {
                    return;
                }
                wareBeanUtils = new WareBeanUtils();
                List<WareBean> wareBeen = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString(), moveDetailTargetWarehouseEditText.getText().toString(), moveDetailPartsPropertyEditText.getText().toString(), SharedPreferencesUtil.getData(MovingActivity.this, "ZTName", ""));
                for (int i = 0; i < wareBeen.size(); i++) {
                    WareBean wareBean = wareBeen.get(i);
                    if (wareBean != null) {
                        String ware = wareBean.getWare();
                        if (ware.startsWith(s.toString())) {
                            temps.add(ware);
                        }
                    }
                }
                if (temps != null && temps.size() == 0) {
                    CommonUtils.showToast(MovingActivity.this, R.string.no_content);
                    return;
                }
                String[] res = new String[temps.size()];
                BottomPopView.getInstance().bottomPopupWindow(MovingActivity.this, temps.toArray(res), moveDetailTargetGoodsAllocationEditText, (parent, view, position, id, window) -> {
                    // Guards the index because temps is shared and may have been cleared or
                    // refilled since the popup opened.
                    if (temps != null && temps.size() > 0 && position < temps.size()) {
                        str = temps.get(position);
                        moveDetailTargetGoodsAllocationEditText.setText(str);
                    }
                    if (window != null) {
                        window.dismiss();
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        //扫描目标货位
        wareScanImage.setOnClickListener(v -> CommonUtils.givePermission(MovingActivity.this, isGranted -> startActivityForResult(new Intent(MovingActivity.this, CaptureActivity.class), REQUEST_CODE_WARE_DETAIL), "android.permission.CAMERA"));
        // Warns when the shown available quantity is "0.0"; the dialog still stays open.
        if ("0.0".equals(dynamicTextView.getText().toString())) {
            Toast.makeText(MovingActivity.this, "动态数小于等于0，不能进行移仓", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 数量和目标货位数据验证
     *
     * @return true表示不合格
     */
    public boolean checkData(EditText moveDetailNumberEditText, EditText moveDetailTargetGoodsAllocationEditText, MoveStoreInfoBean.DetailBean detailBean) {
        if ("".equals(moveDetailNumberEditText.getText().toString())) {
            Toast.makeText(MovingActivity.this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
            return true;
        }
        if ("".equals(moveDetailTargetWarehouseEditText.getText().toString())) {
            Toast.makeText(MovingActivity.this, "目标仓库不能为空，请输入", Toast.LENGTH_SHORT).show();
            return true;
        }
        if ("".equals(moveDetailPartsPropertyEditText.getText().toString())) {
            Toast.makeText(MovingActivity.this, "配件性质不能为空，请输入", Toast.LENGTH_SHORT).show();
            return true;
        }
        if ("".equals(moveDetailTargetGoodsAllocationEditText.getText().toString()) && !"完好".equals(moveDetailPartsPropertyEditText.getText().toString())) {
            Toast.makeText(MovingActivity.this, "目标货位不能为空，请输入", Toast.LENGTH_SHORT).show();
            return true;
        }
        try {
            double moveDetailNumberEditTextData = Double.parseDouble(moveDetailNumberEditText.getText().toString());
            if (moveDetailNumberEditTextData == 0) {
                showToast("移仓数量不能小于等于0");
                return true;
            }
            //不能超过动态数
            if (detailBean.getSourceVQty() < moveDetailNumberEditTextData) {
                Toast.makeText(MovingActivity.this, "数量不能大于动态数,请修改", Toast.LENGTH_SHORT).show();
                return true;
            }
            return false;
        } catch (Exception e) {
            Toast.makeText(MovingActivity.this, "数量不能大于动态数,请修改", Toast.LENGTH_SHORT).show();
            return true;
        }


    }


    /**
     * 底部出现框
     */
    private void bottomPopupWindow(final String value, final View view) {
        if (temps == null || temps.size() == 0) {
            return;
        }
        checkBeenList.clear();
        for (Object item : temps.toArray()) {
            CheckBean checkBean = new CheckBean();
            checkBean.setName(item + "");
            checkBeenList.add(checkBean);
        }
        View contentView = getLayoutInflater().inflate(R.layout.moving_edit_detail_item_subitem, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, 300, 300, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        popupWindow.showAsDropDown(view, 0, 0);
        ListView popList = contentView.findViewById(R.id.poplistview);
        PopAdapter popAdapter = new PopAdapter(checkBeenList, this);
        popList.setAdapter(popAdapter);
        popupWindow.setOnDismissListener(() -> {
            Tools.makeWindowLight(this);
        });
        popList.setOnItemClickListener((parent, view1, position, id) -> {
            if ("targetDepot".equals(value)) {
                moveDetailTargetWarehouseEditText.setText(checkBeenList.get(position).getName());
            } else if ("partsPropertySearch".equals(value)) {
                moveDetailPartsPropertyEditText.setText(checkBeenList.get(position).getName());
            }
            popupWindow.dismiss();
        });
    }

    /**
     * 配件详情
     *
     * @param sWareProperty
     * @param partInno
     */
    @Override
    public void click(String sWareProperty, int partInno) {
        PartDetailsBean bean = new PartDetailsBean();
        bean.setsWareProperty("".equals(sWareProperty) ? "完好" : sWareProperty);
        bean.setPartInno(partInno);
        bean.setLxtype(1);
        Intent intent = new Intent();
        intent.setClass(this, PartsDetailActivity.class);
        intent.putExtra("pjxq", bean);
        startActivity(intent);
    }

    @Override
    public void deleteDetail(int position, final SwipeMenuLayout swipe) {
        if (!SharedPreferencesUtil.getData(MovingActivity.this, "UserName", "").equals(moveStoreInfoBean.getOperator()) && !isHasUpdateOtherPermission()) {
            Toast.makeText(MovingActivity.this, getString(R.string.no_other_permission), Toast.LENGTH_SHORT).show();
        } else {
            Tools.makeWindowDark(this);
            View contentView = null;
            LayoutInflater layoutInflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
            if (layoutInflater != null) {
                contentView = layoutInflater.inflate(R.layout.delete_tip_layout, null);
            }
            if (contentView == null){
                return;
            }
            final PopupWindow popupWindow = new PopupWindow(contentView,
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(true);
            //设置layout在PopupWindow中显示的位置
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            TextView cancelButton = contentView.findViewById(R.id.cancel);
            TextView okButton = contentView.findViewById(R.id.ok_delete);
            cancelButton.setOnClickListener(v -> popupWindow.dismiss());
            contentView.findViewById(R.id.cancel_image_view).setOnClickListener(v -> popupWindow.dismiss());
            okButton.setOnClickListener(v -> {
                //调用这个系列删除方法
                deleteOk(position, swipe);
                popupWindow.dismiss();
                //友盟自定义事件：详情单项删除
                MobclickAgent.onEvent(MovingActivity.this, "Event_Move_Detail_Delete_Item");
            });
            popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(MovingActivity.this));

        }
    }

    /**
     * 详情布局点击
     *
     * @param detailBean
     */
    @Override
    public void itemClick(MoveStoreInfoBean.DetailBean detailBean) {
        if (moveStoreInfoBean != null && !"1".equals(moveStoreInfoBean.getStatus())) {
            if (isHasUpdatePermission()) {
                if (!SharedPreferencesUtil.getData(MovingActivity.this, "UserName", "").equals(moveStoreInfoBean.getOperator()) && !isHasUpdateOtherPermission()) {
                    showToast(getString(R.string.no_other_permission));
                } else {
                    Tools.makeWindowDark(this);
                    queryAndShowPopupWindow(detailBean);
                }
            } else {
                showToast(getString(R.string.no_permission));
            }
        } else {
            showToast(getString(R.string.is_submit));
        }
    }

    @Override
    public void printButton(MoveStoreInfoBean.DetailBean detailBean) {
        PrintJumpBean printJumpBean = new PrintJumpBean();
        printJumpBean.setType("MovingOrder");
        printJumpBean.setPurchaseID(moveStoreInfoBean.getPurchaseID());
        printJumpBean.setPurchaseNo(moveStoreInfoBean.getPurchaseNo());
        printJumpBean.setPurchasePKID(detailBean.getPKID());
        printJumpBean.setQty((int) detailBean.getQty());
        printJumpBean.setWhichTab("EntranceSecond");
        if (RequestDictionaries.getInstance().getMenuRight("41104")) {
            MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
            Intent intent = new Intent(this, PrintSettingActivity.class);
            intent.putExtra("TabName", "AllPage");
            intent.putExtra("SelectTabName", "Barcode");
            intent.putExtra("PrintData", printJumpBean);
            startActivity(intent);
        } else {
            MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
            Intent intent = new Intent(this, PrintSettingActivity.class);
            intent.putExtra("TabName", "Barcode");
            intent.putExtra("PrintData", printJumpBean);
            startActivity(intent);
        }
    }

    /**
     * 对单项删除的确定
     *
     * @param position
     */
    private void deleteOk(final int position, final SwipeMenuLayout swipe) {
        if (data.size() == 1) {
            isAllDeleteType = false;
            submitRequest();
            return;
        }
        DeleteMoveStoreHouseDetailRequestBean bean = new DeleteMoveStoreHouseDetailRequestBean();
        //以总单的前缀做数据填充
        bean.setPurchaseID(purchaseID);
        bean.setPKID(data.get(position).getPKID() + "");
        // this.bean names the order field, since the local request bean above hides it.
        bean.setOperator(this.bean.getOperator());
        JSONObject jsonObject = RequestNeedJsonObject.getDeleteDetailJsonObject(bean, MovingActivity.this);
        RequestUtils.requestPost(tag, "DeleteMoveStoreDetail", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (data != null) {
                    if (data.size() != 0) {
                        //进行单项删除
                        data.remove(position);
                    }
                }
                if (adapter != null) {
                    adapter.setList(data);
                    adapter.notifyDataSetChanged();
                }
                Toast.makeText(MovingActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                swipe.quickClose();
            }
        });
    }

    /**
     * 请求移仓单详情
     *
     * @param moveStoreHouseListID 移仓单ID
     */
    private void requestData(String moveStoreHouseListID) {
        requestData(moveStoreHouseListID, false);
    }

    /**
     * 请求移仓单详情
     *
     * @param moveStoreHouseListID 移仓单ID
     * @param autoOpenScan         是否自动打开扫描界面
     */
    private void requestData(final String moveStoreHouseListID, final boolean autoOpenScan) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", moveStoreHouseListID);
            jsonObject.put("bShowDetail", true);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String ip = SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "");
        String resultUrl = ip + "GetMoveStoreInfo?" + "parameter=" + AesActivity.encrypt(jsonObject.toString());

        OkHttpUtils
                .get()
                .tag(tag)
                .url(resultUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        String responseReal = AesActivity.decrypt(response);
                        closeDialog();
                        if (responseReal != null) {
                            Gson gson = new Gson();
                            List<MoveStoreInfoBean> beanList = gson.fromJson(responseReal, new TypeToken<List<MoveStoreInfoBean>>() {
                            }.getType());
                            moveStoreInfoBean = beanList.get(0);
                            if (data != null) {
                                data.clear();
                            }
                            if (moveStoreInfoBean != null) {
                                data = moveStoreInfoBean.getDetail();
                                if (adapter != null) {
                                    adapter.setList(data);
                                    adapter.notifyDataSetChanged();
                                }
                                headListStatus.setText(moveStoreInfoBean.getDisStatus());
                                number.setText(moveStoreInfoBean.getPurchaseNo());
                                String setPurchaseDate = moveStoreInfoBean.getPurchaseDate();
                                movingDate.setText(CommonUtils.getDate(setPurchaseDate));
                                status = moveStoreInfoBean.getStatus();
                                showStatus(status);
                                //移仓总数
                                howManyPiece.setText(CommonUtils.keepTwoDecimal2(moveStoreInfoBean.getSumQty()));
                                //共几项
                                howManyItem.setText(CommonUtils.keepTwoDecimal2(moveStoreInfoBean.getSumCount()));
                                purchaseNo = moveStoreInfoBean.getPurchaseNo();
                                if (autoOpenScan) {
                                    scanTextView.performClick();
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Posts the already encrypted str as the form body "=" + str to the stored server address plus
     * url; the caller supplies the callback handling.
     */
    public void requestData(String url, String str, project.sirui.newsrapp.network.okhttputils.callback.Callback callback) {
        OkHttpUtils.postString()
                .tag(tag)
                .url(SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "") + url)
                .content("=" + str)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .build()
                .execute(callback);
    }

    /**
     * 选择日期的PopupWindow
     */

    private void showPop() {
        View contentView = null;
        LayoutInflater layoutInflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
        if (layoutInflater != null) {
            contentView = layoutInflater.inflate(R.layout.pop_term_select, null);
        }
        if (contentView == null){
            return;
        }
        tvStartTime = contentView.findViewById(R.id.tv_start_time);
        wlStartYear = contentView.findViewById(R.id.wl_start_year);
        wlStartMonth = contentView.findViewById(R.id.wl_start_month);
        wlStartDay = contentView.findViewById(R.id.wl_start_day);
        TextView tv_ok = contentView.findViewById(R.id.tv_ok);
        final PopupWindow popWindow = new PopupWindow(contentView, LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popWindow.setOutsideTouchable(true);
        // Builds the wheels before the preview text is set.
        initWheelView(contentView);
        nYear = 0;
        tvStartTime.setText(CommonUtils.getCurrentDate());
        tv_ok.setOnClickListener(v -> {
            popWindow.dismiss();
            if (nYear == 0) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String data = df.format(new Date());
                dateCheckTextView.setText(data);
            } else {
                String data = nYear + "-" + nMonth + "-" + nDay;
                dateCheckTextView.setText(data);
            }
        });
        //设置layout在PopupWindow中显示的位置
        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 初始化日期选择器
    private void initWheelView(View root) {
        Calendar c = Calendar.getInstance();
        //默认当前年
        curYear = c.get(Calendar.YEAR);
        //默认当前月
        curMonth = c.get(Calendar.MONTH) + 1;
        //默认当前日
        int curDate = c.get(Calendar.DATE);

        //获取初始化控件
        wlStartYear = root.findViewById(R.id.wl_start_year);
        wlStartMonth = root.findViewById(R.id.wl_start_month);
        wlStartDay = root.findViewById(R.id.wl_start_day);
        //初始化年份控件
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 2000, 2100);
        numericWheelAdapter1.setLabel(" ");
        wlStartYear.setViewAdapter(numericWheelAdapter1);
        numericWheelAdapter1.setTextColor(R.color.black);
        numericWheelAdapter1.setTextSize(20);
        //设置是否循环滚动
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            curYear = newValue + 2000;  //每滑动一次就重新获得当前days数目，并加入到wheel中
            initStartDayAdapter();
        });

        //初始化月控件
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel(" ");
        wlStartMonth.setViewAdapter(numericWheelAdapter2);
        numericWheelAdapter2.setTextColor(R.color.black);
        numericWheelAdapter2.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            curMonth = newValue + 1;
            initStartDayAdapter();
        });
        //初始化日控件
        initStartDayAdapter();

        //初始化年月日
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDate - 1);
    }

    /**
     * Runs when any wheel stops scrolling: reads year and month from the wheel indexes, fits the
     * day to the month and updates the preview. It is added to the day wheel again each time that
     * wheel is rebuilt.
     */
    private OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            setCorrectDay();
            tvStartTime.setText(nYear + "-" + nMonth + "-" + nDay);
        }
    };

    /**
     * Turns the day wheel index into a day number for nMonth. 31-day months use index + 1. The
     * remaining 30-day months wrap index 30 to 30 % 30 + 1 = 1.
     */
    private void setCorrectDay() {
        int startDay = wlStartDay.getCurrentItem();
        boolean b = (nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0;
        switch (nMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 2:
                // February in a year not divisible by 4: index 30 (day 31) gives 30 % 28 + 1 = 3.
                // In a leap year, index 28 gives 28 % 29 + 1 = 29.
                if (startDay > 27) {
                    if (b) {
                        nDay = startDay % 29 + 1;
                    } else {
                        nDay = startDay % 28 + 1;
                    }
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            default:
                if (startDay > 29) {
                    nDay = startDay % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
        }
    }

    /**
     * Rebuilds the day wheel with 1 to getDay(curYear, curMonth) entries shown as two digits, so
     * February of a non-leap year gets 28 entries; the scroll listener is attached again each
     * time.
     */
    private void initStartDayAdapter() {
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this, 1, getDay(curYear, curMonth), "%02d");
        numericWheelAdapter3.setLabel(" ");
        wlStartDay.setViewAdapter(numericWheelAdapter3);
        numericWheelAdapter3.setTextColor(R.color.black);
        numericWheelAdapter3.setTextSize(20);
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    public int getDay(int year, int month) {
        // February has 29 days in a leap year (Gregorian rule), so 2024 gives 29 and 2023
        // gives 28. The other months use fixed lengths of 31 or 30.
        boolean b = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        switch (month) {
            case 2:
                return b ? 29 : 28;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            default:
                return 30;
        }
    }

    /**
     * 功能说明：是否是严格模式
     */
    private void requestIsStrictMode(String tag) {
        RequestOutPutStorage.getInstance().getParameter(tag, "A025", "0", bean -> paraValue = bean.getParaValue());
    }

}
