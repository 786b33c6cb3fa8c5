/*
 * Retrofit interface for account calls, each a form-encoded POST with the user id in the path. Its
 * Builder attaches a CompleteParamsRequestInterceptor, so every call also carries the device
 * parameter, the device headers and the API key.
 */
package com.zendetra.authy.api.apis;

import android.content.Context;

import com.zendetra.authy.api.ApiBuilder;
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The user's account: the backups key, the e-mail and the phone number. Changing the phone sends a
 * PIN to the new number by "sms" or "call"; confirmChangePhone completes it with that PIN.
 */
public interface AccountApi {

    /**
     * The salt and the iteration count travel as form fields alongside the public key.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/backup_key")
    Call<Void> uploadBackupKey(@Path("user_id") String userId, @Field("public_key") String publicKey,
                               @Field("salt") String salt, @Field("iterations") int iterations);

    @FormUrlEncoded
    @POST("/json/users/{user_id}/email/update")
    Call<Void> changeEmail(@Path("user_id") String userId, @Field("email") String email);

    @FormUrlEncoded
    @POST("/json/users/{user_id}/cellphone/update")
    Call<Void> changePhone(@Path("user_id") String userId, @Field("cellphone") String cellPhone,
                           @Field("country_code") String countryCode, @Field("via") String via);

    @FormUrlEncoded
    @POST("/json/users/{user_id}/cellphone/confirm")
    Call<Void> confirmChangePhone(@Path("user_id") String userId, @Field("pin") String pin);

    /**
     * Each create() call runs build() again, making a fresh Retrofit and derived OkHttp client.
     * ApiContainer calls it once per container.
     */
    class Builder extends ApiBuilder {

        public Builder(Context context, OkHttpClient client) {
            super(context, client);
            setRequestInterceptor(new CompleteParamsRequestInterceptor(context));
        }

        public AccountApi create() {
            return build().create(AccountApi.class);
        }
    }

}
