/*
 * Declares a Retrofit endpoint that asks the server to generate assets for a user, plus a builder
 * that produces it. The builder installs a parameter-completing request interceptor when it is
 * constructed, and create then builds the Retrofit instance through ApiBuilder.
 */
package com.zendetra.authy.apps.config.api

import android.content.Context
import com.zendetra.authy.api.ApiBuilder
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor
import com.zendetra.authy.apps.config.api.response.ConfigResponse
import okhttp3.OkHttpClient
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ConfigApi {
    /**
     * Form encoding puts logo and original_name in the body, while resolution and platform go in
     * the query and user_id fills the path; Retrofit skips null fields, so a null originalName is
     * left out.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/assets/generate")
    suspend fun generateConfig(
        @Path("user_id") userId: String,
        @Query("resolution") resolution: String,
        @Field("logo") logo: String?,
        @Field("original_name") originalName: String? = null,
        @Query("platform") platform: String,
    ): ConfigResponse

    class Builder(
        context: Context,
        okHttpClient: OkHttpClient,
    ) : ApiBuilder(context, okHttpClient) {
        /**
         * Runs at construction, so the interceptor is already set by the time create calls build.
         */
        init {
            setRequestInterceptor(CompleteParamsRequestInterceptor(context))
        }

        fun create(): ConfigApi {
            return build().create(ConfigApi::class.java)
        }
    }
}
