/*
 * Shows one list whose rows may use different holder classes. getItemViewType asks the mapper for
 * each item's class and turns it into a view type. onCreateViewHolder builds a holder of the class
 * that type stands for, and onBindViewHolder binds the item, with no click or bind listener
 * involved.
 */
package com.norbevex.commonadapter.library.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbevex.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter whose rows may use different holder classes, chosen per item by a
 * ViewTypeMapper.
 */
public class MultiTypeAdapter<T> extends RecyclerView.Adapter<CommonAdapter.RowHolder> {

    protected final Context context;
    private final ViewTypeMapper<T> mapper;
    private final List<T> data = new ArrayList<>();
    /**
     * Holder classes in the order first seen; the index is the view type.
     */
    private final List<Class<? extends CommonHolder<T>>> holderClasses = new ArrayList<>();

    public MultiTypeAdapter(Context context, ViewTypeMapper<T> mapper) {
        this.context = context;
        this.mapper = mapper;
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
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends CommonHolder<T>> holderClass = mapper.holderClassOf(position, data.get(position));
        // A class's index is its view type, and unseen classes are appended, so mapper results A,
        // B, A give types 0, 1, 0. The list only grows, so types stay the same across clear.
        int type = holderClasses.indexOf(holderClass);
        if (type < 0) {
            holderClasses.add(holderClass);
            type = holderClasses.size() - 1;
        }
        return type;
    }

    @NonNull
    @Override
    public CommonAdapter.RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is an index handed out by getItemViewType, which RecyclerView calls before it
        // creates a row of that type.
        CommonHolder<T> holder = Holders.create(holderClasses.get(viewType), parent);
        return new CommonAdapter.RowHolder(holder.itemView, holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull CommonAdapter.RowHolder row, int position) {
        ((CommonHolder<T>) row.holder).onBind(data.get(position), position, null);
    }
}
