/*
 * Replaces the device's secret seed through a server round trip that uses the RSA key pair. The
 * nonce is RSA-encrypted and sent with the device id, and the returned seed is decrypted and
 * stored on the master app. validateAndLock then decides success. Once the request has returned, a
 * null or empty seed or a failed lock posts KeyRotationFailedEvent on the bus.
 */
package com.zendetra.authy.models.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.RsaKeysApi;
import com.zendetra.authy.api.callbacks.VoidDefaultCallback;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.RSAKey;
import com.zendetra.authy.models.data.EncryptedSecretSeed;
import com.zendetra.authy.util.Logger;
import com.squareup.otto.Bus;

public class RotateKeyTask extends BackgroundTask<Void> {
    private final ApiContainer apiContainer;
    private final String deviceId;
    private final String nonce;
    private final Context context;
    private final Bus bus;

    public RotateKeyTask(Context context, String nonce, Bus bus) {
        super(new VoidDefaultCallback<Void>());
        // The device id is read once here, so run uses the value from construction time even if it
        // changes later.
        this.deviceId = MasterApp.getDeviceId();
        this.nonce = nonce;
        this.apiContainer = ApiContainer.get(context);
        this.context = context;
        this.bus = bus;
    }
    @Override
    public Void run() throws Exception {
        RsaKeysApi api = apiContainer.getRsaKeysApi();
        boolean locked;

        // Without a private key nothing can be decrypted, so the task ends here without posting a
        // failure event.
        if (TextUtils.isEmpty(RSAKey.getPrivateKey())) {
            return null;
        }

        String encryptedNonce = RSAKey.encrypt(nonce);
        EncryptedSecretSeed encryptedSecretSeed = ResponseTransformationKt.getResponse(api.rotateSecretSeed(deviceId, encryptedNonce));
        MasterApp app = MasterApp.getInstance();

        String secretKey = RSAKey.decrypt(encryptedSecretSeed.getEncryptedSeed());

        locked = false;
        if(secretKey != null && secretKey.length() > 0) {
            Logger.log("ATTENTION: Rotating secret seed");
            app.setSecretKey(secretKey);
            locked = app.validateAndLock(context);
        }

        if(!locked) {
            bus.post(new KeyRotationFailedEvent());
        }

        return null;
    }

    /**
     * Posted on the bus when rotation yields no seed or the new seed fails to lock. It carries no
     * data.
     */
    public static final class KeyRotationFailedEvent {}
}
