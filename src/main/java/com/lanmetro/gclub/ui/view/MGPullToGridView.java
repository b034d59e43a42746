/*
 * Pull-to-refresh grid in which every constructor ends by enabling pulls at both ends and giving
 * the header and footer their own labels and loading drawable. Layouts that use it need no further
 * setup for these.
 */
package com.lanmetro.gclub.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lanmetro.gclub.R;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class MGPullToGridView extends PullToRefreshGridView {

    public MGPullToGridView(Context context) {
        super(context);
        initView(context);
    }

    public MGPullToGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MGPullToGridView(Context context, Mode mode) {
        super(context, mode);
        initView(context);
    }

    private void initView(Context context) {
        // Runs after super, so BOTH overrides any mode passed to the constructor or set in layout
        // attributes.
        setMode(Mode.BOTH);

        // (true, false) addresses only the header, shown when pulling down.
        ILoadingLayout startLabels = getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示
        startLabels.setLoadingDrawable(getResources().getDrawable(R.drawable.loading));

        // (false, true) addresses only the footer, shown when pulling up. Only its pull label
        // differs from the header's.
        ILoadingLayout endLabels = getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");
        endLabels.setLoadingDrawable(getResources().getDrawable(R.drawable.loading));
    }

}
