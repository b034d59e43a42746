/*
 * Sets the User-Agent header on every outgoing request, then handles responses by URL. Requests
 * whose URL starts with NetConfig.mockApiAddress are parsed as a MogeBaseResult envelope. That
 * envelope is either reduced to its data part or turned into an exception, so callers see only the
 * payload. All other requests pass through with just the header added.
 */
package com.lanmetro.gclub.network.retrofit.interceptor

import com.google.gson.Gson
import com.lanmetro.gclub.config.NetConfig
import com.lanmetro.gclub.network.retrofit.mediaTypeJson
import com.lanmetro.gclub.network.retrofit.exceptions.DataInvalidException
import com.lanmetro.gclub.network.retrofit.exceptions.TokenInvalidException
import com.lanmetro.gclub.network.retrofit.results.MogeBaseResult
import com.lanmetro.gclub.util.FunctionUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

class ApiMockInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
                .header("User-Agent", FunctionUtils.getUserAgent())
                .build()
        val url = request.url().toString()

        val api = NetConfig.mockApiAddress

        // Plain string prefix test: a URL matches only if it begins with the full mockApiAddress
        // text.
        return if (url.startsWith(api)) {
            val response = chain.proceed(request)

            val gson = Gson()
            // The body can only be read once, so keep it for the error message below
            val json = response.body()!!.string()
            // Gson returns null for an empty body, which leads to the DataInvalidException branch
            // that carries the raw text.
            val rw = gson.fromJson<MogeBaseResult>(json, MogeBaseResult::class.java)

            if (rw != null) {
                // Status 300 means an invalid token and 200 means success. Any other status,
                // including an unset one, is reported with rw.msg.
                when (rw.status) {
                    300      -> throw TokenInvalidException(rw.msg)

                    200      -> {
                        // Rebuilds the response with code 200 and the text of rw.data as a body
                        // typed mediaTypeJson, dropping the envelope fields status and msg.
                        response.newBuilder()
                                .code(200)
                                .body(ResponseBody.create(mediaTypeJson, rw.data.toString()))
                                .build()
                    }

                    else     -> throw DataInvalidException(rw.msg)
                }

            } else {
                throw DataInvalidException("数据不合法：" + json)
            }

        } else {
            chain.proceed(request)
        }

    }
}
