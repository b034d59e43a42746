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
 * get...Options methods hand out one shared instance.
 */
public final class GlideOptions
        extends RequestOptions implements Cloneable {
    /**
     * Shared instances for the get...Options methods. Each stays null until its getter first runs,
     * and that object is then returned to every caller.
     */
    private static GlideOptions DISALLOW_HARDWARE_OPTIONS;
    private static GlideOptions SKIP_MEMORY_CACHE_OPTIONS;
    private static GlideOptions DONT_ANIMATE_OPTIONS;
    private static GlideOptions DONT_TRANSFORM_OPTIONS;
    private static GlideOptions NO_TRANSFORM_OPTIONS;
    private static GlideOptions CENTER_CROP_OPTIONS;

    /**
     * The multiplier must lie in 0..1. For example, 0.5 on a 400x300 target loads the image at
     * 200x150.
     */
    @CheckResult
    @NonNull
    public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0.0f, to = 1.0f) float f) {
        return new GlideOptions().sizeMultiplier2(f);
    }

    @CheckResult
    @NonNull
    public static GlideOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return new GlideOptions().diskCacheStrategy2(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public static GlideOptions priorityOf(@NonNull Priority priority) {
        return new GlideOptions().priority2(priority);
    }

    @CheckResult
    @NonNull
    public static GlideOptions placeholder(@Nullable Drawable drawable) {
        return new GlideOptions().placeholder2(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideOptions placeholder(@DrawableRes int i) {
        return new GlideOptions().placeholder2(i);
    }

    @CheckResult
    @NonNull
    public static GlideOptions error(@Nullable Drawable drawable) {
        return new GlideOptions().fallback(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideOptions error(@DrawableRes int i) {
        return new GlideOptions().fallback(i);
    }

    @CheckResult
    @NonNull
    public static GlideOptions skipMemoryCache(boolean z) {
        return new GlideOptions().skipMemoryCache2(z);
    }

    /**
     * Both sizes must be zero or more, per the annotations; override2 below carries no such range
     * annotation.
     */
    @CheckResult
    @NonNull
    public static GlideOptions overrideOf(@IntRange(from = 0) int i, @IntRange(from = 0) int i2) {
        return new GlideOptions().override2(i, i2);
    }

    @CheckResult
    @NonNull
    public static GlideOptions timeout(@IntRange(from = 0) int i) {
        return new GlideOptions().timeout2(i);
    }

    @CheckResult
    @NonNull
    public static GlideOptions signatureOf(@NonNull Key key) {
        return new GlideOptions().signature(key);
    }

    /**
     * Built on the first call and cached. Every later call returns that same object rather than a
     * new one.
     */
    @CheckResult
    @NonNull
    public static GlideOptions getDontAnimateOptions() {
        if (DONT_ANIMATE_OPTIONS == null) {
            DONT_ANIMATE_OPTIONS = (GlideOptions) new GlideOptions().dontAnimateOption().lock2();
        }
        return DONT_ANIMATE_OPTIONS;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getDontTransformOptions() {
        // Cached the same way as getDontAnimateOptions: one object for all callers.
        if (DONT_TRANSFORM_OPTIONS == null) {
            DONT_TRANSFORM_OPTIONS = (GlideOptions) new GlideOptions().dontTransformOption().lock2();
        }
        return DONT_TRANSFORM_OPTIONS;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getDisallowHardwareOptions() {
        // Cached the same way as getDontAnimateOptions: one object for all callers.
        if (DISALLOW_HARDWARE_OPTIONS == null) {
            DISALLOW_HARDWARE_OPTIONS = (GlideOptions) new GlideOptions().disallowHardware().lock2();
        }
        return DISALLOW_HARDWARE_OPTIONS;
    }

    @CheckResult
    @NonNull
    public static GlideOptions getSkipMemoryCacheOptions() {
        // Cached the same way as getDontAnimateOptions: one object for all callers.
        if (SKIP_MEMORY_CACHE_OPTIONS == null) {
            SKIP_MEMORY_CACHE_OPTIONS = (GlideOptions) new GlideOptions().skipMemoryCacheOption().lock2();
        }
        return SKIP_MEMORY_CACHE_OPTIONS;
    }

    @CheckResult
    @NonNull
    public static GlideOptions centerCrop(@NonNull Transformation<Bitmap> transformation) {
        return new GlideOptions().transform(transformation);
    }

    @CheckResult
    @NonNull
    public static GlideOptions getNoTransformOptions() {
        // Cached the same way as getDontAnimateOptions: one object for all callers.
        if (NO_TRANSFORM_OPTIONS == null) {
            NO_TRANSFORM_OPTIONS = (GlideOptions) new GlideOptions().noTransformOption().lock2();
        }
        return NO_TRANSFORM_OPTIONS;
    }

    /**
     * The type parameter ties the value to the option's declared type, so a mismatched value fails
     * at compile time.
     */
    @CheckResult
    @NonNull
    public static <T> GlideOptions option(@NonNull Option<T> option, @NonNull T t) {
        return new GlideOptions().set(option, t);
    }

    @CheckResult
    @NonNull
    public static GlideOptions resourceClass(@NonNull Class<?> cls) {
        return new GlideOptions().resourceClass2(cls);
    }

    @CheckResult
    @NonNull
    public static GlideOptions decodeFormat(@NonNull DecodeFormat decodeFormat) {
        return new GlideOptions().decodeFormat2(decodeFormat);
    }

    /**
     * Takes microseconds, not milliseconds: a frame at 1.5 seconds is 1500000.
     */
    @CheckResult
    @NonNull
    public static GlideOptions frameTimeMicros(@IntRange(from = 0) long j) {
        return new GlideOptions().frameTimeMicros2(j);
    }

    @CheckResult
    @NonNull
    public static GlideOptions downsampleOf(@NonNull DownsampleStrategy downsampleStrategy) {
        return new GlideOptions().downsample2(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    public static GlideOptions timeoutOf(@IntRange(from = 0) int i) {
        return new GlideOptions().fallback2(i);
    }

    /**
     * Quality must be within 0..100, per the annotation.
     */
    @CheckResult
    @NonNull
    public static GlideOptions quality(@IntRange(from = 0, to = 100) int i) {
        return new GlideOptions().quality2(i);
    }

    @CheckResult
    @NonNull
    public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat compressFormat) {
        return new GlideOptions().encodeFormat2(compressFormat);
    }

    @CheckResult
    @NonNull
    public static GlideOptions getCenterCropOptions() {
        // Cached the same way as getDontAnimateOptions: one object for all callers.
        if (CENTER_CROP_OPTIONS == null) {
            CENTER_CROP_OPTIONS = (GlideOptions) new GlideOptions().centerCropOption().lock2();
        }
        return CENTER_CROP_OPTIONS;
    }

    /**
     * The instance setters below forward to the superclass and cast the result back to
     * GlideOptions, keeping chains typed.
     */
    @CheckResult
    @NonNull
    public GlideOptions sizeMultiplier2(@FloatRange(from = 0.0f, to = 1.0f) float f) {
        return (GlideOptions) super.sizeMultiplier(f);
    }

    @CheckResult
    @NonNull
    public GlideOptions dontAnimate(boolean z) {
        return (GlideOptions) super.a(z);
    }

    @CheckResult
    @NonNull
    public GlideOptions onlyRetrieveFromCache(boolean z) {
        return (GlideOptions) super.b(z);
    }

    @CheckResult
    @NonNull
    public GlideOptions useAnimationPool(boolean z) {
        return (GlideOptions) super.c(z);
    }

    @CheckResult
    @NonNull
    public GlideOptions diskCacheStrategy2(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public GlideOptions priority2(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    public GlideOptions placeholder2(@Nullable Drawable drawable) {
        return (GlideOptions) super.c(drawable);
    }

    @CheckResult
    @NonNull
    public GlideOptions placeholder2(@DrawableRes int i) {
        return (GlideOptions) super.a(i);
    }

    @CheckResult
    @NonNull
    public GlideOptions error2(@Nullable Drawable drawable) {
        return (GlideOptions) super.d(drawable);
    }

    @CheckResult
    @NonNull
    public GlideOptions error2(@DrawableRes int i) {
        return (GlideOptions) super.b(i);
    }

    @CheckResult
    @NonNull
    public GlideOptions fallback(@Nullable Drawable drawable) {
        return (GlideOptions) super.e(drawable);
    }

    @CheckResult
    @NonNull
    public GlideOptions fallback(@DrawableRes int i) {
        return (GlideOptions) super.c(i);
    }

    @CheckResult
    @NonNull
    public GlideOptions theme(@Nullable Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @CheckResult
    @NonNull
    public GlideOptions skipMemoryCache2(boolean z) {
        return (GlideOptions) super.d(z);
    }

    /**
     * Unlike overrideOf, this has no range annotations, so lint does not flag negative sizes
     * passed here.
     */
    @CheckResult
    @NonNull
    public GlideOptions override2(int i, int i2) {
        return (GlideOptions) super.override(i, i2);
    }

    @CheckResult
    @NonNull
    public GlideOptions timeout2(int i) {
        return (GlideOptions) super.d(i);
    }

    @CheckResult
    @NonNull
    public GlideOptions signature(@NonNull Key key) {
        return (GlideOptions) super.signature(key);
    }

    @CheckResult
    public GlideOptions copy() {
        return (GlideOptions) super.e();
    }

    /**
     * Uses the same type binding as the static option factory: the value must match the option's
     * type.
     */
    @CheckResult
    @NonNull
    public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y y) {
        return (GlideOptions) super.set(option, y);
    }

    @CheckResult
    @NonNull
    public GlideOptions resourceClass2(@NonNull Class<?> cls) {
        return (GlideOptions) super.decode(cls);
    }

    @CheckResult
    @NonNull
    public GlideOptions encodeFormat2(@NonNull Bitmap.CompressFormat compressFormat) {
        return (GlideOptions) super.encodeFormat(compressFormat);
    }

    @CheckResult
    @NonNull
    public GlideOptions quality2(@IntRange(from = 0, to = 100) int i) {
        return (GlideOptions) super.e(i);
    }

    @CheckResult
    @NonNull
    public GlideOptions frameTimeMicros2(@IntRange(from = 0) long j) {
        return (GlideOptions) super.frame(j);
    }

    @CheckResult
    @NonNull
    public GlideOptions decodeFormat2(@NonNull DecodeFormat decodeFormat) {
        return (GlideOptions) super.format(decodeFormat);
    }

    @CheckResult
    @NonNull
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.i();
    }

    @CheckResult
    @NonNull
    public GlideOptions downsample2(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    public GlideOptions fallback2(@IntRange(from = 0) int i) {
        return (GlideOptions) super.f(i);
    }

    @CheckResult
    @NonNull
    public GlideOptions dontTransform() {
        return (GlideOptions) super.j();
    }

    @CheckResult
    @NonNull
    public GlideOptions disallowHardware() {
        return (GlideOptions) super.k();
    }

    @CheckResult
    @NonNull
    public GlideOptions skipMemoryCache() {
        return (GlideOptions) super.l();
    }

    @CheckResult
    @NonNull
    public GlideOptions dontAnimateOption() {
        return (GlideOptions) super.m();
    }

    @CheckResult
    @NonNull
    public GlideOptions onlyRetrieveFromCache() {
        return (GlideOptions) super.n();
    }

    @CheckResult
    @NonNull
    public GlideOptions dontTransformOption() {
        return (GlideOptions) super.o();
    }

    @CheckResult
    @NonNull
    public GlideOptions useAnimationPool() {
        return (GlideOptions) super.p();
    }

    @CheckResult
    @NonNull
    public GlideOptions skipMemoryCacheOption() {
        return (GlideOptions) super.q();
    }

    @CheckResult
    @NonNull
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.a(transformation);
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformationArr) {
        return (GlideOptions) super.a(transformationArr);
    }

    @CheckResult
    @NonNull
    public GlideOptions transform2(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.b(transformation);
    }

    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions transform2(@NonNull Transformation<Bitmap>... transformationArr) {
        return (GlideOptions) super.b(transformationArr);
    }

    /**
     * Y binds the transformation to the resource class it is registered for, so the two cannot
     * disagree at compile time.
     */
    @CheckResult
    @NonNull
    public <Y> GlideOptions transform(@NonNull Class<Y> cls, @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.a(cls, transformation);
    }

    @CheckResult
    @NonNull
    public <Y> GlideOptions transform2(@NonNull Class<Y> cls, @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.b(cls, transformation);
    }

    @CheckResult
    @NonNull
    public GlideOptions noTransformOption() {
        return (GlideOptions) super.r();
    }

    @CheckResult
    @NonNull
    public GlideOptions centerCropOption() {
        return (GlideOptions) super.s();
    }

    /**
     * Settings present in the given options are merged into these; the cast keeps the chain typed
     * as GlideOptions.
     */
    @CheckResult
    @NonNull
    public GlideOptions apply(@NonNull BaseRequestOptions<?> baseRequestOptions) {
        return (GlideOptions) super.apply(baseRequestOptions);
    }

    @NonNull
    public GlideOptions lock() {
        return (GlideOptions) super.t();
    }

    @NonNull
    public GlideOptions lock2() {
        return (GlideOptions) super.u();
    }
}
