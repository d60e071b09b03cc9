/* Stand-in for SmartRefreshLayout 1.x OnMultiPurposeListener (not served): here only the refresh
   and load-more callbacks, given to SmartRefreshLayout.setOnMultiPurposeListener. */
package com.scwang.smartrefresh.layout.listener;

public interface OnMultiPurposeListener extends OnRefreshLoadMoreListener {
}
