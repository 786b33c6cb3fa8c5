/*
 * Declares endpoints for a device's RSA key material: fetching the private key, checking a key
 * against a hash, and rotating the secret seed given an encrypted nonce. As in DevicesApi and
 * SyncApi, the Builder installs a CompleteParamsRequestInterceptor. Each method returns a Call for
 * the caller to execute.
 */
package com.zendetra.authy.api.apis;

import android.content.Context;

import com.zendetra.authy.api.ApiBuilder;
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor;
import com.zendetra.authy.models.data.EncryptedSecretSeed;
import com.zendetra.authy.models.data.PrivateRSAKey;
import com.zendetra.authy.models.data.ServerMessage;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RsaKeysApi {

    @GET("/json/devices/{device_id}/rsa_key")
    Call<PrivateRSAKey> getPrivateRsaKey(@Path("device_id") String deviceId) throws Exception;

    /**
     * Rotation is a GET, so the encrypted nonce travels URL-encoded in the query string rather
     * than in a body.
     */
    @GET("/json/devices/{device_id}/rsa_key/rotate_secret_seed")
    Call<EncryptedSecretSeed> rotateSecretSeed(@Path("device_id") String deviceId, @Query("encrypted_nonce") String encryptedNonce) throws Exception;

    @GET("/json/devices/{device_id}/rsa_key_check")
    Call<ServerMessage> checkPrivateKey(@Path("device_id") String deviceId, @Query("sha") String sha) throws Exception;

    /**
     * Every instance from create shares this interceptor setup; each create call builds a new
     * Retrofit proxy.
     */
    class Builder extends ApiBuilder {

        public Builder(Context context, OkHttpClient client) {
            super(context, client);
            setRequestInterceptor(new CompleteParamsRequestInterceptor(context));
        }

        public RsaKeysApi create() {
            return build().create(RsaKeysApi.class);
        }
    }

}
