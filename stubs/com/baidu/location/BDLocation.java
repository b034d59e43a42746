// Stand-in for the Baidu location SDK (com.baidu.location, not served by Maven here): only the members this app calls.
package com.baidu.location;

/** One location fix. */
public class BDLocation {

    private double latitude = Double.NaN;
    private double longitude = Double.NaN;
    private String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }
}
