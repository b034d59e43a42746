/*
 * Application that, in onCreate, keeps a static reference to itself and registers an OpenService
 * in ServiceFactory, so other code can reach both. getApplication returns null until onCreate has
 * run.
 */
package com.pririren.component.main;

import android.app.Application;

import com.pririren.component.componentlib.IComponentApp;
import com.pririren.component.componentlib.ServiceFactory;

public class OsApplication extends Application implements IComponentApp {

    private static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initComponent(this);
    }

    @Override
    public void initComponent(Application application) {
        OsApplication.application = application;
        ServiceFactory.getInstance().setOpenService(new OpenService());
    }
}
