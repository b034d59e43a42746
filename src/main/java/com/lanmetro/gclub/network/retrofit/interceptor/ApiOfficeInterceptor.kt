/*
 * Adds a ticket to each request, taking the CheckInTicketTestHelper override first, then checks
 * the OfficeResult envelope. Status 1 returns a response whose body is the envelope's data. Every
 * other outcome, including an unparsed body, throws ServerMessageException.
 */
package com.lanmetro.gclub.network.retrofit.interceptor

import android.net.Uri
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.retrofit.exceptions.ServerMessageException
import com.lanmetro.gclub.network.retrofit.mediaTypeJson
import com.lanmetro.gclub.network.retrofit.results.OfficeResult
import com.lanmetro.gclub.util.gson
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

object ApiOfficeInterceptor : Interceptor {

    /**
     * Success is status 1 here, unlike the check-in service, which uses 0.
     */
    private const val CODE_SUCCESS = 1

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var urlString = request.url().toString()
        val uri = Uri.parse(urlString)
        val builder = uri.buildUpon()

        var ticket = Settings.get().ticket().value
        // As in ApiCheckInInterceptor, an empty override suppresses the ticket entirely.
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

        // A null or empty body makes result null, which falls to the else branch.
        val result = gson.fromJson(response.body()?.string(), OfficeResult::class.java)
        if (result?.status == CODE_SUCCESS) {
            return response.newBuilder()
                .body(ResponseBody.create(mediaTypeJson, result.data.toString()))
                .build()
        } else {
            // Without a parsed result, the HTTP code stands in for the error code. For example, an
            // empty 204 body yields code 204 with the fallback message.
            throw ServerMessageException(result?.status ?: response.code(), result?.msg ?: "未知错误")
        }
    }
}
