package com.zendetra.authy.storage

/**
 * The Android API level the app's encrypted data was first stored under.
 */
interface BaseApiLevelStorage {
    val baseApiLevel: Int

    fun storeBaseApiLevel()
}
