/*
 * Binds the six text views of an unsettled-row holder from its item view and later clears them.
 * The constructor looks up each view by id and casts it to TextView. unbind nulls the same fields,
 * and it may run only once per binding.
 */
package project.sirui.newsrapp.statementaccount.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class UnsettledAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UnsettledAdapter.ViewHolder target;

  public UnsettledAdapter$ViewHolder_ViewBinding(UnsettledAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // field name is used only in that error message.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemLookOver = Utils.findRequiredViewAsType(source, R.id.item_look_over, "field 'itemLookOver'", TextView.class);
    target.itemToCheckFor = Utils.findRequiredViewAsType(source, R.id.item_to_check_for, "field 'itemToCheckFor'", TextView.class);
    target.itemGet = Utils.findRequiredViewAsType(source, R.id.item_get, "field 'itemGet'", TextView.class);
    target.itemTo = Utils.findRequiredViewAsType(source, R.id.item_to, "field 'itemTo'", TextView.class);
    target.itemOwe = Utils.findRequiredViewAsType(source, R.id.item_owe, "field 'itemOwe'", TextView.class);
  }

  @Override
  public void unbind() {
    UnsettledAdapter.ViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemLookOver = null;
    target.itemToCheckFor = null;
    target.itemGet = null;
    target.itemTo = null;
    target.itemOwe = null;
  }
}
