/*
 * Flattens a list of brand groups into one RecyclerView sequence: an optional header item, then
 * for each group a letter title row followed by one row per brand, then an optional footer item.
 * getItemStatus turns an adapter position into a view type plus group and row indexes by walking
 * the groups, and getItemViewType, the bind helpers and getAdapterPositionByAcronym all follow
 * that same layout. The header and the footer are each one LinearLayout holding any number of
 * added views, so each takes a single adapter position. Brand rows show an image, a name and, in
 * edit mode, a check mark, and clicks report the group and row indexes.
 */
package project.sirui.epclib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.commonlib.entity.ItemStatus;
import project.sirui.epclib.R;
import project.sirui.epclib.entity.EpcBrand;

public class BrandListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    // 列表项类型
    private static final int GROUP_TOP = 0;
    private static final int SUB = 1;
    /**
     * Header and footer types only need to differ from the two group types; each is served by one
     * shared LinearLayout rather than an inflated layout.
     */
    private static final int FOOTER_VIEW = 5;
    private static final int HEADER_VIEW = 6;

    /**
     * Grouped data in display order; the default empty list lets counting work before setData, and
     * setData swaps the reference without notifying, so the RecyclerView shows a new list only
     * after a notify call.
     */
    private List<EpcBrand> mData = new ArrayList<>();

    /**
     * Created lazily by the first addHeaderView or addFooterView call; while null or empty, the
     * header or footer takes no adapter position.
     */
    private LinearLayout mHeaderLayout = null, mFooterLayout = null;
    /**
     * Set from the parent in onCreateViewHolder and used by Glide in sub, so it is filled in
     * before any row is bound.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private OnItemClickListener onItemClickListener; // 回调点击事件

    /**
     * Read at bind time, so a change made through setEdit shows only on rows bound afterwards or
     * after a refresh.
     */
    private boolean edit = false; // 是否可编辑

    public void setData(List<EpcBrand> data) {
        this.mData = data;
    }

    public List<EpcBrand> getData() {
        return mData;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    /**
     * 根据首字母，获取RecyclerView该滑到哪个位置
     *
     * @param acronym 首字母
     * @return RecyclerView该滑到的position
     */
    public int getAdapterPositionByAcronym(String acronym) {
        // Starts past the header and skips each non-matching group's title plus its rows; e.g.
        // with a header and groups A (2 rows) and B (1 row), "B" yields 1 + 3 = 4. An unknown
        // acronym yields the header plus all group rows, which is the footer position when a
        // footer exists.
        int position = getHeaderLayoutCount();
        for (EpcBrand entity : BrandListAdapter.this.getData()) {
            if (entity.getAcronym().equals(acronym)) {
                return position;
            }
            position += 1 + entity.getRows().size();
        }
        return position;
    }

    /**
     * Maps an adapter position to its view type and, for group rows, the group index and the row
     * index inside that group. mPosition holds the position of the next group title; e.g. with no
     * header and groups of 2 and 1 rows, position 2 passes group 0 (mPosition becomes 3), then 3 >
     * 2 makes it row 2 - (3 - 2) = 1 of group 0.
     */
    private ItemStatus getItemStatus(int position) {
        ItemStatus status = new ItemStatus();
        int headerPos = getHeaderLayoutCount();
        if (position < headerPos) {
            status.setViewType(HEADER_VIEW);
            return status;
        }
        int groupItemPos = position - headerPos; // 标题用来计数的position
        int mPosition = 0;
        int i;
        labelOut:
        for (i = 0; i < mData.size(); i++) {
            // An exact hit on a title position leaves the loop with i still inside the list, so
            // the checks after the loop do not touch it.
            if (mPosition == groupItemPos) {
                status.setViewType(GROUP_TOP);
                status.setGroupItemPosition(i);
                break;
            } else if (mPosition > groupItemPos) {
                status.setViewType(SUB);
                status.setGroupItemPosition(i - 1);
                status.setSubItemPosition(groupItemPos - (mPosition - mData.get(i - 1).getRows().size()));
                break labelOut;
            } else {
                mPosition += mData.get(i).getRows().size() + 1; // 加一，为标题位置，之后为项目数
            }
        }
        // Rows of the last group are never followed by another title, so they are resolved here;
        // e.g. with groups of 2 and 1 rows, position 4 ends with mPosition 5 and becomes row 4 -
        // (5 - 1) = 0 of group 1, while position 5 reaches mPosition and is the footer when one
        // exists.
        if (getFooterLayoutCount() > 0 && i >= mData.size() && groupItemPos >= mPosition) {
            status.setViewType(FOOTER_VIEW);
        } else if (i >= mData.size()) {
            status.setViewType(SUB);
            status.setGroupItemPosition(i - 1);
            status.setSubItemPosition(groupItemPos - (mPosition - mData.get(i - 1).getRows().size()));
        }
        return status;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemStatus(position).getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case GROUP_TOP:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.epc_item_brand_list_group, parent, false));
            case SUB:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.epc_item_brand_list_sub, parent, false));
            case FOOTER_VIEW:
                // Header and footer reuse their single container view, which is why each occupies
                // only one adapter position.
                return new BaseViewHolder(mFooterLayout);
            case HEADER_VIEW:
                return new BaseViewHolder(mHeaderLayout);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header and footer need no binding because their content is the views already added to
        // their containers.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case GROUP_TOP:
                groupTop(holder, position);
                break;
            case SUB:
                sub(holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Each group contributes its title plus its rows; header and footer add at most one
        // position each.
        int itemCount = 0;
        for (EpcBrand entity : mData) {
            itemCount++;
            itemCount += entity.getRows().size();
        }
        return itemCount + getHeaderLayoutCount() + getFooterLayoutCount();
    }

    /**
     * Sets the title row's text to the acronym of the group the position maps to.
     */
    private void groupTop(BaseViewHolder holder, int position) {
        TextView tv_letter = holder.findViewById(R.id.tv_letter);
        ItemStatus status = getItemStatus(position);
        int groupItemPosition = status.getGroupItemPosition();
        String letter = mData.get(groupItemPosition).getAcronym();
        tv_letter.setText(String.valueOf(letter));
    }

    /**
     * Fills a brand row from the entry the position maps to; the check mark is visible only in
     * edit mode and its image follows the entry's checked flag, and Glide shows the default icon
     * while loading and on failure.
     */
    private void sub(BaseViewHolder holder, int position) {
        ImageView iv_image = holder.findViewById(R.id.iv_image);
        TextView tv_brand = holder.findViewById(R.id.tv_brand);
        ImageView iv_select = holder.findViewById(R.id.iv_select);
        ItemStatus status = getItemStatus(position);
        int groupItemPosition = status.getGroupItemPosition();
        int subItemPosition = status.getSubItemPosition();
        EpcBrand entity = mData.get(groupItemPosition);
        EpcBrand.Rows subEntity = mData.get(groupItemPosition).getRows().get(subItemPosition);

        iv_select.setVisibility(edit ? View.VISIBLE : View.GONE);
        iv_select.setImageResource(subEntity.isChecked() ? project.sirui.commonlib.R.drawable.common_check_selected_rectangle : project.sirui.commonlib.R.drawable.common_check_unselected_rectangle);
        Glide.with(mContext).load(subEntity.getImgUrl()).placeholder(project.sirui.commonlib.R.drawable.common_ic_default).error(project.sirui.commonlib.R.drawable.common_ic_default).into(iv_image);
        tv_brand.setText(subEntity.getName());
        // Each bind replaces the click listener, so the indexes it reports match the row's current
        // content.
        addOnClickListener(holder.itemView, groupItemPosition, subItemPosition);
    }

    /**
     * Forces the view clickable and installs a listener that reads onItemClickListener at click
     * time, so a listener set after binding still receives clicks; returns this for chaining.
     */
    public BrandListAdapter addOnClickListener(View view, int groupPosition, int subPosition) {
        if (null != view) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(BrandListAdapter.this, v, groupPosition, subPosition);
                }
            });
        }
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The shorter forms default to appending (index -1) and vertical orientation; any index below
     * zero or past the last child also means append.
     */
    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    public int addHeaderView(View header, int index) {
        return addHeaderView(header, index, LinearLayout.VERTICAL);
    }

    /**
     * Orientation only takes effect when the container is first created; later calls add into the
     * existing one. Only the first child triggers notifyItemInserted at position 0, since further
     * views grow the existing header item instead of adding adapter positions.
     */
    public int addHeaderView(View header, int index, int orientation) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            if (orientation == LinearLayout.VERTICAL) {
                mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
                mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                mHeaderLayout.setOrientation(LinearLayout.HORIZONTAL);
                mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        final int childCount = mHeaderLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        mHeaderLayout.addView(header, index);
        if (mHeaderLayout.getChildCount() == 1) {
            int position = getHeaderViewPosition();
            if (position != -1) {
                notifyItemInserted(position);
            }
        }
        return index;
    }

    public int addFooterView(View footer) {
        return addFooterView(footer, -1, LinearLayout.VERTICAL);
    }

    public int addFooterView(View footer, int index) {
        return addFooterView(footer, index, LinearLayout.VERTICAL);
    }

    /**
     * Mirrors addHeaderView; the footer insert is notified at getItemCount() - 1, which already
     * counts the new footer and so is the last position.
     */
    public int addFooterView(View footer, int index, int orientation) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            if (orientation == LinearLayout.VERTICAL) {
                mFooterLayout.setOrientation(LinearLayout.VERTICAL);
                mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                mFooterLayout.setOrientation(LinearLayout.HORIZONTAL);
                mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        final int childCount = mFooterLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        mFooterLayout.addView(footer, index);
        if (mFooterLayout.getChildCount() == 1) {
            int position = getFooterViewPosition();
            if (position != -1) {
                notifyItemInserted(position);
            }
        }
        return index;
    }

    private int getHeaderViewPosition() {
        return 0;
    }

    private int getFooterViewPosition() {
        return getItemCount() - 1;
    }

    /**
     * Returns 1 only when the container exists and holds at least one view, so an empty container
     * takes no position.
     */
    private int getFooterLayoutCount() {
        return (mFooterLayout == null || mFooterLayout.getChildCount() == 0) ? 0 : 1;
    }

    private int getHeaderLayoutCount() {
        return (mHeaderLayout == null || mHeaderLayout.getChildCount() == 0) ? 0 : 1;
    }

    /**
     * Receives the group index and the row index within that group, not the adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(BrandListAdapter adapter, View view, int groupPosition, int subPosition);
    }

}
