/*
 * Binds EditPersonalInformation's annotated view fields and its click handler, in the form
 * ButterKnife generates. The constructor finds each view by id under the given root and assigns it
 * to the target's field. It gives the save, rebind, verification and back views a click listener
 * that forwards to onViewClicked, which tells them apart by id. unbind reverses this by clearing
 * every field and detaching the four listeners, and it may run only once.
 */
package project.sirui.newsrapp.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class EditPersonalInformation_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private EditPersonalInformation target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View saveClickView;
  private View rebindClickView;
  private View verificationButtonClickView;
  private View cjBackClickView;

  public EditPersonalInformation_ViewBinding(EditPersonalInformation target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public EditPersonalInformation_ViewBinding(final EditPersonalInformation target, View source) {
    this.target = target;

    // The required-view lookups throw when an id is absent, so a layout missing any of these views
    // fails at bind time instead of later.
    target.cjName = Utils.findRequiredViewAsType(source, R.id.cjname, "field 'cjName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveClickView = view;
    // ButterKnife's debouncing listener ignores repeat clicks until the main thread runs the
    // re-enable it posts after each accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.realName = Utils.findRequiredViewAsType(source, R.id.realname, "field 'realName'", EditText.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", TextView.class);
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rebind, "field 'rebind' and method 'onViewClicked'");
    target.rebind = Utils.castView(view, R.id.rebind, "field 'rebind'", TextView.class);
    rebindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.getVerificationCode = Utils.findRequiredViewAsType(source, R.id.getVerificationCode, "field 'getVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getVerificationButton, "field 'getVerificationButton' and method 'onViewClicked'");
    target.getVerificationButton = Utils.castView(view, R.id.getVerificationButton, "field 'getVerificationButton'", TextView.class);
    verificationButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.getVerificationLinearLayout = Utils.findRequiredViewAsType(source, R.id.getVerificationLinearLayout, "field 'getVerificationLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cjback, "field 'cjBack' and method 'onViewClicked'");
    target.cjBack = Utils.castView(view, R.id.cjback, "field 'cjBack'", TextView.class);
    cjBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
    // The divider lines are bound as plain View, so no cast is needed.
    target.nameLine = Utils.findRequiredView(source, R.id.name_line, "field 'nameLine'");
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.phoneLine = Utils.findRequiredView(source, R.id.phone_line, "field 'phoneLine'");
  }

  @Override
  public void unbind() {
    EditPersonalInformation target = this.target;
    // A second call throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cjName = null;
    target.save = null;
    target.realName = null;
    target.textPhone = null;
    target.editTextPhone = null;
    target.rebind = null;
    target.getVerificationCode = null;
    target.getVerificationButton = null;
    target.getVerificationLinearLayout = null;
    target.cjBack = null;
    target.nameLayout = null;
    target.nameLine = null;
    target.phoneLayout = null;
    target.phoneLine = null;

    // Removing the listeners lets the views drop their references to this binding and, through it,
    // to the activity.
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    rebindClickView.setOnClickListener(null);
    rebindClickView = null;
    verificationButtonClickView.setOnClickListener(null);
    verificationButtonClickView = null;
    cjBackClickView.setOnClickListener(null);
    cjBackClickView = null;
  }
}
