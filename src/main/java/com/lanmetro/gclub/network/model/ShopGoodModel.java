/*
 * Pairs one shop, always held as a ShopDbModel, with its list of CarGoodModel items.
 */
package com.lanmetro.gclub.network.model;

import com.lanmetro.gclub.data.database.ShopDbModel;

import java.util.List;

public class ShopGoodModel {
    private ShopDbModel shopModel;
    private List<CarGoodModel> carGoodModels;

    public ShopDbModel getShopModel() {
        return shopModel;
    }

    public void setShopModel(ShopDbModel shopModel) {
        this.shopModel = shopModel;
    }

    /**
     * A plain ShopModel (from the legacy shop table) is kept as a ShopDbModel copy.
     */
    public void setShopModel(ShopModel shopModel) {
        // The getter then returns whatever ShopDbModel.of produced, not the ShopModel passed in.
        setShopModel(ShopDbModel.of(shopModel));
    }

    public List<CarGoodModel> getCarGoodModels() {
        return carGoodModels;
    }

    public void setCarGoodModels(List<CarGoodModel> carGoodModels) {
        this.carGoodModels = carGoodModels;
    }
}
