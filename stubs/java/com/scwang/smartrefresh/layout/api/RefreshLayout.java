// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * What the listeners and the screens see of a refresh layout: ending a refresh or a load-more,
 * switching load-more on or off, marking that no more data follows, and setting the listeners.
 */
public interface RefreshLayout {

    /** Ends the running refresh now. */
    RefreshLayout finishRefresh();

    /** Ends the running refresh after {@code delayed} milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the running refresh now; {@code success} picks the text the header shows. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends the running load-more now. */
    RefreshLayout finishLoadMore();

    /** Ends the running load-more after {@code delayed} milliseconds. */
    RefreshLayout finishLoadMore(int delayed);

    /** Ends the running load-more now; {@code success} picks the text the footer shows. */
    RefreshLayout finishLoadMore(boolean success);

    /** Ends the running load-more and marks that no more data follows. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Switches pulling up to load more on or off. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** While set, pulling up shows "no more data" and does not call the load-more listener. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);
}
