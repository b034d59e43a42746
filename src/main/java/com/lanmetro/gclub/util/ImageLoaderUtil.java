/*
 * Loads an image URL into an ImageView through Glide from one shared, stateless instance, using a
 * single drawable as both placeholder and error image. Both displayImage forms first skip all work
 * when the view is null or AndroidLifecycleUtils.canLoadImage rejects its context. The listener
 * form turns Glide's request callbacks into the start, complete and failed calls of an
 * ImageLoadingListener, so callers can keep using that listener type.
 */
package com.lanmetro.gclub.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Loads remote images into views (through Glide), with a placeholder shown while loading and on
 * failure.
 */
public class ImageLoaderUtil {

    /**
     * Created eagerly; the object holds no fields, so it only serves as a handle.
     */
    private static final ImageLoaderUtil INSTANCE = new ImageLoaderUtil();

    private ImageLoaderUtil() {
    }

    /**
     * getInstance and instance return the same object.
     */
    public static ImageLoaderUtil getInstance() {
        return INSTANCE;
    }

    public static ImageLoaderUtil instance() {
        return INSTANCE;
    }

    public void displayImage(String url, ImageView imageView, @DrawableRes int placeholder) {
        if (imageView == null || !AndroidLifecycleUtils.canLoadImage(imageView.getContext())) {
            return;
        }
        // Glide.with on the view's context ties the request to that context's lifecycle.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options(placeholder))
                .into(imageView);
    }

    /**
     * Another name for the three-argument displayImage.
     */
    public void loadImage(String url, ImageView imageView, @DrawableRes int placeholder) {
        displayImage(url, imageView, placeholder);
    }

    /**
     * Same, reporting start, success (with the bitmap) and failure to a loading listener.
     * Progress is not reported.
     */
    public void displayImage(final String url, final ImageView imageView, @DrawableRes int placeholder,
                             final ImageLoadingListener listener,
                             ImageLoadingProgressListener progressListener) {
        // With no listener there is nothing to report, so the plain drawable request is used
        // instead of a bitmap one.
        if (listener == null) {
            displayImage(url, imageView, placeholder);
            return;
        }
        if (imageView == null || !AndroidLifecycleUtils.canLoadImage(imageView.getContext())) {
            return;
        }
        // Called only after the null and lifecycle checks, so a skipped load reports nothing at
        // all to the listener.
        listener.onLoadingStarted(url, imageView);
        // asBitmap makes Glide decode to a Bitmap, which is the object onResourceReady hands to
        // onLoadingComplete.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .apply(options(placeholder))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                                                boolean isFirstResource) {
                        // Every Glide failure is reported as FailType.UNKNOWN, with the
                        // GlideException, which may be null, as the cause.
                        listener.onLoadingFailed(url, imageView, new FailReason(FailReason.FailType.UNKNOWN, e));
                        // Returning false lets Glide still put the error drawable, here the
                        // placeholder, on the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        listener.onLoadingComplete(url, imageView, resource);
                        // Returning false leaves Glide to set the bitmap on the view as usual; the
                        // listener only observes it.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * A new RequestOptions is built per call, with the same resource used for both placeholder and
     * error.
     */
    private static RequestOptions options(@DrawableRes int placeholder) {
        return new RequestOptions().placeholder(placeholder).error(placeholder);
    }
}
