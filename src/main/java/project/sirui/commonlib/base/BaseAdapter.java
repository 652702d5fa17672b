/*
 * Positions 0 to size-1 are rows of the data list, and any position past the end is the footer.
 * The footer is one holder wrapping a vertical LinearLayout that holds every footer view. Click
 * listeners are set once when a holder is created or bound, and they read the holder's current
 * position at tap time, so they stay correct after rows move. Changing the data needs a notify
 * from the caller; only addFooterView notifies by itself.
 */
package project.sirui.commonlib.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout list adapter: each row is inflated from the layout given to the constructor and
 * filled by convert. A tap on a row reaches the OnItemClickListener with its position; a view
 * registered in convert with addOnClickListener reports its taps to the OnItemChildClickListener.
 * Footer views, when added, follow the rows.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View type of the footer position, set apart from the default type 0 that rows get from
     * super.
     */
    private static final int FOOTER_VIEW = 0x10000555;

    private final int mLayoutResId;
    private List<T> mData;
    /**
     * Holds every footer view. It is null until the first addFooterView, and it takes one adapter
     * position only while it has at least one child.
     */
    private LinearLayout mFooterLayout;
    private OnItemClickListener<T> onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(BaseViewHolder holder, T item);

    @Override
    public int getItemViewType(int position) {
        // With 3 rows and a footer, position 3 gets FOOTER_VIEW and getItemCount returns 4.
        if (position >= mData.size()) {
            return FOOTER_VIEW;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            // The same layout is handed to every footer holder. A view can have only one parent,
            // so it is detached from its previous parent before being wrapped again.
            ViewGroup footerParent = (ViewGroup) mFooterLayout.getParent();
            if (footerParent != null) {
                footerParent.removeView(mFooterLayout);
            }
            return new BaseViewHolder(mFooterLayout);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        // Set once per created holder rather than on each bind. The position is read at tap time,
        // and a tap on a row that has no position (NO_POSITION) is ignored.
        view.setOnClickListener(v -> {
            int position = holder.getClickPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(BaseAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The footer holder has no item, and mData.get at that position would be out of range, so
        // convert is skipped.
        if (getItemViewType(position) == FOOTER_VIEW) {
            return;
        }
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size() + getFooterLayoutCount();
    }

    /**
     * Reports taps on the view with viewId in this row to the item-child listener.
     */
    protected void addOnClickListener(final BaseViewHolder holder, int viewId) {
        // Goes through the holder's id cache; an id absent from the row is skipped silently.
        View view = holder.findViewById(viewId);
        if (view == null) {
            return;
        }
        if (!view.isClickable()) {
            view.setClickable(true);
        }
        // Called from convert, so this listener replaces the previous one on every bind; the
        // position is still read when the tap happens.
        view.setOnClickListener(v -> {
            int position = holder.getClickPosition();
            if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemChildClickListener.onItemChildClick(BaseAdapter.this, v, position);
            }
        });
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
        // Index of the new view inside the footer layout, so the first footer added returns 0.
        return mFooterLayout.getChildCount() - 1;
    }

    public int getFooterLayoutCount() {
        // Any number of footer views counts as a single position, because they all live in one
        // layout.
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * A null list is kept as an empty one. No notify is done here.
     */
    public void setData(List<T> data) {
        // The list is stored as given, not copied, so later changes to it show up once the caller
        // notifies.
        this.mData = data == null ? new ArrayList<>() : data;
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Out-of-range positions, including the footer position, give null instead of throwing.
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(BaseAdapter<T> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseAdapter adapter, View view, int position);
    }
}
