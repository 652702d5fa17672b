/*
 * Binds the brand name of each vehicle-series row into the brand-search layout. The ChildRows
 * nested in each row are bound by PartDetailVehicleSeriesVehicleAdapter, and no child clicks are
 * registered here.
 */
package project.sirui.epclib.adapter;

import android.widget.TextView;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcOeSearchVehicleSeries;

/**
 * Brands of the vehicles an OE number fits.
 */
public class PartDetailVehicleSeriesBrandAdapter extends BaseAdapter<EpcOeSearchVehicleSeries.Rows> {

    public PartDetailVehicleSeriesBrandAdapter() {
        super(R.layout.epc_item_brand_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, EpcOeSearchVehicleSeries.Rows item) {
        TextView tv_content = holder.findViewById(R.id.tv_content);
        tv_content.setText(item.getBrandName());
    }
}
