/*
 * Signs every request with three headers: appId, sigParam and auth. They are built from the app id
 * and token in Settings' h5Urls, with constant fallbacks when those are null, plus the current
 * time to the second. The response is returned as received.
 */
package com.lanmetro.gclub.network.retrofit.interceptor

import android.util.Base64
import com.lanmetro.gclub.data.Settings
import com.lanmetro.gclub.util.pay.Rsa
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

object ApiGameInterceptor : Interceptor {

    /**
     * SimpleDateFormat holds mutable state, so format calls are synchronized on it because OkHttp
     * may run interceptors on several threads at once.
     */
    private val timeFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)

    private const val defaultAppId = "YOUR_APP_ID"
    private const val defaultAppToken = "YOUR_APP_TOKEN"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val appId = Settings.get().h5Urls().value?.friendShip_appId ?: defaultAppId
        val appToken = Settings.get().h5Urls().value?.friendShip_appToken
            ?: defaultAppToken
        val time = synchronized(timeFormat) { timeFormat.format(Date()) }
        // Rsa.encrypt receives appId, appToken and time concatenated with no separators.
        val sigParam = Rsa.encrypt(appId + appToken + time)
        // auth encodes "appId-time" in Base64 URL_SAFE mode. Without NO_WRAP, that mode ends the
        // output with a newline, which trim removes.
        val auth =
            Base64.encodeToString(
                "$appId-$time".toByteArray(),
                Base64.URL_SAFE
            ).trim()

        // addHeader appends, so any headers of the same names already on the request stay
        // alongside these.
        val newRequest = request.newBuilder()
            .addHeader("appId", appId)
            .addHeader("sigParam", sigParam)
            .addHeader("auth", auth)
            .build()

        return chain.proceed(newRequest)
    }
}
