/*
 * Stretches a header ImageView inside this ScrollView while the user drags down with the image's
 * top at or below the view's top, then springs it back on release. ACTION_DOWN snapshots the image
 * bounds and anchors a TouchTool at its bottom. ACTION_MOVE writes a damped height into the layout
 * params, and ACTION_UP starts the Scroller that computeScroll applies frame by frame.
 * setImageView must run before the first touch, since every event reads imageView.
 */
package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * 伸缩图片效果
 */
public class DampView extends ScrollView {

    /**
     * x 或 y 方向上的最终偏移量
     */
    private static final int DRAG_LIMIT = 200;

    /**
     * computeScroll writes the animated height into the layout params only while it exceeds this
     * many pixels.
     */
    private static final int MIN_PULL_HEIGHT = 200;

    private static final int SCROLL_DURATION = 500;

    private Scroller scroller;

    private TextView textView;

    private ImageView imageView;

    /**
     * 是否结束拖动
     */
    private boolean released;

    private float startX;

    private float startY;

    private float lastX;

    private float lastY;

    /**
     * Image height captured on ACTION_DOWN; the spring-back animates the bottom toward it.
     */
    private int imageHeight;

    private int viewWidth;

    private int viewHeight;

    private int initialLeft;

    private int initialBottom;

    private TouchTool touchTool;

    public DampView(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    public DampView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public DampView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // While the spring-back runs, events skip the stretch logic and leave the touch state
        // untouched.
        if (!scroller.isFinished()) {
            return super.onTouchEvent(ev);
        }
        lastX = ev.getX();
        lastY = ev.getY();
        imageView.getTop();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initialLeft = imageView.getLeft();
                initialBottom = imageView.getBottom();
                viewWidth = getWidth();
                viewHeight = getHeight();
                imageHeight = imageView.getHeight();
                startX = lastX;
                startY = lastY;
                touchTool = new TouchTool(imageView.getLeft(), imageView.getBottom(), imageView.getLeft(), imageView.getBottom() + DRAG_LIMIT);
                break;
            case MotionEvent.ACTION_UP:
                released = true;
                int disX = 0 - imageView.getLeft();
                // E.g. bottom 400 and imageHeight 300 give -100, so the bottom animates from 400
                // back to 300 over 500 ms.
                int scrollY = imageHeight - imageView.getBottom();
                scroller.startScroll(imageView.getLeft(), imageView.getBottom(), disX, scrollY, SCROLL_DURATION);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // 只有图片滚动到顶部才变形放大
                if (imageView.isShown() && imageView.getTop() >= 0) {
                    if (touchTool != null) {
                        // E.g. bottom 300 at touch-down and a 250 px drag give 300 + 250 / 2.5 =
                        // 400.
                        int y = touchTool.dampedTop(lastY - startY);
                        // Rejects heights below the touch-down bottom or more than DRAG_LIMIT past
                        // the current bottom, so the image never shrinks during a drag.
                        if (y >= initialBottom && y <= imageView.getBottom() + DRAG_LIMIT) {
                            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                            lp.height = y;
                            imageView.setLayoutParams(lp);
                        }
                    }
                    // Cleared while dragging so computeScroll writes no heights until ACTION_UP
                    // sets it again.
                    released = false;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            imageView.layout(0, 0, x + imageView.getWidth(), y);
            invalidate();
            if (!scroller.isFinished() && released && y > MIN_PULL_HEIGHT) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.height = y;
                imageView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Turns finger travel into coordinates offset from the stored anchor, moving one pixel per 2.5
     * pixels of drag.
     */
    public class TouchTool {

        private int left;

        private int top;

        public TouchTool(int left, int top, int limitLeft, int limitTop) {
            this.left = left;
            this.top = top;
        }

        public int dampedLeft(float dis) {
            int x = (int) (left + dis / 2.5f);
            return x;
        }

        public int dampedTop(float dis) {
            int y = (int) (top + dis / 2.5f);
            return y;
        }
    }
}
