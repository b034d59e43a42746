/*
 * Extends BaseRsp with one CoffeeListModel payload field, which is null until setData is called.
 */
package com.lanmetro.gclub.network.model;

public class RspCoffeeListModel extends BaseRsp {


    private CoffeeListModel data;

    public CoffeeListModel getData() {
        return data;
    }

    public void setData(CoffeeListModel data) {
        this.data = data;
    }
}
