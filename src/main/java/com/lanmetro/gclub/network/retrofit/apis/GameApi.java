/*
 * Declares one Retrofit POST that serializes a GameRequest body to api/exchange, which has no
 * leading slash and so resolves under the base URL's path, and discards the reply.
 */
package com.lanmetro.gclub.network.retrofit.apis;

import com.lanmetro.gclub.network.model.GameRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface GameApi {
    /**
     * 兑换
     * @param gameRequestBody
     * @return
     */
    @POST("api/exchange")
    Observable<Void> exchange(@Body GameRequest gameRequestBody);
}
