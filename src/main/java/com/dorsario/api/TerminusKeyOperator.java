package com.dorsario.api;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Lock operations of the Terminus SDK. The lock's Bluetooth protocol is not available here, so
 * every operation that would talk to a lock answers at once on its handler with
 * CONNECT_FLAG_CONNECT_FAIL and reports that it did not start; saved locks can still be read.
 */
public final class TerminusKeyOperator {

    private static TerminusKeyOperator instance;

    private Context context;

    private TerminusKeyOperator(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static synchronized TerminusKeyOperator getInstance(Context context) {
        if (instance == null) {
            instance = new TerminusKeyOperator(context);
        } else if (instance.context == null && context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public void init() {
    }

    /**
     * Nothing is ever running, so there is nothing to cancel.
     */
    public void cancel() {
    }

    public void destroy() {
        synchronized (TerminusKeyOperator.class) {
            instance = null;
        }
    }

    /**
     * The saved lock with this MAC address, or null.
     */
    public TerminusKey getKeyByMac(String mac) {
        TerminusKeyStorage.StoredKey stored = context == null ? null : TerminusKeyStorage.loadKey(context, mac);
        return stored == null ? null : TerminusKeyListConverter.toKey(stored);
    }

    public boolean getOpenRecord(String mac, Handler h) {
        return fail(h);
    }

    public boolean getPairRecord(String mac, Handler h) {
        return fail(h);
    }

    public void openLocalKey(String mac, Handler h, String password) {
        fail(h);
    }

    public void openRemoteKey(String keyCipher, Handler h) {
        fail(h);
    }

    public boolean pair(BluetoothDevice device, String masterPassword, String name, boolean isAdmin,
                        String adminOnceAuthPassword, Handler h) {
        return fail(h);
    }

    public boolean resetLock(String mac, String password, Handler h) {
        return fail(h);
    }

    public boolean updateOpenPassword(String mac, String masterPassword, String openPassword, Handler h) {
        return fail(h);
    }

    public boolean updatePairPassword(String mac, String oldMasterPassword, String newMasterPassword, Handler h) {
        return fail(h);
    }

    public boolean userDelete(String mac, String recordId, Handler h) {
        return fail(h);
    }

    public boolean userDeleteAll(String mac, Handler h) {
        return fail(h);
    }

    public boolean userDisable(String mac, String recordId, Handler h) {
        return fail(h);
    }

    public boolean userEnable(String mac, String recordId, Handler h) {
        return fail(h);
    }

    private static boolean fail(Handler h) {
        if (h != null) {
            Message.obtain(h, TerminusConstants.CONNECT_FLAG_CONNECT_FAIL).sendToTarget();
        }
        return false;
    }
}
