/*
 * Binds CashStatisticalActivity's five view fields from a root view and forwards clicks on the
 * back control and the branch picker to onViewClicked through debouncing listeners. unbind clears
 * the fields and both listeners, and throws if called a second time.
 */
package project.sirui.newsrapp.statistics;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class CashStatisticalActivity_ViewBinding implements Unbinder {
  private CashStatisticalActivity target;

  private View back;

  private View branchOfficeCheck;

  /**
   * Uses the window's decor view as the root, so ids are searched in the whole activity content.
   */
  public CashStatisticalActivity_ViewBinding(CashStatisticalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups are required; a missing id or a wrong widget class throws during construction.
   */
  public CashStatisticalActivity_ViewBinding(CashStatisticalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cjback, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.cjback, "field 'back'", TextView.class);
    back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.cjname, "field 'name'", TextView.class);
    target.branchOffice = Utils.findRequiredViewAsType(source, R.id.branchoffice, "field 'branchOffice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.branchofficecheck, "field 'branchOfficeCheck' and method 'onViewClicked'");
    target.branchOfficeCheck = Utils.castView(view, R.id.branchofficecheck, "field 'branchOfficeCheck'", TextView.class);
    branchOfficeCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scanList = Utils.findRequiredViewAsType(source, R.id.jianhuosaomalist, "field 'scanList'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    CashStatisticalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.name = null;
    target.branchOffice = null;
    target.branchOfficeCheck = null;
    target.scanList = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    back.setOnClickListener(null);
    back = null;
    branchOfficeCheck.setOnClickListener(null);
    branchOfficeCheck = null;
  }
}
