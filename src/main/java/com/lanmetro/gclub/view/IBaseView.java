/*
 * Callbacks every view provides: show or close a progress indicator, and report load results as a
 * response object, success, or an error given as an int or a String.
 */
package com.lanmetro.gclub.view;

import com.lanmetro.gclub.network.model.tsl.BaseTslRsp;

public interface IBaseView {

    void showTipProgress(String msg);

    void showProgress();

    void closeProgress();

    void showLoadDataRsp(BaseTslRsp result);

    void showLoadDataError();

    void showLoadDataOk();

    void showLoadDataError(int stringId);

    void showLoadDataError(String msg);
}
