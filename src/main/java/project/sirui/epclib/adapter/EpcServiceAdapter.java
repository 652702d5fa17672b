/*
 * Binds one past VIN per row in the shared history row layout and registers its text for the
 * adapter's child clicks.
 */
package project.sirui.epclib.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcHistoryVin;

/**
 * VINs searched before; tapping one searches it again.
 */
public class EpcServiceAdapter extends BaseAdapter<EpcHistoryVin.Rows> {

    public EpcServiceAdapter() {
        super(R.layout.epc_item_epc_service);
    }

    @Override
    protected void convert(BaseViewHolder holder, EpcHistoryVin.Rows item) {
        TextView tv_content = holder.findViewById(R.id.tv_content);
        String vin = item.getVin();
        // TextUtils.isEmpty treats null and empty alike: VIN ABC with vehicle X shows ABC-(X), and
        // with no vehicle it shows ABC.
        if (!TextUtils.isEmpty(item.getVehicle())) {
            vin = vin + "-(" + item.getVehicle() + ")";
        }
        tv_content.setText(vin);
        addOnClickListener(holder, R.id.tv_content);
    }
}
