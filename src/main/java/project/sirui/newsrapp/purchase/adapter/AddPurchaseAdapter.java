/*
 * Binds the line items of a purchase order into swipeable list rows and forwards taps on those
 * rows to a Callback supplied by the host. Each line item is an EditPurchaseOrderBean.DetailBean.
 * getView inflates a row once and caches its child views in a ViewHolder stored as the row's tag.
 * On every bind it rewrites the row's text, visibility and click listeners from the DetailBean at
 * that position. The adapter keeps the caller's list by reference, so changes the host makes to
 * that list in its callback handlers appear when the adapter's notifyDataSetChanged calls redraw.
 * setType does not trigger a redraw, so rows already on screen keep their old mode until they are
 * bound again.
 */
package project.sirui.newsrapp.purchase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.purchase.bean.EditPurchaseOrderBean;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class AddPurchaseAdapter extends BaseAdapter {
    private List<EditPurchaseOrderBean.DetailBean> list;
    private LayoutInflater mInflater;

    public void setType(boolean type) {
        this.type = type;
    }

    /**
     * When true, rows are read-only: the delete and print layouts are hidden and getView attaches
     * no click listeners.
     */
    private boolean type = false;
    private Callback mCallback;

    /**
     * Row events sent to the host. Each event carries the position from the row's last bind, so it
     * indexes the same list this adapter reads.
     */
    public interface Callback {
        void deleteClick(int position);
        void totalClick(int position, EditPurchaseOrderBean.DetailBean detailBean);
        void printButton(int position);
        void partCodeClick(int position);
    }


    /**
     * Stores the list reference itself, so later edits the caller makes to it show on the next
     * notifyDataSetChanged. The Context is used only to obtain the LayoutInflater.
     */
    public AddPurchaseAdapter(Context context, List<EditPurchaseOrderBean.DetailBean> list, Callback callback) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
        mCallback = callback;
    }

    private void deleteClick(int position) {
        mCallback.deleteClick(position);
    }

    private void partCodeClick(int position) {
        mCallback.partCodeClick(position);
    }

    private void totalClick(int position, EditPurchaseOrderBean.DetailBean detailBean){
        mCallback.totalClick(position, detailBean);
    }

    public void printButton(int position) {
        mCallback.printButton(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView already carries its ViewHolder as its tag, so findViewById runs
        // only once per inflated row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.bjcgdlist_item, parent, false);
            holder = new ViewHolder();
            holder.swipeMenuLayout = convertView.findViewById(R.id.swipe);
            holder.partCode = convertView.findViewById(R.id.bjcgpeijianbianma);
            holder.name = convertView.findViewById(R.id.bjcgname);
            holder.packaging = convertView.findViewById(R.id.bjcgbaozhuang);
            holder.number = convertView.findViewById(R.id.bjcgshuliang);
            holder.price = convertView.findViewById(R.id.bjcgjiage);
            holder.depot = convertView.findViewById(R.id.bjcgdepot);
            holder.carType = convertView.findViewById(R.id.bjcgchexing);
            holder.productPlace = convertView.findViewById(R.id.bjcgchandi);
            holder.brand = convertView.findViewById(R.id.bjcgpinpai);
            holder.itemPrintButton = convertView.findViewById(R.id.itemprintbutton);
            holder.layoutClick = convertView.findViewById(R.id.zongdianjipop);
            holder.btnDelete = convertView.findViewById(R.id.btnDelete);
            holder.btnDeleteLayout = convertView.findViewById(R.id.btnDelete_layout);
            holder.itemprintbuttonLayout = convertView.findViewById(R.id.itemprintbutton_layout);
            holder.detail_model_product_title = convertView.findViewById(R.id.detail_model_product_title);
            holder.detail_model_product = convertView.findViewById(R.id.detail_model_product);
            holder.detail_model_ware = convertView.findViewById(R.id.detail_model_ware);
            holder.fukucun = convertView.findViewById(R.id.fukucun);
            holder.fukucunneirong = convertView.findViewById(R.id.fukucunneirong);
            holder.tv_model = convertView.findViewById(R.id.tv_model);
            holder.tv_partno_a = convertView.findViewById(R.id.tv_partno_a);
            holder.tv_remark = convertView.findViewById(R.id.tv_remark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field below is rewritten on each bind because a recycled row still shows the
        // values of the item it displayed before.
        final EditPurchaseOrderBean.DetailBean detailBean = list.get(position);
        // These four views are hidden on every bind, and this adapter never shows them.
        holder.detail_model_product_title.setVisibility(View.GONE);
        holder.detail_model_product.setVisibility(View.GONE);
        holder.fukucun.setVisibility(View.GONE);
        holder.fukucunneirong.setVisibility(View.GONE);
        holder.partCode.setText(detailBean.getPartNo());
        holder.name.setText(detailBean.getNameC());
        // The price label is a currency sign followed by Iprc, and the quantity label is "x"
        // followed by TrueQty. Both numbers are formatted by CommonUtils.keepTwoDecimal2.
        holder.price.setText("￥" + CommonUtils.keepTwoDecimal2(detailBean.getIprc()));
        holder.number.setText("x" + CommonUtils.keepTwoDecimal2(detailBean.getTrueQty()));
        holder.detail_model_ware.setText(detailBean.getWare());//仓位
        holder.tv_partno_a.setText(detailBean.getPartNo_A());//替用件号
        holder.tv_model.setText(detailBean.getModel());//适用车型

        // Only an empty string hides the packaging view. A null value fails the equals check, so
        // the view stays visible and null is passed to setText.
        if ("".equals(detailBean.getSWareProperty())) {
            holder.packaging.setVisibility(View.GONE);
        } else {
            holder.packaging.setVisibility(View.VISIBLE);
            holder.packaging.setText(detailBean.getSWareProperty());
        }
        // Concatenating with "" turns a null depot or car type into the text "null" rather than an
        // empty view.
        holder.depot.setText(detailBean.getDepot() + "");
        holder.carType.setText(detailBean.getSType() + "");
        holder.tv_remark.setText(detailBean.getDetailRemarks());//备注
        // As with packaging, only an empty factory or brand hides its view. A null value stays
        // visible and, through the + "" concatenation, reads "null".
        if ("".equals(detailBean.getFactory())) {
            holder.productPlace.setVisibility(View.GONE);
        } else {
            holder.productPlace.setVisibility(View.VISIBLE);
            holder.productPlace.setText(detailBean.getFactory() + "");
        }
        if ("".equals(detailBean.getBrand())) {
            holder.brand.setVisibility(View.GONE);
        } else {
            holder.brand.setVisibility(View.VISIBLE);
            holder.brand.setText(detailBean.getBrand() + "");
        }
        if (type) {
            holder.btnDeleteLayout.setVisibility(View.GONE);
            holder.itemprintbuttonLayout.setVisibility(View.GONE);
        }
        // Listeners are reattached on each bind so the captured position and detailBean match the
        // row's current item, not the item a recycled view showed before.
        if (!type) {
            final ViewHolder finalHolder = holder;
            // The swipe menu is closed before the callback so a recycled row is not left open.
            // notifyDataSetChanged then redraws from the list that the host's handler may have
            // changed.
            holder.btnDelete.setOnClickListener(v -> {
                finalHolder.swipeMenuLayout.quickClose();
                deleteClick(position);
                notifyDataSetChanged();
            });
            holder.itemPrintButton.setOnClickListener(v -> {
                finalHolder.swipeMenuLayout.quickClose();
                printButton(position);
                notifyDataSetChanged();
            });
            // A tap on the row's main area passes the bound DetailBean along with its position; a
            // tap on the part code passes only the position.
            holder.layoutClick.setOnClickListener(v -> totalClick(position, detailBean));
            holder.partCode.setOnClickListener(v -> partCodeClick(position));
        }
        return convertView;
    }

    /**
     * Caches the child views of one inflated row and lives as that row's tag, so rebinding skips
     * the view lookups.
     */
    private static class ViewHolder {
        TextView detail_model_product_title;//品牌标题
        TextView detail_model_product;//品牌名称
        TextView detail_model_ware;//仓位
        TextView partCode;
        TextView name;
        TextView packaging;
        TextView number;
        TextView price;
        TextView carType;
        TextView brand;
        TextView depot;
        TextView productPlace;
        SwipeMenuLayout swipeMenuLayout;
        Button itemPrintButton;
        Button btnDelete;
        LinearLayout layoutClick;
        LinearLayout btnDeleteLayout;
        LinearLayout itemprintbuttonLayout;
        TextView fukucun;
        TextView fukucunneirong;
        TextView tv_model;//适用车型
        TextView tv_partno_a;//替用件号
        TextView tv_remark;//备注
    }
}
