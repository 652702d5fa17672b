package project.sirui.epclib.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcStructureTreeKeywordGroup;

/**
 * Parts of a vehicle found by name: OE number, copy and related image; the lock shows whether a part fits the VIN.
 */
public class VehicleAndPartCheckAdapter extends BaseAdapter<EpcStructureTreeKeywordGroup.Parts> {
    private boolean vinEnable = false;

    public VehicleAndPartCheckAdapter() {
        super(R.layout.epc_item_part);
    }

    @Override
    protected void convert(BaseViewHolder holder, EpcStructureTreeKeywordGroup.Parts item) {
        TextView tv_part_oe = holder.findViewById(R.id.tv_part_oe);
        TextView tv_name = holder.findViewById(R.id.tv_name);
        TextView tv_model = holder.findViewById(R.id.tv_model);
        TextView tv_quantity = holder.findViewById(R.id.tv_quantity);
        TextView tv_remark = holder.findViewById(R.id.tv_remark);
        tv_part_oe.setText(item.getOeCode());
        tv_name.setText(TextUtils.isEmpty(item.getName()) ? item.getStdName() : item.getName());
        tv_model.setText(item.getModel());
        tv_quantity.setText(item.getQuantity());
        tv_remark.setText(item.getRemark());
        ImageView iv_lock = holder.findViewById(R.id.iv_lock);
        // The lock shows only when a VIN is given: closed for parts of this vehicle (lockType 1).
        if (vinEnable) {
            iv_lock.setVisibility(View.VISIBLE);
            iv_lock.setImageResource(item.getLockType() == 1 ? R.drawable.epc_ic_lock_close : R.drawable.epc_ic_lock_open);
        } else {
            iv_lock.setVisibility(View.GONE);
        }
        addOnClickListener(holder, R.id.tv_part_oe);
        addOnClickListener(holder, R.id.tv_oe_copy);
        addOnClickListener(holder, R.id.tv_part_image);
    }

    /**
     * Shows the lock icon of each row (set when the list belongs to a VIN).
     */
    public void setVinEnable(boolean vinEnable) {
        this.vinEnable = vinEnable;
    }
}
