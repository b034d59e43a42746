/*
 * Spaces the cells in getItemOffsets and paints the same gaps in onDraw. A cell's column comes
 * from its grid layout params, or from its position modulo the span count when neither grid
 * manager is used. A gap of dividerWidth goes above each item whose position is at least the span
 * count.
 */
package com.lanmetro.gclub.ui.helper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Dividers of one width between the cells of a grid (or the rows of a list), none on the outer
 * edges. The gaps are painted in the given colour; a transparent colour leaves plain spacing.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int dividerWidth;
    private final Paint paint = new Paint();

    public GridDividerItemDecoration(int dividerWidth, @ColorInt int color) {
        this.dividerWidth = dividerWidth;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        // A plain list counts as one column: left is 0 and right is w - w = 0, so only the top gap
        // applies.
        return 1;
    }

    private static int spanIndex(View view, int position, int spanCount) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (lp instanceof GridLayoutManager.LayoutParams) {
            return ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        }
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            return ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
        }
        // This fallback assumes each item takes one column.
        return position % spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        int column = spanIndex(view, position, spanCount);
        // Each cell takes its share of the gaps, so all cells keep the same width.
        outRect.left = column * dividerWidth / spanCount;
        // Example with width 12 and 3 columns: column 0 gets left 0 and right 8, column 1 gets 4
        // and 4, and column 2 gets 8 and 0. Each gap between neighbours adds up to 12, and each
        // cell gives up 8.
        outRect.right = dividerWidth - (column + 1) * dividerWidth / spanCount;
        // With 3 spans, positions 0 to 2 get no top gap and every later item gets a full one.
        outRect.top = position >= spanCount ? dividerWidth : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A fully transparent colour leaves only the spacing, so nothing is drawn.
        if (paint.getAlpha() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            // The decorated bounds include the offsets, so the three rectangles below fill the
            // left, right and top gaps of each child.
            parent.getDecoratedBoundsWithMargins(child, offsets);
            c.drawRect(offsets.left, offsets.top, child.getLeft(), offsets.bottom, paint);
            c.drawRect(child.getRight(), offsets.top, offsets.right, offsets.bottom, paint);
            c.drawRect(child.getLeft(), offsets.top, child.getRight(), child.getTop(), paint);
        }
    }
}
