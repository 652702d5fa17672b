/*
 * Binds AccountBean entries to plain text rows built in code, each showing getZTDescribe on a
 * white background, for a popup choice list.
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
import project.sirui.newsrapp.home.bean.AccountBean;

/**
 * Account-set (账套) choice list of the login screen: one text row an account showing its
 * description. The host's item click stores the tapped account's ZTName.
 */
public class LopPopAdapter extends BaseAdapter {
    /**
     * Shared with the caller and may be null; getCount then returns 0.
     */
    private List<AccountBean> list;
    private Context context;

    public LopPopAdapter(List<AccountBean> list, Context context) {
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
        // Reuses a view only when it is a TextView, which also rules out null; the padding and
        // colours set below stay on a reused row, so only the text is rebound.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            // 10dp in pixels, truncated; at density 3 that is 30 px.
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorText1));
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        // The text is set on every call because a reused row still shows an earlier account.
        textView.setText(list.get(position).getZTDescribe());
        return textView;
    }
}
