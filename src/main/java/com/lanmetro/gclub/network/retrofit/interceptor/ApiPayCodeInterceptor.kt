/*
 * Adds a ticket to each request the same way as the office interceptor, but passes the whole
 * response body through unchanged. Its only check is for status -1 in the OfficeResult envelope,
 * which is treated as an expired login.
 */
package com.lanmetro.gclub.network.retrofit.interceptor

import android.net.Uri
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.retrofit.exceptions.TokenInvalidException
import com.lanmetro.gclub.network.retrofit.mediaTypeJson
import com.lanmetro.gclub.network.retrofit.results.OfficeResult
import com.lanmetro.gclub.util.gson
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

object ApiPayCodeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var urlString = request.url().toString()
        val uri = Uri.parse(urlString)
        val builder = uri.buildUpon()

        var ticket = Settings.get().ticket().value
        if (CheckInTicketTestHelper.ticket != null) {
            ticket = CheckInTicketTestHelper.ticket
        }
        if (!ticket.isNullOrEmpty()) {
            builder.appendQueryParameter("ticket", ticket)
            urlString = builder.build().toString()
        }

        val newRequest = request.newBuilder()
            .url(urlString)
            .build()

        val response = chain.proceed(newRequest)

        // The body text is kept in a variable because a ResponseBody can be read only once, and
        // the rebuilt response reuses it.
        val responseJson = response.body()?.string()
        val result = gson.fromJson(responseJson, OfficeResult::class.java)
        // Only -1 counts as an error here. Any other status, or a result that parsed to null,
        // passes through.
        if (result?.status == -1) {
            throw TokenInvalidException("状态状态失效，请重新登录")
        } else {
            // A null body becomes an empty JSON-typed body, and the original HTTP status is kept.
            return response.newBuilder()
                .body(ResponseBody.create(mediaTypeJson, responseJson ?: ""))
                .build()
        }
    }
}
