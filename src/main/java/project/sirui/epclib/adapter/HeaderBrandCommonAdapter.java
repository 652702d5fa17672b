/*
 * Binds each common-use entry's name into a chip layout. Only the delete icon is registered for
 * child clicks; the name text is not.
 */
package project.sirui.epclib.adapter;

import android.widget.TextView;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcCommonUse;

/**
 * Chips of the common-use brands; the delete icon removes one.
 */
public class HeaderBrandCommonAdapter extends BaseAdapter<EpcCommonUse> {

    public HeaderBrandCommonAdapter() {
        super(R.layout.epc_item_header_brand_common_use);
    }

    @Override
    protected void convert(BaseViewHolder holder, EpcCommonUse item) {
        TextView tv_content = holder.findViewById(R.id.tv_content);
        tv_content.setText(item.getName());
        addOnClickListener(holder, R.id.iv_delete);
    }
}
