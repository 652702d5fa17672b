/*
 * Connects an AllReceptionListFragment to four views of its inflated layout and later releases
 * them. The constructor writes each view into the fragment's field, and unbind nulls those same
 * fields once.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class AllReceptionListFragment_ViewBinding implements Unbinder {
    private AllReceptionListFragment target;

    @UiThread
    public AllReceptionListFragment_ViewBinding(AllReceptionListFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from source or the view has another class. The
        // quoted text only names the field in that error.
        target.chooseContent = Utils.findRequiredViewAsType(source, R.id.chooseContent, "field 'chooseContent'", TextView.class);
        target.saleDown = Utils.findRequiredViewAsType(source, R.id.saleDown, "field 'saleDown'", TextView.class);
        target.saleUp = Utils.findRequiredViewAsType(source, R.id.saleUp, "field 'saleUp'", TextView.class);
        target.chooseLinearLayout = Utils.findRequiredViewAsType(source, R.id.chooseLinearLayout, "field 'chooseLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllReceptionListFragment target = this.target;
        // Clearing target before the fields makes a second unbind throw here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chooseContent = null;
        target.saleDown = null;
        target.saleUp = null;
        target.chooseLinearLayout = null;
    }
}
