/*
 * Shows the stock rows of a daily stock-check query and lets the user pick a row to edit in the
 * current check document. In check mode, onCreate reads the query bean, the check document and an
 * encrypted first page from the intent. Further pages come from GetStocksDayPart through
 * requestDayClearData and are appended to dayClearList, which backs Adapter. Pull-to-refresh,
 * confirming a date and a scan (camera result, scanner broadcast or alpsReceive) reset paging to 1
 * and bump requestGeneration before reloading. A row click checks the row against the document's
 * depot and opens EditInventoryActivity; the EDIT_INVENTORY event it produces updates the document
 * number and edit count, then reloads the list.
 */
package project.sirui.newsrapp.searchparts;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.base.view.twinklingrefreshview.RefreshListenerAdapter;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.base.view.twinklingrefreshview.header.progresslayout.ProgressLayout;
import project.sirui.newsrapp.event.EventMessage;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.customview.wheelview.OnWheelScrollListener;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.dayinventory.DayInventoryActivity;
import project.sirui.newsrapp.inventorykeeper.inventory.AddInventory2Activity;
import project.sirui.newsrapp.inventorykeeper.inventory.EditInventoryActivity;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.DayClearScanBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.EditInventory;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.storagein.adapter.PopAdapter;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.searchparts.bean.CheckBean;
import project.sirui.newsrapp.searchparts.bean.PartsMoveStoreHouseBean;
import project.sirui.newsrapp.searchparts.bean.ResponseDayClearBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AppManager;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.ConvertUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * 盘点仓库列表
 */

public class PartsDayClearListActivity extends BaseActivity {

    @BindView(R.id.parts_back)
    ImageView partsBack;
    @BindView(R.id.left_arrow)
    ImageButton leftArrow;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.right_arrow)
    ImageButton rightArrow;
    @BindView(R.id.encode_text_view)
    TextView encodeTextView;
    @BindView(R.id.iv_scanner)
    ImageView iv_scanner;
    @BindView(R.id.open_parts_list)
    TextView openPartsList;
    @BindView(R.id.edit_document)
    TextView editDocument;
    @BindView(R.id.edit_document_number)
    TextView editDocumentNumber;
    @BindView(R.id.parts_list_view)
    ListView partsListView;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.day_clear_layout)
    LinearLayout dayClearLayout;
    /**
     * Rows shown by Adapter, in the order the pages arrived. Rows are only appended or cleared,
     * never replaced one by one.
     */
    private final List<ResponseDayClearBean> dayClearList = new ArrayList<>();
    /**
     * Query filters sent with every page request. It is null unless check mode passed one in.
     * While null, refresh, load-more and scans request nothing.
     */
    private PartsMoveStoreHouseBean bean;
    /**
     * One-based number of the last page requested. Load-more increments it before sending, and a
     * failed load-more of the current generation steps it back.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per page; the same value goes into every request's PageSize.
     */
    private final int pageSize = 20;
    /**
     * Bumped each time the list is cleared, so replies to requests sent before that are dropped.
     */
    private int requestGeneration = 0;
    /**
     * The three date wheels of the popup. showPop and initWheelView reassign them each time the
     * popup opens.
     */
    private WheelView wlStartYear;
    private WheelView wlStartMonth;
    private WheelView wlStartDay;
    /**
     * nYear, nMonth and nDay hold the date picked by the last finished wheel scroll; nYear is
     * reset to 0 on each open. curYear and curMonth follow the wheels' changing listeners and size
     * the day wheel.
     */
    private int nYear, nMonth, nDay, curYear, curMonth;
    private Adapter adapter;
    /**
     * Purchase id of the current check document. It comes from the intent's document, an
     * EDIT_INVENTORY event or an AddStocks reply, and is sent on to AddInventory2Activity.
     */
    private  int dayClearPurchaseID;
    /**
     * Parameter value fetched asynchronously in onCreate. Until the reply arrives it is null,
     * which counts as "not 0", so item clicks then enforce the equal-quantity rule.
     */
    private String paraValue;
    /**
     * Shared by the ware autocomplete and the property popup. Each path clears it before refilling
     * it.
     */
    private final List<String> temps = new ArrayList<>();//点击调整弹出PopView显示内容
    /**
     * Each is recreated on every use; the field keeps the latest one so onDestroy can call its
     * onDestroy.
     */
    private WareBeanUtils wareBeanUtils;
    private WarePropertyUtils warePropertyUtils;
    /**
     * Property field of the edit dialog currently open. The ware watcher, the confirm button and
     * the property popup all read it.
     */
    private TextView partDetail;
    /**
     * Number of edits made from this screen. Both the EDIT_INVENTORY event and an AddStocks reply
     * increment it, and editDocumentNumber shows it.
     */
    private int sum = 0;
    /**
     * Rows of the last AddStocks reply; the first entry supplies the document number and id.
     */
    private List<DayClearScanBean> tempList = new ArrayList<>();
    /**
     * Edit dialog currently open; bottomPopupWindow finds the target-ware field through it.
     */
    private AlertDialog alertDialog;
    /**
     * Rebuilt from temps for each property popup, so PopAdapter and the click handler index the
     * same list.
     */
    private final List<CheckBean> checkBeanArrayList = new ArrayList<>();
    //点检或盘点
    private String dayClearCheck;
    /**
     * Check document the edits belong to. While it is null, every row click is refused with a
     * toast.
     */
    private DayClearScanBean dayClearScanBean;
    /**
     * IODate sent with every page request. It is today at start, then the document's IODate, then
     * whatever date the popup confirms.
     */
    private String requestDate = CommonUtils.getCurrentDate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parts_day_clear_list);
        // Views must be bound before the adapter is attached and the refresh listener is set on
        // them.
        ButterKnife.bind(this);
        adapter = new Adapter();
        partsListView.setAdapter(adapter);
        setupListView();

        Intent intent = getIntent();
        dayClearCheck = intent.getStringExtra("dayClearCheck");//判断点检或盘点
        // Only check mode loads rows or sets bean. Any other mode starts empty, and refresh then
        // does nothing.
        if ("dayClearCheck".equals(dayClearCheck)) {
            // The reply lands later on a callback, so paraValue may still be null for early
            // clicks.
            RequestOutPutStorage.getInstance().getParameter(tag, "A058", "0", data -> paraValue = data.getParaValue());

            bean = intent.getParcelableExtra("dayClearCheckBean");
            dayClearScanBean = (DayClearScanBean) intent.getSerializableExtra("RiqingBean");
            String strResponse = intent.getStringExtra("DayClearResponse");

            date.setText(CommonUtils.getCurrentDate());
            if (dayClearScanBean != null) {
                dayClearPurchaseID = dayClearScanBean.getPurchaseID();

                String document = dayClearScanBean.getPurchaseNo() == null ? "" : dayClearScanBean.getPurchaseNo();
                encodeTextView.setText(document);
                // The shown date switches to the document's IODate, and requestDate copies it so
                // later pages query the same day.
                date.setText(CommonUtils.getDate(dayClearScanBean.getIODate()));
                requestDate = date.getText().toString();
            }
            // The first page arrives encrypted in the intent. Because pageIndex stays 1, the first
            // load-more asks for page 2. If decryption gives null, the list stays empty.
            String decrypt = AesActivity.decrypt(strResponse);
            if (decrypt != null) {
                Type type = new TypeToken<ArrayList<ResponseDayClearBean>>() {
                }.getType();
                List<ResponseDayClearBean> list = new Gson().fromJson(decrypt, type);
                if (adapter != null) {
                    dayClearList.addAll(dayClearList.size(), list);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        partsListView.setOnItemClickListener((parent, view, position, id) -> {
            ResponseDayClearBean dayClearBean = dayClearList.get(position);
            if (dayClearScanBean != null) {
                // A row already held by another check document is refused before any other check.
                if (dayClearBean.isInstocksID()) {
                    showToast("当前记录在其他盘点单中，请检查！");
                    return;
                }

                // Unless the fetched parameter is exactly "0", a row whose book quantity differs
                // from its dynamic quantity cannot be checked. For example, qty 5 with vqty 4 is
                // refused.
                if (!("0".equals(paraValue))) {
                    if (!(dayClearBean.isInstocksID())) {
                        if (dayClearBean.getQty() != dayClearBean.getVqty()) {
                            showToast("账面数和动态数不相等，不能盘点！");
                            return;
                        }
                    }
                }
                // Only rows in the same depot as the check document are editable; other rows get a
                // toast naming the document's depot.
                String depot = dayClearScanBean.getDepot();
                String depot1 = dayClearBean.getDepot();
                if (depot.equals(depot1)) {
                    // Carries the row's inno, product number, depot and ware plus the whole
                    // document to EditInventoryActivity, which is started with fromKey 1.
                    EditInventory editInventory = new EditInventory();
                    editInventory.setPartInno(ConvertUtils.string2Int(dayClearBean.getPartInno()));
                    editInventory.setProductNo(dayClearBean.getProductNo());
                    editInventory.setDepot(dayClearBean.getDepot());
                    editInventory.setWare(dayClearBean.getWare());
                    editInventory.setDayClearScanBean(dayClearScanBean);

                    Intent intent1 = new Intent(PartsDayClearListActivity.this, EditInventoryActivity.class);
                    intent1.putExtra("fromKey", 1);
                    intent1.putExtra("EditInventory", editInventory);
                    startActivity(intent1);
                } else {
                    showToast("请选择盘点仓库为[" + depot + "]中的商品");
                }
            } else {
                showToast("盘点仓库为空，请检查...");
            }
        });

        // Creates the scanner receiver here, so it already exists when onResume first registers
        // it.
        scanMethods();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventMessage<Object> messageEvent) {
        super.onEventBus(messageEvent);
        // Any EDIT_INVENTORY event reloads the list, even when its data is not an EditInventory.
        if (messageEvent.getCode() == Constants.EventCode.EDIT_INVENTORY) {
            if (messageEvent.getData() instanceof EditInventory) {
                EditInventory editInventory = (EditInventory) messageEvent.getData();
                sum++;
                // The document from the event replaces the current one, so later clicks and
                // document edits use it.
                dayClearPurchaseID = editInventory.getDayClearScanBean().getPurchaseID();
                dayClearScanBean = editInventory.getDayClearScanBean();
                editDocumentNumber.setVisibility(View.VISIBLE);
                editDocumentNumber.setText(sum + "");
                encodeTextView.setText(editInventory.getDayClearScanBean().getPurchaseNo());
            }
            // Calls the refresh listener directly, which clears the list and reloads page 1 so the
            // edited row shows its new state.
            refreshLayout.onRefresh(refreshLayout);
        }
    }

    //查询弹出PopupWindow
    private void queryAndShowPopupWindow(final ResponseDayClearBean dayClearBean) {
        //加载布局文件
        alertDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.day_clear_popwindow)
                .fullWidth()
                .fullhight()
                .create();
        alertDialog.show();
        // Whatever closes the dialog, the dismiss listener restores the window brightness through
        // Tools.makeWindowLight.
        alertDialog.setOnDismissListener(dialog -> Tools.makeWindowLight(PartsDayClearListActivity.this));

        TextView qichu = alertDialog.findViewById(R.id.qichu);//期初
        // Every quantity is formatted with keepTwoDecimal2 and gets the piece suffix.
        qichu.setText(CommonUtils.keepTwoDecimal2(dayClearBean.getIniQty()) + "件");

        TextView benqi = alertDialog.findViewById(R.id.benqiruku);//本期
        benqi.setText(CommonUtils.keepTwoDecimal2(dayClearBean.getIQty()) + "件");

        TextView chuku = alertDialog.findViewById(R.id.chuku);//出库
        chuku.setText(CommonUtils.keepTwoDecimal2(dayClearBean.getOQty()) + "件");

        TextView jiecun = alertDialog.findViewById(R.id.jiecun);//结存
        String endNum = CommonUtils.keepTwoDecimal2(dayClearBean.getEndQty()) + "件";
        jiecun.setText(endNum);
        TextView bianma = alertDialog.findViewById(R.id.bianma);//编码
        bianma.setText(dayClearBean.getPartNo());

        TextView name = alertDialog.findViewById(R.id.name);//名称
        name.setText(dayClearBean.getNameC());

        TextView brand = alertDialog.findViewById(R.id.brand);//商标
        brand.setText(dayClearBean.getBrand());

        TextView factory = alertDialog.findViewById(R.id.factory);//厂家
        factory.setText(dayClearBean.getFactory());

        EditText actualStock = alertDialog.findViewById(R.id.shijishu);//实际数
        String vNum = CommonUtils.keepTwoDecimal2(dayClearBean.getQty());
        // The actual count starts as the book quantity, so confirming without typing submits the
        // book count.
        actualStock.setText(vNum);

        AutoCompleteTextView changeStorage = alertDialog.findViewById(R.id.tiaozhenghuowei);//调整货位

        // Prefilled before the text watcher is attached, so this initial value does not start a
        // ware search.
        changeStorage.setText(dayClearBean.getWare());

        TextView accountNum = alertDialog.findViewById(R.id.zhangmianshu);//账面数
        String qty = CommonUtils.keepTwoDecimal2(dayClearBean.getQty());
        accountNum.setText(qty);

        partDetail = alertDialog.findViewById(R.id.peijianxingzhi);//配件性质
        partDetail.setText(dayClearBean.getSWareProperty());

        EditText backup = alertDialog.findViewById(R.id.beizhu);//备注
        backup.setText("");

        //产品性质图像
        LinearLayout bitmap = alertDialog.findViewById(R.id.peijianxingzhiimage);
        //输入调整货位时弹出备选库位
        changeStorage.addTextChangedListener(new TextWatcher() {
            // Last ware picked from the popup. When the popup's setText fires the watcher with
            // this same text, the watcher returns early instead of searching again.
            String str = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Ware search needs a property, because the database query filters by it; an empty
                // property gets a toast instead.
                if (!"".equals(partDetail.getText().toString())) {

                    if ("".equals(s.toString())) {
                        return;
                    }
                    // Cleared before the repeat check, so picking a ware also empties the
                    // candidate list.
                    temps.clear();
                    if (str.equals(s.toString())) {
                        return;
                    }

                    // A new helper is created on each qualifying keystroke. Only the latest is
                    // kept in the field for onDestroy.
                    wareBeanUtils = new WareBeanUtils();//创建数据库对象查询备选库位
                    // Queries by the typed text, the row's depot, the chosen property and the
                    // account-set name stored in preferences.
                    List<WareBean> wareBeans = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString(), dayClearBean.getDepot(), partDetail.getText().toString(), SharedPreferencesUtil.getData(PartsDayClearListActivity.this, "ZTName", "").toString());
                    for (int i = 0; i < wareBeans.size(); i++) {
                        WareBean wareBean = wareBeans.get(i);
                        if (wareBean != null) {
                            String ware = wareBean.getWare();
                            // Keeps only wares that start with the typed text. For example, typing
                            // "A1" keeps "A101" but drops "BA1".
                            if (ware.startsWith(s.toString())) {
                                temps.add(ware);
                            }
                        }
                    }
                    if (temps != null) {
                        if (temps.size() == 0) {
                            CommonUtils.showToast(PartsDayClearListActivity.this, R.string.no_content);
                        } else {
                            String[] allStorage = new String[temps.size()];
                            // Shows the candidates as a popup anchored below the ware field.
                            // Choosing one fills the field and records it in str.
                            BottomPopView.getInstance().bottomPopupWindow(PartsDayClearListActivity.this, temps.toArray(allStorage), changeStorage, (parent, view, pos, id, popupWindow) -> {
                                // Guards the index, because another keystroke may have cleared or
                                // refilled temps while the popup was open.
                                if (temps.size() > 0 && pos < temps.size()) {
                                    String s1 = temps.get(pos);
                                    str = s1;
                                    changeStorage.setText(s1);
                                }
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                            });
                        }
                    }
                } else {
                    Toast.makeText(PartsDayClearListActivity.this, "配件性质不能为空", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //点击配件性质图像，弹出PopWindow
        bitmap.setOnClickListener(v -> {
            // The property popup reuses temps and fills it with every property name stored for the
            // account set.
            temps.clear();
            warePropertyUtils = new WarePropertyUtils();
            List<WareProperty> wareProperties = warePropertyUtils.queryAllWareProperty(SharedPreferencesUtil.getData(PartsDayClearListActivity.this, "ZTName", "").toString());
            for (int i = 0; i < wareProperties.size(); i++) {
                WareProperty wareProperty = wareProperties.get(i);
                if (wareProperty != null) {
                    temps.add(wareProperty.getName());
                }
            }
            bottomPopupWindow(v);
        });
        //取消按钮
        TextView quxiao = alertDialog.findViewById(R.id.quxiao);
        // Cancel only dismisses; nothing is sent.
        quxiao.setOnClickListener(v -> alertDialog.dismiss());
        //确定按钮
        TextView queding = alertDialog.findViewById(R.id.queding);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: count, then property, then target ware. Only the first
                // failure is reported.
                if ("".equals(actualStock.getText().toString())) {
                    Toast.makeText(PartsDayClearListActivity.this, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
                } else if ("".equals(partDetail.getText().toString())) {
                    Toast.makeText(PartsDayClearListActivity.this, "配件性质不能为空，请输入", Toast.LENGTH_SHORT).show();
                } else if (("".equals(changeStorage.getText().toString())) && (!("完好".equals(partDetail.getText().toString())))) {
                    Toast.makeText(PartsDayClearListActivity.this, "目标货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Without a check document, PurchaseID falls back to "0" and the other
                        // document fields fall back to empty strings.
                        jsonObject.put("PurchaseID", dayClearScanBean == null ? "0" : dayClearScanBean.getPurchaseID());
                        jsonObject.put("AgentPKID", 0);
                        jsonObject.put("SubPKID", 0);
                        jsonObject.put("sAgenters", dayClearScanBean == null ? "" : dayClearScanBean.getSAgenters());
                        jsonObject.put("StocksType", 1);
                        jsonObject.put("PartInno", dayClearBean.getPartInno());
                        jsonObject.put("ware", dayClearBean.getWare());
                        jsonObject.put("sWareProperty", dayClearBean.getSWareProperty());
                        jsonObject.put("Remarks", dayClearScanBean == null ? "" : dayClearScanBean.getRemarks());
                        jsonObject.put("ProductNo", dayClearBean.getProductNo());
                        jsonObject.put("iniQty", dayClearBean.getIniQty());
                        jsonObject.put("iQty", dayClearBean.getIQty());
                        jsonObject.put("oQty", dayClearBean.getOQty());
                        jsonObject.put("endQty", dayClearBean.getEndQty());
                        jsonObject.put("IODate", dayClearScanBean == null ? "" : dayClearScanBean.getIODate());
                        jsonObject.put("PurchaseDate", dayClearScanBean == null ? "" : dayClearScanBean.getPurchaseDate());
                        jsonObject.put("qty", dayClearBean.getQty());
                        jsonObject.put("VQty", dayClearBean.getVqty());
                        // The count goes out as the typed text, not as a parsed number.
                        jsonObject.put("PDQty", actualStock.getText().toString());
                        jsonObject.put("depot", dayClearBean.getDepot());
                        jsonObject.put("PDWare", changeStorage.getText().toString());
                        jsonObject.put("PDWareProperty", partDetail.getText().toString());
                        jsonObject.put("SubRemarks", backup.getText().toString());
                        // Session values are read from preferences on each submit.
                        jsonObject.put("Operator", SharedPreferencesUtil.getData(PartsDayClearListActivity.this, "UserName", ""));
                        jsonObject.put("ZTName", SharedPreferencesUtil.getData(PartsDayClearListActivity.this, "ZTName", ""));
                        jsonObject.put("CorpID", SharedPreferencesUtil.getData(PartsDayClearListActivity.this, "CorpID", ""));
                        jsonObject.put("LoginID", SharedPreferencesUtil.getData(PartsDayClearListActivity.this, "LoginID", ""));
                        jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(PartsDayClearListActivity.this, "PhoneMac", ""));
                    } catch (JSONException e) {
                        // A JSONException is only printed; the request is still sent with whatever
                        // keys were put before it.
                        e.printStackTrace();
                    }

                    // The body is "=" followed by the encrypted JSON, sent form-urlencoded, so it
                    // forms a single value with an empty key.
                    OkHttpUtils.postString().tag(tag)
                            .url(SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "") + "AddStocks")
                            .content("=" + AesActivity.encrypt(jsonObject.toString()))
                            .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    String decrypt = AesActivity.decrypt(response);
                                    // A null or "[]" reply counts as no data and leaves the dialog
                                    // open for another try.
                                    if (decrypt == null || "[]".equals(decrypt)) {
                                        Toast.makeText(PartsDayClearListActivity.this, "此单无数据", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Type type = new TypeToken<List<DayClearScanBean>>() {
                                    }.getType();
                                    // The reply is a list of DayClearScanBean, and only its first
                                    // entry is used for the document number and id.
                                    tempList = new Gson().fromJson(decrypt, type);
                                    encodeTextView.setText("" + tempList.get(0).getPurchaseNo());
                                    sum++;
                                    dayClearPurchaseID = tempList.get(0).getPurchaseID();
                                    editDocumentNumber.setVisibility(View.VISIBLE);
                                    editDocumentNumber.setText(sum + "");
                                    Toast.makeText(PartsDayClearListActivity.this, "编辑成功", Toast.LENGTH_SHORT).show();
                                    // The dialog closes only after a reply with data; the list is
                                    // not reloaded here.
                                    alertDialog.dismiss();
                                }
                            });
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helpers exist only if the dialog's search or property popup ran, hence the null
        // checks.
        if (warePropertyUtils != null) {
            warePropertyUtils.onDestroy();
        }
        if (wareBeanUtils != null) {
            wareBeanUtils.onDestroy();
        }
    }

    //点击配件性质图像，弹出PopWindow
    private void bottomPopupWindow(View view) {

        // With no property names there is nothing to show, so no popup opens.
        if (temps.size() == 0) {
            return;
        }
        checkBeanArrayList.clear();
        Object[] objects = temps.toArray();
        for (Object object : objects) {
            CheckBean checkBean = new CheckBean();
            checkBean.setName(object + "");
            checkBeanArrayList.add(checkBean);
        }

        View view1 = this.getLayoutInflater().inflate(R.layout.moving_edit_detail_item_subitem, null);
        // A fixed 300 by 300 pixel focusable popup, dropped down under the tapped image.
        PopupWindow window = new PopupWindow(view1, 300, 300, true);
        window.setBackgroundDrawable(new ColorDrawable());
        window.setFocusable(true);
        window.setAnimationStyle(R.style.Popupwindow);
        window.showAsDropDown(view, 0, 0);

        ListView listView = view1.findViewById(R.id.poplistview);
        PopAdapter adapter = new PopAdapter(checkBeanArrayList, this);
        listView.setAdapter(adapter);
        // Closing the popup restores the window brightness, the same way the edit dialog does.
        window.setOnDismissListener(() -> Tools.makeWindowLight(PartsDayClearListActivity.this));
        listView.setOnItemClickListener((parent, view2, position, id) -> {
            String name = checkBeanArrayList.get(position).getName();
            // Picking a different property empties the target ware, because ware candidates are
            // filtered by property.
            if (!(partDetail.getText().toString().equals(name))) {
                AutoCompleteTextView tiaozhenghuowei = alertDialog.findViewById(R.id.tiaozhenghuowei);
                tiaozhenghuowei.setText("");
            }
            partDetail.setText(name);
            window.dismiss();
        });
    }

    /**
     * 设置listview的刷新和加载模式
     */
    private void setupListView() {
        // 刷新效果
        ProgressLayout header = new ProgressLayout(this);
        refreshLayout.setHeaderView(header);
        // Sets the refresh header and turns off the refresh animation on overscroll.
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The spinner stops after one second whether or not the request has answered.
                new Handler().postDelayed(refreshLayout::finishRefreshing, 1000);
                if (bean != null) {
                    dayClearList.clear();
                    adapter.notifyDataSetChanged();
                    // Bumping the generation makes replies to earlier requests skip the append, so
                    // old pages cannot mix into the fresh list.
                    requestGeneration++;
                    pageIndex = 1;
                    requestDayClearData(getDayClearJsonObject(bean, 1, pageSize, requestDate));
                }
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(refreshLayout::finishLoadmore, 1000);
                if (bean != null) {
                    // The page number advances before sending. A failed request of this generation
                    // moves it back, so the same page is asked for again.
                    pageIndex = pageIndex + 1;
                    requestDayClearData(getDayClearJsonObject(bean, pageIndex, pageSize, requestDate));
                }
            }
        });
    }

    private void requestDayClearData(JSONObject json) {
        // The JSON is encrypted and put into the query string of a GET request.
        String encrypt = AesActivity.encrypt(json.toString());
        String parameter = "GetStocksDayPart" + "?parameter=" + encrypt;
        // Captures the generation at send time so both callbacks can tell whether the list was
        // reset since.
        final int generation = requestGeneration;

        OkHttpUtils.get()
                .tag(tag)
                .url(SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "") + parameter).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Steps back only when nothing reset the list meanwhile, the failed
                        // request was for the current page, and that page is past 1. For example,
                        // if page 3 fails, pageIndex becomes 2 and the next load-more asks for 3
                        // again.
                        if (generation == requestGeneration && json.optInt("PageIndex") == pageIndex && pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String errorMsg) {
                        // The second onError overload applies the same rollback rule, so a failure
                        // is rolled back whichever overload the callback calls.
                        super.onError(call, e, id, errorMsg);
                        if (generation == requestGeneration && json.optInt("PageIndex") == pageIndex && pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that fails to decrypt is ignored, and pageIndex is not stepped
                        // back for it.
                        String decrypt = AesActivity.decrypt(response);
                        if (decrypt != null) {
                            Type type = new TypeToken<ArrayList<ResponseDayClearBean>>() {
                            }.getType();
                            List<ResponseDayClearBean> dayClearBeans = new Gson().fromJson(decrypt, type);
                            // Appends only if no reset happened since this request was sent.
                            if (adapter != null && generation == requestGeneration) {
                                // Appends at the end, so each load-more page follows the rows
                                // already shown since the last clear.
                                dayClearList.addAll(dayClearList.size(), dayClearBeans);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * 日清盘点 查询所需要传递的参数
     */
    private JSONObject getDayClearJsonObject(PartsMoveStoreHouseBean bean, int index, int pageSize, String ioDate) {
        // Maps the bean's filters onto the server's key names, for example getEncoding to partNo
        // and getProductPlace to Factory.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("partNo", bean.getEncoding());
            jsonObject.put("BarCode", bean.getBarcode());
            jsonObject.put("nameC", bean.getPartsName());
            jsonObject.put("sType", bean.getType());
            jsonObject.put("Model", bean.getSpecification());
            jsonObject.put("brand", bean.getBrand());
            jsonObject.put("Factory", bean.getProductPlace());
            jsonObject.put("depot", bean.getStoreHouse());
            jsonObject.put("ware", bean.getGoodsAllocation());
            jsonObject.put("bVQtyZero", bean.getFilterParts());
            jsonObject.put("ImageIndex", bean.getPictureType());
            // Read from the preference key "bPromote" with default false and sent as "bPrompt".
            // The cast throws if a non-boolean is stored under that key.
            boolean bPrompt = (boolean) SharedPreferencesUtil.getData(this, "bPromote", false);
            jsonObject.put("bPrompt", bPrompt);
            jsonObject.put("IODate", ioDate);
            // PageIndex is stored here so the error callbacks can compare it with the current
            // pageIndex.
            jsonObject.put("PageIndex", index);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            // On a JSONException the object is still returned, holding the keys put before the
            // failure.
            e.printStackTrace();
        }

        return jsonObject;
    }

    @OnClick({R.id.parts_back, R.id.date, R.id.iv_scanner, R.id.open_parts_list, R.id.edit_document})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.parts_back:
                finish();
                break;
            case R.id.iv_scanner:
                // Asks for the camera permission first; the scan result returns through
                // onActivityResult under the CAMERA request code.
                CommonUtils.givePermission(this, o -> startActivityForResult(new Intent(this, CaptureActivity.class), Constants.RequestCode.CAMERA), Manifest.permission.CAMERA);
                break;
            case R.id.date:
                showPop();
                // The date popup's dismiss listener undoes this dimming.
                Tools.makeWindowDark(this);
                break;
            case R.id.edit_document:
                // Editing the document works only in check mode; in other modes the click does
                // nothing.
                if ("dayClearCheck".equals(dayClearCheck)) {
                    SearchBean searchBean = new SearchBean();
                    if (dayClearScanBean != null) {
                        searchBean.setCangku(dayClearScanBean.getDepot());
                        // Copies the document's depot, dates, remarks and agents into the search
                        // bean, which stays empty without a document.
                        searchBean.setStartdata(dayClearScanBean.getPurchaseDate());
                        searchBean.setEnddata(dayClearScanBean.getIODate());
                        searchBean.setRemarks(dayClearScanBean.getRemarks());
                        searchBean.setJingbanren(dayClearScanBean.getSAgenters());
                    }
                    Intent intent = new Intent(this, AddInventory2Activity.class);
                    intent.putExtra("fromKey", 1);
                    intent.putExtra("searchBean", searchBean);
                    intent.putExtra("purchaseId", "".equals(dayClearPurchaseID + "") ? tempList.get(0).getPurchaseID() : dayClearPurchaseID);
                    startActivity(intent);
                    // This screen finishes after starting the document screen, so back does not
                    // return here.
                    finish();
                }
                break;
            case R.id.open_parts_list:
                AppManager.getAppManager().finishToActivity(DayInventoryActivity.class);
                break;
            default:
                break;
        }
    }

    //显示POPWindow
    private void showPop() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the PopupWindow supplies the size.
        View contentView = mLayoutInflater.inflate(R.layout.pop_term_select, null);
        TextView mCancelTv = contentView.findViewById(R.id.tv_start_time);
        wlStartYear = contentView.findViewById(R.id.wl_start_year);
        wlStartMonth = contentView.findViewById(R.id.wl_start_month);
        wlStartDay = contentView.findViewById(R.id.wl_start_day);
        TextView mSureTv = contentView.findViewById(R.id.tv_ok);
        int popupWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        final PopupWindow mPop = new PopupWindow(contentView, popupWidth, popupHeight, true);
        // A transparent background together with outside touch lets a tap outside close the popup.
        mPop.setBackgroundDrawable(new ColorDrawable(0));
        mPop.setOutsideTouchable(true);
        //初始化
        initWheelView(contentView);
        // Resets the picked date each time, so a scroll from an earlier opening does not count
        // now.
        nYear = 0;
        // The title shows today's date, whatever date is currently selected.
        mCancelTv.setText(CommonUtils.getCurrentDate());
        mPop.setOnDismissListener(() -> Tools.makeWindowLight(PartsDayClearListActivity.this));
        //确定
        mSureTv.setOnClickListener(v -> {
            mPop.dismiss();
            String dateStr;
            // nYear stays 0 until a wheel scroll has finished in this popup, so confirming without
            // scrolling uses today's date.
            if (nYear == 0) {
                // The unscrolled path gives a zero-padded date such as 2024-03-05.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                dateStr = simpleDateFormat.format(new Date());
                date.setText(dateStr);
            } else {
                // The scrolled path is not padded, so the same day reads 2024-3-5. requestDate
                // takes whichever text was set.
                dateStr = nYear + "-" + nMonth + "-" + nDay;
                date.setText(dateStr);
            }
            // The list is cleared and the generation bumped even without a bean, in which case no
            // new request follows.
            dayClearList.clear();
            adapter.notifyDataSetChanged();
            requestDate = date.getText().toString();
            requestGeneration++;
            pageIndex = 1;
            if (bean != null) {
                requestDayClearData(getDayClearJsonObject(bean, 1, pageSize, requestDate));
            }
        });
        // Shown at the bottom of the activity's decor view.
        mPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    //初始化时间控件
    private void initWheelView(View mContentView) {

        //设置时间
        Calendar c = Calendar.getInstance();
        curYear = c.get(Calendar.YEAR);//当前年
        // Calendar months start at 0, so 1 is added to get 1 to 12.
        curMonth = c.get(Calendar.MONTH) + 1;//当前月
        int curDay = c.get(Calendar.DAY_OF_MONTH);//当前日
        //时间选择控件
        wlStartYear = mContentView.findViewById(R.id.wl_start_year);
        // Looks up the same wheels showPop already assigned, inside the popup's view.
        wlStartMonth = mContentView.findViewById(R.id.wl_start_month);
        wlStartDay = mContentView.findViewById(R.id.wl_start_day);

        // The year wheel runs from 2000 to 2100, so a wheel index plus 2000 gives the year.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(PartsDayClearListActivity.this, 2000, 2100);
        numericWheelAdapter.setLabel(" ");
        wlStartYear.setViewAdapter(numericWheelAdapter);
        numericWheelAdapter.setTextColor(R.color.black);
        numericWheelAdapter.setTextSize(20);
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);
        // Changing the year rebuilds the day wheel. For example, year 2024 with month 2 gives 29
        // days.
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            curYear = newValue + 2000;
            initStartDayAdapter();
        });
        // Months are shown as 01 to 12; wheel index plus 1 gives the month.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(PartsDayClearListActivity.this, 1, 12, "%02d");
        numericWheelAdapter1.setLabel(" ");
        wlStartMonth.setViewAdapter(numericWheelAdapter1);
        numericWheelAdapter1.setTextColor(R.color.black);
        numericWheelAdapter1.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            curMonth = newValue + 1;
            initStartDayAdapter();
        });
        // The day adapter is built for today's year and month before the wheel positions are set.
        initStartDayAdapter();


        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);//初始化时间
        // Day index is the day minus 1; for example, the 15th sits at index 14.
        wlStartDay.setCurrentItem(curDay - 1);
    }

    //  开始时间日期适配器
    private void initStartDayAdapter() {
        // Sized by curYear and curMonth from the changing listeners, not by the nYear and nMonth
        // of the last finished scroll.
        NumericWheelAdapter startNumericWheelAdapter = new NumericWheelAdapter(PartsDayClearListActivity.this, 1, getDay(curYear, curMonth), "%02d");
        startNumericWheelAdapter.setLabel(" ");
        wlStartDay.setViewAdapter(startNumericWheelAdapter);
        startNumericWheelAdapter.setTextColor(R.color.black);
        startNumericWheelAdapter.setTextSize(20);
        wlStartDay.setCyclic(true);

        // Adds the shared scroll listener to the day wheel each time the day adapter is rebuilt.
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * Shared by all three wheels. After any scroll it recomputes the date from the three wheel
     * positions.
     */
    private final OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Turns wheel indexes into calendar values, for example index 24 into 2024.
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            setCorrectDay();
            // Writes the date unpadded into the date field, which showPop later reads back as
            // requestDate.
            date.setText(nYear + "-" + nMonth + "-" + nDay);
        }
    };

    /**
     * Returns the number of days in a month. Leap years follow the Gregorian rule. For example,
     * getDay(2024, 2) is 29, getDay(2023, 2) is 28 and getDay(2023, 4) is 30.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag;
        // Selects case 0 for leap years, so 2000 is a leap year but 1900 is not.
        switch ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 0 : 1) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    //  设置用户选择当月的天数的最大值，设置默认值
    private void setCorrectDay() {
        // cDay is the zero-based day-wheel index.
        int cDay = wlStartDay.getCurrentItem();
        boolean flag;
        // Uses the same leap-year test as getDay, applied to the picked year.
        switch ((nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0 ? 0 : 1) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (nMonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                // Months of 31 days take the index as is, so index 30 gives 31.
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 2:
                // February indexes past 27 wrap around. In a leap year index 28 gives 29 and index
                // 29 gives 1; otherwise index 28 gives 1.
                if (cDay > 27) {
                    if (flag) {
                        nDay = cDay % 29 + 1;
                    } else {
                        nDay = cDay % 28 + 1;
                    }
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            default:
                // Months of 30 days wrap only index 30, which gives 1; index 29 gives 30.
                if (cDay > 29) {
                    nDay = cDay % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
        }
    }

    /**
     * 根据扫描内容更新列表
     */
    private void refreshList(String barCode) {
        // Runs the raw scan through BusinessUtils and uses the value filterScanResult returns for
        // the part-barcode label.
        BusinessUtils.filterScanResultBridge(barCode, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String source, Map<String, String> result, int codeType) {
                String scanResult = BusinessUtils.filterScanResult(source, result, "配件条码");
                // A scan does nothing unless a query bean exists.
                if (bean != null) {
                    dayClearList.clear();
                    adapter.notifyDataSetChanged();

                    // Replaces the query with one holding only the barcode, so later refreshes and
                    // load-mores drop the earlier filters.
                    bean = new PartsMoveStoreHouseBean();
                    bean.setBarcode(scanResult);
                    requestGeneration++;
                    pageIndex = 1;

                    requestDayClearData(getDayClearJsonObject(bean, 1, pageSize, requestDate));
                }
            }
        });
    }

    /**
     * Row views that ButterKnife binds in the constructor; each inflated row stores one holder as
     * its tag.
     */
    static class ViewHolderDayClear {
        @BindView(R.id.tv_part_no)
        TextView partNo;
        @BindView(R.id.tv_part_name)
        TextView nameC;
        @BindView(R.id.tv_property)
        TextView sWareProperty;
        @BindView(R.id.tv_brand)
        TextView brand;
        @BindView(R.id.tv_factory)
        TextView factory;
        @BindView(R.id.tv_depot)
        TextView depot;
        @BindView(R.id.tv_ware)
        TextView ware;
        @BindView(R.id.tv_qty)
        TextView qty;
        @BindView(R.id.tv_v_qty)
        TextView vQty;
        @BindView(R.id.tv_ini_qty)
        TextView iniQty;
        @BindView(R.id.tv_i_qty)
        TextView iQty;
        @BindView(R.id.tv_o_qty)
        TextView oQty;
        @BindView(R.id.tv_end_qty)
        TextView endQty;
        @BindView(R.id.tv_b_image)
        TextView tv_has_image;
        @BindView(R.id.tv_partno_a)
        TextView tv_partno_a;
        @BindView(R.id.tv_model)
        TextView tv_model;
        @BindView(R.id.tv_inventory_date)
        TextView tv_inventory_date;
        @BindView(R.id.tv_product_no)
        TextView tv_product_no;
        @BindView(R.id.tv_stype)
        TextView sType;
        @BindView(R.id.tv_b_stock)
        TextView checkShow;

        ViewHolderDayClear(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class Adapter extends BaseAdapter {
        private final boolean hasCheckQtyPermission;

        Adapter() {
            // Menu right checked once, when the adapter is created. Without it, rows show a
            // no-permission text in place of book and dynamic quantities.
            hasCheckQtyPermission = RequestDictionaries.getInstance().getMenuRight("41833");
        }

        @Override
        public int getCount() {
            // Returns the list size, which is 0 for an empty list.
            if (dayClearList.size() > 0) {
                return dayClearList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (dayClearList.size() > 0) {
                return dayClearList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            if (dayClearList.size() > 0) {
                return position;
            }
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderDayClear holder;
            // Recycled rows reuse the holder stored in their tag instead of binding again.
            if (convertView != null) {
                holder = (ViewHolderDayClear) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(PartsDayClearListActivity.this).inflate(R.layout.parts_list_item_day_clear_layout, null);
                holder = new ViewHolderDayClear(convertView);
                convertView.setTag(holder);
            }
            if (dayClearList.size() == 0) {
                return convertView;
            }
            if (position > dayClearList.size()) {
                return convertView;
            }


            final ResponseDayClearBean dayClearBean = dayClearList.get(position);
            holder.tv_has_image.setVisibility(dayClearBean.isBImage() ? View.VISIBLE : View.GONE);
            holder.tv_partno_a.setText(dayClearBean.getPartNo_A());
            holder.partNo.setText(dayClearBean.getPartNo());
            holder.nameC.setText(dayClearBean.getNameC());
            // An empty property is shown as the same default literal that the confirm check
            // exempts.
            holder.sWareProperty.setText(TextUtils.isEmpty(dayClearBean.getSWareProperty()) ? "完好" : dayClearBean.getSWareProperty());
            holder.brand.setText(dayClearBean.getBrand());
            holder.tv_model.setText(dayClearBean.getModel());
            holder.tv_inventory_date.setText(dayClearBean.getInventoryDateRemark());
            holder.tv_product_no.setText(dayClearBean.getProductNo());
            holder.depot.setText(dayClearBean.getDepot());
            holder.factory.setText(dayClearBean.getFactory());
            holder.ware.setText(dayClearBean.getWare());
            holder.sType.setText(dayClearBean.getStype());
            // The badge marks rows held by another check document, the same rows the click handler
            // refuses.
            if (dayClearBean.isInstocksID()) {
                holder.checkShow.setVisibility(View.VISIBLE);
            } else {
                holder.checkShow.setVisibility(View.GONE);
            }

            // Only book and dynamic quantities depend on the right; opening, in, out and ending
            // quantities always show.
            if (hasCheckQtyPermission) {
                //账面数、动态数
                holder.qty.setText(formatStr("账面数：", CommonUtils.keepTwoDecimal2(dayClearBean.getQty())));
                holder.vQty.setText(formatStr("动态数：", CommonUtils.keepTwoDecimal2(dayClearBean.getVqty())));
            } else {
                holder.qty.setText(formatStr("账面数：", "无权"));
                holder.vQty.setText(formatStr("动态数：", "无权"));
            }
            holder.iniQty.setText(formatStr("期初数：", CommonUtils.keepTwoDecimal2(dayClearBean.getIniQty())));
            holder.iQty.setText(formatStr("本期入：", CommonUtils.keepTwoDecimal2(dayClearBean.getIQty())));
            holder.oQty.setText(formatStr("本期出：", CommonUtils.keepTwoDecimal2(dayClearBean.getOQty())));
            holder.endQty.setText(formatStr("期末数：", CommonUtils.keepTwoDecimal2(dayClearBean.getEndQty())));
            // A tap on the part number opens the detail screen with the row and current document,
            // separately from the row click.
            holder.partNo.setOnClickListener(view -> {
                Intent intent = PartsDetailActivity.getStartDayInventoryIntent(PartsDayClearListActivity.this, dayClearBean, dayClearScanBean);
                startActivity(intent);
            });

            return convertView;
        }

        private CharSequence formatStr(String title, String str) {
            // Simple concatenation, for example a label and "5.00" become the label followed by
            // 5.00.
            return String.format(Locale.getDefault(), "%s%s", title, str);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void initView() {

    }

    private BroadcastReceiver mReceiver;
    /**
     * Filter for the hardware scanner's result broadcast; the receiver below is registered with
     * it.
     */
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");

    private void scanMethods() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a broadcast whose state is "ok" triggers a reload with the scanned code.
                String content = intent.getStringExtra("SCAN_BARCODE1");
                String sState = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(sState)) {
                    refreshList(content);
                }
            }

        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReceiver != null) {
            // Registered on resume and unregistered on pause, so scans reach only the visible
            // screen.
            registerReceiver(mReceiver, mFilter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void alpsReceive(String data) {
        super.alpsReceive(data);
        // Scans delivered through BaseActivity's alpsReceive take the same path as broadcasts.
        refreshList(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera scan with data is used; its text comes from the "result" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.CAMERA) {
            if (data != null) {
                refreshList(data.getStringExtra("result"));
            }
        }
    }

}
