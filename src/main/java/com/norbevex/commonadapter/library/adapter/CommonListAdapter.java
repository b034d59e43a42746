/*
 * Adapts a list of items to a ListView or GridView with the same CommonHolder classes the
 * RecyclerView adapters use. getView either reuses the holder kept in a recycled row's tag or has
 * Holders build a new one, then binds the item at that position.
 */
package com.norbevex.commonadapter.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norbevex.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ListView/GridView adapter built on the same holders as CommonAdapter; a holder is kept in the
 * tag of its row view and reused with it.
 */
public class CommonListAdapter<T, VH extends CommonHolder<T>> extends BaseAdapter {

    protected final Context context;
    private final Class<VH> holderClass;
    private final List<T> data = new ArrayList<>();

    public CommonListAdapter(Context context, Class<VH> holderClass) {
        this.context = context;
        this.holderClass = holderClass;
    }

    /**
     * Removes all items.
     */
    public void clear() {
        data.clear();
    }

    /**
     * Appends the items; null adds nothing.
     */
    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            data.addAll(items);
        }
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items in front of it are added or
        // removed.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        // A recycled view is reused only when its tag holds a holder of this exact class; any
        // other view is ignored and a new row is built.
        if (convertView != null && holderClass.isInstance(convertView.getTag())) {
            holder = (VH) convertView.getTag();
        } else {
            holder = Holders.create(holderClass, parent);
            // Storing the holder in the tag is what lets the check above find it when ListView
            // hands the view back.
            holder.itemView.setTag(holder);
        }
        // The adapter argument is null here, so a holder that reads it in onBind gets null.
        holder.onBind(data.get(position), position, null);
        return holder.itemView;
    }
}
