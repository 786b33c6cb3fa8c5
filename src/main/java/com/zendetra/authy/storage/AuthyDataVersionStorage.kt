/*
 * Saves and reads an integer version per named data store in shared preferences, under a key made
 * of a fixed prefix, a hyphen and the name.
 */
package com.zendetra.authy.storage

import android.content.SharedPreferences

class AuthyDataVersionStorage(private val sharedPreferences: SharedPreferences) {

    /**
     * Returns -1 when no version was saved for that name. For example, name "accounts" reads the
     * key AUTHY_DATA_VERSION + "-accounts", which is the same key the setter writes.
     */
    fun getAuthyDataStorageVersion(name: String): Int = sharedPreferences.getInt(AUTHY_DATA_VERSION + "-" + name, -1)

    fun setAuthyDataStorageVersion(name: String, value: Int) {
        sharedPreferences.edit().putInt("$AUTHY_DATA_VERSION-$name", value).apply()
    }

    companion object {
        const val AUTHY_DATA_VERSION = "com.zendetra.authy.base_authy_data_storage_version"
        const val AUTHY_DATA_PREFS = "com.zendetra.authy.authy_data_version"
    }
}
