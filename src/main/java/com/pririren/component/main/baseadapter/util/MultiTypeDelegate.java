/*
 * Maps each list item to a view type through the subclass's getItemType, and each view type to a
 * layout resource id held in a SparseIntArray. Layouts are registered either by position, where
 * types 0, 1, 2 follow argument order, or by explicit type and layout pairs. Once one mode has
 * been used, a call in the other mode throws.
 */
package com.pririren.component.main.baseadapter.util;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import java.util.List;

public abstract class MultiTypeDelegate<T> {
    private SparseIntArray layoutIds;
    private boolean pairRegistered;
    private boolean arrayRegistered;
    private static final int NULL_ITEM_TYPE = -255;

    public MultiTypeDelegate() {
    }

    public MultiTypeDelegate(SparseIntArray layoutIds) {
        this.layoutIds = layoutIds;
    }

    protected abstract int getItemType(T entity);

    /**
     * A null item skips getItemType and yields NULL_ITEM_TYPE, so subclasses never receive null.
     */
    public final int getItemViewType(List<T> data, int position) {
        T item = data.get(position);
        if (item != null) {
            return getItemType(item);
        }
        return NULL_ITEM_TYPE;
    }

    /**
     * Returns -404 for a type that was never registered. The map is null until a register call
     * runs or the array constructor supplies it.
     */
    public final int getLayoutId(int viewType) {
        return layoutIds.get(viewType, -404);
    }

    private void registerLayoutId(int viewType, @LayoutRes int layoutResId) {
        if (layoutIds == null) {
            layoutIds = new SparseIntArray();
        }
        layoutIds.put(viewType, layoutResId);
    }

    /**
     * Example: registerItemTypes(a, b) maps type 0 to a and type 1 to b. The flag is set before
     * the check, so any later registerItemType call throws.
     */
    public MultiTypeDelegate registerItemTypes(@LayoutRes int... layoutResIds) {
        arrayRegistered = true;
        checkNotMixedMode(pairRegistered);
        for (int i = 0; i < layoutResIds.length; i++) {
            registerLayoutId(i, layoutResIds[i]);
        }
        return this;
    }

    public MultiTypeDelegate registerItemType(int type, @LayoutRes int layoutResId) {
        pairRegistered = true;
        checkNotMixedMode(arrayRegistered);
        registerLayoutId(type, layoutResId);
        return this;
    }

    private void checkNotMixedMode(boolean otherModeRuned) {
        if (otherModeRuned) {
            throw new RuntimeException("Don't mess two register mode");
        }
    }
}
