// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library, not served by Maven here): only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

/** Texts and icon of a header or footer loading view. */
public interface ILoadingLayout {
    void setLoadingDrawable(Drawable drawable);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
