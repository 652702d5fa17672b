/*
 * Lets the user set up a print job for one repair-related document and send it to server-side
 * network printers, and separately connect a bonded Bluetooth printer. onCreate binds views, wires
 * listeners and sets defaults. Each onResume re-reads the PrintJumpBean extra, reshapes the screen
 * for its type, then fetches templates, the printer list and the B017 parameter; the printer
 * response restores the settings last saved for the effective type. Printing builds one JSON job
 * in getBarcodeJson, encrypts it and posts it to NetPrint, and every response stores that JSON
 * again under formatType().
 */
package project.sirui.newsrapp.bluetoothprinter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android_print_sdk.PrinterType;
import com.android_print_sdk.bluetooth.BluetoothPrinter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.ExtensionListView;
import project.sirui.newsrapp.bluetoothprinter.adapter.PrintRepairGridAdapter;
import project.sirui.newsrapp.bluetoothprinter.adapter.PrintRepairListAdapter;
import project.sirui.newsrapp.bluetoothprinter.bean.JobPrintInfoBean;
import project.sirui.newsrapp.bluetoothprinter.bean.NetPrinterBean;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintReceiptBean;
import project.sirui.newsrapp.bluetoothprinter.bean.ReceiptDefaultBean;
import project.sirui.newsrapp.bluetoothprinter.view.AddAndSubtractButton;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.OfferAndTurnToRepair;
import project.sirui.newsrapp.carrepairs.washcar.dialog.BaseRecycleDialog;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView2;
import project.sirui.newsrapp.inventorykeeper.outputstorage.RequestOutPutStorage;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.BarcodeRemoteAdapter;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.GsonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Print settings live only in the widgets: getBarcodeJson reads them directly, so whatever a
 * listener or setLastData leaves checked is what gets sent and saved.
 */
public class PrintRepairActivity extends BaseActivity {
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.list_view_remote_print)
    ExtensionListView listViewRemotePrint;
    @BindView(R.id.select_remote_printer_arrow)
    LinearLayout selectRemotePrinterArrow;
    @BindView(R.id.list_view_line)
    View listViewLine;
    @BindView(R.id.print)
    TextView print;
    private BarcodeRemoteAdapter adapter;
    @BindView(R.id.remote_printer_arrow)
    ImageButton remotePrinterArrow;
    @BindView(R.id.select_content)
    TextView selectContent;
    @BindView(R.id.select_blue_tooth)
    View selectBlueTooth;
    @BindView(R.id.auto_paper)
    RadioButton autoPaper;
    @BindView(R.id.from_page)
    AddAndSubtractButton fromPage;
    @BindView(R.id.to_page)
    AddAndSubtractButton toPage;
    @BindView(R.id.print_table_line)
    CheckBox printTableLine;
    @BindView(R.id.print_paper_size)
    AddAndSubtractButton printPaperSize;
    @BindView(R.id.print_all_page)
    RadioButton printAllPage;
    @BindView(R.id.print_part_page)
    RadioButton printPartPage;
    @BindView(R.id.select_region_arrow)
    ImageButton selectRegionArrow;
    @BindView(R.id.select_region_layout)
    LinearLayout selectRegionLayout;
    @BindView(R.id.select_print_region_content)
    LinearLayout selectPrintRegionContent;
    @BindView(R.id.company_name)
    View companyName;
    @BindView(R.id.company_name_layout)
    LinearLayout companyNameLayout;
    @BindView(R.id.local_check_box)
    TextView localCheckBox;
    @BindView(R.id.print_other)
    LinearLayout printOther;
    @BindView(R.id.paper_size_arrow_down)
    ImageButton paperSizeArrowDown;
    @BindView(R.id.paper_size_first_layout)
    LinearLayout paperSizeFirstLayout;
    @BindView(R.id.paper_size_second_layout)
    LinearLayout paperSizeSecondLayout;
    @BindView(R.id.paper_size_layout)
    LinearLayout paperSizeLayout;
    @BindView(R.id.print_other_arrow)
    ImageButton printOtherArrow;
    @BindView(R.id.all_of_paper)
    RadioButton allOfPaper;
    @BindView(R.id.half_of_paper)
    RadioButton halfOfPaper;
    @BindView(R.id.third_of_paper)
    RadioButton thirdOfPaper;
    @BindView(R.id.no_auto_paper)
    RadioButton noAutoPaper;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.select_content_more)
    ImageView selectContentMore;
    @BindView(R.id.maintenance_js)
    CheckBox maintenanceJS;
    @BindView(R.id.check_all_man)
    CheckBox checkAllMan;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.main_man_project_layout)
    LinearLayout mainManProjectLayout;
    @BindView(R.id.main_repair_man_layout)
    LinearLayout mainRepairManLayout;
    @BindView(R.id.dispatch_project_list_view)
    ListView listView;
    @BindView(R.id.dispatch_project_layout)
    LinearLayout dispatchProjectLayout;
    @BindView(R.id.project_status_layout)
    LinearLayout projectStatusLayout;
    @BindView(R.id.project_select_content_more)
    ImageView projectSelectContentMore;
    @BindView(R.id.project_select_content)
    TextView projectSelectContent;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.print_format1)
    RadioButton printFormat1;
    @BindView(R.id.print_format2)
    RadioButton printFormat2;
    @BindView(R.id.print_format_arrow)
    LinearLayout printFormatArrow;
    @BindView(R.id.print_format_arrow_layout)
    LinearLayout printFormatArrowLayout;
    @BindView(R.id.print_format_content)
    LinearLayout printFormatContent;
    /**
     * Template list from GetRptTemplate. It is null until that response arrives and is reset to
     * null before every new request, which makes showTemplateDialog do nothing in the meantime.
     */
    private PrintReceiptBean mPrintReceiptBean;
    /**
     * Launch data from the PrintData extra; getBarcodeJson reads its purchase ID and quantity
     * without a null check, so it must be set before a job is built.
     */
    private PrintJumpBean printJumpBean;
    private String repairNo;
    /**
     * Document type from the launch data. The maintenanceJS checkbox can switch it between
     * MaintenanceOrder and MaintenanceOrderJS, and formatType() may map it further by the selected
     * tab.
     */
    private String type;
    /**
     * Remote printers from the last GetNetPrinter response, null before it. Its selection flags
     * are the source of truth; the adapter only ever receives copies made by getNetPrinterData.
     */
    private List<NetPrinterBean> list;
    private TextView selectCompanyName;
    /**
     * Choices for the company-name field. An entry's index is the PrintCorpForShort code sent to
     * the server and read back by setLastData.
     */
    private String[] listCompany = new String[]{"公司名称", "公司简称", "公司注册名称", "公司英文名称"};
    @BindView(R.id.print_blank)
    CheckBox printBlank;
    @BindView(R.id.header_print)
    CheckBox headerPrint;
    @BindView(R.id.title_print)
    CheckBox titlePrint;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Rebuilt each time the picker opens. Each entry is the device name, four spaces, then its
     * address, and the picker callback relies on that layout to cut the address back out.
     */
    private List<String> blueToothDevices;
    /**
     * Updated by bHandler from connection status messages.
     */
    private boolean isConnected = false;
    /**
     * Holds the whole picker entry, device name included, not only the address that is connected
     * to.
     */
    private String address;
    private TextView blueToothContent;
    /**
     * Current Bluetooth printer; replaced when a bonded device is picked and closed in onDestroy
     * if still connected.
     */
    private BluetoothPrinter bPrinter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_repair);
        ButterKnife.bind(this);

        // The company selector is an included layout, so its label and arrow are looked up inside
        // it. The first choice is the default until setLastData restores a saved one.
        selectCompanyName = (TextView) companyName.findViewById(R.id.select_content);
        selectCompanyName.setText(listCompany[0]);

        ImageView selectCompanyNameMore = (ImageView) companyName.findViewById(R.id.select_content_more);
        // Picking a choice only changes the label; getBarcodeJson later maps the label text back
        // to its index.
        selectCompanyNameMore.setOnClickListener(view -> {
            Tools.makeWindowDark(this);
            BottomPopView2.getInstance().bottomPopupWindow(this, listCompany,
                    (adapterView, view1, position, l, str) -> {
                        selectCompanyName.setText(str);
                    });
        });

        ImageView selectBlueToothMore = (ImageView) selectBlueTooth.findViewById(R.id.select_content_more);
        blueToothContent = (TextView) selectBlueTooth.findViewById(R.id.select_content);
        // Bonded devices are rescanned every time the picker opens. If none match the printer name
        // filters, the user is sent to Bluetooth settings instead of seeing an empty list.
        selectBlueToothMore.setOnClickListener(view -> {
            initBlueTooth();
            if (blueToothDevices != null && blueToothDevices.size() == 0) {
                String blueToothText = getResources().getString(R.string.blue_tooth_connect_devices);
                showToast(blueToothText);
                openSetting();
                return;
            }

            Tools.makeWindowDark(this);

            String[] blueToothArray = new String[blueToothDevices.size()];
            blueToothArray = blueToothDevices.toArray(blueToothArray);
            BottomPopView2.getInstance().bottomPopupWindow(this, blueToothArray,
                    (adapterView, view1, position, l, str) -> {
                        blueToothContent.setText(str);
                        address = str;
                        // A Bluetooth address is 17 characters, such as AA:BB:CC:DD:EE:FF, and
                        // every entry ends with one, so the last 17 characters are the address:
                        // "Printer    AA:BB:CC:DD:EE:FF" gives "AA:BB:CC:DD:EE:FF".
                        str = str.substring(str.length() - 17);
                        // An open connection is closed first so only one BluetoothPrinter stays
                        // connected; autoConnect then replaces bPrinter if the device is bonded.
                        if (bPrinter != null && bPrinter.isConnected()) {
                            bPrinter.closeConnection();
                        }
                        autoConnect(str);
                    });
        });

        // Before GetNetPrinter answers, list is null and getNetPrinterData returns an empty list,
        // so the empty view shows until requestData fills the adapter.
        adapter = new BarcodeRemoteAdapter(this, "Receipt");
        adapter.setData(getNetPrinterData(list));
        listViewRemotePrint.setAdapter(adapter);
        listViewRemotePrint.setEmptyView(noData);
        adapter.notifyDataSetChanged();

        // Listeners are attached here, before onResume, so the tab listener is already active when
        // dependOnTypeSetData adds tabs.
        setClickListener();
        // Defaults are applied once; setLastData overwrites them whenever a saved job exists for
        // the current type.
        setDefaultData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // type and repairNo are read from the intent again on every resume, before any request
        // that depends on them is built. A type that the maintenanceJS checkbox changed is kept
        // while the box stays checked.
        dependOnTypeSetData();
        requestRptTemplate();
        // The printer list response ends in setLastData, so saved settings and printer selections
        // are reapplied on every resume, not only the first.
        requestData();
        // The B017 value arrives asynchronously; until it does, getTemplateNo appends the default
        // "A".
        requestB017();
    }

    /**
     * Sets repairNo from the purchase number and chooses, per supported type, which controls are
     * visible and which paper size starts checked. A missing extra or an unlisted type leaves the
     * layout as inflated and repairNo unchanged.
     */
    private void dependOnTypeSetData() {
        printJumpBean = getIntent().getParcelableExtra("PrintData");
        if (printJumpBean != null) {
            type = printJumpBean.getType();
            // Work-order types show only the no-auto paper option; clickPageSize then fixes the
            // skip length at 50 and disables the field.
            if ("MaintenanceEntrust".equals(type)) {
                tab_layout.setVisibility(View.GONE);
                ll_select_template.setVisibility(View.GONE);
                // 维修委托
                name.setVisibility(View.VISIBLE);
                String companyName = printJumpBean.getCompanyName();
                name.setText(String.format("%s维修工单", companyName));
                repairNo = printJumpBean.getPurchaseNo();

                noAutoPaper.setVisibility(View.VISIBLE);
                allOfPaper.setVisibility(View.GONE);
                halfOfPaper.setVisibility(View.GONE);
                thirdOfPaper.setVisibility(View.GONE);
                maintenanceJS.setVisibility(View.GONE);
                projectStatusLayout.setVisibility(View.GONE);
                printFormatArrowLayout.setVisibility(View.GONE);
                mainManProjectLayout.setVisibility(View.GONE);

                title.setText("维修单打印");
                noAutoPaper.setChecked(true);
                clickPageSize();
            } else if ("MaintenanceOrder".equals(type)) {
                tab_layout.setVisibility(View.GONE);
                ll_select_template.setVisibility(View.GONE);
                // 维修结算
                name.setVisibility(View.VISIBLE);
                String companyName = printJumpBean.getCompanyName();
                name.setText(String.format("%s维修结算单", companyName));
                repairNo = printJumpBean.getPurchaseNo();

                noAutoPaper.setVisibility(View.VISIBLE);

                maintenanceJS.setVisibility(View.VISIBLE);
                maintenanceJS.setText("结算单使用江苏专用报表模板");
                if (maintenanceJS.isChecked()) {
                    type = "MaintenanceOrderJS";
                }

                noAutoPaper.setChecked(true);
                allOfPaper.setVisibility(View.GONE);
                halfOfPaper.setVisibility(View.GONE);
                thirdOfPaper.setVisibility(View.GONE);
                projectStatusLayout.setVisibility(View.GONE);
                printFormatArrowLayout.setVisibility(View.GONE);
                mainManProjectLayout.setVisibility(View.GONE);

                title.setText("维修结算打印");
                clickPageSize();
            } else if ("MaintenanceClearing".equals(type) || "MaintenanceClearingNote".equals(type)
                    || "SubmitCarStrip".equals(type) || "VideoCard".equals(type)
                    || "MaintenanceOrder1".equals(type) || "MaintenanceCertificate".equals(type)
                    || "WarrantyStatement".equals(type) || "InsuranceStatement".equals(type)) {
                // jsno and ysno are set only in this branch and sent unchanged as JSNO and YSNO;
                // every other type sends the empty default.
                jsno = printJumpBean.getDepot();
                ysno = printJumpBean.getWare();
                String companyName = printJumpBean.getCompanyName();

                tab_layout.setVisibility(View.GONE);
                ll_select_template.setVisibility(View.GONE);
                name.setText(companyName);
                name.setVisibility(View.VISIBLE);
                repairNo = printJumpBean.getPurchaseNo();

                maintenanceJS.setVisibility(View.GONE);

                allOfPaper.setVisibility(View.VISIBLE);
                allOfPaper.setChecked(true);
                halfOfPaper.setVisibility(View.VISIBLE);
                thirdOfPaper.setVisibility(View.VISIBLE);
                noAutoPaper.setVisibility(View.GONE);

                projectStatusLayout.setVisibility(View.GONE);
                printFormatArrowLayout.setVisibility(View.GONE);
                mainManProjectLayout.setVisibility(View.GONE);

                title.setText("打印设置");
                // onViewClicked compares the button text with this label to choose saving settings
                // over printing.
                print.setText("保存");

            } else if ("DispatchOrder".equals(type)) {
                title.setText("派工单打印");
                print.setText("打印");
                tab_layout.setVisibility(View.GONE);
                ll_select_template.setVisibility(View.GONE);
                name.setVisibility(View.GONE);
                repairNo = printJumpBean.getPurchaseNo();

                projectStatusLayout.setVisibility(View.VISIBLE);

                maintenanceJS.setVisibility(View.GONE);
                printOther.setVisibility(View.GONE);
                companyNameLayout.setVisibility(View.GONE);

                allOfPaper.setVisibility(View.VISIBLE);
                allOfPaper.setChecked(true);
                halfOfPaper.setVisibility(View.VISIBLE);
                thirdOfPaper.setVisibility(View.VISIBLE);
                noAutoPaper.setVisibility(View.GONE);

                printFormatArrowLayout.setVisibility(View.VISIBLE);
                mainManProjectLayout.setVisibility(View.VISIBLE);

                // The adapters are created only once, so job info is requested on the first resume
                // only; later resumes keep the current selections.
                if (gridAdapter == null) {
                    gridAdapter = new PrintRepairGridAdapter(this);
                    listAdapter = new PrintRepairListAdapter(this);
                    gridView.setAdapter(gridAdapter);
                    listView.setAdapter(listAdapter);
                    requestJobPrintInfo();
                }
            } else if ("WashingServe".equals(type)) {
                String companyName = printJumpBean.getCompanyName();

                tab_layout.setVisibility(View.GONE);
                ll_select_template.setVisibility(View.GONE);

                name.setText(String.format("%s洗车单", companyName));
                name.setVisibility(View.VISIBLE);
                repairNo = printJumpBean.getPurchaseNo();

                maintenanceJS.setVisibility(View.VISIBLE);
                // This label doubles as a mode flag: the checkbox listener leaves type alone while
                // the box shows this text, and getBarcodeJson sets IsPrintKSK only when the box is
                // checked with this text.
                maintenanceJS.setText("打印可视卡");

                allOfPaper.setVisibility(View.VISIBLE);
                allOfPaper.setChecked(true);
                halfOfPaper.setVisibility(View.VISIBLE);
                thirdOfPaper.setVisibility(View.VISIBLE);
                noAutoPaper.setVisibility(View.GONE);

                projectStatusLayout.setVisibility(View.GONE);
                printFormatArrowLayout.setVisibility(View.GONE);
                mainManProjectLayout.setVisibility(View.GONE);

                title.setText("结算单打印");
            } else if ("SendInfoPrint".equals(type)) {
                // Only the second label is offered, so formatType() resolves to SendInfoPrint; the
                // paper size block is hidden because that type sends a fixed paper size.
                tab_layout.removeAllTabs();
                tab_layout.addTab(tab_layout.newTab().setText(mLabelTitle[1]));
                tab_layout.setVisibility(View.VISIBLE);
                ll_select_template.setVisibility(View.VISIBLE);
                ll_pager_size.setVisibility(View.GONE);

                name.setVisibility(View.GONE);
                repairNo = printJumpBean.getPurchaseNo();

                printOther.setVisibility(View.GONE);
                companyNameLayout.setVisibility(View.GONE);
                maintenanceJS.setVisibility(View.GONE);

                allOfPaper.setVisibility(View.VISIBLE);
                allOfPaper.setChecked(true);
                halfOfPaper.setVisibility(View.VISIBLE);
                thirdOfPaper.setVisibility(View.VISIBLE);
                noAutoPaper.setVisibility(View.GONE);

                projectStatusLayout.setVisibility(View.GONE);
                printFormatArrowLayout.setVisibility(View.GONE);
                mainManProjectLayout.setVisibility(View.GONE);
                ll_name.setVisibility(View.GONE);
                // bPrtFixBill is cleared only for the two tabbed types; for every other type it
                // stays true and is sent as is.
                bPrtFixBill = false;
            } else if ("PutBoxPrint".equals(type)) {
                // Both labels are offered, and the selected tab decides which of the two types
                // formatType() returns.
                tab_layout.removeAllTabs();
                tab_layout.addTab(tab_layout.newTab().setText(mLabelTitle[0]));
                tab_layout.addTab(tab_layout.newTab().setText(mLabelTitle[1]));
                tab_layout.setVisibility(View.VISIBLE);
                ll_select_template.setVisibility(View.VISIBLE);

                name.setVisibility(View.GONE);
                repairNo = printJumpBean.getPurchaseNo();

                printOther.setVisibility(View.GONE);
                companyNameLayout.setVisibility(View.GONE);
                maintenanceJS.setVisibility(View.GONE);

                allOfPaper.setVisibility(View.VISIBLE);
                allOfPaper.setChecked(true);
                halfOfPaper.setVisibility(View.VISIBLE);
                thirdOfPaper.setVisibility(View.VISIBLE);
                noAutoPaper.setVisibility(View.GONE);

                projectStatusLayout.setVisibility(View.GONE);
                printFormatArrowLayout.setVisibility(View.GONE);
                mainManProjectLayout.setVisibility(View.GONE);
                ll_name.setVisibility(View.GONE);
                bPrtFixBill = false;
            }
        }
    }

    /**
     * Suffix for several template numbers in getTemplateNo; "A" until the B017 parameter response
     * replaces it with the server's value.
     */
    private String b017 = "A";
    private String jsno = "";
    private String ysno = "";
    private boolean bPrtFixBill = true;
    private final String[] mLabelTitle = new String[]{"装箱清单", "发货标签"};
    /**
     * Index into mPrintReceiptBean's template list, or -1 when none is chosen, in which case
     * getBarcodeJson sends TemplatePKID 0 and the type's default template number.
     */
    private int mSelectTemplatePosition = -1;

    /**
     * Requests parameter B017, also passing "A", and stores whatever value the callback returns in
     * b017.
     */
    private void requestB017() {
        RequestOutPutStorage.getInstance().getParameter(tag, "B017", "A",
                bean -> b017 = bean.getParaValue());
    }

    /**
     * Start state: page range steppers disabled, whole-document printing, paper size panel
     * collapsed, first dispatch print format.
     */
    private void setDefaultData() {
        fromPage.selectClick(false);
        toPage.selectClick(false);
        printTableLine.setChecked(false);
        printAllPage.setChecked(true);
        autoPaper.setChecked(false);
        paperSizeLayout.setVisibility(View.GONE);
        paperSizeArrowDown.setSelected(false);
        printOtherArrow.setSelected(true);
        remotePrinterArrow.setSelected(true);
        selectRegionArrow.setSelected(true);
        printFormat1.setChecked(true);
    }

    private void setClickListener() {
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For the tabbed types, the first tab shows the paper size panel and the second
                // hides it, matching getBarcodeJson, which ignores paper settings for
                // SendInfoPrint. This listener also fires when dependOnTypeSetData adds the first
                // tab to an emptied layout, so these requests can run alongside the ones in
                // onResume.
                if ("PutBoxPrint".equals(type) || "SendInfoPrint".equals(type)) {
                    String labelText = tab_layout.getTabAt(tab_layout.getSelectedTabPosition()).getText().toString();
                    if (mLabelTitle[0].equals(labelText)) {
                        ll_pager_size.setVisibility(View.VISIBLE);
                    } else if (mLabelTitle[1].equals(labelText)) {
                        ll_pager_size.setVisibility(View.GONE);
                    }
                }

                // Templates and printers are refetched because the effective type changed, and
                // with it the template number and the key of the saved settings.
                requestRptTemplate();
                requestData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The dialog only opens once a template list has arrived.
        tv_select_template.setOnClickListener(v -> showTemplateDialog());

        checkAllMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One box applies to every worker in the grid and every listed job at once.
                if (checkAllMan.isChecked()) {
                    setAllCheckOrNot(true);
                } else {
                    setAllCheckOrNot(false);
                }
            }
        });
        mainRepairManLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gridView.isShown()) {
                    gridView.setVisibility(View.GONE);
                } else {
                    gridView.setVisibility(View.VISIBLE);
                }
            }
        });
        dispatchProjectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listView.isShown()) {
                    listView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The arrow's selected state mirrors whether the panel is expanded; the other collapsible
        // sections use the same toggle pattern.
        paperSizeArrowDown.setOnClickListener(v -> {
            if (paperSizeLayout.isShown()) {
                paperSizeLayout.setVisibility(View.GONE);
                paperSizeArrowDown.setSelected(false);
            } else {
                paperSizeLayout.setVisibility(View.VISIBLE);
                paperSizeArrowDown.setSelected(true);
            }
        });

        // Every fixed size radio reconfigures the same controls; only autoPaper goes through
        // clickPageSizeAuto.
        allOfPaper.setOnClickListener(v -> clickPageSize());

        halfOfPaper.setOnClickListener(v -> clickPageSize());

        thirdOfPaper.setOnClickListener(v -> clickPageSize());

        noAutoPaper.setOnClickListener(v -> clickPageSize());

        autoPaper.setOnClickListener(v -> clickPageSizeAuto());

        printOther.setOnClickListener(v -> {
            if (companyNameLayout.isShown()) {
                companyNameLayout.setVisibility(View.GONE);
                printOtherArrow.setSelected(false);
            } else {
                companyNameLayout.setVisibility(View.VISIBLE);
                printOtherArrow.setSelected(true);
            }
        });

        // Positions match list because getNetPrinterData copies in order. The flag is toggled on
        // list itself and the adapter is given fresh copies.
        listViewRemotePrint.setOnItemClickListener((parent, view, position, id) -> {
            NetPrinterBean bean = list.get(position);
            bean.setSelect(!bean.isSelect());
            adapter.setData(getNetPrinterData(list));
            adapter.notifyDataSetChanged();
        });

        // The empty view is shown or hidden with the list only once a response has produced an
        // empty list; while list is null it is left as it is.
        selectRemotePrinterArrow.setOnClickListener(v -> {
            if (listViewRemotePrint.isShown()) {
                listViewRemotePrint.setVisibility(View.GONE);
                listViewLine.setVisibility(View.GONE);
                remotePrinterArrow.setSelected(false);

                View emptyView = listViewRemotePrint.getEmptyView();
                if (emptyView != null) {
                    if (list != null && list.size() == 0) {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            } else {
                listViewRemotePrint.setVisibility(View.VISIBLE);
                listViewLine.setVisibility(View.VISIBLE);
                remotePrinterArrow.setSelected(true);

                View emptyView = listViewRemotePrint.getEmptyView();
                if (emptyView != null) {
                    if (list != null && list.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Whole-document printing disables the from/to steppers and part-page printing enables
        // them; both values are sent either way.
        printAllPage.setOnClickListener(v -> {
            fromPage.selectClick(false);
            toPage.selectClick(false);
        });

        printPartPage.setOnClickListener(v -> {
            fromPage.selectClick(true);
            toPage.selectClick(true);
        });

        selectRegionLayout.setOnClickListener(v -> {
            if (selectPrintRegionContent.isShown()) {
                selectPrintRegionContent.setVisibility(View.GONE);
                selectRegionArrow.setSelected(false);
            } else {
                selectPrintRegionContent.setVisibility(View.VISIBLE);
                selectRegionArrow.setSelected(true);
            }
        });

        // Only in MaintenanceOrder mode, where the label is the JS template text, does the box
        // switch type. That changes getTemplateNo from RB0003 plus b017 to RB0003E and also
        // changes the key the settings are saved under.
        maintenanceJS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"打印可视卡".equals(maintenanceJS.getText().toString())) {
                    if (maintenanceJS.isChecked()) {
                        type = "MaintenanceOrderJS";
                    } else {
                        type = "MaintenanceOrder";
                    }
                }
            }
        });

        projectSelectContentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomPopView.getInstance().bottomPopupWindow(PrintRepairActivity.this, projectStatusArray,
                        projectSelectContentMore, new BottomPopView.BottomPopViewCallBack() {
                            @Override
                            public void callBack(AdapterView<?> parent, View itemView, int position, long id,
                                                 PopupWindow window) {
                                // A new status filter rebuilds the job list from the last
                                // response, clears every job selection, rebuilds the worker grid
                                // unselected and unchecks the select-all box. Before job info
                                // arrives, bean is null and only the label changes.
                                projectSelectContent.setText(projectStatusArray[position]);
                                if (bean != null) {
                                    List<JobPrintInfoBean.Table11Bean> table11 = bean.getTable11();
                                    List<JobPrintInfoBean.Table11Bean> table11New = getListData(table11);
                                    listAdapter.setData(table11New);
                                    listAdapter.notifyDataSetChanged();
                                    depend2Get1(table11New);
                                    checkAllMan.setChecked(false);
                                }
                                if (window != null) {
                                    window.dismiss();
                                }
                            }
                        });
            }
        });

        printFormatArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (printFormatContent.isShown()) {
                    printFormatContent.setVisibility(View.GONE);
                } else {
                    printFormatContent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private PrintRepairGridAdapter gridAdapter;
    private PrintRepairListAdapter listAdapter;

    /**
     * Job status filter labels; getListData treats index 0 as unprinted jobs, 1 as printed jobs
     * and 2 as all jobs.
     */
    private String[] projectStatusArray = new String[]{"未打印", "已打印", "全部"};

    /**
     * Lists the template names; a pick updates the label and mSelectTemplatePosition, which
     * getBarcodeJson reads to send that template's PKID and number.
     */
    private void showTemplateDialog() {
        if (mPrintReceiptBean == null) {
            return;
        }
        List<PrintReceiptBean.RptTemplateBean> list = mPrintReceiptBean.getRptTemplate();

        new BaseRecycleDialog<PrintReceiptBean.RptTemplateBean>(this)
                .setData(list)
                .setOnItemViewListener((adapter, viewHolder, position) -> {
                    viewHolder.setText(list.get(position).getRptName());
                }).setOnItemClickListener((adapter, itemView, position) -> {
            PrintReceiptBean.RptTemplateBean item1 = list.get(position);
            tv_select_template.setText(item1.getRptName());
            mSelectTemplatePosition = position;
        }).show();
    }

    /**
     * Needs both adapters, which only the DispatchOrder branch creates. The adapters' own lists
     * are changed in place and handed back to them.
     */
    private void setAllCheckOrNot(boolean isAllCheck) {
        List<JobPrintInfoBean.Table1Bean> table1 = gridAdapter.getTable1();
        for (int i = 0; i < table1.size(); i++) {
            table1.get(i).setSelect(isAllCheck);
        }
        gridAdapter.setData(table1);
        gridAdapter.notifyDataSetChanged();

        List<JobPrintInfoBean.Table11Bean> table11 = listAdapter.getTable11();
        for (int i = 0; i < table11.size(); i++) {
            table11.get(i).setSelect(isAllCheck);
        }
        listAdapter.setData(table11);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Copies each NetPrinterBean field by field into a new PrinterBean, keeping order; null input
     * gives an empty list. Because the adapter holds copies, selection changes must be made on
     * list and recopied.
     */
    private List<PrintReceiptBean.PrinterBean> getNetPrinterData(List<NetPrinterBean> list) {
        List<PrintReceiptBean.PrinterBean> printerBeanList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                PrintReceiptBean.PrinterBean bean = new PrintReceiptBean.PrinterBean();
                bean.setCheckPrinter(list.get(i).isCheckPrinter());
                bean.setConnectMan(list.get(i).getConnectMan());
                bean.setCorpName(list.get(i).getCorpName());
                bean.setHostName(list.get(i).getHostName());
                bean.setIP(list.get(i).getIP());
                bean.setMAC(list.get(i).getMAC());
                bean.setPKID(list.get(i).getPKID());
                bean.setPrinterName(list.get(i).getPrinterName());
                bean.setRemarks(list.get(i).getRemarks());
                bean.setSelect(list.get(i).isSelect());
                printerBeanList.add(bean);
            }
        }
        return printerBeanList;
    }

    @BindView(R.id.ll_pager_size)
    LinearLayout ll_pager_size;
    @BindView(R.id.paper_skip_length_layout)
    LinearLayout paperSkipLengthLayout;
    @BindView(R.id.paper_skip_length)
    EditText paperSkipLength;
    @BindView(R.id.footer_print)
    CheckBox footerPrint;

    /**
     * Fixed sizes use a fixed skip length: the field is forced to 50 and disabled, and the footer
     * option is shown. If none of the four radios is checked nothing changes.
     */
    private void clickPageSize() {
        if (noAutoPaper.isChecked() || allOfPaper.isChecked() || halfOfPaper.isChecked() ||
                thirdOfPaper.isChecked()) {
            paperSizeFirstLayout.setVisibility(View.VISIBLE);
            paperSizeSecondLayout.setVisibility(View.VISIBLE);
            paperSkipLengthLayout.setVisibility(View.VISIBLE);
            paperSkipLength.setText("50");
            paperSkipLength.setEnabled(false);
            footerPrint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Auto size hides the fixed size rows and the footer option and makes the skip length
     * editable, keeping whatever text it already holds.
     */
    private void clickPageSizeAuto() {
        if (autoPaper.isChecked()) {
            paperSizeFirstLayout.setVisibility(View.GONE);
            paperSizeSecondLayout.setVisibility(View.GONE);
            paperSkipLength.setEnabled(true);
            paperSkipLengthLayout.setVisibility(View.VISIBLE);
            footerPrint.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the job JSON that savePrintJson stored under formatType(). An empty entry parses to
     * null and leaves the current state; otherwise PrintObj restores the widgets and Printer
     * reselects remote printers by PKID.
     */
    private void setLastData() {
        String json = SharedPreferencesUtil.getData(this, formatType(), "");
        Gson gson = new Gson();
        ReceiptDefaultBean defaultBean = gson.fromJson(json, new TypeToken<ReceiptDefaultBean>() {
        }.getType());
        if (defaultBean != null) {
            ReceiptDefaultBean.PrintObjBean printObj = defaultBean.getPrintObj();
            if (printObj != null) {
                //打印外页纸张尺寸
                int paperSize = printObj.getPaperSize();
                // Size 1 is written for both allOfPaper and noAutoPaper, so it maps back to
                // whichever radio the type shows: noAutoPaper for the two work-order types,
                // allOfPaper otherwise. A saved MaintenanceEntrust job with PaperSize 1 checks
                // noAutoPaper.
                if (paperSize == 1) {
                    if ("MaintenanceOrder".equals(type) || "MaintenanceEntrust".equals(type)) {
                        noAutoPaper.setChecked(true);
                    } else {
                        allOfPaper.setChecked(true);
                    }
                    clickPageSize();
                } else if (paperSize == 2) {
                    halfOfPaper.setChecked(true);
                    clickPageSize();
                } else if (paperSize == 3) {
                    thirdOfPaper.setChecked(true);
                    clickPageSize();
                } else if (paperSize == 4) {
                    autoPaper.setChecked(true);
                    clickPageSizeAuto();
                }

                boolean titlePrintDefault = printObj.isPrintTitleEveryPage();
                titlePrint.setChecked(titlePrintDefault);

                //每页都打印头
                boolean headPrint = printObj.isPrintHeadEveryPage();
                headerPrint.setChecked(headPrint);

                //每页都打印尾
                boolean footPrint = printObj.isPrintFootEveryPage();
                footerPrint.setChecked(footPrint);

                //打印空白
                boolean blankPrint = printObj.isPrintNullRows();
                printBlank.setChecked(blankPrint);

                //打印表格线
                boolean tableLine = printObj.isPrintGridLine();
                printTableLine.setChecked(tableLine);

                //打印跳页距离
                String adjustPageLen = printObj.getPrintAdjustPageLen();
                // This runs after the paper size block, so a saved length replaces the 50 that
                // clickPageSize just wrote: saved "30" with size 2 ends showing 30. "" and "0" are
                // skipped because getBarcodeJson writes "0" for an empty field.
                if (!"".equals(adjustPageLen)) {
                    if (!"0".equals(adjustPageLen)) {
                        paperSkipLength.setText(adjustPageLen);
                    }
                }

                //0.公司名称，1.公司简称，2.公司注册名称，3.公司英文名称
                int corpForShort = printObj.getPrintCorpForShort();
                if (corpForShort == 0) {
                    selectCompanyName.setText(listCompany[0]);
                } else if (corpForShort == 1) {
                    selectCompanyName.setText(listCompany[1]);
                } else if (corpForShort == 2) {
                    selectCompanyName.setText(listCompany[2]);
                } else if (corpForShort == 3) {
                    selectCompanyName.setText(listCompany[3]);
                }

                //打印所有页
                boolean printAll = printObj.isPrintAllPage();
                // A part-page job re-enables the steppers; their saved start and end values are
                // set just below.
                if (printAll) {
                    printAllPage.setChecked(true);
                    fromPage.selectClick(false);
                    toPage.selectClick(false);
                } else {
                    printPartPage.setChecked(true);
                    printAllPage.setChecked(false);
                    fromPage.selectClick(true);
                    toPage.selectClick(true);
                }

                //打印份数
                int printCop = printObj.getPrintCopies();
                printPaperSize.setAmount(printCop);

                //起止页
                int startPage = printObj.getStartPage();
                fromPage.setAmount(startPage);

                int endPage = printObj.getEndPage();
                toPage.setAmount(endPage);
            }

            List<ReceiptDefaultBean.PrinterBean> printer = defaultBean.getPrinter();
            if (printer != null) {
                // Saved printers only add selections, matched by PKID against every current
                // printer; printers missing from the saved list keep the flag they already had.
                for (ReceiptDefaultBean.PrinterBean printerBean : printer) {
                    for (NetPrinterBean netPrinterBean : list) {
                        if (printerBean.getPKID() == netPrinterBean.getPKID()) {
                            netPrinterBean.setSelect(true);
                        }
                    }
                }
                adapter.setData(getNetPrinterData(list));
                adapter.notifyDataSetChanged();
            }

            // The dispatch format is one global preference written by the print button, separate
            // from the per-type JSON, and is applied here only when that JSON exists.
            boolean isPrintFormat1 = (boolean) SharedPreferencesUtil.getData(this, "printFormat1", false);
            if (isPrintFormat1) {
                printFormat1.setChecked(true);
                printFormat2.setChecked(false);
            } else {
                printFormat1.setChecked(false);
                printFormat2.setChecked(true);
            }
        }
    }

    /**
     * Both tabbed types use the put_pack purchase type whichever tab is selected; every other type
     * sends 0 as TemplateType.
     */
    private int getPurchaseType() {
        if ("PutBoxPrint".equals(type) || "SendInfoPrint".equals(type)) {
            return CommonUtils.getPurchaseType("put_pack");
        }
        return 0;
    }

    @BindView(R.id.tv_select_template)
    TextView tv_select_template;

    /**
     * Only the tabbed types use server templates. State is cleared before the request so a
     * position chosen from an older list never indexes the new one, and the template number
     * follows the selected tab through getTemplateNo.
     */
    private void requestRptTemplate() {
        if (!"PutBoxPrint".equals(type) && !"SendInfoPrint".equals(type)) {
            return;
        }
        mPrintReceiptBean = null;
        mSelectTemplatePosition = -1;
        ParamsBuilder builder = ParamsBuilder.create();
        builder.put("PurchaseType", getPurchaseType());
        builder.put("RptNo", getTemplateNo());
        String params = builder.build();
        RequestUtils.requestGet(tag, "GetRptTemplate", params, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                PrintReceiptBean receiptBean = GsonUtils.fromJson(response, new TypeToken<PrintReceiptBean>() {
                }.getType());
                mPrintReceiptBean = receiptBean;
                // The first template is preselected whenever the list is non-empty. An empty list
                // leaves no template picked, so the type's default template number is sent.
                if (receiptBean != null && receiptBean.getRptTemplate() != null
                        && receiptBean.getRptTemplate().size() > 0) {
                    PrintReceiptBean.RptTemplateBean item1 = receiptBean.getRptTemplate().get(0);
                    tv_select_template.setText(item1.getRptName());
                    mSelectTemplatePosition = 0;
                }
            }
        });
    }

    /**
     * Sends the encrypted receipt JSON and decrypts the reply into list; the adapter gets copies
     * and setLastData then reapplies the saved selections and settings.
     */
    private void requestData() {
        JSONObject object = getReceiptJson();
        RequestUtils.requestGet(tag, "GetNetPrinter", AesActivity.encrypt(object.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String json = AesActivity.decrypt(response);
                Gson gson = new Gson();
                list = gson.fromJson(json, new TypeToken<ArrayList<NetPrinterBean>>() {
                }.getType());
                adapter.setData(getNetPrinterData(list));
                adapter.notifyDataSetChanged();
                setLastData();
            }
        });
    }

    /**
     * repairNo plus session values read from SharedPreferences, with missing values sent as empty
     * strings. Used by both the printer list and the job info requests.
     */
    public JSONObject getReceiptJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("RepairNo", repairNo);
            String zTName = SharedPreferencesUtil.getData(this, "ZTName", "");
            object.put("ZTName", zTName);
            String sharedCorpId = SharedPreferencesUtil.getData(this, "CorpID", "");
            object.put("CorpID", sharedCorpId);
            String sharedUserName = SharedPreferencesUtil.getData(this, "UserName", "");
            object.put("UserName", sharedUserName);
            String loginID = SharedPreferencesUtil.getData(this, "LoginID", "");
            object.put("LoginID", loginID);
            String mac = SharedPreferencesUtil.getData(this, "PhoneMac", "");
            object.put("PhoneMac", mac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @OnClick({R.id.back, R.id.print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Only MaintenanceEntrust opens another screen, passing the repair number on,
                // before this one finishes.
                if ("MaintenanceEntrust".equals(type)) {
                    Intent intent = new Intent(this, OfferAndTurnToRepair.class);
                    intent.putExtra("RepairNo", repairNo);
                    intent.putExtra("PassType", "GoOffer");
                    startActivity(intent);
                } else if ("MaintenanceOrder".equals(type) || "MaintenanceClearing".equals(type)
                        || "MaintenanceClearingNote".equals(type) || "SubmitCarStrip".equals(type)
                        || "VideoCard".equals(type) || "MaintenanceOrder1".equals(type)
                        || "MaintenanceCertificate".equals(type) || "WarrantyStatement".equals(type)
                        || "InsuranceStatement".equals(type)) {

                } else if ("DispatchOrder".equals(type)) {

                }
                finish();
                break;
            case R.id.print:
                // 打印
                boolean isPrintSelect = false;
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isSelect()) {
                            isPrintSelect = true;
                            break;
                        }
                    }
                }
                if (isPrintSelect) {
                    // The save label is set only for the MaintenanceClearing group, which stores
                    // the current settings without sending a job.
                    if ("保存".equals(print.getText().toString())) {
                        savePrintJson();
                        showToast("保存成功");
                        finish();
                    } else {
                        if ("DispatchOrder".equals(type)) {
                            List<JobPrintInfoBean.Table11Bean> table11 = listAdapter.getTable11();
                            // Collects PKIDs of the selected visible jobs with a trailing comma,
                            // so jobs 12 and 15 give "12,15,". The string is checked for emptiness
                            // and, in format 1, sent as built.
                            String jobIDs = "";
                            for (int i = 0; i < table11.size(); i++) {
                                JobPrintInfoBean.Table11Bean table = table11.get(i);
                                if (table != null && table.isSelect()) {
                                    jobIDs = jobIDs + table.getPKID() + ",";
                                }
                            }
                            if ("".equals(jobIDs)) {
                                showToast("请选择派工项目");
                                return;
                            }

                            // Format 1 sends a single job covering all selected jobs, with an
                            // empty worker.
                            if (printFormat1.isChecked()) {
                                workers = "";
                                this.jobIds = jobIDs;
                                SharedPreferencesUtil.saveData(this, "printFormat1", true);

                                requestNetData(tag);
                            } else if (printFormat2.isChecked()) {
                                // Format 2 sends one job per selected worker containing only that
                                // worker's selected jobs; getBarcodeJson clears jobIds and workers
                                // after each build, so every pass starts empty. With workers A and
                                // B selected and jobs 1(A), 2(B), 3(A) selected, the requests
                                // carry A with "1,3," and B with "2,".
                                List<JobPrintInfoBean.Table1Bean> table1 = gridAdapter.getTable1();
                                List<JobPrintInfoBean.Table11Bean> table11Copy = listAdapter.getTable11();
                                for (int i = 0; i < table1.size(); i++) {
                                    JobPrintInfoBean.Table1Bean bean1 = table1.get(i);
                                    if (bean1.isSelect()) {
                                        String workerPerson = bean1.getWorker();
                                        for (int j = 0; j < table11Copy.size(); j++) {
                                            JobPrintInfoBean.Table11Bean tableCup = table11Copy.get(j);
                                            if (tableCup != null && tableCup.isSelect()) {
                                                if (workerPerson.equals(tableCup.getWorker())) {
                                                    jobIds = jobIds + tableCup.getPKID() + ",";
                                                }
                                            }
                                        }

                                        // The placeholder shown for jobs without a main repairer
                                        // is sent as an empty worker name.
                                        if ("未派主修员".equals(workerPerson)) {
                                            workers = "";
                                        } else {
                                            workers = workerPerson;
                                        }
                                        tag = workers;
                                        // Each request gets its own tag from the worker and loop
                                        // index; the tag field is left holding the last worker
                                        // name.
                                        requestNetData(tag + "workers" + i);
                                    }
                                }

                                SharedPreferencesUtil.saveData(this, "printFormat1", false);
                            }

                        } else {
                            // All other types send one job built from the current settings.
                            requestNetData(tag);
                        }
                    }
                } else {
                    showToast("请选择远程打印机");
                }
                break;
        }
    }

    /**
     * Starts a fresh device list, prompts to enable Bluetooth if it is off, then collects matching
     * bonded devices.
     */
    private void initBlueTooth() {
        blueToothDevices = new ArrayList<>();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        checkDevice(mBluetoothAdapter);
        checkBeenDevice(mBluetoothAdapter);
    }

    /**
     * Only reports state: a disabled adapter opens Bluetooth settings, an enabled one shows a
     * toast, and a missing adapter shows the unsupported message.
     */
    private void checkDevice(BluetoothAdapter adapter) {
        if (adapter != null) {
            if (!adapter.isEnabled()) {
                openSetting();
            } else {
                CommonUtils.showToast(this, R.string.blue_tooth_opened);
            }
        } else {
            CommonUtils.showToast(this, R.string.blue_tooth_no_support);
        }
    }

    /**
     * The catch keeps a missing settings screen from ending the activity; the failure is only
     * logged.
     */
    private void openSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps bonded devices whose name contains one of three printer name strings from resources;
     * devices without a name are skipped.
     */
    private void checkBeenDevice(BluetoothAdapter adapter) {
        if (adapter != null) {
            Set<BluetoothDevice> devices = adapter.getBondedDevices();
            if (devices != null && devices.size() > 0) {
                for (Iterator<BluetoothDevice> iterator = devices.iterator(); iterator.hasNext();) {
                    BluetoothDevice device = iterator.next();
                    if (device != null && device.getName() != null) {
                        if (device.getName().contains(getResources().getString(R.string.printer_type))
                                || device.getName().contains(getResources().getString(R.string.printer_type2))
                                || device.getName().contains(getResources().getString(R.string.printer_type_name))) {
                            blueToothDevices.add(device.getName() + "    " + device.getAddress());
                        }
                    }
                }
            }
        }
    }

    private void autoConnect(String address) {
        // An empty address stops with a prompt to connect a printer first.
        if ("".equals(address)) {
            CommonUtils.showToast(this, "请先连接蓝牙打印机");
            return;
        }
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
            // 仅连接已配对的设备
            if (device != null && device.getBondState() == BluetoothDevice.BOND_BONDED) {
                initPrinter(device);
            }
        }
    }

    /**
     * The handler is attached before openConnection so connection status messages reach bHandler;
     * the print type is a fixed constant and the encoding comes from a string resource.
     */
    private void initPrinter(BluetoothDevice device) {
        bPrinter = new BluetoothPrinter(device);
        bPrinter.setCurrentPrintType(PrinterType.M31);
        bPrinter.setHandler(bHandler);
        bPrinter.openConnection();
        bPrinter.setEncoding(getResources().getString(R.string.encode));
    }

    @Override
    protected void onDestroy() {
        // Closes the Bluetooth connection so it does not outlive the screen.
        if (bPrinter != null && bPrinter.isConnected()) {
            bPrinter.closeConnection();
        }
        super.onDestroy();
    }

    // 打印机连接状态消息
    private Handler bHandler = new Handler(msg -> {
        // Each known status code shows its own string resource. Only 101 sets isConnected, while
        // 100, 102 and 103 clear it and 105 leaves it; returning false lets the Handler's own
        // handleMessage run too.
        switch (msg.what) {
            case 101:
                isConnected = true;
                CommonUtils.showToast(this, R.string.blue_tooth_connect_succeed);
                break;

            case 102:
                isConnected = false;
                CommonUtils.showToast(this, R.string.blue_tooth_connect_failing);
                break;

            case 100:
                isConnected = false;
                CommonUtils.showToast(this, R.string.blue_tooth_connecting);
                break;

            case 103:
                isConnected = false;
                CommonUtils.showToast(this, R.string.printer_closed);
                break;

            case 105:
                CommonUtils.showToast(this, R.string.printer_read_data);
                break;

            default:
                break;
        }
        return false;
    });

    /**
     * Same printer check as the print button, then one job sent under the activity tag, without
     * the save label or dispatch handling.
     */
    private void printRepair() {
        boolean isPrintSelect = false;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    isPrintSelect = true;
                    break;
                }
            }
        }
        if (isPrintSelect) {
            requestNetData(tag);
        } else {
            showToast("请选择远程打印机");
        }
    }

    private void requestNetData(String tag) {
        // The JSON is built before the post starts, so jobIds and workers are read and cleared
        // synchronously. Settings are saved only once a response arrives, by rebuilding the JSON
        // from the current widgets.
        RequestUtils.requestPost(tag, "NetPrint", AesActivity.encrypt(getBarcodeJson().toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                showToast("打印命令已发送，正在准备打印，请稍等...");
                savePrintJson();
            }
        });
    }

    /**
     * Builds the NetPrint request: top-level session fields, a Printer array of the selected
     * remote printers and a PrintObj of settings read from the widgets. It clears jobIds and
     * workers before returning, so dispatch data reaches one job only.
     */
    private JSONObject getBarcodeJson() {
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("PrintTH", false);

            JSONArray array = new JSONArray();
            dataObj.put("Printer", array);

            StringBuilder sb = new StringBuilder();
            // Each selected printer adds its MAC, name and PKID to the array and its PKID to the
            // comma list.
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        JSONObject printerObj = new JSONObject();
                        printerObj.put("MAC", list.get(i).getMAC());
                        printerObj.put("PrinterName", list.get(i).getPrinterName());
                        printerObj.put("PKID", list.get(i).getPKID());

                        sb.append(list.get(i).getPKID());
                        sb.append(",");

                        array.put(printerObj);
                    }
                }
            }

            JSONObject printObj = new JSONObject();
            dataObj.put("PrintObj", printObj);
            String userName = SharedPreferencesUtil.getData(this, "UserName", "");
            printObj.put("userName", userName);
            String zTName = SharedPreferencesUtil.getData(this, "ZTName", "");
            printObj.put("DbName", zTName);
            String corpID = SharedPreferencesUtil.getData(this, "CorpID", "");
            printObj.put("corpID", corpID);

            printObj.put("TemplateType", getPurchaseType());
            printObj.put("purchaseNo", repairNo);
            printObj.put("purchaseID", printJumpBean.getPurchaseID());
            // A chosen template sends its own PKID and number; otherwise PKID 0 and the default
            // number from getTemplateNo.
            if (mSelectTemplatePosition != -1) {
                PrintReceiptBean.RptTemplateBean item2
                        = mPrintReceiptBean.getRptTemplate().get(mSelectTemplatePosition);
                printObj.put("TemplatePKID", item2.getPKID());
                printObj.put("TemplateNo", item2.getRptNo());
            } else {
                printObj.put("TemplatePKID", 0);
                printObj.put("TemplateNo", getTemplateNo());
            }
            // The trailing comma is dropped, so PKIDs 3 and 7 give "3,7"; with no selection the
            // value is the integer 0 rather than a string.
            printObj.put("PrinterIDs", sb.length() > 0 ? sb.substring(0, sb.length() - 1) : Integer.valueOf(0));
            printObj.put("isShowRptAdd", false);
            printObj.put("bPrtFixBill", bPrtFixBill);
            printObj.put("depot", "");
            // SendInfoPrint sends PurchaseType 7 only when a purchase number exists and 0
            // otherwise; PutBoxPrint also adds ECType 1.
            if ("SendInfoPrint".equals(type)) {
                if (TextUtils.isEmpty(repairNo)) {
                    printObj.put("PurchaseType", 0);
                } else {
                    printObj.put("PurchaseType", 7);
                }
            } else if ("PutBoxPrint".equals(type)) {
                printObj.put("PurchaseType", CommonUtils.getPurchaseType("put_pack"));
                printObj.put("ECType", 1);
            } else {
                printObj.put("PurchaseType", 0);
            }

            // formatType() is used, not type, so a PutBoxPrint screen on its second tab also takes
            // this branch: fixed PaperSize 1 and none of the per-page or skip length fields.
            if ("SendInfoPrint".equals(formatType())) {
                printObj.put("PaperSize", 1);
            } else {
                // The first checked radio decides the code; allOfPaper and noAutoPaper both give
                // 1, which is why setLastData uses the type to choose which to restore. With none
                // checked, PaperSize is omitted.
                if (allOfPaper.isChecked()) {
                    printObj.put("PaperSize", 1);
                } else if (halfOfPaper.isChecked()) {
                    printObj.put("PaperSize", 2);
                } else if (thirdOfPaper.isChecked()) {
                    printObj.put("PaperSize", 3);
                } else if (autoPaper.isChecked()) {
                    printObj.put("PaperSize", 4);
                } else if (noAutoPaper.isChecked()) {
                    printObj.put("PaperSize", 1);
                }

                printObj.put("PrintTitleEveryPage", titlePrint.isChecked());
                printObj.put("PrintHeadEveryPage", headerPrint.isChecked());
                printObj.put("PrintFootEveryPage", footerPrint.isChecked());
                printObj.put("PrintNullRows", printBlank.isChecked());
                printObj.put("PrintGridLine", printTableLine.isChecked());
                // An empty skip length field is sent as "0".
                printObj.put("PrintAdjustPageLen", "".equals(paperSkipLength.getText().toString()) ? "0"
                        : paperSkipLength.getText().toString());
            }
            printObj.put("PrintPresent", false);
            // The company label is mapped back to its index in listCompany; a label matching none
            // omits the field.
            if (listCompany[0].equals(selectCompanyName.getText().toString())) {
                printObj.put("PrintCorpForShort", 0);
            } else if (listCompany[1].equals(selectCompanyName.getText().toString())) {
                printObj.put("PrintCorpForShort", 1);
            } else if (listCompany[2].equals(selectCompanyName.getText().toString())) {
                printObj.put("PrintCorpForShort", 2);
            } else if (listCompany[3].equals(selectCompanyName.getText().toString())) {
                printObj.put("PrintCorpForShort", 3);
            }
            // From here on most flags and row counts are fixed constants rather than values from
            // controls.
            printObj.put("PrintSubTotal", false);
            printObj.put("PrintAllPage", printAllPage.isChecked());
            printObj.put("StartPage", fromPage.getAmount());
            printObj.put("EndPage", toPage.getAmount());
            printObj.put("PrintSort", "");
            printObj.put("PrintUnDisplayContent", "");
            printObj.put("PrintCopies", printPaperSize.getAmount());
            printObj.put("PrintIntervalRow", 0);
            printObj.put("StateMentAddRow", 0);
            printObj.put("FixItemAddRow", 0);
            printObj.put("UsePartAddRow", 0);
            printObj.put("OtherChargeAddRow", 0);
            printObj.put("ReceDetailAddRow", 0);
            printObj.put("PayDetailAddRow", 0);
            printObj.put("bPrtPickUpGoods", false);
            // Quantity and purchase ID come straight from the launch data, the quantity sent as a
            // string.
            printObj.put("Qty", String.valueOf(printJumpBean.getQty()));
            printObj.put("PurchasePKID", 0);
            printObj.put("BarCode", "");

            // Workers and JobIDs are sent only for dispatch orders, using the values the print
            // handler set just before.
            if ("DispatchOrder".equals(type)) {
                printObj.put("Workers", workers);
                printObj.put("JobIDs", jobIds);
            }

            printObj.put("YSNO", ysno);
            printObj.put("JSNO", jsno);

            // IsPrintKSK is true only when the box is checked with the WashingServe label; in
            // MaintenanceOrder mode the same box chooses a template instead.
            if (maintenanceJS.isChecked() && "打印可视卡".equals(maintenanceJS.getText().toString())) {
                printObj.put("IsPrintKSK", true);
            } else {
                printObj.put("IsPrintKSK", false);
            }

            String userName1 = SharedPreferencesUtil.getData(this, "UserName", "");
            dataObj.put("UserName", userName1);
            String zTName1 = SharedPreferencesUtil.getData(this, "ZTName", "");
            dataObj.put("ZTName", zTName1);
            String corpID1 = SharedPreferencesUtil.getData(this, "CorpID", "");
            dataObj.put("CorpID", corpID1);
            String loginID = SharedPreferencesUtil.getData(this, "LoginID", "");
            dataObj.put("LoginID", loginID);
            String mac = SharedPreferencesUtil.getData(this, "PhoneMac", "");
            dataObj.put("PhoneMac", mac);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reset after every build, including builds from savePrintJson, so each dispatch job uses
        // only the values set right before it.
        jobIds = "";
        workers = "";

        return dataObj;
    }

    //派工
    private String workers = "";
    /**
     * Filled by the print handler for DispatchOrder and consumed by the next getBarcodeJson.
     */
    private String jobIds = "";

    /**
     * Returns type, except for the tabbed types, where the selected tab label decides. Type
     * PutBoxPrint with the second tab selected returns SendInfoPrint, which changes the template
     * number to EC0001, the saved settings key and the paper size handling.
     */
    private String formatType() {
        String type = PrintRepairActivity.this.type;
        if ("PutBoxPrint".equals(type) || "SendInfoPrint".equals(type)) {
            String labelText = tab_layout.getTabAt(tab_layout.getSelectedTabPosition()).getText().toString();
            if (mLabelTitle[0].equals(labelText)) {
                type = "PutBoxPrint";
            } else if (mLabelTitle[1].equals(labelText)) {
                type = "SendInfoPrint";
            }
        }
        return type;
    }

    /**
     * Maps the effective type to a template number, appending b017 for some types.
     * MaintenanceOrder with b017 "A" gives "RB0003A", while the JS variant gives "RB0003E"
     * whatever b017 is. Unlisted types give "".
     */
    private String getTemplateNo() {
        String type = formatType();
        if ("DispatchOrder".equals(type)) {
            return "RS0011";
        } else if ("SubmitCarStrip".equals(type)) {
            return "RB0009";
        } else if ("MaintenanceCertificate".equals(type)) {
            return "RB0010";
        } else if ("MaintenanceClearing".equals(type)) {
            return "RB0011";
        } else if ("MaintenanceOrder".equals(type)
                || "MaintenanceOrder1".equals(type)) {
            return "RB0003" + b017;
        } else if ("MaintenanceOrderJS".equals(type)) {
            return "RB0003E";
        } else if ("MaintenanceEntrust".equals(type)) {
            return "RB0004" + b017;
        } else if ("MaintenanceAssess".equals(type)) {
            return "RB0005" + b017;
        } else if ("InsuranceStatement".equals(type)) {
            return "RB0006" + b017;
        } else if ("WarrantyStatement".equals(type)) {
            return "RB0007" + b017;
        } else if ("MaintenanceAppointment".equals(type)) {
            return "RB0015" + b017;
        } else if ("WashingServe".equals(type)) {
            return "RB0013";
        } else if ("VideoCard".equals(type)) {
            return "CB0002";
        } else if ("SendInfoPrint".equals(type)) {
            return "EC0001";
        } else if ("PutBoxPrint".equals(type)) {
            return "PB0059";
        }
        return "";
    }

    /**
     * Stores the full job JSON, printers and settings, under the effective type so each type and
     * tab keeps its own last settings for setLastData.
     */
    private void savePrintJson() {
        JSONObject receiptJson = getBarcodeJson();
        SharedPreferencesUtil.saveData(this, formatType(), receiptJson.toString());
    }

    /**
     * Last job info response; the status filter re-filters its full job list without a new
     * request.
     */
    private JobPrintInfoBean bean;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.ll_select_template)
    LinearLayout ll_select_template;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;

    /**
     * Loads dispatch jobs, filters them by the current status label and shows them, then builds
     * the worker grid from the filtered jobs only.
     */
    private void requestJobPrintInfo() {
        JSONObject receiptJson = getReceiptJson();
        RequestUtils.requestGet(tag, "GetRepairJobPrintInfo", AesActivity.encrypt(receiptJson.toString()), new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        String json = AesActivity.decrypt(response);
                        Gson gson = new Gson();
                        bean = gson.fromJson(json, new TypeToken<JobPrintInfoBean>() {
                        }.getType());
                        if (bean != null) {
                            List<JobPrintInfoBean.Table11Bean> table11 = bean.getTable11();
                            List<JobPrintInfoBean.Table11Bean> table11New = getListData(table11);
                            listAdapter.setData(table11New);
                            listAdapter.notifyDataSetChanged();

                            depend2Get1(table11New);
                        }
                    }
                });
    }

    /**
     * Builds one unselected grid entry per distinct worker, in the order workers first appear.
     */
    private void depend2Get1(List<JobPrintInfoBean.Table11Bean> table11) {
        List<JobPrintInfoBean.Table1Bean> table1 = new ArrayList<>();
        List<String> addedWorkers = new ArrayList<>();
        for (int i = 0; i < table11.size(); i++) {
            JobPrintInfoBean.Table11Bean table = table11.get(i);
            String worker = table.getWorker();
            // List.contains compares with equals, so workers A, B, A give the two entries A and B.
            if (addedWorkers.contains(worker)) {
                continue;
            }
            addedWorkers.add(worker);
            JobPrintInfoBean.Table1Bean table1Bean = new JobPrintInfoBean.Table1Bean();
            table1Bean.setWorker(worker);
            table1Bean.setSelect(false);
            table1.add(table1Bean);
        }

        // The grid's list is replaced, so any earlier worker selection is lost.
        gridAdapter.setData(table1);
        gridAdapter.notifyDataSetChanged();

    }

    /**
     * Clears the selection flag on every job, including ones filtered out, and keeps jobs matching
     * the status label: unprinted, printed or all. Null input, or a label matching none of the
     * three, gives an empty list.
     */
    private List<JobPrintInfoBean.Table11Bean> getListData(List<JobPrintInfoBean.Table11Bean> table11) {
        List<JobPrintInfoBean.Table11Bean> table11New = new ArrayList<>();
        if (table11 != null) {
            String text = projectSelectContent.getText().toString();
            for (int i = 0; i < table11.size(); i++) {
                JobPrintInfoBean.Table11Bean table = table11.get(i);
                table.setSelect(false);
                if (projectStatusArray[0].equals(text) && !table.isPrinted()) {
                    table11New.add(table);
                } else if (projectStatusArray[1].equals(text) && table.isPrinted()) {
                    table11New.add(table);
                } else if (projectStatusArray[2].equals(text)) {
                    table11New.add(table);
                }
            }
        }
        return table11New;
    }

    /**
     * Selects exactly the grid workers who own at least one job in the given list and clears the
     * rest, then refreshes the select-all box. Jobs with an empty worker name are ignored, so a
     * null or empty list, or one with only unnamed jobs, clears every worker.
     */
    public void notifyMan(List<JobPrintInfoBean.Table11Bean> table11) {
        if (table11 != null && table11.size() > 0) {
            List<String> names = new ArrayList<>();
            // Names are kept in a comma-delimited string and matched with commas on both sides so
            // one name never matches inside another; workers A, "", B, A give ",A,B," and names
            // [A, B]. A value still equal to "," means no named worker was found.
            String seenWorkers = ",";
            for (int i = 0; i < table11.size(); i++) {
                JobPrintInfoBean.Table11Bean job = table11.get(i);
                if (job != null) {
                    String man = job.getWorker();
                    if (!"".equals(man)) {
                        if (!seenWorkers.contains("," + man + ",")) {
                            seenWorkers = seenWorkers + man + ",";
                            names.add(man);
                        }
                    }
                }
            }

            if (!",".equals(seenWorkers)) {
                List<JobPrintInfoBean.Table1Bean> table1 = gridAdapter.getTable1();
                for (int i = 0; i < table1.size(); i++) {
                    JobPrintInfoBean.Table1Bean bean1 = table1.get(i);
                    bean1.setSelect(false);
                    for (int j = 0; j < names.size(); j++) {
                        String name = names.get(j);
                        if (name.equals(bean1.getWorker())) {
                            bean1.setSelect(true);
                        }
                    }
                }
                gridAdapter.setData(table1);
                gridAdapter.notifyDataSetChanged();
            } else {
                List<JobPrintInfoBean.Table1Bean> table1 = gridAdapter.getTable1();
                for (int i = 0; i < table1.size(); i++) {
                    JobPrintInfoBean.Table1Bean bean1 = table1.get(i);
                    bean1.setSelect(false);
                }
                gridAdapter.setData(table1);
                gridAdapter.notifyDataSetChanged();
            }
        } else {
            List<JobPrintInfoBean.Table1Bean> table1 = gridAdapter.getTable1();
            for (int i = 0; i < table1.size(); i++) {
                JobPrintInfoBean.Table1Bean bean1 = table1.get(i);
                bean1.setSelect(false);
            }
            gridAdapter.setData(table1);
            gridAdapter.notifyDataSetChanged();
        }

        notifyAllCheck();
    }

    /**
     * Checks the box only when the job list is non-empty and every job is selected: 3 of 3
     * selected checks it, while 2 of 3, or no jobs at all, leave it unchecked.
     */
    private void notifyAllCheck() {
        List<JobPrintInfoBean.Table11Bean> table11 = listAdapter.getTable11();
        boolean isAllCheck = false;
        for (int i = 0; i < table11.size(); i++) {
            if (!table11.get(i).isSelect()) {
                isAllCheck = false;
                break;
            }
            isAllCheck = true;
        }
        if (isAllCheck) {
            checkAllMan.setChecked(true);
        } else {
            checkAllMan.setChecked(false);
        }
    }

    /**
     * Selects exactly the jobs whose worker matches one of the given grid entries, clearing all
     * others first, then refreshes the select-all box. A null or empty list clears every job.
     */
    public void notifyDispatch(List<JobPrintInfoBean.Table1Bean> table1) {
        if (table1 != null && table1.size() > 0) {
            List<JobPrintInfoBean.Table11Bean> table11 = listAdapter.getTable11();
            for (int j = 0; j < table11.size(); j++) {
                JobPrintInfoBean.Table11Bean tableCup = table11.get(j);
                tableCup.setSelect(false);
            }
            for (int i = 0; i < table1.size(); i ++) {
                String name = table1.get(i).getWorker();
                for (int j = 0; j < table11.size(); j++) {
                    JobPrintInfoBean.Table11Bean tableCup = table11.get(j);
                    if (name.equals(tableCup.getWorker())) {
                        tableCup.setSelect(true);
                    }
                }
            }
            listAdapter.setData(table11);
            listAdapter.notifyDataSetChanged();
        } else {
            List<JobPrintInfoBean.Table11Bean> table11 = listAdapter.getTable11();
            for (int j = 0; j < table11.size(); j++) {
                JobPrintInfoBean.Table11Bean tableCup = table11.get(j);
                tableCup.setSelect(false);
            }
            listAdapter.setData(table11);
            listAdapter.notifyDataSetChanged();
        }

        notifyAllCheck();
    }
}
