/*
 * Connects an UnfinishedHolder to its LinearLayout with id layout, which holds the date headers
 * and rows of open orders; unbind drops that reference from the holder.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class MiddleRecyclerAdapter$UnfinishedHolder_ViewBinding implements Unbinder {
  private MiddleRecyclerAdapter.UnfinishedHolder target;

  public MiddleRecyclerAdapter$UnfinishedHolder_ViewBinding(
      MiddleRecyclerAdapter.UnfinishedHolder target, View source) {
    this.target = target;

    // TrackerHolder uses the same R.id.layout id, but this lookup searches only this holder's own
    // source view.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MiddleRecyclerAdapter.UnfinishedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
