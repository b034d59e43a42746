/*
 * Extends the base view with three callbacks, each receiving one response model: RspBalanceModel,
 * RspIncomeModel and RspBalanceOrdersModel.
 */
package com.lanmetro.gclub.view;

import com.lanmetro.gclub.network.model.RspBalanceModel;
import com.lanmetro.gclub.network.model.RspBalanceOrdersModel;
import com.lanmetro.gclub.network.model.RspIncomeModel;

public interface IMyBalanceView extends IBaseView{

    void showBalance(RspBalanceModel data);

    void showIncomeOrders(RspIncomeModel data);

    void showBalanceOrders(RspBalanceOrdersModel data);
}
