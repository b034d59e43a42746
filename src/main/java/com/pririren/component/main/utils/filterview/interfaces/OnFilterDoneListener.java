package com.pririren.component.main.utils.filterview.interfaces;

/**
 * Called when a filter menu item has been chosen; the choice is also kept in FilterUrl.
 */
public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
