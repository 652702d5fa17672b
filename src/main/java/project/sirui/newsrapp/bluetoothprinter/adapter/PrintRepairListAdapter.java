/*
 * Lists repair jobs with job number, name, worker and printed state, each row checkable. setData
 * marks empty workers with a placeholder text, keeps the given list and rebuilds the selection
 * from each bean's flag. getView hides that placeholder again. Tapping a row flips the check box,
 * the bean's flag and the selection list, then passes the whole selection to the hosting
 * PrintRepairActivity via notifyMan.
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
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.PrintRepairActivity;
import project.sirui.newsrapp.bluetoothprinter.bean.JobPrintInfoBean;

public class PrintRepairListAdapter extends BaseAdapter {
    /**
     * Null until setData is called, so getCount reports zero rows before that.
     */
    private List<JobPrintInfoBean.Table11Bean> table11;
    private Context context;
    private List<JobPrintInfoBean.Table11Bean> selectBeans;

    public PrintRepairListAdapter(Context context) {
        this.context = context;
        selectBeans = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return table11 != null ? table11.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (table11 != null && position < table11.size()) ? table11.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.print_repair_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null entry is tolerated here: the row is returned without binding any of its views.
        final JobPrintInfoBean.Table11Bean itemBean = table11.get(i);
        if (itemBean != null) {
            holder.jobNo.setText(itemBean.getJobNo());
            holder.jobName.setText(itemBean.getJobName());

            // Reverses the substitution made in setData. A worker equal to the no-main-repairer
            // text is shown as an empty field, while the bean keeps the marker.
            holder.worker.setText(context.getString(R.string.no_repair_main_man).equals(itemBean.getWorker()) ? "" : itemBean.getWorker());
            // The status column reads 已打印 (printed) or 未打印 (not printed), depending on the bean's
            // flag.
            if (itemBean.isPrinted()) {
                holder.isPrinted.setText("已打印");
            } else {
                holder.isPrinted.setText("未打印");
            }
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
                    ((PrintRepairActivity) context).notifyMan(selectBeans);
                }
            });
        }
        return view;
    }

    /**
     * Unlike the grid adapter, this keeps the caller's list itself, in its order and with any
     * duplicates. Beans are modified in place, and a null list or null entry throws here.
     */
    public void setData(final List<JobPrintInfoBean.Table11Bean> table11) {
        for (int i = 0; i < table11.size(); i++) {
            JobPrintInfoBean.Table11Bean bean = table11.get(i);
            if ("".equals(bean.getWorker())) {
                bean.setWorker(context.getString(R.string.no_repair_main_man));
            }
        }
        this.table11 = table11;
        if (selectBeans != null)
            selectBeans.clear();
        // For example, beans [A selected, B not, C selected] leave selectBeans as [A, C], in list
        // order.
        for (int i = 0; i < table11.size(); i++) {
            JobPrintInfoBean.Table11Bean bean = table11.get(i);
            if (bean.isSelect()) {
                selectBeans.add(bean);
            }
        }
    }

    public List<JobPrintInfoBean.Table11Bean> getTable11() {
        return table11;
    }


    static class ViewHolder {
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.check_box)
        CheckBox checkBox;
        @BindView(R.id.job_no)
        TextView jobNo;
        @BindView(R.id.job_name)
        TextView jobName;
        @BindView(R.id.is_printed)
        TextView isPrinted;
        @BindView(R.id.worker)
        TextView worker;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
