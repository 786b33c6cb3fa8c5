/*
 * Declares the suspend operations callers use to add, update, fetch, restore, mark for deletion,
 * encrypt, decrypt and upload authenticator apps.
 */
package com.zendetra.authy.apps.authenticator.repository

import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp
import com.zendetra.authy.apps.entity.NewAuthenticatorApp

interface AuthenticatorAppsRepositoryContract {

    suspend fun addApp(authenticatorApp: NewAuthenticatorApp): ExistingAuthenticatorApp

    suspend fun updateApp(authenticatorApp: ExistingAuthenticatorApp): ExistingAuthenticatorApp?

    suspend fun getApp(localId: String?): ExistingAuthenticatorApp?

    suspend fun restore(authenticatorApp: ExistingAuthenticatorApp)

    suspend fun markForDeletion(authenticatorApp: ExistingAuthenticatorApp)

    suspend fun uploadApp(authenticatorApp: ExistingAuthenticatorApp)

    suspend fun decryptApps(password: String): Int

    suspend fun decryptedApps(): List<ExistingAuthenticatorApp>

    suspend fun apps(): List<ExistingAuthenticatorApp>

    /**
     * The null default is declared here, so a caller holding the contract can call encryptApps()
     * with no argument, and the implementation then receives null.
     */
    suspend fun encryptApps(filteredApps: List<ExistingAuthenticatorApp>? = null)

    suspend fun uploadApps()
}
