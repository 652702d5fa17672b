/*
 * Connects the fragment's search field, search button, search icon, list and refresh layout to
 * their widgets in the inflated screen, and clears them again on unbind. Each lookup is required,
 * so a layout missing one of these ids, or holding a different widget type, fails at bind time.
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

public class MaintenanceMaterialHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MaintenanceMaterialHistoryFragment target;

  public MaintenanceMaterialHistoryFragment_ViewBinding(
      MaintenanceMaterialHistoryFragment target, View source) {
    this.target = target;

    target.receptionContent = Utils.findRequiredViewAsType(source, R.id.receptionContent, "field 'receptionContent'", ClearEditText.class);
    target.receptionSearch = Utils.findRequiredViewAsType(source, R.id.reception_search, "field 'receptionSearch'", TextView.class);
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.searchImage, "field 'searchImage'", ImageButton.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MaintenanceMaterialHistoryFragment target = this.target;
    // Unbinding a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receptionContent = null;
    target.receptionSearch = null;
    target.searchImage = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
