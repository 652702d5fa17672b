/*
 * Copies six TextView references from the inflated layout into fields of PickingActivity and sets
 * them back to null on unbind. Each lookup goes through Butterknife's findRequiredViewAsType,
 * which fails when the id is absent or the view is of another type, so the layout must hold all
 * six ids.
 */
package project.sirui.newsrapp.inventorykeeper.picking;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class PickingActivity_ViewBinding implements Unbinder {
  private PickingActivity target;

  public PickingActivity_ViewBinding(PickingActivity target) {
    // The window's decor view is the root that is searched, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PickingActivity_ViewBinding(PickingActivity target, View source) {
    this.target = target;

    target.pickGroundBtn = Utils.findRequiredViewAsType(source, R.id.kgrkgroundBtn, "field 'pickGroundBtn'", TextView.class);
    target.kgPickGroundBtn = Utils.findRequiredViewAsType(source, R.id.kgjhgroundBtn, "field 'kgPickGroundBtn'", TextView.class);
    target.kgCkGroundBtn = Utils.findRequiredViewAsType(source, R.id.kgckgroundBtn, "field 'kgCkGroundBtn'", TextView.class);
    target.kgDIGroundBtn = Utils.findRequiredViewAsType(source, R.id.kgrpgroundBtn, "field 'kgDIGroundBtn'", TextView.class);
    target.kgInventoryGroundBtn = Utils.findRequiredViewAsType(source, R.id.kgpdgroundBtn, "field 'kgInventoryGroundBtn'", TextView.class);
    target.kgMovingGroundBtn = Utils.findRequiredViewAsType(source, R.id.kgycgroundBtn, "field 'kgMovingGroundBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    PickingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.pickGroundBtn = null;
    target.kgPickGroundBtn = null;
    target.kgCkGroundBtn = null;
    target.kgDIGroundBtn = null;
    target.kgInventoryGroundBtn = null;
    target.kgMovingGroundBtn = null;
  }
}
