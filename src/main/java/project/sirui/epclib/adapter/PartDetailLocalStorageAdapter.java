/*
 * Fills the local-part row layout from each stock entry of the OE number: part number, name,
 * brand, warehouse, quantity and price. This is the same layout and the same field order as
 * PartDetailLocalInterchangeableAdapter. Values are shown as returned, and nothing is clickable.
 */
package project.sirui.epclib.adapter;

import android.widget.TextView;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcPartLocalStorage;

/**
 * The company's own stock of the OE number.
 */
public class PartDetailLocalStorageAdapter extends BaseAdapter<EpcPartLocalStorage> {

    public PartDetailLocalStorageAdapter() {
        super(R.layout.epc_item_part_local);
    }

    @Override
    protected void convert(BaseViewHolder holder, EpcPartLocalStorage item) {
        TextView tv_part_no = holder.findViewById(R.id.tv_part_no);
        TextView tv_part_name = holder.findViewById(R.id.tv_part_name);
        TextView tv_brand = holder.findViewById(R.id.tv_brand);
        TextView tv_warehouse = holder.findViewById(R.id.tv_warehouse);
        TextView tv_qty = holder.findViewById(R.id.tv_qty);
        TextView tv_price = holder.findViewById(R.id.tv_price);
        tv_part_no.setText(item.getPartNo());
        tv_part_name.setText(item.getPartName());
        tv_brand.setText(item.getBrand());
        tv_warehouse.setText(item.getWarehouse());
        tv_qty.setText(item.getQty());
        tv_price.setText(item.getPrice());
    }
}
