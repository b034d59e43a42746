// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by Maven here): only the members this app calls.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/** The outcome of a payment request. */
public class PayResp extends BaseResp {
    public String prepayId;
    public String returnKey;

    @Override
    public int getType() {
        return 5;
    }
}
