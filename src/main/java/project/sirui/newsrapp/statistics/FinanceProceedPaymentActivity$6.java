/*
 * Confirm-button handler for the filter dialog of the finance statistics screen. On a click it
 * stores the chosen branch and classify texts under preference keys picked by the activity's
 * stringExtra mode, then refreshes the header and dismisses the dialog. It then builds the query
 * with getJsonObject, saves the date choice with saveDate and sends an encrypted GET to the
 * endpoint for that mode. Each of the three modes has its own callback, $6$1, $6$2 or $6$3. If
 * stringExtra matches none of the three modes, only the header refresh and the dismiss happen.
 */
package project.sirui.newsrapp.statistics;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.json.JSONObject;

import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Holds the dialog widgets captured when the listener is built, so onClick reads their text and
 * checked state at click time rather than when the dialog opened.
 */
class FinanceProceedPaymentActivity$6 implements View.OnClickListener {
    final RadioButton val$appointDate1CurrentDay;
    final RadioButton val$appointDate1CurrentWeek;
    final RadioButton val$appointDate1Yesterday;
    final RadioButton val$appointDate2CurrentMonth;
    final RadioButton val$appointDate2CurrentQuarter;
    final RadioButton val$appointDate2CurrentYear;
    final RadioButton val$appointDate2IntervalSelectTime;
    final RadioGroup val$appointDateRadioGroup1;
    final RadioGroup val$appointDateRadioGroup2;
    final TextView val$branchNameContent;
    final TextView val$classifyNameContent;
    final TextView val$dialogEndDate;
    final CheckBox val$dialogShowAmount;
    final TextView val$dialogStartDate;
    final AlertDialog val$mAlertDialog;
    final FinanceProceedPaymentActivity this$0;

    /**
     * Only stores the activity and the widgets; no widget value is read here, so later edits in
     * the dialog are still seen by onClick.
     */
    FinanceProceedPaymentActivity$6(FinanceProceedPaymentActivity this$0, TextView branchNameContent, TextView classifyNameContent, AlertDialog alertDialog, RadioButton appointDate1CurrentDay, RadioButton appointDate1Yesterday, RadioButton appointDate1CurrentWeek, RadioButton appointDate2CurrentMonth, RadioButton appointDate2CurrentQuarter, RadioButton appointDate2CurrentYear, RadioButton appointDate2IntervalSelectTime, TextView dialogStartDate, TextView dialogEndDate, CheckBox dialogShowAmount, RadioGroup appointDateRadioGroup1, RadioGroup appointDateRadioGroup2) {
        this.this$0 = this$0;
        this.val$branchNameContent = branchNameContent;
        this.val$classifyNameContent = classifyNameContent;
        this.val$mAlertDialog = alertDialog;
        this.val$appointDate1CurrentDay = appointDate1CurrentDay;
        this.val$appointDate1Yesterday = appointDate1Yesterday;
        this.val$appointDate1CurrentWeek = appointDate1CurrentWeek;
        this.val$appointDate2CurrentMonth = appointDate2CurrentMonth;
        this.val$appointDate2CurrentQuarter = appointDate2CurrentQuarter;
        this.val$appointDate2CurrentYear = appointDate2CurrentYear;
        this.val$appointDate2IntervalSelectTime = appointDate2IntervalSelectTime;
        this.val$dialogStartDate = dialogStartDate;
        this.val$dialogEndDate = dialogEndDate;
        this.val$dialogShowAmount = dialogShowAmount;
        this.val$appointDateRadioGroup1 = appointDateRadioGroup1;
        this.val$appointDateRadioGroup2 = appointDateRadioGroup2;
    }

    @Override
    public void onClick(View v) {
        // The mode string decides which pair of preference keys receives the branch and classify
        // texts, so each of the three modes keeps its own remembered filter.
        if ("Finance_Proceed".equals(this.this$0.stringExtra)) {
            SharedPreferencesUtil.saveData(this.this$0, "proceed-finance-branch-name", this.val$branchNameContent.getText().toString());
            SharedPreferencesUtil.saveData(this.this$0, "proceed-finance-classify", this.val$classifyNameContent.getText().toString());
        } else if ("Finance_Payment".equals(this.this$0.stringExtra)) {
            SharedPreferencesUtil.saveData(this.this$0, "payment-finance-branch-name", this.val$branchNameContent.getText().toString());
            SharedPreferencesUtil.saveData(this.this$0, "payment-finance-classify", this.val$classifyNameContent.getText().toString());
        } else if ("Finance_Stage_Gain_Loss_goods".equals(this.this$0.stringExtra)) {
            SharedPreferencesUtil.saveData(this.this$0, "gain-loss-finance-branch-name", this.val$branchNameContent.getText().toString());
            SharedPreferencesUtil.saveData(this.this$0, "gain-loss-finance-classify", this.val$classifyNameContent.getText().toString());
        }
        // The header refresh and the dismiss run for every mode before any request starts, so the
        // dialog closes without waiting for the network.
        this.this$0.refreshHeader();
        this.val$mAlertDialog.dismiss();
        if ("Finance_Proceed".equals(this.this$0.stringExtra)) {
            // Proceed query: it is built with proceedClassify, and the date choice is saved under
            // the Finance_Proceed key. The JSON text is then passed through AesActivity.encrypt
            // and sent to GetARStatistic, with $6$1 handling the reply.
            JSONObject jsonParams = this.this$0.getJsonObject(this.this$0.corpSelectBean, this.val$appointDate1CurrentDay, this.val$appointDate1Yesterday, this.val$appointDate1CurrentWeek, this.val$appointDate2CurrentMonth, this.val$appointDate2CurrentQuarter, this.val$appointDate2CurrentYear, this.val$appointDate2IntervalSelectTime, this.val$dialogStartDate, this.val$dialogEndDate, this.val$classifyNameContent, this.this$0.proceedClassify);
            this.this$0.saveDate(this.val$appointDate1CurrentDay, this.val$appointDate1Yesterday, this.val$appointDate1CurrentWeek, this.val$appointDate2CurrentMonth, this.val$appointDate2CurrentQuarter, this.val$appointDate2CurrentYear, this.val$appointDate2IntervalSelectTime, this.val$dialogStartDate, this.val$dialogEndDate, "Finance_Proceed");
            RequestUtils.requestGet(this.this$0.tag, "GetARStatistic", AesActivity.encrypt(jsonParams.toString()), new FinanceProceedPaymentActivity$6$1(this));
        } else if ("Finance_Payment".equals(this.this$0.stringExtra)) {
            // Payment mode mirrors the proceed branch but uses paymentClassify, the
            // Finance_Payment save key, the GetAPStatistic endpoint and $6$2.
            JSONObject jsonParams = this.this$0.getJsonObject(this.this$0.corpSelectBean, this.val$appointDate1CurrentDay, this.val$appointDate1Yesterday, this.val$appointDate1CurrentWeek, this.val$appointDate2CurrentMonth, this.val$appointDate2CurrentQuarter, this.val$appointDate2CurrentYear, this.val$appointDate2IntervalSelectTime, this.val$dialogStartDate, this.val$dialogEndDate, this.val$classifyNameContent, this.this$0.paymentClassify);
            this.this$0.saveDate(this.val$appointDate1CurrentDay, this.val$appointDate1Yesterday, this.val$appointDate1CurrentWeek, this.val$appointDate2CurrentMonth, this.val$appointDate2CurrentQuarter, this.val$appointDate2CurrentYear, this.val$appointDate2IntervalSelectTime, this.val$dialogStartDate, this.val$dialogEndDate, "Finance_Payment");
            RequestUtils.requestGet(this.this$0.tag, "GetAPStatistic", AesActivity.encrypt(jsonParams.toString()), new FinanceProceedPaymentActivity$6$2(this));
        } else if ("Finance_Stage_Gain_Loss_goods".equals(this.this$0.stringExtra)) {
            // Only this mode copies the show-amount checkbox into the activity. It is set before
            // the request goes out, so the value is in place by the time $6$3 handles the reply.
            this.this$0.showAmountChecked = this.val$dialogShowAmount.isChecked();
            // Here null is passed where the other two modes pass a classify list.
            JSONObject jsonParams = this.this$0.getJsonObject(this.this$0.corpSelectBean, this.val$appointDate1CurrentDay, this.val$appointDate1Yesterday, this.val$appointDate1CurrentWeek, this.val$appointDate2CurrentMonth, this.val$appointDate2CurrentQuarter, this.val$appointDate2CurrentYear, this.val$appointDate2IntervalSelectTime, this.val$dialogStartDate, this.val$dialogEndDate, this.val$classifyNameContent, null);
            // The groups are cleared after getJsonObject has been given the buttons and before
            // saveDate is. Unlike the other two modes, saveDate therefore sees no radio button
            // checked.
            this.val$appointDateRadioGroup1.clearCheck();
            this.val$appointDateRadioGroup2.clearCheck();
            this.this$0.saveDate(this.val$appointDate1CurrentDay, this.val$appointDate1Yesterday, this.val$appointDate1CurrentWeek, this.val$appointDate2CurrentMonth, this.val$appointDate2CurrentQuarter, this.val$appointDate2CurrentYear, this.val$appointDate2IntervalSelectTime, this.val$dialogStartDate, this.val$dialogEndDate, "Finance_Stage_Gain_Loss_goods");
            // Sent to GetIncomeStatementStatistic, with $6$3 as the callback.
            RequestUtils.requestGet(this.this$0.tag, "GetIncomeStatementStatistic", AesActivity.encrypt(jsonParams.toString()), new FinanceProceedPaymentActivity$6$3(this));
        }
    }
}
