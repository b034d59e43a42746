/*
 * Adds a token query parameter to any request whose URL lacks one, and passes requests that
 * already carry a token through untouched. The token comes from FunctionUtils.encodeParams,
 * applied to a map of the URL's own query parameters.
 */
package com.lanmetro.gclub.network.retrofit.interceptor

import android.net.Uri
import com.lanmetro.gclub.util.FunctionUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object ApiAuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlString = request.url().toString()
        val uri = Uri.parse(urlString)
        val queryNames = uri.queryParameterNames
        var newRequest: Request = request

        // Without a token, derive one from the query parameters and append it to the url
        if (!queryNames.contains("token")) {
            // Each query name maps to the value Uri.getQueryParameter returns for it, so a name
            // repeated in the URL contributes only one entry.
            val map = hashMapOf<String, Any?>()
            queryNames.forEach {
                map[it] = uri.getQueryParameter(it)
            }
            val encrypted = FunctionUtils.encodeParams(map)
            // The separator depends on whether a query exists: "…?a=1" becomes "…?a=1&token=X",
            // while a bare path becomes "…?token=X".
            val fixedUrl = if (queryNames.isNotEmpty()) {
                "$urlString&token=$encrypted"
            } else {
                "$urlString?token=$encrypted"
            }
            newRequest = request.newBuilder()
                .url(fixedUrl)
                .build()
        }

        return chain.proceed(newRequest)
    }
}
