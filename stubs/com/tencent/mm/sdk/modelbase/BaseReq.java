// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by Maven here): only the members this app calls.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();

    public boolean checkArgs() {
        return true;
    }
}
