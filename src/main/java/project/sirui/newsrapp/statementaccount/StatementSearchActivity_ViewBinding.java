/*
 * Binds the views of a StatementSearchActivity layout to the activity's fields and sends clicks
 * from ten of those views to the activity's single onViewClicked handler. The constructor looks up
 * each view by id under a root view and assigns it to the target. For each clickable view it also
 * keeps a private reference and installs a debouncing listener. unbind undoes all of this: it
 * nulls the activity fields, detaches every listener and drops the stored references. It may run
 * only once per binding, because a second call throws.
 */
package project.sirui.newsrapp.statementaccount;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class StatementSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private StatementSearchActivity target;

  /**
   * Each of the ten view fields here keeps one clickable view so unbind can remove the listener
   * installed on it; display-only views are not kept because they get no listener.
   */
  private View view7f080131;

  private View view7f0801af;

  private View view7f080761;

  private View view7f080a7d;

  private View view7f0803e9;

  private View view7f080d30;

  private View view7f080a95;

  private View view7f080750;

  private View view7f080aa5;

  private View view7f0802e0;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the required lookups fail.
   */
  public StatementSearchActivity_ViewBinding(StatementSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run one after another and stop at the first required view that is missing or of the
   * wrong class, with an exception that quotes the description string; fields and listeners bound
   * before that point stay as they are.
   */
  public StatementSearchActivity_ViewBinding(final StatementSearchActivity target, View source) {
    this.target = target;

    View view;
    // For a clickable view the View is looked up once, cast into the activity field and stored in
    // a view field, so the listener and the field refer to the same instance.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view7f080131 = view;
    // All ten listeners call the one onViewClicked, which has to tell the views apart by the View
    // passed in; the debouncing base class drops a click that comes too soon after a previous one,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only show text or take input are looked up and cast in one call and get no
    // listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.branchNameContent = Utils.findRequiredViewAsType(source, R.id.branch_name_content, "field 'branchNameContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.branch_name_more, "field 'branchNameMore' and method 'onViewClicked'");
    target.branchNameMore = Utils.castView(view, R.id.branch_name_more, "field 'branchNameMore'", ImageButton.class);
    view7f0801af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderNumberContent = Utils.findRequiredViewAsType(source, R.id.order_number_content, "field 'orderNumberContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.order_number_scan, "field 'orderNumberScan' and method 'onViewClicked'");
    target.orderNumberScan = Utils.castView(view, R.id.order_number_scan, "field 'orderNumberScan'", ImageButton.class);
    view7f080761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.startDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_date_layout, "field 'startDateLayout' and method 'onViewClicked'");
    target.startDateLayout = Utils.castView(view, R.id.start_date_layout, "field 'startDateLayout'", LinearLayout.class);
    view7f080a7d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
    // The view with id end_layout goes into endDateLayout; the quoted text is used only in the
    // error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.end_layout, "field 'endLayout' and method 'onViewClicked'");
    target.endDateLayout = Utils.castView(view, R.id.end_layout, "field 'endLayout'", LinearLayout.class);
    view7f0803e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vendorContent = Utils.findRequiredViewAsType(source, R.id.vendor_content, "field 'vendorContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vendor_content_search, "field 'vendorContentSearch' and method 'onViewClicked'");
    target.vendorContentSearch = Utils.castView(view, R.id.vendor_content_search, "field 'vendorContentSearch'", ImageButton.class);
    view7f080d30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.statusContent = Utils.findRequiredViewAsType(source, R.id.status_content, "field 'statusContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.status_more, "field 'statusMore' and method 'onViewClicked'");
    target.statusMore = Utils.castView(view, R.id.status_more, "field 'statusMore'", ImageButton.class);
    view7f080a95 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.operatorContent = Utils.findRequiredViewAsType(source, R.id.operator_content, "field 'operatorContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.operator_more, "field 'operatorMore' and method 'onViewClicked'");
    target.operatorMore = Utils.castView(view, R.id.operator_more, "field 'operatorMore'", ImageButton.class);
    view7f080750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.opponent = Utils.findRequiredViewAsType(source, R.id.opponent, "field 'opponent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f080aa5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_condition, "field 'clearCondition' and method 'onViewClicked'");
    target.clearCondition = Utils.castView(view, R.id.clear_condition, "field 'clearCondition'", TextView.class);
    view7f0802e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // date is bound last and, like the other display-only views, is not stored for unbind.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", LinearLayout.class);
  }

  /**
   * Reverses the constructor and may be called only once for each binding.
   */
  @Override
  public void unbind() {
    StatementSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated call fail at the check above instead
    // of clearing the fields twice.
    this.target = null;

    // Dropping the activity's view references lets the views be freed even if the activity object
    // stays alive.
    target.back = null;
    target.title = null;
    target.branchNameContent = null;
    target.branchNameMore = null;
    target.orderNumberContent = null;
    target.orderNumberScan = null;
    target.startDate = null;
    target.startDateLayout = null;
    target.endDate = null;
    target.endDateLayout = null;
    target.vendorContent = null;
    target.vendorContentSearch = null;
    target.statusContent = null;
    target.statusMore = null;
    target.operatorContent = null;
    target.operatorMore = null;
    target.opponent = null;
    target.submit = null;
    target.clearCondition = null;
    target.date = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity and would keep it reachable from its view.
    view7f080131.setOnClickListener(null);
    view7f080131 = null;
    view7f0801af.setOnClickListener(null);
    view7f0801af = null;
    view7f080761.setOnClickListener(null);
    view7f080761 = null;
    view7f080a7d.setOnClickListener(null);
    view7f080a7d = null;
    view7f0803e9.setOnClickListener(null);
    view7f0803e9 = null;
    view7f080d30.setOnClickListener(null);
    view7f080d30 = null;
    view7f080a95.setOnClickListener(null);
    view7f080a95 = null;
    view7f080750.setOnClickListener(null);
    view7f080750 = null;
    view7f080aa5.setOnClickListener(null);
    view7f080aa5 = null;
    view7f0802e0.setOnClickListener(null);
    view7f0802e0 = null;
  }
}
