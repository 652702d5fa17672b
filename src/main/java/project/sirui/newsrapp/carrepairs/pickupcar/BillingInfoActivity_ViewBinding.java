/*
 * Binds BillingInfoActivity's views with ButterKnife. The constructor looks each id up under a
 * root view and assigns the result to the matching activity field. Clicks on back, submit,
 * submit_gathering, save and print_button all go to target.onViewClicked. unbind nulls the fields
 * and detaches the listeners.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class BillingInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BillingInfoActivity target;

  private View view_back;

  private View view_submit;

  private View view_submit_gathering;

  private View view_save;

  /**
   * Kept apart from the activity's printButton field so unbind can still detach its listener after
   * nulling that field.
   */
  private View view_print_button;

  public BillingInfoActivity_ViewBinding(BillingInfoActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BillingInfoActivity_ViewBinding(final BillingInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout has no back id; castView
    // throws if the view found is not a TextView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view_back = view;
    // Every click listener here passes the clicked view to the one onViewClicked method;
    // ButterKnife's debouncing listener drops a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no listener: name, amount, recyclerView and contentLayout.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_gathering, "field 'submitGathering' and method 'onViewClicked'");
    target.submitGathering = Utils.castView(view, R.id.submit_gathering, "field 'submitGathering'", TextView.class);
    view_submit_gathering = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recycler_view must be a RecyclerView and content_layout a RelativeLayout, or castView
    // throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.print_button, "field 'printButton' and method 'onViewClicked'");
    // print_button is the only clickable view bound as an ImageButton.
    target.printButton = Utils.castView(view, R.id.print_button, "field 'printButton'", ImageButton.class);
    view_print_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillingInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it holds no views after unbind.
    target.back = null;
    target.name = null;
    target.submit = null;
    target.submitGathering = null;
    target.amount = null;
    target.save = null;
    target.recyclerView = null;
    target.contentLayout = null;
    target.printButton = null;

    // The anonymous listeners hold the target, so they are removed before the saved views are
    // dropped.
    view_back.setOnClickListener(null);
    view_back = null;
    view_submit.setOnClickListener(null);
    view_submit = null;
    view_submit_gathering.setOnClickListener(null);
    view_submit_gathering = null;
    view_save.setOnClickListener(null);
    view_save = null;
    view_print_button.setOnClickListener(null);
    view_print_button = null;
  }
}
