/*
 * Implements both the container and the component interfaces, so a host can hold one manager and
 * call its lifecycle methods, which fan out to every registered component in insertion order. Each
 * dispatch walks a copy of the list, so a component that registers another while being notified
 * does not disturb the loop. onDestroy empties the list before notifying, leaving the manager
 * usable but empty.
 */
package com.android.mglibrary.app.event;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the lifecycle components of one container (activity or fragment) and forwards each
 * lifecycle call to all of them; onDestroy also drops them.
 */
public class LifeCycleComponentManager implements IComponentContainer, LifeCycleComponent {

    private final List<LifeCycleComponent> components = new ArrayList<>();

    public LifeCycleComponentManager() {
    }

    /**
     * Adds component to the container if the context is one; otherwise nothing watches it.
     */
    public static void addComponentToContainer(Context context, MGEventHandler component) {
        if (context instanceof IComponentContainer) {
            ((IComponentContainer) context).addComponent(component);
        }
    }

    @Override
    public void addComponent(LifeCycleComponent component) {
        // Null and already-present components are ignored, so each component gets every event
        // once.
        if (component != null && !components.contains(component)) {
            components.add(component);
        }
    }

    @Override
    public void onVisibleFromTotallyInvisible() {
        for (LifeCycleComponent component : new ArrayList<>(components)) {
            component.onVisibleFromTotallyInvisible();
        }
    }

    @Override
    public void onPartiallyInvisible() {
        for (LifeCycleComponent component : new ArrayList<>(components)) {
            component.onPartiallyInvisible();
        }
    }

    @Override
    public void onTotallyVisible() {
        for (LifeCycleComponent component : new ArrayList<>(components)) {
            component.onTotallyVisible();
        }
    }

    @Override
    public void onTotallyInvisible() {
        for (LifeCycleComponent component : new ArrayList<>(components)) {
            component.onTotallyInvisible();
        }
    }

    @Override
    public void onDestroy() {
        List<LifeCycleComponent> all = new ArrayList<>(components);
        // Cleared before the calls, so a component registered from inside an onDestroy lands in
        // the emptied list and stays.
        components.clear();
        for (LifeCycleComponent component : all) {
            component.onDestroy();
        }
    }
}
