/*
 * Binds MovingActivity's views into fields of that activity: two RecyclerViews, a
 * SmartRefreshLayout, an AppBarLayout, a MoveView, a ClearEditText, scan inputs, buttons and many
 * layouts. Taps on nine of these views go to the activity's onViewClicked method. The constructor
 * finds each view by id under a source view and casts it to the declared type. It also keeps every
 * view that gets a listener in this binding. unbind runs once: it nulls all forty-six activity
 * fields, then removes each listener through the kept references.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.view.MoveView;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;

public class MovingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind nulls it, and that is how a repeated unbind is detected.
   */
  private MovingActivity target;

  /**
   * The view fields in this block each hold one view that has a click listener, nine in all, so
   * unbind can remove the listeners after the activity's fields are cleared.
   */
  private View view7f0806a4;

  private View view7f080aaa;

  private View view7f080948;

  private View view7f080758;

  private View view7f080759;

  private View view7f0809d0;

  private View view7f0809d5;

  private View view7f0809d3;

  private View view7f080aa9;

  /**
   * Uses the window's decor view as the search root, so it only works after the activity has set
   * its content view.
   */
  public MovingActivity_ViewBinding(MovingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: an id absent under source, or a view of another type, makes
   * construction throw an IllegalStateException that names the field. Each of the forty-six views
   * must therefore exist in the layout with the type given here.
   */
  public MovingActivity_ViewBinding(final MovingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.moving_back, "field 'movingBack' and method 'onViewClicked'");
    target.movingBack = Utils.castView(view, R.id.moving_back, "field 'movingBack'", ImageView.class);
    view7f0806a4 = view;
    // All nine listeners call the same onViewClicked with the tapped view, so the activity tells
    // them apart by the view it receives. The debouncing listener ignores a click that arrives
    // before an earlier debounced click has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views bound with findRequiredViewAsType get only a field; buttons such as deleteCurrent,
    // addCurrent and editParts get no click handler from this binding.
    target.deleteCurrent = Utils.findRequiredViewAsType(source, R.id.delete_current, "field 'deleteCurrent'", ImageButton.class);
    target.addCurrent = Utils.findRequiredViewAsType(source, R.id.add_current, "field 'addCurrent'", ImageButton.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.movingDate = Utils.findRequiredViewAsType(source, R.id.moving_date, "field 'movingDate'", TextView.class);
    target.editParts = Utils.findRequiredViewAsType(source, R.id.edit_parts, "field 'editParts'", ImageButton.class);
    target.addParts = Utils.findRequiredViewAsType(source, R.id.add_parts, "field 'addParts'", LinearLayout.class);
    // submitOrder and reviewOrder each have a listener, and both still end in the same
    // onViewClicked call.
    view = Utils.findRequiredView(source, R.id.submit_order, "field 'submitOrder' and method 'onViewClicked'");
    target.submitOrder = Utils.castView(view, R.id.submit_order, "field 'submitOrder'", TextView.class);
    view7f080aaa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.review_order, "field 'reviewOrder' and method 'onViewClicked'");
    target.reviewOrder = Utils.castView(view, R.id.review_order, "field 'reviewOrder'", TextView.class);
    view7f080948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both RecyclerViews, listView and rv_search, are required, as are the two LinearLayouts
    // ll_default and ll_search and the refresh layout.
    target.listView = Utils.findRequiredViewAsType(source, R.id.moving_storehouse_listView, "field 'listView'", RecyclerView.class);
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    target.ll_default = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'll_default'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.howManyPiece = Utils.findRequiredViewAsType(source, R.id.how_many_piece, "field 'howManyPiece'", TextView.class);
    target.howManyItem = Utils.findRequiredViewAsType(source, R.id.how_many_item, "field 'howManyItem'", TextView.class);
    // The view with this id must be a ClearEditText, or a subclass of it, or the cast throws.
    target.mScanEncodeTxt = Utils.findRequiredViewAsType(source, R.id.scan_encode_txt, "field 'mScanEncodeTxt'", ClearEditText.class);
    // The two sort views share onViewClicked with the other clickable views, so the handler must
    // check which one was tapped.
    view = Utils.findRequiredView(source, R.id.order_by_goods_allocation, "field 'orderByGoodsAllocation' and method 'onViewClicked'");
    target.orderByGoodsAllocation = Utils.castView(view, R.id.order_by_goods_allocation, "field 'orderByGoodsAllocation'", TextView.class);
    view7f080758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_by_parts_encode, "field 'orderByPartsEncode' and method 'onViewClicked'");
    target.orderByPartsEncode = Utils.castView(view, R.id.order_by_parts_encode, "field 'orderByPartsEncode'", TextView.class);
    view7f080759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.scanEncode = Utils.findRequiredViewAsType(source, R.id.scan_encode, "field 'scanEncode'", ImageButton.class);
    target.mSearchTextView = Utils.findRequiredViewAsType(source, R.id.search_text_view, "field 'mSearchTextView'", TextView.class);
    target.headListStatus = Utils.findRequiredViewAsType(source, R.id.head_list_status, "field 'headListStatus'", TextView.class);
    target.orderHeadLayout = Utils.findRequiredViewAsType(source, R.id.order_head_layout, "field 'orderHeadLayout'", LinearLayout.class);
    target.orderHeadContentLayout = Utils.findRequiredViewAsType(source, R.id.order_head_content_layout, "field 'orderHeadContentLayout'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_head, "field 'appBarLayout'", AppBarLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    // floatingButton must be a MoveView in the layout, or the typed lookup throws.
    target.floatingButton = Utils.findRequiredViewAsType(source, R.id.floating_button, "field 'floatingButton'", MoveView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.titleFirstShow = Utils.findRequiredViewAsType(source, R.id.title_first_show, "field 'titleFirstShow'", LinearLayout.class);
    target.titleSecondShow = Utils.findRequiredViewAsType(source, R.id.title_second_show, "field 'titleSecondShow'", LinearLayout.class);
    target.scanDepot = Utils.findRequiredViewAsType(source, R.id.scan_depot, "field 'scanDepot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scan_depot_more, "field 'scanDepotMore' and method 'onViewClicked'");
    target.scanDepotMore = Utils.castView(view, R.id.scan_depot_more, "field 'scanDepotMore'", ImageView.class);
    view7f0809d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // scanWare, scanBarCode, the check box and the Buttons bt_search, bt_close and bt_save are
    // bound as fields only, with no listener from this binding.
    target.scanWare = Utils.findRequiredViewAsType(source, R.id.scan_ware, "field 'scanWare'", EditText.class);
    target.scanBarCode = Utils.findRequiredViewAsType(source, R.id.scan_bar_code, "field 'scanBarCode'", EditText.class);
    target.cb_bar_fuzzy = Utils.findRequiredViewAsType(source, R.id.cb_bar_fuzzy, "field 'cb_bar_fuzzy'", CheckBox.class);
    target.bt_search = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'bt_search'", Button.class);
    target.bt_close = Utils.findRequiredViewAsType(source, R.id.bt_close, "field 'bt_close'", Button.class);
    target.bt_save = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'bt_save'", Button.class);
    target.iv_scan_ware = Utils.findRequiredViewAsType(source, R.id.iv_scan_ware, "field 'iv_scan_ware'", ImageView.class);
    target.iv_scan_bar_code = Utils.findRequiredViewAsType(source, R.id.iv_scan_bar_code, "field 'iv_scan_bar_code'", ImageView.class);
    // Both scanTextView and scanImageButton get listeners; both reach the same onViewClicked call.
    view = Utils.findRequiredView(source, R.id.scan_text_view, "field 'scanTextView' and method 'onViewClicked'");
    target.scanTextView = Utils.castView(view, R.id.scan_text_view, "field 'scanTextView'", TextView.class);
    view7f0809d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_image_button, "field 'scanImageButton' and method 'onViewClicked'");
    target.scanImageButton = Utils.castView(view, R.id.scan_image_button, "field 'scanImageButton'", ImageButton.class);
    view7f0809d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
    // submitOk is a separate view from submitOrder with its own listener.
    view = Utils.findRequiredView(source, R.id.submit_ok, "field 'submitOk' and method 'onViewClicked'");
    target.submitOk = Utils.castView(view, R.id.submit_ok, "field 'submitOk'", TextView.class);
    view7f080aa9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These are the last two fields bound; unbind clears them in the same order.
    target.cjName = Utils.findRequiredViewAsType(source, R.id.cjname, "field 'cjName'", TextView.class);
    target.headBackground = Utils.findRequiredViewAsType(source, R.id.head_background, "field 'headBackground'", ImageView.class);
  }

  @Override
  public void unbind() {
    MovingActivity target = this.target;
    // Nulling this.target straight after this check makes a second unbind call throw instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // One line per field set in the constructor; a view added there needs a matching null here, or
    // the activity keeps the reference.
    target.movingBack = null;
    target.deleteCurrent = null;
    target.addCurrent = null;
    target.number = null;
    target.movingDate = null;
    target.editParts = null;
    target.addParts = null;
    target.submitOrder = null;
    target.reviewOrder = null;
    target.listView = null;
    target.rv_search = null;
    target.ll_default = null;
    target.ll_search = null;
    target.refresh_layout = null;
    target.howManyPiece = null;
    target.howManyItem = null;
    target.mScanEncodeTxt = null;
    target.orderByGoodsAllocation = null;
    target.orderByPartsEncode = null;
    target.scanEncode = null;
    target.mSearchTextView = null;
    target.headListStatus = null;
    target.orderHeadLayout = null;
    target.orderHeadContentLayout = null;
    target.appBarLayout = null;
    target.headLayout = null;
    target.floatingButton = null;
    target.searchLayout = null;
    target.titleFirstShow = null;
    target.titleSecondShow = null;
    target.scanDepot = null;
    target.scanDepotMore = null;
    target.scanWare = null;
    target.scanBarCode = null;
    target.cb_bar_fuzzy = null;
    target.bt_search = null;
    target.bt_close = null;
    target.bt_save = null;
    target.iv_scan_ware = null;
    target.iv_scan_bar_code = null;
    target.scanTextView = null;
    target.scanImageButton = null;
    target.sortLayout = null;
    target.submitOk = null;
    target.cjName = null;
    target.headBackground = null;

    // The anonymous listeners hold the final target, so removing them keeps the views from
    // pointing back to the activity. Each kept view is nulled in turn, so the binding holds no
    // views afterwards.
    view7f0806a4.setOnClickListener(null);
    view7f0806a4 = null;
    view7f080aaa.setOnClickListener(null);
    view7f080aaa = null;
    view7f080948.setOnClickListener(null);
    view7f080948 = null;
    view7f080758.setOnClickListener(null);
    view7f080758 = null;
    view7f080759.setOnClickListener(null);
    view7f080759 = null;
    view7f0809d0.setOnClickListener(null);
    view7f0809d0 = null;
    view7f0809d5.setOnClickListener(null);
    view7f0809d5 = null;
    view7f0809d3.setOnClickListener(null);
    view7f0809d3 = null;
    view7f080aa9.setOnClickListener(null);
    view7f080aa9 = null;
  }
}
