// Stand-in for SwipeDelMenuLayout (com.mcxtzhang.swipemenulib), not served by any registry: only the members this app calls.
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A list row that lays out its first child (the content) at its full width and the other
 * children (the menu buttons) in a row to the right of it, out of sight. Swiping the row left
 * reveals the menu; letting go past a third of the menu's width opens it fully, otherwise it
 * springs back. While open, a tap on the content closes the menu (in iOS mode, the default, the
 * tap goes no further). Only one row is open at a time: starting to touch another row closes the
 * open one. setSwipeEnable(false) keeps the menu hidden.
 */
public class SwipeMenuLayout extends ViewGroup {

    private static SwipeMenuLayout openLayout;

    private final int touchSlop;
    private boolean swipeEnable = true;
    private boolean ios = true;

    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean tapClosing;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes given in a layout file are ignored in this stub, unlike the library, which reads
     * its own attributes such as swipeEnable, ios and leftSwipe from the layout file; here only
     * setSwipeEnable and setIos change those settings.
     */
    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    /** Switches swiping on or off. */
    public SwipeMenuLayout setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        return this;
    }

    /** In iOS mode a tap on the content of an open row only closes the row. */
    public SwipeMenuLayout setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    /** Hides the menu at once. */
    public void quickClose() {
        stopAnimator();
        scrollTo(0, 0);
        if (openLayout == this) {
            openLayout = null;
        }
    }

    /** Slides the menu out of sight. */
    public void smoothClose() {
        animateTo(0);
        if (openLayout == this) {
            openLayout = null;
        }
    }

    private void smoothExpand() {
        if (openLayout != null && openLayout != this) {
            openLayout.smoothClose();
        }
        openLayout = this;
        animateTo(getMenuWidth());
    }

    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            LayoutParams lp = content.getLayoutParams();
            content.measure(getChildMeasureSpec(widthMeasureSpec, horizontalPadding, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, verticalPadding, lp.height));
            contentWidth = content.getMeasuredWidth();
            contentHeight = content.getMeasuredHeight();
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = menu.getLayoutParams();
            int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
            menu.measure(widthSpec, heightSpec);
        }
        setMeasuredDimension(resolveSize(contentWidth + horizontalPadding, widthMeasureSpec),
                resolveSize(contentHeight + verticalPadding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Menu children are always placed to the right of the content in this stub, unlike the
        // library, which can also put them on the left when its left-swipe setting is off.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                tapClosing = false;
                if (openLayout != null && openLayout != this) {
                    openLayout.smoothClose();
                }
                if (getScrollX() > 0 && event.getX() < getWidth() - getScrollX()) {
                    tapClosing = true;
                    if (ios) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                if (!dragging && swipeEnable && getChildCount() > 1) {
                    float dx = x - downX;
                    float dy = event.getY() - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        tapClosing = false;
                        lastX = x;
                        stopAnimator();
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    int target = (int) (getScrollX() + lastX - x);
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), target)), 0);
                    lastX = x;
                    return true;
                }
                if (tapClosing && ios) {
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (getScrollX() > getMenuWidth() / 3) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                    return true;
                }
                if (tapClosing) {
                    tapClosing = false;
                    smoothClose();
                    if (ios) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateTo(int scrollX) {
        stopAnimator();
        if (getScrollX() == scrollX) {
            return;
        }
        animator = ValueAnimator.ofInt(getScrollX(), scrollX);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> scrollTo((int) animation.getAnimatedValue(), 0));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (openLayout == this) {
            openLayout = null;
        }
        stopAnimator();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
