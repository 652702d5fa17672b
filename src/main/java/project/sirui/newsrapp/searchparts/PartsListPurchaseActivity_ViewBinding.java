/*
 * Wires the views of a PartsListPurchaseActivity layout into the activity's fields and clears them
 * again. The constructor looks up each view by id under a root view and stores it in the matching
 * field. unbind nulls those same fields so the activity stops holding the views. Construction
 * comes first, and unbind can succeed only once.
 */
package project.sirui.newsrapp.searchparts;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.searchparts.view.SwitchButton;

public class PartsListPurchaseActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind, which is how a second unbind is
     * detected.
     */
    private PartsListPurchaseActivity target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set or
     * the required lookups below throw.
     */
    public PartsListPurchaseActivity_ViewBinding(PartsListPurchaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PartsListPurchaseActivity_ViewBinding(PartsListPurchaseActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type. The quoted
        // text names the field in that error.
        target.partsBack = Utils.findRequiredViewAsType(source, R.id.parts_back, "field 'partsBack'", ImageView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
        target.editDocument = Utils.findRequiredViewAsType(source, R.id.edit_document, "field 'editDocument'", TextView.class);
        target.openPartsList = Utils.findRequiredViewAsType(source, R.id.open_parts_list, "field 'openPartsList'", TextView.class);
        target.editDocumentNumber = Utils.findRequiredViewAsType(source, R.id.edit_document_number, "field 'editDocumentNumber'", TextView.class);
        target.saleNumber = Utils.findRequiredViewAsType(source, R.id.sale_number, "field 'saleNumber'", TextView.class);
        target.iv_scanner = Utils.findRequiredViewAsType(source, R.id.iv_scanner, "field 'iv_scanner'", ImageView.class);
    }

    @Override
    public void unbind() {
        PartsListPurchaseActivity target = this.target;
        // A repeated call fails loudly here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.partsBack = null;
        target.listView = null;
        target.refreshLayout = null;
        target.switchButton = null;
        target.editDocument = null;
        target.openPartsList = null;
        target.editDocumentNumber = null;
        target.saleNumber = null;
        target.iv_scanner = null;
    }
}
