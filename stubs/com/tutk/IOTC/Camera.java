// Stand-in for the TUTK IOTC camera SDK (com.tutk.IOTC, not served by Maven here): only the members this app calls.
// No IOTC network library is present: connect() reports CONNECTION_STATE_CONNECTING and then
// CONNECTION_STATE_CONNECT_FAILED to the listeners, no session is ever connected and no frame arrives.
package com.tutk.IOTC;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Camera {

    public static final int CONNECTION_STATE_NONE = 0;
    public static final int CONNECTION_STATE_CONNECTING = 1;
    public static final int CONNECTION_STATE_CONNECTED = 2;
    public static final int CONNECTION_STATE_DISCONNECTED = 3;
    public static final int CONNECTION_STATE_CONNECT_FAILED = 8;

    private static int initCount;

    private final List<IRegisterIOTCListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int sessionState = CONNECTION_STATE_NONE;

    /** Initialises the IOTC platform; pairs with uninit. */
    public static synchronized int init() {
        initCount++;
        return 0;
    }

    public static synchronized int uninit() {
        if (initCount > 0) {
            initCount--;
        }
        return 0;
    }

    public boolean registerIOTCListener(IRegisterIOTCListener listener) {
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                return false;
            }
            return listeners.add(listener);
        }
    }

    public boolean unregisterIOTCListener(IRegisterIOTCListener listener) {
        synchronized (listeners) {
            return listeners.remove(listener);
        }
    }

    public void connect(String uid) {
        sessionState = CONNECTION_STATE_CONNECTING;
        notifySession(CONNECTION_STATE_CONNECTING);
        handler.postDelayed(() -> {
            if (sessionState == CONNECTION_STATE_CONNECTING) {
                sessionState = CONNECTION_STATE_CONNECT_FAILED;
                notifySession(CONNECTION_STATE_CONNECT_FAILED);
            }
        }, 1000);
    }

    public void connect(String uid, String password) {
        connect(uid);
    }

    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
        sessionState = CONNECTION_STATE_DISCONNECTED;
    }

    public boolean isSessionConnected() {
        return sessionState == CONNECTION_STATE_CONNECTED;
    }

    /** Starts an AV channel; without a session the channel reports the session's state. */
    public void start(int avChannel, String viewAccount, String viewPassword) {
        if (!isSessionConnected()) {
            notifyChannel(avChannel, sessionState);
        }
    }

    public void stop(int avChannel) {
    }

    public void sendIOCtrl(int avChannel, int type, byte[] data) {
    }

    public void startShow(int avChannel, boolean avNoClearBuf) {
    }

    public void stopShow(int avChannel) {
    }

    public void stopListening(int avChannel) {
    }

    private List<IRegisterIOTCListener> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    private void notifySession(int state) {
        for (IRegisterIOTCListener l : snapshot()) {
            l.receiveSessionInfo(this, state);
        }
    }

    private void notifyChannel(int avChannel, int state) {
        for (IRegisterIOTCListener l : snapshot()) {
            l.receiveChannelInfo(this, avChannel, state);
        }
    }
}
