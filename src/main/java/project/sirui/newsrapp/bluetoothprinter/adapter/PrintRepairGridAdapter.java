/*
 * Shows repair workers as a grid of checkable cells and keeps a list of the chosen ones. setData
 * filters and dedupes the rows and rebuilds the selection from each bean's select flag. getView
 * binds each cell, and a tap toggles the check box, the bean's flag and the selection list
 * together. It then hands the whole selection to the hosting PrintRepairActivity through
 * notifyDispatch.
 */
package project.sirui.newsrapp.bluetoothprinter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.PrintRepairActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.JobPrintInfoBean;

public class PrintRepairGridAdapter extends BaseAdapter {
    private List<JobPrintInfoBean.Table1Bean> table1;
    private Context context;
    /**
     * Beans currently ticked, kept in step with each bean's select flag by setData and the click
     * handler.
     */
    private List<JobPrintInfoBean.Table1Bean> selectBeans;

    public PrintRepairGridAdapter(Context context) {
        this.table1 = new ArrayList<>();
        this.context = context;
        selectBeans = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return table1 != null ? table1.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (table1 != null && position < table1.size()) ? table1.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new view gets a holder stored in its tag, and a recycled one reads it back. The tick
        // is always reset from the bean, so a reused cell does not keep the previous row's state.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.print_repair_grid_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final JobPrintInfoBean.Table1Bean itemBean = table1.get(position);
        holder.txt.setText(itemBean.getWorker());
        holder.checkBox.setChecked(itemBean.isSelect());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    itemBean.setSelect(false);
                    selectBeans.remove(itemBean);
                } else {
                    holder.checkBox.setChecked(true);
                    itemBean.setSelect(true);
                    selectBeans.add(itemBean);
                }
                ((PrintRepairActivity) context).notifyDispatch(selectBeans);
            }
        });
        return view;
    }

    public void setData(List<JobPrintInfoBean.Table1Bean> table1) {
        List<JobPrintInfoBean.Table1Bean> newTable1 = new ArrayList<>();
        for (int i = 0; i < table1.size(); i++) {
            JobPrintInfoBean.Table1Bean bean = table1.get(i);
            if (bean != null) {
                // Only an empty string is replaced, and the text is written onto the bean itself;
                // a null worker stays null, and null beans were skipped above.
                if ("".equals(bean.getWorker())) {
                    bean.setWorker(context.getString(R.string.no_repair_main_man));
                }
                newTable1.add(bean);
            }
        }
        // drop duplicate entries
        HashSet<JobPrintInfoBean.Table1Bean> table1Bean = new HashSet<>(newTable1);
        this.table1 = new ArrayList<>(table1Bean);
        if (selectBeans != null)
            selectBeans.clear();
        // The selection is rebuilt from the list passed in; for example, input with A selected and
        // B not gives selectBeans [A].
        for (int i = 0; i < table1.size(); i++) {
            JobPrintInfoBean.Table1Bean bean = table1.get(i);
            if (bean != null && bean.isSelect()) {
                selectBeans.add(bean);
            }
        }
    }

    public List<JobPrintInfoBean.Table1Bean> getTable1() {
        return table1;
    }

    static class ViewHolder {
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.tv_item)
        TextView txt;
        @BindView(R.id.check_box)
        CheckBox checkBox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
