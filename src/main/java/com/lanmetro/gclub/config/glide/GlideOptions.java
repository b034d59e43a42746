/*
 * Gives Glide's request options a concrete type whose setters and factories all return
 * GlideOptions, so settings can be chained. Instance setters change the object in place unless it
 * is locked or auto-cloning, and the cached factory instances are both. Chaining onto a shared
 * instance therefore yields a fresh copy, and the shared object itself never changes.
 */
package com.lanmetro.gclub.config.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Typed subclass of RequestOptions. Every method casts the superclass result back to GlideOptions,
 * so chained calls keep this type. Static factories each start from a new instance, while the
 * cached transform/animation factories hand out one shared instance.
 */
public final class GlideOptions
        extends RequestOptions implements Cloneable {
    /**
     * Shared instances for the cached factories. Each stays null until its factory first runs,
     * and that object is then returned to every caller.
     */
    private static GlideOptions CENTER_CROP_OPTIONS;
    private static GlideOptions CIRCLE_CROP_OPTIONS;
    private static GlideOptions FIT_CENTER_OPTIONS;
    private static GlideOptions CENTER_INSIDE_OPTIONS;
    private static GlideOptions NO_TRANSFORM_OPTIONS;
    private static GlideOptions NO_ANIMATION_OPTIONS;

    @CheckResult
    @NonNull
    public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0.0f, to = 1.0f) float f) {
        return new GlideOptions().sizeMultiplier(f);
    }

    @CheckResult
    @NonNull
    public static GlideOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return new GlideOptions().diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public static GlideOptions priorityOf(@NonNull Priority priority) {
        return new GlideOptions().priority(priority);
    }

    @CheckResult
    @NonNull
    public static GlideOptions placeholderOf(@Nullable Drawable drawable) {
        return new GlideOptions().placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideOptions placeholderOf(@DrawableRes int i) {
        return new GlideOptions().placeholder(i);
    }

    @CheckResult
    @NonNull
    public static GlideOptions errorOf(@Nullable Drawable drawable) {
        return new GlideOptions().error(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideOptions errorOf(@DrawableRes int i) {
        return new GlideOptions().error(i);
    }

    /**
     * Passing true only keeps the result out of the memory cache; disk caching is governed
     * separately through diskCacheStrategyOf.
     */
    @CheckResult
    @NonNull
    public static GlideOptions skipMemoryCacheOf(boolean z) {
        return new GlideOptions().skipMemoryCache(z);
    }

    /**
     * Both sizes must be zero or more, per the annotations; override below carries no such range
     * annotation.
     */
    @CheckResult
    @NonNull
    public static GlideOptions overrideOf(@IntRange(from = 0) int i, @IntRange(from = 0) int i2) {
        return new GlideOptions().override(i, i2);
    }

    @CheckResult
    @NonNull
    public static GlideOptions overrideOf(@IntRange(from = 0) int i) {
        return new GlideOptions().override(i);
    }

    /**
     * The key becomes part of the cache key, so changing it, for example to a file's modified
     * time, makes Glide reload instead of reusing a cached result.
     */
    @CheckResult
    @NonNull
    public static GlideOptions signatureOf(@NonNull Key key) {
        return new GlideOptions().signature(key);
    }

    @CheckResult
    @NonNull
    public static GlideOptions fitCenterTransform() {
        // Built on the first call, then autoClone() turns on copy-on-write and locks it. A caller
        // chaining placeholder() onto it therefore gets a modified copy; without that step the
        // shared object would change for every later caller.
        if (FIT_CENTER_OPTIONS == null) {
            FIT_CENTER_OPTIONS = (GlideOptions) new GlideOptions().fitCenter().autoClone();
        }
        return FIT_CENTER_OPTIONS;
    }

    @CheckResult
    @NonNull
    public static GlideOptions centerInsideTransform() {
        // Cached the same way as fitCenterTransform: one object for all callers.
        if (CENTER_INSIDE_OPTIONS == null) {
            CENTER_INSIDE_OPTIONS = (GlideOptions) new GlideOptions().centerInside().autoClone();
        }
        return CENTER_INSIDE_OPTIONS;
    }

    @CheckResult
    @NonNull
    public static GlideOptions centerCropTransform() {
        // Cached the same way as fitCenterTransform: one object for all callers.
        if (CENTER_CROP_OPTIONS == null) {
            CENTER_CROP_OPTIONS = (GlideOptions) new GlideOptions().centerCrop().autoClone();
        }
        return CENTER_CROP_OPTIONS;
    }

    @CheckResult
    @NonNull
    public static GlideOptions circleCropTransform() {
        // Cached the same way as fitCenterTransform: one object for all callers.
        if (CIRCLE_CROP_OPTIONS == null) {
            CIRCLE_CROP_OPTIONS = (GlideOptions) new GlideOptions().circleCrop().autoClone();
        }
        return CIRCLE_CROP_OPTIONS;
    }

    /**
     * Unlike the fixed transforms, the result depends on its argument, so a new instance is built
     * on every call rather than cached.
     */
    @CheckResult
    @NonNull
    public static GlideOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        return new GlideOptions().transform(transformation);
    }

    @CheckResult
    @NonNull
    public static GlideOptions noTransformation() {
        // Cached the same way as fitCenterTransform: one object for all callers.
        if (NO_TRANSFORM_OPTIONS == null) {
            NO_TRANSFORM_OPTIONS = (GlideOptions) new GlideOptions().dontTransform().autoClone();
        }
        return NO_TRANSFORM_OPTIONS;
    }

    /**
     * Sets one arbitrary decoder or loader option; the value type is tied to the Option's type
     * parameter, so an Option<Boolean> only accepts a Boolean.
     */
    @CheckResult
    @NonNull
    public static <T> GlideOptions option(@NonNull Option<T> option, @NonNull T t) {
        return new GlideOptions().set(option, t);
    }

    @CheckResult
    @NonNull
    public static GlideOptions decodeTypeOf(@NonNull Class<?> cls) {
        return new GlideOptions().decode(cls);
    }

    @CheckResult
    @NonNull
    public static GlideOptions formatOf(@NonNull DecodeFormat decodeFormat) {
        return new GlideOptions().format(decodeFormat);
    }

    /**
     * The value is a time in microseconds into a video; frameOf(1_000_000) asks for the frame near
     * the one-second mark.
     */
    @CheckResult
    @NonNull
    public static GlideOptions frameOf(@IntRange(from = 0) long j) {
        return new GlideOptions().frame(j);
    }

    @CheckResult
    @NonNull
    public static GlideOptions downsampleOf(@NonNull DownsampleStrategy downsampleStrategy) {
        return new GlideOptions().downsample(downsampleStrategy);
    }

    /**
     * Milliseconds allowed for Glide's built-in HTTP URL loader; timeoutOf(2500) gives a fetch 2.5
     * seconds before the load fails.
     */
    @CheckResult
    @NonNull
    public static GlideOptions timeoutOf(@IntRange(from = 0) int i) {
        return new GlideOptions().timeout(i);
    }

    /**
     * Compression quality used when Glide encodes bitmaps into its disk cache; lossless formats
     * such as PNG ignore it.
     */
    @CheckResult
    @NonNull
    public static GlideOptions encodeQualityOf(@IntRange(from = 0, to = 100) int i) {
        return new GlideOptions().encodeQuality(i);
    }

    @CheckResult
    @NonNull
    public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat compressFormat) {
        return new GlideOptions().encodeFormat(compressFormat);
    }

    @CheckResult
    @NonNull
    public static GlideOptions noAnimation() {
        // Cached the same way as fitCenterTransform: one object for all callers.
        if (NO_ANIMATION_OPTIONS == null) {
            NO_ANIMATION_OPTIONS = (GlideOptions) new GlideOptions().dontAnimate().autoClone();
        }
        return NO_ANIMATION_OPTIONS;
    }

    /**
     * Scales the target size before decoding, so 0.5 on a 200x100 view decodes at 100x50; values
     * outside 0 to 1 make Glide throw IllegalArgumentException.
     */
    @CheckResult
    @NonNull
    public GlideOptions sizeMultiplier(@FloatRange(from = 0.0f, to = 1.0f) float f) {
        // Every instance setter follows the same path in RequestOptions. On an auto-clone instance
        // it works on a fresh clone and returns that; on a locked instance without auto-clone it
        // throws IllegalStateException; otherwise it changes this object and returns it.
        return (GlideOptions) super.sizeMultiplier(f);
    }

    @CheckResult
    @NonNull
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean z) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(z);
    }

    @CheckResult
    @NonNull
    public GlideOptions onlyRetrieveFromCache(boolean z) {
        return (GlideOptions) super.onlyRetrieveFromCache(z);
    }

    @CheckResult
    @NonNull
    public GlideOptions useAnimationPool(boolean z) {
        return (GlideOptions) super.useAnimationPool(z);
    }

    @CheckResult
    @NonNull
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    public GlideOptions placeholder(@Nullable Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    /**
     * The Drawable and resource-id forms exclude each other: setting one clears the other, so the
     * later of the two calls decides what shows. The same holds for fallback and error.
     */
    @CheckResult
    @NonNull
    public GlideOptions placeholder(@DrawableRes int i) {
        return (GlideOptions) super.placeholder(i);
    }

    /**
     * Shown when the model is null; if no fallback is set, Glide shows the error image for a null
     * model instead.
     */
    @CheckResult
    @NonNull
    public GlideOptions fallback(@Nullable Drawable drawable) {
        return (GlideOptions) super.fallback(drawable);
    }

    @CheckResult
    @NonNull
    public GlideOptions fallback(@DrawableRes int i) {
        return (GlideOptions) super.fallback(i);
    }

    @CheckResult
    @NonNull
    public GlideOptions error(@Nullable Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @CheckResult
    @NonNull
    public GlideOptions error(@DrawableRes int i) {
        return (GlideOptions) super.error(i);
    }

    @CheckResult
    @NonNull
    public GlideOptions theme(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @CheckResult
    @NonNull
    public GlideOptions skipMemoryCache(boolean z) {
        return (GlideOptions) super.skipMemoryCache(z);
    }

    @CheckResult
    @NonNull
    public GlideOptions override(int i, int i2) {
        // Fixes the decode size so Glide does not wait for the target view to be measured.
        return (GlideOptions) super.override(i, i2);
    }

    @CheckResult
    @NonNull
    public GlideOptions override(int i) {
        // Uses the one value for both sides, so override(100) equals override(100, 100).
        return (GlideOptions) super.override(i);
    }

    @CheckResult
    @NonNull
    public GlideOptions signature(@NonNull Key key) {
        return (GlideOptions) super.signature(key);
    }

    /**
     * The copy starts unlocked with auto-clone off, so it can be changed in place; Object.clone
     * keeps the runtime class, which is why the cast holds.
     */
    @CheckResult
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @CheckResult
    @NonNull
    public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y y) {
        return (GlideOptions) super.set(option, y);
    }

    @CheckResult
    @NonNull
    public GlideOptions decode(@NonNull Class<?> cls) {
        return (GlideOptions) super.decode(cls);
    }

    /**
     * Format for bitmaps Glide writes to its disk cache after transforming; when unset, Glide
     * picks one based on whether the bitmap has alpha.
     */
    @CheckResult
    @NonNull
    public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return (GlideOptions) super.encodeFormat(compressFormat);
    }

    @CheckResult
    @NonNull
    public GlideOptions encodeQuality(@IntRange(from = 0, to = 100) int i) {
        return (GlideOptions) super.encodeQuality(i);
    }

    @CheckResult
    @NonNull
    public GlideOptions frame(@IntRange(from = 0) long j) {
        return (GlideOptions) super.frame(j);
    }

    /**
     * Requests a bitmap config such as PREFER_RGB_565 to save memory; this is a preference, so
     * images with alpha may still decode as ARGB_8888.
     */
    @CheckResult
    @NonNull
    public GlideOptions format(@NonNull DecodeFormat decodeFormat) {
        return (GlideOptions) super.format(decodeFormat);
    }

    @CheckResult
    @NonNull
    public GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    /**
     * Decides how the source is scaled toward the target size while decoding; the center-crop and
     * fit-center calls below also set this strategy.
     */
    @CheckResult
    @NonNull
    public GlideOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    public GlideOptions timeout(@IntRange(from = 0) int i) {
        return (GlideOptions) super.timeout(i);
    }

    /**
     * The optional forms apply the transform only to resource types Glide has a transformation for
     * and skip the rest, while centerCrop() marks it required, so a load whose type cannot take it
     * fails.
     */
    @CheckResult
    @NonNull
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    /**
     * fitCenter and centerInside only scale and never crop; centerInside also never enlarges an
     * image that is smaller than the target.
     */
    @CheckResult
    @NonNull
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    public GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @CheckResult
    @NonNull
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @CheckResult
    @NonNull
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    /**
     * Replaces any earlier bitmap transformation such as centerCrop rather than adding to it; to
     * chain several, pass them to the varargs form.
     */
    @CheckResult
    @NonNull
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    /**
     * More than one transformation is wrapped in a MultiTransformation and applied in array order;
     * exactly one goes through the single form, and an empty array changes nothing.
     */
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformationArr) {
        return (GlideOptions) super.transform(transformationArr);
    }

    @CheckResult
    @NonNull
    public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.optionalTransform(transformation);
    }

    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformationArr) {
        return (GlideOptions) super.transforms(transformationArr);
    }

    @CheckResult
    @NonNull
    public <Y> GlideOptions optionalTransform(@NonNull Class<Y> cls, @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.optionalTransform(cls, transformation);
    }

    @CheckResult
    @NonNull
    public <Y> GlideOptions transform(@NonNull Class<Y> cls, @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.transform(cls, transformation);
    }

    /**
     * Clears every transformation set so far and blocks the default transform that an ImageView's
     * scale type would otherwise add.
     */
    @CheckResult
    @NonNull
    public GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    /**
     * Turns off animated GIF playback so a still frame is shown; the request's transition, such as
     * a cross-fade, is separate and stays as it is.
     */
    @CheckResult
    @NonNull
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    /**
     * Copies only the settings that the other object has explicitly set, overwriting the matching
     * ones here; its unset fields leave this object's values alone.
     */
    @CheckResult
    @NonNull
    public GlideOptions apply(@NonNull BaseRequestOptions<?> baseRequestOptions) {
        return (GlideOptions) super.apply(baseRequestOptions);
    }

    /**
     * Freezes this object so any later setter throws IllegalStateException unless auto-clone is
     * on; it returns this, not a copy.
     */
    @NonNull
    public GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    /**
     * Turns on copy-on-write and then locks. It throws IllegalStateException if the object was
     * already locked without auto-clone, which is why the cached factories call it on a fresh
     * instance.
     */
    @NonNull
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }
}
