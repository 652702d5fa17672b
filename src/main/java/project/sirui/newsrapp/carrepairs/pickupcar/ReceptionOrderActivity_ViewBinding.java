/*
 * Connects ReceptionOrderActivity's five annotated view fields to its layout and routes clicks on
 * back, consumption_order and wholeVehicleInspection to onViewClicked. The constructor finds each
 * view by ID and keeps the three clickable ones. unbind later detaches their listeners and clears
 * every field.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class ReceptionOrderActivity_ViewBinding implements Unbinder {
  private ReceptionOrderActivity target;

  private View view2131231025;

  private View view2131231516;

  private View view2131234181;

  /**
   * Searches the window's decor view, so it works only after the content view is set, as onCreate
   * does before ButterKnife.bind.
   */
  public ReceptionOrderActivity_ViewBinding(ReceptionOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceptionOrderActivity_ViewBinding(final ReceptionOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is not in the layout, and castView throws when the view
    // has another type; the quoted text names the field in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view2131231025 = view;
    // Each listener captures target, which is why unbind must remove it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.consumption_order, "field 'consumptionOrder' and method 'onViewClicked'");
    target.consumptionOrder = Utils.castView(view, R.id.consumption_order, "field 'consumptionOrder'", TextView.class);
    view2131231516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wholeVehicleInspection, "field 'wholeVehicleInspection' and method 'onViewClicked'");
    target.wholeVehicleInspection = Utils.castView(view, R.id.wholeVehicleInspection, "field 'wholeVehicleInspection'", TextView.class);
    view2131234181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceptionOrderActivity target = this.target;
    // target is read and cleared first, so a second unbind call throws here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.consumptionOrder = null;
    target.recyclerView = null;
    target.wholeVehicleInspection = null;

    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131231516.setOnClickListener(null);
    view2131231516 = null;
    view2131234181.setOnClickListener(null);
    view2131234181 = null;
  }
}
