/*
 * Feeds a ListView with one row per BranchKCBean: a horizontal row built in code, with the
 * branch's corpName on the left taking the spare width and its formatted stock on the right. Each
 * row is built once and reused through a ViewHolder kept in the view's tag, so getView only
 * rebinds the two texts.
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
import project.sirui.newsrapp.partsdetail.bean.BranchKCBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * Branch stock (分店库存) list of the part detail: each row shows a branch and the part's stock
 * there. It holds the fragment's list itself, so a refill shows after notifyDataSetChanged.
 */
public class BranchAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports 0, so getItem and getView are never reached for it.
     */
    private List<BranchKCBean> list;
    private Context context;

    public BranchAdapter(Context context, List<BranchKCBean> list) {
        this.context = context;
        this.list = list;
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
            // 12dp turned into pixels and truncated by the int cast; for example, density 2.75
            // gives 33 px.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            holder = new ViewHolder();
            holder.corpName = new TextView(context);
            holder.qty = new TextView(context);
            holder.corpName.setTextColor(ContextCompat.getColor(context, R.color.colorText1));
            holder.qty.setTextColor(ContextCompat.getColor(context, R.color.colorText1));
            // Width 0 with weight 1 lets the name take all the width the quantity does not need,
            // which keeps the quantity at the right end.
            row.addView(holder.corpName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(holder.qty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            convertView = row;
            convertView.setTag(holder);
        } else {
            // A recycled row was built by the branch above, so its tag holds a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        BranchKCBean bean = list.get(position);
        holder.corpName.setText(bean.getCorpName());
        // Both texts are set on every call, because a reused row still shows the values of an
        // earlier position.
        holder.qty.setText("库存：" + CommonUtils.keepTwoDecimal2(bean.getVQty()));
        return convertView;
    }

    static class ViewHolder {
        TextView corpName;
        TextView qty;
    }
}
