/*
 * Shows one spare-part line of a repair order as a RecyclerView row. The base adapter inflates
 * item_repair_order_part and calls convert for each position, which fills nine TextViews from a
 * RepairInfoBean.PartListBean. Text fields are copied straight from the bean, while quantity and
 * the three money fields pass through CommonUtils formatters.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.RepairInfoBean;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class PartAdapter extends BaseRecyclerViewAdapter<RepairInfoBean.PartListBean> {
    public PartAdapter() {
        super(R.layout.item_repair_order_part, null);
    }
    @Override
    protected void convert(BaseViewHolder helper, RepairInfoBean.PartListBean item, int position) {
        // Each bound view is cast to TextView, so a view of another type at one of these ids would
        // throw ClassCastException on the first bind.
        TextView codeTxt = (TextView)helper.bind(R.id.tv_code);
        TextView typeTxt = (TextView)helper.bind(R.id.tv_kind);
        TextView brandTxt = (TextView)helper.bind(R.id.tv_brand);
        TextView madeInTxt = (TextView)helper.bind(R.id.tv_factory);
        TextView numberTxt = (TextView)helper.bind(R.id.tv_qty);
        TextView priceTxt = (TextView)helper.bind(R.id.tv_price);
        TextView discountPriceTxt = (TextView) helper.bind(R.id.tv_discount_price);
        TextView amountTxt = (TextView)helper.bind(R.id.tv_amount);
        TextView remarkTxt = (TextView)helper.bind(R.id.tv_remark);

        codeTxt.setText(item.getPartNo());
        typeTxt.setText(item.getPartKind());
        // The kind label is hidden when the kind is null or empty, so a blank tag takes no space.
        // Visibility is set on every bind because a recycled row keeps the previous item's state.
        typeTxt.setVisibility(TextUtils.isEmpty(item.getPartKind()) ? View.GONE : View.VISIBLE);
        brandTxt.setText(item.getBrand());
        madeInTxt.setText(item.getFactory());
        // Quantity goes through keepTwoDecimal2, while price, discounted price and total go
        // through formatPrice.
        numberTxt.setText(CommonUtils.keepTwoDecimal2(item.getQty()));
        priceTxt.setText(CommonUtils.formatPrice(item.getPartCost()));
        discountPriceTxt.setText(CommonUtils.formatPrice(item.getDisPartPrice()));
        amountTxt.setText(CommonUtils.formatPrice(item.getCost()));
        remarkTxt.setText(item.getRemarks());
    }
}
