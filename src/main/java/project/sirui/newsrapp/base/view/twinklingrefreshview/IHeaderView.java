package project.sirui.newsrapp.base.view.twinklingrefreshview;

import android.view.View;

/**
 * The view shown above the content while it is pulled down and while it refreshes.
 */
public interface IHeaderView {

    View getView();

    /**
     * The header is being pulled; fraction is the pulled height divided by the height that
     * starts a refresh (above 1 once a release would refresh).
     */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    /** The refresh has started. */
    void startAnim(float maxHeadHeight, float headHeight);

    /** The header is hidden again. */
    void reset();
}
