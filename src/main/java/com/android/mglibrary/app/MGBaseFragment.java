/*
 * Base fragment that logs its lifecycle callbacks and owns a LifeCycleComponentManager for
 * components added through addComponent. Only stop and destroy are forwarded to the manager, as
 * totally-invisible and destroy; stop also cancels network requests tagged with the concrete
 * fragment's simple name. Unlike MGBaseActivity, resume and pause are not forwarded.
 */
package com.android.mglibrary.app;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.android.mglibrary.app.event.IComponentContainer;
import com.android.mglibrary.app.event.LifeCycleComponent;
import com.android.mglibrary.app.event.LifeCycleComponentManager;
import com.android.mglibrary.network.MGNetworkRequestManager;
import com.android.mglibrary.util.MGLogUtil;

/**
 * fragment基类
 * 
 */
public class MGBaseFragment extends Fragment implements IComponentContainer {

    private final String TAG = "fragment";
    private final String FRAGMENT_NAME;
    
    private LifeCycleComponentManager mComponentContainer;

    public MGBaseFragment() {
        super();
        // Runtime class name, so subclasses log and tag their requests under their own name rather
        // than MGBaseFragment.
        FRAGMENT_NAME = getClass().getSimpleName();
        mComponentContainer = new LifeCycleComponentManager();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MGLogUtil.i(TAG, String.format("onActivityCreated %s", FRAGMENT_NAME));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MGLogUtil.i(TAG, String.format("onCreate %s", FRAGMENT_NAME));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MGLogUtil.i(TAG, String.format("onDestroy %s", FRAGMENT_NAME));
        // Notifies added components of destruction; an MGEventHandler unregisters from the event
        // bus in its onDestroy.
        mComponentContainer.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MGLogUtil.i(TAG, String.format("onDestroyView %s", FRAGMENT_NAME));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MGLogUtil.i(TAG, String.format("onDetach %s", FRAGMENT_NAME));
    }

    @Override
    public void onPause() {
        super.onPause();
        MGLogUtil.i(TAG, String.format("onPause %s", FRAGMENT_NAME));
    }

    @Override
    public void onResume() {
        super.onResume();
        MGLogUtil.i(TAG, String.format("onResume %s", FRAGMENT_NAME));
    }

    @Override
    public void onStart() {
        super.onStart();
        MGLogUtil.i(TAG, String.format("onStart %s", FRAGMENT_NAME));
    }

    @Override
    public void onStop() {
        super.onStop();
        MGLogUtil.i(TAG, String.format("onStop %s", FRAGMENT_NAME));
        // Requests are cancelled before components hear they are totally invisible, which is the
        // reverse of the order in MGBaseActivity.onStop.
        MGNetworkRequestManager.cancelAll(FRAGMENT_NAME);
        mComponentContainer.onTotallyInvisible();
    }

    @Override
    public void addComponent(LifeCycleComponent component) {
        // Components added here receive only the stop and destroy notifications above.
        mComponentContainer.addComponent(component);
    }

}
