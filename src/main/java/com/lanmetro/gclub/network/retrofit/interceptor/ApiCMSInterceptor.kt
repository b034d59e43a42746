/*
 * Appends the stored ticket to every request, then unwraps the server's envelope. A failed HTTP
 * status, or an envelope whose error is not 200, becomes an exception. Otherwise downstream code
 * receives a status-200 response whose body is only the envelope's data serialized as JSON. The
 * body is HTML-decoded before Gson parses it.
 */
package com.lanmetro.gclub.network.retrofit.interceptor

import android.net.Uri
import android.text.Html
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.network.retrofit.exceptions.DataInvalidException
import com.lanmetro.gclub.network.retrofit.exceptions.ServerMessageException
import com.lanmetro.gclub.network.retrofit.exceptions.TokenInvalidException
import com.lanmetro.gclub.network.retrofit.mediaTypeJson
import com.lanmetro.gclub.network.retrofit.results.CmsBaseResult
import com.lanmetro.gclub.util.gson
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

object ApiCMSInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var urlString = request.url().toString()
        val uri = Uri.parse(urlString)
        val builder = uri.buildUpon()

        // A null or empty ticket leaves the URL unchanged. appendQueryParameter adds the ticket
        // rather than replacing it, so a URL that already has a ticket ends up with two.
        val ticket = Settings.get().ticket().value
        if (!ticket.isNullOrEmpty()) {
            builder.appendQueryParameter("ticket", ticket)
            urlString = builder.build().toString()
        }

        val newRequest = request.newBuilder()
            .url(urlString)
            .build()

        val response = chain.proceed(newRequest)

        // Non-2xx responses are closed, then thrown with the HTTP code and reason phrase. Their
        // body is never parsed.
        if (!response.isSuccessful) {
            response.close()
            throw ServerMessageException(response.code(), response.message())
        }

        // Html.fromHtml turns HTML entities back into characters, so the JSON text reaches Gson in
        // readable form.
        val jsonString = Html.fromHtml(response.body()?.string())?.toString()
            ?: throw DataInvalidException("数据请求失败")
        val baseResult = gson.fromJson(jsonString, CmsBaseResult::class.java) ?: throw DataInvalidException("数据不合法：$jsonString")

        // Every error value other than 200 is treated as an invalid ticket, whatever the message
        // says.
        if (baseResult.error != 200) {
            throw TokenInvalidException(baseResult.msg)
        }

        // The code is forced to 200 and the body becomes data.toString(), so callers parse the
        // inner payload directly.
        return response.newBuilder()
            .code(200)
            .body(ResponseBody.create(mediaTypeJson, baseResult.data.toString()))
            .build()
    }
}
