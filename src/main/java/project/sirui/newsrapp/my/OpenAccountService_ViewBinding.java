/*
 * Wires OpenAccountService's fields to its views. cjback and sunbmit get click listeners that both
 * call onViewClicked with the tapped view, and the other five fields are only looked up. unbind
 * nulls every field and removes both listeners, and it can run only once.
 */
package project.sirui.newsrapp.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class OpenAccountService_ViewBinding implements Unbinder {
  private OpenAccountService target;

  /**
   * This field and viewSunbmit keep the clickable views, so unbind can detach their listeners
   * after the target's fields are nulled.
   */
  private View viewCjback;

  private View viewSunbmit;

  public OpenAccountService_ViewBinding(OpenAccountService target) {
    // Uses the activity window's decor view as the root in which the views are searched for.
    this(target, target.getWindow().getDecorView());
  }

  public OpenAccountService_ViewBinding(final OpenAccountService target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cjback, "field 'cjback' and method 'onViewClicked'");
    target.cjback = Utils.castView(view, R.id.cjback, "field 'cjback'", TextView.class);
    viewCjback = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on from the
    // first one, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cjname = Utils.findRequiredViewAsType(source, R.id.cjname, "field 'cjname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sunbmit, "field 'sunbmit' and method 'onViewClicked'");
    target.sunbmit = Utils.castView(view, R.id.sunbmit, "field 'sunbmit'", TextView.class);
    viewSunbmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.userPassword = Utils.findRequiredViewAsType(source, R.id.userPassword, "field 'userPassword'", EditText.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.cgrlMain = Utils.findRequiredViewAsType(source, R.id.cgrl_main, "field 'cgrlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OpenAccountService target = this.target;
    // A second unbind throws here rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cjback = null;
    target.cjname = null;
    target.sunbmit = null;
    target.userName = null;
    target.userPassword = null;
    target.companyName = null;
    target.cgrlMain = null;

    // Detaching the listeners drops the references they hold to the target.
    viewCjback.setOnClickListener(null);
    viewCjback = null;
    viewSunbmit.setOnClickListener(null);
    viewSunbmit = null;
  }
}
