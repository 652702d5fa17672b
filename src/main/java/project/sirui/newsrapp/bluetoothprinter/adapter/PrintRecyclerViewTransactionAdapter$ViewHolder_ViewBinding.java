/*
 * Binds a PrintRecyclerViewTransactionAdapter.ViewHolder to its views. The constructor looks up
 * each required view in the item layout and stores it in the holder's matching field, and unbind()
 * later releases them. The two must run in that order and once each: unbind clears the stored
 * target, so a second call throws.
 */
package project.sirui.newsrapp.bluetoothprinter.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.ExtensionListView;
import project.sirui.newsrapp.bluetoothprinter.view.AddAndSubtractButton;

public class PrintRecyclerViewTransactionAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. The constructor sets it and unbind clears it, and that cleared value is
     * how a repeated unbind is detected.
     */
    private PrintRecyclerViewTransactionAdapter.ViewHolder target;

    public PrintRecyclerViewTransactionAdapter$ViewHolder_ViewBinding(PrintRecyclerViewTransactionAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, when the id is not found under source or
        // the view is not of the given class. A layout change therefore fails at bind time instead
        // of leaving a null for later.
        target.selectRemoteCheckbox = Utils.findRequiredViewAsType(source, R.id.select_remote_checkbox, "field 'selectRemoteCheckbox'", CheckBox.class);
        target.selectBlueToothCheckbox = Utils.findRequiredViewAsType(source, R.id.select_blue_tooth_checkbox, "field 'selectBlueToothCheckbox'", CheckBox.class);
        target.remotePrinterArrow = Utils.findRequiredViewAsType(source, R.id.remote_printer_arrow, "field 'remotePrinterArrow'", ImageButton.class);
        target.bluePrinterArrow = Utils.findRequiredViewAsType(source, R.id.blue_printer_arrow, "field 'bluePrinterArrow'", ImageButton.class);
        target.bluePrinterLayout = Utils.findRequiredViewAsType(source, R.id.blue_printer_layout, "field 'bluePrinterLayout'", LinearLayout.class);
        target.blueTemplateLayout = Utils.findRequiredViewAsType(source, R.id.blue_template_layout, "field 'blueTemplateLayout'", LinearLayout.class);
        target.pcTemplateLayout = Utils.findRequiredViewAsType(source, R.id.pc_template_layout, "field 'pcTemplateLayout'", LinearLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ExtensionListView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
        target.labelNumber = Utils.findRequiredViewAsType(source, R.id.label_number, "field 'labelNumber'", AddAndSubtractButton.class);
        target.labelNumberLayout = Utils.findRequiredViewAsType(source, R.id.label_number_layout, "field 'labelNumberLayout'", LinearLayout.class);
        // These three stay plain Views because they are containers. The holder's constructor looks
        // up their inner select_content and select_content_more children itself.
        target.selectTemplateLayout = Utils.findRequiredView(source, R.id.select_template_layout, "field 'selectTemplateLayout'");
        target.selectBlueToothLayout = Utils.findRequiredView(source, R.id.select_blue_tooth, "field 'selectBlueToothLayout'");
        target.blueSelectTemplateLayout = Utils.findRequiredView(source, R.id.blue_select_template_layout, "field 'blueSelectTemplateLayout'");
    }

    @Override
    public void unbind() {
        PrintRecyclerViewTransactionAdapter.ViewHolder target = this.target;
        // Guards against unbinding twice; the target reference is dropped right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set back to null so the holder no longer refers to the views.
        target.selectRemoteCheckbox = null;
        target.selectBlueToothCheckbox = null;
        target.remotePrinterArrow = null;
        target.bluePrinterArrow = null;
        target.bluePrinterLayout = null;
        target.blueTemplateLayout = null;
        target.pcTemplateLayout = null;
        target.listView = null;
        target.noData = null;
        target.labelNumber = null;
        target.labelNumberLayout = null;
        target.selectTemplateLayout = null;
        target.selectBlueToothLayout = null;
        target.blueSelectTemplateLayout = null;
    }
}
