/*
 * Binds views from an AddStorageOutActivity layout into the activity's fields and sends clicks on
 * several of them to the activity's single onViewClicked handler, then undoes both in unbind. The
 * constructor finds each view by its R.id under a source view and casts it to the field's type.
 * For every clickable view it also keeps a private reference, so unbind can later detach that
 * listener. The target reference and those view fields are the state the two methods share. unbind
 * may run only once per binding, because a second call finds target already null and throws.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.picking.view.ClearEditText;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold the binding through that interface
 * and release it without knowing this class.
 */
public class AddStorageOutActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are written. Null after unbind, and that null is how a repeated
     * unbind is detected.
     */
    private AddStorageOutActivity target;

    /**
     * This and the following View fields each hold one clickable view. They exist only so unbind
     * can remove its listener; non-clickable views get no field here. Names are kept as they
     * stand.
     */
    private View view2131231232;

    private View view2131230850;

    private View view2131231167;

    private View view2131230897;

    private View view2131231387;

    private View view2131231463;

    private View view2131231481;

    private View view2131231447;

    private View view2131231444;

    private View view2131230800;

    private View view2131231464;

    private View view2131231468;

    private View view2131230779;

    private View view2131231449;

    /**
     * Uses the window's decor view as the lookup root, so every id is searched across the whole
     * window. The content view must already be set, or the first required lookup fails and throws.
     */
    public AddStorageOutActivity_ViewBinding(AddStorageOutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners below capture it. Each listener
     * therefore holds the activity for as long as it stays attached to its view.
     */
    public AddStorageOutActivity_ViewBinding(final AddStorageOutActivity target, View source) {
        this.target = target;

        // A scratch variable reused for each clickable view. The steps are: look it up, cast it
        // into the activity field, remember it in a binding field, then attach a listener.
        View view;
        // findRequiredView throws IllegalStateException if the id is absent under source. The
        // description string names the field and method so that message points at the missing
        // binding.
        view = Utils.findRequiredView(source, R.id.cjback, "field 'cjBack' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws with the field description
        // if the layout declares another type. A mismatch between layout and field fails here, not
        // later in the activity.
        target.cjBack = Utils.castView(view, R.id.cjback, "field 'cjBack'", ImageView.class);
        view2131231232 = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // debounced click has been released, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor forwards the clicked view to the same method.
                // onViewClicked must tell the buttons apart by the view it receives, for example
                // by its id.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines lookup and cast for a view with no click handler. No
        // binding field is kept, because unbind has no listener to remove from it.
        target.cjName = Utils.findRequiredViewAsType(source, R.id.cjname, "field 'cjName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.delete_current_image_button, "field 'deleteCurrentImageButton' and method 'onViewClicked'");
        target.deleteCurrentImageButton = Utils.castView(view, R.id.delete_current_image_button, "field 'deleteCurrentImageButton'", ImageButton.class);
        view2131230850 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The PurchaseNo id differs from tv_purchase_no bound further down, so these are two
        // separate views even though the field names look alike.
        target.purchaseNo = Utils.findRequiredViewAsType(source, R.id.PurchaseNo, "field 'purchaseNo'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
        target.depotTextView = Utils.findRequiredViewAsType(source, R.id.depot_text_view, "field 'depotTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edit_image_button, "field 'editImageButton' and method 'onViewClicked'");
        target.editImageButton = Utils.castView(view, R.id.edit_image_button, "field 'editImageButton'", ImageButton.class);
        view2131231167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refresh_image_button, "field 'refreshImageButton' and method 'onViewClicked'");
        target.refreshImageButton = Utils.castView(view, R.id.refresh_image_button, "field 'refreshImageButton'", ImageButton.class);
        view2131230897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ClearEditText is the project's own view class. The cast succeeds only if the layout
        // declares exactly that class or a subclass at this id.
        target.searchContentClearText = Utils.findRequiredViewAsType(source, R.id.search_content_clear_text, "field 'searchContentClearText'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.select_status_text_view, "field 'selectStatusTextView' and method 'onViewClicked'");
        target.selectStatusTextView = Utils.castView(view, R.id.select_status_text_view, "field 'selectStatusTextView'", TextView.class);
        view2131231387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the RecyclerView reference is bound here. Its adapter and layout manager are not
        // set by this class.
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
        target.howManyPiece = Utils.findRequiredViewAsType(source, R.id.how_many_piece, "field 'howManyPiece'", TextView.class);
        view = Utils.findRequiredView(source, R.id.scan_image_button, "field 'scanImageButton' and method 'onViewClicked'");
        target.scanImageButton = Utils.castView(view, R.id.scan_image_button, "field 'scanImageButton'", ImageButton.class);
        view2131231463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_text_view, "field 'scanTextView' and method 'onViewClicked'");
        target.scanTextView = Utils.castView(view, R.id.scan_text_view, "field 'scanTextView'", TextView.class);
        view2131231481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_text_view, "field 'submitTextView' and method 'onViewClicked'");
        target.submitTextView = Utils.castView(view, R.id.submit_text_view, "field 'submitTextView'", TextView.class);
        view2131231447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_text_view, "field 'checkTextView' and method 'onViewClicked'");
        target.checkTextView = Utils.castView(view, R.id.check_text_view, "field 'checkTextView'", TextView.class);
        view2131231444 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.showPiecesTxt = Utils.findRequiredViewAsType(source, R.id.show_pieces_txt, "field 'showPiecesTxt'", TextView.class);
        target.titleFirstShow = Utils.findRequiredViewAsType(source, R.id.title_first_show, "field 'titleFirstShow'", LinearLayout.class);
        target.titleSecondShow = Utils.findRequiredViewAsType(source, R.id.title_second_show, "field 'titleSecondShow'", LinearLayout.class);
        // barCodeContent and barCodeContentNumberEdit are plain EditText fields with no listener
        // from this binding. Any text watching has to be attached by the activity itself.
        target.barCodeContent = Utils.findRequiredViewAsType(source, R.id.bar_code_content, "field 'barCodeContent'", EditText.class);
        target.barCodeContentNumberEdit = Utils.findRequiredViewAsType(source, R.id.bar_code_content_number_edit, "field 'barCodeContentNumberEdit'", EditText.class);
        target.checkBoxScan = Utils.findRequiredViewAsType(source, R.id.check_box_scan, "field 'checkBoxScan'", CheckBox.class);
        target.businessRemark = Utils.findRequiredViewAsType(source, R.id.business_remark, "field 'businessRemark'", TextView.class);
        // submit_ok is bound as a TextView yet still clickable, so any View subclass can serve as
        // a click target here.
        view = Utils.findRequiredView(source, R.id.submit_ok, "field 'submitOk' and method 'onViewClicked'");
        target.submitOk = Utils.castView(view, R.id.submit_ok, "field 'submitOk'", TextView.class);
        view2131230800 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.barCodeContentNumberText = Utils.findRequiredViewAsType(source, R.id.bar_code_content_number_text, "field 'barCodeContentNumberText'", TextView.class);
        // The click target is a whole RelativeLayout, so a tap anywhere in its area that no
        // clickable child handles reaches onViewClicked with the layout as the view.
        view = Utils.findRequiredView(source, R.id.search_text_view_layout, "field 'searchTextViewLayout' and method 'onViewClicked'");
        target.searchTextViewLayout = Utils.castView(view, R.id.search_text_view_layout, "field 'searchTextViewLayout'", RelativeLayout.class);
        view2131231464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.listHead = Utils.findRequiredViewAsType(source, R.id.list_head, "field 'listHead'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_sort, "field 'orderSort' and method 'onViewClicked'");
        target.orderSort = Utils.castView(view, R.id.order_sort, "field 'orderSort'", TextView.class);
        view2131231468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.orderHeadContentLayout = Utils.findRequiredViewAsType(source, R.id.order_head_content_layout, "field 'orderHeadContentLayout'", LinearLayout.class);
        target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
        target.floatingButton = Utils.findRequiredViewAsType(source, R.id.floating_button, "field 'floatingButton'", ImageView.class);
        // The AppBarLayout field takes its value from the abl_head id, so renaming that id in the
        // layout breaks this lookup at runtime and not at compile time.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_head, "field 'appBarLayout'", AppBarLayout.class);
        target.headBackground = Utils.findRequiredViewAsType(source, R.id.head_background, "field 'headBackground'", ImageView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
        target.tv_check_area = Utils.findRequiredViewAsType(source, R.id.tv_check_area, "field 'tv_check_area'", TextView.class);
        // iv_search_scan follows the same bind-and-listen pattern as the other image buttons. It
        // also has its own binding field, so unbind detaches its listener.
        view = Utils.findRequiredView(source, R.id.iv_search_scan, "field 'iv_search_scan' and method 'onViewClicked'");
        target.iv_search_scan = Utils.castView(view, R.id.iv_search_scan, "field 'iv_search_scan'", ImageView.class);
        view2131230779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_buyer_remark = Utils.findRequiredViewAsType(source, R.id.tv_buyer_remark, "field 'tv_buyer_remark'", TextView.class);
        target.tv_trans_no = Utils.findRequiredViewAsType(source, R.id.tv_trans_no, "field 'tv_trans_no'", TextView.class);
        target.tv_square = Utils.findRequiredViewAsType(source, R.id.tv_square, "field 'tv_square'", TextView.class);
        target.tv_send_type = Utils.findRequiredViewAsType(source, R.id.tv_send_type, "field 'tv_send_type'", TextView.class);
        target.tv_out_remark = Utils.findRequiredViewAsType(source, R.id.tv_out_remark, "field 'tv_out_remark'", TextView.class);
        target.tv_purchase_no = Utils.findRequiredViewAsType(source, R.id.tv_purchase_no, "field 'tv_purchase_no'", TextView.class);
        target.tv_purchase_date = Utils.findRequiredViewAsType(source, R.id.tv_purchase_date, "field 'tv_purchase_date'", TextView.class);
        target.tv_vendor_name = Utils.findRequiredViewAsType(source, R.id.tv_vendor_name, "field 'tv_vendor_name'", TextView.class);
        target.tv_emerge_type = Utils.findRequiredViewAsType(source, R.id.tv_emerge_type, "field 'tv_emerge_type'", TextView.class);
        // order_head_layout is wanted only for its click. No activity field receives it, so unbind
        // clears only the binding field for it and no target field.
        view = Utils.findRequiredView(source, R.id.order_head_layout, "method 'onViewClicked'");
        view2131231449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases everything the constructor set up. Call it once, typically when the activity is
     * destroyed, after which the binding is unusable.
     */
    @Override
    public void unbind() {
        AddStorageOutActivity target = this.target;
        // A second call, or a call on a binding whose target was never set, throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked cleared before any field is touched. If a later step threw, a
        // retry would still be rejected rather than run twice.
        this.target = null;

        // Each activity field assigned in the constructor is reset to null here. Activity code
        // that runs after unbind and reads these fields must expect null.
        target.cjBack = null;
        target.cjName = null;
        target.deleteCurrentImageButton = null;
        target.purchaseNo = null;
        target.createTime = null;
        target.depotTextView = null;
        target.editImageButton = null;
        target.refreshImageButton = null;
        target.searchContentClearText = null;
        target.selectStatusTextView = null;
        target.listView = null;
        target.howManyPiece = null;
        target.scanImageButton = null;
        target.scanTextView = null;
        target.submitTextView = null;
        target.checkTextView = null;
        target.showPiecesTxt = null;
        target.titleFirstShow = null;
        target.titleSecondShow = null;
        target.barCodeContent = null;
        target.barCodeContentNumberEdit = null;
        target.checkBoxScan = null;
        target.businessRemark = null;
        target.submitOk = null;
        target.barCodeContentNumberText = null;
        target.searchTextViewLayout = null;
        target.listHead = null;
        target.orderSort = null;
        target.orderHeadContentLayout = null;
        target.sortLayout = null;
        target.floatingButton = null;
        target.appBarLayout = null;
        target.headBackground = null;
        target.searchLayout = null;
        target.coordinator = null;
        target.tv_check_area = null;
        target.iv_search_scan = null;
        target.tv_buyer_remark = null;
        target.tv_trans_no = null;
        target.tv_square = null;
        target.tv_send_type = null;
        target.tv_out_remark = null;
        target.tv_purchase_no = null;
        target.tv_purchase_date = null;
        target.tv_vendor_name = null;
        target.tv_emerge_type = null;

        // Removing the listener drops the anonymous listener that captured target. A view that
        // outlives the binding then no longer keeps the activity reachable. The binding field is
        // nulled right after.
        view2131231232.setOnClickListener(null);
        view2131231232 = null;
        view2131230850.setOnClickListener(null);
        view2131230850 = null;
        view2131231167.setOnClickListener(null);
        view2131231167 = null;
        view2131230897.setOnClickListener(null);
        view2131230897 = null;
        view2131231387.setOnClickListener(null);
        view2131231387 = null;
        view2131231463.setOnClickListener(null);
        view2131231463 = null;
        view2131231481.setOnClickListener(null);
        view2131231481 = null;
        view2131231447.setOnClickListener(null);
        view2131231447 = null;
        view2131231444.setOnClickListener(null);
        view2131231444 = null;
        // Same detach-then-null pair for the submit_ok view. Each pair here matches one clickable
        // view wired in the constructor.
        view2131230800.setOnClickListener(null);
        view2131230800 = null;
        view2131231464.setOnClickListener(null);
        view2131231464 = null;
        view2131231468.setOnClickListener(null);
        view2131231468 = null;
        view2131230779.setOnClickListener(null);
        view2131230779 = null;
        // Final pair, for the order_head_layout view, which had only a binding field and no
        // activity field.
        view2131231449.setOnClickListener(null);
        view2131231449 = null;
    }
}
