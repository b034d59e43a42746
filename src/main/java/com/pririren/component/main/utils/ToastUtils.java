package com.pririren.component.main.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.pririren.component.main.OsApplication;

import java.lang.ref.WeakReference;

/**
 * Toast统一管理类
 */

public final class ToastUtils {


    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Global state shared by every caller. Settings made through the setters persist for all later
     * toasts.
     */
    private static Toast toast;
    private static WeakReference<View> customViewRef;
    private static View inflatedCustomView;
    private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private static int xOffset = 0;
    /**
     * 64 dp converted to pixels with rounding. For example, density 3 gives 192.5, which truncates
     * to 192.
     */
    private static int yOffset = (int) (64 * OsApplication.getApplication().getResources().getDisplayMetrics().density + 0.5);
    /**
     * Sentinel meaning "no override". A color equal to this value cannot be applied as a
     * background or text color.
     */
    private static final int NO_COLOR = 0x12000000;
    private static int bgColor = NO_COLOR;
    /**
     * -1 means "no resource". When set, it takes precedence over bgColor.
     */
    private static int bgResId = -1;
    private static int textColor = NO_COLOR;

    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set the location at which the notification should appear on the screen.
     *
     * @see android.view.Gravity
     */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }


    /**
     * Sets the view of the notification from a layout.
     *
     * @param layoutId The layout of the notification.
     */
    public static void setCustomView(@LayoutRes int layoutId) {
        LayoutInflater inflate =
                (LayoutInflater) OsApplication.getApplication()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View notice = inflate.inflate(layoutId, null);
        // The inflated view is held strongly here, since nothing else references it.
        ToastUtils.inflatedCustomView = notice;
        ToastUtils.customViewRef = new WeakReference<>(notice);
    }

    /**
     * Sets the view of the notification.
     *
     * @param view The view of the notification.
     */
    public static void setCustomView(@Nullable View view) {
        ToastUtils.inflatedCustomView = null;
        ToastUtils.customViewRef = view == null ? null : new WeakReference<>(view);
    }

    /**
     * Return the view.
     *
     * @return the view
     */
    public static View getView() {
        // The custom view comes first. Otherwise this returns the last shown toast's view, or null
        // once cancelToast() has cleared it.
        if (customViewRef != null) {
            View view = customViewRef.get();
            if (view != null) return view;
        }
        if (toast != null) return toast.getView();
        return null;
    }


    /**
     * Set the background color.
     *
     * @param backgroundColor The color of the background.
     */
    public static void setBgColor(@ColorInt final int backgroundColor) {
        ToastUtils.bgColor = backgroundColor;
    }

    /**
     * Set the background resource.
     *
     * @param bgResource The resource of the background.
     */
    public static void setBgResource(@DrawableRes final int bgResource) {
        ToastUtils.bgResId = bgResource;
    }


    /**
     * Set the color of text.
     *
     * @param color The color of text.
     */
    public static void setTextColor(@ColorInt final int color) {
        ToastUtils.textColor = color;
    }


    /**
     * Show a toast for a short period of time.
     *
     * @param text The text.
     */
    public static void showShort(final CharSequence text) {
        // Posting to the main looper lets this be called from any thread. The text is shown on a
        // later loop pass, not before the method returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                display(text, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Show a toast for a short period of time.
     *
     * @param resId The resource id for text.
     */
    public static void showShortRes(@StringRes final int resId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                displayResource(resId, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Show a toast for a short period of time.
     *
     * @param resId The resource id for text.
     * @param args  The args.
     */
    public static void showShortFormat(@StringRes final int resId, final Object... args) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Formatting runs inside the posted task, so a bad format or mismatched args
                // throws on the main thread.
                displayResourceFormat(resId, Toast.LENGTH_SHORT, args);
            }
        });
    }

    /**
     * Show a toast for a short period of time.
     *
     * @param format The format of text.
     * @param args   The args.
     */
    public static void showShortFormatStr(final String format, final Object... args) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                displayFormat(format, Toast.LENGTH_SHORT, args);
            }
        });
    }

    /**
     * Show a toast for a long period of time.
     *
     * @param text The text.
     */
    public static void showLong(final CharSequence text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                display(text, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Show a toast for a long period of time.
     *
     * @param resId The resource id for text.
     */
    public static void showLongRes(@StringRes final int resId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                displayResource(resId, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Show a toast for a long period of time.
     *
     * @param resId The resource id for text.
     * @param args  The args.
     */
    public static void showLongFormat(@StringRes final int resId, final Object... args) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                displayResourceFormat(resId, Toast.LENGTH_LONG, args);
            }
        });
    }

    /**
     * Show a toast for a long period of time.
     *
     * @param format The format of text.
     * @param args   The args.
     */
    public static void showLongFormatStr(final String format, final Object... args) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                displayFormat(format, Toast.LENGTH_LONG, args);
            }
        });
    }


    /**
     * Show a toast for a short period of time.
     *
     * @param text The text.
     */
    public static void showShortDirect(final CharSequence text) {
        // The Direct variants run on the caller's thread, unlike the posting variants, which
        // always run on the main looper.
        display(text, Toast.LENGTH_SHORT);
    }

    /**
     * Show a toast for a short period of time.
     *
     * @param resId The resource id for text.
     */
    public static void showShortDirectRes(@StringRes final int resId) {
        displayResource(resId, Toast.LENGTH_SHORT);
    }

    /**
     * Show a toast for a short period of time.
     *
     * @param resId The resource id for text.
     * @param args  The args.
     */
    public static void showShortDirectFormat(@StringRes final int resId, final Object... args) {
        displayResourceFormat(resId, Toast.LENGTH_SHORT, args);
    }

    /**
     * Show a toast for a short period of time.
     *
     * @param format The format of text.
     * @param args   The args.
     */
    public static void showShortDirectFormatStr(final String format, final Object... args) {
        displayFormat(format, Toast.LENGTH_SHORT, args);
    }

    /**
     * Show a toast for a long period of time.
     *
     * @param text The text.
     */
    public static void showLongDirect(final CharSequence text) {
        display(text, Toast.LENGTH_LONG);
    }

    /**
     * Show a toast for a long period of time.
     *
     * @param resId The resource id for text.
     */
    public static void showLongDirectRes(@StringRes final int resId) {
        displayResource(resId, Toast.LENGTH_LONG);
    }

    /**
     * Show a toast for a long period of time.
     *
     * @param resId The resource id for text.
     * @param args  The args.
     */
    public static void showLongDirectFormat(@StringRes final int resId, final Object... args) {
        displayResourceFormat(resId, Toast.LENGTH_LONG, args);
    }

    /**
     * Show a toast for a long period of time.
     *
     * @param format The format of text.
     * @param args   The args.
     */
    public static void showLongDirectFormatStr(final String format, final Object... args) {
        displayFormat(format, Toast.LENGTH_LONG, args);
    }

    /**
     * Show a toast for a short period of time.
     */
    public static void showEmptyShort() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Shows the toast with an empty text.
                display("", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Show a toast for a long period of time.
     */
    public static void showEmptyLong() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                display("", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Show a toast for a short period of time.
     */
    public static void showEmptyShortDirect() {
        display("", Toast.LENGTH_SHORT);
    }

    /**
     * Show a toast for a long period of time.
     */
    public static void showEmptyLongDirect() {
        display("", Toast.LENGTH_LONG);
    }


    private static void displayResource(@StringRes int resId, int duration) {
        // getText(...).toString() drops any styling defined in the string resource.
        final String text = OsApplication.getApplication().getResources().getText(resId).toString();
        display(text, duration);
    }

    private static void displayResourceFormat(@StringRes int resId, int duration, Object... args) {
        final String text = String.format(OsApplication.getApplication().getResources().getString(resId), args);
        display(text, duration);
    }

    private static void displayFormat(String text, int duration, Object... args) {
        final String msg = String.format(text, args);
        display(msg, duration);
    }


    private static void display(final CharSequence text, final int duration) {
        // The previous toast is cancelled first, so only one toast from this class is visible at a
        // time.
        cancelToast();

        boolean isSystemToast = true;
        if (customViewRef != null) {
            View view = customViewRef.get();
            if (view != null) {
                isSystemToast = false;
                // The same custom View is reused for every new Toast. textColor does not apply on
                // this path.
                toast = new Toast(OsApplication.getApplication());
                toast.setView(view);
                toast.setDuration(duration);
            }
        }

        if (isSystemToast) {
            if (textColor != NO_COLOR) {
                // The span covers the whole text, so the text color applies to all of it.
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
                spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                toast = Toast.makeText(OsApplication.getApplication(), spannableString, duration);
            } else {
                toast = Toast.makeText(OsApplication.getApplication(), text, duration);
            }
        }

        View toastView = toast.getView();
        // A background resource wins over a background color. With neither set, the toast's
        // default background stays.
        if (toastView == null) {
            // Text toasts on recent Android versions have no view to style.
        } else if (bgResId != -1) {
            toastView.setBackgroundResource(bgResId);
        } else if (bgColor != NO_COLOR) {
            toastView.setBackgroundColor(bgColor);
        }
        // The gravity and offsets set through setGravity apply to every toast, custom or system.
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }


    /**
     * Cancel the last toast.
     */
    public static void cancelToast() {
        // Clearing the field also makes getView() return null until the next toast, unless a
        // custom view is set.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

}
