/*
 * Binds thirteen views of one ConsumptionOrderActivity.ViewHolder0 row with ButterKnife. The
 * constructor looks each id up under the row's root view and stores the result in the holder's
 * field, and unbind nulls them all. No click listeners are set here.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class ConsumptionOrderActivity$ViewHolder0_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second call can be detected.
   */
  private ConsumptionOrderActivity.ViewHolder0 target;

  public ConsumptionOrderActivity$ViewHolder0_ViewBinding(ConsumptionOrderActivity.ViewHolder0 target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the row lacks the id or the
    // view is not of the listed class; remark_input only needs to be some TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.typeValue = Utils.findRequiredViewAsType(source, R.id.type_value, "field 'typeValue'", TextView.class);
    target.laborHourTxt = Utils.findRequiredViewAsType(source, R.id.labor_hour_txt, "field 'laborHourTxt'", TextView.class);
    target.laborHour = Utils.findRequiredViewAsType(source, R.id.labor_hour, "field 'laborHour'", TextView.class);
    target.laborHourLayout = Utils.findRequiredViewAsType(source, R.id.labor_hour_layout, "field 'laborHourLayout'", LinearLayout.class);
    target.amount1Txt = Utils.findRequiredViewAsType(source, R.id.amount1_txt, "field 'amount1Txt'", TextView.class);
    target.amount1Value = Utils.findRequiredViewAsType(source, R.id.amount1_value, "field 'amount1Value'", TextView.class);
    target.remarkTxt = Utils.findRequiredViewAsType(source, R.id.remark_txt, "field 'remarkTxt'", TextView.class);
    target.remarkInput = Utils.findRequiredViewAsType(source, R.id.remark_input, "field 'remarkInput'", TextView.class);
    target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
    target.jobKind = Utils.findRequiredViewAsType(source, R.id.jobKind, "field 'jobKind'", TextView.class);
    // itemClick gets no listener in this binding.
    target.itemClick = Utils.findRequiredViewAsType(source, R.id.itemClick, "field 'itemClick'", LinearLayout.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsumptionOrderActivity.ViewHolder0 target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields nulled, a holder that outlives its row no longer refers to its views.
    target.name = null;
    target.typeValue = null;
    target.laborHourTxt = null;
    target.laborHour = null;
    target.laborHourLayout = null;
    target.amount1Txt = null;
    target.amount1Value = null;
    target.remarkTxt = null;
    target.remarkInput = null;
    target.remarkLayout = null;
    target.jobKind = null;
    target.itemClick = null;
    target.tv_vip = null;
  }
}
