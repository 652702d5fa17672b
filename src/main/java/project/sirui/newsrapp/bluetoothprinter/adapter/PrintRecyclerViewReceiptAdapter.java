/*
 * Shows a single-row print-settings form for a document and sends the chosen settings to the
 * server as a network print job. onBindViewHolder fills the row from the PrintReceiptBean in
 * responseData and from the settings saved after the last successful print of the same document
 * type, then wires every toggle, picker and option grid. Local Bluetooth printers are listed from
 * paired devices and connected through BluetoothPrinter, with status reported to bHandler.
 * setPrintView checks that a remote printer is chosen, runs a print-count check for sale orders,
 * and requestData then encrypts the JSON from getReceiptJson, posts it, and saves it as the next
 * default.
 */
package project.sirui.newsrapp.bluetoothprinter.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android_print_sdk.PrinterType;
import com.android_print_sdk.bluetooth.BluetoothPrinter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.ExtensionListView;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintReceiptBean;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintTimes;
import project.sirui.newsrapp.bluetoothprinter.bean.ReceiptDefaultBean;
import project.sirui.newsrapp.bluetoothprinter.view.AddAndSubtractButton;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView2;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.BarcodeRemoteAdapter;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * Uses the inherited context, responseData, printJumpBean, fragments and tag. getReceiptJson reads
 * the one row's widgets through the viewHolder field, so a print request only works after that row
 * has been created and bound.
 */
public class PrintRecyclerViewReceiptAdapter extends BaseRecyclerViewAdapter {

    // 选择单据打印
    private static final int TYPE = 0;
    /**
     * Number of check boxes per row in the sort and hide option grids built by
     * getOrderOrHideOption.
     */
    private static final int COLUMN = 3;
    /**
     * Text view inside the company-name entry; its text is the chosen label, which getReceiptJson
     * turns back into an index of listCompany.
     */
    private TextView selectCompanyName;
    /**
     * Company-name label choices; a label's position is the PrintCorpForShort code that is sent
     * and later restored, 0 to 3.
     */
    private  String[] listCompany = new String[]{"公司名称", "公司简称", "公司注册名称", "公司英文名称"};
    /**
     * Paired printer entries formatted as name, four spaces, address; rebuilt on every
     * local-printer tap by initBlueTooth and checkBeenDevice.
     */
    private List<String> blueToothDevices;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Current Bluetooth printer connection; closed before another device is connected and when the
     * adapter leaves the RecyclerView.
     */
    private BluetoothPrinter bPrinter;
    /**
     * Updated from connection status messages in bHandler.
     */
    private boolean isConnected;
    /**
     * Remote printers added by list taps or by saved defaults; cleared on each bind, and
     * setPrintView refuses to print while it is empty.
     */
    private List<PrintReceiptBean.PrinterBean> selectPrinter = new ArrayList<>();
    /**
     * Template whose RptNo and PKID are sent with the print request and with the print-count
     * query.
     */
    private PrintReceiptBean.RptTemplateBean selectTemplate;
    /**
     * Holder of the single row, stored by onCreateViewHolder and later used by getReceiptJson and
     * the paper-size helpers.
     */
    private PrintRecyclerViewReceiptAdapter.ViewHolder viewHolder;
    /**
     * Last PrintReceiptBean taken from responseData; while it is null the row shows only the
     * no-data view.
     */
    private PrintReceiptBean bean = null;

    public PrintRecyclerViewReceiptAdapter(Context context) {
        super(context);
    }

    /**
     * Only TYPE gets a holder and any other view type returns null. Since getItemCount is 1 and
     * position 0 maps to TYPE, one holder is created, and it is also kept in viewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE:
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.activity_print_receipt_recycle_type, parent, false);
                viewHolder = new PrintRecyclerViewReceiptAdapter.ViewHolder(view);
                holder = viewHolder;
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the only item, so it is always the settings row; other positions fall back
        // to the base class.
        if (position == 0) {
            return TYPE;
        } else {
            return super.getItemViewType(position);
        }

    }

    // 选择单据打印
    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Works in a fixed order: show either the no-data view or the form, pick the template,
        // attach listeners, build the option grids, set hard-coded starting values, and finally
        // overwrite them with saved defaults.
        if (holder instanceof PrintRecyclerViewReceiptAdapter.ViewHolder) {
            // responseData is used only when it is a PrintReceiptBean; otherwise bean keeps the
            // value from an earlier bind.
            if (responseData instanceof PrintReceiptBean) {
                bean = (PrintReceiptBean) responseData; //初始数据
            }
            if (bean == null) {
                ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).Item.setVisibility(View.GONE);
                ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).noData.setVisibility(View.VISIBLE);
                ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).noData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the no-data text calls onResume on fragments so the data can be
                        // requested again.
                        fragments.onResume();
                    }
                });
                return;
            }

            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).Item.setVisibility(View.VISIBLE);
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).noData.setVisibility(View.GONE);

            // Loads the request JSON that requestData saved for this document type after its last
            // successful print and parses it as the defaults; defaultBean can be null, and every
            // use below checks for that.
            String defaultData = CommonUtils.getDefaultData(context, printJumpBean.getType(), "reJson", "");
            Gson gson = new Gson();
            ReceiptDefaultBean defaultBean = gson.fromJson(defaultData, new TypeToken<ReceiptDefaultBean>() {
            }.getType());

            final List<PrintReceiptBean.RptTemplateBean> rptTemplate = bean.getRptTemplate();
            // Names for the template picker, in template order; an entry stays null where the
            // template itself is null.
            String[] templateName = new String[0];
            if (rptTemplate != null) {
                templateName = new String[rptTemplate.size()];
                for (int i = 0; i < rptTemplate.size(); i++) {
                    PrintReceiptBean.RptTemplateBean rptTemplateBean = rptTemplate.get(i);
                    if (rptTemplateBean != null) {
                        templateName[i] = rptTemplateBean.getRptName();
                    }
                }
                // The first template is the choice until a saved TemplatePKID matches another.
                if (rptTemplate.size() > 0) {
                    selectTemplate = rptTemplate.get(0);
                }
            }

            final TextView templateText = ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).selectTemplateLayout.findViewById(R.id.select_content);
            ImageView templateMore = ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).selectTemplateLayout.findViewById(R.id.select_content_more);

            if (rptTemplate != null && defaultBean != null) {
                ReceiptDefaultBean.PrintObjBean printObj = defaultBean.getPrintObj();
                for (int i = 0; i < rptTemplate.size(); i++) {
                    PrintReceiptBean.RptTemplateBean templateBean = rptTemplate.get(i);
                    if (templateBean != null && printObj != null) {
                        // A saved template beats the first one: with templates of PKID 5 and 9 and
                        // a saved TemplatePKID of 9, the second template is chosen. If none
                        // matches, the first stays selected.
                        if (printObj.getTemplatePKID() == templateBean.getPKID()) {
                            selectTemplate = rptTemplate.get(i);
                        }
                    }
                }
            }

            final String[] finalTemplateName = templateName;
            templateMore.setOnClickListener(v -> {
                Tools.makeWindowDark((Activity) context);
                // The picker returns the chosen name, and the template is found again by name, so
                // with duplicate names the last match wins. The sort and hide grids keep the
                // options of the template selected at bind time.
                BottomPopView2.getInstance().bottomPopupWindow(context, finalTemplateName, (popup, view, which_item, id, str) -> {
                    templateText.setText(str);
                    if (rptTemplate != null) {
                        for (int j = 0; j < rptTemplate.size(); j++) {
                            PrintReceiptBean.RptTemplateBean templateBean = rptTemplate.get(j);
                            if (str.equals(templateBean.getRptName())) {
                                selectTemplate = templateBean;
                            }
                        }
                    }

                });
            });

            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).paperSizeArrowDown.setOnClickListener(v -> {
                // Opens or closes the paper-size section; the arrow's selected state follows
                // whether the section is shown.
                PrintRecyclerViewReceiptAdapter.ViewHolder viewHolder = (PrintRecyclerViewReceiptAdapter.ViewHolder) holder;
                if (viewHolder.paperSizeLayout.isShown()) {
                    viewHolder.paperSizeLayout.setVisibility(View.GONE);
                    viewHolder.paperSizeArrowDown.setSelected(false);
                } else {
                    viewHolder.paperSizeLayout.setVisibility(View.VISIBLE);
                    viewHolder.paperSizeArrowDown.setSelected(true);
                }
            });

            //纸型改变
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).allOfPaper.setOnClickListener(v -> clickPageSize((PrintRecyclerViewReceiptAdapter.ViewHolder) holder));
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).halfOfPaper.setOnClickListener(v -> clickPageSize((PrintRecyclerViewReceiptAdapter.ViewHolder) holder));
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).thirdOfPaper.setOnClickListener(v -> clickPageSize((PrintRecyclerViewReceiptAdapter.ViewHolder) holder));
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).autoPaper.setOnClickListener(v -> clickPageSizeAuto((PrintRecyclerViewReceiptAdapter.ViewHolder) holder));

            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).printTableLine.setOnClickListener(v -> {
                PrintRecyclerViewReceiptAdapter.ViewHolder viewHolder = (PrintRecyclerViewReceiptAdapter.ViewHolder) holder;
                // Grid lines and the interval-row field exclude each other: while grid lines are
                // checked, the row field is disabled.
                if(viewHolder.printTableLine.isChecked()){
                    viewHolder.whichRow.setEnabled(false);
                }else{
                    viewHolder.whichRow.setEnabled(true);
                }
            });

            // The company entry starts on the first label; a saved PrintCorpForShort may replace
            // it further down.
            selectCompanyName = ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).companyName.findViewById(R.id.select_content);
            selectCompanyName.setText(listCompany[0]);
            final ImageView image_more = ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).companyName.findViewById(R.id.select_content_more);
            image_more.setOnClickListener(v -> {
                // 公司名称选择
                Tools.makeWindowDark((Activity) context);
                BottomPopView2.getInstance().bottomPopupWindow(context, listCompany, (popup_view, view, select_item, id, str) ->
                        selectCompanyName.setText(str));
            });

            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).printOther.setOnClickListener(v -> {
                PrintRecyclerViewReceiptAdapter.ViewHolder viewHolder = (PrintRecyclerViewReceiptAdapter.ViewHolder) holder;
                if (viewHolder.companyNameLayout.isShown()) {
                    viewHolder.companyNameLayout.setVisibility(View.GONE);
                    viewHolder.selectOtherPrintOption.setVisibility(View.GONE);
                    viewHolder.printOtherArrow.setSelected(false);
                } else {
                    viewHolder.companyNameLayout.setVisibility(View.VISIBLE);
                    viewHolder.selectOtherPrintOption.setVisibility(View.VISIBLE);
                    viewHolder.printOtherArrow.setSelected(true);
                }
            });

            final TextView selectLocalPrinterContent = ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).selectLocalPrinterContent.findViewById(R.id.select_content);
            ImageView selectLocalPrinterContentMore = ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).selectLocalPrinterContent.findViewById(R.id.select_content_more);
            // Each tap rescans paired devices. initBlueTooth always assigns a new list, so the
            // first branch runs whenever no matching paired printer is found and sends the user to
            // Bluetooth settings.
            selectLocalPrinterContentMore.setOnClickListener(v -> {
                initBlueTooth();
                // 本地打印机选择
                if (blueToothDevices != null && blueToothDevices.size() == 0) {
                    CommonUtils.showToast(context, R.string.blue_tooth_connect_devices);
                    openSetting();
                } else {
                    Tools.makeWindowDark((Activity) context);
                    String[] printers = new String[blueToothDevices.size()];
                    BottomPopView2.getInstance().bottomPopupWindow(context,
                            blueToothDevices.toArray(printers), (popup_view, view, select_item, id, str) -> {
                                selectLocalPrinterContent.setText(str);
                                // Each entry ends with the device address from checkBeenDevice,
                                // whose text form is 17 characters long, so this tail is the
                                // address given to getRemoteDevice.
                                String address = str.substring(str.length() - 17);
                                // An open connection is closed before the newly picked printer is
                                // connected, so bPrinter holds at most one live connection.
                                if (bPrinter != null && bPrinter.isConnected()) {
                                    bPrinter.closeConnection();
                                }
                                autoConnect(address);
                            });
                }
            });
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).selectLocalPrinterArrow.setOnClickListener(v -> {
                PrintRecyclerViewReceiptAdapter.ViewHolder viewHolder = (PrintRecyclerViewReceiptAdapter.ViewHolder) holder;
                if (viewHolder.selectLocalPrinterContent.isShown()) {
                    viewHolder.selectLocalPrinterContent.setVisibility(View.GONE);
                } else {
                    viewHolder.selectLocalPrinterContent.setVisibility(View.VISIBLE);
                }
            });

            //远程打印机
            final List<PrintReceiptBean.PrinterBean> printer = bean.getPrinter();
            if (selectPrinter != null) {
                // Selections are rebuilt on every bind from list taps and from the saved default
                // printers further down.
                selectPrinter.clear();
            }
            // The remote list uses noData as its empty view, the same view that replaces the whole
            // form when bean is null.
            final BarcodeRemoteAdapter adapter = new BarcodeRemoteAdapter(context, "Receipt");
            adapter.setData(printer);
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).listViewRemotePrint.setAdapter(adapter);
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).listViewRemotePrint.setEmptyView(((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).noData);
            adapter.notifyDataSetChanged();
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).listViewRemotePrint.setOnItemClickListener((parent, view, position1, id) -> {
                // Each tap flips the printer's select flag; setPrintView and getReceiptJson read
                // that flag to decide which printers take part.
                PrintReceiptBean.PrinterBean printerBean = printer.get(position1);
                printerBean.setSelect(!printerBean.isSelect());
                selectPrinter.add(printerBean);
                adapter.notifyDataSetChanged();
            });

            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).selectRemotePrinterArrow.setOnClickListener(v -> {
                // Shows or hides the remote list and its divider; when the printer list is empty,
                // the empty view is shown or hidden along with them.
                PrintRecyclerViewReceiptAdapter.ViewHolder viewHolder = (PrintRecyclerViewReceiptAdapter.ViewHolder) holder;
                if (viewHolder.listViewRemotePrint.isShown()) {
                    viewHolder.listViewRemotePrint.setVisibility(View.GONE);
                    viewHolder.listViewLine.setVisibility(View.GONE);
                    viewHolder.remotePrinterArrow.setSelected(false);
                    View emptyView = viewHolder.listViewRemotePrint.getEmptyView();
                    if (null != emptyView) {
                        if (printer != null && printer.size() == 0) {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    viewHolder.listViewRemotePrint.setVisibility(View.VISIBLE);
                    viewHolder.listViewLine.setVisibility(View.VISIBLE);
                    viewHolder.remotePrinterArrow.setSelected(true);
                    View emptyView = viewHolder.listViewRemotePrint.getEmptyView();
                    if (null != emptyView) {
                        if (printer != null && printer.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            //选择页码
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).printAllPage.setOnClickListener(v -> {
                // All pages passes false to both page counters and a page range passes true, the
                // same states the saved-default restore sets below.
                PrintRecyclerViewReceiptAdapter.ViewHolder viewHolder = (PrintRecyclerViewReceiptAdapter.ViewHolder) holder;
                viewHolder.fromPage.selectClick(false);
                viewHolder.toPage.selectClick(false);
            });

            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).printPartPage.setOnClickListener(v -> {
                PrintRecyclerViewReceiptAdapter.ViewHolder viewHolder = (PrintRecyclerViewReceiptAdapter.ViewHolder) holder;
                viewHolder.fromPage.selectClick(true);
                viewHolder.toPage.selectClick(true);
            });


            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).selectRegionLayout.setOnClickListener(v -> {
                PrintRecyclerViewReceiptAdapter.ViewHolder viewHolder = (PrintRecyclerViewReceiptAdapter.ViewHolder) holder;
                if (viewHolder.selectRegionContent.isShown()) {
                    viewHolder.selectRegionContent.setVisibility(View.GONE);
                    viewHolder.selectRegionArrow.setSelected(false);
                } else {
                    viewHolder.selectRegionContent.setVisibility(View.VISIBLE);
                    viewHolder.selectRegionArrow.setSelected(true);
                }
            });

            // Sort options come from the template's SortDict, and those listed in the saved
            // PrintSort start checked.
            if (selectTemplate != null) {
                String sortDict = selectTemplate.getSortDict();
                String printSort = "";
                if (bean != null && defaultBean != null) {
                    ReceiptDefaultBean.PrintObjBean printObj = defaultBean.getPrintObj();
                    if (printObj != null) {
                        printSort = printObj.getPrintSort();
                    }
                }
                LinearLayout orderOptionContentLayout = ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).orderOptionContentLayout;
                getOrderOrHideOption(orderOptionContentLayout, sortDict, printSort);
            }

            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).orderOptionHeader.setOnClickListener(v -> {
                PrintRecyclerViewReceiptAdapter.ViewHolder viewHolder = (PrintRecyclerViewReceiptAdapter.ViewHolder) holder;
                if (viewHolder.orderOptionContentLayout.isShown()) {
                    viewHolder.orderOptionContentLayout.setVisibility(View.GONE);
                    viewHolder.orderOptionArrow.setSelected(false);
                } else {
                    viewHolder.orderOptionContentLayout.setVisibility(View.VISIBLE);
                    viewHolder.orderOptionArrow.setSelected(true);
                }
            });

            // Hidden-content options are built the same way, from UnDisContentDict and the saved
            // PrintUnDisplayContent.
            if (selectTemplate != null) {
                String unDisContentDict = selectTemplate.getUnDisContentDict();
                String printUnDisplayContent = "";
                if (bean != null && defaultBean != null) {
                    ReceiptDefaultBean.PrintObjBean printObj = defaultBean.getPrintObj();
                    if (printObj != null) {
                        printUnDisplayContent = printObj.getPrintUnDisplayContent();
                    }
                }
                LinearLayout hideOptionContentLayout = ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).hideOptionContentLayout;
                getOrderOrHideOption(hideOptionContentLayout, unDisContentDict, printUnDisplayContent);
            }

            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).hideOptionHeader.setOnClickListener(v -> {
                PrintRecyclerViewReceiptAdapter.ViewHolder viewHolder = (PrintRecyclerViewReceiptAdapter.ViewHolder) holder;
                if (viewHolder.hideOptionContentLayout.isShown()) {
                    viewHolder.hideOptionContentLayout.setVisibility(View.GONE);
                    viewHolder.hideOptionArrow.setSelected(false);
                } else {
                    viewHolder.hideOptionContentLayout.setVisibility(View.VISIBLE);
                    viewHolder.hideOptionArrow.setSelected(true);
                }
            });

            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).fromPage.selectClick(false);
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).toPage.selectClick(false);
            // 显示已选模板
            if (selectTemplate != null) {
                // Shows the template chosen above, which may be the saved one rather than the
                // first.
                templateText.setText(selectTemplate.getRptName());
            }
            //设置初始值
            //打印表格线
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).printTableLine.setChecked(true);
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).whichRow.setEnabled(false);
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).printAllPage.setChecked(true);

            // Hard-coded starting state, applied before the saved defaults so that any value
            // without a saved counterpart keeps it: auto paper size, grid lines on, all pages.
            // viewHolder is the same object as holder because the adapter has one row.
            viewHolder.autoPaper.setChecked(true);
            clickPageSizeAuto(viewHolder);
            //纸型
            viewHolder.paperSizeLayout.setVisibility(View.GONE);
            //收起纸型
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).paperSizeArrowDown.setSelected(false);
            //其他打印
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).printOtherArrow.setSelected(true);
            //隐藏项目
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).hideOptionArrow.setSelected(false);
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).orderOptionArrow.setSelected(false);
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).remotePrinterArrow.setSelected(true);
            ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).selectRegionArrow.setSelected(true);

            //按单据类型显示打印选项
            if ("SaleOrder".equals(printJumpBean.getType())) {
                // The present-parts option appears only for sale orders. The order option appears
                // for sale and purchase orders unless the payment equals the string compared
                // below.
                viewHolder.printPresentPartsCheckBox.setVisibility(View.VISIBLE);
            } else {
                viewHolder.printPresentPartsCheckBox.setVisibility(View.GONE);
            }
            if ("SaleOrder".equals(printJumpBean.getType()) || "PurchaseOrder".equals(printJumpBean.getType())) {
                if ("代收".equals(printJumpBean.getPayment())) {
                    viewHolder.printOrderCheckBox.setVisibility(View.GONE);
                } else {
                    viewHolder.printOrderCheckBox.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.printOrderCheckBox.setVisibility(View.GONE);
            }
            // Saved defaults overwrite the starting state only when both the fetched bean and a
            // saved default exist.
            if (bean != null && defaultBean != null) {
                ReceiptDefaultBean.PrintObjBean printObj = defaultBean.getPrintObj(); //默认数据
                // PrintTH applies only to sale and purchase orders; for other types the box is
                // cleared.
                boolean printTH = defaultBean.isPrintTH();
                if ("SaleOrder".equals(printJumpBean.getType()) || "PurchaseOrder".equals(printJumpBean.getType())) {
                    viewHolder.printOrderCheckBox.setChecked(printTH);
                } else {
                    viewHolder.printOrderCheckBox.setChecked(false);
                }
                if (printObj != null) {
                    // Codes 1 to 4 are those getReceiptJson writes for allOfPaper, halfOfPaper,
                    // thirdOfPaper and autoPaper. Any other value keeps the auto size set earlier.
                    int paperSize = printObj.getPaperSize();
                    if (paperSize == 1) {
                        viewHolder.allOfPaper.setChecked(true);
                        clickPageSize(viewHolder);
                    } else if (paperSize == 2) {
                        viewHolder.halfOfPaper.setChecked(true);
                        clickPageSize(viewHolder);
                    } else if (paperSize == 3) {
                        viewHolder.thirdOfPaper.setChecked(true);
                        clickPageSize(viewHolder);
                    } else if (paperSize == 4) {
                        viewHolder.autoPaper.setChecked(true);
                        clickPageSizeAuto(viewHolder);
                    }

                    boolean printTitleEveryPage = printObj.isPrintTitleEveryPage();
                    viewHolder.titlePrint.setChecked(printTitleEveryPage);

                    boolean printHeadEveryPage = printObj.isPrintHeadEveryPage();
                    viewHolder.headerPrint.setChecked(printHeadEveryPage);

                    boolean printFootEveryPage = printObj.isPrintFootEveryPage();
                    viewHolder.footerPrint.setChecked(printFootEveryPage);

                    boolean printNullRows = printObj.isPrintNullRows();
                    viewHolder.printBlank.setChecked(printNullRows);

                    boolean printSubTotal = printObj.isPrintSubTotal();
                    viewHolder.printCount.setChecked(printSubTotal);

                    boolean printGridLine = printObj.isPrintGridLine();
                    viewHolder.printTableLine.setChecked(printGridLine);

                    // Reapplies the grid-line rule from the click listener, since setChecked does
                    // not fire an OnClickListener.
                    if(printGridLine){
                        viewHolder.whichRow.setEnabled(false);
                    }else{
                        viewHolder.whichRow.setEnabled(true);
                    }

                    // A saved 0 leaves the row field blank, and getReceiptJson sends 0 for a blank
                    // field, so the value survives a save and restore unchanged.
                    int printIntervalRow = printObj.getPrintIntervalRow();
                    if (printIntervalRow != 0) {
                        viewHolder.whichRow.setText(printIntervalRow + "");
                    }

                    // An empty string and "0" are skipped for the same reason: getReceiptJson
                    // writes "0" when the field is empty.
                    String printAdjustPageLen = printObj.getPrintAdjustPageLen();
                    if (!"".equals(printAdjustPageLen) && !"0".equals(printAdjustPageLen)) {
                        viewHolder.paperSkipLength.setText(printAdjustPageLen);
                    }

                    // Codes 0 to 3 index listCompany; other values keep the first label set
                    // earlier.
                    int printCorpForShort = printObj.getPrintCorpForShort();
                    if (printCorpForShort == 0) {
                        selectCompanyName.setText(listCompany[0]);
                    } else if (printCorpForShort == 1) {
                        selectCompanyName.setText(listCompany[1]);
                    } else if (printCorpForShort == 2) {
                        selectCompanyName.setText(listCompany[2]);
                    } else if (printCorpForShort == 3) {
                        selectCompanyName.setText(listCompany[3]);
                    }

                    //设置是否打印赠品
                    if ("SaleOrder".equals(printJumpBean.getType())) {
                        boolean printPresent = printObj.isPrintPresent();
                        viewHolder.printPresentPartsCheckBox.setChecked(printPresent);
                    }

                    // A saved page-range choice checks the range button, clears all pages and
                    // passes true to both page counters.
                    boolean printAllPage = printObj.isPrintAllPage();
                    if (printAllPage) {
                        viewHolder.printAllPage.setChecked(true);
                        ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).fromPage.selectClick(false);
                        ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).toPage.selectClick(false);
                    } else {
                        viewHolder.printPartPage.setChecked(true);
                        viewHolder.printAllPage.setChecked(false);
                        ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).fromPage.selectClick(true);
                        ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).toPage.selectClick(true);
                    }
                    // The copy count lives in the printPaperSize counter and is read back from it
                    // as PrintCopies.
                    int printCopies = printObj.getPrintCopies();
                    ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).printPaperSize.setAmount(printCopies);

                    ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).fromPage.setAmount(printObj.getStartPage());
                    ((PrintRecyclerViewReceiptAdapter.ViewHolder) holder).toPage.setAmount(printObj.getEndPage());
                }
                // Saved printers are matched to fetched ones by PKID; matches are flagged selected
                // and added to selectPrinter, then the list is redrawn.
                List<ReceiptDefaultBean.PrinterBean> printer1 = defaultBean.getPrinter();
                if (printer1 != null && printer != null) {
                    for (ReceiptDefaultBean.PrinterBean printerBean1 : printer1) {
                        for (PrintReceiptBean.PrinterBean printerBean : printer) {
                            if (printerBean1.getPKID() == printerBean.getPKID()) {
                                printerBean.setSelect(true);
                                selectPrinter.add(printerBean);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Replaces the layout's rows with rows of check boxes, one per comma-separated option. An
     * option starts checked when its whole name appears in the comma list `ordered`.
     */
    private void getOrderOrHideOption(LinearLayout orderOptionContentLayout, String orderOption, String ordered) {
        // Old rows are removed first so that rebinding does not stack a second grid.
        orderOptionContentLayout.removeAllViews();
        // Wrapping both the saved list and each name in commas makes the check whole-name only:
        // with ordered "b,bc", dict is ",b,bc," and option "c" is not matched, while "b" is.
        String dict = "," + ordered + ",";
        if (orderOption != null && !"".equals(orderOption)) {
            String[] split = orderOption.split(",");
            int row = 0;
            if (split.length > 0) {
                // The row count is the option count divided by COLUMN, rounded up: 7 options give
                // 7 / 3 + 1 = 3 rows, the last holding one visible box.
                if (split.length % 3 == 0) {
                    row = split.length / 3;
                } else {
                    row = split.length / 3 + 1;
                }
            }
            for (int i = 0; i < row; i++) {
                LinearLayout linearLayout = new LinearLayout(context);
                // Rows share the height equally by weight; setMargins takes pixel values.
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
                linearLayoutParams.setMargins(0, 14, 10, 14);
                linearLayout.setLayoutParams(linearLayoutParams);
                orderOptionContentLayout.addView(linearLayout);
                for (int j = 0; j < COLUMN; j++) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    CheckBox checkBox = new CheckBox(context);
                    checkBox.setLayoutParams(layoutParams);
                    // index walks the options row by row; slots past the last option get an
                    // invisible box so every row keeps three equal widths.
                    int index = i * COLUMN + j;
                    if (index < split.length) {
                        checkBox.setText(split[index]);
                        if (dict.contains("," + split[index] + ",")) {
                            checkBox.setChecked(true);
                        }
                    } else {
                        checkBox.setVisibility(View.INVISIBLE);
                    }
                    checkBox.setTextSize(12);
                    ColorStateList color = CommonUtils.createColorStateList("#FF171F24", "#FFAAB2B7");
                    checkBox.setTextColor(color);
                    // The default button and background are removed, and the check_style drawable
                    // is drawn to the left of the text instead.
                    checkBox.setButtonDrawable(null);
                    checkBox.setBackground(null);
                    @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = context.getResources().getDrawable(R.drawable.check_style);
                    checkBox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    checkBox.setCompoundDrawablePadding(CommonUtils.dip2px(context, 6));
                    checkBox.setSingleLine();
                    linearLayout.addView(checkBox);
                }
            }
        }
    }

    /**
     * Applies the auto paper-size layout only when autoPaper is checked: both size rows hidden,
     * the skip-length field shown and editable, and the per-page footer option hidden. It runs
     * from the click listener and during bind.
     */
    @SuppressLint("WrongConstant")
    private void clickPageSizeAuto(PrintRecyclerViewReceiptAdapter.ViewHolder viewHolder){
        if(viewHolder.autoPaper.isChecked()){
            viewHolder.paperSizeFirstLayout.setVisibility(View.GONE);
            viewHolder.paperSizeSecondLayout.setVisibility(View.GONE);
            viewHolder.paperSkipLength.setEnabled(true);
            viewHolder.paperSkipLengthLayout.setVisibility(View.VISIBLE);
            viewHolder.footerPrint.setVisibility(View.GONE);
        }
    }

    /**
     * For whole, half or third size, shows both size rows and the footer option. Purchase orders
     * also show the skip length, fixed at "50" and locked; other types hide it and leave it
     * editable.
     */
    @SuppressLint("WrongConstant")
    private void clickPageSize(PrintRecyclerViewReceiptAdapter.ViewHolder viewHolder) {
        if (viewHolder.allOfPaper.isChecked() || viewHolder.halfOfPaper.isChecked() || viewHolder.thirdOfPaper.isChecked()) {
            viewHolder.paperSizeFirstLayout.setVisibility(View.VISIBLE);
            viewHolder.paperSizeSecondLayout.setVisibility(View.VISIBLE);
            if("PurchaseOrder".equals(printJumpBean.getType())){
                viewHolder.paperSkipLengthLayout.setVisibility(View.VISIBLE);
                viewHolder.paperSkipLength.setText("50");
                viewHolder.paperSkipLength.setEnabled(false);
            }else{
                viewHolder.paperSkipLengthLayout.setVisibility(View.GONE);
                viewHolder.paperSkipLength.setEnabled(true);
            }
            viewHolder.footerPrint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the device list from scratch on every call. checkDevice only reports the adapter
     * state, and the paired scan still runs when Bluetooth is off, in which case Android returns
     * no bonded devices.
     */
    private void initBlueTooth() {
        blueToothDevices = new ArrayList<>();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 检查设备
        checkDevice(mBluetoothAdapter);
        if (mBluetoothAdapter != null) {
            checkBeenDevice(mBluetoothAdapter);
        }
    }

    // 检查设备蓝牙适配器
    private void checkDevice(BluetoothAdapter adapter) {
        // No adapter means the device has no Bluetooth; a disabled adapter sends the user to
        // Bluetooth settings.
        if (adapter != null) {
            if (!adapter.isEnabled()) {
                openSetting();
            } else {
                CommonUtils.showToast(context, R.string.blue_tooth_opened);
            }
        } else {
            CommonUtils.showToast(context, R.string.blue_tooth_no_support);
        }
    }

    private void openSetting() {
        Intent intent = new Intent();
        String action = Settings.ACTION_BLUETOOTH_SETTINGS;
        intent.setAction(action);
        // NEW_TASK lets the settings screen start from a context that may not be an activity; a
        // failed start, such as no screen handling the action, is only logged.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 检查已配对的设备,
    private void checkBeenDevice(BluetoothAdapter mBluetoothAdapter) {
        // 获取已配对设备
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        // Keeps only paired devices whose name contains one of the two printer-name resource
        // strings; nameless devices are skipped.
        if (pairedDevices != null && pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                if (device.getName() == null || !(device.getName().contains(context.getResources().getString(R.string.printer_type))
                        || device.getName().contains(context.getResources().getString(R.string.printer_type_name)))) {
                    continue;
                }
                // Four spaces separate name and address; the picker later takes the last 17
                // characters as the address.
                blueToothDevices.add(device.getName() + "    " + device.getAddress());
            }
        }
    }

    // 连接所选的已配对蓝牙设备
    private void autoConnect(String address) {
        // Connects only while the device is still bonded; otherwise nothing happens and bPrinter
        // keeps its previous value.
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            initPrinter(device);
        }
    }

    // 初始化蓝牙打印机
    private void initPrinter(BluetoothDevice device) {
        // The handler is attached before openConnection so status messages from the connection
        // attempt reach bHandler; the text encoding comes from a string resource.
        bPrinter = new BluetoothPrinter(device);
        bPrinter.setCurrentPrintType(PrinterType.M31);
        bPrinter.setHandler(bHandler);
        bPrinter.openConnection();
        bPrinter.setEncoding(context.getResources().getString(R.string.encode));
    }

    /**
     * Closes an open printer connection when the adapter leaves the RecyclerView.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (bPrinter != null && bPrinter.isConnected()) {
            bPrinter.closeConnection();
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    // 蓝牙打印处理
    private final Handler bHandler = new Handler(message -> {
        // Created with the adapter, on that thread's Looper, so status callbacks run there; each
        // code updates isConnected and shows a toast, and returning true marks every message as
        // handled.
        switch (message.what) {
            case 101: // 连接成功
                isConnected = true;
                CommonUtils.showToast(context, R.string.blue_tooth_connect_succeed);
                break;
            case 102: // 连接失败
                isConnected = false;
                CommonUtils.showToast(context, R.string.blue_tooth_connect_failing);
                break;
            case 103: // 打印机关闭
                isConnected = false;
                CommonUtils.showToast(context, R.string.printer_closed);
                break;
            case 105: // 读取数据
                CommonUtils.showToast(context, R.string.printer_read_data);
                break;
            case 100: // 正在连接
                isConnected = false;
                CommonUtils.showToast(context, R.string.blue_tooth_connecting);
                break;
            default:
                break;
        }
        return true;
    });


    /**
     * Always one row: the whole settings form.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Print entry point. The selectPrinter check stops early only when that list is empty;
     * selectCheck then requires at least one printer of bean to still be flagged selected, since a
     * printer can be added by a tap and unflagged by the next. Sale orders go through the
     * print-count check first.
     */
    @Override
    public void setPrintView(TextView textView) {
        boolean selectCheck = false;
        if (selectPrinter != null && selectPrinter.size() == 0) {
            CommonUtils.showToast(context, R.string.no_remote_printer);
            return;
        }
        if(bean != null){
            final List<PrintReceiptBean.PrinterBean> printer = bean.getPrinter();
            if(printer != null && printer.size()>0){
                for(int i=0; i<printer.size();i++){
                    if(printer.get(i).isSelect()){
                        selectCheck = true;
                    }
                }
            }
        }

        if(selectCheck){
            if ("SaleOrder".equals(printJumpBean.getType())) {
                httpGetPrintTimes();
            }else{
                requestData();
            }
        }else{
            CommonUtils.showToast(context,"请选择远程打印机");
        }
    }

    /**
     * Asks GetPrintTimes how often this document has been printed with the selected template.
     */
    private void httpGetPrintTimes(){
        ParamsBuilder mb = ParamsBuilder.create();
        mb.put("purchaseID", printJumpBean != null ? printJumpBean.getPurchaseID() : 0);
        mb.put("TemplateNo", selectTemplate.getRptNo());

        String pa = mb.build();
        RequestUtils.requestGet(tag, "GetPrintTimes", pa, new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String response, int id) {
                Gson gson = new Gson();
                List<PrintTimes> dataList = gson.fromJson(response, new TypeToken<List<PrintTimes>>() {
                }.getType());
                // Only the first result is read. When its A076 is "1" and the document has been
                // printed at least once, the user confirms in a dialog; otherwise printing starts
                // at once.
                PrintTimes printTimes = dataList.get(0);
                if("1".equals(printTimes.getA076()) && printTimes.getPrintTime() >= 1){
                    showPrintDialog(printTimes.getPrintTime());
                }else{
                    requestData();
                }
            }
        });
    }

    /**
     * The request body is the AES-encrypted JSON text. Only after a response is the plain JSON
     * saved as this type's default, which the next bind reads back.
     */
    private void requestData() {
        JSONObject reJson = getReceiptJson();
        String encrypt = AesActivity.encrypt(reJson.toString());
        RequestUtils.requestPost(tag, "NetPrint", encrypt, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                CommonUtils.saveDefaultData(context, printJumpBean.getType(), "reJson", reJson.toString());
                Toast.makeText(context, "打印成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Collects every setting from the bound row into one request object: the selected printers, a
     * PrintObj with document, template and layout choices, and user fields from shared
     * preferences. On a JSONException filling stops, and the partly built object is still
     * returned.
     */
    private JSONObject getReceiptJson() {
        JSONObject reJson = new JSONObject();
        try {
            reJson.put("PrintTH", viewHolder.printOrderCheckBox.isChecked());
            JSONArray Printer = new JSONArray();
            reJson.put("Printer", Printer);

            // Selected printer PKIDs joined with commas for PrinterIDs.
            StringBuilder printerIDs = new StringBuilder();
            if (bean != null) {
                List<PrintReceiptBean.PrinterBean> printer = bean.getPrinter();
                if (printer != null && printer.size() > 0) {
                    for (int i = 0; i < printer.size(); i++) {
                        PrintReceiptBean.PrinterBean printerBean = printer.get(i);
                        if(printerBean.isSelect()){
                            JSONObject printer1 = new JSONObject();
                            printer1.put("MAC", printerBean.getMAC());
                            printer1.put("PrinterName", printerBean.getPrinterName());
                            printer1.put("PKID", printerBean.getPKID());
                            printerIDs.append(printerBean.getPKID());
                            printerIDs.append(",");
                            Printer.put(printer1);
                        }
                    }
                }
            }

            JSONObject printObj = new JSONObject();
            reJson.put("PrintObj", printObj);
            printObj.put("userName", SharedPreferencesUtil.getData(context, "UserName", ""));
            printObj.put("DbName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            printObj.put("corpID", SharedPreferencesUtil.getData(context, "CorpID", ""));


            printObj.put("purchaseNo", printJumpBean != null ? printJumpBean.getPurchaseNo() : Integer.valueOf(0));
            printObj.put("purchaseID", printJumpBean != null ? printJumpBean.getPurchaseID() : 0);
            printObj.put("TemplateNo", selectTemplate.getRptNo()); // 模版编号
            printObj.put("TemplatePKID", selectTemplate.getPKID());
            // The trailing comma is dropped: PKIDs 3 and 7 build "3,7," and send "3,7"; with no
            // selected printer the number 0 is sent instead.
            printObj.put("PrinterIDs", printerIDs.length() > 0 ? printerIDs.substring(0, printerIDs.length() - 1) : Integer.valueOf(0));

            printObj.put("isShowRptAdd", false);
            printObj.put("bPrtFixBill", false);
            printObj.put("depot", "");

            // These codes are the ones onBindViewHolder's paperSize checks read back.
            if (viewHolder.allOfPaper.isChecked()) { // 整张
                printObj.put("PaperSize", 1);
            } else if (viewHolder.halfOfPaper.isChecked()) { // 半张
                printObj.put("PaperSize", 2);
            } else if (viewHolder.thirdOfPaper.isChecked()) { // 三分之一张
                printObj.put("PaperSize", 3);
            } else if (viewHolder.autoPaper.isChecked()) { // 自动
                printObj.put("PaperSize", 4);
            }

            printObj.put("PrintTitleEveryPage", viewHolder.titlePrint.isChecked()); // 每页打印标题
            printObj.put("PrintHeadEveryPage", viewHolder.headerPrint.isChecked()); // 每页打印表头
            printObj.put("PrintFootEveryPage", viewHolder.footerPrint.isChecked()); // 每页打印表尾
            printObj.put("PrintNullRows", viewHolder.printBlank.isChecked()); // 打印空行
            printObj.put("PrintGridLine", viewHolder.printTableLine.isChecked()); // 打印表格线
            printObj.put("PrintPresent", viewHolder.printPresentPartsCheckBox.isChecked()); // 打印赠品

            // Turns the label text back into its listCompany index; text matching none of the four
            // adds no PrintCorpForShort key.
            if (listCompany[0].equals(selectCompanyName.getText().toString())) { // 公司名称
                printObj.put("PrintCorpForShort", 0);
            } else if (listCompany[1].equals(selectCompanyName.getText().toString())) {
                printObj.put("PrintCorpForShort", 1);
            } else if (listCompany[2].equals(selectCompanyName.getText().toString())) {
                printObj.put("PrintCorpForShort", 2);
            } else if (listCompany[3].equals(selectCompanyName.getText().toString())) {
                printObj.put("PrintCorpForShort", 3);
            }

            printObj.put("PrintSubTotal", viewHolder.printCount.isChecked()); // 打印合计
            printObj.put("PrintAllPage", viewHolder.printAllPage.isChecked()); // 打印所有页
            printObj.put("StartPage", viewHolder.fromPage.getAmount()); // 起始页
            printObj.put("EndPage", viewHolder.toPage.getAmount()); // 结束页

            // Checked option names joined by commas with the last comma cut, the same form
            // onBindViewHolder passes to getOrderOrHideOption as the saved list.
            StringBuilder orderOptionString = getOrderOrHideString(viewHolder.orderOptionContentLayout);
            printObj.put("PrintSort", "".equals(orderOptionString.toString()) ? "" : orderOptionString.substring(0, orderOptionString.length() - 1));
            StringBuilder hideOptionString = getOrderOrHideString(viewHolder.hideOptionContentLayout);
            printObj.put("PrintUnDisplayContent", "".equals(hideOptionString.toString()) ? "" : hideOptionString.substring(0, hideOptionString.length() - 1));

            // An empty skip length is sent as "0" and an empty interval row as 0, the values the
            // restore code treats as unset.
            printObj.put("PrintAdjustPageLen", "".equals(viewHolder.paperSkipLength.getText().toString()) ? "0" : viewHolder.paperSkipLength.getText().toString());
            printObj.put("PrintCopies", viewHolder.printPaperSize.getAmount());
            printObj.put("PrintIntervalRow", !"".equals(viewHolder.whichRow.getText().toString()) ? viewHolder.whichRow.getText().toString() : Integer.valueOf(0));

            // Fixed values sent with every request.
            printObj.put("StateMentAddRow", 0);
            printObj.put("FixItemAddRow", 0);
            printObj.put("UsePartAddRow", 0);
            printObj.put("OtherChargeAddRow", 0);
            printObj.put("ReceDetailAddRow", 0);
            printObj.put("PayDetailAddRow", 0);
            printObj.put("bPrtPickUpGoods", false);

            // PurchaseType is derived from the document type by CommonUtils.
            printObj.put("PurchaseType", CommonUtils.getPurchaseType(printJumpBean.getType()));
            printObj.put("Qty", 0);
            printObj.put("PurchasePKID", printJumpBean != null ? printJumpBean.getPurchasePKID() : 0);
            printObj.put("BarCode", printJumpBean != null ? printJumpBean.getBarCode() : "");
            // User and device fields go at the top level as well; user name, ZTName and corp id
            // also appear inside PrintObj.
            reJson.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            reJson.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            reJson.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            reJson.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            reJson.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reJson;
    }

    /**
     * Reads back a grid built by getOrderOrHideOption: each child must be a row LinearLayout
     * holding CheckBoxes, or the casts fail. Each checked text is followed by a comma, so callers
     * cut the last character; the invisible filler boxes have no text and are not checked by the
     * code.
     */
    private StringBuilder getOrderOrHideString(LinearLayout orderOptionContentLayout) {
        StringBuilder stringBuilder = new StringBuilder();
        if (orderOptionContentLayout == null) {
            return stringBuilder;
        }
        for (int i = 0; i < orderOptionContentLayout.getChildCount(); i++) {
            LinearLayout childAt = (LinearLayout) orderOptionContentLayout.getChildAt(i);
            for (int j = 0; j < childAt.getChildCount(); j++) {
                CheckBox checkBox = (CheckBox) childAt.getChildAt(j);
                if (checkBox.isChecked()) {
                    stringBuilder.append(checkBox.getText());
                    stringBuilder.append(",");
                }
            }
        }
        return stringBuilder;
    }

    /**
     * Asks before printing again, with size as the past print count. Only the confirm button goes
     * on to requestData, while cancel and the close icon just dismiss; touching outside is
     * disabled, so the dialog needs an explicit choice.
     */
    private void showPrintDialog(int size){
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();
        dialog.setCanceledOnTouchOutside(false);

        final TextView titlename = (TextView) dialog.getView(R.id.titlename);
        final TextView deteleneirong = (TextView) dialog.getView(R.id.deteleneirong);
        final TextView shehequxiao = (TextView) dialog.getView(R.id.shehequxiao);
        final TextView shehequeren = (TextView) dialog.getView(R.id.shehequeren);
        final ImageView cancel = (ImageView) dialog.getView(R.id.cancel_image_view);
        String str = "该单据已经打印了「%d」次，是否继续打印？";
        // %d receives the count, so a size of 2 puts 2 between the brackets.
        String format = String.format(Locale.getDefault(), str, size);
        titlename.setText("提示信息");
        deteleneirong.setText(format);
        shehequxiao.setText("取消");
        shehequeren.setText("确定");
        cancel.setOnClickListener(view -> dialog.dismiss()); // 取消按钮监听
        shehequxiao.setOnClickListener(view -> dialog.dismiss()); // 取消按钮监听
        shehequeren.setOnClickListener(view -> {
            dialog.dismiss();
            requestData();
        });
        dialog.show();
    }

    /**
     * Widgets of the settings row; the fields are package-private so the binding class can assign
     * them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.company_name)
        View companyName;
        @BindView(R.id.select_template_layout)
        View selectTemplateLayout;
        @BindView(R.id.select_local_printer_content)
        View selectLocalPrinterContent;
        @BindView(R.id.print_all_page)
        RadioButton printAllPage; // 打印所有
        @BindView(R.id.print_part_page)
        RadioButton printPartPage; // 选择页码
        @BindView(R.id.all_of_paper)
        RadioButton allOfPaper; // 整张
        @BindView(R.id.half_of_paper)
        RadioButton halfOfPaper; // 半张
        @BindView(R.id.third_of_paper)
        RadioButton thirdOfPaper; // 三分之一张
        @BindView(R.id.auto_paper)
        RadioButton autoPaper; // 自动
        @BindView(R.id.paper_size_arrow_down)
        ImageButton paperSizeArrowDown; // 开窗
        @BindView(R.id.print_other_arrow)
        ImageButton printOtherArrow; // 其他打印策略
        @BindView(R.id.hide_option_arrow)
        ImageButton hideOptionArrow;
        @BindView(R.id.order_option_arrow)
        ImageButton orderOptionArrow;
        @BindView(R.id.remote_printer_arrow)
        ImageButton remotePrinterArrow;
        @BindView(R.id.select_region_arrow)
        ImageButton selectRegionArrow;
        @BindView(R.id.title_print)
        CheckBox titlePrint; // 标题打印
        @BindView(R.id.print_blank)
        CheckBox printBlank; // 打印空行
        @BindView(R.id.header_print)
        CheckBox headerPrint;
        @BindView(R.id.print_count)
        CheckBox printCount;
        @BindView(R.id.footer_print)
        CheckBox footerPrint;
        @BindView(R.id.print_table_line)
        CheckBox printTableLine;
        @BindView(R.id.paper_skip_length)
        EditText paperSkipLength;
        @BindView(R.id.which_row)
        EditText whichRow;
        @BindView(R.id.paper_size_layout)
        LinearLayout paperSizeLayout;
        @BindView(R.id.paper_size_first_layout)
        LinearLayout paperSizeFirstLayout;
        @BindView(R.id.paper_size_second_layout)
        LinearLayout paperSizeSecondLayout;
        @BindView(R.id.paper_skip_length_layout)
        LinearLayout paperSkipLengthLayout;
        @BindView(R.id.print_other)
        LinearLayout printOther;
        @BindView(R.id.company_name_layout)
        LinearLayout companyNameLayout;
        @BindView(R.id.select_other_print_option)
        LinearLayout selectOtherPrintOption;
        @BindView(R.id.print_order_check_box)
        CheckBox printOrderCheckBox;
        @BindView(R.id.print_present_parts_check_box)
        CheckBox printPresentPartsCheckBox;
        @BindView(R.id.select_local_printer_arrow)
        ImageButton selectLocalPrinterArrow;
        @BindView(R.id.select_remote_printer_arrow)
        LinearLayout selectRemotePrinterArrow;
        @BindView(R.id.list_view_remote_print)
        ExtensionListView listViewRemotePrint;
        @BindView(R.id.list_view_line)
        View listViewLine;
        @BindView(R.id.select_region_layout)
        LinearLayout selectRegionLayout;
        @BindView(R.id.select_print_region_content)
        LinearLayout selectRegionContent;
        @BindView(R.id.from_page)
        AddAndSubtractButton fromPage;
        @BindView(R.id.to_page)
        AddAndSubtractButton toPage;
        @BindView(R.id.print_paper_size)
        AddAndSubtractButton printPaperSize;
        @BindView(R.id.order_option_header)
        LinearLayout orderOptionHeader;
        @BindView(R.id.order_option_content_layout)
        LinearLayout orderOptionContentLayout;
        @BindView(R.id.hide_option_header)
        LinearLayout hideOptionHeader;
        @BindView(R.id.hide_option_content_layout)
        LinearLayout hideOptionContentLayout;
        @BindView(R.id.no_data)
        TextView noData;
        @BindView(R.id.Item)
        LinearLayout Item;
        public ViewHolder(View view) {
            super(view);
            // Fills every @BindView field through the matching binding class; a missing id or
            // wrong widget type fails here.
            ButterKnife.bind(this, view);
        }
    }

}
