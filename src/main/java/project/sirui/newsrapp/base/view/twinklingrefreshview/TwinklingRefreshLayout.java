/*
 * Turns vertical drags at the content's edges into header and footer heights.
 * onInterceptTouchEvent takes over a gesture once the finger has passed the touch slop toward an
 * edge the content can no longer scroll past. onTouchEvent then sets the header or footer height
 * to half the finger's travel, clamped, and moves the content by the same amount. On release,
 * animate moves that height to a resting height or to zero, and runs beginRefresh or beginLoadMore
 * only if the animation ends without being canceled. While mIsRefreshing or mIsLoadingMore is set,
 * both touch methods pass events straight to FrameLayout.
 */
package project.sirui.newsrapp.base.view.twinklingrefreshview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;

/**
 * Pull-to-refresh frame around one content view (the first child in the layout). Pulling the
 * content down at its top shows the header; released past the header's height it starts a
 * refresh ({@link RefreshListenerAdapter#onRefresh}) until {@link #finishRefreshing()}. Pulling
 * up at its end shows the load-more footer and calls onLoadMore until {@link #finishLoadmore()}.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    /**
     * Header or footer height per pixel of finger travel: a 200 px drag gives a 100 px header.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Length in milliseconds of every height animation run by animate.
     */
    private static final long ANIM_DURATION = 250;

    /**
     * The content view that the header and footer push aside; while it is null,
     * onInterceptTouchEvent never takes a gesture and the height setters move nothing.
     */
    private View mChildView;
    /**
     * The header layout's height is the pull state itself: animateHeadTo starts from it and a
     * release compares it with mHeadHeight.
     */
    private final FrameLayout mHeadLayout;
    private final FrameLayout mBottomLayout;
    private IHeaderView mHeaderView;

    /**
     * Pull height that starts a refresh on release, the height the header rests at while
     * refreshing, and the divisor of the fraction passed to onPullingDown.
     */
    private final float mHeadHeight;
    /**
     * Cap on the pulled header height; the footer has its own threshold and cap below.
     */
    private final float mMaxHeadHeight;
    private final float mBottomHeight;
    private final float mMaxBottomHeight;
    /**
     * Distance in pixels the finger must travel before a pull begins, so taps and small jitters
     * stay with the content.
     */
    private final int mTouchSlop;

    private RefreshListenerAdapter mRefreshListener;
    private boolean mEnableLoadmore = true;
    private boolean mOverScrollRefreshShow = true;

    /**
     * Set only in beginRefresh and beginLoadMore and cleared only by the finish methods; while
     * either is true no new pull starts.
     */
    private boolean mIsRefreshing;
    private boolean mIsLoadingMore;
    /**
     * Y of the last ACTION_DOWN; every dy in both touch methods is measured from it, so the slop
     * distance counts toward the pulled height.
     */
    private float mTouchStartY;
    /**
     * Which pull is in progress. At most one is set per gesture, and both are cleared on
     * ACTION_DOWN in onInterceptTouchEvent and on release.
     */
    private boolean mIsDraggingDown;
    private boolean mIsDraggingUp;
    /**
     * The one animator shared by header and footer, so starting any height animation cancels the
     * previous one.
     */
    private ValueAnimator mAnimator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeadHeight = DensityUtil.dp2px(context, 80);
        mMaxHeadHeight = DensityUtil.dp2px(context, 120);
        mBottomHeight = DensityUtil.dp2px(context, 60);
        mMaxBottomHeight = DensityUtil.dp2px(context, 120);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // The header starts at height 0, so it takes no space until a pull or an animation sets
        // its height.
        mHeadLayout = new FrameLayout(context);
        LayoutParams headParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        headParams.gravity = Gravity.TOP;
        addView(mHeadLayout, headParams);

        // The footer likewise starts at height 0 on the bottom edge; its only child is a fixed 30
        // dp spinner, with no callback like the header's.
        mBottomLayout = new FrameLayout(context);
        LayoutParams bottomParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        bottomParams.gravity = Gravity.BOTTOM;
        addView(mBottomLayout, bottomParams);
        ProgressBar loadingView = new ProgressBar(context);
        int size = DensityUtil.dp2px(context, 30);
        LayoutParams loadingParams = new LayoutParams(size, size);
        loadingParams.gravity = Gravity.CENTER;
        mBottomLayout.addView(loadingView, loadingParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header and footer were added in the constructor, before any inflated children, so
        // the first child that is neither of them is the first view from the layout.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeadLayout && child != mBottomLayout) {
                mChildView = child;
                break;
            }
        }
        // Moving both to the end of the child list makes them draw over the content.
        mHeadLayout.bringToFront();
        mBottomLayout.bringToFront();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Also catches content added from code; only the first such view is kept, and the two
        // internal layouts are excluded.
        if (mChildView == null && child != mHeadLayout && child != mBottomLayout && mHeadLayout != null) {
            mChildView = child;
        }
    }

    public void setHeaderView(IHeaderView headerView) {
        // A null header is ignored, and the previous one stays in place.
        if (headerView == null) {
            return;
        }
        mHeadLayout.removeAllViews();
        mHeaderView = headerView;
        // The header fills its layout, so it is clipped to whatever height the pull has reached.
        mHeadLayout.addView(headerView.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.mRefreshListener = refreshListener;
    }

    /** Whether the header shows when a fling reaches the top (no effect on pull-to-refresh). */
    public void setOverScrollRefreshShow(boolean showRefreshingWhenOverScroll) {
        this.mOverScrollRefreshShow = showRefreshingWhenOverScroll;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.mEnableLoadmore = enableLoadmore;
    }

    /** Shows the header and refreshes, as a pull would. */
    public void startRefresh() {
        // The check and the animation run later, from the UI thread's message queue, so
        // mIsRefreshing is read at that time and not at the call.
        post(() -> {
            if (mIsRefreshing) {
                return;
            }
            // Animates from the header's current height, so from 0 it grows to mHeadHeight and
            // then beginRefresh runs.
            animateHeadTo(mHeadHeight, this::beginRefresh);
        });
    }

    /**
     * With no listener nothing happens here, and the header stays in its refreshing state until
     * finishRefreshing is called.
     */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(refreshLayout);
        }
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        if (mRefreshListener != null) {
            mRefreshListener.onLoadMore(refreshLayout);
        }
    }

    /** Ends the refresh and hides the header. */
    public void finishRefreshing() {
        // The flag is cleared first, so a touch during the shrink is already handled as a new
        // gesture: its ACTION_DOWN ends the animation at height 0 and runs the reset.
        mIsRefreshing = false;
        animateHeadTo(0, () -> {
            if (mHeaderView != null) {
                mHeaderView.reset();
            }
        });
    }

    /** Ends the load-more and hides the footer. */
    public void finishLoadmore() {
        // The footer has no view callback, so only its height is animated back to 0.
        mIsLoadingMore = false;
        animateBottomTo(0, null);
    }

    /**
     * Runs only when an animation to the resting height ends uncanceled; the header is told to
     * start before the listener is called.
     */
    private void beginRefresh() {
        mIsRefreshing = true;
        if (mHeaderView != null) {
            mHeaderView.startAnim(mMaxHeadHeight, mHeadHeight);
        }
        onRefresh(this);
    }

    private void beginLoadMore() {
        mIsLoadingMore = true;
        onLoadMore(this);
    }

    // ---------------------------------------------------------------- touch handling

    private boolean canChildScrollUp() {
        // Direction -1 asks whether the content can still scroll toward its top; if it can, a
        // downward drag belongs to the content and not to a pull.
        return mChildView != null && mChildView.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        return mChildView != null && mChildView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No pull can start during a refresh or load-more, or when there is no content view.
        if (mIsRefreshing || mIsLoadingMore || mChildView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // end(), unlike cancel(), jumps to the final height and fires onAnimationEnd, so a
                // pending beginRefresh or reset still runs before the new gesture.
                if (mAnimator != null && mAnimator.isRunning()) {
                    mAnimator.end();
                }
                mTouchStartY = ev.getY();
                mIsDraggingDown = false;
                mIsDraggingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchStartY;
                // Example: with a slop of 8 px, a 10 px downward move while the content is at its
                // top takes the gesture; the content then gets ACTION_CANCEL and later events come
                // to onTouchEvent.
                if (dy > mTouchSlop && !canChildScrollUp()) {
                    mIsDraggingDown = true;
                    return true;
                }
                // An upward pull (negative dy) needs load-more enabled and the content at its end;
                // the downward test runs first.
                if (mEnableLoadmore && dy < -mTouchSlop && !canChildScrollDown()) {
                    mIsDraggingUp = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mIsRefreshing || mIsLoadingMore) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch; returning true keeps the rest of the
                // gesture coming here.
                mTouchStartY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mTouchStartY;
                // Same slop and edge tests as in onInterceptTouchEvent, with the downward pull
                // checked first.
                if (!mIsDraggingDown && !mIsDraggingUp) {
                    // the content did not take the touch, so the pull starts here
                    if (dy > mTouchSlop && !canChildScrollUp()) {
                        mIsDraggingDown = true;
                    } else if (mEnableLoadmore && dy < -mTouchSlop && !canChildScrollDown()) {
                        mIsDraggingUp = true;
                    }
                }
                if (mIsDraggingDown) {
                    // Example: dy = 300 px gives 150 px, clamped to mMaxHeadHeight, and a finger
                    // back above its start gives a negative value clamped to 0. If mHeadHeight is
                    // 160 px, 150 px gives a fraction of 0.9375.
                    float height = Math.max(0, Math.min(mMaxHeadHeight, dy * DRAG_RATE));
                    setHeadHeight(height);
                    if (mHeaderView != null) {
                        mHeaderView.onPullingDown(height / mHeadHeight, mMaxHeadHeight, mHeadHeight);
                    }
                    return true;
                }
                if (mIsDraggingUp) {
                    // Mirror of the header case: a finger moving up makes -dy positive.
                    float height = Math.max(0, Math.min(mMaxBottomHeight, -dy * DRAG_RATE));
                    setBottomHeight(height);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsDraggingDown) {
                    mIsDraggingDown = false;
                    // A refresh needs ACTION_UP with the height at or past the threshold;
                    // ACTION_CANCEL always collapses. A pull released above the threshold shrinks
                    // back to mHeadHeight before beginRefresh runs.
                    if (mHeadLayout.getLayoutParams().height >= mHeadHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        animateHeadTo(mHeadHeight, this::beginRefresh);
                    } else {
                        animateHeadTo(0, () -> {
                            if (mHeaderView != null) {
                                mHeaderView.reset();
                            }
                        });
                    }
                    return true;
                }
                if (mIsDraggingUp) {
                    mIsDraggingUp = false;
                    // Same rule for the footer: a height of at least mBottomHeight on ACTION_UP
                    // rests the footer there and starts the load-more.
                    if (mBottomLayout.getLayoutParams().height >= mBottomHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        animateBottomTo(mBottomHeight, this::beginLoadMore);
                    } else {
                        animateBottomTo(0, null);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    // ---------------------------------------------------------------- header / footer heights

    private void setHeadHeight(float height) {
        // The int cast drops any fraction of a pixel. The content moves down by the same height,
        // so the header appears above it rather than over it.
        mHeadLayout.getLayoutParams().height = (int) height;
        mHeadLayout.requestLayout();
        if (mChildView != null) {
            mChildView.setTranslationY(height);
        }
    }

    private void setBottomHeight(float height) {
        mBottomLayout.getLayoutParams().height = (int) height;
        mBottomLayout.requestLayout();
        if (mChildView != null) {
            // A negative translation lifts the content by the footer's height.
            mChildView.setTranslationY(-height);
        }
    }

    private void animateHeadTo(float target, final Runnable end) {
        // Starts from the current layout height, so each animation carries on from wherever the
        // pull or a canceled animation left off.
        animate(mHeadLayout.getLayoutParams().height, target, true, end);
    }

    private void animateBottomTo(float target, final Runnable end) {
        animate(mBottomLayout.getLayoutParams().height, target, false, end);
    }

    private void animate(float from, float to, final boolean head, final Runnable end) {
        // The previous animator's end action is skipped through the flag below, so only the latest
        // request's action can run.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(from, to);
        mAnimator.setDuration(ANIM_DURATION);
        // Each frame writes the height through the same setters a drag uses, so the content moves
        // with it.
        mAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            if (head) {
                setHeadHeight(value);
            } else {
                setBottomHeight(value);
            }
        });
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            // cancel() fires onAnimationCancel and then onAnimationEnd; this flag, one per
            // animation, keeps a canceled animation from running its end action.
            private boolean canceled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!canceled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }
}
