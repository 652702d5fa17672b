/*
 * Connects each widget field of the receipt adapter's ViewHolder to the view with the matching id
 * inside the row, and later releases them again. The constructor fills every field in one pass.
 * findRequiredView returns a plain View, while findRequiredViewAsType also casts to the named
 * widget class, and both throw with the quoted field description when the id is absent. unbind may
 * run only once: it drops the held target first, so a second call fails with IllegalStateException
 * instead of clearing the holder again.
 */
package project.sirui.newsrapp.bluetoothprinter.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.ExtensionListView;
import project.sirui.newsrapp.bluetoothprinter.view.AddAndSubtractButton;

/**
 * Provides unbinding from {@link PrintRecyclerViewReceiptAdapter.ViewHolder}.
 */
public class PrintRecyclerViewReceiptAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; kept only so unbind can clear the same object, and set to null
   * once unbind has run.
   */
  private PrintRecyclerViewReceiptAdapter.ViewHolder target;

  /**
   * source is the inflated row view that every id is searched under; all lookups run here, so a
   * layout lacking any of these ids or holding the wrong widget type fails at construction rather
   * than later in onBindViewHolder.
   */
  public PrintRecyclerViewReceiptAdapter$ViewHolder_ViewBinding(
      PrintRecyclerViewReceiptAdapter.ViewHolder target, View source) {
    this.target = target;

    // The company-name, template and local-printer entries stay plain Views because the adapter
    // reaches their inner select_content and select_content_more children with findViewById.
    target.companyName = Utils.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.selectTemplateLayout = Utils.findRequiredView(source, R.id.select_template_layout, "field 'selectTemplateLayout'");
    target.selectLocalPrinterContent = Utils.findRequiredView(source, R.id.select_local_printer_content, "field 'selectLocalPrinterContent'");
    // Page-range and paper-size radio buttons; the adapter reads their checked state when it
    // builds the print request and sets it when it restores saved defaults.
    target.printAllPage = Utils.findRequiredViewAsType(source, R.id.print_all_page, "field 'printAllPage'", RadioButton.class);
    target.printPartPage = Utils.findRequiredViewAsType(source, R.id.print_part_page, "field 'printPartPage'", RadioButton.class);
    target.allOfPaper = Utils.findRequiredViewAsType(source, R.id.all_of_paper, "field 'allOfPaper'", RadioButton.class);
    target.halfOfPaper = Utils.findRequiredViewAsType(source, R.id.half_of_paper, "field 'halfOfPaper'", RadioButton.class);
    target.thirdOfPaper = Utils.findRequiredViewAsType(source, R.id.third_of_paper, "field 'thirdOfPaper'", RadioButton.class);
    target.autoPaper = Utils.findRequiredViewAsType(source, R.id.auto_paper, "field 'autoPaper'", RadioButton.class);
    target.paperSizeArrowDown = Utils.findRequiredViewAsType(source, R.id.paper_size_arrow_down, "field 'paperSizeArrowDown'", ImageButton.class);
    target.printOtherArrow = Utils.findRequiredViewAsType(source, R.id.print_other_arrow, "field 'printOtherArrow'", ImageButton.class);
    target.hideOptionArrow = Utils.findRequiredViewAsType(source, R.id.hide_option_arrow, "field 'hideOptionArrow'", ImageButton.class);
    target.orderOptionArrow = Utils.findRequiredViewAsType(source, R.id.order_option_arrow, "field 'orderOptionArrow'", ImageButton.class);
    target.remotePrinterArrow = Utils.findRequiredViewAsType(source, R.id.remote_printer_arrow, "field 'remotePrinterArrow'", ImageButton.class);
    target.selectRegionArrow = Utils.findRequiredViewAsType(source, R.id.select_region_arrow, "field 'selectRegionArrow'", ImageButton.class);
    // Per-page title, blank rows, header, subtotal, footer and grid-line boxes, whose states go
    // straight into the request's PrintObj.
    target.titlePrint = Utils.findRequiredViewAsType(source, R.id.title_print, "field 'titlePrint'", CheckBox.class);
    target.printBlank = Utils.findRequiredViewAsType(source, R.id.print_blank, "field 'printBlank'", CheckBox.class);
    target.headerPrint = Utils.findRequiredViewAsType(source, R.id.header_print, "field 'headerPrint'", CheckBox.class);
    target.printCount = Utils.findRequiredViewAsType(source, R.id.print_count, "field 'printCount'", CheckBox.class);
    target.footerPrint = Utils.findRequiredViewAsType(source, R.id.footer_print, "field 'footerPrint'", CheckBox.class);
    target.printTableLine = Utils.findRequiredViewAsType(source, R.id.print_table_line, "field 'printTableLine'", CheckBox.class);
    target.paperSkipLength = Utils.findRequiredViewAsType(source, R.id.paper_skip_length, "field 'paperSkipLength'", EditText.class);
    target.whichRow = Utils.findRequiredViewAsType(source, R.id.which_row, "field 'whichRow'", EditText.class);
    target.paperSizeLayout = Utils.findRequiredViewAsType(source, R.id.paper_size_layout, "field 'paperSizeLayout'", LinearLayout.class);
    target.paperSizeFirstLayout = Utils.findRequiredViewAsType(source, R.id.paper_size_first_layout, "field 'paperSizeFirstLayout'", LinearLayout.class);
    target.paperSizeSecondLayout = Utils.findRequiredViewAsType(source, R.id.paper_size_second_layout, "field 'paperSizeSecondLayout'", LinearLayout.class);
    target.paperSkipLengthLayout = Utils.findRequiredViewAsType(source, R.id.paper_skip_length_layout, "field 'paperSkipLengthLayout'", LinearLayout.class);
    target.printOther = Utils.findRequiredViewAsType(source, R.id.print_other, "field 'printOther'", LinearLayout.class);
    target.companyNameLayout = Utils.findRequiredViewAsType(source, R.id.company_name_layout, "field 'companyNameLayout'", LinearLayout.class);
    target.selectOtherPrintOption = Utils.findRequiredViewAsType(source, R.id.select_other_print_option, "field 'selectOtherPrintOption'", LinearLayout.class);
    target.printOrderCheckBox = Utils.findRequiredViewAsType(source, R.id.print_order_check_box, "field 'printOrderCheckBox'", CheckBox.class);
    target.printPresentPartsCheckBox = Utils.findRequiredViewAsType(source, R.id.print_present_parts_check_box, "field 'printPresentPartsCheckBox'", CheckBox.class);
    target.selectLocalPrinterArrow = Utils.findRequiredViewAsType(source, R.id.select_local_printer_arrow, "field 'selectLocalPrinterArrow'", ImageButton.class);
    // selectRemotePrinterArrow is cast to LinearLayout, not ImageButton, so the view with this id
    // in the layout must be a LinearLayout or the cast check throws.
    target.selectRemotePrinterArrow = Utils.findRequiredViewAsType(source, R.id.select_remote_printer_arrow, "field 'selectRemotePrinterArrow'", LinearLayout.class);
    target.listViewRemotePrint = Utils.findRequiredViewAsType(source, R.id.list_view_remote_print, "field 'listViewRemotePrint'", ExtensionListView.class);
    target.listViewLine = Utils.findRequiredView(source, R.id.list_view_line, "field 'listViewLine'");
    target.selectRegionLayout = Utils.findRequiredViewAsType(source, R.id.select_region_layout, "field 'selectRegionLayout'", LinearLayout.class);
    // Field name and id differ here: selectRegionContent is bound to select_print_region_content.
    target.selectRegionContent = Utils.findRequiredViewAsType(source, R.id.select_print_region_content, "field 'selectRegionContent'", LinearLayout.class);
    // The three counter controls: start page, end page, and printPaperSize, which carries the copy
    // count.
    target.fromPage = Utils.findRequiredViewAsType(source, R.id.from_page, "field 'fromPage'", AddAndSubtractButton.class);
    target.toPage = Utils.findRequiredViewAsType(source, R.id.to_page, "field 'toPage'", AddAndSubtractButton.class);
    target.printPaperSize = Utils.findRequiredViewAsType(source, R.id.print_paper_size, "field 'printPaperSize'", AddAndSubtractButton.class);
    target.orderOptionHeader = Utils.findRequiredViewAsType(source, R.id.order_option_header, "field 'orderOptionHeader'", LinearLayout.class);
    target.orderOptionContentLayout = Utils.findRequiredViewAsType(source, R.id.order_option_content_layout, "field 'orderOptionContentLayout'", LinearLayout.class);
    target.hideOptionHeader = Utils.findRequiredViewAsType(source, R.id.hide_option_header, "field 'hideOptionHeader'", LinearLayout.class);
    target.hideOptionContentLayout = Utils.findRequiredViewAsType(source, R.id.hide_option_content_layout, "field 'hideOptionContentLayout'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    // Item wraps the whole form; the adapter hides it and shows noData when there is nothing to
    // display.
    target.Item = Utils.findRequiredViewAsType(source, R.id.Item, "field 'Item'", LinearLayout.class);
  }

  /**
   * Releases the holder's views so they are not kept alive through the holder after the row is
   * gone.
   */
  @Override
  public void unbind() {
    // The target is moved to a local and the field nulled before the fields are reset, so the
    // binding drops its reference first and any later unbind hits the check above.
    PrintRecyclerViewReceiptAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled; when a binding is added to or removed from the
    // constructor, this list must change with it.
    target.companyName = null;
    target.selectTemplateLayout = null;
    target.selectLocalPrinterContent = null;
    target.printAllPage = null;
    target.printPartPage = null;
    target.allOfPaper = null;
    target.halfOfPaper = null;
    target.thirdOfPaper = null;
    target.autoPaper = null;
    target.paperSizeArrowDown = null;
    target.printOtherArrow = null;
    target.hideOptionArrow = null;
    target.orderOptionArrow = null;
    target.remotePrinterArrow = null;
    target.selectRegionArrow = null;
    target.titlePrint = null;
    target.printBlank = null;
    target.headerPrint = null;
    target.printCount = null;
    target.footerPrint = null;
    target.printTableLine = null;
    target.paperSkipLength = null;
    target.whichRow = null;
    target.paperSizeLayout = null;
    target.paperSizeFirstLayout = null;
    target.paperSizeSecondLayout = null;
    target.paperSkipLengthLayout = null;
    target.printOther = null;
    target.companyNameLayout = null;
    target.selectOtherPrintOption = null;
    target.printOrderCheckBox = null;
    target.printPresentPartsCheckBox = null;
    target.selectLocalPrinterArrow = null;
    target.selectRemotePrinterArrow = null;
    target.listViewRemotePrint = null;
    target.listViewLine = null;
    target.selectRegionLayout = null;
    target.selectRegionContent = null;
    target.fromPage = null;
    target.toPage = null;
    target.printPaperSize = null;
    target.orderOptionHeader = null;
    target.orderOptionContentLayout = null;
    target.hideOptionHeader = null;
    target.hideOptionContentLayout = null;
    target.noData = null;
    target.Item = null;
  }
}
