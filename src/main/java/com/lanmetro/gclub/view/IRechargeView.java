/*
 * Extends the base view with one callback taking an int code and a String.
 */
package com.lanmetro.gclub.view;

public interface IRechargeView extends IBaseView {

    void showCreateOrderRsp(int msg, String s);
}
