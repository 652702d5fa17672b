/*
 * Shows one packed order per row. Each row has the carrier name, the formatted packing date, the
 * receiver's name, phone and address, the bill count with purchase numbers, the packer, and a
 * summary of packages, bills and quantity. Each labelled field is built by putting the label text
 * in front of the value through SpannableStringUtils.
 */
package project.sirui.newsrapp.putpackage.adapter;

import android.widget.TextView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.putpackage.bean.PackUpOrderInfo;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;

public class PackageOrderAdapter extends BaseRecyclerViewAdapter<PackUpOrderInfo> {

    public PackageOrderAdapter() {
        super(R.layout.item_package_order, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PackUpOrderInfo packUpOrderInfo, int i) {
        TextView tv_logistics_name = baseViewHolder.bind(R.id.tv_logistics_name);
        TextView tv_date = baseViewHolder.bind(R.id.tv_date);
        TextView tv_sh_man = baseViewHolder.bind(R.id.tv_sh_man);
        TextView tv_sh_phone = baseViewHolder.bind(R.id.tv_sh_phone);
        TextView tv_sh_address = baseViewHolder.bind(R.id.tv_sh_address);
        TextView tv_bill_code = baseViewHolder.bind(R.id.tv_bill_code);
        TextView tv_pack_up_keeper = baseViewHolder.bind(R.id.tv_pack_up_keeper);
        TextView tv_total = baseViewHolder.bind(R.id.tv_total);

        tv_logistics_name.setText(packUpOrderInfo.getVendorName());
        tv_date.setText(CommonUtils.formatDate(packUpOrderInfo.getPackingDate()));
        tv_sh_man.setText(span("收货人：",packUpOrderInfo.getSHMan()));
        tv_sh_phone.setText(span("收货电话：",packUpOrderInfo.getSHMobile()));
        tv_sh_address.setText(span("收货地址：",packUpOrderInfo.getSHAddr()));
        // With a bill count of 3 and purchase numbers "A,B" this reads 共3单：A,B.
        tv_bill_code.setText(SpannableStringUtils.getBuilder("共").append(String.valueOf(packUpOrderInfo.getBillCount())).append("单：").append(packUpOrderInfo.getBillPurchaseNo()).create());
        tv_pack_up_keeper.setText(span("打包人：",packUpOrderInfo.getPackUpKeeper()));
        // A package count of 2, a bill count of 3 and a packed quantity of 10 give 共2件、3单,总数量 10.
        tv_total.setText(SpannableStringUtils.getBuilder("共").append(packUpOrderInfo.getPackageCount()).append("件、").append(String.valueOf(packUpOrderInfo.getBillCount())).append("单,总数量 ").append(packUpOrderInfo.getOverPackUpQty()).create());
    }

    /**
     * Shared by the labelled fields: the label comes first, then the value, as one CharSequence.
     */
    private CharSequence span(String title, String data){
        return SpannableStringUtils.getBuilder(title).append(data).create();
    }
}
