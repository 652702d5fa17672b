/*
 * Binds each per-query option's title and price, and marks as selected the row whose holder
 * position equals selectedPosition. setSelectedPosition only stores the value, so the caller must
 * refresh the rows to move the highlight.
 */
package project.sirui.epclib.adapter;

import android.widget.TextView;

import java.util.Locale;

import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcAccountsRechargeRule;

/**
 * Per-query (metering) options of a recharge rule; the chosen one is highlighted.
 */
public class ServiceCenterRechargeMeteringAdapter extends BaseAdapter<EpcAccountsRechargeRule.Details> {
    /**
     * Starts at -1, which no row position matches, so no option appears chosen at first.
     */
    private int selectedPosition = -1;

    public ServiceCenterRechargeMeteringAdapter() {
        super(R.layout.epc_item_recharge);
    }

    @Override
    protected void convert(BaseViewHolder holder, EpcAccountsRechargeRule.Details item) {
        TextView tv_title = holder.findViewById(R.id.tv_title);
        TextView tv_price = holder.findViewById(R.id.tv_price);
        tv_title.setText(item.getTitle());
        // Shows the price followed by 元; for example, 2.5 shows 2.5元.
        tv_price.setText(String.format(Locale.getDefault(), "%s元", item.getPrice()));
        holder.itemView.setSelected(holder.getClickPosition() == selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
