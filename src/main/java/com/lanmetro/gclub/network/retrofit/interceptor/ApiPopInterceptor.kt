/*
 * Appends the stored ticket, without any test override, then unwraps the PopBaseResult envelope.
 * On SUCCESS, the body becomes the envelope's data. A failure whose message mentions login, or
 * whose result is TICKET_ERROR, becomes TokenInvalidException. Every other failure becomes
 * DataInvalidException.
 */
package com.lanmetro.gclub.network.retrofit.interceptor

import android.net.Uri
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.retrofit.exceptions.DataInvalidException
import com.lanmetro.gclub.network.retrofit.exceptions.TokenInvalidException
import com.lanmetro.gclub.network.retrofit.mediaTypeJson
import com.lanmetro.gclub.network.retrofit.results.PopBaseResult
import com.lanmetro.gclub.util.gson
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

object ApiPopInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var urlString = request.url().toString()
        val uri = Uri.parse(urlString)
        val builder = uri.buildUpon()

        // Unlike the check-in, office and pay-code interceptors, CheckInTicketTestHelper is not
        // consulted here.
        val ticket = Settings.get().ticket().value
        if (!ticket.isNullOrEmpty()) {
            builder.appendQueryParameter("ticket", ticket)
            urlString = builder.build().toString()
        }

        val newRequest = request.newBuilder()
            .url(urlString)
            .build()

        val response = chain.proceed(newRequest)

        // body() is asserted non-null with !!, so a response without a body throws
        // NullPointerException before any parsing.
        val jsonString = response.body()!!.string()
        val result = gson.fromJson(jsonString, PopBaseResult::class.java)
            ?: throw DataInvalidException("数据请求失败")

        if (result.result == PopBaseResult.SUCCESS) {
            return response.newBuilder()
                .body(ResponseBody.create(mediaTypeJson, result.data.toString()))
                .build()
        } else {
            // The message test runs before the code test, so a message containing "登录" produces
            // TokenInvalidException whatever the result code.
            if (result.message != null && result.message.contains("登录")) {
                throw TokenInvalidException(result.message)
            }
            if (result.result == PopBaseResult.TICKET_ERROR) {
                throw TokenInvalidException("登录失效，请重新登录")
            }
            // The server's message is passed on as is, and it may be null.
            throw DataInvalidException(result.message)
        }
    }
}
