package com.velnoro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * FrameLayout that shows either its content (the children from the layout file) or one state page
 * (empty, loading, error...) described by a {@link StateOptions}. A state page is inflated once per
 * options object and laid over the hidden content.
 */
public class StatefulLayout extends FrameLayout {

    private final List<View> contentViews = new ArrayList<>();
    private StateOptions currentState;

    public StatefulLayout(Context context) {
        super(context);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatefulLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collectContent();
    }

    private void collectContent() {
        if (!contentViews.isEmpty()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    /**
     * Hides the content and shows the page of options.
     */
    public void showCustom(StateOptions options) {
        collectContent();
        removeCurrentState();
        if (options.stateView == null) {
            options.stateView = LayoutInflater.from(getContext()).inflate(options.layoutId(), this, false);
            options.init(options.stateView);
        } else if (options.stateView.getParent() instanceof FrameLayout) {
            ((FrameLayout) options.stateView.getParent()).removeView(options.stateView);
        }
        options.setAttachedStf(this);
        for (View view : contentViews) {
            view.setVisibility(GONE);
        }
        addView(options.stateView);
        currentState = options;
    }

    /**
     * Same as {@link #showCustom(StateOptions)}.
     */
    public void showCustomView(StateOptions options) {
        showCustom(options);
    }

    /**
     * Removes any state page and shows the content again.
     */
    public void showContent() {
        collectContent();
        removeCurrentState();
        for (View view : contentViews) {
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * The options whose page is showing, or null while the content shows.
     */
    public StateOptions getCurrentState() {
        return currentState;
    }

    private void removeCurrentState() {
        if (currentState != null) {
            removeView(currentState.stateView);
            currentState.setAttachedStf(null);
            currentState = null;
        }
    }
}
