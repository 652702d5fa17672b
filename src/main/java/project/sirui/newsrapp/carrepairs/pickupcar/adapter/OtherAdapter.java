/*
 * Shows the other-charge lines of a repair order: BaseRecyclerViewAdapter uses the
 * item_repair_order_other layout for each row and calls convert with that row's
 * BalanceOtherListBean.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.widget.TextView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.RepairInfoBean;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class OtherAdapter extends BaseRecyclerViewAdapter<RepairInfoBean.BalanceOtherListBean> {

    public OtherAdapter() {
        super(R.layout.item_repair_order_other, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairInfoBean.BalanceOtherListBean item, int position) {

        // helper.bind returns a view for each id, and each is cast to TextView, so these ids must
        // be TextViews in item_repair_order_other.
        TextView name = (TextView) helper.bind(R.id.tv_name);
        TextView qty = (TextView) helper.bind(R.id.tv_qty);
        TextView price = (TextView) helper.bind(R.id.tv_price);
        TextView money = (TextView) helper.bind(R.id.tv_amount);

        name.setText(item.getItemName());
        // Quantity passes through keepTwoDecimal2, while the unit price and amount pass through
        // formatPrice.
        qty.setText(CommonUtils.keepTwoDecimal2(item.getQty()));
        price.setText(CommonUtils.formatPrice(item.getItemPrice()));
        money.setText(CommonUtils.formatPrice(item.getCost()));
    }
}
