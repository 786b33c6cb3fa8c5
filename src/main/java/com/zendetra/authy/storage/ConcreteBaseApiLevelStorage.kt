/*
 * Records the device's Android API level once in shared preferences and keeps that first value, so
 * other code can compare it with the current level.
 */
package com.zendetra.authy.storage

import android.content.SharedPreferences
import android.os.Build

class ConcreteBaseApiLevelStorage(private val sharedPreferences: SharedPreferences) : BaseApiLevelStorage {

    /**
     * -1 means no level has been stored yet.
     */
    override val baseApiLevel: Int
        get() = sharedPreferences.getInt(BASE_API_LEVEL_KEY, -1)

    override fun storeBaseApiLevel() {
        // Writes only while nothing is stored, so later OS upgrades never replace the first level.
        // For example, with 22 stored and a device now on 26, the value stays 22.
        if (baseApiLevel == -1)
            sharedPreferences.edit().putInt(BASE_API_LEVEL_KEY, Build.VERSION.SDK_INT).apply()
    }

    companion object {
        const val BASE_API_LEVEL_PREFS = "com.zendetra.authy.storage.base_api_level"
        const val BASE_API_LEVEL_KEY = "com.zendetra.authy.base_android_api_level"
    }
}
