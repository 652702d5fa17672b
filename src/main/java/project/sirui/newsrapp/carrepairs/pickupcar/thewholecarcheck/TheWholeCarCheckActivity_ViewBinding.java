/*
 * Connects the activity's fields to views in its layout and routes clicks to its onViewClicked.
 * The constructor looks up each view by id under a root view, casts it to the field's type and
 * stores it; for the three clickable views it also keeps the view and sets a debouncing click
 * listener. unbind reverses this by nulling every field and removing the listeners, and it may run
 * only once.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.thewholecarcheck;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.CustomViewPager;
import project.sirui.newsrapp.carrepairs.washcar.view.MoveView;
import project.sirui.newsrapp.inventorykeeper.myexpandableListView.myExpandableListView;

public class TheWholeCarCheckActivity_ViewBinding implements Unbinder {
    private TheWholeCarCheckActivity target;

    private View cjBackView;
    private View saveButtonView;
    private View addServiceView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    @UiThread
    public TheWholeCarCheckActivity_ViewBinding(TheWholeCarCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TheWholeCarCheckActivity_ViewBinding(final TheWholeCarCheckActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error built from this description if the id is absent,
        // instead of returning null.
        view = Utils.findRequiredView(source, R.id.cjBack, "field 'cjBack' and method 'onViewClicked'");
        target.cjBack = Utils.castView(view, R.id.cjBack, "field 'cjBack'", TextView.class);
        // The view is kept so that unbind can clear its listener later.
        cjBackView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, then
        // forwards the view to the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one call; a view of the wrong type
        // fails with the field name in the message.
        target.cjname = Utils.findRequiredViewAsType(source, R.id.cjname, "field 'cjname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onViewClicked'");
        target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", TextView.class);
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.finished = Utils.findRequiredViewAsType(source, R.id.finished, "field 'finished'", TextView.class);
        target.unfinished = Utils.findRequiredViewAsType(source, R.id.unfinished, "field 'unfinished'", TextView.class);
        target.rukusaomalist = Utils.findRequiredViewAsType(source, R.id.rukusaomalist, "field 'rukusaomalist'", myExpandableListView.class);
        target.yifuid = Utils.findRequiredViewAsType(source, R.id.yifuid, "field 'yifuid'", NestedScrollView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.addService, "field 'addService' and method 'onViewClicked'");
        target.addService = Utils.castView(view, R.id.addService, "field 'addService'", MoveView.class);
        addServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cgrlMain = Utils.findRequiredViewAsType(source, R.id.cgrl_main, "field 'cgrlMain'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TheWholeCarCheckActivity target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.cjBack = null;
        target.cjname = null;
        target.saveButton = null;
        target.finished = null;
        target.unfinished = null;
        target.rukusaomalist = null;
        target.yifuid = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.recyclerView = null;
        target.addService = null;
        target.cgrlMain = null;

        // Removing the listeners drops the anonymous classes that hold the final target reference,
        // so the views no longer keep the activity reachable.
        cjBackView.setOnClickListener(null);
        cjBackView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        addServiceView.setOnClickListener(null);
        addServiceView = null;
    }
}
