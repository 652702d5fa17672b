/*
 * Binds each SendOrder to a delivery-list row showing the logistics name, a status label, the
 * vendor and freight-number group, the receiver group, the address, a pay-code badge and a totals
 * summary. convert hides a row group only when both of its fields are empty, and sets margins so
 * every row has top spacing and the last row also has bottom spacing. After layout, a posted task
 * caps the logistics name width so it leaves room for the pay-code badge. getStatusStr turns the
 * numeric status into the label text.
 */
package project.sirui.newsrapp.deliver.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;
import project.sirui.newsrapp.deliver.bean.SendOrder;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;

public class DeliverOrderListAdapter extends BaseRecyclerViewAdapter<SendOrder> {

    /**
     * Ten dp converted to pixels once per adapter; it is used as the vertical gap between rows.
     */
    private final int distance = CommonUtils.dip2px(Utils.getContext(), 10);
    public DeliverOrderListAdapter() {
        super(R.layout.item_deliver_order_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SendOrder item, int position) {
        LinearLayout ll_width = (LinearLayout) helper.bind(R.id.ll_width);
        LinearLayout ll_vendor_name_order_code = (LinearLayout) helper.bind(R.id.ll_vendor_name_order_code);
        LinearLayout ll_name_phone = (LinearLayout) helper.bind(R.id.ll_name_phone);
        final TextView tv_logistics_name = (TextView) helper.bind(R.id.tv_logistics_name);
        TextView tv_status = (TextView) helper.bind(R.id.tv_status);
        TextView tv_vendor_name = (TextView) helper.bind(R.id.tv_vendor_name);
        TextView tv_order_code = (TextView) helper.bind(R.id.tv_order_code);
        TextView tv_address = (TextView) helper.bind(R.id.tv_address);
        final TextView tv_pay_code = (TextView) helper.bind(R.id.tv_pay_code);
        TextView tv_name = (TextView) helper.bind(R.id.tv_name);
        TextView tv_phone = (TextView) helper.bind(R.id.tv_phone);
        TextView tv_total = (TextView) helper.bind(R.id.tv_total);
        // Both branches reset the margins because row views are recycled, so a view that was last
        // may later sit mid-list. Only the last row gets a bottom margin, so gaps between rows
        // stay at one distance instead of two.
        if (position == mData.size() - 1) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            lp.setMargins(0, distance, 0, distance);
        } else {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            lp.setMargins(0, distance, 0, 0);
        }
        // The group is hidden only when both the vendor and the freight number are empty; if just
        // one is present, the other shows as blank text.
        if (TextUtils.isEmpty(item.getVendorName()) && TextUtils.isEmpty(item.getFreightNo())) {
            ll_vendor_name_order_code.setVisibility(View.GONE);
        } else {
            ll_vendor_name_order_code.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getReceiver()) && TextUtils.isEmpty(item.getReceiveTel())) {
            ll_name_phone.setVisibility(View.GONE);
        } else {
            ll_name_phone.setVisibility(View.VISIBLE);
        }
        tv_logistics_name.setText(item.getLogisticsName());
        tv_status.setText(getStatusStr(item.getStatus()));
        tv_vendor_name.setText(item.getVendorName());
        tv_order_code.setText(item.getFreightNo());
        // Calling equals on the constant means a null pay code simply hides the badge; any value
        // other than this exact literal hides it too.
        if ("代收".equals(item.getPayCode())) {
            tv_pay_code.setVisibility(View.VISIBLE);
        } else {
            tv_pay_code.setVisibility(View.GONE);
        }
        tv_name.setText(item.getReceiver());
        tv_phone.setText(item.getReceiveTel());
        tv_address.setText(item.getReceiveAdd());
        // A null or empty address hides the view, so it takes no space in the row.
        tv_address.setVisibility(!TextUtils.isEmpty(item.getReceiveAdd()) ? View.VISIBLE : View.GONE);
        // The summary is built from the send count, the order count and the summed quantity, which
        // is formatted by keepStringTwoDecimal.
        tv_total.setText(SpannableStringUtils.getBuilder("共").append(String.valueOf(item.getSendCount())).append("件、")
                .append(String.valueOf(item.getNum())).append("单,总数量 ").append(CommonUtils.keepStringTwoDecimal(item.getSumQty())).create());

        // Limit the logistics name width once the row has been laid out
        tv_logistics_name.post(() -> {
            // This runs in post so that ll_width and tv_pay_code already have measured widths. For
            // example, a 600px container, an 80px badge and 4dp equal to 12px give a maximum of
            // 508px.
            int max = ll_width.getWidth() - DensityUtil.dp2px(4) - tv_pay_code.getWidth();
            tv_logistics_name.setMaxWidth(max);
        });
    }

    /**
     * Only 1 and 2 map to labels; 0 and every other value return an empty string, so an unknown
     * status leaves the label blank.
     */
    private String getStatusStr(int status) {
        if(status == 0) {
            return "";
        } else if (status == 1) {
            return "待发货确认";
        } else if (status == 2){
            return "待签收确认";
        }
        return "";
    }

}
