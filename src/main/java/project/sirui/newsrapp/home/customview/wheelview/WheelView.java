/*
 * Keeps one currentItem plus a pixel scrollingOffset from the centre slot. Drags reach doScroll
 * through the GestureDetector. Flings drive the Scroller, which scrollRunnable polls. On release,
 * justify animates the offset back to zero through justifyRunnable. doScroll turns whole item
 * heights of offset into index changes and tells the changing listeners. startScrolling and
 * finishScrolling bracket each gesture for the scroll listeners. Item views come from the adapter
 * and are cached per index until the data changes.
 */
package project.sirui.newsrapp.home.customview.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.home.customview.wheelview.adapter.WheelViewAdapter;

/**
 * A vertical picker wheel: the adapter's items are drawn in a column with the current item in
 * the middle between two lines; dragging or flinging turns the wheel and it comes to rest on an
 * item. Cyclic wheels wrap round from the last item to the first.
 */
public class WheelView extends View {

    /**
     * Sets both the default height in rows and how many rows around the centre are drawn.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * An offset of 1 px or less counts as already at rest.
     */
    private static final int MIN_DELTA_FOR_SCROLLING = 1;
    /**
     * Length of the snap-back animation in milliseconds.
     */
    private static final int JUSTIFY_DURATION = 300;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * 0 means not yet known; getItemHeight measures it lazily, and a data change resets it.
     */
    private int itemHeight = 0;
    private boolean isCyclic = false;

    /**
     * A positive value moves every row down, bringing earlier items towards the centre. It stays
     * within about one item height, because doScroll converts whole items into index changes.
     */
    private int scrollingOffset;
    private boolean isScrollingPerformed;
    private final Scroller scroller;
    /**
     * The Scroller's previous y. Each poll feeds only the difference to doScroll. It is reset to 0
     * before a fling or snap because both start at y 0.
     */
    private int lastScrollY;
    private final GestureDetector gestureDetector;

    private final SparseArray<View> itemViews = new SparseArray<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Dropping the cached views and height makes the next layout and draw ask the adapter
            // again.
            itemViews.clear();
            itemHeight = 0;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch while the wheel is moving stops the fling or snap where it is, so the
                // finger catches the wheel with its current offset.
                if (isScrollingPerformed) {
                    scroller.forceFinished(true);
                    removeCallbacks(scrollRunnable);
                    removeCallbacks(justifyRunnable);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // The detector's distance is previous minus current, so it is negated: a finger
                // moving down 10 px gives +10.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // An effectively unbounded range. For non-cyclic wheels the ends are enforced in
                // scrollRunnable instead.
                int maxY = 0x7FFFFFFF;
                scroller.fling(0, lastScrollY, 0, (int) velocityY, 0, 0, -maxY, maxY);
                startScrolling();
                post(scrollRunnable);
                return true;
            }
        });
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(2);
    }

    // ---------------------------------------------------------------- properties

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        int count = getItemsCount();
        // Keeps the index inside a shorter list: current 7 with 5 items becomes 4. This change is
        // not reported to listeners.
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        // Runs even if nothing changed, so views and height are always rebuilt for the new
        // adapter.
        dataObserver.onChanged();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Cyclic wheels wrap the index: with 5 items, -1 becomes 4 and 12 becomes 2. Non-cyclic
        // wheels ignore an out-of-range index.
        if (index < 0 || index >= count) {
            if (isCyclic) {
                while (index < 0) {
                    index += count;
                }
                index %= count;
            } else {
                return;
            }
        }
        if (index != currentItem) {
            // Jumps straight to the item with no animation and drops any partial offset.
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates over a copy so a listener may add listeners during the callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    // ---------------------------------------------------------------- layout and drawing

    private View getItemView(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return null;
        }
        // Same wrapping as setCurrentItem, so draw offsets past either end map onto real items.
        if (isCyclic) {
            while (index < 0) {
                index += count;
            }
            index %= count;
        } else if (index < 0 || index >= count) {
            return null;
        }
        View view = itemViews.get(index);
        if (view == null) {
            // Passes no convert view or parent. Each index's view is created once and then reused
            // from the cache.
            view = viewAdapter.getItem(index, null, null);
            if (view == null) {
                return null;
            }
            itemViews.put(index, view);
        }
        return view;
    }

    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        // Height comes from the current item's view measured without limits, falling back to item
        // 0.
        View view = getItemView(currentItem);
        if (view == null) {
            view = getItemView(0);
        }
        if (view != null) {
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = view.getMeasuredHeight();
        }
        if (itemHeight == 0) {
            // If no view gives a height, it is a fifth of the laid-out view, or 40 px before
            // layout.
            itemHeight = getHeight() > 0 ? getHeight() / DEFAULT_VISIBLE_ITEMS : 40;
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            int maxWidth = 0;
            View view = getItemView(currentItem);
            if (view != null) {
                // Width is taken from the current item's view alone.
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                maxWidth = view.getMeasuredWidth();
            }
            width = maxWidth + getPaddingLeft() + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // With 40 px items and no padding the wheel asks for 200 px.
            height = getItemHeight() * DEFAULT_VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() == 0) {
            return;
        }
        int height = getItemHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Top of the centre slot, the one between the two lines.
        int centerTop = (getHeight() - height) / 2;
        // half is 3, so seven rows from -3 to +3 are drawn: five visible and one extra at each
        // edge that scrolls into view.
        int half = DEFAULT_VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            View view = getItemView(currentItem + i);
            if (view == null) {
                continue;
            }
            // Every row is measured and laid out at the full inner width and one item height on
            // each draw.
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
            int top = centerTop + i * height + scrollingOffset;
            int distance = Math.abs(top - centerTop);
            // Fades rows by distance from the centre. On a 400 px view with 80 px items, a row 160
            // px away gets 1 - 160/280 ≈ 0.43, and no row goes below 0.25.
            float alpha = Math.max(0.25f, 1f - (float) distance / (getHeight() / 2f + height));
            canvas.save();
            canvas.translate(getPaddingLeft(), top);
            // The two restores below undo this layer and the earlier save, in that order.
            canvas.saveLayerAlpha(0, 0, width, height, (int) (alpha * 255));
            view.draw(canvas);
            canvas.restore();
            canvas.restore();
        }
        // The two lines mark the top and bottom of the centre slot.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + height, getWidth(), centerTop + height, linePaint);
    }

    // ---------------------------------------------------------------- scrolling

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when disabled or empty, so they do not fall through to views
        // behind.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Keeps a scrolling parent from taking over the drag once the finger moves.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        // If the detector did not handle the release, the wheel snaps now. If it did, the wheel
        // snaps only when no fling is running, because a running fling ends in justify through
        // scrollRunnable.
        if (!handled && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        } else if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    private void startScrolling() {
        // The flag makes each gesture report its start only once.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /** Moves the wheel by delta pixels (positive turns towards earlier items). */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int height = getItemHeight();
        // Trace with 80 px items, currentItem 5 and offset 130: count 1, pos 4, remainder 50.
        // Since 50 > 40, pos becomes 3 and count 2, so currentItem ends at 3 with an offset of 130
        // - 160 = -30.
        int count = scrollingOffset / height;
        int pos = currentItem - count;
        int itemCount = getItemsCount();
        int fixPos = scrollingOffset % height;
        // A remainder of up to half an item is ignored, so the item changes only when more than
        // half of the next one has moved in.
        if (Math.abs(fixPos) <= height / 2) {
            fixPos = 0;
        }
        if (isCyclic && itemCount > 0) {
            if (fixPos > 0) {
                pos--;
                count++;
            } else if (fixPos < 0) {
                pos++;
                count--;
            }
            while (pos < 0) {
                pos += itemCount;
            }
            pos %= itemCount;
        } else {
            if (pos < 0) {
                // Stops at the first item. For example, currentItem 1 with offset 250 at 80 px
                // items gives count 1, pos 0 and offset 170, which is then capped to 40 below.
                count = currentItem;
                pos = 0;
            } else if (pos >= itemCount) {
                count = currentItem - itemCount + 1;
                pos = itemCount - 1;
            } else if (pos > 0 && fixPos > 0) {
                pos--;
                count++;
            } else if (pos < itemCount - 1 && fixPos < 0) {
                pos++;
                count--;
            }
        }
        // The offset is saved before listeners run, because a listener calling setCurrentItem
        // resets scrollingOffset.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        scrollingOffset = offset - count * height;
        if (!isCyclic) {
            // no turning past the ends
            if (currentItem == 0 && scrollingOffset > 0) {
                // A non-cyclic wheel can be pulled at most half an item past its first or last
                // item.
                scrollingOffset = Math.min(scrollingOffset, height / 2);
            } else if (currentItem == itemCount - 1 && scrollingOffset < 0) {
                scrollingOffset = Math.max(scrollingOffset, -height / 2);
            }
        }
        invalidate();
    }

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns false once the fling has run out, which hands over to justify.
            if (scroller.computeScrollOffset()) {
                int currY = scroller.getCurrY();
                int delta = currY - lastScrollY;
                lastScrollY = currY;
                if (delta != 0) {
                    doScroll(delta);
                }
                // A non-cyclic fling that reaches an end is stopped and snapped back instead of
                // pressing on.
                if (!isCyclic && ((currentItem == 0 && scrollingOffset > 0) || (currentItem == getItemsCount() - 1 && scrollingOffset < 0))) {
                    scroller.forceFinished(true);
                    justify();
                    return;
                }
                post(this);
            } else {
                justify();
            }
        }
    };

    /** Turns the wheel to rest exactly on the nearest item, then reports the end of scrolling. */
    private void justify() {
        removeCallbacks(scrollRunnable);
        if (Math.abs(scrollingOffset) > MIN_DELTA_FOR_SCROLLING) {
            lastScrollY = 0;
            // Animates from 0 to -offset. With an offset of -30, the deltas add up to +30 over 300
            // ms, which brings the offset to 0.
            scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
            post(justifyRunnable);
        } else {
            scrollingOffset = 0;
            finishScrolling();
        }
    }

    private final Runnable justifyRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int currY = scroller.getCurrY();
                int delta = currY - lastScrollY;
                lastScrollY = currY;
                if (delta != 0) {
                    doScroll(delta);
                }
                post(this);
            } else {
                // Sets the offset to exactly 0 to clear any pixel left over from the integer
                // deltas.
                scrollingOffset = 0;
                finishScrolling();
            }
        }
    };
}
