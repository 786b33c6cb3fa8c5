package com.zendetra.authy.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * The account's e-mail, phone number and country code, as last known on this device.
 */
class UserInfoStorage(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(USER_INFO_PREFS, Context.MODE_PRIVATE)

    var email: String?
        get() = preferences.getString(EMAIL, null)
        set(value) = preferences.edit { putString(EMAIL, value) }

    var phoneNumber: String?
        get() = preferences.getString(PHONE_NUMBER, null)
        set(value) = preferences.edit { putString(PHONE_NUMBER, value) }

    var countryCode: String?
        get() = preferences.getString(COUNTRY_CODE, null)
        set(value) = preferences.edit { putString(COUNTRY_CODE, value) }

    fun clear() = preferences.edit { clear() }

    companion object {
        private const val USER_INFO_PREFS = "com.zendetra.authy.storage.user_info"
        private const val EMAIL = "email"
        private const val PHONE_NUMBER = "phone_number"
        private const val COUNTRY_CODE = "country_code"
    }
}
