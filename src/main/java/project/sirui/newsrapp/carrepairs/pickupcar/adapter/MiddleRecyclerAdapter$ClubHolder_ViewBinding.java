/*
 * Connects a ClubHolder to the three text views of one consume-list row, project_no, project_name
 * and project_times, found under the source view; unbind clears them and detaches the holder.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class MiddleRecyclerAdapter$ClubHolder_ViewBinding implements Unbinder {
  private MiddleRecyclerAdapter.ClubHolder target;

  public MiddleRecyclerAdapter$ClubHolder_ViewBinding(MiddleRecyclerAdapter.ClubHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception when the id is missing under source or the view
    // is not a TextView, instead of leaving the field null.
    target.projectNo = Utils.findRequiredViewAsType(source, R.id.project_no, "field 'projectNo'", TextView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.projectTimes = Utils.findRequiredViewAsType(source, R.id.project_times, "field 'projectTimes'", TextView.class);
  }

  @Override
  public void unbind() {
    MiddleRecyclerAdapter.ClubHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectNo = null;
    target.projectName = null;
    target.projectTimes = null;
  }
}
