/*
 * Holds the library's single EventBus instance; bind hands a handler to LifeCycleComponentManager
 * for the given context and returns it for chaining.
 */
package com.android.mglibrary.app.event;

import android.content.Context;

import de.greenrobot.event.EventBus;

/**
 * 事件中心
 * 组件继承自MGEventHandler即可
 */
public class MGEventCenter {
    private static final EventBus instance = new EventBus();

    private MGEventCenter() {
    }

    public static MGEventHandler bind(Context container,
            MGEventHandler handler) {
        LifeCycleComponentManager.addComponentToContainer(container, handler);
        return handler;
    }

    public static final EventBus getInstance() {
        return instance;
    }
}
