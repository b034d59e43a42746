package com.lanmetro.gclub.ui.helper;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 说明：
 * <p>recyclerview的侧滑手势封装</p>
 */
public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

	private final ActionCallBack actionClallBack;

	/**
	 * Creates a Callback for the given drag and swipe allowance. These values serve as
	 * defaults
	 * and if you want to customize behavior per ViewHolder, you can override
	 * {@link #getSwipeDirs(RecyclerView, RecyclerView.ViewHolder)}
	 * and / or {@link #getDragDirs(RecyclerView, RecyclerView.ViewHolder)}.
	 *
	 * @param dragDirs  Binary OR of direction flags in which the Views can be dragged. Must be
	 *                  composed of {@link #LEFT}, {@link #RIGHT}, {@link #START}, {@link
	 *                  #END},
	 *                  {@link #UP} and {@link #DOWN}. It is possible to pass 0 if dragging
	 *                  should not be allowed.
	 * @param swipeDirs Binary OR of direction flags in which the Views can be swiped. Must be
	 *                  composed of {@link #LEFT}, {@link #RIGHT}, {@link #START}, {@link
	 *                  #END},
	 *                  {@link #UP} and {@link #DOWN}. It is possible to pass 0 if swiping
	 *                  should not be allowed.
	 */
	public SwipeCallback(int dragDirs, int swipeDirs, @NonNull ActionCallBack actionCallBack) {
		super(dragDirs, swipeDirs);
		this.actionClallBack = actionCallBack;
	}

	@Override
	public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
		return false;
	}

	@Override
	public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
		final int position = viewHolder.getAdapterPosition();
		actionClallBack.onItemSwiped(position);
	}

	@Override
	public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
		if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
			float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
			viewHolder.itemView.setAlpha(alpha);
			viewHolder.itemView.setTranslationX(dX);
		}
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		super.onSelectedChanged(viewHolder, actionState);
	}

	public interface ActionCallBack {
		/**
		 * 滑动移除事件
		 *
		 * @param position 当前的item位置
		 */
		void onItemSwiped(int position);
	}
}
