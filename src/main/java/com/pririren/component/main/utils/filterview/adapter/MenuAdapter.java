package com.pririren.component.main.utils.filterview.adapter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Supplies the tabs of a DropDownMenu and the drop-down view of each tab.
 */
public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    /**
     * Space in px left below the drop-down view of the tab.
     */
    int getBottomMargin(int position);

    View getView(int position, FrameLayout parentContainer);
}
