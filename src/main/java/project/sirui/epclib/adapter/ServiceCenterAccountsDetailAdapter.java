/*
 * Binds each balance row's title, VIN query count and expiry date into the account-detail layout.
 * Values are shown as returned, and no clicks are registered.
 */
package project.sirui.epclib.adapter;

import android.widget.TextView;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcAccountsCurrenciesDetail;

/**
 * The balance rows of the EPC account.
 */
public class ServiceCenterAccountsDetailAdapter extends BaseAdapter<EpcAccountsCurrenciesDetail.Rows> {

    public ServiceCenterAccountsDetailAdapter() {
        super(R.layout.epc_item_account_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, EpcAccountsCurrenciesDetail.Rows item) {
        TextView tv_title = holder.findViewById(R.id.tv_title);
        TextView tv_vin_times = holder.findViewById(R.id.tv_vin_times);
        TextView tv_expire_date = holder.findViewById(R.id.tv_expire_date);
        tv_title.setText(item.getTitle());
        tv_vin_times.setText(item.getVinTimes());
        tv_expire_date.setText(item.getExpireDate());
    }
}
