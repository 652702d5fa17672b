/*
 * Covers the layout's own children with one lazily built state panel holding a progress bar, a
 * text and a button. The panel is added as the last child. Every show method except
 * showContentView goes through showState, which hides each content child, shows and raises the
 * panel, and configures its three parts. showContentView hides the panel and shows the children
 * again.
 */
package project.sirui.commonlib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import project.sirui.commonlib.net.datafilter.ErrorInfo;

/**
 * Frame over a content area that shows one state at a time: loading, content (the children
 * declared in the layout), empty, or an error text, optionally with a retry button. Tapping the
 * error view calls the error listener.
 */
public class StateLayout extends FrameLayout {
    private static final String EMPTY_TEXT = "暂无数据";
    private static final String ERROR_TEXT = "亲，服务器开小差啦~";

    private LinearLayout mStateView;
    private ProgressBar mProgressBar;
    private TextView mTextView;
    private Button mButton;
    /**
     * This listener is read when showErrorView or showErrorBtnView(ErrorInfo) is called, so it
     * must be set beforehand to take effect.
     */
    private OnClickListener onErrorListener;
    private RefreshLayout mRefreshLayout;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The panel is built on first use, so a layout that only ever shows content never creates it.
     */
    private void ensureStateView() {
        if (mStateView != null) {
            return;
        }
        mStateView = new LinearLayout(getContext());
        mStateView.setOrientation(LinearLayout.VERTICAL);
        mStateView.setGravity(Gravity.CENTER);
        // Clickable, so the panel consumes taps even when no listener is set.
        mStateView.setClickable(true);
        mProgressBar = new ProgressBar(getContext());
        mTextView = new TextView(getContext());
        mTextView.setGravity(Gravity.CENTER);
        mButton = new Button(getContext());
        mButton.setText("重新加载");
        mStateView.addView(mProgressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mStateView.addView(mTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mStateView.addView(mButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The panel is skipped, so content and panel can be toggled independently.
            if (child != mStateView) {
                child.setVisibility(visibility);
            }
        }
    }

    private void showState(boolean loading, String text, OnClickListener textListener, OnClickListener buttonListener) {
        ensureStateView();
        setContentVisibility(GONE);
        mStateView.setVisibility(VISIBLE);
        // Raised so it draws above any child added after it.
        mStateView.bringToFront();
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        // A null text hides the text view; the loading state passes null and shows only the
        // progress bar.
        mTextView.setVisibility(text == null ? GONE : VISIBLE);
        mTextView.setText(text);
        // The text listener is set on the whole panel, so a tap anywhere on it counts. Null clears
        // a listener left by an earlier error state.
        mStateView.setOnClickListener(textListener);
        // The retry button appears only when a button listener is given.
        mButton.setVisibility(buttonListener == null ? GONE : VISIBLE);
        mButton.setOnClickListener(buttonListener);
        // A loading state leaves the refresh running; the empty and error states end it.
        if (mRefreshLayout != null && !loading) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    public void showLoadingView() {
        showState(true, null, null, null);
    }

    public void showContentView() {
        // Before any state has been shown there is no panel, and only the children are shown.
        if (mStateView != null) {
            mStateView.setVisibility(GONE);
        }
        // Every child other than the panel becomes VISIBLE, whatever visibility it had before.
        setContentVisibility(VISIBLE);
    }

    public void showEmptyView() {
        showState(false, EMPTY_TEXT, null, null);
    }

    public void showErrorView(ErrorInfo errorInfo) {
        // A tap anywhere on the panel retries; no button is shown.
        showState(false, getMessage(errorInfo), onErrorListener, null);
    }

    public void showErrorView(String message) {
        // A null or empty message falls back to the default error text.
        showState(false, TextUtils.isEmpty(message) ? ERROR_TEXT : message, onErrorListener, null);
    }

    /**
     * Error text with a retry button that calls the error listener.
     */
    public void showErrorBtnView(ErrorInfo errorInfo) {
        showErrorBtnView(errorInfo, onErrorListener);
    }

    public void showErrorBtnView(ErrorInfo errorInfo, OnClickListener listener) {
        // The panel itself gets no listener here. With a null listener the button is hidden and a
        // tap does nothing.
        showState(false, getMessage(errorInfo), null, listener);
    }

    private String getMessage(ErrorInfo errorInfo) {
        // A missing ErrorInfo or an empty message gives the default error text.
        if (errorInfo == null || TextUtils.isEmpty(errorInfo.getMessage())) {
            return ERROR_TEXT;
        }
        return errorInfo.getMessage();
    }

    public void setOnErrorListener(OnClickListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    /**
     * The refresh layout whose running refresh or load-more is ended whenever a state other than
     * loading or content is shown.
     */
    public void bindRefreshLayout(RefreshLayout refreshLayout) {
        this.mRefreshLayout = refreshLayout;
    }
}
