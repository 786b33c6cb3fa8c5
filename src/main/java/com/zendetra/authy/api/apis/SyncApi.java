/*
 * Declares the endpoints that sync a device's tokens and fetch a user's sync password. The
 * authenticated and non-authenticated variants differ in path and in which query values they send.
 * The Builder installs a CompleteParamsRequestInterceptor, and each method returns a Call for the
 * caller to run.
 */
package com.zendetra.authy.api.apis;

import android.content.Context;

import com.zendetra.authy.api.ApiBuilder;
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor;
import com.zendetra.authy.models.data.sync.SyncPassword;
import com.zendetra.authy.models.data.sync.SyncResponse;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SyncApi {

    /**
     * version and dateString are sent unchanged as ga_ver and ga_timestamp, and authyVersion as
     * decimal text.
     */
    @GET("/json/devices/{device_id}/auth_sync")
    Call<SyncResponse> syncDeviceSync(@Path("device_id") String deviceId, @Query("ga_ver") String version, @Query("ga_timestamp") String dateString, @Query("authy_ver") int authyVersion) throws Exception;

    @GET("/json/users/{user_id}/authenticator_tokens/sync_password")
    Call<SyncPassword> getSyncPassword(@Path("user_id") String userId);

    /**
     * Unlike syncDeviceSync, this sends only ga_ver, with no timestamp or app version.
     */
    @GET("/json/devices/{device_id}/non_auth_sync")
    Call<SyncResponse> syncNonAuthSync(@Path("device_id") String deviceId, @Query("ga_ver") String version) throws Exception;

    class Builder extends ApiBuilder {

        public Builder(Context context, OkHttpClient client) {
            super(context, client);
            setRequestInterceptor(new CompleteParamsRequestInterceptor(context));
        }

        public SyncApi create() {
            return build().create(SyncApi.class);
        }
    }

}
