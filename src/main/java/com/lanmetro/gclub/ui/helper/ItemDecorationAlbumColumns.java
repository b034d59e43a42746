/*
 * Insets the items of a RecyclerView grid with a fixed column count. getItemOffsets works out each
 * item's row and column from its adapter position alone. Each column then gives up about the same
 * width, while the gaps between columns stay near the given spacing.
 */
package com.lanmetro.gclub.ui.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {

    private int spacing;
    private int columnCount;
    /**
     * Carried over from the previous getItemOffsets call; a middle column's offsets do not depend
     * on it.
     */
    private boolean afterLeftColumn = false;

    public ItemDecorationAlbumColumns(int spacing, int columnCount) {
        this.spacing = spacing;
        this.columnCount = columnCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int parentWidth = parent.getWidth();
        // childWidth is each column's width once the gaps are taken out evenly, and dx is what a
        // cell of parentWidth / columnCount must lose to reach it. For example, with width 1000,
        // spacing 20 and 3 columns, childWidth = 960 / 3 = 320 and dx = 333 - 320 = 13.
        int childWidth = (int) ((parentWidth - (spacing * (columnCount - 1))) / (float) columnCount);
        int dx = (parent.getWidth() / columnCount) - childWidth;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int childAdapterPosition = layoutParams.getViewAdapterPosition();

        // Only the first row has no top gap.
        if (childAdapterPosition < columnCount) {
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }
        // The outer columns put all of dx on their inner side; with a single column, every
        // position lands here.
        if (childAdapterPosition % columnCount == 0) {
            outRect.left = 0;
            outRect.right = dx;
            afterLeftColumn = true;
        } else if ((childAdapterPosition + 1) % columnCount == 0) {
            afterLeftColumn = false;
            outRect.right = 0;
            outRect.left = dx;
        } else {
            // In the example, the second column gets left = 20 - 13 = 7, and as the next-to-last
            // column it also gets right = 7, so both gaps come to 13 + 7 = 20.
            if (childAdapterPosition % columnCount == 1) {
                afterLeftColumn = false;
                outRect.left = spacing - dx;
                if ((childAdapterPosition + 2) % columnCount == 0) {
                    outRect.right = spacing - dx;
                } else {
                    outRect.right = spacing / 2;
                }
            } else {
                if ((childAdapterPosition + 2) % columnCount == 0) {
                    afterLeftColumn = false;
                    outRect.left = spacing / 2;
                    outRect.right = spacing - dx;
                } else {
                    afterLeftColumn = false;
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                }
            }
        }
        outRect.bottom = 0;
    }
}
