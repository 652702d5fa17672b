/*
 * Shows each top-level structure-tree group as a row with its name, using the same item layout as
 * the sub-group level.
 */
package project.sirui.epclib.adapter;

import android.widget.TextView;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcStructureTreeGroup;

/**
 * Main groups of the structure tree.
 */
public class StructureTreeLevel1Adapter extends BaseAdapter<EpcStructureTreeGroup> {

    public StructureTreeLevel1Adapter() {
        super(R.layout.epc_item_structure_tree);
    }

    @Override
    protected void convert(BaseViewHolder holder, EpcStructureTreeGroup item) {
        TextView tv_content = holder.findViewById(R.id.tv_content);
        tv_content.setText(item.getName());
        // Only the name text is registered for clicks through the base adapter, so the screen can
        // tell which group was tapped.
        addOnClickListener(holder, R.id.tv_content);
    }
}
