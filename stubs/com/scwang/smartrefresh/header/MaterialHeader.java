// Stand-in for SmartRefreshHeader 1.0.x (com.scwang.smartrefresh.header, not served by Maven here): only
// the members this app calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** A round progress spinner above the content. */
public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar progress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        addView(progress, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** The wave behind the spinner is not drawn by this stand-in. */
    public MaterialHeader setShowBezierWave(boolean show) {
        return this;
    }

    /** Tints the spinner with the first colour. */
    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent) {
        progress.setRotation(360f * Math.min(percent, 1f));
    }

    @Override
    public void onStartAnimator() {
        progress.setVisibility(VISIBLE);
    }

    @Override
    public int onFinish(boolean success) {
        return 0;
    }
}
