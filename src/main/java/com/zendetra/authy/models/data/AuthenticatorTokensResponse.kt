package com.zendetra.authy.models.data

import com.google.gson.annotations.SerializedName

/**
 * The user's backed-up authenticator tokens, and the ids of those deleted elsewhere.
 */
data class AuthenticatorTokensResponse(
    @SerializedName("authenticator_tokens")
    val authenticatorTokens: List<AuthenticatorTokenData> = emptyList(),
    val deleted: List<String> = emptyList()
) {
    /**
     * One backup, with the fields that authenticator_tokens/update takes.
     */
    data class AuthenticatorTokenData(
        @SerializedName("token_id")
        val tokenId: String = "",
        val name: String = "",
        @SerializedName("account_type")
        val accountType: String = "",
        @SerializedName("encrypted_seed")
        val encryptedSeed: String = "",
        val salt: String = "",
        @SerializedName("password_timestamp")
        val passwordTimestamp: Long? = null,
        @SerializedName("original_name")
        val originalName: String = "",
        val digits: Int = 6,
        val issuer: String = "",
        val logo: String = ""
    )
}
