package com.zendetra.authy.models

/**
 * What the app lock keeps between runs: the PIN, the failed attempts and the ban, the fingerprint
 * switch and the last unlock.
 */
interface LockStorage {
    fun getPin(): String?
    fun setPin(pin: String)
    fun removePin()
    fun containsPin(): Boolean

    fun getFailedAttempts(): Int
    fun setFailedAttempts(failedAttempts: Int)

    /** Seconds of the last failed attempt. */
    fun getFailedAttemptAt(): Long
    fun setFailedAttemptAt(failedAttemptAt: Long)

    /** Seconds until which PIN entry is refused. */
    fun getBannedUntil(): Int
    fun setBannedUntil(bannedUntil: Int)

    fun isFingerprintEnabled(): Boolean
    fun setFingerPrintEnabled(enabled: Boolean)

    fun setLastUnlockMethod(unlockMethod: String)
    fun getLastUnlockMethod(): String

    fun setLastUnlockDate(lastUnlockDate: Long)
    fun getLastUnlockDate(): Long?

    fun clear()
}
