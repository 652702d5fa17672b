/*
 * Lists a brand's models by show name for the model pane, each row with a tappable name and an
 * edit label.
 */
package project.sirui.newsrapp.vehiclefile.adapter;

import android.widget.TextView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.vehiclefile.bean.CarTypeTree;

public class FactoryVehicleVehicleAdapter extends BaseRecyclerViewAdapter<CarTypeTree> {

    public FactoryVehicleVehicleAdapter() {
        super(R.layout.item_factory_vehicle_vehicle, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarTypeTree item, int position) {
        TextView tv_vehicle = helper.bind(R.id.tv_vehicle);
        TextView tv_edit = helper.bind(R.id.tv_edit);

        tv_vehicle.setText(item.getShowName());
        // Both the name and the edit label are registered as child click targets. Their taps reach
        // the activity's child-click listener, which tells them apart by view id.
        helper.addOnClickListener(tv_vehicle).addOnClickListener(tv_edit);
    }
}
