/*
 * Declares the Retrofit endpoints used while setting up a device: creating a user, looking up
 * device status by phone number, starting recovery, requesting a verification token, starting,
 * polling and completing a device registration, checking a soft-token key and formatting a phone
 * number. The Builder adds an async RxJava call adapter, so getAuthenticationToken can return an
 * Observable while the other methods return Calls. It also routes requests through
 * RegistrationRequestInterceptor, which adds device UUID and app tags. completeRegistration and
 * completeRegistrationWithToken post to the same completion endpoint.
 */
package com.zendetra.authy.api.apis;

import android.content.Context;

import com.zendetra.authy.api.ApiBuilder;
import com.zendetra.authy.api.requestInterceptors.RegistrationRequestInterceptor;
import com.zendetra.authy.models.StatusResponse;
import com.zendetra.authy.models.data.AuthyId;
import com.zendetra.authy.models.data.DeviceRegistrationData;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.models.data.PhoneFormatResponse;
import com.zendetra.authy.models.data.RegisterNewDeviceResponse;
import com.zendetra.authy.models.data.ServerMessage;
import com.zendetra.authy.models.data.VerificationToken;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface RegistrationApi {

    /**
     * Constants are lower case because Retrofit turns an enum form field into text with toString,
     * so via is sent literally as call, sms or push.
     */
    enum PinType {
        call, sms, push
    }


    @POST("/json/users/new")
    @FormUrlEncoded
    Call<AuthyId> createUser(@Field("email") String email, @Field("cellphone") String cellPhone, @Field("country_code") String countryCode);

    /**
     * The path joins country code and number with a hyphen: countryCode 44 and cellPhone 7000000
     * give /json/users/44-7000000/status, with uuid added as a query parameter.
     */
    @GET("/json/users/{country_code}-{cellphone}/status")
    Call<DeviceStatus> getDeviceStatus(@Path("cellphone") String cellPhone, @Path("country_code") String countryCode, @Query("uuid") String uuid);

    @POST("/json/users/{id}/request_reset")
    Call<ServerMessage> startRecovery(@Path("id") String userId);

    @POST("/json/authentication_token/generate")
    @FormUrlEncoded
    Observable<VerificationToken> getAuthenticationToken(@Field("phone_number") String phoneNumber, @Field("via") String via);

    @POST("/json/users/{id}/devices/registration/start")
    @FormUrlEncoded
    Call<RegisterNewDeviceResponse> startRegistration(@Path("id") String id, @Field("signature") String signature, @Field("via") PinType via);

    @GET("/json/users/{id}/devices/registration/{request_id}/status")
    Call<StatusResponse> getRequestStatus(@Path("id") String id, @Path("request_id") String requestId, @Query("signature") String signature);

    @POST("/json/users/{id}/devices/registration/complete")
    @FormUrlEncoded
    Call<DeviceRegistrationData> completeRegistration(@Path("id") String id, @Field("pin") String pin, @Field("uuid") String uuid);

    /**
     * Same endpoint as completeRegistration; it sends uuid and verify_token instead of pin and
     * uuid.
     */
    @POST("/json/users/{id}/devices/registration/complete")
    @FormUrlEncoded
    Call<DeviceRegistrationData> completeRegistrationWithToken(@Path("id") String id, @Field("uuid") String uuid, @Field("verify_token") String verifyToken);

    /**
     * The int appId is written into the path as decimal text, and sha goes in the query string.
     */
    @GET("/json/devices/{device_id}/soft_tokens/{app_id}/check")
    Call<ServerMessage> checkSecretKey(@Path("device_id") String id, @Path("app_id") int appId, @Query("sha") String sha) throws Exception;

    @FormUrlEncoded
    @POST("/json/devices/phone/format")
    Call<PhoneFormatResponse> getFormattedPhoneNumber(@Field("phone_number") String phoneNumber);

    class Builder extends ApiBuilder {

        public Builder(Context context, OkHttpClient client) {
            super(context, client);
            // createAsync makes the returned Observables enqueue the request on OkHttp's
            // dispatcher instead of running it on the subscribing thread.
            addCallAdapterFactory(RxJavaCallAdapterFactory.createAsync());
            setRequestInterceptor(new RegistrationRequestInterceptor(context));
        }

        public RegistrationApi create() {
            return build().create(RegistrationApi.class);
        }

    }

}
