/*
 * Contract through which a component sets itself up against the host Application.
 */
package com.pririren.component.componentlib;

import android.app.Application;

public interface IComponentApp {
    void initComponent(Application application);
}
