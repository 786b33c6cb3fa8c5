package com.zendetra.authy.models.data.sync

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A pending request to add a device to the account; the date is in seconds since the epoch.
 */
data class AddDeviceRequest(
    @SerializedName("request_id")
    val requestId: String = "",
    @SerializedName("device_name")
    val deviceName: String = "",
    @SerializedName("created_at")
    val createdAt: Long = 0
) : Serializable
