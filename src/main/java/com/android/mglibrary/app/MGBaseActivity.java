/*
 * Base activity that logs each lifecycle callback and forwards visibility changes to a
 * LifeCycleComponentManager holding components added through addComponent. On create it registers
 * a receiver for the application's finish broadcast, so every open instance finishes when exitApp
 * is called, and it unregisters that receiver on destroy. On stop it also cancels network requests
 * tagged with the concrete class's simple name.
 */
package com.android.mglibrary.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.android.mglibrary.app.event.IComponentContainer;
import com.android.mglibrary.app.event.LifeCycleComponent;
import com.android.mglibrary.app.event.LifeCycleComponentManager;
import com.android.mglibrary.network.MGNetworkRequestManager;
import com.android.mglibrary.util.MGLogUtil;

/**
 * activity基类
 * 
 */

public class MGBaseActivity extends FragmentActivity implements
        IComponentContainer {

    private final String TAG = "activity";
    private final String ACTIVITY_NAME;
    
    private LifeCycleComponentManager mComponentContainer;
    
    private BroadcastReceiver mExitReceiver;

    public MGBaseActivity() {
        super();
        // getClass gives the runtime subclass, so logs and the request-cancel tag use the concrete
        // activity's name, such as MainActivity, rather than MGBaseActivity.
        ACTIVITY_NAME = getClass().getSimpleName();
        mComponentContainer = new LifeCycleComponentManager();
        // Created once per instance so the exact object registered in onCreate can be unregistered
        // in onDestroy.
        mExitReceiver = new BroadcastReceiver() {
            
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(MGApplication.ACTION_FINISH)) {
                    MGBaseActivity.this.finish();
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MGLogUtil.i(TAG, String.format("onCreate %s", ACTIVITY_NAME));
        Resources res = getResources();
        // Resets the resources configuration to defaults on every create, overriding values such
        // as font scale that the system would otherwise apply.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());

        // intent filter
        IntentFilter exitFilter = new IntentFilter();
        exitFilter.addAction(MGApplication.ACTION_FINISH);
        registerReceiver(mExitReceiver, exitFilter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MGLogUtil.i(TAG, String.format("onStart %s", ACTIVITY_NAME));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MGLogUtil.i(TAG, String.format("onResume %s", ACTIVITY_NAME));
        // Resume maps to visible-from-invisible and pause to partially invisible; the manager
        // relays these states to the added components.
        mComponentContainer.onVisibleFromTotallyInvisible();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MGLogUtil.i(TAG, String.format("onPause %s", ACTIVITY_NAME));
        mComponentContainer.onPartiallyInvisible();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MGLogUtil.i(TAG, String.format("onStop %s", ACTIVITY_NAME));
        mComponentContainer.onTotallyInvisible();
        // Cancels pending requests tagged with this activity's simple name once it is no longer
        // visible.
        MGNetworkRequestManager.cancelAll(ACTIVITY_NAME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MGLogUtil.i(TAG, String.format("onDestroy %s", ACTIVITY_NAME));
        mComponentContainer.onDestroy();
        // Pairs with the registration in onCreate; leaving it out would leak the receiver.
        unregisterReceiver(mExitReceiver);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MGLogUtil.i(TAG, String.format("onRestart %s", ACTIVITY_NAME));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MGLogUtil.i(TAG, String.format("onNewIntent %s", ACTIVITY_NAME));
    }

    @Override
    public void addComponent(LifeCycleComponent component) {
        mComponentContainer.addComponent(component);
    }

}
