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

/**
 * Picking scan screen. Barcodes from a scanner broadcast, alpsReceive, the camera or typed input
 * are matched against the order's detail lines and checked against each line's pickable quantity.
 */
public class AddPickingActivity extends BaseActivity implements PickScanAdapter.Callback {

    /*------------------Variable declaration--------------------*/
    public static final String AUTO_OPEN_SCAN = "auto_open_scan";
    private static final String FILE_NAME = "save_file_name";
    /**
     * Request code for the CaptureActivity started from the camera button.
     */
    private static final int REQUEST_QR_CODE = 1;
    private AlertDialog alertDialog1;
    private AlertDialog alertDialog4;
    private AlertDialog alertDialog5;
    private AppBarLayout appBarLayout;
    private boolean autoOpenScan;
    private TextView cjBack;
    private TextView cjName;//Title text
    private ImageButton deleteAllIn;
    private PopupWindow dialogPopUpWindow;
    private TextView dialogSubmit;
    private AlertDialog dismissAuditDialog;
    private ImageView head_background;//Header background
    private myExpandableListView inventoryListView;//List form display control
    private ImageButton isScanButton;//Camera scan button
    private TextView isStartScan;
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
    private int twoScanType;
    private LinearLayout unFinishChose;
    private TextView unFinishContent;
    private TextView unFinishNumber;
    private WareBeanUtils wareBeanUtils;
    private TextView wareRank;
    private Gson gson = new Gson();//Gson parsing tool
    private List<CheckBean> checkBeenList = new ArrayList<>();
    private List<CheckBean> checkBeanLists = new ArrayList<>();
    private List<PickScanListBean> pickScanList = new ArrayList<>();
    private List<PickScanListBean.DetailBean> pickScanListInside = new ArrayList<>();
    private OkHttpClient okClient = OkHttpUtils.getInstance().getOkHttpClient();
    private List<PickPassBean.detailBean> keepPickListSingle = new ArrayList<>();
    private List<PickScanListBean.DetailBean> keepPickScanListInside = new ArrayList<>();
    private List<PickScanListBean.DetailBean> keepPickScanListInsideOver = new ArrayList<>();
    private List<PickScanListBean.DetailBean> keepPickScanListInsideUnFinish = new ArrayList<>();
    private List<PickScanListBean.DetailBean> keepPickScanListInsideAllIn = new ArrayList<>();
    private int allInType = 0;
    private int scanType = 1;
    private List<GetPartInfoByBarCodeBean> qRListBean = new ArrayList<>();
    private boolean yyType = false;
    private boolean smType = true;
    private boolean isFirst = true;
    boolean isGoodsOrder = true;
    boolean isEncodeOrder = true;

    @Override
    protected void initView() {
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
        // The starting intent must carry a list under "jianhuolist". The size check below assumes
        // the list is present.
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
        // Header fields come from the first order in the list only. With an empty list the header
        // keeps its layout defaults.
        if (pickScanList.size() > 0) {
            refreshOk();
            depotView.setText(pickScanList.get(0).getDepot());
            purchaseNoView.setText(pickScanList.get(0).getPurchaseNo());
            createTimeView.setText(CommonUtils.getDate(pickScanList.get(0).getCreateTime()));
            if (pickScanList.get(0).getRemarks() != null) {
                remarkExplain.setText(pickScanList.get(0).getRemarks());
            }
        }
        // The adapter is built on pickScanListInside itself, so later changes to that list appear
        // after notifyDataSetChanged.
        lhScanAdapter = new PickScanAdapter((ArrayList) pickScanListInside, this, this);
        inventoryListView.setAdapter(lhScanAdapter);
        initInformation();
        initInformations();
        scanMethods();
        showAudit();
    }

    private void showAudit() {
        // The audit control is shown only when the menu right check passes.
        if (RequestDictionaries.getInstance().getMenuRight("43406")) {
            pickAudit.setVisibility(View.VISIBLE);
        } else {
            pickAudit.setVisibility(View.GONE);
        }
    }

    private void scanMethods() {
        IntentFilter filter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra("SCAN_STATE");
                // Only broadcasts whose SCAN_STATE is "ok" are processed. Others are dropped
                // silently.
                if ("ok".equals(scanStatus)) {
                    yyType = true;
                    pdaScan(scanResult);
                }
            }
        };
        mContext.registerReceiver(mReceiver, filter);
    }

    @Override
    public void alpsReceive(String scanResult) {
        super.alpsReceive(scanResult);
        // Empty and null scan results are ignored. "".equals(null) is false, so the null check
        // after it still applies.
        if (!"".equals(scanResult) && scanResult != null) {
            yyType = true;
            this.scanResult = scanResult;
            pdaScan(scanResult);
        }
    }

    private void pdaScan(String barcode) {
        BusinessUtils.filterScanResultBridge(barcode, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String result, Map<String, String> params, int type) {
                // Hardware scans count only while the scanning panel is open. smType lets one scan
                // through at a time, and the confirm handler sets it back to true when a scan is
                // rejected or matches nothing.
                if (title_second_show.getVisibility() == View.VISIBLE) {
                    if (smType) {
                        scanContentId.setText(result);
                        smType = false;
                        upAdd();
                    }
                } else {
                    Toast.makeText(AddPickingActivity.this, "请先打开扫描框", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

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
        // Forces the filter to PARTS[0] each time scanning opens. initInformation selected
        // PARTS[1] at startup. The local list shadows the field of the same name, and
        // checkBeenList keeps its own instance.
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
        // The header grows to 320dp while scanning. closeScanning sets it back to 125dp.
        head_background.setBackground(getResources().getDrawable(R.drawable.my_top_background));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(this, 320.0F));
        head_background.setLayoutParams(params);
        // The camera scan starts only after the camera permission is granted. twoScanType 2 marks
        // the camera as the source of the result.
        isScanButton.setOnClickListener(v -> CommonUtils.givePermission(this, o -> {
            twoScanType = 2;
            Intent intent1 = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent1, REQUEST_QR_CODE);
        }, Manifest.permission.CAMERA));
        scanCheck.setChecked(true);
        scanNumberNoInput.setText("1");
        // Checked is scanType 1, where every scan counts as one piece. Unchecked is scanType 2,
        // where the editable field starts from the current fixed value.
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
        makeSure.setOnClickListener(v -> {
            CommonUtils.hideInput(this);
            // Rejects a blank barcode before any list lookup, with both a spoken and a toasted
            // message.
            if ("".equals(scanContentId.getText().toString())) {
                AudioUtils.getInstance().speakText("条码不能为空，请输入");
                Toast.makeText(this, "条码不能为空，请输入", Toast.LENGTH_SHORT).show();
                return;
            }
            // Whichever quantity field is active must be non-blank.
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
            for (int i = 0; i < pickScanListInside.size(); i++) {
                pickScanListInside.get(i).setXuanzetype(false);
                lhScanAdapter.notifyDataSetChanged();
                // Barcodes are matched ignoring case, and only the first matching entry is
                // handled.
                if (scanContentId.getText().toString().equalsIgnoreCase(pickScanListInside.get(i).getBarCode())) {
                    // Sign rule: an entry with negative CanPickingQty accepts only zero or
                    // negative quantities. If parsing fails, quantity stays 1, so the input is
                    // rejected here.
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
                    // An entry with positive CanPickingQty accepts only zero or positive
                    // quantities. If parsing fails, quantity stays 0 and passes. An entry with
                    // CanPickingQty of exactly 0 skips both sign checks.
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
                    // A blank editable quantity becomes "0". This only affects parsing when the
                    // check box is cleared, because the fixed field is read otherwise.
                    if ("".equals(scanNumber.getText().toString())) {
                        scanNumber.setText("0");
                    }
                    // If parsing fails, quantity stays 0.
                    double quantity = 0;
                    try {
                        if (scanCheck.isChecked()) {
                            quantity = Double.valueOf(scanNumberNoInput.getText().toString());
                        } else {
                            quantity = Double.valueOf(scanNumber.getText().toString());
                        }
                    } catch (Exception ignored) {
                    }
                    // Limit for non-negative entries: the quantity already picked plus this entry
                    // must not exceed CanPickingQty. For example, with CanPickingQty 10 and Qty 7,
                    // entering 4 gives 11 > 10, so it is rejected and the message shows 3.
                    if (pickScanListInside.get(i).getCanPickingQty() >= 0) {
                        if (quantity + pickScanListInside.get(i).getQty() > pickScanListInside.get(i).getCanPickingQty()) {
                            pickScanListInside.get(i).setXuanzetype(false);
                            lhScanAdapter.notifyDataSetChanged();
                            // Over-limit scans close the dialog and leave Qty unchanged.
                            closeDialog();
                            smType = true;
                            showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(pickScanListInside.get(i).getCanPickingQty() - pickScanListInside.get(i).getQty()) + "]");
                            AudioUtils.getInstance().speakText("数量不能大于[" + CommonUtils.keepTwoDecimal2(pickScanListInside.get(i).getCanPickingQty() - pickScanListInside.get(i).getQty()) + "]");
                        } else {
                            pickScanListInside.get(i).setXuanzetype(false);
                            lhScanAdapter.notifyDataSetChanged();
                            // Only a scan within the limit reaches sureKeepOk.
                            sureKeepOk(i);
                        }
                    } else {
                        // Limit for negative entries, mirrored: the sum must not go below
                        // CanPickingQty. For example, with CanPickingQty -5 and Qty -3, entering
                        // -3 gives -6 < -5, so it is rejected and the message shows -2.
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
                    isFirst = true;
                    break;
                } else {
                    // Each non-matching entry re-enables hardware scans. smType is also reset on
                    // the over-limit paths, so a rejected scan never blocks the next one.
                    closeDialog();
                    smType = true;
                    isFirst = false;
                    //不包含内容时
                    continue;
                }
            }
            // isFirst ends false only when at least one entry was checked and none matched,
            // because a match breaks out with it set true. An empty list therefore never reaches
            // qrCodeList.
            if (!isFirst) {
                qrCodeList(false);
            }
            Tools.makeWindowLight(this);
        });
        textView.setOnClickListener(v -> closeScanning());
    }

    /**
     * Reverses openScanning and restores the header and toolbar buttons. The camera button stays
     * hidden until scanning is opened again.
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
        // Pairs with the registration in scanMethods. initView always registers the receiver, so
        // it is present here.
        mContext.unregisterReceiver(mReceiver);
    }

    /**
     * Builds one filter option per PARTS entry. PARTS[1] is selected by default.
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

}
