/*
 * Fills each view field of an MvWhAdapter.ViewHolder by finding its id in the row view;
 * Utils.findRequiredViewAsType throws if a view is missing or has another type. unbind nulls those
 * fields and drops the holder, so the bindings can be cleared only once.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class MvWhAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; it becomes null after unbind.
     */
    private MvWhAdapter.ViewHolder target;

    public MvWhAdapter$ViewHolder_ViewBinding(MvWhAdapter.ViewHolder target, View view) {
        this.target = target;
        target.purchaseNo = Utils.findRequiredViewAsType(view, R.id.PurchaseNo, "field 'purchaseNo'", TextView.class);
        target.operator = Utils.findRequiredViewAsType(view, R.id.Operator, "field 'operator'", TextView.class);
        target.time = Utils.findRequiredViewAsType(view, R.id.time, "field 'time'", TextView.class);
        target.status = Utils.findRequiredViewAsType(view, R.id.status, "field 'status'", TextView.class);
        target.sumNumber = Utils.findRequiredViewAsType(view, R.id.sum_number, "field 'sumNumber'", TextView.class);
        target.number = Utils.findRequiredViewAsType(view, R.id.number, "field 'number'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(view, R.id.layout, "field 'layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MvWhAdapter.ViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.purchaseNo = null;
        target.operator = null;
        target.time = null;
        target.status = null;
        target.sumNumber = null;
        target.number = null;
        target.layout = null;
    }
}
