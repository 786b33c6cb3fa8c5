package com.zendetra.authy.models.data

import com.google.gson.annotations.SerializedName

/**
 * The user's devices, and whether more devices may be added.
 */
data class DeviceListResponse(
    val devices: List<Device> = emptyList(),
    @SerializedName("multi_device_enabled")
    val multiDeviceEnabled: Boolean = false
) {
    /**
     * One device; the dates are in seconds since the epoch.
     */
    data class Device(
        val id: String = "",
        val name: String = "",
        @SerializedName("created_at")
        val createdAt: Long = 0,
        @SerializedName("last_sync_at")
        val lastSyncAt: Long = 0
    )
}
