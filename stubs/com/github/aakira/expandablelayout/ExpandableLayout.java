// Stand-in for aakira ExpandableLayout 1.6 (com.github.aakira.expandablelayout, not served by Maven here): only the members this app calls.
package com.github.aakira.expandablelayout;

/** A layout that opens to its full height and closes to its close position, animated. */
public interface ExpandableLayout {
    int DEFAULT_DURATION = 300;

    void toggle();

    void expand();

    void collapse();

    void setExpanded(boolean expanded);

    boolean isExpanded();

    void setListener(ExpandableLayoutListener listener);
}
