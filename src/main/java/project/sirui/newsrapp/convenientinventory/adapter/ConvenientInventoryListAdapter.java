/*
 * Renders fast stock-take parts as list rows. The background comes from the highlighted part and
 * the isStocks state, and the status badge from isStocks and the sign of PIQty. Quantity and price
 * fields are masked by two menu rights read once when the adapter is created. The highlight is
 * held in mHighlightData and compared field by field in isSamePartByHighlight, so a caller must
 * set it and then refresh rows for the colour to change. Clicks on the row, the part code and four
 * action views are registered with the view holder on every bind.
 */
package project.sirui.newsrapp.convenientinventory.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;
import project.sirui.newsrapp.convenientinventory.bean.FastTakeStockPart;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;

public class ConvenientInventoryListAdapter extends BaseRecyclerViewAdapter<FastTakeStockPart> {

    private final int distance8 = DensityUtil.dp2px(8.0F);

    /**
     * Part whose rows get the highlight colour; while it is null, isSamePartByHighlight returns
     * false for every row.
     */
    private FastTakeStockPart mHighlightData;

    public void setHighlightData(FastTakeStockPart data) {
        mHighlightData = data;
    }

    public FastTakeStockPart getHighlightData() {
        return mHighlightData;
    }

    /**
     * A row matches only when partInno is equal by == and depot, ware and productNo are each equal
     * by CommonUtils.equals; the same part inno in another ware, for example, is not highlighted.
     */
    public boolean isSamePartByHighlight(FastTakeStockPart part) {
        if (mHighlightData == null) {
            return false;
        }
        return mHighlightData.getPartInno() == part.getPartInno()
                && CommonUtils.equals(mHighlightData.getDepot(), part.getDepot())
                && CommonUtils.equals(mHighlightData.getWare(), part.getWare())
                && CommonUtils.equals(mHighlightData.getProductNo(), part.getProductNo());
    }

    /**
     * Both rights are fetched once per adapter instance, so a later change in rights shows only in
     * a newly created adapter.
     */
    private boolean hasIprcPermission = RequestDictionaries.getInstance().getMenuRight("99901");
    private boolean hasCheckQtyPermission = RequestDictionaries.getInstance().getMenuRight("41233");

    public ConvenientInventoryListAdapter() {
        super(R.layout.item_convenient_inventory, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FastTakeStockPart item, int position) {
        LinearLayout ll_item = (LinearLayout) helper.bind(R.id.ll_item);
        TextView tv_part_code = (TextView) helper.bind(R.id.tv_part_code);
        TextView tv_stock = (TextView) helper.bind(R.id.tv_stock);
        TextView tv_new_stock = (TextView) helper.bind(R.id.tv_new_stock);
        TextView tv_brand = (TextView) helper.bind(R.id.tv_brand);
        TextView tv_factory = (TextView) helper.bind(R.id.tv_factory);
        TextView tv_part_name = (TextView) helper.bind(R.id.tv_part_name);
        TextView tv_partno_a = (TextView) helper.bind(R.id.tv_partno_a);
        TextView tv_product_no = (TextView) helper.bind(R.id.tv_product_no);
        TextView tv_qty = (TextView) helper.bind(R.id.tv_qty);
        TextView tv_v_qty = (TextView) helper.bind(R.id.tv_v_qty);
        TextView tv_iprc = (TextView) helper.bind(R.id.tv_iprc);
        TextView tv_niprc = (TextView) helper.bind(R.id.tv_niprc);
        TextView tv_pd_qty = (TextView) helper.bind(R.id.tv_pd_qty);
        TextView tv_pd_iprc = (TextView) helper.bind(R.id.tv_pd_iprc);
        TextView tv_no_date = (TextView) helper.bind(R.id.tv_no_date);
        LinearLayout ll_status = (LinearLayout) helper.bind(R.id.ll_status);
        TextView tv_status = (TextView) helper.bind(R.id.tv_status);
        TextView tv_status_number = (TextView) helper.bind(R.id.tv_status_number);
        TextView tv_move_in = (TextView) helper.bind(R.id.tv_move_in);
        TextView tv_move_out = (TextView) helper.bind(R.id.tv_move_out);
        TextView tv_print_label = (TextView) helper.bind(R.id.tv_print_label);
        TextView tv_sub_move = (TextView) helper.bind(R.id.tv_sub_move);

        // The background is set on every bind so a recycled row never keeps an earlier colour. The
        // highlight wins over grey: a highlighted part with isStocks 1 or 2 still gets
        // color_E0F2FF, and every other state stays white.
        int getBg = R.color.white;
        if (isSamePartByHighlight(item)) {
            getBg = R.color.color_E0F2FF;
        } else if (item.getIsStocks() == 1 || item.getIsStocks() == 2) {
            getBg = R.color.color_E1E4E6;
        }
        helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, getBg));

        // isStocks 1 shows a surplus, even or loss badge from PIQty, and 0 shows the pending
        // badge. isStocks 2 hides the badge and shows tv_stock instead, and any other value, for
        // example -1, hides both.
        if (item.getIsStocks() == 1) {
            // PIQty is a string parsed here only for its sign: "3" gives 盈 with 3, "0" gives 平
            // with no number, and "-2.5" gives 亏.
            double pQty = CommonUtils.stringTwoDouble(item.getPIQty());
            if (pQty > 0) {
                tv_status.setText("盈");
                tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_all_4_ff6486));
                tv_status_number.setVisibility(View.VISIBLE);
                tv_status_number.setText(item.getPIQty());
            } else if (pQty == 0) {
                tv_status.setText("平");
                tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_all_4_theme));
                tv_status_number.setVisibility(View.GONE);
            } else {
                tv_status.setText("亏");
                tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_all_4_05d8d7));
                tv_status_number.setVisibility(View.VISIBLE);
                // For a loss the number is shown through BigDecimal abs, so "-2.5" is displayed as
                // 2.5 without the minus sign.
                tv_status_number.setText(BigDecimalUtils.newBigDecimal(item.getPIQty()).abs().toString());
            }
            ll_status.setVisibility(View.VISIBLE);
            tv_stock.setVisibility(View.GONE);
        } else if (item.getIsStocks() == 0) {
            tv_status.setText("待");
            tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_all_4_aab2b7));
            ll_status.setVisibility(View.VISIBLE);
            tv_status_number.setVisibility(View.GONE);
            tv_stock.setVisibility(View.GONE);
        } else if (item.getIsStocks() == 2) {
            ll_status.setVisibility(View.GONE);
            tv_stock.setVisibility(View.VISIBLE);
        } else {
            ll_status.setVisibility(View.GONE);
            tv_stock.setVisibility(View.GONE);
        }
        // State 2 hides the move-out, print-label and sub-move actions; move-in stays visible in
        // every state.
        boolean noHandling = item.getIsStocks() == 2;
        tv_move_out.setVisibility(noHandling ? View.GONE : View.VISIBLE);
        tv_print_label.setVisibility(noHandling ? View.GONE : View.VISIBLE);
        tv_sub_move.setVisibility(noHandling ? View.GONE : View.VISIBLE);

        tv_part_code.setText(item.getPartNo());
        tv_new_stock.setVisibility(item.isStocksNew() ? View.VISIBLE : View.GONE);
        tv_brand.setText(item.getBrand());
        tv_factory.setText(item.getFactory());
        tv_part_name.setText(item.getNameC());
        tv_partno_a.setText(item.getPartNo_A());
        tv_product_no.setText(item.getProductNo());
        tv_no_date.setText(item.getInventoryDateRemark());

        // This block runs after the status block on purpose: without the quantity right it hides
        // tv_status_number even when the surplus or loss branch above made it visible.
        if (hasCheckQtyPermission) {
            tv_qty.setText(formatStr("账面：", item.getQty()));
            tv_v_qty.setText(formatStr("动态：", item.getVQty()));
        } else {
            tv_qty.setText(formatStr("账面：", "无权"));
            tv_v_qty.setText(formatStr("动态：", "无权"));
            tv_status_number.setVisibility(View.GONE);
        }

        // A showStatusStr of 0 shows -- in place of the counted quantity PDQty.
        tv_pd_qty.setText(formatStr("实盘：", item.getShowStatusStr() == 0 ? "--" : item.getPDQty()));

        // All three price views share the one price right, so they are shown or hidden together.
        tv_pd_iprc.setVisibility(hasIprcPermission ? View.VISIBLE : View.GONE);
        tv_iprc.setVisibility(hasIprcPermission ? View.VISIBLE : View.GONE);
        tv_niprc.setVisibility(hasIprcPermission ? View.VISIBLE : View.GONE);
        if (item.getIsStocks() == -1 || item.getIsStocks() == 2) {
            //未实盘或者不处理显示--
            tv_pd_iprc.setText(formatStr("调整进价：", "--"));
        } else {
            // Only the value part gets the textcolor colour; the label stays in the default style
            // of formatStr.
            tv_pd_iprc.setText(formatStr("调整进价：", item.getPDIprc(), R.color.textcolor));
        }
        tv_iprc.setText(formatStr("含税进价：", item.getIprc(), R.color.textcolor));
        tv_niprc.setText(formatStr("除税进价：", item.getNIprc(), R.color.textcolor));

        // Six views are registered for click forwarding on each bind, so handlers can tell a row
        // tap from taps on the part code or the move and print actions.
        helper.addOnClickListener(ll_item)
                .addOnClickListener(tv_part_code)
                .addOnClickListener(tv_move_in)
                .addOnClickListener(tv_move_out)
                .addOnClickListener(tv_sub_move)
                .addOnClickListener(tv_print_label);
    }

    /**
     * The two overloads differ only in the setForegroundColorRes call chained after append(data);
     * this one leaves the colour untouched.
     */
    private CharSequence formatStr(String key, String data) {
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder(key)
                .append(data);
        return builder.create();
    }

    private CharSequence formatStr(String key, String data, int colorId) {
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder(key)
                .append(data)
                .setForegroundColorRes(colorId);
        return builder.create();
    }
}
