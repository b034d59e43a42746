/*
 * Extends BaseRsp with a single ActivityListModel payload field, which stays null until setData is
 * called.
 */
package com.lanmetro.gclub.network.model;

public class RspActivityListModel extends BaseRsp {


    private ActivityListModel data;

    public ActivityListModel getData() {
        return data;
    }

    public void setData(ActivityListModel data) {
        this.data = data;
    }
}
