/*
 * Adapts a fixed title and two icon resource ids to the tab layout library's CustomTabEntity
 * interface, which reads them back through the three getters.
 */
package com.pririren.component.main.utils;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of a CommonTabLayout: title plus selected and unselected icon resources (0 for none).
 */
public class TabEntity implements CustomTabEntity {
    /**
     * The fields are final and set only in the constructor, so changing a tab's title or icons
     * means building a new entity.
     */
    private final String title;
    private final int selectedIcon;
    private final int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
