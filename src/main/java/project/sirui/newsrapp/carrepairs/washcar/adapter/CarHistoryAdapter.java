/*
 * Lists cars in a recycler layout, writing each Car's type code into the model text view and its
 * log number into the license text view; the base adapter calls convert once per row to do this
 * binding.
 */
package project.sirui.newsrapp.carrepairs.washcar.adapter;

import android.widget.TextView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.bean.Car;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;

public class CarHistoryAdapter extends BaseRecyclerViewAdapter<Car> {


    public CarHistoryAdapter() {
        super(R.layout.recycle_item_car_history, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Car item, int position) {

        TextView tv_model = (TextView) helper.bind(R.id.tv_model);
        TextView tv_license = (TextView) helper.bind(R.id.tv_license);

        tv_model.setText(item.getTypeCode());
        tv_license.setText(item.getLogNo());
    }
}
