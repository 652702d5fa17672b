/*
 * Binds ChangeThePasswordActivity's seven view fields from a source view and sends clicks on the
 * back and save views to onViewClicked. unbind nulls every field and removes both click listeners.
 * The one-argument constructor uses the activity window's decor view as the source, so it has to
 * run after the layout has been set.
 */
package project.sirui.newsrapp.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class ChangeThePasswordActivity_ViewBinding implements Unbinder {
  private ChangeThePasswordActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners.
   */
  private View view2131231431;

  private View view2131233213;

  public ChangeThePasswordActivity_ViewBinding(ChangeThePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeThePasswordActivity_ViewBinding(final ChangeThePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, when the id is absent. castView then
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.cjback, "field 'cjback' and method 'onViewClicked'");
    target.cjback = Utils.castView(view, R.id.cjback, "field 'cjback'", TextView.class);
    view2131231431 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after a handled one, so a
    // quick double tap on save calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cjname = Utils.findRequiredViewAsType(source, R.id.cjname, "field 'cjname'", TextView.class);
    // Save is bound the same way as back, and both listeners call the same onViewClicked, which
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view2131233213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.oldpassword = Utils.findRequiredViewAsType(source, R.id.oldpassword, "field 'oldpassword'", EditText.class);
    target.rebind = Utils.findRequiredViewAsType(source, R.id.rebind, "field 'rebind'", TextView.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", EditText.class);
    target.makeSureNewPassword = Utils.findRequiredViewAsType(source, R.id.makeSureNewPassword, "field 'makeSureNewPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeThePasswordActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cjback = null;
    target.cjname = null;
    target.save = null;
    target.oldpassword = null;
    target.rebind = null;
    target.newPassword = null;
    target.makeSureNewPassword = null;

    // Removing the listeners means the views no longer reach the activity through the click
    // callbacks.
    view2131231431.setOnClickListener(null);
    view2131231431 = null;
    view2131233213.setOnClickListener(null);
    view2131233213 = null;
  }
}
