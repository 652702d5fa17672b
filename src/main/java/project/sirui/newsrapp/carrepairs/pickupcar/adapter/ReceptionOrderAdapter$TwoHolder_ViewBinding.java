/*
 * Looks up and stores the views of the second holder in the reception order adapter by resource
 * id, including a Material TabLayout and a nested RecyclerView. The constructor fills each field
 * from the holder's item view and throws if an id is absent or the view has the wrong type.
 * unbind() reverses this by nulling every field and the holder reference. It can succeed only once
 * per binding object.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import project.sirui.newsrapp.R;

public class ReceptionOrderAdapter$TwoHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind(); null afterwards marks the bindings as
   * cleared.
   */
  private  ReceptionOrderAdapter.TwoHolder target;

  /**
   * Every view is searched for under source, so the item view passed in must contain all of the
   * ids listed here.
   */
  public ReceptionOrderAdapter$TwoHolder_ViewBinding(ReceptionOrderAdapter.TwoHolder target, View source) {
    this.target = target;

    // The TabLayout and RecyclerView are bound like the plain widgets. A wrong class at any id
    // fails here instead of later at use.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.arrowMore = Utils.findRequiredViewAsType(source, R.id.arrow_more, "field 'arrowMore'", ImageView.class);
    target.VIPName = Utils.findRequiredViewAsType(source, R.id.VIP_name, "field 'VIPName'", TextView.class);
    target.VIPNameMore = Utils.findRequiredViewAsType(source, R.id.VIP_name_more, "field 'VIPNameMore'", ImageView.class);
    target.vipCardFunction = Utils.findRequiredViewAsType(source, R.id.vip_card_function, "field 'vipCardFunction'", TextView.class);
    target.workerFeeDiscount = Utils.findRequiredViewAsType(source, R.id.worker_fee_discount, "field 'workerFeeDiscount'", TextView.class);
    target.materialDiscount = Utils.findRequiredViewAsType(source, R.id.material_discount, "field 'materialDiscount'", TextView.class);
    target.surplusIntegral = Utils.findRequiredViewAsType(source, R.id.surplus_integral, "field 'surplusIntegral'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.cardStatus = Utils.findRequiredViewAsType(source, R.id.card_status, "field 'cardStatus'", TextView.class);
    target.validDate = Utils.findRequiredViewAsType(source, R.id.valid_date, "field 'validDate'", TextView.class);
    target.clubContent = Utils.findRequiredViewAsType(source, R.id.club_content, "field 'clubContent'", LinearLayout.class);
    target.clubItem = Utils.findRequiredViewAsType(source, R.id.club_item, "field 'clubItem'", LinearLayout.class);
    target.trackerItemTitle = Utils.findRequiredViewAsType(source, R.id.tracker_item_title, "field 'trackerItemTitle'", LinearLayout.class);
    // middleRecycler is only located here; this binding sets no adapter or layout manager on it.
    target.middleRecycler = Utils.findRequiredViewAsType(source, R.id.middle_recycler, "field 'middleRecycler'", RecyclerView.class);
    target.seeMoreHistory = Utils.findRequiredViewAsType(source, R.id.see_more_history, "field 'seeMoreHistory'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling the field first makes any later unbind() call throw.
    ReceptionOrderAdapter.TwoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each view reference so the holder no longer points into this item's layout.
    target.tabLayout = null;
    target.arrowMore = null;
    target.VIPName = null;
    target.VIPNameMore = null;
    target.vipCardFunction = null;
    target.workerFeeDiscount = null;
    target.materialDiscount = null;
    target.surplusIntegral = null;
    target.balance = null;
    target.cardStatus = null;
    target.validDate = null;
    target.clubContent = null;
    target.clubItem = null;
    target.trackerItemTitle = null;
    target.middleRecycler = null;
    target.seeMoreHistory = null;
    target.date = null;
    target.name = null;
    target.amount = null;
  }
}
