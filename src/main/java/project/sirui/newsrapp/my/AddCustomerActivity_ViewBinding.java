/*
 * Connects AddCustomerActivity's view fields to the views with matching ids under a root view, and
 * sends clicks on the save, title and customer-type-button views to the activity's onViewClicked
 * through debouncing listeners. The one-argument constructor uses the activity window's decor view
 * as that root, so it only works after the content view has been set. unbind reverses the work: it
 * nulls every field, detaches the three click listeners, and throws IllegalStateException if it is
 * called a second time.
 */
package project.sirui.newsrapp.my;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.searchparts.view.SwitchButton;

public class AddCustomerActivity_ViewBinding implements Unbinder{
    /**
     * The bound activity. unbind sets this to null, and a null value is how a repeated unbind is
     * detected.
     */
    private AddCustomerActivity target;

    /**
     * This field and the two after it keep the clickable views only so that unbind can remove
     * their click listeners later.
     */
    private View view7f0809bd;

    private View view7f080b0e;

    private View view7f080353;

    /**
     * Every lookup below is a required one, so each id must exist inside the window's decor view
     * when this runs.
     */
    public AddCustomerActivity_ViewBinding(AddCustomerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddCustomerActivity_ViewBinding(final AddCustomerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is missing, and castView then
        // checks that the view is a TextView. The view is found first and cast second because the
        // same view also needs a click listener.
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
        view7f0809bd = view;
        // ButterKnife's debouncing listener ignores extra clicks that arrive before the previous
        // click has been posted back, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in a single findRequiredViewAsType
        // call.
        target.customerNameText = Utils.findRequiredViewAsType(source, R.id.customer_name_text, "field 'customerNameText'", TextView.class);
        target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", AutoCompleteTextView.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
        target.whichConglomerate = Utils.findRequiredViewAsType(source, R.id.which_conglomerate, "field 'whichConglomerate'", AutoCompleteTextView.class);
        target.customerType = Utils.findRequiredViewAsType(source, R.id.customer_type, "field 'customerType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
        target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
        view7f080b0e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.whichConglomerateText = Utils.findRequiredViewAsType(source, R.id.which_conglomerate_text, "field 'whichConglomerateText'", TextView.class);
        target.mainContacts = Utils.findRequiredViewAsType(source, R.id.main_contacts, "field 'mainContacts'", AutoCompleteTextView.class);
        target.contactsPhone = Utils.findRequiredViewAsType(source, R.id.contacts_phone, "field 'contactsPhone'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.customer_type_button, "field 'customerTypeButton' and method 'onViewClicked'");
        target.customerTypeButton = Utils.castView(view, R.id.customer_type_button, "field 'customerTypeButton'", ImageButton.class);
        view7f080353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying the target to a local lets the field be cleared first, so a second unbind throws
        // even though the first one is still running.
        AddCustomerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.save = null;
        target.customerNameText = null;
        target.customerName = null;
        target.switchButton = null;
        target.whichConglomerate = null;
        target.customerType = null;
        target.title = null;
        target.whichConglomerateText = null;
        target.mainContacts = null;
        target.contactsPhone = null;
        target.customerTypeButton = null;

        // After the listeners are removed, the view references are dropped so the binding no
        // longer holds any views.
        this.view7f0809bd.setOnClickListener(null);
        view7f0809bd = null;
        view7f080b0e.setOnClickListener(null);
        view7f080b0e = null;
        view7f080353.setOnClickListener(null);
        view7f080353 = null;
    }
}
