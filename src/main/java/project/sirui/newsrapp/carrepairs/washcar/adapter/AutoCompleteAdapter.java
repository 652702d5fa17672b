/*
 * Feeds a plain array of strings into a dropdown list, one text row per entry, reusing row views
 * through a view holder kept in each row's tag.
 */
package project.sirui.newsrapp.carrepairs.washcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import project.sirui.newsrapp.R;

public class AutoCompleteAdapter extends BaseAdapter implements Filterable {
    private Context mContext;
    private String[] mData;

    public AutoCompleteAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Swaps the array reference without notifying, so the caller must refresh the list afterwards;
     * a null array makes getCount report 0 rows.
     */
    public void setData(String[] data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.length;
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? null : mData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; storing the holder in the tag
        // saves a findViewById on every later bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_auto_complete_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_content.setText(mData[position]);

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * Caches the single text view of a row so rebinding only sets text.
     */
    private class ViewHolder {
        TextView tv_content;

        private ViewHolder(View view) {
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
