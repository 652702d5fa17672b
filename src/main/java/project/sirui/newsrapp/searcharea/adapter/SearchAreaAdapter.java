/*
 * Flattens a list of part groups into a single RecyclerView sequence in which each group is one
 * header row followed by one row per detail. getItemStatus turns a flat position into a view type,
 * a group index and a detail index by walking the groups, and getItemViewType and both bind
 * methods repeat that walk. Detail rows write edits from their quantity field back into
 * Detail.inputQty, and header and detail clicks reach the activity through
 * OnItemChildClickListener with both indexes. The list returned by getData is the one the activity
 * clears, fills and trims before it calls notifyDataSetChanged.
 */
package project.sirui.newsrapp.searcharea.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.bean.ItemStatus;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.searcharea.bean.PickingToCheckArea;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class SearchAreaAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<PickingToCheckArea> mData = new ArrayList<>();

    public List<PickingToCheckArea> getData() {
        return mData;
    }

    public void setData(List<PickingToCheckArea> data) {
        mData = data;
    }

    /**
     * 返回 viewtype/位置
     */
    private ItemStatus getItemStatus(int position) {
        // Worked example with groups of 2 and 1 details: position 3 hits count 3 at group 1 and is
        // a header; position 2 passes count 3 at group 1 and is detail 2-(3-2)=1 of group 0;
        // position 4 runs past the end with count 5 and is detail 4-(5-1)=0 of group 1.
        ItemStatus itemStatus = new ItemStatus();

        int count = 0;
        int i = 0;
        for (; i < mData.size(); i++) {
            // When count equals the position, it is the index of this group's header.
            if (count == position) {//组标题
                itemStatus.setViewType(ItemStatus.TYPE_GROUP_TOP);
                itemStatus.setGroupItemPosition(i);
                break;
            } else if (count <= position) {
                count++;
                count += mData.get(i).getDetailList().size();
            } else {//组item
                itemStatus.setViewType(ItemStatus.TYPE_SUB);
                itemStatus.setGroupItemPosition(i - 1);
                itemStatus.setSubItemPosition(position - (count - mData.get(i - 1).getDetailList().size()));
                break;
            }
        }
        // Positions inside the last group's details end the loop without a break, and the same
        // subtraction is used with the last group.
        if (i >= mData.size()) {//最后一组的子项
            itemStatus.setViewType(ItemStatus.TYPE_SUB);
            itemStatus.setGroupItemPosition(i - 1);
            itemStatus.setSubItemPosition(position - (count - mData.get(i - 1).getDetailList().size()));
        }
        return itemStatus;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemStatus(position).getViewType();
    }

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context and inflater are taken from the parent on each call.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);

        switch (viewType) {
            case ItemStatus.TYPE_GROUP_TOP:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_search_area_1, parent, false));
            case ItemStatus.TYPE_SUB:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_search_area_2, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ItemStatus.TYPE_GROUP_TOP:
                groupTop(holder, position);
                break;
            case ItemStatus.TYPE_SUB:
                sub(holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per group header plus one per detail, so groups with 2 and 1 details give 5
        // rows.
        int count = 0;
        for (PickingToCheckArea g : mData) {
            count++;
            count += g.getDetailList().size();
        }
        return count;
    }

    private void groupTop(BaseViewHolder holder, int position) {
        TextView tv_part_no = holder.bind(R.id.tv_part_no);
        TextView tv_b_image = holder.bind(R.id.tv_b_image);
        TextView tv_property = holder.bind(R.id.tv_property);
        TextView tv_part_name = holder.bind(R.id.tv_part_name);
        TextView tv_brand = holder.bind(R.id.tv_brand);
        TextView tv_factory = holder.bind(R.id.tv_factory);
        TextView tv_partno_a = holder.bind(R.id.tv_partno_a);
        TextView tv_model = holder.bind(R.id.tv_model);
        TextView tv_stype = holder.bind(R.id.tv_stype);

        ItemStatus itemStatus = getItemStatus(position);
        int p = itemStatus.getGroupItemPosition();
        PickingToCheckArea data = mData.get(p);

        tv_part_no.setText(data.getPartNo());
        tv_b_image.setVisibility(data.isbImage() ? View.VISIBLE : View.GONE);
        tv_property.setText(CommonUtils.formatProperty(data.getsWareProperty()));
        tv_part_name.setText(data.getNameC());
        tv_brand.setText(data.getBrand());
        tv_factory.setText(data.getFactory());
        tv_partno_a.setText(data.getPartNoA());
        tv_model.setText(data.getModel());
        tv_stype.setText(data.getStype());

        // Header clicks carry only the group index and use -1 as the detail index.
        addOnClickListener(tv_part_no, p);
    }

    private void sub(BaseViewHolder holder, int position) {
        TextView tv_check_area = holder.bind(R.id.tv_check_area);
        TextView tv_purchase_no = holder.bind(R.id.tv_purchase_no);
        TextView tv_qty = holder.bind(R.id.tv_qty);
        TextView tv_wait_picking_qty = holder.bind(R.id.tv_wait_picking_qty);
        EditText et_input_qty = holder.bind(R.id.et_input_qty);
        ImageView iv_sub_add = holder.bind(R.id.iv_sub_add);

        ItemStatus itemStatus = getItemStatus(position);
        int p = itemStatus.getGroupItemPosition();
        int sub_p = itemStatus.getSubItemPosition();
        PickingToCheckArea group = mData.get(p);
        PickingToCheckArea.Detail sub = group.getDetailList().get(sub_p);

        tv_check_area.setText(sub.getCheckArea());
        tv_check_area.setCompoundDrawablesWithIntrinsicBounds(0, 0, sub.isFast() ? R.drawable.ic_urgent : 0, 0);
        tv_purchase_no.setText(sub.getPurchaseNo());
        tv_qty.setText(String.format(Locale.getDefault(), "待验货：%s", sub.getQty()));
        tv_wait_picking_qty.setText(String.format(Locale.getDefault(), "可分拣：%s", sub.getWaitPickingQty()));
        // A detail that has no input yet starts with its full sortable quantity, so the field is
        // never empty on first show.
        if (sub.getInputQty() == null) {
            sub.setInputQty(sub.getWaitPickingQty());
        }
        // A rebind while the field has focus gets no focus change, so the watcher of the item bound
        // before is removed here.
        if (et_input_qty.getTag(R.id.et_input_qty) instanceof TextWatcher) {
            et_input_qty.removeTextChangedListener((TextWatcher) et_input_qty.getTag(R.id.et_input_qty));
        }
        // Text is set before the new watcher is added, so this programmatic text is never written
        // into a detail.
        et_input_qty.setText(sub.getInputQty());

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only edits made while the field has focus are stored, which keeps text set
                // during binding out of the data.
                if (!et_input_qty.hasFocus()) return;
                String count = et_input_qty.getText().toString();
                sub.setInputQty(count);
            }
        };
        // The focus listener replaces the previous one, so the watcher is attached only while the
        // user edits this row.
        et_input_qty.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                et_input_qty.addTextChangedListener(textWatcher);
            } else {
                et_input_qty.removeTextChangedListener(textWatcher);
            }
        });
        // The watcher is stored on the field so the next bind of this recycled view can remove it.
        et_input_qty.setTag(R.id.et_input_qty, textWatcher);
        // A field that is already focused gets no focus change event, so its watcher is attached
        // here directly.
        if (et_input_qty.hasFocus()) {
            et_input_qty.addTextChangedListener(textWatcher);
        }

        // The group and detail indexes are fixed when the row is bound; the activity redraws all
        // rows after each change, so they are set again.
        addOnClickListener(iv_sub_add, p, sub_p);
    }

    private OnItemChildClickListener onItemChildClickListener;

    public SearchAreaAdapter addOnClickListener(View view, final int position) {
        //子项view设置点击的监听
        addOnClickListener(view, position, -1);
        return this;
    }

    /**
     * The click listener on the view is replaced on every bind, so each view reports only its
     * latest positions; without a listener set, clicks do nothing.
     */
    public SearchAreaAdapter addOnClickListener(final View view, final int position, final int subPosition) {
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);//设置可点击
            }
            view.setOnClickListener(v -> {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(SearchAreaAdapter.this, v, position, subPosition);
                }
            });
        }
        return this;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /**
     * p is the group index and sub_p is the detail index within that group, or -1 for header
     * views.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(SearchAreaAdapter a, View v, int p, int sub_p);
    }
}
