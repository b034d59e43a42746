/*
 * Declares view callbacks that take lists of balance, income and expense-order models, each
 * through its own method, so a screen can fill each list separately.
 */
package com.lanmetro.gclub.ui.view;

import com.lanmetro.gclub.network.model.BalanceModel;
import com.lanmetro.gclub.network.model.ExpenseOrdersModel;
import com.lanmetro.gclub.network.model.RspIncomeModel;
import com.lanmetro.gclub.ui.base.IBaseView;

import java.util.List;

public interface IMyBalanceView extends IBaseView {
    void showBalances(List<BalanceModel> real);
    void showIncome(List<RspIncomeModel> models);
    void showExpenseOrders(List<ExpenseOrdersModel> models);
}
