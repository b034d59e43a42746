/*
 * Declares two parameterless POSTs that return HotTopic and HomeSuggestionShop lists, each sending
 * an empty body to a relative path.
 */
package com.lanmetro.gclub.network.retrofit.apis;

import com.lanmetro.gclub.model.HomeSuggestionShop;
import com.lanmetro.gclub.network.model.HotTopic;

import java.util.List;

import retrofit2.http.POST;

import rx.Observable;

public interface StubMockApi {
    @POST("hotTopics")
    Observable<List<HotTopic>> hotTopics();

    @POST("hotShops")
    Observable<List<HomeSuggestionShop>> hotShops();
}
