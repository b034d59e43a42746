/*
 * Describes one layout state: subclasses supply a layout resource id and may override the init
 * hook. The state view and the owning StatefulLayout are stored here and returned by rootView and
 * getAttachedStf.
 */
package com.velnoro.views;

import android.view.View;

import androidx.annotation.LayoutRes;

import java.io.Serializable;

public abstract class StateOptions implements Serializable {

    /**
     * Package-private so code in this package can set it; rootView returns null until then.
     */
    View stateView;
    private StatefulLayout mAttachedStf;

    @LayoutRes
    protected abstract int layoutId();

    protected void init(View rootView) {
    }

    public View rootView() {
        return stateView;
    }

    public void setAttachedStf(StatefulLayout attachedStf) {
        mAttachedStf = attachedStf;
    }

    public StatefulLayout getAttachedStf() {
        return mAttachedStf;
    }
}
