// Stand-in for aakira ExpandableLayout 1.6 (com.github.aakira.expandablelayout, not served by Maven here): only the members this app calls.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/** A RelativeLayout that opens to the height of its children and closes to its close position. */
public class ExpandableRelativeLayout extends RelativeLayout implements ExpandableLayout {

    private final ExpandableHelper helper;

    public ExpandableRelativeLayout(Context context) {
        this(context, null);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new ExpandableHelper(this, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured at their full height; the layout then reports the current one.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getMeasuredWidth(), helper.measuredHeight(getMeasuredHeight()));
    }

    @Override
    public void toggle() {
        helper.toggle();
    }

    @Override
    public void expand() {
        helper.expand();
    }

    @Override
    public void collapse() {
        helper.collapse();
    }

    @Override
    public void setExpanded(boolean expanded) {
        helper.setExpanded(expanded);
    }

    @Override
    public boolean isExpanded() {
        return helper.expanded;
    }

    @Override
    public void setListener(ExpandableLayoutListener listener) {
        helper.listener = listener;
    }

    /** Height when closed, in px. */
    public void setClosePosition(int position) {
        helper.closePosition = position;
        requestLayout();
    }
}
