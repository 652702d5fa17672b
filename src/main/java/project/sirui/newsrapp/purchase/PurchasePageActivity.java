/*
 * Collects the header of a purchase order (vendor, payment, pickup, invoice, transport, packing,
 * salesman, discount, outbound price style and remark) in one of two modes chosen by the launch
 * intent. In new mode, the header is validated and checked with the server through checkReceipt,
 * the returned tax rate is stored, and a RequestBasketBean is handed to CheckActivity. In edit
 * mode, the fields are prefilled from an EditPurchaseOrderBean and sent straight back through
 * saveSaveReceipt. Dropdown choices come from local dictionaries queried by the ZTName stored in
 * shared preferences. Vendor and salesman are picked in SearchActivity and return through
 * onActivityResult; a vendor choice also loads that vendor's defaults from the server. The A026
 * and A091 parameter values decide whether the salesman lives in the editable field or the
 * read-only text view, and several methods repeat that test to choose which view to read or write.
 */
package project.sirui.newsrapp.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.db.DeliveryTypeBeanUtils;
import project.sirui.newsrapp.home.db.InvoiceKindBeanUtils;
import project.sirui.newsrapp.home.db.PackKindBeanUtils;
import project.sirui.newsrapp.home.db.PayKindBeanUtils;
import project.sirui.newsrapp.home.db.TransportBeanUtils;
import project.sirui.newsrapp.home.db.bean.DeliveryTypeBean;
import project.sirui.newsrapp.home.db.bean.InvoiceKindBean;
import project.sirui.newsrapp.home.db.bean.PackKindBean;
import project.sirui.newsrapp.home.db.bean.PayKindBean;
import project.sirui.newsrapp.home.db.bean.TransportBean;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesPersonBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView2;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.network.retrofit.RetrofitRequest;
import project.sirui.newsrapp.purchase.bean.EditPurchaseOrderBean;
import project.sirui.newsrapp.purchase.bean.ResponseCheckReceiptData;
import project.sirui.newsrapp.sale.bean.RequestBasketBean;
import project.sirui.newsrapp.sale.bean.ResponseAddCustomerBean;
import project.sirui.newsrapp.sale.bean.ResponseDefaultValueCustomer;
import project.sirui.newsrapp.searchparts.CheckActivity;
import project.sirui.newsrapp.searchparts.SearchActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

public class PurchasePageActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.add_parts)
    TextView addParts;
    @BindView(R.id.provider_name)
    TextView providerName;
    @BindView(R.id.customer_name_layout)
    ImageButton customerNameLayout;
    @BindView(R.id.payment_method)
    TextView paymentMethod;
    @BindView(R.id.pick_up_goods)
    TextView pickUpGoods;
    @BindView(R.id.invoice_type)
    TextView invoiceType;
    @BindView(R.id.transportation)
    TextView transportation;
    @BindView(R.id.packing)
    TextView packing;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.edit_sale_purchase_no)
    TextView editSalePurchaseNo;
    @BindView(R.id.edit_sale_layout)
    LinearLayout editSaleLayout;
    @BindView(R.id.salesman)
    AutoCompleteTextView salesman;
    @BindView(R.id.delivery_storage)
    TextView deliveryStorage;
    @BindView(R.id.discounts)
    EditText discounts;
    @BindView(R.id.salesman_text)
    TextView salesmanText;
    @BindView(R.id.preferential_forehead)
    LinearLayout preferentialForehead;
    /**
     * Value of parameter A026, assigned only by the callback in requestSalesmanData. While it is
     * null it fails the "0" test, so the read-only salesman view is chosen.
     */
    private String paraValue;
    /**
     * Value of parameter A091. "2" forces the read-only salesman view even when A026 is "0".
     */
    private String salesmanMode;
    /**
     * Vendor id as text, set in onResume or onActivityResult. It is sent as VendorInno and
     * CustomerInno and stays null until a vendor is chosen.
     */
    private String vendorNo;
    /**
     * Launch extra that selects the mode: "EditPurchase" means edit mode, and any other value,
     * null included, means new mode.
     */
    private String purchase;
    private String editPurchaseNo;
    /**
     * Each label's index is the OutPriceStyle code ("0", "1", "2") used in both directions, so
     * reordering the array changes the codes read and sent.
     */
    private String[] movePriceArray = {"库存价格", "自定义价格", "调价级别价格"};
    private PayKindBeanUtils payKindBeanUtils;
    private DeliveryTypeBeanUtils deliveryTypeBeanUtils;
    private InvoiceKindBeanUtils invoiceKindBeanUtils;
    private PackKindBeanUtils packKindBeanUtils;
    private TransportBeanUtils transportBeanUtils;
    /**
     * Request code for the vendor search; onActivityResult accepts the result only when it arrives
     * with PROVIDER_RESULT_CODE.
     */
    public static final int PROVIDER_REQUEST_CODE = 16;
    public static final int PROVIDER_RESULT_CODE = 17;
    /**
     * Invoice type loaded in edit mode, compared with the current choice on save to set
     * isUpdateInvoiceCode.
     */
    private String invoiceCode;
    /**
     * Discount as formatted in onCreate. It is compared as text on save, so the same amount typed
     * in another form counts as a change.
     */
    private String originalDiscount;
    private String editPurchaseId;
    private int editProviderId;
    /**
     * Both flags go into the edit payload. They start true and are recomputed on every save in
     * edit mode.
     */
    private boolean isUpdateInvoiceCode = true;
    private boolean isUpdateCutCur = true;
    /**
     * Upper bound for the discount. In edit mode it is SumCur plus CutCur; in new mode it keeps 0.
     */
    private double editAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.caigoulan);
        ButterKnife.bind(this);
        // Runs before the mode branch so both modes get the same salesman view choice.
        requestSalesmanData();
        Intent intent = getIntent();
        purchase = intent.getStringExtra("EditPurchase");
        if ("EditPurchase".equals(purchase)) {
            // Edit mode needs the "bean" extra; without it the next line throws a
            // NullPointerException.
            EditPurchaseOrderBean purchaseOrderBean = (EditPurchaseOrderBean) intent.getSerializableExtra("bean");
            editPurchaseNo = purchaseOrderBean.getPurchaseNo();
            // Example: SumCur 90 and CutCur 10 give a limit of 100, so a discount of 120 is
            // refused on save.
            editAmount = purchaseOrderBean.getSumCur() + purchaseOrderBean.getCutCur();
            // Edit mode hides parts adding and the vendor picker, so the vendor can't change; save
            // is the way to submit.
            editSaleLayout.setVisibility(View.VISIBLE);
            save.setVisibility(View.VISIBLE);
            addParts.setVisibility(View.GONE);
            customerNameLayout.setVisibility(View.GONE);
            name.setText("编辑采购单");
            providerName.setText(purchaseOrderBean.getVendorName());
            editSalePurchaseNo.setText(editPurchaseNo);
            editProviderId = purchaseOrderBean.getVendorinno();
            editPurchaseId = purchaseOrderBean.getPurchaseID() + "";
            paymentMethod.setText(purchaseOrderBean.getPayCode());
            pickUpGoods.setText(purchaseOrderBean.getSendType());
            invoiceCode = purchaseOrderBean.getInvoiceCode();
            invoiceType.setText(invoiceCode);
            transportation.setText(purchaseOrderBean.getTransNo());
            packing.setText(purchaseOrderBean.getPackNo());
            salesman.setText(purchaseOrderBean.getSalesMan());
            salesmanText.setText(purchaseOrderBean.getSalesMan());
            remark.setText(purchaseOrderBean.getRemarks());
            originalDiscount = CommonUtils.keepTwoDecimal2(purchaseOrderBean.getCutCur());
            discounts.setText(originalDiscount);
            // Maps the stored code to its label; any other code leaves the price style text as
            // laid out.
            if ("0".equals(purchaseOrderBean.getOutPriceStyle()))
                deliveryStorage.setText(movePriceArray[0]);
            else if ("1".equals(purchaseOrderBean.getOutPriceStyle()))
                deliveryStorage.setText(movePriceArray[1]);
            else if ("2".equals(purchaseOrderBean.getOutPriceStyle()))
                deliveryStorage.setText(movePriceArray[2]);
            preferentialForehead.setVisibility(View.VISIBLE);
        } else {
            preferentialForehead.setVisibility(View.GONE);
            editSaleLayout.setVisibility(View.GONE);
            save.setVisibility(View.GONE);
            addParts.setVisibility(View.VISIBLE);
            customerNameLayout.setVisibility(View.VISIBLE);
            // New mode takes the price style from parameter A042 and default choices from local
            // dictionaries; choosing a vendor later overwrites most of these.
            requestMovePrice();
            requestDefaultData();
        }
    }

    private void requestMovePrice() {
        RequestOutPutStorage.getInstance().getParameter(tag, "A042", "0", responseGetParameterBean -> {
            String paraValue = responseGetParameterBean.getParaValue();
            // Same code-to-label mapping as in edit mode; an unexpected value leaves the text
            // unchanged.
            if ("0".equals(paraValue))
                deliveryStorage.setText(movePriceArray[0]);
            else if ("1".equals(paraValue))
                deliveryStorage.setText(movePriceArray[1]);
            else if ("2".equals(paraValue))
                deliveryStorage.setText(movePriceArray[2]);
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reads the extra from the launching intent. The extra is removed after its first
        // use, so later resumes keep the vendor and the fields edited since.
        ResponseAddCustomerBean customerBean = getIntent().getParcelableExtra("Provider");
        if (customerBean != null) {
            getIntent().removeExtra("Provider");
            String nameC = customerBean.getNameC();
            providerName.setText(nameC);
            vendorNo = customerBean.getVendorInno();
            requestDefaultCustomerData("0", vendorNo);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup is a shared singleton, so it is released here. The null checks are needed
        // because the helpers are created lazily, only when their list was first read.
        BottomPopView2.getInstance().onDestroy();
        if (deliveryTypeBeanUtils != null)
            deliveryTypeBeanUtils.onDestroy();
        if (invoiceKindBeanUtils != null)
            invoiceKindBeanUtils.onDestroy();
        if (payKindBeanUtils != null)
            payKindBeanUtils.onDestroy();
    }

    /*
     *
     * 获取参数A026、A091,决定业务员输入方式
     * */
    private void requestSalesmanData() {
        // Each callback stores its parameter value. The check below reads both fields as they
        // stand when it runs.
        RequestOutPutStorage.getInstance().getParameter(tag, "A026", "0", responseGetParameterBean -> paraValue = responseGetParameterBean.getParaValue());
        RequestOutPutStorage.getInstance().getParameter(tag, "A091", "0", responseGetParameterBean -> salesmanMode = responseGetParameterBean.getParaValue());
        // The editable field is shown only when A026 is "0" and A091 is not "2"; otherwise the
        // read-only text view is shown.
        if ("0".equals(paraValue) && !"2".equals(salesmanMode)) {
            salesmanText.setVisibility(View.GONE);
            salesman.setVisibility(View.VISIBLE);
        } else {
            salesmanText.setVisibility(View.VISIBLE);
            salesman.setVisibility(View.GONE);
        }
    }

    private void requestDefaultData() {
        // Each list starts at its first entry, then switches to a preferred name if that name is
        // present: "现金" for payment, "自提" for pickup and "普通票" for invoice. An empty list leaves
        // the view text as it was.
        List<String> payKind = getPayKind();
        if (payKind != null && payKind.size() > 0) {
            paymentMethod.setText(payKind.get(0));
            for (int i = 0; i < payKind.size(); i++) {
                if ("现金".equals(payKind.get(i))) {
                    paymentMethod.setText(payKind.get(i));
                }
            }
        }
        List<String> deliveryType = getDeliveryType();
        if (deliveryType != null && deliveryType.size() > 0) {
            pickUpGoods.setText(deliveryType.get(0));
            for (int i = 0; i < deliveryType.size(); i++) {
                if ("自提".equals(deliveryType.get(i))) {
                    pickUpGoods.setText(deliveryType.get(i));
                }
            }
        }
        List<String> invoiceCode = getInvoiceCode();
        if (invoiceCode != null && invoiceCode.size() > 0) {
            invoiceType.setText(invoiceCode.get(0));
            for (int i = 0; i < invoiceCode.size(); i++) {
                if ("普通票".equals(invoiceCode.get(i))) {
                    invoiceType.setText(invoiceCode.get(i));
                }
            }
        }
    }

    @OnClick({R.id.back, R.id.customer_name_layout, R.id.payment_method_layout, R.id.pick_up_goods_layout
            , R.id.invoice_type_layout, R.id.packing_layout, R.id.transportation_layout, R.id.add_parts,
            R.id.delivery_storage_layout, R.id.salesman_layout, R.id.save})
    public void onViewClicked(View view) {

        // Used only by the vendor and salesman cases, which fill in the target class themselves.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.add_parts://添加配件

                MobclickAgent.onEvent(this, "Event_Order_Basket_Add_Part");
                // Fields are checked in order, and the first empty one shows a toast and stops the
                // step.
                if ("".equals(providerName.getText().toString())) {
                    Toast.makeText(this, "请输入供应商名称", Toast.LENGTH_SHORT).show();
                    break;
                }
                if ("".equals(paymentMethod.getText().toString())) {
                    Toast.makeText(this, "请输入付款方式", Toast.LENGTH_SHORT).show();
                    break;
                }
                if ("".equals(pickUpGoods.getText().toString())) {
                    Toast.makeText(this, "请输入提货方式", Toast.LENGTH_SHORT).show();
                    break;
                }
                if ("".equals(invoiceType.getText().toString())) {
                    Toast.makeText(this, "请输入发票类型", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Empty or unparseable text counts as 0. Example: in new mode the limit is 0, so a
                // discount of 5 is refused while 0 or an empty field passes.
                double dis = 0;
                try {
                    dis = Double.parseDouble(discounts.getText().toString());
                } catch (Exception e) {
                }
                if (dis > editAmount) {
                    Toast.makeText(this, "优惠额不能大于" + editAmount, Toast.LENGTH_SHORT).show();
                    break;
                }
                // A new order is checked with PurchaseID "0" and an empty PurchaseNo.
                RetrofitRequest.getInstance().checkReceipt(getCheckDataJson("0", "", vendorNo), new RetrofitRequest.CheckReceiptInterface() {

                    @Override
                    public void onNext(ResponseCheckReceiptData responseCheckBean) {
                        // Keeps the tax rate as text in shared preferences under "TaxRate".
                        SharedPreferencesUtil.saveData(PurchasePageActivity.this, "TaxRate", responseCheckBean.getTaxRate() + "");
                    }

                    @Override
                    public void onCompleted() {
                        // The basket opens from onCompleted with a snapshot of the header from
                        // setBean. finish removes this screen from the back stack.
                        Intent intent = new Intent(PurchasePageActivity.this, CheckActivity.class);
                        intent.putExtra("Purchase", "Purchase");
                        intent.putExtra("PurchaseData", setBean());
                        startActivity(intent);//跳转到购物篮
                        finish();
                    }

                    @Override
                    public void onError() {

                    }
                });
                break;
            case R.id.save://保存
                MobclickAgent.onEvent(this, "Event_Edit_Order_Basket_Sava");
                // Same parsing and limit as in add parts. Example: with a limit of 100, a discount
                // of 100 passes and 100.5 is refused.
                double dis1 = 0;
                try {
                    dis1 = Double.parseDouble(discounts.getText().toString());
                } catch (Exception e) {
                }
                if (dis1 > editAmount) {
                    Toast.makeText(this, "优惠额不能大于" + editAmount, Toast.LENGTH_SHORT).show();
                    break;
                }
                if ("EditPurchase".equals(purchase)) {
                    // Each flag is true only when an original value exists and the current text
                    // differs from it.
                    isUpdateInvoiceCode = invoiceCode != null && !invoiceCode.equals(invoiceType.getText().toString());
                    isUpdateCutCur = originalDiscount != null && !originalDiscount.equals(discounts.getText().toString());
                }
                // Sends getJsonEdit. Only onNext shows the success toast and closes the screen; on
                // error the screen stays open.
                RetrofitRequest.getInstance().saveSaveReceipt(getJsonEdit(), new RetrofitRequest.CheckDataInterface() {
                    @Override
                    public void onNext() {
                        Toast.makeText(PurchasePageActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError() {

                    }
                });
                break;
            case R.id.customer_name_layout://选择供应商
                // The result returns through onActivityResult with codes 16 and 17.
                intent.setClass(this, SearchActivity.class);
                intent.putExtra("Purchase", "Purchase_New_Add");
                intent.putExtra("Purchase_Type", "Provider");
                startActivityForResult(intent, PROVIDER_REQUEST_CODE);
                break;
            case R.id.payment_method_layout://付款方式
                List<String> payKind = getPayKind();
                if (payKind != null && payKind.size() > 0) {
                    Tools.makeWindowDark(this);
                    String[] strings = new String[payKind.size()];
                    BottomPopView2.getInstance().bottomPopupWindow(this, payKind.toArray(strings), (parent, itemView, position, itemId, item) -> {
                        paymentMethod.setText(item);
                        // Choosing "代收" forces pickup to "发货". The pickup case below then refuses
                        // changes, which keeps this pairing.
                        if ("代收".equals(paymentMethod.getText().toString())) {
                            pickUpGoods.setText("发货");
                        }
                    });
                }
                break;
            case R.id.pick_up_goods_layout://提货方式
                //代收状态下不能点击
                if (!"代收".equals(paymentMethod.getText().toString())) {
                    List<String> deliveryType = getDeliveryType();
                    if (deliveryType != null && deliveryType.size() > 0) {
                        Tools.makeWindowDark(this);
                        String[] strings = new String[deliveryType.size()];
                        // The chosen name replaces the pickup text directly.
                        BottomPopView2.getInstance().bottomPopupWindow(this, deliveryType.toArray(strings), (parent, itemView, position, itemId, item) -> pickUpGoods.setText(item));
                    }
                }
                break;
            case R.id.invoice_type_layout://发票类型
                List<String> invoiceCode = getInvoiceCode();
                if (invoiceCode != null && invoiceCode.size() > 0) {
                    Tools.makeWindowDark(this);
                    String[] strings = new String[invoiceCode.size()];
                    // The popup writes the chosen name into the invoice type view.
                    BottomPopView2.getInstance().bottomPopupWindow(this, invoiceCode.toArray(strings), (parent, itemView, position, itemId, item) -> invoiceType.setText(item));
                }

                break;
            case R.id.transportation_layout://运输方式

                List<String> transportation = getTransportation();
                if (transportation != null && transportation.size() > 0) {
                    Tools.makeWindowDark(this);
                    String[] strings = new String[transportation.size()];
                    // this.transportation refers to the view; the local list shadows the field
                    // name.
                    BottomPopView2.getInstance().bottomPopupWindow(this, transportation.toArray(strings), (parent, itemView, position, itemId, item) -> this.transportation.setText(item));
                }

                break;
            case R.id.packing_layout://包装方式
                List<String> packing = getPacking();
                if (packing != null && packing.size() > 0) {
                    Tools.makeWindowDark(this);
                    String[] strings = new String[packing.size()];
                    // this.packing refers to the view; the local list shadows the field name.
                    BottomPopView2.getInstance().bottomPopupWindow(this, packing.toArray(strings), (parent, itemView, position, itemId, item) -> this.packing.setText(item));
                }
                break;
            case R.id.delivery_storage_layout://出库价格
                Tools.makeWindowDark(this);
                // The choices are the fixed labels in movePriceArray, not a dictionary query.
                BottomPopView2.getInstance().bottomPopupWindow(this, movePriceArray, (parent, itemView, position, itemId, item) -> deliveryStorage.setText(item));
                break;
            case R.id.salesman_layout://业务员

                // A salesman can be picked only in the editable mode. The result returns with
                // request code 10 and result code 11.
                if ("0".equals(paraValue) && !"2".equals(salesmanMode)) {
                    intent.setClass(this, SearchActivity.class);
                    intent.putExtra("sale", "sale_new_add");
                    intent.putExtra("sale_type", "Salesman");
                    startActivityForResult(intent, 10);
                } else {
                    CommonUtils.showToast(this, "不允许修改");
                }
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key closes the screen itself and returns false instead of passing the event
            // to the superclass.
            case KeyEvent.KEYCODE_BACK: //返回键的值是4
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the payload for saving an edited order from the current view texts and the ids kept
     * from onCreate. SalesMan is read from the editable field whichever view is shown; onCreate
     * fills both views in edit mode.
     */
    private String getJsonEdit() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", editPurchaseId);
            jsonObject.put("PurchaseNo", editPurchaseNo);
            jsonObject.put("VendorInno", "".equals(editProviderId + "") ? 0 : editProviderId);
            jsonObject.put("PayCode", paymentMethod.getText().toString());
            jsonObject.put("SendType", pickUpGoods.getText().toString());
            jsonObject.put("InvoiceCode", invoiceType.getText().toString());
            jsonObject.put("SalesMan", salesman.getText().toString());
            // An empty discount is sent as the number 0; otherwise the raw text is sent as a
            // string.
            jsonObject.put("CutCur", "".equals(discounts.getText().toString()) ? 0 : discounts.getText().toString());
            // OutPriceStyle is omitted when the label matches none of the three entries.
            if (movePriceArray[0].equals(deliveryStorage.getText().toString()))
                jsonObject.put("OutPriceStyle", "0");
            else if (movePriceArray[1].equals(deliveryStorage.getText().toString()))
                jsonObject.put("OutPriceStyle", "1");
            else if (movePriceArray[2].equals(deliveryStorage.getText().toString()))
                jsonObject.put("OutPriceStyle", "2");

            jsonObject.put("PurchaseDate", CommonUtils.getCurrentDate());
            jsonObject.put("TransNo", transportation.getText().toString());
            jsonObject.put("PackNo", packing.getText().toString());
            jsonObject.put("Remarks", remark.getText().toString());
            jsonObject.put("isUpdateInvoiceCode", isUpdateInvoiceCode);
            jsonObject.put("isUpdateCutCur", isUpdateCutCur);

            // Session identifiers are read from shared preferences, with "" when a key is absent.
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(PurchasePageActivity.this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(PurchasePageActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(PurchasePageActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(PurchasePageActivity.this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Builds the payload that checks a new order's header. It matches the edit payload except for
     * the salesman choice, Option 0 and the absence of the update flags.
     */
    public String getCheckDataJson(String purchaseId, String purchaseNo, String vendorInno) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", purchaseId);
            jsonObject.put("PurchaseNo", purchaseNo);
            // An empty vendor id is sent as the number 0.
            jsonObject.put("VendorInno", "".equals(vendorInno) ? 0 : vendorInno);
            jsonObject.put("PayCode", paymentMethod.getText().toString());
            jsonObject.put("SendType", pickUpGoods.getText().toString());
            jsonObject.put("InvoiceCode", invoiceType.getText().toString());
            // Reads the salesman from whichever view the A026 and A091 test selects.
            jsonObject.put("SalesMan", "0".equals(paraValue) && !"2".equals(salesmanMode) ? salesman.getText().toString() : salesmanText.getText().toString());
            jsonObject.put("CutCur", "".equals(discounts.getText().toString()) ? 0 : discounts.getText().toString());
            if (movePriceArray[0].equals(deliveryStorage.getText().toString()))
                jsonObject.put("OutPriceStyle", "0");
            else if (movePriceArray[1].equals(deliveryStorage.getText().toString()))
                jsonObject.put("OutPriceStyle", "1");
            else if (movePriceArray[2].equals(deliveryStorage.getText().toString()))
                jsonObject.put("OutPriceStyle", "2");

            jsonObject.put("PurchaseDate", CommonUtils.getCurrentDate());
            jsonObject.put("TransNo", transportation.getText().toString());
            jsonObject.put("PackNo", packing.getText().toString());
            jsonObject.put("Remarks", remark.getText().toString());
            jsonObject.put("Option", 0);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(PurchasePageActivity.this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(PurchasePageActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(PurchasePageActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(PurchasePageActivity.this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Copies the header into the bean that CheckActivity receives, using the same salesman view
     * choice and price-style codes as the check payload. The discount is passed as raw text.
     */
    private RequestBasketBean setBean() {
        RequestBasketBean requestBasketBean = new RequestBasketBean();
        requestBasketBean.setCustomerName(providerName.getText().toString());
        requestBasketBean.setCustomerInno(vendorNo);
        requestBasketBean.setPayment(paymentMethod.getText().toString());
        requestBasketBean.setPickUpGoodsType(pickUpGoods.getText().toString());
        requestBasketBean.setInvoiceType(invoiceType.getText().toString());
        requestBasketBean.setSalesman("0".equals(paraValue) && !"2".equals(salesmanMode) ? salesman.getText().toString() : salesmanText.getText().toString());
        requestBasketBean.setDiscount(discounts.getText().toString());
        requestBasketBean.setTransportation(transportation.getText().toString());
        requestBasketBean.setPacking(packing.getText().toString());
        requestBasketBean.setRemark(remark.getText().toString());
        requestBasketBean.setRemark(remark.getText().toString());
        if (movePriceArray[0].equals(deliveryStorage.getText().toString()))
            requestBasketBean.setOutPriceStyle("0");
        else if (movePriceArray[1].equals(deliveryStorage.getText().toString()))
            requestBasketBean.setOutPriceStyle("1");
        else if (movePriceArray[2].equals(deliveryStorage.getText().toString()))
            requestBasketBean.setOutPriceStyle("2");
        return requestBasketBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The vendor id arrives as a number and is stored as text. The vendor's defaults are then
        // requested with id "0".
        if (requestCode == PROVIDER_REQUEST_CODE && resultCode == PROVIDER_RESULT_CODE && data != null) {
            VendorBean vendorBean = data.getParcelableExtra("ProviderData");
            String nameC = vendorBean.getNameC();
            providerName.setText(nameC);
            vendorNo = vendorBean.getVendorinno() + "";
            requestDefaultCustomerData("0", vendorNo);
        } else if (requestCode == 10 && resultCode == 11 && data != null) {
            // Writes the picked name into the view the A026 and A091 test selects and reapplies
            // both visibilities.
            DictionariesPersonBean.DataBean salesmanData = data.getParcelableExtra("SalesmanData");
            String name = salesmanData.getName();
            if ("0".equals(paraValue) && !"2".equals(salesmanMode)) {
                salesmanText.setVisibility(View.GONE);
                salesman.setVisibility(View.VISIBLE);
                salesman.setText(name);
            } else {
                salesmanText.setText(name);
                salesmanText.setVisibility(View.VISIBLE);
                salesman.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes only the first returned record and overwrites payment, pickup, invoice, salesman,
     * transport and packing, even if the user had chosen them earlier. An empty or null response,
     * or an error, changes nothing.
     */
    private void requestDefaultCustomerData(String salesId, String customerInno) {
        String customerObject = getCustomerObject(salesId, customerInno);
        RetrofitRequest.getInstance().getDefaultCustomer(customerObject, new RetrofitRequest.DefaultCustomerInterface() {
            @Override
            public void onNext(List<ResponseDefaultValueCustomer> responseDefaultValueCustomer) {
                if (responseDefaultValueCustomer != null && responseDefaultValueCustomer.size() > 0 && responseDefaultValueCustomer.get(0) != null) {
                    ResponseDefaultValueCustomer customer = responseDefaultValueCustomer.get(0);
                    paymentMethod.setText(customer.getPPayCode());
                    pickUpGoods.setText(customer.getPSendType());
                    invoiceType.setText(customer.getPInvoice());
                    if ("0".equals(paraValue) && !"2".equals(salesmanMode))
                        salesman.setText(customer.getPSalesMan());
                    else
                        salesmanText.setText(customer.getPSalesMan());
                    transportation.setText(customer.getPTransfer());
                    packing.setText(customer.getPPackKind());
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
     * salesId is sent as PurchaseID, and both callers pass "0". IsReceipt is always true, and the
     * operator is the stored UserName.
     */
    public String getCustomerObject(String salesId, String customerInno) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", salesId);
            jsonObject.put("VendorInno", customerInno);
            jsonObject.put("IsReceipt", true);
            jsonObject.put("Operator", SharedPreferencesUtil.getData(PurchasePageActivity.this, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(PurchasePageActivity.this, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(PurchasePageActivity.this, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(PurchasePageActivity.this, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(PurchasePageActivity.this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Creates the helper on first use, queries the invoice kinds for the current ZTName and
     * returns their names, skipping null rows. The query result must be non-null, because size()
     * is called on it.
     */
    private List<String> getInvoiceCode() {
        List<String> arrayList = new ArrayList<>();
        if (invoiceKindBeanUtils == null) {
            invoiceKindBeanUtils = new InvoiceKindBeanUtils();
        }
        List<InvoiceKindBean> invoiceKindBeans = invoiceKindBeanUtils.queryAllInvoiceKindBean(SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        InvoiceKindBean kindBean;
        for (int i = 0; i < invoiceKindBeans.size(); i++) {
            kindBean = invoiceKindBeans.get(i);
            if (kindBean != null)
                arrayList.add(kindBean.getName());
        }
        return arrayList;
    }

    /**
     * Same lazy helper and ZTName query pattern as getInvoiceCode, applied to pickup types.
     */
    private List<String> getDeliveryType() {
        List<String> arrayList = new ArrayList<>();
        if (deliveryTypeBeanUtils == null) {
            deliveryTypeBeanUtils = new DeliveryTypeBeanUtils();
        }
        List<DeliveryTypeBean> invoiceKindBeans = deliveryTypeBeanUtils.queryAllDeliveryTypeBean(SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        DeliveryTypeBean kindBean;
        for (int i = 0; i < invoiceKindBeans.size(); i++) {
            kindBean = invoiceKindBeans.get(i);
            if (kindBean != null)
                arrayList.add(kindBean.getName());
        }
        return arrayList;
    }

    private List<String> getPayKind() {
        List<String> arrayList = new ArrayList<>();
        if (payKindBeanUtils == null) {
            payKindBeanUtils = new PayKindBeanUtils();
        }
        // Same pattern, but the four names in the filter below are left out of the payment
        // choices, and therefore also out of the defaults.
        List<PayKindBean> invoiceKindBeans = payKindBeanUtils.queryAllPayKindBean(SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        PayKindBean kindBean;
        for (int i = 0; i < invoiceKindBeans.size(); i++) {
            kindBean = invoiceKindBeans.get(i);
            if (kindBean != null && !"预收款".equals(kindBean.getName()) && !"预付款".equals(kindBean.getName())
                    && !"洗车卡".equals(kindBean.getName()) && !"储值卡".equals(kindBean.getName()))
                arrayList.add(kindBean.getName());
        }
        return arrayList;
    }

    /**
     * Same lazy helper and ZTName query pattern, applied to packing kinds.
     */
    private List<String> getPacking() {
        List<String> arrayList = new ArrayList<>();
        if (packKindBeanUtils == null) {
            packKindBeanUtils = new PackKindBeanUtils();
        }
        List<PackKindBean> invoiceKindBeans = packKindBeanUtils.queryAllPackKindBean(SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        PackKindBean kindBean;
        for (int i = 0; i < invoiceKindBeans.size(); i++) {
            kindBean = invoiceKindBeans.get(i);
            if (kindBean != null)
                arrayList.add(kindBean.getName());
        }
        return arrayList;
    }

    /**
     * Same lazy helper and ZTName query pattern, applied to transport kinds.
     */
    private List<String> getTransportation() {
        List<String> arrayList = new ArrayList<>();
        if (transportBeanUtils == null) {
            transportBeanUtils = new TransportBeanUtils();
        }
        List<TransportBean> invoiceKindBeans = transportBeanUtils.queryAllTransportBean(SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        TransportBean kindBean;
        for (int i = 0; i < invoiceKindBeans.size(); i++) {
            kindBean = invoiceKindBeans.get(i);
            if (kindBean != null)
                arrayList.add(kindBean.getName());
        }
        return arrayList;
    }
}
