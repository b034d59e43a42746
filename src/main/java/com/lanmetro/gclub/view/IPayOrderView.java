/*
 * Extends the base view with five callbacks: one address bean, an int-and-String create result, a
 * single int, two float amounts, and a boolean flag.
 */
package com.lanmetro.gclub.view;

import com.lanmetro.gclub.network.model.RspGAddressModel;

public interface IPayOrderView extends IBaseView {


    void showAddress(RspGAddressModel.DataBean.AddressBean data);

    void showCreateOrderRsp(int msg, String s);

    void showMeInfoRsp(int data);

    void showIntegralInfo(float points, float yuan);

    void showJfCreateOrder(boolean isBaseProduct);
}
