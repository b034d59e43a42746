// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library, not served by Maven here): only the members this app calls.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;

/** Header or footer: an icon that spins while refreshing, and a label for the pull state. */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

    private final ImageView image;
    private final TextView label;
    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;

    public LoadingLayout(Context context, boolean start) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float d = context.getResources().getDisplayMetrics().density;
        int pad = (int) (10 * d);
        setPadding(pad, pad, pad, pad);
        image = new ImageView(context);
        int size = (int) (24 * d);
        addView(image, new LayoutParams(size, size));
        label = new TextView(context);
        label.setPadding(pad, 0, 0, 0);
        addView(label);
        // The library reads these labels from its string resources; this stub fixes them in code.
        pullLabel = start ? "下拉刷新..." : "上拉加载...";
        refreshingLabel = "正在载入...";
        releaseLabel = start ? "放开刷新..." : "放开加载...";
        reset();
    }

    public void reset() {
        image.clearAnimation();
        label.setText(pullLabel);
    }

    public void pullToRefresh() {
        label.setText(pullLabel);
    }

    public void releaseToRefresh() {
        label.setText(releaseLabel);
    }

    public void refreshing() {
        label.setText(refreshingLabel);
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1200);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        image.startAnimation(spin);
    }

    public void onPull(float scale) {
        image.setRotation(scale * 90f);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        label.setText(pullLabel);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public int getContentSize() {
        return getHeight() > 0 ? getHeight() : getMeasuredHeight();
    }
}
