/*
 * Shows a full-screen dialog for editing one line of a purchase order and saves it back. The
 * public showView copies the order and the chosen line into fields and two helper beans. The
 * private showView then looks up the views, wires click handlers and text watchers, starts three
 * async requests (the last purchase price with its price levels, and two parameters), applies
 * permission rules and fills in defaults. Text watchers keep the tax-including price, tax-excluded
 * price, deal prices and price-level fields in step, with two flags stopping the
 * including/excluding pair from triggering each other. The purchase button validates the form,
 * serializes it to JSON, sends it, reports the saved order through SaveReceiptDetail and closes
 * the dialog.
 */
package project.sirui.newsrapp.purchase.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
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
 * showView creates a new dialog and looks up every view again on each call. Fields such as
 * priceLevel, lastIprc and paraValue are not reset there, so they keep earlier values until the
 * new async responses replace them.
 */
public class PurchaseEditView2 {
    private LinearLayout depotLayout, wareLayout, accessoryPropertyLayout;
    private TextView lastPriceIncludingTax, lastPriceExpectTax;// 上次采购的单价：含税价，未税价
    private EditText number, exceptionalPrice, factoryPrice, taxRateEditText, includingPrice, exceptTaxPrice;// 数量，特价，厂商价，税率，含税价，未税价
    private TextView depot;// 仓库
    private EditText ware;// 货位
    private TextView accessoryProperty;// 配件性质
    private EditText retailPrice;// 零售价
    private EditText tradePrice, tradePrice1, tradePrice2, tradePrice3, tradePrice4;// 批发价
    private EditText allotPrice;// 经销价
    private EditText platformPrice;// 平台价格
    private EditText batchNumber;// 配件批号
    private EditText guaranteePeriod;// 保修期限
    private EditText remark;// 备注
    private RelativeLayout back;// 返回
    private TextView okPurchase;// 采购
    private TextView purchaseHistory;// 采购历史
    private LinearLayout exceptTaxPriceLayout;// 未税价
    private TextView includingPriceText;// 含税价、单价文字
    private TextView transactionPriceIncludingTax, transactionPriceExceptTax; // 成交价--含税，未税
    private LinearLayout platformPriceLayout, exceptionalPriceLayout, factoryPriceLayout, includingPriceLayout, exceptTaxPriceLayout1, transactionPriceIncludingTaxLayout, transactionPriceExceptTaxLayout,
            retailPriceLayout, tradePriceLayout, tradePriceLinearLayout1, tradePriceLayout2, tradePriceLayout3, tradePriceLayout4, allotPriceLayout;
    private LinearLayout platformPriceLayout1, exceptionalPriceLayout1, factoryPriceLayout1, includingPriceLayout1,
            exceptTaxPriceLayout11, transactionPriceIncludingTaxLayout1, transaction_price_except_tax_layout1,
            retailPriceLayout1, tradePriceLayout1, tradePriceLayout11, tradePriceLayout21, tradePriceLayout31, tradePriceLayout41, allot_price_layout1;
    private LinearLayout lastPriceIncludingTaxLayout, lastPriceIncludingTaxLayout1, lastPriceExpectTaxLayout, lastPriceExpectTaxLayout1;
    /**
     * The order line being edited. The public showView sets it, and setDefaultData reads it to
     * fill the form.
     */
    private EditPurchaseOrderBean.DetailBean clickItemBean;
    /**
     * Price-level rows from the last-price response. changePriceLevel walks them to derive the
     * dependent price fields. They are applied only when outPriceStyle is not "0" and the list is
     * non-empty.
     */
    private List<ResponsePurchaseDetailBean.PriceLevelBean> priceLevel;
    /**
     * Base price data from the same response. getLotsOfPrices writes nothing when this is null,
     * and its A016 value picks whether the including or the excluding price feeds a level row.
     */
    private ResponsePurchaseDetailBean.PricesBean prices;
    /**
     * Last purchase price record. Its tax-including price is copied into iprc. When this is null,
     * a level row whose source is 1 gets a base of 0.
     */
    private ResponsePurchaseDetailBean.LastIprcBean lastIprc;
    double otherSumDisCur;  // 当前商品以外的其他商品的总金额
    /**
     * Dialog built in showView. onDestroy only drops this reference and does not dismiss the
     * dialog.
     */
    AlertDialog alertDialog;
    /**
     * Order id and number sent with the save. Both are replaced from the save response, so a later
     * save in the same session uses the returned values.
     */
    int purchaseID = 0;
    String purchaseNo = "";
    /**
     * Quantity text shown when the dialog opens, formatted from the line's Qty in showView.
     */
    private String defaultNumber = "1";
    /**
     * Both database helpers are created lazily on the first ware or property lookup and released
     * in onDestroy.
     */
    private WareBeanUtils wareBeanUtils;
    private WarePropertyUtils warePropertyUtils;
    /**
     * Last tax-including purchase price from requestLastPrice. A value of zero makes
     * getIncludingPrice fall back to the part's own prices.
     */
    private double iprc;// 上次采购含税价
    /**
     * Detail row key taken from the edited line and sent as pkID with the save.
     */
    private int pkID = 0;
    /**
     * These two flags break the loop between the including-price and excluding-price watchers. The
     * watcher that writes the other field first clears that field's flag. The other watcher then
     * skips its work once and sets its flag back to true.
     */
    private boolean isIncludingTaxChange = true; // 含税价是否变动
    private boolean isExceptTaxChange = true;   // 未税价是否变动
    private String outPriceStyle = "0";  // 出库方式
    /**
     * disCountDetail is copied from the line and sent unchanged. priviTop is the order-level
     * discount share that getPriviTop recomputes and the save sends as a percentage. ptPrice holds
     * the platform price that is sent while the box shows "--".
     */
    private double disCountDetail = 1.0, priviTop = 0.0, ptPrice;// 单条数据折扣，优惠比例,平台价
    /**
     * Order-wide discount amount. getPriviTop divides it by the order total, and the purchase
     * button refuses a save whose total would drop below it.
     */
    private double cutcur = 0;// 总优惠金额
    private boolean isFirst = true;// 这个标志位是为了第一次打开采购页面的时候让含税价获取到,且ware不弹出商品列表
    boolean isFirstClick = true;// 保证连续快速点击"采购"按钮不重复写入数据
    /**
     * Value of parameter "A025", fetched asynchronously. It stays null until the response arrives,
     * and only "1" makes a ware mandatory for the "完好" property.
     */
    private String paraValue;//是否启用严格模式
    /**
     * Cleared just before code sets the ware text itself, either from a picked list entry or a
     * fetched default. The ware watcher then swallows that one change, resets the flag and opens
     * no search popup.
     */
    private boolean isShowWarePopupWindow = true;//是否弹出货位列表框

    /**
     * Releases the shared bottom popup and both database helpers and drops the dialog reference.
     * The save's onCompleted calls this after dismissing the dialog.
     */
    public void onDestroy() {
        BottomPopView.getInstance().onDestroy();
        if (wareBeanUtils != null) {
            wareBeanUtils.onDestroy();
        }
        if (warePropertyUtils != null) {
            warePropertyUtils.onDestroy();
        }
        if (alertDialog != null) {
            alertDialog = null;
        }
    }

    /**
     * Entry point for editing an existing line. It copies the ids, the line discount, the order
     * discount share and amount, and the total of all other lines. For example, an order total of
     * 500 with this line at quantity 3 and discounted price 50 gives 500 − 150 = 350. The line and
     * order are then repacked into the part and basket beans that the private overload uses.
     */
    public void showView(Context context, EditPurchaseOrderBean.DetailBean clickItemBean, EditPurchaseOrderBean purchaseOrderBean, String sign) {
        purchaseID = purchaseOrderBean.getPurchaseID();
        purchaseNo = purchaseOrderBean.getPurchaseNo();
        pkID = clickItemBean.getPKID();
        disCountDetail = clickItemBean.getDisCount();
        priviTop = purchaseOrderBean.getPrivi();
        cutcur = purchaseOrderBean.getCutCur();
        // 其余商品总金额 = 总金额 - 折后含税价*数量
        otherSumDisCur = purchaseOrderBean.getSumDisCur() - clickItemBean.getQty() * clickItemBean.getDisIPrc();
        defaultNumber = CommonUtils.keepTwoDecimal2(clickItemBean.getQty());
        this.clickItemBean = clickItemBean;
        ResponsePurchasePartsBean purchasePartsBean = getResponsePurchasePartsBean(clickItemBean);
        RequestBasketBean basketBean = getRequestBasketBean(purchaseOrderBean);
        isFirst = true;
        showView(context, purchasePartsBean, basketBean, sign);
    }

    /**
     * Builds and shows the dialog, then wires it up in a fixed order. Views are looked up first
     * because every later step uses them. Watchers are attached before setDefaultData, so filling
     * the defaults runs the price calculations. isFirst stays true until the defaults are in, so
     * the ware watcher ignores the initial ware text.
     */
    private void showView(Context context, ResponsePurchasePartsBean purchasePartsBean, RequestBasketBean basketBean, String sign) {
        isFirst = true;
        alertDialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.purchase_edit_detail)
                .fullWidth()
                .fullhight()
                .create();
        alertDialog.show();
        // Overrides the ids that the public overload set with the basket's copies. purchaseID was
        // stored as a decimal string, so parseInt gives back the same number.
        outPriceStyle = basketBean.getOutPriceStyle();
        purchaseID = Integer.parseInt(basketBean.getPurchaseID());
        purchaseNo = basketBean.getPurchaseNo();
        findViewID(alertDialog);
        // 获取上下文对应的类名
        String contentName = ((Activity) context).getClass().getSimpleName();
        isDistinguishTax(contentName);
        clickListener(contentName, context, purchasePartsBean, basketBean, sign);
        // These requests answer asynchronously, so they may land after setDefaultData. For any
        // sign other than "EditPurchase", the last-price answer overwrites the including, special
        // and factory prices that setDefaultData filled.
        requestLastPrice(contentName, context, purchasePartsBean, basketBean, sign);
        requestIsStrictMode(contentName);
        // 添加文本框改变的监听
        editTextChangeListener();
        // 添加权限控制
        addRightsControl();
        // 设置默认数据
        setDefaultData(clickItemBean);
        // From here on, user edits in the ware box start ware searches.
        isFirst = false;
        // Re-arms the purchase-button guard for the new dialog.
        isFirstClick = true;
        // 设置是否可见
        setInvisibleOrVisible();
    }


    /**
     * 设置是否可见
     */
    private void setInvisibleOrVisible() {
        // 平台价格
        if (RequestDictionaries.getInstance().getMenuRight("99945")) {
            platformPriceLayout.setVisibility(View.VISIBLE);
            platformPriceLayout1.setVisibility(View.GONE);
        } else {
            platformPriceLayout.setVisibility(View.GONE);
            platformPriceLayout1.setVisibility(View.VISIBLE);
        }
        // 成交价、上次采购价、含税单价
        if (RequestDictionaries.getInstance().getMenuRight("99901")) {
            // A single right toggles six pairs together: the tax-including price, tax-excluded
            // price, both deal prices and both last-purchase prices.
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
            transaction_price_except_tax_layout1.setVisibility(View.GONE);
        } else {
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
            transaction_price_except_tax_layout1.setVisibility(View.VISIBLE);
        }
        // 厂商价
        if (RequestDictionaries.getInstance().getMenuRight("99902")) {
            factoryPriceLayout.setVisibility(View.VISIBLE);
            factoryPriceLayout1.setVisibility(View.GONE);
        } else {
            factoryPriceLayout.setVisibility(View.GONE);
            factoryPriceLayout1.setVisibility(View.VISIBLE);
        }
        // 特价
        if (RequestDictionaries.getInstance().getMenuRight("99903")) {
            exceptionalPriceLayout.setVisibility(View.VISIBLE);
            exceptionalPriceLayout1.setVisibility(View.GONE);
        } else {
            exceptionalPriceLayout.setVisibility(View.GONE);
            exceptionalPriceLayout1.setVisibility(View.VISIBLE);
        }
        // 零售价
        if (RequestDictionaries.getInstance().getMenuRight("99904")) {
            retailPriceLayout.setVisibility(View.VISIBLE);
            retailPriceLayout1.setVisibility(View.GONE);
        } else {
            retailPriceLayout.setVisibility(View.GONE);
            retailPriceLayout1.setVisibility(View.VISIBLE);
        }
        // 批发A
        if (RequestDictionaries.getInstance().getMenuRight("99905")) {
            tradePriceLayout.setVisibility(View.VISIBLE);
            tradePriceLayout1.setVisibility(View.GONE);
        } else {
            tradePriceLayout.setVisibility(View.GONE);
            tradePriceLayout1.setVisibility(View.VISIBLE);
        }
        // 批发B
        if (RequestDictionaries.getInstance().getMenuRight("99913")) {
            tradePriceLinearLayout1.setVisibility(View.VISIBLE);
            tradePriceLayout11.setVisibility(View.GONE);
        } else {
            tradePriceLinearLayout1.setVisibility(View.GONE);
            tradePriceLayout11.setVisibility(View.VISIBLE);
        }
        // 批发C
        if (RequestDictionaries.getInstance().getMenuRight("99914")) {
            tradePriceLayout2.setVisibility(View.VISIBLE);
            tradePriceLayout21.setVisibility(View.GONE);
        } else {
            tradePriceLayout2.setVisibility(View.GONE);
            tradePriceLayout21.setVisibility(View.VISIBLE);
        }
        // 批发D
        if (RequestDictionaries.getInstance().getMenuRight("99915")) {
            tradePriceLayout3.setVisibility(View.VISIBLE);
            tradePriceLayout31.setVisibility(View.GONE);
        } else {
            tradePriceLayout3.setVisibility(View.GONE);
            tradePriceLayout31.setVisibility(View.VISIBLE);
        }
        // 批发E
        if (RequestDictionaries.getInstance().getMenuRight("99916")) {
            tradePriceLayout4.setVisibility(View.VISIBLE);
            tradePriceLayout41.setVisibility(View.GONE);
        } else {
            tradePriceLayout4.setVisibility(View.GONE);
            tradePriceLayout41.setVisibility(View.VISIBLE);
        }
        // 调拨价
        if (RequestDictionaries.getInstance().getMenuRight("99906")) {
            allotPriceLayout.setVisibility(View.VISIBLE);
            allot_price_layout1.setVisibility(View.GONE);
        } else {
            allotPriceLayout.setVisibility(View.GONE);
            allot_price_layout1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Two rights turn editing on or off for two groups of price fields. The fields are still
     * filled by code and still read into the save JSON; only user input is blocked.
     */
    private void addRightsControl() {
        // 特价与厂价 可编辑 20511
        if (RequestDictionaries.getInstance().getMenuRight("20511")) {
            factoryPrice.setEnabled(true);
            exceptionalPrice.setEnabled(true);
            exceptionalPrice.setFocusable(true);
            factoryPrice.setFocusable(true);
        } else {
            factoryPrice.setEnabled(false);
            exceptionalPrice.setEnabled(false);
            exceptionalPrice.setFocusable(false);
            factoryPrice.setFocusable(false);
        }
        // 批发价等 可编辑 20522
        if (RequestDictionaries.getInstance().getMenuRight("20522")) {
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
        } else {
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
     * Fills the form from the stored line. The watchers are already attached, so each setText runs
     * them. Writing the tax rate and the including price recomputes the excluding price and deal
     * prices, and the stored deal prices written afterwards replace those computed values.
     */
    private void setDefaultData(EditPurchaseOrderBean.DetailBean clickItemBean) {
        if (clickItemBean != null) {
            depot.setText(clickItemBean.getDepot());
            accessoryProperty.setText(clickItemBean.getSWareProperty());
            ware.setText(clickItemBean.getWare());
            batchNumber.setText(clickItemBean.getProductNo());
            number.setText(defaultNumber);
            CommonUtils.setSelectionEnd(number);
            exceptionalPrice.setText(CommonUtils.keepTwoDecimal2(clickItemBean.getBargainPrice()));
            exceptionalPrice.setTextColor(Color.parseColor("#FF171F24"));
            factoryPrice.setText(CommonUtils.keepTwoDecimal2(clickItemBean.getPrices()));
            factoryPrice.setTextColor(Color.parseColor("#FF171F24"));
            taxRateEditText.setText(CommonUtils.keepTwoDecimal2(clickItemBean.getTaxRate()));
            includingPrice.setText(CommonUtils.keepTwoDecimal2(clickItemBean.getDisIPrc()));
            includingPrice.setTextColor(Color.parseColor("#FF171F24"));
            retailPrice.setText(CommonUtils.keepTwoDecimal2(clickItemBean.getOprc()));
            retailPrice.setTextColor(Color.parseColor("#FF171F24"));
            tradePrice.setText(CommonUtils.keepTwoDecimal2(clickItemBean.getOprp()));
            tradePrice.setTextColor(Color.parseColor("#FF171F24"));
            tradePrice1.setText(CommonUtils.keepTwoDecimal2(clickItemBean.getOprp1()));
            tradePrice1.setTextColor(Color.parseColor("#FF171F24"));
            tradePrice2.setText(CommonUtils.keepTwoDecimal2(clickItemBean.getOprp2()));
            tradePrice2.setTextColor(Color.parseColor("#FF171F24"));
            tradePrice3.setText(CommonUtils.keepTwoDecimal2(clickItemBean.getOprp3()));
            tradePrice3.setTextColor(Color.parseColor("#FF171F24"));
            tradePrice4.setText(CommonUtils.keepTwoDecimal2(clickItemBean.getOprp4()));
            tradePrice4.setTextColor(Color.parseColor("#FF171F24"));
            allotPrice.setText(CommonUtils.keepTwoDecimal2(clickItemBean.getOprd()));
            allotPrice.setTextColor(Color.parseColor("#FF171F24"));
            // 成交价--含税
            transactionPriceIncludingTax.setText(CommonUtils.keepTwoDecimal2(clickItemBean.getIprc()));
            // Written after the including price, so the stored deal price replaces the one the
            // including-price watcher derived. This write also fires the deal-price watcher, whose
            // tax-excluded result is then replaced by the stored Niprc just below.
            transactionPriceIncludingTax.setTextColor(Color.parseColor("#FF171F24"));
            // 成交价--未税
            transactionPriceExceptTax.setText(CommonUtils.keepTwoDecimal2(clickItemBean.getNiprc()));
            transactionPriceExceptTax.setTextColor(Color.parseColor("#FF171F24"));
            // 平台价格
            ptPrice = clickItemBean.getPTPrice();
            // Without the right, the box is disabled and masked even though addRightsControl may
            // have enabled it.
            if (RequestDictionaries.getInstance().getMenuRight("99945")) {
                platformPrice.setText(CommonUtils.keepTwoDecimal2(clickItemBean.getPTPrice()));
            } else {
                platformPrice.setEnabled(false);
                platformPrice.setFocusable(false);
                platformPrice.setText("--");
            }
            // Concatenating with an empty string turns the numeric warranty period into text.
            guaranteePeriod.setText("" + clickItemBean.getWrtPeriod());
            remark.setText(clickItemBean.getDetailRemarks());
        }
    }

    /**
     * 获取采购单商品详情默认货位
     */
    private void httpGetDefaultWare(ResponsePurchasePartsBean purchasePartsBean, Context context) {
        // Asks the server for the default ware of this part in the currently shown depot and
        // property. The texts are read at call time, right after a depot or property has been
        // picked.
        final String depotStr = depot.getText().toString();
        final String accessoryPropertyStr = accessoryProperty.getText().toString();
        final String contentName = ((Activity) context).getClass().getSimpleName();
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("PartInno", purchasePartsBean.getPartInno());
        paramsBuilder.put("Depot", depotStr);
        paramsBuilder.put("WareProperty", accessoryPropertyStr);
        RequestUtils.requestGet(
                contentName, "GetDefaultWare", paramsBuilder.build(), new RequestUtils.ResponseCallBack() {
                    @Override
                    public void onSuccess(String result, int id) {
                        // Clearing the flag first makes the ware watcher treat the returned ware
                        // as a programmatic change, so no search popup opens.
                        isShowWarePopupWindow = false;
                        ware.setText(result);
                    }
                });
    }

    /**
     * 设置采购单基本属性
     */
    private RequestBasketBean getRequestBasketBean(EditPurchaseOrderBean bean) {
        // Copies order header fields into a basket bean, turning numeric ids into strings. A null
        // order yields an empty bean.
        RequestBasketBean basketBean = new RequestBasketBean();
        if (bean != null) {
            basketBean.setPurchaseNo(bean.getPurchaseNo());
            basketBean.setPurchaseID("" + bean.getPurchaseID());
            basketBean.setCustomerName(bean.getVendorName());
            basketBean.setCustomerInno("" + bean.getVendorinno());
            basketBean.setPayment(bean.getPayCode());
            basketBean.setPickUpGoodsType(bean.getSendType());
            basketBean.setInvoiceType(bean.getInvoiceCode());
            basketBean.setSalesman(bean.getSalesMan());
            // The order discount amount travels as text. getCreatePurchaseJson sends it back as
            // CutCur and replaces a blank value with "0".
            basketBean.setDiscount("" + bean.getCutCur());
            basketBean.setTransportation(bean.getTransNo());
            basketBean.setPacking(bean.getPackNo());
            basketBean.setRemark(bean.getRemarks());
            basketBean.setOutPriceStyle(bean.getOutPriceStyle());
        }
        return basketBean;
    }

    /**
     * 将采购的信息包装成httpsearchpurchasepartsdetail的返回值
     */
    private ResponsePurchasePartsBean getResponsePurchasePartsBean(EditPurchaseOrderBean.DetailBean bean) {
        // Repacks the line into the part bean that the requests and the history button read. It
        // copies only the part id, property, depot, batch, warranty and the two reference prices.
        ResponsePurchasePartsBean purchaseBean = new ResponsePurchasePartsBean();
        if (bean != null) {
            purchaseBean.setPartInno(bean.getPartInno());
            purchaseBean.setSWareProperty(bean.getSWareProperty());
            purchaseBean.setDepot(bean.getDepot());
            purchaseBean.setProductNo(bean.getProductNo());
            purchaseBean.setWrtPeriod(bean.getWrtPeriod());
            purchaseBean.setIprc(bean.getIprc());
            purchaseBean.setReferIprc(bean.getReferIprc());
        }
        return purchaseBean;
    }

    /**
     * Attaches the watchers that link the price fields. Quantity and tax rate feed the including
     * price; the including and excluding prices feed each other; the including price feeds the
     * deal prices; and the special and factory prices feed the price-level fields.
     */
    private void editTextChangeListener() {
        // 数量，含税价，税率，未税价的改变
        // 数量改变
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //含税价
                double includingPriceDouble = 0.0;
                try {
                    includingPriceDouble = Double.parseDouble(includingPrice.getText().toString());
                } catch (Exception e) {
                }
                // Writing the including price back with its own value fires that field's watcher.
                // A new quantity therefore changes the order total, and through getPriviTop the
                // discount share and the deal price. For example, with other lines at 80 and a
                // discount of 10, raising qty from 2 to 3 at price 10 moves the share from 0.1 to
                // about 0.0909.
                includingPrice.setText(CommonUtils.keepTwoDecimal2(includingPriceDouble));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 税率改变--这里保证以含税价为准，刷新未税价
        taxRateEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //含税价
                double includingPriceDouble = 0.0;
                double taxRateDouble = 0.0;
                try {
                    includingPriceDouble = Double.parseDouble(includingPrice.getText().toString());
                } catch (Exception e) {
                }
                try {
                    taxRateDouble = Double.parseDouble(s.toString());
                } catch (Exception e) {
                }
                // Caps the rate at 100. Writing "100" into the box re-enters this watcher with
                // that value, which then passes without hitting the cap again.
                if (taxRateDouble > 100) {
                    taxRateEditText.setText("100");
                    taxRateDouble = 100;
                }
                // Clearing the flag makes the excluding-price watcher skip this write. A rate
                // change therefore keeps the including price fixed and only derives the excluding
                // one, e.g. 113 at 13% gives 100.00.
                isExceptTaxChange = false;
                exceptTaxPrice.setText(CommonUtils.keepTwoDecimal2(includingPriceDouble / (1 + taxRateDouble / 100)));
                exceptTaxPrice.setTextColor(Color.parseColor("#FF171F24"));
                // Writing the deal price back with its own text fires its watcher, so the
                // tax-excluded deal price is recomputed with the new rate.
                transactionPriceIncludingTax.setText(transactionPriceIncludingTax.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 含税价改变
        includingPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 处理的标志，单独修改含税价，则需要更改未税价
                if (isIncludingTaxChange) {
                    // Empty or unparsable text counts as 0, so clearing the box gives an excluding
                    // price of 0.
                    double includingPriceDouble = 0.0;
                    double taxRateDouble = 0.0;
                    try {
                        taxRateDouble = Double.parseDouble(taxRateEditText.getText().toString());
                    } catch (Exception e) {
                    }
                    try {
                        includingPriceDouble = Double.parseDouble(s.toString());
                    } catch (Exception e) {
                    }
                    // Same flag use as in the rate watcher: the excluding price is written without
                    // a change flowing back into this field.
                    isExceptTaxChange = false;
                    exceptTaxPrice.setText(CommonUtils.keepTwoDecimal2(includingPriceDouble / (1 + taxRateDouble / 100)));
                    exceptTaxPrice.setTextColor(Color.parseColor("#FF171F24"));
                    CommonUtils.setSelectionEnd(includingPrice);
                    // 优惠比例
                    priviTop = getPriviTop(includingPriceDouble);
                    // The deal price is the including price less the order discount share, e.g. 10
                    // with a share of 0.1 gives 9.00. The share is also stored in priviTop, which
                    // the save sends and level rows of source 1 use.
                    double transactionPriceIncludingTaxDouble = includingPriceDouble * (1 - priviTop);
                    transactionPriceIncludingTax.setText(CommonUtils.keepTwoDecimal2(transactionPriceIncludingTaxDouble));
                    // Passes false, so level rows of type 0 are skipped. Those rows write this
                    // very field, and skipping them stops the watcher from feeding itself.
                    if (!"0".equals(outPriceStyle) && priceLevel != null && priceLevel.size() > 0) {
                        changePriceLevel(priceLevel, exceptionalPrice.getText().toString(), factoryPrice.getText().toString(), false);
                    }
                } else {
                    // Reached when the excluding-price watcher or changePriceLevel wrote this
                    // field. The written value is accepted as it is, and the flag is re-armed for
                    // the next user edit.
                    isIncludingTaxChange = true;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 成交价--含税，改变
        transactionPriceIncludingTax.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double includingPriceDouble = 0.0;
                double taxRateDouble = 0.0;
                try {
                    includingPriceDouble = Double.parseDouble(s.toString());
                } catch (Exception e) {
                }
                try {
                    taxRateDouble = Double.parseDouble(taxRateEditText.getText().toString());
                } catch (Exception e) {
                }
                // No flag guards this watcher, because it only writes the tax-excluded deal price,
                // which has no watcher of its own.
                double transactionExcept = includingPriceDouble / (1 + taxRateDouble / 100);
                transactionPriceExceptTax.setText(CommonUtils.keepTwoDecimal2(transactionExcept));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 未税价改变
        exceptTaxPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 处理的标志，单独修改未税价，则需要更改含税价
                if (isExceptTaxChange) {
                    double includingPriceDouble = 0.0;
                    double taxRateDouble = 0.0;
                    try {
                        taxRateDouble = Double.parseDouble(taxRateEditText.getText().toString());
                    } catch (Exception e) {
                    }
                    double exceptTaxPriceDouble = 0.0;
                    try {
                        exceptTaxPriceDouble = Double.parseDouble(s.toString());
                    } catch (Exception e) {
                    }
                    // Clearing the flag lets the including-price watcher accept the derived value
                    // without writing the excluding price back, e.g. 100 at 13% gives 113.00.
                    isIncludingTaxChange = false;
                    // The factor is zero only for a rate of −100. In that case the excluding value
                    // is copied unchanged instead of being multiplied to zero.
                    if ((1 + taxRateDouble / 100) == 0) {
                        includingPrice.setText(CommonUtils.keepTwoDecimal2(exceptTaxPriceDouble));
                    } else {
                        includingPrice.setText(CommonUtils.keepTwoDecimal2(exceptTaxPriceDouble * (1 + taxRateDouble / 100)));
                    }
                    CommonUtils.setSelectionEnd(exceptTaxPrice);
                    // 优惠比例
                    try {
                        // Re-reads the including price from its formatted text, so the share and
                        // the deal price use the rounded value.
                        includingPriceDouble = Double.parseDouble(includingPrice.getText().toString());
                    } catch (Exception e) {
                    }
                    // Unlike the including-price watcher, this path keeps the share local and does
                    // not update priviTop.
                    double priviTopChange = getPriviTop(includingPriceDouble);
                    double transactionPriceIncludingTaxDouble = includingPriceDouble * (1 - priviTopChange);
                    transactionPriceIncludingTax.setText(CommonUtils.keepTwoDecimal2(transactionPriceIncludingTaxDouble));
                    // Written here from the unrounded deal price, after the deal watcher has
                    // already written it from the rounded text.
                    transactionPriceExceptTax.setText(CommonUtils.keepTwoDecimal2(transactionPriceIncludingTaxDouble / (1 + taxRateDouble / 100)));
                } else {
                    isExceptTaxChange = true;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 特价改变
        exceptionalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The special price feeds level rows whose source is the special price. Passing
                // true also lets a type-0 row rewrite the including price.
                if (!"0".equals(outPriceStyle) && priceLevel != null && priceLevel.size() > 0) {
                    changePriceLevel(priceLevel, s.toString(), factoryPrice.getText().toString(), true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 厂价改变
        factoryPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Like the special price, the factory price feeds factory-based level rows. With
                // outPriceStyle "0" or no levels, nothing happens.
                if (!"0".equals(outPriceStyle)) {
                    if (priceLevel != null && priceLevel.size() > 0) {
                        changePriceLevel(priceLevel, exceptionalPrice.getText().toString(), s.toString(), true);
                    } else {
                        if (priceLevel != null) {
                            if (priceLevel.size() <= 0) {
                            }
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 这里用于返回折扣控件的优惠比例
     *
     * @param includingPriceDouble 含税价
     */
    private double getPriviTop(double includingPriceDouble) {
        double numberDouble = 0.0;
        try {
            String numberStr = number.getText().toString();
            if ("".equals(numberStr)) {
                numberStr = "0";
            }
            numberDouble = Double.parseDouble(numberStr);
        } catch (Exception e) {
        }
        double totalAmount = otherSumDisCur + numberDouble * includingPriceDouble;
        double priviTopDouble = 0.0;
        if (totalAmount != 0) {
            priviTopDouble = cutcur / totalAmount;
        }
        return priviTopDouble;
    }

    /**
     * Fetches parameter "A025" with default "0". The value is only stored here; the purchase
     * button reads it later.
     */
    private void requestIsStrictMode(String contentName) {
        RequestOutPutStorage.getInstance().getParameter(contentName, "A025", "0", new RequestOutPutStorage.GetParameterInterface() {
            @Override
            public void onResponse(ResponseGetParameterBean responseBean) {
                paraValue = responseBean.getParaValue();
            }
        });
    }

    /**
     * 获取采购单商品默认单价
     */
    private void requestLastPrice(String contentName, Context context, ResponsePurchasePartsBean purchasePartsBean, RequestBasketBean basketBean, String sign) {
        // Loads the last purchase price, base prices and price levels. lastIprc, prices and
        // priceLevel are replaced even when the response leaves them null. For "EditPurchase",
        // only the last-price display is refreshed and the stored line prices stay. For other
        // signs, the including, special and factory prices are reset and the level prices
        // recalculated.
        RetrofitRequest.getInstance().getReceiptLastIprc(getDefaultPriceJson(context, purchasePartsBean, basketBean), new RetrofitRequest.GetLastIprcCallBack() {
            @Override
            public void onNext(ResponsePurchaseDetailBean responseBean) {
                if (responseBean != null) {
                    lastIprc = responseBean.getLastIprc();
                    prices = responseBean.getPrices();
                    priceLevel = responseBean.getPriceLevel();
                    if (lastIprc != null) {
                        iprc = lastIprc.getIprc();
                        lastPriceIncludingTax.setText(CommonUtils.keepTwoDecimal2(iprc));// 上次采购价--含税
                        lastPriceExpectTax.setText(CommonUtils.keepTwoDecimal2(lastIprc.getNiprc()));// 上次采购价--不含税
                        lastPriceIncludingTax.setTextColor(Color.parseColor("#FF171F24"));
                        lastPriceExpectTax.setTextColor(Color.parseColor("#FF171F24"));
                        // The rate in the box is turned into a fraction for getIncludingPrice,
                        // e.g. "13" becomes 0.13.
                        if (!"EditPurchase".equals(sign)) {
                            // 根据含税单价显示
                            getIncludingPrice(purchasePartsBean, taxRateEditText != null ? (Double.parseDouble(taxRateEditText.getText().toString()) / 100) : 0);
                        }
                    }
                    if (!"EditPurchase".equals(sign)) {
                        // Writing these two fires their watchers, which may already recompute the
                        // level prices. The explicit changePriceLevel call below then runs every
                        // row again with both new values.
                        if (prices != null) {
                            exceptionalPrice.setText(CommonUtils.keepTwoDecimal2(prices.getBargainPrice()));
                            factoryPrice.setText(CommonUtils.keepTwoDecimal2(prices.getPrices()));
                        }
                        if (!"0".equals(outPriceStyle) && priceLevel != null && priceLevel.size() > 0) {
                            changePriceLevel(priceLevel, exceptionalPrice.getText().toString(), factoryPrice.getText().toString(), true);
                        } else {
                            if (!"0".equals(outPriceStyle)) {
                                if (priceLevel != null) {
                                    if (priceLevel.size() <= 0) {
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 当批发价控件、厂商价控件、特价发生改变时，通过比例和计算公式，重新赋值批发价A/B/C/D/E控件值
     *
     * @param priceLevel            价格等级列表
     * @param exceptionalPriceStr   特价
     * @param factoryPriceStr       厂商价
     * @param isExceptionAndFactory true:特价或厂商价改变，同时重算含税单价，false:不重算含税单价
     */
    private void changePriceLevel(final List<ResponsePurchaseDetailBean.PriceLevelBean> priceLevel, String exceptionalPriceStr, String factoryPriceStr, boolean isExceptionAndFactory) {
        // Each row is applied on its own, and its price type picks the target field. Types outside
        // 0–7 and 9 are ignored, and blank or invalid special or factory text parses to 0. Rows
        // run in list order, so a type-0 row listed early changes the including price that later
        // source-1 rows read.
        for (int i = 0; i < priceLevel.size(); i++) {
            ResponsePurchaseDetailBean.PriceLevelBean levelBean = priceLevel.get(i);
            if (levelBean != null) {
                double ratio = levelBean.getPriceRatio();
                int a016 = levelBean.getUsePrice();
                int priceType = levelBean.getPriceType();
                double exceptionPriceDouble = 0;
                double factoryPriceDouble = 0;
                try {
                    exceptionPriceDouble = Double.parseDouble(exceptionalPriceStr);
                } catch (Exception e) {
                }
                try {
                    factoryPriceDouble = Double.parseDouble(factoryPriceStr);
                } catch (Exception e) {
                }
                // 含税单价
                if (priceType == 0) {
                    if (isExceptionAndFactory) {// 只有在特价和厂商价改变时，才会改变含税单价，其余时候不重置含税单价
                        // The cleared flag stops the including-price watcher from recomputing the
                        // excluding price and the share from this write. The flag is set back to
                        // true afterwards, even if nothing was written.
                        isIncludingTaxChange = false;
                        getLotsOfPrices(lastIprc, prices, ratio, a016, includingPrice, exceptionPriceDouble, factoryPriceDouble, levelBean);
                        isIncludingTaxChange = true;
                    }
                    // 零售价
                } else if (priceType == 1) {
                    getLotsOfPrices(lastIprc, prices, ratio, a016, retailPrice, exceptionPriceDouble, factoryPriceDouble, levelBean);
                    // 批发价
                } else if (priceType == 2) {
                    getLotsOfPrices(lastIprc, prices, ratio, a016, tradePrice, exceptionPriceDouble, factoryPriceDouble, levelBean);
                    // 经销价
                } else if (priceType == 3) {
                    getLotsOfPrices(lastIprc, prices, ratio, a016, allotPrice, exceptionPriceDouble, factoryPriceDouble, levelBean);
                    // 批发价B
                } else if (priceType == 4) {
                    getLotsOfPrices(lastIprc, prices, ratio, a016, tradePrice1, exceptionPriceDouble, factoryPriceDouble, levelBean);
                    // 批发价C
                } else if (priceType == 5) {
                    getLotsOfPrices(lastIprc, prices, ratio, a016, tradePrice2, exceptionPriceDouble, factoryPriceDouble, levelBean);
                    // 批发价D
                } else if (priceType == 6) {
                    getLotsOfPrices(lastIprc, prices, ratio, a016, tradePrice3, exceptionPriceDouble, factoryPriceDouble, levelBean);
                    // 批发价E
                } else if (priceType == 7) {
                    getLotsOfPrices(lastIprc, prices, ratio, a016, tradePrice4, exceptionPriceDouble, factoryPriceDouble, levelBean);
                    // 平台价
                } else if (priceType == 9) {
                    getLotsOfPrices(lastIprc, prices, ratio, a016, platformPrice, exceptionPriceDouble, factoryPriceDouble, levelBean);
                    double ptPriceDB = 0.0;
                    try {
                        ptPriceDB = Double.parseDouble(platformPrice.getText().toString());
                    } catch (Exception e) {
                    }
                    // Mirrors the platform price into ptPrice. Without the right, the box is then
                    // masked with "--", and the value survives only in ptPrice.
                    ptPrice = ptPriceDB;
                    // 无平台价格权限
                    if (!RequestDictionaries.getInstance().getMenuRight("99945")) {
                        platformPrice.setEnabled(false);
                        platformPrice.setFocusable(false);
                        platformPrice.setText("--");
                    }
                }
            }
        }
    }


    /**
     * 当批发价控件、厂商价控件、特价发生改变时，通过比例和计算公式，重新赋值批发价A/B/C/D/E控件值
     *
     * @param lastIprc              上次采购价
     * @param prices                基本价格
     * @param ratio                 优惠比例
     * @param a016                  价格来源 0:厂商价，1：含税/未税单价，2：特价
     * @param editText              改变的控件对象
     * @param exceptionPriceDouble  特价
     * @param factoryPriceDouble    厂商价
     * @param levelBean             当前价格等级bean
     */
    private void getLotsOfPrices(ResponsePurchaseDetailBean.LastIprcBean lastIprc, ResponsePurchaseDetailBean.PricesBean prices, double ratio, int a016, EditText editText, double exceptionPriceDouble, double factoryPriceDouble, ResponsePurchaseDetailBean.PriceLevelBean levelBean) {
        // Picks the base price by the row's source: the factory price, the current including or
        // excluding price after the order discount, or the special price. Every branch writes
        // nothing when prices is null, and any other source value leaves the field unchanged.
        if (a016 == 0) {
            if (prices != null) {
                editText.setText(CommonUtils.keepTwoDecimal2(calculateLotsOfPrices(levelBean, factoryPriceDouble)));
                editText.setTextColor(Color.parseColor("#FF171F24"));
            }
        } else if (a016 == 1) {
            if (prices != null) {
                double dd = 0;
                // A base A016 of 1 uses the including price and 0 uses the excluding price. Any
                // other value, or a null lastIprc, gives a base of 0. Example: an including price
                // of 100 with a share of 0.1 gives 90 before the level ratio is applied.
                if (prices.getA016() == 1) {
                    if (lastIprc != null) {
                        dd = Double.parseDouble(!"".equals(includingPrice.getText().toString()) ? includingPrice.getText().toString() : "0") * (1 - priviTop);
                    }
                } else if (prices.getA016() == 0) {
                    if (lastIprc != null) {
                        dd = Double.parseDouble(!"".equals(exceptTaxPrice.getText().toString()) ? exceptTaxPrice.getText().toString() : "0") * (1 - priviTop);
                    }
                }
                editText.setText(CommonUtils.keepTwoDecimal2(calculateLotsOfPrices(levelBean, dd)));
                editText.setTextColor(Color.parseColor("#FF171F24"));
            }
        } else if (a016 == 2) {
            if (prices != null) {
                editText.setText(CommonUtils.keepTwoDecimal2(calculateLotsOfPrices(levelBean, exceptionPriceDouble)));
                editText.setTextColor(Color.parseColor("#FF171F24"));
            }
        }
    }

    /**
     * 获取批发相关价格
     *
     * @param levelBean 当前状态的优惠比例，是否为+，哪个价格
     * @param priceDouble        基本价格
     * @return 调拨、批发、零售、平台价格的数值
     */
    private double calculateLotsOfPrices(ResponsePurchaseDetailBean.PriceLevelBean levelBean, double priceDouble) {
        // For calcType 0 the ratio is a markup: 100 with ratio 0.2 gives 120. Any other type
        // divides by one minus the ratio: 100 with 0.2 gives 125. A factor of exactly 0 is
        // replaced by 1, so the base comes back unchanged instead of dividing by zero.
        int calcType = levelBean.getCalcType();//计算类型是+还是-
        double totalDouble;
        if (calcType == 0) {
            totalDouble = 1 + levelBean.getPriceRatio();
        } else {
            totalDouble = 1 - levelBean.getPriceRatio();
        }
        if (totalDouble == 0) {
            totalDouble = 1;
        }
        if (levelBean.getCalcType() == 0) {
            return totalDouble * priceDouble;
        } else {
            return priceDouble / totalDouble;
        }
    }

    /**
     * Listener set by the caller and notified with each non-null save response.
     */
    SaveReceiptDetail saveReceiptDetail;

    public void setOnSaveReceiptDetailListener(SaveReceiptDetail saveDetail) {
        this.saveReceiptDetail = saveDetail;
    }

    /**
     * Callback that receives the saved order returned by the save request.
     */
    public interface SaveReceiptDetail {
        void onResponse(ResponsePurchaseOrderBean orderBean);
    }

    /**
     * 点击事件监听处理
     *
     * @param contentName           当前类名
     * @param context               上下文
     * @param purchasePartsBean     商品实例
     * @param basketBean            采购单实例
     * @param sign                  进入标志
     */
    private void clickListener(String contentName, Context context, ResponsePurchasePartsBean purchasePartsBean, RequestBasketBean basketBean, String sign) {
        // The depot list comes from CommonUtils. Picking a depot fills the field and fetches the
        // default ware for the new depot.
        depotLayout.setOnClickListener(v -> {
            String[] strArray = CommonUtils.getReceiptDepotStr(context);
            BottomPopView pr = BottomPopView.getInstance();
            pr.bottomPopupWindow(context, strArray, depotLayout, (parent, view, position, id, window) -> {
                depot.setText(strArray[position]);
                if (window != null) {
                    window.dismiss();
                }
                httpGetDefaultWare(purchasePartsBean, context);
            });
        });
        // A property must be chosen first, because wares are queried by depot, property and the
        // account name stored under "ZTName". An empty result shows a no-content toast and opens
        // no popup.
        wareLayout.setOnClickListener(v -> {
            if ("".equals(accessoryProperty.getText().toString())) {
                Toast.makeText(context, "配件性质不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            List<String> strArray = new ArrayList<>();
            if (wareBeanUtils == null) {
                wareBeanUtils = new WareBeanUtils();
            }
            List<WareBean> wareBeans = wareBeanUtils.accordingToDepotAndPartPropertyQuery("", depot.getText().toString(), accessoryProperty.getText().toString(), SharedPreferencesUtil.getData(context, "ZTName", ""));
            for (int i = 0; i < wareBeans.size(); i++) {
                WareBean wareBean = wareBeans.get(i);
                if (wareBean != null) {
                    strArray.add(wareBean.getWare());
                }
            }
            if (strArray.size() == 0) {
                CommonUtils.showToast(context, R.string.no_content);
                return;
            }
            // toArray fills this pre-sized array, which the selection callback then indexes by
            // position.
            final String[] wareArray = new String[strArray.size()];
            BottomPopView pr = BottomPopView.getInstance();
            pr.bottomPopupWindow(context, strArray.toArray(wareArray), wareLayout, (parent, view, position, id, window) -> {
                // The flag is cleared before setText, so the ware watcher does not reopen a popup
                // for the picked ware.
                isShowWarePopupWindow = false;
                ware.setText(wareArray[position]);
                if (window != null) {
                    window.dismiss();
                }
            });
        });
        // 编辑框内容改变
        ware.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing in the ware box searches as you type. Changes made while isFirst is set
                // are ignored, and so is the one change after each programmatic write.
                if (!isFirst) {
                    if (!isShowWarePopupWindow) {
                        isShowWarePopupWindow = true;
                        return;
                    }
                    if ("".equals(accessoryProperty.getText().toString())) {
                        Toast.makeText(context, "配件性质不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // An emptied box opens no popup.
                    if ("".equals(s.toString())) {
                        return;
                    }
                    List<String> strArray = new ArrayList<>();
                    if (wareBeanUtils == null) {
                        wareBeanUtils = new WareBeanUtils();
                    }
                    List<WareBean> wareBeans = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString(), depot.getText().toString(), accessoryProperty.getText().toString(), SharedPreferencesUtil.getData(context, "ZTName", ""));
                    for (int i = 0; i < wareBeans.size(); i++) {
                        WareBean wareBean = wareBeans.get(i);
                        if (wareBean != null) {
                            String warePropertyStr = wareBean.getWare();
                            // Keeps only wares whose name contains the typed text, in addition to
                            // the filter passed to the query.
                            if (warePropertyStr.contains(s.toString())) {
                                strArray.add(warePropertyStr);
                            }
                        }
                    }
                    if (strArray.size() == 0) {
                        CommonUtils.showToast(context, R.string.no_content);
                        return;
                    }
                    final String[] wareArray = new String[strArray.size()];
                    BottomPopView pr = BottomPopView.getInstance();
                    pr.bottomPopupWindow(context, strArray.toArray(wareArray), wareLayout, (parent, view, position, id, window) -> {
                        isShowWarePopupWindow = false;
                        ware.setText(wareArray[position]);
                        if (window != null) {
                            window.dismiss();
                        }
                    });
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Lists every part property for the account. Unlike the ware list, there is no empty check
        // here, so the popup call is made even with an empty list.
        accessoryPropertyLayout.setOnClickListener(v -> {
            List<String> strArray = new ArrayList<>();
            if (warePropertyUtils == null) {
                warePropertyUtils = new WarePropertyUtils();
            }
            List<WareProperty> wareProperties = warePropertyUtils.queryAllWareProperty(SharedPreferencesUtil.getData(context, "ZTName", ""));
            for (int i = 0; i < wareProperties.size(); i++) {
                WareProperty wareProperty = wareProperties.get(i);
                if (wareProperty != null) {
                    strArray.add(wareProperty.getName());
                }
            }
            final String[] wareArray = new String[strArray.size()];
            BottomPopView pr = BottomPopView.getInstance();
            pr.bottomPopupWindow(context, strArray.toArray(wareArray), accessoryPropertyLayout, (parent, view, position, id, window) -> {
                accessoryProperty.setText(strArray.get(position));
                if (window != null) {
                    window.dismiss();
                }
                // A new property changes which default ware applies, so the default is fetched
                // again.
                httpGetDefaultWare(purchasePartsBean, context);
            });
        });
        // Logs an analytics event, then opens the part detail screen with the part's id, property
        // and stock key. A blank property is sent as "完好".
        purchaseHistory.setOnClickListener(v -> {
            MobclickAgent.onEvent(context, "Event_Purchase_Edit_Item_Edit_History");
            PartDetailsBean pb = new PartDetailsBean();
            pb.setPartInno(purchasePartsBean.getPartInno());
            pb.setsWareProperty("".equals(purchasePartsBean.getSWareProperty()) ? "完好" : purchasePartsBean.getSWareProperty());
            pb.setLxtype(4);
            pb.setHistorytype();
            pb.setStockID(purchasePartsBean.getStockPKID());
            Intent intp = new Intent();
            intp.setClass(context, PartsDetailActivity.class);
            intp.putExtra("pjxq", pb);
            context.startActivity(intp);
        });
        // Back only dismisses the dialog; it does not call onDestroy.
        back.setOnClickListener(v -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        });
        // Guards against double taps. The first tap clears isFirstClick, and every early return
        // and every save callback sets it again. Any tap while it is cleared only shows a wait
        // message.
        okPurchase.setOnClickListener(v -> {
            if (isFirstClick) {
                isFirstClick = false;
            } else {
                CommonUtils.showToast(context, "您已经点击了，请稍等...");
                return;
            }
            // Checks run in order: quantity, depot, property, ware. Each failure shows a toast and
            // re-arms the button.
            if ("".equals(number.getText().toString())) {
                Toast.makeText(context, "数量不能为空，请输入", Toast.LENGTH_SHORT).show();
                isFirstClick = true;
                return;
            }
            if ("".equals(depot.getText().toString())) {
                Toast.makeText(context, "仓库不能为空，请输入", Toast.LENGTH_SHORT).show();
                isFirstClick = true;
                return;
            }
            if ("".equals(accessoryProperty.getText().toString())) {
                Toast.makeText(context, "配件性质不能为空，请输入", Toast.LENGTH_SHORT).show();
                isFirstClick = true;
                return;
            }
            // For property "完好", a ware is required only when the strict-mode parameter is "1".
            // For any other property, a ware is always required.
            if ("完好".equals(accessoryProperty.getText().toString())) {
                if("1".equals(paraValue)  && "".equals(ware.getText().toString())){
                    Toast.makeText(context, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                    isFirstClick = true;
                    return;
                }
            } else {
                if ("".equals(ware.getText().toString())) {
                    Toast.makeText(context, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                    isFirstClick = true;
                    return;
                }
            }
            // Both values stay 0 if blank or invalid. If the quantity fails to parse, the price is
            // not parsed either.
            double amounts = 0.0;
            double dairyCutcur = 0.0;
            try {
                amounts = Double.parseDouble(number.getText().toString());
                dairyCutcur = Double.parseDouble(includingPrice.getText().toString());
            } catch (Exception e) {

            }
            // Refuses a save that would leave the order total below the discount. For example,
            // quantity 2 at 5 with other lines at 0 and a discount of 20 gives 10 < 20.
            if ((amounts * dairyCutcur + otherSumDisCur) < cutcur) {
                isFirstClick = true;
                Toast.makeText(context, "优惠额大于总金额", Toast.LENGTH_SHORT).show();
                return;
            }
            // onError and onNext both re-arm the button. onCompleted closes the dialog and
            // releases its helpers.
            RetrofitRequest.getInstance().saveReceiptDetail(getCreatePurchaseJson(context, purchasePartsBean, basketBean), new RetrofitRequest.SaveReceiptInterface() {
                @Override
                public void onError() {
                    isFirstClick = true;
                }

                @Override
                public void onNext(ResponsePurchaseOrderBean responseBean) {
                    isFirstClick = true;
                    if (responseBean != null) {
                        // The response's id, number and total replace the local ones.
                        // otherSumDisCur then holds the whole order total rather than the total of
                        // the other lines.
                        purchaseID = responseBean.getPurchaseID();
                        purchaseNo = responseBean.getPurchaseNo();
                        otherSumDisCur = responseBean.getSumDisCur();
                        if (saveReceiptDetail != null) {
                            saveReceiptDetail.onResponse(responseBean);
                        }
                    }
                }

                @Override
                public void onCompleted() {
                    isFirstClick = true;
                    // Only editing an existing line gets the success toast and the "refrence"
                    // event for listening screens. For every sign, the dialog then closes and
                    // onDestroy runs.
                    if ("EditPurchase".equals(sign)) {
                        Toast.makeText(context, "编辑成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new MyEvent("refrence"));
                    }
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                        isFirstClick = true;
                        onDestroy();
                    }
                }
            });
        });
    }

    /**
     * Serializes the header fields from the basket bean, the session values from shared
     * preferences and every form field. PurchaseID and pkID go in as numbers, while most other
     * values go in as the shown text, with blank numeric texts sent as "0".
     */
    private String getCreatePurchaseJson(Context context, ResponsePurchasePartsBean purchasePartsBean, RequestBasketBean basketBean) {
        JSONObject jb = new JSONObject();
        try {
            jb.put("PurchaseID", purchaseID);
            jb.put("PurchaseNo", purchaseNo);
            jb.put("VendorName", basketBean.getCustomerName());
            jb.put("Vendorinno", basketBean.getCustomerInno());
            jb.put("PayCode", basketBean.getPayment());
            jb.put("SendType", basketBean.getPickUpGoodsType());
            jb.put("InvoiceCode", basketBean.getInvoiceType());
            jb.put("SalesMan", basketBean.getSalesman());
            jb.put("CutCur", "".equals(basketBean.getDiscount()) ? "0" : basketBean.getDiscount());
            jb.put("OutPriceStyle", basketBean.getOutPriceStyle());
            jb.put("TransNo", basketBean.getTransportation());
            jb.put("PackNo", basketBean.getPacking());
            jb.put("Remarks", basketBean.getRemark());
            jb.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            jb.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jb.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jb.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jb.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jb.put("pkID", pkID);
            jb.put("PartInno", purchasePartsBean.getPartInno());
            jb.put("Qty", number.getText().toString());
            jb.put("Prices", "".equals(factoryPrice.getText().toString()) ? "0" : factoryPrice.getText().toString());
            jb.put("BargainPrice", "".equals(exceptionalPrice.getText().toString()) ? "0" : exceptionalPrice.getText().toString());
            jb.put("DisIPrc", "".equals(includingPrice.getText().toString()) ? "0" : includingPrice.getText().toString());
            jb.put("DisNiprc", "".equals(exceptTaxPrice.getText().toString()) ? "0" : exceptTaxPrice.getText().toString());
            jb.put("Iprc", "".equals(transactionPriceIncludingTax.getText().toString()) ? "0" : transactionPriceIncludingTax.getText().toString());
            jb.put("NIprc", "".equals(transactionPriceExceptTax.getText().toString()) ? "0" : transactionPriceExceptTax.getText().toString());
            jb.put("TaxRate", "".equals(taxRateEditText.getText().toString()) ? "0" : taxRateEditText.getText().toString());
            jb.put("Depot", depot.getText().toString());
            jb.put("Ware", ware.getText().toString());
            jb.put("sWareProperty", accessoryProperty.getText().toString());
            jb.put("Oprc", "".equals(retailPrice.getText().toString()) ? "0" : retailPrice.getText().toString());
            jb.put("Oprp", "".equals(tradePrice.getText().toString()) ? "0" : tradePrice.getText().toString());
            jb.put("Oprp1", "".equals(tradePrice1.getText().toString()) ? "0" : tradePrice1.getText().toString());
            jb.put("Oprp2", "".equals(tradePrice2.getText().toString()) ? "0" : tradePrice2.getText().toString());
            jb.put("Oprp3", "".equals(tradePrice3.getText().toString()) ? "0" : tradePrice3.getText().toString());
            jb.put("Oprp4", "".equals(tradePrice4.getText().toString()) ? "0" : tradePrice4.getText().toString());
            jb.put("Oprd", "".equals(allotPrice.getText().toString()) ? "0" : allotPrice.getText().toString());
            // "--" means the platform price is masked, so the stored ptPrice is sent. Otherwise
            // the box text is parsed (0 if invalid) and also stored in ptPrice.
            String ptPriceStr = platformPrice.getText().toString();
            if (!"--".equals(ptPriceStr)) {
                double ptPriceDB = 0.0;
                try {
                    ptPriceDB = Double.parseDouble(ptPriceStr);
                } catch (Exception e) {
                }
                ptPrice = ptPriceDB;
            }
            jb.put("PTPrice", ptPrice);
            jb.put("ProductNo", batchNumber.getText().toString());
            jb.put("WrtPeriod", !"".equals(guaranteePeriod.getText().toString()) ? guaranteePeriod.getText().toString() : "0");
            jb.put("DetailRemarks", remark.getText().toString());
            jb.put("PurchaseDate", CommonUtils.getCurrentTime());
            // The share is sent as a percentage, e.g. 0.1 becomes 10.0.
            jb.put("Privi", priviTop * 100);
            jb.put("DisCount", disCountDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Removes every occurrence of the string returned by CommonUtils.getCurrentDollar from the
        // serialized JSON before it is sent.
        return jb.toString().replace(CommonUtils.getCurrentDollar(), "");
    }

    /**
     * 初始化界面id
     */
    private void findViewID(AlertDialog alertDialog) {
        lastPriceIncludingTax = (TextView) alertDialog.findViewById(R.id.last_price_including_tax);
        lastPriceExpectTax = (TextView) alertDialog.findViewById(R.id.last_price_expect_tax);
        number = (EditText) alertDialog.findViewById(R.id.number);
        exceptionalPrice = (EditText) alertDialog.findViewById(R.id.exceptional_price);
        factoryPrice = (EditText) alertDialog.findViewById(R.id.factory_price);
        taxRateEditText = (EditText) alertDialog.findViewById(R.id.tax_rate);
        includingPrice = (EditText) alertDialog.findViewById(R.id.including_price);
        exceptTaxPrice = (EditText) alertDialog.findViewById(R.id.except_tax_price);
        depot = (TextView) alertDialog.findViewById(R.id.depot);
        ware = (EditText) alertDialog.findViewById(R.id.ware);
        accessoryProperty = (TextView) alertDialog.findViewById(R.id.accessory_property);
        retailPrice = (EditText) alertDialog.findViewById(R.id.retail_price);
        tradePrice = (EditText) alertDialog.findViewById(R.id.trade_price);
        tradePrice1 = (EditText) alertDialog.findViewById(R.id.trade_price1);
        tradePrice2 = (EditText) alertDialog.findViewById(R.id.trade_price2);
        tradePrice3 = (EditText) alertDialog.findViewById(R.id.trade_price3);
        tradePrice4 = (EditText) alertDialog.findViewById(R.id.trade_price4);
        allotPrice = (EditText) alertDialog.findViewById(R.id.allot_price);
        platformPrice = (EditText) alertDialog.findViewById(R.id.platform_price);
        batchNumber = (EditText) alertDialog.findViewById(R.id.batch_number);
        guaranteePeriod = (EditText) alertDialog.findViewById(R.id.guarantee_period);
        remark = (EditText) alertDialog.findViewById(R.id.remark);
        back = (RelativeLayout) alertDialog.findViewById(R.id.back);
        okPurchase = (TextView) alertDialog.findViewById(R.id.ok_purchase);
        depotLayout = (LinearLayout) alertDialog.findViewById(R.id.depot_layout);
        wareLayout = (LinearLayout) alertDialog.findViewById(R.id.ware_layout);
        accessoryPropertyLayout = (LinearLayout) alertDialog.findViewById(R.id.accessory_property_layout);
        purchaseHistory = (TextView) alertDialog.findViewById(R.id.purchase_history);
        exceptTaxPriceLayout = (LinearLayout) alertDialog.findViewById(R.id.except_tax_price_layout);
        includingPriceText = (TextView) alertDialog.findViewById(R.id.including_price_text);
        transactionPriceIncludingTax = (TextView) alertDialog.findViewById(R.id.transaction_price_including_tax);
        transactionPriceExceptTax = (TextView) alertDialog.findViewById(R.id.transaction_price_except_tax);
        // 有权限的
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
        // 无权限的
        platformPriceLayout1 = (LinearLayout) alertDialog.findViewById(R.id.platform_price_layout1);
        exceptionalPriceLayout1 = (LinearLayout) alertDialog.findViewById(R.id.exceptional_price_layout1);
        factoryPriceLayout1 = (LinearLayout) alertDialog.findViewById(R.id.factory_price_layout1);
        includingPriceLayout1 = (LinearLayout) alertDialog.findViewById(R.id.including_price_layout1);
        exceptTaxPriceLayout11 = (LinearLayout) alertDialog.findViewById(R.id.except_tax_price_layout1_1);
        transactionPriceIncludingTaxLayout1 = (LinearLayout) alertDialog.findViewById(R.id.transaction_price_including_tax_layout1);
        transaction_price_except_tax_layout1 = (LinearLayout) alertDialog.findViewById(R.id.transaction_price_except_tax_layout1);
        retailPriceLayout1 = (LinearLayout) alertDialog.findViewById(R.id.retail_price_layout1);
        tradePriceLayout1 = (LinearLayout) alertDialog.findViewById(R.id.trade_price_layout_1);
        tradePriceLayout11 = (LinearLayout) alertDialog.findViewById(R.id.trade_price_layout11);
        tradePriceLayout21 = (LinearLayout) alertDialog.findViewById(R.id.trade_price_layout21);
        tradePriceLayout31 = (LinearLayout) alertDialog.findViewById(R.id.trade_price_layout31);
        tradePriceLayout41 = (LinearLayout) alertDialog.findViewById(R.id.trade_price_layout41);
        allot_price_layout1 = (LinearLayout) alertDialog.findViewById(R.id.allot_price_layout1);
        lastPriceIncludingTaxLayout = (LinearLayout) alertDialog.findViewById(R.id.last_price_including_tax_layout);
        lastPriceIncludingTaxLayout1 = (LinearLayout) alertDialog.findViewById(R.id.last_price_including_tax_layout1);
        lastPriceExpectTaxLayout = (LinearLayout) alertDialog.findViewById(R.id.last_price_expect_tax_layout);
        lastPriceExpectTaxLayout1 = (LinearLayout) alertDialog.findViewById(R.id.last_price_expect_tax_layout1);
    }

    /**
     * 默认采购价信息请求主体
     *
     * @param context           上下文
     * @param purchasePartsBean 商品实例
     * @param basketBean        采购单实例
     */
    private String getDefaultPriceJson(Context context, ResponsePurchasePartsBean purchasePartsBean, RequestBasketBean basketBean) {
        // Builds the request body for the last-price call: vendor, part, output price style,
        // invoice type, the "SelfPart" flag and the session values from shared preferences.
        JSONObject jb = new JSONObject();
        try {
            jb.put("VendorInno", basketBean.getCustomerInno());
            jb.put("PartInno", purchasePartsBean.getPartInno());
            jb.put("SelfPart", SharedPreferencesUtil.getData(context, "SelfPart", false));
            jb.put("OutPriceStyle", basketBean.getOutPriceStyle());
            jb.put("InvoiceCode", basketBean.getInvoiceType());
            jb.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jb.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jb.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jb.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jb.toString();
    }

    /**
     * 设置默认含税单价：优先上次进价，其次商品含税价、参考价
     *
     * @param purchasePartsBean 采购商品实例
     * @param taxRate           税率（小数）
     */
    private void getIncludingPrice(ResponsePurchasePartsBean purchasePartsBean, double taxRate) {
        // Fallback order: the last purchase price, then the part's own Iprc, then its reference
        // price, then "0". Only the first branch writes the excluding price itself, e.g. 113 at
        // 0.13 gives 100.00; the others leave it to the including-price watcher.
        if (iprc != 0.0) {
            includingPrice.setText(CommonUtils.keepTwoDecimal2(iprc));
            exceptTaxPrice.setText(CommonUtils.keepTwoDecimal2(iprc / (taxRate + 1)));
            exceptTaxPrice.setTextColor(Color.parseColor("#FF171F24"));
        } else {
            if (purchasePartsBean != null) {
                if (purchasePartsBean.getIprc() != 0.0) {
                    includingPrice.setText(CommonUtils.keepTwoDecimal2(purchasePartsBean.getIprc()));
                } else if (purchasePartsBean.getReferIprc() != 0.0) {
                    includingPrice.setText(CommonUtils.keepTwoDecimal2(purchasePartsBean.getReferIprc()));
                } else {
                    includingPrice.setText("0");
                }
            } else {
                includingPrice.setText("0");
            }
        }
    }

    /**
     * 获取参数
     *
     * @param contentName 当前类名
     */
    private void isDistinguishTax(String contentName) {
        // Fetches parameter "A016" with default "0" to choose between showing the excluding-price
        // row with the "含税价" label and hiding it with the "单价" label. Any value other than "0" or
        // "1" leaves both unchanged.
        RequestOutPutStorage.getInstance().getParameter(contentName, "A016", "0", new RequestOutPutStorage.GetParameterInterface() {
            @Override
            public void onResponse(ResponseGetParameterBean parameterBean) {
                String isDistinguish = parameterBean.getParaValue();
                if ("0".equals(isDistinguish)) {    // 区分--税
                    exceptTaxPriceLayout.setVisibility(View.VISIBLE);
                    includingPriceText.setText("含税价:");
                } else if ("1".equals(isDistinguish)) { // 不区分--税
                    // INVISIBLE hides the row but keeps its space in the layout.
                    exceptTaxPriceLayout.setVisibility(View.INVISIBLE);
                    includingPriceText.setText("单价:");
                }
            }
        });
    }
}
