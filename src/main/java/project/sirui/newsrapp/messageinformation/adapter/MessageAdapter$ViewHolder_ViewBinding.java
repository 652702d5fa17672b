/*
 * Binds and releases the view fields of MessageAdapter.ViewHolder. The constructor looks up each
 * view in the row by id, checks its class and stores it on the holder; unbind sets those fields
 * back to null. Utils.findRequiredViewAsType fails when an id is missing or the view has another
 * class, and the quoted field name is used in that error. unbind may be called only once.
 */
package project.sirui.newsrapp.messageinformation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private MessageAdapter.ViewHolder target;

    @UiThread
    public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each id must exist in the row view passed as source, or the lookup fails naming the
        // quoted field.
        target.orderTypeName = Utils.findRequiredViewAsType(source, R.id.order_bill_type_name, "field 'orderTypeName'", TextView.class);
        target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
        target.orderOperator = Utils.findRequiredViewAsType(source, R.id.order_operator, "field 'orderOperator'", TextView.class);
        target.orderContent = Utils.findRequiredViewAsType(source, R.id.order_content, "field 'orderContent'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.iconOutinventory = Utils.findRequiredViewAsType(source, R.id.icon_outinventory, "field 'iconOutinventory'", ImageView.class);
        target.iconIninventory = Utils.findRequiredViewAsType(source, R.id.icon_ininventory, "field 'iconIninventory'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the holder reachable while the field is cleared, so a second call
        // sees null and throws.
        MessageAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the holder's references to the row's views.
        target.orderTypeName = null;
        target.orderNumber = null;
        target.orderOperator = null;
        target.orderContent = null;
        target.orderTime = null;
        target.layout = null;
        target.iconOutinventory = null;
        target.iconIninventory = null;
    }
}
