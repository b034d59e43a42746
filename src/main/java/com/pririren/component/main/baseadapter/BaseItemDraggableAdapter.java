/*
 * Lets rows be reordered by dragging. enableDragItem stores the ItemTouchHelper and the toggle
 * settings, then rebinds every row. onBindViewHolder then gives each data row's toggle child a
 * long-click or touch listener that calls startDrag. onItemDragMoving moves the dragged item
 * through mData and tells the RecyclerView about the move. The listeners check itemDragEnabled and
 * itemTouchHelper again when they fire, so a row bound before disableDragItem cannot start a drag.
 */
package com.pririren.component.main.baseadapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * BaseQuickAdapter whose rows can be reordered by dragging, driven by an ItemTouchHelper built
 * on ItemDragAndSwipeCallback. Without a toggle view a long press on the row starts the drag;
 * with one, touching (or long pressing) that child does.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Null until enableDragItem runs and again after disableDragItem.
     */
    private ItemTouchHelper itemTouchHelper;
    private boolean itemDragEnabled;
    /**
     * 0 means there is no toggle view, and onBindViewHolder then attaches no listener.
     */
    private int toggleViewId;
    private boolean dragOnLongPress = true;

    public BaseItemDraggableAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseItemDraggableAdapter(@Nullable List<T> data) {
        super(data);
    }

    public void enableDragItem(@NonNull ItemTouchHelper helper) {
        enableDragItem(helper, 0, true);
    }

    /**
     * Turns dragging on; toggleViewId is the child that starts a drag (0 for the whole row,
     * by long press), on touch or, with dragOnLongPress, on long press.
     */
    public void enableDragItem(@NonNull ItemTouchHelper helper, @IdRes int toggleViewId, boolean dragOnLongPress) {
        this.itemTouchHelper = helper;
        this.itemDragEnabled = true;
        this.toggleViewId = toggleViewId;
        this.dragOnLongPress = dragOnLongPress;
        // Rebinding the visible rows gives them listeners for the new settings.
        notifyDataSetChanged();
    }

    public void disableDragItem() {
        itemDragEnabled = false;
        itemTouchHelper = null;
        notifyDataSetChanged();
    }

    public void setToggleDragOnLongPress(boolean longPress) {
        // Bound rows keep their listeners until they are bound again.
        dragOnLongPress = longPress;
    }

    public boolean isItemDraggable() {
        return itemDragEnabled;
    }

    public boolean hasToggleView() {
        return toggleViewId != 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final K holder, int position) {
        super.onBindViewHolder(holder, position);
        // Header, footer and empty rows are not data items, so they are never draggable.
        if (toggleViewId == 0 || holder.getItemViewType() == HEADER_VIEW
                || holder.getItemViewType() == FOOTER_VIEW || holder.getItemViewType() == EMPTY_VIEW) {
            return;
        }
        View toggleView = holder.getView(toggleViewId);
        if (toggleView == null) {
            return;
        }
        if (!itemDragEnabled) {
            // A long-click listener set earlier stays in place, but its itemDragEnabled check
            // makes it return false.
            toggleView.setOnTouchListener(null);
        } else if (dragOnLongPress) {
            // Clears a touch listener left from the touch mode, so a press does not start the drag
            // at once.
            toggleView.setOnTouchListener(null);
            toggleView.setOnLongClickListener(v -> {
                if (itemDragEnabled && itemTouchHelper != null) {
                    itemTouchHelper.startDrag(holder);
                    return true;
                }
                return false;
            });
        } else {
            toggleView.setOnTouchListener((v, event) -> {
                // Only the first touch starts the drag, and returning true consumes the event.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && itemDragEnabled && itemTouchHelper != null) {
                    itemTouchHelper.startDrag(holder);
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * Moves the dragged item to the target's place in the list.
     */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Adapter positions include header rows, so the header count is subtracted to get mData
        // indices.
        int from = source.getAdapterPosition() - getHeaderLayoutCount();
        int to = target.getAdapterPosition() - getHeaderLayoutCount();
        if (from < 0 || to < 0 || from >= mData.size() || to >= mData.size()) {
            return;
        }
        // Adjacent swaps carry the item to its target. For example, from 1 to 3 swaps (1,2) and
        // then (2,3). The item ends at 3, and the old items 2 and 3 move to 1 and 2.
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        // Adapter positions are used here because the RecyclerView counts header rows too.
        notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
    }
}
