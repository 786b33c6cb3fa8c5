/*
 * Fetches and installs the RSA private key in the background, but only when none is configured
 * yet, so running it again after the key is set does nothing.
 */
package com.zendetra.authy.models.tasks;

import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.callbacks.VoidDefaultCallback;
import com.zendetra.authy.models.RSAKey;

public class DownloadRSAKeyTask extends BackgroundTask<Void> {
    public DownloadRSAKeyTask() {
        super(new VoidDefaultCallback<Void>());
    }

    @Override
    public Void run() throws Exception {
        if (!RSAKey.isConfigured()) {
            RSAKey.getAndConfigurePrivateKey();
        }

        return null;
    }
}
