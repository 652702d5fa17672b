/*
 * Shows a list of purchase orders, one PurchaseBean per swipeable row, and reports row taps and
 * delete presses to a host Callback. getView reuses rows through a ViewHolder tag. It fills each
 * row from the bean at the position: vendor, totals, status, order number, operator, payment,
 * delivery, invoice and creation time. The list is held by reference, so when the host's delete
 * handler edits it, the following notifyDataSetChanged redraws from that same list.
 */
package project.sirui.newsrapp.purchase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.purchase.bean.PurchaseBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class PurchaseAdapter extends BaseAdapter {
    private List<PurchaseBean> list;
    private LayoutInflater mInflater;
    private Callback mCallback;

    /**
     * totalClick fires on a tap on the row's main area and deleteClick on the swipe menu's delete
     * button. Both receive the position from the last getView call for that row.
     */
    public interface Callback {
        void totalClick(int position);
        void deleteClick(int position);
    }

    /**
     * Keeps the caller's list itself rather than a copy; the Context only supplies the
     * LayoutInflater.
     */
    public PurchaseAdapter(Context context, List<PurchaseBean> list, Callback callback) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
        mCallback = callback;
    }

    private void deleteClick(int position) {
        mCallback.deleteClick(position);
    }

    private void totalClick(int position) {
        mCallback.totalClick(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookup happen only for a new row; recycled rows reuse the ViewHolder
        // stored as their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cglist_item, parent, false);
            holder = new ViewHolder();
            holder.customerName = convertView.findViewById(R.id.cgkehumingcheng);
            holder.swipeMenuLayout = convertView.findViewById(R.id.swipe);
            holder.number = convertView.findViewById(R.id.shuliang);
            holder.price = convertView.findViewById(R.id.cgjiage);
            holder.status = convertView.findViewById(R.id.cgtype);
            holder.order = convertView.findViewById(R.id.cgdanhao);
            holder.operator = convertView.findViewById(R.id.cgguanliyuan);
            holder.cash = convertView.findViewById(R.id.cgxianjin);
            holder.pickUp = convertView.findViewById(R.id.cgziti);
            holder.invoice = convertView.findViewById(R.id.cgfapiao);
            holder.time = convertView.findViewById(R.id.cgtime);
            holder.btnDelete = convertView.findViewById(R.id.btnDelete);
            holder.totalCheck = convertView.findViewById(R.id.zongcheck);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PurchaseBean purchaseBean = list.get(position);
        holder.customerName.setText(purchaseBean.getVendorName());
        // Both totals pass through CommonUtils.keepTwoDecimal2. The amount gets a currency-sign
        // prefix and the quantity gets a 个 suffix.
        holder.price.setText("￥" + CommonUtils.keepTwoDecimal2(purchaseBean.getSumCur()));
        holder.number.setText(CommonUtils.keepTwoDecimal2(purchaseBean.getSumQty()) + "个");
        final ViewHolder finalHolder = holder;
        // The listener is rebound on every call so position points at this row's current item. The
        // menu closes before the callback, and the list is redrawn after it.
        holder.btnDelete.setOnClickListener((v) -> {
            finalHolder.swipeMenuLayout.quickClose();
            deleteClick(position);
            notifyDataSetChanged();
        });
        // Status codes 1, 2 and 3 each select one fixed label. For any other value, this bind
        // leaves the label's existing text in place.
        if (purchaseBean.getStatus() == 1) {
            holder.status.setText("待提交");
        } else if (purchaseBean.getStatus() == 2) {
            holder.status.setText("待审核");
        } else if(purchaseBean.getStatus() == 3){
            holder.status.setText("已审核");
        }
        holder.order.setText(purchaseBean.getPurchaseNo());
        holder.operator.setText(purchaseBean.getOperator());
        // A null or empty pay code hides the cash view; any other value is shown as is.
        if (purchaseBean.getPayCode() == null || "".equals(purchaseBean.getPayCode())) {
            holder.cash.setVisibility(View.GONE);
        } else {
            holder.cash.setVisibility(View.VISIBLE);
            holder.cash.setText(purchaseBean.getPayCode());
        }

        holder.pickUp.setText(purchaseBean.getSendType());
        holder.invoice.setText(purchaseBean.getInvoiceCode());
        //创建时间
        holder.time.setText(CommonUtils.getDate(purchaseBean.getCreateTime()));
        holder.totalCheck.setOnClickListener(view -> totalClick(position));
        return convertView;
    }

    /**
     * Caches one row's child views so that rebinding a recycled row skips findViewById.
     */
    private static class ViewHolder {
        TextView customerName;
        TextView number;
        TextView price;
        TextView status;
        TextView order;
        TextView operator;
        TextView cash;
        TextView pickUp;
        TextView invoice;
        TextView time;
        SwipeMenuLayout swipeMenuLayout;
        Button btnDelete;
        LinearLayout totalCheck;
    }
}
