/*
 * Binds the purchase row holder's fields to views in a row layout and releases them. The
 * constructor finds each view by id under source, casts it and stores it on target. unbind nulls
 * the same fields plus the target reference, so a binding can be released only once.
 */
package project.sirui.newsrapp.statistics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class StatisticsQueryActivity$ViewHolderPurchase_ViewBinding implements Unbinder {
    private StatisticsQueryActivity.ViewHolderPurchase target;

    /**
     * Every lookup is required: a missing id or a view of the wrong type makes the library throw,
     * naming the quoted field. The purchase row layout must hold all these ids.
     */
    public StatisticsQueryActivity$ViewHolderPurchase_ViewBinding(StatisticsQueryActivity.ViewHolderPurchase target, View source) {
        this.target = target;
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.includeTax = Utils.findRequiredViewAsType(source, R.id.include_tax, "field 'includeTax'", TextView.class);
        target.expectTax = Utils.findRequiredViewAsType(source, R.id.expect_tax, "field 'expectTax'", TextView.class);
        target.preSale = Utils.findRequiredViewAsType(source, R.id.pre_sale, "field 'preSale'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.partNo = Utils.findRequiredViewAsType(source, R.id.partNo, "field 'partNo'", TextView.class);
        target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
        target.factory = Utils.findRequiredViewAsType(source, R.id.factory, "field 'factory'", TextView.class);
        target.thirdColumn = Utils.findRequiredViewAsType(source, R.id.third_column, "field 'thirdColumn'", LinearLayout.class);
        // line is fetched without a type cast, so any View works there.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        StatisticsQueryActivity.ViewHolderPurchase target = this.target;
        // Calling unbind a second time throws, because target was nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.number = null;
        target.includeTax = null;
        target.expectTax = null;
        target.preSale = null;
        target.name = null;
        target.partNo = null;
        target.brand = null;
        target.factory = null;
        target.thirdColumn = null;
        target.line = null;
    }
}
