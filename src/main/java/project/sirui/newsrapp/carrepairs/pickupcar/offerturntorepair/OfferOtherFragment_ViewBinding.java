/*
 * Finds the fragment's placeholder text and list views by id in the inflated layout and stores
 * them in its fields. Unbinding sets those fields back to null.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class OfferOtherFragment_ViewBinding implements Unbinder {
    private OfferOtherFragment target;

    public OfferOtherFragment_ViewBinding(OfferOtherFragment target, View source) {
        this.target = target;

        target.addProject = Utils.findRequiredViewAsType(source, R.id.addProject, "field 'addProject'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OfferOtherFragment target = this.target;
        // The target is set to null on the first unbind, so a second call is detected here and
        // throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addProject = null;
        target.recyclerView = null;
    }
}
