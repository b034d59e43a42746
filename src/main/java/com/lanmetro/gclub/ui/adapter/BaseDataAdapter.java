/*
 * Base for RecyclerView adapters backed by a mutable list of T. It gives subclasses add, insert,
 * remove and clear helpers that change the list and notify the view, except appendItems and
 * clearQuietly, which do not notify.
 */
package com.lanmetro.gclub.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataAdapter<T> extends RecyclerView.Adapter {
    protected List<T> items;
    protected Context context;

    public BaseDataAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public BaseDataAdapter(Context context, List<T> items) {
        this.context = context;
        // Keeps the caller's list itself, so changes made through the adapter show up in that
        // list; it may be null.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            // A null list is replaced here so that later addItems or insertItem calls have a list
            // to change.
            items = new ArrayList<>();
            return 0;
        }
        return items.size();
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Adds without notifying; the caller must call a notify method before the RecyclerView shows
     * the new rows.
     */
    public void appendItems(List<T> items) {
        this.items.addAll(items);
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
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
