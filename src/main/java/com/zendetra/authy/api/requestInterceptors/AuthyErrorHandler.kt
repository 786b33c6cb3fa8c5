package com.zendetra.authy.api.requestInterceptors

import android.content.Context

import com.zendetra.authy.api.NetworkHelper
import com.zendetra.authy.models.exceptions.NetworkErrorException

import okhttp3.Interceptor
import okhttp3.Response

class AuthyErrorHandler(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Gets the request before issuing the http call
        val request = chain.request()

        // Verifies there is network connectivity
        if (!NetworkHelper.isOnline(context)) {
            // Throws before chain.proceed, so no HTTP call is attempted while offline; callers get
            // NetworkErrorException rather than an HTTP error.
            throw NetworkErrorException()
        }

        // Continues with the request processing
        return chain.proceed(request)
    }
}
