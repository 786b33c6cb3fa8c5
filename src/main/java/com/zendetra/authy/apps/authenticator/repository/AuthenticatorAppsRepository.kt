/*
 * Implements the authenticator-apps repository contract by passing storage work to a local data
 * source and uploads to a network data source. Most local calls are moved onto the injected
 * background dispatcher with withContext, so callers may start them from any thread. The
 * exceptions are apps, decryptedApps and both upload methods, which run in the caller's coroutine
 * context. Its only logic of its own is in addApp, which makes sure a positive password timestamp
 * exists before it stores a new app.
 */
package com.zendetra.authy.apps.authenticator.repository

import com.zendetra.authy.apps.authenticator.datasource.AuthenticatorAppsLocalDataSource
import com.zendetra.authy.apps.authenticator.datasource.AuthenticatorAppsNetworkDataSource
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.apps.entity.NewAuthenticatorApp
import com.zendetra.authy.models.PasswordTimestampProvider
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AuthenticatorAppsRepository @Inject constructor(
        private val localDataSource: AuthenticatorAppsLocalDataSource,
        private val networkDataSource: AuthenticatorAppsNetworkDataSource,
        private val timeStampStorage: PasswordTimestampProvider,
        @param:Named("background") private val backgroundDispatcher: CoroutineDispatcher
) : AuthenticatorAppsRepositoryContract {

    override suspend fun addApp(authenticatorApp: NewAuthenticatorApp): ExistingAuthenticatorApp {
        return withContext(backgroundDispatcher) {
            // A stored value of 0 or less triggers a refresh. A positive value, such as 5, is
            // passed through unchanged.
            if (timeStampStorage.getPasswordTimestamp() <= 0) {
                timeStampStorage.refreshTimestamp()
            }

            // The timestamp is read again here instead of being cached before the check, so a
            // freshly refreshed value is the one stored with the new app.
            return@withContext localDataSource.addApp(authenticatorApp, timeStampStorage.getPasswordTimestamp())
        }
    }

    override suspend fun updateApp(authenticatorApp: ExistingAuthenticatorApp): ExistingAuthenticatorApp? {
        return withContext(backgroundDispatcher) {
            localDataSource.updateApp(authenticatorApp)
        }
    }

    override suspend fun getApp(localId: String?): ExistingAuthenticatorApp? {
        return withContext(backgroundDispatcher) {
            localDataSource.getApp(localId)
        }
    }

    override suspend fun restore(authenticatorApp: ExistingAuthenticatorApp) {
        withContext(backgroundDispatcher) {
            localDataSource.restore(authenticatorApp)
        }
    }

    override suspend fun markForDeletion(authenticatorApp: ExistingAuthenticatorApp) {
        withContext(backgroundDispatcher) {
            localDataSource.markForDeletion(authenticatorApp)
        }
    }

    override suspend fun uploadApp(authenticatorApp: ExistingAuthenticatorApp) {
        // This runs in the caller's context, not on backgroundDispatcher, unlike the local calls
        // above.
        networkDataSource.uploadAuthenticatorToken(authenticatorApp)
    }

    override suspend fun decryptApps(password: String): Int {
        return withContext(backgroundDispatcher) {
            localDataSource.decryptApps(password)
        }
    }

    override suspend fun decryptedApps(): List<ExistingAuthenticatorApp> {
        return localDataSource.decryptedApps()
    }

    override suspend fun apps(): List<ExistingAuthenticatorApp> {
        return localDataSource.apps()
    }

    override suspend fun encryptApps(filteredApps: List<ExistingAuthenticatorApp>?) {
        withContext(backgroundDispatcher) {
            localDataSource.encryptApps(filteredApps)
        }
    }

    override suspend fun uploadApps() {
        networkDataSource.uploadAuthenticatorTokens()
    }

}
