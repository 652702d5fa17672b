/*
 * Fills a StatementOrderAdapter.ViewHolder's view fields from a row view and clears them again on
 * unbind. The constructor looks up each id in statement_order_recycler_layout and casts it to the
 * field's type. Butter Knife's findRequiredViewAsType throws, with the quoted field name, if a
 * view is missing or of the wrong type. unbind sets every field to null and can run only once.
 */
package project.sirui.newsrapp.statementaccount.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class StatementOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private StatementOrderAdapter.ViewHolder target;

  public StatementOrderAdapter$ViewHolder_ViewBinding(StatementOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each field is assigned directly, so the holder's fields must not be private.
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.companyPerson = Utils.findRequiredViewAsType(source, R.id.company_person, "field 'companyPerson'", TextView.class);
    target.shouldPaying = Utils.findRequiredViewAsType(source, R.id.should_paying, "field 'shouldPaying'", TextView.class);
    target.alreadyPaying = Utils.findRequiredViewAsType(source, R.id.already_paying, "field 'alreadyPaying'", TextView.class);
    target.noPaying = Utils.findRequiredViewAsType(source, R.id.no_paying, "field 'noPaying'", TextView.class);
    target.discounts = Utils.findRequiredViewAsType(source, R.id.discounts, "field 'discounts'", TextView.class);
    target.received = Utils.findRequiredViewAsType(source, R.id.received, "field 'received'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StatementOrderAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views so the holder no longer holds on to them.
    target.orderNumber = null;
    target.status = null;
    target.companyName = null;
    target.companyPerson = null;
    target.shouldPaying = null;
    target.alreadyPaying = null;
    target.noPaying = null;
    target.discounts = null;
    target.received = null;
    target.date = null;
    target.layout = null;
  }
}
