/*
 * Binds the order-settlement screen's widgets into OrderSettleActivity's fields and wires six of
 * them to a single click handler. The two-argument constructor looks up each view by id under the
 * given root, casts it to the field's widget type and stores it on the target. The six clickable
 * views are also kept in private fields here. All six forward to target.onViewClicked, so that
 * method has to tell them apart by the view it receives. unbind may be called only once; it nulls
 * every target field and detaches the six listeners, so the activity no longer holds the views.
 */
package project.sirui.newsrapp.statementaccount;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.DecimalEditText;

public class OrderSettleActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private OrderSettleActivity target;

    /**
     * These are kept apart from the target's fields so unbind can still reach the views to remove
     * their listeners after it has already nulled the target's references.
     */
    private View backClickView;
    private View setDateLayoutClickView;
    private View discountClickView;
    private View paymentTypeMoreClickView;
    private View accountNameMoreClickView;
    private View submitClickView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set, or the required lookups find nothing and throw.
     */
    public OrderSettleActivity_ViewBinding(OrderSettleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: if an id is absent under source, or a view's type differs from its
     * field's type, ButterKnife's Utils throws with the quoted description naming the field (and
     * method). Layout ids and field types must therefore stay in step.
     */
    public OrderSettleActivity_ViewBinding(final OrderSettleActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view follows the same steps: one lookup, the cast result goes to the
        // target field, the raw view is remembered for unbind, and then the listener is attached.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
        backClickView = view;
        // DebouncingOnClickListener drops clicks on any debounced view that arrive before the main
        // thread has run once more after the last accepted click, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.printButton = Utils.findRequiredViewAsType(source, R.id.print_button, "field 'printButton'", ImageButton.class);
        target.vendor = Utils.findRequiredViewAsType(source, R.id.vendor, "field 'vendor'", TextView.class);
        target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
        target.setDate = Utils.findRequiredViewAsType(source, R.id.set_date, "field 'setDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.set_date_layout, "field 'setDateLayout' and method 'onViewClicked'");
        target.setDateLayout = Utils.castView(view, R.id.set_date_layout, "field 'setDateLayout'", LinearLayout.class);
        setDateLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.setOffAmount = Utils.findRequiredViewAsType(source, R.id.set_off_amount, "field 'setOffAmount'", TextView.class);
        target.setOffAmountLayout = Utils.findRequiredViewAsType(source, R.id.set_off_amount_layout, "field 'setOffAmountLayout'", LinearLayout.class);
        // Bound as a plain View with no type check, so any widget class works for this id in the
        // layout.
        target.setOffAmountLine = Utils.findRequiredView(source, R.id.set_off_amount_line, "field 'setOffAmountLine'");
        target.shouldPayingTxt = Utils.findRequiredViewAsType(source, R.id.should_paying_txt, "field 'shouldPayingTxt'", TextView.class);
        target.shouldPaying = Utils.findRequiredViewAsType(source, R.id.should_paying, "field 'shouldPaying'", TextView.class);
        target.advancesReceivedTxt = Utils.findRequiredViewAsType(source, R.id.advances_received_txt, "field 'advancesReceivedTxt'", TextView.class);
        // These amount inputs use the project's DecimalEditText; a layout widget of another class
        // at these ids makes the cast throw.
        target.advancesReceived = Utils.findRequiredViewAsType(source, R.id.advances_received, "field 'advancesReceived'", DecimalEditText.class);
        target.balanceOfAdvancePaymentTxt = Utils.findRequiredViewAsType(source, R.id.balance_of_advance_payment_txt, "field 'balanceOfAdvancePaymentTxt'", TextView.class);
        target.balanceOfAdvancePayment = Utils.findRequiredViewAsType(source, R.id.balance_of_advance_payment, "field 'balanceOfAdvancePayment'", TextView.class);
        // The discount input is both an editable DecimalEditText and a click target, so taps on it
        // also go to onViewClicked.
        view = Utils.findRequiredView(source, R.id.discount, "field 'discount' and method 'onViewClicked'");
        target.discount = Utils.castView(view, R.id.discount, "field 'discount'", DecimalEditText.class);
        discountClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.theCashierTxt = Utils.findRequiredViewAsType(source, R.id.the_cashier_txt, "field 'theCashierTxt'", TextView.class);
        target.theCashier = Utils.findRequiredViewAsType(source, R.id.the_cashier, "field 'theCashier'", DecimalEditText.class);
        target.noPayingTxt = Utils.findRequiredViewAsType(source, R.id.no_paying_txt, "field 'noPayingTxt'", TextView.class);
        target.noPaying = Utils.findRequiredViewAsType(source, R.id.no_paying, "field 'noPaying'", TextView.class);
        target.balancePaymentTo = Utils.findRequiredViewAsType(source, R.id.balance_payment_to, "field 'balancePaymentTo'", CheckBox.class);
        target.paymentType = Utils.findRequiredViewAsType(source, R.id.payment_type, "field 'paymentType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.payment_type_more, "field 'paymentTypeMore' and method 'onViewClicked'");
        target.paymentTypeMore = Utils.castView(view, R.id.payment_type_more, "field 'paymentTypeMore'", ImageButton.class);
        paymentTypeMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.account_name_more, "field 'accountNameMore' and method 'onViewClicked'");
        target.accountNameMore = Utils.castView(view, R.id.account_name_more, "field 'accountNameMore'", ImageButton.class);
        accountNameMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.invoiceNumber = Utils.findRequiredViewAsType(source, R.id.invoice_number, "field 'invoiceNumber'", EditText.class);
        target.documentNumber = Utils.findRequiredViewAsType(source, R.id.document_number, "field 'documentNumber'", EditText.class);
        target.gatheringRemark = Utils.findRequiredViewAsType(source, R.id.gathering_remark, "field 'gatheringRemark'", EditText.class);
        // submit is bound like the other clickable views, and its click arrives at the same
        // onViewClicked handler as back, the date layout, discount and the two more buttons.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.balancePaymentToMoney = Utils.findRequiredViewAsType(source, R.id.balance_payment_to_money, "field 'balancePaymentToMoney'", TextView.class);
        target.balancePaymentToMoneyTxt = Utils.findRequiredViewAsType(source, R.id.balance_payment_to_money_txt, "field 'balancePaymentToMoneyTxt'", TextView.class);
        target.balancePaymentToLayout = Utils.findRequiredViewAsType(source, R.id.balance_payment_to_layout, "field 'balancePaymentToLayout'", LinearLayout.class);
    }

    /**
     * Must run after binding and only once; a second call finds target null and throws.
     */
    @Override
    public void unbind() {
        OrderSettleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks this binding as used up before the fields are
        // released.
        this.target = null;

        // Releases the activity's view references so it keeps no views once unbound; any activity
        // code that reads these fields afterwards sees null.
        target.back = null;
        target.name = null;
        target.printButton = null;
        target.vendor = null;
        target.orderNumber = null;
        target.setDate = null;
        target.setDateLayout = null;
        target.setOffAmount = null;
        target.setOffAmountLayout = null;
        target.setOffAmountLine = null;
        target.shouldPayingTxt = null;
        target.shouldPaying = null;
        target.advancesReceivedTxt = null;
        target.advancesReceived = null;
        target.balanceOfAdvancePaymentTxt = null;
        target.balanceOfAdvancePayment = null;
        target.discount = null;
        target.theCashierTxt = null;
        target.theCashier = null;
        target.noPayingTxt = null;
        target.noPaying = null;
        target.balancePaymentTo = null;
        target.paymentType = null;
        target.paymentTypeMore = null;
        target.accountName = null;
        target.accountNameMore = null;
        target.invoiceNumber = null;
        target.documentNumber = null;
        target.gatheringRemark = null;
        target.submit = null;
        target.balancePaymentToMoney = null;
        target.balancePaymentToMoneyTxt = null;
        target.balancePaymentToLayout = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // anonymous listener, which captures target.
        backClickView.setOnClickListener(null);
        backClickView = null;
        setDateLayoutClickView.setOnClickListener(null);
        setDateLayoutClickView = null;
        discountClickView.setOnClickListener(null);
        discountClickView = null;
        paymentTypeMoreClickView.setOnClickListener(null);
        paymentTypeMoreClickView = null;
        accountNameMoreClickView.setOnClickListener(null);
        accountNameMoreClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
    }
}
