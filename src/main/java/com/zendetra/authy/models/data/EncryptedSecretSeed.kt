package com.zendetra.authy.models.data

import com.google.gson.annotations.SerializedName

/**
 * A new secret seed, encrypted with the device's RSA key.
 */
data class EncryptedSecretSeed(
    @SerializedName("encrypted_seed")
    val encryptedSeed: String = ""
)
