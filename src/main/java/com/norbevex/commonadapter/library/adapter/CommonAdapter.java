package com.norbevex.commonadapter.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbevex.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, one holder of class VH per row. The list is filled with
 * {@link #addAll(Collection)} / {@link #add(Object)} and emptied with {@link #clear()}; the caller
 * then calls notifyDataSetChanged itself.
 */
public class CommonAdapter<T, VH extends CommonHolder<T>> extends RecyclerView.Adapter<CommonAdapter.RowHolder> {

    /**
     * Item click: the data position and the item.
     */
    public interface OnItemClickListener<T> {
        void onClick(int position, T data);
    }

    /**
     * Called after each row is bound, with the data position, the item and its holder.
     */
    public interface OnBindListener<T, VH> {
        void onBind(int position, T data, VH holder);
    }

    /**
     * RecyclerView side of a row; carries the CommonHolder that does the work.
     */
    public static class RowHolder extends RecyclerView.ViewHolder {
        final CommonHolder<?> holder;

        RowHolder(View itemView, CommonHolder<?> holder) {
            super(itemView);
            this.holder = holder;
        }
    }

    protected final Context context;
    protected final Class<VH> holderClass;
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener<? super T> itemClickListener;
    private OnBindListener<T, VH> bindListener;

    public CommonAdapter(Context context, Class<VH> holderClass) {
        this.context = context;
        this.holderClass = holderClass;
    }

    /**
     * The list rows are drawn from. WrapperAdapter in wrapping mode hands out the wrapped one.
     */
    protected List<T> dataList() {
        return data;
    }

    protected OnItemClickListener<? super T> itemClickListener() {
        return itemClickListener;
    }

    protected OnBindListener<T, VH> bindListener() {
        return bindListener;
    }

    /**
     * Rows in front of the data (headers); data positions are adapter positions minus this.
     */
    protected int getHeaderCount() {
        return 0;
    }

    /**
     * Removes all items.
     */
    public void clear() {
        dataList().clear();
    }

    /**
     * Appends the items of the list; null adds nothing.
     */
    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            dataList().addAll(items);
        }
    }

    /**
     * Same as {@link #addAll(Collection)}.
     */
    public void add(Collection<? extends T> items) {
        addAll(items);
    }

    /**
     * Appends one item.
     */
    public void add(T item) {
        dataList().add(item);
    }

    /**
     * The live item list; changes to it show after notifyDataSetChanged.
     */
    public List<T> getData() {
        return dataList();
    }

    public T getItem(int position) {
        return dataList().get(position);
    }

    public void setOnItemClickListener(OnItemClickListener<? super T> listener) {
        itemClickListener = listener;
    }

    public void setOnBindListener(OnBindListener<T, VH> listener) {
        bindListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList().size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRow(parent);
    }

    /**
     * Creates a data row and wires its click to the item click listener.
     */
    protected RowHolder createRow(ViewGroup parent) {
        VH holder = Holders.create(holderClass, parent);
        final RowHolder row = new RowHolder(holder.itemView, holder);
        holder.itemView.setOnClickListener(v -> {
            OnItemClickListener<? super T> listener = itemClickListener();
            int position = row.getAdapterPosition() - getHeaderCount();
            if (listener != null && position >= 0 && position < dataList().size()) {
                listener.onClick(position, dataList().get(position));
            }
        });
        return row;
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder row, int position) {
        bindRow(row, position - getHeaderCount());
    }

    /**
     * Binds the item at a data position, then tells the bind listener.
     */
    @SuppressWarnings("unchecked")
    protected void bindRow(RowHolder row, int dataPosition) {
        VH holder = (VH) row.holder;
        T item = dataList().get(dataPosition);
        holder.onBind(item, dataPosition, this);
        OnBindListener<T, VH> listener = bindListener();
        if (listener != null) {
            listener.onBind(dataPosition, item, holder);
        }
    }
}
