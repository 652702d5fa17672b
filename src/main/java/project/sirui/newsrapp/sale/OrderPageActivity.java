/*
 * Builds the header of a sales order basket (customer, payment, delivery, invoice, plate,
 * transport, packing, deliverer, salesman, intermediary, discount, remarks and order mode) and
 * sends it to the server. The launching intent picks the mode: with the "AddSaleActivity" extra it
 * fills the views from an existing basket and the save button posts an edit, and without it the
 * views get defaults from local dictionary tables and the A090 parameter, and add-parts posts a
 * check and then opens CheckActivity. Customer, salesman, deliverer and intermediary come back
 * from SearchActivity through request and result code pairs, while the other lists open in a
 * shared bottom pop-up. Parameters A026 and A066 are stored in paraValue and salesmanMode, and the
 * same test on them decides which salesman view is shown, written and read. Choosing a customer
 * asks the server for that customer's last-used values and plate history, which then feed the
 * plate suggestions and the plate picker.
 */
package project.sirui.newsrapp.sale;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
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
import project.sirui.newsrapp.sale.bean.RequestBasketBean;
import project.sirui.newsrapp.sale.bean.ResponseAddCustomerBean;
import project.sirui.newsrapp.sale.bean.ResponseDefaultValueCustomer;
import project.sirui.newsrapp.sale.bean.ShellListNeiBuBean;
import project.sirui.newsrapp.searchparts.CheckActivity;
import project.sirui.newsrapp.searchparts.SearchActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.ConvertUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * 开单篮
 */
public class OrderPageActivity extends BaseActivity {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.customer_name)
    TextView customerName;
    @BindView(R.id.customer_name_layout)
    ImageButton customerNameLayout;
    @BindView(R.id.payment_method)
    TextView paymentMethod;
    @BindView(R.id.pick_up_goods)
    TextView pickUpGoods;
    @BindView(R.id.invoice_type)
    TextView invoiceType;
    /**
     * Editable plate field. Its drop-down suggestions come from logNoDetail through the text
     * watcher set up in onCreate.
     */
    @BindView(R.id.car_number)
    AutoCompleteTextView carNumber;
    @BindView(R.id.transportation)
    TextView transportation;
    @BindView(R.id.packing)
    TextView packing;
    @BindView(R.id.been_goods_man)
    TextView beenGoodsMan;
    @BindView(R.id.been_goods_man_layout)
    ImageButton beenGoodsManLayout;
    /**
     * Editable salesman field. It is visible only when A026 is "0" and A066 is not "2". Otherwise
     * the read-only salesmanText is shown and used in its place.
     */
    @BindView(R.id.salesman)
    AutoCompleteTextView salesman;
    @BindView(R.id.discounts)
    EditText discounts;
    @BindView(R.id.intermediary)
    TextView intermediary;
    @BindView(R.id.intermediary_layout)
    ImageButton intermediaryLayout;
    @BindView(R.id.add_parts)
    TextView addParts;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.edit_sale_purchase_no)
    TextView editSalePurchaseNo;
    @BindView(R.id.edit_sale_layout)
    LinearLayout editSaleLayout;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.et_buyer_remark)
    EditText et_buyer_remark;
    @BindView(R.id.salesman_text)
    TextView salesmanText;
    /**
     * setBean walks this group's children and sends the text of the checked button as the order
     * mode.
     */
    @BindView(R.id.order_model)
    RadioGroup orderModel;
    @BindView(R.id.preferential_forehead)
    LinearLayout preferentialForehead;
    @BindView(R.id.tertiary_layout)
    LinearLayout tertiaryLayout;
    @BindView(R.id.summarizing_create_order)
    RadioButton summarizingCreateOrder;//概述创单
    @BindView(R.id.detail_create_order)
    RadioButton detailCreateOrder;//明细创单

    /**
     * Dictionary helpers for the five pick lists. Most are created lazily and all are released in
     * onDestroy when they exist.
     */
    private InvoiceKindBeanUtils invoiceKindBeanUtils;
    private PackKindBeanUtils packKindBeanUtils;
    private TransportBeanUtils transportBeanUtils;
    private DeliveryTypeBeanUtils deliveryTypeBeanUtils;
    private PayKindBeanUtils payKindBeanUtils;

    //客户ID  String
    private String vendorInNo;
    //中介ID
    private String intermediaryInNo;
    /**
     * Upper bound for the discount. In edit mode it is the basket total plus its current discount.
     * It stays 0 outside edit mode, so the add-parts check refuses any discount above zero.
     */
    private double editAmount = (double) 0;
    /**
     * Customer, basket number and basket ID of the basket being edited. They are only used to
     * build the save request.
     */
    private int editCustomerId;
    private String editPurchaseNo;
    private String editPurchaseId;
    /**
     * Plate history from the last customer-defaults reply. It stays null until a reply arrives and
     * is set back to null when a reply is empty.
     */
    private List<ResponseDefaultValueCustomer.LogNoDetailBean> logNoDetail;
    /**
     * Suggestion adapter for carNumber. It is created and attached on the first filter pass that
     * finds a match, then reused.
     */
    private ArrayAdapter<String> arrayAdapter;

    /**
     * Value of parameter A026. Together with salesmanMode it decides whether the salesman can be
     * edited.
     */
    private String paraValue;
    private String salesmanMode;

    /**
     * Each request code has a matching result code, and onActivityResult acts only when both
     * match. For example, request 0x08 with result 0x09 is a customer pick.
     */
    public static final int CUSTOMER_REQUEST_CODE = 0x08;//客户
    public static final int CUSTOMER_RESULT_CODE = 0x09;

    public static final int SALES_MAN_REQUEST_CODE = 0x0A;//业务员
    public static final int SALES_MAN_RESULT_CODE = 0x0B;//随后接收搜索页面返回的数据

    public static final int GOODS_MAN_REQUEST_CODE = 0x0C;//送货人
    public static final int GOODS_MAN_RESULT_CODE = 0x0D;

    public static final int INTERMEDIARY_REQUEST_CODE = 0x0E;//中介
    public static final int INTERMEDIARY_RESULT_CODE = 0x0F;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaidanlan_activity);
        // Binding must happen before any view field is used, because every @BindView field is null
        // until then.
        ButterKnife.bind(this);
        carNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Filters the plate history by substring on each change. Typing "12" keeps "A123"
                // and "B812" and drops "C345". Nothing happens while no history has been loaded.
                if (logNoDetail != null && logNoDetail.size() > 0) {
                    List<String> logNoList = new ArrayList<>();
                    for (int i = 0; i < logNoDetail.size(); i++) {
                        ResponseDefaultValueCustomer.LogNoDetailBean bean = logNoDetail.get(i);
                        if (bean != null && bean.getLogNo() != null) {
                            if (bean.getLogNo().contains(s.toString())) {
                                logNoList.add(bean.getLogNo());
                            }
                        }
                    }

                    // When nothing matches, it warns and returns. The adapter keeps the previous
                    // suggestions.
                    if (logNoList.size() == 0) {
                        Toast.makeText(OrderPageActivity.this, "没有输入的车牌号，请重新输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The adapter starts empty and is attached only once. Later passes refill the
                    // same instance.
                    if (arrayAdapter == null) {
                        arrayAdapter = new ArrayAdapter<>(
                                OrderPageActivity.this,        //上下文
                                android.R.layout.simple_list_item_1,    //用于展示数据的视图
                                new ArrayList<>());//数据在下面填充
                        carNumber.setAdapter(arrayAdapter);
                    }
                    // Replaces the old suggestions with the new matches. Notify-on-change makes
                    // addAll refresh the open drop-down.
                    arrayAdapter.clear();
                    arrayAdapter.setNotifyOnChange(true);
                    arrayAdapter.addAll(logNoList);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //读取参数A026
        RequestOutPutStorage.getInstance().getParameter(tag, "A026", "0", parameterBean -> {
            // Stored for the salesman visibility test below and for the later reads and writes of
            // the salesman.
            paraValue = parameterBean.getParaValue();
        });

        //读取参数A066
        RequestOutPutStorage.getInstance().getParameter(tag, "A066", "0", parameterBean -> {
            // Stored with paraValue. A value of "2" keeps the salesman read-only whatever A026 is.
            salesmanMode = parameterBean.getParaValue();
        });


        // Editable salesman only when A026 is "0" and A066 is not "2". The same test is repeated
        // in onActivityResult, requestDefaultCustomerData, the salesman click and setBean.
        if ("0".equals(paraValue) && !"2".equals(salesmanMode)) {
            salesmanText.setVisibility(View.GONE);
            salesman.setVisibility(View.VISIBLE);
        } else {
            salesmanText.setVisibility(View.VISIBLE);
            salesman.setVisibility(View.GONE);
        }

        Intent getData = getIntent();
        // A preselected customer fills the name and ID and then asks the server for that
        // customer's last-used values.
        ResponseAddCustomerBean customerBean = getData.getParcelableExtra("Bean");
        if (customerBean != null) {
            String nameC = customerBean.getNameC();
            customerName.setText(nameC);
            vendorInNo = customerBean.getVendorInno();//获取ID
            //获取，默认选中对应客户上一次，调用接口，填充付款方式、提货方式、发票类型、业务员
            requestDefaultCustomerData(vendorInNo);
        }

        String activity = getData.getStringExtra("AddSaleActivity");
        // The edit-basket screen passes this marker together with a serialized basket under
        // "bean". The cast below expects that extra to be present.
        if ("AddSaleActivity".equals(activity)) {
            ShellListNeiBuBean bean = (ShellListNeiBuBean) getData.getSerializableExtra("bean");
            //获取这个购物篮的批次号PurchaseNo
            editPurchaseNo = bean.getPurchaseNo();
            // Rebuilds the total before discount. With SumCur 90 and PurchaseCutCurr 10,
            // editAmount becomes 100, so a discount of 120 is refused later.
            editAmount = bean.getSumCur();
            double preferentialTemp = bean.getPurchaseCutCurr();//获取优惠额度
            editAmount = editAmount + preferentialTemp;
            // In edit mode save replaces add-parts, the intermediary and discount rows are shown,
            // and the customer picker is hidden so the customer stays fixed.
            editSaleLayout.setVisibility(View.VISIBLE);
            save.setVisibility(View.VISIBLE);
            addParts.setVisibility(View.GONE);
            tertiaryLayout.setVisibility(View.VISIBLE);//中介可见
            customerNameLayout.setVisibility(View.GONE);//不能修改客户了，但是其他的可以修改
            name.setText("编辑开单篮");
            customerName.setText(bean.getVendorName());
            editSalePurchaseNo.setText(editPurchaseNo);
            // Kept for getCheckDataJsonEdit. The ID is turned into text so it can be checked
            // against "" there.
            editCustomerId = bean.getVendorInno();//记录客户ID
            editPurchaseId = bean.getPurchaseID() + "";//记录单据ID
            paymentMethod.setText(bean.getPayCode()); //付款方式
            pickUpGoods.setText(bean.getSendType()); //发货方式
            invoiceType.setText(bean.getInvoiceCode()); //发票类型
            carNumber.setText(bean.getLogNo());//车牌号
            //运输
            transportation.setText(bean.getTransNo());
            packing.setText(bean.getPackNo());
            //送货人
            beenGoodsMan.setText(bean.getProvider());
            //业务员
            salesman.setText(bean.getSalesMan());
            salesmanText.setText(bean.getSalesMan());
            remark.setText(bean.getRemarks());
            et_buyer_remark.setText(bean.getPurchaseBuyerRemarks());
            //中介
            intermediary.setText(bean.getTertiaryName()); //中介名称
            // A numeric intermediary ID becomes text, so 0 becomes "0". It is sent back as
            // Tertiary on save.
            intermediaryInNo = bean.getTertiary() + "";
            discounts.setText(CommonUtils.keepTwoDecimal2(bean.getPurchaseCutCurr()));

            // The stored mode is locked. A value of 1 checks the summarizing button and disables
            // the detail button, and any other value does the reverse, so the user cannot switch
            // modes while editing.
            if (1 == bean.getiAddMode()) {
                //概述创单为1，否则为明细创单，另一种方式不可选
                summarizingCreateOrder.setChecked(true);//概述创单
                detailCreateOrder.setEnabled(false);
                summarizingCreateOrder.setBackgroundResource(R.drawable.order_basket_switch_close);
                detailCreateOrder.setBackgroundResource(0);
            } else {
                detailCreateOrder.setChecked(true);
                summarizingCreateOrder.setEnabled(false);
                detailCreateOrder.setBackgroundResource(R.drawable.order_basket_switch_close);
                summarizingCreateOrder.setBackgroundResource(0);
            }
            preferentialForehead.setVisibility(View.VISIBLE);//优惠可见
        } else {
            //中介默认不可见
            tertiaryLayout.setVisibility(View.GONE);//中介不可见
            preferentialForehead.setVisibility(View.GONE);//优惠不可见
            editSaleLayout.setVisibility(View.GONE);
            save.setVisibility(View.GONE);
            addParts.setVisibility(View.VISIBLE);
            customerNameLayout.setVisibility(View.VISIBLE);
            name.setText("开单篮");
            List<String> payKindList = new ArrayList<>();
            //查询数据库 结算方式
            payKindList = getPayKind(payKindList);
            // Starts with the first payment kind and then moves to "现金" if it is in the list. The
            // loop keeps the last match, and an empty list leaves the field untouched.
            if (payKindList != null && payKindList.size() > 0) {
                paymentMethod.setText(payKindList.get(0));
                //默认选择现金
                for (int i = 0; i < payKindList.size(); i++) {
                    if ("现金".equals(payKindList.get(i))) {
                        paymentMethod.setText(payKindList.get(i));
                    }
                }
                // The list is only a local source for defaults, so it is cleared once the default
                // is set.
                payKindList.clear();
            }

            List<String> delTypeList = new ArrayList<>();
            //查询数据库 发货方式
            delTypeList = getDeliveryType(delTypeList);
            // Same default rule for delivery types: the first entry, or "自提" when present.
            if (delTypeList != null && delTypeList.size() > 0) {
                pickUpGoods.setText(delTypeList.get(0));
                //默认选择自提
                for (int i = 0; i < delTypeList.size(); i++) {
                    if ("自提".equals(delTypeList.get(i))) {
                        pickUpGoods.setText(delTypeList.get(i));
                    }
                }
                delTypeList.clear();
            }

            List<String> invoiceTypeList = new ArrayList<>();
            //查询数据库 发票类型
            invoiceTypeList = getInvoiceCode(invoiceTypeList);
            // Same default rule for invoice types: the first entry, or "普通票" when present.
            if (invoiceTypeList != null && invoiceTypeList.size() > 0) {
                invoiceType.setText(invoiceTypeList.get(0));
                //默认选择普通票
                for (int i = 0; i < invoiceTypeList.size(); i++) {
                    if ("普通票".equals(invoiceTypeList.get(i))) {
                        invoiceType.setText(invoiceTypeList.get(i));
                    }
                }
                invoiceTypeList.clear();
            }

            RequestOutPutStorage.getInstance().getParameter(tag, "A090", "0", parameterBean -> {
                // A090 value 1 checks the detail button, value 2 checks the summarizing button,
                // and any other value, including text that does not parse, falls back to the
                // setting stored on the device.
                int type = ConvertUtils.string2Int(parameterBean.getParaValue());
                if (type == 1) {
                    changeOrderMode(false);
                } else if (type == 2) {
                    changeOrderMode(true);
                } else {
                    //按APP设定
                    String data = SharedPreferencesUtil
                            .getData(this, "Order_Model_Method", getString(R.string.detail_txt));
                    // The stored "Order_Model_Method" defaults to the detail label. Only a stored
                    // value other than that label selects the summarizing button.
                    changeOrderMode(!getString(R.string.detail_txt).equals(data));
                }
            });
        }

        // These clicks only move the highlight background. The RadioGroup already handles which
        // button is checked.
        summarizingCreateOrder.setOnClickListener(v -> {
            summarizingCreateOrder.setBackgroundResource(R.drawable.order_basket_switch_close);
            detailCreateOrder.setBackgroundResource(0);
        });

        detailCreateOrder.setOnClickListener(v -> {
            detailCreateOrder.setBackgroundResource(R.drawable.order_basket_switch_close);
            summarizingCreateOrder.setBackgroundResource(0);
        });

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the shared bottom pop-up each time the screen stops.
        BottomPopView2.getInstance().onDestroy();
    }


    @Override
    public void onDestroy() {
        // Each helper is released only if it was created, since most are created lazily on first
        // use.
        if (transportBeanUtils != null) {
            transportBeanUtils.onDestroy();
        }
        if (packKindBeanUtils != null) {
            packKindBeanUtils.onDestroy();
        }
        if (invoiceKindBeanUtils != null) {
            invoiceKindBeanUtils.onDestroy();
        }
        if (deliveryTypeBeanUtils != null) {
            deliveryTypeBeanUtils.onDestroy();
        }
        if (payKindBeanUtils != null) {
            payKindBeanUtils.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * A true argument checks the summarizing button and highlights it, and false checks and
     * highlights the detail button. The highlight always follows the checked button.
     */
    private void changeOrderMode(boolean isDetail) {
        if (isDetail) {
            summarizingCreateOrder.setChecked(true);
            detailCreateOrder.setBackgroundResource(0);
            summarizingCreateOrder.setBackgroundResource(R.drawable.order_basket_switch_close);
        } else {
            detailCreateOrder.setChecked(true);
            detailCreateOrder.setBackgroundResource(R.drawable.order_basket_switch_close);
            summarizingCreateOrder.setBackgroundResource(0);
        }
    }

    /**
     * Appends the invoice kinds stored for the current account ("ZTName") to the given list,
     * skipping null rows, and returns that same list. Unlike the other two loaders, it always
     * creates a new helper and replaces the field.
     */
    private List<String> getInvoiceCode(List<String> invoiceTypeList) {
        invoiceKindBeanUtils = new InvoiceKindBeanUtils();
        List<InvoiceKindBean> invoiceKindBeans = invoiceKindBeanUtils
                .queryAllInvoiceKindBean(SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        for (int i = 0; i < invoiceKindBeans.size(); i++) {
            if (invoiceKindBeans.get(i) != null) {
                invoiceTypeList.add(invoiceKindBeans.get(i).getName());
            }
        }
        return invoiceTypeList;
    }

    /**
     * Delivery types for the current account are appended to the given list, which is then
     * returned. The helper is reused if one exists.
     */
    private List<String> getDeliveryType(List<String> delTypeList) {
        if (deliveryTypeBeanUtils == null) {
            deliveryTypeBeanUtils = new DeliveryTypeBeanUtils();
        }
        List<DeliveryTypeBean> deliveryTypeBeans = deliveryTypeBeanUtils
                .queryAllDeliveryTypeBean(SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        for (int i = 0; i < deliveryTypeBeans.size(); i++) {
            if (deliveryTypeBeans.get(i) != null) {
                delTypeList.add(deliveryTypeBeans.get(i).getName());
            }
        }
        return delTypeList;
    }

    /**
     * Payment kinds for the current account are appended to the given list, skipping null rows,
     * and then returned.
     */
    private List<String> getPayKind(List<String> payKindList) {
        if (payKindBeanUtils == null) {
            payKindBeanUtils = new PayKindBeanUtils();
        }
        List<PayKindBean> payKindBeans = payKindBeanUtils
                .queryAllPayKindBean(SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        for (int i = 0; i < payKindBeans.size(); i++) {
            if (payKindBeans.get(i) != null) {
                payKindList.add(payKindBeans.get(i).getName());
            }
        }
        return payKindList;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new customer replaces the name and ID and reloads that customer's defaults. Payment,
        // delivery, invoice, salesman, plate, transport and packing may then be overwritten.
        if (requestCode == CUSTOMER_REQUEST_CODE && resultCode == CUSTOMER_RESULT_CODE) {
            //获取客户信息
            if (data != null) {
                VendorBean customer = data.getParcelableExtra("CustomerData");
                String nameC = customer.getNameC();
                customerName.setText(nameC);
                vendorInNo = customer.getVendorinno() + "";
                requestDefaultCustomerData(vendorInNo);
            }
        } else if (requestCode == SALES_MAN_REQUEST_CODE && resultCode == SALES_MAN_RESULT_CODE) {
            if (data != null) {
                DictionariesPersonBean.DataBean salesmanBean = data.getParcelableExtra("SalesmanData");
                String name = salesmanBean.getName();
                // The picked salesman goes into whichever view the A026/A066 test makes visible,
                // so setBean later reads the same view.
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
        } else if (requestCode == GOODS_MAN_REQUEST_CODE && resultCode == GOODS_MAN_RESULT_CODE) {
            //送货人
            if (data != null) {
                DictionariesPersonBean.DataBean goodsmanBean =
                        data.getParcelableExtra("GoodsmanData");
                String name = goodsmanBean.getName();
                // onActivityResult already runs on the main thread, so runOnUiThread runs this at
                // once.
                runOnUiThread(() -> beenGoodsMan.setText(name));
            }
        } else if (requestCode == INTERMEDIARY_REQUEST_CODE && resultCode == INTERMEDIARY_RESULT_CODE) {
            //中介
            if (data != null) {
                runOnUiThread(() -> {
                    VendorBean intermediaryBean = data.getParcelableExtra("IntermediaryData");
                    String nameC = intermediaryBean.getNameC();

                    intermediary.setText(nameC);
                    // Stored as text. It is sent as Tertiary in both request builders.
                    intermediaryInNo = intermediaryBean.getVendorinno() + "";

                });

            }
        }
    }

    /**
     * Builds the request from getCustomerObject. On a reply, it copies the first record's payment,
     * delivery, invoice, salesman, plate, transport and packing into the views. Errors and
     * completion are ignored.
     */
    private void requestDefaultCustomerData(String vendorInno) {
        //请求客户默认值
        String objectCustomerData = getCustomerObject(vendorInno);
        RetrofitRequest.getInstance().getDefaultCustomer(objectCustomerData, new RetrofitRequest.DefaultCustomerInterface() {
            @Override
            public void onNext(List<ResponseDefaultValueCustomer> beanResults) {
                // Only the first record is used. A null or empty reply leaves the other field
                // values as they are, but clears the plate, which belonged to the previous customer.
                if (beanResults != null && beanResults.size() > 0 && beanResults.get(0) != null) {
                    ResponseDefaultValueCustomer response = beanResults.get(0);
                    paymentMethod.setText(response.getPPayCode());//付款方式
                    pickUpGoods.setText(response.getPSendType());//提货方式
                    invoiceType.setText(response.getPInvoice());//发票类型

                    //业务员
                    if ("0".equals(paraValue) && !"2".equals(salesmanMode)) {
                        salesman.setText(response.getPSalesMan());//业务员
                    } else {
                        salesmanText.setText(response.getPSalesMan());//业务员
                    }
                    //车牌号
                    carNumber.setText(response.getPLogNo());//车牌号
                    //运输
                    transportation.setText(response.getPTransfer());//运输
                    //包装
                    packing.setText(response.getPPackKind());//包装
                    // The new history replaces the old one and feeds both the plate suggestions
                    // and the plate picker.
                    logNoDetail = response.getLogNoDetail();
                } else {
                    carNumber.setText("");
                    logNoDetail = null;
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
     * 点击事件处理
     */
    @OnClick({R.id.customer_name_layout, R.id.payment_method_layout,
            R.id.pick_up_goods_layout, R.id.invoice_type_layout,
            R.id.transportation_layout, R.id.packing_layout,
            R.id.been_goods_man_layout, R.id.salesman_layout,
            R.id.intermediary_layout, R.id.add_parts,
            R.id.back, R.id.save, R.id.car_number_layout})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // The zero-length array only gives toArray its element type. toArray then allocates an
        // array sized to showData.
        List<String> showData = new ArrayList<>();
        String[] strings = new String[showData.size()];
        switch (view.getId()) {
            case R.id.customer_name_layout:
                intent.setClass(this, SearchActivity.class);
                intent.putExtra("sale", "sale_new_add");
                intent.putExtra("sale_type", "Customer");
                startActivityForResult(intent, CUSTOMER_REQUEST_CODE);
                break;
            case R.id.car_number_layout:
                showData.clear();
                // The plate picker lists the customer's plate history, skipping null rows. With no
                // history, nothing opens.
                if (logNoDetail != null && logNoDetail.size() > 0) {
                    for (int i = 0; i < logNoDetail.size(); i++) {
                        if (logNoDetail.get(i) != null) {
                            showData.add(logNoDetail.get(i).getLogNo());
                        }
                    }
                    if (showData.size() > 0) {
                        Tools.makeWindowDark(this);
                        BottomPopView2.getInstance().bottomPopupWindow(
                                this, showData.toArray(strings),
                                (view1, view2, i1, i2, textParts) -> carNumber.setText(textParts));
                    }
                }
                break;
            case R.id.payment_method_layout:
                showData.clear();
                if (payKindBeanUtils == null) {
                    payKindBeanUtils = new PayKindBeanUtils();
                }
                List<PayKindBean> payKindBeans = payKindBeanUtils
                        .queryAllPayKindBean(SharedPreferencesUtil.getData(this, "ZTName", "").toString());
                for (int i = 0; i < payKindBeans.size(); i++) {
                    PayKindBean payKindBean = payKindBeans.get(i);
                    if (payKindBean != null) {

                        String name = payKindBean.getName();
                        // Four payment kinds are left out of this picker, even though getPayKind
                        // includes them when choosing the default.
                        if (!"预收款".equals(name) && !"预付款".equals(name) && !"洗车卡".equals(name) && !"储值卡".equals(name)) {
                            showData.add(payKindBean.getName());
                        }
                    }
                }
                if (showData.size() > 0) {
                    Tools.makeWindowDark(this);
                    BottomPopView2.getInstance().bottomPopupWindow(
                            this, showData.toArray(strings),
                            (view1, view2, i1, i2, textParts) -> {
                        paymentMethod.setText(textParts);
                        // Choosing "代收" forces the delivery type to "发货".
                        if ("代收".equals(paymentMethod.getText().toString())) {
                            pickUpGoods.setText("发货");
                        }
                    });
                }
                break;
            case R.id.pick_up_goods_layout:
                // While payment is "代收", the delivery type cannot be changed and stays as the
                // payment picker set it.
                if (!"代收".equals(paymentMethod.getText().toString())) {
                    showData.clear();
                    if (deliveryTypeBeanUtils == null) {
                        deliveryTypeBeanUtils = new DeliveryTypeBeanUtils();
                    }
                    List<DeliveryTypeBean> deliveryTypeBeans = deliveryTypeBeanUtils
                            .queryAllDeliveryTypeBean(SharedPreferencesUtil.getData(this, "ZTName", "").toString());
                    for (int i = 0; i < deliveryTypeBeans.size(); i++) {
                        if (deliveryTypeBeans.get(i) != null) {
                            showData.add(deliveryTypeBeans.get(i).getName());
                        }
                    }
                    if (showData.size() > 0) {
                        Tools.makeWindowDark(this);
                        BottomPopView2.getInstance().bottomPopupWindow(
                                this, showData.toArray(strings),
                                (view1, view2, i1, i2, textParts) -> pickUpGoods.setText(textParts));
                    }
                }
                break;
            case R.id.invoice_type_layout:
                showData.clear();
                if (invoiceKindBeanUtils == null) {
                    invoiceKindBeanUtils = new InvoiceKindBeanUtils();
                }
                List<InvoiceKindBean> invoiceKindBeans = invoiceKindBeanUtils
                        .queryAllInvoiceKindBean(SharedPreferencesUtil.getData(this, "ZTName", "").toString());
                for (int i = 0; i < invoiceKindBeans.size(); i++) {
                    if (invoiceKindBeans.get(i) != null) {
                        showData.add(invoiceKindBeans.get(i).getName());
                    }
                }
                if (showData.size() > 0) {
                    Tools.makeWindowDark(this);
                    BottomPopView2.getInstance().bottomPopupWindow(
                            this, showData.toArray(strings),
                            (view1, view2, i1, i2, textParts) -> invoiceType.setText(textParts));
                }
                break;
            case R.id.transportation_layout:
                showData.clear();
                // Always creates a new transport helper, replacing the one in the field.
                transportBeanUtils = new TransportBeanUtils();
                List<TransportBean> transportBeans = transportBeanUtils
                        .queryAllTransportBean(SharedPreferencesUtil.getData(this, "ZTName", "").toString());
                for (int i = 0; i < transportBeans.size(); i++) {
                    if (transportBeans.get(i) != null) {
                        showData.add(transportBeans.get(i).getName());
                    }
                }
                if (showData.size() > 0) {
                    Tools.makeWindowDark(this);
                    BottomPopView2.getInstance().bottomPopupWindow(
                            this, showData.toArray(strings),
                            (view1, view2, i1, i2, textParts) -> transportation.setText(textParts));
                }
                break;
            case R.id.packing_layout:
                showData.clear();
                if (packKindBeanUtils == null) {
                    packKindBeanUtils = new PackKindBeanUtils();
                }
                List<PackKindBean> packKindBeans = packKindBeanUtils
                        .queryAllPackKindBean(SharedPreferencesUtil.getData(this, "ZTName", ""));
                for (int i = 0; i < packKindBeans.size(); i++) {
                    if (packKindBeans.get(i) != null) {
                        showData.add(packKindBeans.get(i).getName());
                    }
                }
                if (showData.size() > 0) {
                    Tools.makeWindowDark(this);
                    BottomPopView2.getInstance().bottomPopupWindow(
                            this, showData.toArray(strings),
                            (view1, view2, i1, i2, textParts) -> packing.setText(textParts));
                }
                break;
            case R.id.been_goods_man_layout:
                intent.setClass(this, SearchActivity.class);
                //Goodsman，SalesMan
                intent.putExtra("sale", "sale_new_add");
                intent.putExtra("sale_type", "Goodsman");
                startActivityForResult(intent, GOODS_MAN_REQUEST_CODE);
                break;
            case R.id.salesman_layout:
                // The salesman can be picked only when it is editable under the A026/A066 test.
                // Otherwise a toast refuses the change.
                if ("0".equals(paraValue) && !"2".equals(salesmanMode)) {
                    intent.setClass(this, SearchActivity.class);
                    //Goodsman，SalesMan
                    intent.putExtra("sale", "sale_new_add");
                    intent.putExtra("sale_type", "Salesman");
                    startActivityForResult(intent, SALES_MAN_REQUEST_CODE);
                } else {
                    CommonUtils.showToast(this, "不允许修改");
                }
                break;
            case R.id.intermediary_layout:
                intent.setClass(this, SearchActivity.class);
                intent.putExtra("sale", "sale_new_add");
                intent.putExtra("sale_type", "Intermediary");
                startActivityForResult(intent, INTERMEDIARY_REQUEST_CODE);
                break;
            case R.id.add_parts:
                MobclickAgent.onEvent(this,"Event_Order_Basket_Add_Part");
                //添加请求代码，然后跳页面
                if ("".equals(customerName.getText().toString())) {
                    Toast.makeText(this, "请输入客户名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(paymentMethod.getText().toString())) {
                    Toast.makeText(this, "请输入付款方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(pickUpGoods.getText().toString())) {
                    Toast.makeText(this, "请输入提货方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(invoiceType.getText().toString())) {
                    Toast.makeText(this, "请输入发票类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A blank or non-numeric discount counts as 0 and so always passes the check
                // below.
                double disTemp = 0;
                try {
                    disTemp = Double.parseDouble(discounts.getText().toString());
                } catch (Exception e) {
                }
                if (disTemp > editAmount) {
                    Toast.makeText(this, "优惠额不能大于" + editAmount, Toast.LENGTH_SHORT).show();
                    return;
                }
                //然后跳转
                RetrofitRequest.getInstance().checkDataSell(getCheckDataJson(vendorInNo), new RetrofitRequest.CheckDataInterface() {
                    @Override
                    public void onNext() {
                        finish();//finish掉购物篮界面
                    }

                    @Override
                    public void onCompleted() {
                        Intent intent = new Intent(OrderPageActivity.this, CheckActivity.class);
                        intent.putExtra("sale", "sale");
                        //RequestBasketBean类用来储存信息，用于传到检查界面时的获取信息的展示
                        intent.putExtra("SaleData", setBean());
                        startActivity(intent);
                        MobclickAgent.onEvent(OrderPageActivity.this,"Event_Open_Order_Basket_Add");
                    }

                    @Override
                    public void onError() {

                    }
                });
                break;
            case R.id.back:
                finish();
                finish();
                break;
            case R.id.save://保存
                MobclickAgent.onEvent(this,"Event_Edit_Order_Basket_Sava");
                // The discount limit is stored under "Quotale" with default "0". It is formatted
                // to two decimals and parsed again, so "15.5" becomes "15.50" and then 15.5.
                String maxDis = SharedPreferencesUtil.getData(this, "Quotale", "0").toString();
                DecimalFormat decimalFormat = new DecimalFormat("###0.00");
                double proferentialTemp = 0;
                double maxDisTemp = 0;
                // Both parses share one try. If either fails, the discount becomes 0. If the
                // discount text itself fails, the limit also stays 0, and both checks below pass.
                try {
                    proferentialTemp = Double.parseDouble(discounts.getText().toString());
                    maxDisTemp = Double.parseDouble(decimalFormat.format(Double.parseDouble(maxDis)));
                } catch (Exception e) {
                    proferentialTemp = 0;
                }
                // The discount may not exceed the basket total before discount or the user's
                // limit. Each check shows its own bound.
                if (proferentialTemp > editAmount) {
                    Toast.makeText(this, "优惠额不能大于" + editAmount, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (proferentialTemp > maxDisTemp) {
                    Toast.makeText(this, "优惠额不能大于" + maxDisTemp, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Posts the edited header with the stored basket ID, number and customer. Only
                // onNext reacts: it confirms and closes the screen.
                RetrofitRequest.getInstance().saveSell(getCheckDataJsonEdit(editPurchaseId, editPurchaseNo, editCustomerId + ""), new RetrofitRequest.CheckDataInterface() {
                    @Override
                    public void onNext() {
                        Toast.makeText(OrderPageActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        MobclickAgent.onEvent(OrderPageActivity.this,"Event_Open_Order_Basket_Save");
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
        }
    }

    /**
     * Copies the current view values into a RequestBasketBean for the check screen. The salesman
     * is taken from the same view the A026/A066 test shows.
     */
    private RequestBasketBean setBean() {
        RequestBasketBean bean = new RequestBasketBean();
        bean.setCustomerName(customerName.getText().toString());//客户
        bean.setCustomerInno(vendorInNo);//这是客户ID
        bean.setPayment(paymentMethod.getText().toString());//付款方式
        bean.setPickUpGoodsType(pickUpGoods.getText().toString());//发货方式
        bean.setInvoiceType(invoiceType.getText().toString());//发票类型
        if ("0".equals(paraValue) && !"2".equals(salesmanMode)) {
            bean.setSalesman(salesman.getText().toString());//业务员
        } else {
            bean.setSalesman(salesmanText.getText().toString());//业务员
        }
        bean.setDiscount(discounts.getText().toString());//优惠
        bean.setCarNumber(carNumber.getText().toString());//车牌号
        bean.setTransportation(transportation.getText().toString());//运输
        bean.setPacking(packing.getText().toString());//包装
        bean.setBeGoodsMan(beenGoodsMan.getText().toString());//送货人
        bean.setIntermediaryInno(intermediaryInNo);//中介ID设置
        bean.setRemark(remark.getText().toString());
        bean.setPurchaseBuyerRemarks(et_buyer_remark.getText().toString());
        String orderModerStr = "";
        if (orderModel != null) {
            int count = orderModel.getChildCount();
            // Uses the text of the first checked child as the order mode, or "" if none is
            // checked. Every child is cast to RadioButton.
            for (int i = 0; i < count; i++) {
                RadioButton radioButton = (RadioButton) orderModel.getChildAt(i);
                if (radioButton.isChecked()) {
                    orderModerStr = radioButton.getText().toString();
                    break;
                }
            }
        }
        bean.setOrderModer(orderModerStr);
        return bean;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and returns false, so the default back handling is not
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Request body for customer defaults. PurchaseID "0" and IsReceipt false are fixed, and the
     * operator, account, company, login and device values come from shared preferences with "" as
     * the fallback.
     */
    public String getCustomerObject(String vendorInno) {

        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", "0");
            object.put("VendorInno", vendorInno);
            object.put("IsReceipt", false);
            object.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    /**
     * Request body for checking a new basket. PurchaseID "0" and an empty PurchaseNo mark it as
     * new, and Option is fixed at 0.
     */
    public String getCheckDataJson(String vendorInno) {

        JSONObject object = new JSONObject();
        try {
            object.put("PurchaseID", "0");
            object.put("PurchaseNo", "");
            // An empty customer ID is sent as the number 0, and any other value is sent as its
            // text.
            object.put("VendorInno", "".equals(vendorInno) ? 0 : vendorInno);
            object.put("PayCode", paymentMethod.getText().toString());
            object.put("SendType", pickUpGoods.getText().toString());
            object.put("InvoiceCode", invoiceType.getText().toString());
            object.put("TransNo", transportation.getText().toString());
            object.put("PackNo", packing.getText().toString());
            object.put("Option", 0);

            // A blank discount is sent as the number 0. Otherwise the typed text is sent
            // unchanged.
            object.put("PurchaseCutCurr", "".equals(discounts.getText().toString()) ? 0 : discounts.getText().toString());//优惠额,注意自己输入的
            String maxDis = SharedPreferencesUtil.getData(this, "Quotale", "0");
            DecimalFormat decimalFormat = new DecimalFormat("###0.00");

            // The limit goes out with two decimals, and text that does not parse is sent as 0.
            try {
                object.put("Quotale", decimalFormat.format(Double.parseDouble(maxDis)));
            } catch (Exception e) {
                object.put("Quotale", 0);
            }

            // An empty intermediary ID is sent as 0, the default. Otherwise its text is sent.
            object.put("Tertiary", "".equals(intermediaryInNo) ? 0 : intermediaryInNo);//0是默认
            object.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


    /**
     * Request body for saving an edited basket. It carries the same header fields as the check
     * body plus salesman, deliverer, plate and both remarks, and it leaves out Option.
     */
    public String getCheckDataJsonEdit(String editPurchaseId, String editPurchaseNo, String vendorInno) {

        JSONObject object = new JSONObject();
        try {
            // An empty basket ID falls back to "0". The basket number is sent as stored.
            object.put("PurchaseID", "".equals(editPurchaseId) ? "0" : editPurchaseId);
            object.put("PurchaseNo", editPurchaseNo);
            object.put("VendorInno", "".equals(vendorInno) ? 0 : vendorInno);
            object.put("PayCode", paymentMethod.getText().toString());
            object.put("SendType", pickUpGoods.getText().toString());
            object.put("InvoiceCode", invoiceType.getText().toString());
            object.put("TransNo", transportation.getText().toString());
            object.put("PackNo", packing.getText().toString());
            object.put("PurchaseCutCurr", "".equals(discounts.getText().toString()) ? 0 : discounts.getText().toString());//优惠额,注意自己输入的
            String maxDis = SharedPreferencesUtil.getData(this, "Quotale", "0");
            DecimalFormat decimalFormat = new DecimalFormat("###0.00");
            try {
                object.put("Quotale", decimalFormat.format(Double.parseDouble(maxDis)));
            } catch (Exception e) {
                object.put("Quotale", 0);
            }
            // SalesMan is read from the editable salesman view only, whichever salesman view is
            // visible.
            object.put("SalesMan", salesman.getText().toString());
            object.put("Provider", beenGoodsMan.getText().toString());
            object.put("LogNo", carNumber.getText().toString());
            object.put("PurchaseRemarks", remark.getText().toString());
            object.put("PurchaseBuyerRemarks", et_buyer_remark.getText().toString());
            object.put("Tertiary", "".equals(intermediaryInNo) ? 0 : intermediaryInNo);//0是默认
            object.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
