/*
 * Connects PartFragment's price TextView fields to the views in its inflated layout, and later
 * disconnects them. The constructor runs when ButterKnife.bind is called; it looks up each id
 * under the source view and assigns the result to the matching field. unbind is reached through
 * the Unbinder that the fragment stores, and it nulls the same eleven fields.
 */
package project.sirui.newsrapp.partsdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class PartFragment_ViewBinding implements Unbinder {
  private PartFragment target;

  public PartFragment_ViewBinding(PartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field if the id is absent from the
    // layout or the view is not a TextView. The layout must therefore contain all eleven ids.
    target.partDetailPurchasePrice = Utils.findRequiredViewAsType(source, R.id.pjxqjinjia, "field 'partDetailPurchasePrice'", TextView.class);
    target.partDetailHyFj = Utils.findRequiredViewAsType(source, R.id.pjxqhyfjj, "field 'partDetailHyFj'", TextView.class);
    target.partDetailTheRetailPrice = Utils.findRequiredViewAsType(source, R.id.pjxqlingshoujia, "field 'partDetailTheRetailPrice'", TextView.class);
    target.partDetailDiaBoJia = Utils.findRequiredViewAsType(source, R.id.pjxqdiaobojia, "field 'partDetailDiaBoJia'", TextView.class);
    target.partDetailWholesalePrice = Utils.findRequiredViewAsType(source, R.id.pjxqpifajia, "field 'partDetailWholesalePrice'", TextView.class);
    target.partWholesale1 = Utils.findRequiredViewAsType(source, R.id.pjxqpifajia1, "field 'partWholesale1'", TextView.class);
    target.partDetailPurchasePrice2 = Utils.findRequiredViewAsType(source, R.id.pjxqjinjia2, "field 'partDetailPurchasePrice2'", TextView.class);
    target.partPurchasePrice3 = Utils.findRequiredViewAsType(source, R.id.pjxqjinjia3, "field 'partPurchasePrice3'", TextView.class);
    target.partDetailPurchasePrice4 = Utils.findRequiredViewAsType(source, R.id.pjxqjinjia4, "field 'partDetailPurchasePrice4'", TextView.class);
    target.platformPrice = Utils.findRequiredViewAsType(source, R.id.pingtaijia, "field 'platformPrice'", TextView.class);
    target.pricesContent = Utils.findRequiredViewAsType(source, R.id.Pricescontent, "field 'pricesContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PartFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be released while the fragment instance
    // itself survives.
    target.partDetailPurchasePrice = null;
    target.partDetailHyFj = null;
    target.partDetailTheRetailPrice = null;
    target.partDetailDiaBoJia = null;
    target.partDetailWholesalePrice = null;
    target.partWholesale1 = null;
    target.partDetailPurchasePrice2 = null;
    target.partPurchasePrice3 = null;
    target.partDetailPurchasePrice4 = null;
    target.platformPrice = null;
    target.pricesContent = null;
  }
}
