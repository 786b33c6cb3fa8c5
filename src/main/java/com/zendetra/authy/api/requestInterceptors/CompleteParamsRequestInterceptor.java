/*
 * Completes each outgoing request in one pass. intercept takes the request from the chain, and
 * completeRequest adds the device_app query parameter and two headers. The parent then appends
 * api_key before the request proceeds.
 */
package com.zendetra.authy.api.requestInterceptors;

import android.content.Context;

import com.zendetra.authy.Constants;
import com.zendetra.authy.util.DeviceHelper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Used by every API but registration: adds the device_app query parameter, the device UUID and app
 * headers, then the API key.
 */
public class CompleteParamsRequestInterceptor extends ApiKeyRequestInterceptor {

    private static final String DEVICE_UUID_HEADER = "X-Authy-Device-UUID";
    private static final String DEVICE_APP_HEADER = "X-Authy-Device-App";

    /**
     * Read once when the interceptor is built and reused for every request.
     */
    private final String deviceUUID;

    public CompleteParamsRequestInterceptor(Context context) {
        super(context);
        deviceUUID = DeviceHelper.getDeviceId(context);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(completeRequest(chain.request()));
    }

    @Override
    protected Request completeRequest(Request request) {
        HttpUrl url = request.url().newBuilder()
                .addQueryParameter("device_app", Constants.Config.DEVICE_APP)
                .build();
        // header() replaces any existing value with the same name. addQueryParameter above
        // appends, so a device_app already in the URL would appear twice.
        Request completed = request.newBuilder()
                .url(url)
                .header(DEVICE_UUID_HEADER, deviceUUID)
                .header(DEVICE_APP_HEADER, Constants.Config.DEVICE_APP)
                .build();
        return super.completeRequest(completed);
    }
}
