/*
 * Wraps a stored AuthenticatorToken as an app. Id, name, digits, local id and logo are copied at
 * construction, while deletion state and seed are read from the token on every access. As a result
 * the seed is the token's encrypted secret rather than the empty string passed up.
 */
package com.zendetra.authy.apps.entity

import com.zendetra.authy.models.AuthenticatorToken

import java.util.Date

data class ExistingAuthenticatorApp(val token: AuthenticatorToken) :
    AuthenticatorApp(
        id = token.id,
        name = token.name,
        seed = "",
        digits = token.digits,
        localId = token.localId,
        logo = token.logo
    ) {

    override val isMarkedForDeletion: Boolean
        get() = token.isMarkedForDeletion

    override val deletionDate: Date?
        get() = token.deletionDate

    override val seed: String
        get() = token.encryptedSecret
}
