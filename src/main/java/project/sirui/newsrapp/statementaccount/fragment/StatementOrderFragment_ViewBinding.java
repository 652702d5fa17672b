/*
 * Connects the fragment's annotated fields to the views in the inflated layout and sends clicks on
 * search_blue, search_normal and status_layout to the fragment's onViewClicked. The constructor
 * does all lookups at bind time; unbind reverses them by clearing the fields and listeners. It can
 * run only once.
 */
package project.sirui.newsrapp.statementaccount.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;
import project.sirui.newsrapp.widget.StateLayout;

public class StatementOrderFragment_ViewBinding implements Unbinder {
  private StatementOrderFragment target;

  /**
   * Kept so unbind can detach the listeners it set.
   */
  private View searchBlueClickView;
  private View searchNormalClickView;
  private View statusLayoutClickView;

  public StatementOrderFragment_ViewBinding(final StatementOrderFragment target, View source) {
    this.target = target;

    // A required lookup fails with the quoted description if the id is missing or the view has
    // another type.
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", ClearEditText.class);
    View view;
    // One view both fills a field and gets a click listener, so it is looked up once and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.search_blue, "field 'searchBlue' and method 'onViewClicked'");
    target.searchBlue = Utils.castView(view, R.id.search_blue, "field 'searchBlue'", TextView.class);
    searchBlueClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_normal, "field 'searchNormal' and method 'onViewClicked'");
    target.searchNormal = Utils.castView(view, R.id.search_normal, "field 'searchNormal'", ImageButton.class);
    searchNormalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.statusContent = Utils.findRequiredViewAsType(source, R.id.status_content, "field 'statusContent'", TextView.class);
    target.statusArrowDown = Utils.findRequiredViewAsType(source, R.id.status_arrow_down, "field 'statusArrowDown'", TextView.class);
    target.statusArrowUp = Utils.findRequiredViewAsType(source, R.id.status_arrow_up, "field 'statusArrowUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.status_layout, "field 'statusLayout' and method 'onViewClicked'");
    target.statusLayout = Utils.castView(view, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    statusLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    StatementOrderFragment target = this.target;
    // A second call throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContent = null;
    target.searchBlue = null;
    target.searchNormal = null;
    target.statusContent = null;
    target.statusArrowDown = null;
    target.statusArrowUp = null;
    target.statusLayout = null;
    target.recyclerView = null;
    target.refresh = null;
    target.state_layout = null;

    // Removing the listeners stops these views from calling back into the fragment after
    // unbinding.
    searchBlueClickView.setOnClickListener(null);
    searchBlueClickView = null;
    searchNormalClickView.setOnClickListener(null);
    searchNormalClickView = null;
    statusLayoutClickView.setOnClickListener(null);
    statusLayoutClickView = null;
  }
}
