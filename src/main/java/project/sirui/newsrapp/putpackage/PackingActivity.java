/*
 * Drives the packing screen for one packing order, which arrives as a PackUpInfo in the intent.
 * The screen shows the order header, the bill numbers and two tabs for waiting and packed parts,
 * and lets the user scan parts into boxes, remove bills, print, share and complete the packing.
 * Each server call goes through RequestUtils, and most successful ones end in a GetPackUpInfo
 * reload that replaces mPackUpInfo and repaints the whole screen through setData. Progress between
 * calls lives in shared preferences under the pack_* keys: the purchase ID and number and the
 * current box PKID. Save, delete, print, share and complete all read these keys, and onDestroy
 * removes them. Scans come from the camera capture activity, the scanner broadcast or the base
 * class's alpsReceive, and all of them reach pdaScan.
 */
package project.sirui.newsrapp.putpackage;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.media.UMWeb;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.BasePagerAdapter;
import project.sirui.newsrapp.base.view.CustomViewPager;
import project.sirui.newsrapp.base.view.MultipleDialog;
import project.sirui.newsrapp.bluetoothprinter.PrintRepairActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.carrepairs.washcar.view.MoveView;
import project.sirui.newsrapp.event.EventMessage;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.GetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.RecyclerPopupWindow;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.putpackage.adapter.PackingCodeAdapter;
import project.sirui.newsrapp.putpackage.bean.PackUpInfo;
import project.sirui.newsrapp.putpackage.bean.SavePackUpInfo;
import project.sirui.newsrapp.putpackage.dialog.CompleteDialog;
import project.sirui.newsrapp.putpackage.dialog.ScannerDialog;
import project.sirui.newsrapp.putpackage.fragment.PutFragment;
import project.sirui.newsrapp.putpackage.fragment.WaitPutFragment;
import project.sirui.newsrapp.utils.tool.AudioUtils;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;
import project.sirui.newsrapp.widget.ScrollTabLayout;

/**
 * 装箱打包-装箱
 */
public class PackingActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Extra key under which callers pass the serialized PackUpInfo. If it is missing, onCreate
     * returns before setting any layout.
     */
    public static final String INTENT_DATA = "com.PackingActivity.data.object";
    /**
     * Public static flag read in onStart. When it is true, the order is reloaded from the server
     * once and the flag is reset to false, so the reload is not repeated on later starts.
     */
    public static boolean IS_REFRESH = false;

    private TextView tv_back;
    private TextView tv_more;
    private SmartRefreshLayout refresh_layout;
    private TextView tv_code_expand;
    private RecyclerView recycler_view_code;
    private LinearLayout ll_order_info; // 订单信息
    private TextView tv_order_code;
    private TextView tv_status;
    private TextView tv_company_name;
    private TextView tv_date;
    private TextView tv_pay_type;
    private TextView tv_send_type;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_transport_company;
    private TextView tv_remark;
    private EditText et_search;
    private ImageView iv_search;
    private ImageView iv_scanner;
    private ScrollTabLayout tab_layout;
    private CustomViewPager view_pager;
    private TextView tv_total_number;
    private TextView tv_total_put;
    private LinearLayout ll_bottom;
    private Button bt_complete;
    private Button bt_scan_box;
    private Button bt_put_box;


    /**
     * Tab titles for the two pages, filled once in initViewPager and handed to the tab layout.
     */
    private final List<String> mTitles = new ArrayList<>();
    /**
     * Current order data. Each successful GetPackUpInfo response replaces the whole object, and
     * getPackUpInfo exposes it to other classes.
     */
    private PackUpInfo mPackUpInfo;
    private PackingCodeAdapter mCodeAdapter;
    /**
     * Whether the bill-number grid is expanded. setCodeExpandStatus flips it and pushes it into
     * mCodeAdapter.
     */
    private boolean codeExpand = false;
    private BasePagerAdapter mPagerAdapter;

    /**
     * Search panel. initDatas hides it at start, and taps on mv_search toggle it.
     */
    private LinearLayout ll_search;
    private MoveView mv_search;

    /**
     * The order data must be read before anything else, because every init step below dereferences
     * mPackUpInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPackUpInfo = (PackUpInfo) getIntent().getSerializableExtra(INTENT_DATA);
        // Without order data the activity shows no content and none of the setup below runs.
        if (mPackUpInfo == null) return;
        setContentView(R.layout.activity_packing);

        // Order matters here. Views must be bound before the grid and pager are configured, and
        // initDatas calls setData, which needs both mCodeAdapter and mPagerAdapter to exist.
        initViews();
        initRecyclerView();
        initViewPager();
        initListeners();
        initDatas();
        // This only builds the broadcast receiver; onResume registers it and onPause unregisters
        // it.
        scanMethods();

        // The scanner dialog opens automatically only while some quantity still waits to be
        // packed, and autoOpenScan also requires the isPutPackageScan preference to be true.
        if (mPackUpInfo.getWaitPackUpQty() > 0) {
            autoOpenScan();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Another screen can raise IS_REFRESH. The reload uses the current bill list and the
        // stored purchase ID.
        if (IS_REFRESH) {
            httpPackUpInfo(mPackUpInfo.getBillPurchaseNo());
            IS_REFRESH = false;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventMessage<Object> event) {
        super.onEventBus(event);
        switch (event.getCode()) {

            // Clicking the complete button reuses the same permission check and the same
            // reload-then-confirm flow as a manual tap.
            case Constants.EventCode.PACKING_COMPLETE: // 完工
                bt_complete.performClick();
                break;
        }
    }

    @Override
    public void finish() {
        // The scanner dialog is dismissed before finishing so it is not left showing on a window
        // that is going away.
        if (scannerDialog != null && scannerDialog.isShowing()) {
            scannerDialog.dismiss();
        }
        super.finish();
    }
    /**
     * Entries of the more popup. showMorePopView compares the picked text against these same
     * literals, so renaming an entry here means changing the comparison too.
     */
    private final String[] mores = {"打印", "分享"};

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back: // 返回
                finish();
                break;

            case R.id.tv_more: // 更多
                showMorePopView(tv_more);
                break;

            case R.id.tv_code_expand: // 张开收起
                setCodeExpandStatus();
                break;

            case R.id.iv_search: // 搜索
                // Asks the page that is visible now to refresh, with no server call from the
                // activity itself.
                notifyCurrentFragmentRefresh();
                break;

            case R.id.iv_scanner: // 扫码
                // 申请摄像头权限
                CommonUtils.givePermission(this, granted -> {
                    // The capture activity starts only inside the permission callback, and its
                    // result comes back to onActivityResult under the SCANNER request code.
                    startActivityForResult(new Intent(this, CaptureActivity.class), Constants.RequestCode.SCANNER);
                }, Manifest.permission.CAMERA);
                break;

            case R.id.bt_complete: // 完工
                // 309143 完工
                if (RequestDictionaries.getInstance().getMenuRight("309143")) {
                    // Completion starts with a fresh reload with completed set to true. The reload
                    // callback then picks the confirmation dialog from the remaining waiting
                    // quantity.
                    httpPackUpInfo(mPackUpInfo.getBillPurchaseNo(), true);
                } else {
                    showToast("您没有此权限不能操作");
                }
                break;

            case R.id.bt_scan_box: // 扫描箱号
                // 309102 扫描
                if (RequestDictionaries.getInstance().getMenuRight("309102")) {
                    showScannerDialog();
                } else {
                    showToast("您没有此权限不能操作");
                }
                break;

            case R.id.bt_put_box: // 选择箱号
                // 309102 扫描
                // 309116 选择箱号
                if (RequestDictionaries.getInstance().getMenuRight("309102") &&
                        RequestDictionaries.getInstance().getMenuRight("309116")) {
                    // Clears the chosen box ID, name and number so AddPutBoxGoodsActivity starts
                    // with the same new-box state (PKID 0) that the scanner dialog uses.
                    SharedPreferencesUtil.saveData(this, "pack_iFromPKID_int", 0);
                    SharedPreferencesUtil.saveData(ctx, "pack_sPAName_String", "");
                    SharedPreferencesUtil.saveData(ctx, "pack_PAPurchaseNo_String", "");

                    Intent intent = new Intent(this, AddPutBoxGoodsActivity.class);
                    // The current order is passed on under the key that AddPutBoxGoodsActivity
                    // reads.
                    intent.putExtra("com.AddPutBoxGoodsActivity.data.object", mPackUpInfo);
                    startActivity(intent);
                } else {
                    showToast("您没有此权限不能操作");
                }
                break;

            case R.id.mv_search:
                // Toggles the search panel between visible and gone.
                if (ll_search.getVisibility() == View.VISIBLE) {
                    ll_search.setVisibility(View.GONE);
                } else {
                    ll_search.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    private void initViews() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);
        tv_more = (TextView) findViewById(R.id.tv_more);
        tv_more.setOnClickListener(this);
        // The more menu stays hidden until setData finds a stored purchase ID greater than 0.
        tv_more.setVisibility(View.GONE);
        refresh_layout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        tv_code_expand = (TextView) findViewById(R.id.tv_code_expand);
        tv_code_expand.setOnClickListener(this);
        recycler_view_code = (RecyclerView) findViewById(R.id.recycler_view_code);
        ll_order_info = (LinearLayout) findViewById(R.id.ll_order_info);
        tv_order_code = (TextView) findViewById(R.id.tv_order_code);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        tv_send_type = (TextView) findViewById(R.id.tv_send_type);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_transport_company = (TextView) findViewById(R.id.tv_transport_company);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        et_search = (EditText) findViewById(R.id.et_search);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        iv_scanner = (ImageView) findViewById(R.id.iv_scanner);
        iv_scanner.setOnClickListener(this);
        tab_layout = (ScrollTabLayout) findViewById(R.id.tab_layout);
        view_pager = (CustomViewPager) findViewById(R.id.view_pager);
        tv_total_number = (TextView) findViewById(R.id.tv_total_number);
        tv_total_put = (TextView) findViewById(R.id.tv_total_put);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        bt_complete = (Button) findViewById(R.id.bt_complete);
        bt_complete.setOnClickListener(this);
        bt_scan_box = (Button) findViewById(R.id.bt_scan_box);
        bt_scan_box.setOnClickListener(this);
        bt_put_box = (Button) findViewById(R.id.bt_put_box);
        bt_put_box.setOnClickListener(this);

        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        mv_search = (MoveView) findViewById(R.id.mv_search);
        mv_search.setOnClickListener(this);
    }

    private void initListeners() {
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the order. Both reload callbacks end the refresh
                // animation.
                httpPackUpInfo(mPackUpInfo.getBillPurchaseNo());
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the search box refreshes the visible page, including text set in
                // code by pdaScan.
                notifyCurrentFragmentRefresh();
            }
        });
    }

    private void initRecyclerView() {

        // Two columns per row. setCodeAdapterData shows the expand toggle only for more than two
        // numbers, which is when the grid needs a second row.
        recycler_view_code.setLayoutManager(new GridLayoutManager(this, 2));
        mCodeAdapter = new PackingCodeAdapter();

        // Bill numbers are stored as one comma-separated string, so "A,B,C" gives three grid
        // entries. Arrays.asList gives a fixed-size list.
        List<String> billPurchaseNoList = Arrays.asList(mPackUpInfo.getBillPurchaseNo().split(","));

        setCodeAdapterData(billPurchaseNoList);
        recycler_view_code.setAdapter(mCodeAdapter);
        mCodeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {

                // 309103 删除推送单号
                if (RequestDictionaries.getInstance().getMenuRight("309103")) {

                    // Rebuilds the bill list without the tapped entry. With A,B,C and position 1
                    // the loop builds ",A,C", and removing the leading comma gives "A,C". Deleting
                    // the last remaining entry gives an empty string.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < mCodeAdapter.getData().size(); i++) {
                        if (i != position) {
                            String billPurchaseNo = mCodeAdapter.getData().get(i);
                            sb.append(",").append(billPurchaseNo);
                        }
                    }
                    if (sb.length() > 0 && sb.charAt(0) == ',') {
                        sb.deleteCharAt(0);
                    }
                    // A stored purchase ID above 0 means a saved packing record exists, so removal
                    // goes through DeletePackUpInfo. Otherwise the screen just re-queries with the
                    // remaining numbers, or closes when none are left.
                    int purchaseID = (int) SharedPreferencesUtil.getData(ctx, "pack_PurchaseID_int", 0);
                    if (purchaseID > 0) {
                        httpDeletePackUpInfo(mCodeAdapter.getData().get(position), sb.toString());
                    } else {
                        // 没有保存的推送单号时，直接查询
                        if (TextUtils.isEmpty(sb.toString())) {
                            finish();
                        } else {
                            httpPackUpInfo(sb.toString());
                        }
                    }
                } else {
                    CommonUtils.showToast(ctx, "您没有此权限不能操作");
                }
            }
        });
    }

    private void initViewPager() {
        // Page 0 holds waiting parts and page 1 packed parts. setData relies on these indices for
        // the tab numbers and for jumping to page 1.
        mTitles.add("待装箱");
        mTitles.add("已装箱");
        final List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(WaitPutFragment.newInstance());
        mFragments.add(PutFragment.newInstance());

        mPagerAdapter = new BasePagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setFragments(view_pager, mFragments);
        view_pager.setAdapter(mPagerAdapter);
        tab_layout.setTabData(mTitles);
        tab_layout.setupWithViewPager(view_pager);

    }

    private void initDatas() {

        ll_search.setVisibility(View.GONE);
        mv_search.setMoveType(MoveView.MoveType.TOP_BOTTOM);

        // The first paint uses the data from the intent; later paints come from reload responses.
        setData();

    }


    /**
     * Flips the expand state, swaps the label and arrow to match, and redraws the whole grid so
     * the adapter applies the new state.
     */
    private void setCodeExpandStatus() {
        codeExpand = !codeExpand;
        if (codeExpand) {
            tv_code_expand.setText("收起");
            tv_code_expand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_top, 0);

        } else {
            tv_code_expand.setText("展开");
            tv_code_expand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_bottom, 0);
        }
        mCodeAdapter.setExpand(codeExpand);
        mCodeAdapter.notifyDataSetChanged();
    }

    private void setCodeAdapterData(List<String> billPurchaseNoList) {
        // A null list or one or two numbers fits in one grid row, so the toggle is hidden. With
        // three or more numbers it is shown.
        if (billPurchaseNoList != null && billPurchaseNoList.size() > 2) {
            tv_code_expand.setVisibility(View.VISIBLE);
        } else {
            tv_code_expand.setVisibility(View.GONE);
        }
        mCodeAdapter.setData(billPurchaseNoList);
    }

    // 更多
    private void showMorePopView(TextView view) {
        // Builds the popup from mores and dispatches on the text of the picked entry. The window
        // is dismissed before either action runs.
        new RecyclerPopupWindow<String>(this).setData(mores)
                .setOnItemClickListener((window, adapter, itemView, pos) -> {
                    window.dismiss();
                    String text = mores[pos];
                    if ("打印".equals(text)) {

                        // 309104 打印
                        if (RequestDictionaries.getInstance().getMenuRight("309104")) {
                            int QTY = BigDecimalUtils.newBigDecimal(String.valueOf(mPackUpInfo.getOverPackUpQty()))
                                    .setScale(0, RoundingMode.FLOOR).intValue();
                            Intent intent = new Intent(this, PrintRepairActivity.class);
                            PrintJumpBean printJumpBean = new PrintJumpBean();
                            printJumpBean.setType("PutBoxPrint");
                            // Printing uses the stored purchase ID and number rather than
                            // mPackUpInfo. The save and reload callbacks keep these stored values
                            // current.
                            printJumpBean.setPurchaseID(SharedPreferencesUtil.getData(this, "pack_PurchaseID_int", 0));
                            printJumpBean.setPurchaseNo(String.valueOf(SharedPreferencesUtil.getData(this, "pack_PurchaseNo_String", "")));
                            printJumpBean.setQty(1);
                            intent.putExtra("PrintData", printJumpBean);
                            startActivity(intent);
                        } else {
                            showToast("您没有此权限不能操作");
                        }
                    } else if ("分享".equals(text)) {

                        // The shared link carries only the stored purchase ID, encoded by buildWx.
                        // The link and the description are handed to BusinessUtils.shareWxWeb.
                        ParamsBuilder builder = ParamsBuilder.create()
                                .put("PurchaseID", (int) SharedPreferencesUtil.getData(this, "pack_PurchaseID_int", 0));
                        String url = "http://share.example/PackUp/PackUpInfo.aspx?Parameter=" + builder.buildWx();
                        UMWeb umWeb = new UMWeb(url);
                        umWeb.setDescription("装箱打包");
                        BusinessUtils.shareWxWeb(this, tag, umWeb);

                    }
                }).show(view);
    }

    private void showCompleteConfirmDialog() {
        // Shown after a scanned save reports bEnd. The confirm button triggers the same
        // permission-checked complete flow as the bottom button.
        new MultipleDialog(this).setTitleText("扫码完成")
                .setContentText("此单已全部扫码完毕！").setContentColor(R.color.textcolor)
                .addSolidBtn("完工确认", dialog -> {
                    dialog.dismiss();
                    bt_complete.performClick();
                })
                .addHollowBtn("取消")
                .show();
    }

    /**
     * Scanner dialog, null until the first showScannerDialog call. While it is showing, pdaScan
     * sends scanned codes into it instead of into the search box.
     */
    private ScannerDialog scannerDialog;

    private void showScannerDialog() {
        // Every newly opened dialog starts on a new box (PKID 0), so saves go to a new box until
        // one is picked or a save returns a box PKID.
        SharedPreferencesUtil.saveData(this, "pack_iFromPKID_int", 0);

        scannerDialog = new ScannerDialog(this);
        scannerDialog.setOnSelectBoxListener((view, which) -> {
            // Choice 1 resets to a new box. Choice 2 fetches the existing boxes of the stored
            // purchase so the user can pick one.
            if (which == 1) {
                showToast("新箱");
                scannerDialog.setBox("新箱");
                SharedPreferencesUtil.saveData(PackingActivity.this, "pack_iFromPKID_int", 0);
            } else if (which == 2) {
                httpGetPackUpDtlList();
            }
        });
        scannerDialog.setOnConfirmClickListener((view, barCode) -> {
            if (TextUtils.isEmpty(barCode)) {
                showToast("请输入条码！");
            } else {
                // A quantity of 0 is rejected. A manual confirm passes byScanner as false, so the
                // quantity typed by the user is kept and no voice feedback plays.
                if (scannerDialog.getNumber() == 0) {
                    showToast("请输入数量！");
                } else {
                    httpGetPartInfoByBarCode(barCode, false);
                }
            }
        });
        // Clears the barcode, sets the quantity to 1 and blanks the box label each time the dialog
        // opens.
        scannerDialog.setBarCodeText("");
        scannerDialog.setNumber(1);
        scannerDialog.setBox("", "");
        scannerDialog.show();
    }

    /**
     * Looks up the part for a barcode and saves it into the current box. Only the first entry of
     * the response is used. byScanner marks a scan that should save immediately: it forces the
     * quantity to 1 and turns on voice feedback.
     */
    private void httpGetPartInfoByBarCode(String barCode, boolean byScanner) {

        ParamsBuilder builder = ParamsBuilder.create()
                .put("BarCode", barCode);
        String params = builder.build();
        RequestUtils.requestGet(tag, "GetPartInfoByBarCode", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String str, int id) {

                List<GetPartInfoByBarCodeBean> list = new Gson().fromJson(str, new TypeToken<List<GetPartInfoByBarCodeBean>>() {
                }.getType());
                if (list != null && list.size() > 0) {

                    GetPartInfoByBarCodeBean bean = list.get(0);

                    // The quantity comes from the dialog, so nothing is saved if the dialog was
                    // never created.
                    if (scannerDialog == null) return;
                    if (byScanner) scannerDialog.setNumber(1);

                    List<PackUpInfo.PackUpDtl.OverPackUp> upList = new ArrayList<>();
                    PackUpInfo.PackUpDtl.OverPackUp upBean = new PackUpInfo.PackUpDtl.OverPackUp();
                    upBean.setPartInno(bean.getPartInno());
                    upBean.setPartNo(bean.getPartNo());
                    // An empty property defaults to 完好. This matters because getExistingNumber
                    // matches parts on both the part ID and this property.
                    upBean.setsWareProperty(TextUtils.isEmpty(bean.getSWareProperty()) ? "完好" : bean.getSWareProperty());
                    // The value sent as OverPackUpQty is the new total for this part in this box,
                    // not the increment. If the box already holds 2 and the dialog quantity is 3,
                    // the value is "5".
                    upBean.setInputQty(BigDecimalUtils.add(String.valueOf(scannerDialog.getNumber()), String.valueOf(getExistingNumber(upBean))).toString());
                    upList.add(upBean);
                    httpSavePackUpInfo(upList, byScanner);


                } else {
                    showToast("暂无数据！");
                }
            }

            @Override
            public void onError(int id, String errorInfo) {
                // Voice feedback is given only for scanner-driven lookups; a manual confirm fails
                // silently.
                if (byScanner) {
                    AudioUtils.getInstance().speakText("错误");
                }
            }
        });
    }

    /**
     * @return 获取当前箱已存在的数量 用于加上输入的数量
     */
    private double getExistingNumber(PackUpInfo.PackUpDtl.OverPackUp upBean) {
        // Finds the box stored as pack_iFromPKID_int in the current order. It returns the packed
        // quantity of the same part with the same property in that box, or 0 when either the box
        // or the part is not found.
        int pkid = (int) SharedPreferencesUtil.getData(this, "pack_iFromPKID_int", 0);
        for (PackUpInfo.PackUpDtl aDtl : mPackUpInfo.getPackUpDtlList()) {
            if (aDtl.getPKID() == pkid) {
                for (PackUpInfo.PackUpDtl.OverPackUp aOverPackUp : aDtl.getOverPackUpList()) {
                    if (upBean.getPartInno() == aOverPackUp.getPartInno() && upBean.getsWareProperty().equals(aOverPackUp.getsWareProperty())) {
                        return aOverPackUp.getOverPackUpQty();
                    }
                }

                // The box was found but does not hold this part, so the search stops and 0 is
                // returned.
                break;
            }
        }
        return 0;
    }

    /**
     * Sends the part list to SavePackUpInfo, then stores the purchase and box IDs the server
     * returns and reloads the order.
     */
    private void httpSavePackUpInfo(List<PackUpInfo.PackUpDtl.OverPackUp> upList, boolean byScanner) {

        RequestUtils.requestPost(tag, "SavePackUpInfo", getSavePackUpInfoParams(upList), new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String str, int id) {

                List<SavePackUpInfo> list = new Gson().fromJson(str, new TypeToken<List<SavePackUpInfo>>() {
                }.getType());
                // On an empty response nothing changes: no toast, no voice, no stored IDs and no
                // reload.
                if (list == null || list.size() == 0) {
                    return;
                }

                showToast("成功！");
                if (scannerDialog != null) {
                    scannerDialog.setBarCodeText("");
                }

                SavePackUpInfo bean = list.get(0);
                // The returned IDs are stored so later saves, prints, deletes and completion all
                // address the same record. Because iFromPKID is replaced here, the next save from
                // the dialog goes into the same box.
                SharedPreferencesUtil.saveData(ctx, "pack_PurchaseID_int", bean.getPurchaseID());
                SharedPreferencesUtil.saveData(ctx, "pack_PurchaseNo_String", bean.getPurchaseNo());
                SharedPreferencesUtil.saveData(ctx, "pack_iFromPKID_int", bean.getiFromPKID());
                // The box label in the dialog changes only when the response names a box.
                if (!TextUtils.isEmpty(bean.getsPAName()) && scannerDialog != null) {
                    scannerDialog.setBox(bean.getPAPurchaseNo(), bean.getsPAName());
                }

                if (byScanner) {
                    // bEnd decides between the completion voice plus the confirmation dialog and
                    // the plain success voice.
                    if (bean.isbEnd()) {
                        AudioUtils.getInstance().speakText("完成");
                        showCompleteConfirmDialog();
                    } else {
                        AudioUtils.getInstance().speakText("正确");
                    }
                }

                // Reloads the order so the tabs, totals and pages show the new quantities.
                notifyRefresh();

            }

            @Override
            public void onError(int id, String errorInfo) {
                if (byScanner)
                    AudioUtils.getInstance().speakText("错误");
            }
        });
    }

    /**
     * Builds the request body from the stored IDs, the bill list and one map per part.
     */
    private String getSavePackUpInfoParams(List<PackUpInfo.PackUpDtl.OverPackUp> upList) {
        int purchaseID = (int) SharedPreferencesUtil.getData(this, "pack_PurchaseID_int", 0);
        ParamsBuilder builder = ParamsBuilder.create()
                .put("PurchaseID", purchaseID)
                .put("PurchaseNo", SharedPreferencesUtil.getData(this, "pack_PurchaseNo_String", ""))
                .put("iFromPKID", SharedPreferencesUtil.getData(this, "pack_iFromPKID_int", 0))
                .put("BillPurchaseNoList", mPackUpInfo.getBillPurchaseNo());

        // The header fields of the order are added only when no purchase ID is stored, which is
        // before the first successful save. After that the stored ID identifies the record.
        if (purchaseID == 0) {

            builder.put("VendorInno", mPackUpInfo.getVendorInno())
                    .put("RemeID", mPackUpInfo.getRemeID())
                    .put("PayCode", mPackUpInfo.getPayCode())
                    .put("SendType", mPackUpInfo.getSendType())
                    .put("SHMan", mPackUpInfo.getSHMan())
                    .put("SHMobile", mPackUpInfo.getSHMobile())
                    .put("SHAddr", mPackUpInfo.getSHAddr())
                    .put("LogisticsCompany", mPackUpInfo.getLogisticsCompany())
                    .put("PackUpBillList", mPackUpInfo.getPackUpBillList());
        }

        // Each map carries the part ID, part number, property and the total quantity worked out in
        // httpGetPartInfoByBarCode.
        List<Map<String, Object>> nl = new ArrayList<>();
        for (PackUpInfo.PackUpDtl.OverPackUp bl : upList) {
            Map<String, Object> map = new HashMap<>();
            map.put("PartInno", bl.getPartInno());
            map.put("PartNo", bl.getPartNo());
            map.put("sWareProperty", bl.getsWareProperty()); // 必填包括坏件描述 传入接口
            map.put("OverPackUpQty", bl.getInputQty());

            nl.add(map);
        }

        builder.put("PackUpPartList", nl);

        return builder.build();
    }

    /**
     * Fetches the boxes already recorded under the stored purchase ID. A non-empty list opens the
     * picker, an empty one shows a toast, and errors are ignored.
     */
    private void httpGetPackUpDtlList() {

        ParamsBuilder builder = ParamsBuilder.create()
                .put("PurchaseID", SharedPreferencesUtil.getData(this, "pack_PurchaseID_int", 0));
        String params = builder.build();
        RequestUtils.requestGet(tag, "GetPackUpDtlList", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String str, int id) {

                List<PackUpInfo.PackUpDtl> list = new Gson().fromJson(str, new TypeToken<List<PackUpInfo.PackUpDtl>>() {
                }.getType());
                if (list == null || list.size() == 0) {
                    showToast("暂无数据！");
                    return;
                }

                showChoosePackDialog(list);

            }

            @Override
            public void onError(int id, String errorInfo) {

            }
        });

    }

    /**
     * Lists the boxes for the user. Picking one stores its PKID as the target box for the next
     * save and shows its number and name in the scanner dialog.
     */
    private void showChoosePackDialog(List<PackUpInfo.PackUpDtl> list) {
        new BaseRecycleDialog<PackUpInfo.PackUpDtl>(this).setData(list)
                .setOnItemViewListener((adapter, view, pos) -> {
                    // Each row shows the box number and the part name, separated by four spaces.
                    view.setText(String.format(Locale.getDefault(), "%s    %s",
                            list.get(pos).getsPAPurchaseNo(), list.get(pos).getPartName()));
                })
                .setOnItemClickListener((adapter, v, pos) -> {
                    SharedPreferencesUtil.saveData(ctx, "pack_iFromPKID_int", list.get(pos).getPKID());
                    if (scannerDialog != null) {
                        scannerDialog.setBox(list.get(pos).getsPAPurchaseNo(), list.get(pos).getsPAName());
                    }
                }).show();
    }

    /**
     * Returns the current order, which changes identity after each reload.
     */
    public PackUpInfo getPackUpInfo() {
        return mPackUpInfo;
    }

    /**
     * Search text with surrounding whitespace trimmed.
     */
    public String getSearchContent() {
        return et_search.getText().toString().trim();
    }

    /**
     * Public reload entry that uses the current bill list.
     */
    public void notifyRefresh() {
        httpPackUpInfo(mPackUpInfo.getBillPurchaseNo());
    }

    /**
     * Takes the fragment for the current page from the pager adapter. Only the two page types
     * built in initViewPager get a refresh call.
     */
    private void notifyCurrentFragmentRefresh() {
        Fragment fragment = mPagerAdapter.getItem(view_pager.getCurrentItem());
        if (fragment instanceof WaitPutFragment) {
            ((WaitPutFragment) fragment).notifyRefresh();
        } else if (fragment instanceof PutFragment) {
            ((PutFragment) fragment).notifyRefresh();
        }
    }


    /**
     * Joins a title and its content; only the content is colored with colorText1.
     */
    private SpannableStringBuilder formatStr(String title, String content) {
        return SpannableStringUtils.getBuilder(title).append(content)
                .setForegroundColor(ContextCompat.getColor(this, R.color.colorText1))
                .create();
    }

    /**
     * Repaints the whole screen from mPackUpInfo and runs after every successful reload. It also
     * decides the visibility of the more menu, the order panel, the tabs and the bottom buttons.
     */
    private void setData() {

        tv_order_code.setText(mPackUpInfo.getPurchaseNo());
        tv_status.setText(mPackUpInfo.getStatusName());
        tv_company_name.setText(mPackUpInfo.getVendorName());
        tv_date.setText(CommonUtils.formatDate(mPackUpInfo.getdRegistDate()));
        tv_pay_type.setText(mPackUpInfo.getPayCode());
        tv_send_type.setText(formatStr("提货方式：", mPackUpInfo.getSendType()));
        tv_name.setText(formatStr("收货人：", mPackUpInfo.getSHMan()));
        tv_phone.setText(formatStr("收货电话：", mPackUpInfo.getSHMobile()));
        tv_address.setText(formatStr("收货地址：", mPackUpInfo.getSHAddr()));
        tv_transport_company.setText(formatStr("货运公司：", mPackUpInfo.getLogisticsName()));
        tv_remark.setText(formatStr("业务备注：", mPackUpInfo.getRemarks()));

        tv_total_number.setText(formatStr("总数量：", CommonUtils.keepTwoDecimal2(mPackUpInfo.getSumQty())));
        tv_total_put.setText(formatStr("装箱件数：", CommonUtils.keepTwoDecimal2(mPackUpInfo.getPackageCount()) + "件"));

        // The bill list is split again here because a reload after a delete can return fewer
        // numbers.
        List<String> billPurchaseNoList = Arrays.asList(mPackUpInfo.getBillPurchaseNo().split(","));
        setCodeAdapterData(billPurchaseNoList);
        // The grid allows editing, such as the delete icon, unless the bill status is 5.
        mCodeAdapter.setEdit(mPackUpInfo.getBillStatus() != 5);
        mCodeAdapter.notifyDataSetChanged();

        // Tab badges show the waiting and packed quantities formatted by keepTwoDecimal2.
        tab_layout.setTabNumber(0, CommonUtils.keepTwoDecimal2(mPackUpInfo.getWaitPackUpQty()));
        tab_layout.setTabNumber(1, CommonUtils.keepTwoDecimal2(mPackUpInfo.getOverPackUpQty()));

        notifyCurrentFragmentRefresh();

        // The more menu and the order panel are shown only when a purchase ID above 0 is stored,
        // that is, once a packing record has been saved.
        if ((int) SharedPreferencesUtil.getData(ctx, "pack_PurchaseID_int", 0) > 0) {
            tv_more.setVisibility(View.VISIBLE);
            // 有保存的推送单号时，才显示
            ll_order_info.setVisibility(View.VISIBLE);
        } else {
            tv_more.setVisibility(View.GONE);
            ll_order_info.setVisibility(View.GONE);
        }

        // With bill status 5 the tabs are hidden, paging is locked on the packed page and the
        // bottom buttons are removed. The other branch sets only the tabs and swiping.
        if (mPackUpInfo.getBillStatus() == 5) {
            tab_layout.setVisibility(View.GONE);
            view_pager.setScanScroll(false);
            view_pager.setCurrentItem(1, false);
            ll_bottom.setVisibility(View.GONE);
        } else {
            tab_layout.setVisibility(View.VISIBLE);
            view_pager.setScanScroll(true);
        }

    }

    /**
     * Simple confirmation used when nothing waits to be packed. Confirming passes -1, so
     * OverPackUp is sent without a package count.
     */
    private void showCompleteDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        ImageView imageView = (ImageView) dialog.getView(R.id.cancel_image_view);
        imageView.setOnClickListener(v -> dialog.dismiss());
        TextView textView = (TextView) dialog.getView(R.id.titlename);
        textView.setText("提示信息");
        TextView tv_content = (TextView) dialog.getView(R.id.deteleneirong);
        tv_content.setText("您确定要完工吗？");

        TextView tv_cancel = (TextView) dialog.getView(R.id.shehequxiao);
        tv_cancel.setText("取消");
        TextView tv_confirm = (TextView) dialog.getView(R.id.shehequeren);
        tv_confirm.setText("确定");
        tv_cancel.setOnClickListener(view -> dialog.dismiss());
        tv_confirm.setOnClickListener(view -> {
            dialog.dismiss();
            httpOverPackUp(-1);
        });
        dialog.show();
    }

    /**
     * Used when some quantity still waits to be packed. CompleteDialog collects a package count,
     * which is passed on to OverPackUp.
     */
    private void showCompleteDialog2() {
        new CompleteDialog(this).setOnCompleteClickListener(new CompleteDialog.OnCompleteClickListener() {
            @Override
            public void onComplete(CompleteDialog dialog, View view, int packageCount) {
                dialog.dismiss();
                httpOverPackUp(packageCount);
            }
        }).show();
    }

    /**
     * Plain reload with no completion step afterwards.
     */
    private void httpPackUpInfo(String billPurchaseNoList) {
        httpPackUpInfo(billPurchaseNoList, false);
    }

    /**
     * @param bul       获取此推送单数据
     * @param completed 获取完数据后是否要进入完工逻辑
     */
    private void httpPackUpInfo(String bul, boolean completed) {
        // Sends the bill list together with the stored purchase ID, which is 0 when no record has
        // been saved yet.
        ParamsBuilder builder = ParamsBuilder.create()
                .put("BillPurchaseNoList", bul)
                .put("PurchaseID", SharedPreferencesUtil.getData(this, "pack_PurchaseID_int", 0));
        String params = builder.build();
        RequestUtils.requestGet(tag, "GetPackUpInfo", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String str, int id) {
                // The refresh animation ends before parsing, so it stops even when the body yields
                // no data.
                refresh_layout.finishRefresh(0);
                PackUpInfo packUpInfo = new Gson().fromJson(str, new TypeToken<PackUpInfo>() {
                }.getType());
                if (packUpInfo == null) return;

                // The stored purchase ID and number are overwritten with whatever the server
                // returns, so later calls follow the server's record.
                mPackUpInfo = packUpInfo;
                SharedPreferencesUtil.saveData(ctx, "pack_PurchaseID_int", packUpInfo.getPurchaseID());
                SharedPreferencesUtil.saveData(ctx, "pack_PurchaseNo_String", packUpInfo.getPurchaseNo());
                setData();

                // When this reload was started by completion, the remaining quantity picks the
                // dialog. For example, 0 waiting opens the plain confirmation, while 4 waiting
                // opens the package-count dialog.
                if (completed) {
                    if (packUpInfo.getWaitPackUpQty() == 0) {
                        showCompleteDialog();
                    } else {
                        showCompleteDialog2();
                    }
                }

            }

            @Override
            public void onError(int id, String errorInfo) {
                // Ends the refresh animation as failed; the screen keeps its old data.
                refresh_layout.finishRefresh(false);
            }
        });
    }

    /**
     * The click goes through the same permission check as a manual tap on the scan button.
     */
    private void autoOpenScan() {
        boolean isPutPackageScan = (boolean) SharedPreferencesUtil.getData(this, "isPutPackageScan", false);
        if (isPutPackageScan) {
            bt_scan_box.performClick();
        }
    }


    //309103 删除推送单号
    private void httpDeletePackUpInfo(String billPurchaseNo, String tempBul) {

        // The emerge type comes from the matching bill in PackUpBillList and stays 0 when the bill
        // is not in that list.
        int iEmergeType = 0;
        for (PackUpInfo.PackUpBill aPackUpBill : mPackUpInfo.getPackUpBillList()) {
            if (billPurchaseNo.equals(aPackUpBill.getBillPurchaseNo())) {
                iEmergeType = aPackUpBill.getiEmergeType();
                break;
            }
        }

        ParamsBuilder builder = ParamsBuilder.create()
                .put("PurchaseID", SharedPreferencesUtil.getData(this, "pack_PurchaseID_int", 0))
                .put("BillPurchaseNo", billPurchaseNo)
                .put("iEmergeType", iEmergeType)
                .put("iFromPKID", 0)
                .put("Type", 1);

        String params = builder.build();
        RequestUtils.requestPost(tag, "DeletePackUpInfo", params, new RequestUtils.ResponseCallBack() {

            @Override
            public void onSuccess(String str, int id) {
                // A response of exactly "0" clears the stored purchase ID and number, so later
                // calls treat the order as having no saved record.
                if ("0".equals(str)) {
                    SharedPreferencesUtil.saveData(ctx, "pack_PurchaseID_int", 0);
                    SharedPreferencesUtil.saveData(ctx, "pack_PurchaseNo_String", "");
                }
                // When no bill numbers remain the screen closes; otherwise the order reloads with
                // the rest.
                if (TextUtils.isEmpty(tempBul)) {
                    finish();
                } else {
                    httpPackUpInfo(tempBul);
                }
            }

            @Override
            public void onError(int id, String errorInfo) {

            }
        });
    }


    // 装箱打包完工
    private void httpOverPackUp(int packageCount) {
        // Completion reads the stored ID and number. With ID 0, the order header is sent in the
        // same way as in getSavePackUpInfoParams.
        int purchaseID = (int) SharedPreferencesUtil.getData(this, "pack_PurchaseID_int", 0);
        ParamsBuilder builder = ParamsBuilder.create()
                .put("PurchaseID", purchaseID)
                .put("PurchaseNo", SharedPreferencesUtil.getData(this, "pack_PurchaseNo_String", ""));

        // -1 表示不传件数
        if (packageCount != -1) {
            builder.put("PackageCount", packageCount);
        }

        if (purchaseID == 0) {

            builder.put("VendorInno", mPackUpInfo.getVendorInno())
                    .put("RemeID", mPackUpInfo.getRemeID())
                    .put("PayCode", mPackUpInfo.getPayCode())
                    .put("SendType", mPackUpInfo.getSendType())
                    .put("SHMan", mPackUpInfo.getSHMan())
                    .put("SHMobile", mPackUpInfo.getSHMobile())
                    .put("SHAddr", mPackUpInfo.getSHAddr())
                    .put("LogisticsCompany", mPackUpInfo.getLogisticsCompany())
                    .put("PackUpBillList", mPackUpInfo.getPackUpBillList());

        }

        String params = builder.build();
        RequestUtils.requestPost(tag, "OverPackUp", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String str, int id) {
                showToast("成功");
                // Reports RESULT_OK to the caller before closing. Errors leave the screen open and
                // show nothing.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(int id, String errorInfo) {

            }
        });
    }

    /**
     * True only while the scanner dialog exists and is showing; pdaScan uses this to choose where
     * scanned codes go.
     */
    private boolean isScannerShowing() {
        return scannerDialog != null && scannerDialog.isShowing();
    }

    /**
     * 扫码相关方法
     */
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
    /**
     * Created once in scanMethods, so it is non-null for the registration and unregistration calls
     * paired in onResume and onPause.
     */
    private BroadcastReceiver mReceiver;

    /**
     * The receiver forwards SCAN_BARCODE1 only when SCAN_STATE is exactly "ok"; other broadcasts
     * are ignored.
     */
    private void scanMethods() {
        /**
         * 注册广播接收者
         */
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                String barcode1 = arg1.getStringExtra("SCAN_BARCODE1");
                if ("ok".equals(arg1.getStringExtra("SCAN_STATE"))) {
                    pdaScan(barcode1);
                }
            }
        };
    }

    /**
     * 注册广播接收者
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps scanner broadcasts limited to the
        // time the screen is in the foreground.
        if (mReceiver != null)
            registerReceiver(mReceiver, mFilter);
    }

    /**
     * 取消注册广播接收者
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mReceiver != null)
            unregisterReceiver(mReceiver);
    }

    /**
     * 普通枪扫码
     *
     * @param qrCode
     */
    @Override
    public void alpsReceive(String qrCode) {
        // Null or empty codes from the base class are dropped before pdaScan.
        super.alpsReceive(qrCode);
        if (qrCode != null && !"".equals(qrCode)) {
            pdaScan(qrCode);
        }
    }

    /**
     * Pda扫码
     *
     * @param barCode
     */
    private void pdaScan(String barCode) {
        // All scan sources meet here. When the dialog is showing, the code fills its barcode field
        // and, if the dialog is in scan mode, is saved right away with byScanner set to true.
        // Otherwise the filtered result goes into the search box, whose watcher refreshes the
        // current page.
        BusinessUtils.filterScanResultBridge(barCode, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String code, Map<String, String> map, int type) {
                if (isScannerShowing()) {
                    scannerDialog.setBarCodeText(code);
                    if (scannerDialog.isByScan())
                        httpGetPartInfoByBarCode(code, true);
                } else {
                    et_search.setText(BusinessUtils.filterScanResult(
                            code, map, "配件条码", "配件编码", "编码", "配件名称", "名称"));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from both the camera capture and the scan dialog request codes are handled the
        // same way; a null intent is ignored.
        if (resultCode == Activity.RESULT_OK && (requestCode == Constants.RequestCode.SCAN_DIALOG || requestCode == Constants.RequestCode.SCANNER)) {
            if (data == null) return;
            //处理扫描结果
            pdaScan(data.getStringExtra("result"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes every pack_* key, so the next packing screen does not start with this order's
        // purchase ID or box.
        SharedPreferencesUtil.remove(this,
                "pack_PurchaseID_int",
                "pack_PurchaseNo_String",
                "pack_iFromPKID_int",
                "pack_sPAName_String",
                "pack_PAPurchaseNo_String");
    }

    @Override
    protected boolean isRegisterEvent() {
        // Opts in to event bus delivery so onEventBus receives PACKING_COMPLETE.
        return true;
    }
}
