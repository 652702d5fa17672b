/*
 * Shows repair statements in a recycler list, one row per statement, filling a statement text view
 * and a remarks text view from each item. Row inflation and data handling are left to the base
 * adapter.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.widget.TextView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.RepairInfoBean;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;

public class StatementAdapter extends BaseRecyclerViewAdapter<RepairInfoBean.StatementListBean> {
    public StatementAdapter() {
        // Rows use the item_repair_order_statement layout. No data list is given at construction,
        // so the list comes later through the base class.
        super(R.layout.item_repair_order_statement, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairInfoBean.StatementListBean item, int position) {
        // Both views are fetched from the row by id and cast to TextView, so the layout must use
        // TextView (or a subclass) for these ids.
        TextView tvStatement = (TextView) helper.bind(R.id.tv_statement);
        TextView tvRemark = (TextView) helper.bind(R.id.tv_remark);

        tvStatement.setText(item.getStatement());
        tvRemark.setText(item.getRemarks());
    }
}
