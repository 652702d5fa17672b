/*
 * Connects OfferStatementFragment's addProject and recyclerView fields to views in its inflated
 * layout, and unbind clears them. The lookups are required and throw if an id is missing or its
 * view has another type. A second unbind throws because target is already null.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class OfferStatementFragment_ViewBinding implements Unbinder {
  private OfferStatementFragment target;

  public OfferStatementFragment_ViewBinding(OfferStatementFragment target, View source) {
    this.target = target;

    target.addProject = Utils.findRequiredViewAsType(source, R.id.addProject, "field 'addProject'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OfferStatementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addProject = null;
    target.recyclerView = null;
  }
}
