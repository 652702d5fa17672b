// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry: only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A layout that holds one content view (the child given in the layout file) with a header above
 * and a footer below it. Pulling the content down past the header's height and letting go starts a
 * refresh (the refresh listener is called, the header stays open until finishRefresh); pulling the
 * end of the content up past the footer's height starts a load-more (the load-more listener is
 * called, the footer stays open until finishLoadMore). Pulling is possible only when the content
 * (or the first scrolling view inside it) is at its top or bottom, and only while the layout is
 * enabled. Load-more needs a load-more listener, is off after setEnableLoadMore(false), and is not
 * started while setNoMoreData(true) holds.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 250;

    private final TextView header;
    private final TextView footer;
    private final int triggerHeight;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private View content;
    private int state = STATE_NONE;
    private boolean enableLoadMore = true;
    private boolean noMoreData = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private float downX;
    private float downY;
    private boolean childDisallows;
    private boolean dragging;
    private boolean pullingDown;
    private float spinner;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes given in a layout file are ignored in this stub, unlike the library, which reads
     * its own srl... attributes from the layout file; here behaviour changes only through the
     * setters.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Header and footer are plain text views built here in this stub, unlike the library,
        // which draws them with its own header and footer classes and lets the app swap them.
        header = createEdgeView(context, "下拉刷新");
        footer = createEdgeView(context, "上拉加载更多");
        addView(header);
        addView(footer);
    }

    private static TextView createEdgeView(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(14);
        view.setText(text);
        return view;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && child != header && child != footer) {
            content = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            content = null;
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view != header && view != footer) {
                    content = view;
                    break;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child == footer || child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(widthMeasureSpec, horizontalPadding, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, verticalPadding, lp.height));
            contentWidth = Math.max(contentWidth, child.getMeasuredWidth());
            contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(Math.max(contentWidth + horizontalPadding, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(contentHeight + verticalPadding, getSuggestedMinimumHeight()), heightMeasureSpec);
        int edgeWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding), MeasureSpec.EXACTLY);
        int edgeHeight = MeasureSpec.makeMeasureSpec(triggerHeight, MeasureSpec.EXACTLY);
        header.measure(edgeWidth, edgeHeight);
        footer.measure(edgeWidth, edgeHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child == footer || child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        applySpinner();
    }

    // ---- touch: pulling the content down or up ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                childDisallows = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!dragging && state == STATE_NONE && isEnabled() && !childDisallows
                        && Math.abs(y - downY) > Math.abs(event.getX() - downX)) {
                    float dy = y - downY;
                    // Pulling down starts only from a drag in this stub; there is no automatic
                    // load-more when the content is scrolled to its end, and no programmatic way
                    // to start a refresh.
                    if (dy > touchSlop && !canScroll(-1)) {
                        dragging = true;
                        pullingDown = true;
                    } else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null && !canScroll(1)) {
                        dragging = true;
                        pullingDown = false;
                    }
                    if (dragging) {
                        downY = y;
                        stopAnimator();
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    float offset = (y - downY) * DRAG_RATE;
                    spinner = pullingDown ? Math.max(0, offset) : Math.min(0, offset);
                    applySpinner();
                    updateEdgeText();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /** A child that handles the gesture itself (a row swiped sideways, say) keeps it from pulling. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (!dragging) {
            childDisallows = disallowIntercept;
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /** Whether the content, or the first scrolling view inside it, can still scroll that way. */
    private boolean canScroll(int direction) {
        View target = findScrollingView(content);
        if (target == null) {
            target = content;
        }
        return target != null && target.canScrollVertically(direction);
    }

    private static View findScrollingView(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollingView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void updateEdgeText() {
        if (pullingDown) {
            header.setText(spinner >= triggerHeight ? "释放立即刷新" : "下拉刷新");
        } else if (noMoreData) {
            footer.setText("没有更多数据了");
        } else {
            footer.setText(-spinner >= triggerHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void release() {
        if (pullingDown && spinner >= triggerHeight && refreshListener != null) {
            state = STATE_REFRESHING;
            header.setText("正在刷新...");
            animateTo(triggerHeight);
            refreshListener.onRefresh(this);
        } else if (!pullingDown && -spinner >= triggerHeight && loadMoreListener != null && !noMoreData) {
            state = STATE_LOADING;
            footer.setText("正在加载...");
            animateTo(-triggerHeight);
            loadMoreListener.onLoadMore(this);
        } else {
            animateTo(0);
        }
    }

    private void applySpinner() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateTo(float target) {
        stopAnimator();
        if (spinner == target) {
            return;
        }
        animator = ValueAnimator.ofFloat(spinner, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            spinner = (float) animation.getAnimatedValue();
            applySpinner();
        });
        animator.start();
    }

    private void runOnMain(int delayed, Runnable action) {
        if (delayed <= 0 && Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            handler.postDelayed(action, Math.max(0, delayed));
        }
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    private RefreshLayout finishRefresh(int delayed, boolean success) {
        runOnMain(delayed, () -> {
            if (state == STATE_REFRESHING) {
                state = STATE_NONE;
                header.setText(success ? "刷新完成" : "刷新失败");
                animateTo(0);
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    private RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMore) {
        runOnMain(delayed, () -> {
            if (noMore) {
                setNoMoreData(true);
            }
            if (state == STATE_LOADING) {
                state = STATE_NONE;
                footer.setText(noMoreData ? "没有更多数据了" : success ? "加载完成" : "加载失败");
                animateTo(0);
            }
        });
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        footer.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }
}
