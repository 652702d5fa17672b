/*
 * Binds each replacement group's group name into the brand-search row layout. The Rows nested in
 * the same entity are shown by PartDetailReplacePartAdapter.
 */
package project.sirui.epclib.adapter;

import android.widget.TextView;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcOeSearchReplacePart;

/**
 * Groups of the replacement parts.
 */
public class PartDetailReplacePartBrandAdapter extends BaseAdapter<EpcOeSearchReplacePart> {

    public PartDetailReplacePartBrandAdapter() {
        super(R.layout.epc_item_brand_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, EpcOeSearchReplacePart item) {
        TextView tv_content = holder.findViewById(R.id.tv_content);
        tv_content.setText(item.getGroupName());
    }
}
