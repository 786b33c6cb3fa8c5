@file:JvmName("ConfigLoaderKt")

package com.zendetra.authy.apps.config.loader

import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.tokens.Token

internal const val asyncCacheCapacity: Int = 30

/**
 * Only authenticator tokens with isNewLogo set map to themselves; every other token gives null.
 */
fun Token.toAuthenticatorApp(): AuthenticatorToken? = when {
    this is AuthenticatorToken && this.isNewLogo -> this
    else -> null
}
