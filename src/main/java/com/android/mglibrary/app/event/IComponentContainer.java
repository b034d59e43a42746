/*
 * Contract for objects that accept LifeCycleComponents and notify them of lifecycle changes.
 */
package com.android.mglibrary.app.event;

/**
 * 组件容器，用于管理android的生命周期。
 */
public interface IComponentContainer {
    void addComponent(LifeCycleComponent component);
}
