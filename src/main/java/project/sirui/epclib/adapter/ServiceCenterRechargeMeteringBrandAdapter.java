/*
 * Lists brand names as plain rows. Each String item is written into the tv_content text of the
 * shared brand-search item layout, and no click handling is registered for the rows.
 */
package project.sirui.epclib.adapter;

import android.widget.TextView;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.epclib.R;

/**
 * Brands a metering rule covers.
 */
public class ServiceCenterRechargeMeteringBrandAdapter extends BaseAdapter<String> {

    public ServiceCenterRechargeMeteringBrandAdapter() {
        super(R.layout.epc_item_brand_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView tv_content = holder.findViewById(R.id.tv_content);
        tv_content.setText(item);
    }
}
