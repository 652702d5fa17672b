/*
 * Binds a GatheringInfoActivity's payment form through ButterKnife. The constructor finds thirty
 * views by id under a source view, casts each to its declared type and stores it in the activity's
 * fields. Nine of those views also get a click listener, and every listener calls the same
 * onViewClicked method, which has to tell them apart by the view it receives. The nine clicked
 * views are kept in this binding's fields so unbind can detach their listeners after the
 * activity's fields are nulled. A missing id or a wrong view type stops the constructor, and
 * unbind can run only once.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.DecimalEditText;

public class GatheringInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind; null means the bindings are already
   * cleared.
   */
  private GatheringInfoActivity target;

  /**
   * Each view_ field holds one clicked view so that unbind can remove its listener. There are
   * nine, one for every view given a listener below.
   */
  private View view_back;

  private View view_submit;

  private View view_submit_car;

  private View view_payment_type_more;

  private View view_account_name_more;

  private View view_invoice_type_more;

  private View view_cut_off_time_more;

  private View view_payee_more;

  private View view_print_button;

  public GatheringInfoActivity_ViewBinding(GatheringInfoActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public GatheringInfoActivity_ViewBinding(final GatheringInfoActivity target, View source) {
    this.target = target;

    View view;
    // Looks up the view and casts it in two separate steps, because the same View reference is
    // needed again to store it and to attach the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view_back = view;
    // ButterKnife's debouncing listener ignores repeat clicks that come in quick succession, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.carNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'carNumber'", TextView.class);
    target.repairNumber = Utils.findRequiredViewAsType(source, R.id.repair_number, "field 'repairNumber'", TextView.class);
    target.vipNumber = Utils.findRequiredViewAsType(source, R.id.vip_number, "field 'vipNumber'", TextView.class);
    target.paymentType = Utils.findRequiredViewAsType(source, R.id.payment_type, "field 'paymentType'", TextView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
    // invoiceNumber, payer and gatheringRemark are plain EditTexts, while theCashier,
    // advancesReceived, saveToPay and payee are DecimalEditText. castView fails if the layout uses
    // a different class for any of these ids.
    target.invoiceNumber = Utils.findRequiredViewAsType(source, R.id.invoice_number, "field 'invoiceNumber'", EditText.class);
    target.cutOffTime = Utils.findRequiredViewAsType(source, R.id.cut_off_time, "field 'cutOffTime'", TextView.class);
    target.amountShouldBe = Utils.findRequiredViewAsType(source, R.id.amount_should_be, "field 'amountShouldBe'", TextView.class);
    target.theCashier = Utils.findRequiredViewAsType(source, R.id.the_cashier, "field 'theCashier'", DecimalEditText.class);
    target.balanceOfAdvancePayment = Utils.findRequiredViewAsType(source, R.id.balance_of_advance_payment, "field 'balanceOfAdvancePayment'", TextView.class);
    target.advancesReceived = Utils.findRequiredViewAsType(source, R.id.advances_received, "field 'advancesReceived'", DecimalEditText.class);
    target.saveBalance = Utils.findRequiredViewAsType(source, R.id.save_balance, "field 'saveBalance'", TextView.class);
    target.saveToPay = Utils.findRequiredViewAsType(source, R.id.save_to_pay, "field 'saveToPay'", DecimalEditText.class);
    target.overAmount = Utils.findRequiredViewAsType(source, R.id.over_amount, "field 'overAmount'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.payee = Utils.findRequiredViewAsType(source, R.id.payee, "field 'payee'", DecimalEditText.class);
    target.payer = Utils.findRequiredViewAsType(source, R.id.payer, "field 'payer'", EditText.class);
    target.invoiceType = Utils.findRequiredViewAsType(source, R.id.invoice_type, "field 'invoiceType'", TextView.class);
    target.gatheringRemark = Utils.findRequiredViewAsType(source, R.id.gathering_remark, "field 'gatheringRemark'", EditText.class);
    // submit and submitCar both call onViewClicked, so the activity must branch on the clicked
    // view's id to tell the two submit actions apart.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_car, "field 'submitCar' and method 'onViewClicked'");
    target.submitCar = Utils.castView(view, R.id.submit_car, "field 'submitCar'", TextView.class);
    view_submit_car = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The payment type, account name and invoice type "more" buttons are ImageButtons, and each
    // gets its own listener and view_ field.
    view = Utils.findRequiredView(source, R.id.payment_type_more, "field 'paymentTypeMore' and method 'onViewClicked'");
    target.paymentTypeMore = Utils.castView(view, R.id.payment_type_more, "field 'paymentTypeMore'", ImageButton.class);
    view_payment_type_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_name_more, "field 'accountNameMore' and method 'onViewClicked'");
    target.accountNameMore = Utils.castView(view, R.id.account_name_more, "field 'accountNameMore'", ImageButton.class);
    view_account_name_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_type_more, "field 'invoiceTypeMore' and method 'onViewClicked'");
    target.invoiceTypeMore = Utils.castView(view, R.id.invoice_type_more, "field 'invoiceTypeMore'", ImageButton.class);
    view_invoice_type_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vipCardMore is bound as a field only and gets no listener here, so any click handling for it
    // has to be set by the activity itself.
    target.vipCardMore = Utils.findRequiredViewAsType(source, R.id.vip_card_more, "field 'vipCardMore'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.cut_off_time_more, "field 'cutOffTimeMore' and method 'onViewClicked'");
    // cutOffTimeMore and payeeMore are LinearLayouts, so the whole row takes the click, not just a
    // button inside it.
    target.cutOffTimeMore = Utils.castView(view, R.id.cut_off_time_more, "field 'cutOffTimeMore'", LinearLayout.class);
    view_cut_off_time_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payee_more, "field 'payeeMore' and method 'onViewClicked'");
    target.payeeMore = Utils.castView(view, R.id.payee_more, "field 'payeeMore'", LinearLayout.class);
    view_payee_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.outstandingAmount = Utils.findRequiredViewAsType(source, R.id.outstanding_amount, "field 'outstandingAmount'", TextView.class);
    // Bound last. Lookups run in this order, so an earlier missing id aborts the constructor
    // before this view and its listener are set.
    view = Utils.findRequiredView(source, R.id.print_button, "field 'printButton' and method 'onViewClicked'");
    target.printButton = Utils.castView(view, R.id.print_button, "field 'printButton'", ImageButton.class);
    view_print_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local so the guard and all the clearing below use one reference, even
    // though the field is nulled straight away.
    GatheringInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before anything else makes a repeated unbind throw instead of clearing a
    // second time.
    this.target = null;

    // Only the activity's references are cleared; the views themselves stay in the layout.
    target.back = null;
    target.carNumber = null;
    target.repairNumber = null;
    target.vipNumber = null;
    target.paymentType = null;
    target.accountName = null;
    target.invoiceNumber = null;
    target.cutOffTime = null;
    target.amountShouldBe = null;
    target.theCashier = null;
    target.balanceOfAdvancePayment = null;
    target.advancesReceived = null;
    target.saveBalance = null;
    target.saveToPay = null;
    target.overAmount = null;
    target.name = null;
    target.payee = null;
    target.payer = null;
    target.invoiceType = null;
    target.gatheringRemark = null;
    target.submit = null;
    target.submitCar = null;
    target.paymentTypeMore = null;
    target.accountNameMore = null;
    target.invoiceTypeMore = null;
    target.vipCardMore = null;
    target.cutOffTimeMore = null;
    target.payeeMore = null;
    target.outstandingAmount = null;
    target.printButton = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // listeners that reach back to the activity.
    view_back.setOnClickListener(null);
    view_back = null;
    view_submit.setOnClickListener(null);
    view_submit = null;
    view_submit_car.setOnClickListener(null);
    view_submit_car = null;
    view_payment_type_more.setOnClickListener(null);
    view_payment_type_more = null;
    view_account_name_more.setOnClickListener(null);
    view_account_name_more = null;
    view_invoice_type_more.setOnClickListener(null);
    view_invoice_type_more = null;
    view_cut_off_time_more.setOnClickListener(null);
    view_cut_off_time_more = null;
    view_payee_more.setOnClickListener(null);
    view_payee_more = null;
    view_print_button.setOnClickListener(null);
    view_print_button = null;
  }
}
