// Stand-in for the maker's OneTouch library (not served by any registry): its client, over the
// NewOneTouchApi that the app hands in.
package com.zendetra.onetouch.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.zendetra.onetouch.OneTouch;
import com.zendetra.onetouch.OneTouchException;
import com.zendetra.onetouch.models.api.NewOneTouchApi;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Keeps one EC P-256 key pair for each device id in the app's private storage, and signs each
 * answer to a request with it (see {@link NewOneTouchApi}).
 */
public class DefaultOneTouch implements OneTouch {
    private static final String PRIVATE_KEY = "private_";
    private static final String PUBLIC_KEY = "public_";

    private final SharedPreferences preferences;
    private final NewOneTouchApi api;

    private DefaultOneTouch(Context context, NewOneTouchApi api) {
        this.preferences = context.getSharedPreferences("com.zendetra.onetouch.device_keys", Context.MODE_PRIVATE);
        this.api = api;
    }

    @Override
    public List<ApprovalRequest> getApprovalRequests(String deviceId, List<Long> serialIds,
                                                     List<ApprovalRequestStatusOption> statuses,
                                                     Long startTime, Long endTime) throws OneTouchException {
        List<String> statusNames = new ArrayList<>();
        for (ApprovalRequestStatusOption option : statuses) {
            statusNames.add(option.getStatus().name());
        }
        String serialIdsParam = serialIds != null ? TextUtils.join(",", serialIds) : null;
        NewOneTouchApi.ApprovalRequestsResponse response = execute(api.getApprovalRequests(deviceId,
                TextUtils.join(",", statusNames), serialIdsParam, startTime, endTime));
        List<ApprovalRequest> requests = new ArrayList<>();
        if (response != null && response.getApprovalRequests() != null) {
            requests.addAll(response.getApprovalRequests());
        }
        return requests;
    }

    @Override
    public void approve(String deviceId, ApprovalRequest request, List<String> enabledUnlockMethods,
                        String lastUnlockMethod, long lastUnlockDate) throws OneTouchException {
        update(deviceId, request, ApprovalRequest.Status.approved, enabledUnlockMethods, lastUnlockMethod, lastUnlockDate);
    }

    @Override
    public void deny(String deviceId, ApprovalRequest request, List<String> enabledUnlockMethods,
                     String lastUnlockMethod, long lastUnlockDate) throws OneTouchException {
        update(deviceId, request, ApprovalRequest.Status.denied, enabledUnlockMethods, lastUnlockMethod, lastUnlockDate);
    }

    @Override
    public void uploadPublicKey(String deviceId, long serialId) throws OneTouchException {
        String publicKey = Base64.encodeToString(keyPair(deviceId).getPublic().getEncoded(), Base64.NO_WRAP);
        execute(api.uploadPublicKey(deviceId, serialId, publicKey));
    }

    private void update(String deviceId, ApprovalRequest request, ApprovalRequest.Status status,
                        List<String> enabledUnlockMethods, String lastUnlockMethod, long lastUnlockDate)
            throws OneTouchException {
        String signature;
        try {
            Signature signer = Signature.getInstance("SHA256withECDSA");
            signer.initSign(keyPair(deviceId).getPrivate());
            signer.update((request.getUuid() + "|" + status.name()).getBytes(StandardCharsets.UTF_8));
            signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new OneTouchException("Unable to sign the request", null, false, e);
        }
        execute(api.updateApprovalRequest(deviceId, request.getUuid(), status.name(), signature,
                enabledUnlockMethods, lastUnlockMethod, lastUnlockDate));
        if (request instanceof DefaultApprovalRequest) {
            ((DefaultApprovalRequest) request).setStatus(status);
        }
    }

    /**
     * The device's pair, made on first use.
     */
    private synchronized KeyPair keyPair(String deviceId) throws OneTouchException {
        try {
            String privateKey = preferences.getString(PRIVATE_KEY + deviceId, null);
            String publicKey = preferences.getString(PUBLIC_KEY + deviceId, null);
            if (privateKey != null && publicKey != null) {
                KeyFactory factory = KeyFactory.getInstance("EC");
                return new KeyPair(
                        factory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP))),
                        factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP))));
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            KeyPair keyPair = generator.generateKeyPair();
            preferences.edit()
                    .putString(PRIVATE_KEY + deviceId, Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP))
                    .putString(PUBLIC_KEY + deviceId, Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP))
                    .apply();
            return keyPair;
        } catch (GeneralSecurityException e) {
            throw new OneTouchException("Unable to get the device's key pair", null, false, e);
        }
    }

    private static <T> T execute(Call<T> call) throws OneTouchException {
        Response<T> response;
        try {
            response = call.execute();
        } catch (IOException e) {
            throw new OneTouchException(e.getMessage(), null, true, e);
        }
        if (response.isSuccessful()) {
            return response.body();
        }
        String message = response.message();
        String errorCode = String.valueOf(response.code());
        try (ResponseBody body = response.errorBody()) {
            NewOneTouchApi.ErrorResponse error = body != null
                    ? new Gson().fromJson(body.charStream(), NewOneTouchApi.ErrorResponse.class) : null;
            if (error != null && error.getErrorCode() != null) {
                errorCode = error.getErrorCode();
            }
            if (error != null && error.getMessage() != null) {
                message = error.getMessage();
            }
        } catch (JsonParseException ignored) {
            // not JSON: the HTTP status stands for the error
        }
        throw new OneTouchException(message, errorCode, false, null);
    }

    public static class Builder {
        private final Context context;
        private NewOneTouchApi api;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setNewOneTouchApi(NewOneTouchApi api) {
            this.api = api;
            return this;
        }

        public OneTouch build() {
            return new DefaultOneTouch(context, api);
        }
    }
}
