/*
 * Binds the fragment's search field, search button, search icon, list view and refresh layout to
 * their views under the fragment's root by resource id, and clears those fields on unbind. Each
 * lookup throws IllegalStateException naming the field when the view is missing or has another
 * type, so the layout must contain all five ids.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.maintenancerecord;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;

public class TheRepairOrderHistoryFragment_ViewBinding implements Unbinder {
  private TheRepairOrderHistoryFragment target;

  public TheRepairOrderHistoryFragment_ViewBinding(TheRepairOrderHistoryFragment target,
      View source) {
    this.target = target;

    target.receptionContent = Utils.findRequiredViewAsType(source, R.id.receptionContent, "field 'receptionContent'", ClearEditText.class);
    target.receptionSearch = Utils.findRequiredViewAsType(source, R.id.reception_search, "field 'receptionSearch'", TextView.class);
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.searchImage, "field 'searchImage'", ImageButton.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TheRepairOrderHistoryFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here rather than act on a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receptionContent = null;
    target.receptionSearch = null;
    target.searchImage = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
