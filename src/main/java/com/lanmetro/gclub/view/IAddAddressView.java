/*
 * Extends the base view with callbacks for an RspGAddressModel and a boolean delete result.
 */
package com.lanmetro.gclub.view;

import com.lanmetro.gclub.network.model.RspGAddressModel;

public interface IAddAddressView extends IBaseView{
    void showAddress(RspGAddressModel data);

    void showAddressDeleteRsp(boolean success);
}
