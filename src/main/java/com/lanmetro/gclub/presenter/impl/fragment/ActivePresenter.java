/*
 * Requests one page of the activity list through ApiClient from the given cursor. It hands the
 * parsed SignActiveModel data to the attached IActiveFragment, or an error string resource when
 * the response is missing or unsuccessful.
 */
package com.lanmetro.gclub.presenter.impl.fragment;

import android.content.Context;

import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.R;
import com.lanmetro.gclub.network.SignActiveModel;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.presenter.BasePresenter;
import com.lanmetro.gclub.view.IActiveFragment;

public class ActivePresenter extends BasePresenter<IActiveFragment> {

    private static final String TAG = "ActivePresenter";
    /**
     * 获取活动列表
     */
    public void doActiveList(Context context, String cursor) {
        // The cursor is forwarded unchanged, whereas HomePresenter.doActiveList always passes an
        // empty string here.
        ApiClient.getActiveList(context, cursor, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                // A null response goes straight to the error message without trying to parse
                // anything.
                if (response == null) {
                    if (getRealView() != null) {
                        getRealView().showLoadDataError(R.string.error_system);
                    }

                } else {
                    MGLogUtil.i(TAG + "activeinfo" + response.getResult());
                    SignActiveModel result = response.getModel(SignActiveModel.class);

                    // Only a parsed model with status 0 counts as success, and the data handed to
                    // the view may still be null.
                    if (result != null && result.getStatus() == 0) {
                        SignActiveModel.DataBean model = result.getData();
                        if (getRealView() != null) {
                            getRealView().showGetActive(model);
                        }
                    } else {
                        if (getRealView() != null) {
                            getRealView().showLoadDataError(R.string.error_system);
                        }
                    }

                }
            }
        });
    }

}
