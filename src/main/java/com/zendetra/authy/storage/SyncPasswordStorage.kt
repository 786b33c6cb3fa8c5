package com.zendetra.authy.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zendetra.authy.models.data.sync.SyncPassword
import com.google.gson.Gson

/**
 * Keeps the backups password data that the server sent when the password changed on another
 * device, until the user enters the new password here.
 */
class SyncPasswordStorage(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(SYNC_PASSWORD_PREFS, Context.MODE_PRIVATE)
    private val gson = Gson()

    fun load(): SyncPassword? =
        preferences.getString(SYNC_PASSWORD, null)?.let { gson.fromJson(it, SyncPassword::class.java) }

    fun save(syncPassword: SyncPassword) = preferences.edit { putString(SYNC_PASSWORD, gson.toJson(syncPassword)) }

    fun clear() = preferences.edit { clear() }

    companion object {
        private const val SYNC_PASSWORD_PREFS = "com.zendetra.authy.storage.sync_password"
        private const val SYNC_PASSWORD = "sync_password"
    }
}
