/*
 * Extends BaseRsp with one AppInitModel payload field, null until setData is called.
 */
package com.lanmetro.gclub.network.model;

public class RspAppInitModel extends BaseRsp {

    private AppInitModel data;

    public AppInitModel getData() {
        return data;
    }

    public void setData(AppInitModel data) {
        this.data = data;
    }
}
