/*
 * Binds six TextView fields of MoveWareHouseActivity to views found by id and clears them in
 * unbind. No click listeners are attached, so the binding keeps no views of its own. A missing id
 * or a view that is not a TextView makes the constructor throw.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class MoveWareHouseActivity_ViewBinding implements Unbinder {
  private MoveWareHouseActivity target;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public MoveWareHouseActivity_ViewBinding(MoveWareHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoveWareHouseActivity_ViewBinding(MoveWareHouseActivity target, View source) {
    this.target = target;

    // The field names here do not match the layout ids; renaming an id in the layout means editing
    // the matching line here as well.
    target.inNumberBtn = Utils.findRequiredViewAsType(source, R.id.kgrkgroundBtn, "field 'inNumberBtn'", TextView.class);
    target.pickingNumberBtn = Utils.findRequiredViewAsType(source, R.id.kgjhgroundBtn, "field 'pickingNumberBtn'", TextView.class);
    target.outNumberBtn = Utils.findRequiredViewAsType(source, R.id.kgckgroundBtn, "field 'outNumberBtn'", TextView.class);
    target.dayInventoryNumberBtn = Utils.findRequiredViewAsType(source, R.id.kgrpgroundBtn, "field 'dayInventoryNumberBtn'", TextView.class);
    target.inventoryNumberBtn = Utils.findRequiredViewAsType(source, R.id.kgpdgroundBtn, "field 'inventoryNumberBtn'", TextView.class);
    target.movingNumberBtn = Utils.findRequiredViewAsType(source, R.id.kgycgroundBtn, "field 'movingNumberBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    MoveWareHouseActivity target = this.target;
    // The first call nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inNumberBtn = null;
    target.pickingNumberBtn = null;
    target.outNumberBtn = null;
    target.dayInventoryNumberBtn = null;
    target.inventoryNumberBtn = null;
    target.movingNumberBtn = null;
  }
}
