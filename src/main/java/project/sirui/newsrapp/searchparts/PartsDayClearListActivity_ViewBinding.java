/*
 * Binds the views of the PartsDayClearListActivity screen by resource id into that activity's
 * fields and sends clicks on five of them to its onViewClicked. The constructor performs every
 * lookup through ButterKnife's Utils, which throws when an id is missing or the view has an
 * unexpected type. unbind reverses the work by nulling the fields and removing the listeners, and
 * it may run only once.
 */
package project.sirui.newsrapp.searchparts;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;

public class PartsDayClearListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. The null check there depends on this being set only by the constructor.
   */
  private PartsDayClearListActivity target;

  /**
   * These five fields hold only the views that received a click listener, so unbind can detach
   * exactly those.
   */
  private View view2131296795;

  private View view2131296334;

  private View view2131296757;

  private View view2131296758;

  private View view2131296535;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must be set before
   * this constructor runs.
   */
  public PartsDayClearListActivity_ViewBinding(PartsDayClearListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartsDayClearListActivity_ViewBinding(final PartsDayClearListActivity target,
      View source) {
    this.target = target;

    View view;
    // The same looked-up view is both cast into the field and given the listener, avoiding a
    // second lookup.
    view = Utils.findRequiredView(source, R.id.parts_back, "field 'partsBack' and method 'onViewClicked'");
    target.partsBack = Utils.castView(view, R.id.parts_back, "field 'partsBack'", ImageView.class);
    view2131296795 = view;
    // All five listeners call one onViewClicked, which has to branch on the clicked view.
    // Debouncing drops a click that arrives while a previous one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // leftArrow and rightArrow get no listener here, so any click handling for them must be set up
    // by the activity itself.
    target.leftArrow = Utils.findRequiredViewAsType(source, R.id.left_arrow, "field 'leftArrow'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onViewClicked'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", TextView.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", ImageButton.class);
    target.dayClearLayout = Utils.findRequiredViewAsType(source, R.id.day_clear_layout, "field 'dayClearLayout'", LinearLayout.class);
    target.partsListView = Utils.findRequiredViewAsType(source, R.id.parts_list_view, "field 'partsListView'", ListView.class);
    // The cast requires this exact refresh layout class in the layout file, or binding fails here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.encodeTextView = Utils.findRequiredViewAsType(source, R.id.encode_text_view, "field 'encodeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_parts_list, "field 'openPartsList' and method 'onViewClicked'");
    target.openPartsList = Utils.castView(view, R.id.open_parts_list, "field 'openPartsList'", TextView.class);
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_document, "field 'editDocument' and method 'onViewClicked'");
    target.editDocument = Utils.castView(view, R.id.edit_document, "field 'editDocument'", TextView.class);
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editDocumentNumber = Utils.findRequiredViewAsType(source, R.id.edit_document_number, "field 'editDocumentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scanner, "field 'iv_scanner' and method 'onViewClicked'");
    target.iv_scanner = Utils.castView(view, R.id.iv_scanner, "field 'iv_scanner'", ImageView.class);
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears the target before anything else, so a repeated call throws
    // IllegalStateException rather than touching nulled fields.
    PartsDayClearListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, and activity code that runs
    // after unbind must not rely on them.
    target.partsBack = null;
    target.leftArrow = null;
    target.date = null;
    target.rightArrow = null;
    target.dayClearLayout = null;
    target.partsListView = null;
    target.refreshLayout = null;
    target.encodeTextView = null;
    target.openPartsList = null;
    target.editDocument = null;
    target.editDocumentNumber = null;
    target.iv_scanner = null;

    // Removing each listener drops the anonymous class that captures the activity, then the
    // reference to the view itself is released.
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
  }
}
