/*
 * Lists packing code strings, each with a delete icon that shows only in edit mode, and can
 * collapse to the first two codes. Both flags are plain fields read during binding and counting.
 * Setting them does not refresh the list.
 */
package project.sirui.newsrapp.putpackage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;

public class PackingCodeAdapter extends BaseRecyclerViewAdapter<String> {

    private boolean isExpand = false;
    private boolean edit = true;

    public PackingCodeAdapter() {
        super(R.layout.item_packing_code, null);
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String code, int i) {
        TextView tv_content = baseViewHolder.bind(R.id.tv_content);
        ImageView iv_delete = baseViewHolder.bind(R.id.iv_delete);

        tv_content.setText(code);
        // The edit flag is read at bind time, so rows already on screen keep the old visibility
        // until they are rebound.
        iv_delete.setVisibility(edit ? View.VISIBLE : View.GONE);
        baseViewHolder.addOnClickListener(iv_delete);
    }

    @Override
    public int getItemCount() {
        int i = super.getItemCount();
        // 收起时最多显示两条
        if (!isExpand){
            if (mData.size() > 2){
                // Example: five codes with super counting 5 gives 5 - 5 + 2 = 2. Anything super
                // counts beyond the data is kept.
                return i - mData.size() + 2;
            }
        }
        return i;
    }
}
