/*
 * Binds an OrderPageActivity's widget fields to views found by resource id under a root view, and
 * routes clicks on thirteen views to the activity's single onViewClicked handler. The constructor
 * does every lookup up front, and ButterKnife's Utils throws if an id is absent or a view has an
 * unexpected type, so a layout that drops or retypes one of these views fails as soon as binding
 * runs. The clickable views are also held in this object's own fields, so unbind can detach their
 * listeners later. unbind clears the activity's fields and listeners, and works only once per
 * binding.
 */
package project.sirui.newsrapp.sale;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class OrderPageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it stays non-null while the binding is live, and unbind sets it to null to
   * mark the binding as cleared.
   */
  private OrderPageActivity target;

  /**
   * These views are the ones given click listeners. Seven of them (payment method, pick-up,
   * invoice, salesman, car number, transportation and packing layouts) have no field on the
   * activity, so this object holds the only reference unbind can use to remove their listeners.
   */
  private View addPartsView;
  private View backView;
  private View saveView;
  private View customerNameLayoutView;
  private View beenGoodsManLayoutView;
  private View intermediaryLayoutView;
  private View paymentMethodLayoutView;
  private View carNumberLayoutView;
  private View packingLayoutView;
  private View salesmanLayoutView;
  private View transportationLayoutView;
  private View pickUpGoodsLayoutView;
  private View invoiceTypeLayoutView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found; the lookups succeed only after the activity's layout has been set.
   */
  public OrderPageActivity_ViewBinding(OrderPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each step looks up one id under source and, where the activity has a matching field, casts the
   * view to that field's declared type and assigns it; the order of steps does not matter because
   * no step reads another's result.
   */
  public OrderPageActivity_ViewBinding(final OrderPageActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup; only its current value is stored in a field or given a
    // listener.
    View view;
    // The description string appears only in the error message if the id is missing or the cast
    // fails, naming the field that could not be bound.
    view = Utils.findRequiredView(source, R.id.name, "field 'name'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);

    // The description names both the field and the handler, so a failure here shows that the click
    // binding failed as well as the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    // Kept so unbind can clear this view's listener even after the activity's back field has been
    // set to null.
    backView = view;
    // In ButterKnife, a DebouncingOnClickListener drops a click that arrives while an earlier
    // debounced click is still being handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same method, so the activity must tell the
        // sources apart by the id of the view it receives.
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.customer_name, "field 'customerName'");
    target.customerName = Utils.castView(view, R.id.customer_name, "field 'customerName'", TextView.class);

    view = Utils.findRequiredView(source, R.id.customer_name_layout, "field 'customerNameLayout' and method 'onViewClicked'");
    // The cast requires the widget with this id to be an ImageButton or a subclass; any other
    // widget type makes binding throw.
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

    view = Utils.findRequiredView(source, R.id.salesman, "field 'salesman'");
    // Cast to AutoCompleteTextView, so the activity can attach suggestion adapters to this field;
    // a plain TextView in the layout would make this cast fail.
    target.salesman = Utils.castView(view, R.id.salesman, "field 'salesman'", AutoCompleteTextView.class);

    view = Utils.findRequiredView(source, R.id.discounts, "field 'discounts'");
    // An EditText, unlike the TextView fields above, which the user can type into.
    target.discounts = Utils.castView(view, R.id.discounts, "field 'discounts'", EditText.class);

    view = Utils.findRequiredView(source, R.id.car_number, "field 'carNumber'");
    target.carNumber = Utils.castView(view, R.id.car_number, "field 'carNumber'", AutoCompleteTextView.class);

    view = Utils.findRequiredView(source, R.id.transportation, "field 'transportation'");
    target.transportation = Utils.castView(view, R.id.transportation, "field 'transportation'", TextView.class);

    view = Utils.findRequiredView(source, R.id.packing, "field 'packing'");
    target.packing = Utils.castView(view, R.id.packing, "field 'packing'", TextView.class);

    view = Utils.findRequiredView(source, R.id.been_goods_man, "field 'beenGoodsMan'");
    target.beenGoodsMan = Utils.castView(view, R.id.been_goods_man, "field 'beenGoodsMan'", TextView.class);

    view = Utils.findRequiredView(source, R.id.been_goods_man_layout, "field 'beenGoodsManLayout' and method 'onViewClicked'");
    target.beenGoodsManLayout = Utils.castView(view, R.id.been_goods_man_layout, "field 'beenGoodsManLayout'", ImageButton.class);
    beenGoodsManLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.intermediary, "field 'intermediary'");
    target.intermediary = Utils.castView(view, R.id.intermediary, "field 'intermediary'", TextView.class);

    view = Utils.findRequiredView(source, R.id.intermediary_layout, "field 'intermediaryLayout' and method 'onViewClicked'");
    target.intermediaryLayout = Utils.castView(view, R.id.intermediary_layout, "field 'intermediaryLayout'", ImageButton.class);
    intermediaryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = Utils.castView(view, R.id.remark, "field 'remark'", EditText.class);

    view = Utils.findRequiredView(source, R.id.add_parts, "field 'addParts' and method 'onViewClicked'");
    target.addParts = Utils.castView(view, R.id.add_parts, "field 'addParts'", TextView.class);
    addPartsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.salesman_text, "field 'salesmanText'");
    target.salesmanText = Utils.castView(view, R.id.salesman_text, "field 'salesmanText'", TextView.class);

    view = Utils.findRequiredView(source, R.id.edit_sale_purchase_no, "field 'editSalePurchaseNo'");
    target.editSalePurchaseNo = Utils.castView(view, R.id.edit_sale_purchase_no, "field 'editSalePurchaseNo'", TextView.class);

    view = Utils.findRequiredView(source, R.id.edit_sale_layout, "field 'editSaleLayout'");
    target.editSaleLayout = Utils.castView(view, R.id.edit_sale_layout, "field 'editSaleLayout'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.preferential_forehead, "field 'preferentialForehead'");
    target.preferentialForehead = Utils.castView(view, R.id.preferential_forehead, "field 'preferentialForehead'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.order_model, "field 'orderModel'");
    target.orderModel = Utils.castView(view, R.id.order_model, "field 'orderModel'", RadioGroup.class);

    view = Utils.findRequiredView(source, R.id.summarizing_create_order, "field 'summarizingCreateOrder'");
    // Only this RadioButton and the one below are bound; the code here never reads or changes
    // which of them is checked.
    target.summarizingCreateOrder = Utils.castView(view, R.id.summarizing_create_order, "field 'summarizingCreateOrder'", RadioButton.class);

    view = Utils.findRequiredView(source, R.id.detail_create_order, "field 'detailCreateOrder'");
    target.detailCreateOrder = Utils.castView(view, R.id.detail_create_order, "field 'detailCreateOrder'", RadioButton.class);

    view = Utils.findRequiredView(source, R.id.tertiary_layout, "field 'tertiaryLayout'");
    target.tertiaryLayout = Utils.castView(view, R.id.tertiary_layout, "field 'tertiaryLayout'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.et_buyer_remark, "field 'et_buyer_remark'");
    target.et_buyer_remark = Utils.castView(view, R.id.et_buyer_remark, "field 'et_buyer_remark'", EditText.class);

    // This id is bound for clicks only: nothing is cast or assigned to the activity, so the view
    // may be any View type.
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

    view = Utils.findRequiredView(source, R.id.salesman_layout, "method 'onViewClicked'");
    salesmanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.car_number_layout, "method 'onViewClicked'");
    carNumberLayoutView = view;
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

    view = Utils.findRequiredView(source, R.id.packing_layout, "method 'onViewClicked'");
    packingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the last of the thirteen listeners; each one captures target, so the activity
        // stays reachable from these views until unbind removes the listeners.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local so it can be nulled at once while the activity's fields are
    // still cleared through the copy.
    OrderPageActivity target = this.target;
    // A second unbind call, or one made on a binding that was already cleared, throws here instead
    // of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means that if any later step throws, a retry fails at the check
    // above and does not run halfway again.
    this.target = null;

    // Setting each widget field to null lets the old views be freed together with the layout; any
    // activity code that touches these fields after unbind will meet null.
    target.name = null;
    target.back = null;
    target.save = null;
    target.customerName = null;
    target.customerNameLayout = null;
    target.paymentMethod = null;
    target.pickUpGoods = null;
    target.invoiceType = null;
    target.salesman = null;
    target.discounts = null;
    target.carNumber = null;
    target.transportation = null;
    target.packing = null;
    target.beenGoodsMan = null;
    target.beenGoodsManLayout = null;
    target.intermediary = null;
    target.intermediaryLayout = null;
    target.remark = null;
    target.addParts = null;
    target.salesmanText = null;
    target.editSalePurchaseNo = null;
    target.editSaleLayout = null;
    target.preferentialForehead = null;
    target.orderModel = null;
    target.summarizingCreateOrder = null;
    target.detailCreateOrder = null;
    target.tertiaryLayout = null;
    target.et_buyer_remark = null;

    // Removing each listener breaks the link from the view to the activity held by the anonymous
    // listener; the view fields here, not the activity's fields, are used because the activity's
    // copies are already null and seven views never had one.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    customerNameLayoutView.setOnClickListener(null);
    customerNameLayoutView = null;
    beenGoodsManLayoutView.setOnClickListener(null);
    beenGoodsManLayoutView = null;
    intermediaryLayoutView.setOnClickListener(null);
    intermediaryLayoutView = null;
    addPartsView.setOnClickListener(null);
    addPartsView = null;
    paymentMethodLayoutView.setOnClickListener(null);
    paymentMethodLayoutView = null;
    pickUpGoodsLayoutView.setOnClickListener(null);
    pickUpGoodsLayoutView = null;
    invoiceTypeLayoutView.setOnClickListener(null);
    invoiceTypeLayoutView = null;
    salesmanLayoutView.setOnClickListener(null);
    salesmanLayoutView = null;
    carNumberLayoutView.setOnClickListener(null);
    carNumberLayoutView = null;
    transportationLayoutView.setOnClickListener(null);
    transportationLayoutView = null;
    packingLayoutView.setOnClickListener(null);
    // After this line the binding holds no views and no activity, so it cannot be bound again and
    // must be replaced by a new instance.
    packingLayoutView = null;
  }
}
