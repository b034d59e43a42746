/*
 * Declares two POSTs under pointpay: one refreshes the pay-code list, and one checks a code's
 * state by payToken, which is sent in the query with an empty body.
 */
package com.lanmetro.gclub.network.retrofit.apis;

import com.lanmetro.gclub.network.model.PayCodeList;
import com.lanmetro.gclub.network.model.PayCodeState;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface PayCodeApi {

    int STATE_SUCCESS = 0;

    @POST("pointpay/memberAPPAPI/refreshPointPayCode.shtml")
    Observable<PayCodeList> refreshPointPayCode();


    @POST("pointpay/memberAPPAPI/checkPayCodeStatus.shtml")
    Observable<PayCodeState> queryCodeState(@Query("payToken") String token);
}
