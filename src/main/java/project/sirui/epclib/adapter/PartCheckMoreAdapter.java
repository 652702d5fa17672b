/*
 * Shows each matching part name string as it is, in the brand-search row layout, with no child
 * views registered for clicks.
 */
package project.sirui.epclib.adapter;

import android.widget.TextView;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.epclib.R;

/**
 * Part names matching the typed keyword.
 */
public class PartCheckMoreAdapter extends BaseAdapter<String> {

    public PartCheckMoreAdapter() {
        super(R.layout.epc_item_brand_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView tv_content = holder.findViewById(R.id.tv_content);
        tv_content.setText(item);
    }
}
