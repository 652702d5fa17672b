/*
 * Binds BillingInfoAdapter.TwoHolder's nextMaintenance TextView and listView ListView from the
 * item view by resource id, and unbind nulls both again.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class BillingInfoAdapter$TwoHolder_ViewBinding implements Unbinder {
  private BillingInfoAdapter.TwoHolder target;

  /**
   * Either lookup throws if its id is missing or the view has another class.
   */
  public BillingInfoAdapter$TwoHolder_ViewBinding(BillingInfoAdapter.TwoHolder target, View source) {
    this.target = target;

    target.nextMaintenance = Utils.findRequiredViewAsType(source, R.id.next_maintenance, "field 'nextMaintenance'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    BillingInfoAdapter.TwoHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextMaintenance = null;
    target.listView = null;
  }
}
