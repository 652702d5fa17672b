/*
 * Binds the titleDate text view of a ReceptionOrderAdapter.TitleHolder from the row's item view,
 * and clears it again on unbind.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class ReceptionOrderAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ReceptionOrderAdapter.TitleHolder target;

  public ReceptionOrderAdapter$TitleHolder_ViewBinding(ReceptionOrderAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.titleDate = Utils.findRequiredViewAsType(source, R.id.titleDate, "field 'titleDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceptionOrderAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above and
    // throws instead of touching the holder again.
    this.target = null;

    target.titleDate = null;
  }
}
