/*
 * Stamps each outgoing OkHttp request with the configured User-Agent, replacing any existing value
 * because header() overwrites rather than appends, then passes the rebuilt request down the chain.
 */
package com.zendetra.authy.api.requestInterceptors

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val userAgent: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Gets the original request
        val originalRequest = chain.request()

        val newRequest = originalRequest.newBuilder()
            .header("User-Agent", userAgent)
            .build()

        // Continues with the request processing
        return chain.proceed(newRequest)
    }
}
