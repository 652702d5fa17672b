/*
 * ButterKnife binding for the finance statistics activity. It looks up eight views by id and
 * stores them in the activity's fields: the back and title views, right title area, bottom bar,
 * list header row, classify area, RecyclerView and TwinklingRefreshLayout. unbind clears all eight
 * references together with its own target.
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

public class FinanceProceedPaymentActivity_ViewBinding implements Unbinder {
    private FinanceProceedPaymentActivity target;

    public FinanceProceedPaymentActivity_ViewBinding(FinanceProceedPaymentActivity target) {
        // Without an explicit view, the window's decor view is the lookup root. The activity's
        // content must therefore be set before this runs, or the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public FinanceProceedPaymentActivity_ViewBinding(FinanceProceedPaymentActivity target, View source) {
        this.target = target;
        // Each lookup throws if its id is absent or the view has another type, so a layout that
        // lacks any of these ids fails at bind time rather than later on use.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", LinearLayout.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
        target.recyclerViewTitle = Utils.findRequiredViewAsType(source, R.id.recyclerView_title, "field 'recyclerViewTitle'", LinearLayout.class);
        target.classifyLayout = Utils.findRequiredViewAsType(source, R.id.classify_layout, "field 'classifyLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FinanceProceedPaymentActivity target = this.target;
        // A repeated unbind throws here because target was nulled by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.back = null;
        target.title = null;
        target.titleRight = null;
        target.bottom = null;
        target.recyclerViewTitle = null;
        target.classifyLayout = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
