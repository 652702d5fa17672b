/*
 * Feeds a list view of remote printers, drawing each as a row of five texts and a check box. The
 * type string fixed at construction picks the source: "Receipt" reads the list passed to setData,
 * while "Barcode" and "Transaction_Number" read the list passed to setData1, and any other type
 * yields an empty list. Every BaseAdapter method repeats this same branch. A row's selected flag
 * drives both its check box and its text colours.
 */
package project.sirui.newsrapp.inventorykeeper.picking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintBarcodeBean;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintReceiptBean;

/**
 * 蓝牙远程打印的adapter
 */

public class BarcodeRemoteAdapter extends BaseAdapter {
    private Context context;
    /**
     * Receipt printers, used only when type is "Receipt"; null until setData is called.
     */
    private List<PrintReceiptBean.PrinterBean> list;
    /**
     * Barcode printers, used for both "Barcode" and "Transaction_Number"; null until setData1 is
     * called.
     */
    private List<PrintBarcodeBean.PrinterBean> printer;
    private String type;

    public BarcodeRemoteAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        if ("Receipt".equals(type)) {
            // A null or empty list counts as zero rows, so the list view asks for no views before
            // data arrives.
            return list != null && list.size() > 0 ? list.size() : 0;
        }
        if ("Barcode".equals(type) || "Transaction_Number".equals(type)) {
            return printer != null && printer.size() > 0 ? printer.size() : 0;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if ("Receipt".equals(type)) {
            // position is not range-checked; the list view only asks for positions below getCount.
            return list != null && list.size() > 0 ? list.get(position) : null;
        }
        if ("Barcode".equals(type) || "Transaction_Number".equals(type)) {
            return printer != null && printer.size() > 0 ? printer.get(position) : null;
        }
        return null;

    }

    @Override
    public long getItemId(int position) {
        if ("Receipt".equals(type)) {
            // Ids are plain positions, so a row's id shifts when the list changes.
            return list != null && list.size() > 0 ? position : 0;
        }
        if ("Barcode".equals(type) || "Transaction_Number".equals(type)) {
            return printer != null && printer.size() > 0 ? position : 0;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.print_remote_item, null);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Views are looked up on every call, even for a recycled row whose holder already holds
        // them.
        holder.name = view.findViewById(R.id.name);
        holder.equipment = view.findViewById(R.id.equipment);
        holder.type = view.findViewById(R.id.type);
        holder.operator = view.findViewById(R.id.operator);
        holder.remark = view.findViewById(R.id.remark);
        holder.checkBox = view.findViewById(R.id.check_box);

        if ("Receipt".equals(type)) {
            if (list != null && list.size() != 0) {
                PrintReceiptBean.PrinterBean bean = list.get(position);
                // Colours follow the bean's select flag; for example, a selected receipt printer
                // gets the darker text set and a checked box.
                setBackground(holder, bean.isSelect());

                holder.name.setText(bean.getCorpName());
                holder.equipment.setText(bean.getPrinterName());
                holder.type.setText(bean.getHostName());
                holder.operator.setText(bean.getConnectMan());
                holder.remark.setText(bean.getRemarks());
                holder.checkBox.setChecked(bean.isSelect());
            }
        } else if ("Barcode".equals(type) || "Transaction_Number".equals(type)) {
            if (printer != null && printer.size() != 0) {
                PrintBarcodeBean.PrinterBean bean = printer.get(position);
                setBackground(holder, bean.isSelect());

                holder.name.setText(bean.getCorpName());
                holder.equipment.setText(bean.getPrinterName());
                holder.type.setText(bean.getHostName());
                holder.operator.setText(bean.getConnectMan());
                holder.remark.setText(bean.getRemarks());
                holder.checkBox.setChecked(bean.isSelect());
            }
        }

        return view;
    }

    /**
     * Despite the name, this sets only text colours. A selected row gets a dark shade for name and
     * equipment and a mid shade for the other three, and an unselected row gets one step lighter
     * for each.
     */
    private void setBackground(ViewHolder holder, boolean isSelect) {
        if (isSelect) {
            holder.name.setTextColor(Color.parseColor("#FF171F24"));
            holder.equipment.setTextColor(Color.parseColor("#FF171F24"));
            holder.type.setTextColor(Color.parseColor("#FF778087"));
            holder.operator.setTextColor(Color.parseColor("#FF778087"));
            holder.remark.setTextColor(Color.parseColor("#FF778087"));
        } else {
            holder.name.setTextColor(Color.parseColor("#FF778087"));
            holder.equipment.setTextColor(Color.parseColor("#FF778087"));
            holder.type.setTextColor(Color.parseColor("#FFAAB2B7"));
            holder.operator.setTextColor(Color.parseColor("#FFAAB2B7"));
            holder.remark.setTextColor(Color.parseColor("#FFAAB2B7"));
        }
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for rows to redraw.
     */
    public void setData(List<PrintReceiptBean.PrinterBean> list) {
        this.list = list;
    }

    /**
     * Same as setData but for the barcode list; no refresh is triggered here either.
     */
    public void setData1(List<PrintBarcodeBean.PrinterBean> printer) {
        this.printer = printer;
    }

    static class ViewHolder {
        TextView name;//远程打印的打印机的公司名称
        TextView equipment;//远程打印的打印机名称
        TextView type;//远程打印的打印机主机名
        TextView operator;//远程打印的打印机联系人
        TextView remark;//远程打印的打印机备注
        CheckBox checkBox;//远程打印的打印机选择框
    }
}
