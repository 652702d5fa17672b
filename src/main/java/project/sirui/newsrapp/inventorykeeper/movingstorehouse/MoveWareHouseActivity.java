/*
 * Shows the paged list of warehouse-move bills and routes from it to creating, editing and
 * printing bills and to the sibling inventory tabs. initView builds the views, the adapter, the
 * scanner receiver and the tab visibility, and initData wires the click handlers. onResume reloads
 * page one with the current filter bean, and onStart fills the badge counts. Each query goes
 * through getJsonObject and requestData, which appends every decrypted page to dataList and hands
 * it to MvWhAdapter, whose click and printButton callbacks come back here. Scans from the
 * broadcast receiver, the alps hook or the camera screen all end in requestSiteOrNot, which
 * searches by the scanned bill number and opens the bill directly when the adapter ends up with
 * one row.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.dayinventory.DayInventoryActivity;
import project.sirui.newsrapp.inventorykeeper.inventory.InventoryActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.adapter.MvWhAdapter;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.MoveStoreHouseBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.MoveWareHouseRequestBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.StorageOutActivity;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetParameterBean;
import project.sirui.newsrapp.inventorykeeper.picking.PickingActivity;
import project.sirui.newsrapp.inventorykeeper.storagein.StorageInActivity;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.searchparts.CheckActivity;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;
import project.sirui.newsrapp.widget.StateLayout;

/**
 * 移仓
 */
@SuppressWarnings("all")
public class MoveWareHouseActivity extends BaseActivity implements MvWhAdapter.Callback {
    /**
     * All pages loaded so far, in request order; each onResponse appends to it, and every reload
     * path clears it before asking for page one.
     */
    private List<MoveStoreHouseBean> dataList = new ArrayList<>();
    private RelativeLayout dayClearLayout;
    private RelativeLayout inLayout;
    private RelativeLayout outLayout;
    private Context mContext;
    private IntentFilter mFilter;
    private RelativeLayout pickingLayout;
    private BroadcastReceiver mReceiver;
    /**
     * Last value delivered by the broadcast receiver or by alpsReceive; kept only as a field,
     * since the lookup receives the value as an argument.
     */
    private String scanResult;
    private String scanStatus;
    private EditText autoTextView;
    private ImageView clearImageView;
    private TextView searchTextView;
    /**
     * Page most recently requested: load-more increments it, reloads reset it to 1, and a failed
     * request for that same page steps it back so the next load-more asks again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private SmartRefreshLayout refreshLayout;
    private boolean isFirstClick = true;
    /**
     * Set to false only when a camera scan result arrives, so the following onResume skips its
     * reload and keeps the scan search it just started; onResume then sets it back to true.
     */
    private boolean isRefresh = true;
    private PopupWindow mPopupWindow;
    /**
     * Intent extra key read in initView; when true the screen runs alone, without the tab bar and
     * without badge or tab-right requests.
     */
    public static final String IS_ONLY_ME = "isOnlyMe";
    private boolean isOnlyMe;
    private TextView cjname;
    private LinearLayout ll_tab;
    private StateLayout state_layout;
    private ImageButton addDetailedList;
    private ListView listView;
    private ImageView keeperMovingBack;
    private ImageButton move_ware_scan;
    /**
     * Parsed parameter value that decides the picking tab: 0 hides it, 1 shows it only with the
     * picking right, and any other value leaves its visibility unchanged.
     */
    private int paraValueProvider;
    private ImageButton cgzengjia;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private TextView tv_5;
    private MvWhAdapter adapter;
    private TextView modelall_txt;
    private ImageButton searchInfo;
    @BindView(R.id.kgrkgroundBtn)
    TextView inNumberBtn;
    @BindView(R.id.kgycgroundBtn)
    TextView movingNumberBtn;
    @BindView(R.id.kgpdgroundBtn)
    TextView inventoryNumberBtn;
    @BindView(R.id.kgrpgroundBtn)
    TextView dayInventoryNumberBtn;
    @BindView(R.id.kgckgroundBtn)
    TextView outNumberBtn;
    @BindView(R.id.kgjhgroundBtn)
    TextView pickingNumberBtn;

    @Override
    protected void onStart() {
        super.onStart();
        // In single-screen mode the tab bar is hidden, so there are no badges to fill.
        if (isOnlyMe) {
            return;
        }
        // Each badge is hidden at zero, shows its count up to 99, and shows "99+" above that; for
        // example 42 shows "42" and 150 shows "99+". The callback returns early on a null bean,
        // which leaves every badge as it was.
        RequestDictionaries.getInstance().requestMessageInfo(tag, bean -> {
            if (bean == null) return;
            if (bean.getWaitInBillCount() == 0) {
                inNumberBtn.setVisibility(View.GONE);
            } else {
                inNumberBtn.setVisibility(View.VISIBLE);
                if (bean.getWaitInBillCount() > 99) {
                    inNumberBtn.setText("99+");
                } else {
                    inNumberBtn.setText(String.valueOf(bean.getWaitInBillCount()));
                }
            }
            if (bean.getPickingCount() == 0) {
                pickingNumberBtn.setVisibility(View.GONE);
            } else {
                pickingNumberBtn.setVisibility(View.VISIBLE);
                if (bean.getPickingCount() > 99) {
                    pickingNumberBtn.setText("99+");
                } else {
                    pickingNumberBtn.setText(String.valueOf(bean.getPickingCount()));
                }
            }
            if (bean.getWaitOutBillCount() == 0) {
                outNumberBtn.setVisibility(View.GONE);
            } else {
                outNumberBtn.setVisibility(View.VISIBLE);
                if (bean.getWaitOutBillCount() > 99) {
                    outNumberBtn.setText("99+");
                } else {
                    outNumberBtn.setText(String.valueOf(bean.getWaitOutBillCount()));
                }
            }
            if (bean.getDayInventoryCount() == 0) {
                dayInventoryNumberBtn.setVisibility(View.GONE);
            } else {
                dayInventoryNumberBtn.setVisibility(View.VISIBLE);
                if (bean.getDayInventoryCount() > 99) {
                    dayInventoryNumberBtn.setText("99+");
                } else {
                    dayInventoryNumberBtn.setText(String.valueOf(bean.getDayInventoryCount()));
                }
            }
            if (bean.getStockInventoryCount() == 0) {
                inventoryNumberBtn.setVisibility(View.GONE);
            } else {
                inventoryNumberBtn.setVisibility(View.VISIBLE);
                if (bean.getStockInventoryCount() > 99) {
                    inventoryNumberBtn.setText("99+");
                } else {
                    inventoryNumberBtn.setText(String.valueOf(bean.getStockInventoryCount()));
                }
            }
            if (bean.getStoreCount() == 0) {
                movingNumberBtn.setVisibility(View.GONE);
            } else {
                movingNumberBtn.setVisibility(View.VISIBLE);
                if (bean.getStoreCount() > 99) {
                    movingNumberBtn.setText("99+");
                } else {
                    movingNumberBtn.setText(String.valueOf(bean.getStoreCount()));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered here and unregistered in onPause, so hardware scan broadcasts
        // only reach the screen while it is in the foreground.
        isFirstClick = true;
        // 注册动态广播接收器
        mContext.registerReceiver(mReceiver, mFilter);
        // 从扫码页返回时不重新加载列表
        if (!isRefresh) {
            isRefresh = true;
            return;
        }
        if (dataList != null) {
            dataList.clear();
        }
        // First load with no filter yet: the default bean fills only its status argument, with
        // "2". A filter returned from the query screen has already replaced bean in
        // onActivityResult, so this reload uses it.
        if (bean == null) {
            bean = new MoveWareHouseRequestBean("", "", "", "2", "", "", "", "", "", "");
        }
        // The list is emptied and pageIndex reset before the request because onResponse appends
        // rather than replaces.
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        requestData(getJsonObject(bean, 1, 20));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters through mContext, the same context onResume registered with.
        mContext.unregisterReceiver(mReceiver);
    }

    private static final int REQUEST_QR_CODE = 1;
    /**
     * Current query filter shared by onResume, onRefresh, onLoadMore and the search actions;
     * load-more and refresh do nothing while it is null.
     */
    private MoveWareHouseRequestBean bean;

    @Override
    @SuppressWarnings("all")
    protected void initView() {
        setContentView(R.layout.movewarehouse_activity);
        // Binds the badge TextViews before any other view work, since onStart writes to them once
        // the message-info callback arrives.
        ButterKnife.bind(this);
        isOnlyMe = getIntent().getBooleanExtra(IS_ONLY_ME, false);
        mPopupWindow = new PopupWindow(this);
        findViewId();
        RelativeLayout inventory = findViewById(R.id.inventory);
        RelativeLayout move = (RelativeLayout) findViewById(R.id.yicangdianji);
        TextView view = findViewById(R.id.add_new_order);
        //新增弹窗
        cgzengjia = findViewById(R.id.cgzengjia);
        cgzengjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });
        // The adapter receives this activity as its callback, so its row taps land in click and
        // printButton. It must exist before onResume calls notifyDataSetChanged.
        adapter = new MvWhAdapter(this, this);
        listView.setAdapter(adapter);
        setupListView();
        // onResume and onPause register and unregister the scanner receiver through mContext, so
        // it has to be set before the first onResume.
        mContext = this;
        // Switching tabs starts the other tab with no animation and finishes this one, so the tabs
        // replace each other rather than stacking.
        findViewById(R.id.inventory).setOnClickListener(v -> {
            Intent intent = new Intent(this, InventoryActivity.class);
            startActivity(intent);
            //去掉activity之间切换动画
            overridePendingTransition(0, 0);
            finish();
        });
        // 实例化广播过滤器和广播接收器
        mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scanResult = intent.getStringExtra("SCAN_BARCODE1");
                scanStatus = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(scanStatus)) {
                    requestSiteOrNot(scanResult);
                }
            }
        };
        //是否展示
        showMenuRight(inventory, move);
        //新建按钮
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MoveWareHouseActivity.this, MovingActivity.class);
                intent.putExtra("MoveWareHouseActivity", "MoveWareHouseActivity");
                // A bill with PurchaseID "0" is passed to MovingActivity as a new, unsaved bill;
                // this button does not check the create right, while the popup and add buttons do.
                MoveStoreHouseBean bean = new MoveStoreHouseBean();
                bean.setPurchaseID("0");
                intent.putExtra("edit_list", bean);
                startActivity(intent);
            }
        });
    }

    /**
     * 处理 alps 扫描枪的扫描结果
     */
    @Override
    public void alpsReceive(String scanResult) {
        super.alpsReceive(scanResult);
        // Empty or null scans are dropped before they can replace scanResult or start a lookup.
        if ("".equals(scanResult) || scanResult == null) return;
        this.scanResult = scanResult;
        requestSiteOrNot(scanResult);
    }

    private void showPop() {
        //屏幕变暗
        Tools.makeWindowDark(MoveWareHouseActivity.this);
        //初始化数据
        mPopupWindow.setContentView(LayoutInflater.from(MoveWareHouseActivity.this).inflate(R.layout.moveing_pop_add, null));
        //设置宽和高
        mPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //点击外部可关闭
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //动画
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        //显示位置
        mPopupWindow.showAsDropDown(cgzengjia, -100, 0);
        //关闭PopUpWindow
        mPopupWindow.setOnDismissListener(() -> Tools.makeWindowLight(MoveWareHouseActivity.this));
        tv_1 = mPopupWindow.getContentView().findViewById(R.id.tv_1);
        tv_2 = mPopupWindow.getContentView().findViewById(R.id.tv_2);
        tv_3 = mPopupWindow.getContentView().findViewById(R.id.tv_3);
        tv_4 = mPopupWindow.getContentView().findViewById(R.id.tv_4);
        tv_5 = mPopupWindow.getContentView().findViewById(R.id.tv_5);
        // The first two entries both require the right checked with "41101". The first opens
        // CheckActivity with the MoveTheStoreHouse marker, the second opens MovingActivity with a
        // new bill whose PurchaseID is "0". The remaining three entries only close the popup.
        tv_1.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            if (RequestDictionaries.getInstance().getMenuRight("41101")) {
                MobclickAgent.onEvent(this, "Event_Move_Advanced_Add");
                Intent intent = new Intent(MoveWareHouseActivity.this, CheckActivity.class);
                intent.putExtra("MoveTheStoreHouse", "MoveTheStoreHouse");
                startActivity(intent);
            } else {
                Toast.makeText(MoveWareHouseActivity.this, getResources().getString(R.string.no_permission),
                        Toast.LENGTH_SHORT).show();
            }
        });
        tv_2.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            if (RequestDictionaries.getInstance().getMenuRight("41101")) {
                Intent intent = new Intent();
                intent.setClass(MoveWareHouseActivity.this, MovingActivity.class);
                intent.putExtra("MoveWareHouseActivity", "MoveWareHouseActivity");
                MoveStoreHouseBean bean = new MoveStoreHouseBean();
                bean.setPurchaseID("0");
                intent.putExtra("edit_list", bean);
                startActivity(intent);
            } else {
                Toast.makeText(MoveWareHouseActivity.this,
                        getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
            }
        });
        tv_3.setOnClickListener(v -> mPopupWindow.dismiss());
        tv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        tv_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    private void showMenuRight(RelativeLayout inventory, RelativeLayout move) {
        // Single-screen mode swaps the title and hides the whole tab bar, so none of the per-tab
        // right checks below run.
        if (isOnlyMe) {
            cjname.setText("移仓");
            ll_tab.setVisibility(View.GONE);
        } else {
            // The picking tab depends on an asynchronous parameter lookup, so its visibility is
            // set only when the response arrives, after the synchronous checks below have run.
            RequestOutPutStorage.getInstance().getParameter(tag, "A067", "0", (ResponseGetParameterBean bean) -> {
                paraValueProvider = Integer.parseInt(bean.getParaValue());
                if (paraValueProvider == 0) {
                    pickingLayout.setVisibility(View.GONE);
                } else if (paraValueProvider == 1) {
                    if (RequestDictionaries.getInstance().getMenuRight("434")) {//控制是否展示拣货
                        pickingLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            if (RequestDictionaries.getInstance().getMenuRight("403")) {//控制是否展示入仓
                inLayout.setVisibility(View.VISIBLE);
            } else {
                inLayout.setVisibility(View.GONE);
            }
            if (RequestDictionaries.getInstance().getMenuRight("404")) {//控制是否展示出仓
                outLayout.setVisibility(View.VISIBLE);
            } else {
                outLayout.setVisibility(View.GONE);
            }
            if (RequestDictionaries.getInstance().getMenuRight("418")) {//控制是否展示日清单
                dayClearLayout.setVisibility(View.VISIBLE);
            } else {
                dayClearLayout.setVisibility(View.GONE);
            }
            if (RequestDictionaries.getInstance().getMenuRight("412")) {//控制是否展示盘点
                inventory.setVisibility(View.VISIBLE);
            } else {
                inventory.setVisibility(View.GONE);
            }
            if (RequestDictionaries.getInstance().getMenuRight("411")) {//控制是否展示移仓
                move.setVisibility(View.VISIBLE);
            } else {
                move.setVisibility(View.GONE);
            }
        }
    }

    private void findViewId() {
        cjname = findViewById(R.id.cjname);
        ll_tab = findViewById(R.id.ll_tab);
        state_layout = findViewById(R.id.state_layout);
        addDetailedList = findViewById(R.id.add_detailed_list);
        listView = findViewById(R.id.list_view);
        dayClearLayout = (RelativeLayout) findViewById(R.id.riqingdianji);
        inLayout = (RelativeLayout) findViewById(R.id.rukudianji);
        outLayout = (RelativeLayout) findViewById(R.id.chukudianji);
        pickingLayout = (RelativeLayout) findViewById(R.id.lianhuodianji);
        autoTextView = findViewById(R.id.auto_text_view);
        searchInfo = findViewById(R.id.search_store_house_info);
        clearImageView = findViewById(R.id.clear_image_view);
        searchTextView = findViewById(R.id.search_text_view);
        keeperMovingBack = findViewById(R.id.keeper_moving_back);
        refreshLayout = findViewById(R.id.refresh_layout);
        move_ware_scan = findViewById(R.id.move_ware_scan);
    }

    /**
     * 扫描之后获取值
     */
    public void requestSiteOrNot(String scanResult) {
        BusinessUtils.filterScanResultBridge(scanResult, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String value, Map<String, String> maps, int dataType) {
                // The bridge hands over the scanned value and a key map; the bill number is pulled
                // out under the key "单据号" and placed in the search box, which getJsonObject then
                // sends as VagueWhere.
                autoTextView.setText(BusinessUtils.filterScanResult(value, maps,"单据号"));
                bean = new MoveWareHouseRequestBean();
                bean.setVagueWhere(autoTextView.getText().toString());
                if (dataList != null) {
                    dataList.clear();
                }
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                // Passing true makes onResponse open the bill straight away, with auto_open_scan
                // set, when the search leaves exactly one row in the adapter.
                requestData(getJsonObject(bean, 1, 20), true);
            }
        });
    }

    //查询本地数据
    @SuppressWarnings("all")
    private void searchUpdate() {
        // Filters only the rows already loaded, keeping those whose PurchaseID equals the search
        // box text exactly. The adapter then shows this filtered list until the next response
        // calls setList with dataList again.
        if (dataList != null && dataList.size() > 0) {
            List<MoveStoreHouseBean> searchList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                MoveStoreHouseBean bean = dataList.get(i);
                if (bean != null) {
                    if (autoTextView.getText().toString().equals(bean.getPurchaseID())) {
                        searchList.add(bean);
                    }
                }
            }
            if (adapter != null) {
                adapter.setList(searchList);
                adapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(this, "没有扫描的数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A camera result carries its text under "result". isRefresh is cleared so that
                // the onResume that follows does not replace this scan search with a plain reload.
                case REQUEST_QR_CODE: {
                    if (data == null) {
                        return;
                    }
                    String text = data.getStringExtra("result");
                    isRefresh = false;
                    requestSiteOrNot(text);
                }
                break;
                case Constants.RequestCode.MOVE_WARE_FILTER: {
                    if (data == null) {
                        return;
                    }
                    // Only the filter bean is stored here; the reload happens in the onResume that
                    // follows, which clears the list and requests page one with it.
                    bean = data.getParcelableExtra("query_move_store_list");
                }
                break;
            }
        }
    }

    private void requestData(JSONObject jsonObject) {
        requestData(jsonObject, false);
    }

    /**
     * updateList marks a scan-driven search: after the page is appended, a single resulting row is
     * opened automatically. The server URL prefix comes from the stored "IPadress" value, and the
     * JSON query is encrypted into the parameter query string.
     */
    private void requestData(JSONObject jsonObject, boolean updateList) {
        if (jsonObject == null) return;
        long startTime = System.currentTimeMillis();
        String url = SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "")
                + "GetMoveStoreList?parameter=" + AesActivity.encrypt(jsonObject.toString());
        OkHttpUtils.get().tag(tag).url(url).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                state_layout.showContentView();
                String result = AesActivity.decrypt(response);
                long endTime = System.currentTimeMillis();
                // Logs the round-trip time in milliseconds, measured from before the request was
                // built to the arrival of the response.
                MobclickAgent.onEvent(MoveWareHouseActivity.this, "Event_Move_list_Query_Time", "" + (endTime - startTime));
                // A null decrypt result leaves the list and the adapter untouched; the content
                // view has already been shown by then.
                if (result != null) {
                    List<MoveStoreHouseBean> beans = new Gson().fromJson(result,
                            new TypeToken<ArrayList<MoveStoreHouseBean>>() {
                            }.getType());
                    if (adapter != null && dataList != null) {
                        // Pages are appended at the end, so load-more grows the list; callers that
                        // want a fresh list must clear dataList first.
                        dataList.addAll(dataList.size(), beans);
                        adapter.setList(dataList);
                        adapter.notifyDataSetChanged();
                        if (updateList && adapter.getCount() == 1) {
                            click(0, dataList.get(0), true);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Steps pageIndex back only when the failed request was for the current page and
                // that page is past the first. For example, a failed load-more of page 3 sets
                // pageIndex to 2 so the next load-more asks for 3 again, while a failed page-1
                // reload leaves it at 1.
                if (jsonObject.optInt("PageIndex") == pageIndex && pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMsg) {
                super.onError(call, e, id, errorMsg);
                if (jsonObject.optInt("PageIndex") == pageIndex && pageIndex > 1) {
                    pageIndex--;
                }
                // The empty or error view is shown only when nothing is loaded yet, so a failed
                // load-more keeps the rows already on screen.
                if (dataList.size() == 0) {
                    state_layout.showEmptyOrErrorView(errorMsg);
                }
            }
        });
    }

    /**
     * Returns null for a null bean, which requestData then ignores. VagueWhere is read from the
     * search box at call time, not from bean, and the operator, depot, account, company, login and
     * device fields come from stored preferences. A JSONException is only printed, so the object
     * may be returned partly filled.
     */
    private JSONObject getJsonObject(MoveWareHouseRequestBean bean, int pageIndex, int pageSize) {
        if (bean == null) return null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseNo", bean.getPurchaseNo());
            jsonObject.put("StartDate", bean.getStartDate());
            jsonObject.put("EndDate", bean.getEndDate());
            jsonObject.put("Status", bean.getStatus());
            // bVerifi is always sent as true, whatever the filter bean holds.
            jsonObject.put("bVerifi", true);
            jsonObject.put("SearchOperator", bean.getOperator());
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("VagueWhere", autoTextView.getText().toString());
            jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    protected void initData() {
        dayClearLayout.setOnClickListener((v) -> {
            Intent intent = new Intent();
            intent.setClass(this, DayInventoryActivity.class);
            startActivity(intent);
            //去掉activity之间切换动画
            overridePendingTransition(0, 0);
            finish();
        });
        outLayout.setOnClickListener((v) -> {
            Intent intent = new Intent();
            intent.setClass(this, StorageOutActivity.class);
            startActivity(intent);
            //去掉activity之间切换动画
            overridePendingTransition(0, 0);
            finish();
        });

        pickingLayout.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, PickingActivity.class);
            startActivity(intent);
            //去掉activity之间切换动画
            overridePendingTransition(0, 0);
            finish();
        });
        inLayout.setOnClickListener((v) -> {
            Intent intent = new Intent();
            intent.setClass(this, StorageInActivity.class);
            startActivity(intent);
            //去掉activity之间切换动画
            overridePendingTransition(0, 0);
            finish();
        });
        searchInfo.setOnClickListener((v) -> {
            MobclickAgent.onEvent(this, "Event_Move_Advanced_Query");
            // The query screen returns its filter under MOVE_WARE_FILTER, and onActivityResult
            // stores it in bean.
            startActivityForResult(new Intent(this, MoveStoreHouseQueryActivity.class), Constants.RequestCode.MOVE_WARE_FILTER);
            overridePendingTransition(0, 0);
        });
        autoTextView.setOnClickListener(v -> CommonUtils.showSoftInputFromWindow(this, autoTextView));
        // Any text change shows the clear and search buttons and hides the advanced-filter button,
        // including a change to empty text.
        autoTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //实时更新
                clearImageView.setVisibility(View.VISIBLE);
                searchTextView.setVisibility(View.VISIBLE);
                searchInfo.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearImageView.setOnClickListener(v -> {
            // setText("") fires onTextChanged, which shows the clear and search buttons again; the
            // three lines after it must stay after it to hide them.
            autoTextView.setText("");
            clearImageView.setVisibility(View.GONE);
            searchTextView.setVisibility(View.GONE);
            searchInfo.setVisibility(View.VISIBLE);
            if (dataList != null) {
                dataList.clear();
            } else {
                dataList = new ArrayList<>();
            }
            adapter.notifyDataSetChanged();
            // Clearing resets to an all-empty filter, so even the status argument is empty here,
            // unlike the "2" default that onResume uses.
            bean = new MoveWareHouseRequestBean("", "", "", "", "", "", "", "", "", "");
            pageIndex = 1;
            requestData(getJsonObject(bean, 1, 20));
        });
        keeperMovingBack.setOnClickListener(v -> finish());
        addDetailedList.setOnClickListener(v -> {//新建按钮
            if (RequestDictionaries.getInstance().getMenuRight("41101")) {
                MobclickAgent.onEvent(this, "Event_Move_Advanced_Add");
                Intent intent = new Intent(this, CheckActivity.class);
                intent.putExtra("MoveTheStoreHouse", "MoveTheStoreHouse");
                startActivity(intent);
            } else {
                Toast.makeText(MoveWareHouseActivity.this,
                        getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
            }
        });
        searchTextView.setOnClickListener(v -> {//自动筛选
            // A new filter bean holds only the typed text. The request uses updateList false, so a
            // single match is not opened automatically the way a scan search opens it.
            bean = new MoveWareHouseRequestBean();
            bean.setVagueWhere(autoTextView.getText().toString());
            if (dataList != null) {
                dataList.clear();
            }
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            requestData(getJsonObject(bean, 1, 20));
        });
        // The capture screen opens only after the camera permission callback, and its result comes
        // back under REQUEST_QR_CODE.
        move_ware_scan.setOnClickListener(v -> CommonUtils.givePermission(this, isGranted -> {
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_QR_CODE);
        }, android.Manifest.permission.CAMERA));
    }

    @Override
    public void click(int tag, MoveStoreHouseBean bean) {
        // Taps from the adapter never set auto_open_scan; only a scan search that finds one row
        // passes true.
        click(tag, bean, false);
    }

    public void click(int tag, MoveStoreHouseBean bean, boolean updateList) {
        // The bill opens if its operator equals the stored UserName, or if the user holds either
        // the right checked with "41106" or the one checked with "41134"; any other user gets a
        // toast and stays on the list.
        if (bean.getOperator().equals(SharedPreferencesUtil.getData(this, "UserName", "").toString())
                || RequestDictionaries.getInstance().getMenuRight("41106")
                || RequestDictionaries.getInstance().getMenuRight("41134")) {//是否是自己的单据或者有 经办 审核者权限
            MobclickAgent.onEvent(this, "Event_Move_Click_Deal");
            Intent intent = new Intent();
            intent.setClass(this, MovingActivity.class);
            intent.putExtra("MoveWareHouseActivity", "MoveWareHouseActivity");
            intent.putExtra("edit_list", bean);
            intent.putExtra("auto_open_scan", updateList);
            startActivity(intent);
        } else {//不能操作
            Toast.makeText(this, "您没有此单据的经办权或者审核权，不能操作！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void printButton(int tag, MoveStoreHouseBean bean) {

        PrintJumpBean printData = new PrintJumpBean();
        printData.setType("MovingOrder");
        // PurchaseID is held as a String on the bill but the print data takes an Integer, so it is
        // parsed here. Qty is sent as 0.
        printData.setPurchaseID(Integer.valueOf(bean.getPurchaseID()));
        printData.setPurchaseNo(bean.getPurchaseNo());
        printData.setWhichTab("EntranceFirst");
        printData.setQty(0);

        // The right checked with "41104" decides only which tab the print settings screen opens
        // on, AllPage with it and Barcode without it; both branches log the same event and pass
        // the same print data.
        if (RequestDictionaries.getInstance().getMenuRight("41104")) {
            MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
            Intent intent = new Intent(this, PrintSettingActivity.class);
            intent.putExtra("TabName", "AllPage");
            intent.putExtra("PrintData", printData);
            startActivity(intent);
        } else {
            MobclickAgent.onEvent(this, "Event_Home_View_Middle_Quotation");
            Intent intent = new Intent(this, PrintSettingActivity.class);
            intent.putExtra("TabName", "Barcode");
            intent.putExtra("PrintData", printData);
            startActivity(intent);
        }
    }

    private void setupListView() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The loading indicator is closed after a fixed second, whether or not the request
                // has finished.
                new Handler().postDelayed(() -> refreshlayout.finishLoadMore(0), 1000);
                if (bean != null) {
                    // pageIndex is incremented before the request. For example, after the first
                    // load of 20 rows pageIndex goes from 1 to 2, and page 2 is requested with
                    // pageSize 20.
                    pageIndex += 1;
                    requestData(getJsonObject(bean, pageIndex, pageSize));
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                new Handler().postDelayed(() -> refreshlayout.finishRefresh(0), 1000);
                // Refresh keeps the current filter bean but empties the list and goes back to page
                // one, because responses are appended.
                if (bean != null && dataList != null) {
                    dataList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    pageIndex = 1;
                    requestData(getJsonObject(bean, 1, 20));
                }
            }
        });
    }
}
