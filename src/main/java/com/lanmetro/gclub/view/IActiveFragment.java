/*
 * Extends the base view with one callback taking a SignActiveModel.DataBean.
 */
package com.lanmetro.gclub.view;

import com.lanmetro.gclub.network.SignActiveModel;

public interface IActiveFragment extends IBaseView{


    void showGetActive(SignActiveModel.DataBean dataBean);
}
