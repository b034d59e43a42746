// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served by Maven here): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** After this, the footer shows "no more data" and load-more stops triggering. */
    boolean setLoadmoreFinished(boolean finished);
}
