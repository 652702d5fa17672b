/*
 * Binds the views of a CollectionAndStorageOut screen into its fields and routes the clicks of
 * eight views to its onViewClicked method, following ButterKnife's Unbinder contract. The
 * constructor looks up every required id under a root view, casts each view to the field's
 * declared type and stores it on the target. The clickable views are also kept in this class so
 * that their listeners can be removed later. unbind reverses all of this: it nulls every target
 * field, detaches the eight listeners and drops its own references. The binding is built once and
 * unbound at most once; a second unbind throws.
 */
package project.sirui.newsrapp.sale;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class CollectionAndStorageOut_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value here is what marks the
   * binding as already released.
   */
  private CollectionAndStorageOut target;

  /**
   * Each of these view fields holds one clickable view only so that unbind can clear its listener;
   * the target never sees them.
   */
  private View view7f080131;

  private View view7f080ab5;

  private View view7f0807d3;

  private View view7f0807d2;

  private View view7f08008f;

  private View view7f08008e;

  private View view7f08051a;

  private View view7f080519;

  public CollectionAndStorageOut_ViewBinding(CollectionAndStorageOut target) {
    // Uses the target's window decor view as the search root, so the content layout must already
    // be set; ButterKnife's findRequiredView throws IllegalStateException for any id it cannot
    // find.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding runs in order and stops at the first missing or wrongly typed view, which leaves the
   * earlier target fields already assigned.
   */
  public CollectionAndStorageOut_ViewBinding(final CollectionAndStorageOut target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message if the id is absent.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws if the layout holds a different
    // type.
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view7f080131 = view;
    // A debouncing listener suppresses rapid repeat clicks, so a quick double tap does not reach
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same onViewClicked with the clicked view, so that method
        // has to tell them apart by id.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views that need no listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.surePrint, "field 'surePrint' and method 'onViewClicked'");
    target.surePrint = Utils.castView(view, R.id.surePrint, "field 'surePrint'", TextView.class);
    view7f080ab5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.companyCode = Utils.findRequiredViewAsType(source, R.id.companyCode, "field 'companyCode'", TextView.class);
    target.startTv2 = Utils.findRequiredViewAsType(source, R.id.start_tv2, "field 'startTv2'", TextView.class);
    target.paymentType = Utils.findRequiredViewAsType(source, R.id.paymentType, "field 'paymentType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.paymentTypeClickButton, "field 'paymentTypeClickButton' and method 'onViewClicked'");
    target.paymentTypeClickButton = Utils.castView(view, R.id.paymentTypeClickButton, "field 'paymentTypeClickButton'", ImageButton.class);
    view7f0807d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both the arrow button and its surrounding row are routed to onViewClicked, so a tap on
    // either one reaches the handler; the account and invoice pairs below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.paymentTypeClick, "field 'paymentTypeClick' and method 'onViewClicked'");
    target.paymentTypeClick = Utils.castView(view, R.id.paymentTypeClick, "field 'paymentTypeClick'", RelativeLayout.class);
    view7f0807d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.accountName = Utils.findRequiredViewAsType(source, R.id.accountName, "field 'accountName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.accountClickButton, "field 'accountClickButton' and method 'onViewClicked'");
    target.accountClickButton = Utils.castView(view, R.id.accountClickButton, "field 'accountClickButton'", ImageButton.class);
    view7f08008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountClick, "field 'accountClick' and method 'onViewClicked'");
    target.accountClick = Utils.castView(view, R.id.accountClick, "field 'accountClick'", RelativeLayout.class);
    view7f08008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkNumber = Utils.findRequiredViewAsType(source, R.id.checkNumber, "field 'checkNumber'", EditText.class);
    // The field name theDraWeE is bound to the id theDrawee, so renaming either one means changing
    // this line to match.
    target.theDraWeE = Utils.findRequiredViewAsType(source, R.id.theDrawee, "field 'theDraWeE'", EditText.class);
    target.invoiceType = Utils.findRequiredViewAsType(source, R.id.invoiceType, "field 'invoiceType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invoiceClickButton, "field 'invoiceClickButton' and method 'onViewClicked'");
    target.invoiceClickButton = Utils.castView(view, R.id.invoiceClickButton, "field 'invoiceClickButton'", ImageButton.class);
    view7f08051a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoiceClick, "field 'invoiceClick' and method 'onViewClicked'");
    target.invoiceClick = Utils.castView(view, R.id.invoiceClick, "field 'invoiceClick'", RelativeLayout.class);
    view7f080519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views get no listeners; they are only assigned to target fields.
    target.yjBalance = Utils.findRequiredViewAsType(source, R.id.yjBalance, "field 'yjBalance'", TextView.class);
    target.bcCashier = Utils.findRequiredViewAsType(source, R.id.bcCashier, "field 'bcCashier'", EditText.class);
    target.cyCollection = Utils.findRequiredViewAsType(source, R.id.cyCollection, "field 'cyCollection'", EditText.class);
    target.ysBalance = Utils.findRequiredViewAsType(source, R.id.ysBalance, "field 'ysBalance'", TextView.class);
    target.bcPreferential = Utils.findRequiredViewAsType(source, R.id.bcPreferential, "field 'bcPreferential'", EditText.class);
    target.wjBalance = Utils.findRequiredViewAsType(source, R.id.wjBalance, "field 'wjBalance'", TextView.class);
    // makeOutInvoice is the only CheckBox; if the layout holds another type at this id, the cast
    // throws.
    target.makeOutInvoice = Utils.findRequiredViewAsType(source, R.id.makeOutInvoice, "field 'makeOutInvoice'", CheckBox.class);
    target.invoiceNumber = Utils.findRequiredViewAsType(source, R.id.invoiceNumber, "field 'invoiceNumber'", EditText.class);
    target.invoiceValue = Utils.findRequiredViewAsType(source, R.id.invoiceValue, "field 'invoiceValue'", EditText.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
    target.invoiceAmount = Utils.findRequiredViewAsType(source, R.id.invoiceAmount, "field 'invoiceAmount'", EditText.class);
    target.payerPeople = Utils.findRequiredViewAsType(source, R.id.payerPeople, "field 'payerPeople'", TextView.class);
    target.cyCollectionName = Utils.findRequiredViewAsType(source, R.id.cyCollectionName, "field 'cyCollectionName'", TextView.class);
    target.ysBalanceName = Utils.findRequiredViewAsType(source, R.id.ysBalanceName, "field 'ysBalanceName'", TextView.class);
    target.openTicket = Utils.findRequiredViewAsType(source, R.id.openTicket, "field 'openTicket'", TextView.class);
    target.storageOutName = Utils.findRequiredViewAsType(source, R.id.storageOutName, "field 'storageOutName'", TextView.class);
    target.invoiceNumberName = Utils.findRequiredViewAsType(source, R.id.invoiceNumberName, "field 'invoiceNumberName'", TextView.class);
    target.invoiceValueName = Utils.findRequiredViewAsType(source, R.id.invoiceValueName, "field 'invoiceValueName'", TextView.class);
    target.invoiceAmountName = Utils.findRequiredViewAsType(source, R.id.invoiceAmountName, "field 'invoiceAmountName'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionAndStorageOut target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call meets the guard above.
    this.target = null;

    // Nulling each field lets the target drop its view references; the target must not use these
    // fields after unbind.
    target.back = null;
    target.title = null;
    target.surePrint = null;
    target.companyName = null;
    target.companyCode = null;
    target.startTv2 = null;
    target.paymentType = null;
    target.paymentTypeClickButton = null;
    target.paymentTypeClick = null;
    target.accountName = null;
    target.accountClickButton = null;
    target.accountClick = null;
    target.checkNumber = null;
    target.theDraWeE = null;
    target.invoiceType = null;
    target.invoiceClickButton = null;
    target.invoiceClick = null;
    target.yjBalance = null;
    target.bcCashier = null;
    target.cyCollection = null;
    target.ysBalance = null;
    target.bcPreferential = null;
    target.wjBalance = null;
    target.makeOutInvoice = null;
    target.invoiceNumber = null;
    target.invoiceValue = null;
    target.rate = null;
    target.invoiceAmount = null;
    target.payerPeople = null;
    target.cyCollectionName = null;
    target.ysBalanceName = null;
    target.openTicket = null;
    target.storageOutName = null;
    target.invoiceNumberName = null;
    target.invoiceValueName = null;
    target.invoiceAmountName = null;

    // Each stored view has its listener removed before the reference is dropped, so no view keeps
    // holding the target through a listener.
    view7f080131.setOnClickListener(null);
    view7f080131 = null;
    view7f080ab5.setOnClickListener(null);
    view7f080ab5 = null;
    view7f0807d3.setOnClickListener(null);
    view7f0807d3 = null;
    view7f0807d2.setOnClickListener(null);
    view7f0807d2 = null;
    view7f08008f.setOnClickListener(null);
    view7f08008f = null;
    view7f08008e.setOnClickListener(null);
    view7f08008e = null;
    view7f08051a.setOnClickListener(null);
    view7f08051a = null;
    view7f080519.setOnClickListener(null);
    view7f080519 = null;
  }
}
