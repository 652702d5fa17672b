/*
 * Gain-and-loss callback created by the filter dialog's confirm click; it reaches the activity
 * through this$1.this$0. On success the text goes through AesActivity.decrypt into
 * analysisGainResponse. On failure it calls setGainAndLossData(null), rebinds the list and passes
 * the gain-and-loss title count to refreshBottomErrorData.
 */
package project.sirui.newsrapp.statistics;

import okhttp3.Call;

import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;

class FinanceProceedPaymentActivity$6$3 extends StringCallback {
    final FinanceProceedPaymentActivity$6 this$1;

    FinanceProceedPaymentActivity$6$3(FinanceProceedPaymentActivity$6 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onError(Call call, Exception e, int id, String tip) {
        super.onError(call, e, id, tip);
        this.this$1.this$0.recyclerViewAdapter.setGainAndLossData(null);
        this.this$1.this$0.recyclerViewAdapter.notifyDataSetChanged();
        this.this$1.this$0.refreshBottomErrorData(this.this$1.this$0.gainAndLossTitleArray.length);
    }

    @Override
    public void onResponse(String response, int id) {
        this.this$1.this$0.analysisGainResponse(AesActivity.decrypt(response));
    }
}
