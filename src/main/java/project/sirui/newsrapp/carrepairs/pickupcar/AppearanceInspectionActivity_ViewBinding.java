/*
 * Connects AppearanceInspectionActivity's annotated view fields to views found under a source
 * view, and routes clicks on back and submit_ok to onViewClicked. The constructor does every
 * lookup, and ButterKnife's Utils throws if a required view is missing or has the wrong type.
 * unbind undoes this exactly once.
 */
package project.sirui.newsrapp.carrepairs.pickupcar;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import project.sirui.newsrapp.R;

public class AppearanceInspectionActivity_ViewBinding implements Unbinder {
    private AppearanceInspectionActivity target;

    /**
     * These are kept so unbind can remove the click listeners after the target's fields are
     * cleared.
     */
    private View backView;
    private View submitView;

    public AppearanceInspectionActivity_ViewBinding(final AppearanceInspectionActivity target) {
        // Uses the window's decor view, so lookups cover the whole content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public AppearanceInspectionActivity_ViewBinding(final AppearanceInspectionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
        backView = view;
        // The debouncing listener filters rapid repeated clicks before forwarding the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);

        view = Utils.findRequiredView(source, R.id.submit_ok, "field 'submitOk' and method 'onViewClicked'");
        target.submitOk = Utils.castView(view, R.id.submit_ok, "field 'submitOk'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AppearanceInspectionActivity target = this.target;
        if (target == null) {
            // A second unbind call throws instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes the null check above catch any later call.
        this.target = null;

        target.back = null;
        target.titleName = null;
        target.submitOk = null;
        target.tabLayout = null;
        target.recyclerView = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reference the activity.
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
