/*
 * Declares two POSTs with converter-serialized map bodies: one creates a payment at v1/pay, and
 * the other posts to v1/pay/{pay_id} with paymentId URL-encoded into the path.
 */
package com.lanmetro.gclub.network.retrofit.apis;

import com.lanmetro.gclub.network.model.PayResultModel;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface PayApi {
    @POST("v1/pay")
    Observable<PayResultModel> createOrder(@Body Map<String, Object> jsonBody);

    @POST("v1/pay/{pay_id}")
    Observable<Void> tradingFinishOrderRequest(@Path("pay_id") String paymentId, @Body Map<String, Object> tradingFinishRequest);

}
