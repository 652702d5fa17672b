/*
 * ButterKnife binding that fills a payment row holder's name and value TextViews from the row view
 * and clears both again on unbind.
 */
package project.sirui.newsrapp.statistics;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class FinanceProceedPaymentActivity$ViewHolderPayment_ViewBinding implements Unbinder {
    private FinanceProceedPaymentActivity.ViewHolderPayment target;

    public FinanceProceedPaymentActivity$ViewHolderPayment_ViewBinding(FinanceProceedPaymentActivity.ViewHolderPayment target, View source) {
        this.target = target;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    }

    @Override
    public void unbind() {
        FinanceProceedPaymentActivity.ViewHolderPayment target = this.target;
        // The first unbind nulls target, so a second call reaches this check and throws instead of
        // clearing nothing. The constructor's lookups also throw if either id is missing from the
        // row layout.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.name = null;
        target.value = null;
    }
}
