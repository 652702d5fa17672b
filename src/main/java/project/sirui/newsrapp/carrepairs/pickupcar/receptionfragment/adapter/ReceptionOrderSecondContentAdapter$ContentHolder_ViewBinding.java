/*
 * Wires the views of a ReceptionOrderSecondContentAdapter.ContentHolder to its repair-order row
 * layout and releases them on unbind. The constructor looks up nineteen views by id and casts each
 * to the field's declared type. Unbind clears the holder reference first and then nulls every
 * field, so a second unbind throws IllegalStateException.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import project.sirui.newsrapp.R;

public class ReceptionOrderSecondContentAdapter$ContentHolder_ViewBinding implements Unbinder {
  private ReceptionOrderSecondContentAdapter.ContentHolder target;

  public ReceptionOrderSecondContentAdapter$ContentHolder_ViewBinding(
      ReceptionOrderSecondContentAdapter.ContentHolder target, View source) {
    this.target = target;

    // Each lookup carries a description naming its field, which identifies the field in the error
    // raised when that id is missing from the inflated layout.
    target.ordeNumber = Utils.findRequiredViewAsType(source, R.id.ordeNumber, "field 'ordeNumber'", TextView.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.rklistleixing = Utils.findRequiredViewAsType(source, R.id.rklistleixing, "field 'rklistleixing'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.personName, "field 'personName'", TextView.class);
    target.theSendPerson = Utils.findRequiredViewAsType(source, R.id.theSendPerson, "field 'theSendPerson'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.completionTime = Utils.findRequiredViewAsType(source, R.id.completionTime, "field 'completionTime'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", TextView.class);
    target.remarksContent = Utils.findRequiredViewAsType(source, R.id.remarksContent, "field 'remarksContent'", TextView.class);
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.currentTime, "field 'currentTime'", TextView.class);
    // These four are LinearLayout containers. The adapter attaches click listeners to allCheck,
    // makeSureTheCar and returnReceipt, and shows or hides isLeftMove according to the order's
    // repair status.
    target.allCheck = Utils.findRequiredViewAsType(source, R.id.allCheck, "field 'allCheck'", LinearLayout.class);
    target.makeSureTheCar = Utils.findRequiredViewAsType(source, R.id.makeSureTheCar, "field 'makeSureTheCar'", LinearLayout.class);
    target.returnReceipt = Utils.findRequiredViewAsType(source, R.id.returnReceipt, "field 'returnReceipt'", LinearLayout.class);
    // This is the SwipeMenuLayout that the adapter closes with quickClose before it passes a menu
    // click on.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeMenuLayout.class);
    target.isLeftMove = Utils.findRequiredViewAsType(source, R.id.isLeftMove, "field 'isLeftMove'", LinearLayout.class);
    target.ReceiveTime = Utils.findRequiredViewAsType(source, R.id.ReceiveTime, "field 'ReceiveTime'", TextView.class);
    // tv_delete is looked up as a TextView, unlike the LinearLayout confirm and return buttons, so
    // its type here must match the delete view in the layout.
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceptionOrderSecondContentAdapter.ContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    // After this point every field of the holder is null, so binding order data into an unbound
    // holder would throw NullPointerException.
    target.ordeNumber = null;
    target.brand = null;
    target.price = null;
    target.rklistleixing = null;
    target.companyName = null;
    target.personName = null;
    target.theSendPerson = null;
    target.phone = null;
    target.completionTime = null;
    target.remarks = null;
    target.remarksContent = null;
    target.currentTime = null;
    target.allCheck = null;
    target.makeSureTheCar = null;
    target.returnReceipt = null;
    target.swipe = null;
    target.isLeftMove = null;
    target.ReceiveTime = null;
    target.tv_delete = null;
  }
}
