/*
 * Binds the views of MoveStoreHouseQueryActivity's query screen into fields of that activity, and
 * sends taps on eleven of them to the activity's single onViewClicked method. The constructor
 * finds each view by id under a source view and casts it to the field's declared type. It stores
 * the view on the target, and keeps every view that gets a listener in this binding's own fields.
 * unbind undoes this once: it clears the activity's view fields, then detaches each listener
 * through the kept references. The constructor needs the activity's layout to be in place, and
 * unbind may run only once.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class MoveStoreHouseQueryActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a later unbind call checks this to see
   * that the bindings are already cleared.
   */
  private MoveStoreHouseQueryActivity target;

  /**
   * The view fields in this block each hold one view that has a click listener, eleven in all, so
   * unbind can still reach those views after the activity's own fields are nulled.
   */
  private View view7f080131;

  private View view7f0803e3;

  private View view7f0803e4;

  private View view7f080a07;

  private View view7f0803b3;

  private View view7f080a8c;

  private View view7f080a93;

  private View view7f0802e0;

  private View view7f0808db;

  private View view7f08036f;

  private View view7f080372;

  /**
   * Searches the window's decor view, so this should be called after the activity's content view
   * is set; otherwise the required lookups find nothing and throw.
   */
  public MoveStoreHouseQueryActivity_ViewBinding(MoveStoreHouseQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * For every id, findRequiredView throws an IllegalStateException whose message names the field
   * when the id is absent under source, and castView throws when the view has another type, so a
   * layout that drops or retypes any view here fails at bind time.
   */
  public MoveStoreHouseQueryActivity_ViewBinding(final MoveStoreHouseQueryActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view7f080131 = view;
    // Each listener in this constructor calls the same onViewClicked with the tapped view, so the
    // activity must tell the views apart, for example by id. DebouncingOnClickListener drops a
    // click that comes while an earlier debounced click is still being released, so a fast double
    // tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The edit text gets its own click listener, so a tap on the input field also reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.encode_editText, "field 'encodeEditText' and method 'onViewClicked'");
    target.encodeEditText = Utils.castView(view, R.id.encode_editText, "field 'encodeEditText'", EditText.class);
    view7f0803e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.encode_imageButton, "field 'encodeImageButton' and method 'onViewClicked'");
    target.encodeImageButton = Utils.castView(view, R.id.encode_imageButton, "field 'encodeImageButton'", ImageButton.class);
    view7f0803e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two date text views get no listener; taps for the date range are wired on
    // dateTimeFromLayout and dateTimeToLayout further down.
    target.dateTimeFrom = Utils.findRequiredViewAsType(source, R.id.date_time_from, "field 'dateTimeFrom'", TextView.class);
    target.dateTimeTo = Utils.findRequiredViewAsType(source, R.id.date_time_to, "field 'dateTimeTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_document_marker, "field 'selectDocumentMarker' and method 'onViewClicked'");
    target.selectDocumentMarker = Utils.castView(view, R.id.select_document_marker, "field 'selectDocumentMarker'", TextView.class);
    view7f080a07 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.document_marker_search, "field 'documentMarkerSearch' and method 'onViewClicked'");
    target.documentMarkerSearch = Utils.castView(view, R.id.document_marker_search, "field 'documentMarkerSearch'", ImageButton.class);
    view7f0803b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.status, "field 'status' and method 'onViewClicked'");
    target.status = Utils.castView(view, R.id.status, "field 'status'", TextView.class);
    view7f080a8c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_image_button, "field 'statusImageButton' and method 'onViewClicked'");
    // statusImageButton is cast to RelativeLayout, not ImageButton, so the layout view with this
    // id must be a RelativeLayout or the cast throws.
    target.statusImageButton = Utils.castView(view, R.id.status_image_button, "field 'statusImageButton'", RelativeLayout.class);
    view7f080a93 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_condition, "field 'clearCondition' and method 'onViewClicked'");
    target.clearCondition = Utils.castView(view, R.id.clear_condition, "field 'clearCondition'", TextView.class);
    view7f0802e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.query, "field 'query' and method 'onViewClicked'");
    target.query = Utils.castView(view, R.id.query, "field 'query'", TextView.class);
    view7f0808db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_time_from_layout, "field 'dateTimeFromLayout' and method 'onViewClicked'");
    target.dateTimeFromLayout = Utils.castView(view, R.id.date_time_from_layout, "field 'dateTimeFromLayout'", LinearLayout.class);
    view7f08036f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_time_to_layout, "field 'dateTimeToLayout' and method 'onViewClicked'");
    target.dateTimeToLayout = Utils.castView(view, R.id.date_time_to_layout, "field 'dateTimeToLayout'", LinearLayout.class);
    view7f080372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MoveStoreHouseQueryActivity target = this.target;
    // Because this.target is nulled right after this check, a second unbind call throws here
    // instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; each field set in the constructor has a
    // matching line here.
    target.back = null;
    target.encodeEditText = null;
    target.encodeImageButton = null;
    target.dateTimeFrom = null;
    target.dateTimeTo = null;
    target.selectDocumentMarker = null;
    target.documentMarkerSearch = null;
    target.status = null;
    target.statusImageButton = null;
    target.clearCondition = null;
    target.query = null;
    target.dateTimeFromLayout = null;
    target.dateTimeToLayout = null;

    // The anonymous listeners capture the final target, so removing them cuts the link from each
    // view back to the activity. Each kept view is nulled right after, so the binding holds no
    // views once unbind ends.
    view7f080131.setOnClickListener(null);
    view7f080131 = null;
    view7f0803e3.setOnClickListener(null);
    view7f0803e3 = null;
    view7f0803e4.setOnClickListener(null);
    view7f0803e4 = null;
    view7f080a07.setOnClickListener(null);
    view7f080a07 = null;
    view7f0803b3.setOnClickListener(null);
    view7f0803b3 = null;
    view7f080a8c.setOnClickListener(null);
    view7f080a8c = null;
    view7f080a93.setOnClickListener(null);
    view7f080a93 = null;
    view7f0802e0.setOnClickListener(null);
    view7f0802e0 = null;
    view7f0808db.setOnClickListener(null);
    view7f0808db = null;
    view7f08036f.setOnClickListener(null);
    view7f08036f = null;
    view7f080372.setOnClickListener(null);
    view7f080372 = null;
  }
}
