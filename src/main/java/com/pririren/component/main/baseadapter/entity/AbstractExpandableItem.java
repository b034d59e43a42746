package com.pririren.component.main.baseadapter.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An item with children that the adapter shows below it while it is expanded (see
 * BaseQuickAdapter.expand / collapse / expandAll).
 */
public abstract class AbstractExpandableItem<T> {

    private boolean expanded;
    private List<T> subItems;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * The children; an empty list while none were added.
     */
    public List<T> getSubItems() {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        return subItems;
    }

    public void setSubItems(List<T> list) {
        subItems = list;
    }

    public boolean hasSubItem() {
        return subItems != null && !subItems.isEmpty();
    }

    public void addSubItem(T subItem) {
        getSubItems().add(subItem);
    }

    /**
     * Depth of the item, 0 for top-level groups.
     */
    public abstract int getLevel();
}
