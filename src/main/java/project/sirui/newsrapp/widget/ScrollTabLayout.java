/*
 * A horizontally scrolling tab strip. setTabData inflates one tab view per title into an inner
 * LinearLayout, and a separate indicator View sits at the bottom of a wrapping RelativeLayout,
 * moved only through translationX. The selection lives in selectedPosition: setSelectedPosition
 * restyles the old and new tab text, moves the indicator and scrolls the strip to center the tab,
 * and clicks or setCurrentItem then notify listeners. Work that needs measured widths, such as
 * auto padding and indicator placement, is posted so it runs after layout. setupWithViewPager and
 * setupWithViewPager2 bind both ways: page changes select tabs without animation, and tab
 * selections set the pager's current item.
 */
package project.sirui.newsrapp.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;
import project.sirui.newsrapp.utils.tool.CommonUtils;

public class ScrollTabLayout extends HorizontalScrollView {
    /**
     * Titles from the last setTabData call, searched by setTabNumber(String, int) to turn a title
     * into a position.
     */
    private List<String> mTitles = new ArrayList<>();
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int MODE_AUTO = 2;
    /**
     * Notified by dispatchTabSelected, last registered first.
     */
    private final List<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    /**
     * One of MODE_SCROLLABLE, MODE_FIXED or MODE_AUTO, read once from attributes and not changed
     * afterwards.
     */
    private int mode;
    @Nullable
    private LinearLayout mLinearLayout;
    private View mTabIndicatorView;

    private int selectedPosition = 0;
    private int mTabHeight = DensityUtil.dp2px(44f);
    private int tabIndicatorHeight = DensityUtil.dp2px(3f);
    private int tabIndicatorWidth = DensityUtil.dp2px(16f);
    /**
     * Padding in pixels that MODE_AUTO adds to each side of every tab; it is subtracted again to
     * recover the tabs' natural width.
     */
    private int extraSpace = 0;
    int tabPaddingBottom;
    int tabPaddingEnd;
    int tabPaddingTop;
    int tabPaddingStart;
    boolean tabNumberVisible;
    Drawable tabIndicator;
    boolean tabSelectedBold;
    ColorStateList tabTextColors;
    /**
     * Shared by both setup methods, so binding one pager removes the tab-to-pager listener of the
     * other.
     */
    private ViewPagerOnTabSelectedListener onTabSelectedListener;

    public ScrollTabLayout(Context context) {
        this(context, null);
    }

    public ScrollTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollTabLayout, 0, 0);
        // Attributes are read by index from R.styleable.ScrollTabLayout; MODE_FIXED is the default
        // when the mode is not set.
        mode = a.getInt(1, MODE_FIXED);

        int tabPadding = a.getDimensionPixelSize(3, 0);
        // All four sides start from the shared padding value, and each side-specific attribute
        // overrides only its own side.
        tabPaddingStart = tabPaddingTop = tabPaddingEnd = tabPaddingBottom = tabPadding;
        tabPaddingStart = a.getDimensionPixelSize(6, tabPaddingStart);
        tabPaddingTop = a.getDimensionPixelSize(7, tabPaddingTop);
        tabPaddingEnd = a.getDimensionPixelSize(5, tabPaddingEnd);
        tabPaddingBottom = a.getDimensionPixelSize(4, tabPaddingBottom);

        tabNumberVisible = a.getBoolean(2, false);

        tabIndicator = a.getDrawable(0);
        if (tabIndicator == null) {
            tabIndicator = ContextCompat.getDrawable(context, R.drawable.tab_indicator);
        }

        tabSelectedBold = a.getBoolean(8, false);
        tabTextColors = a.getColorStateList(9);
        if (tabTextColors == null) {
            tabTextColors = ContextCompat.getColorStateList(context, R.color.tab_text);
        }

        a.recycle();

        // The view tree is ScrollTabLayout > RelativeLayout > (tab LinearLayout, indicator View),
        // so the indicator scrolls together with the tabs.
        setHorizontalScrollBarEnabled(false);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.addView(mLinearLayout, layoutParams);

        mTabIndicatorView = new View(context);
        mTabIndicatorView.setBackground(tabIndicator);
        RelativeLayout.LayoutParams lp_indicator_layout = new RelativeLayout.LayoutParams(tabIndicatorWidth, tabIndicatorHeight);
        lp_indicator_layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.addView(mTabIndicatorView, lp_indicator_layout);

        LayoutParams layout_params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(relativeLayout, layout_params);

        // In fixed mode the tab row fills the RelativeLayout so weighted tabs can split the width;
        // onMeasure then forces that width to match this view.
        if (mode == MODE_FIXED) {
            ViewGroup.LayoutParams lp = mLinearLayout.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mLinearLayout.setLayoutParams(lp);
        }

    }

    /**
     * The strip is rebuilt from scratch each time, while selectedPosition is kept, so the
     * previously selected index stays highlighted if it still exists.
     */
    public void setTabData(List<String> tabData) {
        mTitles = tabData;
        mLinearLayout.removeAllViews();
        // New tabs start with the base padding, so no extra space is applied yet.
        extraSpace = 0;
        for (int i = 0; i < tabData.size(); i++) {
            String label = tabData.get(i);

            View tabView = newTab(i);
            TextView tabTextView = tabView.findViewById(R.id.tab_text);
            tabTextView.setText(label);
            // The typeface and selected state are applied here because setSelectedPosition returns
            // early when the position has not changed.
            setTabSelected(tabTextView, i == selectedPosition);

            // 设置统一的 padding
            tabTextView.setPadding(tabPaddingStart, tabPaddingTop, tabPaddingEnd, tabPaddingBottom);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            updateTabViewLayoutParams(lp, mode);
            mLinearLayout.addView(tabView, lp);
        }
        // Deferred because the indicator and auto padding both depend on widths that only exist
        // after layout.
        updateTabLayout();
    }


    /**
     * Non-auto modes place the indicator at once, while auto mode places it inside
     * updateAutoPaddingLayoutParams after the new padding has been laid out.
     */
    private void updateTabLayout() {
        post(() -> {
            boolean isAutoPadding = updateAutoPaddingLayoutParams();
            if (!isAutoPadding) {
                setIndicatorPosition(selectedPosition, false);
            }
        });
    }

    /**
     * Returns true whenever it owns indicator placement, which is in auto mode, including the
     * empty case where there is nothing to place.
     */
    private boolean updateAutoPaddingLayoutParams() {
        if (mode != MODE_AUTO) return false;

        if (mLinearLayout.getChildCount() == 0) {
            return true;
        }

        // Removes the padding added earlier to get the natural width, e.g. 4 tabs, row width 360
        // and extraSpace 5 give 360 - 5*4*2 = 320.
        int totalTabWidth = mLinearLayout.getWidth() - (extraSpace * mLinearLayout.getChildCount() * 2);
        // When the tabs do not fit, the base padding is restored and the strip simply scrolls.
        if (totalTabWidth > getWidth()) {
            extraSpace = 0;
            // 更新所有标签的 padding
            for (int j = 0; j < mLinearLayout.getChildCount(); j++) {
                View button = getTabAt(j);
                button.setPadding(tabPaddingStart, tabPaddingTop, tabPaddingEnd, tabPaddingBottom);
            }
        } else {
            // Spreads the spare width over both sides of every tab, e.g. width 400 and natural
            // width 320 with 4 tabs give (400-320)/8 = 10 px per side; the remainder of the
            // integer division is left unused.
            extraSpace = (getWidth() - totalTabWidth) / (mLinearLayout.getChildCount() * 2);
            for (int j = 0; j < mLinearLayout.getChildCount(); j++) {
                View button = getTabAt(j);
                button.setPadding(
                        tabPaddingStart + extraSpace,
                        tabPaddingTop,
                        tabPaddingEnd + extraSpace,
                        tabPaddingBottom
                );
            }
        }

        // Posted to the row so the indicator reads tab positions after the new padding has taken
        // effect.
        mLinearLayout.post(() -> setIndicatorPosition(selectedPosition, false));
        return true;
    }

    @Deprecated
    private boolean updateAutoLayoutParams() {
        if (mode != MODE_AUTO) return false;

        boolean isAutoLayout;
        ViewGroup.LayoutParams basicLayoutParams = mLinearLayout.getLayoutParams();
        if (mLinearLayout.getWidth() > getWidth()) {
            isAutoLayout = false;
            basicLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mLinearLayout.setLayoutParams(basicLayoutParams);
        } else {
            isAutoLayout = true;

            basicLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            for (int j = 0; j < mLinearLayout.getChildCount(); j++) {
                View button = getTabAt(j);
                LinearLayout.LayoutParams tabLayoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
                updateTabViewLayoutParams(tabLayoutParams, MODE_FIXED);
                button.setLayoutParams(tabLayoutParams);
            }

            mLinearLayout.setLayoutParams(basicLayoutParams);
            mLinearLayout.post(() -> setIndicatorPosition(selectedPosition, false));

        }
        return isAutoLayout;
    }

    /**
     * Width 0 with weight 1 makes the LinearLayout split its width equally among all tabs; other
     * modes size each tab by its content.
     */
    private void updateTabViewLayoutParams(LinearLayout.LayoutParams lp, int mode) {
        if (mode == MODE_FIXED) {
            lp.width = 0;
            lp.weight = 1;
        } else {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
        }
    }

    public void setTabNumber(int position, String number) {
        double value = CommonUtils.stringTwoDouble(number);
        // Counts above 99 are shown as "99+"; the text passed in is shown unchanged otherwise.
        if (value > 99) {
            number = "99+";
        }
        TextView tab_number = getTabAtNumberView(position);
        if (tab_number != null) {
            tab_number.setText(number);
        }
        // The badge text changes the tab width, so auto padding is recomputed after the next
        // layout; in other modes this returns at once.
        post(() -> updateAutoPaddingLayoutParams());
    }

    public void setTabNumber(int position, int number) {
        setTabNumber(position, String.valueOf(number));
    }

    public void setTabNumber(String title, int number) {
        // Only the first tab whose title matches is updated, and an unknown title changes nothing.
        for (int i = 0; i < mTitles.size(); i++) {
            String tab_title = mTitles.get(i);
            if (tab_title.equals(title)) {
                setTabNumber(i, number);
                return;
            }
        }
    }

    public View getTabAt(int position) {
        // Equivalent to position < child count; an index past the end gives null instead of a
        // view.
        if (mLinearLayout != null && position + 1 <= mLinearLayout.getChildCount()) {
            return mLinearLayout.getChildAt(position);
        }
        return null;
    }

    public TextView getTabAtTextView(int position) {
        View itemView = getTabAt(position);
        if (itemView == null) return null;
        return itemView.findViewById(R.id.tab_text);
    }

    public TextView getTabAtNumberView(int position) {
        View itemView = getTabAt(position);
        if (itemView == null) return null;
        return itemView.findViewById(R.id.tab_number);
    }

    /**
     * Inflated with the row as parent only for its layout params, which setTabData replaces
     * anyway.
     */
    private View newTab(int position) {
        View tabView = LayoutInflater.from(getContext())
                .inflate(R.layout.item_tab, mLinearLayout, false);

        TextView textView = tabView.findViewById(R.id.tab_text);
        TextView numberView = tabView.findViewById(R.id.tab_number);

        // 设置数字标记的可见性
        numberView.setVisibility(tabNumberVisible ? View.VISIBLE : View.GONE);

        textView.setTextSize(14);
        textView.setTextColor(tabTextColors);
        textView.setGravity(Gravity.CENTER);

        // The captured position is fixed at creation, so setTabData must rebuild the tabs when the
        // titles change. Selection is updated before dispatch so listeners read the new
        // selectedPosition.
        tabView.setOnClickListener(v -> {
            if (selectedPosition == position) return;
            setSelectedPosition(position);
            dispatchTabSelected(textView);
        });

        return tabView;
    }


    /**
     * Builds a plain TextView tab with the same text styling and click handling as newTab, without
     * the badge.
     */
    private TextView newTextView(int position) {
        TextView view = new TextView(getContext());
        view.setTextSize(14);
        view.setTextColor(tabTextColors);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> {
            if (selectedPosition == position) return;
            setSelectedPosition(position);
            dispatchTabSelected(view);
        });
        return view;
    }

    public void setCurrentItem(int position) {
        // Listeners receive the tab's text view, which is null if the position has no tab.
        if (selectedPosition == position) return;
        setSelectedPosition(position);
        dispatchTabSelected(getTabAtTextView(position));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        setSelectedPosition(position, true);
    }

    public void setSelectedPosition(int position, boolean animated) {
        // selectedPosition is still the old index here, which lets the old tab be restyled; it is
        // only updated at the end.
        if (selectedPosition == position) return;
        setTabSelected(getTabAtTextView(selectedPosition), false);
        setTabSelected(getTabAtTextView(position), true);
        setIndicatorPosition(position, animated);

        View tab = mLinearLayout.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab's center lines up with this view's center, e.g. tab x 500, width
            // 100 and view width 400 give 500 + 50 - 200 = 350; HorizontalScrollView clamps the
            // result to its scroll range.
            int scrollBy = (int) tab.getX() + tab.getWidth() / 2 - getWidth() / 2;

            if (animated) {
                smoothScrollTo(scrollBy, 0);
            } else {
                scrollTo(scrollBy, 0);
            }
        }
        selectedPosition = position;
    }

    public void setIndicatorPositionFromTabPosition(int position, float positionOffset) {
        // The offset is applied as an absolute translation in pixels, not as a fraction of a page.
        mTabIndicatorView.setTranslationX(positionOffset);
    }

    private void setIndicatorPosition(int position, boolean animation) {
        View v = mLinearLayout.getChildAt(position);
        // no tab at this position (e.g. empty tab data)
        if (v == null) return;
        // Centers the indicator under the tab, e.g. tab x 120, width 80 and indicator 48 px give
        // 120 + 40 - 24 = 136.
        float offset = v.getX() + v.getWidth() / 2 - tabIndicatorWidth / 2;
        // Auto mode never animates, so the indicator snaps after padding changes. The animation
        // starts from getX(), the indicator's current on-screen left edge.
        if (animation && mode != MODE_AUTO) {
            ObjectAnimator objectAnimator = ObjectAnimator
                    .ofFloat(mTabIndicatorView, "translationX", mTabIndicatorView.getX(), offset);
            objectAnimator.setDuration(300);
            objectAnimator.start();
        } else {
            mTabIndicatorView.setTranslationX(offset);
        }
    }

    /**
     * The selected state drives the ColorStateList text color, and bold is used only when
     * tabSelectedBold is set and the tab is selected.
     */
    private void setTabSelected(TextView textView, boolean selected) {
        if (textView == null) return;
        textView.setSelected(selected);
        textView.setTypeface(tabSelectedBold && selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @SuppressLint("WrongCall")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred height is 44dp: under AT_MOST the child is set to it when it fits, and under
        // UNSPECIFIED it becomes an exact height plus vertical padding.
        final int idealHeight = (Math.round(mTabHeight));
        final int specMode = MeasureSpec.getMode(heightMeasureSpec);

        switch (specMode) {
        case MeasureSpec.AT_MOST:
            if (getChildCount() == 1 && MeasureSpec.getSize(heightMeasureSpec) >= idealHeight) {
                getChildAt(0).getLayoutParams().height = idealHeight;
            }
            break;
        case MeasureSpec.UNSPECIFIED:
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    idealHeight + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY);
            break;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // After the normal measure, the content is remeasured to exactly this view's width when it
        // is narrower, or in fixed mode whenever the widths differ, so the row always fills at
        // least the visible area.
        if (getChildCount() == 1) {
            final View child = getChildAt(0);
            boolean remeasure = false;

            switch (mode) {
            case MODE_SCROLLABLE:
            case MODE_AUTO:
                remeasure = child.getMeasuredWidth() < getMeasuredWidth();
                break;
            case MODE_FIXED:
                // Only measure the TabLayout inside if it's not doing fill-width
                remeasure = child.getMeasuredWidth() != getMeasuredWidth();
                break;
            default:
                break;
            }

            if (remeasure) {
                final int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                        getPaddingTop() + getPaddingBottom(), child.getLayoutParams().height);

                final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        getMeasuredWidth(), MeasureSpec.EXACTLY);

                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
    }

    private void dispatchTabSelected(TextView view) {
        // Walking backwards visits the most recently added listener first.
        for (int i = selectedListeners.size() - 1; i >= 0; i--) {
            selectedListeners.get(i).onTabSelected(view);
        }
    }

    public void addOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        selectedListeners.add(listener);
    }

    public void removeOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        selectedListeners.remove(listener);
    }

    public interface OnTabSelectedListener {

        void onTabSelected(TextView tabTextView);

    }

    private ViewPager2 viewPager2;
    private ViewPager viewPager;
    private TabLayoutOnPageChangeCallback onPageChangeCallback;
    private TabLayoutOnPageChangeCallback1 onPageChangeCallback1;

    /**
     * The previous pager's listener and the shared tab listener are removed first, so calling this
     * again does not stack listeners. Passing null only unbinds.
     */
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        if (this.viewPager != null && onPageChangeCallback1 != null) {
            this.viewPager.removeOnPageChangeListener(onPageChangeCallback1);
        }

        if (onTabSelectedListener != null) {
            removeOnTabSelectedListener(onTabSelectedListener);
        }

        if (viewPager != null) {
            this.viewPager = viewPager;
            onPageChangeCallback1 = new TabLayoutOnPageChangeCallback1(this);
            viewPager.addOnPageChangeListener(onPageChangeCallback1);

            onTabSelectedListener = new ViewPagerOnTabSelectedListener(viewPager);
            addOnTabSelectedListener(onTabSelectedListener);
        }
    }

    /**
     * Same binding as setupWithViewPager, but for ViewPager2 callbacks.
     */
    public void setupWithViewPager2(@Nullable ViewPager2 viewPager2) {
        if (this.viewPager2 != null && onPageChangeCallback != null) {
            this.viewPager2.unregisterOnPageChangeCallback(onPageChangeCallback);
        }

        if (onTabSelectedListener != null) {
            removeOnTabSelectedListener(onTabSelectedListener);
        }

        if (viewPager2 != null) {
            this.viewPager2 = viewPager2;

            onPageChangeCallback = new TabLayoutOnPageChangeCallback(this);
            viewPager2.registerOnPageChangeCallback(onPageChangeCallback);

            onTabSelectedListener = new ViewPagerOnTabSelectedListener(viewPager2);
            addOnTabSelectedListener(onTabSelectedListener);
        }
    }

    /**
     * Inner, not static, so it reads the outer selectedPosition, which has already been updated
     * when dispatchTabSelected runs.
     */
    private class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private ViewPager2 viewPager2;
        private ViewPager viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager2 viewPager2) {
            this.viewPager2 = viewPager2;
        }

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(TextView tabTextView) {
            if (viewPager2 != null) {
                viewPager2.setCurrentItem(selectedPosition);
            }
            if (viewPager != null) {
                viewPager.setCurrentItem(selectedPosition);
            }
        }

    }

    /**
     * Holds the layout weakly, so a registered pager callback does not keep the tab layout
     * reachable.
     */
    private static class TabLayoutOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        private final WeakReference<ScrollTabLayout> tabLayoutRef;

        TabLayoutOnPageChangeCallback(ScrollTabLayout tabLayout) {
            this.tabLayoutRef = new WeakReference<>(tabLayout);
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
                // Page changes select the tab without dispatching listeners, so nothing feeds back
                // into the pager.
                tabLayout.setSelectedPosition(position, false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    }

    /**
     * ViewPager counterpart of TabLayoutOnPageChangeCallback; only page selection is handled.
     */
    private static class TabLayoutOnPageChangeCallback1 implements ViewPager.OnPageChangeListener {
        private final WeakReference<ScrollTabLayout> tabLayoutRef;

        TabLayoutOnPageChangeCallback1(ScrollTabLayout tabLayout) {
            this.tabLayoutRef = new WeakReference<>(tabLayout);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            ScrollTabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null) {
                tabLayout.setSelectedPosition(position, false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
