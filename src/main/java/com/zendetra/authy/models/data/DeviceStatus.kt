package com.zendetra.authy.models.data

import com.google.gson.annotations.SerializedName
import com.zendetra.authy.models.MasterApp

/**
 * What the server knows of a phone number: the id of its user (null when no user has it yet) and
 * how many devices that user has.
 */
data class DeviceStatus(
    @SerializedName("authy_id")
    val authyId: String? = null,
    @SerializedName("devices_count")
    val devicesCount: Int = 0
) {
    companion object {
        /**
         * True once this install holds a registered device.
         */
        @JvmStatic
        fun isDeviceRegistered(masterApp: MasterApp?): Boolean = masterApp?.isRegistered == true
    }
}
