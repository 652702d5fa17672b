/*
 * Adapter positions are laid out as at most one header row, then either the data rows or a single
 * empty-view row, then at most one footer row. getItemCount, getItemViewType, onBindViewHolder and
 * the click handler all derive positions from that layout by subtracting getHeaderLayoutCount.
 * Every change to the data or to the containers calls a notify method so RecyclerView re-reads the
 * layout. mContext and mLayoutInflater are set only when a holder is first created, so convert can
 * use them but earlier code cannot.
 */
package project.sirui.newsrapp.information.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.information.BaseViewHolder;

/**
 * Single-layout RecyclerView adapter: each data row is inflated from the layout given to the
 * constructor and filled by {@link #convert}. Optional header and footer rows (each a vertical
 * container holding the added views) sit before and after the data rows, and an empty view
 * replaces the data rows while the data list is empty. Positions handed to convert and to the
 * click listeners are data indexes (header rows not counted).
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * These are the view types of the container rows. getDefItemViewType must return different
     * values, such as CONTENT_VIEW, for data rows, or onBindViewHolder would skip them as
     * containers.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;
    private static final int CONTENT_VIEW = 0;

    protected Context mContext;
    protected List<T> mData;
    protected LayoutInflater mLayoutInflater;
    private final int mLayoutResId;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;

    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(BaseRecyclerViewAdapter<T> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position);
    }

    public BaseRecyclerViewAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        // The list passed in is kept rather than copied, so remove changes the caller's list, and
        // changes made outside show only after a notify call.
        this.mData = data == null ? new ArrayList<>() : data;
        this.mLayoutResId = layoutResId;
    }

    /**
     * Fills one data row.
     *
     * @param position index of item in the data list
     */
    protected abstract void convert(BaseViewHolder helper, T item, int position);

    public List<T> getData() {
        return mData;
    }

    /** Replaces the data list (null gives an empty list) and refreshes every row. */
    public void setData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        // This is checked after removal. If the removal emptied the list while an empty view is
        // set, the body switches to the empty row, and only a full refresh shows that.
        if (getEmptyViewCount() == 1) {
            notifyDataSetChanged();
            return;
        }
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        // Rebinds the rows that moved up so convert receives their new data indexes. For example,
        // removing index 2 of 5 leaves 4 items and rebinds the 2 rows after it.
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    // ---------------------------------------------------------------- header, footer, empty view

    public void addHeaderView(View header) {
        // One lazily created container holds every header view, so all headers share a single
        // adapter row.
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    /** The view shown instead of the data rows while the data list is empty; null takes it away. */
    public void setEmptyView(View emptyView) {
        if (emptyView == null) {
            if (mEmptyLayout != null) mEmptyLayout.removeAllViews();
            notifyDataSetChanged();
            return;
        }
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        // The container takes the empty view's own width and height when the view has layout
        // params; otherwise it stays MATCH_PARENT in both directions.
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        if (lp != null) {
            mEmptyLayout.getLayoutParams().width = lp.width;
            mEmptyLayout.getLayoutParams().height = lp.height;
        }
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        // A container counts as a row only while it has a child, so an emptied container adds no
        // row.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getEmptyViewCount() {
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0) {
            return 0;
        }
        // Returns 1 only while an empty view is set and the list is empty; any data hides the
        // empty view.
        return mData.size() == 0 ? 1 : 0;
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /** Performs an item click on the data row at position, as a tap on it would. */
    public void setOnItemClick(View v, int position) {
        // Unlike a tap, this passes position through without checking it against the data size.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, v, position);
        }
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        // With the list empty and an empty view set, this returns header + 1 + footer, which is 3
        // when both a header and a footer exist. With one header, three items and a footer, the
        // line below returns 5.
        if (getEmptyViewCount() == 1) {
            return getHeaderLayoutCount() + 1 + getFooterLayoutCount();
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headerCount;
        // Trace with one header, three items and a footer: position 0 is HEADER_VIEW, positions 1
        // to 3 are data indexes 0 to 2, and position 4 is FOOTER_VIEW.
        int bodyCount = getEmptyViewCount() == 1 ? 1 : mData.size();
        if (dataPosition < bodyCount) {
            return getEmptyViewCount() == 1 ? EMPTY_VIEW : getDefItemViewType(dataPosition);
        }
        return FOOTER_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return CONTENT_VIEW;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        BaseViewHolder holder;
        switch (viewType) {
            case HEADER_VIEW:
                // Each container is one view reused for every holder of its type. A view that
                // still has a parent cannot be added elsewhere, so it is detached from its
                // previous holder first.
                detach(mHeaderLayout);
                holder = new BaseViewHolder(mHeaderLayout);
                break;
            case FOOTER_VIEW:
                detach(mFooterLayout);
                holder = new BaseViewHolder(mFooterLayout);
                break;
            case EMPTY_VIEW:
                detach(mEmptyLayout);
                holder = new BaseViewHolder(mEmptyLayout);
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    private void bindViewClickListener(final BaseViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener == null) {
                return;
            }
            // The position is computed at click time from the current layout position, so rows
            // moved by inserts or removals report their current data index. Clicks outside the
            // data range are ignored.
            int position = holder.getLayoutPosition() - getHeaderLayoutCount();
            if (position >= 0 && position < mData.size()) {
                mOnItemClickListener.onItemClick(BaseRecyclerViewAdapter.this, v, position);
            }
        });
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // Container rows already hold their own content, so there is nothing to bind.
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW) {
            return;
        }
        int dataPosition = position - getHeaderLayoutCount();
        convert(holder, mData.get(dataPosition), dataPosition);
    }
}
