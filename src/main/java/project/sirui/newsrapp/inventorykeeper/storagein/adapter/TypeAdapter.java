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
import project.sirui.newsrapp.searchparts.bean.CheckBean;

/**
 * Account choice list of a bottom popup: one text row a CheckBean showing its name, in the
 * theme colour while the bean is selected. The host's item click reads the tapped bean (name,
 * account, subject) from its own list, which this adapter shares.
 */
public class TypeAdapter extends BaseAdapter {
    private List<CheckBean> list;
    private Context context;

    public TypeAdapter(List<CheckBean> list, Context context) {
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
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
        }
        CheckBean bean = list.get(position);
        textView.setText(bean.getName());
        textView.setTextColor(ContextCompat.getColor(context, bean.isSelect() ? R.color.colorTheme : R.color.colorText1));
        return textView;
    }
}
