/*
 * Lists brand rows by car code and highlights one selected row for the brand pane. The selection
 * is only an index: the owning activity sets it and then redraws the rows with
 * notifyDataSetChanged, because the setter itself refreshes nothing.
 */
package project.sirui.newsrapp.vehiclefile.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.vehiclefile.bean.CarTypeTree;

public class FactoryVehicleBrandAdapter extends BaseRecyclerViewAdapter<CarTypeTree> {

    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public FactoryVehicleBrandAdapter() {
        super(R.layout.item_factory_vehicle_brand, null);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarTypeTree item, int position) {
        TextView textView = helper.bind(R.id.tv_brand);
        textView.setText(item.getCarCode());
        // The selected row gets the theme background with white text, and every other row gets a
        // white background with the normal text color, so rebinding after a selection change moves
        // the highlight.
        textView.setBackgroundColor(ContextCompat.getColor(mContext, getSelectedPosition() == position ? R.color.colorTheme : R.color.white));
        textView.setTextColor(ContextCompat.getColor(mContext,
                getSelectedPosition() == position ? R.color.white : R.color.colorText1));
    }
}
