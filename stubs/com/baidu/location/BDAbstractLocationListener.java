// Stand-in for the Baidu location SDK (com.baidu.location, not served by Maven here): only the members this app calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
