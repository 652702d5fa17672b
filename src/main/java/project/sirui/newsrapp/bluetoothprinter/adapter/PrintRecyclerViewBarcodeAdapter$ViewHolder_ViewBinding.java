/*
 * Binds the holder's view fields to views looked up by id in a row's layout, and clears them again
 * on unbind. The constructor finds each required view in the source view and casts it where a type
 * is given. It keeps the holder so that unbind can null the same fields later. unbind may run only
 * once per instance, because a second call finds the stored holder already cleared and throws.
 */
package project.sirui.newsrapp.bluetoothprinter.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.ExtensionListView;

public class PrintRecyclerViewBarcodeAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. The constructor sets it and unbind clears it, and its null state is how
     * a repeated unbind is detected.
     */
    private PrintRecyclerViewBarcodeAdapter.ViewHolder target;

    public PrintRecyclerViewBarcodeAdapter$ViewHolder_ViewBinding(PrintRecyclerViewBarcodeAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent from source, and the
        // typed variants also check the view's class before assigning.
        target.selectBlueToothCheckbox = Utils.findRequiredViewAsType(source, R.id.select_blue_tooth_checkbox, "field 'selectBlueToothCheckbox'", CheckBox.class);
        target.selectRemoteCheckbox = Utils.findRequiredViewAsType(source, R.id.select_remote_checkbox, "field 'selectRemoteCheckbox'", CheckBox.class);
        target.bluePrinterArrow = Utils.findRequiredViewAsType(source, R.id.blue_printer_arrow, "field 'bluePrinterArrow'", ImageButton.class);
        target.pcTemplateLayout = Utils.findRequiredViewAsType(source, R.id.pc_template_layout, "field 'pcTemplateLayout'", LinearLayout.class);
        target.bluePrinterLayout = Utils.findRequiredViewAsType(source, R.id.blue_printer_layout, "field 'bluePrinterLayout'", LinearLayout.class);
        target.blueTemplateLayout = Utils.findRequiredViewAsType(source, R.id.blue_template_layout, "field 'blueTemplateLayout'", LinearLayout.class);
        target.labelNumberLayout = Utils.findRequiredViewAsType(source, R.id.label_number_layout, "field 'labelNumberLayout'", LinearLayout.class);
        target.labelNumber = Utils.findRequiredViewAsType(source, R.id.label_number, "field 'labelNumber'", EditText.class);
        // These three stay plain View fields; the holder's own constructor then finds the content
        // text and arrow views nested inside each of them.
        target.selectBlueTooth = Utils.findRequiredView(source, R.id.select_blue_tooth, "field 'selectBlueTooth'");
        target.blueSelectTemplateLayout = Utils.findRequiredView(source, R.id.blue_select_template_layout, "field 'blueSelectTemplateLayout'");
        target.selectTemplate = Utils.findRequiredView(source, R.id.select_template, "field 'selectTemplate'");
        target.remotePrinterArrow = Utils.findRequiredViewAsType(source, R.id.remote_printer_arrow, "field 'remotePrinterArrow'", ImageButton.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ExtensionListView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
        target.goodsWareSelector = Utils.findRequiredViewAsType(source, R.id.goods_ware_selector, "field 'goodsWareSelector'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and nulled before the views are cleared, so a second
        // unbind hits the exception instead of clearing an already released holder.
        PrintRecyclerViewBarcodeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the inflated views be collected even while the holder
        // object itself is still reachable.
        target.selectBlueToothCheckbox = null;
        target.selectRemoteCheckbox = null;
        target.bluePrinterArrow = null;
        target.pcTemplateLayout = null;
        target.bluePrinterLayout = null;
        target.blueTemplateLayout = null;
        target.labelNumberLayout = null;
        target.labelNumber = null;
        target.selectBlueTooth = null;
        target.blueSelectTemplateLayout = null;
        target.selectTemplate = null;
        target.remotePrinterArrow = null;
        target.listView = null;
        target.noData = null;
        target.goodsWareSelector = null;
    }
}
