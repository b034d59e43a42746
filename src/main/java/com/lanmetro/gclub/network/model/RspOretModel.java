/*
 * Wraps an OretModel as data, extending GBaseRsp rather than BaseRsp.
 */
package com.lanmetro.gclub.network.model;

public class RspOretModel extends GBaseRsp {
    private OretModel data;

    public OretModel getData() {
        return data;
    }

    public void setData(OretModel data) {
        this.data = data;
    }
}
