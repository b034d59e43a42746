package com.lanmetro.gclub.network.retrofit.apis;

import com.lanmetro.gclub.network.model.CompanyHouseModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * CRM commands. Bodies come from CrmParams; ApiCrmInterceptor appends the key query and unwraps
 * the {code, data} envelope.
 */
public interface CrmApi {

    /**
     * 获取个人房产信息 (params.num is the page)
     */
    @POST("cmd/8015")
    Observable<List<CompanyHouseModel>> getUserHouseInfo(@Body Map<String, Object> params);

    /**
     * 拆分用户 (params.mobile_cf is the member to remove)
     */
    @POST("cmd/8004")
    Observable<Object> userSplit(@Body Map<String, Object> params);

    /**
     * 合并用户 (params.mobile_hb is the member to add, c_type "1")
     */
    @POST("cmd/8003")
    Observable<Object> userMerge(@Body Map<String, Object> params);
}
