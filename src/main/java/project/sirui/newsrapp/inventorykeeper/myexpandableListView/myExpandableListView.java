/*
 * An ExpandableListView that can act as a nested-scrolling child. Every NestedScrollingChild
 * method is forwarded to one NestedScrollingChildHelper built in the constructor. That helper
 * keeps the enabled flag and the link to the accepting parent between calls. A scroll therefore
 * has to begin with startNestedScroll before the dispatch methods reach a parent.
 */
package project.sirui.newsrapp.inventorykeeper.myexpandableListView;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class myExpandableListView extends ExpandableListView implements NestedScrollingChild {

    /**
     * Holds all nested-scroll state. Every override below reads or changes it, so it must be set
     * before any of them is used.
     */
    private final NestedScrollingChildHelper mScrollingChildHelper;

    public myExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScrollingChildHelper = new NestedScrollingChildHelper(this);
        // Enabling happens only on API 21 (LOLLIPOP) and later. On older versions the helper keeps
        // its default disabled state until a caller enables it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(true);
        }

    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mScrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Returns true when some ancestor accepts a nested scroll on the given axes. The helper
        // stores that parent for the dispatch calls that follow.
        return mScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mScrollingChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        // Reports the distance this view used and the distance left over to the stored parent. If
        // offsetInWindow is given, it receives how far this view moved in the window.
        return mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // Offers dx/dy to the parent before this view scrolls. The parent's share comes back in
        // consumed.
        return mScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }


}
