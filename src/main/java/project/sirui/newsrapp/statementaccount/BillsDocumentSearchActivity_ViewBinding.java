/*
 * Binds a BillsDocumentSearchActivity to its layout. The constructor finds each required view by
 * id under the source view, casts it to the expected widget type and stores it in the activity's
 * matching field. For ten of these views it also installs a debouncing click listener that
 * forwards to the activity's single onViewClicked. The ten clicked views are kept in private
 * fields so unbind can detach their listeners later. Bind before the activity reads any of these
 * fields, and call unbind at most once.
 */
package project.sirui.newsrapp.statementaccount;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class BillsDocumentSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private BillsDocumentSearchActivity target;

  /**
   * Copies of the clickable views, kept only so unbind can remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View backClickView;
  private View branchSelectContentMoreClickView;
  private View businessDateClickView;
  private View startDateClickView;
  private View endDateClickView;
  private View typeMoreClickView;
  private View clearConditionClickView;
  private View searchClickView;
  private View editDocumentClickView;
  private View openListClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public BillsDocumentSearchActivity_ViewBinding(BillsDocumentSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillsDocumentSearchActivity_ViewBinding(final BillsDocumentSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // All ten listeners call the same onViewClicked, which must tell the views apart by the
    // clicked view's id; the debouncing base class filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.vendorSelectContent = Utils.findRequiredViewAsType(source, R.id.vendor_select_content, "field 'vendorSelectContent'", TextView.class);
    target.branchSelectContent = Utils.findRequiredViewAsType(source, R.id.branch_select_content, "field 'branchSelectContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.branch_select_content_more, "field 'branchSelectContentMore' and method 'onViewClicked'");
    target.branchSelectContentMore = Utils.castView(view, R.id.branch_select_content_more, "field 'branchSelectContentMore'", ImageView.class);
    branchSelectContentMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_date, "field 'businessDate' and method 'onViewClicked'");
    target.businessDate = Utils.castView(view, R.id.business_date, "field 'businessDate'", TextView.class);
    businessDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'onViewClicked'");
    target.startDate = Utils.castView(view, R.id.start_date, "field 'startDate'", TextView.class);
    startDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date, "field 'endDate' and method 'onViewClicked'");
    target.endDate = Utils.castView(view, R.id.end_date, "field 'endDate'", TextView.class);
    endDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", LinearLayout.class);
    target.typeContent = Utils.findRequiredViewAsType(source, R.id.type_content, "field 'typeContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type_more, "field 'typeMore' and method 'onViewClicked'");
    target.typeMore = Utils.castView(view, R.id.type_more, "field 'typeMore'", ImageView.class);
    typeMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.orderNumberText = Utils.findRequiredViewAsType(source, R.id.order_number_text, "field 'orderNumberText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_condition, "field 'clearCondition' and method 'onViewClicked'");
    target.clearCondition = Utils.castView(view, R.id.clear_condition, "field 'clearCondition'", TextView.class);
    clearConditionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.editDocumentNumber = Utils.findRequiredViewAsType(source, R.id.edit_document_number, "field 'editDocumentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_document, "field 'editDocument' and method 'onViewClicked'");
    target.editDocument = Utils.castView(view, R.id.edit_document, "field 'editDocument'", TextView.class);
    editDocumentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_list, "field 'openList' and method 'onViewClicked'");
    target.openList = Utils.castView(view, R.id.open_list, "field 'openList'", TextView.class);
    openListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last binding; from here on every annotated field of the activity is non-null.
    target.virtualCheckBox = Utils.findRequiredViewAsType(source, R.id.virtual_check_box, "field 'virtualCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still reaches
    // the activity.
    BillsDocumentSearchActivity target = this.target;
    // A second unbind call throws here instead of failing on the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so it holds no views after teardown.
    target.back = null;
    target.vendorSelectContent = null;
    target.branchSelectContent = null;
    target.branchSelectContentMore = null;
    target.businessDate = null;
    target.startDate = null;
    target.endDate = null;
    target.date = null;
    target.typeContent = null;
    target.typeMore = null;
    target.orderNumberText = null;
    target.clearCondition = null;
    target.search = null;
    target.searchLayout = null;
    target.recyclerView = null;
    target.orderNumber = null;
    target.editDocumentNumber = null;
    target.editDocument = null;
    target.openList = null;
    target.virtualCheckBox = null;

    // Each listener captures the activity, so it is removed from the view itself; nulling only the
    // local field would leave that reference in place.
    backClickView.setOnClickListener(null);
    backClickView = null;
    branchSelectContentMoreClickView.setOnClickListener(null);
    branchSelectContentMoreClickView = null;
    businessDateClickView.setOnClickListener(null);
    businessDateClickView = null;
    startDateClickView.setOnClickListener(null);
    startDateClickView = null;
    endDateClickView.setOnClickListener(null);
    endDateClickView = null;
    typeMoreClickView.setOnClickListener(null);
    typeMoreClickView = null;
    clearConditionClickView.setOnClickListener(null);
    clearConditionClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    editDocumentClickView.setOnClickListener(null);
    editDocumentClickView = null;
    openListClickView.setOnClickListener(null);
    openListClickView = null;
  }
}
