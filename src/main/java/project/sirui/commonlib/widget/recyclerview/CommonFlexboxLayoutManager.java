/*
 * Places every adapter item in a single pass, left to right inside the horizontal padding, and
 * starts a new line when the next item would cross the right edge. Each pass first scraps the
 * attached views, then fetches, measures and places every position from the Recycler. Auto-measure
 * lets RecyclerView take its size from the placed children. No scroll methods are overridden.
 */
package project.sirui.commonlib.widget.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the rows out left to right and wraps them onto new lines, like a flex box with wrap.
 * Meant for short lists: all rows are laid out, and the list grows to hold them.
 */
public class CommonFlexboxLayoutManager extends RecyclerView.LayoutManager {
    private final Context mContext;

    public CommonFlexboxLayoutManager(Context context) {
        this.mContext = context;
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // RecyclerView checks this value: true makes it run onLayoutChildren while measuring and
        // size itself to the children's bounds.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first lets getViewForPosition reuse these views; without it, each pass would
        // add the same rows again.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            return;
        }
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Decorated sizes include the item decoration insets, and layoutDecoratedWithMargins
            // expects bounds that include them and the margins.
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            // The x check keeps an item wider than the line on the current line, so no empty line
            // is left above it; with 300 px available and widths 120, 120, 120, the third item
            // wraps to x = 0 and y = first line height.
            if (x + w > getPaddingLeft() + available && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(view, x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    public Context getContext() {
        return mContext;
    }
}
