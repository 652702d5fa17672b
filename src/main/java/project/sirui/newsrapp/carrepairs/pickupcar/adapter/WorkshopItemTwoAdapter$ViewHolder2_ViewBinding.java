/*
 * Connects a child-row holder of the workshop adapter to the views of a child row: the constructor
 * finds six views by id in the row and stores them in the holder's fields, and unbind later clears
 * them. ButterKnife.bind in the holder's constructor reaches this class by the holder's nested
 * class name plus _ViewBinding.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import project.sirui.newsrapp.R;

public class WorkshopItemTwoAdapter$ViewHolder2_ViewBinding implements Unbinder {
    private WorkshopItemTwoAdapter.ViewHolder2 target;

    public WorkshopItemTwoAdapter$ViewHolder2_ViewBinding(WorkshopItemTwoAdapter.ViewHolder2 target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another class, so a
        // layout change shows up as soon as the holder is built.
        target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", TextView.class);
        target.workHour = Utils.findRequiredViewAsType(source, R.id.work_hour, "field 'workHour'", TextView.class);
        target.ratio = Utils.findRequiredViewAsType(source, R.id.ratio, "field 'ratio'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", LinearLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeMenuLayout.class);
    }

    @Override
    public void unbind() {
        WorkshopItemTwoAdapter.ViewHolder2 target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call throws instead
        // of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.operator = null;
        target.workHour = null;
        target.ratio = null;
        target.amount = null;
        target.btnDelete = null;
        target.swipe = null;
    }
}
