/*
 * Wraps a single ShopDbModel under a shop field, which is stored and returned as given.
 */
package com.lanmetro.gclub.network.model;

import com.lanmetro.gclub.data.database.ShopDbModel;

public class ShopsModel {
    private ShopDbModel shop;

    public ShopDbModel getShop() {
        return shop;
    }

    public void setShop(ShopDbModel shop) {
        this.shop = shop;
    }
}
