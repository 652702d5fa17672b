package project.sirui.epclib.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcStructureTreeSection;

/**
 * Sub groups of the structure tree; the lock shows whether a group fits the VIN.
 */
public class StructureTreeLevel2Adapter extends BaseAdapter<EpcStructureTreeSection> {
    private boolean vinEnable = false;

    public StructureTreeLevel2Adapter() {
        super(R.layout.epc_item_structure_tree);
    }

    @Override
    protected void convert(BaseViewHolder holder, EpcStructureTreeSection item) {
        TextView tv_content = holder.findViewById(R.id.tv_content);
        tv_content.setText(item.getName());
        ImageView iv_lock = holder.findViewById(R.id.iv_lock);
        // The lock shows only when a VIN is given: closed for parts of this vehicle (lockType 1).
        if (vinEnable) {
            iv_lock.setVisibility(View.VISIBLE);
            iv_lock.setImageResource(item.getLockType() == 1 ? R.drawable.epc_ic_lock_close : R.drawable.epc_ic_lock_open);
        } else {
            iv_lock.setVisibility(View.GONE);
        }
        addOnClickListener(holder, R.id.tv_content);
    }

    /**
     * Shows the lock icon of each row (set when the list belongs to a VIN).
     */
    public void setVinEnable(boolean vinEnable) {
        this.vinEnable = vinEnable;
    }
}
