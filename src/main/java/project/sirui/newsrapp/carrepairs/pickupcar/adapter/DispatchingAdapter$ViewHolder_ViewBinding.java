/*
 * Binds the four views of a dispatching row (busy marker, name, group and clickable item layout)
 * into DispatchingAdapter.ViewHolder by id, and nulls them on unbind, which may run only once.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class DispatchingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DispatchingAdapter.ViewHolder target;

  public DispatchingAdapter$ViewHolder_ViewBinding(DispatchingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.busySign = Utils.findRequiredViewAsType(source, R.id.busy_sign, "field 'busySign'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", TextView.class);
    // The row's LinearLayout, whose background shows selection and which receives the taps.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DispatchingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.busySign = null;
    target.name = null;
    target.group = null;
    target.itemLayout = null;
  }
}
