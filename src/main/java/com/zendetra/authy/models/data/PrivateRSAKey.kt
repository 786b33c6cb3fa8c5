package com.zendetra.authy.models.data

import com.google.gson.annotations.SerializedName

/**
 * The device's RSA private key.
 */
data class PrivateRSAKey(
    @SerializedName("private_key")
    val privateKey: String = ""
)
