/*
 * Shows one stock-take document and lets its operator or an assigned agenter count parts into it
 * by scanning or typing, then edit, split, delete, submit, recall or audit the counts. The
 * document header is kept in dayClearScanBeanArrayList and its rows in dayClearDetailList, which
 * InventoryScanAdapter draws and which reports row and child button taps back through the Callback
 * methods here. Scans from the broadcast scanner, from BaseActivity's alpsReceive or from the
 * camera CaptureActivity all go through pdaScanResult. They are acted on only while the scan panel
 * is open (isScan) and no lookup is pending (scanType). A GetPartInfoByBarCode lookup is matched
 * against the rows by part, ware and ware property: a match posts a count with EditStocksAgent,
 * and no match adds a row with AddStocks. After most changes the document is reloaded through
 * GetTakeStockInfo, which refills the rows in place and recomputes which submit, recall and audit
 * buttons show.
 */
package project.sirui.newsrapp.inventorykeeper.inventory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.OkHttpClient;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.customview.wheelview.OnWheelScrollListener;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.AddRuKuBean;
import project.sirui.newsrapp.inventorykeeper.inventory.adapter.InventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddQrCodeBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddStocksBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.GetTakeStockAgentBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.ResponsePeopleBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesDepotBean;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.WarePropertyAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import android.Manifest;
import android.view.ViewGroup;
import com.google.gson.reflect.TypeToken;
import io.github.xudaojie.qrcodelib.CaptureActivity;
import okhttp3.Call;
import org.json.JSONException;
import org.json.JSONObject;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import java.lang.reflect.Type;
import android.view.KeyEvent;
import project.sirui.newsrapp.utils.tool.Tools;
import android.text.Editable;
import android.text.TextWatcher;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.umeng.analytics.MobclickAgent;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.searchparts.CheckActivity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import okhttp3.MediaType;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.OperatorAdapter;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import android.graphics.drawable.BitmapDrawable;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import butterknife.OnClick;
import java.util.Collections;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import android.widget.AdapterView;
import android.view.WindowManager;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ScanWareAdapter;

/**
 * Implements InventoryScanAdapter.Callback so the expand, add, unchanged, split, delete, total,
 * print and details buttons in each row call back into this activity. Most of those handlers check
 * the user's role against the header's operator and agenters, then the menu rights and the
 * document status, before they open a dialog or send a request.
 */
public class AddInventoryActivity extends BaseActivity implements InventoryScanAdapter.Callback {
    /**
     * Intent extra key. When it is true, initData ends by calling beginScan.performClick(), so the
     * scan panel opens through the same role, right and status checks as a real tap, and may stay
     * closed if one of them fails.
     */
    public static final String AUTO_OPEN_SCAN = "auto_open_scan";
    private static final String FILE_NAME = "";
    /**
     * Request code for the camera CaptureActivity started from the scan button. onActivityResult
     * treats a result as a scan only when it carries this code together with RESULT_OK, and shows
     * a failure toast for anything else, including a cancelled capture.
     */
    private static final int REQUEST_QR_CODE = 1;
    private boolean autoOpenScan;
    private Context mContext;
    /**
     * Bound by ButterKnife in onCreate. Taps on it reach onViewClicked, which sorts the rows by
     * ware on the first tap and reverses the current order on the next.
     */
    @BindView(R.id.bywarepai)
    TextView sortByWare;
    /**
     * Bound by ButterKnife. Taps on it reach onViewClicked, which sorts the rows by part number on
     * the first tap and reverses the current order on the next.
     */
    @BindView(R.id.bypurchnopai)
    TextView sortByCode;

    private AppBarLayout appBarLayout;

    private AlertDialog scanDialog;
    private OkHttpClient okClient = OkHttpUtils.getInstance().getOkHttpClient();
    /**
     * Local ware database helper used for ware suggestions while typing. onResume creates a new
     * one, onDestroy releases whichever instance the field holds at that time, and the ware
     * watcher in dialogAdd replaces it with a fresh instance on each lookup.
     */
    private WareBeanUtils wareBeanUtils;
    private WarePropertyUtils warePropertyUtils;
    private WarePropertyAdapter warePropertyAdapter;
    /**
     * Ware property names loaded from the local database each time a property picker opens. The
     * picker adapters and their item click handlers index into this same list, so it must not be
     * reloaded while a picker is showing.
     */
    private List<WareProperty> warePropertyArrayList = new ArrayList<>();
    private List<WareBean> wareList = new ArrayList<>();
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Ware suggestions for the ware field in dialogAdd. The watcher clears and refills it on each
     * keystroke, and the suggestion pop reads an entry back by its index when one is picked.
     */
    private List<String> temps = new ArrayList<>();
    /**
     * Chooses what addCheckOk sends and how its response updates the row: 1 for a quantity typed
     * in dialogAdd, 2 for the unchanged action from allInClick. The response handler reads the
     * field again when the reply arrives, so its value must stay the same while that request is
     * outstanding.
     */
    private int allInType = 0;
    /**
     * Raw agent lines and their per-line detail returned by GetTakeStockAgentInfo in
     * openChildRequest. They are cleared and refilled on each expansion and then copied into
     * ExplanDetileBean child entries for the adapter.
     */
    private List<GetTakeStockAgentBean.DetailBean> childListDetail = new ArrayList<>();
    private List<GetTakeStockAgentBean> childList = new ArrayList<>();

    /**
     * popupWindow holds whichever of the detail sheet (searchPopupWindow) or the date picker
     * (showPop) was opened last, and dispatchTouchEvent drops every activity touch while it is
     * showing. popupWindow6 is the prompt that asks whether to create a new document after the
     * last row is deleted.
     */
    private PopupWindow popupWindow, popupWindow6;

    /**
     * alertDialog2 is the split dialog, alertDialog3 the child edit dialog, alertDialog4 the row
     * delete confirmation, and responsibleDialog the header edit dialog. Each is rebuilt every
     * time its dialog opens, and the request callbacks dismiss the instance stored here.
     */
    private AlertDialog alertDialog2;
    private AlertDialog alertDialog4;
    private AlertDialog alertDialog3;
    private AlertDialog responsibleDialog;

    /**
     * 单据
     */
    private TextView order;

    /**
     * 仓库
     */
    private TextView depot;

    /**
     * 日期
     */
    private TextView time;

    /**
     * 应盘配件（缺少）
     */
    private TextView shouldDeficient;

    /**
     * 行数
     */
    private TextView rowNumber;

    /**
     * 状态（提交或审核
     */
    private TextView submitOrCheckStatus;

    /**
     * 扫条码或扫配件按钮
     */
    private TextView beginScan;

    /**
     * 扫条码或扫配件按钮
     */
    private TextView forScan;

    private ImageView head_background;

    /**
     * 按钮
     */
    private TextView scanAudit;
    private TextView submit;
    private TextView recall;
    private TextView back;
    private LinearLayout title_first_show;
    private LinearLayout title_second_show;

    private RelativeLayout wareCheck;
    private RelativeLayout moving_order_layout;

    private AutoCompleteTextView wareTextView;
    private TextView wareContent;
    private TextView titleName;
    private ClearEditText searchContent;
    private TextView search;
    private TextView depotTxt;
    private TextView cjName;
    private ClearEditText responsiblePeopleTxt;
    private TextView responsiblePeople;
    private ClearEditText remarkEdit;
    private LinearLayout rqHeadLinearLayout;
    private ImageView storageInSearch;
    private LinearLayout rqSearchLinearLayout;
    private TextView textView;
    private LinearLayout wareListSize;
    private LinearLayout orderchoose;
    private TextView sureButton;
    private TextView saledown;
    private TextView saleup;
    /**
     * The two quantity fields swap visibility with scanCheckBox. scanNumberTxt shows the fixed
     * quantity per scan while the box is checked (selectType 1), and scanNumber takes a typed
     * quantity while it is not (selectType 2). saveOk and newAddList read whichever field
     * selectType names.
     */
    private TextView scanNumberTxt;
    private EditText scanNumber;
    private EditText numberEdit;
    /**
     * In ware mode, holds the ware the operator scanned or typed first. dealScan checks later part
     * scans against it, and the watcher set in initData rewrites the ware line of scanContent
     * whenever this text changes.
     */
    private TextView firstWareText;
    private String[] wareArray;
    private TextView dialogSubmit;
    private RadioButton scanWareButton;
    private RadioButton scanPartsButton;
    private CheckBox scanCheckBox;
    /**
     * Barcode text sent as BarCode in every part lookup. In ware mode it holds the rebuilt
     * multi-line text with a ware line, and it is cleared after each successful save or add.
     */
    private ClearEditText scanContent;
    private TextView selectDepot;
    /**
     * Shows how many ware options the last lookup returned when there is more than one. The
     * operator then opens the ware picker through wareCheck to choose one.
     */
    private TextView wareScanNumber;
    private TextView partPropertyContent;
    /**
     * Set to 1 just before showPop is called from the header edit dialog. Only when it is 1 does
     * the picker's OK button write the chosen date into editStartData.
     */
    private int type;

    /*配件扫条码*/
    private PopupWindow scanPopWindow;
    private TextView editPartProperty;
    private TextView editStartData;
    private TextView editSureButton;

    /*盘点详情*/
    private AlertDialog detailDialog;


    /*添加弹框*/
    private PopupWindow newAddPartPop;
    private TextView splitSureButton;
    private EditText newAddPopNumber;
    private EditText newPopRemark;
    private TextView newAddSureButton;

    /*配件拆分*/
    private PopupWindow splitPopWindow;
    private TextView splitProperty;
    private EditText splitNumber;
    private EditText splitRemark;

    /**
     * Reply of AddStocks. getTakeStockRequest reads the PurchaseID from its first entry, so the
     * page reloads the document the new row went into, which may be a document created by that
     * same call.
     */
    private ArrayList<AddStocksBean> addStocksBeanArrayList = new ArrayList<>();
    /**
     * Document header as a list whose index 0 carries the purchase id, status, submit status,
     * operator, agenters and verifier that nearly every handler reads. It arrives in the intent,
     * is replaced by a new list on each reload, and null means no document exists yet.
     */
    private ArrayList<DayClearScanBean> dayClearScanBeanArrayList = new ArrayList<>();
    private myExpandableListView expandableListView;
    private InventoryScanAdapter scanAdapter;
    /**
     * The rows the adapter draws. The adapter is built on this exact list, so reloads clear and
     * refill it in place and the field is never assigned. Each row carries a highlight flag
     * (setXuanzetype) and an expanded flag (setZhankaitype).
     */
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailList = new ArrayList<>();
    /**
     * Depot entries appended by the requestDepotInfo call in childSplit. The list is appended to
     * and never cleared.
     */
    private List<DictionariesDepotBean> depotBeanList = new ArrayList<>();
    private Gson gson = new Gson();
    private List<AddRuKuBean> addRuKuBeanList = new ArrayList<>();
    /**
     * Shared buffer of child lines. openChildRequest refills it, it becomes a row's child list
     * when that row has none, and printButton reads child positions from it.
     */
    private List<DayClearScanBean.DetailBean.ExplanDetileBean> detailBeanList = new ArrayList<>();
    /**
     * Last decoded scan text and the scanner's state extra. Only a state of "ok" lets the
     * broadcast receiver dispatch the text.
     */
    private String scanResult;
    private String scanStatus;

    private ImageButton addButton, deleteButton;
    private ImageButton printButton;
    private ImageButton editButton;
    private ImageButton refreshButton;
    private ImageButton scanButton;

    private PopupWindow editPopWindow;

    private EditText remark;
    private TextView tvStartTime;
    private int curYear, curMonth;
    private int nYear, nMonth, nDay;
    private WheelView wlStartYear, wlStartMonth, wlStartDay;

    private List<AddRuKuBean> addRuKuBeanArrayList = new ArrayList<>();
    /**
     * 1 while scanCheckBox is checked and each scan counts the fixed quantity in scanNumberTxt, 2
     * while it is unchecked and the quantity comes from scanNumber. saveOk, newAddList and the
     * lookup handlers branch on it.
     */
    private int selectType = 1;
    /**
     * Gate for incoming scans: pdaScanResult only passes a scan on while this is true. dealScan
     * sets it to false before a lookup, and each success, error or dead-end path of the lookup and
     * save chain sets it back to true.
     */
    private boolean scanType = true;
    private List<ResponsePeopleBean> responsePeopleBeanArrayList = new ArrayList<>();
    /**
     * The ware option the operator picked in scanWarePopupWindow, or the only option when a lookup
     * returns exactly one. It is cleared whenever scanCheckBox changes and after each save or add.
     */
    private AddQrCodeBean.WareDetailBean addQrCodeBean;

    /**
     * addQrCodeList holds the latest GetPartInfoByBarCode reply, with index 0 as the scanned part.
     * wareDetailBeanArrayList collects that part's ware options, and the matching code in
     * scanPart, addQrCodeRequest and scanWarePopupWindow branches on its size being 0, 1 or more.
     */
    private List<AddQrCodeBean> addQrCodeList = new ArrayList<>();
    private List<AddQrCodeBean.WareDetailBean> wareDetailBeanArrayList = new ArrayList<>();
    private List<WareBean> wareAddList = new ArrayList<>();

    /**
     * Analytics parameters. addQrCodeRequest stores the lookup reply under one key, saveOk stores
     * the code and ware under another, and saveOk sends the whole map with its event.
     */
    private Map<String, String> mapValue = new HashMap<>();
    private BroadcastReceiver mReceiver;

    /**
     * Server parameter fetched by requestIsStrictMode. When it is "1", dialogAdd, splitChildList
     * and childCheckDialog require a ware even for the property "完好". Before the reply arrives it
     * is null, so that check does not apply.
     */
    private String paraValue;
    /**
     * Set to 1 only by the refresh button, so GetTakeStockCallback shows its success toast for
     * manual refreshes and then resets the value to 0.
     */
    private int refreshType = 0;
    private LinearLayout scanWareLayout;
    private LinearLayout partsWareLayout;
    private AlertDialog auditDialog;
    /**
     * The row last saved by saveOk, or the last hit of searchAccumulation. refreshOk looks for a
     * row with the same PKID after reloading and moves it to the top, highlighted.
     */
    private DayClearScanBean.DetailBean dayClearDetailBean;
    /**
     * Child line built in the addCheckOk and splitOk responses from the AgentPKID the server
     * returns. It is either merged into an existing child line or appended to the row's list.
     */
    private DayClearScanBean.DetailBean.ExplanDetileBean extendDetailBean;
    /**
     * Search criteria passed in from the previous screen. When present, its depot replaces the
     * header depot in lookups, and its dates and agenters are used when a new document is created.
     */
    private SearchBean searchBean;
    /**
     * Purchase id passed in the intent. A non-empty value makes initView load that document
     * through refreshOk.
     */
    private String purchaseID;
    private boolean isLastOneItem = false;


    /*扫描框是否已打开*/
    private boolean isScan = false;

    /*日期滚轮停止后更新开始日期*/
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        // Reads year and month from the wheel indexes, where index 0 is 2000 and January. It
        // clamps the day with setCorrectDay and shows the result without zero padding; for
        // example, indexes 24, 2 and 4 give "2024-3-5".
        @Override
        public void onScrollingFinished(WheelView wheel) {
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            setCorrectDay();
            tvStartTime.setText(nYear + "-" + nMonth + "-" + nDay);
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {
        }
    };

    /**
     * Sort direction toggles for onViewClicked. When true, the next tap sorts ascending; when
     * false, the next tap reverses the current order.
     */
    private boolean isGoodsOrder = true;
    private boolean isEncodeOrder = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler. The bound ids must already be in
        // the activity's content view when this runs.
        ButterKnife.bind(this);
    }

    /*进入后 初始化数据库*/
    @Override
    protected void onResume() {
        // Creates new local database helpers on every resume. onDestroy releases only the
        // instances the fields hold at that point.
        super.onResume();
        wareBeanUtils = new WareBeanUtils();
        warePropertyUtils = new WarePropertyUtils();
    }

    /*销毁广播*/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the scanner receiver that pdaScan registered from initView. The two calls
        // are paired, so pdaScan must run once per activity instance before this.
        mContext.unregisterReceiver(mReceiver);
        if (wareBeanUtils != null) {
            wareBeanUtils.onDestroy();
        }
        if (warePropertyUtils != null) {
            warePropertyUtils.onDestroy();
        }
    }

    /*显示界面*/
    @Override
    protected void initView() {
        // Sets the layout, reads the extras, binds views, loads or shows the document, attaches
        // the adapter and starts listening for scanner broadcasts. mContext is assigned here, and
        // pdaScan and onDestroy rely on it.
        setContentView(R.layout.pandiansaomiao_actvity);
        mContext = this;
        // The header list passed in, possibly null. A null list means no document exists yet, and
        // several handlers (beginScan, add parts) treat that case as creating a new one.
        dayClearScanBeanArrayList = (ArrayList<DayClearScanBean>) getIntent().getSerializableExtra("pandianlist");
        searchBean = (SearchBean) getIntent().getSerializableExtra("searchBean");
        purchaseID = getIntent().getStringExtra("PanDian-PurchaseId");
        // 检查Intent是否请求自动打开扫描
        autoOpenScan = getIntent().getBooleanExtra(AUTO_OPEN_SCAN, false);
        //寻找页面内的控件
        findViewId();
        // Loads the document by its id when the intent names one. The reply goes through
        // GetTakeStockCallback, which replaces the header list and refills the rows.
        if (purchaseID != null && !"".equals(purchaseID)) {
            refreshOk(purchaseID);
        }
        // Search criteria fill depot and date first. A later reload or showSubmitOrCheck
        // overwrites these labels with the document's own values.
        if (searchBean != null) {
            depot.setText(searchBean.getCangku());
            time.setText(searchBean.getStartdata());
        }
        //显示应该提交还是审核订单
        showSubmitOrCheck();
        // Reloads the passed-in document from the server so the rows shown come from the latest
        // state, not from the serialized copy.
        if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
            refreshRequest(-1);
        }
        // The adapter keeps dayClearDetailList itself, so later clear and addAll calls on the list
        // show up after notifyDataSetChanged without creating a new adapter.
        scanAdapter = new InventoryScanAdapter(dayClearDetailList, this, AddInventoryActivity.this);
        expandableListView.setAdapter(scanAdapter);

        // Registers the broadcast bridge for the hardware scanner. It must run after mContext is
        // set.
        pdaScan();
    }

    /**
     * PDA Scan Bridge
     */
    private void pdaScan() {
        // 1. Register broadcast receiver
        final IntentFilter filter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        // Called for each scanner broadcast. The text comes from the SCAN_BARCODE1 extra, and only
        // a SCAN_STATE of "ok" is passed on, so failed or partial reads are ignored.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(scanStatus)) {
                    // 2. Call unified scan result dispatch
                    pdaScanResult(scanResult);
                }
            }
        };
        // Registered on the activity context and released in onDestroy, so scans are received only
        // while this activity exists.
        mContext.registerReceiver(mReceiver, filter);
    }

    @Override
    public void alpsReceive(String scanResult) {
        // Second scan source supplied by BaseActivity. Non-empty results follow the same dispatch
        // as the broadcast receiver, and empty or null results are dropped.
        super.alpsReceive(scanResult);
        if (!"".equals(scanResult) && scanResult != null) {
            this.scanResult = scanResult;
            pdaScanResult(scanResult);
        }
    }

    /**
     * Unified scan result dispatch.
     *
     * @param scanCode 扫码内容
     */
    private void pdaScanResult(String scanCode) {
        // Every scan source ends here. filterScanResultBridge reports the code and its parsed
        // params, and the listener passes them to dealScan only while the panel is open and
        // scanType shows no lookup in flight. With the panel closed a toast asks the operator to
        // open it; with a lookup in flight the scan is dropped silently.
        BusinessUtils.filterScanResultBridge(scanCode, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String code, Map<String, String> params, int index) {
                if (isScan) {
                    if (scanType) {
                        dealScan(code, params);
                    }
                } else {
                    Toast.makeText(AddInventoryActivity.this, "请先打开扫描框", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 扫条码
     * 后续进行其他处理
     */
    private void dealScan(String code, Map<String, String> params) {
        // Parts mode: the whole code goes into scanContent, results of the previous scan are
        // cleared, further scans are blocked, and addQrCodeRequest looks the part up. Clearing
        // wareDetailBeanArrayList here matters because addQrCodeRequest only appends to it.
        if (scanPartsButton.isChecked()) {
            scanContent.setText(code);
            if (addQrCodeList.size() > 0) {
                addQrCodeList.clear();
            }
            if (wareDetailBeanArrayList.size() > 0) {
                wareDetailBeanArrayList.clear();
            }
            scanType = false;
            addQrCodeRequest();
        } else if (scanWareButton.isChecked()) {
            // Ware mode works in two steps. A first scan must supply a ware, which is kept in
            // firstWareText. Each later scan is a part whose own ware line, if it has one, must
            // equal that ware. wareName is the value filterScanResult finds under "货位" and is ""
            // when the code has none.
            String wareName = BusinessUtils.filterScanResult(code, params, "货位");
            String wareText = firstWareText.getText().toString();
            if (!"".equals(wareText)) {
                String content;
                boolean matchResult;
                // The code already has a ware line: rebuild it line by line, putting in the
                // current ware, and compare the scanned ware with it. Lines are split on "\r\n"
                // only, and each rebuilt line ends with "\r\n".
                if (code.contains("货位:")) {
                    StringBuilder stringBuilder = new StringBuilder();
                    String[] firstCodes = code.split("\r\n");
                    String line = "";
                    for (int i = 0; i < firstCodes.length; i++) {
                        String text;
                        if (firstCodes[i].startsWith("货位:")) {
                            text = "货位:" + wareText;
                            line = firstCodes[i];
                        } else {
                            text = firstCodes[i];
                        }
                        text = text + "\r\n";
                        stringBuilder.append(text);
                    }
                    content = stringBuilder.toString();
                    // t is the text after the first colon of the last line starting with "货位:".
                    // For "配件条码:88\r\n货位:A01" against current ware A01 it is "A01", which matches.
                    // If "货位:" appears only inside a line, line stays "" and the scan counts as a
                    // mismatch.
                    String t = line.substring(line.indexOf(":") + 1);
                    matchResult = wareText.equals(t.trim());
                } else {
                    // With no ware line the scan counts as a part in the current ware. A bare code
                    // such as 88 becomes "配件条码:88\r\n货位:A01"; a code that has other key:value
                    // lines keeps them and gets the ware line appended.
                    if (!code.contains(":")) {
                        content = "配件条码:" + code + "\r\n" + "货位:" + wareText;
                    } else {
                        content = code + "\r\n" + "货位:" + wareText;
                    }
                    matchResult = true;
                }
                if (matchResult) {
                    scanContent.setText(content);
                    // A checked box means a scan counts one fixed quantity (isScanSelect true). An
                    // unchecked box means scanWare only fetches the quantity into scanNumber and
                    // waits for the sure button. In both cases old results are cleared and scans
                    // are blocked until the lookup ends.
                    if (scanCheckBox.isChecked()) {
                        if (addQrCodeList.size() > 0) {
                            addQrCodeList.clear();
                        }
                        if (wareDetailBeanArrayList.size() > 0) {
                            wareDetailBeanArrayList.clear();
                        }
                        scanType = false;
                        scanWare(true, true);
                    } else {
                        if (addQrCodeList.size() > 0) {
                            addQrCodeList.clear();
                        }
                        if (wareDetailBeanArrayList.size() > 0) {
                            wareDetailBeanArrayList.clear();
                        }
                        scanType = false;
                        scanWare(true, false);
                    }
                } else {
                    // A mismatched ware means the operator scanned a new location, so it becomes
                    // the current ware. Setting firstWareText first lets the watcher rewrite
                    // scanContent; scanContent is cleared afterwards.
                    firstWareText.setText(wareName);
                    scanContent.setText("");
                    scanType = true;
                }
            } else {
                // No ware is set yet, so this scan can only supply one. Codes without a ware value
                // are refused with a toast.
                scanType = true;
                if ("".equals(wareName)) {
                    showToast("请扫描有货位的码");
                } else {
                    firstWareText.setText(wareName);
                }
            }
        }
    }


    /**
     * Returns the trimmed value after the first colon of the first line starting with "货位:". Lines
     * are split on "\n", and trim removes a trailing "\r", so "配件条码:1\r\n货位: A01 " gives "A01".
     * Text without a colon comes back unchanged; text with a colon but no ware line gives "".
     */
    private String parseScanResult(String textResult) {
        String text = "";
        if (textResult.contains(":")) {
            String[] firstCodeString = textResult.split("\n");
            for (int i = 0; i < firstCodeString.length; i++) {
                if (firstCodeString[i].startsWith("货位:")) {
                    text = firstCodeString[i].substring(firstCodeString[i].indexOf(":") + 1);
                    text = text.trim();
                    break;
                }
            }
        } else {
            text = textResult;
        }
        return text;
    }

    /**
     * 页面显示
     */
    private void showSubmitOrCheck() {
        // Fills the header labels from index 0 and chooses which of submit, recall and audit show.
        // The status label is "待审核" for status 1 and "待提交" for any other value. Nothing happens
        // when the header list is null or empty.
        if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
            order.setText(dayClearScanBeanArrayList.get(0).getPurchaseNo());
            time.setText(CommonUtils.getDate(dayClearScanBeanArrayList.get(0).getPurchaseDate()));
            depot.setText(dayClearScanBeanArrayList.get(0).getDepot());
            shouldDeficient.setText(CommonUtils.keepTwoDecimal2(dayClearScanBeanArrayList.get(0).getSumPIQty()));
            rowNumber.setText("" + dayClearScanBeanArrayList.get(0).getSumCount());
            if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                submitOrCheckStatus.setText("待审核");
            } else {
                submitOrCheckStatus.setText("待提交");
            }

            //表示是操作者一方
            if (dayClearScanBeanArrayList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "").toString())) {
                // Operator branch, decided by Status. A status 1 document that has a verifier has
                // been audited and shows no buttons. Status 1 without a verifier shows recall,
                // plus audit when the user holds right 41206. Status 0 or 2 shows only submit. A
                // null verifier is normalised to "" on the bean itself.
                if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                    if (dayClearScanBeanArrayList.get(0).getVerifier() == null) {
                        dayClearScanBeanArrayList.get(0).setVerifier("");
                    }
                    if (!"".equals(dayClearScanBeanArrayList.get(0).getVerifier())) {
                        //表示已经审核完成
                        submit.setVisibility(View.GONE);
                        scanAudit.setVisibility(View.GONE);
                        recall.setVisibility(View.GONE);
                    } else {
                        submit.setVisibility(View.GONE);
                        showAudit();
                        //可撤回
                        recall.setVisibility(View.VISIBLE);
                    }
                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 0) {
                    submit.setVisibility(View.VISIBLE);
                    scanAudit.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 2) {
                    submit.setVisibility(View.VISIBLE);
                    scanAudit.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                }

            } else if (dayClearScanBeanArrayList.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "").toString())) {
                // Agenter branch: the user name is found inside the agenter string with contains,
                // which is a substring test, and the agenter's own progress is read from
                // ISubmitStatus instead of Status. A value of 1 or 2 shows recall, plus audit when
                // allowed; 0 shows only submit.
                if (dayClearScanBeanArrayList.get(0).getISubmitStatus() == 1) {
                    submit.setVisibility(View.GONE);
                    showAudit();
                    //可撤回
                    recall.setVisibility(View.VISIBLE);
                } else if (dayClearScanBeanArrayList.get(0).getISubmitStatus() == 2) {
                    submit.setVisibility(View.GONE);
                    showAudit();
                    //表示可撤回
                    recall.setVisibility(View.VISIBLE);
                } else if (dayClearScanBeanArrayList.get(0).getISubmitStatus() == 0) {
                    //还未提交
                    submit.setVisibility(View.VISIBLE);
                    scanAudit.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                }
            } else {
                //不相符，应该是审核，一方
                if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                    // Any other user follows the same rules on Status as the operator branch, so
                    // an auditor sees audit and recall while a status 1 document waits without a
                    // verifier.
                    if (dayClearScanBeanArrayList.get(0).getVerifier() == null) {
                        dayClearScanBeanArrayList.get(0).setVerifier("");
                    }
                    if (!"".equals(dayClearScanBeanArrayList.get(0).getVerifier())) {
                        //表示已经审核完成
                        submit.setVisibility(View.GONE);
                        scanAudit.setVisibility(View.GONE);
                        recall.setVisibility(View.GONE);
                    } else {
                        submit.setVisibility(View.GONE);
                        showAudit();
                        //可撤回
                        recall.setVisibility(View.VISIBLE);
                    }
                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 0) {
                    //待提交
                    submit.setVisibility(View.VISIBLE);
                    scanAudit.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 2) {
                    submit.setVisibility(View.VISIBLE);
                    scanAudit.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                }

            }


        }
    }


    private void findViewId() {
        // Binds every view this screen uses by id and sets the initial mode.
        // expandableListView.setGroupIndicator(null) removes the default arrow, and the adapter
        // draws its own expand button instead.
        rqHeadLinearLayout = findViewById(R.id.rqheadLinearLayout);
        rqSearchLinearLayout = findViewById(R.id.rqsearchLinearLayout);
        storageInSearch = findViewById(R.id.storageinsearch);
        expandableListView = findViewById(R.id.rukusaomalist);
        expandableListView.setGroupIndicator(null);
        responsiblePeople = findViewById(R.id.rqtianjiapeijian);
        searchContent = findViewById(R.id.yanshourukuneirong);
        search = findViewById(R.id.ysrkchazhao);
        deleteButton = findViewById(R.id.shanchu);
        addButton = findViewById(R.id.xinzeng);
        order = findViewById(R.id.rqtoudanhao);
        submitOrCheckStatus = findViewById(R.id.daistatus);
        time = findViewById(R.id.rqtoutime);
        depot = findViewById(R.id.pandiancangku);
        editButton = findViewById(R.id.rqbianji);
        refreshButton = findViewById(R.id.rqshauxin);
        recall = findViewById(R.id.rksmchehui);
        submit = findViewById(R.id.rksmtijiao);
        scanAudit = findViewById(R.id.rksmshenhe);
        beginScan = findViewById(R.id.rukukaishisaoma);
        scanButton = findViewById(R.id.rukusaoma);
        shouldDeficient = findViewById(R.id.yingkuishui);
        rowNumber = findViewById(R.id.tiaoshu);
        back = findViewById(R.id.cjback);
        printButton = findViewById(R.id.printbutton);
        appBarLayout = findViewById(R.id.abl_head);
        saledown = findViewById(R.id.saledown);
        saleup = findViewById(R.id.saleup);
        moving_order_layout = findViewById(R.id.moving_order_layout);
        title_first_show = findViewById(R.id.title_first_show);
        title_second_show = findViewById(R.id.title_second_show);
        cjName = findViewById(R.id.cjname);
        textView = findViewById(R.id.bjrkmingxiquxiao);
        sureButton = findViewById(R.id.queding);
        scanCheckBox = findViewById(R.id.saomiaocheck);
        scanContent = findViewById(R.id.rumusaomiaoid);
        scanNumber = findViewById(R.id.saomiaoshuliang);
        scanNumberTxt = findViewById(R.id.saomiaoshuliangbunengshuru);
        head_background = findViewById(R.id.head_background);
        orderchoose = findViewById(R.id.orderchoose);
        wareListSize = findViewById(R.id.Warelistsize);
        wareCheck = findViewById(R.id.smwarecheck);
        wareContent = findViewById(R.id.smwareneirong);
        wareScanNumber = findViewById(R.id.cgroundBtn);
        //货位
        scanPartsButton = findViewById(R.id.scan_parts_button);
        scanWareButton = findViewById(R.id.scan_ware_button);
        scanWareLayout = findViewById(R.id.scan_ware_layout);
        partsWareLayout = findViewById(R.id.ware_layout);
        // The screen opens in parts mode with the part layout shown and the ware layout hidden.
        // Both mode buttons later reset the scan fields through their listeners in initData.
        scanPartsButton.setChecked(true);
        partsWareLayout.setVisibility(View.VISIBLE);
        scanWareLayout.setVisibility(View.GONE);
        firstWareText = findViewById(R.id.ware_text);
    }

    //开始扫描
    private void openScanning() {
        isScan = true;
        // Camera scanning is a fallback to the hardware scanner. The CaptureActivity starts only
        // after the CAMERA permission is granted, and its result comes back through
        // onActivityResult into the same dispatch.
        scanButton.setOnClickListener(v -> {
            CommonUtils.givePermission(this,
                    aBoolean -> startActivityForResult(new Intent(AddInventoryActivity.this, CaptureActivity.class), REQUEST_QR_CODE),
                    Manifest.permission.CAMERA);
        });
        //切换到扫描界面
        title_first_show.setVisibility(View.GONE);
        // Switches the header into scanning mode and hides every action that could change the
        // document while scanning. The cjName text "盘点扫描中" set below is what onKeyDown checks to
        // tell scanning mode apart.
        title_second_show.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        printButton.setVisibility(View.GONE);
        addButton.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        orderchoose.setVisibility(View.GONE);
        sureButton.setVisibility(View.VISIBLE);
        cjName.setText("盘点扫描中");
        textView.setVisibility(View.VISIBLE);
        head_background.setBackground(getResources().getDrawable(R.drawable.my_top_background));
        // While scanning, the header background is 320dp tall; closeScanning sets it back to
        // 124dp.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtils.dip2px(this, 320));
        head_background.setLayoutParams(layoutParams);
        // Opens the ware picker for a lookup that returned several ware options. With none loaded
        // there is nothing to choose, so the operator gets a toast instead.
        wareCheck.setOnClickListener(v -> {
            if (wareDetailBeanArrayList.size() > 0) {
                scanWarePopupWindow();
            } else {
                Toast.makeText(AddInventoryActivity.this, "没有货位可选！", Toast.LENGTH_LONG).show();
            }
        });
        //获取焦点
        if (scanPartsButton.isChecked()) {
            scanContent.requestFocus();
        } else if (scanWareButton.isChecked()) {
            firstWareText.requestFocus();
        }
        //复选框
        scanCheckBox.setChecked(true);
        // Every opening starts with a fixed quantity of 1 per scan. setChecked runs before the new
        // listener is attached below, so this opening's listener does not fire for it.
        scanNumberTxt.setText("1");
        // Switching the box changes how quantities are taken. Checked restores the fixed field and
        // selectType 1; unchecked shows the editable field prefilled with the current value and
        // sets selectType 2. Both drop addQrCodeBean, because a chosen ware option belongs to the
        // previous lookup.
        scanCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                selectType = 1;
                scanNumberTxt.setVisibility(View.VISIBLE);
                scanNumber.setVisibility(View.GONE);
                scanNumberTxt.setText("1");
                addQrCodeBean = null;
                return;
            }
            scanNumberTxt.setVisibility(View.GONE);
            scanNumber.setVisibility(View.VISIBLE);
            scanNumber.setText(scanNumberTxt.getText().toString());
            selectType = 2;
            addQrCodeBean = null;
        });
        //确定
        sureButton.setOnClickListener(v -> {
            // Manual confirm. Parts mode runs scanPart with the typed code. Ware mode calls
            // scanWare(false, !checked), so only the unchecked, typed-quantity case makes
            // clickConfirmCondition require a quantity.
            CommonUtils.hideInput(AddInventoryActivity.this);
            if (scanPartsButton.isChecked()) {
                scanPart();
            } else if (scanWareButton.isChecked()) {
                if (scanCheckBox.isChecked()) {
                    scanWare(false, false);
                } else {
                    scanWare(false, true);
                }
            }
        });
        // The cancel text leaves scanning mode; back does the same through onKeyDown.
        textView.setOnClickListener(v -> closeScanning());
    }

    //扫描查询零件信息
    private void scanWare(boolean isScan, boolean isScanSelect) {
        // Stops early, with a spoken and shown message, when the ware, the barcode or a required
        // typed quantity is missing; scanType is reset on that path.
        if (clickConfirmCondition(isScan, isScanSelect)) return;
        // The encrypted JSON goes into the query string of a GET to the server address saved as
        // IPadress.
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") +
                "GetPartInfoByBarCode?parameter=" + AesActivity.encrypt(getPartByCodeJson(isScan).toString());
        OkHttpUtils.get().tag(tag).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int statusCode, String response) {
                // The error callback that carries a response also speaks "错误"; both error
                // callbacks re-open the scan gate.
                super.onError(call, e, statusCode, response);
                scanType = true;
                AudioUtils.getInstance().speakText("错误");
            }

            @Override
            public void onError(Call call, Exception e, int statusCode) {
                super.onError(call, e, statusCode);
                scanType = true;
            }

            @Override
            public void onResponse(String response, int i) {
                // An empty JSON array or a failed decrypt means no part was found: mistakeDialog
                // offers to keep scanning, a voice cue is spoken ("错误" for scans, "没有查到数据" for
                // manual confirms), and the gate reopens.
                if (!"[]".equals(AesActivity.decrypt(response))
                        && AesActivity.decrypt(response) != null) {
                    addQrCodeList = new Gson().fromJson(AesActivity.decrypt(response),
                            new TypeToken<List<AddQrCodeBean>>() {
                            }.getType()); //当扫描数据存在时，更新数量或者添加新增零件
                    // An empty parsed list returns without touching the quantity fields or the
                    // rows.
                    if (addQrCodeList == null || addQrCodeList.size() <= 0) return;
                    if (wareAddList != null && wareAddList.size() > 0) {
                        wareAddList.clear();
                    }
                    // Only the first element of the reply is used. Any earlier ware list entries
                    // in wareAddList are discarded.
                    AddQrCodeBean qrCodeData = addQrCodeList.get(0);
                    //有没有勾选单件扫描的复选框，修改扫描数量的值
                    if (scanCheckBox.isChecked()) {
                        // A checked box shows the server's quantity in the fixed field before
                        // matching, and saveOk sends that value.
                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(qrCodeData.getNQty()));
                    } else if (isScan) {
                        // Unchecked box on a scan: the server quantity is only shown in the
                        // editable field so the operator can adjust it, and the sure button later
                        // repeats the lookup with isScan false and saves.
                        scanNumber.setText(CommonUtils.keepTwoDecimal2(qrCodeData.getNQty()));
                        closeDialog();
                        scanType = true;
                        return;
                    }
                    //盘点明细有数据时走本地匹配，否则走新零件方法
                    if (dayClearDetailList == null || dayClearDetailList.size() <= 0) {
                        // With no rows loaded yet, every part becomes a new row through AddStocks,
                        // and scans get voice feedback.
                        newAddList(isScan);
                        return;
                    }
                    // When bWare is false, no row is matched and scanning resumes.
                    if (qrCodeData.isbWare()) {
                        // A part with a ware is matched against the loaded rows by localMatch.
                        localMatch(isScan);
                    } else {
                        closeDialog();
                        scanType = true;
                    }
                } else {
                    mistakeDialog();
                    AudioUtils.getInstance().speakText(isScan ? "错误" : "没有查到数据");
                    closeDialog();
                    scanType = true;
                }
            }
        });
    }

    //本地判断是否存在
    private void localMatch(boolean isScan) {
        // Finds the first row with the same part inno and ware, and the same ware property when
        // the part manages properties, and saves the count to it. b ends false only when the last
        // row was compared and did not match, which happens only when no row matched. For three
        // rows with no match, b is true, true, then false, and a new row is added.
        boolean b = true;
        for (int i = 0; i < dayClearDetailList.size(); i++) {
            // Clears every row's highlight as the loop passes it; refreshOk highlights the saved
            // row after the reload.
            dayClearDetailList.get(i).setXuanzetype(false);
            scanAdapter.notifyDataSetChanged();
            // Parts that manage ware property must match on it as well; otherwise part inno and
            // ware are enough.
            if (addQrCodeList.get(0).isbWareProperty()) {
                if (addQrCodeList.get(0).getPartInno() ==
                        dayClearDetailList.get(i).getPartinno() &&
                        addQrCodeList.get(0).getWare().equals(
                                dayClearDetailList.get(i).getWare()) &&
                        addQrCodeList.get(0).getSWareProperty().equals(
                                dayClearDetailList.get(i).getSWareProperty())) {
                    saveOk(i, isScan);
                    break;
                }
                closeDialog();
                scanType = true;
                b = i != dayClearDetailList.size() - 1;
            } else if (!addQrCodeList.get(0).isbWareProperty()) {
                if (addQrCodeList.get(0).getPartInno() ==
                        dayClearDetailList.get(i).getPartinno() &&
                        addQrCodeList.get(0).getWare().equals(
                                dayClearDetailList.get(i).getWare())) {
                    saveOk(i, isScan);
                    break;
                }
                closeDialog();
                scanType = true;
                b = i != dayClearDetailList.size() - 1;
            }
        }
        //遍历完仍未匹配时按新零件处理
        if (!b) {
            // No row matched: create a new row, with voice feedback when the call came from a
            // scan.
            newAddList(isScan);
        }
    }

    //点击确定、手动新增的判断条件
    private boolean clickConfirmCondition(boolean isScan, boolean isScanSelect) {
        // Shared precondition check for scanWare. A true result means "stop": a message has been
        // shown and spoken, closeDialog has run and the scan gate is open again. The checks run in
        // order: ware, then barcode, then the typed quantity.
        if ("".equals(firstWareText.getText().toString())) {
            Toast.makeText(AddInventoryActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
            AudioUtils.getInstance().speakText("货位不能为空，请输入");
            closeDialog();
            scanType = true;
            return true;
        }
        if ("".equals(scanContent.getText().toString())) {
            AudioUtils.getInstance().speakText("条码不能为空，请输入");
            Toast.makeText(AddInventoryActivity.this, "条码不能为空，请输入", Toast.LENGTH_SHORT).show();
            closeDialog();
            scanType = true;
            return true;
        }
        //只有当手动输入需要判断
        if (isScanSelect && !isScan && !scanCheckBox.isChecked() && "".equals(scanNumber.getText().toString())) {
            // The quantity is checked only for a manual confirm with the box unchecked, because
            // that is the one path where saveOk reads a typed value.
            AudioUtils.getInstance().speakText("数量不能为空，请输入");
            Toast.makeText(AddInventoryActivity.this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
            closeDialog();
            scanType = true;
            return true;
        }
        return false;
    }

    //按条码查询零件的请求参数
    private JSONObject getPartByCodeJson(boolean isScan) {
        // Builds the lookup parameters for ware mode. A scan sends the rebuilt text as it is. A
        // manual entry without a colon is wrapped into the same two-line format as a scan, so "88"
        // with ware A01 becomes "配件条码:88\r\n货位:A01".
        JSONObject jsonObject = new JSONObject();
        try {
            if (isScan) {
                jsonObject.put("BarCode", scanContent.getText().toString());
            } else {
                //条码不含货位时，把货位拼入条码字段
                if (scanContent.getText().toString().contains(":")) {
                    jsonObject.put("BarCode", scanContent.getText().toString());
                } else {
                    jsonObject.put("BarCode", ("配件条码:" + scanContent.getText().toString()
                            + "\r\n货位:" + firstWareText.getText().toString()));
                }
            }
            //按盘点仓库查询
            if (searchBean != null) {
                // The depot from the search criteria takes priority over the header label, so
                // lookups stay in the depot the document was searched for.
                jsonObject.put("Depot", searchBean.getCangku());
            } else {
                jsonObject.put("Depot", depot.getText().toString());
            }
            // bWare is always sent as true.
            jsonObject.put("bWare", true);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put fails, the object is returned with the keys added so far.
        return jsonObject;
    }

    //使用Gson解析扫码的条码数据并进行比较
    private void scanPart() {
        // Manual confirm in parts mode. It checks the barcode and, for an unchecked box, the
        // quantity, then looks the part up and runs the same matching as a scan. It saves through
        // saveOk(i), which speaks no voice cue.
        if ("".equals(scanContent.getText().toString())) {
            AudioUtils.getInstance().speakText("条码不能为空，请输入");
            Toast.makeText(this, "条码不能为空，请输入", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!scanCheckBox.isChecked() && "".equals(scanNumber.getText().toString())) {
            AudioUtils.getInstance().speakText("数量不能为空，请输入");
            Toast.makeText(this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
            return;
        }
        // Removes the ware options and counter of the previous lookup so the options from this
        // reply stand alone.
        if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() > 0) {
            wareDetailBeanArrayList.clear();
            wareScanNumber.setVisibility(View.GONE);
            wareScanNumber.setText("");
            wareListSize.setVisibility(View.GONE);
        }
        // getBarCodeJson returns the parameters already encrypted, and they are appended to the
        // query as they are.
        String barCodeJson = getBarCodeJson();
        final String url = SharedPreferencesUtil.getData(getApplicationContext(),
                "IPadress", "") + "GetPartInfoByBarCode" + "?parameter=" + barCodeJson;
        OkHttpUtils.get()
                .tag(tag)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String errorMsg) {
                        super.onError(call, e, id, errorMsg);
                        scanType = true;
                        AudioUtils.getInstance().speakText("错误");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        scanType = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty array or a failed decrypt both end in "没有匹配的单据" and reopen the
                        // scan gate.
                        if ("[]".equals(AesActivity.decrypt(response))) {
                            Toast.makeText(AddInventoryActivity.this, "没有匹配的单据", Toast.LENGTH_SHORT).show();
                            closeDialog();
                            scanType = true;
                        } else if (AesActivity.decrypt(response) == null) {
                            Toast.makeText(AddInventoryActivity.this, "没有匹配的单据", Toast.LENGTH_SHORT).show();
                            closeDialog();
                            scanType = true;
                        } else {
                            Type type = new TypeToken<List<AddQrCodeBean>>() {
                            }.getType();
                            // Replaces the previous lookup with this reply. The part's ware
                            // options are then appended to the list cleared above.
                            addQrCodeList = new Gson().fromJson(AesActivity.decrypt(response), type);
                            if (wareAddList != null && wareAddList.size() > 0) {
                                wareAddList.clear();
                            }
                            if (null != wareDetailBeanArrayList && addQrCodeList != null) {
                                if (addQrCodeList.get(0).getWareDetail() != null) {
                                    wareDetailBeanArrayList.addAll(addQrCodeList.get(0).getWareDetail());

                                }
                            }
                            if (addQrCodeList.size() > 0) {
                                //有货位
                                if (addQrCodeList.get(0).isbWare()) {
                                    // Part with a ware: show its quantity and ware, then match
                                    // rows on part inno and ware, plus ware property when the part
                                    // manages it.
                                    scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                    wareContent.setText(addQrCodeList.get(0).getWare());
                                    if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                                        boolean scanInventory = true;
                                        for (int i = 0; i < dayClearDetailList.size(); i++) {
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            // Each pass clears the row's highlight. A miss on the
                                            // last row sets scanInventory false, so after the loop
                                            // a new row is added only when nothing matched.
                                            if (addQrCodeList.get(0).isbWareProperty()) {
                                                if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno()
                                                        && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(i).getWare())
                                                        && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                                    dayClearDetailList.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    saveOk(i);
                                                    break;
                                                } else {
                                                    closeDialog();
                                                    scanType = true;
                                                    dayClearDetailList.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    if (i == dayClearDetailList.size() - 1) {
                                                        scanInventory = false;
                                                    }
                                                }
                                            } else if (!addQrCodeList.get(0).isbWareProperty()) {
                                                if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno()
                                                        && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(i).getWare())) {
                                                    dayClearDetailList.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    saveOk(i);
                                                    break;
                                                } else {
                                                    closeDialog();
                                                    scanType = true;
                                                    dayClearDetailList.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    if (i == dayClearDetailList.size() - 1) {
                                                        scanInventory = false;
                                                    }
                                                }
                                            }
                                        }
                                        // No loaded row matched the scanned part, so it is added
                                        // as a new row.
                                        if (!scanInventory) {
                                            newAddList();
                                        }
                                    } else {
                                        newAddList();
                                    }
                                    //无货位 按货位明细匹配
                                } else if (wareDetailBeanArrayList != null) {
                                    // Part without a ware and without ware options: the match keys
                                    // depend on which fields the reply filled. Ware and property
                                    // both present means part, ware and property; only property
                                    // means part and property; neither means part alone; only ware
                                    // means part and ware.
                                    if (wareDetailBeanArrayList.size() == 0) {
                                        if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                                            boolean scanInventory = true;
                                            for (int i = 0; i < dayClearDetailList.size(); i++) {
                                                dayClearDetailList.get(i).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                if (!"".equals(addQrCodeList.get(0).getWare()) && !"".equals(addQrCodeList.get(0).getSWareProperty())) {
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno()
                                                            && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(i).getWare())
                                                            && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(i);
                                                        break;
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (i == dayClearDetailList.size() - 1) {
                                                            scanInventory = false;
                                                        }
                                                    }
                                                } else if ("".equals(addQrCodeList.get(0).getWare()) && !"".equals(addQrCodeList.get(0).getSWareProperty())) {
                                                    // Property given but no ware: the row must agree on
                                                    // part inno and property.
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno()
                                                            && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(i);
                                                        break;
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (i == dayClearDetailList.size() - 1) {
                                                            scanInventory = false;
                                                        }
                                                    }
                                                } else if ("".equals(addQrCodeList.get(0).getWare()) && "".equals(addQrCodeList.get(0).getSWareProperty())) {
                                                    // Neither ware nor property given: the first row
                                                    // with the same part inno takes the count.
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno()) {
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(i);
                                                        break;
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (i == dayClearDetailList.size() - 1) {
                                                            scanInventory = false;
                                                        }
                                                    }
                                                } else if (!"".equals(addQrCodeList.get(0).getWare()) && "".equals(addQrCodeList.get(0).getSWareProperty())) {
                                                    // Ware given but no property: the row must agree on
                                                    // part inno and ware.
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno()
                                                            && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(i).getWare())) {
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(i);
                                                        break;
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (i == dayClearDetailList.size() - 1) {
                                                            scanInventory = false;
                                                        }
                                                    }
                                                }
                                            }
                                            if (!scanInventory) {
                                                newAddList();
                                            }
                                        } else {
                                            newAddList();
                                        }
                                    } else if (wareDetailBeanArrayList.size() > 0) {
                                        //1个货位属性
                                        if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() == 1) {
                                            // Exactly one ware option: it is used without asking,
                                            // kept in addQrCodeBean for newAddList, and matched on
                                            // part inno, its ware and its property (PDWareProperty
                                            // against the row's SWareProperty).
                                            wareContent.setText(wareDetailBeanArrayList.get(0).getWare());
                                            addQrCodeBean = wareDetailBeanArrayList.get(0);
                                            if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                                                boolean scanInventory = true;
                                                for (int i = 0; i < dayClearDetailList.size(); i++) {
                                                    dayClearDetailList.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno()
                                                            && wareDetailBeanArrayList.get(0).getWare().equals(dayClearDetailList.get(i).getWare())
                                                            && wareDetailBeanArrayList.get(0).getPDWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(i);
                                                        scanInventory = true;
                                                        break;
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        // Here every miss sets the flag to false and a match
                                                        // sets it to true and stops the loop, so the flag
                                                        // ends false only when no row matched.
                                                        scanInventory = false;
                                                    }
                                                }
                                                if (!scanInventory) {
                                                    newAddList();
                                                }
                                            } else {
                                                newAddList();
                                            }
                                        }
                                        //大于1个货位属性
                                        else if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() > 1) {
                                            //已选定货位时按所选货位匹配
                                            if (addQrCodeBean != null) {
                                                // Several ware options and one already chosen in the
                                                // picker: match the rows against the chosen option.
                                                if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                                                    boolean scanInventory = true;
                                                    for (int i = 0; i < dayClearDetailList.size(); i++) {
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno()
                                                                && addQrCodeBean.getWare().equals(dayClearDetailList.get(i).getWare())
                                                                && addQrCodeBean.getPDWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                                            dayClearDetailList.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            saveOk(i);
                                                            scanInventory = true;
                                                            break;
                                                        } else {
                                                            closeDialog();
                                                            scanType = true;
                                                            dayClearDetailList.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            if (i == dayClearDetailList.size() - 1) {
                                                                scanInventory = false;
                                                            }
                                                        }
                                                    }
                                                    if (!scanInventory) {
                                                        newAddList();
                                                    }
                                                } else {
                                                    newAddList();
                                                }
                                            } else {
                                                //未选定货位，提示选择货位
                                                wareListSize.setVisibility(View.VISIBLE);
                                                // Several options and none chosen yet: show their
                                                // count and the server quantity, and ask the
                                                // operator to pick one through wareCheck.
                                                // scanWarePopupWindow then finishes the match.
                                                wareScanNumber.setVisibility(View.VISIBLE);
                                                wareScanNumber.setText(wareDetailBeanArrayList.size() + "");
                                                //扫入数量
                                                if (selectType == 1) {
                                                    scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));

                                                } else if (selectType == 2) {
                                                    scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                                }
                                                Toast.makeText(AddInventoryActivity.this, "请选择货位", Toast.LENGTH_SHORT).show();
                                                closeDialog();
                                                scanType = true;
                                            }
                                        }
                                    }
                                } else {
                                    // With wareDetailBeanArrayList null the part is added as a new
                                    // row.
                                    newAddList();
                                }
                            } else {
                                Toast.makeText(AddInventoryActivity.this, "没有匹配的单据", Toast.LENGTH_SHORT).show();
                                closeDialog();
                                scanType = true;
                            }

                        }
                    }

                });
    }

    /**
     * 扫描封装接口
     *
     * @return 加密后的请求参数
     */
    private String getBarCodeJson() {
        // Lookup parameters for parts mode: the scanned text as it is, the depot, bWare true and
        // the login fields. Unlike getPartByCodeJson, no ware line is added.
        JSONObject object = new JSONObject();
        try {
            object.put("BarCode", scanContent.getText().toString());

            //上下级公司的查询
            if (searchBean != null) {
                object.put("Depot", searchBean.getCangku());
            } else {
                object.put("Depot", depot.getText().toString());
            }

            object.put("bWare", true);
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));   //账套名
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            object.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));   //用户名
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the encrypted JSON; callers put it straight into the GetPartInfoByBarCode query.
        return AesActivity.encrypt(object.toString());
    }

    /**
     * 关闭扫描
     */
    private void closeScanning() {
        // Leaves scanning mode. With isScan false, later scans only show the "open the scan box
        // first" toast. Views are restored in the reverse order of openScanning.
        isScan =false;
        scanButton.setVisibility(View.GONE);
        // beginScan comes back and the camera button is hidden, matching the state before
        // beginScan was tapped.
        beginScan.setVisibility(View.VISIBLE);
        Tools.makeWindowLight(this);    //窗口恢复亮度
        title_first_show.setVisibility(View.VISIBLE);   //主标题栏第一排恢复显示
        title_second_show.setVisibility(View.GONE);    //主标题栏第二排隐藏

        editButton.setVisibility(View.VISIBLE);    //恢复编辑按钮
        deleteButton.setVisibility(View.VISIBLE);  //恢复删除按钮
        printButton.setVisibility(View.VISIBLE);    //恢复打印按钮
        addButton.setVisibility(View.VISIBLE);  //恢复增加按钮
        back.setVisibility(View.VISIBLE);   //恢复返回按钮
        orderchoose.setVisibility(View.VISIBLE);    //恢复仓库选择
        cjName.setText("盘点扫描");
        sureButton.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        head_background.setBackgroundResource(R.color.colorTheme);     //头部背景
        // Sets the header back to the 124dp height it has outside scanning mode.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                CommonUtils.dip2px(this, 124.0F));
        head_background.setLayoutParams(params);
    }

    /**
     * 删除确认对话框
     */
    private void deleteAll() {
        // Confirmation for deleting the whole document. Confirm calls deleteAllOk and disables the
        // button; DeleteAllCallback enables it again on error and finishes the screen on success.
        auditDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog).fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> auditDialog.dismiss())
                .create();
        ImageView imageView = auditDialog.getView(R.id.cancel_image_view);

        imageView.setOnClickListener(v -> auditDialog.dismiss());

        dialogSubmit = auditDialog.getView(R.id.shehequeren);
        /**
         * 对话框提交按钮回调
         */
        dialogSubmit.setOnClickListener(v -> {
            // isLastOneItem is reset before the delete request is sent.
            isLastOneItem = false;
            deleteAllOk();
            dialogSubmit.setClickable(false);
        });
        TextView titleName = auditDialog.getView(R.id.titlename);
        titleName.setText("删除确认");
        TextView textView = auditDialog.getView(R.id.deteleneirong);
        textView.setText("您确认要删除此单据吗?");
        auditDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While scanning (title "盘点扫描中"), back only closes scanning; otherwise it finishes the
        // activity. Back is consumed here and super is not called for it.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            if("盘点扫描中".equals(cjName.getText().toString())) {
                closeScanning();
            }else{
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        // Keeps the ware line of scanContent in step with firstWareText. Changing the ware from
        // A01 to B02 turns "配件条码:88\r\n货位:A01" into "配件条码:88\r\n货位:B02"; trim removes the trailing
        // line break the rebuild adds.
        firstWareText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only when scanContent already holds text with a ware line; a plain code is
                // left alone.
                String scanCont = scanContent.getText().toString();
                if(!"".equals(scanCont)&&scanCont.contains("货位")){
                    String[] split = scanCont.split("\r\n");
                    StringBuilder stringBuilder = new StringBuilder();
                    for(String str : split){
                        if(str.startsWith("货位:")){
                            str = "货位:"+s.toString();
                        }
                        stringBuilder.append(str+"\r\n");
                    }
                    String newContent = stringBuilder.toString();
                    scanContent.setText(newContent.trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Switching to parts mode resets the quantity to a fixed 1, clears code, quantity and
        // ware, hides the ware counter and puts focus on the code field so the next scan or typing
        // goes there.
        scanPartsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanCheckBox.setChecked(true);
                scanNumberTxt.setText("1");
                scanContent.setText("");
                scanContent.requestFocus();
                scanNumber.setText("");
                firstWareText.setText("");
                scanNumber.setVisibility(View.GONE);
                wareListSize.setVisibility(View.GONE);
                scanWareLayout.setVisibility(View.GONE);
                partsWareLayout.setVisibility(View.VISIBLE);
            }
        });

        // Switching to ware mode resets the same fields but focuses the ware field, because a ware
        // has to be set before parts are scanned in this mode.
        scanWareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanCheckBox.setChecked(true);
                scanNumberTxt.setText("1");
                scanContent.setText("");
                scanNumber.setText("");
                scanNumber.setVisibility(View.GONE);
                firstWareText.setText("");
                firstWareText.requestFocus();
                wareListSize.setVisibility(View.GONE);
                scanWareLayout.setVisibility(View.VISIBLE);
                partsWareLayout.setVisibility(View.GONE);
            }
        });

        // Toggles the header detail block and swaps the up and down arrows to match.
        moving_order_layout.setOnClickListener(v->{
            if (rqHeadLinearLayout.isShown()){
                rqHeadLinearLayout.setVisibility(View.GONE);
                saledown.setVisibility(View.VISIBLE);
                saleup.setVisibility(View.GONE);
            }else{
                rqHeadLinearLayout.setVisibility(View.VISIBLE);
                saleup.setVisibility(View.VISIBLE);
                saledown.setVisibility(View.GONE);
            }
        });

        // Toggles the search row. The app bar offset is reset to 0 so that a collapsed header
        // expands and the row can be seen.
        storageInSearch.setOnClickListener(v->{
            if (rqSearchLinearLayout.isShown()){
                rqSearchLinearLayout.setVisibility(View.GONE);
            }else{
                rqSearchLinearLayout.setVisibility(View.VISIBLE);
            }
            // Only an AppBarLayout.Behavior has an offset to reset; any other behavior is left
            // untouched.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior behavior1 = (AppBarLayout.Behavior) behavior;
                if (behavior1.getTopAndBottomOffset() != 0) {
                    behavior1.setTopAndBottomOffset(0);
                }
            }
        });

        // Prints the whole document. Nothing happens when no document is loaded.
        printButton.setOnClickListener(v->{
            if(dayClearScanBeanArrayList!=null&&dayClearScanBeanArrayList.size()>0) {
                PrintJumpBean printJumpBean = new PrintJumpBean();
                printJumpBean.setType("CheckOrder");
                printJumpBean.setPurchaseID(dayClearScanBeanArrayList.get(0).getPurchaseID());
                printJumpBean.setPurchaseNo(dayClearScanBeanArrayList.get(0).getPurchaseNo());
                printJumpBean.setQty(0);
                printJumpBean.setWhichTab("EntranceFirst");
                // Users with right 41204 get the print screen with all tabs; others get only the
                // Barcode tab. Both send the same PrintJumpBean with quantity 0 and tab
                // EntranceFirst.
                if(RequestDictionaries.getInstance().getMenuRight("41204")){
                    MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Home_View_Middle_Quotation");
                    Intent intent = new Intent(AddInventoryActivity.this, PrintSettingActivity.class);
                    intent.putExtra("TabName", "AllPage");
                    intent.putExtra("PrintData", printJumpBean);
                    startActivity(intent);
                }else {
                    MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Home_View_Middle_Quotation");
                    Intent intent = new Intent(AddInventoryActivity.this, PrintSettingActivity.class);
                    intent.putExtra("TabName", "Barcode");
                    intent.putExtra("PrintData", printJumpBean);
                    startActivity(intent);
                }
            }
        });

        search.setOnClickListener(v -> {
            MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Search");
            searchAccumulation();
        });

        // Manual refresh: refreshType 1 makes the reply show a success toast, and the button stays
        // disabled until GetTakeStockCallback enables it again.
        refreshButton.setOnClickListener(v -> {
            refreshType =1;
            MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Refresh");
            refreshRequest(-1);
            refreshButton.setClickable(false);
        });

        addButton.setOnClickListener(v -> {
            // Creating a new document needs right 41201 and opens AddNewInventory; this screen
            // stays open.
            if (RequestDictionaries.getInstance().getMenuRight("41201")) {
                MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Advanced_Add");
                Intent intent = new Intent();
                intent.setClass(AddInventoryActivity.this, AddNewInventory.class);
                startActivity(intent);
            } else {
                Toast.makeText(AddInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
            }
        });

        back.setOnClickListener(v -> finish());

        beginScan.setOnClickListener(v -> {
            // Expands a collapsed app bar so the scan panel in the header is visible when scanning
            // starts.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior behavior1 = (AppBarLayout.Behavior) behavior;
                if (behavior1.getTopAndBottomOffset() != 0) {
                    behavior1.setTopAndBottomOffset(0);
                }
            }
            // a non-null but empty list counts as "not operator and not agenter"
            if (dayClearScanBeanArrayList == null || (dayClearScanBeanArrayList.size() > 0 &&
                    (dayClearScanBeanArrayList.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString()) ||
            dayClearScanBeanArrayList.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString())))){
                // Scanning needs right 41202. A document that exists must not be at status 1,
                // because submitted counts are locked.
                if (RequestDictionaries.getInstance().getMenuRight("41202")) {
                    MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Scan");
                    // An existing header list is checked for submission first; a null list means a
                    // new document and goes straight to scanning.
                    if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
                        if(dayClearScanBeanArrayList.get(0) != null &&
                                dayClearScanBeanArrayList.get(0).getStatus() == 1){
                            Toast.makeText(AddInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                        }else{
                            // INVISIBLE keeps beginScan's space in the layout while the camera
                            // button takes its place. addQrCodeList is cleared so no part from an
                            // earlier lookup is matched again.
                            beginScan.setVisibility(View.INVISIBLE);
                            scanButton.setVisibility(View.VISIBLE);
                            selectType =1;
                            addQrCodeList.clear();
                            openScanning();
                        }
                    } else {
                        beginScan.setVisibility(View.INVISIBLE);
                        scanButton.setVisibility(View.VISIBLE);
                        selectType =1;
                        addQrCodeList.clear();
                        openScanning();
                    }
                } else {
                    Toast.makeText(AddInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            CommonUtils.showToast(AddInventoryActivity.this, R.string.not_operator_and_agenter2);
        });

        deleteButton.setOnClickListener(v -> {
            // Deleting the document needs right 41203, a loaded document, the user as operator
            // (agenters are refused), status other than 1 and at least one row. Without a loaded
            // document nothing happens.
            if (RequestDictionaries.getInstance().getMenuRight("41203")) {
                if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
                    if(dayClearScanBeanArrayList.get(0).getOperator().
                            equals(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString())) {
                        if(dayClearScanBeanArrayList.get(0).getStatus() == 1){
                            Toast.makeText(AddInventoryActivity.this, "单据已提交不能删除", Toast.LENGTH_SHORT).show();
                        }else{
                            if(dayClearDetailList!=null&&dayClearDetailList.size()>0){
                                MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Delete");
                                deleteAll();
                            }else{
                                Toast.makeText(AddInventoryActivity.this, "列表无数据不能删除", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else{
                        Toast.makeText(AddInventoryActivity.this, "您不是制单人无权此操作", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                showToast("您没有此权限不能此操作");
            }
        });

        //审核
        scanAudit.setOnClickListener(v -> {
            // Audit needs right 41206 and at least one row. checkOkDialog asks for confirmation
            // before VerifyStocks is called.
            if (RequestDictionaries.getInstance().getMenuRight("41206")) {
                if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                    //审核
                    checkOkDialog();
                } else {
                    Toast.makeText(AddInventoryActivity.this, "列表无数据不能审核", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AddInventoryActivity.this, "您无权限审核单据", Toast.LENGTH_SHORT).show();
            }
        });

        //提交
        submit.setOnClickListener(v -> {
            // Submit needs rows, and the user must be the operator or appear in the agenter
            // string. The header at index 0 is assumed present whenever rows exist, because the
            // rows come from it.
            if(dayClearDetailList != null && dayClearDetailList.size()>0){
                if(dayClearScanBeanArrayList.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString()) ||
                        dayClearScanBeanArrayList.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString())){
                    submitDialog();
                }else{
                    CommonUtils.showToast(AddInventoryActivity.this, R.string.not_operator_and_agenter2);
                }
            }else{
                Toast.makeText(AddInventoryActivity.this, "列表无数据不能提交", Toast.LENGTH_SHORT).show();
            }
        });

        //撤回
        recall.setOnClickListener(v -> {
            // Recall uses the same row and role checks as submit before asking for confirmation.
            if(dayClearDetailList != null && dayClearDetailList.size()>0){
                if(dayClearScanBeanArrayList.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString()) ||
                        dayClearScanBeanArrayList.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString())){
                    recallDialog();
                }else{
                    CommonUtils.showToast(AddInventoryActivity.this, R.string.not_operator_and_agenter2);
                }
            }else{
                Toast.makeText(AddInventoryActivity.this, "列表无数据不能撤回", Toast.LENGTH_SHORT).show();
            }
        });

        editButton.setOnClickListener(v -> {
            // Editing the header needs right 41202, a loaded document, the user as operator and
            // status other than 1. An empty header list does nothing.
            if (RequestDictionaries.getInstance().getMenuRight("41202")) {
                if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
                    if (dayClearScanBeanArrayList.get(0).getOperator().
                            equals(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString())) {
                        if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                            Toast.makeText(AddInventoryActivity.this, "单据已提交不能编辑", Toast.LENGTH_SHORT).show();
                        } else {
                            MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Edit");
                            editResponsible(v);
                        }
                    } else {
                        Toast.makeText(AddInventoryActivity.this, "您不是制单人不能编辑", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(AddInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
            }
        });

        //按件号加货
        responsiblePeople.setOnClickListener(v -> {
            // Adding parts by part number needs rights 41202 and 41216. Both branches open
            // CheckActivity and close this screen, so the document is shown again by whatever
            // CheckActivity opens next.
            if (RequestDictionaries.getInstance().getMenuRight("41202") &&
                    RequestDictionaries.getInstance().getMenuRight("41216")) {
                String userName = SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString();
                if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size()>0 &&
                        (dayClearScanBeanArrayList.get(0).getOperator().equals(userName) ||
                                dayClearScanBeanArrayList.get(0).getSAgenters().contains(userName))) {
                    // Only a document whose ISubmitStatus is 0 (not yet submitted by this user)
                    // can take more parts.
                    if(dayClearScanBeanArrayList.get(0).getISubmitStatus() == 0) {
                        MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Add_Parts");
                        Intent intent = new Intent();
                        intent.setClass(AddInventoryActivity.this, CheckActivity.class);
                        intent.putExtra("Deport", depot.getText().toString());
                        intent.putExtra("AddInventoryActivity", "AddInventoryActivity");
                        DayClearScanBean addPartsBean= null;
                        if(dayClearScanBeanArrayList!=null) {
                            // The Gson round trip makes a separate copy of the header, so clearing
                            // its detail list keeps the rows out of the intent without changing
                            // the header shown here.
                            Gson gson = new Gson();
                            String json = gson.toJson(dayClearScanBeanArrayList.get(0));
                            addPartsBean = gson.fromJson(json, DayClearScanBean.class);
                        }
                        if(addPartsBean!=null){
                            addPartsBean.setDetail(null);
                        }
                        intent.putExtra("PandianBean", addPartsBean);
                        startActivity(intent);
                        finish();
                    }else{
                        Toast.makeText(AddInventoryActivity.this, "单据已经提交，不能操作", Toast.LENGTH_SHORT).show();
                    }
                }else if(dayClearScanBeanArrayList == null){
                    // With no document yet, a new header is built from the search criteria: start
                    // date, depot, agenters and remarks.
                    MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Add_Parts");
                    Intent intent = new Intent();
                    intent.setClass(AddInventoryActivity.this, CheckActivity.class);
                    intent.putExtra("AddInventoryActivity", "AddInventoryActivity");
                    intent.putExtra("Deport", depot.getText().toString());
                    DayClearScanBean addPartsBean = new DayClearScanBean();
                    if(searchBean!=null){
                        addPartsBean.setPurchaseDate(searchBean.getStartdata());
                        addPartsBean.setDepot(searchBean.getCangku());
                        addPartsBean.setSAgenters(searchBean.getJingbanren());
                        addPartsBean.setRemarks(searchBean.getRemarks());
                    }
                    intent.putExtra("PandianBean", addPartsBean);
                    startActivity(intent);
                    finish();
                }else{
                    // An empty, non-null header list also reaches this message, because it matches
                    // neither branch above.
                    showToast("您不是制单人也不是经办人不能操作");
                }
            } else {
                showToast("您没有此权限不能此操作");
            }
        });

        // Tapping a row dims the window and opens the detail sheet. dispatchTouchEvent blocks the
        // screen behind it until the sheet's cancel button is used.
        expandableListView.setOnItemClickListener((parent, view, position, id) -> {
            Tools.makeWindowDark(AddInventoryActivity.this);
            searchPopupWindow();
        });

        //是否为严管人员
        requestIsStrictMode();

        // Runs last, after every listener above is attached, so the simulated click finds its
        // handler in place.
        if(autoOpenScan){
            beginScan.performClick();
        }
    }

    /**
     * The audit button shows only for users with right 41206; the callers decide when audit is
     * relevant at all.
     */
    private void showAudit(){
        if (RequestDictionaries.getInstance().getMenuRight("41206")) {
            scanAudit.setVisibility(View.VISIBLE);
        } else {
            scanAudit.setVisibility(View.GONE);
        }
    }

// 经办人集合

    /**
     * 提交确认
     */
    private void submitDialog() {
        // Confirmation for submitting. auditDialog and dialogSubmit are shared fields, and
        // SubmitCallback enables and dismisses them, so only one confirmation of this kind should
        // be open at a time.
        auditDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> {
                    auditDialog.dismiss();
                }).create();
        // 获取布局中的取消图标，并设置监听事件
        ImageView imageView = (ImageView) auditDialog.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> {
            auditDialog.dismiss();
        });
        // 获取布局中的 确认，并设置监听事件，用于调用接口
        this.dialogSubmit = (TextView) auditDialog.getView(R.id.shehequeren);
        // The button stays disabled until SubmitCallback answers, so a second tap cannot send
        // ConfirmStocks twice.
        this.dialogSubmit.setOnClickListener(v -> {
            submitOk();
            dialogSubmit.setClickable(false);
            //友盟统计：提交事件打点
            MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Submit");
        });
        // 获取布局中的标题 显示提交确认
        TextView title = (TextView) auditDialog.getView(R.id.titlename);
        title.setText("提交确认");
        TextView contextview = (TextView) auditDialog.getView(R.id.deteleneirong);
        contextview.setText("您确定要提交此单据吗");
        auditDialog.show();
    }

    /**
     * 编辑盘点单
     */
    private void editResponsible(View view) {
        // Dialog for changing the header's agenters, remarks and start date. It is filled from the
        // loaded header, and the balance date row is hidden because this screen does not edit it.
        responsibleDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.bjrqpandian)
                .setWidthAbdHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // 获取布局的取消图标，并设置监听事件
        ImageView imageView = (ImageView) responsibleDialog.getView(R.id.cancel_image_view);
        // 标题
        titleName = (TextView) responsibleDialog.getView(R.id.titlename);
        // 隐藏全盘时间的控件
        LinearLayout balanceDate = (LinearLayout) responsibleDialog.getView(R.id.balance_date);
        balanceDate.setVisibility(View.GONE);
        titleName.setText("编辑盘点单");
        // 获取布局中的 取消，并设置监听事件，用于关闭当前对话框
        TextView quxiao = (TextView) responsibleDialog.getView(R.id.bjpandianmingziquxiao);
        // 期初时间
        editStartData = (TextView) responsibleDialog.getView(R.id.bjstartdata);
        // Shows the start date in the format produced by CommonUtils.getDate; the date picker
        // overwrites it as "yyyy-M-d" or with today's date.
        editStartData.setText(CommonUtils.getDate(dayClearScanBeanArrayList.get(0).getPurchaseDate()));
        // 经办人layout
        RelativeLayout rlReposnsibaleLayout = (RelativeLayout) responsibleDialog.getView(R.id.jingbanrendianji);
        // 经办人 文本框
        responsiblePeopleTxt = (ClearEditText) responsibleDialog.getView(R.id.rqjingbanren);
        if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
            responsiblePeopleTxt.setText(dayClearScanBeanArrayList.get(0).getSAgenters());
        }
        // 备注
        remarkEdit = (ClearEditText) responsibleDialog.getView(R.id.rqsmbeizhu);
        remarkEdit.setText(dayClearScanBeanArrayList.get(0).getRemarks());
        // 仓库
        selectDepot = (TextView) responsibleDialog.getView(R.id.bjckdeport);
        selectDepot.setText(dayClearScanBeanArrayList.get(0).getDepot());
        // 确定
        TextView rqpdjbrqueding = (TextView) responsibleDialog.getView(R.id.rqpdjbrqueding);
        // 设置点击事件
        rqpdjbrqueding.setOnClickListener(v -> {
            // 编辑盘点单请求接口
            editResponsibleRequest(responsiblePeopleTxt, remarkEdit);
        });
        // 设置期初日期监听
        editStartData.setOnClickListener(v -> {
            // Changing the start date needs right 41229. type 1 tells showPop's OK button to write
            // into editStartData.
            boolean menuRight = RequestDictionaries.getInstance().getMenuRight("41229");
            if (menuRight) {
                type = 1;
                showPop();
                Tools.makeWindowDark(AddInventoryActivity.this);
            } else {
                showToast("您没有此权限不能此操作");
            }
        });
        imageView.setOnClickListener(v -> {
            responsibleDialog.dismiss();
            //设置屏幕亮度
            Tools.makeWindowLight(AddInventoryActivity.this);
        });
        // 点击取消
        quxiao.setOnClickListener(v -> {
            responsibleDialog.dismiss();
            //设置屏幕亮度
            Tools.makeWindowLight(AddInventoryActivity.this);
        });
        // 经办人点击
        rlReposnsibaleLayout.setOnClickListener(v -> responsibleOk(view, responsiblePeopleTxt));
        // The agenter row fetches the candidate list from the server every time it is tapped, so
        // the previous picks are not kept between fetches.
        responsibleDialog.show();
    }

    /**
     * 编辑盘点单之确定请求接口
     * 修改经办人、备注、期初时间
     */
    public void editResponsibleRequest(ClearEditText responsiblePeopleTxt, ClearEditText remarkEdit) {
        // 通过AES 进行加密提交，提交的json 数据
        JSONObject json = new JSONObject();
        // Sends the edited header to EditTakeStock. Agenters, remarks and date are read straight
        // from the dialog fields.
        try {
            json.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            json.put("sAgenters", responsiblePeopleTxt.getText().toString());    // 经办人
            json.put("Remarks", remarkEdit.getText().toString());            // 备注
            json.put("PurchaseDate", editStartData.getText().toString());         // 期初日期
            // JSONObject.put with a null value removes the key, so IODate is left out of the
            // request.
            json.put("IODate", null);
            json.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            json.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted as a form body whose only field has an empty name and the encrypted JSON as its
        // value, the same shape as the other postString calls here.
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "EditTakeStock";
        OkHttpUtils.postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(json.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // On success the dialog closes and the whole document is reloaded so the
                        // header shows the new values. No error callback is overridden, so on
                        // failure the dialog stays open.
                        responsibleDialog.dismiss();
                        Tools.makeWindowLight(AddInventoryActivity.this);
                        Toast.makeText(AddInventoryActivity.this, "指派成功", Toast.LENGTH_SHORT).show();
                        refreshRequest(-1);
                    }
                });
    }

    /**
     * 编辑盘点单之指派经办人
     */
    public void responsibleOk(View view, ClearEditText responsiblePeopleTxt) {
        // Fetches the agenters allowed for the document's depot, together with the managed depot
        // string saved at login, and shows them as a multi-select popup anchored to the agenter
        // field.
        JSONObject json = new JSONObject();
        try {
            json.put("Depot", dayClearScanBeanArrayList.get(0).getDepot());
            json.put("MgeDepotStr", SharedPreferencesUtil.getData(AddInventoryActivity.this, "MgeDepotStr", ""));
            json.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            json.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // AES加密
        String content = AesActivity.encrypt(json.toString());
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetAgenterList?parameter=" + content;
        OkHttpUtils.get()
                .tag(tag)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // A null response shows nothing; a non-null one replaces
                        // responsePeopleBeanArrayList with the decrypted list.
                        closeDialog();
                        if (response != null) {
                            String decrypt = AesActivity.decrypt(response);
                            Gson gson = new Gson();
                            responsePeopleBeanArrayList = gson.fromJson(decrypt, new TypeToken<List<ResponsePeopleBean>>() {
                            }.getType());
                            showPopupWindow(responsePeopleBeanArrayList, view, responsiblePeopleTxt);
                        }
                    }
                });
    }

    /**
     * 经办人的弹出框
     */
    private void showPopupWindow(List<ResponsePeopleBean> responsePeopleBeanlist, View view, ClearEditText responsiblePeopleTxt) {
        // 加载popupwindow弹框
        View peopleView = getLayoutInflater().inflate(R.layout.jingbanrenpop, null);
        // White background so the list does not show the dialog through it.
        peopleView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The popup is 400 pixels wide, content high, and focusable, so it takes keys and outside
        // touches close it.
        final PopupWindow peoplePopupWindow = new PopupWindow(peopleView, 400, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        peoplePopupWindow.showAsDropDown(responsiblePeopleTxt);     // 设置popupwindow显示的位置
        peoplePopupWindow.setBackgroundDrawable(new ColorDrawable());       // 背景
        peoplePopupWindow.setFocusable(true);                               // 获取焦点
        peoplePopupWindow.showAsDropDown(view);               // 指定PopupWindow的对齐位置
        // popupwindow的list集合
        ListView lvPeopleList = (ListView) peopleView.findViewById(R.id.lv_list);
        // 取消popupwindow
        TextView quxiao = (TextView) peopleView.findViewById(R.id.jingbanrenpopquxiao);
        // 给取消事件设置监听
        quxiao.setOnClickListener(v -> peoplePopupWindow.dismiss());
        OperatorAdapter operatorAdapter = new OperatorAdapter(this);
        operatorAdapter.setList(responsePeopleBeanlist);
        lvPeopleList.setAdapter(operatorAdapter);
        // 拼接选中的每一个经办人
        StringBuilder sb = new StringBuilder();
        // listview的item的点击监听
        lvPeopleList.setOnItemClickListener((parent, view1, position, id) -> {
            // 点击后必须修改状态值，否则点击不生效
            ResponsePeopleBean responsePeopleBean = responsePeopleBeanlist.get(position);
            // Selection state lives on the beans, so tapping an entry again unselects it, and the
            // adapter shows the state after notifyDataSetChanged.
            responsePeopleBean.setType(responsePeopleBean.getType() ? false : true);
            // Rebuilds the whole string on every tap from all selected entries in list order, each
            // followed by a comma; picking A then B gives "A,B,".
            sb.delete(0, sb.length());
            // 筛选出被选中的每一个
            for (int i = 0; i < responsePeopleBeanlist.size(); i++) {
                ResponsePeopleBean People = responsePeopleBeanlist.get(i);
                if (People.getType()) {
                    sb.append(People.getSPerName());
                    sb.append(",");
                }
            }
            // 被选中的每一个经办人拼接成字符串显示在输入框
            responsiblePeopleTxt.setText(sb.toString());
            // 刷新适配器
            operatorAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 盘点明细弹框
     */
    private void searchPopupWindow() {
        // Bottom detail sheet, full width and 1000 pixels tall. It is stored in the shared
        // popupWindow field that dispatchTouchEvent checks.
        View checkDetail = getLayoutInflater().inflate(R.layout.pandianmingxi, null);
        // 设置popupwindow在屏幕最底部
        popupWindow = new PopupWindow(checkDetail, ViewGroup.LayoutParams.MATCH_PARENT, 1000, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Not focusable and not closed by outside touches, so only its cancel button closes it and
        // brightens the window again.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(checkDetail, Gravity.BOTTOM, 0, 0);
        TextView tvQuxiao = (TextView) checkDetail.findViewById(R.id.pandianmingziquxiao);
        tvQuxiao.setOnClickListener(v -> {
            popupWindow.dismiss();
            Tools.makeWindowLight(AddInventoryActivity.this);
        });
    }

    /**
     * popupwindow显示时拦截触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup stored in popupWindow shows, every touch on the activity window is
        // dropped. The popup's own window still gets its touches.
        if (popupWindow != null && popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 进入编辑盘点单的时候选择时间弹框
     */
    private void showPop() {
        // 加载popupwindow弹框
        View view = getLayoutInflater().inflate(R.layout.pop_term_select, null);
        // 获取popupwindow中的文本框
        tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        // Date picker popup, sized to the title's width and also stored in popupWindow. It is
        // shown below the title and then asked to show at the bottom.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setWidth(titleName.getWidth());
        popupWindow.showAsDropDown(titleName);
        popupWindow.setOutsideTouchable(true);
        // 初始化wheelview控件
        initWheelView(view);
        // nYear stays 0 until a wheel finishes scrolling, and the OK button uses that to tell an
        // untouched picker apart.
        nYear = 0;
        // 监听popupwndow的关闭操作
        popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(AddInventoryActivity.this));
        tvOk.setOnClickListener(v -> {
            popupWindow.dismiss();
            // Only type 1, set by the header edit dialog, writes a result.
            if (type == 1) {
                // When nYear is 0 (no wheel scrolled since the popup opened), today's date is used
                // instead of the wheel values.
                if (nYear == 0) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
                            Locale.getDefault());
                    String format1 = format.format(new Date());
                    editStartData.setText(format1);
                } else {
                    editStartData.setText(nYear + "-" + nMonth + "-" + nDay);
                }
            }
        });
        // 显示在底部
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 初始化wheelview
     */
    private void initWheelView(View view) {
        // Sets the wheels to today. curYear and curMonth follow the wheels afterwards so the day
        // wheel always has the right number of days.
        Calendar c = Calendar.getInstance();
        curYear = c.get(Calendar.YEAR);
        curMonth = c.get(Calendar.MONTH) + 1;
        int curDate = c.get(Calendar.DATE);
        // wheelview期初日期
        wlStartYear = (WheelView) view.findViewById(R.id.wl_start_year);
        wlStartMonth = (WheelView) view.findViewById(R.id.wl_start_month);
        wlStartDay = (WheelView) view.findViewById(R.id.wl_start_day);
        // 年
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 2000, 2100);
        numericWheelAdapter1.setLabel(" ");
        wlStartYear.setViewAdapter(numericWheelAdapter1);
        numericWheelAdapter1.setTextColor(R.color.black);
        numericWheelAdapter1.setTextSize(20);
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);
        // The year wheel covers 2000 to 2100, so index = year - 2000. Changing it rebuilds the day
        // adapter for the new year, which matters for February.
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            curYear = newValue + 2000;
            initStartDayAdapter();
        });

        // monthAdapter
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(this, 1, 12, "%02d");
        monthAdapter.setLabel(" ");
        wlStartMonth.setViewAdapter(monthAdapter);
        monthAdapter.setTextColor(R.color.black);
        monthAdapter.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        // Month index 0 is January. Changing it rebuilds the day adapter with that month's day
        // count.
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            curMonth = newValue + 1;
            initStartDayAdapter();
        });

        // 日初始化
        initStartDayAdapter();
        // Positions must be set after the day adapter exists; each index is the value minus the
        // adapter's first value.
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDate - 1);
    }

    /**
     * 期初日期的日
     */
    private void initStartDayAdapter() {
        // Rebuilds the day wheel with 1 to getDay(curYear, curMonth) days, for example 29 entries
        // for February 2024 and 30 for April.
        NumericWheelAdapter endDayAdapetr = new NumericWheelAdapter(this, 1, getDay(curYear, curMonth), "%02d");
        endDayAdapetr.setLabel(" ");
        wlStartDay.setViewAdapter(endDayAdapetr);
        endDayAdapetr.setTextColor(R.color.black);
        endDayAdapetr.setTextSize(20);
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * 修正天
     */
    private void setCorrectDay() {
        // Turns the day wheel index into a valid day for nYear and nMonth. The index can be past
        // the end when the month changed after the day was chosen. Months with 31 days use index +
        // 1 directly.
        int corDay = wlStartDay.getCurrentItem();
        // Same leap-year rule as getDay: the Gregorian rule.
        boolean leapyear = (nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0;
        switch (nMonth) {
            case 1:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 3:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 5:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 7:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 8:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 10:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 12:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 2:
                // February wraps indexes past the 28th: in a leap year index 28 gives 29 and index
                // 29 gives 1; otherwise index 28 gives 1 and index 30 gives 3.
                if (corDay > 27) {
                    if (leapyear) {
                        nDay = corDay % 29 + 1;
                    } else {
                        nDay = corDay % 28 + 1;
                    }
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            case 4:
                // Thirty-day months wrap only index 30, the 31st, which becomes day 1.
                if (corDay > 29) {
                    nDay = corDay % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            case 6:
                if (corDay > 29) {
                    nDay = corDay % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            case 9:
                if (corDay > 29) {
                    nDay = corDay % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            case 11:
            default:
                if (corDay > 29) {
                    nDay = corDay % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
        }
    }

    /**
     * 返回指定月份的天数
     */
    public int getDay(int year, int month) {
        // Starts at 30, the answer for April, June, September and November, which fall through to
        // default.
        int day = 30;
        // A year is treated as leap by the Gregorian rule, so 2024 gives February 29 days and 2023
        // and 2100 give 28.
        boolean leapyear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        switch (month) {
            case 2:
                day = leapyear ? 29 : 28;
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            default:
                break;
        }
        return day;
    }

    /**
     * 盘点明细的展开
     */
    @Override
    public void clickOpen(int position) {
        // The adapter's expand button always reopens the child request with number 0.
        childOpen(position, 0);
    }

    /**
     * Clears the row's child lines and the shared buffer, requests fresh child lines for the row,
     * then toggles the group. At most one group stays expanded.
     */
    private void childOpen(int position, int number) {
        List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailList.get(position).getExplanDetile();
        if (explanDetile != null && explanDetile.size() > 0) {
            explanDetile.clear();
        }
        if (detailBeanList != null && detailBeanList.size() > 0) {
            detailBeanList.clear();
        }
        // The request runs asynchronously, so the toggle below happens before the child lines
        // arrive, and the response refreshes the adapter when they do.
        openChildRequest(position);
        dayClearDetailList.get(position).setZhankaitype(true);
        // The row is first marked expanded; collapsing below marks it back so the flag follows the
        // group.
        boolean groupExpanded = expandableListView.isGroupExpanded(position);
        if (groupExpanded) {
            expandableListView.collapseGroup(position);
            dayClearDetailList.get(position).setZhankaitype(false);
        } else {
            expandableListView.expandGroup(position);
            // Expanding one group collapses every other, so at most one group is open.
            for (int i = 0; i < dayClearDetailList.size(); i++) {
                if (position == i) {
                    // 保证只能展开一个数据，多余的数据手动收缩
                    continue;
                } else {
                    expandableListView.collapseGroup(i);
                }
            }
        }
    }

    /**
     * 盘点明细的加号
     */
    @Override
    public void clickAdd(int position) {
        // 操作员
        String user = dayClearScanBeanArrayList.get(0).getOperator();
        // 经办人集合
        String sAgenters = dayClearScanBeanArrayList.get(0).getSAgenters();
        // 登录用户
        String userName = SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString();
        // The plus button needs the user to be the operator or in the agenter string, both rights
        // 41202 and 41216, and a document status other than 1 before dialogAdd opens.
        if (!user.equals(userName) && !sAgenters.contains(userName)) {
            CommonUtils.showToast(this, R.string.not_operator_and_agenter2);
        } else {
            // 权限校验
            boolean menuRight = RequestDictionaries.getInstance().getMenuRight("41202");
            if (menuRight) {
                boolean menu = RequestDictionaries.getInstance().getMenuRight("41216");
                if (menu) {
                    if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                        Toast.makeText(AddInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                    } else {
                        dialogAdd(position);
                    }
                } else {
                    Toast.makeText(AddInventoryActivity.this, "您没有权限不能此操作", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AddInventoryActivity.this, "您没有权限不能此操作", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 盘点明细之下拉中的详情
     */
    @Override
    public void clickParticulars(int groupPosition) {
        // Opens the part detail screen for the row's part inno. An empty ware property is sent as
        // "完好", and Lxtype is set to 1.
        PartDetailsBean scan = new PartDetailsBean();
        scan.setsWareProperty("".equals(dayClearDetailList.get(groupPosition)
                .getSWareProperty()) ? "完好" : dayClearDetailList.get(groupPosition)
                .getSWareProperty());
        scan.setPartInno(dayClearDetailList.get(groupPosition).getPartinno());
        scan.setLxtype(1);
        // 跳转配件详情
        Intent intent = new Intent();
        intent.setClass(AddInventoryActivity.this, PartsDetailActivity.class);
        intent.putExtra("pjxq", scan);
        startActivity(intent);
    }

    /**
     * 全入 -- 盘点单的盘点明细不变点击
     */
    @Override
    public void allInClick(int position) {
        // 操作员
        String user = dayClearScanBeanArrayList.get(0).getOperator();
        // 经办人集合
        String sAgenters = dayClearScanBeanArrayList.get(0).getSAgenters();
        // 登录用户
        String userName = SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString();
        // 操作员不是登录用户并且经办人中没有当前登录用户
        if (!user.equals(userName) && !sAgenters.contains(userName)) {
            CommonUtils.showToast(this, R.string.not_operator_and_agenter2);
        } else {
            // 权限校验
            boolean menuRight = RequestDictionaries.getInstance().getMenuRight("41202");
            if (menuRight) {
                boolean menu = RequestDictionaries.getInstance().getMenuRight("41216");
                if (menu) {
                    //友盟统计：日清盘点页面'不变'打点
                    MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Day_Check_Detail_Unchanged");
                    if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                        Toast.makeText(AddInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                    } else {
                        allInType = 2;
                        addCheckOk(position);
                    }
                } else {
                    Toast.makeText(AddInventoryActivity.this, "您无权此操作", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AddInventoryActivity.this, "您无权此操作", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void childSplit(int groupPosition, int childPosition) {
        // Splitting a child line needs the user as operator or agenter, rights 41202 and 41216, an
        // ISubmitStatus of 0, and the child line must belong to the current user.
        if (dayClearScanBeanArrayList.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddInventoryActivity.this,"UserName","").toString())||dayClearScanBeanArrayList.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(AddInventoryActivity.this,"UserName","").toString())) {
            if (RequestDictionaries.getInstance().getMenuRight("41202")) {
                if (RequestDictionaries.getInstance().getMenuRight("41216")) {
                    if (dayClearScanBeanArrayList.get(0).getISubmitStatus() == 0) {
                        String sAgent = dayClearDetailList.get(groupPosition).getExplanDetile().get(childPosition).getSAgenter();
                        if (sAgent.equals(SharedPreferencesUtil.getData(this, "UserName", "").toString())) {
                            splitChildList(groupPosition, childPosition);
                            MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Children_Split");
                            // Depot info is fetched alongside the dialog and appended to
                            // depotBeanList.
                            RequestDictionaries.getInstance().requestDepotInfo(tag, list -> depotBeanList.addAll(list));
                        } else {
                            showToast("非当前经办人不能操作！");
                        }
                    } else {
                        Toast.makeText(this, "单据已经提交，不能操作", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
            }
        }else {
            CommonUtils.showToast(AddInventoryActivity.this, R.string.not_operator_and_agenter2);
        }
    }

    @Override
    public void childDelete(int groupPosition, int childPosition) {
        // Deleting a child line needs the same role check, right 41203, ISubmitStatus 0 and
        // ownership of the line, and then asks for confirmation. The dialog is local, so each
        // request gets its own.
        if (dayClearScanBeanArrayList.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddInventoryActivity.this,"UserName","").toString())||dayClearScanBeanArrayList.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(AddInventoryActivity.this,"UserName","").toString())) {
            if (RequestDictionaries.getInstance().getMenuRight("41203")) {
                if (dayClearScanBeanArrayList.get(0).getISubmitStatus() == 0) {
                    String sAgent = dayClearDetailList.get(groupPosition).getExplanDetile().get(childPosition).getSAgenter();
                    if (sAgent.equals(SharedPreferencesUtil.getData(this, "UserName", "").toString())) {
                        MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Children_Delete_Item");
                        AlertDialog dialog = new AlertDialog.Builder(this)
                                .setContentView(R.layout.shehedialog)
                                .fullWidth()
                                .create();

                        TextView shehequxiao = (TextView) dialog.getView(R.id.shehequxiao);
                        shehequxiao.setOnClickListener(v -> dialog.dismiss());
                        ImageView cancelIv = (ImageView) dialog.getView(R.id.cancel_image_view);
                        cancelIv.setOnClickListener(v -> dialog.dismiss());
                        TextView view1 = (TextView) dialog.getView(R.id.shehequeren);
                        view1.setOnClickListener(v -> {
                            deleteChildItem(groupPosition,childPosition);
                            dialog.dismiss();
                        });
                        TextView view2 = (TextView) dialog.getView(R.id.titlename);
                        view2.setText("删除确认");
                        TextView view3 = (TextView) dialog.getView(R.id.deteleneirong);
                        view3.setText("您确定要删除此明细吗");
                        dialog.show();

                    } else {
                        showToast("非当前经办人不能操作！");
                    }
                } else {
                    Toast.makeText(this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "您没有权限不能此操作", Toast.LENGTH_SHORT).show();
            }

        }else {
            CommonUtils.showToast(AddInventoryActivity.this, R.string.not_operator_and_agenter2);
        }

    }

    @Override
    public void groupDelete(int position) {
        // Deleting a whole row needs right 41203 and a status other than 1. No operator or agenter
        // check is made here.
        if (RequestDictionaries.getInstance().getMenuRight("41203")) {
            if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                Toast.makeText(AddInventoryActivity.this, "单据已提交不能删除", Toast.LENGTH_SHORT).show();
            } else {
                deleteAllMakeSureDialog(position);
            }
        }else {
            Toast.makeText(this, "您没有权限不能此操作", Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteAllMakeSureDialog(int position) {
        // Confirmation for removing a row with DeleteStocksDetail. groupDeleteAllOk dismisses
        // alertDialog4 on success.
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> alertDialog4.dismiss())
                .create();
        ImageView cancelIv = (ImageView) alertDialog4.getView(R.id.cancel_image_view);
        cancelIv.setOnClickListener(v -> alertDialog4.dismiss());
        TextView view1 = (TextView) alertDialog4.getView(R.id.titlename);
        dialogSubmit = (TextView) alertDialog4.getView(R.id.shehequeren);
        // The confirm button is not disabled, so every tap sends another delete for the same
        // position.
        dialogSubmit.setOnClickListener(view -> {
            MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Detail_Delete_Item");
            groupDeleteAllOk(position);
        });
        view1.setText("删除确认");
        TextView view2 = (TextView) alertDialog4.getView(R.id.deteleneirong);
        view2.setText("您确定要删除此明细吗");
        alertDialog4.show();
    }

    /**
     * 总数点击
     */
    @Override
    public void childTotalClick(int groupPosition, int childPosition) {
        // Editing a child line's total needs the operator or agenter role, rights 41202 and 41216,
        // ownership of the line and ISubmitStatus 0, checked in that order.
        if (dayClearScanBeanArrayList.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddInventoryActivity.this,"UserName","").toString())||dayClearScanBeanArrayList.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(AddInventoryActivity.this,"UserName","").toString())) {
            if (RequestDictionaries.getInstance().getMenuRight("41202")) {
                if (RequestDictionaries.getInstance().getMenuRight("41216")) {
                    String userName = SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "");
                    if (dayClearDetailList.get(groupPosition).getExplanDetile().get(childPosition).getSAgenter().equals(userName)) {
                        if (dayClearScanBeanArrayList.get(0).getISubmitStatus() == 0) {
                            childCheckDialog(groupPosition,childPosition);
                        } else {
                            Toast.makeText(this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        CommonUtils.showToast(AddInventoryActivity.this, "非当前经办人不能操作");
                    }
                }else {
                    Toast.makeText(this, "您没有权限不能此操作", Toast.LENGTH_SHORT).show();
                }

            }else {
                Toast.makeText(this, "您没有权限不能此操作", Toast.LENGTH_SHORT).show();
            }
        }else {
            CommonUtils.showToast(AddInventoryActivity.this, R.string.not_operator_and_agenter2);
        }
    }

    /**
     *打印
     */
    @Override
    public void printButton(int position) {
        // Prints one child line. position indexes the shared detailBeanList, which holds the child
        // lines of the row last expanded.
        PrintJumpBean printJumpBean = new PrintJumpBean();
        printJumpBean.setType("CheckOrder");
        printJumpBean.setPurchaseID(dayClearScanBeanArrayList.get(0).getPurchaseID());
        printJumpBean.setPurchaseNo(dayClearScanBeanArrayList.get(0).getPurchaseNo());
        printJumpBean.setPurchasePKID(detailBeanList.get(position).getPKID());
        // The quantity is cut to an int, so 2.5 prints as 2.
        printJumpBean.setQty((int)detailBeanList.get(position).getNQty());
        printJumpBean.setWhichTab("EntranceSecond");
        printJumpBean.setWare(detailBeanList.get(position).getWare());
        printJumpBean.setDepot(detailBeanList.get(position).getDepot());
        // As with the header print, right 41204 opens every tab and preselects Barcode, while
        // other users get only the Barcode tab.
        if (RequestDictionaries.getInstance().getMenuRight("41204")) {
            MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Home_View_Middle_Quotation");
            Intent printSetting = new Intent(AddInventoryActivity.this, PrintSettingActivity.class);
            printSetting.putExtra("TabName", "AllPage");
            printSetting.putExtra("SelectTabName", "Barcode");
            printSetting.putExtra("PrintData",printJumpBean);
            startActivity(printSetting);
        } else {
            MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Home_View_Middle_Quotation");
            Intent printSetting = new Intent(AddInventoryActivity.this, PrintSettingActivity.class);
            printSetting.putExtra("TabName", "Barcode");
            printSetting.putExtra("PrintData",printJumpBean);
            startActivity(printSetting);
        }
    }

    /***
     * 新增弹框
     */
    private void dialogAdd(int position) {
        // Full-screen dialog for adding a typed count to a row. It is prefilled from the row by
        // findAndSet and posts through addCheckOk with allInType 1.
        detailDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.kucunpandian_xinzneg)
                .fullWidth()
                .fullhight().
                create();
        newAddPopNumber = (EditText) detailDialog.findViewById(R.id.popshuliang);
        newPopRemark = (EditText) detailDialog.findViewById(R.id.popbeizhu);
        wareTextView = (AutoCompleteTextView) detailDialog.getView(R.id.pophuowei);
        partPropertyContent = (TextView) detailDialog.getView(R.id.xinzengpoppeijianxingzhi);
        findAndSet(position);
        detailDialog.setOnclickListener(R.id.bjrkmingxiquxiao, v -> {
            detailDialog.dismiss();
            Tools.makeWindowLight(this);
        });

        // Suggests wares from the local database as the operator types. str remembers the last
        // picked suggestion so that the setText after a pick does not open the list again.
        wareTextView.addTextChangedListener(new TextWatcher() {
            String str = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Ware suggestions depend on the property, so nothing is looked up until a
                // property is set.
                if ("".equals(partPropertyContent.getText().toString())) {
                    Toast.makeText(AddInventoryActivity.this, "配件性质不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(s.toString())) {
                    return;
                }
                if (temps != null) {
                    temps.clear();
                }
                if (str.equals(s.toString())) {//防止潜逃循环
                    return;
                }

                // Queries by typed text, the header depot, the property and the account name, then
                // keeps only wares containing the typed text.
                wareBeanUtils = new WareBeanUtils();
                List<WareBean> query = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString(),depot.getText().toString(),partPropertyContent.getText().toString(),
                        SharedPreferencesUtil.getData(AddInventoryActivity.this,"ZTName","").toString());
                for (int i = 0; i < query.size(); i++) {
                    WareBean wareBean = query.get(i);
                    if (wareBean != null) {
                        String content = wareBean.getWare();
                        if (content.contains(s.toString())) {
                            temps.add(content);
                        }
                    }
                }
                if (temps != null && temps.size() == 0) {
                    CommonUtils.showToast(AddInventoryActivity.this, R.string.no_content);
                    return;
                }
                String[] array = new String[temps.size()];
                // Bottom list of matching wares; a pick is written back only when the index is
                // still inside temps.
                BottomPopView.getInstance().bottomPopupWindow(AddInventoryActivity.this, temps.toArray(array), wareTextView, (parent, view, position1, id, popupWindow) -> {
                    if (temps.size() > 0 && position1 < temps.size()) {
                        str = temps.get(position1);
                        wareTextView.setText(str);
                    }
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                });
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        detailDialog.show();
        newAddSureButton = (TextView) detailDialog.getView(R.id.rkxzdialogqueding);
        // Add confirm: checks quantity, property and a non-zero quantity, then the ware. Only the
        // exact text "0" is refused by the zero check.
        newAddSureButton.setOnClickListener(v -> {
            if (newAddPopNumber.length() == 0) {
                Toast.makeText(AddInventoryActivity.this, "请输入数量！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (partPropertyContent.length() == 0) {
                Toast.makeText(AddInventoryActivity.this, "请选择货位性质！", Toast.LENGTH_LONG).show();
                return;
            }
            if ("0".equals(newAddPopNumber.getText().toString())) {
                Toast.makeText(AddInventoryActivity.this, "数量不能为0！", Toast.LENGTH_LONG).show();
                return;
            }
            // For "完好" the ware is required only when paraValue is "1"; every other property
            // always needs a ware.
            if ("完好".equals(partPropertyContent.getText().toString())) {
                if ("1".equals(paraValue)) {
                    if ("".equals(wareTextView.getText().toString())) {
                        Toast.makeText(AddInventoryActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } else {
                if ("".equals(wareTextView.getText().toString())) {
                    Toast.makeText(AddInventoryActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The button stays disabled until addCheckOk's callback enables it again, so one
            // dialog sends only one add.
            allInType = 1;
            addCheckOk(position);
            Tools.makeWindowLight(AddInventoryActivity.this);
            newAddSureButton.setClickable(false);

        });
    }

    private void findAndSet(int position) {
        // Fills the add dialog from the row at position: book quantities (initial, in, out, end),
        // factory, brand, name, part number, property and ware. Every read is guarded only by the
        // list being non-empty.
        TextView popbianma = (TextView) detailDialog.getView(R.id.popbianma);
        TextView popname = (TextView) detailDialog.getView(R.id.popname);
        TextView poppinpai = (TextView) detailDialog.getView(R.id.poppinpai);
        TextView rqxzqichushu = (TextView) detailDialog.getView(R.id.rqxzqichushu);
        TextView rqxzbqrkshu = (TextView) detailDialog.getView(R.id.rqxzbqrkshu);
        TextView rqxzchukushu = (TextView) detailDialog.getView(R.id.rqxzchukushu);
        TextView rqxzjiecunshu = (TextView) detailDialog.getView(R.id.rqxzjiecunshu);
        ImageButton partProperty = (ImageButton) detailDialog.getView(R.id.peijianxingzhidianji);
        TextView popchandi = (TextView) detailDialog.getView(R.id.popchandi);
        if (dayClearDetailList.size() > 0) {
            rqxzqichushu.setText(String.valueOf(dayClearDetailList.get(position).getIniQty()));
        }
        if (dayClearDetailList.size() > 0) {
            rqxzbqrkshu.setText(String.valueOf(dayClearDetailList.get(position).getIQty()));
        }
        if (dayClearDetailList.size() > 0) {
            rqxzchukushu.setText(String.valueOf(dayClearDetailList.get(position).getOQty()));
        }
        if (dayClearDetailList.size() > 0) {
            rqxzjiecunshu.setText(String.valueOf(dayClearDetailList.get(position).getEndQty()));
        }
        if (dayClearDetailList.size() > 0) {
            popchandi.setText(dayClearDetailList.get(position).getFactory());
        }
        if (dayClearDetailList.size() > 0) {
            poppinpai.setText(dayClearDetailList.get(position).getBrand());
        }//品牌
        if (dayClearDetailList.size() > 0) {
            popname.setText(dayClearDetailList.get(position).getNameC());
        }//名称
        if (dayClearDetailList.size() > 0) {
            popbianma.setText(dayClearDetailList.get(position).getPartNo());
        }
        if (dayClearDetailList.size() > 0) {
            partPropertyContent.setText(dayClearDetailList.get(position).getSWareProperty());
        }
        if (dayClearDetailList.size() > 0) {
            wareTextView.setText(dayClearDetailList.get(position).getWare());
        }
        // The property picker reloads the property list from the local database each time it
        // opens.
        partProperty.setOnClickListener(v -> {
            warePropertyArrayList = warePropertyUtils.queryAllWareProperty();
            warePopupWindow();
        });
    }

    private void warePopupWindow() {
        // Property picker for the add dialog, 300 pixels high and sized to the property field's
        // width.
        View view = this.getLayoutInflater().inflate(R.layout.popup_window, null);
        newAddPartPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 300, true);
        newAddPartPop.setWidth(partPropertyContent.getWidth());
        newAddPartPop.showAsDropDown(partPropertyContent);
        newAddPartPop.setBackgroundDrawable(new BitmapDrawable());
        newAddPartPop.setFocusable(true);
        newAddPartPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        ListView mListView = (ListView) view.findViewById(R.id.lv_list);
        warePropertyAdapter = new WarePropertyAdapter(warePropertyArrayList, this);
        mListView.setAdapter(warePropertyAdapter);
        mListView.setOnItemClickListener((parent, view1, position, id) -> {
            // A new property clears the ware, because ware suggestions and the required-ware rule
            // depend on the property.
            partPropertyContent.setText(warePropertyArrayList.get(position).getName());
            wareTextView.setText("");
            newAddPartPop.dismiss();
        });
    }

    private void addCheckOk(final int position) {

        JSONObject jsonObject = new JSONObject();

        // Posts a child line for the row with EditStocksAgent, using AgentPKID 0 so the server
        // assigns the line. The quantity and fields depend on allInType.
        Double hisQty = dayClearDetailList.get(position).getHisQty();
        Double qty = dayClearDetailList.get(position).getQty();
        Double myQty = dayClearDetailList.get(position).getMyQty();
        try {

            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());//单据号
            jsonObject.put("AgentPKID", 0);//详细id
            jsonObject.put("SubPKID", dayClearDetailList.get(position).getPKID());//主单id

            if (allInType == 2) {
                // Unchanged (type 2) posts the missing quantity: qty 10, hisQty 3 and myQty 2 send
                // PDQty 5, using the row's own property and ware.
                jsonObject.put("PDQty", qty - hisQty - myQty);//盘点数量
                jsonObject.put("PDWareProperty", dayClearDetailList.get(position).getSWareProperty());//货品属性

                jsonObject.put("Depot", depot.getText().toString());//存放仓库
                jsonObject.put("PDWare", dayClearDetailList.get(position).getWare());
                jsonObject.put("SubRemarks", "");//补录备注
            } else if (allInType == 1) {
                // Typed add (type 1) sends the dialog's text as PDQty, together with the chosen
                // property, ware and remark.
                jsonObject.put("PDQty", newAddPopNumber.getText().toString());//盘点数量
                jsonObject.put("PDWareProperty", partPropertyContent.getText().toString());//货品属性

                jsonObject.put("Depot", depot.getText().toString());//存放仓库
                jsonObject.put("PDWare", wareTextView.getText().toString());
                jsonObject.put("SubRemarks", newPopRemark.getText().toString());//补录备注

            }
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));//帐套名称
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));//公司CorpID
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));//用户LoginID
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));//手机MAC地址
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));//操作者
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String s = AesActivity.encrypt(jsonObject.toString());
        // RequestUtils.requestPost sends the encrypted payload to EditStocksAgent; the response
        // handler below updates the row locally before reloading.
        RequestUtils.requestPost(tag, "EditStocksAgent", s, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The error without a message closes the dialog as well; the one with a message
                // leaves it open to retry. Both enable the button again.
                super.onError(call, e, id);
                if (newAddSureButton != null) {
                    newAddSureButton.setClickable(true);
                }

                if (detailDialog != null && detailDialog.isShowing()) {
                    detailDialog.dismiss();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id, String s) {
                super.onError(call, e, id, s);
                if (newAddSureButton != null) {
                    newAddSureButton.setClickable(true);
                }
            }

            @Override
            public void onResponse(String response, int id) {

                if (newAddSureButton != null) {
                    newAddSureButton.setClickable(true);
                }

                if (detailDialog != null && detailDialog.isShowing()) {
                    detailDialog.dismiss();
                }

                // The reply's first AddRuKuBean carries the AgentPKID the server gave the line.
                String s = AesActivity.decrypt(response);

                addRuKuBeanList = gson.fromJson(s, new TypeToken<List<AddRuKuBean>>() {
                }.getType());

                if (allInType == 1) {
                    // Type 1 adds the typed amount on top of myQty: myQty 3 and an entry of 4
                    // give myQty 7. The field must hold a number, or Double.valueOf throws here
                    // after the server has already accepted the row.
                    dayClearDetailList.get(position).setMyQty(dayClearDetailList.get(position).getMyQty() + Double.valueOf(newAddPopNumber.getText().toString()));

                } else if (allInType == 2) {
                    // After an unchanged action the user's count becomes qty - hisQty; with the
                    // numbers above myQty becomes 7, so hisQty + myQty equals qty.
                    dayClearDetailList.get(position).setMyQty(dayClearDetailList.get(position).getQty() - dayClearDetailList.get(position).getHisQty());

                }
                // New child line built from the reply, owned by the current user, with the
                // header's submit status as its state.
                extendDetailBean = new DayClearScanBean.DetailBean.ExplanDetileBean();
                extendDetailBean.setPKID(addRuKuBeanList.get(0).getAgentPKID());
                extendDetailBean.setDepot(dayClearDetailList.get(position).getDepot());
                if (allInType == 2) {
                    extendDetailBean.setWare(dayClearDetailList.get(position).getWare());
                    extendDetailBean.setNQty(dayClearDetailList.get(position).getQty() - dayClearDetailList.get(position).getHisQty());
                    extendDetailBean.setSWareProperty(dayClearDetailList.get(position).getSWareProperty());

                } else if (allInType == 1) {
                    extendDetailBean.setWare(wareTextView.getText().toString());
                    extendDetailBean.setNQty(Double.valueOf(newAddPopNumber.getText().toString()));
                    extendDetailBean.setSWareProperty(partPropertyContent.getText().toString());

                }

                extendDetailBean.setSAgenter(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString());
                if (dayClearScanBeanArrayList.size() > 0) {
                    extendDetailBean.setChildState(dayClearScanBeanArrayList.get(0).getISubmitStatus());
                }
                // The server may return the PKID of a line the user already has; that line is
                // updated in place instead of being duplicated.
                if (dayClearDetailList.get(position).getExplanDetile() != null) {

                    List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailList.get(position).getExplanDetile();
                    // Update the first entry with the returned PKID; append a new entry when none matches
                    boolean found = false;
                    for (int i = 0; i < explanDetile.size(); i++) {
                        if (explanDetile.get(i).getPKID() == addRuKuBeanList.get(0).getAgentPKID()) {
                            if (allInType == 2) {
                                explanDetile.get(i).setNQty(dayClearDetailList.get(position).getQty() - dayClearDetailList.get(position).getHisQty());
                            } else if (allInType == 1) {

                                explanDetile.get(i).setNQty(explanDetile.get(i).getNQty() + Double.valueOf(newAddPopNumber.getText().toString()));
                            }
                            if (dayClearScanBeanArrayList.size() > 0) {
                                explanDetile.get(i).setChildState(dayClearScanBeanArrayList.get(0).getISubmitStatus());
                            }
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        dayClearDetailList.get(position).getExplanDetile().add(extendDetailBean);
                    }
                } else {
                    // A row with no child list gets the shared detailBeanList as its list.
                    detailBeanList.add(extendDetailBean);

                    dayClearDetailList.get(position).setExplanDetile(detailBeanList);
                }
                // Reloads the whole document; the reload refills the rows from the server,
                // replacing the local updates above.
                refreshRequest(-1);
                runOnUiThread(() -> scanAdapter.notifyDataSetChanged());
            }
        });
    }

    private void recallDialog() {

        // Confirmation for recalling a submission. It shares auditDialog and dialogSubmit with the
        // other confirmations, and RecallBack enables and dismisses them.
        auditDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> auditDialog.dismiss())
                .create();
        ImageView cancelImageView = (ImageView) auditDialog.getView(R.id.cancel_image_view);
        cancelImageView.setOnClickListener(view -> auditDialog.dismiss());
        dialogSubmit = (TextView) auditDialog.getView(R.id.shehequeren);

        dialogSubmit.setOnClickListener(view -> {
            recallOk();
            dialogSubmit.setClickable(false);
            MobclickAgent.onEvent(this, "Event_Total_Check_Detail_Submit");

        });
        TextView titleName = (TextView) auditDialog.getView(R.id.titlename);
        titleName.setText("撤回确认");
        TextView deteleneirong = (TextView) auditDialog.getView(R.id.deteleneirong);
        deteleneirong.setText("您确定要撤回此单据吗");
        auditDialog.show();
    }

    public void recallOk() {

        // Sends ReturnStocks for the document in the same empty-name form shape as submit;
        // RecallBack updates the local status and buttons.
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());//单据号
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));//帐套名称
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));//公司CorpID
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));//用户LoginID
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));//手机MAC地址
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));//操作者
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The endpoint is appended to the saved server address.
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "ReturnStocks";
        OkHttpUtils.postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new RecallBack());
    }

    @OnClick({R.id.bypurchnopai, R.id.bywarepai})
    public void onViewClicked(View view) {
        // Header sort buttons. The first tap sorts ascending by part number or ware, the next
        // reverses whatever order the list has, and the taps keep alternating. The two toggles are
        // independent of each other.
        switch (view.getId()) {
            case R.id.bypurchnopai:
                if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                    if (isEncodeOrder) {
                        // Sorting moves rows inside the same list object, so the adapter sees the
                        // new order.
                        Collections.sort(dayClearDetailList, (o1, o2) -> o1.getPartNo().compareTo(o2.getPartNo()));
                        isEncodeOrder = false;
                    } else {
                        // Reversing an ascending list gives descending order. If the other button
                        // sorted the list in between, reversing acts on that order instead.
                        Collections.reverse(dayClearDetailList);
                        isEncodeOrder = true;
                    }
                }
                if (scanAdapter != null) {
                    // notifyDataSetInvalidated redraws every group after the reorder.
                    scanAdapter.notifyDataSetInvalidated();
                }
                break;
            case R.id.bywarepai:
                if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                    if (isGoodsOrder) {
                        Collections.sort(dayClearDetailList, (o1, o2) -> o1.getWare().compareTo(o2.getWare()));
                        isGoodsOrder = false;
                    } else {
                        Collections.reverse(dayClearDetailList);
                        isGoodsOrder = true;
                    }
                }
                if (scanAdapter != null) {
                    scanAdapter.notifyDataSetInvalidated();
                }
                break;
        }
    }

    private void checkOkDialog() {
        // Audit confirmation. Its confirm button calls checkRequest directly and is not disabled,
        // and CheckCallback dismisses the dialog on success.
        auditDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth()
                .setOnclickListener(R.id.shehequeren, view -> {
                    MobclickAgent.onEvent(this, "Event_Total_Check_Detail_Audit");
                    checkRequest();
                })
                .setOnclickListener(R.id.shehequxiao, view -> auditDialog.dismiss())
                .create();
        ImageView cancelImageView = (ImageView) auditDialog.getView(R.id.cancel_image_view);
        cancelImageView.setOnClickListener(view -> auditDialog.dismiss());
        auditDialog.show();

    }

    public void checkRequest() {
        // Sends VerifyStocks for the document. CheckCallback has no error override, so a failed
        // audit leaves the dialog open.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());//单据号
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));//帐套名称
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));//公司CorpID
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));//用户LoginID
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));//手机MAC地址
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));//操作者

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "VerifyStocks";
        OkHttpUtils.postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new CheckCallback());

    }

    /**
     * Audit succeeded: hide every action button and close the screen; the dialog is dismissed
     * after finish is called.
     */
    public class CheckCallback extends StringCallback {

        @Override
        public void onResponse(String response, int id) {

            Toast.makeText(AddInventoryActivity.this, "审核成功", Toast.LENGTH_SHORT).show();
            submit.setVisibility(View.GONE);
            scanAudit.setVisibility(View.GONE);
            recall.setVisibility(View.GONE);

            finish();

            auditDialog.dismiss();
        }
    }

    public void submitOk() {

        // Sends ConfirmStocks for the document. SubmitCallback then sets the local status so the
        // buttons change without a reload.
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());//单据号
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));//帐套名称
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));//公司CorpID
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));//用户LoginID
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));//手机MAC地址
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));//操作者
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "ConfirmStocks";
        OkHttpUtils.postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new SubmitCallback());
    }

    public void deleteAllOk() {
        // Deletes the whole document: AgentPKID 0 and SubPKID 0 name no single line or row, only
        // the PurchaseID.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());//单据号
            jsonObject.put("AgentPKID", 0);//详细id
            jsonObject.put("SubPKID", 0);//主单id
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));//帐套名称
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));//公司CorpID
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));//用户LoginID
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));//手机MAC地址
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));//操作者

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "DeleteStocks";
        OkHttpUtils.postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new DeleteAllCallback());
    }

    //请求二级列表数据的接口
    private void openChildRequest(final int groupPosition) {
        // Loads the agent lines for one row and turns them into child lines for the adapter. The
        // PD fields of the reply become the child's property, ware and quantity.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            jsonObject.put("SubPKID", dayClearDetailList.get(groupPosition).getPKID());//id
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String mStrJson = AesActivity.encrypt(jsonObject.toString());
        // GET through RequestUtils with the encrypted parameters for GetTakeStockAgentInfo.
        RequestUtils.requestGet(
                tag,
                "GetTakeStockAgentInfo",
                mStrJson, new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        response = AesActivity.decrypt(response);
                        if (childList != null && childList.size() > 0) {
                            childList.clear();
                        }
                        if (childListDetail != null && childListDetail.size() > 0) {
                            childListDetail.clear();
                        }
                        if (detailBeanList != null && detailBeanList.size() > 0) {
                            detailBeanList.clear();
                        }
                        // Replaces the raw reply lists. Only the first entry and its detail list
                        // are read.
                        childList = gson.fromJson(response, new TypeToken<List<GetTakeStockAgentBean>>() {
                        }.getType());
                        childListDetail = childList.get(0).getDetail();

                        if (childListDetail != null && childListDetail.size() > 0) {
                            for (int i = 0; i < childListDetail.size(); i++) {
                                childListDetail.get(i).setChildstate(dayClearScanBeanArrayList.get(0).getISubmitStatus());
                                // Each child takes its state from the header's ISubmitStatus, so
                                // the adapter can lock lines once the user has submitted.
                                DayClearScanBean.DetailBean.ExplanDetileBean childListDetailItem = new DayClearScanBean.DetailBean.ExplanDetileBean();
                                childListDetailItem.setPKID(childListDetail.get(i).getPKID());
                                childListDetailItem.setDepot(childListDetail.get(i).getDepot());
                                childListDetailItem.setSAgenter(childListDetail.get(i).getSAgenter());
                                childListDetailItem.setSWareProperty(childListDetail.get(i).getPDWareProperty());
                                childListDetailItem.setWare(childListDetail.get(i).getPDWare());
                                childListDetailItem.setUnit(childListDetail.get(i).getUnit());
                                childListDetailItem.setNQty(childListDetail.get(i).getPDQty());
                                childListDetailItem.setChildState(childListDetail.get(i).getChildstate());
                                childListDetailItem.setRemarks(childListDetail.get(i).getRemarks());
                                // A row without a child list gets detailBeanList itself, so later
                                // additions to the buffer show under that row.
                                if (dayClearDetailList.get(groupPosition).getExplanDetile() == null) {
                                    detailBeanList.add(childListDetailItem);
                                    dayClearDetailList.get(groupPosition).setExplanDetile(detailBeanList);
                                } else {
                                    detailBeanList.add(childListDetailItem);
                                }
                            }
                            // The row's own and others' counted quantities are refreshed from the
                            // reply only when the reply has detail lines.
                            dayClearDetailList.get(groupPosition).setMyQty(childList.get(0).getMyQty());
                            dayClearDetailList.get(groupPosition).setHisQty(childList.get(0).getHisQty());
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                scanAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
    }

    /**
     * Opens the split dialog for one child line. Quantity, property, ware and depot are prefilled
     * from the line, and the new values are sent to SpiltStocksAgent.
     */
    private void splitChildList(final int goupPosition, final int childPosition) {
        //拆分弹出框
        alertDialog2 = new AlertDialog.Builder(AddInventoryActivity.this).setContentView(R.layout.chafeijingbanren_window).fullWidth().fullhight().create();
        final List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetileBeanList = dayClearDetailList.get(goupPosition).getExplanDetile();
        splitNumber = (EditText) alertDialog2.findViewById(R.id.popshuliang);
        splitRemark = (EditText) alertDialog2.findViewById(R.id.popbeizhu);
        splitProperty = (TextView) alertDialog2.findViewById(R.id.chaifenpoppeijianxingzhi);
        depotTxt = (TextView) alertDialog2.getView(R.id.rukucfcangku);
        wareTextView = (AutoCompleteTextView) alertDialog2.getView(R.id.pophuowei);
        // splitFindAndSet fills the part fields and returns the property picker button.
        ImageButton cFButtion = splitFindAndSet(goupPosition);
        if (explanDetileBeanList.size() > 0) {
            splitRemark.setText(explanDetileBeanList.get(childPosition).getRemarks());//备注
        }
        if (explanDetileBeanList != null && explanDetileBeanList.size() > 0) {
            wareTextView.setText(explanDetileBeanList.get(childPosition).getWare());
        }
        if (explanDetileBeanList != null && explanDetileBeanList.size() > 0) {
            splitNumber.setText("" + explanDetileBeanList.get(childPosition).getNQty());
        }
        if (explanDetileBeanList != null && explanDetileBeanList.size() > 0) {
            splitProperty.setText(explanDetileBeanList.get(childPosition).getSWareProperty());
        }
        if (explanDetileBeanList != null && explanDetileBeanList.size() > 0) {
            depotTxt.setText(explanDetileBeanList.get(childPosition).getDepot());
        }
        alertDialog2.setOnclickListener(R.id.bjrkmingxiquxiao, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog2.dismiss();
                Tools.makeWindowLight(AddInventoryActivity.this);
            }
        });
        cFButtion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warePropertyArrayList = warePropertyUtils.queryAllWareProperty();
                splitWarePopupWindow();
            }
        });
        // Ware suggestions for the split dialog, taken from the local database for the child's
        // depot and the chosen property. Every text change first dismisses the shared popupWindow.
        wareTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (popupWindow != null) {
                    popupWindow.dismiss();// 关闭提示窗口
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (popupWindow != null) {
                    popupWindow.dismiss();// 关闭提示窗口
                }
                if ("".equals(splitProperty.getText().toString())) {
                    Toast.makeText(AddInventoryActivity.this, "配件性质不能为空", Toast.LENGTH_SHORT).show();//提示框
                } else {
                    if ("".equals(s.toString())) {
                        return;
                    }
                    List<String> searchList = new ArrayList<>(); //搜索集合
                    if (wareBeanUtils == null) {
                        wareBeanUtils = new WareBeanUtils();
                    }
                    // A missing helper is created here, so suggestions work even if onResume has
                    // not set one.
                    List<WareBean> wareBeanList = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString()
                            , depotTxt.getText().toString()
                            , splitProperty.getText().toString()
                            , SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
                    for (int i = 0; i < wareBeanList.size(); i++) {
                        WareBean wareBean = wareBeanList.get(i);
                        if (wareBean != null) {
                            // 获取货位用于提示窗口显示
                            String ware = wareBean.getWare();
                            // 如果输入的值包含在货位里面
                            if (ware.contains(s.toString())) {
                                searchList.add(ware);
                            }
                        }
                    }
                    if (searchList.size() == 0) {//显示POP框
                        CommonUtils.showToast(AddInventoryActivity.this, R.string.no_content);
                    } else {
                        final String[] list2 = new String[searchList.size()];
                        // A pick writes the ware into the field and closes the bottom list.
                        BottomPopView.getInstance().bottomPopupWindow(AddInventoryActivity.this, searchList.toArray(list2), wareTextView,
                                (adapterView, view, i, l, window) -> {
                                    wareTextView.setText(list2[i]);
                                    if (window != null) {
                                        window.dismiss();
                                    }
                                });
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (popupWindow != null) {
                    popupWindow.dismiss();// 关闭提示窗口
                }
            }
        });

        alertDialog2.show();
        splitSureButton = (TextView) alertDialog2.getView(R.id.queding);
        splitSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same checks as the add dialog: quantity present, property chosen, quantity not
                // exactly "0", and a ware unless the property is "完好" and paraValue is not "1".
                if (splitNumber.length() == 0) {
                    Toast.makeText(AddInventoryActivity.this, "请输入数量！", Toast.LENGTH_SHORT).show();
                } else if (splitProperty.length() == 0) {
                    Toast.makeText(AddInventoryActivity.this, "请选择货位性质！", Toast.LENGTH_LONG).show();
                } else if ("0".equals(splitNumber.getText().toString())) {
                    Toast.makeText(AddInventoryActivity.this, "数量不能为0！", Toast.LENGTH_LONG).show();
                } else {
                    if ("完好".equals(splitProperty.getText().toString())) {
                        if ("1".equals(paraValue) && "".equals(wareTextView.getText().toString())) {
                            Toast.makeText(AddInventoryActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();//提示框
                        } else {
                            splitOk(goupPosition, childPosition);
                            Tools.makeWindowLight(AddInventoryActivity.this);
                            splitSureButton.setClickable(false);
                        }
                    } else {
                        if ("".equals(wareTextView.getText().toString())) {
                            Toast.makeText(AddInventoryActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();//提示框
                        } else {
                            splitOk(goupPosition, childPosition);
                            Tools.makeWindowLight(AddInventoryActivity.this);
                            splitSureButton.setClickable(false);
                        }
                    }

                }
            }
        });
    }

    private ImageButton splitFindAndSet(int groupPosition) {
        // Fills the dialog's part number, name, brand and factory from the row and returns the
        // property button for the caller to wire up.
        ImageButton cFButtion = (ImageButton) alertDialog2.getView(R.id.cfpjxz);
        TextView popbianma = (TextView) alertDialog2.getView(R.id.popbianma);
        TextView popname = (TextView) alertDialog2.getView(R.id.popname);
        TextView poppinpai = (TextView) alertDialog2.getView(R.id.poppinpai);
        TextView popchandi = (TextView) alertDialog2.getView(R.id.popchandi);
        if (dayClearDetailList.size() > 0) {
            popchandi.setText(dayClearDetailList.get(groupPosition).getFactory());//弹框产地
        }
        if (dayClearDetailList.size() > 0) {
            poppinpai.setText(dayClearDetailList.get(groupPosition).getBrand());//弹框品牌
        }
        if (dayClearDetailList.size() > 0) {
            popname.setText(dayClearDetailList.get(groupPosition).getNameC());//弹框名称
        }
        if (dayClearDetailList.size() > 0) {
            popbianma.setText(dayClearDetailList.get(groupPosition).getPartNo());//弹框编码
        }
        return cFButtion;
    }

    /**
     * 选择配件性质
     */
    private void splitWarePopupWindow() {
        // 引用布局
        View popup_window = getLayoutInflater().inflate(
                R.layout.popup_window, null);

        // 设置弹出窗,（宽度，高度，是否可以获取焦点）
        splitPopWindow = new PopupWindow(popup_window, ViewGroup.LayoutParams.MATCH_PARENT, 300, true);
        // Property picker for the split dialog, sized to the property field.
        splitPopWindow.setWidth(splitProperty.getWidth());
        splitPopWindow.showAsDropDown(splitProperty);

        splitPopWindow.setBackgroundDrawable(new BitmapDrawable());
        splitPopWindow.setFocusable(true);
        splitPopWindow.showAtLocation(popup_window, Gravity.BOTTOM, 0, 0);

        ListView mListView = (ListView) popup_window.findViewById(R.id.lv_list);

        warePropertyAdapter = new WarePropertyAdapter(warePropertyArrayList, AddInventoryActivity.this);
        mListView.setAdapter(warePropertyAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A new property clears the ware, as in the add dialog.
                splitProperty.setText(warePropertyArrayList.get(i).getName());
                wareTextView.setText("");
                splitPopWindow.dismiss();
            }
        });

    }

    /*
     * 点击拆分中确定按钮
     */
    private void splitOk(final int groupPosition, final int childPosition) {
        // Posts the split with the child's AgentPKID and the row's SubPKID. The response either
        // updates the child in place or adds a new line, depending on the PKID it returns.
        String subremarks = splitRemark.getText().toString().trim();
        JSONObject jsonObject = new JSONObject();
        final List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetileBean = dayClearDetailList.get(groupPosition).getExplanDetile();
        try {
            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            // Depot comes from the child line, not the header, so a split keeps the line's depot.
            jsonObject.put("AgentPKID", explanDetileBean.get(childPosition).getPKID());
            jsonObject.put("SubPKID", dayClearDetailList.get(groupPosition).getPKID());
            jsonObject.put("PDQty", splitNumber.getText().toString());
            jsonObject.put("Depot", explanDetileBean.get(childPosition).getDepot());
            jsonObject.put("PDWare", wareTextView.getText().toString());
            jsonObject.put("PDWareProperty", splitProperty.getText().toString());
            jsonObject.put("SubRemarks", subremarks);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //确定按钮 调借口
        String mStrJson = AesActivity.encrypt(jsonObject.toString());
        RequestUtils.requestPost(
                tag,
                "SpiltStocksAgent",
                mStrJson, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        splitSureButton.setClickable(true);
                        alertDialog2.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String msg) {
                        super.onError(call, e, id, msg);
                        splitSureButton.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        splitSureButton.setClickable(true);
                        alertDialog2.dismiss();
                        // The quantity field must hold a number, because the response code reads
                        // it with Double.valueOf after the server has accepted the split.
                        response = AesActivity.decrypt(response);
                        addRuKuBeanArrayList = gson.fromJson(response, new TypeToken<List<AddRuKuBean>>() {
                        }.getType());
                        if (response != null) {
                            List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetileBeanList = dayClearDetailList.get(groupPosition).getExplanDetile();
                            DayClearScanBean.DetailBean.ExplanDetileBean explanDetileBean = explanDetileBeanList.get(childPosition);
                            // A returned PKID equal to the child's means the line itself was
                            // changed; its remark, ware, quantity and property are updated in
                            // place.
                            if (addRuKuBeanArrayList.get(0).getAgentPKID() == (explanDetileBeanList.get(childPosition).getPKID())) {//判断id是否相等
                                explanDetileBean.setRemarks(subremarks);
                                explanDetileBean.setWare(wareTextView.getText().toString());
                                explanDetileBean.setNQty(Double.valueOf(splitNumber.getText().toString()));
                                explanDetileBean.setSWareProperty(splitProperty.getText().toString());
                                explanDetileBean.setPKID(addRuKuBeanArrayList.get(0).getAgentPKID());//AgentPKID
                            } else {
                                // A different PKID means the server produced a separate line,
                                // which is added under the row owned by the current user.
                                extendDetailBean = new DayClearScanBean.DetailBean.ExplanDetileBean();
                                extendDetailBean.setRemarks(subremarks);
                                extendDetailBean.setPKID(addRuKuBeanArrayList.get(0).getAgentPKID());
                                extendDetailBean.setDepot(dayClearDetailList.get(groupPosition).getDepot());//拆分的库别
                                extendDetailBean.setWare(wareTextView.getText().toString());
                                extendDetailBean.setSWareProperty(splitProperty.getText().toString());
                                extendDetailBean.setNQty(Double.valueOf(splitNumber.getText().toString()));
                                extendDetailBean.setSAgenter(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString());
                                if (dayClearDetailList.get(groupPosition).getExplanDetile() == null) {
                                    detailBeanList.add(extendDetailBean);
                                    dayClearDetailList.get(groupPosition).setExplanDetile(detailBeanList);
                                } else {
                                    dayClearDetailList.get(groupPosition).getExplanDetile().add(extendDetailBean);
                                }
                            }

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    scanAdapter.notifyDataSetChanged();
                                }
                            });
                            // Reloads the whole document after the local update.
                            refreshRequest(groupPosition);
                        }
                    }
                });
    }

    /**
     * @param i     父亲索引
     * @param index 孩子索引
     *              <p>
     *              描述：点击删除
     */
    private void deleteChildItem(int i, int index) {
        // Deletes one child line with DeleteStocksAgent. The child list and index are captured
        // before the request, and the same index is removed when it succeeds.
        JSONObject object = new JSONObject();
        List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailList.get(i).getExplanDetile();
        try {
            object.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            object.put("AgentPKID", explanDetile.get(index).getPKID());
            object.put("SubPKID", dayClearDetailList.get(i).getPKID());
            object.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            object.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "DeleteStocksAgent", encrypt, new StringCallback() {
            @Override
            public void onResponse(String s, int i) {
                // Removes by index, then reloads the document so totals come from the server.
                explanDetile.remove(index);
                refreshRequest(-1);
                runOnUiThread(() -> scanAdapter.notifyDataSetChanged());
            }
        });
    }

    /**
     * @param i 描述：删除数据
     */
    private void groupDeleteAllOk(int i) {
        // Deletes a whole row with DeleteStocksDetail: AgentPKID 0 and the row's SubPKID.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            object.put("AgentPKID", 0);
            object.put("SubPKID", dayClearDetailList.get(i).getPKID());
            object.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            object.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "DeleteStocksDetail", encrypt, new StringCallback() {
            @Override
            public void onResponse(String s, int id) {
                runOnUiThread(() -> CommonUtils.showToast(AddInventoryActivity.this, "删除成功"));
                // i is an int, so List.remove takes it as an index.
                dayClearDetailList.remove(i);
                alertDialog4.dismiss();
                // When the last row is gone, a centred prompt asks whether to start a new
                // document; both answers close this screen.
                if (dayClearDetailList.size() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            View view2 = getLayoutInflater().inflate(R.layout.submit_and_check_order_popupwindow, null);
                            popupWindow6 = new PopupWindow(view2, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
                            popupWindow6.setBackgroundDrawable(new ColorDrawable());
                            popupWindow6.setFocusable(true);
                            popupWindow6.setOutsideTouchable(true);
                            popupWindow6.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            TextView tipsTitle = view2.findViewById(R.id.tips_title);
                            tipsTitle.setText("创建盘点单");
                            TextView messageTips = view2.findViewById(R.id.message_tips);
                            messageTips.setText("是否新创建盘点单？");
                            final TextView orderListDetail = view2.findViewById(R.id.ok_submit_order);
                            orderListDetail.setText("是");
                            final TextView outAdd = view2.findViewById(R.id.cancel_order);
                            outAdd.setText("否");
                            outAdd.setOnClickListener(v -> {
                                popupWindow6.dismiss();
                                finish();
                            });
                            orderListDetail.setOnClickListener(v -> {
                                popupWindow6.dismiss();
                                // Yes opens AddNewInventory only with right 41201; without it a
                                // toast is shown and the screen still closes.
                                if (RequestDictionaries.getInstance().getMenuRight("41201")) {
                                    MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Total_Check_Advanced_Add");
                                    Intent intent = new Intent();
                                    //指定intent要启动的类
                                    intent.setClass(AddInventoryActivity.this, AddNewInventory.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Toast.makeText(AddInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });
                        }
                    });
                }
                runOnUiThread(() -> scanAdapter.notifyDataSetChanged());
            }
        });
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果返回码
     * @param data        描述：条码预览界面返回信息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera scans come back here. A result is passed into the same dispatch as hardware
        // scans, so it is still dropped unless the scan panel is open and no lookup is running.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE) {
            //PDA扫描返回的数据
            if (null != data) {
                scanResult = data.getStringExtra("result");
                pdaScanResult(scanResult);
            } else {
                Toast.makeText(this, "扫描失败没有数据，请重新扫描或检查条码", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "扫描失败没有数据，请重新扫描或检查条码", Toast.LENGTH_SHORT).show();
        }
    }

    //判断当前用户是否是开启了防误扫描
    private void requestIsStrictMode() {
        // Fetches parameter "A025" with default "0" into paraValue. The add, split and edit
        // dialogs read it when a ware property of "完好" is chosen.
        RequestOutPutStorage.getInstance().getParameter(tag, "A025", "0", bean -> paraValue = bean.getParaValue());
    }

    //PopWindow销毁
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touches that reach the activity close the ware option popup and drop its reference.
        if (scanPopWindow != null && scanPopWindow.isShowing()) {
            scanPopWindow.dismiss();
            scanPopWindow = null;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 描述：货位单多货位选择PopwindowS
     */
    private void scanWarePopupWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.popup_window, null);
        // Popup listing the ware options of the last lookup. A pick stores the option in
        // addQrCodeBean and, in fixed-quantity mode, finishes the match that scanPart or
        // addQrCodeRequest left open.
        scanPopWindow = new PopupWindow(contentView, 300, 400, true);
        scanPopWindow.setWidth(wareContent.getWidth());
        scanPopWindow.setBackgroundDrawable(new BitmapDrawable());
        scanPopWindow.setFocusable(true);
        scanPopWindow.setOutsideTouchable(true);
        // Shown near the top of the ware field, shifted 30 pixels left and 180 down.
        scanPopWindow.showAtLocation(wareContent, Gravity.TOP, -30, 180);
        ListView lvOrderList = contentView.findViewById(R.id.lv_list);
        ScanWareAdapter scanWareAdapter = new ScanWareAdapter(wareDetailBeanArrayList, this);
        lvOrderList.setAdapter(scanWareAdapter);
        lvOrderList.setOnItemClickListener((parent, view, p, id) -> {
            wareContent.setText(wareDetailBeanArrayList.get(p).getWare());
            // The chosen option replaces addQrCodeBean; newAddList uses its property and book
            // quantities if no row matches.
            addQrCodeBean = new AddQrCodeBean.WareDetailBean();
            addQrCodeBean = wareDetailBeanArrayList.get(p);
            //popWindow消失
            scanPopWindow.dismiss();
            //自动匹配订单方法
            if (selectType == 1) {
                // In fixed-quantity mode the pick triggers the same matching as scanPart, with
                // addQrCodeList still holding the last reply. In typed-quantity mode the pick is
                // only remembered until the sure button is pressed.
                if (addQrCodeList.size() > 0) {
                    if (addQrCodeList.get(0).isbWare()) {
                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                        wareContent.setText(addQrCodeList.get(0).getWare());
                        if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                            //判定是不是所有订单都不匹配
                            boolean flag1 = true;
                            for (int i = 0; i < dayClearDetailList.size(); i++) {
                                //每次都设置SetXuanzetype为flse
                                dayClearDetailList.get(i).setXuanzetype(false);
                                scanAdapter.notifyDataSetChanged();
                                //判定是不是有货位属性
                                if (addQrCodeList.get(0).isbWareProperty()) {
                                    //筛选符合条件的并保存
                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(i).getWare()) && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                        dayClearDetailList.get(i).setXuanzetype(false);
                                        scanAdapter.notifyDataSetChanged();
                                        saveOk(i);
                                        break;
                                    } else {
                                        closeDialog();
                                        scanType = true;
                                        dayClearDetailList.get(i).setXuanzetype(false);
                                        scanAdapter.notifyDataSetChanged();
                                        if (i == dayClearDetailList.size() - 1) {
                                            flag1 = false;
                                        }
                                        continue;
                                    }
                                } else if (addQrCodeList.get(0).isbWareProperty()) {

                                } else if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(i).getWare())) {
                                    dayClearDetailList.get(i).setXuanzetype(false);
                                    scanAdapter.notifyDataSetChanged();
                                    saveOk(i);
                                    break;
                                } else {
                                    closeDialog();
                                    scanType = true;
                                    dayClearDetailList.get(i).setXuanzetype(false);
                                    scanAdapter.notifyDataSetChanged();
                                    if (i == dayClearDetailList.size() - 1) {
                                        flag1 = false;
                                    }
                                    continue;
                                }
                                if (i == dayClearDetailList.size() - 1) {
                                    flag1 = false;
                                }
                            }
                            if (!flag1) {
                                newAddList();
                            }
                        } else {
                            newAddList();
                        }
                    } else {
                        // No ware options: match by whichever of ware and property the reply
                        // filled, as in scanPart.
                        if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() == 0) {
                            if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                                //判定是不是所有订单都不匹配
                                boolean flag1 = true;
                                for (int i = 0; i < dayClearDetailList.size(); i++) {
                                    dayClearDetailList.get(i).setXuanzetype(false);
                                    scanAdapter.notifyDataSetChanged();
                                    //Ware不为空并且SWareProperty不为空
                                    if (!"".equals(addQrCodeList.get(0).getWare()) && !"".equals(addQrCodeList.get(0).getSWareProperty())) {
                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(i).getWare()) && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            saveOk(i);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (i == dayClearDetailList.size() - 1) {
                                                flag1 = false;
                                            }
                                            continue;
                                        }
                                    } else if ("".equals(addQrCodeList.get(0).getWare()) && !"".equals(addQrCodeList.get(0).getSWareProperty())) {
                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno() && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            saveOk(i);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (i == dayClearDetailList.size() - 1) {
                                                flag1 = false;
                                            }
                                            continue;
                                        }


                                    } else if ("".equals(addQrCodeList.get(0).getWare()) && "".equals(addQrCodeList.get(0).getSWareProperty())) {
                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno()) {
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            saveOk(i);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (i == dayClearDetailList.size() - 1) {
                                                flag1 = false;
                                            }
                                            continue;
                                        }
                                    } else if (!"".equals(addQrCodeList.get(0).getWare()) && "".equals(addQrCodeList.get(0).getSWareProperty())) {
                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(i).getWare())) {
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            saveOk(i);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (i == dayClearDetailList.size() - 1) {
                                                flag1 = false;
                                            }
                                            continue;
                                        }
                                    }

                                    //改变标记
                                    if (i == dayClearDetailList.size() - 1) {
                                        flag1 = false;
                                    }
                                }
                                if (!flag1) {
                                    newAddList();
                                }
                            } else {
                                newAddList();
                            }
                        } else if ((wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() > 0)) {
                            //判定是不是所有订单都不匹配
                            if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() == 1) {
                                // A single option is used as is; the server quantity goes into the
                                // editable field and the option is matched on part inno, ware and
                                // property.
                                scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                wareContent.setText(wareDetailBeanArrayList.get(0).getWare());
                                addQrCodeBean = wareDetailBeanArrayList.get(0);
                                //将数据赋值给所有的单据
                                if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                                    boolean flag1 = true;
                                    // The first matching row is saved and ends the loop. flag1
                                    // ends false, and newAddList runs, only when no row matched.
                                    for (int i = 0; i < dayClearDetailList.size(); i++) {
                                        dayClearDetailList.get(i).setXuanzetype(false);
                                        scanAdapter.notifyDataSetChanged();

                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno() && wareDetailBeanArrayList.get(0).getWare().equals(dayClearDetailList.get(i).getWare()) && wareDetailBeanArrayList.get(0).getPDWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            saveOk(i);
                                            flag1 = true;
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            flag1 = false;
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    if (!flag1) {
                                        newAddList();
                                    }
                                } else {
                                    newAddList();
                                }
                            } else if ((wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() > 1)) {
                                // Several options: match against the one just picked.
                                if (addQrCodeBean != null) {
                                    //将数据赋值给所有的单据
                                    if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                                        boolean flag1 = true;
                                        for (int i = 0; i < dayClearDetailList.size(); i++) {
                                            dayClearDetailList.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(i).getPartinno() && addQrCodeBean.getWare().equals(dayClearDetailList.get(i).getWare()) && addQrCodeBean.getPDWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                                dayClearDetailList.get(i).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                saveOk(i);
                                                break;
                                            } else {
                                                closeDialog();
                                                scanType = true;
                                                dayClearDetailList.get(i).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                if (i == dayClearDetailList.size() - 1) {
                                                    flag1 = false;
                                                }
                                                continue;
                                            }
                                        }
                                        if (!flag1) {
                                            newAddList();
                                        }
                                    } else {
                                        newAddList();
                                    }
                                } else {
                                    // No option held: the operator is asked to choose one, and the
                                    // scan gate reopens.
                                    Toast.makeText(this, "请选择货位", Toast.LENGTH_SHORT).show();
                                    closeDialog();
                                    scanType = true;
                                }

                            }
                        } else {
                            newAddList();
                        }
                    }
                } else {
                    Toast.makeText(this, "没有匹配的单据", Toast.LENGTH_SHORT).show();
                    closeDialog();
                    scanType = true;
                }
            }
        });
    }

    /**
     * 描述：保存
     */
    private void saveOk(int j) {
        // Save without voice feedback, used by the manual confirm paths.
        saveOk(j, false);
    }

    private void saveOk(final int position, final boolean fromScan) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Records the code and the row's ware in mapValue and sends the analytics event with
            // all entries collected so far.
            mapValue.put("ChangeItem:", "Code:" + scanContent.getText().toString() + " Ware:" + dayClearDetailList.get(position).getWare());
            MobclickAgent.onEvent(mContext, "Event_Total_Check_Scan_Get_Code_Ware", mapValue);
            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            jsonObject.put("AgentPKID", 0);
            jsonObject.put("SubPKID", dayClearDetailList.get(position).getPKID());
            // Fixed mode parses scanNumberTxt; text that does not parse is sent as 0, and "2.50"
            // is sent as 2.5.
            if (selectType == 1) {
                double temp = 0;
                try {
                    temp = Double.valueOf(scanNumberTxt.getText().toString());
                } catch (Exception e) {
                }
                jsonObject.put("PDQty", temp);
            } else if (selectType == 2) {
                // Typed mode sends 0 for an empty or unparsable field.
                if ("".equals(scanNumber.getText().toString())) {
                    jsonObject.put("PDQty", 0);
                } else {
                    double temp2 = 0;
                    try {
                        temp2 = Double.valueOf(scanNumber.getText().toString());
                    } catch (Exception e) {
                    }
                    jsonObject.put("PDQty", temp2);

                }
            }
            // Property, depot and ware come from the matched row, so the count joins that row's
            // existing line for the user.
            jsonObject.put("PDWareProperty", dayClearDetailList.get(position).getSWareProperty());
            jsonObject.put("Depot", dayClearDetailList.get(position).getDepot());
            jsonObject.put("PDWare", dayClearDetailList.get(position).getWare());
            jsonObject.put("SubRemarks", "");
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String parameter = AesActivity.encrypt(jsonObject.toString());
        // Posts to EditStocksAgent; AgentPKID 0 leaves the choice of line to the server.
        RequestUtils.requestPost(tag, "EditStocksAgent", parameter, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String message) {
                super.onError(call, e, id, message);
                scanType = true;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                scanType = true;
            }

            @Override
            public void onResponse(String response, int id) {
                // The scan gate opens as soon as the reply arrives, before the reload below
                // finishes.
                scanType = true;
                String responseData = AesActivity.decrypt(response);
                addRuKuBeanList = gson.fromJson(responseData, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                // Remembers the saved row so refreshOk can move it to the top.
                dayClearDetailBean = dayClearDetailList.get(position);
                if (selectType == 1) {
                    runOnUiThread(() -> {
                        wareContent.setText("");
                        scanContent.setText("");
                        scanAdapter.notifyDataSetChanged();
                    });
                } else if (selectType == 2) {
                    runOnUiThread(() -> {
                        scanAdapter.notifyDataSetChanged();
                    });
                }
                // Only scans get a spoken "正确"; manual confirms are silent.
                if (fromScan) {
                    AudioUtils.getInstance().speakText("正确");
                }
                // Reloads the document and brings the saved row to the top.
                refreshOk();
                // Clears the lookup state so the next scan starts fresh: code, ware, options,
                // reply, chosen option and option counter.
                runOnUiThread(() -> {
                    scanContent.setText("");
                    wareContent.setText("");
                    wareDetailBeanArrayList.clear();
                    addQrCodeList.clear();
                    addQrCodeBean = null;
                    wareScanNumber.setText("0");

                });
            }
        });
    }

    public void refreshOk() {
        // Reloads the document after a save with full detail, and asks for audit data when the
        // user holds right 41206.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            jsonObject.put("StocksType", 1);
            // bVerifi follows right 41206, as in the other reload requests.
            if (RequestDictionaries.getInstance().getMenuRight("41206")) {
                jsonObject.put("bVerifi", true);
            } else {
                jsonObject.put("bVerifi", false);

            }
            jsonObject.put("bShowDetail", true);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String parameter = AesActivity.encrypt(jsonObject.toString());
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetTakeStockInfo?parameter=" + parameter;
        OkHttpUtils.get().tag(tag).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                scanType = true;
            }

            @Override
            public void onResponse(String response, int id) {
                final String resultStrign = AesActivity.decrypt(response);
                scanType = true;
                // A failed decrypt or an empty array keeps the current rows and only reopens the
                // scan gate.
                if (resultStrign == null || "[]".equals(resultStrign)) {
                    return;
                }
                scanType = true;
                if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
                    dayClearScanBeanArrayList.clear();
                }
                if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                    dayClearDetailList.clear();
                }
                // The header list is replaced by a new list, while the rows are refilled in place
                // so the adapter keeps its list.
                dayClearScanBeanArrayList = gson.fromJson(resultStrign, new TypeToken<List<DayClearScanBean>>() {
                }.getType());
                dayClearDetailList.addAll(dayClearScanBeanArrayList.get(0).getDetail());
                // Move the previously selected row to the top and mark it selected
                for (int i = 0; i < dayClearDetailList.size(); i++) {
                    // Moves the row with the saved row's PKID to index 0 and highlights it. If it
                    // was at index 3, rows 0 to 2 shift down by one. Rows before the match lose
                    // their highlight; rows after it keep whatever the reply set.
                    if (dayClearDetailBean != null) {
                        if (dayClearDetailBean.getPKID() == dayClearDetailList.get(i).getPKID()) {
                            dayClearDetailList.get(i).setXuanzetype(true);
                            dayClearDetailBean = dayClearDetailList.get(i);
                            dayClearDetailList.remove(dayClearDetailBean);
                            dayClearDetailList.add(0, dayClearDetailBean);
                            break;
                        }
                        dayClearDetailList.get(i).setXuanzetype(false);
                    }
                }

                // Updates the header labels but not the status or the buttons; submit and audit
                // state change only through GetTakeStockCallback or the callbacks.
                runOnUiThread(() -> {
                    if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
                        order.setText(dayClearScanBeanArrayList.get(0).getPurchaseNo());
                        time.setText(CommonUtils.getDate(dayClearScanBeanArrayList.get(0).getPurchaseDate()));
                        depot.setText(dayClearScanBeanArrayList.get(0).getDepot());
                        shouldDeficient.setText(CommonUtils.keepTwoDecimal2(dayClearScanBeanArrayList.get(0).getSumPIQty()));
                        rowNumber.setText("" + dayClearScanBeanArrayList.get(0).getSumCount());
                    }
                    scanAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    private void searchAccumulation() {
        // Moves every row whose barcode, part number or name contains the search text to the top,
        // in their original order, and highlights the first one. Rows [A, B, C, D] with hits B and
        // D become [B, D, A, C].
        if (dayClearDetailList.size() > 0) {
            // dayClearDetailBean is replaced by a blank row, or by the last hit below, so a later
            // refreshOk moves that row to the top.
            dayClearDetailBean = new DayClearScanBean.DetailBean();
            if (!"".equals(searchContent.getText().toString())) {
                ArrayList<DayClearScanBean.DetailBean> tempList = new ArrayList<>();
                for (int i = 0; i < dayClearDetailList.size(); i++) {
                    // A null barcode is skipped; part number and name are read without a null
                    // check.
                    if (dayClearDetailList.get(i).getBarCode() != null && dayClearDetailList.get(i).getBarCode().contains(searchContent.getText().toString()) || dayClearDetailList.get(i).getPartNo().contains(searchContent.getText().toString()) || dayClearDetailList.get(i).getNameC().contains(searchContent.getText().toString())) {
                        dayClearDetailBean = dayClearDetailList.get(i);
                        tempList.add(dayClearDetailBean);
                        dayClearDetailList.remove(dayClearDetailBean);
                        // Stepping back after a removal keeps the next row from being skipped.
                        i--;
                    }
                }
                if (tempList.size() == 0) {
                    Toast.makeText(this, "查询不到数据", Toast.LENGTH_SHORT).show();
                } else {
                    // Adding the hits at index 0 keeps their relative order.
                    dayClearDetailList.addAll(0, tempList);
                    dayClearDetailList.get(0).setXuanzetype(true);
                    scanAdapter.notifyDataSetChanged();
                }
            }
        } else {
            Toast.makeText(this, "列表无数据", Toast.LENGTH_SHORT).show();
        }
    }

    private void childCheckDialog(int groupPosition, int childPosition) {
        // Full-screen dialog for editing one child line's quantity, property, ware and remark. It
        // is prefilled from the line and the row, and confirm calls editOk.
        alertDialog3 = new AlertDialog.Builder(this).setContentView(R.layout.bianjichildlist_window).fullWidth().fullhight().create();
        List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailList.get(groupPosition).getExplanDetile();
        numberEdit = alertDialog3.findViewById(R.id.popshuliang);
        remark = alertDialog3.findViewById(R.id.popbeizhu);
        wareTextView = alertDialog3.getView(R.id.pophuowei);
        editPartProperty = alertDialog3.getView(R.id.bjpoppeijianxingzhi);
        ImageButton wareProperty = alertDialog3.getView(R.id.bjpjxz);
        final TextView code = alertDialog3.getView(R.id.popbianma);
        final TextView name = alertDialog3.getView(R.id.popname);
        final TextView brand = alertDialog3.getView(R.id.poppinpai);
        final TextView productionPlace = alertDialog3.getView(R.id.popchandi);
        if (explanDetile.size() > 0) {
            remark.setText(explanDetile.get(childPosition).getRemarks());
        }
        if (dayClearDetailList.size() > 0) {
            productionPlace.setText(dayClearDetailList.get(groupPosition).getFactory());
        }
        if (dayClearDetailList.size() > 0) {
            brand.setText(dayClearDetailList.get(groupPosition).getBrand());
        }

        if (dayClearDetailList.size() > 0) {
            name.setText(dayClearDetailList.get(groupPosition).getNameC());
        }
        if (dayClearDetailList.size() > 0) {
            code.setText(dayClearDetailList.get(groupPosition).getPartNo());
        }
        if (dayClearDetailList.size() > 0) {
            // Child fields are read at childPosition, guarded only by the row list being
            // non-empty.
            editPartProperty.setText(explanDetile.get(childPosition).getSWareProperty());
        }
        if (dayClearDetailList.size() > 0) {
            wareTextView.setText(explanDetile.get(childPosition).getWare());
        }
        if (dayClearDetailList.size() > 0) {
            numberEdit.setText(String.valueOf(explanDetile.get(childPosition).getNQty()));
        }
        alertDialog3.setOnclickListener(R.id.bjchilbjrkmingxiquxiao, view -> {
            alertDialog3.dismiss();
            Tools.makeWindowLight(this);
        });

        // Reloads the properties and opens the edit-dialog picker.
        wareProperty.setOnClickListener(view -> {
            warePropertyArrayList = warePropertyUtils.queryAllWareProperty();
            editWarePopupWindow();
        });

        wareTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Suggestions here use an AutoCompleteTextView dropdown with the shared
                // wareBeanUtils from onResume. They are filtered by typed text, header depot,
                // property and account, and appear only once a property is set.
                if ("".equals(editPartProperty.getText().toString())) {
                    Toast.makeText(AddInventoryActivity.this, "请先选择货位性质！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    wareList = wareBeanUtils.accordingToDepotAndPartPropertyQuery(editable.toString(), depot.getText().toString(), editPartProperty.getText().toString(), SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", "").toString());
                    List<String> wareStringList = new ArrayList<>();
                    for (int i = 0; i < wareList.size(); i++) {
                        wareStringList.add(wareList.get(i).getWare());
                    }
                    wareArray = new String[wareStringList.size()];
                    wareStringList.toArray(wareArray);
                    arrayAdapter = new ArrayAdapter<>(AddInventoryActivity.this, R.layout.auitem, wareArray);
                    wareTextView.setAdapter(arrayAdapter);
                    // The dropdown is rebuilt and shown after every change.
                    wareTextView.showDropDown();
                }
            }
        });

        alertDialog3.show();
        editSureButton = alertDialog3.getView(R.id.bjchildqueding);
        // Same checks as the add and split dialogs; confirm calls editOk and disables itself until
        // the request ends.
        editSureButton.setOnClickListener(view -> {
            if (numberEdit.length() == 0) {
                Toast.makeText(this, "请输入数量！", Toast.LENGTH_SHORT).show();
                return;
            } else if (editPartProperty.length() == 0) {
                Toast.makeText(this, "请选择货位性质！", Toast.LENGTH_LONG).show();
                return;
            } else if ("0".equals(numberEdit.getText().toString())) {
                Toast.makeText(this, "数量不能为0！", Toast.LENGTH_LONG).show();
                return;
            } else if ("完好".equals(editPartProperty.getText().toString())) {
                if ("1".equals(paraValue) && "".equals(wareTextView.getText().toString())) {
                    Toast.makeText(this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if ("".equals(wareTextView.getText().toString())) {
                    Toast.makeText(this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            editOk(groupPosition, childPosition);
            Tools.makeWindowLight(this);
            editSureButton.setClickable(false);
        });
    }

    private void editWarePopupWindow() {
        // Property picker for the edit dialog, sized to the property field.
        View contentView = getLayoutInflater().inflate(R.layout.popup_window, null);
        editPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, 300, true);
        editPopWindow.setWidth(editPartProperty.getWidth());
        editPopWindow.showAsDropDown(editPartProperty);
        editPopWindow.setBackgroundDrawable(new BitmapDrawable());
        editPopWindow.setFocusable(true);
        editPopWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        ListView warePropertyListView = contentView.findViewById(R.id.lv_list);
        warePropertyAdapter = new WarePropertyAdapter(warePropertyArrayList, this);
        warePropertyListView.setAdapter(warePropertyAdapter);
        warePropertyListView.setOnItemClickListener((parent, view, position, id) -> {
            // The ware is cleared before the new property is shown, since suggestions depend on
            // it.
            wareTextView.setText("");
            editPartProperty.setText(warePropertyArrayList.get(position).getName());
            editPopWindow.dismiss();
        });
    }

    private void editOk(int groupPosition, int childPosition) {
        // Posts the edited child line with its own AgentPKID. The server can answer with another
        // PKID when the edit merges into a line that already exists.
        String subRemarks = remark.getText().toString().trim();
        JSONObject jsonObject = new JSONObject();
        List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailList.get(groupPosition).getExplanDetile();
        try {
            jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            // The line being edited is sent by its PKID.
            jsonObject.put("AgentPKID", explanDetile.get(childPosition).getPKID());
            jsonObject.put("SubPKID", dayClearDetailList.get(groupPosition).getPKID());
            jsonObject.put("PDQty", numberEdit.getText().toString());
            jsonObject.put("PDWareProperty", editPartProperty.getText().toString());
            jsonObject.put("Depot", dayClearDetailList.get(groupPosition).getDepot());
            jsonObject.put("PDWare", wareTextView.getText().toString());
            jsonObject.put("SubRemarks", subRemarks);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String content = AesActivity.encrypt(jsonObject.toString());

        // The error without a message also closes the dialog; both error callbacks enable confirm
        // again.
        RequestUtils.requestPost(tag, "EditStocksAgent", content, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String content) {
                super.onError(call, e, id, content);
                if (editSureButton != null) {
                    editSureButton.setClickable(true);
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                editSureButton.setClickable(true);
                alertDialog3.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                editSureButton.setClickable(true);
                alertDialog3.dismiss();
                String decrypt = AesActivity.decrypt(response);

                addRuKuBeanList = gson.fromJson(decrypt, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailList.get(groupPosition).getExplanDetile();
                DayClearScanBean.DetailBean.ExplanDetileBean explanDetileBean = explanDetile.get(childPosition);
                explanDetileBean.setRemarks(subRemarks);
                dayClearDetailList.get(groupPosition).setMyQty(dayClearDetailList.get(groupPosition).getMyQty() - explanDetile.get(childPosition).getNQty() + Double.valueOf(numberEdit.getText().toString()));
                // A different returned PKID means the edit was folded into another line.
                if (explanDetile.get(childPosition).getPKID() != addRuKuBeanList.get(0).getAgentPKID()) {
                    // the edit was merged into another line: drop this one and update the matching line
                    explanDetile.remove(childPosition);
                    for (int i = 0; i < explanDetile.size(); i++) {
                        // The merged line gets the new ware and property, and the typed quantity
                        // is added to its own.
                        if (addRuKuBeanList.get(0).getAgentPKID() == explanDetile.get(i).getPKID()) {
                            explanDetile.get(i).setWare(wareTextView.getText().toString());
                            explanDetile.get(i).setNQty(explanDetile.get(i).getNQty() + Double.valueOf(numberEdit.getText().toString()));
                            explanDetile.get(i).setSWareProperty(editPartProperty.getText().toString());
                            break;
                        }
                    }
                } else {
                    explanDetileBean.setWare(wareTextView.getText().toString());
                    explanDetileBean.setNQty(Double.valueOf(numberEdit.getText().toString()));
                    explanDetileBean.setSWareProperty(editPartProperty.getText().toString());
                    explanDetileBean.setPKID(addRuKuBeanList.get(0).getAgentPKID());
                }
                // Keeps the edited row expanded and collapses the rest, so the change stays
                // visible.
                expandableListView.expandGroup(groupPosition);
                for (int i = 0; i < dayClearDetailList.size(); i++) {
                    if (groupPosition != i) {
                        expandableListView.collapseGroup(i);
                    }
                }
                runOnUiThread(() -> {
                            scanAdapter.notifyDataSetChanged();
                        }
                );
            }
        });
    }

    public void newAddList() {
        // Add without voice feedback, used by the manual confirm and picker paths.
        newAddList(false);
    }

    /**
     * Creates a new row with AddStocks from the last lookup, then reloads the document named in
     * the reply. Scans get spoken feedback on success and failure.
     */
    public void newAddList(boolean isFromScan) {
        JSONObject jsonObject = new JSONObject();
        try {
            // With no document loaded, PurchaseID 0 is sent; the reply's PurchaseID tells
            // getTakeStockRequest which document to load.
            if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
                jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            } else {
                jsonObject.put("PurchaseID", 0);
            }
            jsonObject.put("AgentPKID", 0);
            jsonObject.put("SubPKID", 0);
            if (searchBean != null) {
                jsonObject.put("sAgenters", searchBean.getJingbanren());
            } else {
                jsonObject.put("sAgenters", "");
            }
            // StocksType 0 here, while every reload sends StocksType 1.
            jsonObject.put("StocksType", 0);
            // The part comes from the last lookup; with no lookup, PartInno "0" is sent.
            if (addQrCodeList != null && addQrCodeList.size() > 0) {
                jsonObject.put("PartInno", addQrCodeList.get(0).getPartInno());
                jsonObject.put("ProductNo", "");
            } else {
                jsonObject.put("ProductNo", "");
                jsonObject.put("PartInno", "0");
            }
            if (searchBean != null) {

                jsonObject.put("IODate", searchBean.getEnddata());
            } else {
                jsonObject.put("IODate", "");
            }
            if (searchBean != null) {
                jsonObject.put("PurchaseDate", searchBean.getStartdata());
                jsonObject.put("Depot", searchBean.getCangku());
            } else {
                jsonObject.put("PurchaseDate", "");
                jsonObject.put("Depot", depot.getText().toString());
            }
            // The quantity follows selectType, as in saveOk. An empty field sends 0, and a value
            // that is not a number makes Double.valueOf throw.
            if (selectType == 1) {
                if ("".equals(scanNumberTxt.getText().toString())) {
                    jsonObject.put("PDQty", 0);
                } else {
                    jsonObject.put("PDQty", Double.valueOf(scanNumberTxt.getText().toString()));
                }
            } else if (selectType == 2) {
                if ("".equals(scanNumber.getText().toString())) {
                    jsonObject.put("PDQty", 0);
                } else {
                    jsonObject.put("PDQty", Double.valueOf(scanNumber.getText().toString()));
                }
            }

            if (addQrCodeList != null && addQrCodeList.size() > 0) {
                // A part with its own ware sends that ware, its property or "完好" when empty, and
                // zero book quantities.
                if (addQrCodeList.get(0).isbWare()) {
                    jsonObject.put("PDWare", addQrCodeList.get(0).getWare());
                    jsonObject.put("Ware", addQrCodeList.get(0).getWare());
                    jsonObject.put("PDWareProperty", "".equals(addQrCodeList.get(0).getSWareProperty()) ? "完好" : addQrCodeList.get(0).getSWareProperty());
                    jsonObject.put("sWareProperty", !"".equals(addQrCodeList.get(0).getSWareProperty()) ? addQrCodeList.get(0).getSWareProperty() : "完好");
                    jsonObject.put("IniQty", 0);
                    jsonObject.put("IQty", 0);
                    jsonObject.put("OQty", 0);
                    jsonObject.put("EndQty", 0);
                } else {
                    // A single ware option supplies the property and book quantities; the ware
                    // comes from wareContent, where the lookup wrote the option's ware.
                    if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() == 1) {
                        jsonObject.put("PDWareProperty", "".equals(wareDetailBeanArrayList.get(0).getPDWareProperty()) ? "完好" : wareDetailBeanArrayList.get(0).getPDWareProperty());
                        jsonObject.put("sWareProperty", !"".equals(wareDetailBeanArrayList.get(0).getPDWareProperty()) ? wareDetailBeanArrayList.get(0).getPDWareProperty() : "完好");
                        jsonObject.put("IniQty", wareDetailBeanArrayList.get(0).getIniQty());
                        jsonObject.put("IQty", wareDetailBeanArrayList.get(0).getIQty());
                        jsonObject.put("OQty", wareDetailBeanArrayList.get(0).getOQty());
                        jsonObject.put("EndQty", wareDetailBeanArrayList.get(0).getEndQty());
                        jsonObject.put("PDWare", wareContent.getText().toString());
                        jsonObject.put("Ware", wareContent.getText().toString());
                    } else {
                        if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() > 1) {
                            // With several options, the picked option supplies the values; without
                            // a pick, "完好" and zero quantities are sent. With no options at all,
                            // this branch puts neither ware nor property.
                            if (addQrCodeBean != null) {
                                jsonObject.put("PDWareProperty", "".equals(addQrCodeBean.getPDWareProperty()) ? "完好" : addQrCodeBean.getPDWareProperty());
                                jsonObject.put("sWareProperty", !"".equals(addQrCodeBean.getPDWareProperty()) ? addQrCodeBean.getPDWareProperty() : "完好");
                                jsonObject.put("IniQty", addQrCodeBean.getIniQty());
                                jsonObject.put("IQty", addQrCodeBean.getIQty());
                                jsonObject.put("OQty", addQrCodeBean.getOQty());
                                jsonObject.put("EndQty", addQrCodeBean.getEndQty());
                                jsonObject.put("PDWare", wareContent.getText().toString());
                                jsonObject.put("Ware", wareContent.getText().toString());
                            } else {
                                jsonObject.put("PDWareProperty", "完好");
                                jsonObject.put("sWareProperty", "完好");
                                jsonObject.put("IniQty", 0);
                                jsonObject.put("IQty", 0);
                                jsonObject.put("OQty", 0);
                                jsonObject.put("EndQty", 0);
                                jsonObject.put("PDWare", wareContent.getText().toString());
                                jsonObject.put("Ware", wareContent.getText().toString());
                            }
                        }
                    }


                }


            } else {

                // No lookup reply: "完好", zero book quantities and whatever wareContent shows.
                jsonObject.put("PDWareProperty", "完好");
                jsonObject.put("sWareProperty", "完好");
                jsonObject.put("IniQty", 0);
                jsonObject.put("IQty", 0);
                jsonObject.put("OQty", 0);
                jsonObject.put("EndQty", 0);
                jsonObject.put("PDWare", wareContent.getText().toString());
                jsonObject.put("Ware", wareContent.getText().toString());
            }
            jsonObject.put("SubRemarks", "");
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted to AddStocks in the same empty-name form shape as the other postString calls.
        String refer = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "");
        String url = refer + "AddStocks";
        String content = AesActivity.encrypt(jsonObject.toString());
        OkHttpUtils.postString().tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String response1) {
                        super.onError(call, e, id, response1);
                        if (isFromScan) {
                            AudioUtils.getInstance().speakText("错误");
                        }
                        scanType = true;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (isFromScan) {
                            AudioUtils.getInstance().speakText("错误");
                        }
                        scanType = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply's first entry names the document for the reload below.
                        addStocksBeanArrayList = new Gson().fromJson(AesActivity.decrypt(response), new TypeToken<List<AddStocksBean>>() {
                        }.getType());
                        if (isFromScan) {
                            AudioUtils.getInstance().speakText("正确");
                        }
                        // Clears the lookup state, as saveOk does, so the next scan starts fresh.
                        runOnUiThread(() -> {
                            scanContent.setText("");
                            wareContent.setText("");
                            wareDetailBeanArrayList.clear();
                            addQrCodeList.clear();
                            addQrCodeBean = null;
                            wareScanNumber.setText("0");
                        });
                        // Reloads the document the row was added to; GetTakeStockCallback refills
                        // the rows and buttons.
                        getTakeStockRequest();
                    }
                });

    }

    public void getTakeStockRequest() {
        // Loads the document whose id AddStocks returned, with full detail, and audit data when
        // the user holds right 41206.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", addStocksBeanArrayList.get(0).getPurchaseID());
            jsonObject.put("StocksType", 1);
            if (RequestDictionaries.getInstance().getMenuRight("41206")) {
                jsonObject.put("bVerifi", true);
            } else {
                jsonObject.put("bVerifi", false);
            }
            jsonObject.put("bShowDetail", true);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = AesActivity.encrypt(jsonObject.toString());
        String url2 = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetTakeStockInfo?parameter=" + content;
        OkHttpUtils
                .get()
                .tag(tag)
                .url(url2)
                .build()
                .execute(new GetTakeStockCallback());
    }

    //////////获取物料信息
    public void addQrCodeRequest() {
        // Parts-mode lookup for a scan. It applies the same matching as scanPart, but saves with
        // voice feedback and lets typed-quantity mode stop after showing the quantity.
        String codeJson = getBarCodeJson();
        String addQrCodeUrettl = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetPartInfoByBarCode?parameter=" + codeJson;

        OkHttpUtils
                .get()
                .tag(tag)
                .url(addQrCodeUrettl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String errmsg) {
                        super.onError(call, e, id, errmsg);
                        scanType = true;
                        AudioUtils.getInstance().speakText("错误");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        scanType = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The option counter from the previous lookup is hidden before the new
                        // reply is shown.
                        wareListSize.setVisibility(View.GONE);
                        wareScanNumber.setVisibility(View.GONE);
                        // No part found: scanning buttons return to the closed look, the error
                        // dialog offers to keep scanning, "错误" is spoken and the scan gate
                        // reopens. isScan stays true, so scans are still accepted.
                        if ("[]".equals(AesActivity.decrypt(response)) || AesActivity.decrypt(response) == null) {
                            scanButton.setVisibility(View.GONE);
                            beginScan.setVisibility(View.VISIBLE);
                            if (scanDialog != null) {
                                scanDialog.dismiss();
                            }
                            mistakeDialog();
                            AudioUtils.getInstance().speakText("错误");
                            closeDialog();
                            scanType = true;
                        } else {
                            // Replaces the previous reply; dealScan already cleared the option
                            // list this fills.
                            addQrCodeList = new Gson().fromJson(AesActivity.decrypt(response), new TypeToken<List<AddQrCodeBean>>() {
                            }.getType());
                            if (addQrCodeList != null && addQrCodeList.size() > 0) {
                                if (wareAddList != null && wareAddList.size() > 0) {
                                    wareAddList.clear();
                                }
                                // 记录扫描结果
                                if (addQrCodeList.get(0) != null) {
                                    // The ware names of the options are joined without separators
                                    // for the analytics entry.
                                    List<AddQrCodeBean.WareDetailBean> qrCodeWareDetail = addQrCodeList.get(0).getWareDetail();
                                    StringBuilder stb = new StringBuilder();
                                    if (qrCodeWareDetail != null) {
                                        if (qrCodeWareDetail.size() > 0) {
                                            for (int i = 0; i < qrCodeWareDetail.size(); i++) {
                                                if (qrCodeWareDetail.get(i) != null) {
                                                    stb.append(qrCodeWareDetail.get(i).getWare());

                                                }
                                            }
                                        }
                                    }
                                    // Stored in mapValue and sent with the next saveOk event.
                                    mapValue.put("GetResponse:", "Code:" + scanContent.getText().toString() + "  IsBWare:" + addQrCodeList.get(0).isbWare() + " Ware:" + addQrCodeList.get(0).getWare() + " WareList:" + stb);
                                }
                            }
                            if (wareDetailBeanArrayList != null && addQrCodeList != null && addQrCodeList.get(0).getWareDetail() != null) {
                                wareDetailBeanArrayList.addAll(addQrCodeList.get(0).getWareDetail());
                            }

                            if (addQrCodeList != null && addQrCodeList.size() > 0) {////////判断物料信息内容是否为空，addQrCodeList集合下是否包含内容
                                if (addQrCodeList.get(0).isbWare()) {
                                    // Part with a ware in fixed mode: show quantity and ware,
                                    // match rows on part inno and ware (plus property when
                                    // managed), and save with voice; add a row when nothing
                                    // matched.
                                    if (selectType == 1) {
                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                        wareContent.setText(addQrCodeList.get(0).getWare());
                                        if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                                            boolean boolHaveWareInno = true;  // 最后一条仍不匹配时置为false，新增明细
                                            for (int a = 0; a < dayClearDetailList.size(); a++) {
                                                dayClearDetailList.get(a).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                if (addQrCodeList.get(0).isbWareProperty()) {
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(a).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(a).getWare()) && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailList.get(a).getSWareProperty())) { ////////若已经管理物料属性////////
                                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                                        wareContent.setText(addQrCodeList.get(0).getWare());
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(a, true);
                                                        break;////////直接跳出本次循环
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (a == dayClearDetailList.size() - 1) {
                                                            boolHaveWareInno = false;
                                                        }
                                                    }
                                                    ////////////////物料没有做属性管理//////////////////////
                                                } else if (!addQrCodeList.get(0).isbWareProperty()) {
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(a).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(a).getWare())) {
                                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                                        wareContent.setText(addQrCodeList.get(0).getWare());
                                                        ////更新盘点明细数据
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(a, true);
                                                        break;////////直接跳出本次循环
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (a == dayClearDetailList.size() - 1) {
                                                            boolHaveWareInno = false;
                                                        }
                                                    }
                                                }
                                            }
                                            // The flag is false only when the last row was
                                            // compared and missed.
                                            if (!boolHaveWareInno) {
                                                newAddList(true);
                                            }
                                        } else {
                                            newAddList(true);
                                        }
                                    } else if (selectType == 2) {
                                        // Typed mode stops after showing the server quantity; the
                                        // operator confirms with the sure button, which runs
                                        // scanPart.
                                        scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                        closeDialog();
                                        scanType = true;
                                    }
                                } else if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() == 0) {
                                    // No ware options: match by whichever of ware and property the
                                    // reply filled, with voice feedback on the save or add.
                                    if (selectType == 1) {
                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                        if (wareDetailBeanArrayList.size() == 0) {
                                            wareContent.setText("");
                                        }
                                        if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                                            boolean boolHaveWareInno = true;  // 最后一条仍不匹配时置为false，新增明细
                                            for (int a = 0; a < dayClearDetailList.size(); a++) {
                                                dayClearDetailList.get(a).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                if (!"".equals(addQrCodeList.get(0).getWare()) && !"".equals(addQrCodeList.get(0).getSWareProperty())) { ////////若是根据仓库，物料，物料属性管理。////////
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(a).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(a).getWare()) && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailList.get(a).getSWareProperty())) {
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(a, true);
                                                        break;////////直接跳出本次循环
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (a == dayClearDetailList.size() - 1) {
                                                            boolHaveWareInno = false;
                                                        }
                                                    }
                                                } else if ("".equals(addQrCodeList.get(0).getWare()) && !"".equals(addQrCodeList.get(0).getSWareProperty())) {
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(a).getPartinno() && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailList.get(a).getSWareProperty())) {
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(a, true);
                                                        break;////////直接跳出本次循环
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (a == dayClearDetailList.size() - 1) {
                                                            boolHaveWareInno = false;
                                                        }
                                                    }
                                                } else if ("".equals(addQrCodeList.get(0).getWare()) && "".equals(addQrCodeList.get(0).getSWareProperty())) {
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(a).getPartinno()) {
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(a, true);
                                                        break;////////直接跳出本次循环
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (a == dayClearDetailList.size() - 1) {
                                                            boolHaveWareInno = false;
                                                        }
                                                    }
                                                } else if (!"".equals(addQrCodeList.get(0).getWare()) && "".equals(addQrCodeList.get(0).getSWareProperty())) {
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailList.get(a).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailList.get(a).getWare())) {
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(a, true);
                                                        break;////////直接跳出本次循环
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(a).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (a == dayClearDetailList.size() - 1) {
                                                            boolHaveWareInno = false;
                                                        }
                                                    }
                                                }
                                            }
                                            if (!boolHaveWareInno) {
                                                newAddList(true);
                                            }
                                        } else {
                                            newAddList(true);
                                        }
                                    } else if (selectType == 2) {
                                        scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                        closeDialog();
                                        scanType = true;
                                    }
                                } else if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() > 0) {
                                    if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() == 1) {
                                        if (selectType == 1) {
                                            scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                            wareContent.setText(wareDetailBeanArrayList.get(0).getWare());
                                            addQrCodeBean = wareDetailBeanArrayList.get(0);
                                            if (dayClearDetailList != null && dayClearDetailList.size() > 0) {//////判断dayClearDetailList集合，相同品号更新选中 ///////
                                                // With one option the flag starts false and turns
                                                // true only on a match, so a new row is added
                                                // whenever nothing matched.
                                                boolean boolHaveWareInno = false;
                                                for (int i = 0; i < dayClearDetailList.size(); i++) {
                                                    dayClearDetailList.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    if (addQrCodeList.get(0).getPartInno() != dayClearDetailList.get(i).getPartinno() || !wareDetailBeanArrayList.get(0).getWare().equals(dayClearDetailList.get(i).getWare()) || !wareDetailBeanArrayList.get(0).getPDWareProperty().equals(dayClearDetailList.get(i).getSWareProperty())) {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                    } else {
                                                        dayClearDetailList.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        saveOk(i, true);
                                                        boolHaveWareInno = true;
                                                        break;////////直接跳出本次循环
                                                    }
                                                }
                                                if (!boolHaveWareInno) {
                                                    newAddList(true);
                                                }
                                            } else {
                                                newAddList(true);
                                            }
                                        } else if (selectType == 2) {
                                            scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                            wareContent.setText(wareDetailBeanArrayList.get(0).getWare());
                                            addQrCodeBean = wareDetailBeanArrayList.get(0);
                                            closeDialog();
                                            scanType = true;
                                        }
                                    } else if (wareDetailBeanArrayList != null && wareDetailBeanArrayList.size() > 1) {
                                        // 多个货位时显示数量，由用户选择
                                        wareListSize.setVisibility(View.VISIBLE);
                                        // Several options: show their count and the quantity and
                                        // ask for a pick; scanWarePopupWindow finishes the work.
                                        wareScanNumber.setVisibility(View.VISIBLE);
                                        wareScanNumber.setText(wareDetailBeanArrayList.size() + "");
                                        if (selectType == 1) {
                                            scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                        } else if (selectType == 2) {
                                            scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                        }
                                        Toast.makeText(AddInventoryActivity.this, "请选择货位", Toast.LENGTH_SHORT).show();
                                        closeDialog();
                                        scanType = true;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private void mistakeDialog() {
        // Error prompt after a failed lookup. Confirm reopens scanning mode through openScanning;
        // cancel only closes the prompt.
        auditDialog = new AlertDialog.Builder(AddInventoryActivity.this).setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> auditDialog.dismiss())
                .create();
        ImageView cancelImageview = (ImageView) auditDialog.getView(R.id.cancel_image_view);
        cancelImageview.setOnClickListener(view -> auditDialog.dismiss());
        dialogSubmit = (TextView) auditDialog.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(v -> {
            // openScanning re-runs the whole scanning setup, including the quantity reset to a
            // fixed 1.
            openScanning();
            auditDialog.dismiss();
            dialogSubmit.setClickable(false);
            Tools.makeWindowLight(AddInventoryActivity.this);
            MobclickAgent.onEvent(AddInventoryActivity.this, "Event_Day_Check_Detail_Submit");
        });
        TextView titlename = (TextView) auditDialog.getView(R.id.titlename);
        titlename.setText("错误提示");
        TextView deteleneirong = (TextView) auditDialog.getView(R.id.deteleneirong);
        deteleneirong.setText("没有匹配到数据,是否继续扫描？");
        auditDialog.show();

    }

    /**
     * Response handler for deleting the whole document. Errors enable confirm again and close the
     * prompt; success empties the rows and closes the screen.
     */
    public class DeleteAllCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id, String msg) {
            super.onError(call, e, id, msg);
            dialogSubmit.setClickable(true);
            if (auditDialog != null) {
                auditDialog.dismiss();
            }
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            super.onError(call, e, i);
            dialogSubmit.setClickable(true);
            if (auditDialog != null) {
                auditDialog.dismiss();
            }
        }

        @Override
        public void onResponse(String s, int i) {
            // Rows are cleared before finish, so the adapter holds nothing if the screen is still
            // drawn.
            dayClearDetailList.clear();
            scanAdapter.notifyDataSetChanged();
            dialogSubmit.setClickable(true);
            if (auditDialog != null) {
                auditDialog.dismiss();
            }
            finish();
        }
    }

    /**
     * Shared reload handler for refreshRequest, refreshOk(String) and getTakeStockRequest. It
     * enables refresh again, reopens the scan gate, replaces the header and rows, and recomputes
     * the buttons.
     */
    public class GetTakeStockCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id, String msg) {
            super.onError(call, e, id, msg);
            scanType = true;
            refreshButton.setClickable(true);
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            super.onError(call, e, i);
            scanType = true;
            refreshButton.setClickable(true);
        }

        @Override
        public void onResponse(String s, int i) {
            // Decrypts in place; null or an empty array means the document has no data, and the
            // current rows stay.
            s = AesActivity.decrypt(s);
            if (refreshButton != null) {
                refreshButton.setClickable(true);
            }
            closeDialog();
            scanType = true;
            if (s == null || "[]".equals(s)) {
                Toast.makeText(AddInventoryActivity.this, "此单无数据", Toast.LENGTH_SHORT).show();
                closeDialog();
                scanType = true;
                return;
            } else {
                scanType = true;

                if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
                    dayClearScanBeanArrayList.clear();
                }
                if (dayClearDetailList != null && dayClearDetailList.size() > 0) {
                    dayClearDetailList.clear();
                }
                // The header list becomes a new list, while the rows are cleared and refilled in
                // place for the adapter.
                dayClearScanBeanArrayList = gson.fromJson(s, new TypeToken<List<DayClearScanBean>>() {
                }.getType());
                dayClearDetailList.clear();
                dayClearDetailList.addAll(dayClearScanBeanArrayList.get(0).getDetail());
                runOnUiThread(() -> {
                    if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
                        order.setText(dayClearScanBeanArrayList.get(0).getPurchaseNo());
                        time.setText(CommonUtils.getDate(dayClearScanBeanArrayList.get(0).getPurchaseDate()));
                        depot.setText(dayClearScanBeanArrayList.get(0).getDepot());
                        shouldDeficient.setText(CommonUtils.keepTwoDecimal2(dayClearScanBeanArrayList.get(0).getSumPIQty()));
                        rowNumber.setText("" + dayClearScanBeanArrayList.get(0).getSumCount());
                        if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                            submitOrCheckStatus.setText("待审核");
                        } else {
                            submitOrCheckStatus.setText("待提交");
                        }
                    }
                    // The adapter gets the new header so it can draw per-document state, and
                    // showSubmitOrCheck then chooses the buttons from the fresh status.
                    scanAdapter.setHeadData(dayClearScanBeanArrayList.get(0));
                    scanAdapter.notifyDataSetChanged();
                    showSubmitOrCheck();
                });
                // Only the refresh button sets refreshType to 1; other reloads stay silent.
                if (refreshType == 1) {
                    Toast.makeText(AddInventoryActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
                }
                refreshType = 0;
            }


        }
    }

    /*刷新 扫码操作数据刷新
     * */
    public void refreshRequest(int type) {
        // Reloads the current document. With no header loaded, PurchaseID is left out of the
        // request. The argument is not read.
        JSONObject jsonObject = new JSONObject();
        try {
            if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
                jsonObject.put("PurchaseID", dayClearScanBeanArrayList.get(0).getPurchaseID());
            }
            jsonObject.put("StocksType", 1);
            if (RequestDictionaries.getInstance().getMenuRight("41206")) {
                jsonObject.put("bVerifi", true);
            } else {
                jsonObject.put("bVerifi", false);
            }
            jsonObject.put("bShowDetail", true);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        data = AesActivity.encrypt(data);
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetTakeStockInfo";
        // Parameters travel encrypted in the query string of a GET.
        OkHttpUtils.get().tag(tag).url(url + "?" + "parameter=" + data).build().execute(new GetTakeStockCallback());
    }

    public void refreshOk(String purchaseID) {
        // Same reload as refreshRequest but for an explicit id, used when the intent names the
        // document.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", purchaseID);
            jsonObject.put("StocksType", 1);
            if (RequestDictionaries.getInstance().getMenuRight("41206")) {
                jsonObject.put("bVerifi", true);
            } else {
                jsonObject.put("bVerifi", false);
            }
            jsonObject.put("bShowDetail", true);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddInventoryActivity.this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddInventoryActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddInventoryActivity.this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        data = AesActivity.encrypt(data);
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetTakeStockInfo";
        OkHttpUtils.get().tag(tag).url(url + "?" + "parameter=" + data).build().execute(new GetTakeStockCallback());
    }

    /**
     * Required by InventoryScanAdapter.Callback; taps reported through it do nothing here.
     */
    @Override
    public void clickPop(int position) {

    }

    /**
     * Response handler for submit. Errors enable confirm again and close the prompt. Success sets
     * the local status without a reload, then updates the label and buttons.
     */
    public class SubmitCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id, String msg) {
            super.onError(call, e, id, msg);
            dialogSubmit.setClickable(true);
            auditDialog.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            super.onError(call, e, i);
            dialogSubmit.setClickable(true);
            auditDialog.dismiss();
        }

        @Override
        public void onResponse(String s, int i) {
            dialogSubmit.setClickable(true);
            auditDialog.dismiss();
            dayClearScanBeanArrayList.size();
            Toast.makeText(AddInventoryActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
            // The operator's submit marks the document as waiting for audit: Status 1 and
            // ISubmitStatus 2.
            if (dayClearScanBeanArrayList.get(0).getOperator().equals(
                    SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString())) {

                // With Status 1 just set, the buttons follow the verifier: none when it has a
                // value, otherwise recall plus audit for users with right 41206.
                dayClearScanBeanArrayList.get(0).setStatus(1);
                dayClearScanBeanArrayList.get(0).setISubmitStatus(2);
                if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                    submitOrCheckStatus.setText("待审核");
                } else {
                    submitOrCheckStatus.setText("待提交");
                }

                if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                    if (dayClearScanBeanArrayList.get(0).getVerifier() == null) {
                        dayClearScanBeanArrayList.get(0).setVerifier("");
                    }
                    if (!"".equals(dayClearScanBeanArrayList.get(0).getVerifier())) {
                        submit.setVisibility(View.GONE);
                        scanAudit.setVisibility(View.GONE);
                        recall.setVisibility(View.GONE);
                    } else {
                        submit.setVisibility(View.GONE);
                        showAudit();
                        recall.setVisibility(View.VISIBLE);
                    }
                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 0) {
                    submit.setVisibility(View.VISIBLE);
                    scanAudit.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 2) {
                    submit.setVisibility(View.VISIBLE);
                    scanAudit.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                }
            } else {
                // An agenter's submit ends in the same local values, Status 1 and ISubmitStatus 2.
                dayClearScanBeanArrayList.get(0).setISubmitStatus(1);
                dayClearScanBeanArrayList.get(0).setStatus(1);
                dayClearScanBeanArrayList.get(0).setISubmitStatus(2);
                if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                    submitOrCheckStatus.setText("待审核");
                } else {
                    submitOrCheckStatus.setText("待提交");
                }

                if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                    if (dayClearScanBeanArrayList.get(0).getVerifier() == null) {
                        dayClearScanBeanArrayList.get(0).setVerifier("");
                    }
                    if (!"".equals(dayClearScanBeanArrayList.get(0).getVerifier())) {
                        submit.setVisibility(View.GONE);
                        scanAudit.setVisibility(View.GONE);
                        recall.setVisibility(View.GONE);
                    } else {
                        submit.setVisibility(View.GONE);
                        showAudit();
                        recall.setVisibility(View.VISIBLE);
                    }
                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 0) {
                    submit.setVisibility(View.VISIBLE);
                    scanAudit.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);

                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 2) {
                    submit.setVisibility(View.VISIBLE);
                    scanAudit.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);

                }
            }


        }
    }

    /**
     * Handles the result of a recall request and updates the audit controls.
     */
    public class RecallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id, String requestPath) {
            super.onError(call, e, id, requestPath);
            dialogSubmit.setClickable(true);
            auditDialog.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            dialogSubmit.setClickable(true);
            auditDialog.dismiss();
        }

        @Override
        public void onResponse(String response, int id) {
            Toast.makeText(AddInventoryActivity.this, "撤回成功", Toast.LENGTH_SHORT).show();
            dialogSubmit.setClickable(true);
            auditDialog.dismiss();
            // A recall puts the document back to Status 2 and ISubmitStatus 0, so the label reads
            // "待提交". Both role branches below set the same values and end with only submit
            // visible.
            dayClearScanBeanArrayList.get(0).setStatus(2);
            dayClearScanBeanArrayList.get(0).setISubmitStatus(0);
            if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                // 待审核
                submitOrCheckStatus.setText("待审核");
            }else {
                // 待提交
                submitOrCheckStatus.setText("待提交");
            }

            // Both branches apply the status-2 rules of showSubmitOrCheck: submit visible, audit
            // and recall hidden.
            if (dayClearScanBeanArrayList.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddInventoryActivity.this, "UserName", "").toString())) {
                                                // the current user is the operator of this record
                                                dayClearScanBeanArrayList.get(0).setStatus(2);
                                                dayClearScanBeanArrayList.get(0).setISubmitStatus(0);
                                                if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                                                    // 待审核
                                                    if (dayClearScanBeanArrayList.get(0).getVerifier() == null) {
                                                        dayClearScanBeanArrayList.get(0).setVerifier("");
                                                    }
                                                    if (!"".equals(dayClearScanBeanArrayList.get(0).getVerifier())) {
                                                        submit.setVisibility(View.GONE);
                                                        scanAudit.setVisibility(View.GONE);
                                                        recall.setVisibility(View.GONE);
                                                    } else {
                                                        submit.setVisibility(View.GONE);
                                                        showAudit();
                                                        recall.setVisibility(View.VISIBLE);
                                                    }
                                                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 0) {
                                                    // 待提交
                                                    submit.setVisibility(View.VISIBLE);
                                                    scanAudit.setVisibility(View.GONE);
                                                    recall.setVisibility(View.GONE);
                                                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 2) {
                                                    submit.setVisibility(View.VISIBLE);
                                                    scanAudit.setVisibility(View.GONE);
                                                    recall.setVisibility(View.GONE);
                                                }

                                            } else {
                                                // the current user is not the operator of this record
                                                dayClearScanBeanArrayList.get(0).setISubmitStatus(0);
                                                dayClearScanBeanArrayList.get(0).setStatus(2);

                                                dayClearScanBeanArrayList.get(0).setISubmitStatus(0);
                                                if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                                                    // 待审核
                                                    if (dayClearScanBeanArrayList.get(0).getVerifier() == null) {
                                                        dayClearScanBeanArrayList.get(0).setVerifier("");
                                                    }

                                                    if (!"".equals(dayClearScanBeanArrayList.get(0).getVerifier())) {
                                                        submit.setVisibility(View.GONE);
                                                        scanAudit.setVisibility(View.GONE);
                                                        recall.setVisibility(View.GONE);
                                                    } else {
                                                        submit.setVisibility(View.GONE);
                                                        showAudit();
                                                        recall.setVisibility(View.VISIBLE);
                                                    }
                                                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 0) {
                                                    // 待提交
                                                    submit.setVisibility(View.VISIBLE);
                                                    scanAudit.setVisibility(View.GONE);
                                                    recall.setVisibility(View.GONE);
                                                } else if (dayClearScanBeanArrayList.get(0).getStatus() == 2) {
                                                    submit.setVisibility(View.VISIBLE);
                                                    scanAudit.setVisibility(View.GONE);
                                                    recall.setVisibility(View.GONE);
                                                }

                                            }

        }
    }
}
