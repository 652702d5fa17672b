/*
 * Implements IHeaderView with a single 36 dp ProgressBar centred in this frame, which
 * TwinklingRefreshLayout sizes to the pulled height. onPullingDown grows the bar and fades it in
 * with the pull, startAnim shows it at full size and opacity, and reset hides it at scale 0.
 */
package project.sirui.newsrapp.base.view.twinklingrefreshview.header.progresslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import project.sirui.newsrapp.base.view.twinklingrefreshview.IHeaderView;
import project.sirui.newsrapp.base.view.twinklingrefreshview.utils.DensityUtil;

/**
 * Refresh header: a round progress indicator that grows with the pull and spins while the
 * refresh runs.
 */
public class ProgressLayout extends FrameLayout implements IHeaderView {

    private final ProgressBar mProgressBar;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProgressBar = new ProgressBar(context);
        int size = DensityUtil.dp2px(context, 36);
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        addView(mProgressBar, params);
        // The bar starts hidden and at scale 0 until the first pull.
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // Capped at 1: a fraction of 0.5 shows the bar at half size and half opacity, and any pull
        // past the threshold shows it whole.
        float scale = Math.min(1f, fraction);
        mProgressBar.setVisibility(VISIBLE);
        mProgressBar.setScaleX(scale);
        mProgressBar.setScaleY(scale);
        mProgressBar.setAlpha(scale);
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        mProgressBar.setVisibility(VISIBLE);
        mProgressBar.setScaleX(1f);
        mProgressBar.setScaleY(1f);
        mProgressBar.setAlpha(1f);
    }

    @Override
    public void reset() {
        // Alpha is left as it is; onPullingDown and startAnim set it again before the bar becomes
        // visible.
        mProgressBar.setVisibility(INVISIBLE);
        mProgressBar.setScaleX(0f);
        mProgressBar.setScaleY(0f);
    }
}
