/*
 * Binds pack-up bills into checkable rows and builds a comma-separated list of the bill numbers of
 * checked rows. Check state lives on each item, and fistCheckedPosition, set from outside, picks
 * which checked row's number comes first in that list. Bills whose status name is "已完" hide their
 * checkbox. Checkbox taps are passed to the child-click listener.
 */
package project.sirui.newsrapp.putpackage.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.putpackage.bean.PackUp;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;

public class PutPackageAdapter extends BaseRecyclerViewAdapter<PackUp> {

    public PutPackageAdapter(List<PackUp> list) {
        super(R.layout.item_put_package, list);
    }

    /**
     * -1 marks no first row; then getChecked keeps list order.
     */
    private int fistCheckedPosition = -1;

    /**
     * Every number is added with a leading comma, so exactly one comma must be stripped. Example:
     * rows 0, 1 and 2 checked with numbers A, B and C, and fistCheckedPosition 2. This gives
     * ",A,B", then ",C" inserted in front gives ",C,A,B", which returns "C,A,B". With nothing
     * checked it returns "".
     */
    public String getChecked() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < mData.size(); i++) {
            PackUp packUp = mData.get(i);
            if (packUp.isChecked()) {
                if (fistCheckedPosition == i) {
                    ids.insert(0, "," + packUp.getBillPurchaseNo());
                } else {
                    ids.append(",");
                    ids.append(packUp.getBillPurchaseNo());
                }
            }
        }
        // The length check keeps charAt from throwing on an empty builder.
        if (ids.length() > 0) {
            if (ids.charAt(0) == ',') {
                ids.deleteCharAt(0);
            }
        }
        return ids.toString();
    }

    public int getFistCheckedPosition() {
        return fistCheckedPosition;
    }

    public void setFistCheckedPosition(int fistCheckedPosition) {
        this.fistCheckedPosition = fistCheckedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, PackUp item, int position) {
        CheckBox cb_check = helper.bind(R.id.cb_check);
        TextView tv_code = helper.bind(R.id.tv_code);
        TextView tv_type = helper.bind(R.id.tv_type);
        TextView tv_status = helper.bind(R.id.tv_status);
        TextView tv_emerge_code = helper.bind(R.id.tv_emerge_code);
        TextView tv_depot = helper.bind(R.id.tv_depot);
        TextView tv_company_name = helper.bind(R.id.tv_company_name);
        TextView tv_date = helper.bind(R.id.tv_date);
        TextView tv_pay_type = helper.bind(R.id.tv_pay_type);
        TextView tv_send_type = helper.bind(R.id.tv_send_type);
        TextView tv_name = helper.bind(R.id.tv_name);
        TextView tv_phone = helper.bind(R.id.tv_phone);
        TextView tv_address = helper.bind(R.id.tv_address);
        TextView tv_transport_company = helper.bind(R.id.tv_transport_company);
        TextView tv_remark = helper.bind(R.id.tv_remark);
        TextView tv_total_number = helper.bind(R.id.tv_total_number);
        TextView tv_put = helper.bind(R.id.tv_put);
        TextView tv_wait_put = helper.bind(R.id.tv_wait_put);
        // INVISIBLE rather than GONE keeps the checkbox's space, so finished rows line up with the
        // others. Their check state is still set below.
        String statusName = "已完";
        if (statusName.equals(item.getStatusName())) {
            cb_check.setVisibility(View.INVISIBLE);
            tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.colorStartGradient));
        } else {
            cb_check.setVisibility(View.VISIBLE);
            tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.textcolor));
        }
        // Set on every bind because recycled views keep the last row's state.
        cb_check.setChecked(item.isChecked());
        tv_code.setText(item.getBillPurchaseNo());
        tv_type.setText(item.getsEmergeType());
        boolean isFast = item.isFast();
        // Passing 0 clears the right-end icon, so non-urgent rows drop an icon left by a recycled
        // view.
        tv_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, isFast ? R.drawable.ic_urgent : 0, 0);
        tv_status.setText(item.getStatusName());
        tv_emerge_code.setText(item.getEmergeNo());
        tv_depot.setText(item.getDepot());
        tv_company_name.setText(item.getVendorName());
        tv_date.setText(CommonUtils.formatDate(item.getdRegistDate()));

        String payName = "代收";
        // Only the payment code "代收" is coloured red; any other code uses the grey colour.
        boolean isCOD = payName.equals(item.getPayCode());
        tv_pay_type.setText(SpannableStringUtils.getBuilder("支付方式：").append(item.getPayCode())
                .setForegroundColor(ContextCompat.getColor(mContext, isCOD ? R.color.text_color_red : R.color.COLOR_616366))
                .create());
        tv_send_type.setText(String.format(Locale.getDefault(), "提货方式：%s", item.getSendType()));
        tv_name.setText(String.format(Locale.getDefault(), "收货人：%s", item.getSHMan()));
        tv_phone.setText(String.format(Locale.getDefault(), "收货电话：%s", item.getSHMobile()));
        tv_address.setText(String.format(Locale.getDefault(), "收货地址：%s", item.getSHAddr()));
        tv_transport_company.setText(String.format(Locale.getDefault(), "货运公司：%s", item.getLogisticsName()));
        tv_remark.setText(String.format(Locale.getDefault(), "业务备注：%s", item.getRemarks()));
        // All three quantities are shown through keepTwoDecimal2, so totals, packed and waiting
        // values share one number format.
        tv_total_number.setText(String.format(Locale.getDefault(), "%s", CommonUtils.keepTwoDecimal2(item.getSumQty())));
        tv_put.setText(String.format(Locale.getDefault(), "%s", CommonUtils.keepTwoDecimal2(item.getOverPackUpQty())));
        tv_wait_put.setText(String.format(Locale.getDefault(), "%s", CommonUtils.keepTwoDecimal2(item.getWaitPackUpQty())));

        // Checkbox taps go to the child-click listener.
        helper.addOnClickListener(cb_check);
    }
}
