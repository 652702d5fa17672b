/*
 * Shows and settles one car-wash order. onCreate takes the order number from the intent, and
 * requestCarWashInfo loads the order. setDatas then fills the fields, and for an order with a
 * member card it starts requestWashCarPerson, whose reply decides which card payment rows appear
 * and which mode is the default. httpCarInfo fills the vehicle fields. The chosen payment mode is
 * kept in PAY_TYPE and set only by setCheckedCheckBox, which also locks or unlocks the pay type,
 * account and invoice fields that only cash mode uses. On confirm, getBalanceParams checks the
 * input and builds the JSON body, requestBalanceWashCar sends it, and the screen closes with
 * RESULT_OK either directly or through a print prompt.
 */
package project.sirui.newsrapp.carrepairs.washcar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.Constants;
import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.PrintRepairActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.carrepairs.pickupcar.EditVehicleInfoActivity;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VehicleInfoBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VipCardInfoBean;
import project.sirui.newsrapp.carrepairs.washcar.bean.AccountList;
import project.sirui.newsrapp.carrepairs.washcar.bean.ParaList;
import project.sirui.newsrapp.carrepairs.washcar.bean.PayCode;
import project.sirui.newsrapp.carrepairs.washcar.bean.QSettleWashCar;
import project.sirui.newsrapp.carrepairs.washcar.bean.WashCarInfo;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.home.customview.wheelview.WheelView;
import project.sirui.newsrapp.home.db.InvoiceKindBeanUtils;
import project.sirui.newsrapp.home.db.PayKindBeanUtils;
import project.sirui.newsrapp.home.db.bean.InvoiceKindBean;
import project.sirui.newsrapp.home.db.bean.PayKindBean;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.ICallback;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesPersonBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.GsonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 洗车结算详情
 */

public class SettleAccountsInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Payment mode codes held in PAY_TYPE. They are sent as BalanceType unchanged, except
     * PAY_CASH, which getBalanceParams sends as 4, the same value as PAY_ACCOUNT.
     */
    private static final int PAY_WASH = 1;
    private static final int PAY_INTEGRAL = 2;
    private static final int PAY_STORED = 3;
    private static final int PAY_ACCOUNT = 4;
    private static final int PAY_CASH = 5;

    /**
     * Tags passed to showBottomDialog. Each tag picks the data and click handler that the shared
     * picker dialog gets, so the values only need to differ from one another.
     */
    private static final int TAG_PAY_TYPE = 10;
    private static final int TAG_ACCOUNT_NAME = 11;
    private static final int TAG_INVOICE_TYPE = 12;
    private static final int TAG_RECEPTIONIST = 13;

    /**
     * Currently selected payment mode, one of the PAY_* codes. It is written only by
     * setCheckedCheckBox and read by getBalanceParams. It is static, so it lives at class level
     * rather than in each activity instance.
     */
    private static int PAY_TYPE;

    /**
     * Order number from the launching intent's "orderCode" extra. It is used to load the order,
     * and the print button checks it is non-empty.
     */
    private String orderCode;
    private RelativeLayout rl_root;

    private TextView tv_integral;
    private ScrollView sv_content;
    private LinearLayout ll_card_number;

    private TextView tvStartTime;
    private WheelView wlStartYear;
    private WheelView wlStartMonth;
    private WheelView wlStartDay;
    private TextView tv_car_number;
    private TextView tv_order_code;

    private CheckBox cb_stored_card;
    private CheckBox cb_account;
    private TextView tv_stored_price;

    private TextView tv_total_price;

    private TextView tv_card_number;
    private CheckBox cb_wash_car_card;
    private LinearLayout ll_wash_car_card;
    private TextView tv_wash_car_number;
    private CheckBox cb_integral_card;
    private LinearLayout ll_integral_card;
    private TextView tv_integral_left;
    private TextView tv_integral_right;
    private LinearLayout ll_stored_card;
    private CheckBox cb_cash;

    /**
     * Order loaded by requestCarWashInfo. It is null until that request succeeds, and the print
     * button checks for that case.
     */
    private WashCarInfo mWashCarInfo;

    private ImageButton print_button;

    // 结算日期
    private TextView tv_settle_date;
    private LinearLayout ll_pay_type;
    private TextView tv_pay_type;
    private ImageView iv_pay_type;
    private LinearLayout ll_account_name;
    private TextView tv_account_name;
    private ImageView iv_account_name;
    private EditText et_invoice_number;
    private TextView tv_invoice_type;
    private ImageView iv_invoice_type;
    private TextView tv_payee;
    private ImageView iv_payee;
    private EditText et_remark;

    /**
     * Created on first use by getPayType and then reused.
     */
    private PayKindBeanUtils payKindBeanUtils;
    private BaseRecycleDialog baseRecycleDialog;
    /**
     * Pay kind names, filled once from the local table by getPayType.
     */
    private List<String> payTypeList = new ArrayList<>();
    /**
     * Invoice kind names, filled once by getInvoiceType and used directly as the invoice picker's
     * data.
     */
    private List<String> invoiceTypeList = new ArrayList<>();
    private InvoiceKindBeanUtils invoiceKindBeanUtils;
    /**
     * Member card data from requestWashCarPerson. getBalanceParams reads its stored value for the
     * stored-card balance check.
     */
    private VipCardInfoBean mVipCardInfoBean;

    /**
     * Operator list, loaded on first use by getReceptionistData and reused while it is non-empty.
     */
    private List<DictionariesPersonBean.DataBean> receptionistData; // 经办人 数据
    private TextView back;
    private TextView tv_confirm;
    private int curYear;
    private int curMonth;
    private int nYear;
    private int nMonth;
    private int nDay;
    /**
     * Gift-points row. It is hidden only in integral mode and shown in every other mode.
     */
    private LinearLayout present_integral_layout; // 显示赠送积分的Layout

    /**
     * Sent only with cash settlement. Both values start from the order in setDatas and are
     * replaced by the account picker or by httpAccount.
     */
    private String mKmh;//科目号
    private int mAccountId;//账号Id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderCode = getIntent().getStringExtra("orderCode");
        setContentView(R.layout.activity_settle_accounts_info);
        initViews();
        // The content stays invisible until the order, and for members the card data, have
        // arrived. setDatas, or the callbacks of requestWashCarPerson, make it visible.
        sv_content.setVisibility(View.INVISIBLE);
        requestCarWashInfo();
        // The print button appears only with menu right "203004". After settlement the same check
        // decides whether the print prompt is offered.
        if (RequestDictionaries.getInstance().getMenuRight("203004"))
            print_button.setVisibility(View.VISIBLE);
        else print_button.setVisibility(View.GONE);

    }

    /**
     * Binds every view and registers this activity as the click listener. The pickers listen on
     * the arrow image views, not on the text views. This must run before requestCarWashInfo,
     * because its callbacks write into these views.
     */
    private void initViews() {
        print_button = findViewById(R.id.print_button);
        print_button.setOnClickListener(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        rl_root = findViewById(R.id.rl_root);
        tv_integral = findViewById(R.id.tv_integral);
        sv_content = findViewById(R.id.sv_content);

        tv_car_number = findViewById(R.id.tv_car_number);
        tv_car_number.setOnClickListener(this);

        // tv_car_code, tv_type_code and tv_settle_price are declared further down the class.
        // setCarData and setDatas fill them.
        tv_car_code = findViewById(R.id.tv_car_code);
        tv_type_code = findViewById(R.id.tv_type_code);
        tv_order_code = findViewById(R.id.tv_order_code);
        ll_card_number = findViewById(R.id.ll_card_number);
        tv_card_number = findViewById(R.id.tv_card_number);
        ll_wash_car_card = findViewById(R.id.ll_wash_car_card);
        cb_wash_car_card = findViewById(R.id.cb_wash_car_card);
        cb_wash_car_card.setOnClickListener(this);

        tv_wash_car_number = findViewById(R.id.tv_wash_car_number);
        ll_integral_card = findViewById(R.id.ll_integral_card);
        cb_integral_card = findViewById(R.id.cb_integral_card);
        cb_integral_card.setOnClickListener(this);

        tv_integral_left = findViewById(R.id.tv_integral_left);
        tv_integral_right = findViewById(R.id.tv_integral_right);
        ll_stored_card = findViewById(R.id.ll_stored_card);
        cb_stored_card = findViewById(R.id.cb_stored_card);
        cb_stored_card.setOnClickListener(this);

        tv_stored_price = findViewById(R.id.tv_stored_price);
        cb_account = findViewById(R.id.cb_account);
        cb_account.setOnClickListener(this);
        cb_cash = findViewById(R.id.cb_cash);
        cb_cash.setOnClickListener(this);

        tv_settle_price = findViewById(R.id.tv_settle_price);
        tv_settle_date = findViewById(R.id.tv_settle_date);
        tv_settle_date.setOnClickListener(this);
        ll_pay_type = findViewById(R.id.ll_pay_type);
        tv_pay_type = findViewById(R.id.tv_pay_type);
        iv_pay_type = findViewById(R.id.iv_pay_type);
        iv_pay_type.setOnClickListener(this);
        ll_account_name = findViewById(R.id.ll_account_name);
        tv_account_name = findViewById(R.id.tv_account_name);
        iv_account_name = findViewById(R.id.iv_account_name);
        iv_account_name.setOnClickListener(this);
        et_invoice_number = findViewById(R.id.et_invoice_number);
        tv_invoice_type = findViewById(R.id.tv_invoice_type);
        iv_invoice_type = findViewById(R.id.iv_invoice_type);
        iv_invoice_type.setOnClickListener(this);
        tv_payee = findViewById(R.id.tv_payee);
        iv_payee = findViewById(R.id.iv_payee);
        iv_payee.setOnClickListener(this);
        et_remark = findViewById(R.id.et_remark);

        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        tv_total_price = findViewById(R.id.tv_total_price);
        present_integral_layout = findViewById(R.id.present_integral_layout);
    }

    /**
     * Runs once after the order loads. Non-members are switched to cash right away. Members wait
     * for requestWashCarPerson, whose later call to setCheckedCheckBox clears the pay type and
     * account text set below whenever it picks a card mode.
     */
    private void setDatas() {
        tv_car_number.setText(mWashCarInfo.getLogNo());
        tv_order_code.setText(mWashCarInfo.getRepairNo());

        // An empty card number counts as a non-member: the content is shown and cash mode is
        // forced. Cash mode does not clear fields, so the order's pay kind and account set below
        // stay visible.
        if (TextUtils.isEmpty(mWashCarInfo.getVIPCardNo())) {//非会员，直接使用现金
            sv_content.setVisibility(View.VISIBLE);
            closeDialog();
            setPayStatus(false);
        } else requestWashCarPerson();

        // This runs after setPayStatus, which clears the card number. For non-members the value
        // set here is empty anyway and its row is hidden.
        tv_card_number.setText(mWashCarInfo.getVIPCardNo());

        // The work cost is shown with two decimals, for example 25.0 gives "25.00". The total
        // below adds a "¥ " prefix.
        tv_settle_price.setText(String.format(Locale.getDefault(), "%.2f", mWashCarInfo.getWorkCost()));
        tv_pay_type.setText(mWashCarInfo.getPayKind());
        tv_account_name.setText(mWashCarInfo.getAccountName());
        // The account id and kmh default to the order's values, so a cash settlement without a new
        // pick sends them.
        mAccountId = mWashCarInfo.getAccountID();
        mKmh = mWashCarInfo.getKmh();
        // The settlement date defaults to now, in the same "yyyy-MM-dd HH:mm:ss" form the time
        // picker writes. It is sent as text in BalanceDate.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String strDate = formatter.format(curDate);

        tv_settle_date.setText(strDate);
        tv_total_price.setText(String.format(Locale.getDefault(), "¥ %.2f", mWashCarInfo.getWorkCost()));
        // The payee defaults to the logged-in user name from SharedPreferences. getBalanceParams
        // rejects an empty payee.
        tv_payee.setText(SharedPreferencesUtil.getData(SettleAccountsInfoActivity.this, "UserName", ""));
    }

    @Override
    public void onClick(View view) {
        // All clicks share this one handler, switched on the view id.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.print_button:
                // Printing needs an order number and loaded order data. The PrintJumpBean carries
                // type "WashingServe", the repair number, and the LogNo value in its company name
                // field.
                if (orderCode == null || "".equals(orderCode))
                    showToast("单号为空");
                else if (mWashCarInfo == null)
                    showToast("未获取到数据~");
                else {
                    Intent intent = new Intent(this, PrintRepairActivity.class);
                    PrintJumpBean printJumpBean = new PrintJumpBean();
                    printJumpBean.setType("WashingServe");
                    printJumpBean.setPurchaseNo(mWashCarInfo.getRepairNo());
                    printJumpBean.setCompanyName(mWashCarInfo.getLogNo());
                    intent.putExtra("PrintData", printJumpBean);
                    startActivity(intent);
                }
                break;
            case R.id.tv_car_number:
                // Editing the vehicle needs menu right "11100502". The edited vehicle comes back
                // through onActivityResult under the CAR_INFO request code.
                if (RequestDictionaries.getInstance().getMenuRight("11100502")) {
                    Intent intent = new Intent(this, EditVehicleInfoActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("XCustomerID", mWashCarInfo.getXCustomerID());
                    startActivityForResult(intent, Constants.RequestCode.CAR_INFO);
                } else showToast("您没有修改权限");
                break;
            // Every payment checkbox goes through setCheckedCheckBox, which checks only the
            // clicked mode, so the five boxes act as one radio group. Clicking a box that is
            // already checked toggles it off, and then setCheckedCheckBox checks it again.
            case R.id.cb_wash_car_card:
                setCheckedCheckBox(PAY_WASH);
                break;
            case R.id.cb_integral_card:
                setCheckedCheckBox(PAY_INTEGRAL);
                break;
            case R.id.cb_stored_card:
                setCheckedCheckBox(PAY_STORED);
                break;
            case R.id.cb_account:
                setCheckedCheckBox(PAY_ACCOUNT);
                break;
            case R.id.cb_cash:
                setCheckedCheckBox(PAY_CASH);
                break;
            case R.id.tv_settle_date:
                showTimeDialog();
                break;
            case R.id.iv_pay_type:
                showBottomDialog(TAG_PAY_TYPE);
                break;
            case R.id.iv_account_name:
                showBottomDialog(TAG_ACCOUNT_NAME);
                break;
            case R.id.iv_invoice_type:
                showBottomDialog(TAG_INVOICE_TYPE);
                break;
            // The payee picker first loads the operator list if it is not cached.
            case R.id.iv_payee:
                getReceptionistData();
                break;
            case R.id.tv_confirm:
                // Validation and sending both happen in requestBalanceWashCar through
                // getBalanceParams.
                requestBalanceWashCar();
                break;
        }
    }

    /**
     * 无会员卡时只能现金支付
     */
    private void setPayStatus(boolean hasPayCard) {
        // Only the false case does anything: it clears and hides the card number and the three
        // card rows, then selects cash. Passing true changes nothing.
        if (!hasPayCard) {//无会员卡
            tv_card_number.setText("");
            ll_card_number.setVisibility(View.GONE);
            ll_wash_car_card.setVisibility(View.GONE);
            ll_integral_card.setVisibility(View.GONE);
            ll_stored_card.setVisibility(View.GONE);
            setCheckedCheckBox(PAY_CASH);
        }
    }

    /**
     * Sets PAY_TYPE and the five checkbox states. Wash, integral, stored and account modes disable
     * and clear the pay type, account name, invoice number and invoice type, with a gray
     * background. Cash re-enables them with a white background but does not restore cleared text,
     * so after a card mode the user must pick again, and getBalanceParams enforces that.
     */
    private void setCheckedCheckBox(int type) {
        PAY_TYPE = type;
        cb_wash_car_card.setChecked(type == PAY_WASH);
        cb_integral_card.setChecked(type == PAY_INTEGRAL);
        cb_stored_card.setChecked(type == PAY_STORED);
        cb_account.setChecked(type == PAY_ACCOUNT);
        cb_cash.setChecked(type == PAY_CASH);
        switch (type) {
            case PAY_WASH: // 洗车卡
                present_integral_layout.setVisibility(View.VISIBLE);
                //获取支付方式
                tv_pay_type.setEnabled(false);
                iv_pay_type.setEnabled(false);
                tv_pay_type.setText("");
                tv_pay_type.setBackgroundResource(R.color.gray_content);
                //获取账户名称
                tv_account_name.setEnabled(false);
                iv_account_name.setEnabled(false);
                tv_account_name.setText("");
                tv_account_name.setBackgroundResource(R.color.gray_content);
                // et_invoice_number
                et_invoice_number.setEnabled(false);
                et_invoice_number.getText().clear();
                et_invoice_number.setBackgroundResource(R.color.gray_content);
                //获取发票类型
                tv_invoice_type.setEnabled(false);
                iv_invoice_type.setEnabled(false);
                tv_invoice_type.setText("");
                tv_invoice_type.setBackgroundResource(R.color.gray_content);

                // Gift points for wash-card payment. B030 and B206 are read from the order's
                // parameter list, each defaulting to "0". Points are shown only when B030 is "1"
                // and B206 is not "0". When the list is null, tv_integral keeps its previous text.
                if (mWashCarInfo.getParaList() != null) {
                    String B030 = "0";
                    String B206 = "0";
                    for (ParaList item : mWashCarInfo.getParaList()) {
                        if ("B030".equals(item.getParaNo()))
                            B030 = item.getParaValue();
                        else if ("B206".equals(item.getParaNo()))
                            B206 = item.getParaValue();
                    }
                    if (!"1".equals(B030) || "0".equals(B206))
                        tv_integral.setText("0");
                    else {
                        // Points are floor(workCost / B206). For example, 35.0 with B206 "10"
                        // gives floor(3.5) = 3.
                        int integral = (int) Math.floor(mWashCarInfo.getWorkCost() / Double.parseDouble(B206));

                        tv_integral.setText(String.valueOf(integral));
                    }
                }
                break;
            case PAY_INTEGRAL: // 积分卡
                // Integral mode hides the gift-points row and computes no points. It only locks
                // and clears the cash fields.
                present_integral_layout.setVisibility(View.GONE);
                //获取支付方式
                tv_pay_type.setEnabled(false);
                iv_pay_type.setEnabled(false);
                tv_pay_type.setText("");
                tv_pay_type.setBackgroundResource(R.color.gray_content);
                //获取账户名称
                tv_account_name.setEnabled(false);
                iv_account_name.setEnabled(false);
                tv_account_name.setText("");
                tv_account_name.setBackgroundResource(R.color.gray_content);
                // et_invoice_number
                et_invoice_number.setEnabled(false);
                et_invoice_number.getText().clear();
                et_invoice_number.setBackgroundResource(R.color.gray_content);
                //获取发票类型
                tv_invoice_type.setEnabled(false);
                iv_invoice_type.setEnabled(false);
                tv_invoice_type.setText("");
                tv_invoice_type.setBackgroundResource(R.color.gray_content);
                break;
            case PAY_STORED: // 储值卡
                present_integral_layout.setVisibility(View.VISIBLE);
                //获取支付方式
                tv_pay_type.setEnabled(false);
                iv_pay_type.setEnabled(false);
                tv_pay_type.setText("");
                tv_pay_type.setBackgroundResource(R.color.gray_content);
                //获取账户名称
                tv_account_name.setEnabled(false);
                iv_account_name.setEnabled(false);
                tv_account_name.setText("");
                tv_account_name.setBackgroundResource(R.color.gray_content);
                // et_invoice_number
                et_invoice_number.setEnabled(false);
                et_invoice_number.getText().clear();
                et_invoice_number.setBackgroundResource(R.color.gray_content);
                //获取发票类型
                tv_invoice_type.setEnabled(false);
                iv_invoice_type.setEnabled(false);
                tv_invoice_type.setText("");
                tv_invoice_type.setBackgroundResource(R.color.gray_content);

                // Same gift-points rule as wash-card mode, but gated by B031 instead of B030. For
                // example, 28.0 with B206 "5" gives 5.
                if (mWashCarInfo.getParaList() != null) {
                    String B031 = "0";
                    String B206 = "0";
                    for (ParaList item : mWashCarInfo.getParaList()) {
                        if ("B031".equals(item.getParaNo()))
                            B031 = item.getParaValue();
                        else if ("B206".equals(item.getParaNo()))
                            B206 = item.getParaValue();
                    }
                    if (!"1".equals(B031) || "0".equals(B206))
                        tv_integral.setText("0");
                    else {
                        int integral = (int) Math.floor(mWashCarInfo.getWorkCost() / Double.parseDouble(B206));

                        tv_integral.setText(String.valueOf(integral));
                    }
                }
                break;
            case PAY_ACCOUNT: // 挂账
                // Account mode locks the same fields as the card modes and computes no points, so
                // tv_integral keeps its last text.
                present_integral_layout.setVisibility(View.VISIBLE);
                //获取支付方式
                tv_pay_type.setEnabled(false);
                iv_pay_type.setEnabled(false);
                tv_pay_type.setText("");
                tv_pay_type.setBackgroundResource(R.color.gray_content);
                //获取账户名称
                tv_account_name.setEnabled(false);
                iv_account_name.setEnabled(false);
                tv_account_name.setText("");
                tv_account_name.setBackgroundResource(R.color.gray_content);
                // et_invoice_number
                et_invoice_number.setEnabled(false);
                et_invoice_number.getText().clear();
                et_invoice_number.setBackgroundResource(R.color.gray_content);
                //获取发票类型
                tv_invoice_type.setEnabled(false);
                iv_invoice_type.setEnabled(false);
                tv_invoice_type.setText("");
                tv_invoice_type.setBackgroundResource(R.color.gray_content);

                break;
            case PAY_CASH: // 现金
                // Cash is the only mode that unlocks the pay type, account and invoice inputs.
                // Because iv_pay_type is enabled only here, the pay-type picker is normally opened
                // in cash mode.
                present_integral_layout.setVisibility(View.VISIBLE);
                //获取支付方式
                tv_pay_type.setEnabled(true);
                iv_pay_type.setEnabled(true);
                tv_pay_type.setBackgroundResource(R.color.white);
                //获取账户名称
                tv_account_name.setEnabled(true);
                iv_account_name.setEnabled(true);
                tv_account_name.setBackgroundResource(R.color.white);
                // et_invoice_number
                et_invoice_number.setEnabled(true);
                et_invoice_number.setBackgroundResource(R.color.white);
                //获取发票类型
                tv_invoice_type.setEnabled(true);
                iv_invoice_type.setEnabled(true);
                tv_invoice_type.setBackgroundResource(R.color.white);
                break;
        }
    }

    /**
     * All pickers share one lazily created dialog. Each tag replaces the row and click listeners
     * and the data before show(). For the pay-type tag those are set later, in the request
     * callback, while show() runs right after the switch.
     */
    private void showBottomDialog(int tag) {
        if (baseRecycleDialog == null)
            baseRecycleDialog = new BaseRecycleDialog<>(SettleAccountsInfoActivity.this);
        switch (tag) {
            case TAG_PAY_TYPE:
                // Pay codes come from the server. Each row shows a PayCode name, and choosing one
                // writes that name and calls httpAccount to fill in the matching account.
                httpGetPayCode(list -> {
                    baseRecycleDialog.setOnItemViewListener((convertView, textView, itemData) ->
                            textView.setText(list.get(itemData).getName()));
                    baseRecycleDialog.setOnItemClickListener((convertView, textView, itemData) -> {
                        tv_pay_type.setText(list.get(itemData).getName());
                        httpAccount();
                    });
                    baseRecycleDialog.setData(list);
                });

                // Fills payTypeList from the local table; the list shown in this dialog comes from
                // the httpGetPayCode reply.
                getPayType(); //获取支付方式
                break;
            // Accounts come from the order's own list. Choosing one sets the name together with
            // mAccountId and mKmh, which cash settlement sends.
            case TAG_ACCOUNT_NAME:// 获取账户名称
                baseRecycleDialog.setOnItemViewListener(null);
                baseRecycleDialog.setOnItemClickListener((convertView, textView, itemData) -> {
                    AccountList item = mWashCarInfo.getAccountList().get(itemData);
                    tv_account_name.setText(item.getAccountName());
                    mAccountId = item.getAccountID();
                    mKmh = item.getKmh();
                });
                baseRecycleDialog.setData(mWashCarInfo.getAccountList());
                break;
            case TAG_INVOICE_TYPE:// 获取发票类型
                // Loads the invoice kinds from the local table before handing the list to the
                // dialog.
                getInvoiceType();
                baseRecycleDialog.setOnItemViewListener(null);
                baseRecycleDialog.setOnItemClickListener((convertView, textView, itemData) ->
                        tv_invoice_type.setText(invoiceTypeList.get(itemData)));
                baseRecycleDialog.setData(invoiceTypeList);
                break;
            // Operators come from the cache filled by getReceptionistData. Choosing one sets
            // tv_payee, which becomes BalanceOperator.
            case TAG_RECEPTIONIST: //经办人
                baseRecycleDialog.setOnItemViewListener(null);
                baseRecycleDialog.setOnItemClickListener((convertView, textView, itemData) ->
                        tv_payee.setText(receptionistData.get(itemData).getName()));
                baseRecycleDialog.setData(receptionistData);
                break;
        }
        baseRecycleDialog.show();
    }

    /**
     * 获取支付方式
     */
    private void httpGetPayCode(ICallback<List<PayCode>> callback) {
        // Type is 1 when the cash box is checked, 2 when the account box is checked, and left out
        // otherwise.
        ParamsBuilder paramsBuilder = ParamsBuilder.create();

        if (cb_cash.isChecked()) paramsBuilder.put("Type", 1);
        else if (cb_account.isChecked()) paramsBuilder.put("Type", 2);

        String params = paramsBuilder.build();
        RequestUtils.requestGet(tag, "GetPayCode", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String result, int returnCode) {
                // The callback runs only on success, with the reply parsed into a list of PayCode.
                List<PayCode> list = (List<PayCode>) GsonUtils.fromJson(result, new TypeToken<List<PayCode>>() {
                }.getType());
                callback.callback(list);
            }
        });
    }

    /**
     * Builds the pay kind list once; a non-empty list returns early.
     */
    private void getPayType() {
        if (payTypeList.size() > 0)
            return;

        if (payKindBeanUtils == null) {
            payKindBeanUtils = new PayKindBeanUtils();
        }
        // Rows are queried for the ZTName value saved in SharedPreferences.
        List<PayKindBean> data = payKindBeanUtils.queryAllPayKindBean(SharedPreferencesUtil.getData(SettleAccountsInfoActivity.this, "ZTName", "").toString());
        for (int i = 0; i < data.size(); i++) {
            // Skips null rows and six named kinds: advance receipt, advance payment, wash card,
            // stored-value card, on-account and collection on behalf.
            if (data.get(i) != null && !"预收款".equals(data.get(i).getName())
                    && !"预付款".equals(data.get(i).getName())
                    && !"洗车卡".equals(data.get(i).getName())
                    && !"储值卡".equals(data.get(i).getName())
                    && !"挂帐".equals(data.get(i).getName())
                    && !"代收".equals(data.get(i).getName()))
                payTypeList.add(data.get(i).getName());
        }
    }

    /**
     * Builds the invoice kind list once for the stored ZTName, skipping null rows. An empty result
     * leaves the list empty, so the next call queries again.
     */
    private void getInvoiceType() {
        if (invoiceTypeList.size() > 0)
            return;

        if (invoiceKindBeanUtils == null) {
            invoiceKindBeanUtils = new InvoiceKindBeanUtils();
        }
        List<InvoiceKindBean> data = invoiceKindBeanUtils.queryAllInvoiceKindBean(SharedPreferencesUtil.getData(SettleAccountsInfoActivity.this, "ZTName", "").toString());
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null) {
                invoiceTypeList.add(data.get(i).getName());
            }
        }
    }

    /**
     * 时间选择器
     */
    private void showTimeDialog() {
        // The picker spans about 100 years on each side of now: 100*1000*365*24*60*60 =
        // 3,153,600,000,000 ms. The (long) cast on the first factor keeps the product in long,
        // because int tops out near 2.1 billion.
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("时间选择器")
                .setCyclic(true)
                .setMinMillseconds(System.currentTimeMillis() - (long) 100 * 1000 * 365 * 24 * 60 * 60)
                .setMaxMillseconds(System.currentTimeMillis() + (long) 100 * 1000 * 365 * 24 * 60 * 60)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.home_round_progress_bar_blue))
                .setType(Type.ALL)
                .setWheelItemTextSize(16)
                .setCallBack((timePickerView, millSeconds) -> {
                    // The chosen time uses the same format as the default date from setDatas.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    Date curDate = new Date(millSeconds);
                    String strDate = formatter.format(curDate);
                    tv_settle_date.setText(strDate);
                })
                .build();
        mDialogAll.show(getSupportFragmentManager(), "SettleAccountsInfoActivity");
    }

    /**
     * 获取会员信息
     */
    private void requestWashCarPerson() {
        // Loads the member card. On success with data, the content is shown. A wash card with a
        // count above zero becomes the default mode; otherwise cash does. The integral and stored
        // rows are then shown or hidden without changing the mode. Null data does nothing.
        RequestDictionaries.getInstance().requestVIPCardInfo(tag, mWashCarInfo.getVIPCardNo(), new RequestDictionaries.ResponseCallBack<VipCardInfoBean>() {
            @Override
            public void onSuccess(VipCardInfoBean data, int returnCode) {
                if (data != null) {
                    mVipCardInfoBean = data;
                    sv_content.setVisibility(View.VISIBLE);
                    if (data.isWashCard() && data.getWashCount() > 0) {
                        ll_wash_car_card.setVisibility(View.VISIBLE);
                        tv_wash_car_number.setText(String.valueOf(data.getWashCount()));
                        setCheckedCheckBox(PAY_WASH);
                    } else {
                        ll_wash_car_card.setVisibility(View.GONE);
                        setCheckedCheckBox(PAY_CASH);
                    }

                    // Integral row: B205 is taken from the first matching parameter, and num =
                    // floor(workCost / B205). When num exceeds the last score, the left text is
                    // the last score and the right text is lastScore * B205; otherwise they are
                    // num and the work cost. For example, cost 30, B205 "0.5" and last score 40
                    // give num 60, so the texts are 40 and 20, and confirm rejects it because 20 <
                    // 30.
                    if (data.isScoreCard() && data.getScore() > 0) {//积分卡
                        ll_integral_card.setVisibility(View.VISIBLE);
                        if (mWashCarInfo.getParaList() != null) {
                            String pointMoneyText = "0";
                            for (ParaList item : mWashCarInfo.getParaList()) {
                                if ("B205".equals(item.getParaNo())) {
                                    pointMoneyText = item.getParaValue();
                                    break;
                                }
                            }
                            double point_money = Double.parseDouble(pointMoneyText);
                            int num = (int) Math.floor(mWashCarInfo.getWorkCost() / point_money);
                            int last_score = mWashCarInfo.getLastScore();
                            if (num > last_score) {
                                tv_integral_left.setText(String.valueOf(last_score));
                                // The text set here is parsed back with Double.parseDouble by
                                // getBalanceParams, for the check and for ScoreBalance.
                                tv_integral_right.setText(CommonUtils.keepTwoDecimal2(last_score * point_money));
                            } else {
                                tv_integral_left.setText(String.valueOf(num));
                                tv_integral_right.setText(CommonUtils.keepTwoDecimal2(mWashCarInfo.getWorkCost()));
                            }
                        }
                    } else
                        ll_integral_card.setVisibility(View.GONE);

                    // The stored-card row shows the work cost as the amount to charge. The balance
                    // itself is checked against getValue only at confirm.
                    if (data.isValueCard() && data.getValue() > 0) {  //储值卡
                        ll_stored_card.setVisibility(View.VISIBLE);
                        tv_stored_price.setText(String.valueOf(mWashCarInfo.getWorkCost()));
                    } else ll_stored_card.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Only an error starting with "没有查到数据" (no data found) is treated as a non-member,
                // with cash only and the content shown. Any other error leaves the content
                // invisible.
                closeDialog();
                if (msg.startsWith("没有查到数据")) {
                    setPayStatus(false);
                    sv_content.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 经办人，接待员
     */
    private void getReceptionistData() {
        // Uses the cached operator list when it is non-empty. Otherwise it requests the list,
        // shows a toast when the reply is empty, and takes the data of the first element. A null
        // reply list does nothing.
        if (receptionistData == null || receptionistData.size() == 0) {
            RequestDictionaries.getInstance().requestOperatorInfo(tag, list -> {
                closeDialog();
                if (list != null) {
                    if (list.size() == 0 || list.get(0).getData() == null || list.get(0).getData().size() == 0)
                        showToast("暂无数据");
                    else {
                        receptionistData = list.get(0).getData();
                        showBottomDialog(TAG_RECEPTIONIST);
                    }
                }
            });
        } else showBottomDialog(TAG_RECEPTIONIST);
    }

    /**
     * 洗车单详情
     */
    private void requestCarWashInfo() {

        // On success, setDatas fills the screen and httpCarInfo then loads the vehicle. Null data
        // shows a toast and leaves the content invisible.
        RequestDictionaries.getInstance().requestCarWashInfo(tag, orderCode, true, new RequestDictionaries.ResponseCallBack<WashCarInfo>() {
            @Override
            public void onSuccess(WashCarInfo data, int returnCode) {
                if (data != null) {
                    mWashCarInfo = data;
                    setDatas();
                    httpCarInfo();
                } else {
                    closeDialog();
                    showToast("未获取到数据~");
                }
            }

            @Override
            public void onError(int code, String msg) {
                closeDialog();
            }
        });
    }

    private TextView tv_car_code;
    private TextView tv_type_code;
    private TextView tv_settle_price;

    /**
     * Loads vehicles for the order's XCustomerID. Only the first entry is shown, and it overwrites
     * the car number that setDatas took from the order.
     */
    private void httpCarInfo() {
        ParamsBuilder paramsBuilder = ParamsBuilder.create();
        paramsBuilder.put("XCustomerID", mWashCarInfo.getXCustomerID());
        String params = paramsBuilder.build();
        RequestUtils.requestGet(tag, "GetCarInfo", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String result, int returnCode) {
                Gson gson = new Gson();
                List<VehicleInfoBean> list = (List<VehicleInfoBean>) gson.fromJson(result, new TypeToken<List<VehicleInfoBean>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    VehicleInfoBean item = list.get(0);
                    setCarData(item);
                }
            }
        });
    }

    /**
     * 显示车辆信息
     */
    private void setCarData(VehicleInfoBean item) {
        // Shared by httpCarInfo and onActivityResult to refresh the three vehicle fields.
        tv_car_number.setText(item.getLogNo());
        tv_car_code.setText(item.getCarCode());
        tv_type_code.setText(item.getTypeCode());
    }

    /**
     * Returns "" after a toast when a check fails, and requestBalanceWashCar stops on an empty
     * string. Otherwise it returns the settlement as JSON. The checks run in order: pay type,
     * account, payee, stored balance, points.
     */
    private String getBalanceParams() {
        String payType = tv_pay_type.getText().toString();

        String accountName = tv_account_name.getText().toString();
        String settleDate = tv_settle_date.getText().toString();
        String invoiceType = tv_invoice_type.getText().toString();
        String invoiceNumber = et_invoice_number.getText().toString().trim();
        String payee = tv_payee.getText().toString();
        String remark = et_remark.getText().toString().trim();
        // Cash needs a pay type, plus an account name and a non-empty kmh, which come from the
        // order, a pick or httpAccount.
        if (PAY_TYPE == PAY_CASH && TextUtils.isEmpty(payType)) {
            showToast("请选择支付方式");
            return "";
        }
        if (PAY_TYPE == PAY_CASH && (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(mKmh))) {
            showToast("请选择账户名称");
            return "";
        }
        if (TextUtils.isEmpty(payee)) {
            showToast("请选择收款人");
            return "";
        }
        // Stored-card payment is refused when the work cost exceeds the card value.
        // mVipCardInfoBean is set by then, because the stored row only appears after
        // requestWashCarPerson succeeds.
        if (PAY_TYPE == PAY_STORED && mWashCarInfo.getWorkCost() > mVipCardInfoBean.getValue()) {
            showToast("会员卡储值余额不足使用金额！");
            return "";
        }
        // The amount the points can cover must reach the full work cost. Partial point payment is
        // refused, as in the 20 < 30 example above.
        if (PAY_TYPE == PAY_INTEGRAL) { //积分卡
            double intBig = Double.parseDouble(tv_integral_right.getText().toString());
            if (intBig < mWashCarInfo.getWorkCost()) {
                showToast("点前积分不足以抵扣该次洗车花费！");
                return "";
            }
        }
        // Common identity fields come from SharedPreferences, with "" as the default.
        QSettleWashCar data = new QSettleWashCar();
        data.setZTName(SharedPreferencesUtil.getData(SettleAccountsInfoActivity.this, "ZTName", ""));
        data.setUserName(SharedPreferencesUtil.getData(SettleAccountsInfoActivity.this, "UserName", ""));
        data.setCorpID(SharedPreferencesUtil.getData(SettleAccountsInfoActivity.this, "CorpID", ""));
        data.setLoginID(SharedPreferencesUtil.getData(SettleAccountsInfoActivity.this, "LoginID", ""));
        data.setPhoneMac(SharedPreferencesUtil.getData(SettleAccountsInfoActivity.this, "PhoneMac", ""));
        data.setRepairNo(mWashCarInfo.getRepairNo());
        data.setBalanceOperator(payee);
        data.setBalanceDate(settleDate);
        data.setWorkCost(mWashCarInfo.getWorkCost());
        data.setVendorInno(mWashCarInfo.getVendorInno());
        // BalanceType values: wash 1, integral 2, stored 3, account 4, cash 4.
        data.setBalanceType(PAY_TYPE == PAY_CASH ? 4 : PAY_TYPE);
        switch (PAY_TYPE) {
            case PAY_WASH:
                break;
            case PAY_INTEGRAL:
                // The score and score balance are parsed from the texts written in
                // requestWashCarPerson, so what is displayed is what gets sent.
                data.setScore(Integer.parseInt(tv_integral_left.getText().toString()));
                data.setScoreBalance(Double.parseDouble(tv_integral_right.getText().toString()));
                break;
            case PAY_STORED:
                data.setValueBalance(mWashCarInfo.getWorkCost());
                break;
        }
        // PAY_ACCOUNT always sends the fixed pay name "挂帐". Other modes send the
        // picker text, which setCheckedCheckBox clears for the card modes.
        data.setPayType(PAY_TYPE == PAY_ACCOUNT ? "挂帐" : payType);
        // Invoice fields and the remark are always sent; the card and account modes have already
        // emptied the invoice fields.
        data.setBillType(invoiceType);
        data.setBillNo(invoiceNumber);
        data.setBalanceRemarks(remark);
        // Only cash settlement carries the account id and kmh, from the order, the
        // account picker or httpAccount.
        if (PAY_TYPE == PAY_CASH) {
            data.setAccountID(mAccountId);
            data.setKmh(mKmh);
        }
        String params = new Gson().toJson(data);
        return params;
    }

    /**
     * A successful settle shows a toast and then either offers printing or finishes with
     * RESULT_OK. An error only closes the dialog, leaving the screen open so the user can retry.
     */
    private void requestBalanceWashCar() {
        String params = getBalanceParams();
        if (!TextUtils.isEmpty(params)) {
            closeDialog();
            RequestDictionaries.getInstance().requestBalanceWashCar(tag, params, new RequestDictionaries.ResponseCallBack<String>() {
                @Override
                public void onSuccess(String result, int returnCode) {
                    closeDialog();
                    showToast("结算成功~");
                    // Same menu right as the print button decides whether the print prompt
                    // appears.
                    if (RequestDictionaries.getInstance().getMenuRight("203004"))
                        showPrintDialog();
                    else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    closeDialog();
                }
            });
        }
    }

    /**
     * 获取账户名称
     */
    private void httpAccount() {
        // Looks up the bank account for the chosen pay type name and overwrites the account name,
        // mAccountId and mKmh with the reply.
        RequestDictionaries.getInstance().getBankAccountByPayCode(tag, tv_pay_type.getText().toString(), result -> {
            tv_account_name.setText(result.getAccountName());
            mAccountId = result.getAccountID();
            mKmh = result.getKmh();
        });
    }

    /**
     * 结算成功后提示打印
     */
    private void showPrintDialog() {
        // Each of the three buttons dismisses the prompt, sets RESULT_OK and finishes. The print
        // button first starts PrintRepairActivity with the same data the toolbar print button
        // uses.
        AlertDialog dialog = new AlertDialog.Builder(this).setContentView(R.layout.shehedialog).fullWidth().create();
        TextView shehequxiao = (TextView) dialog.getView(R.id.shehequxiao);
        shehequxiao.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
            dialog.dismiss();
        });
        ImageView cancel = (ImageView) dialog.getView(R.id.cancel_image_view);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
            dialog.dismiss();
        });
        TextView titlename = (TextView) dialog.getView(R.id.titlename);
        TextView shehequeren = (TextView) dialog.getView(R.id.shehequeren);
        shehequeren.setText("打印");
        shehequeren.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(this, PrintRepairActivity.class);
            PrintJumpBean printJumpBean = new PrintJumpBean();
            printJumpBean.setType("WashingServe");
            printJumpBean.setPurchaseNo(mWashCarInfo.getRepairNo());
            printJumpBean.setCompanyName(mWashCarInfo.getLogNo());
            intent.putExtra("PrintData", printJumpBean);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        });
        titlename.setText("提示");
        TextView deteleneirong = (TextView) dialog.getView(R.id.deteleneirong);

        deteleneirong.setText("洗车结算单已生成，是否需要打印");
        dialog.show();
    }

    /**
     * Acts only on RESULT_OK for the CAR_INFO request. It copies vendor inno, vendor name and type
     * code into mWashCarInfo, so a later settlement sends the edited VendorInno, then refreshes
     * the vehicle fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == Constants.RequestCode.CAR_INFO) {
                    if (null == data) return;
                    VehicleInfoBean entity = (VehicleInfoBean) data.getSerializableExtra("intent_car_info");
                    if (null == entity) return;
                    mWashCarInfo.setVendorInno(entity.getVendorInno());
                    mWashCarInfo.setVendorName(entity.getVendorName());
                    mWashCarInfo.setTypeCode(entity.getTypeCode());
                    setCarData(entity);
                }
                break;
        }
    }
}
