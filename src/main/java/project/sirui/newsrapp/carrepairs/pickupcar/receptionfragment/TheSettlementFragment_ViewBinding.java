/*
 * Binds the four annotated fields of TheSettlementFragment to views found by id under the given
 * root, and sets them back to null on unbind.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class TheSettlementFragment_ViewBinding implements Unbinder {
  private TheSettlementFragment target;

  public TheSettlementFragment_ViewBinding(TheSettlementFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.chooseContent = Utils.findRequiredViewAsType(source, R.id.chooseContent, "field 'chooseContent'", TextView.class);
    target.saleDown = Utils.findRequiredViewAsType(source, R.id.saleDown, "field 'saleDown'", TextView.class);
    target.saleUp = Utils.findRequiredViewAsType(source, R.id.saleUp, "field 'saleUp'", TextView.class);
    target.chooseLinearLayout = Utils.findRequiredViewAsType(source, R.id.chooseLinearLayout, "field 'chooseLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TheSettlementFragment target = this.target;
    // Unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared.
    this.target = null;

    target.chooseContent = null;
    target.saleDown = null;
    target.saleUp = null;
    target.chooseLinearLayout = null;
  }
}
