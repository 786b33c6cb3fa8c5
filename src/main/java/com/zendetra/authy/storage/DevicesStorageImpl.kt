package com.zendetra.authy.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zendetra.authy.models.data.DeviceListResponse
import com.google.gson.Gson

class DevicesStorageImpl(context: Context) : DevicesStorage {

    private val preferences: SharedPreferences = context.getSharedPreferences(DEVICES_PREFS, Context.MODE_PRIVATE)
    private val gson = Gson()

    override fun load(): DeviceListResponse? =
        preferences.getString(DEVICES, null)?.let { gson.fromJson(it, DeviceListResponse::class.java) }

    override fun save(devices: DeviceListResponse) = preferences.edit { putString(DEVICES, gson.toJson(devices)) }

    override fun clear() = preferences.edit { clear() }

    companion object {
        private const val DEVICES_PREFS = "com.zendetra.authy.storage.devices"
        private const val DEVICES = "devices"
    }
}
