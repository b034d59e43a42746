package com.norbevex.commonadapter.library.holder;

import com.norbevex.commonadapter.library.adapter.CommonAdapter;

/**
 * Holder whose bind also receives the item position and the adapter, e.g. to draw the first and
 * last rows of a timeline differently.
 */
public abstract class ComplexHolder<T> extends CommonHolder<T> {

    public ComplexHolder() {
    }

    @Override
    public void onBind(T data, int position, CommonAdapter<T, ? extends CommonHolder<T>> adapter) {
        a(data, position, adapter);
    }

    /**
     * Binds one item with its position. Defaults to the plain {@link #bind(Object)}.
     */
    public void a(T data, int position, CommonAdapter<T, ? extends CommonHolder<T>> adapter) {
        bind(data);
    }
}
