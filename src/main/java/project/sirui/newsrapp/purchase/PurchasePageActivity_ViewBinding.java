/*
 * Looks up PurchasePageActivity's views by id in a given root view, stores them in the activity's
 * fields and routes eleven clickable views to the activity's single onViewClicked handler. Every
 * lookup is required, so the constructor can only succeed once the activity's layout holds all
 * these ids. unbind() nulls the same fields and removes every listener. Each clickable view is
 * also kept in a field here only so unbind() can reach it, including seven layout rows that have
 * no activity field.
 */
package project.sirui.newsrapp.purchase;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

/**
 * Binds PurchasePageActivity's views and click handlers (same form as OrderPageActivity_ViewBinding),
 * and clears them again in unbind().
 */
public class PurchasePageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which also uses its null state to refuse a second unbind.
   */
  private PurchasePageActivity target;

  /**
   * Eleven clickable views kept only to take their listeners off in unbind(); they are declared in
   * a different order from the binding below, but every one is cleared.
   */
  private View backView;
  private View customerNameLayoutView;
  private View paymentMethodLayoutView;
  private View pickUpGoodsLayoutView;
  private View invoiceTypeLayoutView;
  private View packingLayoutView;
  private View transportationLayoutView;
  private View addPartsView;
  private View deliveryStorageLayoutView;
  private View salesmanLayoutView;
  private View saveView;

  public PurchasePageActivity_ViewBinding(PurchasePageActivity target) {
    // Binds against the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PurchasePageActivity_ViewBinding(final PurchasePageActivity target, View source) {
    this.target = target;

    // Reused for each lookup; findRequiredView fails with an error carrying the quoted description
    // when an id is missing from the layout, and castView fails when the view is not of the given
    // class.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    // Butter Knife's debouncing listener drops a click that arrives while the previous one is
    // still being handled, so a rapid double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.add_parts, "field 'addParts' and method 'onViewClicked'");
    target.addParts = Utils.castView(view, R.id.add_parts, "field 'addParts'", TextView.class);
    addPartsView = view;
    // Adding parts shares the same handler; onViewClicked receives the clicked view, so that is
    // the only place the actions differ.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Display-only views such as providerName get neither a listener nor a View field here.
    view = Utils.findRequiredView(source, R.id.provider_name, "field 'providerName'");
    target.providerName = Utils.castView(view, R.id.provider_name, "field 'providerName'", TextView.class);

    view = Utils.findRequiredView(source, R.id.customer_name_layout, "field 'customerNameLayout' and method 'onViewClicked'");
    // Bound as an ImageButton; if the layout gives this id another view type, castView fails at
    // bind time.
    target.customerNameLayout = Utils.castView(view, R.id.customer_name_layout, "field 'customerNameLayout'", ImageButton.class);
    customerNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.payment_method, "field 'paymentMethod'");
    target.paymentMethod = Utils.castView(view, R.id.payment_method, "field 'paymentMethod'", TextView.class);

    view = Utils.findRequiredView(source, R.id.pick_up_goods, "field 'pickUpGoods'");
    target.pickUpGoods = Utils.castView(view, R.id.pick_up_goods, "field 'pickUpGoods'", TextView.class);

    view = Utils.findRequiredView(source, R.id.invoice_type, "field 'invoiceType'");
    target.invoiceType = Utils.castView(view, R.id.invoice_type, "field 'invoiceType'", TextView.class);

    view = Utils.findRequiredView(source, R.id.transportation, "field 'transportation'");
    target.transportation = Utils.castView(view, R.id.transportation, "field 'transportation'", TextView.class);

    view = Utils.findRequiredView(source, R.id.packing, "field 'packing'");
    target.packing = Utils.castView(view, R.id.packing, "field 'packing'", TextView.class);

    view = Utils.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = Utils.castView(view, R.id.remark, "field 'remark'", EditText.class);

    // Save is one of the four views that are both an activity field and a click target, with back,
    // addParts and customerNameLayout.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.name, "field 'name'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);

    view = Utils.findRequiredView(source, R.id.edit_sale_purchase_no, "field 'editSalePurchaseNo'");
    target.editSalePurchaseNo = Utils.castView(view, R.id.edit_sale_purchase_no, "field 'editSalePurchaseNo'", TextView.class);

    view = Utils.findRequiredView(source, R.id.edit_sale_layout, "field 'editSaleLayout'");
    target.editSaleLayout = Utils.castView(view, R.id.edit_sale_layout, "field 'editSaleLayout'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.salesman, "field 'salesman'");
    // The salesman field is an AutoCompleteTextView; only its row, salesman_layout, gets a click
    // listener below.
    target.salesman = Utils.castView(view, R.id.salesman, "field 'salesman'", AutoCompleteTextView.class);

    view = Utils.findRequiredView(source, R.id.delivery_storage, "field 'deliveryStorage'");
    target.deliveryStorage = Utils.castView(view, R.id.delivery_storage, "field 'deliveryStorage'", TextView.class);

    view = Utils.findRequiredView(source, R.id.discounts, "field 'discounts'");
    target.discounts = Utils.castView(view, R.id.discounts, "field 'discounts'", EditText.class);

    view = Utils.findRequiredView(source, R.id.salesman_text, "field 'salesmanText'");
    target.salesmanText = Utils.castView(view, R.id.salesman_text, "field 'salesmanText'", TextView.class);

    view = Utils.findRequiredView(source, R.id.preferential_forehead, "field 'preferentialForehead'");
    target.preferentialForehead = Utils.castView(view, R.id.preferential_forehead, "field 'preferentialForehead'", LinearLayout.class);

    // From here on only listeners are bound: these seven layout rows have no activity field, so
    // their View fields here are the only references unbind() can use.
    view = Utils.findRequiredView(source, R.id.payment_method_layout, "method 'onViewClicked'");
    paymentMethodLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.pick_up_goods_layout, "method 'onViewClicked'");
    pickUpGoodsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.invoice_type_layout, "method 'onViewClicked'");
    invoiceTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.packing_layout, "method 'onViewClicked'");
    packingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.transportation_layout, "method 'onViewClicked'");
    transportationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.delivery_storage_layout, "method 'onViewClicked'");
    deliveryStorageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.salesman_layout, "method 'onViewClicked'");
    salesmanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a second call fails with
    // IllegalStateException instead of clearing twice.
    PurchasePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the nineteen fields the constructor set, so the activity holds no bound views
    // afterwards.
    target.back = null;
    target.addParts = null;
    target.providerName = null;
    target.customerNameLayout = null;
    target.paymentMethod = null;
    target.pickUpGoods = null;
    target.invoiceType = null;
    target.transportation = null;
    target.packing = null;
    target.remark = null;
    target.save = null;
    target.name = null;
    target.editSalePurchaseNo = null;
    target.editSaleLayout = null;
    target.salesman = null;
    target.deliveryStorage = null;
    target.discounts = null;
    target.salesmanText = null;
    target.preferentialForehead = null;

    // Removing each listener drops the view's reference to the anonymous listener that holds the
    // activity; the reference kept here is then dropped too.
    backView.setOnClickListener(null);
    backView = null;
    customerNameLayoutView.setOnClickListener(null);
    customerNameLayoutView = null;
    paymentMethodLayoutView.setOnClickListener(null);
    paymentMethodLayoutView = null;
    pickUpGoodsLayoutView.setOnClickListener(null);
    pickUpGoodsLayoutView = null;
    invoiceTypeLayoutView.setOnClickListener(null);
    invoiceTypeLayoutView = null;
    packingLayoutView.setOnClickListener(null);
    packingLayoutView = null;
    transportationLayoutView.setOnClickListener(null);
    transportationLayoutView = null;
    addPartsView.setOnClickListener(null);
    addPartsView = null;
    deliveryStorageLayoutView.setOnClickListener(null);
    deliveryStorageLayoutView = null;
    salesmanLayoutView.setOnClickListener(null);
    salesmanLayoutView = null;
    // None of these fields can be null here, because a failed lookup aborts the constructor before
    // any binding object exists.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
