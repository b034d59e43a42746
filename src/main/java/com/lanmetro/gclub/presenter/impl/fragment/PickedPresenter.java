/*
 * Sends the gegePicked request through ApiClient from the given cursor. The callback only logs the
 * raw result and passes nothing to the IPickedView.
 */
package com.lanmetro.gclub.presenter.impl.fragment;

import android.content.Context;

import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.presenter.BasePresenter;
import com.lanmetro.gclub.view.IPickedView;

public class PickedPresenter extends BasePresenter<IPickedView> {
    private static final String TAG = "PickedPresenter:";

    public void toGetPickedRequest(Context context, String cursor){
        ApiClient.gegePicked(context, cursor, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                // There is no parsing or view update here, so the view gets neither data nor an
                // error from this request.
                MGLogUtil.i(TAG + response.getResult());
            }
        });
    }
}
