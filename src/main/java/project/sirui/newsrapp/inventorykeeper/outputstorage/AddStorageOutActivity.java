/*
 * Shows one stock-out bill fetched from the GetEmergeInfo endpoint and lets the user scan or type
 * barcodes to add outgoing quantities. From the same screen the user can also edit or delete rows,
 * delete the whole bill, change its agents, and submit, withdraw or audit it. Each refresh
 * decrypts the response, and parseData keeps the first bill in billBean and splits its rows into
 * done, undone and all lists. accordingSpinnerSelectData then picks one list by the status label,
 * and notifyAdapter copies it into searchBeans and the adapter. Scans arrive from the scanner
 * broadcast, alpsReceive or a camera result and pass through requestSiteOrNot into
 * accordingToQRGetData. That method is guarded by isScan, posts an EditEmergeSub request, and
 * relies on refreshData3 or refreshData4 to reopen the gate once fresh rows arrive. billBean,
 * searchBeans, pkid and the highlight fields are shared by nearly every handler, so the order of
 * refresh, filter and lookup matters.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.umeng.analytics.MobclickAgent;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.MultipleDialog;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.ResponsePeopleBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestBeanInterface;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.adapter.StockOutScanAdapterRecycler;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestConfirmEmergeBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestDeleteEmergeBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestDeleteEmergeDetailBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestEditEmergeSubBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestGetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestVerifyEmergeBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseCreateEmergeBillBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.OperatorAdapter;
import project.sirui.newsrapp.inventorykeeper.picking.bean.SavePick;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.UnfinishedAdapter;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

public class AddStorageOutActivity extends BaseActivity implements StockOutScanAdapterRecycler.Callback {
    /**
     * Intent extra key; getData reads it into autoOpenScan with false as the default.
     */
    public static final String AUTO_OPEN_SCAN = "auto_open_scan";
    /**
     * Default value handed to SharedPreferencesUtil.getData when a key is missing in
     * selectResponsiblePeople and in the IPadress lookups.
     */
    private static final String FILE_NAME = "save_file_name";
    /**
     * Bill status that showStatus treats as already submitted for the bill's own operator, giving
     * the button the withdraw label; other handlers compare against the literal 1 for the same
     * check.
     */
    private static final int STATUS = 1;
    /**
     * Type codes for requestSiteOrNot: PDA marks hardware scanner input, SCANNER marks a camera
     * capture for the scan panel, and SEARCH (below) marks a camera capture for the search box.
     */
    private static final int PDA = 1;
    private static final int SCANNER = 2;
    @BindView(R.id.cjback)
    ImageView cjBack;
    @BindView(R.id.cjname)
    TextView cjName;
    @BindView(R.id.title_first_show)
    LinearLayout titleFirstShow;
    @BindView(R.id.delete_current_image_button)
    ImageButton deleteCurrentImageButton;
    @BindView(R.id.edit_image_button)
    ImageButton editImageButton;
    @BindView(R.id.refresh_image_button)
    ImageButton refreshImageButton;
    @BindView(R.id.floating_button)
    ImageView floatingButton;
    @BindView(R.id.order_head_content_layout)
    LinearLayout orderHeadContentLayout;
    @BindView(R.id.scan_image_button)
    ImageButton scanImageButton;
    @BindView(R.id.scan_text_view)
    TextView scanTextView;
    @BindView(R.id.submit_text_view)
    TextView submitTextView;
    @BindView(R.id.check_text_view)
    TextView checkTextView;
    @BindView(R.id.search_content_clear_text)
    ClearEditText searchContentClearText;
    @BindView(R.id.search_text_view_layout)
    RelativeLayout searchTextViewLayout;
    @BindView(R.id.list_head)
    TextView listHead;
    @BindView(R.id.how_many_piece)
    TextView howManyPiece;
    @BindView(R.id.show_pieces_txt)
    TextView showPiecesTxt;
    @BindView(R.id.title_second_show)
    LinearLayout titleSecondShow;
    @BindView(R.id.bar_code_content)
    EditText barCodeContent;
    @BindView(R.id.check_box_scan)
    CheckBox checkBoxScan;
    @BindView(R.id.submit_ok)
    TextView submitOk;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    /**
     * Same list object as the last one passed to notifyAdapter, so the sort popup reorders the
     * done, undone or all list in place until parseData rebuilds it.
     */
    private List<ResponseCreateEmergeBillBean.DetailBean> temp;
    /**
     * Third requestSiteOrNot type; a camera result taken from the search scan icon routes its
     * barcode into the search box.
     */
    private static final int SEARCH = 3;
    @BindView(R.id.iv_search_scan)
    ImageView iv_search_scan;
    /**
     * Renders the current rows and reports row taps, deletes, prints and all-out clicks back
     * through the Callback methods implemented below.
     */
    private StockOutScanAdapterRecycler iSScanAdapter;
    @BindView(R.id.tv_buyer_remark)
    TextView tv_buyer_remark;
    @BindView(R.id.tv_check_area)
    TextView tv_check_area;
    @BindView(R.id.PurchaseNo)
    TextView purchaseNo;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.depot_text_view)
    TextView depotTextView;
    @BindView(R.id.business_remark)
    TextView businessRemark;
    @BindView(R.id.select_status_text_view)
    TextView selectStatusTextView;
    //获取扫描结果
    private String scanResult;

    /**
     * State extra from the scanner broadcast; only the value "ok" lets the barcode through.
     */
    private String scanStatus;
    @BindView(R.id.bar_code_content_number_text)
    TextView barCodeContentNumberText;
    @BindView(R.id.bar_code_content_number_edit)
    EditText barCodeContentNumberEdit;

    /**
     * Request codes that tell the two CaptureActivity launches apart in onActivityResult.
     */
    private static final int REQUEST_QR_CODE = 1;
    private static final int REQUEST_SEARCH = 2;
    /**
     * Set to this activity in initView and used to register and unregister the scanner receiver.
     */
    private Context mContext;
    /**
     * Both are built in initView, registered in onResume and unregistered in onPause, so scanner
     * broadcasts are handled only while the screen is in the foreground.
     */
    private IntentFilter mFilter;
    private BroadcastReceiver mReceiver;
    private LinearLayoutManager manager;
    @BindView(R.id.abl_head)
    AppBarLayout appBarLayout;
    @BindView(R.id.order_sort)
    TextView orderSort;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    /**
     * Bill id from the launching intent; every GetEmergeInfo request is keyed by it, and it
     * defaults to 0 when the extra is missing.
     */
    private int purchaseID;
    /**
     * Passed through unchanged to the delete and audit requests.
     */
    private String purchaseXSID;
    private String purchaseXSNo;
    private String emergeType;
    private TextView saledown;
    private TextView saleup;
    @BindView(R.id.tv_out_remark)
    TextView tv_out_remark;
    @BindView(R.id.tv_purchase_no)
    TextView tv_purchase_no;
    @BindView(R.id.tv_purchase_date)
    TextView tv_purchase_date;
    @BindView(R.id.tv_emerge_type)
    TextView tv_emerge_type;
    @BindView(R.id.tv_trans_no)
    TextView tv_trans_no;
    @BindView(R.id.tv_square)
    TextView tv_square;
    @BindView(R.id.tv_send_type)
    TextView tv_send_type;
    @BindView(R.id.tv_vendor_name)
    TextView tv_vendor_name;
    @BindView(R.id.head_background)
    ImageView headBackground;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    /**
     * First element of the latest GetEmergeInfo response; null until the first response arrives,
     * which is why most handlers test it before use.
     */
    private ResponseCreateEmergeBillBean billBean;
    /**
     * The three lists are cleared and rebuilt by parseData on each refresh; a row is done when
     * CanQty equals ZCQty + TCQty + EndOffQty, otherwise undone.
     */
    private List<ResponseCreateEmergeBillBean.DetailBean> doneDetailBeans = new ArrayList<>();  //已完成
    private List<ResponseCreateEmergeBillBean.DetailBean> undoneDetailBeans = new ArrayList<>();  //未完成
    private List<ResponseCreateEmergeBillBean.DetailBean> allDetailBeans = new ArrayList<>();  //全部
    /**
     * Copy of the rows currently shown, refilled by notifyAdapter; both the text search and local
     * barcode matching look only here, so matching depends on the active status filter.
     */
    List<ResponseCreateEmergeBillBean.DetailBean> searchBeans = new ArrayList<>();

    /**
     * Exposed through isBackGroundLight and getBackgroundLightPosition; search, scan matching and
     * notifyAdapter set them, and closeScanning, setBackGroundLight and the mistake dialog's
     * cancel clear the flag.
     */
    private boolean backgroundLight = false; //标记背景是否需要高亮显示
    private int backgroundLightPosition = -1; //高亮选中的条目
    /**
     * Row that accordingToQRGetData decides to post against; reset to null at the start of each
     * call.
     */
    private ResponseCreateEmergeBillBean.DetailBean detailBeanTemp = null; //选取的明细
    /**
     * PKID of the last located row; after each refresh notifyAdapter looks it up again to
     * highlight and scroll, and -1 means no row is pinned.
     */
    private int pkid = -1; //存放条码对应的PKID
    /**
     * Gate for barcode submissions: accordingToQRGetData drops input while false, sets it false
     * when it starts, and every exit path, the refreshData3/4 callbacks and onResume set it back
     * to true.
     */
    private boolean isScan = true; //当前没有扫码

    /**
     * Simple class name used as the tag on every network request made here.
     */
    private String tag = getClass().getSimpleName();
    /**
     * Lets autoOpenScan open the scan panel only once per activity instance.
     */
    private boolean isFirst = true; //是否第一次刷新
    /**
     * String form of the bill status, empty until the first load; read through getStatus.
     */
    private String status = ""; //当前状态
    /**
     * All rows matched by the barcode being processed; cleared at the start of every
     * accordingToQRGetData call.
     */
    private List<ResponseCreateEmergeBillBean.DetailBean> needBeans = new ArrayList<>(); //符合条件的明细Bean
    private ClearEditText responsiblePeople; //经办人
    AlertDialog alertDialog;
    /**
     * Agent list from the last GetAgenterList response, handed to the picker popup.
     */
    private List<ResponsePeopleBean> responsePeopleBeanList;

    /**
     * Options of the status filter popup built from RequestBeanInterface.PARTS; the selected flag
     * drives the popup's check marks.
     */
    private List<CheckBean> checkBeenList = new ArrayList<>(); //状态
    /**
     * Options of the sort popup built from RequestBeanInterface.ORDER_GOODS_PARTS.
     */
    private List<CheckBean> checkBeanLists = new ArrayList<>(); //排序
    private boolean autoOpenScan;
    private ImageButton printButton;
    private TextView dialogSubmit;
    /**
     * Holds the "barcode not found" dialog so that its own button listeners can dismiss it; each
     * mistakeDialog call replaces it.
     */
    private AlertDialog auditDialog;

    /**
     * Registering here and reloading the bill means the rows are fetched again whenever the screen
     * returns, for example from printing or the camera.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mContext.registerReceiver(mReceiver, mFilter);
        refreshData2();
        // Reopens the scan gate so the first scan after returning is accepted even if a previous
        // request never reported back.
        isScan = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregistering an unregistered receiver throws,
        // so the two calls must stay balanced.
        mContext.unregisterReceiver(mReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the row edit dialog if one was ever created, so its window is not left
        // attached after the activity goes away.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, and bind must run before getData and
        // anything else that touches the bound views.
        setContentView(R.layout.chukusaomiao);
        printButton = findViewById(R.id.printbutton);
        ButterKnife.bind(this);
        manager = new LinearLayoutManager(this);
        listView.setLayoutManager(manager);
        iSScanAdapter = new StockOutScanAdapterRecycler(this, this);
        listView.setAdapter(iSScanAdapter);
        mContext = this;
        // getData needs selectStatusTextView, so it runs only after binding.
        getData();

        // The checked state is persisted under "is_by_scanner_5"; checked means fixed-count mode,
        // where each scan posts 1 (or -1) immediately, and unchecked means manual count, where the
        // user types a quantity and presses submit_ok.
        checkBoxScan.setChecked(CommonUtils.isByScanner("is_by_scanner_5"));
        // Fixed-count mode starts at a count of 1.
        barCodeContentNumberText.setText("1");
        showCheckBoxStatus();
        // Each toggle swaps the count widgets first and then saves the new state, so the choice
        // survives restarts.
        checkBoxScan.setOnClickListener(v -> {
            showCheckBoxStatus();
            CommonUtils.setByScanner("is_by_scanner_5", checkBoxScan.isChecked());
        });
        // Broadcast action sent by the hardware scanner; the barcode arrives in SCAN_BARCODE1 and
        // the result state in SCAN_STATE.
        mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        mReceiver = new BroadcastReceiver() {
            //接收信息
            @Override
            public void onReceive(Context context, Intent intent) {
                //获取扫描结果
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra("SCAN_STATE");
                // Scans whose state is not "ok" are ignored.
                if ("ok".equals(scanStatus)) {
                    // The scan is routed as PDA input, the same as alpsReceive.
                    if (checkBoxScan != null) {
                        requestSiteOrNot(PDA, scanResult);
                    }
                }
            }
        };

        saledown = findViewById(R.id.saledown);
        saleup = findViewById(R.id.saleup);
        // Build the status options, with the second one preselected, and the sort options before
        // any popup can show them.
        initInformation();
        initInformations();
        // The extra header block starts collapsed with the down arrow showing; the
        // order_head_layout click toggles it.
        orderHeadContentLayout.setVisibility(View.GONE);
        saledown.setVisibility(View.VISIBLE);
        saleup.setVisibility(View.GONE);
    }

    /**
     * Scanner hook from BaseActivity; a null or empty result is ignored, otherwise it follows the
     * same PDA route as the broadcast receiver.
     */
    @Override
    public void alpsReceive(String scanResult) {
        super.alpsReceive(scanResult);
        if (!"".equals(scanResult) && scanResult != null) {
            this.scanResult = scanResult;
            if (checkBoxScan != null) {
                requestSiteOrNot(PDA, this.scanResult);
            }
        }
    }


    /**
     * 根据不同的位置显示不同的值
     */
    private void setDifferentScan(String urlStr) { //方式扫码
        if (checkBoxScan.isChecked()) {
            barCodeContent.setText(urlStr);
            if (billBean != null && "销售退货".equals(billBean.getSEmergeType())) {
                barCodeContentNumberText.setText("-1");
            } else {
                barCodeContentNumberText.setText("1");
            }
            // isFromScan true makes the success and failure paths speak the short "正确", "完成" or
            // "错误" prompts instead of numeric messages.
            accordingToQRGetData(urlStr, barCodeContentNumberText.getText().toString(), "", true);
        } else {
            barCodeContent.setText(urlStr);
            if (billBean != null && "销售退货".equals(billBean.getSEmergeType())) {
                barCodeContentNumberEdit.setText("-1");
            } else {
                barCodeContentNumberEdit.setText("1");
            }
        }

    }

    /**
     * 更换不同的扫码方式
     */
    private void showCheckBoxStatus() {
        if (checkBoxScan != null) {
            if (checkBoxScan.isChecked()) {
                barCodeContentNumberText.setVisibility(View.VISIBLE);
                barCodeContentNumberText.setText("1");
                barCodeContentNumberEdit.setVisibility(View.GONE);
            } else {
                barCodeContentNumberText.setVisibility(View.GONE);
                barCodeContentNumberEdit.setVisibility(View.VISIBLE);
                barCodeContentNumberEdit.setText(barCodeContentNumberText.getText().toString());
            }
        } else {
            // With no checkbox view the fixed-count text is shown.
            barCodeContentNumberText.setVisibility(View.VISIBLE);
            barCodeContentNumberEdit.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the bill identity from the launching intent; a missing PurchaseID becomes 0.
     */
    private void getData() {
        Intent intent = getIntent();
        purchaseXSID = intent.getStringExtra("PurchaseXSID");
        purchaseID = intent.getIntExtra("PurchaseID", 0);
        purchaseXSNo = intent.getStringExtra("PurchaseXSNo");
        emergeType = intent.getStringExtra("EmergeType");
        //默认显示未完成的
        selectStatusTextView.setText(RequestBeanInterface.PARTS[1]);

        // The value is stored, but autoOpenScan() decides from the "isOutStorageScan" preference
        // instead.
        autoOpenScan = getIntent().getBooleanExtra(AUTO_OPEN_SCAN, false);
    }

    /**
     * 解析从服务器中获取的数据
     */
    private void parseData(ArrayList<ResponseCreateEmergeBillBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            billBean = beanList.get(0);
            if (billBean != null) {
                // Status 1 shows the pending-audit heading, and any other status shows the
                // pending-submit heading.
                if (billBean.getStatus() == 1) {
                    listHead.setText("待审核");
                } else {
                    listHead.setText("待提交");
                }
                List<ResponseCreateEmergeBillBean.DetailBean> detail = billBean.getDetail();
                // Clearing first keeps repeated refreshes from duplicating rows.
                allDetailBeans.clear();
                doneDetailBeans.clear();
                undoneDetailBeans.clear();
                if (detail != null) {
                    // Null entries are copied into allDetailBeans but skipped below, so they never
                    // appear in the done or undone lists.
                    allDetailBeans.addAll(detail);
                }
                //按完成情况分类
                if (detail != null && detail.size() > 0) {
                    for (int i = 0; i < detail.size(); i++) {
                        ResponseCreateEmergeBillBean.DetailBean detailBean = detail.get(i);
                        if (detailBean != null) {
                            double canQty = detailBean.getCanQty();
                            // Summing through BigDecimal.valueOf avoids double rounding: CanQty
                            // 0.3 with ZCQty 0.1 and TCQty 0.2 sums to exactly 0.3 and counts as
                            // done, where plain double addition gives 0.30000000000000004. With
                            // CanQty 10, ZCQty 6, TCQty 1 and EndOffQty 3 the row is done; with
                            // ZCQty 5 it stays undone.
                            double detailQty = BigDecimal.valueOf(detailBean.getZCQty()).add(BigDecimal.valueOf(detailBean.getTCQty())).add(BigDecimal.valueOf(detailBean.getEndOffQty())).doubleValue(); //本次出库+本次退仓+本次终止出库
                            if (Double.compare(canQty, detailQty) == 0) {
                                //            已完成
                                doneDetailBeans.add(detailBean);
                            } else {
                                //            未完成
                                undoneDetailBeans.add(detailBean);
                            }
                        }
                    }
                }

                //出库状态有未提交，待审核
                showStatus(billBean.getStatus(), billBean.getISubmitStatus(), billBean.getOperator());
                // Stored as a string for getStatus.
                status = "" + billBean.getStatus();
                purchaseNo.setText(billBean.getEmergeNo());
                tv_check_area.setText(billBean.getCheckArea());
                String createdTime = billBean.getCreateTime();
                // Creation and purchase dates go through CommonUtils.formatToDate before display.
                String HxAloneTime = CommonUtils.formatToDate(createdTime);
                createTime.setText(HxAloneTime);
                depotTextView.setText(billBean.getDepot());
                businessRemark.setText(billBean.getBillsRemarks());
                tv_buyer_remark.setText(billBean.getPurchaseBuyerRemarks());
                tv_trans_no.setText(billBean.getTransNo());
                tv_square.setText(billBean.getSquare());
                tv_send_type.setText(billBean.getSendType());
                tv_out_remark.setText(billBean.getRemarks());
                tv_purchase_no.setText(billBean.getPurchaseNo());
                tv_purchase_date.setText(CommonUtils.formatToDate(billBean.getPurchaseDate()));
                tv_vendor_name.setText(billBean.getVendorName());
                tv_emerge_type.setText(billBean.getSEmergeType());
            }
        }
    }

    /**
     * Plain reload with no follow-up action.
     */
    public void refreshData2() { //刷新
        refreshData2(null);
    }

    /**
     * Sends PurchaseID and the session values kept in preferences, encrypted with AesActivity, to
     * GetEmergeInfo. The callback runs only from onResponse, after the lists and the adapter have
     * been refreshed, so a failed request leaves the pending action undone. This variant does not
     * touch isScan.
     */
    public void refreshData2(final Callback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", purchaseID);
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.requestGet(tag, "GetEmergeInfo", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String result = AesActivity.decrypt(response);
                // The decrypted body is a JSON array of bills, which Gson reads through a
                // TypeToken because the element type is generic.
                ArrayList<ResponseCreateEmergeBillBean> beanList = new Gson().fromJson(result, new TypeToken<ArrayList<ResponseCreateEmergeBillBean>>() {
                }.getType());
                parseData(beanList);
                // The filter is applied after parseData so that the adapter receives the freshly
                // rebuilt list.
                accordingSpinnerSelectData();
                if (undoneDetailBeans != null) {
                    // The count label always reflects undone rows, whatever the active filter.
                    howManyPiece.setText(undoneDetailBeans.size() + "");
                    if (undoneDetailBeans.size() > 0) {
                        // The scan panel is opened automatically only when work remains.
                        autoOpenScan();
                    }
                }
                if (callback != null) {
                    callback.callback();
                }
            }
        });
    }

    /**
     * Needs the "isOutStorageScan" preference and fires once per instance. performClick sends the
     * request through the scan_text_view handler, so its permission and status checks still apply.
     */
    private void autoOpenScan() {
        boolean autoOpenScan = (boolean) SharedPreferencesUtil.getData(this, "isOutStorageScan", false);
        if (isFirst && autoOpenScan) {
            isFirst = false;
            scanTextView.performClick();
        }
    }

    /**
     * Reload used after manual-count submissions and row dialog edits. Both onError overloads and
     * onResponse reopen the scan gate, and unlike refreshData2 it neither auto-opens scanning nor
     * takes a callback.
     */
    public void refreshData4() { //刷新
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", purchaseID);
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.requestGet(tag, "GetEmergeInfo", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String error) {
                super.onError(call, e, id, error);
                isScan = true;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                isScan = true;
            }

            @Override
            public void onResponse(String response, int id) {
                String result = AesActivity.decrypt(response);
                ArrayList<ResponseCreateEmergeBillBean> beanList = new Gson().fromJson(result, new TypeToken<ArrayList<ResponseCreateEmergeBillBean>>() {
                }.getType());
                parseData(beanList);
                accordingSpinnerSelectData();
                if (undoneDetailBeans != null) {
                    howManyPiece.setText(undoneDetailBeans.size() + "");
                }
                // The gate reopens only after the new rows are in the lists, so the next scan
                // matches current quantities.
                isScan = true;
            }
        });
    }

    /**
     * Reload used after fixed-count scans and row deletions. It behaves like refreshData4 but also
     * calls showStatus and updates status directly from billBean after parsing.
     */
    public void refreshData3() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", purchaseID);
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.requestGet(tag, "GetEmergeInfo", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String error) {
                super.onError(call, e, id, error);
                isScan = true;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                isScan = true;
            }

            @Override
            public void onResponse(String response, int id) {
                String result = AesActivity.decrypt(response);
                ArrayList<ResponseCreateEmergeBillBean> beanList = new Gson().fromJson(result, new TypeToken<ArrayList<ResponseCreateEmergeBillBean>>() {
                }.getType());
                parseData(beanList);
                showStatus(billBean.getStatus(), billBean.getISubmitStatus(), billBean.getOperator());
                accordingSpinnerSelectData();
                if (undoneDetailBeans != null) {
                    howManyPiece.setText(undoneDetailBeans.size() + "");
                }
                status = billBean.getStatus() + "";
                isScan = true;
            }
        });
    }

    /**
     * Empty until the first bill is parsed, then the bill status as text.
     */
    public String getStatus() {
        return status;
    }

    //根据单据状态改变TextView状态
    private void showStatus(int status, int isSubmitStatus, String operator) {
        if (SharedPreferencesUtil.getData(this, "UserName", "").equals(operator)) {
            if (STATUS == status) {
                submitTextView.setText("撤销");
            } else {
                submitTextView.setText("提交");
            }
        } else {
            if (isSubmitStatus != 0) {
                submitTextView.setText("撤销");
            } else {
                submitTextView.setText("提交");
            }
        }
        // The audit button is shown only when menu right "40406" is granted.
        if ((RequestDictionaries.getInstance().getMenuRight("40406"))) {
            checkTextView.setVisibility(View.VISIBLE);
            checkTextView.setText("审核");
        } else {
            checkTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新数据
     */
    private void notifyAdapter(List<ResponseCreateEmergeBillBean.DetailBean> detailBeanData) {
        if (iSScanAdapter != null && searchBeans != null) {
            searchBeans.clear();
            searchBeans.addAll(detailBeanData);
            // temp keeps the caller's list object, so a later sort reorders that list directly.
            temp = detailBeanData;
            iSScanAdapter.setList(detailBeanData);
            // The adapter also gets the bill, which it receives alongside the rows.
            iSScanAdapter.setAllAcceptance(billBean);
            int selectPosition = -1;
            // selectPosition is incremented before the comparison, so on a hit it equals the row
            // index. If pkid is set but not in the list, or is -1, nothing scrolls and the
            // highlight is cleared.
            if (pkid != -1) {
                backgroundLight = false;
                for (ResponseCreateEmergeBillBean.DetailBean bean : detailBeanData) {
                    selectPosition++;
                    if (bean.getPKID() == pkid) {
                        backgroundLight = true;
                        // Moves from the matched row to the first unfinished row at or after it,
                        // wrapping to the top, so the view lands on work still to do.
                        selectPosition = calculateSelectPosition(selectPosition);
                        backgroundLightPosition = selectPosition;
                        break;
                    }
                }
                if (!backgroundLight) {
                    selectPosition = -1;
                }
            } else {
                backgroundLight = false;
            }
            iSScanAdapter.notifyDataSetChanged();
            if (selectPosition != -1) {
                // The header is collapsed without animation so the target row is not hidden under
                // it.
                appBarLayout.setExpanded(false, false);
                manager.scrollToPositionWithOffset(selectPosition, 0);
            }
        }
    }

    /**
     * 计算选中的索引
     *
     * @param selectPosition 当前选中的索引
     */
    private int calculateSelectPosition(int selectPosition) {
        int size = iSScanAdapter.getList().size();
        for (int i = selectPosition; i < size; i++) {
            ResponseCreateEmergeBillBean.DetailBean detailBean = iSScanAdapter.getList().get(i);
            // Sums are built from string forms with BigDecimalUtils and compared as doubles with
            // ==, matching the done test used in parseData.
            BigDecimal addZC = BigDecimalUtils.add(String.valueOf(detailBean.getZCQty()), String.valueOf(detailBean.getTCQty()));
            BigDecimal decKDQty = BigDecimalUtils.add(addZC.toString(), String.valueOf(detailBean.getEndOffQty()));
            BigDecimal canQTy = BigDecimalUtils.newBigDecimal(String.valueOf(detailBean.getCanQty()));
            double doubleaddzc = decKDQty.doubleValue();
            double doublecanQTy = canQTy.doubleValue();
            boolean falg = doubleaddzc == doublecanQTy;
            if (!falg) {
                return i;
            }
        }

        // Wrap-around pass over the rows before the start index.
        for (int i = 0; i < selectPosition; i++) {
            ResponseCreateEmergeBillBean.DetailBean detailBean = iSScanAdapter.getList().get(i);
            BigDecimal addZC = BigDecimalUtils.add(String.valueOf(detailBean.getZCQty()), String.valueOf(detailBean.getTCQty()));
            BigDecimal decKDQty = BigDecimalUtils.add(addZC.toString(), String.valueOf(detailBean.getEndOffQty()));
            BigDecimal canQTy = BigDecimalUtils.newBigDecimal(String.valueOf(detailBean.getCanQty()));
            double doubleaddzc = decKDQty.doubleValue();
            double doublecanQTy = canQTy.doubleValue();
            boolean falg = doubleaddzc == doublecanQTy;
            if (!falg) {
                return i;
            }
        }
        return selectPosition;
    }

    /**
     * Handles camera captures; a cancelled capture or missing data is ignored. The scan-panel
     * capture goes through SCANNER and the search capture through SEARCH, both reading the
     * "result" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE && data != null) { //扫条码
            requestSiteOrNot(SCANNER, data.getStringExtra("result"));
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_SEARCH && data != null) { //搜索
            requestSiteOrNot(SEARCH, data.getStringExtra("result"));
        }
    }

    /**
     * 根据业务 type 来获取不同位置的值
     */
    private void requestSiteOrNot(final int type, String scanResult) {
        BusinessUtils.filterScanResultBridge(scanResult, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String scanCode, Map<String, String> scanInfo, int code) {
                if (type == PDA) {
                    if (scanImageButton.getVisibility() == View.VISIBLE) { //条码扫描
                        // Reloading first means setDifferentScan checks quantities against the
                        // latest server state.
                        refreshData2(() -> setDifferentScan(scanCode));
                    } else if (searchLayout.getVisibility() == View.VISIBLE) {//局部搜索
                        // The barcode is pulled out of the parsed scan using the "条码" and "配件条码"
                        // keys before searching.
                        String filterResult = BusinessUtils.filterScanResult(scanCode, scanInfo, "条码", "配件条码");
                        scanSearch(filterResult);
                    } else {
                        showToast("请先打开扫描框");
                    }
                } else if (type == SCANNER) { //条码扫描
                    refreshData2(() -> setDifferentScan(scanCode));
                } else if (type == SEARCH) { // 局部搜索
                    String filterResult = BusinessUtils.filterScanResult(scanCode, scanInfo, "条码", "配件条码");
                    scanSearch(filterResult);
                }
            }
        });
    }

    /**
     * Reuses the search click handler so scans and typed searches follow one path.
     */
    private void scanSearch(String barCode) {
        searchContentClearText.setText(barCode);
        searchTextViewLayout.performClick();
    }

    @OnClick({R.id.cjback, R.id.delete_current_image_button, R.id.search_text_view_layout,
            R.id.order_head_layout, R.id.order_sort, R.id.edit_image_button, R.id.refresh_image_button,
            R.id.scan_image_button, R.id.scan_text_view, R.id.submit_text_view,
            R.id.check_text_view, R.id.submit_ok, R.id.iv_search_scan, R.id.select_status_text_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Audit needs menu right "40406" or admin rights. The bill is reloaded before the
            // confirmation opens, so the totals checked there are current.
            case R.id.check_text_view:
                if ((RequestDictionaries.getInstance().getMenuRight("40406"))
                        || RequestDictionaries.getInstance().isAdmin()) {
                    refreshData2(() -> {
                        showSubmitOrWithDrawPopupWindow("审核");
                        Tools.makeWindowDark(this);
                    });
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cjback:
                // The title text set by openScanning doubles as the scan-mode flag; in scan mode
                // back leaves scanning instead of closing the screen.
                if ("出库扫描中".equals(cjName.getText().toString())) {
                    closeScanning();
                } else {
                    finish();
                }
                break;
            // Deleting the bill needs menu right "40403" for the bill's operator, and both "40434"
            // and "40403" for anyone else. A status-1 bill is refused with the already-submitted
            // message.
            case R.id.delete_current_image_button:
                String operator = SharedPreferencesUtil.getData(this, "UserName", "");
                if (billBean != null && operator != null && operator.equals(billBean.getOperator())) {
                    if (RequestDictionaries.getInstance().getMenuRight("40403")) {
                        if (1 == billBean.getStatus()) {
                            Toast.makeText(this, getResources().getString(R.string.is_submit), Toast.LENGTH_SHORT).show();
                        } else {
                            deleteAll();
                            Tools.makeWindowDark(this);
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (billBean != null && RequestDictionaries.getInstance().getMenuRight("40434")) {

                        if (RequestDictionaries.getInstance().getMenuRight("40403")) {
                            if (1 == billBean.getStatus()) {
                                Toast.makeText(this, getResources().getString(R.string.is_submit), Toast.LENGTH_SHORT).show();
                            } else {
                                deleteAll();
                                Tools.makeWindowDark(this);
                            }
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Editing agents and remarks follows the same pattern with "40402", and is refused
            // once the status is 1.
            case R.id.edit_image_button: //经办人的编辑
                String operators = SharedPreferencesUtil.getData(this, "UserName", "");
                if (billBean != null && billBean.getOperator().equals(operators)) {
                    if (RequestDictionaries.getInstance().getMenuRight("40402")) {
                        if (1 != billBean.getStatus()) {
                            showOperatorDialog();
                            Tools.makeWindowDark(this);
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.is_submit), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (billBean != null && RequestDictionaries.getInstance().getMenuRight("40434")) {
                        if (RequestDictionaries.getInstance().getMenuRight("40402")) {
                            if (1 != billBean.getStatus()) {
                                showOperatorDialog();
                                Tools.makeWindowDark(this);
                            } else {
                                Toast.makeText(this, getResources().getString(R.string.is_submit), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Toggles the extra header block and swaps the up and down arrows to match.
            case R.id.order_head_layout: //显示排序
                if (orderHeadContentLayout.isShown()) {
                    orderHeadContentLayout.setVisibility(View.GONE);
                    saledown.setVisibility(View.VISIBLE);
                    saleup.setVisibility(View.GONE);
                } else {
                    orderHeadContentLayout.setVisibility(View.VISIBLE);
                    saleup.setVisibility(View.VISIBLE);
                    saledown.setVisibility(View.GONE);
                }
                break;
            case R.id.order_sort:
                showStatusPopupWindow2(orderSort);
                break;
            // The toast appears as soon as the request is sent, before the reload has returned.
            case R.id.refresh_image_button:
                refreshData2();
                MobclickAgent.onEvent(this, "Event_EX_WareHouse_Detail_Refresh");
                Toast.makeText(this, "刷新成功", Toast.LENGTH_SHORT).show();
                break;
            // Opens the camera scanner after CAMERA permission is granted; the result returns
            // through onActivityResult under REQUEST_QR_CODE.
            case R.id.scan_image_button: //条码扫描
                CommonUtils.givePermission(this,
                        o -> startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_QR_CODE),
                        Manifest.permission.CAMERA);
                break;
            case R.id.scan_text_view:
                // Expands the header fully before any permission checks run.
                scroolHidePart();

                // The user name must be non-empty. Agents come from the comma-separated sAgenters,
                // and split does not trim, so a stored "A, B" yields " B" and user "B" is not
                // matched.
                String operators1 = SharedPreferencesUtil.getData(this, "UserName", "");
                if (operators1 != null && operators1.length() > 0 && billBean != null
                        && (operators1.equals(billBean.getOperator()) || (billBean.getSAgenters() != null && Arrays.asList(billBean.getSAgenters().split(",")).contains(operators1)))) {
                    // Operators and listed agents need "40402". The bill must not be in status 1,
                    // and a non-operator also needs isSubmitStatus 0.
                    if (RequestDictionaries.getInstance().getMenuRight("40402")) {
                        if (billBean != null && 1 != billBean.getStatus()) {
                            MobclickAgent.onEvent(this, "Event_EX_WareHouse_Detail_Scan");
                            if (billBean != null && billBean.getOperator().equals(operators1)) {
                                openScanning();
                            } else {
                                if (billBean != null && billBean.getISubmitStatus() == 0) {
                                    openScanning();
                                } else {
                                    Toast.makeText(this, getResources().getString(R.string.is_submit), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.is_submit), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                    }
                } else if (operators1 != null && operators1.length() > 0 && billBean != null && !operators1.equals(billBean.getOperator())
                        && billBean.getSAgenters() != null && !Arrays.asList(billBean.getSAgenters().split(",")).contains(operators1)) {
                    if (RequestDictionaries.getInstance().getMenuRight("40402") &&
                            RequestDictionaries.getInstance().getMenuRight("40434")) {
                        if (billBean != null && 1 != billBean.getStatus()) {
                            MobclickAgent.onEvent(this, "Event_EX_WareHouse_Detail_Scan");
                            if (billBean != null && billBean.getOperator().equals(operators1)) {
                                openScanning();
                            } else {
                                if (billBean != null && billBean.getISubmitStatus() == 0) {
                                    openScanning();
                                } else {
                                    Toast.makeText(this, getResources().getString(R.string.is_submit), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.is_submit), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_search_scan:
                // Camera scan for the search box, handled under REQUEST_SEARCH.
                CommonUtils.givePermission(this,
                        o -> startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SEARCH),
                        Manifest.permission.CAMERA);
                break;
            case R.id.search_text_view_layout:
                // Clearing pkid first means a failed search leaves no row pinned for the next
                // refresh.
                pkid = -1;
                CommonUtils.hideInput(AddStorageOutActivity.this);
                boolean hasLocate = false;
                int position = 0;
                String content = searchContentClearText.getText().toString();

                // An empty query does nothing, not even a toast.
                if ("".equals(content)) {
                    return;
                }

                MobclickAgent.onEvent(this, "Event_EX_WareHouse_Detail_Search");

                if (searchBeans != null) {
                    // The first row whose barcode, part number or Chinese name contains the query
                    // as a case-sensitive substring wins. A query of "12" matches barcode "A123"
                    // before any later row.
                    for (int i = 0; i < searchBeans.size(); i++) {
                        ResponseCreateEmergeBillBean.DetailBean detailBean = searchBeans.get(i);
                        String barCode = detailBean.getBarCode();
                        String partNo = detailBean.getPartNo();
                        String nameC = detailBean.getNameC();
                        if ((barCode != null && barCode.contains(content)) || (partNo != null && partNo.contains(content))
                                || (nameC != null && nameC.contains(content))) {
                            hasLocate = true;
                            pkid = detailBean.getPKID();
                            position = i;
                            break;
                        }
                    }
                }

                if (hasLocate == false) {
                    Toast.makeText(this, "没有搜索到数据", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (iSScanAdapter != null) {
                    if (searchBeans != null) {
                        backgroundLight = true;
                        backgroundLightPosition = position;
                        // The adapter is given searchBeans itself and scrolled without calling
                        // notifyAdapter, so the row stays where the current list order puts it.
                        iSScanAdapter.setList(searchBeans);
                        iSScanAdapter.notifyDataSetChanged();
                        appBarLayout.setExpanded(false, false);
                        manager.scrollToPositionWithOffset(position, 0);
                    }
                } else {
                    Toast.makeText(this, "没有搜索到数据", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.submit_text_view:
                // Operators and listed agents get the confirmation straight away, and the current
                // button label picks submit or withdraw. Other users need "40434"; without it they
                // get a message that depends on the label.
                String userName = SharedPreferencesUtil.getData(this, "UserName", "");
                if (userName.length() > 0 && billBean != null && (userName.equals(billBean.getOperator())
                        || (billBean.getSAgenters() != null && Arrays.asList(billBean.getSAgenters().split(",")).contains(userName)))) {
                    if ("提交".equals(submitTextView.getText().toString())) {
                        showSubmitOrWithDrawPopupWindow("提交");
                        Tools.makeWindowDark(this);
                    } else {
                        showSubmitOrWithDrawPopupWindow("撤销");
                        Tools.makeWindowDark(this);
                    }
                } else {
                    if (userName.length() > 0 && billBean != null && !userName.equals(billBean.getOperator())
                            && !(billBean.getSAgenters() != null && Arrays.asList(billBean.getSAgenters().split(",")).contains(userName))) {
                        if (RequestDictionaries.getInstance().getMenuRight("40434")) {
                            if ("提交".equals(submitTextView.getText().toString())) {
                                showSubmitOrWithDrawPopupWindow("提交");
                                Tools.makeWindowDark(this);
                            } else {
                                showSubmitOrWithDrawPopupWindow("撤销");
                                Tools.makeWindowDark(this);
                            }
                        } else {
                            if ("提交".equals(submitTextView.getText().toString())) {
                                showToast("没有可提交的单据,请检查!");
                            } else {
                                Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                            }

                        }
                    } else {
                        if ("提交".equals(submitTextView.getText().toString())) {
                            showToast("没有可提交的单据,请检查!");
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                        }
                    }


                }
                break;
            case R.id.select_status_text_view:
                showStatusPopupWindow(selectStatusTextView);
                break;
            // The bill is reloaded before validation so the quantity checks in
            // accordingToQRGetData use current rows.
            case R.id.submit_ok:
                refreshData2(() -> {
                    CommonUtils.hideInput(AddStorageOutActivity.this);  //关闭软键盘
                    // Any existing highlight is dropped before the new row is located.
                    setBackGroundLight();

                    if (checkBoxScan != null) {
                        String bearCode = barCodeContent.getText().toString();
                        String bearCodeNumber = barCodeContentNumberEdit.getText().toString();
                        String bearCodeNumberText = barCodeContentNumberText.getText().toString();
                        // Each failed check speaks its message as well as showing it, for users
                        // working with a scanner in hand.
                        if ("".equals(bearCode)) {
                            AudioUtils.getInstance().speakText("条码不能为空，请输入");
                            Toast.makeText(this, "条码不能为空，请输入", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (checkBoxScan.isChecked() == false && "".equals(bearCodeNumber)) {
                            AudioUtils.getInstance().speakText("数量不能为空，请输入");
                            Toast.makeText(this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (checkBoxScan.isChecked() == true && "".equals(bearCodeNumberText)) {
                            AudioUtils.getInstance().speakText("数量不能为空，请输入");
                            Toast.makeText(this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // In manual mode the typed count replaces the fixed-count text, so the
                        // caller's numberEdit always carries the value the user sees.
                        if (!(checkBoxScan.isChecked())) {
                            bearCodeNumberText = bearCodeNumber;
                        }
                        // The sign rule reads the edit field: sales-return bills need a leading
                        // "-", and other bills refuse one. An empty field skips the check.
                        if (billBean != null && "销售退货".equals(billBean.getSEmergeType())) {
                            if (!"".equals(bearCodeNumber) && !bearCodeNumber.startsWith("-")) {
                                AudioUtils.getInstance().speakText("只能输入负数");
                                Toast.makeText(this, "只能输入负数！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            if (billBean != null && !"销售退货".equals(billBean.getSEmergeType())) {
                                if (!"".equals(bearCodeNumber) && bearCodeNumber.startsWith("-")) {
                                    AudioUtils.getInstance().speakText("只能输入正数");
                                    Toast.makeText(this, "只能输入正数！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }

                        // isFromScan false makes the cap messages name the numeric limit, and no
                        // voice prompt is given on success.
                        accordingToQRGetData(bearCode, bearCodeNumberText, "", false);
                    }
                });
                break;
        }
    }

    /**
     * 将所有可选条目的状态进行初始化
     */
    private void initInformation() {
        for (String str : RequestBeanInterface.PARTS) {
            CheckBean checkBean = new CheckBean();
            checkBean.setName(str);
            if (RequestBeanInterface.PARTS[1].equals(str)) {
                checkBean.setSelect(true);
            } else {
                checkBean.setSelect(false);
            }
            checkBeenList.add(checkBean);
        }
    }

    /**
     * 将所有可选条目的状态进行初始化
     */
    private void initInformations() {
        for (String str : RequestBeanInterface.ORDER_GOODS_PARTS) {
            CheckBean checkBean = new CheckBean();
            checkBean.setName(str);
            checkBeanLists.add(checkBean);
        }
    }

    /**
     * Sort popup. It first shows below the anchor; on API 24 and above it is shown again at the
     * content view's screen location offset by its height, otherwise at the plain drop-down
     * position, and update applies the new placement.
     */
    private void showStatusPopupWindow2(View view) {
        View contentView = getLayoutInflater().inflate(R.layout.popup_window2, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view, 0, 0, Gravity.START);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上的处理
            int[] location = new int[2];
            contentView.getLocationOnScreen(location);
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + contentView.getHeight());
            popupWindow.update();
        } else {
            popupWindow.showAsDropDown(view, 0, 0);
            popupWindow.update();
        }
        ListView listView = (ListView) contentView.findViewById(R.id.lv_list);
        final UnfinishedAdapter adapter = new UnfinishedAdapter(checkBeanLists, AddStorageOutActivity.this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            String name = checkBeanLists.get(position).getName();
            orderSort.setText(name); //用户选择
            List<CheckBean> list = new ArrayList<>();
            for (CheckBean b : checkBeanLists) {
                // Exactly one option ends up selected, matched by name.
                if (b.getName().equals(name)) { //用户选择index
                    b.setSelect(true);
                } else {
                    b.setSelect(false);
                }
                list.add(b);
            }
            checkBeanLists.clear();
            checkBeanLists.addAll(list);
            adapter.notifyDataSetChanged();
            popupWindow.dismiss();

            //点击排序监听事件
            if (RequestBeanInterface.ORDER_GOODS_PARTS[0].equals(name)) {//按货位正序
                if (temp != null && temp.size() > 0) {
                    Collections.sort(temp, new Comparator<ResponseCreateEmergeBillBean.DetailBean>() { //对泛型list进行自定义排序
                        public int compare(ResponseCreateEmergeBillBean.DetailBean a, ResponseCreateEmergeBillBean.DetailBean b) {
                            return a.getWare().compareTo(b.getWare());
                        }
                    });
                    notifyAdapter(temp);
                }
            } else if (RequestBeanInterface.ORDER_GOODS_PARTS[1].equals(name)) {//倒序
                if (temp != null && temp.size() > 0) {
                    Collections.reverse(temp);
                    notifyAdapter(temp);
                }
            } else if (RequestBeanInterface.ORDER_GOODS_PARTS[2].equals(name)) {//按配件编码正序
                if (temp != null && temp.size() > 0) {
                    Collections.sort(temp, new Comparator<ResponseCreateEmergeBillBean.DetailBean>() { //对泛型list进行自定义排序
                        public int compare(ResponseCreateEmergeBillBean.DetailBean a, ResponseCreateEmergeBillBean.DetailBean b) {
                            return a.getPartNo().compareTo(b.getPartNo());
                        }
                    });
                    notifyAdapter(temp);
                }
            } else if (RequestBeanInterface.ORDER_GOODS_PARTS[3].equals(name)) {//倒序
                if (temp != null && temp.size() > 0) {
                    Collections.reverse(temp);
                    notifyAdapter(temp);
                }
            }
        });
    }

    /**
     * 点击扫码按钮,打开扫码界面
     */
    private void openScanning() {
        titleFirstShow.setVisibility(View.GONE);
        titleSecondShow.setVisibility(View.VISIBLE);
        scanImageButton.setVisibility(View.VISIBLE);
        scanTextView.setVisibility(View.GONE);
        sortLayout.setVisibility(View.GONE);
        submitOk.setVisibility(View.VISIBLE);
        cjName.setText("出库扫描中");
        //编辑、删除、打印按钮隐藏
        editImageButton.setVisibility(View.GONE);
        deleteCurrentImageButton.setVisibility(View.GONE);
        printButton.setVisibility(View.GONE);

        //显示全部明细
        if (selectStatusTextView != null) {
            // Forcing the all-rows filter puts done rows into searchBeans too, so a barcode whose
            // rows are complete is still found locally and is answered with the cap message rather
            // than a server lookup.
            List<CheckBean> list = new ArrayList<>();
            for (CheckBean b : checkBeenList) {
                if (b.getName().equals(RequestBeanInterface.PARTS[0])) { //用户选择index
                    b.setSelect(true);
                } else {
                    b.setSelect(false);
                }
                list.add(b);
            }
            checkBeenList.clear();
            checkBeenList.addAll(list);
            selectStatusTextView.setText(RequestBeanInterface.PARTS[0]);
            accordingSpinnerSelectData();
        }
    }

    /**
     * Follow-up action that refreshData2 runs after a successful reload.
     */
    private interface Callback {
        void callback();
    }

    /**
     * 扫码完成请提交
     */
    private void showCompleteDialog() {
        new MultipleDialog(this)
                .setTitleText("扫码完成")
                .setContentText("此单已全部扫码完毕！")
                .setContentColor(R.color.textcolor)
                .addSolidBtn("提交", dialog -> {
                    dialog.dismiss();
                    submitTextView.performClick();
                })
                .addSolidBtn("审核", dialog -> {
                    dialog.dismiss();
                    checkTextView.performClick();
                })
                .addHollowBtn("取消")
                .show();
    }

    /**
     * 根据二维码的数据来获取表中的数据
     *
     * @param scanResult 扫描的条码结果
     * @param numberEdit 输入的数量
     * @param isDialog   是否是Dialog传过来的数据
     * @param isFromScan 是否来自扫码
     */
    private void accordingToQRGetData(String scanResult, String numberEdit, String isDialog, boolean isFromScan) {
        String scanningResults = scanResult;  //得到的条码
        // A second scan that arrives before the previous request and refresh have finished is
        // dropped without a prompt.
        if (!isScan) { //当前正在扫码，不进行二次提交
            return;
        }
        isScan = false;

        detailBeanTemp = null;
        needBeans.clear();

        int position = -1;
        boolean hasData = false; //默认没有查到数据

        // Matching is exact barcode equality. needBeans gathers every match in list order, and
        // position ends on the last match because the loop does not break.
        if (searchBeans != null && searchBeans.size() > 0) {
            for (int i = 0; i < searchBeans.size(); i++) {
                ResponseCreateEmergeBillBean.DetailBean bean = searchBeans.get(i);
                if (bean != null && searchContentClearText != null && scanningResults.equals(bean.getBarCode())) {
                    needBeans.add(bean);
                    position = i;
                    hasData = true;
                }
            }
        } else {
            // With no rows loaded, the error dialog and voice prompt fire here and the gate is
            // released. The code then still falls through to the server lookup below, whose
            // callback finds searchBeans empty and does nothing more.
            mistakeDialog();
            String content = "没有查到数据";   //手动输入
            if (isFromScan) {
                content = "错误";   //扫码
            }
            AudioUtils.getInstance().speakText(content);
            isScan = true;
        }

        // Highlights and scrolls to the last matching row; notifyAdapter may later move the
        // highlight to the first unfinished row.
        if (hasData) {
            backgroundLight = true;
            backgroundLightPosition = position;
            iSScanAdapter.notifyDataSetChanged();
            manager.scrollToPositionWithOffset(position, 0);

            //找出第一条还未出库完成的明细
            double needStorage = 0;
            // Picks the first matched row that is not complete. With matches A (CanQty 5, sum 5)
            // and B (CanQty 3, sum 1), B is chosen and needStorage becomes 2.
            for (int i = 0; i < needBeans.size(); i++) {
                ResponseCreateEmergeBillBean.DetailBean bean = needBeans.get(i);
                double canQty = bean.getCanQty();
                double detailQty = BigDecimal.valueOf(bean.getZCQty()).add(BigDecimal.valueOf(bean.getTCQty())).add(BigDecimal.valueOf(bean.getEndOffQty())).doubleValue(); //本次出库+本次退仓+本次终止出库
                if (Double.compare(canQty, detailQty) != 0) {  //比较两个double或者float的大小
                    //            未完成
                    needStorage = canQty - detailQty; //需要出库数量
                    detailBeanTemp = needBeans.get(i);
                    break;
                }
            }

            // Every matched row is complete, so needStorage is still 0 and the message reports a
            // cap of zero.
            if (detailBeanTemp == null) {
                showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(needStorage) + "]");
                AudioUtils.getInstance().speakText(!isFromScan ? "数量不能大于[" + CommonUtils.keepTwoDecimal2(needStorage) + "]" : "错误");
                closeDialog();
                isScan = true;
                return;
            }

            // Pinning the row lets notifyAdapter find it again after the follow-up refresh.
            pkid = detailBeanTemp.getPKID();
            // With isDialog "ok" the row is only recorded and the count field filled; nothing is
            // sent.
            if ("ok".equals(isDialog)) {//修改了numberEdit
                isScan = true;
                closeDialog();
                barCodeContentNumberEdit.setText(numberEdit);
                return;
            }

            //numberStorage是本次出库的数量
            double numberStorage = 0;
            // A count that fails to parse is refused without a request.
            try {
                if (checkBoxScan.isChecked()) {
                    if (billBean != null && "销售退货".equals(billBean.getSEmergeType())) {
                        numberStorage = Double.parseDouble("-1");
                    } else {
                        numberStorage = Double.parseDouble("1");
                    }
                } else {
                    numberStorage = Double.parseDouble(barCodeContentNumberEdit.getText().toString());
                }
            } catch (Exception e) {
                showToast("数量格式错误");
                AudioUtils.getInstance().speakText("错误");
                closeDialog();
                isScan = true;
                return;
            }
            // These three fields are the quantities already recorded on the row.
            double bLQty = detailBeanTemp.getZCQty(); // 本次出库
            double dIEndOffQty = detailBeanTemp.getTCQty(); // 本次退仓
            double endQty = detailBeanTemp.getEndOffQty(); // 本次终止出库


            // BigDecimal addition keeps decimal counts exact before the comparison.
            double total = BigDecimal.valueOf(numberStorage).add(BigDecimal.valueOf(bLQty)).add(BigDecimal.valueOf(dIEndOffQty)).add(BigDecimal.valueOf(endQty)).doubleValue();
            // Outgoing counts may not push the total above CanQty: with CanQty 10, ZCQty 8 and
            // TCQty 1, adding 2 gives 11 and is refused with a cap of 1. Negative counts may not
            // push the total below CanQty: with CanQty -5 and ZCQty -4, adding -2 gives -6 and is
            // refused with a cap of -1. Both cases show the same message text.
            if (numberStorage >= 0) {
                if (total > detailBeanTemp.getCanQty()) {
                    double noNumber = detailBeanTemp.getCanQty() - (bLQty + dIEndOffQty + endQty);
                    showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(noNumber) + "]");
                    AudioUtils.getInstance().speakText(!isFromScan ? "数量不能大于[" + CommonUtils.keepTwoDecimal2(noNumber) + "]" : "错误");
                    closeDialog();
                    isScan = true;
                    return;
                }
            } else {
                if (total < detailBeanTemp.getCanQty()) {
                    double noNumber = detailBeanTemp.getCanQty() - (bLQty + dIEndOffQty + endQty);
                    showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(noNumber) + "]");
                    AudioUtils.getInstance().speakText(!isFromScan ? "数量不能大于[" + CommonUtils.keepTwoDecimal2(noNumber) + "]" : "错误");
                    closeDialog();
                    isScan = true;
                    return;
                }
            }


            RequestEditEmergeSubBean requestBean = new RequestEditEmergeSubBean();
            requestBean.setPurchaseID("" + billBean.getPurchaseID());
            requestBean.setPKID("" + detailBeanTemp.getPKID());
            // In fixed-count mode Qty is the fixed "1" or "-1" used in the check above. In manual
            // mode it is the string handed in by the caller, the typed field. EndQty is always "0" here.
            // BBarCode is 1 on both barcode paths and 0 in the row dialog and in the all-out edit.
            requestBean.setQty(checkBoxScan.isChecked() ? (numberStorage < 0 ? "-1" : "1") : numberEdit);
            requestBean.setEndQty("0");
            requestBean.setRemarks("");
            requestBean.setBBarCode(1);
            // On success the reply is decrypted into SavePick. Only scans get voice feedback, and
            // a true bEnd plays "完成" and opens the completion dialog.
            RequestOutPutStorage.getInstance().requestEditEmergeSub(tag, requestBean, new RequestOutPutStorage.OutPutEditEmergeInterface() {
                @Override
                public void callBackResponse(String result) {
                    result = AesActivity.decrypt(result);
                    SavePick savePick = new Gson().fromJson(result, SavePick.class);
                    if (isFromScan) {
                        if (savePick != null && savePick.isbEnd()) {
                            AudioUtils.getInstance().speakText("完成");
                            showCompleteDialog();
                        } else {
                            AudioUtils.getInstance().speakText("正确");
                        }
                    }
                    // The follow-up refresh reopens the gate once the rows are reloaded:
                    // refreshData3 in fixed-count mode and refreshData4 in manual mode.
                    if (checkBoxScan != null && checkBoxScan.isChecked()) {
                        refreshData3();
                    } else {
                        refreshData4();
                    }
                    // Input fields are cleared for the next barcode while the refresh is still
                    // running.
                    barCodeContent.setText("");
                    barCodeContentNumberEdit.setText("");
                }

                @Override
                public void onError(String errorData) {
                    // A failed post reopens the gate right away so the user can scan again.
                    isScan = true;
                    showToast(errorData);
                    AudioUtils.getInstance().speakText("错误");
                }
            });
        } else {
            //请求服务器数据，
            RequestGetPartInfoByBarCodeBean requestBean = new RequestGetPartInfoByBarCodeBean();
            requestBean.setBarCode(scanningResults);
            requestBean.setBWare("false");
            requestBean.setDepot("");
            RequestOutPutStorage.getInstance().requestGetPartInfoByBarCode(tag, requestBean, new RequestOutPutStorage.GetPartInfoByBarCodeInterface() {
                @Override
                public void callBack(List<ResponseGetPartInfoByBarCodeBean> getPartInfoByBarCodeBeans) {
                    if (getPartInfoByBarCodeBeans != null && getPartInfoByBarCodeBeans.size() > 0) {
                        //获取从服务器请求回来的数据
                        ResponseGetPartInfoByBarCodeBean serverBackData = getPartInfoByBarCodeBeans.get(0);
                        if (searchBeans != null && searchBeans.size() > 0) {
                            boolean findFlag = false; //默认没有找到
                            for (int i = 0; i < searchBeans.size(); i++) {
                                ResponseCreateEmergeBillBean.DetailBean detailBean = searchBeans.get(i);
                                // A row matches when PartInno is equal and each optional property
                                // the server flags also agrees: batch number when SInputNo is
                                // non-empty, ware property when BWareProperty is set, ware when
                                // BWare is set, and depot when BDepot is set. PartInno 77 with
                                // only BWare set and ware "A-01" matches rows of part 77 at ware
                                // A-01 with any batch or depot.
                                if (detailBean != null && searchContentClearText != null && serverBackData.getPartInno() == detailBean.getPartinno()
                                        && (//不勾选批次号
                                        "".equals(serverBackData.getSInputNo()) ||
                                                //勾选批次号
                                                serverBackData.getSInputNo().equals(detailBean.getInputNo())) &&
                                        (//不勾选配件性质
                                                !serverBackData.isBWareProperty() ||
                                                        //勾选配件性质
                                                        serverBackData.getSWareProperty().equals(detailBean.getSWareProperty())) &&
                                        (//不勾选货位号
                                                !serverBackData.isBWare() ||
                                                        //指定货位号
                                                        serverBackData.getWare().equals(detailBean.getWare())) &&
                                        (//不勾选库房
                                                !serverBackData.isBDepot() ||
                                                        //指定库房
                                                        serverBackData.getDepot().equals(detailBean.getDepot()))) {
                                    needBeans.add(detailBean);
                                    findFlag = true;
                                }
                            }

                            if (findFlag) {
                                //找出第一条还未出库完成的明细
                                double needStorage = 0;
                                // Same first-unfinished rule as the local path; if every match is
                                // complete the cap message reports zero.
                                for (int i = 0; i < needBeans.size(); i++) {
                                    ResponseCreateEmergeBillBean.DetailBean bean = needBeans.get(i);
                                    double canQty = bean.getCanQty();
                                    double detailQty = BigDecimal.valueOf(bean.getZCQty()).add(BigDecimal.valueOf(bean.getTCQty())).add(BigDecimal.valueOf(bean.getEndOffQty())).doubleValue(); //本次出库+本次退仓+本次终止出库
                                    if (Double.compare(canQty, detailQty) != 0) {  //比较两个double或者float的大小
                                        //            未完成
                                        needStorage = canQty - detailQty; //需要出库数量
                                        detailBeanTemp = needBeans.get(i);
                                        break;
                                    }
                                }

                                if (detailBeanTemp == null) {
                                    isScan = true;
                                    showToast("数量不能大于[" + CommonUtils.keepTwoDecimal2(needStorage) + "]");
                                    AudioUtils.getInstance().speakText(!isFromScan ? "数量不能大于[" + CommonUtils.keepTwoDecimal2(needStorage) + "]" : "错误");
                                    closeDialog();
                                    return;
                                }

                                pkid = detailBeanTemp.getPKID();
                                if ("ok".equals(isDialog)) {//修改了numberEdit
                                    // In the "ok" case the field shows the server's quantity and
                                    // nothing is sent.
                                    barCodeContentNumberEdit.setText(CommonUtils.keepTwoDecimal2(serverBackData.getNQty()));
                                    isScan = true;
                                    closeDialog();
                                    return;
                                }

                                RequestEditEmergeSubBean requestBean = new RequestEditEmergeSubBean();
                                requestBean.setPurchaseID("" + billBean.getPurchaseID());
                                requestBean.setPKID("" + detailBeanTemp.getPKID());

                                // Manual mode sends the typed count. Fixed-count mode sends the
                                // server's NQty, which the fixed-count text also displays.
                                if (!checkBoxScan.isChecked()) {
                                    requestBean.setQty(numberEdit);
                                } else {
                                    requestBean.setQty("" + serverBackData.getNQty()); //带有符号（正负数）
                                }


                                requestBean.setEndQty("0");
                                requestBean.setBBarCode(1);

                                barCodeContentNumberText.setText(CommonUtils.keepTwoDecimal2(serverBackData.getNQty()));
                                RequestOutPutStorage.getInstance().requestEditEmergeSub(tag, requestBean, new RequestOutPutStorage.OutPutEditEmergeInterface() {
                                    @Override
                                    public void callBackResponse(String result) {
                                        // Success handling matches the local path: voice feedback
                                        // for scans, the completion dialog on bEnd, the
                                        // mode-specific refresh that reopens the gate, and cleared
                                        // input fields.
                                        result = AesActivity.decrypt(result);
                                        SavePick savePick = new Gson().fromJson(result, SavePick.class);
                                        if (isFromScan) {
                                            if (savePick != null && savePick.isbEnd()) {
                                                AudioUtils.getInstance().speakText("完成");
                                                showCompleteDialog();
                                            } else {
                                                AudioUtils.getInstance().speakText("正确");
                                            }
                                        }

                                        if (checkBoxScan != null && checkBoxScan.isChecked()) {
                                            refreshData3();
                                        } else {
                                            refreshData4();
                                        }
                                        barCodeContent.setText("");
                                        barCodeContentNumberEdit.setText("");
                                    }

                                    @Override
                                    public void onError(String errorData) {
                                        // This exact server message also opens the "not found"
                                        // dialog before the toast and voice prompt.
                                        if ("没有查到数据!".equals(errorData)) {
                                            mistakeDialog();
                                        }
                                        isScan = true;
                                        showToast(errorData);
                                        AudioUtils.getInstance().speakText("错误");
                                    }
                                });
                            } else {
                                // The part exists but no loaded row fits its properties; the short
                                // "错误" prompt is spoken for scans and the longer "没有查到数据" for
                                // typed input.
                                mistakeDialog();
                                String content = "没有查到数据";
                                if (isFromScan) {
                                    content = "错误";
                                }
                                AudioUtils.getInstance().speakText(content);
                                isScan = true;
                                closeDialog();
                            }
                        }
                    } else {
                        // The server returned no part for this barcode.
                        mistakeDialog();
                        String content = "没有查到数据";
                        if (isFromScan) {
                            content = "错误";
                        }
                        AudioUtils.getInstance().speakText(content);
                        isScan = true;
                        closeDialog();
                    }
                }

                // Lookup failure reopens the gate first so that scanning can continue.
                @Override
                public void onError(String errorData) {
                    isScan = true;
                    if ("没有查到数据!".equals(errorData)) {
                        mistakeDialog();
                    }
                    showToast(errorData);
                    AudioUtils.getInstance().speakText("错误");
                }
            });
        }
    }

    /**
     * 删除整张单据
     */
    private void deleteAll() {
        View contentView = getLayoutInflater().inflate(R.layout.submit_and_check_order_popupwindow, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        TextView title = (TextView) contentView.findViewById(R.id.tips_title);
        title.setText("删除提示");
        TextView contentText = (TextView) contentView.findViewById(R.id.message_tips);
        contentText.setText("您确定要删除此单据吗");

        final TextView okSubmitOrder = (TextView) contentView.findViewById(R.id.ok_submit_order);
        okSubmitOrder.setText("确定");
        TextView cancelOrder = (TextView) contentView.findViewById(R.id.cancel_order);
        cancelOrder.setText("取消");
        popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(AddStorageOutActivity.this));
        cancelOrder.setOnClickListener(view -> popupWindow.dismiss());
        ((ImageView) contentView.findViewById(R.id.cancel_image_view)).setOnClickListener(view -> popupWindow.dismiss());

        okSubmitOrder.setOnClickListener(view -> {
            // The confirm button is disabled while the request runs so a double tap cannot send
            // two deletes.
            okSubmitOrder.setClickable(false); //删除单据后设置不可点击
            RequestDeleteEmergeBean requestDeleteEmergeBean = new RequestDeleteEmergeBean();
            requestDeleteEmergeBean.setPurchaseID(billBean.getPurchaseID() + "");
            requestDeleteEmergeBean.setPurchaseXSID(purchaseXSID);
            requestDeleteEmergeBean.setEmergeType(emergeType);
            // Sends PurchaseID, PurchaseXSID and EmergeType; on success the screen closes, since
            // the bill no longer exists.
            RequestOutPutStorage.getInstance().requestDeleteEmerge(tag, requestDeleteEmergeBean, new RequestOutPutStorage.DeleteEmergeInterface() {
                @Override
                public void callBack() {
                    AddStorageOutActivity.this.finish();
                    Toast.makeText(AddStorageOutActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    popupWindow.dismiss();
                    okSubmitOrder.setClickable(true); //删除单据后成功后设置可以点击
                }

                @Override
                public void onError() {

                }
            });
        });
    }

    /**
     * Maps the status label to a list: PARTS[1] shows undone rows, PARTS[2] done rows and PARTS[0]
     * all rows. Any other label leaves the adapter untouched.
     */
    private void accordingSpinnerSelectData() {
        if (RequestBeanInterface.PARTS[1].equals(selectStatusTextView.getText().toString())) {
            notifyAdapter(undoneDetailBeans);
        } else if (RequestBeanInterface.PARTS[2].equals(selectStatusTextView.getText().toString())) {
            notifyAdapter(doneDetailBeans);
        } else if (RequestBeanInterface.PARTS[0].equals(selectStatusTextView.getText().toString())) {
            notifyAdapter(allDetailBeans);
        }
    }

    /**
     * One confirmation popup serves three actions chosen by the content string, which sets the
     * title, the message and what the confirm button does.
     */
    private void showSubmitOrWithDrawPopupWindow(String content) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.submit_and_check_order_popupwindow, null);
        TextView cancelOrder = (TextView) contentView.findViewById(R.id.cancel_order);
        TextView okSubmitOrder = (TextView) contentView.findViewById(R.id.ok_submit_order);
        TextView messageTips = (TextView) contentView.findViewById(R.id.message_tips);
        TextView tipsTitle = contentView.findViewById(R.id.tips_title);

        if ("提交".equals(content)) {
            tipsTitle.setText("提交确认");
            messageTips.setText("您确定要提交此出库单？");
        } else if ("撤销".equals(content)) {
            tipsTitle.setText("撤销确认");
            messageTips.setText("您确定要撤销此出库单？");
        } else if ("审核".equals(content)) {
            tipsTitle.setText("审核确认");
            messageTips.setText("您确定要审核此出库单？");
        }
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        cancelOrder.setOnClickListener(view -> popupWindow.dismiss());
        ((ImageView) contentView.findViewById(R.id.cancel_image_view)).setOnClickListener(view -> popupWindow.dismiss());
        // 提交后设置不可点击
        okSubmitOrder.setOnClickListener(view -> {
            // The button is disabled at once, and every outcome that leaves the popup usable
            // re-enables it.
            okSubmitOrder.setClickable(false);
            boolean submit = "提交".equals(content);
            if (submit) {
                // 提交
                // 遍历出库数量来决定能否提交
                double allout = 0.0; // 总出库
                double endcyqty = 0.0; // 退仓
                double endoffqty = 0.0; // 终止出库
                // Totals come from allDetailBeans, so rows hidden by the filter still count. Each
                // total is taken in absolute value after summing, so rows with ZCQty 2 and -2 and
                // no other quantities total 0 and are refused.
                for (int i = 0; i < allDetailBeans.size(); i++) {
                    ResponseCreateEmergeBillBean.DetailBean detailBean = allDetailBeans.get(i);
                    allout += detailBean.getZCQty(); //配件出库数量
                    endcyqty += detailBean.getTCQty(); //退仓数量
                    endoffqty += detailBean.getEndOffQty();
                }
                if (Math.abs(allout) + Math.abs(endcyqty) + Math.abs(endoffqty) < 0.1) {
                    okSubmitOrder.setClickable(true);
                    Toast.makeText(AddStorageOutActivity.this, "数量不能为0", Toast.LENGTH_SHORT).show();
                } else {
                    RequestConfirmEmergeBean requestDeleteEmergeBean = new RequestConfirmEmergeBean();
                    requestDeleteEmergeBean.setPurchaseID(billBean.getPurchaseID() + "");
                    // Submit posts to "ConfirmEmerge" and then reloads, which also updates the
                    // button label through showStatus.
                    RequestOutPutStorage.getInstance().requestConfirmEmerge(tag, "ConfirmEmerge", requestDeleteEmergeBean, new RequestOutPutStorage.ConfirmEmergeInterface() {
                        @Override
                        public void callBack() {
                            refreshData2();
                            popupWindow.dismiss();
                            okSubmitOrder.setClickable(true);
                            MobclickAgent.onEvent(AddStorageOutActivity.this, "Event_EX_WareHouse_Detail_Submit");
                        }

                        @Override
                        public void onError() {
                            okSubmitOrder.setClickable(true);
                        }
                    });
                }
            } else if ("撤销".equals(content)) {
                RequestConfirmEmergeBean requestDeleteEmergeBean = new RequestConfirmEmergeBean();
                requestDeleteEmergeBean.setPurchaseID(billBean.getPurchaseID() + "");
                // Withdraw uses the same request type against "ReturnEmerge".
                RequestOutPutStorage.getInstance().requestConfirmEmerge(tag, "ReturnEmerge", requestDeleteEmergeBean, new RequestOutPutStorage.ConfirmEmergeInterface() {
                    @Override
                    public void callBack() {
                        refreshData2();
                        popupWindow.dismiss();
                        okSubmitOrder.setClickable(true);
                    }

                    @Override
                    public void onError() {
                        okSubmitOrder.setClickable(true); //撤销单据后仍然设置可以点击
                    }
                });
            } else if ("审核".equals(content)) { //审核单据
                //出库数量和终止数量总和为0时不能审核，
                //不为0再进入遍历，判断部分审核还是全部审核
                List<ResponseCreateEmergeBillBean.DetailBean> detail = billBean.getDetail();
                double AllCount = 0; //单据出库数量和终止数量总和
                for (int i = 0; i < detail.size(); i++) {
                    ResponseCreateEmergeBillBean.DetailBean detailBean = detail.get(i);
                    AllCount += detailBean.getTCQty() + detailBean.getZCQty() + detailBean.getEndOffQty();
                }
                if (Math.abs(AllCount) == 0) {
                    okSubmitOrder.setClickable(true);
                    Toast.makeText(AddStorageOutActivity.this, "本次出库数量和终止数量不能全为0，请检查", Toast.LENGTH_SHORT).show();
                } else {
                    //遍历单据中所有明细，（出库数量+退仓数量+终止出库数量） < 应出库数量时提示部分出库
                    for (ResponseCreateEmergeBillBean.DetailBean detailBean : detail) {
                        double ChukuCount = 0; //（实际出库数量+终止出库数量）
                        double yinchukuCount = detailBean.getCanQty();  //应出库量
                        ChukuCount += detailBean.getTCQty() + detailBean.getZCQty() + detailBean.getEndOffQty();
                        if (ChukuCount < yinchukuCount) {
                            showAuditDialog(popupWindow, okSubmitOrder); //调用审核dialog审核弹框
                            return;
                        }
                    }
                    httpVerifyEmerge(popupWindow, okSubmitOrder); //请求审核接口
                }
            }
        });
        // Restores window brightness however the popup closes.
        popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(AddStorageOutActivity.this));
    }


    /**
     * 请求审核接口
     */
    private void httpVerifyEmerge(PopupWindow popupWindow, TextView okSubmitOrder) {

        RequestVerifyEmergeBean requestVerifyEmergeBean = new RequestVerifyEmergeBean();
        requestVerifyEmergeBean.setPurchaseID(billBean.getPurchaseID() + "");
        requestVerifyEmergeBean.setPurchaseXSID(purchaseXSID);
        requestVerifyEmergeBean.setPurchaseXSNo(purchaseXSNo);
        requestVerifyEmergeBean.setEmergeNo(billBean.getEmergeNo());
        requestVerifyEmergeBean.setEmergeType(emergeType);
        boolean selfPart = (boolean) SharedPreferencesUtil.getData(this, "SelfPart", false);
        requestVerifyEmergeBean.setSelfPart(selfPart);


        RequestOutPutStorage.getInstance().requestVerifyEmerge(tag, requestVerifyEmergeBean, new RequestOutPutStorage.VerifyEmergeInterface() {
            //请求审核接口
            @Override
            public void callBack() {
                popupWindow.dismiss();
                okSubmitOrder.setClickable(true);
                Toast.makeText(AddStorageOutActivity.this, "审核成功", Toast.LENGTH_SHORT).show();
                MobclickAgent.onEvent(AddStorageOutActivity.this, "Event_EX_WareHouse_Detail_Audit");
                finish();
            }

            @Override
            public void onError() {
                okSubmitOrder.setClickable(true);
            }
        });
    }

    /**
     * 弹出提示dialog框，是否要部分出库审核
     */
    private void showAuditDialog(PopupWindow popupWindow, TextView okSubmitOrder) {
        AlertDialog shehedialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        TextView titlename = (TextView) shehedialog.getView(R.id.titlename);    //标题
        TextView deteleneirong = (TextView) shehedialog.getView(R.id.deteleneirong);    //提示内容
        ImageView cancelImageView = (ImageView) shehedialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = (TextView) shehedialog.getView(R.id.shehequxiao);
        TextView shehequeren = (TextView) shehedialog.getView(R.id.shehequeren);
        titlename.setText("提示信息");
        deteleneirong.setText("出库数量小于应出库数量，是否为部分出库?");

        cancelImageView.setOnClickListener(view -> {   //x按钮
            shehedialog.dismiss();
            okSubmitOrder.setClickable(true);
            popupWindow.dismiss();
        });
        shehequxiao.setOnClickListener(view -> { //取消
            shehedialog.dismiss();
            okSubmitOrder.setClickable(true);
            popupWindow.dismiss();
        });
        shehequeren.setOnClickListener(view -> { //确认
            shehedialog.dismiss();
            httpVerifyEmerge(popupWindow, okSubmitOrder); //请求审核接口
        });
        shehedialog.show();
    }

    /**
     * 条码没有找到时，错误提示
     */
    private void mistakeDialog() {
        auditDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .setOnclickListener(R.id.shehequxiao, view -> {
                    backgroundLight = false;
                    auditDialog.dismiss();
                })
                .create();

        ImageView cancelOrder = (ImageView) auditDialog.getView(R.id.cancel_image_view);
        cancelOrder.setOnClickListener(view -> auditDialog.dismiss());
        dialogSubmit = (TextView) auditDialog.getView(R.id.shehequeren);
        dialogSubmit.setOnClickListener(view -> {
            titleSecondShow.setVisibility(View.VISIBLE);
            auditDialog.dismiss();
            dialogSubmit.setClickable(false);
            Tools.makeWindowLight(AddStorageOutActivity.this);
            MobclickAgent.onEvent(AddStorageOutActivity.this, "Event_Day_Check_Detail_Submit");
        });

        ((TextView) auditDialog.getView(R.id.titlename)).setText("错误提示");
        ((TextView) auditDialog.getView(R.id.deteleneirong)).setText("没有查到数据,是否继续扫描？");
        auditDialog.show();
    }

    /**
     * 选择责任人
     */
    public void selectResponsiblePeople(View view, ClearEditText textView, TextView tvJingbanren) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Depot", billBean.getDepot());
            jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", FILE_NAME).toString());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", FILE_NAME).toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", FILE_NAME).toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", FILE_NAME).toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", FILE_NAME).toString());
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", FILE_NAME).toString());
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String parameter = AesActivity.encrypt(jsonObject.toString());
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME)
                + "GetAgenterList?parameter=" + parameter;

        OkHttpUtils.get().tag(tag).url(url).build().execute(new StringCallback() {


            @Override
            public void onResponse(String response, int id) {
                if (response != null) {
                    String result = AesActivity.decrypt(response);
                    responsePeopleBeanList = new Gson().fromJson(result, new TypeToken<List<ResponsePeopleBean>>() {
                    }.getType());
                    showPopupWindow(responsePeopleBeanList, view, textView, tvJingbanren);
                }
            }
        });
    }

    /**
     * Agent picker 400 pixels wide. Each tap toggles that person's type flag and rebuilds the
     * field from all flagged people in list order, each followed by a comma, so picking A and then
     * B gives "A,B,". Closing the picker turns the arrow back down.
     */
    private void showPopupWindow(final List<ResponsePeopleBean> mResponsePeopleBeens, View view, ClearEditText textView, TextView tvJingbanren) {
        //设置contentView
        View contentView = getLayoutInflater().inflate(R.layout.popup_window, null);
        contentView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        final PopupWindow popupWindow = new PopupWindow(contentView, 400,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable()); //点击外部popueWindow消失
        popupWindow.showAsDropDown(textView, 0, 0);
        popupWindow.setOnDismissListener(() -> {//关闭时恢复箭头图标
            Drawable downDrawable = ContextCompat.getDrawable(this, R.drawable.print_arrow_down);
            downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
            tvJingbanren.setCompoundDrawables(null, null, downDrawable, null);
        });

        ListView listView;
        listView = (ListView) contentView.findViewById(R.id.lv_list);
        final OperatorAdapter buyerAdapter = new OperatorAdapter(this);
        buyerAdapter.setList(mResponsePeopleBeens);
        listView.setAdapter(buyerAdapter);

        final StringBuilder builder = new StringBuilder();

        listView.setOnItemClickListener((parent, view1, position, id) -> {
            ResponsePeopleBean responsePeopleBean = mResponsePeopleBeens.get(position);
            boolean type = responsePeopleBean.getType();
            responsePeopleBean.setType(!type);
            builder.delete(0, builder.length());
            for (int i = 0; i < mResponsePeopleBeens.size(); i++) {
                ResponsePeopleBean mResponsePeopleBean = mResponsePeopleBeens.get(i);
                if (mResponsePeopleBean.getType()) {
                    builder.append(mResponsePeopleBean.getSPerName());
                    builder.append(",");
                }
            }
            if (textView != null) {
                textView.setText(builder.toString());
            }

            buyerAdapter.notifyDataSetChanged();

        });
    }

    /**
     * 修改经办人
     */
    private void showOperatorDialog() {
        View view = View.inflate(this, R.layout.operator_popwindow, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(AddStorageOutActivity.this)
                .setContentView(view)
                .setWidthAbdHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        alertDialog.show();

        final TextView tvJingbanren = (TextView) view.findViewById(R.id.jingbanrensousuo);
        responsiblePeople = (ClearEditText) view.findViewById(R.id.rukujingbanren);
        final ClearEditText peopleRemark = (ClearEditText) view.findViewById(R.id.jingbanrenbeizhu);
        if (billBean != null) {
            responsiblePeople.setText(billBean.getSAgenters());
            peopleRemark.setText(billBean.getRemarks());
        } else {
            responsiblePeople.setText("");
            peopleRemark.setText("");

        }
        tvJingbanren.setOnClickListener(view1 -> {
            selectResponsiblePeople(view1, responsiblePeople, tvJingbanren);
            Drawable upDrawable = ContextCompat.getDrawable(AddStorageOutActivity.this, R.drawable.print_arrow_up);
            upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
            tvJingbanren.setCompoundDrawables(null, null, upDrawable, null);
        });
        TextView textView = (TextView) view.findViewById(R.id.cancel);
        textView.setOnClickListener(view2 -> { //取消
            Tools.makeWindowLight(AddStorageOutActivity.this);
            alertDialog.dismiss();
        });

        final TextView okOperator = (TextView) view.findViewById(R.id.submit);
        okOperator.setOnClickListener(view2 -> {  //确认修改经办人
            // The dialog closes as soon as the request is sent; the button is re-enabled by
            // editResponsiblePeople's callbacks.
            if (responsiblePeople != null && peopleRemark != null) {
                okOperator.setClickable(false);
                editResponsiblePeople(responsiblePeople, peopleRemark, okOperator);
                alertDialog.dismiss();
                Tools.makeWindowLight(AddStorageOutActivity.this);
                MobclickAgent.onEvent(this, "Event_EX_WareHouse_Detail_Edit");
            }
        });
        alertDialog.setOnDismissListener(dialogInterface -> Tools.makeWindowLight(AddStorageOutActivity.this));
        view.findViewById(R.id.cancel_image_view).setOnClickListener(view1 -> {
            Tools.makeWindowLight(AddStorageOutActivity.this);
            alertDialog.dismiss();
        });
    }

    /**
     * 修改经办人信息
     */
    public void editResponsiblePeople(ClearEditText responsiblePeople, ClearEditText peopleRemark, final TextView okOperator) {

        String HxsAagenters = responsiblePeople.getText().toString();
        // Removes one trailing comma left by the picker, so "A,B," becomes "A,B"; an input ending
        // in ",," keeps one comma.
        if (!"".equals(HxsAagenters) && HxsAagenters.lastIndexOf(",") == HxsAagenters.length() - 1) {
            HxsAagenters = HxsAagenters.substring(0, HxsAagenters.length() - 1);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", billBean.getPurchaseID());
            jsonObject.put("sAgenters", HxsAagenters);
            jsonObject.put("Remarks", peopleRemark.getText().toString());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            // Missing CorpID and LoginID default to "0" here, where the reload requests use "".
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "0"));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", "0"));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            jsonObject.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME) + "EditEmergeHead";

        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .content("=" + AesActivity.encrypt(jsonObject.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id, String error) {
                        super.onError(call, e, id, error);
                        if (okOperator != null) {
                            okOperator.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (okOperator != null) {
                            okOperator.setClickable(true);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Toast.makeText(AddStorageOutActivity.this, "编辑成功！", Toast.LENGTH_SHORT).show();
                        refreshData2();
                        if (okOperator != null) {
                            okOperator.setClickable(true);
                        }
                    }
                });

    }

    /**
     * 显示状态
     */
    private void showStatusPopupWindow(View view) {
        View contentView = getLayoutInflater().inflate(R.layout.popup_window2, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view, 0, 0, Gravity.START);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上的处理
            int[] location = new int[2];
            contentView.getLocationOnScreen(location);
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + contentView.getHeight());
            popupWindow.update();
        } else {
            popupWindow.showAsDropDown(view, 0, 0);
            popupWindow.update();
        }
        ListView listView = contentView.findViewById(R.id.lv_list);
        final UnfinishedAdapter adapter = new UnfinishedAdapter(checkBeenList, AddStorageOutActivity.this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            selectStatusTextView.setText(checkBeenList.get(position).getName()); //用户选择
            List<CheckBean> list = new ArrayList<>();
            for (CheckBean b : checkBeenList) {
                if (b.getName().equals(checkBeenList.get(position).getName())) { //用户选择index
                    b.setSelect(true);
                } else {
                    b.setSelect(false);
                }
                list.add(b);
            }
            checkBeenList.clear();
            checkBeenList.addAll(list);
            adapter.notifyDataSetChanged();
            popupWindow.dismiss();
            accordingSpinnerSelectData();
        });
    }

    /**
     * Wires the print and floating buttons once the views exist.
     */
    @Override
    protected void initData() {
        printButton.setOnClickListener(view -> {
            if (billBean == null) {
                return;
            }
            // Printing the whole bill needs some recorded outgoing or returned quantity: ZCQty and
            // TCQty are summed over all rows, and a null detail list counts as zero.
            List<ResponseCreateEmergeBillBean.DetailBean> detail = billBean.getDetail();
            double Outstore = 0.0; // 出库数量
            double Backstore = 0.0; // 本次退仓数量

            for (int i = 0; detail != null && i < detail.size(); i++) {
                ResponseCreateEmergeBillBean.DetailBean detailBean = detail.get(i);
                Outstore += detailBean.getZCQty(); //配件出库数量
                Backstore += detailBean.getTCQty(); //退仓数量

            }
            if ((Outstore + Backstore) == 0) {
                CommonUtils.showToast(AddStorageOutActivity.this, "未有已出库的商品明细，无法打印");
            } else {
                // Whole-bill print jobs carry Qty 0 and tab "EntranceFirst"; menu right "40404"
                // opens the full print page, otherwise only the barcode tab.
                PrintJumpBean bean = new PrintJumpBean();
                bean.setType("StockOutOrder");
                bean.setPurchaseID(billBean.getPurchaseID());
                bean.setPurchaseNo(billBean.getEmergeNo());
                bean.setQty(0);
                bean.setWhichTab("EntranceFirst");
                if (RequestDictionaries.getInstance().getMenuRight("40404")) {
                    MobclickAgent.onEvent(AddStorageOutActivity.this, "Event_Home_View_Middle_Quotation");
                    Intent intent = new Intent(AddStorageOutActivity.this, PrintSettingActivity.class);
                    intent.putExtra("TabName", "AllPage");
                    intent.putExtra("PrintData", bean);
                    startActivity(intent);
                } else {
                    MobclickAgent.onEvent(AddStorageOutActivity.this, "Event_Home_View_Middle_Quotation");
                    Intent intent = new Intent(AddStorageOutActivity.this, PrintSettingActivity.class);
                    intent.putExtra("TabName", "Barcode");
                    intent.putExtra("PrintData", bean);
                    startActivity(intent);
                }
            }

        });
        // Toggling the search panel also changes where hardware scans go in requestSiteOrNot.
        floatingButton.setOnClickListener(v -> {
            if (searchLayout.isShown()) {
                searchLayout.setVisibility(View.GONE);
            } else {
                searchLayout.setVisibility(View.VISIBLE);
            }
            scroolHidePart();
        });
    }

    /**
     * 折叠部分头部
     */
    private void scroolHidePart() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0)
                appBarBehavior.setTopAndBottomOffset(0);
        }
    }

    /**
     * 弹出编辑明细条目的对话框
     *
     * @param detailBean 配件条目所在的bean类
     */
    private void searchShowPopupWindow(final ResponseCreateEmergeBillBean.DetailBean detailBean) {
        alertDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.edit_out_put_detail_item)
                .fullWidth()
                .fullhight()
                .create();
        alertDialog.show();
        TextView encodeTextView = (TextView) alertDialog.findViewById(R.id.encode_text_view);//编号
        encodeTextView.setText(billBean.getEmergeNo());
        TextView partName = (TextView) alertDialog.findViewById(R.id.part_name);//配件名称
        partName.setText(detailBean.getNameC());
        TextView brand = (TextView) alertDialog.findViewById(R.id.brand);//条码
        brand.setText(detailBean.getBarCode());
        TextView factory = (TextView) alertDialog.findViewById(R.id.factory);//生产商
        factory.setText(detailBean.getFactory());
        TextView encode = (TextView) alertDialog.findViewById(R.id.tv_produce_code);//配件编号
        encode.setText(detailBean.getPartNoA());
        TextView shouldInspectionNumber = (TextView) alertDialog.findViewById(R.id.should_inspection_number);//应验数
        shouldInspectionNumber.setText(CommonUtils.keepTwoDecimal2(detailBean.getCanQty()));
        final EditText inspectionNumber = (EditText) alertDialog.findViewById(R.id.inspection_number);//验货数
        inspectionNumber.setText(CommonUtils.keepTwoDecimal2(detailBean.getZCQty()));
        TextView partProperty = (TextView) alertDialog.findViewById(R.id.part_property);//配件性质
        partProperty.setText(detailBean.getSWareProperty());
        TextView depot = (TextView) alertDialog.findViewById(R.id.depot);//货位
        depot.setText(detailBean.getWare());
        final TextView terminationNumber = (TextView) alertDialog.findViewById(R.id.termination_number);//终止数量
        terminationNumber.setText(CommonUtils.keepTwoDecimal2(detailBean.getEndOffQty()));
        // The termination field is editable only with menu right "40412".
        if (RequestDictionaries.getInstance().getMenuRight("40412")) {
            terminationNumber.setEnabled(true);
            terminationNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            terminationNumber.setEnabled(false);
            terminationNumber.setInputType(InputType.TYPE_NULL);
        }
        // For emerge type "14" the termination field is locked whatever the menu right says.
        if ("14".equals(emergeType)) {
            terminationNumber.setEnabled(false);
            terminationNumber.setInputType(InputType.TYPE_NULL);
        }

        final TextView remarkEditText = (TextView) alertDialog.findViewById(R.id.remark_edit_text);//备注
        remarkEditText.setText(detailBean.getRemarks());
        final TextView okTextView = (TextView) alertDialog.findViewById(R.id.ok_text_view);
        TextView cancel = (TextView) alertDialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(view -> alertDialog.dismiss());
        alertDialog.setOnDismissListener(dialogInterface -> Tools.makeWindowLight(AddStorageOutActivity.this));
        okTextView.setOnClickListener(view -> {
            // An empty outgoing count is refused before any parsing.
            if ("".equals(inspectionNumber.getText().toString())) {
                Toast.makeText(AddStorageOutActivity.this, "验货数不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // The count's sign must follow the sign of CanQty, and a CanQty of 0 accepts either
            // sign.
            if (detailBean.getCanQty() < 0 && !(inspectionNumber.getText().toString().startsWith("-"))) {
                Toast.makeText(AddStorageOutActivity.this, "只能输入负数！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (detailBean.getCanQty() > 0 && (inspectionNumber.getText().toString().startsWith("-"))) {
                Toast.makeText(AddStorageOutActivity.this, "只能输入正数！", Toast.LENGTH_SHORT).show();
                return;
            }
            //判断终止+出货+退件是否大于应出货数量
            double maxCurrentChuPC = 0;
            // An outgoing count that cannot be parsed is taken as 0 in the cap check.
            try {
                maxCurrentChuPC = Double.valueOf(inspectionNumber.getText().toString());
            } catch (Exception e) {

            }
            double zuizhongNumber = 0;
            try {
                // A blank termination field counts as 0; text that cannot be parsed falls back to
                // the row's current EndOffQty.
                if (!"".equals(terminationNumber.getText().toString())) {
                    zuizhongNumber = Double.valueOf(terminationNumber.getText().toString());
                }
            } catch (Exception e) {
                zuizhongNumber = detailBean.getEndOffQty();
            }
            double tuijianNumber = detailBean.getTCQty();
            // Absolute values let one rule cover both signs. With CanQty 10, EndOffQty 2 and TCQty
            // 1, up to 7 is accepted and 8 (total 11) is refused. With CanQty -10, -2 and -1, down
            // to -7 is accepted. The check uses the value in this dialog's termination field,
            // which is the value sent.
            if (Math.abs(BigDecimal.valueOf(maxCurrentChuPC).add(BigDecimal.valueOf(zuizhongNumber)).add(BigDecimal.valueOf(tuijianNumber)).doubleValue()) > Math.abs(detailBean.getCanQty())) {
                showToast("出货数不能大于应出货数");
                return;
            }

            RequestEditEmergeSubBean requestBean = new RequestEditEmergeSubBean();
            requestBean.setPurchaseID(billBean.getPurchaseID() + "");
            requestBean.setPKID(detailBean.getPKID() + "");
            requestBean.setBBarCode(0);
            requestBean.setQty("".equals(inspectionNumber.getText().toString()) ? "0" : inspectionNumber.getText().toString());
            requestBean.setEndQty("".equals(terminationNumber.getText().toString()) ? "0" : terminationNumber.getText().toString());
            requestBean.setRemarks(remarkEditText.getText().toString());

            // On success the rows reload through refreshData4 and the dialog closes; on error it
            // stays open for correction.
            RequestOutPutStorage.getInstance().requestEditEmergeSub(tag, requestBean, new RequestOutPutStorage.OutPutEditEmergeInterface() {
                @Override
                public void callBackResponse(String result) {
                    refreshData4();
                    alertDialog.dismiss();
                    Tools.makeWindowLight(AddStorageOutActivity.this);
                }

                @Override
                public void onError(String errorData) {
                }
            });
        });
    }

    @Override
    public void clickDetail(final String wareProperty, final int partInNo) {
        PartDetailsBean partDetailsBean = new PartDetailsBean();
        partDetailsBean.setsWareProperty("".equals(wareProperty) ? "完好" : wareProperty);
        partDetailsBean.setPartInno(partInNo);
        partDetailsBean.setLxtype(1);
        //跳转页面
        Intent intent = new Intent();
        intent.setClass(AddStorageOutActivity.this, PartsDetailActivity.class);
        intent.putExtra("pjxq", partDetailsBean);
        startActivity(intent);
    }

    /**
     * 点击明细条目进入编辑
     */
    @Override
    public void clickItemListener(final View view, ResponseCreateEmergeBillBean.DetailBean detailBean) {
        String userName = SharedPreferencesUtil.getData(this, "UserName", "");
        if (!((userName != null && userName.length() > 0 && billBean != null && userName.equals(billBean.getOperator()))
                || (billBean.getSAgenters() != null && Arrays.asList(billBean.getSAgenters().split(",")).contains(userName)))) {
            if (userName != null && userName.length() > 0 && billBean != null && !userName.equals(billBean.getOperator())
                    && billBean.getSAgenters() != null && !Arrays.asList(billBean.getSAgenters().split(",")).contains(userName)) {
                if (RequestDictionaries.getInstance().getMenuRight("40416") && RequestDictionaries.getInstance().getMenuRight("40402")
                        && RequestDictionaries.getInstance().getMenuRight("40434")) {
                    if (billBean != null && 1 != billBean.getStatus()) {
                        if (billBean != null && billBean.getOperator().equals(userName)) {
                            Tools.makeWindowDark(AddStorageOutActivity.this);
                            searchShowPopupWindow(detailBean);
                        } else {
                            if (billBean != null && billBean.getISubmitStatus() == 0) {
                                Tools.makeWindowDark(AddStorageOutActivity.this);
                                searchShowPopupWindow(detailBean);
                            } else {
                                Toast.makeText(AddStorageOutActivity.this, getResources().getString(R.string.is_submit), Toast.LENGTH_SHORT).show();
                            }

                        }
                    } else {
                        Toast.makeText(AddStorageOutActivity.this, getResources().getString(R.string.is_submit), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(AddStorageOutActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AddStorageOutActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
            }

        } else {
            if (RequestDictionaries.getInstance().getMenuRight("40416") && RequestDictionaries.getInstance().getMenuRight("40402")) {
                if (billBean != null && 1 != billBean.getStatus()) {
                    if (billBean != null && billBean.getOperator().equals(userName)) {
                        Tools.makeWindowDark(AddStorageOutActivity.this);
                        searchShowPopupWindow(detailBean);
                    } else {
                        if (billBean != null && billBean.getISubmitStatus() == 0) {
                            Tools.makeWindowDark(AddStorageOutActivity.this);
                            searchShowPopupWindow(detailBean);
                        } else {
                            Toast.makeText(AddStorageOutActivity.this, getResources().getString(R.string.is_submit), Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(AddStorageOutActivity.this, getResources().getString(R.string.is_submit), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AddStorageOutActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
            }

        }


    }

    /**
     * 点击从明细列表中删除指定的条目
     */
    @Override
    public void btnDeleteListener(final View view, final ResponseCreateEmergeBillBean.DetailBean detailBean, final SwipeMenuLayout swipeMenuLayout) {
        String userName = SharedPreferencesUtil.getData(this, "UserName", "");
        if (billBean != null && userName != null && userName.equals(billBean.getOperator())) {
            if (RequestDictionaries.getInstance().getMenuRight("40403")) {
                if (1 == billBean.getStatus()) {
                    Toast.makeText(this, getResources().getString(R.string.is_submit), Toast.LENGTH_SHORT).show();
                } else {
                    View contentView = getLayoutInflater().inflate(R.layout.submit_and_check_order_popupwindow, null);
                    final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable());
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    Tools.makeWindowDark(AddStorageOutActivity.this);
                    (contentView.findViewById(R.id.cancel_image_view)).setOnClickListener(view2 -> popupWindow.dismiss());
                    TextView title = (TextView) contentView.findViewById(R.id.tips_title);
                    title.setText("删除提示");
                    TextView contentText = (TextView) contentView.findViewById(R.id.message_tips);
                    contentText.setText("您确定要删除此明细吗");

                    final TextView okSubmitOrder = (TextView) contentView.findViewById(R.id.ok_submit_order);
                    okSubmitOrder.setText("确定");
                    TextView cancelOrder = (TextView) contentView.findViewById(R.id.cancel_order);
                    cancelOrder.setText("取消");
                    cancelOrder.setOnClickListener(view13 -> popupWindow.dismiss());
                    popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(AddStorageOutActivity.this));
                    // The confirm button is disabled while the request runs. On success the part
                    // name is shown, the rows reload through refreshData3 and the swipe menu
                    // closes.
                    okSubmitOrder.setOnClickListener(view12 -> {
                        okSubmitOrder.setClickable(false);
                        RequestDeleteEmergeDetailBean requestDeleteEmergeDetailBean = new RequestDeleteEmergeDetailBean();

                        requestDeleteEmergeDetailBean.setPurchaseID(billBean.getPurchaseID() + "");
                        requestDeleteEmergeDetailBean.setPurchaseXSID(purchaseXSID);
                        requestDeleteEmergeDetailBean.setEmergeType(emergeType);
                        requestDeleteEmergeDetailBean.setPKID(detailBean.getPKID() + "");

                        RequestOutPutStorage.getInstance().requestDeleteEmergeDetail(tag, requestDeleteEmergeDetailBean, new RequestOutPutStorage.DeleteEmergeDetailInterface() {
                            @Override
                            public void callBack(String partName) {
                                Toast.makeText(AddStorageOutActivity.this, "成功删除了" + partName + "配件", Toast.LENGTH_SHORT).show();
                                popupWindow.dismiss();
                                refreshData3();
                                swipeMenuLayout.smoothClose();
                                swipeMenuLayout.setIos(true);
                                okSubmitOrder.setClickable(true);
                            }
                        });
                    });
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (RequestDictionaries.getInstance().getMenuRight("40434")) {

                if (RequestDictionaries.getInstance().getMenuRight("40403")) {
                    if (1 == billBean.getStatus()) {
                        Toast.makeText(this, getResources().getString(R.string.is_submit), Toast.LENGTH_SHORT).show();
                    } else {
                        View contentView = getLayoutInflater().inflate(R.layout.submit_and_check_order_popupwindow, null);
                        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable());
                        popupWindow.setFocusable(true);
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        Tools.makeWindowDark(AddStorageOutActivity.this);
                        (contentView.findViewById(R.id.cancel_image_view)).setOnClickListener(view2 -> popupWindow.dismiss());
                        TextView title = (TextView) contentView.findViewById(R.id.tips_title);
                        title.setText("删除提示");
                        TextView contentText = (TextView) contentView.findViewById(R.id.message_tips);
                        contentText.setText("您确定要删除此明细吗");

                        final TextView okSubmitOrder = (TextView) contentView.findViewById(R.id.ok_submit_order);
                        okSubmitOrder.setText("确定");
                        TextView cancelOrder = (TextView) contentView.findViewById(R.id.cancel_order);
                        cancelOrder.setText("取消");
                        cancelOrder.setOnClickListener(view13 -> popupWindow.dismiss());
                        popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(AddStorageOutActivity.this));
                        okSubmitOrder.setOnClickListener(view12 -> {
                            okSubmitOrder.setClickable(false);
                            RequestDeleteEmergeDetailBean requestDeleteEmergeDetailBean = new RequestDeleteEmergeDetailBean();

                            requestDeleteEmergeDetailBean.setPurchaseID(billBean.getPurchaseID() + "");
                            requestDeleteEmergeDetailBean.setPurchaseXSID(purchaseXSID);
                            requestDeleteEmergeDetailBean.setEmergeType(emergeType);
                            requestDeleteEmergeDetailBean.setPKID(detailBean.getPKID() + "");

                            RequestOutPutStorage.getInstance().requestDeleteEmergeDetail(tag, requestDeleteEmergeDetailBean, new RequestOutPutStorage.DeleteEmergeDetailInterface() {
                                @Override
                                public void callBack(String partName) {
                                    Toast.makeText(AddStorageOutActivity.this, "成功删除了" + partName + "配件", Toast.LENGTH_SHORT).show();
                                    popupWindow.dismiss();
                                    refreshData3();
                                    swipeMenuLayout.smoothClose();
                                    swipeMenuLayout.setIos(true);
                                    okSubmitOrder.setClickable(true);
                                }
                            });
                        });
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 一键全出
     */
    @Override
    public void clickAllAcceptance(final ResponseCreateEmergeBillBean.DetailBean detailBean, int position) {
        String userName = SharedPreferencesUtil.getData(this, "UserName", "");
        if (userName.equals(billBean.getOperator()) || (billBean.getSAgenters() != null && Arrays.asList(billBean.getSAgenters().split(",")).contains(userName))) {
            if (RequestDictionaries.getInstance().getMenuRight("40402") && RequestDictionaries.getInstance().getMenuRight("40416")) {
                if (billBean != null && 1 != billBean.getStatus()) {
                    RequestEditEmergeSubBean requestBean = new RequestEditEmergeSubBean();
                    requestBean.setPurchaseID(billBean.getPurchaseID() + "");
                    //本次出库数
                    double qty = detailBean.getCanQty() - detailBean.getTCQty() - detailBean.getEndOffQty();
                    requestBean.setPKID(detailBean.getPKID() + "");
                    requestBean.setQty(qty + "");
                    requestBean.setEndQty("0");
                    requestBean.setBBarCode(0);
                    requestBean.setIsEmergeAll(true);
                    // Errors are not reported here, and success reloads through refreshData2.
                    RequestOutPutStorage.getInstance().requestEditEmergeSub(tag, requestBean, new RequestOutPutStorage.OutPutEditEmergeInterface() {
                        @Override
                        public void callBackResponse(String result) {
                            Toast.makeText(AddStorageOutActivity.this, "全出成功", Toast.LENGTH_SHORT).show();
                            refreshData2();
                            MobclickAgent.onEvent(AddStorageOutActivity.this, "Event_EX_WareHouse_Detail_All_in");
                        }

                        @Override
                        public void onError(String errorData) {
                        }
                    });
                } else {
                    Toast.makeText(AddStorageOutActivity.this, getResources().getString(R.string.is_submit), Toast.LENGTH_SHORT).show();
                }

            } else {
                CommonUtils.showToast(AddStorageOutActivity.this, R.string.no_permission);
            }
        } else {
            if (RequestDictionaries.getInstance().getMenuRight("40434")) {
                if (RequestDictionaries.getInstance().getMenuRight("40402") && RequestDictionaries.getInstance().getMenuRight("40416")) {
                    if (billBean != null && 1 != billBean.getStatus()) {
                        RequestEditEmergeSubBean requestBean = new RequestEditEmergeSubBean();
                        requestBean.setPurchaseID(billBean.getPurchaseID() + "");
                        //本次出库数
                        double qty = detailBean.getCanQty() - detailBean.getTCQty() - detailBean.getEndOffQty();
                        requestBean.setPKID(detailBean.getPKID() + "");
                        requestBean.setQty(qty + "");
                        requestBean.setEndQty("0");
                        requestBean.setBBarCode(0);
                        requestBean.setIsEmergeAll(true);
                        RequestOutPutStorage.getInstance().requestEditEmergeSub(tag, requestBean, new RequestOutPutStorage.OutPutEditEmergeInterface() {
                            @Override
                            public void callBackResponse(String result) {
                                Toast.makeText(AddStorageOutActivity.this, "全出成功", Toast.LENGTH_SHORT).show();
                                refreshData2();
                                MobclickAgent.onEvent(AddStorageOutActivity.this, "Event_EX_WareHouse_Detail_All_in");
                            }

                            @Override
                            public void onError(String errorData) {
                            }
                        });
                    } else {
                        Toast.makeText(AddStorageOutActivity.this, getResources().getString(R.string.is_submit), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    CommonUtils.showToast(AddStorageOutActivity.this, R.string.no_permission);
                }
            } else {
                CommonUtils.showToast(AddStorageOutActivity.this, R.string.no_permission);
            }
        }


    }

    /**
     * 打印按钮
     */
    @Override
    public void printButton(ResponseCreateEmergeBillBean.DetailBean detailBean, final SwipeMenuLayout swipeMenuLayout) {

        // Single-row print job with tab "EntranceSecond". Menu right "40404" opens the full page
        // with the barcode tab preselected, otherwise only the barcode tab.
        PrintJumpBean bean = new PrintJumpBean();
        bean.setType("StockOutOrder");
        bean.setPurchaseID(billBean.getPurchaseID());
        bean.setPurchaseNo(billBean.getEmergeNo());
        bean.setPurchasePKID(detailBean.getPKID());
        //本次出库+本次退仓
        double qty = detailBean.getZCQty() + detailBean.getTCQty();
        bean.setQty((int) qty);
        bean.setWhichTab("EntranceSecond");
        if (RequestDictionaries.getInstance().getMenuRight("40404")) {
            MobclickAgent.onEvent(AddStorageOutActivity.this, "Event_Home_View_Middle_Quotation");
            Intent intent = new Intent(AddStorageOutActivity.this, PrintSettingActivity.class);
            intent.putExtra("TabName", "AllPage");
            intent.putExtra("SelectTabName", "Barcode");
            intent.putExtra("PrintData", bean);
            startActivity(intent);
        } else {
            MobclickAgent.onEvent(AddStorageOutActivity.this, "Event_Home_View_Middle_Quotation");
            Intent intent = new Intent(AddStorageOutActivity.this, PrintSettingActivity.class);
            intent.putExtra("TabName", "Barcode");
            intent.putExtra("PrintData", bean);
            startActivity(intent);
        }


    }

    /**
     * Clears the highlight flag; submit_ok calls it before each manual submission.
     */
    public void setBackGroundLight() {
        backgroundLight = false;
    }

    /**
     * The highlight flag and position are read through these accessors.
     */
    public boolean isBackGroundLight() {
        return backgroundLight;
    }

    public int getBackgroundLightPosition() {
        return backgroundLightPosition;
    }

    /**
     * Same rule as the on-screen back arrow: leave scan mode first, close the screen only outside
     * it.
     */
    @Override
    public void onBackPressed() {
        if ("出库扫描中".equals(cjName.getText().toString())) {
            closeScanning();
        } else {
            finish();
        }
    }

    /**
     * Restores the normal screen and clears the highlight. It unpins the row and re-renders the
     * current rows from a copy of searchBeans, because notifyAdapter clears searchBeans before
     * copying its argument.
     */
    private void closeScanning() {
        titleFirstShow.setVisibility(View.VISIBLE);
        titleSecondShow.setVisibility(View.GONE);
        scanImageButton.setVisibility(View.GONE);
        scanTextView.setVisibility(View.VISIBLE);
        sortLayout.setVisibility(View.VISIBLE);
        submitOk.setVisibility(View.GONE);
        cjName.setText("出库扫描");
        //编辑、删除、打印按钮显示
        editImageButton.setVisibility(View.VISIBLE);
        deleteCurrentImageButton.setVisibility(View.VISIBLE);
        printButton.setVisibility(View.VISIBLE);
        backgroundLight = false;
        if (searchBeans != null && searchBeans.size() > 0) {
            pkid = -1;
            notifyAdapter(new ArrayList<>(searchBeans));
        }
    }

}
