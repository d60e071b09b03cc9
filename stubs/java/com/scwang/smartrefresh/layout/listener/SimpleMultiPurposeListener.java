/* Stand-in for SmartRefreshLayout 1.x SimpleMultiPurposeListener (not served): an
   OnMultiPurposeListener whose callbacks do nothing until overridden. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SimpleMultiPurposeListener implements OnMultiPurposeListener {

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }
}
