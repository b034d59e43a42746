// Stand-in for aakira ExpandableLayout 1.6 (com.github.aakira.expandablelayout, not served by Maven here): only the members this app calls.
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {
    void onAnimationStart();

    void onAnimationEnd();

    /** Before the layout starts to open. */
    void onPreOpen();

    /** Before the layout starts to close. */
    void onPreClose();

    void onOpened();

    void onClosed();
}
