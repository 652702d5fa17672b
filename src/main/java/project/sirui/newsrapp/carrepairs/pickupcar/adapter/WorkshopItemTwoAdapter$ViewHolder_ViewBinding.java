/*
 * Wires a group-row holder of the workshop adapter to the fourteen views of a group row: the
 * constructor finds each view by id in the inflated row and assigns it to the matching holder
 * field, and unbind drops those references. The adapter's ViewHolder constructor calls
 * ButterKnife.bind, which reaches this class through the holder's nested class name.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class WorkshopItemTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the binding as released.
     */
    private WorkshopItemTwoAdapter.ViewHolder target;

    public WorkshopItemTwoAdapter$ViewHolder_ViewBinding(WorkshopItemTwoAdapter.ViewHolder target, View source) {
        this.target = target;

        // The string argument names the field in the error raised when an id is missing or the
        // view has another type; every id here must exist in the group row layout, or building the
        // holder fails.
        target.partName = Utils.findRequiredViewAsType(source, R.id.part_name, "field 'partName'", TextView.class);
        target.priceHours = Utils.findRequiredViewAsType(source, R.id.price_hours, "field 'priceHours'", TextView.class);
        target.workLocation = Utils.findRequiredViewAsType(source, R.id.work_location, "field 'workLocation'", TextView.class);
        target.repairType = Utils.findRequiredViewAsType(source, R.id.repair_type, "field 'repairType'", TextView.class);
        target.dispatchingHour = Utils.findRequiredViewAsType(source, R.id.dispatching_hour, "field 'dispatchingHour'", TextView.class);
        target.mainRepairman = Utils.findRequiredViewAsType(source, R.id.main_repairman, "field 'mainRepairman'", TextView.class);
        target.repairGroup = Utils.findRequiredViewAsType(source, R.id.repair_group, "field 'repairGroup'", TextView.class);
        target.repairClass = Utils.findRequiredViewAsType(source, R.id.repair_class, "field 'repairClass'", TextView.class);
        target.dropDownArrow = Utils.findRequiredViewAsType(source, R.id.drop_down_arrow, "field 'dropDownArrow'", ImageView.class);
        target.finishWork = Utils.findRequiredViewAsType(source, R.id.finish_work, "field 'finishWork'", TextView.class);
        target.dispatchingWork = Utils.findRequiredViewAsType(source, R.id.dispatching_work, "field 'dispatchingWork'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
        target.clickLayout = Utils.findRequiredViewAsType(source, R.id.click_layout, "field 'clickLayout'", LinearLayout.class);
        target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    }

    @Override
    public void unbind() {
        WorkshopItemTwoAdapter.ViewHolder target = this.target;
        // Guards against a second unbind: target is nulled before the fields, so repeat calls
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the row's views be collected even while the holder object is
        // still referenced.
        target.partName = null;
        target.priceHours = null;
        target.workLocation = null;
        target.repairType = null;
        target.dispatchingHour = null;
        target.mainRepairman = null;
        target.repairGroup = null;
        target.repairClass = null;
        target.dropDownArrow = null;
        target.finishWork = null;
        target.dispatchingWork = null;
        target.checkBox = null;
        target.clickLayout = null;
        target.sign = null;
    }
}
