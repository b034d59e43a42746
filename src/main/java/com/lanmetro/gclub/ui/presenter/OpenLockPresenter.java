/*
 * Presenter for IOpenLockView that adds nothing to BasePresenter.
 */
package com.lanmetro.gclub.ui.presenter;

import com.lanmetro.gclub.ui.base.BasePresenter;
import com.lanmetro.gclub.ui.view.IOpenLockView;

public class OpenLockPresenter extends BasePresenter<IOpenLockView> {


}
