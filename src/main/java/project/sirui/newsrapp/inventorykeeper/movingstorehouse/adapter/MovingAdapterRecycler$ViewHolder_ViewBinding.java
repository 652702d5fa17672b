/*
 * Connects each annotated view field of a MovingAdapterRecycler row holder to its view inside an
 * inflated row, including the print button, and later releases them. The constructor assigns all
 * the fields from the source view. unbind nulls the same fields and can run only once per
 * instance.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import project.sirui.newsrapp.R;

public class MovingAdapterRecycler$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private MovingAdapterRecycler.ViewHolder target;

  public MovingAdapterRecycler$ViewHolder_ViewBinding(MovingAdapterRecycler.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing or has
    // another view type. The holder's constructor reads colours and backgrounds from these fields,
    // so they must all be set before that code runs.
    target.clickItem = Utils.findRequiredViewAsType(source, R.id.click_item, "field 'clickItem'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeMenuLayout.class);
    target.partNo = Utils.findRequiredViewAsType(source, R.id.PartNo, "field 'partNo'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.NameC, "field 'name'", TextView.class);
    target.sWareProperty = Utils.findRequiredViewAsType(source, R.id.sWareProperty, "field 'sWareProperty'", TextView.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
    target.productPlace = Utils.findRequiredViewAsType(source, R.id.product_place, "field 'productPlace'", TextView.class);
    target.sDepot = Utils.findRequiredViewAsType(source, R.id.SDepot, "field 'sDepot'", TextView.class);
    target.sWare = Utils.findRequiredViewAsType(source, R.id.SWare, "field 'sWare'", TextView.class);
    target.sType = Utils.findRequiredViewAsType(source, R.id.Stype, "field 'sType'", TextView.class);
    target.tDepot = Utils.findRequiredViewAsType(source, R.id.TDepot, "field 'tDepot'", TextView.class);
    target.tDepotText = Utils.findRequiredViewAsType(source, R.id.TDepot_text, "field 'tDepotText'", TextView.class);
    target.tWare = Utils.findRequiredViewAsType(source, R.id.TWare, "field 'tWare'", TextView.class);
    target.rqyText = Utils.findRequiredViewAsType(source, R.id.Qty_text, "field 'rqyText'", TextView.class);
    target.qty = Utils.findRequiredViewAsType(source, R.id.Qty, "field 'qty'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    // Unlike the ListView holder, printButton is bound here, so the row layout must contain
    // R.id.printbutton as a Button.
    target.printButton = Utils.findRequiredViewAsType(source, R.id.printbutton, "field 'printButton'", Button.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing target first makes a second unbind throw instead of repeating the work.
    MovingAdapterRecycler.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view reference stops a holder that is kept after unbinding from holding on to
    // the row's views.
    target.clickItem = null;
    target.swipe = null;
    target.partNo = null;
    target.name = null;
    target.sWareProperty = null;
    target.brand = null;
    target.productPlace = null;
    target.sDepot = null;
    target.sWare = null;
    target.sType = null;
    target.tDepot = null;
    target.tDepotText = null;
    target.tWare = null;
    target.rqyText = null;
    target.qty = null;
    target.btnDelete = null;
    target.printButton = null;
  }
}
