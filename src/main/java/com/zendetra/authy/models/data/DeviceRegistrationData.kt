package com.zendetra.authy.models.data

import com.google.gson.annotations.SerializedName

/**
 * The registered device's id and the secret seed of its master app.
 */
data class DeviceRegistrationData(
    val id: Int = 0,
    @SerializedName("secret_seed")
    val secretSeed: String = ""
)
