// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry: only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the user has pulled the end of the content up far enough and let go. */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
