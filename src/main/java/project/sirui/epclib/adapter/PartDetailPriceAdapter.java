/*
 * Binds each reference price entry into its own row layout: brand name, price, price type and
 * update time. Each value is shown as returned, with no formatting and no registered clicks.
 */
package project.sirui.epclib.adapter;

import android.widget.TextView;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcOeSearchPrice;

/**
 * Reference prices of the OE number.
 */
public class PartDetailPriceAdapter extends BaseAdapter<EpcOeSearchPrice> {

    public PartDetailPriceAdapter() {
        super(R.layout.epc_item_part_price);
    }

    @Override
    protected void convert(BaseViewHolder holder, EpcOeSearchPrice item) {
        TextView tv_brand = holder.findViewById(R.id.tv_brand);
        TextView tv_price = holder.findViewById(R.id.tv_price);
        TextView tv_price_type = holder.findViewById(R.id.tv_price_type);
        TextView tv_update_time = holder.findViewById(R.id.tv_update_time);
        tv_brand.setText(item.getBrandName());
        tv_price.setText(item.getPrice());
        tv_price_type.setText(item.getPriceType());
        tv_update_time.setText(item.getUpdateTime());
    }
}
