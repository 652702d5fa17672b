/*
 * Draws the type column of the vehicle picker, with each row showing only its type code. The
 * stored selection index is kept for callers, but binding draws every row the same way.
 */
package project.sirui.newsrapp.repaircase.adapter;

import android.widget.TextView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.vehiclefile.bean.CarTypeTree;

/**
 * @description 车辆分类右侧适配器
 */
public class CategoryRightAdapter extends BaseRecyclerViewAdapter<CarTypeTree> {

    /**
     * -1 means no type is selected.
     */
    private int mSelectedPosition = -1;

    public CategoryRightAdapter() {
        super(R.layout.item_category_right, null);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, CarTypeTree tree, int position) {
        TextView tv_car_code = holder.bind(R.id.tv_car_code);
        tv_car_code.setText(tree.getTypeCode());
    }

}
