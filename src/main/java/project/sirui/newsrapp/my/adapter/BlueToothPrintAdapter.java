/*
 * Shows key/value pairs from BlueToothPrintBean as rows of a ListView-style adapter and reuses row
 * views through a tagged ViewHolder. The Types value fixed at construction picks how each row's
 * container aligns its children. With 1 they are centered vertically only, and with 2 they are
 * centered both ways.
 */
package project.sirui.newsrapp.my.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.my.bean.BlueToothPrintBean;

public class BlueToothPrintAdapter extends BaseAdapter {

    private List<BlueToothPrintBean> adapterList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Alignment mode chosen by the caller; only the values 1 and 2 change a row's gravity.
     */
    private int Types;


    public BlueToothPrintAdapter(Context context,List<BlueToothPrintBean> adapterList,int Types) {
        this.adapterList = adapterList;
        mInflater = LayoutInflater.from(context);
        this.Types = Types;
    }

    @Override
    public int getCount() {
        return this.adapterList.size();
    }

    @Override
    public Object getItem(int pos) {
        return adapterList.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private static class ViewHolder {
        TextView Name;
        TextView Value;
        LinearLayout item_LinearLayout;
    }

    @Override
    public View getView(int parame, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The bean is fetched before the view is prepared, so the position must lie inside the
        // list or get throws.
        BlueToothPrintBean bean = adapterList.get(parame);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.blue_tooth_item, parent,false);
            viewHolder = new ViewHolder();
            viewHolder.Name = (TextView) convertView.findViewById(R.id.KeyName);
            viewHolder.Value = (TextView) convertView.findViewById(R.id.Value);
            viewHolder.item_LinearLayout = (LinearLayout)convertView.findViewById(R.id.item_LinearLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.Name.setText(bean.getKey());
        viewHolder.Value.setText(bean.getValue());
        // For example, Types 1 keeps key and value at the row's start but centered vertically, and
        // Types 2 also centers them horizontally; other values leave the container's gravity
        // untouched.
        if (Types == 1){
            viewHolder.item_LinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        }else if (Types == 2){
            viewHolder.item_LinearLayout.setGravity(Gravity.CENTER);
        }
        return convertView;
    }

}
