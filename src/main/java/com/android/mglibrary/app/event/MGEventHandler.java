/*
 * Event bus subscriber base that registers itself on MGEventCenter's bus at most once, tracked by
 * a flag, and unregisters when its container reports destruction. The other lifecycle callbacks
 * are no-ops for subclasses to override.
 */
package com.android.mglibrary.app.event;

public class MGEventHandler implements LifeCycleComponent {

    /**
     * Guards against double registration, so calling registerSticky after register does nothing
     * until unregister clears the flag.
     */
    private boolean mRegistered = false;

    public MGEventHandler() {
    }

    public MGEventHandler register() {
        if (!mRegistered) {
            mRegistered = true;
            MGEventCenter.getInstance().register(this);
        }
        return this;
    }

    public MGEventHandler registerSticky() {
        if (!mRegistered) {
            mRegistered = true;
            MGEventCenter.getInstance().registerSticky(this);
        }
        return this;
    }

    public synchronized MGEventHandler unregister() {
        if (mRegistered) {
            mRegistered = false;
            // Only unregisters while registered, so repeated onDestroy or unregister calls have no
            // further effect.
            MGEventCenter.getInstance().unregister(this);
        }
        return this;
    }

    public synchronized MGEventHandler listen() {
        register();
        return this;
    }
    
    public synchronized MGEventHandler listenSticky() {
        registerSticky();
        return this;
    }

    @Override
    public void onVisibleFromTotallyInvisible() {
        // do nothing
    }

    @Override
    public void onPartiallyInvisible() {
        // do nothing
    }

    @Override
    public void onTotallyVisible() {
        // do nothing
    }

    @Override
    public void onTotallyInvisible() {
        // do nothing
    }

    @Override
    public void onDestroy() {
        unregister();
    }

}
