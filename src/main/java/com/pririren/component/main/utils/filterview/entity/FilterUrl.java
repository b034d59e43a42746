package com.pririren.component.main.utils.filterview.entity;

/**
 * The last filter choice, shared by the filter menus and their screens: the tab (position), the
 * chosen item's title and its value.
 */
public class FilterUrl {

    private static final FilterUrl INSTANCE = new FilterUrl();

    public int position;
    public String positionTitle;
    public String selectedValue;

    private FilterUrl() {
    }

    public static FilterUrl instance() {
        return INSTANCE;
    }

    public static FilterUrl getInstance() {
        return INSTANCE;
    }

    public void clear() {
        position = 0;
        positionTitle = null;
        selectedValue = null;
    }
}
