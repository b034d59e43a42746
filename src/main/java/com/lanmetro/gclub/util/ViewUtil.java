/*
 * Converts dp to pixels, reads the screen width and status bar height, and fades a header as a
 * view scrolls. bindScrollHeader builds one update step that turns scroll position and cover
 * height into an opacity, applies it to the header background and notifies an optional listener.
 * That step runs on every scroll change and once after the first layout. The short methods only
 * delegate to the main ones with fixed arguments.
 */
package com.lanmetro.gclub.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.ColorInt;

/**
 * Screen sizes, dp conversion and the scroll-driven header fade used by the detail screens.
 */
public class ViewUtil {

    /**
     * Receives the header opacity, 0 (top of the page) to 1 (scrolled past the cover).
     */
    public interface HeadAlphaChangeListener {
        void onAlphaChange(float alpha);
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5
        // + 0.5 = 28px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    /**
     * The status bar height from the system dimension, or 25dp when it is not defined.
     */
    public static int getStatusBarHeight(Context context) {
        // A null context falls back to system resources, so the lookup still runs.
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 for an unknown name, hence the id > 0 test before the 25dp
        // fallback.
        return id > 0 ? resources.getDimensionPixelSize(id) : dp2px(25f);
    }

    public static int statusBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /**
     * Fades the header in while scrollView scrolls over cover: transparent at the top, opaque
     * once the cover has moved up under the header. With a color, the header background becomes
     * that color at the current opacity; otherwise the header's own background fades.
     */
    public static void bindScrollHeader(final View scrollView, final View header, final View cover,
                                        final boolean useColor, @ColorInt final int color,
                                        final HeadAlphaChangeListener listener) {
        if (scrollView == null || header == null) {
            return;
        }
        // mutate() gives the header its own drawable state, so changing its alpha leaves other
        // views that share the drawable alone; with a color the background is replaced instead, so
        // none is kept.
        final Drawable ownBackground = useColor || header.getBackground() == null
                ? null : header.getBackground().mutate();
        // One-element array so the lambda can update the last applied alpha; -1 never equals a
        // clamped value, so the first run always applies.
        final float[] lastAlpha = {-1f};
        final Runnable update = () -> {
            // Scroll distance over which the fade runs, e.g. a 600px cover under a 150px header
            // gives 450px.
            int range = (cover != null ? cover.getHeight() : 0) - header.getHeight();
            // With no usable range the header switches fully on at any scroll; otherwise scrollY /
            // range is clamped to 0..1, e.g. 225 / 450 = 0.5.
            float alpha = range <= 0 ? (scrollView.getScrollY() > 0 ? 1f : 0f)
                    : Math.min(1f, Math.max(0f, scrollView.getScrollY() / (float) range));
            // Repeated values are skipped so the background and listener are not touched again at
            // the same opacity.
            if (alpha == lastAlpha[0]) {
                return;
            }
            lastAlpha[0] = alpha;
            // 0.5 becomes Math.round(127.5) = 128.
            int alphaByte = Math.round(alpha * 255);
            if (useColor) {
                header.setBackgroundColor(Color.argb(alphaByte, Color.red(color), Color.green(color), Color.blue(color)));
            } else if (ownBackground != null) {
                // Without a color or an own background, only the listener sees the change.
                ownBackground.setAlpha(alphaByte);
            }
            if (listener != null) {
                listener.onAlphaChange(alpha);
            }
        };
        scrollView.getViewTreeObserver().addOnScrollChangedListener(update::run);
        // Once laid out, apply the starting state (usually transparent).
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the starting state is applied once, not after every later
                // layout.
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                update.run();
            }
        });
    }

    public static void bindScrollHeader(View scrollView, View header, View cover) {
        bindScrollHeader(scrollView, header, cover, false, 0, null);
    }

    public static void bindScrollEffect(View scrollView, View header, View cover) {
        bindScrollHeader(scrollView, header, cover);
    }

    public static void bindHeaderScroll(View scrollView, View header, View cover) {
        bindScrollHeader(scrollView, header, cover);
    }

    public static void setupScrollGradient(View scrollView, View header, View cover) {
        bindScrollHeader(scrollView, header, cover);
    }

    public static void linkHeaderToScroll(View scrollView, View header, View cover) {
        bindScrollHeader(scrollView, header, cover);
    }

    public static void setupStickyHeader(View scrollView, View header, View cover) {
        bindScrollHeader(scrollView, header, cover);
    }

    public static void bindScrollTitleBar(View scrollView, View header, View cover) {
        bindScrollHeader(scrollView, header, cover);
    }

    public static void setupHeaderAlpha(View scrollView, View header, View cover, HeadAlphaChangeListener listener) {
        bindScrollHeader(scrollView, header, cover, false, 0, listener);
    }

    public static void setupHeadAlpha(View scrollView, View header, View cover, @ColorInt int color,
                                      HeadAlphaChangeListener listener) {
        bindScrollHeader(scrollView, header, cover, true, color, listener);
    }
}
