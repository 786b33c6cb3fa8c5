/*
 * Extends ApiKeyRequestInterceptor to tag each outgoing request with a device_app query parameter
 * and with device UUID and app headers. It then hands the request to the parent's completeRequest
 * and passes the result down the OkHttp chain. The device id is read once, when the interceptor is
 * built, and reused for every request.
 */
package com.zendetra.authy.api.requestInterceptors;

import android.content.Context;

import com.zendetra.authy.util.DeviceHelper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RegistrationRequestInterceptor extends ApiKeyRequestInterceptor {

    private static final String DEVICE_APP = "vmware";
    private static final String DEVICE_UUID_HEADER = "X-Authy-Device-UUID";
    private static final String DEVICE_APP_HEADER = "X-Authy-Device-App";

    /**
     * Fixed at construction, so a device id that changes later is not picked up by this instance.
     */
    private final String deviceUUID;

    public RegistrationRequestInterceptor(Context context) {
        super(context);
        deviceUUID = DeviceHelper.getDeviceId(context);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The request is completed before proceed, so the network sees the added parameter and
        // headers.
        return chain.proceed(completeRequest(chain.request()));
    }

    @Override
    protected Request completeRequest(Request request) {
        HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
        // addQueryParameter appends, so a request that already carries device_app ends up with
        // two.
        httpUrlBuilder.addQueryParameter("device_app", DEVICE_APP);
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.url(httpUrlBuilder.build());
        // addHeader keeps any existing header of the same name, and OkHttp rejects a null value,
        // so a null device id makes this throw.
        requestBuilder.addHeader(DEVICE_UUID_HEADER, deviceUUID);
        requestBuilder.addHeader(DEVICE_APP_HEADER, DEVICE_APP);
        // The parent runs last, so its own additions are applied on top of the tagged request.
        return super.completeRequest(requestBuilder.build());
    }

}
