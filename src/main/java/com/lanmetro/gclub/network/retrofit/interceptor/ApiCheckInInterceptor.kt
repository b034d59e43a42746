/*
 * Adds a ticket to each request, preferring CheckInTicketTestHelper's value when it is set over
 * the stored one. Unless the request carries the RawResponse header set to "true", the
 * CheckInResult envelope is then checked. Error code 1 raises TokenInvalidException. Any other
 * non-zero or missing error raises ServerMessageException. Success returns only the envelope's
 * data as the body.
 */
package com.lanmetro.gclub.network.retrofit.interceptor

import android.net.Uri
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.retrofit.exceptions.ServerMessageException
import com.lanmetro.gclub.network.retrofit.exceptions.TokenInvalidException
import com.lanmetro.gclub.network.retrofit.mediaTypeJson
import com.lanmetro.gclub.network.retrofit.results.CheckInResult
import com.lanmetro.gclub.util.gson
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

object ApiCheckInInterceptor : Interceptor {

    private const val CODE_SUCCESS = 0
    private const val CODE_TICKET_ERROR = 1
    /**
     * RAW_RESPONSE is a full "name: value" header line that callers can attach. intercept only
     * compares the header value under RAW_RESPONSE_KEY with "true".
     */
    const val RAW_RESPONSE = "RawResponse: true"
    private const val RAW_RESPONSE_KEY = "RawResponse"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var urlString = request.url().toString()
        val uri = Uri.parse(urlString)
        val builder = uri.buildUpon()

        var ticket = Settings.get().ticket().value
        // Any non-null override wins. Even an empty override replaces the stored ticket, and the
        // URL then gets no ticket at all.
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

        // Raw requests skip parsing entirely, so their body and status come back exactly as
        // received.
        if ("true" == newRequest.header(RAW_RESPONSE_KEY)) {
            return response
        }

        val result = gson.fromJson(response.body()?.string(), CheckInResult::class.java)
        // This check runs before the generic one so that code 1 maps to a login error rather than
        // a server message.
        if (result?.error?.errorCode == CODE_TICKET_ERROR) {
            throw TokenInvalidException("登录失效，请重新登录")
        }

        // A null result or a null error object yields code -1 with the fallback message. Any code
        // other than 0 keeps its server code and message.
        if (result?.error == null || result.error?.errorCode != CODE_SUCCESS) {
            throw ServerMessageException(result?.error?.errorCode ?: -1, result?.error?.msg ?: "未知错误")
        }

        // The original HTTP status is kept, and only the body is swapped for data.toString().
        return response.newBuilder()
            .body(ResponseBody.create(mediaTypeJson, result.data.toString()))
            .build()
    }
}
