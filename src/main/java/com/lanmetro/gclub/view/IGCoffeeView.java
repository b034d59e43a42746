/*
 * Extends the base view with one callback taking an RspGoodsModel.
 */
package com.lanmetro.gclub.view;

import com.lanmetro.gclub.network.model.RspGoodsModel;

public interface IGCoffeeView extends IBaseView {

    void showGetGcoffeeData(RspGoodsModel rspGoodsModel);
}
