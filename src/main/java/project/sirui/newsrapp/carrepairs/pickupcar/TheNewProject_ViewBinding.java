/*
 * Connects TheNewProject to its layout. The constructor finds each view by id in the given root,
 * checks its type and stores it in the activity's field. For the seven views listed in
 * onViewClicked's annotation it also keeps the view in its own field and installs a
 * DebouncingOnClickListener that forwards the click to target.onViewClicked. unbind reverses this:
 * it clears the activity's fields, removes those listeners and forgets the target, so it can run
 * only once.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.searchparts.view.SwitchButton;

public class TheNewProject_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private TheNewProject target;

  /**
   * These view fields exist only so that unbind can detach the click listeners after the
   * activity's own fields have been cleared.
   */
  private View viewCjBack;

  private View viewSaveButton;

  private View viewProjectKind;

  private View viewNormal;

  private View viewAbnormal;

  private View viewMakeFree;

  private View viewSwitchButton;

  /**
   * Uses the window's decor view as the root, so the layout must already be set; onCreate calls
   * setContentView before ButterKnife.bind.
   */
  public TheNewProject_ViewBinding(TheNewProject target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings name the field and the method; Utils puts them into the exception it
   * throws when a view is missing or has the wrong type.
   */
  public TheNewProject_ViewBinding(final TheNewProject target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cjBack, "field 'cjBack' and method 'onViewClicked'");
    target.cjBack = Utils.castView(view, R.id.cjBack, "field 'cjBack'", TextView.class);
    viewCjBack = view;
    // DebouncingOnClickListener ignores a click that arrives while the previous one is still being
    // debounced, and otherwise calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click binding use findRequiredViewAsType, which finds and casts in one step
    // and keeps no separate reference.
    target.cjname = Utils.findRequiredViewAsType(source, R.id.cjname, "field 'cjname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onViewClicked'");
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", TextView.class);
    viewSaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.projectNumber = Utils.findRequiredViewAsType(source, R.id.projectNumber, "field 'projectNumber'", EditText.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.projectName, "field 'projectName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.projectKind, "field 'projectKind' and method 'onViewClicked'");
    target.projectKind = Utils.castView(view, R.id.projectKind, "field 'projectKind'", RelativeLayout.class);
    viewProjectKind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.workingHours = Utils.findRequiredViewAsType(source, R.id.workingHours, "field 'workingHours'", EditText.class);
    target.theUnitPrice = Utils.findRequiredViewAsType(source, R.id.theUnitPrice, "field 'theUnitPrice'", EditText.class);
    target.operatingCosts = Utils.findRequiredViewAsType(source, R.id.operatingCosts, "field 'operatingCosts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.normal, "field 'normal' and method 'onViewClicked'");
    target.normal = Utils.castView(view, R.id.normal, "field 'normal'", RadioButton.class);
    viewNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.abnormal, "field 'abnormal' and method 'onViewClicked'");
    target.abnormal = Utils.castView(view, R.id.abnormal, "field 'abnormal'", RadioButton.class);
    viewAbnormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.switch_button, "field 'switchButton' and method 'onViewClicked'");
    target.switchButton = Utils.castView(view, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    viewSwitchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cgrlMain = Utils.findRequiredViewAsType(source, R.id.cgrl_main, "field 'cgrlMain'", RelativeLayout.class);
    target.projectKindText = Utils.findRequiredViewAsType(source, R.id.projectKindText, "field 'projectKindText'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.makeFree, "field 'makeFree' and method 'onViewClicked'");
    target.makeFree = Utils.castView(view, R.id.makeFree, "field 'makeFree'", RadioButton.class);
    viewMakeFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TheNewProject target = this.target;
    // A second call fails at once instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so no code may touch them once unbind has
    // run.
    target.cjBack = null;
    target.cjname = null;
    target.saveButton = null;
    target.projectNumber = null;
    target.projectName = null;
    target.projectKind = null;
    target.workingHours = null;
    target.theUnitPrice = null;
    target.operatingCosts = null;
    target.normal = null;
    target.abnormal = null;
    target.remark = null;
    target.switchButton = null;
    target.cgrlMain = null;
    target.projectKindText = null;
    target.makeFree = null;

    // Removing the listeners stops these views from calling back into the activity after it is
    // unbound.
    viewCjBack.setOnClickListener(null);
    viewCjBack = null;
    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
    viewProjectKind.setOnClickListener(null);
    viewProjectKind = null;
    viewNormal.setOnClickListener(null);
    viewNormal = null;
    viewAbnormal.setOnClickListener(null);
    viewAbnormal = null;
    viewSwitchButton.setOnClickListener(null);
    viewSwitchButton = null;
    viewMakeFree.setOnClickListener(null);
    viewMakeFree = null;
  }
}
