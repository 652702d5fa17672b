/*
 * Feeds a list widget with parts rows, one row per PartsMoveStoreHouseResponseBean in a list the
 * caller supplies through setList. getView reuses a row view when it is given one; otherwise it
 * inflates layout_part_list and attaches a ViewHolder whose TextViews ButterKnife binds. It then
 * fills those views from the bean at that position. A tap on the part number is forwarded to the
 * listener set with setOnItemChildClickListener. setList only stores the caller's list reference;
 * nothing shown here notifies the widget that the data changed.
 */
package project.sirui.newsrapp.searchparts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.searchparts.bean.PartsMoveStoreHouseResponseBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;

public class PartsListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Rows shown, in order. It stays null until setList is called, and the count is zero while it
     * is null.
     */
    private List<PartsMoveStoreHouseResponseBean> list;
    private OnItemChildClickListener onItemChildClickListener;

    public PartsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns zero for both a null and an empty list, otherwise the list size.
     */
    @Override
    public int getCount() {
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (list != null && list.size() > 0) {
            return list.get(position);
        }
        return null;
    }

    /**
     * Uses the position itself as the id, so ids are not stable if the list order changes.
     */
    @Override
    public long getItemId(int position) {
        if (list != null && list.size() > 0) {
            return position;
        }
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A recycled row already carries its holder as its tag, set below when the row was first
        // inflated, so its views are not looked up again.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // The row is inflated with a null parent, so the layout parameters on the XML root are
            // not resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_part_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        if (position > list.size() || list.size() == 0) {
            return convertView;
        }

        PartsMoveStoreHouseResponseBean bean = list.get(position);

        // Price, exchange and prompt are hidden on every bind, and the image marker follows
        // isBImage. Each is reset because a recycled row may still show state from another bean.
        holder.tv_price.setVisibility(View.GONE);
        holder.tv_b_exchange.setVisibility(View.GONE);
        holder.tv_b_prompt.setVisibility(View.GONE);
        holder.tv_b_image.setVisibility(bean.isBImage() ? View.VISIBLE : View.GONE);
        // A null or empty property shows a fixed default label instead of a blank.
        holder.tv_property.setText(TextUtils.isEmpty(bean.getSWareProperty()) ? "完好" : bean.getSWareProperty());  // 完好
        holder.tv_partno_a.setText(bean.getPartNo_A());
        holder.tv_model.setText(bean.getModel());
        holder.tv_part_no.setText(bean.getPartNo());
        holder.tv_part_name.setText(bean.getNameC());
        holder.tv_brand.setText(bean.getBrand());
        holder.tv_factory.setText(bean.getFactory());
        // Depot, ware and batch number go through formatStr, which keeps the label and appends the
        // value with a colour resource. The four counts below use plain formatted strings instead.
        holder.tv_depot.setText(formatStr("仓库：", bean.getDepot()));
        holder.tv_ware.setText(formatStr("货位：", bean.getWare()));
        holder.tv_stype.setText(bean.getStype());
        // Each count is put into its label with %s after passing through a CommonUtils helper. The
        // actual and dynamic counts use keepTwoDecimal2; the in-transit and ordered counts use
        // keepStringTwoDecimal.
        holder.tv_qty.setText(String.format(Locale.getDefault(), "实际数：%s", CommonUtils.keepTwoDecimal2(bean.getQty())));
        holder.tv_v_qty.setText(String.format(Locale.getDefault(), "动态数：%s", CommonUtils.keepTwoDecimal2(bean.getVQty())));
        holder.tv_in_way_qty.setText(String.format(Locale.getDefault(), "采购在途：%s", CommonUtils.keepStringTwoDecimal(bean.getInWayQty())));
        holder.tv_order_qty.setText(String.format(Locale.getDefault(), "在订：%s", CommonUtils.keepStringTwoDecimal(bean.getOrderQty())));
        holder.tv_product_no.setText(formatStr("批次号：", bean.getInputNo()));

        // Each bind replaces the previous listener, so a recycled row reports the position it
        // currently shows. The listener field is read at click time, so setting it after rows
        // exist still takes effect.
        holder.tv_part_no.setOnClickListener(v -> {
            if (null != onItemChildClickListener) {
                onItemChildClickListener.onItemChildClick(PartsListAdapter.this, holder.tv_part_no, position);
            }
        });

        return convertView;
    }

    /**
     * Callback for a tap on a view inside a row. It receives this adapter, the tapped view and the
     * row position.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(PartsListAdapter adapter, View view, int position);
    }

    public void setList(List<PartsMoveStoreHouseResponseBean> list) {
        this.list = list;
    }

    public List<PartsMoveStoreHouseResponseBean> getList() {
        return list;
    }

    /**
     * Holds a row's TextViews so a reused row does not look them up again. The constructor binds
     * every annotated field against the inflated row view.
     */
    static class ViewHolder {
        @BindView(R.id.tv_part_no)
        TextView tv_part_no;
        @BindView(R.id.tv_b_exchange)
        TextView tv_b_exchange;
        @BindView(R.id.tv_b_prompt)
        TextView tv_b_prompt;
        @BindView(R.id.tv_b_image)
        TextView tv_b_image;
        @BindView(R.id.tv_property)
        TextView tv_property;
        @BindView(R.id.tv_part_name)
        TextView tv_part_name;
        @BindView(R.id.tv_brand)
        TextView tv_brand;
        @BindView(R.id.tv_factory)
        TextView tv_factory;
        @BindView(R.id.tv_partno_a)
        TextView tv_partno_a;
        @BindView(R.id.tv_model)
        TextView tv_model;
        @BindView(R.id.tv_stype)
        TextView tv_stype;
        @BindView(R.id.tv_depot)
        TextView tv_depot;
        @BindView(R.id.tv_product_no)   // 批次号
        TextView tv_product_no;
        @BindView(R.id.tv_ware)
        TextView tv_ware;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_qty)
        TextView tv_qty;
        @BindView(R.id.tv_v_qty)
        TextView tv_v_qty;
        @BindView(R.id.tv_in_way_qty)
        TextView tv_in_way_qty;
        @BindView(R.id.tv_order_qty)
        TextView tv_order_qty;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds styled text from a label and a value through SpannableStringUtils, applying the
     * colorText1 colour resource through the builder chain.
     */
    private CharSequence formatStr(String left, String right) {
        return SpannableStringUtils.getBuilder(left)
                .append(right)
                .setForegroundColorRes(R.color.colorText1)
                .create();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

}
