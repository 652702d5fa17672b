/*
 * Binds a list of day-inventory records to the rows of a ListView, with one row per record, and
 * reuses rows through a holder stored as the view's tag. getView fills each row's text fields from
 * the record at that position. It also attaches two listeners, one on the row's deal area and one
 * on its swipe-menu print button. Both listeners pass the row position to the Callback given at
 * construction, so the caller decides what each action does, and the adapter itself only reads the
 * list.
 */
package project.sirui.newsrapp.inventorykeeper.dayinventory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.dayinventory.bean.DayInventoryListBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class DayInventoryListAdapter extends BaseAdapter {
    /**
     * Held as passed, not copied, so getCount and getItem read the caller's current list; changes
     * to it show after notifyDataSetChanged.
     */
    private List<DayInventoryListBean> adapterList;
    private LayoutInflater mInflater;
    private Callback mCallback;


    public DayInventoryListAdapter(Context context, List<DayInventoryListBean> beanList,Callback cb) {
        this.adapterList = beanList;
        this.mInflater = LayoutInflater.from(context);
        this.mCallback = cb;
    }
    /**
     * Receives row positions from the listeners set in getView: click fires on a tap of the deal
     * area, and printButton fires on the swipe-menu print button.
     */
    public interface Callback {
        void click(int position);
        void printButton(int position);
    }
    /**
     * Public, so callers can trigger the same row action that a tap on the deal area sends.
     */
    public void click(int payload) {
        mCallback.click(payload);
    }
    private void printButton(int position) {
        mCallback.printButton(position);
    }
    @Override
    public int getCount() {
        return adapterList.size();
    }

    @Override
    public Object getItem(int position) {
        return adapterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override

    public View getView(int position, View convertView, final ViewGroup parent) {
        // A row is inflated and its child views looked up only when the ListView offers no
        // recycled view; otherwise the holder comes back from the tag set below.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.riqinglist_item, parent, false);
            holder = new ViewHolder();
            holder.number = (TextView) convertView.findViewById(R.id.number);
            holder.deal = (LinearLayout) convertView.findViewById(R.id.riqinglistdeal);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.ysrkchebox);
            holder.swipeMenuLayout = (SwipeMenuLayout) convertView.findViewById(R.id.swipe);
            holder.orderNumber = (TextView) convertView.findViewById(R.id.riqingdanhao);
            holder.name = (TextView) convertView.findViewById(R.id.riqingname);
            holder.time = (TextView) convertView.findViewById(R.id.riqingtime);
            holder.depot = (TextView) convertView.findViewById(R.id.riqingcangku);
            holder.balanceDate = (TextView) convertView.findViewById(R.id.riqingjiecunriqi);
            holder.audit = (TextView) convertView.findViewById(R.id.riqingshenhetype);
            holder.totalNumber = (TextView) convertView.findViewById(R.id.riqingzts);
            holder.totalPackage = (TextView) convertView.findViewById(R.id.riqinggjs);
            holder.printButton =convertView.findViewById(R.id.itemprintbutton);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DayInventoryListBean bean = adapterList.get(position);
        // Listeners are set on every bind, not only at inflation, so a recycled row reports the
        // position it shows now rather than the one it first held.
        holder.deal.setOnClickListener(v -> {
            click(position);
        });
        holder.orderNumber.setText(bean.getPurchaseNo());
        holder.name.setText(bean.getOperator());
        holder.time.setText(CommonUtils.getDate(bean.getPurchaseDate()));
        holder.depot.setText(bean.getDepot());
        holder.balanceDate.setText(CommonUtils.getDate(bean.getIODate()));
        holder.audit.setText(bean.getStatus());
        // The sum count is shown without a unit, while the sum quantity and the PI quantity below
        // get a 件 suffix.
        holder.totalNumber.setText(""+CommonUtils.keepTwoDecimal2(bean.getSumCount()));
        holder.totalPackage.setText(CommonUtils.keepTwoDecimal2(bean.getSumQty())+"件");
        holder.number.setText(CommonUtils.keepTwoDecimal2(bean.getPIQty()) +"件");
        // The lambda needs an effectively final reference, and holder is reassigned above, so it
        // is copied first.
        ViewHolder finalHolder = holder;
        // Closes the swipe menu before reporting the print request, then redraws the list so the
        // row appears closed.
        holder.printButton.setOnClickListener(v->{
            finalHolder.swipeMenuLayout.quickClose();
            printButton(position);
            notifyDataSetChanged();
        });
        return convertView;
    }

    /**
     * Caches one row's child views so findViewById runs once per inflated row and not on every
     * bind.
     */
    private static class ViewHolder {
        CheckBox checkBox;
        LinearLayout deal;
        TextView number;
        SwipeMenuLayout swipeMenuLayout;
        TextView orderNumber,name,time,depot,balanceDate,audit,totalNumber,totalPackage;
        Button printButton;
    }
}
