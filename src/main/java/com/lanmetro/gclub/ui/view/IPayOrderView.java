/*
 * Declares order-payment view callbacks: total and deposit amounts, an address, an int pay type,
 * payment success, and errors with a code.
 */
package com.lanmetro.gclub.ui.view;

import com.lanmetro.gclub.network.model.AddressBean;
import com.lanmetro.gclub.ui.base.IBaseView;

public interface IPayOrderView extends IBaseView {
    void showAmounts(float total,float depositAmount);
    void showAddress(AddressBean list);
    void showPayType(int resultType);
    void showPaySuccess(boolean successs);
    void showPayError(int code, String message);
}
