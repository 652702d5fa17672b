/*
 * Connects an ExchangeGroupActivity to its layout views. The constructor looks each one up by id
 * under a root view, casts it to the type of the matching activity field and assigns it. Only
 * three views, partListTitle, summaryCheck and detailCheck, get debounced click listeners that
 * forward to onViewClicked, and the binding keeps them so unbind can remove those listeners.
 * unbind nulls every bound field and may run only once; a second call throws
 * IllegalStateException.
 */
package project.sirui.newsrapp.searchparts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.searchparts.view.SwitchButton;

public class ExchangeGroupActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to detect a repeated call.
   */
  private ExchangeGroupActivity target;

  private View viewPartListTitle;

  private View viewSummaryCheck;

  private View viewDetailCheck;

  /**
   * Searches from the window's decor view, so the content layout must be in place first, or the
   * required lookups throw.
   */
  public ExchangeGroupActivity_ViewBinding(ExchangeGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeGroupActivity_ViewBinding(final ExchangeGroupActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, so every one of
    // these ids must exist in the layout. partsBack is bound here without a click listener.
    target.partsBack = Utils.findRequiredViewAsType(source, R.id.parts_back, "field 'partsBack'", ImageView.class);
    target.exchangeNumber = Utils.findRequiredViewAsType(source, R.id.exchange_number, "field 'exchangeNumber'", TextView.class);
    target.firstNumber = Utils.findRequiredViewAsType(source, R.id.first_number, "field 'firstNumber'", TextView.class);
    target.nextNumber = Utils.findRequiredViewAsType(source, R.id.next_number, "field 'nextNumber'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.saleNumber = Utils.findRequiredViewAsType(source, R.id.sale_number, "field 'saleNumber'", TextView.class);
    target.openPartsList = Utils.findRequiredViewAsType(source, R.id.open_parts_list, "field 'openPartsList'", TextView.class);
    target.editDocument = Utils.findRequiredViewAsType(source, R.id.edit_document, "field 'editDocument'", TextView.class);
    target.editDocumentNumber = Utils.findRequiredViewAsType(source, R.id.edit_document_number, "field 'editDocumentNumber'", TextView.class);
    target.startOtherActivityLayout = Utils.findRequiredViewAsType(source, R.id.start_other_activity_layout, "field 'startOtherActivityLayout'", LinearLayout.class);
    // partListTitle is the first of three views found with findRequiredView plus castView. This
    // keeps the same View for listener removal and lets it be passed to onViewClicked on tap.
    view = Utils.findRequiredView(source, R.id.partlisttitle, "field 'partListTitle' and method 'onViewClicked'");
    target.partListTitle = Utils.castView(view, R.id.partlisttitle, "field 'partListTitle'", TextView.class);
    viewPartListTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listDown = Utils.findRequiredViewAsType(source, R.id.listdown, "field 'listDown'", ImageView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.summarycheck, "field 'summaryCheck' and method 'onViewClicked'");
    // This listener makes the RelativeLayout clickable, and a tap on it reaches onViewClicked with
    // the layout itself as the argument.
    target.summaryCheck = Utils.castView(view, R.id.summarycheck, "field 'summaryCheck'", RelativeLayout.class);
    viewSummaryCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detailcheck, "field 'detailCheck' and method 'onViewClicked'");
    target.detailCheck = Utils.castView(view, R.id.detailcheck, "field 'detailCheck'", RelativeLayout.class);
    viewDetailCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; chooseTitle and the other plain fields are assigned but never given listeners.
    target.chooseTitle = Utils.findRequiredViewAsType(source, R.id.choosetitle, "field 'chooseTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExchangeGroupActivity target = this.target;
    // target is cleared right after this check, so the guard turns a second unbind into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partsBack = null;
    target.exchangeNumber = null;
    target.firstNumber = null;
    target.nextNumber = null;
    target.listView = null;
    target.refreshLayout = null;
    target.filter = null;
    target.switchButton = null;
    target.saleNumber = null;
    target.openPartsList = null;
    target.editDocument = null;
    target.editDocumentNumber = null;
    target.startOtherActivityLayout = null;
    target.partListTitle = null;
    target.listDown = null;
    target.summary = null;
    target.summaryCheck = null;
    target.detail = null;
    target.detailCheck = null;
    target.chooseTitle = null;

    // Listeners are detached only for the three clickable views. This drops the anonymous
    // listeners' reference to the activity before the binding lets go of the views.
    viewPartListTitle.setOnClickListener(null);
    viewPartListTitle = null;
    viewSummaryCheck.setOnClickListener(null);
    viewSummaryCheck = null;
    viewDetailCheck.setOnClickListener(null);
    viewDetailCheck = null;
  }
}
