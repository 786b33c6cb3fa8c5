package com.zendetra.authy.models.tokens;

public enum TokenType {
    /** An app account that the server provisions ({@link com.zendetra.authy.models.data.sync.AuthyToken}). */
    authy,
    /** A TOTP account the user added ({@link com.zendetra.authy.models.AuthenticatorToken}). */
    authenticator
}
