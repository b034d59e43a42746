package com.norbevex.commonadapter.library.holder;

/**
 * Holder that binds in {@link #onBind}, which also receives the item position and the adapter, e.g.
 * to draw the first and last rows of a timeline differently.
 */
public abstract class ComplexHolder<T> extends CommonHolder<T> {

    public ComplexHolder() {
    }
}
