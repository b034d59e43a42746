/*
 * Declares view callbacks for showing and hiding loading, an empty result, and errors passed as a
 * Throwable.
 */
package com.lanmetro.gclub.ui.view;

import com.lanmetro.gclub.ui.base.IBaseView;

public interface ParkingView extends IBaseView {

    void showLoading();
    void hideLoading();
    void showError(Throwable throwable);
    void showEmpty();
}
