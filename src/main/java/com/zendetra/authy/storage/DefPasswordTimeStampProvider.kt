package com.zendetra.authy.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zendetra.authy.models.PasswordTimestampProvider
import com.zendetra.authy.models.movingFactor.MovingFactor
import java.util.concurrent.TimeUnit

/**
 * The timestamp, in seconds, of the backups password this device holds. 0 means none is known;
 * [EXPIRED] means the password changed elsewhere and has not been entered here yet.
 */
class DefPasswordTimeStampProvider(context: Context) : PasswordTimestampProvider {

    private val preferences: SharedPreferences = context.getSharedPreferences(TIMESTAMP_PREFS, Context.MODE_PRIVATE)

    override fun getPasswordTimestamp(): Long = preferences.getLong(PASSWORD_TIMESTAMP, 0)

    override fun save(timestamp: Long) = preferences.edit { putLong(PASSWORD_TIMESTAMP, timestamp) }

    override fun refreshTimestamp() = save(MovingFactor.Corrector.getCurrentTime(TimeUnit.SECONDS))

    override fun expireTimestamp() = save(EXPIRED)

    override fun isExpired(): Boolean = getPasswordTimestamp() == EXPIRED

    companion object {
        const val EXPIRED = -1L
        private const val TIMESTAMP_PREFS = "com.zendetra.authy.storage.password_timestamp"
        private const val PASSWORD_TIMESTAMP = "password_timestamp"
    }
}
