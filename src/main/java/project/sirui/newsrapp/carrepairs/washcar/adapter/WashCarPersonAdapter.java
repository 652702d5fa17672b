/*
 * Binds each WorkPower to a person row showing name and work group, a busy marker, and a
 * background that reflects selection.
 */
package project.sirui.newsrapp.carrepairs.washcar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.bean.WorkPower;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;

public class WashCarPersonAdapter extends BaseRecyclerViewAdapter<WorkPower> {

    public WashCarPersonAdapter() {
        super(R.layout.recycle_item_wash_car_person, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkPower item, int position) {
        ImageView ivWash = helper.bind(R.id.iv_image);
        TextView tvName = helper.bind(R.id.tv_name);
        TextView tvType = helper.bind(R.id.tv_group_name);

        tvName.setText(item.getsPerName());
        tvType.setText(item.getWorkGroup());
        // Only an IsBusy value of 1 shows the marker; INVISIBLE keeps its space so rows stay
        // aligned.
        if (item.getIsBusy() == 1)
            ivWash.setVisibility(View.VISIBLE);
        else
            ivWash.setVisibility(View.INVISIBLE);

        // Both branches set a background because recycled rows keep the previous item's one.
        if (item.isSelected())
            helper.itemView.setBackgroundResource(R.color.gray_content);
        else
            helper.itemView.setBackgroundResource(R.color.white);
    }


}
