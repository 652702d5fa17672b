/*
 * Connects the views of PartsListActivity's layout to its fields and sends clicks on four of them
 * to onViewClicked. The constructor finds each view by ID, stores it in the activity and keeps the
 * clickable views in its own fields. unbind clears the activity's fields and removes those
 * listeners, and may run only once.
 */
package project.sirui.newsrapp.searchparts;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;

public class PartsListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is caught.
   */
  private PartsListActivity target;

  /**
   * Clickable views kept here so unbind can remove their listeners after the activity's fields are
   * cleared.
   */
  private View partsBackClick;
  private View openPartsListClick;
  private View editDocumentClick;
  private View scannerClick;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public PartsListActivity_ViewBinding(PartsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartsListActivity_ViewBinding(final PartsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is not in the layout; this text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.parts_back, "field 'partsBack' and method 'onViewClicked'");
    target.partsBack = Utils.castView(view, R.id.parts_back, "field 'partsBack'", ImageView.class);
    partsBackClick = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, then passes the
    // view to onViewClicked, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.partsListView = Utils.findRequiredViewAsType(source, R.id.parts_list_view, "field 'partsListView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.encodeTextView = Utils.findRequiredViewAsType(source, R.id.encode_text_view, "field 'encodeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_parts_list, "field 'openPartsList' and method 'onViewClicked'");
    target.openPartsList = Utils.castView(view, R.id.open_parts_list, "field 'openPartsList'", TextView.class);
    openPartsListClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_document, "field 'editDocument' and method 'onViewClicked'");
    target.editDocument = Utils.castView(view, R.id.edit_document, "field 'editDocument'", TextView.class);
    editDocumentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editDocumentNumber = Utils.findRequiredViewAsType(source, R.id.edit_document_number, "field 'editDocumentNumber'", TextView.class);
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
    PartsListActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partsBack = null;
    target.partsListView = null;
    target.refreshLayout = null;
    target.encodeTextView = null;
    target.openPartsList = null;
    target.editDocument = null;
    target.editDocumentNumber = null;
    target.iv_scanner = null;

    // Listeners are removed through the views stored here, since the activity's fields are already
    // null.
    partsBackClick.setOnClickListener(null);
    partsBackClick = null;
    openPartsListClick.setOnClickListener(null);
    openPartsListClick = null;
    editDocumentClick.setOnClickListener(null);
    editDocumentClick = null;
    scannerClick.setOnClickListener(null);
    scannerClick = null;
  }
}
