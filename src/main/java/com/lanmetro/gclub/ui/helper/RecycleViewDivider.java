/*
 * Draws a line after every RecyclerView child, using either a drawable or a solid color. The
 * constructors check the orientation and load the theme's listDivider drawable; the later ones
 * either replace it with a resource drawable or add a colored Paint on top. getItemOffsets
 * reserves dividerHeight of space below each item, and onDraw paints each line in that gap: rows
 * for a vertical list, columns for a horizontal one.
 */
package com.lanmetro.gclub.ui.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 说明：
 * recycleview的拆分线
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;

    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    @IntDef({HORIZONTAL, VERTICAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrientationMode {
    }

    private Drawable divider;

    /**
     * Thickness in pixels of both the reserved gap and the drawn line; 2 unless a later
     * constructor changes it.
     */
    private int dividerHeight = 2;

    private int orientation;

    /**
     * Only set by the color constructor; when it is null, just the drawable is painted.
     */
    private Paint dividerPaint;

    /**
     * 默认分割线：高度为2px
     *
     * @param orientation 列表方向 HORIZONTAL 或 VERTICAL
     */
    public RecycleViewDivider(Context context, @OrientationMode int orientation) {
        // Any value other than the two LinearLayoutManager constants is rejected before any
        // resource is read.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        // Reads the theme's listDivider, so even the plain constructor draws the theme line when
        // the theme defines one.
        final TypedArray array = context.obtainStyledAttributes(ATTRS);
        divider = array.getDrawable(0);
        array.recycle();
    }


    /**
     * @param orientation 列表方向 HORIZONTAL 或 VERTICAL
     * @param drawableId  R.drawable.xxx
     */
    public RecycleViewDivider(Context context, @OrientationMode int orientation, int drawableId) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, drawableId);
        // The line thickness follows the drawable's own height, so the drawable must define an
        // intrinsic height.
        dividerHeight = divider.getIntrinsicHeight();
    }

    /**
     * @param orientation 列表方向 HORIZONTAL 或 VERTICAL
     * @param dividerHeight 分割线高度
     * @param dividerColor  自定义颜色
     */
    public RecycleViewDivider(Context context, @OrientationMode int orientation, int dividerHeight, @ColorInt int dividerColor) {
        // The theme drawable loaded by this(...) stays, so the color rectangle is painted over it
        // in the same bounds.
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }


    //获取分割线尺寸
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The gap is always added below every item, including the last, whatever the orientation.
        outRect.set(0, 0, 0, dividerHeight);
    }

    //绘制分割线
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == VERTICAL) {
            drawVerticalDivider(c, parent);
        } else {
            drawHorizontalDivider(c, parent);
        }
    }

    //绘制横向 item 分割线
    private void drawVerticalDivider(Canvas canvas, RecyclerView parent) {
        // Each line spans the padded width of the list and starts under the child's bottom margin;
        // e.g. bottom 100, margin 4, height 2 fills y 104 to 106.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + dividerHeight;
            // The drawable and the paint are separate layers; when both are set, the paint is
            // drawn last and covers the drawable.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    //绘制纵向 item 分割线
    private void drawHorizontalDivider(Canvas canvas, RecyclerView parent) {
        // Each line spans the padded height and starts right of the child's right margin, taking
        // dividerHeight as its width.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
}
