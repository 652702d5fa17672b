/*
 * Binds ResetPasswordActivity's title, labels, three password fields and back and submit controls
 * in the ButterKnife style, sending clicks on back and submit to onViewClicked. The constructor
 * fills every field from the source view. unbind clears all eight fields and both listeners and
 * refuses a second call.
 */
package project.sirui.newsrapp.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View viewMyBack;

  private View viewResetText;

  /**
   * Uses the activity window's decor view as the root for lookups.
   */
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with a descriptive error if the id is missing or the view has another type,
   * so a layout change must keep these ids and types.
   */
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_back, "field 'myBack' and method 'onViewClicked'");
    target.myBack = Utils.castView(view, R.id.my_back, "field 'myBack'", TextView.class);
    viewMyBack = view;
    // Debounced so a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The labels and edit fields are only stored on the activity and get no listeners.
    target.yuanPass = Utils.findRequiredViewAsType(source, R.id.yuan_pass, "field 'yuanPass'", TextView.class);
    target.oldPassEdit = Utils.findRequiredViewAsType(source, R.id.old_pass_edit, "field 'oldPassEdit'", EditText.class);
    target.newPass = Utils.findRequiredViewAsType(source, R.id.new_pass, "field 'newPass'", TextView.class);
    target.newPassEdit = Utils.findRequiredViewAsType(source, R.id.new_pass_edit, "field 'newPassEdit'", EditText.class);
    target.confirmPass = Utils.findRequiredViewAsType(source, R.id.confirm_pass, "field 'confirmPass'", TextView.class);
    target.confirmPassEdit = Utils.findRequiredViewAsType(source, R.id.confirm_pass_edit, "field 'confirmPassEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset_text, "field 'resetText' and method 'onViewClicked'");
    target.resetText = Utils.castView(view, R.id.reset_text, "field 'resetText'", TextView.class);
    viewResetText = view;
    // Debouncing also keeps rapid taps on submit from firing resetPassword repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first so a repeated call is detected, then nulls the activity's fields.
   */
  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Thrown when unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myBack = null;
    target.yuanPass = null;
    target.oldPassEdit = null;
    target.newPass = null;
    target.newPassEdit = null;
    target.confirmPass = null;
    target.confirmPassEdit = null;
    target.resetText = null;

    // Detaches the two click listeners that the constructor attached and drops the kept view
    // references.
    viewMyBack.setOnClickListener(null);
    viewMyBack = null;
    viewResetText.setOnClickListener(null);
    viewResetText = null;
  }
}
