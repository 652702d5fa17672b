/*
 * Binds six TextViews from the activity's layout into fields of StorageOutActivity and clears
 * those fields again in unbind. The one-argument constructor looks views up from the window's
 * decor view, so the content view must already be set.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class StorageOutActivity_ViewBinding implements Unbinder {
    private StorageOutActivity target;

    public StorageOutActivity_ViewBinding(StorageOutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StorageOutActivity_ViewBinding(StorageOutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is not a TextView, and
        // the quoted field name identifies the field in that failure.
        target.sIGroundBtn = Utils.findRequiredViewAsType(source, R.id.kgrkgroundBtn, "field 'sIGroundBtn'", TextView.class);
        target.purchaseGroundBtn = Utils.findRequiredViewAsType(source, R.id.kgjhgroundBtn, "field 'purchaseGroundBtn'", TextView.class);
        target.sOGroundBtn = Utils.findRequiredViewAsType(source, R.id.kgckgroundBtn, "field 'sOGroundBtn'", TextView.class);
        target.sORpGroundBtn = Utils.findRequiredViewAsType(source, R.id.kgrpgroundBtn, "field 'sORpGroundBtn'", TextView.class);
        target.sOPdGroundBtn = Utils.findRequiredViewAsType(source, R.id.kgpdgroundBtn, "field 'sOPdGroundBtn'", TextView.class);
        target.sOMoveGroundBtn = Utils.findRequiredViewAsType(source, R.id.kgycgroundBtn, "field 'sOMoveGroundBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        StorageOutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call trips the check above
        // instead of silently succeeding.
        this.target = null;

        target.sIGroundBtn = null;
        target.purchaseGroundBtn = null;
        target.sOGroundBtn = null;
        target.sORpGroundBtn = null;
        target.sOPdGroundBtn = null;
        target.sOMoveGroundBtn = null;
    }
}
