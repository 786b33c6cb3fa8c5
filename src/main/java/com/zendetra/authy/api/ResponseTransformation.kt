/*
 * Runs Retrofit calls synchronously and turns failures into exceptions from ExceptionHelper:
 * transport errors in execute, and HTTP failures in the two public helpers.
 */
package com.zendetra.authy.api

import com.zendetra.authy.models.exceptions.ExceptionHelper
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

fun <T> getResponse(call: Call<T>): T {
    val result = execute(call)
    val response = result.body()
    // Retrofit leaves body null for non-2xx replies and for empty 2xx bodies, so both cases throw
    // here.
    if (response == null) {
        throw ExceptionHelper.create(HttpException(result))
    }
    return response
}

fun <T> executeCall(call: Call<T>) {
    val result = execute(call)
    if (!result.isSuccessful) {
        throw ExceptionHelper.create(HttpException(result))
    }
}

private fun <T> execute(call: Call<T>): Response<T> {
    return try {
        call.execute()
    } catch (exception: Exception) {
        throw ExceptionHelper.create(exception)
    }
}
