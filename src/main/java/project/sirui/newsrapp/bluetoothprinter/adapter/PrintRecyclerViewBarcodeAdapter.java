/*
 * Drives a one-row print settings form for barcode labels, where the user chooses a Bluetooth
 * printer or remote printers, a template for each, a goods-or-location mode and a label count.
 * onBindViewHolder takes the bean from the inherited responseData and restores earlier choices
 * from a saved settings string. It also wires click listeners that update shared fields: the
 * chosen templates, the selected remote printers and the Bluetooth address. setPrintView validates
 * the form, then sends a remote print request and/or fetches label data for Bluetooth printing,
 * depending on the ticked box. Finally it writes the current choices back as key:value lines for
 * the next bind.
 */
package project.sirui.newsrapp.bluetoothprinter.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview.BottomPopView;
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
 * Only one row exists, so these fields describe the state of that single form rather than per-item
 * data.
 */
public class PrintRecyclerViewBarcodeAdapter extends BaseRecyclerViewAdapter {
    //选中的远程打印机
    private List<PrintBarcodeBean.PrinterBean> selectPrinter = new ArrayList<>();
    //选中的远程打印机模板
    private PrintBarcodeBean.RptTemplateBean selectTemplateBean;
    //选中的蓝牙打印机模板
    private PrintBarcodeBean.RptTemplateLocalBean selectLocalTemplate;
    /**
     * Last PrintBarcodeBean seen in responseData. It is kept across binds, so a later bind with
     * some other response type still uses it, and setPrintView reads its printer flags.
     */
    private PrintBarcodeBean bean = null;
    /**
     * Set in onCreateViewHolder. setPrintView, getWhichTab and parts of the bind read it instead
     * of the bound holder, so they assume the single row has been created.
     */
    private ViewHolder viewHolder;
    /**
     * Index 0 is the goods mode and index 1 the location mode. The same strings are shown in the
     * selector, stored in the saved settings and compared by every template filter, so changing
     * them stops old settings from matching.
     */
    private String[] goodsAndWareArray = {"商品", "货位"};

    public PrintRecyclerViewBarcodeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 is inflated; getItemViewType gives 0 for position 0, and with a count
        // of 1 that is the only position.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_print_barcode_recycle_type1, parent, false);
            viewHolder = new ViewHolder(view);
            return viewHolder;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int itemPosition) {
        if (holder instanceof ViewHolder) {
            // responseData is adopted only when it is a PrintBarcodeBean; otherwise the previous
            // bean stays, and with no bean at all the row is left unbound.
            if (responseData instanceof PrintBarcodeBean) {
                bean = (PrintBarcodeBean) responseData;
            }
            if (bean == null) {
                return;
            }
            // The saved mode is matched with contains. Anything not naming location falls back to
            // goods, including the empty string returned when nothing was saved.
            String goodsOrWare = getDefaultData("goodsOrWare:");
            if (goodsOrWare.contains(goodsAndWareArray[0])) {
                ((ViewHolder) holder).goodsWareSelector.setText(goodsAndWareArray[0]);
            } else if (goodsOrWare.contains(goodsAndWareArray[1])) {
                ((ViewHolder) holder).goodsWareSelector.setText(goodsAndWareArray[1]);
            } else {
                ((ViewHolder) holder).goodsWareSelector.setText(goodsAndWareArray[0]);
            }
            final ViewHolder barcodeHolder = (ViewHolder) holder;
            // Read back from the view so that the filters below use exactly the text just set.
            String goodsOrWareFinal = barcodeHolder.goodsWareSelector.getText().toString();
            List<PrintBarcodeBean.RptTemplateBean> list = bean.getRptTemplate();
            // Names shown by the remote template picker, in the same order as the beans
            // classifyTemplateList2 returns for the same mode.
            finalListTemplate = classifyTemplateList(goodsOrWareFinal, list);
            // The saved PKID is looked up in the full template list regardless of mode. For
            // example, a saved orderTemplate:12 selects whichever template has PKID 12.
            String orderTemplate = getDefaultData("orderTemplate:");
            for (int i = 0; i < list.size(); i++) {
                if (orderTemplate.equals("" + list.get(i).getPKID())) {
                    selectTemplateBean = list.get(i);
                    break;
                }
            }
            // With no saved match, the first template of the current mode becomes the default; if
            // that mode has none, the template text is shown blank.
            if (selectTemplateBean == null) {
                if (list.size() > 0) {
                    List<PrintBarcodeBean.RptTemplateBean> rptTemplateBeans = classifyTemplateList2(goodsOrWareFinal, list);
                    if (rptTemplateBeans.size() > 0) {
                        selectTemplateBean = rptTemplateBeans.get(0);
                    }
                }
            }


            // Only these order types let the user switch mode. For any other type the selector
            // gets no click handler and its drawables are removed.
            if ("PurchaseOrder".equals(printJumpBean.getType()) || "SaleOrder".equals(printJumpBean.getType())
                    || "DayCheckOrder".equals(printJumpBean.getType()) || "CheckOrder".equals(printJumpBean.getType())
                    || "Repertory".equals(printJumpBean.getType()) || "part_code".equals(printJumpBean.getType())) {
                //选择是商品还是货位
                barcodeHolder.goodsWareSelector.setOnClickListener(v -> {
                    BottomPopView.getInstance().bottomPopupWindow(context, goodsAndWareArray,
                            ((ViewHolder) holder).goodsWareSelector,
                            (parent, view, position, id, popupWindow) -> {
                                ((ViewHolder) holder).goodsWareSelector.setText(goodsAndWareArray[position]);
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                                // getWhichTab reads the shared viewHolder, whose selector text was
                                // just changed, so isGoods reflects the newly picked mode.
                                // Location labels then default to a count of 1 and goods labels to
                                // the order quantity.
                                boolean isGoods = getWhichTab();
                                if (!isGoods) {
                                    ((ViewHolder) holder).labelNumber.setText("1");
                                } else {
                                    ((ViewHolder) holder).labelNumber.setText(printJumpBean.getQty() + "");
                                }
                                // Switching mode resets the remote template to the first name of
                                // the new mode. The loop keeps the last bean with that name, so
                                // duplicate names resolve to the later template.
                                finalListTemplate = classifyTemplateList(goodsAndWareArray[position], list);
                                if (finalListTemplate.length > 0) {
                                    ((ViewHolder) holder).templateSelectContent.setText(finalListTemplate[0]);
                                    for (int i = 0; i < list.size(); i++) {
                                        PrintBarcodeBean.RptTemplateBean rptTemplateBean = list.get(i);
                                        if (finalListTemplate[0].equals(rptTemplateBean.getRptName())) {
                                            selectTemplateBean = rptTemplateBean;
                                        }
                                    }
                                } else {
                                    ((ViewHolder) holder).templateSelectContent.setText("");
                                    selectTemplateBean = null;
                                }
                                // The Bluetooth template choice is reset the same way, to the new
                                // mode's first template, or to an empty bean when that mode has
                                // none.
                                List<PrintBarcodeBean.RptTemplateLocalBean> localTemplates = this.bean.getRptTemplateLocal();
                                blueTemplateArray = classifyBlueTemplate(goodsAndWareArray[position], localTemplates);
                                rptTemplateLocalBeans = classifyBlueTemplate2(goodsAndWareArray[position], localTemplates);
                                selectLocalTemplate = rptTemplateLocalBeans != null && rptTemplateLocalBeans.size() > 0 ? rptTemplateLocalBeans.get(0) : new PrintBarcodeBean.RptTemplateLocalBean();
                                ((ViewHolder) holder).blueTemplateContent.setText(selectLocalTemplate != null ? selectLocalTemplate.getRptName() : "");
                            });
                });
            } else {
                barcodeHolder.goodsWareSelector.setCompoundDrawables(null, null, null, null);
            }


            // Initial Bluetooth template: the mode's first entry, replaced by the saved PKID if it
            // is among this mode's templates. Unlike the remote lookup, only the filtered list is
            // searched here.
            List<PrintBarcodeBean.RptTemplateLocalBean> localTemplates = bean.getRptTemplateLocal();
            blueTemplateArray = classifyBlueTemplate(goodsOrWareFinal, localTemplates);
            rptTemplateLocalBeans = classifyBlueTemplate2(goodsOrWareFinal, localTemplates);
            selectLocalTemplate = rptTemplateLocalBeans != null && rptTemplateLocalBeans.size() > 0 ? rptTemplateLocalBeans.get(0) : new PrintBarcodeBean.RptTemplateLocalBean();
            String blueTemplate = getDefaultData("blueTemplate:");
            if (rptTemplateLocalBeans != null) {
                for (int i = 0; i < rptTemplateLocalBeans.size(); i++) {
                    if (blueTemplate.equals("" + rptTemplateLocalBeans.get(i).getPKID())) {
                        selectLocalTemplate = rptTemplateLocalBeans.get(i);
                        break;
                    }
                }
            }
            ((ViewHolder) holder).blueTemplateContent.setText(selectLocalTemplate != null ? selectLocalTemplate.getRptName() : "");
            ((ViewHolder) holder).blueTemplateMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty name list means the current mode has no Bluetooth templates, so a
                    // toast replaces the picker.
                    if (blueTemplateArray.length == 0) {
                        CommonUtils.showToast(context, "无可用的蓝牙模板，请到[系统设置]中添加蓝牙模板!");
                        return;
                    }
                    Tools.makeWindowDark((Activity) context);
                    BottomPopView2.getInstance().bottomPopupWindow(context, blueTemplateArray, (parent, view, position, id, content) -> {
                        ((ViewHolder) holder).blueTemplateContent.setText(content);
                        // The picked name is mapped back to a bean by comparing names; when
                        // several beans share the name, the last one wins.
                        for (int i = 0; i < rptTemplateLocalBeans.size(); i++) {
                            PrintBarcodeBean.RptTemplateLocalBean localBean = rptTemplateLocalBeans.get(i);
                            if (content.equals(localBean.getRptName())) {
                                selectLocalTemplate = localBean;
                            }
                        }
                    });
                }
            });
            //远程打印机对应的模板选择
            ((ViewHolder) holder).templateSelectContent.setText(selectTemplateBean != null ? selectTemplateBean.getRptName() : "");
            ((ViewHolder) holder).templateSelectMore.setOnClickListener(v -> {
                Tools.makeWindowDark((Activity) context);
                // The picker lists finalListTemplate, which holds the filter result for the mode
                // at the latest bind or mode switch. The pick is then mapped back by name against
                // the full list.
                BottomPopView2.getInstance().bottomPopupWindow(context, finalListTemplate, (parent, view, position, id, content) -> {
                    ((ViewHolder) holder).templateSelectContent.setText(content);
                    for (int i = 0; i < list.size(); i++) {
                        PrintBarcodeBean.RptTemplateBean localBean = list.get(i);
                        if (content.equals(localBean.getRptName())) {
                            selectTemplateBean = localBean;
                        }
                    }
                });
            });
            // getDefaultData returns an empty string rather than null for a missing key, so an
            // unsaved printer shows empty text and sets address to empty.
            String blueToothPrinter = getDefaultData("blueToothPrinter:");
            if (blueToothPrinter == null) {
                viewHolder.blueToothContent.setText("");
            } else {
                viewHolder.blueToothContent.setText(blueToothPrinter);
                this.address = blueToothPrinter;
            }
            //初始化蓝牙打印机
            ((ViewHolder) holder).selectBlueTooth.findViewById(R.id.select_content_more).setOnClickListener(v -> {
                // After initBlueTooth(true), an empty device list sends the user to the system
                // settings instead of opening the picker.
                BlueToothUtil.initBlueTooth(true);
                if (BlueToothUtil.blueToothDevices != null && BlueToothUtil.blueToothDevices.size() == 0) {
                    CommonUtils.showToast(context, R.string.blue_tooth_connect_devices);
                    BlueToothUtil.openSetting();
                    return;
                }
                Tools.makeWindowDark((Activity) context);
                // Sized to the device list so that toArray fills this array instead of allocating
                // a new one.
                String[] content = new String[BlueToothUtil.blueToothDevices.size()];
                BottomPopView2.getInstance().bottomPopupWindow(context, BlueToothUtil.blueToothDevices.toArray(content), (parent, view, position, id, content1) -> {
                    //选择了蓝牙打印机以后断开了重新连接
                    viewHolder.blueToothContent.setText(content1);
                    String mac = content1;
                    // Each entry must end in a 17-character MAC such as 11:22:33:44:55:66 (6 pairs
                    // plus 5 colons). Only that suffix goes to autoConnect, while the full entry
                    // text is kept as address and saved. A shorter entry makes substring throw.
                    mac = mac.substring(mac.length() - 17);
                    address = content1;
                    // Any open connection is closed first so that the newly picked device replaces
                    // it.
                    if (BlueToothUtil.bPrinter != null && BlueToothUtil.bPrinter.isConnected()) {
                        BlueToothUtil.bPrinter.closeConnection();
                    }
                    BlueToothUtil.autoConnect(mac);
                });
            });
            ((ViewHolder) holder).bluePrinterArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isShown serves as the toggle state, so each tap flips the section, and the
                    // template layout always follows the printer layout.
                    if (((ViewHolder) holder).bluePrinterLayout.isShown()) {
                        ((ViewHolder) holder).bluePrinterLayout.setSelected(false);
                        ((ViewHolder) holder).bluePrinterLayout.setVisibility(View.GONE);
                        ((ViewHolder) holder).blueTemplateLayout.setVisibility(View.GONE);
                    } else {
                        ((ViewHolder) holder).bluePrinterLayout.setSelected(true);
                        ((ViewHolder) holder).bluePrinterLayout.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).blueTemplateLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            //初始化远程打印机
            final List<PrintBarcodeBean.PrinterBean> printer = bean.getPrinter();
            // The selection is rebuilt on every bind from the printers already flagged and the saved
            // PKIDs. Clearing it first keeps entries from piling up. The selected flags on the printer beans themselves are only
            // ever set here, never reset.
            if (selectPrinter != null) {
                selectPrinter.clear();
                if (printer != null) {
                    for (PrintBarcodeBean.PrinterBean flagged : printer) {
                        if (flagged.isSelect()) {
                            selectPrinter.add(flagged);
                        }
                    }
                }
            }
            // A new inner adapter is built on each bind over the same printer list. Selection
            // flags set on the beans therefore survive rebinds, while the adapter instance does
            // not.
            final BarcodeRemoteAdapter adapter = new BarcodeRemoteAdapter(context, "Barcode");
            adapter.setData1(printer);
            ((ViewHolder) holder).listView.setAdapter(adapter);
            ((ViewHolder) holder).listView.setEmptyView(((ViewHolder) holder).noData);
            ((ViewHolder) holder).listView.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).listView.setOnItemClickListener((parent, view, position, id) -> {
                // The click flips the printer's flag and keeps selectPrinter in step with it. That
                // way setPrintView's flag check and the PKIDs saved from selectPrinter agree.
                PrintBarcodeBean.PrinterBean printerBean = printer.get(position);
                printerBean.setSelect(!printerBean.isSelect());
                if (printerBean.isSelect()) {
                    selectPrinter.add(printerBean);
                } else {
                    selectPrinter.remove(printerBean);
                }
                adapter.notifyDataSetChanged();
            });
            // The saved value is a comma-separated PKID list such as "3,7,". split drops the
            // trailing empty piece. Each PKID that matches a printer marks it selected, unless it
            // is already in selectPrinter, which prevents duplicates.
            String remotePrinter = getDefaultData("remotePrinter:");
            if (remotePrinter != null && !"".equals(remotePrinter)) {
                String[] split = remotePrinter.split(",");
                for (String s : split) {
                    for (PrintBarcodeBean.PrinterBean printerBean : printer) {
                        if (("" + printerBean.getPKID()).equals(s) && !selectPrinter.contains(printerBean)) {
                            printerBean.setSelect(true);
                            selectPrinter.add(printerBean);
                        }
                    }
                }
            }
            adapter.setData1(printer);
            adapter.notifyDataSetChanged();

            ((ViewHolder) holder).remotePrinterArrow.setOnClickListener(v -> {
                ViewHolder holder2 = (ViewHolder) holder;
                // The empty view is toggled only when there are no printers, so the no-data text
                // hides and shows together with the list.
                if (holder2.listView.isShown()) {
                    holder2.listView.setVisibility(View.GONE);
                    holder2.pcTemplateLayout.setVisibility(View.GONE);
                    holder2.remotePrinterArrow.setSelected(false);
                    View emptyView = ((ViewHolder) holder).listView.getEmptyView();
                    if (emptyView != null && printer != null && printer.size() == 0) {
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    holder2.listView.setVisibility(View.VISIBLE);
                    holder2.pcTemplateLayout.setVisibility(View.VISIBLE);
                    holder2.remotePrinterArrow.setSelected(true);
                    View emptyView = ((ViewHolder) holder).listView.getEmptyView();
                    if (emptyView != null && printer != null && printer.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            });

            ((ViewHolder) holder).selectBlueToothCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewHolder) holder).selectRemoteCheckbox.setChecked(false);
                }
            });
            ((ViewHolder) holder).selectRemoteCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewHolder) holder).selectBlueToothCheckbox.setChecked(false);
                }
            });

            // Restores the printer kind from whichPrinter:blue or whichPrinter:remote; any other
            // value, including an empty one, leaves both boxes unticked.
            String whichPrinter = getDefaultData("whichPrinter:");
            if ("blue".equals(whichPrinter)) {
                viewHolder.selectBlueToothCheckbox.setChecked(true);
                viewHolder.selectRemoteCheckbox.setChecked(false);
            } else if ("remote".equals(whichPrinter)) {
                viewHolder.selectBlueToothCheckbox.setChecked(false);
                viewHolder.selectRemoteCheckbox.setChecked(true);
            } else {
                viewHolder.selectBlueToothCheckbox.setChecked(false);
                viewHolder.selectRemoteCheckbox.setChecked(false);
            }


            ((ViewHolder) holder).listView.setVisibility(View.VISIBLE);
            if (((ViewHolder) holder).listView.isShown()) {
                adapter.setData1(printer);
                adapter.notifyDataSetChanged();
            }

            ((ViewHolder) holder).selectBlueTooth.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).remotePrinterArrow.setSelected(true);
            // Initial label count: the order quantity in goods mode and 1 in location mode, the
            // same rule the mode-switch handler applies.
            boolean isGoods = getWhichTab();
            if (isGoods) {
                ((ViewHolder) holder).labelNumber.setText(printJumpBean.getQty() + "");
            } else {
                ((ViewHolder) holder).labelNumber.setText("1");
            }

            // On the EntranceFirst tab the count row is hidden. setPrintView then skips count
            // validation, and both JSON builders send 0 as Qty because the field is not shown.
            if ("EntranceFirst".equals(printJumpBean.getWhichTab())) {
                ((ViewHolder) holder).labelNumberLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Returns true only when the row exists and the selector reads the goods text; before the
     * holder is created it reports location mode.
     */
    private boolean getWhichTab() {
        if (viewHolder != null && viewHolder.goodsWareSelector != null) {
            String content = viewHolder.goodsWareSelector.getText().toString();
            return goodsAndWareArray[0].equals(content);
        }
        return false;
    }

    /**
     * Remote template names for the current mode, shared by the bind, the mode-switch handler and
     * the template picker.
     */
    private String[] finalListTemplate;

    /**
     * Bluetooth counterpart of classifyTemplateList. TemplateType 1 is for goods and 3 for
     * location. The result is null-tolerant and empty when templates is null.
     */
    private String[] classifyBlueTemplate(String goodsOrWare, List<PrintBarcodeBean.RptTemplateLocalBean> templates) {
        List<String> arrayList = new ArrayList<>();
        if (templates != null) {
            for (int i = 0; i < templates.size(); i++) {
                if (goodsAndWareArray[0].equals(goodsOrWare) && templates.get(i).getTemplateType() == 1) {
                    arrayList.add(templates.get(i).getRptName());
                } else if (goodsAndWareArray[1].equals(goodsOrWare) && templates.get(i).getTemplateType() == 3) {
                    arrayList.add(templates.get(i).getRptName());
                }
            }
        }
        return arrayList.toArray(new String[0]);
    }

    /**
     * The same filter as classifyBlueTemplate, but it returns the beans in the same order, so
     * index i in both results is the same template. Mode text other than the two entries yields an
     * empty list.
     */
    private List<PrintBarcodeBean.RptTemplateLocalBean> classifyBlueTemplate2(String goodsOrWare, List<PrintBarcodeBean.RptTemplateLocalBean> templates) {
        List<PrintBarcodeBean.RptTemplateLocalBean> arrayList = new ArrayList<>();
        if (templates != null) {
            for (int i = 0; i < templates.size(); i++) {
                if (goodsAndWareArray[0].equals(goodsOrWare) && templates.get(i).getTemplateType() == 1) {
                    arrayList.add(templates.get(i));
                } else if (goodsAndWareArray[1].equals(goodsOrWare) && templates.get(i).getTemplateType() == 3) {
                    arrayList.add(templates.get(i));
                }
            }
        }
        return arrayList;
    }

    /**
     * blueTemplateArray and rptTemplateLocalBeans are replaced together at each bind and mode
     * switch, so their orders stay matched.
     */
    private String[] blueTemplateArray;
    private List<PrintBarcodeBean.RptTemplateLocalBean> rptTemplateLocalBeans;
    /**
     * Full text of the chosen Bluetooth entry, saved as blueToothPrinter so the next bind can
     * display it again.
     */
    private String address = "";

    @Override
    public void setPrintView(TextView textView) {
        // Checks run in order. Each failure shows a toast and returns, so the settings at the end
        // are saved only when every check passes.
        if (!viewHolder.selectBlueToothCheckbox.isChecked() && !viewHolder.selectRemoteCheckbox.isChecked()) {
            CommonUtils.showToast(context, "请选择蓝牙打印机或远程(异地)打印机");
            return;
        }
        if (viewHolder.selectRemoteCheckbox.isChecked()) {
            if ("".equals(viewHolder.templateSelectContent.getText().toString())) {
                CommonUtils.showToast(context, "请选择模板");
                return;
            }
        }
        if (viewHolder.selectBlueToothCheckbox.isChecked()) {
            if ("".equals(viewHolder.blueTemplateContent.getText().toString())) {
                CommonUtils.showToast(context, "请选择模板");
                return;
            }
        }

        if (!"EntranceFirst".equals(printJumpBean.getWhichTab())) {
            // Only the exact texts "0" and empty are rejected. Any other value is sent to the
            // server as the entered text.
            if ("0".equals(viewHolder.labelNumber.getText().toString())) {
                CommonUtils.showToast(context, R.string.printer_number);
                return;
            }
            if ("".equals(viewHolder.labelNumber.getText().toString())) {
                CommonUtils.showToast(context, R.string.printer_number_null);
                return;
            }
        }

        //远程打印的信息处理
        if (viewHolder.selectRemoteCheckbox.isChecked()) {
            // The flags on the bean's printers decide here, not selectPrinter; the bind code and
            // the item click handler keep the two in step.
            if (bean != null) {
                boolean hasSelectPrinter = false;
                List<PrintBarcodeBean.PrinterBean> printer = bean.getPrinter();
                if (printer != null && printer.size() > 0) {
                    for (int i = 0; i < printer.size(); i++) {
                        if (printer.get(i).isSelect()) {
                            hasSelectPrinter = true;
                            break;
                        }
                    }
                }
                if (!hasSelectPrinter) {
                    CommonUtils.showToast(context, R.string.no_remote_printer);
                    return;
                }
            } else {
                CommonUtils.showToast(context, R.string.no_remote_printer);
                return;
            }
            // The remote and Bluetooth branches are independent, so if both boxes are ticked both
            // requests go out.
            requestData();
        }
        if (viewHolder.selectBlueToothCheckbox.isChecked()) {
            if ("".equals(viewHolder.blueToothContent.getText().toString())) {
                CommonUtils.showToast(context, R.string.no_local_printer);
                return;
            }
            // Both the connection flag and an enabled adapter are required, and either failure
            // shows the same toast.
            if (!BlueToothUtil.isConnected) {
                CommonUtils.showToast(context, R.string.blue_tooth_connect_failing);
                return;
            }
            if (BlueToothUtil.mBluetoothAdapter == null || !BlueToothUtil.mBluetoothAdapter.isEnabled()) {
                CommonUtils.showToast(context, R.string.blue_tooth_connect_failing);
                return;
            }
            //蓝牙打印
            requestLocalData();
        }
        String whichPrinter = "";
        if (viewHolder.selectBlueToothCheckbox.isChecked()) {
            whichPrinter = "blue";
        } else if (viewHolder.selectRemoteCheckbox.isChecked()) {
            whichPrinter = "remote";
        }
        // PKIDs are joined with a trailing comma, so printers 3 and 7 give "3,7,", the form the
        // bind code splits back.
        StringBuilder stringBuilder = new StringBuilder("");
        if (selectPrinter.size() > 0) {
            for (int i = 0; i < selectPrinter.size(); i++) {
                stringBuilder.append(selectPrinter.get(i).getPKID());
                stringBuilder.append(",");
            }
        }

        // Stores one key:value pair per CRLF-separated line, under the current order type, so each
        // type keeps its own choices. getDefaultData splits at the first colon, so a value such as
        // a MAC with colons comes back intact. A missing template is written as 0.
        String saveDefaultData = "goodsOrWare:" + viewHolder.goodsWareSelector.getText().toString()
                + "\r\n" +
                "labelNumber:" + viewHolder.labelNumber.getText().toString()
                + "\r\n" +
                "whichPrinter:" + whichPrinter +
                "\r\n" +
                "orderTemplate:" + (selectTemplateBean != null ? "" + selectTemplateBean.getPKID() : "0") +
                "\r\n" +
                "blueToothPrinter:" + address +
                "\r\n" +
                "remotePrinter:" + stringBuilder.toString() +
                "\r\n" +
                "blueTemplate:" + (selectLocalTemplate != null ? "" + selectLocalTemplate.getPKID() : "0");
        CommonUtils.saveDefaultData(context, printJumpBean.getType(), "BARCODE_SAVE_DEFAULT", saveDefaultData);
    }

    /**
     * 获取本地数据
     */
    private void requestLocalData() {
        final JSONObject jsonObject = getBarcodeLocalJson();
        RequestUtils.requestGet(tag, "GetLocalPrintBarCode", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The reply is decrypted and parsed into a list of label entries before any
                // printer check runs.
                String s = AesActivity.decrypt(response);
                Gson gson = new Gson();
                final ArrayList<ResponseBarcodeFirstBean> printList = gson.fromJson(s, new TypeToken<ArrayList<ResponseBarcodeFirstBean>>() {
                }.getType());
                // Printing starts only when the printer reports status 0. The print runs on a pool
                // thread, and any failure there is reported back on the UI thread, because toasts
                // are shown from there.
                if (BlueToothUtil.isConnected && BlueToothUtil.bPrinter != null && BlueToothUtil.bPrinter.getPrinterStatus() == 0) {
                    CommonUtils.showToast(context, "蓝牙打印命令已发送，请等待");
                    ThreadPoolManager.getInstance().runOnThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                PrintUtils.printDFSR(BlueToothUtil.bPrinter, printList);
                            } catch (Exception e) {
                                e.printStackTrace();

                                ((Activity) context).runOnUiThread(() -> {
                                    CommonUtils.showToast(context, "蓝牙打印失败");
                                });
                            }
                        }
                    });
                } else {
                    CommonUtils.showToast(context, "请检查蓝牙打印机");
                }
            }
        });
    }

    private void requestData() {
        final JSONObject jsonObject = getBarcodeJson();
        // Only the response callback is handled here, and it reports success whenever a response
        // arrives.
        RequestUtils.requestPost(tag, "NetPrint", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                CommonUtils.showToast(context, "远程打印成功");
            }
        });
    }

    /**
     * 获取条形码json
     */
    private JSONObject getBarcodeJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The top level carries the selected printers and the login fields, while the nested
            // PrintObj holds the job settings.
            jsonObject.put("PrintTH", false);
            final JSONArray jsonArray = new JSONArray();
            jsonObject.put("Printer", jsonArray);
            StringBuilder ids = new StringBuilder();
            if (selectPrinter.size() > 0) {
                for (int i = 0; i < selectPrinter.size(); i++) {
                    JSONObject j = new JSONObject();
                    j.put("MAC", selectPrinter.get(i).getMAC());
                    j.put("PrinterName", selectPrinter.get(i).getPrinterName());
                    j.put("PKID", selectPrinter.get(i).getPKID());
                    ids.append(selectPrinter.get(i).getPKID());
                    ids.append(",");
                    jsonArray.put(j);
                }
            }
            final JSONObject json = new JSONObject();
            jsonObject.put("PrintObj", json);
            json.put("userName", SharedPreferencesUtil.getData(context, "UserName", ""));
            json.put("DbName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            json.put("corpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            String goodsOrWare = viewHolder.goodsWareSelector.getText().toString();
            if (goodsAndWareArray[0].equals(goodsOrWare)) {
                json.put("TemplateType", 1);
            } else if (goodsAndWareArray[1].equals(goodsOrWare)) {
                json.put("TemplateType", 3);
            }
            json.put("purchaseNo", printJumpBean != null ? printJumpBean.getPurchaseNo() : "");
            // In location mode on a part_code screen, the location itself is printed, using
            // purchaseID from getWarePKID and type 11. All other cases use the order's purchase ID
            // and CommonUtils.getPurchaseType.
            if (!getWhichTab()) {//等于false表示货位
                if ("part_code".equals(printJumpBean.getType())) {
                    json.put("purchaseID", printJumpBean != null ? printJumpBean.getWarePKID() : 0);
                    json.put("PurchaseType", 11);//货位
                } else {//其他选择货位的模块
                    json.put("purchaseID", printJumpBean != null ? printJumpBean.getPurchaseID() : 0);
                    json.put("PurchaseType", CommonUtils.getPurchaseType(printJumpBean.getType()));
                }
            } else {//等于true表示商品
                json.put("purchaseID", printJumpBean != null ? printJumpBean.getPurchaseID() : 0);
                json.put("PurchaseType", CommonUtils.getPurchaseType(printJumpBean.getType()));
            }
            json.put("TemplateNo", selectTemplateBean != null ? selectTemplateBean.getRptNo() : "");
            json.put("TemplatePKID", selectTemplateBean != null ? selectTemplateBean.getPKID() : 0);
            // Strips the trailing comma, so "3,7," becomes "3,7". With no selected printers, the
            // number 0 is sent instead of a string.
            json.put("PrinterIDs", ids.length() > 0 ? ids.substring(0, ids.length() - 1) : 0);
            json.put("isShowRptAdd", false);
            json.put("bPrtFixBill", false);
            json.put("PaperSize", 1);
            json.put("PrintTitleEveryPage", false);
            json.put("PrintHeadEveryPage", false);
            json.put("PrintFootEveryPage", false);
            json.put("PrintNullRows", false);
            json.put("PrintGridLine", false);
            json.put("PrintPresent", false);
            json.put("PrintCorpForShort", 1);
            json.put("PrintSubTotal", false);
            json.put("PrintAllPage", false);
            json.put("StartPage", 0);
            json.put("EndPage", 0);
            json.put("PrintSort", "");
            json.put("PrintUnDisplayContent", "");
            json.put("PrintAdjustPageLen", 0);
            json.put("PrintCopies", 1);
            json.put("PrintIntervalRow", 0);
            json.put("StateMentAddRow", 0);
            json.put("FixItemAddRow", 0);
            json.put("UsePartAddRow", 0);
            json.put("OtherChargeAddRow", 0);
            json.put("ReceDetailAddRow", 0);
            json.put("PayDetailAddRow", 0);
            json.put("bPrtPickUpGoods", false);
            // Qty is the entered text while the field is on screen, and otherwise the number 0.
            json.put("Qty", viewHolder.labelNumber.isShown() ? viewHolder.labelNumber.getText().toString() : 0);
            json.put("PurchasePKID", printJumpBean != null ? printJumpBean.getPurchasePKID() : 0);
            json.put("BarCode", printJumpBean != null ? printJumpBean.getBarCode() : "");
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 组装参数 (蓝牙)
     */
    private JSONObject getBarcodeLocalJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The same purchase ID and type rules as getBarcodeJson, so the remote and Bluetooth
            // requests refer to the same record.
            if (!getWhichTab()) {//等于false表示货位
                if ("part_code".equals(printJumpBean.getType())) {
                    jsonObject.put("purchaseID", printJumpBean != null ? printJumpBean.getWarePKID() : 0);
                    jsonObject.put("PurchaseType", 11);//货位
                } else {//其他选择货位的模块
                    jsonObject.put("purchaseID", printJumpBean != null ? printJumpBean.getPurchaseID() : 0);
                    jsonObject.put("PurchaseType", CommonUtils.getPurchaseType(printJumpBean.getType()));
                }
            } else {//等于true表示商品
                jsonObject.put("purchaseID", printJumpBean != null ? printJumpBean.getPurchaseID() : 0);
                jsonObject.put("PurchaseType", CommonUtils.getPurchaseType(printJumpBean.getType()));
            }
            jsonObject.put("Qty", viewHolder.labelNumber.isShown() ? viewHolder.labelNumber.getText().toString() : 0);
            jsonObject.put("PurchasePKID", printJumpBean != null ? printJumpBean.getPurchasePKID() : 0);
            jsonObject.put("BarCode", printJumpBean != null ? printJumpBean.getBarCode() : "");
            jsonObject.put("TemplatePKID", selectLocalTemplate != null ? selectLocalTemplate.getPKID() : 0);
            jsonObject.put("RptType", selectLocalTemplate != null ? selectLocalTemplate.getRptType() : 0);
            String goodsOrWare = viewHolder.goodsWareSelector.getText().toString();
            if (goodsAndWareArray[0].equals(goodsOrWare)) {
                jsonObject.put("TemplateType", 1);
            } else if (goodsAndWareArray[1].equals(goodsOrWare)) {
                jsonObject.put("TemplateType", 3);
            }
            jsonObject.put("TitleChoose", 1);
            jsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns only names, in list order, for the remote picker. The matching beans come from
     * classifyTemplateList2 in the same order, with type 1 for goods and 3 for location.
     */
    private String[] classifyTemplateList(String goodsOrWare, List<PrintBarcodeBean.RptTemplateBean> templates) {
        List<String> arrayList = new ArrayList<>();
        if (templates != null) {
            for (int i = 0; i < templates.size(); i++) {
                if (goodsAndWareArray[0].equals(goodsOrWare) && templates.get(i).getTemplateType() == 1) {
                    arrayList.add(templates.get(i).getRptName());
                } else if (goodsAndWareArray[1].equals(goodsOrWare) && templates.get(i).getTemplateType() == 3) {
                    arrayList.add(templates.get(i).getRptName());
                }
            }
        }
        return arrayList.toArray(new String[0]);
    }

    private List<PrintBarcodeBean.RptTemplateBean> classifyTemplateList2(String goodsOrWare, List<PrintBarcodeBean.RptTemplateBean> templates) {
        List<PrintBarcodeBean.RptTemplateBean> arrayList = new ArrayList<>();
        if (templates != null) {
            for (int i = 0; i < templates.size(); i++) {
                if (goodsAndWareArray[0].equals(goodsOrWare) && templates.get(i).getTemplateType() == 1) {
                    arrayList.add(templates.get(i));
                } else if (goodsAndWareArray[1].equals(goodsOrWare) && templates.get(i).getTemplateType() == 3) {
                    arrayList.add(templates.get(i));
                }
            }
        }
        return arrayList;
    }

    /**
     * The form is a single row, so the count is fixed at 1 regardless of the data.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    private String getDefaultData(String content) {
        // Reads the whole saved string for this order type and scans every line; if a key appears
        // twice, the last line wins. For example, with "whichPrinter:blue" stored,
        // getDefaultData("whichPrinter:") returns "blue". A missing key returns an empty string.
        String defaultData = CommonUtils.getDefaultData(this.context, printJumpBean.getType(), "BARCODE_SAVE_DEFAULT", "");
        String dData = "";
        if (defaultData != null) {
            String[] defaultDataArray = defaultData.split("\r\n");
            for (String line : defaultDataArray) {
                // Callers pass the key with its colon, so one key cannot match as the prefix of a
                // longer, different key.
                if (line.startsWith(content)) {
                    dData = line.substring(line.indexOf(":") + 1);
                }
            }
        }
        return dData;
    }

    /**
     * The three select rows reuse one inner layout with the same ids. The constructor therefore
     * fetches each row's content text and arrow from inside that row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_blue_tooth_checkbox)
        CheckBox selectBlueToothCheckbox;
        @BindView(R.id.select_remote_checkbox)
        CheckBox selectRemoteCheckbox;
        @BindView(R.id.blue_printer_arrow)
        ImageButton bluePrinterArrow;
        @BindView(R.id.pc_template_layout)
        LinearLayout pcTemplateLayout;
        @BindView(R.id.blue_printer_layout)
        LinearLayout bluePrinterLayout;
        @BindView(R.id.blue_template_layout)
        LinearLayout blueTemplateLayout;
        @BindView(R.id.label_number_layout)
        LinearLayout labelNumberLayout;
        TextView blueToothContent;
        TextView templateSelectContent;
        View templateSelectMore;
        TextView blueTemplateContent;
        View blueTemplateMore;
        @BindView(R.id.label_number)
        EditText labelNumber;
        @BindView(R.id.select_blue_tooth)
        View selectBlueTooth;
        @BindView(R.id.blue_select_template_layout)
        View blueSelectTemplateLayout;
        @BindView(R.id.select_template)
        View selectTemplate;
        @BindView(R.id.remote_printer_arrow)
        ImageButton remotePrinterArrow;
        @BindView(R.id.list_view)
        ExtensionListView listView;
        @BindView(R.id.no_data)
        TextView noData;
        @BindView(R.id.goods_ware_selector)
        TextView goodsWareSelector;


        public ViewHolder(View itemView) {
            super(itemView);
            // Must run first, because the lookups below read the container fields it fills.
            ButterKnife.bind(this, itemView);
            blueToothContent = selectBlueTooth.findViewById(R.id.select_content);
            templateSelectContent = selectTemplate.findViewById(R.id.select_content);
            templateSelectMore = selectTemplate.findViewById(R.id.select_content_more);
            blueTemplateContent = blueSelectTemplateLayout.findViewById(R.id.select_content);
            blueTemplateMore = blueSelectTemplateLayout.findViewById(R.id.select_content_more);
        }
    }
}
