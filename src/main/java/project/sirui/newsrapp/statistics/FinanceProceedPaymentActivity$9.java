package project.sirui.newsrapp.statistics;

import okhttp3.Call;

import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;

/**
 * Callback for the proceed statistics request. Each reply is decrypted before it is parsed.
 */
class FinanceProceedPaymentActivity$9 extends StringCallback {
    final FinanceProceedPaymentActivity this$0;

    FinanceProceedPaymentActivity$9(FinanceProceedPaymentActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onError(Call call, Exception e, int id, String tip) {
        super.onError(call, e, id, tip);
        this.this$0.recyclerViewAdapter.setData(null);
        this.this$0.recyclerViewAdapter.notifyDataSetChanged();
        this.this$0.refreshBottomErrorData(this.this$0.proceedTitleArray.length);
    }

    @Override
    public void onResponse(String response, int id) {
        this.this$0.analysisResponse(AesActivity.decrypt(response));
    }
}
