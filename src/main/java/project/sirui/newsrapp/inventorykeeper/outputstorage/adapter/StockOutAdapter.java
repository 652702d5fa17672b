/*
 * A list adapter that shows pending outbound bills, one row per ResponseGetWaitOutBillListBean.
 * The caller supplies a Callback at construction and the data through setList, which only stores
 * the list reference and does not refresh the view, so the caller must notify the list view
 * itself. getView inflates a row or reuses a recycled one together with the ViewHolder kept in its
 * tag, fills the row from the bean, and wires the row's deal area so that a tap reports the
 * position and bean back through the Callback.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetWaitOutBillListBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class StockOutAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ResponseGetWaitOutBillListBean> list;
    /**
     * Used without a null check when a deal area is tapped, so a non-null callback is needed if
     * rows can be clicked.
     */
    private Callback mCallback;

    public interface Callback {
        void click(int index, ResponseGetWaitOutBillListBean mOutputStorageBill);
    }

    public StockOutAdapter(Context context, Callback callback) {
        this.mInflater = LayoutInflater.from(context);
        this.mCallback = callback;
    }

    private void Click(int index, ResponseGetWaitOutBillListBean mOutputStorageBill) {
        mCallback.click(index, mOutputStorageBill);
    }

    /**
     * Its fields are filled by the generated binding when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.PurchaseNo) TextView purchaseNo;
        @BindView(R.id.business_remark) TextView businessRemark;
        @BindView(R.id.VendorName) TextView vendorName;
        @BindView(R.id.CreateTime) TextView createTime;
        @BindView(R.id.Operator) TextView operator;
        @BindView(R.id.Depot) TextView depot;
        @BindView(R.id.SellType) TextView sellType;
        @BindView(R.id.nCount) TextView nCount;
        @BindView(R.id.nSumQty) TextView nSumQty;
        @BindView(R.id.nOutputQty) TextView nOutputQty;
        @BindView(R.id.deal) LinearLayout deal;
        @BindView(R.id.yunshufangshi) TextView transportWay;
        @BindView(R.id.iv_urgent) ImageView iv_urgent;
        @BindView(R.id.tv_check_area) TextView tv_check_area;
        @BindView(R.id.tv_buyer_remark) TextView tv_buyer_remark;
        @BindView(R.id.tv_trans_no) TextView tv_trans_no;
        @BindView(R.id.tv_send_type) TextView tv_send_type;
        @BindView(R.id.tv_square) TextView tv_square;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up on the next redraw.
     */
    public void setList(List<ResponseGetWaitOutBillListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so the list view asks for no rows before
        // setList.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        if (list != null) {
            return list.get(i);
        }
        return null;
    }

    /**
     * The row id is simply its position, so ids are not stable across changes to the list.
     */
    @Override
    public long getItemId(int i) {
        if (list != null) {
            return i;
        }
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Only a fresh row needs inflating and binding; a recycled row already carries its holder
        // in the tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.yanshouchuku_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // No null check is needed here because getCount returns 0 while the list is null, so
        // getView is not called then.
        final ResponseGetWaitOutBillListBean item = list.get(i);
        if (holder != null) {
            // INVISIBLE keeps the icon's space, so rows line up whether or not the bill is urgent.
            holder.iv_urgent.setVisibility(item.isIsFast() ? View.VISIBLE : View.INVISIBLE);
            holder.tv_check_area.setText(item.getCheckArea());
            holder.purchaseNo.setText(item.getPurchaseNo());
            holder.vendorName.setText(item.getVendorName());
            holder.createTime.setText(item.getCreateTime());
            holder.operator.setText(item.getOperator());
            holder.depot.setText(item.getDepot());
            // Depot is shown only when the group type is 0; GONE also removes its space from the
            // row.
            holder.depot.setVisibility(item.getGroupType() == 0 ? View.VISIBLE : View.GONE);
            holder.sellType.setText(item.getSEmergeType());
            // The three quantities are formatted by CommonUtils.keepTwoDecimal2 rather than shown
            // raw.
            holder.nCount.setText(CommonUtils.keepTwoDecimal2(item.getNCount()));
            holder.nSumQty.setText(CommonUtils.keepTwoDecimal2(item.getNSumQty()));
            holder.nOutputQty.setText(CommonUtils.keepTwoDecimal2(item.getNOutputQty()));
            holder.businessRemark.setText(item.getRemarks());
            holder.tv_buyer_remark.setText(item.getPurchaseBuyerRemarks());
            holder.tv_trans_no.setText(item.getTransNo());
            holder.tv_send_type.setText(item.getSendType());
            holder.tv_square.setText(item.getSquare());

            // The listener is set again on every bind, so a recycled row reports its current
            // position and bean, not those of the row it was first inflated for.
            holder.deal.setOnClickListener(view1 -> Click(i, item));
        }
        return view;
    }
}
