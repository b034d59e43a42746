/*
 * Sends the gegeUnpick request through ApiClient with the caller's cursor and only logs the raw
 * response text. The attached IUnpickedView is not called in this file.
 */
package com.lanmetro.gclub.presenter.impl.fragment;

import android.content.Context;

import com.android.mglibrary.network.MGNetworkRequest;
import com.android.mglibrary.network.MGNetworkResponse;
import com.android.mglibrary.network.MGResponseListener;
import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.network.request.ApiClient;
import com.lanmetro.gclub.presenter.BasePresenter;
import com.lanmetro.gclub.view.IUnpickedView;

public class UnpickedPresenter extends BasePresenter<IUnpickedView> {
    private static final String TAG = "UnpickedPresenter:";

    public void toGetUnpickedRequest(Context context, String cursor){
        ApiClient.gegeUnpick(context, cursor, new MGResponseListener() {
            @Override
            public void onResponse(MGNetworkRequest request, MGNetworkResponse response) {
                // The response is neither parsed nor forwarded, so neither success nor failure
                // reaches the view.
                MGLogUtil.i(TAG + response.getResult());
            }
        });
    }
}
