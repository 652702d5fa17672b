/*
 * Draws the option chips of one filter section and highlights those whose index is in the
 * selection list given by PartFilterAdapter.
 */
package project.sirui.newsrapp.searchparts.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;

public class PartFilterContentAdapter extends BaseRecyclerViewAdapter<String> {

    /**
     * Shared with the owning PartFilter. It must be set before the first bind, because convert
     * reads it without a null check.
     */
    private List<Integer> selectPositions;

    public PartFilterContentAdapter() {
        super(R.layout.item_part_filter_content, null);
    }

    public void setSelectPositions(List<Integer> selectpositions) {
        this.selectPositions = selectpositions;
    }

    public List<Integer> getSelectPositions() {
        return selectPositions;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String content, int position) {
        TextView textView = viewHolder.bind(R.id.tv_content);
        // The highlight test uses the holder's getClickPosition and not the position argument.
        // contains compares Integer values, so a chip is highlighted when that value appears
        // anywhere in the selection.
        if (selectPositions.contains(viewHolder.getClickPosition())) {
            textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_all_22_gradient));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_all_22_bg));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorText1));
        }
        textView.setText(content);
    }

}
