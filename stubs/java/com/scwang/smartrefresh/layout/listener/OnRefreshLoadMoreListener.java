/* Stand-in for SmartRefreshLayout 1.x OnRefreshLoadMoreListener (not served). */
package com.scwang.smartrefresh.layout.listener;

/** Both refresh and load-more callbacks in one listener. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
