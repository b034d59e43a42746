/*
 * Extends the base view with one callback taking an RspPointsModel.
 */
package com.lanmetro.gclub.view;

import com.lanmetro.gclub.network.model.RspPointsModel;

public interface IMyPointsView extends IBaseView{

    void showGetPointsData(RspPointsModel rspPointsModel);
}
