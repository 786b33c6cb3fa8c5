/*
 * Maps a throwable from a Retrofit call to an app-level error. An HTTP error whose body parses as
 * a ServerMessage becomes a ServerErrorException with the status code and that message. An
 * IOException becomes a NetworkErrorException, and any other throwable is returned unchanged.
 */
package com.zendetra.authy.models.exceptions

import com.zendetra.authy.models.data.ServerMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException

import retrofit2.HttpException

object ExceptionHelper {

    fun create(exception: Throwable): Throwable {
        when (exception) {
            is HttpException -> {
                try {
                    // A null body skips parsing and falls through to return the original
                    // HttpException, as does any exception thrown while reading or parsing the
                    // body.
                    if (exception.response()!!.errorBody() != null) {
                        val gson = Gson()
                        val type = object : TypeToken<ServerMessage>() {}.type
                        val serverMessage: ServerMessage = gson.fromJson(exception.response()!!.errorBody()!!.charStream(),
                            type)
                        return ServerErrorException(exception.code(), serverMessage.message)
                    }
                } catch (e: Exception) {
                    return exception
                }
            }
            is IOException -> return NetworkErrorException()
            else -> return exception
        }

        // return default exception
        return exception
    }

}
