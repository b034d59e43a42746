/*
 * Extends GBaseRsp and adds a list of GUserModel in data, reached through getData and setData.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class RspGUserModel extends GBaseRsp {

    private List<GUserModel> data;

    public List<GUserModel> getData() {
        return data;
    }

    public void setData(List<GUserModel> data) {
        this.data = data;
    }
}
