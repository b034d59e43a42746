/*
 * Extends the base view with two callbacks, receiving an RspAddAddressModel and an
 * RspPutAddressModel respectively.
 */
package com.lanmetro.gclub.view;

import com.lanmetro.gclub.network.model.RspAddAddressModel;
import com.lanmetro.gclub.network.model.RspPutAddressModel;

public interface IEditAddressView extends IBaseView{
    void showAddRsp(RspAddAddressModel data);

    void showAddressPutRsp(RspPutAddressModel recData);
}
