/*
 * Shows a paged list of purchase orders fetched from the server and lets the user filter, scan,
 * open, create and print them. getBranchList builds a JSON query from either the SearchBean passed
 * in from advanced search or the status dropdown plus today's date, encrypts it and sends it as a
 * GET to GetReceiptList. The response replaces or extends purchaseBeans, the list the adapter
 * displays. Camera, broadcast and alps scans all go through refreshList, which fills the search
 * box and reloads page 1, opening the order directly when exactly one matches. The fields type
 * (current page) and refreshType (replace or append) are shared between the refresh listener and
 * the network callbacks.
 */
package project.sirui.newsrapp.purchase;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.UnfinishedAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.messageinformation.bean.MessageBacklogBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.CustomSubscribe;
import project.sirui.newsrapp.network.retrofit.ShellTools;
import project.sirui.newsrapp.purchase.adapter.PurchaseAdapter;
import project.sirui.newsrapp.purchase.bean.EditPurchaseOrderBean;
import project.sirui.newsrapp.purchase.bean.PurchaseBean;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.widget.StateLayout;

/**
 * Implements PurchaseAdapter.Callback so that row buttons call back into totalClick, which opens
 * the order, and deleteClick, which prints it.
 */
public class PurchaseActivity extends BaseActivity implements PurchaseAdapter.Callback {

    private ListView listView;
    /**
     * The adapter holds this list; it is cleared and refilled in place and never reassigned, so
     * the adapter always sees current rows.
     */
    private List<PurchaseBean> purchaseBeans = new ArrayList<>();
    private PurchaseAdapter purchaseAdapter;
    /**
     * Last page parsed from a response; it is replaced on every successful load and then copied
     * into purchaseBeans.
     */
    private List<PurchaseBean> purchaseBeanArrayList = new ArrayList<>();
    private Gson gson = new Gson();
    private TextView back;
    private ClearEditText searchContent;
    private TextView search;
    /**
     * Advanced-search criteria from the launching intent; when non-null, they supply every filter
     * field instead of today's date range.
     */
    private SearchBean searchBean;
    private TextView typeContent;
    private LinearLayout typeChoose;
    /**
     * 1 means the next response replaces the list and 2 means it appends; on error, 0 or 1 also
     * empties the list.
     */
    private int refreshType = 0;
    private TextView saleDown;
    private TextView saleUp;
    private List<CheckBean> checkBeanArrayList = new ArrayList<>();
    private PopupWindow dialogPopupWindow;
    private ImageButton scan;
    private BroadcastReceiver mReceiver;
    private static final int REQUEST_QR_CODE = 1;
    private LinearLayout add;
    /**
     * Page number most recently requested; load-more increments it before the request and a failed
     * load-more rolls it back.
     */
    private int type = 1;
    private SmartRefreshLayout refreshLayout;
    private StateLayout state_layout;
    private ImageButton searchImageButton;//高级查询按钮
    private static final String FILE_NAME = "save_file_name";//sharepreference保存名称
    /**
     * Status labels in the order of the Status codes "0" to "3" that both getBranchList and the
     * popup map them to.
     */
    private String[] array = {"全部", "待提交", "待审核", "已审核"};

    /**
     * Action of the hardware scanner broadcast; the receiver is registered with this filter in
     * onResume.
     */
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");


    @Override
    protected void initView() {
        setContentView(R.layout.caigoulist_view);

        // Null when the list is opened normally rather than from the advanced search screen.
        searchBean = (SearchBean) getIntent().getSerializableExtra("searchBean");
        state_layout = findViewById(R.id.state_layout);

        listView = findViewById(R.id.caigoulist);
        scan = findViewById(R.id.cglistsaomiao);
        back = findViewById(R.id.cjback);
        searchContent = findViewById(R.id.cjshurubmneirong);
        search = findViewById(R.id.cglistchazhao);
        typeContent = findViewById(R.id.typecontent);
        typeChoose = findViewById(R.id.typechoose);
        // Restores the status label saved by the popup selection, defaulting to 待提交 on first use.
        typeContent.setText(SharedPreferencesUtil.getData(this, "TypeContent", "待提交").toString());
        add = findViewById(R.id.cgzengjia);
        searchImageButton = findViewById(R.id.cglistsousuo);
        saleDown = findViewById(R.id.saledown);
        saleUp = findViewById(R.id.saleup);

        //从待办消息进入时，用消息标题作为搜索内容
        MessageBacklogBean mb = getIntent().getParcelableExtra("backlog");
        // Opened from a backlog message: the title becomes the search text and status is forced to
        // 全部, so the bill is found whatever its state. The plain search button replaces the
        // advanced one because the box is now non-empty.
        if (mb != null) {
            String billCodeYD = mb.getTitle();
            searchContent.setText(billCodeYD);
            typeContent.setText("全部");
            searchImageButton.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        }

        getBranchList(1);

        setupListView();

        purchaseAdapter = new PurchaseAdapter(PurchaseActivity.this, purchaseBeans, this);
        //绑定适配器
        listView.setAdapter(purchaseAdapter);
        purchaseAdapter.notifyDataSetChanged();

        initCheckBean();

        // Only builds the scan receiver; it starts receiving once onResume registers it.
        scanMethods();
    }

    /**
     * 初始化二级界面
     */
    protected void initCheckBean() {
        // One CheckBean per label in array order, so a popup position maps back to the same label.
        for (String s : array) {
            CheckBean bean = new CheckBean();
            bean.setName(s);
            checkBeanArrayList.add(bean);
        }
    }

    private void setupListView() {
        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the next page and appends it, e.g. after pages 1 and 2 are
                // shown, type becomes 3.
                type += 1;
                refreshType = 2;
                getBranchList(type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets to page 1 and replaces the whole list.
                type = 1;
                refreshType = 1;
                getBranchList(1);
            }
        });
    }


    @Override
    protected void initData() {
        //点击弹出状态选择窗口
        typeChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new popup is built on every click; the arrow flips up only if it actually
                // showed.
                weiWanShowPopupWindow();
                if (dialogPopupWindow != null) {
                    if (dialogPopupWindow.isShowing()) {
                        saleDown.setVisibility(View.GONE);
                        saleUp.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        back.setOnClickListener(v -> finish());

        // Reloads page 1 with the current search text, replacing the list.
        search.setOnClickListener(v -> {
            refreshType = 1;
            getBranchList(1);
        });

        //搜索框内容变化事件
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // All three watcher callbacks apply one rule: empty text shows the advanced query
                // button, any text shows the plain search button. beforeTextChanged still sees the
                // old text, so afterTextChanged sets the final state.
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

        // Camera permission is granted first; the capture screen's result returns to
        // onActivityResult under REQUEST_QR_CODE.
        scan.setOnClickListener(v -> CommonUtils.givePermission(PurchaseActivity.this, object -> {
            Intent intent = new Intent(PurchaseActivity.this, CaptureActivity.class);
            startActivityForResult(intent, REQUEST_QR_CODE);
        }, Manifest.permission.CAMERA));

        // Clicking a row fetches that order's header and then opens the edit screen.
        listView.setOnItemClickListener((parent, view, position, id) -> editServiceList(purchaseBeans.get(position).getPurchaseID()));

        //高级查询
        searchImageButton.setOnClickListener(v -> {

            // Passes the current status label to the search screen and closes this list, so coming
            // back needs a new launch.
            MobclickAgent.onEvent(PurchaseActivity.this, "Event_Purchase_List_Advanced_Query");

            Intent intent = new Intent();
            intent.setClass(PurchaseActivity.this, PurchaseSearch.class);
            intent.putExtra("typeChoose", typeContent.getText().toString());
            startActivity(intent);
            finish();
        });

        add.setOnClickListener(v -> {
            // Menu right "20501" gates creating an order; without it, only a toast is shown.
            if (RequestDictionaries.getInstance().getMenuRight("20501")) {

                Intent intent = new Intent();
                intent.setClass(PurchaseActivity.this, PurchasePageActivity.class);
                startActivity(intent);

                MobclickAgent.onEvent(PurchaseActivity.this, "Event_Purchase_List_Add");
            } else {
                Toast.makeText(PurchaseActivity.this, "您没有权限开单", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void weiWanShowPopupWindow() {
        // The dismiss listener restores the down arrow however the popup closes, including by an
        // outside tap.
        View contentView = getLayoutInflater().inflate(R.layout.popup_window, null);
        //设置宽高属性
        dialogPopupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        dialogPopupWindow.setOnDismissListener(() -> {
            saleDown.setVisibility(View.VISIBLE);
            saleUp.setVisibility(View.GONE);
        });
        // Matches the anchor's width so the dropdown lines up under the status selector.
        dialogPopupWindow.setWidth(typeChoose.getWidth());

        //设置背景
        dialogPopupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置点击外部区域二级界面消失
        dialogPopupWindow.setFocusable(true);
        //显示在类型选择下方
        dialogPopupWindow.showAsDropDown(typeChoose);

        //二级界面列表内容
        ListView listView = contentView.findViewById(R.id.lv_list);
        UnfinishedAdapter unfinishedAdapter = new UnfinishedAdapter(checkBeanArrayList, PurchaseActivity.this);
        //给列表设置适配器
        listView.setAdapter(unfinishedAdapter);
        //设置适配器点击事件
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The chosen label is saved for the next launch. With advanced criteria present, it is
            // also written into searchBean's status, because getBranchList then reads Status only
            // from searchBean.
            typeContent.setText(checkBeanArrayList.get(position).getName());
            SharedPreferencesUtil.saveData(PurchaseActivity.this, "TypeContent", typeContent.getText().toString());
            if (searchBean != null) {
                if ("全部".equals(typeContent.getText().toString())) {
                    searchBean.setZhuangtai("0");
                } else if ("待提交".equals(typeContent.getText().toString())) {
                    searchBean.setZhuangtai("1");
                } else if ("待审核".equals(typeContent.getText().toString())) {
                    searchBean.setZhuangtai("2");
                } else if ("已审核".equals(typeContent.getText().toString())) {
                    searchBean.setZhuangtai("3");
                }
            }
            // Selecting a status always reloads from page 1, replacing the list.
            refreshType = 1;

            getBranchList(1);
            dialogPopupWindow.dismiss();
            saleDown.setVisibility(View.VISIBLE);
            saleUp.setVisibility(View.GONE);
        });
    }

    private void editServiceList(int purchaseID) {
        // The whole returned header list is passed serialized as "buylist" to the edit screen.
        ShellTools.getInstance().getReceiptHead(PurchaseActivity.this, purchaseID).subscribe(new CustomSubscribe<List<EditPurchaseOrderBean>>() {
            @Override
            public void onNext(List<EditPurchaseOrderBean> listEditIn) {
                MobclickAgent.onEvent(PurchaseActivity.this, "Event_Sales_list_New_Click_Item");
                Intent intent = new Intent();
                intent.setClass(PurchaseActivity.this, AddPurchaseActivity.class);
                intent.putExtra("buylist", (Serializable) listEditIn);
                startActivity(intent);

            }
        });
    }


    public void getBranchList(int pageIndex) {
        getBranchList(pageIndex, false);
    }

    /**
     * isAutoJump makes the response open the detail screen when the list ends up with exactly one
     * row.
     */
    public void getBranchList(int pageIndex, boolean isAutoJump) {
        // Page 1 always forces replace mode and resets the page counter, so callers such as search
        // and scan need not set refreshType themselves.
        if (pageIndex == 1) {
            refreshType = 1;
            type = 1;
        }
        JSONObject jsonObject = new JSONObject();
        long timeStart = System.currentTimeMillis();
        try {
            // With searchBean, every filter comes from it except the free text, which is still
            // read from the box; SalesMan is sent only on this path.
            if (searchBean != null) {
                jsonObject.put("VagueWhere", searchContent.getText().toString());
                jsonObject.put("PurchaseNo", searchBean.getDanhao());
                jsonObject.put("StartDate", searchBean.getStartdata());
                jsonObject.put("EndDate", searchBean.getEnddata());
                jsonObject.put("VendorName", searchBean.getKehu());
                jsonObject.put("ManiputeCode", searchBean.getYewuzhidanren());
                jsonObject.put("Status", searchBean.getZhuangtai());
                jsonObject.put("SalesMan", searchBean.getYewuyuan());
                jsonObject.put("SearchOperator", searchBean.getOperator());
            } else {
                // If the label matches none of the four, no Status key is sent.
                if ("全部".equals(typeContent.getText().toString())) {
                    jsonObject.put("Status", "0");
                } else if ("待提交".equals(typeContent.getText().toString())) {
                    jsonObject.put("Status", "1");
                } else if ("待审核".equals(typeContent.getText().toString())) {
                    jsonObject.put("Status", "2");
                } else if ("已审核".equals(typeContent.getText().toString())) {
                    jsonObject.put("Status", "3");
                }
                // Without advanced criteria, the date range is only the current date, so a plain
                // list shows only that day's orders.
                jsonObject.put("VagueWhere", searchContent.getText().toString());
                jsonObject.put("PurchaseNo", "");
                jsonObject.put("StartDate", CommonUtils.getCurrentDate());
                jsonObject.put("EndDate", CommonUtils.getCurrentDate());
                jsonObject.put("VendorName", "");
                jsonObject.put("ManiputeCode", "");
                jsonObject.put("SearchOperator", "");
            }

            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", "20");
            // Session identity values read from preferences are added to every request.
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", FILE_NAME).toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", FILE_NAME).toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", FILE_NAME).toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", FILE_NAME).toString());
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", FILE_NAME).toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }

        String strEncryption;
        // The whole JSON is encrypted and sent as the parameter query value; the server prefix
        // comes from the "IPadress" preference.
        strEncryption = AesActivity.encrypt(jsonObject.toString());

        String url = SharedPreferencesUtil.getData(getApplicationContext(), "IPadress", FILE_NAME) + "GetReceiptList?parameter=" + strEncryption;

        OkHttpUtils.get().tag(tag)
                .url(url)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id, String message) {
                super.onError(call, e, id, message);
                // A failed load-more rolls the counter back so the next swipe retries the same
                // page, e.g. page 3 fails, type returns to 2, and the next load-more asks for 3
                // again. The equality check leaves the counter alone if a later request already
                // moved it.
                if (refreshType == 2 && type == pageIndex) {
                    type = pageIndex - 1;
                }
                refreshLayout.finishLoadMore(0);
                refreshLayout.finishRefresh(0);
                // A failed refresh empties the list rather than leaving stale rows; a failed
                // append keeps what is shown.
                if (refreshType == 0 || refreshType == 1) {
                    if (purchaseBeans != null && purchaseBeans.size() > 0) {
                        purchaseBeans.clear();
                    }
                    if (purchaseAdapter != null) {
                        purchaseAdapter.notifyDataSetChanged();
                    }
                }
                // Only this overload, which carries a message, switches to the empty/error view,
                // and only when no rows remain.
                if (purchaseAdapter != null && purchaseAdapter.getCount() == 0) {
                    state_layout.showEmptyOrErrorView(message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Same rollback as the message overload, but the state view is never changed here.
                if (refreshType == 2 && type == pageIndex) {
                    type = pageIndex - 1;
                }
                refreshLayout.finishLoadMore(0);
                refreshLayout.finishRefresh(0);
                if (refreshType == 0 || refreshType == 1) {
                    if (purchaseBeans != null && purchaseBeans.size() > 0) {
                        purchaseBeans.clear();
                    }
                    if (purchaseAdapter != null) {
                        purchaseAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onResponse(String response, int id) {
                //只查到一条数据时直接进入详情
                boolean jumpDetail = isAutoJump;
                // Any successful response leaves the error view, even if it decrypts to nothing.
                state_layout.showContentView();

                long timeEnd = System.currentTimeMillis();
                // Sends elapsed milliseconds from building the request to receiving the response,
                // as a string.
                MobclickAgent.onEvent(PurchaseActivity.this, "Event_Purchase_list_Query_Time", timeEnd - timeStart + "");
                String strJsonContent = AesActivity.decrypt(response);
                // If decryption yields null, the list is left as it was, but the spinners still
                // stop and the adapter is still notified.
                if (strJsonContent != null) {
                    purchaseBeanArrayList = gson.fromJson(strJsonContent, new TypeToken<List<PurchaseBean>>() {
                    }.getType());

                    if (refreshType == 1) {
                        if (purchaseBeans != null) {
                            purchaseBeans.clear();
                            purchaseBeans.addAll(purchaseBeanArrayList);
                        }
                    } else if (refreshType == 2) {
                        // Append mode adds the new page after the rows already loaded.
                        purchaseBeans.addAll(purchaseBeanArrayList);
                    } else if (refreshType == 0) {
                        if (purchaseBeans != null) {
                            purchaseBeans.clear();
                            purchaseBeans.addAll(purchaseBeanArrayList);
                        }
                    }
                }

                refreshLayout.finishLoadMore(0);
                refreshLayout.finishRefresh(0);

                purchaseAdapter.notifyDataSetChanged();

                // Checks the whole list size, so after a page-1 replace it means the server
                // returned exactly one order.
                if (jumpDetail && purchaseBeans.size() == 1) {
                    totalClick(0);
                }
            }
        });

    }

    /**
     * 扫码二维码后调用接口刷新
     *
     * @param result 扫码的二维码
     */
    private void refreshList(String result) {
        //通用化扫描Bridge，过滤出单号作为扫码结果
        BusinessUtils.filterScanResultBridge(result, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String result, Map<String, String> filterRules, int relativeRule) {
                // The filtered scan value becomes the search text, then page 1 is reloaded with
                // auto-jump so a unique match opens directly.
                String sure = BusinessUtils.filterScanResult(result, filterRules, "单据号", "名称", "电话");
                searchContent.setText(sure);
                getBranchList(1, true);
            }
        });
    }

    private void scanMethods() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The barcode arrives in SCAN_BARCODE1; only a SCAN_STATE of "ok" triggers a
                // search.
                String stringExtra = intent.getStringExtra("SCAN_BARCODE1");
                String stringExtra1 = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(stringExtra1)) {
                    refreshList(stringExtra);
                }
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so scans are handled only while this screen is
        // in front.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void alpsReceive(String barcode) {
        // Barcodes from this scanner path take the same filter-and-search route as broadcast and
        // camera scans.
        super.alpsReceive(barcode);
        //解析数据
        refreshList(barcode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReceiver != null) {
            registerReceiver(mReceiver, mFilter);
        }
        // Every resume reloads page 1, so returning from the add or edit screens shows current
        // data.
        getBranchList(1);

    }

    /**
     * 获取扫一扫二维码的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, a missing intent or another request code all show the failure
        // toast.
        if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE && data != null) {
            String result = data.getStringExtra("result");
            //根据二维码结果刷新列表
            refreshList(result);
        } else {
            Toast.makeText(this, "扫描失败没有数据，请重新扫描或检查条码", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds views after the base class has created the activity.
        ButterKnife.bind(PurchaseActivity.this);
    }

    @Override
    public void totalClick(int position) {

        // Used both by the adapter's row button and by the single-result auto-jump.
        MobclickAgent.onEvent(PurchaseActivity.this, "Event_Purchase_Click_Deal");

        editServiceList(purchaseBeans.get(position).getPurchaseID());

    }

    @Override
    public void deleteClick(int position) {
        //打印事件
        MobclickAgent.onEvent(PurchaseActivity.this, "Event_Purchase_List_Print");
        // Print payload for the selected order; the quantity is fixed at 0 for this entry point.
        PrintJumpBean mPrintJumpBean = new PrintJumpBean();
        mPrintJumpBean.setType("PurchaseOrder");
        mPrintJumpBean.setPayment(purchaseBeans.get(position).getPayCode());
        mPrintJumpBean.setPurchaseID(purchaseBeans.get(position).getPurchaseID());
        mPrintJumpBean.setPurchaseNo(purchaseBeans.get(position).getPurchaseNo());
        mPrintJumpBean.setWhichTab("EntranceFirst");
        mPrintJumpBean.setQty(0);
        // Menu right "20504" decides whether the print screen opens on the AllPage tab or only the
        // Barcode tab; the payload is the same either way.
        if (RequestDictionaries.getInstance().getMenuRight("20504")) {
            MobclickAgent.onEvent(PurchaseActivity.this, "Event_Home_View_Middle_Quotation");
            Intent intent = new Intent(PurchaseActivity.this, PrintSettingActivity.class);
            intent.putExtra("TabName", "AllPage");
            intent.putExtra("PrintData", mPrintJumpBean);
            startActivity(intent);
        } else {
            MobclickAgent.onEvent(PurchaseActivity.this, "Event_Home_View_Middle_Quotation");

            Intent intent = new Intent(PurchaseActivity.this, PrintSettingActivity.class);
            intent.putExtra("TabName", "Barcode");
            intent.putExtra("PrintData", mPrintJumpBean);
            startActivity(intent);
        }
    }
}
