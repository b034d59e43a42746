/*
 * Callbacks that a container invokes as its host moves between visibility states and destruction.
 */
package com.android.mglibrary.app.event;

public interface LifeCycleComponent {
	
    void onVisibleFromTotallyInvisible();

    void onPartiallyInvisible();

    void onTotallyVisible();

    void onTotallyInvisible();

    void onDestroy();
}
