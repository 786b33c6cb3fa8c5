/*
 * Implements a PIN and fingerprint lock on top of LockStorage, which holds the PIN, the
 * failed-attempt count and time, the ban deadline, and the last unlock method. A correct PIN or a
 * successful fingerprint clears the failure count, unlocks, and starts a countdown of
 * BLOCK_TIME_SECS, after which the app locks again. Each wrong PIN raises the count, and from the
 * fourth failure on it moves the ban deadline further out; while banned, verifyPin refuses without
 * comparing. The in-memory lock flag starts true on every construction.
 */
package com.zendetra.authy.lock

import android.content.Context

import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.api.NetworkHelper
import com.zendetra.authy.models.LockStorage
import com.zendetra.authy.models.fingerprint.FingerprintAuthenticationEvent
import com.zendetra.authy.models.fingerprint.FingerprintAuthenticationState
import com.zendetra.authy.models.fingerprint.FingerprintHelper
import com.zendetra.authy.models.movingFactor.MovingFactor
import com.zendetra.authy.models.unlock.UnlockMethod
import com.zendetra.authy.util.Logger

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.Observable

class LockManagerAdapter(
    private val context: Context,
    private val storage: LockStorage,
    private val expectedPinLength: Int
) :
    LockManager {
    override fun getExpectedPinLength() = expectedPinLength

    @Inject
    lateinit var fingerprintHelper: FingerprintHelper

    @Inject
    lateinit var countDownProvider: CountDownProvider

    /**
     * Starts true on each new instance, so a configured PIN is asked for until something unlocks.
     * The relock countdown sets it back to true.
     */
    private var isLocked: Boolean = true
    /**
     * Ban deadline in corrector seconds, read once from storage and afterwards kept in sync by
     * updateBanPeriod.
     */
    private var bannedUntil: Int

    init {
        bannedUntil = storage.getBannedUntil()
        // Both lateinit fields are set here, so they must not be used before init finishes.
        Authy.getComponentBuilder(context).lockComponent().inject(this)
    }

    override fun mustAskToken(): Boolean {
        //only if pin has been configured, this makes sense
        return if (isConfigured()) isLocked else false
    }

    override fun setPin(pin: String) {
        storage.setPin(pin)
        isLocked = false
        storage.setFailedAttempts(0)
        // Setting a PIN counts as an unlock, so the relock countdown starts.
        updateUnlockPeriod()

    }

    /**
     * Turns fingerprint unlock off together with the PIN. The stored last unlock method is left
     * for resetUnlockMethodIfNeeded.
     */
    override fun resetPin() {
        storage.removePin()
        setFingerPrintEnabled(false)
    }

    override fun updateUnlockPeriod() {
        if (!isLocked) {
            // Starts a 60000 ms countdown; when it fires, the next mustAskToken returns true.
            countDownProvider.start(BLOCK_TIME_SECS * 1000L) {
                isLocked = true
            }
        }
    }

    private fun updateBanPeriod(seconds: Int) {
        // The deadline is counted from the stored failure time, not from now. For example, a
        // failure at 1000 s with 30 seconds bans until 1030.
        bannedUntil = (storage.getFailedAttemptAt() + seconds).toInt()
        storage.setBannedUntil(bannedUntil)
    }

    override fun getPinLength(): Int {
        val pin = storage.getPin()

        return if (pin != null && pin.isNotEmpty()) {
            pin.length
        } else {
            expectedPinLength
        }
    }

    override fun needsPinMigration(): Boolean {
        return isConfigured() && getPinLength() != expectedPinLength
    }

    override fun isBanned(): Boolean {
        // Both checks are needed: after a successful unlock resets the count below 4, a stale
        // deadline no longer bans.
        return getCurrentTime() < bannedUntil && storage.getFailedAttempts() >= MINIMUM_FAILED_ATTEMPTS_TO_BE_BANNED
    }

    override fun isProtectionPinLockedByFailedAttempts(): Boolean {
        return storage.getFailedAttempts() >= MINIMUM_FAILED_ATTEMPTS_UNTIL_LOCKED
    }

    override fun isProtectionPinLockedFromLackOfConnection(): Boolean {
        return isProtectionPinLockedByFailedAttempts() && !NetworkHelper.isOnline(context)
    }

    override fun isConfigured(): Boolean {
        return storage.containsPin()
    }

    override fun remainingTimeToGetUnbanned(): String {
        val currentTime = getCurrentTime()
        // Partial minutes round up. A diff of 125 gives 2 minutes and 5 seconds, shown as 3
        // minutes. A diff of 120 shows 2 minutes, and a diff of 45 shows 45 seconds.
        val diff = bannedUntil - currentTime
        val minute = diff / 60
        val seconds = diff % 60

        var remainingTime: String

        if (minute > 0) {
            remainingTime = minute.toString()
            if (seconds > 0) {
                remainingTime = (minute + 1).toString()
            }
            remainingTime = context.getString(R.string.minutes, remainingTime)
        } else {
            remainingTime = context.getString(R.string.seconds, seconds.toString())
        }

        return remainingTime
    }

    override fun getFailedAttempts(): Int {
        return storage.getFailedAttempts()
    }

    private fun getCurrentTime(): Int {
        return MovingFactor.Corrector.getCurrentTime(TimeUnit.SECONDS).toInt()
    }

    override fun verifyPin(pin: String): Boolean {

        val storedPin = storage.getPin()

        // Order matters. With no stored PIN every entry passes. The ban is checked before
        // comparing, so even a correct PIN is refused during a ban and does not reset the count.
        when {
            storedPin == null -> {
                Logger.log("PIN is not configured yet. Skipping verification.")
                return true
            }

            isBanned() -> {
                Logger.log("User is banned. Skipping verification.")
                return false
            }

            pin == storedPin -> {
                isLocked = false
                storage.setFailedAttempts(0)
                updateUnlockPeriod()
                return true
            }

            else -> {
                // Stores the failure time before updating the ban, because the deadline is
                // computed from it.
                var failedAttempts = storage.getFailedAttempts()
                storage.setFailedAttempts(++failedAttempts)
                storage.setFailedAttemptAt(getCurrentTime().toLong())
                updateBanPeriodIfNeeded()
            }
        }

        return false
    }

    override fun resetUnlockMethodIfNeeded() {
        if (!isConfigured() && getLastUnlockMethod() != UnlockMethod.none) {
            lastUnlockMethod(UnlockMethod.none)
        }
    }

    /**
     * Maps the failure count to a ban: 1 to 3 failures set none, 4 to 6 ban 30 s, 7 bans 60 s, 8
     * bans 300 s, 9 bans 900 s, and 10 or more ban 3600 s.
     */
    private fun updateBanPeriodIfNeeded() {
        // First ban time is always 30 seconds
        if (storage.getFailedAttempts() < MINIMUM_FAILED_ATTEMPTS_TO_BE_BANNED) {
            return
        } else if (storage.getFailedAttempts() < MINIMUM_FAILED_ATTEMPTS_TO_BE_BANNED + 3) {
            updateBanPeriod(30)
        } else if (storage.getFailedAttempts() < MINIMUM_FAILED_ATTEMPTS_UNTIL_LOCKED) {
            updateBanPeriod(BLOCK_TIME_SECS)
        } else if (storage.getFailedAttempts() < MINIMUM_FAILED_ATTEMPTS_UNTIL_LOCKED + 1) {
            updateBanPeriod(300)
        } else if (storage.getFailedAttempts() < MINIMUM_FAILED_ATTEMPTS_UNTIL_LOCKED + 2) {
            updateBanPeriod(900) // 15 minutes
        } else if (storage.getFailedAttempts() > MINIMUM_FAILED_ATTEMPTS_UNTIL_LOCKED + 1) {
            updateBanPeriod(3600)
        }
    }

    private fun fingerPrintVerified(): Boolean {
        isLocked = false
        storage.setFailedAttempts(0)
        updateUnlockPeriod()
        return true
    }

    override fun isFingerprintEnabled(): Boolean {
        return storage.isFingerprintEnabled()
    }

    override fun isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled(): Boolean {
        val isSupported = fingerprintHelper.isFingerprintSupported()
        val hasEnrolled = fingerprintHelper.hasEnrolledFingerprints()
        return isFingerprintEnabled() && isSupported && hasEnrolled
    }

    override fun setFingerPrintEnabled(enabled: Boolean) {
        storage.setFingerPrintEnabled(enabled)
    }

    override fun validateFingerprint(): Observable<FingerprintAuthenticationEvent> {
        return fingerprintHelper.authenticate()
    }

    override fun authenticateFingerprint(): Observable<FingerprintAuthenticationEvent> {
        // Only SUCCESS events unlock. Every event, failures included, still reaches the
        // subscriber.
        return validateFingerprint().doOnNext { (state) ->
            if (state === FingerprintAuthenticationState.SUCCESS) {
                fingerPrintVerified()
            }
        }
    }

    override fun clear() {
        storage.clear()
    }

    /**
     * Stores the method name with the current corrector time in seconds, or with 0 when the method
     * is none.
     */
    override fun lastUnlockMethod(unlockMethod: UnlockMethod) {
        storage.setLastUnlockMethod(unlockMethod.name)
        when (unlockMethod) {
            UnlockMethod.none -> storage.setLastUnlockDate(0)
            else -> storage.setLastUnlockDate(MovingFactor.Corrector.getCurrentTime(TimeUnit.SECONDS))
        }
    }

    override fun getLastUnlockMethod(): UnlockMethod {
        return try {
            // Any stored name that valueOf rejects maps to unknown.
            UnlockMethod.valueOf(storage.getLastUnlockMethod())
        } catch (ex: Exception) {
            UnlockMethod.unknown
        }

    }

    /**
     * Returns pin, plus fingerprint when it is enabled, supported and has fingerprints enrolled.
     * Without a PIN it returns only none.
     */
    override fun getEnabledUnlockMethods(): List<String> {
        val unlockMethods = ArrayList<String>()

        if (isConfigured()) {
            unlockMethods.add(UnlockMethod.pin.name)
            if (isFingerPrintEnabledAndSupportedWithFingerprintsEnrolled()) {
                unlockMethods.add(UnlockMethod.fingerprint.name)
            }
        } else {
            unlockMethods.add(UnlockMethod.none.name)
        }
        return unlockMethods
    }

    override fun getLastUnlockDate(): Long {
        return storage.getLastUnlockDate() ?: 0
    }

    override fun enforceProtectionPin(): Boolean {
        return true
    }

    companion object {
        /**
         * Sets the relock countdown length as well as the 60 s ban at seven failures.
         */
        const val BLOCK_TIME_SECS = 60
        private const val MINIMUM_FAILED_ATTEMPTS_TO_BE_BANNED = 4
        private const val MINIMUM_FAILED_ATTEMPTS_UNTIL_LOCKED = 8
    }
}
