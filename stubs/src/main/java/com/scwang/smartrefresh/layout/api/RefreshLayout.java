// Stand-in for SmartRefreshLayout v1: the layout as seen by its listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishRefresh(int delayed);

    void finishLoadMore();

    void finishLoadMore(int delayed);
}
