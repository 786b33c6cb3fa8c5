package com.zendetra.authy.models.data

/**
 * The authenticator tokens' config at its version: each issuer's account type.
 */
data class SyncAuthenticatorResponse(
    val version: Int = 0,
    val tokens: Map<String, String> = emptyMap()
)
