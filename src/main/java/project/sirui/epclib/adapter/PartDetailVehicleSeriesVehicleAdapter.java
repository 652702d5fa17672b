/*
 * Binds one fitting vehicle per row and registers only its image link for child clicks.
 */
package project.sirui.epclib.adapter;

import android.widget.TextView;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.commonlib.utils.UiHelper;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcOeSearchVehicleSeries;

/**
 * Vehicles an OE number fits; the image link opens the part in that vehicle.
 */
public class PartDetailVehicleSeriesVehicleAdapter extends BaseAdapter<EpcOeSearchVehicleSeries.Rows.ChildRows> {

    public PartDetailVehicleSeriesVehicleAdapter() {
        super(R.layout.epc_item_vehicle_series);
    }

    @Override
    protected void convert(BaseViewHolder holder, EpcOeSearchVehicleSeries.Rows.ChildRows item) {
        TextView tv_content = holder.findViewById(R.id.tv_content);
        // Brand, model, market and year go to UiHelper.setSpace in that order after '>', so
        // changing the order changes the shown line.
        tv_content.setText(UiHelper.setSpace(">", item.getBrandName(), item.getVehModel(), item.getMarket(), item.getYear()));
        addOnClickListener(holder, R.id.tv_part_image);
    }
}
