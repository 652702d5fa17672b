/*
 * Drives a full-screen dialog for entering or editing one line of a purchase receipt: quantity,
 * tax rate, paired including and except-tax prices, discounted transaction prices, depot,
 * location, part property and several derived selling prices. showView2 is the entry point; it
 * builds the dialog, binds views, starts the parameter and last-price requests, wires listeners
 * and, for new lines, writes defaults. Text watchers keep the price pairs in step, using two flags
 * to stop echo writes, and recompute selling prices from price levels when outPriceStyle is not
 * "0". Confirming validates the form, posts getCreatePurchaseJson, reports the saved order and
 * closes the dialog.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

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
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.retrofit.RetrofitRequest;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.purchase.bean.ResponsePurchaseDetailBean;
import project.sirui.newsrapp.purchase.bean.ResponsePurchaseOrderBean;
import project.sirui.newsrapp.sale.bean.RequestBasketBean;
import project.sirui.newsrapp.searchparts.bean.ResponsePurchasePartsBean;
import project.sirui.newsrapp.utils.MyEvent;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Each showView2 call rebinds every view field to the newly built dialog and resets the per-line
 * numbers, so the fields always describe the most recently opened dialog.
 */
public class PurchaseEditView1 {

    /**
     * Created anew in every showView2; the back and confirm handlers check it for null because
     * onDestroy clears it.
     */
    AlertDialog alertDialog;

    private TextView lastPriceIncludingTax;//上次进价含税
    private TextView lastPriceExpectTax;//上次进价除税
    private EditText number;//数量
    private EditText exceptionalPrice;//特价
    private EditText factoryPrice;//厂家价
    private EditText taxRateEditText;//税率
    private EditText includingPrice;//含税价
    private EditText exceptTaxPrice;//除税价
    private TextView depot;//仓库
    private EditText ware;//货位
    private TextView accessoryProperty;//配件性质
    private EditText retailPrice;//零售价
    private EditText tradePrice;//批发价
    private EditText tradePrice1;
    private EditText tradePrice2;
    private EditText tradePrice3;
    private EditText tradePrice4;
    private EditText allotPrice;//统配价
    private EditText platformPrice;//平台价
    private EditText batchNumber;//生产批号
    private EditText guaranteePeriod;//保质期
    private EditText remark;//备注
    private RelativeLayout back;//返回
    private TextView okPurchase;//确认采购
    private LinearLayout depotLayout;
    private LinearLayout accessoryPropertyLayout;
    private TextView purchaseHistory;//采购历史
    private TextView transactionPriceIncludingTax;//成交价含税
    private TextView transactionPriceExceptTax;//成交价除税
    private LinearLayout wareLayout;
    private LinearLayout exceptTaxPriceLayout;//除税价布局
    private TextView includingPriceText;//含税价/单价
    private LinearLayout platformPriceLayout;//平台价布局
    private LinearLayout exceptionalPriceLayout;//特价布局
    private LinearLayout factoryPriceLayout;//厂家布局
    private LinearLayout includingPriceLayout;//含税价布局
    private LinearLayout exceptTaxPriceLayout1;//除税价布局1
    private LinearLayout transactionPriceIncludingTaxLayout;//成交价含税布局
    private LinearLayout transactionPriceExceptTaxLayout;//成交价除税布局
    private LinearLayout retailPriceLayout;//零售价布局
    private LinearLayout tradePriceLayout;//批发价布局
    private LinearLayout tradePriceLinearLayout1;
    private LinearLayout tradePriceLayout1;//积分价1布局
    private LinearLayout tradePriceLayout2;
    private LinearLayout tradePriceLayout3;
    private LinearLayout tradePriceLayout4;
    private LinearLayout allotPriceLayout;//统配价布局
    private LinearLayout platformPriceLayout1;
    private LinearLayout exceptionalPriceLayout1;
    private LinearLayout factoryPriceLayout1;
    private LinearLayout includingPriceLayout1;
    private LinearLayout exceptTaxPriceLayout11;
    private LinearLayout transactionPriceIncludingTaxLayout1;
    private LinearLayout transactionPriceExceptTaxLayout1;
    private LinearLayout retailPriceLayout1;
    private LinearLayout tradePriceLayout11;
    private LinearLayout tradePriceLayout21;
    private LinearLayout tradePriceLayout31;
    private LinearLayout tradePriceLayout41;
    private LinearLayout allotPriceLayout1;
    private LinearLayout lastPriceIncludingTaxLayout;//上次进价含税
    private LinearLayout lastPriceIncludingTaxLayout1;
    private LinearLayout lastPriceExpectTaxLayout;
    private LinearLayout lastPriceExpectTaxLayout1;

    /**
     * Price levels, last purchase price and price info all come from the last-price reply; they
     * stay null until it arrives, and every caller of changePriceLevel checks priceLevel first.
     */
    private List<ResponsePurchaseDetailBean.PriceLevelBean> priceLevel;
    private ResponsePurchaseDetailBean.LastIprcBean lastIprc;
    private ResponsePurchaseDetailBean.PricesBean prices;

    /**
     * Seeded from the basket, then replaced by the save response, so a later line saved through
     * this instance is sent with the order id and number the server returned.
     */
    int purchaseID = 0;
    String purchaseNo = "";
    /**
     * Reset to "1" on each open and written into the quantity field by setDefaultData.
     */
    private String defaultNumber = "1";
    /**
     * Reset to 0 on each open and sent as pkID in the save body; no other line in this class
     * assigns it.
     */
    private int pkID = 0;
    /**
     * Echo guards for the including/except-tax pair: the watcher that writes into the other field
     * first clears that field's flag, so the other watcher skips its recalculation once and sets
     * its flag back to true. Without them each write would bounce between the two fields.
     */
    private boolean isIncludingTaxChange = true;//含税价改变
    private boolean isExceptTaxChange = true;//除税价改变
    /**
     * Last purchase price including tax from the server; reset to 0 on open, and getIncludingPrice
     * prefers it whenever it is non-zero.
     */
    private double iprc;//上次含税进价
    /**
     * Copied from the basket on open; selling prices are recomputed from price levels only when it
     * is not "0".
     */
    private String outPriceStyle = "0";//出价方式，0先进先出，1平均成本
    private WareBeanUtils wareBeanUtils;
    private WarePropertyUtils warePropertyUtils;
    /**
     * Discount share set by the including-price watcher through getPriviTop; getLotsOfPrices
     * reduces the purchase base by it and the save body sends it times 100 as Privi. The
     * except-tax watcher uses its own local value and leaves this field unchanged.
     */
    private double priviTop = 0;//优惠占比
    /**
     * Starts from the part's platform price, is replaced by a type 9 price-level result, and at
     * save time by the platform field's number unless that field shows "--", in which case the
     * last value held here is sent.
     */
    private double ptPrice;//平台价
    /**
     * Restored from shared preferences on open, 0 if missing or unparsable, and after a save
     * replaced by the response's SumDisCur and stored back, so the next dialog reads the value
     * returned by the last save.
     */
    double otherSumDisCur;//本地保存的otherSumDisCur
    /**
     * Only showView2 assigns it, setting 0; it is the numerator of getPriviTop and the limit in
     * the confirm handler's amount check.
     */
    private double cutcur = 0;
    /**
     * Value of parameter A025 from requestIsStrictMode; null until that reply, which the confirm
     * check treats like any value other than "1".
     */
    private String paraValue;
    /**
     * True while showView2 writes defaults, so the location watcher ignores those writes instead
     * of opening a list.
     */
    private boolean isFirst = true;
    /**
     * Debounce for the confirm button: cleared on the first tap, restored on a validation failure
     * or any save callback.
     */
    boolean isFirstClick = true;
    /**
     * One-shot skip for the location watcher: code that writes the location itself sets it to
     * false first, and the watcher resets it to true and returns without opening a popup.
     */
    private boolean isShowWarePopupWindow = true;//是否展示货位的poppupWindow

    /**
     * Releases the shared bottom popup and the two database helpers and drops the dialog reference
     * without dismissing it; the confirm path dismisses first and then calls this.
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
     * context must be an Activity, since its simple class name is used as the request tag. Order
     * matters: views are bound before anything touches them, watchers are registered before
     * setDefaultData so the default writes run through the price calculations, and isFirst stays
     * true across those writes. With editPurchase "EditPurchase" no defaults are written and the
     * last-price reply does not overwrite the prices.
     */
    public void showView2(Context context, ResponsePurchasePartsBean bean, RequestBasketBean basket, String editPurchase) {
        isFirst = true;
        alertDialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.purchase_edit_detail)
                .fullWidth()
                .fullhight()
                .create();
        alertDialog.show();
        // Falls back to 0.0 when the stored text is not a number.
        String otherSumDisCur1 = SharedPreferencesUtil.getData(context, "otherSumDisCur", "0");
        try {
            otherSumDisCur = Double.parseDouble(otherSumDisCur1);
        } catch (Exception e) {
            otherSumDisCur = 0.0;
        }
        // Per-line state is cleared here because the same instance may have served an earlier
        // dialog.
        cutcur = 0;
        pkID = 0;
        priviTop = 0;
        iprc = 0;
        defaultNumber = "1";
        outPriceStyle = basket.getOutPriceStyle();
        purchaseID = Integer.parseInt(basket.getPurchaseID());//采购单自动编号
        purchaseNo = basket.getPurchaseNo();//采购单号
        // Must precede every call below, all of which read or write the bound views.
        findViewID(alertDialog);
        String className = ((Activity) context).getClass().getSimpleName();
        isDistinguishTax(className);
        clickListener(className, context, bean, basket, editPurchase);
        // Asynchronous; when its reply arrives after setDefaultData it replaces the default
        // including price with the last purchase price.
        requestLastPrice(className, context, bean, basket, editPurchase);
        requestIsStrictMode(className);
        editTextChangeListener();

        // Runs after the watchers are set but before defaults, so locked fields still receive
        // their default values from code.
        addRightsControl();
        if (!"EditPurchase".equals(editPurchase)) setDefaultData(bean, context);
        isFirst = false;
        isFirstClick = true;
        setInvisibleOrVisible();
    }

    /**
     * Each menu right picks one row of a pair: the plain row is shown and its "1" twin hidden when
     * the right is granted, and the reverse when not. Right 99901 switches six pairs at once.
     */
    private void setInvisibleOrVisible() {
        //平台价
        if (RequestDictionaries.getInstance().getMenuRight("99945")) {
            platformPriceLayout.setVisibility(View.VISIBLE);
            platformPriceLayout1.setVisibility(View.GONE);
        } else {
            platformPriceLayout.setVisibility(View.GONE);
            platformPriceLayout1.setVisibility(View.VISIBLE);
        }
        //含税价/单价，除税价，成交价：含税，除税，上次进价:含税，除税
        if (RequestDictionaries.getInstance().getMenuRight("99901")) {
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
            transactionPriceExceptTaxLayout1.setVisibility(View.VISIBLE);
        }
        //出厂价
        if (RequestDictionaries.getInstance().getMenuRight("99902")) {
            factoryPriceLayout.setVisibility(View.VISIBLE);
            factoryPriceLayout1.setVisibility(View.GONE);
        } else {
            factoryPriceLayout.setVisibility(View.GONE);
            factoryPriceLayout1.setVisibility(View.VISIBLE);
        }
        //特价
        if (RequestDictionaries.getInstance().getMenuRight("99903")) {
            exceptionalPriceLayout.setVisibility(View.VISIBLE);
            exceptionalPriceLayout1.setVisibility(View.GONE);
        } else {
            exceptionalPriceLayout.setVisibility(View.GONE);
            exceptionalPriceLayout1.setVisibility(View.VISIBLE);
        }
        //零售价
        if (RequestDictionaries.getInstance().getMenuRight("99904")) {
            retailPriceLayout.setVisibility(View.VISIBLE);
            retailPriceLayout1.setVisibility(View.GONE);
        } else {
            retailPriceLayout.setVisibility(View.GONE);
            retailPriceLayout1.setVisibility(View.VISIBLE);
        }
        //批发价
        if (RequestDictionaries.getInstance().getMenuRight("99905")) {
            tradePriceLayout.setVisibility(View.VISIBLE);
            tradePriceLinearLayout1.setVisibility(View.GONE);
        } else {
            tradePriceLayout.setVisibility(View.GONE);
            tradePriceLinearLayout1.setVisibility(View.VISIBLE);
        }
        //积分价1
        if (RequestDictionaries.getInstance().getMenuRight("99913")) {
            tradePriceLayout1.setVisibility(View.VISIBLE);
            tradePriceLayout11.setVisibility(View.GONE);
        } else {
            tradePriceLayout1.setVisibility(View.GONE);
            tradePriceLayout11.setVisibility(View.VISIBLE);
        }
        //积分价2
        if (RequestDictionaries.getInstance().getMenuRight("99914")) {
            tradePriceLayout2.setVisibility(View.VISIBLE);
            tradePriceLayout21.setVisibility(View.GONE);
        } else {
            tradePriceLayout2.setVisibility(View.GONE);
            tradePriceLayout21.setVisibility(View.VISIBLE);
        }
        //积分价3
        if (RequestDictionaries.getInstance().getMenuRight("99915")) {
            tradePriceLayout3.setVisibility(View.VISIBLE);
            tradePriceLayout31.setVisibility(View.GONE);
        } else {
            tradePriceLayout3.setVisibility(View.GONE);
            tradePriceLayout31.setVisibility(View.VISIBLE);
        }
        //积分价4
        if (RequestDictionaries.getInstance().getMenuRight("99916")) {
            tradePriceLayout4.setVisibility(View.VISIBLE);
            tradePriceLayout41.setVisibility(View.GONE);
        } else {
            tradePriceLayout4.setVisibility(View.GONE);
            tradePriceLayout41.setVisibility(View.VISIBLE);
        }
        //统配价
        if (RequestDictionaries.getInstance().getMenuRight("99906")) {
            allotPriceLayout.setVisibility(View.VISIBLE);
            allotPriceLayout1.setVisibility(View.GONE);
        } else {
            allotPriceLayout.setVisibility(View.GONE);
            allotPriceLayout1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Right 20511 unlocks editing of the factory and special prices; right 20522 unlocks the
     * retail, trade, tradePrice1 to tradePrice4, allot and platform prices. Locked fields still
     * show values written by code, which is how defaults and price-level results fill them.
     */
    private void addRightsControl() {
        //设置出价控制
        if (RequestDictionaries.getInstance().getMenuRight("20511")) {
            factoryPrice.setEnabled(true);
            exceptionalPrice.setEnabled(true);
            exceptionalPrice.setFocusable(true);
            factoryPrice.setFocusable(true);
        } else {//默认为无权限
            factoryPrice.setEnabled(false);
            exceptionalPrice.setEnabled(false);
            exceptionalPrice.setFocusable(false);
            factoryPrice.setFocusable(false);
        }
        //设置零售价和批发价的编辑控制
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
        } else {//默认为无权限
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

    private void editTextChangeListener() {
        // Quantity feeds getPriviTop, so a new quantity rewrites the including price with its own
        // value formatted to two decimals; that write fires the including-price watcher, which
        // recomputes the share, the except-tax price and the transaction prices. Empty or
        // unparsable price text becomes 0.
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double ll = 0;
                try {
                    ll = Double.parseDouble(includingPrice.getText().toString());
                } catch (Exception e) {
                    ll = 0;
                }
                String keepTwoDecimal = CommonUtils.keepTwoDecimal2(ll);
                includingPrice.setText(keepTwoDecimal);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        taxRateEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This local iprc shadows the field of the same name and is only the including
                // price read from the form.
                double iprc = 0;//含税价
                try {
                    iprc = Double.parseDouble(includingPrice.getText().toString());
                } catch (Exception e) {
                    iprc = 0;
                }
                double taxRate = 0;
                try {
                    taxRate = Double.parseDouble(s.toString());
                } catch (Exception e) {
                    taxRate = 0;
                }
                // Writing "100" re-enters this watcher with that text, which recomputes once more
                // before this call continues with the clamped rate.
                if (taxRate > 100) {
                    taxRateEditText.setText("100");
                    taxRate = 100;
                }
                // Example: including price 113 at rate 13 gives 113 / 1.13 = 100 except tax. An
                // unparsable rate counts as 0, so the except-tax price then equals the including
                // price.
                double niprc = iprc / (taxRate / 100 + 1);
                String format = CommonUtils.keepTwoDecimal2(niprc);
                // The except-tax watcher skips this write, so the including price stays as typed.
                // Rewriting the transaction price refreshes its except-tax value at the new rate.
                isExceptTaxChange = false;
                exceptTaxPrice.setText(format);
                transactionPriceIncludingTax.setText(transactionPriceIncludingTax.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //含税价和除税价计算关系为： 含税价 = 除税价 * （1 + 税率）
        includingPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for user or external writes; when the except-tax watcher produced this
                // text, the flag is false and this branch only resets it.
                if (isIncludingTaxChange) {
                    double taxRate = 0;
                    try {
                        taxRate = Double.parseDouble(taxRateEditText.getText().toString());
                    } catch (Exception e) {
                        taxRate = 0;
                    }
                    double ll = 0;
                    try {
                        ll = Double.parseDouble(s.toString());
                    } catch (Exception e) {
                        ll = 0;
                    }
                    // Cleared before the write so the except-tax watcher does not recompute this
                    // price from its rounded result.
                    isExceptTaxChange = false;
                    // Example: 113 at rate 13 gives except-tax 100; with share 0.05 the
                    // transaction price is 113 × 0.95 = 107.35, and with share 0 it equals 113.
                    double niprc = ll / (taxRate / 100 + 1);
                    String format = CommonUtils.keepTwoDecimal2(niprc);
                    exceptTaxPrice.setText(format);
                    CommonUtils.setSelectionEnd(includingPrice);
                    priviTop = getPriviTop(ll);
                    ll = ll * (1 - priviTop);
                    String format2 = CommonUtils.keepTwoDecimal2(ll);
                    transactionPriceIncludingTax.setText(format2);
                    // isIprcCome false leaves type 0 levels alone, since they would write into
                    // this same field.
                    if (!"0".equals(outPriceStyle)) {
                        if (priceLevel != null && priceLevel.size() > 0) {
                            changePriceLevel(priceLevel, exceptionalPrice.getText().toString(), factoryPrice.getText().toString(), false);
                        }
                    }
                } else {
                    isIncludingTaxChange = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        transactionPriceIncludingTax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Derives the except-tax transaction price from whatever is written here, e.g.
                // 107.35 at rate 13 gives 95.00; it fires for writes from the tax-rate,
                // including-price and except-tax watchers alike.
                double transactionPriceIncludingTaxDouble = 0;
                try {
                    transactionPriceIncludingTaxDouble = Double.parseDouble(s.toString());
                } catch (Exception e) {
                    transactionPriceIncludingTaxDouble = 0;
                }
                double taxRate = 0;
                try {
                    taxRate = Double.parseDouble(taxRateEditText.getText().toString());
                } catch (Exception e) {
                    taxRate = 0;
                }

                double transactionPriceExceptTaxDouble = transactionPriceIncludingTaxDouble / (taxRate / 100 + 1);
                transactionPriceExceptTax.setText(CommonUtils.keepTwoDecimal2(transactionPriceExceptTaxDouble));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        exceptTaxPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the including-price watcher: except-tax input drives the including
                // price as except-tax × (1 + rate / 100), e.g. 100 at rate 13 gives 113.
                if (isExceptTaxChange) {
                    double taxRate = 0;
                    try {
                        taxRate = Double.parseDouble(taxRateEditText.getText().toString());
                    } catch (Exception e) {
                        taxRate = 0;
                    }
                    double niprc = 0;
                    try {
                        niprc = Double.parseDouble(s.toString());
                    } catch (Exception e) {
                        niprc = 0;
                    }
                    // Cleared so the including-price watcher only resets its flag; as a result,
                    // editing this field does not recompute price levels.
                    isIncludingTaxChange = false;
                    double taxRate1 = taxRate / 100 + 1;
                    // A rate of -100 makes the factor 0, and the price is then copied across
                    // unchanged.
                    if (taxRate1 == 0) {
                        includingPrice.setText(CommonUtils.keepTwoDecimal2(niprc));
                    } else {
                        includingPrice.setText(CommonUtils.keepTwoDecimal2(taxRate1 * niprc));
                    }
                    CommonUtils.setSelectionEnd(exceptTaxPrice);
                    // Reads back the two-decimal including price just written, so the transaction
                    // prices follow the rounded value.
                    double price = 0;
                    try {
                        price = Double.parseDouble(includingPrice.getText().toString());
                    } catch (Exception e) {
                        price = 0;
                    }
                    // This local share shadows the field, which keeps the value last set by the
                    // including-price watcher.
                    double priviTop = getPriviTop(price);
                    price = price * (1 - priviTop);
                    transactionPriceIncludingTax.setText(CommonUtils.keepTwoDecimal2(price));
                    // The transaction write above already fired its own watcher; this sets the
                    // except-tax transaction price again directly from the same price and factor.
                    transactionPriceExceptTax.setText(CommonUtils.keepTwoDecimal2((price / taxRate1)));
                } else {
                    isExceptTaxChange = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Special and factory price edits recompute all price levels with isIprcCome true, so a
        // type 0 level may rewrite the including price and start that field's chain.
        exceptionalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!"0".equals(outPriceStyle)) {
                    if (priceLevel != null && priceLevel.size() > 0) {
                        changePriceLevel(priceLevel, s.toString(), factoryPrice.getText().toString(), true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        factoryPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!"0".equals(outPriceStyle)) {
                    if (priceLevel != null && priceLevel.size() > 0) {
                        changePriceLevel(priceLevel, exceptionalPrice.getText().toString(), s.toString(), true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 获取成交价含税的优惠占比
     *
     * @param price 含税价
     * @return 优惠额占（其它明细优惠合计 + 本条金额）的比例
     */
    private double getPriviTop(double price) {
        // Empty or unparsable quantity counts as 0, leaving only the other lines' total in the
        // base.
        double qty = 0;
        try {
            qty = Double.parseDouble("".equals(number.getText().toString()) ? "0" : number.getText().toString());
        } catch (Exception e) {
            qty = 0;
        }
        // Example: otherSumDisCur 80, price 10 and quantity 2 give a base of 100, so cutcur 5
        // would give 0.05; with cutcur 0 the share is 0. A base of 0 returns 0 instead of dividing
        // by zero.
        double sumTwo = otherSumDisCur + price * qty;
        return sumTwo == 0 ? 0 : cutcur / sumTwo;
    }

    /**
     * 查询参数A025，为1时配件性质为完好的货位也必填
     *
     * @param className 请求标记
     */
    private void requestIsStrictMode(String className) {
        // The reply's value lands in paraValue, which the confirm handler reads; before it arrives
        // the field is null.
        RequestOutPutStorage.getInstance().getParameter(className, "A025", "0", bean -> paraValue = bean.getParaValue());
    }

    /**
     * Fills a new line's fields in a fixed order: tax rate before quantity and price so the
     * watchers those writes fire already see the rate; location while isFirst is true so no popup
     * opens; selling prices from the part's own values; then a server query for the default
     * location of the chosen depot and property.
     */
    private void setDefaultData(ResponsePurchasePartsBean bean, Context context) {
        // An empty depot on the part falls back to the first receipt depot; with no receipt depots
        // the field stays blank and confirm will reject it.
        if ("".equals(bean.getDepot())) {
            String[] receiptDepotStr = CommonUtils.getReceiptDepotStr(context);
            if (receiptDepotStr.length > 0) {
                depot.setText(receiptDepotStr[0]);
            }
        } else {
            depot.setText(bean.getDepot());
        }
        String taxRate = SharedPreferencesUtil.getData(context, "TaxRate", "");
        taxRateEditText.setText(taxRate);
        // An empty property becomes "完好", the same default the history button uses.
        accessoryProperty.setText("".equals(bean.getSWareProperty()) ? "完好" : bean.getSWareProperty());
        ware.setText(bean.getWare());
        batchNumber.setText(bean.getProductNo());
        // This fires the quantity watcher before getIncludingPrice writes the real price, which
        // then runs the including-price watcher with quantity 1 already in place.
        number.setText(defaultNumber);
        CommonUtils.setSelectionEnd(number);
        guaranteePeriod.setText("" + bean.getWrtPeriod());
        // Rate 0 here matters only if iprc is already non-zero; otherwise the except-tax price
        // comes from the including-price watcher using the rate written above.
        getIncludingPrice(bean, 0);

        retailPrice.setText(CommonUtils.keepTwoDecimal2(bean.getOprc()));
        tradePrice.setText(CommonUtils.keepTwoDecimal2(bean.getOprp()));
        tradePrice1.setText(CommonUtils.keepTwoDecimal2(bean.getOprp1()));
        tradePrice2.setText(CommonUtils.keepTwoDecimal2(bean.getOprp2()));
        tradePrice3.setText(CommonUtils.keepTwoDecimal2(bean.getOprp3()));
        tradePrice4.setText(CommonUtils.keepTwoDecimal2(bean.getOprp4()));
        allotPrice.setText(CommonUtils.keepTwoDecimal2(bean.getOprd()));
        // Kept in ptPrice as well because the platform field may later show "--" instead of a
        // number.
        ptPrice = bean.getPTPrice();
        platformPrice.setText(CommonUtils.keepTwoDecimal2(ptPrice));
        httpGetDefaultWare(bean, context);
    }

    /**
     * 根据配件、仓库和配件性质查询默认货位
     */
    private void httpGetDefaultWare(ResponsePurchasePartsBean bean, Context context) {
        // Reads depot and property from the form, so callers update those fields first; the depot
        // and property pickers call it after each selection.
        String depotStr = depot.getText().toString();
        String wareProperty = accessoryProperty.getText().toString();
        String className = ((Activity) context).getClass().getSimpleName();
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("PartInno", bean.getPartInno());
        paramsBuilder.put("Depot", depotStr);
        paramsBuilder.put("WareProperty", wareProperty);
        RequestUtils.requestGet(className, "GetDefaultWare", paramsBuilder.build(), new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String data, int errorCode) {
                // Cleared before the write so the location watcher consumes it and does not open a
                // list for this server-chosen value.
                isShowWarePopupWindow = false;
                ware.setText(data);
            }
        });
    }

    /**
     * Fetches last purchase price, price info and price levels using the body from
     * getDefaultPriceJson. For new lines the reply then re-derives the including, special, factory
     * and level prices; in edit mode it only stores the data and fills the two last-price labels.
     */
    private void requestLastPrice(String className, Context context, ResponsePurchasePartsBean detailBean, RequestBasketBean basket, String sign) {
        RetrofitRequest.getInstance().getReceiptLastIprc(getDefaultPriceJson(context, detailBean, basket), new RetrofitRequest.GetLastIprcCallBack() {
            @Override
            public void onNext(ResponsePurchaseDetailBean bean) {
                if (bean != null) {
                    lastIprc = bean.getLastIprc();
                    prices = bean.getPrices();
                    priceLevel = bean.getPriceLevel();
                    if (lastIprc != null) {
                        iprc = lastIprc.getIprc();
                        lastPriceIncludingTax.setText(CommonUtils.keepTwoDecimal2(iprc));
                        double niprc = lastIprc.getNiprc();
                        lastPriceExpectTax.setText(CommonUtils.keepTwoDecimal2(niprc));
                        // The form's rate is a percent string, e.g. "13" becomes 0.13 for
                        // getIncludingPrice; unparsable text gives 0.
                        if (!"EditPurchase".equals(sign)) {
                            double taxRate;
                            try {
                                taxRate = taxRateEditText != null ? Double.parseDouble(taxRateEditText.getText().toString()) / 100 : 0;
                            } catch (Exception e) {
                                taxRate = 0;
                            }
                            getIncludingPrice(detailBean, taxRate);
                        }
                    }
                    // The special and factory writes fire their own watchers, which already
                    // recompute levels because priceLevel is set above; the explicit call also
                    // covers a reply without price info.
                    if (!"EditPurchase".equals(sign)) {
                        if (prices != null) {
                            double bargainPrice = prices.getBargainPrice();
                            exceptionalPrice.setText(CommonUtils.keepTwoDecimal2(bargainPrice));
                            double prices1 = prices.getPrices();
                            factoryPrice.setText(CommonUtils.keepTwoDecimal2(prices1));
                        }
                        if (!"0".equals(outPriceStyle)) {
                            if (priceLevel != null && priceLevel.size() > 0) {
                                changePriceLevel(priceLevel, exceptionalPrice.getText().toString(), factoryPrice.getText().toString(), true);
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
     * 改变价格等级
     *
     * @param priceLevel      价格等级列表
     * @param bargainPriceStr 特价
     * @param factoryPriceStr 厂家价
     * @param isIprcCome      进价是否发生了改变
     */
    private void changePriceLevel(List<ResponsePurchaseDetailBean.PriceLevelBean> priceLevel, String bargainPriceStr, String factoryPriceStr, boolean isIprcCome) {
        // Each non-null level maps its priceType to one form field; types outside 0 to 7 and 9 are
        // ignored. The special and factory strings are parsed per level, with unparsable text as
        // 0.
        for (int i = 0; i < priceLevel.size(); i++) {
            ResponsePurchaseDetailBean.PriceLevelBean level = priceLevel.get(i);
            if (level != null) {
                double priceRatio = level.getPriceRatio();
                int usePrice = level.getUsePrice();
                int priceType = level.getPriceType();//价格类型0(含税价)、1(零售价)、2(批发价)、3(统配价)、4( 积分价一)、5( 积分价二)、6( 积分价三)、7( 积分价四)、9(平台价)
                double value1;
                double value2;
                try {
                    value1 = Double.parseDouble(bargainPriceStr);
                } catch (Exception e) {
                    value1 = 0;
                }
                try {
                    value2 = Double.parseDouble(factoryPriceStr);
                } catch (Exception e) {
                    value2 = 0;
                }
                // Type 0 writes the including price, so it is skipped when the including price
                // itself triggered the call.
                if (priceType == 0) {//含税
                    if (isIprcCome) {
                        getLotsOfPrices(lastIprc, prices, priceRatio, usePrice, includingPrice, value1, value2, level);
                    }
                } else if (priceType == 1) {
                    getLotsOfPrices(lastIprc, prices, priceRatio, usePrice, retailPrice, value1, value2, level);
                } else if (priceType == 2) {
                    getLotsOfPrices(lastIprc, prices, priceRatio, usePrice, tradePrice, value1, value2, level);
                } else if (priceType == 3) {
                    getLotsOfPrices(lastIprc, prices, priceRatio, usePrice, allotPrice, value1, value2, level);
                } else if (priceType == 4) {
                    getLotsOfPrices(lastIprc, prices, priceRatio, usePrice, tradePrice1, value1, value2, level);
                } else if (priceType == 5) {
                    getLotsOfPrices(lastIprc, prices, priceRatio, usePrice, tradePrice2, value1, value2, level);
                } else if (priceType == 6) {
                    getLotsOfPrices(lastIprc, prices, priceRatio, usePrice, tradePrice3, value1, value2, level);
                } else if (priceType == 7) {
                    getLotsOfPrices(lastIprc, prices, priceRatio, usePrice, tradePrice4, value1, value2, level);
                } else if (priceType == 9) {
                    getLotsOfPrices(lastIprc, prices, priceRatio, usePrice, platformPrice, value1, value2, level);
                    double platformPriceDouble = 0;
                    try {
                        platformPriceDouble = Double.parseDouble(platformPrice.getText().toString());
                    } catch (Exception e) {
                        platformPriceDouble = 0;
                    }
                    // Stored before the field may be masked, so the save body still carries the
                    // computed platform price when the field shows "--".
                    ptPrice = platformPriceDouble;
                    // Without right 99945 the field is locked and shows "--" in place of the
                    // number.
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
     * 获取价格等级的价格
     *
     * @param lastIprc     上次进价
     * @param prices       价格信息
     * @param priceRatio   比例
     * @param usePrice     参照价格：0厂家价，1进价，2特价
     * @param editText     要填写的输入框
     * @param bargainPrice 特价
     * @param prices1      厂家价
     * @param level        价格等级
     */
    private void getLotsOfPrices(ResponsePurchaseDetailBean.LastIprcBean lastIprc, ResponsePurchaseDetailBean.PricesBean prices, double priceRatio, int usePrice, EditText editText, double bargainPrice, double prices1, ResponsePurchaseDetailBean.PriceLevelBean level) {
        // Picks the base by usePrice and writes calculateLotsOfPrices of it, formatted to two
        // decimals; every branch needs price info, so without it the field keeps its text, and
        // usePrice values other than 0 to 2 write nothing.
        if (usePrice == 0) {//厂家价
            if (prices != null) {
                editText.setText(CommonUtils.keepTwoDecimal2(calculateLotsOfPrices(level, prices1)));
            }
        } else if (usePrice == 1) {//进价
            if (prices != null) {
                // A016 from price info chooses the base: 1 uses the including price, 0 the
                // except-tax price, each reduced by priviTop; any other value, or a missing last
                // price, leaves the base 0 and writes 0. Example: except-tax 100 with share 0
                // gives base 100.
                int a016 = prices.getA016();//是否区分含税价
                String numStr = "";
                double xx = 0;
                if (a016 == 1) {//a016==1含税价扣除优惠占比
                    if (lastIprc != null) {
                        numStr = "".equals(includingPrice.getText().toString()) ? "0" : includingPrice.getText().toString();
                        xx = (Double.parseDouble(numStr)) * (1 - priviTop);
                    }
                } else if (a016 == 0) {//用除税进价扣除优惠占比得到当前单价
                    if (lastIprc != null) {
                        numStr = "".equals(exceptTaxPrice.getText().toString()) ? "0" : exceptTaxPrice.getText().toString();
                        xx = (Double.parseDouble(numStr)) * (1 - priviTop);
                    }
                }
                editText.setText(CommonUtils.keepTwoDecimal2(calculateLotsOfPrices(level, xx)));
            }
        } else if (usePrice == 2) {//特价
            if (prices != null) {
                editText.setText(CommonUtils.keepTwoDecimal2(calculateLotsOfPrices(level, bargainPrice)));
            }
        }
    }

    /**
     * Markup (calcType 0) multiplies by 1 + ratio, any other type divides by 1 − ratio; the ratio
     * is a fraction. Example with ratio 0.2 and price 100: markup gives 120, discount gives 100 /
     * 0.8 = 125.
     */
    private double calculateLotsOfPrices(ResponsePurchaseDetailBean.PriceLevelBean level, double price) {
        int calcType = level.getCalcType();//calcType计算方式0(百分比加价)、1(百分比折扣)
        double priceRatio1 = 0;
        if (calcType == 0) {
            priceRatio1 = 1 + level.getPriceRatio();
        } else {
            priceRatio1 = 1 - level.getPriceRatio();
        }
        // A factor of 0, from discount ratio 1 or markup ratio -1, becomes 1, so the price passes
        // through unchanged.
        if (priceRatio1 == 0) priceRatio1 = 1;
        if (level.getCalcType() == 0) {
            return price * priceRatio1;
        }
        return price / (priceRatio1);
    }

    /**
     * Optional listener; the confirm handler passes each non-null save response to it before the
     * event-bus post.
     */
    SaveReceiptDetail saveReceiptDetail;

    public void setOnSaveReceiptDetailListener(SaveReceiptDetail saveReceiptDetail) {
        this.saveReceiptDetail = saveReceiptDetail;
    }

    /**
     * bean, basket and editPurchase are captured by the handlers installed here, so they stay
     * those of the showView2 call that installed them.
     */
    private void clickListener(String className, Context context, ResponsePurchasePartsBean bean, RequestBasketBean basket, String editPurchase) {
        depotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] receiptDepotStr = CommonUtils.getReceiptDepotStr(context);
                // The chosen depot changes the default location, so the default-location query
                // runs again.
                BottomPopView.getInstance().bottomPopupWindow(context, receiptDepotStr, depotLayout, (parent, itemView, position, id, popupWindow) -> {
                    depot.setText(receiptDepotStr[position]);
                    if (popupWindow != null)
                        popupWindow.dismiss();
                    httpGetDefaultWare(bean, context);
                });
            }
        });
        wareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Location lists depend on the property, so a blank property stops here with a
                // message.
                if ("".equals(accessoryProperty.getText().toString())) {
                    Toast.makeText(context, "配件性质不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                List<String> wares = new ArrayList<>();
                if (wareBeanUtils == null) wareBeanUtils = new WareBeanUtils();
                // Local database query filtered by depot, property and the stored ZTName, with an
                // empty search text so all matching locations are listed.
                List<WareBean> wareBeanList = wareBeanUtils.accordingToDepotAndPartPropertyQuery("", depot.getText().toString(), accessoryProperty.getText().toString(), SharedPreferencesUtil.getData(context, "ZTName", ""));
                for (int i = 0; i < wareBeanList.size(); i++) {
                    WareBean wareBean = wareBeanList.get(i);
                    if (wareBean != null) {
                        wares.add(wareBean.getWare());
                    }
                }
                if (wares.size() == 0) {
                    // No location for this depot and property shows the no-content message instead
                    // of an empty popup.
                    CommonUtils.showToast(context, R.string.no_content);
                    return;
                }
                // toArray fills wareStr itself because its length equals the list size, so the
                // lambda's position indexes the same items shown.
                String[] wareStr = new String[wares.size()];
                BottomPopView.getInstance().bottomPopupWindow(context, wares.toArray((wareStr)), wareLayout, (parent, itemView, position, id, popupWindow) -> {
                    // Cleared first so the location watcher does not reopen a list for the picked
                    // value.
                    isShowWarePopupWindow = false;
                    ware.setText(wareStr[position]);
                    if (popupWindow != null)
                        popupWindow.dismiss();
                });
            }
        });
        ware.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing into the location searches locally: setup writes are ignored, a write
                // preceded by a cleared flag is skipped once, a blank property or empty text
                // stops, otherwise locations containing the text are listed, and no match shows
                // the no-content message.
                if (!isFirst) {
                    if (!isShowWarePopupWindow) {
                        isShowWarePopupWindow = true;
                        return;
                    }
                    if ("".equals(accessoryProperty.getText().toString())) {
                        Toast.makeText(context,"配件性质不能为空",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if ("".equals(s.toString())) return;
                    List<String> wares = new ArrayList<>();
                    if (wareBeanUtils == null) wareBeanUtils = new WareBeanUtils();
                    List<WareBean> wareBeanList = wareBeanUtils.accordingToDepotAndPartPropertyQuery(s.toString(), depot.getText().toString(), accessoryProperty.getText().toString(), SharedPreferencesUtil.getData(context, "ZTName", ""));
                    for (int i = 0; i < wareBeanList.size(); i++) {
                        WareBean wareBean = wareBeanList.get(i);
                        if (wareBean != null) {
                            String wardStr = wareBean.getWare();
                            // Keeps only locations holding the typed text as a substring, e.g.
                            // "A1" matches "A12".
                            if (wardStr.contains(s.toString())) {
                                wares.add(wardStr);
                            }
                        }
                    }
                    if (wares.size() == 0) {
                        CommonUtils.showToast(context, R.string.no_content);
                        return;
                    }
                    String[] wareStr = new String[wares.size()];
                    BottomPopView.getInstance().bottomPopupWindow(context, wares.toArray((wareStr)), wareLayout, (parent, itemView, position, id, popupWindow) -> {
                        isShowWarePopupWindow = false;
                        ware.setText(wareStr[position]);
                        if (popupWindow != null)
                            popupWindow.dismiss();
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        accessoryPropertyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> wareProperties = new ArrayList<>();
                // Lists every part property stored for the current ZTName; picking one rewrites
                // the property and asks for its default location.
                if (warePropertyUtils == null) warePropertyUtils = new WarePropertyUtils();
                List<WareProperty> wareProperties1 = warePropertyUtils.queryAllWareProperty(SharedPreferencesUtil.getData(context, "ZTName", ""));
                for (int i = 0; i < wareProperties1.size(); i++) {
                    WareProperty wareProperty = wareProperties1.get(i);
                    if (wareProperty != null) {
                        wareProperties.add((wareProperty.getName()));
                    }
                }
                String[] content = new String[wareProperties.size()];
                BottomPopView.getInstance().bottomPopupWindow(context, wareProperties.toArray(content), accessoryPropertyLayout, (parent, itemView, position, id, popupWindow) -> {
                    accessoryProperty.setText(wareProperties.get(position));
                    if (popupWindow != null)
                        popupWindow.dismiss();
                    httpGetDefaultWare(bean, context);
                });
            }
        });
        purchaseHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens part details in history mode for this part and stock row; the property
                // defaults to "完好" as in setDefaultData.
                PartDetailsBean sourceChildBean = new PartDetailsBean();
                sourceChildBean.setsWareProperty("".equals(bean.getSWareProperty()) ? "完好" : bean.getSWareProperty());
                sourceChildBean.setPartInno(bean.getPartInno());
                sourceChildBean.setLxtype(4);//采购找零件
                sourceChildBean.setHistorytype();//历史纪录
                sourceChildBean.setStockID(bean.getStockPKID());//配件库存的id
                Intent intent = new Intent();
                intent.setClass(context, PartsDetailActivity.class);
                intent.putExtra("pjxq", sourceChildBean);
                context.startActivity(intent);
            }
        });
        // Only dismisses; it does not call onDestroy.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        okPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeat taps are answered with a wait message until a failed check or a save
                // callback sets the flag back.
                if (isFirstClick) {
                    isFirstClick = false;
                } else {
                    CommonUtils.showToast(context, "您已经点击了，请稍等...");
                    return;
                }
                // Each failed check restores the flag before returning so the user can fix the
                // field and tap again.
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
                // Location is required for every property except "完好", where it is needed only
                // when A025 returned "1".
                if ("完好".equals(accessoryProperty.getText().toString())) {
                    if ("1".equals(paraValue)) {
                        if ("".equals(ware.getText().toString())) {
                            Toast.makeText(context, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                            isFirstClick = true;
                            return;
                        }
                    }
                } else {
                    if ("".equals(ware.getText().toString())) {
                        Toast.makeText(context, "货位不能为空，请输入", Toast.LENGTH_SHORT).show();
                        isFirstClick = true;
                        return;
                    }
                }
                double outerQty = 0;
                double price = 0;
                // Both values share one try, so if either is unparsable both become 0.
                try {
                    outerQty = Double.parseDouble(number.getText().toString());
                    price = Double.parseDouble(includingPrice.getText().toString());
                } catch (Exception e) {
                    outerQty = 0;
                    price = 0;
                }
                // Rejects a discount larger than this line's amount plus the other lines' total,
                // e.g. quantity 2, price 10, other 0 and cutcur 25: 20 < 25 is rejected.
                if (outerQty * price + otherSumDisCur < cutcur) {
                    Toast.makeText(context, "优惠额大于总金额", Toast.LENGTH_SHORT).show();
                    isFirstClick = true;
                    return;
                }
                // The body is built at tap time, so it carries whatever the watchers last wrote
                // into the fields.
                RetrofitRequest.getInstance().saveReceiptDetail(getCreatePurchaseJson(context, bean, basket), new RetrofitRequest.SaveReceiptInterface() {
                    @Override
                    public void onError() {
                        // On error the dialog stays open and confirm works again.
                        isFirstClick = true;
                    }

                    @Override
                    public void onNext(ResponsePurchaseOrderBean bean) {
                        isFirstClick = true;
                        if (bean != null) {
                            // Keeping the returned order id and number means a later save from
                            // this instance goes to the same order.
                            purchaseID = bean.getPurchaseID();
                            purchaseNo = bean.getPurchaseNo();
                            otherSumDisCur = bean.getSumDisCur();
                            // Stored so the next dialog starts getPriviTop from the returned
                            // total.
                            SharedPreferencesUtil.saveData(context, "otherSumDisCur", otherSumDisCur + "");
                            if (saveReceiptDetail != null) {
                                saveReceiptDetail.onResponse(bean);
                            }
                            // Listener first, then the app-wide event with code ADD_PURCHASE_ORDER
                            // carrying the same response.
                            EventBusUtils.post(new EventMessage<>(Constants.EventCode.ADD_PURCHASE_ORDER, bean));
                        }
                    }

                    @Override
                    public void onCompleted() {
                        isFirstClick = true;
                        // Edit mode also shows a success toast and posts MyEvent with the text
                        // "refrence".
                        if ("EditPurchase".equals(editPurchase)) {
                            Toast.makeText(context,"编辑成功",Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new MyEvent("refrence"));
                        }
                        // Closing and releasing happen only on completion; onError alone leaves
                        // the dialog open.
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                            isFirstClick = true;
                            PurchaseEditView1.this.onDestroy();
                        }
                    }
                });
            }
        });
    }

    /**
     * Callback type for setOnSaveReceiptDetailListener; receives each non-null save response.
     */
    public interface SaveReceiptDetail {
        void onResponse(ResponsePurchaseOrderBean bean);
    }

    /**
     * Builds the save body: order header from the basket and stored login values, then this line's
     * values from the form. Empty numeric fields are sent as "0", and prices go as the displayed
     * strings except PTPrice, Privi and DisCount, which are numbers.
     */
    private String getCreatePurchaseJson(Context context, ResponsePurchasePartsBean bean, RequestBasketBean basket) {
        JSONObject createPurchaseJson = new JSONObject();
        try {
            createPurchaseJson.put("PurchaseID", purchaseID);
            createPurchaseJson.put("PurchaseNo", purchaseNo);
            createPurchaseJson.put("VendorName", basket.getCustomerName());
            createPurchaseJson.put("Vendorinno", basket.getCustomerInno());
            createPurchaseJson.put("PayCode", basket.getPayment());
            createPurchaseJson.put("SendType", basket.getPickUpGoodsType());
            createPurchaseJson.put("InvoiceCode", basket.getInvoiceType());
            createPurchaseJson.put("SalesMan", basket.getSalesman());
            // CutCur comes from the basket's discount text, not from the cutcur field.
            createPurchaseJson.put("CutCur", "".equals(basket.getDiscount()) ? "0" : basket.getDiscount());
            createPurchaseJson.put("OutPriceStyle", basket.getOutPriceStyle());//订单扣款方式
            createPurchaseJson.put("TransNo", basket.getTransportation());
            createPurchaseJson.put("PackNo", basket.getPacking());
            createPurchaseJson.put("Remarks", basket.getRemark());
            createPurchaseJson.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));//采购员
            createPurchaseJson.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            createPurchaseJson.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            createPurchaseJson.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            createPurchaseJson.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));

            createPurchaseJson.put("pkID", pkID);
            createPurchaseJson.put("PartInno", bean.getPartInno());
            createPurchaseJson.put("Qty", number.getText().toString());
            createPurchaseJson.put("Prices", "".equals(factoryPrice.getText().toString()) ? "0" : factoryPrice.getText().toString());//厂家价
            createPurchaseJson.put("BargainPrice", "".equals(exceptionalPrice.getText().toString()) ? "0" : exceptionalPrice.getText().toString());//特价
            createPurchaseJson.put("DisIPrc", "".equals(includingPrice.getText().toString()) ? "0" : includingPrice.getText().toString());//含税价
            createPurchaseJson.put("DisNiprc", "".equals(exceptTaxPrice.getText().toString()) ? "0" : exceptTaxPrice.getText().toString());//除税价
            createPurchaseJson.put("Iprc", "".equals(transactionPriceIncludingTax.getText().toString()) ? "0" : transactionPriceIncludingTax.getText().toString());//优惠占比含税(扣除优惠占比后)
            createPurchaseJson.put("NIprc", "".equals(transactionPriceExceptTax.getText().toString()) ? "0" : transactionPriceExceptTax.getText().toString());//优惠占比除税(扣除优惠占比后)
            createPurchaseJson.put("TaxRate", "".equals(taxRateEditText.getText().toString()) ? "0" : taxRateEditText.getText().toString());//税率
            createPurchaseJson.put("Depot", depot.getText().toString());//仓库
            createPurchaseJson.put("Ware", ware.getText().toString());//货位
            createPurchaseJson.put("sWareProperty", accessoryProperty.getText().toString());//配件性质
            createPurchaseJson.put("Oprc", "".equals(retailPrice.getText().toString()) ? "0" : retailPrice.getText().toString());//零售价
            createPurchaseJson.put("Oprp", "".equals(tradePrice.getText().toString()) ? "0" : tradePrice.getText().toString());//批发价
            createPurchaseJson.put("Oprp1", "".equals(tradePrice1.getText().toString()) ? "0" : tradePrice1.getText().toString());//积分价一
            createPurchaseJson.put("Oprp2", "".equals(tradePrice2.getText().toString()) ? "0" : tradePrice2.getText().toString());//积分价二
            createPurchaseJson.put("Oprp3", "".equals(tradePrice3.getText().toString()) ? "0" : tradePrice3.getText().toString());//积分价三
            createPurchaseJson.put("Oprp4", "".equals(tradePrice4.getText().toString()) ? "0" : tradePrice4.getText().toString());//积分价四
            createPurchaseJson.put("Oprd", "".equals(allotPrice.getText().toString()) ? "0" : allotPrice.getText().toString());//统配价
            // "--" means the field is masked, so ptPrice keeps the value set earlier; otherwise
            // the shown number replaces it, with unparsable text as 0.
            String platformPriceStr = platformPrice.getText().toString();
            if (!"--".equals(platformPriceStr)) {
                double platformPriceDouble = 0;
                try {
                    platformPriceDouble = Double.parseDouble(platformPriceStr);
                } catch (Exception e) {
                    platformPriceDouble = 0;
                }
                ptPrice = platformPriceDouble;
            }
            createPurchaseJson.put("PTPrice", ptPrice);//平台价
            createPurchaseJson.put("ProductNo", batchNumber.getText().toString());//生产批号
            createPurchaseJson.put("WrtPeriod", "".equals(guaranteePeriod.getText().toString()) ? "0" : guaranteePeriod.getText().toString());//保质期
            createPurchaseJson.put("DetailRemarks", remark.getText().toString());//详细备注
            createPurchaseJson.put("PurchaseDate", CommonUtils.getCurrentTime());//采购日期
            // Share as a percent, e.g. 0.05 becomes 5.0.
            createPurchaseJson.put("Privi", priviTop * 100);
            createPurchaseJson.put("DisCount", 1.0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Removes every "￥" from the serialized text, in any field including the remarks.
        String s = createPurchaseJson.toString().replace("￥", "");
        return s;
    }

    /**
     * Binds fields to the dialog's content, so it must run after create; the fields ending in 1,
     * 11, 21 and so on are the alternative rows setInvisibleOrVisible shows when a menu right is
     * missing.
     */
    private void findViewID(AlertDialog alertDialog) {
        lastPriceIncludingTax = alertDialog.findViewById(R.id.last_price_including_tax);//上次进价含税
        lastPriceExpectTax = alertDialog.findViewById(R.id.last_price_expect_tax);//上次进价除税
        number = alertDialog.findViewById(R.id.number);//数量
        exceptionalPrice = alertDialog.findViewById(R.id.exceptional_price);//特价
        factoryPrice = alertDialog.findViewById(R.id.factory_price);//厂家价
        taxRateEditText = alertDialog.findViewById(R.id.tax_rate);//税率
        includingPrice = alertDialog.findViewById(R.id.including_price);//含税价
        exceptTaxPrice = alertDialog.findViewById(R.id.except_tax_price);//除税价
        depot = alertDialog.findViewById(R.id.depot);//仓库
        ware = alertDialog.findViewById(R.id.ware);//货位
        accessoryProperty = alertDialog.findViewById(R.id.accessory_property);//配件性质
        retailPrice = alertDialog.findViewById(R.id.retail_price);//零售价
        tradePrice = alertDialog.findViewById(R.id.trade_price);//批发价
        tradePrice1 = alertDialog.findViewById(R.id.trade_price1);//积分价一
        tradePrice2 = alertDialog.findViewById(R.id.trade_price2);//积分价二
        tradePrice3 = alertDialog.findViewById(R.id.trade_price3);//积分价三
        tradePrice4 = alertDialog.findViewById(R.id.trade_price4);//积分价四
        allotPrice = alertDialog.findViewById(R.id.allot_price);//统配价
        platformPrice = alertDialog.findViewById(R.id.platform_price);//平台价
        batchNumber = alertDialog.findViewById(R.id.batch_number);//生产批号
        guaranteePeriod = alertDialog.findViewById(R.id.guarantee_period);//保质期
        remark = alertDialog.findViewById(R.id.remark);//详细备注
        back = alertDialog.findViewById(R.id.back);//返回
        okPurchase = alertDialog.findViewById(R.id.ok_purchase);//确认采购
        depotLayout = alertDialog.findViewById(R.id.depot_layout);
        wareLayout = alertDialog.findViewById(R.id.ware_layout);
        accessoryPropertyLayout = alertDialog.findViewById(R.id.accessory_property_layout);
        purchaseHistory = alertDialog.findViewById(R.id.purchase_history);//采购历史
        exceptTaxPriceLayout = alertDialog.findViewById(R.id.except_tax_price_layout);//除税价布局
        includingPriceText = alertDialog.findViewById(R.id.including_price_text);//含税价/单价
        transactionPriceIncludingTax = alertDialog.findViewById(R.id.transaction_price_including_tax);//成交价含税
        transactionPriceExceptTax = alertDialog.findViewById(R.id.transaction_price_except_tax);//成交价除税
        platformPriceLayout = alertDialog.findViewById(R.id.platform_price_layout);//平台价布局
        exceptionalPriceLayout = alertDialog.findViewById(R.id.exceptional_price_layout);//特价布局
        factoryPriceLayout = alertDialog.findViewById(R.id.factory_price_layout);//出厂价布局
        includingPriceLayout = alertDialog.findViewById(R.id.including_price_layout);//含税价布局
        exceptTaxPriceLayout1 = alertDialog.findViewById(R.id.except_tax_price_layout1);//除税价1布局
        transactionPriceIncludingTaxLayout = alertDialog.findViewById(R.id.transaction_price_including_tax_layout);//成交价含税布局
        transactionPriceExceptTaxLayout = alertDialog.findViewById(R.id.transaction_price_except_tax_layout);//成交价除税布局
        retailPriceLayout = alertDialog.findViewById(R.id.retail_price_layout);//零售价布局
        tradePriceLayout = alertDialog.findViewById(R.id.trade_price_layout);//批发价布局
        tradePriceLayout1 = alertDialog.findViewById(R.id.trade_price_layout1);//积分价一布局
        tradePriceLayout2 = alertDialog.findViewById(R.id.trade_price_layout2);//积分价二布局
        tradePriceLayout3 = alertDialog.findViewById(R.id.trade_price_layout3);//积分价三布局
        tradePriceLayout4 = alertDialog.findViewById(R.id.trade_price_layout4);//积分价四布局
        allotPriceLayout = alertDialog.findViewById(R.id.allot_price_layout);//统配价布局

        platformPriceLayout1 = alertDialog.findViewById(R.id.platform_price_layout1);
        exceptionalPriceLayout1 = alertDialog.findViewById(R.id.exceptional_price_layout1);
        factoryPriceLayout1 = alertDialog.findViewById(R.id.factory_price_layout1);
        includingPriceLayout1 = alertDialog.findViewById(R.id.including_price_layout1);
        exceptTaxPriceLayout11 = alertDialog.findViewById(R.id.except_tax_price_layout1_1);
        transactionPriceIncludingTaxLayout1 = alertDialog.findViewById(R.id.transaction_price_including_tax_layout1);
        transactionPriceExceptTaxLayout1 = alertDialog.findViewById(R.id.transaction_price_except_tax_layout1);
        retailPriceLayout1 = alertDialog.findViewById(R.id.retail_price_layout1);
        tradePriceLinearLayout1 = alertDialog.findViewById(R.id.trade_price_layout_1);
        tradePriceLayout11 = alertDialog.findViewById(R.id.trade_price_layout11);
        tradePriceLayout21 = alertDialog.findViewById(R.id.trade_price_layout21);
        tradePriceLayout31 = alertDialog.findViewById(R.id.trade_price_layout31);
        tradePriceLayout41 = alertDialog.findViewById(R.id.trade_price_layout41);
        allotPriceLayout1 = alertDialog.findViewById(R.id.allot_price_layout1);

        lastPriceIncludingTaxLayout = alertDialog.findViewById(R.id.last_price_including_tax_layout);//上次进价含税
        lastPriceIncludingTaxLayout1 = alertDialog.findViewById(R.id.last_price_including_tax_layout1);
        lastPriceExpectTaxLayout = alertDialog.findViewById(R.id.last_price_expect_tax_layout);//上次进价除税
        lastPriceExpectTaxLayout1 = alertDialog.findViewById(R.id.last_price_expect_tax_layout1);//上次进价除税
    }

    /**
     * 获取默认进价信息json
     */
    private String getDefaultPriceJson(Context context, ResponsePurchasePartsBean bean, RequestBasketBean basket) {
        // Request body for requestLastPrice: vendor, part, price style, invoice type, the SelfPart
        // flag and the stored login values.
        JSONObject purchaseJson = new JSONObject();
        try {
            purchaseJson.put("VendorInno", basket.getCustomerInno());
            purchaseJson.put("PartInno", bean.getPartInno());
            purchaseJson.put("SelfPart", SharedPreferencesUtil.getData(context, "SelfPart", false));//本企业的配件
            purchaseJson.put("OutPriceStyle", basket.getOutPriceStyle());//订单扣款方式
            purchaseJson.put("InvoiceCode", basket.getInvoiceType());
            purchaseJson.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            purchaseJson.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            purchaseJson.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            purchaseJson.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return purchaseJson.toString();
    }

    /**
     * 获取含税价
     *
     * @param bean       配件信息
     * @param taxRateInt 税率（小数形式）
     */
    private void getIncludingPrice(ResponsePurchasePartsBean bean, double taxRateInt) {
        // Price priority: iprc from the last-price reply, then the part's Iprc, then its
        // ReferIprc, then "0". Only the first branch writes the except-tax price itself; through
        // its watcher that write then rewrites the including price from the two-decimal except-tax
        // value. The other branches leave the except-tax price to the including-price watcher.
        if (iprc != 0) {
            includingPrice.setText(CommonUtils.keepTwoDecimal2(iprc));
            exceptTaxPrice.setText(CommonUtils.keepTwoDecimal2(iprc / (taxRateInt + 1)));
        } else {
            if (bean != null) {
                if (bean.getIprc() != 0) {
                    includingPrice.setText(CommonUtils.keepTwoDecimal2(bean.getIprc()));
                } else {
                    if (bean.getReferIprc() != 0)
                        includingPrice.setText(CommonUtils.keepTwoDecimal2(bean.getReferIprc()));
                    else
                        includingPrice.setText("0");
                }
            } else {
                includingPrice.setText("0");
            }
        }
    }

    /**
     * 判断是否区分含税
     *
     * @param className 请求标记
     */
    private void isDistinguishTax(String className) {
        // A016 "0" shows the except-tax row and labels the price as including tax; "1" hides the
        // row while keeping its space and relabels it as unit price; any other value changes
        // nothing. Like requestIsStrictMode, it applies only when the reply arrives.
        RequestOutPutStorage.getInstance().getParameter(className, "A016", "0", bean -> {
            String paraValue = bean.getParaValue();
            if ("0".equals(paraValue)) {//为0的时候区分除税含税价
                exceptTaxPriceLayout.setVisibility(View.VISIBLE);
                includingPriceText.setText("含税价:");
            } else if ("1".equals(paraValue)) {
                exceptTaxPriceLayout.setVisibility(View.INVISIBLE);
                includingPriceText.setText("单价:");
            }
        });
    }
}
