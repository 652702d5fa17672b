/*
 * Binds the item_no, name and content text views of ConsumptionOrderActivity's third row holder
 * from the row view, throwing at once if one is missing. unbind clears them again, and throws if
 * the holder was already unbound.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class ConsumptionOrderActivity$ViewHolder3_ViewBinding implements Unbinder {
  private ConsumptionOrderActivity.ViewHolder3 target;

  public ConsumptionOrderActivity$ViewHolder3_ViewBinding(ConsumptionOrderActivity.ViewHolder3 target, View source) {
    this.target = target;

    target.itemNo = Utils.findRequiredViewAsType(source, R.id.item_no, "field 'itemNo'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsumptionOrderActivity.ViewHolder3 target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNo = null;
    target.name = null;
    target.content = null;
  }
}
