// Stand-in for the maker's OneTouch library (not served by any registry): the REST API of the
// login-request service, which the app builds with its own Retrofit and base URL.
package com.zendetra.onetouch.models.api;

import com.zendetra.onetouch.models.DefaultApprovalRequest;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The login-request endpoints (forms are application/x-www-form-urlencoded, answers JSON):
 * <ul>
 * <li>{@code GET /json/devices/{device_id}/approval_requests?statuses=pending,expired[&serial_ids=1,2]
 * [&start_time=ms][&end_time=ms]}: the device's requests in those statuses (of those accounts, created
 * within those epoch-ms bounds), newest first or in any order:
 * {@code {"approval_requests": [{"uuid": "…", "serial_id": 42, "status": "pending", "created_at": <epoch ms>,
 * "message": "…", "details": {"label": "value"}, "logos": [{"url": "…", "resolution": "default"}]}]}}.</li>
 * <li>{@code POST /json/devices/{device_id}/approval_requests/{uuid}/update}, fields {@code status}
 * (approved or denied), {@code signature}, {@code last_unlock_method}, {@code last_unlock_date} (epoch ms),
 * {@code enabled_unlock_methods[]} (repeated): records the answer; any JSON body.
 * {@code signature} is Base64 (no line breaks) of the DER SHA256withECDSA signature of the UTF-8 text
 * {@code "{uuid}|{status}"}, made with the device's EC P-256 key.</li>
 * <li>{@code POST /json/devices/{device_id}/onetouch/public_key}, fields {@code serial_id}, {@code public_key}
 * (Base64 of the X.509 DER encoding of the device's EC P-256 public key): the key that checks the
 * device's signatures for that account; any JSON body.</li>
 * </ul>
 * Errors: a non-2xx status with {@code {"message": "…", "error_code": "…"}}; error code "60129" when
 * no public key of the device is known for the request's account.
 */
public interface NewOneTouchApi {
    @GET("/json/devices/{device_id}/approval_requests")
    Call<ApprovalRequestsResponse> getApprovalRequests(@Path("device_id") String deviceId,
                                                       @Query("statuses") String statuses,
                                                       @Query("serial_ids") String serialIds,
                                                       @Query("start_time") Long startTime,
                                                       @Query("end_time") Long endTime);

    @FormUrlEncoded
    @POST("/json/devices/{device_id}/approval_requests/{uuid}/update")
    Call<Void> updateApprovalRequest(@Path("device_id") String deviceId,
                                     @Path("uuid") String uuid,
                                     @Field("status") String status,
                                     @Field("signature") String signature,
                                     @Field("enabled_unlock_methods[]") List<String> enabledUnlockMethods,
                                     @Field("last_unlock_method") String lastUnlockMethod,
                                     @Field("last_unlock_date") long lastUnlockDate);

    @FormUrlEncoded
    @POST("/json/devices/{device_id}/onetouch/public_key")
    Call<Void> uploadPublicKey(@Path("device_id") String deviceId,
                               @Field("serial_id") long serialId,
                               @Field("public_key") String publicKey);

    class ApprovalRequestsResponse {
        @SerializedName("approval_requests")
        List<DefaultApprovalRequest> approvalRequests;

        public List<DefaultApprovalRequest> getApprovalRequests() {
            return approvalRequests;
        }
    }

    class ErrorResponse {
        String message;
        @SerializedName("error_code")
        String errorCode;

        public String getMessage() {
            return message;
        }

        public String getErrorCode() {
            return errorCode;
        }
    }
}
