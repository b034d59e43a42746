package com.lanmetro.gclub.ui.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for one row layout. Subclasses fill a row in one of the bind methods: the
 * position-taking ones (convert, bindView, bindItem) form one chain and the others (convert,
 * bindData) another; each default passes on to the next name, so overriding any one of them is
 * enough. A click on a row goes to the OnGItemClickListener.
 */
public abstract class GCommonRVAdapter<T> extends RecyclerView.Adapter<GViewHolder> {

    /**
     * Told when a row is clicked, with the adapter's parent view, the row, its item and position.
     */
    public interface OnGItemClickListener<T> {
        void onItemClick(ViewGroup parent, View view, T t, int position);
    }

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    private OnGItemClickListener<T> onItemClickListener;

    public GCommonRVAdapter(Context context, @LayoutRes int layoutId) {
        this(context, layoutId, new ArrayList<>());
    }

    /**
     * The list is kept (not copied), so the adapter and the caller share it. A null list starts
     * empty.
     */
    public GCommonRVAdapter(Context context, @LayoutRes int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas != null ? datas : new ArrayList<>();
    }

    @NonNull
    @Override
    public GViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final GViewHolder holder = GViewHolder.create(mContext, parent, mLayoutId);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION && position < mDatas.size()) {
                onItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GViewHolder holder, int position) {
        T item = mDatas.get(position);
        convert(holder, item, position);
        convert(holder, item);
    }

    public void convert(GViewHolder holder, T t, int position) {
        bindView(holder, t, position);
    }

    public void bindView(GViewHolder holder, T t, int position) {
        bindItem(holder, t, position);
    }

    public void bindItem(GViewHolder holder, T t, int position) {
    }

    public void convert(GViewHolder holder, T t) {
        bindData(holder, t);
    }

    public void bindData(GViewHolder holder, T t) {
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public List<T> getAll() {
        return mDatas;
    }

    public List<T> getData() {
        return getAll();
    }

    /**
     * Appends the items and redraws the list. A null list adds nothing.
     */
    public void addAll(List<T> items) {
        if (items != null) {
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> items) {
        addAll(items);
    }

    public void appendItems(List<T> items) {
        addAll(items);
    }

    /**
     * Empties the list and redraws it.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void clearItems() {
        clear();
    }

    public void removeAll() {
        clear();
    }

    public void setOnGItemClickListener(OnGItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public void setOnItemClickListener(OnGItemClickListener<T> listener) {
        setOnGItemClickListener(listener);
    }
}
