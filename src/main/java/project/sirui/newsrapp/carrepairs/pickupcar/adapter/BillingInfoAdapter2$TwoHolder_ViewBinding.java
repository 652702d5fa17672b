/*
 * Binds the cost-summary row holder of BillingInfoAdapter2: the constructor stores the
 * next-maintenance TextView and the ListView found in the row view, and unbind clears both and
 * drops the holder reference. Each lookup throws an exception naming the field when the view is
 * absent.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class BillingInfoAdapter2$TwoHolder_ViewBinding implements Unbinder {
  private BillingInfoAdapter2.TwoHolder target;

  public BillingInfoAdapter2$TwoHolder_ViewBinding(BillingInfoAdapter2.TwoHolder target,
      View source) {
    this.target = target;

    target.nextMaintenance = Utils.findRequiredViewAsType(source, R.id.next_maintenance, "field 'nextMaintenance'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    BillingInfoAdapter2.TwoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextMaintenance = null;
    target.listView = null;
  }
}
