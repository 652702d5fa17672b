/*
 * Shows a three-level delivery tree as one flat RecyclerView list: WaitDelivery groups hold
 * VendorList carriers, which hold DeliverySubList bills. getItemCount and getItemStatus walk the
 * same tree in the same order, skipping the children of closed nodes, and map each adapter
 * position to a view type plus group, carrier and bill indices. The bind helpers turn a position
 * back into indices through getItemStatus, fill the row, and wire child views to the click
 * listener with those indices. The remove and update methods change mData and the stored group
 * totals but never notify the adapter, so the caller must refresh the list afterwards.
 */
package project.sirui.newsrapp.transport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.bean.ItemStatus;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.transport.bean.WaitDelivery;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;

/**
 * Row types are 0 for a group header, 1 for a carrier row and 2 for a single bill row, as produced
 * by getItemStatus.
 */
public class MyTransportCarListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private List<WaitDelivery> mData = new ArrayList<>();
    private List<ItemStatus> itemStatusList = new ArrayList<>();
    /**
     * Ten dp converted to pixels once, used as the top margin that separates a group header, or
     * the first carrier of a group with no header, from the rows above.
     */
    private int distance = CommonUtils.dip2px(Utils.getContext(), 10);

    /**
     * Controls which actions are shown: 0 shows the delete icons on every level; 5 shows the sign
     * status, and the sign and share buttons under the conditions in each bind helper; any other
     * value hides them.
     */
    private int status = 0;

    /**
     * 判断某分组下的承运商是否全部签收
     *
     * @return true: 已全部签收; false: 未全部签收
     */
    public boolean isGroupSign(int groupPosition) {
        // Starts true, so a group with an empty carrier list counts as fully signed; the loop
        // stops at the first unsigned carrier.
        boolean sign = true;
        List<WaitDelivery.VendorList> vendorLists = mData.get(groupPosition).getVendorList();
        for (WaitDelivery.VendorList vendorList : vendorLists) {
            if (!vendorList.isSign()) {
                sign = false;
                break;
            }
        }
        return sign;
    }


    /**
     * Only stores the value; rows pick it up the next time they are bound.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(List<WaitDelivery> data) {
        // Keeps the caller's list itself rather than a copy, so the remove methods below also
        // change that list; null becomes an empty list so the walks never meet a null root.
        mData = data == null ? new ArrayList<>() : data;
    }

    public List<WaitDelivery> getData() {
        return mData;
    }

    /**
     * 获得某分组下所有承运商的配送单数量
     */
    public int getGroupNum(int groupItemPosition) {
        // Counts bills in every carrier of the group, closed or not, because it reads the data
        // rather than the visible rows.
        int num = 0;
        List<WaitDelivery.VendorList> vendorLists = mData.get(groupItemPosition).getVendorList();
        for (WaitDelivery.VendorList vendorList : vendorLists) {
            List<WaitDelivery.VendorList.DeliverySubList> deliverySubList = vendorList.getDeliverySubList();
            num += deliverySubList.size();
        }
        return num;
    }

    /**
     * 获得某分组下所有配送单的总数量（取整后累加）
     */
    public int getGroupSumQty(int groupItemPosition) {
        int sumQty = 0;
        List<WaitDelivery.VendorList> vendorLists = mData.get(groupItemPosition).getVendorList();
        for (WaitDelivery.VendorList vendorList : vendorLists) {
            List<WaitDelivery.VendorList.DeliverySubList> deliverySubList = vendorList.getDeliverySubList();
            for (WaitDelivery.VendorList.DeliverySubList item : deliverySubList) {
                String qty = item.getQty();
                // Each quantity is cut to an int before adding, so "2.7" and "1.6" give 2 + 1 = 3,
                // not 4.3; an empty string counts as 0 and a non-numeric string throws
                // NumberFormatException.
                int count = TextUtils.isEmpty(qty) ? 0 : (int) Double.parseDouble(qty);
                sumQty += count;
            }
        }
        return sumQty;
    }

    /**
     * 获得某层级下的数量
     *
     * @param viewType          1：分组；2：承运商；3：单条配送单
     * @param groupItemPosition 第几个物流
     * @param subItemPosition   第几个承运商
     * @param sub2ItemPosition  第几个Sub2
     */
    public int getNumber(int viewType, int groupItemPosition, int subItemPosition, int sub2ItemPosition) {
        // Returns how many bills sit under a node: level 1 is the whole group, level 2 is one
        // carrier, level 3 is one bill, and any other level gives 0. For a carrier holding 4
        // bills, level 2 returns 4.
        int num;
        if (1 == viewType) {
            num = getGroupNum(groupItemPosition);
        } else if (2 == viewType) {
            num = mData.get(groupItemPosition).getVendorList().get(subItemPosition).getDeliverySubList().size();
        } else if (3 == viewType) {
            num = 1;
        } else {
            num = 0;
        }
        return num;
    }

    /**
     * 更新 group 数据，没有承运商时移除该 group
     */
    public void updateGroupData(int groupItemPosition, int subItemPosition) {
        // Called after a carrier or bill has been removed, so the group may already be empty.
        WaitDelivery delivery = mData.get(groupItemPosition);
        int size = delivery.getVendorList().size();
        if (size == 0) {// 没有承运商了，需要删除group
            // Removing the group shifts every later group down by one index, so positions captured
            // by earlier click listeners no longer match until the rows are rebound.
            mData.remove(groupItemPosition);
        } else {// 更新 group（今日送货）数据
            delivery.setVendorCount(delivery.getVendorList().size());// 更新承运商个数
            delivery.setNum(getGroupNum(groupItemPosition));// 更新单据数量
            // The total comes from getGroupSumQty, so the fractional part of each bill is already
            // dropped before it is stored.
            delivery.setSumQty(CommonUtils.keepTwoDecimal2(getGroupSumQty(groupItemPosition)));
        }
    }

    /**
     * 从集合中删除SubItem
     */
    public void removeSubItemAndUpdateData(int groupItemPosition, int subItemPosition) {
        // Drops the whole carrier, then lets updateGroupData either recount the group or remove it
        // if this was its last carrier.
        mData.get(groupItemPosition).getVendorList().remove(subItemPosition);
        updateGroupData(groupItemPosition, subItemPosition);
    }

    /**
     * 从集合中删除Sub2Item
     */
    public void removeSub2ItemAndUpdateData(int groupItemPosition, int subItemPosition, int sub2ItemPosition) {
        // The bill is read before removal so that its quantity can still be subtracted from the
        // carrier total afterwards.
        WaitDelivery.VendorList vendorList = mData.get(groupItemPosition).getVendorList().get(subItemPosition);
        WaitDelivery.VendorList.DeliverySubList deliverySubList = vendorList.getDeliverySubList().get(sub2ItemPosition);

        // 删除 sub2，更新 sub
        vendorList.getDeliverySubList().remove(sub2ItemPosition);
        int size = vendorList.getDeliverySubList().size();
        // A carrier left with no bills is removed outright instead of being kept with a zero
        // count; updateGroupData then decides whether the group survives.
        if (size == 0) {
            mData.get(groupItemPosition).getVendorList().remove(subItemPosition);// 该承运商无可配送单，移除。
        } else {
            vendorList.setNum(vendorList.getDeliverySubList().size());// 更新数量
            // Both values are parsed as double before subtracting, so decimals are kept. A
            // non-numeric string throws NumberFormatException.
            double sumQty = TextUtils.isEmpty(vendorList.getSumQty()) ? 0 : Double.parseDouble(vendorList.getSumQty());// 获取总数量
            double qty = TextUtils.isEmpty(deliverySubList.getQty()) ? 0 : Double.parseDouble(deliverySubList.getQty());// 获取被删除单据的数量
            // Stored as the text of a double, so removing a bill of 2 from a total of 5.5 stores
            // "3.5", and 5 minus 2 stores "3.0".
            vendorList.setSumQty(String.valueOf(sumQty - qty));
        }
        updateGroupData(groupItemPosition, subItemPosition);// 更新父级 group 数据
    }

    /**
     * 通过 adapter position 获取该位置的类型及所在的 group/sub/sub2 位置
     *
     * @param position adapter position
     * @return 类型 0、1、2；第几个物流；第几个承运商；第几个Sub2
     */
    private ItemStatus getItemStatus(int position) {
        // Walks the tree from the start on every call, counting rows exactly as getItemCount does.
        // For one group marked isToLogistics and open, with carrier A open holding two bills and
        // carrier B closed, position 0 is the group, 1 is A, 2 and 3 are A's bills, and 4 is B. A
        // position past the end returns an ItemStatus with nothing set.
        ItemStatus itemStatus = new ItemStatus();
        int index = 0;
        for (int i = 0; i < mData.size(); i++) {
            WaitDelivery delivery = mData.get(i);
            // group 集合
            if (delivery.isToLogistics()) {
                // Post-increment compares the current row number first and then advances it, so
                // each visible node uses exactly one position.
                if (index++ == position) {// 第N个物流
                    itemStatus.setViewType(0);
                    itemStatus.setGroupItemPosition(i);
                    return itemStatus;
                }
            }
            // Closing a group hides its carriers and bills, but the header row itself stays
            // visible when isToLogistics is set; a closed group without that flag takes up no rows
            // at all.
            if (!delivery.isClose()) {
                List<WaitDelivery.VendorList> vendorList = delivery.getVendorList();
                for (int j = 0; j < vendorList.size(); j++) {
                    WaitDelivery.VendorList vendor = vendorList.get(j);
                    // 当前承运商 subItem
                    if (index++ == position) {
                        itemStatus.setViewType(1);
                        itemStatus.setGroupItemPosition(i);
                        itemStatus.setSubItemPosition(j);
                        return itemStatus;
                    }
                    // A closed carrier still has its own row; only its bills are skipped.
                    if (!vendor.isClose()) {
                        List<WaitDelivery.VendorList.DeliverySubList> deliverySubList = vendor.getDeliverySubList();
                        for (int k = 0; k < deliverySubList.size(); k++) {
                            WaitDelivery.VendorList.DeliverySubList s = deliverySubList.get(k);
                            // 当前承运商 sub2Item
                            if (index++ == position) {
                                itemStatus.setViewType(2);
                                itemStatus.setGroupItemPosition(i);
                                itemStatus.setSubItemPosition(j);
                                itemStatus.setSub2ItemPosition(k);
                                return itemStatus;
                            }
                        }
                    }
                }
            }
        }
        return itemStatus;
    }

    @Override
    public int getItemViewType(int position) {
        // Each call is a full tree walk, and binding walks again inside the row helpers, so the
        // cost per bound row grows with the total data size.
        ItemStatus status = getItemStatus(position);
        return status.getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is cached here and later used by sub for text colours, which relies on at
        // least one holder being created before any row is bound.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case 0:// 今日配送单
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_my_transport_car_list_group, parent, false));
            case 1:// 可配送单 - 一级 展开/收起
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_my_transport_car_list_sub, parent, false));
            case 2:// 可配送单 - 二级
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_my_transport_car_list_sub2, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder myViewHolder, int position) {

        // Uses the same position-to-type mapping that chose the layout, so each helper binds views
        // that exist in the inflated layout.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0://今日送货 承运商/物流名称/物流地址
                groupTop(myViewHolder, position);
                break;
            case 1:
                sub(myViewHolder, position);
                break;
            case 2:
                sub2(myViewHolder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Must count rows by exactly the same rules as getItemStatus; if the two disagree,
        // positions map to the wrong node or run past the data.
        int totalNumber = 0;
        for (WaitDelivery delivery : mData) {
            // group 集合
            if (delivery.isToLogistics()) {
                totalNumber++;
            }
            if (!delivery.isClose()) {
                List<WaitDelivery.VendorList> vendorList = delivery.getVendorList();
                for (WaitDelivery.VendorList vendor : vendorList) {
                    totalNumber++;// 一级列表
                    if (!vendor.isClose()) {
                        List<WaitDelivery.VendorList.DeliverySubList> deliverySubList = vendor.getDeliverySubList();
                        totalNumber += deliverySubList.size();// 二级
                    }
                }
            }
        }
        return totalNumber;
    }

    /**
     * 渲染 今日送货 Item（承运商/物流名称/物流地址）
     */
    private void groupTop(@NonNull BaseViewHolder myViewHolder, int position) {
        SwipeMenuLayout swipeMenuLayout = myViewHolder.bind(R.id.swipe_menu_layout);
        TextView tvLogisticsName = myViewHolder.bind(R.id.tv_group_logistics_name);// 物流名称
        TextView tvLineName = myViewHolder.bind(R.id.tv_group_trans_line);// 运输线路
        TextView tvLogisticsAddress = myViewHolder.bind(R.id.tv_group_logistics_address);// 物流地址
        TextView tvNumberSum = myViewHolder.bind(R.id.tv_group_total_number);//  单数总数、数量总数
        ImageView ivExpand = myViewHolder.bind(R.id.iv_group_expand);//  展开、收起
        ImageView ivDel = myViewHolder.bind(R.id.iv_group_delete);//  删除
        TextView tvCustomerSign = myViewHolder.bind(R.id.tv_group_customer_sign);//  客户签收
        TextView tvShare = myViewHolder.bind(R.id.tv_group_share);//  分享

        ItemStatus itemStatus = getItemStatus(position);
        int groupItemPosition = itemStatus.getGroupItemPosition();
        WaitDelivery delivery = mData.get(groupItemPosition);
        // A null group simply leaves the row as it was last bound.
        if (delivery == null) return;

        ((RecyclerView.LayoutParams) myViewHolder.itemView.getLayoutParams()).setMargins(0, distance, 0, 0);
        // Bottom arrow for a closed group, top arrow for an open one.
        ivExpand.setImageResource(delivery.isClose() ? R.drawable.ic_arrow_bottom : R.drawable.ic_arrow_top);// 设置展开/收起图标
        ivDel.setVisibility(status == 0 ? View.VISIBLE : View.GONE);// 删除图标
        // Signing and sharing at group level are offered only in status 5 and only while at least
        // one carrier is still unsigned.
        tvCustomerSign.setVisibility((status == 5 && !isGroupSign(groupItemPosition)) ? View.VISIBLE : View.GONE);// 客户签收
        tvShare.setVisibility((status == 5 && !isGroupSign(groupItemPosition)) ? View.VISIBLE : View.GONE);// 分享


        tvLogisticsName.setText(delivery.getLogisticsName());
        tvLineName.setText(delivery.getTransLine());
        tvLogisticsAddress.setText(delivery.getLogisticsAddr());
        // Shows the stored vendorCount, num and sumQty fields, which updateGroupData keeps current
        // after removals, rather than recounting the group on each bind.
        tvNumberSum.setText(SpannableStringUtils.getBuilder("共").append(String.valueOf(delivery.getVendorCount())).append("个客户,").append(String.valueOf(delivery.getNum())).append("单,总数量:").append(CommonUtils.keepStringTwoDecimal(delivery.getSumQty())).create());

        // 添加点击事件
        addOnClickListener(ivExpand, groupItemPosition, swipeMenuLayout);
        // Group-level listeners get -1 for both the carrier and the bill index through the shorter
        // overload.
        addOnClickListener(ivDel, groupItemPosition, swipeMenuLayout);
        addOnClickListener(tvCustomerSign, groupItemPosition, swipeMenuLayout);
        addOnClickListener(tvShare, groupItemPosition, swipeMenuLayout);
    }

    /**
     * 渲染一级item（可配送单）
     *
     * @param position     当前触发的 pos
     */
    private void sub(@NonNull BaseViewHolder myViewHolder, int position) {

        SwipeMenuLayout swipeMenuLayout = myViewHolder.bind(R.id.swipe_menu_layout);
        TextView tvCarrierName = myViewHolder.bind(R.id.tv_sub_vendor_name);// 承运商名称
        TextView tvLineName = myViewHolder.bind(R.id.tv_sub_trans_line);// 运输线路
        TextView tvShAddr = myViewHolder.bind(R.id.tv_sub_sh_address);// 收货地址
        TextView tvSignStatus = myViewHolder.bind(R.id.tv_sub_status);// 签收状态
        TextView tvLinkMan = myViewHolder.bind(R.id.tv_sub_sh_man);// 联系人
        TextView tvPhone = myViewHolder.bind(R.id.tv_sub_sh_phone);// 联系电话
        TextView tvQtyAndNumber = myViewHolder.bind(R.id.tv_sub_total_number);// 单数、总数量
        ImageView ivExpand = myViewHolder.bind(R.id.iv_sub_expand);//  展开、收起
        ImageView ivDel = myViewHolder.bind(R.id.iv_sub_delete);//  删除
        TextView tvCustomerSign = myViewHolder.bind(R.id.tv_sub_customer_sign);//  客户签收
        TextView tvShare = myViewHolder.bind(R.id.tv_sub_share);//  分享

        ItemStatus itemStatus = getItemStatus(position);
        int groupItemPosition = itemStatus.getGroupItemPosition();
        int subItemPosition = itemStatus.getSubItemPosition();

        WaitDelivery delivery = mData.get(groupItemPosition);
        WaitDelivery.VendorList vendorList = delivery.getVendorList().get(subItemPosition);
        // A null carrier leaves the row as it was last bound.
        if (vendorList == null) return;

        // 无物流分组、且为第一个承运商时，设置 margin top
        boolean currentIsIndex0 = !delivery.isToLogistics() && subItemPosition == 0;
        // The margin is reset in the else branch because holders are recycled; a holder that last
        // showed a first carrier would otherwise keep its extra top gap.
        if (currentIsIndex0) {
            ((RecyclerView.LayoutParams) myViewHolder.itemView.getLayoutParams()).setMargins(0, distance, 0, 0);// 设置距离上方 10 dp 高
        } else {
            ((RecyclerView.LayoutParams) myViewHolder.itemView.getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        ivExpand.setImageResource(vendorList.isClose() ? R.drawable.ic_arrow_bottom : R.drawable.ic_arrow_top);// 设置展开/收起图标
        ivDel.setVisibility(status == 0 ? View.VISIBLE : View.GONE);// 删除图标
        // The carrier's sign button follows the whole group's state, so it stays visible on a
        // signed carrier while any sibling is unsigned, whereas share follows status alone.
        tvCustomerSign.setVisibility((status == 5 && !isGroupSign(groupItemPosition)) ? View.VISIBLE : View.GONE);// 客户签收
        tvSignStatus.setVisibility(status == 5 ? View.VISIBLE : View.GONE);// 随 status状态
        tvShare.setVisibility(status == 5 ? View.VISIBLE : View.GONE);// 随 status状态
        // In status 5 the label reads signed in the normal text colour or waiting in red.
        if (vendorList.isSign()) {
            tvSignStatus.setText("已签收");
            tvSignStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorText1));
        } else {
            tvSignStatus.setText("待签收");
            tvSignStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_red));
        }

        tvCarrierName.setText(vendorList.getVendorName());
        tvLineName.setText(vendorList.getVendorTransLine());
        tvShAddr.setText(vendorList.getSHAddr());
        tvLinkMan.setText(vendorList.getSHMan());
        tvPhone.setText(vendorList.getSHMobile());
        // Uses the carrier's stored num and sumQty, which removeSub2ItemAndUpdateData updates when
        // a bill is deleted.
        tvQtyAndNumber.setText(SpannableStringUtils.getBuilder("共").append(String.valueOf(vendorList.getNum())).append("单,总数量:").append(CommonUtils.keepStringTwoDecimal(vendorList.getSumQty())).create());

        // 添加点击事件
        addOnClickListener(ivExpand, groupItemPosition, subItemPosition, swipeMenuLayout);
        addOnClickListener(ivDel, groupItemPosition, subItemPosition, swipeMenuLayout);
        addOnClickListener(tvCustomerSign, groupItemPosition, subItemPosition, swipeMenuLayout);
        addOnClickListener(tvShare, groupItemPosition, subItemPosition, swipeMenuLayout);
    }

    /**
     * 渲染二级item（可配送单）
     *
     * @param position     当前触发的 pos
     */
    private void sub2(@NonNull BaseViewHolder myViewHolder, int position) {

        TextView tvBillNo = myViewHolder.bind(R.id.tv_sub2_bill_code);
        TextView tvBillType = myViewHolder.bind(R.id.tv_sub2_bill_type);// 采购类型
        TextView tvNumber = myViewHolder.bind(R.id.tv_sub2_number);// 单据数量
        TextView tvRemark = myViewHolder.bind(R.id.tv_sub2_remark);// 业务备注
        ImageView ivRemove = myViewHolder.bind(R.id.iv_sub2_remove);// 删除

        ItemStatus itemStatus = getItemStatus(position);
        int groupItemPosition = itemStatus.getGroupItemPosition();
        int subItemPosition = itemStatus.getSubItemPosition();
        int sub2ItemPosition = itemStatus.getSub2ItemPosition();

        WaitDelivery.VendorList.DeliverySubList deliverySubList = mData.get(groupItemPosition).getVendorList().get(subItemPosition).getDeliverySubList().get(sub2ItemPosition);
        // A null bill leaves the row as it was last bound.
        if (deliverySubList == null) return;

        ((RecyclerView.LayoutParams) myViewHolder.itemView.getLayoutParams()).setMargins(0, 0, 0, 0);

        // INVISIBLE rather than GONE, so the row keeps its layout width when the remove icon is
        // hidden.
        ivRemove.setVisibility(status == 0 ? View.VISIBLE : View.INVISIBLE);
        tvBillNo.setText(deliverySubList.getBillPurchaseNo());
        tvBillType.setText(deliverySubList.getPurchaseType());
        // A resource id of 0 clears the right-hand drawable, so only bills flagged isFast show the
        // urgent icon.
        tvBillType.setCompoundDrawablesWithIntrinsicBounds(0, 0, deliverySubList.isFast() ? R.drawable.ic_urgent : 0, 0);
        tvNumber.setText(String.format(Locale.getDefault(), "总数:%s",CommonUtils.keepStringTwoDecimal(deliverySubList.getQty())));
        // Remarks are passed to %s directly, so a null value prints as "null".
        tvRemark.setText(String.format(Locale.getDefault(), "业务备注:%s", deliverySubList.getRemarks()));


        // 添加点击事件
        addOnClickListener(ivRemove, groupItemPosition, subItemPosition, sub2ItemPosition, null);
        // Bill rows pass no swipe layout; closing any open swipe menu depends only on the clicked
        // view's parent.
        addOnClickListener(tvBillNo, groupItemPosition, subItemPosition, sub2ItemPosition, null);
    }

    public MyTransportCarListAdapter addOnClickListener(final View view, int groupItemPosition, SwipeMenuLayout swipeMenuLayout) {
        // Fills the carrier index with -1 so the listener can tell a group-level click from a
        // carrier-level one.
        addOnClickListener(view, groupItemPosition, -1, swipeMenuLayout);
        return this;
    }

    public MyTransportCarListAdapter addOnClickListener(final View view, int groupItemPosition, int subItemPosition, SwipeMenuLayout swipeMenuLayout) {
        // Fills the bill index with -1 for carrier-level clicks.
        addOnClickListener(view, groupItemPosition, subItemPosition, -1, swipeMenuLayout);
        return this;
    }

    /**
     * @param subItemPosition   不需传入时为-1
     * @param sub2ItemPosition  不需传入时为-1
     */
    public MyTransportCarListAdapter addOnClickListener(final View view, int groupItemPosition, int subItemPosition, int sub2ItemPosition, SwipeMenuLayout swipeMenuLayout) {
        // A null view is skipped quietly, so a layout that lacks one of the ids does not fail
        // here.
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            // The indices are fixed when the row is bound; after the data changes, the rows must
            // be rebound or the listener receives outdated positions.
            view.setOnClickListener(v -> {
                // Only the clicked view's direct parent is checked, so the swipe menu is closed
                // only when the view sits directly inside a SwipeMenuLayout.
                ViewParent swipeLayout = v.getParent();
                if (swipeLayout instanceof SwipeMenuLayout) {
                    ((SwipeMenuLayout) swipeLayout).quickClose();// 快速关闭
                }
                // With no listener set, a click only closes the swipe menu.
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(MyTransportCarListAdapter.this, v, groupItemPosition, subItemPosition, sub2ItemPosition);
                }
            });
        }
        return this;
    }

    //-----------------------------------------------------------item事件---------------------------------------------
    public interface OnItemChildClickListener {
        /**
         * @param groupItemPosition 分组所在 pos
         * @param subItemPosition   二级列表 pos
         * @param sub2ItemPosition  三级列表 pos
         */
        void onItemChildClick(MyTransportCarListAdapter adapter, View view, int groupItemPosition, int subItemPosition, int sub2ItemPosition);
    }

    /**
     * Single listener shared by every row; setting a new one replaces the old one, and the change
     * applies to clicks made from then on.
     */
    private OnItemChildClickListener onItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }
}
