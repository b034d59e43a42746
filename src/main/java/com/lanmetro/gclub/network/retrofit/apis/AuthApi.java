/*
 * Retrofit GET endpoints for access permissions, keyed by mobile number, each returning an RxJava
 * Observable. Paths are relative to the client's base URL, and every argument becomes a query
 * parameter.
 */
package com.lanmetro.gclub.network.retrofit.apis;

import com.google.gson.JsonElement;
import com.lanmetro.gclub.network.model.Content;
import com.lanmetro.gclub.network.model.VisitAuthModel;
import com.lanmetro.gclub.network.retrofit.results.AuthBaseResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AuthApi {
    /**
     * The Java parameter openTime is sent under the key startTime.
     */
    @GET ("jointAuthResPermissionByMobile") Observable<AuthBaseResult> authResource(
            @Query ("mobile") String mobile,
            @Query ("resourceKey") String resourceKey,
            @Query ("startTime") String openTime,
            @Query ("endTime") String endTime
    );

    /**
     * The argument phone is sent under the key mobile.
     */
    @GET ("querySharableResBuilding") Observable<Content<List<VisitAuthModel>>> getAllShareableField(
            @Query ("mobile") String phone
    );

    /**
     * keyStr is sent as buildingId. The response is left as an unparsed JsonElement for the caller
     * to read.
     */
    @GET ("queryAvaiableResByMobile") Observable<JsonElement> getPubKey(
            @Query ("buildingId") String keyStr,
            @Query ("mobile") String mobile
    );

    /**
     * outId is sent as buildingId. The from and to mobiles identify the sharing and receiving
     * users.
     */
    @GET ("permissionShare") Observable<AuthBaseResult> sharePermission(
            @Query ("fromMobile") String fromPhone,
            @Query ("toMobile") String toPhone,
            @Query ("toName") String toName,
            @Query ("startTime") String startTime,
            @Query ("endTime") String endTime,
            @Query ("buildingId") String outId,
            @Query ("floor") String floor
    );
}
