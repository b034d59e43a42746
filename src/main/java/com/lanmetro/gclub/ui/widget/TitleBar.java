package com.lanmetro.gclub.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * Title bar of the screens: back icon on the left, title in the middle, and a text or an icon on
 * the right. Every background set on the bar goes to its container, so a scroll effect can fade
 * the container (getContainerView) while the bar itself stays transparent.
 */
public class TitleBar extends FrameLayout {

    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int BAR_HEIGHT_DP = 48;

    private RelativeLayout containerView;
    private ImageView backView;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightImageView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        int barHeight = dp(BAR_HEIGHT_DP);
        containerView = new RelativeLayout(context);
        containerView.setMinimumHeight(barHeight);
        // A background given in the layout moves to the container; without one the bar is white.
        Drawable background = super.getBackground();
        super.setBackgroundDrawable(null);
        containerView.setBackgroundDrawable(background != null ? background : new ColorDrawable(Color.WHITE));
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // The back arrow has no art here: a plain placeholder that shows its word.
        backView = new WordImageView(context);
        backView.setBackgroundResource(com.lanmetro.gclub.R.drawable.shape_word_placeholder);
        backView.setContentDescription("返回");
        // Until a listener is set, back behaves like the system back key.
        backView.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(barHeight, barHeight);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        containerView.addView(backView, backParams);

        titleView = new TextView(context);
        titleView.setTextColor(TEXT_COLOR);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxWidth(getResources().getDisplayMetrics().widthPixels - 2 * dp(96));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        containerView.addView(titleView, titleParams);

        rightTextView = new TextView(context);
        rightTextView.setTextColor(TEXT_COLOR);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(dp(12), 0, dp(12), 0);
        rightTextView.setVisibility(GONE);
        RelativeLayout.LayoutParams rightTextParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, barHeight);
        rightTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        containerView.addView(rightTextView, rightTextParams);

        rightImageView = new WordImageView(context);
        rightImageView.setScaleType(ImageView.ScaleType.CENTER);
        rightImageView.setVisibility(GONE);
        RelativeLayout.LayoutParams rightImageParams = new RelativeLayout.LayoutParams(barHeight, barHeight);
        rightImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        containerView.addView(rightImageView, rightImageParams);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Backgrounds set after construction go to the container (see the class comment).
     */
    @Override
    @SuppressWarnings("deprecation")
    public void setBackgroundDrawable(Drawable background) {
        if (containerView != null) {
            containerView.setBackgroundDrawable(background);
        } else {
            super.setBackgroundDrawable(background);
        }
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    public void setBackClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setBackIconVisible(boolean visible) {
        backView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Shows the right text; it replaces a right icon.
     */
    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            rightImageView.setVisibility(GONE);
        }
    }

    /**
     * Shows the right icon; it replaces a right text. 0 hides the icon.
     */
    public void setRightImage(@DrawableRes int resId) {
        if (resId == 0) {
            rightImageView.setVisibility(GONE);
            return;
        }
        rightImageView.setImageResource(resId);
        rightImageView.setVisibility(VISIBLE);
        rightTextView.setVisibility(GONE);
    }

    /**
     * One listener for both right views, so it works whichever of them is shown.
     */
    public void setRightClickListener(OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
        rightImageView.setOnClickListener(listener);
    }

    public View getBackView() {
        return backView;
    }

    /**
     * The container's background (see the class comment), so effects that change the bar's
     * background reach the drawn one.
     */
    @Override
    public Drawable getBackground() {
        return containerView != null ? containerView.getBackground() : super.getBackground();
    }

    public View getContainerView() {
        return containerView;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
