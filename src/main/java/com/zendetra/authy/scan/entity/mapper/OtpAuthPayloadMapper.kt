/*
 * Validates otpauth URIs and bare secret seeds, and builds an OtpAuthPayload from them. fromUri
 * checks the scheme and overall shape, reads the fields through OtpUri, and then rejects non-TOTP
 * types, malformed or out-of-range digit counts, and bad seeds. Each failure has its own
 * OtpAuthUriError code. fromSecretSeed runs only the seed check.
 */
package com.zendetra.authy.scan.entity.mapper

import android.net.Uri
import com.zendetra.authy.scan.entity.OtpAuthPayload
import com.zendetra.authy.scan.errors.OtpAuthUriError
import com.zendetra.authy.scan.errors.OtpAuthUriError.Companion.otpUriCounterBasedNotSupported
import com.zendetra.authy.scan.errors.OtpAuthUriError.Companion.otpUriDecodeError
import com.zendetra.authy.scan.errors.OtpAuthUriError.Companion.otpUriDigitsNotSupported
import com.zendetra.authy.scan.errors.OtpAuthUriError.Companion.otpUriInvalidDigits
import com.zendetra.authy.scan.errors.OtpAuthUriError.Companion.otpUriInvalidScheme
import com.zendetra.authy.scan.errors.OtpAuthUriError.Companion.otpUriInvalidSeed
import com.zendetra.authy.util.Base32String
import javax.inject.Inject

fun otpTypeFromNameOrNull(name: String): OtpUri.OtpType? {
    // Names are compared case-sensitively, so a TOTP host yields null, which fromUri reports as
    // counter-based not supported.
    for (otpType in OtpUri.OtpType.values()) if (otpType.name == name) return otpType
    return null
}

class OtpAuthPayloadMapper @Inject constructor() {

    companion object {
        const val scheme = "otpauth"
    }

    private val minKeyBytes = 3
    private val regex = "$scheme://.+/.+\\?.+"
    private val maxDigits = 8
    private val minDigits = 4

    fun fromUri(uri: Uri): OtpAuthPayload {
        if (isInvalidOtpAuthUri(uri)) {
            throw OtpAuthUriError(otpUriInvalidScheme)
        }

        val otpUri = OtpUri(uri)
        val otpType = otpUri.type

        if (OtpUri.OtpType.totp != otpType) {
            throw OtpAuthUriError(otpUriCounterBasedNotSupported)
        }

        val digits = otpUri.digits
        // Only a single digit passes, so "10" throws here; this check keeps the otpDigits getter
        // from failing on toInt.
        if (digits != null && !digits.matches("[0-9]".toRegex())) {
            throw OtpAuthUriError(otpUriInvalidDigits)
        }

        validateSecretSeed(otpUri.secret)
        validateDigits(otpUri.otpDigits)

        // The !! holds because validateSecretSeed has already thrown on a null secret.
        return OtpAuthPayload(otpUri.secret!!, otpUri.otpDigits, otpUri.issuer, otpUri.label)
    }

    fun fromSecretSeed(secretSeed: String?): OtpAuthPayload {
        validateSecretSeed(secretSeed)
        // A bare seed carries no digit count, so six is used.
        return OtpAuthPayload(secretSeed!!, 6)
    }

    fun isOtpAuthUri(uri: Uri): Boolean = uri.scheme == scheme

    // Returns true when the uri does not have the expected otpauth form
    private fun isInvalidOtpAuthUri(uri: Uri): Boolean = if (isOtpAuthUri(uri)) {
        !uri.toString().matches(regex.toRegex())
    } else {
        true
    }

    /**
     * A null seed gives otpUriInvalidSeed, while a blank or Base32-invalid seed gives
     * otpUriDecodeError.
     */
    internal fun validateSecretSeed(secretSeed: String?) {
        if (secretSeed == null) {
            throw OtpAuthUriError(otpUriInvalidSeed)
        }

        if (secretSeed.isBlank()) {
            throw OtpAuthUriError(otpUriDecodeError)
        }

        if (!Base32String.isValid(secretSeed, minKeyBytes)) {
            throw OtpAuthUriError(otpUriDecodeError)
        }
    }

    internal fun validateDigits(digits: Int) {
        // Accepts 4 through 8 inclusive, so 3 or 9 throws.
        if (digits > maxDigits || digits < minDigits) {
            throw OtpAuthUriError(otpUriDigitsNotSupported)
        }
    }
}
