package com.zendetra.authy.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity;
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity;
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.scan.entity.OtpAuthPayload;
import com.zendetra.authy.scan.view.ScanActivity;

/**
 * The intents that add or edit an authenticator account. While backups are on and some backed-up
 * accounts are still encrypted, a new account could not be backed up, so adding one asks for the
 * backups password first.
 */
public class IntentHelper {

    private final TokensCollection tokensCollection;
    private final BackupManager backupManager;

    public IntentHelper(TokensCollection tokensCollection, BackupManager backupManager) {
        this.tokensCollection = tokensCollection;
        this.backupManager = backupManager;
    }

    public Intent getAddAccountIntent(Context context) {
        return getAddAccountIntent(context, null);
    }

    /**
     * @param data an otpauth:// uri to add, or null to scan one
     */
    public Intent getAddAccountIntent(Context context, Uri data) {
        if (backupManager.isEnabled() && tokensCollection.hasEncrypted()) {
            return DecryptAccountsActivity.Companion.getIntentToAddAccount(context, data);
        }
        return ScanActivity.Companion.getIntent(context, data);
    }

    public Intent getAddAccountIntent(Context context, boolean fromUri, OtpAuthPayload payload) {
        return AddAuthenticatorActivity.getIntent(context, payload.getSecretKey(), payload.getName(),
                payload.getIssuer(), payload.getDigits(), fromUri);
    }

    /**
     * An encrypted account is decrypted with the backups password before it can be edited.
     */
    public Intent getEditAccountIntent(Context context, AuthenticatorToken token) {
        if (token.isEncrypted()) {
            return DecryptAccountsActivity.Companion.getIntentToEditAccount(context, token);
        }
        return EditAuthenticatorActivity.getIntent(context, token.getLocalId());
    }
}
