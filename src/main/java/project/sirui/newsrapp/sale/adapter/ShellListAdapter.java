/*
 * Adapts a list of ZCShellBean records into swipeable list rows, and reports each row's delete and
 * row taps to a Callback supplied by the owner. getView inflates R.layout.cglist_item only when no
 * recycled view is passed in, and caches its child views in a ViewHolder stored as the view tag.
 * On every bind it fills the text fields from the bean at that position and attaches new
 * listeners. The adapter never removes items itself, so the owner must change the list it passed
 * in and let the delete handler's notifyDataSetChanged redraw the rows.
 */
package project.sirui.newsrapp.sale.adapter;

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
import project.sirui.newsrapp.sale.bean.ZCShellBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class ShellListAdapter extends BaseAdapter {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    /**
     * The caller's list, kept by reference, so getCount, getItem and getView all see the caller's
     * later changes; it must not be null, or getCount throws.
     */
    private List<ZCShellBean> adapterList;
    /**
     * Receives every row event; a null callback makes the first tap throw a NullPointerException.
     */
    private Callback mCallback;

    public ShellListAdapter(Context context, List<ZCShellBean> adapterList, Callback mCallback){
        this.adapterList = adapterList;
        this.mInflater = LayoutInflater.from(context);
        this.mCallback = mCallback;
    }

    /**
     * Public, so outside code can fire the same delete event as a row's delete button.
     */
    public void click(int position){
        this.mCallback.click(position);
    }

    private void allClick(int position){
        this.mCallback.allClick(position);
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
        // Every row reports id 0, so the id cannot tell rows apart; callers must use the position
        // or getItem.
        return  0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Passing parent with false gives the row the parent's layout params without attaching it,
        // which ListView requires.
        if(convertView==null){
            convertView = mInflater.inflate(R.layout.cglist_item, parent, false);
            viewHolder=new ViewHolder();
            viewHolder.purchaseCustomerName = convertView.findViewById(R.id.cgkehumingcheng);
            viewHolder.number = convertView.findViewById(R.id.shuliang);
            viewHolder.purchasePrice = convertView.findViewById(R.id.cgjiage);
            viewHolder.purchaseType = convertView.findViewById(R.id.cgtype);
            viewHolder.purchaseNumber = convertView.findViewById(R.id.cgdanhao);
            viewHolder.purchaseAdministrator = convertView.findViewById(R.id.cgguanliyuan);
            viewHolder.purchaseCash = convertView.findViewById(R.id.cgxianjin);
            viewHolder.purchaseMyt = convertView.findViewById(R.id.cgziti);
            viewHolder.purchaseInvoice = convertView.findViewById(R.id.cgfapiao);
            viewHolder.purchaseTime = convertView.findViewById(R.id.cgtime);
            viewHolder.btnDelete = convertView.findViewById(R.id.btnDelete);
            viewHolder.swipeMenuLayout = convertView.findViewById(R.id.swipe);
            viewHolder.allCheck = convertView.findViewById(R.id.zongcheck);
            viewHolder.carsLogo = convertView.findViewById(R.id.chetubiao);

            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }

        // A recycled view keeps its old ViewHolder, so every field below is set again on each bind
        // to overwrite the previous row's values.
        ZCShellBean shellBean = adapterList.get(position);
        viewHolder.purchaseCustomerName.setText(shellBean.getVendorName());
        viewHolder.number.setText(CommonUtils.keepTwoDecimal2(shellBean.getSumQty())+"个");
        // The amount shown is net of the cut amount: for example, SumvCurr 120.5 and
        // PurchaseCutCurr 20.5 pass 100.0 to keepTwoDecimal2, and the result gets a ￥ prefix.
        viewHolder.purchasePrice.setText("￥"+CommonUtils.keepTwoDecimal2(shellBean.getSumvCurr()-shellBean.getPurchaseCutCurr()));
        viewHolder.purchaseType.setText(shellBean.getStatus());
        viewHolder.purchaseNumber.setText(shellBean.getPurchaseNo());
        viewHolder.purchaseAdministrator.setText(shellBean.getOperator());
        viewHolder.purchaseCash.setText(shellBean.getPayCode());
        viewHolder.purchaseMyt.setText(shellBean.getSendType());
        viewHolder.purchaseInvoice.setText(shellBean.getInvoiceCode());
        // CommonUtils splits the single create-time string into a date part and a time part, and
        // they are joined with a space.
        String createTime = shellBean.getCreateTime();
        String date = CommonUtils.getDate(createTime);
        String s = CommonUtils.getTime(createTime);
        viewHolder.purchaseTime.setText(date + " " + s);
        // The row number is turned into a String before it is set.
        viewHolder.carsLogo.setText(shellBean.getRowNo()+"");


        // Listeners are replaced on each bind, so a recycled view never reports the position of
        // the row it showed before.
        viewHolder.btnDelete.setOnClickListener(v -> {
            // The swipe menu is closed before the callback runs, so the row does not stay open
            // once the list refreshes.
            viewHolder.swipeMenuLayout.quickClose();
            click(position);
            notifyDataSetChanged();
        });
        // The whole-row container sends a separate allClick event carrying the same position.
        viewHolder.allCheck.setOnClickListener(v -> {
            allClick(position);
        });


        return convertView;
    }
    /**
     * Inner holder of one inflated row's child views, filled once per inflation and read back
     * through the view tag.
     */
    private class ViewHolder {
        TextView purchaseCustomerName;
        TextView number;
        TextView purchasePrice;
        TextView purchaseType;
        TextView purchaseNumber;
        TextView purchaseAdministrator;
        TextView purchaseCash;
        TextView purchaseMyt;
        TextView purchaseInvoice;
        TextView purchaseTime;
        TextView carsLogo;
        Button btnDelete;
        SwipeMenuLayout swipeMenuLayout;
        LinearLayout allCheck;
    }

    /**
     * Implemented by the owner of the list; both methods get the adapter position of the tapped
     * row.
     */
    public interface Callback {
        void click(int position);
        void allClick(int position);

    }

}
