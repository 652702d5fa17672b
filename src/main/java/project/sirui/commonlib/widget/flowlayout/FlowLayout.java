/*
 * Places children in rows. onMeasure and onLayout walk the visible children in order with the same
 * wrap rule: a new row starts when the child's width plus margins would pass the inner width. So
 * the rows found while measuring match the rows laid out when the final width equals the measured
 * one. Rows past mMaxLines add neither height nor width, and their children get a zero rectangle.
 */
package project.sirui.commonlib.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new line when a child does not fit. With
 * a max line count set, children past that line are not shown.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Integer.MAX_VALUE means no limit; setMaxLines maps zero and negative values to it.
     */
    private int mMaxLines = Integer.MAX_VALUE;
    private int mLineCount;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxLines(int maxLines) {
        this.mMaxLines = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        requestLayout();
    }

    public int getMaxLines() {
        return mMaxLines;
    }

    /**
     * Number of lines all the children need, counted at the last measure (max lines ignored).
     */
    public int getLineCount() {
        return mLineCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width never wraps, so every child goes on one row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int maxWidth = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first child always opens row 1; later a child opens a new row when it would
            // overflow. Example: inner width 100 and children 40×20, 40×30 and 40×10 give rows
            // [40, 40] of height 30 and [40] of height 10, so the height is 40 and the widest row
            // is 80.
            if (lines == 0 || lineWidth + childWidth > available) {
                if (lines > 0 && lines <= mMaxLines) {
                    height += lineHeight;
                }
                lines++;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            if (lines <= mMaxLines) {
                maxWidth = Math.max(maxWidth, lineWidth);
            }
        }
        // The last row is never followed by a wrap, so its height is added here.
        if (lines > 0 && lines <= mMaxLines) {
            height += lineHeight;
        }
        mLineCount = lines;
        // EXACTLY takes the given size. AT_MOST takes the widest counted row plus padding, capped
        // at the given size. UNSPECIFIED takes that content width uncapped.
        int measuredWidth = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(maxWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(measuredWidth, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This right limit is measured from the layout's left edge, and x starts at the left
        // padding, so the test matches the inner-width test in onMeasure.
        int available = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lines == 0 || x + childWidth > available) {
                if (lines > 0) {
                    y += lineHeight;
                    x = getPaddingLeft();
                }
                lines++;
                lineHeight = childHeight;
            } else {
                lineHeight = Math.max(lineHeight, childHeight);
            }
            if (lines > mMaxLines) {
                // A zero rectangle keeps hidden children out of sight without changing their
                // visibility, which onMeasure reads.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                    y + lp.topMargin + child.getMeasuredHeight());
            x += childWidth;
        }
    }

    /**
     * These four overrides give every child MarginLayoutParams, whether it comes from XML, from
     * addView without params or with plain LayoutParams. The casts in onMeasure and onLayout rely
     * on this.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
