/*
 * Shows a single print-settings card for a transaction document and sends the print job either to
 * remote printers on the server or to a paired Bluetooth printer. onBindViewHolder reads the
 * PrintBarcodeBean response, fills the template, printer and copy-count choices, and restores the
 * last used choices from a saved text block. setPrintView runs when printing is requested. It
 * checks the choices, calls requestData or requestLocalData, and then saves the choices back. The
 * fields address, selectPrinter, selectTemplateBean and selectLocalTemplate carry the user's
 * current picks between the bind step and the print step.
 */
package project.sirui.newsrapp.bluetoothprinter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.ExtensionListView;
import project.sirui.newsrapp.bluetoothprinter.BlueToothUtil;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintBarcodeBean;
import project.sirui.newsrapp.bluetoothprinter.bean.ResponseBarcodeFirstBean;
import project.sirui.newsrapp.bluetoothprinter.view.AddAndSubtractButton;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView2;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.BarcodeRemoteAdapter;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.PrintUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.ThreadPoolManager;
import project.sirui.newsrapp.utils.tool.Tools;

/**
 * 流通模块打印适配器
 */
public class PrintRecyclerViewTransactionAdapter extends BaseRecyclerViewAdapter {
    /**
     * Display string of the chosen Bluetooth device, including its trailing MAC address. It is
     * written back as the blueToothPrinter entry when settings are saved.
     */
    private String address = "";
    /**
     * Last holder created. setPrintView and the JSON builders read the checkboxes, text fields and
     * copy count through this field, so no print can be requested before a holder exists.
     */
    private ViewHolder viewHolder;
    /**
     * Remote printers currently ticked. List clicks and restored defaults add to it, it is cleared
     * on each bind, and it supplies both the request's printer array and the saved remotePrinter
     * ids.
     */
    private List<PrintBarcodeBean.PrinterBean> selectPrinter = new ArrayList<>();
    /**
     * Response data from the last bind. setPrintView reads its printer list to check that at least
     * one remote printer is ticked.
     */
    private PrintBarcodeBean bean = null;
    private PrintBarcodeBean.RptTemplateBean selectTemplateBean;//单据模板类型
    private PrintBarcodeBean.RptTemplateLocalBean selectLocalTemplate;//蓝牙模板类型

    public PrintRecyclerViewTransactionAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view type 0 inflates a holder, and that holder is also kept in viewHolder.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_print_order_recycle_type, parent, false);
            viewHolder = new ViewHolder(itemView);
            return viewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // A responseData that is not a PrintBarcodeBean leaves the previous bean in place. A
            // bind with no bean at all draws nothing.
            if (responseData instanceof PrintBarcodeBean) {
                bean = (PrintBarcodeBean) responseData;
            }
            if (bean == null) {
                return;
            }
            final ViewHolder itemHolder = (ViewHolder) holder;
            // 获取单据打印模板
            final List<PrintBarcodeBean.RptTemplateBean> rptTemplate = bean.getRptTemplate();
            // Popup choices are only the document templates of type 4. The later lookup still
            // searches the full rptTemplate list by name.
            final String[] templateNames = classifyTemplateList(rptTemplate);
            itemHolder.selectContentMore.setOnClickListener(v -> {
                //设置背景半透明
                Tools.makeWindowDark((Activity) context);
                //初始化自动弹出的popupWindow
                final BottomPopView2 popView2 = BottomPopView2.getInstance();
                // The chosen name is matched against every template without stopping early. With
                // duplicate names, the last template carrying that name becomes
                // selectTemplateBean.
                popView2.bottomPopupWindow(context, templateNames, (adapterView, view, i, l, str) -> {
                    itemHolder.selectContent.setText(str);
                    for (int j = 0; j < rptTemplate.size(); j++) {
                        PrintBarcodeBean.RptTemplateBean bean = rptTemplate.get(j);
                        if (str.equals(bean.getRptName())) {
                            selectTemplateBean = bean;
                        }
                    }
                });
            });
            //蓝牙打印模板
            final List<PrintBarcodeBean.RptTemplateLocalBean> rptTemplateLocal = bean.getRptTemplateLocal();
            // Names and beans are filtered with the same type 4, so the popup entries and
            // rptTemplateLocalBeans refer to the same templates.
            final String[] blueTemplate = classifyBlueTemplate(4, rptTemplateLocal);
            final List<PrintBarcodeBean.RptTemplateLocalBean> rptTemplateLocalBeans = classifyBlueTemplate2(4, rptTemplateLocal);
            if (rptTemplateLocalBeans != null && rptTemplateLocalBeans.size() > 0) {
                // Start with the first matching Bluetooth template, or an empty bean when there is
                // none. The saved blueTemplate entry below can override this pick.
                selectLocalTemplate = rptTemplateLocalBeans.get(0);
            } else {
                selectLocalTemplate = new PrintBarcodeBean.RptTemplateLocalBean();
            }
            itemHolder.selectBlueTemplateContent.setText(selectLocalTemplate != null ? selectLocalTemplate.getRptName() : "");
            itemHolder.selectBlueTemplateMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no type-4 Bluetooth template, the popup is not opened and a toast
                    // points the user to system settings.
                    if (blueTemplate.length == 0) {
                        CommonUtils.showToast(context, "无可用的蓝牙模板，请到[系统设置]中添加蓝牙模板!");
                        return;
                    }
                    //设置背景半透明
                    Tools.makeWindowDark((Activity) context);
                    //初始化自动弹出的popupWindow
                    final BottomPopView2 popView2 = BottomPopView2.getInstance();
                    popView2.bottomPopupWindow(context, blueTemplate, (adapterView, view1, i, l, str) -> {
                        itemHolder.selectBlueTemplateContent.setText(str);
                        for (int j = 0; j < rptTemplateLocalBeans.size(); j++) {
                            PrintBarcodeBean.RptTemplateLocalBean bean = rptTemplateLocalBeans.get(j);
                            if (str.equals(bean.getRptName())) {
                                selectLocalTemplate = bean;
                            }
                        }
                    });
                }
            });

            itemHolder.selectBlueContentMore.setOnClickListener(v -> {
                // Refreshes the paired device list before it is read. An empty list shows a hint
                // and opens the Bluetooth settings instead of the popup.
                BlueToothUtil.initBlueTooth(true);
                if (BlueToothUtil.blueToothDevices != null && BlueToothUtil.blueToothDevices.size() == 0) {
                    CommonUtils.showToast(context, R.string.blue_tooth_connect_devices);
                    BlueToothUtil.openSetting();
                    return;
                }
                //设置背景半透明
                Tools.makeWindowDark((Activity) context);
                //初始化自动弹出的popupWindow
                final BottomPopView2 popView2 = BottomPopView2.getInstance();
                // The array is sized to the device list so toArray fills it directly with the
                // device strings.
                final String[] blues = new String[BlueToothUtil.blueToothDevices.size()];
                popView2.bottomPopupWindow(context, BlueToothUtil.blueToothDevices.toArray(blues), (adapterView, view, i, l, string) -> {
                    viewHolder.selectBlueContent.setText(string);
                    address = string;
                    //对mac地址截取，然后自动连接
                    String mac = string.substring(string.length() - 17);
                    if (BlueToothUtil.bPrinter != null && BlueToothUtil.bPrinter.isConnected()) {
                        BlueToothUtil.bPrinter.closeConnection();
                    }
                    BlueToothUtil.autoConnect(mac);
                });
            });
            itemHolder.bluePrinterArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapses or expands the Bluetooth printer and Bluetooth template rows
                    // together. The arrow's selected state mirrors whether they are open.
                    if (itemHolder.bluePrinterLayout.isShown()) {
                        itemHolder.bluePrinterArrow.setSelected(false);
                        itemHolder.bluePrinterLayout.setVisibility(View.GONE);
                        itemHolder.blueTemplateLayout.setVisibility(View.GONE);
                    } else {
                        itemHolder.bluePrinterArrow.setSelected(true);
                        itemHolder.bluePrinterLayout.setVisibility(View.VISIBLE);
                        itemHolder.blueTemplateLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            // 远程打印机列表
            final List<PrintBarcodeBean.PrinterBean> printer = bean.getPrinter();
            // Cleared on each bind so that restoring saved remote printers below does not add the
            // same beans a second time.
            if (selectPrinter != null) {
                selectPrinter.clear();
            }
            // A new list adapter is made on each bind. It receives the printer list only at the
            // end, after the saved selections have set the select flags, so the rows show them.
            final BarcodeRemoteAdapter adapter = new BarcodeRemoteAdapter(context,"Transaction_Number");
            itemHolder.listView.setAdapter(adapter);
            itemHolder.listView.setEmptyView(itemHolder.noData);
            itemHolder.listView.setVisibility(View.VISIBLE);
            // Tapping a row flips that printer's select flag and adds it to or removes it from
            // selectPrinter, keeping both in step.
            itemHolder.listView.setOnItemClickListener((parent, view, position1, id) -> {
                PrintBarcodeBean.PrinterBean printerBean = printer.get(position1);
                printerBean.setSelect(!printerBean.isSelect());
                if (printerBean.isSelect()) {
                    selectPrinter.add(printerBean);
                } else {
                    selectPrinter.remove(printerBean);
                }
                adapter.notifyDataSetChanged();
            });
            itemHolder.remotePrinterArrow.setOnClickListener(v -> {
                // Collapsing hides the list and the PC template row. When there are no printers,
                // the empty view's visibility is flipped too, because the list's empty view was
                // shown with it.
                if (itemHolder.listView.isShown()) {
                    itemHolder.listView.setVisibility(View.GONE);
                    itemHolder.remotePrinterArrow.setSelected(false);
                    View emptyView = itemHolder.listView.getEmptyView();
                    if (emptyView != null && printer != null) {
                        int size = printer.size();
                        if (size == 0) {
                            if (emptyView.isShown()) {
                                emptyView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    itemHolder.pcTemplateLayout.setVisibility(View.GONE);
                } else {
                    itemHolder.listView.setVisibility(View.VISIBLE);
                    itemHolder.remotePrinterArrow.setSelected(true);
                    itemHolder.pcTemplateLayout.setVisibility(View.VISIBLE);
                }
            });
            itemHolder.selectBlueToothCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ticking either checkbox clears the other, so at most one target is chosen
                    // from clicks. Both may still end up unchecked.
                    itemHolder.selectRemoteCheckbox.setChecked(false);
                }
            });
            itemHolder.selectRemoteCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemHolder.selectBlueToothCheckbox.setChecked(false);
                }
            });
            //设置默认值
            String whichPrinter = getDefaultData("whichPrinter:");
            if ("blue".equals(whichPrinter)) {
                viewHolder.selectBlueToothCheckbox.setChecked(true);
                viewHolder.selectRemoteCheckbox.setChecked(false);
            } else if ("remote".equals(whichPrinter)) {
                viewHolder.selectRemoteCheckbox.setChecked(true);
                viewHolder.selectBlueToothCheckbox.setChecked(false);
            } else {
                viewHolder.selectBlueToothCheckbox.setChecked(false);
                viewHolder.selectRemoteCheckbox.setChecked(false);
            }
            // The saved blueTemplate value is a PKID as text. It is compared with each bean's PKID
            // converted to text, and the first match wins.
            String blueTemplate2 = getDefaultData("blueTemplate:");
            if (rptTemplateLocalBeans != null) {
                for (int i = 0; i < rptTemplateLocalBeans.size(); i++) {
                    PrintBarcodeBean.RptTemplateLocalBean bean = rptTemplateLocalBeans.get(i);
                    if (blueTemplate2.equals(bean.getPKID() + "")) {
                        selectLocalTemplate = rptTemplateLocalBeans.get(i);
                        break;
                    }
                }
            }
            if (selectLocalTemplate == null && rptTemplateLocalBeans != null && rptTemplateLocalBeans.size() > 0) {
                selectLocalTemplate = rptTemplateLocalBeans.get(0);
            }
            itemHolder.selectBlueTemplateContent.setText(selectLocalTemplate != null ? selectLocalTemplate.getRptName() : "");
            // The saved orderTemplate PKID is searched across all document templates. If nothing
            // is selected afterwards, the first template of type 4 is taken.
            String orderTemplate = getDefaultData("orderTemplate:");
            for (int j = 0; j < rptTemplate.size(); j++) {
                PrintBarcodeBean.RptTemplateBean bean = rptTemplate.get(j);
                if (orderTemplate.equals(bean.getPKID() + "")) {
                    selectTemplateBean = rptTemplate.get(j);
                    break;
                }
            }
            if (selectTemplateBean == null) {
                for (PrintBarcodeBean.RptTemplateBean templateBean : rptTemplate) {
                    if (templateBean.getTemplateType() == 4) {
                        selectTemplateBean = templateBean;
                        break;
                    }
                }
            }
            itemHolder.selectContent.setText(selectTemplateBean != null ? selectTemplateBean.getRptName() : "");
            String savedLabelNumber = getDefaultData("labelNumber:");
            // The copy count falls back to 1 when the saved value is missing or not an integer.
            // For example, "" fails to parse and leaves 1, while "3" gives 3.
            int i = 1;
            try {
                i = Integer.parseInt(savedLabelNumber);
            } catch (NumberFormatException e) {
            }
            itemHolder.labelNumber.setAmount(i);
            // The saved string is shown as-is and also becomes address, so an unchanged choice is
            // saved again as the same text.
            String savedBlueTooth = getDefaultData("blueToothPrinter:");
            if (savedBlueTooth == null) {
                itemHolder.selectBlueContent.setText("");
            } else {
                itemHolder.selectBlueContent.setText(savedBlueTooth);
                address = savedBlueTooth;
            }
            //未连接时自动连接上次的蓝牙打印机
            if (!BlueToothUtil.isConnected) {
                String blueTooth = viewHolder.selectBlueContent.getText().toString();
                if (!"".equals(blueTooth) && blueTooth.length() > 17) {
                    String mac = blueTooth.substring(blueTooth.length() - 17);
                    BlueToothUtil.initBlueTooth(false);
                    BlueToothUtil.autoConnect(mac);
                }
            }
            String savedRemotePrinters = getDefaultData("remotePrinter:");
            if (savedRemotePrinters != null && !"".equals(savedRemotePrinters)) {
                // Saved ids look like "12,15,". split drops the trailing empty part, giving "12"
                // and "15". Each printer whose PKID matches is flagged and added to selectPrinter.
                String[] split = savedRemotePrinters.split(",");
                for (String rem : split) {
                    for (PrintBarcodeBean.PrinterBean printerBean : printer) {
                        if ((printerBean.getPKID() + "").equals(rem)) {
                            printerBean.setSelect(true);
                            selectPrinter.add(printerBean);
                        }
                    }
                }
            }
            // 刷新远程打印机列表页面
            adapter.setData1(printer);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取默认存储的值
     */
    @NonNull
    private String getDefaultData(String prefix) {
        // Every setting lives in one saved string, kept per document type under
        // ORDER_SAVE_DEFAULT. That string holds lines separated by \r\n, such as "labelNumber:3".
        String defaultData = CommonUtils.getDefaultData(context, printJumpBean.getType(), "ORDER_SAVE_DEFAULT", "");
        String value = "";
        if (defaultData != null) {
            String result[] = defaultData.split("\r\n");
            for (String rlt : result) {
                // The value is everything after the first colon, so a MAC's own colons are kept.
                // For example, "blueToothPrinter:P AA:BB:CC:DD:EE:FF" gives "P AA:BB:CC:DD:EE:FF".
                // If several lines match, the last one wins, and no match returns "".
                if (rlt.startsWith(prefix)) {
                    value = rlt.substring(rlt.indexOf(":") + 1);
                }
            }
        }
        return value;
    }

    /**
     * 筛选模板类型为4的单据模板名称
     */
    private String[] classifyTemplateList(List<PrintBarcodeBean.RptTemplateBean> data) {
        // Returns names in list order. A null or empty input gives an empty array, which the popup
        // is shown with as-is.
        List<String> ans = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getTemplateType() == 4) {
                    ans.add(data.get(i).getRptName());
                }
            }
        }
        return ans.toArray(new String[0]);
    }

    /**
     * 按模板类型筛选蓝牙模板名称
     */
    private String[] classifyBlueTemplate(int what, List<PrintBarcodeBean.RptTemplateLocalBean> data) {
        // Matches the list built by classifyBlueTemplate2 item for item, so a name picked in the
        // popup can be looked up in the bean list.
        List<String> ans = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getTemplateType() == what) {
                    ans.add(data.get(i).getRptName());
                }
            }
        }
        return ans.toArray(new String[0]);
    }

    /**
     * 按模板类型筛选蓝牙模板
     */
    private List<PrintBarcodeBean.RptTemplateLocalBean> classifyBlueTemplate2(int what, List<PrintBarcodeBean.RptTemplateLocalBean> data) {
        // Returns the beans themselves rather than copies, so selectLocalTemplate refers to
        // entries of the response list. A null input gives an empty list.
        List<PrintBarcodeBean.RptTemplateLocalBean> ans = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getTemplateType() == what) {
                    ans.add(data.get(i));
                }
            }
        }
        return ans;
    }

    @Override
    public void setPrintView(TextView labelNumberView) {
        // Printing needs at least one target ticked; otherwise only a toast is shown. Each check
        // below returns early, so the settings are saved only when every check for the ticked
        // target passes.
        if (viewHolder.selectBlueToothCheckbox.isChecked() || viewHolder.selectRemoteCheckbox.isChecked()) {
            //判断是否为远程打印
            if (viewHolder.selectRemoteCheckbox.isChecked() && "".equals(viewHolder.selectContent.getText().toString())) {
                //远程模板限制
                CommonUtils.showToast(context, "请选择模板");
                return;
            }
            if (viewHolder.selectBlueToothCheckbox.isChecked() && "".equals(viewHolder.selectBlueTemplateContent.getText().toString())) {
                //蓝牙模板限制
                CommonUtils.showToast(context, "请选择模板");
                return;
            }
            //判断打印份数
            if (viewHolder.labelNumber.getAmount() == 0) {
                CommonUtils.showToast(context, R.string.printer_number);
                return;
            }
            if (viewHolder.selectRemoteCheckbox.isChecked()) {//远程打印机
                boolean isSelect = false;
                if (bean != null) {
                    List<PrintBarcodeBean.PrinterBean> printer = bean.getPrinter();
                    // The select flags on the response's printer list are checked, not
                    // selectPrinter. Any one flagged printer allows the remote request.
                    if (printer != null && printer.size() > 0) {//至少选择一台打印机
                        for (int i = 0; i < printer.size(); i++) {
                            PrintBarcodeBean.PrinterBean printerBean = printer.get(i);
                            if (printerBean.isSelect()) {//其中有一台打印机被选中
                                isSelect = true;
                                break;
                            }
                        }
                    }
                }
                if (isSelect) {
                    requestData();
                } else {
                    CommonUtils.showToast(context, R.string.no_remote_printer);
                    return;
                }
            }
            //判断是否是蓝牙打印
            if (viewHolder.selectBlueToothCheckbox.isChecked()) {
                String blueTooth = viewHolder.selectBlueContent.getText().toString();
                // Text of 17 characters or fewer cannot hold a MAC at its end, so it counts as no
                // printer chosen.
                if ("".equals(blueTooth) || blueTooth.length() <= 17) {
                    CommonUtils.showToast(context, R.string.no_local_printer);
                    return;
                }
                if (!BlueToothUtil.isConnected) {
                    CommonUtils.showToast(context, R.string.blue_tooth_connect_failing);
                    return;
                }
                // Both a live connection and an enabled Bluetooth adapter are required before the
                // label data is requested.
                if (BlueToothUtil.mBluetoothAdapter == null || !BlueToothUtil.mBluetoothAdapter.isEnabled()) {
                    CommonUtils.showToast(context, R.string.blue_tooth_connect_failing);
                    return;
                }
                requestLocalData();
            }
            // Builds "id1,id2," from the ticked remote printers. The trailing comma is later
            // discarded when the string is split.
            StringBuilder printerBuilder = new StringBuilder();
            if (selectPrinter.size() > 0) {
                for (int i = 0; i < selectPrinter.size(); i++) {
                    printerBuilder.append(selectPrinter.get(i).getPKID());
                    printerBuilder.append(",");
                }
            }
            // Records which target was used, with Bluetooth taking precedence if both are ticked.
            String whichPrinter = viewHolder.selectBlueToothCheckbox.isChecked() ? "blue" : viewHolder.selectRemoteCheckbox.isChecked() ? "remote" : "";
            StringBuilder builder = new StringBuilder();
            builder.append("orderTemplate:");
            // "0" is stored when no template is selected. No template has PKID 0, so on reload the
            // lookup misses and falls back to the first type-4 template.
            builder.append(selectTemplateBean != null ? selectTemplateBean.getPKID() : "0");
            builder.append("\r\n");
            builder.append("labelNumber:");
            builder.append(viewHolder.labelNumber.getAmount());
            builder.append("\r\n");
            builder.append("blueToothPrinter:");
            builder.append(address);
            builder.append("\r\n");
            builder.append("remotePrinter:");
            builder.append(printerBuilder.toString());
            builder.append("\r\n");
            builder.append("blueTemplate:");
            builder.append(selectLocalTemplate != null ? selectLocalTemplate.getPKID() : "0");
            builder.append("\r\n");
            builder.append("whichPrinter:");
            builder.append(whichPrinter);
            // The saved block is written after the requests are started; it does not depend on the
            // print result. Each key matches a prefix read back by getDefaultData in
            // onBindViewHolder.
            CommonUtils.saveDefaultData(context, printJumpBean.getType(), "ORDER_SAVE_DEFAULT", builder.toString());
        } else {
            CommonUtils.showToast(context, "请选择蓝牙打印机或远程(异地)打印机");
        }
    }

    @Override
    public int getItemCount() {
        // The adapter always shows exactly one settings card.
        return 1;
    }

    /**
     * The three select_* containers reuse the same inner ids, select_content and
     * select_content_more. Their text and arrow views therefore cannot be bound by id and are
     * looked up inside each container instead.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_remote_checkbox)
        CheckBox selectRemoteCheckbox;
        @BindView(R.id.select_blue_tooth_checkbox)
        CheckBox selectBlueToothCheckbox;
        @BindView(R.id.remote_printer_arrow)
        ImageButton remotePrinterArrow;
        @BindView(R.id.blue_printer_arrow)
        ImageButton bluePrinterArrow;
        @BindView(R.id.blue_printer_layout)
        LinearLayout bluePrinterLayout;
        @BindView(R.id.blue_template_layout)
        LinearLayout blueTemplateLayout;
        TextView selectBlueTemplateContent;
        ImageView selectBlueTemplateMore;
        @BindView(R.id.pc_template_layout)
        LinearLayout pcTemplateLayout;
        @BindView(R.id.list_view)
        ExtensionListView listView;
        @BindView(R.id.no_data)
        TextView noData;
        @BindView(R.id.label_number_layout)
        LinearLayout labelNumberLayout;
        @BindView(R.id.label_number)
        AddAndSubtractButton labelNumber;
        TextView selectBlueContent;
        ImageView selectBlueContentMore;
        @BindView(R.id.select_template_layout)
        View selectTemplateLayout;
        @BindView(R.id.blue_select_template_layout)
        View blueSelectTemplateLayout;
        @BindView(R.id.select_blue_tooth)
        View selectBlueToothLayout;
        TextView selectContent;
        ImageView selectContentMore;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must come first: the container fields used in the lookups below are null until
            // ButterKnife fills them.
            ButterKnife.bind(this, itemView);
            selectContent = selectTemplateLayout.findViewById(R.id.select_content);
            selectContentMore = selectTemplateLayout.findViewById(R.id.select_content_more);
            selectBlueContent = selectBlueToothLayout.findViewById(R.id.select_content);
            selectBlueContentMore = selectBlueToothLayout.findViewById(R.id.select_content_more);
            selectBlueTemplateContent = blueSelectTemplateLayout.findViewById(R.id.select_content);
            selectBlueTemplateMore = blueSelectTemplateLayout.findViewById(R.id.select_content_more);
        }
    }

    /**
     * 远程打印
     */
    private void requestData() {
        JSONObject barcodeJson = getBarcodeJson();
        // Sends the encrypted job to the NetPrint endpoint. Only a successful response is handled
        // here, and it just shows a success toast.
        RequestUtils.requestPost(tag, "NetPrint", AesActivity.encrypt(barcodeJson.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                CommonUtils.showToast(context, "远程打印成功");
            }
        });
    }

    /**
     * 获取请求的json对象
     */
    private JSONObject getBarcodeJson() {
        JSONObject json = new JSONObject();
        try {
            // Builds the outer object with a Printer array of the ticked printers and a PrintObj
            // block. The fixed page and layout options in that block are sent with constant
            // values.
            json.put("PrintTH", false);
            JSONArray array = new JSONArray();
            json.put("Printer", array);//打印机
            StringBuilder builder = new StringBuilder();
            // The PKIDs are collected here again while the array is filled, for the PrinterIDs
            // field below.
            if (selectPrinter.size() > 0) {
                for (int i = 0; i < selectPrinter.size(); i++) {
                    JSONObject jsonPrinter = new JSONObject();
                    jsonPrinter.put("MAC", selectPrinter.get(i).getMAC());
                    jsonPrinter.put("PrinterName", selectPrinter.get(i).getPrinterName());
                    jsonPrinter.put("PKID", selectPrinter.get(i).getPKID());
                    builder.append(selectPrinter.get(i).getPKID());
                    builder.append(",");
                    array.put(jsonPrinter);
                }
            }
            JSONObject json2 = new JSONObject();
            json.put("PrintObj", json2);
            json2.put("userName", SharedPreferencesUtil.getData(context, "UserName", ""));
            json2.put("DbName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            json2.put("corpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            json2.put("TemplateType", 4);//单据类型
            json2.put("purchaseNo", printJumpBean != null ? printJumpBean.getPurchaseNo() : "");//单据NO
            json2.put("purchaseID", printJumpBean != null ? printJumpBean.getPurchaseID() : 0);//单据nID
            json2.put("TemplateNo", selectTemplateBean != null ? selectTemplateBean.getRptNo() : "");
            json2.put("TemplatePKID", selectTemplateBean != null ? selectTemplateBean.getPKID() : 0);//模板Pkid
            // "12,15," is sent as "12,15" once the trailing comma is cut off. With no printer
            // ticked, the integer 0 is sent instead.
            json2.put("PrinterIDs", builder.length() > 0 ? builder.substring(0, builder.length() - 1) : 0);//选择打印机PKID
            json2.put("isShowRptAdd", false);
            json2.put("bPrtFixBill", false);
            json2.put("PaperSize", 1);
            json2.put("PrintTitleEveryPage", false);
            json2.put("PrintHeadEveryPage", false);
            json2.put("PrintFootEveryPage", false);
            json2.put("PrintNullRows", false);
            json2.put("PrintGridLine", false);
            json2.put("PrintPresent", false);
            json2.put("PrintCorpForShort", 1);
            json2.put("PrintSubTotal", false);
            json2.put("PrintAllPage", false);
            json2.put("StartPage", 0);
            json2.put("EndPage", 0);
            json2.put("PrintSort", "");
            json2.put("PrintUnDisplayContent", "");
            json2.put("PrintAdjustPageLen", 0);
            json2.put("PrintCopies", 1);
            json2.put("PrintIntervalRow", 0);
            json2.put("StateMentAddRow", 0);
            json2.put("FixItemAddRow", 0);
            json2.put("UsePartAddRow", 0);
            json2.put("OtherChargeAddRow", 0);
            json2.put("ReceDetailAddRow", 0);
            json2.put("PayDetailAddRow", 0);
            json2.put("bPrtPickUpGoods", false);

            // The document type picks the purchase type. Qty is the copy count from the holder, so
            // the request reflects the value at the moment of printing.
            json2.put("PurchaseType", CommonUtils.getPurchaseType(printJumpBean.getType()));
            json2.put("Qty", viewHolder.labelNumber.getAmount());
            json2.put("PurchasePKID", printJumpBean != null ? printJumpBean.getPurchasePKID() : 0);
            json2.put("BarCode", printJumpBean != null ? printJumpBean.getBarCode() : "");

            json.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            json.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            json.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            json.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            json.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 本地打印
     */
    private void requestLocalData() {
        JSONObject barcodeLocalJson = getBarcodeLocalJson();
        // Fetches the label data for Bluetooth printing. The reply is decrypted and parsed by Gson
        // into a list of ResponseBarcodeFirstBean before anything is printed.
        RequestUtils.requestGet(tag, "GetLocalPrintBarCode", AesActivity.encrypt(barcodeLocalJson.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                String decrypt = AesActivity.decrypt(response);
                Gson gson = new Gson();
                final ArrayList<ResponseBarcodeFirstBean> beans = gson.fromJson(decrypt, new TypeToken<ArrayList<ResponseBarcodeFirstBean>>() {
                }.getType());
                if (BlueToothUtil.isConnected && BlueToothUtil.bPrinter != null) {//判断蓝牙打印机
                    // The command is only sent when the printer reports status 0. Any other
                    // status, or a lost connection, just shows a check-the-printer toast.
                    if (BlueToothUtil.bPrinter.getPrinterStatus() == 0) {
                        CommonUtils.showToast(context, "蓝牙打印命令已发送，请等待");
                        ThreadPoolManager.getInstance().runOnThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Printing runs on a pool thread so the UI thread does not
                                    // block on the Bluetooth write. A failure toast is posted back
                                    // to the UI thread because Android toasts are shown from
                                    // there.
                                    PrintUtils.printDFSR(BlueToothUtil.bPrinter, beans);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ((Activity) context).runOnUiThread(() -> CommonUtils.showToast(context, "蓝牙打印失败"));
                                }
                            }
                        });
                    } else {
                        CommonUtils.showToast(context, "请检查蓝牙打印机");
                    }
                } else {
                    CommonUtils.showToast(context, "请检查蓝牙打印机");
                }
            }
        });
    }

    /**
     * 获取请求的json对象
     */
    private JSONObject getBarcodeLocalJson() {
        // Flat request for the Bluetooth print data. It carries the document keys, the copy count
        // and the chosen Bluetooth template's PKID and RptType; 0 is sent for both when no
        // template is chosen.
        JSONObject json2 = new JSONObject();
        try {
            json2.put("PurchaseType", CommonUtils.getPurchaseType(printJumpBean.getType()));
            json2.put("Qty", viewHolder.labelNumber.getAmount());
            json2.put("PurchasePKID", printJumpBean != null ? printJumpBean.getPurchasePKID() : 0);
            json2.put("BarCode", printJumpBean != null ? printJumpBean.getBarCode() : "");
            json2.put("PurchaseID", printJumpBean != null ? printJumpBean.getPurchaseID() : 0);
            json2.put("TemplatePKID", selectLocalTemplate != null ? selectLocalTemplate.getPKID() : 0);
            json2.put("RptType", selectLocalTemplate != null ? selectLocalTemplate.getRptType() : 0);
            json2.put("TemplateType", 4);
            json2.put("TitleChoose", 1);

            json2.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            json2.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            json2.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            json2.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            json2.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json2;
    }
}
