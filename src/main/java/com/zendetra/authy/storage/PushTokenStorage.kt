/*
 * Keeps the older GCM and newer FCM push tokens in one private preferences file and reports
 * whether a stored GCM token still calls for moving to FCM.
 */
package com.zendetra.authy.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

open class PushTokenStorage(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(PUSH_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * A missing token reads as an empty string, not null.
     */
    val gcmToken: String?
        get() = preferences.getString(GCM_TOKEN, "")

    fun setGcmToken(gcmToken: String?) = preferences.edit {
        putString(GCM_TOKEN, gcmToken)
    }

    val fcmToken: String?
        get() = preferences.getString(FCM_TOKEN, "")

    fun setFcmToken(fcmToken: String?) {
        preferences.edit {
            putString(FCM_TOKEN, fcmToken)
        }
    }

    /**
     * Gives true only when a non-empty GCM token is stored. A missing token reads as empty, so the
     * result is false.
     */
    fun needsToMigrateToFCM() = gcmToken?.isNotEmpty()

    /**
     * Removes both tokens at once because they share this file.
     */
    fun clearPreferences() = preferences.edit().clear().apply()

    companion object {
        private const val PUSH_PREFERENCES = "com.zendetra.storage.gcm_storage"
        private const val GCM_TOKEN = "com.zendetra.storage.gcm_storage.registration_id"
        private const val FCM_TOKEN = "fcm_token"
    }
}
