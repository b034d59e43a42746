/*
 * A pull-to-refresh scroll view that can be pulled from both ends. The start and end loading
 * layouts each get their own pull, refreshing and release labels and the shared loading drawable.
 * The setup runs at the end of every constructor, after the library's construction, so it replaces
 * the mode and labels set by the base class or layout attributes.
 */
package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lanmetro.gclub.R;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class CustomPullToScrollView extends PullToRefreshScrollView {
    public CustomPullToScrollView(Context context) {
        super(context);
        initLoadingLayouts();
    }

    public CustomPullToScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLoadingLayouts();
    }

    public CustomPullToScrollView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        initLoadingLayouts();
    }

    private void initLoadingLayouts()
    {
        // Replaces any mode given to the third constructor or from attributes, so pulling works at
        // both ends.
        setMode(PullToRefreshBase.Mode.BOTH);
        // Start-only proxy; label changes made through it leave the end layout alone, and the end
        // layout is set up separately below.
        ILoadingLayout startLabels = getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示
        startLabels.setLoadingDrawable(getResources().getDrawable(R.drawable.loading));

        ILoadingLayout endLabels = getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
        endLabels.setLoadingDrawable(getResources().getDrawable(R.drawable.loading));
    }
}
