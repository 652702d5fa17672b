/*
 * Lists outbound bills waiting to be processed, 20 per page, in a pull-to-refresh list. Tapping a
 * row asks the server to create or return its outbound record and then opens
 * AddStorageOutActivity. getFirstRequestGetWaitOutBillListBean builds each query from the search
 * text, the selected outbound types, the sort order and the tab, unless the advanced search screen
 * returned a request bean, which reload and loadMore then resend. Scans arrive by a scanner
 * broadcast, by alpsReceive and by the camera capture result, and all of them go through
 * requestSiteOrNot. listBeans is the one row list shared by every request callback and the
 * adapter, so a fresh query clears it first.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.inventorykeeper.dayinventory.DayInventoryActivity;
import project.sirui.newsrapp.inventorykeeper.inventory.InventoryActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MoveWareHouseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.RecyclerMultiPopupWindow;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.RecyclerPopupWindow;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.adapter.StockOutAdapter;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestCreateEmergeBillBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestGetWaitOutBillListBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseCreateEmergeBillBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetWaitOutBillListBean;
import project.sirui.newsrapp.inventorykeeper.picking.PickingActivity;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.StorageInActivity;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.TypeChooseBean;
import project.sirui.newsrapp.messageinformation.bean.MessageBacklogBean;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CloneUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.widget.ScrollTabLayout;
import project.sirui.newsrapp.widget.StateLayout;

/**
 * Implements the adapter callback so a tapped row reaches click(position, bean) and from there the
 * create-bill request.
 */
public class StorageOutActivity extends BaseActivity implements StockOutAdapter.Callback {
    /**
     * Intent extra key. When true, initView titles the screen, hides the module tab strip and
     * skips the menu-right checks, and onStart skips the badge counter request.
     */
    public static final String IS_ONLY_ME = "isOnlyMe";
    /**
     * Request code for the camera capture screen, matched in onActivityResult to start a scan
     * search.
     */
    private static final int REQUEST_QR_CODE = 1;
    private boolean isOnlyMe;
    /**
     * Sent as checkPicking in every query this class builds. It is set from the parameter reply in
     * initView and replaced by the advanced search screen's value.
     */
    private boolean isOnlyPicked = false;
    /**
     * Read from preferences once, when the activity object is created. It is sent as sendType and
     * replaced by the value the advanced search returns.
     */
    private String sendType = SharedPreferencesUtil.getData(Utils.getContext(), "deliveryTypeOut", "").toString();
    //扫码返回后跳过一次 onResume 中的刷新
    private boolean isRefresh = true;
    /**
     * Tab titles filled by initTabLayout. Position 0 is sent as groupType 1 and position 1 as
     * groupType 0.
     */
    List<String> mTitle = new ArrayList<>();
    /**
     * Outbound types of kind "Emerge" from the dictionary, "全部" excluded, each with a selection
     * flag. It stays empty until httpType loads it, and httpType checks its size to decide whether
     * to load.
     */
    private List<CheckBean> checkBeanList = new ArrayList<>();
    /**
     * Sort options. The chosen position is sent unchanged as orderBy, so position 2 sends 2 for
     * the third entry.
     */
    private final String[] mOrderBys = new String[]{"综合排序", "制单时间升序", "制单时间降序", "出库类型升序", "出库类型降序"};
    private int mOrderByPosition = 0;
    /**
     * Parsed from the parameter reply in initView. 0 hides the picking entry, and 1 shows it only
     * when the menu-right check passes.
     */
    private int paraValueProvider;
    /**
     * Request returned by the advanced search screen, null until then. While it is set, reload and
     * loadMore resend it as it is, and getFirstRequestGetWaitOutBillListBean overwrites fields on
     * this same object instead of making a new one.
     */
    private RequestGetWaitOutBillListBean requestGetWaitOutBillListBean;
    /**
     * Starts at 1 for every fresh query. loadMore raises it, and a failed page lowers it again.
     */
    private int pageIndex = 1;     //当前页数
    /**
     * The adapter receives this same list through setList, so clearing it and notifying the
     * adapter empties the view at once.
     */
    List<ResponseGetWaitOutBillListBean> listBeans = new ArrayList<>();
    private Context mContext;
    /**
     * Filter for the scanner broadcast action, created in initView.
     */
    private IntentFilter mFilter;
    /**
     * Registered in onResume and unregistered in onPause, so scanner broadcasts are handled only
     * while this screen is in the foreground.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Last code from the scanner broadcast or from alpsReceive.
     */
    private String scanResult;
    /**
     * State string from the scanner broadcast. Only "ok" starts a search.
     */
    private String scanStatus;
    private ImageButton chukulistsaomiao;
    private ClearEditText storageOutListContent;
    private TextView storageOutListCz;
    private TextView tv_type;
    private ImageView iv_order_by;
    StateLayout state_layout;
    StockOutAdapter storageOutAdapter;
    private ImageButton storageOutListSearch;

    @BindView(R.id.kgrkgroundBtn)
    TextView sIGroundBtn;            //入库红点
    private TextView cjBack;

    @BindView(R.id.kgckgroundBtn)
    TextView sOGroundBtn;            //出库红点

    @BindView(R.id.kgrpgroundBtn)
    TextView sORpGroundBtn;          //出库日清红点

    @BindView(R.id.kgjhgroundBtn)
    TextView purchaseGroundBtn;          //备货红点

    @BindView(R.id.kgpdgroundBtn)
    TextView sOPdGroundBtn;

    @BindView(R.id.kgycgroundBtn)
    TextView sOMoveGroundBtn;

    private RelativeLayout picking;
    private RelativeLayout enteringWarehouse;
    private RelativeLayout dayInventoryClick;
    private RelativeLayout inventory;
    private RelativeLayout moveWareHouse;
    private TextView cjname;
    private ScrollTabLayout tab_layout;
    private ImageView iv_set_tab_default;
    private LinearLayout ll_tab;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife resolves the @BindView badge fields against the current content view, so
        // they can be found only after initView has called setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only-me mode has no badges to fill, so it skips the request.
        if (isOnlyMe) {
            return;
        }
        // Refreshes the module badges on every start. Each count hides its badge at 0, shows the
        // number up to 99 and shows "99+" above that, so 5 shows "5" and 120 shows "99+". A null
        // reply leaves every badge as it was.
        RequestDictionaries.getInstance().requestMessageInfo(tag, bean -> {
            if (bean == null) {
                return;
            }
            if (bean.getWaitInBillCount() == 0) {
                sIGroundBtn.setVisibility(View.GONE);
            } else {
                sIGroundBtn.setVisibility(View.VISIBLE);
                if (bean.getWaitInBillCount() > 99) {
                    sIGroundBtn.setText("99+");
                } else {
                    sIGroundBtn.setText(String.valueOf(bean.getWaitInBillCount()));
                }
            }

            if (bean.getPickingCount() == 0) {
                purchaseGroundBtn.setVisibility(View.GONE);
            } else {
                purchaseGroundBtn.setVisibility(View.VISIBLE);
                if (bean.getPickingCount() > 99) {
                    purchaseGroundBtn.setText("99+");
                } else {
                    purchaseGroundBtn.setText(String.valueOf(bean.getPickingCount()));
                }
            }

            if (bean.getWaitOutBillCount() == 0) {
                sOGroundBtn.setVisibility(View.GONE);
            } else {
                sOGroundBtn.setVisibility(View.VISIBLE);
                if (bean.getWaitOutBillCount() > 99) {
                    sOGroundBtn.setText("99+");
                } else {
                    sOGroundBtn.setText(String.valueOf(bean.getWaitOutBillCount()));
                }
            }

            if (bean.getDayInventoryCount() == 0) {
                sORpGroundBtn.setVisibility(View.GONE);
            } else {
                sORpGroundBtn.setVisibility(View.VISIBLE);
                if (bean.getDayInventoryCount() > 99) {
                    sORpGroundBtn.setText("99+");
                } else {
                    sORpGroundBtn.setText(String.valueOf(bean.getDayInventoryCount()));
                }
            }

            if (bean.getStockInventoryCount() == 0) {
                sOPdGroundBtn.setVisibility(View.GONE);
            } else {
                sOPdGroundBtn.setVisibility(View.VISIBLE);
                if (bean.getStockInventoryCount() > 99) {
                    sOPdGroundBtn.setText("99+");
                } else {
                    sOPdGroundBtn.setText(String.valueOf(bean.getStockInventoryCount()));
                }
            }

            if (bean.getStoreCount() == 0) {
                sOMoveGroundBtn.setVisibility(View.GONE);
            } else {
                sOMoveGroundBtn.setVisibility(View.VISIBLE);
                if (bean.getStoreCount() > 99) {
                    sOMoveGroundBtn.setText("99+");
                } else {
                    sOMoveGroundBtn.setText(String.valueOf(bean.getStoreCount()));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so each resume registers the receiver exactly
        // once.
        mContext.registerReceiver(mReceiver, mFilter);
        // When a camera scan has just returned, onActivityResult has cleared this flag. Skipping
        // the reload keeps that scan's own query from being replaced, and the flag is reset for
        // later resumes.
        if (!isRefresh) {
            isRefresh = true;
            return;
        }
        reload();
    }

    /**
     * Restarts the list from page 1. If an advanced-search bean exists, it is resent. Otherwise
     * the query uses the backlog message's title from the launching intent, which is also put into
     * the search box, and falls back to the search box text.
     */
    private void reload() {
        Intent data = getIntent();
        clearBeans();
        pageIndex = 1;
        if (requestGetWaitOutBillListBean != null) {
            requestGetWaitOutBillListBean.setPageIndex(pageIndex);
            long startTime = System.currentTimeMillis();
            RequestOutPutStorage.getInstance().requestGetWaitOutBillList(tag, requestGetWaitOutBillListBean,
                    new RequestOutPutStorage.OutPutStorageResponse() {
                        @Override
                        public void callBack(List<ResponseGetWaitOutBillListBean> getWaitOutBillListBeans) {
                            state_layout.showContentView();
                            if (storageOutAdapter != null) {
                                if (getWaitOutBillListBeans != null) {
                                    // The list was cleared above, so this append leaves only page
                                    // 1.
                                    listBeans.addAll(listBeans.size(), getWaitOutBillListBeans);
                                    storageOutAdapter.setList(listBeans);
                                    storageOutAdapter.notifyDataSetChanged();
                                    long endTime = System.currentTimeMillis();
                                    // Logs the round trip in milliseconds as the event value, so a
                                    // reply after 350 ms sends "350".
                                    MobclickAgent.onEvent(StorageOutActivity.this, "Event_StockOut_list_Query_Time", endTime - startTime + "");
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            // The empty view appears only when no rows are shown. An error never
                            // hides rows that already loaded.
                            if (listBeans.size() == 0) {
                                state_layout.showEmptyView();
                            }
                        }
                    });
        } else {
            // getIntent() is read on every reload, so the backlog title is applied again on every
            // resume that reloads.
            MessageBacklogBean bean = data.getParcelableExtra("backlog");
            if (bean != null) {
                String purchaseNo = bean.getTitle();
                storageOutListContent.setText(purchaseNo);
                requestData(purchaseNo, "");
            } else {
                String vagueWhere = storageOutListContent.getText().toString().trim();
                requestData(vagueWhere, "");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mContext.unregisterReceiver(mReceiver);
    }

    @Override
    protected void initView() {
        // The layout must be set before any findViewById below.
        setContentView(R.layout.yanhuochuku);
        // Read before the mode branch at the end of this method, which uses it.
        isOnlyMe = getIntent().getBooleanExtra(IS_ONLY_ME, false);
        ListView storageOutListView = findViewById(R.id.out_put_storage_listView);
        enteringWarehouse = findViewById(R.id.entering_warehouse);
        state_layout = findViewById(R.id.state_layout);
        cjname = findViewById(R.id.cjname);
        ll_tab = findViewById(R.id.ll_tab);
        RelativeLayout checkOut = findViewById(R.id.chukudianji);
        dayInventoryClick = findViewById(R.id.ckriqingdianji);
        inventory = findViewById(R.id.inventory);
        moveWareHouse = findViewById(R.id.move_ware_house);
        picking = findViewById(R.id.picking);
        refreshLayout = findViewById(R.id.refresh);
        cjBack = findViewById(R.id.cjback);
        tab_layout = findViewById(R.id.tab_layout);
        iv_set_tab_default = findViewById(R.id.iv_set_tab_default);
        chukulistsaomiao = findViewById(R.id.chukulistsaomiao);
        storageOutListContent = findViewById(R.id.chukulistneirong);
        storageOutListCz = findViewById(R.id.chukulistchazhao);
        storageOutListSearch = findViewById(R.id.chukulistsousuo);
        tv_type = findViewById(R.id.tv_type);
        iv_order_by = findViewById(R.id.iv_order_by);
        initTabLayout();
        // Needs refreshLayout, which is looked up above.
        setupListView();
        // Passes this activity as the row-click callback.
        storageOutAdapter = new StockOutAdapter(StorageOutActivity.this, this);
        storageOutListView.setAdapter(storageOutAdapter);
        mContext = this;
        // Action broadcast by the scanner. onReceive reads the extras SCAN_BARCODE1 and
        // SCAN_STATE.
        mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scanResult = intent.getStringExtra("SCAN_BARCODE1");  //二维码
                scanStatus = intent.getStringExtra("SCAN_STATE");     //状态
                // Compared with the constant first, so a missing state is simply ignored.
                if ("ok".equals(scanStatus)) {
                    requestSiteOrNot(scanResult);
                }
            }
        };
        // A reply value of "1" turns picking-only mode on, and any other value turns it off. The
        // reply is asynchronous, so a query sent before it arrives carries the field's earlier
        // value.
        RequestOutPutStorage.getInstance().getParameter(tag, "A067", "0", bean -> isOnlyPicked = "1".equals(bean.getParaValue()));
        if (isOnlyMe) {
            cjname.setText("出库");
            ll_tab.setVisibility(View.GONE);
        } else {
            //根据参数决定是否显示备货
            RequestOutPutStorage.getInstance().getParameter(tag, "A067", "0", bean -> {
                // 0 hides the picking entry. 1 shows it only if the menu-right check passes. Any
                // other value leaves the visibility the layout set.
                paraValueProvider = Integer.parseInt(bean.getParaValue());
                if (paraValueProvider == 0) {
                    picking.setVisibility(View.GONE);
                } else if (paraValueProvider == 1) {
                    if (RequestDictionaries.getInstance().getMenuRight("434")) {
                        picking.setVisibility(View.VISIBLE);
                    }
                }
            });
            //权限是否显示  入库
            if (RequestDictionaries.getInstance().getMenuRight("403")) {
                enteringWarehouse.setVisibility(View.VISIBLE);
            } else {
                enteringWarehouse.setVisibility(View.GONE);
            }
            //权限是否显示  出库点击
            if (RequestDictionaries.getInstance().getMenuRight("404")) {
                checkOut.setVisibility(View.VISIBLE);
            } else {
                checkOut.setVisibility(View.GONE);
            }
            //权限是否显示  出库日清
            if (RequestDictionaries.getInstance().getMenuRight("418")) {
                dayInventoryClick.setVisibility(View.VISIBLE);
            } else {
                dayInventoryClick.setVisibility(View.GONE);
            }
            //权限是否显示  盘点
            if (RequestDictionaries.getInstance().getMenuRight("412")) {
                inventory.setVisibility(View.VISIBLE);
            } else {
                inventory.setVisibility(View.GONE);
            }
            //权限是否显示  移仓
            if (RequestDictionaries.getInstance().getMenuRight("411")) {
                moveWareHouse.setVisibility(View.VISIBLE);
            } else {
                moveWareHouse.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化 TabLayout
     */
    private void initTabLayout() {
        mTitle.add("按单据");
        mTitle.add("按单据+仓库");
        // -1 means no default tab is saved. In that case the icon shows as unset and tab 1 is
        // preselected; a saved 0 preselects tab 0 and shows the icon as set.
        int storageOut = (int) SharedPreferencesUtil.getData(Utils.getContext(), "storage_out_tab", -1);
        iv_set_tab_default.setImageResource(-1 == storageOut ? R.drawable.ic_set_nor : R.drawable.ic_set_sel);
        int index = -1 == storageOut ? 1 : storageOut;
        tab_layout.setTabData(mTitle);
        tab_layout.setSelectedPosition(index, false);
        tab_layout.addOnTabSelectedListener(view -> {
            if (null != requestGetWaitOutBillListBean) {
                // Updates the advanced-search bean directly, because reload resends it without
                // rebuilding.
                requestGetWaitOutBillListBean.setGroupType(tab_layout.getSelectedPosition() == 0 ? 1 : 0);
            }
            // Any tab change reloads the list from page 1.
            refresh();
        });
    }

    /**
     * 本地保存选择类型
     */
    private void saveSelectedTypes() {
        // Only the selected entries are stored. They are later matched by name, so a change in the
        // dictionary's order does not lose a choice.
        List<CheckBean> selectedTypes = new ArrayList<>();
        for (CheckBean checkBean : checkBeanList) {
            if (checkBean.isSelect()) {
                selectedTypes.add(checkBean);
            }
        }
        SharedPreferencesUtil.saveDataList(this, "storage_out_type", selectedTypes);
    }

    /**
     * 获取本地类型
     *
     * @return
     */
    private List<CheckBean> getLocalSelectedTypes() {
        return SharedPreferencesUtil.getDataList(this, "storage_out_type", CheckBean.class);
    }

    /**
     * 判断是否是选中项
     *
     * @param selectedTypes
     * @param name
     * @return
     */
    private boolean equalsName(List<CheckBean> selectedTypes, String name) {
        // Linear search by exact name. An empty list returns false.
        for (CheckBean selectedCheckBean : selectedTypes) {
            if (selectedCheckBean.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 请求出库类型, 保留缓存数据
     */
    private void httpType(View.OnClickListener listener) {
        // The dictionary is fetched once per activity. Later calls reuse checkBeanList and run the
        // listener at once.
        if (checkBeanList.size() == 0) {
            RequestDictionaries.getInstance().getTypeChoose(tag, typeChooseBeanList -> {
                List<CheckBean> selectedTypes = getLocalSelectedTypes();
                checkBeanList.clear();
                for (int i = 0; i < typeChooseBeanList.size(); i++) {
                    TypeChooseBean typeChooseBean = typeChooseBeanList.get(i);
                    // Keeps only entries of kind "Emerge" and drops the "全部" entry. Each kept
                    // entry is preselected when its name was saved earlier.
                    if ("Emerge".equals(typeChooseBean.getType())) {
                        if (!"全部".equals(typeChooseBean.getValue())) {
                            CheckBean checkBean = new CheckBean();
                            checkBean.setName(typeChooseBean.getValue());
                            checkBean.setSelect(equalsName(selectedTypes, checkBean.getName()));
                            checkBeanList.add(checkBean);
                        }
                    }
                }
                // The listener is called with a null view, and every caller here ignores it.
                listener.onClick(null);
            });
        } else {
            listener.onClick(null);
        }
    }

    /**
     * 显示出库类型
     */
    private void showTypePopupWindow() {
        // The popup edits a deep copy, so dismissing without confirming leaves checkBeanList and
        // the saved types unchanged.
        List<CheckBean> temps = CloneUtils.deepClone(checkBeanList, CheckBean.class);
        new RecyclerMultiPopupWindow<CheckBean>(this)
                .setData(temps)
                .setOnItemViewListener((adapter, tvName, ivCheck, position) -> {
                    CheckBean bean = temps.get(position);
                    tvName.setText(bean.getName());
                    tvName.setTextColor(ContextCompat.getColor(mContext, bean.isSelect() ? R.color.colorStartGradient : R.color.colorText1));
                    ivCheck.setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);
                })
                .setOnItemClickListener((popupWindow, adapter, itemView, position) -> {
                    CheckBean bean = temps.get(position);
                    bean.setSelect(!bean.isSelect());
                    adapter.notifyDataSetChanged();
                })
                .setOnConfirmClickListener((popupWindow, adapter, selectedList) -> {
                    // On confirm, the list the popup hands back replaces the cache and is saved.
                    // It is then joined with "、" for the label and with "," for the request, so
                    // types A and B show "A、B" and send "A,B".
                    checkBeanList = selectedList;
                    saveSelectedTypes();
                    tv_type.setText(formatType("、"));
                    if (null != requestGetWaitOutBillListBean) {
                        requestGetWaitOutBillListBean.setSEmergeType(formatType(","));
                    }
                    refresh();
                })
                .show(tv_type);
    }

    /**
     * 格式化类型
     *
     * @param separator
     * @return
     */
    private String formatType(String separator) {
        // Joins the names of selected types in list order, with the separator only between names.
        // With A and C selected and "," it returns "A,C"; with none selected it returns an empty
        // string.
        StringBuilder typeName = new StringBuilder();
        for (int i = 0; i < checkBeanList.size(); i++) {
            if (checkBeanList.get(i).isSelect()) {
                if (typeName.length() > 0) {
                    typeName.append(separator);
                }
                typeName.append(checkBeanList.get(i).getName());
            }
        }
        return typeName.toString();
    }

    /**
     * 显示排序
     */
    private void showOrderByPopupWindow(View dropView) {
        new RecyclerPopupWindow<String>(this)
                .setData(mOrderBys)
                .setSelected(mOrderByPosition)
                .setOnItemClickListener((popupWindow, adapter, itemView, position) -> {
                    popupWindow.dismiss();
                    // The position is stored as the sort code and also written into the
                    // advanced-search bean, because reload resends that bean unchanged.
                    mOrderByPosition = position;
                    if (null != requestGetWaitOutBillListBean) {
                        requestGetWaitOutBillListBean.setOrderBy(mOrderByPosition);
                    }
                    refresh();
                })
                .show(dropView);
    }

    @Override
    public void alpsReceive(String scanResult) {
        super.alpsReceive(scanResult);
        // Ignores null and empty codes. The constant is compared first, so a null code does not
        // throw here.
        if (!"".equals(scanResult) && scanResult != null) {
            this.scanResult = scanResult;
            requestSiteOrNot(this.scanResult);
        }
    }

    /**
     * 二维码内容checkHttp方法
     */
    public void requestSiteOrNot(String result) {
        // The bridge splits the scan, and filterScanResult picks the value for the first matching
        // label. That value goes into the search box, and a page-1 search runs with auto-open on,
        // so a single matching bill opens directly.
        BusinessUtils.filterScanResultBridge(result, (tag, checkCode, scanResult) -> {
            String value = BusinessUtils.filterScanResult(tag, checkCode, "单据号", "配件编码", "编码");
            storageOutListContent.setText(value);
            clearBeans();
            pageIndex = 1;
            requestData2(storageOutListContent.getText().toString(), "", true);
        });
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        // Stops the refresh animation after one second, whatever happens to the request.
        final Handler handler = new Handler();    //延时结束刷新动画
        handler.postDelayed(() -> refreshLayout.finishRefresh(0), 1000);
        clearBeans();
        // The query button is visible only while the search box has text, because the text watcher
        // toggles it. Refresh then searches by that text. Otherwise it reloads from page 1,
        // through onResume's reload when a search bean exists.
        if (null != storageOutListCz && storageOutListCz.isShown()) {
            // A search by the box text starts from page 1.
            pageIndex = 1;
            requestData(storageOutListContent.getText().toString(), "");
        } else {
            pageIndex = 1;   //初始化当前所在页
            if (requestGetWaitOutBillListBean != null) {
                // reload resends the advanced-search bean from page 1.
                reload();
            } else {
                requestData("", "");
            }
        }
    }

    private void loadMore() {
        //延时结束加载动画
        final Handler handler = new Handler();
        // Stops the load-more animation after one second, whatever happens to the request.
        handler.postDelayed(() -> refreshLayout.finishLoadMore(0), 1000);
        if (listBeans != null) {
            // Moves to the next page. If that page fails with the advanced-search bean, onError
            // lowers the index again, so after page 3 fails the next load asks for page 3 again.
            pageIndex++;
            if (requestGetWaitOutBillListBean != null) {
                requestGetWaitOutBillListBean.setPageIndex(pageIndex);
                RequestOutPutStorage.getInstance().requestGetWaitOutBillList(tag, requestGetWaitOutBillListBean,
                        new RequestOutPutStorage.OutPutStorageResponse() {
                            @Override
                            public void callBack(List<ResponseGetWaitOutBillListBean> getWaitOutBillListBeans) {
                                if (storageOutAdapter != null) {
                                    if (getWaitOutBillListBeans != null) {
                                        listBeans.addAll(listBeans.size(), getWaitOutBillListBeans);
                                        storageOutAdapter.setList(listBeans);
                                        storageOutAdapter.notifyDataSetChanged();
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                pageIndex--;
                            }
                        });
            } else {
                // Without a search bean, requestData builds the query with the current page and
                // the box text. Its own onError gives back a failed page.
                requestData(storageOutListContent.getText().toString().trim(), "");
            }
        }
    }

    private void setupListView() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    /**
     * httpType runs first so the type list is loaded before formatType builds the type filter.
     * Results are appended to listBeans, so page 1 relies on the caller having cleared it.
     */
    private void requestData(String vagueWhere, String purchaseNo) {
        httpType(view -> {
            tv_type.setText(formatType("、"));
            RequestOutPutStorage.getInstance().requestGetWaitOutBillList(tag,
                    getFirstRequestGetWaitOutBillListBean(pageIndex, vagueWhere, purchaseNo), new RequestOutPutStorage.OutPutStorageResponse() {
                        @Override
                        public void callBack(List<ResponseGetWaitOutBillListBean> getWaitOutBillListBeans) {
                            // Switching to the content view happens even when the reply list is
                            // null.
                            state_layout.showContentView();
                            if (storageOutAdapter != null) {
                                if (getWaitOutBillListBeans != null) {
                                    listBeans.addAll(listBeans.size(), getWaitOutBillListBeans);
                                    storageOutAdapter.setList(listBeans);
                                    storageOutAdapter.notifyDataSetChanged();

                                }
                            }
                        }

                        @Override
                        public void onError() {
                            // A failed load-more gives its page back, so the next one asks again.
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            if (listBeans.size() == 0) {
                                state_layout.showEmptyView();
                            }
                        }
                    }
            );
        });
    }

    /**
     * Like requestData, but it clears listBeans in the callback itself. That way the view holds
     * only this reply's rows, even if another request appended rows meanwhile.
     */
    private void requestData2(String vagueWhere, String purchaseNo, boolean autoClick) {
        httpType(view -> {
            tv_type.setText(formatType("、"));
            RequestOutPutStorage.getInstance().requestGetWaitOutBillList(tag,
                    getFirstRequestGetWaitOutBillListBean(pageIndex, vagueWhere, purchaseNo), new RequestOutPutStorage.OutPutStorageResponse() {
                        @Override
                        public void callBack(List<ResponseGetWaitOutBillListBean> getWaitOutBillListBeans) {
                            state_layout.showContentView();
                            if (storageOutAdapter != null) {
                                if (getWaitOutBillListBeans != null) {
                                    clearBeans();
                                    listBeans.addAll(listBeans.size(), getWaitOutBillListBeans);
                                    storageOutAdapter.setList(listBeans);
                                    storageOutAdapter.notifyDataSetChanged();
                                    // When auto-open is set and exactly one bill matches, that
                                    // bill is opened with the scanner set to start on the next
                                    // screen.
                                    if (autoClick && storageOutAdapter.getCount() == 1) {
                                        click(0, listBeans.get(0), true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            if (listBeans.size() == 0) {
                                state_layout.showEmptyView();
                            }
                        }
                    }
            );
        });
    }

    @Override
    protected void initData() {
        cjBack.setOnClickListener(view -> finish());
        // Loads the type dictionary first if needed, then shows the type popup.
        tv_type.setOnClickListener(view -> httpType(view12 -> showTypePopupWindow()));
        iv_order_by.setOnClickListener(this::showOrderByPopupWindow);
        // The query button searches the box text from page 1, without auto-open.
        storageOutListCz.setOnClickListener(view -> {
            clearBeans();
            pageIndex = 1;
            String vagueWhere = storageOutListContent.getText().toString();
            requestData2(vagueWhere, "", false);
        });
        storageOutListSearch.setOnClickListener(v -> {
            MobclickAgent.onEvent(StorageOutActivity.this, "Event_EX_WareHouse_Advanced_Query");
            Intent intent = new Intent();
            intent.setClass(StorageOutActivity.this, StorageOutSearch.class);
            // Sends the current type label so the search screen can start from it.
            intent.putExtra("mergeType", tv_type.getText().toString());
            // The returned request bean is handled in onActivityResult under STORAGE_OUT_FILTER.
            startActivityForResult(intent, Constants.RequestCode.STORAGE_OUT_FILTER);
        });
        // All three callbacks apply the same toggle. An empty box shows the advanced search
        // button, and any text shows the query button, which refresh checks to choose between a
        // text search and a reload.
        storageOutListContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (storageOutListContent.length() < 1) {
                    storageOutListSearch.setVisibility(View.VISIBLE);
                    storageOutListCz.setVisibility(View.GONE);
                } else {
                    storageOutListSearch.setVisibility(View.GONE);
                    storageOutListCz.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (storageOutListContent.length() < 1) {
                    storageOutListSearch.setVisibility(View.VISIBLE);
                    storageOutListCz.setVisibility(View.GONE);
                } else {
                    storageOutListSearch.setVisibility(View.GONE);
                    storageOutListCz.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (storageOutListContent.length() < 1) {
                    storageOutListSearch.setVisibility(View.VISIBLE);
                    storageOutListCz.setVisibility(View.GONE);
                } else {
                    storageOutListSearch.setVisibility(View.GONE);
                    storageOutListCz.setVisibility(View.VISIBLE);
                }
            }
        });
        //出库日清点击
        dayInventoryClick.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(StorageOutActivity.this, DayInventoryActivity.class);
            startActivity(intent);
            StorageOutActivity.this.overridePendingTransition(0, 0);
            finish();
        });
        picking.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(StorageOutActivity.this, PickingActivity.class);
            startActivity(intent);
            StorageOutActivity.this.overridePendingTransition(0, 0);
            finish();
        });
        enteringWarehouse.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(StorageOutActivity.this, StorageInActivity.class);
            startActivity(intent);
            StorageOutActivity.this.overridePendingTransition(0, 0);
            finish();
        });
        inventory.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(StorageOutActivity.this, InventoryActivity.class);
            startActivity(intent);
            StorageOutActivity.this.overridePendingTransition(0, 0);
            finish();
        });
        moveWareHouse.setOnClickListener(v -> {
            startActivity(new Intent(this, MoveWareHouseActivity.class));
            StorageOutActivity.this.overridePendingTransition(0, 0);
            finish();
        });
        // Opens the camera scanner only after the CAMERA permission is granted through
        // CommonUtils.
        chukulistsaomiao.setOnClickListener(view -> CommonUtils.givePermission(this, object ->
                startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_QR_CODE),
                "android.permission.CAMERA"
        ));

        iv_set_tab_default.setOnClickListener(v -> {
            String[] types = new String[]{"按单据", "按单据+仓库"};
            // Read when the dialog opens, only to highlight the saved default. -1 highlights
            // nothing.
            int storageOut = (int) SharedPreferencesUtil.getData(Utils.getContext(), "storage_out_tab", -1);
            new BaseRecycleDialog<String>(StorageOutActivity.this)
                    .setData(types)
                    .setOnItemViewListener((adapter, tv_item, position) -> {
                        tv_item.setSelected(position == storageOut);
                        tv_item.setText(types[position]);
                    })
                    .setOnItemClickListener((adapter, itemView, position) -> {
                        // Saves the chosen position as the default tab for later launches, marks
                        // the icon as set and switches to that tab.
                        SharedPreferencesUtil.saveData(this, "storage_out_tab", position);
                        iv_set_tab_default.setImageResource(R.drawable.ic_set_sel);
                        tab_layout.setCurrentItem(position);
                    })
                    .show();
        });
    }

    @Override
    public void click(int position, ResponseGetWaitOutBillListBean responseGetWaitOutBillListBean) {
        // Rows tapped in the adapter never start the scanner on the next screen.
        click(position, responseGetWaitOutBillListBean, false);
    }

    /**
     * Builds the create-bill request from the row's purchase ID, number, sell type, outbound type
     * and depot, plus session values from preferences. The verification flag is sent as the string
     * "true" or "false" from a menu-right check.
     */
    public void click(int position, ResponseGetWaitOutBillListBean responseGetWaitOutBillListBean, boolean isAutoOpenScan) {
        RequestCreateEmergeBillBean bean = new RequestCreateEmergeBillBean();
        bean.setPurchaseXSID(responseGetWaitOutBillListBean.getPurchaseID());
        bean.setPurchaseXSNo(responseGetWaitOutBillListBean.getPurchaseNo());
        bean.setSellType(responseGetWaitOutBillListBean.getSellType());
        bean.setEmergeType(responseGetWaitOutBillListBean.getEmergeType());
        bean.setDepot(responseGetWaitOutBillListBean.getDepot());
        bean.setBVerifi(RequestDictionaries.getInstance().getMenuRight("40406") ? "true" : "false");
        bean.setZTName(SharedPreferencesUtil.getData(this, "ZTName", ""));
        bean.setCorpID(SharedPreferencesUtil.getData(this, "CorpID", ""));
        bean.setLoginID(SharedPreferencesUtil.getData(this, "LoginID", ""));
        bean.setPhoneMac(SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        bean.setOpreator(SharedPreferencesUtil.getData(this, "UserName", ""));
        bean.setUserNo(SharedPreferencesUtil.getData(this, "UserNo", ""));
        bean.setPhone(SharedPreferencesUtil.getData(this, "Phone", "").toString());
        RequestOutPutStorage.getInstance().requestCreateEmergeBill(tag, bean, new RequestOutPutStorage.OutPutCreateEmergeBillInterface() {
            @Override
            public void callBackResponse(ArrayList<ResponseCreateEmergeBillBean> responseCreateEmergeBillBeanList) {
                // A non-empty reply goes on to the operator check. A null or empty reply shows a
                // toast asking the user to query again.
                if (responseCreateEmergeBillBeanList != null && responseCreateEmergeBillBeanList.size() > 0) {
                    judgeEnterActivity(responseCreateEmergeBillBeanList, responseGetWaitOutBillListBean, isAutoOpenScan);
                } else {
                    Toast.makeText(StorageOutActivity.this, "数据有误，请重新查询", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 判断是否是操作员或经办人
     *
     * @param list
     * @param responseGetWaitOutBillListBean
     */
    private void judgeEnterActivity(ArrayList<ResponseCreateEmergeBillBean> list, ResponseGetWaitOutBillListBean
            responseGetWaitOutBillListBean, boolean isAutoOpenScan) {
        // Only the first reply entry is checked. The user opens the bill directly as its operator
        // or as one of its comma-separated agents, matched as whole names, so "a,bc" matches "bc"
        // but not "b". Otherwise either menu right allows opening after a confirmation, and
        // without one a toast refuses.
        String userName = SharedPreferencesUtil.getData(this, "UserName", "");
        if (userName.equals(list.get(0).getOperator()) || (list.get(0).getSAgenters() != null && Arrays.asList(list.get(0).getSAgenters().split(",")).contains(userName))) {
            enterNextPage(list, responseGetWaitOutBillListBean, isAutoOpenScan);
        } else if (RequestDictionaries.getInstance().getMenuRight("40406") || RequestDictionaries.getInstance().getMenuRight("40434")) {
            showOpenDialog(v -> enterNextPage(list, responseGetWaitOutBillListBean, isAutoOpenScan));
        } else {
            Toast.makeText(this, getResources().getString(R.string.not_operator_and_agenter), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 进入下一页
     *
     * @param responseCreateEmergeBillBeans
     * @param responseGetWaitOutBillListBean
     */
    private void enterNextPage(final ArrayList<ResponseCreateEmergeBillBean> responseCreateEmergeBillBeans, final ResponseGetWaitOutBillListBean
            responseGetWaitOutBillListBean, boolean isAutoOpenScan) {
        // PurchaseID comes from the create reply, and the other extras come from the list row.
        // This screen is not finished, so coming back resumes it and reloads the list.
        Intent intent = new Intent();
        intent.setClass(this, AddStorageOutActivity.class);
        intent.putExtra("PurchaseID", responseCreateEmergeBillBeans.get(0).getPurchaseID());
        intent.putExtra("PurchaseXSID", responseGetWaitOutBillListBean.getPurchaseID());
        intent.putExtra("PurchaseXSNo", responseGetWaitOutBillListBean.getPurchaseNo());
        intent.putExtra("SellType", responseGetWaitOutBillListBean.getSellType());
        intent.putExtra("EmergeType", responseGetWaitOutBillListBean.getEmergeType());
        intent.putExtra("Depot", responseGetWaitOutBillListBean.getDepot());
        intent.putExtra("auto_open_scan", isAutoOpenScan);
        startActivity(intent);
        MobclickAgent.onEvent(StorageOutActivity.this, "Event_EX_WareHouse_Click_Deal");
    }

    /**
     * 显示打开对话框
     *
     * @param listener
     */
    private void showOpenDialog(View.OnClickListener listener) {
        // The listener runs only on confirm, after the dialog is dismissed. Cancel and the close
        // icon just dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        TextView titlename = (TextView) dialog.getView(R.id.titlename);
        TextView deteleneirong = (TextView) dialog.getView(R.id.deteleneirong);
        ImageView cancelImageView = (ImageView) dialog.getView(R.id.cancel_image_view);
        TextView shehequxiao = (TextView) dialog.getView(R.id.shehequxiao);
        TextView shehequeren = (TextView) dialog.getView(R.id.shehequeren);

        titlename.setText("提示信息");
        deteleneirong.setText("此单已生成出库单，是否继续打开?");
        shehequxiao.setText("取消");
        shehequeren.setText("确定");
        cancelImageView.setOnClickListener(v12 -> dialog.dismiss());
        shehequxiao.setOnClickListener(v1 -> dialog.dismiss());
        shehequeren.setOnClickListener(v13 -> {
            dialog.dismiss();
            listener.onClick(v13);
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_QR_CODE:
                    String result = data.getStringExtra("result");
                    // Cleared before the search starts, so the onResume that follows this result
                    // skips its reload.
                    isRefresh = false;
                    requestSiteOrNot(result);
                    break;
                case Constants.RequestCode.STORAGE_OUT_FILTER:
                    if (null == data) {
                        return;
                    }
                    // No query is sent here. The onResume that follows returning from the search
                    // screen calls reload, which resends this bean.
                    requestGetWaitOutBillListBean = data.getParcelableExtra("requestGetWaitOutBillListBean");
                    // Type checks are rebuilt from the joined type string the search screen
                    // returned. A type is selected when its name is a whole comma-separated entry
                    // of that string, and with no string every type is cleared.
                    for (int i = 0; i < checkBeanList.size(); i++) {
                        CheckBean bean = checkBeanList.get(i);
                        bean.setSelect(null != requestGetWaitOutBillListBean && null != requestGetWaitOutBillListBean.getSEmergeType()
                                && ("," + requestGetWaitOutBillListBean.getSEmergeType() + ",").contains("," + bean.getName() + ","));
                    }
                    // Applies the current sort and tab on top of whatever the search screen set,
                    // so the list keeps the on-screen choices.
                    requestGetWaitOutBillListBean.setOrderBy(mOrderByPosition);
                    requestGetWaitOutBillListBean.setGroupType(tab_layout.getSelectedPosition() == 0 ? 1 : 0);
                    // Copied back so that later queries built in
                    // getFirstRequestGetWaitOutBillListBean keep the search screen's picking and
                    // send-type choices.
                    isOnlyPicked = requestGetWaitOutBillListBean.isCheckPicking();
                    sendType = requestGetWaitOutBillListBean.getSendType();
                    tv_type.setText(formatType("、"));
                    saveSelectedTypes();
                    break;
            }
        }
    }

    /**
     * Does nothing until the adapter exists. Otherwise it empties the shared list and redraws at
     * once, so old rows vanish before the reply arrives.
     */
    final void clearBeans() {
        if (listBeans != null && storageOutAdapter != null) {
            listBeans.clear();
            storageOutAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取第一次初始化参数，若搜索界面点击确定后，将重新组装
     *
     * @param pageIndex
     * @param vagueWhere
     * @param purchaseNo
     * @return
     */
    private RequestGetWaitOutBillListBean getFirstRequestGetWaitOutBillListBean(int pageIndex, String vagueWhere, String purchaseNo) {
        // Reuses the advanced-search bean when one exists, so its other filters survive while the
        // fields below are overwritten. Otherwise it starts from a new bean.
        RequestGetWaitOutBillListBean bean = null == requestGetWaitOutBillListBean ? new RequestGetWaitOutBillListBean() : requestGetWaitOutBillListBean;
        bean.setPurchaseNo(purchaseNo);
        bean.setMgeDepotStr(SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
        bean.setVagueWhere(vagueWhere);
        bean.setCheckPicking(isOnlyPicked);
        // The type filter comes from checkBeanList each time, so a type confirmed in the popup
        // applies to every later query.
        bean.setSEmergeType(formatType(","));
        bean.setOrderBy(mOrderByPosition);
        bean.setGroupType(tab_layout.getSelectedPosition() == 0 ? 1 : 0);
        bean.setPageIndex(pageIndex);
        // With 20 rows per page, pageIndex 3 asks for rows 41 to 60.
        bean.setPageSize(20);
        bean.setSendType(sendType);
        bean.setZTName(SharedPreferencesUtil.getData(this, "ZTName", ""));
        bean.setCorpID(SharedPreferencesUtil.getData(this, "CorpID", ""));
        bean.setLoginID(SharedPreferencesUtil.getData(this, "LoginID", ""));
        bean.setPhoneMac(SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        bean.setOperator(SharedPreferencesUtil.getData(this, "UserName", ""));
        bean.setPhone(SharedPreferencesUtil.getData(this, "Phone", "").toString());
        return bean;
    }
}
