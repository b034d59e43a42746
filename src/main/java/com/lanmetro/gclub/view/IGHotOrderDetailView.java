/*
 * Extends the base view with one callback taking an RspGhotOrderDetailsModel.
 */
package com.lanmetro.gclub.view;

import com.lanmetro.gclub.network.model.RspGhotOrderDetailsModel;

public interface IGHotOrderDetailView extends IBaseView {
    void showGetOrderDetails(RspGhotOrderDetailsModel rspGhotModel);
}
