/*
 * Backs a RecyclerView list of delivery groups, each with sub-bills, where at most one group, the
 * one at `expandPosition`, shows its subs right below its header row. `getItemCount` and
 * `getItemStatus` both map flat adapter positions onto (group, sub) indexes from `mData` and
 * `expandPosition`, so changing either needs a notify call afterwards. Check state lives on the
 * `WaitSend` and `WaitSendSub` beans. `lastCheckedGroupPosition` tracks the one group whose subs
 * may be checked, and `getCheckedList` and the freight-type checks read it. Clicks on child views
 * go through `OnItemChildClickListener`, which gets the group index and the sub index (-1 for a
 * group view).
 */
package project.sirui.newsrapp.deliver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;
import project.sirui.newsrapp.carrepairs.washcar.bean.ItemStatus;
import project.sirui.newsrapp.deliver.bean.WaitSend;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;

public class WaitDeliverListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<WaitSend> mData = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Index in `mData` of the group whose subs are listed; starting at 0 means the first group
     * opens expanded, and a value matching no group shows headers only.
     */
    private int expandPosition = 0;
    // 上次选中的元素
    private int lastCheckedGroupPosition = -1;
    // item 间隔
    private int distance = CommonUtils.dip2px(Utils.getContext(), 10);

    /**
     * Swaps the list reference only; nothing is notified, so the caller must refresh the
     * RecyclerView or counts and positions will be stale.
     */
    public void setData(List<WaitSend> datas) {
        mData = datas;
    }

    public List<WaitSend> getData() {
        return mData;
    }

    public int getExpandPosition() {
        return expandPosition;
    }

    /**
     * Changes the flat layout: the new group's subs are inserted after its header and the old
     * group's subs disappear, so a full notify is needed after calling this.
     */
    public void setExpandPosition(int position) {
        expandPosition = position;
    }

    public int getLastCheckedGroupPosition() {
        return lastCheckedGroupPosition;
    }

    public void setLastCheckedGroupPosition(int checkedGroupPosition) {
        lastCheckedGroupPosition = checkedGroupPosition;
    }

    /**
     * Checks or unchecks a group together with every one of its subs, and makes it the tracked
     * group (or clears tracking to -1 when unchecking).
     */
    public void setCheckedGroup(int groupPosition, boolean isChecked) {
        WaitSend w = mData.get(groupPosition);
        w.setChecked(isChecked);
        for (WaitSend.WaitSendSub sub : w.getSendSubList()) {
            sub.setChecked(isChecked);
        }
        lastCheckedGroupPosition = isChecked ? groupPosition : -1;
    }

    /**
     * Toggles one sub (an out-of-range sub index changes nothing), then recomputes the group flag
     * as "all subs checked". The group stays tracked while any sub remains checked. For example,
     * unchecking the last of three checked subs leaves none checked and resets tracking to -1.
     */
    public void setCheckedSub(int groupPosition, int subPosition, boolean isChecked) {
        WaitSend w2 = mData.get(groupPosition);
        List<WaitSend.WaitSendSub> subs = w2.getSendSubList();
        if (subPosition >= 0 && subPosition < subs.size()) {
            subs.get(subPosition).setChecked(isChecked);
        }
        w2.setChecked(isCheckedGroup(subs));
        lastCheckedGroupPosition = isChecked || isHasCheckedSub(subs) ? groupPosition : -1;
    }

    /**
     * 获取选中子项 单号和单据类型
     */
    public List<String> getCheckedList() {
        List<String> list = new ArrayList<>();
        // With no tracked group the result is an empty list; otherwise it always holds two
        // entries, even if no sub is checked (two empty strings).
        if (lastCheckedGroupPosition == -1) {
            return list;
        }
        // Bill numbers and bill types are built in parallel so their comma-separated entries line
        // up. Checked subs A (type 1) and C (type 2) give ["A,C", "1,2"].
        StringBuilder sb = new StringBuilder();
        StringBuilder type = new StringBuilder();
        WaitSend sales = mData.get(lastCheckedGroupPosition);
        for (WaitSend.WaitSendSub sub : sales.getSendSubList()) {
            if (sub.isChecked()) {
                sb.append(",");
                sb.append(sub.getBillPurchaseNo());
                type.append(",");
                type.append(sub.getBillType());
            }
        }
        // Each entry was prefixed with a comma, so only the leading one is dropped here.
        if (sb.length() > 0 && sb.charAt(0) == ',') {
            sb.deleteCharAt(0);
        }
        if (type.length() > 0 && type.charAt(0) == ',') {
            type.deleteCharAt(0);
        }
        list.add(sb.toString());
        list.add(type.toString());
        return list;
    }

    /**
     * 是否能选中整组 (子项运输方式一致)
     */
    public boolean isCanCheckGroup(int groupPosition) {
        // Compares every sub's freight type with the first sub's; a group with zero or one sub
        // always passes.
        WaitSend waitSend = mData.get(groupPosition);
        WaitSend.WaitSendSub last = null;
        for (int i = 0; i < waitSend.getSendSubList().size(); i++) {
            WaitSend.WaitSendSub sub = waitSend.getSendSubList().get(i);
            if (i == 0) {
                last = sub;
            } else {
                if (!last.getFreightType().equals(sub.getFreightType())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 是否与上次选中的为同一组
     */
    public boolean isSameGroupCheck(int groupPosition) {
        return lastCheckedGroupPosition == -1 || lastCheckedGroupPosition == groupPosition;
    }

    public boolean isSameFreightTypeCheck(int groupPosition, int subPosition) {
        // Nothing is checked yet, so any sub may be picked.
        if (lastCheckedGroupPosition == -1) {
            return true;
        }
        // The tracked group's checked subs share one freight type, so the first checked sub gives
        // the type to compare against.
        String lastType = "";
        WaitSend lastSend = mData.get(lastCheckedGroupPosition);
        for (WaitSend.WaitSendSub sub : lastSend.getSendSubList()) {
            if (sub.isChecked()) {
                lastType = sub.getFreightType();
                break;
            }
        }
        WaitSend.WaitSendSub newSub = mData.get(groupPosition).getSendSubList().get(subPosition);
        return lastType.equals(newSub.getFreightType());
    }

    /**
     * 判断sub的选中状态，返回group的选中状态
     */
    private boolean isCheckedGroup(List<WaitSend.WaitSendSub> subList) {
        // An empty sub list counts as fully checked, so `setCheckedSub` marks such a group
        // checked.
        for (WaitSend.WaitSendSub sub : subList) {
            if (!sub.isChecked()) {
                return false;
            }
        }
        return true;
    }

    private boolean isHasCheckedSub(List<WaitSend.WaitSendSub> subList) {
        for (WaitSend.WaitSendSub sub : subList) {
            if (sub.isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据position 获取item 类型
     */
    private ItemStatus getItemStatus(int position) {
        // Walks the groups with `currentPosition` holding the flat position of group i's header,
        // adding the expanded group's sub count after it.
        ItemStatus itemStatus = new ItemStatus();
        int currentPosition = 0;
        int i = 0;
        for (; i < mData.size(); i++) {
            // The position lands exactly on a header, so it is a group row (view type 0).
            if (currentPosition == position) {
                itemStatus.setViewType(0);
                itemStatus.setGroupItemPosition(i);
                break;
            }
            // Overshooting means the position lies among the previous group's subs, which can only
            // be the expanded one. With sizes [2,3,1] and group 1 expanded, position 3 gives 5
            // here at i=2, so sub = 3 - (5 - 3) = 1.
            if (currentPosition > position) {
                itemStatus.setViewType(1);
                itemStatus.setGroupItemPosition(i - 1);
                itemStatus.setSubItemPosition(position - (currentPosition - mData.get(i - 1).getSendSubList().size()));
                break;
            }
            // currentPosition < position
            currentPosition++;
            // Only the expanded group contributes rows beyond its header.
            if (i == expandPosition) {
                // 说明i刚好就是当前展开的父元素，需要累加子元素的数量
                currentPosition += mData.get(i).getSendSubList().size();
            }
        }

        // 遍历完所有分组仍未定位，说明是最后一个分组的子元素
        if (i >= mData.size()) {
            // The loop ran off the end without a match, so the position is a sub of the last
            // group, which must be the expanded one. With three groups, the last having one sub
            // and being expanded, position 3 ends with `currentPosition` 4, giving sub 3 - (4 - 1)
            // = 0.
            itemStatus.setViewType(1);
            itemStatus.setGroupItemPosition(i - 1);
            itemStatus.setSubItemPosition(position - (currentPosition - mData.get(i - 1).getSendSubList().size()));
        }
        return itemStatus;
    }

    @Override
    public int getItemViewType(int position) {
        // Recomputed from scratch on each call, so the cost is linear in the number of groups.
        return getItemStatus(position).getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is cached from the parent's context each time, before the switch picks a
        // layout.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case 0: {
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_wait_deliver_list_group, parent, false));
            }
            case 1: {
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_wait_deliver_list_sub, parent, false));
            }
        }

        // Reached only for view types other than 0 and 1, which `getItemViewType` never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Type 0 binds a group header and type 1 binds a sub row.
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                groupTop(holder, position);
                break;

            case 1:
                sub(holder, position);
                break;

            default:
        }
    }

    @Override
    public int getItemCount() {
        // Counts one row per group plus the sub rows of the expanded group only. For sizes [2,3,1]
        // with group 1 expanded, that is 3 + 3 = 6.
        int currentPosition = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (i == expandPosition) {
                // 需要累加子元素的数量
                currentPosition += mData.get(i).getSendSubList().size();
            }
            currentPosition++;
        }
        return currentPosition;
    }

    private String formatStr(boolean isNull, String value) {
        // Shows "-" in place of the value when the caller's condition says it is missing.
        return isNull ? "-" : value;
    }

    private void groupTop(BaseViewHolder holder, int position) {
        LinearLayout llWidth = (LinearLayout) holder.bind(R.id.ll_width);
        TextView tvVendorName = (TextView) holder.bind(R.id.tv_vendor_name);
        TextView tvTotal = (TextView) holder.bind(R.id.tv_total);
        TextView tvLogisticeName = (TextView) holder.bind(R.id.tv_logistice_name);
        TextView tvAddress = (TextView) holder.bind(R.id.tv_address);
        TextView tvPayCode = (TextView) holder.bind(R.id.tv_pay_code);
        ImageView ivUrgent = (ImageView) holder.bind(R.id.iv_urgent);
        TextView tvName = (TextView) holder.bind(R.id.tv_name);
        TextView tvPhone = (TextView) holder.bind(R.id.tv_phone);
        ImageView ivExpand = (ImageView) holder.bind(R.id.iv_group_expand);
        CheckBox cbGroupCheck = (CheckBox) holder.bind(R.id.cb_group_check);
        View viewGroupLine = holder.bind(R.id.view_group_line);

        // The header's position is turned back into a group index before reading its data.
        int index = getItemStatus(position).getGroupItemPosition();
        WaitSend waitSend = mData.get(index);
        if (waitSend == null) {
            return;
        }
        // Every header gets top spacing. The last group also gets bottom spacing when collapsed;
        // when it is expanded, its last sub row carries the bottom spacing instead.
        if (index == mData.size() - 1 && index != expandPosition) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMargins(0, distance, 0, distance);
        } else {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMargins(0, distance, 0, 0);
        }
        tvVendorName.setText(waitSend.getVendorName());
        // Renders as "共 N 单，总数量 X", with the quantity formatted to two decimals.
        tvTotal.setText(SpannableStringUtils.getBuilder("共 ")
                .append(String.valueOf(waitSend.getNum())).append(" 单，")
                .append("总数量 ").append(CommonUtils.keepStringTwoDecimal(waitSend.getSumQty()))
                .create());
        tvAddress.setText(waitSend.getSHAddr());
        tvAddress.setVisibility(TextUtils.isEmpty(waitSend.getSHAddr()) ? View.GONE : View.VISIBLE);
        // logistcs_name 如果有值显示
        tvLogisticeName.setText(waitSend.getLogisticsName());
        tvLogisticeName.setVisibility(TextUtils.isEmpty(waitSend.getLogisticsName()) ? View.GONE : View.VISIBLE);

        // pay_code 判断 "代收"
        if ("代收".equals(waitSend.getPayCode())) {
            // The badge appears only when the pay code equals the literal "代收".
            tvPayCode.setVisibility(View.VISIBLE);
        } else {
            tvPayCode.setVisibility(View.GONE);
        }
        ivUrgent.setVisibility(waitSend.isFast() ? View.VISIBLE : View.GONE);
        tvName.setText(waitSend.getSHMan());
        tvPhone.setText(waitSend.getSHMobile());
        // An expanded group shows the up arrow and the divider above its subs; a collapsed one
        // shows the down arrow and no divider.
        if (expandPosition == index) {
            ivExpand.setImageResource(R.drawable.ic_arrow_top);
            viewGroupLine.setVisibility(View.VISIBLE);
        } else {
            ivExpand.setImageResource(R.drawable.ic_arrow_bottom);
            viewGroupLine.setVisibility(View.GONE);
        }
        // The checkbox only mirrors the bean; the click goes to the listener, which must update
        // state through `setCheckedGroup` and refresh.
        cbGroupCheck.setChecked(waitSend.isChecked());
        // add listener
        addOnClickListener(ivExpand, index)
                .addOnClickListener(cbGroupCheck, index);

        // Runs after layout, when the widths are known. It caps the vendor name so that it, 8dp,
        // the pay-code badge and the urgent icon fit in the row.
        tvVendorName.post(() -> {
            int maxWidth = llWidth.getWidth()
                    - DensityUtil.dp2px(8)
                    - tvPayCode.getWidth()
                    - ivUrgent.getWidth();
            tvVendorName.setMaxWidth(maxWidth);
        });

    }

    private void sub(BaseViewHolder holder, int position) {
        LinearLayout llSubItem = (LinearLayout) holder.bind(R.id.ll_sub_item);
        TextView tvBillCode = (TextView) holder.bind(R.id.tv_bill_code);
        TextView tvFreightType = (TextView) holder.bind(R.id.tv_freight_type);
        TextView tvSubQty = (TextView) holder.bind(R.id.tv_sub_qty);
        TextView tvRemark = (TextView) holder.bind(R.id.tv_remark);
        CheckBox cbSubCheck = (CheckBox) holder.bind(R.id.cb_sub_check);
        TextView tvTransNo = (TextView) holder.bind(R.id.tv_trans_no);
        TextView tvSumCurr = (TextView) holder.bind(R.id.tv_sum_curr);
        View viewSubLine = holder.bind(R.id.view_sub_line);

        // Turns the flat position into the group index and the index within that group's subs.
        ItemStatus itemStatus = getItemStatus(position);
        int index = itemStatus.getGroupItemPosition();
        int subIndex = itemStatus.getSubItemPosition();

        WaitSend waitSend = mData.get(index);
        WaitSend.WaitSendSub sub = waitSend.getSendSubList().get(subIndex);
        if (sub == null) {
            return;
        }
        // Only the final sub of the final group gets bottom spacing, matching the gap a collapsed
        // last header would have.
        if (index == mData.size() - 1 && subIndex == waitSend.getSendSubList().size() - 1) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMargins(0, 0, 0, distance);
        } else {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
        // `INVISIBLE` rather than `GONE` hides the last sub's divider while keeping its space, so
        // row heights stay equal.
        if (subIndex == waitSend.getSendSubList().size() - 1) {
            viewSubLine.setVisibility(View.INVISIBLE);
        } else {
            viewSubLine.setVisibility(View.VISIBLE);
        }
        cbSubCheck.setChecked(sub.isChecked());
        tvBillCode.setText(sub.getBillPurchaseNo());
        tvFreightType.setText(sub.getFreightType());
        // The urgent icon goes to the right of the freight type; resource id 0 removes it.
        tvFreightType.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                sub.isFast() ? R.drawable.ic_urgent : 0, 0);
        tvSubQty.setText(String.format(Locale.getDefault(),
                "总数：%s",
                CommonUtils.keepStringTwoDecimal(sub.getQty())));
        tvRemark.setText(String.format(Locale.getDefault(),
                "业务备注：%s",
                formatStr(TextUtils.isEmpty(sub.getRemarks()), sub.getRemarks())));
        tvTransNo.setText(String.format(Locale.getDefault(),
                "运输方式：%s",
                formatStr(TextUtils.isEmpty(sub.getTransNo()), sub.getTransNo())));
        // The amount string is parsed as a double; zero shows "-", and other values show two
        // decimals.
        tvSumCurr.setText(String.format(Locale.getDefault(),
                "代收货款：%s",
                formatStr(Double.parseDouble(sub.getSumCurr()) == 0, CommonUtils.keepStringTwoDecimal(sub.getSumCurr()))));
        // Both the whole row and the checkbox report the same group and sub indexes.
        addOnClickListener(llSubItem, index, subIndex)
                .addOnClickListener(cbSubCheck, index, subIndex);
    }

    /** click listener */
    private OnItemChildClickListener onItemChildClickListener;

    /**
     * Group views report a sub position of -1.
     */
    public WaitDeliverListAdapter addOnClickListener(View view, final int groupPosition) {
        addOnClickListener(view, groupPosition, -1);
        return this;
    }

    public WaitDeliverListAdapter addOnClickListener(View view, final int groupPosition, final int subPosition) {
        if (view != null) {
            // Setting a click listener replaces any one left from an earlier bind, so recycled
            // views report their current positions.
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            // The adapter's listener is read when the click happens, so one set after binding
            // still receives clicks.
            view.setOnClickListener(v -> {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(WaitDeliverListAdapter.this, v,
                            groupPosition, subPosition);
                }
            });
        }
        return this;
    }

    /**
     * Replaces any earlier callback; passing null makes clicks do nothing.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /**
     * Gets the adapter and clicked view with the group index, plus the sub index or -1 for header
     * views.
     */
    public interface OnItemChildClickListener {

        /**
         * callback method to be invoked when a child view of an item has been clicked
         *
         * @param view          The view that was clicked
         * @param groupPosition The position of the group in the adapter data.
         * @param subPosition   The position of the sub item in its group, or -1 for a group view
         */
        void onItemChildClick(WaitDeliverListAdapter adapter, View view, int groupPosition,
                              int subPosition);
    }
}
