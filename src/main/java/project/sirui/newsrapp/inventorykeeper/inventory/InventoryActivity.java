/*
 * Shows a paged list of stock-take bills fetched from the server's GetTakeStockList endpoint, with
 * pull-to-refresh, load-more, a text search and an optional advanced filter held in searchBean.
 * Scans arrive from a scanner broadcast, from alpsReceive or from the camera screen, and all go
 * through pdaScan, which puts the bill number into the search box and reloads page 1 with
 * auto-open set. Tapping a row asks GetTakeStockInfo for that bill and opens AddInventory2Activity
 * only for the bill's operator, a listed agent or a user holding one of two rights. Two shared
 * fields drive the paging: type is the page index and refreshType tells the list callback whether
 * to replace (1) or append (2 or 0). A tab bar with count badges switches to sibling warehouse
 * screens; it is hidden when isOnlyMe is set.
 */
package project.sirui.newsrapp.inventorykeeper.inventory;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.dayinventory.DayInventoryActivity;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.DayInventoryListBean;
import project.sirui.newsrapp.inventorykeeper.inventory.adapter.InventoryAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.TakeStockInfo;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MoveWareHouseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.StorageOutActivity;
import project.sirui.newsrapp.inventorykeeper.picking.PickingActivity;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.StorageInActivity;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.widget.StateLayout;

/**
 * Passed to InventoryAdapter as its Callback, so a row tap reaches click(int) and a print tap
 * reaches printButton(int), both with the row's index in dayInventoryList.
 */
public class InventoryActivity extends BaseActivity implements InventoryAdapter.Callback {
    /**
     * Read from the IS_ONLY_ME extra in initView. When true, the title is fixed, the tab bar is
     * hidden, the tab rights are not checked and onStart skips the badge request.
     */
    private boolean isOnlyMe;

    private TextView search, back, cjname;
    /**
     * Index of the newest list page requested. It is reset to 1 on refresh, search or scan, raised
     * by one on load-more, and moved back by MyStringCallback when that load-more fails.
     */
    private int type = 1;
    private StateLayout state_layout;
    /**
     * Filter criteria from the launching intent or from InventorySearch. When null, getBranchList
     * sends blank criteria with ConfirmStatus 1.
     */
    private SearchBean searchBean;
    private Gson gson = new Gson();
    private ImageButton searchImageButton, searchScan, alliance, sale;
    private RelativeLayout outClick, inClick, pickingClick, movingClick, dayInventoryClick;

    /**
     * Rows shown by inventoryListAdapter. MyStringCallback fills it, notifyRefresh empties it, and
     * click and printButton look rows up in it by position.
     */
    private List<DayInventoryListBean> dayInventoryList = new ArrayList<>();
    private InventoryAdapter inventoryListAdapter;
    public static final String IS_ONLY_ME = "isOnlyMe";
    private ClearEditText searchContent;
    private LinearLayout add, ll_tab;
    private Context mContext;
    private BroadcastReceiver mReceiver;
    private String scanResult;
    private String scanStatus;
    private SmartRefreshLayout refreshLayout;
    /**
     * Controls how MyStringCallback merges a page: 1 replaces the list, 2 appends. The start value
     * 0 also appends, which covers the first request from initView.
     */
    private int refreshType = 0;
    /**
     * Equal to the literal 1 that the camera-scan button passes to startActivityForResult, so
     * onActivityResult sends that result to pdaScan.
     */
    private final static int REQUEST_QR_CODE = 1;
    /**
     * Time when the latest list request was sent. MyStringCallback reports the elapsed
     * milliseconds as an analytics event.
     */
    private long currentTimeMillis;
    /**
     * Lets only one bill-detail request run at a time. click clears it. Every GetTakeStockCallback
     * outcome sets it again, and so does onResume.
     */
    private boolean isFirstClick = true;
    /**
     * Parsed from the server parameter fetched in initView. 0 hides the picking tab. 1 shows it
     * only with right 434. Any other value leaves the layout's visibility.
     */
    private int paraValueProvider;

    /**
     * The six badge views on the tabs. ButterKnife binds them, and onStart fills them from the
     * server counts.
     */
    @BindView(R.id.kgckgroundBtn)
    TextView outGroupBtn;
    @BindView(R.id.kgrkgroundBtn)
    TextView inGroupBtn;
    @BindView(R.id.kgjhgroundBtn)
    TextView pickingGroupBtn;
    @BindView(R.id.kgpdgroundBtn)
    TextView inventoryGroupBtn;
    @BindView(R.id.kgycgroundBtn)
    TextView movingGroupBtn;
    @BindView(R.id.kgrpgroundBtn)
    TextView dayInventoryGroupBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The badge fields are looked up in the content view, so binding only works once
        // setContentView from initView has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The tab bar is hidden in this mode, so the badge counts are not fetched.
        if (isOnlyMe) {
            return;
        }
        //拉去标志位
        RequestDictionaries.getInstance().requestMessageInfo(tag, messageBean -> {
            // With no data the badges keep whatever they showed before.
            if (messageBean == null) {
                return;
            }
            // The same rule applies to all six counts: 0 hides the badge, a count up to 99 is
            // shown as its number, and a larger one is capped. For example, 42 shows "42" and 150
            // shows "99+".
            if (messageBean.getWaitInBillCount() == 0) {
                inGroupBtn.setVisibility(View.GONE);
            } else {
                inGroupBtn.setVisibility(View.VISIBLE);
                if (messageBean.getWaitInBillCount() > 99) {
                    inGroupBtn.setText("99+");
                } else {
                    // Concatenating with "" passes a String. TextView.setText(int) would treat the
                    // count as a string resource id.
                    inGroupBtn.setText("" + messageBean.getWaitInBillCount());
                }
            }
            if (messageBean.getPickingCount() == 0) {
                pickingGroupBtn.setVisibility(View.GONE);
            } else {
                pickingGroupBtn.setVisibility(View.VISIBLE);
                if (messageBean.getPickingCount() > 99) {
                    pickingGroupBtn.setText("99+");
                } else {
                    pickingGroupBtn.setText("" + messageBean.getPickingCount());
                }
            }
            if (messageBean.getWaitOutBillCount() == 0) {
                outGroupBtn.setVisibility(View.GONE);
            } else {
                outGroupBtn.setVisibility(View.VISIBLE);
                if (messageBean.getWaitOutBillCount() > 99) {
                    outGroupBtn.setText("99+");
                } else {
                    outGroupBtn.setText("" + messageBean.getWaitOutBillCount());
                }
            }
            if (messageBean.getDayInventoryCount() == 0) {
                dayInventoryGroupBtn.setVisibility(View.GONE);
            } else {
                dayInventoryGroupBtn.setVisibility(View.VISIBLE);
                if (messageBean.getDayInventoryCount() > 99) {
                    dayInventoryGroupBtn.setText("99+");
                } else {
                    dayInventoryGroupBtn.setText("" + messageBean.getDayInventoryCount());
                }
            }
            if (messageBean.getStockInventoryCount() == 0) {
                inventoryGroupBtn.setVisibility(View.GONE);
            } else {
                inventoryGroupBtn.setVisibility(View.VISIBLE);
                if (messageBean.getStockInventoryCount() > 99) {
                    inventoryGroupBtn.setText("99+");
                } else {
                    inventoryGroupBtn.setText("" + messageBean.getStockInventoryCount());
                }
            }
            if (messageBean.getStoreCount() == 0) {
                movingGroupBtn.setVisibility(View.GONE);
            } else {
                movingGroupBtn.setVisibility(View.VISIBLE);
                if (messageBean.getStoreCount() > 99) {
                    movingGroupBtn.setText("99+");
                } else {
                    movingGroupBtn.setText("" + messageBean.getStoreCount());
                }
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables row taps each time the screen comes back to the foreground.
        isFirstClick = true;
        // A new receiver is registered here and the same one is unregistered in onPause, so
        // scanner broadcasts are handled only while the screen is visible.
        IntentFilter filter = new IntentFilter("nlscan.action.SCANNER_RESULT");//广播过滤器
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra("SCAN_STATE");
                // Only a broadcast whose state is "ok" starts a search. Other states update the
                // fields and are otherwise ignored.
                if ("ok".equals(scanStatus)) {
                    pdaScan(scanResult);
                }
            }
        };
        mContext.registerReceiver(mReceiver, filter);
        // Reloads page 1 on every resume. This also applies a filter that onActivityResult stored
        // just before.
        notifyRefresh();
    }

    @Override
    public void alpsReceive(String result) {
        super.alpsReceive(result);
        // "".equals(result) is false for null, so the second test is what stops null input.
        if (!"".equals(result) && result != null) {
            this.scanResult = result;
            pdaScan(result);
        }

    }

    /**
     * BusinessUtils decides whether and how the scan is used. The value found under the given key
     * becomes the search text, and page 1 is then requested with isAutoOpenScan true, so a single
     * match opens directly.
     */
    private void pdaScan(String result) {
        BusinessUtils.filterScanResultBridge(result, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String scanResult, Map<String, String> map, int where) {
                searchContent.setText(BusinessUtils.filterScanResult(scanResult, map, "单据号"));
                // Setting refreshType to 1 makes the response replace the current rows instead of
                // appending to them.
                refreshType = 1;
                type = 1;
                getBranchList(1, true);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registerReceiver call in onResume.
        mContext.unregisterReceiver(mReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.pandian_activity);
        add = (LinearLayout) findViewById(R.id.jiahao);

        mContext = this;
        Intent intent = getIntent();
        // The extras must be read before the first getBranchList below, because isOnlyMe and
        // searchBean shape that request and the screen.
        isOnlyMe = intent.getBooleanExtra(IS_ONLY_ME, false);
        searchBean = (SearchBean) intent.getSerializableExtra("searchBean");
        back = (TextView) findViewById(R.id.cjback);
        cjname = (TextView) findViewById(R.id.cjname);
        ll_tab = (LinearLayout) findViewById(R.id.ll_tab);
        state_layout = (StateLayout) findViewById(R.id.state_layout);
        searchContent = (ClearEditText) findViewById(R.id.yanshourukuneirong);
        searchImageButton = (ImageButton) findViewById(R.id.ysrksousuo);
        searchScan = (ImageButton) findViewById(R.id.ysrksaomiao);
        search = (TextView) findViewById(R.id.ysrkchazhao);
        RelativeLayout pandian_dianji = (RelativeLayout) findViewById(R.id.pandiandianji);
        ListView listView = (ListView) findViewById(R.id.yanhuorukulist);
        dayInventoryClick = (RelativeLayout) findViewById(R.id.riqingdianji);
        inClick = (RelativeLayout) findViewById(R.id.rukudianji);
        outClick = (RelativeLayout) findViewById(R.id.chukudianji);
        pickingClick = (RelativeLayout) findViewById(R.id.lianhuodianji);
        movingClick = (RelativeLayout) findViewById(R.id.yicangdianji);
        // This first request is sent while refreshType still has its start value 0, so its rows
        // are appended to the empty list.
        getBranchList(1);
        setupListView();
        inventoryListAdapter = new InventoryAdapter(this, dayInventoryList, this);
        listView.setAdapter(inventoryListAdapter);
        if (isOnlyMe) {
            cjname.setText("盘点");
            ll_tab.setVisibility(View.GONE);
        } else {
            // Integer.parseInt throws NumberFormatException if the parameter value is not an
            // integer.
            RequestOutPutStorage.getInstance().getParameter(tag, "A067", "0", bean -> {
                paraValueProvider = Integer.parseInt(bean.getParaValue());
                if (paraValueProvider == 0) {
                    pickingClick.setVisibility(View.GONE);
                } else if (paraValueProvider == 1) {
                    // With value 1 but without right 434, the picking tab keeps the visibility set
                    // in the layout.
                    if (RequestDictionaries.getInstance().getMenuRight("434")) {
                        pickingClick.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Each remaining tab is shown only when the user holds the matching menu right.
            if (RequestDictionaries.getInstance().getMenuRight("403")) {
                inClick.setVisibility(View.VISIBLE);
            } else {
                inClick.setVisibility(View.GONE);
            }

            if (RequestDictionaries.getInstance().getMenuRight("404")) {
                outClick.setVisibility(View.VISIBLE);
            } else {
                outClick.setVisibility(View.GONE);
            }

            if (RequestDictionaries.getInstance().getMenuRight("418")) {
                dayInventoryClick.setVisibility(View.VISIBLE);
            } else {
                dayInventoryClick.setVisibility(View.GONE);
            }

            if (RequestDictionaries.getInstance().getMenuRight("412")) {
                pandian_dianji.setVisibility(View.VISIBLE);
            } else {
                pandian_dianji.setVisibility(View.GONE);
            }

            if (RequestDictionaries.getInstance().getMenuRight("411")) {
                movingClick.setVisibility(View.VISIBLE);
            } else {
                movingClick.setVisibility(View.GONE);
            }
        }
    }

    private void setupListView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after page 1 has loaded, load-more sets type to 2 and appends. If that
                // request fails, MyStringCallback sets type back to 1, so the next load-more asks
                // for page 2 again.
                type++;
                refreshType = 2;
                getBranchList(type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // This resets paging the same way as notifyRefresh but leaves the current rows on
                // screen until the response replaces them.
                refreshType = 1;
                type = 1;
                getBranchList(1);
            }
        });
    }

    @Override
    protected void initData() {
        searchContent.setOnEditorActionListener((v, actionId, event) -> {
            // The Enter key event is consumed, so it does nothing here. Searching happens only
            // through the search button. Other actions return false and get default handling.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return true;
            } else {
                return false;
            }
        });
        back.setOnClickListener(v -> finish());
        search.setOnClickListener(v -> {
            // Reloads from page 1 using the current text and any stored searchBean.
            notifyRefresh();
        });
        searchImageButton.setOnClickListener(v -> {
            MobclickAgent.onEvent(InventoryActivity.this, "Event_Total_Check_Advanced_Query");
            Intent intent = new Intent();
            intent.setClass(InventoryActivity.this, InventorySearch.class);
            // The result only replaces searchBean in onActivityResult. The list reloads through
            // notifyRefresh in onResume, which runs after the result is delivered.
            startActivityForResult(intent, Constants.RequestCode.INVENTORY_FILTER);
        });
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // All three watcher methods apply the same toggle: empty text shows the
                // advanced-search icon, and any text shows the text search button. In
                // beforeTextChanged the length is still the old one, so the later calls settle the
                // final state.
                if (searchContent.length() < 1) {
                    searchImageButton.setVisibility(View.VISIBLE);
                    search.setVisibility(View.GONE);
                } else {
                    searchImageButton.setVisibility(View.GONE);
                    search.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (searchContent.length() < 1) {
                    searchImageButton.setVisibility(View.VISIBLE);
                    search.setVisibility(View.GONE);
                } else {
                    searchImageButton.setVisibility(View.GONE);
                    search.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchContent.length() < 1) {
                    searchImageButton.setVisibility(View.VISIBLE);
                    search.setVisibility(View.GONE);
                } else {
                    searchImageButton.setVisibility(View.GONE);
                    search.setVisibility(View.VISIBLE);
                }
            }
        });

        add.setOnClickListener(v -> {
            // Creating a stock-take needs right 41201. Without it only a toast is shown.
            if (RequestDictionaries.getInstance().getMenuRight("41201")) {
                MobclickAgent.onEvent(InventoryActivity.this, "Event_Total_Check_Advanced_Add");
                Intent intent = new Intent();
                intent.setClass(InventoryActivity.this, AddNewInventory.class);
                startActivity(intent);
            } else {
                Toast.makeText(InventoryActivity.this, "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
            }
        });

        // Each tab switch starts the sibling screen without a transition and finishes this one, so
        // tab screens replace each other instead of stacking.
        movingClick.setOnClickListener(view -> {
            Intent intent1 = new Intent();
            intent1.setClass(InventoryActivity.this, MoveWareHouseActivity.class);
            startActivity(intent1);
            overridePendingTransition(0, 0);

            finish();
        });

        dayInventoryClick.setOnClickListener(view -> {
            Intent intent1 = new Intent();
            intent1.setClass(InventoryActivity.this, DayInventoryActivity.class);
            startActivity(intent1);
            overridePendingTransition(0, 0);
            finish();
        });

        outClick.setOnClickListener(view -> {
            //出库
            Intent intent1 = new Intent();
            intent1.setClass(InventoryActivity.this, StorageOutActivity.class);
            startActivity(intent1);
            overridePendingTransition(0, 0);
            finish();
        });

        pickingClick.setOnClickListener(view -> {
            Intent intent1 = new Intent();
            intent1.setClass(InventoryActivity.this, PickingActivity.class);
            startActivity(intent1);
            overridePendingTransition(0, 0);
            finish();
        });

        inClick.setOnClickListener(view -> {
            Intent intent1 = new Intent();
            intent1.setClass(InventoryActivity.this, StorageInActivity.class);
            startActivity(intent1);
            overridePendingTransition(0, 0);
            finish();
        });

        // The camera permission is requested first. The capture screen then returns its text under
        // "result" with request code 1.
        searchScan.setOnClickListener(v -> CommonUtils.givePermission(InventoryActivity.this, o -> {
            Intent intent = new Intent(InventoryActivity.this, CaptureActivity.class);
            startActivityForResult(intent, 1);
        }, Manifest.permission.CAMERA));
    }

    @Override
    public void click(int position) {
        click(position, false);
    }

    private void click(int position, boolean isAutoOpenScan) {
        // Example: the first tap clears the flag and sends the detail request. A second tap before
        // any response only shows the tip toast, until GetTakeStockCallback sets the flag again.
        if (isFirstClick){
            isFirstClick = false;
            dealEvent(position, isAutoOpenScan);
        }else {
            Toast.makeText(this, getResources().getString(R.string.is_first_click_tip), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void printButton(int position) {
        PrintJumpBean printJumpBean = new PrintJumpBean();
        printJumpBean.setType("CheckOrder");
        printJumpBean.setPurchaseID(dayInventoryList.get(position).getPurchaseID());
        printJumpBean.setPurchaseNo(dayInventoryList.get(position).getPurchaseNo());
        printJumpBean.setQty(0);
        printJumpBean.setWhichTab("EntranceFirst");
        if (RequestDictionaries.getInstance().getMenuRight("41204")) {
            MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
            Intent i = new Intent(this, PrintSettingActivity.class);
            i.putExtra("TabName", "AllPage");
            i.putExtra("PrintData", printJumpBean);
            startActivity(i);
        } else {
            MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
            Intent i = new Intent(this, PrintSettingActivity.class);
            i.putExtra("TabName", "Barcode");
            i.putExtra("PrintData", printJumpBean);
            startActivity(i);
        }
    }


    /**
     * Requests the full bill for the row's PurchaseID. bVerifi follows right 41206, and the
     * session values come from shared preferences. The JSON is encrypted with AesActivity and sent
     * as the parameter query value to the stored server address plus GetTakeStockInfo. A
     * JSONException is only printed, and the partly filled object is still sent.
     */
    public void dealEvent(int position, boolean isAutoOpenScan) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", dayInventoryList.get(position).getPurchaseID());
            jsonObject.put("StocksType", 1);
            if (RequestDictionaries.getInstance().getMenuRight("41206")) {
                jsonObject.put("bVerifi", true);
            } else {
                jsonObject.put("bVerifi", false);
            }
            jsonObject.put("bShowDetail", false);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = jsonObject.toString();
        String encrypt = AesActivity.encrypt(jsonString);
        String url1 = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetTakeStockInfo";

        url1 += "?parameter=" + encrypt;
        OkHttpUtils.get().tag(tag).url(url1).build().execute(new GetTakeStockCallback(isAutoOpenScan));
    }

    /**
     * Clears the rows and the adapter at once, so old results disappear before page 1 arrives.
     */
    private void notifyRefresh() {
        refreshType = 1;
        type = 1;
        dayInventoryList.clear();
        inventoryListAdapter.notifyDataSetChanged();
        getBranchList(1);
    }

    /**
     * Builds the list query for one page of 20 rows. With a searchBean, its start and end dates
     * fill both the StartTime/EndTime and the IOStartTime/IOEndTime pairs. The search-box text is
     * sent as VagueWhere in both cases. isAutoOpenScan goes to the callback, so only scan-started
     * loads may jump straight into a bill.
     */
    public void getBranchList(int page, boolean isAutoOpenScan) {
        currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();

        try {
            if (searchBean != null) {
                jsonObject.put("VagueWhere", searchContent.getText().toString());
                jsonObject.put("PurchaseNo", searchBean.getDanhao());
                jsonObject.put("StartTime", searchBean.getStartdata());
                jsonObject.put("EndTime", searchBean.getEnddata());
                jsonObject.put("IOStartTime", searchBean.getStartdata());
                jsonObject.put("IOEndTime", searchBean.getEnddata());
                jsonObject.put("Depot", searchBean.getCangku());
                jsonObject.put("OperatorBill", searchBean.getYewuzhidanren());
                jsonObject.put("ConfirmStatus", searchBean.getStatus());
            } else {
                jsonObject.put("VagueWhere", searchContent.getText().toString());
                jsonObject.put("PurchaseNo", "");
                jsonObject.put("StartTime", "");
                jsonObject.put("EndTime", "");
                jsonObject.put("IOStartTime", "");
                jsonObject.put("IOEndTime", "");
                jsonObject.put("Depot", "");
                jsonObject.put("OperatorBill", "");
                jsonObject.put("ConfirmStatus", 1);
            }
            jsonObject.put("bVerifi", true);
            jsonObject.put("StocksType", 0);
            jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
            jsonObject.put("PageIndex", page);
            jsonObject.put("PageSize", "20");
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = jsonObject.toString();
        String encrypt = AesActivity.encrypt(jsonString);
        String url1 = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetTakeStockList";
        url1 += "?parameter=" + encrypt;
        // The callback is created here, so its page field captures the value of type at the moment
        // this request is sent.
        OkHttpUtils.get().tag(tag).url(url1).build().execute(new MyStringCallback(isAutoOpenScan));
    }

    public void getBranchList(int page) {
        getBranchList(page, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled scan or filter screen changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_QR_CODE:
                    if (data == null) {
                        return;
                    }
                    String scanResult = data.getStringExtra("result");
                    pdaScan(scanResult);
                    break;
                case Constants.RequestCode.INVENTORY_FILTER:
                    if (data == null) {
                        return;
                    }
                    // Only stores the filter. The reload happens in onResume through
                    // notifyRefresh.
                    searchBean = (SearchBean) data.getSerializableExtra("searchBean");
                    break;
            }
        }
    }

    private static final String FILE_NAME = "";

    /**
     * Merges one list page into dayInventoryList and ends the refresh or load-more animation. page
     * is the type value at send time, so a failed load-more rolls type back only if no newer
     * request has changed it. For example, if a refresh set type to 1 while page 3 was loading,
     * the failure of page 3 leaves type at 1.
     */
    public class MyStringCallback extends StringCallback {
        private boolean isAutoJump;
        private final int page = type;

        public MyStringCallback(boolean isAutoJump) {
            this.isAutoJump = isAutoJump;
        }

        @Override
        public void onError(Call call, Exception e, int id, String message) {
            super.onError(call, e, id, message);
            if (refreshType == 2 && type == page) {
                type = page - 1;
            }
            refreshLayout.finishLoadMore(0);
            refreshLayout.finishRefresh(0);
            // The empty/error view replaces the list only when no rows are shown. Otherwise the
            // loaded rows stay visible.
            if (dayInventoryList.size() == 0) {
                state_layout.showEmptyOrErrorView(message);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            if (refreshType == 2 && type == page) {
                type = page - 1;
            }
            refreshLayout.finishLoadMore(0);
            refreshLayout.finishRefresh(0);
        }

        @Override
        public void onResponse(String response, int id) {
            // The content view is shown before decrypting, even when the response turns out to
            // carry no data.
            state_layout.showContentView();
            refreshLayout.finishLoadMore(0);
            refreshLayout.finishRefresh(0);
            long es = System.currentTimeMillis();
            // Measured from the latest getBranchList call. If requests overlap, an earlier
            // response is timed against the newer start.
            MobclickAgent.onEvent(InventoryActivity.this, "Event_Check_list_Query_Time", "" + (es - currentTimeMillis));

            String result = AesActivity.decrypt(response);
            // A null decrypt result means no more data. A non-null result is parsed as a JSON
            // array of rows.
            if (result != null) {
                List<DayInventoryListBean> shipmentBeen = gson.fromJson(result, new TypeToken<List<DayInventoryListBean>>() {
                }.getType());
                if (refreshType == 1) {
                    dayInventoryList.clear();
                    dayInventoryList.addAll(shipmentBeen);
                } else if (refreshType == 2) {
                    dayInventoryList.addAll(shipmentBeen);
                } else if (refreshType == 0) {
                    dayInventoryList.addAll(shipmentBeen);
                }
                inventoryListAdapter.notifyDataSetChanged();
                // Happens only for a scan-started load that yields exactly one row. It goes
                // through the same isFirstClick guard and passes true, so the detail screen opens
                // with its scanner running.
                if (isAutoJump && inventoryListAdapter.getCount() == 1) {
                    click(0, true);
                }
            } else {
                Toast.makeText(InventoryActivity.this, "亲！没有更多数据了", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the bill returned by GetTakeStockInfo if the user may work on it. Every outcome
     * re-enables row taps through isFirstClick.
     */
    public class GetTakeStockCallback extends StringCallback {
        private boolean isAutoOpenScan;

        public GetTakeStockCallback(boolean isAutoOpenScan) {
            this.isAutoOpenScan = isAutoOpenScan;
        }

        @Override
        public void onError(Call call, Exception e, int id, String message) {
            super.onError(call, e, id, message);
            isFirstClick = true;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            refreshLayout.finishLoadMore(0);
            isFirstClick = true;
        }

        @Override
        public void onResponse(String response, int id) {
            isFirstClick = true;
            refreshLayout.finishLoadMore(0);
            String result = AesActivity.decrypt(response);
            if (result != null) {
                Gson gson = new Gson();
                TakeStockInfo takeStockInfo = gson.fromJson(result, new TypeToken<TakeStockInfo>() {
                }.getType());
                // The bill may be worked on by its operator, by a user named among its comma-separated
                // agents, or by anyone holding either of the two rights checked here. Everyone
                // else only gets the refusal toast.
                if (takeStockInfo.getOperator().equals(SharedPreferencesUtil.getData(InventoryActivity.this, "UserName", "").toString()) || Arrays.asList(takeStockInfo.getsAgenters().split(",")).contains(SharedPreferencesUtil.getData(InventoryActivity.this, "UserName", "").toString()) || RequestDictionaries.getInstance().getMenuRight("41206") || RequestDictionaries.getInstance().getMenuRight("41234")) {
                    MobclickAgent.onEvent(InventoryActivity.this, "Event_Total_Check_Click_Deal");
                    Intent intent = new Intent();
                    intent.setClass(InventoryActivity.this, AddInventory2Activity.class);
                    intent.putExtra("fromKey", AddInventory2Activity.FROM_INVENTORY);
                    // The purchase id comes from the server's reply, not from the tapped list row.
                    intent.putExtra("purchaseId", takeStockInfo.getPurchaseID());
                    intent.putExtra("auto_open_scan", isAutoOpenScan);
                    startActivity(intent);
                } else {
                    Toast.makeText(InventoryActivity.this, "您没有此单据的经办权或者审核权，不能操作！", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null decrypt result means the server returned no bill details.
                Toast.makeText(InventoryActivity.this, "此单无数据", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
