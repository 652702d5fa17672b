/*
 * Lists ArrearsBean records, one row each, showing company, receipt number, operator, receipt
 * type, three money amounts and two dates. Row views are created once and reused through a
 * ViewHolder kept in the view's tag. Each bind overwrites every text that depends on the bean. The
 * adapter has no click handling and no callbacks; it only displays the list it was given.
 */
package project.sirui.newsrapp.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.my.bean.ArrearsBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class CustomerDetailAdapter extends BaseAdapter {

    /**
     * Must not be null, since getCount calls size on it and getView reads from it by position.
     */
    private List<ArrearsBean> adapterList;
    private LayoutInflater inflater;


    public CustomerDetailAdapter(Context context, List<ArrearsBean> adapterList) {
        this.adapterList = adapterList;
        inflater = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Fourteen views are looked up only when a row is first inflated; accountReceivablePrice,
        // accountPayable, balanceTv, dateTime1 and dateTime2 get no text in this method.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.customer_detial_frag3_item,null);
            holder.companyName =  (TextView)convertView.findViewById(R.id.company_name);
            holder.number = (TextView)convertView.findViewById(R.id.number);
            holder.managerName = (TextView)convertView.findViewById(R.id.manager_name);
            holder.receivedPrice = (TextView)convertView.findViewById(R.id.received_price);
            holder.dateTime1 = (TextView)convertView.findViewById(R.id.date_time1);
            holder.dateTime2 = (TextView)convertView.findViewById(R.id.date_time2);
            holder.accountReceivablePrice = (TextView)convertView.findViewById(R.id.account_receivable_price);
            holder.accountPayable = (TextView)convertView.findViewById(R.id.account_payable);
            holder.balanceTv = (TextView)convertView.findViewById(R.id.balance_tv);
            holder.accountReceivablePriceNumber = (TextView)convertView.findViewById(R.id.account_receivable_pricenumber);
            holder.accountPayAbleNumber = (TextView)convertView.findViewById(R.id.account_payablenumber);
            holder.balanceNumberTv = (TextView)convertView.findViewById(R.id.balance_numbertv);
            holder.dateTimeNumber = (TextView)convertView.findViewById(R.id.date_time_number);
            holder.dateTime2Number = (TextView)convertView.findViewById(R.id.date_time2_number);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        ArrearsBean bean = adapterList.get(position);
        holder.companyName.setText(bean.getNameC());
        holder.number.setText(bean.getReceNo());
        holder.managerName.setText(bean.getOperator());
        holder.receivedPrice.setText(bean.getReceType());
        // Each amount goes through CommonUtils.keepTwoDecimal2 and gets the full-width yuan sign
        // in front. Receivable, payable and balance arrears are all formatted the same way.
        holder.accountReceivablePriceNumber.setText("￥" + CommonUtils.keepTwoDecimal2(bean.getRArrear()));
        holder.accountPayAbleNumber.setText("￥" + CommonUtils.keepTwoDecimal2(bean.getPArrear()));
        holder.balanceNumberTv.setText("￥" + CommonUtils.keepTwoDecimal2(bean.getArrear()));
        // Confirm and purchase dates both go through CommonUtils.getDate, so their display format
        // is set there.
        holder.dateTimeNumber.setText(CommonUtils.getDate(bean.getConfirmDate()));
        holder.dateTime2Number.setText(CommonUtils.getDate(bean.getPurchaseDate()));
        return convertView;
    }
    /**
     * Cache of a row's child views; one instance lives in each inflated row's tag.
     */
    static class ViewHolder {
        TextView companyName;
        TextView number;
        TextView managerName;
        TextView receivedPrice;
        TextView accountReceivablePrice;
        TextView accountPayable;
        TextView dateTime1;
        TextView dateTime2;
        TextView balanceTv;
        TextView accountReceivablePriceNumber;
        TextView accountPayAbleNumber;
        TextView balanceNumberTv;
        TextView dateTimeNumber;
        TextView dateTime2Number;
    }
}
