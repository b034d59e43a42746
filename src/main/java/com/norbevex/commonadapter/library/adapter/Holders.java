/*
 * Creates a holder and its row view in one step for the RecyclerView and ListView adapters. A
 * no-arg constructor is preferred, so the layout comes from the instance's getLayoutId. Without
 * one, a (View) constructor receives the already inflated view, and the layout is read from the
 * class annotation alone. Either way, bindView injects the views before setup runs the init hooks.
 */
package com.norbevex.commonadapter.library.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevex.commonadapter.library.holder.CommonHolder;

import java.lang.reflect.Constructor;

/**
 * Builds holders for the adapters of this package: instantiates the class by reflection, inflates
 * its layout, attaches the view and runs the init hooks once.
 */
final class Holders {

    private Holders() {
    }

    static <H extends CommonHolder<?>> H create(Class<H> holderClass, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        H holder;
        View itemView;
        try {
            Constructor<H> noArg = findConstructor(holderClass);
            if (noArg != null) {
                // The layout may come from an overridden getLayoutId(), so ask the instance.
                holder = noArg.newInstance();
                itemView = inflate(inflater, holder.getLayoutId(), parent, holderClass);
            } else {
                Constructor<H> withView = holderClass.getDeclaredConstructor(View.class);
                withView.setAccessible(true);
                // No instance exists yet on this path, so an overridden getLayoutId is never
                // consulted.
                itemView = inflate(inflater, CommonHolder.layoutIdOf(holderClass), parent, holderClass);
                holder = withView.newInstance(itemView);
            }
        } catch (ReflectiveOperationException e) {
            // This is also reached when neither constructor exists, since
            // getDeclaredConstructor(View.class) then throws NoSuchMethodException.
            throw new IllegalStateException("Cannot create holder " + holderClass.getName()
                    + "; it needs a no-arg or a (View) constructor", e);
        }
        // bindView must come before setup so the init hooks already see the injected fields.
        holder.bindView(itemView);
        holder.setup();
        return holder;
    }

    private static <H> Constructor<H> findConstructor(Class<H> holderClass) {
        try {
            Constructor<H> constructor = holderClass.getDeclaredConstructor();
            // setAccessible lets private or package-private constructors be used.
            constructor.setAccessible(true);
            return constructor;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static View inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, Class<?> holderClass) {
        if (layoutId == 0) {
            throw new IllegalStateException(holderClass.getName()
                    + " has no layout: add @LayoutId or override getLayoutId()");
        }
        // attachToRoot is false because the list attaches the row itself; the parent still
        // supplies the layout params of the root.
        return inflater.inflate(layoutId, parent, false);
    }
}
