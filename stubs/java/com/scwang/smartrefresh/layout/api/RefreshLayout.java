/* Stand-in for SmartRefreshLayout 1.x RefreshLayout (not served): the interface the refresh and
   load-more listeners receive; SmartRefreshLayout implements it. */
package com.scwang.smartrefresh.layout.api;

/**
 * Only these four of the library interface's many methods.
 */
public interface RefreshLayout {

    /** Ends a running refresh at once. */
    RefreshLayout finishRefresh();

    /** Ends a running refresh after the delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends a running load-more at once. */
    RefreshLayout finishLoadMore();

    /** Turns load-more on or off. */
    RefreshLayout setEnableLoadMore(boolean enabled);
}
