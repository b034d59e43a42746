/*
 * Sends the request unchanged, then unwraps the MogeBaseResult envelope. Status 0 becomes a 200
 * response carrying only the data. Status 300 raises TokenInvalidException. Any other status, or a
 * body that parses to null, raises DataInvalidException.
 */
package com.lanmetro.gclub.network.retrofit.interceptor

import com.lanmetro.gclub.network.retrofit.exceptions.DataInvalidException
import com.lanmetro.gclub.network.retrofit.exceptions.TokenInvalidException
import com.lanmetro.gclub.network.retrofit.mediaTypeJson
import com.lanmetro.gclub.network.retrofit.results.MogeBaseResult
import com.lanmetro.gclub.util.gson
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

object ApiMogeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)

        // A missing body becomes "". Gson returns null for empty input, which leads to the
        // DataInvalidException in the else branch.
        val jsonString = response.body()?.string() ?: ""
        val baseResult =
            gson.fromJson(jsonString, MogeBaseResult::class.java)

        if (baseResult != null) {
            when (baseResult.status) {
                300 -> throw TokenInvalidException(baseResult.msg)
                0 -> {
                    // The code is forced to 200 whatever the server sent, so downstream code sees
                    // the unwrapped data as a success.
                    response = response.newBuilder()
                        .code(200)
                        .body(ResponseBody.create(mediaTypeJson, baseResult.data.toString()))
                        .build()
                }
                else -> throw DataInvalidException(baseResult.msg)
            }
        } else {
            throw DataInvalidException("数据不合法：$jsonString")
        }

        return response
    }
}
