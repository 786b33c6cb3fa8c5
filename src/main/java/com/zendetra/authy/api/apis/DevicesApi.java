/*
 * Declares the Retrofit endpoints for a user's devices: listing them, renaming or deleting one,
 * registering a push token, fetching a log token, switching multi-device on or off, and reading,
 * confirming or rejecting a pending add-device request. Callers get an implementation from the
 * nested Builder, which installs a CompleteParamsRequestInterceptor so each request passes through
 * it before it is sent. Each method returns an unexecuted Call, which the caller runs with execute
 * or enqueue.
 */
package com.zendetra.authy.api.apis;

import android.content.Context;

import com.zendetra.authy.api.ApiBuilder;
import com.zendetra.authy.api.LogTokenResponse;
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor;
import com.zendetra.authy.models.data.DeviceListResponse;
import com.zendetra.authy.models.data.PushRegisterResponse;
import com.zendetra.authy.models.data.sync.AddDeviceRequest;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DevicesApi {

    /**
     * Value meant for the client form field of registerPush.
     */
    String CLIENT_ANDROID = "android";

    /**
     * The push token, client and fcm_device flag go in the form body, and the user and device ids
     * fill the path; Retrofit leaves out a form field whose value is null, so a null isFCM sends
     * no fcm_device.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/devices/{device_id}/push/register")
    Call<PushRegisterResponse> registerPush(@Field("device_token") String pushToken, @Field("client") String client,
                                            @Field("fcm_device") Boolean isFCM, @Path("user_id") String userId, @Path("device_id") String deviceId);

    @GET("/json/users/{user_id}/devices")
    Call<DeviceListResponse> getDevicesList(@Path("user_id") String userId);



    /**
     * The device id, not a user id, fills the path segment after /users/.
     */
    @GET("/json/users/{device_id}/log_token")
    Call<LogTokenResponse> getLogToken(@Path("device_id") String deviceId);

    /**
     * Sends the same GET to the same path as getDevicesList, with the same response type.
     */
    @GET("/json/users/{user_id}/devices")
    Call<DeviceListResponse> getDevicesListSync(@Path("user_id") String userId);

    @FormUrlEncoded
    @POST("/json/users/{user_id}/devices/{device_id}/update")
    Call<Void> rename(@Path("user_id") String userId, @Path("device_id") String deviceId, @Field("name") String newName);

    @POST("/json/users/{user_id}/devices/{device_id}/delete")
    Call<Void> deleteDevice(@Path("user_id") String userId, @Path("device_id") String deviceId);

    @GET("/json/users/{user_id}/devices/{device_id}/registration/pending")
    Call<AddDeviceRequest> getAddDeviceRequestInfo(@Path("user_id") String userId, @Path("device_id") String deviceId);

    @POST("/json/users/{user_id}/devices/disable")
    Call<Void> setDisableMultiDevice(@Path("user_id") String userId);

    @POST("/json/users/{user_id}/devices/enable")
    Call<Void> setEnableMultiDevice(@Path("user_id") String userId);

    /**
     * Reject and confirm differ only in the last path segment; requestId names the pending
     * registration under the device, and the pin travels as a form field.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/devices/{device_id}/registration/{request_id}/reject")
    Call<Void> rejectMultiDeviceRequest(@Path("user_id") String userId, @Path("device_id") String deviceId,
                                        @Path("request_id") String requestId, @Field("pin") String pin);

    @FormUrlEncoded
    @POST("/json/users/{user_id}/devices/{device_id}/registration/{request_id}/confirm")
    Call<Void> confirmMultiDeviceRequest(@Path("user_id") String userId, @Path("device_id") String deviceId,
                                         @Path("request_id") String requestId, @Field("pin") String pin);

    /**
     * The interceptor is set in the constructor, so every API that create returns from this
     * builder uses it; each create call builds a new Retrofit instance and proxy.
     */
    class Builder extends ApiBuilder {

        public Builder(Context context, OkHttpClient client) {
            super(context, client);
            setRequestInterceptor(new CompleteParamsRequestInterceptor(context));
        }

        public DevicesApi create() {
            return build().create(DevicesApi.class);
        }

    }

}
