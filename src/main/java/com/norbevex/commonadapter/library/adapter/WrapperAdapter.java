/*
 * Adds header views in front of the rows of a CommonAdapter. In its own mode it keeps its items in
 * the inherited list. In wrapping mode, dataList, itemClickListener and bindListener hand out the
 * wrapped adapter's, so the inherited createRow and bindRow draw and click the wrapped items. An
 * observer forwards that adapter's notifications, shifted past the headers. Each header has a view
 * type of its own, and grid layouts give headers a full row.
 */
package com.norbevex.commonadapter.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norbevex.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * CommonAdapter with header views in front of the items. It either keeps its own items, or wraps
 * another CommonAdapter: then it shows that adapter's items, uses its listeners and redraws
 * whenever that adapter is notified.
 */
public class WrapperAdapter<T, VH extends CommonHolder<T>> extends CommonAdapter<T, VH> {

    private static final int TYPE_ITEM = 0;
    /**
     * Header types count up from half of Integer.MIN_VALUE, far below TYPE_ITEM; the header at
     * position 2 gets -1073741822, and subtracting the base gives index 2 back.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE / 2;

    private final List<View> headers = new ArrayList<>();
    private final CommonAdapter<T, VH> wrapped;

    public WrapperAdapter(Context context, Class<VH> holderClass) {
        super(context, holderClass);
        wrapped = null;
    }

    /**
     * Wraps adapter, the one shown by recyclerView; headers span the whole row of a grid there.
     */
    public WrapperAdapter(CommonAdapter<T, VH> adapter, RecyclerView recyclerView) {
        // The context comes from recyclerView and the holder class from the wrapped adapter, so
        // rows are built the way the wrapped adapter builds them.
        super(recyclerView.getContext(), adapter.holderClass);
        wrapped = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Wrapped positions are shifted past the headers: with 2 headers, a change at item
                // 0 is reported at adapter position 2.
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is redrawn in full rather than forwarded as a move.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected List<T> dataList() {
        return wrapped != null ? wrapped.dataList() : super.dataList();
    }

    @Override
    protected OnItemClickListener<? super T> itemClickListener() {
        return wrapped != null ? wrapped.itemClickListener() : super.itemClickListener();
    }

    @Override
    protected OnBindListener<T, VH> bindListener() {
        return wrapped != null ? wrapped.bindListener() : super.bindListener();
    }

    @Override
    protected int getHeaderCount() {
        return headers.size();
    }

    /**
     * Adds a header view after the existing ones.
     */
    public void addHeaderView(View header) {
        headers.add(header);
        // A full redraw is needed because every item position moves down by one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headers.size() + dataList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each header position has its own type, so each header view gets its own row holder.
        return position < headers.size() ? TYPE_HEADER_BASE + position : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return createRow(parent);
        }
        View header = headers.get(viewType - TYPE_HEADER_BASE);
        // A header view can only have one parent; a recycled list may still hold it.
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        // A header that has no layout params is given the full width and its own height.
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Header rows carry a null CommonHolder; onBindViewHolder keeps them away from bindRow.
        return new RowHolder(header, null);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder row, int position) {
        // Header rows are not bound; in a staggered grid they are only set to span all columns.
        if (position >= headers.size()) {
            bindRow(row, position - headers.size());
        } else if (row.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) row.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // The lookup in place at attach time still sizes the items, with the header count
            // taken off. With 2 headers and 3 spans, positions 0 and 1 get 3, and position 5 asks
            // the old lookup about item 3.
            final GridLayoutManager.SpanSizeLookup itemLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position < headers.size()) {
                        return grid.getSpanCount();
                    }
                    return itemLookup.getSpanSize(position - headers.size());
                }
            });
        }
    }
}
