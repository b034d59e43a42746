// Stand-in for the Baidu location SDK (com.baidu.location, not served by Maven here): only the members this app calls.
package com.baidu.location;

/** Location request options; the stand-in has one source, so they only describe the request. */
public class LocationClientOption {

    String coorType = "gcj02";
    boolean needAddress;
    boolean openGps;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
