/*
 * Picks each row's layout from the item's own type. getDefItemViewType reads getItemType, or
 * DEFAULT_VIEW_TYPE for a null item, and onCreateDefViewHolder looks that type up in the map that
 * addItemType fills. Every type the items can report must be registered before rows of that type
 * are created.
 */
package com.pririren.component.main.baseadapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.pririren.component.main.baseadapter.entity.MultiItemEntity;

import java.util.List;

/**
 * BaseQuickAdapter whose items tell their own type; each type is given its layout with
 * {@link #addItemType}.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    /**
     * Type of null items; it has no layout.
     */
    private static final int DEFAULT_VIEW_TYPE = -0xff;

    /**
     * Map from item type to layout resource. It is created by the first addItemType call and stays
     * null until then.
     */
    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : DEFAULT_VIEW_TYPE;
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // A missing map and an unregistered type both give 0, so a null item (DEFAULT_VIEW_TYPE)
        // or any type never added fails here instead of inflating resource 0.
        int layoutId = layouts == null ? 0 : layouts.get(viewType, 0);
        if (layoutId == 0) {
            throw new IllegalStateException("No layout added for item type " + viewType);
        }
        return createBaseViewHolder(parent, layoutId);
    }
}
