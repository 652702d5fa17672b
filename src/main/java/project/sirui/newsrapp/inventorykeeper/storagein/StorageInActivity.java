/*
 * Shows the paged list of bills waiting to be put into storage and opens a chosen bill for
 * receiving. The list can be narrowed by free text, scanned codes, an advanced search screen,
 * entry types and sort order. Every load goes through getBranchList, which first makes sure the
 * entry-type options exist, then sends an AES-encrypted GetWaitInBillList request.
 * MyStringCallback then replaces or extends newInStorageList according to refreshType and the page
 * held in type. Tapping a row calls CreateEntryBill through editorShellList and, when the user may
 * open the bill, starts AddStorageInActivity. A tab bar with badge counts switches to the other
 * storekeeper screens, each tab gated by a menu right.
 */
package project.sirui.newsrapp.inventorykeeper.storagein;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.dayinventory.DayInventoryActivity;
import project.sirui.newsrapp.inventorykeeper.inventory.InventoryActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MoveWareHouseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.RecyclerMultiPopupWindow;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.RecyclerPopupWindow;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.StorageOutActivity;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetParameterBean;
import project.sirui.newsrapp.inventorykeeper.picking.PickingActivity;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.StorageInAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.StorageInListBean;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.TypeChooseBean;
import project.sirui.newsrapp.messageinformation.bean.MessageBacklogBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CloneUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.widget.StateLayout;

/**
 * Implements StorageInAdapter.Callback so that row taps in the list arrive in click(int). Its
 * fields are shared between the lifecycle methods, the request callbacks and the popups, so
 * changing one of them affects all three.
 */
public class StorageInActivity extends BaseActivity implements StorageInAdapter.Callback {

    private TextView titleBarName, tv_type, editorBack, osListCheck, lodingtext, lodingimage;

    private LinearLayout ll_tab;

    private RelativeLayout storetype, osCheck, moveStorageClick, pickingClick, dayInventoryClick, inventoryClick;

    private ClearEditText osListContent;

    private ListView warehouseOperatorListView;

    private StateLayout state_layout;

    private ImageButton osListSearch, osListScan;

    /**
     * Passed as the third argument to most of the SharedPreferencesUtil.getData reads of session
     * values below.
     */
    private static final String FILE_NAME = "save_file_name";
    // 为true时只显示入库页，隐藏其他页签
    private boolean isOnlyMe;
    /**
     * Intent extra key read in onCreate to set isOnlyMe.
     */
    public static final String IS_ONLY_ME = "isOnlyMe";

    /**
     * Holds the tapped row's identity fields (ids, number, entry type, buy type, depot) between
     * the tap and the CreateEntryBill response, where they are copied onto the returned bill.
     */
    private EditorStorageInListBean editorSiListBean;

    private ImageView iv_order_by, search_fails;

    private Context mContext;
    /**
     * Page index of the bill list, starting at 1. Load more increments it, refresh and new
     * searches reset it to 1, and MyStringCallback rolls it back after a failed load more.
     */
    private int type = 1;
    /**
     * Rows shown by isAdapter. The adapter is built over this same list object, so it is cleared
     * and filled in place rather than replaced.
     */
    private List<StorageInListBean> newInStorageList = new ArrayList<StorageInListBean>();
    /**
     * Result of the last CreateEntryBill call. Its first element is the bill that gets opened, and
     * the whole list is passed on to AddStorageInActivity.
     */
    private List<EditorStorageInListBean> editorInStorageList = new ArrayList<EditorStorageInListBean>();
    private StorageInAdapter isAdapter;
    private SmartRefreshLayout refreshLayout;
    private Gson gson = new Gson();
    /**
     * Advanced search conditions. The bean is replaced by the one returned from StorageInSearch,
     * and its type string is rewritten from checkBeanList before each request.
     */
    private SearchBean searchBean = new SearchBean();
    private AnimationDrawable frameAnim;
    private int refreshType = 0;//0默认未拉取过数据，1为下拉刷新最新数据刷新，2为加载更多新数据
    /**
     * Sort options shown in the sort popup. Only the chosen index is sent as OrderBy, not the
     * text, so reordering this array changes which sort each label requests.
     */
    private final String[] mOrderBys = {"综合排序", "制单时间升序", "制单时间降序", "入库类型升序", "入库类型降序"
    };
    private int mOrderByPosition = 0;
    /**
     * Set when a list request starts. onResponse subtracts it from the current time to report the
     * query duration to analytics.
     */
    private long currentTimeMillis;

    /**
     * Request code for the camera scanner started from osListScan; onActivityResult matches on it.
     */
    private static final int REQUEST_QR_CODE = 1;

    /**
     * Scanner broadcast receiver. A new one is created and registered in every onResume and
     * unregistered in onPause.
     */
    private BroadcastReceiver mReceiver;
    /**
     * 待入库、待出库、待日清、待盘点、待移仓数量
     */
    @BindView(R.id.kgrkgroundBtn)
    TextView iSGroundBtn;
    @BindView(R.id.kgckgroundBtn)
    TextView oSGroundBtn;
    @BindView(R.id.kgpdgroundBtn)
    TextView inventoryGroundBtn;
    @BindView(R.id.kgrpgroundBtn)
    TextView dIGroundBtn;
    @BindView(R.id.kgycgroundBtn)
    TextView moveGroundBtn;
    @BindView(R.id.kgjhgroundBtn)
    TextView iSPickingGroundBtn;

    /**
     * Last code and state received from the scanner broadcast; only a state equal to "ok" passes
     * the code on to pdaScan.
     */
    private String scanResult;
    private String scanStatus;
    /**
     * 是否使用捡货、0-禁用、1-启用(参数为空时按0处理)
     */
    private int paraValueProvider;

    /**
     * 入库单类型
     */
    private List<CheckBean> checkBeanList = new ArrayList<>();

    /**
     * Reads the type choices that saveSelectedTypes stored under "storage_in_type". Only their
     * names are used, to restore the selection after the options are reloaded.
     */
    private List<CheckBean> getLocalSelectedTypes() {
        return SharedPreferencesUtil.getDataList(this, "storage_in_type", CheckBean.class);
    }

    /**
     * Persists only the selected options, so a type that is unselected is simply absent from the
     * saved list.
     */
    private void saveSelectedTypes() {
        List<CheckBean> selectedList = new ArrayList<>();
        for (CheckBean checkBean : checkBeanList) {
            if (checkBean.isSelect()) {
                selectedList.add(checkBean);
            }
        }
        SharedPreferencesUtil.saveDataList(this, "storage_in_type", selectedList);
    }

    /**
     * Linear search by exact name. An empty list gives false, so with nothing saved every option
     * starts unselected.
     */
    private boolean equalsName(List<CheckBean> checkBeans, String name) {
        for (CheckBean c : checkBeans) {
            if (c.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs successListener once the entry-type options exist, fetching them only while
     * checkBeanList is empty. The listener is called with a null view, so callers must not use its
     * argument. If the dictionary yields no Entry types, the list stays empty and every later call
     * fetches again.
     */
    private void httpType(View.OnClickListener successListener) {
        // A non-empty checkBeanList counts as loaded even when none of its options is selected.
        if (checkBeanList.size() == 0) {
            RequestDictionaries.getInstance().getTypeChoose(tag, typeChooseBeans -> {
                /*
                 * 1.先获取本地记住的
                 *  2.按照本地获取
                 *  */
                List<CheckBean> selectedCheckBeans = getLocalSelectedTypes();
                checkBeanList.clear();
                for (int i = 0; i < typeChooseBeans.size(); i++) {
                    TypeChooseBean typeChooseBean = typeChooseBeans.get(i);
                    // Keeps only Entry types and drops the "全部" entry. Example: dictionary entries
                    // (Entry, 全部), (Entry, X) and (Other, Y) give a single option, X.
                    if ("Entry".equals(typeChooseBean.getType()) && !"全部".equals(typeChooseBean.getValue())) {
                        CheckBean checkBean = new CheckBean();
                        checkBean.setName(typeChooseBean.getValue());
                        // Selection is restored by name, so a saved type that the dictionary no
                        // longer lists is dropped.
                        checkBean.setSelect(equalsName(selectedCheckBeans, checkBean.getName()));
                        checkBeanList.add(checkBean);
                    }
                }
                successListener.onClick(null);
            });
        } else {
            successListener.onClick(null);
        }
    }

    /**
     * Binds the badge views, reads the launch extras, starts the first page load, hooks
     * pull-to-refresh and builds the adapter and tabs. scanMethods creates isAdapter, which
     * notifyRefresh in onResume uses, so it has to run here, before the activity resumes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getNumber();
        Intent intent = getIntent();
        // When the screen is opened from a message backlog entry, that entry's title becomes the
        // search text, so the first load is already filtered by it.
        MessageBacklogBean backlog = intent.getParcelableExtra("backlog");
        if (backlog != null) {
            String title = backlog.getTitle();
            osListContent.setText(title);
        }
        isOnlyMe = intent.getBooleanExtra(IS_ONLY_ME, false);
        // First load of page 1 with refreshType still 0, so its response is appended to the empty
        // list.
        getBranchList(1);
        setupListView();
        scanMethods();

    }

    /**
     * Builds a ten-frame loading animation at 50 ms per frame, so one cycle lasts 500 ms. Here it
     * is only built; it is neither started nor attached to a view.
     */
    private void LodingImage() {
        frameAnim = new AnimationDrawable();
        frameAnim.addFrame(getResources().getDrawable(R.drawable.loading1), 50);
        frameAnim.addFrame(getResources().getDrawable(R.drawable.loading2), 50);
        frameAnim.addFrame(getResources().getDrawable(R.drawable.loading3), 50);
        frameAnim.addFrame(getResources().getDrawable(R.drawable.loading4), 50);
        frameAnim.addFrame(getResources().getDrawable(R.drawable.loading5), 50);
        frameAnim.addFrame(getResources().getDrawable(R.drawable.loading6), 50);
        frameAnim.addFrame(getResources().getDrawable(R.drawable.loading7), 50);
        frameAnim.addFrame(getResources().getDrawable(R.drawable.loading8), 50);
        frameAnim.addFrame(getResources().getDrawable(R.drawable.loading9), 50);
        frameAnim.addFrame(getResources().getDrawable(R.drawable.loading10), 50);
    }

    /**
     * Stops the animation if it is running and drops the reference, so a later LodingImage builds
     * a fresh one. It does nothing when no animation exists.
     */
    private void LodingImageStop() {
        if (null != frameAnim) {
            if (frameAnim.isRunning()) {
                frameAnim.stop();
            }

            frameAnim = null;
        }
    }

    /**
     * Registers the scanner receiver, then reloads page 1 and the badge counts. Returning from a
     * bill or from the search screen therefore shows freshly requested data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Matches the scanner's result broadcast. The code arrives in the SCAN_BARCODE1 extra and
        // the state in SCAN_STATE.
        IntentFilter intentFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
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
        // Must be balanced by the unregisterReceiver in onPause. Without that, each resume would
        // leave an older receiver still registered.
        mContext.registerReceiver(mReceiver, intentFilter);
        notifyRefresh();
        getNumber();
    }

    /**
     * Second scan source, a hook from BaseActivity. Null or empty codes are ignored.
     */
    @Override
    public void alpsReceive(String codeStr) {
        super.alpsReceive(codeStr);

        if (!"".equals(codeStr) && codeStr != null) {
            scanResult = codeStr;
            pdaScan(scanResult);
        }
    }

    /**
     * 处理扫描结果，并按结果查询单据
     *
     * @param result
     */
    private void pdaScan(String result) {
        // BusinessUtils splits the raw scan, and the filtered code taken from the labelled fields
        // becomes the search text. The list is then reset to page 1 and loaded with auto jump on,
        // so a code matching exactly one bill opens it straight away.
        BusinessUtils.filterScanResultBridge(result, (codeResult, info, serial) -> {
            osListContent.setText(BusinessUtils.filterScanResult(codeResult, info, "单据号", "配件编码", "编码"));
            refreshType = 1;
            type = 1;
            getBranchList(1, true);
        });
    }

    /**
     * Unregisters the receiver registered in onResume. Unregistering a receiver that is not
     * registered throws IllegalArgumentException, so the register and unregister calls must stay
     * paired in these two callbacks.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mContext.unregisterReceiver(mReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Sets the layout and looks up the plain views. ButterKnife.bind in onCreate and every
     * listener set in initData rely on these views being in place.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.yanshouruku_activity);
        mContext = this;
        titleBarName = (TextView) findViewById(R.id.cjname);
        ll_tab = (LinearLayout) findViewById(R.id.ll_tab);
        warehouseOperatorListView = (ListView) findViewById(R.id.yanhuorukulist);
        storetype = (RelativeLayout) findViewById(R.id.storetype);
        osCheck = (RelativeLayout) findViewById(R.id.chukudianji);
        pickingClick = (RelativeLayout) findViewById(R.id.lianhuodianji);
        dayInventoryClick = (RelativeLayout) findViewById(R.id.riqingdianji);
        inventoryClick = (RelativeLayout) findViewById(R.id.pandiandianji);
        moveStorageClick = (RelativeLayout) findViewById(R.id.yicangdianji);
        editorBack = (TextView) findViewById(R.id.cjback);
        osListContent = (ClearEditText) findViewById(R.id.yanshourukuneirong);
        osListSearch = (ImageButton) findViewById(R.id.ysrksousuo);
        osListScan = (ImageButton) findViewById(R.id.ysrksaomiao);
        osListCheck = (TextView) findViewById(R.id.ysrkchazhao);
        state_layout = (StateLayout) findViewById(R.id.state_layout);
        tv_type = (TextView) findViewById(R.id.tv_type);
        iv_order_by = (ImageView) findViewById(R.id.iv_order_by);
    }

    /**
     * Creates the list adapter and configures the tab bar. With isOnlyMe the tab bar is hidden and
     * no rights are checked. Otherwise each tab is shown only when its menu right is granted, and
     * the picking tab also depends on parameter A067.
     */
    private void scanMethods() {
        isAdapter = new StorageInAdapter(this, newInStorageList, this);
        warehouseOperatorListView.setAdapter(isAdapter);
        if (isOnlyMe) {
            titleBarName.setText("入库");
            ll_tab.setVisibility(View.GONE);
        } else {
            // 查询当前参数是否开启捡货
            RequestOutPutStorage.getInstance().getParameter(tag, "A067", "0", (ResponseGetParameterBean parameterBean) -> {
                // 根据返回的参数判断是否使用捡货(0-不用、1-使用、参数为空时不用)
                paraValueProvider = TextUtils.isEmpty(parameterBean.getParaValue()) ? 0 : Integer.parseInt(parameterBean.getParaValue());
                // Example: an empty value gives 0 and hides picking. "1" shows picking only with
                // menu right 434. Any other number leaves the tab as laid out. A non-numeric value
                // makes parseInt throw NumberFormatException.
                switch (paraValueProvider) {
                    case 0:
                        pickingClick.setVisibility(View.GONE);
                        break;
                    case 1:
                        if (RequestDictionaries.getInstance().getMenuRight("434")) {
                            pickingClick.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            });

            if (RequestDictionaries.getInstance().getMenuRight("403")) {
                storetype.setVisibility(View.VISIBLE);
            } else {
                storetype.setVisibility(View.GONE);
            }
            if (RequestDictionaries.getInstance().getMenuRight("404")) {
                osCheck.setVisibility(View.VISIBLE);
            } else {
                osCheck.setVisibility(View.GONE);
            }
            if (RequestDictionaries.getInstance().getMenuRight("418")) {
                dayInventoryClick.setVisibility(View.VISIBLE);
            } else {
                dayInventoryClick.setVisibility(View.GONE);
            }
            if (RequestDictionaries.getInstance().getMenuRight("412")) {
                inventoryClick.setVisibility(View.VISIBLE);
            } else {
                inventoryClick.setVisibility(View.GONE);
            }
            if (RequestDictionaries.getInstance().getMenuRight("411")) {
                moveStorageClick.setVisibility(View.VISIBLE);
            } else {
                moveStorageClick.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Load more advances type and appends; refresh resets type to 1 and replaces the rows. Both
     * paths end in getBranchList, and MyStringCallback closes the refresh or load-more indicator.
     */
    private void setupListView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                type = type + 1;
                refreshType = 2;
                getBranchList(type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshType = 1;
                type = 1;
                getBranchList(1);
            }
        });
    }

    @Override
    protected void initData() {
        // Consumes Enter key events so the keyboard's Enter starts nothing; searching is done with
        // osListCheck instead. Other editor actions fall through.
        osListContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });


        editorBack.setOnClickListener(v -> {
            finish();
        });
        // The options are loaded first if needed, so the popup opens with the fetched options
        // rather than before they arrive.
        tv_type.setOnClickListener(v -> {
            httpType(view -> showTypePopupWindow());
        });
        //排序
        iv_order_by.setOnClickListener(v -> showOrderByPopupWindow(v));
        // Text query that reloads page 1, sending the current box text as VagueWhere.
        osListCheck.setOnClickListener(v -> {
            notifyRefresh();
        });
        // Opens the advanced search with the current conditions. The edited bean comes back
        // through onActivityResult under STORAGE_IN_FILTER.
        osListSearch.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, StorageInSearch.class);
            intent.putExtra("searchBean", searchBean);
            startActivityForResult(intent, Constants.RequestCode.STORAGE_IN_FILTER);
            MobclickAgent.onEvent(this, "Event_Incoming_Advanced_Query");
        });

        //扫一扫
        osListScan.setOnClickListener(v -> {
            // The camera scanner is started from the permission callback. Its code comes back
            // through onActivityResult under REQUEST_QR_CODE.
            CommonUtils.givePermission(this, permissionResult -> {
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_QR_CODE);
            }, Manifest.permission.CAMERA);
        });

        // Shows the advanced search button while the box is empty and the query button once it has
        // text. The same check runs in all three callbacks, so the buttons also follow text set
        // from code, such as a scan result.
        osListContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (osListContent.length() < 1) {
                    osListSearch.setVisibility(View.VISIBLE);
                    osListCheck.setVisibility(View.GONE);
                } else {
                    osListSearch.setVisibility(View.GONE);
                    osListCheck.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (osListContent.length() < 1) {
                    osListSearch.setVisibility(View.VISIBLE);
                    osListCheck.setVisibility(View.GONE);
                } else {
                    osListSearch.setVisibility(View.GONE);
                    osListCheck.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (osListContent.length() < 1) {
                    osListSearch.setVisibility(View.VISIBLE);
                    osListCheck.setVisibility(View.GONE);
                } else {
                    osListSearch.setVisibility(View.GONE);
                    osListCheck.setVisibility(View.VISIBLE);
                }
            }
        });


        // Each tab starts its screen without a transition and finishes this one, so switching tabs
        // replaces the screen instead of stacking screens.
        moveStorageClick.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(StorageInActivity.this, MoveWareHouseActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        });
        inventoryClick.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(StorageInActivity.this, InventoryActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        });
        dayInventoryClick.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(StorageInActivity.this, DayInventoryActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();

        });
        osCheck.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(StorageInActivity.this, StorageOutActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        });
        pickingClick.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(StorageInActivity.this, PickingActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        });
    }

    /**
     * Blocks a second tap while a CreateEntryBill request is in flight. It is set back to true in
     * each onError and onResponse of that request.
     */
    private boolean isFirstClick = true;

    /**
     * Adapter callback for a row tap; it never asks the bill screen to open the scanner
     * automatically.
     */
    @Override
    public void click(int position) {
       click(position,false);
    }

    /**
     * Snapshots the row's identity fields into editorSiListBean before the request, because
     * startAddStorageInActivity copies them onto the server's bill. A tap while a request is
     * pending only shows a toast.
     */
    private void click(int position,boolean isAutoOpenScan) {
        if (isFirstClick) {
            isFirstClick = false;
            editorSiListBean = new EditorStorageInListBean();
            editorSiListBean.setPurchaseXSID(newInStorageList.get(position).getPurchaseID());
            editorSiListBean.setPurchaseXSNo(newInStorageList.get(position).getPurchaseNo());
            editorSiListBean.setEntryType(newInStorageList.get(position).getEntryType());
            editorSiListBean.setCdBuyType(newInStorageList.get(position).getBuyType());
            editorSiListBean.setCdDeport(newInStorageList.get(position).getDepot());
            editorShellList(position,isAutoOpenScan);
        } else {
            Toast.makeText(this, getResources().getString(R.string.is_first_click_tip), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The popup works on a deep copy, so toggles are discarded if it closes without confirming. On
     * confirm the copy is saved, shown in tv_type joined by "、" and sent joined by "," through
     * searchBean, and the list reloads.
     */
    private void showTypePopupWindow() {
        List<CheckBean> checkBeans = CloneUtils.deepClone(checkBeanList, CheckBean.class);
        new RecyclerMultiPopupWindow<CheckBean>(this)
                .setData(checkBeans)
                .setOnItemViewListener((adapter, nameView, selectedView, position) -> {
                    CheckBean checkBean = checkBeans.get(position);
                    nameView.setText(checkBean.getName());
                    nameView.setTextColor(ContextCompat.getColor(mContext, checkBean.isSelect() ? R.color.colorStartGradient : R.color.colorText1));
                    selectedView.setVisibility(checkBean.isSelect() ? View.VISIBLE : View.GONE);
                })
                .setOnItemClickListener((window, adapter, view, position) -> {
                    CheckBean checkBean = checkBeans.get(position);
                    checkBean.setSelect(!checkBean.isSelect());
                    adapter.notifyDataSetChanged();
                })
                .setOnConfirmClickListener((window, adapter, beans) -> {
                    // The confirmed copy replaces checkBeanList, so selections made in the popup
                    // take effect only at this point.
                    checkBeanList = beans;
                    saveSelectedTypes();
                    tv_type.setText(formatType("、"));
                    searchBean.setLeixing(formatType(","));
                    notifyRefresh();
                })
                .show(tv_type);
    }

    /**
     * Joins the names of the selected options, placing split only between names. Example: options
     * A, B and C with A and C selected and split "," give "A,C". Nothing selected gives an empty
     * string.
     */
    private String formatType(String split) {
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < checkBeanList.size(); i++) {
            if (checkBeanList.get(i).isSelect()) {
                if (types.length() > 0) {
                    types.append(split);
                }
                types.append(checkBeanList.get(i).getName());
            }
        }
        return types.toString();
    }

    /**
     * 排序
     *
     */
    private void showOrderByPopupWindow(View parent) {
        RecyclerPopupWindow<String> popupWindow = new RecyclerPopupWindow<>(this);
        popupWindow.setData(mOrderBys)
                .setSelected(mOrderByPosition)
                .setOnItemClickListener((window, adapter, view, position) -> {
                    window.dismiss();
                    mOrderByPosition = position;
                    // 重新请求数据
                    notifyRefresh();
                })
                .show(parent);
    }

    /**
     * Clears the rows and redraws before requesting, so the old list is not shown under the new
     * conditions. refreshType 1 also makes the response replace whatever the list holds by then.
     */
    private void notifyRefresh() {
        refreshType = 1;
        type = 1;
        newInStorageList.clear();
        isAdapter.notifyDataSetChanged();
        getBranchList(1);
    }

    /**
     * Loads page i without opening a lone result.
     */
    public void getBranchList(int i) {
        getBranchList(i,false);
    }

    /**
     * Every load goes through httpType, then rewrites tv_type and searchBean's type string from
     * checkBeanList, so the popup selection overrides a type string from the search screen. The
     * request body is JSON, AES-encrypted and sent as the parameter query value of a GET to the
     * saved server address plus GetWaitInBillList.
     */
    public void getBranchList(int i,boolean isAutoJump) {
        httpType(view -> {
            tv_type.setText(formatType("、"));
            searchBean.setLeixing(formatType(","));
            currentTimeMillis = System.currentTimeMillis();
            JSONObject parameters = new JSONObject();
            try {
                if (searchBean != null) {
                    parameters.put("VagueWhere", osListContent.getText().toString());
                    parameters.put("PurchaseNo", searchBean.getDanhao());
                    parameters.put("StartTime", searchBean.getStartdata());
                    parameters.put("EndTime", searchBean.getEnddata());
                    parameters.put("VendorName", searchBean.getKehu());
                    parameters.put("OperatorBill", searchBean.getYewuzhidanren());
                    // Treats the literal "全部" as no filter by sending an empty type.
                    if ("全部".equals(searchBean.getLeixing())) {
                        parameters.put("sEntryType", "");
                    } else {
                        parameters.put("sEntryType", searchBean.getLeixing());
                    }
                    parameters.put("Depot", searchBean.getCangku());
                } else {
                    parameters.put("VagueWhere", osListContent.getText().toString());
                    parameters.put("PurchaseNo", "");
                    parameters.put("StartTime", "");
                    parameters.put("EndTime", "");
                    parameters.put("VendorName", "");
                    parameters.put("OperatorBill", "");
                    parameters.put("sEntryType", formatType(","));
                    parameters.put("Depot", "");
                }


                // Session depot scope read from preferences and sent with each list request.
                Object pcode = SharedPreferencesUtil.getData(StorageInActivity.this, "MgeDepotStr", "");
                parameters.put("MgeDepotStr", pcode.toString());
                // The page number comes from the caller; the page size is fixed at 20 rows.
                parameters.put("PageIndex", i);// 当前页码
                parameters.put("PageSize", "20");
                // Sends the index into mOrderBys, where 0 is 综合排序.
                parameters.put("OrderBy", mOrderByPosition);
                parameters.put("ZTName", SharedPreferencesUtil.getData(StorageInActivity.this, "ZTName", FILE_NAME));

                parameters.put("CorpID", SharedPreferencesUtil.getData(StorageInActivity.this, "CorpID", FILE_NAME));

                parameters.put("LoginID", SharedPreferencesUtil.getData(StorageInActivity.this, "LoginID", FILE_NAME));

                parameters.put("PhoneMac", SharedPreferencesUtil.getData(StorageInActivity.this, "PhoneMac", FILE_NAME));

                parameters.put("Operator", SharedPreferencesUtil.getData(StorageInActivity.this, "UserName", FILE_NAME));

                parameters.put("Phone", SharedPreferencesUtil.getData(StorageInActivity.this, "Phone", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 调用AES加密方法（请求数据加密）
            String content = parameters.toString();
            String urlKey = AesActivity.encrypt(content);

            String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME) + "GetWaitInBillList" + "?" + "parameter" + "=" + urlKey;

            OkHttpUtils.get().tag(tag).url(url).build().execute(new MyStringCallback(isAutoJump));
        });


    }



    /**
     * Callback for one list request. Its page field captures type when the callback is created,
     * that is, when the request is sent, so a failed load more can be undone for that request.
     */
    public class MyStringCallback extends StringCallback {
        private boolean isAutoJump;
        /**
         * Example: load more moves type from 2 to 3 and sends page 3. If that fails while type is
         * still 3, onError sets it back to 2, so the next load more asks for page 3 again.
         */
        private final int page = type;

        public MyStringCallback(boolean isAutoJump) {
            this.isAutoJump = isAutoJump;
        }

        @Override
        public void onError(Call call, Exception e, int i, String nullResponse) {
            super.onError(call, e, i, nullResponse);
            if (refreshType == 2 && type == page) {
                type = page - 1;
            }
            refreshLayout.finishRefresh(0);
            refreshLayout.finishLoadMore(0);
            if (isAdapter.isEmpty()) {
                state_layout.showEmptyOrErrorView(nullResponse);
            }
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            super.onError(call, e, i);
            if (refreshType == 2 && type == page) {
                type = page - 1;
            }
            refreshLayout.finishRefresh(0);
            refreshLayout.finishLoadMore(0);
        }

        @Override
        public void onResponse(String arg0, int arg1) {
            state_layout.showContentView();
            refreshLayout.finishRefresh(0);
            refreshLayout.finishLoadMore(0);
            long currentTimeMillis1 = System.currentTimeMillis();
            MobclickAgent.onEvent(StorageInActivity.this, "Event_StockIn_list_Query_Time", currentTimeMillis1 - currentTimeMillis + "");
            String key1 = AesActivity.decrypt(arg0);
            if (null != key1) {
                List<StorageInListBean> inStorageList = gson.fromJson(key1, new TypeToken<List<StorageInListBean>>() {
                }.getType());
                if (refreshType == 1) {
                    newInStorageList.clear();
                    newInStorageList.addAll(inStorageList);
                } else if (refreshType == 2) {
                    newInStorageList.addAll(inStorageList);
                } else if (refreshType == 0) {
                    newInStorageList.addAll(inStorageList);
                }
                isAdapter.notifyDataSetChanged();
                // With auto jump on and exactly one row in the adapter, that row is opened as if
                // tapped, with auto_open_scan set for the bill screen.
                if(isAutoJump&&isAdapter.getCount()==1){
                    click(0,true);
                }

            } else {
                Toast.makeText(StorageInActivity.this, "亲！没有更多数据了", Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Asks the server, through CreateEntryBill, for the entry bill of row i; bVerifi reflects menu
     * right 40306. Every callback clears isFirstClick. A reply of "[]", or one that fails to
     * decrypt, shows "此单无数据".
     */
    public void editorShellList(int i,boolean isAutoOpenScan) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("PurchaseXSID", newInStorageList.get(i).getPurchaseID());
            parameters.put("PurchaseXSNo", newInStorageList.get(i).getPurchaseNo());
            parameters.put("BuyType", newInStorageList.get(i).getBuyType());
            parameters.put("EntryType", newInStorageList.get(i).getEntryType());
            parameters.put("Depot", newInStorageList.get(i).getDepot());

            if (RequestDictionaries.getInstance().getMenuRight("40306")) {
                parameters.put("bVerifi", true);
            } else {
                parameters.put("bVerifi", false);
            }
            parameters.put("ZTName", SharedPreferencesUtil.getData(StorageInActivity.this, "ZTName", FILE_NAME));

            parameters.put("CorpID", SharedPreferencesUtil.getData(StorageInActivity.this, "CorpID", FILE_NAME));

            parameters.put("LoginID", SharedPreferencesUtil.getData(StorageInActivity.this, "LoginID", FILE_NAME));

            parameters.put("PhoneMac", SharedPreferencesUtil.getData(StorageInActivity.this, "PhoneMac", FILE_NAME));

            parameters.put("Operator", SharedPreferencesUtil.getData(StorageInActivity.this, "UserName", FILE_NAME));

            parameters.put("Phone", SharedPreferencesUtil.getData(StorageInActivity.this, "Phone", ""));

            parameters.put("PerCode", SharedPreferencesUtil.getData(StorageInActivity.this, "UserNo", ""));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // 调用AES加密方法（请求数据加密）
        String content = parameters.toString();
        String urlKey = AesActivity.encrypt(content);
        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME) + "CreateEntryBill" + "?" + "parameter" + "=" + urlKey;
        OkHttpUtils.get().tag(tag).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                isFirstClick = true;
            }

            @Override
            public void onError(Call call, Exception e, int i, String nullResponse) {
                super.onError(call, e, i, nullResponse);
                isFirstClick = true;
            }

            @Override
            public void onResponse(String arg0, int arg1) {
                isFirstClick = true;
                String key1 = AesActivity.decrypt(arg0);
                if (null != key1 && !"[]".equals(key1)) {

                    editorInStorageList = gson.fromJson(key1, new TypeToken<List<EditorStorageInListBean>>() {
                    }.getType());
                    String userName = SharedPreferencesUtil.getData(StorageInActivity.this, "UserName", "");
                    // Only the first element decides access and is opened. A null element stops
                    // here silently, with isFirstClick already cleared.
                    EditorStorageInListBean editorInStorage = editorInStorageList.get(0);
                    if (editorInStorage == null) {
                        return;
                    }
                    // Opens directly when the logged-in user is the bill's operator or is named in
                    // the comma-separated sAgenters. Other users need menu right "40306" or "40334"
                    // and must confirm the dialog, or they only get a toast.
                    if (userName.equals(editorInStorage.getOperator())
                            || (editorInStorage.getsAgenters() != null && Arrays.asList(editorInStorage.getsAgenters().split(",")).contains(userName))) {
                        //直接打开
                        startAddStorageInActivity(editorInStorage,isAutoOpenScan);
                    } else {
                        // 判断是否具有提示操作权限
                        if (RequestDictionaries.getInstance().getMenuRight("40306")
                                || RequestDictionaries.getInstance().getMenuRight("40334")) {
                            // Dialog confirm runs the same open as the direct path; cancel or
                            // close does nothing more.
                            showOpenDialog(v -> startAddStorageInActivity(editorInStorage,isAutoOpenScan));
                        } else {
                            CommonUtils.showToast(StorageInActivity.this, R.string.not_operator_and_agenter);
                        }

                    }
                } else {
                    Toast.makeText(StorageInActivity.this, "此单无数据", Toast.LENGTH_SHORT).show();
                }

            }


        });
    }

    /**
     * Overwrites the bill's identity fields with those snapshotted from the tapped row, then
     * passes the whole editorInStorageList to AddStorageInActivity. After the loop,
     * editorSiListBean refers to the list's last element; click sets a new one before the next
     * request.
     */
    private void startAddStorageInActivity(EditorStorageInListBean editorInStorage,boolean isAutoOpenScan) {
        editorInStorage.setPurchaseXSID(editorSiListBean.getPurchaseXSID());
        editorInStorage.setPurchaseXSNo(editorSiListBean.getPurchaseXSNo());
        editorInStorage.setEntryType(editorSiListBean.getEntryType());
        editorInStorage.setCdBuyType(editorSiListBean.getCdBuyType());
        editorInStorage.setCdDeport(editorSiListBean.getCdDeport());
        for (int j = 0; j < editorInStorageList.size(); j++) {
            editorSiListBean = editorInStorageList.get(j);
        }
        Intent intent = new Intent();
        intent.setClass(StorageInActivity.this, AddStorageInActivity.class);
        // The list, with its first element patched above, goes as the storageList extra, next to
        // the auto_open_scan flag.
        intent.putExtra("storageList", (Serializable) editorInStorageList);
        intent.putExtra("auto_open_scan", isAutoOpenScan);
        startActivity(intent);
        MobclickAgent.onEvent(this, "Event_Incoming_Click_Deal");


    }

    /**
     * Asks whether to open a bill that already has an entry bill. Only the confirm button runs
     * listener, after dismissing the dialog; the close icon and cancel just dismiss.
     */
    private void showOpenDialog(View.OnClickListener listener) {
        // 提示对话框中填充的内容
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        TextView tvTitle = (TextView) alertDialog.getView(R.id.titlename);
        TextView mText = (TextView) alertDialog.getView(R.id.deteleneirong);
        ImageView mClear = (ImageView) alertDialog.getView(R.id.cancel_image_view);
        TextView mCance = (TextView) alertDialog.getView(R.id.shehequxiao);
        TextView tvConfirm = (TextView) alertDialog.getView(R.id.shehequeren);
        tvTitle.setText("提示信息");
        mText.setText("此单已生成入库单，是否继续打开?");
        mCance.setText("取消");
        tvConfirm.setText("确定");
        mClear.setOnClickListener(v -> alertDialog.dismiss());
        mCance.setOnClickListener(v -> alertDialog.dismiss());
        tvConfirm.setOnClickListener(v -> {
            alertDialog.dismiss();
            listener.onClick(v);
        });
        // 显示对话框
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Anything other than RESULT_OK returns early, so a cancelled scan or search changes
        // nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {

            // A missing result intent ends here without searching; otherwise the scanned text goes
            // through the same pdaScan path as the hardware scanner.
            case REQUEST_QR_CODE:
                if (intent == null) {
                    return;
                }
                // 处理扫描结果，result代表二维码扫描返回的字符串内容
                pdaScan(intent.getStringExtra("result"));
                break;
            case Constants.RequestCode.STORAGE_IN_FILTER:
                if (intent == null) {
                    return;
                }
                // searchBean is replaced by the returned one. A type is selected when its name
                // equals one of the comma-separated entries of the returned type string. The list
                // is not reloaded here because onResume runs next and calls notifyRefresh.
                searchBean = (SearchBean) intent.getSerializableExtra("searchBean");
                for (int i = 0; i < checkBeanList.size(); i++) {
                    CheckBean checkBean = checkBeanList.get(i);
                    checkBean.setSelect(searchBean != null && searchBean.getLeixing() != null && ("," + searchBean.getLeixing() + ",").contains("," + checkBean.getName() + ","));
                }
                tv_type.setText(formatType("、"));
                saveSelectedTypes();
                break;
            default:
                break;

        }
    }

    /**
     * Fills the six badge counts from one message summary request and is skipped in isOnlyMe mode,
     * where the tab bar is hidden. Each badge follows one rule: 0 hides it, above 99 shows "99+",
     * otherwise it shows the number; for example 7 shows "7" and 150 shows "99+".
     */
    private void getNumber() {
        if (isOnlyMe) {
            return;
        }
        // 获取各待办数量
        RequestDictionaries.getInstance().requestMessageInfoLabel(tag, messageBean -> {
            // A null summary leaves every badge as it was.
            if (null == messageBean) {
                return;
            }

            // 待入库NumberMsg
            if (messageBean.getWaitInBillCount() == 0) {
                iSGroundBtn.setVisibility(View.GONE);
            } else {
                iSGroundBtn.setVisibility(View.VISIBLE);

                if (messageBean.getWaitInBillCount() > 99) {
                    iSGroundBtn.setText("99+");
                } else {
                    iSGroundBtn.setText(String.valueOf(messageBean.getWaitInBillCount()));
                }

            }
            // 待捡货
            if (messageBean.getPickingCount() == 0) {
                iSPickingGroundBtn.setVisibility(View.GONE);
            } else {
                iSPickingGroundBtn.setVisibility(View.VISIBLE);

                if (messageBean.getPickingCount() > 99) {
                    iSPickingGroundBtn.setText("99+");
                } else {
                    iSPickingGroundBtn.setText(String.valueOf(messageBean.getPickingCount()));
                }

            }

            // 待出库
            if (messageBean.getWaitOutBillCount() == 0) {
                oSGroundBtn.setVisibility(View.GONE);
            } else {
                oSGroundBtn.setVisibility(View.VISIBLE);

                if (messageBean.getWaitOutBillCount() > 99) {
                    oSGroundBtn.setText("99+");
                } else {
                    oSGroundBtn.setText(String.valueOf(messageBean.getWaitOutBillCount()));
                }
            }

            // 待日清
            if (messageBean.getDayInventoryCount() == 0) {
                dIGroundBtn.setVisibility(View.GONE);
            } else {
                dIGroundBtn.setVisibility(View.VISIBLE);
                if (messageBean.getDayInventoryCount() > 99) {
                    dIGroundBtn.setText("99+");
                } else {
                    dIGroundBtn.setText(String.valueOf(messageBean.getDayInventoryCount()));
                }
            }
            // 待盘点
            if (messageBean.getStockInventoryCount() == 0) {
                inventoryGroundBtn.setVisibility(View.GONE);
            } else {
                inventoryGroundBtn.setVisibility(View.VISIBLE);

                if (messageBean.getStockInventoryCount() > 99) {
                    inventoryGroundBtn.setText("99+");
                } else {
                    inventoryGroundBtn.setText(String.valueOf(messageBean.getStockInventoryCount()));
                }

            }
            // 待移仓
            if (messageBean.getStoreCount() == 0) {
                moveGroundBtn.setVisibility(View.GONE);
            } else {
                moveGroundBtn.setVisibility(View.VISIBLE);

                if (messageBean.getStoreCount() > 99) {
                    moveGroundBtn.setText("99+");
                } else {
                    moveGroundBtn.setText(String.valueOf(messageBean.getStoreCount()));
                }

            }
        });

    }

}
