/*
 * Turns AddQrCodeBean.WareDetailBean entries into horizontal rows built in code, with the ware
 * name taking the free width and its formatted stock on the right. Each row keeps its two
 * TextViews in a ViewHolder in its tag, so a reused row is only rebound, not rebuilt.
 */
package project.sirui.newsrapp.inventorykeeper.storagein.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.AddQrCodeBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * Ware (货位) choice list shown after a scan found the part in several wares: each row shows the
 * ware and the stock held there. The host's item click takes the tapped ware.
 */
public class ScanWareAdapter extends BaseAdapter {
    /**
     * May be null; getCount then gives 0 and no row is built.
     */
    private List<AddQrCodeBean.WareDetailBean> list;
    private Context context;

    public ScanWareAdapter(List<AddQrCodeBean.WareDetailBean> list, Context context) {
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
        ViewHolder holder;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            // 10dp in pixels, truncated: at density 2.625 this is 26 px, not 26.25.
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            holder = new ViewHolder();
            holder.ware = new TextView(context);
            holder.qty = new TextView(context);
            holder.ware.setTextColor(ContextCompat.getColor(context, R.color.colorText1));
            holder.qty.setTextColor(ContextCompat.getColor(context, R.color.colorText1));
            // Zero width with weight 1 lets the ware name fill whatever the quantity leaves, so
            // the quantity always sits at the right end of the row.
            row.addView(holder.ware, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(holder.qty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            convertView = row;
            convertView.setTag(holder);
        } else {
            // Recycled rows come from the branch above, so the tag is always a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        AddQrCodeBean.WareDetailBean bean = list.get(position);
        holder.ware.setText(bean.getWare());
        // Both texts are set on every call, since a reused row still shows another ware.
        holder.qty.setText("库存：" + CommonUtils.keepTwoDecimal2(bean.getVqty()));
        return convertView;
    }

    static class ViewHolder {
        TextView ware;
        TextView qty;
    }
}
