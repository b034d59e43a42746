/*
 * The header is added before the call proceeds, and the status is checked on the response that
 * comes back.
 */
package com.lanmetro.gclub.network.retrofit.interceptor

import com.lanmetro.gclub.network.retrofit.exceptions.ServerException
import com.lanmetro.gclub.util.FunctionUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 通用 [Interceptor]，添加 User-Agent 并在请求失败时抛出 [ServerException]
 */
object UniversalInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        // addHeader appends, so a User-Agent already on the request stays alongside this one.
        val newRequest = oldRequest.newBuilder()
                .addHeader("User-Agent", FunctionUtils.getUserAgent())
                .build()
        val response = chain.proceed(newRequest)
        if (!response.isSuccessful) {
            // On failure the caller never receives the response, so its body is closed here.
            // isSuccessful covers codes 200 to 299, so a 404 throws with code 404.
            response.body()?.close()
            throw ServerException(response.code())
        }
        return response
    }
}
