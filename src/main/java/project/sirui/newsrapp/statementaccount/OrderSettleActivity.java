/*
 * Settles one statement document for a vendor or customer. onCreate reads the document ids from
 * the Intent and applies permission-based editability, then requests the statement details; the
 * first returned entry fills the amounts, the labels and the default account. Three text watchers
 * recompute the collected, unpaid and excess amounts whenever the advance offset, the discount or
 * the collected amount changes, and each passes through calcBalanceMoney. A wheel popup picks the
 * settlement date, and a bottom menu or a pay-code dialog picks the payment account. Submit is
 * refused until the details have loaded; after the user confirms, the form is posted and the
 * statement list is reopened.
 */
package project.sirui.newsrapp.statementaccount;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.DecimalEditText;
import project.sirui.newsrapp.carrepairs.washcar.bean.PayCode;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.customview.wheelview.OnWheelScrollListener;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.customview.wheelview.adapter.NumericWheelAdapter;
import project.sirui.newsrapp.home.db.PayKindBeanUtils;
import project.sirui.newsrapp.home.db.bean.PayKindBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.ICallback;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView2;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.statementaccount.bean.InitStatementBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AppManager;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.GsonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Views are bound by ButterKnife in onCreate. The amount views double as shared state: the
 * watchers and getSubmitJson read their current text rather than keeping separate numeric fields.
 */
public class OrderSettleActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.vendor)
    TextView vendor;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.should_paying_txt)
    TextView shouldPayingTxt;
    @BindView(R.id.should_paying)
    TextView shouldPaying;
    @BindView(R.id.advances_received_txt)
    TextView advancesReceivedTxt;
    /**
     * Edited by the user. Its watcher clamps the value and rewrites the text, which re-enters the
     * same watcher with the clamped text.
     */
    @BindView(R.id.advances_received)
    DecimalEditText advancesReceived;
    @BindView(R.id.balance_of_advance_payment_txt)
    TextView balanceOfAdvancePaymentTxt;
    /**
     * Display-only, filled from PrePayCurr in dependOnData. The advance watcher parses it as the
     * upper bound for the advance offset, so before data loads that bound is 0.
     */
    @BindView(R.id.balance_of_advance_payment)
    TextView balanceOfAdvancePayment;
    @BindView(R.id.the_cashier_txt)
    TextView theCashierTxt;
    /**
     * Written by the advance and discount watchers and by dependOnData, and each write fires this
     * field's own watcher. The user may also type here freely, with no clamping.
     */
    @BindView(R.id.the_cashier)
    DecimalEditText theCashier;
    @BindView(R.id.discount)
    DecimalEditText discount;
    @BindView(R.id.no_paying_txt)
    TextView noPayingTxt;
    @BindView(R.id.no_paying)
    TextView noPaying;
    /**
     * calcBalanceMoney unchecks it on every recalculation and enables it only when there is an
     * excess amount, so any amount change clears an earlier choice.
     */
    @BindView(R.id.balance_payment_to)
    CheckBox balancePaymentTo;
    @BindView(R.id.balance_payment_to_layout)
    LinearLayout balancePaymentToLayout;
    @BindView(R.id.payment_type)
    TextView paymentType;
    @BindView(R.id.account_name)
    TextView accountName;
    @BindView(R.id.invoice_number)
    EditText invoiceNumber;
    @BindView(R.id.document_number)
    EditText documentNumber;
    @BindView(R.id.gathering_remark)
    EditText gatheringRemark;
    @BindView(R.id.set_date)
    TextView setDate;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.account_name_more)
    ImageButton accountNameMore;
    @BindView(R.id.payment_type_more)
    ImageButton paymentTypeMore;
    @BindView(R.id.print_button)
    ImageButton printButton;
    /**
     * Holds the excess amount as two-decimal text or "0". The submit check and getSubmitJson parse
     * it back.
     */
    @BindView(R.id.balance_payment_to_money)
    TextView balancePaymentToMoney;
    @BindView(R.id.balance_payment_to_money_txt)
    TextView balancePaymentToMoneyTxt;
    @BindView(R.id.set_off_amount_line)
    View setOffAmountLine;
    @BindView(R.id.set_off_amount)
    TextView setOffAmount;
    @BindView(R.id.set_off_amount_layout)
    LinearLayout setOffAmountLayout;
    @BindView(R.id.set_date_layout)
    LinearLayout setDateLayout;


    private int purchaseID;//结算单单据编号
    private int vendorInno;//供应商内码
    /**
     * Overwritten from three places: dependOnData, a pick in the account bottom menu, or the
     * pay-code account lookup. Whichever ran last is sent as AccountIDs.
     */
    private int accountID;//账户内码
    private int curYear;//当前年
    private int curMonth;//当前月
    private int nYear;//年
    private int nMonth;//月
    private int nDay;//日
    private PopupWindow popupWindow;//弹出窗口
    private String purchaseNo;//订单编号
    private String vendorName;//供应商名称
    /**
     * The only value ever assigned is 1, set just before the date popup opens. The popup's OK
     * handler writes the date only when type is 1.
     */
    private int type;//类型 1 代表 结算日期
    private String kmh;//科目号
    private List<InitStatementBean.AccountListBean> accountList;//账户列表
    private PayKindBeanUtils payKindBeanUtils;//支付方式列表
    /**
     * Stays null until the InitVerifyStatement response arrives with at least one entry. Submit
     * checks this before anything else because getSubmitJson dereferences it.
     */
    private InitStatementBean bean;//详细信息
    /**
     * Upper bound for the discount field. If the stored preference does not parse, it stays 0 and
     * any positive discount is reset to 0.00.
     */
    private double quotale;//获取让利额度;


    /**
     * ButterKnife.bind must run before setDefaultData because that method writes to bound views.
     * requestData goes last, and its asynchronous response later overwrites the amount fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_settle);
        ButterKnife.bind(this);
        setDefaultData();
        setClickListener();
        requestData();//请求数据
    }

    /**
     * Missing Intent extras leave the ids at 0 and the names null; both ids are sent as they are
     * in getJson and getSubmitJson.
     */
    private void setDefaultData() {
        Intent intent = getIntent();
        purchaseID = intent.getIntExtra("PurchaseID", 0);
        vendorInno = intent.getIntExtra("VendorInno", 0);
        vendorName = intent.getStringExtra("VendorName");
        purchaseNo = intent.getStringExtra("PurchaseNo");
        vendor.setText(vendorName);
        orderNumber.setText(purchaseNo);
        //判断权限
        if (RequestDictionaries.getInstance().getMenuRight("50264")) {
            discount.setEnabled(true);//让利额度
            discount.setBackgroundColor(Color.WHITE);
        } else {
            discount.setEnabled(false);//让利额度
            discount.setBackgroundColor(Color.parseColor("#E8EAEF"));
        }
        //设置本地时间
        setDate.setText(CommonUtils.getCurrentDate());

        //获取让利额度
        String Quotale = SharedPreferencesUtil.getData(this, "Quotale", "0").toString();
        // For example, a stored "150.5" gives 150.5, while a non-numeric string falls back to 0.00
        // and blocks any discount.
        try {
            quotale =Double.valueOf(Quotale);
        }catch (Exception e){
            quotale = 0.00;
        }
    }

    private void setClickListener() {
        /*
         **预收款输入框
         */
        advancesReceived.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each parse failure leaves its value at 0, so an empty or partial field such as
                // "." counts as zero.
                double adaceMoney = 0.00;//预付款
                double bLnceMoney = 0.00;//预付款余额
                double lrMoney = 0.00;//让利额度
                double qsMoney = 0.00;//本次结算金额
                double cashierMoney = 0.00;//本次收款
                try {
                    adaceMoney = Double.parseDouble(s.toString());
                } catch (Exception e) {

                }
                try {
                    bLnceMoney = Double.parseDouble(balanceOfAdvancePayment.getText().toString());
                } catch (Exception e) {

                }
                //判断预收款输入框的值，不能大于 预收余额
                if (adaceMoney > bLnceMoney) {
                    showToast("冲预收款不能大于预收余额");
                    //此处要强制显示
                    String advanceMoney = CommonUtils.keepTwoDecimal2(bLnceMoney);
                    advancesReceived.setText(advanceMoney);
                    adaceMoney = bLnceMoney;
                }
                //让利额度
                try {
                    lrMoney = Double.parseDouble(discount.getText().toString());
                } catch (Exception e) {
                }
                //本次结算金额
                try {
                    qsMoney = Double.parseDouble(shouldPaying.getText().toString());
                } catch (Exception e) {
                }


                // The second clamp is against the settlement amount, applied after the balance
                // clamp, so the smaller of the two bounds wins.
                if (adaceMoney > qsMoney) {
                    showToast("冲预收款不能大于本次应收金额");
                    String advanceMoney = CommonUtils.keepTwoDecimal2(qsMoney);
                    advancesReceived.setText(advanceMoney);
                    adaceMoney = qsMoney;
                }

                // Only a positive discount triggers this clamp, which keeps advance plus discount
                // from exceeding the settlement. For example, settlement 100 with discount 30 caps
                // the advance at 70.
                if (lrMoney > 0) {
                    //应收款=本次结算金额-让利额度
                    double susNum = qsMoney - lrMoney;
                    if (adaceMoney > susNum) {
                        String advanceMoney = CommonUtils.keepTwoDecimal2(susNum);
                        advancesReceived.setText(advanceMoney);
                        adaceMoney = susNum;
                    }
                }
                //本次收款
                cashierMoney = qsMoney - adaceMoney - lrMoney;
                String the_cashier_moeny = CommonUtils.keepTwoDecimal2(cashierMoney);
                theCashier.setText(the_cashier_moeny);
                //本次未收款
                double beInOutMoney = cashierMoney - cashierMoney;
                if (beInOutMoney < 0) {
                    beInOutMoney = 0;
                }
                String beInMoeny = CommonUtils.keepTwoDecimal2(beInOutMoney);
                noPaying.setText(beInMoeny);
                //结余款转预收款
                calcBalanceMoney(adaceMoney, lrMoney, cashierMoney, qsMoney);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        /*
         **让利额度输入框
         */
        discount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double adaceMoney = 0.00;//预付款
                double lrMoney = 0.00;//让利额度
                double qsMoney = 0.00;//本次结算金额
                double cashierMoney = 0.00;//本次收款
                //预收款
                try {
                    adaceMoney = Double.parseDouble(advancesReceived.getText().toString());
                } catch (Exception e) {
                }
                //让利额度
                try {
                    lrMoney = Double.parseDouble(s.toString());
                } catch (Exception e) {

                }

                //本次结算金额
                try {
                    qsMoney = Double.parseDouble(shouldPaying.getText().toString());
                } catch (Exception e) {
                }

                // The discount may not exceed what remains after the advance offset. The setText
                // re-enters this watcher with the reduced text.
                if (lrMoney > qsMoney - adaceMoney) {
                    showToast("优惠金额不能大于本次应收金额");
                    String lrMoneys = CommonUtils.keepTwoDecimal2(qsMoney - adaceMoney);
                    discount.setText(lrMoneys);
                    lrMoney = qsMoney - adaceMoney;
                }
                //让利额度判断
                if (lrMoney > quotale) {
                    lrMoney = quotale;
                    showToast("优惠金额不能大于让利额度");
                    String lrMoneys = CommonUtils.keepTwoDecimal2(lrMoney);
                    discount.setText(lrMoneys);
                }

                //本次收款
                cashierMoney = qsMoney - adaceMoney - lrMoney;
                String the_cashier_moeny = CommonUtils.keepTwoDecimal2(cashierMoney);
                theCashier.setText(the_cashier_moeny);
                //本次未收款
                double beInOutMoney = cashierMoney - cashierMoney;
                if (beInOutMoney < 0) {
                    beInOutMoney = 0;
                }
                String beInMoeny = CommonUtils.keepTwoDecimal2(beInOutMoney);
                noPaying.setText(beInMoeny);
                //结余款转预收款
                calcBalanceMoney(adaceMoney, lrMoney, cashierMoney, qsMoney);
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //本次收款输入框
        theCashier.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double adaceMoney = 0.00;//预付款
                double lrMoney = 0.00;//让利额度
                double qsMoney = 0.00;//本次结算金额
                double cashierMoney = 0.00;//本次实收
                //预收款
                try {
                    adaceMoney = Double.parseDouble(advancesReceived.getText().toString());
                } catch (Exception e) {
                }
                //让利额度
                try {
                    lrMoney = Double.parseDouble(discount.getText().toString());
                } catch (Exception e) {
                }

                //本次收款
                try {
                    cashierMoney = Double.parseDouble(s.toString());
                } catch (Exception e) {
                }
                //本次结算金额
                try {
                    qsMoney = Double.parseDouble(shouldPaying.getText().toString());
                } catch (Exception e) {
                }
                //本次未收款
                double weiShouKaun = qsMoney - adaceMoney - lrMoney - cashierMoney;
                if (weiShouKaun < 0) {
                    weiShouKaun = 0;
                }
                String weiShouKuan = CommonUtils.keepTwoDecimal2(weiShouKaun);
                noPaying.setText(weiShouKuan);
                //结余款转预收款
                calcBalanceMoney(adaceMoney, lrMoney, cashierMoney, qsMoney);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //结余款转预付款
        balancePaymentTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (balancePaymentTo.isChecked()) {
                    //结余款转预付款显示
                    balancePaymentToMoney.setVisibility(View.VISIBLE);
                    //不显示
                    balancePaymentToMoneyTxt.setVisibility(View.GONE);
                } else {
                    //结余款转预付款隐藏
                    balancePaymentToMoney.setVisibility(View.GONE);
                    //显示
                    balancePaymentToMoneyTxt.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /*
     *根据本次收款判断结余款转预收
     */
    private void calcBalanceMoney(double adaceMoney, double lrMoney, double cashierMoney, double qsMoney) {
        double sunCur = cashierMoney + adaceMoney + lrMoney;
        if (sunCur > qsMoney) {
            //结余款转预收款可用
            balancePaymentTo.setChecked(false);
            balancePaymentTo.setEnabled(true);
            double susNum = sunCur - qsMoney;
            String balanceMoney = CommonUtils.keepTwoDecimal2(susNum);
            //结余款转预付款
            balancePaymentToMoney.setText(balanceMoney);
        } else {
            //结余款转预收款不可用
            balancePaymentTo.setChecked(false);
            balancePaymentTo.setEnabled(false);
            balancePaymentToMoney.setText("0");
        }
    }

    /**
     * Handles clicks on all bound buttons. The discount case only reports a missing right, because
     * the field itself handles editing when enabled.
     */
    @OnClick({R.id.back, R.id.discount, R.id.payment_type_more, R.id.set_date_layout, R.id.submit, R.id.account_name_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.discount:
                if (!RequestDictionaries.getInstance().getMenuRight("50264")) {
                    showToast(getResources().getString(R.string.no_edit_right));
                }
                break;
            case R.id.payment_type_more: {
                // Pay codes are fetched again on every tap. The dialog lists their names, and a
                // selection sets the payment type and then asynchronously replaces the account
                // name, accountID and kmh with the account found for that code.
                httpGetPayCode(list -> {
                    new BaseRecycleDialog<PayCode>(this).setData(list)
                            .setOnItemViewListener((adapter, itemView, position) -> {
                                itemView.setText(list.get(position).getName());
                            })
                            .setOnItemClickListener((adapter, itemView, position) -> {
                                String selectedContent = list.get(position).getName();
                                // 更新选中的支付方式
                                paymentType.setText(selectedContent);
                                // 查询选中的支付方式的账户
                                RequestDictionaries.getInstance().getBankAccountByPayCode(tag, selectedContent,
                                        bean -> {
                                            accountName.setText(bean.getAccountName());//账户名称
                                            accountID = bean.getAccountID(); //账户内码
                                            kmh = bean.getKmh();//科目号
                                        });
                            }).show();
                });
                break;

            }
            // Needs its own menu right. It darkens the window, and the popup's dismiss listener
            // restores it.
            case R.id.set_date_layout://结算日期
                if (RequestDictionaries.getInstance().getMenuRight("50229")) {
                    type = 1;
                    showPop(setDate, setDateLayout);
                    Tools.makeWindowDark(OrderSettleActivity.this);
                } else {
                    showToast(getResources().getString(R.string.no_edit_right));
                }
                break;
            /**
             提交
             */
            case R.id.submit://提交
                if (bean == null) {
                    showToast("数据未加载完成");
                    return;
                }

                /*
                 *结余款转预收款
                 */
                double balPrice = 0.00;
                try {
                    balPrice = Double.parseDouble(balancePaymentToMoney.getText().toString());
                } catch (Exception e) {
                }

                //判断本次 结余款转预收款是否选中
                if (balPrice > 0 && !balancePaymentTo.isChecked()) {
                    if (bean.isBPay()) {
                        showToast("本次付款不能大于本次应付金额！");
                    } else {
                        showToast("本次收款不能大于本次应收金额！");
                    }
                    return;
                }

                //弹出对话框
                AlertDialog build = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth()
                        .create();
                //取消
                TextView shehequxiao = (TextView) build.getView(R.id.shehequxiao);
                shehequxiao.setOnClickListener(view12 -> {
                    build.dismiss();
                });
                //右上角的X
                ImageView cancelImageView = (ImageView) build.getView(R.id.cancel_image_view);
                cancelImageView.setOnClickListener(view1 -> {
                    build.dismiss();
                });
                //标题
                TextView titleView = (TextView) build.getView(R.id.titlename);
                //确定
                TextView shehequeren = (TextView) build.getView(R.id.shehequeren);
                shehequeren.setText("确认");
                shehequeren.setOnClickListener(view13 -> {
                    build.dismiss();
                    submitRequestData();
                });
                titleView.setText("结算确认");
                //提示内容
                TextView textView = (TextView) build.getView(R.id.deteleneirong);
                textView.setText("您确定要结算此单据吗？");

                build.show();


                break;
            case R.id.account_name_more:
                //获取账号列表

                List<String> accountLists = getAccountList(accountList);
                if (accountLists != null) {
                    if (accountLists.size() == 0) {
                        showToast("没有更多数据");
                        return;
                    }
                    String[] strings = new String[accountLists.size()];
                    //弹出 底部菜单
                    BottomPopView2.getInstance().bottomPopupWindow(this,
                            accountLists.toArray(strings), (parent, view1, position, id, item) -> {
                                accountName.setText(item);
                                if (accountList != null) {
                                    if (accountList != null && accountList.size() > 0) {
                                        if (accountList.size() > position) {
                                            //账户
                                            InitStatementBean.AccountListBean accountListBean = accountList.get(position);
                                            if (accountListBean != null) {
                                                //账户内码
                                                accountID = accountListBean.getAccountID();
                                                //科目号
                                                kmh = accountListBean.getKmh();
                                            }
                                        }
                                    }
                                }
                            });
                }

                break;
        }
    }

    /*
     *请求网络数据 细节信息
     */
    private void requestData() {
        JSONObject json = getJson();
        RequestUtils.requestGet(tag, "InitVerifyStatement",
                AesActivity.encrypt(json.toString()), new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        String decrypt = AesActivity.decrypt(response);
                        Gson gson = new Gson();
                        List<InitStatementBean> list = gson.fromJson(decrypt, new TypeToken<ArrayList<InitStatementBean>>() {
                        }.getType());
                        if (list != null) {
                            if (list.size() > 0) {
                                bean = list.get(0);
                                if (bean != null) {
                                    dependOnData(bean);
                                }
                            }
                        }
                    }
                });

    }

    /*
     *根据后台标记bPay判断出是应收金额还是应付金额
     * bPay  true:应付金额  false:应收金额
     *
     */
    private void dependOnData(InitStatementBean bean) {
        //ibillstatus为11时,显示销账金额
        if (11 == bean.getIBillStatus()) {
            setOffAmountLayout.setVisibility(View.VISIBLE);
            setOffAmountLine.setVisibility(View.VISIBLE);
            String stringNOffsetCurr = CommonUtils.keepTwoDecimal2(bean.getNOffsetCurr());
            setOffAmount.setText(stringNOffsetCurr);
        } else {
            setOffAmountLayout.setVisibility(View.GONE);
            setOffAmountLine.setVisibility(View.GONE);
        }
        if (bean.isBPay()) {//应付金额
            name.setText("结算应付");
            shouldPayingTxt.setText("本次应付");
            advancesReceivedTxt.setText("冲预付款");
            balanceOfAdvancePaymentTxt.setText("预付余额");
            theCashierTxt.setText("本次付款");
            noPayingTxt.setText("本次未付");
            balancePaymentTo.setText("结余款转预付款");
            balancePaymentToLayout.setVisibility(View.GONE);
        } else {//应收金额
            name.setText("结算应收");
            shouldPayingTxt.setText("本次应收");
            advancesReceivedTxt.setText("冲预收款");
            balanceOfAdvancePaymentTxt.setText("预收余额");
            theCashierTxt.setText("本次收款");
            noPayingTxt.setText("本次未收");
            balancePaymentTo.setText("结余款转预收款");
        }
        //结算应收/应付
        String sumCur = CommonUtils.keepTwoDecimal2(bean.getSumCur());
        // shouldPaying and the balance are set before theCashier, because writing theCashier fires
        // its watcher, which reads both. Example: sumCur 100 with no advance or discount gives
        // unpaid 0 and no excess.
        shouldPaying.setText(sumCur);
        //预收余额
        String prePayCurr = CommonUtils.keepTwoDecimal2(bean.getPrePayCurr());
        balanceOfAdvancePayment.setText(prePayCurr);
        //本次收款/付款
        theCashier.setText(sumCur);
        //支付方式
        paymentType.setText(bean.getPayCode());
        //账户
        accountName.setText(bean.getAccountName());
        //账户号
        accountID = bean.getAccountID();
        //科目号
        kmh = bean.getKmh();
        //票据号
        invoiceNumber.setText(bean.getPayNo());
        //账户列表
        accountList = bean.getAccountList();
    }

    /**
     * 获取账户列表
     */
    private List<String> getAccountList(List<InitStatementBean.AccountListBean> accountList) {
        List<String> ary_str = new ArrayList<>();
        if (accountList != null) {
            //把账户列表放进去
            for (int i = 0; i < accountList.size(); i++) {
                InitStatementBean.AccountListBean accountListBean = accountList.get(i);
                ary_str.add(accountListBean.getAccountName());
            }
        }
        return ary_str;
    }

    /**
     * The request body combines ids from the Intent with session values read from
     * SharedPreferences using empty or zero defaults. A JSONException is only logged, and the
     * object built so far is returned.
     */
    private JSONObject getJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("PurchaseID", purchaseID);
            json.put("VendorInno", vendorInno);
            json.put("HSCorpID", SharedPreferencesUtil.getData(this, "HSCorpID", 0));
            json.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));
            json.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /*
     *弹出窗 用来选择时间(年月日)
     */
    private void showPop(TextView view, LinearLayout linearLayout) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_term_select, null);
        tvStartTime = (TextView) inflate.findViewById(R.id.tv_start_time);
        TextView tvOK = (TextView) inflate.findViewById(R.id.tv_ok);
        //设置弹出窗口
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        //初始化滚轮视图
        initWheelView(inflate);
        nYear = 0;
        //添加关闭监听
        popupWindow.setOnDismissListener(() -> Tools.makeWindowLight(OrderSettleActivity.this));
        // nYear stays 0 until a wheel scroll finishes, so OK without scrolling writes today's date
        // as yyyy-MM-dd. After a scroll the chosen date is written without zero padding for month
        // and day. nYear is reset to 0 when the popup opens, so a later popup closed without
        // scrolling writes today's date again.
        tvOK.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (type == 1) {
                if (nYear == 0) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    view.setText(simpleDateFormat.format(new Date()));
                } else {
                    view.setText(nYear + "-" + nMonth + "-" + nDay);
                }
            }
        });
        //显示
        popupWindow.showAtLocation(linearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Reassigned on every popup by initWheelView. The shared scroll listener reads all three
     * wheels together.
     */
    private WheelView wlStartYear;
    private WheelView wlStartMonth;
    private WheelView wlStartDay;
    private TextView tvStartTime;

    /**
     * The year wheel spans 2000 to 2100, so its index is year minus 2000; month index is month
     * minus 1. Year and month changes rebuild the day wheel so its length matches; for example,
     * February 2024 gets 29 days.
     */
    private void initWheelView(View view) {
        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH) + 1;
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);
        wlStartYear = (WheelView) view.findViewById(R.id.wl_start_year);
        wlStartMonth = (WheelView) view.findViewById(R.id.wl_start_month);
        wlStartDay = (WheelView) view.findViewById(R.id.wl_start_day);
        // 年
        NumericWheelAdapter numericWheelAdapterStartYear = new NumericWheelAdapter(this, 2000, 2100);
        numericWheelAdapterStartYear.setLabel(" ");
        wlStartYear.setViewAdapter(numericWheelAdapterStartYear);
        numericWheelAdapterStartYear.setTextColor(R.color.black);
        numericWheelAdapterStartYear.setTextSize(20);
        wlStartYear.setCyclic(true);
        wlStartYear.addScrollingListener(startScrollListener);
        wlStartYear.addChangingListener((wheel, oldValue, newValue) -> {
            curYear = newValue + 2000;
            initStartDayAdapter();
        });

        // 月
        NumericWheelAdapter numericWheelAdapterStartMonth = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapterStartMonth.setLabel(" ");
        wlStartMonth.setViewAdapter(numericWheelAdapterStartMonth);
        numericWheelAdapterStartMonth.setTextColor(R.color.black);
        numericWheelAdapterStartMonth.setTextSize(20);
        wlStartMonth.setCyclic(true);
        wlStartMonth.addScrollingListener(startScrollListener);
        wlStartMonth.addChangingListener((wheel, oldValue, newValue) -> {
            curMonth = newValue + 1;
            initStartDayAdapter();
        });
        // The day adapter must exist before the day index is set, and it is built for the current
        // month, so today's index is within range.
        initStartDayAdapter();
        //设置默认滚轮
        wlStartYear.setCurrentItem(curYear - 2000);
        wlStartMonth.setCurrentItem(curMonth - 1);
        wlStartDay.setCurrentItem(curDay - 1);
    }

    /**
     * Runs when any wheel stops. It reads all three wheels and writes the preview unpadded. For
     * example, year index 24, month index 1 and day index 4 give "2024-2-5".
     */
    OnWheelScrollListener startScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            nYear = wlStartYear.getCurrentItem() + 2000;
            nMonth = wlStartMonth.getCurrentItem() + 1;
            setCorrectDay();
            String startTime = nYear + "-" + nMonth + "-" + nDay;
            tvStartTime.setText(startTime);
        }
    };

    /**
     * The day range is 1 to getDay for the current curYear and curMonth, with two-digit labels.
     */
    private void initStartDayAdapter() {
        NumericWheelAdapter numericWheelAdapterStartDay = new NumericWheelAdapter(this, 1, getDay(curYear, curMonth), "%02d");
        numericWheelAdapterStartDay.setLabel(" ");
        wlStartDay.setViewAdapter(numericWheelAdapterStartDay);
        numericWheelAdapterStartDay.setTextColor(R.color.black);
        numericWheelAdapterStartDay.setTextSize(20);
        wlStartDay.setCyclic(true);
        wlStartDay.addScrollingListener(startScrollListener);
    }

    /**
     * Maps the day wheel index to a day, wrapping an index beyond the month's length. Example: a
     * non-leap February with index 29 gives 29%28+1=2; a 30-day month with index 30 gives 1. Other
     * indexes give index+1.
     */
    private void setCorrectDay() {
        int day = wlStartDay.getCurrentItem();
        boolean rq;
        // The Gregorian rule: 2024 is leap, 2000 is leap by the 400 rule, and 2100 is not, despite
        // being divisible by 4.
        if ((nYear % 4 == 0 && nYear % 100 != 0) || nYear % 400 == 0) {
            rq = true;
        } else {
            rq = false;
        }
        switch (nMonth) {
            case 1:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 2:
                if (day > 27) {//闰年 29天, 非闰年28天
                    if (rq) {
                        nDay = day % 29 + 1;
                    } else {
                        nDay = day % 28 + 1;
                    }
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
            case 3:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 5:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 10:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 12:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 7:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            case 8:
                nDay = wlStartDay.getCurrentItem() + 1;
                break;
            default:
                if (day > 29) {
                    nDay = day % 30 + 1;
                } else {
                    nDay = wlStartDay.getCurrentItem() + 1;
                }
                break;
        }
    }

    /**
     * month is 1-12. Months not listed (4, 6, 9, 11) keep the default of 30. February gets 29 when
     * the year is a leap year.
     */
    public int getDay(int year, int month) {
        boolean rq;
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            rq = true;
        } else {
            rq = false;
        }
        int day = 30;
        switch (month) {
            case 1:
                day = 31;
                break;
            // For example, getDay(2024, 2) returns 29 and getDay(2023, 2) returns 28.
            case 2:
                if (rq) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            case 3:
                day = 31;
                break;
            case 5:
                day = 31;
                break;
            case 10:
                day = 31;
                break;
            case 12:
                day = 31;
                break;
            case 7:
                day = 31;
                break;
            case 8:
                day = 31;
                break;
        }
        return day;
    }

    /**
     * 获取付款方式
     */
    private void httpGetPayCode(ICallback<List<PayCode>> callback) {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("Type", 1);
        String params = builder.build();
        RequestUtils.requestGet(tag, "GetPayCode", params,
                new RequestUtils.ResponseCallBack() {
                    @Override
                    public void onSuccess(String response, int code) {
                        List<PayCode> list = GsonUtils.fromJson(response, new TypeToken<List<PayCode>>() {
                        }.getType());
                        callback.callback(list);
                    }

                });
    }

    /**
     * Reads pay kinds for the current ZTName from the local store and keeps them in stored order.
     * Null entries and the ten names listed below are dropped.
     */
    private List<String> getPayKind() {
        if (payKindBeanUtils == null) {
            payKindBeanUtils = new PayKindBeanUtils();
        }
        List<String> payTypeList = new ArrayList<>();
        List<PayKindBean> payKindBeanList = payKindBeanUtils.queryAllPayKindBean(SharedPreferencesUtil.getData
                (this, "ZTName", "").toString());
        for (int i = 0; i < payKindBeanList.size(); i++) {
            PayKindBean payKindBean = payKindBeanList.get(i);
            if (payKindBean != null) {
                if(!( "挂账".equals(payKindBean.getName()) ||
                        "挂帐".equals(payKindBean.getName()) ||
                        "临时挂账".equals(payKindBean.getName()) ||
                        "预付".equals(payKindBean.getName()) ||
                        "代收".equals(payKindBean.getName()) ||
                        "洗车卡".equals(payKindBean.getName()) ||
                        "储值卡".equals(payKindBean.getName()) ||//判断此付款方式是否可用
                        "预收款".equals(payKindBean.getName()) ||
                        "量子金贷".equals(payKindBean.getName()) ||
                        "预付款".equals(payKindBean.getName())
                )){
                    payTypeList.add(payKindBean.getName());
                }
            }
        }
        return payTypeList;
    }
    /*
     *发送提交数据
     */
    private void submitRequestData() {
        JSONObject json = getSubmitJson();
        RequestUtils.requestPost(tag, "VerifyBalanceStatements",
                AesActivity.encrypt(json.toString()), new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        AesActivity.decrypt(response);
                        showToast("结算成功");
                        AppManager.getAppManager().finishActivity(StatementActivity.class);
                        Intent intent = new Intent(OrderSettleActivity.this, StatementActivity.class);
                        intent.putExtra("Which_Fragment", "StatementOrderFragment");
                        startActivity(intent);
                        AppManager.getAppManager().finishActivity(CheckTheReconciliation.class);
                        finish();

                    }
                });
    }

    /*
     *根据不同状态设置参数
     *BPay  true:应付金额  false:应收金额
     */
    private JSONObject getSubmitJson() {
        JSONObject json = new JSONObject();
        try {
            //单据id
            json.put("PurchaseID", purchaseID);
            //单据号
            json.put("PurchaseNo", purchaseNo);
            /**供应商内码*/
            json.put("VendorInno", vendorInno);
            /*
             *预收款(预付款)
             */
            if ("".equals(advancesReceived.getText().toString())) {
                json.put("PreCurr", 0);
            } else {
                json.put("PreCurr", advancesReceived.getText().toString());
            }
            /*
             *结算经办人
             */
            json.put("CustMan", gatheringRemark.getText().toString());

            /*
             *实收(付)
             */
            if ("".equals(theCashier.getText().toString())) {
                json.put("JSCurr", 0);
            } else {
                json.put("JSCurr", theCashier.getText().toString());
            }
            //让利额度
            if ("".equals(discount.getText().toString())) {
                json.put("dCutCurr", 0);
            } else {
                json.put("dCutCurr", discount.getText().toString());
            }
            //付款方式
            json.put("PayCodes", paymentType.getText().toString());
            //金额
            if ("".equals(theCashier.getText().toString())) {
                json.put("PayCurrs", 0);
            } else {
                json.put("PayCurrs", theCashier.getText().toString());
            }
            //票据号
            json.put("PayNos", invoiceNumber.getText().toString());


            //科目号
            json.put("Kmhs", kmh);
            //账户内码
            json.put("AccountIDs", accountID);

            //结余款转预收款是否选中
            json.put("bTurnPre", balancePaymentTo.isChecked());
            // Taken from the loaded statement, as are SettleCurr and BPay below, rather than from
            // anything edited on screen.
            json.put("ModMark", bean.getModMark());
            //账号名称
            json.put("AccountNames", accountName.getText().toString());
            // The text as displayed: the current date set in setDefaultData, yyyy-MM-dd from an
            // unscrolled OK, or unpadded year-month-day after scrolling.
            json.put("PurchaseDate", setDate.getText().toString());

            /*
             *结余款转预收款
             */
            if (bean.isBPay()) {//应付
                // Payables always send 0. Receivables send the parsed excess only when the box is
                // checked and the excess is above zero.
                json.put("TurnPreMoney", 0);
            } else {//应收
                if (balancePaymentTo.isChecked()) {
                    //结余款转预收/付款方式的金额
                    double balPrice = 0.00;
                    try {
                        balPrice = Double.parseDouble(balancePaymentToMoney.getText().toString());
                    } catch (Exception e) {
                    }
                    if (balPrice > 0) {
                        json.put("TurnPreMoney", balPrice);
                    } else {
                        json.put("TurnPreMoney", 0.00);
                    }
                } else {
                    json.put("TurnPreMoney", 0);
                }
            }
            //结算金额
            json.put("SettleCurr", bean.getSumCur());

            /*
             *票据号
             */
            json.put("SJNo", documentNumber.getText().toString());

            //应付/收
            json.put("BPay", bean.isBPay());
            //经办人
            json.put("Operator", SharedPreferencesUtil.getData(this, "UserName", ""));

            json.put("ZTName", SharedPreferencesUtil.getData(this, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(this, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(this, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(this, "PhoneMac", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
