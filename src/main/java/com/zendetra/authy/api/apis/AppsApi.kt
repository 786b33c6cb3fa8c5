/*
 * Declares, as a Retrofit interface, the HTTP endpoints for syncing Authy and authenticator
 * tokens, updating and deleting authenticator tokens, checking a soft token secret, toggling
 * OneTouch and enrolling a user. The nested Builder creates the implementation through ApiBuilder
 * with a CompleteParamsRequestInterceptor attached. Every method except the suspend enrollment
 * returns a Call, which does nothing until it is executed, for example by getResponse or
 * executeCall.
 */
package com.zendetra.authy.api.apis

import android.content.Context
import com.zendetra.authy.api.ApiBuilder
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor
import com.zendetra.authy.apps.authy.datasource.model.EnrollUserToAppResponse
import com.zendetra.authy.models.SyncAuthyTokensRequest
import com.zendetra.authy.models.data.AuthenticatorTokensResponse
import com.zendetra.authy.models.data.ServerMessage
import com.zendetra.authy.models.data.SyncAuthenticatorResponse
import com.zendetra.authy.models.data.SyncAuthyTokensResponse
import com.zendetra.authy.models.data.onetouch.OneTouchRegistrationData
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AppsApi {

    class Builder(context: Context, okHttpClient: OkHttpClient): ApiBuilder(context, okHttpClient) {

        /**
         * requestInterceptor is assigned before any create() call can reach build(), since build()
         * runs only inside create().
         */
        init {
            requestInterceptor = CompleteParamsRequestInterceptor(context)
        }

        fun create(): AppsApi = build().create(AppsApi::class.java)

    }

    /**
     * The entries of syncAuthyTokensRequest are merged with the three named fields. Retrofit
     * repeats enabled_unlock_methods[] once per list entry, and a null lastUnlockDate drops that
     * field.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/devices/{device_id}/apps/sync")
    fun syncAuthyTokens(@Path("user_id") userId: String,
                        @Path("device_id") deviceId: String,
                        @FieldMap syncAuthyTokensRequest: SyncAuthyTokensRequest,
                        @Field("last_unlock_method_used") unlockMethod: String,
                        @Field("enabled_unlock_methods[]") enabledUnlockMethods: List<String>,
                        @Field("last_unlock_date") lastUnlockDate: Long?): Call<SyncAuthyTokensResponse>

    @GET("/json/authenticator_tokens/config")
    fun syncAuthenticatorApps(): Call<SyncAuthenticatorResponse>

    /**
     * apps is one comma-joined string, such as "1,2,3", and not a repeated parameter.
     */
    @GET("/json/users/{user_id}/authenticator_tokens")
    fun syncAuthenticatorTokens(@Path("user_id") userId: String,
                                @Query("apps") commaSeparatedAppIds: String,
                                @Query("device_id") deviceId: String): Call<AuthenticatorTokensResponse>

    /**
     * This is the same GET as syncAuthenticatorTokens, so the two differ only by name at call
     * sites.
     */
    @GET("/json/users/{user_id}/authenticator_tokens")
    fun downloadAllApps(@Path("user_id") userId: String,
                        @Query("apps") commaSeparatedAppIds: String,
                        @Query("device_id") deviceId: String): Call<AuthenticatorTokensResponse>

    /**
     * Posts the whole token record, including the encrypted seed and its salt. A null
     * passwordTimestamp omits that field, and Call<Void> means only the status code is used.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/authenticator_tokens/update")
    fun updateAuthenticatorToken(@Path("user_id") userId: String,
                                 @Field("name") name: String,
                                 @Field("token_id") tokenId: String,
                                 @Field("account_type") accountType: String,
                                 @Field("encrypted_seed") encryptedSeed: String,
                                 @Field("salt") salt: String,
                                 @Field("password_timestamp") passwordTimestamp: Long?,
                                 @Field("original_name") originalName: String,
                                 @Field("digits") digits: Int,
                                 @Field("issuer") originalIssuer: String,
                                 @Field("logo") logo: String): Call<Void>

    /**
     * Unlike most calls here, this one returns a ServerMessage body, so getResponse can read it.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/authenticator_tokens/delete")
    fun deleteAuthenticatorToken(@Path("user_id") userId: String,
                                 @Field("token_id") tokenId: String): Call<ServerMessage>

    /**
     * Sends the sha in the query string. With Call<Void>, the result is carried only by the HTTP
     * status.
     */
    @GET("/json/devices/{device_id}/soft_tokens/{app_id}/check")
    fun checkSecretKey(@Path("device_id") deviceId: String,
                       @Path("app_id") appId: String,
                       @Query("sha") sha: String): Call<Void>

    @FormUrlEncoded
    @POST("/json/devices/{device_id}/onetouch/enable")
    fun enableOneTouch(@Path("device_id") deviceId: String,
                       @Field("app_id") appId:String): Call<OneTouchRegistrationData>

    @FormUrlEncoded
    @POST("/json/devices/{device_id}/onetouch/disable")
    fun disableOneTouch(@Path("device_id") deviceId: String,
                       @Field("app_id")  appId:String): Call<Void>

    /**
     * As a suspend function, this returns the parsed body directly. Retrofit throws HttpException
     * on non-2xx replies, so no Call or getResponse is involved.
     */
    @FormUrlEncoded
    @POST("/json/v2/users/{user_id}/devices/{device_id}/registration/enroll")
    suspend fun enrollUserInAuthyApp(@Path("user_id") userId: String,
                       @Path("device_id") deviceId: String,
                       @Field("jwt_token") jwtToken:String): EnrollUserToAppResponse
}
