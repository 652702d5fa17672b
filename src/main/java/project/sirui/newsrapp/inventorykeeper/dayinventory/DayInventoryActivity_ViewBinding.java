/*
 * Looks up six TextViews of DayInventoryActivity by id in the given view tree and assigns them to
 * the activity's fields, attaching no listeners. findRequiredViewAsType throws if an id is absent
 * or its view is not a TextView, so the layout must contain all six.
 */
package project.sirui.newsrapp.inventorykeeper.dayinventory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class DayInventoryActivity_ViewBinding implements Unbinder {
  private DayInventoryActivity target;

  public DayInventoryActivity_ViewBinding(DayInventoryActivity target) {
    // The decor view is the window's root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DayInventoryActivity_ViewBinding(DayInventoryActivity target, View source) {
    this.target = target;

    target.inBtn = Utils.findRequiredViewAsType(source, R.id.kgrkgroundBtn, "field 'inBtn'", TextView.class);
    target.pickingBtn = Utils.findRequiredViewAsType(source, R.id.kgjhgroundBtn, "field 'pickingBtn'", TextView.class);
    target.outBtn = Utils.findRequiredViewAsType(source, R.id.kgckgroundBtn, "field 'outBtn'", TextView.class);
    target.dayInventoryBtn = Utils.findRequiredViewAsType(source, R.id.kgrpgroundBtn, "field 'dayInventoryBtn'", TextView.class);
    target.inventoryBtn = Utils.findRequiredViewAsType(source, R.id.kgpdgroundBtn, "field 'inventoryBtn'", TextView.class);
    target.movingBtn = Utils.findRequiredViewAsType(source, R.id.kgycgroundBtn, "field 'movingBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    DayInventoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw at the check above.
    this.target = null;

    target.inBtn = null;
    target.pickingBtn = null;
    target.outBtn = null;
    target.dayInventoryBtn = null;
    target.inventoryBtn = null;
    target.movingBtn = null;
  }
}
