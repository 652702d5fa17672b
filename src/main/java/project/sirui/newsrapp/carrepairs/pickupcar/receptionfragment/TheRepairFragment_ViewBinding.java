/*
 * Connects TheRepairFragment's four bound view fields to the inflated layout and routes clicks on
 * chooseContent to onViewClicked; unbind undoes both.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class TheRepairFragment_ViewBinding implements Unbinder {
  private TheRepairFragment target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View chooseContentView;

  public TheRepairFragment_ViewBinding(final TheRepairFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.chooseContent, "field 'chooseContent' and method 'onViewClicked'");
    target.chooseContent = Utils.castView(view, R.id.chooseContent, "field 'chooseContent'", TextView.class);
    chooseContentView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread
    // re-enables it, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.saleDown = Utils.findRequiredViewAsType(source, R.id.saleDown, "field 'saleDown'", TextView.class);
    target.saleUp = Utils.findRequiredViewAsType(source, R.id.saleUp, "field 'saleUp'", TextView.class);
    target.chooseLinearLayout = Utils.findRequiredViewAsType(source, R.id.chooseLinearLayout, "field 'chooseLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws; the listener is removed along with the fields, so the view no longer
    // calls back into the fragment.
    TheRepairFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseContent = null;
    target.saleDown = null;
    target.saleUp = null;
    target.chooseLinearLayout = null;

    chooseContentView.setOnClickListener(null);
    chooseContentView = null;
  }
}
