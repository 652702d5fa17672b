/*
 * Connects an UnsettledFragment's view fields to views found under a given root view, and sends
 * clicks on eight of those views to the fragment's onViewClicked. The constructor looks up each
 * view by resource id and casts it to the widget type the field declares. It stores the result on
 * the target. For each clickable view it also keeps the plain View in a field here, so the
 * listener can be removed later. unbind nulls every target field, then detaches and drops each
 * stored listener view. A second call throws IllegalStateException because the target reference is
 * already cleared.
 */
package project.sirui.newsrapp.statementaccount.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.widget.StateLayout;

public class UnsettledFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind sets it to null, and that null is the only
   * record that the bindings were cleared.
   */
  private UnsettledFragment target;

  /**
   * Plain-View references like this one are held only so unbind can remove click listeners; the
   * same instance is also assigned, cast to its widget type, to the matching target field.
   */
  private View branchSelectContentMore;

  private View vendorSelectContentMore;

  private View businessDate;

  private View startDate;

  private View endDate;

  private View clearCondition;

  private View search;

  private View tvFindType;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class throws during
   * construction, and fields assigned before that point stay set on the target.
   */
  public UnsettledFragment_ViewBinding(UnsettledFragment target, View source) {
    this.target = target;

    View view;
    target.branchSelectContent = Utils.findRequiredViewAsType(source, R.id.branch_select_content, "field \'branchSelectContent\'", TextView.class);
    // The description names both the field and the method, so an error for a missing view says
    // which bindings depend on it.
    view = Utils.findRequiredView(source, R.id.branch_select_content_more, "field \'branchSelectContentMore\' and method \'onViewClicked\'");
    target.branchSelectContentMore = Utils.castView(view, R.id.branch_select_content_more, "field \'branchSelectContentMore\'", ImageView.class);
    branchSelectContentMore = view;
    // ButterKnife's debouncing listener ignores further clicks on any such listener until the
    // current one has been handed off; all eight listeners call the same onViewClicked and pass
    // the clicked view, so the fragment receives p0 to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vendorSelectContent = Utils.findRequiredViewAsType(source, R.id.vendor_select_content, "field \'vendorSelectContent\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vendor_select_content_more, "field \'vendorSelectContentMore\' and method \'onViewClicked\'");
    target.vendorSelectContentMore = Utils.castView(view, R.id.vendor_select_content_more, "field \'vendorSelectContentMore\'", ImageView.class);
    vendorSelectContentMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // businessDate is bound as a TextView but gets a click listener like the arrow icons and
    // buttons.
    view = Utils.findRequiredView(source, R.id.business_date, "field \'businessDate\' and method \'onViewClicked\'");
    target.businessDate = Utils.castView(view, R.id.business_date, "field \'businessDate\'", TextView.class);
    businessDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener from this binding; only the field is assigned.
    target.virtualCheckBox = Utils.findRequiredViewAsType(source, R.id.virtual_check_box, "field \'virtualCheckBox\'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.start_date, "field \'startDate\' and method \'onViewClicked\'");
    target.startDate = Utils.castView(view, R.id.start_date, "field \'startDate\'", TextView.class);
    startDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date, "field \'endDate\' and method \'onViewClicked\'");
    target.endDate = Utils.castView(view, R.id.end_date, "field \'endDate\'", TextView.class);
    endDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field \'date\'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_condition, "field \'clearCondition\' and method \'onViewClicked\'");
    target.clearCondition = Utils.castView(view, R.id.clear_condition, "field \'clearCondition\'", TextView.class);
    clearCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field \'search\' and method \'onViewClicked\'");
    target.search = Utils.castView(view, R.id.search, "field \'search\'", TextView.class);
    search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search layout, the list and the three total labels are plain lookups with no listeners.
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field \'searchLayout\'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field \'recyclerView\'", RecyclerView.class);
    target.totalGet = Utils.findRequiredViewAsType(source, R.id.total_get, "field \'totalGet\'", TextView.class);
    target.totalTo = Utils.findRequiredViewAsType(source, R.id.total_to, "field \'totalTo\'", TextView.class);
    target.totalOwe = Utils.findRequiredViewAsType(source, R.id.total_owe, "field \'totalOwe\'", TextView.class);
    // tvFindType is the last of the eight clickable views, and the last one registered before the
    // footer and refresh containers are looked up.
    view = Utils.findRequiredView(source, R.id.tv_find_type, "field \'tvFindType\' and method \'onViewClicked\'");
    target.tvFindType = Utils.castView(view, R.id.tv_find_type, "field \'tvFindType\'", TextView.class);
    tvFindType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.footerLayout = Utils.findRequiredViewAsType(source, R.id.footer_layout, "field \'footerLayout\'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field \'refresh\'", SmartRefreshLayout.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field \'state_layout\'", StateLayout.class);
  }

  /**
   * Nulls the fragment's view fields first and removes listeners afterwards; this order is
   * possible because the clickable views are also held in this object's own fields.
   */
  @Override
  public void unbind() {
    UnsettledFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.branchSelectContent = null;
    target.branchSelectContentMore = null;
    target.vendorSelectContent = null;
    target.vendorSelectContentMore = null;
    target.businessDate = null;
    target.virtualCheckBox = null;
    target.startDate = null;
    target.endDate = null;
    target.date = null;
    target.clearCondition = null;
    target.search = null;
    target.searchLayout = null;
    target.recyclerView = null;
    target.totalGet = null;
    target.totalTo = null;
    target.totalOwe = null;
    target.tvFindType = null;
    target.footerLayout = null;
    target.refresh = null;
    target.state_layout = null;

    // Setting the listener to null drops the anonymous class, which holds the target, so the
    // fragment is no longer reachable through a view that outlives it.
    branchSelectContentMore.setOnClickListener(null);
    branchSelectContentMore = null;
    vendorSelectContentMore.setOnClickListener(null);
    vendorSelectContentMore = null;
    businessDate.setOnClickListener(null);
    businessDate = null;
    startDate.setOnClickListener(null);
    startDate = null;
    endDate.setOnClickListener(null);
    endDate = null;
    clearCondition.setOnClickListener(null);
    clearCondition = null;
    search.setOnClickListener(null);
    search = null;
    tvFindType.setOnClickListener(null);
    tvFindType = null;
  }
}
