/*
 * Extends the base view with six callbacks: two receive a TSLPublicListModel, and the others
 * receive a lock address string, a show flag, a MAC string, and a list of WhiteKeyModel.
 */
package com.lanmetro.gclub.view;

import com.lanmetro.gclub.network.model.WhiteKeyModel;
import com.lanmetro.gclub.network.model.tsl.TSLPublicListModel;

import java.util.ArrayList;

public interface ITslBleView extends IBaseView{
    void showGetKeyList(TSLPublicListModel keyList);

    void showUpdateKeyList(TSLPublicListModel keyList);

    void showOpenDoorResult(String lockAddr);

    void showOpenDoorCode(boolean isShow);

    void showBleSet(String mac);

    void showWhiteBle(ArrayList<WhiteKeyModel> whiteKeyList);
}
