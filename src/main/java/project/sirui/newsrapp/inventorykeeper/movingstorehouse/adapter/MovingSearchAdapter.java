/*
 * Shows parts as an expandable RecyclerView list. Each MoveStorePartBean is a group row, and each
 * of its PartStockList entries is a sub row that appears only while the group is open. Adapter
 * positions are turned into a group index and a sub index by walking mData and counting the sub
 * rows of open groups, and getItemCount counts rows the same way. Checking a group or sub row
 * writes the move quantity into the sub beans, and group rows show the sums of their subs. Typing
 * in a sub row's quantity field caps the value at VQty, stores it in the sub bean and refreshes
 * that sub's group row.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.washcar.bean.ItemStatus;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.MoveStorePartBean;
import project.sirui.newsrapp.utils.tool.BigDecimalUtils;
import project.sirui.newsrapp.utils.tool.BusinessUtils;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SpannableStringUtils;

public class MovingSearchAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Flat list of groups; getData hands out this same list, so changes made through it show up
     * once the adapter is notified.
     */
    private List<MoveStorePartBean> mData = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private OnItemChildClickListener onItemChildClickListener;

    /**
     * Eight dp in pixels, used as the gap above every group row except the first and below the
     * last sub row of the last group.
     */
    private int distance8 = CommonUtils.dip2px(Utils.getContext(), 8.0F);

    public MovingSearchAdapter() {
    }

    public List<MoveStorePartBean> getData() {
        return mData;
    }

    /**
     * Checking sets each sub's move quantity to its VQty kept to two decimals, and unchecking sets
     * it to "0"; the caller must redraw afterwards.
     */
    public void setCheckedGroup(int position, boolean isChecked) {
        MoveStorePartBean bean = mData.get(position);
        bean.setChecked(isChecked);
        for (MoveStorePartBean.PartStockList subBean : bean.getPartStockList()) {
            if (isChecked) {
                subBean.setMoveQty(CommonUtils.keepStringTwoDecimal(subBean.getVQty()));
            } else {
                subBean.setMoveQty("0");
            }
            subBean.setChecked(isChecked);
        }
    }

    /**
     * Changes one sub row the same way as setCheckedGroup and ignores an out-of-range subPosition,
     * then recomputes the group flag so the group is checked only when all of its subs are.
     */
    public void setCheckedSub(int position, int subPosition, boolean isChecked) {
        MoveStorePartBean bean = mData.get(position);
        List<MoveStorePartBean.PartStockList> subBeans = bean.getPartStockList();
        if (subPosition >= 0 && subPosition < subBeans.size()) {
            MoveStorePartBean.PartStockList sub = subBeans.get(subPosition);
            if (isChecked) {
                sub.setMoveQty(CommonUtils.keepStringTwoDecimal(sub.getVQty()));
            } else {
                sub.setMoveQty("0");
            }
            sub.setChecked(isChecked);
        }
        bean.setChecked(isCheckedGroup(subBeans));
    }

    /**
     * Sums Qty, VQty and MoveQty over a group's sub rows with BigDecimalUtils.add and returns them
     * in that order. groupTop shows index 0 and 1 as the totals and index 2 as the total move
     * quantity; a group with no subs gives "0" for all three.
     */
    @NonNull
    private String[] getSubVQtyTotal(int groupPosition) {
        String Qty = "0";
        String total = "0";
        String moveQty = "0";
        for (MoveStorePartBean.PartStockList bean : mData.get(groupPosition).getPartStockList()) {
            Qty = BigDecimalUtils.add(Qty, bean.getQty()).toString();
            total = BigDecimalUtils.add(total, bean.getVQty()).toString();
            moveQty = BigDecimalUtils.add(moveQty, bean.getMoveQty()).toString();
        }
        return new String[]{Qty, total, moveQty};
    }

    /**
     * An empty list returns true, so a group without subs counts as checked.
     */
    private boolean isCheckedGroup(List<MoveStorePartBean.PartStockList> subBeans) {
        for (MoveStorePartBean.PartStockList subBean : subBeans) {
            if (!subBean.isChecked()) {
                return false;
            }
        }
        return true;
    }


    // Maps an adapter position to a group row (view type 0) or a sub row (view type 1)
    private ItemStatus getItemStatus(int position) {
        ItemStatus itemStatus = new ItemStatus();

        // cnt is the adapter position of group i; each step adds one for the group row plus its
        // subs when the group is open. Example: group 0 is open with 2 subs and group 1 is closed;
        // position 2 gives cnt 3 at i=1, so it is sub 2 - (3 - 2) = 1 of group 0, while position 3
        // matches group 1 exactly.
        int cnt = 0;
        int i;

        for (i = 0; i < mData.size(); i++) {
            if (cnt == position) {
                itemStatus.setViewType(0);
                itemStatus.setGroupItemPosition(i);
                break;
            } else if (cnt > position) {
                itemStatus.setViewType(1);
                itemStatus.setGroupItemPosition(i - 1);
                itemStatus.setSubItemPosition(position - (cnt - mData.get(i - 1).getPartStockList().size()));
                break;
            } else {
                cnt++;
                if (!mData.get(i).isClose()) {
                    cnt += mData.get(i).getPartStockList().size();
                }
            }
        }

        // The loop ran past the end, so the position is a sub row of the last group, which must
        // then be open.
        if (i >= mData.size()) {
            itemStatus.setViewType(1);
            itemStatus.setGroupItemPosition(i - 1);
            itemStatus.setSubItemPosition(position - (cnt - mData.get(i - 1).getPartStockList().size()));
        }

        return itemStatus;
    }

    @Override
    public int getItemViewType(int position) {
        // Each call walks mData from the start, so finding a view type takes time linear in the
        // number of groups.
        return getItemStatus(position).getViewType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext is set only here, so formatStr and formatStr2 need a view holder to have been
        // created first.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);

        switch (viewType) {
            case 0:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_moving_search_group, parent, false));
            case 1:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_moving_search_sub, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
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
        // Must count rows exactly as getItemStatus walks them, or positions would map to the wrong
        // bean.
        int cnt = 0;
        for (MoveStorePartBean bean : mData) {
            cnt++;
            if (!bean.isClose()) {
                cnt += bean.getPartStockList().size();
            }
        }
        return cnt;
    }

    private void groupTop(@NonNull BaseViewHolder holder, int position) {
        LinearLayout ll_group_item = holder.bind(R.id.ll_group_item); // 整体
        TextView tv_part_no = holder.bind(R.id.tv_part_no); // 配件物码
        TextView tv_brand = holder.bind(R.id.tv_brand); // 品牌
        TextView tv_production_place = holder.bind(R.id.tv_production_place); // 配件产地
        TextView tv_part_name = holder.bind(R.id.tv_part_name); // 配件名称
        TextView tv_partno_a = holder.bind(R.id.tv_partno_a); // 零件号
        TextView tv_qty_vqty = holder.bind(R.id.tv_qty_vqty); // 账面、动态
        TextView tv_qty_vqty_total = holder.bind(R.id.tv_qty_vqty_total); // 总账面、动态
        TextView tv_move_qty = holder.bind(R.id.tv_move_qty); // 移库数量
        ImageView iv_group_expand = holder.bind(R.id.iv_group_expand); // 展开收起
        TextView tv_group_check = holder.bind(R.id.tv_group_check); // 选择
        LinearLayout ll_title = holder.bind(R.id.ll_title);

        // groupItemPosition is the index in mData, not the adapter position; the click lambdas
        // below capture it for this bind.
        int groupItemPosition = getItemStatus(position).getGroupItemPosition();
        MoveStorePartBean bean = mData.get(groupItemPosition);

        if (groupItemPosition == 0) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMargins(0, 0, 0, 0);
        } else {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMargins(0, distance8, 0, 0);
        }

        tv_part_no.setText(bean.getPartNo());
        tv_brand.setText(bean.getBrand());
        tv_production_place.setText(bean.getFactory());
        tv_part_name.setText(bean.getNameC());
        tv_partno_a.setText(String.format(Locale.getDefault(), "%s", bean.getPartNo_A()));
        // These are the part's own book and dynamic quantities; the line below shows the sums over
        // its sub rows.
        tv_qty_vqty.setText(String.format(Locale.getDefault(), "账面%s、动态%s", CommonUtils.keepStringTwoDecimal(bean.getQty()), CommonUtils.keepStringTwoDecimal(bean.getVQty())));

        String[] strings = getSubVQtyTotal(groupItemPosition);
        tv_qty_vqty_total.setText(String.format(Locale.getDefault(), "账面%s、动态%s", strings[0], strings[1]));
        tv_move_qty.setText(String.format(Locale.getDefault(), "%s", strings[2]));

        // ll_title is shown only while the group is open.
        if (bean.isClose()) {
            iv_group_expand.setImageResource(R.drawable.ic_arrow_bottom);
            ll_title.setVisibility(View.GONE);
        } else {
            iv_group_expand.setImageResource(R.drawable.ic_arrow_top);
            ll_title.setVisibility(View.VISIBLE);
        }

        tv_group_check.setSelected(bean.isChecked());

        // Toggling changes the row count, so the whole list is redrawn instead of one row.
        iv_group_expand.setOnClickListener((View v) -> {
            boolean opened = bean.isClose();
            bean.setClose(!opened);
            notifyDataSetChanged();
        });

        // notifyDataSetChanged redraws the sub rows whose check state and move quantity
        // setCheckedGroup just changed, together with the group totals.
        tv_group_check.setOnClickListener((View v) -> {
            boolean select = !bean.isChecked();
            setCheckedGroup(groupItemPosition, select);
            notifyDataSetChanged();
        });

        // The listener receives the group index in mData and -1 as the extra position.
        addOnClickListener(tv_part_no, groupItemPosition);
    }

    private void sub(@NonNull BaseViewHolder holder, int position) {
        TextView tv_depot_ware_property = holder.bind(R.id.tv_depot_ware_property); // 仓库-库区、特属
        TextView tv_sub_qty_vqty = holder.bind(R.id.tv_sub_qty_vqty); // 账面、动态
        TextView tv_sub_check = holder.bind(R.id.tv_sub_check); // 选择
        EditText et_sub_move_qty = holder.bind(R.id.et_sub_move_qty);

        ItemStatus itemStatus = getItemStatus(position);
        int groupItemPosition = itemStatus.getGroupItemPosition();
        int subItemPosition = itemStatus.getSubItemPosition();

        MoveStorePartBean bean = mData.get(groupItemPosition);

        final MoveStorePartBean.PartStockList subItem = mData.get(groupItemPosition).getPartStockList().get(subItemPosition);

        // Only the last sub of the last group gets a bottom gap; every other sub row resets its
        // margin because holders are reused.
        if (groupItemPosition == mData.size() - 1 && subItemPosition == bean.getPartStockList().size() - 1) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMargins(0, 0, 0, distance8);
        } else {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        tv_depot_ware_property.setText(String.format(Locale.getDefault(), "%s/%s/%s", subItem.getDepot(), subItem.getWare(), subItem.getsWareProperty()));
        tv_sub_qty_vqty.setText(String.format(Locale.getDefault(), "%s/%s", CommonUtils.keepStringTwoDecimal(subItem.getQty()), CommonUtils.keepStringTwoDecimal(subItem.getVQty())));
        tv_sub_check.setSelected(subItem.isChecked());

        // A rebind while the field has focus gets no focus change, so the watcher of the item bound
        // before is removed here.
        if (et_sub_move_qty.getTag(R.id.et_sub_move_qty) instanceof TextWatcher) {
            et_sub_move_qty.removeTextChangedListener((TextWatcher) et_sub_move_qty.getTag(R.id.et_sub_move_qty));
        }
        // The text is set after the old watcher is removed and before the new one is added, so
        // binding writes nothing back into any bean.
        et_sub_move_qty.setText(String.valueOf(subItem.getMoveQty()));
        // Enabled is passed as the inverse of the checked flag, since a checked row already holds
        // its full VQty.
        BusinessUtils.setViewEnabled(!subItem.isChecked(), et_sub_move_qty);

        tv_sub_check.setOnClickListener((View v) -> {
            boolean select = !subItem.isChecked();
            setCheckedSub(groupItemPosition, subItemPosition, select);
            notifyDataSetChanged();
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only edits made while the field has focus are handled.
                if (et_sub_move_qty.hasFocus()) {
                    // Example: with VQty 5, typing 7 replaces the text with VQty kept to two
                    // decimals. That setText fires this watcher again, which then takes the else
                    // branch and stores the capped value.
                    if (CommonUtils.stringTwoDouble(s.toString()) > CommonUtils.stringTwoDouble(subItem.getVQty())) {
                        et_sub_move_qty.setText(CommonUtils.keepStringTwoDecimal(subItem.getVQty()));
                        et_sub_move_qty.setSelection(et_sub_move_qty.getText().length());
                    } else {
                        subItem.setMoveQty(s.toString());
                        // The group row sits subItemPosition + 1 rows above this bind-time
                        // position; sub 1 at position 5 refreshes position 3. This updates the
                        // move total without rebinding the field being typed in.
                        notifyItemChanged(position - (subItemPosition + 1));
                    }
                }
            }
        };

        // The watcher is attached only while the field is focused, so text set by later binds of
        // this holder does not reach it.
        et_sub_move_qty.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                et_sub_move_qty.addTextChangedListener(textWatcher);
            } else {
                et_sub_move_qty.removeTextChangedListener(textWatcher);
            }
        });
        et_sub_move_qty.setTag(R.id.et_sub_move_qty, textWatcher);
        // A field that already has focus gets no focus-gain event, so the watcher is attached here
        // directly.
        if (et_sub_move_qty.hasFocus()) {
            et_sub_move_qty.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Both formatters build str plus subStr through SpannableStringUtils and differ only in the
     * color resource passed.
     */
    private SpannableStringBuilder formatStr(String str, String subStr) {
        return SpannableStringUtils.getBuilder(str).append(subStr).setForegroundColor(ContextCompat.getColor(mContext, R.color.textcolor)).create();
    }

    private SpannableStringBuilder formatStr2(String str, String subStr) {
        return SpannableStringUtils.getBuilder(str).append(subStr).setForegroundColor(ContextCompat.getColor(mContext, R.color.colorText1)).create();
    }

    public MovingSearchAdapter addOnClickListener(View view, final int position) {
        addOnClickListener(view, position, -1);
        return this;
    }

    /**
     * Makes view clickable and replaces any click listener it had. onItemChildClickListener is
     * read at click time, so a listener set later still gets clicks, and while it is null clicks
     * are dropped.
     */
    public MovingSearchAdapter addOnClickListener(View view, final int position, final int pos) {
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(v -> {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(this, v, position, pos);
                }
            });
        }
        return this;
    }

    /**
     * 设置Item子View的点击监听器
     *
     * @param onItemChildClickListener MovingSearchAdapter.OnItemChildClickListener
     */
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }


    /**
     * Callback invoked when a child view of an item in this adapter is clicked.
     */
    @FunctionalInterface
    public interface OnItemChildClickListener {
        /**
         * @param adapter    the adapter holding the clicked view
         * @param view       the clicked view
         * @param position   the position passed when the listener was attached
         * @param childClick the extra position passed when the listener was attached, -1 if none
         */
        void onItemChildClick(MovingSearchAdapter adapter, View view, int position, int childClick);
    }
}
