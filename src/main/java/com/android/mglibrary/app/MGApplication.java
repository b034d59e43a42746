/*
 * Application subclass that, on start, initializes the network, image and toast helpers with
 * itself and keeps a static context; exitApp broadcasts the finish action that each created
 * MGBaseActivity listens for.
 */
package com.android.mglibrary.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.android.mglibrary.imageloader.MGImageLoader;
import com.android.mglibrary.network.MGNetworkRequestManager;
import com.android.mglibrary.util.MGToastUtil;

/**
 * @ClassName: MGApplication
 */
public class MGApplication extends Application {

    public static final String ACTION_FINISH = "com.android.mglibrary.intent.action.FINISH";

    /**
     * Set in onCreate, so getContext returns null if it is called before the application has been
     * created.
     */
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getBaseContext();
        MGNetworkRequestManager.init(this);
        MGImageLoader.init(this);
        MGToastUtil.init(this);
        MGImageLoader.init(this);
    }

    public static Context getContext() {
        return mContext;
    }

    protected void exitApp() {
        sendBroadcast(new Intent(ACTION_FINISH));
    }
}
