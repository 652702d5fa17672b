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

/**
 * Screen for a day-inventory (日清) scan order. It gets the order from the launching intent, shows
 * header fields and button states from the first order record, and takes barcodes either from the
 * scanner broadcast or from alpsReceive.
 */
public class AddDayInventoryActivity extends BaseActivity implements DayInventoryScanAdapter.Callback {

    private String[] wareArray;
    private ArrayAdapter<String> arrayAdapter;
    private WareBeanUtils wareBeanUtils;
    private WarePropertyUtils warePropertyUtils;
    private List<WareProperty> warePropertyList = new ArrayList<>();
    private List<WareBean> wareList = new ArrayList<>();
    private List<WareBean> wareAddList = new ArrayList<>();
    private WarePropertyAdapter wareProperAdapter;
    private List<GetTakeStockAgentBean.DetailBean> childListDetail = new ArrayList<>();
    private List<GetTakeStockAgentBean> childList = new ArrayList<>();
    private List<AddRuKuBean> addRuKuList = new ArrayList<>();

    private ArrayList<AddStocksBean> addStocksBeans = new ArrayList<>();
    private ArrayList<DayClearScanBean> dayClearScanBeans = new ArrayList<>();
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailBeans = new ArrayList<>();
    private List<DictionariesDepotBean> depotBeanList = new ArrayList<>();
    private Gson gson = new Gson();
    private List<AddRuKuBean> addRuKuBeanList = new ArrayList<>();
    private boolean autoOpenScan;

    private List<DayClearScanBean.DetailBean.ExplanDetileBean> detailBeans = new ArrayList<>();
    private OkHttpClient okClient = OkHttpUtils.getInstance().getOkHttpClient();


    private static final String FILE_NAME = "";
    private static final int REQUEST_QR_CODE = 1;
    private int checkType = 1;
    private List<ResponsePeopleBean> peopleBeanArrayList = new ArrayList<>();
    private List<AddQrCodeBean.WareDetailBean> addQrWareList = new ArrayList<>();
    private Context mContext;
    private List<String> temps = new ArrayList<>();
    private String scanResult;
    private String scanStatus;

    private boolean isGoodsOrder = true;
    private boolean isEncodeOrder = true;



    @Override
    protected void initView() {
        // The layout must be set before findViewId, or the view lookups find nothing.
        setContentView(R.layout.riqingsaomiao);
        wareBeanUtils = new WareBeanUtils();
        warePropertyUtils = new WarePropertyUtils();
        findViewId();
        // mContext has to be set here, before pdaScanResult registers the receiver through it.
        mContext = this;

        Intent intent = getIntent();
        String purchId = intent.getStringExtra("RiQing-PurchaseId");
        // This is null when the launcher passes no "riqinglist" extra, so every later use checks
        // for null first.
        dayClearScanBeans = (ArrayList<DayClearScanBean>) intent.getSerializableExtra("riqinglist");
        searchBean = (SearchBean) intent.getSerializableExtra("searchBean");
        // The AUTO_OPEN_SCAN key is optional. If it is absent, the scan box is not opened
        // automatically.
        autoOpenScan = intent.getBooleanExtra(AUTO_OPEN_SCAN, false);
        // A null or empty purchase id skips the reload.
        if(purchId!=null&&!"".equals(purchId)){
            refreshOk(purchId);
        }
        // These search values are only a fallback. If order records exist, showOrderStatus runs
        // next and overwrites the time, balance and depot fields.
        if (searchBean != null) {
            balanceContent.setText(searchBean.getEnddata());
            depot.setText(searchBean.getCangku());
            orderTime.setText(searchBean.getStartdata());
        }
        showOrderStatus();
        if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
            getTakeStockData();
        }
        // The adapter holds the dayClearDetailBeans list instance itself. Code that fills it must
        // change that same list, not assign a new one, or the list view stops seeing updates.
        scanAdapter = new DayInventoryScanAdapter(dayClearDetailBeans, this, this);
        expandableListView.setAdapter(scanAdapter);
        pdaScanResult();
    }
    private void pdaScanResult() {
        // Scanner results come in as this broadcast action. Only the intent extras SCAN_BARCODE1
        // and SCAN_STATE are read.
        IntentFilter filter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent intent) {
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra("SCAN_STATE");
                // Only a state of "ok" is passed on. Any other state, including a missing one, is
                // dropped without notice.
                if ("ok".equals(scanStatus)) {
                    pdaScan(scanResult);
                }
            }
        };
        mContext.registerReceiver(mReceiver, filter);
    }

    @Override
    public void alpsReceive(String barcodeStr) {
        super.alpsReceive(barcodeStr);
        // Null and empty barcodes are ignored. "".equals(null) is false, so the null check still
        // applies.
        if (!"".equals(barcodeStr) && barcodeStr != null) {
            scanResult = barcodeStr;
            pdaScan(scanResult);
        }
    }
    private void pdaScan(String result) {
        BusinessUtils.filterScanResultBridge(result,new BusinessUtils.OnScanFilterListener(){

            @Override
            public void onFilter(String result, Map<String, String> mapBack,int qrType) {
                // While the scan box is closed (isScan is false), every scan only shows a toast.
                // When scanType is false, scans are dropped silently.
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
        // Input without a colon is taken as a bare location code and returned unchanged.
        String ckStr=result;
        // Input with a colon is read as labelled lines. Only the first line starting with "货位:" is
        // used. If no such line exists, the result is "".
        if(result.contains(":")){
            ckStr="";
            String[]each=result.split("\n");
            for(String str:each){
                if(str.startsWith("货位:")){
                    // The value is whatever follows the first colon, trimmed. For example,
                    // "名称:x\n货位: A-01-02" gives "A-01-02". The trim also removes a trailing "\r"
                    // left by "\r\n" line endings.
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
        // Only the first record, index 0, is used for the header and the button states. Any
        // further records are ignored here.
        if (dayClearScanBeans != null && dayClearScanBeans.size() > 0) {
            orderNumber.setText(dayClearScanBeans.get(0).getPurchaseNo());
            orderTime.setText(CommonUtils.getDate(dayClearScanBeans.get(0).getPurchaseDate()));
            balanceContent.setText(CommonUtils.getDate(dayClearScanBeans.get(0).getIODate()));
            depot.setText(dayClearScanBeans.get(0).getDepot());
            shouldOutNumber.setText(CommonUtils.keepTwoDecimal2(dayClearScanBeans.get(0).getSumPIQty()));
            totalNumber.setText(dayClearScanBeans.get(0).getSumCount() + "");
            // The status label is set only as a default here. The agent branch below can replace
            // it based on ISubmitStatus.
            if (dayClearScanBeans.get(0).getStatus() == 1) {
                submitOrCheck.setText("待审核");
            } else {
                submitOrCheck.setText("待提交");
            }
            // This branch is for the current user as operator. The name comes from the "UserName"
            // preference, which defaults to "".
            if (dayClearScanBeans.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "").toString())) {
                if (dayClearScanBeans.get(0).getStatus() == 1) {
                    // A null verifier is written back into the bean as "", so later reads of this
                    // record see "" instead of null.
                    if (dayClearScanBeans.get(0).getVerifier() == null) {
                        dayClearScanBeans.get(0).setVerifier("");
                    }
                    // With status 1, a verifier that is set hides submit, audit and recall. An
                    // empty verifier shows audit and recall.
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
                // This branch is for a user named in SAgenters. Here ISubmitStatus decides the
                // buttons, not Status.
                if (dayClearScanBeans.get(0).getSAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "").toString())) {
                    // ISubmitStatus 1 and 2 give the same result: "待审核", with audit and recall
                    // shown. Status 0 shows only submit.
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
                    // This branch is for users who are neither operator nor agent. It uses the
                    // same Status rules as the operator branch.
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


    public static final String AUTO_OPEN_SCAN = "auto_open_scan";

    private AppBarLayout appBarLayout;
    private LinearLayout title_first_show, title_second_show;
    private ImageButton printButton, editButton, deleteButton, inScanButton, addImageButton;
    private PopupWindow popupWindow;
    private ImageView head_background;

    private TextView textView;
    private TextView forScan;
    private TextView startScan;
    private TextView search;
    private TextView tvBack;
    private TextView titleName;
    private ClearEditText scanContent;
    private RadioButton scanWareButton, scanPartsButton;
    private LinearLayout scanWareLayout, partsWareLayout;
    private TextView scanWareContent, scanNumberTxt;
    private RelativeLayout moving_order_layout;
    private EditText scanNumber;
    private TextView sureButton;
    private TextView firstWareText;
    private CheckBox scanSelect;


    private TextView orderNumber;
    private TextView orderTime;
    private TextView balanceContent;
    private TextView depot;
    private ClearEditText remark;
    private TextView shouldOutNumber;
    private TextView totalNumber;

    private ImageButton refreshButton;
    private LinearLayout wareListSize;
    private RelativeLayout wareCheck;
    private TextView showWareNumber;
    private PopupWindow warePopWindow;


    private int nYear, nMonth, nDay;
    private TextView tvStartTime;
    //开始时间控件
    private WheelView wlStartYear, wlStartDay, wlStartMonth;
    private String paraValue;
    private SearchBean searchBean;
    private TextView scanCheck;
    private LinearLayout rqHeadLinearLayout, rqSearchLinearLayout;
    private TextView saledown;
    private TextView saleup;
    private PopupWindow editPopWindow;
    private ImageView storageInSearch;

    private TextView splitDepot;
    private EditText splitPartNumber;
    private TextView splitPartAdd;
    private EditText splitPartRemark;
    private TextView chaiFenSureButton;
    private PopupWindow splitPopWindow;
    private LinearLayout orderchoose;
    private TextView cjName;
    private TextView dialogSubmit;
    private int curYear, curMonth;
    private AlertDialog alertDialog2, alertDialog3, alertDialog4, checkDialog, addedAlertDialog, editResponsiblePeople;
    private String tip;


    private ClearEditText outInventoryContent;
    private ClearEditText responsiblePerson;

    private int type;
    private int allInType = 0;
    private AddQrCodeBean.WareDetailBean addCodeBean;
    private List<AddQrCodeBean> addQrCodeList = new ArrayList<>();

    private PopupWindow newAddPart;
    private TextView addPart;
    private TextView addedPartProperty;
    private AutoCompleteTextView popWare;
    private EditText popNumber;
    private EditText addPartNumber;
    private EditText popRemark;
    private EditText addPartRemark;
    private TextView newAddSureButton;
    private ExpandableListView expandableListView;
    private DayInventoryScanAdapter scanAdapter;
    private DayClearScanBean.DetailBean detailBean;
    private DayClearScanBean.DetailBean.ExplanDetileBean popBean;
    private TextView submitOrCheck;

    private Map<String, String> mapValue = new HashMap<>();
    private boolean scanType = true;
    private TextView recall;
    private int refreshType = 0;
    /**
     * Scanning starts closed, so the first scan shows only the "open scan box first" toast.
     */
    private boolean isScan = false;
    private TextView editStartData;
    private TextView editSureButton;
    private TextView editDepotNumber;
    private TextView editEndData;
    private TextView editPartProperty;
    private PopupWindow popupWindow6;
    private TextView submit;
    private BroadcastReceiver mReceiver;
    @BindView(R.id.bywarepai)
    TextView wareRank;
    @BindView(R.id.bypurchnopai)
    TextView partNumberRank;
    private boolean isLastOneItem = false;
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // The wheel indexes start at 0. The year is offset by 2000 and the month is made
            // 1-based. For example, indexes 24 and 2 give 2024 and 3.
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            // nDay must be recomputed for the new year and month before the text is built, or a
            // stale day is shown.
            setCorrectDay();
            // The parts are not zero-padded, so the text looks like "2024-3-5", not "2024-03-05".
            tvStartTime.setText(nYear + "-" + nMonth + "-" + nDay);
        }
    };


}
