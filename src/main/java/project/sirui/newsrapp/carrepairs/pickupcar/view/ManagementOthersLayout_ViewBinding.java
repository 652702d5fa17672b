/*
 * Looks up the ListView by id inside the compound view and assigns it to its field. unbind clears
 * that field and throws IllegalStateException if called a second time.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.view;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class ManagementOthersLayout_ViewBinding implements Unbinder {
    private ManagementOthersLayout target;

    @UiThread
    public ManagementOthersLayout_ViewBinding(ManagementOthersLayout target) {
        // The view itself is the search root, since its layout was inflated into it as children.
        this(target, target);
    }

    @UiThread
    public ManagementOthersLayout_ViewBinding(ManagementOthersLayout target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManagementOthersLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
