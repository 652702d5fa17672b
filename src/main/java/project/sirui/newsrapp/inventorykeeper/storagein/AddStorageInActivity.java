package project.sirui.newsrapp.inventorykeeper.storagein;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.AddRuKuBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.GetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.ResponsePeopleBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesDepotBean;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.ExplainAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.WarePropertyAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.ChildListBean;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class AddStorageInActivity extends BaseActivity implements ExplainAdapter.Callback {

    /**
     * The body of this callback runs once initialize has finished, as scanPda does.
     */
    private interface Callback {
        void callback();
    }

    boolean isGoodsOrder=true,isEncodeOrder=true;

    /**
     * 扫码
     */
    private static final int REQUEST_QR_CODE = 1;
    private static final int REQUEST_SEARCH=2;

    /**
     * 扫码来源type
     */
    private static final int PDA = 1;
    private static final int SCANNER = 2;
    private static final int SEARCH = 3;
    public static final String AUTO_OPEN_SCAN="auto_open_scan";
	private static final String FILE_NAME = "save_file_name";
    /**
     * 底部扫描框启动
     */
    private boolean autoOpenScan;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where the screen is destroyed before initView has created
        // these helpers.
        if (wareBeanUtils != null) {
            wareBeanUtils.onDestroy();
        }
        if (warePropertyUtils != null) {
            warePropertyUtils.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens only once the scan receiver has been created by scanMethods. The
        // receiver listens for the filter's scanner-result action.
        if (mReceiver != null){
            registerReceiver(mReceiver, mFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The receiver is unregistered while paused, so scans never reach this screen in the
        // background.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    private TextView dialogSubmit, textView, sureButton, cjName;
    private Context mContext;
    private AlertDialog editorOperator, mistakeExamineDialog, alertDialog1, alertDialog2, alertDialog3, alertDialog4;
    private CheckBox scanCheck;
    private ClearEditText scanContentId, operator, operatorRemark, outStorageListInside;
    private EditText scanNumber, popNumber, popRemark;
    private TextView saledown, saleup, scanNumberUnableInput, inStorageDeport,
            inStorageWareReorder, remarkExplain, inStorageBeginScan, inStorageScanRecall,
            inStorageScanSubmit, inStorageScanExamine, dSubmit, unfinishedContent, outListSearch,
            operatorSearch, wareRank,accessoriesBarcode,positionTheBarCode;
    private TextView editorInStorageNumber, editorInStorageDeport, unfinishedNumber, editorSureButton,
            editorBack, splitPopPartsProperty, splitSureButton, editorPopPartsProperty,
            addPopPartsProperty, newAddSureButton;
    private ImageView iv_search_scan,storageinsearch, head_background;
    private TextView tv_in_remark, tv_purchase_no,tv_purchase_date,tv_vendor_name,tv_emerge_type;
    private ImageButton inStorageScanButton, inStorageScanDeleteAll, printButton, refresh, inStorageEditor, outStorageListScan;
    private AutoCompleteTextView popWare;
    private ClearEditText putInStorageGoods;
    private String scanResult, scanStatus, paraValue;
    private LinearLayout searchLinearLayout, singleHeadLinearLayout,unfinishedChoice,title_first_show,title_second_show;
    private LinearLayout putInStorageGoodsLinearLayout,orderchoose;
    private RelativeLayout moving_order_layout;
    private ArrayAdapter arrayAdapter;
    private AppBarLayout appBarLayout;
    //查询仓库集合
    private List<AddRuKuBean> addInStorageList = new ArrayList<>();
    private int allEnterType = 0;
    //分割拆分入库单集合
    private List<AddRuKuBean> splitAddInStorageList = new ArrayList<>();
    private List<DictionariesDepotBean> depotBeanList = new ArrayList<>();
    private List<DictionariesDepotBean.DataBean> depotBeanListData = new ArrayList<>();
    private int scanType = 1; //1.入库界面扫码枪模式，2.底部单个扫描窗口扫码枪模式
    //制单界面和修改界面返回集合
    private List<EditorStorageInListBean> editorInStorageList = new ArrayList<>();
    //修改入库单
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageList = new ArrayList<>();
    private List<EditorStorageInListBean.DetailBean> keepEditorInsideInStorageList = new ArrayList<>();
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageListUnfinished = new ArrayList<>();
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageListAll = new ArrayList<>();
    private List<EditorStorageInListBean.DetailBean> editorInsideInStorageListOver = new ArrayList<>();
    //修改入库主表bean
    private EditorStorageInListBean editorStorageListBean;
    private ExplainAdapter myAdapter = null;
    private myExpandableListView editorInStorageListView;
    private List<EditorStorageInListBean.DetailBean.ExplanDetailBean> detailList = new ArrayList<>();
    private EditorStorageInListBean.DetailBean keepObject;
    private EditorStorageInListBean.DetailBean.ExplanDetailBean popBean;
    //底部列表
    private Gson gson = new Gson();
    private List<ChildListBean> childList = new ArrayList<>();
    private List<ChildListBean.DetailBean> childListDeal=new ArrayList<>();
    private List<ResponsePeopleBean> operatorList = new ArrayList<>();

    private List<WareProperty> warePropertyList = new ArrayList<>();
    private List<CheckBean> checkBeanList = new ArrayList<>();
    private List<CheckBean> checkBeanLists = new ArrayList<>();
    private List<GetPartInfoByBarCodeBean> qrCodeListBean = new ArrayList<>();
    private boolean yyType = false, smType = true;
    private int refreshType = 0, ScanIntType = 1,twoScanType;
    private String ScanWareProperty = "完好";
    //是否应该显示货位popupWindow
    private boolean isShowWarePopupWindow = true;
    private BroadcastReceiver mReceiver;
    /**
     * The receiver reads the barcode from the "SCAN_BARCODE1" extra and the state from the
     * "SCAN_STATE" extra of this broadcast.
     */
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
    private boolean isFirst = true, isfull = false;
    private PopupWindow splitPopWindow, editorPopWindow, dialogPopupWindow, addPartsPop,dialogPopUpWindows;
    private WareBeanUtils wareBeanUtils;
    private List<WareBean> wareList = new ArrayList<>();
    private WarePropertyUtils warePropertyUtils;

    private WarePropertyAdapter wareProperAdapter;
    private String[] wareListString;


    @Override
    protected void initView() {
        setContentView(R.layout.rukusaomiao_activity);
        wareBeanUtils = new WareBeanUtils();
        warePropertyUtils = new WarePropertyUtils();
        editorInStorageList = (List<EditorStorageInListBean>) getIntent().getSerializableExtra("storageList");
        autoOpenScan = getIntent().getBooleanExtra(AUTO_OPEN_SCAN, false);
        mContext = this;
        moving_order_layout = findViewById(R.id.moving_order_layout);
        singleHeadLinearLayout = findViewById(R.id.singleHeadLinearLayout);
        storageinsearch = findViewById(R.id.storageinsearch);
        appBarLayout = (AppBarLayout) findViewById(R.id.abl_head);
        title_first_show = (LinearLayout) findViewById(R.id.title_first_show);
        title_second_show = (LinearLayout) findViewById(R.id.title_second_show);
        cjName = findViewById(R.id.cjname);
        textView = findViewById(R.id.bjrkmingxiquxiao);
        sureButton = findViewById(R.id.queding);
        sureButton.setVisibility(View.GONE);
        scanCheck = findViewById(R.id.saomiaocheck);
        scanContentId = findViewById(R.id.rumusaomiaoid);
        scanNumber = findViewById(R.id.saomiaoshuliang);
        scanNumberUnableInput = findViewById(R.id.saomiaoshuliangbunengshuru);
        head_background = findViewById(R.id.head_background);
        orderchoose = findViewById(R.id.orderchoose);
        iv_search_scan=findViewById(R.id.iv_search_scan);
        tv_in_remark=findViewById(R.id.tv_in_remark);
        tv_purchase_no=findViewById(R.id.tv_purchase_no);
        tv_purchase_date=findViewById(R.id.tv_purchase_date);
        tv_vendor_name=findViewById(R.id.tv_vendor_name);
        tv_emerge_type=findViewById(R.id.tv_emerge_type);
        saledown = findViewById(R.id.saledown);
        saleup = findViewById(R.id.saleup);

        searchLinearLayout = findViewById(R.id.searchLinearLayout);
        // The search icon is shown only while the search panel is hidden. Tapping it toggles the
        // panel.
        if (searchLinearLayout.isShown()) {
            storageinsearch.setVisibility(View.GONE);
        } else {
            storageinsearch.setVisibility(View.VISIBLE);
        }
        editorInStorageListView = findViewById(R.id.rukusaomalist);
        editorInStorageListView.setGroupIndicator(null);
        inStorageBeginScan = findViewById(R.id.rukukaishisaoma);
        inStorageScanButton = findViewById(R.id.rukusaoma);
        inStorageWareReorder = findViewById(R.id.rkhuoweipaixu);
        remarkExplain = findViewById(R.id.beizhushuoming);
        dSubmit = findViewById(R.id.daistatus);
        unfinishedChoice = findViewById(R.id.weiwanxuanze);
        unfinishedContent = findViewById(R.id.weiwanneirong);
        wareRank = findViewById(R.id.warerank);
        printButton = findViewById(R.id.printbutton);
        refresh = findViewById(R.id.shuaxin);
        // The header bean comes from the first element only. It stays null when the intent passed
        // no list or an empty one.
        if (editorInStorageList != null && editorInStorageList.size() > 0) {
            editorStorageListBean = editorInStorageList.get(0);
        }

        outStorageListInside = findViewById(R.id.yanshourukuneirong);
        outStorageListScan = findViewById(R.id.ysrksaomiao);
        outListSearch = findViewById(R.id.ysrkchazhao);
        inStorageScanRecall = findViewById(R.id.rksmchehui);
        inStorageScanSubmit = findViewById(R.id.rksmtijiao);
        inStorageScanExamine = findViewById(R.id.rksmshenhe);
        inStorageScanDeleteAll = findViewById(R.id.rksmshanchuall);
        inStorageEditor = findViewById(R.id.rukuxie);
        editorBack = findViewById(R.id.cjback);
        editorInStorageNumber = findViewById(R.id.bjrukudanhao);
        editorInStorageDeport = findViewById(R.id.bjrksuozaicangku);
        unfinishedNumber = findViewById(R.id.weiwantiaoshu);
        accessoriesBarcode=findViewById(R.id.accessoriesBarcode);
        positionTheBarCode=findViewById(R.id.positionTheBarCode);

        putInStorageGoodsLinearLayout=findViewById(R.id.putInStorageGoodsLinearLayout);
        putInStorageGoods=findViewById(R.id.putInStorageGoods);

        //清空修改入库清单
        editorInsideInStorageList.clear();
        //清空查询列表
        depotBeanListData.clear();
        // This runs after the detail list and depot data are cleared, so it fills them from empty.
        initInformation();
        initInformations();
        if (editorInStorageList.size() > 0) {
            initialize();
        }

        scanMethods();
        showAudit();
        //创建列表适配器
        myAdapter = new ExplainAdapter((ArrayList<EditorStorageInListBean.DetailBean>) editorInsideInStorageList, this, this);

        TextView view = new TextView(this);
        // The footer is the screen height minus 182dp. On a 1920px screen at density 3, 182dp is
        // 546px, so the footer is 1374px tall. This lets the last rows scroll up under the header.
        view.setHeight(CommonUtils.getScreenHeight(this) - DensityUtil.dp2px(182.0F));
        editorInStorageListView.addFooterView(view);  //底部占位视图
        editorInStorageListView.setAdapter(myAdapter);
        storageinsearch.setOnClickListener(v -> {
            if (searchLinearLayout.isShown()) {
                searchLinearLayout.setVisibility(View.GONE);
            } else {
                searchLinearLayout.setVisibility(View.VISIBLE);
            }
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                // Resetting the offset to 0 expands a collapsed app bar, so the search panel that
                // was just shown is not left scrolled out of view.
                if (topAndBottomOffset != 0) {
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                }
            }
        });
    }
    private void scanMethods() {
        //注册广播接收者
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra("SCAN_STATE");
                // Only broadcasts whose SCAN_STATE is "ok" are treated as scans. yyType marks the
                // input as coming from the device.
                if ("ok".equals(scanStatus)) {
                    yyType = true;
                    pdaScan(PDA, scanResult);
                }
            }
        };
        // The receiver is registered as soon as it is created. onResume registers it again each
        // time the screen resumes.
        mContext.registerReceiver(mReceiver, mFilter);
    }
    @Override
    public void alpsReceive(String scanResult) {
        super.alpsReceive(scanResult);
        // Empty or null device input is ignored. Only real text reaches the shared scan handling
        // as a PDA scan.
        if (!"".equals(scanResult) && scanResult != null) {
            yyType = true;
            this.scanResult = scanResult;
            pdaScan(PDA, scanResult);
        }
    }

    /**
     * @param type       1.入库扫码
     *                   2.底部入库配件明细扫码
     *                   3.查询框查询
     * @param scanResult 扫码结果
     */
    private void pdaScan(int type, String scanResult) {
        BusinessUtils.filterScanResultBridge(scanResult, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String sourceStr, Map<String, String> map, int result) {
                // Hardware scans go to the bottom scan window when it is open, otherwise to the
                // search panel. If neither is open, the user is asked to open the scan box and the
                // scan is discarded.
                if (type == PDA) {
                    if (title_second_show.getVisibility() == View.VISIBLE) {  //底部扫码窗口
                        scanPda(sourceStr, map);
                    } else {
                        if(searchLinearLayout.getVisibility()== View.VISIBLE){ //查询框查询
                            // For a search, only the "条码" or "配件条码" value of a parsed scan is used
                            // as the query.
                            String search = BusinessUtils.filterScanResult(sourceStr, map, "条码", "配件条码");
                            scanSearch(search);
                        }else {
                            Toast.makeText(AddStorageInActivity.this, "请先打开扫描框", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (type == SCANNER) {
                    // SCANNER input always goes to the scan window, and SEARCH input always goes
                    // to the search box, whatever is visible.
                    scanPda(sourceStr, map);
                } else if (type == SEARCH) {
                    String search = BusinessUtils.filterScanResult(sourceStr, map, "条码", "配件条码");
                    scanSearch(search);
                }
            }
        });
    }

    /**
     * Scans are handled only while smType is true. It is cleared before any field is touched, so a
     * second scan that arrives before something sets it back to true is dropped instead of
     * overlapping the first.
     */
    private void scanPda(String sourceStr, Map<String, String> map) {
        // The scan is handled inside the callback passed to initialize, so it runs only after that
        // step completes, not at call time.
        initialize(() -> {
            if (smType) {
                smType = false;
                // ScanIntType 1 sends the scan to the main barcode field and adds it via upAdd.
                // ScanIntType 2 fills the bottom window's fields and adds via WareupAdd. Any other
                // value does nothing.
                if (ScanIntType == 1) {  //入库界面扫码枪模式
                    scanContentId.setText(sourceStr);
                    upAdd();
                } else if (ScanIntType == 2) {  //底部单个扫描窗口扫码枪模式
                    // In the bottom window, the first scan fills the storage location when that
                    // field is empty. Any later scan fills the part barcode.
                    String stringsssss = putInStorageGoods.getText().toString().trim();
                    if (map.size() > 0) {
                        if (TextUtils.isEmpty(stringsssss)) {
                            // The location text is set by code here, so the location popup is
                            // switched off for this change.
                            isShowWarePopupWindow = false;
                            // A parsed scan can carry both the location and the part barcode at
                            // once. The location goes to its field and the "配件条码" value goes
                            // straight to the barcode field.
                            putInStorageGoods.setText(BusinessUtils.filterScanResult(sourceStr, map, "货位"));
                            scanContentId.setText( map.get("配件条码"));
                        } else {
                            scanContentId.setText(BusinessUtils.filterScanResult(sourceStr, map, "配件条码"));
                        }
                        // The part property replaces the current value (default "完好") only when
                        // the scan carries a non-empty one. An empty field keeps the previous
                        // property.
                        if (!TextUtils.isEmpty(map.get("配件性质"))) {
                            ScanWareProperty = map.get("配件性质");
                        }
                    } else {
                        // An unparsed scan is one plain string, so it can fill only one field: the
                        // location if that is empty, otherwise the barcode.
                        if (TextUtils.isEmpty(stringsssss)) {
                            isShowWarePopupWindow = false;
                            putInStorageGoods.setText(sourceStr);
                        } else {
                            scanContentId.setText(sourceStr);
                        }
                    }

                    WareupAdd();
                }
            }
        });
    }

    private void scanSearch(String sourceStr) {
        // Clicking the search button runs its own click handler, so a scanned query is searched
        // the same way as a typed one.
        outStorageListInside.setText(sourceStr);
        outListSearch.performClick();
    }
}
