/*
 * Declares check-in view callbacks: a schedule model, a result string after checking in, an error
 * message, and showing or hiding a loading indicator.
 */
package com.lanmetro.gclub.ui.view;

import com.lanmetro.gclub.network.model.CheckInScheduleModel;
import com.lanmetro.gclub.ui.base.IBaseView;

public interface ICheckInView extends IBaseView {
    void showError(String error);
    void showCheckInResult(String grade);
    void showSchedule(CheckInScheduleModel model);
    void showLoading();
    void hideLoading();
}
