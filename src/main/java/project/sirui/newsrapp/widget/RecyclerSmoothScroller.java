/*
 * A LinearSmoothScroller that can snap a target item to the start, end or center of the list,
 * shifted by a pixel offset. smoothScrollToPosition only stores the target, snap type and offset.
 * Scrolling starts once the scroller is handed to the layout manager, which then reads the snap
 * preference and calls calculateDtToFit.
 */
package project.sirui.newsrapp.widget;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.LinearSmoothScroller;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RecyclerSmoothScroller extends LinearSmoothScroller {

    public static final int TOP = LinearSmoothScroller.SNAP_TO_START;
    public static final int BOTTOM = LinearSmoothScroller.SNAP_TO_END;
    /**
     * One past SNAP_TO_END, so it differs from the library's start, end and any values; only
     * calculateDtToFit handles it.
     */
    public static final int CENTER = LinearSmoothScroller.SNAP_TO_END + 1;


    @IntDef({TOP, BOTTOM, CENTER})
    @Retention(RetentionPolicy.SOURCE)
    private @interface SmoothType {

    }

    /**
     * Stays SNAP_TO_ANY until smoothScrollToPosition sets a type; horizontal and vertical
     * scrolling share it.
     */
    private int smoothType = LinearSmoothScroller.SNAP_TO_ANY;

    private int offset = 0;

    public RecyclerSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return smoothType;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return smoothType;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        int dt = 0;
        switch (snapPreference) {
            case SNAP_TO_START:
                dt = boxStart - viewStart;
                break;
            case SNAP_TO_END:
                dt = boxEnd - viewEnd;
                break;
            case SNAP_TO_ANY:
                dt = boxStart - viewStart;
                if (dt <= 0) { // start already visible, check the end
                    dt = boxEnd - viewEnd;
                    if (dt >= 0) { // fully visible, no scroll needed
                        dt = 0;
                    }
                }
                break;
            case CENTER:
                // Aligns the two midpoints: a box from 0 to 1000 and a view from 100 to 300 give
                // 500 - 200 = 300.
                int boxCenter = boxStart + (boxEnd - boxStart) / 2;
                int viewCenter = viewStart + (viewEnd - viewStart) / 2;
                dt = boxCenter - viewCenter;
                break;

            default:
                throw new IllegalArgumentException("snap preference should be one of the"
                        + " constants defined in SmoothScroller, starting with SNAP_");
        }

        // The offset is added in every case, even when SNAP_TO_ANY finds the view fully visible,
        // so a nonzero offset still scrolls.
        return dt + offset;
    }


    public void smoothScrollToPosition(int position, @SmoothType int smoothType) {
        smoothScrollToPosition(position, smoothType, 0);
    }

    public void smoothScrollToPosition(int position, @SmoothType int smoothType, int offset) {
        setTargetPosition(position);
        this.smoothType = smoothType;
        this.offset = offset;
    }
}
