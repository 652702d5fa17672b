/*
 * Connects an ImportantInfoHolder to the nine text views of the important-information card, which
 * hold maintenance dates and mileages, the insurance end date, the inspection month, and the debt
 * and spending totals. The constructor needs a source view that contains all nine ids. unbind may
 * run only once, and after it every one of these holder fields is null.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class MiddleRecyclerAdapter$ImportantInfoHolder_ViewBinding implements Unbinder {
  private MiddleRecyclerAdapter.ImportantInfoHolder target;

  public MiddleRecyclerAdapter$ImportantInfoHolder_ViewBinding(
      MiddleRecyclerAdapter.ImportantInfoHolder target, View source) {
    this.target = target;

    // Each lookup searches by id under source; the quoted field name is used only in the exception
    // message when the view is missing or has the wrong type.
    target.lastRepairDate = Utils.findRequiredViewAsType(source, R.id.last_repair_date, "field 'lastRepairDate'", TextView.class);
    target.lastRepairMileage = Utils.findRequiredViewAsType(source, R.id.last_repair_mileage, "field 'lastRepairMileage'", TextView.class);
    target.nextRepairMileage = Utils.findRequiredViewAsType(source, R.id.next_repair_mileage, "field 'nextRepairMileage'", TextView.class);
    target.nextRepairDate = Utils.findRequiredViewAsType(source, R.id.next_repair_date, "field 'nextRepairDate'", TextView.class);
    target.insuranceEndDate = Utils.findRequiredViewAsType(source, R.id.insurance_end_date, "field 'insuranceEndDate'", TextView.class);
    target.annualInspectionMonth = Utils.findRequiredViewAsType(source, R.id.annual_inspection_month, "field 'annualInspectionMonth'", TextView.class);
    target.customerDebt = Utils.findRequiredViewAsType(source, R.id.customer_debt, "field 'customerDebt'", TextView.class);
    target.cumulativeSpent = Utils.findRequiredViewAsType(source, R.id.cumulative_spent, "field 'cumulativeSpent'", TextView.class);
    target.numberOfConsumption = Utils.findRequiredViewAsType(source, R.id.number_of_consumption, "field 'numberOfConsumption'", TextView.class);
  }

  @Override
  public void unbind() {
    MiddleRecyclerAdapter.ImportantInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the null check above
    // instead of running a second time.
    this.target = null;

    target.lastRepairDate = null;
    target.lastRepairMileage = null;
    target.nextRepairMileage = null;
    target.nextRepairDate = null;
    target.insuranceEndDate = null;
    target.annualInspectionMonth = null;
    target.customerDebt = null;
    target.cumulativeSpent = null;
    target.numberOfConsumption = null;
  }
}
