package com.lanmetro.gclub.ui.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * Side drawer inside a FrameLayout: the container dims the screen and holds the drawer view
 * (its first child) at its right edge. toggle() slides the drawer in or out; a tap on the dimmed
 * area or on an item of the drawer's list closes it.
 */
public class DrawerHelper {

    private static final long DURATION = 250;

    private final FrameLayout container;
    private final View drawer;
    private boolean open;

    private DrawerHelper(FrameLayout container) {
        this.container = container;
        this.drawer = container.getChildCount() > 0 ? container.getChildAt(0) : null;
        container.setVisibility(View.GONE);
        container.setOnClickListener(v -> close());
        if (drawer != null) {
            // Taps on the drawer itself must not reach the dimmed area.
            drawer.setClickable(true);
        }
    }

    public static DrawerHelper create(FrameLayout container) {
        return new DrawerHelper(container);
    }

    public boolean isOpen() {
        return open;
    }

    public void toggle() {
        if (open) {
            close();
        } else {
            open();
        }
    }

    public void open() {
        open = true;
        container.setVisibility(View.VISIBLE);
        container.setAlpha(0f);
        container.animate().alpha(1f).setDuration(DURATION).start();
        if (drawer != null) {
            drawer.post(() -> {
                drawer.setTranslationX(drawer.getWidth());
                drawer.animate().translationX(0).setDuration(DURATION).start();
            });
        }
    }

    public void close() {
        if (!open) {
            return;
        }
        open = false;
        if (drawer != null) {
            drawer.animate().translationX(drawer.getWidth()).setDuration(DURATION).start();
        }
        container.animate().alpha(0f).setDuration(DURATION)
                .withEndAction(() -> {
                    if (!open) {
                        container.setVisibility(View.GONE);
                    }
                }).start();
    }

    /**
     * Listens to the first list (AdapterView) in the drawer; after the listener runs, the drawer
     * closes.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        AdapterView<?> list = findAdapterView(container);
        if (list != null) {
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
                close();
            });
        }
    }

    private static AdapterView<?> findAdapterView(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AdapterView<?> found = findAdapterView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
