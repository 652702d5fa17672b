/*
 * Connects DispatchingActivity's fields to the views of its layout and sends taps on five of them
 * to the activity's single onViewClicked handler. The constructor finds each view by id and stores
 * the typed view in the activity. For the back, submit and three work-hour mode buttons it also
 * keeps the view in its own field and attaches a debouncing click listener. unbind nulls the
 * activity's fields and then removes those listeners through the kept views. So the binder must be
 * built after the layout is set, and unbound at most once.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class DispatchingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; checking it is what makes a repeated unbind throw.
   */
  private DispatchingActivity target;

  /**
   * These five views are kept here so unbind can still remove their click listeners after it has
   * already nulled the matching fields of the activity.
   */
  private View view_back;

  private View view_submit;

  private View view_work_hour_model1;

  private View view_work_hour_model2;

  private View view_work_hour_model3;

  /**
   * Looks views up under the window's decor view, so the activity must have called setContentView
   * first; otherwise every required lookup below throws.
   */
  public DispatchingActivity_ViewBinding(DispatchingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each click listener calls back into it. Every id below must exist in
   * source with the stated type, or a required lookup throws an IllegalStateException naming the
   * field.
   */
  public DispatchingActivity_ViewBinding(final DispatchingActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is split into findRequiredView and castView because the untyped view is also kept
    // in view_back for the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view_back = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has been posted back to the main thread. So a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves back, submit and the three work-hour modes, so onViewClicked must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.amountGroup = Utils.findRequiredViewAsType(source, R.id.amount_group, "field 'amountGroup'", RadioGroup.class);
    target.amountHour = Utils.findRequiredViewAsType(source, R.id.amount_hour, "field 'amountHour'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amount1 = Utils.findRequiredViewAsType(source, R.id.amount1, "field 'amount1'", RadioButton.class);
    target.amount2 = Utils.findRequiredViewAsType(source, R.id.amount2, "field 'amount2'", RadioButton.class);
    target.amount3 = Utils.findRequiredViewAsType(source, R.id.amount3, "field 'amount3'", RadioButton.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.workHour = Utils.findRequiredViewAsType(source, R.id.work_hour, "field 'workHour'", EditText.class);
    target.ratioHour = Utils.findRequiredViewAsType(source, R.id.ratio_hour, "field 'ratioHour'", EditText.class);
    target.workHourModelGroup = Utils.findRequiredViewAsType(source, R.id.work_hour_model_group, "field 'workHourModelGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.work_hour_model1, "field 'workHourModel1' and method 'onViewClicked'");
    target.workHourModel1 = Utils.castView(view, R.id.work_hour_model1, "field 'workHourModel1'", RadioButton.class);
    view_work_hour_model1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_hour_model2, "field 'workHourModel2' and method 'onViewClicked'");
    target.workHourModel2 = Utils.castView(view, R.id.work_hour_model2, "field 'workHourModel2'", RadioButton.class);
    view_work_hour_model2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_hour_model3, "field 'workHourModel3' and method 'onViewClicked'");
    target.workHourModel3 = Utils.castView(view, R.id.work_hour_model3, "field 'workHourModel3'", RadioButton.class);
    view_work_hour_model3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the work-hour mode buttons, the ratio mode buttons, the amount buttons and their
    // groups get no click listener here; only the activity's fields are set.
    target.ratioModel1 = Utils.findRequiredViewAsType(source, R.id.ratio_model1, "field 'ratioModel1'", RadioButton.class);
    target.ratioModel2 = Utils.findRequiredViewAsType(source, R.id.ratio_model2, "field 'ratioModel2'", RadioButton.class);
    target.ratioModel3 = Utils.findRequiredViewAsType(source, R.id.ratio_model3, "field 'ratioModel3'", RadioButton.class);
    target.ratioModelGroup = Utils.findRequiredViewAsType(source, R.id.ratio_model_group, "field 'ratioModelGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    DispatchingActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.search = null;
    target.listView = null;
    target.amountGroup = null;
    target.amountHour = null;
    target.submit = null;
    target.amount1 = null;
    target.amount2 = null;
    target.amount3 = null;
    target.name = null;
    target.workHour = null;
    target.ratioHour = null;
    target.workHourModelGroup = null;
    target.workHourModel1 = null;
    target.workHourModel2 = null;
    target.workHourModel3 = null;
    target.ratioModel1 = null;
    target.ratioModel2 = null;
    target.ratioModel3 = null;
    target.ratioModelGroup = null;

    // Removing the listeners stops a click that arrives after unbind from calling onViewClicked on
    // an activity whose view fields are now null.
    view_back.setOnClickListener(null);
    view_back = null;
    view_submit.setOnClickListener(null);
    view_submit = null;
    view_work_hour_model1.setOnClickListener(null);
    view_work_hour_model1 = null;
    view_work_hour_model2.setOnClickListener(null);
    view_work_hour_model2 = null;
    view_work_hour_model3.setOnClickListener(null);
    view_work_hour_model3 = null;
  }
}
