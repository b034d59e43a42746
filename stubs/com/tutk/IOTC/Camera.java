// Stand-in for the TUTK IOTC camera SDK (com.tutk.IOTC, not served by Maven here): only the members this app calls.
// One in-process camera answers every uid: connect() reports CONNECTION_STATE_CONNECTING, then the session
// connects; a started channel connects with it, and once it is shown it delivers one plain grey frame.
package com.tutk.IOTC;

import android.graphics.Bitmap;
import android.graphics.Color;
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
    private int startedChannel = -1;
    private int shownChannel = -1;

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
        // In this stub the session always connects after a fixed 500 ms, whatever the uid. The
        // TUTK SDK connects over the network and can report a failed connection instead.
        handler.postDelayed(() -> {
            if (sessionState == CONNECTION_STATE_CONNECTING) {
                sessionState = CONNECTION_STATE_CONNECTED;
                notifySession(CONNECTION_STATE_CONNECTED);
                if (startedChannel >= 0) {
                    notifyChannel(startedChannel, CONNECTION_STATE_CONNECTED);
                }
                deliverFrame();
            }
        }, 500);
    }

    public void connect(String uid, String password) {
        connect(uid);
    }

    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
        sessionState = CONNECTION_STATE_DISCONNECTED;
        startedChannel = -1;
        shownChannel = -1;
    }

    public boolean isSessionConnected() {
        return sessionState == CONNECTION_STATE_CONNECTED;
    }

    /** Starts an AV channel; it connects with the session. */
    public void start(int avChannel, String viewAccount, String viewPassword) {
        // viewAccount and viewPassword are ignored in this stub. The TUTK SDK uses them to log in
        // to the AV channel.
        startedChannel = avChannel;
        notifyChannel(avChannel, sessionState);
    }

    public void stop(int avChannel) {
        startedChannel = -1;
    }

    /**
     * Sends nothing in this stub. The TUTK SDK passes the command to the device on that channel.
     */
    public void sendIOCtrl(int avChannel, int type, byte[] data) {
    }

    public void startShow(int avChannel, boolean avNoClearBuf) {
        shownChannel = avChannel;
        deliverFrame();
    }

    public void stopShow(int avChannel) {
        shownChannel = -1;
    }

    /** One plain grey frame on a started, shown channel of a connected session. */
    private void deliverFrame() {
        if (!isSessionConnected() || startedChannel < 0 || shownChannel != startedChannel) {
            return;
        }
        Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        for (IRegisterIOTCListener l : snapshot()) {
            l.receiveFrameData(this, shownChannel, frame);
        }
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
