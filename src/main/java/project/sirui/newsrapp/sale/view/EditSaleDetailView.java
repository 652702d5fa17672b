/*
 * Drives a full-screen dialog for editing one sale order line. It fills the price and quantity
 * fields from a defaults lookup and keeps the amount and order amount in step as the user types.
 * On confirm it runs quantity, price, minimum-order and price-range checks, then asks the server
 * for locked stock. From that answer and from whether sign is "EditSaleOrder", it posts an edit of
 * an existing line or a save of a new one, or opens a shortage popup offering demand entry,
 * negative stock or a dispatch order. All state lives in fields of one shared instance, so
 * detailView must run before any listener fires, and closing the main dialog calls onDestroy,
 * which clears the line, the dialog and the view holder.
 */
package project.sirui.newsrapp.sale.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.event.EventBusUtils;
import project.sirui.newsrapp.event.EventMessage;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetParameterBean;
import project.sirui.newsrapp.network.retrofit.RetrofitRequest;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.sale.bean.RequestBasketBean;
import project.sirui.newsrapp.sale.bean.ResponseDefaultValue;
import project.sirui.newsrapp.sale.bean.ResponseLockQty;
import project.sirui.newsrapp.sale.bean.ResponseSaveSell;
import project.sirui.newsrapp.sale.bean.SaleDetailBean;
import project.sirui.newsrapp.sale.bean.ShellListNeiBuBean;
import project.sirui.newsrapp.searchparts.bean.ResponseSaleBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * One instance serves every caller through getInstance, so each detailView call overwrites the
 * line, customer and sign left by the previous one.
 */
public class EditSaleDetailView {

    /**
     * Built from the current main dialog in detailView and set to null by onDestroy when that
     * dialog closes, which is why the listeners test it before use.
     */
    private ViewHolder viewHolder;
    /**
     * The line being edited; in the edit flow its Edit-suffixed quantity and prices hold the
     * values the line had before this dialog opened.
     */
    private ResponseSaleBean.DetailBean detailBean;
    /**
     * Set only by the overload that takes a ShellListNeiBuBean and not cleared by onDestroy;
     * dealWithSale reads its discount and total only when sign is "EditSaleOrder".
     */
    private ShellListNeiBuBean shellListNeiBuBean;//用于编辑销售单时
    /**
     * Order header values; may be null when the first overload is called, and then the request
     * body builder that needs it returns null.
     */
    RequestBasketBean customer;
    /**
     * Filled by the defaults callback, which also shows the dialog; showNext reads the price
     * bounds and messages, dealWithSale reads the depot stock, and the dispatch path passes it on.
     */
    private ResponseDefaultValue responseDefaultValue;
    AlertDialog alertDialog;
    /**
     * Shortage popup, rebuilt on each call to showTipsPop.
     */
    private AlertDialog alertDialogSecond = null;
    /**
     * "EditSaleOrder" selects the path that edits an existing line by its PKID; any other value
     * saves a new line.
     */
    private String sign;
    /**
     * Must be set before an edit succeeds, because it is invoked without a null test after an
     * existing line is saved, including its demand and negative-stock variants.
     */
    EditSaleDetailViewInterface2 editInterface;
    /**
     * Must be set before a new line is saved as a normal or negative-stock sale, because it is
     * invoked without a null test with the first saved row.
     */
    EditSaleDetailViewInterface negativeInterface;
    /**
     * Filled asynchronously by the parameter request in detailView, so until that answer arrives
     * it keeps the previous line's value, or null on first use; "0" shows the negative-stock
     * choice and "1" takes part in the stock decision.
     */
    private String a004Parameter;

    /**
     * The holder class is loaded, and the instance created, on the first call to getInstance, and
     * class initialization makes that creation happen once.
     */
    private static class SingleHandle {
        private static EditSaleDetailView instance = new EditSaleDetailView();
    }

    private EditSaleDetailView() {
    }

    public static EditSaleDetailView getInstance() {
        return SingleHandle.instance;
    }

    /**
     * Records the line, builds the dialog and view holder, starts the defaults request and wires
     * the listeners; the dialog itself is only shown by the defaults callback. The context must be
     * an Activity, since it is cast to one here and in the dismiss listeners.
     */
    public void detailView(final Context context, ResponseSaleBean.DetailBean detailBean, RequestBasketBean customer,
                           String sign) {
        //记录需要详情操作的数据
        this.detailBean = detailBean;
        this.customer = customer;
        this.sign = sign;
        //使用弱引用持有弹窗
        WeakReference<AlertDialog> wrReactView = new WeakReference<>(new AlertDialog.Builder(context).setContentView(R.layout.sale_detail_pop)
                .fullWidth().fullhight().create());
        //取出持有的弹窗
        alertDialog = wrReactView.get();
        // Looks up the fields of the sale_detail_pop layout once; later code reaches the views
        // only through this holder.
        viewHolder = new ViewHolder(alertDialog);
        // Without a customer the defaults lookup is sent with "0" as VendorInno.
        String customerInno;
        if (customer != null) {
            customerInno = customer.getCustomerInno();
        } else {
            customerInno = "0";
        }
        // Asynchronous; until the answer arrives the dialog is built but not visible, and if the
        // request fails it never appears.
        requestDefaultData(customerInno, context);
        //监听事件
        setClick(context);

        // Menu right 30322 governs unit price and amount together; without it both fields can be
        // neither focused nor edited, so the prices come only from the defaults or the original
        // line.
        if (RequestDictionaries.getInstance().getMenuRight("30322")) {
            //允许修改单价
            viewHolder.unitPrice.setFocusable(true);
            viewHolder.unitPrice.setEnabled(true);
            //允许编辑金额
            viewHolder.amount.setFocusable(true);
            viewHolder.amount.setEnabled(true);

        } else {
            viewHolder.unitPrice.setFocusable(false);
            viewHolder.unitPrice.setEnabled(false);

            viewHolder.amount.setFocusable(false);
            viewHolder.amount.setEnabled(false);
        }

        // The Activity's simple class name is sent as the page name for the parameter lookup.
        String name = ((Activity) context).getClass().getSimpleName();
        // The answer only sets a004Parameter; nothing here waits for it, so a shortage popup
        // opened before it arrives uses the older value.
        RequestOutPutStorage.getInstance()
                .getParameter(name, "A004", "0",
                        (ResponseGetParameterBean responseGetParameterBean) ->
                                a004Parameter = responseGetParameterBean.getParaValue());

    }

    /**
     * 用于编辑销售单时跳转后 详情 全刷新
     */
    public void detailView(final Context context, ShellListNeiBuBean.DetailBean partsData, RequestBasketBean customer,
                           String sign, ShellListNeiBuBean shellListNeiBuBean) {
        // Converts an existing order line into the detail type the first overload works on: PKID
        // becomes StockPKID, and the stored quantity and prices go into the Edit-suffixed fields
        // that the edit flow shows and uses in its discount and stock checks.
        this.shellListNeiBuBean = shellListNeiBuBean;
        ResponseSaleBean.DetailBean detailBean = new ResponseSaleBean.DetailBean();
        detailBean.setBPrompt(partsData.isBPrompt());
        detailBean.setStockCorpID(partsData.getStockCorpID());
        detailBean.setWarningLevel(partsData.getWarnLevel());
        detailBean.setDepot(partsData.getDepot());
        detailBean.setSWareProperty(partsData.getSWareProperty());

        // StockPKID is later sent as PKID in edit requests and as the stock ID for the history
        // page.
        detailBean.setStockPKID(partsData.getPKID());
        detailBean.setQtyEdit(partsData.getQty());
        detailBean.setOprcEdit(partsData.getOprc());
        detailBean.setOprcclEdit(partsData.getOprccl());
        detailBean.setPartInno(partsData.getPartInno());
        detailBean.setStype(partsData.getS_stype());
        detailBean.setRemark(partsData.getRemarks());

        detailBean.setMinBuyQty(partsData.getMinBuyQty());

        detailBean.setInputNo(partsData.getInputNo());
        // The order's ID and number go to shared preferences because the request bodies built
        // later read them from there; customer must not be null here.
        SharedPreferencesUtil.saveData(context, "purchaseID", customer.getPurchaseID());
        SharedPreferencesUtil.saveData(context, "purchaseNo", customer.getPurchaseNo());
        // Runs the common setup with the converted line; the shellListNeiBuBean stored above stays
        // available to dealWithSale.
        detailView(context,detailBean,customer,sign);
    }

    /**
     * 监听事件
     */
    private void setClick(final Context context) {
        // Dismissing goes through the dismiss listener below, which also clears the shared state.
        viewHolder.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( null != alertDialog){
                    alertDialog.dismiss();
                }

            }
        });

        // Opens the parts detail page in history mode for this line's part and stock ID.
        viewHolder.historySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "Event_Sale_Order_Edit_Item_Edit_History");
                PartDetailsBean bean = new PartDetailsBean();
                String wareProperty = detailBean.getSWareProperty();
                // An empty ware property is sent as "完好"; a null one is not matched by the
                // empty-string test and is passed on as null.
                bean.setsWareProperty("".equals(wareProperty) ? "完好" : detailBean.getSWareProperty());
                bean.setPartInno(detailBean.getPartInno());
                bean.setLxtype(1);
                bean.setHistorytype();
                bean.setStockID(detailBean.getStockPKID());

                Intent intent = new Intent();
                intent.setClass(context, PartsDetailActivity.class);
                intent.putExtra("pjxq", bean);
                context.startActivity(intent);

            }
        });


        // Runs on every close, whichever button caused it, so after any dismiss the line, dialog
        // and view holder are null; work that still needs them must read them before calling
        // dismiss.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Tools.makeWindowLight((Activity) context);
                onDestroy();
            }
        });

        viewHolder.okSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button can still fire after onDestroy has cleared the holder.
                if (viewHolder == null) return;
                final String numberString = viewHolder.number.getText().toString();
                // Only an empty field is rejected here; other non-numeric text is caught further
                // on.
                if ("".equals(numberString)) {
                    Toast.makeText(context, "数量不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                double billingRateNumber = 0;
                double unitPriceNumber = 0;

                // Both prices are parsed in one try, so a failure in either leaves both at 0 and
                // the comparison below passes; for example billing "12" with an empty unit price
                // parses 12, fails on the unit price, and resets the billing figure to 0.
                try {
                    billingRateNumber = Double.parseDouble(viewHolder.billingRate.getText().toString());
                    unitPriceNumber = Double.parseDouble(viewHolder.unitPrice.getText().toString());
                } catch (NumberFormatException e) {
                    billingRateNumber = 0;
                }
                // The billing price may not be below the unit price; unit 10 with billing 9.5
                // shows a toast and stops, while equal prices pass.
                if (billingRateNumber < unitPriceNumber) {
                    Toast.makeText(context, "开单价不能小于单价", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Non-numeric text leaves the quantity at 0 here; dealWithSale rejects zero later.
                double numberQty = 0;
                try {
                    numberQty = Double.parseDouble(numberString);
                } catch (NumberFormatException e) {

                }

                final double finalUnitPriceNumber = unitPriceNumber;
                final double finalBillingRateNumber = billingRateNumber;
                // Quantities at or above the minimum buy quantity go straight on; with a minimum
                // of 5, a quantity of 3 first asks for confirmation, and only the OK button
                // continues to showNext.
                if (numberQty >= detailBean.getMinBuyQty()) {
                    showNext(context,finalBillingRateNumber,finalUnitPriceNumber);
                } else {
                    // Close and cancel only close this prompt and leave the edit dialog open for
                    // changes.
                    final AlertDialog dialog1 = new AlertDialog.Builder(context).setContentView(R.layout.submit_and_check_order_popupwindow)
                            .fullWidth().create();
                    dialog1.show();

                    TextView title = dialog1.findViewById(R.id.tips_title);
                    title.setText("提示");
                    TextView message = dialog1.findViewById(R.id.message_tips);

                    // The minimum is a double, so %s prints it with its fraction, for example 5.0.
                    message.setText(String.format("数量小于起订量:%s,确定要销售吗?", detailBean.getMinBuyQty()));
                    ImageView imageView = dialog1.findViewById(R.id.cancel_image_view);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });
                    TextView ok = dialog1.findViewById(R.id.ok_submit_order);
                    TextView cancel = dialog1.findViewById(R.id.cancel_order);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                            showNext(context,finalBillingRateNumber,finalUnitPriceNumber);
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });

                }
            }
        });

        // Each quantity change recomputes amount as quantity times unit price and order amount as
        // quantity times billing price, formatted by keepTwoDecimal2; for example 3 and 12.5 give
        // 37.5. If any of the three texts fails to parse, all three are treated as 0 and both
        // amounts show zero.
        viewHolder.number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                double number = 0;
                double unitPrice = 0;
                double billingRate = 0;
                try {
                    number = Double.parseDouble(editable.toString());
                    unitPrice = Double.parseDouble(viewHolder.unitPrice.getText().toString());
                    billingRate = Double.parseDouble(viewHolder.billingRate.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    number = 0;
                    unitPrice = 0;
                    billingRate = 0;
                }
                // After onDestroy the lookups above throw inside the try and are caught; these
                // checks then skip the writes.
                if (viewHolder != null && viewHolder.amount != null) {
                    viewHolder.amount.setText(CommonUtils.keepTwoDecimal2(number * unitPrice));
                }

                if (viewHolder != null && viewHolder.theOrderAmount != null) {
                    viewHolder.theOrderAmount.setText(CommonUtils.keepTwoDecimal2(number * billingRate));
                }

            }
        });

        // Recomputes both amounts from the new unit price and then copies the same text into the
        // billing price, so editing the unit price replaces any billing price typed earlier.
        viewHolder.unitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                double number = 0;
                double unitPrice = 0;
                double billingRate = 0;
                try {
                    unitPrice = Double.parseDouble(editable.toString());
                    number = Double.parseDouble(viewHolder.number.getText().toString());
                    billingRate = Double.parseDouble(viewHolder.billingRate.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    number = 0;
                    unitPrice = 0;
                    billingRate = 0;
                }
                if (viewHolder != null && viewHolder.amount != null) {
                    viewHolder.amount.setText(CommonUtils.keepTwoDecimal2(number * unitPrice));
                }

                if (viewHolder != null && viewHolder.theOrderAmount != null) {
                    viewHolder.theOrderAmount.setText(CommonUtils.keepTwoDecimal2(number * billingRate));
                }
                // Writing the billing field fires its own watcher, which recomputes the order
                // amount with the new billing price, overriding the value set just above from the
                // old one.
                if (viewHolder != null && viewHolder.billingRate != null) {
                    viewHolder.billingRate.setText(editable.toString());
                }
            }
        });

        // Only the order amount depends on the billing price. A parse failure keeps whatever was
        // parsed before it: billing "8" with an empty quantity leaves quantity 0, so the order
        // amount shows zero.
        viewHolder.billingRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                double number = 0;
                double billingRate = 0;
                try {
                    billingRate = Double.parseDouble(editable.toString());
                    number = Double.parseDouble(viewHolder.number.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (viewHolder != null && viewHolder.theOrderAmount != null) {
                    viewHolder.theOrderAmount.setText(CommonUtils.keepTwoDecimal2(number * billingRate));
                }
            }
        });

        // When the amount loses focus, unit price and billing price are both derived as amount
        // divided by quantity; a zero quantity, including an empty or non-numeric field, skips the
        // update and so never divides by zero.
        viewHolder.amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    double number = 0;
                    double amount = 0;
                    try {
                        amount = Double.parseDouble(viewHolder.amount.getText().toString());
                        number = Double.parseDouble(viewHolder.number.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (number != 0) {
                        if (viewHolder != null && viewHolder.unitPrice != null) {
                            // Setting the unit price fires its watcher, which rewrites the amount
                            // as quantity times the formatted price and copies it to the billing
                            // field; for 100 over 3 the stored amount can therefore end up
                            // different from the 100 typed.
                            viewHolder.unitPrice.setText(CommonUtils.keepTwoDecimal2(amount / number));
                        }
                        if (viewHolder != null && viewHolder.billingRate != null) {
                            viewHolder.billingRate.setText(CommonUtils.keepTwoDecimal2(amount / number));
                        }
                    }
                }
            }
        });


    }

    /**
     * Checks the unit price against the bounds from the defaults lookup, where a bound of 0 means
     * no bound; with min 10 and max 0, a unit price of 8 opens the warning while 1000 goes
     * straight to dealWithSale. responseDefaultValue is set by the callback that shows the dialog,
     * so it is present once the confirm button can be pressed.
     */
    final void showNext(final Context context, final double finalBillingRateNumber, final double finalUnitPriceNumber){
        double minValue = responseDefaultValue.getDMinValue();
        double maxValue = responseDefaultValue.getDMaxValue();
        if ((minValue != 0 && (finalUnitPriceNumber < minValue)) || (maxValue != 0 && (finalUnitPriceNumber > maxValue))) {
            final AlertDialog dialog2 = new AlertDialog.Builder(context).setContentView(R.layout.submit_and_check_order_popupwindow)
                    .fullWidth().create();
            dialog2.show();

            TextView title = dialog2.findViewById(R.id.tips_title);
            title.setText("提示");
            TextView message = dialog2.findViewById(R.id.message_tips);

            if (finalBillingRateNumber < minValue) {
                message.setText(responseDefaultValue.getMinMes());
            } else {
                message.setText(responseDefaultValue.getMaxMes());
            }
            // Closing the warning also closes the edit dialog, discarding the line.
            ImageView imageView = dialog2.findViewById(R.id.cancel_image_view);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog2.dismiss();
                    if(null != alertDialog) {
                        alertDialog.dismiss();
                    }
                }
            });

            TextView ok = dialog2.findViewById(R.id.ok_submit_order);
            TextView cancel = dialog2.findViewById(R.id.cancel_order);
            LinearLayout cancelLayout = dialog2.findViewById(R.id.cancel_layout);
            // When continuing is allowed, yes proceeds to dealWithSale and no closes both dialogs;
            // otherwise the single OK button closes both, so an out-of-range price cannot be saved
            // from this dialog.
            if (responseDefaultValue.isBContinueSale()) {
                ok.setText("是");
                cancel.setText("否");

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                        if(null != alertDialog) {
                            alertDialog.dismiss();
                        }
                    }
                });

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                        dealWithSale(context);

                    }
                });
            } else {
                //只需要确定
                ok.setText("确定");
                cancelLayout.setVisibility(View.GONE);

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                        if(null != alertDialog) {
                            alertDialog.dismiss();
                        }
                    }
                });
            }

        } else {
            //直接进行处理
            dealWithSale(context);
        }

    }

    /**
     * Runs after the local checks pass. In the edit flow it first checks the order discount, then
     * asks the server for locked stock and, inside that callback, decides how much may be sold and
     * posts the edit or save, or opens the shortage popup.
     */
    private void dealWithSale(final Context context) {

        if("EditSaleOrder".equals(sign) && shellListNeiBuBean != null){
            double ih = shellListNeiBuBean.getPurchaseCutCurr();//优惠

            // Order total after the change: discount plus current order total, minus this line's
            // original quantity times original price, plus the new amount. For example discount
            // 20, total 500, original 2 × 50 and new amount 30 give 20 + 500 − 100 + 30 = 450,
            // which is not below the discount, so the edit continues.
            double sumxm = ih                                                                     //优惠
                    + shellListNeiBuBean.getSumCur()                                               //销售总金额
                    - detailBean.getQtyEdit() * detailBean.getOprcEdit()//即时原销售金额
                    + Double.parseDouble(viewHolder.amount.getText().toString());       //新销售金额


            if (ih > sumxm) {
                Toast.makeText(context, "优惠额大于总金额请修改", Toast.LENGTH_SHORT).show();
                return;

            }
        }

        //判断库存是否够销售
        RetrofitRequest.getInstance().getLockQty(getJsonObjectLock(context), new RetrofitRequest.LockQtyInterface() {
            @Override
            public void onNext(ResponseLockQty data) {

                // A null answer ends the flow silently with the dialog still open.
                if (data == null) return;
                double lockQty = data.getLockQty();
                double sumVqty = data.getSumVqty();
                boolean bFlag = data.isBFlag();
                String a072 = data.getA072();
                // Starts as total available minus locked stock; most branches below replace it
                // with the depot's available quantity from the defaults lookup.
                double mkcsl = sumVqty - lockQty;//可用库存, 下面可能改为按该仓库可用库存判断
                double storeVQty = responseDefaultValue.getStoreVQty();//该仓库可用库存

                double number = 0;
                try {
                    number = Double.parseDouble(viewHolder.number.getText().toString());
                } catch (NumberFormatException e) {
                    //数量非数字
                }

                // A quantity of 0, which includes an empty or non-numeric field, stops here with a
                // toast.
                if (Math.abs(number) <= 0) {
                    Toast.makeText(context, "数量不能小于等于0", Toast.LENGTH_SHORT).show();
                    return;
                }


                // With the server flag set and the quantity above depot stock minus locked stock,
                // the limit depends on whether total stock exceeds depot stock. For example total
                // 50, locked 5, depot 10, a072 "1", quantity 12: 12 > 5 and 45 > 10, and since 12
                // > 10 a toast appears, the quantity is rewritten as 10.00 and the limit becomes
                // 10.
                if (bFlag) {
                    if (number > storeVQty - lockQty) {
                        // If total stock exceeds depot stock, the depot quantity becomes the
                        // limit, after capping an oversize quantity when a072 is "1". Otherwise
                        // the limit stays at total minus locked stock only when the quantity fits
                        // the depot, A004 is "1" and menu right 30324 is missing, and is the depot
                        // quantity in every other case.
                        if (mkcsl - storeVQty > 0) {
                            //可用库存大于该仓库可用库存
                            if (number > storeVQty && "1".equals(a072)) {
                                //数量大于该仓库可用库存
                                if (storeVQty < 1) {
                                    // With less than one unit in the depot there is nothing to cap
                                    // to, so the flow stops.
                                    CommonUtils.showToast(context, "该货位无货,您可从其他货位上继续出库!");
                                    return;
                                }
                                CommonUtils.showMyToast(Toast.makeText(context, "该货位上只能出" + storeVQty + "件,您可从其他货位上继续出库!",
                                        Toast.LENGTH_LONG), 5000);
                                // The capped quantity is written back to the field and re-read
                                // below, so the checks go on with the depot's quantity instead of
                                // the typed one.
                                viewHolder.number.setText(String.format(Locale.getDefault(), "%.2f", storeVQty));
                            }
                            mkcsl = storeVQty;
                        } else if (!(number <= storeVQty && "1".equals(a004Parameter)
                                && !RequestDictionaries.getInstance().getMenuRight("30324"))) {
                            //A004为1且无权限时仍按可用库存判断
                            mkcsl = storeVQty;
                        }
                    } else {
                        // The quantity fits depot stock minus locked stock, and the limit is the
                        // depot quantity.
                        mkcsl = storeVQty;
                    }
                } else {
                    // Without the flag the limit is the depot quantity; the quantity is capped to
                    // it first only when a072 is "1", total stock exceeds depot stock and the
                    // quantity is larger.
                    if ("1".equals(a072) && sumVqty - storeVQty > 0) {
                        if (number > storeVQty) {
                            //数量大于该仓库可用库存
                            if (storeVQty < 1) {
                                CommonUtils.showToast(context, "该货位无货,您可从其他货位上继续出库!");
                                return;
                            }
                            CommonUtils.showMyToast(Toast.makeText(context, "该货位上只能出" + storeVQty + "件,您可从其他货位上继续出库!",
                                    Toast.LENGTH_LONG), 5000);
                            viewHolder.number.setText(String.format(Locale.getDefault(), "%.2f", storeVQty));
                        }
                    }
                    mkcsl = storeVQty;
                }
                // Re-read because the field may have just been capped.
                number = 0;
                try {
                    number = Double.parseDouble(viewHolder.number.getText().toString());
                } catch (NumberFormatException e) {
                    //数量非数字
                }
                // In the edit flow the line's original quantity is added to the limit; with a
                // limit of 3 and an original 4, up to 7 passes and 8 opens the shortage popup.
                if ("EditSaleOrder".equals(sign)) {
                    //编辑
                    if (number > mkcsl + detailBean.getQtyEdit()) {
                        Toast.makeText(context, "销售数大于库存数", Toast.LENGTH_SHORT).show();
                        showTipsPop(context, mkcsl + detailBean.getQtyEdit());
                        return;
                    }
                     // The edit is sent with PartOutModel "0", the line's StockPKID as PKID, and
                     // the order ID and number stored in preferences.
                     JSONObject jsonObject = getJsonObject(context,
                            SharedPreferencesUtil.getData(context, "purchaseID", "0"),
                            SharedPreferencesUtil.getData(context, "purchaseNo", ""), "0",
                            detailBean.getStockPKID() + "");

                    RetrofitRequest.getInstance().postEditSaleDtl(jsonObject != null ? jsonObject.toString() : null, new RetrofitRequest.EditSaleDtlIn() {
                        @Override
                        public void onNext(List<ResponseSaveSell> data) {
                            // The dialog is closed before notifying the listener; onError and
                            // onCompleted do nothing, so a failed edit leaves the dialog open with
                            // no message.
                            if(alertDialog != null){
                                alertDialog.dismiss();
                            }
                            editInterface.editResponse();
                            Toast.makeText(context, "编辑成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError() {
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
                } else {
                    // A new line over the limit opens the shortage popup with the limit as the
                    // sellable quantity.
                    if (number > mkcsl) {
                        Toast.makeText(context, "销售数大于库存数", Toast.LENGTH_SHORT).show();
                        showTipsPop(context, mkcsl);
                    } else {
                        // A new line goes out with PKID "0", and "0" is passed as the fallback
                        // order ID when reading preferences.
                        JSONObject jsonObject = getJsonObject(context,
                                SharedPreferencesUtil.getData(context, "purchaseID", "0"),
                                SharedPreferencesUtil.getData(context, "purchaseNo", ""), "0", "0");
                        RetrofitRequest.getInstance().postSaveSellDetail(jsonObject != null ? jsonObject.toString() : null, new RetrofitRequest.SaveSellDetailIn() {
                            @Override
                            public void onNext(List<ResponseSaveSell> data) {
                                Toast.makeText(context, "编辑成功", Toast.LENGTH_SHORT).show();

                                if(alertDialog != null){
                                    alertDialog.dismiss();
                                }

                                // The first returned row carries the order's ID and number;
                                // storing them means the next request reads this order's ID and
                                // number instead of "0".
                                if(data != null && data.size()>0) {
                                    // This local shadows the detailBean field, which the dismiss
                                    // above has already cleared through onDestroy; customer is not
                                    // cleared and still supplies the salesman.
                                    ResponseSaveSell detailBean = data.get(0);

                                    if (detailBean != null) {
                                        SharedPreferencesUtil.saveData(context, "purchaseID", detailBean.getPurchaseID() + "");
                                        SharedPreferencesUtil.saveData(context, "purchaseNo", detailBean.getPurchaseNo());
                                        detailBean.setBrandSalesMan(customer.getSalesman());
                                        negativeInterface.negativeInventoryResponse(detailBean);

                                        EventBusUtils.post(new EventMessage<>(Constants.EventCode.ADD_SALE_ORDER, detailBean));
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                            }
                            @Override
                            public void onCompleted() {

                            }
                        });
                    }
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Opens the shortage popup for the given sellable quantity; its dismiss listener only calls
     * makeWindowLight and not onDestroy, so the edit dialog stays open behind it.
     */
    private void showTipsPop(final Context context, final double mkcsl) {

        alertDialogSecond = new AlertDialog.Builder(context).setContentView(R.layout.sale_tips)
                .fullWidth().fullhight().create();
        alertDialogSecond.show();
        alertDialogSecond.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Tools.makeWindowLight((Activity) context);
            }
        });
        findViewID1(alertDialogSecond, mkcsl, context);
    }

    public void setOnEditSaleDetailViewListener(EditSaleDetailViewInterface editSaleDetailViewInterface) {
        this.negativeInterface = editSaleDetailViewInterface;
    }

    /**
     * Used after a new line is saved, as a normal sale or with negative stock, with the first
     * saved row and the customer's salesman set on it.
     */
    public interface EditSaleDetailViewInterface {
        void negativeInventoryResponse(ResponseSaveSell detailBean);
    }

    public void setOnEditSaleDetailViewInterface2(EditSaleDetailViewInterface2 editSaleDetailViewInterface2) {
        this.editInterface = editSaleDetailViewInterface2;
    }

    /**
     * Used after an existing line is saved in the edit flow, including its demand and
     * negative-stock variants, with no data.
     */
    public interface EditSaleDetailViewInterface2 {
        void editResponse();
    }

    /**
     * Wires the shortage popup: demand entry and negative stock post the line with PartOutModel
     * "3" or "2" through the same edit or save requests as a normal sale, the dispatch choice
     * hands the form to DispatchOrderView, and cancel or the close icon just close the popup. The
     * negative-stock choice is shown only when A004 is "0", the dispatch choice only with menu
     * right 30324.
     */
    private void findViewID1(AlertDialog alertDialog1, double mkcsl, final Context context) {
        final TextView saleTip1 = alertDialog1.findViewById(R.id.sale_tip_1);
        final TextView saleTip2 = alertDialog1.findViewById(R.id.sale_tip_2);

        ImageView imageView = alertDialog1.findViewById(R.id.cancel_image_view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });

        TextView requirement = alertDialog1.findViewById(R.id.requirement);
        requirement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Demand entry for an existing line keeps its PKID and the stored order ID and
                // number.
                if ("EditSaleOrder".equals(sign)) {
                    JSONObject jsonObject = getJsonObject(context,
                            SharedPreferencesUtil.getData(context, "purchaseID", "0"),
                            SharedPreferencesUtil.getData(context, "purchaseNo", ""), "3",
                            detailBean.getStockPKID() + "");
                    RetrofitRequest.getInstance().postEditSaleDtl(jsonObject != null ? jsonObject.toString() : null, new RetrofitRequest.EditSaleDtlIn() {
                        @Override
                        public void onNext(List<ResponseSaveSell> data) {
                            Toast.makeText(context, "需求录入成功", Toast.LENGTH_SHORT).show();

                            // Both dialogs close on success; closing the main one runs onDestroy,
                            // while editInterface, a separate field, stays usable afterwards.
                            if(alertDialog != null){
                                alertDialog.dismiss();
                            }
                            alertDialog1.dismiss();
                            editInterface.editResponse();
                        }

                        @Override
                        public void onError() {

                        }
                        @Override
                        public void onCompleted() {

                        }
                    });
                } else {
                    // For a new line, demand entry sends order ID "0" and an empty order number
                    // instead of the stored ones, and on success only closes the dialogs without
                    // storing an order ID or notifying listeners.
                    JSONObject jsonObject = getJsonObject(context, "0", "", "3", "0");

                    RetrofitRequest.getInstance().postSaveSellDetail(jsonObject != null ? jsonObject.toString() : null, new RetrofitRequest.SaveSellDetailIn() {
                        @Override
                        public void onNext(List<ResponseSaveSell> data) {
                            Toast.makeText(context, "需求录入成功", Toast.LENGTH_SHORT).show();

                            if(alertDialog != null){
                                alertDialog.dismiss();
                            }
                            alertDialog1.dismiss();
                        }

                        @Override
                        public void onError() {

                        }
                        @Override
                        public void onCompleted() {

                        }
                    });
                }
            }
        });

        // Shown only when A004 is "0", which is set at the end of this method.
        final TextView negativeInventory = alertDialog1.findViewById(R.id.negative_inventory);
        negativeInventory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("EditSaleOrder".equals(sign)) {
                    JSONObject jsonObject = getJsonObject(context,
                            SharedPreferencesUtil.getData(context, "purchaseID", "0"),
                            SharedPreferencesUtil.getData(context, "purchaseNo", ""), "2",
                            detailBean.getStockPKID() + "");
                    RetrofitRequest.getInstance().postEditSaleDtl(jsonObject != null ? jsonObject.toString() : null, new RetrofitRequest.EditSaleDtlIn() {
                        @Override
                        public void onNext(List<ResponseSaveSell> data) {
                            Toast.makeText(context, "负库存编辑成功", Toast.LENGTH_SHORT).show();

                            if(alertDialog != null){
                                alertDialog.dismiss();
                            }
                            alertDialog1.dismiss();
                            editInterface.editResponse();
                        }

                        @Override
                        public void onError() {

                        }
                        @Override
                        public void onCompleted() {

                        }
                    });
                } else {
                    // Negative stock for a new line uses the stored order, and its success
                    // handling matches the normal save: store the order ID and number, set the
                    // salesman, notify the listener and post ADD_SALE_ORDER.
                    JSONObject jsonObject = getJsonObject(context,
                            SharedPreferencesUtil.getData(context, "purchaseID", "0"),
                            SharedPreferencesUtil.getData(context, "purchaseNo", ""), "2", "0");
                    RetrofitRequest.getInstance().postSaveSellDetail(jsonObject != null ? jsonObject.toString() : null, new RetrofitRequest.SaveSellDetailIn() {
                        @Override
                        public void onNext(List<ResponseSaveSell> data) {
                            Toast.makeText(context, "负库存编辑成功", Toast.LENGTH_SHORT).show();

                            if(alertDialog != null){
                                alertDialog.dismiss();
                            }
                            alertDialog1.dismiss();

                            if(data != null && data.size()>0) {
                                ResponseSaveSell detailBean = data.get(0);

                                if (detailBean != null) {
                                    SharedPreferencesUtil.saveData(context, "purchaseID", detailBean.getPurchaseID() + "");
                                    SharedPreferencesUtil.saveData(context, "purchaseNo", detailBean.getPurchaseNo());

                                    detailBean.setBrandSalesMan(customer.getSalesman());
                                    negativeInterface.negativeInventoryResponse(detailBean);
                                    EventBusUtils.post(new EventMessage<>(Constants.EventCode.ADD_SALE_ORDER, detailBean));
                                }
                            }
                        }

                        @Override
                        public void onError() {

                        }
                        @Override
                        public void onCompleted() {

                        }
                    });
                }
            }
        });

        // Visibility of this choice and of its note follows menu right 30324.
        final TextView urgentDocument = alertDialog1.findViewById(R.id.urgent_document);

        if (RequestDictionaries.getInstance().getMenuRight("30324")) {

            urgentDocument.setVisibility(View.VISIBLE);
            saleTip1.setVisibility(View.VISIBLE);
        } else {
            urgentDocument.setVisibility(View.GONE);
            saleTip1.setVisibility(View.GONE);
        }

        // Collects the current form into a SaleDetailBean, with the passed limit as the sellable
        // quantity, and opens the dispatch view with the line, customer, defaults and sign.
        urgentDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                responseDefaultValue.setNumber(viewHolder.number.getText().toString());
                SaleDetailBean detail = new SaleDetailBean();
                detail.setRealPriceDetail(viewHolder.realPrice.getText().toString());
                detail.setOrderPriceLastDetail(viewHolder.preOrderPrice.getText().toString());
                detail.setNumberDetail(Double.parseDouble(viewHolder.number.getText().toString()));

                detail.setSaleNumber(mkcsl);//可销售数量

                detail.setUnitPriceDetail(viewHolder.unitPrice.getText().toString());
                detail.setAmountDetail(viewHolder.amount.getText().toString());
                detail.setOrderPriceThisDetail(viewHolder.billingRate.getText().toString());
                detail.setOrderAmountDetail(viewHolder.theOrderAmount.getText().toString());
                detail.setCarTypeDetail(viewHolder.carType.getText().toString());
                detail.setRemarkDetail(viewHolder.remark.getText().toString());
                detail.setPartInno(detailBean.getPartInno() + "");
                DispatchOrderView.getInstance().dispatchView(context, detailBean, customer,
                        responseDefaultValue, detail, sign);

                // Dismissal comes last because closing the main dialog runs onDestroy, which nulls
                // the detailBean and viewHolder read above.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                alertDialog1.dismiss();
            }
        });
        TextView cancel = alertDialog1.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });
        // Any value other than "0", including null before the parameter answer arrives, hides the
        // negative-stock choice and its note.
        if ("0".equals(a004Parameter)) {
            negativeInventory.setVisibility(View.VISIBLE);
            saleTip2.setVisibility(View.VISIBLE);
        } else {
            negativeInventory.setVisibility(View.GONE);
            saleTip2.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the line's defaults, fills the form from them, then shows the main dialog; errors
     * are ignored, so on a failed request the dialog is never shown.
     */
    private void requestDefaultData(String customerInno, final Context context) {
        RetrofitRequest.getInstance().getDefaultValue(getJsonObject(customerInno, context), new RetrofitRequest.DefaultInterface() {
            @Override
            public void onNext(ResponseDefaultValue data) {
                // An empty body leaves no price range and no stock of this depot for the line,
                // rather than an earlier line's defaults.
                responseDefaultValue = data != null ? data : new ResponseDefaultValue();
                if (data != null) {
                    // An empty brand salesman, or no customer, leaves the salesman unchanged.
                    if(customer != null && !"".equals(data.getBrandSalesMan())) {
                        customer.setSalesman(data.getBrandSalesMan());

                    }
                    // realPrice shows the last price and preOrderPrice the last billing price from
                    // the lookup.
                    double red = data.getLastOprc();
                    viewHolder.realPrice.setText(CommonUtils.keepTwoDecimal2(red));
                    double yellow = data.getLastOprccl();
                    viewHolder.preOrderPrice.setText(CommonUtils.keepTwoDecimal2(yellow));
                    viewHolder.carType.setText(detailBean.getStype());
                    viewHolder.remark.setText(detailBean.getRemark());

                    // Order of writes matters: the unit price watcher copies its text into the
                    // billing field, so the billing price is written after it to keep its own
                    // value, and the quantity last so its watcher computes both amounts from the
                    // final prices. The edit flow uses the line's original values; otherwise the
                    // lookup's prices with quantity 1 are used.
                    if ("EditSaleOrder".equals(sign)) {
                        viewHolder.unitPrice.setText(CommonUtils.keepTwoDecimal2(detailBean.getOprcEdit()));
                        viewHolder.billingRate.setText(CommonUtils.keepTwoDecimal2(detailBean.getOprcclEdit()));
                        viewHolder.number.setText(CommonUtils.keepTwoDecimal2(detailBean.getQtyEdit()));
                    } else {
                        double green = data.getOprc();
                        viewHolder.unitPrice.setText(CommonUtils.keepTwoDecimal2(green));
                        double blue = data.getOprccl();
                        viewHolder.billingRate.setText(CommonUtils.keepTwoDecimal2(blue));

                        viewHolder.number.setText("1");
                        // Places the cursor after the "1".
                        CommonUtils.setSelectionEnd(viewHolder.number);
                    }
                }
                // The dialog appears only now, after the fields hold their values.
                if (alertDialog != null) {
                    alertDialog.show();
                }
            }

            @Override
            public void onError() {

            }
            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 获取默认值的请求参数
     */
    private String getJsonObject(String customerInno, Context context) {
        // Builds the defaults lookup body from the line, the customer and values stored in shared
        // preferences; a JSONException is printed and whatever was added before it is still sent.
        JSONObject obj = new JSONObject();
        try {
            boolean bPrompt = detailBean.isBPrompt();
            if (bPrompt) {
                obj.put("PmtPrice", 0);
            } else {
                obj.put("PmtPrice", 0);
            }
            obj.put("bPrompt", false);
            obj.put("StockCorpID", detailBean.getStockCorpID());
            obj.put("sWarnLevel", detailBean.getWarningLevel());
            obj.put("PartInno", detailBean.getPartInno());
            obj.put("Depot", detailBean.getDepot());
            obj.put("sWareProperty", detailBean.getSWareProperty());
            obj.put("iPriceType", SharedPreferencesUtil.getData(context, "PriceType", ""));
            obj.put("iFdisCount", SharedPreferencesUtil.getData(context, "PriceRatio", ""));
            obj.put("iTFdisCount", SharedPreferencesUtil.getData(context, "TopPriceRatio", ""));
            obj.put("iPriceFirstLevel", SharedPreferencesUtil.getData(context, "FirstLevel", ""));
            obj.put("bEmpLowIprcSale", SharedPreferencesUtil.getData(context, "bLowIprc", false));
            obj.put("InPutNo", detailBean.getInputNo());
            obj.put("ProductNo", detailBean.getProductNo());
            obj.put("Ware", detailBean.getWare());
            obj.put("StockFlags", detailBean.getStockFlags());
            obj.put("SaleOrderID", detailBean.getSaleOrderID());
            obj.put("VendorInno", customerInno);
            // iAddMode is 0 in the "明细" order mode and 1 in any other mode or without a customer.
            obj.put("iAddMode", customer != null && "明细".equals(customer.getOrderModer()) ? 0 : 1);
            obj.put("Brand", detailBean.getBrand());
            obj.put("GoodsType", detailBean.getGoodsType());
            // An empty purchase number, or no customer, sends an empty salesman in the lookup.
            if (customer == null || "".equals(customer.getPurchaseNo())) {
                obj.put("BrandSalesMan", "");
            } else {
                obj.put("BrandSalesMan", customer.getSalesman());
            }


            obj.put("DepotRightStr", SharedPreferencesUtil.getData(context, "DepotStr", ""));
            obj.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            obj.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            obj.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            obj.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();
    }

    /**
     * 锁定库存时候
     */
    private String getJsonObjectLock(Context context) {
        // Builds the locked-stock query body; an empty quantity is sent as the number 0, any other
        // text as the raw string.
        JSONObject obj = new JSONObject();
        try {
            obj.put("sWareProperty", detailBean.getSWareProperty());
            obj.put("StockCorpID", detailBean.getStockCorpID());
            obj.put("Qty", "".equals(viewHolder.number.getText().toString()) ? 0 : viewHolder.number.getText().toString());
            obj.put("PartInno", detailBean.getPartInno());
            obj.put("Depot", detailBean.getDepot());
            obj.put("Ware", detailBean.getWare());
            obj.put("iAddMode", customer != null && "明细".equals(customer.getOrderModer()) ? 0 : 1);

            obj.put("DepotRightStr", SharedPreferencesUtil.getData(context, "DepotStr", ""));
            obj.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            obj.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", "0"));
            obj.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", "0"));
            obj.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            obj.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * @param purchaseID   配件销售单ID
     * @param purchaseNo   配件销售单号
     * @param partOutModel 出客销售模式
     * @param pkid         明细ID
     */
    private JSONObject getJsonObject(Context context, String purchaseID, String purchaseNo, String partOutModel, String pkid) {
        // Without a customer there is no body, and callers pass null to the request.
        if (customer == null) return null;
        JSONObject obj = new JSONObject();
        try {
            obj.put("PurchaseID", purchaseID);
            obj.put("PurchaseNo", purchaseNo);
            obj.put("VendorInno", customer.getCustomerInno());
            obj.put("PayCode", customer.getPayment());
            obj.put("SendType", customer.getPickUpGoodsType());
            obj.put("InvoiceCode", customer.getInvoiceType());
            obj.put("TransNo", customer.getTransportation());
            obj.put("PackNo", customer.getPacking());
            // An empty discount is sent as "0".
            obj.put("PurchaseCutCurr", "".equals(customer.getDiscount()) ? "0" : customer.getDiscount());
            // The stored Quotale is reformatted with two decimals and no grouping, so "3.5"
            // becomes "3.50"; text that does not parse is sent as 0.
            String s = SharedPreferencesUtil.getData(context, "Quotale", "0");
            DecimalFormat df = new DecimalFormat("###0.00");
            try {
                obj.put("Quotale", df.format(Double.parseDouble(s)));
            } catch (Exception e) {
                obj.put("Quotale", 0);
            }
            obj.put("SalesMan", customer.getSalesman());
            obj.put("Provider", customer.getBeGoodsMan());
            obj.put("LogNo", customer.getCarNumber());
            obj.put("PurchaseRemarks", customer.getRemark());
            obj.put("PurchaseBuyerRemarks", customer.getPurchaseBuyerRemarks());

            obj.put("PKID", pkid);
            obj.put("PartInno", detailBean.getPartInno());
            obj.put("StockCorpID", detailBean.getStockCorpID());
            obj.put("Depot", detailBean.getDepot());
            obj.put("WarnLevel", detailBean.getWarningLevel());

            obj.put("bPrompt", false);
            boolean bPrompt = detailBean.isBPrompt();
            if (bPrompt) {
                obj.put("PmtPartInno", 0);
            } else {
                obj.put("PmtPartInno", 0);
            }

            // Empty quantity and price fields are sent as 0; otherwise the raw text goes out as a
            // string.
            obj.put("Qty", "".equals(viewHolder.number.getText().toString()) ? 0 : viewHolder.number.getText().toString());
            obj.put("OriOprc", "".equals(viewHolder.unitPrice.getText().toString()) ? 0 : viewHolder.unitPrice.getText().toString());
            obj.put("Oprccl", "".equals(viewHolder.billingRate.getText().toString()) ? 0 : viewHolder.billingRate.getText().toString());
            obj.put("S_stype", viewHolder.carType.getText().toString());
            obj.put("Remarks", viewHolder.remark.getText().toString());
            obj.put("PartOutModel", partOutModel);//出客销售模式 0:出客 2:负库存 3:需求录入
            // A null intermediary is sent as 0.
            obj.put("Tertiary", null == customer.getIntermediaryInno() ? 0 : customer.getIntermediaryInno());
            obj.put("DepotRightStr", SharedPreferencesUtil.getData(context, "DepotStr", ""));
            obj.put("sWareProperty", detailBean.getSWareProperty());

            // The Tmp-prefixed fields and JJDepot are sent as fixed empty or zero values.
            obj.put("Tmp_Vendorinno", 0);
            obj.put("Tmp_SalesMan", "");
            obj.put("Tmp_PayCode", "");
            obj.put("Tmp_SendType", "");
            obj.put("Tmp_InvoiceCode", "");
            obj.put("JJDepot", "");
            obj.put("TmpQty", 0);
            obj.put("TmpIprc", 0);
            obj.put("TmpOriOprc", 0);
            obj.put("TmpOprccl", 0);
            obj.put("TmpRemarks", "");
            obj.put("TmpStype", "");
            obj.put("InputNo", detailBean.getInputNo());
            obj.put("ProductNo", detailBean.getProductNo());
            obj.put("Ware", detailBean.getWare());
            obj.put("StockFlags", detailBean.getStockFlags());
            obj.put("SaleOrderID", detailBean.getSaleOrderID());
            // customer is known to be non-null here, unlike in the other two builders, which test
            // it.
            obj.put("iAddMode", "明细".equals(customer.getOrderModer()) ? 0 : 1);
            obj.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            obj.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            obj.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", "0"));
            obj.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", "0"));
            obj.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Clears only the dialog, line and holder; customer, sign, defaults, shellListNeiBuBean,
     * listeners and the A004 value remain until later calls replace them.
     */
    public void onDestroy() {
        alertDialog = null;
        detailBean = null;
        viewHolder = null;
    }

    /**
     * Holds the views of the main dialog, looked up once by ID.
     */
    static class ViewHolder {
        private TextView historySearch;//历史查询
        private TextView realPrice;//实时价格
        private TextView preOrderPrice;//上次开单价格

        private EditText number;
        private EditText unitPrice;

        private TextView amount;
        private EditText billingRate;

        private TextView theOrderAmount;
        private EditText carType;

        private EditText remark;
        private TextView okSale;
        private RelativeLayout back;

        public ViewHolder(AlertDialog alertDialog) {
            // With no dialog every view stays null.
            if (null == alertDialog) {
                return;
            }
            historySearch = alertDialog.findViewById(R.id.history_search);
            realPrice = alertDialog.findViewById(R.id.real_price);
            preOrderPrice = alertDialog.findViewById(R.id.pre_order_price);

            number = alertDialog.findViewById(R.id.number);
            unitPrice = alertDialog.findViewById(R.id.unit_price);

            amount = alertDialog.findViewById(R.id.amount);
            billingRate = alertDialog.findViewById(R.id.billing_rate);

            theOrderAmount = alertDialog.findViewById(R.id.the_order_amount);
            carType = alertDialog.findViewById(R.id.car_type);

            remark = alertDialog.findViewById(R.id.remark);

            okSale = alertDialog.findViewById(R.id.ok_sale);
            back = alertDialog.findViewById(R.id.back);
        }
    }
}
