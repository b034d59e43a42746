/*
 * Placeholder that inflates custom_empty_view and switches between a loading panel with a spinning
 * icon and a result panel of image plus message for empty or failed states. The empty and failed
 * images come from the EmptyView styleable attributes at indexes 0 and 1, with the plain src
 * attribute as fallback. The show methods only toggle the two panels, and only showFailed(String)
 * also makes the whole view visible again after hide().
 */
package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetro.gclub.R;

public class EmptyView extends LinearLayout {

    private Context context;

    private ViewGroup loadingLayout;
    private ViewGroup resultLayout;

    private ImageView resultImage;
    private ImageView loadingImage;


    private int emptyImageRes;
    private int failedImageRes;
    private int extraImageRes;

    private TextView resultText;


    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        this.context = context;
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Attaching to this makes the inflated children direct descendants, so the findViewById
        // calls below resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.custom_empty_view, this);
        loadingLayout = findViewById(R.id.loadingLayout);
        resultLayout = findViewById(R.id.resultLayout);

        loadingImage = findViewById(R.id.loadingImage);
        resultImage = findViewById(R.id.resultImage);

        resultText = findViewById(R.id.resultText);


        // Without attributes, as when built in code, all three image resources stay 0.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmptyView, 0, 0);

            // Each image falls back to the unnamespaced src attribute, and to 0 when that is
            // absent too.
            extraImageRes = a.getResourceId(2,
                    attrs.getAttributeResourceValue(null, "src", 0));

            emptyImageRes = a.getResourceId(0,
                    attrs.getAttributeResourceValue(null, "src", 0));

            failedImageRes = a.getResourceId(1,
                    attrs.getAttributeResourceValue(null, "src", 0));

            // Returns the TypedArray for reuse; it must not be read after this.
            a.recycle();
        }

    }

    public void showLoading() {
        loadingLayout.setVisibility(VISIBLE);
        loadingImage.setImageResource(R.drawable.pub_icon_loading);
        if (loadingImage != null) {
            // The rotate_loading_infinite animation is loaded fresh on each call and restarts on
            // the icon.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_infinite);
            loadingImage.startAnimation(animation);
        }
    }

    public void showEmptyDefault() {
        showEmpty(R.string.load_empty);
    }

    public void showEmpty(int resId) {
        resultLayout.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        resultImage.setImageResource(emptyImageRes);
        resultText.setText(resId);
    }

    public void showEmpty(String str) {
        resultLayout.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        resultImage.setImageResource(emptyImageRes);
        resultText.setText(str);
    }

    public void showFailed() {
        resultLayout.setVisibility(VISIBLE);
        resultImage.setImageResource(failedImageRes);
        loadingLayout.setVisibility(GONE);
        resultText.setText(R.string.load_failed);
    }

    public void showFailed(int resId) {
        resultLayout.setVisibility(VISIBLE);
        resultImage.setImageResource(failedImageRes);
        loadingLayout.setVisibility(GONE);
        resultText.setText(resId);
    }


    public void showFailed(String str) {
        // Unlike the other show methods, this also restores the view itself, undoing an earlier
        // hide().
        setVisibility(VISIBLE);
        resultLayout.setVisibility(VISIBLE);
        resultImage.setImageResource(failedImageRes);
        loadingLayout.setVisibility(GONE);
        resultText.setText(str);
    }

    public void hide() {
        // Hides the whole placeholder, not only its panels.
        setVisibility(GONE);
    }

}
