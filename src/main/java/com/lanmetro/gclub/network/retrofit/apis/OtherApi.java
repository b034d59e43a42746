/*
 * Declares calls whose full target is given per call through @Url, which overrides the base URL: a
 * multipart image upload, a posted registration body, and a GET that sends the token as a ticket
 * header.
 */
package com.lanmetro.gclub.network.retrofit.apis;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

public interface OtherApi {
    @Multipart
    @POST
    Observable<JsonElement> uploadImage(@Url String url, @Part MultipartBody.Part image);

    @POST
    Observable<JsonElement> toTerminusRegister(@Url String url, @Body String entityString);

    @GET
    Observable<JsonObject> autoLoginHX(@Url String url, @Header("ticket") String token);
}
