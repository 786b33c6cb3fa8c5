/*
 * Keeps a clock offset against network time for the whole process. updateMovingFactorCorrection
 * stores the difference between a network time and the device clock, and getCurrentTime adds that
 * difference back to every later reading of the device clock. isTimeCorrectionSignificant checks
 * whether the offset is larger than 180 seconds. getCurrentTimeInServerUnits cuts the corrected
 * milliseconds to Constants.TIME_LENGTH leading digits through Utility.
 */
package com.zendetra.authy.models.movingFactor

import com.zendetra.authy.Constants
import com.zendetra.authy.util.Utility
import java.util.concurrent.TimeUnit
import kotlin.math.abs

// When Token time is corrected use this class to ensure correction will always be used
class MovingFactor {

    companion object Corrector {
        /**
         * Limit in seconds, since it is compared against the offset converted to TimeUnit.SECONDS.
         */
        private const val movingFactorSignificantCorrection = 180

        // Once initialized the time correction will be used for the lifetime of the application.
        private var movingFactorCorrection: Long = 0

        /**
         * A network time of 1,000,000 ms with a local clock of 990,000 ms stores +10,000. Each
         * call replaces the offset; it does not add to it.
         */
        fun updateMovingFactorCorrection(networkTimeInMillis: Long) {
            movingFactorCorrection = networkTimeInMillis - getLocalTime()
        }

        fun getCurrentTime() = getCurrentTime(TimeUnit.MILLISECONDS)

        fun getCurrentTimeInServerUnits() = getTimeInServerUnits(getCurrentTime())

        fun getCurrentTime(timeUnit: TimeUnit): Long {
            val currentTimeMillis = getLocalTime() + movingFactorCorrection
            return timeUnit.convert(currentTimeMillis, TimeUnit.MILLISECONDS)
        }

        fun getMovingFactor() = getMovingFactor(TimeUnit.MILLISECONDS)
        /**
         * TimeUnit.convert truncates toward zero, so an offset of -180,999 ms gives -180 seconds.
         */
        fun getMovingFactor(timeUnit: TimeUnit) = timeUnit.convert(movingFactorCorrection, TimeUnit.MILLISECONDS)

        /**
         * Strictly greater: with the truncation above, any offset under 181 whole seconds in
         * either direction counts as not significant.
         */
        fun isTimeCorrectionSignificant() =
                abs(getMovingFactor(TimeUnit.SECONDS)) > movingFactorSignificantCorrection

        private fun getLocalTime(): Long = System.currentTimeMillis()

        /**
         * With the default unit the conversion leaves the value unchanged; the digit cut then
         * works on corrected epoch milliseconds.
         */
        private fun getTimeInServerUnits(time: Long, timeUnit: TimeUnit = TimeUnit.MILLISECONDS): Long {
            val timeInMillis = TimeUnit.MILLISECONDS.convert(time, timeUnit)
            return Utility.getFirstNDigits(timeInMillis, Constants.TIME_LENGTH)
        }
    }
}
