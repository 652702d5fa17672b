/*
 * Runs the payment-collection screen for one repair order. On creation it asks the server for the
 * order's cash info and fills the form from the first payment entry. Three text watchers keep the
 * cash, advance-payment and stored-value amounts in line with the amount due, and they rewrite the
 * outstanding and over-amount fields. Picker popups write into the same views and into the shared
 * accountID and kmh fields. Submitting checks the required fields, asks for confirmation when the
 * order is overpaid, posts an encrypted CollectMoney request, and then either offers printing or
 * moves on to reception order management.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import project.sirui.newsrapp.base.view.DecimalEditText;
import project.sirui.newsrapp.bluetoothprinter.GatheringListActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.CollectMoneyBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.RepairCashInfo;
import project.sirui.newsrapp.carrepairs.washcar.bean.VipCard;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.db.InvoiceKindBeanUtils;
import project.sirui.newsrapp.home.db.PayKindBeanUtils;
import project.sirui.newsrapp.home.db.bean.InvoiceKindBean;
import project.sirui.newsrapp.home.db.bean.PayKindBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesPersonBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView2;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * 收款信息
 */
public class GatheringInfoActivity extends BaseActivity implements OnDateSetListener  {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.car_number)
    TextView carNumber;
    @BindView(R.id.repair_number)
    TextView repairNumber;
    @BindView(R.id.vip_number)
    TextView vipNumber;
    @BindView(R.id.payment_type)
    TextView paymentType;
    @BindView(R.id.account_name)
    TextView accountName;
    @BindView(R.id.invoice_number)
    EditText invoiceNumber;
    @BindView(R.id.cut_off_time)
    TextView cutOffTime;
    @BindView(R.id.amount_should_be)
    TextView amountShouldBe;
    @BindView(R.id.the_cashier)
    DecimalEditText theCashier;
    @BindView(R.id.balance_of_advance_payment)
    TextView balanceOfAdvancePayment;
    @BindView(R.id.advances_received)
    DecimalEditText advancesReceived;
    @BindView(R.id.save_balance)
    TextView saveBalance;
    @BindView(R.id.save_to_pay)
    DecimalEditText saveToPay;
    @BindView(R.id.over_amount)
    TextView overAmount;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.payee)
    DecimalEditText payee;
    @BindView(R.id.payer)
    EditText payer;
    @BindView(R.id.invoice_type)
    TextView invoiceType;
    @BindView(R.id.gathering_remark)
    EditText gatheringRemark;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.submit_car)
    TextView submitCar;
    @BindView(R.id.payment_type_more)
    ImageButton paymentTypeMore;
    @BindView(R.id.account_name_more)
    ImageButton accountNameMore;
    @BindView(R.id.invoice_type_more)
    ImageButton invoiceTypeMore;
    @BindView(R.id.vip_card_more)
    ImageButton vipCardMore;
    @BindView(R.id.cut_off_time_more)
    LinearLayout cutOffTimeMore;
    @BindView(R.id.payee_more)
    LinearLayout payeeMore;
    @BindView(R.id.outstanding_amount)
    TextView outstandingAmount;
    @BindView(R.id.print_button)
    ImageButton printButton;

    /**
     * Order number taken from the "RepairNo" intent extra; it is sent with the info request and
     * with the submit request, and passed on to the print screen.
     */
    private String repairNo;
    /**
     * First entry of the server's payment info list. It stays null until the GetRepairCashInfo
     * response arrives, and the submit JSON and the non-credit branch of getBuyerCredit both read
     * from it.
     */
    private RepairCashInfo.PaymentInfoBean paymentInfoBean;
    private PayKindBeanUtils payKindBeanUtils;
    /**
     * Value of parameter B020, filled in asynchronously. When it equals "0", the VIP card list is
     * requested with zero customer and vendor ids. Any other value, including null before the
     * response arrives, sends the order's own ids.
     */
    private String paraValue;
    private InvoiceKindBeanUtils invoiceKindBeanUtils;
    /**
     * Cached VIP cards. Null means they have not been fetched yet, so the next card-button click
     * requests them again; once a list is parsed, it is reused.
     */
    private List<VipCard> vipCardList;
    /**
     * Account names and their beans, kept index-aligned by getAccountList so that a picker
     * position in accountList finds its bean at the same index in accountListAll.
     */
    private List<String> accountList;
    private List<RepairCashInfo.AccountListBean> accountListAll;
    private TimePickerDialog mDialogAll;
    /**
     * Account id and kmh that are sent on submit. The server info, the payment-type bank-account
     * lookup and the account picker can each overwrite them, and the last write wins.
     */
    private int accountID = 0;
    private String kmh = "";
    /**
     * Customer and vendor ids copied from the payment info; they stay 0 until it loads and are
     * only used for the VIP card request.
     */
    private int xCustomerID = 0;
    private int vendorInno = 0;
    /**
     * Operator list behind the payee picker. It is loaded on the first payee click, and
     * operatorArray holds the names in the same order for the popup.
     */
    private List<DictionariesPersonBean.DataBean> operatorData;//操作员
    private String[] operatorArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gathering_infor);
        ButterKnife.bind(this);
        // getStringExtra gives null when the extra is missing; that null is then placed in the
        // info request.
        repairNo = getIntent().getStringExtra("RepairNo");
        // The request is asynchronous, so every form field except payee is still empty when
        // onCreate returns.
        getGatheringInfo();
        // The picker dialog is built up front so that the settlement-time click can show it
        // straight away.
        timeDialog();
        //收款人
        payee.setText(SharedPreferencesUtil.getData(this,"UserName","").toString());
        // The watchers are registered before the info response arrives. Because of this, the
        // response's setText on the cash field already triggers the outstanding and over-amount
        // calculation.
        setListener();

        //获取参数信息
        RequestOutPutStorage.getInstance().getParameter(tag, "B020", "0", parameterBean -> {
            // If the VIP button is clicked before this callback runs, paraValue is still null and
            // the order's own ids are used.
            if (parameterBean != null) {
                paraValue = parameterBean.getParaValue();
            }
        });
        //提交权限
        if (RequestDictionaries.getInstance().getMenuRight("202146") || RequestDictionaries.getInstance().getMenuRight("20102046")) {
            submit.setVisibility(View.VISIBLE);
        } else {
            submit.setVisibility(View.GONE);
        }
        if (RequestDictionaries.getInstance().getMenuRight("2023")) {
            submitCar.setVisibility(View.VISIBLE);
        } else {
            submitCar.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        //输入后的的实收款
        theCashier.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double tCashier = 0;
                try {
                    //实收款
                    tCashier = Double.parseDouble(s.toString());
                } catch (Exception e) {

                }
                double aShouldBe = 0;
                try {
                    //应收金额
                    aShouldBe = Double.parseDouble(amountShouldBe.getText().toString());
                } catch (Exception e) {

                }
                double aReceived1 = 0;
                try {
                    //预收款
                    aReceived1 = Double.parseDouble(advancesReceived.getText().toString());
                } catch (Exception e) {

                }
                //储值收款
                double sPay = 0;
                try {
                    sPay = Double.parseDouble(saveToPay.getText().toString());
                } catch (Exception e) {

                }
                // A negative cash amount is reset to zero. The setText call re-enters this watcher
                // with the zero value, which then computes the totals before the outer call
                // computes them again.
                if (tCashier < 0){
                    tCashier = 0;
                    theCashier.setText(CommonUtils.keepTwoDecimal2(tCashier));
                }
                double sum = tCashier + aReceived1 + sPay;
                double sum2 = aShouldBe - sum;
                if (sum2 < 0) {
                    sum2 = 0;
                }
                outstandingAmount.setText(CommonUtils.keepTwoDecimal2(sum2));
                double result = sum - aShouldBe;
                if (result < 0) {
                    result = 0;
                }
                overAmount.setText(CommonUtils.keepTwoDecimal2(result));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //预收款输入后的实收款
        advancesReceived.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double agReceived = 0;
                try {
                    //预收款
                    agReceived = Double.parseDouble(s.toString());
                } catch (Exception e) {

                }
                //预收款余额
                double aReceivedOfC = 0;
                try {
                    aReceivedOfC = Double.parseDouble(balanceOfAdvancePayment.getText().toString());
                } catch (Exception e) {

                }
                // Example: balance 80 and typed 100 set the field to 80. The nested watcher call
                // runs the same steps with 80, and the outer call continues with agReceived also
                // set to 80, so both produce the same totals.
                if (agReceived > aReceivedOfC) {
                    advancesReceived.setText(CommonUtils.keepTwoDecimal2(aReceivedOfC));
                    agReceived = aReceivedOfC;
                }
                double aShouldBe = 0;
                try {
                    //应收金额
                    aShouldBe = Double.parseDouble(amountShouldBe.getText().toString());
                } catch (Exception e) {

                }
                //储值收款
                double sPay =  0;
                try {
                    sPay = Double.parseDouble(saveToPay.getText().toString());
                } catch (Exception e) {

                }
                // Cash becomes due minus advance minus stored, never below zero. Example: due 500,
                // advance 80, stored 0 gives cash 420.
                double sum =  aShouldBe - agReceived - sPay;
                if (sum < 0) {
                    sum = 0;
                }
                // Setting the cash text fires the cash watcher, which already rewrites outstanding
                // and over from the new values before this watcher goes on.
                theCashier.setText(CommonUtils.keepTwoDecimal2(sum));
                //实收款
                double tCashier =  0;
                try {
                    tCashier = Double.parseDouble(theCashier.getText().toString());
                } catch (Exception e) {

                }
                // When advance plus stored exceeds the amount due, only the toast is added here.
                // Cash was already set to zero above, and the cash watcher has already updated the
                // totals.
                if ((agReceived + sPay) > aShouldBe) {
                    showToast("预收款和储值支付之和不能大于应结金额！！");
                    return;
                }
                double sum2 =  tCashier + agReceived + sPay;
                double sum1 =  aShouldBe - sum2;
                if (sum1 < 0) {
                    sum1 = 0;
                }
                outstandingAmount.setText(CommonUtils.keepTwoDecimal2(sum1));
                double result =  sum2 - aShouldBe;
                if (result < 0) {
                    result = 0;
                }
                overAmount.setText(CommonUtils.keepTwoDecimal2(result));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Recalculates when the stored-value payment changes. It mirrors the advance watcher, but
        // the cap is the stored-value card balance instead of the advance balance.
        saveToPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double sPay = 0;
                try {
                    //储值收款
                    sPay = Double.parseDouble(s.toString());
                } catch (Exception e) {

                }
                //储值余额
                double sBalance = 0;
                try {
                    sBalance = Double.parseDouble(saveBalance.getText().toString());
                } catch (Exception e) {

                }

                // Example: balance 200 and typed 250 set the field to 200. The nested call and the
                // outer call then compute the same cash and totals.
                if (sPay > sBalance) {
                    sPay = sBalance;
                    saveToPay.setText(CommonUtils.keepTwoDecimal2(sPay));
                }
                double aReceived = 0;
                try {
                    //预收款
                    aReceived = Double.parseDouble(advancesReceived.getText().toString());
                } catch (Exception e) {

                }
                double aShouldBe = 0;
                try {
                    //应收金额
                    aShouldBe = Double.parseDouble(amountShouldBe.getText().toString());
                } catch (Exception e) {

                }
                double sum = aShouldBe - aReceived - sPay;
                if (sum < 0) {
                    sum = 0;
                }
                // Setting the cash text fires the cash watcher, so outstanding and over are
                // refreshed even when the early return below is taken.
                theCashier.setText(CommonUtils.keepTwoDecimal2(sum));
                double tCashier = 0;
                try {
                    tCashier = Double.parseDouble(theCashier.getText().toString());
                } catch (Exception e) {

                }
                if ((aReceived + sPay) > aShouldBe) {
                    showToast("预收款和储值支付之和不能大于应结金额！！");
                    return;
                }
                double sum2 = tCashier + aReceived + sPay;
                double result = aShouldBe - sum2;
                if (result < 0) {
                    result = 0;
                }
                outstandingAmount.setText(CommonUtils.keepTwoDecimal2(result));

                double shouldBe = sum2 - aShouldBe;
                if (shouldBe < 0) {
                    shouldBe = 0;
                }
                overAmount.setText(CommonUtils.keepTwoDecimal2(shouldBe));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //会员卡更多选项
        vipCardMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches the card list only while no list is cached. If the response fails to
                // parse into a list, vipCardList stays null, getVipCardList shows the no-data
                // toast, and the next click requests again.
                if (vipCardList == null) {
                    JSONObject paramObject = null;
                    if ("0".equals(paraValue)) {
                        paramObject = getVIPCardListParameter(GatheringInfoActivity.this, 0, 0);
                    } else {
                        paramObject = getVIPCardListParameter(GatheringInfoActivity.this, xCustomerID, vendorInno);
                    }
                    // Parameters are encrypted with AesActivity before a GET, and the response is
                    // decrypted before Gson parses it as an ArrayList of VipCard.
                    RequestUtils.requestGet(tag, "GetVIPCardList", AesActivity.encrypt(paramObject.toString()), new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            String data = AesActivity.decrypt(response);
                            Gson gson = new Gson();
                            vipCardList = gson.fromJson(data, new TypeToken<ArrayList<VipCard>>() {
                            }.getType());
                            getVipCardList();
                        }
                    });
                } else {
                    getVipCardList();
                }
            }
        });
    }

    /**
     * Shows the cached VIP cards in a bottom popup, or a no-data toast when the list is null or
     * empty.
     */
    private void getVipCardList() {
        if (vipCardList == null || vipCardList.size() == 0) {
            Toast.makeText(GatheringInfoActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
            return;
        }
        // Card numbers are collected in list order, so the popup position indexes vipCardList
        // directly.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < vipCardList.size(); i++) {
            strings.add(vipCardList.get(i).getCardNo());
        }
        String[] strs = strings.toArray(new String[strings.size()]);
        BottomPopView.getInstance().bottomPopupWindow(GatheringInfoActivity.this, strs, vipCardMore, (parent, view, position, id, bottomPopupWindow) -> {
            //会员卡
            vipNumber.setText(strs[position]);
            VipCard card = vipCardList.get(position);
            //储值余额
            saveBalance.setText(String.format(Locale.US, "%.2f", Double.valueOf(card.getValue())));
            if (bottomPopupWindow != null)
                bottomPopupWindow.dismiss();
        });
    }

    /**
     * Builds the VIP card query from the saved session values (ZTName, UserName, CorpID, LoginID,
     * PhoneMac) plus the two ids passed in, which are either zero or the order's ids depending on
     * paraValue.
     */
    private JSONObject getVIPCardListParameter(Context context, int xCustomerID, int vendorInno) {
        JSONObject object = new JSONObject();
        try {
            object.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            object.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            object.put("XCustomerID", xCustomerID);
            object.put("VendorInno", vendorInno);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    //获取收款信息
    private void getGatheringInfo() {
        JSONObject jsonObject = getGatheringInfoJson(repairNo);
        // The repair number goes into an encrypted GET. When the response parses to null, or has
        // no payment info, nothing on the form changes.
        RequestUtils.requestGet(tag, "GetRepairCashInfo", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String data = AesActivity.decrypt(response);
                Gson gson = new Gson();
                RepairCashInfo cashInfo = gson.fromJson(data, new TypeToken<RepairCashInfo>() {
                }.getType());
                if (cashInfo != null) {
                    List<RepairCashInfo.PaymentInfoBean> infoList = cashInfo.getPaymentInfo();
                    if (infoList != null && infoList.size() > 0) {
                        // Only the first payment entry is used; any further entries are ignored.
                        paymentInfoBean = infoList.get(0);
                        if (paymentInfoBean != null) {
                            xCustomerID = paymentInfoBean.getXCustomerID();
                            vendorInno = paymentInfoBean.getVendorInNo();

                            //车牌
                            carNumber.setText(paymentInfoBean.getLogNo());
                            //工单单号
                            repairNumber.setText(paymentInfoBean.getRepairNo());
                            //会员卡
                            vipNumber.setText(paymentInfoBean.getVIPCardNo());
                            //支付方式
                            paymentType.setText(paymentInfoBean.getPayCode());
                            //科目列表
                            getAccountList(cashInfo);
                            //科目名称
                            accountName.setText(paymentInfoBean.getAccountName());
                            accountID = paymentInfoBean.getAccountID();
                            kmh = paymentInfoBean.getKmh();
                            //发票号
                            invoiceNumber.setText(paymentInfoBean.getInvoiceNo());
                            //发票代码
                            invoiceType.setText(paymentInfoBean.getInvoiceCode());
                            //结算时间
                            cutOffTime.setText(CommonUtils.getDateToString());
                            //应收款金额
                            amountShouldBe.setText(CommonUtils.keepTwoDecimal2(paymentInfoBean.getSumCur()));
                            //实收款金额
                            theCashier.setText(CommonUtils.keepTwoDecimal2(paymentInfoBean.getSumCur()));
                            //预收款余额
                            balanceOfAdvancePayment.setText(CommonUtils.keepTwoDecimal2(paymentInfoBean.getPrePayCurr()));
                            //储值余额
                            saveBalance.setText(CommonUtils.keepTwoDecimal2(paymentInfoBean.getVIPCardBalance()));

                            // Applies the payment-type rule to the server's pay code, which may
                            // zero and lock the amount fields straight after they were filled.
                            getBuyerCredit();
                        }
                    }
                }
            }
        });
    }

    //科目列表
    private void getAccountList(RepairCashInfo cashInfo) {
        List<RepairCashInfo.AccountListBean> accountListBeans = cashInfo.getAccountList();
        if (accountListBeans != null && accountListBeans.size() > 0) {
            accountList = new ArrayList<>();
            accountListAll = new ArrayList<>();
            for (int i = 0; i < accountListBeans.size(); i++) {
                RepairCashInfo.AccountListBean bean = accountListBeans.get(i);
                if (bean != null) {
                    if (!"".equals(bean.getAccountName()) && bean.getAccountName() != null) {
                        accountList.add(bean.getAccountName());
                        accountListAll.add(bean);
                    }
                }
            }
        }
    }

    /**
     * One ButterKnife handler for every clickable view. Submit-and-deliver sends BDelivery true,
     * and plain submit sends false.
     */
    @OnClick({R.id.back, R.id.submit_car, R.id.submit, R.id.payment_type_more, R.id.account_name_more,
            R.id.cut_off_time_more, R.id.invoice_type_more,R.id.payee_more, R.id.print_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit_car:
                submitCarClick(true);
                break;
            case R.id.print_button:
                if("".equals(repairNo)){
                    showToast("单号为空");
                    return;
                }
                break;
            case R.id.payee_more:
                //收款人
                if (operatorArray == null) {
                    RequestDictionaries.getInstance().requestOperatorInfo(tag, new RequestDictionaries.CallBackResponse() {
                        @Override
                        public void response(List<DictionariesPersonBean> response) {
                            if (response != null && response.size() > 0) {
                                DictionariesPersonBean dictionariesPersonBean = response.get(0);
                                if (dictionariesPersonBean != null) {
                                    operatorData = dictionariesPersonBean.getData();
                                    // The array is sized to the operator data and filled with
                                    // names in the same order, so a popup position maps back to
                                    // operatorData.
                                    operatorArray = new String[operatorData.size()];
                                    if (operatorData.size() > 0) {
                                        for (int i = 0; i < operatorData.size(); i++) {
                                            operatorArray[i] = operatorData.get(i).getName();
                                        }
                                    }
                                }
                            }
                            showReceiver();
                        }
                    });
                } else {
                    showReceiver();
                }
                break;
            case R.id.submit:
                submitCarClick(false);
                break;
            case R.id.invoice_type_more:
                // Invoice kinds are read from the local database on each click, filtered by the
                // saved ZTName.
                List<String> invoiceCodeList = getInvoiceCode();
                if (invoiceCodeList != null && invoiceCodeList.size() > 0) {
                    Tools.makeWindowDark(this);
                    String[] arrayPayKind = new String[invoiceCodeList.size()];
                    BottomPopView2.getInstance().bottomPopupWindow(GatheringInfoActivity.this, invoiceCodeList.toArray(arrayPayKind), new BottomPopView2.BottomPopViewCallBack() {
                        @Override
                        public void callBack(AdapterView<?> parent, View view, int position, long id, String text) {
                            invoiceType.setText(text);
                        }
                    });
                } else {
                    showToast("没有数据");
                }
                break;
            case R.id.payment_type_more: {
                // Payment kinds come from the local database with some kinds left out by
                // getPayKind. A choice first applies the credit rule and then asks for the bank
                // account tied to that pay code.
                List<String> payKindList = getPayKind();
                if (payKindList != null && payKindList.size() > 0) {
                    Tools.makeWindowDark(this);
                    String[] arrayPayKind = new String[payKindList.size()];
                    BottomPopView2.getInstance().bottomPopupWindow(GatheringInfoActivity.this, payKindList.toArray(arrayPayKind), (parent, view1, position, id, text) -> {
                        paymentType.setText(text);
                        getBuyerCredit();
                        // The lookup answers after getBuyerCredit has run, so the account name, ID
                        // and kmh it returns are what remain after the callback, whatever the
                        // payment type.
                        RequestDictionaries.getInstance().getBankAccountByPayCode(tag, paymentType.getText().toString(), bean -> {
                            //科目名称
                            accountName.setText(bean.getAccountName());
                            accountID = bean.getAccountID();
                            kmh = bean.getKmh();
                        });
                    });
                } else {
                    showToast("没有数据");
                }
            }
            break;
            case R.id.account_name_more:
                // The chosen position indexes accountListAll, which is valid because both lists
                // are filled together. The size checks keep a stale position from going out of
                // range.
                if (accountList!=null&&accountList.size()>0) {
                    String[] arrayAccount = new String[accountList.size()];
                    //科目名称
                    BottomPopView2.getInstance().bottomPopupWindow(GatheringInfoActivity.this, accountList.toArray(arrayAccount), new BottomPopView2.BottomPopViewCallBack() {
                        @Override
                        public void callBack(AdapterView<?> parent, View view, int position, long id, String text) {
                            accountName.setText(text);
                            if (accountListAll != null && accountListAll.size() > 0) {
                                if (accountListAll.size() > position) {
                                    RepairCashInfo.AccountListBean bean = accountListAll.get(position);
                                    if (bean != null) {
                                        accountID = bean.getAccountID();
                                        kmh = bean.getKmh();
                                    }
                                }
                            }
                        }
                    });
                }else{
                    showToast("没有数据");
                }
                break;
            case R.id.cut_off_time_more:
                // Changing the settlement time needs its own menu right; without it only a toast
                // is shown.
                if (RequestDictionaries.getInstance().getMenuRight("202153")) {
                    mDialogAll.show(getSupportFragmentManager(), "all");
                } else {
                    showToast("您没有修改权限！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the print list with the order number, the plate from the payment info, and the JS and
     * YS numbers returned by CollectMoney, then closes this screen.
     */
    private void printPage(String JSNo ,String YSNo) {
        Intent intent = new Intent(GatheringInfoActivity.this, GatheringListActivity.class);
        intent.putExtra("RepairNo", repairNo);
        intent.putExtra("LogNo", paymentInfoBean.getLogNo());
        intent.putExtra("JSNO", JSNo);
        intent.putExtra("YSNO", YSNo);
        startActivity(intent);
        finish();
    }

    /**
     * For the two on-account payment names, the account is cleared and the three amount fields are
     * zeroed and disabled. Any other type re-enables them and resets cash to the amount due.
     */
    private void getBuyerCredit() {
        if ("挂帐".equals(paymentType.getText().toString()) || "临时挂账".equals(paymentType.getText().toString())) {
            accountName.setText("");
            accountNameMore.setVisibility(View.GONE);
            // Each setText call fires a watcher. Advance 0 and stored 0 first set cash to the full
            // amount due, then cash 0 runs the cash watcher. Example: due 500 ends with
            // outstanding 500 and over 0.
            advancesReceived.setText("0");
            advancesReceived.setEnabled(false);
            saveToPay.setText("0");
            saveToPay.setEnabled(false);
            theCashier.setText("0");
            theCashier.setEnabled(false);
        } else {
            accountNameMore.setVisibility(View.VISIBLE);
            theCashier.setEnabled(true);
            advancesReceived.setEnabled(true);
            saveToPay.setEnabled(true);
            // Advance and stored are not reset here, so the cash watcher recomputes the totals
            // with their current values. Coming from an on-account type, both are 0, which gives
            // outstanding 0.
            theCashier.setText(CommonUtils.keepTwoDecimal2(paymentInfoBean.getSumCur()));
        }
    }

    /**
     * Shows the operator names in a popup anchored to the payee row; nothing is shown when the
     * array is null or empty.
     */
    private void showReceiver() {
        if (operatorArray != null && operatorArray.length > 0) {
            BottomPopView.getInstance().bottomPopupWindow(GatheringInfoActivity.this, operatorArray, payeeMore, new BottomPopView.BottomPopViewCallBack() {
                @Override
                public void callBack(AdapterView<?> parent, View view, int position, long id, PopupWindow bottomPopupWindow) {
                    payee.setText(operatorArray[position]);
                    if (bottomPopupWindow != null) {
                        bottomPopupWindow.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Payment type, payer and settlement time are checked in that order, and the first empty one
     * stops submission with a toast. The over amount is read back from the watcher-computed field,
     * and any unparseable text counts as 0.
     */
    private void submitCarClick(boolean isDelivery) {
        if ("".equals(paymentType.getText().toString())) {
            showToast("请输入支付方式");
            return;
        }
        if ("".equals(payer.getText().toString())) {
            showToast("请输入付款人");
            return;
        }
        if ("".equals(cutOffTime.getText().toString())) {
            showToast("请选择结算时间");
            return;
        }
        //如果超出应结，则提示
        double overAmountt = 0;
        try {
            overAmountt = Double.parseDouble(overAmount.getText().toString());
        } catch (Exception e) {

        }
        if (overAmountt > 0) {
            // When the order is overpaid, submission waits on this dialog. The "no" button and the
            // close icon only dismiss it, and only "yes" submits. The local name and submit views
            // shadow the fields of the same names.
            AlertDialog hintDialog = new AlertDialog.Builder(GatheringInfoActivity.this).setContentView(R.layout.complete_inspection_layout).fullWidth().create();
            hintDialog.show();
            //取消
            TextView textView = (TextView) hintDialog.getView(R.id.cancel);
            textView.setText("否");
            textView.setOnClickListener(view -> {
                hintDialog.dismiss();
            });
            ImageView cancel = (ImageView) hintDialog.getView(R.id.cancel_image_view);
            cancel.setOnClickListener(view -> {
                hintDialog.dismiss();
            });
            TextView name = (TextView) hintDialog.getView(R.id.titlename);
            name.setText("提示");

            TextView content = (TextView) hintDialog.getView(R.id.content);
            content.setText("此次收款金额大于应收金额，多余的部分是否转到预收款中？");

            TextView submit = (TextView) hintDialog.getView(R.id.submit);
            submit.setText("是");
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hintDialog.dismiss();
                    submitRequest(isDelivery);
                }
            });
        } else {
            submitRequest(isDelivery);
        }
    }

    private void submitRequest(boolean isDelivery) {
        JSONObject jsonObject = getSubmitJson(isDelivery);
        // Posts the encrypted JSON. When the parsed response marks a cash payment and the user
        // holds either print right, a dialog offers printing. Every other outcome, a null parse
        // included, goes straight to toNextPage.
        RequestUtils.requestPost(tag, "CollectMoney", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String data = AesActivity.decrypt(response);
                Gson gson = new Gson();

                CollectMoneyBean collectMoneyBean = gson.fromJson(data, new TypeToken<CollectMoneyBean>() {
                }.getType());
                if (collectMoneyBean != null) {
                    if (collectMoneyBean.isIsCash()) {
                        if (RequestDictionaries.getInstance().getMenuRight("202104") || RequestDictionaries.getInstance().getMenuRight("20102004")) {
                            final AlertDialog dialog = new AlertDialog.Builder(GatheringInfoActivity.this).setContentView(R.layout.shehedialog).fullWidth().create();
                            ((TextView) dialog.getView(R.id.shehequxiao)).setOnClickListener(view -> {
                                toNextPage();
                                dialog.dismiss();
                            });
                            ((ImageView) dialog.getView(R.id.cancel_image_view)).setOnClickListener(view -> {
                                toNextPage();
                                dialog.dismiss();
                            });
                            TextView title = (TextView) dialog.getView(R.id.titlename);
                            TextView queren = (TextView) dialog.getView(R.id.shehequeren);
                            queren.setText("打印");
                            queren.setOnClickListener(view -> {
                                printPage(collectMoneyBean.getJSNO(),collectMoneyBean.getYSNO());
                                dialog.dismiss();
                            });
                            title.setText("提示");
                            ((TextView) dialog.getView(R.id.deteleneirong)).setText("收款完成，是否需要打印");
                            dialog.show();
                        } else {
                            toNextPage();
                        }
                    } else {
                        toNextPage();
                    }
                } else {
                    toNextPage();
                }
            }
        });
    }

    private void toNextPage() {
        //跳转到接车单管理并关闭当前页
        startActivity(new Intent(GatheringInfoActivity.this, ReceptionOrderManagement.class));
        finish();
    }

    private JSONObject getSubmitJson(boolean isDelivery) {
        JSONObject object = new JSONObject();
        // Without loaded payment info, an empty JSON object is returned and posted as it is.
        if (paymentInfoBean == null) {
            return object;
        }
        try {
            object.put("RepairNo", repairNo);
            object.put("BDelivery", isDelivery);
            // Empty amount fields are sent as the string "0"; non-empty ones are sent exactly as
            // displayed, as strings.
            object.put("Cash", "".equals(theCashier.getText().toString()) ? "0" : theCashier.getText().toString());
            object.put("PayWay", paymentType.getText().toString());
            object.put("Prepay", "".equals(advancesReceived.getText().toString()) ? "0" : advancesReceived.getText().toString());
            object.put("VipCardPay", "".equals(saveToPay.getText().toString()) ? "0" : saveToPay.getText().toString());
            object.put("SumCur", "".equals(amountShouldBe.getText().toString()) ? "0" : amountShouldBe.getText().toString());
            object.put("ReimbursemnetAmount", paymentInfoBean.getReimbursemnetAmount());
            object.put("BSettle", paymentInfoBean.getBSettle());
            object.put("BVendorinNo", paymentInfoBean.getBVendorinNo());
            object.put("VendorInNo", paymentInfoBean.getVendorInNo());
            object.put("Casher", payee.getText().toString());
            object.put("PaidMan", payer.getText().toString());
            object.put("InvoiceType", invoiceType.getText().toString());
            object.put("InvoiceNo", invoiceNumber.getText().toString());
            object.put("ReceRemarks", gatheringRemark.getText().toString());
            // With org.json, putting a null value removes the key, so PromDate is left out of the
            // request.
            object.put("PromDate", null);
            object.put("CashDate", cutOffTime.getText().toString());
            object.put("PrePayPKIDs", "");
            object.put("PayNos", "");
            object.put("Kmh", kmh == null ? "" : kmh);
            object.put("AccountID", accountID);
            object.put("CustomerID", SharedPreferencesUtil.getData(GatheringInfoActivity.this, "CustomerID", "0"));
            object.put("AccountName", accountName.getText().toString());
            // HSCorpID is read with an int default of 0, while CustomerID defaults to the string
            // "0".
            object.put("HSCorpID", SharedPreferencesUtil.getData(GatheringInfoActivity.this, "HSCorpID", 0));
            object.put("ZTName", SharedPreferencesUtil.getData(GatheringInfoActivity.this, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(GatheringInfoActivity.this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(GatheringInfoActivity.this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(GatheringInfoActivity.this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Builds the info request from the saved session values, the HSCorpID and the given repair
     * number.
     */
    private JSONObject getGatheringInfoJson(String RepairNo) {
        JSONObject object = new JSONObject();
        try {
            object.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            object.put("UserName", SharedPreferencesUtil.getData(this, "UserName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
            object.put("RepairNo", RepairNo);
            object.put("HSCorpID", SharedPreferencesUtil.getData(GatheringInfoActivity.this, "HSCorpID", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    //支付方式
    private List<String> getPayKind() {
        List<String> stringList = new ArrayList<>();
        // The database helper is created on first use and kept so that onDestroy can release it.
        if (payKindBeanUtils == null) {
            payKindBeanUtils = new PayKindBeanUtils();
        }
        List<PayKindBean> payKindBeanList = payKindBeanUtils.queryAllPayKindBean(SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        for (int i = 0; i < payKindBeanList.size(); i++) {
            PayKindBean payKindBean = payKindBeanList.get(i);
            if (payKindBean != null) {
                if (!"量子金贷".equals(payKindBeanList.get(i).getName()) && !"储值卡".equals(payKindBeanList.get(i).getName())
                        && !"代收".equals(payKindBeanList.get(i).getName()) && !"洗车卡".equals(payKindBeanList.get(i).getName())
                        && !"预收款".equals(payKindBeanList.get(i).getName()) && !"预付款".equals(payKindBeanList.get(i).getName())) {
                    stringList.add(payKindBeanList.get(i).getName());
                }
            }
        }
        return stringList;
    }

    //发票类型
    private List<String> getInvoiceCode() {
        List<String> stringList = new ArrayList<>();
        if (invoiceKindBeanUtils == null) {
            invoiceKindBeanUtils = new InvoiceKindBeanUtils();
        }
        List<InvoiceKindBean> invoiceKindBeanList = invoiceKindBeanUtils.queryAllInvoiceKindBean(SharedPreferencesUtil.getData(this, "ZTName", "").toString());
        for (int i = 0; i < invoiceKindBeanList.size(); i++) {
            InvoiceKindBean invoiceKindBean = invoiceKindBeanList.get(i);
            if (invoiceKindBean != null) {
                stringList.add(invoiceKindBeanList.get(i).getName());
            }
        }
        return stringList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared bottom popup and whichever database helpers were created.
        BottomPopView2.getInstance().onDestroy();
        if (invoiceKindBeanUtils != null) {
            invoiceKindBeanUtils.onDestroy();
        }
        if (payKindBeanUtils != null) {
            payKindBeanUtils.onDestroy();
        }
    }

    private void timeDialog() {
        // The picker spans 100 years either side of now. The cast to long comes first because
        // 100*365*1000*60*60*24 is 3,153,600,000,000 ms, which would overflow int arithmetic.
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("时间选择器")
                .setCyclic(true)
                .setMinMillseconds(System.currentTimeMillis() - (long) 100 * 365 * 1000 * 60 * 60 * 24)
                .setMaxMillseconds(System.currentTimeMillis() + (long) 100 * 365 * 1000 * 60 * 60 * 24)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.home_round_progress_bar_blue))
                .setType(Type.ALL)
                .setWheelItemTextSize(16)
                .build();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The chosen time replaces the settlement time that is later sent as CashDate.
        String text = getDateToString(millseconds);
        cutOffTime.setText(text);
    }

    /**
     * Formats milliseconds as "yyyy-MM-dd HH:mm:ss" in the default locale, using a new formatter
     * on each call.
     */
    private String getDateToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sf.format(d);
    }
}
