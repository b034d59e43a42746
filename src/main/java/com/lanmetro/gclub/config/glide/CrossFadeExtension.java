/*
 * Adds a crossFade() option to Glide's generated Drawable request builders, which applies the
 * library's default cross-fade transition to the load.
 */
package com.lanmetro.gclub.config.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideType;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import org.jetbrains.annotations.NotNull;

/**
 * Glide的扩展类，扩展全局的RequestBuilder
 *
 */

@GlideExtension
public class CrossFadeExtension {

    /**
     * Never instantiated; Glide's annotation processor only reads the static extension method.
     */
    private CrossFadeExtension() {

    }

    @GlideType(Drawable.class)
    @NotNull
    public static RequestBuilder<Drawable> crossFade(@NotNull RequestBuilder<Drawable> requestBuilder) {
        return requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
    }
}
