/*
 * Backs a list view with one row per StockSearchBean, showing its name and its value formatted by
 * CommonUtils.keepTwoDecimal2. getView inflates a row only when no recycled view is passed in, and
 * keeps its two text views in a tag holder so recycled rows skip the lookups.
 */
package project.sirui.newsrapp.inventorykeeper.picking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.statistics.bean.StockSearchBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class StockSearchAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<StockSearchBean> adapterList = new ArrayList<>();
    /**
     * Keeps the caller's list reference, so getCount follows that list.
     */
    public StockSearchAdapter(Context context, List<StockSearchBean> adapterList) {
        this.adapterList=adapterList;
        this.mInflater = LayoutInflater.from(context);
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        //convertView为null的时候初始化convertView。
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.stockserch_item, parent, false);
            holder = new ViewHolder();
            holder.stockName =  convertView.findViewById(R.id.stockname);
            holder.stockValue= convertView.findViewById(R.id.stockvalue);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StockSearchBean stockSearchBean = adapterList.get(position);
        holder.stockName.setText(stockSearchBean.getName());
        // The value is passed through Double.valueOf and unboxed before being formatted.
        holder.stockValue.setText(CommonUtils.keepTwoDecimal2(Double.valueOf(stockSearchBean.getValue()).doubleValue()));
        return convertView;
    }

    private static class ViewHolder {
        TextView stockName;
        TextView  stockValue;
    }
}
