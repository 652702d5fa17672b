/*
 * Connects an AdviceHolder to the two text views of its advice row: the constructor looks up
 * advice_name and advice_remark under the given view and stores them on the holder, and unbind
 * later clears them again.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class MiddleRecyclerAdapter$AdviceHolder_ViewBinding implements Unbinder {
  private MiddleRecyclerAdapter.AdviceHolder target;

  public MiddleRecyclerAdapter$AdviceHolder_ViewBinding(MiddleRecyclerAdapter.AdviceHolder target,
      View source) {
    this.target = target;

    target.adviceName = Utils.findRequiredViewAsType(source, R.id.advice_name, "field 'adviceName'", TextView.class);
    target.adviceRemark = Utils.findRequiredViewAsType(source, R.id.advice_remark, "field 'adviceRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    MiddleRecyclerAdapter.AdviceHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adviceName = null;
    target.adviceRemark = null;
  }
}
