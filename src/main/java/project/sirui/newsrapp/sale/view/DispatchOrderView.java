/*
 * Runs a full-screen dialog for entering the sourcing details of one part on a sale order:
 * supplier, payment and invoice kind, depot, storage location and property, quantity, prices,
 * salesman and date. dispatchView stores the part line, the order header and a mode sign in fields
 * of the one shared instance, binds the dialog views, asks the server for prefilled values, wires
 * the listeners and fills local defaults from the database tables. While the user edits, text
 * watchers keep the amount equal to quantity times unit price and the order amount equal to
 * quantity times billing price. The OK button checks the inputs and then, by sign, posts a draft
 * edit, a sale line edit or a new line, and reports the result through a registered listener or
 * the event bus. Dismissing the dialog nulls viewHolder, and the network callbacks that fill
 * fields check it before touching any view.
 */
package project.sirui.newsrapp.sale.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.event.EventBusUtils;
import project.sirui.newsrapp.event.EventMessage;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.customview.wheelview.OnWheelScrollListener;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.home.db.InvoiceKindBeanUtils;
import project.sirui.newsrapp.home.db.PayKindBeanUtils;
import project.sirui.newsrapp.home.db.VendorBeanUtils;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.InvoiceKindBean;
import project.sirui.newsrapp.home.db.bean.PayKindBean;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesPersonBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.retrofit.RetrofitRequest;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.sale.bean.ReesponseJJData;
import project.sirui.newsrapp.sale.bean.RequestBasketBean;
import project.sirui.newsrapp.sale.bean.ResponseDefaultValue;
import project.sirui.newsrapp.sale.bean.ResponseDefaultValueCustomer;
import project.sirui.newsrapp.sale.bean.ResponseSaveSell;
import project.sirui.newsrapp.sale.bean.SaleDetailBean;
import project.sirui.newsrapp.sale.bean.ShellListNeiBuBean;
import project.sirui.newsrapp.searchparts.SearchActivity;
import project.sirui.newsrapp.searchparts.bean.ResponseSaleBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Holds the state of the dialog that is showing. Callers get the object through getInstance,
 * register listeners and then call dispatchView once per dialog.
 */
public class DispatchOrderView {
    /**
     * One shared instance serves every dialog. Fields that dispatchView does not assign, such as
     * vendorInno, selectedSalesman and A025, keep whatever the previous dialog left in
     * them.
     */
    private static DispatchOrderView view;
    /**
     * Null while no dialog is open. The dismiss listener clears it through onDestroy, and
     * setResponseCustomer and the network replies test it before writing to views.
     */
    private ViewHolder viewHolder;
    /**
     * The dialog most recently built by dispatchView. Every OK path and the back button close the
     * dialog through it, which fires the dismiss listener.
     */
    AlertDialog alertDialog;
    /**
     * Passed with the supplier search launch so that a result for this request can be told apart
     * from other activity results.
     */
    public static final int requestCode = 55;
    /**
     * Receives the first row that the server returns after a new line is saved. This happens only
     * when sign is neither SingleDispatch nor EditSaleOrder.
     */
    public interface DispatchViewInterface{
        void dispatch(ResponseSaveSell responseSaveSell);
    }
    /**
     * The new-line save path calls this listener directly once rows come back, so it has to be
     * registered before such a save completes.
     */
    DispatchViewInterface dispatchInterface;
    public void setOnDispatchViewListener(DispatchViewInterface dispatchInterface){
        this.dispatchInterface = dispatchInterface;
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static DispatchOrderView getInstance() {
        if (view == null) {
            view = new DispatchOrderView();
        }
        return view;
    }

    private DispatchOrderView() {

    }

    /**
     * A one-shot switch for the location text watcher. Code that fills et_ware itself sets it to
     * false first, so that the change does not open the location list. showWarePopupWindow then
     * sets it back to true.
     */
    private boolean isShowWarePopupWindow = true;

    /**
     * Salesman names that contain the typed text. The salesman watcher rebuilds this list on each
     * change, and the popup reads its picks from it.
     */
    private ArrayList<String> temps = new ArrayList<>();
    private List<VendorBean> providerInfo = null;
    private List<VendorBean> customerData = new ArrayList<>();

    private VendorBeanUtils utils;
    /**
     * Reads the property names offered by the property picker for the current ZTName.
     */
    private final WarePropertyUtils warePropertyUtils = new WarePropertyUtils();
    private InvoiceKindBeanUtils invoiceKindBeanUtils;
    private PayKindBeanUtils payKindBeanUtils;
    /**
     * Looks up storage locations by depot, property and ZTName for the location list.
     */
    private final WareBeanUtils wareBeanUtils = new WareBeanUtils();
    /**
     * The supplier name from the latest prefilled reply. It is shown in the provider field.
     */
    private String vendorName = "";

    /**
     * The supplier id as text. The delete button clears it, and the prefilled replies and
     * setResponseCustomer set it. In the request bodies an empty value is sent as the number 0,
     * and OK refuses an empty value while the supplier star is visible.
     */
    private String vendorInno = "";
    /**
     * The part line being edited. Its getters feed every request body and the history screen.
     */
    private ResponseSaleBean.DetailBean detailBean;
    /**
     * paraValue holds the A026 parameter: "0" shows the editable salesman field, and any other
     * value, including null before the reply, shows the read-only one. A025 is read by the OK
     * location check, and paraValueProvider only stores the G010 reply.
     */
    private String paraValue, paraValueProvider,A025;

    /**
     * The last name picked from the salesman popup. When the field text equals it, the watcher
     * does not reopen the popup, so the setText made by a pick does not trigger a second list.
     */
    private String selectedSalesman = "";
    /**
     * The salesman dictionary. It is loaded asynchronously, and until it arrives the salesman
     * watcher returns without offering names.
     */
    private List<DictionariesPersonBean> personBeans;

    /**
     * The order header. Its payment, invoice, discount, salesman and similar fields are copied
     * into the save requests.
     */
    RequestBasketBean customer;
    /**
     * Selects the mode. "SingleDispatch" edits a draft line, "EditSaleOrder" edits a saved sale
     * line, and any other value, null included, adds a new line.
     */
    private String sign;

    /**
     * The sale line whose prices and quantity prefill the dialog. It may be null, and then
     * setDefaultData skips that prefill. getJsonObject reads its getters, and both save paths
     * other than SingleDispatch build their bodies with that method.
     */
    private SaleDetailBean saleDetailBean;
    /**
     * Supplies the order discount and sum for the SingleDispatch discount check. A null value
     * skips that check.
     */
    private ShellListNeiBuBean shelllistneibubean;

    /**
     * Builds a ResponseSaleBean.DetailBean from a line of the internal list and opens the dialog
     * with it. PKID becomes the stock PKID, and Qty, Oprc and Oprccl become the edit quantity,
     * edit price and edit billing price, which the draft edit body later sends as the original
     * values.
     */
    public void dispatchView(Context context, ShellListNeiBuBean.DetailBean detailbean,RequestBasketBean customer,String sign,ShellListNeiBuBean shelllistneibubean) {
        this.shelllistneibubean = shelllistneibubean;
        ResponseSaleBean.DetailBean detailBean = new ResponseSaleBean.DetailBean();
        detailBean.setBPrompt(detailbean.isBPrompt());
        detailBean.setStockCorpID(detailbean.getStockCorpID());
        detailBean.setWarningLevel(detailbean.getWarnLevel());
        detailBean.setPartInno(detailbean.getPartInno());
        detailBean.setDepot(detailbean.getDepot());
        detailBean.setSWareProperty(detailbean.getSWareProperty());
        detailBean.setStockPKID(detailbean.getPKID());
        detailBean.setQtyEdit(detailbean.getQty());
        detailBean.setOprcEdit(detailbean.getOprc());
        detailBean.setOprcclEdit(detailbean.getOprccl());
        detailBean.setJJPurchaseId(detailbean.getJJPurchaseID());
        // Turns the numeric id into text, so 12 becomes "12". The getJsonObject1 request takes
        // JJPKID as text.
        detailBean.setJJPKID(""+detailbean.getJJPKID());

        detailBean.setStype(detailbean.getS_stype());
        detailBean.setRemark(detailbean.getRemarks());
        detailBean.setTmpPurchaseNo(detailbean.getTmpPurchaseNo());
        // Passes null as saleDetailBean, so setDefaultData leaves the price fields to the server
        // replies.
        dispatchView(context,detailBean,customer,null,null,sign);
    }

    /**
     * Opens a dialog for one part. The order of the steps matters: the dialog is shown before
     * ViewHolder looks up its views in it, and click registers the price watchers before
     * setDefaultData writes prices, so those writes already recompute the amounts. Replies from
     * requestDefaultData arrive later and overwrite the local defaults they cover.
     */
    void dispatchView(Context context, ResponseSaleBean.DetailBean detailBean, RequestBasketBean customer, ResponseDefaultValue responseDefaultValue, SaleDetailBean saleDetailBean, String sign) {
        this.saleDetailBean = saleDetailBean;
        this.detailBean = detailBean;
        this.customer = customer;
        this.sign = sign;
        alertDialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.sale_dispatch_order_pop)
                .fullWidth()
                .fullhight()
                .create();
        alertDialog.show();
        viewHolder = new ViewHolder(alertDialog);
        viewHolder.context = context;
        // Expects context to be an Activity. The simple class name tags the requests made for this
        // dialog.
        String tag = ((Activity) context).getClass().getSimpleName();
        requestDefaultData(tag);
        salesmanCorrelation(tag);
        providerCorrelation(tag, context);
        click(context);
        setDefaultData(tag);
    }

    /**
     * Fills the fields that need no server reply: property, today's date, the prices from
     * saleDetailBean, the rights-based editability of the price fields, and the first payment and
     * invoice kind. Each price write fires the watchers registered by click. Because amount, order
     * amount and billing rate are written after unit price and number, the bean's own values stay
     * in those fields.
     */
    private void setDefaultData(String tag) {
        viewHolder.tv_property.setText("完好");
        viewHolder.dateTextView.setText(CommonUtils.getCurrentDate());
        if (saleDetailBean != null){
            String realPrice = saleDetailBean.getRealPriceDetail();
            viewHolder.realPrice.setText(realPrice);
            String preOrderPrice = saleDetailBean.getOrderPriceLastDetail();
            viewHolder.preOrderPrice.setText(preOrderPrice);
            String unitPrice = saleDetailBean.getUnitPriceDetail();
            viewHolder.unitPrice.setText(unitPrice);
            String billingRate = saleDetailBean.getOrderPriceThisDetail();
            viewHolder.billingRate.setText(billingRate);
            // The proposed quantity is the line quantity minus what has already been sold. For
            // example, 10 and 4 give 6 before formatting.
            double diff = saleDetailBean.getNumberDetail() - saleDetailBean.getSaleNumber();
            viewHolder.number.setText(CommonUtils.keepTwoDecimal2(diff));
            String amount = saleDetailBean.getAmountDetail();
            viewHolder.amount.setText(amount);
            String theOrderAmount = saleDetailBean.getOrderAmountDetail();
            viewHolder.theOrderAmount.setText(theOrderAmount);
            String carType = saleDetailBean.getCarTypeDetail();
            viewHolder.carType.setText(carType);
            String remark = saleDetailBean.getRemarkDetail();
            viewHolder.remark.setText(remark);
        }
        // In draft mode, the car type and remark come from the part line, not from saleDetailBean.
        if ("SingleDispatch".equals(sign)){
            viewHolder.carType.setText(detailBean.getStype());
            viewHolder.remark.setText(detailBean.getRemark());
        }
        // The purchase price can be edited only when the user holds both the 99901 and the 30318
        // right.
        boolean priceOK = RequestDictionaries.getInstance().getMenuRight("99901");
        if (priceOK && RequestDictionaries.getInstance().getMenuRight("30318")) {
            viewHolder.purchasePrice.setFocusable(true);
            viewHolder.purchasePrice.setEnabled(true);
        } else {
            viewHolder.purchasePrice.setFocusable(false);
            viewHolder.purchasePrice.setEnabled(false);
        }

        // The 30322 right unlocks unit price and amount together, because the amount focus
        // listener derives unit price from amount.
        if (RequestDictionaries.getInstance().getMenuRight("30322")) {
            viewHolder.unitPrice.setFocusable(true);
            viewHolder.unitPrice.setEnabled(true);
            viewHolder.amount.setFocusable(true);
            viewHolder.amount.setEnabled(true);
        } else {
            viewHolder.unitPrice.setFocusable(false);
            viewHolder.unitPrice.setEnabled(false);
            viewHolder.amount.setFocusable(false);
            viewHolder.amount.setEnabled(false);
        }

        // The first allowed payment kind is the default. A server reply may replace it later.
        List<String> payKind = getPayKind();
        if (payKind != null && payKind.size() > 0)
            viewHolder.paymentMethod.setText(payKind.get(0));

        // The first invoice kind is the default, unless "普通票" appears anywhere in the list, in
        // which case that one is shown instead.
        List<String> invoiceCode = getInvoiceCode();
        if (invoiceCode != null && invoiceCode.size() > 0) {
            viewHolder.invoiceType.setText(invoiceCode.get(0));
            for (int i = 0; i < invoiceCode.size(); i++) {
                if ("普通票".equals(invoiceCode.get(i))) {
                    viewHolder.invoiceType.setText("普通票");
                }
            }
        }

        // Both parameters are only stored here. The OK handler compares A025 with "1" when it
        // decides whether a storage location is required.
        RequestOutPutStorage.getInstance().getParameter(tag, "G010",
                "0", bean -> {
                    paraValueProvider = bean.getParaValue();
                });

        RequestOutPutStorage.getInstance().getParameter(tag, "A025",
                "0", bean -> {
                    A025 = bean.getParaValue();
                });
    }

    /**
     * Lists the invoice kind names for the current ZTName in table order and skips null rows. Each
     * call creates a new helper, and onDestroy closes the one left in the field.
     */
    private List<String> getInvoiceCode() {
        invoiceKindBeanUtils = new InvoiceKindBeanUtils();
        List<String> invoiceCodes = new ArrayList<>();
        String readZTName = SharedPreferencesUtil.getData(viewHolder.context, "ZTName", "");
        List<InvoiceKindBean> invoiceKindBeans = invoiceKindBeanUtils.queryAllInvoiceKindBean(readZTName);
        for (int i = 0; i < invoiceKindBeans.size(); i++) {
            InvoiceKindBean invoiceKindBean = invoiceKindBeans.get(i);
            if (invoiceKindBean != null) {
                String name = invoiceKindBean.getName();
                invoiceCodes.add(name);
            }
        }
        return invoiceCodes;
    }

    /**
     * Lists the payment kind names for the current ZTName and leaves out four named kinds ("预收款",
     * "预付款", "洗车卡", "储值卡"). The helper is created once and reused.
     */
    private List<String> getPayKind() {
        if (payKindBeanUtils == null) {
            payKindBeanUtils = new PayKindBeanUtils();
        }
        List<String> payKinds = new ArrayList<>();
        String readZTName = SharedPreferencesUtil.getData(viewHolder.context, "ZTName", "");
        List<PayKindBean> payKindBeans = payKindBeanUtils.queryAllPayKindBean(readZTName);
        for (int i = 0; i < payKindBeans.size(); i++) {
            PayKindBean payKindBean = payKindBeans.get(i);
            if (payKindBean != null) {
                String name = payKindBean.getName();
                if (!"预收款".equals(name) && !"预付款".equals(name) && !"洗车卡".equals(name) && !"储值卡".equals(name))
                    payKinds.add(name);
            }
        }
        return payKinds;

    }

    /**
     * Requests the prefilled values. In draft mode the query carries the draft PurchaseID, the
     * stock and JJ keys and the temporary order number. Otherwise every id is "0" and only the
     * customer and part are sent. The first row of the reply fills supplier, payment, invoice,
     * depot, property, location, purchase prices and salesman. Draft mode also requests the last
     * sale prices.
     */
    private void requestDefaultData(String tag) {
        if ("SingleDispatch".equals(sign)){
            // A JJPurchaseId that is null or empty, and a customer id that is empty, are both sent
            // as "0".
            String jIsonObject1 = getJsonObject1(customer.getPurchaseID(),"" + detailBean.getStockPKID(),detailBean.getJJPKID(),
                    ("".equals(detailBean.getJJPurchaseId())||detailBean.getJJPurchaseId() == null)?"0":detailBean.getJJPurchaseId(),
                    ("".equals(customer.getCustomerInno())?"0":customer.getCustomerInno()),
                    "" + detailBean.getPartInno(),detailBean.getTmpPurchaseNo());
            RetrofitRequest.getInstance().getGetJJData(jIsonObject1, new RetrofitRequest.GetJjDataInterface() {
                @Override
                public void onNext(List<ReesponseJJData> reesponseJJDataS) {
                    // Ignores the reply when the dialog has closed or when no usable first row
                    // came back.
                    if (viewHolder != null && reesponseJJDataS != null && reesponseJJDataS.size() > 0 && reesponseJJDataS.get(0) != null) {
                        ReesponseJJData reesponseJJData = reesponseJJDataS.get(0);
                        vendorName = reesponseJJData.getVendorName();
                        viewHolder.provider.setText(vendorName);
                        vendorInno = "" +reesponseJJData.getVendorInno();
                        viewHolder.paymentMethod.setText(reesponseJJData.getPayCode());
                        viewHolder.invoiceType.setText(reesponseJJData.getInvoiceCode());
                        String purchaseDate = reesponseJJData.getPurchaseDate();
                        // Keeps only the text before the first "T", so a timestamp written as
                        // date, then T, then time becomes just its date part.
                        int t = purchaseDate.indexOf("T");
                        purchaseDate = purchaseDate.substring(0,t);
                        viewHolder.dateTextView.setText(purchaseDate);

                        // Writing the quantity fires the number watcher, which recomputes both
                        // amounts from the prices currently in the fields.
                        viewHolder.number.setText(CommonUtils.keepTwoDecimal2(reesponseJJData.getQty()));

                        viewHolder.depot.setText(reesponseJJData.getDepot());
                        viewHolder.tv_property.setText(reesponseJJData.getSWareProperty());
                        // Switches off the location list for the next change, so filling the
                        // location from the reply does not open it.
                        isShowWarePopupWindow = false;
                        viewHolder.et_ware.setText(reesponseJJData.getWare());

                        // The star marks the supplier as required. The OK handler checks both the
                        // provider text and vendorInno only while it is visible.
                        viewHolder.tv_provider_star.setVisibility(reesponseJJData.getCheckVendor() == 1 ? View.VISIBLE : View.GONE);
                        viewHolder.lastPrice.setText(CommonUtils.keepTwoDecimal2(reesponseJJData.getLastIprc()));
                        viewHolder.purchasePrice.setText(CommonUtils.keepTwoDecimal2(reesponseJJData.getIprc()));
                        // paraValue comes from a separate request. If that reply has not arrived,
                        // paraValue is null, so the read-only salesman field gets the name.
                        // Writing the editable field instead fires the salesman watcher, which may
                        // open the name list.
                        if ("0".equals(paraValue))
                            viewHolder.salesman.setText(reesponseJJData.getSalesMan());
                        else
                            viewHolder.salesmanText.setText(reesponseJJData.getSalesMan());
                        viewHolder.billingRate.setText(CommonUtils.keepTwoDecimal2(reesponseJJData.getOprccl()));
                        // This write fires the unit price watcher, which also copies the same text
                        // into billingRate and recomputes both amounts.
                        viewHolder.unitPrice.setText(CommonUtils.keepTwoDecimal2(reesponseJJData.getOriOprc()));
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError() {

                }
            });
        }else {
            // Outside draft mode no order or line ids exist yet, so zeros go in their place and
            // the temporary order number is empty.
            String jsonObject = getJsonObject1("0","0","0",
                    "0", ("".equals(customer.getCustomerInno())?"0":customer.getCustomerInno()),
                    "" + detailBean.getPartInno(),"");
            RetrofitRequest.getInstance().getGetJJData(jsonObject, new RetrofitRequest.GetJjDataInterface() {
                @Override
                public void onNext(List<ReesponseJJData> list) {
                    if (viewHolder != null && list != null && list.size() > 0 && list.get(0)!=null){
                        ReesponseJJData data = list.get(0);
                        vendorName = data.getVendorName();
                        viewHolder.provider.setText(vendorName);
                        vendorInno = "" +data.getVendorInno();
                        viewHolder.paymentMethod.setText(data.getPayCode());
                        viewHolder.invoiceType.setText(data.getInvoiceCode());
                        viewHolder.depot.setText(data.getDepot());
                        viewHolder.tv_property.setText(data.getSWareProperty());
                        isShowWarePopupWindow = false;
                        viewHolder.et_ware.setText(data.getWare());

                        viewHolder.tv_provider_star.setVisibility(data.getCheckVendor() == 1 ? View.VISIBLE : View.GONE);
                        viewHolder.lastPrice.setText(CommonUtils.keepTwoDecimal2(data.getLastIprc()));
                        viewHolder.purchasePrice.setText(CommonUtils.keepTwoDecimal2(data.getIprc()));
                        if ("0".equals(paraValue))
                            viewHolder.salesman.setText(data.getSalesMan());
                        else
                            viewHolder.salesmanText.setText(data.getSalesMan());

                        // Asks the server for the default location of the depot and property just
                        // filled in. That answer replaces the location from this reply.
                        resetWare();

                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError() {

                }
            });
        }
        if ("SingleDispatch".equals(sign)){
            // Only draft mode fetches the last sale prices. With no customer the id "0" is sent.
            RetrofitRequest.getInstance().getDefaultValue(getSaleDefaultJson(customer!=null? customer.getCustomerInno():"0")
                    , new RetrofitRequest.DefaultInterface() {
                @Override
                public void onNext(ResponseDefaultValue responseDefaultValue) {
                    if (viewHolder == null)
                        return;
                    if (responseDefaultValue != null) {
                        double lastOprc = responseDefaultValue.getLastOprc();
                        viewHolder.realPrice.setText(CommonUtils.keepTwoDecimal2(lastOprc));
                        double lastOprccl = responseDefaultValue.getLastOprccl();
                        viewHolder.preOrderPrice.setText(CommonUtils.keepTwoDecimal2(lastOprccl));
                    }
                    // Shows the dialog again once the prices are in. viewHolder was checked first,
                    // so a dialog that was dismissed before the reply is not reopened.
                    if (alertDialog != null)
                        alertDialog.show();
                }

                @Override
                public void onCompleted() {


                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * Wires every listener of the dialog. It runs before setDefaultData, so the prefill writes
     * already pass through the watchers defined here.
     */
    private void click(Context context) {
        // Clears both the shown name and the id. With the star visible, OK then refuses to save
        // until a supplier is chosen again.
        viewHolder.iv_provider_delete.setOnClickListener(view1 -> {
            viewHolder.provider.setText("");
            vendorInno = "";
        });
        // Starts the supplier search for a result under requestCode. setResponseCustomer is the
        // method that applies a chosen supplier to this dialog.
        viewHolder.iv_provider_choose.setOnClickListener(view1 -> {
            Intent intent = new Intent(context, SearchActivity.class);
            // 标记查询类型
            intent.putExtra("sale", "sale_new_add");
            intent.putExtra("sale_type", "Provider_V2");
            ((Activity) context).startActivityForResult(intent, requestCode);
        });
        viewHolder.historySearch.setOnClickListener(view -> {
            MobclickAgent.onEvent(context, "Event_Sale_Order_Edit_Item_Edit_Urgent_History");
            PartDetailsBean xjxq = new PartDetailsBean();
            String duty = "";

            // An empty property is sent to the history screen as "完好". Any other value, null
            // included, is passed on as it is.
            if ("".equals(detailBean.getSWareProperty())){
                duty = "完好";
            }else {
                duty = detailBean.getSWareProperty();
            }

            xjxq.setsWareProperty(duty);
            xjxq.setPartInno(detailBean.getPartInno());
            xjxq.setLxtype(1);
            xjxq.setHistorytype();
            xjxq.setStockID(detailBean.getStockPKID());
            Intent intent = new Intent();
            intent.setClass(context, PartsDetailActivity.class);
            intent.putExtra("pjxq", xjxq);
            context.startActivity(intent);

        });
        // Every way of closing the dialog ends here. The window brightness is restored, and
        // onDestroy clears viewHolder so that late replies are ignored.
        alertDialog.setOnDismissListener(dialogInterface -> {
            Tools.makeWindowLight((Activity) context);
            onDestroy();
        });
        viewHolder.back.setOnClickListener(view -> {
            if (alertDialog != null)
                alertDialog.dismiss();
        });
        // When the amount loses focus, unit price and billing price are both derived as amount
        // divided by quantity, for example 50 over 4 units gives 12.5. Text that is no number, or
        // a zero quantity, leaves both prices untouched. Setting the unit price fires its watcher,
        // which rewrites the amount from quantity times the formatted price, so it can differ
        // slightly from what was typed.
        viewHolder.amount.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                String amount = viewHolder.amount.getText().toString();
                String number = viewHolder.number.getText().toString();
                double d_amount = 0.0, d_number = 0;
                try {
                    d_amount = Double.parseDouble(amount);
                    d_number = Double.parseDouble(number);
                } catch (Exception e) {
                    e.printStackTrace();
                    d_amount = 0.0;
                    d_number = 0;
                }
                if (d_number != 0) {
                    viewHolder.unitPrice.setText(CommonUtils.keepTwoDecimal2(d_amount / d_number));
                    viewHolder.billingRate.setText(CommonUtils.keepTwoDecimal2(d_amount / d_number));
                }
            }
        });
        viewHolder.number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Recomputes both amounts whenever the quantity changes. If any of the three fields
            // fails to parse, all three count as 0, so an empty quantity shows both amounts as 0.
            @Override
            public void afterTextChanged(Editable editable) {
                //金额=单价*数量
                //开单金额=开单单价*数量
                double d_unitPrice = 0, d_number = 0, d_billingRate = 0;
                try {
                    d_number = Double.parseDouble(editable.toString());
                    d_unitPrice = Double.parseDouble(viewHolder.unitPrice.getText().toString());
                    d_billingRate = Double.parseDouble(viewHolder.billingRate.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    d_number = 0;
                    d_unitPrice = 0;
                    d_billingRate = 0;
                }
                viewHolder.amount.setText(CommonUtils.keepTwoDecimal2(d_number * d_unitPrice));
                viewHolder.theOrderAmount.setText(CommonUtils.keepTwoDecimal2(d_number * d_billingRate));
            }
        });
        viewHolder.unitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Recomputes both amounts from the new unit price and then copies it into the billing
            // price. The order amount first uses the old billing price, but the billing price
            // watcher then recomputes it, so with quantity 2 and unit price 5 both amounts end at
            // 10.
            @Override
            public void afterTextChanged(Editable editable) {
                //金额=单价*数量
                //开单金额=开单单价*数量
                double d_unitPrice = 0, d_number = 0, d_billingRate = 0;
                try {
                    d_unitPrice = Double.parseDouble(
                            editable.toString());
                    d_number = Double.parseDouble(viewHolder.number.getText().toString());
                    d_billingRate = Double.parseDouble(viewHolder.billingRate.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    d_unitPrice = 0;
                    d_number = 0;
                    d_billingRate = 0;
                }
                viewHolder.amount.setText(CommonUtils.keepTwoDecimal2(d_number * d_unitPrice));
                viewHolder.theOrderAmount.setText(CommonUtils.keepTwoDecimal2(d_number * d_billingRate));
                viewHolder.billingRate.setText(editable.toString());
            }
        });
        viewHolder.billingRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Recomputes only the order amount as quantity times billing price. Unparsable input
            // gives 0.
            @Override
            public void afterTextChanged(Editable editable) {
                double d_billingRate = 0.0, d_number = 0;
                try {
                    d_billingRate = Double.parseDouble(editable.toString());
                    d_number = Double.parseDouble(viewHolder.number.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    d_billingRate = 0.0;
                    d_number = 0;
                }
                viewHolder.theOrderAmount.setText(CommonUtils.keepTwoDecimal2(d_number * d_billingRate));
            }
        });
        // Offers the payment kinds again from the local table. The tapped index picks the same
        // entry from the array shown.
        viewHolder.paymentMethodLayout.setOnClickListener(view -> {
            List<String> payKind = getPayKind();
            String[] params = payKind.toArray(new String[payKind.size()]);
            BottomPopView.getInstance().bottomPopupWindow(context, params, view, (adapterView, view1, i, l, popupWindow) -> {
                viewHolder.paymentMethod.setText(params[i]);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            });
        });
        // Uses the same popup pattern for invoice kinds, built from the local table on each tap.
        viewHolder.invoiceTypeLayout.setOnClickListener(view -> {
            //发票类型的点击事件
            List<String> invoiceCode = getInvoiceCode();
            String[] param = invoiceCode.toArray(new String[invoiceCode.size()]);
            BottomPopView.getInstance().bottomPopupWindow(context, param, view, (adapterView, view1, i, l, popupWindow) -> {
                viewHolder.invoiceType.setText(param[i]);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            });
        });
        // Fetches the depots on each tap. An empty result opens no popup. Choosing a depot asks
        // the server for that depot's default location.
        viewHolder.depotLayout.setOnClickListener(view -> {
            String tag = context.getClass().getSimpleName();
            CommonUtils.getSelfMgeDepots(tag, depots -> {
                if (depots.size() > 0) {
                    BottomPopView.getInstance().bottomPopupWindow(context, depots, view, (adapterView, view1, i, l, popupWindow) -> {
                        viewHolder.depot.setText(depots.get(i));
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        resetWare();
                    });
                }
            });
        });
        viewHolder.tv_property.setOnClickListener(view -> {
            showPropertyDialog();
        });
        // Every text change of the location, typed or set by code, goes through
        // showWarePopupWindow, which decides whether to open the location list.
        viewHolder.et_ware.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showWarePopupWindow(s.toString());
            }
        });
        // Dims the window behind the date popup. The popup's dismiss listener makes it light
        // again.
        viewHolder.dateTextView.setOnClickListener(view -> {
            Tools.makeWindowDark((Activity) context);

            showPop(view);
        });
        // Validates the inputs in a fixed order and stops at the first failure with a toast:
        // supplier name (when starred), quantity, unit price, billing price, depot, supplier id
        // (when starred), non-zero quantity, location, billing price at least unit price, then the
        // draft discount check. Only after all of them pass does one of three save requests go
        // out, chosen by sign.
        viewHolder.ok.setOnClickListener(view -> {
            String ware = viewHolder.et_ware.getText().toString().trim();
            if (viewHolder.tv_provider_star.getVisibility() == View.VISIBLE) {
                if ("".equals(viewHolder.provider.getText().toString())) {
                    Toast.makeText(context, "供应商不能为空，请输入", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if ("".equals(viewHolder.number.getText().toString())) {
                Toast.makeText(context, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
                return;
            }
            if ("".equals(viewHolder.unitPrice.getText().toString())) {
                Toast.makeText(context, "单价不能为空，请输入", Toast.LENGTH_SHORT).show();
                return;
            }
            if ("".equals(viewHolder.billingRate.getText().toString())) {
                Toast.makeText(context, "开单价不能为空，请输入", Toast.LENGTH_SHORT).show();
                return;
            }

            if ("".equals(viewHolder.depot.getText().toString().trim())) {
                Toast.makeText(context, "仓库不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (viewHolder.tv_provider_star.getVisibility() == View.VISIBLE) {
                if ("".equals(vendorInno)) {
                    Toast.makeText(context, "供应商不存在，请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Text that is no number leaves number at 0, so the check below refuses it.
            double number = 0;
            try {
                number = Double.parseDouble(viewHolder.number.getText().toString());
            } catch (Exception e) {

            }
            if (Math.abs(number) <= 0) {
                Toast.makeText(context, "数量不能小于等于0", Toast.LENGTH_SHORT).show();
                return;
            }

            // With the default property, a location is needed only when A025 is "1". Any other
            // property always needs a location.
            if ("完好".equals(
                    viewHolder.tv_property.getText().toString())) {
                if ("1".equals(A025) && TextUtils.isEmpty(ware)) {
                    Toast.makeText(context, "货位不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (TextUtils.isEmpty(ware)) {
                    Toast.makeText(context, "货位不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            String kd = viewHolder.billingRate.getText().toString();
            String dj = viewHolder.unitPrice.getText().toString();
            // Both fields are known to be non-empty at this point; text that is no number, such as
            // ".", is refused. The billing price must be at least the unit price.
            double d_kd, d_dj;
            try {
                d_kd = Double.parseDouble(kd);
                d_dj = Double.parseDouble(dj);
            } catch (NumberFormatException e) {
                Toast.makeText(context, "单价格式不正确，请重新输入", Toast.LENGTH_SHORT).show();
                return;
            }
            if (d_kd < d_dj) {
                Toast.makeText(context, "开单价不能小于单价", Toast.LENGTH_SHORT).show();
                return;
            }

            // Runs only in draft mode when an order summary was passed in. The new total takes the
            // order sum, removes the line's old value (old quantity times old billing price) and
            // adds the amount now in the dialog.
            if ("SingleDispatch".equals(sign)){
                //总金额 = 旧总金额- 旧数量 * 旧单价 + 新数量 * 新单价
                // 优惠额不能大于总金额
                ShellListNeiBuBean s = shelllistneibubean;
                if (s != null){
                    double old = s.getPurchaseCutCurr();
                    double newPrice = old + s.getSumCur()
                            - detailBean.getQtyEdit() * detailBean.getOprcclEdit() + Double.parseDouble(viewHolder.amount.getText().toString());
                    if (old > newPrice) {
                        Toast.makeText(context, "优惠额大于总金额请修改", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

            }

            // Draft mode posts the edited draft line with transfer type "1" and the line's stock
            // PKID. On completion it closes the dialog and notifies editInterface.
            if ("SingleDispatch".equals(sign)) {
                //修改发货草稿的接口
                JSONObject dispatchOrderObject = getDispatchOrderObject(customer.getPurchaseID(),
                        customer.getPurchaseNo(), "1", detailBean.getStockPKID() + "");
                RetrofitRequest.getInstance().postEditTmpSaleDtl(dispatchOrderObject.toString(), new RetrofitRequest.CheckDataInterface() {
                    @Override
                    public void onNext() {

                    }

                    @Override
                    public void onCompleted() {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        if (editInterface != null) {
                            editInterface.editResponse();
                        }

                        Toast.makeText(context, "编辑成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError() {

                    }
                });
            } else if ("EditSaleOrder".equals(sign)) {
                // Edit mode reads the order id and number from shared preferences, not from
                // customer. getJsonObject returns null when there is no customer, and a null body
                // is then passed on.
                JSONObject jsonObject = getJsonObject(SharedPreferencesUtil.getData(context, "purchaseID", "0"),
                        SharedPreferencesUtil.getData(context, "purchaseNo", ""), "1", detailBean.getStockPKID() + "");
                RetrofitRequest.getInstance().postEditSaleDtl(jsonObject != null ? jsonObject.toString() : null, new RetrofitRequest.EditSaleDtlIn() {
                    @Override
                    public void onNext(List<ResponseSaveSell> responseSaveSell) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        if (editInterface != null) {
                            editInterface.editResponse();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        Toast.makeText(context, "编辑成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError() {

                    }
                });
            } else {
                // New-line mode uses PKID "0". The first returned row gets the header salesman,
                // goes to dispatchInterface, and is posted on the event bus under ADD_SALE_ORDER.
                JSONObject jsonObject = getJsonObject(SharedPreferencesUtil.getData(context, "purchaseID", "0"),
                        SharedPreferencesUtil.getData(context, "purchaseNo", ""), "1", "0");
                RetrofitRequest.getInstance().postSaveSellDetail(jsonObject != null ? jsonObject.toString() : null, new RetrofitRequest.SaveSellDetailIn() {
                    @Override
                    public void onNext(List<ResponseSaveSell> responseSaveSell) {

                        if (alertDialog != null)
                            alertDialog.dismiss();
                        if (responseSaveSell != null && responseSaveSell.size() > 0) {
                            ResponseSaveSell sell = responseSaveSell.get(0);

                            sell.setBrandSalesMan(customer.getSalesman());
                            dispatchInterface.dispatch(sell);

                            //刷新购物车list

                            EventBusUtils.post(new EventMessage<>(Constants.EventCode.ADD_SALE_ORDER, sell));
                        }
                    }


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        });
    }

    /**
     * Asks the server for the default location of this part in the depot and property shown now,
     * and puts the raw reply text into the location field. The flag is cleared first, so the write
     * does not open the location list. Outside a BaseActivity the request tag is empty.
     */
    private void httpGetDefaultWare() {
        String depot = viewHolder.depot.getText().toString();
        String partProperty = viewHolder.tv_property.getText().toString();
        Activity activity = CommonUtils.scanForActivity(viewHolder.context);
        String tag = activity instanceof BaseActivity ? ((BaseActivity) activity).tag : "";
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("PartInno", detailBean.getPartInno());
        paramsBuilder.put("Depot", depot);
        paramsBuilder.put("WareProperty", partProperty);
        RequestUtils.requestGet(tag, "GetDefaultWare", paramsBuilder.build(), new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String responseString, int code) {
                if (viewHolder == null)
                    return;
                isShowWarePopupWindow = false;
                viewHolder.et_ware.setText(responseString);
            }
        });
    }

    /**
     * Offers the property names for the current ZTName. It closes any open shared popup first,
     * because BottomPopView is a single instance. A pick writes the formatted name and then
     * fetches the default location for the new property.
     */
    private void showPropertyDialog() {
        List<WareProperty> wareProperties = warePropertyUtils.queryAllWareProperty(SharedPreferencesUtil.getData(viewHolder.context, "ZTName", ""));
        List<String> params = new ArrayList<>();
        for (WareProperty wareProperty : wareProperties) {
            String name = wareProperty.getName();
            params.add(name);
        }
        BottomPopView.getInstance().onDestroy();
        BottomPopView.getInstance().fixedHeightPopupWindow(viewHolder.context,
                params, viewHolder.tv_property, (parent, view, position, id, popupWindow) -> {
                    popupWindow.dismiss();
                    WareProperty wareProperty = wareProperties.get(position);
                    String name = wareProperty.getName();
                    viewHolder.tv_property.setText(CommonUtils.formatProperty(name));
                    resetWare();
                });
    }

    /**
     * Opens the location list only for non-empty text while the flag is on. Otherwise it switches
     * the flag back on and closes the popup. The list is looked up by depot, property and ZTName;
     * the typed text is not passed to that lookup.
     */
    private void showWarePopupWindow(String content) {
        if (!TextUtils.isEmpty(content) && isShowWarePopupWindow) {
            List<WareBean> wareData = getWareData();
            List<String> params = new ArrayList<>();
            for (WareBean wareProperty : wareData) {
                String name = wareProperty.getWare();
                params.add(name);
            }

            BottomPopView.getInstance().onDestroy();
            BottomPopView.getInstance().fixedHeightPopupWindow(viewHolder.context,
                    params, viewHolder.et_ware, (parent, view, position, id, popupWindow) -> {
                        popupWindow.dismiss();
                        String s = params.get(position);
                        // Clears the flag before writing the picked location, so the write does
                        // not reopen the list. The picked row's own property then replaces the
                        // shown property.
                        isShowWarePopupWindow = false;
                        viewHolder.et_ware.setText(s);
                        viewHolder.et_ware.setSelection(s.length());
                        String sWareProperty = wareData.get(position).getSWareProperty();
                        viewHolder.tv_property.setText(CommonUtils.formatProperty(sWareProperty));
                    });
        } else {
            isShowWarePopupWindow = true;
            BottomPopView.getInstance().onDestroy();
        }
    }

    /**
     * Reads the depot and property from the dialog each time, so the list follows whatever those
     * fields show when it is built.
     */
    private List<WareBean> getWareData() {
        String depot = viewHolder.depot.getText().toString();
        String partProperty = viewHolder.tv_property.getText().toString();
        List<WareBean> beans = wareBeanUtils.accordingToDepotAndPartPropertyQuery("", depot, partProperty, SharedPreferencesUtil.getData(viewHolder.context, "ZTName", ""));
        return beans;
    }

    private void resetWare() {
        httpGetDefaultWare();
    }

    /**
     * Builds the draft-edit body. The header comes from customer, the original line values (edit
     * quantity, price, billing price) come from detailBean, and the values entered in the dialog
     * go under keys starting with Tmp. A JSONException is only printed, and the object is returned
     * filled up to that point.
     */
    private JSONObject getDispatchOrderObject(String purchaseID, String purchaseNo, String s, String stockPKID) {
        JSONObject json = new JSONObject();
        try {
            json.put("PurchaseID", purchaseID);//采购ID
            json.put("PurchaseNo", purchaseNo);   //采购单号
            json.put("VendorInno", customer.getCustomerInno());                //供应商ID
            json.put("PayCode", customer.getPayment());                     //结算方式
            json.put("SendType", customer.getPickUpGoodsType());                     //提货方式
            json.put("InvoiceCode", customer.getInvoiceType());             //发票种类
            json.put("TransNo", customer.getTransportation());                         //运输方式
            json.put("PackNo", customer.getPacking());                         //包装方式
            String youhui = customer.getDiscount();
            if ("".equals(youhui)) {
                youhui = "0";
            }
            json.put("PurchaseCutCurr", youhui);                        //订单优惠
            json.put("SalesMan", customer.getSalesman());                     //业务员
            json.put("Provider", customer.getBeGoodsMan());                         //交货人
            json.put("LogNo", customer.getCarNumber());                          //物流
            json.put("PurchaseRemarks", customer.getRemark());               //订单备注
            //零件
            json.put("PKID", stockPKID);                 //购物车编号
            json.put("PartInno", detailBean.getPartInno() );        //零件编号
            json.put("Depot", detailBean.getDepot());               //仓库
            json.put("WarnLevel", detailBean.getWarningLevel());            //警戒级别
            json.put("bPrompt", false);       //是否在零件说明中显示此零件
            boolean bPrompt = detailBean.isBPrompt();
            json.put("PmtPartInno", 0);         //促销政策零件

            json.put("OriOprc", detailBean.getOprcEdit());             //零售单价
            json.put("Oprccl", detailBean.getOprcclEdit());               //开单价

            json.put("S_stype", detailBean.getStype());             //车型
            json.put("Remarks", customer.getRemark());              //零件备注
            json.put("PartOutModel", s);          //调货类型
            json.put("Tertiary", customer.getIntermediaryInno());           // 中间商

            json.put("DepotRightStr", SharedPreferencesUtil.getData(viewHolder.context, "DepotStr", ""));

            json.put("sWareProperty", detailBean.getSWareProperty());

            // An empty supplier id is sent as the number 0. Otherwise the id text is sent.
            json.put("Tmp_Vendorinno", "".equals(vendorInno) ? 0 : vendorInno);
            json.put("TmpPurchaseNo",detailBean.getTmpPurchaseNo());
            // Sends the salesman from whichever field A026 made visible.
            if ("0".equals(paraValue))
                json.put("Tmp_SalesMan", viewHolder.salesman.getText().toString());
            else
                json.put("Tmp_SalesMan", viewHolder.salesmanText.getText().toString());
            json.put("Tmp_PayCode", viewHolder.paymentMethod.getText().toString());
            json.put("Tmp_SendType", "自提");
            json.put("Tmp_InvoiceCode", viewHolder.invoiceType.getText().toString());
            json.put("JJDepot", viewHolder.depot.getText().toString());
            json.put("Tmp_Ware", viewHolder.et_ware.getText().toString());
            json.put("Tmp_sWareProperty", viewHolder.tv_property.getText().toString());
            json.put("TmpQty", viewHolder.number.getText().toString());
            json.put("TmpIprc", viewHolder.purchasePrice.getText().toString());
            json.put("TmpOriOprc", viewHolder.unitPrice.getText().toString());
            // An empty billing price is sent as "0". The other Tmp price fields are sent as text,
            // because OK has already refused empty ones.
            json.put("TmpOprccl", "".equals(viewHolder.billingRate.getText().toString())?"0":viewHolder.billingRate.getText().toString());
            json.put("TmpRemarks", viewHolder.remark.getText().toString());
            json.put("Tmp_PurchaseDate", viewHolder.dateTextView.getText().toString());
            json.put("TmpStype", viewHolder.carType.getText().toString());
            json.put("Operator", SharedPreferencesUtil.getData(viewHolder.context, "UserName", ""));
            json.put("ZTName", SharedPreferencesUtil.getData(viewHolder.context, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(viewHolder.context, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(viewHolder.context, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(viewHolder.context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Notified after a draft or sale line edit succeeds. The new-line path does not call it.
     */
    EditSaleDetailView.EditSaleDetailViewInterface2 editInterface;

    public void setOnEditSaleDetailViewInterface2(EditSaleDetailView.EditSaleDetailViewInterface2 editInterface) {
        this.editInterface = editInterface;
    }

    /**
     * Applies a supplier chosen elsewhere. It does nothing once the dialog has closed or when the
     * bean is null. Otherwise it sets the name and id, then requests that supplier's defaults for
     * the cart whose id is kept in preferences ("0" when none is stored).
     */
    public void setResponseCustomer(VendorBean basicaugment,BaseActivity appCompatActivity) {
        if (viewHolder != null && viewHolder.provider != null) {
            if (basicaugment != null) {
                viewHolder.provider.setText(basicaugment.getNameC());
                vendorInno = String.valueOf(basicaugment.getVendorinno());
                String purchaseID = SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "purchaseID", "0");
                requestDefaultCustomerData(purchaseID, String.valueOf(basicaugment.getVendorinno()), appCompatActivity);
            }
        }
    }

    /**
     * Builds the body of the last-price request from the part line, the customer header and the
     * price settings kept in preferences. iAddMode is 0 when the order mode is "明细" and 1
     * otherwise, and BrandSalesMan is sent empty when the order has no number yet.
     */
    private String getSaleDefaultJson(String pSupplierCode) {
        JSONObject json = new JSONObject();
        try {
            boolean bPrompt = detailBean.isBPrompt();
            json.put("PmtPrice", 0);                                         //促销价格
            json.put("bPrompt", false);                                                //是否显示此零件的说明以及相关图形
            json.put("StockCorpID",detailBean.getStockCorpID());                 //子公司Id
            json.put("sWarnLevel",  detailBean.getWarningLevel());
            json.put("PartInno",  detailBean.getPartInno());                  //零件ID
            json.put("Depot", detailBean.getDepot());
            json.put("sWareProperty", detailBean.getSWareProperty());                        //货损
            json.put("InPutNo",  detailBean.getInputNo());
            json.put("ProductNo",  detailBean.getProductNo());                  //  产品ID
            json.put("Ware",  detailBean.getWare());                        //  货位
            json.put("StockFlags",detailBean.getStockFlags());                          //状态

            json.put("SaleOrderID",  detailBean.getSaleOrderID());                //发货单ID

            json.put("iAddMode", "明细".equals(customer.getOrderModer()) ? 0 : 1);                            //单据添加模式
            json.put("Brand",  detailBean.getBrand());                           //品牌
            json.put("GoodsType",  detailBean.getGoodsType());                     //商品分类
            json.put("BrandSalesMan",  "".equals(customer.getPurchaseNo())?"":detailBean.getBrandSalesMan());                //品牌业务代表

            json.put("iPriceType", SharedPreferencesUtil.getData(viewHolder.context, "PriceType", ""));        //客户价格级别
            json.put("iFdisCount", SharedPreferencesUtil.getData(viewHolder.context, "PriceRatio", ""));         //客户折扣率
            json.put("iTFdisCount", SharedPreferencesUtil.getData(viewHolder.context, "TopPriceRatio", ""));        //最高折扣率
            json.put("iPriceFirstLevel", SharedPreferencesUtil.getData(viewHolder.context, "FirstLevel", ""));            //首选价格
            // Read as an Object with false as its default, so whatever type the preference holds
            // is passed to the JSON body unchanged.
            Object bLowIprc = SharedPreferencesUtil.getData(viewHolder.context, "bLowIprc", false);                            //是否能卖低进价
            json.put("bEmpLowIprcSale", bLowIprc);
            json.put("VendorInno", pSupplierCode);                      //客户ID
            json.put("DepotRightStr", SharedPreferencesUtil.getData(viewHolder.context, "DepotStr", ""));
            json.put("ZTName", SharedPreferencesUtil.getData(viewHolder.context, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(viewHolder.context, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(viewHolder.context, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(viewHolder.context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Fetches the chosen supplier's default payment kind, invoice kind and salesman, and writes
     * them only while the dialog is open and a first row exists.
     */
    private void requestDefaultCustomerData(String purchaseId, String customerId, Activity appCompatActivity) {
        String customerObject = getCustomerObject(purchaseId, customerId);
        RetrofitRequest.getInstance().getDefaultCustomer(customerObject, new RetrofitRequest.DefaultCustomerInterface() {
            @Override
            public void onNext(List<ResponseDefaultValueCustomer> responseDefaultValueCustomers) {
                if (viewHolder != null && responseDefaultValueCustomers != null && responseDefaultValueCustomers.size() > 0 && responseDefaultValueCustomers.get(0) != null) {
                    ResponseDefaultValueCustomer customer = responseDefaultValueCustomers.get(0);
                    viewHolder.paymentMethod.setText(customer.getPPayCode());
                    viewHolder.invoiceType.setText(customer.getPInvoice());
                    // The same A026 rule picks which salesman field receives the default.
                    if ("0".equals(paraValue)) {
                        viewHolder.salesman.setText(customer.getPSalesMan());
                    } else {
                        viewHolder.salesmanText.setText(customer.getPSalesMan());
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Builds the supplier-default request from the cart id, the supplier id and the login values
     * in preferences.
     */
    private String getCustomerObject(String purchaseId, String customerId) {
        JSONObject json = new JSONObject();
        try {
            json.put("PurchaseID", purchaseId);               //购物车ID
            json.put("VendorInno", customerId);                 //客户ID
            json.put("Operator", SharedPreferencesUtil.getData(viewHolder.context, "UserName", ""));
            json.put("ZTName", SharedPreferencesUtil.getData(viewHolder.context, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(viewHolder.context, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(viewHolder.context, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(viewHolder.context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Reads A026 to choose which salesman field is shown, loads the person dictionary, and makes
     * the editable field suggest names. The suggestions are names from the first dictionary entry
     * that contain the typed text, for example typing "an" offers every name with "an" in it.
     * Empty text matches every name.
     */
    private void salesmanCorrelation(String tag) {
        RequestOutPutStorage.getInstance().getParameter(tag, "A026", "0", bean -> {
            paraValue = bean.getParaValue();
            if ("0".equals(paraValue)) {
                viewHolder.salesmanText.setVisibility(View.GONE);
                viewHolder.salesman.setVisibility(View.VISIBLE);
            } else {
                viewHolder.salesmanText.setVisibility(View.VISIBLE);
                viewHolder.salesman.setVisibility(View.GONE);
            }
        });

        RequestDictionaries.getInstance().requestDictionInfo(tag, personBeans -> {
            this.personBeans = personBeans;
        });
        // The name list is cleared before the dictionary check, so an old list never survives a
        // change while the dictionary is missing.
        viewHolder.salesman.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (temps != null)
                    temps.clear();
                if (personBeans == null)
                    return;
                if (personBeans.size() == 0)
                    return;
                DictionariesPersonBean dictionariesPersonBean = personBeans.get(0);
                if (dictionariesPersonBean != null) {
                    List<DictionariesPersonBean.DataBean> people = dictionariesPersonBean.getData();
                    if (people != null && people.size() > 0) {
                        for (int i = 0; i < people.size(); i++) {
                            DictionariesPersonBean.DataBean dateBean = people.get(i);
                            if (dateBean != null) {
                                String name = dateBean.getName();
                                if (name != null && name.contains(s.toString()))
                                    temps.add(name);
                            }
                        }
                    }
                }
                // No matching name gives a toast and no popup.
                if (temps != null && temps.size() == 0) {
                    CommonUtils.showToast(viewHolder.context, R.string.no_content);
                    return;
                }
                if (selectedSalesman.equals(s.toString())) {
                    return;
                }
                String[] strings = temps.toArray(new String[temps.size()]);
                // Posts the popup so that it opens after the current text change has been handled.
                // A pick stores the name first, so the setText that follows returns at the
                // equality check above.
                viewHolder.salesman.post(() -> BottomPopView.getInstance().bottomPopupWindow(viewHolder.context, strings, viewHolder.salesman, (adapterView, view, i, l, popupWindow) -> {
                    selectedSalesman = temps.get(i);
                    viewHolder.salesman.setText(selectedSalesman);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }));
            }
        });
    }

    private void providerCorrelation(String tag, Context context) {
    }

    /**
     * Builds the body of the prefilled-values request from the given ids plus the depot rights and
     * login values kept in preferences.
     */
    private String getJsonObject1(String purchaseId, String pkId,String JJPKID,String csid, String
            customerId, String partId,String tmpPurchaseNo) {
        JSONObject json = new JSONObject();
        try {
            json.put("PurchaseID", purchaseId);               //发货单ID
            json.put("PKID", pkId);                           //购物车ID
            json.put("JJPKID", JJPKID);
            json.put("JJPurchaseID", csid);
            json.put("TmpPurchaseNo",tmpPurchaseNo);
            json.put("VendorInno", customerId);                 //供应商
            json.put("PartInno", partId);                       //零件
            json.put("MgeDepotStr", SharedPreferencesUtil.getData(viewHolder.context, "MgeDepotStr", ""));
            json.put("ZTName", SharedPreferencesUtil.getData(viewHolder.context, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(viewHolder.context, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(viewHolder.context, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(viewHolder.context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    /**
     * Builds the body for both the sale line edit and the new-line save. It returns null when
     * there is no customer. The line quantity and prices come from saleDetailBean, the entered
     * values go under keys starting with Tmp, and empty Tmp numbers are sent as 0.
     */
    private JSONObject getJsonObject(String saleId, String saleNo, String s, String pkId) {
        JSONObject json = new JSONObject();
        if (customer == null)
            return null;
        try {
            json.put("PurchaseID", saleId);//采购ID
            json.put("PurchaseNo", saleNo);   //采购单号
            json.put("VendorInno", customer.getCustomerInno());                //供应商ID
            json.put("PayCode", customer.getPayment());                     //结算方式
            json.put("SendType", customer.getPickUpGoodsType());                     //提货方式
            json.put("InvoiceCode", customer.getInvoiceType());             //发票种类
            json.put("TransNo", customer.getTransportation());                         //运输方式
            json.put("PackNo", customer.getPacking());                         //包装方式
            String discount = customer.getDiscount();
            if ("".equals(discount)) {
                discount = "0";
            }
            json.put("PurchaseCutCurr", discount);                        //订单优惠
            json.put("SalesMan", customer.getSalesman());                     //业务员
            json.put("Provider", customer.getBeGoodsMan());                         //交货人
            json.put("LogNo", customer.getCarNumber());                          //物流
            json.put("PurchaseRemarks", customer.getRemark());               //订单备注
            //零件
            json.put("PKID", pkId);//购物车编号
            json.put("PartInno", detailBean.getPartInno()); //零件编号
            json.put("StockCorpID", detailBean.getStockCorpID());
            // A null depot is sent as empty text.
            String accessLevel = detailBean.getDepot();
            if (accessLevel == null) {
                accessLevel = "";
            }
            json.put("Depot", accessLevel);               //仓库
            json.put("WarnLevel", detailBean.getWarningLevel());            //警戒级别
            json.put("bPrompt", false);       //是否在零件说明中显示此零件
            boolean mPrompt = detailBean.isBPrompt();
            json.put("PmtPartInno", 0);         //促销政策零件
            json.put("Qty", saleDetailBean.getSaleNumber());                  //数量
            json.put("OriOprc", saleDetailBean.getRealPriceDetail());             //零售单价
            json.put("Oprccl", saleDetailBean.getOrderPriceLastDetail());               //开单价
            json.put("S_stype", saleDetailBean.getCarTypeDetail());             //车型
            json.put("Remarks", saleDetailBean.getRemarkDetail());              //零件备注
            json.put("PartOutModel", s);          //调货类型
            json.put("Tertiary", customer.getIntermediaryInno());           // 中间商

            json.put("DepotRightStr", SharedPreferencesUtil.getData(viewHolder.context, "DepotStr", ""));

            json.put("sWareProperty", detailBean.getSWareProperty());

            json.put("Tmp_Vendorinno", "".equals(vendorInno) ? 0 : vendorInno);
            if ("0".equals(paraValue))
                json.put("Tmp_SalesMan", viewHolder.salesman.getText().toString());
            else
                json.put("Tmp_SalesMan", viewHolder.salesmanText.getText().toString());
            json.put("Tmp_PayCode", viewHolder.paymentMethod.getText().toString());
            json.put("Tmp_SendType", "自提");
            json.put("Tmp_InvoiceCode", viewHolder.invoiceType.getText().toString());
            json.put("JJDepot", viewHolder.depot.getText().toString());
            json.put("Tmp_Ware", viewHolder.et_ware.getText().toString());
            json.put("Tmp_sWareProperty", viewHolder.tv_property.getText().toString());
            json.put("TmpQty", "".equals(viewHolder.number.getText().toString()) ? 0 : viewHolder.number.getText().toString());
            json.put("TmpIprc", "".equals(viewHolder.purchasePrice.getText().toString()) ? 0 : viewHolder.purchasePrice.getText().toString());
            json.put("TmpOriOprc", "".equals(viewHolder.unitPrice.getText().toString()) ? 0 : viewHolder.unitPrice.getText().toString());
            json.put("TmpOprccl", "".equals(viewHolder.billingRate.getText().toString())?0:viewHolder.billingRate.getText().toString());

            json.put("TmpRemarks", viewHolder.remark.getText().toString());

            json.put("InputNo", detailBean.getInputNo());
            json.put("ProductNo", detailBean.getProductNo());
            json.put("Ware", detailBean.getWare());
            json.put("StockFlags", detailBean.getStockFlags());                              //状态
            json.put("SaleOrderID", detailBean.getSaleOrderID()); //发货单ID
            json.put("iAddMode", "明细".equals(customer.getOrderModer()) ? 0 : 1);
            json.put("Tmp_PurchaseDate", viewHolder.dateTextView.getText().toString());
            json.put("TmpStype", viewHolder.carType.getText().toString());
            json.put("Operator", SharedPreferencesUtil.getData(viewHolder.context, "UserName", ""));
            json.put("ZTName", SharedPreferencesUtil.getData(viewHolder.context, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(viewHolder.context, "CorpID", "0"));
            json.put("LoginID", SharedPreferencesUtil.getData(viewHolder.context, "LoginID", "0"));
            json.put("PhoneMac", SharedPreferencesUtil.getData(viewHolder.context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The date picker popup. showPop creates a new one on each call.
     */
    private PopupWindow popupWindow;

    /**
     * Builds the date picker popup. Its wheels start on today, nYear is reset to 0, and the header
     * shows today's date. The done button closes the popup and writes the chosen date into the
     * dialog, and dismissing the popup restores the window brightness.
     */
    private void showPop(View view) {
        LayoutInflater inflater = (LayoutInflater) viewHolder.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popView = inflater.inflate(R.layout.date_item_select, null);

        tvStartTime = (TextView) popView.findViewById(R.id.tv_start_time);

        wlStartYear = (WheelView) popView.findViewById(R.id.wl_start_year);
        wlStartMonth = (WheelView) popView.findViewById(R.id.wl_start_month);
        wlStartDay = (WheelView) popView.findViewById(R.id.wl_start_day);

        TextView tvDone = (TextView) popView.findViewById(R.id.tv_ok);

        // 创建一个PopupWindow对象
        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        popupWindow.setOutsideTouchable(true);
        initWheelView(popView);
        nYear = 0;
        tvStartTime.setText(CommonUtils.getCurrentDate());
        popupWindow.setOnDismissListener(() -> {
            Tools.makeWindowLight((Activity) viewHolder.context);
        });
        tvDone.setOnClickListener(v -> {
            popupWindow.dismiss();
            // nYear stays 0 until a wheel has finished scrolling in this popup.
            // In that case the chosen date is today, formatted as yyyy-MM-dd.
            if (nYear == 0) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());//设置日期格式
                String date = df.format(new Date());
                viewHolder.dateTextView.setText(date);
            } else {
                // Month and day are written without padding, so month 3 gives "3". The today path
                // pads them to two digits.
                String date = nYear + "-" + nMonth + "-" + nDay;
                viewHolder.dateTextView.setText(date);
            }

        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The three wheels of the current date popup. showPop and initWheelView both set them from the
     * popup view.
     */
    private WheelView wlStartYear, wlStartMonth, wlStartDay;
    /**
     * curYear and curMonth follow the wheels as they change and size the day wheel. nYear, nMonth
     * and nDay are set when scrolling stops and make up the chosen date.
     */
    private int curYear, curMonth, nYear, nMonth, nDay;
    private TextView tvStartTime;

    /**
     * Sets up the wheels. Years run from 2000 to 2100 at index year minus 2000, and months from 1
     * to 12 at index month minus 1. Moving the year or month wheel rebuilds the day wheel for that
     * month's length. The day adapter is built before the current items are set, so today's day
     * index already fits the wheel.
     */
    private void initWheelView(View view) {
        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH) + 1;
        int curDate = calendar.get(Calendar.DATE);
        wlStartYear = (WheelView) view.findViewById(R.id.wl_start_year);
        wlStartMonth = (WheelView) view.findViewById(R.id.wl_start_month);
        wlStartDay = (WheelView) view.findViewById(R.id.wl_start_day);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(viewHolder.context, 2000, 2100);
        numericWheelAdapter1.setLabel(" ");
        wlStartYear.setViewAdapter(numericWheelAdapter1);
        numericWheelAdapter1.setTextColor(R.color.black);
        numericWheelAdapter1.setTextSize(20);
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            // Index 0 is 2000, so the year is the index plus 2000.
            curYear = newValue + 2000;
            initStartDayAdapter();
        });
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(viewHolder.context, 1, 12, "%02d");
        numericWheelAdapter2.setLabel(" ");
        wlStartMonth.setViewAdapter(numericWheelAdapter2);
        numericWheelAdapter2.setTextColor(R.color.black);
        numericWheelAdapter2.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            curMonth = newValue + 1;
            initStartDayAdapter();
        });
        initStartDayAdapter();
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDate - 1);
    }

    /**
     * Any wheel that stops scrolling reads the year and month from the wheels, works out the day,
     * and shows the result in the popup header.
     */
    private OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            setCorrectDay();
            tvStartTime.setText(nYear + "-" + nMonth + "-" + nDay);
        }
    };

    /**
     * Turns the day wheel index into a valid day for nMonth, which must be set before this runs.
     * Thirty-one-day months take the index plus 1. February wraps indexes above 27: in a leap year
     * index 28 gives 29, and in a common year index 28 gives 28 % 28 + 1 = 1. For thirty-day
     * months, index 30 gives 30 % 30 + 1 = 1.
     */
    private void setCorrectDay() {
        int dayIndex = wlStartDay.getCurrentItem();
        // A year counts as leap here by the Gregorian rule. getDay uses the same rule.
        boolean leap = (nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0;//是否为闰年
        switch (nMonth) {
            //大月
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 2:
                if (dayIndex > 27) {
                    if (leap) {
                        nDay = dayIndex % 29 + 1;
                    } else {
                        nDay = dayIndex % 28 + 1;
                    }
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            default:
                if (dayIndex > 29) {
                    nDay = dayIndex % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
        }

    }

    /**
     * Rebuilds the day wheel with as many entries as curMonth has in curYear, for example 29 for
     * February in a leap year, and attaches the scroll listener to it.
     */
    private void initStartDayAdapter() {
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(viewHolder.context, 1, getDay(curYear, curMonth), "%02d");
        numericWheelAdapter3.setLabel(" ");
        wlStartDay.setViewAdapter(numericWheelAdapter3);
        numericWheelAdapter3.setTextColor(R.color.black);
        numericWheelAdapter3.setTextSize(20);
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * Returns the number of days in a month. February has 29 days in a leap year, otherwise
     * 28. Months 4, 6, 9 and 11 have 30.
     */
    public int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        // Maps a leap year to case 0 and any other year to the default case.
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

    /**
     * Runs when the dialog is dismissed. It closes the shared bottom popup and the database
     * helpers, and nulls viewHolder so that setResponseCustomer and the pending replies ignore
     * late results.
     */
    public void onDestroy() {
        BottomPopView.getInstance().onDestroy();
        if (utils != null) {
            utils.onDestroy();
        }
        if (invoiceKindBeanUtils != null) {
            invoiceKindBeanUtils.onDestroy();
        }
        if (payKindBeanUtils != null) {
            payKindBeanUtils.onDestroy();
        }
        viewHolder = null;
    }

    /**
     * Holds the dialog's views, found by id when it is built. A null dialog leaves every view
     * null.
     */
    static class ViewHolder {
        private TextView historySearch,realPrice,preOrderPrice,provider,paymentMethod,invoiceType,dateTextView,depot,lastPrice,amount,theOrderAmount,
                tv_property,tv_provider_star;
        private EditText number,purchasePrice,unitPrice,billingRate,carType,remark;
        private AutoCompleteTextView salesman;
        private TextView salesmanText;
        private RelativeLayout back;
        private TextView ok;
        private ClearEditText et_ware;
        /**
         * The host context that dispatchView stores. The helpers use it for preferences, popups
         * and database lookups.
         */
        private Context context;
        private ImageView iv_provider_delete,iv_provider_choose;
        private LinearLayout paymentMethodLayout,invoiceTypeLayout,depotLayout;

        public ViewHolder(AlertDialog alertDialog) {
            if (alertDialog != null) {
                historySearch = alertDialog.findViewById(R.id.history_search);
                realPrice = alertDialog.findViewById(R.id.real_price);
                preOrderPrice = alertDialog.findViewById(R.id.pre_order_price);
                provider = alertDialog.findViewById(R.id.provider);
                paymentMethod = alertDialog.findViewById(R.id.payment_method);
                paymentMethodLayout = alertDialog.findViewById(R.id.payment_method_layout);
                invoiceType = alertDialog.findViewById(R.id.invoice_type);
                invoiceTypeLayout = alertDialog.findViewById(R.id.invoice_type_layout);
                dateTextView = alertDialog.findViewById(R.id.date);
                depot = alertDialog.findViewById(R.id.depot);
                depotLayout = alertDialog.findViewById(R.id.depot_layout);
                number = alertDialog.findViewById(R.id.number);
                lastPrice = alertDialog.findViewById(R.id.last_price);
                purchasePrice = alertDialog.findViewById(R.id.purchase_price);
                salesman = alertDialog.findViewById(R.id.salesman);
                salesmanText = alertDialog.findViewById(R.id.salesman_text);
                unitPrice = alertDialog.findViewById(R.id.unit_price);
                amount = alertDialog.findViewById(R.id.amount);
                billingRate = alertDialog.findViewById(R.id.billing_rate);
                theOrderAmount = alertDialog.findViewById(R.id.the_order_amount);
                carType = alertDialog.findViewById(R.id.car_type);
                remark = alertDialog.findViewById(R.id.remark);
                back = alertDialog.findViewById(R.id.back);
                ok = alertDialog.findViewById(R.id.ok);

                tv_property = alertDialog.findViewById(R.id.tv_property);
                et_ware = alertDialog.findViewById(R.id.et_ware);
                tv_provider_star = alertDialog.findViewById(R.id.tv_provider_star);
                iv_provider_delete = alertDialog.findViewById(R.id.iv_provider_delete);
                iv_provider_choose = alertDialog.findViewById(R.id.iv_provider_choose);
            }
        }
    }
}
