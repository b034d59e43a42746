/*
 * A pull-to-refresh grid that turns on both pull directions. It gives the start and end loading
 * layouts their own pull, refreshing and release labels and the same loading drawable. Each
 * constructor runs this setup after the library's own construction, so these settings replace the
 * mode and labels chosen by the base class or layout attributes.
 */
package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lanmetro.gclub.R;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class CustomPullToGridView extends PullToRefreshGridView {
    public CustomPullToGridView(Context context) {
        super(context);
        initLoadingLayouts();
    }

    public CustomPullToGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLoadingLayouts();
    }

    public CustomPullToGridView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        initLoadingLayouts();
    }

    private void initLoadingLayouts()
    {
        // Overrides any mode, including one passed to the third constructor, so both edges always
        // pull.
        setMode(PullToRefreshBase.Mode.BOTH);
        // (true, false) targets only the start layout; the (false, true) call below targets only
        // the end layout.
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
