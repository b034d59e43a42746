/*
 * Loads three kinds of account data for an IMyBalanceView: a page of balance orders, a page of
 * income orders and the balance itself. When a list request fails, the same view method receives
 * null, so the view must treat null as the failure case.
 */
package com.lanmetro.gclub.ui.presenter;

import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BasePresenter;
import com.lanmetro.gclub.ui.view.IMyBalanceView;

import java.util.List;

public class MyBalancePresenter extends BasePresenter<IMyBalanceView>{

    /**
     * num is the page asked for, from 1, for balanceOrder and incomeOrder alike.
     */
    public void loadBalanceOrders(int num) {
        exec(ApiKt.getSsoApi().balanceOrder(num),//余额
                expenseOrderModels -> { onBalanceOrders(expenseOrderModels); },
                throwable -> {
                    onBalanceOrdersError(throwable);
                });


    }

    private void onBalanceOrders(List expenseOrderModels) {
        getView().showExpenseOrders(expenseOrderModels);
    }

    private void onBalanceOrdersError(Throwable throwable) {
        getView().showExpenseOrders(null);
    }

    public void loadIncomeOrders(int num) {

        exec(ApiKt.getSsoApi().incomeOrder(num),//收益
                incomeOrderModels -> {
                    onIncomeOrders(incomeOrderModels);
                },
                throwable -> {
                    onIncomeOrdersError(throwable);
                });
    }

    private void onIncomeOrders(List incomeOrderModels) {
        getView().showIncome(incomeOrderModels);
    }

    private void onIncomeOrdersError(Throwable throwable) {
        getView().showIncome(null);
    }

    public void loadBalance() {

        // getView() is evaluated when loadBalance runs, so the method reference stays bound to the
        // view present at that moment.
        exec(ApiKt.getSsoApi().getBalance(), getView()::showBalances);

    }

}
