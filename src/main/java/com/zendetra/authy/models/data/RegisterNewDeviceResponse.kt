package com.zendetra.authy.models.data

import com.google.gson.annotations.SerializedName

/**
 * The id of the registration request, polled through its status.
 */
data class RegisterNewDeviceResponse(
    @SerializedName("request_id")
    val requestId: String = ""
)
