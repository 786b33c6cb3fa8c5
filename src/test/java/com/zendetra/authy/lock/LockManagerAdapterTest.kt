/*
 * Tests the PIN lock's growing bans by moving the MovingFactor clock forward instead of sleeping.
 * passSeconds adds to offsetMillis and hands the shifted time to MovingFactor.Corrector.
 * resetClock sets the correction back to the real time after each test, so other tests see an
 * unshifted clock.
 */
package com.zendetra.authy.lock

import com.zendetra.authy.models.LockStorageAdapter
import com.zendetra.authy.models.movingFactor.MovingFactor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LockManagerAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    private var offsetMillis = 0L

    private fun passSeconds(seconds: Long) {
        offsetMillis += seconds * 1000
        MovingFactor.Corrector.updateMovingFactorCorrection(System.currentTimeMillis() + offsetMillis)
    }

    @After
    fun resetClock() = MovingFactor.Corrector.updateMovingFactorCorrection(System.currentTimeMillis())

    @Test
    fun failedAttemptsBanLongerEachTimeAndARightPinFailsWhileBanned() {
        val storage = LockStorageAdapter(context)
        val lock = LockManagerAdapter(context, storage, 6)
        lock.setPin("123456")

        val bans = (1..11).map {
            assertFalse(lock.verifyPin("000000"))
            // The ban length is bannedUntil minus failedAttemptAt, or 0 when not banned; moving
            // the clock past it lets the next wrong PIN count as a new attempt.
            val ban = if (lock.isBanned) storage.getBannedUntil() - storage.getFailedAttemptAt() else 0L
            passSeconds(ban)
            ban
        }
        // Three failures go free, then bans of 30 s three times, 60, 300 and 900 s, and 3600 s
        // from the tenth failure on.
        assertEquals(listOf(0L, 0, 0, 30, 30, 30, 60, 300, 900, 3600, 3600), bans)

        // This failure starts another ban, during which even the right PIN is refused; after 3600
        // s it is accepted and the failure count is back to 0.
        assertFalse(lock.verifyPin("000000"))
        assertFalse(lock.verifyPin("123456"))
        passSeconds(3600)
        assertTrue(lock.verifyPin("123456"))
        assertEquals(0, lock.failedAttempts)
    }
}
