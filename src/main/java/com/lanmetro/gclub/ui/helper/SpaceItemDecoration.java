/*
 * Adds spacing between RecyclerView items, working out the number of columns from the layout
 * manager. Items in the first row get no top space and all others get spacing on top; every item
 * gets spacing on its right except the last column of a multi-column layout.
 */
package com.lanmetro.gclub.ui.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

	private final int spacing;

	public SpaceItemDecoration(int spacing) {
		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
		// A vertical LinearLayoutManager keeps 1, so every item except position 0 gets top space
		// and all get right space.
		int spangroup = 1;

		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (layoutManager instanceof LinearLayoutManager &&
				((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
			// A horizontal list counts as one row of all items, so no item gets top space and only
			// the last item loses its right space; e.g. 5 items, position 4.
			spangroup = Math.max(1, state.getItemCount());
		}

		// GridLayoutManager is a LinearLayoutManager, so this check runs after the horizontal one
		// and its span count overrides the item count.
		if (layoutManager instanceof GridLayoutManager) {
			spangroup = ((GridLayoutManager) layoutManager).getSpanCount();
		}

		if (layoutManager instanceof StaggeredGridLayoutManager) {
			spangroup = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
		}

		int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
		// With 3 spans, positions 0 to 2 get top 0 and from 3 on get spacing; an unbound position
		// of -1 also gets top 0.
		rect.top = position < spangroup ? 0 : spacing;
		rect.bottom = 0;
		rect.left = 0;

		// With 3 spans, positions 2, 5, 8 … are the last column and get no right space.
		if (spangroup == 1 || position % spangroup != spangroup - 1) {
			rect.right = spacing;
		}
	}
}
