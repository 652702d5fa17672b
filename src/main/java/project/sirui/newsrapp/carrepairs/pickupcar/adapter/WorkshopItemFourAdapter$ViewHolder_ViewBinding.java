package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

/**
 * Fills the three text fields of the workshop statement row holder from the row view by id, and
 * nulls them again in unbind(). unbind() throws if it is called a second time.
 */
public class WorkshopItemFourAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); null signals the bindings are already cleared.
   */
  private  WorkshopItemFourAdapter.ViewHolder target;

  /**
   * This runs when the holder calls ButterKnife.bind, so the row view passed in must contain the
   * content, title and title_ID ids or construction throws.
   */
  public WorkshopItemFourAdapter$ViewHolder_ViewBinding(WorkshopItemFourAdapter.ViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleID = Utils.findRequiredViewAsType(source, R.id.title_ID, "field 'titleID'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is taken into a local and the field cleared before the views are nulled, so a
    // repeat call fails fast.
    WorkshopItemFourAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.title = null;
    target.titleID = null;
  }
}
