/*
 * Pulls the server's authenticator app configuration and, when it is newer than the local copy,
 * applies it to every stored authenticator token. Dependencies are injected in the constructor, so
 * the context must give a DI component that can supply them. The config and its version are saved
 * before the tokens are resynced. Each token's account type and assets are then refreshed, and the
 * collection is saved and then notified.
 */
package com.zendetra.authy.models.tasks;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.api.callbacks.VoidDefaultCallback;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.data.SyncAuthenticatorResponse;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.util.Log;

import javax.inject.Inject;

public class SyncAuthenticatorAssetsTask extends BackgroundTask<Void> {

    @Inject
    AppsApi appsApi;

    @Inject
    TokensCollection tokensCollection;

    @Inject
    TokensConfig tokensConfig;

    public SyncAuthenticatorAssetsTask(Context context) {
        super(new VoidDefaultCallback<Void>());

        Authy.getDiComponent(context).inject(this);
    }

    @Override
    public Void run() throws Exception {
        final SyncAuthenticatorResponse syncAuthenticatorResponse = ResponseTransformationKt.getResponse(appsApi.syncAuthenticatorApps());

        // Only a strictly newer version is applied. With a local version of 5, a response of 5 is
        // ignored and a response of 6 is applied.
        if (syncAuthenticatorResponse != null && syncAuthenticatorResponse.getVersion() > tokensConfig.getVersion()) {
            tokensConfig.save(syncAuthenticatorResponse.getTokens());
            tokensConfig.setVersion(syncAuthenticatorResponse.getVersion());
            tokensCollection.forceAuthenticatorTokensSync();

            for (AuthenticatorToken authenticatorToken : tokensCollection.getAuthenticatorTokens()) {
                updateAccountTypeIfNeeded(authenticatorToken);
                authenticatorToken.refreshAssets();
            }
            tokensCollection.save();
            tokensCollection.notifyChanges();
        }
        return null;
    }

    /**
     * A token that reaches the lookup gets the config's type for its original name. A result that
     * still starts with "authenticator" is left alone, and setChanged is called only when the type
     * really differs.
     */
    private void updateAccountTypeIfNeeded(AuthenticatorToken authenticatorToken) {
        // Only tokens without a specific account type get a new one from the config.
        final String accountType = authenticatorToken.getAccountType();
        if (accountType != null && !accountType.startsWith("authenticator")) return;

        final String name = authenticatorToken.getOriginalName();
        Log.d(SyncAuthenticatorAssetsTask.class, "Trying to update authenticator token " + name);

        final String newAccountType = tokensConfig.getAccountType(authenticatorToken.getOriginalName(), null);
        if (newAccountType.startsWith("authenticator")) return;

        if (!newAccountType.equals(accountType)) {
            authenticatorToken.setAccountType(newAccountType);
            authenticatorToken.setChanged();
        }
    }
}
