/*
 * Shows picking data as a two-level list in one RecyclerView. Each group gets a header row, only
 * the group at expandPosition also shows one row per detail, and an optional footer row holding
 * added views comes last. getItemCount sums those rows, and getItemStatus walks the groups again
 * to map a flat position back to a view type and group/detail indexes, so both must count rows the
 * same way. mType picks how headers are titled and which status rule detail rows use, and the
 * highlighted detail tints rows of the same part. Taps on rows and swipe-menu buttons are reported
 * with their group and detail index through OnItemChildClickListener.
 */
package project.sirui.newsrapp.inventorykeeper.picking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;
import project.sirui.newsrapp.carrepairs.washcar.bean.ItemStatus;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.inventorykeeper.inventory.AddInventory2Activity;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickingDetail;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickingDetail.GroupDetail;
import project.sirui.newsrapp.inventorykeeper.picking.bean.PickingDetail.GroupDetail.Detail;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;

public class PickingPositionAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder; the bind and color helpers read it, so they
     * rely on a holder having been created first.
     */
    private Context mContext;
    private List<GroupDetail> mData = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    /**
     * Fixed at construction: 1 titles headers by ware and depot and enables the swipe menu on
     * detail rows, 2 uses check area with a bill count, 3 uses the bold import bill number plus
     * check area.
     */
    private final int mType;
    /**
     * Bottom gap in pixels that separates a collapsed group, or the last detail of the expanded
     * group, from the next row.
     */
    private final int distance8 = DensityUtil.dp2px(8);
    /**
     * Index of the only group whose details are listed; 0 opens the first group, and a value
     * matching no group index shows every group collapsed. Changing it does not notify the
     * RecyclerView.
     */
    private int expandPosition = 0;
    /**
     * Detail whose part, depot, ware and vendor mark matching rows; null means nothing is
     * highlighted.
     */
    private GroupDetail.Detail mHighlightData;
    private PickingDetail mPickingDetail;
    /**
     * Created on the first addFooterView call and shared by all footer views; it becomes one extra
     * row only once it holds a child.
     */
    private LinearLayout mFooterLayout = null;

    public PickingPositionAdapter(int type) {
        mType = type;
    }

    /**
     * Keeps the caller's list reference and does not notify, so the caller must refresh the view
     * after changing it.
     */
    public void setData(List<GroupDetail> data) {
        mData = data;
    }

    public List<GroupDetail> getData() {
        return mData;
    }

    public void setPickingDetail(PickingDetail pickingDetail) {
        mPickingDetail = pickingDetail;
    }

    public void setHighlightData(GroupDetail.Detail highlightData) {
        mHighlightData = highlightData;
    }

    public GroupDetail.Detail getHighlightData() {
        return mHighlightData;
    }

    public int getExpandPosition() {
        return expandPosition;
    }

    public void setExpandPosition(int expandPosition) {
        this.expandPosition = expandPosition;
    }

    /**
     * 是不是与高亮location相同的货位
     */
    public boolean isSamePartByHighlight(GroupDetail.Detail detail) {
        if (mHighlightData == null) {
            return false;
        }

        // All four keys must agree, so the same part stored in another depot or ware, or from
        // another vendor, stays unhighlighted.
        return mHighlightData.getPartInno() == detail.getPartInno()
                && mHighlightData.getDepot().equals(detail.getDepot())
                && mHighlightData.getWare().equals(detail.getWare())
                && mHighlightData.getVendorInno() == detail.getVendorInno();
    }

    /**
     * Maps a flat position to view type 0 (group header), 1 (detail row) or 5 (footer), plus group
     * and detail indexes. temp holds the flat position of the current group's header; each group
     * adds 1 and the expanded group also adds its detail count. Example: three groups, group 1
     * expanded with two details, giving rows header0, header1, detail, detail, header2; for
     * position 3, temp reaches 4 at i = 2, which overshoots, so it is detail 3 - (4 - 2) = 1 of
     * group 1.
     */
    private ItemStatus getItemStatus(int position) {
        ItemStatus itemStatus = new ItemStatus();
        int temp = 0;  //当前item的位置
        int i = 0;

        for (; i < mData.size(); i++) {
            if (temp == position) {
                itemStatus.setViewType(0);
                itemStatus.setGroupItemPosition(i);
                return itemStatus;
            } else if (temp > position) {
                itemStatus.setViewType(1);
                itemStatus.setGroupItemPosition(i - 1);
                itemStatus.setSubItemPosition(position - (temp - mData.get(i - 1).getDetail().size()));
                return itemStatus;
            } else {
                temp += 1;
            }

            // Added after the comparisons, so a group's details are skipped only once its header
            // position has been checked.
            if (i == expandPosition && mData.get(i).getDetail() != null) {
                temp += mData.get(i).getDetail().size();
            }
        }

        // Reached when the loop ran out of groups: a position at or past the total row count is
        // the footer, whose group index here is 0.
        if (mData.size() == 0 || position >= temp) {  //超出数据占用的item，返回footer
            itemStatus.setViewType(5);
            itemStatus.setGroupItemPosition(i - mData.size());
            return itemStatus;
        } else if (i >= mData.size()) {
            itemStatus.setViewType(1);
            itemStatus.setGroupItemPosition(i - 1);
            itemStatus.setSubItemPosition(position - (temp - mData.get(i - 1).getDetail().size()));
            return itemStatus;
        }
        return itemStatus;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemStatus(position).getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case 0:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_picking_position_1, parent, false));
            case 1:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_picking_position_2, parent, false));
            // Type 5 reuses the single footer layout as the row view.
            case 5:
                return new BaseViewHolder(mFooterLayout);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Footer rows need no binding; their content is the views added through addFooterView.
        switch (getItemViewType(position)) {
            case 0:
                groupTop(holder, position);
                break;
            case 1:
                sub(holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Must count rows exactly as getItemStatus walks them: one per group, the expanded group's
        // details, then the footer row if it has children.
        int count = 0;
        for (int i = 0; i < mData.size();i++) {
            count += 1;
            if (i == expandPosition && mData.get(i).getDetail() != null) {
                count += mData.get(i).getDetail().size();
            }
        }
        return count + getFooterLayoutCount();
    }

    private void groupTop(BaseViewHolder baseViewHolder, int position) {
        LinearLayout ll_group = baseViewHolder.bind(R.id.ll_group);
        TextView tvName = baseViewHolder.bind(R.id.tv_name);
        TextView tvStatus = baseViewHolder.bind(R.id.tv_status);
        TextView tvBillCount = baseViewHolder.bind(R.id.tv_bill_count);
        TextView tvQty = baseViewHolder.bind(R.id.tv_qty);
        ImageView ivExpand = baseViewHolder.bind(R.id.iv_expand);

        ItemStatus itemStatus = getItemStatus(position);
        int groupPosition = itemStatus.getGroupItemPosition();
        GroupDetail item = mData.get(groupPosition);
        // Margins are set in both branches because holders are recycled between expanded and
        // collapsed headers; the expanded header gets no gap so its details sit directly under it.
        if (groupPosition == expandPosition) {
            ((RecyclerView.LayoutParams) baseViewHolder.itemView.getLayoutParams()).setMargins(0, 0, 0, 0);
            ivExpand.setImageResource(R.drawable.ic_arrow_top);
        } else {
            ((RecyclerView.LayoutParams) baseViewHolder.itemView.getLayoutParams()).setMargins(0, 0, 0, distance8);
            ivExpand.setImageResource(R.drawable.ic_arrow_bottom);
        }

        int statusColor;
        String status;
        // A group is marked finished when its not-yet-pickable quantity parses to 0.
        if (CommonUtils.stringTwoDouble(item.getNoCanPickingQty()) == 0) {
            statusColor = R.color.colorStartGradient;
            status = "已完";
        } else {
            statusColor = R.color.textcolor;
            status = "未完";
        }
        tvStatus.setText(status);
        tvStatus.setTextColor(ContextCompat.getColor(mContext, statusColor));

        // The quantity text is filled but kept hidden for every type.
        tvQty.setVisibility(View.GONE);
        tvQty.setText(formatStr("数量：", item.getCanPickingQty()));

        switch (mType) {
            case 1:
                tvName.setText(String.format(Locale.getDefault(), "%s(%s)", item.getWare(), item.getDepot()));
                tvBillCount.setVisibility(View.GONE);
                break;
            case 2:
                tvName.setText(item.getCheckArea());
                tvBillCount.setVisibility(View.VISIBLE);
                tvBillCount.setText(formatStr("单数：", item.getBillCount()));
                break;
            case 3:
                tvName.setText(SpannableStringUtils.getBuilder(item.getImportBillNo()).setBold().append("  ").append(item.getCheckArea()).create());
                tvBillCount.setVisibility(View.GONE);
                break;
        }

        // Header taps report subPosition -1 so the listener can tell them from detail taps.
        addOnClickListener(ll_group, groupPosition);
    }

    private void sub(BaseViewHolder baseViewHolder, int position) {
        LinearLayout ll_sub = baseViewHolder.bind(R.id.ll_sub);
        SwipeMenuLayout swipeMenuLayout = baseViewHolder.bind(R.id.swipe_menu_layout);
        TextView tvPartCode = baseViewHolder.bind(R.id.tv_part_code);
        TextView tvProperty = baseViewHolder.bind(R.id.tv_property);
        TextView tvStatus = baseViewHolder.bind(R.id.tv_status);
        TextView tvPartName = baseViewHolder.bind(R.id.tv_part_name);
        TextView tvBrand = baseViewHolder.bind(R.id.tv_brand);
        TextView tvFactory = baseViewHolder.bind(R.id.tv_factory);
        TextView tvPartnoATitle = baseViewHolder.bind(R.id.tv_partno_a_title);
        TextView tvPartnoA = baseViewHolder.bind(R.id.tv_partno_a);
        TextView tvSType = baseViewHolder.bind(R.id.tv_stype);
        TextView tvModel = baseViewHolder.bind(R.id.tv_model);
        TextView tvRemark = baseViewHolder.bind(R.id.tv_remark);
        TextView tvCanQty = baseViewHolder.bind(R.id.tv_can_qty);
        TextView tvSelfQty = baseViewHolder.bind(R.id.tv_self_qty);
        TextView tvOtherQty = baseViewHolder.bind(R.id.tv_other_qty);
        TextView tvVQty = baseViewHolder.bind(R.id.tv_v_qty);
        TextView tvZtQty = baseViewHolder.bind(R.id.tv_zt_qty);
        TextView tvSubDelete = baseViewHolder.bind(R.id.tv_sub_delete);
        TextView tvSubAllPick = baseViewHolder.bind(R.id.tv_sub_all_pick);
        TextView tvSubPrint = baseViewHolder.bind(R.id.tv_sub_print);
        TextView tvSubMove = baseViewHolder.bind(R.id.tv_sub_move);

        ItemStatus itemStatus = getItemStatus(position);
        int groupPosition = itemStatus.getGroupItemPosition();
        int subPosition = itemStatus.getSubItemPosition();
        Detail item = mData.get(groupPosition).getDetail().get(subPosition);
        // Only the last detail of the group gets the bottom gap, closing off the expanded block.
        if (subPosition == mData.get(groupPosition).getDetail().size() - 1) {
            ((RecyclerView.LayoutParams) baseViewHolder.itemView.getLayoutParams()).setMargins(0, 0, 0, distance8);
        } else {
            ((RecyclerView.LayoutParams) baseViewHolder.itemView.getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        boolean isSamePart0 = isSamePartByHighlight(item);
        tvModel.setText(item.getModel());
        tvRemark.setText(item.getSubRemarks());
        tvPartCode.setText(item.getPartNo());
        tvProperty.setText(item.getsWareProperty());
        tvPartName.setText(item.getNameC());
        tvBrand.setText(item.getBrand());
        tvFactory.setText(item.getFactory());
        tvPartnoA.setText(item.getPartNoA());
        tvSType.setText(item.getSType());
        tvCanQty.setText(formatStr("应拣:", item.getCanPickingQty()));
        tvSelfQty.setText(SpannableStringUtils.getBuilder("自拣:").setForegroundColor(getColor(isSamePart0, R.color.colorText2, R.color.colorText2)).append(item.getZJQty()).setForegroundColor(getColor(isSamePart0, R.color.colorStartGradient, R.color.colorStartGradient)).create());
        tvOtherQty.setText(formatStr("他拣:", item.getTJQty()));
        tvVQty.setText(formatStr("动态数:", item.getVQty()));
        tvZtQty.setText(formatStr("采购在途:", item.getZtQty()));

        // Type 1 counts a detail done when its pending quantity parses equal to 0. Types 2 and 3
        // count it done when self-picked plus other-picked equals the pickable quantity, e.g. 2 +
        // 3 against 5 shows 完成 and against 8 shows 分货：5. Only type 1 rows open the swipe menu and
        // respond to taps on the whole row.
        switch (mType) {
            case 1:
                setStatus(tvStatus, isSamePart0, "待拣：", item.getNoCanPickingQty(), "0");
                swipeMenuLayout.setSwipeEnable(true);
                addOnClickListener(ll_sub, groupPosition, subPosition);
                break;
            case 2:
            case 3:
                setStatus(tvStatus, isSamePart0, "分货：", BigDecimalUtils.add(item.getZJQty(), item.getTJQty()).toString(), item.getCanPickingQty());
                swipeMenuLayout.setSwipeEnable(false);
                break;
        }

        // Runs after the status switch because it reads the text setStatus just wrote: highlight
        // wins, then a finished row turns grey, otherwise white.
        int color;
        if (isSamePart0) {
            color = R.color.color_E0F2FF;
        } else {
            if ("完成".equals(tvStatus.getText().toString())) {
                color = R.color.color_E1E4E6;
            } else {
                color = R.color.white;
            }
        }
        baseViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, color));

        // The all-pick button is hidden when AddInventory2Activity.isHasOtherAgenter returns true
        // for this picking's operator and agents, and shown when no picking detail has been set.
        if (mPickingDetail != null && AddInventory2Activity.isHasOtherAgenter(mPickingDetail.getOperator(), mPickingDetail.getsAgenters())) {
            tvSubAllPick.setVisibility(View.GONE);
        } else {
            tvSubAllPick.setVisibility(View.VISIBLE);
        }

        // Listeners are reattached on every bind so recycled views report the indexes of the row
        // now shown.
        addOnClickListener(tvSubDelete, groupPosition, subPosition)
                .addOnClickListener(tvSubAllPick, groupPosition, subPosition)
                .addOnClickListener(tvSubPrint, groupPosition, subPosition)
                .addOnClickListener(tvSubMove, groupPosition, subPosition)
                .addOnClickListener(tvPartCode, groupPosition, subPosition);
    }

    /**
     * Picks highLightColor for highlighted rows, otherwise normalColor, and resolves it to a color
     * int.
     */
    private int getColor(boolean isSamePart, int normalColor, int highLightColor) {
        return ContextCompat.getColor(mContext, isSamePart ? highLightColor : normalColor);
    }

    /**
     * Compares both quantities after parsing with stringTwoDouble: equal shows 完成 in the accent
     * color, otherwise prePendingStr followed by first in the normal text color.
     */
    private void setStatus(TextView tvStatus, boolean isSamePart, String prePendingStr, String first, String second) {
        int color;
        String status;
        if (CommonUtils.stringTwoDouble(first) == CommonUtils.stringTwoDouble(second)) {
            color = R.color.colorStartGradient;
            status = "完成";
        } else {
            status = formatStr(prePendingStr, first);
            color = R.color.textcolor;
        }
        tvStatus.setText(status);
        tvStatus.setTextColor(getColor(isSamePart, color, color));
    }

    /**
     * Plain concatenation of prefix and value; a null value prints as null.
     */
    private String formatStr(String prependingStr, String second) {
        return String.format(Locale.getDefault(), "%s%s", prependingStr, second);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(PickingPositionAdapter adapter, View view, int groupPosition, int subPosition);
    }

    private OnItemChildClickListener onItemChildClickListener;

    /**
     * Header form of the click binding, using -1 as the detail index.
     */
    public PickingPositionAdapter addOnClickListener(View view, int groupPosition) {
        return addOnClickListener(view, groupPosition, -1);
    }

    /**
     * Replaces any earlier click listener on the view. The listener field is read at click time,
     * so one set after binding still receives clicks, and with none set taps are ignored. Returns
     * this so calls can be chained.
     */
    public PickingPositionAdapter addOnClickListener(View view, int groupPosition, int subPosition) {
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }

            view.setOnClickListener(view1 -> {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(this, view1, groupPosition, subPosition);
                }
            });
        }

        return this;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /**
     * 添加底部View
     */
    public int addFooterView(View footer) {
        return addFooterView(footer, -1);
    }

    public int addFooterView(View footer, int index) {
        return addFooterView(footer, index, LinearLayout.VERTICAL);
    }

    /**
     * Adds a view into the shared footer layout at index, where a negative or too-large index
     * appends. The orientation applies only when the layout is first created; later calls keep the
     * first one. Returns the index actually used.
     */
    public int addFooterView(View header, int index, int orientation) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(header.getContext());
            if (orientation == LinearLayout.VERTICAL) {
                mFooterLayout.setOrientation(LinearLayout.VERTICAL);
                mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                mFooterLayout.setOrientation(LinearLayout.HORIZONTAL);
                mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        final int childCount = mFooterLayout.getChildCount();
        // E.g. with two children, index -1 or 5 both become 2.
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        mFooterLayout.addView(header, index);
        // Only the first child adds a new footer row, so only then is the insert announced; later
        // children grow the existing row.
        if (mFooterLayout.getChildCount() == 1) {
            int position = getFooterViewPosition();
            if (position != -1) {
                notifyItemInserted(position);
            }
        }
        return index;
    }

    private int getFooterViewPosition() {
        // Index of the footer row, that is, the number of group and detail rows before it.
        return getItemCount() - getFooterLayoutCount();
    }

    public int getFooterLayoutCount() {
        // An empty footer layout takes no row.
        return (mFooterLayout == null || mFooterLayout.getChildCount() == 0) ? 0 : 1;
    }
}
