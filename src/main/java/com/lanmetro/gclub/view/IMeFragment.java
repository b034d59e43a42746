/*
 * Extends the base view with callbacks for a GUserModel, an RspBalanceModel, and a title, code and
 * share flag.
 */
package com.lanmetro.gclub.view;

import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.model.RspBalanceModel;

public interface IMeFragment extends IBaseView{
    void showMeInfo(GUserModel data);

    void showBalance(RspBalanceModel data);

    void showGotoHardware(String title, String code, boolean share);
}
