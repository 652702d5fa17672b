/*
 * Lists cost totals in a BaseAdapter, one row per SumTotalListBean. Each row shows the bean's
 * type, its sum, and its work, part, group and other costs. setData stores the list, and getCount,
 * getItem and getView read it, treating a null list and an empty one alike. Rows reuse their views
 * through a ViewHolder kept in the row view's tag.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.BalanceRepairInfoBean;

public class CostAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Null until setData is called; the adapter keeps the caller's list rather than a copy.
     */
    private List<BalanceRepairInfoBean.SumTotalListBean> list;

    CostAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView is not asked for any.
        if (null != list && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (null != list && list.size() > 0)
            return list.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and tagged with its holder only when no recycled view is passed
        // in; a recycled view already carries its holder in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cost_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (null != list && list.size() > 0) {
            BalanceRepairInfoBean.SumTotalListBean bean = list.get(position);
            // A null entry skips every setText, so a recycled row keeps the texts it showed
            // before.
            if (null != bean) {
                viewHolder.type.setText(bean.getTotalType());
                viewHolder.total.setText(bean.getSumCost());
                viewHolder.workMoney.setText(bean.getWorkCost());
                viewHolder.supplyMoney.setText(bean.getPartCost());
                viewHolder.setMoney.setText(bean.getGroupCost());
                viewHolder.otherMoney.setText(bean.getOtherCost());
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.total)
        TextView total;
        @BindView(R.id.work_money)
        TextView workMoney;
        @BindView(R.id.supply_money)
        TextView supplyMoney;
        @BindView(R.id.set_money)
        TextView setMoney;
        @BindView(R.id.other_money)
        TextView otherMoney;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the list without notifying; the caller's refresh decides when the rows change.
     */
    public void setData(List<BalanceRepairInfoBean.SumTotalListBean> list) {
        this.list = list;
    }
}
