/*
 * Binds the goods row holder's fields to views in a row layout and later releases them. The
 * constructor finds each view by id under source, casts it to the field's type and stores it on
 * target. unbind nulls those same fields and the target reference, so it can run only once per
 * binding.
 */
package project.sirui.newsrapp.statistics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class StatisticsQueryActivity$ViewHolderGoods_ViewBinding implements Unbinder {
    private StatisticsQueryActivity.ViewHolderGoods target;

    /**
     * Every lookup is required: if an id is absent or the view has another type, the library
     * throws an error naming the quoted field. The row layout must therefore contain every id
     * listed here.
     */
    public StatisticsQueryActivity$ViewHolderGoods_ViewBinding(StatisticsQueryActivity.ViewHolderGoods target, View source) {
        this.target = target;
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.saleAmount = Utils.findRequiredViewAsType(source, R.id.sale_amount, "field 'saleAmount'", TextView.class);
        target.saleCost = Utils.findRequiredViewAsType(source, R.id.sale_cost, "field 'saleCost'", TextView.class);
        target.saleGross = Utils.findRequiredViewAsType(source, R.id.sale_gross, "field 'saleGross'", TextView.class);
        target.grossRate = Utils.findRequiredViewAsType(source, R.id.gross_rate, "field 'grossRate'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.thirdColumn = Utils.findRequiredViewAsType(source, R.id.third_column, "field 'thirdColumn'", LinearLayout.class);
        target.partNo = Utils.findRequiredViewAsType(source, R.id.partNo, "field 'partNo'", TextView.class);
        target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
        target.factory = Utils.findRequiredViewAsType(source, R.id.factory, "field 'factory'", TextView.class);
        // line is looked up without a type cast, so any kind of View is accepted for it.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        StatisticsQueryActivity.ViewHolderGoods target = this.target;
        // A second unbind finds target already null and throws rather than clearing the fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.number = null;
        target.saleAmount = null;
        target.saleCost = null;
        target.saleGross = null;
        target.grossRate = null;
        target.name = null;
        target.thirdColumn = null;
        target.partNo = null;
        target.brand = null;
        target.factory = null;
        target.line = null;
    }
}
