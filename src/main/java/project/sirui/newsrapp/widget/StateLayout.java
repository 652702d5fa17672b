/*
 * A FrameLayout whose children at inflation, or at first use, are recorded as content. The
 * loading, empty and error views are built in code only when first requested, added as extra
 * children, and reused after that. showState hides the content and leaves only the requested state
 * view visible. showContentView shows the content with every state view gone.
 */
package project.sirui.newsrapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A page frame with four states: the content (the children given in the layout), loading
 * (a progress wheel), empty (a "no data" note) and error (the error text). Exactly one state is
 * visible at a time.
 */
public class StateLayout extends FrameLayout {

    /**
     * Default text for showEmptyView() and for showEmptyOrErrorView.
     */
    private static final String EMPTY_TEXT = "暂无数据";
    /** The servers' reply text for an empty result (see the callers of showEmptyOrErrorView). */
    private static final String NO_DATA_TEXT = "没有查到数据";

    /**
     * Only children present when collection runs; children added later are neither hidden nor
     * shown by the state switches.
     */
    private final List<View> mContentViews = new ArrayList<>();
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private TextView mEmptyTextView;
    private TextView mErrorTextView;
    /**
     * Makes collection run once, whichever of inflation, a show call or container creation comes
     * first.
     */
    private boolean mInflateFinished;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Records the children that the layout file declared as content.
        collectContentViews();
    }

    private void collectContentViews() {
        if (mInflateFinished) {
            return;
        }
        mInflateFinished = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Excludes any state view already created, so it is never treated as content.
            if (child != mLoadingView && child != mEmptyView && child != mErrorView) {
                mContentViews.add(child);
            }
        }
    }

    public void showContentView() {
        collectContentViews();
        // Passing null hides all state views that exist.
        showState(null);
        for (View view : mContentViews) {
            view.setVisibility(VISIBLE);
        }
    }

    public void showLoadingView() {
        // Built on first request, then kept and reused by every later call.
        if (mLoadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            LinearLayout layout = createStateContainer();
            layout.addView(progressBar);
            mLoadingView = layout;
            addView(mLoadingView);
        }
        showState(mLoadingView);
    }

    public void showEmptyView() {
        showEmptyView(EMPTY_TEXT);
    }

    public void showEmptyView(String text) {
        if (mEmptyView == null) {
            mEmptyTextView = createStateText();
            LinearLayout layout = createStateContainer();
            layout.addView(mEmptyTextView);
            mEmptyView = layout;
            addView(mEmptyView);
        }
        // The text is set on every call, so one empty view can show different messages.
        mEmptyTextView.setText(text);
        showState(mEmptyView);
    }

    public void showErrorView(String message) {
        if (mErrorView == null) {
            mErrorTextView = createStateText();
            LinearLayout layout = createStateContainer();
            layout.addView(mErrorTextView);
            mErrorView = layout;
            addView(mErrorView);
        }
        mErrorTextView.setText(message);
        showState(mErrorView);
    }

    /**
     * The server's error text decides: no text, or its "no data found" reply, shows the empty
     * view; any other text is shown as an error.
     */
    public void showEmptyOrErrorView(String message) {
        // A substring match, so a longer reply that contains the no-data phrase still counts as
        // empty.
        if (TextUtils.isEmpty(message) || message.contains(NO_DATA_TEXT)) {
            showEmptyView();
        } else {
            showErrorView(message);
        }
    }

    /**
     * Content is hidden for every state, including null; showContentView makes it visible again
     * afterwards.
     */
    private void showState(View stateView) {
        collectContentViews();
        for (View view : mContentViews) {
            view.setVisibility(GONE);
        }
        setVisibilityIfPresent(mLoadingView, stateView);
        setVisibilityIfPresent(mEmptyView, stateView);
        setVisibilityIfPresent(mErrorView, stateView);
    }

    /**
     * A state view not yet created is skipped, so states are built only when they are first shown.
     */
    private static void setVisibilityIfPresent(View view, View shown) {
        if (view != null) {
            view.setVisibility(view == shown ? VISIBLE : GONE);
        }
    }

    private LinearLayout createStateContainer() {
        // Collects before the new state view becomes a child, so content is fixed to the children
        // present now.
        collectContentViews();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Being clickable, the full-size container takes the taps made on it.
        layout.setClickable(true);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    private TextView createStateText() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 16 dp converted to pixels for the current screen; at density 2 this gives 32 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }
}
