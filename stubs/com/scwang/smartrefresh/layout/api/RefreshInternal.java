// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served by Maven here): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** What a header or footer shows; the layout tells it the state. */
public interface RefreshInternal {
    View getView();

    /** Pull progress: 0 at rest, 1 at the trigger distance. */
    void onPulling(float percent);

    /** Refreshing or loading has started. */
    void onStartAnimator();

    /** The work is done; returns how long to keep showing before collapsing (ms). */
    int onFinish(boolean success);
}
