/* Stand-in for SmartRefreshLayout 1.x RefreshState (not served): the states of the stand-in
   SmartRefreshLayout, with the isHeader / isFooter / isOpening flags the app reads. */
package com.scwang.smartrefresh.layout.constant;

/**
 * Lacks the library's release, finish and two-level states and its isDragging and isFinishing
 * flags.
 */
public enum RefreshState {
    None(false, false, false),
    PullDownToRefresh(true, false, false),
    ReleaseToRefresh(true, false, false),
    Refreshing(true, false, true),
    PullUpToLoad(false, true, false),
    ReleaseToLoad(false, true, false),
    Loading(false, true, true);

    /** A state of the pull-down (refresh) side. */
    public final boolean isHeader;
    /** A state of the pull-up (load-more) side. */
    public final boolean isFooter;
    /** A refresh or load-more is running and waits for its finish call. */
    public final boolean isOpening;

    RefreshState(boolean isHeader, boolean isFooter, boolean isOpening) {
        this.isHeader = isHeader;
        this.isFooter = isFooter;
        this.isOpening = isOpening;
    }
}
