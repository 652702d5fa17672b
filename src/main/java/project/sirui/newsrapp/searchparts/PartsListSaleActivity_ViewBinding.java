/*
 * Binds the PartsListSaleActivity layout to the activity's fields and routes clicks on four of
 * those views to the activity's onViewClicked. The constructor looks up each view by id. For the
 * four clickable ones it keeps a separate reference and attaches a debouncing listener. unbind
 * nulls every activity field, then removes those four listeners. The binding must be built after
 * the content view exists, and unbind can succeed only once.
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

public class PartsListSaleActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null value there marks the binding as already unbound.
     */
    private PartsListSaleActivity target;

    /**
     * These four fields keep the clickable views apart from the activity's own fields, so unbind
     * can still reach them after nulling those fields. There is one field for each listener
     * attached below.
     */
    private View view7f0807af;
    private View view7f080aaf;
    private View view7f080397;
    private View view7f08074b;

    /**
     * Uses the window's decor view as the search root, which requires the activity's content view
     * to be set first.
     */
    public PartsListSaleActivity_ViewBinding(PartsListSaleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it to call onViewClicked.
     */
    public PartsListSaleActivity_ViewBinding(final PartsListSaleActivity target, View source) {
        this.target = target;

        // Required lookups throw when the id is absent or the view has another type. The quoted
        // field name ends up in that error.
        target.partsBack = Utils.findRequiredViewAsType(source, R.id.parts_back, "field 'partsBack'", ImageView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
        target.editDocument = Utils.findRequiredViewAsType(source, R.id.edit_document, "field 'editDocument'", TextView.class);
        target.openPartsList = Utils.findRequiredViewAsType(source, R.id.open_parts_list, "field 'openPartsList'", TextView.class);
        target.editDocumentNumber = Utils.findRequiredViewAsType(source, R.id.edit_document_number, "field 'editDocumentNumber'", TextView.class);
        target.saleNumber = Utils.findRequiredViewAsType(source, R.id.sale_number, "field 'saleNumber'", TextView.class);
        // One local is reused for each clickable view in turn, and each value is saved into its
        // own field before the next lookup overwrites the local.
        View view;
        // findRequiredView returns an untyped View. castView then checks the type for the activity
        // field, while the untyped reference is kept for listener cleanup.
        view = Utils.findRequiredView(source, R.id.partlisttitle, "field 'partListTitle' and method 'onViewClicked'");
        target.partListTitle = Utils.castView(view, R.id.partlisttitle, "field 'partListTitle'", TextView.class);
        view7f0807af = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs, so one
        // tap does not trigger onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same onViewClicked with the clicked view, so the
                // activity must tell the views apart from that argument.
                target.onViewClicked(p0);
            }
        });
        target.listDown = Utils.findRequiredViewAsType(source, R.id.listdown, "field 'listDown'", ImageView.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
        // summaryCheck, detailCheck and openPopWindowList are RelativeLayouts and clickable, while
        // the summary and detail TextViews next to them get no listener.
        view = Utils.findRequiredView(source, R.id.summarycheck, "field 'summaryCheck' and method 'onViewClicked'");
        target.summaryCheck = Utils.castView(view, R.id.summarycheck, "field 'summaryCheck'", RelativeLayout.class);
        view7f080aaf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.detailcheck, "field 'detailCheck' and method 'onViewClicked'");
        target.detailCheck = Utils.castView(view, R.id.detailcheck, "field 'detailCheck'", RelativeLayout.class);
        view7f080397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.openpopwindowlist, "field 'openPopWindowList' and method 'onViewClicked'");
        target.openPopWindowList = Utils.castView(view, R.id.openpopwindowlist, "field 'openPopWindowList'", RelativeLayout.class);
        view7f08074b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last three fields are plain typed lookups with no click handling.
        target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.iv_scanner = Utils.findRequiredViewAsType(source, R.id.iv_scanner, "field 'iv_scanner'", ImageView.class);
    }

    @Override
    public void unbind() {
        PartsListSaleActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are cleared first, and the saved view references then let the listeners
        // be detached.
        target.partsBack = null;
        target.listView = null;
        target.refreshLayout = null;
        target.switchButton = null;
        target.editDocument = null;
        target.openPartsList = null;
        target.editDocumentNumber = null;
        target.saleNumber = null;
        target.partListTitle = null;
        target.listDown = null;
        target.summary = null;
        target.summaryCheck = null;
        target.detail = null;
        target.detailCheck = null;
        target.openPopWindowList = null;
        target.filter = null;
        target.bottomLayout = null;
        target.iv_scanner = null;

        // The anonymous listeners hold target, so leaving them on views that outlive the activity
        // would keep it reachable. Each listener is removed and its reference nulled in pairs.
        view7f0807af.setOnClickListener(null);
        view7f0807af = null;
        view7f080aaf.setOnClickListener(null);
        view7f080aaf = null;
        view7f080397.setOnClickListener(null);
        view7f080397 = null;
        view7f08074b.setOnClickListener(null);
        view7f08074b = null;
    }
}
