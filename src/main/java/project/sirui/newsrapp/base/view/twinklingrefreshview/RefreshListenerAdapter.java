package project.sirui.newsrapp.base.view.twinklingrefreshview;

/**
 * Refresh callbacks of {@link TwinklingRefreshLayout}; override the ones needed.
 */
public abstract class RefreshListenerAdapter {

    /** Pulled down past the header's height and released, or {@link TwinklingRefreshLayout#startRefresh()}. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** Pulled up at the end of the content and released. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
