/*
 * Binds WareProperty entries to plain padded text rows built in code, one per property, showing
 * getName; each view is built once and only its text changes on reuse.
 */
package project.sirui.newsrapp.inventorykeeper.storagein.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.db.bean.WareProperty;

/**
 * Part property (配件性质: 完好, ...) choice list from the local database: one text row a property
 * showing its name. The host's item click writes the tapped name into its property field.
 */
public class WarePropertyAdapter extends BaseAdapter {
    /**
     * Held as given and may be null, which getCount treats as an empty list.
     */
    private List<WareProperty> list;
    private Context context;

    public WarePropertyAdapter(List<WareProperty> list, Context context) {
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
        // instanceof also fails on null, so a new TextView is made whenever no reusable one is
        // passed in; the style set below stays on reused rows.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            // 10dp in pixels, truncated; at density 2 that is 20 px.
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorText1));
        }
        textView.setText(list.get(position).getName());
        return textView;
    }
}
