/*
 * Binds the five annotated fields of ToBeDetectedFragment, including its RecyclerView, to views
 * found by id under the given root, and sets them back to null on unbind.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class ToBeDetectedFragment_ViewBinding implements Unbinder {
  private ToBeDetectedFragment target;

  public ToBeDetectedFragment_ViewBinding(ToBeDetectedFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.chooseContent = Utils.findRequiredViewAsType(source, R.id.chooseContent, "field 'chooseContent'", TextView.class);
    target.saleDown = Utils.findRequiredViewAsType(source, R.id.saleDown, "field 'saleDown'", TextView.class);
    target.saleUp = Utils.findRequiredViewAsType(source, R.id.saleUp, "field 'saleUp'", TextView.class);
    target.chooseLinearLayout = Utils.findRequiredViewAsType(source, R.id.chooseLinearLayout, "field 'chooseLinearLayout'", LinearLayout.class);
    // The list view is bound here as well, so the fragment needs no lookup of its own for it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ToBeDetectedFragment target = this.target;
    // Unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared.
    this.target = null;

    target.chooseContent = null;
    target.saleDown = null;
    target.saleUp = null;
    target.chooseLinearLayout = null;
    target.recyclerView = null;
  }
}
