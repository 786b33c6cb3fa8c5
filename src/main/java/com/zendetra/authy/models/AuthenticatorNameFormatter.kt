package com.zendetra.authy.models

import com.zendetra.authy.models.tokens.Token

object AuthenticatorNameFormatter {

    /**
     * The account's (issuer, name) for display. Only authenticator tokens have an issuer; for any
     * other token, or none, it is "".
     */
    @JvmStatic
    fun format(token: Token?): Pair<String, String> {
        val issuer = (token as? AuthenticatorToken)?.originalIssuer ?: ""
        return Pair(issuer, token?.name ?: "")
    }
}
