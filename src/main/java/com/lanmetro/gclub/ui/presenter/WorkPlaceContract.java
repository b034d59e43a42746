/*
 * Pairs a view that displays a count with a presenter that fetches the work-station number for a
 * workplace id and timestamp from the Moge API and passes the returned number to showCount.
 */
package com.lanmetro.gclub.ui.presenter;

import com.lanmetro.gclub.network.model.AvailableResourceModel;
import com.lanmetro.gclub.network.retrofit.ApiKt;
import com.lanmetro.gclub.ui.base.BasePresenter;
import com.lanmetro.gclub.ui.base.IBaseView;

public class WorkPlaceContract {

    public interface View extends IBaseView{

        void showCount(int count);
    }

    public static class Presenter extends BasePresenter<View> {

        public void loadWorkStationNum(String wPlaceId, long timeStamp) {

            exec(ApiKt.getMogeApi().getWorkStationNum(wPlaceId, timeStamp), availableResourceModel -> {
                onWorkStationNum(availableResourceModel);
            });

        }

        private void onWorkStationNum(AvailableResourceModel availableResourceModel) {
            getView().showCount(availableResourceModel.number);
        }

    }

}
