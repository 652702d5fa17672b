/*
 * Binds each candidate vehicle's title, passed to UiHelper.setSpace with '>' as the first
 * argument, into the brand-search row layout. No child clicks are registered here.
 */
package project.sirui.epclib.adapter;

import android.widget.TextView;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.commonlib.utils.UiHelper;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcVin;

/**
 * Vehicles a VIN may be; tapping one picks it.
 */
public class MultiVehicleModelAdapter extends BaseAdapter<EpcVin> {

    public MultiVehicleModelAdapter() {
        super(R.layout.epc_item_brand_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, EpcVin item) {
        TextView tv_content = holder.findViewById(R.id.tv_content);
        tv_content.setText(UiHelper.setSpace(">", item.getTitle()));
    }
}
