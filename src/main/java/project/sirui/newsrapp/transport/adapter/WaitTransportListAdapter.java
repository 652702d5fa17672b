/*
 * Shows pending-shipment data as one flat RecyclerView list built from a three-level tree:
 * logistics groups (WaitDelivery), their customers (VendorList) and each customer's bills
 * (DeliverySubList). getItemStatus walks the tree in the same order as getItemCount to turn an
 * adapter position into a view type 0, 1 or 2 plus group, customer and bill indices. The bind
 * methods use those indices to fill each row. A group header row appears only when the group is
 * toLogistics, and closed groups or customers hide their children. The remove methods edit mData
 * in place and recompute the counts and totals stored on the parents, while the clickable icons
 * report their row's indices through OnItemChildClickListener.
 */
package project.sirui.newsrapp.transport.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
 * 待发运单适配器
 */
public class WaitTransportListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Set in onCreateViewHolder, so it stays null until the first view holder is created.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemChildClickListener onItemChildClickListener;
    /**
     * getData returns this same list, so whatever the caller adds or changes through it is what
     * the adapter shows.
     */
    private List<WaitDelivery> mData = new ArrayList<>();
    private List<ItemStatus> itemStatusList = new ArrayList<>();
    /**
     * Ten dp converted to pixels once, used as the top margin that opens each group.
     */
    private int distance = CommonUtils.dip2px(Utils.getContext(), 10);

    public List<WaitDelivery> getData() {
        return mData;
    }

    /**
     * Counts the bills in a group by adding up each customer's bill list size; customers with 2
     * and 3 bills give 5, and a group with no customers gives 0.
     */
    public int getGroupNum(int groupItemPosition) {
        int groupItemNum = 0;
        List<WaitDelivery.VendorList> vendorList = mData.get(groupItemPosition).getVendorList();
        for (WaitDelivery.VendorList vendorList1 :
                vendorList) {
            groupItemNum+=vendorList1.getDeliverySubList().size();
        }
        return groupItemNum;
    }

    /**
     * Each qty string is parsed as double and truncated to int before adding, so "2.7" and "1.5"
     * sum to 3; an empty or null qty counts as 0, and a non-numeric one throws
     * NumberFormatException.
     */
    public int getGroupSumQty(int groupItemPosition) {
        int groupSumQty = 0;
        List<WaitDelivery.VendorList> vendorList = mData.get(groupItemPosition).getVendorList();
        for (WaitDelivery.VendorList vendorListi :
                vendorList) {
            List<WaitDelivery.VendorList.DeliverySubList> deliverySubListi = vendorListi.getDeliverySubList();
            for (WaitDelivery.VendorList.DeliverySubList deliverySubListii :
                    deliverySubListi) {
                String qtyi = deliverySubListii.getQty();
                int qty = TextUtils.isEmpty(qtyi)?0:(int)Double.parseDouble(qtyi);
                groupSumQty+=qty;
            }
        }
        return groupSumQty;
    }

    /**
     * Returns how many bills a row covers: the whole group for type 0, one customer's bill list
     * for type 1, the single bill for type 2, and 0 for any other type.
     */
    public int getNumber(int viewType, int groupItemPosition, int subItemPosition, int sub2ItemPosition) {
        int number;
        if (viewType==0){
            number  = getGroupNum(groupItemPosition);
        }
        else {
            if (1==viewType){
                number = mData.get(groupItemPosition)
                        .getVendorList().get(subItemPosition)
                        .getDeliverySubList().size();
            }
            else {
                if (2==viewType)
                    number = 1;
                else
                    number = 0;
            }
        }
        return number;
    }

    /**
     * Run after a removal: drops the group once its last customer is gone, otherwise rewrites
     * vendorCount, num and sumQty from the current lists so the header text matches. Removing a
     * group shifts every later group down one index.
     */
    public void updateGroupData(int groupItemPosition,int delItemPosition) {
        WaitDelivery waitDelivery = mData.get(groupItemPosition);
        if (waitDelivery.getVendorList().size()==0){
            mData.remove(groupItemPosition);
        }
        else {
            waitDelivery.setVendorCount(waitDelivery.getVendorList().size());
            waitDelivery.setNum(getGroupNum(groupItemPosition));
            waitDelivery.setSumQty(CommonUtils.keepTwoDecimal2(getGroupSumQty(groupItemPosition)));
        }
    }

    /**
     * Removes a customer with all its bills, then refreshes the group totals; no notify call is
     * made here, so the list only redraws after the adapter is told of the change.
     */
    public void removeSubItemAndUpdateData(int groupItemPosition,int subItemPosition) {
        mData.get(groupItemPosition)
                .getVendorList().remove(subItemPosition);
        updateGroupData(groupItemPosition,subItemPosition);
    }

    public void removeSub2ItemAndUpdateData(int groupItemPosition,int subItemPosition, int sub2ItemPosition) {
        // The bill is fetched before it is removed so its qty can still be subtracted from the
        // customer total below.
        WaitDelivery.VendorList vendorList = mData.get(groupItemPosition).getVendorList().get(subItemPosition);
        WaitDelivery.VendorList.DeliverySubList deliverySub2 = vendorList.getDeliverySubList().get(sub2ItemPosition);
        vendorList.getDeliverySubList().remove(sub2ItemPosition);

        // A customer left with no bills is removed rather than shown empty, and updateGroupData
        // may then remove the group as well.
        if (vendorList.getDeliverySubList().size()==0){
            mData.get(groupItemPosition)
                    .getVendorList().remove(subItemPosition);
        }
        else {
            // For example, a sumQty of "5.5" minus a bill qty of "2" stores "3.5".
            vendorList.setNum(vendorList.getDeliverySubList().size());
            String vendorListSumQty = vendorList.getSumQty();
            // Both values are parsed as double before subtracting, so decimals are kept.
            double vendorListSumQtyi = TextUtils.isEmpty(vendorListSumQty)?0:Double.parseDouble(vendorListSumQty);
            String deliverySub2Qty = deliverySub2.getQty();
            double deliverySub2Qtyi = TextUtils.isEmpty(deliverySub2Qty)?0:Double.parseDouble(deliverySub2Qty);
            vendorList.setSumQty(String.valueOf(vendorListSumQtyi - deliverySub2Qtyi));
        }

        updateGroupData(groupItemPosition,subItemPosition);
    }

    /**
     * 状态
     */
    private ItemStatus getItemStatus(int currentPosition) {
        // Walks the visible rows in display order and counts them in position, so position - 1 is
        // the index of the row just reached. A toLogistics group with an open customer of 2 bills
        // and a closed customer gives 0 header, 1 customer, 2 and 3 bills, 4 the second customer.
        // A position past the end returns this ItemStatus without any indices set.
        ItemStatus itemStatus = new ItemStatus();

        int position = 0;
        // This traversal must stay in the same order and under the same conditions as
        // getItemCount, or positions and row counts disagree.
        for (int i = 0; i < mData.size(); i++) {
            WaitDelivery waitDelivery = mData.get(i);
            // Only toLogistics groups take a header row; other groups begin directly with their
            // first customer row.
            if (waitDelivery.isToLogistics()) {
                position++;
                if (position - 1 == currentPosition) {
                    itemStatus.setViewType(0);
                    itemStatus.setGroupItemPosition(i);
                    return itemStatus;
                }
            }
            // A closed group keeps its header row but hides all of its customers and bills.
            if (!waitDelivery.isClose()){
                List<WaitDelivery.VendorList> vendorList = waitDelivery.getVendorList();
                for (int j = 0; j < vendorList.size(); j++) {
                    WaitDelivery.VendorList list = vendorList.get(j);

                    position++;
                    if (position - 1 == currentPosition) {
                        itemStatus.setViewType(1);
                        itemStatus.setGroupItemPosition(i);
                        itemStatus.setSubItemPosition(j);
                        return itemStatus;
                    }

                    if (!list.isClose()){
                        List<WaitDelivery.VendorList.DeliverySubList> deliverySubList = list.getDeliverySubList();
                        // Bills are reached only when both the group and the customer are open.
                        for (int k = 0; k < deliverySubList.size(); k++) {
                            WaitDelivery.VendorList.DeliverySubList delSubi = deliverySubList.get(k);


                            position++;
                            if (position - 1 == currentPosition) {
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
        // Every call re-walks the tree from the start, so the cost grows with the number of rows
        // before the position.
        ItemStatus status = getItemStatus(position);
        return status.getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown view types fall through the switch and get null.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case 0:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_wait_transport_list_group, parent, false));
            case 1:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_wait_transport_list_sub, parent, false));
            case 2:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_wait_transport_list_sub2, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The view type is recomputed from the position rather than read from the holder.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                groupTop(holder, position);
                break;
            case 1:
                sub(holder, position);
                break;
            case 2:
                sub2(holder, position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Uses the same visibility rules as getItemStatus: one row per toLogistics group, one per
        // customer of an open group, and one per bill of an open customer.
        int itemCount = 0;
        for (WaitDelivery waitDelivery : mData) {
            if (waitDelivery.isToLogistics()) {
                itemCount++;
            }
            if (!waitDelivery.isClose()){
                List<WaitDelivery.VendorList> vendorList = waitDelivery.getVendorList();
                for (WaitDelivery.VendorList list : vendorList) {
                    itemCount++;
                    if (!list.isClose()){
                        itemCount += list.getDeliverySubList().size();
                    }
                }
            }
        }
        return itemCount;
    }
    private void groupTop(BaseViewHolder holder, int position) {
        TextView tvGroupLogisticsName = holder.bind(R.id.tv_group_logistics_name);
        TextView tvGroupTransLine = holder.bind(R.id.tv_group_trans_line);
        TextView tvGroupLogisticsAddress = holder.bind(R.id.tv_group_logistics_address);
        TextView tvGroupTotalNumber = holder.bind(R.id.tv_group_total_number);
        ImageView ivGroupExpand = holder.bind(R.id.iv_group_expand);
        ImageView ivGroupAdd = holder.bind(R.id.iv_group_add);

        ItemStatus itemStatus = getItemStatus(position);
        int groupPosition = itemStatus.getGroupItemPosition();
        WaitDelivery groupMsg = mData.get(groupPosition);

        if (groupMsg==null)
            return;
        // Margins are set on every bind because recycled views keep the layout params from their
        // previous row.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setMargins(0,distance,0,0);
        // The bottom arrow marks a closed group and the top arrow an open one.
        ivGroupExpand.setImageResource(groupMsg.isClose()?R.drawable.ic_arrow_bottom:R.drawable.ic_arrow_top);
        tvGroupLogisticsName.setText(groupMsg.getLogisticsName());
        tvGroupTransLine.setText(groupMsg.getTransLine());
        tvGroupLogisticsAddress.setText(groupMsg.getLogisticsAddr());
        // Builds text such as "共3个客户,5单,总数量:" followed by sumQty formatted by
        // keepStringTwoDecimal.
        tvGroupTotalNumber.setText(SpannableStringUtils
                .getBuilder("共").append(String.valueOf(groupMsg.getVendorCount())).append("个客户,")
                .append(String.valueOf(groupMsg.getNum())).append("单,总数量:")
                .append(CommonUtils.keepStringTwoDecimal(groupMsg.getSumQty())).create());

        // Both icons report only the group index; the customer and bill indices arrive as -1.
        addOnClickListener(ivGroupExpand,groupPosition)
                .addOnClickListener(ivGroupAdd,groupPosition);
    }

    private void sub(BaseViewHolder holder, int position) {
        TextView tvSubVendorName = holder.bind(R.id.tv_sub_vendor_name);
        TextView tvSubTransLine = holder.bind(R.id.tv_sub_trans_line);
        TextView tvSubSHAddress = holder.bind(R.id.tv_sub_sh_address);
        TextView tvSubSHMan = holder.bind(R.id.tv_sub_sh_man);
        TextView tvSubSHPhone = holder.bind(R.id.tv_sub_sh_phone);
        TextView tvSubTotalNumber = holder.bind(R.id.tv_sub_total_number);
        ImageView ivSubExpand = holder.bind(R.id.iv_sub_expand);
        ImageView ivSubAdd = holder.bind(R.id.iv_sub_add);

        ItemStatus itemStatus = getItemStatus(position);
        int groupPosition = itemStatus.getGroupItemPosition();
        int subPosition = itemStatus.getSubItemPosition();
        WaitDelivery groupMsg = mData.get(groupPosition);
        WaitDelivery.VendorList vendorList = groupMsg.getVendorList().get(subPosition);

        if (vendorList==null)
            return;
        // A group without a header row starts at its first customer, so that row takes the group
        // spacing. Every other customer row is reset to zero because a recycled holder may still
        // carry that spacing.
        if (!groupMsg.isToLogistics() && subPosition==0){
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setMargins(0,distance,0,0);
        }
        else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setMargins(0,0,0,0);
        }

        ivSubExpand.setImageResource(vendorList.isClose()?R.drawable.ic_arrow_bottom:R.drawable.ic_arrow_top);
        tvSubVendorName.setText(vendorList.getVendorName());
        // Shows the urgent icon at the right end when isFast; passing 0 clears an icon left on a
        // reused view.
        tvSubVendorName.setCompoundDrawablesWithIntrinsicBounds(0,0,vendorList.isFast()?R.drawable.ic_urgent:0,0);
        tvSubTransLine.setText(vendorList.getVendorTransLine());
        tvSubSHAddress.setText(vendorList.getSHAddr());
        tvSubSHMan.setText(vendorList.getSHMan());
        tvSubSHPhone.setText(vendorList.getSHMobile());
        tvSubTotalNumber.setText(SpannableStringUtils
                .getBuilder("共").append(String.valueOf(vendorList.getNum())).append("单,总数量:")
                .append(CommonUtils.keepStringTwoDecimal(vendorList.getSumQty())).create());
        // Reports group and customer indices, with -1 for the bill index.
        addOnClickListener(ivSubExpand,groupPosition,subPosition)
                .addOnClickListener(ivSubAdd,groupPosition,subPosition);
    }

    private void sub2(BaseViewHolder holder, int position) {
        TextView tvSub2BillCode = holder.bind(R.id.tv_sub2_bill_code);
        TextView tvSub2BillType = holder.bind(R.id.tv_sub2_bill_type);
        TextView tvSub2Number = holder.bind(R.id.tv_sub2_number);
        TextView tvSub2Remark = holder.bind(R.id.tv_sub2_remark);
        ImageView ivSub2Add = holder.bind(R.id.iv_sub2_add);
        ItemStatus itemStatus = getItemStatus(position);

        int groupPosition = itemStatus.getGroupItemPosition();
        int subPosition = itemStatus.getSubItemPosition();
        int sub2Position = itemStatus.getSub2ItemPosition();

        WaitDelivery groupMsg = mData.get(groupPosition);
        WaitDelivery.VendorList vendorList = groupMsg.getVendorList().get(subPosition);
        WaitDelivery.VendorList.DeliverySubList delSub = vendorList.getDeliverySubList().get(sub2Position);

        if (delSub==null)
            return;
        // Bill rows never get the group spacing.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setMargins(0,0,0,0);

        tvSub2BillCode.setText(delSub.getBillPurchaseNo());
        tvSub2BillType.setText(delSub.getPurchaseType());
        tvSub2BillType.setCompoundDrawablesWithIntrinsicBounds(0,0,delSub.isFast()?R.drawable.ic_urgent:0,0);
        tvSub2Number.setText(String.format(Locale.getDefault(),"总数:%s",CommonUtils.keepStringTwoDecimal(delSub.getQty())));
        tvSub2Remark.setText(String.format(Locale.getDefault(),"业务备注:%s",delSub.getRemarks()));

        // Bill rows report all three indices.
        addOnClickListener(ivSub2Add,groupPosition,subPosition,sub2Position);
    }

    /**
     * The overloads pad missing indices with -1, so a listener can tell the row level by which
     * indices are -1.
     */
    public WaitTransportListAdapter addOnClickListener(View view, final int childPosition) {
        return addOnClickListener(view,childPosition,-1);
    }

    public WaitTransportListAdapter addOnClickListener(View view, final int childPosition,final int delChildPosition) {
        return addOnClickListener(view,childPosition,delChildPosition,-1);
    }

    public WaitTransportListAdapter addOnClickListener(View view, final int childPosition,final int delChildPosition,final int delChildPosition2) {
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            // The listener field is read at click time, so a listener set after binding still
            // receives clicks, while the indices are those captured when the row was bound.
            view.setOnClickListener(v -> {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick( WaitTransportListAdapter.this,v
                            , childPosition,delChildPosition,delChildPosition2);
                }
            });
        }
        return this;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /**
     * position is the group index, delChildPosition the customer index and delChildPosition2 the
     * bill index, each -1 when the clicked row sits above that level.
     */
    public interface OnItemChildClickListener {

        void onItemChildClick(WaitTransportListAdapter adapter, View view, int position,int delChildPosition,int delChildPosition2);
    }
}
