/*
 * Connects the fields of PrintRepairActivity to the views under a root view. Each field is looked
 * up by id, cast to its declared widget type and assigned. If a view is missing or has the wrong
 * type, the lookup fails with an exception that quotes the description string. The back and print
 * views also get debouncing click listeners that forward to target.onViewClicked. Those two views
 * are kept in fields so that unbind can detach their listeners. unbind then nulls every view field
 * on the activity, and it can run only once.
 */
package project.sirui.newsrapp.bluetoothprinter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.ExtensionListView;
import project.sirui.newsrapp.bluetoothprinter.view.AddAndSubtractButton;

/**
 * Holds the activity until unbind. unbind also uses it as a one-shot flag: a null value means the
 * bindings are already cleared.
 */
public class PrintRepairActivity_ViewBinding implements Unbinder {
    private PrintRepairActivity target;

    /**
     * Keeps the back view so unbind can remove its click listener after the activity's own back
     * field has been nulled.
     */
    private View view7f080131;
    /**
     * Keeps the print view for the same reason, so its listener can be detached during unbind.
     */
    private View view7f08085e;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window. The content view must already be set, or each required lookup fails.
     */
    public PrintRepairActivity_ViewBinding(PrintRepairActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrintRepairActivity_ViewBinding(final PrintRepairActivity target, View source) {
        this.target = target;

        View view;
        // Fetched as a plain View first because the same object is used twice: once for the typed
        // field cast and once for listener registration.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
        view7f080131 = view;
        // The debouncing listener collapses rapid repeated taps into a single doClick call, so
        // onViewClicked is not re-entered by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Back and print forward to the same method, so onViewClicked has to branch on the
                // clicked view's id to tell them apart.
                target.onViewClicked(clickedView);
            }
        });
        // For fields with no click handler, lookup and cast happen in one call. A wrong widget
        // type at this id throws here, not later at first use.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.print, "field 'print' and method 'onViewClicked'");
        target.print = Utils.castView(view, R.id.print, "field 'print'", TextView.class);
        view7f08085e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        // Each radio button is bound as its own field, and the group is bound separately below.
        // Code can therefore read a button's checked state directly or go through the group.
        target.allOfPaper = Utils.findRequiredViewAsType(source, R.id.all_of_paper, "field 'allOfPaper'", RadioButton.class);
        target.halfOfPaper = Utils.findRequiredViewAsType(source, R.id.half_of_paper, "field 'halfOfPaper'", RadioButton.class);
        target.thirdOfPaper = Utils.findRequiredViewAsType(source, R.id.third_of_paper, "field 'thirdOfPaper'", RadioButton.class);
        target.noAutoPaper = Utils.findRequiredViewAsType(source, R.id.no_auto_paper, "field 'noAutoPaper'", RadioButton.class);
        target.autoPaper = Utils.findRequiredViewAsType(source, R.id.auto_paper, "field 'autoPaper'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        // Arrow buttons and the layouts they sit beside are separate fields. Toggling a section
        // means the activity changes both.
        target.paperSizeArrowDown = Utils.findRequiredViewAsType(source, R.id.paper_size_arrow_down, "field 'paperSizeArrowDown'", ImageButton.class);
        target.titlePrint = Utils.findRequiredViewAsType(source, R.id.title_print, "field 'titlePrint'", CheckBox.class);
        target.printBlank = Utils.findRequiredViewAsType(source, R.id.print_blank, "field 'printBlank'", CheckBox.class);
        target.paperSizeFirstLayout = Utils.findRequiredViewAsType(source, R.id.paper_size_first_layout, "field 'paperSizeFirstLayout'", LinearLayout.class);
        target.paperSkipLength = Utils.findRequiredViewAsType(source, R.id.paper_skip_length, "field 'paperSkipLength'", EditText.class);
        target.paperSkipLengthLayout = Utils.findRequiredViewAsType(source, R.id.paper_skip_length_layout, "field 'paperSkipLengthLayout'", LinearLayout.class);
        target.headerPrint = Utils.findRequiredViewAsType(source, R.id.header_print, "field 'headerPrint'", CheckBox.class);
        target.paperSizeSecondLayout = Utils.findRequiredViewAsType(source, R.id.paper_size_second_layout, "field 'paperSizeSecondLayout'", LinearLayout.class);
        target.footerPrint = Utils.findRequiredViewAsType(source, R.id.footer_print, "field 'footerPrint'", CheckBox.class);
        target.printTableLine = Utils.findRequiredViewAsType(source, R.id.print_table_line, "field 'printTableLine'", CheckBox.class);
        target.paperSizeLayout = Utils.findRequiredViewAsType(source, R.id.paper_size_layout, "field 'paperSizeLayout'", LinearLayout.class);
        target.printOtherArrow = Utils.findRequiredViewAsType(source, R.id.print_other_arrow, "field 'printOtherArrow'", ImageButton.class);
        target.printOther = Utils.findRequiredViewAsType(source, R.id.print_other, "field 'printOther'", LinearLayout.class);
        target.companyNameLayout = Utils.findRequiredViewAsType(source, R.id.company_name_layout, "field 'companyNameLayout'", LinearLayout.class);
        target.localCheckBox = Utils.findRequiredViewAsType(source, R.id.local_check_box, "field 'localCheckBox'", TextView.class);
        target.selectContent = Utils.findRequiredViewAsType(source, R.id.select_content, "field 'selectContent'", TextView.class);
        target.selectContentMore = Utils.findRequiredViewAsType(source, R.id.select_content_more, "field 'selectContentMore'", ImageView.class);
        target.remotePrinterArrow = Utils.findRequiredViewAsType(source, R.id.remote_printer_arrow, "field 'remotePrinterArrow'", ImageButton.class);
        target.selectRemotePrinterArrow = Utils.findRequiredViewAsType(source, R.id.select_remote_printer_arrow, "field 'selectRemotePrinterArrow'", LinearLayout.class);
        // Typed as the project's ExtensionListView, so the view at this id in the layout must be
        // that class or a subclass.
        target.listViewRemotePrint = Utils.findRequiredViewAsType(source, R.id.list_view_remote_print, "field 'listViewRemotePrint'", ExtensionListView.class);
        // Bound without a cast, so any widget type at this id is accepted and the field is used as
        // a plain View.
        target.listViewLine = Utils.findRequiredView(source, R.id.list_view_line, "field 'listViewLine'");
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
        target.selectRegionArrow = Utils.findRequiredViewAsType(source, R.id.select_region_arrow, "field 'selectRegionArrow'", ImageButton.class);
        target.selectRegionLayout = Utils.findRequiredViewAsType(source, R.id.select_region_layout, "field 'selectRegionLayout'", LinearLayout.class);
        target.printAllPage = Utils.findRequiredViewAsType(source, R.id.print_all_page, "field 'printAllPage'", RadioButton.class);
        target.printPartPage = Utils.findRequiredViewAsType(source, R.id.print_part_page, "field 'printPartPage'", RadioButton.class);
        // The page-range and paper-size inputs are custom AddAndSubtractButton views. Swapping
        // them for a standard widget in the layout would make this cast throw.
        target.fromPage = Utils.findRequiredViewAsType(source, R.id.from_page, "field 'fromPage'", AddAndSubtractButton.class);
        target.toPage = Utils.findRequiredViewAsType(source, R.id.to_page, "field 'toPage'", AddAndSubtractButton.class);
        target.printPaperSize = Utils.findRequiredViewAsType(source, R.id.print_paper_size, "field 'printPaperSize'", AddAndSubtractButton.class);
        target.selectPrintRegionContent = Utils.findRequiredViewAsType(source, R.id.select_print_region_content, "field 'selectPrintRegionContent'", LinearLayout.class);
        // Like listViewLine, company_name and select_blue_tooth are bound as untyped Views.
        target.companyName = Utils.findRequiredView(source, R.id.company_name, "field 'companyName'");
        target.selectBlueTooth = Utils.findRequiredView(source, R.id.select_blue_tooth, "field 'selectBlueTooth'");
        target.maintenanceJS = Utils.findRequiredViewAsType(source, R.id.maintenance_js, "field 'maintenanceJS'", CheckBox.class);
        target.projectSelectContentMore = Utils.findRequiredViewAsType(source, R.id.project_select_content_more, "field 'projectSelectContentMore'", ImageView.class);
        target.projectSelectContent = Utils.findRequiredViewAsType(source, R.id.project_select_content, "field 'projectSelectContent'", TextView.class);
        target.projectStatusLayout = Utils.findRequiredViewAsType(source, R.id.project_status_layout, "field 'projectStatusLayout'", LinearLayout.class);
        target.printFormatArrowLayout = Utils.findRequiredViewAsType(source, R.id.print_format_arrow_layout, "field 'printFormatArrowLayout'", LinearLayout.class);
        target.printFormatArrow = Utils.findRequiredViewAsType(source, R.id.print_format_arrow, "field 'printFormatArrow'", LinearLayout.class);
        target.printFormatContent = Utils.findRequiredViewAsType(source, R.id.print_format_content, "field 'printFormatContent'", LinearLayout.class);
        target.mainManProjectLayout = Utils.findRequiredViewAsType(source, R.id.main_man_project_layout, "field 'mainManProjectLayout'", LinearLayout.class);
        target.printFormat1 = Utils.findRequiredViewAsType(source, R.id.print_format1, "field 'printFormat1'", RadioButton.class);
        target.printFormat2 = Utils.findRequiredViewAsType(source, R.id.print_format2, "field 'printFormat2'", RadioButton.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
        // The field name listView does not match its id, dispatch_project_list_view. Renaming
        // either one requires editing this line by hand.
        target.listView = Utils.findRequiredViewAsType(source, R.id.dispatch_project_list_view, "field 'listView'", ListView.class);
        target.mainRepairManLayout = Utils.findRequiredViewAsType(source, R.id.main_repair_man_layout, "field 'mainRepairManLayout'", LinearLayout.class);
        target.dispatchProjectLayout = Utils.findRequiredViewAsType(source, R.id.dispatch_project_layout, "field 'dispatchProjectLayout'", LinearLayout.class);
        target.checkAllMan = Utils.findRequiredViewAsType(source, R.id.check_all_man, "field 'checkAllMan'", CheckBox.class);
        // The underscore field names match the activity's fields exactly. The description strings
        // repeat them only for error messages.
        target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
        target.ll_select_template = Utils.findRequiredViewAsType(source, R.id.ll_select_template, "field 'll_select_template'", LinearLayout.class);
        target.tv_select_template = Utils.findRequiredViewAsType(source, R.id.tv_select_template, "field 'tv_select_template'", TextView.class);
        target.ll_pager_size = Utils.findRequiredViewAsType(source, R.id.ll_pager_size, "field 'll_pager_size'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before the member is nulled, so the field clearing
        // below still has the activity to work on.
        PrintRepairActivity target = this.target;
        // Makes unbind one-shot. A second call finds target already null and throws instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here. A binding added to the
        // constructor needs a matching line in this list.
        target.back = null;
        target.title = null;
        target.print = null;
        target.name = null;
        target.allOfPaper = null;
        target.halfOfPaper = null;
        target.thirdOfPaper = null;
        target.noAutoPaper = null;
        target.autoPaper = null;
        target.radioGroup = null;
        target.paperSizeArrowDown = null;
        target.titlePrint = null;
        target.printBlank = null;
        target.paperSizeFirstLayout = null;
        target.paperSkipLength = null;
        target.paperSkipLengthLayout = null;
        target.headerPrint = null;
        target.paperSizeSecondLayout = null;
        target.footerPrint = null;
        target.printTableLine = null;
        target.paperSizeLayout = null;
        target.printOtherArrow = null;
        target.printOther = null;
        target.companyNameLayout = null;
        target.localCheckBox = null;
        target.selectContent = null;
        target.selectContentMore = null;
        target.remotePrinterArrow = null;
        target.selectRemotePrinterArrow = null;
        target.listViewRemotePrint = null;
        target.listViewLine = null;
        target.noData = null;
        target.selectRegionArrow = null;
        target.selectRegionLayout = null;
        target.printAllPage = null;
        target.printPartPage = null;
        target.fromPage = null;
        target.toPage = null;
        target.printPaperSize = null;
        target.selectPrintRegionContent = null;
        target.companyName = null;
        target.selectBlueTooth = null;
        target.maintenanceJS = null;
        target.projectSelectContentMore = null;
        target.projectSelectContent = null;
        target.projectStatusLayout = null;
        target.printFormatArrowLayout = null;
        target.printFormatArrow = null;
        target.printFormatContent = null;
        target.mainManProjectLayout = null;
        target.printFormat1 = null;
        target.printFormat2 = null;
        target.gridView = null;
        target.listView = null;
        target.mainRepairManLayout = null;
        target.dispatchProjectLayout = null;
        target.checkAllMan = null;
        target.ll_name = null;
        target.tab_layout = null;
        target.ll_select_template = null;
        target.tv_select_template = null;
        target.ll_pager_size = null;

        // Listeners are removed through the kept view fields rather than through target, because
        // the target's own back and print fields were just set to null.
        view7f080131.setOnClickListener(null);
        view7f080131 = null;
        view7f08085e.setOnClickListener(null);
        view7f08085e = null;
    }
}
