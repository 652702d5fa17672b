/*
 * Finds two clickable TextViews of AddDayInventoryActivity by id, stores them in the activity's
 * fields and sends their debounced clicks to its single onViewClicked handler. The one-argument
 * constructor binds against the window's decor view; unbind clears the fields and listeners and
 * may run once only.
 */
package project.sirui.newsrapp.inventorykeeper.dayinventory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class AddDayInventoryActivity_ViewBinding implements Unbinder {
  private AddDayInventoryActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's fields are nulled.
   */
  private View wareRankView;

  private View partNumberRankView;

  public AddDayInventoryActivity_ViewBinding(AddDayInventoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDayInventoryActivity_ViewBinding(final AddDayInventoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bywarepai, "field 'wareRank' and method 'onViewClicked'");
    target.wareRank = Utils.castView(view, R.id.bywarepai, "field 'wareRank'", TextView.class);
    wareRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both views share this handler, which gets the clicked view so it can tell them apart.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bypurchnopai, "field 'partNumberRank' and method 'onViewClicked'");
    target.partNumberRank = Utils.castView(view, R.id.bypurchnopai, "field 'partNumberRank'", TextView.class);
    partNumberRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddDayInventoryActivity target = this.target;
    // A second unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wareRank = null;
    target.partNumberRank = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // handlers.
    wareRankView.setOnClickListener(null);
    wareRankView = null;
    partNumberRankView.setOnClickListener(null);
    partNumberRankView = null;
  }
}
