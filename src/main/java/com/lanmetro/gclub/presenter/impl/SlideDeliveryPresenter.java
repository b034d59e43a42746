/*
 * Presenter for the slide delivery view, with no behaviour beyond what BasePresenter provides.
 */
package com.lanmetro.gclub.presenter.impl;

import com.lanmetro.gclub.presenter.BasePresenter;
import com.lanmetro.gclub.view.ISlideDeliveryView;

public class SlideDeliveryPresenter extends BasePresenter<ISlideDeliveryView> {

	public SlideDeliveryPresenter() {

	}


}
