/*
 * Backs a RecyclerView that shows stock-count wares as a two-level list: each ware is a header
 * row, and only the ware at expandPosition also lists its parts as child rows under it, followed
 * by at most one footer row. getItemStatus turns a flat adapter position into a view type plus
 * group and child indexes. getItemCount, getItemViewType and both bind methods all rely on it, so
 * they must see the same mData and expandPosition. Clicks on rows and buttons go to
 * OnItemChildClickListener with group and child indexes. Menu rights read once at construction,
 * together with mFromKey, decide which quantity, price and action views a part row shows.
 */
package project.sirui.newsrapp.inventorykeeper.inventory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;
import project.sirui.newsrapp.carrepairs.washcar.bean.ItemStatus;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.inventorykeeper.inventory.AddInventory2Activity;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.TakeStockInfo;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;

public class AddInventoryAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private OnItemChildClickListener onItemChildClickListener;
    /**
     * Single container for all footer views, created lazily by addFooterView; it becomes one row
     * after the data rows once it has at least one child.
     */
    private LinearLayout mFooterLayout = null;

    /**
     * Taken from the parent in onCreateViewHolder and then used by the bind methods to resolve
     * colors and drawables.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Mode flag checked against 0 and 1: it picks which menu right gates the book quantity, and 1
     * switches part rows to show period quantities instead of price adjustment.
     */
    private final int mFromKey;

    private final boolean hasIprcPermission;
    private final boolean hasUpdateIprcPermission;
    private boolean hasCheckQtyPermission;

    private List<TakeStockInfo.Ware> mData;

    /**
     * 展开
     */
    private int expandPosition = 0;
    /**
     * 8dp converted to pixels, used as the bottom gap under collapsed headers and under the last
     * part of the open group.
     */
    private final int distance8;

    private TakeStockInfo mStock;
    /**
     * Part the user last located; rows matching it by inno, depot, ware and product number get the
     * highlight background.
     */
    private TakeStockInfo.Ware.Part mHighlightData;

    public AddInventoryAdapter(int fromKey) {
        mData = new ArrayList<>();
        distance8 = DensityUtil.dp2px(8);
        mFromKey = fromKey;
        // Rights are read once here, so a change to menu rights while the adapter lives has no
        // effect on rows.
        hasIprcPermission = RequestDictionaries.getInstance().getMenuRight("99901");
        hasUpdateIprcPermission = RequestDictionaries.getInstance().getMenuRight("41218");
        hasCheckQtyPermission = false;
        // hasCheckQtyPermission stays false for any mFromKey other than 0 or 1, so book quantity
        // then always shows as no right.
        if (mFromKey == 0) {
            hasCheckQtyPermission = RequestDictionaries.getInstance().getMenuRight("41233");
        } else if (mFromKey == 1) {
            hasCheckQtyPermission = RequestDictionaries.getInstance().getMenuRight("41833");
        }
    }

    public void setData(List<TakeStockInfo.Ware> data) {
        // A null list becomes an empty one, so the position math never sees null; no notify is
        // sent, so the caller refreshes the view.
        mData = data == null ? new ArrayList<TakeStockInfo.Ware>() : data;
    }

    public List<TakeStockInfo.Ware> getData() {
        return mData;
    }

    public void setStock(TakeStockInfo stock) {
        this.mStock = stock;
    }

    public int getExpandPosition() {
        return expandPosition;
    }

    public void setExpandPosition(int expandPosition) {
        this.expandPosition = expandPosition;
    }

    public TakeStockInfo.Ware.Part getHighlightData() {
        return mHighlightData;
    }

    public void setHighlightData(TakeStockInfo.Ware.Part highlightData) {
        this.mHighlightData = highlightData;
    }

    public boolean isSamePartByHighlight(TakeStockInfo.Ware.Part part) {
        // With no highlight set, no row is highlighted; part itself must not be null because its
        // getters are called unguarded.
        if (mHighlightData == null) {
            return false;
        }
        return mHighlightData.getPartInno() == part.getPartInno()
                && CommonUtils.equals(mHighlightData.getDepot(), part.getDepot())
                && CommonUtils.equals(mHighlightData.getWare(), part.getWare())
                && CommonUtils.equals(mHighlightData.getProductNo(), part.getProductNo());
    }

    public boolean isHasOtherAgenter() {
        // Before setStock is called there is no stock to check, so the answer is false; otherwise
        // the activity's static check decides from the operator and agent list.
        if (mStock == null) {
            return false;
        }
        return AddInventory2Activity.isHasOtherAgenter(mStock.getOperator(), mStock.getsAgenters());
    }

    /**
     * 获取position位置的item的数据项
     */
    private ItemStatus getItemStatus(int position) {
        // Walks the groups while tc counts rows seen so far: one header per group plus the part
        // count of the open group. Example with ware A (3 parts, open) and ware B: position 0 is
        // A's header, tc then becomes 4; position 2 finds tc 4 > 2 at B, so it is child 2-(4-3)=1
        // of A; position 4 equals tc and is B's header; position 5 is past tc and becomes the
        // footer.
        ItemStatus status = new ItemStatus();
        // pI  父项下标
        //gc 分组内item的数量
        //tc 总数量

        int gc;
        int pI;
        int tc = 0;
        gc = 0;
        for (pI = 0; pI < mData.size(); pI++) {
            //首部数量
            if (tc == position) {   //list的headerView
                status.setViewType(0);
                status.setGroupItemPosition(pI);
                return status;
            }

            // Overshooting position means it fell among the previous group's parts; only the open
            // group adds rows, so that previous group is the expanded one.
            if (tc > position) {
                status.setViewType(1);
                status.setGroupItemPosition(pI - 1);
                status.setSubItemPosition(position - (tc - mData.get(pI - 1).getPartList().size()));
                return status;
            }

            // Counts the current header before adding the open group's parts, so child rows follow
            // their own header.
            tc++;

            // 展开item的数量
            if (pI == expandPosition) {
                gc = mData.get(pI).getPartList().size();
                tc += gc;
            }
        }

        if (mData.size() != 0) { //已经添加了子数据
            // Children of the last group are never followed by another header, so the loop never
            // overshoots for them; this branch catches them. Example: A, B(2 parts, open),
            // position 3 ends with tc 4, giving child 3-(4-2)=1 of B.
            if (position < tc && pI >= mData.size()) {
                status.setViewType(1);
                status.setGroupItemPosition(pI - 1);
                status.setSubItemPosition(position - (tc - mData.get(pI - 1).getPartList().size()));
                return status;
            }
        }

        //总数量 = 展开后总长度
        if (position >= tc) {
            //末尾数量
            status.setViewType(5);
            // After a full loop pI equals the group count, so the footer's group index is 0.
            status.setGroupItemPosition(pI - mData.size());
            return status;
        }

        return status;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemStatus(position).getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 0, 1 and 5 yields null; getItemStatus only produces these three.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case 0:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_add_inventory_1, parent, false));
            case 1:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_add_inventory_2, parent, false));
            case 5:
                // The footer holder wraps the shared mFooterLayout, so every footer row is that
                // same view.
                return new BaseViewHolder(mFooterLayout);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // The footer type 5 needs no binding because its views are managed through addFooterView.
        switch (itemViewType) {
            case 0:
                groupTop(holder, position);
                break;
            case 1:
                sub(holder, position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        int groupCount = 0;
        for (int i = 0; i < mData.size(); i++) {
            groupCount++;
            // Unlike getItemStatus, a null part list is skipped here and counts no child rows.
            if (i == expandPosition && mData.get(i).getPartList() != null) {
                groupCount += mData.get(i).getPartList().size();
            }
        }

        // Adds one footer row only when the footer container has children.
        return groupCount + getFooterLayoutCount();
    }

    /**
     * 组头
     */
    private void groupTop(BaseViewHolder holder, int position) {
        LinearLayout llGroup = holder.bind(R.id.ll_group);
        TextView tvName = holder.bind(R.id.tv_name);
        TextView tvStatus = holder.bind(R.id.tv_status);
        ImageView ivExpand = holder.bind(R.id.iv_expand);

        ItemStatus itemStatus = getItemStatus(position);
        int groupPosition = itemStatus.getGroupItemPosition();

        TakeStockInfo.Ware group = mData.get(groupPosition);

        //如果是展开状态箭头图标向上,反之
        if (groupPosition == expandPosition) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMargins(0, 0, 0, 0);
            ivExpand.setImageResource(R.drawable.ic_arrow_top);
        } else {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMargins(0, 0, 0, distance8);
            ivExpand.setImageResource(R.drawable.ic_arrow_bottom);
        }

        tvName.setText(group.getWare());
        // Submit status 0 and 1 get labelled text; any other value clears the text but keeps
        // whatever color the recycled view last had.
        if (group.getiSubmitStatus() == 0) {
            tvStatus.setText("未盘");
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.textcolor));
        } else if (group.getiSubmitStatus() == 1) {
            tvStatus.setText("已盘");
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorStartGradient));
        } else {
            tvStatus.setText("");
        }

        // Headers report child index -1 through the two-argument overload.
        addOnClickListener(llGroup, groupPosition);
    }

    private void sub(BaseViewHolder holder, int position) {
        LinearLayout llSubItem = holder.bind(R.id.ll_sub_item);
        TextView tvPartCode = holder.bind(R.id.tv_part_code);
        TextView tvStock = holder.bind(R.id.tv_stock);
        TextView tvNewStock = holder.bind(R.id.tv_new_stock);
        TextView tvBrand = holder.bind(R.id.tv_brand);
        TextView tvFactory = holder.bind(R.id.tv_factory);
        TextView tvPartName = holder.bind(R.id.tv_part_name);
        TextView tvPartNoA = holder.bind(R.id.tv_partno_a);
        TextView tvProductNo = holder.bind(R.id.tv_product_no);

        LinearLayout llSubStatus = holder.bind(R.id.ll_sub_status);
        TextView tvSubStatus = holder.bind(R.id.tv_sub_status);
        TextView tvStatusNumber = holder.bind(R.id.tv_status_number);
        TextView tvQty = holder.bind(R.id.tv_qty);
        TextView tvMyQty = holder.bind(R.id.tv_my_qty);
        TextView tvHisQty = holder.bind(R.id.tv_his_qty);
        TextView tvPdIprc = holder.bind(R.id.tv_pd_iprc);

        TextView tvMoveIn = holder.bind(R.id.tv_move_in);
        TextView tvMoveOut = holder.bind(R.id.tv_move_out);
        TextView tvPrintLabel = holder.bind(R.id.tv_print_label);
        TextView tvSubMove = holder.bind(R.id.tv_sub_move);
        TextView tvSubRemove = holder.bind(R.id.tv_sub_remove);
        TextView tvAdjustIprc = holder.bind(R.id.tv_adjust_iprc);

        LinearLayout llDayQty = holder.bind(R.id.ll_day_qty);
        TextView tvIniQty = holder.bind(R.id.tv_ini_qty);
        TextView tvIQty = holder.bind(R.id.tv_i_qty);
        TextView tvOQty = holder.bind(R.id.tv_o_qty);
        TextView tvEndQty = holder.bind(R.id.tv_end_qty);

        ItemStatus itemStatus = getItemStatus(position);
        int groupPosition = itemStatus.getGroupItemPosition();
        int subPosition = itemStatus.getSubItemPosition();

        List<TakeStockInfo.Ware.Part> partList = mData.get(groupPosition).getPartList();
        TakeStockInfo.Ware.Part part = partList.get(subPosition);

        //最后一个子项底部留间距
        if (subPosition == mData.get(groupPosition).getPartList().size() - 1) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMargins(0, 0, 0, distance8);
        } else {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        //高亮显示
        int backgroundRes;
        // Highlight wins over the counted states, so a highlighted part that is already counted
        // still shows the highlight color.
        if (isSamePartByHighlight(part)) {
            backgroundRes = R.color.color_E0F2FF;
        } else if (part.getIsStocks() == 1 || part.getIsStocks() == 2) {
            backgroundRes = R.color.color_E1E4E6;
        } else {
            backgroundRes = R.color.white;
        }
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, backgroundRes));

        //显示盘点结果
        if (part.getIsStocks() == 1) {
            // PIQty is parsed as a double to pick gain, even or loss; for a loss the number is
            // shown without its sign using BigDecimal, so "-3" displays as 3.
            double partQty = CommonUtils.stringTwoDouble(part.getPIQty());
            if (partQty > 0) {
                tvSubStatus.setText("盈");
                tvSubStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_all_4_ff6486));
                tvStatusNumber.setVisibility(View.VISIBLE);
                tvStatusNumber.setText(part.getPIQty());
            } else if (partQty == 0) {
                tvSubStatus.setText("平");
                tvSubStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_all_4_theme));
                tvStatusNumber.setVisibility(View.GONE);
            } else {
                tvSubStatus.setText("亏");
                tvSubStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_all_4_05d8d7));
                tvStatusNumber.setVisibility(View.VISIBLE);
                tvStatusNumber.setText(BigDecimalUtils.newBigDecimal(part.getPIQty()).abs().toString());
            }
            llSubStatus.setVisibility(View.VISIBLE);
            tvStock.setVisibility(View.GONE);
        } else if (part.getIsStocks() == 0) {
            tvSubStatus.setText("待");
            tvSubStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_all_4_aab2b7));
            llSubStatus.setVisibility(View.VISIBLE);
            tvStatusNumber.setVisibility(View.GONE);
            tvStock.setVisibility(View.GONE);
        } else if (part.getIsStocks() == 2) {
            llSubStatus.setVisibility(View.GONE);
            tvStock.setVisibility(View.VISIBLE);
        } else {
            llSubStatus.setVisibility(View.GONE);
            tvStock.setVisibility(View.GONE);
        }

        // A part in state 2 loses move-out, print, move and remove; remove is also hidden for
        // state -1, while move-in stays visible in every state.
        boolean isStockSuccess = part.getIsStocks() == 2;

        tvMoveOut.setVisibility(isStockSuccess ? View.GONE : View.VISIBLE);
        tvPrintLabel.setVisibility(isStockSuccess ? View.GONE : View.VISIBLE);
        tvSubRemove.setVisibility(!isStockSuccess && part.getIsStocks() != -1 ? View.VISIBLE : View.GONE);
        tvSubMove.setVisibility(isStockSuccess ? View.GONE : View.VISIBLE);
        if (mFromKey == 1) {
            llDayQty.setVisibility(View.VISIBLE);
            tvAdjustIprc.setVisibility(View.GONE);
            // INVISIBLE, not GONE, keeps the price slot's space in this mode.
            tvPdIprc.setVisibility(View.INVISIBLE);
        } else {
            llDayQty.setVisibility(View.GONE);
            // The adjust-price action needs both price rights and a part not in state 2; viewing
            // the adjusted price needs only the first right.
            tvAdjustIprc.setVisibility(!isStockSuccess && hasIprcPermission && hasUpdateIprcPermission ? View.VISIBLE : View.GONE);
            tvPdIprc.setVisibility(hasIprcPermission ? View.VISIBLE : View.GONE);
        }

        tvPartCode.setText(part.getPartNo());
        tvNewStock.setVisibility(part.isStocksNew() ? View.VISIBLE : View.GONE);
        tvBrand.setText(part.getBrand());
        tvFactory.setText(part.getFactory());
        tvPartName.setText(part.getNameC());
        tvPartNoA.setText(part.getPartNo_A());
        tvProductNo.setText(part.getProductNo());
        tvIniQty.setText(formatStr("期初：", part.getIniQty()));
        tvIQty.setText(formatStr("本期入：", part.getIQty()));
        tvOQty.setText(formatStr("本期出：", part.getOQty()));
        tvEndQty.setText(formatStr("期末：", part.getEndQty()));

        // showStatusStr 0 hides both counts; 1 hides only the own count and 2 only the other
        // count, each shown as "--".
        tvMyQty.setText(formatStr("自盘：", part.getShowStatusStr() == 0 || part.getShowStatusStr() == 1 ? "--" : part.getMyQty()));
        tvHisQty.setText(formatStr("他盘：", part.getShowStatusStr() == 0 || part.getShowStatusStr() == 2 ? "--" : part.getHisQty()));
        tvPdIprc.setText(formatStr("调整进价：", part.getPDIprc(), R.color.textcolor));
        if (hasCheckQtyPermission) {
            tvQty.setText(formatStr("账面：", part.getQty()));
        } else {
            // Runs after the result block, so without the right the gain or loss number is hidden
            // even where that block made it visible.
            tvQty.setText(formatStr("账面：", "无权"));
            tvStatusNumber.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind and capture the indexes from this bind, so clicks
        // always report the row's current position.
        addOnClickListener(llSubItem, groupPosition, subPosition)
                .addOnClickListener(tvPartCode, groupPosition, subPosition)
                .addOnClickListener(tvMoveIn, groupPosition, subPosition)
                .addOnClickListener(tvMoveOut, groupPosition, subPosition)
                .addOnClickListener(tvPrintLabel, groupPosition, subPosition)
                .addOnClickListener(tvSubMove, groupPosition, subPosition)
                .addOnClickListener(tvSubRemove, groupPosition, subPosition)
                .addOnClickListener(tvAdjustIprc, groupPosition, subPosition);
    }

    /**
     * Joins a label prefix with its value through the project's spannable builder.
     */
    private CharSequence formatStr(String beginStr, String endStr) {
        return SpannableStringUtils.getBuilder(beginStr)
                .append(endStr)
                .create();
    }

    /**
     * Same join, with a foreground color resource also set through the builder.
     */
    private CharSequence formatStr(String beginStr, String endStr, int foregroundRes) {
        return SpannableStringUtils.getBuilder(beginStr)
                .append(endStr)
                .setForegroundColorRes(foregroundRes)
                .create();
    }

    /**
     * 监听点击事件
     *
     * @param view  控件
     * @param group 组下标
     */
    public AddInventoryAdapter addOnClickListener(final View view, final int group) {
        return addOnClickListener(view, group, -1);
    }

    /**
     * 监听点击事件
     *
     * @param view  控件
     * @param group 组标
     * @param child 子项下标
     */
    public AddInventoryAdapter addOnClickListener(final View view, final int group, final int child) {
        // A null view is skipped silently; a view that was not clickable is made clickable so the
        // listener fires.
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(v ->
            {
                // Clicks before a listener is registered are dropped.
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(AddInventoryAdapter.this, v, group, child);
                }
            });
        }
        return this;
    }


    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public int addFooterView(View view) {
        // A negative index means append at the end.
        return addFooterView(view, -1, LinearLayout.VERTICAL);
    }

    public int addFooterView(View view, int index) {
        return addFooterView(view, index, LinearLayout.VERTICAL);
    }

    public int addFooterView(View view, int index, int orientation) {
        // The container is built from the first footer view's context, and orientation only
        // matters then; later calls reuse it whatever orientation they pass.
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(view.getContext());
            if (orientation == LinearLayout.VERTICAL) {
                mFooterLayout.setOrientation(LinearLayout.VERTICAL);
                mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                mFooterLayout.setOrientation(LinearLayout.HORIZONTAL);
                mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        final int childCount = mFooterLayout.getChildCount();
        // Out-of-range indexes are clamped to the end. Example: with 2 children, index -1 or 5
        // both insert at 2, which is returned.
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        mFooterLayout.addView(view, index);
        // Only the first child makes the footer row appear, so only then is an insert sent; later
        // views go inside the existing row.
        if (mFooterLayout.getChildCount() == 1) {
            int position = getFooterViewPosition();
            if (position != -1) {
                notifyItemInserted(position);
            }
        }
        return index;
    }

    private int getFooterViewPosition() {
        // Item count minus the footer row gives the footer's own adapter position, just after the
        // last data row.
        return getItemCount() - getFooterLayoutCount();
    }

    public int getFooterLayoutCount() {
        if (mFooterLayout == null || mFooterLayout.getChildCount() == 0) {
            return 0;
        }
        return 1;
    }

    public interface OnItemChildClickListener {
        /**
         * childPosition is -1 for header clicks and the part index within the group for part-row
         * views.
         */
        void onItemChildClick(AddInventoryAdapter adapter, View view, int groupPosition, int childPosition);
    }
}
