/*
 * Shows car search results in a dropdown list, one line per Car joining customer name, log number
 * and type code. Filtering lives entirely in the Filter passed to setFilter; the adapter only
 * returns it from getFilter. The rows shown come from setData, and getData hands back that same
 * list reference.
 */
package project.sirui.newsrapp.carrepairs.washcar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.bean.Car;

public class CarSearchAdapter extends BaseAdapter implements Filterable {

    private Context mContext;
    private List<Car> mData;
    private Filter mFilter;

    public CarSearchAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * No notify call is made here, so the caller must refresh the view after replacing the list.
     */
    public void setData(List<Car> data) {
        this.mData = data;
    }

    public List<Car> getData() {
        return mData;
    }

    public void setFilter(Filter filter) {
        this.mFilter = filter;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_car_search, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Car data = mData.get(position);
        // A null entry leaves the recycled row's previous text untouched.
        if (data != null) {
            // Null fields become empty strings so the separator checks below can test for
            // emptiness.
            String customerName = data.getCustomerName() == null ? "" : data.getCustomerName();
            String logNo = data.getLogNo() == null ? "" : data.getLogNo();
            String typeCode = data.getTypeCode() == null ? "" : data.getTypeCode();
            // A "  —  " separator goes before the log number only when a name precedes it, and
            // before the type code only when the type code is non-empty and the name and log
            // number are not both empty. Traced: name C, log L, empty type gives "C  —  L"; empty
            // name, log L, type T gives "L  —  T"; name C, empty log, type T gives "C  —    —  T".
            holder.tv_content.setText(String.format(Locale.getDefault(), "%s%s%s", customerName,
                    TextUtils.isEmpty(customerName) ? logNo : "  —  " + logNo,
                    (TextUtils.isEmpty(customerName) && TextUtils.isEmpty(logNo))
                            || TextUtils.isEmpty(typeCode) ? typeCode : "  —  " + typeCode));
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Caches the row's single text view so rebinding only sets text.
     */
    private class ViewHolder {
        TextView tv_content;

        private ViewHolder(View view) {
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
