/*
 * Extends Glide's RequestManager so that every builder it hands out is a GlideRequest and its
 * default options are always a GlideOptions. The overridden as(Class) is the hub: the base class's
 * asBitmap, asGif, asDrawable, asFile and load build their requests through it, and it forwards to
 * asType. Each overridden base method forwards to a named method here, which calls the super
 * implementation, so each pair is one hop and not a loop.
 */
package com.lanmetro.gclub.config.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * RequestManager, das GlideRequest-Builder liefert und als Optionen stets GlideOptions verwendet.
 */
public class GlideRequests extends RequestManager {

    /**
     * Passes everything to RequestManager, which sets the glide and context fields that asType
     * reads.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Creates a new GlideRequest bound to this manager for the given resource class; as(Class)
     * sends every builder through here.
     */
    public <ResourceType> GlideRequest<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        // Calls super.asBitmap(): a plain asBitmap() call would recurse without end.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }


    /**
     * Starts a Drawable request through asType and hands it to CrossFadeExtension.crossFade; if
     * that call returns anything but a GlideRequest, the cast throws ClassCastException.
     */
    public GlideRequest<Drawable> asCrossFadeDrawable() {
        GlideRequest<Drawable> drawable = asType(Drawable.class);
        return (GlideRequest<Drawable>) CrossFadeExtension.crossFade(drawable);
    }

    /**
     * The name Glide's processor gives the CrossFadeExtension type; same as asCrossFadeDrawable.
     */
    public GlideRequest<Drawable> crossFade() {
        return asCrossFadeDrawable();
    }

    /**
     * The base method returns this manager, which is why the cast holds; the override further down
     * forwards here.
     */
    @NonNull
    public synchronized GlideRequests applyOptions(@NonNull RequestOptions options) {
        return (GlideRequests) super.applyDefaultRequestOptions(options);
    }

    @NonNull
    public synchronized GlideRequests replaceOptions(@NonNull RequestOptions options) {
        return (GlideRequests) super.setDefaultRequestOptions(options);
    }

    @NonNull
    public GlideRequests addListener(RequestListener<Object> requestListener) {
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    /**
     * Keeps the stored defaults a GlideOptions: an instance of that type is stored as is, and
     * anything else is merged into a fresh GlideOptions by apply, keeping its settings.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // These casts hold only while the base class builds its requests through as(Class), which
        // this class routes to asType.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    /**
     * Catch-all for models with no typed overload; the Object override of load below also lands
     * here, so both end in super.load(Object).
     */
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadAny(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    /**
     * Builds a File request for the model through the base download; the download override below
     * forwards here.
     */
    @CheckResult
    @NonNull
    public GlideRequest<File> asFileFrom(@Nullable Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder as(@NonNull Class resourceClass) {
        return asType(resourceClass);
    }

    /**
     * Each override from here down forwards to its named counterpart, so code holding a plain
     * RequestManager still gets the GlideRequest and GlideOptions behaviour.
     */
    @Override
    @NonNull
    public RequestManager addDefaultRequestListener(RequestListener requestListener) {
        return addListener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Object model) {
        return loadAny(model);
    }

    @Override
    @NonNull
    public RequestManager applyDefaultRequestOptions(@NonNull RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder download(@Nullable Object model) {
        return asFileFrom(model);
    }

    @Override
    @NonNull
    public RequestManager setDefaultRequestOptions(@NonNull RequestOptions options) {
        return replaceOptions(options);
    }
}
