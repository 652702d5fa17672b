/*
 * Binds six TextView fields of an InventoryActivity to views found by ID under a source view, and
 * sets them back to null on unbind.
 */
package project.sirui.newsrapp.inventorykeeper.inventory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class InventoryActivity_ViewBinding implements Unbinder {
  private InventoryActivity target;

  public InventoryActivity_ViewBinding(InventoryActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InventoryActivity_ViewBinding(InventoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, and the
    // message names the field.
    target.inGroupBtn = Utils.findRequiredViewAsType(source, R.id.kgrkgroundBtn, "field 'inGroupBtn'", TextView.class);
    target.pickingGroupBtn = Utils.findRequiredViewAsType(source, R.id.kgjhgroundBtn, "field 'pickingGroupBtn'", TextView.class);
    target.outGroupBtn = Utils.findRequiredViewAsType(source, R.id.kgckgroundBtn, "field 'outGroupBtn'", TextView.class);
    target.dayInventoryGroupBtn = Utils.findRequiredViewAsType(source, R.id.kgrpgroundBtn, "field 'dayInventoryGroupBtn'", TextView.class);
    target.inventoryGroupBtn = Utils.findRequiredViewAsType(source, R.id.kgpdgroundBtn, "field 'inventoryGroupBtn'", TextView.class);
    target.movingGroupBtn = Utils.findRequiredViewAsType(source, R.id.kgycgroundBtn, "field 'movingGroupBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    InventoryActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inGroupBtn = null;
    target.pickingGroupBtn = null;
    target.outGroupBtn = null;
    target.dayInventoryGroupBtn = null;
    target.inventoryGroupBtn = null;
    target.movingGroupBtn = null;
  }
}
