/*
 * Case-insensitively matches a search query against a token's name or, for authenticator tokens,
 * its logo type.
 */
package com.zendetra.authy

import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.tokens.Token

fun Token.isTokenMatching(searchQuery: String): Boolean =
    name.contains(searchQuery, true) ||
        if (this is AuthenticatorToken) {
            logoType.contains(searchQuery, true)
        } else false
