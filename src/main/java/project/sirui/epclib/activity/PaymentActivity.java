/*
 * Pays for one recharge package that is passed in as a serialized Details extra. The package is
 * shown as a price line that depends on its type: a number of uses for "metering", a length of
 * time for "combo". The user picks a channel (0 or 1) that toggles the two selectable labels. The
 * pay button checks that a channel was chosen, sends the detail id and channel name, and passes
 * the reply to the matching handler.
 */
package project.sirui.epclib.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import project.sirui.commonlib.net.datafilter.ApiDataSubscriber;
import project.sirui.epclib.base.BaseEpcTitleActivity;
import project.sirui.epclib.entity.EpcAccountsRechargeRule;
import project.sirui.epclib.entity.EpcAccountsRechargesPay;
import project.sirui.epclib.net.HttpManager;

/**
 * 描述：在线支付页面
 */
public class PaymentActivity extends BaseEpcTitleActivity {
    private TextView tv_type;//类型
    private TextView tv_price;//待支付
    private TextView tv_countdown;//倒计时
    private TextView tv_wx_pay;//微信支付
    private TextView tv_alipay;//支付宝支付
    private Button bt_payment;//支付按钮

    /**
     * Extra key callers must use to put the Details into the launching Intent.
     */
    public static final String ACCOUNTS_RECHARGE_RULE_DETAILS = "EpcAccountsRechargeRule.Details";
    private EpcAccountsRechargeRule.Details mData;
    /**
     * -1 means no channel chosen yet, and isValidPass blocks payment while it stays -1.
     */
    private int mPayType = -1;//0微信支付 1支付宝支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(project.sirui.epclib.R.layout.epc_activity_payment);
        // Must run before initDatas, which reads mData without a null check, so the extra has to
        // be present.
        getIntentData();
        setTitleText("EPC服务中心");
        setLeftBtn(project.sirui.commonlib.R.drawable.common_ic_back_white);

        initViews();
        initListeners();
        initDatas();
    }

    private void getIntentData() {
        mData = (EpcAccountsRechargeRule.Details) getIntent().getSerializableExtra(ACCOUNTS_RECHARGE_RULE_DETAILS);
    }

    private void initViews() {
        tv_type = findViewById(project.sirui.epclib.R.id.tv_type);
        tv_price = findViewById(project.sirui.epclib.R.id.tv_price);
        tv_countdown = findViewById(project.sirui.epclib.R.id.tv_countdown);
        tv_wx_pay = findViewById(project.sirui.epclib.R.id.tv_wx_pay);
        tv_alipay = findViewById(project.sirui.epclib.R.id.tv_alipay);
        bt_payment = findViewById(project.sirui.epclib.R.id.bt_payment);
    }

    private void initListeners() {
        tv_wx_pay.setOnClickListener(v -> changePaymentType(0));
        tv_alipay.setOnClickListener(v -> changePaymentType(1));
        bt_payment.setOnClickListener(v -> {
            if (isValidPass()) httpEpcAccountsRechargesPay();
        });
    }

    private void initDatas() {
        EpcAccountsRechargeRule.Details item = mData;
        if ("metering".equals(item.getType())) {
            // For price 50 and totalVinTimes 100 this reads "选择套餐：50元100次".
            tv_type.setText(String.format(Locale.getDefault(), "选择套餐：%s元%s次", item.getPrice(), item.getTotalVinTimes()));
        } else if ("combo".equals(item.getType())) {
            String time;
            // A one-year package shows "/年". Validity 2 with price 100 gives "选择套餐：100元/2年". Other
            // types leave tv_type unset.
            if (item.getValidYear() != 1) {
                time = item.getValidYear() + "年";
            } else {
                time = "年";
            }
            tv_type.setText(String.format(Locale.getDefault(), "选择套餐：%s元/%s", item.getPrice(), time));
        }
        tv_price.setText(String.format(Locale.getDefault(), "待支付%s元", item.getPrice()));
    }

    private void changePaymentType(int type) {
        this.mPayType = type;
        // Both labels are set each time, so only the chosen channel stays selected.
        tv_wx_pay.setSelected(type == 0);
        tv_alipay.setSelected(type == 1);
    }

    private boolean isValidPass() {
        if (mPayType == -1) {
            showToast("请选择付款方式");
            return false;
        }
        return true;
    }

    private void httpEpcAccountsRechargesPay() {
        Map<String, Object> map = new HashMap<>();
        // Channel 0 is sent as "weixin" and 1 as "zhifubao". isValidPass guarantees one of the two
        // is set.
        map.put("rechargeRuleDetailId", mData.getId());
        if (mPayType == 0) {
            map.put("channel", "weixin");
        } else if (mPayType == 1) {
            map.put("channel", "zhifubao");
        }
        showDialog(false);
        HttpManager.epcAccountsRechargesPay(map)
                .subscribe(new ApiDataSubscriber<EpcAccountsRechargesPay>(this) {

                    @Override
                    protected void onSuccess(String msg, EpcAccountsRechargesPay data) {
                        // A null reply shows a retry toast and starts neither payment.
                        if (data == null) {
                            showToast("数据异常，请重试");
                            return;
                        }
                        // The channel is read again when the reply arrives, and that value picks
                        // the handler.
                        if (mPayType == 0) {
                            wxPay(data);
                        } else if (mPayType == 1) {
                            aliPay(data);
                        }
                    }
                });
    }

    private void wxPay(EpcAccountsRechargesPay data) {
    }

    private void aliPay(EpcAccountsRechargesPay data) {
    }

}
