/* Stand-in for SmartRefreshLayout 1.x OnLoadMoreListener (not served). */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when a load-more starts (bottom of the content reached, or pulled up past the footer). */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
