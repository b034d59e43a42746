// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served by Maven here): only the members this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** A progress spinner and a line of text under the content. */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private static final String REFRESH_FOOTER_PULLUP = "上拉加载更多";
    private static final String REFRESH_FOOTER_RELEASE = "释放立即加载";
    private static final String REFRESH_FOOTER_LOADING = "正在加载...";
    private static final String REFRESH_FOOTER_FINISH = "加载完成";
    private static final String REFRESH_FOOTER_ALLLOADED = "全部加载完成";

    private final TextView title;
    private final ProgressBar progress;
    private boolean loadmoreFinished;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        addView(progress);
        title = new TextView(context);
        title.setPadding(pad / 2, 0, 0, 0);
        title.setText(REFRESH_FOOTER_PULLUP);
        addView(title);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent) {
        if (!loadmoreFinished) {
            title.setText(percent >= 1f ? REFRESH_FOOTER_RELEASE : REFRESH_FOOTER_PULLUP);
        }
    }

    @Override
    public void onStartAnimator() {
        if (!loadmoreFinished) {
            progress.setVisibility(VISIBLE);
            title.setText(REFRESH_FOOTER_LOADING);
        }
    }

    @Override
    public int onFinish(boolean success) {
        progress.setVisibility(GONE);
        if (!loadmoreFinished) {
            // The success flag is ignored here: this stub shows the finished text even after a
            // failed load, unlike SmartRefreshLayout's ClassicsFooter, which shows a failure text
            // when success is false.
            title.setText(REFRESH_FOOTER_FINISH);
            return 300;
        }
        return 0;
    }

    @Override
    public boolean setLoadmoreFinished(boolean finished) {
        if (loadmoreFinished != finished) {
            loadmoreFinished = finished;
            progress.setVisibility(GONE);
            title.setText(finished ? REFRESH_FOOTER_ALLLOADED : REFRESH_FOOTER_PULLUP);
        }
        return true;
    }
}
