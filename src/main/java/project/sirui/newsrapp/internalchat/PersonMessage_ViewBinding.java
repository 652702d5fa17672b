/*
 * Binds PersonMessage's views by id and routes clicks on four of them to onViewClicked, then
 * undoes this in unbind. The constructor finds each required view under the given root, casts it
 * to its field type, and keeps the four clickable views so their listeners can be cleared later.
 * unbind nulls the target's view fields and those listeners, and throws on a second call.
 */
package project.sirui.newsrapp.internalchat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class PersonMessage_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null target is how a repeated unbind is detected.
     */
    private PersonMessage target;

    /**
     * The cjback view, kept only to clear its listener in unbind.
     */
    private View view7f0802c7;

    /**
     * The callPhone view, kept to clear its listener.
     */
    private View view7f0801f3;

    /**
     * The copy view, kept to clear its listener.
     */
    private View view7f080327;

    /**
     * The sendMessage view, kept to clear its listener.
     */
    private View view7f080a18;

    public PersonMessage_ViewBinding(PersonMessage target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PersonMessage_ViewBinding(final PersonMessage target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.cjback, "field 'cjback' and method 'onViewClicked'");
        target.cjback = Utils.castView(view, R.id.cjback, "field 'cjback'", TextView.class);
        view7f0802c7 = view;
        // DebouncingOnClickListener drops repeat clicks in quick succession before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and cast in one step and are not kept here.
        target.cjname = Utils.findRequiredViewAsType(source, R.id.cjname, "field 'cjname'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
        view = Utils.findRequiredView(source, R.id.callPhone, "field 'callPhone' and method 'onViewClicked'");
        target.callPhone = Utils.castView(view, R.id.callPhone, "field 'callPhone'", LinearLayout.class);
        view7f0801f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'");
        target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
        view7f080327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sendMessage, "field 'sendMessage' and method 'onViewClicked'");
        target.sendMessage = Utils.castView(view, R.id.sendMessage, "field 'sendMessage'", TextView.class);
        view7f080a18 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cgrlMain = Utils.findRequiredViewAsType(source, R.id.cgrl_main, "field 'cgrlMain'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PersonMessage target = this.target;
        // Reading target first and nulling it keeps the fields below reachable while blocking a
        // second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cjback = null;
        target.cjname = null;
        target.name = null;
        target.company = null;
        target.callPhone = null;
        target.copy = null;
        target.phone = null;
        target.weixin = null;
        target.sendMessage = null;
        target.cgrlMain = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener classes.
        view7f0802c7.setOnClickListener(null);
        view7f0802c7 = null;
        view7f0801f3.setOnClickListener(null);
        view7f0801f3 = null;
        view7f080327.setOnClickListener(null);
        view7f080327 = null;
        view7f080a18.setOnClickListener(null);
        view7f080a18 = null;
    }
}
