/*
 * Declares splash-screen callbacks for skipping the ad and moving to the main screen.
 */
package com.lanmetro.gclub.ui.view;

import com.lanmetro.gclub.ui.base.IBaseView;

public interface ISplashView extends IBaseView {
    void skipAd();
    void navigateToMain();
}
