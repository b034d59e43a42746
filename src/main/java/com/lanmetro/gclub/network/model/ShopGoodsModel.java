/*
 * Wraps a list of ShopGoodModel entries under a data field. The list is stored and returned by
 * reference.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class ShopGoodsModel {
    private List<ShopGoodModel> data;

    public List<ShopGoodModel> getData() {
        return data;
    }

    public void setData(List<ShopGoodModel> data) {
        this.data = data;
    }
}
