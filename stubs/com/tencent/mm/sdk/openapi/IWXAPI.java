// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by Maven here): only the members this app calls.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Sends the request to the WeChat app; false when it could not be sent. */
    boolean sendReq(BaseReq req);
}
