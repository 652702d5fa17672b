/*
 * Runs the picking-scan screen for one picking order. It loads the order's lines from GetPicking,
 * shows them in an expandable list, and records picked quantities from a hardware scanner
 * broadcast, the camera, a typed barcode or a per-row edit dialog. Each quantity change is posted
 * as an AES-encrypted SavePickingDetail request carrying the row's resulting total. refreshOk then
 * reloads the order, rebuilds the master copy keepPickScanListInside and rebuilds the visible list
 * pickScanListInside through the filter in refreshMethods. A barcode is first compared with row
 * barcodes; if no row matches, GetPartInfoByBarCode resolves it and QzCodeCallback matches rows by
 * part, location, property and input number. The smType flag lets only one scan be handled at a
 * time, and header actions (remark, audit, delete, print) are gated by getMenuRight codes.
 */
package project.sirui.newsrapp.inventorykeeper.picking;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import okhttp3.OkHttpClient;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.GetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestBeanInterface;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.PickScanAdapter;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickPassBean;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickScanListBean;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.Tools;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ListView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.umeng.analytics.MobclickAgent;
import java.util.Collections;
import okhttp3.MediaType;
import org.json.JSONException;
import org.json.JSONObject;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.UnfinishedAdapter;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import okhttp3.Call;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.inventorykeeper.picking.bean.SavePick;
import com.google.gson.reflect.TypeToken;

/**
 * Implements PickScanAdapter.Callback, so the row buttons of the list arrive at the overrides
 * further down with positions that index into pickScanListInside.
 */
public class AddPickingActivity extends BaseActivity implements PickScanAdapter.Callback {

    /*------------------Variable declaration--------------------*/
    public static final String AUTO_OPEN_SCAN = "auto_open_scan";
    private static final String FILE_NAME = "save_file_name";
    /**
     * Request code for the camera capture activity. onActivityResult only handles a result that
     * has this code, RESULT_OK and non-null data; any other result, including results for other
     * request codes, shows the failure toast.
     */
    private static final int REQUEST_QR_CODE = 1;
    /**
     * Row quantity dialog, built fresh by dialogNewAdd on every call. The callbacks of
     * editorKeepOk dismiss it only when it is non-null and showing, so they also cope with the
     * fill-row path that never opens it.
     */
    private AlertDialog alertDialog1;
    /**
     * Shared by the group-delete, audit and whole-order delete confirmations. Each builder call
     * replaces it, so the callbacks that dismiss it act on whichever of the three dialogs was
     * built last.
     */
    private AlertDialog alertDialog4;
    /**
     * Remark editor dialog, created once on first use by dialog3 and reused afterwards;
     * EditorOperatorCallBack dismisses it after a successful save.
     */
    private AlertDialog alertDialog5;
    private AppBarLayout appBarLayout;
    private boolean autoOpenScan;
    private TextView cjBack;
    private TextView cjName;//Title text
    private ImageButton deleteAllIn;
    /**
     * Holds whichever drop-down, filter or sort, was opened last; the item click handlers dismiss
     * it after applying the choice.
     */
    private PopupWindow dialogPopUpWindow;
    /**
     * Confirm button of the most recently built confirmation dialog. The submit handlers disable
     * it to stop repeat taps, and the audit and delete callbacks enable it again on every outcome.
     */
    private TextView dialogSubmit;
    /**
     * Dialog offering to reopen scanning after a lookup finds no row. QzCodeCallback only builds a
     * new one while this is null or not showing, so repeated misses do not stack dialogs.
     */
    private AlertDialog dismissAuditDialog;
    private ImageView head_background;//Header background
    private myExpandableListView inventoryListView;//List form display control
    private ImageButton isScanButton;//Camera scan button
    private TextView isStartScan;
    /**
     * Row touched by the last save. After refreshOk, the PARTS[0] branch of refreshMethods looks
     * up its PKID in the full view and moves that row to the top, highlighted. upAdd and
     * ordinaryScanUpData replace it with a blank bean before searching.
     */
    private PickScanListBean.DetailBean keepObject;
    private PickScanAdapter lhScanAdapter;
    private Context mContext;
    private BroadcastReceiver mReceiver;//Receiver for the PDA scanner broadcast
    private TextView makeSure;//Confirm button of the scanning layout
    private RelativeLayout moving_order_layout;
    private TextView newAddSureButton;
    private ClearEditText oSListContent;
    private EditText operatorRemark;
    private LinearLayout orderchoose;
    private TextView pickAudit;//Audit control
    private EditText pickPopNumber;
    private EditText pickPopRemark;
    private ImageButton pickScanWrite;
    private TextView pickingSearch;
    private LinearLayout picksingleHeadLinearLayout;
    /**
     * Bottom detail popup opened by searchShowPopupWindow. While it is showing, dispatchTouchEvent
     * drops every touch aimed at the activity.
     */
    private PopupWindow popupWindow;
    private ImageButton printButton;//Print control
    private ImageButton refresh;
    private TextView remarkExplain;//Remark explanation
    private String reminder;
    private TextView saledown;
    private TextView saleup;
    private CheckBox scanCheck;//Checked: every scan counts one piece
    private ClearEditText scanContentId;//Barcode input
    private EditText scanNumber;//Editable quantity
    private TextView scanNumberNoInput;//Fixed quantity, cannot be input
    private String scanResult;
    private String scanStatus;
    private LinearLayout searchLinearLayout;
    private ImageView storageInSearch;
    private TextView textView;//Closes the scanning layout
    private LinearLayout title_first_show;
    private LinearLayout title_second_show;
    /**
     * Tells onActivityResult what a camera result is for. Value 2, set by the camera button inside
     * the scanning panel, sends the result through pdaScan like a hardware scan. Value 1 puts the
     * text in the search box and runs ordinaryScanUpData.
     */
    private int twoScanType;
    private LinearLayout unFinishChose;
    private TextView unFinishContent;
    private TextView unFinishNumber;
    private WareBeanUtils wareBeanUtils;
    private TextView wareRank;
    private Gson gson = new Gson();//Gson parsing tool
    /**
     * Options of the row filter drop-down, one CheckBean per RequestBeanInterface.PARTS entry. The
     * selected name is mirrored in unFinishContent, and refreshMethods reads that label rather
     * than this list.
     */
    private List<CheckBean> checkBeenList = new ArrayList<>();
    /**
     * Options of the sort drop-down, one per ORDER_GOODS_PARTS entry, shown by
     * unfinishedShowPopupWindows.
     */
    private List<CheckBean> checkBeanLists = new ArrayList<>();
    /**
     * Order header list. It starts as the intent extra and is replaced by each GetPicking
     * response. Many requests read the PurchaseID of its first element, so it must hold at least
     * one order whenever they run.
     */
    private List<PickScanListBean> pickScanList = new ArrayList<>();
    /**
     * Rows shown by the adapter. This list is cleared and refilled but never reassigned, so the
     * instance passed to PickScanAdapter in initView is the one every method edits. Positions
     * coming from adapter callbacks index into it.
     */
    private List<PickScanListBean.DetailBean> pickScanListInside = new ArrayList<>();
    private OkHttpClient okClient = OkHttpUtils.getInstance().getOkHttpClient();
    /**
     * Detail payload of a single save. Each save clears it and adds exactly one entry, so a
     * request never resends lines from an earlier save.
     */
    private List<PickPassBean.detailBean> keepPickListSingle = new ArrayList<>();
    /**
     * Master copy of all rows from the last GetPicking response. refreshMethods rebuilds the
     * visible list from it, so sorting, searching or filtering the visible list never loses rows.
     * Audit and delete bookkeeping also read it.
     */
    private List<PickScanListBean.DetailBean> keepPickScanListInside = new ArrayList<>();
    /**
     * Scratch list for the PARTS[2] filter, holding copies of rows whose Qty equals CanPickingQty;
     * cleared right after its contents are moved to the visible list.
     */
    private List<PickScanListBean.DetailBean> keepPickScanListInsideOver = new ArrayList<>();
    /**
     * Scratch list for the PARTS[1] filter, holding copies of rows whose Qty differs from
     * CanPickingQty; cleared after use like the one above.
     */
    private List<PickScanListBean.DetailBean> keepPickScanListInsideUnFinish = new ArrayList<>();
    /**
     * Scratch list for the PARTS[0] view, filled from the master list and cleared once copied into
     * the visible list.
     */
    private List<PickScanListBean.DetailBean> keepPickScanListInsideAllIn = new ArrayList<>();
    /**
     * Chooses what editorKeepOk sends and applies on success. Value 2 fills the row to its
     * CanPickingQty. Value 1 uses the number typed in the row dialog. The field keeps its last
     * value between calls, and each caller sets it just before calling.
     */
    private int allInType = 0;
    /**
     * Entry mode, driven by the scan checkbox. Mode 1 saves one unit, or the barcode's NQty, at
     * once. Mode 2 only fills the editable quantity field and waits for the confirm button.
     */
    private int scanType = 1;
    /**
     * Result of the last GetPartInfoByBarCode lookup. Only its first element is used to match rows
     * and compute quantities, so a non-empty response must contain at least one entry.
     */
    private List<GetPartInfoByBarCodeBean> qRListBean = new ArrayList<>();
    /**
     * Set when a barcode arrives from the scanner broadcast, the BaseActivity hook or the camera.
     * In mode 2, QzCodeCallback then presets the quantity field instead of saving, and clears the
     * flag again.
     */
    private boolean yyType = false;
    /**
     * Scan gate. pdaScan handles a barcode only while this is true and clears it before matching.
     * Every finish or error path of the lookups and saves sets it back, so a second scan that
     * arrives during a request is dropped.
     */
    private boolean smType = true;
    /**
     * Lets autoOpenScan fire only once per activity instance. The confirm handler in openScanning
     * declares a local with the same name, and that local leaves this field untouched.
     */
    private boolean isFirst = true;
    /**
     * Direction toggle for the Ware sort: true means the next pick sorts ascending, false means
     * the next pick reverses the current order.
     */
    boolean isGoodsOrder = true;
    /**
     * Same toggle for the PartNo sort. It is kept apart from isGoodsOrder, so alternating between
     * the two keys keeps each key's direction.
     */
    boolean isEncodeOrder = true;

    @Override
    protected void initView() {
        // Binds every view the handlers use, then loads the order passed in the jianhuolist extra,
        // builds the adapter and registers the scanner receiver.
        setContentView(R.layout.lhsaomiao);
        wareBeanUtils = new WareBeanUtils();
        cjBack = (TextView) findViewById(R.id.cjback);
        mContext = this;
        TextView depotView = (TextView) findViewById(R.id.lhsuozaicangku);
        TextView purchaseNoView = (TextView) findViewById(R.id.jhtoudanhao);
        deleteAllIn = (ImageButton) findViewById(R.id.deletequanbu);
        TextView createTimeView = (TextView) findViewById(R.id.jhtoutime);
        pickAudit = (TextView) findViewById(R.id.lhshenhe);
        wareRank = (TextView) findViewById(R.id.warerank);
        saledown = (TextView) findViewById(R.id.saledown);
        saleup = (TextView) findViewById(R.id.saleup);
        appBarLayout = (AppBarLayout) findViewById(R.id.abl_head);
        title_first_show = (LinearLayout) findViewById(R.id.title_first_show);
        title_second_show = (LinearLayout) findViewById(R.id.title_second_show);
        cjName = (TextView) findViewById(R.id.cjname);
        textView = (TextView) findViewById(R.id.bjrkmingxiquxiao);
        makeSure = (TextView) findViewById(R.id.queding);
        makeSure.setVisibility(View.GONE);
        scanCheck = (CheckBox) findViewById(R.id.saomiaocheck);
        scanContentId = (ClearEditText) findViewById(R.id.rumusaomiaoid);
        scanNumber = (EditText) findViewById(R.id.saomiaoshuliang);
        scanNumberNoInput = (TextView) findViewById(R.id.saomiaoshuliangbunengshuru);
        head_background = (ImageView) findViewById(R.id.head_background);
        orderchoose = (LinearLayout) findViewById(R.id.orderchoose);
        storageInSearch = (ImageView) findViewById(R.id.storageinsearch);
        oSListContent = (ClearEditText) findViewById(R.id.yanshourukuneirong);
        pickingSearch = (TextView) findViewById(R.id.ysrkchazhao);
        unFinishContent = (TextView) findViewById(R.id.weiwanneirong);
        unFinishChose = (LinearLayout) findViewById(R.id.weiwanxuanze);
        picksingleHeadLinearLayout = (LinearLayout) findViewById(R.id.picksingleHeadLinearLayout);
        moving_order_layout = (RelativeLayout) findViewById(R.id.moving_order_layout);
        searchLinearLayout = (LinearLayout) findViewById(R.id.searchLinearLayout);
        // Unchecked cast of the order list the caller put in the intent. The size check below runs
        // on it directly, so the extra must be present.
        pickScanList = (List<PickScanListBean>) getIntent().getSerializableExtra("jianhuolist");
        autoOpenScan = getIntent().getBooleanExtra(AUTO_OPEN_SCAN, false);
        inventoryListView = (myExpandableListView) findViewById(R.id.jianhuosaomalist);
        inventoryListView.setGroupIndicator(null);
        unFinishNumber = (TextView) findViewById(R.id.weiwanshuliang);
        remarkExplain = (TextView) findViewById(R.id.beizhushuoming);
        pickScanWrite = (ImageButton) findViewById(R.id.lhsmxie);
        refresh = (ImageButton) findViewById(R.id.shuaxin);
        printButton = (ImageButton) findViewById(R.id.printbutton);
        isStartScan = (TextView) findViewById(R.id.rukukaishisaoma);
        isScanButton = (ImageButton) findViewById(R.id.rukusaoma);
        // With at least one order, refreshOk is started and the header texts are filled from the
        // first order right away. The rows appear only when the GetPicking response arrives.
        if (pickScanList.size() > 0) {
            refreshOk();
            depotView.setText(pickScanList.get(0).getDepot());
            purchaseNoView.setText(pickScanList.get(0).getPurchaseNo());
            createTimeView.setText(CommonUtils.getDate(pickScanList.get(0).getCreateTime()));
            if (pickScanList.get(0).getRemarks() != null) {
                remarkExplain.setText(pickScanList.get(0).getRemarks());
            }
        }
        // Created over pickScanListInside and this activity. Because the activity implements
        // PickScanAdapter.Callback, the row actions come back to clicksPop, printButton,
        // groupDelete and the other overrides below.
        lhScanAdapter = new PickScanAdapter((ArrayList) pickScanListInside, this, this);
        inventoryListView.setAdapter(lhScanAdapter);
        // Both option lists must exist before any drop-down opens. scanMethods registers the
        // receiver that onDestroy unregisters, and showAudit applies the audit right to the
        // button.
        initInformation();
        initInformations();
        scanMethods();
        showAudit();
    }

    /**
     * Shows the audit button only to users holding menu right 43406; the click handler checks the
     * same right again before opening the confirmation.
     */
    private void showAudit() {
        if (RequestDictionaries.getInstance().getMenuRight("43406")) {
            pickAudit.setVisibility(View.VISIBLE);
        } else {
            pickAudit.setVisibility(View.GONE);
        }
    }

    /**
     * Listens for the handheld scanner's result broadcast and forwards successful reads to
     * pdaScan.
     */
    private void scanMethods() {
        IntentFilter filter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The barcode and the read state come from the SCAN_BARCODE1 and SCAN_STATE
                // extras. Any state other than ok is dropped without feedback.
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(scanStatus)) {
                    yyType = true;
                    pdaScan(scanResult);
                }
            }
        };
        // Registered on the activity context. onDestroy unregisters it unconditionally, so
        // registration here and unregistration there must stay paired.
        mContext.registerReceiver(mReceiver, filter);
    }

    @Override
    public void alpsReceive(String scanResult) {
        super.alpsReceive(scanResult);
        // Barcode hook from BaseActivity. Empty or null values are ignored; anything else sets
        // yyType and takes the same path as a broadcast scan.
        if (!"".equals(scanResult) && scanResult != null) {
            yyType = true;
            this.scanResult = scanResult;
            pdaScan(scanResult);
        }
    }

    /**
     * Runs the barcode through BusinessUtils.filterScanResultBridge and handles the filtered text.
     * If the scanning panel is open and no other scan is in progress, the text goes into the
     * barcode field and upAdd matches it. With the panel closed the user gets a toast; while
     * smType is false the scan is dropped silently.
     */
    private void pdaScan(String barcode) {
        BusinessUtils.filterScanResultBridge(barcode, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String result, Map<String, String> params, int type) {
                if (title_second_show.getVisibility() == View.VISIBLE) {
                    if (smType) {
                        scanContentId.setText(result);
                        // Cleared before upAdd so scans arriving while the request runs are
                        // ignored until a result path sets the gate back.
                        smType = false;
                        upAdd();
                    }
                } else {
                    Toast.makeText(AddPickingActivity.this, "请先打开扫描框", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Switches the header into scanning mode: hides the order actions, shows the barcode panel and
     * confirm button, enlarges the header image to 320dp and resets the filter to PARTS[0]. The
     * listeners below are attached every time the panel opens, each replacing the previous one.
     */
    private void openScanning() {
        title_first_show.setVisibility(View.GONE);
        title_second_show.setVisibility(View.VISIBLE);
        pickScanWrite.setVisibility(View.GONE);
        deleteAllIn.setVisibility(View.GONE);
        printButton.setVisibility(View.GONE);
        cjBack.setVisibility(View.GONE);
        orderchoose.setVisibility(View.GONE);
        makeSure.setVisibility(View.VISIBLE);
        cjName.setText("拣货扫描中");
        textView.setVisibility(View.VISIBLE);
        // Rebuilds the filter options with only PARTS[0] selected and mirrors that name in
        // unFinishContent, so refreshMethods shows the full row list while scanning.
        if (unFinishContent != null) {
            List<CheckBean> checkBeanLists = new ArrayList<>();
            for (CheckBean bean : checkBeenList) {
                if (bean.getName().equals(RequestBeanInterface.PARTS[0])) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
                checkBeanLists.add(bean);
            }
            checkBeenList.clear();
            checkBeenList.addAll(checkBeanLists);
            unFinishContent.setText(RequestBeanInterface.PARTS[0]);
        }
        // The taller header with its own background is undone by closeScanning, which restores the
        // theme colour and a 125dp height.
        head_background.setBackground(getResources().getDrawable(R.drawable.my_top_background));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(this, 320.0F));
        head_background.setLayoutParams(params);
        // The camera button asks for the CAMERA permission first and only then starts the capture
        // activity. twoScanType is set to 2 so the result is handled as a scan rather than a
        // search.
        isScanButton.setOnClickListener(v -> CommonUtils.givePermission(this, o -> {
            twoScanType = 2;
            Intent intent1 = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent1, REQUEST_QR_CODE);
        }, Manifest.permission.CAMERA));
        // Scanning always starts in mode 1 with a fixed quantity of 1, whatever the checkbox
        // showed before.
        scanCheck.setChecked(true);
        scanNumberNoInput.setText("1");
        // Checked: the read-only quantity shows 1 and scanType becomes 1. Unchecked: the editable
        // field takes over, seeded with the read-only text, and scanType becomes 2.
        scanCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                scanType = 1;
                scanNumberNoInput.setVisibility(View.VISIBLE);
                scanNumber.setVisibility(View.GONE);
                scanNumberNoInput.setText(String.valueOf(1));
            } else {
                scanNumber.setVisibility(View.VISIBLE);
                scanNumber.setText(scanNumberNoInput.getText().toString());
                scanNumberNoInput.setVisibility(View.GONE);
                scanType = 2;
            }
        });
        // Manual confirm. It validates the barcode and quantity text, then looks for a row whose
        // barcode equals the field, ignoring case. A matching row is checked for sign and
        // remaining quantity, then saved through sureKeepOk. A barcode that matches no row is
        // looked up with qrCodeList(false).
        makeSure.setOnClickListener(v -> {
            CommonUtils.hideInput(this);
            if ("".equals(scanContentId.getText().toString())) {
                AudioUtils.getInstance().speakText("条码不能为空，请输入");
                Toast.makeText(this, "条码不能为空，请输入", Toast.LENGTH_SHORT).show();
                return;
            }
            // The quantity text is read from whichever of the two fields the checkbox makes
            // visible, and an empty one is refused before any row is searched.
            if (!(scanCheck.isChecked())) {
                if ("".equals(scanNumber.getText().toString())) {
                    AudioUtils.getInstance().speakText("数量不能为空，请输入");
                    Toast.makeText(this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if ("".equals(scanNumberNoInput.getText().toString())) {
                    AudioUtils.getInstance().speakText("数量不能为空，请输入");
                    Toast.makeText(this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Stays true when the list is empty or the barcode is found in it
            boolean isFirst = true;
            // Each row visited has its highlight cleared before its barcode is compared.
            for (int i = 0; i < pickScanListInside.size(); i++) {
                pickScanListInside.get(i).setXuanzetype(false);
                lhScanAdapter.notifyDataSetChanged();
                if (scanContentId.getText().toString().equalsIgnoreCase(pickScanListInside.get(i).getBarCode())) {
                    // Rows with a negative CanPickingQty accept only quantities of zero or less.
                    // If the text cannot be parsed, the default of 1 makes this check refuse it.
                    if (pickScanListInside.get(i).getCanPickingQty() < 0) {
                        double quantity = 1;
                        try {
                            if (scanCheck.isChecked()) {
                                quantity = Double.valueOf(scanNumberNoInput.getText().toString());
                            } else {
                                quantity = Double.valueOf(scanNumber.getText().toString());
                            }
                        } catch (Exception ignored) {
                        }
                        if (quantity > 0) {
                            Toast.makeText(AddPickingActivity.this, "只能输入负数！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Rows with a positive CanPickingQty accept only quantities of zero or more.
                    // Here an unparsable text defaults to 0 and passes.
                    if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                        double quantity = 0;
                        try {
                            if (scanCheck.isChecked()) {
                                quantity = Double.valueOf(scanNumberNoInput.getText().toString());
                            } else {
                                quantity = Double.valueOf(scanNumber.getText().toString());
                            }
                        } catch (Exception ignored) {
                        }
                        if (quantity < 0) {
                            Toast.makeText(AddPickingActivity.this, "只能输入正数！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    pickScanListInside.get(i).setXuanzetype(false);
                    lhScanAdapter.notifyDataSetChanged();
                    // An empty editable quantity is written back as 0 before parsing.
                    if ("".equals(scanNumber.getText().toString())) {
                        scanNumber.setText("0");
                    }
                    double quantity = 0;
                    try {
                        if (scanCheck.isChecked()) {
                            quantity = Double.valueOf(scanNumberNoInput.getText().toString());
                        } else {
                            quantity = Double.valueOf(scanNumber.getText().toString());
                        }
                    } catch (Exception ignored) {
                    }
                    // Limit check on the resulting total. Example: CanPickingQty 5, Qty 3 and an
                    // entry of 3 give 6, which is above 5. The save is refused and the message
                    // shows the remaining 2. An entry of 2 gives 5 and is saved.
                    if (pickScanListInside.get(i).getCanPickingQty() >= 0) {
                        if (quantity + pickScanListInside.get(i).getQty() > pickScanListInside.get(i).getCanPickingQty()) {
                            pickScanListInside.get(i).setXuanzetype(false);
                            lhScanAdapter.notifyDataSetChanged();
                            closeDialog();
                            smType = true;
                            showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(pickScanListInside.get(i).getCanPickingQty() - pickScanListInside.get(i).getQty()) + "]");
                            AudioUtils.getInstance().speakText("数量不能大于[" + CommonUtils.keepTwoDecimal2(pickScanListInside.get(i).getCanPickingQty() - pickScanListInside.get(i).getQty()) + "]");
                        } else {
                            pickScanListInside.get(i).setXuanzetype(false);
                            lhScanAdapter.notifyDataSetChanged();
                            sureKeepOk(i);
                        }
                    } else {
                        // Negative rows mirror the check downward. Example: CanPickingQty -4, Qty
                        // -2 and an entry of -3 give -5, which is below -4. The save is refused
                        // and the message shows -2.
                        if (quantity + pickScanListInside.get(i).getQty() < pickScanListInside.get(i).getCanPickingQty()) {
                            pickScanListInside.get(i).setXuanzetype(false);
                            lhScanAdapter.notifyDataSetChanged();
                            closeDialog();
                            smType = true;
                            showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(pickScanListInside.get(i).getCanPickingQty() - pickScanListInside.get(i).getQty()) + "]");
                            AudioUtils.getInstance().speakText("数量不能大于[" + CommonUtils.keepTwoDecimal2(pickScanListInside.get(i).getCanPickingQty() - pickScanListInside.get(i).getQty()) + "]");
                        } else {
                            pickScanListInside.get(i).setXuanzetype(false);
                            lhScanAdapter.notifyDataSetChanged();
                            sureKeepOk(i);
                        }
                    }
                    // A matching row ends the loop whether it was saved or refused, so a later row
                    // with the same barcode is never tried from here.
                    isFirst = true;
                    break;
                } else {
                    // A row that does not match reopens the scan gate and marks isFirst false; a
                    // later match sets it back to true before breaking.
                    closeDialog();
                    smType = true;
                    isFirst = false;
                    //不包含内容时
                    continue;
                }
            }
            // Only when no row barcode matched does the barcode go to GetPartInfoByBarCode.
            // Passing false makes QzCodeCallback speak the message texts rather than one short
            // error phrase.
            if (!isFirst) {
                qrCodeList(false);
            }
            Tools.makeWindowLight(this);
        });
        // The close label leaves scanning mode without saving anything that is still in the
        // fields.
        textView.setOnClickListener(v -> closeScanning());
    }

    /**
     * Returns the header to browse mode. It shows the start-scan label and the order actions
     * again, hides the camera button and the confirm button, and restores the theme colour and the
     * 125dp header height.
     */
    private void closeScanning() {
        isScanButton.setVisibility(View.GONE);
        isStartScan.setVisibility(View.VISIBLE);
        Tools.makeWindowLight(this);
        makeSure.setVisibility(View.GONE);
        title_first_show.setVisibility(View.VISIBLE);
        title_second_show.setVisibility(View.GONE);
        pickScanWrite.setVisibility(View.VISIBLE);
        deleteAllIn.setVisibility(View.VISIBLE);
        printButton.setVisibility(View.VISIBLE);
        cjBack.setVisibility(View.VISIBLE);
        orderchoose.setVisibility(View.VISIBLE);
        cjName.setText("拣货扫描");
        makeSure.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        head_background.setBackgroundResource(R.color.colorTheme);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(this, 125.0F));
        head_background.setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wareBeanUtils != null) {
            wareBeanUtils.onDestroy();
        }
        // Unregisters the receiver from scanMethods; wareBeanUtils is released first when present.
        mContext.unregisterReceiver(mReceiver);
    }

    /**
     * Builds the filter options from RequestBeanInterface.PARTS with PARTS[1] preselected.
     * openScanning later switches the selection to PARTS[0].
     */
    private void initInformation() {
        for (String name : RequestBeanInterface.PARTS) {
            CheckBean cb = new CheckBean();
            cb.setName(name);
            if (RequestBeanInterface.PARTS[1].equals(name)) {
                cb.setSelect(true);
            } else {
                cb.setSelect(false);
            }
            checkBeenList.add(cb);
        }
    }


    /**
     * Builds the sort options from ORDER_GOODS_PARTS with nothing selected.
     */
    private void initInformations() {
        for (String str : RequestBeanInterface.ORDER_GOODS_PARTS) {
            CheckBean checkBean = new CheckBean();
            checkBean.setName(str);
            checkBeanLists.add(checkBean);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In scanning mode the back key closes the panel and is consumed; the mode is detected by
        // comparing the title with a fixed escaped string. Outside scanning the dialog is closed
        // and the activity finishes, and the key still goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("\u62e3\u8d27\u626b\u63cf\u4e2d".equals(cjName.getText().toString())) {
                closeScanning();
                return false;
            } else {
                closeDialog();
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        // Sort drop-down. Its choice reorders only the visible rows, not the master list.
        wareRank.setOnClickListener(v -> unfinishedShowPopupWindows());//排序

        // Toggles the search row, then resets the AppBarLayout behaviour's offset to 0, which
        // fully expands the collapsing header.
        storageInSearch.setOnClickListener(v -> {
            //搜索栏打开关闭
            if (searchLinearLayout.isShown()) {
                searchLinearLayout.setVisibility(View.GONE);
            } else {
                searchLinearLayout.setVisibility(View.VISIBLE);
            }
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                }
            }
        });

        // Collapses or expands the order header block and swaps the down and up arrows to match.
        moving_order_layout.setOnClickListener(v -> {
            //搜索栏打开关闭
            if (picksingleHeadLinearLayout.isShown()) {
                picksingleHeadLinearLayout.setVisibility(View.GONE);
                saledown.setVisibility(View.VISIBLE);
                saleup.setVisibility(View.GONE);
            } else {
                picksingleHeadLinearLayout.setVisibility(View.VISIBLE);
                saledown.setVisibility(View.GONE);
                saleup.setVisibility(View.VISIBLE);
            }
        });

        // Whole-order print. It sums Qty over the first order's detail lines and refuses when the
        // sum is exactly 0.0. Example: lines with Qty 2 and -2 sum to 0 and are refused. With
        // right 43404 the print screen opens on all tabs; otherwise it opens on the barcode tab
        // only.
        printButton.setOnClickListener(v -> {

            PickScanListBean pickScanListBean =pickScanList.get(0);
            List<PickScanListBean.DetailBean> listBeans = pickScanListBean.getDetail();
            double qTY =0.0;
            for(int k=0;k<listBeans.size();k++){
                qTY=qTY+listBeans.get(k).getQty();
            }
            if(qTY==0.0){
                CommonUtils.showToast(this, "\u672a\u6709\u5df2\u62e3\u8d27\u7684\u5546\u54c1\u660e\u7ec6\uff0c\u65e0\u6cd5\u6253\u5370");
                return;
            }
            PrintJumpBean printJumpBean = new PrintJumpBean();
            printJumpBean.setType("PickingOrder");
            printJumpBean.setPurchaseID(pickScanListBean.getPurchaseID());
            printJumpBean.setPurchaseNo(pickScanListBean.getPurchaseNo());
            // The order-level jump sends Qty 0 and no row PKID; the per-row printButton sends
            // both.
            printJumpBean.setQty(0);
            printJumpBean.setWhichTab("EntranceFirst");
            if (RequestDictionaries.getInstance().getMenuRight("43404")) {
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
        });


        // Manual refresh. The button stays disabled until a callback of refreshOkPrompt re-enables
        // it, so taps during the request do nothing.
        refresh.setOnClickListener(v -> {
            refreshOkPrompt();
            MobclickAgent.onEvent(this, "Event_Picking_Detail_Refresh");
            refresh.setClickable(false);
        });

        //开始扫描
        isStartScan.setOnClickListener(v -> {
            // Start scan. It expands the header; then, with right 43402, it resets scanType and
            // the last lookup, sets the filter label, reloads the order and opens the scanning
            // panel. openScanning overwrites the label with PARTS[0] in the same click.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                }
            }
            if(RequestDictionaries.getInstance().getMenuRight("43402")){
                isStartScan.setVisibility(View.INVISIBLE);
                isScanButton.setVisibility(View.VISIBLE);
                scanType=1;
                qRListBean.clear();
                unFinishContent.setText("\u5168\u90e8");
                refreshOk();
                openScanning();
                MobclickAgent.onEvent(this, "Event_Picking_Detail_Scan");
            }else{
                Toast.makeText(this, "\u60a8\u6ca1\u6709\u6b64\u6743\u9650\u4e0d\u80fd\u64cd\u4f5c", Toast.LENGTH_SHORT).show();
            }
        });
        //清除全部
        deleteAllIn.setOnClickListener(v -> {
            // Deleting the whole order needs right 43403 and always goes through a confirmation
            // dialog.
            if(RequestDictionaries.getInstance().getMenuRight("43403")){
                deleteAll();//扫码删除
            }else {
                Toast.makeText(this, "\u60a8\u6ca1\u6709\u6743\u9650\u4e0d\u80fd\u64cd\u4f5c", Toast.LENGTH_SHORT).show();
            }
        });
        //拣货审核
        pickAudit.setOnClickListener(v -> {
            // Audit is refused while the quantities in the master list sum to 0. The sum runs over
            // keepPickScanListInside, so filtering or searching the visible list does not change
            // it. Right 43406 is checked after that.
            double sum = 0;
            for (int i = 0; i < keepPickScanListInside.size(); i++) {
                sum = sum+keepPickScanListInside.get(i).getQty();
            }
            if (sum == 0) {
                Toast.makeText(this, "\u5b9e\u9645\u62e3\u8d27\u6570\u91cf\u4e3a0\u8bf7\u68c0\u67e5", Toast.LENGTH_SHORT).show();
            } else if(RequestDictionaries.getInstance().getMenuRight("43406")){
                auditMakeSureDialog();
            }else {
                Toast.makeText(this, "\u60a8\u65e0\u6743\u9650\u5ba1\u6838\u5355\u636e", Toast.LENGTH_SHORT).show();
            }

        });

        // Filter drop-down; a choice rebuilds the visible rows through refreshMethods.
        unFinishChose.setOnClickListener(v -> showPopupWindow());//选择
        //查询
        pickingSearch.setOnClickListener(v -> {
            // Hides the keyboard and moves rows matching the search text to the top of the visible
            // list.
            CommonUtils.hideInput(this);
            ordinaryScanUpData();//查询数据
        MobclickAgent.onEvent(this, "Event_Picking_Detail_Search");
        });
        //返回
        cjBack.setOnClickListener(v -> finish());

        /**
         * 编辑单据备注
         */
        pickScanWrite.setOnClickListener(v -> {

        // Editing the order remark needs right 43402.
        if(RequestDictionaries.getInstance().getMenuRight("43402")){
            dialog3(v);

        }else {
            Toast.makeText(this, "\u60a8\u6ca1\u6709\u6743\u9650\u4e0d\u80fd\u64cd\u4f5c", Toast.LENGTH_SHORT).show();
        }

        });
        /**
         * 点击条目弹出明细
         */
        inventoryListView.setOnItemClickListener((parent, view, position, id) -> {
            //展示弹框------------------------------
            Tools.makeWindowDark(this);
            // Any row tap darkens the window and opens the bottom detail popup; its cancel button
            // lightens the window again.
            searchShowPopupWindow();
        });

    }

    /**
     * Opens scanning automatically when a GetPicking response has unfinished rows and the
     * isPickingScan preference is set. isFirst is cleared before the simulated click, because that
     * click calls refreshOk again and its response would call this method once more.
     */
    private void autoOpenScan(){
        boolean isPickingScan =  SharedPreferencesUtil.getData(this,"isPickingScan",false);
        if (isFirst && isPickingScan){
            isFirst=false;
            isStartScan.performClick();
        }
    }

    /**
     * Opens the remark editor. The dialog is built once, but its buttons are rewired and
     * operatorRemark is looked up again on every call, so editorOperatorOk reads the field of the
     * dialog being shown.
     */
    public void dialog3(View v) {
        if (alertDialog5 == null) {
            alertDialog5 = new AlertDialog.Builder(this)
                    .setContentView(R.layout.lhbjdantou)
                    .fullWidth()
                    .create();
        }

        operatorRemark=alertDialog5.getView(R.id.popbeizhu);

        TextView queding = alertDialog5.getView(R.id.queding);//确定按钮
        queding.setOnClickListener(v1 -> editorOperatorOk());

        TextView quxiao = alertDialog5.getView(R.id.bjrkmingxiquxiao);//取消按钮
        quxiao.setOnClickListener(v12 -> {
            alertDialog5.dismiss();
            Tools.makeWindowLight(AddPickingActivity.this);
        });


        ImageView cancel_image_view = alertDialog5.getView(R.id.cancel_image_view);
        cancel_image_view.setOnClickListener(v13 -> {
            alertDialog5.dismiss();
            Tools.makeWindowLight(AddPickingActivity.this);
        });

        alertDialog5.show();
    }

    //编辑单据备注
    public void editorOperatorOk() {
        // Posts the new remark to SavePicking. The JSON carries PurchaseID, the remark and the
        // session fields from SharedPreferences; it is AES-encrypted and sent as a form body made
        // of an equals sign followed by the ciphertext. EditorOperatorCallBack overrides only
        // onResponse.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", pickScanList.get(0).getPurchaseID());
            jsonObject.put("Remarks", operatorRemark.getText().toString());
            // Session values fall back to the literal save_file_name when missing, while Phone
            // falls back to an empty string; the same pattern recurs in the other JSON requests.
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every endpoint URL is the stored IPadress value with the action name appended, so that
        // value must end where an action name can follow.
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "SavePicking";
        OkHttpUtils.postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new EditorOperatorCallBack());
    }

    //修改操作员备注
    public class EditorOperatorCallBack extends StringCallback {
        @Override
        public void onResponse(String response, int id) {
            // On success it dismisses the editor, lightens the window and reloads the order so the
            // new remark shows in the header.
            alertDialog5.dismiss();
            showToast("\u7f16\u8f91\u6210\u529f!");
            Tools.makeWindowLight(AddPickingActivity.this);
            refreshOk();
            MobclickAgent.onEvent(AddPickingActivity.this, "Event_Picking_Detail_Edit");
        }
    }

    /**
     * Filter drop-down. It shows checkBeenList, marks the picked option as the only selected one,
     * writes its name to unFinishContent and rebuilds the visible rows through refreshMethods.
     */
    private void showPopupWindow() {
        View popUpview = getLayoutInflater().inflate(R.layout.popup_window2, null);
        dialogPopUpWindow = new PopupWindow(popUpview, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        dialogPopUpWindow.showAsDropDown(unFinishChose, 0, 0, Gravity.START);
        // From API 24 on, the popup is also positioned with showAtLocation at the content view's
        // screen position; on earlier versions showAsDropDown is called again without gravity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            popUpview.getLocationOnScreen(location);
            dialogPopUpWindow.showAtLocation(unFinishChose, Gravity.NO_GRAVITY, location[0],
                    location[1] + popUpview.getHeight());
            dialogPopUpWindow.update();
        } else {
            if (dialogPopUpWindow != null) {
                dialogPopUpWindow.showAsDropDown(unFinishChose, 0, 0);
                dialogPopUpWindow.update();
            }
        }
        dialogPopUpWindow.setBackgroundDrawable(new ColorDrawable());
        dialogPopUpWindow.setFocusable(true);


        ListView listView = popUpview.findViewById(R.id.lv_list);

        final UnfinishedAdapter checkAdapter = new UnfinishedAdapter(this.checkBeenList, this);
        listView.setAdapter(checkAdapter);

        // The selection is rewritten into a temporary list and copied back into the same list
        // object, so the adapter built over checkBeenList keeps showing it.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            unFinishContent.setText(checkBeenList.get(position).getName());
            List<CheckBean> checkBeanList = new ArrayList<>();
            for (CheckBean checkBean : checkBeenList) {
                if (checkBean.getName().equals(checkBeenList.get(position).getName())) {
                    checkBean.setSelect(true);
                } else {
                    checkBean.setSelect(false);
                }
                checkBeanList.add(checkBean);
            }
            checkBeenList.clear();
            checkBeenList.addAll(checkBeanList);
            checkAdapter.notifyDataSetChanged();
            refreshMethods();
            dialogPopUpWindow.dismiss();
        });
    }

    /**
     * Sort drop-down. The picked name goes to wareRank and selects the key: ORDER_GOODS_PARTS[2]
     * or [3] sort by PartNo, and [0] or [1] sort by Ware.
     */
    private void unfinishedShowPopupWindows() {
        View popUpview = getLayoutInflater().inflate(R.layout.popup_window2, null);
        dialogPopUpWindow = new PopupWindow(popUpview, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        dialogPopUpWindow.showAsDropDown(unFinishChose, 0, 0, Gravity.START);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            popUpview.getLocationOnScreen(location);
            dialogPopUpWindow.showAtLocation(unFinishChose, Gravity.NO_GRAVITY, location[0],
                    location[1] + popUpview.getHeight());
            dialogPopUpWindow.update();
        } else {
            if (dialogPopUpWindow != null) {
                dialogPopUpWindow.showAsDropDown(unFinishChose, 0, 0);
                dialogPopUpWindow.update();
            }
        }
        dialogPopUpWindow.setBackgroundDrawable(new ColorDrawable());
        dialogPopUpWindow.setFocusable(true);


        ListView listView = popUpview.findViewById(R.id.lv_list);

        final UnfinishedAdapter checkAdapter = new UnfinishedAdapter(checkBeanLists, this);
        listView.setAdapter(checkAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            wareRank.setText(checkBeanLists.get(position).getName());
            List<CheckBean> checkBeanList = new ArrayList<>();
            for (CheckBean checkBean : checkBeanLists) {
                if (checkBean.getName().equals(checkBeanLists.get(position).getName())) {
                    checkBean.setSelect(true);
                } else {
                    checkBean.setSelect(false);
                }
                checkBeanList.add(checkBean);
            }
            checkBeanLists.clear();
            checkBeanLists.addAll(checkBeanList);
            checkAdapter.notifyDataSetChanged();
            // The first PartNo pick sorts ascending and clears isEncodeOrder; the next pick
            // reverses the list and sets the flag again, so picks alternate ascending, descending,
            // ascending. Only the visible list moves, and the next refreshMethods run rebuilds it
            // in the master list's order.
            if (RequestBeanInterface.ORDER_GOODS_PARTS[2].equals(wareRank.getText().toString()) || RequestBeanInterface.ORDER_GOODS_PARTS[3].equals(wareRank.getText().toString())) {
                if (this.pickScanListInside != null && this.pickScanListInside.size() > 0) {
                    if(isEncodeOrder){
                        Collections.sort(this.pickScanListInside, (t0, t1) -> t0.getPartNo().compareTo(t1.getPartNo()));
                        isEncodeOrder=false;
                    }else {
                        Collections.reverse(this.pickScanListInside);
                        isEncodeOrder=true;
                    }
                }
                if (this.lhScanAdapter != null) {
                    this.lhScanAdapter.notifyDataSetInvalidated();
                }
            }else if (RequestBeanInterface.ORDER_GOODS_PARTS[0].equals(wareRank.getText().toString()) || RequestBeanInterface.ORDER_GOODS_PARTS[1].equals(wareRank.getText().toString())) {
                // The same toggle for Ware, with its own flag, so the two keys do not share a
                // direction.
                if (this.pickScanListInside != null && this.pickScanListInside.size() > 0) {
                    if(isGoodsOrder){
                        Collections.sort(this.pickScanListInside, (t0, t1) -> t0.getWare().compareTo(t1.getWare()));
                        isGoodsOrder=false;
                    }else {
                        Collections.reverse(this.pickScanListInside);
                        isGoodsOrder=true;
                    }
                }
                if (this.lhScanAdapter != null) {
                    this.lhScanAdapter.notifyDataSetInvalidated();
                }
            }
            dialogPopUpWindow.dismiss();
        });
    }

    /**
     * 弹出明细弹框
     */
    private void searchShowPopupWindow() {
        // Bottom sheet with a fixed height of 1000 pixels, shown neither focusable nor
        // outside-touchable. dispatchTouchEvent blocks the activity behind it until the cancel
        // button dismisses it.
        View popUpview = getLayoutInflater().inflate(R.layout.bjyhmingxi, null);
        popupWindow = new PopupWindow(popUpview, WindowManager.LayoutParams.MATCH_PARENT, 1000, true);

        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(false);//获取焦点 true为可获取否则不让获取;
        popupWindow.setOutsideTouchable(false);//设置非PopupWindow区域可触摸; true为获取不消失否则消失;
        popupWindow.showAtLocation(popUpview, Gravity.BOTTOM, 0, 0);

        TextView clearPopup = popUpview.findViewById(R.id.bjyhmingxiquxiao);
        clearPopup.setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            Tools.makeWindowLight(AddPickingActivity.this);
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false while the detail popup is showing drops the event before any activity
        // view receives it.
        if (popupWindow != null && popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void clicksClose(int box) {
        // Accordion toggle for the group at box. An expanded group collapses and its Zhankaitype
        // flag is cleared; otherwise the group expands and every other group is collapsed, so at
        // most one stays open. The flag keeps the true set here only in the expand case.
        pickScanListInside.get(box).setZhankaitype(true);
        if (inventoryListView.isGroupExpanded(box)) {
            pickScanListInside.get(box).setZhankaitype(false);
            inventoryListView.collapseGroup(box);
        } else {
            inventoryListView.expandGroup(box);
            for (int i = 0; i < pickScanListInside.size(); i++) {
                if (box != i) {
                    inventoryListView.collapseGroup(i);
                }
            }
        }

    }

    @Override
    public void clicksPop(final int position) {
        // Editing a row needs both rights 43402 and 43416; either one missing gives the same
        // toast.
        if(RequestDictionaries.getInstance().getMenuRight("43402")){
            if(RequestDictionaries.getInstance().getMenuRight("43416")) {
                dialogNewAdd(position);
            }else {
                Toast.makeText(AddPickingActivity.this, "您没有权限不能操作", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(AddPickingActivity.this, "您没有权限不能操作", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void printButton(int position) {
        // Per-row print jump. It carries the order ids, the row PKID and the row quantity
        // truncated to int, so 2.7 becomes 2; right 43404 chooses between all tabs and the barcode
        // tab.
        PrintJumpBean printJumpBean = new PrintJumpBean();
        printJumpBean.setType("PickingOrder");
        printJumpBean.setPurchaseID(pickScanList.get(0).getPurchaseID());
        printJumpBean.setPurchaseNo(pickScanList.get(0).getPurchaseNo());
        printJumpBean.setPurchasePKID(pickScanListInside.get(position).getPKID());
        printJumpBean.setQty((int)pickScanListInside.get(position).getQty());
        printJumpBean.setWhichTab("EntranceSecond");
        if(RequestDictionaries.getInstance().getMenuRight("43404")) {
            MobclickAgent.onEvent(AddPickingActivity.this,"Event_Home_View_Middle_Quotation");
            Intent intent = new Intent(AddPickingActivity.this,PrintSettingActivity.class);
            intent.putExtra("TabName","AllPage");
            intent.putExtra("SelectTabName","Barcode");
            intent.putExtra("PrintData",printJumpBean);
            startActivity(intent);
        }else {
            MobclickAgent.onEvent(AddPickingActivity.this,"Event_Home_View_Middle_Quotation");
            Intent intent = new Intent(AddPickingActivity.this, PrintSettingActivity.class);
            intent.putExtra("TabName", "Barcode");
            intent.putExtra("PrintData",printJumpBean);
            startActivity(intent);
        }
    }

    @Override
    public void clickParticulars(int position) {
        // Opens the part detail screen for the row's PartInno. An empty SWareProperty is replaced
        // by a fixed default label; any other value is passed on as it is.
        PartDetailsBean ppjxq = new PartDetailsBean();
        ppjxq.setsWareProperty("".equals(pickScanListInside.get(position).getSWareProperty())?"完好":pickScanListInside.get(position).getSWareProperty());
        ppjxq.setPartInno(pickScanListInside.get(position).getPartInno());
        ppjxq.setLxtype(1);
        Intent intent = new Intent();
        intent.setClass(AddPickingActivity.this, PartsDetailActivity.class);
        intent.putExtra("pjxq", ppjxq);
        startActivity(intent);
    }

    @Override
    public void allInputChecks(int position) {
        // Fill-row action. With rights 43402 and 43416 it sets allInType to 2, so editorKeepOk
        // saves CanPickingQty as the row's quantity without opening any dialog.
        if(RequestDictionaries.getInstance().getMenuRight("43402")){
            if(RequestDictionaries.getInstance().getMenuRight("43416")) {
                allInType = 2;
                editorKeepOk(position);
                MobclickAgent.onEvent(AddPickingActivity.this,"Event_Picking_Detail_All_in");
        }else {
            Toast.makeText(AddPickingActivity.this , "您没有此权限不能操作" , Toast.LENGTH_SHORT).show();
        }}
        else {
            Toast.makeText(AddPickingActivity.this, "您没有此权限不能操作", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void groupDelete(int position) {
        // Deleting one row needs right 43403, checked here and again when the deletion is
        // confirmed.
        if(RequestDictionaries.getInstance().getMenuRight("43403")) {
            deleteAllMakeSureDialog(position);
        }else {
            Toast.makeText(AddPickingActivity.this , "您没有权限不能操作" , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 按组删除确定框
     * */
    private void deleteAllMakeSureDialog(final int position) {
        // Builds a new confirmation into the shared alertDialog4 and dialogSubmit fields.
        // Confirming rechecks right 43403 and deletes the row at position through
        // groupDeleteAllOk.
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> {
                    alertDialog4.dismiss();
                })
                .create();
        ImageView closeDialog = (ImageView) alertDialog4.getView(R.id.cancel_image_view);
        closeDialog.setOnClickListener(view -> alertDialog4.dismiss());
        TextView tittletext = (TextView) alertDialog4.getView(R.id.titlename);
        dialogSubmit = (TextView) alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(view -> {
            if(RequestDictionaries.getInstance().getMenuRight("43403")) {
                groupDeleteAllOk(position);
            }else {
                Toast.makeText(AddPickingActivity.this , "您没有权限不能操作" , Toast.LENGTH_SHORT).show();
            }
        });
        tittletext.setText("删除确认");
        TextView geshu = (TextView) alertDialog4.getView(R.id.deteleneirong);
        geshu.setText("您确定要删除此明细吗");
        alertDialog4.show();
    }

    /**
     * 审核确定框
     * */
    private void auditMakeSureDialog() {
        // Audit confirmation. The submit button is disabled as soon as auditOk is sent, and
        // AuditCallBack enables it again on every outcome.
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> {
                    alertDialog4.dismiss();
                })
                .create();
        ImageView closeDialog = (ImageView) alertDialog4.getView(R.id.cancel_image_view);
        closeDialog.setOnClickListener(view -> alertDialog4.dismiss());
        dialogSubmit = (TextView) alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(view -> {
            auditOk();
            dialogSubmit.setClickable(false);
            MobclickAgent.onEvent(AddPickingActivity.this,"Event_Picking_Detail_Audit");
        });
        alertDialog4.show();
    }

    /**
     * 删除单据弹框
     */
    private void deleteAll(){
        // Whole-order delete confirmation, following the same pattern; DeleteAllCallBack
        // re-enables the button.
        alertDialog4 = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> {
                    alertDialog4.dismiss();
                })
                .create();
        ImageView closeDialog = (ImageView) alertDialog4.getView(R.id.cancel_image_view);
        closeDialog.setOnClickListener(view -> alertDialog4.dismiss());
        dialogSubmit = (TextView) alertDialog4.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(view -> {
            deleteAllOk();
            dialogSubmit.setClickable(false);
        });
        TextView tittletext = (TextView) alertDialog4.getView(R.id.titlename);
        tittletext.setText("删除确认");
        TextView geshu = (TextView) alertDialog4.getView(R.id.deteleneirong);
        geshu.setText("您确认要删除此单据吗?");
        alertDialog4.show();
    }

    /**
     * 审核接口
     * */
    public void auditOk(){
        // Posts ConfirmPicking for the first order's PurchaseID with the session fields,
        // AES-encrypted in the same equals-sign form body as the other posts.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID",pickScanList.get(0).getPurchaseID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddPickingActivity.this,"ZTName","save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddPickingActivity.this,"CorpID","save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddPickingActivity.this,"LoginID","save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddPickingActivity.this,"PhoneMac","save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddPickingActivity.this,"UserName","save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this,"Phone",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url =SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name")+"ConfirmPicking";
        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("="+AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new AuditCallBack());
    }

    /**
     * 删除接口
     * */
    public void deleteAllOk(){
        // Posts DeletePicking for the whole order; on success DeleteAllCallBack clears the rows
        // and finishes.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID",pickScanList.get(0).getPurchaseID());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddPickingActivity.this,"ZTName","save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddPickingActivity.this,"CorpID","save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddPickingActivity.this,"LoginID","save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddPickingActivity.this,"PhoneMac","save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddPickingActivity.this,"UserName","save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this,"Phone",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name")+"DeletePicking";
        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("="+AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new DeleteAllCallBack());
    }

    /**
     * Both error overloads restore the submit button and close the dialog so the audit can be
     * retried; success closes the screen.
     */
    public class AuditCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id, String errMsg) {
            super.onError(call, e, id, errMsg);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }
        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }
        @Override
        public void onResponse(String response, int id) {
            Toast.makeText(AddPickingActivity.this , "审核成功" , Toast.LENGTH_SHORT).show();
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
            finish();
        }
    }

    /**
     * 按组删除接口
     * */
    private void groupDeleteAllOk(final int position) {
        // Posts DeletePickingDetail for one row, identified by the order's PurchaseID plus the
        // row's PartInno, Depot, Ware and VendorInno.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID",pickScanList.get(0).getPurchaseID());
            jsonObject.put("PartInno",pickScanListInside.get(position).getPartInno());
            jsonObject.put("Depot",pickScanListInside.get(position).getDepot());
            jsonObject.put("Ware",pickScanListInside.get(position).getWare());
            jsonObject.put("VendorInno",pickScanListInside.get(position).getVendorInno());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(AddPickingActivity.this,"ZTName","save_file_name"));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(AddPickingActivity.this,"CorpID","save_file_name"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(AddPickingActivity.this,"LoginID","save_file_name"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(AddPickingActivity.this,"PhoneMac","save_file_name"));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(AddPickingActivity.this,"UserName","save_file_name"));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this,"Phone",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url =SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name")+"DeletePickingDetail";
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("="+ AesActivity.encrypt(jsonObject.toString()))
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(final String response, int id) {
                        reminder = response;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                alertDialog4.dismiss();
                                AddPickingActivity.this.runOnUiThread(() ->CommonUtils.showToast(AddPickingActivity.this,"删除成功")) ;
                                MobclickAgent.onEvent(AddPickingActivity.this,"Event_Picking_Detail_Delete_Item");
                                // Removes from the master list every row with the same GroupPKID
                                // as the deleted row; i-- revisits the index the next element has
                                // shifted into. This runs before the visible row is removed
                                // because it reads pickScanListInside at position.
                                for (int i = 0; i < keepPickScanListInside.size(); i++) {
                                    if (pickScanListInside.get(position).getGroupPKID()==keepPickScanListInside.get(i).getGroupPKID()){
                                        keepPickScanListInside.remove(i);
                                        i--;
                                    }
                                }
                                pickScanListInside.remove(position);
                                AddPickingActivity.this.runOnUiThread(() ->lhScanAdapter.notifyDataSetChanged()) ;
                                // The activity finishes when the visible list is empty after the
                                // removal.
                                if (pickScanListInside.size()==0){
                                    finish();
                                }
                            }
                        });

                    }
                });
    }

    /**
     * 输入数量弹框
     */
    private void dialogNewAdd(final int position) {
        // Row quantity dialog. Fields are filled from the row at position, and the quantity is
        // prefilled with its current Qty in two decimals, so the confirmed number is the row's new
        // total rather than an increment.
        alertDialog1 = new AlertDialog.Builder(this).setContentView(R.layout.lhbjdailog).fullWidth().fullhight().create(); //* 拿到Dialog布局中的组件
        pickPopNumber = (EditText)alertDialog1.findViewById(R.id.lhpopshuliang);  //拿到弹窗的数量
        pickPopRemark = (EditText)alertDialog1.findViewById(R.id.lhpopbeizhu);  //拿到弹窗的备注
        TextView pickHuorong = (TextView)alertDialog1.getView(R.id.lhhuowei);   //货位
        TextView pickXingzhi = (TextView)alertDialog1.getView(R.id.lhxingzhi);  //性质
        TextView pickBianma = (TextView)alertDialog1.getView(R.id.lhpopbianma); //编码
        TextView pickTittle = (TextView)alertDialog1.getView(R.id.lhpopname);   //标题
        TextView pickPinpai = (TextView)alertDialog1.getView(R.id.lhpoppinpai); //品牌
        TextView pickChandi = (TextView)alertDialog1.getView(R.id.lhchandineirong); //产地
        TextView pickProductCode = (TextView)alertDialog1.getView(R.id.tv_produce_code); //第二号
        TextView pickYingian = (TextView)alertDialog1.getView(R.id.yingjianshu); //应拣数量
        LinearLayout pickRemark = (LinearLayout)alertDialog1.getView(R.id.remark_layout);pickRemark.setVisibility(View.GONE);
        // The size guards only cover an empty list; position must still be valid, and the remark
        // comes from the row's first XSDetail entry.
        if (pickScanListInside.size()>0){pickYingian.setText(String.valueOf(pickScanListInside.get(position).getCanPickingQty()));}
        if (pickScanListInside.size()>0){pickPopRemark.setText(pickScanListInside.get(position).getXSDetail().get(0).getRemarks());}
        if (pickScanListInside.size()>0){pickChandi.setText(pickScanListInside.get(position).getFactory());}  //产地
        if (pickScanListInside.size()>0){pickProductCode.setText(pickScanListInside.get(position).getPartNoA());} //第二号
        if (pickScanListInside.size()>0){pickPinpai.setText(pickScanListInside.get(position).getBrand());}       //品牌
        if (pickScanListInside.size()>0){pickTittle.setText(pickScanListInside.get(position).getNameC());}       //标题
        if (pickScanListInside.size()>0){pickBianma.setText(pickScanListInside.get(position).getPartNo());}      //编码
        if (pickScanListInside.size()>0){pickXingzhi.setText(pickScanListInside.get(position).getSWareProperty());} //性质
        if (pickScanListInside.size()>0){pickHuorong.setText(pickScanListInside.get(position).getWare());}        //货位
        if (pickScanListInside.size()>0){pickPopNumber.setText(CommonUtils.keepTwoDecimal2(pickScanListInside.get(position).getQty()));}//默认数量
        alertDialog1.setOnclickListener(R.id.lhbjquxiao, view -> {
            alertDialog1.dismiss();
            Tools.makeWindowLight(AddPickingActivity.this);
        });
        newAddSureButton = (TextView) alertDialog1.getView(R.id.lhbjqueding);
        newAddSureButton.setOnClickListener(view -> {
            // Checks run in this order: empty text; the exact text 0.0, which also closes the
            // dialog; below a negative CanPickingQty; positive against a negative row; negative
            // against a positive row; the exact text 0; above a positive CanPickingQty. Unparsable
            // text counts as 0 in the numeric checks. Example: CanPickingQty -3 refuses -5 and 2
            // but accepts -2, and CanPickingQty 4 refuses 5.
            if (pickPopNumber.length()==0){Toast.makeText(AddPickingActivity.this,"请输入数量！",Toast.LENGTH_SHORT).show();return;}
            if ("0.0".equals(pickPopNumber.getText().toString())){Toast.makeText(AddPickingActivity.this,"拣货数为0，请检查！",Toast.LENGTH_SHORT).show();alertDialog1.dismiss();return;}
            if (pickScanListInside.get(position).getCanPickingQty()<0){double v=0;try {v = Double.valueOf(pickPopNumber.getText().toString());}catch(Exception e){}if (v<pickScanListInside.get(position).getCanPickingQty()){Toast.makeText(AddPickingActivity.this,"输入数量不能大于应拣数！",Toast.LENGTH_SHORT).show();return;}}
            if(pickScanListInside.get(position).getCanPickingQty() < 0) {double v=0;try {v = Double.valueOf(pickPopNumber.getText().toString());}catch(Exception e){}if (v>0){Toast.makeText(AddPickingActivity.this, "只能输入负数！", Toast.LENGTH_SHORT).show();return;}}
            if(pickScanListInside.get(position).getCanPickingQty() > 0) {double v=0;try {v = Double.valueOf(pickPopNumber.getText().toString());}catch(Exception e){}if (v<0){Toast.makeText(AddPickingActivity.this, "只能输入正数！", Toast.LENGTH_SHORT).show();return;}}
            if ("0".equals(pickPopNumber.getText().toString())){Toast.makeText(AddPickingActivity.this,"数量不能为0！",Toast.LENGTH_LONG).show();return;}
            keepPickListSingle.clear();
            if(pickScanListInside.get(position).getCanPickingQty()>0){double v=0;try {v = Double.valueOf(pickPopNumber.getText().toString());}catch(Exception e){}if (v>pickScanListInside.get(position).getCanPickingQty()){Toast.makeText(AddPickingActivity.this,"自拣数不能大于应拣数！",Toast.LENGTH_LONG).show();return;}}
            allInType=1;
            editorKeepOk(position);
            Tools.makeWindowLight(AddPickingActivity.this);
            // Disabled until a callback of editorKeepOk runs, so the save is not sent twice from
            // this dialog.
            newAddSureButton.setClickable(false);
        });
        alertDialog1.show();
    }

    /**
     * Saves one row's absolute quantity through SavePickingDetail. The payload is a PickPassBean
     * holding the session fields, the row's PurchaseID and a single detail entry; it is serialized
     * with Gson and AES-encrypted. allInType selects the quantity and remark.
     */
    private void editorKeepOk(int position) {
        PickPassBean pickPassBean = new PickPassBean();
        // Preference values come back as Objects, hence toString. Here every field, Phone
        // included, falls back to save_file_name.
        pickPassBean.setZTName(SharedPreferencesUtil.getData(this, "ZTName", "save_file_name").toString());
        pickPassBean.setCorpID(SharedPreferencesUtil.getData(this, "CorpID", "save_file_name").toString());
        pickPassBean.setLoginID(SharedPreferencesUtil.getData(this, "LoginID", "save_file_name").toString());
        pickPassBean.setPhone(SharedPreferencesUtil.getData(this, "Phone", "save_file_name").toString());
        pickPassBean.setOperator(SharedPreferencesUtil.getData(this, "UserName", "save_file_name").toString());
        pickPassBean.setPhoneMac(SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name").toString());

        pickPassBean.setPurchaseID(pickScanListInside.get(position).getPurchaseID());

        PickPassBean.detailBean pickObject = new PickPassBean.detailBean();
        // Mode 2 sends CanPickingQty, for example 6 for a row that asks for 6, whatever was picked
        // so far. Mode 1 sends the dialog number, or 0.0 if it does not parse, together with the
        // dialog remark.
        if (allInType == 2) {
            pickObject.setQty(pickScanListInside.get(position).getCanPickingQty());
            pickObject.setRemarks("");
        } else if (allInType == 1) {
            double popNumber;
            try {
                popNumber = Double.valueOf(pickPopNumber.getText().toString());
            } catch (Exception e) {
                popNumber = 0.0;
            }
            pickObject.setQty(popNumber);
            pickObject.setRemarks(pickPopRemark.getText().toString());
        }
        pickObject.setDepot(pickScanListInside.get(position).getDepot());//仓库
        pickObject.setPartInno(pickScanListInside.get(position).getPartInno());//件产品内码号
        pickObject.setWare(pickScanListInside.get(position).getWare());
        pickObject.setVendorInno(String.valueOf(pickScanListInside.get(position).getVendorInno()));//供应商码号
        // Cleared again because allInputChecks reaches this method without passing through
        // dialogNewAdd.
        keepPickListSingle.clear();
        keepPickListSingle.add(pickObject);
        pickPassBean.setDetailList(keepPickListSingle);
        String mm = gson.toJson(pickPassBean);
        String passJava = AesActivity.encrypt(mm);
        String url;
        url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "SavePickingDetail";
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + passJava)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both error overloads show the same toast, re-enable the confirm button
                        // and close the dialog; the row is left unchanged.
                        super.onError(call, e, id);
                        showToast("失败");
                        if (newAddSureButton != null) {
                            newAddSureButton.setClickable(true);
                        }
                        if (alertDialog1 != null && alertDialog1.isShowing()) {
                            alertDialog1.dismiss();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String response) {
                        super.onError(call, e, id, response);
                        showToast("失败");
                        if (newAddSureButton != null) {
                            newAddSureButton.setClickable(true);
                        }
                        if (alertDialog1 != null && alertDialog1.isShowing()) {
                            alertDialog1.dismiss();
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        reminder = response;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (newAddSureButton != null) {
                                    newAddSureButton.setClickable(true);
                                }
                                if (alertDialog1 != null && alertDialog1.isShowing()) {
                                    alertDialog1.dismiss();
                                }
                                AddPickingActivity.this.runOnUiThread(() -> CommonUtils.showToast(AddPickingActivity.this, "编辑成功"));
                                // On success the row's Qty is set locally to the value sent,
                                // recomputed in the same way, and then refreshOk reloads the order
                                // from the server.
                                if (allInType == 2) {
                                    if (pickScanListInside != null && pickScanListInside.size() > 0) {
                                        pickScanListInside.get(position).setQty(pickScanListInside.get(position).getCanPickingQty());
                                    }
                                } else if (allInType == 1) {
                                    double popNumber;
                                    try {
                                        popNumber = Double.valueOf(pickPopNumber.getText().toString());
                                    } catch (Exception e) {
                                        popNumber = 0.0;
                                    }
                                    if (pickScanListInside != null && pickScanListInside.size() > 0) {
                                        pickScanListInside.get(position).setQty(popNumber);
                                    }
                                }
                                refreshOk();
                                AddPickingActivity.this.runOnUiThread(() -> lhScanAdapter.notifyDataSetChanged());
                            }
                        });
                    }
                });

    }

    /**
     * 保存扫描点确定
     */
    private void scanEditorKeepOk(int index) {
        // Saves one scan step for the row at index. upAdd calls it in mode 1 after its own limit
        // check; unlike sureKeepOk it ignores the quantity fields and always moves by exactly one
        // unit.
        PickPassBean pickPassBean = new PickPassBean();
        pickPassBean.setZTName(SharedPreferencesUtil.getData(this, "ZTName", "save_file_name").toString());
        pickPassBean.setCorpID(SharedPreferencesUtil.getData(this, "CorpID", "save_file_name").toString());
        pickPassBean.setLoginID(SharedPreferencesUtil.getData(this, "LoginID", "save_file_name").toString());
        pickPassBean.setPhone(SharedPreferencesUtil.getData(this, "Phone", "save_file_name").toString());
        pickPassBean.setOperator(SharedPreferencesUtil.getData(this, "UserName", "save_file_name").toString());
        pickPassBean.setPhoneMac(SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name").toString());

        pickPassBean.setPurchaseID(pickScanListInside.get(index).getPurchaseID());

        PickPassBean.detailBean pickObject = new PickPassBean.detailBean();
        double popNumber;
        // A scan moves the stored quantity by one unit. With Qty 3, a CanPickingQty of 2 sends 4,
        // while a negative CanPickingQty sends 2.
        if (pickScanListInside.get(index).getCanPickingQty() >= 0.0) {
            popNumber = pickScanListInside.get(index).getQty() + 1.0;
        } else {
            popNumber = pickScanListInside.get(index).getQty() + -1;
        }

        keepPickListSingle.clear();
        pickObject.setQty(popNumber);
        pickObject.setRemarks("");
        pickObject.setDepot(pickScanListInside.get(index).getDepot());//仓库
        pickObject.setPartInno(pickScanListInside.get(index).getPartInno());//件产品内码号
        pickObject.setWare(pickScanListInside.get(index).getWare());
        pickObject.setVendorInno(String.valueOf(pickScanListInside.get(index).getVendorInno()));//供应商码号
        keepPickListSingle.add(pickObject);
        pickPassBean.setDetailList(keepPickListSingle);
        String mm = gson.toJson(pickPassBean);
        String passJava = AesActivity.encrypt(mm);
        String url;
        url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "SavePickingDetail";
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + passJava)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String response) {
                        // Errors only close the progress dialog and reopen the scan gate; the
                        // barcode stays in the field for another try.
                        super.onError(call, e, id, response);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                smType = true;
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                smType = true;
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        reminder = response;
                        // On success the response is decrypted into SavePick, and the row becomes
                        // keepObject so the reload moves it to the top. One of two fixed phrases
                        // is spoken depending on isbEnd. The local Qty is not changed here; the
                        // new value arrives through refreshOk.
                        String pares = AesActivity.decrypt(response);
                        SavePick savePick = gson.fromJson(pares, SavePick.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                smType = true;
                                keepObject = pickScanListInside.get(index);
                                refreshOk();
                                if (savePick != null && savePick.isbEnd()) {
                                    AudioUtils.getInstance().speakText("完成");
                                } else {
                                    AudioUtils.getInstance().speakText("正确");
                                }
                                AddPickingActivity.this.runOnUiThread(() -> {
                                    scanContentId.setText("");
                                    inventoryListView.setSelection(index);
                                    lhScanAdapter.notifyDataSetChanged();
                                });
                            }
                        });

                    }
                });
    }

    /**
     * 保存件产品自己输入点确定
     */
    private void sureKeepOk(int index) {
        // Saves the quantity from the confirm button: the current Qty plus the entered amount, so
        // Qty 3 and an entry of 2 send 5. The checks in the confirm handler must pass first,
        // because none are repeated here.
        PickPassBean pickPassBean = new PickPassBean();
        pickPassBean.setZTName(SharedPreferencesUtil.getData(this, "ZTName", "save_file_name").toString());
        pickPassBean.setCorpID(SharedPreferencesUtil.getData(this, "CorpID", "save_file_name").toString());
        pickPassBean.setLoginID(SharedPreferencesUtil.getData(this, "LoginID", "save_file_name").toString());
        pickPassBean.setPhone(SharedPreferencesUtil.getData(this, "Phone", "save_file_name").toString());
        pickPassBean.setOperator(SharedPreferencesUtil.getData(this, "UserName", "save_file_name").toString());
        pickPassBean.setPhoneMac(SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name").toString());

        pickPassBean.setPurchaseID(pickScanListInside.get(index).getPurchaseID());

        PickPassBean.detailBean pickObject = new PickPassBean.detailBean();
        double number;
        try {
            // Reads the field the checkbox selects. An unparsable value adds 0, which resends the
            // current Qty unchanged.
            number = scanCheck.isChecked() ? Double.valueOf(scanNumberNoInput.getText().toString()) : Double.valueOf(scanNumber.getText().toString());
        } catch (Exception e) {
            number = 0;
        }
        pickObject.setQty(pickScanListInside.get(index).getQty() + number);
        pickObject.setRemarks("");

        pickObject.setDepot(pickScanListInside.get(index).getDepot());//仓库
        pickObject.setPartInno(pickScanListInside.get(index).getPartInno());//件产品内码号
        pickObject.setWare(pickScanListInside.get(index).getWare());
        pickObject.setVendorInno(String.valueOf(pickScanListInside.get(index).getVendorInno()));//供应商码号
        keepPickListSingle.clear();
        keepPickListSingle.add(pickObject);
        pickPassBean.setDetailList(keepPickListSingle);
        String mm = gson.toJson(pickPassBean);
        String passJava = AesActivity.encrypt(mm);
        String url;
        url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "SavePickingDetail";
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + passJava)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                smType = true;
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String response) {
                        super.onError(call, e, id, response);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                smType = true;
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        reminder = response;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success closes the progress dialog, reopens the scan gate, marks
                                // the row as keepObject, reloads the order and clears both the
                                // barcode and the quantity fields; the error paths keep the
                                // fields.
                                closeDialog();
                                smType = true;
                                keepObject = pickScanListInside.get(index);
                                refreshOk();
                                AddPickingActivity.this.runOnUiThread(() -> lhScanAdapter.notifyDataSetChanged());
                                AddPickingActivity.this.runOnUiThread(() -> {
                                    scanContentId.setText("");
                                    scanNumber.setText("");
                                });
                            }
                        });
                    }
                });

    }

    /**
     * 扫码列表处理
     */
    private void ordinaryScanUpData() {
        // Search over the visible list. When the list and the search text are both non-empty,
        // every row whose barcode, part number or name contains the text moves to the top in its
        // existing relative order, and the first one is highlighted. The next refreshMethods run
        // restores the filtered order.
        if (pickScanListInside.size() > 0) {
            keepObject = new PickScanListBean.DetailBean();
            List<PickScanListBean.DetailBean> screeningList = new ArrayList<>();

            if (!"".equals(oSListContent.getText().toString())) {
                for (int i = 0; i < pickScanListInside.size(); i++) {
                    // A null barcode is passed over in favour of the part-number and name tests,
                    // which are applied to every row.
                    if ((pickScanListInside.get(i).getBarCode() != null && pickScanListInside.get(i).getBarCode().contains(oSListContent.getText().toString())) ||
                            pickScanListInside.get(i).getPartNo().contains(oSListContent.getText().toString()) ||
                            pickScanListInside.get(i).getNameC().contains(oSListContent.getText().toString())) {
                        keepObject = pickScanListInside.get(i);
                        pickScanListInside.remove(keepObject);
                        screeningList.add(keepObject);
                        // the next item has moved into position i
                        i--;
                    }

                }
                if (screeningList.size() == 0) {
                    Toast.makeText(AddPickingActivity.this, "查询不到数据", Toast.LENGTH_SHORT).show();
                } else {
                    // Matches are re-inserted as one block at index 0. For example, rows A, B, C
                    // with B and C matching become B, C, A.
                    pickScanListInside.addAll(0, screeningList);
                    pickScanListInside.get(0).setXuanzetype(true);
                    lhScanAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(AddPickingActivity.this, "列表无数据", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * 扫描内容 查询件产品
     */
    public void qrCodeList(boolean showLoading) {
        // Resolves a barcode that matched no row barcode. GetPartInfoByBarCode is called by GET
        // with the AES-encrypted JSON as the parameter query value; Depot and IODate go out empty
        // and bWare false. The flag is passed to QzCodeCallback as isFromScan: upAdd passes true
        // and the confirm button false.
        JSONObject json = new JSONObject();
        try {
            json.put("BarCode", scanContentId.getText().toString());
            json.put("Depot", "");
            json.put("bWare", false);
            json.put("IODate", "");
            json.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            json.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            json.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            json.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            json.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            json.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String pages = json.toString();
        String passJava = AesActivity.encrypt(pages);
        String url;

        url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "GetPartInfoByBarCode?parameter=" + passJava;

        OkHttpUtils.get().tag(tag)
                .url(url)
                .build()
                .execute(new QzCodeCallback(showLoading));
    }

    /**
     * 处理扫码页面返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera results are accepted only with RESULT_OK, this request code and non-null data.
        // yyType is set so that, in mode 2, QzCodeCallback presets the quantity instead of saving.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE && null != data) {
            String result = data.getStringExtra("result");
            yyType = true;
            if (twoScanType == 1) {
                scanType = 1;
                oSListContent.setText(result);
                ordinaryScanUpData();
            } else if (twoScanType == 2) {
                pdaScan(result);
            }
        } else {
            Toast.makeText(AddPickingActivity.this, "扫描失败没有数据，请重新扫描或检查条码", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 扫码后匹配列表中的条目
     */
    private void upAdd() {
        // Matches the barcode field against row barcodes, ignoring case. In mode 1 a match within
        // its limit is saved at once by scanEditorKeepOk. In mode 2 the quantity field is preset
        // to 1 or -1 and the user confirms. A barcode that matches no row goes to
        // qrCodeList(true).
        if (pickScanListInside.size() > 0) {
            int type = 0;                                       // 是否找到匹配条目
            int type10 = 1;                                     // 数量是否未超出可配货数量
            double number = 0;                                  // 还可配货的数量

            // Replaced by a blank bean before the search; only a successful save stores a real row
            // here again.
            keepObject = new PickScanListBean.DetailBean();
            if (!"".equals(scanContentId.getText().toString())) {
                // 数量增加了多少
                int moreNumber = 0;
                for (int i = 0; i < pickScanListInside.size(); i++) {  // 查找的条目数量
                    // 查找创建的条目中是否包含查找的条目
                    if (scanContentId.getText().toString().equalsIgnoreCase(pickScanListInside.get(i).getBarCode())) {
                        // 背景变色
                        pickScanListInside.get(i).setXuanzetype(false);     // 设置为-进入-颜色变换
                        // The row keeps no highlight; the adapter is refreshed so that change
                        // shows before any save starts.
                        lhScanAdapter.notifyDataSetChanged();
                        // Rows with an available quantity of zero or more count up by one per
                        // scan, and negative rows count down by one.
                        if (pickScanListInside.get(i).getCanPickingQty() >= 0) {
                            // The read-only quantity follows the row's sign: 1 for a CanPickingQty
                            // of zero or more, -1 otherwise.
                            scanNumberNoInput.setText("1");
                            moreNumber = 1;
                        } else {
                            scanNumberNoInput.setText("-1");
                            moreNumber = -1;
                        }
                        if (scanType == 1) {                    // 扫描录入
                            if (pickScanListInside.get(i).getCanPickingQty() >= 0) {    // 增加
                                // Over the limit the row is skipped with continue, so a later row
                                // with the same barcode can still take the scan; the remaining
                                // amount is kept in number for the message. Example: CanPickingQty
                                // 5 and Qty 5 give 6 > 5, leaving number 0.
                                if (pickScanListInside.get(i).getQty() + moreNumber > pickScanListInside.get(i).getCanPickingQty()) {
                                    type10 = 0;                                      // 数量大于配货数量
                                    pickScanListInside.get(i).setXuanzetype(false);  // 设置为 - 进入 - 颜色变换
                                    lhScanAdapter.notifyDataSetChanged();
                                    closeDialog();
                                    smType = true;
                                    number = pickScanListInside.get(i).getCanPickingQty() - pickScanListInside.get(i).getQty();
                                    type = 1;
                                    continue;
                                } else {
                                    scanEditorKeepOk(i);
                                }
                            } else {                                                     // 减少
                                // Negative rows are refused the same way. Example: Qty -3 against
                                // CanPickingQty -3 gives -4 < -3, leaving number 0.
                                if (pickScanListInside.get(i).getQty() + moreNumber < pickScanListInside.get(i).getCanPickingQty()) {
                                    type10 = 0;                                      // 数量超出配货数量
                                    pickScanListInside.get(i).setXuanzetype(false);  // 设置为 - 进入 - 颜色变换
                                    lhScanAdapter.notifyDataSetChanged();
                                    closeDialog();
                                    smType = true;
                                    number = pickScanListInside.get(i).getCanPickingQty() - pickScanListInside.get(i).getQty();
                                    type = 1;
                                    continue;
                                } else {
                                    scanEditorKeepOk(i);
                                }
                            }
                            // A saved match sets type10 back to 1, so an earlier refused row with
                            // the same barcode does not also produce the limit message.
                            type = 1;
                            type10 = 1;
                            break;
                        } else if (scanType == 2) {
                            // Mode 2 only presets the quantity and closes the progress dialog.
                            // Here a CanPickingQty of exactly 0 gets -1, while the sign test above
                            // gave it 1.
                            if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                scanNumber.setText(1 + "");
                            } else {
                                scanNumber.setText(-1 + "");
                            }
                            closeDialog();
                            smType = true;
                            type = 1;
                            break;
                        }
                    }
                }
                // No row barcode matched, not even a refused one, so the server resolves the
                // barcode and QzCodeCallback matches it by part.
                if (type == 0) {
                    qrCodeList(true);
                }
                // Reached only when every matching row was over its limit; the message shows the
                // remaining quantity of the last such row.
                if (type10 == 0) {
                    Toast.makeText(this, "数量不能大于[" + CommonUtils.keepTwoDecimal2(number) + "]", Toast.LENGTH_SHORT).show();
                    AudioUtils.getInstance().speakText("错误");
                    closeDialog();
                    smType = true;
                }
            } else {
                // An empty barcode field searches nothing and only reopens the gate.
                closeDialog();
                smType = true;
            }
        } else {
            Toast.makeText(this, "列表无数据", Toast.LENGTH_SHORT).show();
            closeDialog();
            smType = true;
        }
    }

    /**
     * Saves a match found by QzCodeCallback in mode 1. The barcode's NQty is added with the row's
     * sign. Example: NQty 2 on a row with Qty 3 and a positive CanPickingQty sends 5; on a row
     * with Qty -1 and a negative CanPickingQty it sends -3. A CanPickingQty of 0 takes the
     * negative branch.
     */
    private void scanQzEditorKeepOk(int position, boolean isFromScan) {
        PickPassBean pickPassBean = new PickPassBean();
        pickPassBean.setZTName(SharedPreferencesUtil.getData(this, "ZTName", "save_file_name").toString()); // 账套名称
        pickPassBean.setCorpID(SharedPreferencesUtil.getData(this, "CorpID", "save_file_name").toString()); // 公司ID
        pickPassBean.setLoginID(SharedPreferencesUtil.getData(this, "LoginID", "save_file_name").toString()); // 操作员ID
        pickPassBean.setPhone(SharedPreferencesUtil.getData(this, "Phone", "save_file_name").toString());
        pickPassBean.setOperator(SharedPreferencesUtil.getData(this, "UserName", "save_file_name").toString());
        pickPassBean.setPhoneMac(SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name").toString());
        pickPassBean.setPurchaseID(pickScanListInside.get(position).getPurchaseID());
        // 保存集合
        PickPassBean.detailBean listBeanInside = new PickPassBean.detailBean();
        if (pickScanListInside.get(position).getCanPickingQty() > 0) {
            listBeanInside.setQty(qRListBean.get(0).getNQty() + pickScanListInside.get(position).getQty());
        } else {
            listBeanInside.setQty(-qRListBean.get(0).getNQty() + pickScanListInside.get(position).getQty());
        }
        listBeanInside.setRemarks("");
        listBeanInside.setDepot(pickScanListInside.get(position).getDepot());
        listBeanInside.setPartInno(pickScanListInside.get(position).getPartInno());     // 商品ID
        listBeanInside.setWare(pickScanListInside.get(position).getWare());
        listBeanInside.setVendorInno(String.valueOf(pickScanListInside.get(position).getVendorInno()));
        // Only this line is posted, so earlier entries are not sent again.
        keepPickListSingle.clear();
        keepPickListSingle.add(listBeanInside);

        pickPassBean.setDetailList(keepPickListSingle);
        String jsonStringFormat = gson.toJson(pickPassBean);
        String encrypt = AesActivity.encrypt(jsonStringFormat);
        String urlValue1 = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "SavePickingDetail";
        OkHttpUtils.postString()
                .url(urlValue1)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + encrypt)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                closeDialog();
                                smType = true;
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String errorMsg) {
                        super.onError(call, e, id, errorMsg);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                closeDialog();
                                smType = true;

                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        reminder = response;
                        String decrypt = AesActivity.decrypt(response);
                        SavePick savePick = gson.fromJson(decrypt, SavePick.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success speaks only when isFromScan is set, choosing the phrase
                                // by SavePick.isbEnd, then clears both fields and reloads. The
                                // scan gate is reopened by the refreshOk callback rather than
                                // here, and the local Qty comes from that reload.
                                keepObject = pickScanListInside.get(position);
                                refreshOk();
                                if (isFromScan) {
                                    if (savePick != null && savePick.isbEnd()) {
                                        AudioUtils.getInstance().speakText("完成");
                                    } else {
                                        AudioUtils.getInstance().speakText("正确");
                                    }
                                }
                                AddPickingActivity.this.runOnUiThread(() -> {
                                    scanNumber.setText("");
                                    scanContentId.setText("");
                                    lhScanAdapter.notifyDataSetChanged();
                                });
                            }
                        });
                    }
                });
    }

    /**
     * Saves a match in mode 2 with a typed quantity: it sends the field value plus the row's Qty,
     * using 0 if the text does not parse. On success it applies the same sum to the local row,
     * moves the row to the top highlighted and copies the new Qty to master rows sharing its
     * GroupPKID; no reload is made.
     */
    private void scanQzYourselfFillInOk(int position, boolean isFromScan) {
        PickPassBean pickPassBean = new PickPassBean();
        pickPassBean.setZTName(SharedPreferencesUtil.getData(this, "ZTName", "save_file_name").toString()); // 账套名称
        pickPassBean.setCorpID(SharedPreferencesUtil.getData(this, "CorpID", "save_file_name").toString()); // 公司ID
        pickPassBean.setLoginID(SharedPreferencesUtil.getData(this, "LoginID", "save_file_name").toString()); // 操作员ID
        pickPassBean.setPhone(SharedPreferencesUtil.getData(this, "Phone", "save_file_name").toString());
        pickPassBean.setOperator(SharedPreferencesUtil.getData(this, "UserName", "save_file_name").toString());
        pickPassBean.setPhoneMac(SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name").toString());
        pickPassBean.setPurchaseID(pickScanListInside.get(position).getPurchaseID());
        // 保存集合
        PickPassBean.detailBean listBeanInside = new PickPassBean.detailBean();
        double number = 0;
        try {
            number = Double.valueOf(scanNumber.getText().toString());
        } catch (Exception e) {

        }
        listBeanInside.setQty(number + pickScanListInside.get(position).getQty());
        listBeanInside.setRemarks("");
        listBeanInside.setDepot(pickScanListInside.get(position).getDepot());
        listBeanInside.setPartInno(pickScanListInside.get(position).getPartInno());     // 商品ID
        listBeanInside.setWare(pickScanListInside.get(position).getWare());
        listBeanInside.setVendorInno(String.valueOf(pickScanListInside.get(position).getVendorInno()));
        keepPickListSingle.clear();
        keepPickListSingle.add(listBeanInside);

        pickPassBean.setDetailList(keepPickListSingle);
        String jsonStringFormat = gson.toJson(pickPassBean);
        String encrypt = AesActivity.encrypt(jsonStringFormat);
        String urlValue1 = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + "SavePickingDetail";
        OkHttpUtils.postString()
                .url(urlValue1)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + encrypt)
                .tag(tag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                closeDialog();
                                smType = true;
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String errorMsg) {
                        super.onError(call, e, id, errorMsg);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                closeDialog();
                                smType = true;

                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        reminder = response;
                        String decrypt = AesActivity.decrypt(response);
                        SavePick savePick = gson.fromJson(decrypt, SavePick.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeDialog();
                                smType = true;

                                double number = 0;
                                try {
                                    number = Double.valueOf(scanNumber.getText().toString());
                                } catch (Exception e) {

                                }
                                // The quantity field is read again here, so it must not change
                                // between sending and the response; it is cleared only at the end
                                // of this handler.
                                pickScanListInside.get(position).setQty(pickScanListInside.get(position).getQty() + number);
                                // 背景变色
                                pickScanListInside.get(position).setXuanzetype(true);     // 设置为-进入-颜色变换

                                // 移到列表顶部
                                keepObject = pickScanListInside.get(position);
                                pickScanListInside.remove(keepObject);
                                pickScanListInside.add(0, keepObject);

                                for (int i = 0; i < keepPickScanListInside.size(); i++) {
                                    if (pickScanListInside.get(0).getGroupPKID() == keepPickScanListInside.get(i).getGroupPKID()) {
                                        keepPickScanListInside.get(i).setQty(pickScanListInside.get(0).getQty());
                                    }
                                }
                                if (isFromScan) {
                                    if (savePick != null && savePick.isbEnd()) {
                                        AudioUtils.getInstance().speakText("完成");
                                    } else {
                                        AudioUtils.getInstance().speakText("正确");
                                    }
                                }
                                AddPickingActivity.this.runOnUiThread(() -> {
                                    scanNumber.setText("");
                                    scanContentId.setText("");
                                    lhScanAdapter.notifyDataSetChanged();
                                });
                            }
                        });
                    }
                });
    }

    // 刷新出库单
    public void refreshOk() {
        // Reloads the order from GetPicking and rebuilds the header list, the visible list and the
        // master list; the save paths call it to show server-side totals. A response that decrypts
        // to null or to an empty JSON array leaves all three lists empty.
        JSONObject parameterJson = new JSONObject();
        try {
            parameterJson.put("PurchaseID", pickScanList.get(0).getPurchaseID());
            parameterJson.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            parameterJson.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            parameterJson.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            parameterJson.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            parameterJson.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            parameterJson.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStringFormat = parameterJson.toString();
        String aesString = AesActivity.encrypt(jsonStringFormat);
        String urlValue = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") +
                "GetPicking?parameter=" + aesString;
        OkHttpUtils.get()
                .tag(tag)
                .url(urlValue)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String errorMsg) {
                        super.onError(call, e, id, errorMsg);
                        smType = true;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        smType = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String decrypt = AesActivity.decrypt(response);
                        smType = true;
                        if (pickScanList != null && pickScanList.size() > 0) {
                            pickScanList.clear();
                        }
                        if (pickScanListInside != null && pickScanListInside.size() > 0) {
                            pickScanListInside.clear();
                        }
                        if (keepPickScanListInside != null && keepPickScanListInside.size() > 0) {
                            keepPickScanListInside.clear();
                        }
                        // Only a non-empty response replaces pickScanList, closes the progress
                        // dialog and refills the visible list from the first order's details
                        // before the master copy is taken.
                        if (decrypt != null && !"[]".equals(decrypt)) {
                            // 出库单类
                            pickScanList = gson.fromJson(decrypt, new TypeToken<List<PickScanListBean>>() {
                            }.getType());
                            closeDialog();
                            smType = true;
                            // 出库单内部-明细类
                            pickScanListInside.addAll(pickScanList.get(0).getDetail());
                            // 备注刷新
                            if (pickScanList != null && pickScanList.size() > 0 && pickScanList.get(0).getRemarks() != null) {
                                remarkExplain.setText(pickScanList.get(0).getRemarks());
                            }
                            if (keepPickScanListInside != null && keepPickScanListInside.size() > 0) {
                                keepPickScanListInside.clear();
                            }
                            // 出库单内部-明细类
                            keepPickScanListInside.addAll(pickScanListInside);
                            // 未完成的条目数
                            int keepYou = 0;
                            for (int i = 0; i < keepPickScanListInside.size(); i++) {
                                // A row counts as unfinished when its Qty differs from
                                // CanPickingQty. Rows at 2 of 5 and 6 of 5 both count; a row at 5
                                // of 5 does not.
                                if (keepPickScanListInside.get(i).getQty() != keepPickScanListInside.get(i).getCanPickingQty()) {
                                    keepYou = keepYou + 1;
                                }
                            }
                            unFinishNumber.setText(keepYou + "");

                            // 有未完成的条目就开启扫描
                            if (Integer.valueOf(keepYou) > 0) {
                                // With at least one unfinished row, scanning may open by itself,
                                // but only once per activity instance.
                                autoOpenScan();
                            }
                            // Applies the current filter so the visible list matches the label
                            // before the adapter is notified.
                            refreshMethods();
                            AddPickingActivity.this.runOnUiThread(() -> lhScanAdapter.notifyDataSetChanged());
                        }
                    }
                });
    }

    //刷新
    public void refreshOkPrompt(){
        // The same reload as refreshOk, used by the refresh button, with a toast at the end. It
        // re-enables the button in every callback and counts a row as unfinished only when Qty is
        // below CanPickingQty. Example: Qty 0 with CanPickingQty -3 counts in refreshOk but not
        // here.
        JSONObject obj = new JSONObject();

        try {
            obj.put("PurchaseID", pickScanList.get(0).getPurchaseID());
            obj.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", "save_file_name"));
            obj.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "save_file_name"));
            obj.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "save_file_name"));
            obj.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", "save_file_name"));
            obj.put("Operator", SharedPreferencesUtil.getData(this, "UserName", "save_file_name"));
            obj.put("Phone", SharedPreferencesUtil.getData(this, "Phone",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonstr = obj.toString();
        String inEncrypt = AesActivity.encrypt(jsonstr);
        String oneUrl = "GetPicking?parameter=" + inEncrypt;
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "save_file_name") + oneUrl;

        OkHttpUtils.get()
                .tag(tag)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String errorMessage) {
                        super.onError(call, e, id, errorMessage);
                        refresh.setClickable(true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        refresh.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String newResponse = AesActivity.decrypt(response);
                        refresh.setClickable(true);
                        if (pickScanList != null && pickScanList.size()>0){
                            pickScanList.clear();
                        }
                        if (pickScanListInside != null && pickScanListInside.size()>0){
                            pickScanListInside.clear();
                        }
                        // An empty response returns after the header and visible lists were
                        // cleared, leaving the master list from the previous load in place.
                        if (newResponse == null || "[]".equals(newResponse)) {
                            return;
                        }
                        //解析
                        pickScanList = gson.fromJson(newResponse, new TypeToken<List<PickScanListBean>>() {}.getType());
                        pickScanListInside.addAll(pickScanList.get(0).getDetail());
                        if (keepPickScanListInside != null && keepPickScanListInside.size()>0){
                            keepPickScanListInside.clear();
                        }
                        if (keepPickScanListInside != null){
                            keepPickScanListInside.addAll(pickScanListInside);
                        }
                        int a = 0;
                        for (int i=0;i<keepPickScanListInside.size();i++){
                            if (keepPickScanListInside.get(i).getQty()<keepPickScanListInside.get(i).getCanPickingQty()){
                                a++;
                            }
                        }
                        unFinishNumber.setText(""+a);
                        refreshMethods();

                        runOnUiThread(() -> {
                            lhScanAdapter.notifyDataSetChanged();
                            Toast.makeText(AddPickingActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
                        });

                    }
                });
    }

    //提取出的刷新方法
    private void refreshMethods(){
        // Rebuilds the visible rows from the master list according to the filter label. Nothing
        // happens when the master list is empty or the label matches none of PARTS[0], PARTS[1]
        // and PARTS[2].
        if (RequestBeanInterface.PARTS[2].equals(unFinishContent.getText().toString())) {
            if (keepPickScanListInside.size() > 0){
                pickScanListInside.clear();
            }else {
                return;
            }
            if (keepPickScanListInsideOver != null && keepPickScanListInsideOver.size()>0){
                keepPickScanListInsideOver.clear();
            }
            // PARTS[2] keeps rows whose Qty equals CanPickingQty. Each kept row is copied field by
            // field into a new bean, so the shown rows are separate objects and edits to them do
            // not reach the master list.
            for (int a = 0; a < keepPickScanListInside.size(); a++) {
                if (keepPickScanListInside.get(a).getQty()==keepPickScanListInside.get(a).getCanPickingQty()){
                    PickScanListBean.DetailBean bean=new PickScanListBean.DetailBean();
                    bean.setBarCode(keepPickScanListInside.get(a).getBarCode());
                    bean.setBPrompt(keepPickScanListInside.get(a).isBPrompt());
                    bean.setBrand(keepPickScanListInside.get(a).getBrand());
                    bean.setCanPickingQty(keepPickScanListInside.get(a).getCanPickingQty());
                    bean.setDepot(keepPickScanListInside.get(a).getDepot());
                    bean.setBrand(keepPickScanListInside.get(a).getBrand());
                    bean.setFactory(keepPickScanListInside.get(a).getFactory());
                    bean.setIEmergeType(keepPickScanListInside.get(a).getIEmergeType());
                    bean.setDepot(keepPickScanListInside.get(a).getDepot());
                    bean.setZtQty(keepPickScanListInside.get(a).getZtQty());
                    bean.setNameC(keepPickScanListInside.get(a).getNameC());
                    bean.setNameE(keepPickScanListInside.get(a).getNameE());
                    bean.setPartInno(keepPickScanListInside.get(a).getPartInno());
                    bean.setPartNo(keepPickScanListInside.get(a).getPartNo());
                    bean.setInputNo(keepPickScanListInside.get(a).getInputNo());
                    bean.setXSDetail(keepPickScanListInside.get(a).getXSDetail());
                    bean.setPKID(keepPickScanListInside.get(a).getPKID());
                    bean.setPurchaseID(keepPickScanListInside.get(a).getPurchaseID());
                    bean.setPurchaseXSID(keepPickScanListInside.get(a).getPurchaseXSID());
                    bean.setPurchaseXSIDStr(keepPickScanListInside.get(a).getPurchaseXSIDStr());
                    bean.setNameC(keepPickScanListInside.get(a).getNameC());
                    bean.setPurchaseXSNO(keepPickScanListInside.get(a).getPurchaseXSNO());
                    bean.setQty(keepPickScanListInside.get(a).getQty());
                    bean.setVQty(keepPickScanListInside.get(a).getVQty());
                    bean.setPartNo(keepPickScanListInside.get(a).getPartNo());
                    bean.setPartNoA(keepPickScanListInside.get(a).getPartNoA());
                    bean.setSellType(keepPickScanListInside.get(a).getSellType());
                    bean.setSEmergeType(keepPickScanListInside.get(a).getSEmergeType());
                    bean.setSType(keepPickScanListInside.get(a).getSType());
                    bean.setSWareProperty(keepPickScanListInside.get(a).getSWareProperty());
                    bean.setVendorInno(keepPickScanListInside.get(a).getVendorInno());
                    bean.setVendorName(keepPickScanListInside.get(a).getVendorName());
                    bean.setWare(keepPickScanListInside.get(a).getWare());
                    bean.setWbh(keepPickScanListInside.get(a).getWbh());
                    bean.setZjf(keepPickScanListInside.get(a).getZjf());
                    keepPickScanListInsideOver.add(bean);
                }
            }
            pickScanListInside.addAll(keepPickScanListInsideOver);
            lhScanAdapter.notifyDataSetChanged();
            keepPickScanListInsideOver.clear();
            // 已完成
        }else if (RequestBeanInterface.PARTS[1].equals(unFinishContent.getText().toString())) {
            if (keepPickScanListInside.size() > 0) {
                pickScanListInside.clear();
            }else {
                return;
            }
            if (keepPickScanListInsideUnFinish != null && keepPickScanListInsideUnFinish.size()>0){
                keepPickScanListInsideUnFinish.clear();
            }
            // PARTS[1] keeps the complement, rows whose Qty differs from CanPickingQty, copied the
            // same way into new beans.
            for (int a = 0; a < keepPickScanListInside.size(); a++) {
                if (keepPickScanListInside.get(a).getQty()!=keepPickScanListInside.get(a).getCanPickingQty()){
                    PickScanListBean.DetailBean bean=new PickScanListBean.DetailBean();
                    bean.setBarCode(keepPickScanListInside.get(a).getBarCode());
                    bean.setBPrompt(keepPickScanListInside.get(a).isBPrompt());
                    bean.setBrand(keepPickScanListInside.get(a).getBrand());
                    bean.setCanPickingQty(keepPickScanListInside.get(a).getCanPickingQty());
                    bean.setDepot(keepPickScanListInside.get(a).getDepot());
                    bean.setBrand(keepPickScanListInside.get(a).getBrand());
                    bean.setFactory(keepPickScanListInside.get(a).getFactory());
                    bean.setIEmergeType(keepPickScanListInside.get(a).getIEmergeType());
                    bean.setDepot(keepPickScanListInside.get(a).getDepot());
                    bean.setNameC(keepPickScanListInside.get(a).getNameC());
                    bean.setNameE(keepPickScanListInside.get(a).getNameE());
                    bean.setZtQty(keepPickScanListInside.get(a).getZtQty());
                    bean.setPartInno(keepPickScanListInside.get(a).getPartInno());
                    bean.setPartNo(keepPickScanListInside.get(a).getPartNo());
                    bean.setPKID(keepPickScanListInside.get(a).getPKID());
                    bean.setPurchaseID(keepPickScanListInside.get(a).getPurchaseID());
                    bean.setPurchaseXSID(keepPickScanListInside.get(a).getPurchaseXSID());
                    bean.setPurchaseXSIDStr(keepPickScanListInside.get(a).getPurchaseXSIDStr());
                    bean.setNameC(keepPickScanListInside.get(a).getNameC());
                    bean.setPurchaseXSNO(keepPickScanListInside.get(a).getPurchaseXSNO());
                    bean.setQty(keepPickScanListInside.get(a).getQty());
                    bean.setVQty(keepPickScanListInside.get(a).getVQty());
                    bean.setInputNo(keepPickScanListInside.get(a).getInputNo());
                    bean.setXSDetail(keepPickScanListInside.get(a).getXSDetail());
                    bean.setPartNo(keepPickScanListInside.get(a).getPartNo());
                    bean.setPartNoA(keepPickScanListInside.get(a).getPartNoA());
                    bean.setSellType(keepPickScanListInside.get(a).getSellType());
                    bean.setSEmergeType(keepPickScanListInside.get(a).getSEmergeType());
                    bean.setSType(keepPickScanListInside.get(a).getSType());
                    bean.setSWareProperty(keepPickScanListInside.get(a).getSWareProperty());
                    bean.setVendorInno(keepPickScanListInside.get(a).getVendorInno());
                    bean.setVendorName(keepPickScanListInside.get(a).getVendorName());
                    bean.setWare(keepPickScanListInside.get(a).getWare());
                    bean.setWbh(keepPickScanListInside.get(a).getWbh());
                    bean.setZjf(keepPickScanListInside.get(a).getZjf());
                    keepPickScanListInsideUnFinish.add(bean);
                }
            }
            pickScanListInside.addAll(keepPickScanListInsideUnFinish);
            lhScanAdapter.notifyDataSetChanged();
            keepPickScanListInsideUnFinish.clear();
            // 未完成
        }else if (RequestBeanInterface.PARTS[0].equals(unFinishContent.getText().toString())){
            if (keepPickScanListInside.size() > 0){
                pickScanListInside.clear();
            }else {
                return;
            }
            // PARTS[0] shows the master rows themselves rather than copies, so flags and
            // quantities set on the shown rows are shared with keepPickScanListInside.
            keepPickScanListInsideAllIn.addAll(keepPickScanListInside);
            pickScanListInside.addAll(keepPickScanListInsideAllIn);
            if (keepObject != null) {
                // Finds keepObject by PKID, highlights it and moves it to the top. Rows before it
                // lose their highlight, while rows after it keep whatever flag they had.
                for (int b = 0; b < pickScanListInside.size(); b++) {
                    if (keepObject.getPKID() == pickScanListInside.get(b).getPKID()) {
                        pickScanListInside.get(b).setXuanzetype(true);
                        keepObject = pickScanListInside.get(b);
                        pickScanListInside.remove(keepObject);
                        pickScanListInside.add(0, keepObject);
                        break;
                    }
                    pickScanListInside.get(b).setXuanzetype(false);

                }
            }
            lhScanAdapter.notifyDataSetChanged();
            keepPickScanListInsideAllIn.clear();
        }
    }

    /*错误时显示的dialog 重新扫描*/
    private void mistakeDialog() {

        // Offers to reopen scanning after a failed lookup. Cancel shows the start-scan label again
        // and hides the camera button; confirm calls openScanning, disables itself and lightens
        // the window.
        dismissAuditDialog = new AlertDialog.Builder(this)
        .setContentView(R.layout.shehedialog)
        .fullWidth()
        .setOnclickListener(R.id.shehequxiao, view -> {
        isScanButton.setVisibility(View.GONE);
        isStartScan.setVisibility(View.VISIBLE);
        dismissAuditDialog.dismiss();
        })
        .create();

        ImageView cAuditImageView = (ImageView) dismissAuditDialog.getView(R.id.cancel_image_view);
        cAuditImageView.setOnClickListener(v -> dismissAuditDialog.dismiss());
        TextView titleName = ((TextView) dismissAuditDialog.getView(R.id.titlename));
        dialogSubmit = (TextView) dismissAuditDialog.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(v -> {
        openScanning();
        dismissAuditDialog.dismiss();
        dialogSubmit.setClickable(false);
        Tools.makeWindowLight(this);
        MobclickAgent.onEvent(this,"Event_Day_Check_Detail_Submit");
        });

        titleName.setText("错误提示");
        TextView textName = ((TextView) dismissAuditDialog.getView(R.id.deteleneirong));
        textName.setText("没有查到数据,是否继续扫描？");
        dismissAuditDialog.show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Handles GetPartInfoByBarCode. When data arrives, it matches the first lookup result against
     * the visible rows and saves, presets or refuses the quantity. When there is no data or an
     * error, it speaks and reopens the scan gate. isFromScan selects one short spoken error phrase
     * instead of the full message texts.
     */
    public class QzCodeCallback extends StringCallback {

        private boolean isFromScan;

        public QzCodeCallback(boolean isFromScan) {
            this.isFromScan = isFromScan;
        }

        @Override
        public void onError(Call call, Exception e, int id, String errorMessage) {
            super.onError(call, e, id, errorMessage);
            AudioUtils.getInstance().speakText(isFromScan ? "错误" : errorMessage);
            smType = true;
            // One specific server message also opens the dialog offering to scan again.
            if ("没有查到数据!".equals(errorMessage)) {
                mistakeDialog();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            smType = true;
        }

        @Override
        public void onResponse(String response, int id) {
            // Decrypted before switching threads; the UI work and every list access then happen
            // inside runOnUiThread.
            String str = AesActivity.decrypt(response);
            AddPickingActivity.this.runOnUiThread(() -> {
                // A response that decrypts to an empty JSON array means the barcode is unknown;
                // the toast, the spoken text and the reopened gate are the only effects.
                if ("[]".equals(str)) {

                    Toast.makeText(AddPickingActivity.this, "没有查到数据", Toast.LENGTH_SHORT).show();
                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                    smType = true;
                } else if (str != null) {
                    qRListBean = gson.fromJson(str, new TypeToken<List<GetPartInfoByBarCodeBean>>() {
                    }.getType());
                    if (pickScanListInside != null && pickScanListInside.size() > 0) {

                        for (int i = 0; i < pickScanListInside.size(); i++) {
                            pickScanListInside.get(i).setXuanzetype(false);
                            lhScanAdapter.notifyDataSetChanged();

                            // Eight branches cover every combination of bWare, bWareProperty and
                            // whether SInputNo is the empty string. A row always has to match on
                            // PartInno, and also on Ware when bWare is set, on SWareProperty when
                            // bWareProperty is set, and on InputNo containing SInputNo when
                            // SInputNo is not the empty string.
                            if (qRListBean.get(0).isbWare() && qRListBean.get(0).isbWareProperty() && !"".equals(qRListBean.get(0).getSInputNo())) {
                                if (qRListBean.get(0).getPartInno() == pickScanListInside.get(i).getPartInno()
                                        && qRListBean.get(0).getWare().equals(pickScanListInside.get(i).getWare())
                                        && qRListBean.get(0).getSWareProperty().equals(pickScanListInside.get(i).getSWareProperty()) && pickScanListInside.get(i).getInputNo().contains(qRListBean.get(0).getSInputNo())) {
                                    pickScanListInside.get(i).setXuanzetype(false);
                                    lhScanAdapter.notifyDataSetChanged();
                                    // Mode 1 shows NQty with the row's sign and saves at once if
                                    // the absolute totals fit. Example: Qty 3, NQty 2 and
                                    // CanPickingQty 4 give 5 > 4, so it is refused; NQty 1 gives 4
                                    // and is saved through scanQzEditorKeepOk.
                                    if (scanType == 1) {//扫码带出数量
                                        if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                            scanNumberNoInput.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                        } else {
                                            scanNumberNoInput.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                        }
                                        if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qRListBean.get(0).getNQty()) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                            Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                            closeDialog();
                                            smType = true;
                                            return;
                                        } else {
                                            scanQzEditorKeepOk(i, isFromScan);
                                        }
                                    } else if (scanType == 2) {//智能输入
                                        // Mode 2 after a device scan only presets the quantity
                                        // field with the signed NQty and clears yyType. A later
                                        // manual confirm comes back here with yyType false and
                                        // saves the typed amount.
                                        if (yyType) {
                                            if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                                scanNumber.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                            } else {
                                                scanNumber.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                            }
                                            yyType = false;
                                        } else {//手动输入
                                            double qz;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                                qz = 0.0;
                                            }
                                            // The typed amount uses the same absolute test.
                                            // Example: Qty -2, a typed -3 and CanPickingQty -4
                                            // give 5 > 4, so it is refused.
                                            if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qz) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                                yyType = false;
                                                Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                smType = true;
                                                closeDialog();
                                                return;
                                            } else {
                                                yyType = false;
                                                scanQzYourselfFillInOk(i, isFromScan);
                                            }
                                        }
                                    }
                                    // A matching row ends the handler whatever the outcome, so
                                    // only the first matching row in list order is used.
                                    return;
                                } else if (i == pickScanListInside.size() - 1) {
                                    // This row differs. The error is spoken and closeDialog runs
                                    // only on the last row, so a later row can still match first.
                                    // mistakeDialog is called only while dismissAuditDialog is
                                    // null or not showing.
                                    pickScanListInside.get(i).setXuanzetype(false);
                                    lhScanAdapter.notifyDataSetChanged();
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    if (dismissAuditDialog == null || !dismissAuditDialog.isShowing()) {
                                        mistakeDialog();
                                    }
                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    smType = true;
                                    closeDialog();
                                }
                            } else if (!qRListBean.get(0).isbWare() && qRListBean.get(0).isbWareProperty() && !"".equals(qRListBean.get(0).getSInputNo())) {
                                // Branch matching on part, property and input number, ignoring
                                // Ware.
                                if (qRListBean.get(0).getPartInno() == pickScanListInside.get(i).getPartInno()
                                        && qRListBean.get(0).getSWareProperty().equals(pickScanListInside.get(i).getSWareProperty()) && pickScanListInside.get(i).getInputNo().contains(qRListBean.get(0).getSInputNo())) {
                                    pickScanListInside.get(i).setXuanzetype(false);
                                    lhScanAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {//扫码带出数量
                                        if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                            scanNumberNoInput.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                        } else {
                                            scanNumberNoInput.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                        }
                                        if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qRListBean.get(0).getNQty()) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                            Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                            closeDialog();
                                            smType = true;
                                            return;
                                        } else {
                                            scanQzEditorKeepOk(i, isFromScan);
                                        }
                                    } else if (scanType == 2) {//智能输入
                                        if (yyType) {

                                            // In this branch and the later ones, the mode 2 preset
                                            // also closes the progress dialog and reopens the scan
                                            // gate before filling the field.
                                            closeDialog();
                                            smType = true;

                                            if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                                scanNumber.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                            } else {
                                                scanNumber.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                            }
                                            yyType = false;
                                        } else {//手动输入
                                            double qz;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                                qz = 0.0;
                                            }
                                            if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qz) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                                yyType = false;
                                                Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                closeDialog();
                                                smType = true;
                                                return;
                                            } else {
                                                yyType = false;
                                                scanQzYourselfFillInOk(i, isFromScan);
                                            }
                                        }
                                    }
                                    return;
                                } else if (i == pickScanListInside.size() - 1) {
                                    // A miss on the last row closes the detail popup, shows the
                                    // scan-again dialog unless one is already showing, speaks and
                                    // reopens the gate.
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    if (dismissAuditDialog == null || !dismissAuditDialog.isShowing()) {
                                        mistakeDialog();
                                    }
                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    closeDialog();
                                    smType = true;
                                }
                            } else if (!qRListBean.get(0).isbWare() && !qRListBean.get(0).isbWareProperty() && !"".equals(qRListBean.get(0).getSInputNo())) {
                                // Branch matching on part and input number only.
                                if (qRListBean.get(0).getPartInno() == pickScanListInside.get(i).getPartInno()
                                        && pickScanListInside.get(i).getInputNo().contains(qRListBean.get(0).getSInputNo())) {
                                    pickScanListInside.get(i).setXuanzetype(false);
                                    lhScanAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {//扫码带出数量
                                        if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                            scanNumberNoInput.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                        } else {
                                            scanNumberNoInput.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                        }
                                        if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qRListBean.get(0).getNQty()) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                            Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                            closeDialog();
                                            smType = true;
                                            return;
                                        } else {
                                            scanQzEditorKeepOk(i, isFromScan);
                                        }
                                    } else if (scanType == 2) {//智能输入
                                        if (yyType) {
                                            closeDialog();
                                            smType = true;
                                            if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                                scanNumber.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                            } else {
                                                scanNumber.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                            }
                                            yyType = false;
                                        } else {//手动输入
                                            double qz;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                                qz = 0.0;
                                            }
                                            if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qz) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                                yyType = false;
                                                Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                closeDialog();
                                                smType = true;
                                                return;
                                            } else {
                                                yyType = false;
                                                scanQzYourselfFillInOk(i, isFromScan);
                                            }
                                        }
                                    }
                                    return;
                                } else if (i == pickScanListInside.size() - 1) {
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    if (dismissAuditDialog == null || !dismissAuditDialog.isShowing()) {
                                        mistakeDialog();
                                    }
                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    closeDialog();
                                    smType = true;
                                }
                            } else if (!qRListBean.get(0).isbWare() && !qRListBean.get(0).isbWareProperty() && "".equals(qRListBean.get(0).getSInputNo())) {

                                // Branch matching on part only. Here an over-limit row does not
                                // return, so the loop goes on and a later row with the same
                                // PartInno can still take the amount. The last-row fallback fires
                                // only when the last row's PartInno differs.
                                if (qRListBean.get(0).getPartInno() == pickScanListInside.get(i).getPartInno()) {
                                    pickScanListInside.get(i).setXuanzetype(false);
                                    lhScanAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {//扫码带出数量
                                        if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                            scanNumberNoInput.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                        } else {
                                            scanNumberNoInput.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                        }
                                        if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qRListBean.get(0).getNQty()) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                            Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                            pickScanListInside.get(i).setXuanzetype(false);
                                            lhScanAdapter.notifyDataSetChanged();
                                            closeDialog();
                                            smType = true;
                                        } else {
                                            scanQzEditorKeepOk(i, isFromScan);
                                            return;
                                        }
                                    } else if (scanType == 2) {//智能输入
                                        if (yyType) {
                                            closeDialog();
                                            smType = true;

                                            if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                                scanNumber.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                            } else {
                                                scanNumber.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                            }
                                            yyType = false;
                                            return;
                                        } else {//手动输入
                                            double qz;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                                qz = 0.0;
                                            }
                                            if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qz) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                                yyType = false;
                                                pickScanListInside.get(i).setXuanzetype(false);
                                                lhScanAdapter.notifyDataSetChanged();
                                                Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                closeDialog();
                                                smType = true;
                                            } else {
                                                yyType = false;
                                                scanQzYourselfFillInOk(i, isFromScan);
                                                return;
                                            }
                                        }
                                    }
                                } else if (i == pickScanListInside.size() - 1) {
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    if (dismissAuditDialog == null || !dismissAuditDialog.isShowing()) {
                                        mistakeDialog();
                                    }
                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    closeDialog();
                                    smType = true;
                                }
                            } else if (qRListBean.get(0).isbWare() && qRListBean.get(0).isbWareProperty() && "".equals(qRListBean.get(0).getSInputNo())) {
                                // Branch matching on part, Ware and property, with no input
                                // number.
                                if (qRListBean.get(0).getPartInno() == pickScanListInside.get(i).getPartInno()
                                        && qRListBean.get(0).getWare().equals(pickScanListInside.get(i).getWare())
                                        && qRListBean.get(0).getSWareProperty().equals(pickScanListInside.get(i).getSWareProperty())) {
                                    pickScanListInside.get(i).setXuanzetype(false);
                                    lhScanAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {//扫码带出数量
                                        if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                            scanNumberNoInput.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                        } else {
                                            scanNumberNoInput.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                        }
                                        if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qRListBean.get(0).getNQty()) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                            Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                            closeDialog();
                                            smType = true;
                                            return;
                                        } else {
                                            scanQzEditorKeepOk(i, isFromScan);
                                        }
                                    } else if (scanType == 2) {//智能输入
                                        if (yyType) {
                                            closeDialog();
                                            smType = true;
                                            if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                                scanNumber.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                            } else {
                                                scanNumber.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                            }
                                            yyType = false;
                                        } else {//手动输入
                                            double qz;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                                qz = 0.0;
                                            }
                                            if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qz) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                                yyType = false;
                                                Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                closeDialog();
                                                smType = true;
                                                return;
                                            } else {
                                                yyType = false;
                                                scanQzYourselfFillInOk(i, isFromScan);
                                            }
                                        }
                                    }
                                    return;
                                } else if (i == pickScanListInside.size() - 1) {
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    if (dismissAuditDialog == null || !dismissAuditDialog.isShowing()) {
                                        mistakeDialog();
                                    }
                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    closeDialog();
                                    smType = true;
                                }
                            } else if (qRListBean.get(0).isbWare() && !qRListBean.get(0).isbWareProperty() && "".equals(qRListBean.get(0).getSInputNo())) {
                                // Branch matching on part and Ware only.
                                if (qRListBean.get(0).getPartInno() == pickScanListInside.get(i).getPartInno()
                                        && qRListBean.get(0).getWare().equals(pickScanListInside.get(i).getWare())) {
                                    pickScanListInside.get(i).setXuanzetype(false);
                                    lhScanAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {//扫码带出数量
                                        if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                            scanNumberNoInput.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                        } else {
                                            scanNumberNoInput.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                        }
                                        if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qRListBean.get(0).getNQty()) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                            Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                            closeDialog();
                                            smType = true;
                                            return;
                                        } else {
                                            scanQzEditorKeepOk(i, isFromScan);
                                        }
                                    } else if (scanType == 2) {//智能输入
                                        if (yyType) {
                                            closeDialog();
                                            smType = true;
                                            if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                                scanNumber.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                            } else {
                                                scanNumber.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                            }
                                            yyType = false;
                                        } else {//手动输入
                                            double qz;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                                qz = 0.0;
                                            }
                                            if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qz) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                                yyType = false;
                                                Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                closeDialog();
                                                smType = true;
                                                return;
                                            } else {
                                                yyType = false;
                                                scanQzYourselfFillInOk(i, isFromScan);
                                            }
                                        }
                                    }
                                    return;
                                } else if (i == pickScanListInside.size() - 1) {
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    if (dismissAuditDialog == null || !dismissAuditDialog.isShowing()) {
                                        mistakeDialog();
                                    }
                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    closeDialog();
                                    smType = true;
                                }
                            } else if (qRListBean.get(0).isbWare() && !qRListBean.get(0).isbWareProperty() && !"".equals(qRListBean.get(0).getSInputNo())) {
                                // Branch matching on part, Ware and input number.
                                if (qRListBean.get(0).getPartInno() == pickScanListInside.get(i).getPartInno()
                                        && qRListBean.get(0).getWare().equals(pickScanListInside.get(i).getWare())
                                        && pickScanListInside.get(i).getInputNo().contains(qRListBean.get(0).getSInputNo())) {
                                    pickScanListInside.get(i).setXuanzetype(false);
                                    lhScanAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {//扫码带出数量
                                        if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                            scanNumberNoInput.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                        } else {
                                            scanNumberNoInput.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                        }
                                        if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qRListBean.get(0).getNQty()) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                            Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                            closeDialog();
                                            smType = true;
                                            return;
                                        } else {
                                            scanQzEditorKeepOk(i, isFromScan);
                                        }
                                    } else if (scanType == 2) {//智能输入
                                        if (yyType) {
                                            closeDialog();
                                            smType = true;
                                            if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                                scanNumber.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                            } else {
                                                scanNumber.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                            }
                                            yyType = false;
                                        } else {//手动输入
                                            double qz;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                                qz = 0.0;
                                            }
                                            if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qz) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                                yyType = false;
                                                Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                closeDialog();
                                                smType = true;
                                                return;
                                            } else {
                                                yyType = false;
                                                scanQzYourselfFillInOk(i, isFromScan);
                                            }
                                        }
                                    }
                                    return;
                                } else if (i == pickScanListInside.size() - 1) {
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    if (dismissAuditDialog == null || !dismissAuditDialog.isShowing()) {
                                        mistakeDialog();
                                    }
                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    closeDialog();
                                    smType = true;
                                }
                            } else if (!qRListBean.get(0).isbWare() && qRListBean.get(0).isbWareProperty() && "".equals(qRListBean.get(0).getSInputNo())) {
                                // Branch matching on part and property only.
                                if (qRListBean.get(0).getPartInno() == pickScanListInside.get(i).getPartInno()
                                        && qRListBean.get(0).getSWareProperty().equals(pickScanListInside.get(i).getSWareProperty())) {
                                    pickScanListInside.get(i).setXuanzetype(false);
                                    lhScanAdapter.notifyDataSetChanged();
                                    if (scanType == 1) {//扫码带出数量
                                        if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                            scanNumberNoInput.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                        } else {
                                            scanNumberNoInput.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                        }
                                        if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qRListBean.get(0).getNQty()) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                            Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                            AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                            closeDialog();
                                            smType = true;
                                            return;
                                        } else {
                                            scanQzEditorKeepOk(i, isFromScan);
                                        }
                                    } else if (scanType == 2) {//智能输入
                                        if (yyType) {

                                            closeDialog();
                                            smType = true;
                                            if (pickScanListInside.get(i).getCanPickingQty() > 0) {
                                                scanNumber.setText(String.valueOf(qRListBean.get(0).getNQty()));
                                            } else {
                                                scanNumber.setText(String.valueOf(-qRListBean.get(0).getNQty()));
                                            }
                                            yyType = false;
                                        } else {//手动输入
                                            double qz;
                                            try {
                                                qz = Double.valueOf(scanNumber.getText().toString());
                                            } catch (Exception e) {
                                                qz = 0.0;
                                            }
                                            if (Math.abs(pickScanListInside.get(i).getQty()) + Math.abs(qz) > Math.abs(pickScanListInside.get(i).getCanPickingQty())) {
                                                yyType = false;
                                                Toast.makeText(AddPickingActivity.this, "已拣数量不能大于应拣数", Toast.LENGTH_SHORT).show();
                                                AudioUtils.getInstance().speakText(isFromScan ? "错误" : "已拣数量不能大于应拣数");
                                                closeDialog();
                                                smType = true;
                                                return;
                                            } else {
                                                yyType = false;
                                                scanQzYourselfFillInOk(i, isFromScan);
                                            }
                                        }
                                    }
                                    return;
                                } else if (i == pickScanListInside.size() - 1) {
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    if (dismissAuditDialog == null || !dismissAuditDialog.isShowing()) {
                                        mistakeDialog();
                                    }
                                    AudioUtils.getInstance().speakText(isFromScan ? "错误" : "没有查到数据");
                                    closeDialog();
                                    smType = true;
                                }
                            }
                        }
                    }

                }
            });
        }
    }

    @Override
    public void clickOpen(int position) {

    }

    @Override
    public void childAllClick(int cPosition, int mPosition) {

    }

    /**
     * On success it empties the visible list and finishes the activity; both error overloads
     * re-enable the submit button and close the dialog so the delete can be retried.
     */
    public class DeleteAllCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id, String s) {
            super.onError(call, e, id, s);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
        }


        @Override
        public void onResponse(String s, int id) {
            pickScanListInside.clear();
            lhScanAdapter.notifyDataSetChanged();
            dialogSubmit.setClickable(true);
            alertDialog4.dismiss();
            MobclickAgent.onEvent(AddPickingActivity.this, "Event_Picking_Detail_Delete");
            finish();
        }
    }
}
