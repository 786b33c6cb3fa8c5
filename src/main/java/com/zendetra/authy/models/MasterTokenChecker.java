package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.models.exceptions.ServerErrorException;
import com.zendetra.authy.util.CryptoHelper;

/**
 * Checks the master seed against the server: only its SHA-256 is sent, as at registration.
 */
public class MasterTokenChecker {
    private final Context context;

    public MasterTokenChecker(Context context) {
        this.context = context;
    }

    public boolean shouldVerify() {
        return MasterApp.getInstance().isRegistered();
    }

    /**
     * False when the server refuses the seed. Other failures, such as no network, are thrown.
     */
    public boolean verify() throws Exception {
        MasterApp masterApp = MasterApp.getInstance();
        String sha = CryptoHelper.generateSHA256(masterApp.getSecretKey());
        try {
            ResponseTransformationKt.executeCall(ApiContainer.get(context).getRegistrationApi()
                    .checkSecretKey(masterApp.getId(), Integer.parseInt(masterApp.getId()), sha));
            return true;
        } catch (ServerErrorException e) {
            return false;
        }
    }
}
