// Stand-in for the FBee ZLL gateway library (com.fbee.zllctl.Serial, native, not served by Maven here): only
// the members this app calls. One in-process gateway: the remote login takes any non-empty account, no LAN
// gateway is found. The gateway keeps its lights: its scene 1 turns them on, scene 2 off; lightsOn() and
// lastScene() tell its state.
package com.fbee.zllctl;

import android.content.Context;

public class Serial {

    private static boolean lightsOn;
    private static int lastScene;

    private Context mContext;
    private int connectType;

    public static synchronized boolean lightsOn() {
        return lightsOn;
    }

    public static synchronized int lastScene() {
        return lastScene;
    }

    public void setmContext(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /** Logs in to the gateway through the vendor cloud; > 0 on success. */
    public synchronized int connectRemoteZll(String username, String password) {
        boolean ok = username != null && !username.isEmpty() && password != null && !password.isEmpty();
        connectType = ok ? 2 : 0;
        return ok ? 1 : -1;
    }

    /** Searches the LAN; returns how many gateways answered. */
    public int connectLANZll() {
        return 0;
    }

    /** Connects to a LAN gateway; > 0 on success. */
    public int connectLANZllByIp(String ip, String snid) {
        return -1;
    }

    public String getGatewayIp() {
        return null;
    }

    public String getBoxSnid() {
        return null;
    }

    public String[] getGatewayIps(int count) {
        return new String[count];
    }

    public String[] getBoxSnids(int count) {
        return new String[count];
    }

    /** 0 when not connected, otherwise 1 (LAN) or 2 (remote). */
    public synchronized int getConnectType() {
        return connectType;
    }

    /** Runs a scene on the connected gateway; 1 when run, -1 when not connected or unknown. */
    public synchronized int setSence(short sceneId) {
        if (connectType <= 0 || (sceneId != 1 && sceneId != 2)) {
            return -1;
        }
        synchronized (Serial.class) {
            lastScene = sceneId;
            lightsOn = sceneId == 1;
        }
        return 1;
    }

    public synchronized void releaseSource() {
        connectType = 0;
    }
}
