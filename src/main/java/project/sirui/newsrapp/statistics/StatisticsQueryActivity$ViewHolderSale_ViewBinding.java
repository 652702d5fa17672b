/*
 * Binds the sale row holder's fields to views in a row layout and releases them. The constructor
 * finds each view by id under source, casts it and stores it on target. unbind nulls each of those
 * fields and the target reference, so it may run only once.
 */
package project.sirui.newsrapp.statistics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class StatisticsQueryActivity$ViewHolderSale_ViewBinding implements Unbinder {
    private StatisticsQueryActivity.ViewHolderSale target;

    /**
     * Every lookup is required: if an id is missing or the view is not of the requested type, the
     * library throws with the quoted field name. The sale row layout must include all of them,
     * tv_gross_profit among them.
     */
    public StatisticsQueryActivity$ViewHolderSale_ViewBinding(StatisticsQueryActivity.ViewHolderSale target, View source) {
        this.target = target;
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.saleAmount = Utils.findRequiredViewAsType(source, R.id.sale_amount, "field 'saleAmount'", TextView.class);
        target.saleCost = Utils.findRequiredViewAsType(source, R.id.sale_cost, "field 'saleCost'", TextView.class);
        target.saleGross = Utils.findRequiredViewAsType(source, R.id.sale_gross, "field 'saleGross'", TextView.class);
        target.grossRate = Utils.findRequiredViewAsType(source, R.id.gross_rate, "field 'grossRate'", TextView.class);
        target.tv_gross_profit = Utils.findRequiredViewAsType(source, R.id.tv_gross_profit, "field 'tv_gross_profit'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.thirdColumn = Utils.findRequiredViewAsType(source, R.id.third_column, "field 'thirdColumn'", LinearLayout.class);
        target.partNo = Utils.findRequiredViewAsType(source, R.id.partNo, "field 'partNo'", TextView.class);
        target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
        target.factory = Utils.findRequiredViewAsType(source, R.id.factory, "field 'factory'", TextView.class);
        // line is looked up untyped, so any View is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        StatisticsQueryActivity.ViewHolderSale target = this.target;
        // A repeated unbind throws, since target was already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are cleared, so any later call hits
        // the check above.
        this.target = null;
        target.number = null;
        target.saleAmount = null;
        target.saleCost = null;
        target.saleGross = null;
        target.grossRate = null;
        target.tv_gross_profit = null;
        target.name = null;
        target.thirdColumn = null;
        target.partNo = null;
        target.brand = null;
        target.factory = null;
        target.line = null;
    }
}
