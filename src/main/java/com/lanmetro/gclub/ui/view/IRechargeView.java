/*
 * Declares the single callback that reports a recharge result code with a message.
 */
package com.lanmetro.gclub.ui.view;

import com.lanmetro.gclub.ui.base.IBaseView;

public interface IRechargeView extends IBaseView {
    void showRechargeResult(int paySuccess,String msg);
}
