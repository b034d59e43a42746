/*
 * Adds a fixed gap of bottomSpace pixels below every RecyclerView item, including the last, by
 * setting only the bottom offset.
 */
package com.lanmetro.gclub.ui.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
	private final int bottomSpace;

	public VerticalSpaceItemDecoration(int bottomSpace) {
		this.bottomSpace = bottomSpace;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.bottom = bottomSpace;
	}
}
