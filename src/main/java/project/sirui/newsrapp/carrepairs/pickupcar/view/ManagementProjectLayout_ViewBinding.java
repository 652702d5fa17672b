/*
 * Assigns each of the eight view fields of ManagementProjectLayout from the view found by id under
 * a root view, cast to the field's type, and clears them all in unbind. No listeners are set here,
 * because the layout wires its own in setData. A missing id or a view of the wrong type makes the
 * lookup fail with a message naming the field.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;

public class ManagementProjectLayout_ViewBinding implements Unbinder {
    private ManagementProjectLayout target;

    @UiThread
    public ManagementProjectLayout_ViewBinding(ManagementProjectLayout target) {
        // The layout searches itself, since its layout was inflated into it as children.
        this(target, target);
    }

    @UiThread
    public ManagementProjectLayout_ViewBinding(ManagementProjectLayout target, View source) {
        this.target = target;

        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ClearEditText.class);
        target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", TextView.class);
        target.searchLinearLayout = Utils.findRequiredViewAsType(source, R.id.searchLinearLayout, "field 'searchLinearLayout'", LinearLayout.class);
        target.allCheck = Utils.findRequiredViewAsType(source, R.id.all_check, "field 'allCheck'", CheckBox.class);
        target.selectContent = Utils.findRequiredViewAsType(source, R.id.select_content, "field 'selectContent'", TextView.class);
        target.arrowDown = Utils.findRequiredViewAsType(source, R.id.arrow_down, "field 'arrowDown'", TextView.class);
        target.arrowUp = Utils.findRequiredViewAsType(source, R.id.arrow_up, "field 'arrowUp'", TextView.class);
        target.expandList = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'expandList'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManagementProjectLayout target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the fields are null, so any listener set in setData that touches them must
        // not run after this point.
        target.search = null;
        target.searchImage = null;
        target.searchLinearLayout = null;
        target.allCheck = null;
        target.selectContent = null;
        target.arrowDown = null;
        target.arrowUp = null;
        target.expandList = null;
    }
}
