/*
 * Fills the shared part-row layout from each OE search result. It registers four child views for
 * clicks: the OE text, the copy text, the add icon and the image link.
 */
package project.sirui.epclib.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcOeSearchPartBrand;

/**
 * Parts found by OE number: OE number (opens the detail), copy, add and related image.
 */
public class PartCheckListPartAdapter extends BaseAdapter<EpcOeSearchPartBrand.Rows> {

    public PartCheckListPartAdapter() {
        super(R.layout.epc_item_part);
    }

    @Override
    protected void convert(BaseViewHolder holder, EpcOeSearchPartBrand.Rows item) {
        TextView tv_part_oe = holder.findViewById(R.id.tv_part_oe);
        TextView tv_name = holder.findViewById(R.id.tv_name);
        TextView tv_model = holder.findViewById(R.id.tv_model);
        TextView tv_quantity = holder.findViewById(R.id.tv_quantity);
        TextView tv_remark = holder.findViewById(R.id.tv_remark);
        tv_part_oe.setText(item.getOeCode());
        // A null or empty name falls back to the standard name; for example, an empty name with
        // stdName Filter shows Filter.
        tv_name.setText(TextUtils.isEmpty(item.getName()) ? item.getStdName() : item.getName());
        tv_model.setText(item.getModel());
        tv_quantity.setText(item.getQuantity());
        tv_remark.setText(item.getRemark());
        addOnClickListener(holder, R.id.tv_part_oe);
        addOnClickListener(holder, R.id.tv_oe_copy);
        addOnClickListener(holder, R.id.iv_add);
        addOnClickListener(holder, R.id.tv_part_image);
    }
}
