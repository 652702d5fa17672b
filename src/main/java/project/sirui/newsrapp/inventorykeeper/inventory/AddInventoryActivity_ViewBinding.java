/*
 * Binds two TextViews of AddInventoryActivity to its fields and sends their clicks to its
 * onViewClicked; the constructor looks up and wires both views, and unbind, callable once,
 * reverses all of it.
 */
package project.sirui.newsrapp.inventorykeeper.inventory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class AddInventoryActivity_ViewBinding implements Unbinder {
  private AddInventoryActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View view7f0801ee;

  private View view7f0801ec;

  public AddInventoryActivity_ViewBinding(AddInventoryActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public AddInventoryActivity_ViewBinding(final AddInventoryActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view id is absent; the text names the field and method for the error.
    view = Utils.findRequiredView(source, R.id.bywarepai, "field 'sortByWare' and method 'onViewClicked'");
    target.sortByWare = Utils.castView(view, R.id.bywarepai, "field 'sortByWare'", TextView.class);
    view7f0801ee = view;
    // Both views call the same onViewClicked, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bypurchnopai, "field 'sortByCode' and method 'onViewClicked'");
    target.sortByCode = Utils.castView(view, R.id.bypurchnopai, "field 'sortByCode'", TextView.class);
    view7f0801ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddInventoryActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortByWare = null;
    target.sortByCode = null;

    view7f0801ee.setOnClickListener(null);
    view7f0801ee = null;
    view7f0801ec.setOnClickListener(null);
    view7f0801ec = null;
  }
}
