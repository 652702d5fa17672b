/*
 * Binds a list of DictionariesDepotBean.DataBean to centred text rows, one per depot, built in
 * code without a layout file; only the text changes when a row is reused.
 */
package project.sirui.newsrapp.inventorykeeper.storagein.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesDepotBean;

/**
 * Depot (仓库) choice list of the bottom popup: one text row a depot showing its name. The host's
 * item click writes the tapped depot's name into its depot field.
 */
public class DepotAdapter extends BaseAdapter {
    /**
     * May be null; getCount then returns 0, so no row is ever asked for.
     */
    private List<DictionariesDepotBean.DataBean> list;
    private Context context;

    public DepotAdapter(List<DictionariesDepotBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // The instanceof test also fails on null and reuses only a TextView; padding, centring and
        // colour are set only when a new view is made, and they carry over on reuse.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            // 10dp in pixels, truncated; at density 1.5 that is 15 px.
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorText1));
        }
        textView.setText(list.get(position).getDepotX());
        return textView;
    }
}
