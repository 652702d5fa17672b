/*
 * Holds the list behind a FlowLayout's items, a selected position and two listeners. getView
 * builds one item's view. addOnClickListener wires a view so that its taps report the view and a
 * position to the item-child listener. Changing the data or the selection notifies nobody; the
 * owner calls notifyDataSetChanged, which only forwards to the data-changed listener.
 */
package project.sirui.commonlib.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the item views of a FlowLayout from its data. It keeps the selected position, and a
 * view registered with addOnClickListener reports its taps to the item-child listener.
 */
public abstract class FoldAdapter<T> {
    /**
     * setData swaps a null list for an empty one and keeps the given list itself, so later edits
     * to that list show here.
     */
    private List<T> mData = new ArrayList<>();
    /**
     * Starts at -1, which no item has.
     */
    private int mSelectedPosition = -1;
    private OnItemChildClickListener onItemChildClickListener;
    private OnDataChangedListener onDataChangedListener;

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public T getItem(int position) {
        // There is no range check, so a position outside the data throws
        // IndexOutOfBoundsException.
        return mData.get(position);
    }

    public void setData(List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
    }

    public List<T> getData() {
        return mData;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
    }

    public void addOnClickListener(View view, int position) {
        if (view == null) {
            return;
        }
        view.setClickable(true);
        // The position is captured when the listener is set. After the data changes, the view must
        // be registered again for taps to report the new position.
        view.setOnClickListener(v -> {
            if (onItemChildClickListener != null) {
                onItemChildClickListener.onItemChildClick(v, position);
            }
        });
    }

    public void notifyDataSetChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public void setOnDataChangedListener(OnDataChangedListener onDataChangedListener) {
        this.onDataChangedListener = onDataChangedListener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public interface OnDataChangedListener {
        void onChanged();
    }
}
