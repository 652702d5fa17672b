/*
 * Binds the PartsPanDianListActivity layout to the activity's fields and sends clicks on four
 * views to its onViewClicked. The constructor looks up each view by id. For the back image, the
 * open-list text, the edit-document text and the scanner icon it also keeps a reference and
 * attaches a debouncing listener. unbind nulls all eight activity fields, then detaches those four
 * listeners. The binding needs the content view in place first, and unbind can succeed only once.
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

public class PartsPanDianListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind, and this is the check that rejects a repeated
     * unbind.
     */
    private PartsPanDianListActivity target;

    /**
     * These four fields hold the clickable views for listener removal, independent of the activity
     * fields that unbind nulls first.
     */
    private View view7f0807b7;
    private View view7f080749;
    private View view7f0803d5;
    private View view7f080586;

    /**
     * Searches from the window's decor view, so it must run after the content view is set.
     */
    public PartsPanDianListActivity_ViewBinding(PartsPanDianListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target must be final so the anonymous listeners can capture it.
     */
    public PartsPanDianListActivity_ViewBinding(final PartsPanDianListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if parts_back is missing. castView then enforces ImageView, and
        // the untyped view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.parts_back, "field 'partsBack' and method 'onViewClicked'");
        target.partsBack = Utils.castView(view, R.id.parts_back, "field 'partsBack'", ImageView.class);
        view7f0807b7 = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on back triggers
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // List, refresh layout, encode text and document number are only looked up, not given
        // listeners, so no cleanup beyond nulling is needed for them.
        target.partsListView = Utils.findRequiredViewAsType(source, R.id.parts_list_view, "field 'partsListView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.encodeTextView = Utils.findRequiredViewAsType(source, R.id.encode_text_view, "field 'encodeTextView'", TextView.class);
        // openPartsList, editDocument and iv_scanner follow the same find, cast, save and listen
        // steps, and all of them call one onViewClicked that gets the clicked view.
        view = Utils.findRequiredView(source, R.id.open_parts_list, "field 'openPartsList' and method 'onViewClicked'");
        target.openPartsList = Utils.castView(view, R.id.open_parts_list, "field 'openPartsList'", TextView.class);
        view7f080749 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_document, "field 'editDocument' and method 'onViewClicked'");
        target.editDocument = Utils.castView(view, R.id.edit_document, "field 'editDocument'", TextView.class);
        view7f0803d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editDocumentNumber = Utils.findRequiredViewAsType(source, R.id.edit_document_number, "field 'editDocumentNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_scanner, "field 'iv_scanner' and method 'onViewClicked'");
        target.iv_scanner = Utils.castView(view, R.id.iv_scanner, "field 'iv_scanner'", ImageView.class);
        view7f080586 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PartsPanDianListActivity target = this.target;
        // Throws on a second call because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled before listeners are detached; the view references saved above keep
        // the detach step possible.
        target.partsBack = null;
        target.partsListView = null;
        target.refreshLayout = null;
        target.encodeTextView = null;
        target.openPartsList = null;
        target.editDocument = null;
        target.editDocumentNumber = null;
        target.iv_scanner = null;

        // Each anonymous listener captures the activity, so removing it stops a surviving view
        // from keeping the activity alive.
        view7f0807b7.setOnClickListener(null);
        view7f0807b7 = null;
        view7f080749.setOnClickListener(null);
        view7f080749 = null;
        view7f0803d5.setOnClickListener(null);
        view7f0803d5 = null;
        view7f080586.setOnClickListener(null);
        view7f080586 = null;
    }
}
