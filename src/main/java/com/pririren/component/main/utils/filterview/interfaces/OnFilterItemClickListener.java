package com.pririren.component.main.utils.filterview.interfaces;

/**
 * Click on one item of a filter list.
 */
public interface OnFilterItemClickListener<T> {
    void onItemClick(T item);
}
