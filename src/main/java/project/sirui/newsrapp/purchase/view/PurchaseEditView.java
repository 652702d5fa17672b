/*
 * Shows a full-screen dialog for adding or editing one part line of a purchase order, keeps its
 * linked price fields in step as the user types, and saves the line to the server. The public
 * showView copies the order header, then the private showView builds the dialog, binds views,
 * starts the A016, A025 and last-price requests, registers listeners, applies permission rights
 * and fills defaults, in that order. Text watchers on quantity, tax rate and both unit prices
 * recompute each other and the discounted transaction prices. Two boolean flags stop the
 * tax-inclusive and tax-exclusive prices from rewriting each other endlessly. Confirm validates,
 * posts every field as JSON, then notifies the listener and EventBus.
 */
package project.sirui.newsrapp.purchase.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.event.EventBusUtils;
import project.sirui.newsrapp.event.EventMessage;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.home.db.WarePropertyUtils;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.home.db.bean.WareProperty;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetParameterBean;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.retrofit.RetrofitRequest;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.purchase.bean.EditPurchaseOrderBean;
import project.sirui.newsrapp.purchase.bean.ResponsePurchaseDetailBean;
import project.sirui.newsrapp.purchase.bean.ResponsePurchaseOrderBean;
import project.sirui.newsrapp.sale.bean.RequestBasketBean;
import project.sirui.newsrapp.searchparts.bean.ResponsePurchasePartsBean;
import project.sirui.newsrapp.utils.MyEvent;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * One instance can be shown many times: each showView call creates a new dialog, rebinds every
 * view field and resets the per-line state, while purchaseID, purchaseNo and otherSumDisCur carry
 * the order context between saves.
 */
public class PurchaseEditView {
    //网盟拆零(含税)
    private EditText tradePrice1;
    //商城零售价(含税)
    private EditText retailPrice;
    //网盟零售价(含税)
    private EditText tradePrice;
    //商城拍卖(含税)
    private EditText tradePrice2;
    //网盟拍卖(含税)
    private EditText tradePrice3;
    //交易价(含税)
    private EditText tradePrice4;
    //调拨价
    private EditText allotPrice;
    private RelativeLayout back;
    private TextView okPurchase;

    private TextView lastPriceIncludingTax, lastPriceExpectTax;
    private EditText number, exceptionalPrice, factoryPrice, taxRateEditText;
    private EditText includingPrice, exceptTaxPrice;
    private EditText ware;
    private TextView depot;
    private EditText batchNumber, guaranteePeriod, remark;
    private TextView accessoryProperty;
    private EditText platformPrice;//网采价格(含税)
    private LinearLayout depotLayout, wareLayout, accessoryPropertyLayout;

    /**
     * Each price row has two layouts, the plain name and the name ending in 1 (for example
     * platformPriceLayout and platformPriceLayout1); setInvisibleOrVisible shows exactly one of
     * each pair depending on a menu right.
     */
    private LinearLayout platformPriceLayout, exceptionalPriceLayout, factoryPriceLayout, includingPriceLayout, exceptTaxPriceLayout1, transactionPriceIncludingTaxLayout, transactionPriceExceptTaxLayout;
    private LinearLayout retailPriceLayout, tradePriceLayout, allotPriceLayout, tradePriceLinearLayout1, tradePriceLayout2, tradePriceLayout3, tradePriceLayout4,
            platformPriceLayout1, exceptionalPriceLayout1, factoryPriceLayout1, includingPriceLayout1, exceptTaxPriceLayout11, transactionPriceIncludingTaxLayout1, transactionPriceExceptTaxLayout1,
            retailPriceLayout1, tradePriceLayout1, tradePriceLayout11, tradePriceLayout21, tradePriceLayout31, tradePriceLayout41, allotPriceLayout1;
    private LinearLayout lastPriceIncludingTaxLayout, lastPriceIncludingTaxLayout1, lastPriceExpectTaxLayout, lastPriceExpectTaxLayout1;
    //换购/库购记录
    private TextView purchaseHistory;
    private TextView includingPriceText, transactionPriceIncludingTax, transactionPriceExceptTax;

    /**
     * Created lazily on the first ware lookup and released in onDestroy; the same holds for
     * warePropertyUtils with the property picker.
     */
    private WareBeanUtils wareBeanUtils;
    private WarePropertyUtils warePropertyUtils;
    /**
     * Quantity written into the number field by setDefaultData; the public showView sets it back
     * to "1" each time.
     */
    private String defaultNumber = "1";
    /**
     * Holds the A025 parameter value once its request answers; until then it is null, which the
     * confirm check treats the same as any value other than "1", so the ware is then not required
     * for parts whose property is 完好.
     */
    private String paraValue;

    private LinearLayout exceptTaxPriceLayout;//含税价/未税价布局

    /**
     * These three are filled only by the last-price response in requestLastPrice; before it
     * arrives they are null, and every watcher that uses priceLevel checks for null first.
     */
    private ResponsePurchaseDetailBean.PricesBean prices;
    private ResponsePurchaseDetailBean.LastIprcBean lastIprc;
    private List<ResponsePurchaseDetailBean.PriceLevelBean> priceLevel;
    /**
     * Last known platform purchase price; getCreatePurchaseJson sends this value, refreshing it
     * from the field unless the field shows "--".
     */
    private double ptPrice;//网采价格
    /**
     * Reset to 0 on every public showView and only sent in the save request; nothing in this class
     * assigns it any other value.
     */
    private int pkID = 0;
    /**
     * The order's tax rate in percent, e.g. 13 for 13%, copied from the order and written into the
     * tax rate field as its default.
     */
    private double taxRate;//税点
    /**
     * Tax-inclusive unit price of the last purchase from the last-price response; when non-zero it
     * takes priority in getIncludingPrice.
     */
    private double iprc;//上一次单价(含税)

    /**
     * Suppression flags for the watcher pair: a watcher sets the other one's flag to false before
     * writing into that field, and the other watcher, seeing false, resets it to true and skips
     * its own recomputation, which breaks the otherwise endless mutual rewrite.
     */
    private boolean isIncludingTaxChange = true;//控制是否是含税价文本改变
    private boolean isExceptTaxChange = true;//控制是否是未税价文本改变
    /**
     * Copied from the order header; the value "0" disables all price-level recalculation in the
     * watchers and in the last-price callback.
     */
    private String    outPriceStyle      = "0";//获取销售价格方式
    /**
     * Sent as DisCount; every assignment in this class sets it to 1.
     */
    private double    disCountDetail     = 1.0;
    /**
     * Order discount rate as a fraction of the gross amount, recomputed by getPriviTop when the
     * tax-inclusive price is edited; sent as Privi after multiplying by 100.
     */
    private double    priviTop           = 0.0;//单据中的Privi
    /**
     * Fixed discount amount of the whole order; getPriviTop spreads it over this line plus the
     * other lines' total.
     */
    private double    cutcur             = 0.0;//单据中的CutCur
    /**
     * Total of the order's other lines, read from the "otherSum" preference on showView and
     * replaced by the server's SumDisCur after each save.
     */
    private double    otherSumDisCur;
    /**
     * Re-entrancy guard for the confirm button: false while a save is being validated or in
     * flight, so repeated taps only show a wait message.
     */
    boolean isFirstClick = true;

    AlertDialog alertDialog;
    /**
     * True while showView is setting up the dialog so that the ware watcher ignores the default
     * text written by setDefaultData.
     */
    private boolean isFirst = true;

    /**
     * Identify the order being added to; updated from each successful save response so later
     * requests in the same dialog session target that order.
     */
    int    purchaseID = 0;
    String purchaseNo = "";

    /**
     * Releases the popup singleton and the lazily created database helpers and drops the dialog
     * reference without dismissing it; the confirm path dismisses the dialog before calling this,
     * and after it the back button finds no dialog to close.
     */
    public void onDestroy()
    {
        BottomPopView.getInstance().onDestroy();
        if (wareBeanUtils != null)
        {
            wareBeanUtils.onDestroy();
        }
        if (warePropertyUtils != null)
        {
            warePropertyUtils.onDestroy();
        }
        if (alertDialog != null)
        {
            alertDialog = null;
        }
    }

    /**
     * 网络请求执行完成后回调
     */
    public interface SaveReceiptDetail
    {
        /**
         * Called after a successful save with the server's response, only when that response is
         * not null and a listener has been set.
         */
        void onResponse(ResponsePurchaseOrderBean responseBean);
    }

    /**
     * Entry point: copies the order header values needed for pricing and saving, resets per-line
     * state and delegates to the private showView. editPurchaseOrderBean must not be null, since
     * its getters are called before getRequestBasketBean checks it.
     */
    public void showView(Context context, ResponsePurchasePartsBean detailBean, EditPurchaseOrderBean editPurchaseOrderBean, String flag)
    {
        purchaseID = editPurchaseOrderBean.getPurchaseID();
        purchaseNo = editPurchaseOrderBean.getPurchaseNo();
        taxRate = editPurchaseOrderBean.getTaxRate();
        pkID = 0;
        priviTop = editPurchaseOrderBean.getPrivi();
        cutcur = editPurchaseOrderBean.getCutCur();
        try
        {
            // Sum of the order's other lines as stored by the previous save; a missing or
            // unparsable preference counts as 0.
            otherSumDisCur = Double.parseDouble(SharedPreferencesUtil.getData(context, "otherSum", "0"));
        }
        catch (Exception e)
        {
            otherSumDisCur = 0;
        }
        disCountDetail = 1;
        this.defaultNumber = "1";

        // The header values are repacked into a RequestBasketBean so that the rest of the class,
        // including the JSON builders, reads them from one type.
        RequestBasketBean selectShopCartBean = getRequestBasketBean(editPurchaseOrderBean);

        // Must be set before the private showView runs setDefaultData, because that method writes
        // the ware field and the ware watcher checks this flag.
        isFirst = true;
        showView(context, detailBean, selectShopCartBean, flag);
    }

    /**
     * Builds and fills the dialog; the calls below depend on their order, since views must be
     * bound before listeners are attached and listeners must be attached before setDefaultData so
     * that the default values flow through the linked-price watchers.
     */
    private void showView(Context context, ResponsePurchasePartsBean detailBean, RequestBasketBean selectShopCartBean, String flag)
    {
        // A new dialog is inflated on each call, so every view field below is rebound to fresh
        // views and the old listeners are not carried over.
        alertDialog = new AlertDialog.Builder(context).setContentView(R.layout.purchase_edit_detail).fullWidth().fullhight().create();
        alertDialog.show();
        disCountDetail = 1.0;
        // Cleared so that a previous part's last price cannot be used by getIncludingPrice before
        // this part's last-price response arrives.
        iprc = 0;
        this.outPriceStyle = selectShopCartBean.getOutPriceStyle();

        // Binds all view fields from the dialog; every later step dereferences them.
        findViewID(alertDialog);
        String currentActivity = ((Activity) context).getClass().getSimpleName();
        // Asynchronous: the A016 answer later decides whether the tax-exclusive row is shown and
        // how the tax-inclusive label reads.
        isDistinguishTax(currentActivity);//根据A016判断是显示含税价还是未税价
        clickListener(currentActivity, context, detailBean, selectShopCartBean, flag);
        // Asynchronous: its callback may arrive after setDefaultData and then overwrites the
        // default prices for a new line.
        requestLastPrice(currentActivity, context, detailBean, selectShopCartBean, flag);
        requestIsStrictMode(currentActivity);
        // Registered before setDefaultData so that writing the default tax rate, quantity and
        // price triggers the derived tax-exclusive and transaction prices.
        editTextChangeListener();
        // Editability per menu right; visibility is applied separately at the end by
        // setInvisibleOrVisible.
        addRightsControl();
        setDefaultData(detailBean, context);
        // From here on, edits of the ware field open the ware suggestion popup.
        isFirst = false;
        isFirstClick = true;

        // Runs last, after the defaults are filled, so each price row ends up showing either its
        // field or its alternative layout.
        setInvisibleOrVisible();
    }

    /**
     * Menu right 20511 makes the guide and sale price fields editable; right 20522 does the same
     * for the seven selling-price fields and the platform price. Both enabled and focusable are
     * set together so a locked field can neither be typed into nor focused.
     */
    private void addRightsControl()
    {
        //配件价格  //调整价
        if (RequestDictionaries.getInstance().getMenuRight("20511"))
        {
            // With the right, users may type these prices, and their watchers then recompute the
            // price levels.
            factoryPrice.setEnabled(true);
            exceptionalPrice.setEnabled(true);
            exceptionalPrice.setFocusable(true);
            factoryPrice.setFocusable(true);
        }
        else
        {
            factoryPrice.setEnabled(false);
            exceptionalPrice.setEnabled(false);
            exceptionalPrice.setFocusable(false);
            factoryPrice.setFocusable(false);
        }
        //交易价(含税)
        //商城零售价(含税)
        //网盟零售价(含税)
        //网盟拆零(含税)
        //商城拍卖(含税)
        //网盟拍卖(含税)
        //调拨价
        if (RequestDictionaries.getInstance().getMenuRight("20522"))
        {
            // changePriceLevel can still lock platformPrice afterwards when right 99945 is
            // missing.
            retailPrice.setEnabled(true);
            retailPrice.setFocusable(true);
            tradePrice.setEnabled(true);
            tradePrice.setFocusable(true);
            tradePrice1.setEnabled(true);
            tradePrice1.setFocusable(true);
            tradePrice2.setEnabled(true);
            tradePrice2.setFocusable(true);
            tradePrice3.setEnabled(true);
            tradePrice3.setFocusable(true);
            tradePrice4.setEnabled(true);
            tradePrice4.setFocusable(true);
            allotPrice.setEnabled(true);
            allotPrice.setFocusable(true);
            platformPrice.setEnabled(true);
            platformPrice.setFocusable(true);
        }
        else
        {
            retailPrice.setEnabled(false);
            retailPrice.setFocusable(false);
            tradePrice.setEnabled(false);
            tradePrice.setFocusable(false);
            tradePrice1.setEnabled(false);
            tradePrice1.setFocusable(false);
            tradePrice2.setEnabled(false);
            tradePrice2.setFocusable(false);
            tradePrice3.setEnabled(false);
            tradePrice3.setFocusable(false);
            tradePrice4.setEnabled(false);
            tradePrice4.setFocusable(false);
            allotPrice.setEnabled(false);
            allotPrice.setFocusable(false);
            platformPrice.setEnabled(false);
            platformPrice.setFocusable(false);
        }
    }

    /**
     * Copies the order header into a RequestBasketBean; ids and numbers become strings, e.g. a
     * vendor id 25 becomes "25". For a null order an empty bean is returned.
     */
    private RequestBasketBean getRequestBasketBean(EditPurchaseOrderBean editPurchaseOrderBean)
    {
        RequestBasketBean selectShopCartBean = new RequestBasketBean();
        // The public showView already reads the same bean before calling this method.
        if (editPurchaseOrderBean != null)
        {
            selectShopCartBean.setPurchaseNo(editPurchaseOrderBean.getPurchaseNo());
            selectShopCartBean.setPurchaseID(editPurchaseOrderBean.getPurchaseID() + "");
            selectShopCartBean.setCustomerName(editPurchaseOrderBean.getVendorName());
            selectShopCartBean.setCustomerInno(editPurchaseOrderBean.getVendorinno() + "");
            selectShopCartBean.setPayment(editPurchaseOrderBean.getPayCode());
            selectShopCartBean.setPickUpGoodsType(editPurchaseOrderBean.getSendType());
            selectShopCartBean.setInvoiceType(editPurchaseOrderBean.getInvoiceCode());
            selectShopCartBean.setSalesman(editPurchaseOrderBean.getSalesMan());
            selectShopCartBean.setDiscount(editPurchaseOrderBean.getCutCur() + "");
            selectShopCartBean.setTransportation(editPurchaseOrderBean.getTransNo());
            selectShopCartBean.setPacking(editPurchaseOrderBean.getPackNo());
            selectShopCartBean.setRemark(editPurchaseOrderBean.getRemarks());
            selectShopCartBean.setOutPriceStyle(editPurchaseOrderBean.getOutPriceStyle());
        }
        return selectShopCartBean;
    }

    /**
     * Wires the linked price fields: quantity and tax rate feed the tax-inclusive price, the
     * tax-inclusive and tax-exclusive prices convert into each other, and the tax-inclusive price,
     * guide price and sale price feed the price-level fields.
     */
    private void editTextChangeListener()
    {
        //数量改变时，重新设置单价(含税)以触发联动计算
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            // Quantity changes the discount share from getPriviTop, so rewriting the tax-inclusive
            // price with its own formatted value fires its watcher, which recomputes the
            // tax-exclusive and transaction prices for the new quantity.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                //获得输入的单价(含税)
                double includingPriceValue;
                try
                {
                    // An empty or non-numeric price counts as 0.
                    includingPriceValue = Double.parseDouble(includingPrice.getText().toString());
                }
                catch (Exception e)
                {
                    includingPriceValue = 0;
                }
                //价格(含税)
                includingPrice.setText(CommonUtils.keepTwoDecimal2(includingPriceValue));
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        //含税
        taxRateEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            // Recomputes the tax-exclusive price from the current tax-inclusive price and the new
            // rate; an empty or unparsable rate counts as 0, so the two prices become equal.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                double includingPriceValue;
                double taxRateValue;

                try
                {
                    includingPriceValue = Double.parseDouble(includingPrice.getText().toString());
                }
                catch (Exception e)
                {
                    includingPriceValue = 0;
                }

                try
                {
                    taxRateValue = Double.parseDouble(s.toString());
                }
                catch (Exception e)
                {
                    taxRateValue = 0;
                }

                // Rates above 100 are clamped: the field is rewritten to "100", which re-enters
                // this watcher with 100, and this call also continues with 100.
                if (taxRateValue > 100)
                {
                    taxRateEditText.setText(String.format(Locale.getDefault(), "%d", 100));
                    taxRateValue = 100;
                }

                // Suppresses the tax-exclusive watcher so that its reverse conversion does not
                // rewrite the tax-inclusive price. Example: 113 at 13% gives 113 / 1.13 = 100.
                isExceptTaxChange = false;
                double exceptTaxPriceValue = includingPriceValue / (taxRateValue / 100 + 1);
                exceptTaxPrice.setText(CommonUtils.keepTwoDecimal2(exceptTaxPriceValue));
                // Rewrites the transaction price with its own text only to fire its watcher, so
                // the tax-exclusive transaction price is recomputed with the new rate.
                transactionPriceIncludingTax.setText(transactionPriceIncludingTax.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });


        //当输入价格(含税)
        includingPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            // Main recomputation path when the tax-inclusive price is typed or set in code; it
            // runs only when the exclusive watcher has not just written this field.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (isIncludingTaxChange)
                {
                    double includingPriceValue = 0;
                    double taxRateValue = 0;

                    try
                    {
                        taxRateValue = Double.parseDouble(taxRateEditText.getText().toString());
                    }
                    catch (Exception e)
                    {
                        taxRateValue = 0;
                    }

                    try
                    {
                        includingPriceValue = Double.parseDouble(s.toString());
                    }
                    catch (Exception e)
                    {
                        includingPriceValue = 0;
                    }

                    // Suppresses the tax-exclusive watcher for the next write so that the
                    // converted value does not feed back into this field.
                    isExceptTaxChange = false;
                    double exceptTaxPriceValue = includingPriceValue / (taxRateValue / 100 + 1);
                    exceptTaxPrice.setText(CommonUtils.keepTwoDecimal2(exceptTaxPriceValue));
                    CommonUtils.setSelectionEnd(includingPrice);

                    priviTop = getPriviTop(includingPriceValue);

                    // Transaction price is the unit price less the discount share; with the
                    // numbers above, 50 × (1 − 0.05) = 47.5.
                    double transactionPriceIncludingTaxValue = includingPriceValue * (1 - priviTop);
                    transactionPriceIncludingTax.setText(CommonUtils.keepTwoDecimal2(transactionPriceIncludingTaxValue));

                    // Passes false so the price level of type 0, which targets this very field, is
                    // skipped instead of overwriting what the user is typing; all other levels are
                    // recalculated.
                    if (!"0".equals(outPriceStyle) && priceLevel != null && priceLevel.size() > 0)
                    {
                        changePriceLevel(priceLevel, exceptionalPrice.getText().toString(), factoryPrice.getText().toString(), false);
                    }

                }
                else
                {
                    // Consumes the one-shot suppression set by the tax-exclusive watcher or by
                    // changePriceLevel.
                    isIncludingTaxChange = true;
                }

            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        //交易价(含税)
        transactionPriceIncludingTax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            // Derives the tax-exclusive transaction price whenever the tax-inclusive transaction
            // price is written, whether by another watcher or by the tax watcher's self-rewrite.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                double transactionPriceIncludingTaxValue;
                try
                {
                    transactionPriceIncludingTaxValue = Double.parseDouble(s.toString());
                }
                catch (Exception e)
                {
                    transactionPriceIncludingTaxValue = 0;
                }

                //交易价(不含税)=交易价(含税)/（税率/100+1）
                double taxRateValue;

                try
                {
                    taxRateValue = Double.parseDouble(taxRateEditText.getText().toString());
                }
                catch (Exception e)
                {
                    taxRateValue = 0;
                }

                // Example: 56.5 at a 13% rate gives 56.5 / 1.13 = 50.
                double transactionPriceExceptTaxValue = transactionPriceIncludingTaxValue / (taxRateValue / 100 + 1);
                transactionPriceExceptTax.setText(CommonUtils.keepTwoDecimal2(transactionPriceExceptTaxValue));

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        //当操作价格(未税)
        exceptTaxPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            // Reverse conversion for when the user types the tax-exclusive price: it rebuilds the
            // tax-inclusive price and both transaction prices, but because it suppresses the
            // inclusive watcher, neither the price levels nor the priviTop field are refreshed on
            // this path.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (isExceptTaxChange)
                {
                    //单价(含税)=税率*单价(未税)
                    double taxRateValue = 0;
                    try
                    {
                        taxRateValue = Double.parseDouble(taxRateEditText.getText().toString());
                    }
                    catch (Exception e)
                    {
                        taxRateValue = 0;
                    }

                    double exceptTaxPriceValue = 0;
                    try
                    {
                        exceptTaxPriceValue = Double.parseDouble(s.toString());
                    }
                    catch (Exception e)
                    {
                        exceptTaxPriceValue = 0;
                    }
                    // Makes the tax-inclusive watcher skip the write below, so it does not convert
                    // back into this field.
                    isIncludingTaxChange = false;

                    // The local taxRate shadows the field of the same name and holds the
                    // multiplier, e.g. 1.13 for 13; it is 0 only for a rate of −100.
                    double taxRate = taxRateValue / 100 + 1;
                    if (taxRate == 0)
                    {
                        includingPrice.setText(CommonUtils.keepTwoDecimal2(exceptTaxPriceValue));
                    }
                    else
                    {
                        includingPrice.setText(CommonUtils.keepTwoDecimal2(exceptTaxPriceValue * (taxRate)));
                    }
                    CommonUtils.setSelectionEnd(exceptTaxPrice);

                    // The transaction price is based on the tax-inclusive text just written, so it
                    // uses the formatted value rather than the unrounded product.
                    double includingPriceValue = 0;
                    try
                    {
                        includingPriceValue = Double.parseDouble(includingPrice.getText().toString());
                    }
                    catch (Exception e)
                    {
                        includingPriceValue = 0;
                    }

                    //交易价(含折扣)
                    double transactionPriceIncludingTaxValue = includingPriceValue * (1 - getPriviTop(includingPriceValue));
                    // Uses getPriviTop directly without storing it; example: price 113 with a
                    // share of 0.1 gives 101.7.
                    transactionPriceIncludingTax.setText(CommonUtils.keepTwoDecimal2(transactionPriceIncludingTaxValue));
                    // Written directly with the same division the transaction watcher performs, so
                    // the final text reflects the unrounded transaction price.
                    transactionPriceExceptTax.setText(CommonUtils.keepTwoDecimal2(transactionPriceIncludingTaxValue / taxRate));
                }
                else
                {
                    isExceptTaxChange = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        //加单原价改变，进行价格级别联动
        exceptionalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Price levels apply only when OutPriceStyle is not "0" and the last-price
                // response delivered at least one level; true is passed so a level of type 0 may
                // also rewrite the tax-inclusive price.
                if ("0".equals(outPriceStyle) || priceLevel == null || priceLevel.size() <= 0)
                {
                    return;
                }
                changePriceLevel(priceLevel, exceptionalPrice.getText().toString(), factoryPrice.getText().toString(), true);
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        //加单厂商指导价改变，进行价格级别联动
        factoryPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Same rule as the sale-price watcher; the guide price is taken from the new text
                // s rather than read back from the field.
                if ("0".equals(outPriceStyle))
                {
                    return;
                }
                if (priceLevel == null || priceLevel.size() <= 0)
                {
                    return;
                }
                changePriceLevel(priceLevel, exceptionalPrice.getText().toString(), s.toString(), true);
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

    }

    private double getPriviTop(double includingPriceValue)
    {
        double quantity = 0;
        try
        {
            quantity = Double.parseDouble("".equals(number.getText().toString()) ? "0" : number.getText().toString());
        }
        catch (Exception e)
        {
            quantity = 0;
        }
        double pureBuySum = includingPriceValue * quantity;
        double disCur = pureBuySum + otherSumDisCur;
        // A zero gross amount, e.g. an empty order with a zero price, gives no discount instead of
        // dividing by zero.
        if (disCur == 0)
            return 0;
        return cutcur / disCur;
    }

    /**
     * 请求A025参数，决定配件性质为完好时货位是否必填
     */
    private void requestIsStrictMode(String currentActivity)
    {
        // Asynchronous; the callback only stores the value, which the confirm check reads later.
        RequestOutPutStorage.getInstance().getParameter(currentActivity, "A025", "0", new RequestOutPutStorage.OnDefaultParaValueCallBack() {
            @Override
            public void getParaValue(ResponseGetParameterBean parameterBean)
            {
                paraValue = parameterBean.getParaValue();
            }
        });
    }

    /**
     * Fills the dialog's fields from the selected part. Because the watchers are already
     * registered, writing the tax rate, quantity and tax-inclusive price here also computes the
     * tax-exclusive and transaction prices.
     */
    private void setDefaultData(ResponsePurchasePartsBean detailBean, Context context)
    {
        // An empty depot falls back to the first receipt depot; when there is none the field stays
        // empty and confirm rejects the line.
        if ("".equals(detailBean.getDepot()))
        {
            String[] strings = CommonUtils.getReceiptDepotStr(context);
            if (strings.length > 0)
            {
                depot.setText(strings[0]);
            }
        }
        else
        {
            depot.setText(detailBean.getDepot());
        }
        // Fires the tax watcher with the order's rate.
        taxRateEditText.setText(CommonUtils.keepTwoDecimal2(taxRate));
        // An empty part property defaults to 完好, the value that the ware rule and the history
        // request also treat as the default.
        accessoryProperty.setText("".equals(detailBean.getSWareProperty()) ? "完好" : detailBean.getSWareProperty());
        // The ware watcher ignores this write because isFirst is still true.
        ware.setText(detailBean.getWare());

        batchNumber.setText(detailBean.getProductNo());
        // Fires the quantity watcher, which re-formats the tax-inclusive price and its dependants.
        number.setText(defaultNumber);
        CommonUtils.setSelectionEnd(number);
        //保修期
        guaranteePeriod.setText(String.format(Locale.getDefault(), "%02d", detailBean.getWrtPeriod()));

        // iprc was reset to 0 in showView, so unless the last-price response has already arrived,
        // the default comes from the part's Iprc, then its ReferIprc, then "0".
        getIncludingPrice(detailBean, 0);

        //商城零售价
        retailPrice.setText(CommonUtils.keepTwoDecimal2(detailBean.getOprc()));
        //网盟零售价
        tradePrice.setText(CommonUtils.keepTwoDecimal2(detailBean.getOprp()));
        //网盟拆零
        tradePrice1.setText(CommonUtils.keepTwoDecimal2(detailBean.getOprp1()));
        //商城拍卖
        tradePrice2.setText(CommonUtils.keepTwoDecimal2(detailBean.getOprp2()));
        //网盟拍卖
        tradePrice3.setText(CommonUtils.keepTwoDecimal2(detailBean.getOprp3()));
        //交易价：使用Oprp4
        tradePrice4.setText(CommonUtils.keepTwoDecimal2(detailBean.getOprp4()));
        //调拨价
        allotPrice.setText(CommonUtils.keepTwoDecimal2(detailBean.getOprd()));
        //网采价格
        ptPrice = detailBean.getPTPrice();
        // ptPrice keeps the numeric value; the field text can later change to "--" when the
        // platform price is locked, and the save request then falls back to ptPrice.
        platformPrice.setText(CommonUtils.keepTwoDecimal2(detailBean.getPTPrice()));

        // Requested after depot and property are set, since the request reads them from the
        // fields.
        httpGetDefaultWare(detailBean, context);
    }

    /**
     * Asks the server for the default ware of this part in the selected depot and part property
     * and writes the answer into the ware field; also called after the user changes depot or
     * property.
     */
    private void httpGetDefaultWare(ResponsePurchasePartsBean detailBean, Context context)
    {
        String depotStr = depot.getText().toString();
        String accessoryPropertyStr = accessoryProperty.getText().toString();
        String currentActivity = ((Activity) context).getClass().getSimpleName();
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("PartInno", detailBean.getPartInno());
        paramsBuilder.put("Depot", depotStr);
        paramsBuilder.put("WareProperty", accessoryPropertyStr);
        RequestUtils.requestGet(currentActivity, "GetDefaultWare", paramsBuilder.build(), new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int classCode)
            {
                // Set before writing so that the ware watcher treats this write as programmatic
                // and opens no suggestion popup.
                isShowWarePopupWindow = false;
                ware.setText(response);
            }
        });
    }

    /**
     * Applies one menu right per price row; for each right exactly one of the two layouts of the
     * row is visible and the other is gone.
     */
    private void setInvisibleOrVisible()
    {
        //网采价格
        if (RequestDictionaries.getInstance().getMenuRight("99945"))
        {
            platformPriceLayout.setVisibility(View.VISIBLE);
            platformPriceLayout1.setVisibility(View.GONE);
        }
        else
        {
            platformPriceLayout.setVisibility(View.GONE);
            platformPriceLayout1.setVisibility(View.VISIBLE);
        }
        //单价(含税)/单价
        if (RequestDictionaries.getInstance().getMenuRight("99901"))
        {
            // Right 99901 controls six rows together: tax-inclusive and tax-exclusive unit prices,
            // both transaction prices and both last prices.
            includingPriceLayout.setVisibility(View.VISIBLE);
            exceptTaxPriceLayout1.setVisibility(View.VISIBLE);

            transactionPriceIncludingTaxLayout.setVisibility(View.VISIBLE);
            transactionPriceExceptTaxLayout.setVisibility(View.VISIBLE);

            lastPriceIncludingTaxLayout.setVisibility(View.VISIBLE);
            lastPriceExpectTaxLayout.setVisibility(View.VISIBLE);

            lastPriceIncludingTaxLayout1.setVisibility(View.GONE);
            lastPriceExpectTaxLayout1.setVisibility(View.GONE);

            includingPriceLayout1.setVisibility(View.GONE);
            exceptTaxPriceLayout11.setVisibility(View.GONE);
            transactionPriceIncludingTaxLayout1.setVisibility(View.GONE);
            transactionPriceExceptTaxLayout1.setVisibility(View.GONE);
        }
        else
        {
            includingPriceLayout.setVisibility(View.GONE);
            exceptTaxPriceLayout1.setVisibility(View.GONE);
            transactionPriceIncludingTaxLayout.setVisibility(View.GONE);
            transactionPriceExceptTaxLayout.setVisibility(View.GONE);

            lastPriceIncludingTaxLayout.setVisibility(View.GONE);
            lastPriceExpectTaxLayout.setVisibility(View.GONE);
            lastPriceIncludingTaxLayout1.setVisibility(View.VISIBLE);
            lastPriceExpectTaxLayout1.setVisibility(View.VISIBLE);


            includingPriceLayout1.setVisibility(View.VISIBLE);
            exceptTaxPriceLayout11.setVisibility(View.VISIBLE);
            transactionPriceIncludingTaxLayout1.setVisibility(View.VISIBLE);
            transactionPriceExceptTaxLayout1.setVisibility(View.VISIBLE);
        }
        //调整价
        if (RequestDictionaries.getInstance().getMenuRight("99902"))
        {
            factoryPriceLayout.setVisibility(View.VISIBLE);
            factoryPriceLayout1.setVisibility(View.GONE);
        }
        else
        {
            factoryPriceLayout.setVisibility(View.GONE);
            factoryPriceLayout1.setVisibility(View.VISIBLE);
        }
        //销售价
        if (RequestDictionaries.getInstance().getMenuRight("99903"))
        {
            exceptionalPriceLayout.setVisibility(View.VISIBLE);
            exceptionalPriceLayout1.setVisibility(View.GONE);
        }
        else
        {
            exceptionalPriceLayout.setVisibility(View.GONE);
            exceptionalPriceLayout1.setVisibility(View.VISIBLE);
        }
        //商城零售价
        if (RequestDictionaries.getInstance().getMenuRight("99904"))
        {
            retailPriceLayout.setVisibility(View.VISIBLE);
            retailPriceLayout1.setVisibility(View.GONE);
        }
        else
        {
            retailPriceLayout.setVisibility(View.GONE);
            retailPriceLayout1.setVisibility(View.VISIBLE);
        }
        //网盟零售价
        if (RequestDictionaries.getInstance().getMenuRight("99905"))
        {
            tradePriceLayout.setVisibility(View.VISIBLE);
            tradePriceLayout1.setVisibility(View.GONE);
        }
        else
        {
            tradePriceLayout.setVisibility(View.GONE);
            tradePriceLayout1.setVisibility(View.VISIBLE);
        }
        //网盟拆零(含税)
        if (RequestDictionaries.getInstance().getMenuRight("99913"))
        {
            tradePriceLinearLayout1.setVisibility(View.VISIBLE);
            tradePriceLayout11.setVisibility(View.GONE);
        }
        else
        {
            tradePriceLinearLayout1.setVisibility(View.GONE);
            tradePriceLayout11.setVisibility(View.VISIBLE);
        }
        //商城拍卖(含税)
        if (RequestDictionaries.getInstance().getMenuRight("99914"))
        {
            tradePriceLayout2.setVisibility(View.VISIBLE);
            tradePriceLayout21.setVisibility(View.GONE);
        }
        else
        {
            tradePriceLayout2.setVisibility(View.GONE);
            tradePriceLayout21.setVisibility(View.VISIBLE);
        }
        //网盟拍卖(含税)
        if (RequestDictionaries.getInstance().getMenuRight("99915"))
        {
            tradePriceLayout3.setVisibility(View.VISIBLE);
            tradePriceLayout31.setVisibility(View.GONE);
        }
        else
        {
            tradePriceLayout3.setVisibility(View.GONE);
            tradePriceLayout31.setVisibility(View.VISIBLE);
        }
        //交易价
        if (RequestDictionaries.getInstance().getMenuRight("99916"))
        {
            tradePriceLayout4.setVisibility(View.VISIBLE);
            tradePriceLayout41.setVisibility(View.GONE);
        }
        else
        {
            tradePriceLayout4.setVisibility(View.GONE);
            tradePriceLayout41.setVisibility(View.VISIBLE);
        }
        //调拨价
        if (RequestDictionaries.getInstance().getMenuRight("99906"))
        {
            allotPriceLayout.setVisibility(View.VISIBLE);
            allotPriceLayout1.setVisibility(View.GONE);
        }
        else
        {
            allotPriceLayout.setVisibility(View.GONE);
            allotPriceLayout1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上一次单价(含税)，单价(未税)
     */
    private void requestLastPrice(String currentActivity, Context context, ResponsePurchasePartsBean detailBean, RequestBasketBean selectShopCartBean, String flag)
    {
        // The request carries vendor, part, self-part flag, OutPriceStyle and invoice code; the
        // response supplies the last prices, the guide and sale prices and the price levels used
        // by the watchers.
        RetrofitRequest.getInstance().getReceiptLastIprc(getDefaultPriceJson(context, detailBean, selectShopCartBean), new RetrofitRequest.GetLastIprcCallBack() {
            @Override
            public void onNext(ResponsePurchaseDetailBean responseBean)
            {
                if (responseBean != null)
                {
                    // Cached in fields because the watchers read them on every later edit.
                    PurchaseEditView.this.lastIprc = responseBean.getLastIprc();
                    PurchaseEditView.this.prices = responseBean.getPrices();
                    PurchaseEditView.this.priceLevel = responseBean.getPriceLevel();

                    //显示上一次单价(含税):单品价格
                    if (lastIprc != null)
                    {
                        // Storing iprc first lets the getIncludingPrice call below use the last
                        // price as the new default.
                        iprc = lastIprc.getIprc();
                        lastPriceIncludingTax.setText(CommonUtils.keepTwoDecimal2(iprc));
                        lastPriceExpectTax.setText(CommonUtils.keepTwoDecimal2(lastIprc.getNiprc()));
                        // In edit mode the line's existing prices are kept; only new lines take
                        // the last price and the server's guide and sale prices.
                        if (!"EditPurchase".equals(flag))
                        {
                            double taxRate;
                            try
                            {
                                // Converts the percent text to a fraction, e.g. "13" becomes 0.13,
                                // because getIncludingPrice divides by taxRate + 1.
                                taxRate = taxRateEditText != null ? (Double.parseDouble(taxRateEditText.getText().toString())) / 100 : 0;
                            }
                            catch (Exception e)
                            {
                                taxRate = 0;
                            }
                            getIncludingPrice(detailBean, taxRate);
                        }
                    }

                    if (!"EditPurchase".equals(flag))
                    {
                        if (prices != null)
                        {
                            // Writing these fields fires their watchers, which already recompute
                            // the price levels when they apply; the explicit call below runs the
                            // same recalculation once more with both new values in place.
                            exceptionalPrice.setText(CommonUtils.keepTwoDecimal2(prices.getBargainPrice()));
                            factoryPrice.setText(CommonUtils.keepTwoDecimal2(prices.getPrices()));
                        }

                        if (!"0".equals(outPriceStyle) && priceLevel != null && priceLevel.size() > 0)
                        {
                            changePriceLevel(priceLevel, exceptionalPrice.getText().toString(), factoryPrice.getText().toString(), true);
                        }
                        else if (!"0".equals(outPriceStyle) && priceLevel != null && priceLevel.size() <= 0)
                        {

                        }
                    }


                }
            }

            @Override
            public void onCompleted()
            {
            }
        });
    }

    /**
     * 根据上一次单价(含税)，价格级别，实时改变相应的价格级别
     */
    private void changePriceLevel(List<ResponsePurchaseDetailBean.PriceLevelBean> priceLevel, String bargainPrice, String pricesStr, boolean b)
    {
        // Walks every level; null entries and price types other than 0 to 7 and 9 are ignored.
        // Both price texts are parsed per level, with empty or non-numeric text counting as 0.
        for (int i = 0; i < priceLevel.size(); i++)
        {
            ResponsePurchaseDetailBean.PriceLevelBean priceLevelBean = priceLevel.get(i);
            if (priceLevelBean != null)
            {
                double usePriceLevel = priceLevelBean.getPriceRatio();
                int usePrice = priceLevelBean.getUsePrice();
                int priceType = priceLevelBean.getPriceType();

                double bargainPriceValue = 0;
                try
                {
                    bargainPriceValue = Double.parseDouble(bargainPrice);
                }
                catch (Exception e)
                {
                    bargainPriceValue = 0;
                }

                double pricesValue = 0;
                try
                {
                    pricesValue = Double.parseDouble(pricesStr);
                }
                catch (Exception e)
                {
                    pricesValue = 0;
                }

                // Type 0 targets the tax-inclusive price itself and is applied only when b is
                // true; the tax-inclusive watcher passes false to avoid overwriting the field
                // being typed.
                if (priceType == 0)//含税单价
                {
                    EditText editText = includingPrice;
                    if (b)
                    {
                        // Suppresses the tax-inclusive watcher for the level's write, and the
                        // reset afterwards restores the flag even when getLotsOfPrices wrote
                        // nothing because prices was null.
                        isIncludingTaxChange = false;
                        getLotsOfPrices(lastIprc, prices, usePriceLevel, usePrice, editText, bargainPriceValue, pricesValue,priceLevelBean);
                        isIncludingTaxChange = true;
                    }
                }
                else if (priceType == 1)//商城零售价
                {
                    EditText editText = retailPrice;
                    getLotsOfPrices(lastIprc, prices, usePriceLevel, usePrice, editText, bargainPriceValue, pricesValue,priceLevelBean);
                }
                else if (priceType == 2)//网盟零售价
                {
                    EditText editText = tradePrice;
                    getLotsOfPrices(lastIprc, prices, usePriceLevel, usePrice, editText, bargainPriceValue, pricesValue,priceLevelBean);
                }
                else if (priceType == 3)//调拨价
                {
                    EditText editText = allotPrice;
                    getLotsOfPrices(lastIprc, prices, usePriceLevel, usePrice, editText, bargainPriceValue, pricesValue,priceLevelBean);
                }
                else if (priceType == 4)//网盟拆零
                {
                    EditText editText = tradePrice1;
                    getLotsOfPrices(lastIprc, prices, usePriceLevel, usePrice, editText, bargainPriceValue, pricesValue,priceLevelBean);
                }
                else if (priceType == 5)//商城拍卖
                {
                    EditText editText = tradePrice2;
                    getLotsOfPrices(lastIprc, prices, usePriceLevel, usePrice, editText, bargainPriceValue, pricesValue,priceLevelBean);
                }
                else if (priceType == 6)//网盟拍卖
                {
                    EditText editText = tradePrice3;
                    getLotsOfPrices(lastIprc, prices, usePriceLevel, usePrice, editText, bargainPriceValue, pricesValue,priceLevelBean);
                }
                else if (priceType == 7)//交易价
                {
                    EditText editText = tradePrice4;
                    getLotsOfPrices(lastIprc, prices, usePriceLevel, usePrice, editText, bargainPriceValue, pricesValue,priceLevelBean);
                }
                else if (priceType == 9)//网采价格
                {
                    // Type 9 writes the platform price and copies the result into ptPrice so the
                    // save request still has a number when the field is replaced below.
                    EditText editText = platformPrice;
                    getLotsOfPrices(lastIprc, prices, usePriceLevel, usePrice, editText, bargainPriceValue, pricesValue,priceLevelBean);
                    double platformPriceValue;
                    try
                    {
                        platformPriceValue = Double.parseDouble(platformPrice.getText().toString());
                    }
                    catch (Exception e)
                    {
                        platformPriceValue = 0;
                    }
                    ptPrice = platformPriceValue;
                    // Without right 99945 the computed platform price is hidden behind "--" and
                    // the field is locked; getCreatePurchaseJson then skips the field and sends
                    // ptPrice.
                    if(!RequestDictionaries.getInstance().getMenuRight("99945")){
                        platformPrice.setEnabled(false);
                        platformPrice.setFocusable(false);
                        platformPrice.setText("--");
                    }
                }
            }
        }
    }

    /**
     * 根据单价级别，计算价格级别
     */
    private void getLotsOfPrices(ResponsePurchaseDetailBean.LastIprcBean lastIprc, ResponsePurchaseDetailBean.PricesBean prices, double usePriceLevel, int usePrice,
                                 EditText textView, double bargainPriceValue, double pricesValue, ResponsePurchaseDetailBean.PriceLevelBean priceLevelBean)
    {
        // Chooses the base price by usePrice and writes the level price into textView: 0 uses the
        // guide price, 1 uses the current unit price less the discount share, 2 uses the sale
        // price. When prices is null, or usePrice is any other value, the field is left unchanged.
        double basePrice;//基准价格
        if (usePrice == 0)
        {
            if (prices != null)
            {
                // pricesValue is the guide price text passed in by changePriceLevel, not a value
                // from the prices bean.
                textView.setText(CommonUtils.keepTwoDecimal2(calculateLotsOfPrices(priceLevelBean, pricesValue)));
            }
        }
        else if (usePrice == 1)
        {
            if (prices != null)
            {
                // a016 comes from the last-price response and selects the tax-inclusive (1) or
                // tax-exclusive (0) unit price as the base.
                int a016 = prices.getA016();
                if (a016 == 1)//以单价(含税)为基准
                {
                    // lastIprc is only tested here; without a last purchase record the base is 0,
                    // so the level price becomes 0 for either calculation type.
                    if (lastIprc != null)//上一次加单记录不为空，进行计算
                    {
                        // Empty text counts as 0. Example: price 100 with priviTop 0.05 gives a base
                        // of 95.
                        double includingPriceValue = Double.parseDouble("".equals(this.includingPrice.getText().toString()) ? "0" : this.includingPrice.getText().toString());
                        basePrice = includingPriceValue * (1 - priviTop);
                        textView.setText(CommonUtils.keepTwoDecimal2(calculateLotsOfPrices(priceLevelBean, basePrice)));
                    }
                    else
                    {
                        basePrice = 0;
                        textView.setText(CommonUtils.keepTwoDecimal2(calculateLotsOfPrices(priceLevelBean, basePrice)));
                    }
                }
                else if (a016 == 0)//以单价(未税)为基准
                {
                    if (lastIprc != null)//上一次加单记录不为空，进行计算
                    {

                        // Same as the tax-inclusive case but based on the tax-exclusive price;
                        // example: 80 with priviTop 0.05 gives 76. Empty text counts as 0.
                        double exceptTaxPrice1 = Double.parseDouble("".equals(exceptTaxPrice.getText().toString()) ? "0" : exceptTaxPrice.getText().toString());
                        basePrice = exceptTaxPrice1 * (1 - priviTop);
                        textView.setText(CommonUtils.keepTwoDecimal2(calculateLotsOfPrices(priceLevelBean, basePrice)));
                    }
                    else
                    {
                        basePrice = 0;
                        textView.setText(CommonUtils.keepTwoDecimal2(calculateLotsOfPrices(priceLevelBean, basePrice)));
                    }
                }
                else
                {
                    // Any other a016 value gives a base of 0.
                    basePrice = 0;
                    textView.setText(CommonUtils.keepTwoDecimal2(calculateLotsOfPrices(priceLevelBean, basePrice)));
                }
            }
        }
        else if (usePrice == 2)
        {
            if (prices != null)
            {
                // Based directly on the sale price field.
                basePrice = bargainPriceValue;
                textView.setText(CommonUtils.keepTwoDecimal2(calculateLotsOfPrices(priceLevelBean, basePrice)));
            }
        }
    }

    /**
     * 根据参照价格计算得到价格级别的最终公式
     */
    private double calculateLotsOfPrices(ResponsePurchaseDetailBean.PriceLevelBean bean, double basePrice)
    {
        // Applies the level's ratio: calcType 0 multiplies by 1 + ratio, any other calcType
        // divides by 1 − ratio. Example: base 100 and ratio 0.2 give 120 for type 0 and 100 / 0.8
        // = 125 otherwise.
        double alterIncludingPrice;
        double result;
        int calcType = bean.getCalcType();
        if (calcType == 0)
        {
            result = 1 + bean.getPriceRatio();
        }
        else
        {
            result = 1 - bean.getPriceRatio();
        }
        // A factor of 0 (ratio 1 with division, or −1 with multiplication) is replaced by 1, so
        // the base is returned unchanged instead of dividing by zero.
        if (result == 0)
        {
            result = 1;
        }
        if (bean.getCalcType() == 0)
        {
            alterIncludingPrice = basePrice * (result);
        }
        else
        {
            alterIncludingPrice = basePrice / (result);
        }
        return alterIncludingPrice;
    }


    /**
     * Optional; confirm only calls it when it is set.
     */
    SaveReceiptDetail saveReceiptDetail;

    public void setOnSaveReceiptDetailListener(SaveReceiptDetail saveReceiptDetail)
    {
        this.saveReceiptDetail = saveReceiptDetail;
    }

    /**
     * One-shot flag: set to false before the ware field is written from code or from a popup pick
     * so that the ware watcher does not open another suggestion popup for that write.
     */
    private boolean isShowWarePopupWindow = true;

    /**
     * Attaches the click and text listeners for depot, ware, part property, purchase history, back
     * and confirm; the pickers use the shared BottomPopView singleton anchored under the tapped
     * row.
     */
    private void clickListener(String currentActivity, Context context, ResponsePurchasePartsBean detailBean, RequestBasketBean selectShopCartBean, String flag)
    {
        depotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                //仓库
                String[] stores = CommonUtils.getReceiptDepotStr(context);
                // Picking a depot dismisses the popup and reloads the default ware, because the
                // default ware depends on the depot.
                BottomPopView.getInstance().bottomPopupWindow(context, stores, depotLayout, new BottomPopView.PopupListener() {
                    @Override
                    public void setOnItemClickListener(View view, View parent, final int position, long id, PopupWindow pw)
                    {
                        depot.setText(stores[position]);
                        if (pw != null)
                        {
                            pw.dismiss();
                        }
                        httpGetDefaultWare(detailBean, context);
                    }
                });
            }
        });

        // Lists every ware of the current depot and part property (the query gets an empty
        // filter); a part property is required first, and an empty result only shows a toast.
        wareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if ("".equals(accessoryProperty.getText().toString()))
                {
                    Toast.makeText(context, "配件性质不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                List<String> isTrueCost = new ArrayList<>();
                if (wareBeanUtils == null)
                {
                    wareBeanUtils = new WareBeanUtils();
                }
                String ZTName = SharedPreferencesUtil.getData(context, "ZTName", "");
                // ZTName is read from preferences and passed to the local ware query along with
                // depot and part property.
                List<WareBean> list = wareBeanUtils.accordingToDepotAndPartPropertyQuery("", depot.getText().toString(), accessoryProperty.getText().toString(), ZTName);
                for (int i = 0; i < list.size(); i++)
                {
                    WareBean wareBean = list.get(i);
                    if (wareBean != null)
                    {
                        String name = wareBean.getWare();
                        isTrueCost.add(name);
                    }
                }
                if (isTrueCost.size() == 0)
                {
                    CommonUtils.showToast(context, R.string.no_content);
                    return;
                }
                String[] isTrueCostStr = new String[isTrueCost.size()];
                BottomPopView.getInstance().bottomPopupWindow(context, isTrueCost.toArray(isTrueCostStr), wareLayout, new BottomPopView.PopupListener() {
                    @Override
                    public void setOnItemClickListener(View view, View parent, final int position, long id, PopupWindow pw)
                    {
                        // Marks the write below as programmatic so the ware watcher does not
                        // reopen the list for the chosen name.
                        isShowWarePopupWindow = false;
                        ware.setText(isTrueCostStr[position]);
                        if (pw != null)
                        {
                            pw.dismiss();
                        }
                    }
                });
            }
        });

        //货位
        ware.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Ignores writes made while showView fills the defaults.
                if (isFirst)
                {
                    return;
                }
                // Consumes the one-shot flag set before a programmatic ware write.
                if (!isShowWarePopupWindow)
                {
                    isShowWarePopupWindow = true;
                    return;
                }
                if ("".equals(accessoryProperty.getText().toString()))
                {
                    Toast.makeText(context, "配件性质不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clearing the field opens no list.
                if ("".equals(s.toString()))
                {
                    return;
                }

                List<String> isTrueCost = new ArrayList<>();
                if (wareBeanUtils == null)
                {
                    wareBeanUtils = new WareBeanUtils();
                }
                String ZTName = SharedPreferencesUtil.getData(context, "ZTName", "");
                // Shows wares matching the typed text as suggestions; the query is given the typed
                // text, and only names that contain it are kept, compared case-sensitively as
                // String.contains does.
                List<WareBean> list = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString(), depot.getText().toString(), accessoryProperty.getText().toString(), ZTName);
                for (int i = 0; i < list.size(); i++)
                {
                    WareBean wareBean = list.get(i);
                    if (wareBean != null)
                    {
                        String name = wareBean.getWare();
                        if (name.contains(s.toString()))
                        {
                            isTrueCost.add(name);
                        }
                    }
                }
                if (isTrueCost.size() == 0)
                {
                    CommonUtils.showToast(context, R.string.no_content);
                    return;
                }
                String[] isTrueCostStr = new String[isTrueCost.size()];
                BottomPopView.getInstance().bottomPopupWindow(context, isTrueCost.toArray(isTrueCostStr), wareLayout, new BottomPopView.PopupListener() {
                    @Override
                    public void setOnItemClickListener(View view, View parent, final int position, long id, PopupWindow pw)
                    {
                        isShowWarePopupWindow = false;
                        ware.setText(isTrueCostStr[position]);
                        if (pw != null)
                        {
                            pw.dismiss();
                        }
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        //配件性质
        accessoryPropertyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Lists every part property stored for the current ZTName; picking one dismisses
                // the popup and reloads the default ware for the new property.
                List<String> nameList = new ArrayList<>();
                if (warePropertyUtils == null)
                {
                    warePropertyUtils = new WarePropertyUtils();
                }
                String ZTName = SharedPreferencesUtil.getData(context, "ZTName", "");
                List<WareProperty> list = warePropertyUtils.queryAllWareProperty(ZTName);
                for (int i = 0; i < list.size(); i++)
                {
                    WareProperty propertyBean = list.get(i);
                    if (propertyBean != null)
                    {
                        String name = propertyBean.getName();
                        nameList.add(name);
                    }
                }

                String[] nameStrList = new String[nameList.size()];
                BottomPopView.getInstance().bottomPopupWindow(context, nameList.toArray(nameStrList), accessoryPropertyLayout, new BottomPopView.PopupListener() {
                    @Override
                    public void setOnItemClickListener(View view, View parent, final int position, long id, PopupWindow pw)
                    {
                        accessoryProperty.setText(nameList.get(position));
                        if (pw != null)
                        {
                            pw.dismiss();
                        }
                        //配件性质改变之后，调用获取默认货位接口
                        httpGetDefaultWare(detailBean, context);
                    }
                });
            }
        });

        //换购/库购记录
        purchaseHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Opens the part detail screen with a history request for this part and its stock
                // id; an empty property is sent as 完好.
                PartDetailsBean request = new PartDetailsBean();
                request.setsWareProperty("".equals(detailBean.getSWareProperty()) ? "完好" : detailBean.getSWareProperty());
                //备件零件机型  lxtype
                request.setPartInno(detailBean.getPartInno());
                request.setLxtype(4);
                //仓位查询历史接口
                request.setHistorytype();
                //仓位
                request.setStockID(detailBean.getStockPKID());
                //跳转详情历史接口
                Intent intent = new Intent();
                intent.setClass(context, PartsDetailActivity.class);
                intent.putExtra("pjxq", request);
                context.startActivity(intent);
            }
        });

        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Closes the dialog without saving; entered values are discarded with it.
                if (alertDialog != null)
                {
                    alertDialog.dismiss();
                }
            }
        });

        //加单操作
        okPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Only the first tap proceeds; isFirstClick is cleared at once and set back on
                // every failed check and on every result of the save request, so a second tap
                // during a save only shows the wait message.
                if (isFirstClick)
                {
                    isFirstClick = false;
                    if ("".equals(number.getText().toString()))
                    {
                        Toast.makeText(context, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
                        isFirstClick = true;
                        return;
                    }
                    if ("".equals(depot.getText().toString()))
                    {
                        isFirstClick = true;
                        Toast.makeText(context, "仓库不能为空，请输入", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if ("".equals(accessoryProperty.getText().toString()))
                    {
                        isFirstClick = true;
                        Toast.makeText(context, "配件性质不能为空，请输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    else
                    {
                        // Ware rule: for a 完好 part the ware is required only when A025 returned
                        // "1"; for any other part property the ware is always required.
                        if ("完好".equals(accessoryProperty.getText().toString()))
                        {
                            if ("1".equals(paraValue) && "".equals(ware.getText().toString()))
                            {
                                Toast.makeText(context, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                                isFirstClick = true;
                                return;
                            }
                        }
                        else
                        {
                            if ("".equals(ware.getText().toString()))
                            {
                                Toast.makeText(context, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                                isFirstClick = true;
                                return;
                            }
                        }
                    }

                    double quantity = 0;
                    double includingPriceValue = 0;
                    // Both values are parsed in one try: if the quantity fails both stay 0, if
                    // only the price fails the price stays 0; the result only feeds the check
                    // below.
                    try
                    {
                        quantity = Double.parseDouble(number.getText().toString());
                        includingPriceValue = Double.parseDouble(includingPrice.getText().toString());
                    }
                    catch (Exception e)
                    {
                    }

                    // Rejects a discount larger than the order total. Example: quantity 2 at price
                    // 3 with no other lines gives 6, so a cutcur of 10 is refused.
                    if (quantity * includingPriceValue + otherSumDisCur < cutcur)
                    {
                        Toast.makeText(context, "优惠额大于总金额", Toast.LENGTH_SHORT).show();
                        isFirstClick = true;
                        return;
                    }

                    // Sends all field values; the callbacks re-arm the button, and the dialog is
                    // closed only in onCompleted.
                    RetrofitRequest.getInstance().saveReceiptDetail(getCreatePurchaseJson(context, detailBean, selectShopCartBean), new RetrofitRequest.SaveReceiptInterface() {
                        @Override
                        public void onError()
                        {
                            isFirstClick = true;
                        }

                        @Override
                        public void onNext(ResponsePurchaseOrderBean responseBean)
                        {
                            isFirstClick = true;
                            if (responseBean != null)
                            {
                                // Stored so a later save before the next showView targets the
                                // order the server returned, e.g. a new order created by the first
                                // line.
                                purchaseID = responseBean.getPurchaseID();
                                purchaseNo = responseBean.getPurchaseNo();
                                // The server's order total becomes the other-lines sum for the
                                // next line and is persisted so the public showView can read it
                                // back.
                                otherSumDisCur = responseBean.getSumDisCur();
                                SharedPreferencesUtil.saveData(context, "otherSum", otherSumDisCur + "");
                                if (saveReceiptDetail != null)
                                {
                                    saveReceiptDetail.onResponse(responseBean);
                                }
                                //发送eventBus
                                EventBusUtils.post(new EventMessage<ResponsePurchaseOrderBean>(Constants.EventCode.ADD_PURCHASE_ORDER, responseBean));
                            }
                        }

                        @Override
                        public void onCompleted()
                        {
                            isFirstClick = true;
                            // Only edit mode shows a success message and posts the MyEvent
                            // "refrence"; both modes close the dialog.
                            if ("EditPurchase".equals(flag))
                            {
                                Toast.makeText(context, "编辑成功", Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new MyEvent("refrence"));
                            }
                            if (alertDialog != null)
                            {
                                alertDialog.dismiss();
                                // Called after dismissing; it also drops the dialog reference.
                                onDestroy();
                            }
                        }
                    });
                }
                else
                {
                    CommonUtils.showToast(context, "您已经点击了，请稍等...");
                }
            }
        });
    }

    /**
     * 保存采购明细的请求参数
     */
    private String getCreatePurchaseJson(Context context, ResponsePurchasePartsBean detailBean, RequestBasketBean selectShopCartBean)
    {
        // Builds the save request from the order header, preferences and every dialog field; empty
        // numeric texts are sent as "0", and most numbers are sent as the strings typed or
        // formatted in the fields.
        JSONObject request = new JSONObject();
        try
        {
            request.put("PurchaseID", purchaseID);
            request.put("PurchaseNo", purchaseNo);
            request.put("VendorName", selectShopCartBean.getCustomerName());
            request.put("Vendorinno", selectShopCartBean.getCustomerInno());
            request.put("PayCode", selectShopCartBean.getPayment());
            request.put("SendType", selectShopCartBean.getPickUpGoodsType());
            request.put("InvoiceCode", selectShopCartBean.getInvoiceType());
            request.put("SalesMan", selectShopCartBean.getSalesman());
            request.put("CutCur", "".equals(selectShopCartBean.getDiscount()) ? "0" : selectShopCartBean.getDiscount());
            request.put("OutPriceStyle", selectShopCartBean.getOutPriceStyle());
            request.put("TransNo", selectShopCartBean.getTransportation());
            request.put("PackNo", selectShopCartBean.getPacking());
            request.put("Remarks", selectShopCartBean.getRemark());

            request.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            request.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            request.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            request.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            request.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));

            // pkID is always 0 here, since nothing in this class assigns it another value.
            request.put("pkID", pkID);
            request.put("PartInno", detailBean.getPartInno());
            request.put("Qty", number.getText().toString());
            request.put("Prices", "".equals(factoryPrice.getText().toString()) ? "0" : factoryPrice.getText().toString());
            request.put("BargainPrice", "".equals(exceptionalPrice.getText().toString()) ? "0" : exceptionalPrice.getText().toString());
            request.put("DisIPrc", "".equals(includingPrice.getText().toString()) ? "0" : includingPrice.getText().toString());
            request.put("DisNiprc", "".equals(exceptTaxPrice.getText().toString()) ? "0" : exceptTaxPrice.getText().toString());
            request.put("Iprc", "".equals(transactionPriceIncludingTax.getText().toString()) ? "0" : transactionPriceIncludingTax.getText().toString());
            request.put("NIprc", "".equals(transactionPriceExceptTax.getText().toString()) ? "0" : transactionPriceExceptTax.getText().toString());
            request.put("TaxRate", "".equals(taxRateEditText.getText().toString()) ? "0" : taxRateEditText.getText().toString());
            request.put("Depot", depot.getText().toString());
            request.put("Ware", ware.getText().toString());
            request.put("sWareProperty", accessoryProperty.getText().toString());

            request.put("Oprc", "".equals(retailPrice.getText().toString()) ? "0" : retailPrice.getText().toString());
            request.put("Oprp", "".equals(tradePrice.getText().toString()) ? "0" : tradePrice.getText().toString());
            request.put("Oprp1", "".equals(tradePrice1.getText().toString()) ? "0" : tradePrice1.getText().toString());
            request.put("Oprp2", "".equals(tradePrice2.getText().toString()) ? "0" : tradePrice2.getText().toString());
            request.put("Oprp3", "".equals(tradePrice3.getText().toString()) ? "0" : tradePrice3.getText().toString());
            request.put("Oprp4", "".equals(tradePrice4.getText().toString()) ? "0" : tradePrice4.getText().toString());
            request.put("Oprd", "".equals(allotPrice.getText().toString()) ? "0" : allotPrice.getText().toString());

            String platformPriceStr = platformPrice.getText().toString();
            // When the platform price is hidden as "--", the last computed ptPrice is sent;
            // otherwise the field text is parsed, with unparsable text counting as 0.
            if (!"--".equals(platformPriceStr))
            {
                double platformPriceValue;
                try
                {
                    platformPriceValue = Double.parseDouble(platformPriceStr);
                }
                catch (Exception e)
                {
                    platformPriceValue = 0;
                }
                ptPrice = platformPriceValue;
            }
            request.put("PTPrice", ptPrice);

            request.put("ProductNo", batchNumber.getText().toString());
            request.put("WrtPeriod", "".equals(guaranteePeriod.getText().toString()) ? "0" : guaranteePeriod.getText().toString());
            request.put("DetailRemarks", remark.getText().toString());
            request.put("PurchaseDate", CommonUtils.getCurrentTime());
            // Converted back to percent, e.g. a share of 0.05 is sent as 5.0.
            request.put("Privi", priviTop * 100);
            request.put("DisCount", disCountDetail);

        }
        catch (JSONException e)
        {
            // A JSONException is only printed, so the request still goes out with the keys added
            // before the failure.
            e.printStackTrace();
        }
        // Removes every "￥" from the whole serialized JSON, including any that appear in remark or
        // name fields.
        return request.toString().replace("￥","");
    }

    /**
     * Binds every view of the dialog layout; must run on each new dialog before any listener or
     * setText call, since all later steps use these fields.
     */
    private void findViewID(AlertDialog alertDialog)
    {
        lastPriceIncludingTax = (TextView) alertDialog.findViewById(R.id.last_price_including_tax);//上一次价格（含税）
        lastPriceExpectTax = (TextView) alertDialog.findViewById(R.id.last_price_expect_tax);//上一次价格（未税）
        number = (EditText) alertDialog.findViewById(R.id.number);//数量
        exceptionalPrice = (EditText) alertDialog.findViewById(R.id.exceptional_price);//销售价
        factoryPrice = (EditText) alertDialog.findViewById(R.id.factory_price);//指导价
        taxRateEditText = (EditText) alertDialog.findViewById(R.id.tax_rate);//税率
        includingPrice = (EditText) alertDialog.findViewById(R.id.including_price);//单价（含税）
        exceptTaxPrice = (EditText) alertDialog.findViewById(R.id.except_tax_price);//单价（未税）
        depot = (TextView) alertDialog.findViewById(R.id.depot);//仓库
        ware = (EditText) alertDialog.findViewById(R.id.ware);//仓位
        accessoryProperty = (TextView) alertDialog.findViewById(R.id.accessory_property);//配件性质

        retailPrice = (EditText) alertDialog.findViewById(R.id.retail_price);//商城零售价
        tradePrice = (EditText) alertDialog.findViewById(R.id.trade_price);//网盟零售价
        tradePrice1 = (EditText) alertDialog.findViewById(R.id.trade_price1);//网盟拆零
        tradePrice2 = (EditText) alertDialog.findViewById(R.id.trade_price2);
        tradePrice3 = (EditText) alertDialog.findViewById(R.id.trade_price3);
        tradePrice4 = (EditText) alertDialog.findViewById(R.id.trade_price4);
        allotPrice = (EditText) alertDialog.findViewById(R.id.allot_price);//调拨价
        platformPrice = (EditText) alertDialog.findViewById(R.id.platform_price);//网采价格

        batchNumber = (EditText) alertDialog.findViewById(R.id.batch_number);//批次号
        guaranteePeriod = (EditText) alertDialog.findViewById(R.id.guarantee_period);//质保期(月)
        remark = (EditText) alertDialog.findViewById(R.id.remark);//备注
        back = (RelativeLayout) alertDialog.findViewById(R.id.back);//返回
        okPurchase = (TextView) alertDialog.findViewById(R.id.ok_purchase);//加单操作

        depotLayout = (LinearLayout) alertDialog.findViewById(R.id.depot_layout);//仓库
        wareLayout = (LinearLayout) alertDialog.findViewById(R.id.ware_layout);//仓位
        accessoryPropertyLayout = (LinearLayout) alertDialog.findViewById(R.id.accessory_property_layout);//配件性质
        purchaseHistory = (TextView) alertDialog.findViewById(R.id.purchase_history);
        // Row hidden or shown by the A016 parameter in isDistinguishTax, separate from the
        // right-controlled pair rows.
        exceptTaxPriceLayout = (LinearLayout) alertDialog.findViewById(R.id.except_tax_price_layout);//含税价/未税价
        includingPriceText = (TextView) alertDialog.findViewById(R.id.including_price_text);//含税价/单价

        transactionPriceIncludingTax = (TextView) alertDialog.findViewById(R.id.transaction_price_including_tax);//交易价（含折扣）
        transactionPriceExceptTax = (TextView) alertDialog.findViewById(R.id.transaction_price_except_tax);//交易价（未税）

        //显示/隐藏
        platformPriceLayout = (LinearLayout) alertDialog.findViewById(R.id.platform_price_layout);
        exceptionalPriceLayout = (LinearLayout) alertDialog.findViewById(R.id.exceptional_price_layout);
        factoryPriceLayout = (LinearLayout) alertDialog.findViewById(R.id.factory_price_layout);
        includingPriceLayout = (LinearLayout) alertDialog.findViewById(R.id.including_price_layout);
        exceptTaxPriceLayout1 = (LinearLayout) alertDialog.findViewById(R.id.except_tax_price_layout1);
        transactionPriceIncludingTaxLayout = (LinearLayout) alertDialog.findViewById(R.id.transaction_price_including_tax_layout);
        transactionPriceExceptTaxLayout = (LinearLayout) alertDialog.findViewById(R.id.transaction_price_except_tax_layout);
        retailPriceLayout = (LinearLayout) alertDialog.findViewById(R.id.retail_price_layout);
        tradePriceLayout = (LinearLayout) alertDialog.findViewById(R.id.trade_price_layout);
        tradePriceLinearLayout1 = (LinearLayout) alertDialog.findViewById(R.id.trade_price_layout1);
        tradePriceLayout2 = (LinearLayout) alertDialog.findViewById(R.id.trade_price_layout2);
        tradePriceLayout3 = (LinearLayout) alertDialog.findViewById(R.id.trade_price_layout3);
        tradePriceLayout4 = (LinearLayout) alertDialog.findViewById(R.id.trade_price_layout4);
        allotPriceLayout = (LinearLayout) alertDialog.findViewById(R.id.allot_price_layout);
        platformPriceLayout1 = (LinearLayout) alertDialog.findViewById(R.id.platform_price_layout1);
        exceptionalPriceLayout1 = (LinearLayout) alertDialog.findViewById(R.id.exceptional_price_layout1);
        factoryPriceLayout1 = (LinearLayout) alertDialog.findViewById(R.id.factory_price_layout1);
        includingPriceLayout1 = (LinearLayout) alertDialog.findViewById(R.id.including_price_layout1);
        exceptTaxPriceLayout11 = (LinearLayout) alertDialog.findViewById(R.id.except_tax_price_layout1_1);
        transactionPriceIncludingTaxLayout1 = (LinearLayout) alertDialog.findViewById(R.id.transaction_price_including_tax_layout1);
        transactionPriceExceptTaxLayout1 = (LinearLayout) alertDialog.findViewById(R.id.transaction_price_except_tax_layout1);
        retailPriceLayout1 = (LinearLayout) alertDialog.findViewById(R.id.retail_price_layout1);
        tradePriceLayout1 = (LinearLayout) alertDialog.findViewById(R.id.trade_price_layout_1);
        tradePriceLayout11 = (LinearLayout) alertDialog.findViewById(R.id.trade_price_layout11);
        tradePriceLayout21 = (LinearLayout) alertDialog.findViewById(R.id.trade_price_layout21);
        tradePriceLayout31 = (LinearLayout) alertDialog.findViewById(R.id.trade_price_layout31);
        tradePriceLayout41 = (LinearLayout) alertDialog.findViewById(R.id.trade_price_layout41);
        allotPriceLayout1 = (LinearLayout) alertDialog.findViewById(R.id.allot_price_layout1);

        lastPriceIncludingTaxLayout = (LinearLayout) alertDialog.findViewById(R.id.last_price_including_tax_layout);
        lastPriceIncludingTaxLayout1 = (LinearLayout) alertDialog.findViewById(R.id.last_price_including_tax_layout1);
        lastPriceExpectTaxLayout = (LinearLayout) alertDialog.findViewById(R.id.last_price_expect_tax_layout);
        lastPriceExpectTaxLayout1 = (LinearLayout) alertDialog.findViewById(R.id.last_price_expect_tax_layout1);
    }

    /**
     * 获取上一次价格的请求参数
     */
    private String getDefaultPriceJson(Context context, ResponsePurchasePartsBean detailBean, RequestBasketBean selectShopCartBean)
    {
        // Request body for the last-price call; vendor and invoice code come from the order
        // header, and SelfPart is read as a boolean preference that defaults to false.
        JSONObject request = new JSONObject();
        try
        {
            request.put("VendorInno", selectShopCartBean.getCustomerInno());
            request.put("PartInno", detailBean.getPartInno());
            request.put("SelfPart", SharedPreferencesUtil.getData(context, "SelfPart", false));
            request.put("OutPriceStyle", selectShopCartBean.getOutPriceStyle());
            request.put("InvoiceCode", selectShopCartBean.getInvoiceType());

            request.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            request.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            request.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            request.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return request.toString();
    }

    /**
     * Sets the default tax-inclusive price. A non-zero last price wins and also sets the
     * tax-exclusive price with taxRate as a fraction, e.g. 113 at 0.13 gives 100; otherwise the
     * part's Iprc, then its ReferIprc, then "0".
     */
    private void getIncludingPrice(ResponsePurchasePartsBean detailBean, double taxRate)
    {
        //如果上一次含税价为不为0，以上一次含税价为准
        if (iprc != 0)
        {
            includingPrice.setText(CommonUtils.keepTwoDecimal2(iprc));
            // The tax-inclusive write above has already fired its watcher, which computed the same
            // division from the tax rate field; this write sets it again from taxRate.
            exceptTaxPrice.setText(CommonUtils.keepTwoDecimal2(iprc / (taxRate + 1)));
        }
        else //否则，以iprc,Refer_iprc,0的优先级显示默认含税价
        {
            // Each write here fires the tax-inclusive watcher, which fills the tax-exclusive and
            // transaction prices.
            if (detailBean != null)
            {
                if (detailBean.getIprc() != 0)
                {
                    includingPrice.setText(CommonUtils.keepTwoDecimal2(detailBean.getIprc()));
                }
                else if (detailBean.getReferIprc() != 0)
                {
                    includingPrice.setText(CommonUtils.keepTwoDecimal2(detailBean.getReferIprc()));
                }
                else
                {
                    includingPrice.setText("0");
                }
            }
            else
            {
                includingPrice.setText("0");
            }
        }
    }

    /**
     * Reads parameter A016 asynchronously: "0" shows the tax-exclusive row and labels the
     * tax-inclusive price 含税价:, "1" hides the row and labels it 单价:, and any other value leaves
     * both unchanged.
     */
    private void isDistinguishTax(String currentActivity)
    {
        RequestOutPutStorage.getInstance().getParameter(currentActivity, "A016", "0", new RequestOutPutStorage.OnDefaultParaValueCallBack() {
            @Override
            public void getParaValue(ResponseGetParameterBean parameterBean)
            {
                String paraValue = parameterBean.getParaValue();
                if ("0".equals(paraValue))//启用未税价
                {
                    exceptTaxPriceLayout.setVisibility(View.VISIBLE);
                    includingPriceText.setText("含税价:");
                }
                else if ("1".equals(paraValue))//禁用，用含税价
                {
                    // INVISIBLE hides the row but keeps its space in the layout, unlike the GONE
                    // used for the right-controlled rows.
                    exceptTaxPriceLayout.setVisibility(View.INVISIBLE);
                    includingPriceText.setText("单价:");
                }
            }
        });
    }

}
