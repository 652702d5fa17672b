/*
 * Grouped RecyclerView adapter that flattens an optional header plus groups and their sub items
 * into one list of positions. The header, if it has children, sits at position 0; each group row
 * is then followed by its sub rows. getItemStatus maps a flat position back to a row type and
 * group/sub indexes, and view type lookup, binding and click handlers all go through it. In a
 * grid, header and group rows span the full width.
 */
package project.sirui.newsrapp.base;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.carrepairs.washcar.bean.ItemStatus;
import project.sirui.newsrapp.information.BaseViewHolder;

public abstract class BaseRecyclerTitleAdapter <GROUP, SUB> extends RecyclerView.Adapter<BaseViewHolder> {

    // 条目类型
    private static final class ITEM_TYPE {
        /**
         * These values are returned from getItemViewType and chosen between in onCreateViewHolder.
         */
        static final int GROUP_NORMAL_VIEW = 0;
        static final int SUB_NORMAL_VIEW = 1;
        static final int HEADER_VIEW = 4;
    }

    // 组内布局
    private int mGroupLayoutResId;
    // 子布局
    private int mSubLayoutResId;
    /**
     * Set from the parent in onCreateViewHolder, so it is null until the first holder is created.
     */
    protected Context mContext;
    private LayoutInflater mLayoutInflater;
    private LinearLayout mHeaderLayout;

    // 默认分组数据
    protected List<GROUP> mGroupData = new ArrayList<>();
    // 默认子数据
    protected List<List<SUB>> mSubData = new ArrayList<>();

    private OnItemGroupClickListener mOnItemGroupClickListener;
    private OnItemSubClickListener mOnItemSubClickListener;

    public BaseRecyclerTitleAdapter(int mGroupLayoutResId, int mSubLayoutResId) {
        this.mGroupLayoutResId = mGroupLayoutResId;
        this.mSubLayoutResId = mSubLayoutResId;
    }


    /**
     * 添加一组数据
     *
     * @param group 组内数据
     * @param sub   子数据
     */
    public BaseRecyclerTitleAdapter<GROUP, SUB> addData(@NonNull GROUP group, @NonNull List<SUB> sub) {
        // Group and sub list are appended together so index i in both lists refers to the same
        // group; nothing is notified, so the caller must refresh.
        this.mGroupData.add(group);
        this.mSubData.add(sub);
        return this;
    }

    /**
     * 设置数据
     *
     * @param group 分组数据
     * @param sub   子数据
     */
    public void setData(@NonNull List<GROUP> group, @NonNull List<List<SUB>> sub) {
        // Takes the caller's lists by reference, which must have equal sizes, and does not notify
        // the adapter.
        this.mGroupData = group;
        this.mSubData = sub;
    }

    /**
     * 清空实体数据
     */
    public void clear() {
        mGroupData.clear();
        mSubData.clear();
    }

    public List<List<SUB>> getSubData() {
        // Returns the live list, so changes made by the caller affect the adapter directly.
        return mSubData;
    }

    /**
     * 将 postion 转换成具体条目
     *
     * @param p position
     * @return ItemStatus
     */
    private ItemStatus getItemStatus(int p) {
        ItemStatus itemStatus = new ItemStatus();
        // Positions below the header count are the header; the rest are shifted down by it before
        // the group walk.
        int headerCount = getHeaderLayoutCount();
        // 获取 HeaderView
        if (p >= headerCount) {
            p = p - headerCount;
        } else {
            itemStatus.setViewType(ITEM_TYPE.HEADER_VIEW);
            return itemStatus;
        }
        int count = 0;
        int groupItem = 0;
        // count is the flat index of the current group's row, and it grows by 1 plus the group's
        // sub count. For sub sizes [2,1], p=2 gives group 0, sub 2-(3-2)=1.
        for (groupItem = 0; groupItem < mGroupData.size(); groupItem++) {
            if (count == p) {//group item
                itemStatus.setViewType(ITEM_TYPE.GROUP_NORMAL_VIEW);
                itemStatus.setGroupItemPosition(groupItem);
                return itemStatus;
            } else if (count > p) {//child item
                itemStatus.setViewType(ITEM_TYPE.SUB_NORMAL_VIEW);
                itemStatus.setGroupItemPosition(groupItem - 1);
                itemStatus.setSubItemPosition(p - (count - mSubData.get(groupItem - 1).size()));
                return itemStatus;
            }
            count++;
            count += mSubData.get(groupItem).size();
        }

        // Reached only after the walk ends, which means p falls in the last group's subs; e.g.
        // with sizes [2,1], p=4 ends with count 5 and gives group 1, sub 4-(5-1)=0.
        if (groupItem >= mGroupData.size()) {
            itemStatus.setViewType(ITEM_TYPE.SUB_NORMAL_VIEW);
            itemStatus.setGroupItemPosition(groupItem - 1);
            itemStatus.setSubItemPosition(p - (count - mSubData.get(groupItem - 1).size()));
        }
        return itemStatus;

    }

    @Override
    public int getItemViewType(int position) {
        ItemStatus itemStatus = getItemStatus(position);
        return itemStatus.getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context and inflater come from the parent on every call.
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        BaseViewHolder holder = null;
        switch (viewType) {
            case ITEM_TYPE.GROUP_NORMAL_VIEW:
                holder = new BaseViewHolder(mLayoutInflater.inflate(mGroupLayoutResId, parent, false));
                bindGroupViewClickListener(holder);
                break;
            case ITEM_TYPE.SUB_NORMAL_VIEW:
                holder = new BaseViewHolder(mLayoutInflater.inflate(mSubLayoutResId, parent, false));
                bindSubViewClickListener(holder);
                break;
            case ITEM_TYPE.HEADER_VIEW:
                // Every header holder wraps the same shared header layout.
                holder = new BaseViewHolder(mHeaderLayout);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        ItemStatus itemStatus = getItemStatus(position);
        switch (type) {
            case ITEM_TYPE.GROUP_NORMAL_VIEW:
                // 组内样式
                convertGroup(holder, mGroupData.get(itemStatus.getGroupItemPosition()), itemStatus.getGroupItemPosition());
                break;
            case ITEM_TYPE.SUB_NORMAL_VIEW:
                // 子内样式
                convertSub(holder, mSubData.get(itemStatus.getGroupItemPosition()).get(itemStatus.getSubItemPosition()), itemStatus.getGroupItemPosition(), itemStatus.getSubItemPosition());
                break;
        }

    }

    @Override
    public int getItemCount() {
        int count = 0;
        //group and item number
        count += getHeaderLayoutCount();
        for (int i = 0; i < mGroupData.size(); i++) {
            // Each group takes one row plus one per sub; with a header and sizes [2,1] the count
            // is 1+3+2=6.
            count += 1 + mSubData.get(i).size();
        }
        return count;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // Group and header rows take the full span count, and sub rows one cell each.
                    return (type == ITEM_TYPE.GROUP_NORMAL_VIEW || type == ITEM_TYPE.HEADER_VIEW) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    private void bindGroupViewClickListener(BaseViewHolder groupViewHolder) {
        if (groupViewHolder == null) {
            return;
        }
        final View view = groupViewHolder.itemView;
        // The listener is read when the holder is created, so a listener set later only reaches
        // holders created after that.
        if (this.mOnItemGroupClickListener != null) {
            view.setOnClickListener(v -> {
                // The position is resolved at click time from the layout position, so it follows
                // the current data.
                ItemStatus status = getItemStatus(groupViewHolder.getLayoutPosition());
                this.mOnItemGroupClickListener.onItemGroupClick(this, view, status.getGroupItemPosition());
            });
        }
    }

    private void bindSubViewClickListener(BaseViewHolder subViewHolder) {
        if (subViewHolder == null) return;
        final View view = subViewHolder.itemView;
        if (this.mOnItemSubClickListener != null) {
            view.setOnClickListener(v -> {
                ItemStatus status = getItemStatus(subViewHolder.getLayoutPosition());
                this.mOnItemSubClickListener.onItemSubClick(this, view, status.getGroupItemPosition(), status.getSubItemPosition());
            });
        }
    }

    public void setOnItemGroupClickListener(OnItemGroupClickListener listener) {
        this.mOnItemGroupClickListener = listener;
    }

    public void setOnItemSubClickListener(OnItemSubClickListener listener) {
        this.mOnItemSubClickListener = listener;
    }

    public int getHeaderLayoutCount() {
        // The header row exists only while the header layout has at least one child.
        return (mHeaderLayout == null || mHeaderLayout.getChildCount() == 0) ? 0 : 1;
    }

    public int addHeaderView(View header) {
        // Index -1 appends the header at the end.
        return addHeaderView(header, -1);
    }

    public int addHeaderView(View header, int index) {
        return addHeaderView(header, index, LinearLayout.VERTICAL);
    }

    public int addHeaderView(View header, int index, int orientation) {
        // Orientation is applied only when the layout is first created; later calls ignore it.
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            if (orientation == LinearLayout.VERTICAL) {
                mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
                mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            } else {
                mHeaderLayout.setOrientation(LinearLayout.HORIZONTAL);
                mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(WRAP_CONTENT, MATCH_PARENT));
            }
        }
        final int childCount = mHeaderLayout.getChildCount();
        // An out-of-range index appends the view.
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        mHeaderLayout.addView(header, index);
        // Only the first child makes the header row appear, so only then is an insertion at
        // position 0 notified; later children grow the existing row.
        if (mHeaderLayout.getChildCount() == 1) {
            int position = getHeaderViewPosition();
            if (position != -1) {
                notifyItemInserted(position);
            }
        }
        return index;
    }

    private int getHeaderViewPosition() {
        // 头部布局位于第一个位置
        return 0;
    }

    // 根据条目类型进行绑定数据
    protected abstract void convertGroup(BaseViewHolder holder, GROUP item, int position);

    /**
     * pPosition is the sub's index within group gPosition.
     */
    protected abstract void convertSub(BaseViewHolder holder, SUB item, int gPosition, int pPosition);

    // 组内点击回调监听
    public interface OnItemGroupClickListener {
        // position 当前组下标
        void onItemGroupClick(BaseRecyclerTitleAdapter adapter, View view, int position);
    }

    // 组内子集点击回调监听
    public interface OnItemSubClickListener {
        // gPosition 当前组下标，pPosition item下标
        void onItemSubClick(BaseRecyclerTitleAdapter adapter, View view, int gPosition, int pPosition);
    }
}
