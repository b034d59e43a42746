/*
 * Lays out a filter bar. Once the view is inflated, or first given an adapter, it adds a 44dp tab
 * row and a translucent overlay frame below it. The content view is kept at child index 0 so both
 * of those draw above it. setMenuAdapter builds one tab and one hidden drop-down view per menu:
 * tab i and frame child i share index i. toggle shows the pair at one index, close hides it, and
 * openPosition records which index is open (-1 for none).
 */
package com.pririren.component.main.utils.filterview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririren.component.main.utils.filterview.adapter.MenuAdapter;

/**
 * Filter bar: a row of tabs from a MenuAdapter; tapping a tab drops its view down over the
 * content, tapping it again (or outside) closes it. The first child declared in XML is the
 * content shown below the tabs.
 */
public class DropDownMenu extends RelativeLayout {

    /**
     * Tab text colour while closed; the next constant is the colour while that tab's view is open.
     */
    private static final int COLOR_TAB = 0xFF333333;
    private static final int COLOR_TAB_OPEN = 0xFF2B8AF7;

    private final LinearLayout tabs;
    private final FrameLayout frame;
    private View contentView;
    private MenuAdapter menuAdapter;
    /**
     * Index shared by the open tab and its frame child, or -1 when nothing is open.
     */
    private int openPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setId(View.generateViewId());
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        tabs.setBackgroundColor(Color.WHITE);
        frame = new FrameLayout(context);
        // Taps on the dimmed area land on the frame and close the menu. Taps inside a drop-down
        // view do not, because each menu view is made clickable.
        frame.setBackgroundColor(0x88000000);
        frame.setVisibility(GONE);
        frame.setOnClickListener(v -> close());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachBars();
    }

    private void attachBars() {
        // The XML child is captured before the bars are added, because addView changes the child
        // order.
        View declared = getChildCount() > 0 ? getChildAt(0) : null;
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        LayoutParams frameParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameParams.addRule(BELOW, tabs.getId());
        addView(frame, frameParams);
        // Moves the XML child below the tabs, at index 0.
        setContentView(declared);
    }

    /**
     * Sets the view shown below the tabs (under the drop-down views).
     */
    public void setContentView(View view) {
        // Null, or the view already shown, leaves the content unchanged.
        if (view == null || view == contentView) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        contentView = view;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(BELOW, tabs.getId());
        // Index 0 keeps the content underneath the tab row and the overlay frame.
        addView(view, 0, params);
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        // Closing first means openPosition never points into views that are about to be removed.
        close();
        menuAdapter = adapter;
        // A menu built in code is never inflated, so its bars are attached here on the first
        // adapter.
        if (tabs.getParent() == null) {
            attachBars();
        }
        tabs.removeAllViews();
        frame.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getMenuTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(COLOR_TAB);
            tab.setOnClickListener(v -> toggle(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

            // A null view is replaced by an empty FrameLayout so frame child indices stay aligned
            // with tab indices.
            View menu = adapter.getView(i, frame);
            if (menu == null) {
                menu = new FrameLayout(getContext());
            }
            if (menu.getParent() instanceof ViewGroup) {
                ((ViewGroup) menu.getParent()).removeView(menu);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = adapter.getBottomMargin(i);
            // Each drop-down view starts hidden. Marking it clickable keeps taps inside it from
            // reaching the frame's close handler.
            menu.setVisibility(GONE);
            menu.setClickable(true);
            frame.addView(menu, params);
        }
    }

    /**
     * Shows text on the tab at position (typically the chosen item).
     */
    public void setPositionIndicatorText(int position, String text) {
        // Positions outside the current tabs are ignored.
        if (position >= 0 && position < tabs.getChildCount()) {
            ((TextView) tabs.getChildAt(position)).setText(text);
        }
    }

    public boolean isShowing() {
        return openPosition >= 0;
    }

    public void close() {
        // The bounds check guards against openPosition outliving a smaller menu.
        if (openPosition >= 0 && openPosition < frame.getChildCount()) {
            frame.getChildAt(openPosition).setVisibility(GONE);
            ((TextView) tabs.getChildAt(openPosition)).setTextColor(COLOR_TAB);
        }
        openPosition = -1;
        frame.setVisibility(GONE);
    }

    private void toggle(int position) {
        // Tapping the open tab closes it. Tapping another tab switches: with 0 open, tapping 1
        // closes 0 and opens 1, and tapping 1 again closes everything.
        boolean same = position == openPosition;
        close();
        if (same || position >= frame.getChildCount()) {
            return;
        }
        openPosition = position;
        frame.getChildAt(position).setVisibility(VISIBLE);
        ((TextView) tabs.getChildAt(position)).setTextColor(COLOR_TAB_OPEN);
        frame.setVisibility(VISIBLE);
        // Raises the frame above the content, which sits in the same area below the tabs.
        frame.bringToFront();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
