/*
 * Binds each brand group's group name into the brand-search row layout. The Rows nested in the
 * same entity are bound by PartDetailBrandPartAdapter.
 */
package project.sirui.epclib.adapter;

import android.widget.TextView;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcBrandPartSearchPart;

/**
 * Brands of the brand-part search.
 */
public class PartDetailBrandPartBrandAdapter extends BaseAdapter<EpcBrandPartSearchPart> {

    public PartDetailBrandPartBrandAdapter() {
        super(R.layout.epc_item_brand_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, EpcBrandPartSearchPart item) {
        TextView tv_content = holder.findViewById(R.id.tv_content);
        tv_content.setText(item.getGroupName());
    }
}
