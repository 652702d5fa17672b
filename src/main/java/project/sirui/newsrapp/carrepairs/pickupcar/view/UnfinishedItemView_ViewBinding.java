/*
 * Connects UnfinishedItemView's eight TextView fields to views in its inflated layout, and
 * disconnects them again. The constructor fills the fields and unbind clears them, so a binding
 * can be unbound once at most.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class UnfinishedItemView_ViewBinding implements Unbinder {
    private UnfinishedItemView target;

    /**
     * The view itself is the search root, because its layout was inflated into it.
     */
    public UnfinishedItemView_ViewBinding(UnfinishedItemView target) {
        this(target, target);
    }

    /**
     * Each lookup throws if the id is absent or the view found is not a TextView. The quoted field
     * name only appears in that error message.
     */
    public UnfinishedItemView_ViewBinding(UnfinishedItemView target, View source) {
        this.target = target;

        target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.completedInAdvance = Utils.findRequiredViewAsType(source, R.id.completed_in_advance, "field 'completedInAdvance'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.toSendPeople = Utils.findRequiredViewAsType(source, R.id.to_send_people, "field 'toSendPeople'", TextView.class);
        target.peoplePhone = Utils.findRequiredViewAsType(source, R.id.people_phone, "field 'peoplePhone'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading target and then nulling it makes a second unbind call throw instead of clearing
        // the fields twice.
        UnfinishedItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderNumber = null;
        target.price = null;
        target.completedInAdvance = null;
        target.time = null;
        target.toSendPeople = null;
        target.peoplePhone = null;
        target.status = null;
        target.remark = null;
    }
}
