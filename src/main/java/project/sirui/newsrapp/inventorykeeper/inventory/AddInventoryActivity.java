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

/**
 * Inventory scanning screen. Scans arrive from the PDA broadcast or alpsReceive, go through
 * pdaScanResult, and end in dealScan.
 */
public class AddInventoryActivity extends BaseActivity implements InventoryScanAdapter.Callback {
    public static final String AUTO_OPEN_SCAN = "auto_open_scan";
    private static final String FILE_NAME = "";
    private static final int REQUEST_QR_CODE = 1;
    private boolean autoOpenScan;
    private Context mContext;
    @BindView(R.id.bywarepai)
    TextView sortByWare;
    @BindView(R.id.bypurchnopai)
    TextView sortByCode;

    private AppBarLayout appBarLayout;

    private AlertDialog scanDialog;
    private OkHttpClient okClient = OkHttpUtils.getInstance().getOkHttpClient();
    private WareBeanUtils wareBeanUtils;
    private WarePropertyUtils warePropertyUtils;
    private WarePropertyAdapter warePropertyAdapter;
    private List<WareProperty> warePropertyArrayList = new ArrayList<>();
    private List<WareBean> wareList = new ArrayList<>();
    private ArrayAdapter<String> arrayAdapter;
    private List<String> temps = new ArrayList<>();
    private int allInType = 0;
    private List<GetTakeStockAgentBean.DetailBean> childListDetail = new ArrayList<>();
    private List<GetTakeStockAgentBean> childList = new ArrayList<>();

    private PopupWindow popupWindow, popupWindow6;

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
    private TextView scanNumberTxt;
    private EditText scanNumber;
    private EditText numberEdit;
    private TextView firstWareText;
    private String[] wareArray;
    private TextView dialogSubmit;
    private RadioButton scanWareButton;
    private RadioButton scanPartsButton;
    private CheckBox scanCheckBox;
    private ClearEditText scanContent;
    private TextView selectDepot;
    private TextView wareScanNumber;
    private TextView partPropertyContent;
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

    private ArrayList<AddStocksBean> addStocksBeanArrayList = new ArrayList<>();
    private ArrayList<DayClearScanBean> dayClearScanBeanArrayList = new ArrayList<>();
    private myExpandableListView expandableListView;
    private InventoryScanAdapter scanAdapter;
    private ArrayList<DayClearScanBean.DetailBean> dayClearDetailList = new ArrayList<>();
    private List<DictionariesDepotBean> depotBeanList = new ArrayList<>();
    private Gson gson = new Gson();
    private List<AddRuKuBean> addRuKuBeanList = new ArrayList<>();
    private List<DayClearScanBean.DetailBean.ExplanDetileBean> detailBeanList = new ArrayList<>();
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
    private int selectType = 1;
    /**
     * True means the next scan will be handled. It is set false while a scan's request is pending.
     */
    private boolean scanType = true;
    private List<ResponsePeopleBean> responsePeopleBeanArrayList = new ArrayList<>();
    private AddQrCodeBean.WareDetailBean addQrCodeBean;

    private List<AddQrCodeBean> addQrCodeList = new ArrayList<>();
    private List<AddQrCodeBean.WareDetailBean> wareDetailBeanArrayList = new ArrayList<>();
    private List<WareBean> wareAddList = new ArrayList<>();

    private Map<String, String> mapValue = new HashMap<>();
    private BroadcastReceiver mReceiver;

    private String paraValue;
    private int refreshType = 0;
    private LinearLayout scanWareLayout;
    private LinearLayout partsWareLayout;
    private AlertDialog auditDialog;
    private DayClearScanBean.DetailBean dayClearDetailBean;
    private DayClearScanBean.DetailBean.ExplanDetileBean extendDetailBean;
    private SearchBean searchBean;
    private String purchaseID;
    private boolean isLastOneItem = false;


    /*扫描框是否已打开*/
    private boolean isScan = false;

    /*日期滚轮停止后更新开始日期*/
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingFinished(WheelView wheel) {
            // The wheel index is an offset: index 0 is year 2000 and month 1. Year index 24 with
            // month index 2 gives 2024-3. nDay is read after setCorrectDay runs. The text is not
            // zero-padded, e.g. "2024-3-5".
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            setCorrectDay();
            tvStartTime.setText(nYear + "-" + nMonth + "-" + nDay);
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {
        }
    };

    private boolean isGoodsOrder = true;
    private boolean isEncodeOrder = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /*进入后 初始化数据库*/
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume replaces both helpers with new instances. onDestroy calls onDestroy only on
        // the ones held at that time.
        wareBeanUtils = new WareBeanUtils();
        warePropertyUtils = new WarePropertyUtils();
    }

    /*销毁广播*/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This relies on initView having set mContext and registered mReceiver through pdaScan.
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
        setContentView(R.layout.pandiansaomiao_actvity);
        // mContext must be set before pdaScan, which registers the receiver through it.
        mContext = this;
        dayClearScanBeanArrayList = (ArrayList<DayClearScanBean>) getIntent().getSerializableExtra("pandianlist");
        searchBean = (SearchBean) getIntent().getSerializableExtra("searchBean");
        purchaseID = getIntent().getStringExtra("PanDian-PurchaseId");
        // 检查Intent是否请求自动打开扫描
        autoOpenScan = getIntent().getBooleanExtra(AUTO_OPEN_SCAN, false);
        //寻找页面内的控件
        findViewId();
        if (purchaseID != null && !"".equals(purchaseID)) {
            refreshOk(purchaseID);
        }
        // If the intent also carries the list, showSubmitOrCheck overwrites depot and time from
        // its first record.
        if (searchBean != null) {
            depot.setText(searchBean.getCangku());
            time.setText(searchBean.getStartdata());
        }
        //显示应该提交还是审核订单
        showSubmitOrCheck();
        if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
            // The refresh is only requested when the list is non-empty.
            refreshRequest(-1);
        }
        // The adapter holds the same dayClearDetailList instance, so changes to that list show up
        // once it is notified.
        scanAdapter = new InventoryScanAdapter(dayClearDetailList, this, AddInventoryActivity.this);
        expandableListView.setAdapter(scanAdapter);

        pdaScan();
    }

    /**
     * PDA Scan Bridge
     */
    private void pdaScan() {
        // 1. Register broadcast receiver
        final IntentFilter filter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The barcode is stored even when the state is not "ok", but only "ok" scans are
                // dispatched.
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(scanStatus)) {
                    // 2. Call unified scan result dispatch
                    pdaScanResult(scanResult);
                }
            }
        };
        mContext.registerReceiver(mReceiver, filter);
    }

    @Override
    public void alpsReceive(String scanResult) {
        super.alpsReceive(scanResult);
        // Null or empty results are ignored. "".equals(null) is false, so the null test after it
        // still applies.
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
        BusinessUtils.filterScanResultBridge(scanCode, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String code, Map<String, String> params, int index) {
                // Scans are only acted on while the scan box is open. While scanType is false, a
                // scan is dropped without any message. dealScan sets it false before each request,
                // so scanning pauses until something sets it back to true.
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
        // In part mode the raw code goes straight to the request. Results from the previous scan
        // are cleared first so they don't mix with the new ones.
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
            // Takes the "货位" value from the scan. It is used to set the location when none is
            // selected yet or when the scanned one differs.
            String wareName = BusinessUtils.filterScanResult(code, params, "货位");
            String wareText = firstWareText.getText().toString();
            if (!"".equals(wareText)) {
                String content;
                boolean matchResult;
                // When the code has a location line, that line is rewritten to the selected
                // location and every other line is kept. Each line, the last one included, ends
                // with "\r\n". If several lines start with "货位:", the last one is compared.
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
                    String t = line.substring(line.indexOf(":") + 1);
                    matchResult = wareText.equals(t.trim());
                } else {
                    // A code without a colon is taken as a bare part barcode. "12345" with "A01"
                    // selected becomes "配件条码:12345\r\n货位:A01". A code with a colon but no location
                    // line gets the location line appended. Both cases count as a match.
                    if (!code.contains(":")) {
                        content = "配件条码:" + code + "\r\n" + "货位:" + wareText;
                    } else {
                        content = code + "\r\n" + "货位:" + wareText;
                    }
                    matchResult = true;
                }
                if (matchResult) {
                    scanContent.setText(content);
                    // The checkbox only changes the second argument of scanWare. Both branches
                    // clear the old results and pause scanning the same way.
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
                    firstWareText.setText(wareName);
                    scanContent.setText("");
                    scanType = true;
                }
            } else {
                scanType = true;
                if ("".equals(wareName)) {
                    showToast("请扫描有货位的码");
                } else {
                    firstWareText.setText(wareName);
                }
            }
        }
    }


    private String parseScanResult(String textResult) {
        String text = "";
        if (textResult.contains(":")) {
            // Splitting on "\n" leaves a trailing "\r" on each line, and trim removes it: "货位:
            // A01\r" gives "A01". This returns "" when there is a colon but no location line, and
            // the whole text when there is no colon. A null argument throws.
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
        // Only the first record decides the header and the buttons. The operator and other-user
        // branches act the same way. Status 1 with a verifier hides all three buttons. Status 1
        // without a verifier shows audit and recall. Status 0 or 2 shows submit only. Any other
        // status leaves visibility as it was.
        if (dayClearScanBeanArrayList != null && dayClearScanBeanArrayList.size() > 0) {
            order.setText(dayClearScanBeanArrayList.get(0).getPurchaseNo());
            time.setText(CommonUtils.getDate(dayClearScanBeanArrayList.get(0).getPurchaseDate()));
            depot.setText(dayClearScanBeanArrayList.get(0).getDepot());
            shouldDeficient.setText(CommonUtils.keepTwoDecimal2(dayClearScanBeanArrayList.get(0).getSumPIQty()));
            // Prefixing "" turns the count into a String. This way setText is not given an int,
            // which it would treat as a resource id.
            rowNumber.setText("" + dayClearScanBeanArrayList.get(0).getSumCount());
            if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                submitOrCheckStatus.setText("待审核");
            } else {
                submitOrCheckStatus.setText("待提交");
            }

            //表示是操作者一方
            if (dayClearScanBeanArrayList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "").toString())) {
                if (dayClearScanBeanArrayList.get(0).getStatus() == 1) {
                    // A null verifier is written back into the bean as "", so later checks only
                    // need to test for empty.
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

}
