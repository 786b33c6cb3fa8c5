package com.zendetra.authy.api.apis;

import android.content.Context;

import com.zendetra.authy.api.ApiBuilder;
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor;

import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Images of the Authy apps. getAssets answers an app's assets group with the URL of each of its
 * images (by name) at the given resolution; the images themselves are plain downloads.
 */
public interface AssetsApi {

    @GET("/json/assets/{assets_group}")
    Call<Map<String, String>> getAssets(@Path("assets_group") String assetsGroup, @Query("resolution") String resolution);

    class Builder extends ApiBuilder {

        public Builder(Context context, OkHttpClient client) {
            super(context, client);
            setRequestInterceptor(new CompleteParamsRequestInterceptor(context));
        }

        public AssetsApi create() {
            return build().create(AssetsApi.class);
        }
    }

}
