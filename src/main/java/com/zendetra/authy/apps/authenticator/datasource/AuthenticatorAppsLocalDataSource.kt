/*
 * Keeps authenticator tokens in a shared TokensCollection: it creates, edits, marks for deletion,
 * restores and looks them up, and it encrypts or decrypts their seeds in batches. Each change
 * edits an AuthenticatorToken in that collection and then calls save to persist it. Updates and
 * successful decryption also call notifyChanges, while successful encryption refreshes the
 * password timestamp instead. Encryption does nothing unless the backup manager reports a
 * password.
 */
package com.zendetra.authy.apps.authenticator.datasource

import android.content.Context
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.apps.entity.NewAuthenticatorApp
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.BackupManager
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.util.Log
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * All four collaborators are injected, and every method reads or writes the same tokensCollection.
 */
class AuthenticatorAppsLocalDataSource @Inject constructor(
    internal val tokensCollection: @JvmSuppressWildcards TokensCollection,
    private val context: @JvmSuppressWildcards Context,
    internal val backupManager: @JvmSuppressWildcards BackupManager,
    internal val timeStampStorage: @JvmSuppressWildcards PasswordTimestampProvider
) {

    fun addApp(authenticatorApp: NewAuthenticatorApp, passwordTimestamp: Long): ExistingAuthenticatorApp {
        val token = AuthenticatorToken.Builder(context)
            .setAccountType("authenticator")
            .setId("${TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS).toInt()}")
            .setNew(true)
            .setName(authenticatorApp.name)
            .setOriginalName(authenticatorApp.originalName)
            .setOriginalIssuer(authenticatorApp.originalIssuer)
            .setDecryptedSeed(authenticatorApp.seed)
            .setDigits(authenticatorApp.digits)
            .setPasswordTimestamp(passwordTimestamp)
            .setUploadState(AuthenticatorToken.UploadState.notUploaded)
            .setLogo(authenticatorApp.logo)
            .build()

        // The token is added, then the whole collection is saved; unlike updateApp, no
        // notifyChanges follows.
        tokensCollection.add(token)
        tokensCollection.save()
        return ExistingAuthenticatorApp(token)
    }

    /**
     * Returns null when the localId matches nothing or matches a token that is not an
     * AuthenticatorToken.
     */
    fun updateApp(authenticatorApp: ExistingAuthenticatorApp): ExistingAuthenticatorApp? {
        val token = tokensCollection.findByLocalId(authenticatorApp.localId)

        if (token is AuthenticatorToken) {
            // Clears the new flag that addApp set, then applies only the editable name and logo.
            token.setNew(false)
            token.setName(authenticatorApp.name)
            token.setLogo(authenticatorApp.logo)
            token.setChanged()

            tokensCollection.save()
            tokensCollection.notifyChanges()

            return ExistingAuthenticatorApp(token)
        }

        return null
    }

    /**
     * Flags the token but keeps it in the collection, so restore can clear the flag again.
     */
    fun markForDeletion(authenticatorApp: ExistingAuthenticatorApp) {
        tokensCollection.markForDeletion(authenticatorApp.token, true)
    }

    fun restore(authenticatorApp: ExistingAuthenticatorApp) {
        tokensCollection.markForDeletion(authenticatorApp.token, false)
    }

    fun getApp(localId: String?): ExistingAuthenticatorApp? {
        val token = tokensCollection.findByLocalId(localId)

        if (token is AuthenticatorToken) {
            return ExistingAuthenticatorApp(token)
        }

        return null
    }

    /**
     * Tries to decrypt all encrypted authenticator apps using the provided [password], saves them and returns the
     * number of decrypted apps.
     */
    suspend fun decryptApps(password: String): Int = coroutineScope {
        // Only encrypted tokens are tried, each in its own async child; filter awaits them in list
        // order and keeps those that returned true, so the size is the success count.
        val decryptedApps = tokensCollection.getAuthenticatorTokens()
            .filter { it.isEncrypted }
            .map { authenticatorApp ->
                async {
                    decryptApp(authenticatorApp, password)
                }
            }
            .filter { it.await() }

        // Save and notify only if at least one app was decrypted, so a wrong password for all of
        // them writes nothing.
        if (decryptedApps.isNotEmpty()) {
            tokensCollection.save()
            tokensCollection.notifyChanges()
        }

        return@coroutineScope decryptedApps.size
    }

    /**
     * Tries to encrypt the decrypted authenticator apps (only those in [apps] when given) using the current password,
     * saves the apps and returns the number of encrypted apps.
     */
    suspend fun encryptApps(apps: List<ExistingAuthenticatorApp>? = null): Int = coroutineScope {
        // Can't encrypt apps if password is not set
        if (!backupManager.isPasswordSet()) return@coroutineScope 0

        // With apps null every decrypted app is encrypted; otherwise only those whose localId
        // matches one in apps, so apps {a, b} against decrypted {a, c} encrypts only a.
        val encryptedApps = decryptedApps()
            .filter { existingApp -> apps == null || apps.any { existingApp.localId == it.localId } }
            .map { authenticatorApp ->
                async {
                    encryptApp(authenticatorApp)
                }
            }
            .filter { it.await() }

        if (encryptedApps.isNotEmpty()) {
            // Refresh timestamp storage just once
            timeStampStorage.refreshTimestamp()
            tokensCollection.save()
        }

        return@coroutineScope encryptedApps.size
    }

    fun decryptedApps(): List<ExistingAuthenticatorApp> = tokensCollection.getAuthenticatorTokens()
        .filter { !it.isEncrypted }
        .map { ExistingAuthenticatorApp(it) }

    fun apps(): List<ExistingAuthenticatorApp> = tokensCollection.getAuthenticatorTokens()
        .map { ExistingAuthenticatorApp(it) }

    /**
     * Any exception from decrypt, such as one from a wrong password, becomes false and is not
     * logged.
     */
    internal fun decryptApp(app: AuthenticatorToken, password: String): Boolean =
        try {
            app.decrypt(password)
            true
        } catch (e: Exception) {
            false
        }

    internal fun encryptApp(app: ExistingAuthenticatorApp): Boolean =
        try {
            // The password comes from backupManager on each call, and setChanged runs only if
            // encrypt did not throw.
            app.token.encrypt(backupManager.getPassword())
            app.token.setChanged()
            true
        } catch (e: Exception) {
            Log.logException(e)
            false
        }
}
