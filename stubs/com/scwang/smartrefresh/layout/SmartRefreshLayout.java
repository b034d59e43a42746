// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served by Maven here): only the members this app calls.
// A FrameLayout around one content view. Pulling down when the content is at its top shows the header
// and, past the trigger distance, calls OnRefreshListener; pulling up at the bottom does the same with
// the footer and OnLoadmoreListener. finishRefresh/finishLoadmore collapse them again.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private boolean loadmoreFinished;
    private int state = IDLE;
    /** Content offset: positive shows the header, negative the footer. */
    private float offset;
    private float downY;
    private float lastY;
    private final int touchSlop;
    private final int triggerDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Defaults as in the library, when the code set none.
        if (header == null) {
            setRefreshHeader(new MaterialHeader(getContext()));
        }
        if (footer == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    private void replace(RefreshInternal old, RefreshInternal now, int gravity) {
        if (old != null) {
            removeView(old.getView());
        }
        View v = now.getView();
        if (v.getParent() == null) {
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        }
        v.setVisibility(INVISIBLE);
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        replace(this.header, header, Gravity.TOP);
        this.header = header;
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        replace(this.footer, footer, Gravity.BOTTOM);
        this.footer = footer;
        footer.setLoadmoreFinished(loadmoreFinished);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.loadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        this.enableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        this.loadmoreFinished = finished;
        if (footer != null) {
            footer.setLoadmoreFinished(finished);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            if (state == REFRESHING) {
                int keep = header == null ? 0 : header.onFinish(true);
                postDelayed(this::reset, keep);
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        postDelayed(() -> {
            if (state == LOADING) {
                int keep = footer == null ? 0 : footer.onFinish(true);
                postDelayed(this::reset, keep);
            }
        }, Math.max(0, delayed));
        return this;
    }

    /** Shows the header and calls the refresh listener, as if the user had pulled. */
    @Override
    public boolean autoRefresh() {
        if (state != IDLE) {
            return false;
        }
        if (header == null) {
            setRefreshHeader(new MaterialHeader(getContext()));
        }
        // The header opens at once, with no motion, where the library animates it open.
        startRefresh();
        return true;
    }

    private void startRefresh() {
        state = REFRESHING;
        header.getView().setVisibility(VISIBLE);
        header.onPulling(1f);
        moveTo(Math.max(header.getView().getHeight(), triggerDistance));
        header.onStartAnimator();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        state = LOADING;
        footer.getView().setVisibility(VISIBLE);
        footer.onPulling(1f);
        moveTo(-Math.max(footer.getView().getHeight(), triggerDistance));
        footer.onStartAnimator();
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    private void reset() {
        state = IDLE;
        moveTo(0);
        if (header != null) {
            header.getView().setVisibility(INVISIBLE);
        }
        if (footer != null) {
            footer.getView().setVisibility(INVISIBLE);
        }
    }

    /** Shifts the content and brings the header or footer in from the edge. */
    private void moveTo(float value) {
        offset = value;
        View content = content();
        if (content != null) {
            content.setTranslationY(value);
        }
        if (header != null) {
            View h = header.getView();
            h.setTranslationY(Math.max(value, 0) - h.getHeight());
        }
        if (footer != null) {
            View f = footer.getView();
            f.setTranslationY(f.getHeight() + Math.min(value, 0));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(offset);
    }

    private boolean canPullDown(View content) {
        return header != null && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp(View content) {
        return enableLoadmore && !loadmoreFinished && footer != null && loadmoreListener != null
                && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == REFRESHING || state == LOADING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = content();
                if (dy > touchSlop && canPullDown(content)) {
                    state = PULL_DOWN;
                    header.getView().setVisibility(VISIBLE);
                    lastY = ev.getY();
                    return true;
                }
                if (dy < -touchSlop && canPullUp(content)) {
                    state = PULL_UP;
                    footer.getView().setVisibility(VISIBLE);
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != PULL_DOWN && state != PULL_UP) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Half the finger distance, so the pull feels damped.
                float next = offset + (ev.getY() - lastY) / 2f;
                lastY = ev.getY();
                if (state == PULL_DOWN) {
                    next = Math.max(0, next);
                    header.onPulling(next / triggerDistance);
                } else {
                    next = Math.min(0, next);
                    footer.onPulling(-next / triggerDistance);
                }
                moveTo(next);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULL_DOWN && offset >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (state == PULL_UP && -offset >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadmore();
                } else {
                    reset();
                }
                return true;
            default:
                return true;
        }
    }
}
