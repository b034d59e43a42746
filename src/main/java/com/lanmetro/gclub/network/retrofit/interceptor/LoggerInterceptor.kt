/*
 * Logs every request and response, bodies included, under one tag by delegating to an OkHttp
 * HttpLoggingInterceptor whose logger reformats each line.
 */
package com.lanmetro.gclub.network.retrofit.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject

object LoggerInterceptor : Interceptor {

    /**
     * Lines starting with an arrow or '{' get a ' \n' prefix, so '--> POST /x' starts on its own
     * line in logcat.
     */
    private fun String.withNextLine() = if (nextLineFlags.any { startsWith(it) }) " \n$this" else this

    private const val TAG = "NetworkLog"
    private val nextLineFlags = listOf("<--", "-->", "{")
    private val interceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger {
        // Lines starting with '{' are parsed as a JSON object and logged with two-space
        // indentation at debug level. Any line that fails to parse falls back to info level.
        if (!it.startsWith("{")) {
            Log.i(TAG, it.withNextLine())
        } else {
            try {
                val jsonObject = JSONObject(it)
                val prettyJson = jsonObject.toString(2)
                Log.d(TAG, " \n${prettyJson}\n")
            } catch (e: Exception) {
                Log.i(TAG, it.withNextLine())
            }
        }
    }).apply { level = HttpLoggingInterceptor.Level.BODY }

    override fun intercept(chain: Interceptor.Chain): Response {
        return interceptor.intercept(chain)
    }
}
