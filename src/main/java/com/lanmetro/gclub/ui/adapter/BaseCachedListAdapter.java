package com.lanmetro.gclub.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of items kept by the adapter. Subclasses write getView. The
 * context and the item list are each reachable under the field names the subclasses use
 * (context/mContext; items/list/dataList): the list fields always hold the same list object,
 * which is filled and emptied but never replaced. Changes are not notified (except by
 * addItems); callers call notifyDataSetChanged().
 */
public abstract class BaseCachedListAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final Context mContext;
    protected final List<T> items = new ArrayList<>();
    protected final List<T> list = items;
    protected final List<T> dataList = items;

    public BaseCachedListAdapter(Context context) {
        this.context = context;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public List<T> getAll() {
        return items;
    }

    public List<T> getItems() {
        return getAll();
    }

    public List<T> getList() {
        return getAll();
    }

    public void addAll(List<T> data) {
        if (data != null) {
            items.addAll(data);
        }
    }

    /**
     * Same as {@link #addAll(List)}.
     */
    public void addData(List<T> data) {
        addAll(data);
    }

    /**
     * Appends the items and, unlike the others here, notifies the list itself.
     */
    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces the items with data.
     */
    public void setData(List<T> data) {
        items.clear();
        addAll(data);
    }

    public void clear() {
        items.clear();
    }

    public void clearData() {
        clear();
    }

    public T remove(int position) {
        return items.remove(position);
    }
}
