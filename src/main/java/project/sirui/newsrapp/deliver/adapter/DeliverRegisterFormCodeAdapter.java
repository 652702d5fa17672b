/*
 * Lists code strings, each with an optional delete icon, and can collapse to show only the first
 * two. isCanDelete decides whether the delete icons are visible, and isExpand limits getItemCount.
 * Both flags are read only while rows are counted or bound, so a change shows only after the list
 * refreshes.
 */
package project.sirui.newsrapp.deliver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;

public class DeliverRegisterFormCodeAdapter extends BaseRecyclerViewAdapter<String> {

    private boolean isCanDelete = true;
    private boolean isExpand = false;

    public DeliverRegisterFormCodeAdapter() {
        super(R.layout.item_deliver_register_form_code, null);
    }

    public boolean isCanDelete() {
        return isCanDelete;
    }

    public void setCanDelete(boolean canDelete) {
        isCanDelete = canDelete;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item, int position) {
        TextView tv_content = (TextView) helper.bind(R.id.tv_content);
        ImageView iv_delete = (ImageView) helper.bind(R.id.iv_delete);

        tv_content.setText(item);
        iv_delete.setVisibility(isCanDelete ? View.VISIBLE : View.GONE);
        // A tap on the delete icon goes through the base holder's child-click mechanism rather
        // than a listener in this class.
        helper.addOnClickListener(iv_delete);
    }

    @Override
    public int getItemCount() {
        // Subtracting the data size and adding 2 keeps any rows the base count adds beyond the
        // data. With 5 codes and a base count of 5, the result is 5 - 5 + 2 = 2.
        int itemCount = super.getItemCount();
        // When collapsed, show at most two codes
        if (!isExpand) {
            if (mData.size() > 2) {
                itemCount = itemCount - mData.size() + 2;
            }
        }
        return itemCount;
    }
}
