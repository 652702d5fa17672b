/*
 * Binds each consumption entry of a VIP card to a recycler row showing its job number, job name
 * and count.
 */
package project.sirui.newsrapp.carrepairs.washcar.adapter;

import android.widget.TextView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VipCardInfoBean;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;

public class CountProjectAdapter extends BaseRecyclerViewAdapter<VipCardInfoBean.ConsumeListBean> {


    public CountProjectAdapter() {
        super(R.layout.recycle_item_count_project, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCardInfoBean.ConsumeListBean item, int position) {

        TextView tv_code = (TextView) helper.bind(R.id.tv_code);
        TextView tv_name = (TextView) helper.bind(R.id.tv_name);
        TextView tv_count = (TextView) helper.bind(R.id.tv_count);

        tv_code.setText(item.getJobNo());
        tv_name.setText(item.getJobName());
        // The count goes through String.valueOf because TextView.setText(int) would treat an int
        // as a string resource id rather than as text.
        tv_count.setText(String.valueOf(item.getCounts()));
    }
}
