/*
 * Connects a TrackerHolder to the LinearLayout with id layout, the container that
 * MiddleRecyclerAdapter fills with maintenance-history rows; unbind releases it.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class MiddleRecyclerAdapter$TrackerHolder_ViewBinding implements Unbinder {
  private MiddleRecyclerAdapter.TrackerHolder target;

  public MiddleRecyclerAdapter$TrackerHolder_ViewBinding(MiddleRecyclerAdapter.TrackerHolder target,
      View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MiddleRecyclerAdapter.TrackerHolder target = this.target;
    // Unbinding twice throws, because the first call clears target, so only that first call nulls
    // the holder's field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
