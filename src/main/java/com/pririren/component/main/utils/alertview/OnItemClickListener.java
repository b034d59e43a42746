package com.pririren.component.main.utils.alertview;

/**
 * Click callback of AlertView. o is the AlertView itself; position is -1 for the cancel button,
 * otherwise the index in destructive + others.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
