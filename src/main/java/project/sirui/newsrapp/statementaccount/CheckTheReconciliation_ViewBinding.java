/*
 * Wires the CheckTheReconciliation screen's views to its fields and routes clicks on the
 * interactive ones into a single handler, using ButterKnife's runtime helpers. The constructor
 * looks up every required view by resource id, checks its type, and stores it in the matching
 * target field. For each clickable view it also keeps the View in a private field and attaches a
 * debouncing listener that calls target.onViewClicked. unbind reverses this: it clears the
 * target's view fields, detaches each stored listener, and drops the reference to the target,
 * after which the binding cannot be reused.
 */
package project.sirui.newsrapp.statementaccount;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.view.MoveView;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep the returned instance and call unbind
 * once when its views go away. A second call is rejected.
 */
public class CheckTheReconciliation_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private CheckTheReconciliation target;

  /**
   * Each of these BoundView fields keeps the exact View that received a click listener in the
   * constructor. unbind needs them to detach the listeners, because the target's own field for
   * that view has already been nulled by then.
   */
  private View cjbackBoundView;
  private View toBeConfirmedBoundView;
  private View saleDownUpBoundView;
  private View saleDownDownBoundView;
  private View receivableOrderClickBoundView;
  private View businessOrderPayableClickBoundView;
  private View saveAndMakeSureBoundView;
  private View saveBoundView;
  private View saleDownBoundView;
  private View saleUpBoundView;
  private View chooseLinearLayoutBoundView;
  private View dataStartLayoutBoundView;
  private View dataEndLayoutBoundView;
  private View filterCheckBoxBoundView;
  private View searchButtonBoundView;
  private View emptyButtonBoundView;
  private View callPhoneBoundView;
  private View deleteAllBoundView;
  private View branchCheckBoundView;
  private View addTheDocumentsBoundView;
  private View shareButtonBoundView;

  /**
   * Binds against the activity's window decor view, so it must run after the content view is set.
   * Otherwise the required lookups below find nothing and throw.
   */
  public CheckTheReconciliation_ViewBinding(CheckTheReconciliation target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps the order of work in one pass: find, cast, assign, then attach a listener where one is
   * needed. A single missing or wrongly typed view aborts the whole constructor with an exception,
   * leaving the target only partly bound.
   */
  public CheckTheReconciliation_ViewBinding(final CheckTheReconciliation target, View source) {
    this.target = target;

    // Temporary holder reused for every view that needs both a field and a listener. The same View
    // object is then cast, assigned, and saved in its BoundView field.
    View view;
    // findRequiredView throws IllegalStateException if the id is absent from the source hierarchy.
    // The description string only feeds that error message, naming both the field and the handler
    // method.
    view = Utils.findRequiredView(source, R.id.cjback, "field 'cjback' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws with the field description if
    // not. This way a layout mismatch fails at bind time instead of at first use.
    target.cjback = Utils.castView(view, R.id.cjback, "field 'cjback'", TextView.class);
    cjbackBoundView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to doClick, so a
    // double tap on this control reaches the handler once. Every listener in this constructor
    // calls the same onViewClicked, so the target must tell the source apart by the passed view,
    // typically by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which does the lookup and the type
    // check in one call. No BoundView field is kept for them, because unbind has no listener to
    // remove.
    target.cjname = Utils.findRequiredViewAsType(source, R.id.cjname, "field 'cjname'", TextView.class);
    target.checkForBranch = Utils.findRequiredViewAsType(source, R.id.checkForBranch, "field 'checkForBranch'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toBeConfirmed, "field 'toBeConfirmed' and method 'onViewClicked'");
    target.toBeConfirmed = Utils.castView(view, R.id.toBeConfirmed, "field 'toBeConfirmed'", TextView.class);
    toBeConfirmedBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.withTheUnit = Utils.findRequiredViewAsType(source, R.id.withTheUnit, "field 'withTheUnit'", TextView.class);
    target.checkTheTime = Utils.findRequiredViewAsType(source, R.id.checkTheTime, "field 'checkTheTime'", TextView.class);
    target.duringTheBusiness = Utils.findRequiredViewAsType(source, R.id.duringTheBusiness, "field 'duringTheBusiness'", TextView.class);
    // These three inputs are bound as EditText rather than TextView. If the layout declares them
    // as a plain TextView, the cast fails here.
    target.checkForEachOther = Utils.findRequiredViewAsType(source, R.id.checkForEachOther, "field 'checkForEachOther'", EditText.class);
    target.checkTheAccountNumber = Utils.findRequiredViewAsType(source, R.id.checkTheAccountNumber, "field 'checkTheAccountNumber'", EditText.class);
    target.checkForNote = Utils.findRequiredViewAsType(source, R.id.checkForNote, "field 'checkForNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.saleDownUp, "field 'saleDownUp' and method 'onViewClicked'");
    target.saleDownUp = Utils.castView(view, R.id.saleDownUp, "field 'saleDownUp'", TextView.class);
    saleDownUpBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.saleDownDown, "field 'saleDownDown' and method 'onViewClicked'");
    target.saleDownDown = Utils.castView(view, R.id.saleDownDown, "field 'saleDownDown'", TextView.class);
    saleDownDownBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // theFirstListView and theSecondListView are bound only as RecyclerView references. Adapters
    // and layout managers are not set here, so the target must supply them before the lists can
    // show rows.
    target.theFirstListView = Utils.findRequiredViewAsType(source, R.id.theFirstListView, "field 'theFirstListView'", RecyclerView.class);
    target.totalAccountsReceivable = Utils.findRequiredViewAsType(source, R.id.totalAccountsReceivable, "field 'totalAccountsReceivable'", TextView.class);
    target.combinedToDealWith = Utils.findRequiredViewAsType(source, R.id.combinedToDealWith, "field 'combinedToDealWith'", TextView.class);
    target.checkForOutstanding = Utils.findRequiredViewAsType(source, R.id.checkForOutstanding, "field 'checkForOutstanding'", TextView.class);
    target.receivableOrderNumber = Utils.findRequiredViewAsType(source, R.id.receivableOrderNumber, "field 'receivableOrderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receivableOrderClick, "field 'receivableOrderClick' and method 'onViewClicked'");
    target.receivableOrderClick = Utils.castView(view, R.id.receivableOrderClick, "field 'receivableOrderClick'", LinearLayout.class);
    receivableOrderClickBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.businessOrderPayableNumber = Utils.findRequiredViewAsType(source, R.id.businessOrderPayableNumber, "field 'businessOrderPayableNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.businessOrderPayableClick, "field 'businessOrderPayableClick' and method 'onViewClicked'");
    target.businessOrderPayableClick = Utils.castView(view, R.id.businessOrderPayableClick, "field 'businessOrderPayableClick'", LinearLayout.class);
    businessOrderPayableClickBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.theSecondListView = Utils.findRequiredViewAsType(source, R.id.theSecondListView, "field 'theSecondListView'", RecyclerView.class);
    target.amountShouldBeName = Utils.findRequiredViewAsType(source, R.id.amountShouldBeName, "field 'amountShouldBeName'", TextView.class);
    target.amountShouldBe = Utils.findRequiredViewAsType(source, R.id.amountShouldBe, "field 'amountShouldBe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveAndMakeSure, "field 'saveAndMakeSure' and method 'onViewClicked'");
    target.saveAndMakeSure = Utils.castView(view, R.id.saveAndMakeSure, "field 'saveAndMakeSure'", TextView.class);
    saveAndMakeSureBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Save, "field 'Save' and method 'onViewClicked'");
    target.Save = Utils.castView(view, R.id.Save, "field 'Save'", TextView.class);
    saveBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name and the resource id differ here (cgrlMain versus cgrl_main). Renaming either
    // side means editing this line, since the binding goes by R.id and not by field name.
    target.cgrlMain = Utils.findRequiredViewAsType(source, R.id.cgrl_main, "field 'cgrlMain'", RelativeLayout.class);
    target.newStatement = Utils.findRequiredViewAsType(source, R.id.newStatement, "field 'newStatement'", LinearLayout.class);
    target.branchName = Utils.findRequiredViewAsType(source, R.id.branchName, "field 'branchName'", TextView.class);
    target.branchClick = Utils.findRequiredViewAsType(source, R.id.branchClick, "field 'branchClick'", RelativeLayout.class);
    target.chooseContent = Utils.findRequiredViewAsType(source, R.id.chooseContent, "field 'chooseContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saleDown, "field 'saleDown' and method 'onViewClicked'");
    target.saleDown = Utils.castView(view, R.id.saleDown, "field 'saleDown'", TextView.class);
    saleDownBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.saleUp, "field 'saleUp' and method 'onViewClicked'");
    target.saleUp = Utils.castView(view, R.id.saleUp, "field 'saleUp'", TextView.class);
    saleUpBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseLinearLayout, "field 'chooseLinearLayout' and method 'onViewClicked'");
    target.chooseLinearLayout = Utils.castView(view, R.id.chooseLinearLayout, "field 'chooseLinearLayout'", LinearLayout.class);
    chooseLinearLayoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // dataStart comes from id cgdatastart, while the clickable wrapper around it is
    // dataStart_layout. The click lands on the layout, and the TextView is only a field the
    // handler can update, for example to show the chosen start date.
    target.dataStart = Utils.findRequiredViewAsType(source, R.id.cgdatastart, "field 'dataStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dataStart_layout, "field 'dataStartLayout' and method 'onViewClicked'");
    target.dataStartLayout = Utils.castView(view, R.id.dataStart_layout, "field 'dataStartLayout'", LinearLayout.class);
    dataStartLayoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dataEnd = Utils.findRequiredViewAsType(source, R.id.cgdataend, "field 'dataEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dataEnd_layout, "field 'dataEndLayout' and method 'onViewClicked'");
    target.dataEndLayout = Utils.castView(view, R.id.dataEnd_layout, "field 'dataEndLayout'", LinearLayout.class);
    dataEndLayoutBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A CheckBox toggles its checked state before its click listener runs. So when onViewClicked
    // receives this view, isChecked already reflects the new state: an unchecked box that is
    // tapped reports true.
    view = Utils.findRequiredView(source, R.id.filterCheckBox, "field 'filterCheckBox' and method 'onViewClicked'");
    target.filterCheckBox = Utils.castView(view, R.id.filterCheckBox, "field 'filterCheckBox'", CheckBox.class);
    filterCheckBoxBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchButton, "field 'searchButton' and method 'onViewClicked'");
    target.searchButton = Utils.castView(view, R.id.searchButton, "field 'searchButton'", TextView.class);
    searchButtonBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.emptyButton, "field 'emptyButton' and method 'onViewClicked'");
    target.emptyButton = Utils.castView(view, R.id.emptyButton, "field 'emptyButton'", TextView.class);
    emptyButtonBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.balanceDetail = Utils.findRequiredViewAsType(source, R.id.balanceDetail, "field 'balanceDetail'", LinearLayout.class);
    target.withTheUnitName = Utils.findRequiredViewAsType(source, R.id.withTheUnitName, "field 'withTheUnitName'", TextView.class);
    target.receivableOrderName = Utils.findRequiredViewAsType(source, R.id.receivableOrderName, "field 'receivableOrderName'", TextView.class);
    target.businessOrderPayableName = Utils.findRequiredViewAsType(source, R.id.businessOrderPayableName, "field 'businessOrderPayableName'", TextView.class);
    target.upDown = Utils.findRequiredViewAsType(source, R.id.upDown, "field 'upDown'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.callPhone, "field 'callPhone' and method 'onViewClicked'");
    target.callPhone = Utils.castView(view, R.id.callPhone, "field 'callPhone'", ImageButton.class);
    callPhoneBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteAll, "field 'deleteAll' and method 'onViewClicked'");
    target.deleteAll = Utils.castView(view, R.id.deleteAll, "field 'deleteAll'", ImageButton.class);
    deleteAllBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.branchCheck, "field 'branchCheck' and method 'onViewClicked'");
    target.branchCheck = Utils.castView(view, R.id.branchCheck, "field 'branchCheck'", ImageButton.class);
    branchCheckBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addTheDocuments, "field 'addTheDocuments' and method 'onViewClicked'");
    // addTheDocuments is cast to the project's MoveView type, so that view's class in the layout
    // must be MoveView or a subclass. Its clicks still go through the same debounced onViewClicked
    // path as the built-in widgets.
    target.addTheDocuments = Utils.castView(view, R.id.addTheDocuments, "field 'addTheDocuments'", MoveView.class);
    addTheDocumentsBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // printButton is assigned as a field but gets no listener in this class. For that reason it
    // has no BoundView field, and unbind only nulls its target field.
    target.printButton = Utils.findRequiredViewAsType(source, R.id.printButton, "field 'printButton'", ImageButton.class);
    // shareButton is the last view that gets a listener, and its BoundView field is the last one
    // unbind detaches. Adding a new clickable view means adding a BoundView field, a listener
    // here, and a matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton' and method 'onViewClicked'");
    target.shareButton = Utils.castView(view, R.id.shareButton, "field 'shareButton'", ImageButton.class);
    shareButtonBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The final three lookups only fill fields and attach nothing. If any of these ids is missing,
    // the exception comes after every earlier listener has already been attached.
    target.bilLingDetailsYing = Utils.findRequiredViewAsType(source, R.id.bilLingDetailsYing, "field 'bilLingDetailsYing'", TextView.class);
    target.bilLingDetailsYi = Utils.findRequiredViewAsType(source, R.id.bilLingDetailsYi, "field 'bilLingDetailsYi'", TextView.class);
    target.bilLingDetails = Utils.findRequiredViewAsType(source, R.id.bilLingDetails, "field 'bilLingDetails'", LinearLayout.class);
  }

  /**
   * Meant to be called once when the target's views are torn down. It breaks the links in both
   * directions, the target to its views and the views' listeners to the target, so neither keeps
   * the other reachable.
   */
  @Override
  public void unbind() {
    CheckTheReconciliation target = this.target;
    // The null check is what makes a second unbind fail loudly. For example, bind, unbind, unbind
    // again gives an IllegalStateException on that last call instead of a NullPointerException
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The instance field is cleared before the cleanup, and the local copy is used for the rest of
    // the method. The binding is therefore marked cleared even if a later step throws.
    this.target = null;

    // Nulls every view field the constructor set on the target. Code in the target that runs after
    // unbind and touches these fields will get null references, so such code must check for null
    // or stop running once unbind is called.
    target.cjback = null;
    target.cjname = null;
    target.checkForBranch = null;
    target.orderNumber = null;
    target.toBeConfirmed = null;
    target.withTheUnit = null;
    target.checkTheTime = null;
    target.duringTheBusiness = null;
    target.checkForEachOther = null;
    target.checkTheAccountNumber = null;
    target.checkForNote = null;
    target.saleDownUp = null;
    target.saleDownDown = null;
    target.theFirstListView = null;
    target.totalAccountsReceivable = null;
    target.combinedToDealWith = null;
    target.checkForOutstanding = null;
    target.receivableOrderNumber = null;
    target.receivableOrderClick = null;
    target.businessOrderPayableNumber = null;
    target.businessOrderPayableClick = null;
    target.theSecondListView = null;
    target.amountShouldBeName = null;
    target.amountShouldBe = null;
    target.saveAndMakeSure = null;
    target.Save = null;
    target.cgrlMain = null;
    target.newStatement = null;
    target.branchName = null;
    target.branchClick = null;
    target.chooseContent = null;
    target.saleDown = null;
    target.saleUp = null;
    target.chooseLinearLayout = null;
    target.dataStart = null;
    target.dataStartLayout = null;
    target.dataEnd = null;
    target.dataEndLayout = null;
    target.filterCheckBox = null;
    target.searchButton = null;
    target.emptyButton = null;
    target.balanceDetail = null;
    target.withTheUnitName = null;
    target.receivableOrderName = null;
    target.businessOrderPayableName = null;
    target.upDown = null;
    target.callPhone = null;
    target.deleteAll = null;
    target.branchCheck = null;
    target.addTheDocuments = null;
    target.printButton = null;
    target.shareButton = null;
    target.bilLingDetailsYing = null;
    target.bilLingDetailsYi = null;
    target.bilLingDetails = null;

    // Each anonymous listener holds the target through the captured final parameter. Detaching the
    // listener before dropping the BoundView reference cuts that link from the view side as well,
    // and after this a click on the view no longer reaches onViewClicked.
    cjbackBoundView.setOnClickListener(null);
    cjbackBoundView = null;
    toBeConfirmedBoundView.setOnClickListener(null);
    toBeConfirmedBoundView = null;
    saleDownUpBoundView.setOnClickListener(null);
    saleDownUpBoundView = null;
    saleDownDownBoundView.setOnClickListener(null);
    saleDownDownBoundView = null;
    receivableOrderClickBoundView.setOnClickListener(null);
    receivableOrderClickBoundView = null;
    businessOrderPayableClickBoundView.setOnClickListener(null);
    businessOrderPayableClickBoundView = null;
    saveAndMakeSureBoundView.setOnClickListener(null);
    saveAndMakeSureBoundView = null;
    saveBoundView.setOnClickListener(null);
    saveBoundView = null;
    saleDownBoundView.setOnClickListener(null);
    saleDownBoundView = null;
    saleUpBoundView.setOnClickListener(null);
    saleUpBoundView = null;
    chooseLinearLayoutBoundView.setOnClickListener(null);
    chooseLinearLayoutBoundView = null;
    dataStartLayoutBoundView.setOnClickListener(null);
    dataStartLayoutBoundView = null;
    dataEndLayoutBoundView.setOnClickListener(null);
    dataEndLayoutBoundView = null;
    filterCheckBoxBoundView.setOnClickListener(null);
    filterCheckBoxBoundView = null;
    searchButtonBoundView.setOnClickListener(null);
    searchButtonBoundView = null;
    emptyButtonBoundView.setOnClickListener(null);
    emptyButtonBoundView = null;
    callPhoneBoundView.setOnClickListener(null);
    callPhoneBoundView = null;
    deleteAllBoundView.setOnClickListener(null);
    deleteAllBoundView = null;
    branchCheckBoundView.setOnClickListener(null);
    branchCheckBoundView = null;
    addTheDocumentsBoundView.setOnClickListener(null);
    addTheDocumentsBoundView = null;
    // The last detach pairs with the last listener set in the constructor. These BoundView fields
    // are dereferenced without null checks, so they hold non-null views only while the target is
    // non-null, which the guard at the top ensures.
    shareButtonBoundView.setOnClickListener(null);
    shareButtonBoundView = null;
  }
}
