/*
 * Guards token uploads behind the backup setting: each method checks BackupManager.isEnabled() and
 * only then delegates to TokensCollection, so with backup off both calls do nothing.
 */
package com.zendetra.authy.apps.authenticator.datasource

import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.models.BackupManager
import com.zendetra.authy.models.tokens.TokensCollection

import javax.inject.Inject

class AuthenticatorAppsNetworkDataSource @Inject constructor(
    private val backupManager: BackupManager,
    private val tokensCollection: TokensCollection
) {

    /**
     * Sends only the given app's token, not the whole collection.
     */
    fun uploadAuthenticatorToken(
        authenticatorApp: ExistingAuthenticatorApp
    ) {
        if (backupManager.isEnabled()) {
            tokensCollection.uploadAuthenticatorToken(authenticatorApp.token)
        }
    }

    fun uploadAuthenticatorTokens() {
        if (backupManager.isEnabled()) {
            tokensCollection.uploadAuthenticatorTokens()
        }
    }
}
