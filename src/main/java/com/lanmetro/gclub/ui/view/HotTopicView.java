/*
 * Declares the callbacks a screen implements to receive a list of hot-topic entries or an error
 * message.
 */
package com.lanmetro.gclub.ui.view;

import com.lanmetro.gclub.network.model.HomeHotTopicModel;
import com.lanmetro.gclub.ui.base.IBaseView;

import java.util.List;

public interface HotTopicView extends IBaseView {
    void showHotTopics(List<HomeHotTopicModel.DataBean> list);

    void showError(String str);
}
