/*
 * Implements LockStorage over one private SharedPreferences file. Every getter reads the file
 * again, and every setter writes one key through the androidx edit extension. Absent values read
 * as defaults: a null PIN, zero attempts and times, fingerprint off, the name of UnlockMethod.none
 * as the method, and a null last unlock date.
 */
package com.zendetra.authy.models

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zendetra.authy.models.unlock.UnlockMethod

class LockStorageAdapter(context: Context) : LockStorage {

    private val preferences: SharedPreferences = context.getSharedPreferences(LOCK_PREFS, Context.MODE_PRIVATE)

    override fun getPin(): String? = preferences.getString(PIN, null)

    /**
     * The edit block applies rather than commits by default, so memory updates at once and the
     * disk write happens later.
     */
    override fun setPin(pin: String) = preferences.edit { putString(PIN, pin) }

    override fun removePin() = preferences.edit { remove(PIN) }

    /**
     * An empty stored PIN counts as no PIN.
     */
    override fun containsPin(): Boolean = !getPin().isNullOrEmpty()

    override fun getFailedAttempts(): Int = preferences.getInt(FAILED_ATTEMPTS, 0)

    override fun setFailedAttempts(failedAttempts: Int) = preferences.edit { putInt(FAILED_ATTEMPTS, failedAttempts) }

    override fun getFailedAttemptAt(): Long = preferences.getLong(FAILED_ATTEMPT_AT, 0)

    override fun setFailedAttemptAt(failedAttemptAt: Long) = preferences.edit { putLong(FAILED_ATTEMPT_AT, failedAttemptAt) }

    /**
     * The ban time is an Int while the failed-attempt time is a Long. Callers must keep the ban
     * value within Int range.
     */
    override fun getBannedUntil(): Int = preferences.getInt(BANNED_UNTIL, 0)

    override fun setBannedUntil(bannedUntil: Int) = preferences.edit { putInt(BANNED_UNTIL, bannedUntil) }

    override fun isFingerprintEnabled(): Boolean = preferences.getBoolean(FINGERPRINT_ENABLED, false)

    override fun setFingerPrintEnabled(enabled: Boolean) = preferences.edit { putBoolean(FINGERPRINT_ENABLED, enabled) }

    override fun setLastUnlockMethod(unlockMethod: String) = preferences.edit { putString(LAST_UNLOCK_METHOD, unlockMethod) }

    /**
     * Falls back to the name of UnlockMethod.none, so this never returns null.
     */
    override fun getLastUnlockMethod(): String = preferences.getString(LAST_UNLOCK_METHOD, null) ?: UnlockMethod.none.name

    override fun setLastUnlockDate(lastUnlockDate: Long) = preferences.edit { putLong(LAST_UNLOCK_DATE, lastUnlockDate) }

    /**
     * Null until an unlock is stored.
     */
    override fun getLastUnlockDate(): Long? =
        if (preferences.contains(LAST_UNLOCK_DATE)) preferences.getLong(LAST_UNLOCK_DATE, 0) else null

    /**
     * Wipes every key, including the PIN, the fingerprint switch and the ban, so the lock reads as
     * never set.
     */
    override fun clear() = preferences.edit { clear() }

    /**
     * These key names are what is stored on disk. Renaming one makes existing values read as
     * defaults.
     */
    companion object {
        private const val LOCK_PREFS = "com.zendetra.authy.storage.lock"
        private const val PIN = "pin"
        private const val FAILED_ATTEMPTS = "failed_attempts"
        private const val FAILED_ATTEMPT_AT = "failed_attempt_at"
        private const val BANNED_UNTIL = "banned_until"
        private const val FINGERPRINT_ENABLED = "fingerprint_enabled"
        private const val LAST_UNLOCK_METHOD = "last_unlock_method"
        private const val LAST_UNLOCK_DATE = "last_unlock_date"
    }
}
