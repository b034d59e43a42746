/*
 * Works like BaseDataAdapter's list-backed base, but also holds a topic type string, and its count
 * is always one position more than the item list.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataTopicFragmentAdapter<T> extends RecyclerView.Adapter {
    protected List<T> items;
    protected Context context;
    /**
     * Null when built with the one-argument constructor, so neither special case in getItemCount
     * applies.
     */
    protected String topicType;
    public BaseDataTopicFragmentAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public BaseDataTopicFragmentAdapter(Context context, List<T> items, String topicType) {
        this.context = context;
        this.items = items;
        this.topicType = topicType;
    }

    @Override
    public int getItemCount() {
        // For topic types "2" and "0" the stored items are replaced by an empty list, so only the
        // extra position remains: 3 items with type "1" give 4, but the same 3 items with type "2"
        // give 1.
        if (items == null || "2".equals(topicType) || "0".equals(topicType)) {
            items = new ArrayList<>();
            return 1;
        }
        return items.size()+1;
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void appendItems(List<T> items) {
        this.items.addAll(items);
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        // The extra last position has no item: with 3 items, getItem(3) returns null.
        if (position < 0 || position >= items.size()) return null;
        return items.get(position);
    }

    public void insertItem(int pos, T item) {
        items.add(pos, item);
        notifyItemInserted(pos);
    }

    public void removeItem(int pos) {
        items.remove(pos);
        notifyItemRemoved(pos);
    }

    public void clearItems() {
        if (items != null)
            items.clear();
        notifyDataSetChanged();
    }

    public void clearQuietly() {
        if (items != null)
            items.clear();
    }
}
