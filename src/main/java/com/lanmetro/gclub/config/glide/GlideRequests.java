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

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder this manager hands out is made here, so each is a GlideRequest; a new one is
     * created on every call.
     */
    public <ResourceType> GlideRequest<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        // Calls super.j() rather than j(), because the override of j() below calls asBitmap() and
        // would recurse without end.
        return (GlideRequest<Bitmap>) super.j();
    }

    /**
     * Like the other overrides in this class, this forwards the inherited method to its named
     * counterpart, so callers typed as RequestManager still receive a GlideRequest.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder b(@Nullable Bitmap bitmap) {
        return load(bitmap);
    }


    /**
     * Built through asType and then passed to CrossFadeExtension; the cast back holds only if
     * crossFade returns a GlideRequest.
     */
    public GlideRequest<Drawable> asCrossFadeDrawable() {
        GlideRequest<Drawable> drawable = asType(Drawable.class);
        return (GlideRequest<Drawable>) CrossFadeExtension.crossFade(drawable);
    }

    /**
     * The cast to GlideRequests relies on the base method returning this manager.
     */
    @NonNull
    public synchronized GlideRequests applyOptions(@NonNull RequestOptions options) {
        return (GlideRequests) super.b(options);
    }

    @NonNull
    public synchronized GlideRequests replaceOptions(@NonNull RequestOptions options) {
        return (GlideRequests) super.c(options);
    }

    /**
     * Not synchronized, unlike the two option methods above.
     */
    @NonNull
    public GlideRequests addListener(RequestListener<Object> requestListener) {
        return (GlideRequests) super.a(requestListener);
    }

    @Override
    protected void a(@NonNull RequestOptions toSet) {
        // A GlideOptions instance passes through unchanged. Any other RequestOptions is first
        // handed to a new GlideOptions, so the base class is given that type.
        if (toSet instanceof GlideOptions) {
            super.a(toSet);
        } else {
            super.a(new GlideOptions().a(toSet));
        }
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // These casts hold only while the base class builds its requests through a(Class), which
        // this class routes to asType.
        return (GlideRequest<Drawable>) super.b(bitmap);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.b(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.b(string);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.b(uri);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.b(file);
    }

    /**
     * Annotated to accept either a drawable or a raw resource id.
     */
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.b(resourceId);
    }

    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.b(url);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.b(model);
    }

    /**
     * Entry point for models that have no typed load overload.
     */
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadAny(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.b(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.k();
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.l();
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.m();
    }

    /**
     * Unlike asFile, this takes the model directly and returns a File request for it.
     */
    @CheckResult
    @NonNull
    public GlideRequest<File> asFileFrom(@Nullable Object model) {
        return (GlideRequest<File>) super.c(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.n();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@NonNull Class resourceClass) {
        // The raw Class from the inherited signature is passed to asType unchecked, so the
        // resource type is whatever the caller supplied.
        return asType(resourceClass);
    }

    @Override
    @NonNull
    public RequestManager a(RequestListener requestListener) {
        return addListener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable Bitmap bitmap) {
        return load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable Drawable drawable) {
        return load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable Uri uri) {
        return load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable File file) {
        return load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable Object model) {
        return loadAny(model);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable String string) {
        return load(string);
    }

    @Override
    @Deprecated
    @CheckResult
    public Object a(@Nullable URL url) {
        return load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable byte[] model) {
        return load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder b(@Nullable Drawable drawable) {
        return load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder b(@Nullable Uri uri) {
        return load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder b(@Nullable File file) {
        return load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder b(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder b(@Nullable Object model) {
        return loadAny(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder b(@Nullable String string) {
        return load(string);
    }

    @Override
    @Deprecated
    @CheckResult
    public RequestBuilder b(@Nullable URL url) {
        return load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder b(@Nullable byte[] model) {
        return load(model);
    }

    @Override
    @NonNull
    public RequestManager b(@NonNull RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder c(@Nullable Object model) {
        return asFileFrom(model);
    }

    @Override
    @NonNull
    public RequestManager c(@NonNull RequestOptions options) {
        return replaceOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder j() {
        return asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder k() {
        return asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder l() {
        return asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder m() {
        return asFile();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder n() {
        return downloadOnly();
    }
}
