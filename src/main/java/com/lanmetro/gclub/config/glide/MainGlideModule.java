/*
 * Registers the app's Glide module, keeping Glide's default configuration.
 */
package com.lanmetro.gclub.config.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MainGlideModule extends AppGlideModule {
}
