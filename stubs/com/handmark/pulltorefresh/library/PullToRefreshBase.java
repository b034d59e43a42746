// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library, not served by Maven here): only the members this app calls.
// A vertical layout around the refreshable view (created by the subclass). Pulling down when that view
// is at its top, or up when it is at its end, brings in the header or footer loading view; releasing
// past the view's height starts the refresh and calls the listener. onRefreshComplete() ends it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        public boolean permitsPullToRefresh() {
            return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
        }

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    private final FrameLayout frame;
    private T refreshableView;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private OnPullEventListener<T> onPullEventListener;
    private boolean building = true;
    private boolean pulling;
    private float downY;
    private float lastY;
    private float offset;
    private final int touchSlop;

    public PullToRefreshBase(Context context) {
        this(context, null, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, null, mode);
    }

    /**
     * Unlike the library, which reads its ptr attributes from XML (such as ptrMode), this stub
     * ignores them, so a view built from XML starts in PULL_FROM_START.
     */
    private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        frame = new FrameLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        frame.addView(refreshableView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        frame.addView(headerLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        frame.addView(footerLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        super.addView(frame, -1, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        building = false;
        setMode(mode);
    }

    /** Makes the view that scrolls and gets refreshed. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Views given from XML go into the refreshable view, as in the library. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // When the refreshable view is not a ViewGroup, the library throws
        // UnsupportedOperationException; this stub adds the child to this layout instead.
        if (!building && refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        headerLayout.setVisibility(INVISIBLE);
        footerLayout.setVisibility(INVISIBLE);
        currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    /** The loading views of the header (start) and/or footer (end). */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        // The library adds the header or footer only when the current mode shows it; this stub
        // adds each one asked for, whatever the mode.
        if (includeStart) {
            proxy.addLayout(headerLayout);
        }
        if (includeEnd) {
            proxy.addLayout(footerLayout);
        }
        return proxy;
    }

    /** Ends a refresh: the loading view goes away. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    /** The pull distance at which releasing starts a refresh. */
    private int threshold(LoadingLayout layout) {
        int size = layout.getContentSize();
        return size > 0 ? size : (int) (50 * getResources().getDisplayMetrics().density);
    }

    private LoadingLayout current() {
        return currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
    }

    private void setState(State newState) {
        state = newState;
        LoadingLayout layout = current();
        switch (newState) {
            case RESET:
                // The library scrolls back smoothly; this stub jumps to 0 at once.
                moveTo(0);
                headerLayout.reset();
                footerLayout.reset();
                headerLayout.setVisibility(INVISIBLE);
                footerLayout.setVisibility(INVISIBLE);
                break;
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                layout.setVisibility(VISIBLE);
                layout.refreshing();
                int size = threshold(layout);
                // The library scrolls smoothly into place and calls the refresh listener once that
                // scroll ends; this stub jumps and calls the listener at once.
                moveTo(currentMode == Mode.PULL_FROM_END ? -size : size);
                callRefreshListener();
                break;
            default:
                break;
        }
        if (onPullEventListener != null) {
            onPullEventListener.onPullEvent(this, newState, currentMode);
        }
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /** Positive values show the header, negative the footer. */
    private void moveTo(float value) {
        offset = value;
        refreshableView.setTranslationY(value);
        headerLayout.setTranslationY(Math.max(value, 0) - headerLayout.getHeight());
        footerLayout.setTranslationY(footerLayout.getHeight() + Math.min(value, 0));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        moveTo(offset);
    }

    protected boolean isReadyForPullStart() {
        return !refreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // By default, the library intercepts moves while refreshing, so the content cannot scroll;
        // this stub leaves those touches to the refreshable view.
        if (!mode.permitsPullToRefresh() || isRefreshing()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                    currentMode = Mode.PULL_FROM_START;
                    pulling = true;
                } else if (dy < -touchSlop && mode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                    currentMode = Mode.PULL_FROM_END;
                    pulling = true;
                }
                if (pulling) {
                    lastY = ev.getY();
                    current().setVisibility(VISIBLE);
                    setState(State.PULL_TO_REFRESH);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Half the finger distance, as the library's friction does.
                float next = offset + (ev.getY() - lastY) / 2f;
                lastY = ev.getY();
                next = currentMode == Mode.PULL_FROM_END ? Math.min(0, next) : Math.max(0, next);
                moveTo(next);
                int size = threshold(current());
                current().onPull(Math.abs(next) / size);
                if (Math.abs(next) >= size && state == State.PULL_TO_REFRESH) {
                    setState(State.RELEASE_TO_REFRESH);
                } else if (Math.abs(next) < size && state == State.RELEASE_TO_REFRESH) {
                    setState(State.PULL_TO_REFRESH);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // The library starts a refresh on release only when a refresh listener is set;
                // this stub starts one even with no listener, and it lasts until
                // onRefreshComplete.
                if (state == State.RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    setState(State.REFRESHING);
                } else {
                    setState(State.RESET);
                }
                return true;
            default:
                return true;
        }
    }
}
