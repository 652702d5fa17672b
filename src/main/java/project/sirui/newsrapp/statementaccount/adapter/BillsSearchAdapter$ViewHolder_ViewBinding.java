/*
 * Fills the eight view fields of one BillsSearchAdapter.ViewHolder from its row view and clears
 * them again in unbind. No listeners are set here, so the adapter attaches its own click handling.
 * Each lookup throws if the id is missing or the view has a different class.
 */
package project.sirui.newsrapp.statementaccount.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class BillsSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BillsSearchAdapter.ViewHolder target;

  public BillsSearchAdapter$ViewHolder_ViewBinding(BillsSearchAdapter.ViewHolder target,
      View source) {
    // Held so unbind can reach the holder; it is null after unbind.
    this.target = target;

    target.allClickLayout = Utils.findRequiredViewAsType(source, R.id.all_click_layout, "field 'allClickLayout'", LinearLayout.class);
    target.itemOrderNumber = Utils.findRequiredViewAsType(source, R.id.item_order_number, "field 'itemOrderNumber'", TextView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", TextView.class);
    target.itemStatus = Utils.findRequiredViewAsType(source, R.id.item_status, "field 'itemStatus'", TextView.class);
    target.itemMoney = Utils.findRequiredViewAsType(source, R.id.item_money, "field 'itemMoney'", TextView.class);
    // The id item_money2 fills the field spelled itemMone2.
    target.itemMone2 = Utils.findRequiredViewAsType(source, R.id.item_money2, "field 'itemMone2'", TextView.class);
    target.itemDate2 = Utils.findRequiredViewAsType(source, R.id.item_date2, "field 'itemDate2'", TextView.class);
    target.itemDetailDocument = Utils.findRequiredViewAsType(source, R.id.item_detail_document, "field 'itemDetailDocument'", ImageView.class);
  }

  @Override
  public void unbind() {
    BillsSearchAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allClickLayout = null;
    target.itemOrderNumber = null;
    target.itemType = null;
    target.itemStatus = null;
    target.itemMoney = null;
    target.itemMone2 = null;
    target.itemDate2 = null;
    target.itemDetailDocument = null;
  }
}
