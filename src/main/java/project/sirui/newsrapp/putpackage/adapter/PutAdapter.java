/*
 * Shows a two-level list: each packed group is one row, followed by its packed part rows when the
 * group is not closed. The adapter works on flat positions. getItemStatus walks the groups to turn
 * a position into a view type (0 for a group, 1 for a part) plus a group index and a part index.
 * getItemCount counts rows the same way, so the two must stay in step. Binding fills each row and
 * registers click listeners that pass the group index and the part index, or -1 for group-level
 * views, to one OnItemChildClickListener.
 */
package project.sirui.newsrapp.putpackage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;
import project.sirui.newsrapp.carrepairs.washcar.bean.ItemStatus;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.putpackage.bean.PackUpInfo;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class PutAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<PackUpInfo.PackUpDtl> mData = new ArrayList<>();
    private OnItemChildClickListener onItemChildClickListener;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Pixel sizes for 16dp and 8dp, worked out once per adapter and used for margins.
     */
    private final int distance16 = DensityUtil.dp2px(16);
    private final int distance8 = DensityUtil.dp2px(8);

    private boolean edit = true;

    /**
     * Returns the live list, so changes made to it show once the adapter is refreshed.
     */
    public List<PackUpInfo.PackUpDtl> getData() {
        return mData;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    /**
     * Keeps the caller's list as is and triggers no refresh.
     */
    public void setData(List<PackUpInfo.PackUpDtl> data){
        this.mData = data;
    }

    /**
     * 根据position获取ItemStatus
     *
     * @param position 相对于整条总请求列表而来的position
     * @return 带有viewtype和在总请求列表中的大条目索引以及二级条目索引的ItemStatus
     */
    private ItemStatus getItemStatus(int position) {
        ItemStatus itemStatus = new ItemStatus();
        int p = 0;  //索引
        int i;
        // p is the flat position of group i. Example: A is open with 2 parts, B is closed and C is
        // open with 1 part, so the rows are A, A0, A1, B, C, C0. For position 2, step i=0 leaves
        // p=3. At i=1, p has passed 2, so the row is part 2 - (3 - 2) = 1 of group A.
        for (i = 0; i < mData.size(); i++) {  //遍历大条目,越过position时属于上一个大条目的子条目
            if (p == position) {
                itemStatus.setViewType(0);
                itemStatus.setGroupItemPosition(i);
                break;
            } else if (p > position) {
                itemStatus.setViewType(1);
                itemStatus.setGroupItemPosition(i - 1);
                //请求列表中的position
                int r = position - (p - mData.get(i - 1).getOverPackUpList().size());
                itemStatus.setSubItemPosition(r);
                break;
            }
            p++;
            //如果大条目是展开的，加上其子条目数
            if (!mData.get(i).isClose()) {
                p += mData.get(i).getOverPackUpList().size();
            }
        }
        // Reached when the position lies among the last group's parts, as with position 5 in the
        // example above. The loop ends with p = 6, so the row is part 5 - (6 - 1) = 0 of group C.
        if (i >= mData.size()) {
            itemStatus.setViewType(1);
            itemStatus.setGroupItemPosition(i - 1);
            //请求列表中的position
            int r = position - (p - mData.get(i - 1).getOverPackUpList().size());
            itemStatus.setSubItemPosition(r);
        }
        return itemStatus;
    }

    @Override
    public int getItemViewType(int position) {
        // Each call rescans the groups, and binding scans again inside groupTop or sub, so the
        // cost grows with the number of groups.
        return getItemStatus(position).getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context and inflater are taken from the parent on every view creation.
        mContext = parent.getContext();
        mLayoutInflater= LayoutInflater.from(mContext);
        switch (viewType) {
            case 0:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_put_group, parent, false));
            case 1:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_put_sub, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        switch (getItemViewType(i)) {
            case 0:
                groupTop(baseViewHolder, i);
                break;
            case 1:
                sub(baseViewHolder,i);
                break;
        }

    }

    @Override
    public int getItemCount() {
        int res = 0;
        // Counts rows as getItemStatus does: one per group, plus its parts when the group is open.
        for (PackUpInfo.PackUpDtl packUpDtl : mData) {
            res++;  //算上大板块所占的一条展示空间
            if (!packUpDtl.isClose()) {
                res += packUpDtl.getOverPackUpList().size();
            }
        }
        return res;
    }

    /**
     * 具体化第一级条目
     */

    private void groupTop(BaseViewHolder baseViewHolder, int i) {
        SwipeMenuLayout swipeMenuLayout = baseViewHolder.bind(R.id.swipe_menu_layout);
        LinearLayout ll_group = baseViewHolder.bind(R.id.ll_group);
        TextView tv_group_name = baseViewHolder.bind(R.id.tv_group_name);
        TextView tv_group_code = baseViewHolder.bind(R.id.tv_group_code);
        TextView tv_group_qty = baseViewHolder.bind(R.id.tv_group_qty);
        TextView tv_group_expand = baseViewHolder.bind(R.id.tv_group_expand);
        TextView tv_group_delete = baseViewHolder.bind(R.id.tv_group_delete);
        TextView tv_group_print = baseViewHolder.bind(R.id.tv_group_print);

        int groupItemPosition = getItemStatus(i).getGroupItemPosition();
        PackUpInfo.PackUpDtl packUpDtl = mData.get(groupItemPosition);
        if (packUpDtl == null){
            return;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) swipeMenuLayout.getLayoutParams();
        // The first row gets no top gap. Every later group row is set 8dp below the row above.
        layoutParams.setMargins(0, i == 0 ? 0 : distance8, 0, 0);

        tv_group_name.setText(String.format(Locale.getDefault(), "(%s)", packUpDtl.getsPAName()));
        tv_group_code.setText(packUpDtl.getsPAPurchaseNo());
        tv_group_qty.setText(CommonUtils.keepTwoDecimal2(packUpDtl.getnQty()));

        // The toggle label names the action: 展开 when the group is closed, 收起 when it is open.
        if (packUpDtl.isClose()){
            tv_group_expand.setText("展开");
        }else {
            tv_group_expand.setText("收起");
        }

        // Delete shows only in edit mode. Print and expand stay available either way.
        tv_group_delete.setVisibility(edit ? View.VISIBLE : View.GONE);

        addOnClickListener(ll_group,groupItemPosition).addOnClickListener(tv_group_delete,groupItemPosition)
                .addOnClickListener(tv_group_expand,groupItemPosition).addOnClickListener(tv_group_print,groupItemPosition);
    }

    /**
     * 具体化第二级条目
     *
     * @param position 完全位置
     */
    private void sub(BaseViewHolder baseViewHolder, int position) {
        LinearLayout ll_sub = baseViewHolder.bind(R.id.ll_sub);
        View view_line = baseViewHolder.bind(R.id.view_line);
        SwipeMenuLayout swipe_menu_layout = baseViewHolder.bind(R.id.swipe_menu_layout);
        TextView tv_part_no = baseViewHolder.bind(R.id.tv_part_no);
        TextView tv_b_image = baseViewHolder.bind(R.id.tv_b_image);
        TextView tv_property = baseViewHolder.bind(R.id.tv_property);
        TextView tv_part_name = baseViewHolder.bind(R.id.tv_part_name);
        TextView tv_brand = baseViewHolder.bind(R.id.tv_brand);
        TextView tv_factory = baseViewHolder.bind(R.id.tv_factory);
        TextView tv_partno_a = baseViewHolder.bind(R.id.tv_partno_a);
        TextView tv_model = baseViewHolder.bind(R.id.tv_model);
        TextView tv_stype = baseViewHolder.bind(R.id.tv_stype);
        TextView tv_qty = baseViewHolder.bind(R.id.tv_qty);
        TextView tv_sub_delete = baseViewHolder.bind(R.id.tv_sub_delete);

        //注：请求列表中的position
        ItemStatus itemStatus = getItemStatus(position);
        int groupItemPosition = itemStatus.getGroupItemPosition();
        int subItemPosition = itemStatus.getSubItemPosition();
        PackUpInfo.PackUpDtl.OverPackUp overPackUp = mData.get(groupItemPosition).getOverPackUpList().get(subItemPosition);
        if (overPackUp == null){
            return;
        }
        // The divider of a group's first part runs full width. Later dividers are inset 16dp on
        // each side.
        if (subItemPosition == 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_line.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_line.getLayoutParams();
            layoutParams.setMargins(distance16, 0, distance16, 0);
        }

        tv_part_no.setText(overPackUp.getPartNo());
        tv_brand.setText(overPackUp.getBrand());
        tv_factory.setText(overPackUp.getFactory());
        tv_part_name.setText(overPackUp.getPartName());
        tv_b_image.setVisibility(overPackUp.isbImage() ? View.VISIBLE : View.GONE);
        tv_property.setText(CommonUtils.formatProperty(overPackUp.getsWareProperty()));
        tv_partno_a.setText(overPackUp.getPartNoA());
        tv_model.setText(overPackUp.getModel());
        tv_stype.setText(overPackUp.getStype());

        tv_qty.setText(String.format(Locale.getDefault(), "数量：%s", CommonUtils.keepTwoDecimal2(overPackUp.getnQty())));
        tv_sub_delete.setVisibility(edit ? View.VISIBLE : View.GONE);

        // Only the delete view gets the swipe layout, so only that click closes the menu before
        // reporting.
        addOnClickListener(ll_sub,null,groupItemPosition,subItemPosition)
                .addOnClickListener(tv_part_no,null,groupItemPosition,subItemPosition).
                addOnClickListener(tv_sub_delete,swipe_menu_layout,groupItemPosition,subItemPosition);


    }
    /**
     * 普通的点击事件注册方法，子条目位置为-1
     */
    public PutAdapter addOnClickListener(View view, int position) {
        addOnClickListener(view,null,position,-1);
        return this;
    }

    /**
     * 侧滑菜单子项点击注册方法
     *
     * @param swipeMenuLayout 侧滑菜单layout
     * @param groupPosition   二级条目所属大条目的position
     * @param subPostion      二级条目在所属大条目中的position
     */
    public PutAdapter addOnClickListener(View view,SwipeMenuLayout swipeMenuLayout, int groupPosition, int subPostion) {
        // setOnClickListener replaces the earlier listener, so rebinding a recycled view does not
        // stack listeners. The positions are captured now, so they match the data only until it
        // changes and the rows are rebound.
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(v -> {
                if (view.getId() == R.id.tv_sub_delete && swipeMenuLayout != null){
                    swipeMenuLayout.quickClose();
                }
                // With no listener set, a delete click still closes the swipe menu but nothing is
                // reported.
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(this, v, groupPosition, subPostion);
                }
            });
        }
        return this;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public interface OnItemChildClickListener {
        /**
         * groupPosition indexes the data list. subPosition indexes that group's part list, or is
         * -1 for group-level views.
         */
        void onItemChildClick(PutAdapter adapter, View view, int groupPosition, int subPosition);
    }
}
