/*
 * Lists VIN history as groups: each group takes a title row showing its group name, followed by
 * one row per VIN entry. getItemStatus maps each adapter position to a type plus group and row
 * index by walking the groups, and counting and binding use the same layout of one title plus its
 * rows per group. Only the text of a VIN row is clickable, and a click reports the group and row
 * indexes.
 */
package project.sirui.epclib.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.commonlib.entity.ItemStatus;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcHistoryVin;

public class MoreHistoryAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    // 列表项类型
    private static final int GROUP = 0;
    private static final int SUB = 1;

    /**
     * setData replaces this reference without notifying, so the list redraws only after a notify
     * call.
     */
    private List<EpcHistoryVin> mData = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private OnItemClickListener onItemClickListener; // 回调点击事件

    public void setData(List<EpcHistoryVin> data) {
        this.mData = data;
    }

    public List<EpcHistoryVin> getData() {
        return mData;
    }

    /**
     * Works like a grouped index with no header: mPosition is the position of the next group
     * title. E.g. with groups of 1 and 3 rows, titles sit at 0 and 2; position 5 runs past the
     * loop with mPosition 6 and i 2, and the code after the loop makes it row 5 - (6 - 3) = 2 of
     * group 1.
     */
    private ItemStatus getItemStatus(int position) {
        ItemStatus status = new ItemStatus();
        int groupItemPos = position; // 标题用来计数的position
        int mPosition = 0;
        int i;
        labelOut:
        for (i = 0; i < mData.size(); i++) {
            // A title hit stops the loop with i inside the list, so the after-loop branch skips
            // it.
            if (mPosition == groupItemPos) {
                status.setViewType(GROUP);
                status.setGroupItemPosition(i);
                break;
            } else if (mPosition > groupItemPos) {
                status.setViewType(SUB);
                status.setGroupItemPosition(i - 1);
                status.setSubItemPosition(groupItemPos - (mPosition - mData.get(i - 1).getRows().size()));
                break labelOut;
            } else {
                mPosition += mData.get(i).getRows().size() + 1; // 加一，为标题位置，之后为项目数
            }
        }
        // Rows of the last group have no following title to overshoot, so they are resolved once
        // the loop has consumed every group.
        if (i >= mData.size()) {
            status.setViewType(SUB);
            status.setGroupItemPosition(i - 1);
            status.setSubItemPosition(groupItemPos - (mPosition - mData.get(i - 1).getRows().size()));
        }
        return status;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemStatus(position).getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case GROUP:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.epc_item_more_history_title, parent, false));
            case SUB:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.epc_item_epc_service, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case GROUP:
                group(holder, position);
                break;
            case SUB:
                sub(holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One title per group plus its rows, with no header or footer.
        int itemCount = 0;
        for (EpcHistoryVin entity : mData) {
            itemCount++;
            itemCount += entity.getRows().size();
        }
        return itemCount;
    }

    private void group(BaseViewHolder holder, int position) {
        TextView tv_date = holder.findViewById(R.id.tv_date);
        ItemStatus status = getItemStatus(position);
        int groupItemPosition = status.getGroupItemPosition();
        tv_date.setText(mData.get(groupItemPosition).getGroupName());
    }

    private void sub(BaseViewHolder holder, int position) {
        TextView tv_content = holder.findViewById(R.id.tv_content);
        ItemStatus status = getItemStatus(position);
        int groupItemPosition = status.getGroupItemPosition();
        int subItemPosition = status.getSubItemPosition();
        EpcHistoryVin group = mData.get(groupItemPosition);
        EpcHistoryVin.Rows entity = mData.get(groupItemPosition).getRows().get(subItemPosition);

        // Appends the vehicle in brackets only when it is non-empty, giving <vin>-(<vehicle>);
        // otherwise the VIN stands alone.
        String vin = entity.getVin();
        if (!TextUtils.isEmpty(entity.getVehicle())) {
            vin = vin + String.format(Locale.getDefault(), "-(%s)", entity.getVehicle());
        }
        tv_content.setText(vin);
        // The listener goes on the text view rather than the whole row, so taps outside the text
        // do nothing.
        addOnClickListener(tv_content, groupItemPosition, subItemPosition);
    }

    /**
     * Reads onItemClickListener when clicked, so a listener set after binding still applies;
     * returns this for chaining.
     */
    public MoreHistoryAdapter addOnClickListener(View view, int groupPosition, int subPosition) {
        if (null != view) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(MoreHistoryAdapter.this, v, groupPosition, subPosition);
                }
            });
        }
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the group index and the row index within that group.
     */
    public interface OnItemClickListener {
        void onItemClick(MoreHistoryAdapter adapter, View view, int groupPosition, int subPosition);
    }

}
