/*
 * Drives a three-row RecyclerView billing screen for a repair order: row 0 shows the plate and
 * order number, row 1 a cost-summary ListView, row 2 the discount, tax, member-card, insurer and
 * invoice form. The host activity passes in the repair bean with setData, the parameter list with
 * setParameters and the grand-total TextView with setTotalView. Binding row 2 fills the form,
 * attaches text watchers and calls calcVipSumInfo, which recomputes labour and parts costs,
 * rewrites the summary list shown in row 1, then runs management fee, tax and total in that order.
 * The bound holders are kept in fields so network callbacks, pickers and watchers reach the
 * current views. saveClick and submitOk send the form values as encrypted JSON.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.BillingInfoActivity2;
import project.sirui.newsrapp.carrepairs.pickupcar.GatheringInfoActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.NextMaintainSettingActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.BalanceRepairInfoBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VipCardInfoBean;
import project.sirui.newsrapp.carrepairs.pickupcar.dialog.NumberDialog;
import project.sirui.newsrapp.carrepairs.washcar.bean.VipCard;
import project.sirui.newsrapp.home.db.InvoiceKindBeanUtils;
import project.sirui.newsrapp.home.db.PayKindBeanUtils;
import project.sirui.newsrapp.home.db.VendorBeanUtils;
import project.sirui.newsrapp.home.db.bean.InvoiceKindBean;
import project.sirui.newsrapp.home.db.bean.PayKindBean;
import project.sirui.newsrapp.home.db.bean.VendorBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetParameterBean;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Also serves as the callback of the bill-date picker built in the constructor; onDateSet writes
 * the chosen time into row 2.
 */
public class BillingInfoAdapter2 extends RecyclerView.Adapter implements OnDateSetListener {
    /**
     * Used as the request tag for every call this adapter sends through RequestUtils.
     */
    private String tag = BillingInfoAdapter.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor casts the context to this activity, so the adapter must be created with a
     * BillingInfoActivity2 or the cast throws ClassCastException.
     */
    BillingInfoActivity2 activity;
    /**
     * The repair bill from setData; row binds, calculations and the save body all read it, and
     * while it is null all three rows bind without data.
     */
    BalanceRepairInfoBean bean;
    /**
     * View types equal the fixed positions 0, 1 and 2 returned by getItemViewType.
     */
    private static final int ONE_ITEM = 0;
    private static final int TWO_ITEM = 1;
    private static final int THREE_ITEM = 2;
    private VendorBeanUtils vendorBeanUtils;
    //保险公司 id
    private int warrantyNo = 0;
    //保修厂家 id
    private int manufacturerNo = 0;
    //工时折扣
    private double workDiscount = 0;
    //材料折扣
    private double partDiscount = 0;
    //协助金额
    private double outsourcing = 0;
    //工时折前金额
    private double allowWork = 0;
    //材料折前金额
    private double allowPart = 0;
    //管理费
    private double managementMoney = 0;
    //减免金额
    private double amount = 0;
    //积分抵扣金额
    private double integralGathering2 = 0;

    /**
     * Both database helpers are created on first use by getPayKind and getInvoiceCode.
     */
    private PayKindBeanUtils payKindBeanUtils;
    private InvoiceKindBeanUtils invoiceKindBeanUtils;
    /**
     * The last holder bound for each row. calcVipSumInfo and the methods it calls use threeHolder
     * and twoHolder without null checks, so they can only run after rows 1 and 2 have been bound;
     * requestVIPInfo returns early while threeHolder is still null.
     */
    private OneHolder oneHolder;
    private TwoHolder twoHolder;
    private ThreeHolder threeHolder;
    /**
     * Card details from the last GetVIPCardInfo response; null until one arrives. It decides
     * whether the card discount rules apply in calcVipSumInfo and which card layouts setVipInfo2
     * shows, and it survives rebinds, so a response that arrives before row 2 is bound takes
     * effect at that bind.
     */
    VipCardInfoBean vipCardInfoBean;
    //参数列表
    private List<ResponseGetParameterBean> beans;
    // 会员卡列表
    private List<VipCard> vipCardList;
    /**
     * Grand-total view owned by the activity; while it is null calcTotalMoney still computes and
     * updates the rounding view but shows no total.
     */
    private TextView amountTotal;

    /**
     * The date picker is built once here, so every tap on the bill-date icon shows the same dialog
     * instance.
     */
    public BillingInfoAdapter2(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        activity = (BillingInfoActivity2) context;
        timeDialog();
    }

    /**
     * Any position past 2 falls back to the base class, which returns 0 (the header type), but
     * getItemCount keeps positions within 0 to 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ONE_ITEM;
        } else if (position == 1) {
            return TWO_ITEM;
        } else if (position == 2) {
            return THREE_ITEM;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * Each view type inflates its own layout and the holder constructors bind the views with
     * ButterKnife. The null default is not reached while getItemViewType only yields 0, 1 or 2.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case ONE_ITEM:
                view = inflater.inflate(R.layout.billing_info_item_one, parent, false);
                return new OneHolder(view);
            case TWO_ITEM:
                view = inflater.inflate(R.layout.billing_info_item_two, parent, false);
                return new TwoHolder(view);
            case THREE_ITEM:
                view = inflater.inflate(R.layout.billing_info_item_three, parent, false);
                return new ThreeHolder(view);
            default:
                return null;
        }
    }

    /**
     * Each bind replaces the cached holder for its row. Row 1 is refreshed only once a bean
     * exists; its adapter is always created in the TwoHolder constructor.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OneHolder) {
            oneHolder = (OneHolder) holder;
            handleOneHolder(oneHolder);
        } else if (holder instanceof TwoHolder) {
            twoHolder = (TwoHolder) holder;
            if (twoHolder.adapter != null && bean != null) {
                List<BalanceRepairInfoBean.SumTotalListBean> sumTotalListBudget = bean.getSumTotalList();
                handleTwoHolder(twoHolder, sumTotalListBudget);
            }
        } else if (holder instanceof ThreeHolder) {
            threeHolder = (ThreeHolder) holder;
            handleThreeHolder(threeHolder);
        }
    }

    /**
     * Views and watchers are appended at the same index, so removeWatchers can detach each watcher
     * from the view it was added to.
     */
    private void addWatcher(ThreeHolder holder, TextView view, TextWatcher watcher) {
        view.addTextChangedListener(watcher);
        holder.watchedViews.add(view);
        holder.watchers.add(watcher);
    }

    /**
     * Detaches every watcher recorded by addWatcher and empties both lists. Without this, each
     * rebind of row 2 would add another copy of each watcher, and one keystroke would run the
     * recalculation once per bind.
     */
    private void removeWatchers(ThreeHolder holder) {
        for (int i = 0; i < holder.watchers.size(); i++) {
            holder.watchedViews.get(i).removeTextChangedListener(holder.watchers.get(i));
        }
        holder.watchedViews.clear();
        holder.watchers.clear();
    }

    /**
     * Rebuilds the whole form from the bean on every bind. The fields are filled before any
     * watcher is attached, so those setText calls do not trigger the recalculation; the single
     * calcVipSumInfo call at the end does it once.
     */
    private void handleThreeHolder(ThreeHolder threeHolder) {
        if (bean == null) {
            return;
        }
        removeWatchers(threeHolder);
        // ---------------------设置工时税点是否隐藏-------------------
        if ("0".equals(getParameterValue("B004"))) {
            // B004 equal to "0", or missing, since getParameterValue then returns "0", shows the
            // work tax input; B005 does the same for the materials tax input below.
            threeHolder.workTaxLayout.setVisibility(View.VISIBLE);
        } else {
            threeHolder.workTaxLayout.setVisibility(View.GONE);
        }
        // ---------------------设置材料税点是否隐藏-------------------
        if ("0".equals(getParameterValue("B005"))) {
            threeHolder.materialsMoneyLayout.setVisibility(View.VISIBLE);
        } else {
            threeHolder.materialsMoneyLayout.setVisibility(View.GONE);
        }
        //工时行和材料行是否隐藏
        if ("0".equals(getParameterValue("B004")) || "0".equals(getParameterValue("B005"))) {
            // The shared work/materials row stays visible while either tax input is shown; it
            // hides only when both B004 and B005 are something other than "0".
            threeHolder.workMaterialsLayout.setVisibility(View.VISIBLE);
        } else {
            threeHolder.workMaterialsLayout.setVisibility(View.GONE);
        }

        bean.getJobList();
        bean.getPartList();
        bean.getSumTotalList();
        // --------------------------折扣信息------------------------------------------
        threeHolder.discount.setText(CommonUtils.keepTwoDecimal2(bean.getDiscountCost()));
        // The discount total shown just above is replaced by the amount calcVipSumInfo computes at
        // the end of this bind, and the two rate views may be replaced by a discount card's rates.
        threeHolder.giveIntegral.setText(CommonUtils.keepTwoDecimal2(bean.getGiveScore()));
        workDiscount = bean.getWorkDiscountB();
        threeHolder.workHourDiscount.setText(CommonUtils.keepTwoDecimal2(workDiscount));
        partDiscount = bean.getPartDiscountB();
        threeHolder.materialsDiscount.setText(CommonUtils.keepTwoDecimal2(partDiscount));
        // --------------------------税点信息------------------------------------------
        //工时税点，可编辑
        if (bean.getWorkTaxRate() > 0.0) {
            // A positive rate stored on the bill wins; otherwise the raw B201 text is shown, "0"
            // when the parameter is missing. The materials rate below follows the same rule.
            threeHolder.workTax.setText(CommonUtils.keepTwoDecimal2(bean.getWorkTaxRate()));
        } else {
            threeHolder.workTax.setText(getParameterValue("B201"));
        }
        //配件税点，可编辑
        if (bean.getPartTaxRate() > 0.0) {
            threeHolder.materialsMoney.setText(CommonUtils.keepTwoDecimal2(bean.getPartTaxRate()));
        } else {
            threeHolder.materialsMoney.setText(getParameterValue("B201"));
        }
        // --------------------------整单金额信息------------------------------------------
        threeHolder.managementMoney.setText(CommonUtils.keepTwoDecimal2(bean.getManageCost()));
        threeHolder.taxMoney.setText(CommonUtils.keepTwoDecimal2(bean.getTaxCost()));
        // These values are written before the watchers exist, so filling the reduction amount does
        // not yet update the total.
        threeHolder.amount.setText(CommonUtils.keepTwoDecimal2(bean.getCutCost()));
        threeHolder.removeZero.setText(CommonUtils.keepTwoDecimal2(bean.getCutChargeCost()));
        threeHolder.reason.setText(bean.getCutReason());
        // --------------------------VIP会员卡信息------------------------------------------
        threeHolder.IDNumber.setText(bean.getVIPCardNo());
        // The visibility chosen here is set again by setVipInfo2 near the end of this method,
        // which hides the card-function layout while no card info has been loaded.
        if (!"".equals(bean.getVIPCardNo()) && bean.getVIPCardNo() != null) {
            threeHolder.cardFuncLayout.setVisibility(View.VISIBLE);
        } else {
            threeHolder.cardFuncLayout.setVisibility(View.GONE);
        }
        //会员卡信息功能按钮
        setVipFunc(threeHolder);
        // Remaining points start from the bean; picking a card replaces this text with that card's
        // score, which the points watcher uses as its cap.
        threeHolder.surplusIntegral.setText(CommonUtils.keepTwoDecimal2(bean.getRemaindScore()));
        // ----------------------------------------------------
        threeHolder.repairFactoryInput.setText(bean.getWarranty());
        threeHolder.insuranceCompanyInput.setText(bean.getInsurer());
        threeHolder.paymentTypeInput.setText(bean.getPayType());
        threeHolder.invoiceTypeInput.setText(bean.getBillType());
        threeHolder.invoiceNumber.setText(bean.getBillNo());

        // Typing points to redeem caps them and converts them to money in integralGathering2 at
        // B201 per point, which calcTotalMoney subtracts from the total.
        addWatcher(threeHolder, threeHolder.integralGathering1, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Redeemed points are capped at the remaining points. Example: 100 remaining, 150
                // typed, so the field is reset to "100.00". That setText runs this watcher again,
                // and the current pass goes on with 100. Any parse failure, including a
                // non-numeric B201, shows "0". The total is then recalculated.
                double surplusIntegral = 0;
                try {
                    // An unparsable remaining-points text leaves the cap at 0, so any positive
                    // input is reset to the formatted 0.
                    surplusIntegral = Double.parseDouble(threeHolder.surplusIntegral.getText().toString());
                } catch (Exception e) {
                }
                try {
                    double d1 = Double.parseDouble(charSequence.toString());
                    if (d1 > surplusIntegral) {
                        threeHolder.integralGathering1.setText(CommonUtils.keepTwoDecimal2(surplusIntegral));
                    } else {
                        surplusIntegral = d1;
                    }

                    double d2 = Double.parseDouble(getParameterValue("B201"));
                    threeHolder.integralGathering2.setText(CommonUtils.keepTwoDecimal2(d2 * surplusIntegral));
                } catch (Exception e) {
                    threeHolder.integralGathering2.setText("0");
                }
                calcTotalMoney();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        addWatcher(threeHolder, threeHolder.IDNumber, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // ---------------------各种按钮的点击-------------------
        threeHolder.IDImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card list is fetched once per adapter and kept in vipCardList; later taps
                // reuse it. If the response parses to null, the list stays null and the next tap
                // asks again.
                if (vipCardList == null) {
                    JSONObject object;
                    // With B020 equal to "0", or missing, the customer and vendor ids are sent as
                    // 0; otherwise the bill's customer and vendor are sent.
                    if ("0".equals(getParameterValue("B020"))) {
                        object = getVIPCardListParameter(context, 0, 0);
                    } else {
                        object = getVIPCardListParameter(context, bean.getXCustomerID(), bean.getVendorInno());
                    }
                    RequestUtils.requestGet(tag, "GetVIPCardList", AesActivity.encrypt(object.toString()), new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            // The response is decrypted with AesActivity before parsing, matching
                            // the encrypted request body.
                            String json = AesActivity.decrypt(response);
                            Gson gson = new Gson();
                            vipCardList = gson.fromJson(json, new TypeToken<ArrayList<VipCard>>() {
                            }.getType());
                            getVipCardList(threeHolder);
                        }
                    });
                } else {
                    getVipCardList(threeHolder);
                }
            }
        });

        // Lists type-5 vendors for the current CorpID and ZTName from the local database; choosing
        // one shows its name and stores its vendor number in manufacturerNo. An empty list shows a
        // "no data" toast instead of a popup.
        threeHolder.repairFactoryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vendorBeanUtils == null) {
                    vendorBeanUtils = new VendorBeanUtils();
                }
                List<VendorBean> insuranceCompany = vendorBeanUtils.getInsuranceCompany(5, SharedPreferencesUtil.getData(context, "CorpID", ""), SharedPreferencesUtil.getData(context, "ZTName", "").toString());
                List<String> beanList = new ArrayList<>();
                for (int i = 0; i < insuranceCompany.size(); i++) {
                    beanList.add(insuranceCompany.get(i).getNameC());
                }
                if (beanList.size() == 0) {
                    Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                String[] s = beanList.toArray(new String[beanList.size()]);
                // The popup position indexes both the name array and the vendor list, which were
                // built in the same order.
                BottomPopView.getInstance().bottomPopupWindow(context, s, threeHolder.repairFactoryImage, (parent, view1, position, id, window) -> {
                    threeHolder.repairFactoryInput.setText(s[position]);
                    VendorBean vendorBean = insuranceCompany.get(position);
                    manufacturerNo = vendorBean.getVendorinno();
                    if (window != null) {
                        window.dismiss();
                    }
                });
            }
        });

        // Same as the picker above, but for type-6 vendors, storing the choice in warrantyNo.
        threeHolder.insuranceCompanyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vendorBeanUtils == null) {
                    vendorBeanUtils = new VendorBeanUtils();
                }
                List<VendorBean> insuranceCompany = vendorBeanUtils.getInsuranceCompany(6, SharedPreferencesUtil.getData(context, "CorpID", ""), SharedPreferencesUtil.getData(context, "ZTName", "").toString());
                List<String> beanList = new ArrayList<>();
                for (int i = 0; i < insuranceCompany.size(); i++) {
                    beanList.add(insuranceCompany.get(i).getNameC());
                }
                if (beanList.size() == 0) {
                    Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                String[] s = beanList.toArray(new String[beanList.size()]);
                BottomPopView.getInstance().bottomPopupWindow(context, s, threeHolder.insuranceCompanyImage, (parent, view1, position, id, window) -> {
                    threeHolder.insuranceCompanyInput.setText(s[position]);
                    VendorBean vendorBean = insuranceCompany.get(position);
                    warrantyNo = vendorBean.getVendorinno();
                    if (window != null) {
                        window.dismiss();
                    }
                });
            }
        });

        // Offers the pay kinds from getPayKind; only the displayed name is kept, no id.
        threeHolder.paymentTypeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> paukKind = getPayKind();
                String[] s = paukKind.toArray(new String[paukKind.size()]);
                BottomPopView.getInstance().bottomPopupWindow(context, s, threeHolder.paymentTypeImage, (parent, view1, position, id, window) -> {
                    threeHolder.paymentTypeInput.setText(s[position]);
                    if (window != null) {
                        window.dismiss();
                    }
                });
            }
        });

        // Offers the invoice kind names from getInvoiceCode; only the name text is kept.
        threeHolder.invoiceTypeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> invoiceCode = getInvoiceCode();
                String[] s = invoiceCode.toArray(new String[invoiceCode.size()]);
                BottomPopView.getInstance().bottomPopupWindow(context, s, threeHolder.invoiceTypeImage, (parent, view1, position, id, window) -> {
                    threeHolder.invoiceTypeInput.setText(s[position]);
                    if (window != null) {
                        window.dismiss();
                    }
                });
            }
        });

        //-----------------------工时，材料折扣-----------------------------------------
        threeHolder.workHourDiscount.setOnClickListener(v ->
                showNumberDialog("工时折扣", threeHolder.workHourDiscount.getText().toString(), new NumberDialog.OnClickListener() {
                    // Clamps the entered work discount to the range from the bill's WorkDiscountB
                    // up to 1. Example: with WorkDiscountB 0.8, an entry of 1.2 becomes 1 and an
                    // entry of 0.5 becomes 0.8 with a warning toast. The materials rate is read
                    // back from its view, 0 if unparsable, and both go to calcVipSumInfo.
                    @Override
                    public void onClick(View v, NumberDialog dialog) {
                        dialog.dismiss();
                        double numberD = dialog.getNumber();
                        if (numberD > 1) {
                            numberD = 1;
                        } else if (numberD < bean.getWorkDiscountB()) {
                            numberD = bean.getWorkDiscountB();
                            activity.showToast("工时折扣不能小于当前车辆享受工时折扣，请检查！");
                        }
                        threeHolder.workHourDiscount.setText(CommonUtils.keepTwoDecimal2(numberD));
                        double partDouble = 0;
                        try {
                            partDouble = Double.parseDouble(threeHolder.materialsDiscount.getText().toString());
                        } catch (Exception e) {
                        }
                        calcVipSumInfo(vipCardInfoBean, partDouble, numberD);
                    }
                }).show()
        );

        threeHolder.materialsDiscount.setOnClickListener(v ->
                showNumberDialog("材料折扣", threeHolder.materialsDiscount.getText().toString(), new NumberDialog.OnClickListener() {
                    // Mirror of the work discount handler: clamps to the range from PartDiscountB
                    // up to 1 and recalculates with the work rate read from its view.
                    @Override
                    public void onClick(View v, NumberDialog dialog) {
                        dialog.dismiss();
                        double numberD = dialog.getNumber();
                        if (numberD > 1) {
                            numberD = 1;
                        } else if (numberD < bean.getPartDiscountB()) {
                            numberD = bean.getPartDiscountB();
                            activity.showToast("材料折扣不能小于当前车辆享受材料折扣，请检查！");
                        }
                        threeHolder.materialsDiscount.setText(CommonUtils.keepTwoDecimal2(numberD));
                        double workDouble = 0;
                        try {
                            workDouble = Double.parseDouble(threeHolder.workHourDiscount.getText().toString());
                        } catch (Exception e) {
                        }
                        calcVipSumInfo(vipCardInfoBean, numberD, workDouble);
                    }
                }).show()
        );

        threeHolder.billDateImage.setOnClickListener(new View.OnClickListener() {
            // Opens the shared date picker; the chosen time comes back through onDateSet.
            @Override
            public void onClick(View view) {
                mDialogAll.show(activity.getSupportFragmentManager(), "all");
            }
        });

        // ----------------------------------------------------
        addWatcher(threeHolder, threeHolder.amount, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty or unparsable text counts as 0; calcTotalMoney then reads the same field
                // again itself.
                double a = 0;
                try {
                    a = Double.parseDouble(charSequence.toString());
                } catch (Exception e) {
                }
                amount = a;
                calcTotalMoney();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        addWatcher(threeHolder, threeHolder.workTax, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The tax amount is refreshed here, then the grand total is recalculated.
                calTaxMoney();
                calcTotalMoney();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Same as the work tax watcher: tax first, because calcTotalMoney reads the tax amount
        // back from the taxMoney view.
        addWatcher(threeHolder, threeHolder.materialsMoney, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calTaxMoney();
                calcTotalMoney();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Runs on every bind: hides the VIP layouts when no card info has been loaded, then
        // recomputes with the bean's discounts, or with the loaded discount card's discounts.
        setVipInfo2(vipCardInfoBean);
        // Without a discount card the bill's own rates are used; the two rate views keep what was
        // set earlier in this bind.
        double vipDouble = bean.getPartDiscountB();
        double Manual = bean.getWorkDiscountB();
        if (vipCardInfoBean != null && vipCardInfoBean.isDiscountCard()) {
            vipDouble = vipCardInfoBean.getPartDiscount();
            Manual = vipCardInfoBean.getWorkDiscount();
            // A discount card's rates replace them and both rate views are disabled, so the
            // dialogs above can no longer change them.
            threeHolder.workHourDiscount.setEnabled(false);
            threeHolder.materialsDiscount.setEnabled(false);
            threeHolder.workHourDiscount.setText(CommonUtils.keepTwoDecimal2(Manual));
            threeHolder.materialsDiscount.setText(CommonUtils.keepTwoDecimal2(vipDouble));
        }
        calcVipSumInfo(vipCardInfoBean, vipDouble, Manual);
    }

    /**
     * Shows the bill's card-type flags in the five CheckBoxes, which are disabled so they only
     * display state; setVipInfo2 overwrites them from the card details once those are known.
     */
    private void setVipFunc(ThreeHolder threeHolder) {
        threeHolder.discountCheckBox.setEnabled(false);
        threeHolder.calculateTimes.setEnabled(false);
        threeHolder.integral.setEnabled(false);
        threeHolder.moneyStored.setEnabled(false);
        threeHolder.washCar.setEnabled(false);

        if (bean.isBDiscountCard()) {
            threeHolder.discountCheckBox.setChecked(true);
        } else {
            threeHolder.discountCheckBox.setChecked(false);
        }
        if (bean.isBConsumeCard()) {
            threeHolder.calculateTimes.setChecked(true);
        } else {
            threeHolder.calculateTimes.setChecked(false);
        }
        if (bean.isBScoreCard()) {
            threeHolder.integral.setChecked(true);
        } else {
            threeHolder.integral.setChecked(false);
        }
        if (bean.isBValueCard()) {
            threeHolder.moneyStored.setChecked(true);
        } else {
            threeHolder.moneyStored.setChecked(false);
        }
        if (bean.isBWashCard()) {
            threeHolder.washCar.setChecked(true);
        } else {
            threeHolder.washCar.setChecked(false);
        }
    }

    /**
     * Returns the names of all invoice kinds stored for the current ZTName, skipping null entries;
     * the list may be empty.
     */
    private List<String> getInvoiceCode() {
        if (invoiceKindBeanUtils == null) {
            invoiceKindBeanUtils = new InvoiceKindBeanUtils();
        }
        List<String> beans = new ArrayList<>();
        List<InvoiceKindBean> list = invoiceKindBeanUtils.queryAllInvoiceKindBean(SharedPreferencesUtil.getData(context, "ZTName", ""));
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                beans.add(list.get(i).getName());
            }
        }
        return beans;
    }

    /**
     * Returns the pay kind names for the current ZTName, skipping null entries and the six fixed
     * names the loop below excludes.
     */
    private List<String> getPayKind() {
        if (payKindBeanUtils == null) {
            payKindBeanUtils = new PayKindBeanUtils();
        }
        List<String> beans = new ArrayList<>();
        List<PayKindBean> list = payKindBeanUtils.queryAllPayKindBean(SharedPreferencesUtil.getData(context, "ZTName", ""));
        for (int i = 0; i < list.size(); i++) {
            PayKindBean payKindBean = list.get(i);
            if (payKindBean == null) {
                continue;
            }
            if ("量子金贷".equals(list.get(i).getName())) {
                continue;
            } else if ("储值卡".equals(list.get(i).getName())) {
                continue;
            } else if ("代收".equals(list.get(i).getName())) {
                continue;
            } else if ("洗车卡".equals(list.get(i).getName())) {
                continue;
            } else if ("预收款".equals(list.get(i).getName())) {
                continue;
            } else if ("预付款".equals(list.get(i).getName())) {
                continue;
            }
            beans.add(payKindBean.getName());
        }
        return beans;
    }

    /**
     * Shows the fetched card numbers in a popup. Picking one shows the card-function layout, fills
     * the card number and remaining points, and then requests that card's details, which may
     * recompute the bill.
     */
    private void getVipCardList(ThreeHolder threeHolder) {
        if (vipCardList == null || vipCardList.size() == 0) {
            Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < vipCardList.size(); i++) {
            list.add(vipCardList.get(i).getCardNo());
        }
        String[] s = list.toArray(new String[list.size()]);
        BottomPopView.getInstance().bottomPopupWindow(context, s, threeHolder.IDImage, (parent, view, position, id, window) -> {
            threeHolder.cardFuncLayout.setVisibility(View.VISIBLE);
            threeHolder.IDNumber.setText(s[position]);
            VipCard vipCard = vipCardList.get(position);
            // The score is formatted with %d as a whole number; this text is the cap the points
            // watcher reads.
            threeHolder.surplusIntegral.setText(String.format(Locale.getDefault(), "%d", vipCard.getScore()));
            if (window != null) {
                window.dismiss();
            }
            requestVIPInfo(vipCard.getCardNo());
        });
    }

    /**
     * 查询会员卡信息
     *
     * @param vipCardNo
     */
    private void requestVIPInfo(String vipCardNo) {
        // The body carries the card number plus the session values kept in SharedPreferences.
        JSONObject json = getTag2Json(vipCardNo);
        RequestUtils.requestGet(tag, "GetVIPCardInfo", AesActivity.encrypt(json.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String json = AesActivity.decrypt(response);
                vipCardInfoBean = (VipCardInfoBean) new Gson().fromJson(json, new TypeToken<VipCardInfoBean>() {
                }.getType());
                // The result is stored even if row 2 is not bound yet, so handleThreeHolder
                // applies it at the next bind. A null parse result or a missing row 2 ends the
                // callback here.
                if (vipCardInfoBean == null || threeHolder == null) return;
                setVipInfo2(vipCardInfoBean);
                // Only a discount card triggers a recalculation here; other card types update the
                // layouts and checkboxes and leave the totals until the next bind or discount
                // change.
                if (vipCardInfoBean.isDiscountCard()) {
                    threeHolder.workHourDiscount.setEnabled(false);
                    threeHolder.materialsDiscount.setEnabled(false);
                    threeHolder.workHourDiscount.setText(CommonUtils.keepTwoDecimal2(vipCardInfoBean.getWorkDiscount()));
                    threeHolder.materialsDiscount.setText(CommonUtils.keepTwoDecimal2(vipCardInfoBean.getPartDiscount()));
                    double vipDouble = vipCardInfoBean.getPartDiscount();
                    double ManualDouble = vipCardInfoBean.getWorkDiscount();
                    calcVipSumInfo(vipCardInfoBean, vipDouble, ManualDouble);
                }
            }
        });
    }

    /**
     * 按会员卡信息和折扣重新计算工时、材料及汇总费用
     *
     * @param vipCardInfoBean         会员卡信息，可为空
     * @param vipPartDiscount         材料折扣
     * @param vipWorkHourSaleDiscuont 工时折扣
     */
    final void calcVipSumInfo(VipCardInfoBean vipCardInfoBean, double vipPartDiscount, double vipWorkHourSaleDiscuont) {
        double singleWorkSum = 0;//单项合计数
        double singlePartSum = 0;//单项材料
        // 可打折与不打折的金额分开累计
        double discountWorkSum = 0;
        double normalWorkSum = 0;
        double discountPartSum = 0;
        double normalPartSum = 0;
        double partCostDSum2SumTotalList = 0;
        double workCostDSum2SumTotalList = 0;
        // All totals are reset first, so repeated calls recompute from scratch instead of
        // accumulating. amount and integralGathering2 are reset too, but calcTotalMoney reads them
        // back from their views.
        this.sumWorkFee = 0;
        this.partCostD = 0;
        this.groupCostDSum = 0;
        this.otherCostDSum = 0;
        managementMoney = 0;
        outsourcing = 0;
        amount = 0;
        integralGathering2 = 0;
        allowWork = 0;
        allowPart = 0;

        // The bean's lists are read directly; the SumTotalListBean objects are changed in place
        // below, so the list row 1 shows changes with them.
        List<BalanceRepairInfoBean.JobListBean> jobList = bean.getJobList();
        List<BalanceRepairInfoBean.PartListBean> partList = bean.getPartList();
        List<BalanceRepairInfoBean.SumTotalListBean> sumTotalList = bean.getSumTotalList();
        // 协助工时独立计算
        if (jobList != null) {
            if (jobList.size() > 0) {
                for (int i = 0; i < jobList.size(); i++) {
                    BalanceRepairInfoBean.JobListBean jobListBean = jobList.get(i);
                    if (jobListBean != null) {
                        // Only jobs whose JobKind is empty are charged here; a null JobKind is
                        // skipped as well, since "".equals(null) is false. Package lines and jobs
                        // marked as consume card are skipped too.
                        if (!"".equals(jobListBean.getJobKind())) {
                            continue;
                        }
                        if ("套餐".equals(jobListBean.getStatementKind())) {
                            continue;
                        }
                        if (jobListBean.isConsumeCard()) {
                            continue;
                        }

                        // For a consume card, this job's number is recorded once for each
                        // consume-list entry with the same number; getJobNo must be non-null for
                        // the equals call.
                        List<String> jobNoList = new ArrayList<>();
                        // 项目中次卡的使用情况
                        if (vipCardInfoBean != null && vipCardInfoBean.isConsumeCard()) {
                            List<VipCardInfoBean.ConsumeListBean> consumeList = vipCardInfoBean.getConsumeList();
                            if (consumeList != null && consumeList.size() > 0) {
                                for (int k = 0; k < consumeList.size(); k++) {
                                    VipCardInfoBean.ConsumeListBean consumeListBean = consumeList.get(k);
                                    String jobNo0 = jobListBean.getJobNo();
                                    String jobNo1 = consumeListBean.getJobNo();
                                    if (jobNo0.equals(jobNo1)) {
                                        jobNoList.add(jobNo0);
                                    }
                                }
                            }
                        }
                        // 非打折卡
                        if ((vipCardInfoBean != null && !vipCardInfoBean.isDiscountCard()) || (vipCardInfoBean == null)) {
                            // Branch for no card or a non-discount card, where consume-card
                            // entries play no part. Discountable, unlocked jobs get the rate.
                            // Example: price 100, 2 hours, rate 0.9 gives 180, and allowWork grows
                            // by the undiscounted 200.
                            if (jobListBean.isBDisCount() && !jobListBean.isLockPrice()) {
                                singleWorkSum = jobListBean.getWorkOriPrice() * vipWorkHourSaleDiscuont * jobListBean.getAppWorkHour();
                                discountWorkSum = discountWorkSum + singleWorkSum;
                                //折前金额
                                allowWork = allowWork + (jobListBean.getWorkOriPrice() * jobListBean.getAppWorkHour());
                            } else {
                                // Jobs without a discount flag, or with a locked price, are
                                // charged at full price and do not count toward allowWork, so they
                                // add nothing to the discount shown.
                                singleWorkSum = (jobListBean.getWorkOriPrice() * jobListBean.getAppWorkHour());
                                normalWorkSum = normalWorkSum + singleWorkSum;
                            }
                        } else {
                            // Discount-card branch: jobs whose number was matched in the consume
                            // list are not charged at all.
                            boolean noFinded = true;
                            for (int j = 0; j < jobNoList.size(); j++) {
                                String jobNo0 = jobListBean.getJobNo();
                                String jobNo1 = jobNoList.get(j);
                                if (jobNo0.equals(jobNo1)) {
                                    // 次卡抵扣的项目不计工时费
                                    noFinded = false;
                                }
                            }
                            if (noFinded) {
                                if (jobListBean.isBDisCount() && !jobListBean.isLockPrice()) {
                                    // Here the discounted unit price goes through
                                    // CommonUtils.keepDoubleTwo2 before it is multiplied by the
                                    // hours, unlike the branch above, which multiplies straight
                                    // through.
                                    singleWorkSum = CommonUtils.keepDoubleTwo2(jobListBean.getWorkOriPrice() * vipWorkHourSaleDiscuont);
                                    singleWorkSum = singleWorkSum * jobListBean.getAppWorkHour();
                                    discountWorkSum = discountWorkSum + singleWorkSum;
                                    //折前金额
                                    allowWork = allowWork + (jobListBean.getWorkOriPrice() * jobListBean.getAppWorkHour());
                                } else {
                                    singleWorkSum = (jobListBean.getWorkOriPrice() * jobListBean.getAppWorkHour());
                                    normalWorkSum = normalWorkSum + singleWorkSum;
                                }
                            }
                        }
                        // Help-out jobs also add their amount multiplied by the work rate to
                        // outsourcing, whatever their discount flag. This runs after the branches,
                        // so in the discount-card branch a job settled by consume card still adds
                        // here.
                        if (jobListBean.isBHelpOut()) {
                            //协助金额
                            outsourcing += jobListBean.getWorkOriPrice() * jobListBean.getAppWorkHour() * vipWorkHourSaleDiscuont;
                        }
                    }
                }
            }
        }
        // 材料
        if (partList != null) {
            if (partList.size() > 0) {
                // B021 comes from the bean's own parameter list, not from setParameters, and
                // defaults to "1"; any other value skips parts whose PartSort is 辅料. getParaList
                // must be non-null whenever there are parts.
                List<BalanceRepairInfoBean.ParaListBean> paraList = bean.getParaList();
                String b021Value = "1";
                for (int i = 0; i < paraList.size(); i++) {
                    BalanceRepairInfoBean.ParaListBean paraListBean = paraList.get(i);
                    if (paraListBean != null) {
                        if ("B021".equals(paraListBean.getParaNo())) {
                            b021Value = paraListBean.getParaValue();
                            break;
                        }
                    }
                }
                for (int i = 0; i < partList.size(); i++) {
                    BalanceRepairInfoBean.PartListBean partListBean = partList.get(i);
                    if (!b021Value.equals("1")) {
                        if ("辅料".equals(partListBean.getPartSort())) {
                            continue;
                        }
                    }
                    if (partListBean != null) {
                        // Parts use the same filters as jobs: a non-empty or null PartKind and
                        // package lines are skipped. The part discount applies with or without a
                        // card.
                        if (!"".equals(partListBean.getPartKind())) {
                            continue;
                        }
                        if ("套餐".equals(partListBean.getStatementKind())) {
                            continue;
                        }
                        if (partListBean.isDiscountMark() && !partListBean.isLockPrice()) {
                            // Example: part price 50, quantity 3, rate 0.8 gives 40 per unit and
                            // 120 in all, while allowPart grows by 150.
                            singlePartSum = CommonUtils.keepDoubleTwo2(partListBean.getDisPartPrice() * vipPartDiscount);
                            singlePartSum = singlePartSum * partListBean.getQty();
                            discountPartSum = discountPartSum + singlePartSum;
                            //折前金额
                            allowPart = allowPart + (partListBean.getDisPartPrice() * partListBean.getQty());
                        } else {
                            singlePartSum = partListBean.getDisPartPrice() * partListBean.getQty();
                            normalPartSum = normalPartSum + singlePartSum;
                        }
                    }
                }
            }
        }
        // These two fields feed the summary list and are read later by calcManagement, calTaxMoney
        // and calcTotalMoney.
        this.sumWorkFee = discountWorkSum + normalWorkSum;
        this.partCostD = discountPartSum + normalPartSum;

        // Walks the summary rows in list order. The 客付 row gets the recomputed work and part
        // costs; other rows keep their own; the 合计 row gets the running sums, so it only includes
        // rows listed before it. Example: 客付 work 300, part 120, another row work 50, then 合计 with
        // group 10 and other 5 gives work 350, part 120 and sum 485.
        if (sumTotalList != null && sumTotalList.size() > 0) {
            for (int i = 0; i < sumTotalList.size(); i++) {
                BalanceRepairInfoBean.SumTotalListBean sumTotalListBudget = sumTotalList.get(i);
                String totalType = sumTotalListBudget.getTotalType();
                // A null TotalType is handled like the other non-total rows.
                if ("客付".equals(totalType)) {
                    double groupCost = 0;
                    try {
                        groupCost = Double.parseDouble(sumTotalListBudget.getGroupCost());
                    } catch (Exception e) {
                    }
                    double otherCost = 0;
                    try {
                        otherCost = Double.parseDouble(sumTotalListBudget.getOtherCost());
                    } catch (Exception e) {
                    }

                    sumTotalListBudget.setWorkCost(CommonUtils.keepTwoDecimal2(this.sumWorkFee));
                    sumTotalListBudget.setPartCost(CommonUtils.keepTwoDecimal2(this.partCostD));
                    // The 客付 row's own group and other costs, each 0 when unparsable, are included
                    // in its sum.
                    sumTotalListBudget.setSumCost(CommonUtils.keepTwoDecimal2(this.sumWorkFee + this.partCostD + groupCost + otherCost));
                    partCostDSum2SumTotalList += this.partCostD;
                    workCostDSum2SumTotalList += this.sumWorkFee;
                } else if (!"合计".equals(totalType)) {
                    double partCostDouble = 0;
                    try {
                        partCostDouble = Double.parseDouble(sumTotalListBudget.getPartCost());
                    } catch (Exception e) {
                    }
                    partCostDSum2SumTotalList += partCostDouble;

                    double workCostDouble = 0;
                    try {
                        workCostDouble = Double.parseDouble(sumTotalListBudget.getWorkCost());
                    } catch (Exception e) {
                    }
                    workCostDSum2SumTotalList += workCostDouble;

                    try {
                        Double.parseDouble(sumTotalListBudget.getSumCost());
                    } catch (Exception e) {
                    }
                }
                // The group and other costs of the 合计 row become groupCostDSum and otherCostDSum,
                // 0 when unparsable; without a 合计 row both stay 0 from the reset above.
                if ("合计".equals(totalType)) {
                    try {
                        this.groupCostDSum = Double.parseDouble(sumTotalListBudget.getGroupCost());
                    } catch (Exception e) {
                        this.groupCostDSum = 0;
                    }
                    try {
                        this.otherCostDSum = Double.parseDouble(sumTotalListBudget.getOtherCost());
                    } catch (Exception e) {
                        this.otherCostDSum = 0;
                    }

                    sumTotalListBudget.setWorkCost(CommonUtils.keepTwoDecimal2(workCostDSum2SumTotalList));
                    sumTotalListBudget.setPartCost(CommonUtils.keepTwoDecimal2(partCostDSum2SumTotalList));
                    sumTotalListBudget.setSumCost(CommonUtils.keepTwoDecimal2(workCostDSum2SumTotalList + partCostDSum2SumTotalList + this.groupCostDSum + this.otherCostDSum));
                }
            }
        }

        // Refreshes row 1 with the updated rows.
        handleTwoHolder(twoHolder, sumTotalList);

        //折扣金额分类
        double d1 = allowWork * (1 - vipWorkHourSaleDiscuont);
        double d2 = allowPart * (1 - vipPartDiscount);
        // The discount shown is the undiscounted base times the share taken off. Example:
        // allowWork 200 at 0.9 gives 20, allowPart 150 at 0.8 gives 30, 50 in all.
        double discount = d1 + d2;
        threeHolder.discount.setText(CommonUtils.keepTwoDecimal2(discount));
        // Order matters: management uses the sums above, tax uses managementMoney, and the total
        // reads the tax text written by calTaxMoney; reordering would use stale values.
        calcManagement();
        calTaxMoney();
        calcTotalMoney();
    }

    /**
     * Labour and parts totals from the last calcVipSumInfo run; 0 before the first one.
     */
    double sumWorkFee = 0;
    double partCostD = 0;

    /**
     * 计算管理费
     */
    private void calcManagement() {
        // The fee rate is B203, 0 when missing or unparsable. Each component counts only when its
        // flag (B008 work less outsourcing, B009 parts, B010 outsourcing, B011 other costs) is not
        // "0"; a missing flag reads as "0", so it is left out. Example: work 350, outsourcing 50,
        // parts 120, other 5, rate 0.1, all flags "1": 30 + 12 + 5 + 0.5 = 47.5.
        double dB203 = 0;
        try {
            dB203 = Double.parseDouble(getParameterValue("B203"));
        } catch (Exception e) {
        }
        double d1 = sumWorkFee;
        double d2 = outsourcing;
        double d3 = partCostD;
        double d4 = outsourcing;
        double d6 = otherCostDSum;

        d1 = "0".equals(getParameterValue("B008")) ? 0 : (d1 - d2) * dB203;
        d3 = "0".equals(getParameterValue("B009")) ? 0 : d3 * dB203;
        d4 = "0".equals(getParameterValue("B010")) ? 0 : d4 * dB203;
        d6 = "0".equals(getParameterValue("B011")) ? 0 : d6 * dB203;
        managementMoney = d1 + d3 + d4 + d6;
        threeHolder.managementMoney.setText(CommonUtils.keepTwoDecimal2(managementMoney));
    }

    /**
     * Group and other costs from the 合计 summary row, set in calcVipSumInfo.
     */
    private double groupCostDSum = 0;
    private double otherCostDSum = 0;

    /**
     * 计算总额
     */
    private void calcTotalMoney() {
        // Reads the reduction, points money and tax back from their views, each 0 when empty or
        // unparsable. Example with work 350, parts 120, other 5, group 10, management 47.5 and tax
        // 39.75 from the examples in calcManagement and calTaxMoney, reduction 10 and points money
        // 2: total 560.25, and with the rounding right 0.25 is removed, leaving 560.
        try {
            amount = Double.parseDouble(threeHolder.amount.getText().toString());
        } catch (Exception e) {
            amount = 0;
        }
        try {
            integralGathering2 = Double.parseDouble(threeHolder.integralGathering2.getText().toString());
        } catch (Exception e) {
            integralGathering2 = 0;
        }
        double removeByTaxMoney = 0;
        try {
            removeByTaxMoney = Double.parseDouble(threeHolder.taxMoney.getText().toString());
        } catch (Exception e) {
        }
        double totalMoney = sumWorkFee + partCostD + otherCostDSum + groupCostDSum + managementMoney + removeByTaxMoney - amount - integralGathering2;
        double removeZero = calcRemoveZero(totalMoney);
        if (amountTotal != null) {
            amountTotal.setText(CommonUtils.keepTwoDecimal2(totalMoney - removeZero));
        }
    }

    /**
     * 计算抹零
     *
     * @param totalMoney 总金额
     */
    private double calcRemoveZero(double totalMoney) {
        // When getMenuRight returns true for "202165", the fractional part is dropped: 560.25
        // gives 0.25. Math.floor rounds down, so a negative total such as -2.3 gives 0.7 and a
        // shown total of -3. Without the right the rounding is 0. The rounding view is written
        // either way.
        double removeZero = 0;
        if (RequestDictionaries.getInstance().getMenuRight("202165")) {
            removeZero = totalMoney - Math.floor(totalMoney);
        }
        threeHolder.removeZero.setText(CommonUtils.keepTwoDecimal2(removeZero));
        return removeZero;
    }

    /**
     * 计算税点
     */
    private void calTaxMoney() {
        // B201 is the rate for outsourcing, other costs and management; the work and parts rates
        // come from the two editable views, each 0 when unparsable. A component is dropped only
        // when its flag (B004, B005, B006, B007, B409) is "1", so a missing flag keeps it, the
        // opposite sense to calcManagement. Example: work rate 0.06 on 350 - 50 gives 18, parts
        // 0.13 on 120 gives 15.6, B201 0.06 on outsourcing 50, other 5 and management 47.5 gives
        // 3, 0.3 and 2.85, 39.75 in all.
        double tax1 = 0;
        try {
            tax1 = Double.parseDouble(getParameterValue("B201"));
        } catch (Exception e) {
        }
        double tax2 = 0;
        try {
            tax2 = Double.parseDouble(threeHolder.workTax.getText().toString());
        } catch (Exception e) {
        }
        double tax3 = 0;
        try {
            tax3 = Double.parseDouble(threeHolder.materialsMoney.getText().toString());
        } catch (Exception e) {
        }
        double d6, d7, d8, d9, d10, d11;

        // 税额 = 工时、材料、协助工时、其他费用、管理费各自税额之和
        d6 = "1".equals(getParameterValue("B004")) ? 0 : tax2 * (sumWorkFee - outsourcing); //工时费
        d7 = "1".equals(getParameterValue("B005")) ? 0 : tax3 * partCostD; //材料费用
        d8 = "1".equals(getParameterValue("B006")) ? 0 : outsourcing * tax1; // 协助工时
        d9 = "1".equals(getParameterValue("B007")) ? 0 : otherCostDSum * tax1; // 其他费用
        // Uses managementMoney, so calcManagement must run before this.
        d10 = "1".equals(getParameterValue("B409")) ? 0 : tax1 * managementMoney; // 管理费
        d11 = d6 + d7 + d8 + d9 + d10;

        threeHolder.taxMoney.setText(CommonUtils.keepTwoDecimal2(d11));
    }

    /**
     * Null hides the points, card-function and remaining-points layouts. A non-null card shows
     * the card-function layout, the points layouts only for a score card, and updates the
     * checkboxes.
     */
    private void setVipInfo2(VipCardInfoBean vipInfo) {
        if (vipInfo == null) {
            threeHolder.integralLayout.setVisibility(View.GONE);
            threeHolder.cardFuncLayout.setVisibility(View.GONE);
            threeHolder.surplusIntegralLayout.setVisibility(View.GONE);
            return;
        }
        threeHolder.integralLayout.setVisibility(vipInfo.isScoreCard() ? View.VISIBLE : View.GONE);
        threeHolder.cardFuncLayout.setVisibility(View.VISIBLE);
        threeHolder.surplusIntegralLayout.setVisibility(vipInfo.isScoreCard() ? View.VISIBLE : View.GONE);
        // The checkboxes stay disabled and now reflect the loaded card instead of the bill's
        // flags.
        threeHolder.discountCheckBox.setEnabled(false);
        threeHolder.calculateTimes.setEnabled(false);
        threeHolder.integral.setEnabled(false);
        threeHolder.moneyStored.setEnabled(false);
        threeHolder.washCar.setEnabled(false);

        if (vipInfo.isDiscountCard()) {
            threeHolder.discountCheckBox.setChecked(true);
        } else {
            threeHolder.discountCheckBox.setChecked(false);
        }
        if (vipInfo.isConsumeCard()) {
            threeHolder.calculateTimes.setChecked(true);
        } else {
            threeHolder.calculateTimes.setChecked(false);
        }
        if (vipInfo.isScoreCard()) {
            threeHolder.integral.setChecked(true);
        } else {
            threeHolder.integral.setChecked(false);
        }
        if (vipInfo.isValueCard()) {
            threeHolder.moneyStored.setChecked(true);
        } else {
            threeHolder.moneyStored.setChecked(false);
        }
        if (vipInfo.isWashCard()) {
            threeHolder.washCar.setChecked(true);
        } else {
            threeHolder.washCar.setChecked(false);
        }
    }

    /**
     * Request body for GetVIPCardInfo; a JSONException is only printed and the partly filled
     * object is returned.
     */
    private JSONObject getTag2Json(String vipCardNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("VIPCardNo", vipCardNo);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 汇总费用
     *
     * @param holder
     * @param beans
     */
    private void handleTwoHolder(TwoHolder holder, List<BalanceRepairInfoBean.SumTotalListBean> beans) {
        // Does nothing while the holder has no adapter; the caller must pass a non-null holder.
        // The list is hidden while the data is swapped and shown again afterwards.
        if (holder.adapter != null) {
            if (holder.listView != null) {
                holder.listView.setVisibility(View.GONE);
            }
            holder.adapter.setData(beans);
            holder.adapter.notifyDataSetChanged();
            if (holder.listView != null) {
                holder.listView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置订单信息
     *
     * @param holder
     */
    private void handleOneHolder(OneHolder holder) {
        // Fills the plate and repair numbers; nothing is written while bean is null.
        if (bean != null) {
            holder.carNumber.setText(bean.getLogNo());
            holder.orderNumber.setText(bean.getRepairNo());
        }
    }

    /**
     * 设置对象
     */
    public void setData(BalanceRepairInfoBean bean) {
        // Only stores the bean and, when it carries a card number, starts the card-info request;
        // the rows are not rebound here. That response stores vipCardInfoBean and, if row 2 is
        // bound, may recompute the totals.
        this.bean = bean;
        if (bean != null) {
            if (bean.getVIPCardNo() != null && !"".equals(bean.getVIPCardNo())) {
                requestVIPInfo(bean.getVIPCardNo());
            }
        }
    }

    /**
     * 保存
     */
    public void saveClick() {
        // Saving needs the bean and rows 1 and 2 to have been bound, because the body is read from
        // the row 2 views.
        if (bean == null) return;
        if (twoHolder == null) return;
        if (threeHolder == null) return;
        saveBalanceRepairInfo();
    }

    /**
     * 保存接口
     */
    private void saveBalanceRepairInfo() {
        // Any response that reaches onResponse shows the success toast; its content is not read.
        JSONObject jsonObject = getSaveBalanceJson();
        RequestUtils.requestPost(tag, "SaveQuoteInfo", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (activity != null) {
                    activity.showToast("保存成功");
                }
            }
        });
    }

    /**
     * 结算请求参数
     *
     * @return
     */
    private JSONObject getSaveBalanceJson() {
        // Values are taken from the row 2 view texts, so what is sent is what is displayed. An
        // empty work or parts rate is sent as "1", empty money fields as "0", an empty RepairNo as
        // "0". Without a bean or row 2 the object is empty.
        JSONObject jsonObject = new JSONObject();
        if (bean == null) return jsonObject;
        //---------------------各种数据------------------------------
        if (threeHolder == null) return jsonObject;
        try {
            jsonObject.put("RepairNo", "".equals(bean.getRepairNo()) ? "0" : bean.getRepairNo());
            jsonObject.put("WorkDiscount", "".equals(threeHolder.workHourDiscount.getText().toString()) ?
                    "1" : threeHolder.workHourDiscount.getText().toString());
            jsonObject.put("PartDiscount", !"".equals(threeHolder.materialsDiscount.getText().toString()) ?
                    threeHolder.materialsDiscount.getText().toString() : "1");
            jsonObject.put("WorkTaxRate", "".equals(threeHolder.workTax.getText().toString()) ?
                    "0" : threeHolder.workTax.getText().toString());
            jsonObject.put("PartTaxRate", "".equals(threeHolder.materialsMoney.getText().toString()) ?
                    "0" : threeHolder.materialsMoney.getText().toString());
            jsonObject.put("ManageCost", "".equals(threeHolder.managementMoney.getText().toString()) ?
                    "0" : threeHolder.managementMoney.getText().toString());
            jsonObject.put("TaxCost", "".equals(threeHolder.taxMoney.getText().toString()) ?
                    "0" : threeHolder.taxMoney.getText().toString());
            jsonObject.put("CutCost", "".equals(threeHolder.amount.getText().toString()) ?
                    "0" : threeHolder.amount.getText().toString());
            jsonObject.put("CutChargeCost", !"".equals(threeHolder.removeZero.getText().toString()) ?
                    threeHolder.removeZero.getText().toString() : "0");
            jsonObject.put("CutReason", threeHolder.reason.getText().toString());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 结算接口
     *
     * @param isSubmit
     */
    public void submitOk(boolean isSubmit) {
        // Posts the same body as a save, to BalanceRepair. On a response, true calls submitOkBack
        // on the activity; false opens GatheringInfoActivity for this repair number and finishes
        // the activity. The decrypted response is not inspected.
        JSONObject jsonObject = getSaveBalanceJson();
        RequestUtils.requestPost(tag, "BalanceRepair", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                AesActivity.decrypt(response);
                if (activity != null && isSubmit) {
                    activity.submitOkBack();
                }
                if (!isSubmit) {
                    if (activity != null) {
                        Intent intent = new Intent(activity, GatheringInfoActivity.class);
                        intent.putExtra("RepairNo", bean.getRepairNo());
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
            }
        });
    }

    /**
     * 费用汇总列表及下次保养设置
     */
    class TwoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.next_maintenance)
        TextView nextMaintenance;
        @BindView(R.id.list_view)
        ListView listView;
        /**
         * Created in the constructor, so onBindViewHolder finds it non-null; handleTwoHolder feeds
         * it the summary rows.
         */
        CostAdapter adapter;

        TwoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The tap reads bean when clicked, so it needs setData to have supplied one; it passes
            // the repair number, mileage values, customer id and receive date to
            // NextMaintainSettingActivity.
            nextMaintenance.setOnClickListener(v -> {
                Intent intent = new Intent(context, NextMaintainSettingActivity.class);
                intent.putExtra("RepairNo", bean.getRepairNo());
                intent.putExtra("WalkDistance", bean.getMaintainDistance());
                intent.putExtra("XCustomerID", bean.getXCustomerID());
                intent.putExtra("MileageIn", String.valueOf(bean.getWalkDistance()));
                intent.putExtra("ReceiveDate", bean.getReceiveDate());
                context.startActivity(intent);
            });
            adapter = new CostAdapter(context);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 工单信息，车牌号，维修单号
     */
    class OneHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.car_number)
        TextView carNumber;
        @BindView(R.id.order_number)
        TextView orderNumber;

        OneHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 折扣、税费、会员卡及发票信息
     */
    class ThreeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discount_input)
        TextView discount;
        @BindView(R.id.give_integral)
        TextView giveIntegral;
        @BindView(R.id.work_hour_discount)
        TextView workHourDiscount;
        @BindView(R.id.materials_discount)
        TextView materialsDiscount;
        @BindView(R.id.work_tax)
        EditText workTax;
        @BindView(R.id.work_tax_layout)
        LinearLayout workTaxLayout;
        @BindView(R.id.materials_money)
        EditText materialsMoney;
        @BindView(R.id.materials_money_layout)
        LinearLayout materialsMoneyLayout;
        @BindView(R.id.management_money)
        TextView managementMoney;
        @BindView(R.id.tax_money)
        TextView taxMoney;
        @BindView(R.id.amount)
        EditText amount;
        @BindView(R.id.remove_zero)
        TextView removeZero;
        @BindView(R.id.reason)
        EditText reason;
        @BindView(R.id.ID_number)
        TextView IDNumber;
        @BindView(R.id.ID_image)
        ImageView IDImage;
        @BindView(R.id.discount)
        CheckBox discountCheckBox;
        @BindView(R.id.calculate_times)
        CheckBox calculateTimes;
        @BindView(R.id.integral)
        CheckBox integral;
        @BindView(R.id.money_stored)
        CheckBox moneyStored;
        @BindView(R.id.wash_car)
        CheckBox washCar;
        @BindView(R.id.integral_gathering1)
        EditText integralGathering1;
        @BindView(R.id.integral_gathering2)
        TextView integralGathering2;
        @BindView(R.id.surplus_integral)
        TextView surplusIntegral;
        @BindView(R.id.repair_factory_input)
        TextView repairFactoryInput;
        @BindView(R.id.repair_factory_image)
        ImageView repairFactoryImage;
        @BindView(R.id.insurance_company_input)
        TextView insuranceCompanyInput;
        @BindView(R.id.insurance_company_image)
        ImageView insuranceCompanyImage;
        @BindView(R.id.payment_type_input)
        TextView paymentTypeInput;
        @BindView(R.id.payment_type_image)
        ImageView paymentTypeImage;
        @BindView(R.id.invoice_type_input)
        TextView invoiceTypeInput;
        @BindView(R.id.invoice_type_image)
        ImageView invoiceTypeImage;
        @BindView(R.id.invoice_number)
        EditText invoiceNumber;
        @BindView(R.id.work_materials_layout)
        LinearLayout workMaterialsLayout;
        /**
         * Parallel lists kept by addWatcher and emptied by removeWatchers.
         */
        List<TextView> watchedViews = new ArrayList<>();
        List<TextWatcher> watchers = new ArrayList<>();
        @BindView(R.id.bill_date_image)
        ImageView billDateImage;
        @BindView(R.id.bill_date)
        TextView billDate;
        @BindView(R.id.card_func_layout)
        LinearLayout cardFuncLayout;
        @BindView(R.id.integral_layout)
        LinearLayout integralLayout;
        @BindView(R.id.surplus_integral_layout)
        LinearLayout surplusIntegralLayout;
        @BindView(R.id.layout)
        LinearLayout layout;

        ThreeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Hidden as soon as the holder is created; nothing else in this adapter changes its
            // visibility.
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * getParameterValue scans this list on every lookup, so a new list affects the next
     * calculation; existing views are not recalculated here.
     */
    public void setParameters(List<ResponseGetParameterBean> beans) {
        this.beans = beans;
    }

    /**
     * 取参数的值
     *
     * @param key
     * @return
     */
    private String getParameterValue(String key) {
        // Returns the value of the first entry whose ParaNo matches, skipping null entries, and
        // "0" when the list is null, empty or lacks the key.
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                ResponseGetParameterBean responseGetParameterBean = beans.get(i);
                if (responseGetParameterBean == null) continue;
                if (key.equals(responseGetParameterBean.getParaNo())) {
                    return responseGetParameterBean.getParaValue();
                }
            }
        }
        return "0";
    }

    /**
     * Must be called for the total to appear; until then calcTotalMoney updates only the rounding
     * view.
     */
    public void setTotalView(TextView amountTotal) {
        this.amountTotal = amountTotal;
    }

    private JSONObject getVIPCardListParameter(Context context, int xCustomerId, int vendorInno) {
        // Request body for GetVIPCardList: session values from SharedPreferences plus the customer
        // and vendor ids chosen by the caller.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("XCustomerID", xCustomerId);
            jsonObject.put("VendorInno", vendorInno);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Built in the constructor and reused for every bill-date tap.
     */
    private TimePickerDialog mDialogAll;

    private void timeDialog() {
        // The range spans 25 × 365 × 4 = 36500 days either side of now. The long cast on the first
        // factor keeps the product in long arithmetic: 25 × 365 days in milliseconds is already
        // 788,400,000,000, beyond the int maximum of 2,147,483,647.
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("时间选择器")
                .setCyclic(true)
                .setMinMillseconds(System.currentTimeMillis() - (long) 25 * 365 * 24 * 60 * 60 * 1000 * 4)
                .setMaxMillseconds(System.currentTimeMillis() + (long) 25 * 365 * 24 * 60 * 60 * 1000 * 4)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(context.getResources().getColor(R.color.home_round_progress_bar_blue))
                .setType(Type.ALL)
                .setWheelItemTextSize(16)
                .build();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Writes the chosen time, formatted by getDateToString, into the bill date view when row 2
        // is bound.
        String date = getDateToString(millseconds);
        if (threeHolder != null && threeHolder.billDate != null) {
            threeHolder.billDate.setText(date);
        }
    }

    private String getDateToString(long milSeconds) {
        Date date = new Date(milSeconds);
        // Formats with the default locale and time zone as year-month-day hour:minute:second in
        // 24-hour form.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * 显示数字输入框
     *
     * @param title    标题
     * @param number   初始值
     * @param listener
     */
    private NumberDialog showNumberDialog(String title, String number, NumberDialog.OnClickListener listener) {
        // Only builds the dialog; callers call show(). The right button runs the listener, and the
        // listeners in this adapter dismiss the dialog themselves.
        NumberDialog dialog = new NumberDialog(context);
        dialog.setTitleText("请输入" + title)
                .setNumber(number)
                .setLeftBtn("取消")
                .setRightBtn("确定", listener);
        return dialog;
    }
}
