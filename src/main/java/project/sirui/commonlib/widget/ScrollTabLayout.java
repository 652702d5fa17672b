/*
 * A horizontally scrolling tab bar that builds one TextView per title inside a LinearLayout and
 * overlays one indicator View along the bottom of a shared RelativeLayout container. The mode
 * decides tab widths: fixed mode gives every tab equal weight, scrollable keeps natural widths,
 * and auto mode adds padding after layout so the tabs fill the width until they overflow it.
 * Selection lives in selectedPosition: a click or a pager page change goes through
 * setSelectedPosition, which restyles both tabs, moves the indicator by translationX and scrolls
 * the chosen tab to the middle. Clicks then notify listeners, and setupWithViewPager2 wires this
 * both ways so the tabs and a ViewPager2 stay in step.
 */
package project.sirui.commonlib.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import project.sirui.commonlib.R;
import project.sirui.commonlib.utils.ColorUtils;
import project.sirui.commonlib.utils.ScreenUtils;

/**
 * 可滚动的tab标题栏
 */
public class ScrollTabLayout extends HorizontalScrollView {

    /**
     * Tabs keep their natural width; the row scrolls when it is wider than the layout.
     */
    public static final int MODE_SCROLLABLE = 0;
    /**
     * Tabs share the available width equally and do not scroll.
     */
    public static final int MODE_FIXED = 1;
    /**
     * Tab数量填满布局, 超出布局可滚动
     */
    public static final int MODE_AUTO = 2; // 标题均分父容器、内容超过拉伸撑开父容器。

    /**
     * Untouched titles; setTabNumber rebuilds each label from these, so repeated count updates
     * replace the suffix instead of appending to it.
     */
    private List<String> mTitles = new ArrayList<>();
    private LinearLayout mLinearLayout;
    private View mTabIndicatorView;
    private ViewPager2 viewPager2;
    private ViewPagerOnTabSelectedListener onTabSelectedListener;
    private TabLayoutOnPageChangeCallback onPageChangeCallback;
    private final List<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    /**
     * Starts at 0, so the first tab built by setTabData is styled as selected; setTabData never
     * resets it.
     */
    private int selectedPosition = 0;

    int tabPaddingStart;
    int tabPaddingTop;
    int tabPaddingEnd;
    int tabPaddingBottom;
    Drawable tabIndicator;
    boolean tabSelectedBold;
    ColorStateList tabTextColors;
    private int mode;
    /**
     * Pixel sizes converted from dp; tabIndicatorWidth sizes the indicator and is also used to
     * centre it under a tab.
     */
    private int mTabHeight = ScreenUtils.dp2px(52);
    private int tabIndicatorHeight = ScreenUtils.dp2px(3);
    private int tabIndicatorWidth = ScreenUtils.dp2px(16);
    // 额外空间 padding 平均分配在tab左右
    private int extraSpace = 0;

    public ScrollTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public ScrollTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ScrollTabLayout, 0, 0);
        // An absent tabMode attribute yields 1, which is MODE_FIXED.
        mode = array.getInt(R.styleable.ScrollTabLayout_tabMode, 1);
        // The shared tabPadding fills all four sides first and then serves as the fallback for
        // each per-side attribute read below.
        tabPaddingStart = tabPaddingTop = tabPaddingEnd = tabPaddingBottom = array.getDimensionPixelSize(R.styleable.ScrollTabLayout_tabPadding, 0);
        tabPaddingStart = array.getDimensionPixelSize(R.styleable.ScrollTabLayout_tabPaddingStart, tabPaddingStart);
        tabPaddingTop = array.getDimensionPixelSize(R.styleable.ScrollTabLayout_tabPaddingTop, tabPaddingTop);
        tabPaddingEnd = array.getDimensionPixelSize(R.styleable.ScrollTabLayout_tabPaddingEnd, tabPaddingEnd);
        tabPaddingBottom = array.getDimensionPixelSize(R.styleable.ScrollTabLayout_tabPaddingBottom, tabPaddingBottom);
        tabIndicator = array.getDrawable(R.styleable.ScrollTabLayout_tabIndicator);
        tabSelectedBold = array.getBoolean(R.styleable.ScrollTabLayout_tabSelectedBold, false);
        tabTextColors = array.getColorStateList(R.styleable.ScrollTabLayout_tabTextColor);
        // Falls back to the library's tab colour list when no tabTextColor is given, so
        // newTextView always has colours to apply.
        if (tabTextColors == null) {
            tabTextColors = ColorUtils.getColorStateList(R.color.common_tab_text);
        }
        array.recycle();
        this.setHorizontalScrollBarEnabled(false);
        RelativeLayout container = new RelativeLayout(context);

        mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // WRAP_CONTENT lets the row take its natural width; onMeasure stretches it afterwards when
        // needed.
        container.addView(mLinearLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        mTabIndicatorView = new View(context);
        mTabIndicatorView.setBackground(tabIndicator);
        // The indicator has a fixed size and sits at the bottom; its horizontal place comes only
        // from translationX.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tabIndicatorWidth, tabIndicatorHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(mTabIndicatorView, layoutParams);
        this.addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        // In fixed mode the row fills the container, so the weight of 1 on each tab splits the
        // width evenly.
        if (mode == MODE_FIXED) {
            ViewGroup.LayoutParams params = mLinearLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mLinearLayout.setLayoutParams(params);
        }
    }

    /**
     * Rebuilds every tab from scratch; if selectedPosition is past the new list, no tab is styled
     * as selected and the indicator stays where it was.
     */
    public void setTabData(List<String> data) {
        mTitles = data;
        mLinearLayout.removeAllViews();
        // New tabs start with the base padding, so no extra space is applied yet.
        extraSpace = 0;
        for (int i = 0; i < data.size(); i++) {
            String title = data.get(i);
            TextView textView = newTextView(i);
            textView.setText(title);
            setTabSelected(textView, i == selectedPosition);
            textView.setPadding(tabPaddingStart, tabPaddingTop, tabPaddingEnd, tabPaddingBottom);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Fixed mode gets width 0 with weight 1; scrollable and auto get natural width.
            updateTabViewLayoutParams(layoutParams, mode);
            mLinearLayout.addView(textView, layoutParams);
        }
        // Indicator placement and auto padding need measured widths, which the new tabs do not
        // have yet.
        updateTabLayout();
    }

    private void updateTabLayout() {
        // Posting defers the work until after layout, when getX and getWidth of the tabs are real
        // values instead of 0.
        this.post(() -> {
            // In auto mode the padding pass positions the indicator itself, so it is positioned
            // directly only in the other modes.
            if (!updateAutoPaddingLayoutParams()) {
                setIndicatorPosition(selectedPosition, false);
            }
        });
    }

    /**
     * Returns false only when the mode is not auto. With no tabs it returns true without touching
     * anything.
     */
    private boolean updateAutoPaddingLayoutParams() {
        if (mode != MODE_AUTO) return false;
        if(mLinearLayout.getChildCount()==0) return true;
        // Subtracts the extra padding already applied (both sides of each tab) to get the row's
        // natural width, e.g. a 300 px row with 3 tabs and extraSpace 10 gives 300 - 60 = 240.
        int width = mLinearLayout.getWidth() - (extraSpace * mLinearLayout.getChildCount() * 2);
        // Compares against this view's width; once the natural row is wider, the tabs go back to
        // base padding and the row scrolls.
        if (width > getWidth()) {
            // 内容宽度已超过parent的宽度，重置extraSpace 不用填充至parent.width
            this.extraSpace = 0;
            for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
                TextView tab = getTabAt(i);
                tab.setPadding(tabPaddingStart, tabPaddingTop, tabPaddingEnd, tabPaddingBottom);
            }
        } else {
            // 计算需要填充的padding
            this.extraSpace = (getWidth() - width) / (mLinearLayout.getChildCount() * 2);
            for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
                TextView tab = getTabAt(i);
                tab.setPadding(tabPaddingStart + extraSpace, tabPaddingTop, tabPaddingEnd + extraSpace, tabPaddingBottom);
            }
        }
        // Posted on the row so the indicator is placed after the new padding has re-laid out the
        // tabs.
        mLinearLayout.post(() -> setIndicatorPosition(selectedPosition, false));
        return true;
    }

    /**
     * Deprecated. Use updateAutoPaddingLayoutParams() instead
     */
    @Deprecated
    private boolean updateAutoLayoutParams() {
        if (mode != MODE_AUTO) return false;
        boolean handled = false;
        ViewGroup.LayoutParams layoutParams = mLinearLayout.getLayoutParams();
        if (mLinearLayout.getWidth() > getWidth()) {
            // 可滑动
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            mLinearLayout.setLayoutParams(layoutParams);
        } else {
            // 均分
            layoutParams.width = LayoutParams.MATCH_PARENT;
            for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
                TextView tab = getTabAt(i);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                updateTabViewLayoutParams(params, MODE_FIXED);
                tab.setLayoutParams(params);
            }
            mLinearLayout.setLayoutParams(layoutParams);
            mLinearLayout.post(() -> {
                setIndicatorPosition(selectedPosition, false);
            });
            handled = true;
        }
        return handled;
    }

    /**
     * Sets a tab's width rule for the given mode, which may differ from the field.
     */
    private void updateTabViewLayoutParams(LinearLayout.LayoutParams lp, int mode) {
        if (mode == MODE_FIXED) {
            lp.width = 0;
            lp.weight = 1;
        } else {
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
        }
    }

    /**
     * 按下标设置tab计数
     *
     * @param index Tab 的下标(从0开始)
     * @param count 计数, 大于0时显示在标题后
     */
    public void setTabNumber(int index, int count) {
        // An index past the titles yields an empty title, so the label shows only the count.
        String title = "";
        if (mTitles != null && index < mTitles.size()) {
            title = mTitles.get(index);
        }
        String numberText = "";
        // E.g. count 5 gives "Title(5)", 150 gives "Title(99+)", and 0 or less gives the plain
        // title.
        if (count > 0) {
            numberText = String.format(Locale.getDefault(), "(%s)", count > 99 ? "99+" : String.valueOf(count));
        }
        TextView tab = getTabAt(index);
        if (tab != null) {
            tab.setText(String.format(Locale.getDefault(), "%s%s", title, numberText));
        }
        // The new text changes tab widths, so auto padding is recomputed after layout; outside
        // auto mode this returns at once.
        post(() -> {
            updateAutoPaddingLayoutParams();
        });
    }

    /**
     * 按标题设置tab计数
     *
     * @param tabName Tab名称
     * @param number  计数, 大于0时显示在标题后
     */
    public void setTabNumber(String tabName, int number) {
        // Only the first tab whose title matches is updated; no match leaves every tab as it is.
        for (int i = 0; i < mTitles.size(); i++) {
            if (mTitles.get(i).equals(tabName)) {
                setTabNumber(i, number);
                break;
            }
        }
    }

    public TextView getTabAt(int index) {
        // Returns null for any index at or beyond the child count, so callers such as
        // setTabSelected must tolerate null.
        if (mLinearLayout == null || index + 1 > mLinearLayout.getChildCount()) {
            return null;
        }
        return (TextView) mLinearLayout.getChildAt(index);
    }

    /**
     * The lambda captures this tab's index. Clicking the tab already selected does nothing and
     * notifies no listener.
     */
    private TextView newTextView(int index) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(14);
        textView.setTextColor(tabTextColors);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(v -> {
            if (selectedPosition == index) return;
            // Selection is updated before listeners run, so they can read the new position through
            // getSelectedPosition.
            setSelectedPosition(index);
            dispatchTabSelected(textView);
        });
        return textView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(final int position) {
        setSelectedPosition(position, true);
    }

    /**
     * Does nothing when the position is already selected, which also stops the pager callback from
     * reapplying a selection that a click made.
     */
    public void setSelectedPosition(final int position, boolean smoothScroll) {
        if (selectedPosition == position) return;
        int pre = selectedPosition;
        // set tab selected
        setTabSelected(getTabAt(pre), false);
        setTabSelected(getTabAt(position), true);

        // Uses the position argument, since the field is not updated until the end.
        setIndicatorPosition(position, smoothScroll);
        // scroll
        View targetView = mLinearLayout.getChildAt(position);
        if (targetView != null) {
            // Scroll offset that centres the tab, e.g. a tab at x=500 with width 100 in a 400 px
            // view gives 500 + 50 - 200 = 350. HorizontalScrollView clamps it to the scroll range.
            int roll = (int) targetView.getX() + targetView.getWidth() / 2 - getWidth() / 2;
            if (smoothScroll) {
                smoothScrollTo(roll, 0);
            } else {
                scrollTo(roll, 0);
            }
        }
        // Assigned last, so during this method the field still holds the previous tab, which is
        // the one deselected above.
        selectedPosition = position;
    }

    public void setIndicatorPositionFromTabPosition(int position, float offset) {
        mTabIndicatorView.setTranslationX(offset);
    }

    /**
     * Does nothing when no tab exists at the position, e.g. before setTabData or with an empty
     * list.
     */
    private void setIndicatorPosition(int position, boolean smoothScroll) {
        View targetView = mLinearLayout.getChildAt(position);
        // no tab at this position (e.g. empty tab data)
        if (targetView == null) return;
        // Centres the indicator under the tab, e.g. a tab at x=120 with width 80 and a 20 px
        // indicator gives 120 + 40 - 10 = 150.
        float offset = targetView.getX() + targetView.getWidth() / 2 - tabIndicatorWidth / 2;
        // Auto mode and non-smooth calls jump at once. Otherwise the indicator animates for 300 ms
        // from its current X.
        if (!smoothScroll || mode == MODE_AUTO) {
            mTabIndicatorView.setTranslationX(offset);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mTabIndicatorView, "translationX", mTabIndicatorView.getX(), offset);
            animator.setDuration(300);
            animator.start();
        }
    }

    private void setTabSelected(TextView textView, boolean selected) {
        if (textView == null) return;
        textView.setSelected(selected);
        // Bold applies only when tabSelectedBold is set and the tab is selected; any other case
        // resets to the default typeface.
        textView.setTypeface((tabSelectedBold && selected) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int idealHeight = Math.round(mTabHeight);
        // The height mode decides the bar's height before the normal measure pass runs.
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.AT_MOST:
                // Under AT_MOST the container is given the ideal height only when that height
                // fits. Otherwise it keeps its MATCH_PARENT height.
                if (getChildCount() == 1 && MeasureSpec.getSize(heightMeasureSpec) >= idealHeight) {
                    getChildAt(0).getLayoutParams().height = idealHeight;
                }
                break;
            case MeasureSpec.UNSPECIFIED:
                // With no height limit the bar takes exactly the ideal height plus vertical
                // padding.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(idealHeight + getPaddingTop() + getPaddingBottom(),
                        MeasureSpec.EXACTLY);
                break;
            default:
                break;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // invalidate tab-layout width
        if (getChildCount() == 1) {
            View child = this.getChildAt(0);
            boolean remeasure = false;
            // Scrollable and auto stretch the row only when it is narrower than this view. Fixed
            // forces any other width to match exactly, so the weighted tabs divide it.
            switch (mode) {
                case MODE_SCROLLABLE:
                case MODE_AUTO: {
                    // If the tabs fit within our width, we need to switch to fill. If not, we need to ensure we stay scrollable.
                    remeasure = child.getMeasuredWidth() < getMeasuredWidth();
                    break;
                }
                case MODE_FIXED:
                    remeasure = child.getMeasuredWidth() != getMeasuredWidth();
                    break;
            }

            if (remeasure) {
                // Re-measure with a specific width
                int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                        getPaddingTop() + getPaddingBottom(), child.getLayoutParams().height);
                // The child is measured again at this view's measured width with EXACTLY, keeping
                // the height spec derived from its layout params.
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
    }

    private void dispatchTabSelected(TextView tab) {
        // Listeners are called from the last added to the first.
        for (int i = selectedListeners.size() - 1; i >= 0; i--) {
            selectedListeners.get(i).onTabSelected(tab);
        }
    }

    /**
     * Add a {@link OnTabSelectedListener} that will be invoked when tab selection changes.
     */
    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        selectedListeners.add(listener);
    }

    /**
     * Remove the given {@link OnTabSelectedListener} that was previously added via {@link #addOnTabSelectedListener(OnTabSelectedListener)}.
     */
    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        selectedListeners.remove(listener);
    }

    /**
     * A tab has been selected
     */
    public interface OnTabSelectedListener {
        void onTabSelected(TextView tab);
    }

    /**
     * Any previous pager callback and tab listener are removed first, so repeated calls do not
     * stack them; passing null only unhooks.
     */
    public void setupWithViewPager2(ViewPager2 viewPager2) {
        if (this.viewPager2 != null && this.onPageChangeCallback != null) {
            this.viewPager2.unregisterOnPageChangeCallback(this.onPageChangeCallback);
        }
        if (this.onTabSelectedListener != null) {
            removeOnTabSelectedListener(this.onTabSelectedListener);
        }
        if (viewPager2 != null) {
            this.viewPager2 = viewPager2;
            onPageChangeCallback = new TabLayoutOnPageChangeCallback(this);
            viewPager2.registerOnPageChangeCallback(onPageChangeCallback);
            onTabSelectedListener = new ViewPagerOnTabSelectedListener(viewPager2);
            addOnTabSelectedListener(onTabSelectedListener);
        }
    }

    private static class TabLayoutOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        /**
         * A weak reference lets the tab layout be collected even while the pager still holds this
         * callback, so the reference is null-checked before use.
         */
        private final WeakReference<ScrollTabLayout> tabLayoutRef;

        TabLayoutOnPageChangeCallback(ScrollTabLayout scrollTabLayout) {
            tabLayoutRef = new WeakReference<ScrollTabLayout>(scrollTabLayout);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            ScrollTabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null) {
                // Without animation; after a tab click the positions already match, so the call
                // returns at once.
                tabLayout.setSelectedPosition(position, false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    }

    /**
     * An inner class, so it can read the outer selectedPosition.
     */
    private class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager2 viewPager2;

        public ViewPagerOnTabSelectedListener(ViewPager2 viewPager2) {
            this.viewPager2 = viewPager2;
        }

        @Override
        public void onTabSelected(TextView tab) {
            // Reads the outer selectedPosition, which the click handler has already updated,
            // instead of using the tab argument.
            viewPager2.setCurrentItem(selectedPosition);
        }
    }
}
