/*
 * Wires the seven views of an AppearanceAdapter1.FigureHolder to their layout ids with ButterKnife
 * and clears them again. The constructor looks up each id under the given root view and stores the
 * view in the matching holder field. unbind drops those references and the link to the holder, so
 * it can run only once.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class AppearanceAdapter1$FigureHolder_ViewBinding implements Unbinder {
  private AppearanceAdapter1.FigureHolder target;

  /**
   * Each lookup fails at once if the id is absent from source or its view is of another type, and
   * the error names the field, so the layout must define all seven views.
   */
  public AppearanceAdapter1$FigureHolder_ViewBinding(AppearanceAdapter1.FigureHolder target, View source) {
    this.target = target;

    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.scratch = Utils.findRequiredViewAsType(source, R.id.scratch, "field 'scratch'", RadioButton.class);
    target.bump = Utils.findRequiredViewAsType(source, R.id.bump, "field 'bump'", RadioButton.class);
    target.damage = Utils.findRequiredViewAsType(source, R.id.damage, "field 'damage'", RadioButton.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", TextView.class);
    target.undo = Utils.findRequiredViewAsType(source, R.id.undo, "field 'undo'", TextView.class);
  }

  @Override
  public void unbind() {
    AppearanceAdapter1.FigureHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allLayout = null;
    target.layout = null;
    target.scratch = null;
    target.bump = null;
    target.damage = null;
    target.clear = null;
    target.undo = null;
  }
}
