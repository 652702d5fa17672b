/*
 * Shows a paged list of parts that share one exchange code, in one of two modes chosen by the
 * "Purchase" intent extra. Purchase mode fills list2 from GetReceiptPart, and every other value
 * fills list from GetSalePartList. onCreate reads the intent, fills the header, loads page 1 and
 * wires the listeners. Pull-to-refresh, load-more, the zero-quantity switch and the summary/detail
 * tabs then clear or extend the active list through the same two loaders, which encrypt a JSON
 * query, decrypt the reply and append it. PartsAdapter binds rows from the active list and opens
 * editors, detail, print or requirement screens, whose saves update the order number and the
 * badge.
 */
package project.sirui.newsrapp.searchparts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.base.view.twinklingrefreshview.RefreshListenerAdapter;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.base.view.twinklingrefreshview.header.progresslayout.ProgressLayout;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.event.EventMessage;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.callback.Callback;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.purchase.AddPurchaseActivity;
import project.sirui.newsrapp.purchase.PurchaseActivity;
import project.sirui.newsrapp.purchase.bean.EditPurchaseOrderBean;
import project.sirui.newsrapp.purchase.bean.ResponsePurchaseOrderBean;
import project.sirui.newsrapp.purchase.view.PurchaseEditView;
import project.sirui.newsrapp.purchase.view.PurchaseEditView1;
import project.sirui.newsrapp.sale.AddSaleActivity;
import project.sirui.newsrapp.sale.SaleActivity;
import project.sirui.newsrapp.sale.bean.RequestBasketBean;
import project.sirui.newsrapp.sale.bean.ResponseSaveSell;
import project.sirui.newsrapp.sale.view.DispatchOrderView;
import project.sirui.newsrapp.sale.view.EditSaleDetailView;
import project.sirui.newsrapp.searchparts.bean.InventoryJumpBean;
import project.sirui.newsrapp.searchparts.bean.ResponseGetRequireInfoBean;
import project.sirui.newsrapp.searchparts.bean.ResponsePurchasePartsBean;
import project.sirui.newsrapp.searchparts.bean.ResponseSaleBean;
import project.sirui.newsrapp.searchparts.view.SwitchButton;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * isRegisterEvent returns true, so the base class delivers events to onEventBus below.
 */
public class ExchangeGroupActivity extends BaseActivity {

    @BindView(R.id.parts_back)
    ImageView partsBack;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.edit_document)
    TextView editDocument;
    @BindView(R.id.edit_document_number)
    TextView editDocumentNumber;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.partlisttitle)
    TextView partListTitle;
    @BindView(R.id.exchange_number)
    TextView exchangeNumber;
    @BindView(R.id.first_number)
    TextView firstNumber;
    @BindView(R.id.next_number)
    TextView nextNumber;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.filter)
    TextView filter;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.listdown)
    ImageView listDown;
    @BindView(R.id.summarycheck)
    RelativeLayout summaryCheck;
    @BindView(R.id.detailcheck)
    RelativeLayout detailCheck;
    @BindView(R.id.choosetitle)
    LinearLayout chooseTitle;
    @BindView(R.id.sale_number)
    TextView saleNumber;
    @BindView(R.id.open_parts_list)
    TextView openPartsList;
    @BindView(R.id.start_other_activity_layout)
    LinearLayout startOtherActivityLayout;
    /**
     * These are the colours for the selected tab (white) and the unselected tab (white60). They
     * are resolved once in onCreate.
     */
    private int whiteColor;
    private int whiteColor60;
    /**
     * Holds the sale-mode rows. Each page appends the detail list of its reply's first element,
     * and adapter positions index straight into this list.
     */
    private List<ResponseSaleBean.DetailBean> list = new ArrayList<>();
    /**
     * Holds the purchase-mode rows, appended page by page from GetReceiptPart replies and read by
     * the adapter when the mode is "Purchase".
     */
    private List<ResponsePurchasePartsBean> list2 = new ArrayList<>();
    PartsAdapter adapter;
    /**
     * The row last opened in the sale editor or the detail page, or -1 until then. The sale
     * editor's save listener uses it to refresh that row's dynamic quantity.
     */
    private int positions = -1;
    /**
     * True when the basket's order mode equals the summarization string. It is also set when a row
     * click starts a new order, and it is checked against chooseType before rows are added to an
     * existing order.
     */
    private boolean isSummarizing;
    /**
     * Also sent as IsGather in the sale query. It decides whether the ware and batch fields and
     * the swipe buttons show.
     */
    private int chooseType = 0;//0,汇总；1,明细
    /**
     * The basket passed in by the caller. Order editors receive it, and save handlers write the
     * salesman, order number and ID into it.
     */
    private RequestBasketBean requestBasketBean;
    /**
     * The purchase order ID, taken from the edit bean or the intent and replaced by each saved
     * purchase order.
     */
    private int purchaseID;
    private String purchaseNo;
    private String ware;
    private String depot;
    private String extraCode;
    /**
     * The last decoded purchase page. Every reply replaces it; rows live in list2.
     */
    private List<ResponsePurchasePartsBean> tempList2 = new ArrayList<>();
    /**
     * The page last asked for by load-more. The loaders reset it to 1 for a first-page request,
     * and a failed later page steps it back by one, so the next load-more retries that page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * The last decoded sale reply; only its first element's detail list is used.
     */
    private List<ResponseSaleBean> tempList = new ArrayList<>();
    /**
     * Counts the orders saved from this screen since it opened. It is shown as text in
     * editDocumentNumber, which becomes visible on the first save.
     */
    private int sum;
    private PurchaseEditView editView;
    /**
     * The mode flag. Only the exact string "Purchase" selects purchase mode; any other value, null
     * included, selects sale mode.
     */
    String purchase;
    /**
     * Equals "EditPurchase" when an existing purchase order is being edited. Row clicks then go to
     * editView with bjcaigoudanbean instead of editView1.
     */
    private String editPurchase;
    private EditPurchaseOrderBean bjcaigoudanbean;
    private PurchaseEditView1 editView1;
    /**
     * When this is "FirstPage", the order bar stays hidden and sale row clicks only show a
     * message.
     */
    String firstPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_group);
        // Binding has to follow setContentView so that the annotated views exist before anything
        // below uses them.
        ButterKnife.bind(this);
        whiteColor = getResources().getColor(R.color.white);
        whiteColor60 = getResources().getColor(R.color.white60);
        // Both purchase editors are created before clickListener attaches their save listeners.
        editView = new PurchaseEditView();
        editView1 = new PurchaseEditView1();
        adapter = new PartsAdapter();
        listView.setAdapter(adapter);
        Intent intent = getIntent();
        purchase = intent.getStringExtra("Purchase");
        firstPage = intent.getStringExtra("FirstPage");


        // Purchase mode hides the summary/detail tabs. The order comes either from an existing
        // order bean or from plain ID and number extras.
        if ("Purchase".equals(purchase)) {
            chooseTitle.setVisibility(View.GONE);
            editPurchase = intent.getStringExtra("EditPurchase");
            String newPurchase = intent.getStringExtra("NewPurchase");

            if ("EditPurchase".equals(editPurchase)) {

                // getPurchaseID on the next line needs this extra to be present whenever
                // EditPurchase is sent.
                bjcaigoudanbean = (EditPurchaseOrderBean) intent.getSerializableExtra("bjcaigoudanbean");
                purchaseID = bjcaigoudanbean.getPurchaseID();//采购单ID
                purchaseNo = bjcaigoudanbean.getPurchaseNo();//采购单NO

            } else if ("NewPurchase".equals(newPurchase)) {
                // If neither flag matches, purchaseID stays 0 and purchaseNo stays null, and those
                // values are what get persisted below.
                purchaseID = intent.getIntExtra("PurchaseID", 0);//采购单ID
                purchaseNo = intent.getStringExtra("PurchaseNo");//采购单NO


            }
            // Persisted under the Purchase- keys, which addPurchaseOrder writes again after each
            // save.
            SharedPreferencesUtil.saveData(this, "Purchase-purchaseID", purchaseID);
            SharedPreferencesUtil.saveData(this, "Purchase-purchaseNo", purchaseNo);
            saleNumber.setText(purchaseNo);

            requestBasketBean = intent.getParcelableExtra("PurchaseData");
            // The Purchase-Bean extra has to be present. Its exchange code becomes the filter in
            // every GetReceiptPart request.
            ResponsePurchasePartsBean detailPurchaseBean = intent.getParcelableExtra("Purchase-Bean");
            extraCode = detailPurchaseBean.getExta_Code();
            double qty = detailPurchaseBean.getExchangeQty();//换货实际数
            double vQty = detailPurchaseBean.getExchangeVQty();//换货动态数

            exchangeNumber.setText(CommonUtils.keepStringTwoDecimal(extraCode));
            // The two header counts show as the actual quantity followed by a comma, then the
            // dynamic quantity.
            firstNumber.setText(CommonUtils.keepTwoDecimal2(qty) + ",");
            nextNumber.setText(CommonUtils.keepTwoDecimal2(vQty));


            // The first page is requested with the literal size 20, which matches pageSize.
            getRealPurchaseData(1, 20);
            startOtherActivityLayout.setVisibility(View.VISIBLE);

        } else {
            chooseTitle.setVisibility(View.VISIBLE);
            // In sale mode the basket arrives under a different extra key than in purchase mode.
            requestBasketBean = intent.getParcelableExtra("requestBasketBean");

            // When opened from the first page, the order bar stays hidden. Otherwise it shows the
            // sale order number that addSaleOrder stored under "purchaseNo".
            if ("FirstPage".equals(firstPage)) {
                startOtherActivityLayout.setVisibility(View.GONE);
            } else {

                startOtherActivityLayout.setVisibility(View.VISIBLE);
                saleNumber.setText(SharedPreferencesUtil.getData(this, "purchaseNo", "").toString());
            }
            // depot and ware go into WhereStock of the sale query, and the exchange code goes into
            // WherePart.
            depot = intent.getStringExtra("depot");
            ware = intent.getStringExtra("ware");
            extraCode = intent.getStringExtra("Exta_Code");

            exchangeNumber.setText(CommonUtils.keepStringTwoDecimal(extraCode));


            // A missing extra shows as 0.
            double quantity = intent.getDoubleExtra("exchangeQty", 0);//换货实际数
            firstNumber.setText(CommonUtils.keepTwoDecimal2(quantity) + ",");
            double virtualQuantity = intent.getDoubleExtra("ExchangeVQty", 0);//换货动态数
            nextNumber.setText(CommonUtils.keepTwoDecimal2(virtualQuantity));

            // This has to run before getRealData, because the chooseType it sets decides IsGather
            // in the first request.
            setTitleAndType();//设置类型和title


            getRealData(1, 20);
        }


        clickListener();
        setupListView();
        // The switch starts in the stored state and defaults to on when nothing is stored yet.
        boolean bVqtyZero = (boolean) SharedPreferencesUtil.getData(this, "bVqtyZero", true);
        if (bVqtyZero) {
            switchButton.openButton();
        } else {
            switchButton.closeButton();
        }
        // Each toggle stores the new state under bVqtyZero (status 0 stores false, any other
        // status stores true), empties the active list and reloads page 1. Both query builders
        // read the flag from preferences, so it must be saved before the reload.
        switchButton.setOnSwitchListener(() -> {
            int type = switchButton.getCurrentStatus();

            if (type == 0) {
                if ("Purchase".equals(purchase)) {
                    SharedPreferencesUtil.saveData(ExchangeGroupActivity.this, "bVqtyZero", false);
                    if (list2 != null && adapter != null) {
                        list2.clear();
                        adapter.notifyDataSetChanged();
                        getRealPurchaseData(1, 20);
                    }
                } else {
                    SharedPreferencesUtil.saveData(ExchangeGroupActivity.this, "bVqtyZero", false);
                    if (list != null && adapter != null) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                        getRealData(1, 20);
                    }
                }
            } else {
                if ("Purchase".equals(purchase)) {
                    SharedPreferencesUtil.saveData(ExchangeGroupActivity.this, "bVqtyZero", true);
                    if (list2 != null && adapter != null) {
                        list2.clear();
                        adapter.notifyDataSetChanged();
                        getRealPurchaseData(1, 20);
                    }
                } else {
                    SharedPreferencesUtil.saveData(ExchangeGroupActivity.this, "bVqtyZero", true);
                    if (list != null && adapter != null) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                        getRealData(1, 20);
                    }
                }
            }
        });

    }

    /**
     * ADD_PURCHASE_ORDER events carry a ResponsePurchaseOrderBean and are handled like the
     * editors' save callbacks. Other codes are handled only by the base class.
     */
    @Override
    public void onEventBus(EventMessage<Object> event) {
        super.onEventBus(event);
        switch (event.getCode()) {
            case Constants.EventCode.ADD_PURCHASE_ORDER:
                ResponsePurchaseOrderBean lResponsePurchaseOrderBean = (ResponsePurchaseOrderBean) event.getData();
                addPurchaseOrder(lResponsePurchaseOrderBean);
                break;


        }
    }

    /**
     * Sets the initial tab from the basket's order mode: the summarization string gives chooseType
     * 0 and highlights summary, anything else gives 1 and highlights detail. With no basket,
     * chooseType stays 0 and isSummarizing stays false.
     */
    private void setTitleAndType() {
        if (requestBasketBean != null) {
            String orderModer = requestBasketBean.getOrderModer();
            isSummarizing = getString(R.string.summarization_txt).equals(orderModer);
            if (isSummarizing) {
                chooseType = 0;
                summary.setTextColor(whiteColor);
                detail.setTextColor(whiteColor60);
            } else {
                chooseType = 1;
                summary.setTextColor(whiteColor60);
                detail.setTextColor(whiteColor);
            }

        }
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    /**
     * The editors are dropped after the base teardown. Their save listeners call back into this
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        editView = null;
        editView1 = null;
    }

    private void clickListener() {
        partsBack.setOnClickListener(v -> finish());
        // When the sale editor saves, the order is recorded. Then, if a row had been opened, the
        // returned dynamic quantity is copied into that row and only its visible cell is
        // repainted.
        EditSaleDetailView.getInstance().setOnEditSaleDetailViewListener(responseSaveSell -> {
            if (responseSaveSell != null) {
                addSaleOrder(responseSaveSell);
                // positions is set by createOrder or by the part-number detail click. A value of
                // -1 means there is no row to update.
                if (positions != -1) {
                    ResponseSaleBean.DetailBean item = list.get(positions);
                    item.setVQty(responseSaveSell.getVQty());
                    updateSingle(positions, item);
                }
            }
        });
        // Dispatch saves only record the order; no row is touched.
        DispatchOrderView.getInstance().setOnDispatchViewListener(responseSaveSell -> {
            if (responseSaveSell != null) {
                addSaleOrder(responseSaveSell);
            }
        });
        // Both purchase editors report through the same handler as the ADD_PURCHASE_ORDER event.
        editView.setOnSaveReceiptDetailListener(responsePurchaseOrderBean -> addPurchaseOrder(responsePurchaseOrderBean));

        editView1.setOnSaveReceiptDetailListener(responsePurchaseOrderBean -> addPurchaseOrder(responsePurchaseOrderBean));

        // Only with an order number shown does this leave for the order's edit screen. Purchase
        // mode passes the held purchaseID, and sale mode passes the ID stored under "purchaseID"
        // by addSaleOrder. finish() then closes this list.
        editDocument.setOnClickListener(v -> {
            if (!"".equals(saleNumber.getText().toString())) {
                Intent intent = new Intent();
                if ("Purchase".equals(purchase)) {
                    intent.setClass(this, AddPurchaseActivity.class);
                    intent.putExtra("PurchaseID", purchaseID);
                } else {
                    intent.setClass(this, AddSaleActivity.class);
                    intent.putExtra("PurchaseID", SharedPreferencesUtil.getData(ExchangeGroupActivity.this, "purchaseID", ""));
                }

                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, "请添加后再点击", Toast.LENGTH_SHORT).show();
            }
        });
        // Goes back to the order list of the current mode and closes this screen.
        openPartsList.setOnClickListener(v -> {
            Intent intent = new Intent();
            if ("Purchase".equals(purchase)) {
                intent.setClass(this, PurchaseActivity.class);
            } else {
                intent.setClass(this, SaleActivity.class);
            }

            startActivity(intent);
            finish();
        });

    }

    /**
     * An order counts as existing when the order-number text is non-empty. Sale row clicks use
     * this to choose between adding to that order and starting a new one.
     */
    private boolean isHasPurchaseNo() {
        return !TextUtils.isEmpty(saleNumber.getText().toString());
    }

    /**
     * Persists the ID (as a string) and the number, shows the number, and copies the salesman and
     * number into the basket so later editor calls continue the same order. The basket must be
     * non-null here. After two saves the badge reads "2".
     */
    private void addSaleOrder(ResponseSaveSell responseSaveSell) {
        SharedPreferencesUtil.saveData(this, "purchaseID", "" + responseSaveSell.getPurchaseID());
        SharedPreferencesUtil.saveData(this, "purchaseNo", responseSaveSell.getPurchaseNo());
        saleNumber.setText(responseSaveSell.getPurchaseNo());
        requestBasketBean.setSalesman(responseSaveSell.getBrandSalesMan());
        requestBasketBean.setPurchaseNo(responseSaveSell.getPurchaseNo());
        sum++;
        if (editDocumentNumber != null) {
            editDocumentNumber.setText("" + sum);
            editDocumentNumber.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null result is ignored. Otherwise the new number is shown, the ID is held, written into
     * the basket as a string and persisted with the purchaseNo field under the Purchase- keys, and
     * the save is counted.
     */
    private void addPurchaseOrder(ResponsePurchaseOrderBean responsePurchaseOrderBean) {
        if (responsePurchaseOrderBean != null) {
            saleNumber.setText(responsePurchaseOrderBean.getPurchaseNo());
            purchaseID = responsePurchaseOrderBean.getPurchaseID();
            requestBasketBean.setPurchaseID("" + purchaseID);
            requestBasketBean.setPurchaseNo(responsePurchaseOrderBean.getPurchaseNo());
            SharedPreferencesUtil.saveData(ExchangeGroupActivity.this, "Purchase-purchaseID", purchaseID);
            SharedPreferencesUtil.saveData(ExchangeGroupActivity.this, "Purchase-purchaseNo", purchaseNo);
            sum++;
            if (editDocumentNumber != null) {
                editDocumentNumber.setText("" + sum);
                editDocumentNumber.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Refreshes one row's dynamic quantity without rebuilding the list. getChildAt counts from the
     * first visible row, so position 12 with first visible 10 is child 2. Off-screen rows are
     * skipped; they bind the updated item when scrolled back in.
     */
    private void updateSingle(int position, ResponseSaleBean.DetailBean item) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            View view = listView.getChildAt(position - firstVisiblePosition);
            TextView dynamicNumber = (TextView) view.findViewById(R.id.Vqty);
            if (dynamicNumber != null && item != null) {
                dynamicNumber.setText(CommonUtils.keepTwoDecimal2(item.getVQty()));
            }
        }
    }

    /**
     * Requests one page of purchase parts, and page 1 also resets the shared counter. A failure
     * rolls the counter back only while it still equals this request's page. Example: load-more
     * moves it from 2 to 3, page 3 fails, the counter returns to 2, and the next load-more asks
     * for page 3 again.
     */
    private void getRealPurchaseData(final int pageIndex, int pageSize) {
        if (pageIndex == 1) this.pageIndex = 1;
        requestData("GetReceiptPart?parameter=", AesActivity.encrypt(getPurchaseJsonObject(pageIndex, pageSize).toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (pageIndex > 1 && ExchangeGroupActivity.this.pageIndex == pageIndex) {
                    ExchangeGroupActivity.this.pageIndex = pageIndex - 1;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id, String s) {
                if (pageIndex > 1 && ExchangeGroupActivity.this.pageIndex == pageIndex) {
                    ExchangeGroupActivity.this.pageIndex = pageIndex - 1;
                }
                closeDialog();
                // An error text of "1" becomes the "no more data" toast. Any other text is shown
                // as it is.
                if ("1".equals(s)) {
                    showToast("没有更多数据");
                } else {
                    showToast(s);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is decrypted before parsing, because the server answers in the same
                // encrypted form as the request.
                String data = AesActivity.decrypt(response);
                tempList2 = new Gson().fromJson(data, new TypeToken<ArrayList<ResponsePurchasePartsBean>>() {
                }.getType());
                // A null or empty page adds nothing, so the list and the adapter stay as they
                // were.
                if (tempList2 != null && tempList2.size() > 0) {
                    if (adapter != null && list2 != null) {
                        // Appending at the end keeps earlier pages in place, so positions that are
                        // already bound stay valid.
                        list2.addAll(list2.size(), tempList2);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Builds the GetReceiptPart query. The text filters are left empty, so only the exchange code
     * narrows the parts; the zero-quantity flag, depot rights, paging and login fields come from
     * preferences. A JSONException is only printed, and the object is returned with whatever was
     * put before it.
     */
    private JSONObject getPurchaseJsonObject(int pageIndex, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("Code", "");
            jsonObject.put("Name", "");
            jsonObject.put("sType", "");
            jsonObject.put("Model", "");
            jsonObject.put("brand", "");
            jsonObject.put("Factory", "");
            jsonObject.put("UnitCode", "");
            jsonObject.put("depot", "");
            jsonObject.put("ware", "");
            // Read here with default false, while onCreate and the sale query default to true. The
            // two agree once the key has been written.
            jsonObject.put("bVqtyZero", SharedPreferencesUtil.getData(this, "bVqtyZero", false));
            jsonObject.put("Exta_Code", extraCode);
            jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(this, "MgeDepotStr", ""));
            jsonObject.put("DepotRightStr", SharedPreferencesUtil.getData(this, "DepotStr", ""));
            jsonObject.put("ReceiptDepotStr", SharedPreferencesUtil.getData(this, "ReceiptDepotStr", ""));
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Installs the progress header and routes pull-down to refresh() and pull-up to the next page
     * of the active mode. Each spinner is stopped by a fixed one-second timer, not by the reply.
     */
    private void setupListView() {
        final ProgressLayout headerView = new ProgressLayout(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(refreshLayout::finishLoadmore, 1000);
                if ("Purchase".equals(purchase)) {
                    if (list2 != null) {
                        // The counter advances before the request, so a failure can step it back
                        // in the loader callbacks.
                        pageIndex++;
                        getRealPurchaseData(pageIndex, pageSize);
                    }
                } else {
                    if (list != null) {
                        pageIndex++;
                        getRealData(pageIndex, pageSize);
                    }
                }


            }
        });
    }

    /**
     * Pull-down empties the active list and asks for page 1. The loader resets the counter too, so
     * a late failure of an older page no longer matches it.
     */
    private void refresh() {
        new Handler().postDelayed(refreshLayout::finishRefreshing, 1000);
        if ("Purchase".equals(purchase)) {
            if (list2 != null) {
                list2.clear();
                pageIndex = 1;
                getRealPurchaseData(pageIndex, pageSize);
            }
        } else {
            if (list != null) {
                list.clear();
                pageIndex = 1;
                getRealData(pageIndex, pageSize);
            }
        }

    }

    /**
     * Builds the GetSalePartList query in three groups. WherePart has only the exchange code set.
     * WhereStock holds depot rights, depot and ware. OutWhere carries the prompt and zero-quantity
     * flags. Paging, account and login fields sit at the top level.
     */
    private JSONObject getCheckJsonObject(int pageIndex, int pageSize) {
        JSONObject obj = new JSONObject();
        try {
            JSONObject partObj = new JSONObject();
            partObj.put("partNo", "");//配件编码
            partObj.put("nameC", "");//名称
            partObj.put("sType", "");//分类
            partObj.put("Model", "");//车型
            partObj.put("brand", "");//品牌
            partObj.put("Factory", "");//厂家
            partObj.put("Exta_Code", extraCode);
            JSONObject powerObj = new JSONObject();
            String depotStr = SharedPreferencesUtil.getData(this, "DepotStr", "");
            String mgeDepotStr = SharedPreferencesUtil.getData(this, "MgeDepotStr", "");

            // With menu right 303 the query covers the DepotStr depots, otherwise the MgeDepotStr
            // depots. Without that right, IsWaste false is also sent.
            powerObj.put("PowerDepot", RequestDictionaries.getInstance().getMenuRight("303") ? depotStr : mgeDepotStr);

            powerObj.put("OrderModule", SharedPreferencesUtil.getData(this, "OrderModule", ""));
            powerObj.put("depot", depot);
            powerObj.put("ware", ware);
            powerObj.put("ShowDepot", true);
            if (!RequestDictionaries.getInstance().getMenuRight("303")) {
                powerObj.put("IsWaste", false);
            }

            obj.put("PageIndex", pageIndex);//当前页
            obj.put("PageSize", pageSize);//每页显示的条数
            obj.put("CustomerID", SharedPreferencesUtil.getData(this, "ztNote", ""));
            obj.put("JoinType", "LEFTJOIN");//关联方式
            obj.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));//账套名称
            obj.put("CurrentCorpid", SharedPreferencesUtil.getData(this, "CorpID", ""));
            // chooseType 0 asks for gathered (summary) rows, and 1 asks for detail rows that carry
            // ware and batch number.
            obj.put("IsGather", chooseType == 0);//汇总
            obj.put("OrderStr", "partNo,nameC,depot");
            JSONObject outWhereObj = new JSONObject();
            outWhereObj.put("PromptChecked", SharedPreferencesUtil.getData(this, "bPromote", false));
            outWhereObj.put("FilterVQtyZero", SharedPreferencesUtil.getData(this, "bVqtyZero", true));
            obj.put("WherePart", partObj);
            obj.put("WhereStock", powerObj);
            obj.put("OutWhere", outWhereObj);
            obj.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));//客户操作员ID
            obj.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));//手机唯一标识
            // CorpID is sent as a string, while CurrentCorpid above is sent as stored.
            obj.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * The sale counterpart of getRealPurchaseData, with the same page rollback. The reply is a
     * list whose first element holds the page's rows in getDetail; only that element is used.
     */
    private void getRealData(int pageIndex, int pageSize) {
        if (pageIndex == 1) this.pageIndex = 1;
        requestData("GetSalePartList?parameter=", AesActivity.encrypt(getCheckJsonObject(pageIndex, pageSize).toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (pageIndex > 1 && ExchangeGroupActivity.this.pageIndex == pageIndex) {
                    ExchangeGroupActivity.this.pageIndex = pageIndex - 1;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMsg) {
                if (pageIndex > 1 && ExchangeGroupActivity.this.pageIndex == pageIndex) {
                    ExchangeGroupActivity.this.pageIndex = pageIndex - 1;
                }
                closeDialog();
                if ("1".equals(errorMsg)) {
                    showToast("没有更多数据");
                } else {
                    showToast(errorMsg);
                }

            }

            @Override
            public void onResponse(String response, int id) {
                String data = AesActivity.decrypt(response);
                tempList = new Gson().fromJson(data, new TypeToken<ArrayList<ResponseSaleBean>>() {
                }.getType());
                if (tempList != null && tempList.size() > 0 && tempList.get(0) != null) {
                    List<ResponseSaleBean.DetailBean> detail = tempList.get(0).getDetail();
                    if (adapter != null && list != null) {
                        // addAll needs a non-null detail list from the first element.
                        list.addAll(list.size(), detail);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Builds a GET URL by appending the encrypted payload after "parameter=". GetSalePartList goes
     * to the wapi base from UrlRequestInterface, and every other path goes to the stored IPadress.
     * The request is tagged with the activity's tag.
     */
    public void requestData(String url, String data, Callback callBack) {
        if (!url.contains("GetSalePartList")) {
            url = SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "") + url + data;
        } else {
            url = UrlRequestInterface.getWapiFullUrl() + url + data;
        }

        OkHttpUtils
                .get()
                .tag(tag)
                .url(url)
                .build()
                .execute(callBack);
    }

    /**
     * Holds one row's widgets, filled by ButterKnife in the constructor. It is stored as the row
     * view's tag so recycled rows skip the lookups.
     */
    static class ViewHolder {
        @BindView(R.id.tv_part_no)
        TextView tv_part_no;
        @BindView(R.id.tv_b_exchange)
        TextView tv_b_exchange;
        @BindView(R.id.tv_b_prompt)
        TextView tv_b_prompt;
        @BindView(R.id.tv_b_image)
        TextView tv_b_image;
        @BindView(R.id.tv_property)
        TextView tv_property;
        @BindView(R.id.tv_part_name)
        TextView tv_part_name;
        @BindView(R.id.tv_brand)
        TextView tv_brand;
        @BindView(R.id.tv_factory)
        TextView tv_factory;
        @BindView(R.id.tv_partno_a)
        TextView tv_partno_a;
        @BindView(R.id.tv_model)
        TextView tv_model;
        @BindView(R.id.tv_stype)
        TextView tv_stype;
        @BindView(R.id.tv_depot)
        TextView tv_depot;
        @BindView(R.id.tv_product_no)
        TextView tv_product_no;
        @BindView(R.id.tv_ware)
        TextView tv_ware;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_qty)
        TextView tv_qty;
        @BindView(R.id.tv_v_qty)
        TextView tv_v_qty;
        @BindView(R.id.tv_in_way_qty)
        TextView tv_in_way_qty;
        @BindView(R.id.tv_order_qty)
        TextView tv_order_qty;
        @BindView(R.id.button)
        Button button;
        @BindView(R.id.swipe)
        SwipeMenuLayout swipe;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.alterbutton)
        Button alterButton;
        @BindView(R.id.printbutton)
        Button printbutton;
        @BindView(R.id.showButton)
        LinearLayout showButton;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Serves whichever list the mode selects. The count is 0 and the item is null when that list
     * is null.
     */
    class PartsAdapter extends BaseAdapter {

        public PartsAdapter() {

        }

        @Override
        public int getCount() {
            if ("Purchase".equals(purchase)) {
                if (list2 != null) return list2.size();
            } else {
                if (list != null) return list.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if ("Purchase".equals(purchase)) {
                if (list2 != null) return list2.get(position);
            } else {
                if (list != null) return list.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            if ("Purchase".equals(purchase)) {
                if (list2 != null) return position;
            } else {
                if (list != null) return position;
            }
            return 0;
        }

        /**
         * Rows are recycled through the tag holder, so every visibility, text and listener is set
         * on each bind, not only for new rows. The exchange, ware and batch fields are hidden
         * first; only detail-mode sale rows show ware and batch again.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(ExchangeGroupActivity.this).inflate(R.layout.parts_list_check_item_layout2, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            viewHolder.tv_b_exchange.setVisibility(View.GONE);
            viewHolder.tv_ware.setVisibility(View.GONE);
            viewHolder.tv_product_no.setVisibility(View.GONE);
            if ("Purchase".equals(purchase)) {
                // Binds only positions still inside the purchase list.
                if (list2.size() > position) {
                    final ResponsePurchasePartsBean item = list2.get(position);
                    viewHolder.tv_part_no.setText(item.getPartNo());
                    viewHolder.tv_part_name.setText(item.getNameC());
                    viewHolder.tv_b_prompt.setVisibility(item.isBPrompt() ? View.VISIBLE : View.GONE);
                    viewHolder.tv_b_image.setVisibility(item.isBImage() ? View.VISIBLE : View.GONE);
                    // An empty or null property shows as "完好" (intact).
                    viewHolder.tv_property.setText(TextUtils.isEmpty(item.getSWareProperty()) ? "完好" : item.getSWareProperty());
                    viewHolder.tv_price.setText("含税进价：￥" + CommonUtils.keepTwoDecimal2(item.getIprc()));

                    // The tax-inclusive purchase price shows only with menu right 99901.
                    if (RequestDictionaries.getInstance().getMenuRight("99901")) {
                        viewHolder.tv_price.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tv_price.setVisibility(View.GONE);
                    }
                    viewHolder.tv_depot.setText(formatStr("仓库：", item.getDepot()));
                    viewHolder.tv_stype.setText(item.getStype());
                    viewHolder.tv_brand.setText(item.getBrand());
                    viewHolder.tv_factory.setText(item.getFactory());
                    viewHolder.tv_model.setText(item.getModel());
                    viewHolder.tv_partno_a.setText(item.getPartNo_A());
                    viewHolder.tv_qty.setText(String.format(Locale.getDefault(), "实际数：%s", CommonUtils.keepTwoDecimal2(item.getQty())));
                    viewHolder.tv_v_qty.setText(String.format(Locale.getDefault(), "动态数：%s", CommonUtils.keepTwoDecimal2(item.getVQty())));
                    viewHolder.tv_in_way_qty.setText(String.format(Locale.getDefault(), "采购在途：%s", CommonUtils.keepTwoDecimal2(item.getInWayQty())));
                    viewHolder.tv_order_qty.setText(String.format(Locale.getDefault(), "在订：%s", CommonUtils.keepTwoDecimal2(item.getOrderQty())));
                    // The detail and requirement listeners are rebound with this row's values,
                    // replacing those left from the row's previous use.
                    clickItemDetail(viewHolder, item.getSWareProperty(), item.getPartInno(), item.getStockPKID(), position);
                    clickItemInput(viewHolder, item.getPartNo(), item.getNameC(), item.getBrand(), item.getFactory(), item.getPartInno());

                    // A row click needs right 20502. While an existing purchase order is being
                    // edited, editView adds the part to bjcaigoudanbean; otherwise editView1 opens
                    // a new-order form with the basket. Both report back through addPurchaseOrder.
                    viewHolder.ll_item.setOnClickListener(v -> {
                        if (RequestDictionaries.getInstance().getMenuRight("20502")) {
                            if ("Purchase".equals(purchase)) {
                                if ("EditPurchase".equals(editPurchase)) {
                                    editView.showView(ExchangeGroupActivity.this, list2.get(position), bjcaigoudanbean, "Add-Part");
                                } else {
                                    editView1.showView2(ExchangeGroupActivity.this, list2.get(position), requestBasketBean, "New-Order");
                                }

                            }
                        } else {
                            Toast.makeText(ExchangeGroupActivity.this, "您没有修改权限不能操作", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                if (list.size() > position) {
                    ResponseSaleBean.DetailBean item = list.get(position);
                    viewHolder.tv_part_no.setText(item.getPartNo());
                    viewHolder.tv_part_name.setText(item.getNameC());
                    viewHolder.tv_b_prompt.setVisibility(item.isBPrompt() ? View.VISIBLE : View.GONE);
                    viewHolder.tv_b_image.setVisibility(item.isBImage() ? View.VISIBLE : View.GONE);
                    viewHolder.tv_property.setText(TextUtils.isEmpty(item.getSWareProperty()) ? "完好" : item.getSWareProperty());
                    viewHolder.tv_price.setText("零售价：￥" + CommonUtils.keepTwoDecimal2(item.getOprc()));

                    // The retail price shows only with menu right 99904.
                    if (RequestDictionaries.getInstance().getMenuRight("99904")) {
                        viewHolder.tv_price.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tv_price.setVisibility(View.GONE);
                    }
                    viewHolder.tv_depot.setText(formatStr("仓库：", item.getDepot()));
                    viewHolder.tv_stype.setText(item.getStype());
                    viewHolder.tv_brand.setText(item.getBrand());
                    viewHolder.tv_model.setText(item.getModel());
                    viewHolder.tv_partno_a.setText(item.getPartNo_A());
                    viewHolder.tv_factory.setText(item.getFactory());
                    viewHolder.tv_qty.setText(String.format(Locale.getDefault(), "实际数：%s", CommonUtils.keepTwoDecimal2(item.getQty())));
                    viewHolder.tv_v_qty.setText(String.format(Locale.getDefault(), "动态数：%s", CommonUtils.keepTwoDecimal2(item.getVQty())));
                    viewHolder.tv_in_way_qty.setText(String.format(Locale.getDefault(), "销售在途：%s", CommonUtils.keepTwoDecimal2(item.getInWayQty())));
                    viewHolder.tv_order_qty.setText(String.format(Locale.getDefault(), "在订：%s", CommonUtils.keepTwoDecimal2(item.getOrderQty())));
                    // Only detail mode shows ware, batch number and the swipe actions. Summary
                    // rows hide them, because gathered rows are not tied to one location.
                    if (chooseType == 1) {
                        viewHolder.tv_ware.setVisibility(View.VISIBLE);
                        viewHolder.tv_product_no.setVisibility(View.VISIBLE);
                        viewHolder.alterButton.setVisibility(View.VISIBLE);
                        viewHolder.showButton.setVisibility(View.VISIBLE);
                        viewHolder.printbutton.setVisibility(View.VISIBLE);
                        viewHolder.tv_ware.setText(formatStr("货位：", item.getWare()));
                        viewHolder.tv_product_no.setText(formatStr("批次号：", item.getInputNo()));
                    } else {
                        viewHolder.tv_ware.setVisibility(View.GONE);
                        viewHolder.tv_product_no.setVisibility(View.GONE);
                        viewHolder.alterButton.setVisibility(View.GONE);
                        viewHolder.showButton.setVisibility(View.GONE);
                        viewHolder.printbutton.setVisibility(View.GONE);
                    }

                    clickItemDetail(viewHolder, item.getSWareProperty(), item.getPartInno(), item.getStockPKID(), position);
                    clickItemInput(viewHolder, item.getPartNo(), item.getNameC(), item.getBrand(), item.getFactory(), item.getPartInno());
                    // Closes the swipe menu and opens the all-page tab screen for this stock row.
                    // The screen is told whether actual and dynamic quantity are exactly equal,
                    // compared as doubles.
                    viewHolder.alterButton.setOnClickListener(v -> {
                        viewHolder.swipe.quickClose();
                        notifyDataSetChanged();
                        InventoryJumpBean inventoryJumpBean = new InventoryJumpBean();
                        inventoryJumpBean.setStockPKID(item.getStockPKID());
                        inventoryJumpBean.setPartInno(item.getPartInno());
                        if (item.getQty() == item.getVQty()) {
                            inventoryJumpBean.setEqual(true);
                        } else {
                            inventoryJumpBean.setEqual(false);
                        }

                        Intent intent = new Intent(ExchangeGroupActivity.this, TabBaseActivity.class);
                        intent.putExtra("TabName", "AllPage");
                        intent.putExtra("Inventory_Information_Data", inventoryJumpBean);
                        startActivity(intent);

                    });
                    viewHolder.printbutton.setOnClickListener(v -> {
                        viewHolder.swipe.quickClose();
                        notifyDataSetChanged();
                        // Printing needs a positive actual quantity. The quantity is truncated to
                        // int, so 2.7 passes 2 to the print screen.
                        if (item.getQty() > 0) {
                            MobclickAgent.onEvent(ExchangeGroupActivity.this, "Event_Sale_Order_Edit_Item_Print");
                            PrintJumpBean printJumpBean = new PrintJumpBean();
                            printJumpBean.setType("Repertory");
                            printJumpBean.setQty((int) item.getQty());
                            printJumpBean.setWhichTab("EntranceSecond");
                            printJumpBean.setPurchasePKID(0);
                            printJumpBean.setPurchaseID(item.getStockPKID());
                            printJumpBean.setBarCode("");
                            printJumpBean.setDepot(item.getDepot());
                            printJumpBean.setWare(item.getWare());

                            // With right 30304 the print screen is also told to select its Barcode
                            // tab.
                            if (RequestDictionaries.getInstance().getMenuRight("30304")) {
                                Intent intent = new Intent(ExchangeGroupActivity.this, PrintSettingActivity.class);
                                intent.putExtra("TabName", "Barcode");
                                intent.putExtra("SelectTabName", "Barcode");
                                intent.putExtra("PrintData", printJumpBean);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(ExchangeGroupActivity.this, PrintSettingActivity.class);
                                intent.putExtra("TabName", "Barcode");
                                intent.putExtra("PrintData", printJumpBean);
                                startActivity(intent);


                            }
                        } else {
                            CommonUtils.showToast(ExchangeGroupActivity.this, "库存数不足，无法打印");
                        }
                    });

                    // From the first page, row clicks only show an in-development message. With an
                    // order, right 30302 is needed and the order's mode must match the tab; for
                    // example, a summarizing order with the detail tab shows "汇总模式，不允许开明细单".
                    // Without an order, the tab picks the mode (summary needs 30350, detail 30351,
                    // both also 30302), and that mode is written into the basket before
                    // createOrder.
                    viewHolder.ll_item.setOnClickListener(v -> {
                        if ("FirstPage".equals(firstPage)) {
                            Toast.makeText(ExchangeGroupActivity.this, "正在开发中...", Toast.LENGTH_SHORT).show();
                        } else if (isHasPurchaseNo()) {
                            if (!RequestDictionaries.getInstance().getMenuRight("30302")) {
                                Toast.makeText(ExchangeGroupActivity.this, "您没有修改权限不能操作", Toast.LENGTH_SHORT).show();
                            } else {
                                if (isSummarizing && chooseType == 0) {
                                    createOrder(position);
                                } else if (!isSummarizing && chooseType == 1) {
                                    createOrder(position);
                                } else if (isSummarizing) {
                                    showToast("汇总模式，不允许开明细单");
                                } else {
                                    showToast("明细模式，不允许开汇总单");
                                }
                            }

                        } else {
                            if (chooseType == 0) {
                                if (!RequestDictionaries.getInstance().getMenuRight("30350")) {
                                    showToast("您没有汇总开单权限不能操作！");

                                } else {
                                    if (RequestDictionaries.getInstance().getMenuRight("30302")) {
                                        requestBasketBean.setOrderModer("汇总");
                                        isSummarizing = true;
                                        createOrder(position);
                                    } else {
                                        showToast("您没有修改权限不能操作！");
                                    }
                                }

                            } else if (chooseType == 1) {
                                if (!RequestDictionaries.getInstance().getMenuRight("30351")) {
                                    showToast("您没有明细开单权限不能操作！");
                                } else {
                                    if (RequestDictionaries.getInstance().getMenuRight("30302")) {
                                        requestBasketBean.setOrderModer("明细");
                                        isSummarizing = false;
                                        createOrder(position);
                                    } else {
                                        showToast("您没有修改权限不能操作！");
                                    }
                                }

                            }
                        }

                    });
                }
            }


            return convertView;
        }

        /**
         * The title stays plain, and the content is coloured colorText1.
         */
        private CharSequence formatStr(String title, String content) {
            return SpannableStringUtils.getBuilder(title).append(content).setForegroundColorRes(R.color.colorText1).create();
        }

        /**
         * The button opens a requirement-entry dialog prefilled with code, name, brand, factory
         * and quantity 1. The dialog is only shown after GetRequireInfo returns a non-empty list.
         * Confirm posts AddRequire and closes the dialog only when the reply succeeds.
         */
        private void clickItemInput(ViewHolder viewHolder, final String encodeTextView, final String partName, final String brand, final String factory, final int PartInno) {
            //需求录入Dialog
            viewHolder.button.setOnClickListener(view -> {
                viewHolder.swipe.quickClose();
                notifyDataSetChanged();
                AlertDialog alertDialog = new AlertDialog.Builder(ExchangeGroupActivity.this)
                        .setContentView(R.layout.requirement_for_entry_dialog)
                        .fullWidth()
                        .create();
                // On dismiss the window is made light again.
                alertDialog.setOnDismissListener(dialog -> Tools.makeWindowLight(ExchangeGroupActivity.this));
                TextView encodeTextView1 = (TextView) alertDialog.findViewById(R.id.encode_text_view);
                encodeTextView1.setText(encodeTextView);
                TextView partName1 = (TextView) alertDialog.findViewById(R.id.part_name);
                partName1.setText(partName);
                TextView brand1 = (TextView) alertDialog.findViewById(R.id.brand);
                brand1.setText(brand);
                TextView factory1 = (TextView) alertDialog.findViewById(R.id.factory);
                factory1.setText(factory);
                final TextView requirementTotalNumber = (TextView) alertDialog.findViewById(R.id.requirement_total_number);
                final TextView requirementFrequency = (TextView) alertDialog.findViewById(R.id.requirement_frequency);
                final EditText requirementNumber = (EditText) alertDialog.findViewById(R.id.requirement_number);
                requirementNumber.setText("1");
                final EditText remarkEditText = (EditText) alertDialog.findViewById(R.id.remark_edit_text);
                final TextView cancelView = (TextView) alertDialog.findViewById(R.id.cancel);
                ImageView cancelImageView = (ImageView) alertDialog.findViewById(R.id.cancel_image_view);
                cancelImageView.setOnClickListener(v -> alertDialog.dismiss());
                cancelView.setOnClickListener(v -> alertDialog.dismiss());
                TextView confirmView = (TextView) alertDialog.findViewById(R.id.confirm);
                confirmView.setOnClickListener(v -> {
                    // Empty text or a value at or below zero is rejected here. The quantity is then sent
                    // as typed.
                    if (CommonUtils.isNotPositive(requirementNumber.getText().toString())) {
                        Toast.makeText(ExchangeGroupActivity.this, "数量不能小于等于0", Toast.LENGTH_SHORT).show();
                    } else {
                        // PartInno goes as a string and the quantity as the typed text.
                        JSONObject jsonObject = getAddRequire("" + PartInno, requirementNumber.getText().toString(), remarkEditText.getText().toString());
                        requestPost("AddRequire", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                Toast.makeText(ExchangeGroupActivity.this, "需求录入成功", Toast.LENGTH_SHORT).show();
                                alertDialog.dismiss();
                            }
                        });
                    }
                });
                JSONObject jsonObject = getRequireInfo(PartInno);
                requestData("GetRequireInfo?parameter=", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        String decrypt = AesActivity.decrypt(response);
                        List<ResponseGetRequireInfoBean> list = new Gson().fromJson(decrypt, new TypeToken<ArrayList<ResponseGetRequireInfoBean>>() {
                        }.getType());
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            ResponseGetRequireInfoBean responseGetRequireInfoBean = list.get(0);
                            requirementTotalNumber.setText(CommonUtils.keepTwoDecimal2(responseGetRequireInfoBean.getReqQty()));
                            // A total or a count that formats as "0" is shown blank instead.
                            if ("0".equals(CommonUtils.keepTwoDecimal2(responseGetRequireInfoBean.getReqQty()))) {
                                requirementTotalNumber.setText("");
                            }
                            requirementFrequency.setText(CommonUtils.keepTwoDecimal2(responseGetRequireInfoBean.getReqTimes()));
                            if ("0".equals(CommonUtils.keepTwoDecimal2(responseGetRequireInfoBean.getReqTimes()))) {
                                requirementFrequency.setText("");
                            }
                            alertDialog.show();
                        }
                    }
                });

            });
        }

        /**
         * A part-number click opens the part detail page with a PartDetailsBean (an empty property
         * becomes "完好", Lxtype 1). fromKey 2 marks purchase rows and carries the edit state.
         * fromKey 1 marks sale rows with the current tab's mode and records positions, so the sale
         * editor's save can refresh this row.
         */
        private void clickItemDetail(ViewHolder viewHolder, final String sWareProperty, final int PartInno, final int StockPKID, final int position) {
            viewHolder.tv_part_no.setOnClickListener(v -> {
                PartDetailsBean partDetailsBean = new PartDetailsBean();
                partDetailsBean.setsWareProperty("".equals(sWareProperty) ? "完好" : sWareProperty);
                partDetailsBean.setPartInno(PartInno);//基础资料Id
                partDetailsBean.setLxtype(1);
                partDetailsBean.setStockID(StockPKID);//库存表id
                Intent intent = new Intent();
                intent.setClass(ExchangeGroupActivity.this, PartsDetailActivity.class);
                intent.putExtra("pjxq", partDetailsBean);//配件详情
                if ("Purchase".equals(purchase)) {
                    ResponsePurchasePartsBean detailBean = list2.get(position);
                    intent.putExtra("fromKey", 2);
                    intent.putExtra("ResponseSaleBean.DetailBean", detailBean);
                    intent.putExtra("RequestBasketBean", requestBasketBean);
                    intent.putExtra("edit_purchase", editPurchase);
                    intent.putExtra("EditPurchaseOrderBean", bjcaigoudanbean);
                } else {
                    ResponseSaleBean.DetailBean detailBean = list.get(position);
                    intent.putExtra("fromKey", 1);
                    intent.putExtra("ResponseSaleBean.DetailBean", detailBean);
                    intent.putExtra("RequestBasketBean", requestBasketBean);
                    intent.putExtra("current_order_moder", chooseType == 0 ? "汇总" : "明细");
                    positions = position;
                }

                startActivity(intent);
            });
        }
    }

    /**
     * Opens the sale editor for row i as a new sale order and remembers i in positions. An empty
     * list does nothing.
     */
    private void createOrder(int i) {
        if (list != null && list.size() > 0) {
            ResponseSaleBean.DetailBean responseSaleBean = list.get(i);
            if (responseSaleBean != null) {
                EditSaleDetailView.getInstance().detailView(this, responseSaleBean, requestBasketBean, "NewSaleOrder");
                positions = i;
            }

        }
    }


    /**
     * ReqQty is sent as the typed text, PurchaseType is fixed to "需求录入" (requirement entry), and
     * the order number and vendor stay empty. The operator and login fields come from preferences.
     */
    private JSONObject getAddRequire(String PartInno, String ReqQty, String remark) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PartInno", PartInno);
            jsonObject.put("ReqQty", ReqQty);
            jsonObject.put("PurchaseNo", "");
            jsonObject.put("PurchaseType", "需求录入");
            jsonObject.put("VenNameC", "");
            jsonObject.put("Remarks", remark);
            jsonObject.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Posts to the stored IPadress base. The form-encoded body is "=" followed by the encrypted
     * payload.
     */
    public void requestPost(String url, String data, Callback callBack) {
        url = SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "") + url;
        data = "=" + data;
        OkHttpUtils
                .postString()
                .tag(tag)
                .url(url)
                .content(data)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"))
                .build()
                .execute(callBack);
    }


    /**
     * Asks for the part's existing requirement totals, which fill the dialog before it is shown.
     */
    public JSONObject getRequireInfo(int PartInno) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PartInno", PartInno);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Tab taps switch chooseType, recolour the tabs, clear the sale list and reload page 1.
     * listdown does nothing.
     */
    @OnClick({R.id.summarycheck, R.id.detailcheck, R.id.listdown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.summarycheck:
                summary.setTextColor(whiteColor);
                detail.setTextColor(whiteColor60);
                chooseType = 0;
                list.clear();
                adapter.notifyDataSetChanged();
                getRealData(1, 20);
                break;
            case R.id.detailcheck:
                summary.setTextColor(whiteColor60);
                detail.setTextColor(whiteColor);
                chooseType = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                getRealData(1, 20);
                break;
            case R.id.listdown:
                break;
        }
    }
}
