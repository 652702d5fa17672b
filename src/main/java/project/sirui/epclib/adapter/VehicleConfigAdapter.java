/*
 * Shows a vehicle's configuration as key-value rows. The adapter's items are the keys, and each
 * row's value comes from a separate contents list, matched by index.
 */
package project.sirui.epclib.adapter;

import android.widget.TextView;

import java.util.List;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.epclib.R;

/**
 * Configuration of a vehicle: each key with the value at the same position of the contents.
 */
public class VehicleConfigAdapter extends BaseAdapter<String> {
    private List<String> mContents;

    public VehicleConfigAdapter() {
        super(R.layout.epc_item_vehicle_config);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView tv_key = holder.findViewById(R.id.tv_key);
        TextView tv_value = holder.findViewById(R.id.tv_value);
        int position = holder.getClickPosition();
        tv_key.setText(item);
        // A null list or an out-of-range position gives an empty value. For example, three keys
        // with two contents leaves the third value blank.
        tv_value.setText(mContents != null && position >= 0 && position < mContents.size() ? mContents.get(position) : "");
    }

    /**
     * Stores the list by reference and triggers no redraw itself.
     */
    public void setContents(List<String> contents) {
        this.mContents = contents;
    }
}
