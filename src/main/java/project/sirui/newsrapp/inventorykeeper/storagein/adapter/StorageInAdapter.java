/*
 * Binds a list of stock-receipt rows to an Android list view: getView inflates or reuses a row
 * layout, fills its text fields from the StorageInListBean at that position, and wires the row's
 * clickable area to the Callback given at construction. The list is held by reference, not copied,
 * so a caller that changes it must notify the adapter before the list view shows the change. Click
 * handling belongs to the caller; the adapter only reports which position was tapped.
 */
package project.sirui.newsrapp.inventorykeeper.storagein.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.StorageInListBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * 功能：验收入库适配器
 */
public class StorageInAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list itself; passing null there
     * makes getCount throw a NullPointerException.
     */
    private List<StorageInListBean> adapterList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Callback mCallback;

    public StorageInAdapter(Context mContext, List<StorageInListBean> STorageInList, Callback callback) {
        adapterList = STorageInList;
        mInflater = LayoutInflater.from(mContext);
        mCallback = callback;
    }

    /**
     * Receives the position of the tapped row, whatever the parameter is named.
     */
    public interface Callback {
        public void click(int id);
    }

    /**
     * Forwards straight to the Callback; a null callback given to the constructor fails here with
     * a NullPointerException on the first tap.
     */
    private void click(int position) {
        mCallback.click(position);
    }


    public int getCount() {
        return adapterList.size();
    }

    @Override
    public Object getItem(int i) {
        return adapterList.get(i);
    }

    /**
     * Every row reports id 0, so listeners must tell rows apart by position, not by id.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // With no recycled row, inflate one, look up each child view once and keep them in a
        // ViewHolder tag, so later reuse of that row skips findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.yanshouruku_item, parent, false);
            holder = new ViewHolder();
            holder.number = (TextView) convertView.findViewById(R.id.rklistnumber);
            holder.partExchange = (LinearLayout) convertView.findViewById(R.id.deal);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.ysrkchebox);
            holder.sIListCode = (TextView) convertView.findViewById(R.id.rklistdanhao);
            holder.sIListName = (TextView) convertView.findViewById(R.id.rklistname);
            holder.sIListTime = (TextView) convertView.findViewById(R.id.rklisttime);
            holder.sIListPeople = (TextView) convertView.findViewById(R.id.rklistpeople);
            holder.sIListDeport = (TextView) convertView.findViewById(R.id.rklistDeport);
            holder.sIListType = (TextView) convertView.findViewById(R.id.rklistleixing);
            holder.sIListAllNumber = (TextView) convertView.findViewById(R.id.rklistzongshu);
            holder.sIListGong = (TextView) convertView.findViewById(R.id.rklistgong);
            holder.businessRemarkContent = (TextView) convertView.findViewById(R.id.yewubeizhuneirong);
            holder.pickUp = (TextView) convertView.findViewById(R.id.tihuofangshi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StorageInListBean bean = adapterList.get(position);

        holder.number.setText(CommonUtils.keepTwoDecimal2(bean.getNInputQty()));
        holder.sIListCode.setText(bean.getPurchaseNo());
        holder.sIListName.setText(bean.getVendorName());
        holder.sIListTime.setText(bean.getCreateTime());
        holder.sIListPeople.setText(bean.getOperator());
        holder.sIListDeport.setText(bean.getDepot());
        // Concatenation turns whatever the getter returns into a String before setText.
        holder.sIListType.setText(bean.getSEntryType() + "");

        holder.pickUp.setText(bean.getTransNo());
        holder.sIListAllNumber.setText("" + CommonUtils.keepTwoDecimal2(bean.getNCount()));
        holder.sIListGong.setText(CommonUtils.keepTwoDecimal2(bean.getNSumQty()));
        holder.businessRemarkContent.setText(bean.getRemarks());
        // The listener is replaced on every bind so a recycled row reports its current position: a
        // view first built for row 0 and reused for row 12 calls click(12), not click(0).
        holder.partExchange.setOnClickListener(view -> {
            click(position);
        });
        return convertView;
    }

    /**
     * Caches one row's child views; it travels with that row through its tag.
     */
    private static class ViewHolder {
        TextView number;
        TextView businessRemarkContent;
        TextView sIListCode;
        TextView sIListName;
        TextView sIListTime;
        TextView sIListPeople;
        TextView sIListDeport;
        TextView pickUp;
        TextView sIListType;
        TextView sIListAllNumber;
        TextView sIListGong;
        LinearLayout partExchange;
        CheckBox checkbox;

    }
}
