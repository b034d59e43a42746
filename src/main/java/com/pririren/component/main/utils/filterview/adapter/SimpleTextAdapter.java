/*
 * Keeps its own copy of the items and renders each one as a FilterCheckedTextView whose text comes
 * from provideText. Subclasses can style newly created rows in initCheckedTextView. setList
 * replaces the items and tells the attached list to refresh.
 */
package com.pririren.component.main.utils.filterview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pririren.component.main.utils.filterview.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter showing one checkable line of text per item.
 */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {

    private final Context context;
    /**
     * The adapter's own copy of the items, so later changes to the caller's list do not reach it.
     */
    private final List<T> list = new ArrayList<>();

    public SimpleTextAdapter(List<T> list, Context context) {
        this.context = context;
        setList(list);
    }

    public abstract String provideText(T item);

    /**
     * Hook to style each row (padding, colours).
     */
    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
    }

    public void setList(List<T> items) {
        // Null input leaves the adapter empty rather than failing.
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterCheckedTextView view;
        // Recycled rows are reused only if they are the right type. initCheckedTextView runs only
        // for new rows, so its styling persists across reuse while the text is reset on every
        // call.
        if (convertView instanceof FilterCheckedTextView) {
            view = (FilterCheckedTextView) convertView;
        } else {
            view = new FilterCheckedTextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            initCheckedTextView(view);
        }
        view.setText(provideText(getItem(position)));
        return view;
    }
}
