package com.norbevex.commonadapter.library.adapter;

import com.norbevex.commonadapter.library.holder.CommonHolder;

/**
 * Picks the holder class for an item of a MultiTypeAdapter; items mapped to the same class share
 * one view type.
 */
public interface ViewTypeMapper<T> {
    Class<? extends CommonHolder<T>> holderClassOf(int position, T item);
}
