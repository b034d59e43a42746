/*
 * Extends the base view with one callback taking an RspGhotModel.
 */
package com.lanmetro.gclub.view;

import com.lanmetro.gclub.network.model.RspGhotModel;

public interface IGHotView extends IBaseView {

    void showGetGhotData(RspGhotModel rspGhotModel);
}
