/*
 * Assigns the activity's annotated view fields from its layout and sends clicks on the back, date
 * image and save views to onViewClicked. It keeps those three views so unbind can detach their
 * listeners. Every lookup is required, so the layout must already be set when the binding is
 * built; unbind clears each field and may run only once.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

/**
 * Holds the activity in target until unbind, which is how a second unbind call is detected.
 */
public class NextMaintainSettingActivity_ViewBinding implements Unbinder {
  private NextMaintainSettingActivity target;

  private View backView;

  private View maintainDateImageView;

  private View saveView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  public NextMaintainSettingActivity_ViewBinding(NextMaintainSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NextMaintainSettingActivity_ViewBinding(final NextMaintainSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a fast double tap on a
    // view reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and cast in a single call and need no stored
    // reference for unbind.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", CheckBox.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", CheckBox.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", LinearLayout.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", Switch.class);
    target.maintainDateInput = Utils.findRequiredViewAsType(source, R.id.maintain_date_input, "field 'maintainDateInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.maintain_date_image, "field 'maintainDateImage' and method 'onViewClicked'");
    target.maintainDateImage = Utils.castView(view, R.id.maintain_date_image, "field 'maintainDateImage'", ImageButton.class);
    maintainDateImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nextMileage = Utils.findRequiredViewAsType(source, R.id.next_mileage, "field 'nextMileage'", EditText.class);
    target.nextLayout = Utils.findRequiredViewAsType(source, R.id.next_layout, "field 'nextLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NextMaintainSettingActivity target = this.target;
    // A second call throws; nulling target right after the check is what marks the binding as
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.name = null;
    target.radio1 = null;
    target.radio2 = null;
    target.month = null;
    target.radioGroup = null;
    target.switchButton = null;
    target.maintainDateInput = null;
    target.maintainDateImage = null;
    target.nextMileage = null;
    target.nextLayout = null;
    target.save = null;

    // Each listener captures the activity, so removing the listeners stops these views from
    // keeping it reachable after unbind.
    backView.setOnClickListener(null);
    backView = null;
    maintainDateImageView.setOnClickListener(null);
    maintainDateImageView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
