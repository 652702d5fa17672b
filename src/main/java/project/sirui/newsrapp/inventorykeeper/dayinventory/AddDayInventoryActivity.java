/*
 * Runs the scan screen for one stock-take order. Header 0 of dayClearScanBeans fills the header,
 * and dayClearDetailBeans feeds DayInventoryScanAdapter, whose row buttons call back into this
 * class. A scan from the broadcast, alpsReceive or the camera passes through pdaScan and dealScan
 * and is looked up with GetPartInfoByBarCode. It is then saved to a matching row through
 * EditStocksAgent or added as a new row through AddStocks, and GetTakeStockInfo reloads the order.
 * scanType stays false while a lookup or save runs, and pdaScan drops scans meanwhile. Submit,
 * recall, audit, delete, split, edit and agent changes are further posts whose callbacks update
 * the same lists and buttons.
 */
package project.sirui.newsrapp.inventorykeeper.dayinventory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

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
import project.sirui.newsrapp.inventorykeeper.dayinventory.adapter.DayInventoryScanAdapter;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.AddRuKuBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddQrCodeBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddStocksBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.GetTakeStockAgentBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.ResponsePeopleBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesDepotBean;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.WarePropertyAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import android.Manifest;
import com.google.gson.reflect.TypeToken;
import io.github.xudaojie.qrcodelib.CaptureActivity;
import okhttp3.Call;
import org.json.JSONException;
import org.json.JSONObject;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.Tools;
import android.view.KeyEvent;
import com.umeng.analytics.MobclickAgent;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import android.text.Editable;
import android.text.TextWatcher;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.searchparts.CheckActivity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import okhttp3.MediaType;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.OperatorAdapter;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import butterknife.ButterKnife;
import butterknife.OnClick;
import java.util.Collections;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ScanWareAdapter;

/**
 * Screen activity for one stock-take order. It implements DayInventoryScanAdapter.Callback, and
 * initView passes this object to the adapter as that callback, so row buttons land in clickOpen,
 * clickAdd, clickParticulars, allInClick, childSplit, childDelete, groupDelete,
 * childTotalClickClick and printButton. Every request goes through OkHttpUtils with the
 * BaseActivity tag field. Each URL is the base address saved under the IPadress preference key
 * with an endpoint name appended.
 */
public class AddDayInventoryActivity extends BaseActivity implements DayInventoryScanAdapter.Callback {

    /**
     * Ware names found in childCheckDialog. They are rebuilt on every text change there and
     * wrapped in arrayAdapter for the AutoCompleteTextView drop-down.
     */
    private String[] wareArray;
    /**
     * Adapter for the edit dialog's ware drop-down; a new one replaces it on each text change.
     */
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Local query helper for wares by depot and part property. It is created in initView, replaced
     * by dialogNew on each typed character, and released in onDestroy.
     */
    private WareBeanUtils wareBeanUtils;
    /**
     * Local helper whose queryAllWareProperty result fills warePropertyList each time a
     * part-property popup opens.
     */
    private WarePropertyUtils warePropertyUtils;
    /**
     * Part properties shown by the three property popups. Their item clicks index into this list,
     * so it must not change while a popup is open.
     */
    private List<WareProperty> warePropertyList = new ArrayList<>();
    /**
     * Wares matched in childCheckDialog for the typed text, the header depot and the chosen
     * property.
     */
    private List<WareBean> wareList = new ArrayList<>();
    private List<WareBean> wareAddList = new ArrayList<>();
    private WarePropertyAdapter wareProperAdapter;
    /**
     * Children from the last GetTakeStockAgentInfo answer. openChildList clears and replaces this
     * list before copying each entry into an ExplanDetileBean.
     */
    private List<GetTakeStockAgentBean.DetailBean> childListDetail = new ArrayList<>();
    /**
     * Parsed GetTakeStockAgentInfo answer. Only element 0 is read: its detail list and its MyQty
     * and HisQty.
     */
    private List<GetTakeStockAgentBean> childList = new ArrayList<>();
    /**
     * Parsed SpiltStocksAgent answer; splitOk compares element 0's AgentPKID with the PKID of the
     * child being split.
     */
    private List<AddRuKuBean> addRuKuList = new ArrayList<>();

    /**
     * Parsed AddStocks answer. addStockData reloads the order whose PurchaseID is in element 0.
     */
    private ArrayList<AddStocksBean> addStocksBeans = new ArrayList<>();
    /**
     * Order headers. The list comes from the riqinglist extra and is replaced with a new list on
     * each GetTakeStockInfo answer. Only element 0 is ever read, and null means no order is loaded
     * yet.
     */
    private ArrayList<DayClearScanBean> dayClearScanBeans = new ArrayList<>();
    /**
     * Rows shown by scanAdapter. initView hands the adapter this exact list, so the code only
     * clears, fills, removes from, sorts or reverses it in place and never assigns a new list. A
     * new list would leave the adapter showing the old rows.
     */
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailBeans = new ArrayList<>();
    /**
     * Depots returned by requestDepotInfo. childSplit appends to this list on every call without
     * clearing it.
     */
    private List<DictionariesDepotBean> depotBeanList = new ArrayList<>();
    /**
     * Shared Gson used by most response handlers; a few handlers build their own instance.
     */
    private Gson gson = new Gson();
    /**
     * Parsed EditStocksAgent answers. Element 0's AgentPKID tells whether the server kept the same
     * child row or wrote into another one.
     */
    private List<AddRuKuBean> addRuKuBeanList = new ArrayList<>();
    /**
     * Set from the AUTO_OPEN_SCAN extra. When true, initData ends by clicking the start-scan
     * button, which still runs all its permission checks.
     */
    private boolean autoOpenScan;

    /**
     * Shared child list. clickOpen and openChildList clear it and openChildList refills it.
     * openChildList, addNewOrder and splitOk attach this same object as the ExplanDetile list of a
     * row that has none.
     */
    private List<DayClearScanBean.DetailBean.ExplanDetileBean> detailBeans = new ArrayList<>();
    private OkHttpClient okClient = OkHttpUtils.getInstance().getOkHttpClient();


    private static final String FILE_NAME = "";
    /**
     * Request code for CaptureActivity. onActivityResult only treats the result as a scan when it
     * comes back with this code and RESULT_OK.
     */
    private static final int REQUEST_QR_CODE = 1;
    /**
     * Quantity mode. 1 means scanSelect is checked and the fixed quantity in scanNumberTxt is
     * used. 2 means it is unchecked and the user types into scanNumber. The scanSelect listener
     * sets it, and the start-scan button resets it to 1.
     */
    private int checkType = 1;
    /**
     * Agents returned by GetAgenterList and shown in the agent popup.
     */
    private List<ResponsePeopleBean> peopleBeanArrayList = new ArrayList<>();
    /**
     * WareDetail list from the last barcode lookup, and its size picks the path. Empty means the
     * part's own ware is used. One entry means that ware is used. More than one means the user
     * must first pick a ware through scanWarePopWindow.
     */
    private List<AddQrCodeBean.WareDetailBean> addQrWareList = new ArrayList<>();
    /**
     * Set to this activity in initView before pdaScanResult registers the receiver with it;
     * onDestroy unregisters through the same object.
     */
    private Context mContext;
    /**
     * Ware suggestions for the add dialog, cleared and rebuilt on each ware text change.
     */
    private List<String> temps = new ArrayList<>();
    /**
     * Last raw scan text, from the broadcast, from alpsReceive or from the camera result.
     */
    private String scanResult;
    private String scanStatus;

    /**
     * Sort toggles for the two header buttons. true means the next tap sorts ascending; false
     * means the next tap reverses the current order.
     */
    private boolean isGoodsOrder = true;
    private boolean isEncodeOrder = true;



    /**
     * Builds the screen from the intent. setContentView and findViewId must run before any header
     * text is set, and mContext must be set before pdaScanResult registers the receiver. An order
     * can arrive three ways. A PurchaseId extra triggers refreshOk. A riqinglist extra is shown by
     * showOrderStatus and reloaded by getTakeStockData. A searchBean only fills the header fields
     * for an order that does not exist yet.
     */
    @Override
    protected void initView() {
        // The layout must be set before findViewId looks up any view.
        setContentView(R.layout.riqingsaomiao);
        wareBeanUtils = new WareBeanUtils();
        warePropertyUtils = new WarePropertyUtils();
        findViewId();
        mContext = this;

        Intent intent = getIntent();
        // A non-null, non-empty id triggers a fresh server load of that order;
        // GetTakeStockCallback handles the answer.
        String purchId = intent.getStringExtra("RiQing-PurchaseId");
        // Null when the extra is absent. The start-scan, add-part and newAddList paths treat null
        // as "no order yet".
        dayClearScanBeans = (ArrayList<DayClearScanBean>) intent.getSerializableExtra("riqinglist");
        searchBean = (SearchBean) intent.getSerializableExtra("searchBean");
        // false when the extra is missing.
        autoOpenScan = intent.getBooleanExtra(AUTO_OPEN_SCAN, false);
        if(purchId!=null&&!"".equals(purchId)){
            refreshOk(purchId);
        }
        // searchBean holds the choices made when creating an order. Its end date goes to the
        // balance date field, its warehouse to depot and its start date to the order time. Lookups
        // and newAddList read these fields or the bean itself later.
        if (searchBean != null) {
            balanceContent.setText(searchBean.getEnddata());
            depot.setText(searchBean.getCangku());
            orderTime.setText(searchBean.getStartdata());
        }
        // Runs after the searchBean fields are set, so a passed order header overwrites them.
        showOrderStatus();
        if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
            // Reloads the passed order from the server, so the rows come from the current server
            // state rather than from the extra.
            getTakeStockData();
        }
        // The adapter keeps a reference to dayClearDetailBeans; this activity serves as both its
        // context and its Callback.
        scanAdapter = new DayInventoryScanAdapter(dayClearDetailBeans, this, this);
        expandableListView.setAdapter(scanAdapter);
        // Registers the hardware scanner receiver; onDestroy unregisters it.
        pdaScanResult();
    }
    /**
     * Listens for the scanner broadcast action and takes the barcode from the SCAN_BARCODE1 extra.
     * Only a SCAN_STATE of "ok" is passed on to pdaScan; any other state drops the read.
     */
    private void pdaScanResult() {
        // Only this broadcast action reaches the receiver.
        IntentFilter filter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent intent) {
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(scanStatus)) {
                    pdaScan(scanResult);
                }
            }
        };
        // Registered on mContext, the same object onDestroy unregisters from.
        mContext.registerReceiver(mReceiver, filter);
    }

    /**
     * Barcode hook from BaseActivity. Null and empty strings are ignored. A null passes the first
     * test, because "".equals(null) is false, and then fails the null test.
     */
    @Override
    public void alpsReceive(String barcodeStr) {
        super.alpsReceive(barcodeStr);
        if (!"".equals(barcodeStr) && barcodeStr != null) {
            scanResult = barcodeStr;
            pdaScan(scanResult);
        }
    }
    /**
     * Runs a raw scan through BusinessUtils.filterScanResultBridge and handles the filtered text.
     * While the scan panel has not been opened (isScan false), a toast asks the user to open it.
     * While a previous lookup or save is still running (scanType false), the scan is dropped with
     * no message.
     */
    private void pdaScan(String result) {
        BusinessUtils.filterScanResultBridge(result,new BusinessUtils.OnScanFilterListener(){

            @Override
            public void onFilter(String result, Map<String, String> mapBack,int qrType) {
                if (isScan) {
                    if (scanType) {
                        AddDayInventoryActivity.this.dealScan(result, mapBack);
                    }
                } else {
                    Toast.makeText(AddDayInventoryActivity.this, "请先打开扫描框", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取仓位
     */
    private String parseScanResult(String result) {
        // Returns the ware text from a multi-line barcode. Text with no colon is returned whole.
        // Otherwise the text is split on \n, and the part after the first colon of the first line
        // starting with "货位:" is trimmed and returned; trim also removes the \r left by \r\n
        // endings. Example: "P:1\r\n货位: B-02 " gives "B-02". Text with a colon but no such line
        // gives an empty string.
        String ckStr=result;
        if(result.contains(":")){
            ckStr="";
            String[]each=result.split("\n");
            for(String str:each){
                if(str.startsWith("货位:")){
                    ckStr=str.substring(str.indexOf(":")+1).trim();
                    break;
                }
            }
        }
        return ckStr;
    }

    /**
     * 订单状态显示
     */

    private void showOrderStatus() {
        // Sets the status label and the submit, audit and recall buttons from header 0; with no
        // header it changes nothing. For the operator and for users who are neither operator nor
        // agent, the buttons follow Status. For agents they follow ISubmitStatus. A value outside
        // 0 to 2 leaves the buttons as they were.
        if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
            // Header texts come from header 0: order number, purchase and IO dates formatted by
            // CommonUtils.getDate, depot, SumPIQty to two decimals, and SumCount.
            orderNumber.setText(dayClearScanBeans.get(0).getPurchaseNo());
            orderTime.setText(CommonUtils.getDate(dayClearScanBeans.get(0).getPurchaseDate()));
            balanceContent.setText(CommonUtils.getDate(dayClearScanBeans.get(0).getIODate()));
            depot.setText(dayClearScanBeans.get(0).getDepot());
            shouldOutNumber.setText(CommonUtils.keepTwoDecimal2(dayClearScanBeans.get(0).getSumPIQty()));
            totalNumber.setText(dayClearScanBeans.get(0).getSumCount() + "");
            // Status 1 shows the pending-audit label; any other value shows the pending-submit
            // label.
            if (dayClearScanBeans.get(0).getStatus() == 1) {
                submitOrCheck.setText("待审核");
            } else {
                submitOrCheck.setText("待提交");
            }
            // Compares the operator with the login name stored under UserName; the operator rules
            // follow.
            if (dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "").toString())) {
                if (dayClearScanBeans.get(0).getStatus() == 1) {
                    // A null verifier is written back as an empty string, so the emptiness test
                    // below can call equals and later calls see the same value.
                    if (dayClearScanBeans.get(0).getVerifier() == null) {
                        dayClearScanBeans.get(0).setVerifier("");
                    }
                    // A non-empty verifier means the order is already audited, so all three action
                    // buttons are hidden. An empty verifier means it is still waiting: submit is
                    // hidden, audit is shown if the user has right 41806, and recall is shown.
                    if (!"".equals(dayClearScanBeans.get(0).getVerifier())) {
                        submit.setVisibility(View.GONE);
                        scanCheck.setVisibility(View.GONE);
                        recall.setVisibility(View.GONE);
                    } else {
                        submit.setVisibility(View.GONE);
                        showAudit();
                        recall.setVisibility(View.VISIBLE);
                    }
                } else if (dayClearScanBeans.get(0).getStatus() == 0) {
                    // Status 0 and Status 2 both allow a new submit and hide audit and recall.
                    submit.setVisibility(View.VISIBLE);
                    scanCheck.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                } else if (dayClearScanBeans.get(0).getStatus() == 2) {
                    submit.setVisibility(View.VISIBLE);
                    scanCheck.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                }
            } else {
                // sAgenters is one string of names, so contains passes whenever the login name
                // appears anywhere in it, for example inside the comma-joined text built by
                // showPopupWindow.
                if (dayClearScanBeans.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "").toString())) {
                    // For agents, ISubmitStatus 1 and 2 both give the pending-audit state with
                    // recall shown; 0 shows submit only.
                    if (dayClearScanBeans.get(0).getISubmitStatus() == 1) {
                        submit.setVisibility(View.GONE);
                        showAudit();
                        recall.setVisibility(View.VISIBLE);
                        submitOrCheck.setText("待审核");
                    } else if (dayClearScanBeans.get(0).getISubmitStatus() == 2) {
                        submitOrCheck.setText("待审核");
                        submit.setVisibility(View.GONE);
                        showAudit();
                        recall.setVisibility(View.VISIBLE);
                    } else if (dayClearScanBeans.get(0).getISubmitStatus() == 0) {
                        submitOrCheck.setText("待提交");
                        submit.setVisibility(View.VISIBLE);
                        scanCheck.setVisibility(View.GONE);
                        recall.setVisibility(View.GONE);
                    }
                } else {
                    // Users who are neither operator nor agent get the same button rules as the
                    // operator.
                    if (dayClearScanBeans.get(0).getStatus() == 1) {
                        if (dayClearScanBeans.get(0).getVerifier() == null) {
                            dayClearScanBeans.get(0).setVerifier("");
                        }
                        if (!"".equals(dayClearScanBeans.get(0).getVerifier())) {
                            submit.setVisibility(View.GONE);
                            scanCheck.setVisibility(View.GONE);
                            recall.setVisibility(View.GONE);
                        } else {
                            submit.setVisibility(View.GONE);
                            showAudit();
                            recall.setVisibility(View.VISIBLE);
                        }
                    } else if (dayClearScanBeans.get(0).getStatus() == 0) {
                        submit.setVisibility(View.VISIBLE);
                        scanCheck.setVisibility(View.GONE);
                        recall.setVisibility(View.GONE);
                    } else if (dayClearScanBeans.get(0).getStatus() == 2) {
                        submit.setVisibility(View.VISIBLE);
                        scanCheck.setVisibility(View.GONE);
                        recall.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    /**
     * Intent extra key read in initView; true makes initData press the start-scan button.
     */
    public static final String AUTO_OPEN_SCAN = "auto_open_scan";

    private AppBarLayout appBarLayout;
    private LinearLayout title_first_show, title_second_show;
    /**
     * Header buttons that openScanning hides and closeScanning shows again.
     */
    private ImageButton printButton, editButton, deleteButton, inScanButton, addImageButton;
    /**
     * Shared popup field. searchShowPopupWindow and showPop both store their popup here, and
     * dispatchTouchEvent checks it.
     */
    private PopupWindow popupWindow;
    private ImageView head_background;

    private TextView textView;
    private TextView forScan;
    private TextView startScan;
    private TextView search;
    private TextView tvBack;
    /**
     * Title of the agent edit dialog. showPop uses it as the anchor and width source for the date
     * popup, so showResponsiblePerson must set it first.
     */
    private TextView titleName;
    /**
     * Barcode text. In ware mode it can hold several lines joined by \r\n, one of them starting
     * with "货位:". The firstWareText watcher and dealScan keep that line in step with the chosen
     * ware.
     */
    private ClearEditText scanContent;
    private RadioButton scanWareButton, scanPartsButton;
    private LinearLayout scanWareLayout, partsWareLayout;
    /**
     * scanWareContent shows the ware picked for the current lookup; scanNumberTxt shows the fixed
     * quantity used while scanSelect is checked.
     */
    private TextView scanWareContent, scanNumberTxt;
    private RelativeLayout moving_order_layout;
    /**
     * Editable quantity used while scanSelect is unchecked (checkType 2).
     */
    private EditText scanNumber;
    /**
     * Confirm button of the scan panel, hidden until openScanning.
     */
    private TextView sureButton;
    /**
     * Ware typed or scanned in ware mode; it must be filled before any ware-mode lookup.
     */
    private TextView firstWareText;
    /**
     * Checked means fixed quantity; its listener switches checkType between 1 and 2.
     */
    private CheckBox scanSelect;


    /**
     * Header text fields. Their shown values are read back as request data: depot as Depot,
     * balanceContent as IODate.
     */
    private TextView orderNumber;
    private TextView orderTime;
    private TextView balanceContent;
    private TextView depot;
    private ClearEditText remark;
    private TextView shouldOutNumber;
    private TextView totalNumber;

    /**
     * Refresh button. It is disabled from the tap until GetTakeStockCallback answers.
     */
    private ImageButton refreshButton;
    /**
     * Badge row showing how many wares the last lookup returned when there was more than one.
     */
    private LinearLayout wareListSize;
    /**
     * Tapping it opens scanWarePopWindow when the last lookup returned ware details.
     */
    private RelativeLayout wareCheck;
    private TextView showWareNumber;
    private PopupWindow warePopWindow;


    /**
     * Date picked in the wheel popup. showPop resets nYear to 0, and the OK handler uses that
     * value to tell whether a wheel was scrolled.
     */
    private int nYear, nMonth, nDay;
    private TextView tvStartTime;
    //开始时间控件
    private WheelView wlStartYear, wlStartDay, wlStartMonth;
    /**
     * Value of parameter A025, filled asynchronously by requestIsStrictMode. "1" makes a ware
     * required even for the "完好" property in the add, split and edit dialogs. Until the answer
     * arrives the value is null, and the ware stays optional for that property.
     */
    private String paraValue;
    /**
     * Order choices passed from the create screen. When present, its warehouse is sent as Depot in
     * lookups instead of the header text.
     */
    private SearchBean searchBean;
    /**
     * Audit button, shown only through showAudit when the user has right 41806.
     */
    private TextView scanCheck;
    /**
     * Header panel toggled by moving_order_layout, and search panel toggled by storageInSearch.
     */
    private LinearLayout rqHeadLinearLayout, rqSearchLinearLayout;
    private TextView saledown;
    private TextView saleup;
    private PopupWindow editPopWindow;
    private ImageView storageInSearch;

    /**
     * Split dialog fields, reassigned each time splitChildList runs.
     */
    private TextView splitDepot;
    private EditText splitPartNumber;
    private TextView splitPartAdd;
    private EditText splitPartRemark;
    private TextView chaiFenSureButton;
    private PopupWindow splitPopWindow;
    private LinearLayout orderchoose;
    private TextView cjName;
    private TextView dialogSubmit;
    /**
     * Year and month the day wheel is sized for; the year and month wheels change them.
     */
    private int curYear, curMonth;
    /**
     * Dialog fields. checkDialog is reused by the submit, recall, audit, delete-all and error
     * dialogs, and the request callbacks dismiss whichever of them was built last.
     */
    private AlertDialog alertDialog2, alertDialog3, alertDialog4, checkDialog, addedAlertDialog, editResponsiblePeople;
    /**
     * Raw answer saved before runOnUiThread so the posted Runnable can decrypt it.
     */
    private String tip;


    private ClearEditText outInventoryContent;
    private ClearEditText responsiblePerson;

    /**
     * Which date the wheel popup fills: 1 for the start date, 2 for the end date.
     */
    private int type;
    /**
     * How addNewOrder gets its quantity and ware: 1 from the add dialog, 2 from the row itself
     * (the all-in button). The answer handler reads the same value again.
     */
    private int allInType = 0;
    /**
     * Ware detail chosen for the current lookup; null until one ware is known or picked. It is
     * cleared when the quantity mode changes and after each save or new row.
     */
    private AddQrCodeBean.WareDetailBean addCodeBean;
    /**
     * Result of the last barcode lookup; only element 0 is read. It is cleared before each scan
     * and after each save.
     */
    private List<AddQrCodeBean> addQrCodeList = new ArrayList<>();

    /**
     * Property popup of the add dialog.
     */
    private PopupWindow newAddPart;
    private TextView addPart;
    private TextView addedPartProperty;
    /**
     * Ware input of whichever dialog opened last. dialogNew, splitChildList and childCheckDialog
     * each reassign it.
     */
    private AutoCompleteTextView popWare;
    private EditText popNumber;
    /**
     * Quantity and remark fields of the add dialog. addNewOrder reads them both when building the
     * request and again in its answer.
     */
    private EditText addPartNumber;
    private EditText popRemark;
    private EditText addPartRemark;
    /**
     * Confirm button of the add dialog; addNewOrder's callbacks enable it again.
     */
    private TextView newAddSureButton;
    /**
     * Group list. Each group is a row of dayClearDetailBeans, and its children are that row's
     * ExplanDetile entries.
     */
    private ExpandableListView expandableListView;
    private DayInventoryScanAdapter scanAdapter;
    /**
     * Row to move to the top when getTakeStockOk reloads; submitSaveOk and the search in
     * scanAccumulation set it.
     */
    private DayClearScanBean.DetailBean detailBean;
    /**
     * Child entry built locally after an add or a split, so the row shows it before the reload
     * finishes.
     */
    private DayClearScanBean.DetailBean.ExplanDetileBean popBean;
    /**
     * Status label: the pending-audit text for Status 1, the pending-submit text otherwise.
     */
    private TextView submitOrCheck;

    /**
     * Analytics parameters. addQrCodeList stores the lookup summary under "GetResponse:", and
     * submitSaveOk adds "ChangeItem:" before sending its event.
     */
    private Map<String, String> mapValue = new HashMap<>();
    /**
     * Ready flag for scans. dealScan sets it to false before a lookup, and every answer, error and
     * early return of the lookup and save paths sets it back to true. pdaScan ignores scans while
     * it is false.
     */
    private boolean scanType = true;
    /**
     * Recall button, shown while an order waits for audit.
     */
    private TextView recall;
    /**
     * Set to 1 by the refresh button so GetTakeStockCallback shows one success toast; reset to 0
     * afterwards.
     */
    private int refreshType = 0;
    /**
     * Set to true by the start-scan button and to false by closeScanning; pdaScan rejects scans
     * while it is false.
     */
    private boolean isScan = false;
    /**
     * Date fields of the agent dialog; their text is sent as PurchaseDate and IODate.
     */
    private TextView editStartData;
    /**
     * Confirm button of the edit dialog; editOk's callbacks enable it again.
     */
    private TextView editSureButton;
    private TextView editDepotNumber;
    private TextView editEndData;
    private TextView editPartProperty;
    /**
     * Popup offering to create a new order after the last row is deleted.
     */
    private PopupWindow popupWindow6;
    /**
     * Submit button, shown for Status 0 and 2.
     */
    private TextView submit;
    /**
     * Scanner receiver registered in pdaScanResult.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Sort-by-ware header, bound by ButterKnife in onCreate; taps go to onViewClicked.
     */
    @BindView(R.id.bywarepai)
    TextView wareRank;
    /**
     * Sort-by-part-number header, bound the same way.
     */
    @BindView(R.id.bypurchnopai)
    TextView partNumberRank;
    private boolean isLastOneItem = false;
    /**
     * Runs when any date wheel stops. The year index plus 2000 and the month index plus 1 give
     * year and month, setCorrectDay maps the day index, and the text is shown without zero
     * padding. Example: indexes 24, 2 and 4 show "2024-3-5".
     */
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            setCorrectDay();
            tvStartTime.setText(nYear + "-" + nMonth + "-" + nDay);
        }
    };



    /**
     * Binds every view used later and must run right after setContentView. It also sets the
     * starting state: parts mode selected, parts layout shown, ware layout and confirm button
     * hidden.
     */
    private void findViewId() {
        rqHeadLinearLayout = findViewById(R.id.rqheadLinearLayout);//初始界面
        rqSearchLinearLayout = findViewById(R.id.rqsearchLinearLayout);//查询界面
        storageInSearch = findViewById(R.id.storageinsearch);//查询按钮（打开查询界面按钮）
        expandableListView = findViewById(R.id.rukusaomalist);//打开列表
        // Removes the default expand arrow of the group list.
        expandableListView.setGroupIndicator(null);
        addPart = findViewById(R.id.rqtianjiapeijian);
        editButton = findViewById(R.id.rqbianji);
        outInventoryContent = findViewById(R.id.yanshourukuneirong);
        search = findViewById(R.id.ysrkchazhao);
        deleteButton = findViewById(R.id.shanchu);
        addImageButton = findViewById(R.id.xinzeng);
        orderNumber = findViewById(R.id.rqtoudanhao);
        orderTime = findViewById(R.id.rqtoutime);
        submitOrCheck = findViewById(R.id.daistatus);
        balanceContent = findViewById(R.id.jiecunneirong);
        depot = findViewById(R.id.pandiancangku);
        refreshButton = findViewById(R.id.rqshauxin);
        recall = findViewById(R.id.rksmchehui);
        submit = findViewById(R.id.rksmtijiao);
        scanCheck = findViewById(R.id.rksmshenhe);
        startScan = findViewById(R.id.rukukaishisaoma);
        inScanButton = findViewById(R.id.rukusaoma);
        shouldOutNumber = findViewById(R.id.yingkuishui);
        totalNumber = findViewById(R.id.tiaoshu);
        tvBack = findViewById(R.id.cjback);
        printButton = findViewById(R.id.printbutton);
        appBarLayout = findViewById(R.id.abl_head);
        saledown = findViewById(R.id.saledown);
        saleup = findViewById(R.id.saleup);
        moving_order_layout = findViewById(R.id.moving_order_layout);

        title_first_show = findViewById(R.id.title_first_show);
        title_second_show = findViewById(R.id.title_second_show);
        cjName = findViewById(R.id.cjname);
        textView  = findViewById(R.id.bjrkmingxiquxiao);
        sureButton = findViewById(R.id.queding);
        scanSelect = findViewById(R.id.saomiaocheck);
        scanContent = findViewById(R.id.rumusaomiaoid);
        scanNumber = findViewById(R.id.saomiaoshuliang);
        scanNumberTxt = findViewById(R.id.saomiaoshuliangbunengshuru);
        head_background = findViewById(R.id.head_background);

        orderchoose = findViewById(R.id.orderchoose);
        wareListSize = findViewById(R.id.Warelistsize);
        wareCheck  =findViewById(R.id.smwarecheck);
        scanWareContent  =findViewById(R.id.smwareneirong);
        showWareNumber =findViewById(R.id.cgroundBtn);

        scanPartsButton = findViewById(R.id.scan_parts_button);
        scanWareButton  = findViewById(R.id.scan_ware_button);
        scanWareLayout = findViewById(R.id.scan_ware_layout);
        partsWareLayout = findViewById(R.id.ware_layout);
        // Parts mode is the default. The parts layout shows, and the ware layout stays hidden
        // until scanWareButton is pressed.
        scanPartsButton.setChecked(true);
        partsWareLayout.setVisibility(View.VISIBLE);
        scanWareLayout.setVisibility(View.GONE);
        firstWareText = findViewById(R.id.ware_text);
        sureButton.setVisibility(View.GONE);
    }

    //关闭扫描界面
    private void closeScanning(){

        // Clearing isScan makes pdaScan refuse scans until the start button is pressed again.
        isScan = false;

        // Restores the normal header. The camera button hides, the start text and header buttons
        // show again, and the window brightness is restored.
        inScanButton.setVisibility(View.GONE);//扫码按钮
        startScan.setVisibility(View.VISIBLE);//开始扫码字样
        Tools.makeWindowLight(AddDayInventoryActivity.this);
        title_first_show.setVisibility(View.VISIBLE);
        title_second_show.setVisibility(View.GONE);
        editButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        printButton.setVisibility(View.VISIBLE);
        addImageButton.setVisibility(View.VISIBLE);
        tvBack.setVisibility(View.VISIBLE);
        orderchoose.setVisibility(View.VISIBLE);
        // The title text also marks the mode. onKeyDown compares it with the scanning title to
        // decide whether back closes the panel or the screen.
        cjName.setText("日清盘点扫描");
        sureButton.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        head_background.setBackgroundResource(R.color.colorTheme);
        // 改变为新的高度
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(AddDayInventoryActivity.this, 124));
        // Shrinks the header background to 124 dp, its size outside scanning; openScanning grows
        // it to 320 dp.
        head_background.setLayoutParams(para);
    }

    /**
     * Switches the header into scan mode and attaches the panel's listeners. The start button and
     * the error dialog's confirm both call it. Each call sets the listeners again, replacing the
     * earlier ones, and resets the quantity mode to a fixed 1. It does not change isScan.
     */
    private void openScanning(){

        // Hides the header buttons and the back text, leaving only the scan panel with its cancel
        // and confirm.
        title_first_show.setVisibility(View.GONE);
        title_second_show.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        printButton.setVisibility(View.GONE);
        addImageButton.setVisibility(View.GONE);
        tvBack.setVisibility(View.GONE);
        orderchoose.setVisibility(View.GONE);
        // onKeyDown treats this exact text as the scan-mode marker.
        cjName.setText("日清盘点扫描中");
        sureButton.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        head_background.setBackground(getResources().getDrawable(R.drawable.my_top_background));
        // 改变为新的高度
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(AddDayInventoryActivity.this, 320));
        // Enlarges the header to 320 dp to make room for the scan panel.
        head_background.setLayoutParams(para);
        // The ware picker opens only when the last lookup returned ware details; otherwise a toast
        // says there is nothing to choose.
        wareCheck.setOnClickListener(view1 -> {
            if(addQrWareList.size()>0){
                scanWarePopWindow();
            }else{
                Toast.makeText(AddDayInventoryActivity.this, "没有货位可选！", Toast.LENGTH_LONG).show();
            }
        });
        // The camera scanner starts only after the camera permission is granted. Its result
        // returns to onActivityResult under REQUEST_QR_CODE.
        inScanButton.setOnClickListener(view -> CommonUtils.givePermission(AddDayInventoryActivity.this, o -> {
            startActivityForResult(new Intent(AddDayInventoryActivity.this, CaptureActivity.class),REQUEST_QR_CODE);
        }, Manifest.permission.CAMERA));
        textView.setOnClickListener(view -> closeScanning());
        // Focus goes to the field the current mode reads first: the barcode in parts mode, the
        // ware in ware mode.
        if(scanPartsButton.isChecked()){
            scanContent.requestFocus();
        }else if(scanWareButton.isChecked()){
            firstWareText.requestFocus();
        }

        // Each opening starts in fixed-quantity mode with a quantity of 1.
        scanSelect.setChecked(true);
        scanNumberTxt.setText("1");
        // Checked gives checkType 1 and the read-only "1" field. Unchecked gives checkType 2 and
        // the editable field, which starts with the current fixed text. Both drop any chosen ware,
        // so the next lookup must pick again.
        scanSelect.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                checkType = 1;
                scanNumberTxt.setVisibility(View.VISIBLE);
                scanNumber.setVisibility(View.GONE);
                scanNumberTxt.setText("1");
                addCodeBean = null;
            } else {
                scanNumberTxt.setVisibility(View.GONE);
                scanNumber.setVisibility(View.VISIBLE);
                checkType = 2;
                scanNumber.setText(scanNumberTxt.getText().toString());
                addCodeBean = null;
            }
        });
        // Manual confirm. Parts mode calls scanPart. Ware mode calls scanWare with isCamera false,
        // and the second argument is true only in typed-quantity mode, which makes
        // clickConfirmCondition require a quantity.
        sureButton.setOnClickListener(view -> {
            CommonUtils.hideInput(AddDayInventoryActivity.this);
            if (scanPartsButton.isChecked()) {
                //配件
                scanPart();
            } else if (scanWareButton.isChecked()) {
                //货位
                if (scanSelect.isChecked()) {
                    scanWare(false, false);
                } else {
                    scanWare(false, true);
                }

            }

        });
    }

    //货位扫描
    private void scanWare(boolean isCamera, boolean isCheckNumber) {

        // clickConfirmCondition returns true after showing its own message and resetting scanType,
        // so nothing more is done here.
        if (clickConfirmCondition(isCamera, isCheckNumber)) {
            return;
        }

        // isCamera decides whether the barcode is sent as entered or joined with the ware; see
        // getPartByCodeJson.
        JSONObject jsonObject = getPartByCodeJson(isCamera);
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "");
        // The endpoint and the encrypted parameter are appended straight to the stored base
        // address, so that address must end where an endpoint name can follow.
        url += "GetPartInfoByBarCode?parameter=" + AesActivity.encrypt(jsonObject.toString());

        OkHttpUtils
                .get()
                .url(url)
                .tag(tag)
                .build().
                execute(new StringCallback() {
                    // Errors reset scanType so the next scan is accepted; this overload also
                    // speaks an error prompt.
                    @Override
                    public void onError(Call call, Exception e, int id, String msg) {
                        super.onError(call, e, id, msg);
                        AudioUtils.getInstance().speakText("错误");
                        scanType = true;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        scanType = true;
                    }

                    @Override
                    public void onResponse(String msg, int id) {
                        // A null or "[]" answer means the barcode matched nothing. The error
                        // dialog opens, the spoken prompt depends on the scan source, and scanType
                        // is reset.
                        if("[]".equals(AesActivity.decrypt(msg))|| AesActivity.decrypt(msg) == null) {
                            mistakeDialog();
                            AudioUtils.getInstance().speakText(isCamera ? "错误" : "没有查到数据");
                            closeDialog();
                            scanType = true;

                        }else {
                            Gson gson = new Gson();
                            // The lookup result replaces addQrCodeList; element 0 describes the
                            // scanned part.
                            addQrCodeList = gson.fromJson(AesActivity.decrypt(msg), new TypeToken<List<AddQrCodeBean>>() {}.getType());
                            if (addQrCodeList != null) {
                                if (addQrCodeList.size() > 0) {
                                    if (wareAddList != null && wareAddList.size() > 0) {
                                        wareAddList.clear();
                                    }

                                    //扫描显示一个的情况
                                    AddQrCodeBean addQrCodeBean = addQrCodeList.get(0);
                                    // In fixed mode the returned NQty becomes the shown quantity,
                                    // so the saved PDQty is the quantity the barcode carries, not
                                    // 1.
                                    if (scanSelect.isChecked()) {//数量1
                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeBean.getNQty()));
                                    } else {//输入数量
                                        // A camera scan in typed mode only fills the quantity and
                                        // stops. The user checks it and presses confirm, which
                                        // calls scanWare again with isCamera false.
                                        if (isCamera) {
                                            scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeBean.getNQty()));
                                            closeDialog();
                                            scanType = true;
                                            return;//直接return出去，让用户确认
                                        }
                                    }
                                    //匹配列表传入的数据
                                    if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                                        // With rows present, only a bWare result is matched. A
                                        // result without bWare ends the lookup without saving
                                        // anything.
                                        if (addQrCodeBean.isbWare()) {
                                            localMatch(isCamera);
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                        }
                                    } else {
                                        // With no rows yet, the scan always becomes a new row.
                                        newAddList(isCamera);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    //本地匹配扫描结果和列表内容，最后一条也不匹配时新增
    private void localMatch(boolean iseCamera) {
        // Finds the row for element 0 of addQrCodeList and saves to it. A row matches on PartInno
        // and ware, plus property when bWareProperty is set; the first match is saved and the loop
        // stops. isVisible turns false only when the last row is reached without a match, and then
        // a new row is added. Example: with three rows, a match at index 1 saves row 1; with no
        // match, index 2 clears isVisible and newAddList runs.
        boolean isVisible = true;
        for (int i = 0; i < dayClearDetailBeans.size(); i++){
            // Clears Xuanzetype on each row it checks.
            dayClearDetailBeans.get(i).setXuanzetype(false);
            scanAdapter.notifyDataSetChanged();

            if (addQrCodeList.get(0).isbWareProperty()) {//先批次，后匹配配件号，货位，批次
                if (addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()&&
                        addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare())&&
                        addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty())) {
                    // iseCamera is passed on so the save speaks its result for camera scans.
                    submitSaveOk(i, iseCamera);
                    isVisible = true;
                    break;
                }else{
                    // Closing the dialog and resetting scanType on each miss ends the lookup even
                    // when the loop finishes without a save.
                    closeDialog();
                    scanType = true;
                    isVisible = (i != dayClearDetailBeans.size() - 1);
                }
            }else if(!addQrCodeList.get(0).isbWareProperty()) {
                if (addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()&&
                        addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare())) {
                    submitSaveOk(i, iseCamera);
                    isVisible = true;
                    break;
                }else{
                    closeDialog();
                    scanType = true;
                    isVisible = (i != dayClearDetailBeans.size() - 1);
                }
            }

        }

        if (!isVisible){
            newAddList(iseCamera);
        }
    }

    //sign为true时条码原样提交，否则未带":"的条码拼上货位
    private JSONObject getPartByCodeJson(boolean sign) {
        JSONObject getPartByCode = new JSONObject();
        try {
            if (sign) {
                //照相模式
                getPartByCode.put("BarCode", scanContent.getText().toString());
            } else {
                //手输模式
                if (scanContent.getText().toString().contains(":")) {
                    getPartByCode.put("BarCode", scanContent.getText().toString());
                } else {
                    // Manual input without a colon is wrapped in the labelled two-line form.
                    // Example: barcode "A100" with ware "B-01" is sent as "配件条码:A100\r\n货位:B-01".
                    getPartByCode.put("BarCode", "配件条码:" + scanContent.getText().toString() + "\r\n货位:" + firstWareText.getText().toString());
                }
            }
            // Before an order exists, the warehouse comes from searchBean; otherwise from the
            // header text.
            if (searchBean != null) {
                getPartByCode.put("Depot", searchBean.getCangku());
            } else {
                getPartByCode.put("Depot", depot.getText().toString());
            }
            // The header's balance date text is sent as IODate.
            getPartByCode.put("IODate", balanceContent.getText().toString());
            // bWare is always sent as true; the answer's own bWare picks the matching path.
            getPartByCode.put("bWare", true);
            getPartByCode.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            getPartByCode.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            getPartByCode.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            getPartByCode.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            getPartByCode.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getPartByCode;
    }

    //点击确认的条件判断
    private boolean clickConfirmCondition(boolean sign, boolean iseChecked) {
        // Checks, in order, the ware, the barcode and then the quantity, stopping at the first
        // failure. Each failure shows and speaks a message, closes the dialog, resets scanType and
        // returns true so the caller stops.
        if ("".equals(firstWareText.getText().toString())) {
            Toast.makeText(AddDayInventoryActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
            AudioUtils.getInstance().speakText("货位不能为空，请输入");
            closeDialog();
            scanType = true;
            return true;
        } else if ("".equals(scanContent.getText().toString())) {
            AudioUtils.getInstance().speakText("条码不能为空，请输入");
            Toast.makeText(AddDayInventoryActivity.this, "条码不能为空，请输入！", Toast.LENGTH_SHORT).show();
            closeDialog();
            scanType = true;
            return true;
        } else if (iseChecked && !sign && !scanSelect.isChecked() && "".equals(scanNumber.getText().toString())) {
            AudioUtils.getInstance().speakText("数量不能为空，请输入");
            Toast.makeText(AddDayInventoryActivity.this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
            closeDialog();
            scanType = true;
            return true;
        }
        return false;
    }

 // 删除确认对话框

    //调用扫描接口获取配件信息
    private void scanPart() {
        // An empty barcode is refused before any request is sent.
        if ("".equals(scanContent.getText().toString())) {
            AudioUtils.getInstance().speakText("条码不能为空，请输入");
            Toast.makeText(this, "条码不能为空，请输入！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Typed mode also needs a quantity.
        if (!scanSelect.isChecked()) {
            if ("".equals(scanNumber.getText().toString())) {
                AudioUtils.getInstance().speakText("数量不能为空，请输入");
                Toast.makeText(this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Drops the ware choices of the previous lookup and hides the count badge before asking
        // again.
        if (addQrWareList != null && addQrWareList.size() > 0) {
            addQrWareList.clear();
            showWareNumber.setVisibility(View.GONE);
            showWareNumber.setText("");
            wareListSize.setVisibility(View.GONE);
        }
        JSONObject object = new JSONObject();
        try {
            // The barcode is sent as typed; unlike ware mode, no ware line is added.
            object.put("BarCode", scanContent.getText().toString());
            if (searchBean != null) {
                object.put("Depot", searchBean.getCangku());
            } else {
                object.put("Depot", depot.getText().toString());
            }
            object.put("IODate", balanceContent.getText().toString());
            object.put("bWare", true);
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            object.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String encrypt = AesActivity.encrypt(object.toString());
        String qrUrl = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "");
        String url = qrUrl + "GetPartInfoByBarCode?parameter=" + encrypt;

        OkHttpUtils
                .get()
                .url(url)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String s) {
                        super.onError(call, e, id, s);
                        AudioUtils.getInstance().speakText("错误");
                        scanType = true;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        scanType = true;
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        // decrypt runs for each test. A null or "[]" answer ends in the error
                        // dialog at the end of this handler.
                        if (!"[]".equals(AesActivity.decrypt(s)) && AesActivity.decrypt(s) != null) {
                            List<AddQrCodeBean> addQrCodeBeans = new Gson().fromJson(AesActivity.decrypt(s), new TypeToken<List<AddQrCodeBean>>() {
                            }.getType());
                            addQrCodeList = addQrCodeBeans;
                            if (addQrCodeList != null && addQrCodeList.size() > 0) {
                                if (addQrWareList != null) {
                                    addQrWareList.clear();
                                    // Ware choices come from the first result's WareDetail.
                                    addQrWareList.addAll(addQrCodeList.get(0).getWareDetail());
                                }
                                if (wareAddList != null && wareAddList.size() > 0) {
                                    wareAddList.clear();
                                }
                                // bWareProperty配置文件
                                // bWare单据配置文件
                                //wareDetail货位
                                if (addQrCodeList.size() > 0) {
                                    // A bWare result carries its own ware and quantity, which are
                                    // shown in the panel. Matching follows the same rules as
                                    // localMatch but saves without speech and returns on the first
                                    // match. A miss on the last row adds a new row.
                                    if (addQrCodeList.get(0).isbWare()) {
                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                        scanWareContent.setText(addQrCodeList.get(0).getWare());
                                        if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                                            boolean addDataIsHas = true;
                                            for (int i = 0; i < dayClearDetailBeans.size(); i++) {
                                                dayClearDetailBeans.get(i).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                if (addQrCodeList.get(0).isbWareProperty()) {
                                                    //存在条码,存在配件,存在货位,存在属性
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare()) && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty())) {
                                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                                        scanWareContent.setText(addQrCodeList.get(0).getWare());
                                                        dayClearDetailBeans.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        submitSaveOk(i);
                                                        return;
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailBeans.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (i == dayClearDetailBeans.size() - 1) {
                                                            addDataIsHas = false;
                                                        }
                                                    }
                                                } else if (!addQrCodeList.get(0).isbWareProperty()) {
                                                    //存在条码,存在配件,存在货位
                                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare())) {
                                                        dayClearDetailBeans.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        submitSaveOk(i);
                                                        return;
                                                    } else {
                                                        closeDialog();
                                                        scanType = true;
                                                        dayClearDetailBeans.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if (i == dayClearDetailBeans.size() - 1) {
                                                            addDataIsHas = false;
                                                        }
                                                    }
                                                }
                                            }
                                            if (!addDataIsHas) {
                                                newAddList();
                                            }
                                        } else {
                                            newAddList();
                                        }
                                    } else {
                                        //bware=false
                                        if (addQrWareList != null && addQrWareList.size() == 0) {
                                            if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                                                boolean addDataIsHas = true;
                                                for (int i = 0; i < dayClearDetailBeans.size(); i++) {
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    if (!"".equals(addQrCodeList.get(0).getWare()) && !"".equals(addQrCodeList.get(0).getSWareProperty())) {  //存在条码,存在配件,存在货位,存在属性
                                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare()) && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty())) {
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            submitSaveOk(i);
                                                            return;
                                                        } else {
                                                            closeDialog();
                                                            scanType = true;
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            if (i == dayClearDetailBeans.size() - 1) {
                                                                addDataIsHas = false;
                                                            }
                                                        }
                                                    }  //存在配件,无货位,存在属性
                                                    else if ("".equals(addQrCodeList.get(0).getWare()) && !"".equals(addQrCodeList.get(0).getSWareProperty())) {
                                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno() && addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty())) {
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            submitSaveOk(i);
                                                            return;
                                                        } else {
                                                            closeDialog();
                                                            scanType = true;
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            if (i == dayClearDetailBeans.size() - 1) {
                                                                addDataIsHas = false;
                                                            }
                                                        }
                                                    }  //存在配件,无货位,无属性
                                                    else if ("".equals(addQrCodeList.get(0).getWare()) && "".equals(addQrCodeList.get(0).getSWareProperty())) {
                                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()) {
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            submitSaveOk(i);
                                                            return;
                                                        } else {
                                                            closeDialog();
                                                            scanType = true;
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            if (i == dayClearDetailBeans.size() - 1) {
                                                                addDataIsHas = false;
                                                            }
                                                        }
                                                    }  //存在配件,存在货位,无属性
                                                    else if (!addQrCodeList.get(0).getWare().equals("") && addQrCodeList.get(0).getSWareProperty().equals("")) {
                                                        if (addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno() && addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare())) {
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            submitSaveOk(i);
                                                            return;
                                                        } else {
                                                            closeDialog();
                                                            scanType = true;
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            if (i == dayClearDetailBeans.size() - 1) {
                                                                addDataIsHas = false;
                                                            }
                                                        }
                                                    }
                                                }
                                                if (!addDataIsHas) {
                                                    newAddList();
                                                }
                                            } else {
                                                newAddList();
                                            }
                                        } else if (addQrWareList != null && addQrWareList.size() > 0) {
                                            if (addQrWareList != null && addQrWareList.size() == 1) {
                                                scanWareContent.setText(addQrWareList.get(0).getWare());
                                                addCodeBean = addQrWareList.get(0);
                                                if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                                                    boolean addDataIsHas = true;
                                                    for (int i = 0; i < dayClearDetailBeans.size(); i++) {
                                                        dayClearDetailBeans.get(i).setXuanzetype(false);
                                                        scanAdapter.notifyDataSetChanged();
                                                        if ((addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()) && addQrWareList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare()) && addQrWareList.get(0).getPDWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty())) {
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            submitSaveOk(i);
                                                            return;
                                                        } else {
                                                            closeDialog();
                                                            scanType = true;
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            // Any miss clears the flag, but a match returns
                                                            // before the check below, so a new row is added only
                                                            // when no row matched.
                                                            addDataIsHas = false;
                                                        }
                                                    }
                                                    if (!addDataIsHas) {
                                                        newAddList();
                                                    }
                                                } else {
                                                    newAddList();
                                                }
                                            } else if (addQrWareList != null && addQrWareList.size() > 1) {
                                                if (addCodeBean != null) {
                                                    if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                                                        boolean addDataIsHas = true;
                                                        for (int i = 0; i < dayClearDetailBeans.size(); i++) {
                                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                                            scanAdapter.notifyDataSetChanged();
                                                            if ((addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()) && addCodeBean.getWare().equals(dayClearDetailBeans.get(i).getWare()) && addCodeBean.getPDWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty())) {
                                                                dayClearDetailBeans.get(i).setXuanzetype(false);
                                                                scanAdapter.notifyDataSetChanged();
                                                                submitSaveOk(i);
                                                                return;
                                                            } else {
                                                                closeDialog();
                                                                scanType = true;
                                                                dayClearDetailBeans.get(i).setXuanzetype(false);
                                                                scanAdapter.notifyDataSetChanged();
                                                                if (i == dayClearDetailBeans.size() - 1) {
                                                                    addDataIsHas = false;
                                                                }
                                                            }
                                                        }
                                                        if (!addDataIsHas) {
                                                            newAddList();
                                                        }
                                                    } else {
                                                        newAddList();
                                                    }
                                                } else {
                                                    // No choice yet. The count badge shows, the quantity
                                                    // field for the current mode is filled, and a toast
                                                    // asks for a ware; scanWarePopWindow continues from
                                                    // there.
                                                    wareListSize.setVisibility(View.VISIBLE);
                                                    showWareNumber.setVisibility(View.VISIBLE);
                                                    showWareNumber.setText(CommonUtils.keepTwoDecimal2(addQrWareList.size()));
                                                    if (checkType == 1) {
                                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                                    } else if (checkType == 2) {
                                                        scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                                    }
                                                    Toast.makeText(AddDayInventoryActivity.this, "请先选择货位", Toast.LENGTH_SHORT).show();
                                                    closeDialog();
                                                    scanType = true;
                                                }
                                            }
                                        } else {
                                            newAddList();
                                        }
                                    }
                                } else {
                                    // The answer parsed to an empty list.
                                    Toast.makeText(AddDayInventoryActivity.this, "没有匹配的单据", Toast.LENGTH_SHORT).show();
                                    closeDialog();
                                    scanType = true;
                                }
                            } else {
                                // Null or "[]" answer: error dialog and spoken prompt.
                                mistakeDialog();
                                AudioUtils.getInstance().speakText("没有查到数据");
                                closeDialog();
                                scanType = true;
                            }
                        }
                    }
                });
    }

    //读取A025参数配置
    private void requestIsStrictMode() {
        // Reads parameter A025, passing "0" as the third argument, and stores the answer's
        // ParaValue asynchronously. The dialogs read paraValue only when their confirm is pressed.
        RequestOutPutStorage.getInstance().getParameter(tag, "A025", "0", bean -> paraValue = bean.getParaValue());
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in initView and releases both local query helpers.
        super.onDestroy();
        mContext.unregisterReceiver(mReceiver);
        if (wareBeanUtils != null) {
            wareBeanUtils.onDestroy();
        }
        if (warePropertyUtils != null) {
            warePropertyUtils.onDestroy();
        }
    }

    /**
     * 确认删除
     */
    private void deleteAll() {
        // Builds the confirm dialog in checkDialog, the shared field that DeleteAllCallback
        // dismisses.
        checkDialog = new AlertDialog.Builder(AddDayInventoryActivity.this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> checkDialog.dismiss()).create();
        // The close icon dismisses the dialog the same way as the cancel text.
        ImageView dialogCancel = (ImageView) checkDialog.getView(R.id.cancel_image_view);
        dialogCancel.setOnClickListener(view -> checkDialog.dismiss());
        dialogSubmit = (TextView) checkDialog.getView(R.id.shehequeren);
        // Confirm sends the delete and then disables itself so a second tap cannot send it twice;
        // DeleteAllCallback enables it again.
        dialogSubmit.setOnClickListener(view -> {
            isLastOneItem = false;
            deleteAllOk();
            dialogSubmit.setClickable(false);
            // Tap actions
            MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Delete");
        });
        // The shared layout gets a delete title and message.
        TextView titlename = (TextView) checkDialog.getView(R.id.titlename);
        titlename.setText("删除确认");
        TextView deteleneirong = (TextView) checkDialog.getView(R.id.deteleneirong);
        deteleneirong.setText("您确认要删除此单据吗?");
        checkDialog.show();
    }

    /**
     * back 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is not called for back. In scan mode, detected by the title text, back
        // only closes the panel; otherwise it finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //表示按返回键
            if ("日清盘点扫描中".equals(cjName.getText().toString())) {
                closeScanning();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

   /**
    * Wires the remaining listeners. The last two steps start the A025 request and, when the intent
    * asks for it, press the start-scan button.
    */
   @Override
   protected void initData() {

      // Keeps the ware line of a multi-line barcode equal to the ware field. The barcode is split
      // on \r\n, the line starting with "货位:" is replaced, and the result is trimmed. Example:
      // barcode "P:1\r\n货位:B1" with ware "B2" becomes "P:1\r\n货位:B2". Setting scanContent does not
      // trigger this watcher again, because it listens to the ware field.
      firstWareText.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            String content = scanContent.getText().toString();
            if (!"".equals(content) && content.contains("货位")) {
               String[] split = content.split("\r\n");
               StringBuilder stringBuilder = new StringBuilder();
               for (String s1 : split) {
                  if (s1.startsWith("货位:")) {
                     s1 = "货位:" + s.toString();
                  }
                  String ss = s1 + "\r\n";
                  stringBuilder.append(ss);
               }
               String str = stringBuilder.toString();
               scanContent.setText(str.trim());
            }
         }

         @Override
         public void afterTextChanged(Editable s) {

         }
      });

      // Parts mode: fixed quantity 1, barcode and ware cleared, badge hidden, parts layout shown
      // and barcode focused.
      scanPartsButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            scanSelect.setChecked(true);
            scanNumberTxt.setText("1");
            scanContent.setText("");
            scanContent.requestFocus();
            scanNumber.setText("");
            scanNumber.setVisibility(View.GONE);
            firstWareText.setText("");
            wareListSize.setVisibility(View.GONE);
            scanWareLayout.setVisibility(View.GONE);
            partsWareLayout.setVisibility(View.VISIBLE);
         }
      });
      // Ware mode: the same reset, with the ware layout shown and the ware field focused, since a
      // ware must be set before parts are scanned.
      scanWareButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            scanSelect.setChecked(true);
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

      //展开订单信息
      moving_order_layout.setOnClickListener(v -> {
         // Toggles the header panel and swaps the up and down arrows.
         if (rqHeadLinearLayout.isShown()) { //页面打开
            rqHeadLinearLayout.setVisibility(View.GONE);
            saledown.setVisibility(View.VISIBLE);
            saleup.setVisibility(View.GONE);
         } else {//页面关闭
            rqHeadLinearLayout.setVisibility(View.VISIBLE);
            saledown.setVisibility(View.GONE);
            saleup.setVisibility(View.VISIBLE);
         }
      });

      storageInSearch.setOnClickListener(view -> {
         // Toggles the search panel.
         if (rqSearchLinearLayout.isShown()) { //页面打开,关闭
            rqSearchLinearLayout.setVisibility(View.GONE);
         } else {
            rqSearchLinearLayout.setVisibility(View.VISIBLE);
         }

         // Resets the AppBarLayout behaviour offset to 0, so a collapsed bar shows again together
         // with the panel.
         CoordinatorLayout.LayoutParams layoutParams =
                 (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

         CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

         // Only an AppBarLayout.Behavior has an offset to reset.
         if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
               appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
         }

      });

      printButton.setOnClickListener(v -> {
         // Printing needs a loaded order.
         if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
            PrintJumpBean printJumpBean = new PrintJumpBean();
            // Print data for the whole order: type, order id and number, the "EntranceFirst" tab
            // and a quantity of 0.
            printJumpBean.setType("DayCheckOrder");
            printJumpBean.setPurchaseID(dayClearScanBeans.get(0).getPurchaseID());
            printJumpBean.setPurchaseNo(dayClearScanBeans.get(0).getPurchaseNo());
            printJumpBean.setWhichTab("EntranceFirst");
            printJumpBean.setQty(0);
            //打印
            if (RequestDictionaries.getInstance().getMenuRight("41804")) {
               // Both branches open PrintSettingActivity with the same data. Right 41804 opens the
               // "AllPage" tab; without it only the "Barcode" tab opens.
               MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Home_View_Middle_Quotation");
               Intent done = new Intent(AddDayInventoryActivity.this, PrintSettingActivity.class);
               done.putExtra("TabName", "AllPage");
               done.putExtra("PrintData", printJumpBean);
               AddDayInventoryActivity.this.startActivity(done);
            } else {
               MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Home_View_Middle_Quotation");
               Intent done = new Intent(AddDayInventoryActivity.this, PrintSettingActivity.class);
               done.putExtra("TabName", "Barcode");
               done.putExtra("PrintData", printJumpBean);
               AddDayInventoryActivity.this.startActivity(done);
            }
         }
      });

      search.setOnClickListener(v -> {
         MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Search");
         // The search button moves matching rows to the top; see scanAccumulation.
         scanAccumulation();
      });

      refreshButton.setOnClickListener(v -> {
         // refreshType 1 asks GetTakeStockCallback for a success toast. The button stays disabled
         // until that callback enables it.
         refreshType = 1;
         MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Refresh");
         getTakeStockData();
         refreshButton.setClickable(false);
      });

      addImageButton.setOnClickListener(v -> {
         // Right 41801 is needed to open NewAddRqPd.
         if (RequestDictionaries.getInstance().getMenuRight("41801")) {
            MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Advanced_Add");
            Intent intent = new Intent();
            intent.setClass(AddDayInventoryActivity.this, NewAddRqPd.class);
            AddDayInventoryActivity.this.startActivity(intent);

         } else {
            Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
         }

      });

      // The back text closes the screen without asking.
      tvBack.setOnClickListener(v -> finish());

      startScan.setOnClickListener(v -> {
         // isScan is set before any of the checks below.
         isScan = true;
         CoordinatorLayout.LayoutParams layoutParams =
                 (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
         CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
         if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
               appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
         }

         // Login name used for the operator and agent tests.
         String o = SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString();
         // True when the user is neither the operator nor an agent of the loaded order, or when no
         // order is loaded.
         if ((!(dayClearScanBeans != null && dayClearScanBeans.size() > 0 && dayClearScanBeans.get(0).getOperator().equals(o))) && (!(dayClearScanBeans != null && dayClearScanBeans.size() > 0 && dayClearScanBeans.get(0).getSAgenters().contains(o)))) {
            // With no order loaded, menu right 41802 alone allows scanning. With an order the user
            // has no part in, a toast refuses.
            if (dayClearScanBeans == null) {
               if (RequestDictionaries.getInstance().getMenuRight("41802")) {
                  //扫描
                  MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Scan");
                  if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
                     if (dayClearScanBeans.get(0).getStatus() == 1) {
                        Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                     } else {
                        startScan.setVisibility(View.INVISIBLE);
                        inScanButton.setVisibility(View.VISIBLE);
                        checkType = 1;
                        addQrCodeList.clear();
                        openScanning();
                     }
                  } else {
                     startScan.setVisibility(View.INVISIBLE);
                     inScanButton.setVisibility(View.VISIBLE);
                     checkType = 1;
                     addQrCodeList.clear();
                     openScanning();
                  }
               } else {
                  Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
               }
            } else {
               CommonUtils.showToast(AddDayInventoryActivity.this, R.string.not_operator_and_agenter2);
            }
         } else {
            // Operator or agent: right 41802 is needed, and a Status 1 order is refused.
            if (RequestDictionaries.getInstance().getMenuRight("41802")) {
               //扫描
               MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Scan");
               if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
                  if (dayClearScanBeans.get(0).getStatus() == 1) {
                     Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                  } else {
                     // Hides the start text, shows the camera button, starts in fixed mode and
                     // clears the last lookup before the panel opens.
                     startScan.setVisibility(View.INVISIBLE);
                     inScanButton.setVisibility(View.VISIBLE);
                     checkType = 1;
                     addQrCodeList.clear();
                     openScanning();
                  }
               } else {
                  startScan.setVisibility(View.INVISIBLE);
                  inScanButton.setVisibility(View.VISIBLE);
                  checkType = 1;
                  addQrCodeList.clear();
                  openScanning();
               }
            } else {
               Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
            }
         }
      });

      deleteButton.setOnClickListener(v -> {
         // Deleting the whole order needs right 41803, a loaded order, a Status other than 1, and
         // at least one row.
         if (RequestDictionaries.getInstance().getMenuRight("41803")) {
            if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
               if (dayClearScanBeans.get(0).getStatus() == 1) {
                  Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能删除", Toast.LENGTH_SHORT).show();
               } else {
                  // The order must have rows to delete.
                  if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                     deleteAll();
                  } else {
                     Toast.makeText(AddDayInventoryActivity.this, "列表无数据不能删除", Toast.LENGTH_SHORT).show();
                  }
               }

            } else {
               Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
            }
         } else {
            Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
         }


      });

      scanCheck.setOnClickListener(v -> {
         // Audit needs right 41806 and at least one row.
         if (RequestDictionaries.getInstance().getMenuRight("41806")) {
            if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
               checkOkDialog();
            } else {
               Toast.makeText(AddDayInventoryActivity.this, "列表无数据不能审核", Toast.LENGTH_SHORT).show();
            }
         } else {
            Toast.makeText(AddDayInventoryActivity.this, "您无权限审核单据", Toast.LENGTH_SHORT).show();
         }

      });

      submit.setOnClickListener(v -> {
         //提交
         if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
            // Only the operator or an agent may submit; agents are found by a substring match on
            // sAgenters.
            if ((dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString())) || (dayClearScanBeans.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString()))) {
               submitDialog();
            } else {
               CommonUtils.showToast(AddDayInventoryActivity.this, R.string.not_operator_and_agenter2);
            }
         } else {
            Toast.makeText(AddDayInventoryActivity.this, "列表无数据不能提交", Toast.LENGTH_SHORT).show();
         }

      });

      recall.setOnClickListener(v -> {
         //撤回
         if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
            // Recall uses the same operator-or-agent rule as submit.
            if ((dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString())) || (dayClearScanBeans.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString()))) {
               recallOkDialog();
            } else {
               CommonUtils.showToast(AddDayInventoryActivity.this, R.string.not_operator_and_agenter2);
            }
         } else {
            Toast.makeText(AddDayInventoryActivity.this, "列表无数据不能撤回", Toast.LENGTH_SHORT).show();
         }

      });

      editButton.setOnClickListener(view -> {
         // Editing agents and dates needs right 41802, a loaded order, the operator only (being an
         // agent is not enough), and a Status other than 1. With no order loaded nothing happens.
         if (RequestDictionaries.getInstance().getMenuRight("41802")) {
            if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
               if (dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString())) {
                  //编辑责任人
                  if (dayClearScanBeans.get(0).getStatus() == 1) {
                     Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能编辑", Toast.LENGTH_SHORT).show();
                  } else {
                     showResponsiblePerson(view);
                  }
               } else {
                  Toast.makeText(AddDayInventoryActivity.this, "您不是制单人不能编辑", Toast.LENGTH_SHORT).show();
               }
            }
         } else {
            Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
         }

      });

      addPart.setOnClickListener(v -> {
         // Adding parts needs both right 41802 and right 41816.
         if (RequestDictionaries.getInstance().getMenuRight("41802") && RequestDictionaries.getInstance().getMenuRight("41816")) {
            String o = SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString();
            //制单人或者经办人可添加配件
            if (dayClearScanBeans != null && dayClearScanBeans.size() > 0 && (dayClearScanBeans.get(0).getOperator().equals(o) || dayClearScanBeans.get(0).getSAgenters().contains(o))) {
               // An order with Status 1 is refused.
               if (dayClearScanBeans.get(0).getStatus() == 1) {
                  Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
               } else {
                  //跳转到配件查询界面
                  MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Add_Parts");
                  Intent intent = new Intent();
                  intent.setClass(AddDayInventoryActivity.this, CheckActivity.class);
                  // CheckActivity gets the depot text and the dayClearCheck marker.
                  intent.putExtra("Deport", depot.getText().toString());
                  intent.putExtra("dayClearCheck", "dayClearCheck");
                  DayClearScanBean cloneBean = null;
                  if (dayClearScanBeans != null) {
                     Gson gson = new Gson();
                     // Copies header 0 through a Gson round trip, so setDetail(null) empties only
                     // the copy. The live header keeps its rows, and the extra carries no detail
                     // list.
                     cloneBean = gson.fromJson(gson.toJson(dayClearScanBeans.get(0)), DayClearScanBean.class);
                  }
                  if (cloneBean != null) {
                     cloneBean.setDetail(null);
                  }

                  intent.putExtra("RiqingBean", cloneBean);
                  AddDayInventoryActivity.this.startActivity(intent);
               }
            } else {
               // No order yet: a header is built from searchBean, CheckActivity is started, and
               // this screen finishes.
               if (dayClearScanBeans == null) {
                  //跳转到配件查询界面
                  MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Add_Parts");
                  Intent intent = new Intent();
                  intent.setClass(AddDayInventoryActivity.this, CheckActivity.class);
                  intent.putExtra("Deport", depot.getText().toString());
                  intent.putExtra("dayClearCheck", "dayClearCheck");
                  // Header for an order that does not exist yet, filled from the searchBean dates,
                  // warehouse, agents and remarks.
                  DayClearScanBean cloneBean = new DayClearScanBean();
                  if (searchBean != null) {
                     cloneBean.setPurchaseDate(searchBean.getStartdata());
                     cloneBean.setIODate(searchBean.getEnddata());
                     cloneBean.setDepot(searchBean.getCangku());
                     cloneBean.setSAgenters(searchBean.getJingbanren());
                     cloneBean.setRemarks(searchBean.getRemarks());
                  }

                  intent.putExtra("RiqingBean", cloneBean);

                  AddDayInventoryActivity.this.startActivity(intent);
                  // This screen closes after starting the part search.
                  finish();
               } else {
                  showToast("您不是制单人也不是经办人不能操作");
               }
            }
         } else {
            showToast("您没有此权限不能此操作");
         }

      });

      // Tapping a row dims the window and opens the bottom popup. While it shows,
      // dispatchTouchEvent keeps touches away from this screen.
      expandableListView.setOnItemClickListener((parent, view, position, id) -> {
         Tools.makeWindowDark(AddDayInventoryActivity.this);
         searchShowPopupWindow();
      });

      requestIsStrictMode();

      // performClick runs the start-scan handler with all its checks, as if the user had tapped
      // it.
      if (autoOpenScan) {
         startScan.performClick();
      }
   }

    /**
     * Audit visibility depends only on right 41806.
     */
    private void showAudit() {
        if (RequestDictionaries.getInstance().getMenuRight("41806")) {
            scanCheck.setVisibility(View.VISIBLE);
        } else {
            scanCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the agent and date edit dialog, filled from header 0. Dates go through
     * CommonUtils.getDate for display and are sent back as shown. view is the button that opened
     * the dialog; it anchors the agent popup.
     */
    private void showResponsiblePerson(View view) {
        editResponsiblePeople = new AlertDialog.Builder(this)
                .setContentView(R.layout.bjrqpandian)
                .setWidthAbdHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create();
        ImageView cancelImageView = editResponsiblePeople.getView(R.id.cancel_image_view);
        // showPop uses titleName as its anchor, so the date popup must open only from this dialog.
        titleName = editResponsiblePeople.getView(R.id.titlename);
        TextView quxiaoPandian = editResponsiblePeople.getView(R.id.bjpandianmingziquxiao);
        editStartData = editResponsiblePeople.getView(R.id.bjstartdata);
        // The start date is shown through CommonUtils.getDate.
        editStartData.setText(CommonUtils.getDate(dayClearScanBeans.get(0).getPurchaseDate()));
        RelativeLayout responsible = editResponsiblePeople.getView(R.id.jingbanrendianji);
        editEndData = editResponsiblePeople.getView(R.id.bjenddata);
        editEndData.setText(CommonUtils.getDate(dayClearScanBeans.get(0).getIODate()));
        responsiblePerson = editResponsiblePeople.getView(R.id.rqjingbanren);
        if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
            responsiblePerson.setText(dayClearScanBeans.get(0).getSAgenters());
        }
        remark = editResponsiblePeople.getView(R.id.rqsmbeizhu);
        remark.setText(dayClearScanBeans.get(0).getRemarks());
        editDepotNumber = editResponsiblePeople.getView(R.id.bjckdeport);
        editDepotNumber.setText(dayClearScanBeans.get(0).getDepot());

        TextView quedingPandian = editResponsiblePeople.getView(R.id.rqpdjbrqueding);
        // Confirm sends the agents, remarks and both dates through responsiblePersonOk.
        quedingPandian.setOnClickListener(v -> {
            MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Edit");
            responsiblePersonOk(responsiblePerson, remark);

        });

        editStartData.setOnClickListener(v -> {

            // Changing the start date needs right 41829; the end date needs no right.
            if (RequestDictionaries.getInstance().getMenuRight("41829")) {
                type = 1;
                showPop();
                Tools.makeWindowDark(AddDayInventoryActivity.this);
            } else {
                showToast("您没有此权限不能此操作");
            }

        });

        editEndData.setOnClickListener(v -> {
            type = 2;
            showPop();
            Tools.makeWindowDark(AddDayInventoryActivity.this);
        });

        // Both cancel and the close icon dismiss the dialog and restore window brightness.
        quxiaoPandian.setOnClickListener(v -> {
            editResponsiblePeople.dismiss();
            Tools.makeWindowLight(this);

        });
        cancelImageView.setOnClickListener(v -> {

            editResponsiblePeople.dismiss();
            Tools.makeWindowLight(this);

        });
        // Loads the agents for the order's depot and shows them for multi-select.
        responsible.setOnClickListener(v -> {

            responsiblePersonListOk(view, responsiblePerson);

        });

        editResponsiblePeople.show();

    }

    /**
     * Confirm dialog for submit, built in the shared checkDialog so SubmitOkCallback can dismiss
     * it.
     */
    private void submitDialog() {
        checkDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> checkDialog.dismiss()).create();
        ImageView cancel = checkDialog.getView(R.id.cancel_image_view);
        cancel.setOnClickListener(v -> checkDialog.dismiss());
        dialogSubmit = checkDialog.getView(R.id.shehequeren);
        // Confirm stays disabled until SubmitOkCallback answers.
        dialogSubmit.setOnClickListener(v -> {
            submitOk();
            dialogSubmit.setClickable(false);
            MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Submit");
        });
        TextView title = checkDialog.getView(R.id.titlename);
        title.setText("提交确认");
        TextView content = checkDialog.getView(R.id.deteleneirong);
        content.setText("您确定要提交此单据吗");
        checkDialog.show();
    }

    /**
     * Posts EditTakeStock with the agent text, remarks and both dates. The body is "=" followed by
     * the encrypted JSON, the form every post in this class uses. Only a success is handled: the
     * dialog closes, a toast shows and the order reloads. On failure the dialog stays open.
     */
    public void responsiblePersonOk(ClearEditText progress1, ClearEditText remak1) {
        JSONObject json = new JSONObject();
        try {
            // The agent text is sent as typed, or as built by the agent popup.
            json.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            json.put("sAgenters", progress1.getText().toString());
            json.put("Remarks", remak1.getText().toString());
            json.put("PurchaseDate", editStartData.getText().toString());
            json.put("IODate", editEndData.getText().toString());
            json.put("ZTName", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "PhoneMac", ""));
            json.put("Operator", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String submitInfo = "=" + AesActivity.encrypt(json.toString());
        Object urlMark2 = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "");
        String urlMark3 = "EditTakeStock";
        String url = urlMark2 + urlMark3;
        OkHttpUtils
                .postString()
                .tag("EditTakeStock")
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content(submitInfo)
                .tag(tag)
                .build()

                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {

                        editResponsiblePeople.dismiss();
                        Tools.makeWindowLight(AddDayInventoryActivity.this);
                        Toast.makeText(AddDayInventoryActivity.this, "指派成功", Toast.LENGTH_SHORT).show();
                        getTakeStockData();
                    }

                });
    }

    /**
     * Asks GetAgenterList for the agents of the order's depot, limited by the MgeDepotStr
     * preference, and shows them in showPopupWindow.
     */
    public void responsiblePersonListOk(View view, ClearEditText edit) {
        JSONObject json = new JSONObject();
        try {
            // Depot of the loaded order.
            json.put("Depot", dayClearScanBeans.get(0).getDepot());
            json.put("MgeDepotStr", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "MgeDepotStr", ""));
            json.put("ZTName", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "PhoneMac", ""));
            json.put("Operator", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String peopleParameter = AesActivity.encrypt(json.toString());

        Object IP = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "");
        String urlMark2 = "GetAgenterList?parameter=";
        String url = IP + urlMark2 + peopleParameter;
        OkHttpUtils
                .get()
                .tag(tag)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String send, int i) {

                        // A null answer shows nothing.
                        if (send != null) {
                            String source = AesActivity.decrypt(send);
                            Gson gson = new Gson();
                            // Stored in the field and also passed straight to the popup.
                            peopleBeanArrayList = gson.fromJson(source, new TypeToken<List<ResponsePeopleBean>>() {
                            }.getType());
                            showPopupWindow(peopleBeanArrayList, view, edit);

                        }

                    }

                });
    }

    /**
     * Agent multi-select popup, 400 px wide. Each tap flips the person's Type flag and rebuilds
     * the edit text from all flagged people.
     */
    private void showPopupWindow(List<ResponsePeopleBean> peopleBeanList, View view, ClearEditText responsiblePeople) {

        View v2 = getLayoutInflater().inflate(R.layout.jingbanrenpop, null);
        v2.setBackgroundColor(Color.parseColor("#FFFFFF"));
        PopupWindow popupWindowDemo = new PopupWindow(v2, 400, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowDemo.setBackgroundDrawable(new ColorDrawable());
        popupWindowDemo.showAsDropDown(responsiblePeople);
        popupWindowDemo.setBackgroundDrawable(new ColorDrawable());
        popupWindowDemo.setFocusable(true);
        popupWindowDemo.showAsDropDown(view);
        ListView listView = (ListView) v2.findViewById(R.id.lv_list);
        TextView quxiao = (TextView) v2.findViewById(R.id.jingbanrenpopquxiao);
        quxiao.setOnClickListener(v -> popupWindowDemo.dismiss());
        OperatorAdapter operatorAdapter = new OperatorAdapter(this);
        operatorAdapter.setList(peopleBeanList);
        listView.setAdapter(operatorAdapter);
        StringBuilder sb = new StringBuilder();
        // The text is rebuilt from scratch on each tap, in list order, with a comma after each
        // name. Flagging A then B gives "A,B,"; unflagging A then leaves "B,". responsiblePersonOk
        // sends this text as sAgenters.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            ResponsePeopleBean peopleBean = peopleBeanList.get(position);
            peopleBean.setType(!peopleBean.getType());
            sb.delete(0, sb.length());
            for (int i = 0; i < peopleBeanList.size(); i++) {
                ResponsePeopleBean peopleBean1 = peopleBeanList.get(i);
                if (peopleBean1.getType()) {
                    sb.append(peopleBean1.getSPerName());
                    sb.append(",");
                }
            }
            responsiblePeople.setText(sb.toString());
            operatorAdapter.notifyDataSetChanged();
        });

    }

    /**
     * Bottom popup, 1000 px high, that is neither focusable nor closed by outside touches. Only
     * its own dismiss button closes it and restores the window brightness.
     */
    private void searchShowPopupWindow() {

        View popView = getLayoutInflater().inflate(R.layout.pandianmingxi, null);
        // Stored in popupWindow, the field dispatchTouchEvent checks.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, 1000, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        // Shown at the bottom of the screen.
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);

        TextView dissmiss = popView.findViewById(R.id.pandianmingziquxiao);

        dissmiss.setOnClickListener(v -> {
            popupWindow.dismiss();
            Tools.makeWindowLight(AddDayInventoryActivity.this);
        });

    }

    /**
     * While the popupWindow field is showing, touches are not passed to this screen and false is
     * returned, so only the popup's own window reacts. showPop stores its popup in the same field,
     * so the date popup blocks touches the same way.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (popupWindow != null && popupWindow.isShowing()) {
        } else {
            return super.dispatchTouchEvent(ev);

        }
        return false;
    }

    /**
     * Date popup for the agent dialog. It is sized to titleName, shown below it and then at the
     * bottom, and its wheels start at today's date.
     */
    private void showPop() {
        View popView = getLayoutInflater().inflate(R.layout.pop_term_select, null);
        // tvStartTime shows the date while the wheels scroll; the OK button writes it to the
        // dialog field.
        tvStartTime = popView.findViewById(R.id.tv_start_time);
        TextView tvOk = popView.findViewById(R.id.tv_ok);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The popup width follows titleName, so showResponsiblePerson must have set that field.
        popupWindow.setWidth(titleName.getWidth());
        popupWindow.showAsDropDown(titleName);
        popupWindow.setOutsideTouchable(true);
        initWheelView(popView);
        // Clears any date picked in an earlier popup; this happens after initWheelView has
        // positioned the wheels.
        nYear = 0;
        // Restores window brightness however the popup closes.
        popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(AddDayInventoryActivity.this));

        // The type set by the caller decides the field that gets filled: 1 means start date, 2
        // means end date. nYear of 0 (no wheel scrolled in this popup) falls back to today's date
        // as yyyy-MM-dd.
        tvOk.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (type == 1) {
                if (nYear == 0) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                            Locale.getDefault());
                    String date = simpleDateFormat.format(new Date());
                    editStartData.setText(date);
                } else {
                    editStartData.setText(nYear + "-" + nMonth + "-" + nDay);
                }
            } else if (type == 2) {
                if (nYear == 0) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                            Locale.getDefault());
                    String date = simpleDateFormat.format(new Date());
                    editEndData.setText(date);
                } else {
                    editEndData.setText(nYear + "-" + nMonth + "-" + nDay);
                }
            }

        });
        popupWindow.showAtLocation(popView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Builds the year wheel for 2000 to 2100 and the month wheel for 1 to 12, both cyclic, plus a
     * day wheel sized for the current month. Year and month changes update curYear and curMonth
     * and rebuild the day wheel, so the number of days follows the pick.
     */
    private void initWheelView(View contentView) {

        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int curDate = calendar.get(Calendar.DATE);
        //   初始化开始年、月、日三个选择器
        wlStartYear = contentView.findViewById(R.id.wl_start_year);
        wlStartMonth = contentView.findViewById(R.id.wl_start_month);
        wlStartDay = contentView.findViewById(R.id.wl_start_day);

        // Index 0 is the year 2000, so every year index is offset by 2000, here and in the scroll
        // listener.
        NumericWheelAdapter startYearAdapter = new NumericWheelAdapter(this, 2000, 2100);
        startYearAdapter.setLabel(" ");
        wlStartYear.setViewAdapter(startYearAdapter);
        startYearAdapter.setTextColor(R.color.black);
        startYearAdapter.setTextSize(20);
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);
        // Example: scrolling to index 24 sets curYear to 2024 and rebuilds the day wheel for that
        // month.
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            curYear = newValue + 2000;
            initStartDayAdapter();
        });

        // Months are shown as two digits; index 0 is January.
        NumericWheelAdapter startMonthAdapter = new NumericWheelAdapter(this, 1, 12, "%02d");
        startMonthAdapter.setLabel(" ");
        wlStartMonth.setViewAdapter(startMonthAdapter);
        startMonthAdapter.setTextColor(R.color.black);
        startMonthAdapter.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        // Month index 1 is February; with curYear 2024 the day wheel gets 29 entries.
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            curMonth = newValue + 1;
            initStartDayAdapter();
        });


        // The day adapter must exist before its current item is set below.
        initStartDayAdapter();

        // Starts all three wheels on today's date.
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDate - 1);
    }

    private void initStartDayAdapter() {
        // Day wheel from 1 to getDay(curYear, curMonth) with two-digit labels; each call replaces
        // the old adapter with a new one.
        NumericWheelAdapter startDayAdapter = new NumericWheelAdapter(this, 1, getDay(curYear, curMonth), "%02d");
        startDayAdapter.setLabel(" ");
        wlStartDay.setViewAdapter(startDayAdapter);
        startDayAdapter.setTextColor(R.color.black);
        startDayAdapter.setTextSize(20);
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * Maps the day wheel index to nDay for the month in nMonth. An index past the month's end
     * wraps to the start instead of being kept. In a 30-day month, index 30 gives 30 % 30 + 1 = 1.
     * In February of a common year, index 28 gives 28 % 28 + 1 = 1.
     */
    private void setCorrectDay() {
        int dateSelected = wlStartDay.getCurrentItem();
        // Gregorian leap rule: 2000 and 2024 are leap years; 1900 and 2023 are not.
        boolean bissextile = (nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0;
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
                // Indexes 28 and up only exist if the wheel was built for a longer month. In a
                // leap-year February, index 28 gives 28 % 29 + 1 = 29, a valid day, while index 29
                // gives 1.
                if (dateSelected > 27) {
                    if (bissextile) {
                        nDay = dateSelected % 29 + 1;
                    } else {
                        nDay = dateSelected % 28 + 1;
                    }
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
            default:
                if (dateSelected > 29) {
                    nDay = dateSelected % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
        }
    }

    /**
     * Returns the day count for a 1-based month. A Gregorian leap year gets a 29-day February.
     * An unknown month falls through to 30. Example: getDay(2024, 2) = 29, getDay(2023, 2) = 28.
     */
    public int getDay(int nyear, int nmonth) {
        int day = 0;
        boolean bissextile = (nyear % 4 == 0 && nyear % 100 != 0) || nyear % 400 == 0;
        switch (nmonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                if (bissextile) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * Adapter callback for a group tap. It clears the row's child list and detailBeans and starts
     * openChildList to fetch the children again. Then it toggles the group; expanding one
     * collapses all the others, which keeps a single group open. Zhankaitype follows the open
     * state.
     */
    @Override
    public void clickOpen(int position) {
        // The row's list may be the shared detailBeans object, in which case both clears empty the
        // same list.
        List<DayClearScanBean.DetailBean.ExplanDetileBean> explanBeans = dayClearDetailBeans.get(position).getExplanDetile();
        if (explanBeans != null && explanBeans.size() > 0) {
            explanBeans.clear();
        }

        if (detailBeans != null && detailBeans.size() > 0) {
            detailBeans.clear();
        }


        // The request is asynchronous. The group expands now, and the children appear when
        // openChildList's answer arrives.
        openChildList(position);
        // Set to open first, then back to false if the group was already expanded and is now
        // collapsed.
        dayClearDetailBeans.get(position).setZhankaitype(true);
        if (expandableListView.isGroupExpanded(position)) {
            expandableListView.collapseGroup(position);
            dayClearDetailBeans.get(position).setZhankaitype(false);
        } else {
            expandableListView.expandGroup(position);
            for (int i = 0; i < dayClearDetailBeans.size(); i++) {
                if (position != i) {
                    expandableListView.collapseGroup(i);
                }
            }
        }
    }

    @Override
    public void clickAdd(int position) {

        // Operator-or-agent test, the same rule the other row callbacks use.
        if (!dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName",
                "").toString()) && !dayClearScanBeans.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString())) {
            CommonUtils.showToast(AddDayInventoryActivity.this, R.string.not_operator_and_agenter2);
        } else {
            if (RequestDictionaries.getInstance().getMenuRight("41802")) {
                if (RequestDictionaries.getInstance().getMenuRight("41816")) {
                    if (dayClearScanBeans.get(0).getStatus() == 1) {
                        Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                    } else {
                        dialogNew(position);
                    }
                } else {
                    Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /*重写：点击查看配件明细（点击事件）*/
    @Override
    public void clickParticulars(int groupPosition) {
        // Opens part details for the row. An empty property is sent as "完好", and Lxtype is set to
        // 1.
        PartDetailsBean partDetailsBean = new PartDetailsBean();

        if ("".equals(dayClearDetailBeans.get(groupPosition).getSWareProperty())) {
            partDetailsBean.setsWareProperty("完好");
        } else {
            partDetailsBean.setsWareProperty(dayClearDetailBeans.get(groupPosition).getSWareProperty());
        }
        partDetailsBean.setPartInno(dayClearDetailBeans.get(groupPosition).getPartinno());
        partDetailsBean.setLxtype(1);
        Intent intent = new Intent();
        intent.setClass(this, PartsDetailActivity.class);
        intent.putExtra("pjxq", partDetailsBean);
        startActivity(intent);
    }

    /**
     * 重写：点击盘点全入事件实现
     */
    @Override
    public void allInClick(final int position) {
        // Adapter callback for the all-in button. Only the operator or an agent may use it, it
        // needs rights 41802 and 41816, and a Status 1 order is refused. It then posts the row's
        // remaining quantity through addNewOrder with allInType 2.
        if (!dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.
                getData(this, "UserName", "").toString())) {
            if(!dayClearScanBeans.get(0).getSAgenters().contains(SharedPreferencesUtil.
                    getData(this, "UserName", "").toString())){
                CommonUtils.showToast(this, R.string.not_operator_and_agenter2);
                return;
            }
        }

        if(RequestDictionaries.getInstance().getMenuRight("41802")) {
            if(RequestDictionaries.getInstance().getMenuRight("41816")){
                MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Unchanged");
                // Status 1 blocks the all-in action.
                if (dayClearScanBeans.get(0).getStatus() == 1) {
                    Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                } else {

                    // allInType must be set before addNewOrder, which reads it both when building
                    // the request and in its answer.
                    allInType=2;
                    addNewOrder(position);
                }
            }else{
                Toast.makeText(AddDayInventoryActivity.this, "您无权此操作", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(AddDayInventoryActivity.this, "您无权此操作", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 重写：点击盘点拆分事件实现
     */
    @Override
    public void childSplit(final int groupPosition, final int childPosition) {

        // Adapter callback to split a child. Besides the operator-or-agent rule and rights 41802
        // and 41816, the order's ISubmitStatus must be 0 and the child's sAgenter must equal the
        // login name, so users split only their own entries.
        if (!dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.
                getData(this, "UserName", "").toString())) {
            if(!dayClearScanBeans.get(0).getSAgenters().contains(SharedPreferencesUtil.
                    getData(this, "UserName", "").toString())){
                CommonUtils.showToast(this, R.string.not_operator_and_agenter2);
                return;
            }
        }
        if(RequestDictionaries.getInstance().getMenuRight("41802")){
            if(RequestDictionaries.getInstance().getMenuRight("41816")){
                if (dayClearScanBeans.get(0).getISubmitStatus() == 0) {
                    if(dayClearScanBeans.get(0).getDetail().get(groupPosition).getExplanDetile().get(childPosition).getSAgenter()
                            .equals(SharedPreferencesUtil.getData(this,"UserName","").toString())){
                        // The dialog opens first; the depot list loads in the background and is
                        // appended to depotBeanList.
                        splitChildList(groupPosition,childPosition);
                        MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Children_Split");
                        RequestDictionaries.getInstance().requestDepotInfo(tag,
                                depotBeans -> depotBeanList.addAll(depotBeans));
                    }else{
                        showToast("非当前经办人不能操作！");
                    }
                } else {
                    Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 重写：点击盘点删除事件实现
     */
    @Override
    public void childDelete(final int groupPosition, final int childPosition) {
        // Adapter callback to delete a child. It needs the operator-or-agent rule, right 41803,
        // ISubmitStatus 0 and the login name as the child's sAgenter. A confirm dialog then calls
        // deleteChildItem.
        if (!dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.
                getData(this, "UserName", "").toString())) {
            if(!dayClearScanBeans.get(0).getSAgenters().contains(SharedPreferencesUtil.
                    getData(this, "UserName", "").toString())){
                CommonUtils.showToast(this, R.string.not_operator_and_agenter2);
                return;
            }
        }
        if(RequestDictionaries.getInstance().getMenuRight("41803")) {
            if (dayClearScanBeans.get(0).getISubmitStatus() == 0) {
                if (dayClearScanBeans.get(0).getDetail().get(groupPosition).getExplanDetile().get(childPosition).getSAgenter()
                        .equals(SharedPreferencesUtil.getData(AddDayInventoryActivity.this,
                                "UserName", "").toString())) {
                    MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Children_Delete_Item");
                    // A local dialog, so the shared checkDialog is left untouched.
                    final AlertDialog teleDialog = new AlertDialog.Builder(this).
                            setContentView(R.layout.shehedialog).fullWidth().create();
                    ((TextView) teleDialog.getView(R.id.shehequxiao)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            teleDialog.dismiss();
                        }
                    });
                    ((ImageView) teleDialog.getView(R.id.cancel_image_view)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            teleDialog.dismiss();
                        }
                    });
                    ((TextView) teleDialog.getView(R.id.shehequeren)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteChildItem(groupPosition, childPosition);
                            teleDialog.dismiss();
                        }
                    });
                    ((TextView) teleDialog.getView(R.id.titlename)).setText("删除确认");
                    ((TextView) teleDialog.getView(R.id.deteleneirong)).setText("您确定要删除此明细吗");
                    teleDialog.show();
                } else {
                    showToast("非当前经办人不能操作！");
                }
            } else {
                Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
        }
    }

    
    /**
     * Adapter callback to delete a whole row. Right 41803 and a Status other than 1 lead to the
     * confirm dialog.
     */
    @Override
    public void groupDelete(int groupPosition) {
        if(RequestDictionaries.getInstance().getMenuRight("41803")){
            if (dayClearScanBeans.get(0).getStatus() == 1) {
                Toast.makeText(this, "单据已提交不能删除", Toast.LENGTH_SHORT).show();
            } else {
                deleteAllMakeSureDialog(groupPosition);

            }
        }else{
            Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Confirm dialog for deleting a row, kept in alertDialog4, which groupDeleteAllOk dismisses on
     * success.
     */
    private void deleteAllMakeSureDialog(final int groupPosition){
        alertDialog4 = new AlertDialog.Builder(this).
                setContentView(R.layout.shehedialog).
                fullWidth().
                setOnclickListener(R.id.shehequxiao, view -> alertDialog4.dismiss()).create();
        ((ImageView) alertDialog4.getView(R.id.cancel_image_view)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog4.dismiss();
                    }
                });
        TextView tvTitle = (TextView) alertDialog4.getView(R.id.titlename);
        dialogSubmit = (TextView) alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(AddDayInventoryActivity.this, "Event_Day_Check_Detail_Delete_Item");
                groupDeleteAllOk(groupPosition);
            }
        });
        tvTitle.setText("删除确认");
        ((TextView) alertDialog4.getView(R.id.deteleneirong)).setText("您确定要删除此明细吗");
        alertDialog4.show();
    }

    /**
     * 重写：点击盘点移动合计事件实现
     */
    @Override
    public void childTotalClickClick(int groupPosition, int childPosition) {
        // Adapter callback to edit a child. It needs the operator-or-agent rule, rights 41802 and
        // 41816, the child's sAgenter equal to the login name, and ISubmitStatus 0.
        if (!dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.
                getData(this, "UserName", "").toString())) {
            if(!dayClearScanBeans.get(0).getSAgenters().contains(SharedPreferencesUtil.
                    getData(this, "UserName", "").toString())){
                CommonUtils.showToast(this, R.string.not_operator_and_agenter2);
                return;
            }

        }
        if(RequestDictionaries.getInstance().getMenuRight("41802")){
            if(RequestDictionaries.getInstance().getMenuRight("41816")){
                // Login name for the child owner test.
                String Ft = SharedPreferencesUtil.getData(this, "UserName", "");
                if (dayClearDetailBeans.get(groupPosition).getExplanDetile().get(childPosition).getSAgenter().equals(Ft)){
                    if (dayClearScanBeans.get(0).getISubmitStatus() == 0) {
                        childCheckDialog(groupPosition, childPosition);
                    } else {
                        Toast.makeText(AddDayInventoryActivity.this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    CommonUtils.showToast(this,"非当前经办人不能操作");
                }
            }else{
                Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 重写：点击打印事件实现
     */
    @Override
    public void printButton(int groupPosition) {

        // Adapter callback to print. The print data takes PKID and NQty from detailBeans at the
        // given position and the order id and number from header 0. NQty is cast to int, so 2.7
        // becomes 2. Right 41804 opens the "AllPage" tab with "Barcode" selected; without it only
        // the "Barcode" tab opens.
        final PrintJumpBean bean = new PrintJumpBean();
        bean.setType("DayCheckOrder");
        bean.setPurchasePKID(detailBeans.get(groupPosition).getPKID());
        bean.setQty((int) detailBeans.get(groupPosition).getNQty());
        bean.setPurchaseID(dayClearScanBeans.get(0).getPurchaseID());
        bean.setPurchaseNo(dayClearScanBeans.get(0).getPurchaseNo());
        bean.setWhichTab("EntranceSecond");

        if (RequestDictionaries.getInstance().getMenuRight("41804")) {
            MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
            Intent intent = new Intent(this, PrintSettingActivity.class);
            intent.putExtra("TabName", "AllPage");
            intent.putExtra("SelectTabName", "Barcode");
            intent.putExtra("PrintData", bean);
            startActivity(intent);
        } else {
            MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
            Intent intent = new Intent(this, PrintSettingActivity.class);
            intent.putExtra("TabName", "Barcode");
            intent.putExtra("PrintData", bean);
            startActivity(intent);
        }

    }

    /**
     * Dialog to add a counted quantity to a row. It shows the row's counts and part data and lets
     * the user pick a property and a ware from local data. On confirm it posts through addNewOrder
     * with allInType 1.
     */
    private void dialogNew(final int position) {
        addedAlertDialog = new AlertDialog.Builder(this).
                setContentView(R.layout.rqaddparts_dailog).
                fullWidth().
                fullhight().
                create();


        addPartNumber = (EditText) addedAlertDialog.findViewById(R.id.popshuliang);
        addPartRemark = (EditText) addedAlertDialog.findViewById(R.id.popbeizhu);
        popWare = (AutoCompleteTextView) addedAlertDialog.getView(R.id.pophuowei);


        //获取控件
        addedPartProperty = (TextView) addedAlertDialog.getView(R.id.xinzengpoppeijianxingzhi);/*配件性质*/
        TextView addedPartNumber = (TextView) addedAlertDialog.getView(R.id.popbianma);/*订货号*/
        TextView addedPartName = (TextView) addedAlertDialog.getView(R.id.popname);/*配件名*/
        TextView addedBrandName = (TextView) addedAlertDialog.getView(R.id.poppinpai);/*品牌*/
        TextView addedInitialNumber = (TextView) addedAlertDialog.getView(R.id.rqxzqichushu);/*期初数*/
        TextView addedStockNumber = (TextView) addedAlertDialog.getView(R.id.rqxzbqrkshu);/*本期入库*/
        TextView addedOutboundNumber = (TextView) addedAlertDialog.getView(R.id.rqxzchukushu);/*本期出库*/
        TextView addedEndingInventoryNumber = (TextView) addedAlertDialog.getView(R.id.rqxzjiecunshu);/*结存数*/
        ImageButton imageButton = (ImageButton) addedAlertDialog.getView(R.id.peijianxingzhidianji);
        TextView addedFactoryTextView = (TextView) addedAlertDialog.getView(R.id.popchandi);/*产地*/

        // Prefills the dialog from the row; the current property and ware are starting values the
        // user may change.
        if (dayClearDetailBeans.size() > 0) {
            addedInitialNumber.setText(String.valueOf(dayClearDetailBeans.get(position).getIniQty()));
            addedStockNumber.setText(String.valueOf(dayClearDetailBeans.get(position).getIQty()));
            addedOutboundNumber.setText(String.valueOf(dayClearDetailBeans.get(position).getOQty()));
            addedEndingInventoryNumber.setText(String.valueOf(dayClearDetailBeans.get(position).getEndQty()));
            addedFactoryTextView.setText(dayClearDetailBeans.get(position).getFactory());
            addedBrandName.setText(dayClearDetailBeans.get(position).getBrand());/*品牌*/
            addedPartName.setText(dayClearDetailBeans.get(position).getNameC());/*配件名*/
            addedPartNumber.setText(dayClearDetailBeans.get(position).getPartNo());/*订货号*/
            addedPartProperty.setText(dayClearDetailBeans.get(position).getSWareProperty());/*配件性质*/
            popWare.setText(dayClearDetailBeans.get(position).getWare());/*货位*/
        }

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the property list just before the popup opens, so its indexes match what
                // is shown.
                warePropertyList = warePropertyUtils.queryAllWareProperty();
                warePopupWindow();
            }
        });

        // Cancel closes the dialog and restores window brightness.
        addedAlertDialog.setOnclickListener(R.id.bjrkmingxiquxiao, view -> {
            addedAlertDialog.dismiss();
            Tools.makeWindowLight(AddDayInventoryActivity.this);
        });

        // Suggests wares from local data while the user types. str remembers the last picked
        // suggestion, so putting that pick into the field does not open the popup again.
        popWare.addTextChangedListener(new TextWatcher() {
            String str = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A property is required because the local query filters on it.
                if ("".equals(addedPartProperty.getText().toString())) {
                    Toast.makeText(AddDayInventoryActivity.this, "配件性质不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(s.toString())) {
                    return;
                }
                if (temps != null) {
                    temps.clear();
                }
                // Text equal to the last pick came from the popup itself; skipping it keeps the
                // popup from reopening.
                if (str.equals(s.toString())) {
                    return;
                }

                wareBeanUtils = new WareBeanUtils();
                // Queries by the typed text, the header depot, the property and the ZTName
                // preference. Each call makes a new helper and stores it in the field.
                List<WareBean> warePartLocationBeans = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString(), depot.getText().toString(), addedPartProperty.getText().toString(),SharedPreferencesUtil.getData(AddDayInventoryActivity.this,"ZTName","").toString());

                for (int i = 0; i < warePartLocationBeans.size(); i++) {

                    WareBean part = warePartLocationBeans.get(i);
                    if (part != null) {
                        String wareName = part.getWare();

                        // Keeps wares whose name contains the typed text; "A1" keeps "A10" and
                        // "BA12".
                        if (wareName.contains(s.toString())) {
                            temps.add(wareName);
                        }
                    }
                }
                // No hit shows a toast and no popup.
                if(temps!=null&&temps.size()==0){
                    CommonUtils.showToast(AddDayInventoryActivity.this, R.string.no_content);
                    return;
                }
                String[] wares = new String[temps.size()];
                //货位点击事件
                BottomPopView.getInstance().bottomPopupWindow(AddDayInventoryActivity.this, temps.toArray(wares), popWare,
                        (parent, itemView, itemPosition, id, popupWindow) -> {
                    // Checks the index against temps before reading it.
                    if (temps.size() > 0) {
                        if (itemPosition < temps.size()) {
                            String ware0 = temps.get(itemPosition);
                            str = ware0;
                            popWare.setText(ware0);
                        }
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

        addedAlertDialog.show();



        /* 对话框中的确定按钮 */
        newAddSureButton = (TextView) addedAlertDialog.getView(R.id.rkxzdialogqueding);
        newAddSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks, in order: a quantity is present, a property is present, the quantity is
                // not the text "0", then the ware. Only the exact text "0" is refused, so "0.0"
                // passes. The ware may be empty only for the "完好" property while A025 is not "1".
                if (addPartNumber.length() == 0) {

                    Toast.makeText(AddDayInventoryActivity.this, "请输入数量！", Toast.LENGTH_SHORT).show();
                    return;
                }


                if (addedPartProperty.length() == 0) {

                    Toast.makeText(AddDayInventoryActivity.this, "请选择货位性质！", Toast.LENGTH_LONG).show();
                    return;
                }

                if ("0".equals(addPartNumber.getText().toString())){
                    Toast.makeText(AddDayInventoryActivity.this,"数量不能为0！",Toast.LENGTH_LONG).show();
                    return;
                }
                //再判断出库关系是否必填，让后在弹出相应的提示
                if("完好".equals(addedPartProperty.getText().toString())){
                    if("1".equals(paraValue)){
                        if("".equals(popWare.getText().toString())){
                            Toast.makeText(AddDayInventoryActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }else{
                    if("".equals(popWare.getText().toString())){
                        Toast.makeText(AddDayInventoryActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // allInType 1 makes addNewOrder read the dialog fields.
                allInType=1;
                addNewOrder(position);
                Tools.makeWindowLight(AddDayInventoryActivity.this);
                // Disabled until addNewOrder's answer or error enables it again.
                newAddSureButton.setClickable(false);

            }
        });
    }

    //单品添加属性
    private void warePopupWindow() {

        // Property list popup, 300 px high and as wide as the property field, shown below the
        // field and again at the bottom of the popup view.
        View popupWindow_view = getLayoutInflater().inflate(R.layout.popup_window, null);
        /**
         * 构造PopupWindow
         *
         * 参数1:contentView 弹出窗口的视图
         *
         * 参数2:width 弹出窗口的宽度（可设定固定值）
         *
         * 参数3:height 弹出窗口的高度(可设定固定值)
         *
         * 参数4:focusable 设定弹出窗口能否获取触屏焦点
         */
        newAddPart = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, 300, true);

        // The width follows the property field.
        newAddPart.setWidth(addedPartProperty.getWidth());

        newAddPart.showAsDropDown(addedPartProperty);
        newAddPart.setBackgroundDrawable(new BitmapDrawable());

        newAddPart.setFocusable(true);
        newAddPart.showAtLocation(popupWindow_view, Gravity.BOTTOM, 0, 0);

        ListView listView = popupWindow_view.findViewById(R.id.lv_list);
        wareProperAdapter = new WarePropertyAdapter(warePropertyList,this);
        listView.setAdapter(wareProperAdapter);
        // Picking a property clears the ware, because ware suggestions depend on the property.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            addedPartProperty.setText(warePropertyList.get(position).getName());
            popWare.setText("");
            newAddPart.dismiss();
        });
    }

    //添加新订单
    private void addNewOrder(int position) {

        // Posts a count for one row to EditStocksAgent, with AgentPKID 0 and the row's PKID as
        // SubPKID. allInType 2 sends the remaining quantity with the row's own ware and property.
        // allInType 1 sends the dialog's quantity, property, ware and remark. The answer updates
        // MyQty and the row's children locally, then reloads the order.
        JSONObject root = new JSONObject();
        Double histQty = dayClearDetailBeans.get(position).getHisQty();
        Double dayQty = dayClearDetailBeans.get(position).getQty();
        Double selfQty = dayClearDetailBeans.get(position).getMyQty();
        try {
            root.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            root.put("AgentPKID", 0);
            root.put("SubPKID", dayClearDetailBeans.get(position).getPKID());
            if (allInType == 2) {
                // Remaining quantity: Qty 10, HisQty 3 and MyQty 2 send 5.
                root.put("PDQty", dayQty - histQty - selfQty);
                root.put("PDWareProperty", dayClearDetailBeans.get(position).getSWareProperty());
                root.put("Depot", depot.getText());
                root.put("PDWare", dayClearDetailBeans.get(position).getWare());
                root.put("SubRemarks", "");

            } else if (allInType == 1) {
                root.put("PDQty", addPartNumber.getText());
                root.put("PDWareProperty", addedPartProperty.getText());
                root.put("Depot", depot.getText());
                root.put("PDWare", popWare.getText());
                root.put("SubRemarks", addPartRemark.getText());

            }
            root.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            root.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            root.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            root.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            root.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // EditStocksAgent also serves submitSaveOk and editOk. This call sends AgentPKID 0, unlike
        // editOk, which sends the child's PKID.
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "EditStocksAgent";
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(root.toString()))
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    // Both error overloads enable the dialog's confirm again so the user can
                    // retry.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        super.onError(call, e, i);
                        if (newAddSureButton != null) newAddSureButton.setClickable(true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i, String errorTip) {
                        super.onError(call, e, i, errorTip);
                        if (newAddSureButton != null) newAddSureButton.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        tip = response;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Any answer closes the dialog.
                                if (newAddSureButton != null) newAddSureButton.setClickable(true);
                                if (addedAlertDialog != null && addedAlertDialog.isShowing()) {
                                    addedAlertDialog.dismiss();
                                }

                                // Set when an existing child with the returned PKID is found.
                                boolean isPanding = false;

                                String jsonString = AesActivity.decrypt(tip);
                                // Element 0's AgentPKID names the child the server stored the
                                // count in.
                                addRuKuBeanList = gson.fromJson(jsonString, new TypeToken<List<AddRuKuBean>>() {
                                }.getType());


                                if (allInType == 1) {
                                    // Type 1 sets MyQty to MyQty plus the number entered, e.g.
                                    // MyQty 3 and input 4 give 7. Double.valueOf throws
                                    // NumberFormatException if the field is empty or not numeric.
                                    dayClearDetailBeans.get(position).setMyQty(dayClearDetailBeans.get(position).getMyQty() + Double.valueOf(addPartNumber.getText().toString()));
                                } else if (allInType == 2) {
                                    // All-in sets MyQty to Qty - HisQty. With Qty 10 and HisQty 3
                                    // it becomes 7, which is the old 2 plus the 5 just sent.
                                    dayClearDetailBeans.get(position).setMyQty(dayClearDetailBeans.get(position).getQty() - dayClearDetailBeans.get(position).getHisQty());
                                }

                                // Local child for the new count, carrying the server's AgentPKID,
                                // so the row shows it before the reload.
                                popBean = new DayClearScanBean.DetailBean.ExplanDetileBean();
                                popBean.setPKID(addRuKuBeanList.get(0).getAgentPKID());
                                popBean.setDepot(dayClearDetailBeans.get(position).getDepot());

                                // The child's values follow the same choice as the request: row
                                // values for all-in, dialog values otherwise.
                                if (allInType == 2) {
                                    popBean.setWare(dayClearDetailBeans.get(position).getWare());
                                    popBean.setNQty(dayClearDetailBeans.get(position).getQty() - dayClearDetailBeans.get(position).getHisQty());
                                    popBean.setSWareProperty(dayClearDetailBeans.get(position).getSWareProperty());
                                } else if (allInType == 1) {
                                    popBean.setWare(popWare.getText().toString());
                                    popBean.setNQty(Double.valueOf(addPartNumber.getText().toString()));
                                    popBean.setSWareProperty(addedPartProperty.getText().toString());
                                }

                                // The login name becomes the child's agent, the value childSplit
                                // and childDelete later compare.
                                popBean.setSAgenter(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString());


                                if (dayClearScanBeans.size() > 0) {
                                    // The child state follows the order's ISubmitStatus.
                                    popBean.setChildState(dayClearScanBeans.get(0).getISubmitStatus());
                                }


                                // update the existing entry with the returned PKID, otherwise append the new one
                                if (dayClearDetailBeans.get(position).getExplanDetile() != null) {
                                    List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailBeans.get(position).getExplanDetile();
                                    for (int j = 0; j < explanDetile.size(); j++) {
                                        // A child with the returned PKID already exists, so the
                                        // server added the count to it. All-in sets its NQty to
                                        // Qty - HisQty. The dialog adds the entered number, for
                                        // example 3 plus 4 gives 7.
                                        if (explanDetile.get(j).getPKID() == addRuKuBeanList.get(0).getAgentPKID()) {
                                            isPanding = true;
                                            if (allInType == 2) {
                                                explanDetile.get(j).setNQty(dayClearDetailBeans.get(position).getQty() - dayClearDetailBeans.get(position).getHisQty());
                                            } else if (allInType == 1) {
                                                explanDetile.get(j).setNQty(explanDetile.get(j).getNQty() + Double.valueOf(addPartNumber.getText().toString()));
                                            }

                                            if (dayClearScanBeans.size() > 0) {
                                                explanDetile.get(j).setChildState(dayClearScanBeans.get(0).getISubmitStatus());
                                            }
                                            break;
                                        }
                                    }

                                    // No child had that PKID, so the new child is appended.
                                    if (!isPanding) {
                                        dayClearDetailBeans.get(position).getExplanDetile().add(popBean);
                                    }
                                } else {
                                    // A row without children gets the shared detailBeans list
                                    // holding the new child.
                                    detailBeans.add(popBean);
                                    dayClearDetailBeans.get(position).setExplanDetile(detailBeans);
                                }


                                // Reloads the whole order; GetTakeStockCallback then refills the
                                // rows in place.
                                getTakeStockData();
                                runOnUiThread(()->{
                                    scanAdapter.notifyDataSetChanged();
                                });

                            }
                        });
                    }
                });
    }

    //撤回
    private void recallOkDialog() {
        // Recall confirm in the shared checkDialog; RecallCallback dismisses it.
        checkDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> checkDialog.dismiss())
                .create();
        ImageView shehequxiaoImage = checkDialog.getView(R.id.cancel_image_view);

        shehequxiaoImage.setOnClickListener(view -> checkDialog.dismiss());
        dialogSubmit = checkDialog.getView(R.id.shehequeren);
        // Disabled until RecallCallback answers.
        dialogSubmit.setOnClickListener(view -> {
            MobclickAgent.onEvent(this, "Event_Day_Check_Detail_Cancel");
            recallOk();
            dialogSubmit.setClickable(false);
        });

        TextView deteleTitle = checkDialog.getView(R.id.titlename);
        deteleTitle.setText("撤回确认");
        TextView deteleNeirong = checkDialog.getView(R.id.deteleneirong);
        deteleNeirong.setText("您确定要撤回此单据吗");

        checkDialog.show();
    }

    public void recallOk() {
        // Posts ReturnStocks with only the order id and the login data.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String ipAdress = String.valueOf(SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", ""));
        String url = ipAdress + "ReturnStocks";
        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new RecallCallback());
    }

    /**
     * ButterKnife.bind runs after super.onCreate and connects the two sort headers and
     * onViewClicked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @OnClick({R.id.bywarepai, R.id.bypurchnopai})
    public void onViewClicked(View view) {
        // Each sort header alternates: the first tap sorts ascending, the next tap reverses. Wares
        // B, A, C become A, B, C, then C, B, A, then A, B, C again. The two headers keep separate
        // flags.
        switch (view.getId()) {
            case R.id.bywarepai:
                if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                    if (isGoodsOrder) {
                        // String.compareTo compares character by character, so "B10" sorts before
                        // "B9".
                        Collections.sort(dayClearDetailBeans, (t1, t2) -> t1.getWare().compareTo(t2.getWare()));
                        isGoodsOrder = false;
                    } else {
                        Collections.reverse(dayClearDetailBeans);
                        isGoodsOrder = true;
                    }
                }

                // Invalidates the adapter so the groups are redrawn in the new order.
                if (scanAdapter != null) scanAdapter.notifyDataSetInvalidated();

                break;
            case R.id.bypurchnopai:

                if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                    if (isEncodeOrder) {
                        // Part numbers sort the same way, by String.compareTo.
                        Collections.sort(dayClearDetailBeans, (t1, t2) -> t1.getPartNo().compareTo(t2.getPartNo()));
                        isEncodeOrder = false;
                    } else {
                        Collections.reverse(dayClearDetailBeans);
                        isEncodeOrder = true;
                    }
                }

                if (scanAdapter != null) scanAdapter.notifyDataSetInvalidated();
                break;
        }
    }

    //审核
    private void checkOkDialog() {
        // Audit confirm in the shared checkDialog. No title or message is set here, so the
        // layout's own texts show.
        checkDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> checkDialog.dismiss())
                .create();
        ImageView shehequxiaoImage = checkDialog.getView(R.id.cancel_image_view);

        shehequxiaoImage.setOnClickListener(view -> checkDialog.dismiss());
        dialogSubmit = checkDialog.getView(R.id.shehequeren);
        // Disabled until CheckCallback answers.
        dialogSubmit.setOnClickListener(view -> {
            MobclickAgent.onEvent(this, "Event_Day_Check_Detail_Cancel");
            checkOk();
            dialogSubmit.setClickable(false);
        });

        checkDialog.show();
    }

    public void checkOk() {

        JSONObject jsonObject = new JSONObject();
        try {
            // Posts VerifyStocks for the order.
            jsonObject.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String ipAdress = String.valueOf(SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", ""));
        String url = ipAdress + "VerifyStocks";
        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new CheckCallback());
    }

    public void submitOk() {

        JSONObject jsonObject = new JSONObject();
        try {
            // Posts ConfirmStocks for the order.
            jsonObject.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String ipAdress = String.valueOf(SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", ""));
        String url = ipAdress + "ConfirmStocks";

        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new SubmitOkCallback());

    }

    /**
     * 删除所有
     */
    public void deleteAllOk() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Only the order id is specific here; AgentPKID and SubPKID are sent as 0.
            jsonObj.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            jsonObj.put("AgentPKID",  0);
            jsonObj.put("SubPKID",  0);
            jsonObj.put("ZTName", SharedPreferencesUtil.getData(this,"ZTName",""));
            jsonObj.put("CorpID",SharedPreferencesUtil.getData(this,"CorpID",""));
            jsonObj.put("LoginID", SharedPreferencesUtil.getData(this,"LoginID",""));
            jsonObj.put("PhoneMac",SharedPreferencesUtil.getData(this,"PhoneMac",""));
            jsonObj.put("Operator", SharedPreferencesUtil.getData(this,"UserName",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts DeleteStocks; DeleteAllCallback closes the screen on success.
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "DeleteStocks";
        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObj.toString()))
                .build()
                .execute(new DeleteAllCallback());
    }

    /**
     * 打开子列表
     *
     * @param i
     */
    private void openChildList(final int i) {
        // Fetches one row's children from GetTakeStockAgentInfo. The answer clears childList,
        // childListDetail and detailBeans, then copies each child into an ExplanDetileBean:
        // PDWareProperty becomes the property, PDWare the ware and PDQty the quantity. The row's
        // MyQty and HisQty are taken from the answer only when it has children.
        final JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("PurchaseID",dayClearScanBeans.get(0).getPurchaseID());
            // SubPKID selects the row whose children are fetched.
            jsonObj.put("SubPKID",dayClearDetailBeans.get(i).getPKID());
            jsonObj.put("ZTName",  SharedPreferencesUtil.getData(this,"ZTName", ""));
            jsonObj.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObj.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObj.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObj.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The encrypted JSON is sent as the value of the parameter query.
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "")
                + "GetTakeStockAgentInfo?parameter=" + AesActivity.encrypt(jsonObj.toString());
        OkHttpUtils
                .get()
                .url(url)
                .tag(tag)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        tip = response;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String data = AesActivity.decrypt(tip);
                                if (childList != null && childList.size() > 0) {
                                    childList.clear();
                                }
                                if (childListDetail != null && childListDetail.size() > 0) {
                                    childListDetail.clear();
                                }
                                if(detailBeans != null && detailBeans.size()>0){
                                    detailBeans.clear();
                                }
                                childList = gson.fromJson(data, new TypeToken<List<GetTakeStockAgentBean>>() {
                                }.getType());
                                // Only element 0 of the answer is read.
                                childListDetail = childList.get(0).getDetail();
                                if (childListDetail != null && childListDetail.size() > 0) {
                                    for (int j = 0; j < childListDetail.size(); j++) {
                                        // Each child's state is set from the order's ISubmitStatus
                                        // before it is copied.
                                        childListDetail.get(j).setChildstate(dayClearScanBeans.get(0).getISubmitStatus());
                                        DayClearScanBean.DetailBean.ExplanDetileBean explanDetileBean
                                                = new DayClearScanBean.DetailBean.ExplanDetileBean();
                                        explanDetileBean.setPKID(childListDetail.get(j).getPKID());
                                        explanDetileBean.setDepot(childListDetail.get(j).getDepot());
                                        explanDetileBean.setSAgenter(childListDetail.get(j).getSAgenter());
                                        explanDetileBean.setSWareProperty(childListDetail.get(j).getPDWareProperty());
                                        explanDetileBean.setWare(childListDetail.get(j).getPDWare());
                                        explanDetileBean.setUnit(childListDetail.get(j).getUnit());
                                        explanDetileBean.setNQty(childListDetail.get(j).getPDQty());
                                        explanDetileBean.setChildState(childListDetail.get(j).getChildstate());
                                        explanDetileBean.setRemarks(childListDetail.get(j).getRemarks());
                                        // The first child attaches detailBeans to a row with no
                                        // list. The following children go into detailBeans, which
                                        // by then is that row's list.
                                        if (null == dayClearDetailBeans.get(i).getExplanDetile()) {
                                            detailBeans.add(explanDetileBean);
                                            dayClearDetailBeans.get(i).setExplanDetile(detailBeans);
                                        } else {
                                            detailBeans.add(explanDetileBean);
                                        }
                                    }
                                    dayClearDetailBeans.get(i).setMyQty(childList.get(0).getMyQty());
                                    dayClearDetailBeans.get(i).setHisQty(childList.get(0).getHisQty());
                                }
                                // Refreshes the adapter on the UI thread once the children are in
                                // place.
                                runOnUiThread(() -> {
                                    scanAdapter.notifyDataSetChanged();
                                });
                            }
                        });
                    }
                });
    }

    /**
     * Dialog to split a child. It shows the child's remark, ware, quantity and property and the
     * row's part data, lets the user change them, and sends the result through splitOk.
     */
    private void splitChildList(final int position, final int childPosition) {
        alertDialog2 = new AlertDialog.Builder(AddDayInventoryActivity.this)
                .setContentView(R.layout.chafeijingbanren_window)
                .fullWidth()
                .fullhight()
                .create();
        // The row's children. Each prefill below first checks that this list is not empty.
        List<DayClearScanBean.DetailBean.ExplanDetileBean> beanLists = dayClearDetailBeans.get(position).getExplanDetile();
        splitPartNumber = (EditText) alertDialog2.findViewById(R.id.popshuliang);
        splitPartRemark = (EditText) alertDialog2.findViewById(R.id.popbeizhu);
        popWare = (AutoCompleteTextView) alertDialog2.getView(R.id.pophuowei);
        splitPartAdd = (TextView) alertDialog2.getView(R.id.chaifenpoppeijianxingzhi);
        ImageButton splitPartCjxz = (ImageButton) alertDialog2.getView(R.id.cfpjxz);
        TextView stockTakeBarcode = (TextView) alertDialog2.getView(R.id.popbianma);
        TextView stockTakeName = (TextView) alertDialog2.getView(R.id.popname);
        TextView stockTakeBrand = (TextView) alertDialog2.getView(R.id.poppinpai);
        splitDepot = (TextView) alertDialog2.getView(R.id.rukucfcangku);
        TextView stockTakeFactory = (TextView) alertDialog2.getView(R.id.popchandi);
        if (beanLists != null && beanLists.size() > 0) {
            splitPartRemark.setText(beanLists.get(childPosition).getRemarks());
        }
        if (beanLists != null && beanLists.size() > 0) {
            popWare.setText(beanLists.get(childPosition).getWare());
        }
        if (beanLists != null && beanLists.size() > 0) {
            splitPartNumber.setText(beanLists.get(childPosition).getNQty() + "");
        }
        if (beanLists != null && beanLists.size() > 0) {
            splitPartAdd.setText(beanLists.get(childPosition).getSWareProperty());
        }
        if (beanLists != null && beanLists.size() > 0) {
            splitDepot.setText(beanLists.get(childPosition).getSWareProperty());
        }
        if (dayClearDetailBeans.size() > 0) {
            // splitDepot ends up showing the row's depot, which the ware lookup reads.
            splitDepot.setText(dayClearDetailBeans.get(position).getDepot());
        }
        if (dayClearDetailBeans.size() > 0) {
            stockTakeFactory.setText(dayClearDetailBeans.get(position).getFactory());
        }
        if (dayClearDetailBeans.size() > 0) {
            stockTakeBrand.setText(dayClearDetailBeans.get(position).getBrand());
        }
        if (dayClearDetailBeans.size() > 0) {
            stockTakeName.setText(dayClearDetailBeans.get(position).getNameC());
        }
        if (dayClearDetailBeans.size() > 0) {
            stockTakeBarcode.setText(dayClearDetailBeans.get(position).getPartNo());
        }
        // Cancel closes the dialog and restores brightness.
        alertDialog2.setOnclickListener(R.id.bjrkmingxiquxiao, v -> {
            alertDialog2.dismiss();
            Tools.makeWindowLight(this);
        });

        // Reloads the properties before the popup so its indexes match.
        splitPartCjxz.setOnClickListener(v -> {
            warePropertyList = warePropertyUtils.queryAllWareProperty();
            splitWarePopupWindow();
        });
        // Unlike dialogNew, this watcher keeps no last pick, so a picked ware set into the field
        // runs the query again for that text.
        popWare.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A property is needed because the local query filters on it.
                if ("".equals(splitPartAdd.getText().toString())) {
                    Toast.makeText(AddDayInventoryActivity.this, "配件性质不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(s.toString())) {
                    return;
                }
                List<String> lists = new ArrayList<>();
                // The helper is created only if it is missing.
                if (null == wareBeanUtils) {
                    wareBeanUtils = new WareBeanUtils();
                }
                // Queries by the typed text, the split depot, the property and ZTName.
                List<WareBean> beans = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString(),
                        splitDepot.getText().toString(), splitPartAdd.getText().toString(), SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "ZTName", ""));
                for (int i = 0; i < beans.size(); i++) {
                    WareBean wareBean = beans.get(i);
                    if (wareBean != null) {
                        String wareId = wareBean.getWare();
                        if (wareId.contains(s.toString())) {
                            lists.add(wareId);
                        }
                    }
                }
                // No hit shows a toast and no popup.
                if (lists.size() == 0) {
                    CommonUtils.showToast(AddDayInventoryActivity.this, R.string.no_content);
                    return;
                } else {
                    // The array holds the names in popup order, so the clicked index maps straight
                    // to a ware.
                    final String[] str = new String[lists.size()];
                    BottomPopView.getInstance().bottomPopupWindow(AddDayInventoryActivity.this, lists.toArray(str), popWare,
                            (parent, view, position2, id, window) -> {
                                popWare.setText(str[position2]);
                                if (window != null) {
                                    window.dismiss();
                                }
                            });
                }

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The dialog is shown before the confirm button is looked up in it.
        alertDialog2.show();
        chaiFenSureButton = (TextView) alertDialog2.getView(R.id.queding);
        chaiFenSureButton.setOnClickListener(v -> {
            // Same checks in the same order as the add dialog. Then the split is posted, and
            // confirm stays disabled until splitOk's answer or error.
            if (splitPartNumber.length() == 0) {
                Toast.makeText(AddDayInventoryActivity.this, "请输入数量！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (splitPartAdd.length() == 0) {
                Toast.makeText(AddDayInventoryActivity.this, "请选择货位性质！", Toast.LENGTH_LONG).show();
                return;
            }
            if ("0".equals(splitPartNumber.getText().toString())) {
                Toast.makeText(AddDayInventoryActivity.this, "数量不能为0！", Toast.LENGTH_LONG).show();
                return;
            }
            if ("完好".equals(splitPartAdd.getText().toString())) {
                if ("1".equals(paraValue)) {
                    if ("".equals(popWare.getText().toString())) {
                        Toast.makeText(AddDayInventoryActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } else {
                if ("".equals(popWare.getText().toString())) {
                    Toast.makeText(this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            splitOk(position,childPosition);
            Tools.makeWindowLight(this);
            chaiFenSureButton.setClickable(false);

        });
    }

    private void splitWarePopupWindow() {
        // Property popup for the split dialog. A pick clears the ware, since ware suggestions
        // depend on the property.
        View contentView = getLayoutInflater().inflate(R.layout.popup_window, null);
        splitPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                300, true);
        // The width follows the property field.
        splitPopWindow.setWidth(splitPartAdd.getWidth());
        splitPopWindow.showAsDropDown(splitPartAdd);// 在TextView正下方弹出
        splitPopWindow.setBackgroundDrawable(new BitmapDrawable());
        splitPopWindow.setFocusable(true);
        splitPopWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_list);
        wareProperAdapter = new WarePropertyAdapter(warePropertyList, this);
        listView.setAdapter(wareProperAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
                splitPartAdd.setText(warePropertyList.get(position).getName());
                popWare.setText("");
                splitPopWindow.dismiss();
        });

    }

    private void groupDeleteAllOk(final int groupPosition) {
        // Posts DeleteStocksDetail for one row. On success the row is removed locally by index,
        // without a reload, and removing the last row offers to create a new order. No error
        // handler is set, so on failure the dialog stays open.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            jsonObject.put("AgentPKID", 0);
            // SubPKID is the row to delete.
            jsonObject.put("SubPKID", dayClearDetailBeans.get(groupPosition).getPKID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url1 = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "DeleteStocksDetail";
        OkHttpUtils.postString()
                .url(url1)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        tip = response;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The confirm dialog closes only on success.
                                alertDialog4.dismiss();
                                runOnUiThread(()->{
                                    CommonUtils.showToast(AddDayInventoryActivity.this, "删除成功");
                                });
                                // Removes the row locally instead of reloading.
                                dayClearDetailBeans.remove(groupPosition);
                                // An empty order leads to a choice. "是" opens NewAddRqPd if right
                                // 41801 is granted, and "否" only closes. Every outcome finishes
                                // this screen.
                                if (dayClearDetailBeans.size()==0){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Popup built on the UI thread and shown over the
                                            // whole window.
                                            View cView = getLayoutInflater().inflate(R.layout.submit_and_check_order_popupwindow, null);
                                            popupWindow6 = new PopupWindow(cView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                            popupWindow6.setBackgroundDrawable(new ColorDrawable());
                                            // 设置外部可点击
                                            popupWindow6.setFocusable(true);
                                            popupWindow6.setOutsideTouchable(true);
                                            // 显示PopupWindow
                                            popupWindow6.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                            TextView title = (TextView) cView.findViewById(R.id.tips_title);
                                            title.setText("创建日清盘点单");
                                            TextView message = (TextView) cView.findViewById(R.id.message_tips);
                                            message.setText("是否新创建日清盘点单？");
                                            TextView ok_submit_order = (TextView) cView.findViewById(R.id.ok_submit_order);
                                            ok_submit_order.setText("是");
                                            TextView cancel_order = (TextView) cView.findViewById(R.id.cancel_order);
                                            cancel_order.setText("否");
                                            cancel_order.setOnClickListener(v -> {
                                                popupWindow6.dismiss();
                                                finish();
                                            });
                                            ok_submit_order.setOnClickListener(v -> {
                                                popupWindow6.dismiss();
                                                if (RequestDictionaries.getInstance().getMenuRight("41801")) {
                                                    MobclickAgent.onEvent(AddDayInventoryActivity.this,"Event_Day_Check_Advanced_Add");
                                                    Intent intent = new Intent();
                                                    intent.setClass(AddDayInventoryActivity.this, NewAddRqPd.class);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    Toast.makeText(AddDayInventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
                                                    finish();
                                                }
                                            });
                                        }
                                    });

                                }
                                // Redraws the remaining rows.
                                runOnUiThread(()->{
                                    scanAdapter.notifyDataSetChanged();
                                });
                            }
                        });
                    }
                });
    }

    private void deleteChildItem(final int groupPosition, final int childPosition) {
        // Posts DeleteStocksAgent for one child, then removes it from the row's list by index and
        // reloads the order.
        JSONObject jsonObject = new JSONObject();
        // A local variable that hides the childList field; it is the row's own child list.
        List<DayClearScanBean.DetailBean.ExplanDetileBean> childList = dayClearDetailBeans.get(groupPosition).getExplanDetile();
        try {
            jsonObject.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            // The child's PKID and its row's PKID identify what to delete.
            jsonObject.put("AgentPKID", childList.get(childPosition).getPKID());
            jsonObject.put("SubPKID", dayClearDetailBeans.get(groupPosition).getPKID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url2 = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "DeleteStocksAgent";
        OkHttpUtils.postString()
                .url(url2)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        tip = response;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Removes the child by index before the reload replaces the rows.
                                childList.remove(childPosition);
                                getTakeStockData();
                                runOnUiThread(()->{
                                    scanAdapter.notifyDataSetChanged();
                                });
                            }
                        });
                    }
                });
    }

    //拆分确定
    private void splitOk(final int groupPosition, final int childPositon) {
        // Posts SpiltStocksAgent for a child with the new quantity, ware, property and remark. If
        // the returned AgentPKID is the child's own, the child is updated in place; otherwise a
        // new child with that PKID is added. The order is then reloaded.
        String subRemarks = splitPartRemark.getText().toString().trim();
        JSONObject jsonObject = new JSONObject();
        // The row's child list; childPositon indexes into it.
        List<DayClearScanBean.DetailBean.ExplanDetileBean> list = dayClearDetailBeans.get(groupPosition).getExplanDetile();
        try {
            jsonObject.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            jsonObject.put("AgentPKID", list.get(childPositon).getPKID());//拆分服务单位内码
            jsonObject.put("SubPKID", dayClearDetailBeans.get(groupPosition).getPKID());//拆分主单内码
            jsonObject.put("PDQty", splitPartNumber.getText().toString());
            // The depot stays the child's own; only ware, quantity, property and remark change.
            jsonObject.put("Depot", list.get(childPositon).getDepot());
            jsonObject.put("PDWare", popWare.getText().toString());
            jsonObject.put("PDWareProperty", splitPartAdd.getText().toString());
            jsonObject.put("SubRemarks", subRemarks);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url1 = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "SpiltStocksAgent";
        OkHttpUtils.postString()
                .url(url1)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    // Both error overloads enable confirm again so the split can be retried.
                    @Override
                    public void onError(Call call, Exception e, int id,String content) {
                        super.onError(call, e, id,content);
                        if (chaiFenSureButton!=null) {
                            chaiFenSureButton.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (chaiFenSureButton!=null) {
                            chaiFenSureButton.setClickable(true);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        tip = response;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Confirm is enabled and the dialog closed before the answer is
                                // read.
                                chaiFenSureButton.setClickable(true);
                                alertDialog2.dismiss();
                                String encrypt = AesActivity.decrypt(tip);
                                addRuKuList = gson.fromJson(encrypt, new TypeToken<List<AddRuKuBean>>() {
                                }.getType());
                                // encrypt holds the decrypted answer; nothing changes locally when
                                // it is null.
                                if (encrypt != null) {
                                    List<DayClearScanBean.DetailBean.ExplanDetileBean> list = dayClearDetailBeans.get(groupPosition).getExplanDetile();
                                    DayClearScanBean.DetailBean.ExplanDetileBean explanDetileBean = list.get(childPositon);
                                    if (addRuKuList.get(0).getAgentPKID() == list.get(childPositon).getPKID()) {
                                        explanDetileBean.setRemarks(subRemarks);
                                        explanDetileBean.setWare(popWare.getText().toString());
                                        // Double.valueOf of the typed text; the dialog's checks
                                        // ensured it is not empty.
                                        explanDetileBean.setNQty(Double.valueOf(splitPartNumber.getText().toString()));
                                        explanDetileBean.setSWareProperty(splitPartAdd.getText().toString());
                                        explanDetileBean.setPKID(addRuKuList.get(0).getAgentPKID());
                                    } else {
                                        // A different PKID means a new child now holds the split
                                        // part.
                                        popBean = new DayClearScanBean.DetailBean.ExplanDetileBean();
                                        popBean.setRemarks(subRemarks);
                                        popBean.setPKID(addRuKuList.get(0).getAgentPKID());
                                        popBean.setDepot(dayClearDetailBeans.get(groupPosition).getDepot());
                                        popBean.setWare(popWare.getText().toString());
                                        popBean.setSWareProperty(splitPartAdd.getText().toString());
                                        popBean.setNQty(Double.valueOf(splitPartNumber.getText().toString()));
                                        popBean.setSAgenter(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString());
                                        // A row without a list gets the shared detailBeans.
                                        if (dayClearDetailBeans.get(groupPosition).getExplanDetile() == null) {
                                            detailBeans.add(popBean);
                                            dayClearDetailBeans.get(groupPosition).setExplanDetile(detailBeans);
                                        } else {
                                            dayClearDetailBeans.get(groupPosition).getExplanDetile().add(popBean);
                                        }
                                    }
                                    // Reloads the order after the local update.
                                    getTakeStockData();
                                    runOnUiThread(()->{
                                        scanAdapter.notifyDataSetChanged();
                                    });
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Camera scanner result. Only RESULT_OK with REQUEST_QR_CODE and non-null data is scanned;
     * everything else, including a cancelled camera, shows the scan-failed toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE && data != null) {
            // The camera activity returns its text under "result".
            scanResult = data.getStringExtra("result");
            // Goes through the same filter as hardware scans, so the scan panel must be open.
            pdaScan(scanResult);
        } else {
            showToast("扫描失败没有数据，请重新扫描或检查条码");
        }
    }

    /**
     * Routes a filtered scan by mode. Parts mode looks the barcode up directly. Ware mode needs a
     * ware first: the first scan only sets the ware from its "货位" value. Later scans are joined
     * with that ware and looked up through scanWare. A scan naming another ware switches the
     * current ware instead of saving.
     */
    private void dealScan(String result, Map<String, String> map) {
        // Parts mode: the raw scan becomes the barcode and is looked up through addQrCodeList().
        if (scanPartsButton.isChecked()) {//扫描配件条码
            scanContent.setText(result);
            if (addQrCodeList.size() > 0) {
                addQrCodeList.clear();
            }
            if (addQrWareList.size() > 0) {
                addQrWareList.clear();
            }
            // Marks a lookup in flight; pdaScan drops scans until the lookup path resets it.
            scanType = false;
            addQrCodeList();
        } else if (scanWareButton.isChecked()) {//货位条码状态,有选中或没有选中绑定按钮分别做出执行
            // The ware value BusinessUtils finds under the "货位" label in the scan, or empty.
            String firstWareResult = BusinessUtils.filterScanResult(result, map, "货位");//获取扫描的货位
            String firstWare = firstWareText.getText().toString();//获取条码界面货位
            if (!"".equals(firstWare)) {//有货位数据
                String result1 = "";//拼接货位后的条码内容
                String firstWareResult1 = "";//原结构货位
                boolean flag = true;
                // A barcode with its own ware line: that line is replaced by the current ware, and
                // the original line is kept for the comparison below.
                if (result.contains("货位:")) {//包含货位的条码
                    StringBuilder stringBuilder = new StringBuilder();
                    String[] split = result.split("\r\n");
                    for (String s : split) {
                        if (s.startsWith("货位:")) {//原扫描结构，将扫描内容的货位内容提取出来，再判断是否一致
                            firstWareResult1 = s;
                            s = "货位:" + firstWare;
                        }
                        stringBuilder.append(s + "\r\n");
                    }
                    result1 = stringBuilder.toString();
                    // The text after the colon of the original ware line, trimmed; "货位: B2" gives
                    // "B2".
                    String substring = firstWareResult1.substring(firstWareResult1.indexOf(":") + 1).trim();//截取出原条码的货位
                    if (!firstWare.equals(substring)) {//货位不一致
                        flag = false;
                    }
                } else {//其他条码结构直接拼接
                    // A plain barcode "A100" with ware "B1" becomes "配件条码:A100\r\n货位:B1"; a
                    // labelled barcode only gets the ware line appended.
                    if (!result.contains(":")) {
                        result1 = "配件条码:" + result + "\r\n" + "货位:" + firstWare;
                    } else {
                        result1 = result + "\r\n" + "货位:" + firstWare;
                    }
                }
                // Same ware: the joined barcode is shown and looked up, after the previous lookup
                // is dropped.
                if (flag) {//货位一致
                    scanContent.setText(result1);
                    // scanWare runs the quantity check only when isCamera is false, so both calls
                    // here skip it.
                    if (scanSelect.isChecked()) {//选中绑定货位默认把所有条码都是同一个货位
                        if (addQrCodeList.size() > 0) {
                            addQrCodeList.clear();
                        }
                        if (addQrWareList.size() > 0) {
                            addQrWareList.clear();
                        }
                        scanType = false;
                        scanWare(true, true);
                    } else {
                        if (addQrCodeList.size() > 0) {
                            addQrCodeList.clear();
                        }
                        if (addQrWareList.size() > 0) {
                            addQrWareList.clear();
                        }
                        scanType = false;
                        scanWare(true, false);
                    }
                } else {//货位不一致
                    // A different ware in the scan replaces the current ware and clears the
                    // barcode; nothing is saved for this scan.
                    firstWareText.setText(firstWareResult);
                    scanContent.setText("");
                    scanType = true;
                }
            } else { //没有货位数据
                scanType = true;
                // No ware set yet: a scan without a ware value is refused, and one with a ware
                // value sets it.
                if ("".equals(firstWareResult)) {
                    showToast("请扫描有货位的条码");
                } else {
                    firstWareText.setText(firstWareResult);
                }
            }
        }
    }

    /**
     * Save without spoken feedback.
     */
    private void submitSaveOk(int sort) {
        submitSaveOk(sort, false);
    }

    /**
     * Posts a scanned count for one row to EditStocksAgent with AgentPKID 0. The row supplies
     * property, depot and ware, and the quantity comes from the field of the current mode. On
     * answer, the panel fields and the last lookup are cleared, the row is kept in detailBean, and
     * getTakeStockOk reloads and moves that row to the top.
     */
    private void submitSaveOk(int sort, boolean isFromScan) {

        JSONObject jsonObject = new JSONObject();
        try {
            // Analytics record of the barcode and the row's ware, sent together with the lookup
            // summary already in mapValue.
            mapValue.put("ChangeItem:", "Code:" + scanContent.getText().toString() + " Ware:" + dayClearDetailBeans.get(sort).getWare());
            MobclickAgent.onEvent(mContext, "Event_Day_Check_Scan_Get_Code_Ware", mapValue);

            jsonObject.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            jsonObject.put("AgentPKID", 0);
            // SubPKID is the matched row.
            jsonObject.put("SubPKID", dayClearDetailBeans.get(sort).getPKID());
            if (checkType == 1) {
                double qty = 0;
                try {
                    // Fixed mode: text that does not parse, such as an empty field, is sent as 0.
                    qty = Double.valueOf(scanNumberTxt.getText().toString());
                } catch (Exception e) {

                }
                jsonObject.put("PDQty", qty);
            } else if (checkType == 2) {
                // An empty field sends integer 0 rather than 0.0; unparsable text is not sent.
                if ("".equals(scanNumber.getText().toString())) {
                    jsonObject.put("PDQty", 0);
                } else {
                    double qty = 0;
                    try {
                        qty = Double.valueOf(scanNumber.getText().toString());
                    } catch (Exception e) {
                        Toast.makeText(AddDayInventoryActivity.this, "数量格式错误，请重新输入", Toast.LENGTH_SHORT).show();
                        closeDialog();
                        scanType = true;
                        return;
                    }
                    jsonObject.put("PDQty", qty);
                }
            }
            // Property, depot and ware come from the row, not from the lookup.
            jsonObject.put("PDWareProperty", dayClearDetailBeans.get(sort).getSWareProperty());
            jsonObject.put("Depot", dayClearDetailBeans.get(sort).getDepot());
            jsonObject.put("PDWare", dayClearDetailBeans.get(sort).getWare());
            jsonObject.put("SubRemarks", "");
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));

        } catch (JSONException e) {
            e.printStackTrace();

        }
        final String IP = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "");
        String url = IP + "EditStocksAgent";

        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors end the scan so the next one is accepted.
                        super.onError(call, e, id);
                        closeDialog();
                        scanType = true;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String errorMessage) {
                        super.onError(call, e, id, errorMessage);
                        closeDialog();
                        scanType = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        tip = response;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The scan is finished whatever the answer holds.
                                closeDialog();
                                scanType = true;
                                String Json = AesActivity.decrypt(tip);
                                addRuKuBeanList = gson.fromJson(Json, new TypeToken<List<AddRuKuBean>>() {
                                }.getType());
                                // Remembered so getTakeStockOk can move this row to the top and
                                // mark it.
                                detailBean = dayClearDetailBeans.get(sort);
                                // Fixed mode clears the panel texts at once. Typed mode keeps the
                                // typed quantity, which the cleanup below does not touch either.
                                if (checkType == 1) {
                                    runOnUiThread(() -> {
                                        scanWareContent.setText("");
                                        scanContent.setText("");
                                        showWareNumber.setText("0");
                                        scanAdapter.notifyDataSetChanged();
                                    });
                                } else if (checkType == 2) {
                                    runOnUiThread(() -> {
                                        scanAdapter.notifyDataSetChanged();

                                    });
                                }
                                // Speaks success only for scans, not for manual confirms.
                                if (isFromScan) {
                                    AudioUtils.getInstance().speakText("正确");
                                }
                                // Reloads with the saved row moved to the top.
                                getTakeStockOk();
                                // Clears the barcode, the ware and the last lookup for the next
                                // scan; scanNumber keeps its value.
                                runOnUiThread(() -> {
                                    scanContent.setText("");
                                    showWareNumber.setText("0");
                                    scanWareContent.setText("");
                                    addQrWareList.clear();
                                    addQrCodeList.clear();
                                    addCodeBean = null;
                                });


                            }
                        });
                    }
                });
    }

    /**
     * Ware picker for a lookup that returned several wares. The popup is 300 by 400 px, as wide as
     * the ware text, and placed near the top. A pick becomes addCodeBean. In fixed mode the
     * matching runs again at once and either saves to a row or adds one. In typed mode the pick is
     * only stored for the next confirm.
     */
    private void scanWarePopWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.popup_window, null);
        int w = 300;
        int h = 400;

        warePopWindow = new PopupWindow(contentView, w, h, true);
        // The width follows the ware text.
        warePopWindow.setWidth(scanWareContent.getWidth());
        warePopWindow.setBackgroundDrawable(new BitmapDrawable());
        warePopWindow.setFocusable(true);
        warePopWindow.setOutsideTouchable(true);

        // Placed at the top with offsets of -30 and 180 px.
        warePopWindow.showAtLocation(scanWareContent, Gravity.TOP, -30, 180);
        ListView listView = contentView.findViewById(R.id.lv_list);
        ScanWareAdapter checkStockAdapter = new ScanWareAdapter(addQrWareList, this);
        listView.setAdapter(checkStockAdapter);
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            scanWareContent.setText(addQrWareList.get(i).getWare());
            addCodeBean = new AddQrCodeBean.WareDetailBean();
            addCodeBean = addQrWareList.get(i);
            // The popup closes before any save starts.
            warePopWindow.dismiss();
            if (checkType == 1) {

                if (addQrCodeList.size() > 0) {
                    // A bWare result uses its own ware, so the pick does not change the match.
                    if (addQrCodeList.get(0).isbWare()) {
                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                        scanWareContent.setText(addQrCodeList.get(0).getWare());
                        if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                            boolean type = true;
                            // The first match is saved and the loop stops; a miss on the last row
                            // adds a new row.
                            for (int j = 0; j < dayClearDetailBeans.size(); j++) {
                                dayClearDetailBeans.get(j).setXuanzetype(false);
                                scanAdapter.notifyDataSetChanged();
                                if (addQrCodeList.get(0).isbWareProperty()) {
                                    if (addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(j).getPartinno() &&
                                            addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(j).getWare()) &&
                                            addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(j).getSWareProperty())) {
                                        // 如果编码、货位、物件性质、都相同
                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(
                                                addQrCodeList.get(0).getNQty()));
                                        scanWareContent.setText(addQrCodeList.get(0).getWare());
                                        dayClearDetailBeans.get(j).setXuanzetype(false);
                                        scanAdapter.notifyDataSetChanged();
                                        submitSaveOk(j);
                                        break;
                                    } else {
                                        closeDialog();
                                        scanType = true;
                                        dayClearDetailBeans.get(j).setXuanzetype(false);
                                        scanAdapter.notifyDataSetChanged();
                                        if (j == dayClearDetailBeans.size() - 1) {
                                            type = false;
                                        }
                                    }
                                } else {
                                    if (addQrCodeList.get(0).isbWareProperty()) {

                                    } else {
                                        if (addQrCodeList.get(0).getPartInno() ==
                                                dayClearDetailBeans.get(j).getPartinno() &&
                                                addQrCodeList.get(0).getWare().equals(
                                                        dayClearDetailBeans.
                                                                get(j).getWare())) {
                                            // 如果编码、货位都相同， 上传
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            submitSaveOk(j);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            // 编码或货位不同
                                            if (j == dayClearDetailBeans.size() - 1) {
                                                type = false;
                                            }
                                        }
                                    }
                                }
                            }
                            if (!type) {
                                // 新增一个子项
                                newAddList();
                            }
                        } else {
                            // 新增第一个子项
                            newAddList();
                        }
                    } else {
                        // Without ware details, the match uses the fields present in the result,
                        // as in scanPart.
                        if (addQrWareList != null && addQrWareList.size() == 0) {
                            if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                                boolean type = true;
                                for (int j = 0; j < dayClearDetailBeans.size(); j++) {
                                    dayClearDetailBeans.get(j).setXuanzetype(false);
                                    scanAdapter.notifyDataSetChanged();
                                    if (!"".equals(addQrCodeList.get(0).getWare()) &&
                                            !"".equals(addQrCodeList.get(0).getSWareProperty())) {

                                        if (addQrCodeList.get(0).getPartInno() ==
                                                dayClearDetailBeans.get(j).getPartinno() &&
                                                addQrCodeList.get(0).getWare().equals(
                                                        dayClearDetailBeans.
                                                                get(j).getWare()) &&
                                                addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(j).getSWareProperty())) {
                                            // 如果编码、货位、物件性质、都相同
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            submitSaveOk(j);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (j == dayClearDetailBeans.size() - 1) {
                                                type = false;
                                            }
                                        }
                                    } else if ("".equals(addQrCodeList.get(0).getWare()) &&
                                            !"".equals(addQrCodeList.get(0).getSWareProperty())) {
                                        // 只有物件性质，没有货位
                                        if (addQrCodeList.get(0).getPartInno() ==
                                                dayClearDetailBeans.get(j).getPartinno() &&
                                                addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(j).getSWareProperty())) {
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            submitSaveOk(j);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (j == dayClearDetailBeans.size() - 1) {
                                                type = false;
                                            }
                                        }
                                    } else if ("".equals(addQrCodeList.get(0).getWare()) &&
                                            "".equals(addQrCodeList.get(0).getSWareProperty())) {
                                        // 如果没有货位和物件性质的条码

                                        if (addQrCodeList.get(0).getPartInno() ==
                                                dayClearDetailBeans.get(j).getPartinno()) {
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            submitSaveOk(j);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            // 编码不同
                                            if (j == dayClearDetailBeans.size() - 1) {
                                                type = false;
                                            }
                                        }
                                    } else if (!"".equals(addQrCodeList.get(0).getWare()) &&
                                            "".equals(addQrCodeList.get(0).getSWareProperty())) {
                                        // 只有货位，没有物件性质
                                        if (addQrCodeList.get(0).getPartInno() ==
                                                dayClearDetailBeans.get(j).getPartinno() &&
                                                addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(j).getWare())) {
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            submitSaveOk(j);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (j == dayClearDetailBeans.size() - 1) {
                                                type = false;
                                            }
                                        }
                                    }
                                }
                                if (!type) {
                                    // 新增一个子项
                                    newAddList();
                                }
                            } else {
                                // 新增第一个子项
                                newAddList();
                            }
                        } else if (addQrWareList != null && addQrWareList.size() > 0) {
                            // A single ware detail fills the quantity and ware and is used for the
                            // match.
                            if (addQrWareList != null && addQrWareList.size() == 1) {
                                scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                scanWareContent.setText(addQrWareList.get(0).getWare());
                                addCodeBean = addQrWareList.get(0);
                                if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                                    boolean type = true;
                                    for (int j = 0; j < dayClearDetailBeans.size(); j++) {
                                        dayClearDetailBeans.get(j).setXuanzetype(false);
                                        scanAdapter.notifyDataSetChanged();
                                        if (addQrCodeList.get(0).getPartInno() ==
                                                dayClearDetailBeans.get(j).getPartinno() &&
                                                addQrWareList.get(0).getWare().equals(dayClearDetailBeans.get(j).getWare()) &&
                                                addQrWareList.get(0).getPDWareProperty().equals(dayClearDetailBeans.get(j).getSWareProperty())) {
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            submitSaveOk(j);
                                            break;
                                        } else {
                                            closeDialog();
                                            scanType = true;
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (j == dayClearDetailBeans.size() - 1) {
                                                type = false;
                                            }
                                        }
                                    }
                                    if (!type) {
                                        // 新增一个子项
                                        newAddList();
                                    }
                                } else {
                                    // 新增第一个子项
                                    newAddList();
                                }
                            } else if (addQrWareList != null && addQrWareList.size() > 1) {
                                // Several wares: the pick just stored in addCodeBean is used for
                                // the match.
                                if (addCodeBean != null) {
                                    if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                                        boolean type = true;
                                        for (int j = 0; j < dayClearDetailBeans.size(); j++) {
                                            dayClearDetailBeans.get(j).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if (addQrCodeList.get(0).getPartInno() ==
                                                    dayClearDetailBeans.get(j).getPartinno() &&
                                                    addCodeBean.getWare().equals(dayClearDetailBeans.get(j).getWare()) &&
                                                    addCodeBean.getPDWareProperty().equals(dayClearDetailBeans.get(j).getSWareProperty())) {
                                                dayClearDetailBeans.get(j).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                submitSaveOk(j);
                                                break;
                                            } else {
                                                closeDialog();
                                                scanType = true;
                                                dayClearDetailBeans.get(j).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                if (j == dayClearDetailBeans.size() - 1) {
                                                    type = false;
                                                }
                                            }
                                        }
                                        if (!type) {
                                            // 新增一个子项
                                            newAddList();
                                        }
                                    } else {
                                        // 新增第一个子项
                                        newAddList();
                                    }
                                } else {
                                    Toast.makeText(this, "请先选择货位", Toast.LENGTH_SHORT).show();
                                    closeDialog();
                                    scanType = true;
                                }
                            }
                        } else {
                            // 新增第一个子项
                            newAddList();
                        }
                    }
                } else {

                    // The stored lookup is empty.
                    Toast.makeText(this, "没有匹配的单据", Toast.LENGTH_SHORT).show();
                    closeDialog();
                    scanType = true;
                }
            }
        });
    }

    //扫描追加
    private void scanAccumulation(){
        // Search. Rows whose BarCode, PartNo or NameC contains the search text move to the top, in
        // their old order, and the first of them is marked with Xuanzetype. An empty search text
        // changes nothing. Rows [A, B, C] with B and C matching become [B, C, A].
        if (dayClearDetailBeans.size() > 0){
            detailBean = new DayClearScanBean.DetailBean();
            if (!"".equals(outInventoryContent.getText().toString())){
                ArrayList<DayClearScanBean.DetailBean> temporaryList = new ArrayList<>();
                for (int i = 0; i < dayClearDetailBeans.size(); i++){
                    if ((dayClearDetailBeans.get(i).getBarCode() != null && dayClearDetailBeans.get(i).getBarCode().contains(outInventoryContent.getText().toString())) || dayClearDetailBeans.get(i).getPartNo().contains(outInventoryContent.getText().toString()) || dayClearDetailBeans.get(i).getNameC().contains(outInventoryContent.getText().toString())){
                        detailBean = dayClearDetailBeans.get(i);
                        dayClearDetailBeans.remove(detailBean);
                        temporaryList.add(detailBean);
                        // Steps back after a removal so the row that moved into this index is
                        // checked too.
                        i--;
                    }
                }
                if (temporaryList.size() == 0){
                    Toast.makeText(this, "查询不到数据", Toast.LENGTH_SHORT).show();
                }else {
                    dayClearDetailBeans.addAll(0,temporaryList);
                    // Only the first moved row is marked.
                    dayClearDetailBeans.get(0).setXuanzetype(true);
                    scanAdapter.notifyDataSetChanged();
                }
            }

        }else{
            Toast.makeText(this, "列表无数据", Toast.LENGTH_SHORT).show();
        }

    }

    //编辑子项的弹窗
    private void childCheckDialog(final int group, final int child) {
        // Dialog to edit a child's quantity, ware, property and remark, prefilled from the child
        // and its row; confirm sends the changes through editOk.
        alertDialog3 = new AlertDialog.Builder(this)
                .setContentView(R.layout.bianjichildlist_window)//自定义的布局文件
                .fullWidth()
                .fullhight()
                .create();

        // The child's values. The prefills below expect group and child to be valid positions.
        List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailBeans.get(group).getExplanDetile();

        popNumber = (EditText) alertDialog3.findViewById(R.id.popshuliang);//数量
        popRemark = (EditText) alertDialog3.findViewById(R.id.popbeizhu);//备注
        popWare = (AutoCompleteTextView) alertDialog3.getView(R.id.pophuowei);//货位
        editPartProperty = (TextView) alertDialog3.getView(R.id.bjpoppeijianxingzhi);//配件属性
        ImageButton imageButton = (ImageButton) alertDialog3.getView(R.id.bjpjxz);//选择配件属性
        TextView childBianMa = (TextView) alertDialog3.getView(R.id.popbianma);
        TextView childName = (TextView) alertDialog3.getView(R.id.popname);
        TextView childPinPai = (TextView) alertDialog3.getView(R.id.poppinpai);
        TextView childChanDi = (TextView) alertDialog3.getView(R.id.popchandi);

        if (explanDetile.size()>0){
            popRemark.setText(explanDetile.get(child).getRemarks());//原备注
        }
        if(dayClearDetailBeans.size()>0) {
            childChanDi.setText(dayClearDetailBeans.get(group).getFactory());//厂地
        }
        if(dayClearDetailBeans.size()>0) {
            childPinPai.setText(dayClearDetailBeans.get(group).getBrand());//品牌
        }
        if(dayClearDetailBeans.size()>0) {
            childName.setText(dayClearDetailBeans.get(group).getNameC());//品名
        }
        if(dayClearDetailBeans.size()>0) {
            childBianMa.setText(dayClearDetailBeans.get(group).getPartNo());//编码
        }
        if(dayClearDetailBeans.size()>0) {
            editPartProperty.setText(explanDetile.get(child).getSWareProperty());//配件性质
        }
        //编辑-原库位
        if (dayClearDetailBeans.size() > 0){
            popWare.setText(explanDetile.get(child).getWare());
        }
        //编辑-原数量
        if(dayClearDetailBeans.size()>0) {
            popNumber.setText(String.valueOf(explanDetile.get(child).getNQty()));
        }

        // 先监听按钮 再处理其他的业务逻辑
        alertDialog3.setOnclickListener(R.id.bjchilbjrkmingxiquxiao, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog3.dismiss();
                Tools.makeWindowLight(AddDayInventoryActivity.this);
            }
        });
        //设置其他控件

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //显示配件性质的popwindow
                warePropertyList = warePropertyUtils.queryAllWareProperty();
                editWarePopupWindow();
            }
        });
        //监听货位输入框
        popWare.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After each change, and only once a property is chosen, the local wares for the
                // text, the header depot and the property fill an ArrayAdapter, and the drop-down
                // opens.
                if ("".equals(editPartProperty.getText().toString())){
                    Toast.makeText(AddDayInventoryActivity.this, "请先选择货位性质！", Toast.LENGTH_SHORT).show();
                }else {
                    // The query uses the header depot.
                    wareList = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString(),depot.getText().toString(),editPartProperty.getText().toString(), SharedPreferencesUtil.getData(AddDayInventoryActivity.this,"ZTName","").toString());
                    //遍历库位
                    List<String> wareList1 = new ArrayList<>();
                    for (int j =0; j < wareList.size(); j++){
                        wareList1.add(wareList.get(j).getWare());
                    }
                    wareArray = new String[wareList1.size()];
                    wareList1.toArray(wareArray);
                    arrayAdapter = new ArrayAdapter<>(AddDayInventoryActivity.this, R.layout.auitem, wareArray);
                    popWare.setAdapter(arrayAdapter);
                    //设置下拉框自动弹出
                    if (!popWare.isPopupShowing()){
                        popWare.showDropDown();
                    }
                }
            }
        });

        // The dialog is shown before its confirm button is looked up.
        alertDialog3.show();

        //其他控件设置后要调用
        editSureButton = (TextView) alertDialog3.getView(R.id.bjchildqueding);
        editSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                //此处判断数量是否因为nqty是否为空
                if(popNumber.length() == 0){
                    Toast.makeText(AddDayInventoryActivity.this, "请输入数量！", Toast.LENGTH_SHORT).show();
                    return;
                }
                //判断配件性质是否为空
                if(editPartProperty.length() == 0){
                    Toast.makeText(AddDayInventoryActivity.this, "请选择货位性质！", Toast.LENGTH_LONG).show();
                    return;
                }
                //此处判断数量不能为0
                if("0".equals(popNumber.getText().toString())){
                    Toast.makeText(AddDayInventoryActivity.this,"数量不能为0！",Toast.LENGTH_LONG).show();
                    return;
                }
                // The ware may be empty only for the "完好" property while A025 is not "1".
                if ("完好".equals(editPartProperty.getText().toString())){
                    if ("1".equals(paraValue) && "".equals(popWare.getText().toString())){
                        Toast.makeText(AddDayInventoryActivity.this,"货位不能为空，请输入",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else {
                    if ("".equals(popWare.getText().toString())){
                        Toast.makeText(AddDayInventoryActivity.this,"货位不能为空，请输入",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Posts the edit; confirm stays disabled until editOk's answer or error.
                editOk(group, child);
                Tools.makeWindowLight(AddDayInventoryActivity.this);
                editSureButton.setClickable(false);
            }
        });

    }

    //点击编辑后
     private void editWarePopupWindow(){
         // Property popup for the edit dialog; a pick clears the ware first.
         View Myview = getLayoutInflater().inflate(R.layout.popup_window, null);
         editPopWindow = new PopupWindow(Myview, ViewGroup.LayoutParams.MATCH_PARENT, 300, true);
         // The width follows the property field.
         editPopWindow.setWidth(editPartProperty.getWidth());
         editPopWindow.showAsDropDown(editPartProperty);
         editPopWindow.setBackgroundDrawable(new ColorDrawable());
         editPopWindow.setFocusable(true);
         editPopWindow.showAtLocation(Myview, Gravity.BOTTOM, 0, 0);

         ListView lvlist = (ListView) Myview.findViewById(R.id.lv_list);

         wareProperAdapter = new WarePropertyAdapter(warePropertyList,this);
         lvlist.setAdapter(wareProperAdapter);
         lvlist.setOnItemClickListener((parent, view, i, l) -> {
             popWare.setText("");
             editPartProperty.setText(warePropertyList.get(i).getName());
             editPopWindow.dismiss();
         });
     }

    //二次弹出框确定按钮的相关回调
    private void editOk(final int group, final int child) {
        // Posts the edited child to EditStocksAgent with the child's own AgentPKID. On answer, the
        // row's MyQty changes by the difference. The child is updated in place, or, when the
        // server returns another PKID, removed and merged into the child with that PKID. The
        // edited group is then expanded and the others collapsed.
        final String trim = popRemark.getText().toString().trim();
        JSONObject json = new JSONObject();

        // Read before the request to build AgentPKID and SubPKID.
        List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailBeans.get(group).getExplanDetile();
        try {
            json.put("PurchaseID",dayClearScanBeans.get(0).getPurchaseID());
            json.put("AgentPKID",explanDetile.get(child).getPKID());
            json.put("SubPKID",dayClearDetailBeans.get(group).getPKID());
            json.put("PDQty",popNumber.getText().toString());
            json.put("PDWareProperty",editPartProperty.getText().toString());
            json.put("Depot",dayClearDetailBeans.get(group).getDepot());
            json.put("PDWare",popWare.getText().toString());
            json.put("SubRemarks",trim);
            json.put("ZTName",SharedPreferencesUtil.getData(this,"ZTName",""));
            json.put("CorpID",SharedPreferencesUtil.getData(this,"CorpID",""));
            json.put("LoginID",SharedPreferencesUtil.getData(this,"LoginID",""));
            json.put("PhoneMac",SharedPreferencesUtil.getData(this,"PhoneMac",""));
            json.put("Operator",SharedPreferencesUtil.getData(this,"UserName",""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ipName = String.valueOf(SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", ""));
        String url = ipName + "EditStocksAgent";
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("="+AesActivity.encrypt(json.toString()))
                .tag(tag)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id, String errorValue) {
                        // Errors enable confirm and close the dialog; nothing changes locally.
                        super.onError(call, e, id,errorValue);
                        editSureButton.setClickable(true);
                        alertDialog3.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        editSureButton.setClickable(true);
                        alertDialog3.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        tip=response;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                editSureButton.setClickable(true);
                                alertDialog3.dismiss();
                                String decrypt = AesActivity.decrypt(tip);
                                // Element 0's AgentPKID says which child now holds the quantity.
                                addRuKuBeanList = gson.fromJson(decrypt, new TypeToken<List<AddRuKuBean>>() {}.getType());//Map数据封装到List中
                                //得到子list
                                List<DayClearScanBean.DetailBean.ExplanDetileBean> explanDetile = dayClearDetailBeans.get(group).getExplanDetile();
                                //修改源数据的原确定下的库位
                                DayClearScanBean.DetailBean.ExplanDetileBean explanDetileBean = explanDetile.get(child);
                                // The remark is set on the edited child before it may be removed.
                                explanDetileBean.setRemarks(trim);

                                // Uses the old NQty before it is overwritten below: MyQty 8, old 3
                                // and new 5 give 10.
                                dayClearDetailBeans.get(group).setMyQty(dayClearDetailBeans.get(group).getMyQty() - explanDetile.get(child).getNQty() + Double.valueOf(popNumber.getText().toString()));

                                // A different PKID means the server merged the entry into an
                                // existing child. The edited child is removed and the new quantity
                                // added to that child.
                                if (explanDetile.get(child).getPKID() != addRuKuBeanList.get(0).getAgentPKID()){
                                    explanDetile.remove(child);
                                    for (int j = 0; j < explanDetile.size(); j++){
                                        if (addRuKuBeanList.get(0).getAgentPKID() == explanDetile.get(j).getPKID()){
                                            explanDetile.get(j).setWare(popWare.getText().toString());
                                            explanDetile.get(j).setNQty(explanDetile.get(j).getNQty()+ Double.valueOf(popNumber.getText().toString()));
                                            explanDetile.get(j).setSWareProperty(editPartProperty.getText().toString());
                                            break;
                                        }
                                    }
                                }else {
                                    explanDetileBean.setWare(popWare.getText().toString());
                                    explanDetileBean.setNQty(Double.valueOf(popNumber.getText().toString()));
                                    explanDetileBean.setSWareProperty(editPartProperty.getText().toString());
                                    explanDetileBean.setPKID(addRuKuBeanList.get(0).getAgentPKID());
                                }

                                expandableListView.expandGroup(group);// group是组的下标
                                for(int i=0;i<dayClearDetailBeans.size();i++){ // 收缩其他的group组
                                    if(group!=i){
                                        expandableListView.collapseGroup(i);
                                    }
                                }
                                // 更新界面
                                runOnUiThread(() -> scanAdapter.notifyDataSetChanged());
                            }
                        });
                    }
                });
    }

    /**
     * Adds a new row without spoken feedback.
     */
    public void newAddList() {
        newAddList(false);
    }

    /**
     * Posts AddStocks to create a row. The parameter hides the isScan field and only chooses
     * spoken feedback. Ware, property and counts come from the last lookup: the result's own ware
     * for bWare, otherwise the single or picked ware detail, or "完好" with zero counts when neither
     * applies. On answer the panel is cleared, and addStockData reloads the order named in the
     * answer.
     */
    public void newAddList(boolean isScan){
        JSONObject object=new JSONObject();
        try {
            // PurchaseID 0 is sent when no order is loaded.
            if(dayClearScanBeans!=null&&dayClearScanBeans.size()>0){
                object.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            }else{
                object.put("PurchaseID", 0);
            }
            object.put("AgentPKID", 0);
            object.put("SubPKID", 0);
            // sAgenters comes from searchBean when present; otherwise it is empty.
            if(searchBean!=null){
                object.put("sAgenters", searchBean.getJingbanren());//经办人
            }else{
                object.put("sAgenters", "");//经办人
            }
            // StocksType 1 is sent by every load and add here.
            object.put("StocksType", 1);
            if (addQrCodeList!=null&&addQrCodeList.size() >0){
                object.put("PartInno", addQrCodeList.get(0).getPartInno());
                object.put("ProductNo", "");
            }else{
                object.put("ProductNo", "");
                // Without a lookup, PartInno is sent as the text "0".
                object.put("PartInno", "0");
            }
            // IODate comes from searchBean or is empty. PurchaseDate and Depot come from
            // searchBean or from the header texts.
            if(searchBean!=null){
                object.put("IODate", searchBean.getEnddata());
            }else{
                object.put("IODate", "");
            }
            if(searchBean!=null){
                object.put("PurchaseDate", searchBean.getStartdata());//进货日期
                object.put("Depot", searchBean.getCangku());//仓库
            }else{
                object.put("PurchaseDate", balanceContent.getText().toString());
                object.put("Depot", depot.getText().toString());//仓库
            }
            // Qty and VQty are sent as 0.
            object.put("Qty", 0);
            object.put("VQty", 0);
            // The quantity comes from the field of the current mode; an empty field sends 0.
            if(checkType==1){
                if("".equals(scanNumberTxt.getText().toString())){
                    object.put("PDQty", 0);
                }else{
                    object.put("PDQty", Double.valueOf(scanNumberTxt.getText().toString()));
                }
            }else if(checkType==2){
                if("".equals(scanNumber.getText().toString())){
                    object.put("PDQty", 0);
                }else{
                    object.put("PDQty", Double.valueOf(scanNumber.getText().toString()));
                }
            }
            if (addQrCodeList!=null&&addQrCodeList.size()>0){
                if(addQrCodeList.get(0).isbWare()){
                    object.put("PDWare", addQrCodeList.get(0).getWare());
                    object.put("Ware", addQrCodeList.get(0).getWare());
                    // An empty property is sent as "完好".
                    object.put("PDWareProperty", "".equals(addQrCodeList.get(0).getSWareProperty())?"完好":addQrCodeList.get(0).getSWareProperty());
                    object.put("sWareProperty", "".equals(addQrCodeList.get(0).getSWareProperty())?"完好":addQrCodeList.get(0).getSWareProperty());
                    object.put("IniQty", 0);
                    object.put("IQty", 0);
                    object.put("OQty", 0);
                    object.put("EndQty", 0);
                }else{
                    // When bWare is false and no ware details came back, none of the ware,
                    // property or count keys are sent.
                    if(addQrWareList!=null&&addQrWareList.size()==1){
                        object.put("PDWareProperty", "".equals(addQrWareList.get(0).getPDWareProperty())?"完好":addQrWareList.get(0).getPDWareProperty());
                        object.put("sWareProperty", "".equals(addQrWareList.get(0).getPDWareProperty())?"完好":addQrWareList.get(0).getPDWareProperty());
                        object.put("IniQty", addQrWareList.get(0).getIniQty());
                        object.put("IQty", addQrWareList.get(0).getIQty());
                        object.put("OQty", addQrWareList.get(0).getOQty());
                        object.put("EndQty", addQrWareList.get(0).getEndQty());
                        object.put("PDWare", scanWareContent.getText().toString());
                        object.put("Ware", scanWareContent.getText().toString());
                    }else if(addQrWareList!=null&&addQrWareList.size()>1){
                        // Several wares: the picked one supplies property and counts; otherwise
                        // "完好" and zeros are sent. Either way the ware is the shown ware text.
                        if(addCodeBean!=null){
                            object.put("PDWareProperty", "".equals(addCodeBean.getPDWareProperty())?"完好":addCodeBean.getPDWareProperty());
                            object.put("sWareProperty", "".equals(addCodeBean.getPDWareProperty())?"完好":addCodeBean.getPDWareProperty());
                            object.put("IniQty", addCodeBean.getIniQty());
                            object.put("IQty", addCodeBean.getIQty());
                            object.put("OQty", addCodeBean.getOQty());
                            object.put("EndQty", addCodeBean.getEndQty());
                            object.put("PDWare", scanWareContent.getText().toString());
                            object.put("Ware", scanWareContent.getText().toString());
                        }else{
                            object.put("PDWareProperty", "完好");
                            object.put("sWareProperty", "完好");
                            object.put("IniQty", 0);
                            object.put("IQty", 0);
                            object.put("OQty", 0);
                            object.put("EndQty", 0);
                            object.put("PDWare", scanWareContent.getText().toString());
                            object.put("Ware", scanWareContent.getText().toString());
                        }
                    }
                }
            }else{
                // No lookup: "完好", zero counts and the shown ware text.
                object.put("PDWareProperty", "完好");
                object.put("sWareProperty", "完好");
                object.put("IniQty", 0);
                object.put("IQty", 0);
                object.put("OQty", 0);
                object.put("EndQty", 0);
                object.put("PDWare", scanWareContent.getText().toString());
                object.put("Ware", scanWareContent.getText().toString());
            }
                object.put("SubRemarks", "");
                object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
                object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
                object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
                object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
                object.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));//操作人员
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url= SharedPreferencesUtil.getData(getApplicationContext(), "IPadress","")+"AddStocks";
        OkHttpUtils.postString().tag(tag).url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("="+ AesActivity.encrypt(object.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String errorMessage) {
                        super.onError(call, e, id, errorMessage);
                        // Errors speak only for scans and always let the next scan in.
                        if(isScan){
                            AudioUtils.getInstance().speakText("错误");
                        }
                        scanType = true;
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if(isScan){
                            AudioUtils.getInstance().speakText("错误");
                        }
                        scanType = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The answer names the order that addStockData reloads.
                        addStocksBeans = (ArrayList<AddStocksBean>) new Gson().fromJson(AesActivity.decrypt(response), new TypeToken<List<AddStocksBean>>() {
                        }.getType());
                        if(isScan){
                            AudioUtils.getInstance().speakText("正确");
                        }
                        // Clears the panel and the last lookup on the UI thread.
                        runOnUiThread(() -> {
                            scanContent.setText("");
                            scanWareContent.setText("");
                            addQrWareList.clear();
                            addQrCodeList.clear();
                            addCodeBean=null;
                            showWareNumber.setText("0");
                        });
                        // The reload reads addStocksBeans, set above.
                        addStockData();
                    }
                });
    }

    /**
     * 查询列表数据
     */
    public void addStockData(){
        // Loads the order named by the AddStocks answer, with details. GetTakeStockCallback
        // refills the screen.
        JSONObject object=new JSONObject();
        try {
            object.put("PurchaseID", addStocksBeans.get(0).getPurchaseID());
            object.put("StocksType", 1);
            // bVerifi is true only with right 41806.
            if(RequestDictionaries.getInstance().getMenuRight("41806")){
                object.put("bVerifi", true);
            }else{
                object.put("bVerifi", false);
            }
            object.put("bShowDetail", true);
            object.put("ZTName", SharedPreferencesUtil.getData(this,"ZTName",""));
            object.put("CorpID", SharedPreferencesUtil.getData(this,"CorpID",""));
            object.put("LoginID", SharedPreferencesUtil.getData(this,"LoginID",""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this,"PhoneMac",""));
            object.put("Operator", SharedPreferencesUtil.getData(this,"UserName",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String parameter= AesActivity.encrypt(object.toString());
        String url=SharedPreferencesUtil.getData(getApplicationContext(), "IPadress","")+"GetTakeStockInfo?parameter="+parameter;
        OkHttpUtils.get().url(url)
                .tag(tag)
                .build()
                .execute(new GetTakeStockCallback());
    }

    /**
     * Reloads the current order after a save, with its own answer handler. The rows are refilled
     * in place, the saved row in detailBean is moved to index 0 and marked, and the header texts
     * update. Button states are not recomputed here.
     */
    public void getTakeStockOk(){
        JSONObject object=new JSONObject();
        try {
            object.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            object.put("StocksType", 1);
            if(RequestDictionaries.getInstance().getMenuRight("41806")){
                object.put("bVerifi", true);
            }else{
                object.put("bVerifi", false);
            }
            object.put("bShowDetail", true);
            object.put("ZTName", SharedPreferencesUtil.getData(this,"ZTName",""));
            object.put("CorpID", SharedPreferencesUtil.getData(this,"CorpID",""));
            object.put("LoginID", SharedPreferencesUtil.getData(this,"LoginID",""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this,"PhoneMac",""));
            object.put("Operator", SharedPreferencesUtil.getData(this,"UserName",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String parameter= AesActivity.encrypt(object.toString());
        String url=SharedPreferencesUtil.getData(getApplicationContext(), "IPadress","")+"GetTakeStockInfo?parameter="+parameter;
        OkHttpUtils.get().url(url)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors let the next scan in.
                        super.onError(call, e, id);
                        scanType = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                            // The decrypted answer is kept once here.
                            String decrypt = AesActivity.decrypt(response);
                            // The scan ends here whatever the answer holds.
                            closeDialog();
                            scanType = true;
                            // An empty answer keeps the current rows.
                            if(decrypt == null || "[]".equals(decrypt)){
                                return;
                            }else{
                                scanType = true;
                                if(dayClearScanBeans!=null&&dayClearScanBeans.size()>0){
                                    dayClearScanBeans.clear();
                                }
                                if(dayClearDetailBeans!=null&&dayClearDetailBeans.size()>0){
                                    dayClearDetailBeans.clear();
                                }
                                dayClearScanBeans = (ArrayList<DayClearScanBean>) gson.fromJson(decrypt, new TypeToken<List<DayClearScanBean>>() {
                                }.getType());
                                // Rows from header 0 refill the list the adapter holds.
                                dayClearDetailBeans.addAll(dayClearScanBeans.get(0).getDetail());
                                    //将选中置于顶层
                                    for(int i=0;i<dayClearDetailBeans.size();i++){
                                        // Rows before the match are unmarked; the match is marked
                                        // and moved to index 0, and the loop stops. Rows [A, B, C]
                                        // with detailBean B become [B, A, C]. Nothing is marked
                                        // when detailBean is null.
                                        if(detailBean!=null){
                                            if(detailBean.getPKID()==dayClearDetailBeans.get(i).getPKID()){
                                                dayClearDetailBeans.get(i).setXuanzetype(true);
                                                detailBean = dayClearDetailBeans.get(i);
                                                dayClearDetailBeans.remove(detailBean);
                                                dayClearDetailBeans.add(0,detailBean);
                                                break;
                                            }else{
                                                dayClearDetailBeans.get(i).setXuanzetype(false);
                                            }
                                        }
                                }

                                // Header texts update on the UI thread.
                                runOnUiThread(()->{
                                    if(dayClearScanBeans!=null&&dayClearScanBeans.size()>0){
                                        orderNumber.setText(dayClearScanBeans.get(0).getPurchaseNo());
                                        orderTime.setText(CommonUtils.getDate(dayClearScanBeans.get(0).getPurchaseDate()));
                                        balanceContent.setText(CommonUtils.getDate(dayClearScanBeans.get(0).getIODate()));
                                        depot.setText(dayClearScanBeans.get(0).getDepot());
                                        shouldOutNumber.setText(CommonUtils.keepTwoDecimal2(dayClearScanBeans.get(0).getSumPIQty()));
                                        totalNumber.setText(dayClearScanBeans.get(0).getSumCount()+"");
                                    }
                                    scanAdapter.notifyDataSetChanged();
                                });
                            }
                    }
                });

    }

    /**
     * Looks up a scanned parts barcode and acts on the result. It works like scanPart, with these
     * differences. It saves and adds with spoken feedback. In typed mode it only fills the
     * quantity and waits for confirm. An empty answer also restores the start text and hides the
     * camera button before the error dialog.
     */
    public void addQrCodeList() {
        JSONObject object = new JSONObject();
        try {
            object.put("BarCode",scanContent.getText().toString());
            if(searchBean!=null){
                object.put("Depot",searchBean.getCangku());
            }else {
                object.put("Depot",depot.getText().toString());
            }
            object.put("IODate",balanceContent.getText().toString());
            object.put("bWare",true);
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            object.put("CorpID",SharedPreferencesUtil.getData(this,"CorpID",""));
            object.put("LoginID",SharedPreferencesUtil.getData(this,"LoginID",""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this,"PhoneMac",""));
            object.put("Operator", SharedPreferencesUtil.getData(this,"UserName",""));//登陆人名称
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String interfaceParameter = AesActivity.encrypt(object.toString());
        String wareCon = SharedPreferencesUtil.getData(getApplicationContext(),"IPadress","") +"GetPartInfoByBarCode?parameter="+interfaceParameter;

        OkHttpUtils.get().url(wareCon).tag(tag).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String sourceResponse) {
                super.onError(call, e, id, sourceResponse);
                AudioUtils.getInstance().speakText("错误");
                scanType=true;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                scanType=true;

            }

            @Override
            public void onResponse(String response, int id) {
                // The ware badge hides before each answer is read.
                wareListSize.setVisibility(View.GONE);
                showWareNumber.setVisibility(View.GONE);

                // A "[]" answer opens the error dialog, whose confirm can reopen the scan panel.
                if("[]".equals(AesActivity.decrypt(response))){
                    inScanButton.setVisibility(View.GONE);
                    startScan.setVisibility(View.VISIBLE);
                    mistakeDialog();
                    AudioUtils.getInstance().speakText("错误");
                    closeDialog();
                    scanType=true;

                }else {
                    if(AesActivity.decrypt(response)!=null){
                        if(addQrCodeList!=null&&addQrCodeList.size()>0){
                            addQrCodeList.clear();
                        }

                        Gson gson = new Gson();
                        // The result replaces addQrCodeList; element 0 is used below.
                        addQrCodeList = gson.fromJson(AesActivity.decrypt(response), new TypeToken<List<AddQrCodeBean>>() {}.getType());

                        if(addQrCodeList!=null&&addQrCodeList.size()>0){
                            if(wareAddList!=null && wareAddList.size()>0){
                                wareAddList.clear();
                            }

                            if(addQrCodeList.get(0)!=null){
                                StringBuilder stringBuilder = new StringBuilder();
                                // Builds the analytics summary, for example "Code:A1  IsBWare:true
                                // Ware:B1 WareList:B1B2"; ware names are joined without a
                                // separator.
                                stringBuilder.append("Code:").append(scanContent.getText().toString()).append("  IsBWare:")
                                        .append(addQrCodeList.get(0).isbWare()).append(" Ware:")
                                        .append(addQrCodeList.get(0).getWare()).append(" WareList:");
                                List<AddQrCodeBean.WareDetailBean> wareDetail = addQrCodeList.get(0).getWareDetail();

                                StringBuilder WareResponse = new StringBuilder();
                                if(wareDetail!=null&&wareDetail.size()>0){
                                    for (int m=0;m<wareDetail.size();m++){
                                        if(wareDetail.get(m)!=null){
                                            WareResponse.append(wareDetail.get(m).getWare());
                                        }
                                    }
                                }
                                stringBuilder.append(WareResponse);
                                mapValue.put("GetResponse:", stringBuilder.toString());
                            }
                        }

                        if (addQrWareList != null) {
                            addQrWareList.clear();
                            // Ware choices come from the first result.
                            addQrWareList.addAll(addQrCodeList.get(0).getWareDetail());
                        }

                        // A bWare result uses its own ware.
                        if(addQrCodeList.get(0).isbWare()){

                            if(checkType==1){
                                scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                scanWareContent.setText(addQrCodeList.get(0).getWare());
                                if(dayClearDetailBeans!=null&&dayClearDetailBeans.size()>0){

                                    //列表中已有该配件则直接保存，没有则新增
                                    boolean addType=true;
                                    // Any miss sets addType to false, and a match sets it to true
                                    // and stops, so a new row is added only when no row matched.
                                    for (int i=0;i< dayClearDetailBeans.size();i++){
                                        dayClearDetailBeans.get(i).setXuanzetype(false);
                                        scanAdapter.notifyDataSetChanged();

                                        if(addQrCodeList.get(0).isbWareProperty()){
                                            if(addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()
                                                    &&addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare())
                                                    &&addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty())
                                            ){
                                                scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                                scanWareContent.setText(addQrCodeList.get(0).getWare());
                                                dayClearDetailBeans.get(i).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                submitSaveOk(i,true);
                                                addType=true;
                                                break;
                                            }else {
                                                closeDialog();
                                                scanType=true;
                                                dayClearDetailBeans.get(i).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                addType=false;
                                            }
                                        }else {
                                            if(addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()
                                                    &&addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare())
                                            ){
                                                scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                                scanWareContent.setText(addQrCodeList.get(0).getWare());
                                                dayClearDetailBeans.get(i).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                submitSaveOk(i,true);
                                                addType=true;
                                                break;
                                            }else {
                                                closeDialog();
                                                scanType=true;
                                                dayClearDetailBeans.get(i).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                addType=false;
                                            }
                                        }
                                    }

                                    if(!addType){
                                        newAddList(true);
                                    }
                                }else {
                                    newAddList(true);
                                }

                            }else if(checkType==2){
                                // Typed mode: the quantity is filled and the lookup ends; confirm
                                // later calls scanPart.
                                scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                closeDialog();
                                scanType=true;
                            }

                        }else {
                            // No ware details: match by the fields present in the result, as in
                            // scanPart.
                            if(addQrWareList!=null&&addQrWareList.size()==0){
                                if(checkType==1){
                                    scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));

                                    if(addQrWareList.size()==0){
                                        scanWareContent.setText("");
                                    }

                                    boolean addType=true;
                                    if(dayClearDetailBeans!=null&&dayClearDetailBeans.size()>0){
                                        for (int i=0;i< dayClearDetailBeans.size();i++){
                                            dayClearDetailBeans.get(i).setXuanzetype(false);
                                            scanAdapter.notifyDataSetChanged();
                                            if(!"".equals(addQrCodeList.get(0).getWare())
                                                    &&!addQrCodeList.get(0).getSWareProperty().equals("")
                                            ){

                                                if( addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()
                                                        &&addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare()) &&
                                                        addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty())
                                                ){
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    submitSaveOk(i,true);
                                                    addType=true;
                                                    break;
                                                }
                                                else {
                                                    closeDialog();
                                                    scanType=true;
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    addType=false;
                                                }
                                            }else if(""
                                                    .equals(addQrCodeList.get(0).getWare())&&!addQrCodeList.get(0).getSWareProperty().equals("")){
                                                if(  addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()
                                                        &&addQrCodeList.get(0).getSWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty()))
                                                {
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    submitSaveOk(i,true);
                                                    addType=true;
                                                    break;
                                                }
                                                else {
                                                    closeDialog();
                                                    scanType=true;
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    addType=false;
                                                }
                                            }else if(""
                                                    .equals(addQrCodeList.get(0).getWare())&&addQrCodeList.get(0).getSWareProperty().equals("")){
                                                if( addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()){
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    submitSaveOk(i,true);
                                                    addType=true;
                                                    break;
                                                }
                                                else {
                                                    closeDialog();
                                                    scanType=true;
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    addType=false;
                                                }
                                            }else if(!""
                                                    .equals(addQrCodeList.get(0).getWare())&&addQrCodeList.get(0).getSWareProperty().equals("")){
                                                if( addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()
                                                        &&addQrCodeList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare()))
                                                {
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    submitSaveOk(i,true);
                                                    addType=true;
                                                    break;
                                                }
                                                else {
                                                    closeDialog();
                                                    scanType=true;
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    addType=false;
                                                }
                                            }
                                        }
                                    }else {
                                        // No rows yet: the scan becomes the first row.
                                        newAddList(true);
                                        return;
                                    }
                                    if(!addType){
                                        newAddList(true);
                                    }
                                }else if(checkType==2){
                                    scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                    closeDialog();
                                    scanType=true;
                                }

                            }else if(addQrWareList!=null&&addQrWareList.size()>0) {

                                // One ware detail: it is shown and stored as addCodeBean. Fixed
                                // mode matches on part, that ware and its PDWareProperty; typed
                                // mode waits for confirm.
                                if(addQrWareList!=null&&addQrWareList.size()==1){
                                    if(checkType==1){
                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                        scanWareContent.setText(addQrWareList.get(0).getWare());
                                        addCodeBean=addQrWareList.get(0);
                                        if(dayClearDetailBeans!=null&&dayClearDetailBeans.size()>0){

                                            boolean addType=true;
                                            for (int i=0;i< dayClearDetailBeans.size();i++){
                                                dayClearDetailBeans.get(i).setXuanzetype(false);
                                                scanAdapter.notifyDataSetChanged();
                                                if(addQrCodeList.get(0).getPartInno() == dayClearDetailBeans.get(i).getPartinno()
                                                        &&addQrWareList.get(0).getWare().equals(dayClearDetailBeans.get(i).getWare())
                                                        &&addQrWareList.get(0).getPDWareProperty().equals(dayClearDetailBeans.get(i).getSWareProperty())
                                                ){
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    submitSaveOk(i,true);
                                                    addType=true;
                                                    break;
                                                }else {
                                                    closeDialog();
                                                    scanType=true;
                                                    dayClearDetailBeans.get(i).setXuanzetype(false);
                                                    scanAdapter.notifyDataSetChanged();
                                                    addType=false;
                                                }
                                            }

                                            if(!addType){
                                                newAddList(true);
                                            }
                                        }else {
                                            newAddList(true);
                                        }

                                    }else if(checkType==2){
                                        scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                        scanWareContent.setText(addQrWareList.get(0).getWare());
                                        addCodeBean=addQrWareList.get(0);
                                        closeDialog();
                                        scanType=true;
                                    }
                                }
                                else if(addQrWareList!=null&&addQrWareList.size()>1){
                                        // Several wares: the badge shows the count, and the user
                                        // must pick in scanWarePopWindow.
                                        wareListSize.setVisibility(View.VISIBLE);
                                        showWareNumber.setVisibility(View.VISIBLE);
                                        showWareNumber.setText(CommonUtils.keepTwoDecimal2(addQrWareList.size()));

                                    if(checkType==1){
                                        scanNumberTxt.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                    }else if(checkType==2){
                                        scanNumber.setText(CommonUtils.keepTwoDecimal2(addQrCodeList.get(0).getNQty()));
                                    }
                                        Toast.makeText(AddDayInventoryActivity.this, "请选择货位", Toast.LENGTH_SHORT).show();
                                        closeDialog();
                                        scanType=true;

                                }
                            }
                        }

                    }else {
                        // A null answer is handled the same as "[]".
                        inScanButton.setVisibility(View.GONE);
                        startScan.setVisibility(View.VISIBLE);
                        mistakeDialog();
                        AudioUtils.getInstance().speakText("错误");
                        closeDialog();
                        scanType=true;
                    }

                }
            }
        });
    }

    /**
     * 错误提示窗
     */
    private void mistakeDialog() {
        // Error dialog in the shared checkDialog asking whether to continue. Confirm calls
        // openScanning again; cancel only closes.
        checkDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, alertDialog ->
                        checkDialog.dismiss()).create();
        ImageView cancelImageView = (ImageView) checkDialog.getView(R.id.cancel_image_view);
        cancelImageView.setOnClickListener(v -> checkDialog.dismiss());
        dialogSubmit = (TextView) checkDialog.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(v -> {
            openScanning();
            checkDialog.dismiss();
            dialogSubmit.setClickable(false);
            Tools.makeWindowLight(this);
            MobclickAgent.onEvent(this, "Event_Day_Check_Detail_Submit");
        });
        TextView titlename = (TextView) checkDialog.getView(R.id.titlename);
        titlename.setText("错误提示");
        TextView deteleneirong = (TextView) checkDialog.getView(R.id.deteleneirong);
        deteleneirong.setText("没有匹配到数据,是否继续扫描？");
        checkDialog.show();

    }

    /**
     * 更新此单子上的数据
     */
    public void getTakeStockData() {
        // Reloads the current order with details; the PurchaseID key is left out when no order is
        // loaded. GetTakeStockCallback handles the answer.
        JSONObject object = new JSONObject();
        try {
            if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
                object.put("PurchaseID", dayClearScanBeans.get(0).getPurchaseID());
            }

            object.put("StocksType", 1);
            // bVerifi tells the server whether the user has audit right 41806.
            if (RequestDictionaries.getInstance().getMenuRight("41806")) {
                object.put("bVerifi", true);
            } else {
                object.put("bVerifi", false);
            }

            object.put("bShowDetail", true);
            object.put("ZTName", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "PhoneMac", ""));
            object.put("Operator", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = AesActivity.encrypt(object.toString());
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetTakeStockInfo?parameter=" + encrypt;
        OkHttpUtils
                .get()
                .url(url)
                .tag(tag)
                .build()
                .execute(new GetTakeStockCallback());
    }

    /**
     * 刷新的请求
     */
    public class GetTakeStockCallback extends StringCallback {
        /**
         * Handler for order loads. A non-empty answer replaces dayClearScanBeans, refills
         * dayClearDetailBeans in place, updates the header texts, runs showOrderStatus and passes
         * header 0 to the adapter. An empty answer shows a no-data toast. Both error overloads
         * re-enable refresh and let scans in again.
         */
        @Override
        public void onError(Call call, Exception e, int id, String message) {
            super.onError(call, e, id, message);
            scanType = true;
            refreshButton.setClickable(true);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            scanType = true;
            refreshButton.setClickable(true);
        }

        @Override
        public void onResponse(String response, int id) {
            String jsonPush = AesActivity.decrypt(response);
            scanType = true;
            if (refreshButton != null) {
                refreshButton.setClickable(true);
            }
            if (jsonPush != null && !("[]").equals(jsonPush)) {
                // 请求成功
                scanType = true;
                if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
                    dayClearScanBeans.clear();
                }
                if (dayClearDetailBeans != null && dayClearDetailBeans.size() > 0) {
                    dayClearDetailBeans.clear();
                }
                // Gson returns a new header list; the row list is refilled in place because the
                // adapter holds it.
                dayClearScanBeans = gson.fromJson(jsonPush, new TypeToken<List<DayClearScanBean>>() {
                }.getType());
                dayClearDetailBeans.addAll(dayClearScanBeans.get(0).getDetail());
                runOnUiThread(() -> {
                    if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
                        orderNumber.setText(dayClearScanBeans.get(0).getPurchaseNo());
                        orderTime.setText(CommonUtils.getDate(dayClearScanBeans.get(0).getPurchaseDate()));
                        balanceContent.setText(CommonUtils.getDate(dayClearScanBeans.get(0).getIODate()));
                        depot.setText(dayClearScanBeans.get(0).getDepot());
                        shouldOutNumber.setText(CommonUtils.keepTwoDecimal2(dayClearScanBeans.get(0).getSumPIQty()));
                        totalNumber.setText("" + dayClearScanBeans.get(0).getSumCount());

                        // 未提交为 0，待审核为 1，已审核为 2
                        if (dayClearScanBeans.get(0).getStatus() == 1) {
                            submitOrCheck.setText("待审核");
                        } else {
                            submitOrCheck.setText("待提交");
                        }
                        showOrderStatus();

                    }
                    // The adapter receives header 0 for its own display.
                    scanAdapter.setHeadData(dayClearScanBeans.get(0));
                    scanAdapter.notifyDataSetChanged();
                });
                // The success toast shows only after the refresh button; refreshType is reset on
                // every non-empty answer.
                if (refreshType == 1) {
                    // 刷新成功提示框
                    Toast.makeText(AddDayInventoryActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
                }
                refreshType = 0;
            } else {
                Toast.makeText(AddDayInventoryActivity.this, "此单无数据", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * 按单号重新请求此单的数据
     *
     * @param purchaseID 单据 ID
     */
    public void refreshOk(String purchaseID) {
        // Loads the order with the given id, with details; used when the intent names an order id.
        JSONObject object = new JSONObject();


        try {
            object.put("PurchaseID", purchaseID);
            object.put("StocksType", 1);
            if (RequestDictionaries.getInstance().getMenuRight("41806")) {
                object.put("bVerifi", true);
            } else {
                object.put("bVerifi", false);
            }
            object.put("bShowDetail", true);
            object.put("ZTName", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "PhoneMac", ""));
            object.put("Operator", SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = AesActivity.encrypt(object.toString());
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetTakeStockInfo?parameter=" + encrypt;
        OkHttpUtils.get().url(url).tag(tag).build().execute(new GetTakeStockCallback());
    }

    /**
     * 提交
     */
    public class SubmitOkCallback extends StringCallback {
        /**
         * Handler for submit. Errors enable confirm again and close the dialog. On success the
         * order is marked locally as Status 1 with ISubmitStatus 2, and the buttons are set from
         * that without a reload.
         */
        @Override
        public void onError(Call call, Exception e, int id, String message) {
            super.onError(call, e, id, message);

            dialogSubmit.setClickable(true);
            checkDialog.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);

            dialogSubmit.setClickable(true);
            checkDialog.dismiss();
        }

        @Override
        public void onResponse(String response, int id) {
            // Confirm is enabled and the dialog closed before the local update.
            dialogSubmit.setClickable(true);
            checkDialog.dismiss();
            int size = dayClearScanBeans.size();

            Toast.makeText(AddDayInventoryActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
            // Both branches end with Status 1 and ISubmitStatus 2, so only the Status 1 button
            // rules can apply. A non-empty verifier hides every action; an empty one leaves
            // recall, and audit if the user has right 41806.
            String operator = dayClearScanBeans.get(0).getOperator();
            if (operator.equals(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", ("")).toString())) {
                dayClearScanBeans.get(0).setStatus(1);
                dayClearScanBeans.get(0).setISubmitStatus(2);

                // 未提交为 0，待审核为 1，已审核为 2
                if (dayClearScanBeans.get(0).getStatus() == 1) {
                    submitOrCheck.setText("待审核");
                } else {
                    submitOrCheck.setText("待提交");
                }
                // 按钮的显示
                if (dayClearScanBeans.get(0).getStatus() == 1) {
                    // 待审核
                    if (dayClearScanBeans.get(0).getVerifier() == null) {
                        dayClearScanBeans.get(0).setVerifier("");
                    }
                    if (!"".equals(dayClearScanBeans.get(0).getVerifier())) {
                        submit.setVisibility(View.GONE);
                        scanCheck.setVisibility(View.GONE);
                        recall.setVisibility(View.GONE);
                    } else {
                        // 未审核
                        submit.setVisibility(View.GONE);
                        showAudit();
                        recall.setVisibility(View.VISIBLE);
                    }
                } else if (dayClearScanBeans.get(0).getStatus() == 0) {
                    // 未提交
                    submit.setVisibility(View.VISIBLE);
                    scanCheck.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                } else if (dayClearScanBeans.get(0).getStatus() == 2) {
                    submit.setVisibility(View.VISIBLE);
                    scanCheck.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                }
            } else {
                dayClearScanBeans.get(0).setISubmitStatus(1);
                dayClearScanBeans.get(0).setStatus(1);
                dayClearScanBeans.get(0).setISubmitStatus(2);

                if (dayClearScanBeans.get(0).getStatus() == 1) {
                    submitOrCheck.setText("待审核");
                } else {
                    submitOrCheck.setText("待提交");
                }

                // 按钮的显示
                if (dayClearScanBeans.get(0).getStatus() == 1) {
                    // 待审核
                    if (dayClearScanBeans.get(0).getVerifier() == null) {
                        dayClearScanBeans.get(0).setVerifier("");
                    }
                    if (!"".equals(dayClearScanBeans.get(0).getVerifier())) {
                        submit.setVisibility(View.GONE);
                        scanCheck.setVisibility(View.GONE);
                        recall.setVisibility(View.GONE);
                    } else {
                        // 未审核
                        submit.setVisibility(View.GONE);
                        showAudit();
                        recall.setVisibility(View.VISIBLE);
                    }
                } else if (dayClearScanBeans.get(0).getStatus() == 0) {
                    // 未提交
                    submit.setVisibility(View.VISIBLE);
                    scanCheck.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                } else if (dayClearScanBeans.get(0).getStatus() == 2) {
                    submit.setVisibility(View.VISIBLE);
                    scanCheck.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 审核请求
     */
    public class CheckCallback extends StringCallback {
        /**
         * Handler for audit: errors enable confirm and close the dialog, while success hides all
         * actions and finishes the screen.
         */
        @Override
        public void onError(Call call, Exception e, int id, String message) {
            super.onError(call, e, id, message);
            dialogSubmit.setClickable(true);
            checkDialog.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            dialogSubmit.setClickable(true);
            checkDialog.dismiss();
        }

        @Override
        public void onResponse(String response, int id) {
            // Audit success hides all actions, then the screen finishes.
            Toast.makeText(AddDayInventoryActivity.this, "审核成功", Toast.LENGTH_SHORT).show();
            submit.setVisibility(View.GONE);
            scanCheck.setVisibility(View.GONE);
            recall.setVisibility(View.GONE);
            finish();
            dialogSubmit.setClickable(true);
            checkDialog.dismiss();
        }
    }

    /**
     * 全部删除的请求
     */
    public class DeleteAllCallback extends StringCallback {
        /**
         * Handler for delete-all: success empties the rows, closes the dialog and finishes the
         * screen; a null decrypted answer also shows a toast.
         */
        @Override
        public void onError(Call call, Exception e, int id, String message) {
            super.onError(call, e, id, message);
            dialogSubmit.setClickable(true);
            if (checkDialog != null) {
                checkDialog.dismiss();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            dialogSubmit.setClickable(true);
            if (checkDialog != null) {
                checkDialog.dismiss();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            String jsonPush = AesActivity.decrypt(response);

            // Rows are cleared before the screen closes.
            dayClearDetailBeans.clear();

            scanAdapter.notifyDataSetChanged();
            dialogSubmit.setClickable(true);
            if (checkDialog != null) {
                checkDialog.dismiss();
            }

            // finish runs before the toast, which still uses this activity as its context.
            finish();
            if (jsonPush == null) {
                Toast.makeText(AddDayInventoryActivity.this, "亲！没有更多数据了", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Handles the answer to a recall request: re-enables the dialog button, closes the
     * dialog and resets the first record to "not submitted", then updates the buttons.
     */
    public class RecallCallback extends StringCallback {

        /**
         * Errors enable confirm and close the dialog.
         */
        @Override
        public void onError(Call call, Exception e,int arg) {
            super.onError(call, e,arg);
            dialogSubmit.setClickable(true);
            checkDialog.dismiss();
        }

        @Override
        public void onError(Call call, Exception e,int id,String Message) {
            super.onError(call, e,id,Message);
            dialogSubmit.setClickable(true);
            checkDialog.dismiss();
        }
        @Override
        public void onResponse(String response ,int id) {
            Toast.makeText(AddDayInventoryActivity.this, "撤回成功", Toast.LENGTH_SHORT).show();
            dialogSubmit.setClickable(true);
            checkDialog.dismiss();
            // Status becomes 2 and ISubmitStatus 0, so the label reads pending submit, and the
            // Status 2 rules below show submit and hide audit and recall.
            dayClearScanBeans.get(0).setStatus(2);
            dayClearScanBeans.get(0).setISubmitStatus(0);
            if (dayClearScanBeans.get(0).getStatus() == 1) {
                submitOrCheck.setText("待审核");
            } else {
                submitOrCheck.setText("待提交");
            }
            // The operator and other users get the same values and the same rules in both
            // branches.
            if (dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddDayInventoryActivity.this, "UserName", "").toString())) {

                dayClearScanBeans.get(0).setStatus(2);
                dayClearScanBeans.get(0).setISubmitStatus(0);
                if (dayClearScanBeans.get(0).getStatus() == 1) {
                    if (dayClearScanBeans.get(0).getVerifier() == null) {
                        dayClearScanBeans.get(0).setVerifier("");
                    }
                    if (!"".equals(dayClearScanBeans.get(0).getVerifier())) {
                        submit.setVisibility(View.GONE);
                        scanCheck.setVisibility(View.GONE);
                        recall.setVisibility(View.GONE);
                    } else {
                        submit.setVisibility(View.GONE);
                        showAudit();
                        recall.setVisibility(View.VISIBLE);
                    }
                } else if (dayClearScanBeans.get(0).getStatus() == 0) {
                    submit.setVisibility(View.VISIBLE);
                    scanCheck.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                } else if (dayClearScanBeans.get(0).getStatus() == 2) {
                    submit.setVisibility(View.VISIBLE);
                    scanCheck.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                }
            } else {
                dayClearScanBeans.get(0).setISubmitStatus(0);

                dayClearScanBeans.get(0).setStatus(2);
                dayClearScanBeans.get(0).setISubmitStatus(0);
                if (dayClearScanBeans.get(0).getStatus() == 1) {
                    if (dayClearScanBeans.get(0).getVerifier() == null) {
                        dayClearScanBeans.get(0).setVerifier("");
                    }
                    if (!"".equals(dayClearScanBeans.get(0).getVerifier())) {
                        submit.setVisibility(View.GONE);
                        scanCheck.setVisibility(View.GONE);
                        recall.setVisibility(View.GONE);
                    } else {
                        submit.setVisibility(View.GONE);
                        showAudit();
                        recall.setVisibility(View.VISIBLE);
                    }
                } else if (dayClearScanBeans.get(0).getStatus() == 0) {
                    submit.setVisibility(View.VISIBLE);
                    scanCheck.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                } else if (dayClearScanBeans.get(0).getStatus() == 2) {
                    submit.setVisibility(View.VISIBLE);
                    scanCheck.setVisibility(View.GONE);
                    recall.setVisibility(View.GONE);
                }
            }

        }
    }
}
