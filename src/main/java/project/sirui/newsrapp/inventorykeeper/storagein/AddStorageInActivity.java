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
import android.view.KeyEvent;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestBeanInterface;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import android.Manifest;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;
import com.umeng.analytics.MobclickAgent;
import io.github.xudaojie.qrcodelib.CaptureActivity;
import java.util.Collections;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.utils.tool.Tools;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import com.google.gson.reflect.TypeToken;
import okhttp3.Call;
import okhttp3.MediaType;
import org.json.JSONException;
import org.json.JSONObject;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import android.graphics.Color;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.OperatorAdapter;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import android.os.Build;
import project.sirui.newsrapp.base.view.MultipleDialog;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.UnfinishedAdapter;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.CloneUtils;
import okhttp3.Request;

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
        // onResume registers the receiver, so a scan is received once.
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

    /**
     * Fills the header from the first bill only; an empty editorInStorageList leaves the screen
     * and every detail row unchanged.
     */
    private void song() {
        if (editorInStorageList.size() > 0) {
            editorStorageListBean = new EditorStorageInListBean();
            editorStorageListBean.setPurchaseXSID(editorInStorageList.get(0).getPurchaseXSID());
            editorStorageListBean.setPurchaseXSNo(editorInStorageList.get(0).getPurchaseXSNo());
            editorStorageListBean.setEntryType(editorInStorageList.get(0).getEntryType());
            editorStorageListBean.setCdBuyType(editorInStorageList.get(0).getCdBuyType());
            editorStorageListBean.setCdDeport(editorInStorageList.get(0).getCdDeport());
            for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                editorInsideInStorageList.get(i).setFuOperator(editorInStorageList.get(0).getOperator());
                // Each detail row gets the bill's operator and the saved login name, so rows carry
                // both before any later submit.
                editorInsideInStorageList.get(i).setDengluren(SharedPreferencesUtil.getData(this, "UserName", "save_file_name").toString());
            }
            editorInStorageNumber.setText(editorInStorageList.get(0).getEntryNo());
            editorInStorageDeport.setText(editorInStorageList.get(0).getDepot());//仓库
            remarkExplain.setText(editorInStorageList.get(0).getBillsRemarks());//说明
            tv_in_remark.setText(editorInStorageList.get(0).getRemarks());//备注
            tv_purchase_no.setText(editorInStorageList.get(0).getPurchaseNo());//采购单号
            tv_purchase_date.setText(CommonUtils.formatToDate(editorInStorageList.get(0).getPurchaseDate()));//采购日期
            tv_vendor_name.setText(editorInStorageList.get(0).getVendorName());//供应商名称
            tv_emerge_type.setText(editorInStorageList.get(0).getsEntryType());//入库类型
            // Only status 1 reads as pending review; 0, 2 and any other value all show pending
            // submit.
            if (editorInStorageList.get(0).getStatus() == 1) {
                dSubmit.setText("待审核");//单据状态
            } else {
                dSubmit.setText("待提交");
            }
            // Three cases set the buttons: the current user is the operator, the user is found in
            // sAgenters, or neither. Only the operator and neither cases copy the bill status into
            // each row's fatherstate.
            if (editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "save_file_name"))){
                if (editorInStorageList.get(0).getStatus()==1){//待审核
                    inStorageScanSubmit.setVisibility(View.GONE);
                    // showAudit runs after the submit button is hidden and can still hide the
                    // examine button when the menu right is missing.
                    showAudit();
                    inStorageScanRecall.setVisibility(View.VISIBLE);
                    if (editorInsideInStorageList.size() > 0) {
                        for (int  i=0;i<editorInsideInStorageList.size();i++){
                            editorInsideInStorageList.get(i).setFatherstate(1);
                        }
                    }

                }else if (editorInStorageList.get(0).getStatus() == 0){//待提交
                    inStorageScanSubmit.setVisibility(View.VISIBLE);
                    inStorageScanRecall.setVisibility(View.GONE);
                    if (editorInsideInStorageList.size() > 0) {
                        for (int  i=0;i<editorInsideInStorageList.size();i++){
                            editorInsideInStorageList.get(i).setFatherstate(0);
                        }
                    }
                }else if (editorInStorageList.get(0).getStatus() == 2){
                    inStorageScanSubmit.setVisibility(View.VISIBLE);
                    inStorageScanRecall.setVisibility(View.GONE);
                    if (editorInsideInStorageList.size() > 0) {
                        for (int  i=0;i<editorInsideInStorageList.size();i++){
                            editorInsideInStorageList.get(i).setFatherstate(2);
                        }
                    }
                }
            }else{
                // Here the buttons follow iSubmitStatus instead of status, and fatherstate on the
                // rows is not touched.
                if (editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "save_file_name"))) {
                    if (editorInStorageList.get(0).getiSubmitStatus()==1){//1可撤回
                        inStorageScanRecall.setVisibility(View.VISIBLE);
                        showAudit();
                        inStorageScanSubmit.setVisibility(View.GONE);
                    }else if (editorInStorageList.get(0).getiSubmitStatus()==2){
                        inStorageScanSubmit.setVisibility(View.GONE);
                        showAudit();
                        inStorageScanRecall.setVisibility(View.VISIBLE);
                    }else if (editorInStorageList.get(0).getiSubmitStatus()==0){//0 可提交
                        inStorageScanSubmit.setVisibility(View.VISIBLE);
                        inStorageScanRecall.setVisibility(View.GONE);
                    }
                }else {
                    if (editorInStorageList.get(0).getStatus()==1){//待审核
                        inStorageScanSubmit.setVisibility(View.GONE);
                        showAudit();
                        inStorageScanRecall.setVisibility(View.VISIBLE);
                        if (editorInsideInStorageList.size() > 0) {
                            for (int  i=0;i<editorInsideInStorageList.size();i++){
                                editorInsideInStorageList.get(i).setFatherstate(1);
                            }
                        }
                    }else if (editorInStorageList.get(0).getStatus() == 0){//待提交
                        inStorageScanSubmit.setVisibility(View.VISIBLE);
                        inStorageScanRecall.setVisibility(View.GONE);
                        if (editorInsideInStorageList.size() > 0) {
                            for (int  i=0;i<editorInsideInStorageList.size();i++){
                                editorInsideInStorageList.get(i).setFatherstate(0);
                            }
                        }
                    }else if (editorInStorageList.get(0).getStatus() == 2){
                        inStorageScanSubmit.setVisibility(View.VISIBLE);
                        inStorageScanRecall.setVisibility(View.GONE);
                        if (editorInsideInStorageList.size() > 0) {
                            for (int  i=0;i<editorInsideInStorageList.size();i++){
                                editorInsideInStorageList.get(i).setFatherstate(2);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 资源类型初始化数据
     */
    private void initInformation() {
        // Appends to checkBeanList, so a second call duplicates every entry.
        for (String s : RequestBeanInterface.PARTS) {
            CheckBean bean = new CheckBean();
            bean.setName(s);
            // Only entries equal to PARTS[1] start selected, so PARTS needs at least two elements.
            if (RequestBeanInterface.PARTS[1].equals(s)) {
                bean.setSelect(true);
            }else {
                bean.setSelect(false);
            }

            checkBeanList.add(bean);
        }
    }

    /**
     * 元件名称初始化数据
     */
    private void initInformations() {
        // Appends without setting a selection, so each bean keeps its default state.
        for (String s : RequestBeanInterface.ORDER_GOODS_PARTS) {
            CheckBean bean = new CheckBean();
            bean.setName(s);
            checkBeanLists.add(bean);

        }
    }

    /**
     * 审核权限
     */
    public void showAudit() {
        // The examine button is shown only when menu right "40306" is granted and is hidden
        // otherwise.
        if (!RequestDictionaries.getInstance().getMenuRight("40306")) {
            inStorageScanExamine.setVisibility(View.GONE);
            return;
        }
        inStorageScanExamine.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the title shows the scanning text, back only stops scanning and returns false,
            // so the activity stays open.
            if ("入库扫描中".equals(cjName.getText().toString())) {
                closeScanning();
                return false;
            }
            // On any other back press the dialog is closed before finish(), and the key still goes
            // on to super.
            closeDialog();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void toast(String s) {
        Toast.makeText(AddStorageInActivity.this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initData() {
        iv_search_scan.setOnClickListener(v -> {
            CommonUtils.givePermission(AddStorageInActivity.this, o -> {
                Intent intent = new Intent(AddStorageInActivity.this, CaptureActivity.class);
                // Request code 2 keeps this result apart from the code-1 scans.
                startActivityForResult(intent, REQUEST_SEARCH);
            }, Manifest.permission.CAMERA);
        });
        accessoriesBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both modes clear the inputs and reset the quantity to "1" so no value carries
                // over between modes.
                putInStorageGoods.setText("");
                scanContentId.setText("");
                scanNumber.setText("1");

                accessoriesBarcode.setTextColor(ContextCompat.getColor(AddStorageInActivity.this, R.color.white100));
                positionTheBarCode.setTextColor(ContextCompat.getColor(AddStorageInActivity.this, R.color.white60));

                putInStorageGoodsLinearLayout.setVisibility(View.GONE);
                // Mode 1 hides the putInStorageGoods row.
                ScanIntType = 1;
            }
        });
        positionTheBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                putInStorageGoods.setText("");
                scanContentId.setText("");
                scanNumber.setText("1");

                positionTheBarCode.setTextColor(ContextCompat.getColor(AddStorageInActivity.this, R.color.white100));
                accessoriesBarcode.setTextColor(ContextCompat.getColor(AddStorageInActivity.this, R.color.white60));

                putInStorageGoodsLinearLayout.setVisibility(View.VISIBLE);
                // Mode 2 shows the putInStorageGoods row for choosing a ware.
                ScanIntType = 2;
            }
        });
        putInStorageGoods.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit drops back to the default property. Only a pick from the popup sets
                // it from the matching WareBean.
                ScanWareProperty = "完好";
                BottomPopView.getInstance().onDestroy();
                // An empty text or a false isShowWarePopupWindow skips the lookup and re-arms the
                // flag. Setting the flag false suppresses the popup for exactly one text change.
                if (!"".equals(s.toString()) && isShowWarePopupWindow) {
                    List<String> wareLists = new ArrayList<>();
                    if (wareBeanUtils == null) {
                        wareBeanUtils = new WareBeanUtils();
                    }
                    List<WareBean> relatedQuery = wareBeanUtils.accordingToDepotQuery(s.toString(),
                            editorInStorageDeport.getText().toString(), SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", ""));
                    for (int i = 0; i < relatedQuery.size(); i++) {
                        WareBean wareBean = relatedQuery.get(i);
                        if (wareBean != null) {
                            String ware = wareBean.getWare();
                            // Results from the depot query are filtered again by substring, so
                            // only wares containing the typed text are offered.
                            if (ware.contains(s.toString())) {
                                wareLists.add(ware);
                            }
                        }
                    }
                    if (wareLists.size() == 0) {
                        BottomPopView.getInstance().onDestroy();
                        CommonUtils.showToast(AddStorageInActivity.this, R.string.no_content);
                    } else {
                        // This is sized to wareLists, so toArray fills it in place and the click
                        // handler can index it by position.
                        final String[] wareNameList = new String[wareLists.size()];
                        BottomPopView.getInstance().bottomPopupWindow(AddStorageInActivity.this,
                                wareLists.toArray(wareNameList), putInStorageGoods, (adapterView, view, position, i3, popupWindow) -> {
                                    // setText fires this watcher synchronously, and the watcher
                                    // resets ScanWareProperty to the default. The loop below must
                                    // therefore run after setText, or the chosen ware's property
                                    // would be overwritten.
                                    putInStorageGoods.setText(wareNameList[position]);
                                    BottomPopView.getInstance().onDestroy();
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    for (int i = 0; i < relatedQuery.size(); i++) {
                                        // If several results share the selected ware name, the
                                        // last match decides ScanWareProperty.
                                        if (putInStorageGoods.getText().toString().equals(relatedQuery.get(i).getWare())) {
                                            ScanWareProperty = relatedQuery.get(i).getSWareProperty();
                                        }
                                    }
                                });
                    }
                } else {
                    isShowWarePopupWindow = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The header starts collapsed, with saledown shown as the expand hint.
        singleHeadLinearLayout.setVisibility(View.GONE);
        saledown.setVisibility(View.VISIBLE);
        saleup.setVisibility(View.GONE);
        // Toggles the header, keeping saledown and saleup opposite to its visibility.
        moving_order_layout.setOnClickListener(v -> {
            if (singleHeadLinearLayout.isShown()) {
                singleHeadLinearLayout.setVisibility(View.GONE);
                saledown.setVisibility(View.VISIBLE);
                saleup.setVisibility(View.GONE);
            } else {
                singleHeadLinearLayout.setVisibility(View.VISIBLE);
                saleup.setVisibility(View.VISIBLE);
                saledown.setVisibility(View.GONE);
            }
        });
        printButton.setOnClickListener(v -> {
            EditorStorageInListBean editorStorageInListBeans = editorInStorageList.get(0);
            List<EditorStorageInListBean.DetailBean> detailBeans = editorStorageInListBeans.getDetail();
            double isStockNumber = 0;
            double isStockBarCode = 0;
            for (int i = 0; detailBeans != null && i < detailBeans.size(); i++) {
                EditorStorageInListBean.DetailBean detailBean = detailBeans.get(i);
                isStockNumber += detailBean.getZRQty();
                isStockBarCode += detailBean.getTRQty();
            }
            // The sums are doubles over ZRQty and TRQty of the first order's details. Printing is
            // refused only when the total is exactly 0, e.g. 0 + 0.
            if (isStockNumber + isStockBarCode == 0) {
                CommonUtils.showToast(this, "未有已入库的商品明细，无法打印");
                return;
            }
            PrintJumpBean printJumpBean = new PrintJumpBean();
            printJumpBean.setType("StockInOrder");
            printJumpBean.setPurchaseID(editorStorageInListBeans.getPurchaseID());
            printJumpBean.setPurchaseNo(editorStorageInListBeans.getPurchaseXSNo());
            printJumpBean.setWhichTab("EntranceFirst");

            // Right 40304 opens the print settings on the AllPage/Receipt tabs; otherwise it opens
            // on Barcode only.
            if (RequestDictionaries.getInstance().getMenuRight("40304")) {
                printJumpBean.setQty(0);
                MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
                Intent intent = new Intent(this, PrintSettingActivity.class);
                intent.putExtra("TabName", "AllPage");
                intent.putExtra("SelectTabName", "Receipt");
                intent.putExtra("PrintData", printJumpBean);
                startActivity(intent);
            } else {
                printJumpBean.setQty(0);
                MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
                Intent intent = new Intent(this, PrintSettingActivity.class);
                intent.putExtra("TabName", "Barcode");
                intent.putExtra("SelectTabName", "Barcode");
                intent.putExtra("PrintData", printJumpBean);
                startActivity(intent);
            }

        });
        refresh.setOnClickListener(v -> {
            // Refresh needs loaded detail rows. The button is made unclickable at once so repeated
            // taps do not start another refresh.
            if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
                refreshType = 1;
                editorShellList();
                refresh.setClickable(false);
            } else {
                Toast.makeText(this, "无数据不能刷新", Toast.LENGTH_SHORT).show();
            }
        });
        unfinishedChoice.setOnClickListener(v -> {
            // Both popups need the saved detail list. A null or empty list only shows a toast.
            if (keepEditorInsideInStorageList == null || keepEditorInsideInStorageList.size() <= 0) {
                Toast.makeText(this, "无数据不能操作", Toast.LENGTH_SHORT).show();
            } else {
                unfinishedShowPopupWindow();
            }
        });
        wareRank.setOnClickListener(v -> {
            if (keepEditorInsideInStorageList == null || keepEditorInsideInStorageList.size() <= 0) {
                Toast.makeText(this, "无数据不能操作", Toast.LENGTH_SHORT).show();
            } else {
                unfinishedShowPopupWindows();
            }
        });
        inStorageBeginScan.setOnClickListener(v -> {

            // The app bar is expanded fully, offset 0, before scanning starts.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                if (topAndBottomOffset != 0) {
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                }
            }
            // Precedence is (not operator and not agent) or lacks right 40302. Only when this
            // holds is the inner test reached, and a user lacking 40302 is always refused.
            if (!editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "")) &&
                    (editorInStorageList.get(0).getsAgenters() == null || !editorInStorageList.get(0).getsAgenters().
                            contains(SharedPreferencesUtil.getData(this, "UserName", "").toString())) || !
                    RequestDictionaries.getInstance().getMenuRight("40302")) {
                // This is reached only when the outer test holds. Lacking either 40302 or 40334
                // ends here, as does a user who is the operator, is listed in sAgenters, or sees
                // null sAgenters.
                if (editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "")) ||
                        editorInStorageList.get(0).getsAgenters() == null || editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "").toString())
                        || !RequestDictionaries.getInstance().getMenuRight("40302") || !RequestDictionaries.getInstance().getMenuRight("40334")) {
                    showToast("您没有权限不能操作");
                    return;
                }
            }
            // Status 1 blocks scanning, per the toast shown.
            if (editorInStorageList.get(0).getStatus() == 1) {
                Toast.makeText(this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                return;
            }
            inStorageBeginScan.setVisibility(View.INVISIBLE);
            inStorageScanButton.setVisibility(View.VISIBLE);
            // Results of any earlier scan session are discarded before a new one starts.
            qrCodeListBean.clear();
            // The filter label resets to the first PARTS entry for a new scan session.
            unfinishedContent.setText(RequestBeanInterface.PARTS[0]);

            editorShellList();
            MobclickAgent.onEvent(this, "Event_Incoming_Detail_Scan");
            openScanning();
        });
        inStorageScanButton.setOnClickListener(v -> CommonUtils.givePermission(AddStorageInActivity.this, o -> {
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_QR_CODE);
        }, Manifest.permission.CAMERA));

        inStorageWareReorder.setOnClickListener(v -> {
            if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
                if (isEncodeOrder) {
                    // Ascending by ware on the first tap, then reverse on the next. Taps alternate
                    // between ascending and descending.
                    Collections.sort(editorInsideInStorageList, (o1, o2) -> o1.getWare().compareTo(o2.getWare()));
                    isEncodeOrder = false;
                } else {
                    Collections.reverse(editorInsideInStorageList);
                    isEncodeOrder = true;
                }
            }
            // Runs even when the list is empty, so the adapter is told to redraw anyway.
            if (myAdapter != null) {
                myAdapter.notifyDataSetInvalidated();
            }
        });
        outStorageListInside.addTextChangedListener(new TextWatcher() {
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

        outStorageListScan.setOnClickListener(v -> CommonUtils.givePermission(AddStorageInActivity.this, o -> {
            // Request code 1 is shared with inStorageScanButton. twoScanType = 1 marks that this
            // launch came from the list scan button.
            twoScanType = 1;
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_QR_CODE);
        }, Manifest.permission.CAMERA));
        outListSearch.setOnClickListener(v -> {
            CommonUtils.hideInput(this);
            MobclickAgent.onEvent(this, "Event_Incoming_Detail_Search");
            ordinaryScanUpAdd();
        });
        inStorageScanDeleteAll.setOnClickListener(v -> {
            // && binds tighter than ||, so right 40303 is always required. The operator needs
            // nothing more; anyone else also needs 40334.
            if (editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "")) &&
                    RequestDictionaries.getInstance().getMenuRight("40303") ||
                    RequestDictionaries.getInstance().getMenuRight("40303") && RequestDictionaries.getInstance().getMenuRight("40334")) {
                if (editorInStorageList.get(0).getStatus() == 1) {
                    Toast.makeText(this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                } else {
                    deleteAllDialog();
                }
            } else {
                showToast("您没有权限不能删除");
            }
        });
        inStorageScanRecall.setOnClickListener(v -> {
            // The first two lookups use "save_file_name" as the default and the rest use "". When
            // UserName is stored both read the same name. A non-operator is then refused when
            // sAgenters is null, and a non-operator not in sAgenters is refused only without
            // 40334.
            if (!editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "save_file_name")) &&
                    (editorInStorageList.get(0).getsAgenters() == null || !editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "save_file_name").toString())) &&
                    (editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "")) ||
                            editorInStorageList.get(0).getsAgenters() == null || editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "").toString()) ||
                            !RequestDictionaries.getInstance().getMenuRight("40334"))) {
                CommonUtils.showToast(this, "您没有权限不能提交");
            } else {
                recallMakeSureDialog();
                MobclickAgent.onEvent(this, "Event_Incoming_Detail_Cancel");
            }
        });
        inStorageScanSubmit.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, "Event_Incoming_Detail_Submit");
            // The same test as recall, with a different refusal text.
            if (!editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "save_file_name")) &&
                    (editorInStorageList.get(0).getsAgenters() == null || !editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "save_file_name").toString())) &&
                    (editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "")) ||
                            editorInStorageList.get(0).getsAgenters() == null || editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "").toString()) ||
                            !RequestDictionaries.getInstance().getMenuRight("40334"))) {
                CommonUtils.showToast(this, "没有可提交的单据,请检查!");
            } else {
                submitMakeSureDialog();
            }
        });
        inStorageScanExamine.setOnClickListener(v -> {
            // Audit needs right 40306. The dialog opens only through initialize's callback.
            if (RequestDictionaries.getInstance().getMenuRight("40306")) {
                MobclickAgent.onEvent(this, "Event_Incoming_Detail_Audit");
                initialize(this::auditMakeSureDialog);
            } else {
                Toast.makeText(this, "您无权限审核单据", Toast.LENGTH_SHORT).show();
            }

        });

        editorBack.setOnClickListener(v -> finish());

        inStorageEditor.setOnClickListener(view -> {
            // The same shape as the delete check, with 40302 in place of 40303. 40302 is always
            // required, and non-operators also need 40334.
            if (editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "")) &&
                    RequestDictionaries.getInstance().getMenuRight("40302") ||
                    RequestDictionaries.getInstance().getMenuRight("40302") && RequestDictionaries.getInstance().getMenuRight("40334")) {
                if (editorInStorageList.get(0).getStatus() == 1) {
                    Toast.makeText(this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                } else {
                    dialog3(view);
                }
            } else {
                showToast("您没有权限不能修改");
            }
        });
    }

    /**
     * Runs the begin-scan click at most once, and only when the isInStorageScan preference is
     * true.
     */
    private void autoOpenScan() {
        boolean isInStorageScan = (boolean) SharedPreferencesUtil.getData(this, "isInStorageScan", false);
        if (isFirst && isInStorageScan) {
            isFirst = false;
            inStorageBeginScan.performClick();
        }
    }

    /**
     * 取消全屏
     */
    private void exitFullScreen() {
        //取消全屏
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Only the FULLSCREEN bit is cleared; other window flags are kept.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        isfull = false;
    }

    /**
     * Acts as a toggle: a second call leaves full screen.
     */
    public void setFullScreen() {
        //如果是全屏进来的 再次点击就退出全屏
        if (isfull) {
            exitFullScreen();
            return;
        }
        //设置全屏flag
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        isfull = true;
    }

    /**
     * The confirm button becomes unclickable after recallOk so a second tap cannot send the recall
     * again.
     */
    private void recallMakeSureDialog() {
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> {
                    alertDialog4.dismiss();
                })
                .create();

        ImageView imageView = alertDialog4.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> {
            alertDialog4.dismiss();
        });

        TextView textView = alertDialog4.getView(R.id.titlename);
        dialogSubmit = alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(v -> {
            recallOk();
            dialogSubmit.setClickable(false);
        });
        textView.setText("撤回确认");
        TextView tv = alertDialog4.getView(R.id.deteleneirong);
        tv.setText("您确定要撤回此单据吗");
        alertDialog4.show();
    }

    private void deleteAllDialog() {
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> {
                    alertDialog4.dismiss();
                })
                .create();

        ImageView imageView = alertDialog4.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> {
            alertDialog4.dismiss();
        });
        dialogSubmit = alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(v -> {
            deleteAllOk();
            dialogSubmit.setClickable(false);
        });
        TextView textView = alertDialog4.getView(R.id.titlename);
        textView.setText("删除确认");
        TextView tv = alertDialog4.getView(R.id.deteleneirong);
        tv.setText("您确定要删除此单据吗");
        alertDialog4.show();
    }

    //明细删除所有此方法
    private void deleteAllMakeSureDialog(int position) {
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> {
                    alertDialog4.dismiss();
                })
                .create();
        ImageView imageView = alertDialog4.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> {
            alertDialog4.dismiss();
        });
        TextView textView = alertDialog4.getView(R.id.titlename);
        dialogSubmit = alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(v -> {
            groupDeleteAllOk(position);
        });
        textView.setText("删除确认");
        TextView tv = alertDialog4.getView(R.id.deteleneirong);
        tv.setText("您确定要删除此明细吗");
        alertDialog4.show();
    }

    /**
     * 自定义提交的弹窗
     */
    private void submitMakeSureDialog() {

        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> {
                    alertDialog4.dismiss();
                })
                .create();

        ImageView imageView = alertDialog4.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> {
            alertDialog4.dismiss();
        });
        TextView textView = alertDialog4.getView(R.id.titlename);
        dialogSubmit = alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(v -> {
            // Gate: when the stored UserName is not found in the first header's sAgenters, at
            // least one line must carry a nonzero ZRQty or TRQty. editorInStorageList must hold at
            // least one header here.
            if (!editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "").toString())) {
                // Returns at the first line with a nonzero quantity. The refusal toast only
                // appears after the last index has been checked. With an empty list the loop body
                // never runs: nothing is submitted, no toast is shown and the dialog stays open.
                for (int i = 0; i < keepEditorInsideInStorageList.size(); i++) {
                    if (keepEditorInsideInStorageList.get(i).getZRQty() != 0.0 || keepEditorInsideInStorageList.get(i).getTRQty() != 0.0) {
                        submitOk();
                        // Both the confirm button and the scan button are disabled after
                        // submitting, so neither can start a second action while submitOk is in
                        // progress.
                        dialogSubmit.setClickable(false);
                        inStorageBeginScan.setClickable(false);
                        return;
                    }
                    if (i == keepEditorInsideInStorageList.size() - 1) {
                        Toast.makeText(AddStorageInActivity.this, "自入数全部为0,不能提交！", Toast.LENGTH_SHORT).show();
                        // On refusal both buttons are re-enabled so the user can correct the
                        // quantities and try again.
                        dialogSubmit.setClickable(true);
                        inStorageBeginScan.setClickable(true);
                        alertDialog4.dismiss();
                        return;
                    }
                }
            } else {
                submitOk();
                dialogSubmit.setClickable(false);
                inStorageBeginScan.setClickable(false);
            }
        });
        textView.setText("提交确认");
        TextView tv = alertDialog4.getView(R.id.deteleneirong);
        tv.setText("您确定要提交此单据吗");
        alertDialog4.show();
    }

    /**
     * 审核alertDialog
     */
    private void auditMakeSureDialog() {

        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, v -> {
                    alertDialog4.dismiss();
                })
                .create();
        ImageView imageView = alertDialog4.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(V -> {
            alertDialog4.dismiss();
        });
        dialogSubmit = alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(v -> {
            if (!editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "").toString())) {
                for (int i = 0; i < keepEditorInsideInStorageList.size(); i++) {
                    if (keepEditorInsideInStorageList.get(i).getZRQty() != 0.0 || keepEditorInsideInStorageList.get(i).getTRQty() != 0.0) {
                        // The button is disabled only once the partial-entry prompt (if shown) has
                        // been confirmed. Cancelling that prompt leaves it usable.
                        showAudit2Dialog(v1 -> {
                            dialogSubmit.setClickable(false);
                            auditOk();
                        });
                        return;
                    }
                    if (i == keepEditorInsideInStorageList.size() - 1) {
                        Toast.makeText(AddStorageInActivity.this, "自入数全部为0,不能提交！", Toast.LENGTH_SHORT).show();
                        alertDialog4.dismiss();
                        return;
                    }
                }
            } else {
                showAudit2Dialog(v1 -> {
                    dialogSubmit.setClickable(false);
                    auditOk();
                });
            }
        });

        alertDialog4.show();
    }

    // Asks for confirmation first when any line is entered below its expected quantity
    private void showAudit2Dialog(View.OnClickListener listener) {
        boolean b = false;
        for (EditorStorageInListBean.DetailBean detailBean : keepEditorInsideInStorageList) {
            if (BigDecimalUtils.add(String.valueOf(detailBean.getZRQty()), String.valueOf(detailBean.getTRQty())).doubleValue() < detailBean.getCanQty()) {
                b = true;
                break;
            }
        }
        if (b) {
            AlertDialog dialog = new AlertDialog.Builder(AddStorageInActivity.this)
                    .setContentView(R.layout.shehedialog)
                    .fullWidth().create();
            TextView titlename = (TextView) dialog.getView(R.id.titlename);
            TextView deteleneirong = (TextView) dialog.getView(R.id.deteleneirong);
            ImageView cancelImageView = (ImageView) dialog.getView(R.id.cancel_image_view);
            TextView quxiao = (TextView) dialog.getView(R.id.shehequxiao);
            TextView queren = (TextView) dialog.getView(R.id.shehequeren);
            titlename.setText("提示信息");
            deteleneirong.setText("入库数量小于应入库数量，是否为部分入库?");
            cancelImageView.setOnClickListener(v1 -> dialog.dismiss());
            quxiao.setOnClickListener(v12 -> dialog.dismiss());
            queren.setOnClickListener(v13 -> {
                dialog.dismiss();
                listener.onClick(v13);
            });
            dialog.show();
        } else {
            // No prompt is needed, so the listener runs at once and receives a null View.
            listener.onClick(null);
        }
    }

    /**
     * 获取最新参数
     */
    private void requestIsStrictMode() {
        // The callback only stores the value. Validation that runs before it arrives sees
        // paraValue as null.
        RequestOutPutStorage.getInstance().getParameter(tag, "A025", "0", result -> paraValue = result.getParaValue());
    }

    /**
     * position must be a valid index into editorInsideInStorageList. The size checks below only
     * guard against an empty list, not against an out-of-range position.
     */
    private void dialogNewAddGss(final int position) {
        alertDialog1 = new AlertDialog.Builder(AddStorageInActivity.this)
                .setContentView(R.layout.bjrkmingxi)
                .fullWidth()
                .fullhight()
                .create();

        popNumber = (EditText) alertDialog1.findViewById(R.id.popshuliang);
        popRemark = (EditText) alertDialog1.findViewById(R.id.popbeizhu);
        popWare = alertDialog1.<AutoCompleteTextView>getView(R.id.pophuowei);
        addPopPartsProperty = alertDialog1.<TextView>getView(R.id.xinzengpoppeijianxingzhi);
        TextView popbianma = alertDialog1.<TextView>getView(R.id.popbianma);
        TextView textView = alertDialog1.<TextView>getView(R.id.tv_produce_code);
        TextView bjPopName = alertDialog1.<TextView>getView(R.id.popname);
        TextView poppinpai = alertDialog1.<TextView>getView(R.id.poppinpai);
        ImageButton peijianxingzhidianji = alertDialog1.<ImageButton>getView(R.id.peijianxingzhidianji);
        TextView popchandi = alertDialog1.<TextView>getView(R.id.popchandi);

        if (editorInsideInStorageList.size() > 0) {
            popNumber.setText(CommonUtils.keepTwoDecimal2(editorInsideInStorageList.get(position).getZRQty()));
            popRemark.setText(editorInsideInStorageList.get(position).getBillsRemarks());
        }
        if (editorInsideInStorageList.size() > 0) {
            popchandi.setText(editorInsideInStorageList.get(position).getFactory());
        }
        if (editorInsideInStorageList.size() > 0) {
            poppinpai.setText(editorInsideInStorageList.get(position).getBrand());
        }
        if (editorInsideInStorageList.size() > 0) {
            bjPopName.setText(editorInsideInStorageList.get(position).getNameC());
        }
        if (editorInsideInStorageList.size() > 0) {
            popbianma.setText(editorInsideInStorageList.get(position).getPartNo());
        }
        if (editorInsideInStorageList.size() > 0) {
            textView.setText(editorInsideInStorageList.get(position).getPartNoA());
        }
        if (editorInsideInStorageList.size() > 0) {
            addPopPartsProperty.setText(editorInsideInStorageList.get(position).getSWareProperty());
        }
        if (editorInsideInStorageList.size() > 0) {
            // This prefill happens before the TextWatcher is attached, so it does not open the
            // ware suggestion popup.
            popWare.setText(editorInsideInStorageList.get(position).getWare());
        }
        //点击配件性质按钮
        peijianxingzhidianji.setOnClickListener(v -> {
                    warePropertyList=warePropertyUtils.queryAllWareProperty(SharedPreferencesUtil.getData(AddStorageInActivity.this,"ZTName", "").toString());
                    warePorPopupWindow();
                }
        );

        alertDialog1.setOnclickListener(R.id.bjrkmingxiquxiao, v -> {
            alertDialog1.dismiss();
            Tools.makeWindowLight(AddStorageInActivity.this);
        });

        alertDialog1.setOnclickListener(R.id.rukumingxihuoweidianji, v -> {
        });

        popWare.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any popup left over from the previous keystroke is closed first, so even the
                // early returns below leave no stale list on screen.
                BottomPopView.getInstance().onDestroy();
                // Ware suggestions are filtered by part property, so none are offered until a
                // property is chosen.
                if ("".equals(addPopPartsProperty.getText().toString())) {
                    showToast("配件性质不能为空");
                    return;
                }
                String contents = charSequence.toString();
                if ("".equals(contents)) {
                    return;
                }
                final List<String> partList = new ArrayList<String>();
                if (wareBeanUtils == null) {
                    wareBeanUtils = new WareBeanUtils();
                }
                // The query is scoped to the depot text, the chosen property and the stored
                // ZTName. Null rows are skipped, and only wares containing the typed text are
                // kept.
                List<WareBean> wareBeanList = wareBeanUtils.accordingToDepotAndPartPropertyQuery(contents, editorInStorageDeport.getText().toString(), addPopPartsProperty.getText().toString(),
                        SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", ""));

                for (int t = 0; t < wareBeanList.size(); t++) {
                    WareBean wareBean = wareBeanList.get(t);
                    if(wareBean != null){
                        String ware = wareBean.getWare();
                        if (ware.contains(contents)) {
                            partList.add(ware);
                        }
                    }
                }
                if (partList.size() == 0) {
                    BottomPopView.getInstance().onDestroy();
                    CommonUtils.showToast(AddStorageInActivity.this, R.string.no_content);
                    return;
                }
                final String[] ss = new String[partList.size()];
                BottomPopView.getInstance().bottomPopupWindow(AddStorageInActivity.this, partList.toArray(ss), popWare,
                    (parent, view, position1, id, window) -> {
                        // setText fires this watcher again, so the lookup re-runs with the chosen
                        // ware before the tapped window is dismissed.
                        popWare.setText(ss[position1]);
                        if(window != null){
                            window.dismiss();
                        }
                    });
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        alertDialog1.show();
        newAddSureButton = alertDialog1.<TextView>getView(R.id.rkxzdialogqueding);
        newAddSureButton.setOnClickListener(v -> {
            // Type 2 lines follow their own rules. They end with a final check that rejects any
            // positive amount whatever DisBuy says, and they never require a ware.
            if (editorInsideInStorageList.get(position).getTypeID() == 2) {
                // Only empty text is caught here. Text that fails to parse, such as "-", leaves
                // number at 0 and passes the sign checks below.
                if (popNumber.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "请输入数量！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sign follows DisBuy: lines marked "入" accept only zero or positive amounts, all
                // others only zero or negative.
                if ("入".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double number = 0;
                    try {
                        number = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (number < 0) {
                        Toast.makeText(AddStorageInActivity.this, "只能输入正数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (!"入".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double number = 0;
                    try {
                        number = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (number > 0) {
                        Toast.makeText(AddStorageInActivity.this, "只能输入负数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                double number = 0;
                try {
                    number = Double.valueOf(popNumber.getText().toString());
                } catch (Exception e) {

                }
                // Magnitudes are compared so the limit works for negative quantities too. For
                // example, CanQty -5, TRQty -2, ZRQty 0 and input -4 give 4 + 2 + 0 = 6 > 5, so
                // the entry is rejected.
                if (Math.abs(number) + Math.abs(editorInsideInStorageList.get(position).getTRQty()) + Math.abs(editorInsideInStorageList.get(position).getZRQty()) > Math.abs(editorInsideInStorageList.get(position).getCanQty())) {
                    Toast.makeText(AddStorageInActivity.this, "输入数量不能大于应入数！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (addPopPartsProperty.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "请选择货位性质！", Toast.LENGTH_LONG).show();
                    return;
                }
                double number1 = 0;
                try {
                    number1 = Double.valueOf(popNumber.getText().toString());
                } catch (Exception e) {

                }
                if (number1 > 0) {
                    Toast.makeText(AddStorageInActivity.this, "退货数不能大于0！", Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                if (popNumber.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "请输入数量！", Toast.LENGTH_SHORT).show();
                    return;
                }

                if ("入".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double number = 0;
                    try {
                        number = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (number < 0) {
                        Toast.makeText(AddStorageInActivity.this, "只能输入正数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (!"入".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double number = 0;
                    try {
                        number = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (number > 0) {
                        Toast.makeText(AddStorageInActivity.this, "只能输入负数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                double number2 = 0;
                try {
                    number2 = Double.valueOf(popNumber.getText().toString());
                } catch (Exception e) {

                }
                if (Math.abs(number2) + Math.abs(editorInsideInStorageList.get(position).getTRQty()) + Math.abs(editorInsideInStorageList.get(position).getZRQty()) > Math.abs(editorInsideInStorageList.get(position).getCanQty())) {
                    Toast.makeText(AddStorageInActivity.this, "输入数量不能大于应入数！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (addPopPartsProperty.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "请选择货位性质！", Toast.LENGTH_LONG).show();
                    return;
                }

                // For "完好" a ware is required only when paraValue is "1". For any other property a
                // ware is always required.
                if ("完好".equals(addPopPartsProperty.getText().toString())) {
                    if ("1".equals(paraValue)) {
                        if ("".equals(popWare.getText().toString())) {
                            Toast.makeText(AddStorageInActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else {
                    if ("".equals(popWare.getText().toString())) {
                        Toast.makeText(AddStorageInActivity.this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            // Reached only after every check for the line's type has passed. The button is then
            // disabled to stop newAddProduceId from running twice for one confirmation.
            allEnterType = 1;
            newAddProduceId(position, allEnterType);
            Tools.makeWindowLight(AddStorageInActivity.this);
            newAddSureButton.setClickable(false);
        });
    }

    /**
     * 入库明细获取备注人的弹出框
     */
    public void dialog3(View view) {

        // The dialog is built once and reused. The views below are looked up again on every show,
        // and the prefill and search listener are re-bound each time.
        if (editorOperator == null) {
            editorOperator = new AlertDialog.Builder(AddStorageInActivity.this)
                    .setContentView(R.layout.rukusaomiaobj)
                    .setWidthAbdHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setOnclickListener(R.id.negativeButton, view1 -> editorOperator.dismiss()).setOnclickListener(R.id.positiveButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //处理业务逻辑

                            editorOperatorOk();

                            editorOperator.dismiss();

                        }
                    })
                    .create();
        }
        operatorSearch = editorOperator.getView(R.id.jingbanrensousuo);
        operator = editorOperator.getView(R.id.rukujingbanren);

        if(editorInStorageList !=null && editorInStorageList.size()>0){
            // Prefills the agent field from the first header row on every open, replacing whatever
            // was typed before.
            operator.setText(editorInStorageList.get(0).getsAgenters());
        }

        operatorRemark = editorOperator.getView(R.id.jingbanrenbeizhu);

        // Re-bound on each open so the search uses the view passed to this call.
        operatorSearch.setOnClickListener(view12 -> {
            operatorListOk(view,operator);
            setTextImage(R.drawable.icon_up);
        });

        editorOperator.show();

        // Bound after show(), each time the dialog opens.
        ImageView closeButton = editorOperator.getView(R.id.cancel_image_view);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorOperator.dismiss();
            }
        });

    }

    //dialog3中更多备注人列表模糊查询的图片设置；
    private void setTextImage(int drawImage){
        // setCompoundDrawables draws nothing unless bounds are set first, so the bounds come from
        // the drawable's minimum size.
        Drawable imgdrawable =  ContextCompat.getDrawable(this,drawImage);
        imgdrawable.setBounds(0,0,imgdrawable.getMinimumWidth(),imgdrawable.getMinimumHeight());
        operatorSearch.setCompoundDrawables(null,null,imgdrawable,null);
    }

    /**
     * 入库明细里面的可以搜索的弹出框
     */
    private void editorWarePopupWindow() {

        View popView = getLayoutInflater().inflate(R.layout.popup_window, null);
        // Height is a fixed 300 px. The MATCH_PARENT width is replaced on the next line by the
        // anchor's measured width, which is 0 if the anchor has not been laid out yet.
        editorPopWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, 300, true);
        editorPopWindow.setWidth(editorPopPartsProperty.getWidth());
        editorPopWindow.showAsDropDown(editorPopPartsProperty);
        editorPopWindow.setBackgroundDrawable(new ColorDrawable());
        editorPopWindow.setFocusable(true);
        editorPopWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);

        ListView list = popView.findViewById(R.id.lv_list);
        //3)创建适配器，绑定list的数据源，给list绑定适配器
        wareProperAdapter = new WarePropertyAdapter(warePropertyList, this);
        // A new adapter is created on each open, and the shared wareProperAdapter field now points
        // at this popup's list.
        list.setAdapter(wareProperAdapter);


        //点击list 列表的时候，将此列表的item 的内容显示在编辑框中，
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes warePropertyList directly, so the list must not change while
            // the popup is open.
            editorPopPartsProperty.setText(warePropertyList.get(position).getName());
            //在做的时候就是选择完库房就不能选配件属性，所以如果选了配件属性就必须把原来的库房选择清空。
            popWare.setText("");
            editorPopWindow.dismiss();
        });
    }

    /**
     * 拆分页面属性选择
     */
    private void splitWarePopupWindow() {

        // Same picker as editorWarePopupWindow, anchored to the split page's property field.
        View popView2 = getLayoutInflater().inflate(R.layout.popup_window, null);
        splitPopWindow = new PopupWindow(popView2, WindowManager.LayoutParams.MATCH_PARENT, 300, true);
        splitPopWindow.setWidth(splitPopPartsProperty.getWidth());
        splitPopWindow.showAsDropDown(splitPopPartsProperty);
        splitPopWindow.setBackgroundDrawable(new ColorDrawable());
        splitPopWindow.setFocusable(true);
        splitPopWindow.showAtLocation(popView2, Gravity.BOTTOM, 0, 0);

        ListView list = popView2.findViewById(R.id.lv_list);
        //3)创建适配器，绑定list的数据源，给list绑定适配器
        wareProperAdapter = new WarePropertyAdapter(warePropertyList, this);
        list.setAdapter(wareProperAdapter);


        //点击list 列表的时候，将此列表的item 的内容显示在编辑框中，
        list.setOnItemClickListener((parent, view, position, id) -> {
            //在做的时候就是选择完库房就不能选配件属性，所以如果选了配件属性就必须把原来的库房选择清空。
            popWare.setText("");

            splitPopPartsProperty.setText(warePropertyList.get(position).getName());

            splitPopWindow.dismiss();
        });
    }

    /**
     * 添加配件/入库明细子类里面的添加属性之弹出框
     */
    private void warePorPopupWindow() {
        // Same picker again, anchored to the add-part property field.
        View popView2 = getLayoutInflater().inflate(R.layout.popup_window, null);
        addPartsPop = new PopupWindow(popView2, WindowManager.LayoutParams.MATCH_PARENT, 300, true);
        addPartsPop.setWidth(addPopPartsProperty.getWidth());
        addPartsPop.showAsDropDown(addPopPartsProperty);
        addPartsPop.setBackgroundDrawable(new ColorDrawable());
        addPartsPop.setFocusable(true);
        addPartsPop.showAtLocation(popView2, Gravity.BOTTOM, 0, 0);

        ListView list = popView2.findViewById(R.id.lv_list);
        //3)创建适配器，绑定list的数据源，给list绑定适配器
        wareProperAdapter = new WarePropertyAdapter(warePropertyList, this);
        list.setAdapter(wareProperAdapter);


        //点击list 列表的时候，将此列表的item 的内容显示在编辑框中，
        list.setOnItemClickListener((parent, view, position, id) -> {
            addPopPartsProperty.setText(warePropertyList.get(position).getName());
            //在做的时候就是选择完库房就不能选配件属性，所以如果选了配件属性就必须把原来的库房选择清空。
            popWare.setText("");
            addPartsPop.dismiss();
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every touch before normal dispatch, putting the window back to full brightness
        // after a popup dims it.
        Tools.makeWindowLight(this);
        return super.dispatchTouchEvent(ev);
    }

    //全部明细，单个选项中的那个添加按钮
    @Override
    public void clickOpen(int position) {
        //在此处判断操作者中当前人就可以添加配件，如果备注中有此人也可以操作
        String username = SharedPreferencesUtil.getData(this, "UserName", "");
        // Adding needs both 40302 and 40316. Missing either one stops here, whatever the user's
        // role.
        if (!RequestDictionaries.getInstance().getMenuRight("40302") || !RequestDictionaries.getInstance().getMenuRight("40316")) {
            //表示没有此权限
            showToast("您没有权限不能添加");
            return;
        }
        // Allowed for the operator, for a user whose name occurs in sAgenters (a substring match
        // on the string), or for anyone holding 40334.
        if (editorInStorageList.get(0).getOperator().equals(username) || (editorInStorageList.get(0).getsAgenters() != null && editorInStorageList.get(0).getsAgenters().contains(username)) || RequestDictionaries.getInstance().getMenuRight("40334")) {
            // Status 1 marks a submitted document. Nothing can be added after that.
            if (editorInStorageList.get(0).getStatus() == 1) {
                Toast.makeText(this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                return;
            }

            dialogNewAddGss(position);
            // The strict-mode request is sent after the dialog is already showing, so its result
            // arrives while the dialog is open.
            requestIsStrictMode();

        } else {
            //表示不是此人操作
            showToast("您没有权限不能添加");

        }


    }

    /**
     * 列表打开
     * position 是第几个一级列表打开
     */
    @Override
    public void clicksClose(int position) {

        // Cleared before openChildList so that rows from the previously opened group do not carry
        // over.
        if (detailList != null && detailList.size() > 0) {
            detailList.clear();
        }

        //每次展开的时候，更新详细信息
        openChildList(position);
        // Marked open first. The collapse branch below flips it back to false.
        editorInsideInStorageList.get(position).setZhankaitype(true);

        //判断一级列表是否展开
        if (editorInStorageListView.isGroupExpanded(position)) {


            //这个是折叠,收缩
            editorInsideInStorageList.get(position).setZhankaitype(false);
            editorInStorageListView.collapseGroup(position);


        } else {
            //这个是展开
            //判断库房列表是否已经展开,如果已经展开了就
            //不能再展开另外一个
            editorInStorageListView.expandGroup(position); //展开
            //关闭前面展开的列表
            for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                if (position != i) {
                    editorInStorageListView.collapseGroup(i);
                }
            }
        }
    }

    //全部明细里面的全部明细
    @Override
    public void clickParticulars(int position) {
        PartDetailsBean partDetailsBean = new PartDetailsBean();
        // An empty property is sent as "完好". A null property is passed on unchanged.
        partDetailsBean.setsWareProperty("".equals(editorInsideInStorageList.get(position).getSWareProperty()) ? "完好" : editorInsideInStorageList.get(position).getSWareProperty());
        partDetailsBean.setPartInno(editorInsideInStorageList.get(position).getPartinno());
        partDetailsBean.setLxtype(4);
        Intent intent = new Intent();
        intent.setClass(this, PartsDetailActivity.class);
        intent.putExtra("pjxq", partDetailsBean);

        startActivity(intent);

    }

    /**
     * 点击了全部入库
     */
    @Override
    public void allInputClicks(int position) {
        // The operator or a listed agent needs 40302 and 40316. Anyone else also needs 40334, in
        // the branch below.
        if (editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "")) || (editorInStorageList.get(0).getsAgenters() != null && editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "").toString()))) {
            //说明是操作人或备注人
            if (RequestDictionaries.getInstance().getMenuRight("40302") && RequestDictionaries.getInstance().getMenuRight("40316")) {

                if (editorInStorageList.get(0).getStatus() == 1) {
                    Toast.makeText(this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                } else {
                    allEnterType = 2;
                    newAddProduceId(position, allEnterType);
                    //友盟打点统计
                    //进入详情-全部入库
                    MobclickAgent.onEvent(this, "Event_Incoming_Detail_All_in");

                }
            } else {
                //表示没有此权限
                Toast.makeText(this, "您没有权限操作", Toast.LENGTH_SHORT).show();
            }
        } else if (!editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "")) && editorInStorageList.get(0).getsAgenters() != null && !editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "").toString())) {

            //既不是操作人也不是备注人时，还需要40334权限
            if (RequestDictionaries.getInstance().getMenuRight("40302") && RequestDictionaries.getInstance().getMenuRight("40316") && RequestDictionaries.getInstance().getMenuRight("40334")) {
                if (editorInStorageList.get(0).getStatus() == 1) {
                    Toast.makeText(this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                } else {
                    allEnterType = 2;
                    newAddProduceId(position, allEnterType);
                    //友盟打点统计
                    //进入详情-全部入库
                    MobclickAgent.onEvent(this, "Event_Incoming_Detail_All_in");
                }
            } else {
                //表示没有此权限
                Toast.makeText(this, "您没有权限操作", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 子列表——拆分
     */
    @Override
    public void childSplit(int groupPosition, int childPosition) {
        String username = SharedPreferencesUtil.getData(this, "UserName", "");
        // Splitting needs both 40302 and 40316.
        if (!RequestDictionaries.getInstance().getMenuRight("40302") || !RequestDictionaries.getInstance().getMenuRight("40316")) {
            //表示没有此权限
            showToast("您没有此权限不能操作");
            return;
        }
        // Beyond that, only the child row's own agent, or a holder of 40334, may split it.
        if (!editorInsideInStorageList.get(groupPosition).getExplanDetile().get(childPosition).getSAgenter().equals(username) && !RequestDictionaries.getInstance().getMenuRight("40334")) {
            showToast("您没有此权限不能操作");
            return;
        }
        // This checks iSubmitStatus, not the status field used by the group actions. Only 0 allows
        // a split.
        if (editorInStorageList.get(0).getiSubmitStatus() == 0) {
            splitChildList(groupPosition, childPosition);

            //友盟打点统计
            //进入详情-子列表-拆分
            MobclickAgent.onEvent(this, "Event_Incoming_Detail_Children_Split");

            //请求库房的配件——
            RequestDictionaries.getInstance().requestDepotInfo(tag, mList -> {
                // Each split appends another response, so the list grows over repeated splits.
                depotBeanList.addAll(mList);

                //请求库房的配件数据格式的问题
                depotBeanListData = depotBeanList.get(0).getData();

            });
        } else {
            Toast.makeText(this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 删除明细弹出框
     * position是外部总列表的值，和内部明细列表的值
     *
     * @param groupPosition
     * @param childPosition
     */
    private void childDeleteDialog(int groupPosition, int childPosition) {
        // Rebuilt on every call so the confirm button captures this call's group and child
        // positions.
        alertDialog4 = new AlertDialog.Builder(AddStorageInActivity.this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> {
                    alertDialog4.dismiss();
                })
                .create();
        ImageView cansel_iv = alertDialog4.getView(R.id.cancel_image_view);
        cansel_iv.setOnClickListener(view -> {
            alertDialog4.dismiss();
        });
        dialogSubmit = alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(view -> {
            MobclickAgent.onEvent(this, "Event_Incoming_Detail_Children_Delete_Item");
            deleteChildItem(groupPosition, childPosition);
            // Disabled once pressed so a quick second tap cannot delete the same row twice before
            // the dismiss takes effect.
            dialogSubmit.setClickable(false);
            alertDialog4.dismiss();
        });

        TextView textQueren = alertDialog4.getView(R.id.titlename);
        textQueren.setText("删除确认");
        TextView conetnView = alertDialog4.getView(R.id.deteleneirong);
        conetnView.setText("您确定要删除此明细吗");
        alertDialog4.show();
    }

    /**
     * 子列表——删除
     * position是外部总列表的值，和内部明细列表的值
     *
     * @param groupPosition
     * @param childPosition
     */
    @Override
    public void childDelete(int groupPosition, int childPosition) {
        String username = SharedPreferencesUtil.getData(this, "UserName", "");
        // Deleting is gated on 40303 alone. 40302 and 40316 are not checked here.
        if (RequestDictionaries.getInstance().getMenuRight("40303")) {
            // Beyond 40303, only the child row's agent, or a holder of 40334, may delete it.
            if (!editorInsideInStorageList.get(groupPosition).getExplanDetile().get(childPosition).getSAgenter().equals(username) && !RequestDictionaries.getInstance().getMenuRight("40334")) {
                showToast("您没有权限不能删除");
                return;
            }

            if (editorInStorageList.get(0).getiSubmitStatus() == 0) {
                childDeleteDialog(groupPosition, childPosition);
            } else {
                Toast.makeText(this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
            }
        } else {
            showToast("您没有权限不能删除");
        }
    }

    /**
     * 删除明细条目的函数
     */
    @Override
    public void groupDelete(int position) {
        //如果是操作者那么就可以删除
        if (editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", ""))) {
            if (!RequestDictionaries.getInstance().getMenuRight("40303")) {
                //表示没有此权限
                Toast.makeText(this, "您没有权限不能删除", Toast.LENGTH_SHORT).show();
                return;
            }
            // Group actions check status == 1, while child actions check iSubmitStatus.
            if (editorInStorageList.get(0).getStatus() == 1) {
                Toast.makeText(this, "单据已提交不能删除", Toast.LENGTH_SHORT).show();
                return;
            }
            deleteAllMakeSureDialog(position);
        } else if (!editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", ""))
                && editorInStorageList.get(0).getsAgenters() != null && !editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(this, "UserName", "").toString())) {

            //既不是操作人也不是备注人时，还需要40334权限
            if (!RequestDictionaries.getInstance().getMenuRight("40303") || !RequestDictionaries.getInstance().getMenuRight("40334")) {
                //表示没有此权限
                Toast.makeText(this, "您没有权限不能删除", Toast.LENGTH_SHORT).show();
                return;
            }
            if (editorInStorageList.get(0).getStatus() == 1) {
                Toast.makeText(this, "单据已提交不能删除", Toast.LENGTH_SHORT).show();
                return;
            }

            deleteAllMakeSureDialog(position);

        }


    }

    /**
     * 子列表——入库
     *
     * @param groupPosition
     * @param childPosition
     */
    @Override
    public void childAllClick(int groupPosition, int childPosition) {
        // Child stock-in needs 40302 and 40316, plus either being the child row's agent or holding
        // 40334.
        String username = SharedPreferencesUtil.getData(this, "UserName", "");
        if (RequestDictionaries.getInstance().getMenuRight("40302") && RequestDictionaries.getInstance().getMenuRight("40316")) {
            if (editorInsideInStorageList.get(groupPosition).getExplanDetile().get(childPosition).getSAgenter().equals(username) || RequestDictionaries.getInstance().getMenuRight("40334")) {
                if (editorInStorageList.get(0).getiSubmitStatus() == 0) {
                    // The dialog opens before the strict-mode request is sent, the same order as
                    // in clickOpen.
                    childCheckDialog(groupPosition, childPosition);
                    requestIsStrictMode();  //判断该商家是不是严谨模式的请求
                } else {
                    Toast.makeText(this, "单据已提交不能操作", Toast.LENGTH_SHORT).show();
                }
            } else {
                showToast("您没有权限不能添加");
            }

        } else {
            showToast("您没有权限不能添加");
        }


    }

    /**
     * 子列表——打印
     *
     * @param groupPosition
     */
    @Override
    public void childPrint(int groupPosition, int sumQty) {

        //跳转的时候需要传递的实体类
        PrintJumpBean printJumpBean = new PrintJumpBean();
        printJumpBean.setType("StockInOrder");
        int purchaseID = editorInStorageList.get(0).getPurchaseID();
        String purchaseXSNo = editorInStorageList.get(0).getPurchaseXSNo();
        // The printed record is identified by the group's PKID. The quantity comes from the caller
        // unchanged.
        int pkid = editorInsideInStorageList.get(groupPosition).getPKID();

        printJumpBean.setPurchaseID(purchaseID);
        printJumpBean.setPurchaseNo(purchaseXSNo);
        printJumpBean.setPurchasePKID(pkid);

        printJumpBean.setQty(sumQty);
        printJumpBean.setWhichTab("EntranceSecond");  //Entrance入库单打印 EntranceSecond二级详情打印
        //如果有对应的权限
        if (RequestDictionaries.getInstance().getMenuRight("40304")) {
            //全页打印二级界面
            Intent intentAllPage = new Intent(this, PrintSettingActivity.class);
            //全部权限弹到第一个界面
            intentAllPage.putExtra("TabName", "AllPage");
            //带入,在点击打印的时候弹出页面在哪个页签上
            intentAllPage.putExtra("SelectTabName", "Barcode");

            intentAllPage.putExtra("PrintData", printJumpBean); //将打印所需要的数据都放进去
            startActivity(intentAllPage);
        } else {
            //标签打印二级界面
            Intent intentAllPage = new Intent(this, PrintSettingActivity.class);
            intentAllPage.putExtra("TabName", "Barcode");
            //带入,在点击打印的时候弹出页面在哪个页签上
            intentAllPage.putExtra("SelectTabName", "Barcode");

            intentAllPage.putExtra("PrintData", printJumpBean); //将打印所需要的数据都放进去
            startActivity(intentAllPage);
        }


    }

    /**
     * 全部明细之第一个界面
     *
     * @param position
     */
    @Override
    public void printButton(int position) {
        //跳转的时候需要传递的实体类
        PrintJumpBean printJumpBean = new PrintJumpBean();
        printJumpBean.setType("StockInOrder");
        int purchaseID = editorInStorageList.get(0).getPurchaseID();
        String purchaseXSNo = editorInStorageList.get(0).getPurchaseXSNo();
        int pkid = editorInsideInStorageList.get(position).getPKID();

        // The quantity is the sum of the two group quantities.
        double zrQty = editorInsideInStorageList.get(position).getZRQty();
        double trQty = editorInsideInStorageList.get(position).getTRQty();

        printJumpBean.setPurchaseID(purchaseID);
        printJumpBean.setPurchaseNo(purchaseXSNo);
        printJumpBean.setPurchasePKID(pkid);

        // The cast truncates toward zero. For example, 2.5 + 1.2 = 3.7 prints as 3.
        printJumpBean.setQty((int) (zrQty + trQty));
        printJumpBean.setWhichTab("EntranceSecond");  //Entrance入库单打印 EntranceSecond二级详情打印
        //如果有对应的权限
        if (RequestDictionaries.getInstance().getMenuRight("40304")) {
            //跳转到全页打印
            //友盟事件统计
            MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
            //全页打印二级界面
            Intent intentAllPage = new Intent(this, PrintSettingActivity.class);
            //全部权限弹到第一个界面
            intentAllPage.putExtra("TabName", "AllPage");
            //带入,在点击打印的时候弹出页面在哪个页签上
            intentAllPage.putExtra("SelectTabName", "Barcode");

            intentAllPage.putExtra("PrintData", printJumpBean); //将打印所需要的数据都放进去
            startActivity(intentAllPage);
        } else {
            //友盟事件统计
            MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
            //标签打印二级界面
            Intent intentAllPage = new Intent(this, PrintSettingActivity.class);
            intentAllPage.putExtra("TabName", "Barcode");
            //带入,在点击打印的时候弹出页面在哪个页签上
            intentAllPage.putExtra("SelectTabName", "Barcode");

            intentAllPage.putExtra("PrintData", printJumpBean); //将打印所需要的数据都放进去
            startActivity(intentAllPage);
        }

    }

    /**
     * Puts the chosen person's name into the operator field and closes the popup. position indexes
     * operatorList, which is the list last handed to showPopupWindow.
     */
    public void setOnClickListener(int position) {
        operator.setText(operatorList.get(position).getSPerName());
        ResponsePeopleBean entity = new ResponsePeopleBean();
        entity = operatorList.get(position);
        dialogPopupWindow.dismiss();
    }

    /**
     * 撤回成功回调接口
     */
    public class RecallCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id, String errorMsg) {
            super.onError(call, e, id, errorMsg);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }

        /**
         * A successful recall keeps the screen open and reloads the entry through editorShellList.
         */
        @Override
        public void onResponse(String response, int id) {
            // The submit button is re-enabled and the dialog closed on both success and error, so
            // the button is only blocked while a request is in flight.
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
            Toast.makeText(AddStorageInActivity.this, "撤回成功", Toast.LENGTH_SHORT).show();
            editorShellList();
        }
    }

    /**
     * Sends only the entry's PurchaseID plus the session fields to ReturnEntry.
     */
    public void recallOk() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", editorInStorageList.get(0).getPurchaseID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The stored address is used as a prefix with the endpoint name appended directly, so it
        // must already end with the path separator.
        String app = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name");

        String url = app + "ReturnEntry";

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
     * Same payload as recallOk, sent to ConfirmEntry and handled by SubmitCallback.
     */
    public void submitOk() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", editorInStorageList.get(0).getPurchaseID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String app = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name");
        String url = app + "ConfirmEntry";

        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new SubmitCallback());
    }

    /**
     * 审核按钮回调接口
     */
    public class AuditCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id, String errorMsg) {
            super.onError(call, e, id, errorMsg);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }

        /**
         * Unlike recall, a successful audit closes the screen.
         */
        @Override
        public void onResponse(String response, int id) {
            Toast.makeText(AddStorageInActivity.this, "审核成功", Toast.LENGTH_SHORT).show();
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
            finish();
        }
    }

    /**
     * The audit also carries the entry number, the XS id and number, and the entry type. SelfPart
     * is false when no value has been stored.
     */
    public void auditOk() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", editorInStorageList.get(0).getPurchaseID());
            jsonObject.put("EntryNo", editorInStorageList.get(0).getEntryNo());
            jsonObject.put("PurchaseXSID", editorInStorageList.get(0).getPurchaseXSID());
            jsonObject.put("PurchaseXSNo", editorInStorageList.get(0).getPurchaseXSNo());
            jsonObject.put("EntryType", editorInStorageList.get(0).getEntryType());
            jsonObject.put("SelfPart", SharedPreferencesUtil.getData(this, "SelfPart", false));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String app = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name");
        String url = app + "VerifyEntry";

        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new AuditCallback());
    }

    /**
     * 删除按钮回调接口
     */
    public class DeleteAllCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id, String errorMsg) {
            super.onError(call, e, id, errorMsg);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }

        /**
         * Clears the local rows before closing the screen, because the whole entry has been
         * deleted.
         */
        @Override
        public void onResponse(String response, int id) {
            editorInsideInStorageList.clear();
            MobclickAgent.onEvent(AddStorageInActivity.this, "Event_Incoming_Detail_Delete");
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
            finish();
        }
    }

    /**
     * Deletes the whole entry, identified by PurchaseID, PurchaseXSID and EntryType.
     */
    public void deleteAllOk() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", editorInStorageList.get(0).getPurchaseID());
            jsonObject.put("PurchaseXSID", editorInStorageList.get(0).getPurchaseXSID());
            jsonObject.put("EntryType", editorInStorageList.get(0).getEntryType());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String app = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name");
        String url = app + "DeleteEntry";

        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new DeleteAllCallback());

    }

    /**
     * 删除某行
     *
     * @param position 行数
     */
    private void groupDeleteAllOk(int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", editorInStorageList.get(0).getPurchaseID());
            // AgentPKID is always sent as 0. The row is identified only by SubPKID.
            jsonObject.put("AgentPKID", 0);
            // position must still point at the same row when the response arrives, because the
            // same index is removed from the local list after the server confirms.
            jsonObject.put("SubPKID", editorInsideInStorageList.get(position).getPKID());
            jsonObject.put("PurchaseXSID", editorInStorageList.get(0).getPurchaseXSID());
            jsonObject.put("EntryType", editorInStorageList.get(0).getEntryType());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String json = AesActivity.encrypt(jsonObject.toString());
        RequestUtils.requestPost(tag, "DeleteEntryDetail", json, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                alertDialog4.dismiss();
                runOnUiThread(() -> CommonUtils.showToast(AddStorageInActivity.this, "删除成功"));
                // The row is removed locally before the refresh, so the empty check below sees the
                // count after deletion.
                editorInsideInStorageList.remove(position);
                // Deleting the last row closes the screen instead of reloading an entry with no
                // details.
                if (editorInsideInStorageList.size() == 0) {
                    finish();
                } else {
                    editorShellList();
                    runOnUiThread(()->{
                        myAdapter.notifyDataSetChanged();
                    });
                }
            }
        });
    }

    /**
     * 重新获取入库单信息并刷新数据
     */
    public void initialize() {
        initialize(null);
    }

    /**
     * Loads the entry from GetEntryInfo. On the first load editorInStorageList is empty, so
     * PurchaseID is left out of the request. The callback runs only after a non-empty response has
     * been applied.
     */
    public void initialize(Callback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (editorInStorageList.size() > 0) {
                jsonObject.put("PurchaseID", editorInStorageList.get(0).getPurchaseID());
            }
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encryptParam = AesActivity.encrypt(jsonObject.toString());

        String app = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name");
        // GET endpoints carry the encrypted JSON in the "parameter" query value instead of a form
        // body.
        String url = app + "GetEntryInfo?parameter=" + encryptParam;
        OkHttpUtils
                .get()
                .tag(tag)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int i) {
                        String result = AesActivity.decrypt(response);
                        // A null or "[]" result leaves every list, label and the adapter
                        // unchanged, and the callback is not called.
                        if (result != null && !"[]".equals(result)) {
                            // 如果不为空则刷新数据
                            if (editorInStorageList != null && editorInStorageList.size() > 0) {
                                editorInStorageList.clear();
                            }
                            if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
                                editorInsideInStorageList.clear();
                            }
                            if (keepEditorInsideInStorageList != null && keepEditorInsideInStorageList.size() > 0) {
                                keepEditorInsideInStorageList.clear();
                            }
                            editorInStorageList = gson.fromJson(result, new TypeToken<List<EditorStorageInListBean>>() {
                            }.getType());
                            // An empty parsed list still runs the analytics event, refreshMethods,
                            // song and the callback below, but leaves the header and rows cleared.
                            if (editorInStorageList.size() > 0) {
                                editorInStorageList.get(0).setPurchaseXSID(editorStorageListBean.getPurchaseXSID());
                                editorInStorageList.get(0).setPurchaseXSNo(editorStorageListBean.getPurchaseXSNo());
                                editorInStorageList.get(0).setEntryType(editorStorageListBean.getEntryType());
                                editorInStorageList.get(0).setCdBuyType(editorStorageListBean.getCdBuyType());
                                editorInStorageList.get(0).setCdDeport(editorStorageListBean.getCdDeport());

                                // Status 1 shows the entry as awaiting audit. Any other status
                                // shows it as awaiting submission.
                                if (editorInStorageList.get(0).getStatus() == 1) {
                                    dSubmit.setText("待审核");
                                } else {
                                    dSubmit.setText("待提交");
                                }
                                remarkExplain.setText(editorInStorageList.get(0).getBillsRemarks());
                                if (editorInStorageList.get(0).getDetail() != null) {
                                    editorInsideInStorageList.addAll(editorInStorageList.get(0).getDetail());
                                }
                                keepEditorInsideInStorageList.addAll(editorInsideInStorageList);
                                myAdapter.setHeadData(editorInStorageList.get(0));
                                myAdapter.notifyDataSetChanged();
                                // 统计未完成的明细行数
                                int number = 0;
                                // A row is unfinished when ZRQty + TRQty differs from CanQty. For
                                // example, with CanQty 10, ZRQty 6 and TRQty 3, the sum is 9, so
                                // the row counts. A row that is over-filled (6 + 5 = 11) counts as
                                // well.
                                for (int i1 = 0; i1 < keepEditorInsideInStorageList.size(); i1++) {
                                    if (BigDecimalUtils.add(String.valueOf(keepEditorInsideInStorageList.get(i1).getZRQty()), String.valueOf(keepEditorInsideInStorageList.get(i1).getTRQty())).doubleValue()
                                            != keepEditorInsideInStorageList.get(i1).getCanQty()) {
                                        ++number;
                                    }
                                }
                                unfinishedNumber.setText(number + "");
                                // Scanning opens automatically only while at least one row is
                                // unfinished.
                                if (number > 0) {
                                    autoOpenScan();
                                }
                            }
                            MobclickAgent.onEvent(AddStorageInActivity.this, "Event_Incoming_Detail_Refresh");
                            refreshMethods();
                            song();
                            if (callback != null) {
                                callback.callback();
                            }
                        }

                    }

                });
    }

    /**
     * 获取入库单所有列表
     */
    public void editorShellList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", editorInStorageList.get(0).getPurchaseID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String encryptParam = AesActivity.encrypt(jsonObject.toString());

        String app = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name");
        String url = app + "GetEntryInfo?parameter=" + encryptParam;

        OkHttpUtils
                .get()
                .tag(tag)
                .url(url)
                .build()
                .execute(new EditorShellAllBack());
    }

    /**
     * Fetches the people who can act for the entry's depot and shows them in a popup anchored to
     * view. The choice is written into operator.
     */
    public void operatorListOk(View view, ClearEditText operator) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Depot", editorInStorageList.get(0).getDepot());
            jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", "save_file_name"));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encryptParam = AesActivity.encrypt(jsonObject.toString());

        String app = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name");
        String url = app + "GetAgenterList?parameter=" + encryptParam;
        OkHttpUtils
                .get()
                .tag(tag)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int i) {
                        // The old list is cleared even when the response is null, so a failed
                        // reply leaves an empty list and no popup.
                        if (operatorList != null && operatorList.size() > 0) {
                            operatorList.clear();
                        }
                        if (response != null) {
                            String allData = AesActivity.decrypt(response);
                            Gson gson = new Gson();
                            // The list is replaced, not refilled, so the popup and later
                            // setOnClickListener calls both index this new list.
                            operatorList = gson.fromJson(allData, new TypeToken<List<ResponsePeopleBean>>() {
                            }.getType());
                            showPopupWindow(operatorList, view, operator);
                        }
                    }
                });
    }

    //编辑入库经办人


    /**
     * 编辑入库经办人回调
     */
    public class EditorOperatorCallBack extends StringCallback {

        /**
         * Runs only for a successful response; it shows the toast, logs the analytics event, then
         * calls editorShellList.
         */
        @Override
        public void onResponse(String response, int i) {
            Toast.makeText(AddStorageInActivity.this, "编辑成功！", Toast.LENGTH_SHORT).show();
            MobclickAgent.onEvent(AddStorageInActivity.this, "Event_Incoming_Detail_Edit");
            editorShellList();
        }
    }

    /**
     * 显示用户下拉列表
     */
    private void showPopupWindow(final List<ResponsePeopleBean> spNamerList, View view, final ClearEditText clearEditText) {
        // 加载布局
        View addView = getLayoutInflater().inflate(R.layout.jingbanrenpop, null);
        addView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // popupView即为上面加载的布局
        dialogPopUpWindows = new PopupWindow(addView, 400, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        dialogPopUpWindows.showAsDropDown(clearEditText);
        dialogPopUpWindows.setBackgroundDrawable(new ColorDrawable());

        dialogPopUpWindows.setFocusable(true);

        // 控制显示的位置
        dialogPopUpWindows.showAsDropDown(view);


        ListView mListView = (ListView) addView.findViewById(R.id.lv_list);
        OperatorAdapter adapter = new OperatorAdapter(AddStorageInActivity.this);
        adapter.setList(spNamerList);
        mListView.setAdapter(adapter);

        final StringBuilder stringBuilder = new StringBuilder();
        // Selection state lives on the beans themselves, so it carries over if the same list is
        // shown again.
        mListView.setOnItemClickListener((parent, view1, position, id) -> {
            ResponsePeopleBean bean = spNamerList.get(position);
            // Each click toggles the entry, so a second click on the same person removes them from
            // the text.
            bean.setType(!bean.getType());
            // The text is rebuilt from every selected entry on each click rather than appended to.
            // With A and B selected it reads "A,B," with a trailing comma.
            stringBuilder.delete(0, stringBuilder.length());
            for (int i = 0; i < spNamerList.size(); i++) {
                ResponsePeopleBean bean2 = spNamerList.get(i);
                if (bean2.getType()) {
                    stringBuilder.append(bean2.getSPerName());
                    stringBuilder.append(",");
                }
            }
            clearEditText.setText(stringBuilder.toString());
            adapter.notifyDataSetChanged();
        });

        //关闭用户下拉框
        TextView closePopUpWindow = (TextView) addView.findViewById(R.id.jingbanrenpopquxiao);
        closePopUpWindow.setVisibility(View.VISIBLE);
        closePopUpWindow.setOnClickListener(v -> {
            dialogPopUpWindows.dismiss();
        });
    }

    /**
     * 编辑入库经办人
     */
    public void editorOperatorOk() {
        JSONObject object = new JSONObject();
        try {
            // Requires editorInStorageList to be non-empty; the head ID is always taken from its
            // first element.
            object.put("PurchaseID", editorInStorageList.get(0).getPurchaseID());
            object.put("sAgenters", operator.getText().toString());
            object.put("Remarks", operatorRemark.getText().toString());
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String editorOperatorUrl = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "EditEntryHead";
        OkHttpUtils.postString()
                .tag(tag)
                .url(editorOperatorUrl)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(object.toString()))
                .build()
                .execute(new EditorOperatorCallBack());
    }

    /**
     * 拆分子列表内容
     */
    private void splitChildList(final int groupPosition, final int childPosition) {

        alertDialog2 = new AlertDialog.Builder(AddStorageInActivity.this)
                .setContentView(R.layout.chafeijingbanren_window)
                .fullWidth()
                .fullhight()
                .create();
        // groupPosition must index editorInsideInStorageList, and childPosition must index this
        // list when it is non-empty. The size checks below only guard empty lists, not the
        // positions.
        final List<EditorStorageInListBean.DetailBean.ExplanDetailBean> list = editorInsideInStorageList.get(groupPosition).getExplanDetile();
        popNumber = (EditText) alertDialog2.findViewById(R.id.popshuliang);
        popRemark = (EditText) alertDialog2.findViewById(R.id.popbeizhu);
        popWare = (AutoCompleteTextView) alertDialog2.getView(R.id.pophuowei);
        splitPopPartsProperty = (TextView) alertDialog2.getView(R.id.chaifenpoppeijianxingzhi);
        ImageButton partsPropertyButton = (ImageButton) alertDialog2.getView(R.id.cfpjxz);
        TextView popBianma = (TextView) alertDialog2.getView(R.id.popbianma);
        TextView popName = (TextView) alertDialog2.getView(R.id.popname);
        TextView popPinpai = (TextView) alertDialog2.getView(R.id.poppinpai);
        inStorageDeport = (TextView) alertDialog2.getView(R.id.rukucfcangku);
        TextView popChandi = (TextView) alertDialog2.getView(R.id.popchandi);

        //Pop工厂
        if (editorInsideInStorageList.size() > 0) {
            popChandi.setText(editorInsideInStorageList.get(groupPosition).getFactory());
        }

        //Pop品牌
        if (editorInsideInStorageList.size() > 0) {
            popPinpai.setText(editorInsideInStorageList.get(groupPosition).getBrand());
        }

        //Pop名称
        if (editorInsideInStorageList.size() > 0) {
            popName.setText(editorInsideInStorageList.get(groupPosition).getNameC());
        }

        //Pop编码
        if (editorInsideInStorageList.size() > 0) {
            popBianma.setText(editorInsideInStorageList.get(groupPosition).getPartNo());
        }

        //拆分仓位
        if (list != null && list.size() > 0) {
            popWare.setText(list.get(childPosition).getWare());
        }

        //拆分配件性质
        if (list != null && list.size() > 0) {
            splitPopPartsProperty.setText(list.get(childPosition).getSWareProperty());
        }

        //拆分数量
        if (list != null && list.size() > 0) {
            popNumber.setText(list.get(childPosition).getNQty() + "");
        }

        //拆分仓库
        if (list != null && list.size() > 0) {
            inStorageDeport.setText(list.get(childPosition).getDepot());
        }

        //拆分取消按钮
        alertDialog2.setOnclickListener(R.id.bjrkmingxiquxiao, v -> {
            alertDialog2.dismiss();
            // Restores the window brightness when the dialog is cancelled; the confirm path does
            // the same after a split.
            Tools.makeWindowLight(AddStorageInActivity.this);
        });

        //仓位点击事件
        alertDialog2.setOnclickListener(R.id.rukumingxihuoweidianji, v -> {
        });

        //配件性质按钮点击事件
        partsPropertyButton.setOnClickListener(v -> {
            // Reloaded on every press, so the picker reflects the current ZTName each time it
            // opens.
            warePropertyList = warePropertyUtils.queryAllWareProperty(SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "").toString());
            splitWarePopupWindow();
        });

        //仓位输入智能提示事件
        popWare.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Suggestions need a depot because the lookup filters by depot, part property and
                // ZTName. While the depot is blank, typing shows no list.
                if (!"".equals(inStorageDeport.getText())) {
                    wareList = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString(), inStorageDeport.getText().toString(),
                            splitPopPartsProperty.getText().toString(), SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "").toString());

                    List<String> listString = new ArrayList<>();

                    for (int i = 0; i < wareList.size(); i++) {
                        listString.add(wareList.get(i).getWare());
                    }
                    wareListString = new String[listString.size()];
                    listString.toArray(wareListString);
                    // A new adapter is built and the dropdown shown again on every text change, so
                    // the suggestions always match the current text.
                    arrayAdapter = new ArrayAdapter(AddStorageInActivity.this, R.layout.auitem, wareListString);
                    popWare.setAdapter(arrayAdapter);
                    popWare.showDropDown();
                }


            }
        });


        alertDialog2.show();

        //拆分确定按钮
        splitSureButton = (TextView) alertDialog2.getView(R.id.queding);
        splitSureButton.setOnClickListener(v -> {
            // Type 2 rows run the same checks as other rows plus the final one, so any positive
            // quantity is rejected for them whatever getDisBuy returns.
            if (editorInsideInStorageList.get(groupPosition).getTypeID() == 2) {
                if (popNumber.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "请输入数量！", Toast.LENGTH_SHORT).show();
                    return;
                }

                if ("入".equals(editorInsideInStorageList.get(groupPosition).getDisBuy())) {
                    double k = 0.0;
                    try {
                        // Text that does not parse leaves k at 0.0, so it passes both sign checks;
                        // only the emptiness and exact "0" checks look at the raw text.
                        k = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (k < 0.0) {
                        Toast.makeText(AddStorageInActivity.this, "只能输入正数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (!"入".equals(editorInsideInStorageList.get(groupPosition).getDisBuy())) {
                    double k = 0.0;
                    try {
                        k = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (k > 0.0) {
                        Toast.makeText(AddStorageInActivity.this, "只能输入负数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (!"入".equals(editorInsideInStorageList.get(groupPosition).getDisBuy())) {
                    double k = 0.0;
                    try {
                        k = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    // With the earlier check forcing a non-positive value, canQty acts as a lower
                    // bound: with canQty -5, entries from -5 up to 0 pass, and -6 is rejected.
                    if (k < editorInsideInStorageList.get(groupPosition).getCanQty()) {
                        Toast.makeText(AddStorageInActivity.this, "输入数量不能小于应入数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (splitPopPartsProperty.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "请选择货位性质！", Toast.LENGTH_LONG).show();
                    return;
                }
                // Only the exact text "0" is caught here; other spellings of zero such as "0.0" go
                // on to the next checks.
                if ("0".equals(popNumber.getText().toString())) {
                    Toast.makeText(AddStorageInActivity.this, "数量不能为0！", Toast.LENGTH_LONG).show();
                    return;
                }

                double p = 0.0;
                try {
                    p = Double.valueOf(popNumber.getText().toString());
                } catch (Exception e) {

                }
                if (p > 0.0) {
                    Toast.makeText(AddStorageInActivity.this, "退货数不能大于0！", Toast.LENGTH_LONG).show();
                    return;
                }

            } else {
                if (popNumber.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "请输入数量！", Toast.LENGTH_SHORT).show();
                    return;
                }

                if ("入".equals(editorInsideInStorageList.get(groupPosition).getDisBuy())) {
                    double k = 0.0;
                    try {
                        k = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (k < 0.0) {
                        Toast.makeText(AddStorageInActivity.this, "只能输入正数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (!"入".equals(editorInsideInStorageList.get(groupPosition).getDisBuy())) {
                    double k = 0.0;
                    try {
                        k = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (k > 0.0) {
                        Toast.makeText(AddStorageInActivity.this, "只能输入负数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (!"入".equals(editorInsideInStorageList.get(groupPosition).getDisBuy())) {
                    double k = 0.0;
                    try {
                        k = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (k < editorInsideInStorageList.get(groupPosition).getCanQty()) {
                        Toast.makeText(AddStorageInActivity.this, "输入数量不能小于应入数！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (splitPopPartsProperty.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "请选择货位性质！", Toast.LENGTH_LONG).show();
                    return;
                }
                if ("0".equals(popNumber.getText().toString())) {
                    Toast.makeText(AddStorageInActivity.this, "数量不能为0！", Toast.LENGTH_LONG).show();
                    return;
                }

            }
            // Reached only when every check above passes; a failing check returns before the split
            // is sent or the window is lightened.
            splitOk(groupPosition, childPosition);  //拆分入库调用
            Tools.makeWindowLight(AddStorageInActivity.this);
            // Blocks a second submit from this dialog. Each splitChildList call builds a new
            // dialog, so the next one starts clickable.
            splitSureButton.setClickable(false);
        });

    }

    /**
     * 连续or累计按钮
     */
    private void checkedChange(boolean isC) {
        // Continuous mode fixes the scan quantity at 1 in a read-only view.
        if (isC) {
            scanType = 1;
            scanNumberUnableInput.setVisibility(View.VISIBLE);
            scanNumber.setVisibility(View.GONE);
            scanNumberUnableInput.setText("1");
        } else {
            scanNumberUnableInput.setVisibility(View.GONE);
            // Cumulative mode seeds the editable field with the value shown in continuous mode, so
            // switching over starts from 1.
            scanNumber.setText(scanNumberUnableInput.getText().toString());
            scanNumber.setVisibility(View.VISIBLE);
            scanType = 2;
        }
    }

    /**
     * Switches the screen into scanning mode. It hides the edit, delete, print, back and order
     * controls, shows confirm and cancel, and wires the scan, quantity-mode and confirm handlers.
     */
    private void openScanning() {
        title_first_show.setVisibility(View.GONE);
        title_second_show.setVisibility(View.VISIBLE);
        inStorageEditor.setVisibility(View.GONE);
        inStorageScanDeleteAll.setVisibility(View.GONE);
        printButton.setVisibility(View.GONE);
        editorBack.setVisibility(View.GONE);
        orderchoose.setVisibility(View.GONE);
        sureButton.setVisibility(View.VISIBLE);
        cjName.setText("入库扫描中");
        textView.setVisibility(View.VISIBLE);
        // Skipped when unfinishedContent is null. Otherwise only the bean named PARTS[0] stays
        // selected, and the label shows that name.
        if (unfinishedContent != null) {
            List<CheckBean> list = new ArrayList<>();
            for (CheckBean bean : checkBeanList) {
                if (bean.getName().equals(RequestBeanInterface.PARTS[0])) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
                list.add(bean);
            }
            // The same beans stay in the same order. The list object is refilled in place, so only
            // the selection flags differ.
            checkBeanList.clear();
            checkBeanList.addAll(list);
            unfinishedContent.setText(RequestBeanInterface.PARTS[0]);
        }
        // The scanner opens only once camera permission has been granted through givePermission.
        inStorageScanButton.setOnClickListener(v -> CommonUtils.givePermission(this, v1 -> {
            // twoScanType is set before the scanner opens, so it already holds 2 when the result
            // for request code 1 returns.
            twoScanType = 2;
            startActivityForResult(new Intent(this, CaptureActivity.class),
                    1);
        }, Manifest.permission.CAMERA));

        //数量不可输入
        scanNumberUnableInput.setText("1");
        // Both quantity fields reset to 1 each time scanning mode is entered.
        scanNumber.setText("1");
        boolean byScanner2 = CommonUtils.isByScanner("is_by_scanner_4");
        scanCheck.setChecked(byScanner2);
        // setChecked runs before the change listener is attached, so it does not fire the
        // listener. checkedChange is called directly so the fields match the restored state.
        checkedChange(byScanner2);
        scanCheck.setOnCheckedChangeListener((buttonView, isChecked) -> checkedChange(isChecked));
        // Only a user click saves the choice under "is_by_scanner_4". Calls to setChecked from
        // code do not save it.
        scanCheck.setOnClickListener(v -> CommonUtils.setByScanner("is_by_scanner_4", scanCheck.isChecked()));
        //    确定拣证扫描
        sureButton.setOnClickListener(v -> initialize(() -> {
            // ScanIntType 1 matches on barcode only, and 2 also requires the location field. Any
            // other value does nothing. A return inside the lambda skips makeWindowLight and the
            // fallback lookup.
            switch (ScanIntType) {
                case 1:
                    CommonUtils.hideInput(AddStorageInActivity.this);

                    if ("".equals(scanContentId.getText().toString())) {
                        AudioUtils.getInstance().speakText("条码不能为空，请输入");
                        Toast.makeText(this, "条码不能为空，请输入", Toast.LENGTH_SHORT).show();
                    } else if (!scanCheck.isChecked() && TextUtils.isEmpty(scanNumber.getText().toString())) {
                        AudioUtils.getInstance().speakText("数量不能为空，请输入");
                        Toast.makeText(this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
                    } else if (!scanCheck.isChecked() && Double.parseDouble(scanNumber.getText().toString()) == 0) {
                        AudioUtils.getInstance().speakText("数量不能为0，请输入");
                        Toast.makeText(this, "数量不能为0，请重新输入", Toast.LENGTH_SHORT).show();
                    } else if (scanCheck.isChecked() && "".equals(scanNumberUnableInput.getText().toString())) {
                        AudioUtils.getInstance().speakText("数量不能为空，请输入");
                        Toast.makeText(this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
                    } else {
                        // n ends as 1 when a row matched (the loop breaks right after) or when the
                        // list is empty. It ends as 0 when the loop ran out without a match,
                        // because every non-matching row sets it to 0.
                        int n = 1;
                        for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                            // Every row visited loses its selection flag, whether it matches or
                            // not. Rows after the first match are not visited and keep their flag.
                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                            myAdapter.notifyDataSetChanged();
                            //先校验条码
                            if (scanContentId.getText().toString().equalsIgnoreCase(editorInsideInStorageList.get(i).getBarCode())) {
                                //改变选择状态
                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                myAdapter.notifyDataSetChanged();
                                double scanNum = 1;
                                // If the field text does not parse as a number, the exception is
                                // dropped and scanNum stays 1.
                                try {
                                    if ((scanCheck.isChecked())) {
                                        scanNum = Double.valueOf(scanNumberUnableInput.getText().toString());
                                    } else {
                                        scanNum = Double.valueOf(scanNumber.getText().toString());
                                    }
                                } catch (Exception e) {
                                }
                                // Sign rule. A row whose DisBuy is "入" takes only non-negative
                                // quantities. Any other row, including one with a null DisBuy,
                                // takes only non-positive ones. These returns leave the dialog and
                                // smType as they are.
                                if (!"入".equals(editorInsideInStorageList.get(i).getDisBuy()) && scanNum > 0) {
                                    Toast.makeText(this, "只能输入负数！", Toast.LENGTH_SHORT).show();
                                    return;
                                } else if ("入".equals(editorInsideInStorageList.get(i).getDisBuy()) && scanNum < 0) {
                                    Toast.makeText(this, "只能输入正数！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (editorInsideInStorageList.get(i).getCanQty() >= 0) {
                                    // With a non-negative allowance the new total must not exceed
                                    // CanQty. For example, CanQty 10, ZRQty 3, TRQty 2 and a scan
                                    // of 6 gives 11 > 10, so the scan is rejected and the toast
                                    // shows 10 - (3 + 2) = 5.
                                    if ((scanNum + editorInsideInStorageList.get(i).getZRQty() + editorInsideInStorageList.get(i).getTRQty()) > editorInsideInStorageList.get(i).getCanQty()) {
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        closeDialog();
                                        smType = true;
                                        showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(editorInsideInStorageList.get(i).getCanQty() - (editorInsideInStorageList.get(i).getZRQty() + editorInsideInStorageList.get(i).getTRQty())) + "]");
                                        return;
                                    } else {
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        sureKeepOk(i);

                                    }
                                } else {
                                    // With a negative allowance the bound flips: the total must
                                    // not fall below CanQty. For example, CanQty -10, ZRQty -3,
                                    // TRQty -2 and a scan of -6 gives -11 < -10, so it is rejected
                                    // and the toast shows -10 - (-5) = -5.
                                    if ((scanNum + editorInsideInStorageList.get(i).getZRQty() + editorInsideInStorageList.get(i).getTRQty()) < editorInsideInStorageList.get(i).getCanQty()) {
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        closeDialog();
                                        smType = true;
                                        showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(editorInsideInStorageList.get(i).getCanQty() - (editorInsideInStorageList.get(i).getZRQty() + editorInsideInStorageList.get(i).getTRQty())) + "]");
                                        return;
                                    } else {
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        sureKeepOk(i);
                                    }
                                }
                                n = 1;

                                // Only the first row whose barcode matches is handled. Later rows
                                // with the same barcode are left alone.
                                break;
                            } else {
                                closeDialog();
                                smType = true;
                                n = 0;
                            }
                        }
                        // No row took the barcode, so it goes to the lookup for the current mode.
                        if (n == 0) {
                            if (ScanIntType == 1) {
                                qzCodeList(false);
                            } else if (ScanIntType == 2) {
                                WareqzCodeList(false);
                            }
                        }
                        // Reached only when no check returned early. Every rejection path above
                        // returns before this line.
                        Tools.makeWindowLight(AddStorageInActivity.this);
                    }
                    break;
                case 2:
                    CommonUtils.hideInput(AddStorageInActivity.this);
                    // In location mode the location is checked first, before the barcode and the
                    // quantity.
                    if ("".equals(putInStorageGoods.getText().toString())) {
                        AudioUtils.getInstance().speakText("货位不能为空，请输入");
                        Toast.makeText(this, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                    } else if ("".equals(scanContentId.getText().toString())) {
                        AudioUtils.getInstance().speakText("条码不能为空，请输入");
                        Toast.makeText(this, "条码不能为空，请输入", Toast.LENGTH_SHORT).show();
                    } else if (!scanCheck.isChecked() && TextUtils.isEmpty(scanNumber.getText().toString())) {
                        AudioUtils.getInstance().speakText("数量不能为空，请输入");
                        Toast.makeText(this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
                    } else if (!scanCheck.isChecked() && Double.parseDouble(scanNumber.getText().toString()) == 0) {
                        AudioUtils.getInstance().speakText("数量不能为0，请输入");
                        Toast.makeText(this, "数量不能为0，请重新输入", Toast.LENGTH_SHORT).show();
                    } else if (scanCheck.isChecked() && "".equals(scanNumberUnableInput.getText().toString())) {
                        AudioUtils.getInstance().speakText("数量不能为空，请输入");
                        Toast.makeText(this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
                    } else {
                        int n = 1;
                        for (int j = 0; j < editorInsideInStorageList.size(); j++) {
                            editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                            myAdapter.notifyDataSetChanged();
                            // Rows that have sub-entries are searched by barcode plus location
                            // first.
                            if (editorInsideInStorageList.get(j).getExplanDetile() != null && editorInsideInStorageList.get(j).getExplanDetile().size() > 0) {
                                boolean isWareCode = false;
                                // A sub-entry matches only when the barcode matches ignoring case
                                // and the location text matches exactly, case included.
                                for (int i = 0; i < editorInsideInStorageList.get(j).getExplanDetile().size(); i++) {
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    //先校验条码和货位
                                    if (scanContentId.getText().toString().equalsIgnoreCase(editorInsideInStorageList.get(j).getExplanDetile().get(i).getBarCode())
                                            && putInStorageGoods.getText().toString().equals(editorInsideInStorageList.get(j).getExplanDetile().get(i).getWare())
                                    ) {
                                        isWareCode = true;
                                        //改变选择状态
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        double scanNum = 1;
                                        try {
                                            if ((scanCheck.isChecked())) {
                                                scanNum = Double.valueOf(scanNumberUnableInput.getText().toString());
                                            } else {
                                                scanNum = Double.valueOf(scanNumber.getText().toString());
                                            }
                                        } catch (Exception e) {
                                        }
                                        if (!"入".equals(editorInsideInStorageList.get(j).getDisBuy()) && scanNum > 0) {
                                            Toast.makeText(this, "只能输入负数！", Toast.LENGTH_SHORT).show();
                                            return;
                                        } else if ("入".equals(editorInsideInStorageList.get(j).getDisBuy()) && scanNum < 0) {
                                            Toast.makeText(this, "只能输入正数！", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // The limit uses the parent row's CanQty, ZRQty and TRQty,
                                        // not any figure from the matched sub-entry.
                                        if (editorInsideInStorageList.get(j).getCanQty() >= 0) {
                                            if ((scanNum + editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty()) > editorInsideInStorageList.get(j).getCanQty()) {
                                                editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                closeDialog();
                                                smType = true;
                                                showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(editorInsideInStorageList.get(j).getCanQty() - (editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty())) + "]");
                                                return;
                                            } else {
                                                editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                // Passes the sub-entry index i together with the row
                                                // index j.
                                                sureWareKeepOk(j, i);

                                            }
                                        } else {
                                            if ((scanNum + editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty()) <
                                                    editorInsideInStorageList.get(j).getCanQty()) {
                                                editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                closeDialog();
                                                smType = true;
                                                showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(editorInsideInStorageList.get(j).getCanQty() - (editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty())) + "]");
                                                return;
                                            } else {
                                                editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                sureWareKeepOk(j, i);
                                            }
                                        }
                                        n = 1;

                                        break;
                                    }
                                }
                                // No sub-entry matched barcode and location, so the row's own
                                // barcode is tried and the location is ignored. This path calls
                                // the single-argument sureWareKeepOk.
                                if (!isWareCode) {
                                    if (scanContentId.getText().toString().equalsIgnoreCase(editorInsideInStorageList.get(j).getBarCode())) {
                                        //改变选择状态
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        double scanNum = 1;
                                        try {
                                            if ((scanCheck.isChecked())) {
                                                scanNum = Double.valueOf(scanNumberUnableInput.getText().toString());
                                            } else {
                                                scanNum = Double.valueOf(scanNumber.getText().toString());
                                            }
                                        } catch (Exception e) {
                                        }
                                        if (!"入".equals(editorInsideInStorageList.get(j).getDisBuy()) && scanNum > 0) {
                                            Toast.makeText(this, "只能输入负数！", Toast.LENGTH_SHORT).show();
                                            return;
                                        } else if ("入".equals(editorInsideInStorageList.get(j).getDisBuy()) && scanNum < 0) {
                                            Toast.makeText(this, "只能输入正数！", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        if (editorInsideInStorageList.get(j).getCanQty() >= 0) {
                                            if ((scanNum + editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty()) > editorInsideInStorageList.get(j).getCanQty()) {
                                                editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                closeDialog();
                                                smType = true;
                                                showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(editorInsideInStorageList.get(j).getCanQty() - (editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty())) + "]");
                                                return;
                                            } else {
                                                editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                sureWareKeepOk(j);

                                            }
                                        } else {
                                            if ((scanNum + editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty()) <
                                                    editorInsideInStorageList.get(j).getCanQty()) {
                                                editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                closeDialog();
                                                smType = true;
                                                showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(editorInsideInStorageList.get(j).getCanQty() - (editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty())) + "]");
                                                return;
                                            } else {
                                                editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                sureWareKeepOk(j);
                                            }
                                        }
                                        n = 1;

                                        break;
                                    } else {
                                        closeDialog();
                                        smType = true;
                                        n = 0;
                                    }
                                }
                            } else {
                                // A row without sub-entries is matched on its barcode alone. The
                                // location is not compared.
                                if (scanContentId.getText().toString().equalsIgnoreCase(editorInsideInStorageList.get(j).getBarCode())) {
                                    //改变选择状态
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    double scanNum = 1;
                                    try {
                                        if ((scanCheck.isChecked())) {
                                            scanNum = Double.valueOf(scanNumberUnableInput.getText().toString());
                                        } else {
                                            scanNum = Double.valueOf(scanNumber.getText().toString());
                                        }
                                    } catch (Exception e) {
                                    }
                                    if (!"入".equals(editorInsideInStorageList.get(j).getDisBuy()) && scanNum > 0) {
                                        Toast.makeText(this, "只能输入负数！", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else if ("入".equals(editorInsideInStorageList.get(j).getDisBuy()) && scanNum < 0) {
                                        Toast.makeText(this, "只能输入正数！", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (editorInsideInStorageList.get(j).getCanQty() >= 0) {
                                        if ((scanNum + editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty()) > editorInsideInStorageList.get(j).getCanQty()) {
                                            editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                            myAdapter.notifyDataSetChanged();
                                            closeDialog();
                                            smType = true;
                                            showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(editorInsideInStorageList.get(j).getCanQty() - (editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty())) + "]");
                                            return;
                                        } else {
                                            editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                            myAdapter.notifyDataSetChanged();
                                            sureWareKeepOk(j);

                                        }
                                    } else {
                                        if ((scanNum + editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty()) <
                                                editorInsideInStorageList.get(j).getCanQty()) {
                                            editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                            myAdapter.notifyDataSetChanged();
                                            closeDialog();
                                            smType = true;
                                            showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(editorInsideInStorageList.get(j).getCanQty() - (editorInsideInStorageList.get(j).getZRQty() + editorInsideInStorageList.get(j).getTRQty())) + "]");
                                            return;
                                        } else {
                                            editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                            myAdapter.notifyDataSetChanged();
                                            sureWareKeepOk(j);
                                        }
                                    }
                                    n = 1;

                                    break;
                                } else {
                                    closeDialog();
                                    smType = true;
                                    n = 0;
                                }
                            }
                        }
                        // Same fallback as in mode 1. It is reached only when the last row
                        // examined did not take the barcode.
                        if (n == 0) {
                            if (ScanIntType == 1) {
                                qzCodeList(false);
                            } else if (ScanIntType == 2) {
                                WareqzCodeList(false);
                            }
                        }
                        Tools.makeWindowLight(AddStorageInActivity.this);
                    }
                    break;
            }
        }));
        // Cancel leaves scanning mode through closeScanning.
        textView.setOnClickListener(v -> {
            closeScanning();
        });
    }

//扫描标识

    /**
     * Restores the normal toolbar and title and hides the scanning controls. It only changes
     * visibility and text, so repeated calls leave the same state.
     */
    private void closeScanning() {
        inStorageScanButton.setVisibility(View.GONE);
        inStorageBeginScan.setVisibility(View.VISIBLE);
        Tools.makeWindowLight(AddStorageInActivity.this);
        title_first_show.setVisibility(View.VISIBLE);
        title_second_show.setVisibility(View.GONE);
        inStorageEditor.setVisibility(View.VISIBLE);
        inStorageScanDeleteAll.setVisibility(View.VISIBLE);
        printButton.setVisibility(View.VISIBLE);
        editorBack.setVisibility(View.VISIBLE);
        orderchoose.setVisibility(View.VISIBLE);
        cjName.setText("入库扫描");
        textView.setVisibility(View.GONE);
        sureButton.setVisibility(View.GONE);
    }

    /**
     * Does not call super, so Back never finishes the activity here. It only restores the
     * non-scanning layout.
     */
    @Override
    public void onBackPressed() {
        closeScanning();
    }

    /**
     * Splits a scan into location, barcode and part property, then always runs WareupAdd. A null
     * or empty result returns before anything changes.
     */
    private void setScanResult(String result) {

        if (TextUtils.isEmpty(result)) return;
        String ware=putInStorageGoods.getText().toString().trim();
        // Text containing a colon is read as CRLF-separated "key:value" lines. Everything after
        // the first colon is the value, and lines without a colon are skipped.
        if (result.contains(":")){
            String[] ss= result.split("\r\n");
            for (String p:ss){
                String[] pp=p.split(":", 2);
                if (pp.length>1) {
                    // A 货位 from the scan never overwrites a location that is already filled in.
                    if (TextUtils.isEmpty(ware)&&"货位".equals(pp[0])) {
                        putInStorageGoods.setText(pp[1]);
                    }else if ("配件条码".equals(pp[0])) {
                        scanContentId.setText(pp[1]);
                    }else if ("配件性质".equals(pp[0])){
                        // Kept across scans; only a later scan carrying 配件性质 replaces it.
                        ScanWareProperty=pp[1];
                    }
                }
            }
        }else  if (TextUtils.isEmpty(ware)) {
            putInStorageGoods.setText(result);
        }else {
            scanContentId.setText(result);
        }

        // Runs even when nothing was filled. WareupAdd checks for an empty location or barcode
        // itself.
        WareupAdd();// 扫描结果回传并完成解析动作
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 1 results are routed by twoScanType, and requestCode 2 results always go to
        // pdaScan(3, ...). A non-OK result or any other request code shows the failure toast.
        if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE && data != null) {
            String result = data.getStringExtra("result");
            // yyType is set on every OK result for requestCode 1, before the twoScanType check.
            yyType=true;
            // When twoScanType is neither 1 nor 2, the result is dropped after yyType is set.
            if (twoScanType == 1) {
                // scanType is forced to 1 so this result goes through the quantity-checked path.
                scanType = 1;
                outStorageListInside.setText(result);
                ordinaryScanUpAdd();
            } else if (twoScanType == 2) {
                pdaScan(SCANNER, result);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_SEARCH && data != null) {
            String result = data.getStringExtra("result");
            pdaScan(SEARCH, result);
        } else {
            Toast.makeText(this, "扫描失败没有数据，请重新扫描或检查条码", Toast.LENGTH_SHORT).show();
        }
    }

    //普通扫描添加到列表
    private void upAdd() {
        // With an empty list there is nothing to match, so only the toast is shown.
        if (editorInsideInStorageList.size() > 0) {
            boolean scanCGOK = false;
            int keepPostion = -1;
            boolean tsShow = true;
            // keepObject is replaced with a fresh bean at the start of every pass, before any row
            // is matched.
            keepObject = new EditorStorageInListBean.DetailBean();
            // An empty barcode ends the pass without a message.
            if (!"".equals(scanContentId.getText().toString())) {
                for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                    myAdapter.notifyDataSetChanged();
                    if (scanContentId.getText().toString().equalsIgnoreCase(editorInsideInStorageList.get(i).getBarCode())) {
                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                        myAdapter.notifyDataSetChanged();
                        int flag = 1;
                        if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                            flag = 1;
                            scanNumberUnableInput.setText(flag + "");
                        } else {
                            flag = -1;
                            scanNumberUnableInput.setText(flag + "");
                        }
                        if (scanType == 1) {
                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                            myAdapter.notifyDataSetChanged();
                            // flag is +1 when DisBuy is "入" and -1 otherwise, so the other
                            // direction counts downward.
                            Double canQtyPlus = editorInsideInStorageList.get(i).getZRQty() + flag;
                            if (editorInsideInStorageList.get(i).getCanQty() >= 0) {
                                // In-direction limit. Example: CanQty 10, ZRQty 7, TRQty 3 and
                                // flag +1 give 11, which is over 10, so the scan is refused and
                                // the toast later shows 10 - 7 - 3 = 0.
                                if (canQtyPlus + editorInsideInStorageList.get(i).getTRQty() > editorInsideInStorageList.get(i).getCanQty()) {
                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    closeDialog();
                                    smType = true;
                                    scanCGOK = true;
                                    tsShow = false;
                                    keepPostion = i;
                                } else {
                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    // Accepting a row ends the search, but a refusal does not. A
                                    // later row with the same barcode can still take the scan, and
                                    // tsShow goes back to true so no limit toast appears.
                                    scanEditorKeepOk(i);
                                    scanCGOK = true;
                                    tsShow = true;
                                    break;
                                }
                            } else {
                                // A negative CanQty flips the limit, so the running total may not
                                // drop below it. Example: CanQty -5, ZRQty -4, TRQty -1 and flag
                                // -1 give -6, which is below -5, so the scan is refused.
                                if (canQtyPlus + editorInsideInStorageList.get(i).getTRQty() < editorInsideInStorageList.get(i).getCanQty()) {
                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    closeDialog();
                                    smType = true;
                                    scanCGOK = true;
                                    tsShow = false;
                                    keepPostion = i;
                                } else {
                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    scanEditorKeepOk(i);
                                    scanCGOK = true;
                                    tsShow = true;
                                    break;
                                }
                            }
                        } else if (scanType == 2) {
                            // With scanType 2 the quantity is neither checked nor passed on.
                            // scanNumber gets the same ±1, and the pass ends at the first barcode
                            // match.
                            if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                scanNumber.setText(1 + "");
                            } else {
                                scanNumber.setText(-1 + "");
                            }
                            closeDialog();
                            smType = true;
                            scanCGOK = true;
                            break;
                        }
                    } else {
                        // Each non-matching row calls closeDialog and resets smType, so these run
                        // once per row before a match is found.
                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                        myAdapter.notifyDataSetChanged();
                        closeDialog();
                        smType = true;
                    }
                }

                // Runs only when no row matched the scanned barcode.
                if (!scanCGOK) {
                    qzCodeList(true);
                }
                // keepPostion is the last refused row. It is always set whenever tsShow is false,
                // so the index is valid here.
                if (!tsShow) {
                    // The toast shows CanQty - ZRQty - TRQty for the refused row, the amount still
                    // open before this scan.
                    double result = editorInsideInStorageList.get(keepPostion).getCanQty() - editorInsideInStorageList.get(keepPostion).getZRQty();
                    double restultVaInt = result - editorInsideInStorageList.get(keepPostion).getTRQty();
                    Toast.makeText(this, "数量不能大于[" + CommonUtils.keepTwoDecimal2(restultVaInt) + "]", Toast.LENGTH_SHORT).show();
                    AudioUtils.getInstance().speakText("错误");
                    closeDialog();
                    smType = true;
                    // The refused row stays highlighted and is scrolled into view. Every other
                    // path clears the highlight.
                    editorInsideInStorageList.get(keepPostion).setXuanzezhuangtai(true);
                    myAdapter.notifyDataSetChanged();
                    editorInStorageListView.setSelection(keepPostion);
                }
            } else {
                closeDialog();
                smType = true;
            }
        } else {
            Toast.makeText(this, "列表无数据", Toast.LENGTH_SHORT).show();
            closeDialog();
            smType = true;
        }
    }

    //货位扫描添加到列表
    private void WareupAdd() {
        if (editorInsideInStorageList.size() > 0) {
            boolean scanCGOK = false;
            int keepPostion = -1;
            boolean tsShow = true;
            // Once any detail is handled, every later row with details skips its own barcode
            // check.
            boolean wareScanType = false;//货位明细已处理标识，整个循环共用，不按行重置
            // keepObject is replaced with a fresh bean at the start of every pass, before any row
            // is matched.
            keepObject = new EditorStorageInListBean.DetailBean();
            if (!"".equals(putInStorageGoods.getText().toString())) {
                // A location without a barcode ends the pass silently.
                if ("".equals(scanContentId.getText().toString())) {
                    closeDialog();
                    smType = true;
                } else {

                    for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                        // Rows with location details match on barcode and location together. The
                        // row's own barcode is tried only if no detail has been handled yet in
                        // this pass.
                        if (editorInsideInStorageList.get(i).getExplanDetile() != null && editorInsideInStorageList.get(i).getExplanDetile().size() > 0) {
                            for (int j = 0; j < editorInsideInStorageList.get(i).getExplanDetile().size(); j++) {
                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                myAdapter.notifyDataSetChanged();
                                // The barcode compares case-insensitively. The location must match
                                // exactly, including case and surrounding spaces, because this
                                // text is not trimmed.
                                if (scanContentId.getText().toString().equalsIgnoreCase(editorInsideInStorageList.get(i).getExplanDetile().get(j).getBarCode())
                                        && putInStorageGoods.getText().toString().equals(editorInsideInStorageList.get(i).getExplanDetile().get(j).getWare())) {
                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    int flag = 1;
                                    if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                        flag = 1;
                                        scanNumberUnableInput.setText(flag + "");
                                    } else {
                                        flag = -1;
                                        scanNumberUnableInput.setText(flag + "");
                                    }
                                    if (scanType == 1) {
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        Double canQtyPlus = editorInsideInStorageList.get(i).getZRQty() + flag;
                                        if (editorInsideInStorageList.get(i).getCanQty() >= 0) {
                                            if (canQtyPlus + editorInsideInStorageList.get(i).getTRQty() > editorInsideInStorageList.get(i).getCanQty()) {
                                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                closeDialog();
                                                smType = true;
                                                scanCGOK = true;
                                                wareScanType = true;
                                                tsShow = false;
                                                keepPostion = i;
                                            } else {
                                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                scanWareChildListEditorKeepOk(i, j);
                                                scanCGOK = true;
                                                wareScanType = true;
                                                // This break leaves only the detail loop. The row
                                                // loop goes on, and the shared wareScanType then
                                                // skips the row-barcode fallback for every later row
                                                // that has details.
                                                break;
                                            }
                                        } else {
                                            if (canQtyPlus + editorInsideInStorageList.get(i).getTRQty() < editorInsideInStorageList.get(i).getCanQty()) {
                                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                closeDialog();
                                                smType = true;
                                                scanCGOK = true;
                                                wareScanType = true;
                                                tsShow = false;
                                                keepPostion = i;
                                            } else {
                                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                scanWareChildListEditorKeepOk(i, j);
                                                scanCGOK = true;
                                                wareScanType = true;
                                                break;
                                            }
                                        }
                                    } else if (scanType == 2) {

                                        if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                            scanNumber.setText(1 + "");
                                        } else {
                                            scanNumber.setText(-1 + "");
                                        }
                                        closeDialog();
                                        smType = true;
                                        scanCGOK = true;
                                        wareScanType = true;
                                        break;
                                    } else {
                                        // Any scanType other than 1 or 2 marks the detail as
                                        // handled without doing anything else. This also turns off
                                        // the row-barcode fallback for the rest of the pass.
                                        wareScanType = true;
                                    }
                                }
                            }
                            // Fallback for a row whose details held no match: compare against the
                            // row's own barcode and pass a hit to scanWareEditorKeepOk.
                            if (!wareScanType) {
                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                myAdapter.notifyDataSetChanged();
                                if (scanContentId.getText().toString().equalsIgnoreCase(editorInsideInStorageList.get(i).getBarCode())) {
                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    int flag = 1;
                                    if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                        flag = 1;
                                        scanNumberUnableInput.setText(flag + "");
                                    } else {
                                        flag = -1;
                                        scanNumberUnableInput.setText(flag + "");
                                    }
                                    if (scanType == 1) {

                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        Double canQtyPlus = editorInsideInStorageList.get(i).getZRQty() + flag;
                                        if (editorInsideInStorageList.get(i).getCanQty() >= 0) {
                                            if (canQtyPlus + editorInsideInStorageList.get(i).getTRQty() > editorInsideInStorageList.get(i).getCanQty()) {
                                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                closeDialog();
                                                smType = true;
                                                scanCGOK = true;
                                                tsShow = false;
                                                keepPostion = i;
                                            } else {
                                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                scanWareEditorKeepOk(i);
                                                scanCGOK = true;
                                                break;
                                            }
                                        } else {
                                            if (canQtyPlus + editorInsideInStorageList.get(i).getTRQty() < editorInsideInStorageList.get(i).getCanQty()) {
                                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                closeDialog();
                                                smType = true;
                                                scanCGOK = true;
                                                tsShow = false;
                                                keepPostion = i;
                                            } else {
                                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                scanWareEditorKeepOk(i);
                                                scanCGOK = true;
                                                break;
                                            }
                                        }
                                    } else if (scanType == 2) {
                                        if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                            scanNumber.setText(1 + "");
                                        } else {
                                            scanNumber.setText(-1 + "");
                                        }
                                        closeDialog();
                                        smType = true;
                                        scanCGOK = true;
                                        break;
                                    }
                                } else {
                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    closeDialog();
                                    smType = true;
                                }
                            }
                        } else {
                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                            myAdapter.notifyDataSetChanged();
                            if (scanContentId.getText().toString().equalsIgnoreCase(editorInsideInStorageList.get(i).getBarCode())) {
                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                myAdapter.notifyDataSetChanged();
                                int flag = 1;
                                if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                    flag = 1;
                                    scanNumberUnableInput.setText(flag + "");
                                } else {
                                    flag = -1;
                                    scanNumberUnableInput.setText(flag + "");
                                }
                                if (scanType == 1) {

                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    Double canQtyPlus = editorInsideInStorageList.get(i).getZRQty() + flag;
                                    if (editorInsideInStorageList.get(i).getCanQty() >= 0) {
                                        if (canQtyPlus + editorInsideInStorageList.get(i).getTRQty() > editorInsideInStorageList.get(i).getCanQty()) {
                                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                            myAdapter.notifyDataSetChanged();
                                            closeDialog();
                                            smType = true;
                                            scanCGOK = true;
                                            tsShow = false;
                                            keepPostion = i;
                                        } else {
                                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                            myAdapter.notifyDataSetChanged();
                                            scanWareEditorKeepOk(i);
                                            scanCGOK = true;
                                            break;
                                        }
                                    } else {
                                        if (canQtyPlus + editorInsideInStorageList.get(i).getTRQty() < editorInsideInStorageList.get(i).getCanQty()) {
                                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                            myAdapter.notifyDataSetChanged();
                                            closeDialog();
                                            smType = true;
                                            scanCGOK = true;
                                            tsShow = false;
                                            keepPostion = i;
                                        } else {
                                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                            myAdapter.notifyDataSetChanged();
                                            scanWareEditorKeepOk(i);
                                            scanCGOK = true;
                                            break;
                                        }
                                    }
                                } else if (scanType == 2) {
                                    if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                        scanNumber.setText(1 + "");
                                    } else {
                                        scanNumber.setText(-1 + "");
                                    }
                                    closeDialog();
                                    smType = true;
                                    scanCGOK = true;
                                    break;
                                }
                            } else {
                                editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                myAdapter.notifyDataSetChanged();
                                closeDialog();
                                smType = true;
                            }
                        }
                    }
                    if (!scanCGOK) {
                        WareqzCodeList(true);
                    }
                    // tsShow is never set back to true in this method, so one refusal anywhere in
                    // the pass shows the toast. Unlike upAdd, the refused row is not highlighted
                    // or scrolled to.
                    if (!tsShow) {
                        double result = editorInsideInStorageList.get(keepPostion).getCanQty() - editorInsideInStorageList.get(keepPostion).getZRQty();
                        double restultVaInt = result - editorInsideInStorageList.get(keepPostion).getTRQty();
                        Toast.makeText(this, "数量不能大于[" + CommonUtils.keepTwoDecimal2(restultVaInt) + "]", Toast.LENGTH_SHORT).show();
                        AudioUtils.getInstance().speakText("错误");
                        closeDialog();
                        smType = true;
                    }
                }
            } else {
                // A missing location shows a prompt without calling closeDialog, unlike the other
                // exits.
                smType = true;
                Toast.makeText(this, "请先输入货位", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "列表无数据", Toast.LENGTH_SHORT).show();
            closeDialog();
            smType = true;
        }
    }

    // Marks every entry whose bar code, part number or name contains the search text
    // and scrolls to the last match.
    private void ordinaryScanUpAdd() {
        // An empty list only shows a toast. Empty search text returns without touching the
        // entries, so marks from an earlier search stay.
        if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
            // Reset to a fresh bean so that a search with no match leaves no reference to an entry
            // matched earlier.
            keepObject = new EditorStorageInListBean.DetailBean();
            String insideListContent = outStorageListInside.getText().toString();
            if (!"".equals(insideListContent)) {
                List<EditorStorageInListBean.DetailBean> afterMatch = new ArrayList<>();
                int matchNumber = -1;

                for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                    if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
                        // Only the bar code is null-checked. Part number and name must be non-null
                        // or this throws.
                        if (editorInsideInStorageList.get(i).getBarCode() != null && editorInsideInStorageList.get(i).getBarCode().contains(insideListContent)
                                || editorInsideInStorageList.get(i).getPartNo().contains(insideListContent)
                                || editorInsideInStorageList.get(i).getNameC().contains(insideListContent)) {
                            // Every entry is either marked or cleared, so each search replaces the
                            // previous selection. When several entries match, keepObject and
                            // matchNumber end up on the last one.
                            editorInsideInStorageList.get(i).setXuanzezhuangtai(true);
                            keepObject = editorInsideInStorageList.get(i);
                            matchNumber = i;
                        }
                        else {
                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                        }
                    }
                }
                if (matchNumber == -1) {
                    Toast.makeText(this, "\u67e5\u8be2\u4e0d\u5230\u6570\u636e", Toast.LENGTH_SHORT).show();
                }
                else {
                    // The adapter is notified before scrolling so the marks are drawn at the
                    // target position.
                    myAdapter.notifyDataSetChanged();
                    // Collapse the app bar so the list can scroll to the match
                    appBarLayout.setExpanded(false, false);
                    // A duration of 0 jumps straight to the match and places it at the top of the
                    // list.
                    editorInStorageListView.smoothScrollToPositionFromTop(matchNumber, 0, 0);

                }
            }
        } else {
            Toast.makeText(this, "\u5217\u8868\u65e0\u6570\u636e", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the "no data" dialog. Its cancel button hides the scan button and shows the
     * begin-scan label. The close icon only dismisses. Submit reopens scanning.
     */
    private void mistakeDialog() {
        mistakeExamineDialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> {
                    inStorageScanButton.setVisibility(View.GONE);
                    inStorageBeginScan.setVisibility(View.VISIBLE);
                    mistakeExamineDialog.dismiss();
                }).create();
        ImageView cancelImageView = (ImageView) mistakeExamineDialog.getView(R.id.cancel_image_view);
        cancelImageView.setOnClickListener(view -> {
            mistakeExamineDialog.dismiss();
        });
        dialogSubmit = (TextView) mistakeExamineDialog.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(view -> {
            openScanning();
            mistakeExamineDialog.dismiss();
            // Disabled after the first tap so a second tap cannot reopen scanning. The next call
            // to mistakeDialog builds a new, clickable button.
            dialogSubmit.setClickable(false);
            Tools.makeWindowLight(this);
            MobclickAgent.onEvent(this, "Event_Day_Check_Detail_Submit");
        });
        TextView textView = (TextView) mistakeExamineDialog.getView(R.id.titlename);
        textView.setText("\u9519\u8bef\u63d0\u793a");
        TextView xiugaijine = (TextView) mistakeExamineDialog.getView(R.id.deteleneirong);
        xiugaijine.setText("\u6ca1\u6709\u67e5\u5230\u6570\u636e,\u662f\u5426\u7ee7\u7eed\u626b\u63cf\uff1f");
        mistakeExamineDialog.show();
    }

    /**
     * Looks up part information by the scanned bar code.
     *
     * @param flag passed on to the callback
     */
    public void WareqzCodeList(boolean flag) {
        JSONObject values = new JSONObject();
        try {
            values.put("BarCode", scanContentId.getText().toString());
            // The lookup is sent with an empty depot and bWare false, so it is not limited to one
            // depot.
            values.put("Depot", "");
            values.put("bWare", false);
            values.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            values.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            values.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            values.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            values.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            values.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON payload is encrypted and passed as the single "parameter" query value.
        String encrypt = AesActivity.encrypt(values.toString());
        // The endpoint name is appended directly, so the stored address must already end with the
        // path separator.
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "GetPartInfoByBarCode?parameter=" + encrypt;
        OkHttpUtils.get().tag(tag).url(url).build().execute(new WareQzScanCallback(flag));
    }

    /**
     * Looks up part information by the scanned bar code.
     *
     * @param flag passed on to the callback
     */
    public void qzCodeList(boolean flag) {
        // Builds the same request as WareqzCodeList; only the callback class differs. Field
        // changes have to be made in both methods.
        JSONObject values = new JSONObject();
        try {
            values.put("BarCode", scanContentId.getText().toString());
            values.put("Depot", "");
            values.put("bWare",false);
            values.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            values.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            values.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            values.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            values.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            values.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = AesActivity.encrypt(values.toString());
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "GetPartInfoByBarCode?parameter=" + encrypt;
        OkHttpUtils.get().tag(tag).url(url).build().execute(new QzScanCallback(flag));
    }

    /**
     * Shows the dialog for editing one child entry of a storage-in line.
     */
    private void childCheckDialog(final int position, int child_position) {
        alertDialog3 = new AlertDialog.Builder(this).setContentView(R.layout.bianjichildlist_window).fullWidth()
                .fullhight().create();
        // All child fields below read explainDetailBeans.get(child_position), so child_position
        // must be a valid index in this line's detail list. The size checks that follow only rule
        // out an empty outer list.
        List<EditorStorageInListBean.DetailBean.ExplanDetailBean> explainDetailBeans = editorInsideInStorageList.get(position).getExplanDetile();
        popNumber = (EditText) alertDialog3.findViewById(R.id.popshuliang);
        popRemark = (EditText) alertDialog3.findViewById(R.id.popbeizhu);
        popWare = (AutoCompleteTextView) alertDialog3.getView(R.id.pophuowei);
        editorPopPartsProperty = (TextView) alertDialog3.getView(R.id.bjpoppeijianxingzhi);
        ImageButton jiahao = (ImageButton) alertDialog3.getView(R.id.bjpjxz);
        TextView bianma = (TextView) alertDialog3.getView(R.id.popbianma);
        TextView cdbianma = (TextView) alertDialog3.getView(R.id.tv_produce_code);
        TextView name = (TextView) alertDialog3.getView(R.id.popname);
        TextView pinpai = (TextView) alertDialog3.getView(R.id.poppinpai);
        TextView factory = (TextView) alertDialog3.getView(R.id.popchandi);

        if (editorInsideInStorageList.size() > 0) {
            factory.setText(editorInsideInStorageList.get(position).getFactory());
            popRemark.setText(explainDetailBeans.get(child_position).getRemarks());
        }
        if (editorInsideInStorageList.size() > 0) {
            pinpai.setText(editorInsideInStorageList.get(position).getBrand());
        }
        if (editorInsideInStorageList.size() > 0) {
            name.setText(editorInsideInStorageList.get(position).getNameC());
        }
        if (editorInsideInStorageList.size() > 0) {
            bianma.setText(editorInsideInStorageList.get(position).getPartNo());
        }
        if (editorInsideInStorageList.size() > 0) {
            cdbianma.setText(editorInsideInStorageList.get(position).getPartNoA());
        }
        if (editorInsideInStorageList.size() > 0) {
            editorPopPartsProperty.setText(explainDetailBeans.get(child_position).getSWareProperty());
        }
        if (editorInsideInStorageList.size() > 0) {
            popWare.setText(explainDetailBeans.get(child_position).getWare());
        }
        if (editorInsideInStorageList.size() > 0) {
            popNumber.setText(String.valueOf(explainDetailBeans.get(child_position).getNQty()));
        }
        alertDialog3.setOnclickListener(R.id.bjchilbjrkmingxiquxiao, view -> {
            alertDialog3.dismiss();
            Tools.makeWindowLight(this);
        });
        alertDialog3.setOnclickListener(R.id.rukumingxihuoweidianji, view -> {
        });
        jiahao.setOnClickListener(view -> {
            // The property list is reloaded from the local store for the current ZTName each time
            // the button is tapped, before the picker opens.
            warePropertyList = warePropertyUtils.queryAllWareProperty(SharedPreferencesUtil.getData(this, "ZTName", "").toString());
            editorWarePopupWindow();
        });
        // Suggests wares matching the typed text, the depot and the selected ware property
        popWare.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(editorPopPartsProperty.getText())) {
                    Toast.makeText(AddStorageInActivity.this, "\u8bf7\u5148\u9009\u62e9\u8d27\u4f4d\u6027\u8d28\uff01", Toast.LENGTH_SHORT).show();
                } else {
                    // Runs on every edit. It filters wares by the typed text, the depot shown on
                    // screen, the selected ware property and ZTName, then replaces the dropdown
                    // adapter.
                    wareList = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString(), editorInStorageDeport.getText().toString(), editorPopPartsProperty.getText().toString(), SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "").toString());
                    List<String> wareStringList = new ArrayList<>();
                    for (int i = 0; i < wareList.size(); i++) {
                        wareStringList.add(wareList.get(i).getWare());
                    }
                    // Sized array so toArray fills it in place. With no match it is empty and the
                    // dropdown shows nothing.
                    wareListString = new String[wareStringList.size()];
                    wareStringList.toArray(wareListString);
                    arrayAdapter = new ArrayAdapter(AddStorageInActivity.this, R.layout.auitem, wareListString);
                    popWare.setAdapter(arrayAdapter);
                    popWare.showDropDown();
                }
            }
        });
        alertDialog3.show();
        editorSureButton = (TextView) alertDialog3.getView(R.id.bjchildqueding);
        editorSureButton.setOnClickListener(view -> {
            // TypeID 2 lines get the quantity checks plus a final "not greater than 0" check, but
            // no ware check. All other lines end with the ware checks instead.
            if (editorInsideInStorageList.get(position).getTypeID() == 2) {
                // Checked first so the parse steps below never see empty text.
                if (popNumber.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "\u8bf7\u8f93\u5165\u6570\u91cf\uff01", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The allowed sign depends on DisBuy. With the matching value the quantity must
                // not be negative; otherwise it must not be positive. Zero passes both and is
                // caught only by the literal "0" check further down.
                if ("\u5165".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double num = 0;
                    try {
                        // Text that does not parse leaves num at 0, so it passes the sign checks.
                        num = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (num < 0) {
                        Toast.makeText(AddStorageInActivity.this, "\u53ea\u80fd\u8f93\u5165\u6b63\u6570\uff01", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!"\u5165".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double num = 0;
                    try {
                        num = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (num > 0) {
                        Toast.makeText(AddStorageInActivity.this, "\u53ea\u80fd\u8f93\u5165\u8d1f\u6570\uff01", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!"\u5165".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double num = 0;
                    try {
                        num = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (num < editorInsideInStorageList.get(position).getCanQty()) {
                        Toast.makeText(AddStorageInActivity.this, "\u8f93\u5165\u6570\u91cf\u4e0d\u80fd\u5927\u4e8e\u5e94\u5165\u6570\uff01", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (editorPopPartsProperty.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "\u8bf7\u9009\u62e9\u8d27\u4f4d\u6027\u8d28\uff01", Toast.LENGTH_LONG).show();
                    return;
                }
                // Only the exact text "0" is rejected. For example "0.0" or "00" parses to 0 and
                // still gets through.
                if ("0".equals(popNumber.getText().toString())) {
                    Toast.makeText(AddStorageInActivity.this, "\u6570\u91cf\u4e0d\u80fd\u4e3a0\uff01", Toast.LENGTH_LONG).show();
                    return;
                }
                double a = 0;
                try {
                    a = Double.valueOf(popNumber.getText().toString());
                } catch (Exception e) {

                }
                if (a > 0) {
                    Toast.makeText(AddStorageInActivity.this, "\u9000\u8d27\u6570\u4e0d\u80fd\u5927\u4e8e0\uff01", Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                if (popNumber.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "\u8bf7\u8f93\u5165\u6570\u91cf\uff01", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("\u5165".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double num = 0;
                    try {
                        num = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (num < 0) {
                        Toast.makeText(AddStorageInActivity.this, "\u53ea\u80fd\u8f93\u5165\u6b63\u6570\uff01", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!"\u5165".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double num = 0;
                    try {
                        num = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (num > 0) {
                        Toast.makeText(AddStorageInActivity.this, "\u53ea\u80fd\u8f93\u5165\u8d1f\u6570\uff01", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!"\u5165".equals(editorInsideInStorageList.get(position).getDisBuy())) {
                    double num = 0;
                    try {
                        num = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {

                    }
                    if (num < editorInsideInStorageList.get(position).getCanQty()) {
                        Toast.makeText(AddStorageInActivity.this, "\u8f93\u5165\u6570\u91cf\u4e0d\u80fd\u5927\u4e8e\u5e94\u5165\u6570\uff01", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (editorPopPartsProperty.length() == 0) {
                    Toast.makeText(AddStorageInActivity.this, "\u8bf7\u9009\u62e9\u8d27\u4f4d\u6027\u8d28\uff01", Toast.LENGTH_LONG).show();
                    return;
                }
                if ("0".equals(popNumber.getText().toString())) {
                    Toast.makeText(AddStorageInActivity.this, "\u6570\u91cf\u4e0d\u80fd\u4e3a0\uff01", Toast.LENGTH_LONG).show();
                    return;
                }
                // For this one property an empty ware is allowed unless paraValue is "1". Every
                // other property always needs a ware.
                if ("\u5b8c\u597d".equals(editorPopPartsProperty.getText().toString())) {
                    if ("1".equals(paraValue) && "".equals(popWare.getText().toString())) {
                        Toast.makeText(AddStorageInActivity.this, "\u8d27\u4f4d\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u8f93\u5165", Toast.LENGTH_SHORT).show();

                        return;
                    }
                } else {
                    if (("").equals(popWare.getText().toString())) {
                        Toast.makeText(AddStorageInActivity.this, "\u8d27\u4f4d\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u8f93\u5165", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

            }
            // Reached only after every check above passes. The confirm button is then disabled so
            // a repeated tap cannot apply the same edit twice. A new dialog from childCheckDialog
            // comes with a fresh button.
            editorOk(position, child_position);
            Tools.makeWindowLight(AddStorageInActivity.this);
            editorSureButton.setClickable(false);
        });
    }

    /**
     * 切分的时候确定按钮
     * @param groupposition 外层列表的位置
     * @param childposition 内层列表的位置
     * */
    private void splitOk(final int groupposition, final int childposition) {
        JSONObject jsonObject = new JSONObject();
        List<EditorStorageInListBean.DetailBean.ExplanDetailBean> explanDetile = editorInsideInStorageList.get(groupposition).getExplanDetile();
        try {
            jsonObject.put("PurchaseID", editorInsideInStorageList.get(groupposition).getPurchaseID());
            jsonObject.put("AgentPKID", explanDetile.get(childposition).getPKID());
            jsonObject.put("SubPKID", editorInsideInStorageList.get(groupposition).getPKID());
            jsonObject.put("Qty",popNumber.getText().toString());
            jsonObject.put("EndQty",0);
            jsonObject.put("Depot",explanDetile.get(childposition).getDepot());
            jsonObject.put("Ware", popWare.getText().toString());
            jsonObject.put("sWareProperty", splitPopPartsProperty.getText().toString());
            jsonObject.put("Remarks", popRemark.getText().toString());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body is the JSON text encrypted with AesActivity.encrypt, and the response
        // is decrypted with AesActivity.decrypt before parsing.
        String params = AesActivity.encrypt(jsonObject.toString());
        RequestUtils.requestPost(tag, "SplitEntryAgent", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String msg) {
                super.onError(call, e, id, msg);
                // The confirm button is made clickable again on both error and success, so the
                // dialog can submit again.
                splitSureButton.setClickable(true);
                alertDialog2.dismiss();
            }
            @Override
            public void onResponse(String response, int id) {
                splitSureButton.setClickable(true);
                alertDialog2.dismiss();
                String decrypt = AesActivity.decrypt(response);
                splitAddInStorageList = gson.fromJson(decrypt, new TypeToken<List<AddRuKuBean>>(){}.getType());
                if (decrypt !=null){
                    List<EditorStorageInListBean.DetailBean.ExplanDetailBean> explanDetile1 = editorInsideInStorageList.get(groupposition).getExplanDetile();
                    EditorStorageInListBean.DetailBean.ExplanDetailBean childExplanDetailBean = explanDetile1.get(childposition);
                    // Only the first element of the decrypted response list is read.
                    int agentPKID = splitAddInStorageList.get(0).getAgentPKID();
                    int pkid = explanDetile1.get(childposition).getPKID();
                    // If the server returns the PKID of the child being split, the split changed
                    // that entry, and it is overwritten in place; any other PKID means a new
                    // entry, which is appended to the group.
                    if (agentPKID == pkid){
                        childExplanDetailBean.setWare(popWare.getText().toString());
                        double cksiSQty= 0.0;
                        // A quantity that does not parse is stored as 0 instead of aborting the
                        // update.
                        try {cksiSQty= Double.valueOf(popNumber.getText().toString());} catch (Exception ignored){}
                        childExplanDetailBean.setNQty(cksiSQty);
                        childExplanDetailBean.setSWareProperty(splitPopPartsProperty.getText().toString());
                        childExplanDetailBean.setPKID(splitAddInStorageList.get(0).getAgentPKID());
                    }else {
                        popBean = new EditorStorageInListBean.DetailBean.ExplanDetailBean();
                        popBean.setPKID(splitAddInStorageList.get(0).getAgentPKID());
                        popBean.setDepot(editorInsideInStorageList.get(groupposition).getDepot());
                        popBean.setWare(popWare.getText().toString());
                        popBean.setSWareProperty(splitPopPartsProperty.getText().toString());
                        double sRuKuQty = 0;
                        try {sRuKuQty = Double.valueOf(popNumber.getText().toString());} catch (Exception ignored){}
                        popBean.setNQty(sRuKuQty);
                        popBean.setSAgenter(SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name").toString());

                        //判断二级列表中有没有数据
                        if (editorInsideInStorageList.get(groupposition).getExplanDetile() == null) {
                            detailList.add(popBean);
                            editorInsideInStorageList.get(groupposition).setExplanDetile(detailList);
                        }else {
                            editorInsideInStorageList.get(groupposition).getExplanDetile().add(popBean);
                        }
                    }
                    // The adapter is refreshed through runOnUiThread because the callback's thread
                    // is not assumed to be the main thread.
                    runOnUiThread(() -> myAdapter.notifyDataSetChanged());
                    editorShellList();
                }
            }
        });
    }

    /*
     * 新增一行: allEnterType 为2时按可收数量全收, 为1时按弹出框输入新增,
     * 请求成功后更新已收数量和二级列表
     * */
    private void newAddProduceId(final int position, int pop) {
        JSONObject object = new JSONObject();
        Double trQty = editorInsideInStorageList.get(position).getTRQty();
        Double canQty = editorInsideInStorageList.get(position).getCanQty();
        Double zrQty = editorInsideInStorageList.get(position).getZRQty();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(position).getPurchaseID());
            // AgentPKID 0 is posted here, whereas splitOk posts the PKID of the existing child
            // entry.
            object.put("AgentPKID", 0);
            object.put("SubPKID", editorInsideInStorageList.get(position).getPKID());
            // Type 2 takes Qty, property, remarks and ware from the detail row, and type 1 takes
            // them from the dialog fields; any other value sends none of these keys.
            if (allEnterType == 2){
                object.put("IsEntryAll",true);
                // Full receive sends the remaining quantity, canQty - trQty - zrQty; with canQty
                // 10, trQty 3 and zrQty 2 it posts 5.
                object.put("Qty",canQty - trQty - zrQty);
                object.put("sWareProperty", editorInsideInStorageList.get(position).getSWareProperty());
                object.put("Remarks", editorInsideInStorageList.get(position).getRemarks());
                object.put("Ware", editorInsideInStorageList.get(position).getWare());
            }else if (allEnterType == 1){
                object.put("Qty", popNumber.getText().toString());
                object.put("sWareProperty", addPopPartsProperty.getText().toString());
                object.put("Remarks", popRemark.getText().toString());
                object.put("Ware", popWare.getText().toString());
            }
            object.put("EndQty",0);
            object.put("Depot", editorInsideInStorageList.get(position).getDepot());
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            object.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            object.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = AesActivity.encrypt(object.toString());
        //准备进行添加/编辑请求
        RequestUtils.requestPost(tag, "EditEntryAgent", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if(newAddSureButton != null){
                    newAddSureButton.setClickable(true);
                }
                if (alertDialog1 != null){
                    if (alertDialog1.isShowing()){
                        alertDialog1.dismiss();
                    }
                }
            }

            // This overload only re-enables the button; the three-argument overload above also
            // dismisses the first-level dialog.
            @Override
            public void onError(Call call, Exception e, int id, String msg) {
                super.onError(call, e, id, msg);
                if(newAddSureButton != null){
                    newAddSureButton.setClickable(true);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if(newAddSureButton != null){
                    newAddSureButton.setClickable(true);
                }
                if (alertDialog1 != null){
                    if (alertDialog1.isShowing()){
                        alertDialog1.dismiss();
                    }
                }
                runOnUiThread(() -> {
                    CommonUtils.showToast(AddStorageInActivity.this, "编辑成功");
                });
                String params = AesActivity.decrypt(response);
                addInStorageList = gson.fromJson(params, new TypeToken<List<AddRuKuBean>>(){}.getType());
                if (allEnterType == 1){
                    double sRuKuQty = 0;
                    try{sRuKuQty= Double.valueOf(popNumber.getText().toString());} catch (Exception ignored){}
                    // In add mode the typed quantity is added to the received total; text that
                    // does not parse as a number adds 0.
                    editorInsideInStorageList.get(position).setZRQty(editorInsideInStorageList.get(position).getZRQty() + sRuKuQty);
                }else if (allEnterType == 2) {
                    // After a full receive the received total becomes canQty - trQty, so with the
                    // numbers above ZRQty goes from 2 to 7, which is the old 2 plus the 5 just
                    // posted.
                    editorInsideInStorageList.get(position).setZRQty(editorInsideInStorageList.get(position).getCanQty() - editorInsideInStorageList.get(position).getTRQty());
                }
                popBean = new EditorStorageInListBean.DetailBean.ExplanDetailBean();
                popBean.setPKID(addInStorageList.get(0).getAgentPKID());
                popBean.setDepot(editorInsideInStorageList.get(position).getDepot());
                //判断用户点击了全收还是新增
                if (allEnterType==2){
                    popBean.setWare(editorInsideInStorageList.get(position).getWare());
                    // The child row records canQty - trQty (7 in the example above), not the 5
                    // that was posted.
                    popBean.setNQty(editorInsideInStorageList.get(position).getCanQty() - editorInsideInStorageList.get(position).getTRQty());
                    popBean.setSWareProperty(editorInsideInStorageList.get(position).getSWareProperty());
                }else if (allEnterType==1){
                    popBean.setWare(popWare.getText().toString());
                    double cksiSQty= 0.0;
                    try {cksiSQty= Double.valueOf(popNumber.getText().toString());} catch (Exception ignored){}
                    popBean.setNQty(cksiSQty);
                    popBean.setSWareProperty(addPopPartsProperty.getText().toString());
                }
                popBean.setSAgenter(SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name").toString());
                //设置当前已收消息的状态
                if(editorInStorageList.size()>0) {
                    // The child state is copied from the submit status of the first header row,
                    // and only when at least one header row is loaded.
                    popBean.setChildState(editorInStorageList.get(0).getiSubmitStatus());
                }
                if (editorInsideInStorageList.get(position).getExplanDetile()!=null){
                    List<EditorStorageInListBean.DetailBean.ExplanDetailBean> explanDetile = editorInsideInStorageList.get(position).getExplanDetile();
                    boolean jiaru = false;
                    for (int i = 0; i < explanDetile.size(); i++) {
                        // The server's returned AgentPKID is matched against existing child PKIDs,
                        // so a repeat receive into the same entry updates that row instead of
                        // adding a second one.
                        if (explanDetile.get(i).getPKID() == addInStorageList.get(0).getAgentPKID()){
                            jiaru = true;
                            if (allEnterType == 2) {
                                explanDetile.get(i).setNQty(editorInsideInStorageList.get(position).getCanQty() - editorInsideInStorageList.get(position).getTRQty());
                            }else if (allEnterType == 1) {
                                explanDetile.get(i).setNQty(explanDetile.get(i).getNQty() + Double.valueOf(popNumber.getText().toString()));
                            }
                            if(editorInStorageList.size()>0) {
                                explanDetile.get(i).setChildState(editorInStorageList.get(0).getiSubmitStatus());
                            }
                            break;
                        }
                    }
                    if (!jiaru){
                        //集合的新元素
                        editorInsideInStorageList.get(position).getExplanDetile().add(popBean);
                    }
                }else {
                    detailList.add(popBean);
                    editorInsideInStorageList.get(position).setExplanDetile(detailList);
                }
                editorShellList();
                runOnUiThread(() -> myAdapter.notifyDataSetChanged());
            }
        });
    }

    /**
     * 加载明细的子项列表
     */
    private void openChildList(int Position) {

        // Loads the child entries of one detail row from GetEntryAgentInfo and rebuilds that row's
        // child list and its two quantity totals. Position indexes editorInsideInStorageList, and
        // the header list must already hold an entry.
        JSONObject jsonObjects = new JSONObject();
        try {
            jsonObjects.put("PurchaseID", editorInStorageList.get(0).getPurchaseID());
            jsonObjects.put("SubPKID", editorInsideInStorageList.get(Position).getPKID());
            jsonObjects.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObjects.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObjects.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObjects.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObjects.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObjects.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String encryptKey = AesActivity.encrypt(jsonObjects.toString());
        RequestUtils.requestGet(tag, "GetEntryAgentInfo", encryptKey, new StringCallback() {
            @Override
            public void onResponse(String responses, int id) {
                String response = AesActivity.decrypt(responses);
                childList = gson.fromJson(response, new TypeToken<List<ChildListBean>>() {
                }.getType());
                // The response must hold at least one entry. Its first element carries the detail
                // rows and the MyQty and HisQty totals.
                childListDeal = childList.get(0).getDetail();
                EditorStorageInListBean.DetailBean itemDetailDeal = editorInsideInStorageList.get(Position);
                // Empty the row's current child list before refilling it from the response, so a
                // second load does not append the same children again.
                if (editorInsideInStorageList.get(Position).getExplanDetile() != null) {
                    editorInsideInStorageList.get(Position).getExplanDetile().clear();
                }
                for (int i = 0; i < childListDeal.size(); i++) {
                    // Each child takes the header's submit status as its state.
                    childListDeal.get(i).setChildstate(editorInStorageList.get(0).getiSubmitStatus());
                    EditorStorageInListBean.DetailBean.ExplanDetailBean explanDetail = new EditorStorageInListBean.DetailBean.ExplanDetailBean();

                    explanDetail.setPKID(childListDeal.get(i).getPKID());
                    explanDetail.setDepot(childListDeal.get(i).getDepot());
                    explanDetail.setSAgenter(childListDeal.get(i).getSAgenter());
                    explanDetail.setSWareProperty(childListDeal.get(i).getSWareProperty());
                    explanDetail.setWare(childListDeal.get(i).getWare());
                    explanDetail.setUnit(childListDeal.get(i).getUnit());
                    explanDetail.setNQty(childListDeal.get(i).getNQty());
                    explanDetail.setChildState(childListDeal.get(i).getChildstate());
                    explanDetail.setRemarks(childListDeal.get(i).getRemarks());
                    if (editorInsideInStorageList.get(Position).getExplanDetile() == null) {
                        detailList.add(explanDetail);
                        editorInsideInStorageList.get(Position).setExplanDetile(detailList);
                    } else {
                        detailList.add(explanDetail);
                    }

                }
                editorInsideInStorageList.get(Position).setExplanDetile(detailList);
                // ZRQty is filled from MyQty and TRQty from HisQty of the first response entry.
                editorInsideInStorageList.get(Position).setZRQty(childList.get(0).getMyQty());
                editorInsideInStorageList.get(Position).setTRQty(childList.get(0).getHisQty());

                // Posted to the UI thread, because the adapter is only notified from there.
                runOnUiThread(() -> myAdapter.notifyDataSetChanged());

            }
        });
    }

    /**
     * 编辑确定
     *
     * @param groupPosition 大的位置
     * @param childPosition 小的位置
     */
    private void editorOk(int groupPosition, int childPosition) {

        // Sends the edited child row to EditEntryAgent. EndQty is always sent as 0. Quantity,
        // ware, property and remarks are read from the edit dialog fields.
        JSONObject jsonObjects = new JSONObject();
        List<EditorStorageInListBean.DetailBean.ExplanDetailBean> explanDetail = editorInsideInStorageList.get(groupPosition).getExplanDetile();
        try {
            jsonObjects.put("PurchaseID", editorInsideInStorageList.get(groupPosition).getPurchaseID());
            jsonObjects.put("AgentPKID", explanDetail.get(childPosition).getPKID());

            jsonObjects.put("SubPKID", editorInsideInStorageList.get(groupPosition).getPKID());
            jsonObjects.put("Qty", popNumber.getText().toString());
            jsonObjects.put("EndQty", 0);
            jsonObjects.put("Depot", explanDetail.get(childPosition).getDepot());
            jsonObjects.put("Ware", popWare.getText().toString());
            jsonObjects.put("sWareProperty", editorPopPartsProperty.getText().toString());
            jsonObjects.put("Remarks", popRemark.getText().toString());
            jsonObjects.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObjects.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObjects.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObjects.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObjects.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObjects.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String encryptKey = AesActivity.encrypt(jsonObjects.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", encryptKey, new StringCallback() {
            @Override
            public void onResponse(String responses, int id) {
                // Both success and error re-enable the confirm button and close the dialog, so the
                // user can retry.
                editorSureButton.setClickable(true);
                alertDialog3.dismiss();

                String response = AesActivity.decrypt(responses);
                addInStorageList = gson.fromJson(response, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                List<EditorStorageInListBean.DetailBean.ExplanDetailBean> explanDetailBean = editorInsideInStorageList.get(groupPosition).getExplanDetile();
                EditorStorageInListBean.DetailBean.ExplanDetailBean childOne = explanDetailBean.get(childPosition);
                // A quantity that is not a number is treated as 0 here and in each branch below.
                double currentNumber = 0;
                try {
                    currentNumber = Double.valueOf(popNumber.getText().toString());
                } catch (Exception e) {
                    currentNumber = 0;
                }
                // Swap the row's old quantity for the typed one in the detail total. Example:
                // ZRQty 10, row NQty 3, typed 5 gives 10 - 3 + 5 = 12. Text that does not parse
                // counts as 0.
                editorInsideInStorageList.get(groupPosition).setZRQty(editorInsideInStorageList.get(groupPosition).getZRQty() - explanDetailBean.get(childPosition).getNQty() + currentNumber);
                // If the server returns an AgentPKID different from the edited row's PKID, the
                // edit was merged into another row. This row is removed and its new quantity is
                // added to the row holding that PKID. Example: row A goes from 3 to 5 and the
                // server returns B's PKID, with B at 4. A is removed and B becomes 9.
                if (explanDetailBean.get(childPosition).getPKID() != addInStorageList.get(0).getAgentPKID()) {
                    explanDetailBean.remove(childPosition);
                    for (int i = 0; i < explanDetailBean.size(); i++) {
                        if (addInStorageList.get(0).getAgentPKID() == explanDetailBean.get(i).getPKID()) {
                            explanDetailBean.get(i).setWare(popWare.getText().toString());
                            try {
                                currentNumber = Double.valueOf(popNumber.getText().toString());
                            } catch (Exception e) {
                                currentNumber = 0;
                            }
                            explanDetailBean.get(i).setNQty(explanDetailBean.get(i).getNQty() + currentNumber);
                            explanDetailBean.get(i).setSWareProperty(editorPopPartsProperty.getText().toString());
                            break;
                        }
                    }
                } else {
                    // Same PKID: the row is overwritten in place with the typed values and takes
                    // the returned AgentPKID.
                    childOne.setWare(popWare.getText().toString());
                    try {
                        currentNumber = Double.valueOf(popNumber.getText().toString());
                    } catch (Exception e) {
                        currentNumber = 0;
                    }
                    childOne.setNQty(currentNumber);
                    childOne.setSWareProperty(editorPopPartsProperty.getText().toString());
                    childOne.setPKID(addInStorageList.get(0).getAgentPKID());
                }

                editorShellList();
                runOnUiThread(() -> myAdapter.notifyDataSetChanged());
            }

            @Override
            public void onError(Call call, Exception e, int id, String responses) {
                super.onError(call, e, id, responses);
                editorSureButton.setClickable(true);
                alertDialog3.dismiss();
            }
        });
    }

    /**
     * 删除配件
     *
     * @param groupPosition 大的位置
     * @param childPosition 小的位置
     */
    private void deleteChildItem(int groupPosition, int childPosition) {

        // Deletes one child row on the server. The local row is removed only after the server
        // responds.
        JSONObject jsonObjects = new JSONObject();
        List<EditorStorageInListBean.DetailBean.ExplanDetailBean> childOne = editorInsideInStorageList.get(groupPosition).getExplanDetile();

        try {
            jsonObjects.put("PurchaseID", editorInsideInStorageList.get(groupPosition).getPurchaseID());
            jsonObjects.put("AgentPKID", childOne.get(childPosition).getPKID());
            jsonObjects.put("SubPKID", editorInsideInStorageList.get(groupPosition).getPKID());
            jsonObjects.put("PurchaseXSID", editorInsideInStorageList.get(groupPosition).getPurchaseXSID());
            // Before the header list is filled, EntryType is sent as an empty string.
            if (editorInStorageList.size() > 0) {
                jsonObjects.put("EntryType", editorInStorageList.get(0).getEntryType());
            } else {
                jsonObjects.put("EntryType", "");
            }
            jsonObjects.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObjects.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObjects.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObjects.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObjects.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObjects.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encryptedString = AesActivity.encrypt(jsonObjects.toString());
        RequestUtils.requestPost(tag, "DeleteEntryAgent", encryptedString, new StringCallback() {
            @Override
            public void onResponse(String responses, int id) {
                // childOne is the list captured when the request was built, and childPosition is
                // the index it had then.
                childOne.remove(childPosition);
                editorShellList();
                runOnUiThread(() -> myAdapter.notifyDataSetChanged());
            }
        });
    }

    /**
     * Filter popup anchored under unfinishedChoice. It lists checkBeanList and writes the chosen
     * name into unfinishedContent.
     */
    private void unfinishedShowPopupWindow() {

        View view = getLayoutInflater().inflate(R.layout.popup_window2, null);
        dialogPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that touches outside the popup dismiss it.
        dialogPopupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置PopupWindow外部区域是否可触摸
        dialogPopupWindow.setOutsideTouchable(true);
        dialogPopupWindow.showAsDropDown(unfinishedChoice, 0, 0, Gravity.START);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            dialogPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + view.getHeight());
            dialogPopupWindow.update();
        } else {
            if (dialogPopupWindow != null) {
                dialogPopupWindow.showAsDropDown(view, 0, 0);
                dialogPopupWindow.update();
            }
        }

        ListView listView = view.findViewById(R.id.lv_list);
        UnfinishedAdapter adapter = new UnfinishedAdapter(checkBeanList, this);
        listView.setAdapter(adapter);

        // The tapped entry and any entry with the same name are marked selected, and all others
        // are cleared. The label takes the tapped entry's name.
        listView.setOnItemClickListener((parent, view1, positions, id) -> {
            unfinishedContent.setText(checkBeanList.get(positions).getName());
            List<CheckBean> list = new ArrayList<>();
            for (CheckBean project : checkBeanList) {
                if (project.getName().equals(checkBeanList.get(positions).getName())) {
                    project.setSelect(true);
                } else {
                    project.setSelect(false);
                }
                list.add(project);
            }
            checkBeanList.clear();
            checkBeanList.addAll(list);
            adapter.notifyDataSetChanged();

            // The list is reloaded with the new filter before the popup closes.
            refreshMethods();
            dialogPopupWindow.dismiss();
        });
    }

    //排序显示布局
    private void unfinishedShowPopupWindows() {
        // Sort-order popup built on the same layout as the filter popup. It reassigns
        // dialogPopupWindow, so only the most recently opened popup can be dismissed through the
        // field.
        View view = getLayoutInflater().inflate(R.layout.popup_window2, null);
        dialogPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        dialogPopupWindow.showAsDropDown(unfinishedChoice, 0, 0, Gravity.START);
        dialogPopupWindow.setBackgroundDrawable(new ColorDrawable());
        dialogPopupWindow.setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            dialogPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + view.getHeight());
            dialogPopupWindow.update();
        } else {
            if (dialogPopupWindow != null) {
                dialogPopupWindow.showAsDropDown(view, 0, 0);
                dialogPopupWindow.update();
            }
        }

        ListView listView = view.findViewById(R.id.lv_list);
        UnfinishedAdapter adapter = new UnfinishedAdapter(checkBeanLists, this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener((parent, view1, positions, id) -> {
            wareRank.setText(checkBeanLists.get(positions).getName());
            List<CheckBean> list = new ArrayList<>();
            for (CheckBean project : checkBeanLists) {
                if (project.getName().equals(checkBeanLists.get(positions).getName())) {
                    project.setSelect(true);
                } else {
                    project.setSelect(false);
                }
                list.add(project);
            }
            checkBeanLists.clear();
            checkBeanLists.addAll(list);
            adapter.notifyDataSetChanged();

            if (RequestBeanInterface.ORDER_GOODS_PARTS[2].equals(wareRank.getText().toString())
                    || RequestBeanInterface.ORDER_GOODS_PARTS[3].equals(wareRank.getText().toString())) {
                //正倒序
                if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
                    // isGoodsOrder is shared by both sort keys, so the toggle state carries over
                    // when the chosen key changes.
                    if (isGoodsOrder) {
                        // The first tap sorts ascending by ImportPKID. The next tap reverses the
                        // current order, and taps keep alternating. Example: 5 - 9 is negative, so
                        // 5 comes before 9.
                        Collections.sort(editorInsideInStorageList, (t0, t1) -> {
                            return t0.getImportPKID() - t1.getImportPKID();
                        });
                        isGoodsOrder = false;
                    } else {
                        Collections.reverse(editorInsideInStorageList);
                        isGoodsOrder = true;
                    }
                }
                if (myAdapter != null) {
                    // Invalidate instead of just notifying, because the rows are reordered and not
                    // edited.
                    myAdapter.notifyDataSetInvalidated();
                }
            } else if (RequestBeanInterface.ORDER_GOODS_PARTS[0].equals(wareRank.getText().toString())
                    || RequestBeanInterface.ORDER_GOODS_PARTS[1].equals(wareRank.getText().toString())) {
                //正倒序
                if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
                    if (isGoodsOrder) {
                        // Entries 0 and 1 of ORDER_GOODS_PARTS sort by part number with the same
                        // ascending-then-reverse toggle.
                        Collections.sort(editorInsideInStorageList, (t0, t1) -> {
                            return t0.getPartNo().compareTo(t1.getPartNo());
                        });
                        isGoodsOrder = false;
                    } else {
                        Collections.reverse(editorInsideInStorageList);
                        isGoodsOrder = true;
                    }
                }
                if (myAdapter != null) {
                    myAdapter.notifyDataSetInvalidated();
                }
            }
            dialogPopupWindow.dismiss();
        });
    }

    private void showCompleteDialog() {
        // 创建 Dialog
        MultipleDialog mDialog = new MultipleDialog(this);
        // Submit and examine reuse the click handlers of the existing buttons through
        // performClick, so both paths run the same logic.
        mDialog.setTitleText("扫码完成")
                .setContentText("此单已全部扫码完毕！")
                .setContentColor(R.color.textcolor)
                .addSolidBtn("提交", dialog -> {
                    // 执行提交处理
                    dialog.dismiss();
                    inStorageScanSubmit.performClick();
                })
                .addSolidBtn("审核", dialog1 -> {
                    // 执行审核处理
                    dialog1.dismiss();
                    inStorageScanExamine.performClick();
                })
                .addHollowBtn("取消")
                .show();
    }

    /**
     * 按输入的数量提交该行的入库数据，数量无法解析时按 1 提交
     *
     * @param index 行下标
     */
    private void sureKeepOk(final int index) {
        // Only JSONException is caught here, and it is only logged. The request then still goes
        // out with the fields put before the failure. An out-of-range index throws
        // IndexOutOfBoundsException out of this method before any request is made.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(index).getPurchaseID());
            // AgentPKID 0 submits against the row itself. The child-item variants send the child's
            // PKID here instead.
            object.put("AgentPKID", 0);
            object.put("SubPKID", editorInsideInStorageList.get(index).getPKID());
            double out;

            // The checkbox picks which field supplies the quantity. Double.valueOf throws on empty
            // or non-numeric text, and that case falls back to 1. For example, "2.5" sends 2.5,
            // while "" or "abc" sends 1.
            try {
                if (scanCheck.isChecked()) {
                    out = Double.valueOf(scanNumberUnableInput.getText().toString());
                } else {
                    out = Double.valueOf(scanNumber.getText().toString());
                }
            } catch (Exception e) {
                out = 1;
            }
            object.put("Qty", out);
            object.put("sWareProperty", editorInsideInStorageList.get(index).getSWareProperty());
            object.put("Remarks", editorInsideInStorageList.get(index).getRemarks());
            // EndQty is sent as 0 by every submit method in this class.
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(index).getDepot());
            object.put("Ware", editorInsideInStorageList.get(index).getWare());
            // Session values are read from SharedPreferences on each request, so a changed login
            // takes effect on the next submit.
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole JSON text is encrypted, and the response is decrypted before it is parsed.
        // Both sides use AesActivity.
        String body = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", body, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The dialog is closed and smType reset before parsing. If the decrypt or Gson
                // step throws, the screen is still unblocked.
                closeDialog();
                // smType goes back to true on every response, and in this method on error as well.
                smType = true;
                String sFina = AesActivity.decrypt(response);
                // The result replaces addInStorageList outright. Rows from the previous response
                // are not kept.
                addInStorageList = gson.fromJson(sFina, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                // The row is re-read at response time. If editorInsideInStorageList changed while
                // the request was in flight, keepObject is whatever now sits at index.
                keepObject = editorInsideInStorageList.get(index);
                editorShellList();
                // View changes are posted with runOnUiThread because the callback thread is not
                // guaranteed. If the callback already runs on the UI thread, the block runs
                // immediately.
                runOnUiThread(() -> {
                    myAdapter.notifyDataSetChanged();
                    // After a quantity submit the screen returns to scan mode. The scan button is
                    // hidden, the begin-scan label is shown, and the scan and quantity fields are
                    // cleared.
                    inStorageScanButton.setVisibility(View.GONE);
                    inStorageBeginScan.setVisibility(View.VISIBLE);
                    scanContentId.setText("");
                    scanNumber.setText("");
                });
            }

            @Override
            public void onError(Call call, Exception e, int id, String error) {
                super.onError(call, e, id, error);
                AudioUtils.getInstance().speakText(error);
                closeDialog();
                smType = true;
            }
        });
    }

    /**
     * 按输入的库位与数量提交入库数据
     *
     * @param index 行下标
     */
    private void sureWareKeepOk(int index) {
        // Differs from sureKeepOk in two ways. The property comes from ScanWareProperty instead of
        // the row, and the location comes from the putInStorageGoods input box.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(index).getPurchaseID());
            object.put("AgentPKID", 0);
            object.put("SubPKID", editorInsideInStorageList.get(index).getPKID());
            double out = 0;

            try {
                if (scanCheck.isChecked()) {
                    out = Double.valueOf(scanNumberUnableInput.getText().toString());
                } else {
                    out = Double.valueOf(scanNumber.getText().toString());
                }
            } catch (Exception e) {
                out = 1;
            }
            object.put("Qty", out);
            // ScanWareProperty defaults to "完好" unless changed elsewhere, so this submit does not
            // carry the row's own property.
            object.put("sWareProperty", ScanWareProperty);
            object.put("Remarks", editorInsideInStorageList.get(index).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(index).getDepot());
            // The location is whatever text is in the input box at submit time, including an empty
            // string.
            object.put("Ware", putInStorageGoods.getText().toString());
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String body = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", body, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                closeDialog();
                smType = true;
                String sFina = AesActivity.decrypt(response);
                addInStorageList = gson.fromJson(sFina, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                keepObject = editorInsideInStorageList.get(index);
                editorShellList();
                runOnUiThread(() -> {
                    myAdapter.notifyDataSetChanged();
                    inStorageScanButton.setVisibility(View.GONE);
                    inStorageBeginScan.setVisibility(View.VISIBLE);
                    scanContentId.setText("");
                    scanNumber.setText("");
                });
            }

            @Override
            public void onError(Call call, Exception e, int id, String error) {
                super.onError(call, e, id, error);
                AudioUtils.getInstance().speakText(error);
            }
        });
    }

    /**
     * 按子项的库位与输入的数量提交入库数据
     *
     * @param index      主项下标
     * @param childIndex 子项下标
     */
    private void sureWareKeepOk(int index, int childIndex) {
        // This is the child-item form. PurchaseID, SubPKID, Depot and the property still come from
        // the parent row, while AgentPKID and Ware come from the child.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(index).getPurchaseID());
            // getExplanDetile elements are cast to ExplanDetailBean. A childIndex outside the
            // child list throws before the request is sent.
            object.put("AgentPKID", editorInsideInStorageList.get(index).getExplanDetile().get(childIndex).getPKID());
            object.put("SubPKID", editorInsideInStorageList.get(index).getPKID());
            double out = 0;

            try {
                if (scanCheck.isChecked()) {
                    out = Double.valueOf(scanNumberUnableInput.getText().toString());
                } else {
                    out = Double.valueOf(scanNumber.getText().toString());
                }
            } catch (Exception e) {
                out = 1;
            }
            object.put("Qty", out);
            object.put("sWareProperty", editorInsideInStorageList.get(index).getSWareProperty());
            object.put("Remarks", editorInsideInStorageList.get(index).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(index).getDepot());
            // Ware is the child's location, not the parent row's.
            object.put("Ware", editorInsideInStorageList.get(index).getExplanDetile().get(childIndex).getWare());
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String body = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", body, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                closeDialog();
                smType = true;
                String sFina = AesActivity.decrypt(response);
                addInStorageList = gson.fromJson(sFina, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                keepObject = editorInsideInStorageList.get(index);
                editorShellList();
                runOnUiThread(() -> {
                    myAdapter.notifyDataSetChanged();
                    inStorageScanButton.setVisibility(View.GONE);
                    inStorageBeginScan.setVisibility(View.VISIBLE);
                    scanContentId.setText("");
                    scanNumber.setText("");
                });
            }

            @Override
            public void onError(Call call, Exception e, int id, String error) {
                super.onError(call, e, id, error);
                AudioUtils.getInstance().speakText(error);
            }
        });
    }

    /**
     * 扫描提交一件（“入”为 1，否则为 -1），库位取输入框
     *
     * @param index 提交下标
     */
    private void scanWareEditorKeepOk(final int index) {
        // Scan submit with a fixed quantity of ±1 and the location from the input box. It ignores
        // the quantity fields.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(index).getPurchaseID());
            object.put("AgentPKID", 0);
            object.put("SubPKID", editorInsideInStorageList.get(index).getPKID());
            // A DisBuy of "入" sends +1 and any other value sends -1. A null DisBuy also gives -1,
            // because "入".equals(null) is false.
            if ("入".equals(editorInsideInStorageList.get(index).getDisBuy())) {
                object.put("Qty", 1);
            } else {
                object.put("Qty", -1);
            }
            // Same property source as sureWareKeepOk, so scan and manual submits with an input-box
            // location stay consistent.
            object.put("sWareProperty", ScanWareProperty);
            object.put("Remarks", editorInsideInStorageList.get(index).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(index).getDepot());
            object.put("Ware", putInStorageGoods.getText().toString());
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", body, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // On a scan, only the scan field is cleared. The quantity field and button
                // visibility are left as they are.
                closeDialog();
                smType = true;
                String sFina = AesActivity.decrypt(response);
                addInStorageList = gson.fromJson(sFina, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                keepObject = editorInsideInStorageList.get(index);
                // Completion is read only from the first response element's isbEnd. A null or
                // empty list counts as not finished and speaks "正确". Gson returns null for an
                // empty response.
                if (addInStorageList != null && addInStorageList.size() > 0 && addInStorageList.get(0).isbEnd()) {
                    // On completion, the spoken "完成" and the complete dialog replace the normal
                    // "正确" feedback.
                    AudioUtils.getInstance().speakText("完成");
                    showCompleteDialog();
                } else {
                    AudioUtils.getInstance().speakText("正确");
                }
                runOnUiThread(() -> {
                    scanContentId.setText("");
                    myAdapter.notifyDataSetChanged();
                });
                // initialize() runs after every scan response, whether or not the order is
                // complete.
                initialize();
            }
        });
    }

    /**
     * 扫描提交一件（“入”为 1，否则为 -1），库位取该行
     *
     * @param index 提交下标
     */
    private void scanEditorKeepOk(final int index) {
        // Scan submit with a ±1 quantity. The location and property come from the row itself.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(index).getPurchaseID());
            object.put("AgentPKID", 0);
            object.put("SubPKID", editorInsideInStorageList.get(index).getPKID());
            if ("入".equals(editorInsideInStorageList.get(index).getDisBuy())) {
                object.put("Qty", 1);
            } else {
                object.put("Qty", -1);
            }
            object.put("sWareProperty", editorInsideInStorageList.get(index).getSWareProperty());
            object.put("Remarks", editorInsideInStorageList.get(index).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(index).getDepot());
            // Ware comes from the row, so the input box is not read in this variant.
            object.put("Ware", editorInsideInStorageList.get(index).getWare());
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String body = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", body, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                closeDialog();
                smType = true;
                String sFina = AesActivity.decrypt(response);
                addInStorageList = gson.fromJson(sFina, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                keepObject = editorInsideInStorageList.get(index);
                if (addInStorageList != null && addInStorageList.size() > 0 && addInStorageList.get(0).isbEnd()) {
                    AudioUtils.getInstance().speakText("完成");
                    showCompleteDialog();
                } else {
                    AudioUtils.getInstance().speakText("正确");
                }
                runOnUiThread(() -> {
                    scanContentId.setText("");
                    myAdapter.notifyDataSetChanged();
                });
                initialize();
            }
        });
    }

    /**
     * 扫描提交一件（“入”为 1，否则为 -1），库位取子项
     *
     * @param index      主项下标
     * @param childIndex 子项下标
     */
    private void scanWareChildListEditorKeepOk(final int index, final int childIndex) {
        // Scan submit for a child item. AgentPKID and Ware come from the child at childIndex, and
        // everything else comes from the parent row.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(index).getPurchaseID());
            object.put("AgentPKID", editorInsideInStorageList.get(index).getExplanDetile().get(childIndex).getPKID());
            object.put("SubPKID", editorInsideInStorageList.get(index).getPKID());
            if ("入".equals(editorInsideInStorageList.get(index).getDisBuy())) {
                object.put("Qty", 1);
            } else {
                object.put("Qty", -1);
            }
            object.put("sWareProperty", editorInsideInStorageList.get(index).getSWareProperty());
            object.put("Remarks", editorInsideInStorageList.get(index).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(index).getDepot());
            // The same cast and index rules apply as in the two-argument sureWareKeepOk.
            object.put("Ware", editorInsideInStorageList.get(index).getExplanDetile().get(childIndex).getWare());
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String body = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", body, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                closeDialog();
                smType = true;
                String sFina = AesActivity.decrypt(response);
                addInStorageList = gson.fromJson(sFina, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                // keepObject holds the parent row, not the child, even though the child was
                // submitted.
                keepObject = editorInsideInStorageList.get(index);
                if (addInStorageList != null && addInStorageList.size() > 0 && addInStorageList.get(0).isbEnd()) {
                    AudioUtils.getInstance().speakText("完成");
                    showCompleteDialog();
                } else {
                    AudioUtils.getInstance().speakText("正确");
                }
                runOnUiThread(() -> {
                    scanContentId.setText("");
                    myAdapter.notifyDataSetChanged();
                });
                initialize();
            }
        });
    }

    /**
     * 入库 配件列表
     *
     * @param positions 点击的子标题
     * @param scan      是否来自扫描
     */
    private void scanQzEditorKeepOk(final int positions, final boolean scan) {
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(positions).getPurchaseID());
            // 0 means the row itself, while the child submissions send the PKID of the selected
            // explanation entry.
            object.put("AgentPKID", 0);
            object.put("SubPKID", editorInsideInStorageList.get(positions).getPKID());
            // The scanned quantity keeps its sign only for "入" rows and is negated for every other
            // DisBuy value, so NQty 3 is sent as 3 or as -3.
            if ("入".equals(editorInsideInStorageList.get(positions).getDisBuy())) {
                object.put("Qty", qrCodeListBean.get(0).getNQty());
            } else {
                object.put("Qty", -qrCodeListBean.get(0).getNQty());
            }
            object.put("sWareProperty", editorInsideInStorageList.get(positions).getSWareProperty());
            object.put("Remarks", editorInsideInStorageList.get(positions).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(positions).getDepot());
            object.put("Ware", editorInsideInStorageList.get(positions).getWare());

            //提交用户的信息
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            //用户名
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            //手机号
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            // If a put fails, the half-filled object is still encrypted and sent.
            e.printStackTrace();
        }

        // The whole payload is encrypted with AesActivity, and the reply is decrypted the same way
        // before it is parsed.
        String data = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", data, new StringCallback() {
            @Override
            public void onResponse(String response, int resId) {
                String dataJson = AesActivity.decrypt(response);

                // addInStorageList is replaced by each reply rather than appended to, and the
                // checks below allow for it being null.
                addInStorageList = gson.fromJson(dataJson, new TypeToken<List<AddRuKuBean>>() {
                }.getType());

                // The list may have changed while the request was pending. Returning here skips
                // editorShellList, the voice feedback and the clearing of the inputs.
                if (positions >= editorInsideInStorageList.size()) {
                    return;
                }
                keepObject = editorInsideInStorageList.get(positions);
                editorShellList();

                // Voice feedback is given only for scans. "完成" and the complete dialog need the
                // first result's bEnd to be true. An empty or null result still reports "正确".
                if (scan) {
                    if (addInStorageList != null && addInStorageList.size() > 0) {
                        if (addInStorageList.get(0).isbEnd()) {
                            AudioUtils.getInstance().speakText("完成");
                            showCompleteDialog();
                        } else {
                            AudioUtils.getInstance().speakText("正确");
                        }
                    } else {
                        AudioUtils.getInstance().speakText("正确");
                    }
                }

                // onResponse is not assumed to run on the UI thread, so clearing the inputs and
                // refreshing the adapter are posted there.
                runOnUiThread(() -> {
                    scanContentId.setText("");
                    scanNumber.setText("");
                    myAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * 入库 按输入的货位和属性提交配件
     *
     * @param positions 点击的子标题
     * @param scan      是否来自扫描
     */
    private void scanWareQzEditorKeepOk(final int positions, final boolean scan) {
        // Differs from scanQzEditorKeepOk only in taking Ware from the input field and
        // sWareProperty from ScanWareProperty.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(positions).getPurchaseID());
            object.put("AgentPKID", 0);
            object.put("SubPKID", editorInsideInStorageList.get(positions).getPKID());
            if ("入".equals(editorInsideInStorageList.get(positions).getDisBuy())) {
                object.put("Qty", qrCodeListBean.get(0).getNQty());
            } else {
                object.put("Qty", -qrCodeListBean.get(0).getNQty());
            }
            object.put("sWareProperty", ScanWareProperty);
            object.put("Remarks", editorInsideInStorageList.get(positions).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(positions).getDepot());

            // The location typed into putInStorageGoods is sent as is, including an empty string.
            object.put("Ware", putInStorageGoods.getText().toString());

            //提交用户的信息
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            //用户名
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            //手机号
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", data, new StringCallback() {
            @Override
            public void onResponse(String response, int resId) {
                String dataJson = AesActivity.decrypt(response);

                addInStorageList = gson.fromJson(dataJson, new TypeToken<List<AddRuKuBean>>() {
                }.getType());

                if (positions >= editorInsideInStorageList.size()) {
                    return;
                }
                keepObject = editorInsideInStorageList.get(positions);
                editorShellList();

                if (scan) {
                    if (addInStorageList != null && addInStorageList.size() > 0) {
                        if (addInStorageList.get(0).isbEnd()) {
                            AudioUtils.getInstance().speakText("完成");
                            showCompleteDialog();
                        } else {
                            AudioUtils.getInstance().speakText("正确");
                        }
                    } else {
                        AudioUtils.getInstance().speakText("正确");
                    }
                }

                runOnUiThread(() -> {
                    scanContentId.setText("");
                    scanNumber.setText("");
                    myAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * 入库 子条目提交
     *
     * @param positions      点击的子标题
     * @param contentIdPosit 点击内容的子标题
     * @param scan           是否来自扫描
     */
    private void scanWareChildListQzEditorKeepOk(final int positions, final int contentIdPosit, final boolean scan) {

        // AgentPKID and Ware come from the explanation entry at contentIdPosit. The other fields
        // come from the parent row.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(positions).getPurchaseID());
            object.put("AgentPKID", editorInsideInStorageList.get(positions).getExplanDetile().get(contentIdPosit).getPKID());
            object.put("SubPKID", editorInsideInStorageList.get(positions).getPKID());
            if ("入".equals(editorInsideInStorageList.get(positions).getDisBuy())) {
                object.put("Qty", qrCodeListBean.get(0).getNQty());
            } else {
                object.put("Qty", -qrCodeListBean.get(0).getNQty());
            }
            object.put("sWareProperty", editorInsideInStorageList.get(positions).getSWareProperty());
            object.put("Remarks", editorInsideInStorageList.get(positions).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(positions).getDepot());
            object.put("Ware", editorInsideInStorageList.get(positions).getExplanDetile().get(contentIdPosit).getWare());
            //提交用户的信息
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            //用户名
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            //手机号
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", data, new StringCallback() {
            @Override
            public void onResponse(String response, int resId) {
                String dataJson = AesActivity.decrypt(response);

                addInStorageList = gson.fromJson(dataJson, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                if (positions >= editorInsideInStorageList.size()) {
                    return;
                }
                keepObject = editorInsideInStorageList.get(positions);
                editorShellList();

                if (scan) {
                    if (addInStorageList != null && addInStorageList.size() > 0) {
                        if (addInStorageList.get(0).isbEnd()) {
                            AudioUtils.getInstance().speakText("完成");
                            showCompleteDialog();
                        } else {
                            AudioUtils.getInstance().speakText("正确");
                        }
                    } else {
                        AudioUtils.getInstance().speakText("正确");
                    }
                }

                runOnUiThread(() -> {
                    scanContentId.setText("");
                    scanNumber.setText("");
                    myAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * Submits a typed quantity for an explanation entry at contentIdPosit, then moves the
     * selection the same way scanQrCodeWriteOk does.
     */
    private void scanWareChildListQrCodeWriteOk(final int positions, final int contentIdPosit, final boolean scan) {

        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(positions).getPurchaseID());
            object.put("AgentPKID", editorInsideInStorageList.get(positions).getExplanDetile().get(contentIdPosit).getPKID());
            object.put("SubPKID", editorInsideInStorageList.get(positions).getPKID());

            // Qty comes from the read-only count when scanCheck is ticked, otherwise from the
            // typed count. Empty or non-numeric text leaves 0, and that 0 is still sent. Unlike
            // the scan submissions, the sign is never flipped by DisBuy.
            double number = 0;
            try {
                if (scanCheck.isChecked()) {
                    number = Double.valueOf(scanNumberUnableInput.getText().toString());
                } else {
                    number = Double.valueOf(scanNumber.getText().toString());
                }
            } catch (Exception e) {
            }

            object.put("Qty", number);
            object.put("sWareProperty", editorInsideInStorageList.get(positions).getSWareProperty());
            object.put("Remarks", editorInsideInStorageList.get(positions).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(positions).getDepot());
            object.put("Ware", editorInsideInStorageList.get(positions).getExplanDetile().get(contentIdPosit).getWare());
            //提交用户的信息
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            //用户名
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            //手机号
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", data, new StringCallback() {
            @Override
            public void onResponse(String response, int resId) {
                // The dialog is closed and smType is reset before the reply is parsed.
                closeDialog();
                smType = true;
                String dataJson = AesActivity.decrypt(response);

                addInStorageList = gson.fromJson(dataJson, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                smType = true;
                // This reads scanNumber again to add to ZRQty locally, so it must run before the
                // posted UI block clears that field.
                editorInsideInStorageList.get(positions).setZRQty(editorInsideInStorageList.get(positions).getZRQty() + Double.valueOf(scanNumber.getText().toString()));

                // After a typed submission the list jumps to the next unfinished row, starting
                // from the one just submitted. That row is marked selected and becomes keepObject.
                int selectPosition = calculateSelectPosition(positions);
                editorInsideInStorageList.get(selectPosition).setXuanzezhuangtai(true);
                keepObject = editorInsideInStorageList.get(selectPosition);

                if (scan) {
                    if (addInStorageList != null && addInStorageList.size() > 0) {
                        if (addInStorageList.get(0).isbEnd()) {
                            AudioUtils.getInstance().speakText("完成");
                            showCompleteDialog();
                        } else {
                            AudioUtils.getInstance().speakText("正确");
                        }
                    } else {
                        AudioUtils.getInstance().speakText("正确");
                    }
                }

                runOnUiThread(() -> {
                    scanContentId.setText("");
                    scanNumber.setText("");
                    myAdapter.notifyDataSetChanged();
                    //折叠AppBarLayout布局
                    appBarLayout.setExpanded(false, false);
                    // The AppBarLayout is collapsed first, so the selected row is scrolled into
                    // the full list height.
                    editorInStorageListView.setSelection(selectPosition);
                });

                // This runs once the UI block has been posted, not necessarily after that block
                // has run.
                initialize();
            }
        });
    }

    /**
     * 入库 按输入的数量提交
     *
     * @param positions Content子的内容
     * @param scan      是否来自扫描
     */
    private void scanQrCodeWriteOk(final int positions, final boolean scan) {

        // Same payload as scanQzEditorKeepOk except that Qty is the typed or read-only count
        // rather than the scanned NQty.
        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(positions).getPurchaseID());
            object.put("AgentPKID", 0);
            object.put("SubPKID", editorInsideInStorageList.get(positions).getPKID());
            //质检的数量
            double number = 0;
            try {
                if (scanCheck.isChecked()) {
                    number = Double.valueOf(scanNumberUnableInput.getText().toString());
                } else {
                    number = Double.valueOf(scanNumber.getText().toString());
                }
            } catch (Exception e) {
            }

            object.put("Qty", number);
            object.put("sWareProperty", editorInsideInStorageList.get(positions).getSWareProperty());
            object.put("Remarks", editorInsideInStorageList.get(positions).getRemarks());
            object.put("EndQty", 0);
            object.put("Depot", editorInsideInStorageList.get(positions).getDepot());
            object.put("Ware", editorInsideInStorageList.get(positions).getWare());
            //提交用户的信息
            object.put("ZTName", SharedPreferencesUtil.getData(AddStorageInActivity.this, "ZTName", "save_file_name"));
            object.put("CorpID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "CorpID", "save_file_name"));
            object.put("LoginID", SharedPreferencesUtil.getData(AddStorageInActivity.this, "LoginID", "save_file_name"));
            object.put("PhoneMac", SharedPreferencesUtil.getData(AddStorageInActivity.this, "PhoneMac", "save_file_name"));
            //用户名
            object.put("Operator", SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name"));
            //手机号
            object.put("Phone", SharedPreferencesUtil.getData(AddStorageInActivity.this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", data, new StringCallback() {
            @Override
            public void onResponse(String response, int resId) {
                closeDialog();
                smType = true;
                String dataJson = AesActivity.decrypt(response);

                addInStorageList = gson.fromJson(dataJson, new TypeToken<List<AddRuKuBean>>() {
                }.getType());

                smType = true;
                editorInsideInStorageList.get(positions).setZRQty(editorInsideInStorageList.get(positions).getZRQty() + Double.valueOf(scanNumber.getText().toString()));
                int selectPosition = calculateSelectPosition(positions);
                editorInsideInStorageList.get(selectPosition).setXuanzezhuangtai(true);
                keepObject = editorInsideInStorageList.get(selectPosition);

                if (scan) {
                    if (addInStorageList != null && addInStorageList.size() > 0) {
                        if (addInStorageList.get(0).isbEnd()) {
                            AudioUtils.getInstance().speakText("完成");
                            showCompleteDialog();
                        } else {
                            AudioUtils.getInstance().speakText("正确");
                        }
                    } else {
                        AudioUtils.getInstance().speakText("正确");
                    }
                }

                runOnUiThread(() -> {
                    scanContentId.setText("");
                    scanNumber.setText("");
                    myAdapter.notifyDataSetChanged();
                    //折叠AppBarLayout布局
                    appBarLayout.setExpanded(false, false);
                    editorInStorageListView.setSelection(selectPosition);
                });

                initialize();
            }
        });
    }

    /**
     * 从当前位置起查找第一个未入完的配件，都已入完时返回当前位置
     * @param position 当前位置
     */
    private int calculateSelectPosition(int position) {
        // A row counts as finished when ZRQty plus TRQty equals CanQty. The sum is formed through
        // BigDecimalUtils from the string forms rather than with double +, which for 0.1 + 0.2
        // gives 0.30000000000000004 and would never match a CanQty of 0.3.
        int size = editorInsideInStorageList.size();
        //优先选择当前的
        for (int i = position; i < size; i++) {
            EditorStorageInListBean.DetailBean detailBean = editorInsideInStorageList.get(i);
            double add = BigDecimalUtils.add(String.valueOf(detailBean.getZRQty()), String.valueOf(detailBean.getTRQty())).doubleValue();
            double newBigDecimal = BigDecimalUtils.newBigDecimal(String.valueOf(detailBean.getCanQty())).doubleValue();
            // The comparison is exact inequality, so a row that went over its quantity also counts
            // as unfinished. With CanQty 5, ZRQty 3 and TRQty 2 the row is done; with ZRQty 4 it
            // is picked again.
            if(add != newBigDecimal){
                return i;
            }
        }
        // The search wraps to the start. With size 4 and position 2 the rows are checked in the
        // order 2, 3, 0, 1.
        for (int i = 0; i < position; i++) {
            EditorStorageInListBean.DetailBean detailBean = editorInsideInStorageList.get(i);
            double add = BigDecimalUtils.add(String.valueOf(detailBean.getZRQty()), String.valueOf(detailBean.getTRQty())).doubleValue();
            double newBigDecimal = BigDecimalUtils.newBigDecimal(String.valueOf(detailBean.getCanQty())).doubleValue();
            if(add != newBigDecimal){
                return i;
            }
        }
        // Reached when every row is finished or the list is empty, and the caller then uses
        // position unchanged.
        return position;
    }

    //扫描请求的回调
    public class QzScanCallback extends StringCallback {
        private boolean isFromScan;

        public QzScanCallback(boolean isFromScan) {
            this.isFromScan = isFromScan;
        }

        @Override
        public void onError(Call call, Exception e, int id, String result) {
            super.onError(call, e, id, result);
            String text = "错误";
            // Requests not started by a scan say "没有查到数据" instead of "错误".
            if (!isFromScan) {
                text = "没有查到数据";
            }
            AudioUtils.getInstance().speakText(text);
            // The dialog opens only when the server text equals this string exactly, including the
            // trailing "!"; the spoken text above has no "!".
            if ("没有查到数据!".equals(result)) {
                mistakeDialog();
            }
            smType = true;

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            smType = true;
        }


        @Override
        public void onBefore(Request request, int id) {

        }

        @Override
        public void onAfter(int id) {

        }

        @Override
        public void onResponse(String response, int id) {
            // The body is decrypted before any test, so the "[]" comparison and the JSON parsing
            // both apply to the decrypted text.
            String result = AesActivity.decrypt(response);
            // The decrypted text "[]" means the code found nothing. The scan button is hidden, the
            // mistake dialog is opened unless one is showing, and smType is set back to true.
            if ("[]".equals(result)) {
                inStorageScanButton.setVisibility(View.GONE);
                // Opens the dialog only when none is showing, so repeated failures do not stack
                // dialogs.
                if (mistakeExamineDialog != null) {
                    if (!mistakeExamineDialog.isShowing()) {
                        mistakeDialog();
                    }
                } else {
                    mistakeDialog();
                }
                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                smType = true;
            } else {
                // A null decryption result skips all handling below, and smType is then left as it
                // was.
                if (result != null) {
                    // Only the first decoded element is used in the matching. Any further elements
                    // are ignored.
                    qrCodeListBean = gson.fromJson(result, new TypeToken<List<GetPartInfoByBarCodeBean>>() {
                    }.getType());
                    // With no detail rows there is nothing to compare. No prompt is given and
                    // smType is left as it was.
                    if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
                        for (int j = 0; j < editorInsideInStorageList.size(); j++) {
                            // The entry type of the first header row decides the matching rule for
                            // every detail row. Types 1 and 11 compare part number, warehouse and
                            // location only and never look at the input number. All other types
                            // also branch on whether the code carries an input number.
                            if (editorInStorageList.get(0).getEntryType() != 1 && editorInStorageList.get(0).getEntryType() != 11) {
                                // For other entry types, bWare, bWareProperty and an empty or
                                // non-empty sInputNo give eight cases. Each case has its own
                                // branch below and compares only the fields that are enabled. A
                                // null sInputNo is not equal to "" and so falls into the non-empty
                                // cases.
                                if (qrCodeListBean.get(0).isbWare() && qrCodeListBean.get(0).isbWareProperty() && !"".equals(qrCodeListBean.get(0).getSInputNo())) {//二维码是启用储位、储仓、输入批号的
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    // The input number test is a substring test. A code with input
                                    // number "A1" also matches a row whose input number is "A12".
                                    // Part number, warehouse and location must be equal.
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() && qrCodeListBean.get(0).getWare().equals(editorInsideInStorageList.get(j).getWare())
                                            && qrCodeListBean.get(0).getSWareProperty().equals(editorInsideInStorageList.get(j).getSWareProperty())
                                            && editorInsideInStorageList.get(j).getInputNo().contains(qrCodeListBean.get(0).getSInputNo())) {//零件号属性、储仓、储位、输入批号都一样
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        // scanType 1 takes the amount from the code and shows it
                                        // in the read-only field. scanType 2 uses the figure typed
                                        // into scanNumber. For any other scanType value a match
                                        // only clears the flag and ends the loop.
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                // "入" rows show the scanned quantity as it is. Any
                                                // other DisBuy shows it negated, so NQty 5 is shown
                                                // as "-5". The amount check below uses absolute
                                                // values either way.
                                                scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            // Rejects when the amounts already recorded plus the
                                            // scanned amount exceed the allowed amount. All four
                                            // figures are taken as absolute values, so rows with
                                            // negative figures compare the same way. Example:
                                            // ZRQty 3, TRQty -2, NQty 4 and CanQty 8 give 3 + 2 +
                                            // 4 = 9 > 8, rejected. With NQty 3 the total is 8,
                                            // which passes because the test is strictly greater.
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                                //已入数量+输入数量 是否大于 应入数量
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                // The amount is within the limit, so the row index j
                                                // goes to the save call. smType is not changed on
                                                // this path.
                                                scanQzEditorKeepOk(j, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            // With yyType set, the scan only fills scanNumber with
                                            // the signed amount. It does no amount check and no
                                            // save call. yyType is then cleared, so the next match
                                            // in scanType 2 checks the typed figure instead.
                                            if (yyType) {
                                                closeDialog();
                                                smType = true;
                                                if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                    scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                                } else {
                                                    scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                                }
                                                yyType = false;
                                            } else {
                                                double qz = 0;
                                                try {
                                                    // Empty or non-numeric text leaves qz at 0. The
                                                    // check then passes whenever ZRQty and TRQty alone
                                                    // do not exceed CanQty.
                                                    qz = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {
                                                }
                                                // Same absolute-value rule as in scanType 1, but
                                                // with the typed figure. ZRQty 2, TRQty 0, typed 5
                                                // and CanQty 6 give 7 > 6, rejected. Typing -4
                                                // counts as 4, giving 6, which passes.
                                                if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    yyType = false;
                                                    scanQrCodeWriteOk(j, isFromScan);
                                                }
                                            }
                                        }
                                        // Stops at the first matching row. When several rows
                                        // match, only the first is updated or passed to a save
                                        // call.
                                        break;
                                    } else {//零件号、储仓、储位不一样
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        // This runs on each row that fails the comparison, before
                                        // later rows are tried. The loop goes on afterwards, and a
                                        // later matching row is still processed. Repeated
                                        // mismatches open only one dialog because it opens only
                                        // when none is showing.
                                        if (mistakeExamineDialog != null) {
                                            if (!mistakeExamineDialog.isShowing()) {
                                                mistakeDialog();
                                            }
                                        } else {
                                            mistakeDialog();
                                        }
                                        // On a mismatch, a request not from a scan always speaks.
                                        // A scan speaks only when scanCheck is ticked. The dialog
                                        // above is not gated by scanCheck in this case.
                                        if (!isFromScan || scanCheck.isChecked()) {
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                        }
                                        closeDialog();
                                        smType = true;
                                    }
                                } else if ((!qrCodeListBean.get(0).isbWare()) && (qrCodeListBean.get(0).isbWareProperty()) && (!"".equals(qrCodeListBean.get(0).getSInputNo()))) {//二维码是启用储位、输入批号的
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() && qrCodeListBean.get(0).getSWareProperty().equals(editorInsideInStorageList.get(j).getSWareProperty())
                                            && editorInsideInStorageList.get(j).getInputNo().contains(qrCodeListBean.get(0).getSInputNo())) {//零件号属性、储位、输入批号都一样
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                                //已入数量+输入数量 是否大于 应入数量
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanQzEditorKeepOk(j, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                closeDialog();
                                                smType = true;
                                                if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                    scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                                } else {
                                                    scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                                }
                                                yyType = false;
                                            } else {
                                                double qz = 0;
                                                try {
                                                    qz = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {
                                                }
                                                if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    yyType = false;
                                                    scanQrCodeWriteOk(j, isFromScan);
                                                }
                                            }
                                        }
                                        break;
                                    } else {//零件号、储位、批号不一样
                                        // Unlike the first case, a non-matching row keeps its flag
                                        // here. Only the dialog, voice and closing steps run.
                                        if (mistakeExamineDialog != null) {
                                            if (!mistakeExamineDialog.isShowing()) {
                                                mistakeDialog();
                                            }
                                        } else {
                                            mistakeDialog();
                                        }
                                        if (!isFromScan || scanCheck.isChecked()) {
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                        }
                                        closeDialog();
                                        smType = true;
                                    }
                                } else if ((!qrCodeListBean.get(0).isbWare()) && (!qrCodeListBean.get(0).isbWareProperty()) && (!"".equals(qrCodeListBean.get(0).getSInputNo()))) { //储位、储仓都不启用并且输入批号
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() &&
                                            editorInsideInStorageList.get(j).getInputNo().contains(qrCodeListBean.get(0).getSInputNo())) {//零件号属性、批号都一样
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                                //已入数量+输入数量 是否大于 应入数量
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanQzEditorKeepOk(j, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                closeDialog();
                                                smType = true;
                                                if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                    scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                                } else {
                                                    scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                                }
                                                yyType = false;
                                            } else {
                                                double qz = 0;
                                                try {
                                                    qz = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {
                                                }
                                                if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    yyType = false;
                                                    scanQrCodeWriteOk(j, isFromScan);
                                                }
                                            }
                                        }
                                        break;
                                    } else {//零件号、批号不一样
                                        if (mistakeExamineDialog != null) {
                                            if (!mistakeExamineDialog.isShowing()) {
                                                mistakeDialog();
                                            }
                                        } else {
                                            mistakeDialog();
                                        }
                                        if (!isFromScan || scanCheck.isChecked()) {
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                        }
                                        closeDialog();
                                        smType = true;
                                    }
                                } else if ((!qrCodeListBean.get(0).isbWare()) && (!qrCodeListBean.get(0).isbWareProperty()) && ("".equals(qrCodeListBean.get(0).getSInputNo()))) { //储位、储仓、批号都不启用
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno()) {//零件号属性都一样
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            // Here break follows only the save calls. A rejected
                                            // amount lets the loop go on to later rows, and a
                                            // later row with the same part number is then checked
                                            // too.
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                                //已拣数量+输入数量 是否大于 应拣数量
                                                Toast.makeText(AddStorageInActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                // This case also clears the flag on the rejected row
                                                // before closing.
                                                editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                myAdapter.notifyDataSetChanged();
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanQzEditorKeepOk(j, isFromScan);
                                                break;
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                closeDialog();
                                                smType = true;
                                                if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                    scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                                } else {
                                                    scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                                }
                                                yyType = false;
                                                // The yyType fill-in also ends the loop in this
                                                // case.
                                                break;
                                            } else {
                                                double qz = 0;
                                                try {
                                                    qz = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {
                                                }
                                                if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                                    //已拣数量+输入数量 是否大于 应拣数量
                                                    yyType = false;
                                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                                    myAdapter.notifyDataSetChanged();
                                                    Toast.makeText(AddStorageInActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    yyType = false;
                                                    scanQrCodeWriteOk(j, isFromScan);
                                                    break;
                                                }
                                            }
                                        }
                                    } else {//零件号不一样
                                        if (mistakeExamineDialog != null) {
                                            if (!mistakeExamineDialog.isShowing()) {
                                                mistakeDialog();
                                            }
                                        } else {
                                            mistakeDialog();
                                        }
                                        if (!isFromScan || scanCheck.isChecked()) {
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                        }
                                        closeDialog();
                                        smType = true;
                                    }
                                } else if (qrCodeListBean.get(0).isbWare() && qrCodeListBean.get(0).isbWareProperty() && "".equals(qrCodeListBean.get(0).getSInputNo())) { //储位、储仓都启用但不启用输入批号
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() &&
                                            qrCodeListBean.get(0).getWare().equals(editorInsideInStorageList.get(j).getWare()) &&
                                            qrCodeListBean.get(0).getSWareProperty().equals(editorInsideInStorageList.get(j).getSWareProperty())) {
                                        //零件号属性、储仓、储位都一样
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                                //已入数量+输入数量 是否大于 应入数量
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanQzEditorKeepOk(j, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                closeDialog();
                                                smType = true;
                                                if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                    scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                                } else {
                                                    scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                                }
                                                yyType = false;
                                            } else {
                                                double qz = 0;
                                                try {
                                                    qz = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {
                                                }
                                                if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    yyType = false;
                                                    scanQrCodeWriteOk(j, isFromScan);
                                                }
                                            }
                                        }
                                        break;
                                    } else {//零件号、储仓、储位不一样
                                        if (mistakeExamineDialog != null) {
                                            if (!mistakeExamineDialog.isShowing()) {
                                                mistakeDialog();
                                            }
                                        } else {
                                            mistakeDialog();
                                        }
                                        if (!isFromScan || scanCheck.isChecked()) {
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                        }
                                        closeDialog();
                                        smType = true;
                                    }
                                } else if (qrCodeListBean.get(0).isbWare() && (!qrCodeListBean.get(0).isbWareProperty()) && "".equals(qrCodeListBean.get(0).getSInputNo())) { //只启用储仓,储位、批号不启用
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() &&
                                            qrCodeListBean.get(0).getWare().equals(editorInsideInStorageList.get(j).getWare())
                                    ) {
                                        //零件号属性、储仓一样
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                                //已入数量+输入数量 是否大于 应入数量
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                // This case speaks the short prompt whatever
                                                // isFromScan is. The other cases choose the text by
                                                // isFromScan.
                                                AudioUtils.getInstance().speakText("错误");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanQzEditorKeepOk(j, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                closeDialog();
                                                smType = true;
                                                if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                    scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                                } else {
                                                    scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                                }
                                                yyType = false;
                                            } else {
                                                double qz = 0;
                                                try {
                                                    qz = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {
                                                }
                                                if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    AudioUtils.getInstance().speakText("错误");
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    yyType = false;
                                                    scanQrCodeWriteOk(j, isFromScan);
                                                }
                                            }
                                        }
                                        break;
                                    } else {//零件号、储仓不一样
                                        if (mistakeExamineDialog != null) {
                                            if (!mistakeExamineDialog.isShowing()) {
                                                mistakeDialog();
                                            }
                                        } else {
                                            mistakeDialog();
                                        }
                                        if (!isFromScan || scanCheck.isChecked()) {
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                        }
                                        closeDialog();
                                        smType = true;
                                    }
                                } else if (qrCodeListBean.get(0).isbWare() && (!qrCodeListBean.get(0).isbWareProperty()) && !"".equals(qrCodeListBean.get(0).getSInputNo())) { //启用储仓、输入批号,储位不启用
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() &&
                                            qrCodeListBean.get(0).getWare().equals(editorInsideInStorageList.get(j).getWare()) &&
                                            editorInsideInStorageList.get(j).getInputNo().contains(qrCodeListBean.get(0).getSInputNo())) {
                                        //零件号属性、储仓、批号一样
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                                //已入数量+输入数量 是否大于 应入数量
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanQzEditorKeepOk(j, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                closeDialog();
                                                smType = true;
                                                if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                    scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                                } else {
                                                    scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                                }
                                                yyType = false;
                                            } else {
                                                double qz = 0;
                                                try {
                                                    qz = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {
                                                }
                                                if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    yyType = false;
                                                    scanQrCodeWriteOk(j, isFromScan);
                                                }
                                            }
                                        }
                                        break;
                                    } else {//零件号、储仓、批号不一样
                                        if (mistakeExamineDialog != null) {
                                            if (!mistakeExamineDialog.isShowing()) {
                                                mistakeDialog();
                                            }
                                        } else {
                                            mistakeDialog();
                                        }
                                        if (!isFromScan || scanCheck.isChecked()) {
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                        }
                                        closeDialog();
                                        smType = true;
                                    }
                                } else if ((!qrCodeListBean.get(0).isbWare()) && (qrCodeListBean.get(0).isbWareProperty()) && "".equals(qrCodeListBean.get(0).getSInputNo())) { //只启用储位,储仓、批号不启用
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() &&
                                            qrCodeListBean.get(0).getSWareProperty().equals(editorInsideInStorageList.get(j).getSWareProperty())) {
                                        //零件号属性、储位一样
                                        editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                                //已入数量+输入数量 是否大于 应入数量
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanQzEditorKeepOk(j, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                closeDialog();
                                                smType = true;
                                                if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                    scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                                } else {
                                                    scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                                }
                                                yyType = false;
                                            } else {
                                                double qz = 0;
                                                try {
                                                    qz = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {
                                                }
                                                if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    yyType = false;
                                                    scanQrCodeWriteOk(j, isFromScan);
                                                }
                                            }
                                        }
                                        break;
                                    } else {//零件号、储位不一样
                                        if (mistakeExamineDialog != null) {
                                            if (!mistakeExamineDialog.isShowing()) {
                                                mistakeDialog();
                                            }
                                        } else {
                                            mistakeDialog();
                                        }
                                        if (!isFromScan || scanCheck.isChecked()) {
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                        }
                                        closeDialog();
                                        smType = true;
                                    }
                                }
                            } else if (qrCodeListBean.get(0).isbWare() && qrCodeListBean.get(0).isbWareProperty()) {//入库类型1、11:储仓、储位都启用
                                if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() &&
                                        qrCodeListBean.get(0).getWare().equals(editorInsideInStorageList.get(j).getWare()) &&
                                        qrCodeListBean.get(0).getSWareProperty().equals(editorInsideInStorageList.get(j).getSWareProperty())) {
                                    //零件号属性、储仓、储位都一样
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {
                                        if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                            scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                        } else {
                                            scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                        }
                                        if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                            //已入数量+输入数量 是否大于 应入数量
                                            Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                            closeDialog();
                                            smType = true;
                                        } else {
                                            scanQzEditorKeepOk(j, isFromScan);
                                        }
                                    } else if (scanType == 2) {
                                        if (yyType) {
                                            // Same fill-in as in the other cases. Here the text is
                                            // set before closeDialog is called rather than after.
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            yyType = false;
                                            closeDialog();
                                            smType = true;
                                        } else {
                                            double qz = 0;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                yyType = false;
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                smType = true;
                                                closeDialog();
                                            } else {
                                                yyType = false;
                                                scanQrCodeWriteOk(j, isFromScan);
                                            }
                                        }
                                    }
                                    break;
                                } else {//零件号、储仓、储位不一样
                                    // A non-matching row clears its flag and prompts at once on
                                    // every such row. The two neighbouring branches for types 1
                                    // and 11 wait for the last row instead.
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    if (mistakeExamineDialog != null) {
                                        if (!mistakeExamineDialog.isShowing()) {
                                            mistakeDialog();
                                        }
                                    } else {
                                        mistakeDialog();
                                    }
                                    if (!isFromScan || scanCheck.isChecked()) {
                                        AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    }
                                    closeDialog();
                                    smType = true;
                                }
                            } else if ((!qrCodeListBean.get(0).isbWare()) && (!qrCodeListBean.get(0).isbWareProperty())) {//入库类型1、11:储仓、储位都不启用
                                if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno()) {//零件号属性一样
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {
                                        if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                            scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                        } else {
                                            scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                        }
                                        if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                            //已入数量+输入数量 是否大于 应入数量
                                            Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                            closeDialog();
                                            smType = true;
                                        } else {
                                            scanQzEditorKeepOk(j, isFromScan);
                                        }
                                    } else if (scanType == 2) {
                                        if (yyType) {
                                            closeDialog();
                                            smType = true;
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            yyType = false;
                                        } else {
                                            double qz = 0;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                yyType = false;
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                yyType = false;
                                                scanQrCodeWriteOk(j, isFromScan);
                                            }
                                        }
                                    }
                                    break;
                                } else {//零件号不一样,只在最后一项时提示
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    // Prompts only when j is the last row. A matching row breaks
                                    // out of the loop first, so reaching the last index here means
                                    // no row matched. The dialog also needs none to be showing
                                    // already and, for a scan, scanCheck ticked.
                                    if ((mistakeExamineDialog == null || !mistakeExamineDialog.isShowing())
                                            && j == editorInsideInStorageList.size() - 1
                                            && (!isFromScan || scanCheck.isChecked())) {
                                        mistakeDialog();
                                    }
                                    // Same last-row rule as the dialog above, so this branch
                                    // speaks at most once per response however many rows fail.
                                    if (j == editorInsideInStorageList.size() - 1 && (!isFromScan || scanCheck.isChecked())) {
                                        AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    }
                                    closeDialog();
                                    smType = true;
                                }
                            } else if (qrCodeListBean.get(0).isbWare() && (!qrCodeListBean.get(0).isbWareProperty())) {//入库类型1、11:只启用储仓
                                if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() &&
                                        qrCodeListBean.get(0).getWare().equals(editorInsideInStorageList.get(j).getWare())) {
                                    //零件号属性、储仓一样
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {
                                        if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                            scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                        } else {
                                            scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                        }
                                        if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                            //已入数量+输入数量 是否大于 应入数量
                                            Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                            closeDialog();
                                            smType = true;
                                        } else {
                                            scanQzEditorKeepOk(j, isFromScan);
                                        }
                                    } else if (scanType == 2) {
                                        if (yyType) {
                                            closeDialog();
                                            smType = true;
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            yyType = false;
                                        } else {
                                            double qz = 0;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                yyType = false;
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                yyType = false;
                                                scanQrCodeWriteOk(j, isFromScan);
                                            }
                                        }
                                    }
                                    break;
                                } else {//零件号、储仓不一样,只在最后一项时提示
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    // Same rule as the types 1 and 11 branch without warehouse or
                                    // location. The dialog and voice wait for the last row, since
                                    // any earlier match has already left the loop.
                                    if ((mistakeExamineDialog == null || !mistakeExamineDialog.isShowing())
                                            && j == editorInsideInStorageList.size() - 1
                                            && (!isFromScan || scanCheck.isChecked())) {
                                        mistakeDialog();
                                    }
                                    if (j == editorInsideInStorageList.size() - 1 && (!isFromScan || scanCheck.isChecked())) {
                                        AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    }
                                    closeDialog();
                                    smType = true;
                                }
                            } else if ((!qrCodeListBean.get(0).isbWare()) && qrCodeListBean.get(0).isbWareProperty()) {//入库类型1、11:只启用储位
                                if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(j).getPartinno() &&
                                        qrCodeListBean.get(0).getSWareProperty().equals(editorInsideInStorageList.get(j).getSWareProperty())) {
                                    //零件号属性、储位一样
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {
                                        if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                            scanNumberUnableInput.setText(qrCodeListBean.get(0).getNQty() + "");
                                        } else {
                                            scanNumberUnableInput.setText(-qrCodeListBean.get(0).getNQty() + "");
                                        }
                                        if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {
                                            //已入数量+输入数量 是否大于 应入数量
                                            Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                            closeDialog();
                                            smType = true;
                                        } else {
                                            scanQzEditorKeepOk(j, isFromScan);
                                        }
                                    } else if (scanType == 2) {
                                        if (yyType) {
                                            closeDialog();
                                            smType = true;
                                            if ("入".equals(editorInsideInStorageList.get(j).getDisBuy())) {
                                                scanNumber.setText(qrCodeListBean.get(0).getNQty() + "");
                                            } else {
                                                scanNumber.setText(-qrCodeListBean.get(0).getNQty() + "");
                                            }
                                            yyType = false;
                                        } else {
                                            double qz = 0;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(j).getZRQty()) + Math.abs(editorInsideInStorageList.get(j).getTRQty()) + Math.abs(qz) > Math.abs(editorInsideInStorageList.get(j).getCanQty())) {//已入数量+输入数量 是否大于 应入数量
                                                yyType = false;
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已入数量不能大于应入数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                yyType = false;
                                                scanQrCodeWriteOk(j, isFromScan);
                                            }
                                        }
                                    }
                                    break;
                                } else {//零件号、储位不一样
                                    // A non-matching row clears its flag and prompts at once here,
                                    // without waiting for the last row.
                                    editorInsideInStorageList.get(j).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    if (mistakeExamineDialog != null) {
                                        if (!mistakeExamineDialog.isShowing()) {
                                            mistakeDialog();
                                        }
                                    } else {
                                        mistakeDialog();
                                    }
                                    if (!isFromScan || scanCheck.isChecked()) {
                                        AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    }
                                    closeDialog();
                                    smType = true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //保存在库位操作
    private void scanWareQrCodeWriteOk(final int i, boolean isFromScan) {


        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", editorInsideInStorageList.get(i).getPurchaseID());//采购单ID
            object.put("AgentPKID", 0);//任务单ID 此处明显为“0”

            object.put("SubPKID", editorInsideInStorageList.get(i).getPKID());//货品ID

            // If the chosen field is empty or not a number, Qty is still sent, as 0.
            double result = 0;
            try {
                // When scanCheck is ticked, the quantity is taken from scanNumberUnableInput, not
                // the editable scanNumber field.
                if (scanCheck.isChecked()) {
                    result = Double.valueOf(scanNumberUnableInput.getText().toString()).doubleValue();
                } else {
                    result = Double.valueOf(scanNumber.getText().toString()).doubleValue();
                }

            } catch (Exception e) {
            }
            object.put("Qty", result);//数量

            object.put("sWareProperty", ScanWareProperty);//完好残次

            object.put("Remarks", editorInsideInStorageList.get(i).getRemarks());//备注
            object.put("EndQty", 0);//结尾
            object.put("Depot", editorInsideInStorageList.get(i).getDepot());//仓库
            object.put("Ware", putInStorageGoods.getText().toString());//储位
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));//账套
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));//公司ID编号
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));//登录ID
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            object.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            object.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON body is encrypted as one string, and the response is decrypted before
        // Gson parses it.
        String result = AesActivity.encrypt(object.toString());
        RequestUtils.requestPost(tag, "EditEntryAgent", result, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                closeDialog();
                // Setting smType lets the next scan be processed once this save has answered.
                smType = true;
                String decrypt = AesActivity.decrypt(response);
                addInStorageList = gson.fromJson(decrypt, new TypeToken<List<AddRuKuBean>>() {
                }.getType());
                smType = true;
                // Adds the quantity from scanNumber to the row's received count, so the list shows
                // the save without reloading. Qty in the request may come from
                // scanNumberUnableInput instead.
                editorInsideInStorageList.get(i).setZRQty(editorInsideInStorageList.get(i).getZRQty() + Double.valueOf(scanNumber.getText().toString()));

                // The chosen row is marked and kept in keepObject so refreshMethods can find it
                // again by PKID after the list is rebuilt.
                final int selectPosition = calculateSelectPosition(i);
                editorInsideInStorageList.get(selectPosition).setXuanzezhuangtai(true);

                keepObject = editorInsideInStorageList.get(selectPosition);
                if (isFromScan) {
                    // Only the first entry's bEnd flag decides "完成" versus "正确", and nothing is
                    // spoken unless the save came from a scan.
                    if (addInStorageList != null && addInStorageList.size() > 0 && addInStorageList.get(0).isbEnd()) {
                        AudioUtils.getInstance().speakText("完成");
                        showCompleteDialog();
                    } else {
                        AudioUtils.getInstance().speakText("正确");
                    }
                }
                //刷新Scan和位置
                runOnUiThread(() -> {
                    scanContentId.setText("");
                    scanNumber.setText("");
                    myAdapter.notifyDataSetChanged();

                    // Collapses the app bar without animation before scrolling to the selected
                    // row.
                    appBarLayout.setExpanded(false, false);
                    editorInStorageListView.setSelection(selectPosition);
                });
                initialize();

            }
        });
    }

    //未完、已完、全部刷新列表
    private void refreshMethods() {
        // Needs editorInStorageList to hold at least one entry; get(0) throws on an empty list.
        myAdapter.setHeadData(editorInStorageList.get(0));
        if (RequestBeanInterface.PARTS[2].equals(unfinishedContent.getText().toString())) {
            if (keepEditorInsideInStorageList.size() > 0) {
                editorInsideInStorageList.clear();
                if (editorInsideInStorageListOver != null && editorInsideInStorageListOver.size() > 0) {
                    editorInsideInStorageListOver.clear();
                }
                for (int i = 0; i < keepEditorInsideInStorageList.size(); i++) {
                    // A row counts as finished only when ZRQty + TRQty equals CanQty exactly, e.g.
                    // 3 + 2 == 5. With 3 + 1 against 5 it goes to the unfinished branch instead.
                    if (BigDecimalUtils.add(String.valueOf(keepEditorInsideInStorageList.get(i).getZRQty()), String.valueOf(keepEditorInsideInStorageList.get(i).getTRQty())).doubleValue() == keepEditorInsideInStorageList.get(i).getCanQty()) {
                        // The finished and unfinished views show deep clones, so edits to shown
                        // rows do not reach keepEditorInsideInStorageList. The all view adds the
                        // same objects, so edits do.
                        EditorStorageInListBean.DetailBean clone = CloneUtils.deepClone(keepEditorInsideInStorageList.get(i), EditorStorageInListBean.DetailBean.class);
                        editorInsideInStorageListOver.add(clone);
                    }
                }
                editorInsideInStorageList.addAll(editorInsideInStorageListOver);
                myAdapter.notifyDataSetChanged();
                // The temporary list is cleared after copying so the next refresh starts empty.
                // editorInsideInStorageList still holds the elements.
                editorInsideInStorageListOver.clear();
            }
        } else if (RequestBeanInterface.PARTS[1].equals(unfinishedContent.getText().toString())) {
            if (keepEditorInsideInStorageList.size() > 0) {
                editorInsideInStorageList.clear();
                if (editorInsideInStorageListUnfinished != null && editorInsideInStorageListUnfinished.size() > 0) {
                    editorInsideInStorageListUnfinished.clear();
                }
                for (int i = 0; i < keepEditorInsideInStorageList.size(); i++) {
                    if (BigDecimalUtils.add(String.valueOf(keepEditorInsideInStorageList.get(i).getZRQty()), String.valueOf(keepEditorInsideInStorageList.get(i).getTRQty())).doubleValue() != keepEditorInsideInStorageList.get(i).getCanQty()) {
                        EditorStorageInListBean.DetailBean clone = CloneUtils.deepClone(keepEditorInsideInStorageList.get(i), EditorStorageInListBean.DetailBean.class);
                        editorInsideInStorageListUnfinished.add(clone);
                    }
                }
                editorInsideInStorageList.addAll(editorInsideInStorageListUnfinished);

                myAdapter.notifyDataSetChanged();
                editorInsideInStorageListUnfinished.clear();
            }
        } else if (RequestBeanInterface.PARTS[0].equals(unfinishedContent.getText().toString())) {
            if (keepEditorInsideInStorageList.size() > 0) {
                editorInsideInStorageList.clear();

                editorInsideInStorageListAll.addAll(keepEditorInsideInStorageList);
                editorInsideInStorageList.addAll(editorInsideInStorageListAll);

                myAdapter.notifyDataSetChanged();
                editorInsideInStorageListAll.clear();

                for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                    if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) < Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                        EditorStorageInListBean.DetailBean clone = CloneUtils.deepClone(keepEditorInsideInStorageList.get(i), EditorStorageInListBean.DetailBean.class);
                        editorInsideInStorageListUnfinished.add(clone);
                    }

                    // Rows before the one matching keepObject's PKID are deselected, and the loop
                    // stops at the match, so rows after it keep their flag. If keepObject is null,
                    // no selection changes.
                    if (keepObject != null) {
                        if (keepObject.getPKID() == editorInsideInStorageList.get(i).getPKID()) {

                            int selectPosition = calculateSelectPosition(i);

                            appBarLayout.setExpanded(false, false);

                            editorInsideInStorageList.get(selectPosition).setXuanzezhuangtai(true);

                            keepObject = editorInsideInStorageList.get(selectPosition);
                            myAdapter.notifyDataSetChanged();

                            editorInStorageListView.setSelection(selectPosition);
                            break;
                        }
                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                        myAdapter.notifyDataSetChanged();
                    }


                }
                editorInsideInStorageListUnfinished.clear();
            }
        }
    }

    @Override
    public void clickPop(int position) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public class WareQzScanCallback extends StringCallback {
        private boolean isFromScan;

        /**
         * isFromScan is fixed per request. In this callback it only chooses which text is spoken
         * on error.
         */
        public WareQzScanCallback(boolean isFromScan) {
            this.isFromScan = isFromScan;
        }

        @Override
        public void onError(Call call, Exception e, int id, String body) {
            super.onError(call, e, id, body);
            // A scan request speaks the short prompt. Any other request speaks the longer no-data
            // message.
            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
            // The mistake dialog opens only when the error body equals this exact text, including
            // the trailing "!". Other error bodies only get the spoken prompt.
            if ("没有查到数据!".equals(body)) {
                mistakeDialog();
            }
            // Set back to true here, as on every path in this class that ends without a save call.
            smType = true;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            // This overload carries no body. It speaks nothing and only sets smType back to true.
            smType = true;
        }

        @Override
        public void onResponse(String response, int id) {
            // Every reply is decrypted before it is compared or parsed.
            response = AesActivity.decrypt(response);
            String text = "";
            // The empty JSON array is the only not-found reply, and it is compared after
            // decryption. This path also hides the scan button.
            if ("[]".equals(response)) {
                inStorageScanButton.setVisibility(View.GONE);

                // The error dialog opens only when it is not already showing.
                if (mistakeExamineDialog == null || !mistakeExamineDialog.isShowing()) {
                    mistakeDialog();
                }
                text = "没有查到数据";
                if (isFromScan) {
                    text = "错误";
                }
                AudioUtils.getInstance().speakText(text);
                closeDialog();
                smType = true;
            } else if (response != null) {
                // Only the first element of this list is read below.
                qrCodeListBean = gson.fromJson(response, new TypeToken<List<GetPartInfoByBarCodeBean>>() {
                }.getType());
                // With no detail rows the parsed barcode is stored but nothing is matched. No
                // feedback is given and smType keeps its current value.
                if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
                    for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                        // The entry type of the first header decides how every row is matched.
                        // Types 1 and 11 match without any input number. Every other type also
                        // needs the barcode's input number to appear inside the row's input
                        // number. editorInStorageList must hold at least one header whenever there
                        // are detail rows.
                        if (editorInStorageList.get(0).getEntryType() != 1
                                && editorInStorageList.get(0).getEntryType() != 11) {
                            // Every row visited is unselected before matching, and a matched row
                            // stays unselected too. The adapter is refreshed once per row visited.
                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                            myAdapter.notifyDataSetChanged();
                            // 条码带有入库单号时才进行匹配
                            if (!"".equals(qrCodeListBean.get(0).getSInputNo())) {
                                if (editorInsideInStorageList.get(i).getExplanDetile() != null && editorInsideInStorageList.get(i).getExplanDetile().size() > 0) {
                                    // 有解释项
                                    boolean isParent = false;
                                    for (int j = 0; j < editorInsideInStorageList.get(i).getExplanDetile().size(); j++) {
                                        final int i1 = i;
                                        final int j1 = j;
                                        // An explain item matches only when four things agree: the
                                        // part number, the location typed in putInStorageGoods,
                                        // ScanWareProperty, and the input number. The input number
                                        // test is a substring test, so a row value "AB12" accepts
                                        // a barcode value "B1".
                                        if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(i).getExplanDetile().get(j).getPartinno()
                                                && putInStorageGoods.getText().toString().equals(editorInsideInStorageList.get(i).getExplanDetile().get(j).getWare())
                                                && ScanWareProperty.equals(editorInsideInStorageList.get(i).getExplanDetile().get(j).getSWareProperty())
                                                && editorInsideInStorageList.get(i).getExplanDetile().get(j).getInputNo().contains(qrCodeListBean.get(0).getSInputNo())) {

                                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                            myAdapter.notifyDataSetChanged();
                                            isParent = true;
                                            // In scanType 1 the quantity comes from the barcode
                                            // itself and is saved straight away. In scanType 2 the
                                            // count typed in scanNumber is checked instead.
                                            if (scanType == 1) {
                                                // Only the displayed sign depends on DisBuy. A
                                                // barcode quantity of 4 shows as 4 for "入" and as -4
                                                // otherwise. The limit check below uses absolute
                                                // values, so the sign never changes its outcome.
                                                if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                    scanNumberUnableInput.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                                } else {
                                                    scanNumberUnableInput.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                                }
                                                // Absolute values are summed and compared with the
                                                // absolute allowed quantity, and equality passes.
                                                // With ZRQty 3, TRQty 2 and CanQty 10, a barcode
                                                // quantity of 5 passes (total 10) and 6 is refused
                                                // (total 11).
                                                if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    text = "已入数量不能大于应入数";
                                                    // With isFromScan set, only the short word is
                                                    // spoken; the toast still shows the full message.
                                                    if (isFromScan) {
                                                        text = "错误";
                                                    }
                                                    AudioUtils.getInstance().speakText(text);
                                                    // Every refusal closes the dialog and sets smType
                                                    // back to true so scanning can resume. The success
                                                    // paths do not touch either of them here.
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    // Both the row index and the explain item index are
                                                    // passed, so the quantity is booked against that
                                                    // explain item.
                                                    scanWareChildListQzEditorKeepOk(i1, j1, isFromScan);
                                                }
                                            } else if (scanType == 2) {
                                                // When yyType is set, a match only fills scanNumber
                                                // with the signed barcode quantity and nothing is
                                                // saved. The flag is cleared, so the next match goes
                                                // through the check and the save.
                                                if (yyType) {
                                                    closeDialog();
                                                    smType = true;
                                                    if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                        scanNumber.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                                    } else {
                                                        scanNumber.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                                    }
                                                    yyType = false;
                                                } else {
                                                    double countNumber = 0;
                                                    try {
                                                        // A blank or non-numeric field makes Double.valueOf
                                                        // throw. The catch leaves countNumber at 0, so the
                                                        // check then compares only ZRQty plus TRQty with
                                                        // CanQty.
                                                        countNumber = Double.valueOf(scanNumber.getText().toString());
                                                    } catch (Exception e) {

                                                    }
                                                    // This is the same limit rule as the scanType 1
                                                    // path, applied to the typed count. With ZRQty 3,
                                                    // TRQty 2 and CanQty 10, a typed 5 passes and a
                                                    // typed 5.5 is refused.
                                                    if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(countNumber) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                        yyType = false;
                                                        Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                        text = "已入数量不能大于应入数";
                                                        if (isFromScan) {
                                                            text = "错误";
                                                        }
                                                        AudioUtils.getInstance().speakText(text);
                                                        closeDialog();
                                                        smType = true;
                                                    } else {
                                                        yyType = false;
                                                        scanWareChildListQrCodeWriteOk(i1, j1, isFromScan);
                                                    }
                                                }
                                            }
                                            // This break leaves only the explain-item loop, and
                                            // the row loop keeps going. The next row is then
                                            // unselected and matched on its own. If that row
                                            // matches nothing, it raises the not-found dialog and
                                            // speech.
                                            break;
                                        }
                                    }
                                    // The row has explain items but none matched. Matching falls
                                    // back to the row's own part number, still with the input
                                    // number test. A hit here is booked against the row, not
                                    // against an explain item.
                                    if (!isParent) {//没有找到相关物料
                                        //判断是否为同级别物料
                                        if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(i).getPartinno()
                                                && editorInsideInStorageList.get(i).getInputNo().contains(qrCodeListBean.get(0).getSInputNo())) {
                                            editorInsideInStorageList.get(i).setXuanzezhuangtai(false);

                                            myAdapter.notifyDataSetChanged();
                                            if (scanType == 1) {
                                                if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                    scanNumberUnableInput.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                                } else {
                                                    scanNumberUnableInput.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                                }
                                                if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    text = "已入数量不能大于应入数";
                                                    if (isFromScan) {
                                                        text = "错误";
                                                    }
                                                    AudioUtils.getInstance().speakText(text);
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    // Row-level save, so no explain item index is
                                                    // passed.
                                                    scanWareQzEditorKeepOk(i, isFromScan);
                                                }
                                            } else if (scanType == 2) {
                                                if (yyType) {
                                                    closeDialog();
                                                    smType = true;
                                                    if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                        scanNumber.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                                    } else {
                                                        scanNumber.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                                    }
                                                    yyType = false;
                                                } else {
                                                    double countNumber = 0;
                                                    try {
                                                        countNumber = Double.valueOf(scanNumber.getText().toString());
                                                    } catch (Exception e) {

                                                    }
                                                    if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(countNumber) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                        yyType = false;
                                                        Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                        text = "已入数量不能大于应入数";
                                                        if (isFromScan) {
                                                            text = "错误";
                                                        }
                                                        AudioUtils.getInstance().speakText(text);
                                                        closeDialog();
                                                        smType = true;
                                                    } else {
                                                        yyType = false;
                                                        scanWareQrCodeWriteOk(i, isFromScan);
                                                    }
                                                }
                                            }
                                            // This break is outside the explain-item loop, so it
                                            // ends the row loop. Later rows are neither unselected
                                            // nor matched.
                                            break;
                                        }
                                    }

                                } else {
                                    //没有解释项
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(i).getPartinno()
                                            && editorInsideInStorageList.get(i).getInputNo().contains(qrCodeListBean.get(0).getSInputNo())) {
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                scanNumberUnableInput.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                            } else {
                                                scanNumberUnableInput.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                text = "已入数量不能大于应入数";
                                                if (isFromScan) {
                                                    text = "错误";
                                                }
                                                AudioUtils.getInstance().speakText(text);
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanWareQzEditorKeepOk(i, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                closeDialog();
                                                smType = true;
                                                if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                    scanNumber.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                                } else {
                                                    scanNumber.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                                }
                                                yyType = false;
                                            } else {
                                                double countNumber = 0;
                                                try {
                                                    countNumber = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {

                                                }
                                                if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(countNumber) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    text = "已入数量不能大于应入数";
                                                    if (isFromScan) {
                                                        text = "错误";
                                                    }
                                                    AudioUtils.getInstance().speakText(text);
                                                    closeDialog();
                                                    smType = true;
                                                } else {
                                                    yyType = false;
                                                    scanWareQrCodeWriteOk(i, isFromScan);
                                                }
                                            }
                                        }
                                        // A match ends the row loop, so later rows are neither
                                        // unselected nor matched.
                                        break;
                                    } else {
                                        // A miss does not break, so the loop goes on to later
                                        // rows. A later match is still handled after not-found
                                        // feedback was already given for this row. The isShowing
                                        // check stops repeated misses from stacking dialogs, but
                                        // the speech repeats per row.
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (mistakeExamineDialog == null || !mistakeExamineDialog.isShowing()) {
                                            mistakeDialog();
                                        }
                                        text = "没有查到数据";
                                        if (isFromScan) {
                                            text = "错误";
                                        }
                                        AudioUtils.getInstance().speakText(text);
                                        closeDialog();
                                        smType = true;
                                    }
                                }
                            }
                        } else {
                            // Entry types 1 and 11 use the same matching without any input number
                            // test. A barcode with an empty input number can therefore still match
                            // here.
                            if (editorInsideInStorageList.get(i).getExplanDetile() != null && editorInsideInStorageList.get(i).getExplanDetile().size() > 0) {
                                // 有解释项
                                boolean isParent = false;
                                for (int j = 0; j < editorInsideInStorageList.get(i).getExplanDetile().size(); j++) {
                                    final int i1 = i;
                                    final int j1 = j;
                                    // This is the same explain-item test as above, minus the input
                                    // number.
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(i).getExplanDetile().get(j).getPartinno()
                                            && putInStorageGoods.getText().toString().equals(editorInsideInStorageList.get(i).getExplanDetile().get(j).getWare())
                                            && ScanWareProperty.equals(editorInsideInStorageList.get(i).getExplanDetile().get(j).getSWareProperty())) {
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        isParent = true;
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                scanNumberUnableInput.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                            } else {
                                                scanNumberUnableInput.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                text = "已入数量不能大于应入数";
                                                if (isFromScan) {
                                                    text = "错误";
                                                }
                                                AudioUtils.getInstance().speakText(text);
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanWareChildListQzEditorKeepOk(i1, j1, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                    scanNumber.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                                } else {
                                                    scanNumber.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                                }
                                                yyType = false;
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                double countNumber = 0;
                                                try {
                                                    countNumber = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {

                                                }
                                                if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(countNumber) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    text = "已入数量不能大于应入数";
                                                    if (isFromScan) {
                                                        text = "错误";
                                                    }
                                                    AudioUtils.getInstance().speakText(text);
                                                    smType = true;
                                                    closeDialog();
                                                } else {
                                                    yyType = false;
                                                    scanWareChildListQrCodeWriteOk(i1, j1, isFromScan);
                                                }
                                            }
                                        }
                                        // This break leaves only the explain-item loop, and the
                                        // row loop keeps going. Later rows are still unselected
                                        // and matched, and a later miss still gives not-found
                                        // feedback.
                                        break;
                                    }
                                }
                                if (!isParent) {
                                    //判断是否为同级别物料
                                    if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(i).getPartinno()) {
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (scanType == 1) {
                                            if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                scanNumberUnableInput.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                            } else {
                                                scanNumberUnableInput.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                            }
                                            if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                text = "已入数量不能大于应入数";
                                                if (isFromScan) {
                                                    text = "错误";
                                                }
                                                AudioUtils.getInstance().speakText(text);
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                scanWareQzEditorKeepOk(i, isFromScan);
                                            }
                                        } else if (scanType == 2) {
                                            if (yyType) {
                                                if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                    scanNumber.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                                } else {
                                                    scanNumber.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                                }
                                                yyType = false;
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                double countNumber = 0;
                                                try {
                                                    countNumber = Double.valueOf(scanNumber.getText().toString());
                                                } catch (Exception e) {

                                                }
                                                if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(countNumber) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                    yyType = false;
                                                    Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                    text = "已入数量不能大于应入数";
                                                    if (isFromScan) {
                                                        text = "错误";
                                                    }
                                                    AudioUtils.getInstance().speakText(text);
                                                    smType = true;
                                                    closeDialog();
                                                } else {
                                                    yyType = false;
                                                    scanWareQrCodeWriteOk(i, isFromScan);
                                                }
                                            }
                                        }
                                        // This break ends the row loop.
                                        break;
                                    } else {
                                        // The miss is handled as at the input-number path above.
                                        // There is no break, so later rows are still checked.
                                        editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                        myAdapter.notifyDataSetChanged();
                                        if (mistakeExamineDialog == null || !mistakeExamineDialog.isShowing()) {
                                            mistakeDialog();
                                        }
                                        text = "没有查到数据";
                                        if (isFromScan) {
                                            text = "错误";
                                        }
                                        AudioUtils.getInstance().speakText(text);
                                        closeDialog();
                                        smType = true;
                                    }
                                }
                            } else {
                                //没有解释项
                                if (qrCodeListBean.get(0).getPartInno() == editorInsideInStorageList.get(i).getPartinno()) {
                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {
                                        if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                            scanNumberUnableInput.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                        } else {
                                            scanNumberUnableInput.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                        }
                                        if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(qrCodeListBean.get(0).getNQty()) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                            Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                            text = "已入数量不能大于应入数";
                                            if (isFromScan) {
                                                text = "错误";
                                            }
                                            AudioUtils.getInstance().speakText(text);
                                            closeDialog();
                                            smType = true;
                                        } else {
                                            scanWareQzEditorKeepOk(i, isFromScan);
                                        }
                                    } else if (scanType == 2) {
                                        if (yyType) {
                                            if ("入".equals(editorInsideInStorageList.get(i).getDisBuy())) {
                                                scanNumber.setText(String.valueOf(qrCodeListBean.get(0).getNQty()));
                                            } else {
                                                scanNumber.setText(String.valueOf(-qrCodeListBean.get(0).getNQty()));
                                            }
                                            yyType = false;
                                            closeDialog();
                                            smType = true;
                                        } else {
                                            double countNumber = 0;
                                            try {
                                                countNumber = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {

                                            }
                                            if (Math.abs(editorInsideInStorageList.get(i).getZRQty()) + Math.abs(editorInsideInStorageList.get(i).getTRQty()) + Math.abs(countNumber) > Math.abs(editorInsideInStorageList.get(i).getCanQty())) {
                                                yyType = false;
                                                Toast.makeText(AddStorageInActivity.this, "已入数量不能大于应入数", Toast.LENGTH_SHORT).show();
                                                text = "已入数量不能大于应入数";
                                                if (isFromScan) {
                                                    text = "错误";
                                                }
                                                AudioUtils.getInstance().speakText(text);
                                                smType = true;
                                                closeDialog();
                                            } else {
                                                yyType = false;
                                                scanWareQrCodeWriteOk(i, isFromScan);
                                            }
                                        }
                                    }
                                    // This break ends the row loop.
                                    break;
                                } else {
                                    editorInsideInStorageList.get(i).setXuanzezhuangtai(false);
                                    myAdapter.notifyDataSetChanged();
                                    if (mistakeExamineDialog == null || !mistakeExamineDialog.isShowing()) {
                                        mistakeDialog();
                                    }
                                    text = "没有查到数据";
                                    if (isFromScan) {
                                        text = "错误";
                                    }
                                    AudioUtils.getInstance().speakText(text);
                                    closeDialog();
                                    smType = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onBefore(Request request, int id) {

        }

        @Override
        public void onAfter(int id) {

        }
    }

    /**
     * Handles the reload of the entry slip and its detail rows. Every path, success or either
     * error, sets smType back to true and makes the refresh button clickable again, so a failed
     * reload never leaves it disabled.
     */
    public class EditorShellAllBack extends StringCallback { //刷新入库单明细时被调用;

        @Override
        public void onError(Call call, Exception e, int id, String requestString) {
            super.onError(call, e, id, requestString);
            smType = true;
            refresh.setClickable(true);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            smType = true;
            refresh.setClickable(true);
        }

        @Override
        public void onResponse(String response, int id) {

            // The body arrives encrypted and is decrypted before parsing. A null result or the
            // literal "[]" leaves the current lists and adapter unchanged.
            String jsonEncryptUtils = AesActivity.decrypt(response);

            // Only a reload with refreshType 1 shows the "refresh succeeded" toast. The flag is
            // reset to 0 right after, so later automatic reloads stay silent.
            if (refreshType == 1) {
                Toast.makeText(AddStorageInActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
            }

            refreshType = 0;
            smType = true;
            refresh.setClickable(true);


            if (jsonEncryptUtils != null && !("[]").equals(jsonEncryptUtils)) {


                smType = true;

                if (editorInStorageList != null && editorInStorageList.size() > 0) {
                    editorInStorageList.clear();
                }

                if (editorInsideInStorageList != null && editorInsideInStorageList.size() > 0) {
                    editorInsideInStorageList.clear();
                }

                if (keepEditorInsideInStorageList != null && keepEditorInsideInStorageList.size() > 0) {
                    keepEditorInsideInStorageList.clear();
                }

                // Gson builds a new list, so the clear above only empties the old instance.
                editorInStorageList = gson.fromJson(jsonEncryptUtils, new TypeToken<List<EditorStorageInListBean>>() {
                }.getType());

                if (editorInStorageList.size() > 0) {


                    // The header values are copied from editorStorageListBean onto the first
                    // parsed entry, because the adapter reads them from that entry.
                    editorInStorageList.get(0).setPurchaseXSID(editorStorageListBean.getPurchaseXSID()); //将此ID赋值给list给适配器取值;
                    editorInStorageList.get(0).setPurchaseXSNo(editorStorageListBean.getPurchaseXSNo()); //将此进销单号赋值给list给适配器取值;
                    editorInStorageList.get(0).setEntryType(editorStorageListBean.getEntryType());
                    editorInStorageList.get(0).setCdBuyType(editorStorageListBean.getCdBuyType());
                    editorInStorageList.get(0).setCdDeport(editorStorageListBean.getCdDeport());


                    if (editorInStorageList.get(0).getDetail() != null) {
                        editorInsideInStorageList.addAll(editorInStorageList.get(0).getDetail()); //头部以下的列表数据;
                    }

                    // This copies references, not rows. The setFatherstate calls below on
                    // editorInsideInStorageList therefore also change the rows held here.
                    keepEditorInsideInStorageList.addAll(editorInsideInStorageList);

                    if (editorInStorageList != null && editorInStorageList.size() > 0 && editorInStorageList.get(0).getBillsRemarks() != null) {
                        remarkExplain.setText(editorInStorageList.get(0).getBillsRemarks());
                    }

                    // A row counts as unfinished whenever ZRQty + TRQty differs from CanQty,
                    // whether it is below or above. For example, CanQty 10 with 6 + 4 is finished,
                    // while 6 + 3 or 6 + 5 is counted.
                    int one = 0;

                    // 统计未完成的明细数
                    for (int i = 0; i < keepEditorInsideInStorageList.size(); i++) {

                        if (BigDecimalUtils.add(String.valueOf(keepEditorInsideInStorageList.get(i).getZRQty()), String.valueOf(keepEditorInsideInStorageList.get(i).getTRQty())).doubleValue() != keepEditorInsideInStorageList.get(i).getCanQty()) {
                            one++;
                        }

                    }

                    unfinishedNumber.setText("" + one);


                    // Only status 1 shows "pending audit". Every other status value shows "pending
                    // submit".
                    if (editorInStorageList.get(0).getStatus() == 1) { //判断此明细当前状态;
                        dSubmit.setText("待审核");
                    } else {
                        dSubmit.setText("待提交");
                    }

                    // The slip's operator is compared with the UserName saved in shared
                    // preferences. The operator and "neither" branches behave the same. They use
                    // getStatus and also copy the status into each detail row's fatherstate. A
                    // status other than 0, 1 or 2 leaves the buttons and fatherstate unchanged.
                    if (editorInStorageList.get(0).getOperator().equals(SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name").toString())) {

                        if (editorInStorageList.get(0).getStatus() == 1) {
                            inStorageScanSubmit.setVisibility(View.GONE);
                            showAudit();
                            inStorageScanRecall.setVisibility(View.VISIBLE);

                            if (editorInsideInStorageList.size() > 0) {
                                for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                                    editorInsideInStorageList.get(i).setFatherstate(1);
                                }

                            }
                        } else if (editorInStorageList.get(0).getStatus() == 0) {
                            inStorageScanSubmit.setVisibility(View.VISIBLE);
                            inStorageScanRecall.setVisibility(View.GONE);

                            if (editorInsideInStorageList.size() > 0) {
                                for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                                    editorInsideInStorageList.get(i).setFatherstate(0);
                                }

                            }

                        } else if (editorInStorageList.get(0).getStatus() == 2) {
                            inStorageScanSubmit.setVisibility(View.VISIBLE); //显示提交按钮;
                            inStorageScanRecall.setVisibility(View.GONE); //不显示撤回按钮;

                            if (editorInsideInStorageList.size() > 0) {
                                for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                                    editorInsideInStorageList.get(i).setFatherstate(2);
                                }

                            }
                        }


                    } else if (editorInStorageList.get(0).getsAgenters().contains(SharedPreferencesUtil.getData(AddStorageInActivity.this, "UserName", "save_file_name").toString())) {

                        // For an agent, the buttons follow getiSubmitStatus instead of getStatus,
                        // and fatherstate on the rows is left as it is. Submit statuses 1 and 2
                        // both hide submit and show audit and recall.
                        if (editorInStorageList.get(0).getiSubmitStatus() == 1) {
                            inStorageScanSubmit.setVisibility(View.GONE);
                            showAudit();
                            inStorageScanRecall.setVisibility(View.VISIBLE);
                        } else if (editorInStorageList.get(0).getiSubmitStatus() == 2) {
                            inStorageScanSubmit.setVisibility(View.GONE);
                            showAudit();
                            inStorageScanRecall.setVisibility(View.VISIBLE);
                        } else if (editorInStorageList.get(0).getiSubmitStatus() == 0) {
                            inStorageScanSubmit.setVisibility(View.VISIBLE);
                            inStorageScanRecall.setVisibility(View.GONE);
                        }
                    } else { // 当前用户既不是操作员也不是代理人;

                        if (editorInStorageList.get(0).getStatus() == 1) {
                            inStorageScanSubmit.setVisibility(View.GONE);
                            showAudit();
                            inStorageScanRecall.setVisibility(View.VISIBLE);

                            if (editorInsideInStorageList.size() > 0) {
                                for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                                    editorInsideInStorageList.get(i).setFatherstate(1);
                                }

                            }
                        } else if (editorInStorageList.get(0).getStatus() == 0) {
                            inStorageScanSubmit.setVisibility(View.VISIBLE);
                            inStorageScanRecall.setVisibility(View.GONE);

                            if (editorInsideInStorageList.size() > 0) {
                                for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                                    editorInsideInStorageList.get(i).setFatherstate(0);
                                }

                            }
                        } else if (editorInStorageList.get(0).getStatus() == 2) {
                            inStorageScanSubmit.setVisibility(View.VISIBLE); //显示提交按钮;
                            inStorageScanRecall.setVisibility(View.GONE); //不显示撤回按钮;

                            if (editorInsideInStorageList.size() > 0) {
                                for (int i = 0; i < editorInsideInStorageList.size(); i++) {
                                    editorInsideInStorageList.get(i).setFatherstate(2);
                                }

                            }
                        }


                    }


                }


                // The first entry becomes the adapter's header row before the list is redrawn.
                myAdapter.setHeadData(editorInStorageList.get(0));

                myAdapter.notifyDataSetChanged();

                refreshMethods();

                song();


            }
        }
    }

    /**
     * Besides the confirm button, this also re-enables the begin-scan button. Unlike delete and
     * audit, a successful submit stays on the screen and reloads the slip to pick up its new
     * status.
     */
    public class SubmitCallback extends StringCallback { //提交Callback;

        @Override
        public void onError(Call call, Exception e, int id, String requestString) {
            super.onError(call, e, id, requestString);

            dialogSubmit.setClickable(true);
            inStorageBeginScan.setClickable(true);
            alertDialog4.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);

            dialogSubmit.setClickable(true);
            inStorageBeginScan.setClickable(true);
            alertDialog4.dismiss();
        }

        @Override
        public void onResponse(String response, int id) {

            dialogSubmit.setClickable(true);
            inStorageBeginScan.setClickable(true);

            alertDialog4.dismiss();

            editorInStorageList.size();

            Toast.makeText(AddStorageInActivity.this, "提交成功", Toast.LENGTH_SHORT).show();

            editorShellList();
        }
    }
}
