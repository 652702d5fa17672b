/*
 * Connects ForgotPassword's annotated fields to views in its layout and routes clicks on cjback,
 * save and getVerificationButton to onViewClicked. The constructor finds each required view and
 * casts it. unbind nulls those fields and removes the click listeners, and it may run only once.
 */
package project.sirui.newsrapp.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class ForgotPassword_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ForgotPassword target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View cjbackViewRef;
  private View saveViewRef;
  private View getVerificationButtonViewRef;

  public ForgotPassword_ViewBinding(ForgotPassword target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // onCreate binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPassword_ViewBinding(final ForgotPassword target, View source) {
    this.target = target;

    View view;
    // The description names the field and method so that a missing id gives a readable error.
    view = Utils.findRequiredView(source, R.id.cjback, "field 'cjback' and method 'onViewClicked'");
    target.cjback = Utils.castView(view, R.id.cjback, "field 'cjback'", TextView.class);
    cjbackViewRef = view;
    // Debouncing listeners drop a click that follows another too quickly, on top of the activity's
    // own two-second throttle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.cjname = Utils.findRequiredViewAsType(source, R.id.cjname, "field 'cjname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    target.rebind = Utils.findRequiredViewAsType(source, R.id.rebind, "field 'rebind'", TextView.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", EditText.class);
    target.makeSureNewPassword = Utils.findRequiredViewAsType(source, R.id.makeSureNewPassword, "field 'makeSureNewPassword'", EditText.class);
    target.getVerificationCode = Utils.findRequiredViewAsType(source, R.id.getVerificationCode, "field 'getVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getVerificationButton, "field 'getVerificationButton' and method 'onViewClicked'");
    target.getVerificationButton = Utils.castView(view, R.id.getVerificationButton, "field 'getVerificationButton'", TextView.class);
    getVerificationButtonViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.getVerificationLinearLayout = Utils.findRequiredViewAsType(source, R.id.getVerificationLinearLayout, "field 'getVerificationLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForgotPassword target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cjback = null;
    target.cjname = null;
    target.save = null;
    target.editTextPhone = null;
    target.rebind = null;
    target.newPassword = null;
    target.makeSureNewPassword = null;
    target.getVerificationCode = null;
    target.getVerificationButton = null;
    target.getVerificationLinearLayout = null;

    // Removing listeners frees the target from the views' references.
    cjbackViewRef.setOnClickListener(null);
    cjbackViewRef = null;
    saveViewRef.setOnClickListener(null);
    saveViewRef = null;
    getVerificationButtonViewRef.setOnClickListener(null);
    getVerificationButtonViewRef = null;
  }
}
