/*
 * Connects GatheringListActivity to its layout with ButterKnife. The constructor looks up each
 * required view in a source view and stores it on the activity's fields. Every clickable view is
 * routed to the single target.onViewClicked handler through a debouncing listener. Eight option
 * rows pair a CheckBox with a TextView link. The insurance layouts and divider views are bound
 * without clicks, and the print and back buttons get click listeners only. Clickable views are
 * also kept in this object's private fields so unbind can detach their listeners and clear the
 * activity's references.
 */
package project.sirui.newsrapp.bluetoothprinter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

/**
 * Each instance binds one activity. The target field doubles as the "still bound" flag that unbind
 * checks and then clears.
 */
public class GatheringListActivity_ViewBinding implements Unbinder {
  private GatheringListActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners. Print and back have
   * no matching activity field, so these are the only references kept to those two buttons.
   */
  private View printGatheringEvidentSetView;
  private View printReceiptSetView;
  private View printReleasePassSetView;
  private View printVideoCardSetView;
  private View printFinalStatementSetView;
  private View printCertificateSetView;
  private View printInsuranceOrderSetView;
  private View printInsuranceRepairSetView;
  private View printButtonView;
  private View backButtonView;

  /**
   * Uses the window's decor view as the search root, so every id bound below must already be in
   * the activity's content view when this runs.
   */
  public GatheringListActivity_ViewBinding(GatheringListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order and stops at the first id that cannot be found, because
   * Utils.findRequiredView throws instead of returning null. Fields assigned before that point
   * stay assigned.
   */
  public GatheringListActivity_ViewBinding(final GatheringListActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup. It holds the raw view long enough to cast it for the
    // activity field and to store it for unbind.
    View view;
    target.printGatheringEvident = Utils.findRequiredViewAsType(source, R.id.print_gathering_evident, "field 'printGatheringEvident'", CheckBox.class);
    // Looked up as a plain View first so the same instance serves as both the TextView field and
    // the click source.
    view = Utils.findRequiredView(source, R.id.print_gathering_evident_set, "field 'printGatheringEvidentSet' and method 'onViewClicked'");
    target.printGatheringEvidentSet = Utils.castView(view, R.id.print_gathering_evident_set, "field 'printGatheringEvidentSet'", TextView.class);
    printGatheringEvidentSetView = view;
    // All ten listeners forward to the same onViewClicked, so the activity tells them apart by the
    // clicked view's id. The debouncing listener drops further taps that arrive before the main
    // thread has finished handling the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printReceipt = Utils.findRequiredViewAsType(source, R.id.print_receipt, "field 'printReceipt'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.print_receipt_set, "field 'printReceiptSet' and method 'onViewClicked'");
    target.printReceiptSet = Utils.castView(view, R.id.print_receipt_set, "field 'printReceiptSet'", TextView.class);
    printReceiptSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printReleasePass = Utils.findRequiredViewAsType(source, R.id.print_release_pass, "field 'printReleasePass'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.print_release_pass_set, "field 'printReleasePassSet' and method 'onViewClicked'");
    target.printReleasePassSet = Utils.castView(view, R.id.print_release_pass_set, "field 'printReleasePassSet'", TextView.class);
    printReleasePassSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printVideoCard = Utils.findRequiredViewAsType(source, R.id.print_video_card, "field 'printVideoCard'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.print_video_card_set, "field 'printVideoCardSet' and method 'onViewClicked'");
    target.printVideoCardSet = Utils.castView(view, R.id.print_video_card_set, "field 'printVideoCardSet'", TextView.class);
    printVideoCardSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printFinalStatement = Utils.findRequiredViewAsType(source, R.id.print_final_statement, "field 'printFinalStatement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.print_final_statement_set, "field 'printFinalStatementSet' and method 'onViewClicked'");
    target.printFinalStatementSet = Utils.castView(view, R.id.print_final_statement_set, "field 'printFinalStatementSet'", TextView.class);
    printFinalStatementSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printCertificate = Utils.findRequiredViewAsType(source, R.id.print_certificate, "field 'printCertificate'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.print_certificate_set, "field 'printCertificateSet' and method 'onViewClicked'");
    target.printCertificateSet = Utils.castView(view, R.id.print_certificate_set, "field 'printCertificateSet'", TextView.class);
    printCertificateSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printInsuranceOrder = Utils.findRequiredViewAsType(source, R.id.print_insurance_order, "field 'printInsuranceOrder'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.print_insurance_order_set, "field 'printInsuranceOrderSet' and method 'onViewClicked'");
    target.printInsuranceOrderSet = Utils.castView(view, R.id.print_insurance_order_set, "field 'printInsuranceOrderSet'", TextView.class);
    printInsuranceOrderSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.printInsuranceRepair = Utils.findRequiredViewAsType(source, R.id.print_insurance_repair, "field 'printInsuranceRepair'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.print_insurance_repair_set, "field 'printInsuranceRepairSet' and method 'onViewClicked'");
    target.printInsuranceRepairSet = Utils.castView(view, R.id.print_insurance_repair_set, "field 'printInsuranceRepairSet'", TextView.class);
    printInsuranceRepairSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layouts and divider lines are bound without listeners. They are only stored on the activity,
    // so unbind only has to clear those fields.
    target.printInsuranceRepairLayout = Utils.findRequiredViewAsType(source, R.id.print_insurance_repair_layout, "field 'printInsuranceRepairLayout'", LinearLayout.class);
    target.printInsuranceOrderLayout = Utils.findRequiredViewAsType(source, R.id.print_insurance_order_layout, "field 'printInsuranceOrderLayout'", LinearLayout.class);
    target.printInsuranceRepairLine = Utils.findRequiredView(source, R.id.print_insurance_repair_line, "field 'printInsuranceRepairLine'");
    target.printInsuranceOrderLine = Utils.findRequiredView(source, R.id.print_insurance_order_line, "field 'printInsuranceOrderLine'");
    // Print and back are bound only for clicks, with no activity field. The handler sees them only
    // through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.print, "method 'onViewClicked'");
    printButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It clears the activity's fields and detaches every listener, so the
   * views no longer hold the anonymous listeners that captured the activity.
   */
  @Override
  public void unbind() {
    GatheringListActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the binding counts as released even if a later step throws.
    this.target = null;

    target.printGatheringEvident = null;
    target.printGatheringEvidentSet = null;
    target.printReceipt = null;
    target.printReceiptSet = null;
    target.printReleasePass = null;
    target.printReleasePassSet = null;
    target.printVideoCard = null;
    target.printVideoCardSet = null;
    target.printFinalStatement = null;
    target.printFinalStatementSet = null;
    target.printCertificate = null;
    target.printCertificateSet = null;
    target.printInsuranceOrder = null;
    target.printInsuranceOrderSet = null;
    target.printInsuranceRepair = null;
    target.printInsuranceRepairSet = null;
    target.printInsuranceRepairLayout = null;
    target.printInsuranceOrderLayout = null;
    target.printInsuranceRepairLine = null;
    target.printInsuranceOrderLine = null;

    // Setting a null listener drops the anonymous listener that captured target. The field is then
    // nulled so this binding keeps no view either.
    printGatheringEvidentSetView.setOnClickListener(null);
    printGatheringEvidentSetView = null;
    printReceiptSetView.setOnClickListener(null);
    printReceiptSetView = null;
    printReleasePassSetView.setOnClickListener(null);
    printReleasePassSetView = null;
    printVideoCardSetView.setOnClickListener(null);
    printVideoCardSetView = null;
    printFinalStatementSetView.setOnClickListener(null);
    printFinalStatementSetView = null;
    printCertificateSetView.setOnClickListener(null);
    printCertificateSetView = null;
    printInsuranceOrderSetView.setOnClickListener(null);
    printInsuranceOrderSetView = null;
    printInsuranceRepairSetView.setOnClickListener(null);
    printInsuranceRepairSetView = null;
    printButtonView.setOnClickListener(null);
    printButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
