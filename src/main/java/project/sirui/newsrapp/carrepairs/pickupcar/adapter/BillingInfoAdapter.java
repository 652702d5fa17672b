/*
 * Drives a fixed three-row RecyclerView for settling a repair order: row 0 shows vehicle and order
 * identifiers, row 1 lists cost subtotals through a CostAdapter, and row 2 holds discounts, tax
 * rates, member card, vendor, payment and invoice fields. The most recently bound holders are kept
 * in fields, and the calculation methods read and write the third row's views directly, so totals
 * can only be computed once that row is bound. calcVipSumInfo rebuilds labour and part totals from
 * the order's job and part lists, then chains the management fee, tax and final total, which goes
 * to a TextView supplied through setTotalView. Business switches come from the list given to
 * setParameters, and a missing code reads as "0". saveClick and submitOk pack the third row's
 * values into JSON, pass it through AesActivity.encrypt and post it to SaveBalance or
 * BalanceRepair.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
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
import project.sirui.newsrapp.carrepairs.pickupcar.BillingInfoActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.GatheringInfoActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.NextMaintainSettingActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.BalanceRepairInfoBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VehicleInfoBean;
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
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 类描述：结算
 */
public class BillingInfoAdapter extends RecyclerView.Adapter implements OnDateSetListener
{
    /**
     * Passed as the request tag to every RequestUtils call made in this adapter.
     */
    private String tag = BillingInfoAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    private Context context;
    /**
     * These constants equal the adapter positions 0, 1 and 2 through getItemViewType, so each row
     * has its own layout and holder class.
     */
    private static final int ONE_ITEM = 0;
    private static final int TWO_ITEM = 1;
    private static final int THREE_ITEM = 2;

    /**
     * Last holder bound for each row. Callbacks, calculations and saveClick act on these fields
     * rather than on a holder passed in, so they always point at whatever view RecyclerView bound
     * most recently.
     */
    private OneHolder oneHolder;
    private TwoHolder twoHolder;
    private ThreeHolder threeHolder;
    /**
     * Order being settled, set by setData. Rows two and three draw nothing from it, and no totals
     * are computed, until it is non-null.
     */
    BalanceRepairInfoBean bean;
    /**
     * Member card details from the latest GetVIPCardInfo reply. While it is null, calcVipSumInfo
     * takes the plain discount path and setVipInfo2 hides the card rows.
     */
    VipCardInfoBean vipCardInfoBean;
    private VehicleInfoBean vehicleInfo;
    /**
     * warrantyNo receives the id picked from the insurance company list, and manufacturerNo the id
     * picked from the warranty unit list. A value of 0 means nothing is chosen, and submitOk
     * refuses to settle with 0 when the order has items of the matching kind.
     */
    private int warrantyNo = 0;//选择的保险公司
    private int manufacturerNo = 0;//选择的保修单位
    private double workDiscount = 0;//工时折扣
    private double partDiscount = 0;//材料折扣
    private double outsourcing = 0;//外出救援
    private double allowWork = 0;//允折工时
    private double allowPart = 0;//允折材料
    private double managementMoney = 0;//管理费
    private double amount = 0;//优惠金额
    private double integralGathering2 = 0;//积分抵现
    BillingInfoActivity activity;
    /**
     * Post-discount labour and part subtotals, plus the package and other-charge sums taken from
     * the total row. calcVipSumInfo writes them, and the management fee, tax and grand total
     * calculations read them.
     */
    private double sumWorkFee = 0;
    private double partCostD = 0;
    private double groupCostDSum = 0;
    private double otherCostDSum = 0;
    /**
     * Parameter list from setParameters that getParameterValue searches. Every switch and default
     * rate used here comes from it.
     */
    private List<ResponseGetParameterBean> beans;

    //是否可以修改(待收款、结算)
    private String mType;
    /**
     * Database helpers created lazily on first use and then kept for later picker taps.
     */
    private VendorBeanUtils vendorBeanUtils;
    private InvoiceKindBeanUtils invoiceKindBeanUtils;
    private PayKindBeanUtils payKindBeanUtils;
    /**
     * Final-cost view owned by the screen. calcTotalMoney writes to it only after setTotalView has
     * supplied it.
     */
    private TextView amountTotal;
    /**
     * Total before the discount amount is taken off, as computed by calcTotalMoney. It is sent
     * unformatted as SumCost.
     */
    private double shouldPay;
    /**
     * Card list cached after the first GetVIPCardList reply. Only null triggers a new request, so
     * an empty reply keeps answering "no data" without fetching again.
     */
    private List<VipCard> vipCardList;
    /**
     * Built once in the constructor and reopened by the bill date button.
     */
    private TimePickerDialog mDialogAll;

    /**
     * The context must be a BillingInfoActivity, because it is cast and kept for toasts, the
     * fragment manager and navigation. The time picker is built here so the bill date button can
     * reuse it.
     */
    public BillingInfoAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        activity = (BillingInfoActivity) context;
        //初始化时间选择器
        timeDialog();
    }

    @Override
    public int getItemCount()
    {
        // The row count is always three, one row for each view type.
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // viewType only comes from getItemViewType, so just the three cases occur. Any other value
        // would return a null holder.
        RecyclerView.ViewHolder viewHolder = null;
        switch(viewType)
        {
            case ONE_ITEM:
                View oneHolderView = inflater.inflate(R.layout.billing_info_item_one, parent, false);
                viewHolder = new OneHolder(oneHolderView);
                break;
            case TWO_ITEM:
                View twoHolderView = inflater.inflate(R.layout.billing_info_item_two, parent, false);
                viewHolder = new TwoHolder(twoHolderView);
                break;
            case THREE_ITEM:
                View threeHolderView = inflater.inflate(R.layout.billing_info_item_three, parent, false);
                viewHolder = new ThreeHolder(threeHolderView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Each branch stores the holder in its field before filling it, and later callbacks and
        // calcVipSumInfo rely on that. The subtotal row is filled only once bean exists, and
        // calcVipSumInfo refills it whenever the totals are recomputed.
        if(holder instanceof OneHolder)
        {
            //获取当前的View
            oneHolder = (OneHolder) holder;
            //绑定数据
            handleOneHolder(oneHolder);
        } else if(holder instanceof TwoHolder)
        {
            twoHolder = (TwoHolder) holder;
            if(twoHolder.adapter != null && bean != null)
            {
                List<BalanceRepairInfoBean.SumTotalListBean> commonList = bean.getSumTotalList();
                handleTwoHolder(twoHolder, commonList);

            }
        } else if(holder instanceof ThreeHolder)
        {
            threeHolder = (ThreeHolder) holder;
            //绑定数据
            handleThreeHolder(threeHolder);
        }
    }

    /**
     * Registers the watcher and records the view and watcher at the same index in the holder's two
     * parallel lists, so removeWatchers can later detach exactly those pairs.
     */
    private void addWatcher(ThreeHolder holder, TextView view, TextWatcher watcher)
    {
        view.addTextChangedListener(watcher);
        holder.watchedViews.add(view);
        holder.watchers.add(watcher);
    }

    /**
     * Detaches every recorded watcher before a rebind. Without this, each bind of the same holder
     * would stack another copy of every listener, and a single text change would run the
     * calculations several times.
     */
    private void removeWatchers(ThreeHolder holder)
    {
        for(int i = 0; i < holder.watchers.size(); i++)
            holder.watchedViews.get(i).removeTextChangedListener(holder.watchers.get(i));
        holder.watchedViews.clear();
        holder.watchers.clear();
    }

    /**
     * Fills the third row from bean and wires all of its listeners. It does nothing until setData
     * has supplied an order.
     */
    private void handleThreeHolder(final ThreeHolder threeHolder)
    {
        if(bean != null)
        {
            // Old watchers are removed first so the setText calls below do not fire the previous
            // bind's calculations. setClearListeners is registered before the vendor and invoice
            // fields are filled, so their initial values already decide whether each clear icon
            // shows. The calculation watchers are added after their fields are set, so they stay
            // quiet while the row is populated.
            removeWatchers(threeHolder);
            //设置view的是否可编辑状态
            boolean canEdit = !isWaitReceivePayment();
            setViewEditStatus(canEdit, threeHolder);

            // When parameter B004 is "1", the labour tax row is hidden; when B005 is "1", the part
            // tax row is hidden. Their shared container is hidden only when both are "1". Missing
            // codes read "0" and keep the rows visible. calTaxMoney uses the same two codes to
            // zero the matching tax.
            if("1".equals(getParameterValue("B004")))
                threeHolder.workTaxLayout.setVisibility(View.GONE);
            else
                threeHolder.workTaxLayout.setVisibility(View.VISIBLE);
            if("1".equals(getParameterValue("B005")))
                threeHolder.materialsMoneyLayout.setVisibility(View.GONE);
            else
                threeHolder.materialsMoneyLayout.setVisibility(View.VISIBLE);
            if("1".equals(getParameterValue("B004")) && "1".equals(getParameterValue("B005")))
                threeHolder.workMaterialsLayout.setVisibility(View.GONE);
            else
                threeHolder.workMaterialsLayout.setVisibility(View.VISIBLE);
            //设置或取消监听事件---因为特殊，单独写
            setClearListeners(threeHolder);
            // The points row starts hidden. setVipInfo2 or requestVIPInfo shows it again only for
            // a card whose record says it is a points card, or once a card lookup reply arrives.
            threeHolder.integralLayout.setVisibility(View.GONE);
            threeHolder.discount.setText(CommonUtils.keepTwoDecimal2(bean.getDiscountCost()));
            threeHolder.giveIntegral.setText(CommonUtils.keepTwoDecimal2(bean.getGiveScore()));
            // The order's stored discounts fill both the fields and the on-screen discount rates.
            workDiscount = bean.getWorkDiscountB();
            threeHolder.workHourDiscount.setText(CommonUtils.keepTwoDecimal2(workDiscount));
            partDiscount = bean.getPartDiscountB();
            threeHolder.materialsDiscount.setText(CommonUtils.keepTwoDecimal2(partDiscount));
            // A stored rate of zero or less is replaced by the raw B201 parameter text, so an
            // order without its own rate shows the default rate, or "0" if B201 is absent.
            if(bean.getWorkTaxRate() > 0)
                threeHolder.workTax.setText(CommonUtils.keepTwoDecimal2(bean.getWorkTaxRate()));
            else
                threeHolder.workTax.setText(getParameterValue("B201"));
            if(bean.getPartTaxRate() > 0)
                threeHolder.materialsMoney.setText(CommonUtils.keepTwoDecimal2(bean.getPartTaxRate()));
            else
                threeHolder.materialsMoney.setText(getParameterValue("B201"));
            threeHolder.managementMoney.setText(CommonUtils.keepTwoDecimal2(bean.getManageCost()));
            threeHolder.taxMoney.setText(CommonUtils.keepTwoDecimal2(bean.getTaxCost()));
            threeHolder.amount.setText(CommonUtils.keepTwoDecimal2(bean.getCutCost()));
            threeHolder.removeZero.setText(CommonUtils.keepTwoDecimal2(bean.getCutChargeCost()));
            threeHolder.reason.setText(bean.getCutReason());
            threeHolder.IDNumber.setText(bean.getVIPCardNo());
            // The card feature row is shown only when the order carries a card number. setVipFunc
            // ticks the boxes from the order's own flags, and setVipInfo2 can later overwrite them
            // with the looked-up card's flags.
            if("".equals(bean.getVIPCardNo()) || bean.getVIPCardNo() == null)
                threeHolder.cardFuncLayout.setVisibility(View.GONE);
            else
                threeHolder.cardFuncLayout.setVisibility(View.VISIBLE);
            setVipFunc(threeHolder);

            threeHolder.surplusIntegral.setText(CommonUtils.keepTwoDecimal2(bean.getRemaindScore()));
            // Vendor names are shown from the order while their ids are copied into manufacturerNo
            // and warrantyNo. Saving without touching the pickers therefore sends the order's
            // existing vendors back.
            threeHolder.repairFactoryInput.setText(bean.getWarranty());//保修
            //保修单位的id
            manufacturerNo = bean.getWarrantyVendorInno();
            threeHolder.insuranceCompanyInput.setText(bean.getInsurer());//保险
            //保险公司的id
            warrantyNo = bean.getInsureVendorInNo();
            //支付方式
            if(!"".equals(bean.getPayType()) && bean.getPayType() != null)
                threeHolder.paymentTypeInput.setText(bean.getPayType());
            else
                threeHolder.paymentTypeInput.setText("现金");
            // An empty stored date is replaced with the current time from
            // CommonUtils.getCurrentTime2. Both the date picker and a save can replace it later.
            threeHolder.billDate.setText(TextUtils.isEmpty(bean.getBalanceDate()) ? CommonUtils.getCurrentTime2()
                    : bean.getBalanceDate());
            threeHolder.invoiceTypeInput.setText(bean.getBillType());
            threeHolder.invoiceNumber.setText(bean.getBillNo());
            //积分兑现
            threeHolder.integralGathering1.setText(String.format("%d", bean.getScore()));
            //积分抵现
            threeHolder.integralGathering2.setText(CommonUtils.keepTwoDecimal2(bean.getScoreBalance()));
            //监听
            addWatcher(threeHolder, threeHolder.integralGathering1, new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                    // Converts points typed into integralGathering1 into cash. An entry above the
                    // remaining points in surplusIntegral is clamped to that balance, then
                    // multiplied by parameter B205. For example, with 500 points left, B205 at
                    // 0.01 and 800 typed, the field resets to 500.00 and the cash field shows
                    // 5.00. Unparsable remaining points count as 0, and unparsable input writes
                    // "0" to the cash field. The final total is recomputed every time.
                    double sydd = 0;//剩余抵现
                    try
                    {
                        sydd = Double.parseDouble(threeHolder.surplusIntegral.getText().toString());
                    } catch(Exception e)
                    {
                    }
                    double integralGathering = 0;
                    try
                    {
                        integralGathering = Double.parseDouble(charSequence.toString());
                        if(integralGathering > sydd)
                        {
                            threeHolder.integralGathering1.setText(CommonUtils.keepTwoDecimal2(sydd));
                            integralGathering = sydd;
                        }
                        double B205 = Double.parseDouble(getParameterValue("B205"));//积分抵现率
                        threeHolder.integralGathering2.setText(CommonUtils.keepTwoDecimal2(integralGathering * B205));
                    } catch(Exception e)
                    {
                        threeHolder.integralGathering2.setText("0");
                    }
                    calcTotalMoney();
                }

                @Override
                public void afterTextChanged(Editable editable)
                {

                }
            });
            //卡号监听
            addWatcher(threeHolder, threeHolder.IDNumber, new TextWatcher()
            {
                // This card number watcher has empty bodies. It is registered only through
                // addWatcher, so removeWatchers tracks it together with the others.
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                }

                @Override
                public void afterTextChanged(Editable editable)
                {

                }
            });
            //选择卡号
            threeHolder.IDImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The card list is fetched once and cached in vipCardList, and later taps
                    // reuse it. When parameter B020 is "0", the request sends customer and vendor
                    // id 0; otherwise it sends the order's customer and vendor ids.
                    if(vipCardList == null)
                    {
                        JSONObject jsonObject;
                        if("0".equals(getParameterValue("B020")))
                            jsonObject = getVIPCardListParameter(context, 0, 0);
                        else
                            jsonObject = getVIPCardListParameter(context, bean.getXCustomerID(), bean.getVendorInno());
                        RequestUtils.requestGet(tag, "GetVIPCardList", AesActivity.encrypt(jsonObject.toString()), new StringCallback()
                        {
                            @Override
                            public void onResponse(String response, int id)
                            {
                                // The reply is decrypted, parsed as a list of VipCard with Gson,
                                // and shown as a picker through getVipCardList.
                                String json = AesActivity.decrypt(response);
                                vipCardList = new Gson().fromJson(json, new TypeToken<ArrayList<VipCard>>() {}
                                        .getType());
                                getVipCardList(threeHolder);
                            }
                        });
                    } else getVipCardList(threeHolder);
                }
            });
            //保修单位
            threeHolder.repairFactoryImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Vendors of type 5 are read from the local store for the current CorpID and
                    // ZTName. Picking one shows its name and stores its id in manufacturerNo. An
                    // empty result only shows a toast and opens no picker.
                    if(vendorBeanUtils == null)
                    {
                        vendorBeanUtils = new VendorBeanUtils();
                    }
                    final List<VendorBean> vendorList = vendorBeanUtils.getInsuranceCompany(5, SharedPreferencesUtil
                                    .getData(context, "CorpID", ""),
                            SharedPreferencesUtil.getData(context, "ZTName", "").toString());
                    final List<String> strings = new ArrayList<>();
                    for(int i = 0; i < vendorList.size(); i++)
                    {
                        strings.add(vendorList.get(i).getNameC());
                    }
                    if(strings.size() == 0)
                    {
                        Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final String[] strings1 = strings.toArray(new String[strings.size()]);

                    // position indexes both the name array and vendorList. The two stay aligned
                    // because the names were copied in list order.
                    BottomPopView.getInstance().bottomPopupWindow(context, strings1, threeHolder.repairFactoryImage, (view1, parent, position, id, popup) -> {
                        threeHolder.repairFactoryInput.setText(strings1[position]);
                        VendorBean vendorBean = vendorList.get(position);
                        manufacturerNo = vendorBean.getVendorinno();
                        if(popup != null)popup.dismiss();
                    });
                }
            });
            //保险公司
            threeHolder.insuranceCompanyImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Same flow as the warranty picker, but it uses vendor type 6 and stores the
                    // chosen id in warrantyNo.
                    if(vendorBeanUtils == null)
                    {
                        vendorBeanUtils = new VendorBeanUtils();
                    }
                    final List<VendorBean> vendorList = vendorBeanUtils.getInsuranceCompany(6, SharedPreferencesUtil
                                    .getData(context, "CorpID", ""),
                            SharedPreferencesUtil.getData(context, "ZTName", "").toString());
                    final List<String> strings = new ArrayList<>();
                    for(int i = 0; i < vendorList.size(); i++)
                    {
                        strings.add(vendorList.get(i).getNameC());
                    }
                    if(strings.size() == 0)
                    {
                        Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final String[] strings1 = strings.toArray(new String[strings.size()]);
                    BottomPopView.getInstance().bottomPopupWindow(context, strings1, threeHolder.insuranceCompanyImage, (view1, parent, position, id, popup) -> {
                        threeHolder.insuranceCompanyInput.setText(strings1[position]);
                        VendorBean vendorBean = vendorList.get(position);
                        warrantyNo = vendorBean.getVendorinno();
                        if(popup != null)popup.dismiss();
                    });
                }
            });
            //付款方式
            threeHolder.paymentTypeImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Choices come from getPayKind. Picking one only sets the text, which is sent
                    // as PayType on save.
                    final List<String> strings = getPayKind();
                    final String[] strings1 = strings.toArray(new String[strings.size()]);
                    BottomPopView.getInstance().bottomPopupWindow(context, strings1, threeHolder.paymentTypeImage, (view1, parent, position, id, popup) -> {
                        threeHolder.paymentTypeInput.setText(strings1[position]);
                        if(popup != null)popup.dismiss();
                    });
                }
            });
            //发票类型
            threeHolder.invoiceTypeImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Choices come from getInvoiceCode. The chosen text is sent as BillType, and
                    // the clear icon from setClearListeners can blank it again.
                    final List<String> strings = getInvoiceCode();
                    final String[] strings1 = strings.toArray(new String[strings.size()]);
                    BottomPopView.getInstance().bottomPopupWindow(context, strings1, threeHolder.invoiceTypeImage, (view1, parent, position, id, popup) -> {
                        threeHolder.invoiceTypeInput.setText(strings1[position]);
                        if(popup != null)popup.dismiss();
                    });
                }
            });
            //工时选择折扣
            threeHolder.workHourDiscount.setOnClickListener(view -> showNumberDialog("工时折扣", threeHolder.workHourDiscount.getText().toString(), new NumberDialog.OnClickListener()
            {
                @Override
                public void onClick(View v, NumberDialog dialog) {
                    // The typed value is shown with two decimals and raised to parameter B020 when
                    // it is lower. For example, 0.5 with B020 at 0.8 becomes 0.80; with B020
                    // absent the floor is 0. An empty entry resets to 1. Any other unparsable
                    // entry shows a toast and returns before dismiss, so the dialog stays open.
                    String number = dialog.getNumberStr();
                    double wfp = 0;
                    try {
                        wfp = Double.parseDouble(number);
                        threeHolder.workHourDiscount.setText(CommonUtils.keepTwoDecimal2(wfp));
                        double B020 = Double.parseDouble(getParameterValue("B020"));
                        if(wfp < B020)
                        {
                            threeHolder.workHourDiscount.setText(CommonUtils.keepTwoDecimal2(B020));
                        }
                    } catch(Exception e)
                    {
                        if(TextUtils.isEmpty(number))
                        {
                            threeHolder.workHourDiscount.setText("1");
                        } else
                        {
                            activity.showToast("折扣率有误，请重新输入");
                            return;
                        }
                    }
                    dialog.dismiss();
                }
            }).show());

            //材料选择折扣
            threeHolder.materialsDiscount.setOnClickListener(view -> showNumberDialog("材料折扣", threeHolder.materialsDiscount.getText().toString(), new NumberDialog.OnClickListener()
            {
                @Override
                public void onClick(View v, NumberDialog dialog) {
                    // Follows the same rules as the labour dialog: two decimals, a floor at B020,
                    // empty means 1, and bad input keeps the dialog open with a toast.
                    String number = dialog.getNumberStr();
                    double bfp = 0;
                    try {
                        bfp = Double.parseDouble(number);
                        threeHolder.materialsDiscount.setText(CommonUtils.keepTwoDecimal2(bfp));
                        double B020 = Double.parseDouble(getParameterValue("B020"));
                        if(bfp < B020)
                        {
                            threeHolder.materialsDiscount.setText(CommonUtils.keepTwoDecimal2(B020));
                        }
                    } catch(Exception e) {
                        if(TextUtils.isEmpty(number)) {
                            threeHolder.materialsDiscount.setText("1");
                        } else {
                            activity.showToast("折扣率有误，请重新输入");
                            return;
                        }
                    }
                    dialog.dismiss();
                }
            }).show());

            threeHolder.billDateImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Changing the bill date requires menu right 202129. The picked time arrives
                    // in onDateSet.
                    if(RequestDictionaries.getInstance().getMenuRight("202129"))
                        mDialogAll.show(activity.getSupportFragmentManager(), "all");
                    else
                        activity.showToast("您没有修改权限！");
                }
            });
            //优惠金额
            addWatcher(threeHolder, threeHolder.amount, new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                }

                // Any edit to the discount amount, with unparsable text counted as 0, recomputes
                // the final total. calcTotalMoney rereads the field itself anyway.
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                    try
                    {
                        amount = Double.parseDouble(charSequence.toString());
                    } catch(Exception e)
                    {
                        amount = 0;
                    }
                    calcTotalMoney();
                }

                @Override
                public void afterTextChanged(Editable editable)
                {

                }
            });
            //工时税率
            addWatcher(threeHolder, threeHolder.workTax, new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                }

                // Editing either tax rate reruns calTaxMoney, which reads both rate fields again
                // and rewrites taxMoney.
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                    calTaxMoney();
                }

                @Override
                public void afterTextChanged(Editable editable)
                {

                }
            });
            //材料税率
            addWatcher(threeHolder, threeHolder.materialsMoney, new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                    calTaxMoney();
                }

                @Override
                public void afterTextChanged(Editable editable)
                {

                }
            });
            //如果有会员卡的计算--没有就直接执行下面的
            setVipInfo2(vipCardInfoBean);

            // Totals are computed last, using the order's own discounts and whatever card details
            // are already held. Each bind therefore recomputes from the job and part lists instead
            // of reusing stored subtotals.
            double partDiscountB = bean.getPartDiscountB();
            double workDiscountB = bean.getWorkDiscountB();
            calcVipSumInfo(vipCardInfoBean, partDiscountB, workDiscountB);
        }
    }

    /**
     * Each clear icon shows only while its field has text and the order is not awaiting payment.
     * Tapping an icon blanks its field, and for the two vendor fields it also resets the stored id
     * to 0, so submitOk treats that vendor as unselected. The payment type icon is hidden and gets
     * no click action.
     */
    private void setClearListeners(final ThreeHolder holder)
    {
        addWatcher(holder, holder.repairFactoryInput, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if(!isWaitReceivePayment() && !TextUtils.isEmpty(s.toString()))
                {
                    holder.iv_clear_repair_factory.setVisibility(View.VISIBLE);
                } else
                {
                    holder.iv_clear_repair_factory.setVisibility(View.INVISIBLE);
                }
            }
        });
        addWatcher(holder, holder.insuranceCompanyInput, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if(!isWaitReceivePayment() && !TextUtils.isEmpty(s.toString()))
                {
                    holder.iv_clear_insurance_company.setVisibility(View.VISIBLE);
                } else
                {
                    holder.iv_clear_insurance_company.setVisibility(View.INVISIBLE);
                }
            }
        });
        holder.iv_clear_payment_type.setVisibility(View.INVISIBLE);
        addWatcher(holder, holder.invoiceTypeInput, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if(!isWaitReceivePayment() && !TextUtils.isEmpty(s.toString()))
                {
                    holder.iv_clear_invoice_type.setVisibility(View.VISIBLE);
                } else
                {
                    holder.iv_clear_invoice_type.setVisibility(View.INVISIBLE);
                }
            }
        });
        holder.iv_clear_repair_factory.setOnClickListener((view) -> {
            holder.repairFactoryInput.setText("");
            manufacturerNo = 0;
        });
        holder.iv_clear_insurance_company.setOnClickListener((view) -> {
            holder.insuranceCompanyInput.setText("");
            warrantyNo = 0;
        });
        holder.iv_clear_invoice_type.setOnClickListener((view) -> holder.invoiceTypeInput.setText(""));
    }

    /**
     * 提示框
     *
     * @param name  名称
     * @param value 值
     */
    private NumberDialog showNumberDialog(String name, String value, NumberDialog.OnClickListener NumberDialog) {
        // Builds the dialog without showing it, so callers chain show(). The right button runs the
        // given listener, and that listener decides whether to dismiss.
        return new NumberDialog(context).setTitleText("请输入" + name)
                .setNumber(value)
                .setLeftBtn("取消")
                .setRightBtn("确定", NumberDialog);
    }

    /**
     * 设置会员卡上的功能---对应有/没有有两种
     *
     * @param holder
     */
    private void setVipFunc(ThreeHolder holder)
    {
        //查询会员卡设置
        holder.discountCheckBox.setEnabled(false);//会员折扣
        // The card feature boxes are display-only: they are disabled here and then ticked from the
        // order's stored card flags.
        holder.calculateTimes.setEnabled(false);//计次消费
        holder.integral.setEnabled(false);//积分卡
        holder.moneyStored.setEnabled(false);//储值卡
        holder.washCar.setEnabled(false);//洗车卡
        if(bean.isBDiscountCard())
        {
            holder.discountCheckBox.setChecked(true);
        } else
        {
            holder.discountCheckBox.setChecked(false);
        }
        if(bean.isBConsumeCard())
        {
            holder.calculateTimes.setChecked(true);
        } else
        {
            holder.calculateTimes.setChecked(false);
        }
        if(bean.isBScoreCard())
        {
            holder.integral.setChecked(true);
        } else
        {
            holder.integral.setChecked(false);
        }
        if(bean.isBValueCard())
        {
            holder.moneyStored.setChecked(true);
        } else
        {
            holder.moneyStored.setChecked(false);
        }
        if(bean.isBWashCard())
        {
            holder.washCar.setChecked(true);
        } else
        {
            holder.washCar.setChecked(false);
        }
    }

    /**
     * Reads invoice kinds for the current ZTName from the local store and skips null entries. An
     * empty result opens an empty picker.
     */
    private List<String> getInvoiceCode()
    {
        if(invoiceKindBeanUtils == null)
        {
            invoiceKindBeanUtils = new InvoiceKindBeanUtils();
        }
        List<String> list = new ArrayList<>();
        List<InvoiceKindBean> invoiceKindBeans = invoiceKindBeanUtils.queryAllInvoiceKindBean(SharedPreferencesUtil
                .getData(context, "ZTName", ""));
        for(int i = 0; i < invoiceKindBeans.size(); i++)
        {
            if(invoiceKindBeans.get(i) != null)
            {
                list.add(invoiceKindBeans.get(i).getName());
            }
        }
        return list;
    }

    /**
     * Same lookup for payment kinds, but null entries and the six kinds named in the condition are
     * dropped, so those names never appear in the payment picker.
     */
    private List<String> getPayKind()
    {
        if(payKindBeanUtils == null)
        {
            payKindBeanUtils = new PayKindBeanUtils();
        }
        List<String> list = new ArrayList<>();
        List<PayKindBean> payKindBeans = payKindBeanUtils.queryAllPayKindBean(SharedPreferencesUtil
                .getData(context, "ZTName", ""));
        for(int i = 0; i < payKindBeans.size(); i++)
        {
            PayKindBean payKindBean = payKindBeans.get(i);
            if(payKindBean != null
                    && (!"量子金贷".equals(payKindBeans.get(i).getName()) && !"储值卡".equals(payKindBeans.get(i)
                    .getName()))
                    && (!"代收".equals(payKindBeans.get(i).getName()) && !"洗车卡".equals(payKindBeans.get(i).getName()))
                    && (!"预收款".equals(payKindBeans.get(i).getName()) && !"预付款".equals(payKindBeans.get(i).getName())))
            {
                list.add(payKindBean.getName());
            }
        }
        return list;
    }

    /**
     * 获取会员卡列表
     */
    private void getVipCardList(final ThreeHolder holder)
    {
        // An empty or missing list only shows a toast. Picking a card shows its number and points,
        // then looks the card up with requestVIPInfo, whose reply drives the discount fields and
        // totals.
        if(vipCardList == null || vipCardList.size() == 0)
        {
            Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> list = new ArrayList<>();
        for(int i = 0; i < vipCardList.size(); i++)
        {
            list.add(vipCardList.get(i).getCardNo());
        }
        final String[] strings = list.toArray(new String[list.size()]);
        BottomPopView.getInstance().bottomPopupWindow(context, strings, holder.IDImage, (view1, parent, position, id, popup) -> {
            holder.cardFuncLayout.setVisibility(View.VISIBLE);
            holder.IDNumber.setText(strings[position]);
            //获取会员卡上积分
            VipCard vipCard = vipCardList.get(position);
            holder.surplusIntegral.setText(String.format(Locale.getDefault(), "%d", vipCard
                    .getScore()));//剩余积分

            if(popup != null)popup.dismiss();
            requestVIPInfo(vipCard.getCardNo());//获取会员卡信息
        });
    }

    /**
     * 根据会员卡ID，添加会员卡折扣
     *
     * @param VIPCardNo
     */
    private void requestVIPInfo(String VIPCardNo)
    {
        // Requests GetVIPCardInfo for the card and keeps the reply in vipCardInfoBean. If parsing
        // gives null, the view is left untouched. The callback writes through the threeHolder
        // field, so the third row must already be bound when the reply arrives.
        JSONObject jsonObject = getTag2Json(VIPCardNo);
        RequestUtils.requestGet(tag, "GetVIPCardInfo", AesActivity.encrypt(jsonObject.toString()), new StringCallback()
        {
            @Override
            public void onResponse(String response, int id)
            {
                String json = AesActivity.decrypt(response);
                vipCardInfoBean = new Gson().fromJson(json, new TypeToken<VipCardInfoBean>() {}.getType());
                if(vipCardInfoBean == null) return;
                //处理会员相关的view，数据
                threeHolder.integralLayout.setVisibility(View.VISIBLE);
                threeHolder.cardFuncLayout.setVisibility(View.VISIBLE);
                threeHolder.surplusIntegralLayout.setVisibility(View.VISIBLE);
                setVipInfo2(vipCardInfoBean);//设置会员卡信息设置
                //当会员卡上有折扣时----需要在工时和材料各折扣基础上叠加折扣
                if(vipCardInfoBean.isDiscountCard())
                {
                    // A discount card locks both discount fields to the card's rates and
                    // recomputes with them. Otherwise the fields are unlocked, restored to the
                    // order's rates and recomputed with those. In both cases calcVipSumInfo
                    // receives the card, so count-consume jobs still add nothing.
                    threeHolder.workHourDiscount.setEnabled(false);
                    threeHolder.materialsDiscount.setEnabled(false);
                    threeHolder.workHourDiscount.setText(CommonUtils.keepTwoDecimal2(vipCardInfoBean.getWorkDiscount()));
                    threeHolder.materialsDiscount.setText(CommonUtils.keepTwoDecimal2(vipCardInfoBean.getPartDiscount()));
                    //计算
                    double partDiscount = vipCardInfoBean.getPartDiscount();//材料折扣
                    double workDiscount = vipCardInfoBean.getWorkDiscount();//工时折扣
                    calcVipSumInfo(vipCardInfoBean, partDiscount, workDiscount);
                } else
                {
                    threeHolder.workHourDiscount.setEnabled(true);
                    threeHolder.materialsDiscount.setEnabled(true);
                    //会员卡没有折扣
                    threeHolder.workHourDiscount.setText(CommonUtils.keepTwoDecimal2(bean.getWorkDiscountB()));
                    threeHolder.materialsDiscount.setText(CommonUtils.keepTwoDecimal2(bean.getPartDiscountB()));
                    //计算
                    double workDiscountB = bean.getWorkDiscountB();
                    double partDiscountB = bean.getPartDiscountB();
                    calcVipSumInfo(vipCardInfoBean, partDiscountB, workDiscountB);
                }
            }
        });

    }

    /**
     * 当有会员卡时，计算各个数据信息（参数会有的）
     *
     * @param vipCardInfoBean
     */
    final void calcVipSumInfo(VipCardInfoBean vipCardInfoBean, double partDiscount, double workDiscount)
    {
        //初始化数据
        sumWorkFee = 0;
        // Resets every running figure first so repeated calls do not accumulate. Job and part
        // lines are then split into discounted and full-price sums, and the customer-paid and
        // total rows of the subtotal list are rewritten. Last come the member discount, management
        // fee, tax and grand total, in that order, because each step reads what the previous one
        // wrote.
        partCostD = 0;
        groupCostDSum = 0;
        otherCostDSum = 0;
        managementMoney = 0;
        outsourcing = 0;
        amount = 0;
        integralGathering2 = 0;
        allowWork = 0;
        allowPart = 0;
        List<BalanceRepairInfoBean.JobListBean> jobList = bean.getJobList();//作业
        List<BalanceRepairInfoBean.PartListBean> partList = bean.getPartList();//零件
        List<BalanceRepairInfoBean.SumTotalListBean> sumTotalList = bean.getSumTotalList();//合计
        double _sumWorkFee = 0;
        double _workDiscount = 0;
        double _partCostD = 0;
        double _partDiscount = 0;
        if(jobList != null && jobList.size() > 0)//作业
        {
            for(int i = 0; i < jobList.size(); i++)
            {
                BalanceRepairInfoBean.JobListBean listBean = jobList.get(i);
                if(listBean == null)continue;
                // Only jobs with an empty job kind that are not package (套餐) lines are counted in
                // the labour sums here.
                if("".equals(listBean.getJobKind()) && !"套餐".equals(listBean.getStatementKind()))
                {
                    //是否计次
                    List<String> statementTimesNo = new ArrayList<>();
                    // With a count-consume card, a job is collected as counted when its number
                    // matches an entry in the card's consume list.
                    if(vipCardInfoBean != null && vipCardInfoBean.isConsumeCard())
                    {
                        List<VipCardInfoBean.ConsumeListBean> consumeList = vipCardInfoBean.getConsumeList();
                        if(consumeList != null && consumeList.size() > 0)
                        {
                            for(int j = 0; j < consumeList.size(); j++)
                            {
                                VipCardInfoBean.ConsumeListBean consumeListBean = consumeList.get(j);
                                String jobNo = listBean.getJobNo();//作业编号
                                String jobNo1 = consumeListBean.getJobNo();//计次作业
                                if(jobNo.equals(jobNo1))
                                {
                                    statementTimesNo.add(jobNo);
                                }
                            }
                        }
                    }
                    // Card path: counted jobs add nothing. Other jobs that allow a discount and
                    // are not price-locked add the discounted unit price, first passed through
                    // CommonUtils.keepDoubleTwo2, times hours. For example, price 100, 2 hours and
                    // discount 0.9 add 180 and record 200 in allowWork. Locked or non-discountable
                    // jobs add full price to _sumWorkFee.
                    if(vipCardInfoBean != null && (vipCardInfoBean.isDiscountCard() || statementTimesNo.size() > 0))
                    {
                        //(工时折扣 *原工时单价 *工时)
                        boolean isTimes = false;
                        for(int j = 0; j < statementTimesNo.size(); j++)
                        {
                            if(listBean.getJobNo().equals(statementTimesNo.get(j)))
                            {
                                _workDiscount += 0;
                                isTimes = true;
                            }
                        }
                        if(!isTimes)
                        {
                            if(listBean.isBDisCount() && !listBean.isLockPrice())
                            {
                                double workOriPrice = CommonUtils.keepDoubleTwo2(workDiscount * listBean
                                        .getWorkOriPrice());//原工时单价
                                double appWorkHour = listBean.getAppWorkHour();//工时
                                _workDiscount += workOriPrice * appWorkHour;//打折时候
                                allowWork += listBean.getWorkOriPrice() * listBean.getAppWorkHour();//记录打折部分--以备计算会员卡折扣
                            } else
                            {
                                double workOriPrice = listBean.getWorkOriPrice();//原工时单价
                                double appWorkHour = listBean.getAppWorkHour();//工时
                                _sumWorkFee += workOriPrice * appWorkHour;//没有打折时候
                            }
                        }
                    } else
                    {
                        // This branch runs when there is no card, or the card neither discounts
                        // nor covers this job. It makes the same split, but the discounted unit
                        // price is multiplied without passing through keepDoubleTwo2 first.
                        if(listBean.isBDisCount() && !listBean.isLockPrice())
                        {
                            double workOriPrice = listBean.getWorkOriPrice();//原工时单价
                            double appWorkHour = listBean.getAppWorkHour();//工时
                            _workDiscount += (workDiscount * workOriPrice * appWorkHour);//打折时候
                            allowWork += listBean.getWorkOriPrice() * listBean.getAppWorkHour();//记录打折部分--以备计算会员卡折扣
                        } else
                        {
                            double workOriPrice = listBean.getWorkOriPrice();//原工时单价
                            double appWorkHour = listBean.getAppWorkHour();//工时
                            _sumWorkFee += workOriPrice * appWorkHour;//没有打折时候
                        }
                    }
                    //外出救援
                    if(listBean.isBHelpOut())
                    {
                        outsourcing += (listBean.getWorkOriPrice() * listBean.getAppWorkHour() * workDiscount);
                    }
                }
            }
        }
        // Parameter B021 is read from the order's own parameter list, not from the list given to
        // setParameters, and defaults to "1". When it is anything else, parts sorted as auxiliary
        // material (辅料) are left out of the part totals.
        if(partList != null && partList.size() > 0)//零件的
        {
            //如果零件的辅料禁用了，那么在这里也应该禁用辅料的计算
            List<BalanceRepairInfoBean.ParaListBean> paraList = bean.getParaList();
            String B021 = "1";//参数B021 禁用辅料为0 ，启用为1
            for(int i = 0; i < paraList.size(); i++)
            {
                BalanceRepairInfoBean.ParaListBean paraListBean = paraList.get(i);
                if(paraListBean != null
                        && "B021".equals(paraListBean.getParaNo()))
                {
                    B021 = paraListBean.getParaValue();
                    break;
                }
            }
            for(int i = 0; i < partList.size(); i++)
            {
                BalanceRepairInfoBean.PartListBean listBean = partList.get(i);
                if((B021.equals("1") || !"辅料".equals(listBean.getPartSort())))
                {
                    // Parts with a non-empty kind, and package lines, are skipped just as jobs
                    // are. Discountable, unlocked parts add keepDoubleTwo2(discount × unit price)
                    // × quantity. For example, unit 50, discount 0.8 and quantity 3 add 120 and
                    // record 150 in allowPart. Other parts add full price.
                    if(listBean == null || !"".equals(listBean.getPartKind())
                            || "套餐".equals(listBean.getStatementKind()))
                    {
                        continue;
                    }
                    if(listBean.isBDisCount() && !listBean.isLockPrice())
                    {
                        double oriOprc = listBean.getOriOprc();//原零件单价
                        double qty = listBean.getQty();//数量
                        _partDiscount += CommonUtils.keepDoubleTwo2(partDiscount * oriOprc) * qty;//打折时候
                        allowPart += listBean.getOriOprc() * listBean.getQty();//记录打折部分--以备计算会员卡折扣
                    } else
                    {
                        double oriOprc = listBean.getOriOprc();//原零件单价
                        double qty = listBean.getQty();//数量
                        _partCostD += oriOprc * qty;//没有打折时候
                    }
                }
            }
        }
        // Each subtotal is its discounted sum plus its full-price sum.
        sumWorkFee = _sumWorkFee + _workDiscount;
        partCostD = _partDiscount + _partCostD;
        // Rows are visited in list order. The customer-paid (客付) row gets the freshly computed
        // labour and part costs plus its own package and other charges. Every other row except the
        // total (合计) keeps its stored figures, which are only accumulated. The total row is
        // written with what has accumulated up to that point, so rows after it are not included.
        if(sumTotalList != null && sumTotalList.size() > 0)
        {
            double partCostT = 0;
            double workFeeT = 0;
            for(int i = 0; i < sumTotalList.size(); i++)
            {
                BalanceRepairInfoBean.SumTotalListBean listBean = sumTotalList.get(i);
                if("客付".equals(listBean.getTotalType()))
                {
                    double groupCostD = 0;
                    try
                    {
                        groupCostD = Double.parseDouble(listBean.getGroupCost());//套餐交客付
                    } catch(Exception ignored)
                    {
                    }
                    double otherCostD = 0;
                    try
                    {
                        otherCostD = Double.parseDouble(listBean.getOtherCost());//其它收费
                    } catch(Exception ignored)
                    {
                    }
                    double sumWorkFee1 = sumWorkFee;
                    partCostT += partCostD;
                    listBean.setWorkCost(CommonUtils.keepTwoDecimal2(sumWorkFee1));
                    listBean.setPartCost(CommonUtils.keepTwoDecimal2(partCostD));
                    listBean.setSumCost(CommonUtils.keepTwoDecimal2(sumWorkFee1 + partCostD + groupCostD + otherCostD));
                    workFeeT += sumWorkFee1;
                } else if(!"合计".equals(listBean.getTotalType()))
                {
                    double partCost = 0;
                    try
                    {
                        partCost = Double.parseDouble(listBean.getPartCost());
                    } catch(Exception ignored)
                    {
                    }
                    partCostT += partCost;
                    double workCost = 0;
                    try
                    {
                        workCost = Double.parseDouble(listBean.getWorkCost());
                    } catch(Exception ignored)
                    {
                    }
                    workFeeT += workCost;
                }
                // The total row's package and other charges become groupCostDSum and
                // otherCostDSum, with unparsable values counted as 0. For example, customer labour
                // 380 and parts 120 plus another row's labour 50 give a total row with work 430.00
                // and parts 120.00.
                if("合计".equals(listBean.getTotalType()))
                {
                    try
                    {
                        groupCostDSum = Double.parseDouble(listBean.getGroupCost());
                    } catch(Exception e)
                    {
                        groupCostDSum = 0;
                    }
                    try
                    {
                        otherCostDSum = Double.parseDouble(listBean.getOtherCost());
                    } catch(Exception e)
                    {
                        otherCostDSum = 0;
                    }
                    listBean.setWorkCost(CommonUtils.keepTwoDecimal2(workFeeT));
                    listBean.setPartCost(CommonUtils.keepTwoDecimal2(partCostT));
                    listBean.setSumCost(CommonUtils.keepTwoDecimal2(workFeeT + partCostT + groupCostDSum + otherCostDSum));
                }
            }
        }
        //将数据填充进去
        handleTwoHolder(twoHolder, sumTotalList);
        //会员卡折扣 = 允折工时 * (1 - 工时折扣) + 允折材料 * (1 - 材料折扣);
        double discountCost = allowWork * (1 - workDiscount) + allowPart * (1 - partDiscount);
        threeHolder.discount.setText(CommonUtils.keepTwoDecimal2(discountCost));
        //计算管理费和总的
        calcManagement();
        calTaxMoney();
        calcTotalMoney();
    }

    /**
     * 计算管理费
     */
    private void calcManagement()
    {
        // The management fee is parameter B203 times each base: labour minus help-out, parts,
        // help-out, and other charges. A base is dropped when its switch (B008, B009, B010 or
        // B011) is "0", and a missing switch also reads "0". Example: B203 0.05, labour 300
        // including 50 help-out, parts 200, other 0, all switches "1" gives 12.5 + 10 + 2.5 + 0 =
        // 25.00. A missing or unparsable B203 gives 0.
        double B203 = 0;//管理费比例
        try
        {
            B203 = Double.parseDouble(getParameterValue("B203"));//管理费比例
        } catch(Exception e)
        {
        }
        //计算管理费 = （作业费 - 外出救援）* 参数B203   +   材料费(含辅料)*参数B203  +  外出救援*参数B203  +  其它*参数B203

        //作业费用
        double sumWorkFee1 = (sumWorkFee - outsourcing) * B203;
        //材料费(含辅料)
        double d4 = partCostD * B203;
        //外出救援
        double d1 = outsourcing * B203;
        //其它
        double d2 = otherCostDSum * B203;

        if("0".equals(getParameterValue("B008")))//工时费用是否计算管理费 1计算 0不计算
            sumWorkFee1 = 0;

        if("0".equals(getParameterValue("B009")))
            d4 = 0;

        if("0".equals(getParameterValue("B010")))
            d1 = 0;

        if("0".equals(getParameterValue("B011")))
            d2 = 0;
        managementMoney = sumWorkFee1 + d4 + d1 + d2;
        threeHolder.managementMoney.setText(CommonUtils.keepTwoDecimal2(managementMoney));
    }

    /**
     * 计算合计金额
     */
    private void calcTotalMoney()
    {
        // Reads the discount amount, points cash and tax back from their views instead of trusting
        // the fields, so it must run after calTaxMoney has written taxMoney. Unparsable views
        // count as 0.
        try
        {
            amount = Double.parseDouble(threeHolder.amount.getText().toString());//优惠金额
        } catch(Exception e)
        {
            amount = 0;
        }
        try
        {
            integralGathering2 = Double.parseDouble(threeHolder.integralGathering2.getText().toString());//积分抵现
        } catch(Exception e)
        {
            integralGathering2 = 0;
        }

        double taxCost = 0;
        try
        {
            taxCost = Double.parseDouble(threeHolder.taxMoney.getText().toString());//税额
        } catch(Exception ignored)
        {
        }

        //总金额 = 作业费 + 材料费 + 其它收费 + 套餐费 + 管理费 + 税额
        double sumCost = sumWorkFee + partCostD + otherCostDSum + groupCostDSum + managementMoney + taxCost;//合计
        //合计金额 = 总金额 - 优惠金额 - 积分抵现
        sumCost = sumCost - amount - integralGathering2;//合计
        // shouldPay adds the discount back, so it is the total after points cash but before the
        // discount amount. For example, gross 525, discount 20 and points cash 5 give sumCost 500
        // and shouldPay 520.
        shouldPay = amount + sumCost;//应付金额
        //抹零处理------有权限就计算
        double appcard = calcRemoveZero(sumCost);
        // The shown final total drops the fraction removed by calcRemoveZero. Without a view from
        // setTotalView, only shouldPay and the remove-zero view change.
        if(amountTotal != null)
            amountTotal.setText(CommonUtils.keepTwoDecimal2(sumCost - appcard));
    }

    /**
     * With menu right 202165, the fractional part is removed: 123.45 gives 0.45 and a shown total
     * of 123.00. For a negative total such as -2.30 the floor is -3, so 0.70 is removed. Without
     * the right nothing is removed. The amount is also written to removeZero, which save sends as
     * CutChargeCost.
     */
    private double calcRemoveZero(double sumCost)
    {
        //判断是否有抹零权限
        double afterRemoveZero;
        if(RequestDictionaries.getInstance().getMenuRight("202165"))//抹零权限
            afterRemoveZero = sumCost - Math.floor(sumCost);
        else
            afterRemoveZero = 0;
        threeHolder.removeZero.setText(CommonUtils.keepTwoDecimal2(afterRemoveZero));
        return afterRemoveZero;
    }

    /**
     * 计算税额
     */
    private void calTaxMoney()
    {
        // Tax sums five parts: labour rate × (labour minus help-out), part rate × parts, and
        // default rate B201 × help-out, × other charges and × management fee. The two rates come
        // from the editable fields, so calcManagement must run first. Each part is zeroed when
        // B004, B005, B006, B007 or B409 respectively is "1". Example: labour 300 with 50 help-out
        // at 0.06, parts 200 at 0.13, B201 0.06, fee 25 gives 15 + 26 + 3 + 0 + 1.5 = 45.50.
        double B201 = 0;//默认税率
        try
        {
            B201 = Double.parseDouble(getParameterValue("B201"));
        } catch(Exception e)
        {
            B201 = 0;
        }
        //工时税率
        double B004 = 0;
        try
        {
            B004 = Double.parseDouble(threeHolder.workTax.getText().toString());
        } catch(Exception e)
        {
            B004 = 0;
        }
        //材料税率
        double B005 = 0;
        try
        {
            B005 = Double.parseDouble(threeHolder.materialsMoney.getText().toString());
        } catch(Exception e)
        {
            B005 = 0;
        }

        double sumWorkFee1 = sumWorkFee;//作业费用
        double outsourcing1 = outsourcing;//外出救援
        double partCostD1 = B005 * partCostD; //材料费(含辅料)
        double d1 = B004 * (sumWorkFee1 - outsourcing1);//作业费
        double d2 = outsourcing1 * B201;//外出救援
        //参数B006-外出救援是否计算税额： 0计算 1不计算
        double d3 = otherCostDSum * B201;//其它收费
        //参数B007-其它收费是否计算税额： 0计算 1不计算
        double B409 = B201 * managementMoney;//管理费

        if("1".equals(getParameterValue("B004")))//参数B004-工时费用是否计算税额： 0计算  1不计算
            d1 = 0;
        if("1".equals(getParameterValue("B005")))
            partCostD1 = 0;
        if("1".equals(getParameterValue("B006")))
            d2 = 0;
        if("1".equals(getParameterValue("B007")))
            d3 = 0;
        if("1".equals(getParameterValue("B409")))
            B409 = 0;
        //计算

        double taxCost = d1 + partCostD1 + d2 + d3 + B409;
        threeHolder.taxMoney.setText(CommonUtils.keepTwoDecimal2(taxCost));
    }

    /**
     * 设置维修界面上会员卡信息
     */
    private void setVipInfo2(VipCardInfoBean vipCardInfoBean)
    {
        // A null card hides the points, card feature and remaining-points rows. Otherwise the
        // feature boxes are disabled and ticked from the card, and only a points card shows the
        // remaining-points and points-cash rows.
        if(vipCardInfoBean == null)
        {
            threeHolder.integralLayout.setVisibility(View.GONE);
            threeHolder.cardFuncLayout.setVisibility(View.GONE);
            threeHolder.surplusIntegralLayout.setVisibility(View.GONE);
            return;
        }
        //查询会员卡设置
        threeHolder.discountCheckBox.setEnabled(false);//会员折扣
        threeHolder.calculateTimes.setEnabled(false);//计次消费
        threeHolder.integral.setEnabled(false);//积分卡
        threeHolder.moneyStored.setEnabled(false);//储值卡
        threeHolder.washCar.setEnabled(false);//洗车卡
        //会员折扣
        if(vipCardInfoBean.isDiscountCard())
        {
            threeHolder.discountCheckBox.setChecked(true);
        } else
        {
            threeHolder.discountCheckBox.setChecked(false);
        }
        //计次消费
        if(vipCardInfoBean.isConsumeCard())
        {
            threeHolder.calculateTimes.setChecked(true);
        } else
        {
            threeHolder.calculateTimes.setChecked(false);
        }
        //积分卡
        if(vipCardInfoBean.isScoreCard())//积分卡
        {
            threeHolder.surplusIntegralLayout.setVisibility(View.VISIBLE);
            threeHolder.integralLayout.setVisibility(View.VISIBLE);//积分抵现这一行
            threeHolder.integral.setChecked(true);

        } else
        {
            threeHolder.surplusIntegralLayout.setVisibility(View.GONE);
            threeHolder.integralLayout.setVisibility(View.GONE);
            threeHolder.integral.setChecked(false);
        }
        //储值卡
        if(vipCardInfoBean.isValueCard())
        {
            threeHolder.moneyStored.setChecked(true);
        } else
        {
            threeHolder.moneyStored.setChecked(false);
        }
        //洗车卡
        if(vipCardInfoBean.isWashCard())
        {
            threeHolder.washCar.setChecked(true);
        } else
        {
            threeHolder.washCar.setChecked(false);
        }
    }

    /**
     * Request body for GetVIPCardInfo: the card number plus the login identity values read from
     * SharedPreferences, each with an empty-string default.
     */
    private JSONObject getTag2Json(String VIPCardNo)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            //会员卡
            jsonObject.put("VIPCardNo", VIPCardNo);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch(JSONException e)
        {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Hands the list to the holder's CostAdapter and refreshes it, hiding the ListView during the
     * swap and showing it again afterwards.
     */
    private void handleTwoHolder(TwoHolder holder, List<BalanceRepairInfoBean.SumTotalListBean> customerList)
    {
        if(holder.adapter != null)
        {
            if(holder.listView != null) holder.listView.setVisibility(View.GONE);
            holder.adapter.setData(customerList);
            holder.adapter.notifyDataSetChanged();
            if(holder.listView != null) holder.listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Vehicle record fields take precedence: when vehicleInfo is set, its plate number overwrites
     * the order's, and the car and type codes come only from it.
     */
    private void handleOneHolder(OneHolder holder)
    {
        if(bean != null)
        {
            holder.carNumber.setText(bean.getLogNo());//车号
            holder.orderNumber.setText(bean.getRepairNo());//工单号
        }
        //车型根据档案来的
        if(vehicleInfo != null)
        {
            holder.carNumber.setText(vehicleInfo.getLogNo());
            holder.tv_car_code.setText(vehicleInfo.getCarCode());
            holder.tv_type_code.setText(vehicleInfo.getTypeCode());
        }
    }

    /**
     * Position equals view type for the three rows. Any other position falls to super, which
     * returns 0, but getItemCount never produces such a position.
     */
    @Override
    public int getItemViewType(int position)
    {
        if(position == 0)
            return ONE_ITEM;
        else if(position == 1)
            return TWO_ITEM;
        else if(position == 2)
            return THREE_ITEM;
        return super.getItemViewType(position);
    }

    /************************************************************* holder *************************************************************/

    class OneHolder extends RecyclerView.ViewHolder
    {

        /**
         * ButterKnife binds these views from the first row's layout in the constructor.
         */
        @BindView(R.id.car_number)
        TextView carNumber;//车号
        @BindView(R.id.order_number)
        TextView orderNumber;//工单号
        @BindView(R.id.tv_car_code)
        TextView tv_car_code;//车辆型号
        @BindView(R.id.tv_type_code)
        TextView tv_type_code;//车型编号

        OneHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //************************************************************* 设置下次维护holder *************************************************************/
    class TwoHolder extends RecyclerView.ViewHolder
    {
        /**
         * The next-maintenance button reads bean when tapped, so it passes the current order's
         * repair number, maintenance distance, customer id, walk distance as text, and receive
         * date.
         */
        @BindView(R.id.next_maintenance)
        TextView nextMaintenance;
        @BindView(R.id.list_view)
        ListView listView;
        /**
         * Created in the constructor, so the adapter null checks in onBindViewHolder and
         * handleTwoHolder always pass for holders built here.
         */
        CostAdapter adapter;

        TwoHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
            nextMaintenance.setOnClickListener(view1 -> {
                Intent intent = new Intent(context, NextMaintainSettingActivity.class);
                intent.putExtra("RepairNo", bean.getRepairNo());
                intent.putExtra("WalkDistance", bean.getMaintainDistance());
                intent.putExtra("XCustomerID", bean.getXCustomerID());
                intent.putExtra("MileageIn", String.valueOf(bean.getWalkDistance()));
                intent.putExtra("ReceiveDate", bean.getReceiveDate());
                context.startActivity(intent);
            });
            adapter = new CostAdapter(context);
            // 将适配器加载到控件中
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    class ThreeHolder extends RecyclerView.ViewHolder
    {
        /**
         * ButterKnife binds these views in the constructor. The EditText fields take typed values;
         * the rest are filled from the order, from pickers and dialogs, or by the calculations.
         */
        @BindView(R.id.discount_input)
        TextView discount;//折扣金额
        @BindView(R.id.give_integral)
        TextView giveIntegral;//赠送积分
        @BindView(R.id.work_hour_discount)
        TextView workHourDiscount;//工时折扣
        @BindView(R.id.materials_discount)
        TextView materialsDiscount;//材料折扣
        @BindView(R.id.work_tax)
        EditText workTax;//工时税率
        @BindView(R.id.materials_money)
        EditText materialsMoney;//材料税率
        @BindView(R.id.management_money)
        TextView managementMoney;//管理费
        @BindView(R.id.tax_money)
        TextView taxMoney;//税额
        @BindView(R.id.amount)
        EditText amount;//优惠金额
        @BindView(R.id.remove_zero)
        TextView removeZero;//抹零金额
        @BindView(R.id.reason)
        EditText reason;//抹零原因
        @BindView(R.id.ID_image)
        ImageView IDImage;//录入卡号
        @BindView(R.id.ID_number)
        TextView IDNumber;//卡号
        @BindView(R.id.integral)
        CheckBox integral;//积分
        @BindView(R.id.surplus_integral)
        TextView surplusIntegral;//剩余积分
        @BindView(R.id.integral_gathering1)
        EditText integralGathering1;//积分兑现
        @BindView(R.id.integral_gathering2)
        TextView integralGathering2;//积分抵现
        @BindView(R.id.money_stored)
        CheckBox moneyStored;//储值卡
        @BindView(R.id.wash_car)
        CheckBox washCar;//洗车卡
        @BindView(R.id.repair_factory_image)
        ImageView repairFactoryImage;//录入保修
        @BindView(R.id.repair_factory_input)
        TextView repairFactoryInput;//输入保修
        @BindView(R.id.insurance_company_image)
        ImageView insuranceCompanyImage;//录入保险
        @BindView(R.id.insurance_company_input)
        TextView insuranceCompanyInput;//输入保险
        @BindView(R.id.payment_type_image)
        ImageView paymentTypeImage;//选择支付
        @BindView(R.id.payment_type_input)
        TextView paymentTypeInput;//输入支付
        @BindView(R.id.bill_date)
        TextView billDate;//收款日期
        @BindView(R.id.bill_date_image)
        ImageView billDateImage;
        @BindView(R.id.invoice_type_image)
        ImageView invoiceTypeImage;//选择发票类型
        @BindView(R.id.invoice_type_input)
        TextView invoiceTypeInput;//输入发票类型
        @BindView(R.id.invoice_number)
        EditText invoiceNumber;//发票号
        @BindView(R.id.integral_layout)
        LinearLayout integralLayout;
        @BindView(R.id.card_func_layout)
        LinearLayout cardFuncLayout;
        @BindView(R.id.discount)
        CheckBox discountCheckBox;
        @BindView(R.id.calculate_times)
        CheckBox calculateTimes;
        @BindView(R.id.work_tax_layout)
        LinearLayout workTaxLayout;
        @BindView(R.id.materials_money_layout)
        LinearLayout materialsMoneyLayout;
        @BindView(R.id.surplus_integral_layout)
        LinearLayout surplusIntegralLayout;
        @BindView((R.id.iv_clear_repair_factory))
        ImageView iv_clear_repair_factory;
        @BindView((R.id.iv_clear_insurance_company))
        ImageView iv_clear_insurance_company;
        @BindView((R.id.iv_clear_payment_type))
        ImageView iv_clear_payment_type;
        @BindView((R.id.iv_clear_invoice_type))
        ImageView iv_clear_invoice_type;
        @BindView((R.id.work_materials_layout))
        LinearLayout workMaterialsLayout;
        /**
         * Parallel lists written only by addWatcher: index i of each list belongs to the same
         * registration.
         */
        List<TextView> watchedViews = new ArrayList<>();
        List<TextWatcher> watchers = new ArrayList<>();

        ThreeHolder(View view)
        {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    //判断是否可以修改
    public void setType(String type)
    {
        // Stores the settlement status, where "待收款" makes the third row read-only. If that row is
        // not bound yet, setViewEditStatus returns early, and handleThreeHolder applies the state
        // at the next bind.
        this.mType = type;
        boolean canEdit = !isWaitReceivePayment();
        setViewEditStatus(canEdit, threeHolder);
    }

    //添加车辆信息
    public void setCarInfo(VehicleInfoBean vehicleInfoBean)
    {
        // Takes effect at the first row's next bind; it does not refresh any view itself.
        this.vehicleInfo = vehicleInfoBean;
    }

    /**
     * Stores the order and, when it carries a card number, fetches that card's details. The reply
     * then updates the third row and reruns the totals. No row is refreshed directly here.
     */
    public void setData(BalanceRepairInfoBean bean)
    {
        this.bean = bean;
        boolean noDiscountCard = bean != null && (bean.getVIPCardNo() == null || "".equals(bean.getVIPCardNo()));
        if(bean != null && !noDiscountCard)
            requestVIPInfo(bean.getVIPCardNo());
    }

    /**
     * Saves only after the order is set and both the subtotal and input rows have been bound,
     * because the request is built from their views.
     */
    public void saveClick()
    {
        if(bean == null)
            return;
        //获取2的数据
        if(twoHolder == null)
            return;
        //获取输入的数据
        if(threeHolder == null)
            return;
        saveBalanceRepairInfo();
    }

    /**
     * 保存工单
     */
    private void saveBalanceRepairInfo()
    {
        // A null body means the discount amount was empty and a toast was already shown. Success
        // only shows a toast.
        final JSONObject jsonObject = getSaveBalanceJson();
        if(jsonObject == null) return;
        RequestUtils.requestPost(tag, "SaveBalance", AesActivity.encrypt(jsonObject.toString()), new StringCallback()
        {
            @Override
            public void onResponse(String response, int id)
            {
                if(activity != null)
                    activity.showToast("保存成功");
            }
        });
    }

    /**
     * Empty discount rate fields are sent as "1" and empty money fields as "0". An empty repair
     * number becomes "0", and an empty bill date becomes the current time. Figures are sent as the
     * views' text, with their two-decimal formatting, except SumCost, which is the raw shouldPay.
     */
    private JSONObject getSaveBalanceJson()
    {
        //获取输入的数据
        if(TextUtils.isEmpty(threeHolder.amount.getText().toString()))
        {
            activity.showToast("请输入优惠金额！");
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        //获取2的数据
        if(bean == null)
            return jsonObject;
        //获取输入的数据
        if(threeHolder == null)
            return jsonObject;
        try
        {
            jsonObject.put("SumCost", shouldPay);//总金额
            jsonObject.put("RepairNo", "".equals(bean.getRepairNo()) ? "0" : bean.getRepairNo());//工单
            jsonObject.put("VendorInno", bean.getVendorInno());//厂家编号
            jsonObject.put("WorkDiscount", "".equals(threeHolder.workHourDiscount.getText().toString()) ? "1"
                    : threeHolder.workHourDiscount.getText().toString());//工时单位折扣率
            jsonObject.put("PartDiscount", "".equals(threeHolder.materialsDiscount.getText().toString()) ? "1"
                    : threeHolder.materialsDiscount.getText().toString());//材料单位折扣率
            jsonObject.put("WorkTaxRate", "".equals(threeHolder.workTax.getText().toString()) ? "0"
                    : threeHolder.workTax.getText().toString());//工时税率
            jsonObject.put("PartTaxRate", "".equals(threeHolder.materialsMoney.getText().toString()) ? "0"
                    : threeHolder.materialsMoney.getText().toString());//材料税率
            jsonObject.put("ManageCost", "".equals(threeHolder.managementMoney.getText().toString()) ? "0"
                    : threeHolder.managementMoney.getText().toString());//管理费
            jsonObject.put("TaxCost", "".equals(threeHolder.taxMoney.getText().toString()) ? "0"
                    : threeHolder.taxMoney.getText().toString());//税额
            jsonObject.put("CutCost", "".equals(threeHolder.amount.getText().toString()) ? "0"
                    : threeHolder.amount.getText().toString());//优惠金额
            jsonObject.put("CutChargeCost", "".equals(threeHolder.removeZero.getText().toString()) ? "0"
                    : threeHolder.removeZero.getText().toString());//抹零金额

            // bCanCutCharge is true when the user holds either menu right 202165 or 20102065.
            if(RequestDictionaries.getInstance().getMenuRight("202165") || RequestDictionaries.getInstance()
                    .getMenuRight("20102065"))
                jsonObject.put("bCanCutCharge", true);
            else
                jsonObject.put("bCanCutCharge", false);
            jsonObject.put("CutReason", threeHolder.reason.getText().toString());//抹零原因------------------------------
            jsonObject.put("VIPCardNo", threeHolder.IDNumber.getText().toString());//会员卡号----------------------------
            jsonObject.put("bScoreCard", threeHolder.integral.isChecked());//会员卡号积分卡吗----------------------------
            jsonObject.put("RemaindScore", "".equals(threeHolder.surplusIntegral.getText().toString()) ? "0"
                    : threeHolder.surplusIntegral.getText().toString());//剩余积分
            jsonObject.put("UseScore", "".equals(threeHolder.integralGathering1.getText().toString()) ? "0"
                    : threeHolder.integralGathering1.getText().toString());//积分兑现
            jsonObject.put("ScoreBalance", !"".equals(threeHolder.integralGathering2.getText().toString()) ? threeHolder
                    .integralGathering2.getText().toString() : "0");//积分抵现

            // Vendor ids come from the picker fields, where 0 means nothing is selected.
            jsonObject.put("InsureVendorInno", warrantyNo);//保险公司
            jsonObject.put("WarrantyVendorInno", manufacturerNo);//保修单位
            jsonObject.put("PayType", threeHolder.paymentTypeInput.getText().toString());//付款方式
            jsonObject.put("BillType", threeHolder.invoiceTypeInput.getText().toString());//发票类型
            jsonObject.put("BillNo", threeHolder.invoiceNumber.getText().toString());//发票号
            jsonObject.put("BalanceDate", "".equals(threeHolder.billDate.getText().toString()) ? CommonUtils
                    .getCurrentTime2() : threeHolder.billDate.getText().toString());//收款日期---点击保存的时候获取一次
            jsonObject.put("BalanceRemarks", bean.getBalanceRemarks() == null ? "" : bean.getBalanceRemarks());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch(JSONException e)
        {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 提交
     */
    public void submitOk(final boolean isSubmit)
    {
        // Before settling, any job or part of kind 保修 (warranty) requires a warranty vendor, and
        // any of kind 保险 (insurance) requires an insurance company; a missing one shows a toast
        // and stops. It then posts the same body that a save uses, to BalanceRepair.
        boolean isOutRepair = false;//是否有保修
        boolean isInsurance = false;//是否有保险
        List<BalanceRepairInfoBean.JobListBean> jobList = bean.getJobList();//作业
        List<BalanceRepairInfoBean.PartListBean> partList = bean.getPartList();//零件
        if(jobList != null && jobList.size() > 0)//作业
        {
            for(int i = 0; i < jobList.size(); i++)
            {
                BalanceRepairInfoBean.JobListBean listBean = jobList.get(i);
                if(listBean == null)continue;
                if("保修".equals(listBean.getJobKind()))//保修
                {
                    isOutRepair = true;
                }
                if("保险".equals(listBean.getJobKind()))//保险
                {
                    isInsurance = true;
                }
            }
        }
        if(partList != null && partList.size() > 0)//零件的
        {
            for(int i = 0; i < partList.size(); i++)
            {
                BalanceRepairInfoBean.PartListBean listBean = partList.get(i);
                if(listBean == null)continue;
                if("保险".equals(listBean.getPartKind()))//保险
                {
                    isInsurance = true;
                }
                if("保修".equals(listBean.getPartKind()))//保修
                {
                    isOutRepair = true;
                }
            }
        }
        if(isOutRepair)//保修
        {
            if(manufacturerNo == 0)
            {
                activity.showToast("请选择保修厂家！");
                return;
            }
        }
        if(isInsurance)//保险
        {
            if(warrantyNo == 0)
            {
                activity.showToast("请选择保险公司！");
                return;
            }
        }
        JSONObject saveBalanceJson = getSaveBalanceJson();
        if(saveBalanceJson == null) return;
        RequestUtils.requestPost(tag, "BalanceRepair", AesActivity.encrypt(saveBalanceJson.toString()), new StringCallback()
        {
            @Override
            public void onResponse(String response, int id)
            {
                // With isSubmit true, the screen is marked as awaiting payment and closes unless
                // the user holds menu right 202146. With false, it opens GatheringInfoActivity for
                // this repair number and closes the current screen.
                AesActivity.decrypt(response);
                if(activity != null && isSubmit)
                {
                    activity.setViewStatus("待收款");
                    if(!RequestDictionaries.getInstance().getMenuRight("202146"))
                    {
                        activity.finish();
                    }
                }
                //如果点击结算成功，那么应该跳转到收款的界面
                if(!isSubmit && activity != null)
                {
                    Intent intent = new Intent(activity, GatheringInfoActivity.class);
                    intent.putExtra("RepairNo", bean.getRepairNo());
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });
    }

    /**
     * 是否已经结算
     */
    private boolean isWaitReceivePayment()
    {
        // Read-only status is exactly the string "待收款". Null or any other value keeps the fields
        // editable.
        return "待收款".equals(mType);
    }

    /**
     * Enables or disables the listed inputs together through BusinessUtils, and ignores a null
     * holder. Clear icons follow canEdit here; the watchers from setClearListeners then hide them
     * whenever their field is empty.
     */
    public void setViewEditStatus(boolean canEdit, ThreeHolder holder)
    {
        if(holder == null) return;

        //设置控件可否编辑
        BusinessUtils.setViewEnabled(canEdit,
                holder.workHourDiscount,//工时折扣
                holder.materialsDiscount,//材料折扣
                holder.workTax,//工时税率
                holder.materialsMoney,//材料税率
                holder.managementMoney,//管理费
                holder.taxMoney,//税额
                holder.amount,//优惠金额
                holder.removeZero,//抹零金额
                holder.reason,//抹零原因
                holder.IDImage,//会员卡
                holder.repairFactoryImage,//保修单位
                holder.insuranceCompanyImage,//保险公司
                holder.paymentTypeImage,//付款方式
                holder.invoiceTypeImage, //发票类型
                holder.invoiceNumber,
                holder.billDateImage
        );
        //因跟编辑状态相仿，但按钮点击后要清空内容，所以单独处理清空按钮的点击时间
        holder.iv_clear_repair_factory.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
        holder.iv_clear_insurance_company.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
        holder.iv_clear_payment_type.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
        holder.iv_clear_invoice_type.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Supplies the list that getParameterValue searches. Binding and every calculation read it, so
     * it should be set before the rows bind.
     */
    public void setParameters(List<ResponseGetParameterBean> beans)
    {
        this.beans = beans;
    }

    /**
     * 通过参数编码，获取数值
     *
     * @param code 参数编码
     * @return 参数值，没有时为"0"
     */
    private String getParameterValue(String code)
    {
        // Returns the value of the first matching code, skipping null entries. An absent code, or
        // an empty or unset list, yields "0". By default, therefore, every check against "1" fails
        // and numeric parameters parse to 0.
        if(beans != null && beans.size() > 0)
        {
            for(int i = 0; i < beans.size(); i++)
            {
                ResponseGetParameterBean bean = beans.get(i);
                if(bean == null)continue;
                if(code.equals(bean.getParaNo()))
                {
                    return bean.getParaValue();
                }
            }
        }
        return "0";
    }

    /**
     * Registers the screen's final-cost view for calcTotalMoney. Until it is set, totals are
     * computed but not shown there.
     */
    public void setTotalView(TextView TvFinalCost)
    {
        this.amountTotal = TvFinalCost;
    }

    /**
     * Body for GetVIPCardList: login identity values from SharedPreferences plus the customer and
     * vendor ids, which the caller passes as 0 when B020 is "0".
     */
    private JSONObject getVIPCardListParameter(Context context, int XCustomerID, int VendorInno)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));    //操作人姓名
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));     //操作人账号
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));   //操作人登陆的手机mac
            jsonObject.put("XCustomerID", XCustomerID);   //客户编号
            jsonObject.put("VendorInno", VendorInno);   //供应商编号
        } catch(JSONException e)
        {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 初始化时间选择器
     */
    private void timeDialog()
    {
        // The range is 365 × 10 × 24 × 60 × 60 = 315,360,000, times 10,000 ms, which is
        // 3,153,600,000,000 ms, exactly one hundred 365-day years on either side of now. The
        // wheels cycle and start at the current moment, and this adapter is the callback, so the
        // pick lands in onDateSet.
        mDialogAll = new TimePickerDialog
                .Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("时间选择器")
                .setCyclic(true)
                .setMinMillseconds(System.currentTimeMillis() - ((long) 365 * 10 * 24 * 60 * 60) * 10000)
                .setMaxMillseconds(System.currentTimeMillis() + ((long) 365 * 10 * 24 * 60 * 60) * 10000)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(context.getResources().getColor(R.color.home_round_progress_bar_blue))
                .setType(Type.ALL)
                .setWheelItemTextSize(16)
                .build();
    }

    /**
     * Writes the formatted pick into the last bound third row, if there is one. Save sends that
     * text as BalanceDate.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds)
    {
        String text = getDateToString(millseconds);
        if(threeHolder != null && threeHolder.billDate != null)
        {
            threeHolder.billDate.setText(text);
        }
    }

    /**
     * Formats with the pattern yyyy-MM-dd HH:mm:ss in the device's default time zone, matching the
     * text that save sends as BalanceDate.
     */
    private String getDateToString(long time)
    {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(d);
    }


}
