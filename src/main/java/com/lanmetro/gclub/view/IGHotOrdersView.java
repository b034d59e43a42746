/*
 * Extends the base view with one callback taking an RspGhotOrdersModel.
 */
package com.lanmetro.gclub.view;

import com.lanmetro.gclub.network.model.RspGhotOrdersModel;

public interface IGHotOrdersView extends IBaseView {
    void showGhotOrders(RspGhotOrdersModel rspGhotModel);
}
