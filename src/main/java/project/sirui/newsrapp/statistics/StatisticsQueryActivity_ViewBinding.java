/*
 * Binds the statistics activity's header, list, list header, bottom bar and refresh layout fields
 * to views in its window, and clears them on unbind. The one-argument constructor delegates to the
 * two-argument one. That constructor looks up each required view by id and casts it to the field's
 * type.
 */
package project.sirui.newsrapp.statistics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;

public class StatisticsQueryActivity_ViewBinding implements Unbinder {
    private StatisticsQueryActivity target;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity's content
     * view is set, or the required lookups throw.
     */
    public StatisticsQueryActivity_ViewBinding(StatisticsQueryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws, naming the quoted field, if its id is missing from source or the view
     * has a different type.
     */
    public StatisticsQueryActivity_ViewBinding(StatisticsQueryActivity target, View source) {
        this.target = target;
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", LinearLayout.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
        target.recyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.recyclerView_title, "field 'recyclerViewTitle'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        StatisticsQueryActivity target = this.target;
        // A second unbind throws, because target was nulled by the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.back = null;
        target.title = null;
        target.titleRight = null;
        target.bottom = null;
        target.recyclerViewTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
