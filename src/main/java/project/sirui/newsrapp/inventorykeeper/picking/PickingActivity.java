/*
 * Shows a paged, filterable list of picking documents from the server and turns the user's choice
 * into a pick list that opens in AddPicking2Activity. The user can open one document, tick several
 * in batch mode, or let the server auto-select a stored number of them. All filter state (search
 * text, the advanced-query searchBean, ticked pick types, sort index, status label) is read by
 * getBranchList, which sends an encrypted JSON query; MyStringCallback then replaces or appends
 * rows according to refreshType and the page counter type. Scans come from the scanner broadcast
 * registered in onResume and removed in onPause, from alpsReceive, or from the camera result, and
 * all go through pdaScan. Opening a pick list sets the static IS_REFRESH so that onStart reloads
 * the list on return; unless isOnlyMe is set, onStart also refreshes the badge counts.
 */
package project.sirui.newsrapp.inventorykeeper.picking;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.inventorykeeper.dayinventory.DayInventoryActivity;
import project.sirui.newsrapp.inventorykeeper.inventory.InventoryActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MoveWareHouseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.RecyclerMultiPopupWindow;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.RecyclerPopupWindow;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.StorageOutActivity;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.RecyclerAdapter;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.TestRecyclerInterface;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickListBean;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickPassBean;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickScanListBean;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.StorageInActivity;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.UnfinishedAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.TypeChooseBean;
import project.sirui.newsrapp.messageinformation.bean.MessageBacklogBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CloneUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;
import project.sirui.newsrapp.widget.StateLayout;

/**
 * 拣货列表
 **/
public class PickingActivity extends BaseActivity implements TestRecyclerInterface {

    /**
     * Despite its name, every use here passes it as the fallback value argument of
     * SharedPreferencesUtil.getData for session keys and the server address, not as a file name.
     */
    private static final String FILE_NAME = "save_file_name";
    /**
     * Request code for CaptureActivity; onActivityResult passes its "result" extra to pdaScan,
     * just like a hardware scan.
     */
    private static final int REQUEST_QR_CODE = 1;
    private ClearEditText outStorageListContent;
    private ImageButton outStorageListSearch;
    private ImageButton outSListScan;
    private TextView outListSearch;
    private RecyclerAdapter adapter;
    private BroadcastReceiver mReceiver;
    /**
     * Last SCAN_STATE and SCAN_BARCODE1 extras from the scanner broadcast; only a state of "ok"
     * lets the barcode through to pdaScan.
     */
    private String scanStatus;
    private String scanResult;
    private StateLayout state_layout;
    /**
     * Advanced-query filter from the "lhserch" extra or from the PICKING_FILTER result. When it is
     * null, getBranchList and httpAutoCreatePicking send blank fields and build sEmergeType from
     * the ticked types.
     */
    private SearchBean searchBean;
    private TextView cjName, cjBack;
    /**
     * Holds only the most recent page returned by the server; it is replaced by a new list on each
     * response.
     */
    private List<PickListBean> pickList = new ArrayList<>();//请求到的数据
    /**
     * The list the RecyclerAdapter displays; it is mutated in place, never reassigned, so the
     * adapter keeps seeing the same object across refreshes and appended pages.
     */
    private List<PickListBean> adapterPickList = new ArrayList<>();//适配器数据
    /**
     * Last result of CreatePicking or AutoCreatePicking; only its first entry's purchase ID is
     * opened.
     */
    private List<PickScanListBean> pickScanList = new ArrayList<>();//添加拣货单请求到的数据
    private TextView pickBatch;//批量拣货
    private RelativeLayout inventoryClick, dInventoryClick, inStorageClick,
            pickClick, outStorageClick, movingClick;
    /**
     * Integer value of the "A067" parameter: 0 hides the pick tab, 1 shows it only with menu right
     * 434.
     */
    private int paraValueProvider;
    private String typeChoose;
    private PopupWindow dialogPopUpWindow;
    private TextView outLiContent;
    /**
     * One-based page index sent as PageIndex; load-more increments it, every refresh path resets
     * it to 1, and MyStringCallback rolls it back when a load-more fails.
     */
    int type = 1;
    private Gson gson = new Gson();
    private List<CheckBean> checkBeanList = new ArrayList<>();
    /**
     * Status labels. mHandlePosition indexes into them, initInformation copies them into
     * checkBeanList, and the label shown in outLiContent is mapped to PickType by getBranchList.
     */
    private String[] list = new String[]{"未处理", "处理中", "全部"};
    private LinearLayout disposeChoose,//处理选择
            pickSearch;
    private Button bt_start_picking;
    private LinearLayout ll_bottom;
    private Button bt_cancel;
    private SmartRefreshLayout refreshLayout;
    private TextView saleDown, saleUp;
    private TextView tv_select_number;
    private LinearLayout ll_select;
    //自动选单
    private TextView tv_auto_select;
    private Button bt_set_auto_select_number;
    private Context mContext;

    /**
     * Documents ticked in batch mode. setBatchSelectNumber counts them and sums their SumQty,
     * multipleList submits them, and both cancel and every first-page response clear them.
     */
    private List<PickListBean> keepPickList = new ArrayList<>();

    /**
     * 只显示拣货，不显示库管的切换栏
     */
    private boolean isOnlyMe;
    public static final String IS_ONLY_ME = "isOnlyMe";

    /**
     * Decides how MyStringCallback merges a response: 1 replaces the displayed rows, 2 appends
     * them.
     */
    private int refreshType = 1; //刷新的方式1 ：下拉刷新 ；2 ：上滑加载更多
    /**
     * Read once when the activity object is created; a later advanced-query result replaces it
     * with searchBean.getSendType().
     */
    private String sendType = SharedPreferencesUtil.getData(Utils.getContext(), "deliveryTypePick", "").toString();

    private TextView tv_type;
    /**
     * Pick types available for multi-selection. An empty list means they are not loaded yet, so
     * httpType fetches them once before any use.
     */
    private List<CheckBean> checkTypeBeanList = new ArrayList<>();

    /**
     * Sort options; the chosen index is sent as OrderBy and kept in mOrderByPosition.
     */
    private final String[] mOrderBys = new String[]{"综合排序", "制单时间升序", "制单时间降序", "拣货类型升序", "拣货类型降序"};
    private ImageView iv_order_by;
    private int mOrderByPosition = 0;
    private int mHandlePosition = 0;

    private LinearLayout ll_tab;

    /**
     * Badge views filled in onStart; each shows a count from the message info and is hidden at
     * zero.
     */
    @BindView(R.id.kgjhgroundBtn)
    TextView kgPickGroundBtn;
    @BindView(R.id.kgckgroundBtn)
    TextView kgCkGroundBtn;
    /**
     * Bound to kgrkgroundBtn and, in onStart, it shows the waiting-in-bill count.
     */
    @BindView(R.id.kgrkgroundBtn)
    TextView pickGroundBtn;
    @BindView(R.id.kgycgroundBtn)
    TextView kgMovingGroundBtn;
    @BindView(R.id.kgrpgroundBtn)
    TextView kgDIGroundBtn;
    @BindView(R.id.kgpdgroundBtn)
    TextView kgInventoryGroundBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the badge fields declared with @BindView; they are only read later, inside the
        // onStart callback.
        ButterKnife.bind(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Shared by all instances because it is static. startAddPicking2Activity,
     * httpAutoCreatePicking and multipleList set it after starting the pick screen, and onStart
     * consumes it once.
     */
    public static boolean IS_REFRESH = false;

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back from a pick list reloads page 1 so that changed document states show, then
        // clears the flag so later starts do not reload.
        if (IS_REFRESH) {
            notifyRefresh();
            IS_REFRESH = false;
        }
        // The picking-only mode has no tab bar, so no badge counts are requested.
        if (isOnlyMe) {
            return;
        }
        // Each badge is hidden when its count is 0 and otherwise shows the number, capped at
        // "99+": a count of 150 shows "99+" and a count of 7 shows "7". A null message bean leaves
        // every badge as it was.
        RequestDictionaries.getInstance().requestMessageInfo(tag, messageBean -> {
            if (messageBean == null) {
                return;
            }
            if (messageBean.getWaitInBillCount() == 0) {
                pickGroundBtn.setVisibility(View.GONE);
            } else {
                pickGroundBtn.setVisibility(View.VISIBLE);
                if (messageBean.getWaitInBillCount() > 99) {
                    pickGroundBtn.setText("99+");
                } else {
                    String count = String.valueOf(messageBean.getWaitInBillCount());
                    pickGroundBtn.setText(count);
                }
            }
            if (messageBean.getPickingCount() == 0) {
                kgPickGroundBtn.setVisibility(View.GONE);
            } else {
                kgPickGroundBtn.setVisibility(View.VISIBLE);
                if (messageBean.getPickingCount() > 99) {
                    kgPickGroundBtn.setText("99+");
                } else {
                    String count = String.valueOf(messageBean.getPickingCount());
                    kgPickGroundBtn.setText(count);
                }
            }
            if (messageBean.getWaitOutBillCount() == 0) {
                kgCkGroundBtn.setVisibility(View.GONE);
            } else {
                kgCkGroundBtn.setVisibility(View.VISIBLE);
                if (messageBean.getWaitOutBillCount() > 99) {
                    kgCkGroundBtn.setText("99+");
                } else {
                    String count = String.valueOf(messageBean.getWaitOutBillCount());
                    kgCkGroundBtn.setText(count);
                }
            }
            if (messageBean.getDayInventoryCount() == 0) {
                kgDIGroundBtn.setVisibility(View.GONE);
            } else {
                kgDIGroundBtn.setVisibility(View.VISIBLE);
                if (messageBean.getDayInventoryCount() > 99) {
                    kgDIGroundBtn.setText("99+");
                } else {
                    String count = String.valueOf(messageBean.getDayInventoryCount());
                    kgDIGroundBtn.setText(count);
                }
            }
            if (messageBean.getStockInventoryCount() == 0) {
                kgInventoryGroundBtn.setVisibility(View.GONE);
            } else {
                kgInventoryGroundBtn.setVisibility(View.VISIBLE);
                if (messageBean.getStockInventoryCount() > 99) {
                    kgInventoryGroundBtn.setText("99+");
                } else {
                    String count = String.valueOf(messageBean.getStockInventoryCount());
                    kgInventoryGroundBtn.setText(count);
                }
            }
            if (messageBean.getStoreCount() == 0) {
                kgMovingGroundBtn.setVisibility(View.GONE);
            } else {
                kgMovingGroundBtn.setVisibility(View.VISIBLE);
                if (messageBean.getStoreCount() > 99) {
                    kgMovingGroundBtn.setText("99+");
                } else {
                    String count = String.valueOf(messageBean.getStoreCount());
                    kgMovingGroundBtn.setText(count);
                }
            }
        });
    }


    /**
     * Guards against opening the same document twice. setOnClickListener clears it before the
     * CreatePicking request, and the request's callbacks and onResume set it back.
     */
    private boolean isFirstClick = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables tapping a document after returning from another screen.
        isFirstClick = true;
        // Scanner results arrive as a broadcast with this action; the receiver is recreated on
        // every resume.
        IntentFilter filter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(scanStatus)) {
                    pdaScan(scanResult);
                }
            }
        };
        // Registered on every resume and unregistered in onPause, so scans only reach a visible
        // activity and each registration is paired with one removal.
        mContext.registerReceiver(mReceiver, filter);
    }

    @Override
    public void alpsReceive(String code) {
        super.alpsReceive(code);
        // Empty or null codes from the scan hardware are ignored.
        if ("".equals(code) || code == null) {
            return;
        }
        scanResult = code;
        pdaScan(scanResult);
    }

    /**
     * pda扫码回来的结果
     */
    private void pdaScan(String scanResult) {
        // The bridge hands back the parsed code. filterScanResult picks the value for the labelled
        // fields (document number, part code, code), which becomes the search text; page 1 is then
        // loaded with jump set so that a single match opens on its own.
        BusinessUtils.filterScanResultBridge(scanResult, (code, map, flag) -> {
            outStorageListContent.setText(BusinessUtils.filterScanResult(code, map, "单据号", "配件编码", "编码"));
            refreshType = 1;
            type = 1;
            getBranchList(1, true);
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        mContext.unregisterReceiver(mReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.lianhuo_activity);
        mContext = this;
        // Defaults to false, which means the full storekeeper view with the tab bar.
        isOnlyMe = getIntent().getBooleanExtra(IS_ONLY_ME, false);
        searchBean = (SearchBean) getIntent().getSerializableExtra("lhserch");
        // Initial status label; a missing or empty extra falls back to the unhandled status, and
        // the label shown later decides PickType.
        typeChoose = getIntent().getStringExtra("typeChoose");
        if (TextUtils.isEmpty(typeChoose)) {
            typeChoose = "未处理";
        }
        RecyclerView pickRecommendRecycler = (RecyclerView) findViewById(R.id.yanhuorukulist);
        cjBack = (TextView) findViewById(R.id.cjback);
        ll_tab = findViewById(R.id.ll_tab);
        outStorageListContent = (ClearEditText) findViewById(R.id.yanshourukuneirong);
        outStorageListSearch = (ImageButton) findViewById(R.id.ysrksousuo);
        outSListScan = (ImageButton) findViewById(R.id.ysrksaomiao);
        outListSearch = (TextView) findViewById(R.id.ysrkchazhao);
        outLiContent = (TextView) findViewById(R.id.chulineirong);
        pickSearch = (LinearLayout) findViewById(R.id.pickSearch);
        state_layout = (StateLayout) findViewById(R.id.state_layout);
        // Fills checkBeanList from the status labels before any status popup can read it.
        initInformation();
        pickBatch = (TextView) findViewById(R.id.lhpiliang);
        bt_start_picking = findViewById(R.id.bt_start_picking);
        inventoryClick = findViewById(R.id.pandiandianji);
        dInventoryClick = findViewById(R.id.lhriqingdianji);
        inStorageClick = findViewById(R.id.rukudianji);
        pickClick = findViewById(R.id.lianhuodianji);
        outStorageClick = findViewById(R.id.chukudianji);
        movingClick = findViewById(R.id.yicangdianji);
        disposeChoose = (LinearLayout) findViewById(R.id.chulixuanze);
        cjName = (TextView) findViewById(R.id.cjname);
        tv_type = (TextView) findViewById(R.id.tv_type);
        iv_order_by = (ImageView) findViewById(R.id.iv_order_by);
        ll_select = (LinearLayout) findViewById(R.id.ll_select);
        tv_auto_select = (TextView) findViewById(R.id.tv_auto_select);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        bt_cancel = (Button) findViewById(R.id.bt_cancel);
        tv_select_number = (TextView) findViewById(R.id.tv_select_number);
        bt_set_auto_select_number = (Button) findViewById(R.id.bt_set_auto_select_number);
        saleDown = (TextView) findViewById(R.id.saledown);
        saleUp = (TextView) findViewById(R.id.saleup);
        setupListView();
        //从消息中心弹过去
        MessageBacklogBean bean = getIntent().getParcelableExtra("backlog");
        if (bean != null) {
            String content = bean.getTitle();
            outStorageListContent.setText(content);
        }
        pickRecommendRecycler.setLayoutManager(new LinearLayoutManager(this));
        //根据权限显示各个入口
        getAc();
        outLiContent.setText(typeChoose);
        // The adapter must exist before the next two calls: setBatchSelectVisible and
        // notifyRefresh both call into it.
        adapter = new RecyclerAdapter(this, adapterPickList, this);
        pickRecommendRecycler.setAdapter(adapter);
        setBatchSelectVisible(false);
        // Label shows the stored auto-select count, which defaults to 5.
        tv_auto_select.setText(String.format(Locale.getDefault(), "自动选单(%d单)", getAutoSelectNumberSp()));
        notifyRefresh();
    }

    private void initInformation() {
        // One CheckBean per status label, in the same order as the list array.
        for (String s : list) {
            CheckBean bean = new CheckBean();
            bean.setName(s);
            checkBeanList.add(bean);
        }
    }

    private void getAc() {
        // Picking-only mode fixes the title and hides the tab bar without checking any menu
        // rights.
        if (isOnlyMe) {
            cjName.setText("拣货");
            ll_tab.setVisibility(View.GONE);
            return;
        }
        //请求拣货的参数
        RequestOutPutStorage.getInstance().getParameter(tag, "A067", "0", bean -> {
            paraValueProvider = Integer.parseInt(bean.getParaValue());
            if (paraValueProvider == 0) {
                pickClick.setVisibility(View.GONE);
            } else if (paraValueProvider == 1) {
                if (RequestDictionaries.getInstance().getMenuRight("434")) {
                    pickClick.setVisibility(View.VISIBLE);
                }
            }
        });
        //判断权限（菜单）
        //入库
        if (RequestDictionaries.getInstance().getMenuRight("403")) {
            inStorageClick.setVisibility(View.VISIBLE);
        } else {
            inStorageClick.setVisibility(View.GONE);
        }
        //出库
        if (RequestDictionaries.getInstance().getMenuRight("404")) {
            outStorageClick.setVisibility(View.VISIBLE);
        } else {
            outStorageClick.setVisibility(View.GONE);
        }
        //日清
        if (RequestDictionaries.getInstance().getMenuRight("418")) {
            dInventoryClick.setVisibility(View.VISIBLE);
        } else {
            dInventoryClick.setVisibility(View.GONE);
        }
        //盘点
        if (RequestDictionaries.getInstance().getMenuRight("412")) {
            inventoryClick.setVisibility(View.VISIBLE);
        } else {
            inventoryClick.setVisibility(View.GONE);
        }
        //移仓
        if (RequestDictionaries.getInstance().getMenuRight("411")) {
            movingClick.setVisibility(View.VISIBLE);
        } else {
            movingClick.setVisibility(View.GONE);
        }
    }

    /**
     * 展示所有处理popup
     */
    private void showPopupWindow() {
        // The popup is 50 pixels wider than the status selector and drops down beneath it.
        View contentView = getLayoutInflater().inflate(R.layout.popup_window, null);
        dialogPopUpWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        dialogPopUpWindow.setWidth(disposeChoose.getWidth() + 50);
        dialogPopUpWindow.showAsDropDown(disposeChoose);
        dialogPopUpWindow.setBackgroundDrawable(new ColorDrawable());
        dialogPopUpWindow.setFocusable(true);
        dialogPopUpWindow.showAtLocation(contentView, Gravity.CENTER, 0, 100);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_list);
        listView.setAdapter(new UnfinishedAdapter(checkBeanList, this));
        // Choosing a status updates the label, puts the adapter into status 1 for the in-progress
        // label and 0 otherwise, reloads page 1, and swaps the arrows back to the down state.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            outLiContent.setText(checkBeanList.get(i).getName());
            refreshType = 1;
            if ("处理中".equals(checkBeanList.get(i).getName())) {
                if (adapter != null) {
                    adapter.setStatus(1);
                }
            } else {
                if (adapter != null) {
                    adapter.setStatus(0);
                }
            }
            getBranchList(1);
            dialogPopUpWindow.dismiss();
            saleDown.setVisibility(View.VISIBLE);
            saleUp.setVisibility(View.GONE);
        });
    }

    /**
     * 保存选择状态到本地
     */
    private void saveSelectedTypes() {
        // Only ticked types are saved, so getLocalSelectedTypes can restore the ticks by name
        // after the type list is fetched again.
        List<CheckBean> selectedList = new ArrayList<>();
        for (CheckBean b : checkTypeBeanList) {
            if (b.isSelect()) {
                selectedList.add(b);
            }
        }
        SharedPreferencesUtil.saveDataList(PickingActivity.this, "picking_type", selectedList);
    }

    /**
     * 获取本地保存的选中状态的集合
     */
    private List<CheckBean> getLocalSelectedTypes() {
        // Returns the saved ticked types; httpType only checks names against this list.
        List<CheckBean> selectedList = SharedPreferencesUtil.getDataList(PickingActivity.this, "picking_type", CheckBean.class);
        return selectedList;
    }

    /**
     * 判断集合中是否有与指定字符串匹配的bean
     */
    private boolean equalsName(List<CheckBean> list, String name) {
        // Exact, case-sensitive name match; an empty list always gives false.
        for (CheckBean b : list) {
            if (b.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private void httpType(View.OnClickListener listener) {
        // The first call fetches the type dictionary. It keeps only "Emerge" entries, drops the
        // all-types entry, restores ticks from the saved names, and then runs the listener; later
        // calls run the listener at once. For example, if saved ticks hold "X" and the server
        // returns "X" and "Y", only "X" comes back ticked.
        if (checkTypeBeanList.size() == 0) {
            RequestDictionaries.getInstance().getTypeChoose(tag, list -> {
                List<CheckBean> selectedList = getLocalSelectedTypes();
                checkTypeBeanList.clear();
                for (int i = 0; i < list.size(); i++) {
                    TypeChooseBean bean = list.get(i);
                    String type = bean.getType();
                    if ("Emerge".equals(type)) {
                        if (!"全部".equals(bean.getValue())) {
                            CheckBean checkBean = new CheckBean();
                            checkBean.setName(bean.getValue());
                            checkBean.setSelect(equalsName(selectedList, checkBean.getName()));
                            checkTypeBeanList.add(checkBean);
                        }
                    }
                }
                // The view argument is null; the callers in this class do not read it.
                listener.onClick(null);
            });
        } else {
            listener.onClick(null);
        }
    }

    /**
     * 展示拣货类型popup
     */
    private void showTypePopupWindow() {
        // The popup edits a deep copy, so ticks toggled there do not touch checkTypeBeanList
        // unless the user confirms.
        List<CheckBean> list = CloneUtils.deepClone(checkTypeBeanList, CheckBean.class);
        new RecyclerMultiPopupWindow<CheckBean>(this)
                .setData(list)
                .setOnItemViewListener((adapter1, tvText, img, position) -> {
                    CheckBean bean = list.get(position);
                    tvText.setText(bean.getName());
                    int color = bean.isSelect() ? R.color.colorStartGradient : R.color.colorText1;
                    tvText.setTextColor(ContextCompat.getColor(mContext, color));
                    img.setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
                })
                .setOnItemClickListener((window, adapter1, view, position) -> {
                    CheckBean b = list.get(position);
                    b.setSelect(!b.isSelect());
                    adapter1.notifyDataSetChanged();
                })
                .setOnConfirmClickListener((window, adapter1, listMulti) -> {
                    // On confirm the edited list replaces the live one and is saved. The label is
                    // joined with "、" and the query value with ","; for ticked "A" and "B" that
                    // gives "A、B" and "A,B". The list then reloads from page 1.
                    checkTypeBeanList = listMulti;
                    saveSelectedTypes();
                    tv_type.setText(formatType("、"));
                    if (searchBean != null) {
                        searchBean.setLeixing(formatType(","));
                    }
                    notifyRefresh();
                })
                .show(tv_type);
    }

    /**
     * 格式化拣货类型 进行拼接显示
     */
    private String formatType(String separator) {
        // Joins the names of ticked types only, putting the separator between them: ticked A and C
        // out of A, B, C with "," gives "A,C", and nothing ticked gives "".
        StringBuilder builder = new StringBuilder();
        for (int i = 0, size = checkTypeBeanList.size(); i < size; i++) {
            if (checkTypeBeanList.get(i).isSelect()) {
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(checkTypeBeanList.get(i).getName());
            }
        }
        return builder.toString();
    }

    /**
     * 展示排序popup
     */
    private void showOrderByPopupWindow(View view) {
        // The current sort index is preselected. Picking one stores it, copies it into searchBean
        // when there is one, and reloads page 1; getBranchList sends it as OrderBy.
        new RecyclerPopupWindow<String>(this)
                .setData(mOrderBys)
                .setSelected(mOrderByPosition)
                .setOnItemClickListener((window, adapter1, view1, position) -> {
                    window.dismiss();
                    mOrderByPosition = position;
                    if (searchBean != null) {
                        searchBean.setOrderBy(mOrderByPosition);
                    }
                    notifyRefresh();
                })
                .show(view);
    }

    /**
     * 展示处理状态popup
     */
    private void showHandlePopupWindow(View view) {
        // Stores the chosen position and writes its label into outLiContent; getBranchList maps
        // that text to PickType on the reload.
        new RecyclerPopupWindow<String>(this)
                .setData(list)
                .setSelected(mHandlePosition)
                .setOnItemClickListener((window, adapter1, view1, position) -> {
                    window.dismiss();
                    mHandlePosition = position;
                    outLiContent.setText(list[position]);
                    notifyRefresh();
                }).show(view);
    }

    private void setupListView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        // Load-more requests the next page and sets refreshType 2 to append it; pull-to-refresh
        // resets to page 1 with refreshType 1 to replace the rows.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                type++;
                refreshType = 2;
                getBranchList(type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshType = 1;
                type = 1;
                getBranchList(type);
            }
        });
    }

    private void setBatchSelectVisible(boolean visible) {
        // true enters batch mode: it hides the select bar, shows the bottom action bar, turns on
        // checkboxes in the adapter and shows the selection summary; false reverses the two bars
        // and the checkbox mode.
        ll_select.setVisibility(visible ? View.GONE : View.VISIBLE);
        ll_bottom.setVisibility(visible ? View.VISIBLE : View.GONE);
        adapter.setSelect(visible);
        adapter.notifyDataSetChanged();
        if (visible) {
            setBatchSelectNumber();
        }
    }

    /**
     * 设置批量处理的单据以及结果
     */
    private void setBatchSelectNumber() {
        // The summary counts the ticked documents and sums their SumQty. Two documents with SumQty
        // 3 and 4 read "共选择2张单据，7个品种".
        int nature = 0;
        for (PickListBean bean : keepPickList) {
            nature += bean.getSumQty();
        }
        tv_select_number.setText(SpannableStringUtils.getBuilder("共选择")
                .append(String.valueOf(keepPickList.size())).append("张单据，")
                .append(String.valueOf(nature)).append("个品种").create());
    }

    @Override
    protected void initData() {
        // Camera permission is requested first; only once it is granted does CaptureActivity
        // start, with its result returned under REQUEST_QR_CODE.
        outSListScan.setOnClickListener(view ->
                CommonUtils.givePermission(PickingActivity.this, (inner) -> {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_QR_CODE);
                }, Manifest.permission.CAMERA));
        // 处理选择
        disposeChoose.setOnClickListener(v -> showHandlePopupWindow(v));

        // Consumes Enter key events from the search field without starting a search; other editor
        // actions are not consumed.
        outStorageListContent.setOnEditorActionListener((v, keyCode, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
        cjBack.setOnClickListener(v -> finish());
        // The text search button always starts again from page 1 and replaces the rows.
        outListSearch.setOnClickListener(v -> {
            refreshType = 1;
            type = 1;
            getBranchList(1);
        });

        // Passes the current status label and type label to the advanced search; its result comes
        // back under PICKING_FILTER.
        outStorageListSearch.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(PickingActivity.this, PickingSearch.class);
            intent.putExtra("typeChoose", outLiContent.getText().toString());
            intent.putExtra("mergeType", tv_type.getText().toString());
            startActivityForResult(intent, Constants.RequestCode.PICKING_FILTER);
            MobclickAgent.onEvent(PickingActivity.this, "Event_Picking_Advanced_Query");
        });
        // All three callbacks apply the same rule: an empty field shows the advanced-search icon,
        // and any text shows the text search button instead.
        outStorageListContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (outStorageListContent.length() < 1) {
                    outStorageListSearch.setVisibility(View.VISIBLE);
                    outListSearch.setVisibility(View.GONE);
                } else {
                    outStorageListSearch.setVisibility(View.GONE);
                    outListSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (outStorageListContent.length() < 1) {
                    outStorageListSearch.setVisibility(View.VISIBLE);
                    outListSearch.setVisibility(View.GONE);
                } else {
                    outStorageListSearch.setVisibility(View.GONE);
                    outListSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (outStorageListContent.length() < 1) {
                    outStorageListSearch.setVisibility(View.VISIBLE);
                    outListSearch.setVisibility(View.GONE);
                } else {
                    outStorageListSearch.setVisibility(View.GONE);
                    outListSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each tab switch opens its screen with no transition animation and finishes this one, so
        // tabs do not pile up on the back stack.
        inStorageClick.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(PickingActivity.this, StorageInActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        });
        outStorageClick.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(PickingActivity.this, StorageOutActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        });

        pickBatch.setOnClickListener(v -> {
            setBatchSelectVisible(true);
            MobclickAgent.onEvent(PickingActivity.this, "Event_Picking_Sweep_Batch_Code");
        });

        // Leaving batch mode drops every selection and sets every row's imgid to 2.
        // setOnCheckBoxListen uses 2 for unticked and 1 for ticked.
        bt_cancel.setOnClickListener(v -> {
            setBatchSelectVisible(false);
            //清除已经选中的数据
            keepPickList.clear();
            for (PickListBean bean : adapterPickList) {
                bean.setImgid(2);
            }
            adapter.notifyDataSetChanged();
        });
        // Makes sure the type list is loaded before the multi-select popup reads it.
        tv_type.setOnClickListener(v -> {
            httpType(v1 -> {
                showTypePopupWindow();
            });
        });
        iv_order_by.setOnClickListener(this::showOrderByPopupWindow);
        bt_start_picking.setOnClickListener(v -> {
            // Nothing is sent until at least one document is ticked.
            if (keepPickList.size() > 0) {
                //点击去拣货
                multipleList(keepPickList);
            } else {
                Toast.makeText(this, "请先勾选单据！", Toast.LENGTH_SHORT).show();
            }
        });
        // Asks the server to build a pick list from up to the stored number of documents that
        // match the current filters.
        tv_auto_select.setOnClickListener(v -> httpAutoCreatePicking());
        bt_set_auto_select_number.setOnClickListener(v -> showAutoSelectNumberDialog());

        dInventoryClick.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(PickingActivity.this, DayInventoryActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        });

        inventoryClick.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(PickingActivity.this, InventoryActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        });
        movingClick.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(PickingActivity.this, MoveWareHouseActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        });
    }

    @Override
    public void setOnCheckBoxListen(int position, boolean isCheck) {
        // Unticking removes the first kept entry with the same purchase ID; ticking appends the
        // row bean. The row marker and the summary are updated either way.
        PickListBean bean = adapterPickList.get(position);
        if (!isCheck) {
            for (int i = 0; i < keepPickList.size(); i++) {
                if (bean.getPurchaseID() == keepPickList.get(i).getPurchaseID()) {
                    keepPickList.remove(i);
                    break;
                }
            }
            adapterPickList.get(position).setImgid(2);
        } else {
            keepPickList.add(bean);
            adapterPickList.get(position).setImgid(1);
        }
        adapter.notifyDataSetChanged();
        setBatchSelectNumber();
    }

    @Override
    public void setOnClickListener(int position) {
        // A plain tap on a row never counts as an automatic jump.
        setOnClickListener(position, false);
    }

    /**
     * 点击去拣货,进行判断
     */
    private void setOnClickListener(int position, boolean autoJump) {
        // The first tap sends CreatePicking; further taps only show a toast until a callback or
        // onResume resets the flag.
        if (isFirstClick) {
            isFirstClick = false;
            //点击去拣货
            editorShellList(position, autoJump);
        } else {
            Toast.makeText(this, getResources().getString(R.string.is_first_click_tip), Toast.LENGTH_SHORT).show();
        }
    }

    private int getAutoSelectNumberSp() {
        // The stored count defaults to 5; the cast expects an Integer under this key, which is how
        // the dialog saves it.
        return (int) SharedPreferencesUtil.getData(this, "auto_select_number", 5);
    }

    /**
     * 展示设置自动选单数的dialog
     */
    private void showAutoSelectNumberDialog() {
        int autoSelectNumber = getAutoSelectNumberSp();
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_select_number)
                .fullWidth()
                .create();
        ImageView cancel = dialog.getView(R.id.cancel_image_view);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView tvTitle = dialog.getView(R.id.titlename);
        tvTitle.setText("设置自动选单数");
        EditText et_number = dialog.getView(R.id.et_number);
        et_number.setText(String.valueOf(autoSelectNumber));
        TextView tvCancel = dialog.getView(R.id.shehequxiao);
        tvCancel.setText("取消");
        TextView tvConfirm = dialog.getView(R.id.shehequeren);
        tvConfirm.setText("保存");
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Values above 20 are clamped while typing: typing 35 becomes "20" with the cursor
                // at the end. That setText fires this callback again, which then sees 20 and
                // stops.
                int value = CommonUtils.keepStringTwoInt(et_number.getText().toString());
                if (value > 20) {
                    et_number.setText("20");
                    et_number.setSelection(et_number.getText().length());
                }
            }
        });
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvConfirm.setOnClickListener(v -> {
            int number = CommonUtils.keepStringTwoInt(et_number.getText().toString());
            // Zero or a negative value is rejected with a toast and the dialog stays open;
            // anything else is saved and the label updated.
            if (number <= 0) {
                showToast("自动选单数必须大于0");
                return;
            }
            dialog.dismiss();
            SharedPreferencesUtil.saveData(this, "auto_select_number", number);
            tv_auto_select.setText(String.format(Locale.getDefault(), "自动选单(%d单)", number));
            showToast("已保存");
        });
        dialog.show();
    }

    /**
     * Clears both lists and redraws before requesting page 1, so stale rows never mix with the new
     * result.
     */
    private void notifyRefresh() {
        refreshType = 1;
        type = 1;
        pickList.clear();
        adapterPickList.clear();
        adapter.notifyDataSetChanged();
        getBranchList(1);
    }

    /**
     * Ordinary loads never auto-open a single result.
     */
    public void getBranchList(int a) {
        getBranchList(a, false);
    }

    /**
     * 请求服务器的拣货列表
     */
    public void getBranchList(int a, boolean jump) {
        // 判断最新选中类型
        httpType((v) -> {
            tv_type.setText(formatType("、"));
            // Start time for the query-duration analytics event sent in onResponse.
            currentTimeMillis = System.currentTimeMillis();
            JSONObject json = new JSONObject();
            try {
                json.put("OrderBy", mOrderByPosition);
                // With an advanced filter its fields are sent as they are, and the search text is
                // always sent as VagueWhere. Without one, the other fields are blank and the type
                // comes from the ticked types.
                if (searchBean != null) {
                    json.put("VagueWhere", outStorageListContent.getText().toString());
                    json.put("PurchaseNo", searchBean.getDanhao());
                    json.put("StartDate", searchBean.getStartdata());
                    json.put("EndDate", searchBean.getEnddata());
                    json.put("VendorName", searchBean.getKehu());
                    json.put("sEmergeType", searchBean.getLeixing());
                    json.put("Depot", searchBean.getCangku());
                    json.put("SearchOperator", searchBean.getYewuzhidanren());

                } else {
                    json.put("VagueWhere", outStorageListContent.getText().toString());
                    json.put("PurchaseNo", "");
                    json.put("StartDate", "");
                    json.put("EndDate", "");
                    json.put("VendorName", "");
                    json.put("SearchOperator", "");
                    //如果没有筛选条件 拣货类型需要关联显示的拣货类型
                    json.put("sEmergeType", formatType(","));
                    json.put("Depot", "");
                }
                json.put("SendType", sendType);
                // The status label maps to PickType: unhandled sends "1", in progress sends "0",
                // all sends "". Any other text leaves PickType out.
                if ("未处理".equals(outLiContent.getText().toString())) {
                    json.put("PickType", "1");
                } else if ("处理中".equals(outLiContent.getText().toString())) {
                    json.put("PickType", "0");
                } else if ("全部".equals(outLiContent.getText().toString())) {
                    json.put("PickType", "");
                }

                json.put("MgeDepotStr", SharedPreferencesUtil.getData(PickingActivity.this, "MgeDepotStr", "").toString());
                // The page index comes from the caller, and the page size is fixed at 20.
                json.put("PageIndex", a);
                json.put("PageSize", "20");
                json.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", FILE_NAME));
                json.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", FILE_NAME));
                json.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", FILE_NAME));
                json.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", FILE_NAME));
                json.put("Operator", SharedPreferencesUtil.getData(this, "UserName", FILE_NAME));
                json.put("Phone", SharedPreferencesUtil.getData(this, "Phone", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The URL is the stored server address plus the method name, with the encrypted JSON
            // appended directly as the query value.
            String parameter = AesActivity.encrypt(json.toString());
            String branchListUrl = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME) + "GetPickingList" + "?parameter=" + parameter;
            OkHttpUtils.get().tag(tag).url(branchListUrl).build().execute(new MyStringCallback(jump));
        });
    }

    /**
     * Handles a list response; the response is merged according to refreshType, read when the
     * response arrives.
     */
    public class MyStringCallback extends StringCallback {
        private boolean isAutoJump;
        /**
         * Captures the page number when the callback is created, which is when the request is
         * sent, so a failure can tell whether type still points at this page.
         */
        private final int page = type;

        public MyStringCallback(boolean isAutoJump) {
            this.isAutoJump = isAutoJump;
        }

        @Override
        public void onError(Call call, Exception e, int id, String error) {
            super.onError(call, e, id, error);
            // A failed load-more rolls the page back only if no newer request has moved it. With
            // type 3 failing, type goes back to 2 so the next load-more asks for page 3 again.
            if (refreshType == 2 && type == page) {
                type = page - 1;
            }
            // A failed first-page load empties the list instead of leaving stale rows.
            if (refreshType == 1) {
                if (pickList != null && pickList.size() > 0) {
                    pickList.clear();
                }
                if (adapterPickList != null && adapterPickList.size() > 0) {
                    adapterPickList.clear();
                }
                adapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefresh(0); //整个刷新结束
            refreshLayout.finishLoadMore(0); //加载更多结束
            // The error view appears only when there is nothing left to show.
            if (adapterPickList.size() == 0) {
                state_layout.showEmptyOrErrorView(error);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            if (refreshType == 2 && type == page) {
                type = page - 1;
            }
            if (refreshType == 1) {
                if (pickList != null && pickList.size() > 0) {
                    pickList.clear();
                }
                if (adapterPickList != null && adapterPickList.size() > 0) {
                    adapterPickList.clear();
                }
                adapter.setStatus(0);
                adapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefresh(0); //整个刷新结束
            refreshLayout.finishLoadMore(0); //加载更多结束
        }

        @Override
        public void onResponse(String response, int id) {
            state_layout.showContentView();
            long endTime = System.currentTimeMillis();
            MobclickAgent.onEvent(PickingActivity.this, "Event_Picking_list_Query_Time", (endTime - currentTimeMillis) + "");
            // A null decryption result is treated as no more data.
            String result = AesActivity.decrypt(response);
            if (result != null) {
                if (pickList != null && pickList.size() > 0) {
                    pickList.clear();
                }
                pickList = gson.fromJson(result, new TypeToken<List<PickListBean>>() {
                }.getType());
                // A first page replaces the rows and clears batch selections, because the ticked
                // beans are no longer displayed; a later page is appended.
                if (refreshType == 1) {
                    keepPickList.clear();
                    adapterPickList.clear();
                    adapterPickList.addAll(pickList);
                    setBatchSelectNumber();
                } else if (refreshType == 2) {
                    adapterPickList.addAll(pickList);
                }
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(0); //整个刷新结束
                refreshLayout.finishLoadMore(0); //加载更多结束
                // Auto-open happens only for a scan-triggered search whose result is exactly one
                // document. It goes through the isFirstClick guard with autoJump set.
                if (isAutoJump && adapter.getItemCount() == 1) {
                    //只有一条数据的时候，自动跳转
                    setOnClickListener(0, true);
                }
            } else {
                Toast.makeText(PickingActivity.this, "亲！没有更多数据了", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private long currentTimeMillis;


    /**
     * 点击去拣货，请求服务器生成拣货单
     */

    public void editorShellList(int i, boolean autoJump) {
        PickPassBean pickPassBean = new PickPassBean();
        if (RequestDictionaries.getInstance().getMenuRight("43406")) {
            pickPassBean.setbVerifi(true);
        } else {
            pickPassBean.setbVerifi(false);
        }
        pickPassBean.setZTName(SharedPreferencesUtil.getData(this, "ZTName", FILE_NAME).toString());
        pickPassBean.setCorpID(SharedPreferencesUtil.getData(this, "CorpID", FILE_NAME).toString());
        pickPassBean.setLoginID(SharedPreferencesUtil.getData(this, "LoginID", FILE_NAME).toString());
        pickPassBean.setPhone(SharedPreferencesUtil.getData(this, "Phone", FILE_NAME).toString());
        pickPassBean.setOperator(SharedPreferencesUtil.getData(this, "UserName", FILE_NAME).toString());
        pickPassBean.setPhoneMac(SharedPreferencesUtil.getData(this, "PhoneMac", FILE_NAME).toString());
        pickPassBean.setPerCode(SharedPreferencesUtil.getData(this, "UserNo", FILE_NAME).toString());
        pickPassBean.setPurchaseID(0);

        List<PickPassBean.detailBean> list = new ArrayList<>();
        PickPassBean.detailBean bean = new PickPassBean.detailBean();
        bean.setiEmergeType(adapterPickList.get(i).getIEmergeType());
        bean.setPurchaseXSID(adapterPickList.get(i).getPurchaseID());
        bean.setPurchaseXSNO(adapterPickList.get(i).getPurchaseNo());
        bean.setDepot(adapterPickList.get(i).getDepot());
        bean.setSellType(adapterPickList.get(i).getSellType());
        list.add(bean);
        pickPassBean.setDetailList(list);

        // Gson serialises the bean, then it is encrypted the same way as the list query.
        String json = gson.toJson(pickPassBean);
        String parameter = AesActivity.encrypt(json.toString());
        String branchListUrl = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME) + "CreatePicking" + "?parameter=" + parameter;
        OkHttpUtils.get().tag(tag).url(branchListUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String error) {
                super.onError(call, e, id, error);
                isFirstClick = true;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                isFirstClick = true;
            }

            @Override
            public void onResponse(String response, int id) {
                // Every callback restores the tap guard, so one failed or finished request unlocks
                // further taps.
                isFirstClick = true;
                String result = AesActivity.decrypt(response);
                // A null result or an empty JSON array means no pick list was produced.
                if (result == null || "[]".equals(result)) {
                    Toast.makeText(PickingActivity.this, "此单无数据", Toast.LENGTH_SHORT).show();
                } else {
                    pickScanList = gson.fromJson(result, new TypeToken<List<PickScanListBean>>() {
                    }.getType());
                    String UserName = SharedPreferencesUtil.getData(PickingActivity.this, "UserName", "");
                    // Only the first returned pick list is considered.
                    PickScanListBean bean = pickScanList.get(0);
                    String agenters = bean.getsAgenters();
                    // The current user opens it directly when they are its operator or their name
                    // appears as a whole name in the sAgenters string. Otherwise
                    // menu right "43406" or "43434" plus a confirmation is needed, and anyone else
                    // gets a toast.
                    if (!TextUtils.isEmpty(UserName) && (UserName.equals(bean.getOperator())
                            || (agenters != null && Pattern.compile("(?<![\\p{L}\\p{N}])"
                            + Pattern.quote(UserName) + "(?![\\p{L}\\p{N}])").matcher(agenters).find()))) {
                        // Reached, for example, when UserName is "AB" and sAgenters is "AB,CD";
                        // "ABC" would not match because the following letter breaks the lookahead.
                        startAddPicking2Activity(bean);
                        refreshLayout.finishLoadMore(0);
                    } else {
                        // Users who are neither operator nor agent can still open the document
                        // after confirming, provided they hold either menu right.
                        if (RequestDictionaries.getInstance().getMenuRight("43406")
                                || RequestDictionaries.getInstance().getMenuRight("43434")) {
                            showOpenDialog(aha -> {
                                startAddPicking2Activity(bean);
                            });
                        } else {
                            showToast(getString(R.string.not_operator_and_agenter));
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the pick screen by purchase ID and sets IS_REFRESH so the list reloads when the user
     * comes back.
     */
    private void startAddPicking2Activity(PickScanListBean pickScanListBean) {
        MobclickAgent.onEvent(PickingActivity.this, "Event_Picking_Click_Deal");
        Intent intent = new Intent(PickingActivity.this, AddPicking2Activity.class);
        intent.putExtra("purchaseID", pickScanListBean.getPurchaseID());
        startActivity(intent);
        IS_REFRESH = true;
    }

    /**
     * The close icon and the cancel text only dismiss. The OK text dismisses first and then runs
     * the listener with the clicked view.
     */
    private void showOpenDialog(View.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        TextView tvTitle = dialog.getView(R.id.titlename);
        TextView tvOperator = dialog.getView(R.id.deteleneirong);
        ImageView imgClose = dialog.getView(R.id.cancel_image_view);
        TextView tvClose = dialog.getView(R.id.shehequxiao);
        TextView tvOk = dialog.getView(R.id.shehequeren);
        tvTitle.setText("提示信息");
        tvOperator.setText("此单已生成拣货单，是否继续打开?");
        tvClose.setText("取消");
        tvOk.setText("确定");
        imgClose.setOnClickListener(aha -> dialog.dismiss());
        tvClose.setOnClickListener(aha -> dialog.dismiss());
        tvOk.setOnClickListener(aha -> {
            dialog.dismiss();
            listener.onClick(aha);
        });
        dialog.show();
    }

    /*
        自动选单：按当前筛选条件请求服务器生成拣货单并打开
     */
    private void httpAutoCreatePicking() {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("OrderBy", mOrderByPosition);

        if (searchBean != null) {
            builder.put("VagueWhere", outStorageListContent.getText().toString());
            builder.put("PurchaseNo", searchBean.getDanhao());
            builder.put("StartDate", searchBean.getStartdata());
            builder.put("EndDate", searchBean.getEnddata());
            builder.put("VendorName", searchBean.getKehu());
            builder.put("sEmergeType", searchBean.getLeixing());
            builder.put("Depot", searchBean.getCangku());
            builder.put("SearchOperator", searchBean.getYewuzhidanren());

        } else {
            builder.put("VagueWhere", outStorageListContent.getText().toString());
            builder.put("PurchaseNo", "");
            builder.put("StartDate", "");
            builder.put("EndDate", "");
            builder.put("VendorName", "");
            builder.put("SearchOperator", "");
            //如果没有筛选条件 拣货类型需要关联显示的拣货类型
            builder.put("sEmergeType", formatType(","));
            builder.put("Depot", "");
        }
        builder.put("SendType", sendType);
        if ("未处理".equals(outLiContent.getText().toString())) {
            builder.put("PickType", "1");
        } else if ("处理中".equals(outLiContent.getText().toString())) {
            builder.put("PickType", "0");
        } else if ("全部".equals(outLiContent.getText().toString())) {
            builder.put("PickType", "");
        }
        builder.put("PageSize", getAutoSelectNumberSp());
        builder.put("MgeDepotStr", SharedPreferencesUtil.getData(PickingActivity.this, "MgeDepotStr", "").toString());
        builder.put("PerCode", SharedPreferencesUtil.getData(PickingActivity.this, "UserNo", "").toString());
        String params = builder.build();
        RequestUtils.requestGet(tag, "AutoCreatePicking", params,
                new RequestUtils.ResponseCallBack() {
                    @Override
                    public void onSuccess(String response, int what) {
                        // The response string is parsed directly with Gson; there is no
                        // AesActivity.decrypt call here.
                        pickScanList = gson.fromJson(response, new TypeToken<List<PickScanListBean>>() {
                        }.getType());
                        // A null or empty result shows a toast and opens nothing.
                        if (pickScanList == null || pickScanList.isEmpty()) {
                            Toast.makeText(PickingActivity.this, "此单无数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(PickingActivity.this, AddPicking2Activity.class);
                        intent.putExtra("purchaseID", pickScanList.get(0).getPurchaseID());
                        startActivity(intent);
                        IS_REFRESH = true;
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_QR_CODE:
                    if (data == null) {
                        return;
                    }
                    // The camera result goes through the same path as a hardware scan.
                    String code = data.getStringExtra("result");
                    pdaScan(code);
                    break;
                case Constants.RequestCode.PICKING_FILTER: //高级查询返回
                    if (data == null) {
                        return;
                    }
                    // The returned filter replaces the current one and may be null.
                    searchBean = (SearchBean) data.getSerializableExtra("lhserch");
                    // Type checkboxes are reselected when their name is a whole comma-separated
                    // entry of the returned type string. With no searchBean or no type string, all
                    // are cleared.
                    for (int i = 0; i < checkTypeBeanList.size(); i++) {
                        CheckBean bean = checkTypeBeanList.get(i);
                        bean.setSelect(searchBean != null && searchBean.getLeixing() != null &&
                                ("," + searchBean.getLeixing() + ",").contains("," + bean.getName() + ","));
                    }
                    // Keeps the current sort order in the new filter and takes its send type for
                    // later queries.
                    if (searchBean != null) {
                        searchBean.setOrderBy(mOrderByPosition);
                        sendType = searchBean.getSendType();
                    }

                    //本地保存并更新显示选择的拣货类型
                    tv_type.setText(formatType("、"));
                    // Saves the recomputed ticks so httpType restores them next time, then reloads
                    // page 1.
                    saveSelectedTypes();
                    notifyRefresh();
                    break;
            }
        }
    }

    /**
     * 批量勾选的单据生成拣货单
     *
     * @param checkList 批量勾选的单据
     */

    public void multipleList(List<PickListBean> checkList) {
        PickPassBean pickPassBean = new PickPassBean();
        if (RequestDictionaries.getInstance().getMenuRight("43406")) {
            pickPassBean.setbVerifi(true);
        } else {
            pickPassBean.setbVerifi(false);
        }
        pickPassBean.setZTName(SharedPreferencesUtil.getData(this, "ZTName", FILE_NAME).toString());
        pickPassBean.setCorpID(SharedPreferencesUtil.getData(this, "CorpID", FILE_NAME).toString());
        pickPassBean.setLoginID(SharedPreferencesUtil.getData(this, "LoginID", FILE_NAME).toString());
        pickPassBean.setPhone(SharedPreferencesUtil.getData(this, "Phone", FILE_NAME).toString());
        pickPassBean.setOperator(SharedPreferencesUtil.getData(this, "UserName", FILE_NAME).toString());
        pickPassBean.setPhoneMac(SharedPreferencesUtil.getData(this, "PhoneMac", FILE_NAME).toString());
        pickPassBean.setPerCode(SharedPreferencesUtil.getData(this, "UserNo", "").toString());
        pickPassBean.setPurchaseID(0);

        List<PickPassBean.detailBean> list = new ArrayList<>();
        PickPassBean.detailBean bean;
        for (PickListBean bean1 : checkList) {
            bean = new PickPassBean.detailBean();
            bean.setPurchaseXSID(bean1.getPurchaseID());
            bean.setPurchaseXSNO(bean1.getPurchaseNo());
            bean.setDepot(bean1.getDepot());
            bean.setSellType(bean1.getSellType());
            bean.setiEmergeType(bean1.getIEmergeType());
            bean.setSumQty(bean1.getSumQty());
            list.add(bean);
        }
        pickPassBean.setDetailList(list);

        String json = gson.toJson(pickPassBean);
        String parameter = AesActivity.encrypt(json.toString());
        String branchListUrl = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME) + "CreatePicking" + "?parameter=" + parameter;
        OkHttpUtils.get().tag(tag).url(branchListUrl).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String result = AesActivity.decrypt(response);
                // A null result or an empty JSON array means no pick list was created.
                if (result == null || "[]".equals(result)) {
                    Toast.makeText(PickingActivity.this, "此单无数据", Toast.LENGTH_SHORT).show();
                } else {
                    pickScanList = gson.fromJson(result, new TypeToken<List<PickScanListBean>>() {
                    }.getType());
                    // The title is set back to the mode's own name before the pick screen opens.
                    if (isOnlyMe) {
                        cjName.setText("拣货");
                    } else {
                        cjName.setText("库管");
                    }
                    Intent intent = new Intent(PickingActivity.this, AddPicking2Activity.class);
                    // Only the first returned pick list opens; IS_REFRESH makes the list reload on
                    // return.
                    intent.putExtra("purchaseID", pickScanList.get(0).getPurchaseID());
                    startActivity(intent);
                    IS_REFRESH = true;
                }
            }
        });
    }

}
