/*
 * Binds a FindRecordActivity's views through ButterKnife. The constructor looks up five views by
 * id under a source view and stores them in the activity's fields. Clicks on cjback and saveButton
 * go to the activity's onViewClicked. unbind later clears those fields and detaches both
 * listeners. The two clicked views are also kept in this binding's own fields, so unbind can still
 * reach them after the activity's fields are nulled. A missing id or a wrong view type makes the
 * constructor fail, and unbind may run only once.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class FindRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a second unbind call is
   * detected.
   */
  private FindRecordActivity target;

  private View view_cjback;

  private View view_saveButton;

  public FindRecordActivity_ViewBinding(FindRecordActivity target) {
    // Searches under the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FindRecordActivity_ViewBinding(final FindRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cjback, "field 'cjback' and method 'onViewClicked'");
    target.cjback = Utils.castView(view, R.id.cjback, "field 'cjback'", TextView.class);
    view_cjback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cjname = Utils.findRequiredViewAsType(source, R.id.cjname, "field 'cjname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onViewClicked'");
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", TextView.class);
    view_saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cgrlMain = Utils.findRequiredViewAsType(source, R.id.cgrl_main, "field 'cgrlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FindRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cjback = null;
    target.cjname = null;
    target.saveButton = null;
    target.recyclerView = null;
    target.cgrlMain = null;

    // Detaching each listener first drops the anonymous listener, which holds a reference to the
    // activity; only then is the view reference nulled.
    view_cjback.setOnClickListener(null);
    view_cjback = null;
    view_saveButton.setOnClickListener(null);
    view_saveButton = null;
  }
}
