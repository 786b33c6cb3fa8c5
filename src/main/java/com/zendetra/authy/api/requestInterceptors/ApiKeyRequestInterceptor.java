package com.zendetra.authy.api.requestInterceptors;

import android.content.Context;

import com.zendetra.authy.Constants;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Base of the app's request interceptors: completeRequest adds the api_key query parameter. The key
 * is sent in the hidden form that Constants.KConf keeps it in.
 */
public abstract class ApiKeyRequestInterceptor implements Interceptor {

    private static final String API_KEY_PARAM = "api_key";

    public ApiKeyRequestInterceptor(Context context) {
    }

    protected Request completeRequest(Request request) {
        HttpUrl url = request.url().newBuilder()
                .addQueryParameter(API_KEY_PARAM, Constants.KConf.K_REG_MSG)
                .build();
        return request.newBuilder().url(url).build();
    }
}
