package com.zendetra.authy.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zendetra.authy.BuildConfig

class AppSettingsStorage(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(APP_SETTINGS_PREFS, Context.MODE_PRIVATE)

    /**
     * The app version whose updates have run. A new install has nothing to update, so it reads as
     * this build's version until one is stored.
     */
    var appVersion: Int
        get() = preferences.getInt(APP_VERSION, BuildConfig.VERSION_CODE)
        set(value) = preferences.edit { putInt(APP_VERSION, value) }

    companion object {
        const val APP_SETTINGS_PREFS = "com.zendetra.authy.storage.app_settings"
        private const val APP_VERSION = "com.zendetra.authy.storage.app_settings.app_version"
    }
}
