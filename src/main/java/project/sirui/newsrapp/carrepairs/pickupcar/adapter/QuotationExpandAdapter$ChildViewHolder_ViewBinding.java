/*
 * Connects a QuotationExpandAdapter.ChildViewHolder to the views of one inflated child row and
 * releases them again. The constructor looks up thirteen view ids in the row and stores each one,
 * cast to its field type, in the holder. unbind nulls the same fields and drops the holder
 * reference. ButterKnife.bind, called from the holder's constructor, locates this class by its
 * name and invokes the two-argument constructor.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class QuotationExpandAdapter$ChildViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being filled. It becomes null after unbind, which is how a second unbind
     * call is detected.
     */
    private QuotationExpandAdapter.ChildViewHolder target;

    public QuotationExpandAdapter$ChildViewHolder_ViewBinding(QuotationExpandAdapter.ChildViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the row or
        // the view has another type. A layout change therefore fails when the row is first created
        // rather than later as a null view.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.laborHourTxt = Utils.findRequiredViewAsType(source, R.id.labor_hour_txt, "field 'laborHourTxt'", TextView.class);
        target.laborHour = Utils.findRequiredViewAsType(source, R.id.labor_hour, "field 'laborHour'", TextView.class);
        target.amount1Txt = Utils.findRequiredViewAsType(source, R.id.amount1_txt, "field 'amount1Txt'", TextView.class);
        target.amount1Value = Utils.findRequiredViewAsType(source, R.id.amount1_value, "field 'amount1Value'", TextView.class);
        target.numberTxt = Utils.findRequiredViewAsType(source, R.id.number_txt, "field 'numberTxt'", TextView.class);
        target.amount2Txt = Utils.findRequiredViewAsType(source, R.id.amount2_txt, "field 'amount2Txt'", TextView.class);
        target.amount2Value = Utils.findRequiredViewAsType(source, R.id.amount2_value, "field 'amount2Value'", TextView.class);
        target.numberLayout = Utils.findRequiredViewAsType(source, R.id.number_layout, "field 'numberLayout'", LinearLayout.class);
        target.remarkTxt = Utils.findRequiredViewAsType(source, R.id.remark_txt, "field 'remarkTxt'", TextView.class);
        target.remarkInput = Utils.findRequiredViewAsType(source, R.id.remark_input, "field 'remarkInput'", EditText.class);
        target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
        target.laborHourLayout = Utils.findRequiredViewAsType(source, R.id.labor_hour_layout, "field 'laborHourLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        QuotationExpandAdapter.ChildViewHolder target = this.target;
        // Calling unbind twice throws, because the first call sets target to null before clearing
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the holder no longer references the row's views once unbind
        // returns.
        target.name = null;
        target.laborHourTxt = null;
        target.laborHour = null;
        target.amount1Txt = null;
        target.amount1Value = null;
        target.numberTxt = null;
        target.amount2Txt = null;
        target.amount2Value = null;
        target.numberLayout = null;
        target.remarkTxt = null;
        target.remarkInput = null;
        target.remarkLayout = null;
        target.laborHourLayout = null;
    }
}
