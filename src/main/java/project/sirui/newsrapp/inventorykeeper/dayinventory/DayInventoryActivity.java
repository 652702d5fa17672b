/*
 * Shows the paged list of day inventory orders and lets the user filter it, open an order, print
 * it, or switch to sibling warehouse modules through a tab row. initView finds the views, builds
 * the adapter over allList and applies menu rights, and initData then wires listeners onto those
 * views. Every list load goes through getBranchList, whose callback replaces or appends to allList
 * according to refreshType, while type holds the current page number. Scans from the device
 * broadcast, the alps hook or the camera all pass through pdaScan, which searches page 1 and opens
 * the order directly when exactly one matches.
 */
package project.sirui.newsrapp.inventorykeeper.dayinventory;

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
import project.sirui.newsrapp.inventorykeeper.dayinventory.adapter.DayInventoryListAdapter;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.DayInventoryListBean;
import project.sirui.newsrapp.inventorykeeper.inventory.AddInventory2Activity;
import project.sirui.newsrapp.inventorykeeper.inventory.InventoryActivity;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.TakeStockInfo;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MoveWareHouseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.StorageOutActivity;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetParameterBean;
import project.sirui.newsrapp.inventorykeeper.picking.PickingActivity;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.StorageInActivity;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.MyNumberBean;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.widget.StateLayout;

//日清
public class DayInventoryActivity extends BaseActivity implements DayInventoryListAdapter.Callback {
    /**
     * Search box; its text is sent as VagueWhere on every list query and is filled in by scans.
     */
    private ClearEditText content;
    private TextView search, back, cjname;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout add, ll_tab;
    /**
     * Page index sent as PageIndex; starts at 1, is reset to 1 on every refresh, is incremented by
     * load-more, and is stepped back by one when that page fails.
     */
    private int type = 1;
    private DayInventoryListAdapter listAdapter;
    private Gson gson = new Gson();
    /**
     * Holds only the page parsed from the latest response, before it is merged into allList.
     */
    private List<DayInventoryListBean> getTakeStockList = new ArrayList<>();
    /**
     * Backing list shared with listAdapter; row taps and print use positions into it, so it has to
     * change together with notifyDataSetChanged.
     */
    private List<DayInventoryListBean> allList = new ArrayList<>();
    private ImageButton searchButton, scan;
    private BroadcastReceiver mReceiver;
    private String scanResult;
    private String scanStatus;
    private SearchBean searchBean;
    private Context mContext;
    /**
     * Selects how a response is merged: 1 replaces allList, 2 appends a further page, and 0 (the
     * value before any refresh or load-more) also appends.
     */
    private int refreshType = 0;
    /**
     * Request start time, used to report how long the list query took when it succeeds.
     */
    private long currentTimeMillis;
    private StateLayout state_layout;
    private RelativeLayout outClick, inClick, movingClick, inventoryClick, pickingClick;
    public static final String IS_ONLY_ME = "isOnlyMe";
    /**
     * Read from the IS_ONLY_ME extra; when true the tab row is hidden and onStart skips the badge
     * count request.
     */
    private boolean isOnlyMe;
    /**
     * Value of parameter A067: 0 hides the picking tab, 1 shows it only when the user has menu
     * right 434.
     */
    private int paraValueProvider;
    /**
     * Gate against opening an order twice: cleared when a detail request starts, and set again in
     * onResume and in every GetTakeStockBack callback.
     */
    private boolean isFirstClick = true;
    /**
     * Request code for the camera capture screen, handled in onActivityResult.
     */
    private static final int REQUEST_QR_CODE = 1;
    private static final String FILE_NAME = "";
    /**
     * Badge views bound by ButterKnife; the onStart callback fills them with pending counts.
     */
    @BindView(R.id.kgrkgroundBtn)
    TextView inBtn;
    @BindView(R.id.kgckgroundBtn)
    TextView outBtn;
    @BindView(R.id.kgpdgroundBtn)
    TextView inventoryBtn;
    @BindView(R.id.kgrpgroundBtn)
    TextView dayInventoryBtn;
    @BindView(R.id.kgycgroundBtn)
    TextView movingBtn;
    @BindView(R.id.kgjhgroundBtn)
    TextView pickingBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the badge TextViews that the onStart callback writes to, so the layout holding
        // those ids must already be set when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // In the day-check-only mode the tab row is hidden, so the badge counts are not requested.
        if (isOnlyMe) {
            return;
        }
        /**
         * 各种个数
         */
        RequestDictionaries.getInstance().requestMessageInfo(tag, new RequestDictionaries.myInfoListener() {
            @Override
            public void getSuccess(MyNumberBean bean) {
                // Each count below follows the same rule: 0 hides the badge, anything above 99
                // shows "99+", otherwise the number itself, so 150 becomes "99+" and 7 shows "7".
                if (bean == null) {
                    return;
                }
                if (bean.getWaitInBillCount() == 0) {
                    inBtn.setVisibility(View.GONE);
                } else {
                    inBtn.setVisibility(View.VISIBLE);
                    if (bean.getWaitInBillCount() > 99) {
                        inBtn.setText("99+");
                    } else {
                        inBtn.setText(String.valueOf(bean.getWaitInBillCount()));
                    }
                }
                if (bean.getPickingCount() == 0) {
                    pickingBtn.setVisibility(View.GONE);
                } else {
                    pickingBtn.setVisibility(View.VISIBLE);
                    if (bean.getPickingCount() > 99) {
                        pickingBtn.setText("99+");
                    } else {
                        pickingBtn.setText(String.valueOf(bean.getPickingCount()));
                    }
                }
                if (bean.getWaitOutBillCount() == 0) {
                    outBtn.setVisibility(View.GONE);
                } else {
                    outBtn.setVisibility(View.VISIBLE);
                    if (bean.getWaitOutBillCount() > 99) {
                        outBtn.setText("99+");
                    } else {
                        outBtn.setText(String.valueOf(bean.getWaitOutBillCount()));
                    }
                }
                if (bean.getDayInventoryCount() == 0) {
                    dayInventoryBtn.setVisibility(View.GONE);
                } else {
                    dayInventoryBtn.setVisibility(View.VISIBLE);
                    if (bean.getDayInventoryCount() > 99) {
                        dayInventoryBtn.setText("99+");
                    } else {
                        dayInventoryBtn.setText(String.valueOf(bean.getDayInventoryCount()));
                    }
                }
                if (bean.getStockInventoryCount() == 0) {
                    inventoryBtn.setVisibility(View.GONE);
                } else {
                    inventoryBtn.setVisibility(View.VISIBLE);
                    if (bean.getStockInventoryCount() > 99) {
                        inventoryBtn.setText("99+");
                    } else {
                        inventoryBtn.setText(String.valueOf(bean.getStockInventoryCount()));
                    }
                }
                if (bean.getStoreCount() == 0) {
                    movingBtn.setVisibility(View.GONE);
                } else {
                    movingBtn.setVisibility(View.VISIBLE);
                    if (bean.getStoreCount() > 99) {
                        movingBtn.setText("99+");
                    } else {
                        movingBtn.setText(String.valueOf(bean.getStoreCount()));
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the order gate each time the screen returns, for example after
        // AddInventory2Activity closes.
        isFirstClick = true;
        // Listens for the scanner broadcast; only results whose SCAN_STATE is "ok" are treated as
        // scans.
        IntentFilter filter = new IntentFilter(
                "nlscan.action.SCANNER_RESULT");
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                //获取扫描结果
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra(
                        "SCAN_STATE");
                if ("ok".equals(scanStatus)) {
                    pdaScan(scanResult);
                }
            }
        };
        // Registered here and unregistered in onPause, so scans are handled only while this screen
        // is in front.
        mContext.registerReceiver(mReceiver, filter);
        // Reloads page 1 on every resume, which also picks up a searchBean stored by
        // onActivityResult, since that result is delivered before onResume.
        notifyRefresh();
    }

    @Override
    public void alpsReceive(String status) {
        super.alpsReceive(status);
        // An empty or null status is ignored, so only real scan text reaches pdaScan.
        if (!"".equals(status) && status != null) {
            scanResult = status;
            pdaScan(scanResult);
        }
    }

    private void pdaScan(String content) {
        // The filter callback extracts the value under the order number key, puts it in the search
        // box and reloads page 1 with auto-jump on, so a scan matching exactly one order opens it
        // directly.
        BusinessUtils.filterScanResultBridge(content, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String data, Map<String, String> map, int status) {
                DayInventoryActivity.this.content.setText(BusinessUtils.filterScanResult(data, map, "单据号"));
                // refreshType 1 makes the response replace the list instead of appending to
                // whatever page was shown.
                refreshType = 1;
                type = 1;
                getBranchList(1, true);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; mReceiver is a fresh instance on each resume.
        mContext.unregisterReceiver(mReceiver);
    }

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void initView() {
        // mContext and the views are assigned here and are used by initData, onResume and the
        // request callbacks, so this has to run before them.
        setContentView(R.layout.riqinglist);
        mContext = this;
        isOnlyMe = getIntent().getBooleanExtra(IS_ONLY_ME, false);
        // Filter carried in by the caller; null means the unfiltered query with ConfirmStatus 1.
        searchBean = (SearchBean) getIntent().getSerializableExtra("searchBean");
        back = (TextView) findViewById(R.id.cjback);
        cjname = (TextView) findViewById(R.id.cjname);
        ll_tab = (LinearLayout) findViewById(R.id.ll_tab);
        content = (ClearEditText) findViewById(R.id.yanshourukuneirong);
        state_layout = (StateLayout) findViewById(R.id.state_layout);
        searchButton = (ImageButton) findViewById(R.id.ysrksousuo);
        scan = (ImageButton) findViewById(R.id.ysrksaomiao);
        search = (TextView) findViewById(R.id.ysrkchazhao);
        RelativeLayout weijiedan = (RelativeLayout) findViewById(R.id.riqingdianji);
        movingClick = (RelativeLayout) findViewById(R.id.yicangdianji);
        inClick = (RelativeLayout) findViewById(R.id.rukudianji);
        add = (LinearLayout) findViewById(R.id.jiahao);
        inventoryClick = (RelativeLayout) findViewById(R.id.pandiandianji);
        ListView listViewActual = (ListView) findViewById(R.id.yanhuorukulist);
        outClick = (RelativeLayout) findViewById(R.id.chukudianji);
        pickingClick = (RelativeLayout) findViewById(R.id.lianhuodianji);
        // First page load; with refreshType still 0, its response is appended to the empty
        // allList.
        getBranchList(type);
        setupListView();
        // The adapter receives allList itself, so later clear and addAll calls appear after
        // notifyDataSetChanged.
        listAdapter = new DayInventoryListAdapter(this, allList, this);
        listViewActual.setAdapter(listAdapter);
        if (isOnlyMe) {
            cjname.setText("日盘");
            ll_tab.setVisibility(View.GONE);
        } else {
            // Parameter A067 decides whether the picking tab may appear at all.
            RequestOutPutStorage.getInstance().getParameter(tag, "A067", "0", new RequestOutPutStorage.LoadSuccess2() {
                @Override
                public void success(ResponseGetParameterBean dataBean) {
                    // Values other than 0 or 1, and 1 without right 434, leave the picking tab's
                    // visibility as it was.
                    paraValueProvider = Integer.parseInt(dataBean.getParaValue());
                    if (paraValueProvider == 0) {
                        pickingClick.setVisibility(View.GONE);
                    } else if (paraValueProvider == 1) {
                        if (RequestDictionaries.getInstance().getMenuRight("434")) {
                            pickingClick.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            // Each remaining tab is shown only when the user holds its menu right, and is hidden
            // otherwise.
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
                weijiedan.setVisibility(View.VISIBLE);
            } else {
                weijiedan.setVisibility(View.GONE);
            }
            if (RequestDictionaries.getInstance().getMenuRight("412")) {
                inventoryClick.setVisibility(View.VISIBLE);
            } else {
                inventoryClick.setVisibility(View.GONE);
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
                // Load-more asks for the next page and appends it; if it fails, the error callback
                // steps type back.
                type++;
                refreshType = 2;
                getBranchList(type);

            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {

                // Pull-to-refresh restarts at page 1 and replaces the list on success.
                refreshType = 1;
                type = 1;
                getBranchList(type);

            }

        });
    }

    protected void initData() {
        // Returns true only for Enter key events, consuming them; other editor actions fall
        // through to default handling.
        content.setOnEditorActionListener((v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
        // Each tab click opens another module without a transition animation and finishes this
        // one, so tabs replace each other instead of stacking.
        movingClick.setOnClickListener(v -> {
            Intent in = new Intent();
            in.setClass(DayInventoryActivity.this, MoveWareHouseActivity.class);
            startActivity(in);
            DayInventoryActivity.this.overridePendingTransition(0, 0);
            finish();
        });
        back.setOnClickListener(v -> finish());
        search.setOnClickListener(v -> notifyRefresh());
        // Advanced query opens DayInventorySearch; its result is read in onActivityResult under
        // DAY_INVENTORY_FILTER.
        searchButton.setOnClickListener(v -> {
            MobclickAgent.onEvent(DayInventoryActivity.this, "Event_Day_Check_Advanced_Query");//搜索
            Intent intent = new Intent();
            intent.setClass(DayInventoryActivity.this, DayInventorySearch.class);
            startActivityForResult(intent, Constants.RequestCode.DAY_INVENTORY_FILTER);
        });
        // All three callbacks apply the same rule: an empty box shows the advanced search button,
        // and any text shows the plain search action instead.
        content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (content.length() < 1) {
                    searchButton.setVisibility(View.VISIBLE);
                    search.setVisibility(View.GONE);
                } else {
                    searchButton.setVisibility(View.GONE);
                    search.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                if (content.length() < 1) {
                    searchButton.setVisibility(View.VISIBLE);
                    search.setVisibility(View.GONE);
                } else {
                    searchButton.setVisibility(View.GONE);
                    search.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (content.length() < 1) {
                    searchButton.setVisibility(View.VISIBLE);
                    search.setVisibility(View.GONE);
                } else {
                    searchButton.setVisibility(View.GONE);
                    search.setVisibility(View.VISIBLE);
                }
            }
        });
        // Adding a day check needs menu right 41801; without it only a toast is shown.
        add.setOnClickListener(v -> {
            //权限
            if (RequestDictionaries.getInstance().getMenuRight("41801")) {
                MobclickAgent.onEvent(DayInventoryActivity.this, "Event_Day_Check_Advanced_Add");//添加
                Intent intent = new Intent();
                intent.setClass(DayInventoryActivity.this, NewAddRqPd.class);
                startActivity(intent);
            } else {
                Toast.makeText(DayInventoryActivity.this,
                        "您没有此权限不能此操作", Toast.LENGTH_SHORT).show();
            }
        });
        outClick.setOnClickListener(v -> {
            Intent in = new Intent();
            in.setClass(DayInventoryActivity.this, StorageOutActivity.class);
            startActivity(in);
            DayInventoryActivity.this.overridePendingTransition(0, 0);
            finish();
        });
        pickingClick.setOnClickListener(v -> {
            Intent in = new Intent();
            in.setClass(DayInventoryActivity.this, PickingActivity.class);
            startActivity(in);
            DayInventoryActivity.this.overridePendingTransition(0, 0);
            finish();
        });
        inClick.setOnClickListener(v -> {
            Intent in = new Intent();
            in.setClass(DayInventoryActivity.this, StorageInActivity.class);
            startActivity(in);
            DayInventoryActivity.this.overridePendingTransition(0, 0);
            finish();
        });
        inventoryClick.setOnClickListener(v -> {
            Intent in = new Intent();
            in.setClass(DayInventoryActivity.this, InventoryActivity.class);
            startActivity(in);
            DayInventoryActivity.this.overridePendingTransition(0, 0);
            finish();
        });
        scan.setOnClickListener(view -> {
            // Once the camera permission callback runs, the capture screen is started; its text
            // comes back through onActivityResult as REQUEST_QR_CODE.
            CommonUtils.givePermission(this, (granted) -> startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_QR_CODE), "android.permission.CAMERA");
        });
    }

    /**
     * Clears the list on screen right away, then requests page 1 without auto-jump.
     */
    private void notifyRefresh() {
        refreshType = 1;
        type = 1;
        allList.clear();
        listAdapter.notifyDataSetChanged();
        getBranchList(type, false);
    }

    public void getBranchList(int pageIndex) {
        getBranchList(pageIndex, false);
    }

    /**
     * Builds the query JSON, encrypts it with AesActivity and sends it as the parameter of a GET
     * to GetTakeStockList under the saved server address. isAutoJump opens the only row when a
     * response holds exactly one order.
     */
    public void getBranchList(int pageIndex, final boolean isAutoJump) {
        currentTimeMillis = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            // With a filter, every criterion comes from searchBean and the typed text is still
            // sent as VagueWhere; without one, the criteria are empty and ConfirmStatus is 1.
            if (searchBean != null) {
                obj.put("VagueWhere", content.getText().toString());
                obj.put("PurchaseNo", searchBean.getDanhao());
                obj.put("StartTime", searchBean.getStartdata());
                obj.put("EndTime", searchBean.getEnddata());
                obj.put("IOStartTime", searchBean.getJieyustartdata());
                obj.put("IOEndTime", searchBean.getJieyuenddata());
                obj.put("Depot", searchBean.getCangku());
                obj.put("OperatorBill", searchBean.getYewuzhidanren());
                obj.put("ConfirmStatus", searchBean.getStatus());
            } else {
                obj.put("VagueWhere", content.getText().toString());
                obj.put("PurchaseNo", "");
                obj.put("StartTime", "");
                obj.put("EndTime", "");
                obj.put("IOStartTime", "");
                obj.put("IOEndTime", "");
                obj.put("Depot", "");
                obj.put("OperatorBill", "");
                obj.put("ConfirmStatus", 1);
            }
            obj.put("bVerifi", true);
            obj.put("StocksType", 1);
            // Depot scope, account and device identity come from SharedPreferences and default to
            // empty strings.
            obj.put("MgeDepotStr", SharedPreferencesUtil.getData(DayInventoryActivity.this, "MgeDepotStr", ""));
            obj.put("PageIndex", pageIndex);
            obj.put("PageSize", "20");
            obj.put("ZTName", SharedPreferencesUtil.getData(DayInventoryActivity.this, "ZTName", ""));
            obj.put("CorpID", SharedPreferencesUtil.getData(DayInventoryActivity.this, "CorpID", ""));
            obj.put("LoginID", SharedPreferencesUtil.getData(DayInventoryActivity.this, "LoginID", ""));
            obj.put("PhoneMac", SharedPreferencesUtil.getData(DayInventoryActivity.this, "PhoneMac", ""));
            obj.put("Operator", SharedPreferencesUtil.getData(DayInventoryActivity.this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = AesActivity.encrypt(obj.toString());
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetTakeStockList?parameter=" + encrypt;
        OkHttpUtils.get().tag(tag).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Rolls back a failed load-more: if loading page 3 fails, type returns to 2, so
                // the next pull asks for page 3 again. The type == pageIndex check leaves type
                // alone if a refresh has reset it in the meantime.
                if (refreshType == 2 && type == pageIndex) {
                    type = pageIndex - 1;
                }
                // Both indicators are stopped because the callback does not know which gesture
                // started the request.
                refreshLayout.finishLoadMore(0);
                refreshLayout.finishRefresh(0);
            }

            @Override
            public void onError(Call call, Exception e, int id, String responseString) {
                super.onError(call, e, id, responseString);
                if (refreshType == 2 && type == pageIndex) {
                    type = pageIndex - 1;
                }
                refreshLayout.finishLoadMore(0);
                refreshLayout.finishRefresh(0);
                // The empty or error view replaces the list only when there is nothing to show, so
                // a failed later page keeps the rows already loaded.
                if (allList.size() == 0) {
                    state_layout.showEmptyOrErrorView(responseString);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                state_layout.showContentView();
                refreshLayout.finishLoadMore(0);
                refreshLayout.finishRefresh(0);
                // Elapsed time since the request began, sent to analytics as a string.
                long currentTimeMillis2 = System.currentTimeMillis();
                MobclickAgent.onEvent(DayInventoryActivity.this, "Event_DayCheck_list_Query_Time", (currentTimeMillis2 - currentTimeMillis) + "");
                String data = AesActivity.decrypt(response);
                closeDialog();
                // A null decrypt result is treated as no more data, and the list is left as it
                // was.
                if (data != null) {
                    getTakeStockList = gson.fromJson(data, new TypeToken<List<DayInventoryListBean>>() {
                    }.getType());
                    // Refresh replaces the list, while the initial load and load-more share the
                    // append path.
                    if (refreshType == 1) {
                        allList.clear();
                        allList.addAll(getTakeStockList);
                    } else if (refreshType == 2) {
                        allList.addAll(getTakeStockList);
                    } else if (refreshType == 0) {
                        allList.addAll(getTakeStockList);
                    }
                    listAdapter.notifyDataSetChanged();
                    // Auto-jump from a scan opens the single matching order; it goes through
                    // click, so the isFirstClick gate still applies.
                    if (isAutoJump && listAdapter.getCount() == 1) {
                        click(0, true);
                    }
                } else {
                    Toast.makeText(DayInventoryActivity.this, "亲！没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void click(int position) {
        click(position, false);
    }

    private void click(int position, final boolean isAutoJump) {
        // While one detail request is in flight, further taps only show a tip instead of sending
        // another request.
        if (isFirstClick) {
            isFirstClick = false;
            clickDeal(position, isAutoJump);
        } else {
            Toast.makeText(this, getResources().getString(R.string.is_first_click_tip), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void printButton(int position) {
        // Print data for the tapped row, with Qty set to 0.
        PrintJumpBean bean = new PrintJumpBean();
        bean.setType("DayCheckOrder");
        bean.setPurchaseID(allList.get(position).getPurchaseID());
        bean.setPurchaseNo(allList.get(position).getPurchaseNo());
        bean.setWhichTab("EntranceFirst");
        bean.setQty(0);//打印数量
        //这里用了权限
        if (RequestDictionaries.getInstance().getMenuRight("41804")) {
            // With right 41804 the print screen opens on the AllPage tab, otherwise on the Barcode
            // tab; everything else is identical.
            MobclickAgent.onEvent(DayInventoryActivity.this, "Event_Home_View_Middle_Quotation");//报价单
            Intent intent = new Intent(DayInventoryActivity.this, PrintSettingActivity.class);
            intent.putExtra("TabName", "AllPage");
            intent.putExtra("PrintData", bean);
            startActivity(intent);
        } else {
            MobclickAgent.onEvent(DayInventoryActivity.this, "Event_Home_View_Middle_Quotation");//报价单
            Intent intent = new Intent(DayInventoryActivity.this, PrintSettingActivity.class);
            intent.putExtra("TabName", "Barcode");
            intent.putExtra("PrintData", bean);
            startActivity(intent);
        }
    }

    /**
     * Requests the details of the order at position from GetTakeStockInfo, in the same encrypted
     * form as the list query; GetTakeStockBack then decides whether the order opens.
     */
    public void clickDeal(int position, final boolean isAutoJump) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("PurchaseID", allList.get(position).getPurchaseID());
            obj.put("StocksType", 1);
            //日清操作调成审核权限，默认不审核
            if (RequestDictionaries.getInstance().getMenuRight("41806")) {
                // Users without right 41806 request the order with bVerifi false.
                obj.put("bVerifi", true);
            } else {
                obj.put("bVerifi", false);
            }
            obj.put("bShowDetail", false);
            obj.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            obj.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            obj.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            obj.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            obj.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String encrypt = AesActivity.encrypt(obj.toString());
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", "") + "GetTakeStockInfo?parameter=" + encrypt;
        OkHttpUtils.get().tag(tag).url(url).build().execute(new GetTakeStockBack(isAutoJump));
    }

    /**
     * Carries the auto-jump flag through to AddInventory2Activity, which receives it as
     * auto_open_scan.
     */
    class GetTakeStockBack extends StringCallback {
        private boolean isAutoOpenScan;

        public GetTakeStockBack(boolean isAutoOpenScan) {
            this.isAutoOpenScan = isAutoOpenScan;
        }

        /**
         * This failure path only reopens the gate and leaves the list indicators as they are.
         */
        @Override
        public void onError(Call call, Exception e, int id, String responseString) {
            super.onError(call, e, id, responseString);
            // Resets the gate so the user can tap again after a failed request.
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
            // The gate reopens before parsing, so a rejected or empty order does not block later
            // taps.
            isFirstClick = true;
            String data = AesActivity.decrypt(response);
            if (data != null) {
                Gson gson = new Gson();
                TakeStockInfo info = gson.fromJson(data, new TypeToken<TakeStockInfo>() {
                }.getType());
                // Opening is allowed when the current user is the order's operator or is named in
                // sAgenters. Otherwise the user needs right 41806 or 41834, or a toast is shown
                // and nothing opens.
                if (!info.getOperator().equals(SharedPreferencesUtil.getData(DayInventoryActivity.this, "UserName", "").toString())) {
                    // Only commas split sAgenters: for "A,B" the user "B" passes, but for "A, B"
                    // the entry is " B" and does not match "B".
                    if (!Arrays.asList(info.getsAgenters().split(",")).contains(SharedPreferencesUtil.getData(DayInventoryActivity.this, "UserName", "").toString())) {
                        if (!RequestDictionaries.getInstance().getMenuRight("41806") && !RequestDictionaries.getInstance().getMenuRight("41834")) {
                            Toast.makeText(DayInventoryActivity.this, "您没有相应的经办权或者审核权", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                MobclickAgent.onEvent(DayInventoryActivity.this, "Event_Day_Check_Click_Deal");//确定
                Intent in = new Intent();
                in.setClass(DayInventoryActivity.this, AddInventory2Activity.class);
                // The fromKey tells AddInventory2Activity the order comes from day inventory;
                // purchaseId is taken from the detail response.
                in.putExtra("fromKey", AddInventory2Activity.FROM_DAY_INVENTORY);
                in.putExtra("purchaseId", info.getPurchaseID());
                in.putExtra("auto_open_scan", isAutoOpenScan);
                startActivity(in);
            } else {
                Toast.makeText(DayInventoryActivity.this, "此单无数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used; a cancelled filter or scan leaves the current state
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.RequestCode.DAY_INVENTORY_FILTER:
                    if (data == null) {
                        return;
                    }
                    // Only stores the filter; the list is reloaded by the onResume that follows.
                    searchBean = (SearchBean) data.getSerializableExtra("searchBean");
                    break;
                case REQUEST_QR_CODE:
                    if (data == null) {
                        return;
                    }
                    // Camera scan text goes through the same path as hardware scans.
                    pdaScan(data.getStringExtra("result"));
                    break;
            }
        }
    }
}
