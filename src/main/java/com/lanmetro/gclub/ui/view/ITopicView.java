/*
 * Declares view callbacks that receive a subject page model, a list of circle entries, or an error
 * message string.
 */
package com.lanmetro.gclub.ui.view;

import com.lanmetro.gclub.network.model.GetMeCircleOfConcernModel;
import com.lanmetro.gclub.network.model.SubjectPageModel;
import com.lanmetro.gclub.ui.base.IBaseView;

import java.util.List;

public interface ITopicView extends IBaseView {
    void showSubjectPage(SubjectPageModel model);
    void showError(String error);
    void showConcernedCircles(List<GetMeCircleOfConcernModel.DataBean> model);
}
