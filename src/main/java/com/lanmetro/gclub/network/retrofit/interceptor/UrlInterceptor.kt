/*
 * Base class for interceptors that act only on selected requests. The final intercept asks
 * isMatch, which by default is true when the URL starts with any targetUrl prefix. Matches go to
 * realIntercept, and everything else proceeds unchanged.
 */
package com.lanmetro.gclub.network.retrofit.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

abstract class UrlInterceptor: Interceptor {

    /**
     * With this empty default, nothing matches unless a subclass overrides this or isMatch.
     */
    open fun targetUrl() = arrayOf<String>()

    open fun Request.isMatch(chain: Interceptor.Chain) = targetUrl().any { url().toString().startsWith(it) }

    abstract fun realIntercept(chain: Interceptor.Chain): Response

    final override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return if (request.isMatch(chain)) {
            realIntercept(chain)
        } else {
            chain.proceed(request)
        }
    }

}
