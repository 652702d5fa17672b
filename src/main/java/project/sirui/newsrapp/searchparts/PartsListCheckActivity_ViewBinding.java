/*
 * Connects the views of PartsListCheckActivity's layout to its fields: thirteen views in all. Five
 * of them, partlisttitle, summarycheck, detailcheck, openpopwindowlist and iv_scanner, send clicks
 * to the activity's onViewClicked. The constructor finds each view by ID and fails if one is
 * missing or has the wrong type, and it keeps the five clickable views in its own fields. unbind
 * later clears the activity's fields and those listeners, and may run only once.
 */
package project.sirui.newsrapp.searchparts;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.searchparts.view.SwitchButton;

public class PartsListCheckActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind.
   */
  private PartsListCheckActivity target;

  /**
   * Stored so unbind can remove each click listener.
   */
  private View partlistTitleClick;
  private View summaryCheckClick;
  private View detailCheckClick;
  private View openPopWindowListClick;
  private View scannerClick;

  public PartsListCheckActivity_ViewBinding(PartsListCheckActivity target) {
    // Binds against the decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PartsListCheckActivity_ViewBinding(final PartsListCheckActivity target, View source) {
    this.target = target;

    View view;
    // parts_back is bound here only as a field; no click listener is attached to it.
    target.partsBack = Utils.findRequiredViewAsType(source, R.id.parts_back, "field 'partsBack'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    // The view is cast to the project's SwitchButton type, and binding fails if the layout holds a
    // different type.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    // The text names both the field and the click method, and is used if the view is missing.
    view = Utils.findRequiredView(source, R.id.partlisttitle, "field 'partListTitle' and method 'onViewClicked'");
    target.partListTitle = Utils.castView(view, R.id.partlisttitle, "field 'partListTitle'", TextView.class);
    partlistTitleClick = view;
    // Clicks are debounced, then passed to onViewClicked with the clicked view, whose ID tells the
    // cases apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listDown = Utils.findRequiredViewAsType(source, R.id.listdown, "field 'listDown'", ImageView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.summarycheck, "field 'summaryCheck' and method 'onViewClicked'");
    // summaryCheck, detailCheck and openPopWindowList are bound as RelativeLayout, so the whole
    // container is the click target.
    target.summaryCheck = Utils.castView(view, R.id.summarycheck, "field 'summaryCheck'", RelativeLayout.class);
    summaryCheckClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detailcheck, "field 'detailCheck' and method 'onViewClicked'");
    target.detailCheck = Utils.castView(view, R.id.detailcheck, "field 'detailCheck'", RelativeLayout.class);
    detailCheckClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.openpopwindowlist, "field 'openPopWindowList' and method 'onViewClicked'");
    target.openPopWindowList = Utils.castView(view, R.id.openpopwindowlist, "field 'openPopWindowList'", RelativeLayout.class);
    openPopWindowListClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scanner, "field 'iv_scanner' and method 'onViewClicked'");
    target.iv_scanner = Utils.castView(view, R.id.iv_scanner, "field 'iv_scanner'", ImageView.class);
    scannerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartsListCheckActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partsBack = null;
    target.listView = null;
    target.refreshLayout = null;
    target.switchButton = null;
    target.partListTitle = null;
    target.listDown = null;
    target.summary = null;
    target.summaryCheck = null;
    target.detail = null;
    target.detailCheck = null;
    target.openPopWindowList = null;
    target.filter = null;
    target.iv_scanner = null;

    // Detaches the five click listeners in the same order they were attached.
    partlistTitleClick.setOnClickListener(null);
    partlistTitleClick = null;
    summaryCheckClick.setOnClickListener(null);
    summaryCheckClick = null;
    detailCheckClick.setOnClickListener(null);
    detailCheckClick = null;
    openPopWindowListClick.setOnClickListener(null);
    openPopWindowListClick = null;
    scannerClick.setOnClickListener(null);
    scannerClick = null;
  }
}
