/*
 * Hands out the single HttpInterface from HttpInterface.getInstance. All three methods return that
 * same object, so callers can use any of the names.
 */
package com.pririren.component.main.utils.mvp;

import android.content.Context;

import com.pririren.component.main.utils.mvp.resource.HttpInterface;

/**
 * Supplies the shared cloud client to the presenters.
 */
public class Injection {

    public static HttpInterface provideHttpInterface(Context context) {
        return HttpInterface.getInstance(context);
    }

    public static HttpInterface provideRepository(Context context) {
        return provideHttpInterface(context);
    }

    public static HttpInterface provide(Context context) {
        return provideHttpInterface(context);
    }
}
