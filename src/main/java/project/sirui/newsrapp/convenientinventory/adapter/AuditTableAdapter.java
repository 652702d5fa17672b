/*
 * Shows each VerifyStocksTip.Ware as one row of the item_audit_table layout, with the ware text
 * beside its part-in count. Rows are only filled through convert, with no click handling and no
 * state kept between rows.
 */
package project.sirui.newsrapp.convenientinventory.adapter;

import android.widget.TextView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.VerifyStocksTip;

public class AuditTableAdapter extends BaseRecyclerViewAdapter<VerifyStocksTip.Ware> {

    public AuditTableAdapter() {
        super(R.layout.item_audit_table, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VerifyStocksTip.Ware item, int position) {
        TextView tv_ware = (TextView) helper.bind(R.id.tv_ware);
        TextView tv_count = (TextView) helper.bind(R.id.tv_count);

        tv_ware.setText(item.getWare());
        tv_count.setText(String.valueOf(item.getPartInnoCount()));
    }
}
