package com.zendetra.authy.storage

import com.zendetra.authy.models.data.DeviceListResponse

/**
 * The last device list fetched for the account.
 */
interface DevicesStorage {
    fun load(): DeviceListResponse?

    fun save(devices: DeviceListResponse)

    fun clear()
}
