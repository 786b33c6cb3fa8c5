/*
 * Error thrown by OtpAuthPayloadMapper, which uses its code as the message and names the otpauth
 * scheme.
 */
package com.zendetra.authy.scan.errors

import com.zendetra.authy.scan.entity.mapper.OtpAuthPayloadMapper

class OtpAuthUriError(@OtpAuthUriErrorCode val errorCode: String) : ScanUriError(errorCode, OtpAuthPayloadMapper.scheme) {
    companion object {
        /**
         * otpUriInvalidSeed marks an absent secret; blank or undecodable secrets use
         * otpUriDecodeError.
         */
        const val otpUriInvalidSeed = "otpUriInvalidSeed"
        const val otpUriDecodeError = "otpUriDecodeError"
        const val otpUriInvalidScheme = "otpUriInvalidScheme"
        const val otpUriCounterBasedNotSupported = "otpUriCounterBasedNotSupported"
        const val otpUriInvalidDigits = "otpUriInvalidDigits"
        const val otpUriDigitsNotSupported = "otpUriDigitsNotSupported"
    }
}
