// Stand-in for the FBee ZLL gateway library (com.fbee.zllctl.Serial, native, not served by Maven here): only
// the members this app calls. No gateway can be reached: every connect answers failure (<= 0), no LAN
// gateway is found, and commands answer -1.
package com.fbee.zllctl;

import android.content.Context;

public class Serial {

    private Context mContext;
    private int connectType;

    public void setmContext(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /** Logs in to the gateway through the vendor cloud; > 0 on success. */
    public int connectRemoteZll(String username, String password) {
        connectType = 0;
        return -1;
    }

    /** Searches the LAN; returns how many gateways answered. */
    public int connectLANZll() {
        return 0;
    }

    /** Connects to a LAN gateway; > 0 on success. */
    public int connectLANZllByIp(String ip, String snid) {
        connectType = 0;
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
    public int getConnectType() {
        return connectType;
    }

    /** Runs a scene on the connected gateway; -1 when not connected. */
    public int setSence(short sceneId) {
        return connectType > 0 ? 0 : -1;
    }

    public void releaseSource() {
        connectType = 0;
    }
}
