/*
 * Binds each view field of a StockOutAdapter.ViewHolder to the child view with the matching
 * resource id inside one inflated row, and clears those fields again on unbind. The constructor
 * does every lookup at once, and each call names the target field so a missing or mistyped view
 * fails with a message that points at it. unbind works once per binding: it drops the holder
 * reference first, so a second call finds nothing to clear and throws.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class StockOutAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; set back to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private StockOutAdapter.ViewHolder target;

  /**
   * The source is the row's root view, and every id below is looked up inside its subtree, so the
   * row layout must contain all of them.
   */
  public StockOutAdapter$ViewHolder_ViewBinding(StockOutAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given class.
    target.purchaseNo = Utils.findRequiredViewAsType(source, R.id.PurchaseNo, "field 'purchaseNo'", TextView.class);
    target.businessRemark = Utils.findRequiredViewAsType(source, R.id.business_remark, "field 'businessRemark'", TextView.class);
    target.vendorName = Utils.findRequiredViewAsType(source, R.id.VendorName, "field 'vendorName'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.CreateTime, "field 'createTime'", TextView.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.Operator, "field 'operator'", TextView.class);
    target.depot = Utils.findRequiredViewAsType(source, R.id.Depot, "field 'depot'", TextView.class);
    target.sellType = Utils.findRequiredViewAsType(source, R.id.SellType, "field 'sellType'", TextView.class);
    target.nCount = Utils.findRequiredViewAsType(source, R.id.nCount, "field 'nCount'", TextView.class);
    target.nSumQty = Utils.findRequiredViewAsType(source, R.id.nSumQty, "field 'nSumQty'", TextView.class);
    target.nOutputQty = Utils.findRequiredViewAsType(source, R.id.nOutputQty, "field 'nOutputQty'", TextView.class);
    // deal is the only LinearLayout here; the adapter attaches its click listener to this
    // container rather than to a single text view.
    target.deal = Utils.findRequiredViewAsType(source, R.id.deal, "field 'deal'", LinearLayout.class);
    // The field name and the layout id differ here, so renaming either one means changing this
    // line to match.
    target.transportWay = Utils.findRequiredViewAsType(source, R.id.yunshufangshi, "field 'transportWay'", TextView.class);
    target.iv_urgent = Utils.findRequiredViewAsType(source, R.id.iv_urgent, "field 'iv_urgent'", ImageView.class);
    target.tv_check_area = Utils.findRequiredViewAsType(source, R.id.tv_check_area, "field 'tv_check_area'", TextView.class);
    target.tv_buyer_remark = Utils.findRequiredViewAsType(source, R.id.tv_buyer_remark, "field 'tv_buyer_remark'", TextView.class);
    target.tv_trans_no = Utils.findRequiredViewAsType(source, R.id.tv_trans_no, "field 'tv_trans_no'", TextView.class);
    target.tv_send_type = Utils.findRequiredViewAsType(source, R.id.tv_send_type, "field 'tv_send_type'", TextView.class);
    target.tv_square = Utils.findRequiredViewAsType(source, R.id.tv_square, "field 'tv_square'", TextView.class);
  }

  @Override
  public void unbind() {
    StockOutAdapter.ViewHolder target = this.target;
    // Refuses a second unbind instead of nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the holder or its views.
    this.target = null;

    target.purchaseNo = null;
    target.businessRemark = null;
    target.vendorName = null;
    target.createTime = null;
    target.operator = null;
    target.depot = null;
    target.sellType = null;
    target.nCount = null;
    target.nSumQty = null;
    target.nOutputQty = null;
    target.deal = null;
    target.transportWay = null;
    target.iv_urgent = null;
    target.tv_check_area = null;
    target.tv_buyer_remark = null;
    target.tv_trans_no = null;
    target.tv_send_type = null;
    target.tv_square = null;
  }
}
