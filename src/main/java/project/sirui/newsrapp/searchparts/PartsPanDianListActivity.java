/*
 * Shows a paged list of stock parts for an inventory count and lets the user open a row for
 * editing against the current count document. When launched from the add-inventory flow, the
 * intent carries an encrypted first page, the search criteria (bean) and the count document
 * (dayClearScanBean). Pull-to-refresh, load-more and barcode scans (camera, broadcast receiver or
 * alpsReceive) rebuild the query with getCheckJsonObject and send it through requestCheckData,
 * which appends the decrypted rows to checkBeans for Adapter. checkBeans, pageIndex and
 * requestGeneration are shared by all these paths, and every clear bumps the generation so older
 * replies are ignored. Saved edits come back as EDIT_INVENTORY events that update the document
 * number, raise the saved-edit badge and trigger a refresh.
 */
package project.sirui.newsrapp.searchparts;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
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
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.inventory.AddInventory2Activity;
import project.sirui.newsrapp.inventorykeeper.inventory.EditInventoryActivity;
import project.sirui.newsrapp.inventorykeeper.inventory.InventoryActivity;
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
import project.sirui.newsrapp.searchparts.bean.ResponseCheckBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

public class PartsPanDianListActivity extends BaseActivity {
    @BindView(R.id.parts_back)
    ImageView partsBack;
    @BindView(R.id.open_parts_list)
    TextView openPartsList;
    @BindView(R.id.parts_list_view)
    ListView partsListView;
    @BindView(R.id.iv_scanner)
    ImageView iv_scanner;
    @BindView(R.id.edit_document)
    TextView editDocument;
    @BindView(R.id.encode_text_view)
    TextView encodeTextView;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.edit_document_number)
    TextView editDocumentNumber;
    /**
     * Rows shown by Adapter. The list is only appended to or cleared, never replaced, so the
     * adapter always reads this same instance.
     */
    List<ResponseCheckBean> checkBeans = new ArrayList<>();
    /**
     * Filled asynchronously from the A058 parameter in onCreate and null until that reply arrives.
     * The item click treats null like any value other than "0".
     */
    private String checkMode;
    private Adapter adapter;
    /**
     * The "AddInventoryActivity" intent extra. Only when it equals that exact string does onCreate
     * load the seed data and does edit_document do anything.
     */
    private String inventoryScan;
    /**
     * Current count document, taken from the intent and replaced by each EDIT_INVENTORY event. Its
     * depot decides which rows may be opened, and its fields are sent with every AddStocks
     * request.
     */
    private DayClearScanBean dayClearScanBean;
    private AlertDialog alertDialog;
    private WareBeanUtils wareBeanUtils;
    private WarePropertyUtils warePropertyUtils;
    private TextView detailPartsProperty;
    /**
     * Scratch list shared by the ware-suggestion watcher and the property search. Each clears it
     * before filling, so whichever ran last owns the contents that bottomPopupWindow and the
     * BottomPopView callback read.
     */
    private List<String> temps = new ArrayList<>();
    /**
     * Number of edits saved while this screen is open, shown in editDocumentNumber. It is raised
     * by each EDIT_INVENTORY event and by each non-empty AddStocks reply.
     */
    private int sum = 0;
    private BroadcastReceiver mReceiver;
    private String inventoryPurchaseId;
    /**
     * Replaced by each non-empty AddStocks reply. edit_document falls back to its first entry when
     * inventoryPurchaseId is the empty string.
     */
    private List<DayClearScanBean> tempList = new ArrayList<>();
    private List<CheckBean> checkBeanArrayList = new ArrayList<>();
    /**
     * Last page requested. It is reset to 1 on every clear, raised by load-more before the request
     * is sent, and stepped back by a failed request.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Bumped each time the list is cleared, so replies to requests sent before that are dropped.
     */
    private int requestGeneration = 0;
    /**
     * Search criteria for GetTakeStockPart, taken from the intent. While it is null, refresh,
     * load-more and scans send nothing.
     */
    PartsMoveStoreHouseBean bean;
    /**
     * Registered in onResume for the receiver that scanMethods builds.
     */
    IntentFilter mFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must precede setupListView and setAdapter, because both use bound views
        // that are null until then.
        setContentView(R.layout.activity_parts_pan_dian_list);
        ButterKnife.bind(this);
        adapter = new Adapter();
        partsListView.setAdapter(adapter);
        setupListView();
        Intent intent = getIntent();
        inventoryScan = intent.getStringExtra("AddInventoryActivity");
        // The seed data, criteria and document are read only in the add-inventory flow; otherwise
        // the list stays empty and bean stays null.
        if ("AddInventoryActivity".equals(inventoryScan)) {
            // The reply arrives later, so rows clicked before it lands are checked as if checkMode
            // were not "0".
            RequestOutPutStorage.getInstance().getParameter(tag, "A058", "0", bean -> {
                checkMode = bean.getParaValue();
            });
            String pandianResponse = intent.getStringExtra("PandianResponse");
            bean = intent.getParcelableExtra("PandiansaomiaoBean");
            dayClearScanBean = (DayClearScanBean) intent.getSerializableExtra("PandianBean");
            if (dayClearScanBean != null) {
                inventoryPurchaseId = "" + dayClearScanBean.getPurchaseID();
                encodeTextView.setText(dayClearScanBean.getPurchaseNo());
            }

            // The seed page arrives encrypted as a JSON array of ResponseCheckBean. If decryption
            // yields null, the list starts empty.
            String response = AesActivity.decrypt(pandianResponse);
            if (response != null) {
                List<ResponseCheckBean> responsePanDian = new Gson().fromJson(response, new TypeToken<ArrayList<ResponseCheckBean>>() {
                }.getType());
                if (adapter != null && checkBeans != null) {
                    // Appending at the end mirrors how later pages are added by requestCheckData.
                    checkBeans.addAll(checkBeans.size(), responsePanDian);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        // Checks run in this order: a document must exist, the row must not already be in another
        // count, quantities must match unless checkMode is "0", and the row's depot must equal the
        // document's.
        partsListView.setOnItemClickListener((adapterView, view, i, l) -> {
            ResponseCheckBean selectBean = checkBeans.get(i);
            if (dayClearScanBean != null) {
                if (selectBean.isInstocksID()) {
                    showToast("当前记录在其他盘点单中，请检查！");
                    return;
                }

                // For example, with checkMode "1", a row with Qty 5 and Vqty 4 is refused with a
                // toast. With checkMode "0" the same row passes on to the depot check.
                if (!"0".equals(checkMode) && !selectBean.isInstocksID()) {
                    if (selectBean.getQty() != selectBean.getVqty()) {
                        showToast("账面数和动态数不相等，不能盘点！");
                        return;
                    }
                }

                String depot = dayClearScanBean.getDepot();
                // Only rows in the document's depot open EditInventoryActivity; that screen
                // reports back through the EDIT_INVENTORY event handled in onEventBus.
                if (depot.equals(selectBean.getDepot())) {
                    EditInventory inventory = new EditInventory();
                    inventory.setPartInno(selectBean.getPartinno());
                    inventory.setProductNo(selectBean.getProductNo());
                    inventory.setDepot(selectBean.getDepot());
                    inventory.setWare(selectBean.getWare());
                    inventory.setDayClearScanBean(dayClearScanBean);
                    Intent intent1 = new Intent(this, EditInventoryActivity.class);
                    intent1.putExtra("fromKey", 0);
                    intent1.putExtra("EditInventory", inventory);
                    startActivity(intent1);
                } else {
                    showToast("请选择盘点仓库为[" + depot + "]中的商品");
                }
            } else {
                showToast("盘点仓库为空，请检查...");
            }
        });
        // Only builds the receiver. onResume, which runs after onCreate, registers it, and onPause
        // unregisters it.
        scanMethods();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventMessage<Object> event) {
        super.onEventBus(event);
        // Data that is not an EditInventory still triggers the refresh below but leaves the
        // document and the counter untouched.
        if (event.getCode() == Constants.EventCode.EDIT_INVENTORY) {
            if (event.getData() instanceof EditInventory) {
                EditInventory datas = (EditInventory) event.getData();
                // Each event counts as one saved edit, and the event's document becomes the
                // current one for later clicks and for edit_document.
                sum++;
                inventoryPurchaseId = "" + datas.getDayClearScanBean().getPurchaseID();
                dayClearScanBean = datas.getDayClearScanBean();
                editDocumentNumber.setVisibility(View.VISIBLE);
                editDocumentNumber.setText("" + sum);
                encodeTextView.setText(datas.getDayClearScanBean().getPurchaseNo());
            }
            refreshLayout.onRefresh(refreshLayout);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both helpers are created only inside the count dialog's listeners, so they are null if
        // the dialog was never used.
        if (warePropertyUtils != null) {
            warePropertyUtils.onDestroy();
        }

        if (wareBeanUtils != null) {
            wareBeanUtils.onDestroy();
        }
    }

    /**
     * 显示盘点编辑弹框
     *
     * @param selectBean 数据
     */
    private void queryAndShowPopupWindow(ResponseCheckBean selectBean) {
        // Builds a full-screen count dialog for one row. The actual count, suggested wares,
        // property and notes entered here are posted to AddStocks by createInventoryOrder.
        alertDialog = new AlertDialog.Builder(this).setContentView(R.layout.pan_dian_alter_dialog)
                .fullWidth()
                .fullhight()
                .create();
        alertDialog.show();
        // Restores the window brightness whenever the dialog closes, including after a successful
        // save.
        alertDialog.setOnDismissListener(dialog -> Tools.makeWindowLight(this));

        ((TextView) alertDialog.findViewById(R.id.move_detail_encode)).setText(selectBean.getPartNo());
        ((TextView) alertDialog.findViewById(R.id.move_detail_parts_name)).setText(selectBean.getNameC());
        ((TextView) alertDialog.findViewById(R.id.move_detail_store_house)).setText(selectBean.getDepot());
        ((TextView) alertDialog.findViewById(R.id.move_detail_goods_allocation)).setText(selectBean.getWare());
        ((TextView) alertDialog.findViewById(R.id.move_detail_dynamic)).setText(CommonUtils.keepTwoDecimal2(selectBean.getQty()));
        ((TextView) alertDialog.findViewById(R.id.move_detail_batch)).setText(selectBean.getProductNo());

        EditText detailNumber = (EditText) alertDialog.findViewById(R.id.move_detail_number_editText);// 实际数目
        // The actual count starts at the book quantity, so the difference starts at zero. The
        // watcher is attached afterwards, so this prefill does not fire it.
        detailNumber.setText(CommonUtils.keepTwoDecimal2(selectBean.getQty()));

        TextView shouldLoseNumber = (TextView) alertDialog.findViewById(R.id.ying_kui_number);
        TextView amount = (TextView) alertDialog.findViewById(R.id.amount);
        detailNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String detailNumberText = s.toString();
                double number;
                try {
                    number = Double.parseDouble(detailNumberText);
                } catch (Exception e) {
                    number = 0.0;
                }
                // Difference and amount are recomputed on every edit. For example, Qty 10 and an
                // input of 12 give 2.0, and with Iprc 5 the amount is 10.0. Unparsable input
                // counts as 0, giving -10.0.
                double realNumber = number - selectBean.getQty();
                shouldLoseNumber.setText(realNumber + "");
                amount.setText(realNumber * selectBean.getIprc() + "");
            }
        });
        // Set explicitly because the watcher did not run for the prefill.
        shouldLoseNumber.setText("0");
        amount.setText("0");
        EditText detailNotes = (EditText) alertDialog.findViewById(R.id.move_detail_notes_editText);// 备注
        detailNotes.setText("");
        // Kept in a field because bottomPopupWindow writes the chosen property into this view.
        detailPartsProperty = (TextView) alertDialog.findViewById(R.id.move_detail_parts_property_editText);// 配件性质
        detailPartsProperty.setText(selectBean.getSWareProperty());
        partsListView.setFocusable(false);
        TextView pandianQuxiao = (TextView) alertDialog.findViewById(R.id.pandianmingziquxiao);
        AutoCompleteTextView adjustWare = (AutoCompleteTextView) alertDialog.findViewById(R.id.adjust_ware);
        adjustWare.setText(selectBean.getWare());
        // Clicking only warns about a missing property; suggestions come from the text watcher
        // below.
        adjustWare.setOnClickListener(editText -> {
            String detailpartsprotperty = detailPartsProperty.getText().toString();
            if ("".equals(detailpartsprotperty)) {
                showToast("配件性质不能为空");
            }
        });
        adjustWare.addTextChangedListener(new TextWatcher() {
            // Last ware chosen from the suggestion popup.
            String str = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String detailpartsprotperty = detailPartsProperty.getText().toString();
                if ("".equals(detailpartsprotperty)) {
                    showToast("配件性质不能为空");
                    return;
                }
                if ("".equals(s.toString())) {
                    return;
                }
                if (temps != null) {
                    temps.clear();
                }

                // Choosing a suggestion calls adjustWare.setText(str), which fires this watcher
                // again. Matching str here stops the popup from reopening for the text just
                // chosen.
                if (str.equals(s.toString())) {
                    return;
                }

                // Queries the wares for this row's depot and the current property under the saved
                // ZTName, then keeps those starting with the typed text. For example, typing "A1"
                // keeps "A101" and "A12" but drops "B1".
                wareBeanUtils = new WareBeanUtils();
                List<WareBean> cangweis = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString(), selectBean.getDepot(),
                        detailPartsProperty.getText().toString(), SharedPreferencesUtil.getData(PartsPanDianListActivity.this, "ZTName", ""));
                for (int i = 0; i < cangweis.size(); i++) {
                    WareBean property = cangweis.get(i);
                    if (property != null) {
                        String ware = property.getWare();
                        if (ware.startsWith(s.toString())) {
                            temps.add(ware);
                        }
                    }
                }
                // When no ware matches, a toast is shown and no popup opens.
                if (temps != null && temps.size() == 0) {
                    CommonUtils.showToast(PartsPanDianListActivity.this, R.string.no_content);
                    return;
                }

                String[] wareandpart = new String[temps.size()];
                BottomPopView.getInstance().bottomPopupWindow(PartsPanDianListActivity.this, temps.toArray(wareandpart), adjustWare, (parent, view, position, id, popupWindow) -> {
                    if (temps != null && temps.size() > 0) {
                        if (position < temps.size()) {
                            // str is set before setText so the re-fired watcher returns at the str
                            // check.
                            str = temps.get(position);
                            adjustWare.setText(str);
                        }
                    }
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Fills temps with every property name stored under the saved ZTName, then shows them in
        // bottomPopupWindow anchored to this button.
        alertDialog.findViewById(R.id.parts_property_search).setOnClickListener(v -> {
            if (temps != null) {
                temps.clear();
            }
            warePropertyUtils = new WarePropertyUtils();
            List<WareProperty> properties = warePropertyUtils.queryAllWareProperty(SharedPreferencesUtil.getData(this, "ZTName", ""));
            for (int i = 0; i < properties.size(); i++) {
                WareProperty property = properties.get(i);
                if (property != null) {
                    temps.add(property.getName());
                }
            }
            bottomPopupWindow(v);
        });
        pandianQuxiao.setOnClickListener(tv -> {
            alertDialog.dismiss();
            Tools.makeWindowLight(this);
        });
        ((TextView) alertDialog.findViewById(R.id.create_move_store_order)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation order: the actual count must be non-empty, then the property must be
                // non-empty, then the adjusted ware.
                String detailNumberText = detailNumber.getText().toString();
                if ("".equals(detailNumberText)) {
                    showToast("实际数不能为空，请输入");
                    return;
                }

                String detailpartsprotperty = detailPartsProperty.getText().toString();
                if ("".equals(detailpartsprotperty)) {
                    showToast("配件性质不能为空，请输入");
                    return;
                }

                String adjust_ware = adjustWare.getText().toString();
                // The adjusted ware may stay empty only when the property is 完好, the same value
                // getView shows for rows with no property.
                if ("".equals(adjust_ware) && !"完好".equals(detailPartsProperty.getText().toString())) {
                    showToast("调整货位不能为空，请输入");
                    return;
                }

                createInventoryOrder();
            }

            private void createInventoryOrder() {
                JSONObject object = new JSONObject();
                try {
                    // PurchaseID falls back to "0" without a document. The plain keys carry the
                    // row as loaded, while the PD-prefixed keys carry the counted quantity, chosen
                    // ware and property.
                    object.put("PurchaseID", dayClearScanBean == null ? "0" : dayClearScanBean.getPurchaseID());
                    object.put("AgentPKID", 0);
                    object.put("SubPKID", 0);
                    object.put("sAgenters", dayClearScanBean.getSAgenters());
                    object.put("StocksType", 0);
                    object.put("PartInno", selectBean.getPartinno());
                    object.put("ware", selectBean.getWare());
                    object.put("sWareProperty", selectBean.getSWareProperty());
                    object.put("Remarks", dayClearScanBean == null ? "" : dayClearScanBean.getRemarks());
                    object.put("ProductNo", selectBean.getProductNo());
                    object.put("PurchaseDate", dayClearScanBean.getPurchaseDate());
                    object.put("qty", selectBean.getQty());
                    object.put("VQty", selectBean.getVqty());
                    object.put("PDQty", detailNumber.getText().toString());
                    object.put("depot", selectBean.getDepot());
                    object.put("PDWare", adjustWare.getText().toString());
                    object.put("PDWareProperty", detailPartsProperty.getText().toString());
                    object.put("SubRemarks", detailNotes.getText().toString());
                    object.put("Iprc", selectBean.getIprc());
                    object.put("PDIprc", selectBean.getIprc());
                    object.put("Operator", SharedPreferencesUtil.getData(PartsPanDianListActivity.this, "UserName", ""));
                    object.put("ZTName", SharedPreferencesUtil.getData(PartsPanDianListActivity.this, "ZTName", ""));
                    object.put("CorpID", SharedPreferencesUtil.getData(PartsPanDianListActivity.this, "CorpID", ""));
                    object.put("LoginID", SharedPreferencesUtil.getData(PartsPanDianListActivity.this, "LoginID", ""));
                    object.put("PhoneMac", SharedPreferencesUtil.getData(PartsPanDianListActivity.this, "PhoneMac", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The endpoint is appended to the server base address saved under IPadress. The
                // body is "=" followed by the encrypted JSON, sent form-encoded.
                OkHttpUtils.postString().tag(tag).url(SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "")
                        + "AddStocks")
                        .content("=" + AesActivity.encrypt(object.toString()))
                        .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                        .build().execute(new StringCallback() {
                    @Override
                    public void onResponse(final String response, int id) {
                        String returnPanDian = AesActivity.decrypt(response);

                        // A null or "[]" reply counts as no data, so the dialog stays open for
                        // another try.
                        if (returnPanDian != null && !"[]".equals(returnPanDian)) {
                            tempList = new Gson().fromJson(returnPanDian, new TypeToken<List<DayClearScanBean>>() {
                            }.getType());
                            // The first returned document becomes the current one, which
                            // edit_document later passes on.
                            encodeTextView.setText("" + tempList.get(0).getPurchaseNo());
                            sum++;
                            inventoryPurchaseId = "" + tempList.get(0).getPurchaseID();
                            editDocumentNumber.setVisibility(View.VISIBLE);
                            editDocumentNumber.setText("" + sum);
                            showToast("编辑成功");
                            alertDialog.dismiss();
                        } else {
                            showToast("此单无数据");
                        }
                    }
                });
            }
        });
    }

    /**
     * 配件性质弹出框
     */
    private void bottomPopupWindow(View view) {
        // With no names in temps, no popup is shown.
        if (temps == null || temps.size() == 0) {
            return;
        }
        // Copies the names into CheckBean items because PopAdapter takes that type. The list is
        // reused, so it is cleared first.
        checkBeanArrayList.clear();
        for (Object o : temps.toArray()) {
            CheckBean checkBean = new CheckBean();
            checkBean.setName(o + "");
            checkBeanArrayList.add(checkBean);
        }
        View contentView = this.getLayoutInflater().inflate(R.layout.moving_edit_detail_item_subitem, null);
        // A fixed 300 by 300 pixel focusable popup is shown directly below the clicked view.
        final PopupWindow window = new PopupWindow(contentView, 300, 300, true);
        window.setBackgroundDrawable(new ColorDrawable());
        window.setFocusable(true);
        window.setAnimationStyle(R.style.Popupwindow);
        window.showAsDropDown(view, 0, 0);

        ListView lv = (ListView) contentView.findViewById(R.id.poplistview);
        lv.setAdapter(new PopAdapter(checkBeanArrayList, this));
        window.setOnDismissListener(() -> Tools.makeWindowLight(this));

        // The picked name goes into the dialog's property field, which the ware watcher and the
        // save check then read.
        lv.setOnItemClickListener((parent, view1, position, id) -> {
            String name = checkBeanArrayList.get(position).getName();
            detailPartsProperty.setText(name);
            if (!detailPartsProperty.getText().toString().equals(name)) {
                ((AutoCompleteTextView) alertDialog.findViewById(R.id.adjust_ware)).setText("");
            }
            window.dismiss();
        });
    }

    /**
     * 下拉刷新与上拉加载更多
     */
    private void setupListView() {
        final ProgressLayout progressLayout = new ProgressLayout(this);
        refreshLayout.setHeaderView(progressLayout);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The spinner stops after a fixed second, independent of when or whether the reply
                // arrives.
                new Handler().postDelayed(refreshLayout::finishRefreshing, 1000);

                if (bean != null && checkBeans != null) {
                    if (adapter != null) {
                        // Clearing and bumping requestGeneration together makes onResponse and
                        // onError ignore any reply to a request sent before this point, such as an
                        // in-flight page 3.
                        checkBeans.clear();
                        adapter.notifyDataSetChanged();
                    }

                    requestGeneration++;
                    pageIndex = 1;
                    requestCheckData(getCheckJsonObject(bean, 1, pageSize));
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(refreshLayout::finishLoadmore, 1000);
                if (bean != null) {
                    // The page is advanced before the request is sent. For example, after pages 1
                    // to 3 a load-more asks for 4, and if that fails onError returns pageIndex to
                    // 3.
                    pageIndex += 1;
                    requestCheckData(getCheckJsonObject(bean, pageIndex, pageSize));
                }
            }
        });
    }

    /**
     * 组装请求参数
     */
    private JSONObject getCheckJsonObject(PartsMoveStoreHouseBean bean, int pageIndex, int pageSize) {
        // Maps the criteria onto the server's query keys and adds paging and the saved session
        // values. A bean created by a scan holds only a barcode, so its other keys carry whatever
        // its getters return. On JSONException the partly filled object is still returned.
        JSONObject object = new JSONObject();
        try {
            object.put("partNo", bean.getEncoding());// 配件编码(A\B码)
            object.put("BarCode", bean.getBarcode());// 配件条码(原厂码)
            object.put("nameC", bean.getPartsName());// 配件名称
            object.put("sType", bean.getType());// 配件类别
            object.put("Model", bean.getSpecification());// 配件规格
            object.put("brand", bean.getBrand());// 品牌
            object.put("Factory", bean.getProductPlace());// 厂家
            object.put("depot", bean.getStoreHouse());// 仓库
            object.put("ware", bean.getGoodsAllocation());// 货位
            object.put("bVQtyZero", bean.getFilterParts());// 过滤零库存
            object.put("ImageIndex", bean.getPictureType());// 图片类型下标
            // The saved bPromote preference is sent as a boolean; false when it was never saved.
            object.put("bPrompt", (boolean) SharedPreferencesUtil.getData(this, "bPromote", false));
            object.put("PageIndex", pageIndex);
            object.put("PageSize", pageSize);
            object.put("OrderModule", SharedPreferencesUtil.getData(this, "OrderModule", ""));
            object.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 请求查询库存
     */
    private void requestCheckData(JSONObject object) {
        String parameter = AesActivity.encrypt(object.toString());
        String url = "GetTakeStockPart" + "?parameter=" + parameter;
        // Captured at send time so the callbacks can tell whether the list has been cleared since.
        final int generation = requestGeneration;
        OkHttpUtils.get().tag(tag)
                .url(SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "") + url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Steps back only when no clear happened since, this request's page is
                        // still the latest one, and that page is above 1. For example, a failed
                        // page 4 with pageIndex 4 returns it to 3, so the next load-more asks for
                        // 4 again. A failed page 1 leaves pageIndex at 1.
                        if (generation == requestGeneration && object.optInt("PageIndex") == pageIndex && pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id, String errorMsg) {
                        super.onError(call, e, id, errorMsg);
                        if (generation == requestGeneration && object.optInt("PageIndex") == pageIndex && pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        // Rows decrypted from the reply are added only if the generation still
                        // matches.
                        String returnFromStore = AesActivity.decrypt(response);
                        if (returnFromStore != null) {
                            List<ResponseCheckBean> responseCheckBeans = new Gson().fromJson(returnFromStore, new TypeToken<ArrayList<ResponseCheckBean>>() {
                            }.getType());
                            if (adapter != null && checkBeans != null && generation == requestGeneration) {
                                // Replies sent since the last clear are appended in arrival order;
                                // nothing matches them to the page that was requested.
                                checkBeans.addAll(checkBeans.size(), responseCheckBeans);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.parts_back, R.id.open_parts_list, R.id.iv_scanner, R.id.edit_document})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.parts_back:
                finish();
                break;
            case R.id.open_parts_list:
                // Opens the inventory list and closes this screen.
                Intent intent0 = new Intent(this, InventoryActivity.class);
                startActivity(intent0);
                finish();
                break;
            case R.id.iv_scanner:
                // The scanner opens only once camera permission is granted; its result comes back
                // in onActivityResult.
                CommonUtils.givePermission(this, granted -> {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent, Constants.RequestCode.CAMERA);
                }, "android.permission.CAMERA");
                break;
            case R.id.edit_document:
                // Acts only in the add-inventory flow. It passes the document's depot, dates,
                // remarks and agents as a SearchBean together with the purchase id to
                // AddInventory2Activity, then closes this screen.
                if ("AddInventoryActivity".equals(inventoryScan)) {
                    SearchBean bean = new SearchBean();
                    if (dayClearScanBean != null) {
                        bean.setCangku(dayClearScanBean.getDepot());
                        bean.setStartdata(dayClearScanBean.getPurchaseDate());
                        bean.setEnddata(dayClearScanBean.getIODate());
                        bean.setRemarks(dayClearScanBean.getRemarks());
                        bean.setJingbanren(dayClearScanBean.getSAgenters());
                    }
                    Intent intent2 = new Intent(this, AddInventory2Activity.class);
                    intent2.putExtra("fromKey", 0);
                    intent2.putExtra("searchBean", bean);
                    // An empty inventoryPurchaseId falls back to the first document from the last
                    // AddStocks reply.
                    intent2.putExtra("purchaseId", "".equals(inventoryPurchaseId) ? tempList.get(0).getPurchaseID() : CommonUtils.keepStringTwoInt(inventoryPurchaseId));
                    startActivity(intent2);
                    finish();
                }
                break;
        }
    }

    /**
     * Every scan path ends here. The scanned text is filtered by BusinessUtils and reduced to its
     * 配件条码 (part barcode) value.
     */
    private void refreshList(String data) {
        BusinessUtils.filterScanResultBridge(data, new BusinessUtils.OnScanFilterListener() {
            @Override
            public void onFilter(String data, Map<String, String> params, int codeType) {
                String barcode = BusinessUtils.filterScanResult(data, params, "配件条码");
                // A scan is ignored until criteria exist. It then replaces them with a new bean
                // holding only the barcode, so filters from the original search no longer apply to
                // later refreshes or pages.
                if (bean != null && checkBeans != null) {
                    if (adapter != null) {
                        checkBeans.clear();
                        adapter.notifyDataSetChanged();
                    }
                    bean = new PartsMoveStoreHouseBean();
                    bean.setBarcode(barcode);
                    requestGeneration++;
                    pageIndex = 1;
                    requestCheckData(getCheckJsonObject(bean, 1, pageSize));
                }
            }
        });
    }

    private void scanMethods() {
        // Only broadcasts whose state is "ok" start a search; the barcode is read from
        // SCAN_BARCODE1.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String code = intent.getStringExtra("SCAN_BARCODE1");
                String status = intent.getStringExtra("SCAN_STATE");
                if ("ok".equals(status)) {
                    refreshList(code);
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReceiver != null) {
            // Registering in onResume and unregistering in onPause keeps the pair balanced and
            // limits broadcast scans to when the screen is in the foreground.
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
    public void alpsReceive(String str) {
        // Scans delivered through the base class take the same path as broadcast and camera scans.
        super.alpsReceive(str);
        refreshList(str);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera-scan result with data starts a search.
        if (resultCode == RESULT_OK && requestCode == Constants.RequestCode.CAMERA && data != null) {
            String result = data.getStringExtra("result");
            refreshList(result);
        }
    }

    class Adapter extends BaseAdapter {
        /**
         * The 41233 menu right is read once, when onCreate creates the adapter, so the shown
         * quantities follow the right as it was at that moment.
         */
        private boolean hasCheckQtyPermission = RequestDictionaries.getInstance().getMenuRight("41233");

        @Override
        public int getCount() {
            // An empty list reports 0 rows, so the ListView shows nothing.
            if (checkBeans != null && checkBeans.size() > 0) {
                return checkBeans.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (checkBeans != null && checkBeans.size() > 0) {
                return checkBeans.get(position);
            }

            return null;
        }

        @Override
        public long getItemId(int position) {
            if (checkBeans != null && checkBeans.size() > 0) {
                return position;
            }

            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderCheck viewHolderCheck;
            // Recycled rows reuse the holder stored in the view's tag; new rows inflate the layout
            // and bind a fresh holder.
            if (convertView != null) {
                viewHolderCheck = (ViewHolderCheck) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(PartsPanDianListActivity.this).inflate(R.layout.parts_list_item_check_layout, null);
                viewHolderCheck = new ViewHolderCheck(convertView);
                convertView.setTag(viewHolderCheck);
            }

            if (position <= checkBeans.size() && checkBeans.size() != 0) {
                ResponseCheckBean bean = checkBeans.get(position);
                viewHolderCheck.tv_has_image.setVisibility(bean.isBImage() ? View.VISIBLE : View.GONE);
                viewHolderCheck.tv_partno_a.setText(bean.getPartNo_A());
                viewHolderCheck.partNo.setText(bean.getPartNo());
                viewHolderCheck.nameC.setText(bean.getNameC());
                // An empty property is shown as 完好, the same value the count dialog treats as
                // needing no adjusted ware.
                viewHolderCheck.sWareProperty.setText(TextUtils.isEmpty(bean.getSWareProperty()) ? "完好" : bean.getSWareProperty());
                viewHolderCheck.brand.setText(bean.getBrand());
                viewHolderCheck.factory.setText(bean.getFactory());
                viewHolderCheck.tv_model.setText(bean.getModel());
                viewHolderCheck.tv_inventory_date.setText(bean.getInventoryDateRemark()); // 最近盘点日期
                viewHolderCheck.tv_product_no.setText(bean.getProductNo());
                viewHolderCheck.depot.setText(bean.getDepot());
                viewHolderCheck.ware.setText(bean.getWare());
                viewHolderCheck.sType.setText(bean.getSType());
                viewHolderCheck.ware.setText(bean.getWare());

                // Without the right, both quantity lines show 无权 instead of numbers.
                if (hasCheckQtyPermission) {
                    viewHolderCheck.qty.setText(formatStr("账面数：", CommonUtils.keepTwoDecimal2(bean.getQty())));
                    viewHolderCheck.vQty.setText(formatStr("动态数：", CommonUtils.keepTwoDecimal2(bean.getVqty())));
                } else {
                    viewHolderCheck.qty.setText(formatStr("账面数：", "无权"));
                    viewHolderCheck.vQty.setText(formatStr("动态数：", "无权"));
                }

                //是否有盘点记录
                if (bean.isInstocksID()) {
                    viewHolderCheck.checkShow.setVisibility(View.VISIBLE);
                } else {
                    viewHolderCheck.checkShow.setVisibility(View.GONE);
                }

                // The listener is set again on every bind, so a recycled row opens the detail for
                // the part it currently shows, along with the current document.
                viewHolderCheck.partNo.setOnClickListener(v -> {
                    Intent intent1 = PartsDetailActivity.getStartInventoryIntent(PartsPanDianListActivity.this,
                            bean, dayClearScanBean);
                    startActivity(intent1);
                });
            }
            return convertView;
        }

        private CharSequence formatStr(String msg, String num) {
            // Joins the label and value, for example "账面数：" and "12.00" become "账面数：12.00".
            return String.format(Locale.getDefault(), "%s%s", msg, num);
        }
    }

    /**
     * Holds one row's views. They are filled when the constructor binds them through the generated
     * binding class.
     */
    static class ViewHolderCheck {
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
        @BindView(R.id.tv_stype)
        TextView sType;
        @BindView(R.id.tv_qty)
        TextView qty;
        @BindView(R.id.tv_v_qty)
        TextView vQty;
        @BindView(R.id.tv_b_stock)
        TextView checkShow;

        ViewHolderCheck(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
