/*
 * Draws the category column of the vehicle picker, with one row per category showing its car code.
 * The row at the stored selected position gets a white background, blue bold text and a visible
 * marker image; the other rows get the normal background, plain text and a hidden marker. The
 * selection only changes through setSelectedPosition, so the caller must refresh the list
 * afterwards to redraw the highlight.
 */
package project.sirui.newsrapp.repaircase.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.vehiclefile.bean.CarTypeTree;

/**
 * @description 车辆分类左侧适配器
 */
public class CategoryLeftAdapter extends BaseRecyclerViewAdapter<CarTypeTree> {

    /**
     * Starts at 0, so the first row is highlighted as soon as data arrives; it is not checked
     * against the list size.
     */
    private int mSelectedPosition = 0;

    public CategoryLeftAdapter() {
        super(R.layout.item_category_left, null);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * This stores the index only; no row redraws until the caller calls notifyDataSetChanged, as
     * CategoryActivity does.
     */
    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, CarTypeTree tree, int position) {
        ImageView iv_image = holder.bind(R.id.iv_image);
        TextView tv_car_code = holder.bind(R.id.tv_car_code);

        int color;
        int colorText;
        int intTypeface;
        int visibility;

        if (position == mSelectedPosition) {
            color = R.color.white;
            colorText = R.color.cursor_blue;
            intTypeface = Typeface.BOLD;
            visibility = View.VISIBLE;
        } else {
            color = R.color.colorBg;
            colorText = R.color.colorText1;
            intTypeface = Typeface.NORMAL;
            // INVISIBLE rather than GONE keeps the marker's space, so the code text does not shift
            // sideways when the selection moves.
            visibility = View.INVISIBLE;
        }

        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, color));
        tv_car_code.setTextColor(ContextCompat.getColor(mContext, colorText));
        tv_car_code.setTypeface(Typeface.DEFAULT, intTypeface);
        iv_image.setVisibility(visibility);

        tv_car_code.setText(tree.getCarCode());
    }

}
