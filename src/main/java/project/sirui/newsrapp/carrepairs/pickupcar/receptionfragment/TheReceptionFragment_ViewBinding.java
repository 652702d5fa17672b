/*
 * Connects TheReceptionFragment's six view fields to the views of the inflated layout when
 * ButterKnife.bind runs, and clears them again in unbind.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.widget.StateLayout;

public class TheReceptionFragment_ViewBinding implements Unbinder {
  private TheReceptionFragment target;

  public TheReceptionFragment_ViewBinding(TheReceptionFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view is not of
    // the stated type.
    target.chooseContent = Utils.findRequiredViewAsType(source, R.id.chooseContent, "field 'chooseContent'", TextView.class);
    target.saleDown = Utils.findRequiredViewAsType(source, R.id.saleDown, "field 'saleDown'", TextView.class);
    target.saleUp = Utils.findRequiredViewAsType(source, R.id.saleUp, "field 'saleUp'", TextView.class);
    target.chooseLinearLayout = Utils.findRequiredViewAsType(source, R.id.chooseLinearLayout, "field 'chooseLinearLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    // unbind works once; a second call finds target null and throws. Nulling the fields lets the
    // fragment drop its views while the fragment object itself lives on.
    TheReceptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseContent = null;
    target.saleDown = null;
    target.saleUp = null;
    target.chooseLinearLayout = null;
    target.recyclerView = null;
    target.state_layout = null;
  }
}
