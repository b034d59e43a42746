package com.lanmetro.gclub.network.retrofit.apis;

import com.lanmetro.gclub.network.model.FeedCheckActivityModel;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 签到接口
 *
 */
public interface FeedCheckApi {
    /**
     * 签到
     * @param phone
     * @param roomId
     * @return
     */
    @GET("/v1/green/feed?methods=doFeedCheck")
    Observable<FeedCheckActivityModel> doFeedCheck(@Query("userPhone") String phone,
                                                   @Query("roomId") String roomId);

    /**
     * 获取协议链接
     * @param userId
     * @return
     */
    @GET("/v1/green/feed?methods=getTreatyUrl")
    Observable<ResponseBody> getTreatyUrl(@Query("userId") String userId);

    /**
     * 提交ticket
     * @param userId
     * @param ticket
     * @return
     */
    @GET("/v1/green/feed?methods=postTicket")
    Observable<ResponseBody> postTicket(@Query("userId") String userId,
                                        @Query("ticket") String ticket);
}
