/*
 * Payment-mode callback created by the filter dialog's confirm click; it reaches the activity
 * through this$1.this$0. On success the text goes through AesActivity.decrypt into
 * analysisPaymentResponse. On failure it calls setPaymentData(null), rebinds the list and passes
 * the payment title count to refreshBottomErrorData.
 */
package project.sirui.newsrapp.statistics;

import okhttp3.Call;

import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;

class FinanceProceedPaymentActivity$6$2 extends StringCallback {
    final FinanceProceedPaymentActivity$6 this$1;

    FinanceProceedPaymentActivity$6$2(FinanceProceedPaymentActivity$6 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onError(Call call, Exception e, int id, String tip) {
        super.onError(call, e, id, tip);
        this.this$1.this$0.recyclerViewAdapter.setPaymentData(null);
        this.this$1.this$0.recyclerViewAdapter.notifyDataSetChanged();
        this.this$1.this$0.refreshBottomErrorData(this.this$1.this$0.paymentTitleArray.length);
    }

    @Override
    public void onResponse(String response, int id) {
        this.this$1.this$0.analysisPaymentResponse(AesActivity.decrypt(response));
    }
}
