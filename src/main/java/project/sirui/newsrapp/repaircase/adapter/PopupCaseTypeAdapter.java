/*
 * Rows of a case-type popup, each showing a type's display name. The row at the selected index is
 * drawn in blue text and all other rows in the normal text colour. A divider appears above every
 * row except the first, so lines sit only between entries.
 */
package project.sirui.newsrapp.repaircase.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.repaircase.bean.TreeCarType;

/**
 * @description 案例分类
 */
public class PopupCaseTypeAdapter extends BaseRecyclerViewAdapter<TreeCarType> {

    /**
     * -1 means nothing is selected, so every row starts in the normal text colour until the host
     * sets an index and refreshes the list.
     */
    private int mSelectedPosition = -1;

    public PopupCaseTypeAdapter() {
        super(R.layout.item_popup_case_type, null);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, TreeCarType treeCarType, int position) {
        View view_line = holder.bind(R.id.view_line);
        TextView tv_type = holder.bind(R.id.tv_type);

        if (mSelectedPosition == position) {
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.cursor_blue));
        } else {
            tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.colorText1));
        }

        // The first row hides its divider so the popup does not open with a line at its top edge;
        // each later row draws the line between itself and the row above.
        if (position == 0) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }

        tv_type.setText(treeCarType.getShowName());
    }

}
