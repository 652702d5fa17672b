/*
 * Binds one labour job of a repair order into a RecyclerView row built from
 * item_repair_order_project. convert reads a RepairInfoBean.JobListBean and fills name, kind, a
 * combined type tag, a card flag, prices, hours, remarks and total. Optional labels are hidden
 * when they would be empty.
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

public class ProjectAdapter extends BaseRecyclerViewAdapter<RepairInfoBean.JobListBean> {
    public ProjectAdapter() {
        super(R.layout.item_repair_order_project, null);
    }
    @Override
    protected void convert(BaseViewHolder helper, RepairInfoBean.JobListBean item, int position) {
        TextView nameTxt = (TextView)helper.bind(R.id.tv_name);
        TextView typeTxt = (TextView)helper.bind(R.id.tv_kind);
        TextView typeMaintainTxt = (TextView)helper.bind(R.id.tv_type);
        TextView vipTxt = (TextView)helper.bind(R.id.tv_vip);
        TextView priceTxt = (TextView)helper.bind(R.id.tv_price);
        TextView discountPriceTxt = (TextView) helper.bind(R.id.tv_discount_price);
        TextView worktimeTxt = (TextView)helper.bind(R.id.tv_hour);
        TextView remarkTxt = (TextView)helper.bind(R.id.tv_remark);
        TextView amountTxt = (TextView)helper.bind(R.id.tv_amount);

        nameTxt.setText(item.getJobName());
        typeTxt.setText(item.getJobKind());
        typeTxt.setVisibility(TextUtils.isEmpty(item.getJobKind()) ? View.GONE : View.VISIBLE);
        // Builds the type tag from two flags. Maintenance alone gives "保养" and outsourcing alone
        // gives "外协". Both give "保养、外协", because the separator is added only when text already
        // precedes it. Neither gives an empty string.
        StringBuilder typeSb = new StringBuilder();
        if (item.isMaintain()) {
            typeSb.append("保养");
        }
        if (item.isbHelpOut()) {
            if (typeSb.length() > 0) {
                typeSb.append("、");
            }
            typeSb.append("外协");
        }
        typeMaintainTxt.setText(typeSb.toString());
        // An empty tag hides the view instead of leaving a blank label. Like every visibility
        // here, it is reassigned on each bind because rows are recycled.
        typeMaintainTxt.setVisibility(TextUtils.isEmpty(typeSb.toString()) ? View.GONE : View.VISIBLE);
        // The vip label is shown only when isConsumeCard is true and is hidden otherwise, so a
        // recycled row never keeps a stale badge.
        vipTxt.setVisibility(item.isConsumeCard() ? View.VISIBLE : View.GONE);
        priceTxt.setText(CommonUtils.formatPrice(item.getWorkPrice()));
        discountPriceTxt.setText(CommonUtils.formatPrice(item.getDisWorkPrice()));
        // Work hours use keepTwoDecimal2 like the part quantity in PartAdapter, while both prices
        // and the total use formatPrice.
        worktimeTxt.setText(CommonUtils.keepTwoDecimal2(item.getWorkHour()));
        remarkTxt.setText(item.getRemarks());
        amountTxt.setText(CommonUtils.formatPrice(item.getCost()));
    }
}
