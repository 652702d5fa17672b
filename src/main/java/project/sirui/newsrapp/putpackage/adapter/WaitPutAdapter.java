/*
 * Binds the lines still waiting to be packed into rows. Each row shows part details and total,
 * packed and waiting quantities. The adapter starts with null data, which is replaced later. Taps
 * on the part number are passed to the child-click listener.
 */
package project.sirui.newsrapp.putpackage.adapter;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.putpackage.bean.PackUpInfo;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class WaitPutAdapter extends BaseRecyclerViewAdapter<PackUpInfo.WaitPackUp> {
    public WaitPutAdapter() {
        super(R.layout.item_wait_put, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackUpInfo.WaitPackUp item, int position) {
        TextView tv_part_no = helper.bind(R.id.tv_part_no);
        TextView tv_b_image = helper.bind(R.id.tv_b_image);
        TextView tv_property = helper.bind(R.id.tv_property);
        TextView tv_part_name = helper.bind(R.id.tv_part_name);
        TextView tv_brand = helper.bind(R.id.tv_brand);
        TextView tv_factory = helper.bind(R.id.tv_factory);
        TextView tv_partno_a = helper.bind(R.id.tv_partno_a);
        TextView tv_model = helper.bind(R.id.tv_model);
        TextView tv_stype = helper.bind(R.id.tv_stype);
        tv_part_no.setText(item.getPartNo());
        // GONE collapses the marker's space on rows whose item has no image flag. The visibility
        // is set on every bind because views are recycled.
        tv_b_image.setVisibility(item.isbImage() ? View.VISIBLE : View.GONE);
        // The ware property is shown through formatProperty, not as the raw value.
        tv_property.setText(CommonUtils.formatProperty(item.getsWareProperty()));
        tv_part_name.setText(item.getPartName());
        tv_brand.setText(item.getBrand());
        tv_factory.setText(item.getFactory());
        tv_partno_a.setText(item.getPartNoA());
        tv_model.setText(item.getModel());
        tv_stype.setText(item.getStype());
        TextView tv_total_number = helper.bind(R.id.tv_total_number);
        TextView tv_put = helper.bind(R.id.tv_put);
        TextView tv_wait_put = helper.bind(R.id.tv_wait_put);
        // All three quantities use keepTwoDecimal2, so they share one number format with the other
        // adapters.
        tv_total_number.setText(String.format(Locale.getDefault(), "%s", CommonUtils.keepTwoDecimal2(item.getnQty())));
        tv_put.setText(String.format(Locale.getDefault(), "%s", CommonUtils.keepTwoDecimal2(item.getOverPackUpQty())));
        tv_wait_put.setText(String.format(Locale.getDefault(), "%s", CommonUtils.keepTwoDecimal2(item.getWaitPackUpQty())));
        // Part number taps are the only child clicks this row reports.
        helper.addOnClickListener(tv_part_no);
    }
}
