/*
 * Extends the base view with four callbacks, each handed one result to display: a GoodsModel, a
 * list of goods beans, a list of Recommend0Bean banner entries, and a SignActiveModel data bean.
 */
package com.lanmetro.gclub.view;

import com.lanmetro.gclub.network.SignActiveModel;
import com.lanmetro.gclub.network.model.GoodsModel;
import com.lanmetro.gclub.network.model.RspBanner;
import com.lanmetro.gclub.network.model.RspGhotSelectModel;

import java.util.List;

public interface IHomeFragment extends IBaseView{

    void showCoffee(GoodsModel recData);

    void showGhot(List<RspGhotSelectModel.DataBean.GoodsBean> recData);

    void showBanner(List<RspBanner.DataBean.Recommend0Bean> recData);

    void showActiveList(SignActiveModel.DataBean recData);
}
