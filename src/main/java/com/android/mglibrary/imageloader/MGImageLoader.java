package com.android.mglibrary.imageloader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/**
 * Image loading of the MG library, done by Glide.
 */
public final class MGImageLoader {

    private static Context appContext;

    private MGImageLoader() {
    }

    /**
     * Keeps the application context; called once by MGApplication.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Loads url into imageView, showing placeholder while loading and when it fails.
     */
    public static void loadImage(ImageView imageView, String url, @DrawableRes int placeholder) {
        Glide.with(imageView)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    public static Context getContext() {
        return appContext;
    }
}
