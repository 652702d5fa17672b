/*
 * Lists pick bills in a RecyclerView, one row per PickListBean, with a checkbox used only in
 * selection mode. Each bound row fills its fields from the bean and forwards taps to the
 * TestRecyclerInterface given at construction. In selection mode, a tap on the checkbox or on an
 * eligible row reports the position and the opposite of its current checked state; outside it, a
 * row tap reports a plain click. The adapter never changes a bean's checked flag itself, so the
 * caller must update the data and refresh the list for a tick to stick.
 */
package project.sirui.newsrapp.inventorykeeper.picking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickListBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * 带选择框的适配器
 */

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    private Context mContext;
    private List<PickListBean> mData = new ArrayList<>();
    /**
     * Selection mode flag; setSelect does not rebind rows, so the caller must refresh them after
     * changing it.
     */
    private boolean isSelect;
    private int status = 0;

    private TestRecyclerInterface recyclerInterface;

    public RecyclerAdapter(Context mContext, List<PickListBean> mData, TestRecyclerInterface recyclerInterface) {
        this.mContext = mContext;
        // Keeps the caller's list reference, and the row count follows that list.
        this.mData = mData;
        this.recyclerInterface = recyclerInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type argument is not consulted.
        View view = LayoutInflater.from(mContext).inflate(R.layout.lianhuolist_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        PickListBean data = mData.get(position);
        viewHolder.BindViewData(data, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_urgent;   //标记急件图标
        CheckBox checkbox;     //选择按钮
        LinearLayout partExchange;//条目点击区域
        TextView number, sIListNumber, sIListName, sIListTime, sIListPeople, sIListDeport, sIListType, sIListSum, sIListGong;
        TextView businessRemarkContent, area, transportWay, tv_check_area, tv_buyer_remark, tv_send_type;

        public ViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.rklistnumber);
            partExchange = itemView.findViewById(R.id.deal);
            checkbox = itemView.findViewById(R.id.ysrkchebox);
            sIListNumber = itemView.findViewById(R.id.rklistdanhao);
            sIListName = itemView.findViewById(R.id.rklistname);
            sIListTime = itemView.findViewById(R.id.rklisttime);
            sIListPeople = itemView.findViewById(R.id.rklistpeople);
            sIListDeport = itemView.findViewById(R.id.rklistDeport);
            sIListType = itemView.findViewById(R.id.rklistleixing);
            sIListSum = itemView.findViewById(R.id.rklistzongshu);
            sIListGong = itemView.findViewById(R.id.rklistgong);
            businessRemarkContent = itemView.findViewById(R.id.yewubeizhuneirong);
            area = itemView.findViewById(R.id.quyu);
            transportWay = itemView.findViewById(R.id.yunshufangshi);
            iv_urgent = itemView.findViewById(R.id.iv_urgent);
            tv_check_area = itemView.findViewById(R.id.tv_check_area);
            tv_buyer_remark = itemView.findViewById(R.id.tv_buyer_remark);
            tv_send_type = itemView.findViewById(R.id.tv_send_type);
        }

        /**
         * Called on every bind, so each view state and listener is reset for the recycled row.
         */
        void BindViewData(PickListBean item, int position) {
            iv_urgent.setVisibility(item.isFast() ? View.VISIBLE : View.GONE);
            tv_check_area.setText(item.getCheckArea());
            sIListNumber.setText(item.getPurchaseNo());
            sIListName.setText(item.getVendorName());
            sIListTime.setText(CommonUtils.formatToDate(item.getCreateTime()));
            sIListPeople.setText(item.getOperator());
            sIListDeport.setText(item.getDepot());
            // Concatenated with an empty string so setText always receives a String.
            sIListType.setText("" + item.getSEmergeType());
            sIListSum.setText("" + CommonUtils.keepTwoDecimal2(item.getSumCount()));
            sIListGong.setText(CommonUtils.keepTwoDecimal2(item.getSumQty()));
            area.setText(item.getSquare());
            number.setText(CommonUtils.keepTwoDecimal2(item.getSumPickingQty()));
            businessRemarkContent.setText(item.getRemarks());
            tv_buyer_remark.setText(item.getPurchaseBuyerRemarks());
            transportWay.setText(item.getTransNo());
            tv_send_type.setText(item.getSendType());

            //选择框的显示隐藏逻辑判断
            if (isSelect()) {
                // Only bills whose getSumNoSurePickingCount is 0 can be selected; the rest hide
                // the checkbox.
                if (item.getSumNoSurePickingCount() == 0) {
                    checkbox.setVisibility(View.VISIBLE);
                } else {
                    checkbox.setVisibility(View.GONE);
                }
            } else {
                checkbox.setVisibility(View.GONE);
            }

            //是1则已选，其他不选
            if (item.getImgid() == 1) {
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);
            }

            //回调选择状态
            checkbox.setOnClickListener(view -> recyclerInterface.setOnCheckBoxListen(position, item.getImgid() != 1));

            // Reports the position captured at bind time. In selection mode an ineligible row
            // ignores taps; outside selection mode every row reports a click.
            partExchange.setOnClickListener(v -> {
                if (isSelect()) {
                    if (item.getSumNoSurePickingCount() == 0) {
                        //回调选择状态
                        recyclerInterface.setOnCheckBoxListen(position, item.getImgid() != 1);
                    }
                } else {
                    recyclerInterface.setOnClickListener(position);
                }
            });
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
