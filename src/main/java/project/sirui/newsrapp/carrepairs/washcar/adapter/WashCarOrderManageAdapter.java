/*
 * Shows wash orders grouped under a date header by flattening the nested mData list (groups, each
 * holding its orders) into itemStatusList, one ItemStatus per visible row: a TYPE_GROUP_TOP row
 * for each group, followed by a TYPE_SUB row per order. Row count, view type and binding all read
 * that flat list, then use its group and sub indices to fetch data from mData, so the two lists
 * must change together. addData extends the index incrementally, remove rebuilds it from scratch,
 * and clearData empties both. None of these methods notifies the RecyclerView, so callers must do
 * that after changing data.
 */
package project.sirui.newsrapp.carrepairs.washcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.bean.ItemStatus;
import project.sirui.newsrapp.carrepairs.washcar.bean.WashCarInfo;
import project.sirui.newsrapp.carrepairs.washcar.bean.WashCarList;
import project.sirui.newsrapp.information.BaseViewHolder;

/**
 * Name: WashCarOrderManageAdapter
 * <p>
 * Description: 洗车订单管理
 */

public class WashCarOrderManageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Groups in display order; a group's position here is the group index stored in the row
     * entries.
     */
    private List<WashCarList> mData = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * One entry per visible row, holding its view type and the mData indices it points at; its
     * size is the item count.
     */
    private List<ItemStatus> itemStatusList = new ArrayList<>();

    /**
     * Builds the new rows before adding to mData because addItemStatusData offsets group indices
     * by the current mData size. Example: with 2 groups loaded, adding one group of 3 orders
     * appends a header row for group 2 and rows (2,0), (2,1), (2,2). A null list is ignored.
     */
    public void addData(List<WashCarList> dataList) {
        if (dataList != null) {
            addItemStatusData(dataList);
            mData.addAll(dataList);
        }
    }

    /**
     * Returns the live list, so changes made through it bypass the row index.
     */
    public List<WashCarList> getData() {
        return mData;
    }

    public void clearData() {
        mData.clear();
        itemStatusList.clear();
    }

    /**
     * Removes one order and, when its group becomes empty, the group too; the whole row index is
     * then rebuilt because later group indices shift. Example: groups A (1 order) and B (2
     * orders), remove(0, 0) drops A, B becomes group 0, and the rows become header 0, (0,0),
     * (0,1).
     */
    public void remove(int groupPosition, int subPosition) {
        //删除的分组
        WashCarList washCarList = mData.get(groupPosition);
        //分组中的子数据
        List<WashCarInfo> carInfoList = washCarList.getCarWashList();
        //删除子项
        carInfoList.remove(subPosition);
        //判断子数据是否为空，若为空，删除该分组
        if (carInfoList.size() == 0) {
            mData.remove(groupPosition);
        }
        //重新设置数据
        setItemStatusData(mData);
    }

    @Override
    public int getItemViewType(int position) {
        return itemStatusList.get(position).getViewType();
    }

    /**
     * Rebuilds every row from index 0, so group indices match current positions in the given list.
     */
    private void setItemStatusData(List<WashCarList> datas) {
        itemStatusList.clear();
        for (int i = 0; i < datas.size(); i++) {
            //分组
            ItemStatus statusTop = new ItemStatus();
            statusTop.setViewType(ItemStatus.TYPE_GROUP_TOP);
            statusTop.setGroupItemPosition(i);
            itemStatusList.add(statusTop);
            //分组下的子项
            List<WashCarInfo> carWashList = datas.get(i).getCarWashList();
            for (int j = 0; j < carWashList.size(); j++) {
                ItemStatus subTop = new ItemStatus();
                subTop.setViewType(ItemStatus.TYPE_SUB);
                subTop.setGroupItemPosition(i);
                subTop.setSubItemPosition(j);
                itemStatusList.add(subTop);
            }
        }
    }

    /**
     * Appends rows only; a group with an empty order list still yields its header row.
     */
    private void addItemStatusData(List<WashCarList> datas) {
        for (int i = 0; i < datas.size(); i++) {
            //分组
            ItemStatus statusTop = new ItemStatus();
            statusTop.setViewType(ItemStatus.TYPE_GROUP_TOP);
            statusTop.setGroupItemPosition(mData.size() + i);
            itemStatusList.add(statusTop);
            //分组下的子项
            List<WashCarInfo> carWashList = datas.get(i).getCarWashList();
            for (int j = 0; j < carWashList.size(); j++) {
                ItemStatus subTop = new ItemStatus();
                subTop.setViewType(ItemStatus.TYPE_SUB);
                subTop.setGroupItemPosition(mData.size() + i);
                subTop.setSubItemPosition(j);
                itemStatusList.add(subTop);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Each group contributes one header row plus one row per order.
        return itemStatusList == null ? 0 : itemStatusList.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Context and inflater are refreshed from the parent on each call.
        mContext = viewGroup.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);

        switch (viewType) {
            case ItemStatus.TYPE_GROUP_TOP:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.recycle_item_wash_car_manage_1, viewGroup, false));

            case ItemStatus.TYPE_SUB:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.recycle_item_wash_car_manage_2, viewGroup, false));
        }

        // Any other view type falls back to the group layout; this adapter itself only produces
        // the two types above.
        return new BaseViewHolder(mLayoutInflater.inflate(R.layout.recycle_item_wash_car_manage_1, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        int viewType = getItemViewType(i);
        switch (viewType) {
            case ItemStatus.TYPE_GROUP_TOP:
                groupTop(viewHolder, i);
                break;

            case ItemStatus.TYPE_SUB:
                sub(viewHolder, i);
                break;
        }
    }

    /**
     * Sets the header's date from the group the row points at; a null group leaves the view's text
     * as it was.
     */
    private void groupTop(BaseViewHolder viewHolder, int i) {
        TextView tvDate = viewHolder.bind(R.id.tv_date);
        int groupPosition = itemStatusList.get(i).getGroupItemPosition();

        WashCarList washCarList = mData.get(groupPosition);
        if (washCarList == null)
            return;

        tvDate.setText(washCarList.getDate());
    }

    private void sub(BaseViewHolder viewHolder, int i) {
        LinearLayout llSub = viewHolder.bind(R.id.ll_sub);
        View viewLine = viewHolder.bind(R.id.view_line);
        TextView tvOrderCode = viewHolder.bind(R.id.tv_order_code);
        TextView tvNumber = viewHolder.bind(R.id.tv_car_number);
        TextView tvPrice = viewHolder.bind(R.id.tv_price);
        TextView tvVendor = viewHolder.bind(R.id.tv_vendor_name);
        TextView tvAcceptance = viewHolder.bind(R.id.tv_receive_operator);
        TextView tvSender = viewHolder.bind(R.id.tv_sender);
        TextView tvSenderPhone = viewHolder.bind(R.id.tv_sender_phone);
        TextView tvBalanceDate = viewHolder.bind(R.id.tv_balance_date);
        TextView tvReceiveDateName = viewHolder.bind(R.id.tv_receive_date);
        TextView tvReceiveDate = viewHolder.bind(R.id.receive_date);
        SwipeMenuLayout llSwipeMenu = viewHolder.bind(R.id.swipe_menu);
        TextView tvDelete = viewHolder.bind(R.id.tv_delete);

        // Captured as final so the click lambdas below report the positions as of this bind; after
        // a removal the rows must be rebound for them to be current.
        final int groupPosition = itemStatusList.get(i).getGroupItemPosition();
        final int subPosition = itemStatusList.get(i).getSubItemPosition();

        //子数据
        WashCarInfo washCarInfo = mData.get(groupPosition).getCarWashList().get(subPosition);
        if (washCarInfo == null)
            return;

        // The divider is hidden on a group's first order, so it only separates orders within one
        // group.
        if (subPosition == 0)
            viewLine.setVisibility(View.GONE);
        else
            viewLine.setVisibility(View.VISIBLE);

        tvOrderCode.setText(washCarInfo.getRepairNo());
        tvNumber.setText(washCarInfo.getLogNo());
        // Two decimals in the default locale, e.g. a cost of 12.5 shows as ¥ 12.50.
        tvPrice.setText(String.format(Locale.getDefault(), "¥ %.2f", washCarInfo.getWorkCost()));
        tvVendor.setText(washCarInfo.getVendorName());
        tvAcceptance.setText(washCarInfo.getReceiveOperator());
        tvSender.setText(String.format(Locale.getDefault(), "送修人：%s", washCarInfo.getDriver()));
        tvSenderPhone.setText(washCarInfo.getTelNo());
        tvBalanceDate.setText(String.format(Locale.getDefault(), "预完工：%s", washCarInfo.getBalanceDate()));
        tvReceiveDate.setText(washCarInfo.getReceiveDate());

        // A tap on the whole order row goes to onSubItemClick; the listener is read at tap time,
        // so one set after binding still receives it.
        llSub.setOnClickListener(view -> {
            if (null != onSubItemClickListener)
                onSubItemClickListener.onSubItemClick(WashCarOrderManageAdapter.this, view, groupPosition, subPosition);
        });

        // The delete view reports through onItemChildClickListener with the same positions.
        addOnClickListener(tvDelete, viewHolder, groupPosition, subPosition);
    }

    /**
     * item Click
     */
    public interface OnSubItemClickListener {
        /**
         * Receives the adapter, the tapped view and the group and order indices of the tapped
         * order row.
         */
        void onSubItemClick(WashCarOrderManageAdapter adapter, View view, int group_position, int sub_position);
    }

    private OnSubItemClickListener onSubItemClickListener;

    public void setOnSubItemClickListener(OnSubItemClickListener listener) {
        onSubItemClickListener = listener;
    }

    /**
     * Callback for taps on a child view inside an order row, such as its delete view.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(WashCarOrderManageAdapter adapter, BaseViewHolder viewHolder, View view, int group_position, int sub_position);
    }

    private OnItemChildClickListener onItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /**
     * Makes the view clickable if needed and routes its taps to onItemChildClickListener with the
     * given positions; a null view is skipped. Returns this so calls can be chained.
     */
    public WashCarOrderManageAdapter addOnClickListener(View view, BaseViewHolder viewHolder, int group_position, int sub_position) {
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(v -> {
                if (null != onItemChildClickListener) {
                    onItemChildClickListener.onItemChildClick(WashCarOrderManageAdapter.this, viewHolder, view, group_position, sub_position);
                }
            });
        }
        return this;
    }

}
